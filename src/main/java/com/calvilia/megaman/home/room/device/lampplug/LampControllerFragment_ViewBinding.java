/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout and wires
 * the three tab views to the fragment's onClick. The constructor runs when ButterKnife.bind is
 * called with the fragment and its view; unbind reverses every step. Each lookup is required, so a
 * missing id or wrong view type fails at bind time with the quoted field name in the message.
 */
package com.calvilia.megaman.home.room.device.lampplug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.DiscoProgressControlView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.ViewPagerSlideEmpty;

public class LampControllerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  private LampControllerFragment target;

  /**
   * The three tab views are kept so unbind can remove their click listeners after the fragment's
   * fields are cleared.
   */
  private View viewColor;

  private View viewColorTemp;

  private View viewDisco;

  @UiThread
  public LampControllerFragment_ViewBinding(final LampControllerFragment fragment, View source) {
    target = fragment;

    View view;
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvName'", TextView.class);
    fragment.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", SwitchButton.class);
    fragment.sbLevel = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLevel'", SeekBar.class);
    // Each tab view is found, cast to TextView, and given a DebouncingOnClickListener that
    // forwards to fragment.onClick while suppressing repeated clicks in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    fragment.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    viewColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    fragment.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    viewColorTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disco, "field 'tvDisco' and method 'onClick'");
    fragment.tvDisco = Utils.castView(view, R.id.tv_disco, "field 'tvDisco'", TextView.class);
    viewDisco = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
    fragment.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
    fragment.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    fragment.discoPicker = Utils.findRequiredViewAsType(source, R.id.disco_picker, "field 'discoPicker'", DiscoProgressControlView.class);
    fragment.cbDisco = Utils.findRequiredViewAsType(source, R.id.cb_disco, "field 'cbDisco'", SwitchButton.class);
    fragment.llDisco = Utils.findRequiredViewAsType(source, R.id.ll_disco, "field 'llDisco'", LinearLayout.class);
    fragment.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerSlideEmpty.class);
  }

  /**
   * A second call throws IllegalStateException because target is nulled on the first. Clearing the
   * listeners stops the views from calling back into the fragment after its fields are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    LampControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbPower = null;
    target.sbLevel = null;
    target.tvColor = null;
    target.llCtrl = null;
    target.tvColorTemp = null;
    target.tvDisco = null;
    target.cpColor = null;
    target.cpTemp = null;
    target.tvRoomName = null;
    target.discoPicker = null;
    target.cbDisco = null;
    target.llDisco = null;
    target.pager = null;

    viewColor.setOnClickListener(null);
    viewColor = null;
    viewColorTemp.setOnClickListener(null);
    viewColorTemp = null;
    viewDisco.setOnClickListener(null);
    viewDisco = null;
  }
}
