/*
 * Fills a room list row holder's image and name fields from a row view, and clears them in unbind.
 * The constructor throws if either id is missing or of the wrong type, and a second unbind throws.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomListActivity$RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomListActivity.RoomListAdapter.ViewHolder target;

  @UiThread
  public RoomListActivity$RoomListAdapter$ViewHolder_ViewBinding(RoomListActivity.RoomListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivRoomType = Utils.findRequiredViewAsType(source, R.id.iv_room_type, "field 'ivRoomType'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListActivity.RoomListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listeners are attached here, so clearing the two fields is all unbind has to undo.
    this.target = null;

    target.ivRoomType = null;
    target.tvRoomName = null;
  }
}
