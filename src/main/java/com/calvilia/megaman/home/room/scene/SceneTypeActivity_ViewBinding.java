/*
 * Wires SceneTypeActivity to its layout: it injects four view fields and attaches a click listener
 * to each of the fourteen ids that onClick handles. Four rows are both injected and clickable. The
 * back button and nine other scene rows are click-only, and their views are kept privately here.
 * Every listener forwards to target.onClick, so the activity's switch decides what happens. unbind
 * reverses all of this once: it nulls the activity fields, removes every listener and drops the
 * stored views.
 */
package com.calvilia.megaman.home.room.scene;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SceneTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SceneTypeActivity target;

  /**
   * One reference per clicked view, kept only so unbind can remove the listener later. Click-only
   * views have no activity field to reach them through.
   */
  private View relaxView;
  private View concentrateView;
  private View sunsetView;
  private View noonView;
  private View leftButtonView;
  private View leavingRoomView;
  private View comingRoomView;
  private View wakeupView;
  private View sleepView;
  private View customView;
  private View havingDinnerView;
  private View readingView;
  private View watchTvView;
  private View partyView;

  /**
   * Used when binding an activity directly. The decor view is the window's root, so every id in
   * the content layout is searched.
   */
  @UiThread
  public SceneTypeActivity_ViewBinding(SceneTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in the same order as the fields and click sets below. Any missing id or
   * wrong class throws IllegalStateException during binding, and the quoted text names the field
   * or method that needed it.
   */
  @UiThread
  public SceneTypeActivity_ViewBinding(final SceneTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // One lookup serves both uses. The view is cast for the rlRelax field and kept as relaxView
    // for the listener, and the description names both because a miss breaks both.
    view = Utils.findRequiredView(source, R.id.rl_relax, "field 'rlRelax' and method 'onClick'");
    target.rlRelax = Utils.castView(view, R.id.rl_relax, "field 'rlRelax'", RelativeLayout.class);
    relaxView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable has run on the
    // main thread. A quick double tap calls onClick once, so the activity's setResult and finish
    // do not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_concentrate, "field 'rlConcentrate' and method 'onClick'");
    target.rlConcentrate = Utils.castView(view, R.id.rl_concentrate, "field 'rlConcentrate'", RelativeLayout.class);
    concentrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sunset, "field 'rlSunset' and method 'onClick'");
    target.rlSunset = Utils.castView(view, R.id.rl_sunset, "field 'rlSunset'", RelativeLayout.class);
    sunsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_noon, "field 'rlNoon' and method 'onClick'");
    target.rlNoon = Utils.castView(view, R.id.rl_noon, "field 'rlNoon'", RelativeLayout.class);
    noonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field exists for the back button. Only the listener is attached, and the stored
    // view lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leavingroom, "method 'onClick'");
    leavingRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comingroom, "method 'onClick'");
    comingRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wakeup, "method 'onClick'");
    wakeupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sleep, "method 'onClick'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom, "method 'onClick'");
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_having_dinner, "method 'onClick'");
    havingDinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reading, "method 'onClick'");
    readingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watch_tv, "method 'onClick'");
    watchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_party, "method 'onClick'");
    partyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity fields before detaching listeners. Both steps need the stored views to
   * still be set, so the views are nulled only after their listener is removed. A second call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SceneTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMainProgress = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlRelax = null;
    target.rlConcentrate = null;
    target.rlSunset = null;
    target.rlNoon = null;

    // Removing the listener drops the anonymous listener's reference to the activity. The view can
    // then outlive the unbind without keeping the finished activity reachable through it.
    relaxView.setOnClickListener(null);
    relaxView = null;
    concentrateView.setOnClickListener(null);
    concentrateView = null;
    sunsetView.setOnClickListener(null);
    sunsetView = null;
    noonView.setOnClickListener(null);
    noonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    leavingRoomView.setOnClickListener(null);
    leavingRoomView = null;
    comingRoomView.setOnClickListener(null);
    comingRoomView = null;
    wakeupView.setOnClickListener(null);
    wakeupView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    customView.setOnClickListener(null);
    customView = null;
    havingDinnerView.setOnClickListener(null);
    havingDinnerView = null;
    readingView.setOnClickListener(null);
    readingView = null;
    watchTvView.setOnClickListener(null);
    watchTvView = null;
    partyView.setOnClickListener(null);
    partyView = null;
  }
}
