/*
 * Fills the five view fields of an AutomationSceneAdapter row holder from one inflated scene row,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor creates it.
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

public class AutomationSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutomationSceneAdapter.ViewHolder target;

  @UiThread
  public AutomationSceneAdapter$ViewHolder_ViewBinding(AutomationSceneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'imgType'", ImageView.class);
    // Each lookup throws if the id is missing from the row or has another class, and the quoted
    // text names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ChildClickableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomationSceneAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgType = null;
    target.tvName = null;
    target.tvRoom = null;
    target.cbSelect = null;
    target.rlRoot = null;
  }
}
