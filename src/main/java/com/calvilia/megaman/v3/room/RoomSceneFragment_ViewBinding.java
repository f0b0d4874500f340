/*
 * Binds the swipe-refresh container and the scene ListView of RoomSceneFragment's layout into its
 * fields, failing at bind time on a missing id or a wrong view type. unbind clears both fields
 * once and throws on repeat calls.
 */
package com.calvilia.megaman.v3.room;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomSceneFragment_ViewBinding implements Unbinder {
  private RoomSceneFragment target;

  @UiThread
  public RoomSceneFragment_ViewBinding(RoomSceneFragment target, View source) {
    this.target = target;

    target.srf = Utils.findRequiredViewAsType(source, R.id.srf_room_scn, "field 'srf'", SwipeRefreshLayout.class);
    target.lvScn = Utils.findRequiredViewAsType(source, R.id.lv_room_scn, "field 'lvScn'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding spent, so any later unbind fails fast.
    this.target = null;

    target.srf = null;
    target.lvScn = null;
  }
}
