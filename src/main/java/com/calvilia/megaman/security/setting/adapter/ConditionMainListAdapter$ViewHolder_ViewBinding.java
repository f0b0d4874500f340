/*
 * Binds a ConditionMainListAdapter.ViewHolder to the views of one inflated list row through
 * ButterKnife. The constructor resolves each required id under the row's root view and stores the
 * result in the matching holder field, and unbind sets those fields back to null. No listeners are
 * attached here, so unbind only has to drop references. A missing id or a view of the wrong class
 * makes the constructor throw, so the row layout must contain every id listed.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ConditionMainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this to reject a second call.
   */
  private ConditionMainListAdapter.ViewHolder target;

  @UiThread
  public ConditionMainListAdapter$ViewHolder_ViewBinding(ConditionMainListAdapter.ViewHolder target,
                                                         View source) {
    this.target = target;

    // The field named rl is filled from the R.id.ll view and typed as a plain View, so any view
    // class with that id is accepted.
    target.rl = Utils.findRequiredView(source, R.id.ll, "field 'rl'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvStatus'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_task_status2, "field 'tvStatus2'", TextView.class);
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'ivTask'", ImageView.class);
    target.ivTaskAnd = Utils.findRequiredViewAsType(source, R.id.iv_task_and, "field 'ivTaskAnd'", ImageView.class);
    target.tvSensor = Utils.findRequiredViewAsType(source, R.id.tv_sensor, "field 'tvSensor'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvControlled1 = Utils.findRequiredViewAsType(source, R.id.tv_controlled_1, "field 'tvControlled1'", TextView.class);
    target.tvControlled2 = Utils.findRequiredViewAsType(source, R.id.tv_controlled_2, "field 'tvControlled2'", TextView.class);
    target.tvControlled3 = Utils.findRequiredViewAsType(source, R.id.tv_controlled_3, "field 'tvControlled3'", TextView.class);
    target.tvControlled4 = Utils.findRequiredViewAsType(source, R.id.tv_controlled_4, "field 'tvControlled4'", TextView.class);
    // The background and divider are also untyped Views; the adapter only changes their background
    // and visibility.
    target.bgView = Utils.findRequiredView(source, R.id.v_bg, "field 'bgView'");
    target.divider = Utils.findRequiredView(source, R.id.v_divider, "field 'divider'");
    target.tvConditionTip = Utils.findRequiredViewAsType(source, R.id.tv_condition_tip, "field 'tvConditionTip'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.btnAddCondition = Utils.findRequiredViewAsType(source, R.id.btn_add_condition, "field 'btnAddCondition'", Button.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionMainListAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvStatus2 = null;
    target.ivTask = null;
    target.ivTaskAnd = null;
    target.tvSensor = null;
    target.tvRoom = null;
    target.tvControlled1 = null;
    target.tvControlled2 = null;
    target.tvControlled3 = null;
    target.tvControlled4 = null;
    target.bgView = null;
    target.divider = null;
    target.tvConditionTip = null;
    target.cbPower = null;
    target.btnAddCondition = null;
    target.llEmpty = null;
  }
}
