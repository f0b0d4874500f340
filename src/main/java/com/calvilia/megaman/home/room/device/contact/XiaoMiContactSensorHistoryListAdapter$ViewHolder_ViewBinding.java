/*
 * Fills and clears the four view fields of one history row holder, finding each by its ID in the
 * row view and casting it to the field's type. unbind nulls them and throws if it is called a
 * second time.
 */
package com.calvilia.megaman.home.room.device.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class XiaoMiContactSensorHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XiaoMiContactSensorHistoryListAdapter.ViewHolder target;

  @UiThread
  public XiaoMiContactSensorHistoryListAdapter$ViewHolder_ViewBinding(XiaoMiContactSensorHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view fails with the quoted field description.
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'tvDeviceId'", TextView.class);
    target.imgCool = Utils.findRequiredViewAsType(source, R.id.img_cool, "field 'imgCool'", ImageView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoMiContactSensorHistoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.tvDeviceId = null;
    target.imgCool = null;
    target.tvHeat = null;
  }
}
