/*
 * Looks up the empty-state layout and the device RecyclerView in RoomDeviceNewFragment's view and
 * assigns them to the fragment's fields, throwing at bind time if either id is missing or holds
 * another view type. unbind nulls both fields and throws if it is called a second time.
 */
package com.calvilia.megaman.v3.room;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomDeviceNewFragment_ViewBinding implements Unbinder {
  private RoomDeviceNewFragment target;

  @UiThread
  public RoomDeviceNewFragment_ViewBinding(RoomDeviceNewFragment target, View source) {
    this.target = target;

    target.llNodevice = Utils.findRequiredViewAsType(source, R.id.ll_nodevice, "field 'llNodevice'", LinearLayout.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.recycle_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDeviceNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNodevice = null;
    target.rvDevice = null;
  }
}
