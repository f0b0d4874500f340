/*
 * Binds the nine view fields of a device-list row holder to the child views of a row view, and
 * clears them again on unbind. The constructor looks up each view by id with
 * findRequiredViewAsType, which throws if a view is missing or has another type. A binding can be
 * unbound once only: the first call nulls the target, so a second call throws.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DeviceManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private DeviceManageAdapter.ViewHolder target;

  @UiThread
  public DeviceManageAdapter$ViewHolder_ViewBinding(DeviceManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name for its error message, so a missing or mistyped view in
    // the row layout reports which holder field failed.
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'tvDeviceId'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.imgEditor = Utils.findRequiredViewAsType(source, R.id.ic_editor, "field 'imgEditor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageAdapter.ViewHolder target = this.target;
    // A repeated unbind ends here and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected while the holder object itself
    // may still be reachable.
    target.rlSearchResult = null;
    target.tvDevice = null;
    target.tvState = null;
    target.tvDeviceId = null;
    target.tvGroup = null;
    target.img = null;
    target.tvOnline = null;
    target.ivOnline = null;
    target.imgEditor = null;
  }
}
