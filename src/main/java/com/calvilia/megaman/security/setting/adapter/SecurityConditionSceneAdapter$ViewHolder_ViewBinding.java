/*
 * Copies the cv, text and image views of a row into a SecurityConditionSceneAdapter.ViewHolder and
 * clears them on unbind. ButterKnife.bind in the holder constructor creates this binding. The ids
 * are the same as in the map and notification bindings, since each of those adapters inflates
 * item_condition_device.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SecurityConditionSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecurityConditionSceneAdapter.ViewHolder target;

  @UiThread
  public SecurityConditionSceneAdapter$ViewHolder_ViewBinding(
      SecurityConditionSceneAdapter.ViewHolder target, View source) {
    this.target = target;

    // cv only has to exist. The typed lookups throw if a view is missing or of another class.
    target.cv = Utils.findRequiredView(source, R.id.cv, "field 'cv'");
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'tvDeviceId'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityConditionSceneAdapter.ViewHolder target = this.target;
    // Unbind works once: target is null afterwards, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.tvDevice = null;
    target.tvDeviceId = null;
    target.img = null;
    target.imgDelete = null;
  }
}
