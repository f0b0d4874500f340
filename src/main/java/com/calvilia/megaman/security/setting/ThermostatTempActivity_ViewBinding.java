/*
 * Connects ThermostatTempActivity's annotated fields to views found under a root view. It routes
 * clicks on the save text, the two radio rows and the left button to onViewClicked. Each lookup
 * throws, naming the field or method, if the id is missing or the view has the wrong type. unbind
 * undoes all of this and may run only once.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ThermostatTempActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ThermostatTempActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View tvRightView;
  private View rbAboveView;
  private View rbBelowView;
  private View ibtnLeftView;

  @UiThread
  public ThermostatTempActivity_ViewBinding(ThermostatTempActivity target) {
    // Uses the activity window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermostatTempActivity_ViewBinding(final ThermostatTempActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap on save cannot run it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_above, "field 'rbAbove' and method 'onViewClicked'");
    target.rbAbove = Utils.castView(view, R.id.rb_above, "field 'rbAbove'", RadioButton.class);
    rbAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_below, "field 'rbBelow' and method 'onViewClicked'");
    target.rbBelow = Utils.castView(view, R.id.rb_below, "field 'rbBelow'", RadioButton.class);
    rbBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvTempUnit'", TextView.class);
    target.letTemp = Utils.findRequiredViewAsType(source, R.id.let_temp, "field 'letTemp'", EditText.class);
    // ibtn_left has no field in the activity. Only its listener is attached, and the view is kept
    // solely for unbinding.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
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
    ThermostatTempActivity target = this.target;
    // Calling unbind a second time fails here instead of acting on nulls.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.rbAbove = null;
    target.rbBelow = null;
    target.tvTempUnit = null;
    target.letTemp = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rbAboveView.setOnClickListener(null);
    rbAboveView = null;
    rbBelowView.setOnClickListener(null);
    rbBelowView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
