/*
 * Shows a list of devices of one category, optionally limited to the members of one group, and
 * keeps that list current from broadcasts. initView reads groupId and type from the launching
 * intent and registers the receiver. It then loads the group's member numbers with getGroupDevices
 * and filters the globally cached Config.AllDeviceList into groupDevice with handleDeviceList.
 * Only after that does it choose the title and the adapter mode from type. The adapter is built
 * with groupDevice itself, so each refresh clears and refills that list in place and then calls
 * notifyDataSetChanged. Refreshes come from the receiver, from MyHandler messages, from onResume,
 * and from pull-to-refresh, which asks the serial layer for a new device list.
 */
package com.calvilia.megaman.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.home.room.device.windowcover.DeviceV4Adapter;
import com.calvilia.megaman.setting.management.device.search.DeviceRemoteTypeActivity;
import com.calvilia.megaman.setting.management.device.search.SearchDeviceActivity;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备--列表显示界面
 */
public class SensorDeviceActivity extends BaseActivity {

    /**
     * Tag passed to the LogZS calls in the receiver.
     */
    private static final String TAG = SensorDeviceActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;

    /**
     * Devices currently shown. The adapter is constructed with this same list object, so it is
     * cleared and refilled rather than replaced.
     */
    private List<AppDevices> groupDevice;
    /**
     * Device numbers belonging to group groupId, filled by getGroupDevices. handleDeviceList reads
     * it only when groupId is non-zero.
     */
    private List<Integer> dvcInGrp;
    private DeviceV4Adapter deviceAdapter;
    /**
     * Category code from the intent, -1 when absent. It selects the filter in handleDeviceList,
     * the title and adapter mode in initView, and the search screen opened from the empty view.
     */
    private int type;
    private boolean select;
    private DeviceArributeReceiver receiver;
    /**
     * Group to restrict the list to. 0, the intent default, means every cached device regardless
     * of group.
     */
    private int groupId;
    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a finished
     * activity reachable.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Schedules the delayed end of pull-to-refresh. It is cancelled in onDestroy.
     */
    Timer refreshTimer=new Timer();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_new);
        ButterKnife.bind(this);
        // An empty gateway id only produces a toast. The screen is still built from whatever
        // device and group lists are cached.
        if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            ToastUtils.show(this, getString(R.string.check_gateway_conn));
        }
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when a connection has already succeeded; otherwise
        // it stays as the layout defines it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        iBtnRight.setVisibility(View.GONE);
        // Both lists are created before the receiver is registered and before getGroupDevices and
        // handleDeviceList run, because all of them write into these lists.
        dvcInGrp = new ArrayList<>();
        groupDevice = new ArrayList<>();
        groupId = getIntent().getIntExtra("groupId", 0);
        type = getIntent().getIntExtra("type", -1);
        select = getIntent().getBooleanExtra("select", false);
        receiver = new DeviceArributeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_device_add");
        filter.addAction("act_dvc_del");
        filter.addAction("action_device_online");
        filter.addAction("action_device_status");
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_grp_dvc_add");
        filter.addAction("act_grp_dvc_del");
        filter.addAction("act_tri");
        filter.addAction("act_btn_press");
        // Registered as not exported, so broadcasts from other apps are not delivered. It is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Order matters here: membership must be loaded before handleDeviceList, which reads
        // dvcInGrp whenever groupId is non-zero.
        getGroupDevices();
        handleDeviceList();
        // Each listed type code picks a title string and an adapter mode number. Codes 1029 and
        // 1030 share mode 6 but get different titles.
        switch (type) {
            case 0:  //灯具
                tvTitle.setText(R.string.lights);
                deviceAdapter = new DeviceV4Adapter(this, groupDevice, 0, groupId);
                break;
            case 81:  //插座
                tvTitle.setText(R.string.device_plugs_name);
                deviceAdapter = new DeviceV4Adapter(this, groupDevice, 2, groupId);
                break;
            case 2050:  //遥控器
                tvTitle.setText(R.string.device_remotes);
                deviceAdapter = new DeviceV4Adapter(this, groupDevice, 3, groupId);
                break;
            case 1026:  //传感器
                tvTitle.setText(R.string.choose_sensor);
                deviceAdapter = new DeviceV4Adapter(this, groupDevice, 1, groupId);
                break;
            case 1027:  //多功能控制器
                tvTitle.setText(R.string.centralite_title);
                deviceAdapter = new DeviceV4Adapter(this, groupDevice, 4, groupId);
                break;
            case 1028: //门锁
                tvTitle.setText(R.string.doorlock_title);
                deviceAdapter = new DeviceV4Adapter(this,groupDevice,5,groupId);
                break;
            case 1029:  //紧急情况选择
                tvTitle.setText(R.string.type_device_emergency);
                deviceAdapter = new DeviceV4Adapter(this, groupDevice, 6, groupId);
                break;
            case 1030:
                tvTitle.setText(R.string.security_condition_select_device);
                deviceAdapter = new DeviceV4Adapter(this, groupDevice, 6, groupId);
                break;
            default:
                break;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDevice.setLayoutManager(layoutManager);
        rvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setEmptyView(getEmptyView());
        deviceAdapter.setList(groupDevice);
        // The header takes 2000 ms to close, the same span as the delay after which
        // refreshComplete is posted below.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This only sends a request for the device list. The rows change later, when the
                // receiver handles the resulting device broadcasts and refilters.
                SerialHandler.getInstance().getDeviceList();
                // Ends the refresh after a fixed 2 s, whether or not anything arrived. Timer tasks
                // run on a background thread, hence the hop through runOnUiThread before touching
                // srf.
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                srf.refreshComplete();
                            }
                        });
                    }
                },2000L);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content cannot scroll further up,
                // that is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Copies the device numbers of the group whose id equals groupId into dvcInGrp, replacing the
     * earlier contents. The loop exits at once when groupId is 0 and stops at the first null
     * group. In those cases, and when no group matches, dvcInGrp keeps whatever it held before.
     */
    private void getGroupDevices(){
        for (AppGroups groups : Config.AllGroupList) {
            if (groups == null || groupId == 0) {
                break;
            }
            if (groups.getGroup_id() == groupId) {
                dvcInGrp.clear();
                for (int i : groups.getDevicesOfGroup()) {
                    dvcInGrp.add(i);
                }
            }
        }
    }

    /**
     * Builds the view the adapter shows for an empty list. Its add button opens a search screen
     * whose extra type depends on type; for example, type 1026 starts SearchDeviceActivity with
     * type 2. Types 0 and 1281 first store groupId under isSearchDeviceAddRoom. Types without a
     * case, such as 81, 1027, 1028 and 1030, make the button do nothing.
     */
    private View getEmptyView(){
        // Inflated without a parent and not attached; the adapter takes ownership of the returned
        // view.
        View headView = LayoutInflater.from(this).inflate(R.layout.widget_device_headview, null,false);
        ((Button) headView.findViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (type) {
                    case 0://灯具类型
                        SharedPreUtils.put(SensorDeviceActivity.this, "isSearchDeviceAddRoom", groupId);
                        intent = new Intent(SensorDeviceActivity.this, SearchDeviceActivity.class);
                        intent.putExtra("type", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case 1026:  //传感器
                        intent = new Intent(SensorDeviceActivity.this, SearchDeviceActivity.class);
                        intent.putExtra("type", 2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case 1281:
                        SharedPreUtils.put(SensorDeviceActivity.this, "isSearchDeviceAddRoom", groupId);
                        intent = new Intent(SensorDeviceActivity.this, SearchDeviceActivity.class);
                        intent.putExtra("type", 3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case 2050:  //遥控器
                        // A global boolean flag chooses between the remote-type picker and a plain
                        // search with extra type 5.
                        if (AduroSmart.isAduroSmart) {
                            intent = new Intent(SensorDeviceActivity.this, DeviceRemoteTypeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            intent = new Intent(SensorDeviceActivity.this, SearchDeviceActivity.class);
                            intent.putExtra("type", 5);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        break;
                    case 1029:  //紧急情况选择
                        intent = new Intent(SensorDeviceActivity.this, SearchDeviceActivity.class);
                        intent.putExtra("type", 8);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                }
            }
        });
        return headView;
    }

    /**
     * 处理设备列表数据
     */
    private void handleDeviceList() {
        // Clearing first makes every call rebuild the list from the current caches, so repeated
        // broadcasts do not pile up old entries.
        groupDevice.clear();
        // With no cached devices the list is left empty.
        if (Config.AllDeviceList.size() == 0) {
            return;
        }
        // groupId 0 filters every cached device by category alone, in cache order.
        if (groupId == 0) {
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                AppDevices appDevices = Config.AllDeviceList.get(i);
                //如果是全部设备，不用判断在不在组里
                switch (type) {
                    case 0:
                        if (DeviceTypeUtils.isLamp(appDevices)) {
                            groupDevice.add(appDevices);
                        }
                        break;
                    case 81:
                        if (DeviceTypeUtils.isSocket(appDevices)) {
                            groupDevice.add(appDevices);
                        }
                        break;
                    case 2050:
                        if (DeviceTypeUtils.isRemoteCtrl(appDevices)) {
                            groupDevice.add(appDevices);
                        }
                        break;
                    // In this ungrouped branch, 1026 accepts contact, PIR and occupancy sensors
                    // plus the two further sensor kinds tested below. Siren, gas, smoke and water
                    // devices are excluded here, although the grouped branch includes them.
                    case 1026:
                        if (DeviceTypeUtils.isContactSensor(appDevices) || DeviceTypeUtils.isPIR(appDevices) ||
                                DeviceTypeUtils.isOccupancySensor(appDevices) || DeviceTypeUtils.isXiaoMiSensor(appDevices) ||
                                DeviceTypeUtils.isXiaoMiContactSensor(appDevices)) {
                            groupDevice.add(appDevices);
                        }
                        break;
                    case 1027:
                        if (DeviceTypeUtils.isCentralite(appDevices)) {
                            groupDevice.add(appDevices);
                        }
                        break;
                    case 1028:
                        if(DeviceTypeUtils.isDoorlock(appDevices)){
                            groupDevice.add(appDevices);
                        }
                        break;
                    case 1029:  //紧急情况选择
                        if (DeviceTypeUtils.isSirenDevice(appDevices) || DeviceTypeUtils.isGasSensor(appDevices) ||
                                DeviceTypeUtils.isActSmokeSensor(appDevices) || DeviceTypeUtils.isWaterSensor(appDevices)) {
                            groupDevice.add(appDevices);
                        }
                        break;
                    // 1030 accepts contact and PIR sensors plus gas, smoke and water sensors, but
                    // not sirens.
                    case 1030:
                        if (DeviceTypeUtils.isContactSensor(appDevices) || DeviceTypeUtils.isPIR(appDevices) ||
                                DeviceTypeUtils.isGasSensor(appDevices) ||
                                DeviceTypeUtils.isActSmokeSensor(appDevices) || DeviceTypeUtils.isWaterSensor(appDevices)) {
                            groupDevice.add(appDevices);
                        }
                        break;
                    // An unknown type, including the -1 default, adds nothing, so the list stays
                    // empty.
                    default:
                        break;
                }
            }
        } else {
            // Grouped case: for each member number, scan all cached devices for the one whose
            // dvcNum matches, so the output follows the group's member order. Cost is members
            // times cached devices. Example: dvcInGrp [5, 2] lists device 5 before device 2 when
            // both pass the category filter.
            for (int grouped : dvcInGrp) { //在组里面的设备
                for (int m = 0; m < Config.AllDeviceList.size(); m++) {
                    AppDevices appDevices = Config.AllDeviceList.get(m);
                    if (grouped == appDevices.getDvcNum()) {
                        // There is no default case here; an unlisted type adds nothing.
                        switch (type) {
                            case 0:
                                if (DeviceTypeUtils.isLamp(appDevices)) {
                                    groupDevice.add(appDevices);
                                }
                                break;
                            case 81:
                                if (DeviceTypeUtils.isSocket(appDevices)) {
                                    groupDevice.add(appDevices);
                                }
                                break;
                            case 2050:
                                if (DeviceTypeUtils.isRemoteCtrl(appDevices)) {
                                    groupDevice.add(appDevices);
                                }
                                break;
                            // Broader than the ungrouped 1026 filter: sirens and gas, smoke and
                            // water sensors also pass.
                            case 1026:
                                if (DeviceTypeUtils.isContactSensor(appDevices) || DeviceTypeUtils.isPIR(appDevices) ||
                                        DeviceTypeUtils.isSirenDevice(appDevices) ||
                                        DeviceTypeUtils.isGasSensor(appDevices) ||
                                        DeviceTypeUtils.isActSmokeSensor(appDevices) ||
                                        DeviceTypeUtils.isWaterSensor(appDevices) ||
                                        DeviceTypeUtils.isOccupancySensor(appDevices)||
                                        DeviceTypeUtils.isXiaoMiSensor(appDevices)  ||
                                        DeviceTypeUtils.isXiaoMiContactSensor(appDevices)) {
                                    groupDevice.add(appDevices);
                                }
                                break;
                            case 1027:
                                if (DeviceTypeUtils.isCentralite(appDevices)) {
                                    groupDevice.add(appDevices);
                                }
                                break;
                            case 1028:
                                if(DeviceTypeUtils.isDoorlock(appDevices)){
                                    groupDevice.add(appDevices);
                                }
                                break;
                            // Same test as the ungrouped 1029 case: sirens and the gas, smoke and
                            // water sensors.
                            case 1029:
                                if (DeviceTypeUtils.isSirenDevice(appDevices) || DeviceTypeUtils.isGasSensor(appDevices) ||
                                        DeviceTypeUtils.isActSmokeSensor(appDevices) || DeviceTypeUtils.isWaterSensor(appDevices)) {
                                    groupDevice.add(appDevices);
                                }
                                break;
                            case 1030:
                                if (DeviceTypeUtils.isContactSensor(appDevices) || DeviceTypeUtils.isPIR(appDevices) ||
                                        DeviceTypeUtils.isGasSensor(appDevices) ||
                                        DeviceTypeUtils.isActSmokeSensor(appDevices) || DeviceTypeUtils.isWaterSensor(appDevices)) {
                                    groupDevice.add(appDevices);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.ibtn_left})
    public void onClick(View view) {
        // Only the title bar's back button is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the current list contents without refiltering.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Cancelling the timer keeps a pending refresh
        // end from running after destruction.
        unregisterReceiver(receiver);
        refreshTimer.cancel();
    }


    /**
     * Maps each registered action to a refresh. A status change is logged and deferred to
     * MyHandler message 0. Add, delete, online and status actions refilter and redraw at once.
     * Group-member changes reload dvcInGrp first. Trigger and button-press actions mark a device
     * number in the adapter before redrawing, and are ignored when that number is 0 or missing.
     */
    class DeviceArributeReceiver extends BroadcastReceiver {
        /**
         * 设备广播接收处理，并刷新 设备列表
         *
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ac_dvc_sta_chg".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // Extras may be absent; the device read here is used only for the log line.
                AppDevices appDevices = extras == null ? null : (AppDevices) extras.getSerializable("device");
                LogZS.e("DeviceArributeReceiver==", String.valueOf(appDevices));
                // The refresh is not done inline but queued as message 0, where redrawing also
                // depends on the adapter's bright flag.
                handler.sendEmptyMessage(0);
            } else if ("action_device_add".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_dvc_del".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("action_device_online".equals(intent.getAction())) {  //设备上下线
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("action_device_status".equals(intent.getAction())) {
                LogZS.i(TAG, "接收到电压等信息");
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_tri".equals(intent.getAction())) {
                LogZS.v(TAG, "传感器上报信息");
                Bundle extras = intent.getExtras();
                AppDevices device = extras == null ? null : (AppDevices) extras.getSerializable("trigger");
                // A device number of 0 is treated as no device, so nothing is marked or redrawn.
                if (device != null && device.getDvcNum() != 0) {
                    deviceAdapter.setTriggerDvc(device.getDvcNum());
                    handleDeviceList();
                    deviceAdapter.notifyDataSetChanged();
                }
            } else if ("act_grp_dvc_del".equals(intent.getAction())) {//组内添加与删除设备刷新
                // Membership is reloaded before filtering; otherwise the list would be built from
                // the previous members.
                getGroupDevices();
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_grp_dvc_add".equals(intent.getAction())) {//组内添加与删除设备刷新
                getGroupDevices();
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_btn_press".equals(intent.getAction())) {//获取上报的按钮信息
                // The bundle extra and the int inside it both use the action name as key. A
                // missing bundle yields 0, which is skipped.
                Bundle bundle = intent.getBundleExtra("act_btn_press");
                int dvcNum = bundle == null ? 0 : bundle.getInt("act_btn_press");
                if (dvcNum != 0) {
                    deviceAdapter.setTriggerDvc(dvcNum);
                    handleDeviceList();
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being constructed. It
     * is therefore bound to that thread's looper, and its messages run on the thread that owns the
     * views.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SensorDeviceActivity> mActivity;

        public MyHandler(SensorDeviceActivity activity) {
            mActivity = new WeakReference<SensorDeviceActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the activity has already been collected, the message is dropped.
            SensorDeviceActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 0 always refilters, but redraws only when the adapter's
                    // getBrightFlag returns true.
                    case 0:
                        activity.handleDeviceList();
                        if (activity.deviceAdapter.getBrightFlag()) {
                            activity.deviceAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 8:
                        // Message 8 redraws without refiltering.
                        activity.deviceAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }
    }
}
