// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.security.setting;

import android.view.View;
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MotionSensorSelectActivity's title, buttons, radio buttons, battery text and progress
 * overlay, and sends clicks on tv_right, rb_alarm, rb_clear, ibtn_left and rl_battery to
 * target.onViewClicked, whose switch on the view id must cover these five ids.
 */
public class MotionSensorSelectActivity_ViewBinding implements Unbinder {
  private MotionSensorSelectActivity target;

  /**
   * Five clickable views are kept here, three of them also stored on the target, so unbind can
   * remove every listener it set.
   */
  private View view7f0907da;

  private View view7f0909e3;

  private View view7f0909e4;

  private View view7f0907c1;

  private View view7f0909e1;

  @UiThread
  public MotionSensorSelectActivity_ViewBinding(MotionSensorSelectActivity target) {
    // The decor view is used as the root, so the layout must be set on the activity before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotionSensorSelectActivity_ViewBinding(final MotionSensorSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each find throws when its id is not in the layout, and each typed find or cast throws when
    // the view is of another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0907da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // The radio buttons also get a click listener, so state follows each tap on them through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rb_alarm, "field 'rbAlarm' and method 'onViewClicked'");
    target.rbAlarm = Utils.castView(view, R.id.rb_alarm, "field 'rbAlarm'", RadioButton.class);
    view7f0909e3 = view;
    // Debounced, so one fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_clear, "field 'rbClear' and method 'onViewClicked'");
    target.rbClear = Utils.castView(view, R.id.rb_clear, "field 'rbClear'", RadioButton.class);
    view7f0909e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    // ibtn_left and rl_battery have no field on the target; the view fields here are the only
    // references used to detach them.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_battery, "method 'onViewClicked'");
    view7f0909e1 = view;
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
    MotionSensorSelectActivity target = this.target;
    // A second call throws, as the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.rbAlarm = null;
    target.rbClear = null;
    target.tvBattery = null;

    // Listeners are removed after the fields are cleared; the kept references still reach all five
    // views.
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f0909e3.setOnClickListener(null);
    view7f0909e3 = null;
    view7f0909e4.setOnClickListener(null);
    view7f0909e4 = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0909e1.setOnClickListener(null);
    view7f0909e1 = null;
  }
}
