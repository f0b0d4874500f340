/*
 * Wires the seven device-type rows of RoomDeviceFragment's layout to that fragment. The
 * constructor looks up each row by id, stores it in the matching fragment field, and sends its
 * clicks through a debouncing listener to the fragment's single onClick, which has to tell rows
 * apart by the clicked view. unbind reverses this: it clears the fragment fields and detaches each
 * click listener. A binding can be unbound only once, and the constructor expects the UI thread
 * and a source view that contains every row.
 */
package com.calvilia.megaman.v3.room;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs and null afterwards; that null is how a second unbind is detected.
   */
  private RoomDeviceFragment target;

  /**
   * Each viewType field keeps its bound row so unbind can still remove the row's listener after
   * the fragment field has been cleared.
   */
  private View viewTypeLight;

  private View viewTypeSensor;

  private View viewTypeSmart;

  private View viewTypeLightingRemote;

  private View viewTypeDoorlock;

  private View viewTypeSiren;

  private View viewTypeCentralite;

  @UiThread
  public RoomDeviceFragment_ViewBinding(final RoomDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error, so a missing row fails at bind time rather than at first
    // click.
    view = Utils.findRequiredView(source, R.id.rl_type_light, "field 'rlLight' and method 'onClick'");
    target.rlLight = Utils.castView(view, R.id.rl_type_light, "field 'rlLight'", RelativeLayout.class);
    viewTypeLight = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables it,
    // so rapid taps on any row reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_sensor, "field 'rlSensor' and method 'onClick'");
    target.rlSensor = Utils.castView(view, R.id.rl_type_sensor, "field 'rlSensor'", RelativeLayout.class);
    viewTypeSensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id rl_type_smart maps to field rlSocket, and rl_type_lightingremote maps to rlCtrl
    // below, so match rows by id rather than by name when changing the layout.
    view = Utils.findRequiredView(source, R.id.rl_type_smart, "field 'rlSocket' and method 'onClick'");
    target.rlSocket = Utils.castView(view, R.id.rl_type_smart, "field 'rlSocket'", RelativeLayout.class);
    viewTypeSmart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_lightingremote, "field 'rlCtrl' and method 'onClick'");
    target.rlCtrl = Utils.castView(view, R.id.rl_type_lightingremote, "field 'rlCtrl'", RelativeLayout.class);
    viewTypeLightingRemote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_doorlock, "field 'rlTypeDoorlock' and method 'onClick'");
    target.rlTypeDoorlock = Utils.castView(view, R.id.rl_type_doorlock, "field 'rlTypeDoorlock'", RelativeLayout.class);
    viewTypeDoorlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_siren, "field 'rlTypeSiren' and method 'onClick'");
    target.rlTypeSiren = Utils.castView(view, R.id.rl_type_siren, "field 'rlTypeSiren'", RelativeLayout.class);
    viewTypeSiren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_centralite, "field 'rlTypeCentralite' and method 'onClick'");
    target.rlTypeCentralite = Utils.castView(view, R.id.rl_type_centralite, "field 'rlTypeCentralite'", RelativeLayout.class);
    viewTypeCentralite = view;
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
    // Reads target into a local before nulling the field, so the fragment's fields can still be
    // cleared below.
    RoomDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLight = null;
    target.rlSensor = null;
    target.rlSocket = null;
    target.rlCtrl = null;
    target.rlTypeDoorlock = null;
    target.rlTypeSiren = null;
    target.rlTypeCentralite = null;

    // Listeners are removed through the kept views, not the fragment fields that were just nulled,
    // which also drops each listener's reference to the fragment.
    viewTypeLight.setOnClickListener(null);
    viewTypeLight = null;
    viewTypeSensor.setOnClickListener(null);
    viewTypeSensor = null;
    viewTypeSmart.setOnClickListener(null);
    viewTypeSmart = null;
    viewTypeLightingRemote.setOnClickListener(null);
    viewTypeLightingRemote = null;
    viewTypeDoorlock.setOnClickListener(null);
    viewTypeDoorlock = null;
    viewTypeSiren.setOnClickListener(null);
    viewTypeSiren = null;
    viewTypeCentralite.setOnClickListener(null);
    viewTypeCentralite = null;
  }
}
