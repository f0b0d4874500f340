/*
 * Lets the user create or edit a task with two triggers that the code calls sunrise and sunset.
 * For each trigger the user picks either a scene or a list of devices with per-device settings,
 * and sets its own on/off switch; the task also has a name and weekdays. initView registers
 * SceneReceiver and wires the two device lists and switches, then either fills the form from an
 * AppTasks2 passed as "task" (initData) or preselects today's weekday and may start the first-use
 * guide (initTime). Saving validates the form, builds scene ids, a week bit mask and
 * ScenceAppDevices lists, and hands them to SerialHandler. Replies arrive as broadcasts that
 * SceneReceiver turns into MyHandler messages, which close the loading dialog, toast and finish
 * the screen. A delayed message 2 reports a timeout if no reply cancels it within 10 seconds.
 */
package com.calvilia.megaman.schedule.addduskdawn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.calvilia.megaman.schedule.addspecial.SenceSelectActivity;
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
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * What gets saved is read only from the fields, not from which tab is visible: sunriseScene,
 * sunsetScene, sunriseDevices, sunsetDevices, weekMask and the two enabled ints. Every editing
 * path (clicks, activity results, broadcasts, initData) writes into these fields.
 */
public class AddDuskDawnActivity extends BaseActivity {

    @BindView(R.id.tv_scene_sunrise)
    TextView tvSceneSunrise;
    @BindView(R.id.tv_device_sunrise)
    TextView tvDeviceSunrise;
    @BindView(R.id.tv_sunrise_tri)
    TextView tvSunriseTri;
    @BindView(R.id.ll_guide_dds1)
    LinearLayout llGuideDds1;
    @BindView(R.id.ll_sunrise_scene)
    LinearLayout llSunriseScene;
    @BindView(R.id.ll_device_list_sunrise)
    LinearLayout llDeviceListSunrise;
    @BindView(R.id.tv_scene_sunset)
    TextView tvSceneSunset;
    @BindView(R.id.tv_device_sunset)
    TextView tvDeviceSunset;
    @BindView(R.id.tv_sunset_tri)
    TextView tvSunsetTri;
    @BindView(R.id.ll_guide_dds2)
    LinearLayout llGuideDds2;
    @BindView(R.id.ll_sunset_scene)
    LinearLayout llSunsetScene;
    @BindView(R.id.ll_device_list_sunset)
    LinearLayout llDeviceListSunset;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.ll_guide_dds3)
    LinearLayout llGuideDds3;
    @BindView(R.id.img_sunset_scene)
    ImageView imgSunsetScene;
    @BindView(R.id.tv_sunset_scene_name)
    TextView tvSunsetSceneName;
    @BindView(R.id.tv_sunset_scene_type)
    TextView tvSunsetSceneType;
    @BindView(R.id.img_enter2)
    ImageView imgEnter2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sunrise_scene_name)
    TextView tvSunriseSceneName;
    @BindView(R.id.tv_sunrise_scene_type)
    TextView tvSunriseSceneType;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.img_scene)
    ImageView imgScene;
    @BindView(R.id.sb_sunrise_run)
    SwitchButton sbSunriseRun;
    @BindView(R.id.sb_sunset_run)
    SwitchButton sbSunsetRun;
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
    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.lv_device_sunrise)
    MyListView lvDeviceSunrise;
    @BindView(R.id.lv_device_sunset)
    MyListView lvDeviceSunset;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Set to true only once a save passes validation. MyHandler finishes the screen on a reply
     * only when this flag is set, so a reply broadcast that arrives before the user saves cannot
     * close the screen.
     */
    private boolean clickEdit = false;
    /**
     * Per-day selection flags that are kept in step with weekMask. isWeek1 to isWeek6 pair with
     * bits 0x02 to 0x40, and isWeek7 pairs with 0x01. Saving is refused while all seven flags are
     * false.
     */
    private boolean isWeek1 = false, isWeek2 = false, isWeek3 = false, isWeek4 = false, isWeek5 = false, isWeek6 = false, isWeek7 = false;
    /**
     * The task being edited, read from the "task" extra. It stays null when creating, and that
     * null decides whether a save calls createTask or editTask.
     */
    private AppTasks2 task;
    /**
     * Created lazily on the first valid save and then reused. It is dismissed by a reply, by the
     * timeout message or by the task-limit check.
     */
    private Dialog loadingDialog;
    /**
     * 1 or 0, mirroring sbSunriseRun through its change listener, and sent as-is on save. It
     * starts at 1 for a new task and is overwritten from the task in initData.
     */
    int sunriseEnabled = 1;
    int sunsetEnabled = 1;
    /**
     * Recomputed on every save from the two trigger switches. It is 0 only when both are 0;
     * otherwise it is 1.
     */
    int taskEnabled = 1;
    /**
     * Bit mask of the chosen weekdays, using the same layout as weekToByte: 0x01 for Calendar day
     * 1 and 0x40 for day 7. For example, with only tvWeek1 and tvWeek7 selected, the mask is 0x02
     * | 0x01 = 0x03.
     */
    int weekMask = 0;
    /**
     * Each adapter wraps its own list by reference. After any change to sunriseDevices or
     * sunsetDevices, notifyDataSetChanged must be called so the rows match.
     */
    SecurityConditionDeviceAdapter sunriseDeviceAdapter;
    SecurityConditionDeviceAdapter sunsetDeviceAdapter;
    /**
     * A null value means no scene is chosen for that trigger, and save then sends scene id 0 in
     * that slot.
     */
    private AppScenes sunriseScene;
    private AppScenes sunsetScene;
    /**
     * Registered in initView and unregistered in onDestroy. It runs on the main thread and mutates
     * the device lists directly.
     */
    private SceneReceiver receiver;
    private GuideView guideView;
    HighLight highLight;
    /**
     * Makes message 1 show its toast at most once per screen instance, even if several reply
     * broadcasts arrive.
     */
    private boolean toasted = false;
    private boolean isEdit = false;
    private View decorView;
    FrameLayout contentFrame;
    /**
     * Working copies of the devices for each trigger, with the settings the user chose. On save
     * they are turned into ScenceAppDevices by scenceAppDevicesSunrise and scenceAppDevicesSunset.
     */
    ArrayList<AppDevices> sunriseDevices = new ArrayList<>();
    ArrayList<AppDevices> sunsetDevices = new ArrayList<>();
    /**
     * Records which list the last tapped device came from (false for sunrise, true for sunset). It
     * is passed as "second" to the device settings screen.
     */
    private boolean isSecond = false;
    /**
     * Sent as "deviceType" to SelectSensorDeviceActivity whenever devices are added from this
     * screen.
     */
    public static final int DEVICETYPE_DUSKDAWN = 0;
    /**
     * A single handler instance shared by createTask, editTask and SceneReceiver. Removing its
     * pending message 2 is how a reply cancels the timeout.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView so the @BindView fields resolve before
        // initView touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duskdawn);
        ButterKnife.bind(this);
        decorView = getWindow().getDecorView();
        contentFrame = decorView.findViewById(android.R.id.content);
        initView();
    }

    @Override
    public void initView() {
        // Hides the progress overlay only when Config.connectSuccess is true; otherwise the
        // overlay keeps whatever visibility the layout gives it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        imgInfo.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.task_sunrise_sunset));
        // The name field starts with the default title text, and the next line moves the cursor to
        // its end. initData later replaces this with the stored task name.
        etRoom.setText(R.string.task_sunrise_sunset);
        etRoom.setSelection(etRoom.getText().toString().length());

        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        // Registers for six actions. Task replies are turned into handler messages, "device" and
        // "deviceSecond" deliver edited devices, and "act_scn_online" is ignored.
        receiver = new SceneReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_alert");
        filter.addAction("act_ift_alert_err");
        filter.addAction("act_scn_online");
        filter.addAction("device");
        filter.addAction("deviceSecond");
        registerReceiver(receiver, filter);

        // The delete callback removes the row at the tapped position and refreshes. Nothing else
        // changes, so a deleted device simply stops being sent on save.
        sunriseDeviceAdapter = new SecurityConditionDeviceAdapter(this, sunriseDevices, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                sunriseDevices.remove(sunriseDevices.get(i));
                sunriseDeviceAdapter.notifyDataSetChanged();
            }
        });
        lvDeviceSunrise.setAdapter(sunriseDeviceAdapter);
        // Sets isSecond before opening the editor so the edited device comes back tagged for the
        // sunrise list. The sunset listener below sets it to true.
        lvDeviceSunrise.setOnItemClickListener((adapterView, view, i, l) -> {
            isSecond = false;
            clickDeviceItem(sunriseDevices.get(i));
        });

        sunsetDeviceAdapter = new SecurityConditionDeviceAdapter(this, sunsetDevices, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                sunsetDevices.remove(sunsetDevices.get(i));
                sunsetDeviceAdapter.notifyDataSetChanged();
            }
        });
        lvDeviceSunset.setAdapter(sunsetDeviceAdapter);
        lvDeviceSunset.setOnItemClickListener((adapterView, view, i, l) -> {
            isSecond = true;
            clickDeviceItem(sunsetDevices.get(i));
        });

        // Keeps sunriseEnabled as 1 or 0 to match the switch. initData calls setChecked and also
        // writes the int itself, so the field is right even if setChecked does not fire this
        // listener.
        sbSunriseRun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    sunriseEnabled = 1;
                } else {
                    sunriseEnabled = 0;
                }
            }
        });
        sbSunsetRun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    sunsetEnabled = 1;
                } else {
                    sunsetEnabled = 0;
                }
            }
        });

        // A "task" extra means edit mode, and the form is filled from it. Without the extra, only
        // today's weekday is preselected and the guide may run; both trigger lists start empty.
        if (getIntent().hasExtra("task")) {
            isEdit = true;
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            initData();
        } else {
            initTime();
        }

    }

    /**
     * 根据device的type跳转到相应的界面
     *
     * @param device
     */
    private void clickDeviceItem(AppDevices device) {
        Intent intent = null;
        LogZS.e("AddDusk",device.toString());
        // The checks run in order and the first match wins, so a device that matches several
        // predicates opens the earliest one listed. A device that matches none opens nothing.
        if (DeviceTypeUtils.isSensor(device)) {//传感器
            intent = new Intent(this, MotionSensorSelectActivity.class);
        } else if (DeviceTypeUtils.isLamp(device)) {//灯
            intent = new Intent(this, SceurityConditionLightActivity.class);
        } else if (DeviceTypeUtils.isSirenDevice(device)) {//报警器
            intent = new Intent(this, SceurityConditionSirenActivity.class);
        } else if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {//门窗帘
            intent = new Intent(this, SecurityActionSelectActivity.class);
        } else if (DeviceTypeUtils.isCentralite(device)) {//温控器
            intent = new Intent(this, ThermostatThenActivity.class);
        } else if (DeviceTypeUtils.isSocket(device)) {//智能插座
            intent = new Intent(this, SceurityConditionPlugActivity.class);
        }

        if (intent != null) {
            // "second" tells the opened screen which trigger list the device belongs to, and the
            // device itself travels as the "device" extra.
            intent.putExtra("second", isSecond);
            intent.putExtra("device", device);
            startActivity(intent);
        }
    }

    /**
     * Runs a multi-step first-use guide driven by the "isfirst_dds" preference. State 0 shows an
     * intro dialog, state 1 highlights llGuideDds1, the next click highlights llGuideDds2, and a
     * later click shows a tip on llGuideDds3. States 2 and 3 show nothing.
     */
    private void showGuideView() {
        // The stored value defaults to 0, so a fresh install starts at the intro dialog.
        int isfirst = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_dds", 0);
        if (isfirst == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tvCont = (TextView) view.findViewById(R.id.tv_cont);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.task_sunrise_sunset));
            tvCont.setText(getString(R.string.guide_auto_dds));
            Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // setContentView on the window is called after show(), replacing the dialog's content
            // with the inflated transparent-background layout.
            dialog.getWindow().setContentView(view);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Moves to state 1 as soon as the dialog appears, so even if the app is killed now,
            // the next entry goes straight to the highlight step.
            SharedPreUtils.put(this, "isfirst_dds", 1);
            // Cancelling the intro restarts this activity with its original intent and no
            // transition animation. The new instance runs showGuideView again, now sees state 1,
            // and begins the highlights.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog.cancel();
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else if (isfirst == 1) {
            // The tip view is inflated once per step and anchored below the highlighted view with
            // a 45f offset and a rectangular cut-out.
            final View guideLayout = View.inflate(this, R.layout.guide_simple_left, null);
            TextView info = (TextView) guideLayout.findViewById(R.id.tv_guide);
            info.setText(getString(R.string.guide_auto_dds_1));
            info.setBackgroundResource(R.drawable.guide_show_center);//设置中间
            // The highLight field is reassigned at each step, so the inner callbacks must read the
            // field rather than a captured local. autoRemove(false) leaves removal to the click
            // callbacks.
            highLight = new HighLight(this).autoRemove(false).enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            highLight.addHighLight(llGuideDds1, guideLayout, R.layout.guide_simple_left, new OnBottomPosCallback(45f), new RectLightShape());
                            highLight.show();
                        }
                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            highLight.remove();
                            // Stores state 2 before showing the second highlight, so leaving the
                            // screen mid-guide does not repeat the first step.
                            SharedPreUtils.put(AddDuskDawnActivity.this, "isfirst_dds", 2);

                            final View guideLayout = View.inflate(AddDuskDawnActivity.this, R.layout.guide_simple_left, null);
                            TextView info = (TextView) guideLayout.findViewById(R.id.tv_guide);
                            info.setText(getString(R.string.guide_auto_dds_2));
                            info.setBackgroundResource(R.drawable.guide_show_center);//设置中间
                            highLight = new HighLight(AddDuskDawnActivity.this).autoRemove(false).enableNext()
                                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                        @Override
                                        public void onLayouted() {
                                            highLight.addHighLight(llGuideDds2, guideLayout, R.layout.guide_simple_left, new OnBottomPosCallback(45f), new RectLightShape());
                                            highLight.show();
                                        }
                                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                                        @Override
                                        public void onClick() {
                                            highLight.remove();
                                            try {
                                                // Waits 300 ms on this thread after removing the
                                                // second overlay, before the third tip is shown.
                                                Thread.sleep(300);
                                            } catch (Exception e) {
                                            }
                                            // State 3 marks the guide as finished, and the third
                                            // tip is handed off to GuideShowUtils.
                                            SharedPreUtils.put(AddDuskDawnActivity.this, "isfirst_dds", 3);
                                            GuideShowUtils.showNextTipViewOnCreatedDown(AddDuskDawnActivity.this, llGuideDds3, getString(R.string.guide_auto_dds_3));
                                        }
                                    });
                        }
                    });

        }
    }

    /**
     * Turns a stored week byte into both weekMask and the seven highlighted day cells. This method
     * only sets flags and colours, never clears them, so it is meant for initial setup.
     */
    private void initWeek(byte week) {
        // The & 0xff widens the byte without sign extension. For example, byte 0x41 becomes 65,
        // which sets isWeek6 (bit 64) and isWeek7 (bit 1).
        int b = week & 0xff;
        weekMask = b;
        if ((b & 2) == 2) {
            isWeek1 = true;
            tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((b & 4) == 4) {
            isWeek2 = true;
            tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((b & 8) == 8) {
            isWeek3 = true;
            tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((b & 16) == 16) {
            isWeek4 = true;
            tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((b & 32) == 32) {
            isWeek5 = true;
            tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((b & 64) == 64) {
            isWeek6 = true;
            tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        // Bit 0x01 is the day that weekToByte produces for Calendar value 1, and it is shown on
        // the seventh cell.
        if ((b & 1) == 1) {
            isWeek7 = true;
            tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * New-task setup: highlights only today. For example, on a day where Calendar.DAY_OF_WEEK is
     * 2, weekToByte returns 0x02, which marks tvWeek1.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        initWeek(weekToByte(calendar.get(Calendar.DAY_OF_WEEK)));

        //首次进入添加SunriseSunset时，引导教程
        if (AduroSmart.isAduroSmart) {
            showGuideView();
        }
    }

    /**
     * Fills the form from task. It sets the name, the two switches, each trigger's tab, any stored
     * scenes, the weekdays and the stored device settings, resolving scene ids and device numbers
     * against the global Config lists.
     */
    private void initData() {
        etRoom.setText(task.getIftttName());
        etRoom.setSelection(etRoom.getText().toString().length());
        // Only the value 1 counts as enabled; any other stored value turns the switch off and
        // sends 0 on the next save.
        if (task.getRiseEnable() == 1) {
            sbSunriseRun.setChecked(true);
            sunriseEnabled = 1;
        } else {
            sbSunriseRun.setChecked(false);
            sunriseEnabled = 0;
        }

        if (task.getSetEnable() == 1) {
            sbSunsetRun.setChecked(true);
            sunsetEnabled = 1;
        } else {
            sbSunsetRun.setChecked(false);
            sunsetEnabled = 0;
        }

        // Trigger slot 0 belongs to sunrise and slot 1 to sunset. A non-zero id opens the scene
        // tab for that trigger, and 0 opens the device tab.
        if (task.getIftttTriggers().length > 0) {
            if (task.getIftttTriggers()[0] != 0) {
                sceneSelectedSunrise();
            } else {
                deviceSelectedSunrise();
            }

            if (task.getIftttTriggers()[1] != 0) {
                sceneSelectedSunset();
            } else {
                deviceSelectedSunset();
            }

            // A stored scene id is echoed only if it matches a scene in Config.AllSceneList. If no
            // scene matches, sunriseScene or sunsetScene stays null and a save would send 0 for
            // that slot.
            for (int i = 0; i < Config.AllSceneList.size(); i++) {
                //已选过sunrise的scene，则回显
                if (task.getIftttTriggers().length >= 1 && task.getIftttTriggers()[0] == Config.AllSceneList.get(i).getScnId()) {
                    sunriseScene = Config.AllSceneList.get(i);
                    tvSunriseSceneName.setText(sunriseScene.getSencesName());
                    setSceneIcon(sunriseScene.getSceneType(), imgScene);
                    imgEnter.setImageResource(R.drawable.item_shortcut_delete);
                    // Finds the group that contains the scene for the subtitle. The loop does not
                    // stop at the first hit, so if the scene is in several groups, the last one in
                    // Config.AllGroupList is shown.
                    for (AppGroups group : Config.AllGroupList) {
                        List<AppScenes> list = DataUtils.getScnInGrp(group.getGroup_id());
                        for (AppScenes scene : list) {
                            if (sunriseScene.getScnId() == scene.getScnId()) {
                                tvSunriseSceneType.setText(group.getGroup_name());
                            }
                        }
                    }
                }

                //已选过sunset的scene，则回显
                if (task.getIftttTriggers().length >= 2 && task.getIftttTriggers()[1] == Config.AllSceneList.get(i).getScnId()) {
                    sunsetScene = Config.AllSceneList.get(i);
                    tvSunsetSceneName.setText(sunsetScene.getSencesName());
                    setSceneIcon(sunsetScene.getSceneType(), imgSunsetScene);
                    imgEnter2.setImageResource(R.drawable.item_shortcut_delete);
                    for (AppGroups group : Config.AllGroupList) {
                        List<AppScenes> list = DataUtils.getScnInGrp(group.getGroup_id());
                        for (AppScenes scene : list) {
                            if (sunsetScene.getScnId() == scene.getScnId()) {
                                tvSunsetSceneType.setText(group.getGroup_name());
                            }
                        }
                    }
                }
            }
        }

        // Called after the switches and scenes so the weekday cells reflect the stored mask.
        // weekMask is replaced by the task's value here.
        initWeek(task.getWeek());

        // Each stored device is matched to Config.AllDeviceList by device number and the first
        // match is used. Stored entries with no matching device are dropped from the list.
        if (task.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        // The device is deep-copied via serialization before its stored settings
                        // are applied, so editing it here does not change the shared entry in
                        // Config.AllDeviceList.
                        AppDevices d = (AppDevices) SerializationUtils.clone((Serializable) Config.AllDeviceList.get(j));
                        d.setState(task.getSdkSceneDevices().get(i).getStt());
                        d.setBright(task.getSdkSceneDevices().get(i).getLvl());
                        d.setTemp(task.getSdkSceneDevices().get(i).getTem());
                        d.setColorHue(task.getSdkSceneDevices().get(i).getHue());
                        d.setColorSat(task.getSdkSceneDevices().get(i).getSat());
                        d.setColorX(task.getSdkSceneDevices().get(i).getX());
                        d.setColorY(task.getSdkSceneDevices().get(i).getY());
                        d.setRgb(task.getSdkSceneDevices().get(i).getRgb());
                        d.setTime(task.getSdkSceneDevices().get(i).getTime());
                        d.setVoice(task.getSdkSceneDevices().get(i).getVoice());
                        d.setShine(task.getSdkSceneDevices().get(i).getShine());
                        d.setDuration(task.getSdkSceneDevices().get(i).getDuration());
                        d.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
                        d.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
                        d.setFan(task.getSdkSceneDevices().get(i).getFan());
                        d.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
                        d.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());
                        // For door locks and window covers, the state set a few lines above from
                        // getStt is overwritten with getStatus. This mirrors
                        // scenceAppDevicesSunrise, which writes their state into setStatus.
                        if (DeviceTypeUtils.isDoorlock(d) || DeviceTypeUtils.isWindowCover(d)) {
                            d.setState(task.getSdkSceneDevices().get(i).getStatus());
                        }
                        sunriseDevices.add(d);
                        break;
                    }
                }
            }
            sunriseDeviceAdapter.notifyDataSetChanged();
        }
        // The same rebuild as above for the sunset list, reading from getSdkSceneDevicesSec.
        if (task.getSdkSceneDevicesSec().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevicesSec().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getSdkSceneDevicesSec().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        AppDevices d = (AppDevices) SerializationUtils.clone((Serializable) Config.AllDeviceList.get(j));
                        d.setState(task.getSdkSceneDevicesSec().get(i).getStt());
                        d.setBright(task.getSdkSceneDevicesSec().get(i).getLvl());
                        d.setTemp(task.getSdkSceneDevicesSec().get(i).getTem());
                        d.setColorHue(task.getSdkSceneDevicesSec().get(i).getHue());
                        d.setColorSat(task.getSdkSceneDevicesSec().get(i).getSat());
                        d.setColorX(task.getSdkSceneDevicesSec().get(i).getX());
                        d.setColorY(task.getSdkSceneDevicesSec().get(i).getY());
                        d.setRgb(task.getSdkSceneDevicesSec().get(i).getRgb());
                        d.setTime(task.getSdkSceneDevicesSec().get(i).getTime());
                        d.setVoice(task.getSdkSceneDevicesSec().get(i).getVoice());
                        d.setShine(task.getSdkSceneDevicesSec().get(i).getShine());
                        d.setDuration(task.getSdkSceneDevicesSec().get(i).getDuration());
                        d.setPercnt(task.getSdkSceneDevicesSec().get(i).getPercent());
                        d.setMode(task.getSdkSceneDevicesSec().get(i).getThermostatmode());
                        d.setFan(task.getSdkSceneDevicesSec().get(i).getFan());
                        d.setHeatSet(task.getSdkSceneDevicesSec().get(i).getHeatSet());
                        d.setCoolSet(task.getSdkSceneDevicesSec().get(i).getCoolSet());
                        if (DeviceTypeUtils.isDoorlock(d) || DeviceTypeUtils.isWindowCover(d)) {
                            d.setState(task.getSdkSceneDevicesSec().get(i).getStatus());
                        }
                        sunsetDevices.add(d);
                        break;
                    }
                }
            }
            sunsetDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // A missing "sence" extra sets sunriseScene to null without resetting the
                    // labels. The on-screen name may then still show an earlier scene that will
                    // not be sent.
                    sunriseScene = (AppScenes) data.getSerializableExtra("sence");
                    if (sunriseScene != null) {
                        tvSunriseSceneName.setText(sunriseScene.getSencesName());

                        // The arrow icon becomes a delete icon. Tapping img_enter in this state
                        // clears the scene again.
                        imgEnter.setImageResource(R.drawable.item_shortcut_delete);
                        setSceneIcon(sunriseScene.getSceneType(), imgScene);

                        for (AppGroups group : Config.AllGroupList) {
                            List<AppScenes> list = DataUtils.getScnInGrp(group.getGroup_id());
                            for (AppScenes scene : list) {
                                if (sunriseScene.getScnId() == scene.getScnId()) {
                                    tvSunriseSceneType.setText(group.getGroup_name());
                                }
                            }
                        }
                    }
                    break;
                case 102:
                    sunsetScene = (AppScenes) data.getSerializableExtra("sence");
                    if (sunsetScene != null) {
                        tvSunsetSceneName.setText(sunsetScene.getSencesName());
                        imgEnter2.setImageResource(R.drawable.item_shortcut_delete);
                        setSceneIcon(sunsetScene.getSceneType(), imgSunsetScene);
                        for (AppGroups group : Config.AllGroupList) {
                            if (group != null) {
                                List<AppScenes> list = DataUtils.getScnInGrp(group.getGroup_id());
                                for (AppScenes scene : list) {
                                    if (sunsetScene.getScnId() == scene.getScnId()) {
                                        tvSunsetSceneType.setText(group.getGroup_name());
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a scene type to its icon. Types 0 and 1 share one icon, and any type outside 0 to 13
     * falls back to the same icon as type 9.
     */
    void setSceneIcon(int typeId, ImageView imageSenceType) {
        switch (typeId) {
            case 0:
                imageSenceType.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 1:
                imageSenceType.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 2:
                imageSenceType.setImageResource(R.drawable.ic_cominghone);
                break;
            case 3:
                imageSenceType.setImageResource(R.drawable.ic_wakeup);
                break;
            case 4:
                imageSenceType.setImageResource(R.drawable.ic_sleep);
                break;
            case 5:
                imageSenceType.setImageResource(R.drawable.ic_having_dinner);
                break;
            case 6:
                imageSenceType.setImageResource(R.drawable.ic_reading);
                break;
            case 7:
                imageSenceType.setImageResource(R.drawable.ic_watching_tv);
                break;
            case 8:
                imageSenceType.setImageResource(R.drawable.ic_movie_close);
                break;
            case 9:
                imageSenceType.setImageResource(R.drawable.ic_custom_close);
                break;
            case 10:
                imageSenceType.setImageResource(R.drawable.ic_relax_close);
                break;
            case 11:
                imageSenceType.setImageResource(R.drawable.ic_concentrate_close);
                break;
            case 12:
                imageSenceType.setImageResource(R.drawable.ic_sunset_close);
                break;
            case 13:
                imageSenceType.setImageResource(R.drawable.ic_noon_close);
                break;
            default:
                imageSenceType.setImageResource(R.drawable.ic_custom_close);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.ll_info,
            R.id.btn_add_device_sunrise,
            R.id.img_enter, R.id.rl_sunrise_scene, R.id.rl_sunset_scene,
            R.id.btn_add_device_sunset, R.id.img_enter2, R.id.tv_week1, R.id.tv_week2, R.id.tv_week3,
            R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7,
            R.id.tv_device_sunrise, R.id.tv_device_sunset, R.id.tv_scene_sunrise, R.id.tv_scene_sunset
    })
    public void onViewClicked(View view) {
        Intent i = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_sunrise_scene:
                i = new Intent(this, SenceSelectActivity.class);
                bundle = new Bundle();
                // Both scene pickers pass "room" -1; only the request code tells the results
                // apart.
                bundle.putInt("room", -1);
                i.putExtras(bundle);
                startActivityForResult(i, 101);
                break;
            case R.id.rl_sunset_scene:
                i = new Intent(this, SenceSelectActivity.class);
                bundle = new Bundle();
                bundle.putInt("room", -1);
                i.putExtras(bundle);
                startActivityForResult(i, 102);
                break;
            case R.id.btn_add_device_sunrise:
                // Collects the device numbers already in the list and sends them as "device",
                // along with "second" false for sunrise. Added devices come back through the
                // "device" broadcast, not an activity result.
                ArrayList<Integer> checkList = new ArrayList<>();
                for (int index = 0; index < sunriseDevices.size(); index++) {
                    checkList.add(sunriseDevices.get(index).getDvcNum());
                }
                i = new Intent(this, SelectSensorDeviceActivity.class);
                i.putIntegerArrayListExtra("device", checkList);
                i.putExtra("sensor", false);
                i.putExtra("deviceType", DEVICETYPE_DUSKDAWN);
                i.putExtra("second",false);
                startActivity(i);
                break;
            case R.id.btn_add_device_sunset:
                ArrayList<Integer> checkList2 = new ArrayList<>();
                for (int index = 0; index < sunsetDevices.size(); index++) {
                    checkList2.add(sunsetDevices.get(index).getDvcNum());
                }
                i = new Intent(this, SelectSensorDeviceActivity.class);
                i.putIntegerArrayListExtra("device", checkList2);
                i.putExtra("sensor", false);
                i.putExtra("deviceType", DEVICETYPE_DUSKDAWN);
                i.putExtra("second",true);
                startActivity(i);
                break;
            case R.id.ll_info:
                if (AduroSmart.isAduroSmart) {
                    // Resetting the preference to 0 and calling showGuideView replays the full
                    // guide from the intro dialog.
                    SharedPreUtils.put(this, "isfirst_dds", 0);
                    showGuideView();
                }
                break;
            case R.id.tv_right:
                String name = etRoom.getText().toString().trim();
                // The checks run in order, and the first failure toasts and returns without
                // showing the loading dialog. The order is: name empty, name too long, no weekday,
                // sunrise has neither scene nor devices, and sunset has neither.
                if (name == null || name.equals("")) {
                    ToastUtils.show(this, getString(R.string.tip_cannot_empty));
                    return;
                } else if (name.getBytes().length > 32) {
                    ToastUtils.show(this, getString(R.string.name_too_long));
                    return;
                } else if (!isWeek1 && !isWeek2 && !isWeek3 && !isWeek4 && !isWeek5 && !isWeek6 && !isWeek7) {
                    ToastUtils.show(this, getString(R.string.task_timer_week));
                    return;
                } else if (sunriseScene == null && sunriseDevices.size() == 0) {
                    ToastUtils.show(this, getString(R.string.scn_not_null));
                    return;
                } else if (sunsetScene == null && sunsetDevices.size() == 0) {
                    ToastUtils.show(this, getString(R.string.scn_not_null));
                    return;
                } else {
                    if (loadingDialog == null) {
                        // The dialog is created once with a count argument of 10 and reused on
                        // later saves. Touching outside it does not dismiss it, so the user waits
                        // for a reply or the timeout.
                        loadingDialog = DialogUtils.createCountingDialog(this, 10);
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.show();
                    // Marks that a save is in flight, which lets MyHandler finish the screen when
                    // a reply broadcast arrives.
                    clickEdit = true;
                    if (task == null) {
                        createTask(name);
                    } else {
                        editTask(name);
                    }
                }
                break;
            case R.id.img_enter:
                // img_enter clears the sunrise scene only when one is set. It resets the icon,
                // labels and arrow to their empty-state resources.
                if (sunriseScene != null) {
                    sunriseScene = null;
                    imgScene.setImageResource(R.drawable.ic_custom);
                    tvSunriseSceneName.setText(getString(R.string.choose_scene));
                    tvSunriseSceneType.setText(getString(R.string.room_name));
                    imgEnter.setImageResource(R.drawable.ic_enter);
                }
                break;
            case R.id.img_enter2:
                if (sunsetScene != null) {
                    sunsetScene = null;
                    imgSunsetScene.setImageResource(R.drawable.ic_custom);
                    tvSunsetSceneName.setText(getString(R.string.choose_scene));
                    tvSunsetSceneType.setText(getString(R.string.room_name));
                    imgEnter2.setImageResource(R.drawable.ic_enter);
                }
                break;
            case R.id.tv_week1:
                if (!isWeek1) {
                    // Selecting a day ORs its bit into weekMask; clearing ANDs with the inverted
                    // bit. For example, weekMask 0x03 & 0xFD gives 0x01. The highlight colour
                    // depends on isAduroSmart, but the cleared colour does not.
                    weekMask = weekMask | 0x02;
                    if (AduroSmart.isAduroSmart) {
                        tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    } else {
                        tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    }
                    isWeek1 = true;
                } else {
                    // 0xFD keeps every bit except 0x02, so the other selected days survive.
                    weekMask = weekMask & 0xFD;
                    tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek1 = false;
                }
                break;
            case R.id.tv_week2:
                if (!isWeek2) {
                    weekMask = weekMask | 0x04;
                    if (AduroSmart.isAduroSmart) {
                        tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    } else {
                        tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    }
                    isWeek2 = true;
                } else {
                    weekMask = weekMask & 0xFB;
                    tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek2 = false;
                }
                break;
            case R.id.tv_week3:
                if (!isWeek3) {
                    weekMask = weekMask | 0x08;
                    if (AduroSmart.isAduroSmart) {
                        tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    } else {
                        tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    }
                    isWeek3 = true;
                } else {
                    weekMask = weekMask & 0xF7;
                    tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek3 = false;
                }
                break;
            case R.id.tv_week4:
                if (!isWeek4) {
                    weekMask = weekMask | 0x10;
                    if (AduroSmart.isAduroSmart) {
                        tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    } else {
                        tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    }
                    isWeek4 = true;
                } else {
                    weekMask = weekMask & 0xEF;
                    tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek4 = false;
                }
                break;
            case R.id.tv_week5:
                if (!isWeek5) {
                    weekMask = weekMask | 0x20;
                    if (AduroSmart.isAduroSmart) {
                        tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    } else {
                        tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    }
                    isWeek5 = true;
                } else {
                    weekMask = weekMask & 0xDF;
                    tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek5 = false;
                }
                break;
            case R.id.tv_week6:
                if (!isWeek6) {
                    weekMask = weekMask | 0x40;
                    if (AduroSmart.isAduroSmart) {
                        tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    } else {
                        tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    }
                    isWeek6 = true;
                } else {
                    weekMask = weekMask & 0xBF;
                    tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek6 = false;
                }
                break;
            case R.id.tv_week7:
                if (!isWeek7) {
                    // The seventh cell uses bit 0x01, the same bit that weekToByte gives for
                    // Calendar day 1.
                    weekMask = weekMask | 0x01;
                    if (AduroSmart.isAduroSmart) {
                        tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    } else {
                        tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.color_0579AA));
                    }
                    isWeek7 = true;
                } else {
                    weekMask = weekMask & 0xFE;
                    tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek7 = false;
                }
                break;
            case R.id.tv_device_sunrise:
                // Switching to the device tab is refused with a toast when
                // AppUtils.isAppMatchNewFirmware() returns true. The scene tab has no such check.
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                deviceSelectedSunrise();
                break;
            case R.id.tv_device_sunset:
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                deviceSelectedSunset();
                break;
            case R.id.tv_scene_sunrise:
                sceneSelectedSunrise();
                break;
            case R.id.tv_scene_sunset:
                sceneSelectedSunset();
                break;
            default:
                break;
        }
    }

    /**
     * Only switches the sunrise tab to devices: it changes the header text, tab backgrounds and
     * text colours (colours only when isAduroSmart is false) and panel visibility. It does not
     * clear sunriseScene, so a chosen scene is still sent on save.
     */
    private void deviceSelectedSunrise() {
        //第一步：sunrise——step1
        tvSunriseTri.setText(getString(R.string.select_device));
        if (AduroSmart.isAduroSmart) {
            tvSceneSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDeviceSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvSceneSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvSceneSunrise.setTextColor(getResources().getColor(R.color.color_shape));
            tvDeviceSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDeviceSunrise.setTextColor(getResources().getColor(R.color.white));
        }
        llSunriseScene.setVisibility(View.GONE);
        llDeviceListSunrise.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of deviceSelectedSunrise; sunriseDevices stay in the list and are still sent
     * even while hidden.
     */
    private void sceneSelectedSunrise() {
        //第一步：sunrise——step1
        tvSunriseTri.setText(getString(R.string.step_2_scene));
        if (AduroSmart.isAduroSmart) {
            tvSceneSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDeviceSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvSceneSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvSceneSunrise.setTextColor(getResources().getColor(R.color.white));
            tvDeviceSunrise.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDeviceSunrise.setTextColor(getResources().getColor(R.color.color_shape));
        }
        llSunriseScene.setVisibility(View.VISIBLE);
        llDeviceListSunrise.setVisibility(View.GONE);
    }

    /**
     * The same tab switch as deviceSelectedSunrise, applied to the sunset views.
     */
    private void deviceSelectedSunset() {
        //第二步：sunrset——step1
        tvSunsetTri.setText(getString(R.string.select_device));
        if (AduroSmart.isAduroSmart) {
            tvSceneSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDeviceSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvSceneSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvSceneSunset.setTextColor(getResources().getColor(R.color.color_shape));
            tvDeviceSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDeviceSunset.setTextColor(getResources().getColor(R.color.white));
        }
        llSunsetScene.setVisibility(View.GONE);
        llDeviceListSunset.setVisibility(View.VISIBLE);
    }

    /**
     * The same tab switch as sceneSelectedSunrise, applied to the sunset views.
     */
    private void sceneSelectedSunset() {
        //第二步：sunrset——step1
        tvSunsetTri.setText(getString(R.string.step_2_scene));
        if (AduroSmart.isAduroSmart) {
            tvSceneSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDeviceSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvSceneSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvSceneSunset.setTextColor(getResources().getColor(R.color.white));
            tvDeviceSunset.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDeviceSunset.setTextColor(getResources().getColor(R.color.color_shape));
        }
        llSunsetScene.setVisibility(View.VISIBLE);
        llDeviceListSunset.setVisibility(View.GONE);
    }

    /**
     * Sends a new task through SerialHandler and arms the 10-second timeout. The loading dialog
     * must already be showing, because the limit branch dismisses it.
     */
    private void createTask(String name) {
        // Creation is refused once Config.AllTaskList holds 30 or more entries. For example, with
        // 30 tasks stored, nothing is sent and the dialog closes.
        if (Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            loadingDialog.dismiss();
            return;
        }
        int sceneCount = 0;
        // ids[0] holds the sunrise scene and ids[1] the sunset scene, with 0 for an empty slot;
        // sceneCount counts the non-null scenes. For example, only a sunset scene with id 7 gives
        // sceneCount 1 and ids {0, 7}.
        int[] ids = new int[2];
        if (sunriseScene != null) {
            sceneCount = 1;
            ids[0] = sunriseScene.getScnId();
        } else {
            ids[0] = 0;
        }
        if (sunsetScene != null) {
            sceneCount = sceneCount + 1;
            ids[1] = sunsetScene.getScnId();
        } else {
            ids[1] = 0;
        }

        // The first and last branches both give 1, so taskEnabled is 0 only when both switches are
        // off. For example, sunrise 0 and sunset 1 gives 1.
        if (sunriseEnabled == 1 && sunsetEnabled == 1) {
            taskEnabled = 1;
        } else if (sunsetEnabled == 0 && sunriseEnabled == 0) {
            taskEnabled = 0;
        } else {
            taskEnabled = 1;
        }
        List<ScenceAppDevices> riseDevices = scenceAppDevicesSunrise();
        List<ScenceAppDevices> setDevices = scenceAppDevicesSunset();
        SerialHandler.getInstance().addSunriseSunsetIFTTT(name, taskEnabled, weekMask, sunriseEnabled, sunsetEnabled, sceneCount, ids, riseDevices, setDevices);
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = getString(R.string.add_time_out);
        // Message 2 carries the timeout text. A reply handled as message 0 or 1 removes it;
        // otherwise it fires after 10000 ms and toasts if the dialog is still open.
        handler.sendMessageDelayed(msg, 10000);
    }

    /**
     * Turns each sunrise device into a ScenceAppDevices with an opt code by type: lamp 1, socket
     * 2, thermostat 3, window cover 4, door lock 5, siren 6. Only the fields for that type are
     * copied, and devices of any other type are left out.
     */
    private List<ScenceAppDevices> scenceAppDevicesSunrise() {
        List<ScenceAppDevices> riseDevices = new ArrayList<ScenceAppDevices>();
        for (int index = 0; index < sunriseDevices.size(); index++) {
            ScenceAppDevices devices = new ScenceAppDevices();
            // Lamp is tested first, so a device that also matches a later predicate is sent as a
            // lamp.
            if (DeviceTypeUtils.isLamp(sunriseDevices.get(index))) {
                devices.setOpt(1);
                devices.setNum(sunriseDevices.get(index).getDvcNum());
                devices.setStt(sunriseDevices.get(index).getState());
                devices.setLvl(sunriseDevices.get(index).getBright());
                devices.setTem(sunriseDevices.get(index).getTemp());
                devices.setHue(sunriseDevices.get(index).getColorHue());
                devices.setSat(sunriseDevices.get(index).getColorSat());
                devices.setX(sunriseDevices.get(index).getColorX());
                devices.setY(sunriseDevices.get(index).getColorY());
                devices.setRgb(sunriseDevices.get(index).getRgb());
                devices.setTime(sunriseDevices.get(index).getTime());
                riseDevices.add(devices);
            } else if (DeviceTypeUtils.isSocket(sunriseDevices.get(index))) {
                devices.setOpt(2);
                devices.setNum(sunriseDevices.get(index).getDvcNum());
                devices.setStt(sunriseDevices.get(index).getState());
                devices.setLvl(sunriseDevices.get(index).getBright());
                devices.setTime(sunriseDevices.get(index).getTime());
                riseDevices.add(devices);
            } else if (DeviceTypeUtils.isDoorlock(sunriseDevices.get(index))) {
                devices.setOpt(5);
                devices.setNum(sunriseDevices.get(index).getDvcNum());
                // For door locks the UI state goes into setStatus rather than setStt; initData
                // reads it back with getStatus.
                devices.setStatus(sunriseDevices.get(index).getState());
                riseDevices.add(devices);
            } else if (DeviceTypeUtils.isSirenDevice(sunriseDevices.get(index))) {
                devices.setOpt(6);
                devices.setNum(sunriseDevices.get(index).getDvcNum());
                devices.setVoice(sunriseDevices.get(index).getVoice());
                devices.setShine(sunriseDevices.get(index).getShine());
                // The siren type is 1 when either voice or shine equals 1, and 0 otherwise. For
                // example, voice 0 with shine 1 gives type 1.
                if (sunriseDevices.get(index).getVoice() == 1 || sunriseDevices.get(index).getShine() == 1) {
                    devices.setType(1);
                } else {
                    devices.setType(0);
                }
                devices.setDuration(sunriseDevices.get(index).getDuration());
                riseDevices.add(devices);
            } else if (DeviceTypeUtils.isWindowCover(sunriseDevices.get(index))) {
                devices.setOpt(4);
                devices.setNum(sunriseDevices.get(index).getDvcNum());
                // Window covers always send mode 0, with the percent and state taken from the
                // device.
                devices.setMode(0);
                devices.setPercent(sunriseDevices.get(index).getPercnt());
                devices.setStatus(sunriseDevices.get(index).getState());
                riseDevices.add(devices);
            } else if (DeviceTypeUtils.isCentralite(sunriseDevices.get(index))) {
                devices.setOpt(3);
                devices.setNum(sunriseDevices.get(index).getDvcNum());
                devices.setThermostatmode(sunriseDevices.get(index).getMode());
                devices.setFan(sunriseDevices.get(index).getFan());
                // The (int) casts drop any fractional part of the setpoints before sending.
                devices.setHeatSet((int)sunriseDevices.get(index).getHeatSet());
                devices.setCoolSet((int)sunriseDevices.get(index).getCoolSet());
                riseDevices.add(devices);
            }
        }

        return riseDevices;

    }

    /**
     * Same mapping and type order as scenceAppDevicesSunrise, applied to sunsetDevices. The two
     * must stay in step, because initData restores both lists with one rule.
     */
    private List<ScenceAppDevices> scenceAppDevicesSunset() {
        List<ScenceAppDevices> setDevices = new ArrayList<ScenceAppDevices>();
        for (int index = 0; index < sunsetDevices.size(); index++) {
            ScenceAppDevices devices = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(sunsetDevices.get(index))) {
                devices.setOpt(1);
                devices.setNum(sunsetDevices.get(index).getDvcNum());
                devices.setStt(sunsetDevices.get(index).getState());
                devices.setLvl(sunsetDevices.get(index).getBright());
                devices.setTem(sunsetDevices.get(index).getTemp());
                devices.setHue(sunsetDevices.get(index).getColorHue());
                devices.setSat(sunsetDevices.get(index).getColorSat());
                devices.setX(sunsetDevices.get(index).getColorX());
                devices.setY(sunsetDevices.get(index).getColorY());
                devices.setRgb(sunsetDevices.get(index).getRgb());
                devices.setTime(sunsetDevices.get(index).getTime());
                setDevices.add(devices);
            } else if (DeviceTypeUtils.isSocket(sunsetDevices.get(index))) {
                devices.setOpt(2);
                devices.setNum(sunsetDevices.get(index).getDvcNum());
                devices.setStt(sunsetDevices.get(index).getState());
                devices.setLvl(sunsetDevices.get(index).getBright());
                devices.setTime(sunsetDevices.get(index).getTime());
                setDevices.add(devices);
            } else if (DeviceTypeUtils.isDoorlock(sunsetDevices.get(index))) {
                devices.setOpt(5);
                devices.setNum(sunsetDevices.get(index).getDvcNum());
                devices.setStatus(sunsetDevices.get(index).getState());
                setDevices.add(devices);
            } else if (DeviceTypeUtils.isSirenDevice(sunsetDevices.get(index))) {
                devices.setOpt(6);
                devices.setNum(sunsetDevices.get(index).getDvcNum());
                devices.setVoice(sunsetDevices.get(index).getVoice());
                devices.setShine(sunsetDevices.get(index).getShine());
                if (sunsetDevices.get(index).getVoice() == 1 || sunsetDevices.get(index).getShine() == 1) {
                    devices.setType(1);
                } else {
                    devices.setType(0);
                }
                devices.setDuration(sunsetDevices.get(index).getDuration());
                setDevices.add(devices);
            } else if (DeviceTypeUtils.isWindowCover(sunsetDevices.get(index))) {
                devices.setOpt(4);
                devices.setNum(sunsetDevices.get(index).getDvcNum());
                devices.setMode(0);
                devices.setPercent(sunsetDevices.get(index).getPercnt());
                devices.setStatus(sunsetDevices.get(index).getState());
                setDevices.add(devices);
            } else if (DeviceTypeUtils.isCentralite(sunsetDevices.get(index))) {
                devices.setOpt(3);
                devices.setNum(sunsetDevices.get(index).getDvcNum());
                devices.setThermostatmode(sunsetDevices.get(index).getMode());
                devices.setFan(sunsetDevices.get(index).getFan());
                devices.setHeatSet((int)sunsetDevices.get(index).getHeatSet());
                devices.setCoolSet((int)sunsetDevices.get(index).getCoolSet());
                setDevices.add(devices);
            }
        }
        return setDevices;
    }

    /**
     * Builds the same scene ids, count, enable flag and device lists as createTask, but sends them
     * as a change to the task numbered task.getIftttNumber(). There is no task-count limit on this
     * path.
     */
    private void editTask(String name) {
        int sceneCount = 0;
        int[] ids = new int[2];
        if (sunriseScene != null) {
            sceneCount = 1;
            ids[0] = sunriseScene.getScnId();
        } else {
            ids[0] = 0;
        }
        if (sunsetScene != null) {
            sceneCount = sceneCount + 1;
            ids[1] = sunsetScene.getScnId();
        } else {
            ids[1] = 0;
        }

        if (sunriseEnabled == 1 && sunsetEnabled == 1) {
            taskEnabled = 1;
        } else if (sunsetEnabled == 0 && sunriseEnabled == 0) {
            taskEnabled = 0;
        } else {
            taskEnabled = 1;
        }
        List<ScenceAppDevices> riseDevices = scenceAppDevicesSunrise();
        List<ScenceAppDevices> setDevices = scenceAppDevicesSunset();

        // The task number comes from the AppTasks2 passed in the intent, so the edit targets the
        // task that opened this screen.
        SerialHandler.getInstance().alertSunriseSunsetIFTTT(task.getIftttNumber(), name, taskEnabled, weekMask, sunriseEnabled, sunsetEnabled, sceneCount, ids, riseDevices, setDevices);
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = getString(R.string.alt_time_out);
        handler.sendMessageDelayed(msg, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView registered the receiver.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Translates broadcasts into handler messages or list edits. Task replies become message 0
     * (created) or 1 (changed, with a success or error text), and "device" or "deviceSecond"
     * updates the matching list.
     */
    class SceneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // This action produces message 0, which shows the add-success toast only if a save
                // is pending.
                case "act_ift_crt":
                    handler.sendEmptyMessage(0);
                    break;
                // The success and error replies both become message 1 and differ only in the toast
                // text carried in obj.
                case "act_ift_alert":
                    Message msg1 = handler.obtainMessage();
                    msg1.what = 1;
                    msg1.obj = getString(R.string.alert_success);
                    handler.sendMessage(msg1);
                    break;
                case "act_ift_alert_err":
                    Message msg2 = handler.obtainMessage();
                    msg2.what = 1;
                    msg2.obj = getString(R.string.alert_err);
                    handler.sendMessage(msg2);
                    break;
                case "act_scn_online":
                    break;
                // Handles an edited sunrise device. If a device with the same number is already in
                // the list, it is replaced at the same index so the row order stays put; otherwise
                // the device is appended. A null extra is ignored.
                case "device":
                    AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                    if (device != null) {
                        boolean inList = false;
                        for (int i = 0; i < sunriseDevices.size(); i++) {
                            if (sunriseDevices.get(i).getDvcNum() == device.getDvcNum()) {
                                sunriseDevices.remove(i);
                                sunriseDevices.add(i, device);
                                inList = true;
                            }
                        }
                        if (!inList) {
                            sunriseDevices.add(device);
                        }
                        sunriseDeviceAdapter.notifyDataSetChanged();
                    }
                    break;
                // The same update for the sunset list, stopping at the first device with the same
                // number.
                case "deviceSecond":
                    AppDevices device2 = (AppDevices) intent.getSerializableExtra("device");
                    if (device2 != null) {
                        boolean inList2 = false;
                        for (int i = 0; i < sunsetDevices.size(); i++) {
                            if (sunsetDevices.get(i).getDvcNum() == device2.getDvcNum()) {
                                sunsetDevices.remove(i);
                                sunsetDevices.add(i, device2);
                                inList2 = true;
                                break;
                            }
                        }
                        if (!inList2) {
                            sunsetDevices.add(device2);
                        }
                        sunsetDeviceAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Maps Calendar.DAY_OF_WEEK (1 to 7) to a single bit, from 0x01 for 1 up to 0x40 for 7. Any
     * other value returns 0, which would leave no day selected.
     */
    private byte weekToByte(int day) {
        byte week = 0;
        switch (day) {
            case 1:
                week = 0x01;
                break;
            case 2:
                week = 0x02;
                break;
            case 3:
                week = 0x04;
                break;
            case 4:
                week = 0x08;
                break;
            case 5:
                week = 0x10;
                break;
            case 6:
                week = 0x20;
                break;
            case 7:
                week = 0x40;
                break;
        }
        return week;
    }

    /**
     * Runs on the main thread and gets the activity from BaseHandler on each message. It covers
     * message 0 for a created task, 1 for a change reply with its text, and 2 for the timeout.
     */
    private static class MyHandler extends BaseHandler<AddDuskDawnActivity> {

        public MyHandler(AddDuskDawnActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AddDuskDawnActivity activity, Message msg) {
            switch (msg.what) {
                case 0:
                    // Cancels the pending timeout first, so a late message 2 cannot show a timeout
                    // toast after a successful create.
                    activity.handler.removeMessages(2);
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        // Success only closes the screen for a save started here. If isAduroSmart
                        // is set, the screen also pops ScheduleTypeActivity before finishing.
                        if (activity.clickEdit) {
                            ToastUtils.show(activity, activity.getString(R.string.add_task_success));
                            if (AduroSmart.isAduroSmart) {
                                AduroSmart.popActivity(ScheduleTypeActivity.class);
                            }
                            activity.finish();
                        }
                    }
                    break;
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
                    // Unlike message 0, the toast here is shown even when no dialog is open, but
                    // only the first time.
                    if (!activity.toasted) {
                        activity.toasted = true;
                        ToastUtils.show(activity, msg.obj.toString());
                    }
                    break;
                case 2:
                    // The timeout only acts while the dialog is showing. The screen stays open so
                    // the user can retry, and clickEdit remains true.
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        ToastUtils.show(activity, msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
