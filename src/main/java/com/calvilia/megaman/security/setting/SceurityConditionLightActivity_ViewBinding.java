/*
 * Connects the security-condition light screen's views to fields of SceurityConditionLightActivity
 * and sends their clicks to its onViewClicked. The constructor looks up each required id under a
 * root view, casts it and stores it in the activity. Clickable views are also kept in this
 * object's own fields so they can be detached later. unbind reverses all of this once. It clears
 * the activity's view fields and then removes every click listener.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ScrollableSeekBar;

/**
 * A single instance belongs to one activity. It must be built after the layout is set, because
 * every lookup requires its id to exist.
 */
public class SceurityConditionLightActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It stays non-null from construction until the first unbind, and
   * unbind uses null to detect a second call.
   */
  private SceurityConditionLightActivity target;

  /**
   * Views that had a click listener attached are remembered here so unbind can detach them; views
   * that only fill a field have no entry.
   */
  private View tvRightBound;
  private View rlColorBound;
  private View rbOnBound;
  private View rbOffBound;
  private View sbTurnOnBound;
  private View cbFlashBound;
  private View rlDurationBound;
  private View ibtnLeftBound;
  private View rlAfterMinBound;

  @UiThread
  public SceurityConditionLightActivity_ViewBinding(SceurityConditionLightActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceurityConditionLightActivity_ViewBinding(final SceurityConditionLightActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails with an exception whose
    // message includes the quoted field description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // Each clickable view follows the same order: find it, cast and store it in the field,
    // remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightBound = view;
    // Every listener forwards to the same onViewClicked. That method has to tell the sources apart
    // by view id. The debouncing listener drops a repeated click that arrives before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvLightBright = Utils.findRequiredViewAsType(source, R.id.tv_light_bright, "field 'tvLightBright'", TextView.class);
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", ScrollableSeekBar.class);
    target.llBright = Utils.findRequiredViewAsType(source, R.id.ll_bright, "field 'llBright'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onViewClicked'");
    target.rlColor = Utils.castView(view, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
    rlColorBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_on, "field 'rbOn' and method 'onViewClicked'");
    target.rbOn = Utils.castView(view, R.id.rb_on, "field 'rbOn'", RadioButton.class);
    rbOnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_off, "field 'rbOff' and method 'onViewClicked'");
    target.rbOff = Utils.castView(view, R.id.rb_off, "field 'rbOff'", RadioButton.class);
    rbOffBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'textColor'", TextView.class);
    target.tvAfterMin = Utils.findRequiredViewAsType(source, R.id.tv_after_min, "field 'tvAfterMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_turn_on, "field 'sbTurnOn' and method 'onViewClicked'");
    target.sbTurnOn = Utils.castView(view, R.id.sb_turn_on, "field 'sbTurnOn'", CheckBox.class);
    sbTurnOnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_flash, "field 'rlSplash'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_flash, "field 'cbSplash' and method 'onViewClicked'");
    target.cbSplash = Utils.castView(view, R.id.cb_flash, "field 'cbSplash'", CheckBox.class);
    cbFlashBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rlDuration' and method 'onViewClicked'");
    target.rlDuration = Utils.castView(view, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
    rlDurationBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // ibtn_left has no activity field, only a click handler, so it is kept solely in
    // ibtnLeftBound.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_after_min is likewise bound only for its click; its text is shown through the separate
    // tv_after_min field.
    view = Utils.findRequiredView(source, R.id.rl_after_min, "method 'onViewClicked'");
    rlAfterMinBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceurityConditionLightActivity target = this.target;
    // A second unbind throws here instead of failing with null pointers on the already cleared
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that even a partial unbind counts as done.
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.tvLightBright = null;
    target.sbLight = null;
    target.llBright = null;
    target.rlColor = null;
    target.rbOn = null;
    target.rbOff = null;
    target.textColor = null;
    target.tvAfterMin = null;
    target.sbTurnOn = null;
    target.llAfter = null;
    target.rlSplash = null;
    target.cbSplash = null;
    target.rlDuration = null;
    target.tvDuration = null;

    // Each anonymous listener captured the final target parameter. Removing the listeners drops
    // that reference to the activity from the views.
    tvRightBound.setOnClickListener(null);
    tvRightBound = null;
    rlColorBound.setOnClickListener(null);
    rlColorBound = null;
    rbOnBound.setOnClickListener(null);
    rbOnBound = null;
    rbOffBound.setOnClickListener(null);
    rbOffBound = null;
    sbTurnOnBound.setOnClickListener(null);
    sbTurnOnBound = null;
    cbFlashBound.setOnClickListener(null);
    cbFlashBound = null;
    rlDurationBound.setOnClickListener(null);
    rlDurationBound = null;
    ibtnLeftBound.setOnClickListener(null);
    ibtnLeftBound = null;
    rlAfterMinBound.setOnClickListener(null);
    rlAfterMinBound = null;
  }
}
