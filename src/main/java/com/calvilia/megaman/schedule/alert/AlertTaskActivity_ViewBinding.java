/*
 * Connects the views of an AlertTaskActivity layout to the activity's fields, and sends clicks on
 * eleven of those views to the activity's one onClick method. The constructor finds each view by
 * id under a root view and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field and attaches a debouncing listener. unbind undoes all of this: it nulls
 * the activity's fields, removes each listener and drops the kept views. It works only once per
 * instance, and both entry points are marked to run on the UI thread.
 */
package com.calvilia.megaman.schedule.alert;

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

/**
 * Holds the activity and the clickable views between construction and unbind. A single instance
 * serves one activity for one bind/unbind cycle.
 */
public class AlertTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private AlertTaskActivity target;

  /**
   * Each of these eleven fields keeps a clickable view only so that unbind can take its listener
   * off again.
   */
  private View ibtnLeftView;

  private View tvOpenView;

  private View tvCloseView;

  private View rlChooseDeviceView;

  private View tvRightView;

  private View rlTriggerDeviceView;

  private View rlDurationView;

  private View rlNotificationView;

  private View rlMessageView;

  /**
   * btn_add_device and img_delete have no field on the activity, so these two fields hold the only
   * references this class has to them.
   */
  private View btnAddDeviceView;

  private View imgDeleteView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * every required lookup fails.
   */
  @UiThread
  public AlertTaskActivity_ViewBinding(AlertTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in one fixed pass. If any id is missing, or has the wrong type, an IllegalStateException
   * is thrown at that point and the fields assigned before it stay set on the activity.
   */
  @UiThread
  public AlertTaskActivity_ViewBinding(final AlertTaskActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same View object goes into both the activity field
    // and the kept listener field.
    View view;
    // Found first as a plain View and cast in the next step. The description string names both the
    // field and the method, so a missing-view error says which binding failed.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    // castView throws if the view under ibtn_left is not an ImageButton.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // Every clickable view forwards to the same target.onClick, so that method must tell the views
    // apart by v.getId(). The debouncing wrapper drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are found and cast in one call, and no reference to them is kept
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    target.ivSensor = Utils.findRequiredViewAsType(source, R.id.img_sensor, "field 'ivSensor'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llActPir = Utils.findRequiredViewAsType(source, R.id.ll_action_pir, "field 'llActPir'", LinearLayout.class);
    target.llActDoor = Utils.findRequiredViewAsType(source, R.id.ll_action_door, "field 'llActDoor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stRun = Utils.findRequiredViewAsType(source, R.id.st_run, "field 'stRun'", SwitchButton.class);
    target.rlRun = Utils.findRequiredViewAsType(source, R.id.rl_run, "field 'rlRun'", RelativeLayout.class);
    target.tvDvcType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDvcType'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.imgEnter = Utils.findRequiredViewAsType(source, R.id.img_enter, "field 'imgEnter'", ImageView.class);
    // A RelativeLayout row is made clickable here. The whole row, not a child view, is what
    // triggers onClick.
    view = Utils.findRequiredView(source, R.id.rl_choose_device, "field 'rlChooseDevice' and method 'onClick'");
    target.rlChooseDevice = Utils.castView(view, R.id.rl_choose_device, "field 'rlChooseDevice'", RelativeLayout.class);
    rlChooseDeviceView = view;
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
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trigger_device, "field 'rlTriggerDevice' and method 'onClick'");
    target.rlTriggerDevice = Utils.castView(view, R.id.rl_trigger_device, "field 'rlTriggerDevice'", RelativeLayout.class);
    rlTriggerDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgTrigger = Utils.findRequiredViewAsType(source, R.id.img_trigger, "field 'imgTrigger'", ImageView.class);
    target.tvTriggerName = Utils.findRequiredViewAsType(source, R.id.tv_trigger_name, "field 'tvTriggerName'", TextView.class);
    target.llAddview = Utils.findRequiredViewAsType(source, R.id.ll_addview, "field 'llAddview'", LinearLayout.class);
    // Taken with no cast, so any view type under view_line is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTriggerselect = Utils.findRequiredViewAsType(source, R.id.tv_triggerselect, "field 'tvTriggerselect'", TextView.class);
    target.llGuideAt1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_at1, "field 'llGuideAt1'", LinearLayout.class);
    target.llGuideAt2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_at2, "field 'llGuideAt2'", LinearLayout.class);
    target.llGuideAt3 = Utils.findRequiredViewAsType(source, R.id.ll_guide_at3, "field 'llGuideAt3'", LinearLayout.class);
    target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'llDeviceList'", LinearLayout.class);
    // The view under lv_device must be the custom MyListView class, or the cast fails.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rlDuration' and method 'onClick'");
    target.rlDuration = Utils.castView(view, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
    rlDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notification, "field 'rlNotification' and method 'onClick'");
    target.rlNotification = Utils.castView(view, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    rlNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id rl_notification_message is bound to the field rlMessage. The description string uses
    // the field name, so errors will name rlMessage, not the id.
    view = Utils.findRequiredView(source, R.id.rl_notification_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_notification_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgMessage = Utils.findRequiredViewAsType(source, R.id.tv_notification_msg, "field 'tvMsgMessage'", TextView.class);
    // The six SwitchButton toggles below are only found and stored. No listener is set on them
    // here.
    target.sbDuration = Utils.findRequiredViewAsType(source, R.id.sb_duration, "field 'sbDuration'", SwitchButton.class);
    target.sbAllLight = Utils.findRequiredViewAsType(source, R.id.sb_all_light, "field 'sbAllLight'", SwitchButton.class);
    target.sbAllSiren = Utils.findRequiredViewAsType(source, R.id.sb_all_siren, "field 'sbAllSiren'", SwitchButton.class);
    target.sbAllDetector = Utils.findRequiredViewAsType(source, R.id.sb_all_detector, "field 'sbAllDetector'", SwitchButton.class);
    target.sbNofication = Utils.findRequiredViewAsType(source, R.id.sb_notification, "field 'sbNofication'", SwitchButton.class);
    target.sbAlertSound = Utils.findRequiredViewAsType(source, R.id.sb_alert_sound, "field 'sbAlertSound'", SwitchButton.class);
    // Only a click listener is bound here, with no activity field, so the description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    btnAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onClick'");
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears everything the constructor set up. A second call throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the steps below can still
    // reach the activity.
    AlertTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, including the plain View viewLine, so the
    // activity no longer points at these views.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.etRoom = null;
    target.ivSensor = null;
    target.imgInfo = null;
    target.llInfo = null;
    target.llActPir = null;
    target.llActDoor = null;
    target.tvOpen = null;
    target.tvClose = null;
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
    target.rlTriggerDevice = null;
    target.imgTrigger = null;
    target.tvTriggerName = null;
    target.llAddview = null;
    target.viewLine = null;
    target.tvSelect = null;
    target.scrollView = null;
    target.tvTriggerselect = null;
    target.llGuideAt1 = null;
    target.llGuideAt2 = null;
    target.llGuideAt3 = null;
    target.llDeviceList = null;
    target.lvDevice = null;
    target.rlDuration = null;
    target.tvDuration = null;
    target.rlNotification = null;
    target.rlMessage = null;
    target.tvMsgTitle = null;
    target.tvMsgMessage = null;
    target.sbDuration = null;
    target.sbAllLight = null;
    target.sbAllSiren = null;
    target.sbAllDetector = null;
    target.sbNofication = null;
    target.sbAlertSound = null;

    // Each anonymous listener captured target, so removing it from the view drops that last link
    // from the views back to the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    rlChooseDeviceView.setOnClickListener(null);
    rlChooseDeviceView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlTriggerDeviceView.setOnClickListener(null);
    rlTriggerDeviceView = null;
    rlDurationView.setOnClickListener(null);
    rlDurationView = null;
    rlNotificationView.setOnClickListener(null);
    rlNotificationView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
