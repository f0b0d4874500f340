/*
 * Finds the fragment's room grid and refresh layout by id inside the given view and stores them in
 * its fields; unbind clears both fields and throws if it is called twice. Each lookup throws if
 * the id is missing or the view has another type.
 */
package com.calvilia.megaman.v4.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class RoomV4Fragment_ViewBinding implements Unbinder {
  private RoomV4Fragment target;

  @UiThread
  public RoomV4Fragment_ViewBinding(RoomV4Fragment target, View source) {
    this.target = target;

    target.rvAllRoom = Utils.findRequiredViewAsType(source, R.id.rv_all_room, "field 'rvAllRoom'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomV4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllRoom = null;
    target.refreshLayout = null;
  }
}
