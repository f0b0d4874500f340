/*
 * Finds the smoke screen's views in a root view and stores them in its fields. The back button,
 * both tab rows and the refresh button go through a debouncing click listener to the same onClick,
 * which tells them apart by view id. unbind nulls the fields and removes those four listeners, and
 * after that the binding cannot be used again.
 */
package com.calvilia.megaman.home.room.device.smoke;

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
import com.calvilia.megaman.widget.ViewPagerSlide;

/**
 * Holds the four clickable views so that unbind can detach their listeners after the screen's
 * fields are nulled.
 */
public class SmokeSensorControllerActivity_ViewBinding implements Unbinder {
  private SmokeSensorControllerActivity target;

  private View ibtnLeftView;
  private View rlCtrlView;
  private View rlHistoryView;
  private View ibtnRightView;

  /**
   * Uses the window's decor view as the root, so setContentView must have run first.
   */
  @UiThread
  public SmokeSensorControllerActivity_ViewBinding(SmokeSensorControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmokeSensorControllerActivity_ViewBinding(final SmokeSensorControllerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and its onClick.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener drops rapid repeat taps and passes the view to onClick, which tells
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCentraliteCtrl = Utils.findRequiredViewAsType(source, R.id.tv_centralite_ctrl, "field 'tvCentraliteCtrl'", TextView.class);
    // The underline views are stored as plain View with no cast, because the screen only changes
    // their visibility.
    target.vLineCtrl = Utils.findRequiredView(source, R.id.v_line_ctrl, "field 'vLineCtrl'");
    // The control tab row goes to onClick, where it moves the pager to page 0.
    view = Utils.findRequiredView(source, R.id.rl_ctrl, "field 'rlCtrl' and method 'onClick'");
    target.rlCtrl = Utils.castView(view, R.id.rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
    rlCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCentraliteDvc = Utils.findRequiredViewAsType(source, R.id.tv_centralite_dvc, "field 'tvCentraliteDvc'", TextView.class);
    target.vLineHistory = Utils.findRequiredView(source, R.id.v_line_history, "field 'vLineHistory'");
    // The history tab row goes to onClick, where it moves the pager to page 1.
    view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onClick'");
    target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is cast to ViewPagerSlide, so the layout must use that class for this id.
    target.vpCentraliteDetail = Utils.findRequiredViewAsType(source, R.id.vp_centralite_detail, "field 'vpCentraliteDetail'", ViewPagerSlide.class);
    // The refresh button goes to onClick, which clears the pending flag, moves to history and
    // sends the refresh broadcast.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all ten bound fields of the screen, then detaches the four click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmokeSensorControllerActivity target = this.target;
    // target becomes null on the first call, so a second unbind throws here instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.tvCentraliteCtrl = null;
    target.vLineCtrl = null;
    target.rlCtrl = null;
    target.tvCentraliteDvc = null;
    target.vLineHistory = null;
    target.rlHistory = null;
    target.vpCentraliteDetail = null;
    target.ibtnRight = null;

    // Each listener is removed before its reference is dropped, so the views no longer call the
    // screen's onClick.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlCtrlView.setOnClickListener(null);
    rlCtrlView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
  }
}
