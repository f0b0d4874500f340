/*
 * Builds or edits a motion-sensor rule, called an induction task here. The rule ties a sensor and
 * a room to a day window and a night window, and each window fires either a stored scene or a list
 * of device actions. Choices come back from child pickers through onActivityResult, and configured
 * devices arrive as "device" or "deviceSecond" broadcasts that land in the day or night list. When
 * the intent carries an AppTasks2, loadTask fills the same fields from it. Saving validates the
 * form, sends a create or alter request through SerialHandler and queues a 10-second timeout
 * message. The reply broadcast becomes a MyHandler message, which dismisses the counting dialog,
 * reports the result and closes the screen.
 */
package com.calvilia.megaman.schedule.addinduction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.addspecial.SenceSelectActivity;
import com.calvilia.megaman.schedule.selectlist.SelectPirActivity;
import com.calvilia.megaman.schedule.selectlist.SelectRoomsActivity;
import com.calvilia.megaman.security.setting.MotionSensorSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionLightActivity;
import com.calvilia.megaman.security.setting.SceurityConditionPlugActivity;
import com.calvilia.megaman.security.setting.SceurityConditionSirenActivity;
import com.calvilia.megaman.security.setting.SecurityActionSelectActivity;
import com.calvilia.megaman.security.setting.SelectSensorDeviceActivity;
import com.calvilia.megaman.security.setting.ThermostatThenActivity;
import com.calvilia.megaman.security.setting.adapter.SecurityConditionDeviceAdapter;
import com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Form state lives in plain fields, not in the views. The TextViews only display values, and
 * createTask and alertTask send the ints, scenes, room, sensor and device lists held in the fields
 * below.
 */
public class AddInductionActivity extends FragmentActivity {
    public static String TAG = "AddInductionActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.img_enter2)
    ImageView imgEnter2;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.img_room)
    ImageView imgRoom;
    @BindView(R.id.rl_choose_room)
    RelativeLayout rlChooseRoom;
    @BindView(R.id.img_sensor)
    ImageView imgSensor;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.rl_choose_device)
    RelativeLayout rlChooseDevice;
    @BindView(R.id.rl_first_scene)
    RelativeLayout rlFirstScene;
    @BindView(R.id.img_scene)
    ImageView imgScene;
    @BindView(R.id.tv_first_scene_name)
    TextView tvFirstSceneName;
    @BindView(R.id.tv_first_scene_type)
    TextView tvFirstSceneType;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.rl_second_scene)
    RelativeLayout rlSecondScene;
    @BindView(R.id.img_second_scene)
    ImageView imgSecondScene;
    @BindView(R.id.tv_second_scene_name)
    TextView tvSecondSceneName;
    @BindView(R.id.tv_second_scene_type)
    TextView tvSecondSceneType;
    @BindView(R.id.tv_scene_day)
    TextView tvSceneday;
    @BindView(R.id.tv_device_day)
    TextView tvDeviceday;
    @BindView(R.id.ll_day_scene)
    LinearLayout lldayScene;
    @BindView(R.id.ll_device_list_day)
    LinearLayout llDeviceListday;
    @BindView(R.id.lv_device_day)
    MyListView lvDeviceday;
    @BindView(R.id.tv_scene_night)
    TextView tvScenenight;
    @BindView(R.id.tv_device_night)
    TextView tvDevicenight;
    @BindView(R.id.ll_night_scene)
    LinearLayout llnightScene;
    @BindView(R.id.ll_device_list_night)
    LinearLayout llDeviceListnight;
    @BindView(R.id.lv_device_night)
    MyListView lvDevicenight;
    @BindView(R.id.tv_after_min)
    TextView tvAfterMin;
    @BindView(R.id.sb_turn_on)
    SwitchButton sbTurnOn;
    @BindView(R.id.sb_enable_run)
    SwitchButton sbEnableRun;
    @BindView(R.id.tv_day_startime)
    TextView tvDayStartime;
    @BindView(R.id.tv_day_endtime)
    TextView tvDayEndtime;
    @BindView(R.id.tv_night_startime)
    TextView tvNightStartime;
    @BindView(R.id.tv_night_endtime)
    TextView tvNightEndtime;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.bsv)
    ScrollView bsv;
    @BindView(R.id.ll_guide_ms5)
    LinearLayout llGuideMs5;

    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.ll_guide_ms1)
    LinearLayout llGuideMs1;
    @BindView(R.id.ll_guide_ms2)
    LinearLayout llGuideMs2;
    @BindView(R.id.ll_guide_ms3)
    LinearLayout llGuideMs3;
    @BindView(R.id.ll_guide_ms4)
    LinearLayout llGuideMs4;
    @BindView(R.id.ll_senosr)
    LinearLayout llSenosr;

    /**
     * Set to true only when a save is submitted. MyHandler closes the screen on a reply only if it
     * is set, so a stray reply before any save leaves the screen open.
     */
    private boolean clickEdit = false;
    /**
     * 1 while sbEnableRun is checked and 0 otherwise. The value goes to SerialHandler unchanged,
     * and the default of 1 means enabled.
     */
    int enableRun = 1;
    /**
     * 3 while sbTurnOn is checked and 4 otherwise. loadTask derives it from a stored delay type of
     * 3, and the default of 4 matches an unchecked switch.
     */
    int turnOnMode = 4;
    /**
     * The day window defaults to 06:00–18:00 and the night window to 18:00–06:00. showTimePicker
     * updates a pair of these ints together with its label. The save check compares night start
     * against day end in minutes.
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
     * Delay in minutes. The wheel only offers 2 to 59, and the default of 2 is the wheel's first
     * entry.
     */
    int delayMin = 2;
    /**
     * Keeps the alter-result toast in MyHandler from showing more than once for the life of this
     * activity.
     */
    private boolean toasted = false;

    /**
     * Created on the first save and reused afterwards. Every MyHandler branch checks isShowing
     * first, so a reply that arrives after the timeout has already dismissed it does not close the
     * screen.
     */
    private Dialog loadingDialog;

    /**
     * Replies from SceneReceiver and the delayed timeout all go through this handler, so their
     * handling is serialized on the main thread.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Message codes: 0 means creation was acknowledged, 1 carries the alter result text in obj,
     * and 2 is the timeout with its text in obj.
     */
    private static class MyHandler extends BaseHandler<AddInductionActivity> {
        public MyHandler(AddInductionActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AddInductionActivity activity, Message msg) {
            switch (msg.what) {
                case 0:
                    // The pending timeout is cancelled first, so it cannot later dismiss a dialog
                    // and show a timeout toast after the task was created.
                    activity.handler.removeMessages(2);
                    // Only acts while the dialog is still up. If the timeout already fired, the
                    // acknowledgement is ignored and the screen stays open.
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        if (activity.clickEdit) {
                            ToastUtils.show(activity, activity.getString(R.string.add_task_success));
                            // When isAduroSmart is set, ScheduleTypeActivity is also popped
                            // through AduroSmart before this screen finishes.
                            if (AduroSmart.isAduroSmart) {
                                AduroSmart.popActivity(ScheduleTypeActivity.class);
                            }
                            activity.finish();
                        }
                    }
                    break;
                case 2:
                    // The timeout only dismisses the dialog and toasts the add_time_out text. It
                    // neither checks clickEdit nor finishes, so the user can try again.
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        ToastUtils.show(activity, msg.obj.toString());
                    }
                    break;
                // Both "act_ift_alert" and "act_ift_alert_err" map to this case, so the screen
                // closes after an alter reply whether it succeeded or failed, and only the toast
                // text differs.
                case 1:
                    activity.handler.removeMessages(2);
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        if (activity.clickEdit) {
                            if (AduroSmart.isAduroSmart) {
                                AduroSmart.popActivity(ScheduleTypeActivity.class);
                            }
                            activity.finish();
                        }
                    }
                    // The toast sits outside the dialog check, so it shows even if the timeout
                    // already fired, but the toasted flag limits it to the first reply.
                    if (!activity.toasted) {
                        activity.toasted = true;
                        ToastUtils.show(activity, msg.obj.toString());
                    }
                    break;
            }
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy. It is the only path by which save
     * replies and configured devices reach this screen.
     */
    private SceneReceiver receiver;
    /**
     * Non-null only when an existing task was passed in. Its presence makes the save button call
     * alertTask instead of createTask.
     */
    private AppTasks2 task;

    private boolean isEdit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_induction);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
    }

    /**
     * The adapters must exist before loadTask runs, because loadTask fills listDeviceDay and
     * listDeviceNight and then calls notifyDataSetChanged on them.
     */
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already true, and
        // nothing in this screen hides it later.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        imgInfo.setVisibility(View.VISIBLE);

        tvTitle.setText(getString(R.string.induction_task));
        // The name field is prefilled with the task type's title, and the cursor is moved to its
        // end so typing appends.
        etRoom.setText(R.string.induction_task);
        etRoom.setSelection(etRoom.getText().toString().length());
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        receiver = new SceneReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // "act_ift_crt" acknowledges a create. The two alert actions report the alter result,
        // "act_scn_online" is received but ignored, and "device"/"deviceSecond" deliver a
        // configured device for the day or night list. RECEIVER_NOT_EXPORTED restricts delivery to
        // broadcasts sent from within the app itself.
        intentFilter.addAction("act_ift_crt");
        // 修改成功
        intentFilter.addAction("act_ift_alert");
        intentFilter.addAction("act_ift_alert_err");
        intentFilter.addAction("act_scn_online");
        intentFilter.addAction("device");
        intentFilter.addAction("deviceSecond");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        initListeners();

        // The delete callback looks up the entry at the tapped position and removes that object.
        // The adapter was given the same list, so notifyDataSetChanged is enough to refresh the
        // rows.
        dayAdapter = new SecurityConditionDeviceAdapter(this, listDeviceDay, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int pos) {
                listDeviceDay.remove(listDeviceDay.get(pos));
                dayAdapter.notifyDataSetChanged();
            }
        });
        lvDeviceday.setAdapter(dayAdapter);
        // Tapping a row reopens that device's settings screen. isSecond records that the row came
        // from the day list, and clickDeviceItem forwards it as the "second" extra.
        lvDeviceday.setOnItemClickListener((adapterView, view, i, l) -> {
            isSecond = false;
            clickDeviceItem(listDeviceDay.get(i));
        });

        nightAdapter = new SecurityConditionDeviceAdapter(this, listDeviceNight, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int pos) {
                listDeviceNight.remove(listDeviceNight.get(pos));
                nightAdapter.notifyDataSetChanged();
            }
        });
        lvDevicenight.setAdapter(nightAdapter);
        lvDevicenight.setOnItemClickListener((adapterView, view, i, l) -> {
            isSecond = true;
            clickDeviceItem(listDeviceNight.get(i));
        });
        // Edit mode is chosen only by the presence of the "task" extra. loadTask then overwrites
        // the defaults set above, including the name.
        if (getIntent().hasExtra("task")) {
            isEdit = true;
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            loadTask();
        }

        // The ScrollView takes focus before its children and grabs focus on every touch, which
        // pulls focus off the name EditText when the user touches elsewhere. Returning false
        // leaves scrolling and child clicks unaffected.
        bsv.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        bsv.setFocusable(true);
        bsv.setFocusableInTouchMode(true);
        bsv.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });
    }

    /**
     * Shared by the day and night list listeners and read by clickDeviceItem. It only has meaning
     * right after a row tap.
     */
    private boolean isSecond = false;

    /**
     * The device categories are tested in a fixed order and the first match wins. Door locks and
     * window covers share one screen, and a device that matches no category opens nothing.
     */
    private void clickDeviceItem(AppDevices devices) {
        LogZS.e(TAG, devices.toString());
        Intent intent = null;
        if (DeviceTypeUtils.isSensor(devices)) {
            intent = new Intent(AddInductionActivity.this, MotionSensorSelectActivity.class);
        } else if (DeviceTypeUtils.isLamp(devices)) {
            intent = new Intent(AddInductionActivity.this, SceurityConditionLightActivity.class);
        } else if (DeviceTypeUtils.isSirenDevice(devices)) {
            intent = new Intent(AddInductionActivity.this, SceurityConditionSirenActivity.class);
        } else if (DeviceTypeUtils.isDoorlock(devices) || DeviceTypeUtils.isWindowCover(devices)) {
            intent = new Intent(AddInductionActivity.this, SecurityActionSelectActivity.class);
        } else if (DeviceTypeUtils.isCentralite(devices)) {
            intent = new Intent(AddInductionActivity.this, ThermostatThenActivity.class);
        } else if (DeviceTypeUtils.isSocket(devices)) {
            intent = new Intent(AddInductionActivity.this, SceurityConditionPlugActivity.class);
        }
        if (intent != null) {
            intent.putExtra("second",isSecond);
            intent.putExtra("device", devices);
            startActivity(intent);
        }
    }

    /**
     * The sensor and room are found by number in Config.AllDeviceList and Config.AllGroupList. If
     * either is missing, the field stays null and the save check later asks the user to choose
     * again.
     */
    void loadTask() {
        etRoom.setText(task.getIftttName());
        etRoom.setSelection(etRoom.getText().toString().length());
        for (AppDevices myDevice : Config.AllDeviceList) {
            if (myDevice.getDvcNum() == task.getDeviceNum()) {
                tvDeviceType.setText(myDevice.getName());
                sensor = myDevice;
                break;
            }
        }
        // Only an iftttEnable of exactly 1 counts as enabled, and any other value unchecks the
        // switch.
        if (task.getIftttEnable() == 1) {
            sbEnableRun.setChecked(true);
        } else {
            sbEnableRun.setChecked(false);
        }
        // A delay type of 3 is the only value that turns sbTurnOn on, and every other value falls
        // back to mode 4.
        if (task.getDelayType() == 3) {
            sbTurnOn.setChecked(true);
            turnOnMode = 3;
        } else {
            sbTurnOn.setChecked(false);
            turnOnMode = 4;
        }
        for (AppGroups group : Config.AllGroupList) {
            if (group != null) {
                if (group.getGroup_id() == task.getGrpNum()) {
                    tvRoomName.setText(group.getGroup_name());
                    rooms = group;
                    break;
                }
            }
        }
        // Each part below 10 gets a leading zero by string concatenation. For example, hour 6 and
        // minute 5 give "06:05", and hour 18 and minute 0 give "18:00".
        tvDayStartime.setText((task.getHourS1() < 10 ? "0" + task.getHourS1() : task.getHourS1())
                + ":" + (task.getMinS1() < 10 ? "0" + task.getMinS1() : task.getMinS1()));
        tvDayEndtime.setText((task.getHourE1() < 10 ? "0" + task.getHourE1() : task.getHourE1())
                + ":" + (task.getMinE1() < 10 ? "0" + task.getMinE1() : task.getMinE1()));
        tvNightStartime.setText((task.getHourS2() < 10 ? "0" + task.getHourS2() : task.getHourS2())
                + ":" + (task.getMinS2() < 10 ? "0" + task.getMinS2() : task.getMinS2()));
        tvNightEndtime.setText((task.getHourE2() < 10 ? "0" + task.getHourE2() : task.getHourE2())
                + ":" + (task.getMinE2() < 10 ? "0" + task.getMinE2() : task.getMinE2()));
        // The times are copied into the fields because only the fields are sent. A save that never
        // opens a picker therefore resends the stored times.
        dayStartHour = task.getHourS1();
        dayStartMin = task.getMinS1();
        dayEndHour = task.getHourE1();
        dayEndMin = task.getMinE1();
        nightStartHour = task.getHourS2();
        nightStartMin = task.getMinS2();
        nightEndHour = task.getHourE2();
        nightEndMin = task.getMinE2();

        // Index 0 is the day trigger and index 1 the night trigger. A nonzero scene id shows the
        // scene pane and 0 shows the device pane. A non-empty array must have at least two
        // entries, because index 1 is read unconditionally.
        if (task.getIftttTriggers().length > 0) {

            if (task.getIftttTriggers()[0] != 0) {
                sceneSelectedDay();
            } else {
                deviceSelectedDay();
            }

            if (task.getIftttTriggers()[1] != 0) {
                sceneSelectedNight();
            } else {
                deviceSelectedNight();
            }

            // Each trigger id is matched against every known scene. The room label comes from the
            // group whose scene list contains that scene, and since the inner loops do not break,
            // the last matching group in AllGroupList wins.
            for (int i = 0; i < Config.AllSceneList.size(); i++) {
                if (task.getIftttTriggers().length >= 1 && task.getIftttTriggers()[0] == Config.AllSceneList.get(i).getScnId()) {
                    firstScenes = Config.AllSceneList.get(i);
                    tvFirstSceneName.setText(firstScenes.getSencesName());
                    setSceneIcon(firstScenes.getSceneType(), imgScene);
                    imgEnter.setImageResource(R.drawable.item_shortcut_delete);
                    for (AppGroups myGroup : Config.AllGroupList) {
                        List<AppScenes> groupScenes = DataUtils.getScnInGrp(myGroup.getGroup_id());
                        for (AppScenes scene : groupScenes) {
                            if (firstScenes.getScnId() == scene.getScnId()) {
                                tvFirstSceneType.setText(myGroup.getGroup_name());
                            }
                        }
                    }
                }
                if (task.getIftttTriggers().length >= 2 && task.getIftttTriggers()[1] == Config.AllSceneList.get(i).getScnId()) {
                    secondScenes = Config.AllSceneList.get(i);
                    tvSecondSceneName.setText(secondScenes.getSencesName());
                    setSceneIcon(secondScenes.getSceneType(), imgSecondScene);
                    imgEnter2.setImageResource(R.drawable.item_shortcut_delete);
                    for (AppGroups mygroup : Config.AllGroupList) {
                        List<AppScenes> groupScenes = DataUtils.getScnInGrp(mygroup.getGroup_id());
                        for (AppScenes scene : groupScenes) {
                            if (secondScenes.getScnId() == scene.getScnId()) {
                                tvSecondSceneType.setText(mygroup.getGroup_name());
                            }
                        }
                    }
                }
            }
        }
        tvAfterMin.setText(task.getDelayMin() + "min");
        delayMin = task.getDelayMin();

        // day devices
        if (task.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        AppDevices device = SerializationUtils.clone(Config.AllDeviceList.get(j));
                        device.setState(task.getSdkSceneDevices().get(i).getStt());
                        device.setBright(task.getSdkSceneDevices().get(i).getLvl());
                        device.setTemp(task.getSdkSceneDevices().get(i).getTem());
                        device.setColorHue(task.getSdkSceneDevices().get(i).getHue());
                        device.setColorSat(task.getSdkSceneDevices().get(i).getSat());
                        device.setColorX(task.getSdkSceneDevices().get(i).getX());
                        device.setColorY(task.getSdkSceneDevices().get(i).getY());
                        device.setRgb(task.getSdkSceneDevices().get(i).getRgb());
                        device.setTime(task.getSdkSceneDevices().get(i).getTime());

                        device.setVoice(task.getSdkSceneDevices().get(i).getVoice());
                        device.setShine(task.getSdkSceneDevices().get(i).getShine());
                        device.setDuration(task.getSdkSceneDevices().get(i).getDuration());

                        device.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
                        device.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
                        device.setFan(task.getSdkSceneDevices().get(i).getFan());
                        device.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
                        device.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());
                        // For door locks and window covers the stored status replaces the state
                        // taken from stt. This mirrors scenceAppDevicesDay, which writes their
                        // state into the status field.
                        if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {
                            device.setState(task.getSdkSceneDevices().get(i).getStatus());
                        }
                        LogZS.e(TAG, "time->" + device.getTime());
                        listDeviceDay.add(device);
                        break;
                    }
                }
            }
            dayAdapter.notifyDataSetChanged();
            if (!listDeviceDay.isEmpty()) {
                LogZS.e(TAG, "Day->" + listDeviceDay.get(0).toString());
            }
        }
        // night devices
        if (task.getSdkSceneDevicesSec().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevicesSec().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getSdkSceneDevicesSec().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        AppDevices device = SerializationUtils.clone(Config.AllDeviceList.get(j));
                        device.setState(task.getSdkSceneDevicesSec().get(i).getStt());
                        device.setBright(task.getSdkSceneDevicesSec().get(i).getLvl());
                        device.setTemp(task.getSdkSceneDevicesSec().get(i).getTem());
                        device.setColorHue(task.getSdkSceneDevicesSec().get(i).getHue());
                        device.setColorSat(task.getSdkSceneDevicesSec().get(i).getSat());
                        device.setColorX(task.getSdkSceneDevicesSec().get(i).getX());
                        device.setColorY(task.getSdkSceneDevicesSec().get(i).getY());
                        device.setRgb(task.getSdkSceneDevicesSec().get(i).getRgb());
                        device.setTime(task.getSdkSceneDevicesSec().get(i).getTime());

                        device.setVoice(task.getSdkSceneDevicesSec().get(i).getVoice());
                        device.setShine(task.getSdkSceneDevicesSec().get(i).getShine());
                        device.setDuration(task.getSdkSceneDevicesSec().get(i).getDuration());

                        device.setPercnt(task.getSdkSceneDevicesSec().get(i).getPercent());
                        device.setMode(task.getSdkSceneDevicesSec().get(i).getThermostatmode());
                        device.setFan(task.getSdkSceneDevicesSec().get(i).getFan());
                        device.setHeatSet(task.getSdkSceneDevicesSec().get(i).getHeatSet());
                        device.setCoolSet(task.getSdkSceneDevicesSec().get(i).getCoolSet());
                        if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {
                            device.setState(task.getSdkSceneDevicesSec().get(i).getStatus());
                        }
                        listDeviceNight.add(device);
                        LogZS.e(TAG, "Night->" + listDeviceNight.get(0).toString());
                        break;
                    }
                }
            }
            nightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The switch listeners translate toggles into the ints that are sent: enableRun is 1 or 0, and
     * turnOnMode is 3 or 4.
     */
    void initListeners() {
        sbEnableRun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    enableRun = 1;
                } else {
                    enableRun = 0;
                }
            }
        });
        sbTurnOn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    turnOnMode = 3;
                } else {
                    turnOnMode = 4;
                }
            }
        });
        // The guide runs only under isAduroSmart, and showGuideView itself decides which step to
        // show from the stored progress.
        if (AduroSmart.isAduroSmart) {
            showGuideView();
        }
    }

    /**
     * The scenes array has three slots: [0] holds the day scene id, [1] the night scene id and [2]
     * the room id, and an unset slot stays 0. sceneCount counts only the scenes. For example, day
     * scene 5, no night scene and room 3 give {5, 0, 3} with a sceneCount of 1.
     */
    private void createTask(String name) {
        // Creation is refused once Config.AllTaskList holds 30 or more tasks. This check is only
        // in createTask, because alterations replace an existing task.
        if (Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            loadingDialog.dismiss();
            return;
        }
        int sceneCount = 0;
        int[] scenes = new int[3];
        if (firstScenes != null) {
            scenes[0] = firstScenes.getScnId();
            sceneCount++;
        }
        if (secondScenes != null) {
            scenes[1] = secondScenes.getScnId();
            sceneCount++;
        }
        // The room id is sent both as its own argument and in slot 2 of scenes. It falls back to 0
        // when no room is chosen, although the save check already requires one.
        int groupId = 0;
        if (rooms != null) {
            scenes[2] = rooms.getGroup_id();
            groupId = rooms.getGroup_id();
        }
        List<ScenceAppDevices> listDay = scenceAppDevicesDay();
        List<ScenceAppDevices> listnight = scenceAppDevicesNight();

        // sensor is known to be non-null here, because onViewClicked refuses to save without it.
        SerialHandler.getInstance().addInductionIFTTT(name, enableRun, sensor.getDvcNum(), groupId, dayStartHour, dayStartMin, dayEndHour, dayEndMin
                , nightStartHour, nightStartMin, nightEndHour, nightEndMin, delayMin, turnOnMode, sceneCount, scenes, listDay, listnight);
        // If no reply arrives within 10 seconds, message 2 dismisses the dialog with add_time_out.
        // Messages 0 and 1 remove it, and the counting dialog is created with the same 10.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = getString(R.string.add_time_out);
        handler.sendMessageDelayed(msg, 10 * 1000);
    }

    /**
     * Converts each day device into a ScenceAppDevices whose opt code depends on the category:
     * lamp 1, socket 2, door lock 5, siren 6, window cover 4, centralite 3. Only the fields for
     * that category are filled. The first matching category wins, and devices that match none are
     * left out of the result.
     */
    private List<ScenceAppDevices> scenceAppDevicesDay() {
        List<ScenceAppDevices> list = new ArrayList<>();
        for (int i = 0; i < listDeviceDay.size(); i++) {
            ScenceAppDevices data = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(listDeviceDay.get(i))) {
                data.setOpt(1);
                data.setNum(listDeviceDay.get(i).getDvcNum());
                data.setStt(listDeviceDay.get(i).getState());
                data.setLvl(listDeviceDay.get(i).getBright());
                data.setTem(listDeviceDay.get(i).getTemp());
                data.setHue(listDeviceDay.get(i).getColorHue());
                data.setSat(listDeviceDay.get(i).getColorSat());
                data.setX(listDeviceDay.get(i).getColorX());
                data.setY(listDeviceDay.get(i).getColorY());
                data.setRgb(listDeviceDay.get(i).getRgb());
                data.setTime(listDeviceDay.get(i).getTime());
                list.add(data);

            } else if (DeviceTypeUtils.isSocket(listDeviceDay.get(i))) {
                data.setOpt(2);
                data.setNum(listDeviceDay.get(i).getDvcNum());
                data.setStt(listDeviceDay.get(i).getState());
                data.setLvl(listDeviceDay.get(i).getBright());
                data.setTime(listDeviceDay.get(i).getTime());
                list.add(data);

            } else if (DeviceTypeUtils.isDoorlock(listDeviceDay.get(i))) {
                data.setOpt(5);
                data.setNum(listDeviceDay.get(i).getDvcNum());
                data.setStatus(listDeviceDay.get(i).getState());
                list.add(data);

            } else if (DeviceTypeUtils.isSirenDevice(listDeviceDay.get(i))) {
                data.setOpt(6);
                data.setNum(listDeviceDay.get(i).getDvcNum());
                data.setVoice(listDeviceDay.get(i).getVoice());
                data.setShine(listDeviceDay.get(i).getShine());
                // A siren entry gets type 1 when either voice or shine equals 1, and type 0
                // otherwise. For example, voice 0 and shine 1 give type 1, and voice 0 and shine 0
                // give type 0.
                if (listDeviceDay.get(i).getVoice()==1||listDeviceDay.get(i).getShine()==1){
                    data.setType(1);
                }else{
                    data.setType(0);
                }
                data.setDuration(listDeviceDay.get(i).getDuration());
                list.add(data);

            } else if (DeviceTypeUtils.isWindowCover(listDeviceDay.get(i))) {
                data.setOpt(4);
                data.setNum(listDeviceDay.get(i).getDvcNum());
                // Window covers are always sent with mode 0 next to their percent, and their state
                // goes into the status field rather than stt.
                data.setMode(0);
                data.setPercent(listDeviceDay.get(i).getPercnt());
                data.setStatus(listDeviceDay.get(i).getState());
                list.add(data);

            } else if (DeviceTypeUtils.isCentralite(listDeviceDay.get(i))) {
                data.setOpt(3);
                data.setNum(listDeviceDay.get(i).getDvcNum());
                data.setThermostatmode(listDeviceDay.get(i).getMode());
                data.setFan(listDeviceDay.get(i).getFan());
                // The set points are narrowed with an int cast, which drops the fraction. A stored
                // value of 21.7 is sent as 21.
                data.setHeatSet((int) listDeviceDay.get(i).getHeatSet());
                data.setCoolSet((int) listDeviceDay.get(i).getCoolSet());
                list.add(data);

            }
        }
        return list;
    }

    /**
     * Same category mapping and opt codes as scenceAppDevicesDay, applied to the night list.
     */
    private List<ScenceAppDevices> scenceAppDevicesNight() {
        List<ScenceAppDevices> list = new ArrayList<>();
        for (int i = 0; i < listDeviceNight.size(); i++) {
            ScenceAppDevices data = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(listDeviceNight.get(i))) {
                data.setOpt(1);
                data.setNum(listDeviceNight.get(i).getDvcNum());
                data.setStt(listDeviceNight.get(i).getState());
                data.setLvl(listDeviceNight.get(i).getBright());
                data.setTem(listDeviceNight.get(i).getTemp());
                data.setHue(listDeviceNight.get(i).getColorHue());
                data.setSat(listDeviceNight.get(i).getColorSat());
                data.setX(listDeviceNight.get(i).getColorX());
                data.setY(listDeviceNight.get(i).getColorY());
                data.setRgb(listDeviceNight.get(i).getRgb());
                data.setTime(listDeviceNight.get(i).getTime());
                list.add(data);

            } else if (DeviceTypeUtils.isSocket(listDeviceNight.get(i))) {
                data.setOpt(2);
                data.setNum(listDeviceNight.get(i).getDvcNum());
                data.setStt(listDeviceNight.get(i).getState());
                data.setLvl(listDeviceNight.get(i).getBright());
                data.setTime(listDeviceNight.get(i).getTime());
                list.add(data);

            } else if (DeviceTypeUtils.isDoorlock(listDeviceNight.get(i))) {
                data.setOpt(5);
                data.setNum(listDeviceNight.get(i).getDvcNum());
                data.setStatus(listDeviceNight.get(i).getState());
                list.add(data);

            } else if (DeviceTypeUtils.isSirenDevice(listDeviceNight.get(i))) {
                data.setOpt(6);
                data.setNum(listDeviceNight.get(i).getDvcNum());
                data.setVoice(listDeviceNight.get(i).getVoice());
                data.setShine(listDeviceNight.get(i).getShine());
                if (listDeviceNight.get(i).getVoice()==1||listDeviceNight.get(i).getShine()==1){
                    data.setType(1);
                }else{
                    data.setType(0);
                }
                data.setDuration(listDeviceNight.get(i).getDuration());
                list.add(data);

            } else if (DeviceTypeUtils.isWindowCover(listDeviceNight.get(i))) {
                data.setOpt(4);
                data.setNum(listDeviceNight.get(i).getDvcNum());
                data.setMode(0);
                data.setPercent(listDeviceNight.get(i).getPercnt());
                data.setStatus(listDeviceNight.get(i).getState());
                list.add(data);

            } else if (DeviceTypeUtils.isCentralite(listDeviceNight.get(i))) {
                data.setOpt(3);
                data.setNum(listDeviceNight.get(i).getDvcNum());
                data.setThermostatmode(listDeviceNight.get(i).getMode());
                data.setFan(listDeviceNight.get(i).getFan());
                data.setHeatSet((int) listDeviceNight.get(i).getHeatSet());
                data.setCoolSet((int) listDeviceNight.get(i).getCoolSet());
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Builds the same scenes array and device lists as createTask, but identifies the task by its
     * iftttNumber and reads the room id straight from rooms. The save check guarantees that rooms
     * is non-null.
     */
    private void alertTask(String name) {
        int sceneCount = 0;
        int[] scenes = new int[3];
        if (firstScenes != null) {
            scenes[0] = firstScenes.getScnId();
            sceneCount++;
        }
        if (secondScenes != null) {
            scenes[1] = secondScenes.getScnId();
            sceneCount++;
        }
        if (rooms != null) {
            scenes[2] = rooms.getGroup_id();
        }
        List<ScenceAppDevices> listDay = scenceAppDevicesDay();
        List<ScenceAppDevices> listnight = scenceAppDevicesNight();
        SerialHandler.getInstance().alertInductionIFTTT(task.getIftttNumber(), name, enableRun, sensor.getDvcNum(), rooms.getGroup_id(), dayStartHour, dayStartMin, dayEndHour, dayEndMin
                , nightStartHour, nightStartMin, nightEndHour, nightEndMin, delayMin, turnOnMode, sceneCount, scenes, listDay, listnight);
        // Same 10-second timeout as on create. An "act_ift_alert" or "act_ift_alert_err" reply
        // turns into message 1, which removes it.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = getString(R.string.add_time_out);
        handler.sendMessageDelayed(msg, 10 * 1000);
    }

    /**
     * The room chosen in SelectRoomsActivity. Both scene pickers and both device pickers refuse to
     * open until it is set, because they are filtered by its group id.
     */
    private AppGroups rooms;

    @OnClick({R.id.tv_right, R.id.rl_choose_room, R.id.rl_choose_device, R.id.rl_first_scene, R.id.rl_second_scene, R.id.img_enter,
            R.id.img_enter2, R.id.tv_scene_day, R.id.tv_device_day, R.id.tv_scene_night, R.id.tv_device_night, R.id.rl_after_min, R.id.tv_day_startime,
            R.id.tv_day_endtime, R.id.tv_night_startime, R.id.tv_night_endtime, R.id.ibtn_left,R.id.ll_info,R.id.btn_add_device_day,R.id.btn_add_device_night})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resets the guide progress to 0, so showGuideView starts again from the intro dialog.
            case R.id.ll_info:
                if (AduroSmart.isAduroSmart) {
                    SharedPreUtils.put(this, "isfirst_ms", 0);
                    showGuideView();
                }
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                // The checks run in order, and the first failure toasts and returns: name, name
                // length, sensor, room, day action, night action, then window order.
                String name = etRoom.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(this, getString(R.string.tip_cannot_empty));
                    return;
                }
                // The limit counts bytes in the platform default charset, which is UTF-8 on
                // Android, not characters. An 11-character name made of 3-byte characters is 33
                // bytes and is rejected.
                if (name.getBytes().length>32){
                    ToastUtils.show(this, getString(R.string.name_too_long));
                    return;
                }
                if (sensor == null) {
                    ToastUtils.show(this, getString(R.string.choose_device_please));
                    return;
                }
                if (rooms == null) {
                    ToastUtils.show(this, getString(R.string.room_chose));
                    return;
                }
                // Each window needs either a scene or at least one device. The tab that is
                // currently showing does not matter for this check.
                if (firstScenes == null&&listDeviceDay.size()==0) {
                    ToastUtils.show(this, getString(R.string.scn_not_null));
                    return;
                }
                if (secondScenes == null&&listDeviceNight.size()==0) {
                    ToastUtils.show(this, getString(R.string.scn_not_null));
                    return;
                }
                // Both times are compared as minutes after midnight. A day end of 18:00 is 1080,
                // so a night start of 17:30 (1050) is rejected and 18:00 is accepted. The night
                // end is not compared, so the night window may run past midnight.
                if(nightStartHour*60+nightStartMin<dayEndHour*60+dayEndMin){
                    ToastUtils.show(this,getString(R.string.set_night_star_time));
                    return;
                }
                // The dialog counts down from 10, which matches the 10-second timeout queued by
                // createTask and alertTask.
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils.createCountingDialog(this, 10);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.show();
                // clickEdit must be set before the request goes out, so that a fast reply already
                // sees it and closes the screen.
                clickEdit = true;
                if (task==null){
                    createTask(name);
                }else{
                    alertTask(name);
                }
                break;
            case R.id.rl_choose_room:
                Intent ihome = new Intent(this, SelectRoomsActivity.class);
                // Request codes: 4 is the room, 99 the sensor, 100 the day scene and 101 the night
                // scene. onActivityResult dispatches on these.
                startActivityForResult(ihome, 4);
                break;
            case R.id.rl_choose_device:
                Intent isensor = new Intent(this, SelectPirActivity.class);
                startActivityForResult(isensor, 99);
                break;
            // The scene picker receives the room's group id under "room", which is why a room must
            // be chosen first.
            case R.id.rl_first_scene:
                if (rooms != null) {
                    Intent isence = new Intent(this, SenceSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("room", rooms.getGroup_id());
                    isence.putExtras(bundle);
                    startActivityForResult(isence, 100);
                } else {
                    ToastUtils.show(this, getString(R.string.room_chose));
                }
                break;
            case R.id.rl_second_scene:
                if (rooms != null) {
                    Intent isence2 = new Intent(this, SenceSelectActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("room", rooms.getGroup_id());
                    isence2.putExtras(bundle2);
                    startActivityForResult(isence2, 101);
                } else {
                    ToastUtils.show(this, getString(R.string.room_chose));
                }
                break;
            // After a scene is picked this icon is swapped to a delete image, and tapping it
            // clears the scene and restores the placeholder texts. With no scene chosen the tap
            // does nothing.
            case R.id.img_enter:
                if (firstScenes != null) {
                    firstScenes = null;
                    imgScene.setImageResource(R.drawable.ic_custom);
                    tvFirstSceneName.setText(getString(R.string.choose_scene));
                    tvFirstSceneType.setText(getString(R.string.room_name));
                    imgEnter.setImageResource(R.drawable.ic_enter);
                }
                break;
            case R.id.img_enter2:
                if (secondScenes != null) {
                    secondScenes = null;
                    imgSecondScene.setImageResource(R.drawable.ic_custom);
                    tvSecondSceneName.setText(getString(R.string.choose_scene));
                    tvSecondSceneType.setText(getString(R.string.room_name));
                    imgEnter2.setImageResource(R.drawable.ic_enter);
                }
                break;
            // Switching tabs only changes which pane is visible. A scene or devices set in the
            // hidden pane are kept and still sent on save.
            case R.id.tv_scene_day:
                sceneSelectedDay();
                break;
            case R.id.tv_device_day:
                // The device tab is blocked, with the update_ota_error toast, whenever
                // AppUtils.isAppMatchNewFirmware() returns true.
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                deviceSelectedDay();
                break;
            case R.id.tv_scene_night:
                sceneSelectedNight();
                break;
            case R.id.tv_device_night:
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                deviceSelectedNight();
                break;
            // The wheel writes delayMin on every selection, so a value scrolled to before pressing
            // Cancel is kept and sent. Sure only refreshes the label.
            case R.id.rl_after_min:
                LinearLayout wv = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_time_select, null);
                WheelPicker picker = wv.findViewById(R.id.hour_wheel);
                TextView tv_min = (TextView) wv.findViewById(R.id.tv_min);
                tv_min.setVisibility(View.VISIBLE);
                initWheels(picker);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(wv);
                builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvAfterMin.setText(delayMin + "min");
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                break;
            // Type codes: 0 is the day start and 1 the day end, both bound to the day labels, and
            // 3 is the night start and 4 the night end. showTimePicker has no branch for 2.
            case R.id.tv_day_startime:
                showTimePicker(0, tvDayStartime, tvDayEndtime);
                break;
            case R.id.tv_day_endtime:
                showTimePicker(1, tvDayStartime, tvDayEndtime);
                break;
            case R.id.tv_night_startime:
                showTimePicker(3, tvNightStartime, tvNightEndtime);
                break;
            case R.id.tv_night_endtime:
                showTimePicker(4, tvNightStartime, tvNightEndtime);
                break;
            // The numbers of devices already in the list are passed under "device", and "second"
            // false marks the day list. The picker is started without a result, so a configured
            // device can only come back through the "device" broadcast handled in SceneReceiver.
            case R.id.btn_add_device_day:
                if (rooms == null) {
                    ToastUtils.show(this, getString(R.string.room_chose));
                    return;
                }
                ArrayList<Integer> ids = new ArrayList<>();
                for (int x = 0; x < listDeviceDay.size(); x++) {
                    ids.add(listDeviceDay.get(x).getDvcNum());
                }
                Intent ia = new Intent(this, SelectSensorDeviceActivity.class);
                ia.putIntegerArrayListExtra("device", ids);
                ia.putExtra("deviceType", 1);
                ia.putExtra("grpNum", rooms.getGroup_id());
                ia.putExtra("sensor", false);
                ia.putExtra("second", false);
                startActivity(ia);
                break;
            // Same as the day picker, except "second" is true and the current night list supplies
            // the ids. The result returns as "deviceSecond".
            case R.id.btn_add_device_night:
                if (rooms == null) {
                    ToastUtils.show(this, getString(R.string.room_chose));
                    return;
                }
                ArrayList<Integer> ids1 = new ArrayList<>();
                for (int x = 0; x < listDeviceNight.size(); x++) {
                    ids1.add(listDeviceNight.get(x).getDvcNum());
                }
                Intent ia1 = new Intent(this, SelectSensorDeviceActivity.class);
                ia1.putIntegerArrayListExtra("device", ids1);
                ia1.putExtra("deviceType", 1);
                ia1.putExtra("grpNum", rooms.getGroup_id());
                ia1.putExtra("sensor", false);
                ia1.putExtra("second", true);
                startActivity(ia1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the day device list and hides the day scene pane. Under isAduroSmart only the
     * backgrounds change, and otherwise the text colors are swapped as well. llGuideMs5 is shared
     * by the day and night tabs, so whichever tab changed last decides its visibility.
     */
    private void deviceSelectedDay() {
        if (AduroSmart.isAduroSmart) {
            tvSceneday.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDeviceday.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvSceneday.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvSceneday.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
            tvDeviceday.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDeviceday.setTextColor(CompatUtils.getColor(this, R.color.white));
        }
        lldayScene.setVisibility(View.GONE);
        llDeviceListday.setVisibility(View.VISIBLE);
        llGuideMs5.setVisibility(View.GONE);
    }

    /**
     * The reverse of deviceSelectedDay: it shows the day scene pane, hides the device list and
     * shows llGuideMs5.
     */
    private void sceneSelectedDay() {
        if (AduroSmart.isAduroSmart) {
            tvSceneday.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDeviceday.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvSceneday.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvSceneday.setTextColor(CompatUtils.getColor(this, R.color.white));
            tvDeviceday.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDeviceday.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
        }
        lldayScene.setVisibility(View.VISIBLE);
        llDeviceListday.setVisibility(View.GONE);
        llGuideMs5.setVisibility(View.VISIBLE);
    }

    /**
     * Night counterpart of deviceSelectedDay. It also hides the shared llGuideMs5.
     */
    private void deviceSelectedNight() {
        if (AduroSmart.isAduroSmart) {
            tvScenenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDevicenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvScenenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvScenenight.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
            tvDevicenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDevicenight.setTextColor(CompatUtils.getColor(this, R.color.white));
        }
        llnightScene.setVisibility(View.GONE);
        llDeviceListnight.setVisibility(View.VISIBLE);
        llGuideMs5.setVisibility(View.GONE);
    }

    /**
     * Night counterpart of sceneSelectedDay. It also shows the shared llGuideMs5.
     */
    private void sceneSelectedNight() {

        if (AduroSmart.isAduroSmart) {
            tvScenenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDevicenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvScenenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvScenenight.setTextColor(CompatUtils.getColor(this, R.color.white));
            tvDevicenight.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDevicenight.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
        }

        llnightScene.setVisibility(View.VISIBLE);
        llDeviceListnight.setVisibility(View.GONE);
        llGuideMs5.setVisibility(View.VISIBLE);
    }

    /**
     * The overlay currently on screen. Each guide step reassigns it, so the inner callbacks always
     * call remove and show on the newest overlay.
     */
    HighLight highLight;

    /**
     * Progress is stored under "isfirst_ms". At 0 an intro dialog is shown and the value is set to
     * 1. At 1 four chained highlight steps run, each click storing the next step number 2, 3 or 4.
     * Values 2 to 4 match neither branch, so a tour left midway is not resumed on a later visit.
     */
    private void showGuideView() {
        int isFirst = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_ms", 0);
        if(isFirst == 0){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tv_content = view1.findViewById(R.id.tv_cont);
            TextView tv_title1 = view1.findViewById(R.id.tv_title);
            tv_title1.setVisibility(View.VISIBLE);
            tv_title1.setText(getString(R.string.induction_task));
            tv_content.setText(getString(R.string.guide_auto_ms));
            Dialog dlg = builder.create();
            // The custom view is set on the window after show(), because the AlertDialog builds
            // its own layout when first shown. The transparent background lets the custom layout's
            // shape show through.
            dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dlg.show();
            dlg.getWindow().setContentView(view1);
            dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dlg.getWindow().setGravity(Gravity.CENTER);
            // Progress advances to 1 as soon as the dialog appears, so the intro is shown only
            // once even if the app closes before it is cancelled.
            SharedPreUtils.put(this, "isfirst_ms", 1);
            dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dlg.cancel();
                    // Cancelling the intro relaunches this activity with the same intent, without
                    // animation, and finishes this instance. The new instance reads 1 and starts
                    // the highlight steps.
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        }else if(isFirst == 1){
            View hightview1 = View.inflate(this, R.layout.guide_simple_left, null);
            TextView tv_guide = hightview1.findViewById(R.id.tv_guide);
            tv_guide.setText(getString(R.string.guide_auto_ms_1));
            tv_guide.setBackgroundResource(R.drawable.guide_show_center);
            // Highlights are added only from the layout callback, so the anchor views are measured
            // first. Steps 1 and 2 put the tip below their anchor, and steps 3 and 4 use the top
            // callback together with the guide_show_down background.
            highLight = new HighLight(this)
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            highLight.addHighLight(llGuideMs1, hightview1, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                            highLight.show();
                        }
                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            highLight.remove();
                            SharedPreUtils.put(AddInductionActivity.this, "isfirst_ms", 2);
                            View hightview2 = View.inflate(AddInductionActivity.this, R.layout.guide_simple_left, null);
                            TextView tv_guide = hightview2.findViewById(R.id.tv_guide);
                            tv_guide.setText(getString(R.string.guide_auto_ms_2));
                            tv_guide.setBackgroundResource(R.drawable.guide_show_center);
                            highLight = new HighLight(AddInductionActivity.this)
                                    .autoRemove(false)
                                    .enableNext()
                                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                        @Override
                                        public void onLayouted() {
                                            highLight.addHighLight(llGuideMs2, hightview2, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                                            highLight.show();
                                        }
                                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                                        @Override
                                        public void onClick() {
                                            highLight.remove();
                                            SharedPreUtils.put(AddInductionActivity.this, "isfirst_ms", 3);
                                            View hightview3 = View.inflate(AddInductionActivity.this, R.layout.guide_simple_left, null);
                                            TextView tv_guide = hightview3.findViewById(R.id.tv_guide);
                                            tv_guide.setText(getString(R.string.guide_auto_ms_3));
                                            tv_guide.setBackgroundResource(R.drawable.guide_show_down);
                                            highLight = new HighLight(AddInductionActivity.this)
                                                    .autoRemove(false)
                                                    .enableNext()
                                                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                                        @Override
                                                        public void onLayouted() {
                                                            highLight.addHighLight(llGuideMs3, hightview3, R.layout.guide_simple_left, new OnTopPosCallback(45), new RectLightShape());
                                                            highLight.show();
                                                        }
                                                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                                                        @Override
                                                        public void onClick() {
                                                            highLight.remove();
                                                            SharedPreUtils.put(AddInductionActivity.this, "isfirst_ms", 4);
                                                            View hightview4 = View.inflate(AddInductionActivity.this, R.layout.guide_simple_left, null);
                                                            TextView tv_guide = hightview4.findViewById(R.id.tv_guide);
                                                            tv_guide.setText(getString(R.string.guide_auto_ms_4));
                                                            tv_guide.setBackgroundResource(R.drawable.guide_show_down);
                                                            highLight = new HighLight(AddInductionActivity.this)
                                                                    .autoRemove(false)
                                                                    .enableNext()
                                                                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                                                        @Override
                                                                        public void onLayouted() {
                                                                            highLight.addHighLight(llGuideMs4, hightview4, R.layout.guide_simple_left, new OnTopPosCallback(45), new RectLightShape());
                                                                            highLight.show();
                                                                        }
                                                                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                                                                        @Override
                                                                        public void onClick() {
                                                                            highLight.remove();
                                                                            // The scroll to the bottom is posted so it runs
                                                                            // after the last overlay's removal has been
                                                                            // processed.
                                                                            handler.post(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    bsv.fullScroll(ScrollView.FOCUS_DOWN);
                                                                                }
                                                                            });
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        }
    }


    /**
     * True when the content child is taller than the ScrollView's own height. A 2000 px child in a
     * 1500 px view gives true, and a view with no child gives false.
     */
    public boolean canScroll() {
        View child = bsv.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            return bsv.getHeight() < childHeight ? true : false;
        }
        return false;
    }

    /**
     * The loop skips 0 and 1, so the wheel holds "02" through "59", 58 entries. That makes the
     * position delayMin − 2: a delayMin of 2 is position 0 and 15 is position 13. parseInt accepts
     * the leading zero, so "07" becomes 7.
     */
    private void initWheels(WheelPicker picker) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i > 1) {
                if (i < 10) {
                    data.add("0" + i);
                } else {
                    data.add("" + i);
                }
            }
        }
        picker.setData(data);
        picker.setSelectedItemPosition(delayMin - 2);
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                delayMin = Integer.parseInt(data.toString());
            }
        });

    }

    /**
     * Each branch seeds the picker from the current "HH:mm" label, so "07:30" opens at 7 and 30.
     * The callback then writes a zero-padded label and updates the matching pair of fields. Types
     * 0 and 3 read the first label, and 1 and 4 read the second.
     */
    private void showTimePicker(int type, TextView textview1, TextView textview2) {
        if (type == 0) {
            int hour = 0;
            int min = 0;
            String time = textview1.getText().toString().trim();
            String[] times = time.split(":");
            if (times.length > 0) {
                hour = Integer.parseInt(times[0]);
                min = Integer.parseInt(times[1]);
            }
            TimePickerFragment.newInstance(24, 60, hour, min, getString(R.string.start_time), false,
                    new TimePickerFragment.TimeListener() {
                        @Override
                        public void onTimeSelect(int hourOfDay, int minute) {
                            String hours = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String mins = minute < 10 ? "0" + minute : "" + minute;
                            textview1.setText(hours + ":" + mins);
                            dayStartHour = hourOfDay;
                            dayStartMin = minute;
                        }
                    }).show(getSupportFragmentManager(), "TimePickerFragment");
        } else if (type == 1) {
            int hour = 0;
            int min = 0;
            String time = textview2.getText().toString().trim();
            String[] times = time.split(":");
            if (times.length > 0) {
                hour = Integer.parseInt(times[0]);
                min = Integer.parseInt(times[1]);
            }
            TimePickerFragment.newInstance(24, 60, hour, min, getString(R.string.end_time), false,
                    new TimePickerFragment.TimeListener() {
                        @Override
                        public void onTimeSelect(int hourOfDay, int minute) {
                            String hours = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String mins = minute < 10 ? "0" + minute : "" + minute;
                            textview2.setText(hours + ":" + mins);
                            dayEndHour = hourOfDay;
                            dayEndMin = minute;
                        }
                    }).show(getSupportFragmentManager(), "TimePickerFragment");
        } else if (type == 3) {
            int hour = 0;
            int min = 0;
            String time = textview1.getText().toString().trim();
            String[] times = time.split(":");
            if (times.length > 0) {
                hour = Integer.parseInt(times[0]);
                min = Integer.parseInt(times[1]);
            }
            TimePickerFragment.newInstance(24, 60, hour, min, getString(R.string.start_time), false,
                    new TimePickerFragment.TimeListener() {
                        @Override
                        public void onTimeSelect(int hourOfDay, int minute) {
                            String hours = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String mins = minute < 10 ? "0" + minute : "" + minute;
                            textview1.setText(hours + ":" + mins);
                            nightStartHour = hourOfDay;
                            nightStartMin = minute;
                        }
                    }).show(getSupportFragmentManager(), "TimePickerFragment");
        } else if (type == 4) {
            int hour = 0;
            int min = 0;
            String time = textview2.getText().toString().trim();
            String[] times = time.split(":");
            if (times.length > 0) {
                hour = Integer.parseInt(times[0]);
                min = Integer.parseInt(times[1]);
            }
            TimePickerFragment.newInstance(24, 60, hour, min, getString(R.string.end_time), false,
                    new TimePickerFragment.TimeListener() {
                        @Override
                        public void onTimeSelect(int hourOfDay, int minute) {
                            String hours = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String mins = minute < 10 ? "0" + minute : "" + minute;
                            textview2.setText(hours + ":" + mins);
                            nightEndHour = hourOfDay;
                            nightEndMin = minute;
                        }
                    }).show(getSupportFragmentManager(), "TimePickerFragment");
        }
    }

    /**
     * A null scene means no scene is chosen for that window. sensor is the triggering device, and
     * its number is what gets sent.
     */
    private AppScenes firstScenes, secondScenes;
    private AppDevices sensor;

    /**
     * The adapters were given these same list objects, so every change here must be followed by
     * notifyDataSetChanged on the matching adapter.
     */
    private ArrayList<AppDevices> listDeviceDay = new ArrayList<>();
    private ArrayList<AppDevices> listDeviceNight = new ArrayList<>();

    SecurityConditionDeviceAdapter dayAdapter, nightAdapter;

    /**
     * Only RESULT_OK is handled, so backing out of a picker keeps the previous choice untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 99:
                    sensor = (AppDevices) data.getSerializableExtra("sensor");
                    if (sensor != null) {
                        // The returned device is always stored in sensor, but the icon and label
                        // only change for zone type 13 or the occupancy sensor type.
                        if (13 == (sensor.getZonetype()) || sensor.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDOccupancySensor.getCode()) {
                            imgSensor.setImageResource(R.drawable.ic_devices_sensor);
                            tvDeviceType.setText(sensor.getName());
                        }
                    }
                    break;
                case 100:
                    firstScenes = (AppScenes) data.getSerializableExtra("sence");
                    tvFirstSceneName.setText(firstScenes.getSencesName());
                    imgEnter.setImageResource(R.drawable.item_shortcut_delete);
                    setSceneIcon(firstScenes.getSceneType(), imgScene);
                    // The scene's room label is the currently chosen room's name, unlike loadTask,
                    // which searches every group's scene list.
                    tvFirstSceneType.setText(rooms.getGroup_name());
                    break;
                case 101:
                    secondScenes = (AppScenes) data.getSerializableExtra("sence");
                    tvSecondSceneName.setText(secondScenes.getSencesName());
                    imgEnter2.setImageResource(R.drawable.item_shortcut_delete);
                    setSceneIcon(secondScenes.getSceneType(), imgSecondScene);
                    tvSecondSceneType.setText(rooms.getGroup_name());
                    break;
                case 4:
                    rooms = (AppGroups) data.getSerializableExtra("room");
                    if (rooms != null) {
                        tvRoomName.setText(rooms.getGroup_name());
                    }
                    // Group types 1 to 8 each have their own icon, and any other type shows the
                    // living-room icon.
                    switch (rooms.getGroupType()) {
                        case 1:
                            imgRoom.setImageResource(R.drawable.ic_livingroom);
                            break;
                        case 2:
                            imgRoom.setImageResource(R.drawable.ic_kitchen);
                            break;
                        case 3:
                            imgRoom.setImageResource(R.drawable.ic_bedroom);
                            break;
                        case 4:
                            imgRoom.setImageResource(R.drawable.ic_bathroom);
                            break;
                        case 5:
                            imgRoom.setImageResource(R.drawable.ic_restaurant);
                            break;
                        case 6:
                            imgRoom.setImageResource(R.drawable.ic_toilet);
                            break;
                        case 7:
                            imgRoom.setImageResource(R.drawable.ic_office);
                            break;
                        case 8:
                            imgRoom.setImageResource(R.drawable.ic_hallway);
                            break;
                        default:
                            imgRoom.setImageResource(R.drawable.ic_livingroom);
                            break;
                    }
                    break;

            }
        }
    }

    /**
     * Types 0 and 1 share an icon, and unknown types fall back to the same icon as type 9.
     */
    void setSceneIcon(int sceneType, ImageView imageView) {
        switch (sceneType) {
            case 0:
                imageView.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_cominghone);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_wakeup);
                break;
            case 4:
                imageView.setImageResource(R.drawable.ic_sleep);
                break;
            case 5:
                imageView.setImageResource(R.drawable.ic_having_dinner);
                break;
            case 6:
                imageView.setImageResource(R.drawable.ic_reading);
                break;
            case 7:
                imageView.setImageResource(R.drawable.ic_watching_tv);
                break;
            case 8:
                imageView.setImageResource(R.drawable.ic_movie_close);
                break;
            case 9:
                imageView.setImageResource(R.drawable.ic_custom_close);
                break;
            case 10:
                imageView.setImageResource(R.drawable.ic_relax_close);
                break;
            case 11:
                imageView.setImageResource(R.drawable.ic_concentrate_close);
                break;
            case 12:
                imageView.setImageResource(R.drawable.ic_sunset_close);
                break;
            case 13:
                imageView.setImageResource(R.drawable.ic_noon_close);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_custom_close);
                break;
        }
    }

    /**
     * Unregisters the receiver registered in initView, so broadcasts stop reaching this instance
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * An inner class so it can reach the lists, adapters and handler directly. It was registered
     * without a scheduler, so it runs on the main thread alongside the UI code that edits the same
     * lists.
     */
    class SceneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Save replies are not handled here but forwarded to MyHandler, where they meet
                // the pending timeout message on one queue.
                case "act_ift_crt":
                    handler.sendEmptyMessage(0);
                    break;
                case "act_ift_alert":
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = getString(R.string.alert_success);
                    handler.sendMessage(msg);
                    break;
                case "act_ift_alert_err":
                    Message msg1 = handler.obtainMessage();
                    msg1.what = 1;
                    msg1.obj = getString(R.string.alert_err);
                    handler.sendMessage(msg1);
                    break;
                case "act_scn_online":
                    break;
                // A returned day device replaces the entry with the same device number in place,
                // keeping its row position, and is appended only when there is no match. This loop
                // does not break, so every entry with that number is replaced.
                case "device":
                    AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                    if (device != null) {
                        boolean isUpdate = false;
                        for (int i = 0; i < listDeviceDay.size(); i++) {
                            if (listDeviceDay.get(i).getDvcNum() == device.getDvcNum()) {
                                listDeviceDay.remove(i);
                                listDeviceDay.add(i, device);
                                LogZS.e(TAG, device.toString());
                                isUpdate = true;
                            }
                        }
                        if (!isUpdate) {
                            listDeviceDay.add(device);
                        }
                        dayAdapter.notifyDataSetChanged();
                    }
                    break;
                // Same replace-or-append as for the day list, but for the night list. This loop
                // stops at the first entry with a matching number.
                case "deviceSecond":
                    AppDevices deviceSecond = (AppDevices) intent.getSerializableExtra("device");
                    if (deviceSecond != null) {
                        boolean isUpdate = false;
                        for (int i = 0; i < listDeviceNight.size(); i++) {
                            if (listDeviceNight.get(i).getDvcNum() == deviceSecond.getDvcNum()) {
                                listDeviceNight.remove(i);
                                listDeviceNight.add(i, deviceSecond);
                                isUpdate = true;
                                break;
                            }
                        }
                        if (!isUpdate) {
                            listDeviceNight.add(deviceSecond);
                        }
                        nightAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
