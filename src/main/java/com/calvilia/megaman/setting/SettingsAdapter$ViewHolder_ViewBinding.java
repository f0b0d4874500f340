/*
 * Fills a SettingsAdapter.ViewHolder's four view fields from a row view and clears them again on
 * unbind. Binding fails at once if a required id is missing, or if the text or icon view has a
 * different type. A second unbind throws, because the first one clears the target reference.
 */
package com.calvilia.megaman.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.ViewHolder target;

  @UiThread
  public SettingsAdapter$ViewHolder_ViewBinding(SettingsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemHelpcenter = Utils.findRequiredViewAsType(source, R.id.item_settings, "field 'itemHelpcenter'", TextView.class);
    target.imgGuideIcon = Utils.findRequiredViewAsType(source, R.id.img_guide_icon, "field 'imgGuideIcon'", ImageView.class);
    // bgView and divider are looked up as plain View, so only their presence is checked, not their
    // type.
    target.bgView = Utils.findRequiredView(source, R.id.v_bg, "field 'bgView'");
    target.divider = Utils.findRequiredView(source, R.id.v_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHelpcenter = null;
    target.imgGuideIcon = null;
    target.bgView = null;
    target.divider = null;
  }
}
