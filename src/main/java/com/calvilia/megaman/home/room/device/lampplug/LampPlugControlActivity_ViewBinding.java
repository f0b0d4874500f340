/*
 * Connects LampPlugControlActivity's view fields and its onClick handler to the views of the
 * inflated layout, and undoes that in unbind. The constructor looks up each id under a root view
 * and assigns typed views to the activity's fields. It also gives the back button and both tab
 * rows listeners that forward to target.onClick. Those three views are kept in fields so unbind
 * can remove their listeners after clearing the activity's references.
 */
package com.calvilia.megaman.home.room.device.lampplug;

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

public class LampPlugControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  private LampPlugControlActivity target;

  private View ibtnLeftClickView;

  private View rlCtrlClickView;

  private View rlHistoryClickView;

  @UiThread
  public LampPlugControlActivity_ViewBinding(LampPlugControlActivity target) {
    // Uses the window's decor view as the lookup root, which contains every view set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LampPlugControlActivity_ViewBinding(final LampPlugControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    // castView throws if the found view is not an ImageButton, so a layout type change fails here
    // at bind time.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCentraliteCtrl = Utils.findRequiredViewAsType(source, R.id.tv_centralite_ctrl, "field 'tvCentraliteCtrl'", TextView.class);
    target.vLineCtrl = Utils.findRequiredView(source, R.id.v_line_ctrl, "field 'vLineCtrl'");
    view = Utils.findRequiredView(source, R.id.rl_ctrl, "field 'rlCtrl' and method 'onClick'");
    target.rlCtrl = Utils.castView(view, R.id.rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
    rlCtrlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCentraliteDvc = Utils.findRequiredViewAsType(source, R.id.tv_centralite_dvc, "field 'tvCentraliteDvc'", TextView.class);
    target.vLineHistory = Utils.findRequiredView(source, R.id.v_line_history, "field 'vLineHistory'");
    view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onClick'");
    target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    rlHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vpCentraliteDetail = Utils.findRequiredViewAsType(source, R.id.vp_centralite_detail, "field 'vpCentraliteDetail'", ViewPagerSlide.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LampPlugControlActivity target = this.target;
    // A second unbind fails fast instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above sees null on any later call.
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
    target.rlMainProgress = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    rlCtrlClickView.setOnClickListener(null);
    rlCtrlClickView = null;
    rlHistoryClickView.setOnClickListener(null);
    rlHistoryClickView = null;
  }
}
