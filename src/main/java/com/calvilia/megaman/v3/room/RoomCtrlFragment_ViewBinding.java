/*
 * Copies views from an inflated layout into RoomCtrlFragment's fields, following ButterKnife's
 * binding pattern. It routes clicks on the color and color-temperature labels to the fragment's
 * onClick through debouncing listeners. The constructor runs on the UI thread once the layout
 * exists. Each required lookup throws if an id is missing or has the wrong type. unbind reverses
 * the work by nulling the fields and removing both listeners, and it may be called only once.
 */
package com.calvilia.megaman.v3.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.ScrollableSeekBar;
import com.calvilia.megaman.widget.ViewPagerSlideEmpty;

public class RoomCtrlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, so it also serves as the guard that allows only one unbind.
   */
  private RoomCtrlFragment target;

  /**
   * Kept so that unbind can detach the listener from exactly this view.
   */
  private View viewColorClick;

  private View viewColorTempClick;

  @UiThread
  public RoomCtrlFragment_ViewBinding(final RoomCtrlFragment fragment, View source) {
    this.target = fragment;

    fragment.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerSlideEmpty.class);
    fragment.tvLamp = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvLamp'", TextView.class);
    fragment.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
    fragment.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
    fragment.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvName'", TextView.class);
    fragment.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    fragment.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbBrightness'", ScrollableSeekBar.class);
    View view;
    // One lookup serves both the tvColor field and the click wiring, so the same view instance
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    fragment.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    viewColorClick = view;
    // The debouncing listener ignores further clicks that arrive before its reset runs on the main
    // thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    fragment.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    viewColorTempClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCtrlFragment target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any re-entry hits the guard above.
    this.target = null;

    target.pager = null;
    target.tvLamp = null;
    target.cpColor = null;
    target.cpTemp = null;
    target.llCtrl = null;
    target.tvName = null;
    target.cbPower = null;
    target.sbBrightness = null;
    target.tvColor = null;
    target.tvColorTemp = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it reachable.
    viewColorClick.setOnClickListener(null);
    viewColorClick = null;
    viewColorTempClick.setOnClickListener(null);
    viewColorTempClick = null;
  }
}
