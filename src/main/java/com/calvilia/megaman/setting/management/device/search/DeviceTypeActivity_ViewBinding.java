/*
 * Binds DeviceTypeActivity's toolbar, progress overlay, container and nine category rows into its
 * fields. It also sends taps on the rows to the activity's onClick. Each row is looked up once and
 * serves both as a field value and as a click source. unbind clears the fields and detaches the
 * listeners, and may run only once.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DeviceTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null marks bindings that are already cleared.
   */
  private DeviceTypeActivity target;

  /**
   * Saved references to the row views let unbind detach listeners even after the activity's fields
   * are nulled.
   */
  private View viewRlTypeSensor;

  private View viewRlTypeLight;

  private View viewRlTypeSmart;

  private View viewRlTypeLightingremote;

  private View viewRlTypeCentralite;

  private View viewRlTypeDoorlock;

  private View viewRlTypeSiren;

  private View viewRlTypeBlinds;

  private View viewRlTypeOther;

  @UiThread
  public DeviceTypeActivity_ViewBinding(DeviceTypeActivity target) {
    // Looks views up from the decor view, so setContentView must run first, as it does in
    // DeviceTypeActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTypeActivity_ViewBinding(final DeviceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // The description names both the field and the method, so an error for a missing id covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.rl_type_sensor, "field 'rlTypeSensor' and method 'onClick'");
    // castView throws if the view under this id is not a RelativeLayout.
    target.rlTypeSensor = Utils.castView(view, R.id.rl_type_sensor, "field 'rlTypeSensor'", RelativeLayout.class);
    viewRlTypeSensor = view;
    // Debouncing drops a rapid second tap, so one quick double tap starts only one search
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row calls the same onClick, which switches on v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_light, "field 'rlTypeLight' and method 'onClick'");
    target.rlTypeLight = Utils.castView(view, R.id.rl_type_light, "field 'rlTypeLight'", RelativeLayout.class);
    viewRlTypeLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_smart, "field 'rlTypeSmart' and method 'onClick'");
    target.rlTypeSmart = Utils.castView(view, R.id.rl_type_smart, "field 'rlTypeSmart'", RelativeLayout.class);
    viewRlTypeSmart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_lightingremote, "field 'rlTypeLightingremote' and method 'onClick'");
    target.rlTypeLightingremote = Utils.castView(view, R.id.rl_type_lightingremote, "field 'rlTypeLightingremote'", RelativeLayout.class);
    viewRlTypeLightingremote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_centralite, "field 'rlTypeCentralite' and method 'onClick'");
    target.rlTypeCentralite = Utils.castView(view, R.id.rl_type_centralite, "field 'rlTypeCentralite'", RelativeLayout.class);
    viewRlTypeCentralite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_doorlock, "field 'rlTypeDoorlock' and method 'onClick'");
    target.rlTypeDoorlock = Utils.castView(view, R.id.rl_type_doorlock, "field 'rlTypeDoorlock'", RelativeLayout.class);
    viewRlTypeDoorlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_siren, "field 'rlTypeSiren' and method 'onClick'");
    target.rlTypeSiren = Utils.castView(view, R.id.rl_type_siren, "field 'rlTypeSiren'", RelativeLayout.class);
    viewRlTypeSiren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_blinds, "field 'rlTypeBlinds' and method 'onClick'");
    target.rlTypeBlinds = Utils.castView(view, R.id.rl_type_blinds, "field 'rlTypeBlinds'", RelativeLayout.class);
    viewRlTypeBlinds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_other, "field 'rlTypeOther' and method 'onClick'");
    target.rlTypeOther = Utils.castView(view, R.id.rl_type_other, "field 'rlTypeOther'", RelativeLayout.class);
    viewRlTypeOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar back button is bound only as a field, with no listener, so the lambda set in
    // initView is the only handler on it.
    target.ibtnLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    target.llDevicetype = Utils.findRequiredViewAsType(source, R.id.ll_devicetype, "field 'llDevicetype'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeActivity target = this.target;
    // A second call throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; the saved view references below stay valid until their
    // listeners are removed.
    target.rlMainProgress = null;
    target.rlTypeSensor = null;
    target.rlTypeLight = null;
    target.rlTypeSmart = null;
    target.rlTypeLightingremote = null;
    target.rlTypeCentralite = null;
    target.rlTypeDoorlock = null;
    target.rlTypeSiren = null;
    target.rlTypeBlinds = null;
    target.rlTypeOther = null;
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.iBtnRight = null;
    target.llDevicetype = null;

    // Clearing each listener removes the anonymous class holding the activity, then the reference
    // itself is dropped.
    viewRlTypeSensor.setOnClickListener(null);
    viewRlTypeSensor = null;
    viewRlTypeLight.setOnClickListener(null);
    viewRlTypeLight = null;
    viewRlTypeSmart.setOnClickListener(null);
    viewRlTypeSmart = null;
    viewRlTypeLightingremote.setOnClickListener(null);
    viewRlTypeLightingremote = null;
    viewRlTypeCentralite.setOnClickListener(null);
    viewRlTypeCentralite = null;
    viewRlTypeDoorlock.setOnClickListener(null);
    viewRlTypeDoorlock = null;
    viewRlTypeSiren.setOnClickListener(null);
    viewRlTypeSiren = null;
    viewRlTypeBlinds.setOnClickListener(null);
    viewRlTypeBlinds = null;
    viewRlTypeOther.setOnClickListener(null);
    viewRlTypeOther = null;
  }
}
