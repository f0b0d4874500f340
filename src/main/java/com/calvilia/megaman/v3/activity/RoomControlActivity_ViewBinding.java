/*
 * Binds RoomControlActivity's views: the constructor copies ten required views from the root into
 * the activity's fields and attaches debounced click listeners to the two tab labels and the
 * cancel icon, all forwarding to the activity's onClick. The three clickable views are also held
 * here, so unbind, allowed only once, can detach the listeners after nulling the activity's
 * fields.
 */
package com.calvilia.megaman.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPicker;
import com.calvilia.megaman.widget.SwitchButton;

public class RoomControlActivity_ViewBinding implements Unbinder {
  private RoomControlActivity target;

  private View tvColorClickView;

  private View tvColorTempClickView;

  private View ivCancelClickView;

  @UiThread
  public RoomControlActivity_ViewBinding(RoomControlActivity target) {
    // The window's decor view serves as the lookup root, so the activity's content view must be
    // set before this runs, as RoomControlActivity does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomControlActivity_ViewBinding(final RoomControlActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change surfaces at bind time rather than as a later null field.
    target.tempPicker = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'tempPicker'", ColorPicker.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'colorPicker'", ColorPicker.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", SwitchButton.class);
    target.sbLevel = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLevel'", SeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorClickView = view;
    // All three listeners funnel into the same onClick, which picks the action by clickedView's
    // id; debouncing drops clicks that arrive before the main thread re-enables listening after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    tvColorTempClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected_color, "field 'ivSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rLRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rLRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomControlActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tempPicker = null;
    target.colorPicker = null;
    target.tvRoomName = null;
    target.cbPower = null;
    target.sbLevel = null;
    target.tvColor = null;
    target.tvColorTemp = null;
    target.ivSelected = null;
    target.ivCancel = null;
    target.rLRoot = null;

    // Detaching the listeners matters because each anonymous listener captures the activity.
    tvColorClickView.setOnClickListener(null);
    tvColorClickView = null;
    tvColorTempClickView.setOnClickListener(null);
    tvColorTempClickView = null;
    ivCancelClickView.setOnClickListener(null);
    ivCancelClickView = null;
  }
}
