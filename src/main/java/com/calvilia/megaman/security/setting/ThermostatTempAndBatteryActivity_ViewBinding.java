/*
 * Connects ThermostatTempAndBatteryActivity's annotated fields to views found under a root view.
 * It routes clicks on the done text, the left button and the temperature and battery rows to
 * onViewClicked. A missing or wrongly typed view fails at lookup with a message naming the field
 * or method. unbind clears both the fields and the listeners, and may run only once.
 */
package com.calvilia.megaman.security.setting;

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

public class ThermostatTempAndBatteryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ThermostatTempAndBatteryActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View tvRightView;
  private View ibtnLeftView;
  private View rlTempView;
  private View rlBatteryView;

  @UiThread
  public ThermostatTempAndBatteryActivity_ViewBinding(ThermostatTempAndBatteryActivity target) {
    // Uses the activity window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermostatTempAndBatteryActivity_ViewBinding(final ThermostatTempAndBatteryActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so Done cannot broadcast twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tv_equal, "field 'tvEqual'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The temperature and battery rows have no fields in the activity. They only get listeners, so
    // they are kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_temp, "method 'onViewClicked'");
    rlTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_battery, "method 'onViewClicked'");
    rlBatteryView = view;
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
    ThermostatTempAndBatteryActivity target = this.target;
    // Calling unbind a second time fails here instead of acting on nulls.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.tvTemp = null;
    target.tvEqual = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlTempView.setOnClickListener(null);
    rlTempView = null;
    rlBatteryView.setOnClickListener(null);
    rlBatteryView = null;
  }
}
