/*
 * Builds the screen that creates or edits a colour-temperature task. The task has a name, an
 * enabled switch, a set of weekdays kept as a bit mask, an optional manual start and end time, and
 * targets, which are rooms ticked in NewTaskScnAdapter and/or devices carrying their own settings.
 * onCreate binds the views and fills the form, either from the "task" extra (edit) or from
 * defaults (create), then registers DataReceiver. Submitting validates the form, sends an add or
 * alter request through SerialHandler and shows a counting dialog. A broadcast reply or a
 * 10-second timeout message to MyHandler then closes the dialog, and after a submit a reply also
 * finishes the activity. A first-use guide is driven by the "isfirst_cr" preference.
 */
package com.calvilia.megaman.schedule.addtemp;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.security.setting.MotionSensorSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionLightActivity;
import com.calvilia.megaman.security.setting.SceurityConditionPlugActivity;
import com.calvilia.megaman.security.setting.SceurityConditionSirenActivity;
import com.calvilia.megaman.security.setting.SecurityActionSelectActivity;
import com.calvilia.megaman.security.setting.ThermostatThenActivity;
import com.calvilia.megaman.security.setting.adapter.SecurityConditionDeviceAdapter;
import com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DataTransUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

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
 * Acts as its own click listener. ButterKnife routes the ids listed on onClick here, so a view
 * reacts only if its id is both in that list and in the switch.
 */
public class AddTempTaskActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "AddTempTaskActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_info)
    ImageView imgInfo;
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
    @BindView(R.id.sc_enable)
    SwitchButton scEnable;
    @BindView(R.id.rv_grp)
    ListView rvScn;
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_start_time)
    TextView tvStart;
    @BindView(R.id.tv_end_time)
    TextView tvEnd;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.ll_guide_cr1)
    LinearLayout llGuideCr1;
    @BindView(R.id.ll_guide_cr2)
    LinearLayout llGuideCr2;
    @BindView(R.id.tv_automatic)
    TextView tvAutomatic;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_scene_patter)
    TextView tvScenePatter;
    @BindView(R.id.tv_device_patter)
    TextView tvDevicePatter;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_device_list)
    LinearLayout llDeviceList;
    @BindView(R.id.lv_device)
    MyListView lvDevice;

    /**
     * Room list adapter. Its getSelectList() holds the ticked room ids that are sent as the task's
     * triggers.
     */
    NewTaskScnAdapter sceneAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Working list handed to sceneAdapter. refreshGrpList clears and refills this same list
     * object, so the adapter sees the new rows after a notify.
     */
    List<AppGroups> groupList;
    // 开始小时
    int startHour = 0;
    // 开始分钟
    int startMin = 0;
    // 结束小时
    int endHour = 0;
    // 结束分钟
    int endMin = 0;

    /**
     * Read from the name field just before sending, in both createTask and editTask.
     */
    String taskName;
    //存储当前选中的周期
    int weekMask = 0;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy. The two calls must stay
     * paired, because unregisterReceiver throws for a receiver that is not registered.
     */
    private DataReceiver receiver;
    //是否选中第1天
    private boolean isWeek1 = false;
    //是否选中第2天
    private boolean isWeek2 = false;
    //是否选中第3天
    private boolean isWeek3 = false;
    //是否选中第4天
    private boolean isWeek4 = false;
    //是否选中第5天
    private boolean isWeek5 = false;
    //是否选中第6天
    private boolean isWeek6 = false;
    //是否选中第7天
    private boolean isWeek7 = false;
    // 是否选中启动任务
    private int enabledFlag;
    /**
     * Delivers both the timeout message (what 0) and the result message (what 1). A single
     * instance lets a result cancel the pending timeout with removeMessages(0).
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Created on the first submit and reused afterwards. MyHandler acts on a timeout only while
     * this dialog is showing, so dismissing it is what marks a request as settled.
     */
    private Dialog loadDialog;
    /**
     * Becomes true only in done(), after validation passes. A result message handled before that
     * leaves the screen open, because MyHandler finishes the activity only when this is set.
     */
    private boolean clickEdit = false;
    /**
     * Null when the screen was opened without a "task" extra. That null decides create versus edit
     * in both updateView and done.
     */
    AppTasks2 editingTask;
    /**
     * Replaced by a new HighLight for the second guide step. The callbacks therefore read the
     * field, not a captured local, so they act on the layer currently shown.
     */
    HighLight highLightGuide;
    // 是否手动设置
    boolean manualMode;
    /**
     * Devices chosen as targets, each carrying the settings that scenceAppDevicesListMethod
     * converts for sending. deviceAdapter reads this same list, so every change here is followed
     * by notifyDataSetChanged.
     */
    ArrayList<AppDevices> selectedDevices = new ArrayList<>();
    SecurityConditionDeviceAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_add_temp);
        // Binding must come before initView, which reads the bound fields immediately.
        ButterKnife.bind(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // initView runs before initReceiver, so the lists and adapters that DataReceiver touches
        // already exist when a broadcast can arrive.
        initView();
        initReceiver();
    }

    /**
     * Listens for replies to add and alter requests, for changes to the room list, and for device
     * edits delivered under the plain action "device".
     */
    private void initReceiver() {
        receiver = new DataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //添加任务成功返回
        intentFilter.addAction("act_ift_crt");
        // These two actions are the failure and success replies to an alter request. DataReceiver
        // turns both into the same kind of handler message.
        intentFilter.addAction("act_ift_alert_err");
        intentFilter.addAction("act_ift_alert");
        //房间操作局部刷新
        intentFilter.addAction("action_group_add");
        intentFilter.addAction("action_group_in");
        intentFilter.addAction("act_grp_del");
        // A "device" broadcast carries one AppDevices that is merged into selectedDevices by its
        // number.
        intentFilter.addAction("device");

        registerReceiver(receiver, intentFilter);
    }

    /**
     * Sets the title, the default name, both adapters and the switch listener, then hands off to
     * updateView, which fills the form from editingTask or from defaults.
     */
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already true;
        // otherwise it stays as laid out.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        imgInfo.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.add_color_temp_task);
        etTaskName.setText(R.string.add_color_temp_task);
        // Places the cursor after the default name so typing appends to it.
        etTaskName.setSelection(etTaskName.getText().toString().length());
        iBtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        deviceAdapter = new SecurityConditionDeviceAdapter(this, selectedDevices, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removes the tapped row's device from the shared list; because the adapter reads
                // that same list, a notify is all it needs.
                selectedDevices.remove(selectedDevices.get(position));
                deviceAdapter.notifyDataSetChanged();
            }
        });
        lvDevice.setAdapter(deviceAdapter);
        // Tapping a row opens the settings screen that matches that device's type.
        lvDevice.setOnItemClickListener((adapterView, view, i, l) -> clickDeviceItem(selectedDevices.get(i)));

        // enabledFlag mirrors the switch as 1 or 0, and that number is the value sent with the
        // task.
        scEnable.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    enabledFlag = 1;
                } else {
                    enabledFlag = 0;
                }
            }
        });

        groupList = new ArrayList<>();
        // Copies the current rooms into a separate list, so the clear() in refreshGrpList does not
        // empty Config.NomalGroupList.
        groupList.addAll(Config.NomalGroupList);
        // 创建adapter
        sceneAdapter = new NewTaskScnAdapter(this, groupList);
        layoutManager = new LinearLayoutManager(this);
        rvScn.setAdapter(sceneAdapter);

        // 接收数据
        editingTask = (AppTasks2) getIntent().getSerializableExtra("task");
        // editingTask must be read before this call, because updateView branches on it.
        updateView();
    }

    /**
     * Chooses the editor screen by the first type test that matches and passes the device under
     * "device". A device matching none of the tests is ignored.
     */
    private void clickDeviceItem(AppDevices appDevices) {
        if (DeviceTypeUtils.isSensor(appDevices)) {
            Intent intent = new Intent(this, MotionSensorSelectActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isLamp(appDevices)) {
            Intent intent = new Intent(this, SceurityConditionLightActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isSirenDevice(appDevices)) {
            Intent intent = new Intent(this, SceurityConditionSirenActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isDoorlock(appDevices) || DeviceTypeUtils.isWindowCover(appDevices)) {
            Intent intent = new Intent(this, SecurityActionSelectActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isCentralite(appDevices)) {
            Intent intent = new Intent(this, ThermostatThenActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        } else if (DeviceTypeUtils.isSocket(appDevices)) {
            Intent intent = new Intent(this, SceurityConditionPlugActivity.class);
            intent.putExtra("device", appDevices);
            startActivity(intent);
        }
    }

    @Override
    @OnClick({R.id.tv_right, R.id.ibtn_left,
            R.id.tv_automatic, R.id.tv_manual,
            R.id.ll_start, R.id.ll_end,
            R.id.tv_week1, R.id.tv_week2,
            R.id.tv_week3, R.id.tv_week4,
            R.id.tv_week5, R.id.tv_week6, R.id.tv_week7,
            R.id.ll_info, R.id.tv_scene_patter, R.id.tv_device_patter, R.id.btn_add_device})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            // The info button acts only when the static flag tested here is true. Resetting
            // "isfirst_cr" to 0 makes showGuideView start again from the dialog stage.
            case R.id.ll_info:
                if (AduroSmart.isAduroSmart) {
                    //重新展示引导
                    SharedPreUtils.put(this, "isfirst_cr", 0);
                    showGuideView();
                }
                break;
            case R.id.tv_automatic:
                automaticSelected();
                break;
            case R.id.tv_manual:
                manualSelected();
                break;
            // Each weekday button toggles one bit of weekMask together with its isWeekN flag and
            // its background. The OR sets the bit and the AND with the complement clears it. For
            // example, mask 6 (days 1 and 2) becomes 6 & 253 = 4 after a second tap on day 1. Days
            // 1 to 6 use bits 0x02 to 0x40, and day 7 uses 0x01.
            case R.id.tv_week1:
                if (!isWeek1) {
                    //0000 0010
                    weekMask |= 2;
                    tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek1 = true;
                } else {
                    //1111 1101
                    weekMask &= 253;
                    tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek1 = false;
                }
                break;
            case R.id.tv_week2:
                if (!isWeek2) {
                    //0000 0100
                    weekMask |= 4;
                    tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek2 = true;
                } else {
                    //1111 1011
                    weekMask &= 251;
                    tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek2 = false;
                }
                break;
            case R.id.tv_week3:
                if (!isWeek3) {
                    //0000 1000
                    weekMask |= 8;
                    tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek3 = true;
                } else {
                    //1111 0111
                    weekMask &= 247;
                    tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek3 = false;
                }
                break;
            case R.id.tv_week4:
                if (!isWeek4) {
                    //0001 0000
                    weekMask |= 16;
                    tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek4 = true;
                } else {
                    //1110 1111
                    weekMask &= 239;
                    tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek4 = false;
                }
                break;
            case R.id.tv_week5:
                if (!isWeek5) {
                    //0010 0000
                    weekMask |= 32;
                    tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek5 = true;
                } else {
                    //1101 1111
                    weekMask &= 223;
                    tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek5 = false;
                }
                break;
            case R.id.tv_week6:
                if (!isWeek6) {
                    //0100 0000
                    weekMask |= 64;
                    tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek6 = true;
                } else {
                    //1011 1111
                    weekMask &= 191;
                    tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek6 = false;
                }
                break;
            // Day 7 uses the lowest bit, 0x01, which matches weekToByte, where Calendar value 1
            // maps to 0x01.
            case R.id.tv_week7:
                if (!isWeek7) {
                    //0000 0001
                    weekMask |= 1;
                    tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                    isWeek7 = true;
                } else {
                    //1111 1110
                    weekMask &= 254;
                    tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.color_temp_bg));
                    isWeek7 = false;
                }
                break;
            // Argument 0 picks the start time and 1 picks the end time.
            case R.id.ll_start:
                // 创建弹窗
                showTimePicker(0);
                break;
            case R.id.ll_end:
                // 创建弹窗
                showTimePicker(1);
                break;
            case R.id.tv_right:
                done();
                break;
            // Device mode is refused while AppUtils.isAppMatchNewFirmware() reports true: the
            // toast shows and the panel stays as it was.
            case R.id.tv_device_patter:
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                deviceSelected();
                break;
            case R.id.tv_scene_patter:
                sceneSelected();
                break;
            // The numbers of the devices already chosen are passed to the picker under "device".
            // Its result returns through onActivityResult with request code 1.
            case R.id.btn_add_device:
                ArrayList<Integer> deviceIds = new ArrayList<>();
                for (int i = 0; i < selectedDevices.size(); i++) {
                    deviceIds.add(selectedDevices.get(i).getDvcNum());
                }
                Intent intent = new Intent(this, SelectLightDeviceActivity.class);
                intent.putIntegerArrayListExtra("device", deviceIds);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 3 adds a device; any other combination, such as a
        // cancelled picker, changes nothing. The returned device is appended to the end of the
        // list.
        if (requestCode == 1 && resultCode == 3) {
            AppDevices appDevices = (AppDevices) data.getSerializableExtra("device");
            selectedDevices.add(appDevices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the target panel to the device list. The room list is hidden, not cleared, so rooms
     * already ticked are still sent by createTask and editTask.
     */
    private void deviceSelected() {
        tvSelect.setText(getString(R.string.select_device));
        // Both branches swap the backgrounds; the second branch also sets the text colours.
        if (AduroSmart.isAduroSmart) {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvScenePatter.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDevicePatter.setTextColor(CompatUtils.getColor(this, R.color.white));
        }
        rvScn.setVisibility(View.GONE);
        llDeviceList.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of deviceSelected. The hidden device list keeps its entries, and they are still sent
     * with the task.
     */
    private void sceneSelected() {
        tvSelect.setText(getString(R.string.room_list));
        if (AduroSmart.isAduroSmart) {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvScenePatter.setTextColor(CompatUtils.getColor(this, R.color.white));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDevicePatter.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
        }
        rvScn.setVisibility(View.VISIBLE);
        llDeviceList.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Config.isShowManual is reset so the next opening of this screen starts without the mode
        // memory that the guide uses.
        unregisterReceiver(receiver);
        Config.isShowManual = false;
    }

    /**
     * Shows the time row and sets manualMode, which makes checkInput enforce start <= end and keep
     * the chosen times. Config.isShowManual records the mode so showGuideView can restore it.
     */
    private void manualSelected() {
        if (AduroSmart.isAduroSmart) {
            tvAutomatic.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvManual.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        } else {
            tvAutomatic.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvManual.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvAutomatic.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
            tvManual.setTextColor(CompatUtils.getColor(this, R.color.white));
        }
        llTime.setVisibility(View.VISIBLE);
        manualMode = true;
        Config.isShowManual = true;
    }

    /**
     * Hides the time row. checkInput then zeroes all four time fields before sending, so automatic
     * mode goes out as 00:00 to 00:00.
     */
    private void automaticSelected() {
        if (AduroSmart.isAduroSmart) {
            tvAutomatic.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvManual.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        } else {
            tvAutomatic.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvManual.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvAutomatic.setTextColor(CompatUtils.getColor(this, R.color.white));
            tvManual.setTextColor(CompatUtils.getColor(this, R.color.color_shape));
        }
        llTime.setVisibility(View.GONE);
        manualMode = false;
        Config.isShowManual = false;
    }

    /**
     * Opens a 24-hour picker seeded from the label's current "HH:mm" text. The choice is written
     * back both to the label and to the activity fields that are sent.
     */
    private void showTimePicker(int type) {
        if (type == 0) {
            // 取得现有start的值
            String[] time = tvStart.getText().toString().trim().split(":");
            // These locals shadow the fields, so the listener writes through
            // AddTempTaskActivity.this to reach the fields.
            int startHour = 0;
            int startMin = 0;
            if (time.length > 0) {
                startHour = Integer.parseInt(time[0]);
                startMin = Integer.parseInt(time[1]);
            }
            TimePickerFragment.newInstance(24, 60, startHour, startMin, getString(R.string.start_time), false, new TimePickerFragment.TimeListener() {
                @Override
                public void onTimeSelect(int hour, int min) {
                    // Pads to two digits; for example, hour 7 and minute 5 become "07:05".
                    String h1 = "";
                    String m1 = "";
                    if (hour < 10) {
                        h1 = "0" + hour;
                    } else {
                        h1 = "" + hour;
                    }
                    if (min < 10) {
                        m1 = "0" + min;
                    } else {
                        m1 = "" + min;
                    }
                    tvStart.setText(h1 + ":" + m1);
                    AddTempTaskActivity.this.startHour = hour;
                    AddTempTaskActivity.this.startMin = min;
                }
            }).show(getSupportFragmentManager(), "TimePickerFragment");
        } else if (type == 1) {
            // 取得现有end的值
            String[] time = tvEnd.getText().toString().trim().split(":");
            // These locals use different names, so endHour and endMin in the listener below
            // resolve directly to the fields.
            int currentEndHour = 0;
            int currentEndMin = 0;
            if (time.length > 0) {
                currentEndHour = Integer.parseInt(time[0]);
                currentEndMin = Integer.parseInt(time[1]);
            }
            TimePickerFragment.newInstance(24, 60, currentEndHour, currentEndMin, getString(R.string.end_time), false, new TimePickerFragment.TimeListener() {
                @Override
                public void onTimeSelect(int hour, int min) {
                    String h1 = "";
                    String m1 = "";
                    if (hour < 10) {
                        h1 = "0" + hour;
                    } else {
                        h1 = "" + hour;
                    }
                    if (min < 10) {
                        m1 = "0" + min;
                    } else {
                        m1 = "" + min;
                    }
                    tvEnd.setText(h1 + ":" + m1);
                    endHour = hour;
                    endMin = min;
                }
            }).show(getSupportFragmentManager(), "TimePickerFragment");
        }
    }

    /**
     * A non-null editingTask means edit mode and fills the form from that task; otherwise creation
     * defaults apply.
     */
    private void updateView() {
        if (editingTask != null) {
            initData();
        } else {
            initTime();
        }
    }

    /**
     * Copies every part of the existing task into the form and the backing fields, then chooses
     * the time mode and the target panel from the data.
     */
    private void initData() {
        etTaskName.setText(editingTask.getIftttName());
        etTaskName.setSelection(etTaskName.getText().toString().length());
        scEnable.setChecked(editingTask.getIftttEnable() == 1);
        // enabledFlag is copied straight from the task, so it holds the saved value whether or not
        // the switch listener fires.
        enabledFlag = editingTask.getIftttEnable();
        startHour = editingTask.getStartHour();
        startMin = editingTask.getStartMin();
        endHour = editingTask.getEndHour();
        endMin = editingTask.getEndMin();
        String h1 = "";
        String m1 = "";
        String h2 = "";
        String m2 = "";
        // Uses the same two-digit padding as the picker; for example, start 6:30 shows as "06:30".
        if (startHour < 10) {
            h1 = "0" + startHour;
        } else {
            h1 = "" + startHour;
        }
        if (startMin < 10) {
            m1 = "0" + startMin;
        } else {
            m1 = "" + startMin;
        }
        if (endHour < 10) {
            h2 = "0" + endHour;
        } else {
            h2 = "" + endHour;
        }
        if (endMin < 10) {
            m2 = "0" + endMin;
        } else {
            m2 = "" + endMin;
        }
        tvStart.setText(h1 + ":" + m1);
        tvEnd.setText(h2 + ":" + m2);
        initWeek(editingTask.getIftttTimeWeek());
        // A task whose four time values are all zero opens in automatic mode; any non-zero value
        // selects manual. For example, 00:00 to 00:15 opens in manual.
        if (startHour == 0 && startMin == 0 &&
                endHour == 0 && endMin == 0) {
            automaticSelected();
        } else {
            manualSelected();
        }
        // For each saved device entry, the first device in Config.AllDeviceList with the same
        // number is cloned and given the saved settings. Entries with no matching device are left
        // out.
        if (editingTask.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < editingTask.getSdkSceneDevices().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (editingTask.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        // SerializationUtils.clone makes a deep copy, so settings applied here do
                        // not change the shared device in Config.AllDeviceList.
                        AppDevices device = SerializationUtils.clone(Config.AllDeviceList.get(j));
                        device.setState(editingTask.getSdkSceneDevices().get(i).getStt());
                        device.setBright(editingTask.getSdkSceneDevices().get(i).getLvl());
                        device.setTemp(editingTask.getSdkSceneDevices().get(i).getTem());
                        device.setColorHue(editingTask.getSdkSceneDevices().get(i).getHue());
                        device.setColorSat(editingTask.getSdkSceneDevices().get(i).getSat());
                        device.setColorX(editingTask.getSdkSceneDevices().get(i).getX());
                        device.setColorY(editingTask.getSdkSceneDevices().get(i).getY());
                        device.setRgb(editingTask.getSdkSceneDevices().get(i).getRgb());
                        device.setTime(editingTask.getSdkSceneDevices().get(i).getTime());
                        device.setVoice(editingTask.getSdkSceneDevices().get(i).getVoice());
                        device.setShine(editingTask.getSdkSceneDevices().get(i).getShine());
                        device.setDuration(editingTask.getSdkSceneDevices().get(i).getDuration());
                        device.setPercnt(editingTask.getSdkSceneDevices().get(i).getPercent());
                        device.setMode(editingTask.getSdkSceneDevices().get(i).getThermostatmode());
                        device.setFan(editingTask.getSdkSceneDevices().get(i).getFan());
                        device.setHeatSet(editingTask.getSdkSceneDevices().get(i).getHeatSet());
                        device.setCoolSet(editingTask.getSdkSceneDevices().get(i).getCoolSet());
                        // For door locks and window covers the state comes from the saved status
                        // field. This mirrors scenceAppDevicesListMethod, which writes their state
                        // into status.
                        if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {
                            device.setState(editingTask.getSdkSceneDevices().get(i).getStatus());
                        }
                        selectedDevices.add(device);
                        break;
                    }
                }
            }
            deviceAdapter.notifyDataSetChanged();
        }
        // Pre-ticks the rooms saved as the task's triggers.
        sceneAdapter.setSelectList(DataTransUtils.arrToList(editingTask.getIftttTriggers()));
        sceneAdapter.notifyDataSetChanged();
        // With no triggers, or a first trigger of 0, the device panel opens; a non-zero first
        // trigger opens the room panel. For example, triggers {3,5} show rooms, while {0} shows
        // devices.
        if (editingTask.getIftttTriggers().length <= 0) {
            deviceSelected();
        } else if (editingTask.getIftttTriggers()[0] != 0) {
            sceneSelected();
        } else {
            deviceSelected();
        }
    }

    /**
     * Defaults for a new task: both labels read "00:00", only today's weekday is selected, and the
     * task is enabled.
     */
    private void initTime() {
        Calendar c = Calendar.getInstance();
        LogZS.e(TAG, "startHour->" + startHour);
        LogZS.e(TAG, "startMin->" + startMin);
        LogZS.e(TAG, "endHour->" + endHour);
        LogZS.e(TAG, "endMin->" + endMin);
        String h1 = "";
        String m1 = "";
        String h2 = "";
        String m2 = "";
        if (startHour < 10) {
            h1 = "0" + startHour;
        } else {
            h1 = "" + startHour;
        }
        if (startMin < 10) {
            m1 = "0" + startMin;
        } else {
            m1 = "" + startMin;
        }
        if (endHour < 10) {
            h2 = "0" + endHour;
        } else {
            h2 = "" + endHour;
        }
        if (endMin < 10) {
            m2 = "0" + endMin;
        } else {
            m2 = "" + endMin;
        }
        tvStart.setText("00:00");
        tvEnd.setText("00:00");
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and weekToByte turns it into
        // a single bit. For example, a Wednesday gives 4, which becomes 0x08 and lights tvWeek3.
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        initWeek(weekToByte(weekday));
        // enabledFlag is also set directly, so it is 1 whether or not the switch listener fires.
        scEnable.setChecked(true);
        enabledFlag = 1;
        // The guide runs only when the static flag tested here is true.
        if (AduroSmart.isAduroSmart) {
            //第一次展示页面
            showGuideView();
        }
    }

    /**
     * Runs a three-stage guide keyed on the "isfirst_cr" preference. Stage 0 shows an intro dialog
     * and moves to 1. Stage 1 runs two highlight steps and, after the second, moves to 2. Any
     * other value shows nothing.
     */
    private void showGuideView() {
        final int isFirstRun = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_cr", 0);
        if (isFirstRun == 0) {
            Dialog dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tvContent = dialogView.findViewById(R.id.tv_cont);
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.add_color_temp_task));
            tvContent.setText(getString(R.string.guide_auto_cr));

            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//将Dialog面板设为透明
            dialog.show();
            dialog.getWindow().setContentView(dialogView);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许Dialog弹出输入法
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The stage moves to 1 as soon as the dialog appears, so the relaunch below lands in
            // the highlight stage.
            SharedPreUtils.put(this, "isfirst_cr", 1);
            Dialog finalDialog = dialog;
            // Cancelling the dialog restarts this activity with the same intent and no transition.
            // For a new task, the new instance's initTime calls showGuideView again, now at stage
            // 1.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finalDialog.cancel();
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else if (isFirstRun == 1) {
            // Config.isShowManual re-selects the mode that was active before the relaunch.
            if (Config.isShowManual) {
                manualSelected();
            } else {
                automaticSelected();
            }
            // The first bubble highlights llGuideCr1 and sits below it; the second highlights
            // llGuideCr2 and sits above it.
            View guideView1 = View.inflate(this, R.layout.guide_simple_left, null);
            TextView guideText1 = guideView1.findViewById(R.id.tv_guide);
            guideText1.setText(getString(R.string.guide_auto_cr_1));
            guideText1.setBackgroundResource(R.drawable.guide_show_center);
            // autoRemove(false) keeps the layer up until the click callback removes it. The layout
            // callback adds the highlight only after the views have been laid out.
            highLightGuide = new HighLight(this)
                    .autoRemove(false).enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {//绘制引导层
                            highLightGuide.addHighLight(llGuideCr1,
                                    guideView1,
                                    R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                            highLightGuide.show();
                        }
                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            // Step one's layer is removed before step two builds a new HighLight
                            // into the same field.
                            highLightGuide.remove();
                            View guideView2 = View.inflate(AddTempTaskActivity.this, R.layout.guide_simple_left, null);
                            TextView guideText2 = guideView2.findViewById(R.id.tv_guide);
                            guideText2.setText(getString(R.string.guide_auto_cr_2));
                            guideText2.setBackgroundResource(R.drawable.guide_show_down);
                            highLightGuide = new HighLight(AddTempTaskActivity.this)
                                    .autoRemove(false).enableNext()
                                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                        @Override
                                        public void onLayouted() {//绘制引导层
                                            highLightGuide.addHighLight(llGuideCr2,
                                                    guideView2,
                                                    R.layout.guide_simple_left, new OnTopPosCallback(45), new RectLightShape());
                                            highLightGuide.show();
                                        }
                                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                                        @Override
                                        public void onClick() {
                                            highLightGuide.remove();
                                            // Stage 2 ends the guide on later openings until the
                                            // info button resets it to 0.
                                            SharedPreUtils.put(AddTempTaskActivity.this, "isfirst_cr", 2);
                                        }
                                    });
                        }
                    });
        }
    }

    // 初始化周期
    private void initWeek(byte week) {
        // Masking with 0xFF keeps the value in 0..255, so a negative byte such as (byte) 0x80 =
        // -128 does not sign-extend. For example, 0x22 = 34 lights tvWeek1 (0x02) and tvWeek5
        // (0x20). Days are only turned on here: for clear bits, flags and backgrounds keep their
        // current state, which is off on first load.
        weekMask = week & 0xFF;
        LogZS.d(TAG + "->initWeek", "当前周期：" + weekMask);
        if ((weekMask & 0x02) == 2) {
            isWeek1 = true;
            tvWeek1.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & 0x04) == 4) {
            isWeek2 = true;
            tvWeek2.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & 0x08) == 8) {
            isWeek3 = true;
            tvWeek3.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & 0x10) == 16) {
            isWeek4 = true;
            tvWeek4.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & 0x20) == 32) {
            isWeek5 = true;
            tvWeek5.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & 0x40) == 64) {
            isWeek6 = true;
            tvWeek6.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
        if ((weekMask & 0x01) == 1) {
            isWeek7 = true;
            tvWeek7.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Validates the form, shows the counting dialog and marks clickEdit, then sends an add or an
     * alter request depending on editingTask.
     */
    private void done() {
        if (checkInput()) {
            if (null == loadDialog) {
                // The dialog is made once and only shown again on later submits.
                loadDialog = DialogUtils.createCountingDialog(this, 10);
                loadDialog.setCanceledOnTouchOutside(false);
            }
            loadDialog.show();

            clickEdit = true;
            if (editingTask == null) {
                createTask();
            } else {
                editTask();
            }
        }
    }

    /**
     * Sends an alter request for the task number held by editingTask, then schedules a 10-second
     * timeout message.
     */
    private void editTask() {
        taskName = etTaskName.getText().toString();
        LogZS.d(TAG + "->createTask", "发送的参数值：" + taskName + " 是否选中：" + enabledFlag + " week：" + weekMask + " startHour：" + startHour + " startMin：" + startMin + " endHour：" + endHour + " endMin:" + endMin + " 房间号：" + showSelectList());
        // 获取场景list
        int[] scenes = new int[sceneAdapter.getSelectList().size()];
        for (int i = 0; i < sceneAdapter.getSelectList().size(); i++) {
            scenes[i] = sceneAdapter.getSelectList().get(i);
        }
        List<ScenceAppDevices> selectList = scenceAppDevicesListMethod();
        // The times already hold zeros in automatic mode, because checkInput ran before this call.
        SerialHandler.getInstance().alertColorTempIFTTT(editingTask.getIftttNumber(), taskName, enabledFlag, weekMask, startHour, startMin, endHour, endMin, scenes.length, scenes, selectList);

        // Unless a result message cancels it first, this what-0 message shows the timeout text and
        // closes the dialog after 10000 ms.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = getString(R.string.alt_time_out);
        handler.sendMessageDelayed(msg, 10000);
    }

    private void createTask() {
        // Refuses once Config.AllTaskList holds 30 or more tasks, and dismisses the dialog that
        // done() has just shown.
        if (Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            loadDialog.dismiss();
            return;
        }
        taskName = etTaskName.getText().toString();
        LogZS.d(TAG + "->createTask", "发送的参数值：" + taskName + " 是否选中：" + enabledFlag + " week：" + weekMask + " startHour：" + startHour + " startMin：" + startMin + " endHour：" + endHour + " endMin:" + endMin + " 房间号：" + showSelectList());
        // Built from selectedDevices at send time, so settings received through "device"
        // broadcasts up to this moment are included.
        List<ScenceAppDevices> selectList = scenceAppDevicesListMethod();
        // Unlike editTask, this passes the adapter's room list itself rather than an int array.
        SerialHandler.getInstance().addColorTempIFTTT(taskName, enabledFlag, weekMask, startHour, startMin, endHour, endMin, sceneAdapter.getSelectList(), selectList);

        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = getString(R.string.add_time_out);
        handler.sendMessageDelayed(msg, 10000);
    }

    /**
     * Converts each selected device into a ScenceAppDevices entry tagged with an opt code by type:
     * lamp 1, socket 2, isCentralite 3, window cover 4, door lock 5, siren 6. The first matching
     * type test wins, and a device matching none of these tests is not included.
     */
    private List<ScenceAppDevices> scenceAppDevicesListMethod() {
        List<ScenceAppDevices> list = new ArrayList<>();
        for (int i = 0; i < selectedDevices.size(); i++) {
            ScenceAppDevices device = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(selectedDevices.get(i))) {
                device.setOpt(1);
                device.setNum(selectedDevices.get(i).getDvcNum());
                device.setStt(selectedDevices.get(i).getState());
                device.setLvl(selectedDevices.get(i).getBright());
                device.setTem(selectedDevices.get(i).getTemp());
                device.setHue(selectedDevices.get(i).getColorHue());
                device.setSat(selectedDevices.get(i).getColorSat());
                device.setX(selectedDevices.get(i).getColorX());
                device.setY(selectedDevices.get(i).getColorY());
                device.setRgb(selectedDevices.get(i).getRgb());
                device.setTime(selectedDevices.get(i).getTime());
                list.add(device);
            } else if (DeviceTypeUtils.isSocket(selectedDevices.get(i))) {
                device.setOpt(2);
                device.setNum(selectedDevices.get(i).getDvcNum());
                device.setStt(selectedDevices.get(i).getState());
                device.setLvl(selectedDevices.get(i).getBright());
                device.setTime(selectedDevices.get(i).getTime());
                list.add(device);
            } else if (DeviceTypeUtils.isDoorlock(selectedDevices.get(i))) {
                device.setOpt(5);
                device.setNum(selectedDevices.get(i).getDvcNum());
                device.setStatus(selectedDevices.get(i).getState());
                list.add(device);
            } else if (DeviceTypeUtils.isSirenDevice(selectedDevices.get(i))) {
                device.setOpt(6);
                device.setNum(selectedDevices.get(i).getDvcNum());
                device.setVoice(selectedDevices.get(i).getVoice());
                device.setShine(selectedDevices.get(i).getShine());
                // The siren type is 1 when sound or flash is on. For example, voice 0 and shine 1
                // give type 1, while both 0 give type 0.
                if (selectedDevices.get(i).getVoice() == 1 || selectedDevices.get(i).getShine() == 1) {
                    device.setType(1);
                } else {
                    device.setType(0);
                }
                device.setDuration(selectedDevices.get(i).getDuration());
                list.add(device);
            } else if (DeviceTypeUtils.isWindowCover(selectedDevices.get(i))) {
                device.setOpt(4);
                device.setNum(selectedDevices.get(i).getDvcNum());
                // For window covers the mode is fixed at 0; the position goes in percent and the
                // state in status.
                device.setMode(0);
                device.setPercent(selectedDevices.get(i).getPercnt());
                device.setStatus(selectedDevices.get(i).getState());
                list.add(device);
            } else if (DeviceTypeUtils.isCentralite(selectedDevices.get(i))) {
                device.setOpt(3);
                device.setNum(selectedDevices.get(i).getDvcNum());
                device.setThermostatmode(selectedDevices.get(i).getMode());
                device.setFan(selectedDevices.get(i).getFan());
                // Heat and cool set points are cast to int before sending.
                device.setHeatSet((int) selectedDevices.get(i).getHeatSet());
                device.setCoolSet((int) selectedDevices.get(i).getCoolSet());
                list.add(device);
            }
        }
        return list;
    }


    // 检查输入
    private boolean checkInput() {
        // Checks run in order and stop at the first failure with a toast: empty name, name over 32
        // bytes, no weekday, start after end in manual mode, then no room and no device.
        if (TextUtils.isEmpty(etTaskName.getText())) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
            return false;
        }
        // The trimmed name is measured in bytes of the platform default charset, which is UTF-8 on
        // Android. So 32 ASCII letters pass, but 11 CJK characters (33 bytes) fail.
        if (etTaskName.getText().toString().trim().getBytes().length > 32) {
            ToastUtils.show(this, getString(R.string.name_too_long));
            return false;
        }
        if (!isWeek1 && !isWeek2 &&
                !isWeek3 && !isWeek4 &&
                !isWeek5 && !isWeek6 && !isWeek7) {
            ToastUtils.show(this, getString(R.string.task_timer_week));
            return false;
        }
        LogZS.e(TAG, "startHour->" + startHour);
        LogZS.e(TAG, "startMin->" + startMin);
        LogZS.e(TAG, "endHour->" + endHour);
        LogZS.e(TAG, "endMin->" + endMin);
        // Times are compared as minutes since midnight. For example, 08:30 is 510 and 07:00 is
        // 420, so that pair is refused, while equal times pass. In automatic mode the check is
        // skipped.
        if (startHour * 60 + startMin > endHour * 60 + endMin) {
            if (manualMode) {
                ToastUtils.show(this, getString(R.string.start_less_than_end));
                return false;
            }
        }
        if (sceneAdapter.getSelectList().isEmpty() && selectedDevices.size() == 0) {
            ToastUtils.show(this, getString(R.string.add_task_noroom));
            return false;
        }
        // Automatic mode therefore always sends 00:00 to 00:00, which initData reads back as
        // automatic.
        if (!manualMode) {
            startHour = 0;
            startMin = 0;
            endHour = 0;
            endMin = 0;
        }
        return true;
    }

    //展示被选中房间的列表
    private String showSelectList() {
        // Builds the room-id text used only in the log lines of createTask and editTask; for
        // example, ids 3 and 5 give "[3,5,".
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (Integer scenId : sceneAdapter.getSelectList()) {
            buffer.append(scenId + ",");
        }
        return buffer.toString();
    }

    // 修改任务结果
    private void taskAlerted(boolean isSuccess) {
        // Success and failure both post what 1, so after a submit either reply shows its text and
        // closes the screen.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        if (isSuccess) {
            msg.obj = getString(R.string.alert_success);
        } else {
            msg.obj = getString(R.string.alert_err);
        }
        handler.sendMessage(msg);
    }

    // 添加任务成功
    private void taskCreated() {
        // Posts the same what-1 message as an alter reply, carrying the add-success text.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = getString(R.string.add_task_success);
        handler.sendMessage(msg);
    }

    // 数据接收器(广播)
    class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reply actions become handler messages, room actions refresh the room list, and
            // "device" merges an edited device into selectedDevices.
            switch (intent.getAction()) {
                case "act_ift_alert":
                    taskAlerted(true);
                    break;
                case "act_ift_alert_err":
                    taskAlerted(false);
                    break;
                case "act_ift_crt":
                    taskCreated();
                    break;
                case "action_group_add":
                case "action_group_in":
                case "act_grp_del":
                    refreshGrpList();
                    break;
                case "device":
                    // A device whose number is already in the list replaces that entry at the same
                    // index, which keeps the order; a new number is appended. A missing extra is
                    // ignored.
                    AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                    if (device != null) {
                        boolean isExist = false;
                        for (int i = 0; i < selectedDevices.size(); i++) {
                            if (selectedDevices.get(i).getDvcNum() == device.getDvcNum()) {
                                selectedDevices.remove(i);
                                selectedDevices.add(i, device);
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            selectedDevices.add(device);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        // 刷新列表
        private void refreshGrpList() {
            // Guards against a broadcast that arrives before initView has created the list.
            if (groupList == null) {
                return;
            }
            // Clearing and refilling keeps the same list object, which sceneAdapter was given in
            // initView.
            groupList.clear();
            groupList.addAll(Config.NomalGroupList);
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gets the activity from BaseHandler as the target argument of handleMsg, and reads its
     * dialog, flag and handler from there.
     */
    private static class MyHandler extends BaseHandler<AddTempTaskActivity> {
        public MyHandler(AddTempTaskActivity target) {
            super(target);
        }

        @Override
        public void handleMsg(AddTempTaskActivity target, Message msg) {
            switch (msg.what) {
                // Timeout case: it acts only while the dialog is still showing, so a timeout
                // arriving after a reply has closed the dialog does nothing.
                case 0:
                    if (target.loadDialog != null && target.loadDialog.isShowing()) {
                        ToastUtils.show(target, msg.obj.toString());
                        target.loadDialog.dismiss();
                    }
                    break;
                case 1:
                    // Cancels the pending timeout so its text cannot appear after the reply.
                    target.handler.removeMessages(0);
                    if (target.loadDialog != null && target.loadDialog.isShowing()) {
                        target.loadDialog.dismiss();
                    }
                    // The screen closes only after a submit. When the static flag is true,
                    // ScheduleTypeActivity is also passed to popActivity before finishing.
                    if (target.clickEdit) {
                        ToastUtils.show(target, msg.obj.toString());
                        if (AduroSmart.isAduroSmart) {
                            AduroSmart.popActivity(ScheduleTypeActivity.class);
                        }
                        target.finish();
                    }
                    break;
            }
        }
    }

    // 周一-周日，转码
    private byte weekToByte(int weekday) {
        /**
         *   int 星期天 = 1;
         *   int 星期一 = 2;
         *   int 星期二 = 3;
         *   int 星期三 = 4;
         *   int 星期四 = 5;
         *   int 星期五 = 6;
         *   int 星期六 = 7;
         */
        /**
         * 周一=0x02     00000010
         * 周二=0x04     00000100
         * 周三=0x08     00001000
         * 周四=0x10     00010000
         * 周五=0x20     00100000
         * 周六=0x40     01000000
         * 周日=0x01     00000001
         */
        int week = 0;
        // Maps Calendar's DAY_OF_WEEK 1..7 to one bit each, doubling at each step: 1 gives 0x01,
        // and 2..7 give 0x02..0x40. A value outside 1..7 leaves 0, which selects no day.
        switch (weekday) {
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
        // The cast loses nothing, since the largest value, 0x40 = 64, fits in a signed byte.
        return (byte) week;
    }
}
