/*
 * Connects DoorlockAccountActivity's six annotated views to its fields and sends taps on the back,
 * add and right-text views to onViewClicked. The two-argument constructor finds each view under a
 * root view, casts it and stores it on the activity, keeping its own reference to each clickable
 * view. The one-argument form uses the window decor view, so it must run after setContentView.
 * unbind may be called only once: it nulls the activity fields and then detaches the listeners.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DoorlockAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what makes a second unbind call throw.
   */
  private DoorlockAccountActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's ibtnLeft field has been
   * nulled.
   */
  private View ibtnLeftView;

  private View ibtnRightView;

  private View tvRightView;

  @UiThread
  public DoorlockAccountActivity_ViewBinding(DoorlockAccountActivity target) {
    // Every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorlockAccountActivity_ViewBinding(final DoorlockAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The listener set here is what connects the add button to the ibtn_right case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // tvRight is both stored on the activity and routed to onViewClicked, the same as the other
    // two clickable views.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorlockAccountActivity target = this.target;
    // A second call throws instead of working on an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.gridView = null;
    target.tvRight = null;

    // The listeners capture target, so detaching them cuts the last link from these views back to
    // the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
