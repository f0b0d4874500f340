/*
 * Connects the device grid's row holder to the three views of an inflated shortcut row, and later
 * clears those links. The constructor looks up each view by id and type, and unbind may run only
 * once per binding.
 */
package com.calvilia.megaman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ShortcutDeviceGridViewAdpter$ViewHolder_ViewBinding implements Unbinder {
  private ShortcutDeviceGridViewAdpter.ViewHolder target;

  @UiThread
  public ShortcutDeviceGridViewAdpter$ViewHolder_ViewBinding(ShortcutDeviceGridViewAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and puts the quoted
    // field name in the error.
    target.imgShortcutDelete = Utils.findRequiredViewAsType(source, R.id.img_shortcut_delete, "field 'imgShortcutDelete'", ImageView.class);
    target.itemImgShortcut = Utils.findRequiredViewAsType(source, R.id.item_img_shortcut, "field 'itemImgShortcut'", ImageView.class);
    target.tvShortcutName = Utils.findRequiredViewAsType(source, R.id.tv_shortcut_name, "field 'tvShortcutName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutDeviceGridViewAdpter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShortcutDelete = null;
    target.itemImgShortcut = null;
    target.tvShortcutName = null;
  }
}
