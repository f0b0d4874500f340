/*
 * Shows a pull-to-refresh list of one kind of device, drawn either from every known device or from
 * one group, as chosen by the "groupId" and "type" intent extras. initView creates the groupDevice
 * list, hands that same list to a DeviceAdapter and registers a broadcast receiver. From then on
 * handleDeviceList clears and refills the list in place from Config.AllDeviceList, using
 * Config.AllGroupList through getGroupDevices, and each caller then calls notifyDataSetChanged.
 * Broadcasts, onResume and pull-to-refresh all trigger this rebuild; refresh and status-change
 * broadcasts reach it through MyHandler messages.
 */
package com.calvilia.megaman.v2.room;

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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.home.room.device.DeviceAdapter;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.XListView;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the XListView listener, so pulling the list down calls onRefresh.
 */
public class DeviceNewActivity extends BaseActivity implements XListView.IXListViewListener {

    private static final String TAG = DeviceNewActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.lv_device)
    XListView lvDevice;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * The list the adapter displays; the adapter holds this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<AppDevices> groupDevice;
    /**
     * Device numbers of the group groupId, filled by getGroupDevices; stays empty while groupId is
     * 0.
     */
    private List<Integer> dvcInGrp;
    /**
     * Category code from the intent, defaulting to -1; it picks both the title and adapter mode in
     * initView and the DeviceTypeUtils filter in handleDeviceList.
     */
    private int type;
    private DeviceArributeReceiver receiver;
    private DeviceAdapter deviceAdapter;
    /**
     * Group shown, from the intent; 0 means no group, so every device of the category is listed.
     */
    private int groupId;
    /**
     * Created in the field initializer, so it is bound to the looper of the thread that builds the
     * activity, the main thread, which lets the refresh timer post UI work to it.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_new);
        ButterKnife.bind(this);
        // Asks the gateway for a fresh device list; results come back later through the broadcasts
        // registered in initView.
        SerialHandler.getInstance().getDeviceList();

        // Only warns; the screen is still built from whatever device data Config already holds.
        if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            ToastUtils.show(this, getString(R.string.check_gateway_conn));
        }

        initView();
    }

    @Override
    public void initView() {
        // The progress overlay stays visible unless a connection has already succeeded.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        iBtnRight.setVisibility(View.GONE);

        // Both lists must exist before getGroupDevices and handleDeviceList run below.
        dvcInGrp = new ArrayList<>();
        groupDevice = new ArrayList<>();
        // Missing extras give groupId 0, meaning all devices, and type -1, which matches no case
        // in the switch below.
        groupId = getIntent().getIntExtra("groupId", 0);
        type = getIntent().getIntExtra("type", -1);

        // Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
        // life of the activity, including while it is paused.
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
        filter.addAction("act_grp_rep");
        registerReceiver(receiver, filter);

        // Group membership must be loaded first because handleDeviceList filters by dvcInGrp when
        // groupId is non-zero; both run before the switch so the size check below sees the filled
        // list.
        getGroupDevices();
        handleDeviceList();

        // The third DeviceAdapter argument is a display mode separate from type; for example type
        // 514 uses mode 7 and type 81 uses mode 2.
        switch (type) {// 根据列表类型，显示不同的标题、显示适合列表样式的BaseAdapter
            case 0:
                tvTitle.setText(R.string.lights);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 0, groupId);
                break;
            case 514:
                tvTitle.setText(R.string.device_window_curtain);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 7, groupId);
                break;
            case 81:
                tvTitle.setText(R.string.device_plugs_name);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 2, groupId);
                break;
            case 1026:
                tvTitle.setText(R.string.type_device_occuquancy);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 1, groupId);
                break;
            case 2050:
                tvTitle.setText(R.string.type_device_switch);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 3, groupId);
                break;
            case 1029:
                tvTitle.setText(R.string.type_device_emergency);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 6, groupId);
                break;
            case 1028:
                tvTitle.setText(R.string.doorlocks);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 5, groupId);
                break;
            case 1027:
                tvTitle.setText(R.string.centralites);
                deviceAdapter = new DeviceAdapter(this, groupDevice, 4, groupId);
                break;
        }
        // An empty list is shown with no divider lines.
        if (groupDevice.size() <= 0) {
            lvDevice.setDividerHeight(0);
        }

        lvDevice.setAdapter(deviceAdapter);
        // Only pull-to-refresh is enabled; load-more stays off, so onLoadMore has nothing to do.
        lvDevice.setPullRefreshEnable(true);
        lvDevice.setPullLoadEnable(false);

        lvDevice.setXListViewListener(this);
        // The footer is added with no data object and as not selectable, so tapping it does
        // nothing.
        lvDevice.addFooterView(LayoutInflater.from(this).inflate(R.layout.widget_footview, null), null, false);
    }

    /**
     * Copies the device numbers of the group whose id equals groupId into dvcInGrp. With groupId 0
     * it returns at the first non-null group without touching dvcInGrp, and the scan stops at the
     * first null entry in Config.AllGroupList.
     */
    private void getGroupDevices() {
        for (AppGroups groups : Config.AllGroupList) {
            if (groups == null)
                break;
            if (groupId == 0) {
                return;
            }
            if (groups.getGroup_id() == groupId) {
                // Cleared only on a match, so if no group matches, dvcInGrp keeps its previous
                // contents.
                dvcInGrp.clear();
                for (int dvcNum : groups.getDevicesOfGroup()) {
                    dvcInGrp.add(dvcNum);
                }
            }
        }
    }

    /**
     * Rebuilds groupDevice from Config.AllDeviceList. With groupId 0 it keeps every device that
     * passes the DeviceTypeUtils checks for type, in global list order; otherwise it keeps only
     * matching devices whose number is in dvcInGrp, then removes duplicate numbers and sorts by
     * ascending number. An empty global list leaves groupDevice empty.
     */
    private void handleDeviceList() {
        // Cleared first so each call starts over; callers must call notifyDataSetChanged
        // afterwards because the adapter shares this list.
        groupDevice.clear();
        if (Config.AllDeviceList.size() == 0) {
            return;
        }
        // This path returns before the de-duplication and sorting below, since each global device
        // is visited only once.
        if (groupId == 0) {
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                AppDevices dvc = Config.AllDeviceList.get(i);
                switch (type) {
                    case 0:
                        if (DeviceTypeUtils.isLamp(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                    case 514:
                        if (DeviceTypeUtils.isWindowCover(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                    case 2050:
                        if (DeviceTypeUtils.isRemoteCtrl(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                    case 1026:
                    // Types 263 and 24321 use the same sensor filter as 1026.
                    case 263:
                    case 24321:
                        if (DeviceTypeUtils.isContactSensor(dvc) || DeviceTypeUtils.isPIR(dvc) || DeviceTypeUtils.isOccupancySensor(dvc) || DeviceTypeUtils.isXiaoMiSensor(dvc) || DeviceTypeUtils.isXiaoMiContactSensor(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                    case 1029:
                        if (DeviceTypeUtils.isSirenDevice(dvc) || DeviceTypeUtils.isGasSensor(dvc) || DeviceTypeUtils.isActSmokeSensor(dvc) || DeviceTypeUtils.isWaterSensor(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                    case 1028:
                        if (DeviceTypeUtils.isDoorlock(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                    case 1027:
                        if (DeviceTypeUtils.isCentralite(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                    case 81:
                        if (DeviceTypeUtils.isSocket(dvc)) {
                            groupDevice.add(dvc);
                        }
                        break;
                }
            }
            return;
        }

        // Any exception on the group path is printed and swallowed, leaving groupDevice with
        // whatever was added before it.
        try {
            // The outer loop follows dvcInGrp order, so a number listed twice in the group adds
            // its device twice; the pass below removes such repeats.
            for (int i = 0; i < dvcInGrp.size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    AppDevices dvc = Config.AllDeviceList.get(j);
                    if (dvc == null)
                        continue;
                    if (dvcInGrp.get(i) == dvc.getDvcNum()) {
                        switch (type) {
                            case 0:
                                if (DeviceTypeUtils.isLamp(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                            case 514:
                                if (DeviceTypeUtils.isWindowCover(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                            case 2050:
                                if (DeviceTypeUtils.isRemoteCtrl(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                            case 1026:
                            case 263:
                            case 24321:
                                if (DeviceTypeUtils.isContactSensor(dvc) || DeviceTypeUtils.isPIR(dvc) || DeviceTypeUtils.isOccupancySensor(dvc) || DeviceTypeUtils.isXiaoMiContactSensor(dvc) || DeviceTypeUtils.isXiaoMiSensor(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                            case 1029:
                                if (DeviceTypeUtils.isSirenDevice(dvc) || DeviceTypeUtils.isGasSensor(dvc) || DeviceTypeUtils.isActSmokeSensor(dvc) || DeviceTypeUtils.isWaterSensor(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                            case 1028:
                                if (DeviceTypeUtils.isDoorlock(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                            case 1027:
                                if (DeviceTypeUtils.isCentralite(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                            case 81:
                                if (DeviceTypeUtils.isSocket(dvc)) {
                                    groupDevice.add(dvc);
                                }
                                break;
                        }
                    }
                }
            }

            // 去重
            for (int i = 0; i < groupDevice.size(); i++) {
                // For each entry i, scans from the end down to i+1 and drops entries with the same
                // device number, so the first occurrence survives; walking j downward keeps the
                // indices still to be visited valid after a removal. Example: group [5, 3, 5] with
                // lamps 3 and 5 collects [5, 3, 5], becomes [5, 3], then [3, 5] after sorting.
                for (int j = groupDevice.size() - 1; j > i; j--) {
                    if (groupDevice.get(i).getDvcNum() == groupDevice.get(j).getDvcNum()) {
                        groupDevice.remove(groupDevice.get(j));
                    }
                }
            }

            // 排序
            Collections.sort(groupDevice, new Comparator<AppDevices>() {

                @Override
                public int compare(AppDevices o1, AppDevices o2) {
                    // Sorts by ascending device number; equal numbers compare as 0.
                    if (o1 == null || o2 == null)
                        return -1;
                    if (o1.getDvcNum() > o2.getDvcNum()) {
                        return 1;
                    } else if (o1.getDvcNum() == o2.getDvcNum()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ibtn_left)
    public void onClick(View view) {
        // Only the left button is bound, and it closes the activity.
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
    }

    /**
     * Requests a new device list, then after 2000 ms rebuilds the list and ends the pull animation
     * through message 8; the list is read from Config only after the delay, using whatever has
     * arrived by then.
     */
    @Override
    public void onRefresh() {
        SerialHandler.getInstance().getDeviceList();
        final Timer timer = new Timer();//实例化Timer类
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it posts to the handler instead of touching views
                // directly.
                handler.sendEmptyMessage(8);
                // Cancels the Timer after its single run so its thread does not linger.
                timer.cancel();
            }
        }, 2000);

    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Runs on the main thread, so it can rebuild the list and notify the adapter directly.
     */
    class DeviceArributeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("ac_dvc_sta_chg".equals(intent.getAction())) {
                AppDevices dvc = (AppDevices) intent.getExtras().getSerializable("device");
                // Status changes go through message 0, which redraws only when the adapter's
                // bright flag is set.
                handler.sendEmptyMessage(0);
            } else if ("action_device_add".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_dvc_del".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("action_device_online".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("action_device_status".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_tri".equals(intent.getAction())) {
                AppDevices dvc = (AppDevices) intent.getExtras().getSerializable("trigger");
                // A device number of 0 is ignored; otherwise the adapter is told which device
                // fired before the list is redrawn.
                if (dvc.getDvcNum() != 0) {
                    deviceAdapter.setTriggerDvc(dvc.getDvcNum());
                    handleDeviceList();
                    deviceAdapter.notifyDataSetChanged();

                }
            } else if ("act_grp_dvc_del".equals(intent.getAction())) {
                // Group membership changed, so dvcInGrp is reloaded before the rebuild.
                getGroupDevices();
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_grp_dvc_add".equals(intent.getAction())) {
                getGroupDevices();
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_btn_press".equals(intent.getAction())) {
                // The device number sits in a Bundle extra whose key equals the action name, under
                // that same key again.
                Bundle data = intent.getBundleExtra("act_btn_press");
                int dvcNum = data.getInt("act_btn_press");
                if (dvcNum != 0) {
                    deviceAdapter.setTriggerDvc(dvcNum);
                    handleDeviceList();
                    deviceAdapter.notifyDataSetChanged();

                }
            } else if ("act_grp_rep".equals(intent.getAction())) {
                Bundle bundle = intent.getBundleExtra("act_grp_rep");
                // All values stay 0 if the bundle is missing, and a group number of 0 then equals
                // groupId in the all-devices view.
                int groupNum = 0;
                int groupStatus = 0;
                int groupLevel = 0;
                int groupOpt = 0;
                int groupVal = 0;
                if (bundle != null) {
                    groupNum = bundle.getInt("group");
                    groupStatus = bundle.getInt("status");
                    groupLevel = bundle.getInt("level");
                    groupOpt = bundle.getInt("opt");
                    groupVal = bundle.getInt("val");
                }
                // Only reports for the group shown here are applied; opt picks the fields to
                // change: 0 sets state from val and brightness from level, 1 sets brightness from
                // val, and 4, 5 and 6 set state from val.
                if (groupNum == groupId) {
                    if (groupOpt == 0) {
                        for (int i = 0; i < groupDevice.size(); i++) {
                            AppDevices dvc = groupDevice.get(i);
                            // The objects in groupDevice are the same instances held in
                            // Config.AllDeviceList, so these setters change the global entries
                            // too; each device is then written back at its own index.
                            dvc.setState(groupVal);
                            dvc.setBright(groupLevel);
                            groupDevice.remove(groupDevice.get(i));
                            groupDevice.add(i, dvc);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    } else if (groupOpt == 1) {
                        for (int i = 0; i < groupDevice.size(); i++) {
                            AppDevices dvc = groupDevice.get(i);
                            dvc.setBright(groupVal);
                            groupDevice.remove(groupDevice.get(i));
                            groupDevice.add(i, dvc);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    } else if (groupOpt == 4) {
                        for (int i = 0; i < groupDevice.size(); i++) {
                            AppDevices dvc = groupDevice.get(i);
                            dvc.setState(groupVal);
                            if (groupVal != 0)
                                dvc.setBright(groupDevice.get(i).getBright());
                            groupDevice.remove(groupDevice.get(i));
                            groupDevice.add(i, dvc);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    } else if (groupOpt == 5) {
                        for (int i = 0; i < groupDevice.size(); i++) {
                            AppDevices dvc = groupDevice.get(i);
                            dvc.setState(groupVal);
                            groupDevice.remove(groupDevice.get(i));
                            groupDevice.add(i, dvc);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    } else if (groupOpt == 6) {
                        for (int i = 0; i < groupDevice.size(); i++) {
                            AppDevices dvc = groupDevice.get(i);
                            dvc.setState(groupVal);
                            groupDevice.remove(groupDevice.get(i));
                            groupDevice.add(i, dvc);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds on every return to the screen, since the Config lists may have changed while
     * another screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handleDeviceList();
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; messages arriving after it has been collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DeviceNewActivity> mActivity;

        public MyHandler(DeviceNewActivity activity) {
            mActivity = new WeakReference<DeviceNewActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            DeviceNewActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.handleDeviceList();
                        // Without the bright flag the list is rebuilt but not redrawn.
                        if (activity.deviceAdapter.getBrightFlag()) {
                            activity.deviceAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 8:
                        activity.handleDeviceList();
                        activity.deviceAdapter.notifyDataSetChanged();
                        // Ends the pull-to-refresh animation started by onRefresh.
                        activity.lvDevice.stopRefresh();
                        break;
                }
            }
        }
    }
}
