/*
 * Screen for creating or editing a timed rule: a name, an on/off switch, an hour and minute, a set
 * of weekdays kept as a bitmask, and the actions to run, which are scenes picked from the shared
 * scene list and devices with stored settings. When the start intent carries a "task" extra, the
 * form is filled from that rule and saving sends an alter request. Otherwise the current time and
 * weekday are preselected and saving sends an add request. Either request goes through the
 * SerialHandler singleton, then a counting dialog is shown and a 10-second timeout message is
 * queued on MyHandler. Results arrive as app-local broadcasts in SceneReceiver, which forwards
 * them to MyHandler to close the dialog, show a toast and finish; the same receiver also refreshes
 * the scene list and adds or replaces picked devices.
 */
package com.calvilia.megaman.schedule.addtiming;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.home.room.scene.AddSceneActivityNew;
import com.calvilia.megaman.schedule.addlinkage.TskScnAdapter;
import com.calvilia.megaman.schedule.selectlist.SelectLampActivity;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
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
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.dialog.ScheduleCreateFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.aigestudio.wheelpicker.WheelPicker;

import org.apache.commons.lang3.SerializationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Implements SelectTypeCallback so the ScheduleCreateFragment opened from rl_choose_device can
 * report the chosen type back through onTypeChoose.
 */
public class AddTimingActivity extends FragmentActivity implements ScheduleCreateFragment.SelectTypeCallback {

    /**
     * Sent as the "deviceType" extra when the device picker is opened from btn_add_device.
     */
    public static final int DEVICETYPE_TEMPERATURE = 5;
    private final String TAG = AddTimingActivity.class.getSimpleName();
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_task)
    EditText etTask;
    @BindView(R.id.st_run)
    SwitchButton switchCompat;
    @BindView(R.id.lv_tsk_scn)
    ListView lv_tsk_scn;
    private TskScnAdapter adapter;
    @BindView(R.id.hour_wheel)
    WheelPicker hourWheel;
    @BindView(R.id.mins_wheel)
    WheelPicker minsWheel;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Rebuilt from the selected scenes in list on every save, then copied into scnIdArr because
     * the SerialHandler calls take an int array plus its length.
     */
    private List<Integer> listScns;
    private int[] scnIdArr;
    /**
     * 1 when the rule is enabled and 0 when it is disabled; it follows the switch through its
     * change listener and is sent as is.
     */
    int taskEnabled = 1;
    private SceneReceiver receiver;
    private Dialog loadingDialog;
    private AppTasks2 task;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set by onActivityResult to 2 after a scene result or 1 after a lamp result; it stays -1
     * until one of those returns with RESULT_OK.
     */
    byte callbackType = -1;
    /**
     * One bit per weekday: 0x01 Sunday, 0x02 Monday, 0x04 Tuesday, up to 0x40 Saturday, matching
     * weekToByte; tvWeek1..tvWeek6 own Monday..Saturday and tvWeek7 owns Sunday.
     */
    int weekMask = 0x00;
    /**
     * These lamp fields stay at "-1" or -1 until a lamp result (request code 2) fills them in
     * onActivityResult.
     */
    String deviceMac = "-1";
    String deviceShortAddr = "-1";
    String deviceEndpoint = "-1";
    int state = -1;
    int color = -1;
    int temperature = -1;
    int brightness = -1;
    int colorHue = -1;
    int colorSaturation = -1;
    private AppScenes scene;
    private AppDevices device;
    /**
     * Kept equal to the wheel selections: set directly in initTime and initData, and by the wheel
     * listeners when the user scrolls.
     */
    private int hour = 00;
    private int minute = 00;
    private boolean isTimeShow = false;
    /**
     * Each flag mirrors one bit of weekMask; the save check in onClick tests these flags, not the
     * mask, so the two must be changed together.
     */
    private boolean isWeek1 = false;
    private boolean isWeek2 = false;
    private boolean isWeek3 = false;
    private boolean isWeek4 = false;
    private boolean isWeek5 = false;
    private boolean isWeek6 = false;
    private boolean isWeek7 = false;
    @BindView(R.id.tv_scene_patter)
    TextView tvScenePatter;
    @BindView(R.id.tv_device_patter)
    TextView tvDevicePatter;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_device_list)
    LinearLayout llDeviceList;
    @BindView(R.id.lv_device)
    MyListView lvDevice;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.ll_datapicker)
    LinearLayout llDatapicker;
    /**
     * Shows deviceList; its delete callback removes the entry and refreshes the list.
     */
    SecurityConditionDeviceAdapter deviceAdapter;
    /**
     * Device actions for the rule; in edit mode the entries are deep copies of the global devices,
     * so changing their settings does not touch Config.AllDeviceList.
     */
    ArrayList<AppDevices> deviceList = new ArrayList<>();
    /**
     * Gets result and timeout messages, both from SceneReceiver and from the delayed message
     * queued after a save.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are held in portrait; tablets keep whatever orientation the system gives them.
        if (!ScreenUtils.isPad(this)){  //平板解锁方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//仅在竖屏时可用
        }
        setContentView(R.layout.activity_add_timing);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        // Lets the alter-result toast in MyHandler appear once for this instance.
        toasted = false;

        // When no scenes are cached, a fresh list is requested; it arrives later through the
        // "act_scn_online" broadcast, which rebuilds list.
        if (Config.AllSceneList.isEmpty()) {
            SerialHandler.getInstance().getSceneList();
        }
        // Selection is stored on the shared scene objects, so marks left by an earlier screen are
        // cleared here; list holds these same objects, so the reset also reaches the adapter built
        // in initView.
        for (AppScenes appScenes : Config.AllSceneList) {
            appScenes.setSeleted(false);
        }

        // remove(Object) takes out the first entry equal to the one at the tapped position, then
        // the list is redrawn.
        deviceAdapter = new SecurityConditionDeviceAdapter(this, deviceList, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                deviceList.remove(deviceList.get(position));
                deviceAdapter.notifyDataSetChanged();
            }
        });
        lvDevice.setAdapter(deviceAdapter);

        // Tapping a listed device opens the settings screen for its type.
        lvDevice.setOnItemClickListener((parent, view, position, id) -> {
            clickDeviceItem(deviceList.get(position));
        });

        // A "task" extra switches the screen to edit mode: the form is filled from it and saving
        // sends an alter request instead of an add request.
        if (getIntent().hasExtra("task")) {
            isEdit = true;
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            initData();
        } else {
            initTime();
        }
    }

    /**
     * Kept as a field so the layout and click callbacks set up in showGuideView can reach the same
     * instance.
     */
    HighLight highLight;

    /**
     * @param appDevices 关联设备，
     */
    private void clickDeviceItem(AppDevices appDevices) {
        // The checks run in this order and the first match wins, so a device that meets several
        // tests opens the first screen listed; a device that matches none opens nothing.
        if (DeviceTypeUtils.isSensor(appDevices)) {
            Intent intent = new Intent(AddTimingActivity.this, MotionSensorSelectActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isLamp(appDevices)) {
            Intent intent = new Intent(AddTimingActivity.this, SceurityConditionLightActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isSirenDevice(appDevices)) {
            Intent intent = new Intent(AddTimingActivity.this, SceurityConditionSirenActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isDoorlock(appDevices) || DeviceTypeUtils.isWindowCover(appDevices)) {
            Intent intent = new Intent(AddTimingActivity.this, SecurityActionSelectActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isCentralite(appDevices)) {
            Intent intent = new Intent(AddTimingActivity.this, ThermostatThenActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isSocket(appDevices)) {
            Intent intent = new Intent(AddTimingActivity.this, SceurityConditionPlugActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        }
    }


    /**
     * Preselects the current time and weekday for a new rule, e.g. on a Wednesday at 14:05 the
     * wheels show 14 and 05 and weekToByte(WEDNESDAY) gives 0x08, so only tvWeek3 starts
     * highlighted.
     */
    private void initTime() {
        Calendar cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);

        int week = cal.get(Calendar.DAY_OF_WEEK);
        hourWheel.setSelectedItemPosition(hour);
        minsWheel.setSelectedItemPosition(minute);
        initWeek(weekToByte(week));

        // The guide appears only under the isAduroSmart flag, and only on the new-rule path, since
        // initData never calls it.
        if (AduroSmart.isAduroSmart) {
            showGuideView();
        }

    }

    private void showGuideView() {
        // The stored "isfirst_timers" value is the guide step: 0 shows the intro dialog, 1 shows
        // the highlight steps, and any other value (2 once the guide is done) shows nothing.
        int first = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_timers", 0);
        // At step 0 the intro dialog is shown and the step is stored as 1 at once, so reaching
        // this method again moves on to the highlight steps.
        if (first == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            final TextView tvCont = view.findViewById(R.id.tv_cont);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.add_timing_task));
            tvCont.setText(getString(R.string.guide_auto_timers));
            final Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // The custom view is set after show(), once the dialog window exists, so it replaces
            // the default dialog content.
            dialog.getWindow().setContentView(view);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);
            SharedPreUtils.put(this, "isfirst_timers", 1);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling relaunches this screen with the same intent and no transition, so
                    // the new instance reads step 1 and, on the new-rule path, shows the highlight
                    // guide.
                    dialog.cancel();
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);//不设置进入退出动画
                    finish();
                }
            });
        } else if (first == 1) {
            View current = View.inflate(AddTimingActivity.this, R.layout.guide_simple_left, null);
            TextView tvGuide = current.findViewById(R.id.tv_guide);
            tvGuide.setText(getString(R.string.guide_auto_timmer_1));
            tvGuide.setBackgroundResource(R.drawable.guide_show_center);
            // The highlights are added in the layout callback, after the views are measured, so
            // the light shape can use their final bounds.
            highLight = new HighLight(this)
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            highLight.addHighLight(llGuideTrigger, current, R.layout.guide_simple_left, new OnBottomPosCallback(45.0F), new RectLightShape());
                            highLight.show();
                        }
                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            // Tapping the first highlight removes it and stores step 2, so the
                            // guide is not shown again.
                            highLight.remove();
                            SharedPreUtils.put(AddTimingActivity.this, "isfirst_timers", 2);
                            try {
                                // Waits 300 ms on the main thread before the next tip is shown
                                // over llGuideScene.
                                Thread.sleep(300);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            GuideShowUtils.showNextTipViewOnCreatedDown(AddTimingActivity.this, llGuideScene, getString(R.string.guide_auto_timmer_2));
                        }
                    });
        }
    }

    /**
     * Fills the form from the rule being edited: name with the cursor at the end, enabled switch,
     * time wheels, weekday mask, device actions and triggering scenes.
     */
    private void initData() {
        etTask.setText(task.getIftttName());
        etTask.setSelection(etTask.getText().toString().length());// 光标移动到末尾
        if (task.getIftttEnable() == 1) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
        // The wheel position equals the value, because initView fills the wheels with "00".."23"
        // and "00".."59" in order.
        hourWheel.setSelectedItemPosition(task.getIftttTimeHour());
        hour = task.getIftttTimeHour();
        minsWheel.setSelectedItemPosition(task.getIftttTimeMinute());
        minute = task.getIftttTimeMinute();
        initWeek((task.getIftttTimeWeek()));
        if (task.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    // Each stored device action is matched to a known device by number; actions
                    // whose device is not in Config.AllDeviceList are skipped.
                    if (task.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        // SerializationUtils.clone makes a deep copy by serializing, so the stored
                        // settings below are written onto a private copy rather than the shared
                        // device.
                        AppDevices appDevices = SerializationUtils.clone(Config.AllDeviceList.get(j));
                        appDevices.setState(task.getSdkSceneDevices().get(i).getStt());
                        appDevices.setBright(task.getSdkSceneDevices().get(i).getLvl());
                        appDevices.setTemp(task.getSdkSceneDevices().get(i).getTem());
                        appDevices.setColorHue(task.getSdkSceneDevices().get(i).getHue());
                        appDevices.setColorSat(task.getSdkSceneDevices().get(i).getSat());
                        appDevices.setColorX(task.getSdkSceneDevices().get(i).getX());
                        appDevices.setColorY(task.getSdkSceneDevices().get(i).getY());
                        appDevices.setRgb(task.getSdkSceneDevices().get(i).getRgb());
                        appDevices.setTime(task.getSdkSceneDevices().get(i).getTime());
                        appDevices.setVoice(task.getSdkSceneDevices().get(i).getVoice());
                        appDevices.setShine(task.getSdkSceneDevices().get(i).getShine());
                        appDevices.setDuration(task.getSdkSceneDevices().get(i).getDuration());
                        appDevices.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
                        appDevices.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
                        appDevices.setFan(task.getSdkSceneDevices().get(i).getFan());
                        appDevices.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
                        appDevices.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());

                        // For door locks and window covers the state shown comes from the action's
                        // status field, which replaces the stt value set above.
                        if (DeviceTypeUtils.isDoorlock(appDevices) || DeviceTypeUtils.isWindowCover(appDevices)) {
                            appDevices.setState(task.getSdkSceneDevices().get(i).getStatus());
                        }
                        deviceList.add(appDevices);
                        // Stops at the first device with a matching number, so each action adds at
                        // most one entry.
                        break;
                    }
                }
            }
            deviceAdapter.notifyDataSetChanged();
            // When the rule has device actions, the tab starts on scenes if it also has scene
            // triggers and on devices if it has none; without device actions the tab is left as it
            // is.
            if (task.getIftttTriggers().length > 0) {
                sceneSelected();
            } else {
                deviceSelected();
            }
        }
        // Marks the rule's trigger scenes in the shared list before the scene adapter is redrawn.
        selectScene();
        adapter.notifyDataSetChanged();
    }

    /**
     * In edit mode, marks each scene whose id is one of the rule's triggers; trigger ids with no
     * matching scene are ignored.
     */
    private void selectScene() {
        if (task == null) {
            return;
        }
        //编辑的任务中触发scene选中
        for (int trigger : task.getIftttTriggers()) {
            // The marks go on the objects in Config.AllSceneList, which list also holds, so
            // TskScnAdapter shows them.
            for (AppScenes scene : Config.AllSceneList) {
                if (scene.getScnId() == trigger) {
                    scene.setSeleted(true);
                    break;
                }
            }
        }
    }

    /**
     * Copies the mask into weekMask and highlights the days whose bits are set, e.g. 0x41
     * (Saturday and Sunday) turns on tvWeek6 and tvWeek7; flags and colours are only switched on
     * here, never off.
     */
    private void initWeek(byte week) {
        //已选星期的背景色
        weekMask = week & 0xFF;
        // week & 0xFF keeps the byte unsigned, so the Saturday bit 0x40 and any higher bit survive
        // the widening to int.
        if ((weekMask & 0x02) == 0x02) {
            isWeek1 = true;
            tvWeek1.setBackgroundColor(CompatUtils.getColor(this,
                    R.color.colorPrimary));
        }
        if ((weekMask & 0x04) == 0x04) {
            isWeek2 = true;
            tvWeek2.setBackgroundColor(CompatUtils.getColor(this,
                    R.color.colorPrimary));
        }
        if ((weekMask & 0x08) == 0x08) {
            isWeek3 = true;
            tvWeek3.setBackgroundColor(CompatUtils.getColor(this,
                    R.color.colorPrimary));
        }
        if ((weekMask & 0x10) == 0x10) {
            isWeek4 = true;
            tvWeek4.setBackgroundColor(CompatUtils.getColor(this,
                    R.color.colorPrimary));
        }
        if ((weekMask & 0x20) == 0x20) {
            isWeek5 = true;
            tvWeek5.setBackgroundColor(CompatUtils.getColor(this,
                    R.color.colorPrimary));
        }
        if ((weekMask & 0x40) == 0x40) {
            isWeek6 = true;
            tvWeek6.setBackgroundColor(CompatUtils.getColor(this,
                    R.color.colorPrimary));
        }
        // Bit 0x01 is Sunday and belongs to the last day view, tvWeek7.
        if ((weekMask & 0x01) == 0x01) {
            isWeek7 = true;
            tvWeek7.setBackgroundColor(CompatUtils.getColor(this,
                    R.color.colorPrimary));
        }
    }

    /**
     * Sets up the static parts of the form: title and default name, the hour and minute wheels,
     * the enable switch, the scene list and the broadcast receiver.
     */
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already set; otherwise
        // it is left as the layout declares it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        imgInfo.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.add_timing_task);
        etTask.setText(R.string.add_timing_task);
        etTask.setSelection(etTask.getText().toString().length());// 光标移动到末尾
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        // Two-digit labels, so position and value match: position 7 holds "07", which the listener
        // parses back to 7.
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add("" + i);
            }
        }
        hourWheel.setData(hourList);

        List<String> minList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i);
            } else {
                minList.add("" + i);
            }
        }
        minsWheel.setData(minList);
        hourWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The selected label is parsed back into the hour, e.g. "09" gives 9.
                hour = Integer.parseInt(data.toString());
            }
        });

        minsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minute = Integer.parseInt(data.toString());
            }
        });
        switchCompat.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if (isChecked) {
                    taskEnabled = 1;
                } else {
                    taskEnabled = 0;
                }
            }
        });

        listScns = new ArrayList<>();

        // Only scenes with a sceneType above 0 are offered; the same filter is used when the list
        // is rebuilt in SceneReceiver.
        list.clear();
        for (int i = 0; i < Config.AllSceneList.size(); i++) {
            if (Config.AllSceneList.get(i).getSceneType() > 0) {
                list.add(Config.AllSceneList.get(i));
            }
        }
        adapter = new TskScnAdapter(this, list);
        lv_tsk_scn.setAdapter(adapter);
        lv_tsk_scn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a scene opens it in AddSceneActivityNew and does not change its
                // selection.
                Intent intent = new Intent(AddTimingActivity.this, AddSceneActivityNew.class);
                intent.putExtra("scene", list.get(i));
                startActivity(intent);
            }
        });

        // The receiver is registered here and unregistered in onDestroy; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        receiver = new SceneReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_alert");
        filter.addAction("act_ift_alert_err");
        filter.addAction("act_scn_online");
        filter.addAction("device");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Set only when a "task" extra was passed; it picks alertIft over createTimeIft on save.
     */
    private boolean isEdit = false;
    /**
     * The scenes offered in lv_tsk_scn; each save reads its selection flags.
     */
    private ArrayList<AppScenes> list = new ArrayList<>();
    /**
     * Set on save; MyHandler finishes the screen on a result only after this is true.
     */
    private boolean clickEdit = false;

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.tv_week1, R.id.tv_week2, R.id.tv_week3,
            R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7, R.id.tv_scene_patter, R.id.tv_device_patter,
            R.id.ll_info, R.id.rl_choose_device, R.id.btn_add_device})
    public void onClick(View v) {
        // Handles every clickable view bound by the @OnClick list: toolbar, weekdays, tabs, guide
        // info, the device pickers and save.
        switch (v.getId()) {
            case R.id.btn_add_device:
                // The numbers of the devices already listed are passed to the picker.
                ArrayList<Integer> deviceIds = new ArrayList<>();
                for (int i = 0; i < deviceList.size(); i++) {
                    deviceIds.add(deviceList.get(i).getDvcNum());
                }
                Intent intent = new Intent(AddTimingActivity.this, SelectSensorDeviceActivity.class);
                intent.putIntegerArrayListExtra("device", deviceIds);
                intent.putExtra("deviceType", DEVICETYPE_TEMPERATURE);
                intent.putExtra("sensor", false);
                intent.putExtra("second", false);
                startActivity(intent);
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ll_info:
                // The info button resets the guide to step 0 and plays it again, but only under
                // the isAduroSmart flag.
                if (AduroSmart.isAduroSmart) {
                    SharedPreUtils.put(this, "isfirst_timers", 0);
                    showGuideView();
                }
                break;
            case R.id.tv_scene_patter:
                sceneSelected();
                break;
            // Opens the type chooser; its choice comes back in onTypeChoose.
            case R.id.rl_choose_device:
                ScheduleCreateFragment createFragment = new ScheduleCreateFragment();
                createFragment.show(getSupportFragmentManager(), "fejw");
                break;
            case R.id.tv_device_patter:
                // The device tab stays closed with a toast when AppUtils.isAppMatchNewFirmware()
                // returns true.
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                deviceSelected();
                break;
            case R.id.tv_week1:
                if (!isWeek1) {
                    // Toggling a day sets or clears its bit and flag together, e.g. with 0x04 set,
                    // choosing Monday gives 0x06.
                    weekMask |= 0x02;
                    tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek1 = true;
                } else {
                    // 0xFD has every bit but 0x02, so only Monday is cleared, e.g. 0x06 & 0xFD =
                    // 0x04; the other day cases use the same pattern with their own bit.
                    weekMask &= 0xFD;
                    tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek1 = false;
                }
                break;
            case R.id.tv_week2:
                if (!isWeek2) {
                    weekMask |= 0x04;
                    tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek2 = true;
                } else {
                    weekMask &= 0xFB;
                    tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek2 = false;
                }
                break;
            case R.id.tv_week3:
                if (!isWeek3) {
                    weekMask |= 0x08;
                    tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek3 = true;
                } else {
                    weekMask &= 0xF7;
                    tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek3 = false;
                }
                break;
            case R.id.tv_week4:
                if (!isWeek4) {
                    weekMask |= 0x10;
                    tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek4 = true;
                } else {
                    weekMask &= 0xEF;
                    tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek4 = false;
                }
                break;
            case R.id.tv_week5:
                if (!isWeek5) {
                    weekMask |= 0x20;
                    tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek5 = true;
                } else {
                    weekMask &= 0xDF;
                    tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek5 = false;
                }
                break;
            case R.id.tv_week6:
                if (!isWeek6) {
                    weekMask |= 0x40;
                    tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek6 = true;
                } else {
                    weekMask &= 0xBF;
                    tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek6 = false;
                }
                break;
            case R.id.tv_week7:
                if (!isWeek7) {
                    weekMask |= 0x01;
                    tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek7 = true;
                } else {
                    weekMask &= 0xFE;
                    tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek7 = false;
                }
                break;
            case R.id.tv_right:
                // Three checks must pass before anything is sent: a non-empty name, a name of at
                // most 32 bytes, and at least one weekday.
                if (TextUtils.isEmpty(etTask.getText())) {
                    ToastUtils.show(this, getString(R.string.tip_cannot_empty));
                    return;
                }
                // Length is counted in bytes after trimming, so multi-byte characters count more
                // than once, e.g. eleven three-byte characters give 33 bytes and are rejected; the
                // name sent is the untrimmed text.
                if (etTask.getText().toString().trim().getBytes().length > 32) {
                    ToastUtils.show(this, getString(R.string.name_too_long));
                    return;
                }
                if (!isWeek1 && !isWeek2 && !isWeek3 && !isWeek4 && !isWeek5 && !isWeek6 && !isWeek7) {
                    ToastUtils.show(this, getString(R.string.task_timer_week));
                    return;
                }
                // Marks that a request is pending, so the result broadcasts handled by MyHandler
                // close the screen.
                clickEdit = true;
                if (isEdit) {
                    alertIft();
                } else {
                    createTimeIft();
                }
                break;
        }
    }

    /**
     * Shows the device list and hides the scene list; this switches only the view, and a save
     * still sends both selected scenes and listed devices.
     */
    private void deviceSelected() {
        tvSelect.setText(getString(R.string.select_device));
        if (AduroSmart.isAduroSmart) {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvScenePatter.setTextColor(getResources().getColor(R.color.color_shape));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDevicePatter.setTextColor(getResources().getColor(R.color.white));
        }

        lv_tsk_scn.setVisibility(View.GONE);
        llDeviceList.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the scene list and hides the device list; as with deviceSelected, what gets sent does
     * not depend on which tab is visible.
     */
    private void sceneSelected() {
        tvSelect.setText(getString(R.string.step_2_scene));
        if (AduroSmart.isAduroSmart) {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvScenePatter.setTextColor(getResources().getColor(R.color.white));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDevicePatter.setTextColor(getResources().getColor(R.color.color_shape));
        }
        lv_tsk_scn.setVisibility(View.VISIBLE);
        llDeviceList.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read; the request code is the type passed to
        // startActivityForResult in onTypeChoose.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 0 comes from SelectListActivity and returns a scene with a state,
                // defaulting to 0 when no state extra is given.
                case 0:
                    callbackType = 2;
                    scene = (AppScenes) data.getSerializableExtra("sceneCallback");
                    state = data.getIntExtra("sceneStateCallback", 0);
                    break;
                // Code 2 comes from SelectLampActivity; the address and light settings of the
                // returned device are copied into the fields.
                case 2:
                    callbackType = 1;
                    device = (AppDevices) data.getSerializableExtra("lampCallback");
                    deviceMac = device.getMac();
                    deviceShortAddr = device.getShortaddr();
                    deviceEndpoint = device.getEndpoint();
                    state = device.getState();
                    brightness = device.getBright();
                    color = device.getColor();
                    temperature = device.getTemp();
                    colorSaturation = device.getColorSat();
                    colorHue = device.getColorHue();
                    break;
            }
        }
    }

    @Override
    public void onTypeChoose(int type) {
        // Type 2 opens the lamp picker and type 0 the list picker, each with the type as request
        // code; any other type does nothing.
        if (type == 2) {
            Intent intent = new Intent(this, SelectLampActivity.class);
            intent.putExtra("req", type);
            startActivityForResult(intent, type);
        } else if (type == 0) {
            Intent intent = new Intent(this, SelectListActivity.class);
            intent.putExtra("req", type);
            startActivityForResult(intent, type);
        }
    }

    /**
     * Sends the edited rule under the existing task number, with the same scene and device data
     * that createTimeIft builds.
     */
    private void alertIft() {
        listScns.clear();
        for (AppScenes appScenes : list) {
            if (appScenes.isSeleted())
                listScns.add(appScenes.getScnId());
        }

        // The rule needs at least one action, either a selected scene or a listed device; either
        // one alone is enough.
        if (listScns.isEmpty() && deviceList.isEmpty()) {
            ToastUtils.show(this, getString(R.string.scn_not_null));
            return;
        }
        scnIdArr = new int[listScns.size()];
        for (int i = 0; i < scnIdArr.length; i++) {
            scnIdArr[i] = listScns.get(i);
        }

        List<ScenceAppDevices> list = scenceAppDevicesListMethod();

        // The selected time, weekdays and enabled state are sent with the scene id array and the
        // device action list built by scenceAppDevicesListMethod.
        SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), etTask.getText().toString(),
                taskEnabled, IFTTTEnum.IFT_TYP_TIM.getCode(), weekMask, hour,
                minute, 0, scnIdArr.length, scnIdArr,list);
        // The dialog is made once and reused, so saving again shows the same instance.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // Message 2 fires after 10 s unless a result message removes it first; it then closes the
        // dialog with a time-out toast.
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    private void createTimeIft() {
        // New rules are refused once Config.AllTaskList holds 30 or more; editing has no such
        // limit.
        if (Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            return;
        }
        listScns.clear();
        for (AppScenes appScenes : list) {
            if (appScenes.isSeleted())
                listScns.add(appScenes.getScnId());
        }

        if (listScns.isEmpty() && deviceList.isEmpty()) {
            ToastUtils.show(this, getString(R.string.scn_not_null));
            return;
        }

        scnIdArr = new int[listScns.size()];
        for (int i = 0; i < scnIdArr.length; i++) {
            scnIdArr[i] = listScns.get(i);
        }
        // The device action list is built the same way as in alertIft.
        List<ScenceAppDevices> list = scenceAppDevicesListMethod();

        SerialHandler.getInstance().addIFTTT(etTask.getText().toString(), taskEnabled,
                IFTTTEnum.IFT_TYP_TIM.getCode(), weekMask, hour, minute, 0,
                scnIdArr.length, scnIdArr, list);
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    /**
     * Turns each listed device into an action record whose opt code follows its type: lamp 1,
     * socket 2, thermostat 3, window cover 4, door lock 5, siren 6; devices matching no type are
     * left out.
     */
    private List<ScenceAppDevices> scenceAppDevicesListMethod() {
        List<ScenceAppDevices> list = new ArrayList<>();

        for (int j = 0; j < deviceList.size(); j++) {
            ScenceAppDevices appDevices = new ScenceAppDevices();
            // Types are tested in this order and the first match is used, so a device passing two
            // tests gets the opt code of the first.
            if (DeviceTypeUtils.isLamp(deviceList.get(j))) {
                appDevices.setOpt(1);
                appDevices.setNum(deviceList.get(j).getDvcNum());
                appDevices.setStt(deviceList.get(j).getState());
                appDevices.setLvl(deviceList.get(j).getBright());
                appDevices.setTem(deviceList.get(j).getTemp());
                appDevices.setHue(deviceList.get(j).getColorHue());
                appDevices.setSat(deviceList.get(j).getColorSat());
                appDevices.setX(deviceList.get(j).getColorX());
                appDevices.setY(deviceList.get(j).getColorY());
                appDevices.setRgb(deviceList.get(j).getRgb());
                appDevices.setTime(deviceList.get(j).getTime());
                list.add(appDevices);
            } else if (DeviceTypeUtils.isSocket(deviceList.get(j))) {
                appDevices.setOpt(2);
                appDevices.setNum(deviceList.get(j).getDvcNum());
                appDevices.setStt(deviceList.get(j).getState());
                appDevices.setLvl(deviceList.get(j).getBright());
                appDevices.setTime(deviceList.get(j).getTime());
                list.add(appDevices);
            } else if (DeviceTypeUtils.isDoorlock(deviceList.get(j))) {
                appDevices.setOpt(5);
                appDevices.setNum(deviceList.get(j).getDvcNum());
                appDevices.setStatus(deviceList.get(j).getState());
                list.add(appDevices);
            } else if (DeviceTypeUtils.isSirenDevice(deviceList.get(j))) {
                appDevices.setOpt(6);
                appDevices.setNum(deviceList.get(j).getDvcNum());

                appDevices.setVoice(deviceList.get(j).getVoice());
                appDevices.setShine(deviceList.get(j).getShine());
                // The siren type is 1 when either voice or shine equals 1, and 0 otherwise, e.g.
                // voice 0 and shine 1 give 1.
                if (deviceList.get(j).getVoice()==1 || deviceList.get(j).getShine()==1){
                    appDevices.setType(1);
                }else {
                    appDevices.setType(0);
                }

                appDevices.setDuration(deviceList.get(j).getDuration());
                list.add(appDevices);
            } else if (DeviceTypeUtils.isWindowCover(deviceList.get(j))) {
                appDevices.setOpt(4);
                appDevices.setNum(deviceList.get(j).getDvcNum());
                appDevices.setMode(0);
                // Window covers send mode 0, the stored percent and the state as status.
                appDevices.setPercent(deviceList.get(j).getPercnt());
                appDevices.setStatus(deviceList.get(j).getState());
                list.add(appDevices);
            } else if (DeviceTypeUtils.isCentralite(deviceList.get(j))) {
                appDevices.setOpt(3);
                appDevices.setNum(deviceList.get(j).getDvcNum());
                appDevices.setThermostatmode(deviceList.get(j).getMode());
                appDevices.setFan(deviceList.get(j).getFan());
                // The set points are cast to int, which drops any fraction, e.g. 21.5 becomes 21.
                appDevices.setHeatSet((int) deviceList.get(j).getHeatSet());
                appDevices.setCoolSet((int) deviceList.get(j).getCoolSet());
                list.add(appDevices);
            }
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initView and is removed here, so no broadcast reaches
        // this screen after it is destroyed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // A dialog still showing when the activity is destroyed is dismissed so its window does
        // not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 星期转换
     *
     * @param day
     * @return 自定义星期的类型
     */
    private byte weekToByte(int day) {
        int result;
        // Maps a Calendar weekday to its single bit in weekMask, e.g. Calendar.FRIDAY gives 0x20.
        switch (day) {
            case Calendar.MONDAY:
                result = 0x02;
                break;
            case Calendar.TUESDAY:
                result = 0x04;
                break;
            case Calendar.WEDNESDAY:
                result = 0x08;
                break;
            case Calendar.THURSDAY:
                result = 0x10;
                break;
            case Calendar.FRIDAY:
                result = 0x20;
                break;
            case Calendar.SATURDAY:
                result = 0x40;
                break;
            case Calendar.SUNDAY:
                result = 0x01;
                break;
            // Values outside the seven Calendar days give 0, so no day would be highlighted.
            default:
                result = 0;
                break;
        }
        return (byte) result;
    }

    /**
     * Turns result broadcasts into MyHandler messages and keeps the scene and device lists
     * current.
     */
    class SceneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // A create result becomes message 0; an alter result or alter error becomes
                // message 1, carrying the text for its toast.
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
                    Message msg2 = handler.obtainMessage();
                    msg2.what = 1;
                    msg2.obj = getString(R.string.alert_err);
                    handler.sendMessage(msg2);
                    break;
                case "act_scn_online":
                    // Scenes sent again are new objects: the choice made so far carries over.
                    for (AppScenes appScenes : list) {
                        // The carry-over goes through indexOf on the refreshed global list;
                        // entries that are not found, or are not selected, are skipped.
                        int at = Config.AllSceneList.indexOf(appScenes);
                        if (appScenes.isSeleted() && at >= 0) {
                            Config.AllSceneList.get(at).setSeleted(true);
                        }
                    }
                    // The offered scenes are rebuilt with the same sceneType filter as initView.
                    list.clear();
                    for (int i = 0; i < Config.AllSceneList.size(); i++) {
                        if (Config.AllSceneList.get(i).getSceneType() > 0) {
                            list.add(Config.AllSceneList.get(i));
                        }
                    }
                    // In edit mode this marks the rule's trigger scenes again, even ones the user
                    // had unmarked.
                    selectScene();
                    adapter.notifyDataSetChanged();
                    break;
                case "device":
                    boolean same = false;
                    AppDevices appDevices = (AppDevices) intent.getSerializableExtra("device");
                    // A broadcast without a device is ignored.
                    if (appDevices != null) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            // A device with the same number replaces the old entry at its
                            // position, so the order of the list is kept.
                            if (deviceList.get(i).getDvcNum() == appDevices.getDvcNum()) {
                                deviceList.remove(i);
                                deviceList.add(i, appDevices);
                                same = true;
                                break;
                            }
                        }
                        // A device not yet listed is appended at the end.
                        if (!same) {
                            deviceList.add(appDevices);
                        }


                        deviceAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the alter result toast to one showing per instance; onCreate resets it.
     */
    private boolean toasted;

    /**
     * Runs the result and timeout steps on the main thread; each case acts only while the loading
     * dialog is showing, so results that arrive with no save pending are ignored.
     */
    private static class MyHandler extends BaseHandler<AddTimingActivity> {


        public MyHandler(AddTimingActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AddTimingActivity activity, Message msg) {
            switch (msg.what) {
                // 成功
                case 0:
                    // A create result cancels the pending timeout, closes the dialog and, after a
                    // save, shows success and finishes; under the isAduroSmart flag
                    // ScheduleTypeActivity is closed as well.
                    activity.handler.removeMessages(2);
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();

                        // clickEdit is true only after a save, so the screen never finishes on a
                        // result that came before one.
                        if (activity.clickEdit) {
                            ToastUtils.show(activity, activity.getString(R.string.add_task_success));
                            if (AduroSmart.isAduroSmart){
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
                            // The toast text comes from msg.obj, either the success or the error
                            // string, and is shown only once per instance.
                            if (!activity.toasted) {
                                activity.toasted = true;
                                ToastUtils.show(activity, msg.obj.toString());
                            }
                            if (AduroSmart.isAduroSmart){
                                AduroSmart.popActivity(ScheduleTypeActivity.class);
                            }
                            activity.finish();
                        }
                        break;
                    }
                    break;

                // 没反应
                case 2:
                    // Reached only if no result arrived within 10 s; the dialog is closed with a
                    // time-out toast and the screen stays open.
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        ToastUtils.show(activity, activity.getString(R.string.alt_time_out));
                    }
                    break;
            }
        }
    }

    /**
     * The views that showGuideView's highlight steps point at: first the trigger area, then the
     * scene area.
     */
    @BindView(R.id.ll_guide_trigger)
    LinearLayout llGuideTrigger;
    @BindView(R.id.ll_guide_scene)
    LinearLayout llGuideScene;

}
