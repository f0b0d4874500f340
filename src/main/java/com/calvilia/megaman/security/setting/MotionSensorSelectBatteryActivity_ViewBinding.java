/*
 * Binds the views of the motion-sensor battery selection screen into the activity's fields, and
 * sends clicks on six of them to its single onViewClicked(View) handler. The constructor looks up
 * each view by id under a root view and stores a typed reference in the target. It also keeps its
 * own reference to every clickable view so that unbind() can later remove the listeners. Construct
 * first, then call unbind once; a second call throws.
 */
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

public class MotionSensorSelectBatteryActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings; unbind() sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MotionSensorSelectBatteryActivity target;

  /**
   * Each view* field is kept only so unbind() can remove the listener installed on it. ibtn_left
   * and rl_battery get no activity field, so these are their only references.
   */
  private View viewRbAbove;

  private View viewRbBelow;

  private View viewRbNotset;

  private View viewIbtnLeft;

  private View viewRlBattery;

  private View viewTvRight;

  @UiThread
  public MotionSensorSelectBatteryActivity_ViewBinding(MotionSensorSelectBatteryActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotionSensorSelectBatteryActivity_ViewBinding(final MotionSensorSelectBatteryActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, then cast into the target field, then
    // given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // The description string only appears in the exception raised when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // All six listeners pass the clicked view to the same handler, so that handler has to branch
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_above, "field 'rbAbove' and method 'onViewClicked'");
    target.rbAbove = Utils.castView(view, R.id.rb_above, "field 'rbAbove'", RadioButton.class);
    viewRbAbove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_below, "field 'rbBelow' and method 'onViewClicked'");
    target.rbBelow = Utils.castView(view, R.id.rb_below, "field 'rbBelow'", RadioButton.class);
    viewRbBelow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_notset, "field 'rbNotset' and method 'onViewClicked'");
    target.rbNotset = Utils.castView(view, R.id.rb_notset, "field 'rbNotset'", RadioButton.class);
    viewRbNotset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    // Bound for clicks only; no activity field is written for this view.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_battery, "method 'onViewClicked'");
    viewRlBattery = view;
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
    MotionSensorSelectBatteryActivity target = this.target;
    // Unbinding twice, or after the bindings were cleared, fails here instead of acting on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.rbAbove = null;
    target.rbBelow = null;
    target.rbNotset = null;
    target.tvBattery = null;

    // Listeners are removed through this class's own view references, so nulling the target's
    // fields first does not affect this step.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRbAbove.setOnClickListener(null);
    viewRbAbove = null;
    viewRbBelow.setOnClickListener(null);
    viewRbBelow = null;
    viewRbNotset.setOnClickListener(null);
    viewRbNotset = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewRlBattery.setOnClickListener(null);
    viewRlBattery = null;
  }
}
