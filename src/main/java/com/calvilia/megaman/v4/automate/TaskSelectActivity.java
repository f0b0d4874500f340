/*
 * Shows a picker where the user chooses scenes (or rooms) and devices for one automation step,
 * then returns the choice to the caller. Launch extras set the mode flags, the preselected scene
 * ids and devices, an optional room and an optional task being edited. initList uses these to
 * build two lists. Rows are clones of entries in the global Config lists, or the passed-in
 * selected devices, so ticking a row does not alter the shared lists. Two tab labels switch which
 * RecyclerView is visible. Each device row's edit button opens a type-specific settings screen,
 * and a broadcast receiver swaps edited or state-changed devices back into deviceList; Done
 * returns the ticked scene ids and selected devices with RESULT_OK.
 */
package com.calvilia.megaman.v4.automate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.security.setting.MotionSensorSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionPlugActivity;
import com.calvilia.megaman.security.setting.SceurityConditionSirenActivity;
import com.calvilia.megaman.security.setting.SecurityActionSelectActivity;
import com.calvilia.megaman.security.setting.ThermostatTempAndBatteryActivity;
import com.calvilia.megaman.security.setting.ThermostatThenActivity;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.AutomationDeviceV4Adapter;
import com.calvilia.megaman.v4.adapter.AutomationRoomAdapter;
import com.calvilia.megaman.v4.adapter.AutomationSceneAdapter;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Also registered as the click listener, so the ButterKnife-bound ids and any view given this
 * listener go through the single switch in onClick.
 */
public class TaskSelectActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TaskSelectActivity.class.getSimpleName();

    @BindView(R.id.tv_done)
    TextView tvRightBtn;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.rv_scenes)
    RecyclerView rvScenes;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.tv_device_list)
    TextView tvListName;
    @BindView(R.id.tv_device)
    TextView tvDevices;
    @BindView(R.id.tv_scenes)
    TextView tvScenes;
    @BindView(R.id.view_second_step)
    View viewSecond;
    /**
     * Created in onCreate and unregistered in onDestroy, so it only receives broadcasts while this
     * screen exists.
     */
    private MyReceiver receiver;

    private String title;
    private int deviceType;
    AutomationSceneAdapter sceneAdapter;
    AutomationDeviceV4Adapter deviceAdapter;
    AutomationRoomAdapter roomAdapter;

    /**
     * Holds clones of the type-filtered scenes; the single-select listener clears flags directly
     * on these objects, which the scene adapter also renders.
     */
    private List<AppScenes> sceneList;
    /**
     * The same list object is handed to the device adapter and rewritten by MyReceiver, so both
     * always work on one backing list.
     */
    private List<AppDevices> deviceList = new ArrayList<>();
    private List<AppGroups> roomList;
    /**
     * On launch this holds the caller's preselected devices, matched by device number in
     * CheckSelected; doDone replaces it with the adapter's current selection before returning it.
     */
    private List<AppDevices> selectDevices;
    private List<AppDevices> listDevices;

    private AppGroups groups;
    private AppTasks2 task;
    /**
     * Scene ids to show ticked; it is overwritten with the launching intent's array in initView
     * and with the ticked ids in getSelectScene.
     */
    private int[] selectScene = new int[0];

    private boolean initList = false;
    private boolean isEdit = false;
    private boolean isRoom = false;
    private boolean isSensor = false;
    private boolean isSecond = false;
    private boolean isAlertTask = false;

    /**
     * These keys are used both to read the launching intent and to write the result and the extras
     * for the edit screens, so callers must use the same constants.
     */
    public static final String TITLE = "title";
    public static final String SCENE = "scene";
    public static final String SECOND = "second";
    public static final String DEVICE = "device";
    public static final String GROUP = "group";
    public static final String SINGLE = "single";
    private boolean isSingle = false;    //场景是否单选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view binding must run before initView, because initView and initList write to the
        // bound TextViews and RecyclerViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v4_automation_select);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // initView must run first: it reads the extras that initList depends on (isRoom, groups,
        // task, selectScene, selectDevices), and each initList run rebuilds both adapters from
        // those fields.
        initView();
        initData();
        initListen();
        initReceiver();
    }

    private void initReceiver() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("device");
        filter.addAction("ac_dvc_sta_chg");
        // Registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered
        // to this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void initView() {
        // Passing an AppTasks2 under "task" puts the screen in edit mode, and initList then builds
        // the device rows from that task's stored scene devices.
        if (getIntent().hasExtra("task")){
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            isEdit = true;
        }

        isSingle = getIntent().getBooleanExtra(SINGLE,false);
        isSecond = getIntent().getBooleanExtra(SECOND,false);

        isRoom = getIntent().getBooleanExtra("isRoom",false);
        deviceType = getIntent().getIntExtra("deviceType",0);
        isAlertTask = getIntent().getBooleanExtra("isAlertTask",false);
        // May be null when the caller sends no scene array; initList checks for null before
        // matching ids.
        selectScene = getIntent().getIntArrayExtra(SCENE);
        selectDevices = (List<AppDevices>) getIntent().getSerializableExtra(DEVICE);
        LogZS.e(TAG, "选中设备列表数->"+selectDevices.size());
        groups = (AppGroups) getIntent().getSerializableExtra(GROUP);
        initData();
        title = getIntent().getStringExtra(TITLE);
        // In room mode the scenes tab is relabelled for rooms, and initList fills rvScenes with
        // rooms instead of scenes.
        if (isRoom){
            tvScenes.setText(getString(R.string.v4_automation_rooms));
        }
        tvTitle.setText(getString(R.string.v4_motion_automation));
    }

    private void initData() {
        initList();
    }

    /**
     * Back closes without setting a result; both done views lead to the same validation in doDone.
     */
    @OnClick({R.id.btn_back, R.id.tv_scenes, R.id.tv_device, R.id.tv_done, R.id.cv_done})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_done:
            case R.id.cv_done:
                doDone();
                break;

            case R.id.tv_device:
                selectDevices();
                break;

            case R.id.tv_scenes:
                selectScenes();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The active tab gets the orange background and stops taking clicks, and the other tab turns
     * gray and clickable. Both lists stay built; only their visibility swaps.
     */
    private void selectScenes() {
        tvListName.setText(getString(isRoom ? R.string.v4_automation_room : R.string.v4_room_scenes));
        tvScenes.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_deep_orange));
        tvScenes.setClickable(false);
        tvDevices.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_gray));
        tvDevices.setClickable(true);
        rvScenes.setVisibility(View.VISIBLE);
        rvDevices.setVisibility(View.GONE);
    }

    /**
     * Mirror of selectScenes: the device tab becomes active and unclickable, and rvDevices
     * replaces rvScenes on screen.
     */
    private void selectDevices(){
        tvListName.setText(getString(R.string.v4_room_devices));
        tvScenes.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_gray));
        tvScenes.setClickable(true);
        tvDevices.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_deep_orange));
        tvDevices.setClickable(false);
        rvScenes.setVisibility(View.GONE);
        rvDevices.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes both selections from the adapters before checking them. For example, no ticked
     * scenes and no selected devices shows a toast and keeps the screen open; one ticked scene
     * with id 4 returns SCENE = {4} and an empty device list.
     */
    private void doDone(){
        getSelectScene();
        getSelectDevices();
        if (selectScene.length == 0 && selectDevices.size() == 0){
            ToastUtils.show(this, getString(R.string.choose_device_please));
            return;
        }
        // The caller reads the scene id array under SCENE and the device list under DEVICE from
        // this result intent.
        Intent intent = new Intent();
        intent.putExtra(SCENE, selectScene);
        intent.putExtra(DEVICE, (Serializable) selectDevices);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getSelectDevices() {
        selectDevices = deviceAdapter.getSelectList();
        LogZS.e(TAG, "selectDevices->"+selectDevices.size());
    }

    /**
     * In room mode sceneAdapter is null, so this returns early and selectScene keeps the array
     * that came in the launching intent.
     */
    private void getSelectScene() {
        if (sceneAdapter == null) return;
        List<Integer> integerList = new ArrayList<>();
        for (AppScenes scene : sceneAdapter.getData()) {
            if (scene.isSeleted())
                integerList.add(scene.getScnId());
        }
        // Ids keep the adapter's row order; for example, ticked scenes 9 then 4 in that order give
        // {9, 4}.
        selectScene = integerList.stream().mapToInt(Integer::valueOf).toArray();
    }

    private void initList(){
        initList = true;
        // Each room is a deep copy made by serialization, so marks set through the room adapter
        // stay off Config.NomalGroupList.
        if (isRoom) {
            roomList = new ArrayList<>();
            for (AppGroups groups : Config.NomalGroupList){
                AppGroups group = SerializationUtils.clone(groups);
                roomList.add(group);
            }
            roomAdapter = new AutomationRoomAdapter(this, roomList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvScenes.setLayoutManager(linearLayoutManager);
            rvScenes.setAdapter(roomAdapter);
        }
        else {
            sceneList = new ArrayList<>();
            List<AppScenes> sceneFinded = new ArrayList<>();
            List<AppScenes> scenes;
            // With a room passed in, only that room's scenes are offered; otherwise every scene in
            // Config.AllSceneList is a candidate.
            if (groups != null)
                scenes = DataUtils.getScnInGrp(groups.getGroup_id());
            else scenes = Config.AllSceneList;
            for (int i = 0; i < scenes.size(); i++) {
                // Only scenes whose type is above zero are listed. For example, with selectScene
                // {4, 9}, a type-1 scene with id 9 is cloned and ticked, while a type-0 scene with
                // id 4 is skipped entirely.
                if (scenes.get(i).getSceneType() > 0) {
                    AppScenes scene = SerializationUtils.clone(scenes.get(i));
                    scene.setSeleted(false);
                    if (selectScene != null && selectScene.length != 0) {
                        for (int k : selectScene) {
                            if (scene.getScnId() == k) scene.setSeleted(true);
                        }

                    }
                    sceneList.add(scene);
                }
            }
            sceneAdapter = new AutomationSceneAdapter(this, sceneList, isSingle);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TaskSelectActivity.this);
            rvScenes.setLayoutManager(linearLayoutManager);
            rvScenes.setAdapter(sceneAdapter);
            sceneAdapter.addChildClickViewIds(R.id.cb_select);
            // The unbraced if guards only the listener call that follows, so multi-select mode
            // keeps the adapter's own checkbox handling with no extra clearing.
            if (isSingle)
            sceneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.cb_select) {
                        // Clears every other scene and leaves the clicked position as the adapter
                        // set it; notifyDataSetChanged then redraws all rows so only that one can
                        // show ticked.
                        for (int i = 0; i < sceneList.size(); i++) {
                            if (i != position) {
                                sceneList.get(i).setSeleted(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }

        // Clearing here keeps a later initList run from appending a second copy of every device
        // row.
        deviceList.clear();
        if (task != null && task.getSdkSceneDevices().size() > 0) {
             // The guard checks getSdkSceneDevices, but the loop reads getSdkSceneDevices when
             // isSecond is true and getSdkSceneDevicesSec otherwise, in both the bound and the
             // lookups below.
             for (int j = 0; j < (isSecond ? task.getSdkSceneDevices() : task.getSdkSceneDevicesSec()).size(); j++) {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    // Matches task entries to known devices by number. For example, a stored entry
                    // with number 5 finds the Config device whose dvcNum is 5. The inner break
                    // then stops the search, giving at most one row per stored entry.
                    if ((isSecond ? task.getSdkSceneDevices() : task.getSdkSceneDevicesSec()).get(j).getNum() == Config.AllDeviceList.get(i).getDvcNum()) {
                        // The clone takes every stored action value from the task entry, so the
                        // row opens showing what the task currently does.
                        AppDevices device = SerializationUtils.clone(Config.AllDeviceList.get(i));
                        ScenceAppDevices sceneDevice = (isSecond ? task.getSdkSceneDevices() : task.getSdkSceneDevicesSec()).get(j);
                        device.setState(sceneDevice.getStt());
                        device.setBright(sceneDevice.getLvl());
                        device.setTemp(sceneDevice.getTem());
                        device.setColorHue(sceneDevice.getHue());
                        device.setColorSat(sceneDevice.getSat());
                        device.setColorX(sceneDevice.getX());
                        device.setColorY(sceneDevice.getY());
                        device.setRgb(sceneDevice.getRgb());
                        device.setTime(sceneDevice.getTime());
                        device.setVoice(sceneDevice.getVoice());
                        device.setShine(sceneDevice.getShine());
                        device.setDuration(sceneDevice.getDuration());
                        device.setPercnt(sceneDevice.getPercent());
                        device.setMode(sceneDevice.getThermostatmode());
                        device.setFan(sceneDevice.getFan());
                        device.setHeatSet(sceneDevice.getHeatSet());
                        device.setCoolSet(sceneDevice.getCoolSet());
                        device.setFlash(sceneDevice.getFlash());
                        device.setFlashDuration(sceneDevice.getFlashDuration());
                        // Door locks and window covers keep their state in the entry's status
                        // field, so it overwrites the stt value set a few lines above.
                        if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {
                            device.setState(sceneDevice.getStatus());
                        }
                        deviceList.add(device);
                        break;
                    }
                }
            }
        }
        else if (groups != null) {
            // Room mode without a task: device numbers come from the room, and each is looked up
            // and cloned before filtering by kind.
            LogZS.e(TAG, groups.toString());
            List<Integer> numbers = DataUtils.getDvcInGrp(groups.getGroup_id());
            for (Integer i : numbers) {
                AppDevices device = DataUtils.getDvcById(i);
                AppDevices appDevices = SerializationUtils.clone(device);
                // With isSensor set, only sensor-type devices (including Centralite) are kept;
                // otherwise only action devices such as lamps, sirens, locks, covers, sockets and
                // Centralite are kept.
                if (isSensor && (DeviceTypeUtils.isSensor(appDevices) || DeviceTypeUtils.isActSmokeSensor(appDevices) || DeviceTypeUtils.isWaterSensor(appDevices) || DeviceTypeUtils.isCentralite(appDevices) || DeviceTypeUtils.isGasSensor(appDevices))){
                    // CheckSelected has already added the caller's selected copy when the number
                    // matches, so the fresh clone is only added when it returns false.
                    if (!CheckSelected(appDevices))
                    deviceList.add(appDevices);
                }
                else if (!isSensor && (DeviceTypeUtils.isLamp(appDevices) || DeviceTypeUtils.isSirenDevice(appDevices) || DeviceTypeUtils.isDoorlock(appDevices) || DeviceTypeUtils.isWindowCover(appDevices) || DeviceTypeUtils.isSocket(appDevices) || DeviceTypeUtils.isCentralite(appDevices))){
                    if (!CheckSelected(appDevices))
                        deviceList.add(appDevices);
                }
            }
        }else {
            listDevices = new ArrayList<>();
            // Without a task or room, every known device is cloned and filtered by kind in the
            // same way as the room branch.
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                AppDevices device = SerializationUtils.clone(Config.AllDeviceList.get(i));
                if (isSensor){
                    if ((DeviceTypeUtils.isSensor(device) || DeviceTypeUtils.isActSmokeSensor(device) || DeviceTypeUtils.isWaterSensor(device) || DeviceTypeUtils.isCentralite(device)|| DeviceTypeUtils.isGasSensor(device)) && !CheckSelected(device))
                        deviceList.add(device);
                }
                else {
                    if ((DeviceTypeUtils.isLamp(device)|| DeviceTypeUtils.isSirenDevice(device) || DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device) || DeviceTypeUtils.isSocket(device) || DeviceTypeUtils.isCentralite(device)) && !CheckSelected(device))
                        deviceList.add(device);
                }
            }
        }
        // The adapter receives the task as well, and setList hands it the same deviceList object
        // that MyReceiver later edits.
        deviceAdapter = new AutomationDeviceV4Adapter(deviceList, this, task);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TaskSelectActivity.this);
        rvDevices.setLayoutManager(linearLayoutManager);
        rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.setList(deviceList);

        // Only the edit button is wired; the listener picks a settings screen by device type,
        // checked in a fixed order, so a device matching several checks goes to the first one.
        deviceAdapter.addChildClickViewIds(R.id.btn_edit);
        deviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The screens are opened with startActivity, so no result comes back here;
                // MyReceiver's "device" broadcast is the path by which an edited copy replaces the
                // row.
                AppDevices appDevices = (AppDevices) adapter.getItem(position);

                Intent intent;
                if (DeviceTypeUtils.isSensor(appDevices)){
                    intent = new Intent(TaskSelectActivity.this, MotionSensorSelectActivity.class);
                    intent.putExtra(DEVICE, appDevices);
                    intent.putExtra(SECOND, isSecond);
                    startActivity(intent);
                }
                else if (DeviceTypeUtils.isLamp(appDevices)){
                    intent = new Intent(TaskSelectActivity.this, AutomationLightSettingActivity.class);
                    intent.putExtra(DEVICE, appDevices);
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("isAlertTask", isAlertTask);
                    intent.putExtra(SECOND, isSecond);
                    startActivity(intent);
                }
                else if (DeviceTypeUtils.isSirenDevice(appDevices)){
                    intent = new Intent(TaskSelectActivity.this, SceurityConditionSirenActivity.class);
                    intent.putExtra(DEVICE, appDevices);
                    intent.putExtra(SECOND, isSecond);
                    startActivity(intent);
                }
                else if (DeviceTypeUtils.isDoorlock(appDevices) || DeviceTypeUtils.isWindowCover(appDevices)){
                    intent = new Intent(TaskSelectActivity.this, SecurityActionSelectActivity.class);
                    intent.putExtra(DEVICE, appDevices);
                    intent.putExtra(SECOND, isSecond);
                    startActivity(intent);
                }
                else if (DeviceTypeUtils.isCentralite(appDevices)){
                    // A Centralite device opens the temperature and battery condition screen when
                    // picking sensors, and the thermostat action screen otherwise.
                    if(isSensor) {
                        intent = new Intent(TaskSelectActivity.this, ThermostatTempAndBatteryActivity.class);
                        intent.putExtra(DEVICE, appDevices);
                        intent.putExtra("edit", false);
                    }
                    else  {
                        intent = new Intent(TaskSelectActivity.this, ThermostatThenActivity.class);
                        intent.putExtra(DEVICE, appDevices);
                    }
                    intent.putExtra(SECOND, isSecond);
                    startActivity(intent);
                }
                else if (DeviceTypeUtils.isSocket(appDevices)){
                    intent = new Intent(TaskSelectActivity.this, SceurityConditionPlugActivity.class);
                    intent.putExtra(DEVICE, appDevices);
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra(SECOND, isSecond);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Every preselected device with the same number is ticked and added to deviceList, at the
     * point where this device's number is reached, in place of the fresh clone. For example, a
     * caller's device 7 with a chosen brightness appears ticked with that brightness, not with
     * Config's values. Returns whether any match was found.
     */
    private boolean CheckSelected(AppDevices devices){
        boolean isExist = false;
        for (AppDevices value : selectDevices){
            if (devices.getDvcNum() == value.getDvcNum()) {
                value.setSeleted(true);
                deviceList.add(value);
                isExist = true;
            }
        }
        return isExist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void initListen() {

    }

    /**
     * "device" replaces the matching row with the edited copy; "ac_dvc_sta_chg" replaces it only
     * when that row is not ticked. For example, a state change for device 3 whose row is unticked
     * swaps in the new copy, still unticked.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "device":
                case "ac_dvc_sta_chg":
                    AppDevices appDevices = (AppDevices) intent.getSerializableExtra(DEVICE);
                    LogZS.e(TAG, "编辑后的设备->" + appDevices);
                    // A broadcast with no device under DEVICE is ignored; a device number not
                    // present in the list leaves the rows unchanged.
                    if (appDevices != null) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceList.get(i).getDvcNum() == appDevices.getDvcNum()) {
                                // an edited copy is ticked; a state report leaves a ticked row's action alone
                                if ("device".equals(intent.getAction())) {
                                    appDevices.setSeleted(true);
                                } else if (deviceList.get(i).isSeleted()) {
                                    break;
                                } else {
                                    appDevices.setSeleted(false);
                                }
                                // Removing and reinserting at the same index keeps the row's
                                // position in the list.
                                deviceList.remove(i);
                                deviceList.add(i, appDevices);
                                break;
                            }
                        }
                        // Pushes the same list back into the adapter so the replaced row is
                        // redrawn.
                        deviceAdapter.setList(deviceList);
                    }
                    break;
            }
        }
    }
}
