/*
 * Binds GatewayDetailActivity's fields to views in its layout and routes clicks on eight of those
 * views to the activity's single onClick. The constructor finds each required view by id under a
 * root view, casts it to the field's type and stores it on the activity. Views with listeners are
 * also kept in private fields so unbind can detach them. unbind nulls every field and listener it
 * set and throws if called twice, so the activity must not use its bound fields afterwards.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class GatewayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the already-cleared marker.
   */
  private GatewayDetailActivity target;

  private View viewIbtnLeft;

  private View viewIbtnRight;

  private View viewRlCoor;

  private View viewRlName;

  /**
   * rl_channel and rl_location have no activity field, so these two references are unbind's only
   * way to reach them. The other six mirror a field on the activity.
   */
  private View viewRlChannel;

  private View viewRlLocation;

  private View viewRlSoft;

  private View viewBtnDelete;

  @UiThread
  public GatewayDetailActivity_ViewBinding(GatewayDetailActivity target) {
    // The one-argument form searches the activity's window decor view, so it can only be used once
    // the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayDetailActivity_ViewBinding(final GatewayDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups: the view must exist under the given id and be of the named class, or
    // construction fails with the quoted description.
    target.tvStatus_ = Utils.findRequiredViewAsType(source, R.id.tv_status_, "field 'tvStatus_'", TextView.class);
    target.tvBuildVersion = Utils.findRequiredViewAsType(source, R.id.tv_build_version, "field 'tvBuildVersion'", TextView.class);
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    // All eight listeners forward to the same target.onClick, so the activity tells the sources
    // apart by view id. The debouncing wrapper filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    viewIbtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvIp'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.tvSoftware = Utils.findRequiredViewAsType(source, R.id.tv_software, "field 'tvSoftware'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_soft, "field 'rlSoft' and method 'onClick'");
    target.rlSoft = Utils.castView(view, R.id.rl_soft, "field 'rlSoft'", RelativeLayout.class);
    viewRlSoft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coor, "field 'rlCoor' and method 'onClick'");
    target.rlCoor = Utils.castView(view, R.id.rl_coor, "field 'rlCoor'", RelativeLayout.class);
    viewRlCoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoor = Utils.findRequiredViewAsType(source, R.id.tv_coor, "field 'tvCoor'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.ivGtwUpdate = Utils.findRequiredViewAsType(source, R.id.iv_software, "field 'ivGtwUpdate'", ImageView.class);
    target.ivCoorUpdate = Utils.findRequiredViewAsType(source, R.id.iv_coor, "field 'ivCoorUpdate'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tv_timezone, "field 'tvTimezone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // spEncrypt is bound without a listener here, so any toggle handling has to be attached by the
    // activity itself.
    target.spEncrypt = Utils.findRequiredViewAsType(source, R.id.sp_encrypt, "field 'spEncrypt'", SwitchCompat.class);
    // Listener-only binding: no activity field receives this view, and only viewRlChannel keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_channel, "method 'onClick'");
    viewRlChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onClick'");
    viewRlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released, so any repeated call stops at the
    // check above.
    this.target = null;

    // After these assignments, any access by the activity to a bound field throws
    // NullPointerException.
    target.tvStatus_ = null;
    target.tvBuildVersion = null;
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvIp = null;
    target.tvMac = null;
    target.tvSoftware = null;
    target.btnUpdate = null;
    target.rlSoft = null;
    target.rlCoor = null;
    target.tvCoor = null;
    target.tvChannel = null;
    target.ivGtwUpdate = null;
    target.ivCoorUpdate = null;
    target.tvLocation = null;
    target.tvTimezone = null;
    target.btnDelete = null;
    target.rlName = null;
    target.spEncrypt = null;

    // Each click target is detached and then forgotten. Every view given a listener in the
    // constructor must appear here, or that listener keeps pointing at the activity.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewIbtnRight.setOnClickListener(null);
    viewIbtnRight = null;
    viewRlSoft.setOnClickListener(null);
    viewRlSoft = null;
    viewRlCoor.setOnClickListener(null);
    viewRlCoor = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlChannel.setOnClickListener(null);
    viewRlChannel = null;
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
  }
}
