/*
 * Shows one room (a device group): its name, counts of color, color-temperature and dimmable
 * lights, a horizontal strip of its scenes, a three-column grid of its devices and a master power
 * switch. onCreate binds the views. initData then loads the group from the roomNum extra, fills
 * both lists and registers a broadcast receiver. initListen wires taps on scene and device tiles
 * to SerialHandler commands or to per-type control screens. Broadcasts rebuild or patch deviceList
 * and sceneList in place and push them back to the adapters, while group-level reports pass
 * through a 500 ms delayed Handler message that updates the group state and recomputes the master
 * switch. Favourites are either sent through SerialHandler or kept in Config.FavoriteDeviceList
 * and saved on pause, depending on AppUtils.isAlertTaskVersion().
 */
package com.calvilia.megaman.v4.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.HomeSceneAdapter;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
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
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.AddNewActivity;
import com.calvilia.megaman.v4.AddSceneV4Activity;
import com.calvilia.megaman.v4.activity.NotificationsActivity;
import com.calvilia.megaman.v4.adapter.RoomDetailDeviceAdapter;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomDetailV4Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RoomDetailV4Activity";

    //请求码
    private static final int RESULT_REFRESH = 66;

    public static final long TIME_INTERVAL = 1000;

    /**
     * Theme's selectableItemBackground drawable, read once in initView.
     */
    private Drawable sceneDrawable;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title_v4)
    TextView tvRoomName;
    @BindView(R.id.tv_top_home)
    TextView tvLeft;
    /**
     * Master power switch for the room. lightStatus sets its checked state and visibility from
     * deviceList, and a user tap sends switchGroup with 1 or 0.
     */
    @BindView(R.id.cb_light_control)
    CheckBox cbPower;
    @BindView(R.id.cv_rgb)
    View cvRgb;
    @BindView(R.id.cv_temp)
    View cvTemp;
    @BindView(R.id.cv_dimming)
    View cvDimming;
    @BindView(R.id.tv_num)
    TextView tvColorNum;
    @BindView(R.id.tv_temp_num)
    TextView tvTempNum;
    @BindView(R.id.tv_dimming_num)
    TextView tvDimmingNum;
    /**
     * Container for the RGB, temperature and dimming cards. fillText shows or hides it from the
     * device counts.
     */
    @BindView(R.id.ll_light_control)
    View vLightControl;

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;

    /**
     * Room (group) id taken from the roomNum extra in initData. It stays -1 only until then, and
     * it is also passed to AddSceneV4Activity and used to filter scenes.
     */
    private int GroupId = -1;
    private static final String ARG_PARAM = "appGroup";

    /**
     * The room being shown. fillText loads it from DataUtils by GroupId, and an act_group_change
     * broadcast for the same id replaces it. It is null when no group has that id, and
     * getDevicesList then closes the screen.
     */
    private AppGroups appGroups;
    /**
     * Scenes whose scnGrpId equals GroupId. When there are none, the list holds one placeholder
     * with itemType -1 that acts as the add-scene tile.
     */
    private List<AppScenes> sceneList;
    private HomeSceneAdapter sceneAdapter;
    /**
     * Room members sorted by ascending dvcNum, or a single itemType -1 placeholder when the group
     * has no devices. Broadcast handlers replace entries in it by dvcNum and hand it back to
     * deviceAdapter with setList.
     */
    private List<AppDevices> deviceList;
    private RoomDetailDeviceAdapter deviceAdapter;


    /**
     * Message code for the delayed room-state refresh. handleMsg expects msg.obj to be the boxed
     * int state.
     */
    private final int MSG_DEVICE_UPDATE = 0x000B;

    /**
     * Runs when a delayed MSG_DEVICE_UPDATE arrives. It stores the reported state on appGroups and
     * then recomputes the switch with lightStatus. The checkbox therefore follows the per-device
     * states in deviceList, not the group state written here.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_DEVICE_UPDATE:
                int roomState = (int) msg.obj;
                appGroups.setState(roomState);
                lightStatus();
                break;
        }
    }

    /**
     * Each sender first removes any pending MSG_DEVICE_UPDATE and then posts a new one 500 ms
     * later. A burst of reports therefore ends in one refresh that carries the last state.
     */
    private final MyHandler handler = new MyHandler(this);

    private long mLastClickTime = 0;

    /**
     * Static nested Handler subclass that only forwards each message to the activity's handleMsg.
     */
    private static class MyHandler extends BaseHandler<RoomDetailV4Activity> {
        public MyHandler(RoomDetailV4Activity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(RoomDetailV4Activity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, and tablets may rotate.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_room_detail_v4);
        ButterKnife.bind(this);
        initView();
        initData();
        initListen();
    }

    @Override
    public void initView() {
        tvLeft.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.ic_v4_left_arrow);
        btnBack.setVisibility(View.VISIBLE);

        // obtainStyledAttributes returns a TypedArray that must be recycled after the single
        // drawable at index 0 is read.
        final TypedArray styledAttributes = obtainStyledAttributes(new int[]{
                android.R.attr.selectableItemBackground
        });
        sceneDrawable = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    private RoomDetailReceiver receiver;

    @OnClick({R.id.btn_back, R.id.cv_rgb, R.id.cv_temp, R.id.cv_dimming, R.id.cb_light_control, R.id.menu_add, R.id.menu_edit, R.id.menu_notification})
    @Override
    public void onClick(View v) {
        // Each case matches one id listed in the @OnClick annotation. The three light cards all
        // open RoomControlV4Activity with the room id under grpNum, and they differ only in the
        // INIT_MODE extra.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.cv_rgb:
                // No INIT_MODE extra is put here, so RoomControlV4Activity starts in whatever mode
                // it uses when the extra is absent.
                Intent intentRgb = new Intent(this, RoomControlV4Activity.class);
                intentRgb.putExtra("grpNum", appGroups.getGroup_id());
                startActivity(intentRgb);
                break;

            case R.id.cv_temp:
                Intent intentTemp = new Intent(this, RoomControlV4Activity.class);
                intentTemp.putExtra(RoomControlV4Activity.INIT_MODE, -1);
                intentTemp.putExtra("grpNum", appGroups.getGroup_id());
                startActivity(intentTemp);
                break;

            case R.id.cv_dimming:
                Intent intentDimming = new Intent(this, RoomControlV4Activity.class);
                intentDimming.putExtra(RoomControlV4Activity.INIT_MODE, RoomControlV4Activity.ONLY_DIMMING);
                intentDimming.putExtra("grpNum", appGroups.getGroup_id());
                startActivity(intentDimming);
                break;

            // By the time the click is delivered, the CheckBox has already toggled. Its new
            // checked state is the command sent: checked sends 1 and unchecked sends 0 for the
            // whole group.
            case R.id.cb_light_control:
                if (appGroups != null) {
                    if (cbPower.isChecked()) {
                        SerialHandler.getInstance().switchGroup(appGroups.getGroup_id(), 1);
                    } else {
                        SerialHandler.getInstance().switchGroup(appGroups.getGroup_id(), 0);
                    }
                }
                break;

            case R.id.menu_add:
                addNewDevice();
                break;

            case R.id.menu_edit:
                Intent intent = new Intent(this, EditRoomV4Activity.class);
                // Passes the whole AppGroups object as a Serializable extra named group.
                intent.putExtra("group", appGroups);
                startActivity(intent);
                break;

            case R.id.menu_notification:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            default:
                break;
        }
    }

    //添加设备
    private void addNewDevice() {
        Intent intent = new Intent(this, AddNewActivity.class);
        intent.putExtra(AddNewActivity.ADD_ITEM, appGroups.getGroup_id());
        startActivity(intent);
    }

    /**
     * Listens for scene, group, device, sensor and door-lock broadcasts. RECEIVER_NOT_EXPORTED
     * limits delivery to broadcasts from this app, and onDestroy unregisters the receiver.
     */
    private void registerReceiver() {
        receiver = new RoomDetailReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_scn_crt");//创建场景
        filter.addAction("act_scn_del");//删除场景

        filter.addAction("act_group_change");
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_grp_nam");//更改组名
        filter.addAction("act_grp_dvc_add");//添加设备
        filter.addAction("act_grp_rep");
        filter.addAction("act_dvc_favorite");
        filter.addAction("act_grp_dvc_del");//删除设备
        filter.addAction("act_tri");//感应器触发 广播
        filter.addAction("act_doorlock_tri");
        filter.addAction("act_doorlock_alarm");
        filter.addAction("dvc_doorlock_control");
        filter.addAction("act_dvc_alt");
        filter.addAction("act_dvc_info");
        filter.addAction("act_dvc_onoff_line");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initData() {
        registerReceiver();
        // -101010 marks a missing roomNum extra. In that case full group, IFTTT, device and scene
        // lists are requested and the screen is closed. finish() only schedules the close, so the
        // list setup below still runs with that id.
        GroupId = getIntent().getIntExtra("roomNum", -101010);
        if (GroupId == -101010) {
            SerialHandler.getInstance().getGroupList();
            SerialHandler.getInstance().getIFTTTList();
            SerialHandler.getInstance().getDeviceList();
            SerialHandler.getInstance().getSceneList();
            finish();
        } else {
            fillText();
        }
        sceneList = new ArrayList<>();
        // Must run after sceneList is created, because getScenesList clears and fills that list.
        getScenesList(GroupId);

        // A span count of 1 with horizontal orientation gives a single scrolling row of scene
        // tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sceneAdapter = new HomeSceneAdapter(this, sceneList);
        rvScene.setAdapter(sceneAdapter);
        rvScene.setLayoutManager(gridLayoutManager);
        sceneAdapter.setList(sceneList);

        deviceList = new ArrayList<>();
        // Runs after fillText has set appGroups. With no group, this call requests the group list
        // and finishes instead of filling.
        getDevicesList();
        deviceAdapter = new RoomDetailDeviceAdapter(this, deviceList);
        // Devices are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvDevice.setLayoutManager(layoutManager);
        rvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setList(deviceList);

        // Computes the first state of the master switch once deviceList is filled.
        lightStatus();
    }

    /**
     * Derives the master switch from deviceList. The switch is shown if any lamp, socket or door
     * lock is present, and it is checked if any of them is on. A door lock counts as on when
     * getLock() is 2 or 14, and every other device counts as on when getState() is 1. Example: a
     * sensor, a lamp with state 0 and a socket with state 1 give a visible, checked switch. A room
     * with only sensors hides the switch.
     */
    private void lightStatus() {
        boolean isLightOn = false;
        boolean isShow = false;
        for (int i = 0; i < deviceList.size(); i++) {
            AppDevices appDevices = deviceList.get(i);
            if (appDevices != null) {
                if (DeviceTypeUtils.isLamp(appDevices) || DeviceTypeUtils.isSocket(appDevices) || DeviceTypeUtils.isCommonocket(appDevices) || DeviceTypeUtils.isDoorlock(appDevices)) {
                    int state = 0;
                    if (DeviceTypeUtils.isDoorlock(appDevices)) {
                        if (appDevices.getLock() == 2 || appDevices.getLock() == 14) {
                            state = 1;
                        }
                    } else {
                        state = appDevices.getState();
                    }
                    if (state == 1) {
                        isLightOn = true;
                    }
                    isShow = true;
                }
            }
        }
        cbPower.setChecked(isLightOn);
        cbPower.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Redraws the grid so tiles reflect any state written into deviceList before this call.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the switch from the group's own state (1 means on) instead of from the device list. It
     * does nothing while appGroups is null.
     */
    private void roomStatus() {
        if (appGroups != null) {
            boolean isOn = appGroups.getState() == 1;
            cbPower.setChecked(isOn);
        }

    }

    /**
     * Reloads appGroups by GroupId, shows its name and counts members by kind. The three counts
     * are independent ifs, so one device can add to several of them. Example: one color light, no
     * color-temperature lights and two devices passing the dimmable or socket check give rgbNum 1,
     * tempNum 0 and dimmableNum 2. The panel and RGB card are then shown, the temperature card is
     * hidden and the dimming text reads "2" followed by the device string.
     */
    private void fillText() {
        appGroups = DataUtils.getGrpById(GroupId);
        if (appGroups != null) {
            tvRoomName.setText(appGroups.getGroup_name());
            int[] devicesOfGroup = appGroups.getDevicesOfGroup();
            int rgbNum = 0;
            int tempNum = 0;
            int dimmableNum = 0;
            for (int dvcNum : devicesOfGroup) {
                AppDevices dvc = DataUtils.getDvcById(dvcNum);
                if (DeviceTypeUtils.isColorLight(dvc)) {
                    rgbNum++;
                }
                if (DeviceTypeUtils.isColorTemp(dvc)) {
                    tempNum++;
                }
                if (DeviceTypeUtils.isDimmableLight(dvc) || DeviceTypeUtils.isCommonocket(dvc)) {
                    dimmableNum++;
                }
            }
            tvColorNum.setText(rgbNum + " " + getString(R.string.device));
            tvTempNum.setText(tempNum + " " + getString(R.string.device));

            // With no color or temperature lights, only the dimming card can be shown, and only
            // when dimmableNum is non-zero. In the other branch, cvDimming's visibility is left as
            // it was and only its text is updated.
            if (rgbNum == 0 && tempNum == 0) {
                vLightControl.setVisibility(View.GONE);
                cvRgb.setVisibility(View.GONE);
                cvTemp.setVisibility(View.GONE);

                if (dimmableNum != 0) {
                    vLightControl.setVisibility(View.VISIBLE);
                    cvDimming.setVisibility(View.VISIBLE);
                    tvDimmingNum.setText(dimmableNum + " " + getString(R.string.device));
                }
            } else {
                vLightControl.setVisibility(View.VISIBLE);
                cvRgb.setVisibility(rgbNum == 0 ? View.GONE : View.VISIBLE);
                cvTemp.setVisibility(tempNum == 0 ? View.GONE : View.VISIBLE);
                tvDimmingNum.setText(dimmableNum + " " + getString(R.string.device));
            }
        }
        // Redraws the device grid after the group object has been reloaded.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds sceneList in place from the global Config.AllSceneList, keeping scenes whose
     * scnGrpId equals grpNum. When nothing matches, it adds one itemType -1 placeholder, which the
     * scene click listener treats as the add-scene tile.
     */
    private void getScenesList(int grpNum) {
        sceneList.clear();
        for (AppScenes scenes : Config.AllSceneList) {
            if (scenes.getScnGrpId() == grpNum) {
                sceneList.add(scenes);
            }
        }
        if (sceneList.isEmpty()) {
            AppScenes scenes = new AppScenes();
            scenes.setItemType(-1);
            sceneList.add(scenes);
        }
    }

    /**
     * Rebuilds deviceList in place from appGroups' member ids. Each device found through DataUtils
     * is marked itemType 0, and its favour is set to 1 if Config.FavoriteDeviceList holds the same
     * dvcNum. Ids that DataUtils cannot resolve are skipped. When appGroups is null, it asks for a
     * fresh group list and closes the screen.
     */
    private void getDevicesList() {
        if (appGroups != null) {
            deviceList.clear();
            // An empty group gets a single placeholder with itemType -1, which the device click
            // listener turns into the add-device action.
            if (appGroups.getDevicesOfGroup().length == 0) {
                AppDevices appDevices = new AppDevices();
                appDevices.setItemType(-1);
                deviceList.add(appDevices);
            } else {
                for (int dvcNum : appGroups.getDevicesOfGroup()) {
                    AppDevices dvcById = DataUtils.getDvcById(dvcNum);
                    if (dvcById != null) {
                        boolean isFavour = false;
                        // Linear scan of the favourites list for each member. It does not stop at
                        // the first match, which gives the same result.
                        for (AppDevices device : Config.FavoriteDeviceList) {
                            if (device.getDvcNum() == dvcNum) {
                                isFavour = true;
                            }
                        }
                        dvcById.setItemType(0);
                        dvcById.setFavour(isFavour ? 1 : 0);
                        deviceList.add(dvcById);
                    }
                }
                // Sorts by ascending dvcNum. For example, members 7, 3 and 5 end up as 3, 5, 7.
                // Null entries cannot reach this point because unresolved ids were skipped above.
                Collections.sort(deviceList, new Comparator<AppDevices>() {
                    @Override
                    public int compare(AppDevices o1, AppDevices o2) {
                        if (o1 == null || o2 == null) {
                            return -1;
                        }
                        if (o1.getDvcNum() > o2.getDvcNum()) {
                            return 1;
                        } else if (o1.getDvcNum() == o2.getDvcNum()) {
                            return 0;

                        }
                        return -1;
                    }
                });
            }
        } else {
            SerialHandler.getInstance().getGroupList();
            finish();
        }
    }

    /**
     * Attaches the tap handlers to sceneAdapter and deviceAdapter, so it must run after initData
     * has created both adapters.
     */
    private void initListen() {
        sceneAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppScenes scenes = (AppScenes) adapter.getItem(position);
            // The placeholder tile opens AddSceneV4Activity for this room. Any other scene is
            // recalled on the gateway and highlighted locally.
            if (scenes.getItemType() == -1) {
                Intent addIntent = new Intent(this, AddSceneV4Activity.class);
                addIntent.putExtra("roomId", GroupId);
                addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(addIntent);
            } else {
                int sceneId = scenes.getScnId();
                // Recalls the scene and then marks only the tapped scene as open. Example: after
                // tapping scene 12 in a list of 10, 11 and 12, only scene 12 has setOpen(true).
                SerialHandler.getInstance().recallScene(sceneId, scenes.getScnGrpId());
                for (AppScenes scene : sceneList) {
                    scene.setOpen(scene.getScnId() == sceneId);
                }
                sceneAdapter.notifyDataSetChanged();
            }
        });

        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppDevices device = (AppDevices) adapter.getItem(position);
            // A tap on the empty-room placeholder behaves like the add menu button.
            if (device.getItemType() == -1) {
                addNewDevice();
            } else {
                AppDevices selectDevice = (AppDevices) adapter.getItem(position);
                // Taps on offline devices (getOnline() 0) are ignored.
                if (selectDevice.getOnline() == 0) {
                    return;
                }
                // Lamps and sockets toggle directly. State 0 sends 1, and any other state sends 0
                // and also zeroes the cached brightness. The new state is written to the device
                // object, but this branch does not notify the adapter.
                if (DeviceTypeUtils.isLamp(selectDevice) || DeviceTypeUtils.isSocket(selectDevice)) {
                    int dvcNum = selectDevice.getDvcNum();
                    int state;
                    if (selectDevice.getState() == 0) {
                        SerialHandler.getInstance().setDeviceSwitchState(dvcNum, 1);
                        state = 1;
                    } else {
                        SerialHandler.getInstance().setDeviceSwitchState(dvcNum, 0);
                        state = 0;
                        selectDevice.setBright(0);
                    }
                    selectDevice.setState(state);
                } else if (DeviceTypeUtils.isDoorlock(selectDevice)) {
                    // Uses the same lock values as lightStatus: 2 or 14 sends DoorlockControl 0,
                    // and any other value sends 1.
                    if (selectDevice.getLock() == 2 || selectDevice.getLock() == 14) {
                        SerialHandler.getInstance().DoorlockControl(selectDevice.getDvcNum(), 0);
                    } else {
                        SerialHandler.getInstance().DoorlockControl(selectDevice.getDvcNum(), 1);
                    }
                } else if (DeviceTypeUtils.isSensor(selectDevice)) {
                    // When AduroSmart.isAduroSmart is set, zone types 40, 42 and 43 open the
                    // smoke, water-leak and gas screens respectively. Other sensors go to the
                    // environment screen if they pass the first DeviceTypeUtils check with cluster
                    // id type 0, then to the occupancy screen, and otherwise to the contact
                    // screen.
                    if (AduroSmart.isAduroSmart) {
                        if (40 == selectDevice.getZonetype()) {
                            Intent intent = new Intent(this, SmokeSensorControllerActivity.class);
                            intent.putExtra("device", selectDevice);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if (42 == selectDevice.getZonetype()) {
                            Intent intent = new Intent(this, WaterLeakSensorControllerActivity.class);
                            intent.putExtra("device", selectDevice);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if (43 == selectDevice.getZonetype()) {
                            Intent intent = new Intent(this, GasSensorControllerActivity.class);
                            intent.putExtra("device", selectDevice);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            if (DeviceTypeUtils.isXiaoMiSensor(selectDevice) && selectDevice.getClusterIdType() == 0) {
                                Intent intent = new Intent(this, EnvironmentSensorControllerActivity.class);
                                intent.putExtra("device", selectDevice);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                if (DeviceTypeUtils.isOccupancySensor(selectDevice)) {
                                    Intent intent = new Intent(this, OccupancySensorControllerActivity.class);
                                    intent.putExtra("device", selectDevice);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, ContactSensorControllerActivity.class);
                                    intent.putExtra("device", selectDevice);
                                    intent.putExtra("showGuide", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        // Without the flag, zone types 40, 42 and 43 do nothing. Every other
                        // sensor opens the generic SensorControlActivity with the guide hidden.
                        if (40 == selectDevice.getZonetype() || 42 == selectDevice.getZonetype() || 43 == selectDevice.getZonetype()) {
                            return;
                        }
                        Intent intent = new Intent(this, SensorControlActivity.class);
                        intent.putExtra("device", selectDevice);
                        intent.putExtra("showGuide", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (DeviceTypeUtils.isRemoteCtrl(selectDevice)) {
                    int btnCount = selectDevice.getBtnCount();
                    // A tile tap opens the remote screen only for exactly four buttons, and any
                    // other count shows the remotes_err toast. The settings button below accepts
                    // any non-zero count.
                    if (btnCount == 4) {
                        Intent intent = new Intent(this, RemoteControllerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device", selectDevice);
                        bundle.putBoolean("showGuide", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(this, getString(R.string.remotes_err));
                    }
                } else if (DeviceTypeUtils.isCentralite(selectDevice)) {
                    // Extras are passed in a Bundle: the device, isCreateScene 0, isScene 1 and
                    // isSelect false.
                    Intent intentCentralite = new Intent(this, CentraliteControllerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device", selectDevice);
                    bundle.putInt("isCreateScene", 0);
                    bundle.putInt("isScene", 1);
                    bundle.putBoolean("isSelect", false);
                    intentCentralite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentCentralite.putExtras(bundle);
                    startActivity(intentCentralite);
                } else if (DeviceTypeUtils.isSirenDevice(selectDevice)) {
                    Intent intent = new Intent(this, SirenSensorControlActivity.class);
                    intent.putExtra("device", selectDevice);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (DeviceTypeUtils.isSocket(selectDevice)) {
                }
            }
        });

        // Registering these child ids is what makes the item-child listener below fire for the
        // settings and favourite buttons.
        deviceAdapter.addChildClickViewIds(R.id.btn_setting);
        deviceAdapter.addChildClickViewIds(R.id.btn_like);

        deviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The settings button routes by device type in order: lamp, sensor, remote,
                // Centralite, door lock, siren, socket, color or temperature light, window cover.
                // A device matching none of them does nothing.
                if (view.getId() == R.id.btn_setting) {
                    AppDevices selectDevice = (AppDevices) adapter.getItem(position);
                    // Lamps open LampCtrlV4Activity with the device, its group id and
                    // isCreateScene 0.
                    if (DeviceTypeUtils.isLamp(selectDevice)) {
                        Intent setting = new Intent(RoomDetailV4Activity.this, LampCtrlV4Activity.class);
                        setting.putExtra("device", selectDevice);
                        setting.putExtra("groupId", selectDevice.getGroupid());
                        setting.putExtra("isCreateScene", 0);
                        setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(setting);
                    } else if (DeviceTypeUtils.isSensor(selectDevice)) {
                        // Same sensor routing as the tile tap, including the three zone types that
                        // do nothing when the flag is not set.
                        if (AduroSmart.isAduroSmart) {
                            if (40 == selectDevice.getZonetype()) {
                                Intent intent = new Intent(RoomDetailV4Activity.this, SmokeSensorControllerActivity.class);
                                intent.putExtra("device", selectDevice);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else if (42 == selectDevice.getZonetype()) {
                                Intent intent = new Intent(RoomDetailV4Activity.this, WaterLeakSensorControllerActivity.class);
                                intent.putExtra("device", selectDevice);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else if (43 == selectDevice.getZonetype()) {
                                Intent intent = new Intent(RoomDetailV4Activity.this, GasSensorControllerActivity.class);
                                intent.putExtra("device", selectDevice);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                if (DeviceTypeUtils.isXiaoMiSensor(selectDevice) && selectDevice.getClusterIdType() == 0) {
                                    Intent intent = new Intent(RoomDetailV4Activity.this, EnvironmentSensorControllerActivity.class);
                                    intent.putExtra("device", selectDevice);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (DeviceTypeUtils.isOccupancySensor(selectDevice)) {
                                    Intent intent = new Intent(RoomDetailV4Activity.this, OccupancySensorControllerActivity.class);
                                    intent.putExtra("device", selectDevice);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(RoomDetailV4Activity.this, ContactSensorControllerActivity.class);
                                    intent.putExtra("device", selectDevice);
                                    intent.putExtra("showGuide", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            if (40 == selectDevice.getZonetype() || 42 == selectDevice.getZonetype() || 43 == selectDevice.getZonetype()) {
                                return;
                            }
                            Intent intent = new Intent(RoomDetailV4Activity.this, SensorControlActivity.class);
                            intent.putExtra("device", selectDevice);
                            intent.putExtra("showGuide", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else if (DeviceTypeUtils.isRemoteCtrl(selectDevice)) {
                        // Unlike the tile tap, any non-zero button count opens the remote screen
                        // here, and only 0 shows the error toast.
                        if (selectDevice.getBtnCount() != 0) {
                            Intent intent = new Intent(RoomDetailV4Activity.this, RemoteControllerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device", selectDevice);
                            bundle.putBoolean("showGuide", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(RoomDetailV4Activity.this, getString(R.string.remotes_err));
                        }
                    } else if (DeviceTypeUtils.isCentralite(selectDevice)) {
                        Intent intent = new Intent(RoomDetailV4Activity.this, CentraliteControllerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device", selectDevice);
                        bundle.putInt("isCreateScene", 0);//为了区分是否创建场景的时候进入
                        bundle.putInt("isScene", 1);
                        bundle.putBoolean("isSelect", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        // This is the only screen opened for a result. Its return triggers
                        // onActivityResult, which redraws the grid.
                        startActivityForResult(intent, RESULT_REFRESH);
                    } else if (DeviceTypeUtils.isDoorlock(selectDevice)) {
                        Intent intent = new Intent(RoomDetailV4Activity.this, DoorlockSensorControllerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device", selectDevice);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isSirenDevice(selectDevice)) {
                        Intent intent = new Intent(RoomDetailV4Activity.this, SirenSensorControlActivity.class);
                        intent.putExtra("device", selectDevice);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isSocket(selectDevice)) {
                        // Sockets open a settings screen only when the flag is set and the socket
                        // passes isSmartSocket. Otherwise the button does nothing.
                        if (AduroSmart.isAduroSmart) {
                            if (DeviceTypeUtils.isSmartSocket(selectDevice)) {
                                Intent intent = new Intent(RoomDetailV4Activity.this, SocketPlugsControlActivity.class);
                                intent.putExtra("device", selectDevice);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    } else if (DeviceTypeUtils.isColorLight(selectDevice) || DeviceTypeUtils.isColorTemp(selectDevice)) {
                        // Color and color-temperature lights that did not match isLamp above get
                        // the same LampCtrlV4Activity screen as lamps.
                        Intent setting = new Intent(RoomDetailV4Activity.this, LampCtrlV4Activity.class);
                        setting.putExtra("device", selectDevice);
                        setting.putExtra("groupId", selectDevice.getGroupid());
                        setting.putExtra("isCreateScene", 0);
                        setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(setting);
                    } else if (DeviceTypeUtils.isWindowCover(selectDevice)) {
                        Intent windowCover = new Intent(RoomDetailV4Activity.this, WindowCoverControlActivity.class);
                        windowCover.putExtra("device", selectDevice);
                        windowCover.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(windowCover);

                    }
                    // Ends handling for the settings button so the favourite check below is
                    // skipped.
                    return;
                }

                if (view.getId() == R.id.btn_like) {
                    AppDevices item = (AppDevices) adapter.getItem(position);
                    // Favourites have two modes. In the isAlertTaskVersion mode the change is sent
                    // through SerialHandler. Otherwise it is kept in Config.FavoriteDeviceList and
                    // written to storage by saveFavorList in onPause.
                    if (AppUtils.isAlertTaskVersion()) {
                        // Flips favour first, then sends it. Becoming a favourite puts the dvcNum
                        // in the first int array and leaves the second empty. Leaving puts it in
                        // the second array and leaves the first empty, with the count argument
                        // before each array set to match. This branch does not redraw the tile
                        // itself.
                        item.setFavour(item.getFavour() == 1 ? 0 : 1);
                        boolean hasFavor = item.getFavour() == 1;
                        if (hasFavor) {
                            SerialHandler.getInstance().setFavorite(DataUtils.getUserId(RoomDetailV4Activity.this), 0, 1, new int[]{item.getDvcNum()}, 0, new int[]{});
                        } else {
                            SerialHandler.getInstance().setFavorite(DataUtils.getUserId(RoomDetailV4Activity.this), 0, 0, new int[]{}, 1, new int[]{item.getDvcNum()});
                        }
                    } else {
                        // Local mode. A non-favourite is marked and appended to the global list. A
                        // favourite is unmarked only if its dvcNum is found there, so a device
                        // missing from the list keeps favour 1.
                        boolean hasFavor = item.getFavour() == 1;
                        if (!hasFavor) {
                            item.setFavour(1);
                            Config.FavoriteDeviceList.add(item);
                        } else {
                            // The loop does not break, so removeIndex ends at the last entry with
                            // this dvcNum. Earlier duplicates stay in the list.
                            int removeIndex = -1;
                            //本地要移除的那个item的index
                            for (int j = 0; j < Config.FavoriteDeviceList.size(); j++) {
                                if (Config.FavoriteDeviceList.get(j).getDvcNum() == item.getDvcNum()) {
                                    removeIndex = j;
                                }
                            }
                            if (removeIndex != -1) {
                                item.setFavour(0);
                                Config.FavoriteDeviceList.remove(removeIndex);
                            }
                        }
                        adapter.notifyItemChanged(position);
                    }
                }


            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Local favourites are persisted whenever the screen leaves the foreground, and only when
        // the isAlertTaskVersion mode is off.
        if (!AppUtils.isAlertTaskVersion()) {
            saveFavorList();
        }
    }

    /**
     * Collects the dvcNum of every entry in Config.FavoriteDeviceList whose favour is 1 and saves
     * that id list through DataUtils.
     */
    private void saveFavorList() {
        List<Integer> favorIds = new ArrayList<>();
        for (AppDevices device : Config.FavoriteDeviceList) {
            if (device.getFavour() == 1) {
                favorIds.add(device.getDvcNum());
            }
        }
        DataUtils.saveFavorDeviceList(this, favorIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData. The receiver exists from onCreate onward, so it is
        // non-null here.
        unregisterReceiver(receiver);
    }

    /**
     * Applies gateway broadcasts to this room's lists. Because no scheduler was given at
     * registration, onReceive runs on the main thread and can touch the views and adapters
     * directly. Several cases replace entries in deviceList through DataChange, while others
     * rebuild the list from scratch.
     */
    private class RoomDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "act_group_change":
                    // Only applies when the group in the extra has this room's id. It replaces
                    // appGroups with the received object. If the new state is 1, the first member
                    // that is a color or color-temperature light is set to state 1 in DataUtils'
                    // copy, and the loop stops after that one device.
                    AppGroups group = (AppGroups) intent.getExtras().getSerializable("act_group_change");
                    //判断是否是这个组修改的状态
                    if (group != null && group.getGroup_id() == appGroups.getGroup_id()) {
                        LogZS.e(TAG, "ACT_GROUP_CHANGE->" + group.toString());
                        appGroups = group;
                        if (appGroups.getState() == 1) {
                            int[] devicesOfGroup = appGroups.getDevicesOfGroup();
                            for (int dvcNum : devicesOfGroup) {
                                AppDevices dvcById = DataUtils.getDvcById(dvcNum);
                                if (DeviceTypeUtils.isColorLight(dvcById) || DeviceTypeUtils.isColorTemp(dvcById)) {
                                    dvcById.setState(1);
                                    break;
                                }
                            }
                        }
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }

                        // Cancels any pending refresh and schedules one 500 ms later with the new
                        // group state, so rapid group changes collapse into a single lightStatus
                        // call.
                        handler.removeMessages(MSG_DEVICE_UPDATE);
                        Message message = new Message();
                        message.what = MSG_DEVICE_UPDATE;
                        message.obj = appGroups.getState();
                        handler.sendMessageDelayed(message, 500);
                    }
                    break;
                case "ac_dvc_sta_chg":

                    // Only devices whose group id is this room are considered. The switch is
                    // recomputed only when the device was found and replaced in deviceList.
                    AppDevices appDevices = (AppDevices) intent.getExtras().getSerializable("device");
                    if (appDevices != null && appDevices.getGroupid() == appGroups.getGroup_id()) {
                        if (DataChange(appDevices)) {
                            lightStatus();
                        }
                    }
                    break;
                case "act_grp_nam"://改变组名
                    // Only the name and the light counts are refreshed. The device list is left as
                    // it is.
                    fillText();
                    break;
                // Membership changes re-count the light kinds, rebuild and sort deviceList,
                // recompute the switch and hand the new list to the adapter.
                case "act_grp_dvc_add":
                case "act_grp_dvc_del":
                    fillText();
                    getDevicesList();
                    lightStatus();
                    deviceAdapter.setList(deviceList);
                    break;
                case "act_grp_rep":
                    // A missing bundle leaves every field at 0, so the report is then applied only
                    // if this room's group id is 0.
                    Bundle bundle = intent.getBundleExtra("act_grp_rep");
                    int group1 = 0;
                    int status = 0;
                    int level = 0;
                    int opt = 0;
                    int val = 0;
                    if (bundle != null) {
                        group1 = bundle.getInt("group");
                        status = bundle.getInt("status");
                        level = bundle.getInt("level");
                        opt = bundle.getInt("opt");
                        val = bundle.getInt("val");
                    }
                    if (group1 == appGroups.getGroup_id()) {
                        LogZS.e(TAG, "opt->" + opt);
                        LogZS.e(TAG, "status->" + status);
                        // Each opt value updates every entry in deviceList, placeholders and
                        // non-lamps included. opt 0 sets state to val and brightness to level. opt
                        // 1 sets brightness to val. opt 4, 5 and 6 set state to val. opt 7
                        // requests fresh device info for each lamp. Other values change nothing
                        // before the refresh below.
                        if (opt == 0) {
                            for (int j = 0; j < deviceList.size(); j++) {
                                AppDevices devices = deviceList.get(j);
                                devices.setState(val);
                                devices.setBright(level);
                            }
                        } else if (opt == 1) {
                            //亮度
                            for (int j = 0; j < deviceList.size(); j++) {
                                deviceList.get(j).setBright(val);
                            }
                        } else if (opt == 4) {
                            for (int j = 0; j < deviceList.size(); j++) {
                                AppDevices devices = deviceList.get(j);
                                devices.setState(val);
                                if (val != 0) {
                                    devices.setBright(deviceList.get(j).getBright());
                                }
                            }
                        } else if (opt == 5) {
                            for (int j = 0; j < deviceList.size(); j++) {
                                deviceList.get(j).setState(val);
                            }
                        } else if (opt == 6) {
                            for (int j = 0; j < deviceList.size(); j++) {
                                deviceList.get(j).setState(val);
                            }
                        } else if (opt == 7) {
                            //逐个查询灯的设备信息
                            for (int j = 0; j < deviceList.size(); j++) {
                                AppDevices devices = deviceList.get(j);
                                if (DeviceTypeUtils.isLamp(devices)) {
                                    SerialHandler.getInstance().getDeviceInfo(devices.getDvcNum());
                                }
                            }
                        }

                        // The status from the bundle, not val, becomes the delayed group state
                        // that handleMsg stores.
                        handler.removeMessages(MSG_DEVICE_UPDATE);
                        Message message = new Message();
                        message.what = MSG_DEVICE_UPDATE;
                        message.obj = status;
                        handler.sendMessageDelayed(message, 500);
                        deviceAdapter.setList(deviceList);
                    }
                    break;
                case "act_scn_crt"://创建场景
                    // Creating or deleting a scene rebuilds the room's scene strip from the global
                    // list, restoring the placeholder if no scene is left.
                    getScenesList(GroupId);
                    sceneAdapter.setList(sceneList);
                    break;
                case "act_scn_del":
                    getScenesList(GroupId);
                    sceneAdapter.setList(sceneList);
                    break;
                case "act_dvc_favorite":
                    // Rebuilding re-reads Config.FavoriteDeviceList, so each tile's favour flag is
                    // recomputed.
                    getDevicesList();
                    deviceAdapter.setList(deviceList);

                    break;
                case "act_dvc_info":
                    // Replaces the matching device with the received one and recomputes the switch
                    // only on a match. The list is handed back to the adapter in either case.
                    AppDevices appDevice = (AppDevices) intent.getExtras().getSerializable("device");
                    //修改数据变化
                    if (DataChange(appDevice)) {
                        lightStatus();
                    }
                    deviceAdapter.setList(deviceList);
                    break;

                case "act_tri":
                    LogZS.e(TAG, "传感器上报信息");
                    // Trigger reports with dvcNum 0 are ignored. Otherwise the list is rebuilt and
                    // the adapter is told which device fired before it redraws.
                    AppDevices trigger = (AppDevices) intent.getExtras().getSerializable("trigger");
                    //设备id为0的trigger不处理
                    if (trigger.getDvcNum() != 0) {
                        getDevicesList();
                        deviceAdapter.setTriggerDvc(trigger.getDvcNum());
                        deviceAdapter.notifyDataSetChanged();
                    }
                    break;
                case "act_doorlock_tri":
                    // The door-lock report replaces its entry in deviceList, if present, before
                    // the grid is redrawn.
                    AppDevices doorLock = (AppDevices) intent.getSerializableExtra("act_doorlock_tri");
                    DataChange(doorLock);
                    deviceAdapter.setList(deviceList);
                    deviceAdapter.notifyDataSetChanged();
                    break;
                case "act_doorlock_alarm":
                    // Shows a toast only if the alarming lock is in this room. Alarm values 0, 1,
                    // 2, 4 and 6 choose the doorlock_dead, doorlock_restore, doorlock_error,
                    // doorlock_maxpassword and doorlock_open strings, and any other value shows
                    // nothing.
                    AppDevices doorLockAlarm = (AppDevices) intent.getSerializableExtra("act_doorlock_alarm");
                    for (AppDevices tempDevice : deviceList) {
                        if (tempDevice.getDvcNum() == doorLockAlarm.getDvcNum()) {
                            int alarm = doorLockAlarm.getAlarm();
                            if (alarm == 0) {
                                ToastUtils.show(RoomDetailV4Activity.this, getString(R.string.doorlock_dead));
                            } else if (alarm == 1) {
                                ToastUtils.show(RoomDetailV4Activity.this, getString(R.string.doorlock_restore));
                            } else if (alarm == 2) {
                                ToastUtils.show(RoomDetailV4Activity.this, getString(R.string.doorlock_error));
                            } else if (alarm == 4) {
                                ToastUtils.show(RoomDetailV4Activity.this, getString(R.string.doorlock_maxpassword));
                            } else if (alarm == 6) {
                                ToastUtils.show(RoomDetailV4Activity.this, getString(R.string.doorlock_open));
                            }
                        }
                    }
                    break;
                case "dvc_doorlock_control":
                    // A lock control result replaces its entry in place, like the trigger case.
                    AppDevices device = (AppDevices) intent.getSerializableExtra("dvc_doorlock_control");
                    DataChange(device);
                    deviceAdapter.setList(deviceList);
                    deviceAdapter.notifyDataSetChanged();
                    break;

                case "act_dvc_alt":
                    // Device alteration reports also replace the matching entry in place.
                    AppDevices tempDevice = (AppDevices) intent.getSerializableExtra("act_dvc_alt");
                    DataChange(tempDevice);
                    deviceAdapter.setList(deviceList);
                    deviceAdapter.notifyDataSetChanged();
                    break;

                case "act_dvc_onoff_line":
                    // Online and offline changes rebuild the whole list, so each tile's online
                    // flag comes from DataUtils again, and the switch is recomputed.
                    LogZS.e(TAG, "设备上线离线");
                    getDevicesList();
                    lightStatus();
                    deviceAdapter.setList(deviceList);
                    break;

            }
        }
    }

    /**
     * Replaces the first deviceList entry whose dvcNum matches the incoming device with the
     * incoming object, copying the old entry's favour flag onto it so the favourite icon survives.
     * Returns true only when a match was found. Example: for list 3, 5, 7 and incoming 5, index 1
     * is swapped and true is returned. Incoming 9 leaves the list unchanged and returns false.
     */
    private boolean DataChange(AppDevices appDevice) {
        boolean singleDeviceChange = false;
        for (int i = 0; i < deviceList.size(); i++) {
            final AppDevices oldDvc = deviceList.get(i);
            int oldDvcNum = oldDvc.getDvcNum();
            int dvcNum = appDevice.getDvcNum();
            if (oldDvcNum == dvcNum) {
                singleDeviceChange = true;
                appDevice.setFavour(deviceList.get(i).getFavour());
                deviceList.remove(i);
                deviceList.add(i, appDevice);
                break;
            }
        }
        return singleDeviceChange;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Centralite settings screen uses this request code, and any result just redraws
        // the grid.
        if (requestCode == RESULT_REFRESH) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

}
