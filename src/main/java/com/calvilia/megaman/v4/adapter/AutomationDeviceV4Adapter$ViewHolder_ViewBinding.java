/*
 * Fills the eighteen view fields of an AutomationDeviceV4Adapter row holder from one inflated row,
 * and clears them again on unbind. ButterKnife.bind creates it with the holder and the row view.
 * The row layout must contain every id used here, each with a matching view class. These include
 * the power and select checkboxes, the seek bar, the edit button, the light icons, and the mode,
 * temperature and up/down controls of the centralite section.
 */
package com.calvilia.megaman.v4.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ChildClickableLinearLayout;

public class AutomationDeviceV4Adapter$ViewHolder_ViewBinding implements Unbinder {
  private AutomationDeviceV4Adapter.ViewHolder target;

  @UiThread
  public AutomationDeviceV4Adapter$ViewHolder_ViewBinding(AutomationDeviceV4Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has another view class, and the
    // message names the field.
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    // Field names and ids differ here and below: sbProgress comes from sb_lamp, tvDvcName from
    // tv_lamp, rlCtrl from rl_ctrl_mid and rlStatus from ll_status. The field name must match the
    // holder and the id must match the layout, so a rename must keep both sides in step.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbProgress'", SeekBar.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvDvcName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvDvcName'", TextView.class);
    target.ivLamp = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "field 'ivLamp'", ImageView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", ImageButton.class);
    target.icLightWeak = Utils.findRequiredViewAsType(source, R.id.ic_light_weak, "field 'icLightWeak'", ImageView.class);
    target.icLightStronge = Utils.findRequiredViewAsType(source, R.id.ic_light_stronge, "field 'icLightStronge'", ImageView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    // rlCtrl and rlStatus are cast to LinearLayout, so their views in the layout must be
    // LinearLayouts or subclasses of it.
    target.rlCtrl = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_mid, "field 'rlCtrl'", LinearLayout.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'rlStatus'", LinearLayout.class);
    target.tvCentraliteMode = Utils.findRequiredViewAsType(source, R.id.tv_centralite_mode, "field 'tvCentraliteMode'", TextView.class);
    target.tvCentraliteTemp = Utils.findRequiredViewAsType(source, R.id.tv_centralite_temp, "field 'tvCentraliteTemp'", TextView.class);
    target.btnCentraliteDown = Utils.findRequiredViewAsType(source, R.id.btn_centralite_down, "field 'btnCentraliteDown'", Button.class);
    target.btnCentraliteUp = Utils.findRequiredViewAsType(source, R.id.btn_centralite_up, "field 'btnCentraliteUp'", Button.class);
    target.llCenterlite = Utils.findRequiredViewAsType(source, R.id.ll_centerlite, "field 'llCenterlite'", LinearLayout.class);
    // Unlike llCenterlite, this container must be a ChildClickableLinearLayout, not a plain
    // LinearLayout.
    target.llCenterliteOff = Utils.findRequiredViewAsType(source, R.id.ll_centerlite_off, "field 'llCenterliteOff'", ChildClickableLinearLayout.class);
    target.tvWindowcoverProgress = Utils.findRequiredViewAsType(source, R.id.tv_windowcover_progress, "field 'tvWindowcoverProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomationDeviceV4Adapter.ViewHolder target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eighteen fields lets the holder drop its views, so the holder must not use them
    // after this.
    target.cbPower = null;
    target.sbProgress = null;
    target.cbSelect = null;
    target.tvDvcName = null;
    target.ivLamp = null;
    target.btnEdit = null;
    target.icLightWeak = null;
    target.icLightStronge = null;
    target.tvAttr = null;
    target.rlCtrl = null;
    target.rlStatus = null;
    target.tvCentraliteMode = null;
    target.tvCentraliteTemp = null;
    target.btnCentraliteDown = null;
    target.btnCentraliteUp = null;
    target.llCenterlite = null;
    target.llCenterliteOff = null;
    target.tvWindowcoverProgress = null;
  }
}
