/*
 * Connects the @BindView fields of WaterLeakSensorRightnowFragment to views in its inflated layout
 * and detaches them again. ButterKnife.bind creates this object in onCreateView, and the
 * constructor fills each field by id. Its unbind method sets the same fields back to null.
 */
package com.calvilia.megaman.home.room.device.water;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.sensor.WaterContainer;
import com.calvilia.megaman.widget.sensor.WaveView;

public class WaterLeakSensorRightnowFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run.
   */
  private WaterLeakSensorRightnowFragment target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field if its id is missing from the
   * layout or its view has another type. A layout change therefore fails at bind time, not at
   * first use.
   */
  @UiThread
  public WaterLeakSensorRightnowFragment_ViewBinding(WaterLeakSensorRightnowFragment target,
                                                     View source) {
    this.target = target;

    target.xpWaterleaksensor = Utils.findRequiredViewAsType(source, R.id.xp_waterleaksensor, "field 'xpWaterleaksensor'", WaveView.class);
    target.imgWaterClose = Utils.findRequiredViewAsType(source, R.id.img_water_close, "field 'imgWaterClose'", ImageView.class);
    target.tvWaterStatus = Utils.findRequiredViewAsType(source, R.id.tv_water_status, "field 'tvWaterStatus'", TextView.class);
    target.tvWaterTemp = Utils.findRequiredViewAsType(source, R.id.tv_water_temp, "field 'tvWaterTemp'", TextView.class);
    target.tvWaterBattery = Utils.findRequiredViewAsType(source, R.id.tv_water_battery, "field 'tvWaterBattery'", TextView.class);
    target.sbWaterSound = Utils.findRequiredViewAsType(source, R.id.sb_water_sound, "field 'sbWaterSound'", CheckBox.class);
    target.sbWaterNoti = Utils.findRequiredViewAsType(source, R.id.sb_water_noti, "field 'sbWaterNoti'", CheckBox.class);
    target.waterContainer = Utils.findRequiredViewAsType(source, R.id.water_container, "field 'waterContainer'", WaterContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterLeakSensorRightnowFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding keeps no link to the fragment
    // afterwards.
    this.target = null;

    target.xpWaterleaksensor = null;
    target.imgWaterClose = null;
    target.tvWaterStatus = null;
    target.tvWaterTemp = null;
    target.tvWaterBattery = null;
    target.sbWaterSound = null;
    target.sbWaterNoti = null;
    target.waterContainer = null;
  }
}
