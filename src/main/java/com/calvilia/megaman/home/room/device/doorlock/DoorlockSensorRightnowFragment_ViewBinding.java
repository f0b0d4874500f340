/*
 * Fills the fragment's view fields from the inflated layout and routes clicks on the auto-lock
 * switch and the two account rows to onViewClicked. Each click target is kept so unbind can undo
 * the wiring. unbind nulls the fragment's fields, detaches the listeners, and drops every
 * reference, so the views no longer hold the fragment.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DoorlockSensorRightnowFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes the null value the already-unbound marker.
   */
  private DoorlockSensorRightnowFragment target;

  /**
   * Only views that got a click listener are kept, because unbind must detach exactly those.
   */
  private View cbLockAutoView;
  private View rlMasteraccountView;
  private View rlAccountsView;

  @UiThread
  public DoorlockSensorRightnowFragment_ViewBinding(
      final DoorlockSensorRightnowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // and the message names the field.
    target.imgDoorlock = Utils.findRequiredViewAsType(source, R.id.img_doorlock, "field 'imgDoorlock'", ImageView.class);
    target.tvDoorlockStatus = Utils.findRequiredViewAsType(source, R.id.tv_doorlock_status, "field 'tvDoorlockStatus'", TextView.class);
    target.sbDoorlockClick = Utils.findRequiredViewAsType(source, R.id.sb_doorlock_click, "field 'sbDoorlockClick'", CheckBox.class);
    target.imgOpenBottom = Utils.findRequiredViewAsType(source, R.id.img_open_bottom, "field 'imgOpenBottom'", ImageView.class);
    target.cbLockNoti = Utils.findRequiredViewAsType(source, R.id.cb_lock_noti, "field 'cbLockNoti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cb_lock_auto, "field 'cbLockAuto' and method 'onViewClicked'");
    target.cbLockAuto = Utils.castView(view, R.id.cb_lock_auto, "field 'cbLockAuto'", CheckBox.class);
    cbLockAutoView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbLockSound = Utils.findRequiredViewAsType(source, R.id.cb_lock_sound, "field 'cbLockSound'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_masteraccount, "method 'onViewClicked'");
    rlMasteraccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accounts, "method 'onViewClicked'");
    rlAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorlockSensorRightnowFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDoorlock = null;
    target.tvDoorlockStatus = null;
    target.sbDoorlockClick = null;
    target.imgOpenBottom = null;
    target.cbLockNoti = null;
    target.cbLockAuto = null;
    target.cbLockSound = null;

    cbLockAutoView.setOnClickListener(null);
    cbLockAutoView = null;
    rlMasteraccountView.setOnClickListener(null);
    rlMasteraccountView = null;
    rlAccountsView.setOnClickListener(null);
    rlAccountsView = null;
  }
}
