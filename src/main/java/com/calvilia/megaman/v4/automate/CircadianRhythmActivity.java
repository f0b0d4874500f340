/*
 * Builds or edits one colour-temperature automation in a two-step screen. Step one collects the
 * name, the enabled flag, the weekdays (as the bit field weekMask) and either an automatic or a
 * manual start/end time. Step two lists cloned rooms and colour or colour-temperature lights for
 * selection. doDone packs the selection and passes it to SerialHandler's addColorTempIFTTT or
 * alertColorTempIFTTT, then shows a counting dialog with a 10-second timeout. Broadcasts received
 * by CircadianAutomationReceiver are forwarded as messages 0 and 1 to MyHandler, which closes the
 * dialog and usually finishes the screen; message 2 is the timeout.
 */
package com.calvilia.megaman.v4.automate;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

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
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.megaman.v4.adapter.AutomationDeviceV4Adapter;
import com.calvilia.megaman.v4.adapter.AutomationRoomAdapter;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

/**
 * 色温 task
 */
public class CircadianRhythmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used for the room dump in getSelectList and for device-change broadcasts.
     */
    public static final String TAG = "CircadianRhythmActivity";
    @BindView(R.id.cb_enabled)
    CheckBox cbEnabled;
    @BindView(R.id.et_automation_name)
    EditText editName;
    @BindView(R.id.btn_mon)
    Button btnMon;
    @BindView(R.id.btn_tue)
    Button btnTue;
    @BindView(R.id.btn_wed)
    Button btnWed;
    @BindView(R.id.btn_thur)
    Button btnThur;
    @BindView(R.id.btn_fri)
    Button btnFri;
    @BindView(R.id.btn_sat)
    Button btnSat;
    @BindView(R.id.btn_sun)
    Button btnSun;
    @BindView(R.id.view_first_step)
    View viewFirstStep;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.tv_automatic)
    TextView tvAutomatic;
    @BindView(R.id.tv_start_hour)
    TextView tvStartHour;
    @BindView(R.id.tv_start_min)
    TextView tvStartMin;
    @BindView(R.id.tv_end_hour)
    TextView tvEndHour;
    @BindView(R.id.tv_end_min)
    TextView tvEndMin;
    /**
     * True while step one (name, days, time) is showing; back navigation and the top-right button
     * branch on it.
     */
    private boolean isFirstStep = true;
    private boolean isManual = false;
    /**
     * The seven isWeek flags mirror bits of weekMask (Monday to Saturday are isWeek1 to isWeek6,
     * Sunday is isWeek7) and must be kept in step with it; Verify reads the flags, while the task
     * request sends the mask.
     */
    private boolean isWeek1 = false;
    private boolean isWeek2 = false;
    private boolean isWeek3 = false;
    private boolean isWeek4 = false;
    private boolean isWeek5 = false;
    private boolean isWeek6 = false;
    private boolean isWeek7 = false;
    private boolean isEnable = true;

    /**
     * Day bits: Sunday 1, Monday 2, Tuesday 4, Wednesday 8, Thursday 16, Friday 32, Saturday 64.
     * For example, Monday plus Wednesday gives 2 | 8 = 10.
     */
    int weekMask = 0;
    /**
     * Times sent with the task; Verify sets all four to zero in automatic mode, and initData reads
     * four zeros as automatic.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    @BindView(R.id.cv_manual_time)
    View manualView;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.view_second_step)
    View viewSecondStep;
    @BindView(R.id.tv_devices)
    TextView tvDevices;
    @BindView(R.id.tv_rooms)
    TextView tvRooms;
    @BindView(R.id.tv_device_list)
    TextView tvListTitle;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;
    @BindView(R.id.tv_done)
    TextView tvRightBtn;

    AutomationRoomAdapter roomAdapter;
    private AutomationDeviceV4Adapter deviceAdapter;

    /**
     * roomList holds clones of Config.NomalGroupList, so selecting a room does not change the
     * shared groups; listRooms is rebuilt from it on each createTask.
     */
    private List<AppGroups> roomList;
    private List<Integer> listRooms;
    private ArrayList<AppDevices> listDevice;
    private List<Integer> selectRoomList;

    private boolean initList = false;
    /**
     * Set when the intent carries a "task" extra; it switches createTask from the add call to the
     * alert call and skips the 30-task limit.
     */
    private boolean isEdit = false;
    /**
     * Set only by doDone, so result messages close and finish the screen only after the user has
     * pressed done.
     */
    private boolean clickEdit = false;

    AppTasks2 editTask;

    private CircadianAutomationReceiver receiver;
    private Dialog loadingDialog;

    /**
     * A single handler instance is shared by createTask (timeout), the receiver (results) and
     * MyHandler itself (cancelling the timeout).
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Turns message codes into UI outcomes. Code 0 (from "act_ift_crt") and code 1 (from
     * "act_ift_alert" or "act_ift_alert_err", with the toast text in msg.obj) first remove any
     * pending code 2, so the timeout toast cannot follow a result. Each code acts only while the
     * loading dialog is showing, so a late or repeated broadcast after dismissal is ignored. When
     * AduroSmart.isAduroSmart is set, codes 0 and 1 call
     * AduroSmart.popActivity(AddAutomaionActivity.class). Code 1 shows its text at most once,
     * guarded by toasted. Code 2, posted 10 seconds after a request, dismisses the dialog and
     * shows the timeout message.
     */
    private static class MyHandler extends BaseHandler<CircadianRhythmActivity> {
        public MyHandler(CircadianRhythmActivity host) {
            super(host);
        }

        @Override
        public void handleMsg(CircadianRhythmActivity host, Message msg) {
            switch (msg.what) {
                case 0:
                    host.handler.removeMessages(2);
                    if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
                        host.loadingDialog.dismiss();
                        if (AduroSmart.isAduroSmart)
                            AduroSmart.popActivity(AddAutomaionActivity.class);
                        if (host.clickEdit) {
                            ToastUtils.show(host, host.getString(R.string.add_task_success));
                            host.finish();
                        }
                    }
                    break;
                case 1:
                    host.handler.removeMessages(2);
                    if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
                        host.loadingDialog.dismiss();
                        if (host.clickEdit) {
                            if (!host.toasted) {
                                host.toasted = true;
                                ToastUtils.show(host, msg.obj.toString());
                            }
                            if (AduroSmart.isAduroSmart)
                                AduroSmart.popActivity(AddAutomaionActivity.class);
                            host.finish();
                        }
                    }
                    break;
                case 2:
                    if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
                        host.loadingDialog.dismiss();
                        ToastUtils.show(host, host.getString(R.string.alt_time_out));
                    }
                    break;
            }
        }
    }

    /**
     * Stops a second result broadcast from showing another toast before the screen finishes.
     */
    private boolean toasted;
    /**
     * Ensures initDevices builds the room and device lists only once, so going back to step one
     * and forward again keeps the current selections.
     */
    private boolean isInitList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v4_circadian_automation);
        ButterKnife.bind(this);

        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        initReceiver();
    }

    private void initReceiver() {
        receiver = new CircadianAutomationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_alert");
        filter.addAction("act_ift_alert_err");
        filter.addAction("ac_dvc_sta_chg");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.v4_circadian_automation_hint));
        goFirstStep();//默认第一页
        tvRightBtn.setText(getString(R.string.v4_automation_next));

        initListen();

        // Edit mode comes from the serialized AppTasks2 in the intent; a new task gets the default
        // name and a simulated Monday tap, so weekMask starts at 2 and Verify passes its day
        // check.
        if (getIntent().hasExtra("task")) {
            isEdit = true;
            editTask = (AppTasks2) getIntent().getSerializableExtra("task");
            initData();
        } else {
            editName.setText(R.string.v4_circadian_automation_hint);
            btnMon.performClick();
        }

        // Puts the cursor after the prefilled name.
        editName.setSelection(editName.getText().toString().length());//将光标移动末尾
    }

    private void initData() {
        editName.setText(editTask.getIftttName());
        // Only an iftttEnable of 1 counts as enabled.
        cbEnabled.setChecked(editTask.getIftttEnable() == 1 ? true : false);
        this.initWeek(editTask.getIftttTimeWeek());

        startHour = editTask.getStartHour();
        startMin = editTask.getStartMin();
        endHour = editTask.getEndHour();
        endMin = editTask.getEndMin();

        // Four zero fields mean automatic timing (the values Verify stores for automatic mode);
        // otherwise the manual panel opens with the stored times. Example: 7:05 to 21:30 shows
        // "07", "05", "21", "30".
        if (startHour == 0 && startMin == 0 && endHour == 0 && endMin == 0) {
            isManual = false;
        } else {
            isManual = true;
            clickManual(true);
            tvStartHour.setText(startHour < 10 ? "0" + startHour : startHour + "");
            tvStartMin.setText(startMin < 10 ? "0" + startMin : startMin + "");
            tvEndHour.setText(endHour < 10 ? "0" + endHour : endHour + "");
            tvEndMin.setText(endMin < 10 ? "0" + endMin : endMin + "");
        }
    }

    private void initListen() {
        cbEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox listener is the only thing that updates isEnable, which createTask
                // sends as 1 or 0.
                isEnable = isChecked;
            }
        });
    }

    /**
     * ButterKnife routes these view ids to onClick.
     */
    @OnClick({R.id.cv_next, R.id.cv_done, R.id.btn_back, R.id.tv_done, R.id.btn_mon, R.id.btn_tue,
            R.id.btn_wed, R.id.btn_thur, R.id.btn_fri, R.id.btn_sat, R.id.btn_sun,
            R.id.tv_manual, R.id.tv_automatic, R.id.ll_start_time, R.id.ll_end_time,
            R.id.tv_devices, R.id.tv_rooms})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back from step one closes the screen; from step two it returns to step one.
            // onBackPressed does the same.
            case R.id.btn_back:
                if (isFirstStep) finish();
                else goFirstStep();
                break;
            // The shared top-right button means "next" on step one and "done" on step two.
            case R.id.tv_done:
                if (isFirstStep) goSecondStep();
                else doDone();
                break;
            case R.id.cv_next:
                goSecondStep();
                break;
            case R.id.cv_done:
                doDone();
                break;
            // Each day button toggles its flag and its bit: OR sets the bit, and AND with the
            // complement clears it (253 is every bit except 2). Example: with mask 10 (Mon+Wed),
            // tapping Monday gives 10 & 253 = 8.
            case R.id.btn_mon:
                if (!isWeek1) {
                    weekMask = weekMask | 2;
                    isWeek1 = true;
                } else {
                    weekMask = weekMask & 253;
                    isWeek1 = false;
                }
                weekSelected(btnMon, isWeek1);
                break;
            case R.id.btn_tue:
                if (!isWeek2) {
                    weekMask = weekMask | 4;
                    isWeek2 = true;
                } else {
                    weekMask = weekMask & 251;
                    isWeek2 = false;
                }
                weekSelected(btnTue, isWeek2);
                break;
            case R.id.btn_wed:
                if (!isWeek3) {
                    weekMask = weekMask | 8;
                    isWeek3 = true;
                } else {
                    weekMask = weekMask & 247;
                    isWeek3 = false;
                }
                weekSelected(btnWed, isWeek3);
                break;
            case R.id.btn_thur:
                if (!isWeek4) {
                    weekMask = weekMask | 16;
                    isWeek4 = true;
                } else {
                    weekMask = weekMask & 239;
                    isWeek4 = false;
                }
                weekSelected(btnThur, isWeek4);
                break;
            case R.id.btn_fri:
                if (!isWeek5) {
                    weekMask = weekMask | 32;
                    isWeek5 = true;
                } else {
                    weekMask = weekMask & 223;
                    isWeek5 = false;
                }
                weekSelected(btnFri, isWeek5);
                break;
            case R.id.btn_sat:
                if (!isWeek6) {
                    weekMask = weekMask | 64;
                    isWeek6 = true;
                } else {
                    weekMask = weekMask & 191;
                    isWeek6 = false;
                }
                weekSelected(btnSat, isWeek6);
                break;
            case R.id.btn_sun:
                if (!isWeek7) {
                    weekMask = weekMask | 1;
                    isWeek7 = true;
                } else {
                    weekMask = weekMask & 254;
                    isWeek7 = false;
                }
                weekSelected(btnSun, isWeek7);
                break;
            case R.id.tv_manual:
                clickManual(true);
                break;
            case R.id.tv_automatic:
                clickManual(false);
                break;
            case R.id.ll_start_time:
                showTimePicker(tvStartHour, tvStartMin, getString(R.string.v4_automation_start_time));
                break;
            case R.id.ll_end_time:
                showTimePicker(tvEndHour, tvEndMin, getString(R.string.v4_automation_end_time));
                break;
            case R.id.tv_devices:
                showDevicesList();
                break;
            case R.id.tv_rooms:
                showRoomsList();
                break;
        }
    }

    /**
     * Shows the manual time panel only in manual mode and highlights the active tab.
     */
    private void clickManual(boolean isManual) {
        this.isManual = isManual;
        manualView.setVisibility(this.isManual ? View.VISIBLE : View.GONE);
        if (this.isManual) {
            selectView(tvManual, tvAutomatic);
        } else {
            selectView(tvAutomatic, tvManual);
        }
    }

    private void doDone() {
        // Reads the picker text into the time fields again, because the user may have changed
        // times after Verify ran.
        if (isManual) getTime();
        clickEdit = true;
        createTask();
    }

    private void createTask() {
        // A limit of 30 is checked against Config.AllTaskList for new tasks only; an edit replaces
        // an existing task.
        if (isEdit == false && Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            return;
        }

        // Rooms and devices are collected from the step-two lists, so this relies on initDevices
        // having run (roomList and deviceAdapter are set there).
        listRooms = new ArrayList<>();
        for (AppGroups groups : roomList) {
            if (groups.isSeleted()) {
                listRooms.add(groups.getGroup_id());
            }
        }
        List<ScenceAppDevices> list = scenceAppDevicesListMethod();
        //listRooms 和 list 都为空，表示没有选择房间和设备。则不执行创建
        if (listRooms.isEmpty() && list.isEmpty()) {
            ToastUtils.show(this, getString(R.string.scn_not_null));
            return;
        }
        // More than 10 selected rooms is rejected; the device count is not checked here.
        if (listRooms.size() > 10) {
            ToastUtils.show(CircadianRhythmActivity.this, getString(R.string.v4_above_task_device));
            return;
        }

        final String str = editName.getText().toString();
        if (isEdit) {
            // The alert call takes the room ids as an int array plus its length, while the add
            // call takes the List directly.
            int[] tiggleList = new int[listRooms.size()];
            for (int i = 0; i < tiggleList.length; i++) {
                tiggleList[i] = listRooms.get(i);
            }
            SerialHandler.getInstance().alertColorTempIFTTT(editTask.getIftttNumber(), str, isEnable ? 1 : 0, weekMask, startHour, startMin, endHour, endMin, tiggleList.length, tiggleList, list);
        } else {
            SerialHandler.getInstance().addColorTempIFTTT(str, isEnable ? 1 : 0, weekMask, startHour, startMin, endHour, endMin, listRooms, list);
        }

        // The dialog is created once and reused on later attempts; its count of 10 matches the
        // 10000 ms timeout posted below.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // Posts code 2 as a timeout; MyHandler codes 0 and 1 remove it when a result broadcast
        // arrives first.
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    /**
     * 获取选择房间列表
     */
    private void getSelectList() {
        // Collects the ids of selected rooms and logs the group that DataUtils.getGrpById returns
        // for each one.
        selectRoomList = new ArrayList<>();
        for (AppGroups groups : roomList) {
            if (groups.isSeleted()) {
                selectRoomList.add(groups.getGroup_id());
            }
        }
        for (int roomId : selectRoomList) {
            LogZS.e(TAG, DataUtils.getGrpById(roomId).toString());
        }
    }

    private void goFirstStep() {
        isFirstStep = true;
        viewFirstStep.setVisibility(View.VISIBLE);
        viewSecondStep.setVisibility(View.GONE);
        tvRightBtn.setText(getString(R.string.v4_automation_next));
    }

    /**
     * Step two is reached only if Verify accepts step one, which also fixes the time fields used
     * later by createTask.
     */
    private void goSecondStep() {
        if (Verify()) {
            isFirstStep = false;
            viewFirstStep.setVisibility(View.GONE);
            viewSecondStep.setVisibility(View.VISIBLE);
            tvRightBtn.setText(getString(R.string.v4_automation_done));
            initDevices();
        }
    }

    private void initDevices() {
        if (!isInitList) {
            isInitList = true;
            deviceSelected();
            roomSelected();
            showRoomsList();
        }
    }

    private void roomSelected() {
        roomList = new ArrayList<>();
        // Rooms are deep-copied with SerializationUtils.clone, so toggling selection does not mark
        // the shared Config groups. When editing, each trigger id in the stored task selects the
        // first room with that id.
        for (AppGroups groups : Config.NomalGroupList) {
            roomList.add(SerializationUtils.clone(groups));
        }
        if (editTask != null) {
            for (int s : editTask.getIftttTriggers()) {
                for (AppGroups groups : roomList) {
                    if (groups.getGroup_id() == s) {
                        groups.setSeleted(true);
                        break;
                    }
                }
            }
        }
        roomAdapter = new AutomationRoomAdapter(this, roomList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvRooms.setLayoutManager(manager);
        rvRooms.setAdapter(roomAdapter);
    }

    private void deviceSelected() {
        listDevice = new ArrayList<>();
        // Removes null entries from the shared Config.AllDeviceList itself, not just from this
        // screen's copy.
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        for (int i = 0; i < Config.AllDeviceList.size(); i++) {
            // Each device is deep-copied so that settings edited on this screen stay off the
            // shared list.
            AppDevices devices = SerializationUtils.clone(Config.AllDeviceList.get(i));
            // Keeps only colour or colour-temperature lights and drops later entries whose device
            // number is already listed, so the first occurrence wins.
            if (listDevice.stream().noneMatch(d -> d.getDvcNum() == devices.getDvcNum()) && (DeviceTypeUtils.isColorLight(devices) ||
                    DeviceTypeUtils.isColorTemp(devices))) {
                listDevice.add(devices);
            }
        }
        // When editing, copies each stored scene device's settings onto the listed device with the
        // same number and marks it selected. Stored devices missing from the list are skipped.
        if (editTask != null && editTask.getSdkSceneDevices().size() > 0) {
            for (int k = 0; k < editTask.getSdkSceneDevices().size(); k++) {
                int i = 0;
                while (i < listDevice.size()) {
                    if (editTask.getSdkSceneDevices().get(k).getNum() != listDevice.get(i).getDvcNum()) {
                        i++;
                        continue;
                    }
                    AppDevices devices = listDevice.get(i);
                    devices.setState(editTask.getSdkSceneDevices().get(k).getStt());
                    devices.setBright(editTask.getSdkSceneDevices().get(k).getLvl());
                    devices.setTemp(editTask.getSdkSceneDevices().get(k).getTem());
                    devices.setColorHue(editTask.getSdkSceneDevices().get(k).getHue());
                    devices.setColorSat(editTask.getSdkSceneDevices().get(k).getSat());
                    devices.setColorX(editTask.getSdkSceneDevices().get(k).getX());
                    devices.setColorY(editTask.getSdkSceneDevices().get(k).getY());
                    devices.setRgb(editTask.getSdkSceneDevices().get(k).getRgb());
                    devices.setTime(editTask.getSdkSceneDevices().get(k).getTime());
                    devices.setVoice(editTask.getSdkSceneDevices().get(k).getVoice());
                    devices.setShine(editTask.getSdkSceneDevices().get(k).getShine());
                    devices.setDuration(editTask.getSdkSceneDevices().get(k).getDuration());
                    devices.setPercnt(editTask.getSdkSceneDevices().get(k).getPercent());
                    devices.setMode(editTask.getSdkSceneDevices().get(k).getThermostatmode());
                    devices.setFan(editTask.getSdkSceneDevices().get(k).getFan());
                    devices.setHeatSet(editTask.getSdkSceneDevices().get(k).getHeatSet());
                    devices.setCoolSet(editTask.getSdkSceneDevices().get(k).getCoolSet());
                    devices.setFlash(editTask.getSdkSceneDevices().get(k).getFlash());
                    devices.setFlashDuration(editTask.getSdkSceneDevices().get(k).getFlashDuration());
                    // For door locks and window covers, state is taken from the stored status
                    // field, matching how scenceAppDevicesListMethod writes their state into
                    // status.
                    if (DeviceTypeUtils.isDoorlock(devices) || DeviceTypeUtils.isWindowCover(devices)) {
                        devices.setState(editTask.getSdkSceneDevices().get(k).getStatus());
                    }
                    devices.setSeleted(true);
                    break;
                }
            }
        }

        // The adapter also gets editTask; getDevicesList later reads its selection through
        // getSelectList.
        deviceAdapter = new AutomationDeviceV4Adapter(listDevice, this, editTask);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDevices.setLayoutManager(manager);
        rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.setList(listDevice);
    }

    private List<AppDevices> getDevicesList() {
        // Needs deviceAdapter, which exists only after initDevices.
        return deviceAdapter.getSelectList();
    }

    /**
     * Converts each selected device into a ScenceAppDevices entry with an opt code by type: lamp
     * 1, socket 2, Centralite 3, window cover 4, door lock 5, siren 6. The checks run in that
     * order and the first match wins. A device matching none of them is left out of the result.
     */
    private List<ScenceAppDevices> scenceAppDevicesListMethod() {
        List<ScenceAppDevices> list = new ArrayList<>();
        List<AppDevices> devicesList = getDevicesList();

        for (int i = 0; i < devicesList.size(); i++) {
            ScenceAppDevices scenceAppDevices = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(devicesList.get(i))) {
                scenceAppDevices.setOpt(1);
                scenceAppDevices.setNum(devicesList.get(i).getDvcNum());
                scenceAppDevices.setStt(devicesList.get(i).getState());
                scenceAppDevices.setLvl(devicesList.get(i).getBright());
                scenceAppDevices.setTem(devicesList.get(i).getTemp());
                scenceAppDevices.setHue(devicesList.get(i).getColorHue());
                scenceAppDevices.setSat(devicesList.get(i).getColorSat());
                scenceAppDevices.setX(devicesList.get(i).getColorX());
                scenceAppDevices.setY(devicesList.get(i).getColorY());
                scenceAppDevices.setRgb(devicesList.get(i).getRgb());
                scenceAppDevices.setTime(devicesList.get(i).getTime());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isSocket(devicesList.get(i))) {
                scenceAppDevices.setOpt(2);
                scenceAppDevices.setNum(devicesList.get(i).getDvcNum());
                scenceAppDevices.setStt(devicesList.get(i).getState());
                scenceAppDevices.setLvl(devicesList.get(i).getBright());
                scenceAppDevices.setTime(devicesList.get(i).getTime());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isDoorlock(devicesList.get(i))) {
                scenceAppDevices.setOpt(5);
                scenceAppDevices.setNum(devicesList.get(i).getDvcNum());
                scenceAppDevices.setStatus(devicesList.get(i).getState());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isSirenDevice(devicesList.get(i))) {
                scenceAppDevices.setOpt(6);
                scenceAppDevices.setNum(devicesList.get(i).getDvcNum());
                scenceAppDevices.setVoice(devicesList.get(i).getVoice());
                scenceAppDevices.setShine(devicesList.get(i).getShine());
                // Siren type is 1 if voice or shine is 1, otherwise 0.
                if (devicesList.get(i).getVoice() == 1 || devicesList.get(i).getShine() == 1) {
                    scenceAppDevices.setType(1);
                } else {
                    scenceAppDevices.setType(0);
                }
                scenceAppDevices.setDuration(devicesList.get(i).getDuration());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isWindowCover(devicesList.get(i))) {
                scenceAppDevices.setOpt(4);
                scenceAppDevices.setNum(devicesList.get(i).getDvcNum());
                scenceAppDevices.setMode(0);
                scenceAppDevices.setPercent(devicesList.get(i).getPercnt());
                scenceAppDevices.setStatus(devicesList.get(i).getState());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isCentralite(devicesList.get(i))) {
                scenceAppDevices.setOpt(3);
                scenceAppDevices.setNum(devicesList.get(i).getDvcNum());
                scenceAppDevices.setThermostatmode(devicesList.get(i).getMode());
                scenceAppDevices.setFan(devicesList.get(i).getFan());
                // Heat and cool set points are cast to int, which drops any fractional part.
                scenceAppDevices.setHeatSet((int) devicesList.get(i).getHeatSet());
                scenceAppDevices.setCoolSet((int) devicesList.get(i).getCoolSet());
                list.add(scenceAppDevices);
            }
        }

        return list;
    }

    private boolean Verify() {
        boolean rtn = true;
        if (TextUtils.isEmpty(editName.getText())) {
            rtn = false;
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
            return rtn;
        }

        // Length is counted in bytes of the platform default charset after trimming, so multibyte
        // text hits the 32 limit sooner; under UTF-8, 11 three-byte characters make 33 bytes and
        // are rejected.
        if (editName.getText().toString().trim().getBytes().length > 32) {
            rtn = false;
            ToastUtils.show(this, getString(R.string.name_too_long));
            return rtn;
        }
        // At least one day must be chosen.
        if (!isWeek1 && !isWeek2 && !isWeek3 && !isWeek4 && !isWeek5 && !isWeek6 && !isWeek7) {
            rtn = false;
            ToastUtils.show(this, getString(R.string.task_timer_week));
            return rtn;
        }
        // Times are read from the picker text views here even in automatic mode.
        getTime();
        // In manual mode a start after the end is rejected; equal times pass. Example: 08:30
        // versus 07:45 compares 510 > 465 and fails.
        if (startHour * 60 + startMin > endHour * 60 + endMin && isManual) {
            rtn = false;
            ToastUtils.show(this, getString(R.string.start_less_than_end));
            return rtn;
        }

        // Automatic mode stores four zeros, the same pattern initData treats as automatic when
        // editing.
        if (isManual == false) {
            startHour = 0;
            startMin = 0;
            endHour = 0;
            endMin = 0;
        }
        return rtn;
    }

    /**
     * The device and room lists share one area; only one list is visible, and the title follows
     * it.
     */
    private void showDevicesList() {
        selectView(tvDevices, tvRooms);

        rvRooms.setVisibility(View.GONE);
        rvDevices.setVisibility(View.VISIBLE);
        tvListTitle.setText(getString(R.string.v4_room_devices));
    }

    private void showRoomsList() {
        selectView(tvRooms, tvDevices);

        rvRooms.setVisibility(View.VISIBLE);
        rvDevices.setVisibility(View.GONE);
        tvListTitle.setText(getString(R.string.v4_automation_room));
    }

    private void getTime() {
        // Parses the two-digit text written by showTimePicker or initData, so "07" becomes 7.
        startHour = Integer.parseInt(tvStartHour.getText().toString().trim());
        startMin = Integer.parseInt(tvStartMin.getText().toString().trim());
        endHour = Integer.parseInt(tvEndHour.getText().toString().trim());
        endMin = Integer.parseInt(tvEndMin.getText().toString().trim());
    }

    private void initWeek(byte week) {
        // Masking with 0xff keeps the byte from sign-extending into a negative int. Each set bit
        // only turns its day on, so this expects all flags to start false. Example: byte 0x0A
        // selects Monday (2) and Wednesday (8).
        weekMask = week & 0xff;
        if ((weekMask & 2) == 2) {
            isWeek1 = true;
            weekSelected(btnMon, isWeek1);
        }
        if ((weekMask & 4) == 4) {
            isWeek2 = true;
            weekSelected(btnTue, isWeek2);
        }
        if ((weekMask & 8) == 8) {
            isWeek3 = true;
            weekSelected(btnWed, isWeek3);
        }
        if ((weekMask & 0x10) == 0x10) {
            isWeek4 = true;
            weekSelected(btnThur, isWeek4);
        }
        if ((weekMask & 0x20) == 0x20) {
            isWeek5 = true;
            weekSelected(btnFri, isWeek5);
        }
        if ((weekMask & 0x40) == 0x40) {
            isWeek6 = true;
            weekSelected(btnSat, isWeek6);
        }
        if ((weekMask & 1) == 1) {
            isWeek7 = true;
            weekSelected(btnSun, isWeek7);
        }
    }

    private void weekSelected(Button btnWeek, boolean isSelected) {
        // Selected days use the orange background and text; unselected days use the normal
        // background and black text.
        btnWeek.setBackground(ContextCompat.getDrawable(this, isSelected ? R.drawable.shape_automate_week_bg_selected : R.drawable.shape_automate_week_bg_nomal));
        btnWeek.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.deepOrange : R.color.black));
    }

    /**
     * Highlights v1 and greys v2; used for the manual/automatic and devices/rooms tab pairs.
     */
    private void selectView(View v1, View v2) {
        v1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_deep_orange));
        v2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_gray));
    }

    private void showTimePicker(final TextView hourView, final TextView minView, String title) {
        // The picker opens on the time currently shown; the choice is written back zero-padded (7
        // and 5 become "07" and "05"), and getTime later reads those views.
        TimePickerFragment timePickerFragment = TimePickerFragment.newInstance(24, 60,
                Integer.parseInt(hourView.getText().toString().trim()),
                Integer.parseInt(minView.getText().toString().trim()), title, false,
                new TimePickerFragment.TimeListener() {
                    @Override
                    public void onTimeSelect(int hour, int minute) {
                        String sh = hour < 10 ? "0" + hour : "" + hour;
                        String sm = minute < 10 ? "0" + minute : "" + minute;
                        hourView.setText(sh);
                        minView.setText(sm);
                    }
                });
        timePickerFragment.show(getSupportFragmentManager(), "TimePickerFragment");
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rule as the on-screen back button.
        if (isFirstStep) finish();
        else goFirstStep();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver.
        unregisterReceiver(receiver);
    }

    class CircadianAutomationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Result broadcasts become handler messages so all dialog and finish handling runs in
            // MyHandler.
            switch (intent.getAction()) {
                case "act_ift_crt":
                    handler.sendEmptyMessage(0);
                    break;
                case "act_ift_alert":
                    Message m = handler.obtainMessage();
                    m.what = 1;
                    m.obj = getString(R.string.alert_success);
                    handler.sendMessage(m);
                    break;
                case "act_ift_alert_err":
                    Message m1 = handler.obtainMessage();
                    m1.what = 1;
                    m1.obj = getString(R.string.alert_err);
                    handler.sendMessage(m1);
                    break;
                case "ac_dvc_sta_chg":
                    // A device-state broadcast refreshes the copy of that device in the list.
                    AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                    if (device != null) {
                        LogZS.e(TAG, device.toString());
                        // the device list only exists once the second step has been shown
                        if (listDevice != null) {
                            for (int i = 0; i < listDevice.size(); i++) {
                                if (listDevice.get(i).getDvcNum() == device.getDvcNum()) {
                                    // A device the user has selected keeps its edited settings;
                                    // only an unselected entry is replaced by the broadcast
                                    // device, at the same index.
                                    if (!listDevice.get(i).isSeleted()) {
                                        listDevice.remove(i);
                                        listDevice.add(i, device);
                                    }
                                    break;
                                }
                            }
                            // Pushes the possibly updated list back to the adapter, even when no
                            // entry matched.
                            deviceAdapter.setList(listDevice);
                        }
                    }
                    break;
            }
        }
    }
}
