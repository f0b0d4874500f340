/*
 * Wires the add-linkage screen's views into an AddLinkageActivity through ButterKnife and clears
 * that wiring again. The constructor looks up each view by resource id under a root view, casts it
 * to the field's declared type and stores it on the activity; nine of those views also get a click
 * listener that forwards to the activity's single onClick(View). The constructor must run after
 * the activity's layout is in place, and unbind must run at most once, after which the activity's
 * view fields are null again.
 */
package com.calvilia.megaman.schedule.addlinkage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.aigestudio.wheelpicker.WheelPicker;

public class AddLinkageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared by unbind, which also uses it to
   * detect a second unbind.
   */
  private AddLinkageActivity target;

  /**
   * Views that received a click listener, kept only so unbind can detach those listeners;
   * btn_add_device is held here even though the activity has no field for it.
   */
  private View ibtnLeftClickTarget;
  private View tvOpenClickTarget;
  private View tvCloseClickTarget;
  private View rlChooseDeviceClickTarget;
  private View tvRightClickTarget;
  private View tvScenePatterClickTarget;
  private View tvDevicePatterClickTarget;
  private View rlTriggerDeviceClickTarget;
  private View btnAddDeviceClickTarget;

  /**
   * Binds against the window's decor view, so every id below must already be in the activity's
   * content view when this runs, otherwise the lookups throw.
   */
  @UiThread
  public AddLinkageActivity_ViewBinding(AddLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLinkageActivity_ViewBinding(final AddLinkageActivity target, View source) {
    this.target = target;

    View view;
    // Views that carry a click binding are first fetched as plain Views so the same reference can
    // be cast into the activity field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickTarget = view;
    // DebouncingOnClickListener lets a click through and then ignores further clicks on any
    // debounced view until the main thread has handled it, so double taps do not run onClick
    // twice. The activity must branch on v.getId(), because every bound view calls the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click binding are looked up and cast in one call and are only stored on the
    // activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    target.ivSensor = Utils.findRequiredViewAsType(source, R.id.img_sensor, "field 'ivSensor'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llActPir = Utils.findRequiredViewAsType(source, R.id.ll_action_pir, "field 'llActPir'", LinearLayout.class);
    target.llActDoor = Utils.findRequiredViewAsType(source, R.id.ll_action_door, "field 'llActDoor'", LinearLayout.class);
    target.llTimePicker = Utils.findRequiredViewAsType(source, R.id.ll_time_picker, "field 'llTimePicker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hour_wheel, "field 'hourPicker'", WheelPicker.class);
    target.minPicker = Utils.findRequiredViewAsType(source, R.id.mins_wheel, "field 'minPicker'", WheelPicker.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_choose_time, "field 'rlTime'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.stRun = Utils.findRequiredViewAsType(source, R.id.st_run, "field 'stRun'", SwitchButton.class);
    target.rlRun = Utils.findRequiredViewAsType(source, R.id.rl_run, "field 'rlRun'", RelativeLayout.class);
    target.tvDvcType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDvcType'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.imgEnter = Utils.findRequiredViewAsType(source, R.id.img_enter, "field 'imgEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_device, "field 'rlChooseDevice' and method 'onClick'");
    target.rlChooseDevice = Utils.castView(view, R.id.rl_choose_device, "field 'rlChooseDevice'", RelativeLayout.class);
    rlChooseDeviceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlChooseAction = Utils.findRequiredViewAsType(source, R.id.rl_choose_action, "field 'rlChooseAction'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvOpenDoor = Utils.findRequiredViewAsType(source, R.id.tv_open_door, "field 'tvOpenDoor'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.lv_tsk_scn = Utils.findRequiredViewAsType(source, R.id.lv_tsk_scn, "field 'lv_tsk_scn'", ListView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_patter, "field 'tvScenePatter' and method 'onClick'");
    target.tvScenePatter = Utils.castView(view, R.id.tv_scene_patter, "field 'tvScenePatter'", TextView.class);
    tvScenePatterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_patter, "field 'tvDevicePatter' and method 'onClick'");
    target.tvDevicePatter = Utils.castView(view, R.id.tv_device_patter, "field 'tvDevicePatter'", TextView.class);
    tvDevicePatterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trigger_device, "field 'rlTriggerDevice' and method 'onClick'");
    target.rlTriggerDevice = Utils.castView(view, R.id.rl_trigger_device, "field 'rlTriggerDevice'", RelativeLayout.class);
    rlTriggerDeviceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgTrigger = Utils.findRequiredViewAsType(source, R.id.img_trigger, "field 'imgTrigger'", ImageView.class);
    target.tvTriggerName = Utils.findRequiredViewAsType(source, R.id.tv_trigger_name, "field 'tvTriggerName'", TextView.class);
    target.llAddview = Utils.findRequiredViewAsType(source, R.id.ll_addview, "field 'llAddview'", LinearLayout.class);
    // viewLine is bound as a plain View, so no cast is done and any view type with this id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTriggerselect = Utils.findRequiredViewAsType(source, R.id.tv_triggerselect, "field 'tvTriggerselect'", TextView.class);
    target.rlPattern = Utils.findRequiredViewAsType(source, R.id.rl_pattern, "field 'rlPattern'", RelativeLayout.class);
    target.llGuideAt1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_at1, "field 'llGuideAt1'", LinearLayout.class);
    target.llGuideAt2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_at2, "field 'llGuideAt2'", LinearLayout.class);
    target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'llDeviceList'", LinearLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", MyListView.class);
    // Only a click handler is bound here: the activity gets no field for btn_add_device, and the
    // view is reachable afterwards only through btnAddDeviceClickTarget.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    btnAddDeviceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, because it alone clears the activity's
   * fields and the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddLinkageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field clearing so this binding no longer points at the activity, even
    // though the views below are still reachable through the local variable.
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbind; any activity
    // code that touches these fields afterwards gets a NullPointerException.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.etRoom = null;
    target.ivSensor = null;
    target.imgInfo = null;
    target.llInfo = null;
    target.llActPir = null;
    target.llActDoor = null;
    target.llTimePicker = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.hourPicker = null;
    target.minPicker = null;
    target.rlTime = null;
    target.tvTime = null;
    target.stRun = null;
    target.rlRun = null;
    target.tvDvcType = null;
    target.tvDevice = null;
    target.imgEnter = null;
    target.rlChooseDevice = null;
    target.rlChooseAction = null;
    target.ll = null;
    target.tvOpenDoor = null;
    target.tvValue = null;
    target.lv_tsk_scn = null;
    target.rlMainProgress = null;
    target.tvRight = null;
    target.tvScenePatter = null;
    target.tvDevicePatter = null;
    target.rlTriggerDevice = null;
    target.imgTrigger = null;
    target.tvTriggerName = null;
    target.llAddview = null;
    target.viewLine = null;
    target.tvSelect = null;
    target.scrollView = null;
    target.tvTriggerselect = null;
    target.rlPattern = null;
    target.llGuideAt1 = null;
    target.llGuideAt2 = null;
    target.llDeviceList = null;
    target.lvDevice = null;

    // The anonymous listeners capture the activity, so each is removed from its view before the
    // reference is dropped; this stops a view that outlives the activity from keeping it alive or
    // calling onClick on it.
    ibtnLeftClickTarget.setOnClickListener(null);
    ibtnLeftClickTarget = null;
    tvOpenClickTarget.setOnClickListener(null);
    tvOpenClickTarget = null;
    tvCloseClickTarget.setOnClickListener(null);
    tvCloseClickTarget = null;
    rlChooseDeviceClickTarget.setOnClickListener(null);
    rlChooseDeviceClickTarget = null;
    tvRightClickTarget.setOnClickListener(null);
    tvRightClickTarget = null;
    tvScenePatterClickTarget.setOnClickListener(null);
    tvScenePatterClickTarget = null;
    tvDevicePatterClickTarget.setOnClickListener(null);
    tvDevicePatterClickTarget = null;
    rlTriggerDeviceClickTarget.setOnClickListener(null);
    rlTriggerDeviceClickTarget = null;
    btnAddDeviceClickTarget.setOnClickListener(null);
    btnAddDeviceClickTarget = null;
  }
}
