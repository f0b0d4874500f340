/*
 * Looks up the views of MotionTaskActivity's screen by resource id and stores them in the
 * activity's fields. It also attaches click listeners to a set of those views, and each listener
 * forwards the clicked view to the activity's single onClick(View) handler. The views that receive
 * listeners are also kept in this object's private fields, so that unbind can later detach exactly
 * those listeners. A binding object is built once, after the activity's layout exists, and unbind
 * may succeed only once. The first call to unbind clears the activity's fields and the listeners,
 * and any later call throws.
 */
package com.calvilia.megaman.v4.automate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

/**
 * Holds the only reference from this binding back to the activity. That reference is non-null from
 * construction until the first unbind. A null target is what marks the bindings as already
 * cleared.
 */
public class MotionTaskActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind. This makes a second unbind call fail at its guard instead of repeating
   * the cleanup.
   */
  private MotionTaskActivity target;

  /**
   * Each private View field below holds a view that was given a click listener in the constructor.
   * Some of these views also back a field on the activity, but several, such as the back button,
   * exist only here. Without these fields, unbind would have no handle for removing those
   * listeners.
   */
  private View tvDoneView;

  private View tvDeviceView;

  private View tvScenesView;

  private View rlActionView;

  private View tvOpenView;

  private View tvCloseView;

  private View rlNotificationView;

  private View rlMessageView;

  private View btnBackView;

  private View cvNextView;

  private View cvDoneView;

  private View cvPassingByView;

  private View cvAfterTimeView;

  private View cvSelectSensorView;

  private View cvSelectDayView;

  private View cvSelectNightView;

  private View rlChooseRoomView;

  private View cbDelayView;

  private View llDaytimeStartView;

  private View llDaytimeEndView;

  private View llNightTimeStartView;

  private View llNightTimeEndView;

  private View rlAfterTimeView;

  private View llLoopView;

  private View imgDeleteView;

  /**
   * Convenience form for binding directly against an activity. It searches the activity's whole
   * window instead of a caller-supplied root view.
   */
  @UiThread
  public MotionTaskActivity_ViewBinding(MotionTaskActivity target) {
    // The decor view is the top of the window's view tree. The activity's content view must
    // already be set before this runs, or the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is "required", so a layout missing any of these ids makes construction fail.
   * A layout where an id has an unexpected widget type also makes it fail, rather than leaving a
   * field null. The source view only needs to contain all the ids somewhere in its tree.
   */
  @UiThread
  public MotionTaskActivity_ViewBinding(final MotionTaskActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a click listener. It is
    // reassigned before every such lookup.
    View view;
    // The quoted text names the field or method being bound. Utils uses it only in the error
    // message when the view is not found.
    target.viewFirstStep = Utils.findRequiredView(source, R.id.view_first_step, "field 'viewFirstStep'");
    target.viewSecondStep = Utils.findRequiredView(source, R.id.view_second_step, "field 'viewSecondStep'");
    // Finds the view and casts it to TextView in one step. The field on the activity must
    // therefore accept a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast for the field, remembered
    // for unbind, and given a listener. The description mentions both the field and the method
    // because both depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvRightBtn' and method 'onClick'");
    // castView checks the type of the view already found instead of searching the tree again.
    target.tvRightBtn = Utils.castView(view, R.id.tv_done, "field 'tvRightBtn'", TextView.class);
    // Kept privately because unbind nulls target.tvRightBtn before it detaches listeners. The
    // listener must be removed through this separate reference.
    tvDoneView = view;
    // The debouncing listener ignores a click that arrives in the same frame as a click already
    // handled by any debounced listener. This stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners in this class call the same activity method. That method has to tell the
        // controls apart by the view it receives, typically by its id.
        target.onClick(v);
      }
    });
    // Bound as a field only, so no listener is attached and unbind has nothing to detach for it.
    target.editName = Utils.findRequiredViewAsType(source, R.id.et_automation_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevices' and method 'onClick'");
    target.tvDevices = Utils.castView(view, R.id.tv_device, "field 'tvDevices'", TextView.class);
    tvDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenes, "field 'tvScenes' and method 'onClick'");
    target.tvScenes = Utils.castView(view, R.id.tv_scenes, "field 'tvScenes'", TextView.class);
    tvScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A long run of field-only lookups follows. Each one fails construction if its id is missing
    // from the layout.
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_device_list, "field 'tvListName'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.imgSensor = Utils.findRequiredViewAsType(source, R.id.img_sensor_type, "field 'imgSensor'", ImageView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvDeviceType'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'imgArrow'", ImageView.class);
    // Bound as a plain View with no cast. The activity field can be any type that a View is
    // assignable to.
    target.llAction = Utils.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    // Unlike the other clickable views, this one is stored on the activity without castView. The
    // field therefore receives the uncast View.
    view = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'onClick'");
    target.rlAction = view;
    rlActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rest of the field-only bindings read the text and check-box views the screen displays
    // and edits. None of them gets a listener here.
    target.llSelect = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_choose_room, "field 'tvRoomName'", TextView.class);
    target.llDelay = Utils.findRequiredView(source, R.id.ll_delay, "field 'llDelay'");
    target.tvDelayHour = Utils.findRequiredViewAsType(source, R.id.tv_delay_hour, "field 'tvDelayHour'", TextView.class);
    target.tvDelayMin = Utils.findRequiredViewAsType(source, R.id.tv_delay_min, "field 'tvDelayMin'", TextView.class);
    target.tvDayHour = Utils.findRequiredViewAsType(source, R.id.tv_daytime_hour, "field 'tvDayHour'", TextView.class);
    target.tvDayMin = Utils.findRequiredViewAsType(source, R.id.tv_daytime_min, "field 'tvDayMin'", TextView.class);
    target.tvDayHour2 = Utils.findRequiredViewAsType(source, R.id.tv_daytime_hour_2, "field 'tvDayHour2'", TextView.class);
    target.tvDayMin2 = Utils.findRequiredViewAsType(source, R.id.tv_daytime_min_2, "field 'tvDayMin2'", TextView.class);
    target.tvNightHour = Utils.findRequiredViewAsType(source, R.id.tv_night_time_hour, "field 'tvNightHour'", TextView.class);
    target.tvNightMin = Utils.findRequiredViewAsType(source, R.id.tv_night_time_min, "field 'tvNightMin'", TextView.class);
    target.tvNightHour2 = Utils.findRequiredViewAsType(source, R.id.tv_night_time_hour_2, "field 'tvNightHour2'", TextView.class);
    target.tvNightMin2 = Utils.findRequiredViewAsType(source, R.id.tv_night_time_min_2, "field 'tvNightMin2'", TextView.class);
    target.tvSelectDay = Utils.findRequiredViewAsType(source, R.id.tv_select_day, "field 'tvSelectDay'", TextView.class);
    target.tvSelectNight = Utils.findRequiredViewAsType(source, R.id.tv_select_night, "field 'tvSelectNight'", TextView.class);
    target.tvAfterMin = Utils.findRequiredViewAsType(source, R.id.tv_after_time, "field 'tvAfterMin'", TextView.class);
    target.llMotion = Utils.findRequiredView(source, R.id.ll_motion_task, "field 'llMotion'");
    target.llMotionDet = Utils.findRequiredView(source, R.id.ll_motion_detected, "field 'llMotionDet'");
    // CheckBox fields are bound without click listeners. Any change handling for them must be set
    // up by the activity itself.
    target.cbEnabled = Utils.findRequiredViewAsType(source, R.id.cb_enabled, "field 'cbEnabled'", CheckBox.class);
    target.cbDelayEnable = Utils.findRequiredViewAsType(source, R.id.cb_switch_off_after, "field 'cbDelayEnable'", CheckBox.class);
    // Both RecyclerView lookups use the androidx RecyclerView class, so the layout must use that
    // widget for these ids.
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scenes, "field 'rvScenes'", RecyclerView.class);
    // Clickable and also exposed as a field, following the same find, cast, remember and listen
    // sequence as tv_done above.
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
    // Plain View binding. As with llAction, no type is checked beyond being a View.
    target.llAlert = Utils.findRequiredView(source, R.id.ll_alert, "field 'llAlert'");
    target.cbLoop = Utils.findRequiredViewAsType(source, R.id.cb_loop, "field 'cbLoop'", CheckBox.class);
    target.tvAlertMin = Utils.findRequiredViewAsType(source, R.id.tv_alert_min, "field 'tvAlertMin'", TextView.class);
    target.tvAlertSec = Utils.findRequiredViewAsType(source, R.id.tv_alert_sec, "field 'tvAlertSec'", TextView.class);
    // The RelativeLayout cast means the layout must declare this id on a RelativeLayout or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.rl_notification, "field 'rlNotification' and method 'onClick'");
    target.rlNotification = Utils.castView(view, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    rlNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.cbAllLight = Utils.findRequiredViewAsType(source, R.id.cb_all_lights, "field 'cbAllLight'", CheckBox.class);
    target.cbAllSirens = Utils.findRequiredViewAsType(source, R.id.cb_all_sirens, "field 'cbAllSirens'", CheckBox.class);
    // A method-only binding: the activity gets no field for this view. The private btnBackView
    // field is the sole reference kept, and it exists only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same method-only pattern as btn_back. The lookup still fails if the id is absent, because
    // the listener needs a view to attach to.
    view = Utils.findRequiredView(source, R.id.cv_next, "method 'onClick'");
    cvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_done, "method 'onClick'");
    cvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another method-only binding. Its clicks reach the same onClick handler as every other
    // control here.
    view = Utils.findRequiredView(source, R.id.cv_passing_by, "method 'onClick'");
    cvPassingByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_after_time, "method 'onClick'");
    cvAfterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_select_sensor, "method 'onClick'");
    cvSelectSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_select_day, "method 'onClick'");
    cvSelectDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_select_night, "method 'onClick'");
    cvSelectNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_room, "method 'onClick'");
    rlChooseRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is different from cb_switch_off_after, which is bound above as the cbDelayEnable
    // field. Only this one receives a click listener.
    view = Utils.findRequiredView(source, R.id.cb_delay, "method 'onClick'");
    cbDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four time-range row bindings that begin here attach listeners only. The hour and minute
    // text views inside them were bound as fields earlier.
    view = Utils.findRequiredView(source, R.id.ll_daytime_start, "method 'onClick'");
    llDaytimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daytime_end, "method 'onClick'");
    llDaytimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_night_time_start, "method 'onClick'");
    llNightTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_night_time_end, "method 'onClick'");
    llNightTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_after_time, "method 'onClick'");
    rlAfterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loop, "method 'onClick'");
    llLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener attached. After this point every one of the private View fields is non-null,
    // which unbind relies on when it calls setOnClickListener on each.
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
   * Subclasses that override this must call it, because the override annotation requires a super
   * call. Only this method releases the activity's fields and the listeners set up in the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the cleanup while the activity's fields
    // stay reachable.
    MotionTaskActivity target = this.target;
    // Guards against a second call. At that point target was already nulled, and the private View
    // fields below are null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any call made after this point, even a repeated one, is
    // rejected by the guard above.
    this.target = null;

    // After these assignments, activity code that touches any bound field gets null. Such code
    // must not run once unbind has been called.
    target.viewFirstStep = null;
    target.viewSecondStep = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.editName = null;
    target.tvDevices = null;
    target.tvScenes = null;
    target.tvListName = null;
    target.tvNext = null;
    target.imgSensor = null;
    target.tvDeviceType = null;
    target.imgArrow = null;
    target.llAction = null;
    target.tvAction = null;
    target.rlAction = null;
    target.llSelect = null;
    target.tvRoomName = null;
    target.llDelay = null;
    target.tvDelayHour = null;
    target.tvDelayMin = null;
    target.tvDayHour = null;
    target.tvDayMin = null;
    target.tvDayHour2 = null;
    target.tvDayMin2 = null;
    target.tvNightHour = null;
    target.tvNightMin = null;
    target.tvNightHour2 = null;
    target.tvNightMin2 = null;
    target.tvSelectDay = null;
    target.tvSelectNight = null;
    target.tvAfterMin = null;
    target.llMotion = null;
    target.llMotionDet = null;
    target.cbEnabled = null;
    target.cbDelayEnable = null;
    target.rvDevices = null;
    target.rvScenes = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.llAlert = null;
    target.cbLoop = null;
    target.tvAlertMin = null;
    target.tvAlertSec = null;
    target.rlNotification = null;
    target.rlMessage = null;
    target.tvMsgTitle = null;
    target.tvMsgMessage = null;
    target.cbAllLight = null;
    target.cbAllSirens = null;

    // Each anonymous listener captures the activity through the final constructor parameter.
    // Removing the listeners stops the views from keeping the activity reachable, and it means
    // clicks no longer reach onClick.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvDeviceView.setOnClickListener(null);
    tvDeviceView = null;
    tvScenesView.setOnClickListener(null);
    tvScenesView = null;
    rlActionView.setOnClickListener(null);
    rlActionView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    rlNotificationView.setOnClickListener(null);
    rlNotificationView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    cvNextView.setOnClickListener(null);
    cvNextView = null;
    cvDoneView.setOnClickListener(null);
    cvDoneView = null;
    cvPassingByView.setOnClickListener(null);
    cvPassingByView = null;
    cvAfterTimeView.setOnClickListener(null);
    cvAfterTimeView = null;
    cvSelectSensorView.setOnClickListener(null);
    cvSelectSensorView = null;
    cvSelectDayView.setOnClickListener(null);
    cvSelectDayView = null;
    cvSelectNightView.setOnClickListener(null);
    cvSelectNightView = null;
    rlChooseRoomView.setOnClickListener(null);
    rlChooseRoomView = null;
    cbDelayView.setOnClickListener(null);
    cbDelayView = null;
    llDaytimeStartView.setOnClickListener(null);
    llDaytimeStartView = null;
    llDaytimeEndView.setOnClickListener(null);
    llDaytimeEndView = null;
    llNightTimeStartView.setOnClickListener(null);
    llNightTimeStartView = null;
    llNightTimeEndView.setOnClickListener(null);
    llNightTimeEndView = null;
    rlAfterTimeView.setOnClickListener(null);
    rlAfterTimeView = null;
    llLoopView.setOnClickListener(null);
    llLoopView = null;
    // This is the last of the twenty-five listener views. Every view that received a listener in
    // the constructor has now had it removed and its reference dropped.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
