/*
 * Fills the five view fields of an AddRoomDeviceV4Adapter row holder from one inflated row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates this object
 * with the holder and the row view, and unbind can succeed only once.
 */
package com.calvilia.megaman.v4.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;

public class AddRoomDeviceV4Adapter$ViewHolder_ViewBinding implements Unbinder {
  private AddRoomDeviceV4Adapter.ViewHolder target;

  @UiThread
  public AddRoomDeviceV4Adapter$ViewHolder_ViewBinding(AddRoomDeviceV4Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from the row or the view has another class. The quoted text names
    // the field in that message.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvName'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb'", CheckBox.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ChildClickableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRoomDeviceV4Adapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvAttr = null;
    target.cb = null;
    target.rlRoot = null;
  }
}
