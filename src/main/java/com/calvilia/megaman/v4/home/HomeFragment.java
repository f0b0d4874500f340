/*
 * Shows the home screen's favourite scenes and favourite devices in two grids. From there the user
 * can recall a scene, toggle a device, open a per-type control screen or switch everything at once
 * with a master checkbox. sceneReFresh and deviceReFresh rebuild the lists either from DataUtils
 * or from the shared Config lists, depending on AppUtils.isAlertTaskVersion, and they write
 * results back into Config.FavoriteSceneList and Config.FavoriteDeviceList; saveFavor stores those
 * lists in SmartInforCache when the fragment detaches. A HomeReceiver registered in onAttach and
 * unregistered in onDetach reruns the refreshes when device or favourite broadcasts arrive. All
 * device commands go out through the SerialHandler singleton.
 */
package com.calvilia.megaman.v4.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.HomeDeviceAdapter;
import com.calvilia.megaman.adapter.HomeSceneAdapter;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.data.entity.AppDevices;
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
import com.calvilia.megaman.v4.activity.DeviceFavorActivity;
import com.calvilia.megaman.v4.activity.SceneFavorActivity;
import com.calvilia.megaman.v4.room.LampCtrlV4Activity;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Tag passed to every LogZS call in this class, including those made from the receiver.
     */
    private static final String TAG = "HomeFragment";

    /**
     * Bundle key under which newInstance stores its string argument; this class never reads it
     * back.
     */
    private static final String ARG_PARAM = "title";

    /**
     * Created in registerReceiver during onAttach and kept so onDetach can unregister the very
     * same instance from the activity.
     */
    private HomeReceiver receiver;

    /**
     * Scene grid, laid out by initData as two horizontal rows that scroll sideways.
     */
    @BindView(R.id.rv_favorite_scene)
    RecyclerView rvScene;

    /**
     * Device grid with three columns on phones and four when ScreenUtils reports a pad.
     */
    @BindView(R.id.rv_favorite_device)
    RecyclerView rvDevice;
    /**
     * Master on/off checkbox. deviceReFresh derives its state from Config.AllDeviceList and group
     * reports can also set it; a user click sends SwitchAllDevices.
     */
    @BindView(R.id.cb_light_control)
    CheckBox cbControl;

    /**
     * Both adapters start empty and are filled only by the refresh methods, which skip their work
     * while the adapters are still null.
     */
    private HomeSceneAdapter sceneAdapter;
    private HomeDeviceAdapter deviceAdapter;
    /**
     * Rebuilt on every sceneReFresh with scenes whose type is above zero; the scene click handler
     * walks it to mark which scene is open.
     */
    private List<AppScenes> sceneList;
    /**
     * Either the same object as Config.FavoriteDeviceList (alert-task builds) or a fresh list from
     * DataUtils; act_dvc_info replaces entries in it in place.
     */
    private List<AppDevices> deviceList;


    /**
     * Single-attribute array handed to obtainStyledAttributes so index 0 of the result is the
     * theme's selectable item background.
     */
    int[]   selectableItemAttrs = { android.R.attr.selectableItemBackground };
    /**
     * Resolved once in initData from the current theme.
     */
    Drawable selectableBackground;

    /**
     * The framework recreates fragments through a public no-argument constructor, so arguments
     * must go through newInstance and the Bundle instead.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores the parameter in the arguments Bundle, which the framework keeps across
     * fragment recreation.
     */
    public static HomeFragment newInstance(String param) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initData, because initData and the refresh methods use
        // rvScene, rvDevice and cbControl directly.
        unbinder = ButterKnife.bind(this, view);
        // initListen must run after initData, since it installs listeners on the adapters that
        // initData creates.
        initData();
        initListen();
        return view;
    }

    private void initData() {
        // With horizontal orientation the span count of 2 means two rows, so scenes fill column by
        // column: items 0 and 1 stack in the first column, items 2 and 3 in the second.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The adapter is built with no data; sceneReFresh supplies either the real list or a
        // one-item placeholder list.
        sceneAdapter = new HomeSceneAdapter(getActivity(), null);
        rvScene.setAdapter(sceneAdapter);
        rvScene.setLayoutManager(layoutManager);
        deviceAdapter = new HomeDeviceAdapter(getActivity(), null);

        // Column count example: a phone gets 3 columns, so 7 favourites take 3 rows; a pad gets 4
        // columns, so the same 7 take 2 rows.
        int col = 3;
        if (ScreenUtils.isPad(getActivity())) {
            col = 4;
        }
        GridLayoutManager deviceLayoutManager = new GridLayoutManager(getActivity(), col);
        rvDevice.setLayoutManager(deviceLayoutManager);

        rvDevice.setAdapter(deviceAdapter);

        // obtainStyledAttributes returns a pooled TypedArray, so it is recycled as soon as the
        // drawable has been read.
        TypedArray a = getContext().obtainStyledAttributes(selectableItemAttrs);
        selectableBackground = a.getDrawable(0);
        a.recycle();

        // First fill of both grids; onResume and the broadcast receiver repeat these calls later.
        sceneReFresh();
        deviceReFresh();
    }

    /**
     * Rebuilds the scene grid. The null check matters because the receiver is registered in
     * onAttach, which runs before onCreateView creates the adapter.
     */
    private void sceneReFresh() {
        if (sceneAdapter != null) {
            sceneList = new ArrayList<>();
            List<AppScenes> findScene = DataUtils.getFavorSceneList(getActivity());
            for (AppScenes scene : findScene) {
                // Only scenes with a positive type are kept; for example types 3 and 1 stay while
                // types 0 and -2 are dropped.
                if (scene.getSceneType() > 0) {
                    sceneList.add(scene);
                }
            }

            // In non-alert-task builds the filtered list becomes the shared favourite scene list;
            // in alert-task builds Config.FavoriteSceneList is left as it is.
            if (!AppUtils.isAlertTaskVersion()) {
                Config.FavoriteSceneList.clear();
                Config.FavoriteSceneList.addAll(sceneList);
            }

            // An empty result shows one placeholder with item type -1, which the click listener
            // treats as "open the scene favourites page"; sceneList itself stays empty.
            if (sceneList.isEmpty()) {
                // placeholder item that opens the scene favourites page
                AppScenes scene = new AppScenes();
                scene.setItemType(-1);
                List<AppScenes> sceneAddEt = new ArrayList<>();
                sceneAddEt.add(scene);
                sceneAdapter.setList(sceneAddEt);
            }else{
                sceneAdapter.setList(sceneList);
            }
            // Full rebind, because the adapter may have switched between the placeholder and the
            // real list.
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the device grid, recomputes the master checkbox from all known devices and sorts
     * the favourites by device number. The adapter null check guards against broadcasts arriving
     * before onCreateView.
     */
    private void deviceReFresh() {
        if (deviceAdapter != null) {
            // In alert-task builds deviceList becomes the shared Config list object itself, so the
            // sort below also reorders Config.FavoriteDeviceList. In other builds the list is
            // reloaded from DataUtils and copied into Config.
            if (AppUtils.isAlertTaskVersion()) {
                deviceList = Config.FavoriteDeviceList;
            } else {
                deviceList = DataUtils.getFavorDeviceList(getActivity());
                Config.FavoriteDeviceList.clear();
                Config.FavoriteDeviceList.addAll(deviceList);
            }

            boolean isOpen = false;

            // As with scenes, an empty favourite list is replaced in the adapter by one
            // placeholder with item type -1 that opens the device favourites page.
            if (deviceList.isEmpty()) {
                // placeholder item that opens the device favourites page
                AppDevices device = new AppDevices();
                device.setItemType(-1);
                List<AppDevices> deviceAddEt = new ArrayList<>();
                deviceAddEt.add(device);
                deviceAdapter.setList(deviceAddEt);
            }else{
                deviceAdapter.setList(deviceList);
            }

            // Scans every known device, not only the favourites. The first lamp or socket with
            // state 1, or the first door lock with lock value 2 or 14, sets isOpen and stops the
            // scan. Example: a lamp at state 0 followed by a socket at state 1 gives true at the
            // socket.
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                AppDevices device = Config.AllDeviceList.get(i);
                if (device != null && (DeviceTypeUtils.isLamp(device) ||
                        DeviceTypeUtils.isSocket(device) ||
                        DeviceTypeUtils.isCommonocket(device) ||
                        DeviceTypeUtils.isDoorlock(device))) {
                    if (DeviceTypeUtils.isDoorlock(device)) {
                        if (device.getLock() == 2 || device.getLock() == 14) {
                            isOpen = true;
                            break;
                        }
                    } else {
                        if (device.getState() == 1) {
                            isOpen = true;
                            break;
                        }
                    }
                }
            }

            // Orders favourites by ascending device number, for example 7, 3, 5 becomes 3, 5, 7.
            // Any exception from the sort is printed and skipped, so the checkbox and the redraw
            // below still happen.
            try {
                Collections.sort(deviceList, new Comparator<AppDevices>() {
                    @Override
                    public int compare(AppDevices o1, AppDevices o2) {
                        if (o1 != null && o2 != null) {
                            if (o1.getDvcNum() > o2.getDvcNum()) {
                                return 1;
                            } else if (o1.getDvcNum() == o2.getDvcNum()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // setChecked changes only the visual state; it does not fire the click listener, so no
            // SwitchAllDevices command is sent from here.
            cbControl.setChecked(isOpen);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs the scene tap, device tap and device child-button handlers; it needs the adapters
     * from initData and reads sceneList and deviceList state.
     */
    private void initListen() {
        sceneAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppScenes sceneBean = null;
            // Reading an item only when the data is non-empty avoids an index error; a null bean
            // then falls through to the favourites page.
            if (adapter.getData().size() != 0) {
                sceneBean = (AppScenes) adapter.getItem(position);
            }
            // A real scene is recalled by its id and group id, and afterwards only the scene with
            // that id is flagged open. A placeholder tap (item type -1) opens SceneFavorActivity
            // instead.
            if (sceneBean != null && sceneBean.getItemType() != -1) {
                int sceneId = sceneBean.getScnId();
                SerialHandler.getInstance().recallScene(sceneId, sceneBean.getScnGrpId());
                // sceneList holds the same scenes the adapter shows in this branch, because the
                // placeholder path never reaches here.
                for (AppScenes scene : sceneList) {
                    scene.setOpen(scene.getScnId() == sceneId);
                }
                sceneAdapter.notifyDataSetChanged();
            } else {
                startActivity(new Intent(getActivity(), SceneFavorActivity.class));
            }
        });

        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppDevices deviceBean = null;
            if (adapter.getData().size() != 0) {
                deviceBean = (AppDevices) adapter.getItem(position);
            }
            // A missing item or the placeholder opens DeviceFavorActivity; every other tap is
            // dispatched by device type below.
            if (deviceBean == null || deviceBean.getItemType() == -1) {
                startActivity(new Intent(getActivity(), DeviceFavorActivity.class));
            } else {
                AppDevices device = (AppDevices) adapter.getItem(position);
                // Devices reporting online 0 ignore taps silently.
                if (device.getOnline() == 0){
                    return;
                }
                // Lamps and sockets toggle. State 0 sends 1; any other state sends 0 and also
                // zeroes the local brightness. The new state is stored locally so the next tap
                // flips it back.
                if (DeviceTypeUtils.isLamp(device) || DeviceTypeUtils.isSocket(device)) {
                    int dvcId = device.getDvcNum();
                    int switchStatus = 1;

                    if (device.getState() == 0) {
                        switchStatus = 1;
                        SerialHandler.getInstance().setDeviceSwitchState(dvcId, switchStatus);
                    } else {
                        switchStatus = 0;
                        SerialHandler.getInstance().setDeviceSwitchState(dvcId, switchStatus);
                        device.setBright(0);
                    }
                    device.setState(switchStatus);
                } else if (DeviceTypeUtils.isDoorlock(device)) {
                    // Door locks toggle using the same lock values 2 and 14 that deviceReFresh
                    // counts as open: those send command 0, anything else sends 1.
                    if (device.getLock() == 2 || device.getLock() == 14) {
                        SerialHandler.getInstance().DoorlockControl(device.getDvcNum(), 0);
                    } else {
                        SerialHandler.getInstance().DoorlockControl(device.getDvcNum(), 1);
                    }
                } else if (DeviceTypeUtils.isSensor(device)) {
                    // AduroSmart builds pick a per-type sensor screen. Other builds open the
                    // generic SensorControlActivity, except that zone types 40, 42 and 43 do
                    // nothing on a tap.
                    if(AduroSmart.isAduroSmart){
                        // Zone type checks come first, so a device with type 40, 42 or 43 gets
                        // that screen even if it would also match the Xiaomi or occupancy tests
                        // below.
                        if (40 == device.getZonetype()) {
                            Intent intent = new Intent(getActivity(), SmokeSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            // Every launch here adds FLAG_ACTIVITY_NEW_TASK and passes the device
                            // object as the "device" extra.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(42 == device.getZonetype()){
                            Intent intent = new Intent(getActivity(), WaterLeakSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(43 == device.getZonetype()){
                            Intent intent = new Intent(getActivity(), GasSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(DeviceTypeUtils.isXiaoMiSensor(device) && device.getClusterIdType() == 0){
                            Intent intent = new Intent(getActivity(), EnvironmentSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(DeviceTypeUtils.isOccupancySensor(device)){
                            Intent intent = new Intent(getActivity(), OccupancySensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else{
                            // Fallback for any remaining sensor; showGuide false is passed so the
                            // contact screen opens without its guide.
                            Intent intent = new Intent(getActivity(), ContactSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.putExtra("showGuide", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }else{
                        if (40 != device.getZonetype() && 42 != device.getZonetype() && 43 != device.getZonetype()) {
                            Intent intent = new Intent(getActivity(), SensorControlActivity.class);
                            intent.putExtra("device", device);
                            intent.putExtra("showGuide", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }else if(DeviceTypeUtils.isRemoteCtrl(device)){
                    // A tap opens the remote screen only when the button count is exactly 4; any
                    // other count shows remotes_err. The settings button below accepts any
                    // non-zero count.
                    if(device.getBtnCount() == 4){
                        Intent intent = new Intent(getActivity(), RemoteControllerActivity.class);
                        Bundle mbundle = new Bundle();
                        mbundle.putSerializable("device", device);
                        mbundle.putBoolean("showGuide", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(mbundle);
                        startActivity(intent);
                    }else{
                        ToastUtils.show(getActivity(),getString(R.string.remotes_err));
                    }
                }else if(DeviceTypeUtils.isCentralite(device)){
                    // Centralite devices open their controller with isCreateScene 0, isScene 1 and
                    // isSelect false carried in a Bundle.
                    Intent intent = new Intent(getActivity(), CentraliteControllerActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("device", device);
                    mbundle.putInt("isCreateScene", 0);
                    mbundle.putInt("isScene", 1);
                    mbundle.putBoolean("isSelect", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }else if(DeviceTypeUtils.isSirenDevice(device)){
                    Intent intent = new Intent(getActivity(), SirenSensorControlActivity.class);
                    intent.putExtra("device", device);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if(DeviceTypeUtils.isSocket(device)){
                }
            }
        });
        // Child clicks are delivered only for view ids registered here, so both buttons must be
        // added before the listener can see them.
        deviceAdapter.addChildClickViewIds(R.id.btn_setting);
        deviceAdapter.addChildClickViewIds(R.id.btn_like);
        // Dispatches by the id of the tapped child view: btn_setting opens a control screen,
        // btn_like flips the favourite flag.
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.btn_setting){
                AppDevices device = (AppDevices) adapter.getItem(position);
                // Lamps are tested first and open LampCtrlV4Activity with their group id. The
                // colour light and colour temperature branch further down only catches devices
                // that isLamp rejects.
                if(DeviceTypeUtils.isLamp(device)){
                    Intent intent = new Intent(getActivity(), LampCtrlV4Activity.class);
                    intent.putExtra("device", device);
                    intent.putExtra("groupId",device.getGroupid());
                    intent.putExtra("isCreateScene", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if(DeviceTypeUtils.isSensor(device)){
                    // Same sensor routing as the tap handler, including the silent no-op for zone
                    // types 40, 42 and 43 in non-AduroSmart builds.
                    if(AduroSmart.isAduroSmart){
                        if (40 == device.getZonetype()) {
                            Intent intent = new Intent(getActivity(), SmokeSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(42 == device.getZonetype()){
                            Intent intent = new Intent(getActivity(), WaterLeakSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(43 == device.getZonetype()){
                            Intent intent = new Intent(getActivity(), GasSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(DeviceTypeUtils.isXiaoMiSensor(device) && device.getClusterIdType() == 0){
                            Intent intent = new Intent(getActivity(), EnvironmentSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if(DeviceTypeUtils.isOccupancySensor(device)){
                            Intent intent = new Intent(getActivity(), OccupancySensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else{
                            Intent intent = new Intent(getActivity(), ContactSensorControllerActivity.class);
                            intent.putExtra("device", device);
                            intent.putExtra("showGuide", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }else{
                        if(40 != device.getZonetype() && 42 != device.getZonetype()&& 43 != device.getZonetype()) {
                            Intent intent = new Intent(getActivity(), SensorControlActivity.class);
                            intent.putExtra("device", device);
                            intent.putExtra("showGuide", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }else if(DeviceTypeUtils.isRemoteCtrl(device)){
                    // Unlike a tap, the settings button opens the remote screen for any button
                    // count except 0.
                    if(device.getBtnCount() != 0){
                        Intent intent = new Intent(getActivity(), RemoteControllerActivity.class);
                        Bundle mbundle = new Bundle();
                        mbundle.putSerializable("device", device);
                        mbundle.putBoolean("showGuide", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(mbundle);
                        startActivity(intent);
                    }else{
                        ToastUtils.show(getActivity(),getString(R.string.remotes_err));
                    }

                }else if(DeviceTypeUtils.isCentralite(device)){
                    Intent intent = new Intent(getActivity(), CentraliteControllerActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("device", device);
                    mbundle.putInt("isCreateScene", 0);
                    mbundle.putInt("isScene", 1);
                    mbundle.putBoolean("isSelect", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }else if(DeviceTypeUtils.isDoorlock(device)){
                    Intent intent = new Intent(getActivity(), DoorlockSensorControllerActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("device", device);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }else if(DeviceTypeUtils.isSirenDevice(device)){
                    Intent intent = new Intent(getActivity(), SirenSensorControlActivity.class);
                    intent.putExtra("device", device);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if(DeviceTypeUtils.isSocket(device)){
                    // Sockets open SocketPlugsControlActivity only in AduroSmart builds and only
                    // when isSmartSocket holds; otherwise this button does nothing for sockets.
                    if(AduroSmart.isAduroSmart){
                        if(DeviceTypeUtils.isSmartSocket(device)){
                            Intent intent = new Intent(getActivity(), SocketPlugsControlActivity.class);
                            intent.putExtra("device", device);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }else if(DeviceTypeUtils.isColorLight(device) || DeviceTypeUtils.isColorTemp(device)){
                    Intent intent = new Intent(getActivity(), LampCtrlV4Activity.class);
                    intent.putExtra("device", device);
                    intent.putExtra("groupId",device.getGroupid());
                    intent.putExtra("isCreateScene", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if(DeviceTypeUtils.isWindowCover(device)){
                    Intent intent = new Intent(getActivity(), WindowCoverControlActivity.class);
                    intent.putExtra("device", device);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }else if (view.getId() == R.id.btn_like){
                if (AppUtils.isAlertTaskVersion()){
                    AppDevices device = (AppDevices) adapter.getItem(position);
                    device.setFavour(device.getFavour() == 1 ? 0 : 1);
                    deviceAdapter.notifyDataSetChanged();
                    if (device.getFavour() == 1){
                        SerialHandler.getInstance().setFavorite(DataUtils.getUserId(getActivity()),0,1,new int[]{device.getDvcNum()},0,new int[0]);
                    }else{
                        SerialHandler.getInstance().setFavorite(DataUtils.getUserId(getActivity()),0,0,new int[0],1,new int[]{device.getDvcNum()});
                    }
                }else{
                    // Other builds leave the flag unchanged and show update_ota_error.
                    ToastUtils.show(getActivity(),getString(R.string.update_ota_error));
                }
            }
        });
    }

    /**
     * CompoundButton toggles its checked state before click listeners run, so isChecked already
     * holds the new value the user chose.
     */
    @OnClick({R.id.cb_light_control})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb_light_control) {
            // A checked box sends SwitchAllDevices(1); an unchecked box sends SwitchAllDevices(0).
            if (cbControl.isChecked()) {
                LogZS.e(TAG, "开");
                SerialHandler.getInstance().SwitchAllDevices(1);
            } else {
                LogZS.e(TAG, "关");
                SerialHandler.getInstance().SwitchAllDevices(0);
            }
        }
    }

    /**
     * Refreshing on resume picks up changes made on the favourites pages or detail screens opened
     * from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        deviceReFresh();
        sceneReFresh();

    }

    /**
     * Requests the favourite list from the gateway only in alert-task builds, while connected,
     * before any favourite response has arrived and while an activity is attached.
     */
    private void getFavorite() {
        if (AppUtils.isAlertTaskVersion()) {
            if (Config.connectSuccess && !Config.isFavorResponse && getActivity() != null) {
                // The request is posted 100 ms later on a Handler bound to the calling thread's
                // looper; getActivity is read again when the Runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SerialHandler.getInstance().getFavorite(DataUtils.getUserId(getActivity()));
                    }
                },100);
            }
        }
    }

    /**
     * Used when the fragment is paged in. Becoming visible triggers a favourite request unless a
     * response has already come back; getFavorite re-checks the same flag along with its other
     * conditions.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogZS.e(TAG, "setUserVisibleHint->" + isVisibleToUser);
        if (isVisibleToUser) {
            if (!Config.isFavorResponse) {
                getFavorite();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registering here means broadcasts can arrive before onCreateView, which is why both
        // refresh methods check their adapters for null.
        registerReceiver();
    }

    /**
     * Listens for favourite, device state, trigger, group report, device info and online/offline
     * actions; each case in HomeReceiver maps to one of these strings.
     */
    private void registerReceiver(){
        receiver = new HomeReceiver();
        IntentFilter ift = new IntentFilter();
        ift.addAction("act_dvc_favorite");
        ift.addAction("act_favorite_scene");
        ift.addAction("act_favorite_device");
        ift.addAction("action_gateway_complete");
        ift.addAction("act_dvc_alt");

        ift.addAction("ac_dvc_sta_chg");
        ift.addAction("act_tri");
        ift.addAction("act_grp_rep");
        ift.addAction("act_dvc_info");
        ift.addAction("act_dvc_onoff_line");

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Registration uses the
        // activity, and onDetach must unregister from the same activity.
        ContextCompat.registerReceiver(getActivity(), receiver, ift, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Favourites are saved before the receiver is removed; the getActivity check avoids
     * unregistering from a null context.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        saveFavor();
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }


    /**
     * Stores the shared Config favourite lists in SmartInforCache and logs how many devices and
     * scenes were saved.
     */
    private void saveFavor() {
        LogZS.e(TAG, "saveDeviceFavor->" + Config.FavoriteDeviceList.size());
        LogZS.e(TAG, "saveSceneFavor->" + Config.FavoriteSceneList.size());
        SmartInforCache.getInstance().setFavorDeviceCache(Config.FavoriteDeviceList);
        SmartInforCache.getInstance().setFavorSceneCache(Config.FavoriteSceneList);
    }

    /**
     * Non-static inner receiver, so it can call the refresh methods and touch the adapters and
     * checkbox of the enclosing fragment.
     */
    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogZS.e(TAG, "HomeReceiver->" + intent.getAction());
            // Actions without a matching case, and action_gateway_complete, fall through with no
            // effect.
            switch (intent.getAction()) {
                case "action_gateway_complete":

                    break;
                // A general favourites change refreshes both grids.
                case "act_dvc_favorite":

                    sceneReFresh();
                    deviceReFresh();
                    break;
                case "act_favorite_scene":

                    sceneReFresh();
                    break;
                case "act_favorite_device":
                    deviceReFresh();
                    break;
                case "act_dvc_alt":
                    deviceReFresh();
                    break;
                // Swaps the matching favourite in Config.FavoriteDeviceList for the incoming
                // device object, copying over the stored favour flag, and then refreshes.
                // Alert-task builds read that shared list directly; other builds reload from
                // DataUtils inside deviceReFresh.
                case "ac_dvc_sta_chg":
                    AppDevices dvc = (AppDevices) intent.getSerializableExtra("device");
                    if (dvc != null) {
                        for (int i = 0; i < Config.FavoriteDeviceList.size(); i++) {
                            if (Config.FavoriteDeviceList.get(i).getDvcNum() == dvc.getDvcNum()) {
                                dvc.setFavour(Config.FavoriteDeviceList.get(i).getFavour());
                                // Remove and then add at the same index keeps the device in its
                                // position in the list.
                                Config.FavoriteDeviceList.remove(i);
                                Config.FavoriteDeviceList.add(i, dvc);
                                break;
                            }
                        }
                    }
                    deviceReFresh();
                    break;
                case "act_dvc_onoff_line":

                    deviceReFresh();
                    break;
                // A trigger report with a non-zero device number is marked in the adapter before
                // the refresh redraws the grid; device number 0 is ignored.
                case "act_tri":  //报警广播

                    LogZS.e(TAG, "传感器上报信息");
                    AppDevices triggerBean = (AppDevices) intent.getExtras().getSerializable("trigger");
                    if (triggerBean.getDvcNum() != 0) {
                        deviceAdapter.setTriggerDvc(triggerBean.getDvcNum());
                        deviceReFresh();
                    }
                    break;
                // Reads the group report Bundle; when it is missing every value stays 0, so the
                // group id is 0 and the checkbox is not touched.
                case "act_grp_rep":
                    int groupId = 0;
                    Bundle bundle = intent.getBundleExtra("act_grp_rep");
                    int status;
                    int action;
                    int valueBundle;
                    int level;
                    if (bundle != null) {
                        groupId = bundle.getInt("group");
                        status = bundle.getInt("status");
                        level = bundle.getInt("level");
                        action = bundle.getInt("opt");
                        valueBundle = bundle.getInt("val");
                    } else {
                        valueBundle = 0;
                        level = 0;
                        status = 0;
                        action = 0;
                    }

                    // For group 65535 with opt 0, val 0 unchecks the master box and any other
                    // value checks it; for example val 254 gives checked.
                    if (65535 == groupId) {
                        if (action == 0) {
                            if (valueBundle == 0) {
                                cbControl.setChecked(false);
                            } else {
                                cbControl.setChecked(true);
                            }
                        }
                    }
                    deviceReFresh();
                    break;
                // Replaces the matching device in deviceList while keeping its favour flag, and
                // redraws only that row with notifyItemChanged instead of running a full refresh.
                case "act_dvc_info":

                    AppDevices appDevice = (AppDevices) intent.getExtras().getSerializable("device");
                    if (appDevice != null) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            AppDevices device = deviceList.get(i);
                            if (device.getDvcNum() == appDevice.getDvcNum()) {
                                appDevice.setFavour(deviceList.get(i).getFavour());
                                deviceList.remove(i);
                                deviceList.add(i, appDevice);
                                deviceAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }

                    break;
            }
        }
    }
}
