/*
 * Builds a scheduled task and edits one. On the chosen weekdays the task runs, at a start time,
 * either a chosen scene or a list of configured device actions, and it can run again at an
 * optional end time. initView fills the hour and minute wheels, then either loads an existing task
 * passed as the "task" extra through initData or presets the current time and weekday through
 * initTime, and only then wires the listeners and registers the broadcast receiver. The form state
 * lives in fields (the four time values, weekMask, runStart, runEnd, scene and selectedDevices),
 * which the wheels, switches and click handler update and which checkInput validates before
 * createTask or editTask hands them to SerialHandler. Results arrive as broadcasts, which
 * SceneReceiver forwards to MyHandler as message codes 0 and 1, while a delayed code 2 reports a
 * time-out when no result comes within ten seconds.
 */
package com.calvilia.megaman.schedule.addspecial;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.BounceScrollView;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.aigestudio.wheelpicker.WheelPicker;

import org.apache.commons.lang3.SerializationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 时间表任务界面
 */
public class AddSpecialTimerActivity extends BaseActivity {
    /**
     * Views below are bound by ButterKnife.bind in onCreate, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.et_task_name)
    EditText etTaskName;
    @BindView(R.id.tv_week1)
    TextView tvWeek1;
    @BindView(R.id.tv_week2)
    TextView tvWeek2;
    @BindView(R.id.tv_week3)
    TextView tvWeek3;
    @BindView(R.id.tv_week4)
    TextView tvWeek4;
    @BindView(R.id.tv_week5)
    TextView tvWeek5;
    @BindView(R.id.tv_week6)
    TextView tvWeek6;
    @BindView(R.id.tv_week7)
    TextView tvWeek7;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.img_sensor)
    ImageView imgSensor;
    @BindView(R.id.tv_device_room)
    TextView tvDeviceRoom;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Scene picker row; sceneSelected shows it and deviceSelected hides it, the reverse of
     * llDeviceList.
     */
    @BindView(R.id.rl_choose_device)
    RelativeLayout rlChooseDevice;
    @BindView(R.id.ll_device_list)
    LinearLayout llDeviceList;
    @BindView(R.id.lv_device)
    MyListView lvDevice;
    @BindView(R.id.hour_wheel)
    WheelPicker hourWheel;
    @BindView(R.id.mins_wheel)
    WheelPicker minsWheel;
    @BindView(R.id.ll_datapicker)
    LinearLayout llDatapicker;
    @BindView(R.id.st_run)
    SwitchButton stRun;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.rl_pattern)
    RelativeLayout rlPattern;
    @BindView(R.id.tv_scene_patter)
    TextView tvScenePatter;
    @BindView(R.id.tv_device_patter)
    TextView tvDevicePatter;
    /**
     * Scrolled to the bottom by the guide before its third tip is shown.
     */
    @BindView(R.id.scro_sast)
    BounceScrollView bsv;
    /**
     * Progress overlay that initView hides only when Config.connectSuccess is already set.
     */
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Anchors for the three guide tips, highlighted in order by showGuideView.
     */
    @BindView(R.id.ll_guide_sast1)
    LinearLayout llGuideSast1;
    @BindView(R.id.ll_guide_sast2)
    LinearLayout llGuideSast2;
    @BindView(R.id.ll_guide_sast3)
    LinearLayout llGuideSast3;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    /**
     * Start hour 0–23, written by initTime, initData and the hour wheel listener, and read by
     * checkInput and the send calls.
     */
    int startHour;
    @BindView(R.id.hours_wheel_end)
    WheelPicker hoursWheelEnd;
    @BindView(R.id.mins_wheel_end)
    WheelPicker minsWheelEnd;
    @BindView(R.id.st_run_end)
    SwitchButton stRunEnd;
    /**
     * Holds the end wheels; it is visible only while the end switch is on.
     */
    @BindView(R.id.ll_wheel_end)
    LinearLayout llWheelEnd;
    /**
     * End hour 0–23 and the two minute fields 0–59, kept in step with their wheels by the
     * listeners in initListeners.
     */
    int endHour;
    int startMinute;
    int endMinute;

    private boolean isTimeShow = false;
    private Dialog loadingDialog;
    /**
     * Mirror the weekMask bits for the seven day buttons: isWeek1 to isWeek6 track bits 1 to 6 and
     * isWeek7 tracks bit 0. checkInput reads only these flags, so they must change together with
     * weekMask.
     */
    private boolean isWeek1 = false, isWeek2 = false, isWeek3 = false, isWeek4 = false, isWeek5 = false, isWeek6 = false, isWeek7 = false;
    /**
     * Task being edited, read from the "task" extra; done() creates a new task while this is null
     * and edits it otherwise.
     */
    private AppTasks2 task;
    private boolean isEdit = false;
    /**
     * Set after the first edit result toast so that later results stay silent.
     */
    private boolean toasted = false;
    /**
     * Set by done() just before a request is sent; the handler closes the screen on a result only
     * when it is true.
     */
    private boolean clickEdit = false;
    String taskName;
    HighLight guideHighLight;
    /**
     * 1 when the start switch is on, 0 when off; sent as is to SerialHandler.
     */
    int runStart = 1;
    /**
     * 1 when the end run is on, 0 when off; besides being sent, it decides whether checkInput
     * compares start and end.
     */
    int runEnd = 1;
    /**
     * Weekday bit mask: bit 0 Sunday, bit 1 Monday up to bit 6 Saturday. For example Monday plus
     * Friday is 2 + 32 = 34.
     */
    int weekMask = 0;
    SecurityConditionDeviceAdapter deviceAdapter;
    /**
     * Device actions of the task; the adapter holds this same list, so every change here must be
     * followed by notifyDataSetChanged.
     */
    ArrayList<AppDevices> selectedDevices = new ArrayList<>();
    /**
     * Scene run by the task, or null when none is chosen; its id is sent as the first trigger.
     */
    private AppScenes scene;
    /**
     * Receives result, edit and time-out messages from SceneReceiver and from the send methods.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_special);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);

        initView();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        // The overlay stays up when not yet connected; nothing in this screen hides it later.
        if (Config.connectSuccess) rlMainProgress.setVisibility(View.GONE);

        imgInfo.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.add_special_timer_task);
        // A new task is named after the screen title, with the cursor placed at the end of the
        // text.
        etTaskName.setText(R.string.add_special_timer_task);
        etTaskName.setSelection(etTaskName.getText().toString().length());
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        //装载小时数据
        List<String> mHoursDatas = new ArrayList<>();
        // Two-digit labels whose index equals the hour, so setSelectedItemPosition(hour) selects
        // that hour, and the listener parses a label such as "07" back to 7.
        for (int i = 0; i < 24; i++) {
            if (i < 10)
                mHoursDatas.add("0" + i);
            else
                mHoursDatas.add(i + "");
        }
        hourWheel.setData(mHoursDatas);
        hoursWheelEnd.setData(mHoursDatas);
        //装载分钟数据
        List<String> mMinutesDatas = new ArrayList<>();
        // Same scheme for minutes: position 59 carries the label "59".
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                mMinutesDatas.add("0" + i);
            else
                mMinutesDatas.add(i + "");
        }
        minsWheel.setData(mMinutesDatas);
        minsWheelEnd.setData(mMinutesDatas);

        // The adapter shares selectedDevices itself, so deleting a row removes the entry at that
        // position from the shared list before the refresh.
        deviceAdapter = new SecurityConditionDeviceAdapter(this, selectedDevices, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                selectedDevices.remove(selectedDevices.get(position));
                deviceAdapter.notifyDataSetChanged();
            }
        });
        lvDevice.setAdapter(deviceAdapter);
        // Tapping a row opens the editor screen that matches the device type.
        lvDevice.setOnItemClickListener((parent, view, position, id) -> clickDeviceItem(selectedDevices.get(position)));
        // Edit mode is chosen by the presence of the "task" extra; otherwise the defaults come
        // from the current clock.
        if (getIntent().hasExtra("task")) {
            isEdit = true;
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            initData();
        } else
            initTime();

        // initData and initTime set the time fields, runStart and runEnd themselves, because these
        // listeners are attached only afterwards.
        initListeners();

        // Registered for the lifetime of the screen and unregistered in onDestroy; the actions
        // handled are those with a case in SceneReceiver.
        receiver = new SceneReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_alert");
        filter.addAction("act_ift_alert_err");
        filter.addAction("act_scn_online");
        filter.addAction("device");
        registerReceiver(receiver, filter);

    }

    /**
     * Copies each wheel selection and switch state into its field; checkInput and the send calls
     * read the fields, not the widgets.
     */
    void initListeners() {
        hourWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The label parses to its number, which is also its position, for example "09"
                // gives 9.
                startHour = Integer.parseInt(data.toString());
            }
        });

        hoursWheelEnd.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                endHour = Integer.parseInt(data.toString());
            }
        });

        minsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                startMinute = Integer.parseInt(data.toString());
            }
        });

        minsWheelEnd.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                endMinute = Integer.parseInt(data.toString());
            }
        });

        stRun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) runStart = 1;
                else runStart = 0;
            }
        });

        stRunEnd.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch off hides the end wheels and sets runEnd to 0, which also
                // skips the end-after-start check in checkInput.
                if (isChecked) {
                    runEnd = 1;
                    llWheelEnd.setVisibility(View.VISIBLE);
                } else {
                    runEnd = 0;
                    llWheelEnd.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Presets a new task: start and end both take the current hour and minute, and only today's
     * weekday is selected. For example, at 14:05 on a Wednesday both pairs of wheels show 14:05
     * and weekToByte gives 8 (bit 3), which selects tvWeek3. Because start equals end and runEnd
     * starts at 1, saving with the end run on fails checkInput until one of the times is changed.
     */
    private void initTime() {
        Calendar cal = Calendar.getInstance();
        startHour = cal.get(Calendar.HOUR_OF_DAY);
        startMinute = cal.get(Calendar.MINUTE);

        endHour = cal.get(Calendar.HOUR_OF_DAY);
        endMinute = cal.get(Calendar.MINUTE);

        int day = cal.get(Calendar.DAY_OF_WEEK);
        hourWheel.setSelectedItemPosition(startHour);
        minsWheel.setSelectedItemPosition(startMinute);
        hoursWheelEnd.setSelectedItemPosition(endHour);
        minsWheelEnd.setSelectedItemPosition(endMinute);
        initWeek(weekToByte(day));
        //首次进入高亮显示
        if (AduroSmart.isAduroSmart) {
            showGuideView();
        }
    }

    /**
     * Opens the editor for the tapped device and passes it as the "device" extra. The type tests
     * run in order, so the first match wins, and a device that fits none of them does nothing.
     */
    private void clickDeviceItem(AppDevices device) {
        if (DeviceTypeUtils.isSensor(device)) {
            Intent i = new Intent(this, MotionSensorSelectActivity.class);
            i.putExtra("device", device);
            startActivity(i);
        } else if (DeviceTypeUtils.isLamp(device)) {
            Intent i = new Intent(this, SceurityConditionLightActivity.class);
            i.putExtra("device", device);
            startActivity(i);
        } else if (DeviceTypeUtils.isSirenDevice(device)) {
            Intent i = new Intent(this, SceurityConditionSirenActivity.class);
            i.putExtra("device", device);
            startActivity(i);
        } else if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {
            Intent i = new Intent(this, SecurityActionSelectActivity.class);
            i.putExtra("device", device);
            startActivity(i);
        } else if (DeviceTypeUtils.isCentralite(device)) {
            Intent i = new Intent(this, ThermostatThenActivity.class);
            i.putExtra("device", device);
            startActivity(i);
        } else if (DeviceTypeUtils.isSocket(device)) {
            Intent i = new Intent(this, SceurityConditionPlugActivity.class);
            i.putExtra("device", device);
            startActivity(i);
        }
    }

    /**
     * Runs a guide whose progress is stored under the "isfirst_sast" preference: 0 shows an intro
     * dialog, 1 starts a chain of highlighted tips, and 2 or higher shows nothing.
     */
    private void showGuideView() {
        int isFirst = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_sast", 0);
        if (isFirst == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            final View guideView = inflater.inflate(R.layout.dialog_guide_tran,null);
            TextView conttv = (TextView) guideView.findViewById(R.id.tv_cont);
            TextView titletv = (TextView) guideView.findViewById(R.id.tv_title);
            titletv.setVisibility(View.VISIBLE);
            titletv.setText(getString(R.string.add_special_timer_task));
            conttv.setText(getString(R.string.guide_auto_sast));
            final Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.getWindow().setContentView(guideView);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The step moves to 1 as soon as the dialog is shown, so the intro is not shown again
            // even if the user leaves without cancelling it.
            SharedPreUtils.put(this, "isfirst_sast", 1);
            // Cancelling restarts this screen with the same intent and no transition animation.
            // When that new run goes through initTime, the preference now reads 1 and the
            // highlighted tips begin.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog.cancel();
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else if (isFirst == 1) {
            final View guideView = View.inflate(this, R.layout.guide_simple_left, null);
            TextView tv = guideView.findViewById(R.id.tv_guide);
            tv.setText(getString(R.string.guide_auto_sast_1));
            tv.setBackgroundResource(R.drawable.guide_show_center);
            // The first tip is added in the layout callback, once view positions are known, and is
            // anchored below llGuideSast1.
            guideHighLight = new HighLight(this).autoRemove(false).enableNext().setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                @Override
                public void onLayouted() {
                    guideHighLight.addHighLight(llGuideSast1, guideView, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                    guideHighLight.show();
                }
            }).setClickCallback(new HighLightInterface.OnClickCallback() {
                @Override
                public void onClick() {
                    guideHighLight.remove();
                    // Storing 2 means a later launch shows no guide even if this chain is left
                    // unfinished.
                    SharedPreUtils.put(AddSpecialTimerActivity.this, "isfirst_sast", 2);
                    final View nextView = View.inflate(AddSpecialTimerActivity.this, R.layout.guide_simple_left, null);
                    TextView tv1 = (TextView) nextView.findViewById(R.id.tv_guide);
                    tv1.setText(getString(R.string.guide_auto_timmer_2));
                    tv1.setBackgroundResource(R.drawable.guide_show_down);
                    guideHighLight = new HighLight(AddSpecialTimerActivity.this).autoRemove(false)
                            .enableNext().setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                @Override
                                public void onLayouted() {
                                    // The second tip is placed above llGuideSast2 in the same way.
                                    guideHighLight.addHighLight(llGuideSast2, nextView, R.layout.guide_simple_left, new OnTopPosCallback(45), new RectLightShape());
                                    guideHighLight.show();
                                }
                            }).setClickCallback(new HighLightInterface.OnClickCallback() {
                                @Override
                                public void onClick() {
                                    guideHighLight.remove();
                                    // Asks the scroll view, through the handler, to go to the
                                    // bottom where llGuideSast3 sits; the stored step then becomes
                                    // 3 and the last tip is shown through GuideShowUtils.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bsv.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                    try {
                                        Thread.sleep(300);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SharedPreUtils.put(AddSpecialTimerActivity.this, "isfirst_sast", 3);
                                    GuideShowUtils.showNextTipViewOnCreatedDown(AddSpecialTimerActivity.this,
                                            llGuideSast3, getString(R.string.guide_auto_sast_3));
                                }
                            });
                }
            });
        }


    }

    /**
     * Loads an existing task into the form: name, both switches, device actions, times and
     * weekdays, and, when the first trigger is a scene id, that scene.
     */
    private void initData() {
        etTaskName.setText(task.getIftttName());
        etTaskName.setSelection(etTaskName.getText().toString().length());
        if (task.getIftttEnable() == 1)
            stRun.setChecked(true);
        else
            stRun.setChecked(false);
        // Fields are set directly because the switch listeners are not attached yet.
        runStart = task.getIftttEnable() == 1 ? 1 : 0;
        if (task.getEnable() == 1) {
            runEnd = 1;
            stRunEnd.setChecked(true);
            llWheelEnd.setVisibility(View.VISIBLE);
        } else {
            runEnd = 0;
            stRunEnd.setChecked(false);
            llWheelEnd.setVisibility(View.GONE);
        }
        // Each stored device action is matched by device number against Config.AllDeviceList, and
        // its values are copied onto a copy of the matched device. Actions whose number is not in
        // that list are dropped, and the inner loop stops at the first match.
        if (task.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        // SerializationUtils.clone makes a deep copy through serialization, so
                        // later edits to this entry never change the device held in
                        // Config.AllDeviceList.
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
                        // Door locks and window covers keep their value in the status field, so
                        // for them it replaces the state copied above; scenceAppDevicesListMethod
                        // writes it back to status.
                        if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {
                            device.setState(task.getSdkSceneDevices().get(i).getStatus());
                        }
                        selectedDevices.add(device);
                        break;
                    }
                }
            }
            deviceAdapter.notifyDataSetChanged();
        }

        // Wheel positions equal the values, so a start of 7:30 selects hour position 7 and minute
        // position 30.
        startHour = task.getStartHour();
        hourWheel.setSelectedItemPosition(startHour);
        startMinute = task.getStartMin();
        minsWheel.setSelectedItemPosition(startMinute);
        endHour = task.getEndHour();
        hoursWheelEnd.setSelectedItemPosition(endHour);
        endMinute = task.getEndMin();
        minsWheelEnd.setSelectedItemPosition(endMinute);
        initWeek(task.getIftttTimeWeek());
        // A non-zero first trigger selects scene mode and zero selects device mode. This matches
        // createTask and editTask, which send 0 when no scene is chosen.
        if (task.getIftttTriggers().length > 0) {
            if (task.getIftttTriggers()[0] != 0) {
                sceneSelected();
            } else {
                deviceSelected();
            }
            // Every scene whose id equals the first trigger is applied in turn, so with duplicate
            // ids the last one in Config.AllSceneList wins.
            for (int i = 0; i < Config.AllSceneList.size(); i++) {
                if (task.getIftttTriggers()[0] == Config.AllSceneList.get(i).getScnId()) {
                    scene = Config.AllSceneList.get(i);
                    tvDeviceName.setText(Config.AllSceneList.get(i).getSencesName());
                    setSceneIcon(scene.getSceneType());
                    // The delete icon lets img_enter clear the scene.
                    imgEnter.setImageResource(R.drawable.item_shortcut_delete);
                }
            }
        }
    }

    /**
     * Sets weekMask from the stored byte and highlights every day whose bit is set; for example,
     * 0x41 sets bits 0 and 6, so tvWeek7 and tvWeek6 are highlighted. The & 0xFF keeps a negative
     * byte in the range 0–255. Flags are only ever set to true here, so the method relies on
     * running once, on a fresh screen.
     */
    private void initWeek(byte week) {
        weekMask = week & 0xFF;
        if ((weekMask & (1 << 1)) == (1 << 1)) {
            isWeek1 = true;
            tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & (1 << 2)) == (1 << 2)) {
            isWeek2 = true;
            tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & (1 << 3)) == (1 << 3)) {
            isWeek3 = true;
            tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & (1 << 4)) == (1 << 4)) {
            isWeek4 = true;
            tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & (1 << 5)) == (1 << 5)) {
            isWeek5 = true;
            tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & (1 << 6)) == (1 << 6)) {
            isWeek6 = true;
            tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        // Bit 0 belongs to the seventh button, tvWeek7, while every other button's bit equals its
        // number.
        if ((weekMask & (1 << 0)) == (1 << 0)) {
            isWeek7 = true;
            tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * One ButterKnife handler for the bar buttons, the seven weekday toggles and the scene and
     * device controls.
     */
    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.tv_week1, R.id.tv_week2, R.id.tv_week3,
            R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7, R.id.rl_choose_device,
            R.id.img_enter, R.id.tv_device_patter, R.id.btn_add_device, R.id.ll_info, R.id.tv_scene_patter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                done();
                break;
            // Each day toggle sets or clears its bit and its flag together. Clearing uses a mask
            // in which only that bit is zero, for example 0xFD for bit 1: a mask of 6 (bits 1 and
            // 2) becomes 4. A selected day gets the primary colour when isAduroSmart is set and
            // another colour otherwise.
            case R.id.tv_week1:
                if (!isWeek1) {
                    weekMask = weekMask | (1 << 1);
                    if (AduroSmart.isAduroSmart) tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    else tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    isWeek1 = true;
                } else {
                    weekMask = weekMask & 0xFD;
                    tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek1 = false;
                }
                break;
            case R.id.tv_week2:
                if (!isWeek2) {
                    weekMask = weekMask | (1 << 2);
                    if (AduroSmart.isAduroSmart) tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    else tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    isWeek2 = true;
                } else {
                    weekMask = weekMask & 0xFB;
                    tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek2 = false;
                }
                break;
            case R.id.tv_week3:
                if (!isWeek3) {
                    weekMask = weekMask | (1 << 3);
                    if (AduroSmart.isAduroSmart) tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    else tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    isWeek3 = true;
                } else {
                    weekMask = weekMask & 0xF7;
                    tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek3 = false;
                }
                break;
            case R.id.tv_week4:
                if (!isWeek4) {
                    weekMask = weekMask | (1 << 4);
                    if (AduroSmart.isAduroSmart) tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    else tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    isWeek4 = true;
                } else {
                    weekMask = weekMask & 0xEF;
                    tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek4 = false;
                }
                break;
            case R.id.tv_week5:
                if (!isWeek5) {
                    weekMask = weekMask | (1 << 5);
                    if (AduroSmart.isAduroSmart) tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    else tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    isWeek5 = true;
                } else {
                    weekMask = weekMask & 0xDF;
                    tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek5 = false;
                }
                break;
            case R.id.tv_week6:
                if (!isWeek6) {
                    weekMask = weekMask | (1 << 6);
                    if (AduroSmart.isAduroSmart) tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    else tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    isWeek6 = true;
                } else {
                    weekMask = weekMask & 0xBF;
                    tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek6 = false;
                }
                break;
            // The seventh button owns bit 0, so it sets 1 and clears with 0xFE.
            case R.id.tv_week7:
                if (!isWeek7) {
                    weekMask = weekMask | (1 << 0);
                    if (AduroSmart.isAduroSmart) tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    else tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    isWeek7 = true;
                } else {
                    weekMask = weekMask & 0xFE;
                    tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek7 = false;
                }
                break;
            // Opens the scene picker with "room" set to -1; the chosen scene comes back in
            // onActivityResult under request code 100.
            case R.id.rl_choose_device:
                Intent i = new Intent(this, SenceSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("room", -1);
                i.putExtras(bundle);
                startActivityForResult(i, 100);
                break;
            // Clears a chosen scene and restores the placeholder icon and labels; with no scene
            // chosen it does nothing.
            case R.id.img_enter:
                if (scene != null) {
                    scene = null;
                    imgSensor.setImageResource(R.drawable.ic_custom);
                    tvDeviceName.setText(getString(R.string.choose_scene));
                    tvDeviceRoom.setText(getString(R.string.room_name));
                    imgEnter.setImageResource(R.drawable.ic_enter);
                }
                break;
            // Switching to device mode is refused with a toast when
            // AppUtils.isAppMatchNewFirmware() returns true.
            case R.id.tv_device_patter:
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                deviceSelected();
                break;
            // Gives the device picker the numbers of the devices already chosen, plus fixed
            // extras. The picker is started without a result, and this screen adds devices only
            // through the receiver's "device" branch.
            case R.id.btn_add_device:
                ArrayList<Integer> deviceIds = new ArrayList<>();
                for (int j = 0; j < selectedDevices.size(); j++) {
                    deviceIds.add(selectedDevices.get(j).getDvcNum());
                }
                Intent intent = new Intent(this, SelectSensorDeviceActivity.class);
                intent.putIntegerArrayListExtra("device", deviceIds);
                intent.putExtra("deviceType", 3);
                intent.putExtra("sensor", false);
                intent.putExtra("second", false);
                startActivity(intent);
                break;
            // Resets the guide step to 0 and replays the guide from the intro dialog.
            case R.id.ll_info:
                if (AduroSmart.isAduroSmart) {
                    SharedPreUtils.put(this, "isfirst_sast", 0);
                    showGuideView();
                }
                break;
            case R.id.tv_scene_patter:
                sceneSelected();
                break;
        }
    }

    /**
     * Shows the device list and hides the scene row, swapping the segment styles. It changes only
     * what is visible, so a scene chosen earlier stays set and is still sent.
     */
    private void deviceSelected() {
        tvSelect.setText(getString(R.string.select_device));
        if (AduroSmart.isAduroSmart) {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvScenePatter.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDevicePatter.setTextColor(CompatUtils.getColor(this, R.color.white));
        }
        rlChooseDevice.setVisibility(View.GONE);
        llDeviceList.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of deviceSelected: devices already chosen stay in selectedDevices and are still sent
     * with the scene.
     */
    private void sceneSelected() {
        tvSelect.setText(getString(R.string.step_2_scene));
        if (AduroSmart.isAduroSmart) {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvScenePatter.setTextColor(CompatUtils.getColor(this, R.color.white));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDevicePatter.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
        }
        rlChooseDevice.setVisibility(View.VISIBLE);
        llDeviceList.setVisibility(View.GONE);
    }

    /**
     * Handles only a successful result for request 100, reading the scene from the "sence" extra.
     * The room label becomes the name of a group that contains the scene, the last such group in
     * Config.AllGroupList if several do, and stays unchanged if none does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            scene = (AppScenes) data.getSerializableExtra("sence");

            if (scene != null) {
                tvDeviceName.setText(scene.getSencesName());
                imgEnter.setImageResource(R.drawable.item_shortcut_delete);
                setSceneIcon(scene.getSceneType());
                for (AppGroups group : Config.AllGroupList) {
                    for (AppScenes groupScene : DataUtils.getScnInGrp(group.getGroup_id())) {
                        if (scene.getScnId() == groupScene.getScnId()) {
                            tvDeviceRoom.setText(group.getGroup_name());
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a scene type to its icon. Types 0 and 1 share one icon, and any value outside 0–13 gets
     * the same icon as type 9.
     */
    private void setSceneIcon(int sceneType) {
        switch (sceneType) {
            case 0:
                imgSensor.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 1:
                imgSensor.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 2:
                imgSensor.setImageResource(R.drawable.ic_cominghone);
                break;
            case 3:
                imgSensor.setImageResource(R.drawable.ic_wakeup);
                break;
            case 4:
                imgSensor.setImageResource(R.drawable.ic_sleep);
                break;
            case 5:
                imgSensor.setImageResource(R.drawable.ic_having_dinner);
                break;
            case 6:
                imgSensor.setImageResource(R.drawable.ic_reading);
                break;
            case 7:
                imgSensor.setImageResource(R.drawable.ic_watching_tv);
                break;
            case 8:
                imgSensor.setImageResource(R.drawable.ic_movie_close);
                break;
            case 9:
                imgSensor.setImageResource(R.drawable.ic_custom_close);
                break;
            case 10:
                imgSensor.setImageResource(R.drawable.ic_relax_close);
                break;
            case 11:
                imgSensor.setImageResource(R.drawable.ic_concentrate_close);
                break;
            case 12:
                imgSensor.setImageResource(R.drawable.ic_sunset_close);
                break;
            case 13:
                imgSensor.setImageResource(R.drawable.ic_noon_close);
                break;
            default:
                imgSensor.setImageResource(R.drawable.ic_custom_close);
                break;
        }

    }

    /**
     * Validates first. On success it shows the loading dialog, created once and then reused, sets
     * clickEdit so that result messages may close the screen, and sends either a new task or an
     * edit, depending on whether task is null.
     */
    private void done() {
        if (checkInput()) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createCountingDialog(this, 10);
                loadingDialog.setCanceledOnTouchOutside(false);

            }
            loadingDialog.show();
            clickEdit = true;
            if (task == null) {
                createTask();
            } else {
                editTask();
            }
        }
    }

    /**
     * Sends the form to SerialHandler under the existing task number, then schedules message 2
     * with the edit time-out text ten seconds later; a result message removes it first.
     */
    private void editTask() {
        taskName = etTaskName.getText().toString();
        // The scene id array always has length 1; it holds 0 when no scene is chosen, which
        // initData later reads as device mode.
        int[] scenceIds = new int[1];
        if (scene != null) {
            scenceIds[0] = scene.getScnId();
        }
        List<ScenceAppDevices> scenceAppDeviceslist = scenceAppDevicesListMethod();
        SerialHandler.getInstance().alertSpecialTimerIFTTT(task.getIftttNumber(), taskName, runStart, weekMask,
                startHour, startMinute, runEnd, endHour, endMinute, scenceIds.length, scenceIds, scenceAppDeviceslist);

        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = getString(R.string.alt_time_out);
        handler.sendMessageDelayed(msg, 10000);
    }

    /**
     * With 30 or more tasks in Config.AllTaskList it refuses with a toast and dismisses the dialog
     * that done() opened. Otherwise it sends the form like editTask, without a task number, and
     * uses the add time-out text.
     */
    private void createTask() {
        if (Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            loadingDialog.dismiss();
        } else {
            taskName = etTaskName.getText().toString();
            int[] scenceIds = new int[1];
            if (scene != null) {
                scenceIds[0] = scene.getScnId();
            }
            List<ScenceAppDevices> scenceAppDeviceslist = scenceAppDevicesListMethod();
            SerialHandler.getInstance().addSpecialTimerIFTTT(taskName, runStart, weekMask,
                    startHour, startMinute, runEnd, endHour, endMinute, scenceIds.length, scenceIds, scenceAppDeviceslist);

            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = getString(R.string.add_time_out);
            handler.sendMessageDelayed(msg, 10000);
        }
    }

    /**
     * Turns each selected device into a ScenceAppDevices action whose opt code follows its type:
     * lamp 1, socket 2, isCentralite 3, window cover 4, door lock 5, siren 6. Only the fields that
     * type uses are filled. The tests run in code order, so the first match wins, and a device
     * that matches none is left out of the list.
     */
    private List<ScenceAppDevices> scenceAppDevicesListMethod() {
        List<ScenceAppDevices> list = new ArrayList<>(); // 场景关联的设备列表
        for (int i = 0; i < selectedDevices.size(); i++) {
            ScenceAppDevices scenceAppDevices = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(selectedDevices.get(i))) {
                scenceAppDevices.setOpt(1);
                scenceAppDevices.setNum(selectedDevices.get(i).getDvcNum());
                scenceAppDevices.setStt(selectedDevices.get(i).getState());
                scenceAppDevices.setLvl(selectedDevices.get(i).getBright());
                scenceAppDevices.setTem(selectedDevices.get(i).getTemp());
                scenceAppDevices.setHue(selectedDevices.get(i).getColorHue());
                scenceAppDevices.setSat(selectedDevices.get(i).getColorSat());
                scenceAppDevices.setX(selectedDevices.get(i).getColorX());
                scenceAppDevices.setY(selectedDevices.get(i).getColorY());
                scenceAppDevices.setRgb(selectedDevices.get(i).getRgb());
                scenceAppDevices.setTime(selectedDevices.get(i).getTime());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isSocket(selectedDevices.get(i))) {
                scenceAppDevices.setOpt(2);
                scenceAppDevices.setNum(selectedDevices.get(i).getDvcNum());
                scenceAppDevices.setStt(selectedDevices.get(i).getState());
                scenceAppDevices.setLvl(selectedDevices.get(i).getBright());
                scenceAppDevices.setTime(selectedDevices.get(i).getTime());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isDoorlock(selectedDevices.get(i))) {
                scenceAppDevices.setOpt(5);
                scenceAppDevices.setNum(selectedDevices.get(i).getDvcNum());
                scenceAppDevices.setStatus(selectedDevices.get(i).getState());
                list.add(scenceAppDevices);
            }  else if (DeviceTypeUtils.isSirenDevice(selectedDevices.get(i))) {
                scenceAppDevices.setOpt(6);
                scenceAppDevices.setNum(selectedDevices.get(i).getDvcNum());
                scenceAppDevices.setVoice(selectedDevices.get(i).getVoice());
                scenceAppDevices.setShine(selectedDevices.get(i).getShine());
                // Type is 1 when voice or shine equals 1 and 0 otherwise; for example, voice 0
                // with shine 1 gives 1.
                if (selectedDevices.get(i).getVoice() == 1 || selectedDevices.get(i).getShine() == 1)
                    scenceAppDevices.setType(1);
                else
                    scenceAppDevices.setType(0);
                scenceAppDevices.setDuration(selectedDevices.get(i).getDuration());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isWindowCover(selectedDevices.get(i))) {
                scenceAppDevices.setOpt(4);
                scenceAppDevices.setNum(selectedDevices.get(i).getDvcNum());
                // Window covers always send mode 0 together with their percent and status.
                scenceAppDevices.setMode(0);
                scenceAppDevices.setPercent(selectedDevices.get(i).getPercnt());
                scenceAppDevices.setStatus(selectedDevices.get(i).getState());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isCentralite(selectedDevices.get(i))) {
                scenceAppDevices.setOpt(3);
                scenceAppDevices.setNum(selectedDevices.get(i).getDvcNum());
                scenceAppDevices.setThermostatmode(selectedDevices.get(i).getMode());
                scenceAppDevices.setFan(selectedDevices.get(i).getFan());
                // Both set points are narrowed to int by a cast before being sent.
                scenceAppDevices.setHeatSet((int) selectedDevices.get(i).getHeatSet());
                scenceAppDevices.setCoolSet((int) selectedDevices.get(i).getCoolSet());
                list.add(scenceAppDevices);
            }
        }
        return list;
    }

    /**
     * Checks run in order and stop at the first failure, with a toast: empty name, name over 32
     * bytes after trimming, no weekday, neither a scene nor a device, and, when the end run is on,
     * an end that is not after the start.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etTaskName.getText())) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
            return false;
        }
        // Length is counted in bytes of the platform default charset, UTF-8 on Android, so 32
        // ASCII letters pass but 11 three-byte CJK characters (33 bytes) fail.
        if (etTaskName.getText().toString().trim().getBytes().length > 32) {
            ToastUtils.show(this, getString(R.string.name_too_long));
            return false;
        }
        if (!(isWeek1 || isWeek2 || isWeek3 || isWeek4 || isWeek5 || isWeek6 || isWeek7)) {
            ToastUtils.show(this, getString(R.string.task_timer_week));
            return false;
        }
        if (scene == null && selectedDevices.isEmpty()) {
            ToastUtils.show(this, getString(R.string.scn_not_null));
            return false;
        }
        // Times compare as minutes since midnight: 08:30 is 510 and 08:15 is 495, so that pair
        // fails, and so does an equal pair. The end time is ignored when runEnd is 0.
        if (runEnd == 1 && (startHour * 60 + startMinute) >= (endHour * 60 + endMinute)) {
            ToastUtils.show(this, getString(R.string.start_less_than_end));
            return false;
        }
        return true;
    }

    private SceneReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the null check covers a destroy that happens
        // before the receiver exists.
        if (receiver != null) unregisterReceiver(receiver);
    }

    /**
     * Turns result broadcasts into handler messages. A creation success becomes code 0, while edit
     * success and edit failure both become code 1, each with its own text. A "device" broadcast
     * updates selectedDevices directly.
     */
    class SceneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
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
                case "device":
                    // A device already in the list, matched by number, is replaced at the same
                    // index, so row order is kept; any other device is appended. A null extra is
                    // ignored.
                    AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                    if (device != null) {
                        boolean isInList = false;
                        for (int i = 0; i < selectedDevices.size(); i++) {
                            if (selectedDevices.get(i).getDvcNum() == device.getDvcNum()) {
                                selectedDevices.remove(i);
                                selectedDevices.add(i, device);
                                isInList = true;
                                break;
                            }
                        }
                        if (!isInList) {
                            selectedDevices.add(device);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Converts a Calendar day constant to its weekday bit: Sunday is bit 0 and Monday bit 1, up to
     * Saturday at bit 6, so TUESDAY gives 4. Any other value gives 0, which selects no day.
     */
    private byte weekToByte(int day) {
        byte week = 0x00;
        switch (day) {
            case Calendar.MONDAY:
                week = (1 << 1);
                break;
            case Calendar.TUESDAY:
                week = (1 << 2);
                break;
            case Calendar.WEDNESDAY:
                week = (1 << 3);
                break;
            case Calendar.THURSDAY:
                week = (1 << 4);
                break;
            case Calendar.FRIDAY:
                week = (1 << 5);
                break;
            case Calendar.SATURDAY:
                week = (1 << 6);
                break;
            case Calendar.SUNDAY:
                week = (1 << 0);
                break;
        }
        return week;
    }

    /**
     * Runs the result and time-out codes on the activity that BaseHandler passes in: 0 means
     * created, 1 means an edit result and 2 means time-out.
     */
    private static class MyHandler extends BaseHandler<AddSpecialTimerActivity> {

        public MyHandler(AddSpecialTimerActivity context) {
            super(context);
        }

        @Override
        public void handleMsg(AddSpecialTimerActivity mActivity, Message msg) {
            switch (msg.what) {
                case 0:
                    // Drops the pending time-out so that it cannot toast after a success.
                    mActivity.handler.removeMessages(2);
                    if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                        mActivity.loadingDialog.dismiss();
                        // clickEdit is set only by done(), so the success toast and the finish
                        // need both a request sent from this screen and its dialog still showing.
                        if (mActivity.clickEdit) {
                            ToastUtils.show(mActivity, mActivity.getString(R.string.add_task_success));
                            // When isAduroSmart is set, ScheduleTypeActivity is popped as well
                            // before this screen finishes.
                            if (AduroSmart.isAduroSmart) AduroSmart.popActivity(ScheduleTypeActivity.class);
                            mActivity.finish();
                        }
                    }
                    break;
                case 2:
                    // The time-out shows its text only while the dialog is still up; if a result
                    // has already dismissed it, nothing happens.
                    if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                        mActivity.loadingDialog.dismiss();
                        ToastUtils.show(mActivity, msg.obj.toString());
                    }
                    break;
                case 1:
                    // As for code 0, the pending time-out is removed first, for success and
                    // failure alike.
                    mActivity.handler.removeMessages(2);

                    if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                        mActivity.loadingDialog.dismiss();
                        if (mActivity.clickEdit) {
                            if (AduroSmart.isAduroSmart) AduroSmart.popActivity(ScheduleTypeActivity.class);
                            mActivity.finish();
                        }
                    }
                    // The result text is shown at most once per screen, whether or not the dialog
                    // was still up.
                    if (!mActivity.toasted) {
                        mActivity.toasted = true;
                        ToastUtils.show(mActivity, msg.obj.toString());
                    }
                    break;

            }
        }
    }
}
