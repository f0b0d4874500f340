/*
 * Binds RoomDetailV4Activity's title bar, two RecyclerViews, light-control widgets and counter
 * texts to its fields, and sends eight clickable views to its single onClick. Each lookup is
 * limited to the source view and throws IllegalStateException if an id is missing or the view has
 * the wrong type, leaving fields already assigned in place. Clickable views are stored in this
 * object's own fields so unbind can detach their listeners after nulling the activity's fields.
 * The three menu views are bound for clicks only. unbind works once and throws on a second call.
 */
package com.calvilia.megaman.v4.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomDetailV4Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null marks the bindings as gone.
   */
  private RoomDetailV4Activity target;

  /**
   * Each field ending in Click keeps its clicked view for unbind; the three menu ones are the only
   * references to those views.
   */
  private View backClick;

  private View cbLightControlClick;

  private View cvRgbClick;

  private View cvTempClick;

  private View cvDimmingClick;

  private View menuEditClick;

  private View menuNotificationClick;

  private View menuAddClick;

  /**
   * Searches the activity's decor view, so the content layout must already be set.
   */
  @UiThread
  public RoomDetailV4Activity_ViewBinding(RoomDetailV4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailV4Activity_ViewBinding(final RoomDetailV4Activity target, View source) {
    this.target = target;

    View view;
    // Field names differ from ids here: the room name goes into tv_title_v4 and tvLeft into
    // tv_top_home.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvRoomName'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_home, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    // cbPower is the CheckBox at cb_light_control; it is both type-checked and given a click
    // listener, so a tap toggles the box and also reaches onClick.
    view = Utils.findRequiredView(source, R.id.cb_light_control, "field 'cbPower' and method 'onClick'");
    target.cbPower = Utils.castView(view, R.id.cb_light_control, "field 'cbPower'", CheckBox.class);
    cbLightControlClick = view;
    // A quick second click on this or any other debounced view is dropped until the main thread
    // re-enables clicks, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vLightControl = Utils.findRequiredView(source, R.id.ll_light_control, "field 'vLightControl'");
    view = Utils.findRequiredView(source, R.id.cv_rgb, "field 'cvRgb' and method 'onClick'");
    // cvRgb, cvTemp and cvDimming are stored as plain Views without a cast, so any view type at
    // those ids is accepted.
    target.cvRgb = view;
    cvRgbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_temp, "field 'cvTemp' and method 'onClick'");
    target.cvTemp = view;
    cvTempClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_dimming, "field 'cvDimming' and method 'onClick'");
    target.cvDimming = view;
    cvDimmingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three counter texts are only bound here; nothing in this class writes to them.
    target.tvColorNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvColorNum'", TextView.class);
    target.tvTempNum = Utils.findRequiredViewAsType(source, R.id.tv_temp_num, "field 'tvTempNum'", TextView.class);
    target.tvDimmingNum = Utils.findRequiredViewAsType(source, R.id.tv_dimming_num, "field 'tvDimmingNum'", TextView.class);
    // The menu views fill no activity field; the description names only the method, and the view
    // is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.menu_edit, "method 'onClick'");
    menuEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_notification, "method 'onClick'");
    menuNotificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_add, "method 'onClick'");
    menuAddClick = view;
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
    RoomDetailV4Activity target = this.target;
    // A null target means unbind already ran; a second call throws instead of touching views that
    // are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the thirteen view fields lets the activity release its views; later use of them
    // throws NullPointerException.
    target.tvRoomName = null;
    target.tvLeft = null;
    target.btnBack = null;
    target.rvScene = null;
    target.rvDevice = null;
    target.cbPower = null;
    target.vLightControl = null;
    target.cvRgb = null;
    target.cvTemp = null;
    target.cvDimming = null;
    target.tvColorNum = null;
    target.tvTempNum = null;
    target.tvDimmingNum = null;

    // All eight listeners hold the activity, so each is removed through the view kept here,
    // because the activity's own fields were nulled above.
    backClick.setOnClickListener(null);
    backClick = null;
    cbLightControlClick.setOnClickListener(null);
    cbLightControlClick = null;
    cvRgbClick.setOnClickListener(null);
    cvRgbClick = null;
    cvTempClick.setOnClickListener(null);
    cvTempClick = null;
    cvDimmingClick.setOnClickListener(null);
    cvDimmingClick = null;
    menuEditClick.setOnClickListener(null);
    menuEditClick = null;
    menuNotificationClick.setOnClickListener(null);
    menuNotificationClick = null;
    menuAddClick.setOnClickListener(null);
    menuAddClick = null;
  }
}
