/*
 * Wires a room list row's views into its ViewHolder fields by resource id, and clears those fields
 * again on unbind.
 */
package com.calvilia.megaman.setting.management.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomManageAdapter.ViewHolder target;

  @UiThread
  public RoomManageAdapter$ViewHolder_ViewBinding(RoomManageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the row layout lacks this id; the quoted text names the field in
    // that error.
    target.llRoomItem = Utils.findRequiredView(source, R.id.ll_item, "field 'llRoomItem'");
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgRoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManageAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomItem = null;
    target.tvRoom = null;
    target.tvAttr = null;
    target.imgRoom = null;
  }
}
