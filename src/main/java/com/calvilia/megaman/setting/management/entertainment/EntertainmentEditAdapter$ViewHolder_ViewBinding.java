/*
 * Wires the six views of one device row in the entertainment edit list into an
 * EntertainmentEditAdapter.ViewHolder, and clears those fields again on unbind. Each view is
 * looked up once, when the row view is first inflated.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;

public class EntertainmentEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EntertainmentEditAdapter.ViewHolder target;

  @UiThread
  public EntertainmentEditAdapter$ViewHolder_ViewBinding(EntertainmentEditAdapter.ViewHolder target,
      View source) {
    // The holder is kept so unbind can null the same fields, and a null target later marks the
    // bindings as already cleared.
    this.target = target;

    // Each lookup searches source by id and throws if the view is absent or of another type; the
    // quoted field name only feeds that error message.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.rlCtrlMid = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_mid, "field 'rlCtrlMid'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ChildClickableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentEditAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.tvDevice = null;
    target.tvAttr = null;
    target.cbPower = null;
    target.rlCtrlMid = null;
    target.rlRoot = null;
  }
}
