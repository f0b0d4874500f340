/*
 * Connects a RoomDeviceAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each field's view by id under the source view and stores it in the holder. unbind clears
 * those fields again, so the holder stops referencing the row's views.
 */
package com.calvilia.megaman.adapter;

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

public class RoomDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomDeviceAdapter.ViewHolder target;

    @UiThread
    public RoomDeviceAdapter$ViewHolder_ViewBinding(RoomDeviceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent under source
        // or the view has another type, so a layout missing any of the seven views fails at bind
        // time.
        target.imgDeviceNew = Utils.findRequiredViewAsType(source, R.id.img_device_new, "field 'imgDeviceNew'", ImageView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDevicePower = Utils.findRequiredViewAsType(source, R.id.tv_device_power, "field 'tvDevicePower'", TextView.class);
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
        target.tvTempNum = Utils.findRequiredViewAsType(source, R.id.tv_temp_num, "field 'tvTempNum'", TextView.class);
        target.cbDeviceNew = Utils.findRequiredViewAsType(source, R.id.cb_device_new, "field 'cbDeviceNew'", CheckBox.class);
        target.llItemDeviceNew = Utils.findRequiredViewAsType(source, R.id.ll_item_device_new, "field 'llItemDeviceNew'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomDeviceAdapter.ViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind call always throws here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDeviceNew = null;
        target.tvDeviceName = null;
        target.tvDevicePower = null;
        target.tvDeviceStatus = null;
        target.tvTempNum = null;
        target.cbDeviceNew = null;
        target.llItemDeviceNew = null;
    }
}
