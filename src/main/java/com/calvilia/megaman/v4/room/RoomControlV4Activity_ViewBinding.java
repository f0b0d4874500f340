/*
 * Binds RoomControlV4Activity's layout views to its fields and sends four clickable views to its
 * onClick, with unbind undoing the work once. The constructor looks up each id under the source
 * view, checks it against the field's type and stores it on the activity; clickable views are also
 * kept here so unbind can detach their listeners. The back and done views fill no activity field
 * and exist here only to carry a listener.
 */
package com.calvilia.megaman.v4.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ScrollableSeekBar;

import top.defaults.colorpicker.ColorPickerView;

public class RoomControlV4Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private RoomControlV4Activity target;

  private View tvColorClick;

  private View tvColorTempClick;

  private View doneClick;

  private View backClick;

  /**
   * Uses the decor view, so the activity's content must already be set before binding.
   */
  @UiThread
  public RoomControlV4Activity_ViewBinding(RoomControlV4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomControlV4Activity_ViewBinding(final RoomControlV4Activity target, View source) {
    this.target = target;

    View view;
    // wheelView is bound to the pager id and must be a RelativeLayout, or the type check throws
    // IllegalStateException.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.pager, "field 'wheelView'", RelativeLayout.class);
    target.tvLamp = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvLamp'", TextView.class);
    // Both pickers are checked against the top.defaults.colorpicker ColorPickerView class, so the
    // layout must use that class at these ids.
    target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
    target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
    target.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvName'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    // The brightness bar must be a ScrollableSeekBar, not a plain SeekBar, for the type check to
    // pass.
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbBrightness'", ScrollableSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorClick = view;
    // Every listener forwards to the same target.onClick, so the activity tells sources apart by
    // the passed view; a second click on any debounced view is ignored until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    tvColorTempClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    // Bound for clicks only: the description names just the method, and backClick and doneClick
    // are the only references to these views.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    doneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomControlV4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views; later use of them throws
    // NullPointerException.
    target.wheelView = null;
    target.tvLamp = null;
    target.cpColor = null;
    target.cpTemp = null;
    target.llCtrl = null;
    target.tvName = null;
    target.cbPower = null;
    target.sbBrightness = null;
    target.tvColor = null;
    target.tvColorTemp = null;
    target.tvTitle = null;

    // The back and done listeners can be removed only through the views kept here, since the
    // activity has no fields for them; removing them stops the views from holding the activity.
    tvColorClick.setOnClickListener(null);
    tvColorClick = null;
    tvColorTempClick.setOnClickListener(null);
    tvColorTempClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    doneClick.setOnClickListener(null);
    doneClick = null;
  }
}
