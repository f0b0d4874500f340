/*
 * Copies the four row views of one DeviceTypeIconAdapter list item into its ViewHolder fields,
 * looking each one up by id in the inflated row, and clears them again on unbind.
 * Utils.findRequiredView throws an exception naming the field if an id is missing, so these ids
 * must match the row layout.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DeviceTypeIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets this to null, so a second unbind call is rejected.
   */
  private DeviceTypeIconAdapter.ViewHolder target;

  @UiThread
  public DeviceTypeIconAdapter$ViewHolder_ViewBinding(DeviceTypeIconAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHelpcenter = Utils.findRequiredViewAsType(source, R.id.item_settings, "field 'itemHelpcenter'", TextView.class);
    target.imgGuideIcon = Utils.findRequiredViewAsType(source, R.id.img_guide_icon, "field 'imgGuideIcon'", ImageView.class);
    target.rlSettings = Utils.findRequiredView(source, R.id.rl_settings, "field 'rlSettings'");
    target.divider = Utils.findRequiredView(source, R.id.v_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeIconAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here instead of nulling fields on a holder that may already be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHelpcenter = null;
    target.imgGuideIcon = null;
    target.rlSettings = null;
    target.divider = null;
  }
}
