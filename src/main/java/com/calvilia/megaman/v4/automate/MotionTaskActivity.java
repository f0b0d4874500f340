/*
 * Builds or edits one sensor-triggered automation task in two steps: the first step picks a
 * sensor, a trigger kind, a name and the timing for that kind, and the second step picks the
 * scenes and devices to run. switchMotion keeps one trigger flag set at a time. Verify, getTime
 * and createTask read that flag and the on-screen fields, then send the matching add or alter
 * command through SerialHandler. Replies arrive as broadcasts at MotionTaskReceiver, which posts
 * numbered messages to MyHandler. handleMsg then closes the loading dialog, may create or edit a
 * push notification over HTTP, and finishes the screen. When a task extra is given, initData first
 * loads that task's sensor, type, times and actions back into the form.
 */
package com.calvilia.megaman.v4.automate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.ConditionCreatenotification;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
import com.calvilia.megaman.schedule.selectlist.SelectRoomsActivity;
import com.calvilia.megaman.security.setting.MotionSensorSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionPlugActivity;
import com.calvilia.megaman.security.setting.SceurityConditionSirenActivity;
import com.calvilia.megaman.security.setting.SecurityActionSelectActivity;
import com.calvilia.megaman.security.setting.SelectSendNotificationActivity;
import com.calvilia.megaman.security.setting.ThermostatTempAndBatteryActivity;
import com.calvilia.megaman.security.setting.ThermostatThenActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.megaman.v4.adapter.AutomationDeviceV4Adapter;
import com.calvilia.megaman.v4.adapter.AutomationSceneAdapter;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.SerializationUtils;

public class MotionTaskActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MotionTaskActivity.class.getSimpleName();
    /**
     * Trigger kinds passed to switchMotion. Each one sets exactly one of the is* flags below and
     * chooses which option rows are shown.
     */
    public static final int TASK_TYPE_PASSED_BY = 1;
    public static final int TASK_TYPE_DELAY = 2;
    public static final int TASK_TYPE_MOTION_SWITCH = 3;
    public static final int TASK_TYPE_SMOKE_DETECTOR = 4;
    public static final int TASK_TYPE_ALERT_TASK = 5;
    private static final int TASK_TYPE_CONTACT = 6;
    public static final int SELECT_MOTION_SENSOR = 99;
    /**
     * SELECT_DAY and SELECT_NIGHT are the request codes that onActivityResult matches for the day
     * and night action pickers. The sensor picker and the room picker are started with the literal
     * codes 1 and 4 instead.
     */
    public static final int SELECT_DAY = 101;
    public static final int SELECT_NIGHT = 102;

    @BindView(R.id.tv_title_v4)
    TextView tvTitle;

    @BindView(R.id.tv_done)
    TextView tvRightBtn;

    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * The two step containers. goFirstStep and goSecondStep swap their visibility, and isFirstStep
     * records which one is shown.
     */
    @BindView(R.id.view_first_step)
    View viewFirstStep;

    @BindView(R.id.view_second_step)
    View viewSecondStep;

    @BindView(R.id.rv_scenes)
    RecyclerView rvScenes;

    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;

    /**
     * Option rows toggled by switchMotion and initSensorUI: llMotion holds the day/night settings,
     * llDelay the delay time, llAlert the alert settings, and llAction the action row itself.
     */
    @BindView(R.id.ll_motion_task)
    View llMotion;

    @BindView(R.id.ll_action)
    View llAction;

    @BindView(R.id.ll_delay)
    View llDelay;

    @BindView(R.id.ll_motion_detected)
    View llMotionDet;

    @BindView(R.id.ll_alert)
    View llAlert;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.et_automation_name)
    EditText editName;

    @BindView(R.id.tv_scenes)
    TextView tvScenes;

    @BindView(R.id.tv_device)
    TextView tvDevices;

    @BindView(R.id.tv_device_list)
    TextView tvListName;

    @BindView(R.id.tv_choose_room)
    TextView tvRoomName;

    @BindView(R.id.rl_notification)
    RelativeLayout rlNotification;

    @BindView(R.id.rl_notification_message)
    RelativeLayout rlMessage;

    /**
     * imgArrow gets a new image from initSensorUI once a sensor is chosen, next to the sensor icon
     * and the sensor name in tvDeviceType.
     */
    @BindView(R.id.iv_right_arrow)
    ImageView imgArrow;
    @BindView(R.id.img_sensor_type)
    ImageView imgSensor;
    @BindView(R.id.ll_select)
    View llSelect;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rl_action)
    View rlAction;
    /**
     * Shows afterDelayMin as "<n> min". It is written only by the confirm button of
     * showAfterDialog and by initMotionSwitch.
     */
    @BindView(R.id.tv_after_time)
    TextView tvAfterMin;

    @BindView(R.id.tv_delay_hour)
    TextView tvDelayHour;

    @BindView(R.id.tv_delay_min)
    TextView tvDelayMin;

    @BindView(R.id.tv_daytime_hour)
    TextView tvDayHour;

    @BindView(R.id.tv_daytime_min)
    TextView tvDayMin;

    @BindView(R.id.tv_daytime_hour_2)
    TextView tvDayHour2;

    @BindView(R.id.tv_daytime_min_2)
    TextView tvDayMin2;

    @BindView(R.id.tv_night_time_hour)
    TextView tvNightHour;

    @BindView(R.id.tv_night_time_min)
    TextView tvNightMin;

    @BindView(R.id.tv_night_time_hour_2)
    TextView tvNightHour2;

    @BindView(R.id.tv_night_time_min_2)
    TextView tvNightMin2;

    /**
     * getTime reads tvAlertMin into flash_hour and tvAlertSec into flash_min, and sends flash_hour
     * * 60 + flash_min. For example, "02" and "30" give 150.
     */
    @BindView(R.id.tv_alert_min)
    TextView tvAlertMin;

    @BindView(R.id.tv_alert_sec)
    TextView tvAlertSec;

    /**
     * Each checkbox copies its state into a field through the listeners set in initListen.
     * createTask reads those fields, never the boxes.
     */
    @BindView(R.id.cb_enabled)
    CheckBox cbEnabled;

    @BindView(R.id.cb_switch_off_after)
    CheckBox cbDelayEnable;

    @BindView(R.id.cb_loop)
    CheckBox cbLoop;

    @BindView(R.id.cb_all_lights)
    CheckBox cbAllLight;

    @BindView(R.id.cb_all_sirens)
    CheckBox cbAllSirens;


    @BindView(R.id.tv_notification_title)
    TextView tvMsgTitle;

    @BindView(R.id.tv_notification_msg)
    TextView tvMsgMessage;

    @BindView(R.id.tv_select_title)
    TextView tvDeviceType;

    @BindView(R.id.tv_select_day)
    TextView tvSelectDay;

    @BindView(R.id.tv_select_night)
    TextView tvSelectNight;

    /**
     * Both adapters are built by initDevices when step two opens. createTask calls
     * deviceAdapter.getSelectList() for the scene-and-device triggers, so those triggers depend on
     * step two having been shown.
     */
    AutomationSceneAdapter sceneAdapter;
    AutomationDeviceV4Adapter deviceAdapter;

    /**
     * Backing lists for the step-two lists. listDevices holds clones, so editing a row's action
     * leaves Config.AllDeviceList untouched.
     */
    private ArrayList<AppScenes> listScenes = new ArrayList<>();
    private List<AppDevices> listDevices = new ArrayList<>();

    /**
     * Each known switchMotion type sets exactly one of isPassby, isDelay, isMotion, isAlertTask,
     * isSmokeDete and isContact. initList keeps initDevices from rebuilding the lists until a
     * different sensor is picked.
     */
    private boolean isFirstStep = true;
    private boolean isEnable = true;
    private boolean isDelayEbable = false;
    private boolean isPassby = false;
    private boolean isMotion = false;
    private boolean isAlertTask = false;
    private boolean isSmokeDete = false;
    private boolean isContact = false;
    private boolean initList = false;
    private boolean isEdit = false;
    private boolean isDelay = false;

    /**
     * Delay trigger length, split into hours and minutes. createTask sends hour * 60 + min, so 1
     * and 30 become 90.
     */
    private int hour;
    private int min;

    /**
     * The day period defaults to 06:00–18:00 and the night period to 18:00–06:00. getTime replaces
     * these from the text fields before a save, and initMotionSwitch replaces them when a task is
     * edited.
     */
    int dayStartHour = 6;
    int dayStartMin = 0;
    int dayEndHour = 18;
    int dayEndMin = 0;
    int nightStartHour = 18;
    int nightStartMin = 0;
    int nightEndHour = 6;
    int nightEndMin = 0;

    /**
     * Minutes picked on the wheel in showAfterDialog. 2 is both the default and the lowest value
     * the wheel offers.
     */
    int afterDelayMin = 2;

    /**
     * Day and night action devices for the motion switch. They are filled from the
     * TaskSelectActivity results or from the stored task.
     */
    private List<AppDevices> listDeviceDay = new ArrayList<>();
    private List<AppDevices> listDeviceNight = new ArrayList<>();
    private List<Integer> listScns;

    /**
     * Day and night scene ids from the same pickers. createTask uses only element 0 of each, so a
     * period has at most one scene.
     */
    private int[] firstScene;
    private int[] secondScene;

    private boolean isSensor = false;
    private boolean isSecond = false;
    /**
     * isOpen is the contact trigger value: createTask sends 1 when it is set and 0 when not.
     * loopMode 1 makes the alert duration go out as 0. allLights and allSirens go out as 1 or 0.
     */
    boolean isOpen = false;
    int loopMode = 1;
    int hasNotification = 0;
    int allLights = 1;
    int allSirens = 1;

    /**
     * Parts of the alert duration. flash_duration is sent only when loopMode is not 1.
     */
    private int flash_duration = 0;
    private int flash_hour = 0;
    private int flash_min = 0;

    /**
     * toasted stops handler message 1 from showing its toast twice. isNotificationChange records
     * that the notification text was cleared or replaced during this visit.
     */
    private boolean toasted;
    private boolean isNotificationChange = false;

    /**
     * task is non-null only when editing, and that switches createTask between the alter and add
     * commands. rooms is the room chosen for the motion switch, and sensor is the device that
     * triggers the task.
     */
    private AppTasks2 task;
    private AppGroups rooms;
    private AppDevices sensor;

    /**
     * One handler serves every bound view, and the view id picks the action.
     */
    @OnClick({R.id.btn_back, R.id.rl_choose_room, R.id.rl_after_time, R.id.tv_done, R.id.cv_next, R.id.cv_done,
            R.id.ll_daytime_start,
            R.id.ll_daytime_end, R.id.ll_night_time_start, R.id.ll_night_time_end, R.id.ll_loop,
            R.id.cb_delay, R.id.cv_select_sensor, R.id.rl_action, R.id.tv_scenes, R.id.tv_device,
            R.id.tv_open, R.id.tv_close, R.id.img_delete, R.id.rl_notification, R.id.rl_notification_message,
    R.id.cv_select_day, R.id.cv_select_night})
    @Override
    public void onClick(View view) {
        // Any click marks the screen as touched by the user. After that, an act_refresh_scn
        // broadcast no longer reloads the stored task over the user's edits.
        if (!isClick) {
            isClick = true;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                // Back from step two returns to step one instead of closing the screen, the same
                // rule onBackPressed follows.
                if (isFirstStep) {
                    finish();
                } else {
                    goFirstStep();
                }
                break;
            case R.id.cv_select_sensor:
                // The sensor picker answers with request code 1 and a "sensor" extra, which
                // onActivityResult reads.
                Intent intent = new Intent(this, SelectListActivity.class);
                intent.putExtra("req", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_scenes:
                selectScenes();
                break;
            case R.id.tv_device:
                selectDevices();
                break;
            case R.id.tv_done:
                // The top-right button moves on from step one and saves from step two. cv_next
                // always moves on and cv_done always saves.
                if (isFirstStep) {
                    goSecondStep();
                } else {
                    doDone();
                }
                break;
            case R.id.cv_next:
                goSecondStep();
                break;
            case R.id.cv_done:
                doDone();
                break;
            case R.id.tv_open:
                clickOpen(true);
                break;
            case R.id.tv_close:
                clickOpen(false);
                break;

            case R.id.ll_daytime_start:
                // Each time picker writes zero-padded values back into the hour and minute fields
                // it is given. The two numbers after the title go unchanged to
                // TimePickerFragment.newInstance.
                showTimePicker(tvDayHour, tvDayMin, getString(R.string.start_time), 24, 60);

                break;

            case R.id.ll_daytime_end:
                showTimePicker(tvDayHour2, tvDayMin2, getString(R.string.end_time), 24, 60);
                break;
            case R.id.ll_night_time_start:
                showTimePicker(tvNightHour, tvNightMin, getString(R.string.start_time), 24, 60);
                break;

            case R.id.ll_night_time_end:
                showTimePicker(tvNightHour2, tvNightMin2, getString(R.string.end_time), 24, 60);
                break;

            case R.id.ll_loop:

                // The loop row reuses the time picker for the alert duration fields, which
                // showTimePicker also links to the loop checkbox.
                showTimePicker(tvAlertMin, tvAlertSec, getString(R.string.siren_time), 60, 60);
                break;

            case R.id.rl_action:
                selectAction();

                break;

            case R.id.rl_after_time:
                showAfterDialog();
                break;
            case R.id.rl_choose_room:
                startActivityForResult(new Intent(this, SelectRoomsActivity.class), 4);
                break;
            case R.id.cb_delay:
                // Here the picker edits the delay fields that getTime reads for the delay trigger.
                showTimePicker(tvDelayHour, tvDelayMin, getString(R.string.delay), 4, 60);
                break;
            case R.id.img_delete:
                // Removing the notification counts as a change. An edited alert task then
                // recomputes hasNotification, and handleMsg updates the stored notification after
                // the save.
                isNotificationChange = true;
                hideNotification();
                break;
            case R.id.rl_notification:
            case R.id.rl_notification_message:
                // The notification editor is started without a result. Its new text comes back as
                // a "notification" broadcast to MotionTaskReceiver, not through onActivityResult.
                Intent intent1 = new Intent(this, SelectSendNotificationActivity.class);
                intent1.putExtra("title",cTitle);
                intent1.putExtra("message",cMessage);
                startActivity(intent1);
                break;
            case R.id.cv_select_day:
                // The day picker receives the current day scene, the day devices and the room,
                // with "single" set to true. Its answer arrives under SELECT_DAY.
                Intent intent2 = new Intent(this, TaskSelectActivity.class);
                intent2.putExtra("title", getString(R.string.v4_motion_automation));
                intent2.putExtra("scene", firstScene);
                intent2.putExtra("single",true);
                intent2.putExtra("device", (Serializable) listDeviceDay);

                intent2.putExtra("group", rooms);
                startActivityForResult(intent2, SELECT_DAY);
                break;
            case R.id.cv_select_night:
                Intent intent3 = new Intent(this, TaskSelectActivity.class);
                intent3.putExtra("title", getString(R.string.v4_motion_automation));
                intent3.putExtra("scene", secondScene);
                intent3.putExtra("single",true);

                intent3.putExtra("device", (Serializable) listDeviceNight);

                intent3.putExtra("group", rooms);
                // The night picker differs from the day picker only by the "second" flag and the
                // SELECT_NIGHT request code.
                intent3.putExtra("second",true);
                startActivityForResult(intent3, SELECT_NIGHT);
                break;
        }

    }

    /**
     * Only motion-type sensors (PIR or occupancy) and active smoke sensors offer a choice of
     * trigger kind. Tapping the action row for any other sensor does nothing.
     */
    private void selectAction() {
        if (DeviceTypeUtils.isPIR(sensor)||DeviceTypeUtils.isOccupancySensor(sensor)){
            showPirOptionDialog();
        } else if (DeviceTypeUtils.isActSmokeSensor(sensor)){
            showSmokeDialog();
        }
    }

    /**
     * Stored task type, set in initData. It is compared with IFTTTEnum codes to choose the sensor
     * lookup and the trigger kind.
     */
    int taskType = TASK_TYPE_PASSED_BY;

    /**
     * Records the contact value and highlights the chosen button. For example, clickOpen(true)
     * makes tvOpen orange and tvClose gray.
     */
    private void clickOpen(boolean b) {
        isOpen = b;
        if (isOpen) {
            selectView(tvOpen, tvClose);

        } else {
            selectView(tvClose, tvOpen);
        }
    }

    private void selectView(View view1, View view2) {

        view1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_deep_orange));
        view2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_gray));
    }

    /**
     * Lets the user pick the switch-off delay of the motion switch on a wheel. The wheel writes
     * afterDelayMin on every scroll, so previousDelay is kept to restore the old value on Cancel,
     * or when the dialog is dismissed by back or an outside touch.
     */
    private void showAfterDialog() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_time_select, null);
        WheelPicker wheelPicker = view.findViewById(R.id.hour_wheel);
        TextView tvMin = view.findViewById(R.id.tv_min);
        TextView tvTitle = view.findViewById(R.id.tv_time_title);
        tvTitle.setText(getString(R.string.delay));
        tvMin.setVisibility(View.VISIBLE);
        final int previousDelay = afterDelayMin;
        initWheels(wheelPicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm only refreshes the label, because afterDelayMin already holds the last
                // scrolled value.
                tvAfterMin.setText(afterDelayMin + " min");
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                afterDelayMin = previousDelay;
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                afterDelayMin = previousDelay;
            }
        });
        builder.create().show();
    }

    /**
     * Fills the wheel with "02" to "59". The loop skips 0 and 1, so position p holds the value p +
     * 2.
     */
    private void initWheels(WheelPicker wheelPick) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {

            if (i > 1) {
                if (i < 10) {
                    data.add("0" + i);
                } else {
                    data.add(i + "");
                }
            }
        }
        wheelPick.setData(data);
        // The position is the value minus 2: afterDelayMin 10 selects position 8, which shows
        // "10".
        wheelPick.setSelectedItemPosition(afterDelayMin - 2);
        wheelPick.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Parsing the label removes the zero padding, so "05" is stored as 5.
                afterDelayMin = Integer.parseInt(data.toString());
            }
        });
    }


    /**
     * Runs on the main thread for each reply. 0 and 1 come from the gateway broadcasts: 0 may
     * still need a notification request, and 1 closes the screen. 2 is the ten-second timeout
     * posted by createTask, 3 is a failed notification or load request, and 4 means
     * loadNotification finished.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                // A reply cancels the pending timeout, so the timeout cannot later dismiss the
                // dialog and show its toast.
                handler.removeMessages(2);
                if (isAlertTask) {
                    // isEditing lets only the first message 0 start a notification request. It
                    // stays set until a notification request fails.
                    if (!isEditing) {
                        isEditing = true;
                        // For a new alert task, msg.obj is the new task number taken from the
                        // act_ift_crt broadcast, and the notification is created under that
                        // number. For an edited task with changed text, the stored task number is
                        // used.
                        if (task == null) {
                            createNotification(msg.obj.toString());
                        } else {
                            if (isNotificationChange) {
                                editNotification(task.getIftttNumber() + "");
                            } else {
                                //只修改警报任务
                                if (null != loadingDialog && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // clickEdit is true only after a save started from this screen
                                // that has not yet timed out, so broadcasts nobody asked for never
                                // close the screen.
                                if (clickEdit) {
                                    ToastUtils.show(this, msg.obj.toString());
                                    if (AduroSmart.isAduroSmart) {
                                        AduroSmart.popActivity(AddAutomaionActivity.class);
                                    }
                                    finish();
                                }
                            }
                        }
                    }
                } else {
                    // For the other task kinds the screen closes only while the loading dialog is
                    // still showing. That is no longer true once the timeout message has dismissed
                    // it.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        if (AduroSmart.isAduroSmart) {
                            AduroSmart.popActivity(AddAutomaionActivity.class);
                        }
                        if (clickEdit) {
                            ToastUtils.show(this, getString(R.string.add_task_success));
                            finish();
                        }
                    }
                }
                break;
            case 1:
                handler.removeMessages(2);
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    if (clickEdit) {
                        // Only the first of several 1 messages shows a toast. Without a text in
                        // msg.obj, the toast reads add_task_success for a new task and
                        // alert_success for an edit.
                        if (!toasted) {
                            toasted = true;
                            ToastUtils.show(this, msg.obj != null ? msg.obj.toString()
                                    : getString(task == null ? R.string.add_task_success : R.string.alert_success));
                        }
                        if (AduroSmart.isAduroSmart) {
                            AduroSmart.popActivity(AddAutomaionActivity.class);
                        }
                        finish();
                    }

                }
                break;
            case 2:
                // On timeout, clearing clickEdit stops any late success message from finishing the
                // screen. The dialog is dismissed with a timeout toast.
                clickEdit = false;
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    ToastUtils.show(this, getString(R.string.alt_time_out));
                }

                break;
            case 3:
                // Clearing isEditing lets the next save try the notification request again.
                // msg.obj carries the server's message when one was given.
                isEditing = false;
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (msg.obj != null) {
                    ToastUtils.show(this, msg.obj.toString());

                } else {
                    ToastUtils.show(this, getString(R.string.opt_time_out));
                }
                break;
            case 4:
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Message 4 follows loadNotification, so cTitle and cMessage hold the stored text
                // if the server had any for this task.
                showNotification();
                break;

            default:
                break;
        }

    }

    private final MyHandler handler = new MyHandler(this);

    /**
     * Static, so it holds no implicit reference to the activity. The activity is handed to
     * BaseHandler, and each message reaches handleMsg through that instance.
     */
    private static class MyHandler extends BaseHandler<MotionTaskActivity> {
        public MyHandler(MotionTaskActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(MotionTaskActivity mActivity, Message msg) {
            mActivity.handleMsg(msg);
        }
    }

    /**
     * Each trigger dialog is built on first use and reused by later show() calls.
     */
    private Dialog dialog = null;
    private Dialog smokeDialog = null;

    /**
     * Offers the three motion-sensor trigger kinds. Each choice calls switchMotion and closes the
     * dialog, and Cancel only closes it.
     */
    private void showPirOptionDialog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_v4_trigger_action, null);
            TextView tvPassingBy = view.findViewById(R.id.tv_passing_by);
            TextView tvDelay = view.findViewById(R.id.tv_delay);
            TextView tvMotionSwitch = view.findViewById(R.id.tv_motion_switch);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            // The window content is replaced after show(), once the AlertDialog has installed its
            // own layout. The window then shows only the inflated view on a transparent
            // background, centred.
            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.getWindow().setContentView(view);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);

            tvPassingBy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMotion(TASK_TYPE_PASSED_BY);
                    dialog.dismiss();
                }
            });

            tvDelay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMotion(TASK_TYPE_DELAY);
                    dialog.dismiss();
                }
            });
            tvMotionSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMotion(TASK_TYPE_MOTION_SWITCH);
                    dialog.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }
    }

    /**
     * Same pattern for active smoke sensors, offering the smoke trigger and the alert task.
     */
    private void showSmokeDialog() {
        if (smokeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_v4_trigger_smoke_action, null);
            TextView tvSmokeDetector = view.findViewById(R.id.tv_smoke_detector);
            TextView tvAlertTask = view.findViewById(R.id.tv_alert_task);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            smokeDialog = builder.create();
            smokeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            smokeDialog.show();
            smokeDialog.getWindow().setContentView(view);
            smokeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            smokeDialog.getWindow().setGravity(Gravity.CENTER);

            tvSmokeDetector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMotion(TASK_TYPE_SMOKE_DETECTOR);
                    smokeDialog.dismiss();
                }
            });

            tvAlertTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMotion(TASK_TYPE_ALERT_TASK);
                    smokeDialog.dismiss();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smokeDialog.dismiss();
                }
            });
        } else {
            smokeDialog.show();
        }
    }

    /**
     * Clears every trigger flag first, then sets the one for type and shows its option rows. Both
     * buttons read "next" unless the type saves on the first step.
     */
    private void switchMotion(int type) {
        isPassby = false;
        isDelay = false;
        isMotion = false;
        isContact = false;
        isSmokeDete = false;
        isAlertTask = false;
        tvRightBtn.setText(getString(R.string.v4_automation_next));
        tvNext.setText(getString(R.string.v4_automation_next));
        if (type == TASK_TYPE_PASSED_BY) {
            isPassby = true;
            tvAction.setText(getString(R.string.passing_by));
            llAction.setVisibility(View.VISIBLE);
            llDelay.setVisibility(View.GONE);
            llMotion.setVisibility(View.GONE);
            llAlert.setVisibility(View.GONE);
        } else if (type == TASK_TYPE_DELAY) {
            isDelay = true;
            tvAction.setText(getString(R.string.delay));
            llAction.setVisibility(View.VISIBLE);
            llDelay.setVisibility(View.VISIBLE);
            llMotion.setVisibility(View.GONE);
            llAlert.setVisibility(View.GONE);
        } else if (type == TASK_TYPE_MOTION_SWITCH) {
            isMotion = true;
            llAction.setVisibility(View.VISIBLE);
            llMotion.setVisibility(View.VISIBLE);
            llDelay.setVisibility(View.GONE);
            llAlert.setVisibility(View.GONE);
            tvAction.setText(getString(R.string.induction_task));
            // The motion switch and the alert task have no step two, because goSecondStep calls
            // createTask for them directly. That is why their buttons read "done".
            tvRightBtn.setText(getString(R.string.v4_automation_done));
            tvNext.setText(getString(R.string.v4_automation_done));
        } else if (type == TASK_TYPE_SMOKE_DETECTOR) {
            // The smoke trigger leaves llAction as it was; initSensorUI makes it visible.
            isSmokeDete = true;
            tvAction.setText(getString(R.string.smoke_alarm));
            llDelay.setVisibility(View.GONE);
            llMotion.setVisibility(View.GONE);
            llAlert.setVisibility(View.GONE);
        } else if (type == TASK_TYPE_ALERT_TASK) {
            isAlertTask = true;
            tvAction.setText(getString(R.string.task_alert));
            llMotion.setVisibility(View.GONE);
            llDelay.setVisibility(View.GONE);
            llAlert.setVisibility(View.VISIBLE);
            tvRightBtn.setText(getString(R.string.v4_automation_done));
            tvNext.setText(getString(R.string.v4_automation_done));
        } else if (type == TASK_TYPE_CONTACT) {
            // Contact sensors show the open/close selector in place of the action row.
            isContact = true;
            llSelect.setVisibility(View.VISIBLE);
            rlAction.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are handled. A cancelled picker leaves the form as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    AppDevices device = (AppDevices) data.getSerializableExtra("sensor");
                    if (device != null) {
                        // Picking a device with the same number changes nothing. A different
                        // sensor clears initList, so step two rebuilds its lists, and initSensorUI
                        // resets the trigger kind.
                        if (sensor == null || sensor.getDvcNum() != device.getDvcNum()) {
                            sensor = device;
                            initList = false;
                            initSensorUI(sensor);
                        }
                    }

                    break;
                case 4:
                    AppGroups appGroups = (AppGroups) data.getSerializableExtra("room");


                    // The first answer is taken as it is. Later answers replace the room only when
                    // the group id differs; the day and night devices are then dropped and both
                    // labels go back to the select tip.
                    if (rooms == null) {
                        rooms = appGroups;
                    } else {
                        if (appGroups != null && appGroups.getGroup_id() != rooms.getGroup_id()) {
                            rooms = appGroups;
                            listDeviceDay.clear();
                            listDeviceNight.clear();
                            tvSelectDay.setText(getString(R.string.v4_automation_select_tips));
                            tvSelectNight.setText(getString(R.string.v4_automation_select_tips));
                        }
                    }

                    // Once a room is set, the day/night row becomes visible.
                    if (rooms != null) {
                        tvRoomName.setText(rooms.getGroup_name());
                        llMotionDet.setVisibility(View.VISIBLE);
                    }
                    break;
                case SELECT_DAY:
                    // The label counts devices and at most one scene. For example, 3 devices and a
                    // scene give "3 <device>  1 <scenes>", a scene alone gives "1 <scenes>", and
                    // neither brings back the select tip.
                    listDeviceDay = (List<AppDevices>) data.getSerializableExtra("device");
                    firstScene = data.getIntArrayExtra("scene");
                    if (listDeviceDay.size() > 0) {
                        LogZS.e(TAG, "listDeviceDay->" + listDeviceDay.get(0).toString());
                    }
                    if (firstScene != null && firstScene.length > 0 && listDeviceDay.size() > 0) {
                        tvSelectDay.setText(listDeviceDay.size() + " " + getString(R.string.device) + "  1 " + getString(R.string.scenes));
                    } else {
                        if (firstScene != null && firstScene.length > 0) {
                            tvSelectDay.setText("1 " + getString(R.string.scenes));
                        }
                        if (listDeviceDay.size() > 0) {
                            tvSelectDay.setText(listDeviceDay.size() + " " + getString(R.string.device));
                        }
                    }
                    if (listDeviceDay.size() == 0 && firstScene.length == 0) {
                        tvSelectDay.setText(getString(R.string.v4_automation_select_tips));
                    }
                    break;
                case SELECT_NIGHT:
                    // The night label follows the same rules, except that with no scene it first
                    // shows the device count before the empty check replaces it.
                    listDeviceNight = (List<AppDevices>) data.getSerializableExtra("device");
                    secondScene = data.getIntArrayExtra("scene");
                    if (secondScene != null && secondScene.length > 0 && listDeviceNight.size() > 0) {
                        tvSelectNight.setText(listDeviceNight.size() + " " + getString(R.string.device) + "  1 " + getString(R.string.scenes));
                    } else if (secondScene != null && secondScene.length > 0) {
                        tvSelectNight.setText("1 " + getString(R.string.scenes));
                    } else {
                        tvSelectNight.setText(listDeviceNight.size() + " " + getString(R.string.device));
                    }
                    if (listDeviceNight.size() == 0 && secondScene.length == 0) {
                        tvSelectNight.setText(getString(R.string.v4_automation_select_tips));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the option rows, then sets the icon, the trigger kind and the name for the new sensor.
     * Motion types start as passing-by, active smoke sensors as the smoke trigger, and contact
     * sensors as contact with isOpen set. Other device kinds keep the trigger flags they had.
     */
    private void initSensorUI(AppDevices device) {
        llMotion.setVisibility(View.GONE);
        llAlert.setVisibility(View.GONE);
        llDelay.setVisibility(View.GONE);

        if (DeviceTypeUtils.isPIR(device)||DeviceTypeUtils.isOccupancySensor(device)) {
            imgSensor.setImageResource(R.drawable.v4_devices_motion_sensor);
            llSelect.setVisibility(View.GONE);
            rlAction.setVisibility(View.VISIBLE);
            switchMotion(TASK_TYPE_PASSED_BY);
        } else if (DeviceTypeUtils.isActSmokeSensor(device)) {
            imgSensor.setImageResource(R.drawable.v4_devices_smoke_detector);
            switchMotion(TASK_TYPE_SMOKE_DETECTOR);
            llSelect.setVisibility(View.GONE);
            rlAction.setVisibility(View.VISIBLE);
        } else if (DeviceTypeUtils.isContactSensor(device) || DeviceTypeUtils.isXiaoMiContactSensor(device)) {
            imgSensor.setImageResource(R.drawable.v4_devices_contact_sensor_on);
            switchMotion(TASK_TYPE_CONTACT);
            isOpen = true;
        }
        imgSensor.setVisibility(View.VISIBLE);
        tvDeviceType.setText(device.getName());
        imgArrow.setImageResource(R.drawable.v4_right_arrow);
        llAction.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the step-two list to scenes. The selected tab is made unclickable, so only the
     * other tab reacts.
     */
    private void selectScenes() {
        tvListName.setText(getString(R.string.v4_room_scenes));
        tvScenes.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_deep_orange));
        tvScenes.setClickable(false);
        tvDevices.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_gray));
        tvDevices.setClickable(true);

        rvScenes.setVisibility(View.VISIBLE);
        rvDevices.setVisibility(View.GONE);
    }

    private void selectDevices() {
        tvListName.setText(getString(R.string.v4_room_devices));
        tvScenes.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_gray));
        tvScenes.setClickable(true);
        tvDevices.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_deep_orange));
        tvDevices.setClickable(false);

        rvScenes.setVisibility(View.GONE);
        rvDevices.setVisibility(View.VISIBLE);
    }

    private void doDone() {
        createTask();
    }

    /**
     * Only swaps the views and the button label. The trigger, the step-two lists and the
     * selections stay as they were.
     */
    private void goFirstStep() {
        isFirstStep = true;
        viewFirstStep.setVisibility(View.VISIBLE);
        viewSecondStep.setVisibility(View.GONE);
        tvRightBtn.setText(getString(R.string.v4_automation_next));
    }

    /**
     * Verify must pass first. It also runs getTime, so the numbers createTask reads are already
     * parsed.
     */
    private void goSecondStep() {
        if (Verify()) {
            if (isAlertTask || isMotion) {
                createTask();
            } else {
                isFirstStep = false;
                viewFirstStep.setVisibility(View.GONE);
                viewSecondStep.setVisibility(View.VISIBLE);
                tvRightBtn.setText(getString(R.string.v4_automation_done));
                initDevices();
            }
        }
    }

    /**
     * Sends one add or alter command through SerialHandler, chosen by isEdit and the trigger flag.
     * It then shows the loading dialog and posts the timeout message 2. The result returns as a
     * broadcast to MotionTaskReceiver.
     */
    private void createTask() {
        // New tasks are capped at 30 entries in Config.AllTaskList; edits skip this check.
        if (!isEdit && Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            return;
        }

        boolean isMotion = this.isMotion;
        boolean isSmokeDete = this.isSmokeDete;
        boolean isAlertTask = this.isAlertTask;
        boolean isContact = this.isContact;

        List<ScenceAppDevices> listDevices = new ArrayList<>();
        // The scene-and-device triggers collect the ticked scenes and the devices chosen in step
        // two, and at least one of the two is required. scnIdArr then keeps the scene ids in list
        // order, so ticked scenes 4 and 7 give {4, 7} and a count of 2.
        if (!isAlertTask && (isPassby || isSmokeDete || isDelay || isContact)) {
            listScns = new ArrayList<>();

            for (AppScenes scenes : listScenes) {
                if (scenes.isSeleted()) {
                    listScns.add(scenes.getScnId());
                }
            }


            listDevices = scenceAppDevicesListMethod(deviceAdapter.getSelectList());

            if (listScns.isEmpty() && listDevices.isEmpty()) {
                ToastUtils.show(this, getString(R.string.scn_not_null));
                return;
            }
            scnIdArr = new int[listScns.size()];
            for (int i = 0; i < scnIdArr.length; i++) {
                scnIdArr[i] = listScns.get(i);
            }
        }


        String name = editName.getText().toString();


        if (isEdit) {
            //修改
            LogZS.e(TAG, "isContact->" + isContact);
            LogZS.e(TAG, "isPassby->" + isPassby);
            LogZS.e(TAG, "isSmokeDete->" + isSmokeDete);
            LogZS.e(TAG, "isMotion->" + this.isMotion);
            LogZS.e(TAG, "isDelay->" + isDelay);
            LogZS.e(TAG, "isAlertTask->" + isAlertTask);
            if (isContact) {
                // For contact sensors the trigger value is 1 for open and 0 for closed. Passing-by
                // and smoke always send 1.
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), name, isEnable ? 1 : 0, IFTTTEnum
                                .IFT_TYP_EVT.getCode(),
                        sensor.getDvcNum(),
                        isOpen ? 1 : 0,
                        0, 0, scnIdArr.length, scnIdArr, listDevices);
            } else if (isPassby) {
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), name, isEnable ? 1 : 0, IFTTTEnum
                                .IFT_TYP_EVT.getCode(),
                        sensor.getDvcNum(),
                        1,
                        0, 0, scnIdArr.length, scnIdArr, listDevices);
            } else if (isSmokeDete) {
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), name, isEnable ? 1 : 0, IFTTTEnum
                                .IFT_TYP_EVT.getCode(),
                        sensor.getDvcNum(),
                        1,
                        0, 0, scnIdArr.length, scnIdArr, listDevices);
            } else if (isMotion) {

                // iftTriggers holds the day scene, the night scene and the room id in slots 0, 1
                // and 2, while count only counts scenes. A day scene 5, no night scene and room 3
                // give {5, 0, 3} with count 1.
                int count = 0;
                int[] iftTriggers = new int[3];
                if (firstScene != null && firstScene.length > 0) {
                    iftTriggers[0] = firstScene[0];
                    count += 1;
                }
                if (secondScene != null && secondScene.length > 0) {
                    iftTriggers[1] = secondScene[0];
                    count += 1;
                }
                int grpNum = 0;
                if (rooms != null) {
                    iftTriggers[2] = rooms.getGroup_id();
                    grpNum = rooms.getGroup_id();
                }
                List<ScenceAppDevices> listDayDevices = scenceAppDevicesListMethod(listDeviceDay);
                List<ScenceAppDevices> listNightDevices = scenceAppDevicesListMethod(listDeviceNight);
                // The motion-switch command carries both periods, the switch-off delay, and delay
                // type 3 when the switch-off box is ticked or 2 when it is not.
                SerialHandler.getInstance().alertInductionIFTTT(task.getIftttNumber(), name, isEnable ? 1 : 0, sensor.getDvcNum(),
                        grpNum, dayStartHour, dayStartMin, dayEndHour, dayEndMin, nightStartHour, nightStartMin, nightEndHour, nightEndMin, afterDelayMin, isDelayEbable ? 3 : 2,
                        count, iftTriggers, listDayDevices, listNightDevices);
            } else if (isDelay) {
                // The delay is sent in minutes: 2 hours and 15 minutes give 135.
                int timer = hour * 60 + min;
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), name, isEnable ? 1 : 0, IFTTTEnum
                                .IFT_TYP_DLY.getCode(),
                        sensor.getDvcNum(), 1, timer, 0, scnIdArr.length, scnIdArr, listDevices);
            } else if (isAlertTask) {
                // An edited alert task keeps the hasNotification loaded in initData unless the
                // notification changed. After a change it becomes 1 only when both title and
                // message are non-empty.
                if (isNotificationChange) {
                    hasNotification = TextUtils.isEmpty(cTitle) || TextUtils.isEmpty(cMessage) ? 0 : 1;
                }
                // loopMode 1 sends a duration of 0; any other mode sends flash_duration.
                SerialHandler.getInstance().modifyAlertIFTTT(task.getIftttNumber(), name, isEnable ? 1 : 0, IFTTTEnum
                                .IFT_TYP_ALERT.getCode(),
                        sensor.getDvcNum(), 1, 0, loopMode == 1 ? 0 : flash_duration,
                        allLights, allSirens, hasNotification, 1, 1, 0, scnIdArr, listDevices);
            }


        } else {
            if (isPassby || isSmokeDete || isDelay || isContact) {
                if (isContact) {
                    SerialHandler.getInstance().addIFTTT(name, isEnable ? 1 : 0, IFTTTEnum.IFT_TYP_EVT.getCode(),
                            sensor.getDvcNum(), isOpen ? 1 : 0, 0, 0, scnIdArr.length,
                            scnIdArr, listDevices);

                } else if (isPassby) {
                    SerialHandler.getInstance().addIFTTT(name, isEnable ? 1 : 0, IFTTTEnum.IFT_TYP_EVT.getCode(),
                            sensor.getDvcNum(), 1, 0, 0, scnIdArr.length,
                            scnIdArr, listDevices);

                } else if (isSmokeDete) {
                    SerialHandler.getInstance().addIFTTT(name, isEnable ? 1 : 0, IFTTTEnum.IFT_TYP_EVT.getCode(),
                            sensor.getDvcNum(), 1, 0, 0, scnIdArr.length,
                            scnIdArr, listDevices);

                } else if (isDelay) {

                    // Same minute total as the edit path: hour 0 and min 45 give 45.
                    int timer = hour * 60 + min;

                    SerialHandler.getInstance().addIFTTT(name, isEnable ? 1 : 0, IFTTTEnum.IFT_TYP_DLY.getCode(),
                            sensor.getDvcNum(), 1, timer, 0, scnIdArr.length,
                            scnIdArr, listDevices);
                }
            } else if (isMotion) {


                // Same slot layout as the edit path. Slot 2 holds the room id even though count
                // leaves it out.
                int count = 0;
                int[] iftTriggers = new int[3];
                if (firstScene != null && firstScene.length > 0) {
                    iftTriggers[0] = firstScene[0];
                    count += 1;
                }
                if (secondScene != null && secondScene.length > 0) {
                    iftTriggers[1] = secondScene[0];
                    count += 1;
                }
                int grpNum = 0;
                if (rooms != null) {
                    iftTriggers[2] = rooms.getGroup_id();
                    grpNum = rooms.getGroup_id();
                }
                List<ScenceAppDevices> listDayDevices = scenceAppDevicesListMethod(listDeviceDay);
                List<ScenceAppDevices> listNightDevices = scenceAppDevicesListMethod(listDeviceNight);


                SerialHandler.getInstance().addInductionIFTTT(name, isEnable ? 1 : 0, sensor.getDvcNum(),
                        grpNum, dayStartHour, dayStartMin, dayEndHour, dayEndMin, nightStartHour, nightStartMin, nightEndHour, nightEndMin, afterDelayMin, isDelayEbable ? 3 : 2,
                        count, iftTriggers, listDayDevices, listNightDevices);
            } else if (isAlertTask) {
                // A new alert task gets a notification only when both a title and a message are
                // set.
                if (!TextUtils.isEmpty(cTitle) && !TextUtils.isEmpty(cMessage)) {
                    hasNotification = 1;
                } else {
                    hasNotification = 0;
                }

                SerialHandler.getInstance().addAlertIFTTT(name, isEnable ? 1 : 0, IFTTTEnum.IFT_TYP_ALERT.getCode(),
                        sensor.getDvcNum(),
                        1, 0, loopMode == 1 ? 0 : flash_duration, allLights, allSirens, hasNotification, 1, 1, 0, scnIdArr, listDevices);
            }

        }
        // clickEdit marks this save as user-started, so handleMsg may finish the screen. The
        // counting dialog is built with 10 only when none exists yet, and later saves reuse it.
        clickEdit = true;
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // Message 2 fires after 10 seconds unless a reply removes it first.
        handler.sendEmptyMessageDelayed(2, 10000L);
    }

    private Dialog loadingDialog;

    /**
     * Turns chosen AppDevices into the ScenceAppDevices entries sent with a command, keeping list
     * order. Each of the six device families gets its own opt code and only the fields it uses.
     * Devices of any other kind are dropped, so an empty or unmatched list gives an empty result.
     */
    private List<ScenceAppDevices> scenceAppDevicesListMethod(List<AppDevices> dlist) {
        List<ScenceAppDevices> scenceAppDeviceList = new ArrayList<>();
        for (int i = 0; i < dlist.size(); i++) {
            ScenceAppDevices mScenceAppDevices = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(dlist.get(i))) {
                // Lamps carry the full light state: on/off, level, colour temperature,
                // hue/saturation, XY, RGB and time.
                mScenceAppDevices.setOpt(1);
                mScenceAppDevices.setNum(dlist.get(i).getDvcNum());
                mScenceAppDevices.setStt(dlist.get(i).getState());
                mScenceAppDevices.setLvl(dlist.get(i).getBright());
                mScenceAppDevices.setTem(dlist.get(i).getTemp());
                mScenceAppDevices.setHue(dlist.get(i).getColorHue());
                mScenceAppDevices.setSat(dlist.get(i).getColorSat());
                mScenceAppDevices.setX(dlist.get(i).getColorX());
                mScenceAppDevices.setY(dlist.get(i).getColorY());
                mScenceAppDevices.setRgb(dlist.get(i).getRgb());
                mScenceAppDevices.setTime(dlist.get(i).getTime());
                scenceAppDeviceList.add(mScenceAppDevices);
            } else if (DeviceTypeUtils.isSocket(dlist.get(i))) {
                mScenceAppDevices.setOpt(2);
                mScenceAppDevices.setNum(dlist.get(i).getDvcNum());
                mScenceAppDevices.setStt(dlist.get(i).getState());
                mScenceAppDevices.setLvl(dlist.get(i).getBright());
                mScenceAppDevices.setTime(dlist.get(i).getTime());
                scenceAppDeviceList.add(mScenceAppDevices);
            } else if (DeviceTypeUtils.isDoorlock(dlist.get(i))) {
                // Door locks send their state through setStatus rather than setStt.
                mScenceAppDevices.setOpt(5);
                mScenceAppDevices.setNum(dlist.get(i).getDvcNum());
                mScenceAppDevices.setStatus(dlist.get(i).getState());
                scenceAppDeviceList.add(mScenceAppDevices);
            } else if (DeviceTypeUtils.isSirenDevice(dlist.get(i))) {
                mScenceAppDevices.setOpt(6);
                mScenceAppDevices.setNum(dlist.get(i).getDvcNum());
                mScenceAppDevices.setVoice(dlist.get(i).getVoice());
                mScenceAppDevices.setShine(dlist.get(i).getShine());
                // A siren gets type 1 if voice or shine is 1. Voice 0 and shine 1 give type 1;
                // both 0 give type 0.
                if (dlist.get(i).getVoice() == 1 || dlist.get(i).getShine() == 1) {
                    mScenceAppDevices.setType(1);
                } else {
                    mScenceAppDevices.setType(0);
                }

                mScenceAppDevices.setDuration(dlist.get(i).getDuration());
                scenceAppDeviceList.add(mScenceAppDevices);
            } else if (DeviceTypeUtils.isWindowCover(dlist.get(i))) {
                // Window covers always send mode 0, along with the percentage and the state as
                // status.
                mScenceAppDevices.setOpt(4);
                mScenceAppDevices.setNum(dlist.get(i).getDvcNum());
                mScenceAppDevices.setMode(0);
                mScenceAppDevices.setPercent(dlist.get(i).getPercnt());
                mScenceAppDevices.setStatus(dlist.get(i).getState());
                scenceAppDeviceList.add(mScenceAppDevices);
            } else if (DeviceTypeUtils.isCentralite(dlist.get(i))) {
                mScenceAppDevices.setOpt(3);
                mScenceAppDevices.setNum(dlist.get(i).getDvcNum());
                mScenceAppDevices.setThermostatmode(dlist.get(i).getMode());
                mScenceAppDevices.setFan(dlist.get(i).getFan());
                // The heat and cool set points are cast to int, dropping any fraction, so 21.5
                // becomes 21.
                mScenceAppDevices.setHeatSet((int) dlist.get(i).getHeatSet());
                mScenceAppDevices.setCoolSet((int) dlist.get(i).getCoolSet());
                scenceAppDeviceList.add(mScenceAppDevices);
            }
        }
        return scenceAppDeviceList;
    }

    /**
     * Builds both step-two lists once per sensor. onActivityResult clears initList when a
     * different sensor is chosen.
     */
    private void initDevices() {
        if (initList) {
            return;
        }
        initList = true;
        deviceSelected();
        sceneSelected();
    }

    /**
     * Checks, in order: the 30-task cap for new tasks, a non-empty name of at most 32 bytes, a
     * chosen sensor, and for the motion switch a room, actions for both periods, and a night start
     * no earlier than the day end. The first failure shows its toast and returns false.
     */
    private boolean Verify() {

        if (!isEdit && Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            return false;
        }

        if (TextUtils.isEmpty(editName.getText())) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
            return false;
        }


        // The limit counts the bytes of the trimmed name in the default charset, which is UTF-8 on
        // Android. Eleven three-byte characters make 33 bytes and fail.
        if (editName.getText().toString().trim().getBytes().length > 32) {
            ToastUtils.show(this, getString(R.string.name_too_long));
            return false;
        }
        if (sensor == null) {
            ToastUtils.show(this, getString(R.string.sensor_select));
            return false;
        }
        // getTime runs before the motion checks, so they compare the times now shown rather than
        // the defaults.
        getTime();
        if (isMotion) {

            if (rooms == null) {
                ToastUtils.show(this, getString(R.string.room_chose));
                return false;
            }
            // A period passes if it has a scene array, even an empty one, or at least one device.
            if (firstScene == null && listDeviceDay.size() == 0) {
                ToastUtils.show(this, getString(R.string.scn_not_null));
                return false;
            }
            if (secondScene == null && listDeviceNight.size() == 0) {
                ToastUtils.show(this, getString(R.string.scn_not_null));
                return false;
            }
            LogZS.e(TAG, "secondStartHour->" + nightStartHour);
            LogZS.e(TAG, "secondStartMin->" + nightStartMin);
            LogZS.e(TAG, "firstEndHour->" + dayEndHour);
            LogZS.e(TAG, "firstEndMin->" + dayEndMin);
            // Times are compared as minutes since midnight. A day end of 18:00 is 1080 and a night
            // start of 17:30 is 1050, which is rejected; equal times pass.
            if ((nightStartHour * 60 + nightStartMin) < (dayEndHour * 60 + dayEndMin)) {
                ToastUtils.show(this, getString(R.string.set_night_star_time));
                return false;
            }
        }
        boolean isPassby = this.isPassby;
        boolean isSmokeDete = this.isSmokeDete;
        boolean isAlertTask = this.isAlertTask;
        boolean isContact = this.isContact;

        return true;
    }

    /**
     * Copies the text fields of the current trigger into the ints that createTask sends.
     * Integer.parseInt throws on anything but digits, so these fields are only ever written as
     * zero-padded numbers.
     */
    private void getTime() {
        if (isDelay) {
            hour = Integer.parseInt(tvDelayHour.getText().toString().trim());
            min = Integer.parseInt(tvDelayMin.getText().toString().trim());
        }
        if (isMotion) {
            dayStartHour = Integer.parseInt(tvDayHour.getText().toString().trim());
            dayStartMin = Integer.parseInt(tvDayMin.getText().toString().trim());
            dayEndHour = Integer.parseInt(tvDayHour2.getText().toString().trim());
            dayEndMin = Integer.parseInt(tvDayMin2.getText().toString().trim());
            nightStartHour = Integer.parseInt(tvNightHour.getText().toString().trim());
            nightStartMin = Integer.parseInt(tvNightMin.getText().toString().trim());
            nightEndHour = Integer.parseInt(tvNightHour2.getText().toString().trim());
            nightEndMin = Integer.parseInt(tvNightMin2.getText().toString().trim());
        }
        if (isAlertTask) {
            flash_hour = Integer.parseInt(tvAlertMin.getText().toString().trim());
            flash_min = Integer.parseInt(tvAlertSec.getText().toString().trim());
            flash_duration = flash_hour * 60 + flash_min;
        }
    }

    /**
     * Lists the scenes whose sceneType is above 0. When editing, it ticks the first listed scene
     * for each stored trigger id. The ticks live on AppScenes objects shared with
     * Config.AllSceneList, because the same references are added here.
     */
    private void sceneSelected() {

        listScenes.clear();
        List<AppScenes> dbAllScene = Config.AllSceneList;
        for (int j = 0; j < dbAllScene.size(); j++) {
            if (dbAllScene.get(j).getSceneType() > 0) {
                listScenes.add(dbAllScene.get(j));
            }
        }
        if (task != null) {
            // Each stored trigger ticks at most one scene, because the inner loop stops at the
            // first match.
            for (int num : task.getIftttTriggers()) {
                for (AppScenes scenes : listScenes) {
                    if (scenes.getScnId() == num) {
                        scenes.setSeleted(true);
                        break;
                    }
                }
            }
        }
        sceneAdapter = new AutomationSceneAdapter(this, listScenes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvScenes.setLayoutManager(layoutManager);
        rvScenes.setAdapter(sceneAdapter);

    }

    /**
     * Builds the step-two device list from clones of Config.AllDeviceList, keeping the six device
     * families and one entry per device number. It then copies a stored task's actions onto the
     * matching rows and ticks them.
     */
    private void deviceSelected() {

        listDevices.clear();
        List<AppDevices> alllist = Config.AllDeviceList;
        // Nulls are removed from the shared list itself, not just skipped here.
        alllist.removeAll(Collections.singleton(null));
        for (int i = 0; i < alllist.size(); i++) {
            // SerializationUtils.clone makes a deep copy by serializing, so changes to a row stay
            // out of the shared list.
            AppDevices device = SerializationUtils.clone(alllist.get(i));
            if (listDevices.stream().noneMatch(d -> d.getDvcNum() == device.getDvcNum())) {
                if (DeviceTypeUtils.isLamp(device) ||
                        DeviceTypeUtils.isSirenDevice(device)
                        || DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device) ||
                        DeviceTypeUtils.isSocket(device) || DeviceTypeUtils.isCentralite(device)) {
                    listDevices.add(device);
                }
            }
        }
        // Stored actions that match no listed device number are ignored.
        if (task != null && task.getSdkSceneDevices().size() > 0) {

            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                for (int j = 0; j < listDevices.size(); j++) {
                    if (task.getSdkSceneDevices().get(i).getNum() == listDevices.get(j).getDvcNum()) {
                        AppDevices mAppDevices = listDevices.get(j);
                        mAppDevices.setState(task.getSdkSceneDevices().get(i).getStt());
                        mAppDevices.setBright(task.getSdkSceneDevices().get(i).getLvl());
                        mAppDevices.setTemp(task.getSdkSceneDevices().get(i).getTem());
                        mAppDevices.setColorHue(task.getSdkSceneDevices().get(i).getHue());
                        mAppDevices.setColorSat(task.getSdkSceneDevices().get(i).getSat());
                        mAppDevices.setColorX(task.getSdkSceneDevices().get(i).getX());
                        mAppDevices.setColorY(task.getSdkSceneDevices().get(i).getY());
                        mAppDevices.setRgb(task.getSdkSceneDevices().get(i).getRgb());
                        mAppDevices.setTime(task.getSdkSceneDevices().get(i).getTime());
                        mAppDevices.setVoice(task.getSdkSceneDevices().get(i).getVoice());
                        mAppDevices.setShine(task.getSdkSceneDevices().get(i).getShine());
                        mAppDevices.setDuration(task.getSdkSceneDevices().get(i).getDuration());
                        mAppDevices.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
                        mAppDevices.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
                        mAppDevices.setFan(task.getSdkSceneDevices().get(i).getFan());
                        mAppDevices.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
                        mAppDevices.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());
                        mAppDevices.setFlash(task.getSdkSceneDevices().get(i).getFlash());
                        mAppDevices.setFlashDuration(task.getSdkSceneDevices().get(i).getFlashDuration());
                        // Door locks and window covers take their state from the stored status
                        // instead of stt.
                        if (DeviceTypeUtils.isDoorlock(mAppDevices) || DeviceTypeUtils.isWindowCover(mAppDevices)) {
                            mAppDevices.setState(task.getSdkSceneDevices().get(i).getStatus());
                        }
                        mAppDevices.setSeleted(true);
                        break;
                    }
                }
            }
        }
        // The same listDevices instance is given to the adapter, so the receiver's in-place
        // replacements followed by setList show up in the list.
        deviceAdapter = new AutomationDeviceV4Adapter(listDevices, this, task);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDevices.setLayoutManager(layoutManager);
        rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.setList(listDevices);

        // Only the btn_edit child of a row reacts. The row's device type picks the settings
        // screen, which receives the isSecond flag as "second".
        deviceAdapter.addChildClickViewIds(R.id.btn_edit);
        deviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.btn_edit) {
                    AppDevices devices = (AppDevices) adapter.getItem(position);
                    // These screens are started without a result. Edited rows come back through
                    // the "device" broadcast handled in MotionTaskReceiver.
                    if (DeviceTypeUtils.isSensor(devices)) {
                        Intent intent = new Intent(MotionTaskActivity.this, MotionSensorSelectActivity.class);
                        intent.putExtra("device", devices);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);

                    } else if (DeviceTypeUtils.isLamp(devices)) {

                        Intent intent = new Intent(MotionTaskActivity.this, AutomationLightSettingActivity.class);
                        intent.putExtra("device", devices);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("isAlertTask", isAlertTask);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isSirenDevice(devices)) {


                        Intent intent5 = new Intent(MotionTaskActivity.this, SceurityConditionSirenActivity.class);
                        intent5.putExtra("device", devices);
                        intent5.putExtra("second", isSecond);
                        startActivity(intent5);
                    } else if (DeviceTypeUtils.isDoorlock(devices) || DeviceTypeUtils.isWindowCover(devices)) {
                        Intent intent = new Intent(MotionTaskActivity.this, SecurityActionSelectActivity.class);
                        intent.putExtra("device", devices);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isCentralite(devices)) {
                        Intent intent5;
                        // The devices matched by the sixth family test open
                        // ThermostatTempAndBatteryActivity with "edit" false when isSensor is set,
                        // and ThermostatThenActivity otherwise.
                        if (isSensor) {
                            intent5 = new Intent(MotionTaskActivity.this, ThermostatTempAndBatteryActivity.class);
                            intent5.putExtra("device", devices);
                            intent5.putExtra("edit", false);
                        } else {
                            intent5 = new Intent(MotionTaskActivity.this, ThermostatThenActivity.class);
                            intent5.putExtra("device", devices);
                        }
                        intent5.putExtra("second", isSecond);
                        startActivity(intent5);
                    } else if (DeviceTypeUtils.isSocket(devices)) {
                        Intent intent5 = new Intent(MotionTaskActivity.this, SceurityConditionPlugActivity.class);
                        intent5.putExtra("device", devices);
                        intent5.putExtra("deviceType", deviceType);
                        intent5.putExtra("second", isSecond);
                        startActivity(intent5);
                    }
                }
            }
        });
    }

    /**
     * Styles a weekday button: orange text on the selected background when isSeleted, black text
     * on the normal background otherwise.
     */
    private void weekSelected(Button textView, boolean isSeleted) {
        textView.setBackground(isSeleted ?
                ContextCompat.getDrawable(this, R.drawable.shape_automate_week_bg_selected) :
                ContextCompat.getDrawable(this, R.drawable.shape_automate_week_bg_nomal));
        textView.setTextColor(getColor(isSeleted ? R.color.deepOrange : R.color.black));
    }

    /**
     * Opens TimePickerFragment preset to the numbers now shown in tvHour and tvMin, and writes the
     * choice back zero-padded, so 7 and 5 become "07" and "05".
     */
    private void showTimePicker(TextView tvHour, TextView tvMin, String title, int hour, int min) {

        TimePickerFragment fragment =
                TimePickerFragment.newInstance(hour, min,
                        Integer.parseInt(tvHour.getText().toString().trim()),
                        Integer.parseInt(tvMin.getText().toString().trim()), title,false, new TimePickerFragment.TimeListener() {
                            @Override
                            public void onTimeSelect(int hour, int min) {
                                String temHour;
                                String temMin;
                                if (hour < 10) {
                                    temHour = "0" + hour;
                                } else {
                                    temHour = "" + hour;
                                }

                                if (min < 10) {
                                    temMin = "0" + min;
                                } else {
                                    temMin = "" + min;
                                }

                                tvHour.setText(temHour);
                                tvMin.setText(temMin);
                                // On the alert duration fields, 00:00 ticks the loop box and any
                                // other time unticks it. When the box changes, its listener
                                // updates loopMode and the fields.
                                if (isAlertTask) {
                                    if (tvHour.equals(tvAlertMin) && tvMin.equals(tvAlertSec)) {
                                        if (hour == 0 && min == 0) {
                                            cbLoop.setChecked(true);
                                        } else {
                                            cbLoop.setChecked(false);
                                        }
                                    }
                                }

                            }
                        });
        // The fragment is tagged "TimePickerFragment" in the support fragment manager.
        fragment.show(getSupportFragmentManager(), "TimePickerFragment");
    }

    /**
     * Copies each checkbox into the field createTask reads. These listeners also fire for the
     * setChecked calls in initData, which is how a stored task fills those fields.
     */
    private void initListen() {
        cbEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEnable = isChecked;
            }
        });
        cbDelayEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDelayEbable = isChecked;
            }
        });
        cbLoop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking loop shows 00:00; unticking restores the 02:00 default in the duration
                // fields.
                loopMode = isChecked ? 1 : 0;
                if (isChecked) {
                    tvAlertMin.setText("00");
                    tvAlertSec.setText("00");
                } else {
                    tvAlertMin.setText("02");
                    tvAlertSec.setText("00");
                }
            }
        });
        cbAllLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allLights = isChecked ? 1 : 0;
            }
        });
        cbAllSirens.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allSirens = isChecked ? 1 : 0;
            }
        });

    }

    private int deviceType;

    /**
     * Scene ids sent with the scene-and-device triggers. It starts empty and createTask rebuilds
     * it for those triggers.
     */
    private int scnIdArr[] = {};

    /**
     * The order matters: views are bound before the listeners are set, and the listeners are set
     * before initView, so checkbox changes made while loading a task reach the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v4_motion_automation);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initListen();
        //初始化显示
        initView();
        // 接收广播
        initReceiver();
    }


    /**
     * Editing starts when a non-null "task" extra is given: if the scene or device cache is empty,
     * the gateway is asked for it, then the task is loaded. Otherwise the name defaults to the
     * screen title.
     */
    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.v4_motion_automation));
        tvRightBtn.setText(getString(R.string.v4_automation_next));

        llMotion.setVisibility(View.GONE);
        llAction.setVisibility(View.GONE);
        if (getIntent().hasExtra("task")) {
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            if (task != null) {
                isEdit = true;
                // These requests are only sent; initData runs right after with whatever the caches
                // hold, and act_refresh_scn may reload the task later.
                if (Config.AllSceneList.size() == 0) {
                    SerialHandler.getInstance().getSceneList();
                }
                if (Config.AllDeviceList.size() == 0) {
                    SerialHandler.getInstance().getDeviceList();
                }
                initData();
            } else {
                editName.setText(getString(R.string.v4_motion_automation));
            }
        } else {
            editName.setText(getString(R.string.v4_motion_automation));
        }
        // Puts the cursor at the end of whatever name was set.
        editName.setSelection(editName.getText().toString().length());


    }

    /**
     * Loads the stored task's sensor, trigger kind and options into the form. If the sensor is not
     * in Config.AllDeviceList, it stops after setting the name.
     */
    private void initData() {
        LogZS.e(TAG, "initData()");
        editName.setText(task.getIftttName());
        taskType = task.getIftttType();

        for (AppDevices device : Config.AllDeviceList) {
            if (device == null) {
                continue;
            }
            // Tasks of type IFT_TYP_Int store their sensor under getDeviceNum; the others use
            // getIftttDeviceNumber.
            if (taskType == IFTTTEnum.IFT_TYP_Int.getCode()) {
                if (device.getDvcNum() == task.getDeviceNum()) {
                    sensor = device;
                    break;
                }
            } else {
                if (device.getDvcNum() == task.getIftttDeviceNumber()) {
                    sensor = device;
                    break;
                }
            }
        }

        if (sensor == null) {
            return;
        }

        // initSensorUI sets a default trigger first, and the branches below override it from the
        // stored type.
        initSensorUI(sensor);
        // Zone type 21 loads as a contact trigger with its stored open or closed value. Zone type
        // 13 chooses passing-by or delay from the task type.
        if (sensor.getZonetype() == 21) {
            //门窗
            switchMotion(TASK_TYPE_CONTACT);
            clickOpen(task.getIftttDeviceValue() == 1);
        } else if (sensor.getZonetype() == 13) {
            // motion sensor zone
            if (taskType == IFTTTEnum.IFT_TYP_EVT.getCode()) {
                switchMotion(TASK_TYPE_PASSED_BY);
            } else if (taskType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                switchMotion(TASK_TYPE_DELAY);

                // Only the low 8 bits of the operator are used as the delay minutes. For example,
                // 90 gives hour 1 and min 30, shown as "01" and "30".
                int timer = task.getIftttOperator() & 0xFF;
                hour = timer / 60;
                min = timer % 60;
                tvDelayHour.setText(hour < 10 ? ("0" + hour) : (hour + ""));
                tvDelayMin.setText(min < 10 ? ("0" + min) : (min + ""));
            }

        } else if (DeviceTypeUtils.isActSmokeSensor(sensor) && taskType != IFTTTEnum.IFT_TYP_ALERT.getCode()) {
            switchMotion(TASK_TYPE_SMOKE_DETECTOR);
        } else if (taskType == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
            switchMotion(TASK_TYPE_ALERT_TASK);
            // A stored notification is fetched from the server, and message 4 shows it once the
            // reply arrives.
            if (task.getIftttIsNotification() == 1) {
                hasNotification = 1;
                loadNotification(task.getIftttNumber());
            } else {
                hasNotification = 0;
            }
            // setChecked runs first because its listener rewrites the duration fields. The stored
            // duration is written afterwards so it survives; 150 shows as "02" and "30".
            cbLoop.setChecked(task.getIftttAlertDuration() == 0);
            if (task.getIftttAlertDuration() != 0) {
                flash_duration = task.getIftttAlertDuration();
                flash_hour = flash_duration / 60;
                flash_min = flash_duration % 60;
                tvAlertMin.setText(flash_hour < 10 ? ("0" + flash_hour) : (flash_hour + ""));
                tvAlertSec.setText(flash_min < 10 ? ("0" + flash_min) : (flash_min + ""));
            }
            cbAllLight.setChecked(task.getIftttIsAllLight() == 1);
            cbAllSirens.setChecked(task.getIftttIsAllSiren() == 1);
        }
        // This runs after the other branches, so a motion-switch task ends with that trigger kind
        // whatever the zone type chose.
        if (taskType == IFTTTEnum.IFT_TYP_Int.getCode()) {
            switchMotion(TASK_TYPE_MOTION_SWITCH);
            initMotionSwitch();
        }

        // Through the cbEnabled listener this also sets isEnable.
        cbEnabled.setChecked(task.getIftttEnable() == 1);
    }

    /**
     * Loads the room, both periods, the switch-off delay and the day/night actions of a stored
     * motion-switch task. Each time is written zero-padded into its field so that getTime can read
     * it back.
     */
    private void initMotionSwitch() {
        LogZS.e(TAG, "initMotionSwitch");
        List<AppGroups> groups = Config.AllGroupList;
        // The room is looked up by the group id stored in the task. Null entries in
        // Config.AllGroupList are skipped.
        for (AppGroups rooms : groups) {
            if (rooms == null) {
                continue;
            }
            if (rooms.getGroup_id() == task.getGrpNum()) {
                this.rooms = rooms;
                break;
            }
        }
        if (this.rooms != null) {
            tvRoomName.setText(rooms.getGroup_name());
            llMotionDet.setVisibility(View.VISIBLE);
        }
        dayStartHour = task.getHourS1();
        dayStartMin = task.getMinS1();

        dayEndHour = task.getHourE1();
        dayEndMin = task.getMinE1();

        nightStartHour = task.getHourS2();
        nightStartMin = task.getMinS2();

        nightEndHour = task.getHourE2();
        nightEndMin = task.getMinE2();

        tvDayHour.setText(dayStartHour < 10 ? ("0" + dayStartHour) : (dayStartHour + ""));
        tvDayMin.setText(dayStartMin < 10 ? ("0" + dayStartMin) : (dayStartMin + ""));

        tvDayHour2.setText(dayEndHour < 10 ? ("0" + dayEndHour) : (dayEndHour + ""));
        tvDayMin2.setText(dayEndMin < 10 ? ("0" + dayEndMin) : (dayEndMin + ""));

        tvNightHour.setText(nightStartHour < 10 ? ("0" + nightStartHour) : (nightStartHour + ""));
        tvNightMin.setText(nightStartMin < 10 ? ("0" + nightStartMin) : (nightStartMin + ""));

        tvNightHour2.setText(nightEndHour < 10 ? ("0" + nightEndHour) : (nightEndHour + ""));
        tvNightMin2.setText(nightEndMin < 10 ? ("0" + nightEndMin) : (nightEndMin + ""));

        // The delay is shown and stored as whole minutes.
        afterDelayMin = (int) task.getDelayMin();
        tvAfterMin.setText((int) task.getDelayMin() + " min");
        // The box is ticked only for delay type 3, matching what createTask sends. Its listener
        // sets isDelayEbable.
        cbDelayEnable.setChecked(task.getDelayType() == 3);

        getMotionSwitchData();
        boolean isFirstScene = false;
        boolean isSecondScene = false;
        LogZS.e(TAG, "Config.AllSceneList.size()->" + Config.AllSceneList.size());
        // A stored trigger id counts as a scene only if it exists in Config.AllSceneList. Each
        // period that has one shows "1 <scenes>".
        if (task.getIftttTriggers() != null) {
            for (int i = 0; i < Config.AllSceneList.size(); i++) {
                if (task.getIftttTriggers().length >= 1) {
                    if (task.getIftttTriggers()[0] == Config.AllSceneList.get(i).getScnId()) {
                        isFirstScene = true;
                    }
                }
                if (task.getIftttTriggers().length >= 2) {
                    if (task.getIftttTriggers()[1] == Config.AllSceneList.get(i).getScnId()) {
                        isSecondScene = true;
                    }
                }

            }

            if (isFirstScene) {
                tvSelectDay.setText("1 " + getString(R.string.scenes));
            }
            if (isSecondScene) {
                tvSelectNight.setText("1 " + getString(R.string.scenes));
            }
        }


        // The device count goes in front of any scene label. Two day devices plus a day scene show
        // "2 <device> 1 <scenes>".
        if (task.getSdkSceneDevices() != null && task.getSdkSceneDevices().size() > 0) {
            tvSelectDay.setText(task.getSdkSceneDevices().size() + " " + getString(R.string.device) + " " + (isFirstScene ? tvSelectDay.getText() : ""));
        }
        if (task.getSdkSceneDevicesSec() != null && task.getSdkSceneDevicesSec().size() > 0) {
            tvSelectNight.setText(task.getSdkSceneDevicesSec().size() + " " + getString(R.string.device) + " " + (isSecondScene ? tvSelectNight.getText() : ""));
        }

    }


    /**
     * Rebuilds firstScene, secondScene, listDeviceDay and listDeviceNight from the stored task. A
     * scene id is kept only if it is in Config.AllSceneList. Each stored device entry becomes a
     * clone of the matching cached device with the stored settings applied; entries with no cached
     * device are skipped.
     */
    private void getMotionSwitchData() {

        listDeviceDay.clear();
        listDeviceNight.clear();
        if (task != null) {
            for (int i = 0; i < Config.AllSceneList.size(); i++) {
                if (task.getIftttTriggers().length >= 1) {
                    if (task.getIftttTriggers()[0] == Config.AllSceneList.get(i).getScnId()) {
                        firstScene = new int[]{Config.AllSceneList.get(i).getScnId()};

                    }
                }
                if (task.getIftttTriggers().length >= 2) {
                    if (task.getIftttTriggers()[1] == Config.AllSceneList.get(i).getScnId()) {
                        secondScene = new int[]{Config.AllSceneList.get(i).getScnId()};

                    }
                }
            }
        }
        // Day actions come from getSdkSceneDevices and night actions from getSdkSceneDevicesSec,
        // matched by device number in the same way.
        if (task.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        AppDevices mAppDevices = SerializationUtils.clone(Config.AllDeviceList.get(j));
                        mAppDevices.setState(task.getSdkSceneDevices().get(i).getStt());
                        mAppDevices.setBright(task.getSdkSceneDevices().get(i).getLvl());
                        mAppDevices.setTemp(task.getSdkSceneDevices().get(i).getTem());
                        mAppDevices.setColorHue(task.getSdkSceneDevices().get(i).getHue());
                        mAppDevices.setColorSat(task.getSdkSceneDevices().get(i).getSat());
                        mAppDevices.setColorX(task.getSdkSceneDevices().get(i).getX());
                        mAppDevices.setColorY(task.getSdkSceneDevices().get(i).getY());
                        mAppDevices.setRgb(task.getSdkSceneDevices().get(i).getRgb());
                        mAppDevices.setTime(task.getSdkSceneDevices().get(i).getTime());
                        mAppDevices.setVoice(task.getSdkSceneDevices().get(i).getVoice());
                        mAppDevices.setShine(task.getSdkSceneDevices().get(i).getShine());
                        mAppDevices.setDuration(task.getSdkSceneDevices().get(i).getDuration());
                        mAppDevices.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
                        mAppDevices.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
                        mAppDevices.setFan(task.getSdkSceneDevices().get(i).getFan());
                        mAppDevices.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
                        mAppDevices.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());
                        // Door locks and window covers take their state from the stored status
                        // instead of stt.
                        if (DeviceTypeUtils.isDoorlock(mAppDevices) || DeviceTypeUtils.isWindowCover(mAppDevices)) {
                            mAppDevices.setState(task.getSdkSceneDevices().get(i).getStatus());
                        }
                        listDeviceDay.add(mAppDevices);
                        break;
                    }
                }
            }
        }
        if (task.getSdkSceneDevicesSec().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevicesSec().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getSdkSceneDevicesSec().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        AppDevices mAppDevices = SerializationUtils.clone(Config.AllDeviceList.get(j));
                        mAppDevices.setState(task.getSdkSceneDevicesSec().get(i).getStt());
                        mAppDevices.setBright(task.getSdkSceneDevicesSec().get(i).getLvl());
                        mAppDevices.setTemp(task.getSdkSceneDevicesSec().get(i).getTem());
                        mAppDevices.setColorHue(task.getSdkSceneDevicesSec().get(i).getHue());
                        mAppDevices.setColorSat(task.getSdkSceneDevicesSec().get(i).getSat());
                        mAppDevices.setColorX(task.getSdkSceneDevicesSec().get(i).getX());
                        mAppDevices.setColorY(task.getSdkSceneDevicesSec().get(i).getY());
                        mAppDevices.setRgb(task.getSdkSceneDevicesSec().get(i).getRgb());
                        mAppDevices.setTime(task.getSdkSceneDevicesSec().get(i).getTime());
                        mAppDevices.setVoice(task.getSdkSceneDevicesSec().get(i).getVoice());
                        mAppDevices.setShine(task.getSdkSceneDevicesSec().get(i).getShine());
                        mAppDevices.setDuration(task.getSdkSceneDevicesSec().get(i).getDuration());
                        mAppDevices.setPercnt(task.getSdkSceneDevicesSec().get(i).getPercent());
                        mAppDevices.setMode(task.getSdkSceneDevicesSec().get(i).getThermostatmode());
                        mAppDevices.setFan(task.getSdkSceneDevicesSec().get(i).getFan());
                        mAppDevices.setHeatSet(task.getSdkSceneDevicesSec().get(i).getHeatSet());
                        mAppDevices.setCoolSet(task.getSdkSceneDevicesSec().get(i).getCoolSet());
                        if (DeviceTypeUtils.isDoorlock(mAppDevices) || DeviceTypeUtils.isWindowCover(mAppDevices)) {
                            mAppDevices.setState(task.getSdkSceneDevicesSec().get(i).getStatus());
                        }
                        listDeviceNight.add(mAppDevices);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Turns save results into handler messages so that the UI work runs in handleMsg. Notification
     * and device changes are applied here directly, on the main thread where receivers run.
     */
    class MotionTaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogZS.e(TAG, intent.getAction());
            switch (Objects.requireNonNull(intent.getAction())) {
                case "act_ift_crt":
                    // For an alert task, when a title or message is set and the broadcast carries
                    // the new task, message 0 carries its number so that handleMsg creates the
                    // notification. Otherwise message 1 finishes at once.
                    if (isAlertTask) {


                        AppTasks2 mTask = (AppTasks2) intent.getSerializableExtra("act_ift_crt");

                        Message message = handler.obtainMessage();

                        if (!(TextUtils.isEmpty(cTitle) && TextUtils.isEmpty(cMessage)) && mTask != null) {
                            message.what = 0;
                            message.obj = mTask.getIftttNumber();
                        } else {
                            message.what = 1;
                        }
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(0);
                    }

                    break;
                case "act_ift_alert":
                    Message message = handler.obtainMessage();
                    // An alert edit goes through message 0 only when the notification changed, so
                    // handleMsg updates it before finishing. Otherwise message 1 finishes with the
                    // alert_success text.
                    message.what = isNotificationChange ? 0 : 1;
                    message.obj = getString(R.string.alert_success);
                    handler.sendMessage(message);
                    break;
                case "act_ift_alert_err":
                    Message message2 = handler.obtainMessage();
                    // Errors also use message 1, so a pending save shows alert_err and closes the
                    // screen.
                    message2.what = 1;
                    message2.obj = getString(R.string.alert_err);
                    handler.sendMessage(message2);
                    break;
                case "notification":
                    // New notification text from SelectSendNotificationActivity. It counts as a
                    // change for the next save.
                    cTitle = intent.getStringExtra("title");
                    cMessage = intent.getStringExtra("message");
                    isNotificationChange = true;

                    showNotification();
                    break;
                case "device":
                case "ac_dvc_sta_chg":
                    //device state
                    if (deviceAdapter != null) {
                        AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                        if (device != null) {
                            // The incoming device replaces the list entry with the same device
                            // number, at the same position.
                            for (int i = 0; i < listDevices.size(); i++) {
                                if (listDevices.get(i).getDvcNum() == device.getDvcNum()) {
                                    // an edited copy is ticked; a state report leaves a ticked row's action alone
                                    if ("device".equals(intent.getAction())) {
                                        device.setSeleted(true);
                                    } else if (listDevices.get(i).isSeleted()) {
                                        break;
                                    } else {
                                        device.setSeleted(false);
                                    }
                                    listDevices.remove(i);
                                    listDevices.add(i, device);
                                    break;
                                }
                            }
                            deviceAdapter.setList(listDevices);
                        }
                    }
                    break;
                case "act_refresh_scn":
                    // The stored task is reloaded only while editing, before any user click, and
                    // once its sensor has been found.
                    if (!isClick && task != null && sensor != null) {
                        initData();
                    }
                    break;

            }
        }
    }

    private boolean isEditing = false;//防止在修改过程中多次下发

    private boolean isClick = false;//区分接口请求还是用户点击

    private boolean clickEdit = false;//用户点击保存修改


    /**
     * Shows the title/message row when either string is non-empty. When both are empty, it falls
     * back to hideNotification, which also clears them.
     */
    private void showNotification() {
        if (TextUtils.isEmpty(cTitle) && TextUtils.isEmpty(cMessage)) {
            hideNotification();
        } else {
            tvMsgTitle.setText(cTitle);
            tvMsgMessage.setText(cMessage);
            rlMessage.setVisibility(View.VISIBLE);
            rlNotification.setVisibility(View.GONE);
        }

    }

    /**
     * Clearing both strings means a later save sends hasNotification 0 for this task.
     */
    private void hideNotification() {
        rlNotification.setVisibility(View.VISIBLE);
        rlMessage.setVisibility(View.GONE);
        cMessage = "";
        cTitle = "";
    }

    private String cTitle;
    private String cMessage;

    /**
     * Posts the notification text for a just-created task. org is 1 when the base app's static
     * flag is set and 2 otherwise. A 200 code sends message 1 to finish, and any other code sends
     * message 3 with the server's text.
     */
    void createNotification(String taskId) {

        int org = AduroSmart.isAduroSmart ? 1 : 2;
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", "" + org);
        params.put("appType", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        params.put("taskId", taskId);
        params.put("notificationTitle", cTitle);
        params.put("notificationContent", cMessage);

        // Set again here because createNotification is a package-visible method in its own right,
        // not only called from handleMsg.
        isEditing = true;
        GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(MotionTaskActivity.this,
                Config.createNotification, ConditionCreatenotification.class,
                null, params,
                new Response.Listener<ConditionCreatenotification>() {
                    @Override
                    public void onResponse(ConditionCreatenotification response) {
                        if (response.getCode() == 200) {

                            handler.sendEmptyMessage(1);

                        } else {
                            Message message = handler.obtainMessage();
                            message.what = 3;
                            message.obj = response.getMsg();
                            handler.sendMessage(message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isEditing = false;
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Network and timeout errors show a toast; any other error only dismisses
                        // the dialog. isEditing is cleared on every error so that another save can
                        // retry.
                        if (error instanceof NetworkError) {
                            ToastUtils.show(MotionTaskActivity.this, getString(R.string.net_error));

                        } else if (error instanceof TimeoutError) {
                            ToastUtils.show(MotionTaskActivity.this, getString(R.string.time_out));
                        }
                    }
                });
        request.setRetryPolicy(null);
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Same request as createNotification, sent to the edit endpoint for an existing task number
     * with editType "3". Every parameter is logged first.
     */
    void editNotification(String taskId) {

        int org = AduroSmart.isAduroSmart ? 1 : 2;
        isEditing = true;
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", "" + org);
        params.put("appType", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        params.put("taskId", taskId);
        params.put("notificationTitle", cTitle);
        params.put("notificationContent", cMessage);
        params.put("editType", "3");
        Set<String> keys = params.keySet();
        for (String key : keys) {
            LogZS.e(TAG, key + ":" + params.get(key));
        }

        GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this, Config.editNotification,
                ConditionCreatenotification.class, null, params, new Response.Listener<ConditionCreatenotification>() {
            @Override
            public void onResponse(ConditionCreatenotification response) {
                if (response.getCode() == 200) {
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = response.getMsg();
                    handler.sendMessage(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                isEditing = false;
                if (error instanceof NetworkError) {
                    ToastUtils.show(MotionTaskActivity.this, getString(R.string.net_error));

                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(MotionTaskActivity.this, getString(R.string.time_out));
                }
            }
        });
        request.setRetryPolicy(null);
        SmartClient.getInstance(this).addToRequestQueue(request);
    }
    /**
     * Fetches all notifications for this gateway and user and keeps the title and message of the
     * entry whose task id matches; if several match, the last one wins. It then sends message 4 to
     * show them. Each call replaces loadingDialog with a new counting dialog built with 32.
     */
    void loadNotification(int taskId) {
        int org = AduroSmart.isAduroSmart ? 1 : 2;
        loadingDialog = DialogUtils.createCountingDialog(this, 32);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", "" + org);
        params.put("appType", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this, Config.getNotification, ConditionCreatenotification.class, null, params,
                new Response.Listener<ConditionCreatenotification>() {
                    @Override
                    public void onResponse(ConditionCreatenotification response) {

                        if (response.getCode() == 200) {

                            for (int i = 0; i < response.getData().size(); i++) {
                                if (taskId == response.getData().get(i).getTaskId()) {
                                    LogZS.e(TAG, response.getData().get(i).toString());
                                    cTitle = response.getData().get(i).getNotificationTitle();
                                    cMessage = response.getData().get(i).getNotificationContent();
                                }
                            }
                            handler.sendEmptyMessage(4);
                        } else {
                            // A non-200 code goes to message 3 with no text, so the toast falls
                            // back to opt_time_out.
                            handler.sendEmptyMessage(3);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (error instanceof NetworkError) {
                    ToastUtils.show(MotionTaskActivity.this, getString(R.string.net_error));

                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(MotionTaskActivity.this, getString(R.string.time_out));
                }
            }
        });
        request.setRetryPolicy(null);
        SmartClient.getInstance(this).addToRequestQueue(request);

    }

    /**
     * System back follows the same rule as the back button: leave from step one, return to step
     * one from step two.
     */
    @Override
    public void onBackPressed() {
        if (isFirstStep) {
            finish();
        } else {
            goFirstStep();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreate, so it is unregistered here.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private MotionTaskReceiver receiver;

    /**
     * Registers the seven actions that MotionTaskReceiver handles, as not exported, so other apps
     * cannot deliver them to this receiver.
     */
    private void initReceiver() {
        receiver = new MotionTaskReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_alert_err");
        filter.addAction("act_ift_alert");
        filter.addAction("notification");
        filter.addAction("device");
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_refresh_scn");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
