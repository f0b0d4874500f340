/*
 * Binds the fields of DeviceV4Adapter.ViewHolder to views inside one item layout and releases them
 * again. The constructor runs each lookup against the item's root view and casts the result to the
 * field's declared type. unbind sets the same fields back to null. ButterKnife finds this class
 * from the holder's binary class name plus "_ViewBinding", which is why the nested class name
 * contains '$'. Several field names differ from their ids, so check this mapping when editing the
 * layout.
 */
package com.calvilia.megaman.home.room.device.windowcover;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DeviceV4Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled, or null after unbind.
   */
  private DeviceV4Adapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws IllegalStateException with the quoted field name when an id is
   * absent or its view has another type. Every id listed here must therefore exist in the item
   * layout with the type shown.
   */
  @UiThread
  public DeviceV4Adapter$ViewHolder_ViewBinding(DeviceV4Adapter.ViewHolder target,
                                                View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.imgLamp = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "field 'imgLamp'", ImageView.class);
    target.tvLamp = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvLamp'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    // rlLamp is read from the rl_ctrl_mid view.
    target.rlLamp = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_mid, "field 'rlLamp'", RelativeLayout.class);
    target.icLightWeak = Utils.findRequiredViewAsType(source, R.id.ic_light_weak, "field 'icLightWeak'", ImageView.class);
    target.sbLamp = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLamp'", SeekBar.class);
    target.icLightStronge = Utils.findRequiredViewAsType(source, R.id.ic_light_stronge, "field 'icLightStronge'", ImageView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    // llStatus is bound as a RelativeLayout, not a LinearLayout, so the layout must keep that type
    // or binding fails.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", RelativeLayout.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", LinearLayout.class);
    // The five electrical readings map to ids without prefixes: voltage, current, power, freg and
    // pf.
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'tvVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.current, "field 'tvCurrent'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.power, "field 'tvPower'", TextView.class);
    target.tvFreg = Utils.findRequiredViewAsType(source, R.id.freg, "field 'tvFreg'", TextView.class);
    target.tvPf = Utils.findRequiredViewAsType(source, R.id.pf, "field 'tvPf'", TextView.class);
    target.ivSensor = Utils.findRequiredViewAsType(source, R.id.iv_sensor, "field 'ivSensor'", ImageView.class);
    // The last lookup fetches the HorizontalScrollView that holds the row.
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceV4Adapter.ViewHolder target = this.target;
    // Throws on a second call instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding holds no reference to the holder after unbind.
    this.target = null;

    target.content = null;
    target.imgLamp = null;
    target.tvLamp = null;
    target.cbPower = null;
    target.rlLamp = null;
    target.icLightWeak = null;
    target.sbLamp = null;
    target.icLightStronge = null;
    target.tvAttr = null;
    target.tvOnline = null;
    target.ivOnline = null;
    target.llStatus = null;
    target.llSmart = null;
    target.tvVoltage = null;
    target.tvCurrent = null;
    target.tvPower = null;
    target.tvFreg = null;
    target.tvPf = null;
    target.ivSensor = null;
    target.hsv = null;
  }
}
