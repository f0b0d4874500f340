/*
 * Fills the six view fields of the adapter's row holder with views looked up by id inside one
 * inflated grid cell, and clears them again on unbind. The constructor must run once per cell
 * before any field is read; unbind drops the holder reference first, so a second unbind fails
 * instead of silently repeating.
 */
package com.calvilia.megaman.home.room.device.doorlock;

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

public class DoorlockAccountGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is also how a repeated unbind is detected.
   */
  private DoorlockAccountGridAdapter.ViewHolder target;

  @UiThread
  public DoorlockAccountGridAdapter$ViewHolder_ViewBinding(DoorlockAccountGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only the given cell view; if an id is missing or has another view type,
    // it throws, with the quoted field name in the message.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountAble = Utils.findRequiredViewAsType(source, R.id.tv_account_able, "field 'tvAccountAble'", TextView.class);
    target.cbDoorlockAccount = Utils.findRequiredViewAsType(source, R.id.cb_doorlock_account, "field 'cbDoorlockAccount'", CheckBox.class);
    target.imgAccount = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'imgAccount'", ImageView.class);
    target.rlItemAccount = Utils.findRequiredViewAsType(source, R.id.rl_item_lockaccount, "field 'rlItemAccount'", RelativeLayout.class);
    target.imgDoorlockDelete = Utils.findRequiredViewAsType(source, R.id.img_doorlock_delete, "field 'imgDoorlockDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorlockAccountGridAdapter.ViewHolder target = this.target;
    // Throwing here makes unbind strictly one-shot per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive its cell without keeping the views alive.
    target.tvAccountName = null;
    target.tvAccountAble = null;
    target.cbDoorlockAccount = null;
    target.imgAccount = null;
    target.rlItemAccount = null;
    target.imgDoorlockDelete = null;
  }
}
