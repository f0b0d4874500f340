/*
 * Shows a dialog-style screen with two grids for the current gateway: shortcut devices and
 * shortcut scenes. The saved shortcuts come from SmartInforCache and are matched against
 * Config.AllDeviceList and Config.AllSceneList. Matches are kept in two places: the shared static
 * Config.AllShortcutDeviceList and AllShortcutSceneList hold the saved set, and the activity's own
 * display lists may also hold an "add" placeholder at the end. A tap toggles a switchable device,
 * opens a control screen, recalls a scene, or removes the item in edit mode; items are added
 * through a manager screen whose result arrives in onActivityResult. After every add or remove,
 * the Config list is copied into a LinkedList and written back to the cache, and opening and
 * closing are announced with a "shortcutClose" broadcast.
 */
package com.calvilia.megaman.v2.room;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.ShortcutDeviceGridViewAdpter;
import com.calvilia.megaman.adapter.ShortcutSceneGridViewAdpter;
import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.home.room.device.LampControlNewActivity;
import com.calvilia.megaman.home.room.device.SensorControlActivity;
import com.calvilia.megaman.home.room.device.centralite.CentraliteControllerActivity;
import com.calvilia.megaman.home.room.device.contact.ContactSensorControllerActivity;
import com.calvilia.megaman.home.room.device.ctrl.RemoteControllerActivity;
import com.calvilia.megaman.home.room.device.doorlock.DoorlockSensorControllerActivity;
import com.calvilia.megaman.home.room.device.environment.EnvironmentSensorControllerActivity;
import com.calvilia.megaman.home.room.device.gas.GasSensorControllerActivity;
import com.calvilia.megaman.home.room.device.occupancy.OccupancySensorControllerActivity;
import com.calvilia.megaman.home.room.device.siren.SirenSensorControlActivity;
import com.calvilia.megaman.home.room.device.smoke.SmokeSensorControllerActivity;
import com.calvilia.megaman.home.room.device.socket.SocketPlugsControlActivity;
import com.calvilia.megaman.home.room.device.water.WaterLeakSensorControllerActivity;
import com.calvilia.megaman.home.room.device.windowcover.WindowCoverControlActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceManageActivity;
import com.calvilia.megaman.setting.management.scene.SceneManageActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Finishes on an outside touch, and keeps a device state receiver registered from onCreate until
 * onDestroy.
 */
public class ShortcutDialogActivity extends Activity {

    @BindView(R.id.grid_shortcut_device)
    GridView gridShortcutDevice;
    @BindView(R.id.grid_shortcut_scene)
    GridView gridShortcutScene;
    @BindView(R.id.tv_edit_device)
    TextView tvEditDevice;
    @BindView(R.id.tv_edit_scene)
    TextView tvEditScene;
    @BindView(R.id.img_device_empty)
    ImageView imgDeviceEmpty;
    @BindView(R.id.img_scene_empty)
    ImageView imgSceneEmpty;

    /**
     * Backing list of the device grid adapter, so grid positions index straight into it. It holds
     * the matched devices in cache order, followed by one placeholder with type id -1 when there
     * are fewer than four shortcuts and device edit mode is off.
     */
    private List<AppDevices> appDevicesList = new ArrayList<>();
    /**
     * Same role for the scene grid. Its placeholder is marked by scene type -1 instead of a type
     * id.
     */
    private List<AppScenes> appScenesList = new ArrayList<>();

    /**
     * Registered in registerShortcutReceiver and unregistered in onDestroy, so the two calls must
     * stay paired.
     */
    ShortcutDataReceiver shortcutReceiver;

    /**
     * Both adapters are created only in the load methods. The refresh methods rebuild the lists in
     * place and leave notifyDataSetChanged to their callers.
     */
    ShortcutDeviceGridViewAdpter deviceAdapter;
    ShortcutSceneGridViewAdpter sceneAdapter;

    /**
     * While a flag is true, taps remove items instead of acting on them, and no add placeholder is
     * appended to that grid. The edit buttons in onViewClicked toggle these flags.
     */
    private boolean isDeviceEdit = false;
    private boolean isSceneEdit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        //通知快捷弹窗开启
        Intent shortcutIntent = new Intent();
        // Announces that the dialog opened by sending isStart=1. close() sends the same action
        // with an isOpen extra of 0 instead.
        shortcutIntent.putExtra("isStart", 1);
        shortcutIntent.setAction("shortcutClose");
        sendBroadcast(shortcutIntent);

        // An outside touch finishes the activity directly, without going through close(), so that
        // path sends no close broadcast.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_dialog_shortcut);
        // Binding has to follow setContentView so the @BindView fields resolve. The load methods
        // called next write to the grids and empty images and would fail on unbound fields.
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The data is loaded and both adapters are created before the listeners are set. The
        // listeners read deviceAdapter and sceneAdapter and assume they exist.
        registerShortcutReceiver();
        setItemClickListeners();
    }

    /**
     * 注册广播接收器
     * 加载快捷弹窗的设备和场景
     */
    void registerShortcutReceiver() {
        // Listens only for the device state change action. RECEIVER_NOT_EXPORTED restricts
        // delivery to broadcasts from this app.
        shortcutReceiver = new ShortcutDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ac_dvc_sta_chg");
        ContextCompat.registerReceiver(this, shortcutReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Devices are loaded before scenes, and each load builds and attaches its own adapter.
        loadShortcutDevices();
        loadShortcutScenes();
    }

    /**
     * 加载快捷弹窗的设备数据
     */
    void loadShortcutDevices() {
        // The cache keeps the saved shortcut devices per gateway id. Only their dvcNum is used
        // here; each one is replaced by the matching object from Config.AllDeviceList, so state
        // changes on those shared objects show in this grid.
        LinkedList<AppDevices> appDevices = SmartInforCache.getInstance().getShortcutDeviceCache(GlobalVar.CURRENT_GTW_ID);
        // The static list is rebuilt from empty on each load. appDevicesList is not cleared here,
        // so the method relies on running once per activity instance.
        Config.AllShortcutDeviceList.clear();
        // Strips null entries from the global device list so the getDvcNum comparison below never
        // dereferences null.
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        // Every device in AllDeviceList that shares the cached entry's number is added, so cache
        // order is kept and entries with no match are dropped. Example: cache numbers [5, 9]
        // against all devices [9, 5, 7] gives [dev5, dev9].
        for (int i = 0; i < appDevices.size(); i++) {
            // With an empty global device list nothing matches, and the empty image is shown
            // below.
            if (Config.AllDeviceList.size() > 0) {
                for (AppDevices devices : Config.AllDeviceList) {
                    if (appDevices.get(i).getDvcNum() == devices.getDvcNum()) {
                        Config.AllShortcutDeviceList.add(devices);
                        appDevicesList.add(devices);
                    }
                }
            }

        }
        // The grid is shown only for one to four shortcuts. Zero, or five and more, hide the grid
        // and show the empty image, which opens the device manager when tapped.
        if (Config.AllShortcutDeviceList.size() > 0 && Config.AllShortcutDeviceList.size() < 5) {
            gridShortcutDevice.setVisibility(View.VISIBLE);
            imgDeviceEmpty.setVisibility(View.GONE);
            // The placeholder goes in at an index equal to the shortcut count, right after the
            // real items. With two shortcuts the list becomes [a, b, add]; at four there is no
            // placeholder, so the grid offers no more adding.
            if (Config.AllShortcutDeviceList.size() < 4 && !isDeviceEdit) {
                AppDevices noDevice = new AppDevices();
                noDevice.setTypeId(-1); //为快捷弹窗中的"添加"按钮
                appDevicesList.add(Config.AllShortcutDeviceList.size(), noDevice);
            }
        } else {
            gridShortcutDevice.setVisibility(View.GONE);
            imgDeviceEmpty.setVisibility(View.VISIBLE);
        }
        // The adapter is given appDevicesList itself, so later edits to that list show after
        // notifyDataSetChanged.
        deviceAdapter = new ShortcutDeviceGridViewAdpter(this, appDevicesList);
        gridShortcutDevice.setAdapter(deviceAdapter);
    }

    /**
     * 刷新快捷弹窗的设备数据
     */
    void refreshShortcutDevices() {
        // Rebuilds the display list from the Config list, which drops any old placeholder, then
        // applies the same visibility and placeholder rule as loadShortcutDevices. The existing
        // adapter is kept, so the caller must notify it.
        appDevicesList.clear();
        for (int i = 0; i < Config.AllShortcutDeviceList.size(); i++) {
            appDevicesList.add(Config.AllShortcutDeviceList.get(i));
        }
        // Same range rule as the load: the grid shows for one to four shortcuts, otherwise the
        // empty image.
        if (Config.AllShortcutDeviceList.size() > 0 && Config.AllShortcutDeviceList.size() < 5) {
            gridShortcutDevice.setVisibility(View.VISIBLE);
            imgDeviceEmpty.setVisibility(View.GONE);
            // The placeholder is added again only outside edit mode. Entering edit mode therefore
            // removes it, and leaving edit mode restores it when there are fewer than four
            // shortcuts.
            if (Config.AllShortcutDeviceList.size() < 4 && !isDeviceEdit) {
                AppDevices noDevice = new AppDevices();
                noDevice.setTypeId(-1); //为快捷弹窗中的"添加"按钮
                appDevicesList.add(Config.AllShortcutDeviceList.size(), noDevice);
            }
        } else {
            gridShortcutDevice.setVisibility(View.GONE);
            imgDeviceEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载快捷弹窗的场景数据
     */
    void loadShortcutScenes() {
        // Same matching as for devices, by scene id against Config.AllSceneList, keeping cache
        // order and dropping unmatched ids.
        LinkedList<AppScenes> appScenes = SmartInforCache.getInstance().getShortcutSceneCache(GlobalVar.CURRENT_GTW_ID);
        // Unlike the device load, nulls are not stripped from AllSceneList before the comparison.
        Config.AllShortcutSceneList.clear();
        for (int i = 0; i < appScenes.size(); i++) {
            if (Config.AllSceneList.size() > 0) {
                for (AppScenes scenes : Config.AllSceneList) {
                    if (appScenes.get(i).getScnId() == scenes.getScnId()) {
                        Config.AllShortcutSceneList.add(scenes);
                        appScenesList.add(scenes);
                    }
                }
            }
        }
        // Same one-to-four range decides between the scene grid and the scene empty image.
        if (Config.AllShortcutSceneList.size() > 0 && Config.AllShortcutSceneList.size() < 5) {
            gridShortcutScene.setVisibility(View.VISIBLE);
            imgSceneEmpty.setVisibility(View.GONE);
            // The scene placeholder is marked by sceneType -1. The scene click listener checks
            // that field to tell "add" from a real scene.
            if (Config.AllShortcutSceneList.size() < 4 && !isSceneEdit) {
                AppScenes noScene = new AppScenes();
                noScene.setSceneType((byte) -1); //为快捷弹窗中的"添加"按钮
                appScenesList.add(Config.AllShortcutSceneList.size(), noScene);
            }
        } else {
            gridShortcutScene.setVisibility(View.GONE);
            imgSceneEmpty.setVisibility(View.VISIBLE);
        }
        // Like the device grid, this adapter is given the display list itself.
        sceneAdapter = new ShortcutSceneGridViewAdpter(this, appScenesList);
        gridShortcutScene.setAdapter(sceneAdapter);
    }

    /**
     * 刷新快捷弹窗的场景数据
     */
    void refreshShortcutScenes() {
        // Scene counterpart of refreshShortcutDevices: it rebuilds from the Config list, reapplies
        // the range and placeholder rule, and leaves notifying the adapter to the caller.
        appScenesList.clear();
        for (int i = 0; i < Config.AllShortcutSceneList.size(); i++) {
            appScenesList.add(Config.AllShortcutSceneList.get(i));
        }
        if (Config.AllShortcutSceneList.size() > 0 && Config.AllShortcutSceneList.size() < 5) {
            gridShortcutScene.setVisibility(View.VISIBLE);
            imgSceneEmpty.setVisibility(View.GONE);
            if (Config.AllShortcutSceneList.size() < 4 && !isSceneEdit) {
                AppScenes noScene = new AppScenes();
                noScene.setSceneType((byte) -1); //为快捷弹窗中的"添加"按钮
                appScenesList.add(Config.AllShortcutSceneList.size(), noScene);
            }
        } else {
            gridShortcutScene.setVisibility(View.GONE);
            imgSceneEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置设备、场景Grid的子项点击查看动作
     */
    void setItemClickListeners() {

        gridShortcutDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the placeholder opens the device manager with isShortcut set. It uses
                // request code 1, and a picked device comes back as result code 3 in
                // onActivityResult.
                if (appDevicesList.get(position).getTypeId() == -1) {
                    //添加设备
                    Intent intent = new Intent(ShortcutDialogActivity.this, DeviceManageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShortcut", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    // In edit mode the tapped device is removed by identity from both lists, and
                    // the reduced set is saved at once. Visibility and the placeholder are not
                    // recomputed here; that happens when edit mode is left through
                    // refreshShortcutDevices.
                    if (isDeviceEdit) {
                        //编辑
                        AppDevices chooseDevice = appDevicesList.get(position);
                        appDevicesList.remove(chooseDevice);
                        Config.AllShortcutDeviceList.remove(chooseDevice);
                        deviceAdapter.notifyDataSetChanged();
                        //更新数据
                        LinkedList<AppDevices> deviceLinkedList = new LinkedList<>();
                        for (int i = 0; i < Config.AllShortcutDeviceList.size(); i++) {
                            deviceLinkedList.add(Config.AllShortcutDeviceList.get(i));
                        }
                        SmartInforCache.getInstance().setShortcutDeviceCache(deviceLinkedList, GlobalVar.CURRENT_GTW_ID);
                    } else {
                        // On/off capable types are toggled in place. State 1 becomes 0 and any
                        // other value becomes 1; the grid is updated before the command goes out
                        // through SerialHandler with the device number.
                        if (DeviceTypeUtils.isDimmableLight(appDevicesList.get(position)) ||
                                DeviceTypeUtils.isOnOffSocket(appDevicesList.get(position)) ||
                                DeviceTypeUtils.isOnoffLight(appDevicesList.get(position)) ||
                                DeviceTypeUtils.isCommonocket(appDevicesList.get(position)) ) {
                            if (appDevicesList.get(position).getState() == 1) {
                                appDevicesList.get(position).setState(0);
                                deviceAdapter.notifyDataSetChanged();
                                SerialHandler.getInstance().setDeviceSwitchState(appDevicesList.get(position).getDvcNum(), 0);
                            } else {
                                appDevicesList.get(position).setState(1);
                                deviceAdapter.notifyDataSetChanged();
                                SerialHandler.getInstance().setDeviceSwitchState(appDevicesList.get(position).getDvcNum(), 1);
                            }
                        } else if (DeviceTypeUtils.isSensor(appDevicesList.get(position))) {
                            if (AduroSmart.isAduroSmart) {
                                // Under the flag, zone types 40, 42 and 43 open the smoke, water
                                // leak and gas screens. Next come the environment screen for
                                // isXiaoMiSensor devices with cluster id type 0 and the occupancy
                                // screen. Any other sensor falls back to the contact sensor screen
                                // with showGuide false.
                                if (40 == appDevicesList.get(position).getZonetype()) {
                                    Intent intent = new Intent(ShortcutDialogActivity.this, SmokeSensorControllerActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    startActivity(intent);
                                } else if (42 == appDevicesList.get(position).getZonetype()) {
                                    Intent intent = new Intent(ShortcutDialogActivity.this, WaterLeakSensorControllerActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    startActivity(intent);

                                } else if (43 == appDevicesList.get(position).getZonetype()) {
                                    Intent intent = new Intent(ShortcutDialogActivity.this, GasSensorControllerActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    startActivity(intent);
                                }else if (DeviceTypeUtils.isXiaoMiSensor(appDevicesList.get(position))
                                        && appDevicesList.get(position).getClusterIdType() == 0) {
                                    Intent intent = new Intent(ShortcutDialogActivity.this, EnvironmentSensorControllerActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    startActivity(intent);
                                }else if (DeviceTypeUtils.isOccupancySensor(appDevicesList.get(position))){
                                    Intent intent = new Intent(ShortcutDialogActivity.this, OccupancySensorControllerActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ShortcutDialogActivity.this, ContactSensorControllerActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    intent.putExtra("showGuide", false);
                                    startActivity(intent);
                                }
                            } else {
                                // Without the flag, a tap on zone type 40, 42 or 43 does nothing.
                                // Every other sensor opens the generic SensorControlActivity.
                                if (40 == appDevicesList.get(position).getZonetype() ||
                                        42 == appDevicesList.get(position).getZonetype() ||
                                        43 == appDevicesList.get(position).getZonetype()) {
                                } else {
                                    Intent intent = new Intent(ShortcutDialogActivity.this, SensorControlActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    intent.putExtra("showGuide", false);
                                    startActivity(intent);
                                }
                            }
                        } else if (DeviceTypeUtils.isRemoteCtrl(appDevicesList.get(position))) {
                            // Only remotes reporting four buttons open the controller screen; any
                            // other button count shows the remotes_err toast.
                            if (appDevicesList.get(position).getBtnCount() == 4) {
                                Intent intent = new Intent(ShortcutDialogActivity.this, RemoteControllerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device", (Serializable) appDevicesList.get(position));
                                bundle.putBoolean("showGuide", false);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(ShortcutDialogActivity.this,getString(R.string.remotes_err));
                            }
                        } else if (DeviceTypeUtils.isCentralite(appDevicesList.get(position))) {
                            // Opens the controller outside scene creation: isCreateScene 0,
                            // isScene 1 and isSelect false.
                            Intent intent = new Intent(ShortcutDialogActivity.this, CentraliteControllerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device", (Serializable) appDevicesList.get(position));
                            bundle.putInt("isCreateScene", 0);
                            bundle.putInt("isScene", 1);
                            bundle.putBoolean("isSelect", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (DeviceTypeUtils.isDoorlock(appDevicesList.get(position))) {
                            Intent intent = new Intent(ShortcutDialogActivity.this, DoorlockSensorControllerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device", (Serializable) appDevicesList.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (DeviceTypeUtils.isSirenDevice(appDevicesList.get(position))) {
                            Intent intent = new Intent(ShortcutDialogActivity.this, SirenSensorControlActivity.class);
                            intent.putExtra("device", (Serializable) appDevicesList.get(position));
                            startActivity(intent);
                        } else if (DeviceTypeUtils.isSocket(appDevicesList.get(position))) {
                            // The socket screen opens only under the flag and only for smart
                            // sockets; any other socket does nothing on tap. Sockets that match
                            // isOnOffSocket or isCommonocket were already toggled by the first
                            // branch and never reach here.
                            if (AduroSmart.isAduroSmart) {
                                if (DeviceTypeUtils.isSmartSocket(appDevicesList.get(position))) {
                                    Intent intent = new Intent(ShortcutDialogActivity.this, SocketPlugsControlActivity.class);
                                    intent.putExtra("device", (Serializable) appDevicesList.get(position));
                                    startActivity(intent);
                                }
                            }
                        } else if (DeviceTypeUtils.isColorLight(appDevicesList.get(position)) ||
                                DeviceTypeUtils.isColorTemp(appDevicesList.get(position))) {
                            // Color and color temperature lights open the lamp screen with groupId
                            // 0 and isCreateScene 0.
                            Intent intent = new Intent(ShortcutDialogActivity.this, LampControlNewActivity.class);
                            intent.putExtra("device", (Serializable) appDevicesList.get(position));
                            intent.putExtra("groupId", 0);
                            intent.putExtra("isCreateScene", 0);
                            startActivity(intent);
                        } else if (DeviceTypeUtils.isWindowCover(appDevicesList.get(position))) {
                            Intent intent = new Intent(ShortcutDialogActivity.this, WindowCoverControlActivity.class);
                            intent.putExtra("device", (Serializable) appDevicesList.get(position));
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        gridShortcutScene.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the scene placeholder opens the scene manager with the same request code
                // 1. A picked scene comes back as result code 4.
                if (appScenesList.get(position).getSceneType() == -1) {
                    //添加场景
                    Intent intent = new Intent(ShortcutDialogActivity.this, SceneManageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShortcut", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    // In edit mode the scene is removed from both lists and the remaining set is
                    // written to the cache, the same way as for devices.
                    if (isSceneEdit) {
                        //编辑
                        AppScenes chooseScene = appScenesList.get(position);
                        appScenesList.remove(chooseScene);
                        Config.AllShortcutSceneList.remove(chooseScene);
                        sceneAdapter.notifyDataSetChanged();
                        LinkedList<AppScenes> scenesLinkedList = new LinkedList<>();
                        for (int i = 0; i < Config.AllShortcutSceneList.size(); i++) {
                            scenesLinkedList.add(Config.AllShortcutSceneList.get(i));
                        }
                        SmartInforCache.getInstance().setShortcutSceneCache(scenesLinkedList, GlobalVar.CURRENT_GTW_ID);
                    } else {
                        // Clears the open flag on every scene whose id differs from the tapped
                        // one, then marks the tapped scene, so at most one scene id shows as open.
                        // The scene is then recalled through SerialHandler using its scene id and
                        // group id.
                        for (int i = 0; i < appScenesList.size(); i++) {
                            if (appScenesList.get(i).getScnId() != (appScenesList.get(position).getScnId())) {
                                appScenesList.get(i).setOpen(false);
                            }

                        }
                        appScenesList.get(position).setOpen(true);
                        sceneAdapter.notifyDataSetChanged();
                        SerialHandler.getInstance().recallScene(appScenesList.get(position).getScnId(), appScenesList.get(position).getScnGrpId());
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by all four manager launches, so the result code tells them
        // apart: 3 carries an AppDevices under "device", 4 an AppScenes under "scene". Any other
        // result is ignored, and data is assumed non-null for codes 3 and 4.
        if (requestCode == 1 && resultCode == 3) {
            AppDevices devices = (AppDevices) data.getSerializableExtra("device");
            // The returned device is appended without a duplicate check. The refresh then rebuilds
            // the display list and its placeholder from the grown Config list.
            Config.AllShortcutDeviceList.add(devices);
            refreshShortcutDevices();
            deviceAdapter.notifyDataSetChanged();
            //更新数据
            LinkedList<AppDevices> deviceLinkedList = new LinkedList<>();
            for (int i = 0; i < Config.AllShortcutDeviceList.size(); i++) {
                deviceLinkedList.add(Config.AllShortcutDeviceList.get(i));
            }
            // The full updated set is saved, so the next load of this dialog shows the added
            // device.
            SmartInforCache.getInstance().setShortcutDeviceCache(deviceLinkedList, GlobalVar.CURRENT_GTW_ID);
        } else if (requestCode == 1 && resultCode == 4) {
            AppScenes scenes = (AppScenes) data.getSerializableExtra("scene");
            // Scene counterpart: append the scene, rebuild the display list, notify the adapter,
            // then save the whole list to the cache.
            Config.AllShortcutSceneList.add(scenes);
            refreshShortcutScenes();
            sceneAdapter.notifyDataSetChanged();
            //更新数据
            LinkedList<AppScenes> scenesLinkedList = new LinkedList<>();
            for (int i = 0; i < Config.AllShortcutSceneList.size(); i++) {
                scenesLinkedList.add(Config.AllShortcutSceneList.get(i));
            }
            SmartInforCache.getInstance().setShortcutSceneCache(scenesLinkedList, GlobalVar.CURRENT_GTW_ID);
        }
    }

    @OnClick({R.id.tv_edit_device, R.id.tv_edit_scene, R.id.img_shortcut_close,
            R.id.img_device_empty, R.id.img_scene_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_device:
                // Each edit button toggles its flag and the adapter's edit mode and swaps its
                // label between edit and done. The refresh then removes or restores the add
                // placeholder to match the new mode.
                if (isDeviceEdit) {
                    isDeviceEdit = false;
                    deviceAdapter.setEdit(false);
                    tvEditDevice.setText(getString(R.string.edit));
                    refreshShortcutDevices();
                    deviceAdapter.notifyDataSetChanged();
                } else {
                    isDeviceEdit = true;
                    deviceAdapter.setEdit(true);
                    tvEditDevice.setText(getString(R.string.done));
                    refreshShortcutDevices();
                    deviceAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_edit_scene:
                if (isSceneEdit) {
                    isSceneEdit = false;
                    sceneAdapter.setSceneEdit(false);
                    tvEditScene.setText(getString(R.string.edit));
                    refreshShortcutScenes();
                    sceneAdapter.notifyDataSetChanged();
                } else {
                    isSceneEdit = true;
                    sceneAdapter.setSceneEdit(true);
                    tvEditScene.setText(getString(R.string.done));
                    refreshShortcutScenes();
                    sceneAdapter.notifyDataSetChanged();
                }
                break;
            // The empty images open the same manager screens as the placeholders, with request
            // code 1, so their results take the same path through onActivityResult.
            case R.id.img_device_empty:
                Intent intent = new Intent(ShortcutDialogActivity.this, DeviceManageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShortcut", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.img_scene_empty:
                Intent intentScene = new Intent(ShortcutDialogActivity.this, SceneManageActivity.class);
                Bundle bundleScene = new Bundle();
                bundleScene.putBoolean("isShortcut", true);
                intentScene.putExtras(bundleScene);
                startActivityForResult(intentScene, 1);
                break;
            case R.id.img_shortcut_close:
                close();
                break;
        }
    }

    /**
     * 关闭快捷弹窗
     */
    private void close() {
        // Sent as the isOpen extra, the close counterpart of the isStart=1 sent from onCreate.
        int isOpen = 0;
        //通知快捷弹窗关闭
        Intent shortcutIntent = new Intent();
        shortcutIntent.putExtra("isOpen", isOpen);
        shortcutIntent.setAction("shortcutClose");
        sendBroadcast(shortcutIntent);
        // Every explicit close path goes through here, so the broadcast is always sent before the
        // activity finishes.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in registerShortcutReceiver, which onCreate skips after the
        // login redirect.
        super.onDestroy();
        //移除监听
        if (shortcutReceiver != null) unregisterReceiver(shortcutReceiver);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. close() then still sends the close
        // broadcast and calls finish again.
        super.onBackPressed();
        close();
    }

    /**
     * Inner class, so it reads and updates the activity's lists and adapter directly. It is
     * registered without a handler, so onReceive runs on the main thread.
     */
    class ShortcutDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ac_dvc_sta_chg": //设备状态变更
                    Bundle bundle = intent.getExtras();
                    // A broadcast without extras is ignored. With extras, the "device" entry is
                    // assumed to be present.
                    if (null == bundle) {
                        return;
                    }
                    AppDevices device = (AppDevices) bundle.getSerializable("device");
                    // Each shortcut with the same device number gets the new state. The matching
                    // index in appDevicesList is updated too; this relies on the display list
                    // keeping the Config list's order, with a placeholder only ever at the end.
                    for (int i = 0; i < Config.AllShortcutDeviceList.size(); i++) {
                        if (Config.AllShortcutDeviceList.get(i).getDvcNum() == device.getDvcNum()) {
                            Config.AllShortcutDeviceList.get(i).setState(device.getState());
                            appDevicesList.get(i).setState(device.getState());
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

}
