/*
 * Looks up the nine views of the sensor fragment layout by id, checks each against its expected
 * type, and stores them in the fragment's fields. The unbind method clears the target and every
 * one of those fields, so after the fragment's view is destroyed it holds no references to the old
 * views. A second call to unbind throws, because the cleared target is checked first.
 */
package com.calvilia.megaman.home.room.device.occupancy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class OccupancySensorRightnowFragment_ViewBinding implements Unbinder {
  private OccupancySensorRightnowFragment target;

  @UiThread
  public OccupancySensorRightnowFragment_ViewBinding(OccupancySensorRightnowFragment target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails at bind time rather
    // than leaving the field null.
    target.imgSmoke = Utils.findRequiredViewAsType(source, R.id.img_smoke, "field 'imgSmoke'", ImageView.class);
    target.tvSmokeStatus = Utils.findRequiredViewAsType(source, R.id.tv_smoke_status, "field 'tvSmokeStatus'", TextView.class);
    target.tvSmokeTemp = Utils.findRequiredViewAsType(source, R.id.tv_smoke_temp, "field 'tvSmokeTemp'", TextView.class);
    target.tvSmokeBattery = Utils.findRequiredViewAsType(source, R.id.tv_smoke_battery, "field 'tvSmokeBattery'", TextView.class);
    target.sbSmokeSound = Utils.findRequiredViewAsType(source, R.id.sb_smoke_sound, "field 'sbSmokeSound'", CheckBox.class);
    target.sbSmokeNoti = Utils.findRequiredViewAsType(source, R.id.sb_smoke_noti, "field 'sbSmokeNoti'", CheckBox.class);
    target.llNotificationGuide = Utils.findRequiredViewAsType(source, R.id.ll_notification_guide, "field 'llNotificationGuide'", LinearLayout.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.imgBattery = Utils.findRequiredViewAsType(source, R.id.img_battery, "field 'imgBattery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OccupancySensorRightnowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above, even
    // though this call already emptied the fields.
    this.target = null;

    // From here on the fields are null. Fragment code that runs later, such as its delayed status
    // reset, must check that the view still exists before using them.
    target.imgSmoke = null;
    target.tvSmokeStatus = null;
    target.tvSmokeTemp = null;
    target.tvSmokeBattery = null;
    target.sbSmokeSound = null;
    target.sbSmokeNoti = null;
    target.llNotificationGuide = null;
    target.tvBattery = null;
    target.imgBattery = null;
  }
}
