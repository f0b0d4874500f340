/*
 * Connects a GatewayManageAdapter.ViewHolder to the views of one gateway row. The constructor
 * looks up each view in the row by ID and stores it in the matching holder field, and unbind later
 * sets those fields back to null.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class GatewayManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GatewayManageAdapter.ViewHolder target;

  @UiThread
  public GatewayManageAdapter$ViewHolder_ViewBinding(GatewayManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the ID or the view has another type, so the inflated
    // layout must contain all six views.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gtw_name, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_gtw_id, "field 'tvNo'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'ivState'", ImageView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayManageAdapter.ViewHolder target = this.target;
    // A binding can be released only once: the first unbind clears target, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvName = null;
    target.tvNo = null;
    target.ivState = null;
    target.ivInfo = null;
    target.rlInfo = null;
  }
}
