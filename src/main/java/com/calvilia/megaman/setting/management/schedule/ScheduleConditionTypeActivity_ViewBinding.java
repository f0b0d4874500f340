/*
 * Wires ScheduleConditionTypeActivity to its layout: the constructor looks up six required views
 * into the activity's fields and attaches click listeners to five views that all forward to
 * onViewClicked. References to the clickable views are kept so unbind can detach their listeners
 * and clear both those references and the activity's fields. One instance serves one bound layout,
 * and unbind may be called only once.
 */
package com.calvilia.megaman.setting.management.schedule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ScheduleConditionTypeActivity_ViewBinding implements Unbinder {
  private ScheduleConditionTypeActivity target;

  /**
   * Kept only so unbind can remove the listener; there is one such field per clickable view.
   */
  private View ibtnLeftView;

  private View tvAwayView;

  private View tvHomeView;

  private View tvAwayhomeView;

  private View llInfoView;

  @UiThread
  public ScheduleConditionTypeActivity_ViewBinding(ScheduleConditionTypeActivity target) {
    // The single-argument form uses the window's decor view as the lookup root, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleConditionTypeActivity_ViewBinding(final ScheduleConditionTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click before calling doClick; every
    // listener here hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_away, "method 'onViewClicked'");
    tvAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onViewClicked'");
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_awayhome, "method 'onViewClicked'");
    tvAwayhomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    llInfoView = view;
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
    ScheduleConditionTypeActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.imgInfo = null;
    target.llGuide = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    tvAwayView.setOnClickListener(null);
    tvAwayView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvAwayhomeView.setOnClickListener(null);
    tvAwayhomeView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
  }
}
