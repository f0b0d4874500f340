/*
 * Binds the empty-state layout, the swipe-refresh container and the scene GridView of
 * RoomSceneNewFragment's view into its fields, throwing at bind time if any id is missing or holds
 * another view type. unbind nulls all three fields once and throws on a second call.
 */
package com.calvilia.megaman.v3.room;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomSceneNewFragment_ViewBinding implements Unbinder {
  private RoomSceneNewFragment target;

  @UiThread
  public RoomSceneNewFragment_ViewBinding(RoomSceneNewFragment target, View source) {
    this.target = target;

    target.llNoscene = Utils.findRequiredViewAsType(source, R.id.ll_noscene, "field 'llNoscene'", LinearLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf_room_scn_new, "field 'srf'", SwipeRefreshLayout.class);
    target.gridViewScnNew = Utils.findRequiredViewAsType(source, R.id.gridview_scn_new, "field 'gridViewScnNew'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSceneNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding spent, so a repeated unbind fails fast
    // instead of touching the fragment again.
    this.target = null;

    target.llNoscene = null;
    target.srf = null;
    target.gridViewScnNew = null;
  }
}
