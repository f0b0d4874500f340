/*
 * Connects the five view fields of an EditRoomDeviceV4Adapter row holder to the views of its
 * inflated row, and later releases them. The constructor runs once per row, and unbind may run
 * only once after it.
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

public class EditRoomDeviceV4Adapter$ViewHolder_ViewBinding implements Unbinder {
  private EditRoomDeviceV4Adapter.ViewHolder target;

  @UiThread
  public EditRoomDeviceV4Adapter$ViewHolder_ViewBinding(EditRoomDeviceV4Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts it to the given class; if the
    // id is absent or the view has another class it throws, naming the field in the message.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "field 'imgDevice'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvDevice'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ChildClickableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRoomDeviceV4Adapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled before the view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.tvDevice = null;
    target.tvAttr = null;
    target.cbSelect = null;
    target.rlRoot = null;
  }
}
