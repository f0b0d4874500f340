/*
 * Binds a RemoteCtrl6KeyFragment to its layout. The constructor finds six required key views in
 * the source view, stores v_key1 on the fragment, and attaches debouncing click listeners that
 * forward each click to the fragment's onClick. Private fields keep each clicked view so that
 * unbind can detach its listener. unbind may run only once: it clears the fragment field and the
 * listeners, and a second call throws.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RemoteCtrl6KeyFragment_ViewBinding implements Unbinder {
  private RemoteCtrl6KeyFragment target;

  private View vKey1Click;

  private View vKey2_1Click;

  private View vKey2_2Click;

  private View vKey3_1Click;

  private View vKey3_2Click;

  private View vKey4Click;

  @UiThread
  public RemoteCtrl6KeyFragment_ViewBinding(final RemoteCtrl6KeyFragment target, View source) {
    this.target = target;

    View view;
    // If v_key1 is missing, Utils throws, and the string names the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.v_key1, "field 'vKey1' and method 'onClick'");
    target.vKey1 = view;
    vKey1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only v_key1 is stored on the fragment; the other five keys are referenced only by these
    // *Click fields.
    view = Utils.findRequiredView(source, R.id.v_key2_1, "method 'onClick'");
    vKey2_1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key2_2, "method 'onClick'");
    vKey2_2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key3_1, "method 'onClick'");
    vKey3_1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key3_2, "method 'onClick'");
    vKey3_2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key4, "method 'onClick'");
    vKey4Click = view;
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
    RemoteCtrl6KeyFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of on the already-cleared click
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vKey1 = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    vKey1Click.setOnClickListener(null);
    vKey1Click = null;
    vKey2_1Click.setOnClickListener(null);
    vKey2_1Click = null;
    vKey2_2Click.setOnClickListener(null);
    vKey2_2Click = null;
    vKey3_1Click.setOnClickListener(null);
    vKey3_1Click = null;
    vKey3_2Click.setOnClickListener(null);
    vKey3_2Click = null;
    vKey4Click.setOnClickListener(null);
    vKey4Click = null;
  }
}
