/*
 * Shows a selectable list of devices for building a security condition or action, taken from the
 * global Config.AllDeviceList and filtered by the intent extras. A group restricts the list to
 * that group's members, the sensor flag picks sensor types, deviceType 4 picks lamps only, and
 * numbers in the "device" extra are left out. handleDeviceList rebuilds groupDevice, the list the
 * adapter shows. It runs at start, on most listened broadcasts, through handler messages 0 and 8,
 * and after a pull-to-refresh. Tapping a row opens a setup screen chosen by the device's type,
 * always forwarding the "second" flag.
 */
package com.calvilia.megaman.security.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.security.setting.adapter.SelectSensorDeviceAdapter;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectSensorDeviceActivity extends BaseActivity {
    private static final String TAG = SelectSensorDeviceActivity.class.getSimpleName();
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
     * Device numbers already chosen elsewhere, which handleDeviceList leaves out. initView
     * replaces this empty list with the "device" extra, and its size is passed on as "devicesize"
     * to the sensor screen.
     */
    private ArrayList<Integer> listDvcNum = new ArrayList<>();
    private DeviceArributeReceiver receiver;
    /**
     * A value of 4 limits the non-group, non-sensor list to lamps. The value is also forwarded to
     * the light and plug screens.
     */
    private int deviceType;
    /**
     * Selects the sensor filter in handleDeviceList. For Centralite rows it also picks the
     * temperature and battery screen instead of the action screen.
     */
    private boolean isSensor;
    /**
     * Forwarded only to the light screen.
     */
    private boolean isAlertTask = false;
    /**
     * Forwarded as "second" to every screen opened from a row.
     */
    private boolean isSecond;
    /**
     * Rows shown by the adapter. handleDeviceList clears and refills it in place, so each rebuild
     * is followed by an adapter refresh.
     */
    private List<AppDevices> groupDevice;
    /**
     * Set only when a nonzero "grpNum" extra is passed. When set, it replaces the sensor and
     * deviceType filters with the group-member filter.
     */
    private AppGroups group;
    private SelectSensorDeviceAdapter deviceAdapter;

    /**
     * Brings the pull-to-refresh result from the timer thread, and status-change broadcasts, to
     * handleMsg.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_new);
        ButterKnife.bind(this);
        AduroSmart.addActivity(this);
        // Without a current gateway ID only a toast is shown, and the screen still loads from
        // whatever Config.AllDeviceList holds.
        if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            ToastUtils.show(this, getString(R.string.check_gateway_conn));
        }
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay stays visible unless the connection has already succeeded.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        iBtnRight.setVisibility(View.GONE);

        groupDevice = new ArrayList<>();
        listDvcNum = getIntent().getIntegerArrayListExtra("device");
        deviceType = getIntent().getIntExtra("deviceType", 0);
        isSensor = getIntent().getBooleanExtra("sensor", false);
        isSecond = getIntent().getBooleanExtra("second", false);
        isAlertTask = getIntent().getBooleanExtra("isAlertTask", false);
        // 0 means no group, so group stays null.
        int grpNum = getIntent().getIntExtra("grpNum", 0);
        if (grpNum != 0) {
            group = DataUtils.getGrpById(grpNum);
        }
        receiver = new DeviceArributeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_device_add");
        intentFilter.addAction("act_dvc_del");
        intentFilter.addAction("action_device_online");
        intentFilter.addAction("action_device_status");
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("act_grp_dvc_add");
        intentFilter.addAction("act_grp_dvc_del");
        intentFilter.addAction("act_tri");
        intentFilter.addAction("act_btn_press");
        // Not exported, so other apps cannot deliver these actions to it. It is unregistered in
        // onDestroy.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Must run after the extras are read, since it filters on group, listDvcNum, isSensor and
        // deviceType.
        handleDeviceList();
        tvTitle.setText(R.string.security_condition_select_device);

        deviceAdapter = new SelectSensorDeviceAdapter(SelectSensorDeviceActivity.this, groupDevice);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(deviceAdapter);

        deviceAdapter.setEmptyView(getEmptyView());
        deviceAdapter.setList(groupDevice);
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes groupDevice, so an empty list ends here.
                if (groupDevice == null || groupDevice.size() <= 0) {
                    return;
                }

                LogZS.e(TAG, "i->" + position);
                // Checks run in this order and the first match wins. A row that matches none of
                // them opens nothing.
                if (DeviceTypeUtils.isSensor(groupDevice.get(position))) {
                    Intent intent = new Intent(SelectSensorDeviceActivity.this, MotionSensorSelectActivity.class);
                    intent.putExtra("devicesize", listDvcNum.size());
                    intent.putExtra("device", groupDevice.get(position));
                    intent.putExtra("second", isSecond);
                    startActivity(intent);
                } else if (DeviceTypeUtils.isLamp(groupDevice.get(position))) {
                    Intent intent = new Intent(SelectSensorDeviceActivity.this, SceurityConditionLightActivity.class);
                    intent.putExtra("device", groupDevice.get(position));
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("isAlertTask", isAlertTask);
                    intent.putExtra("second", isSecond);
                    startActivity(intent);
                } else if (DeviceTypeUtils.isSirenDevice(groupDevice.get(position))) {
                    Intent intent = new Intent(SelectSensorDeviceActivity.this, SceurityConditionSirenActivity.class);
                    intent.putExtra("device", groupDevice.get(position));
                    intent.putExtra("second", isSecond);
                    startActivity(intent);
                } else if (DeviceTypeUtils.isDoorlock(groupDevice.get(position)) || DeviceTypeUtils.isWindowCover(groupDevice.get(position))) {
                    Intent intent = new Intent(SelectSensorDeviceActivity.this, SecurityActionSelectActivity.class);
                    intent.putExtra("device", groupDevice.get(position));
                    intent.putExtra("second", isSecond);
                    startActivity(intent);
                } else if (DeviceTypeUtils.isCentralite(groupDevice.get(position))) {
                    if (isSensor) {
                        //进入thermostat传感器界面
                        Intent intent = new Intent(SelectSensorDeviceActivity.this, ThermostatTempAndBatteryActivity.class);
                        intent.putExtra("device", groupDevice.get(position));
                        intent.putExtra("edit", false);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else {
                        //action界面
                        Intent intent = new Intent(SelectSensorDeviceActivity.this, ThermostatThenActivity.class);
                        intent.putExtra("device", groupDevice.get(position));
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    }
                } else if (DeviceTypeUtils.isSocket(groupDevice.get(position))) {
                    Intent intent = new Intent(SelectSensorDeviceActivity.this, SceurityConditionPlugActivity.class);
                    intent.putExtra("device", groupDevice.get(position));
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("second", isSecond);
                    startActivity(intent);
                }
            }
        });

        // After refreshComplete the pull header takes 2000 ms to close.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                // A pull starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Requests a fresh device list. The reply is not awaited; the list is simply
                // rebuilt 2000 ms later.
                SerialHandler.getInstance().getDeviceList();
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Message 8 rebuilds the list and closes the header through handler,
                        // rather than touching views from the timer thread. The cancel then ends
                        // this one-shot timer and its thread.
                        handler.sendEmptyMessage(8);
                        timer.cancel();
                    }
                };
                timer.schedule(timerTask, 2000);
            }
        });
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.widget_no_device, null, false);
        Button btnAdd = view.findViewById(R.id.btn_add);
        // The add button is hidden, so the empty view is only a notice.
        btnAdd.setVisibility(View.GONE);

        return view;
    }

    private void handleDeviceList() {
        // Cleared first so each call rebuilds from scratch. With no known devices the list stays
        // empty.
        groupDevice.clear();
        if (Config.AllDeviceList.size() == 0) {
            return;
        }
        int dvcNumber;
        if (group != null) {
            // Rows follow the group's member order, and each member number is matched against the
            // global list. For example, with members {5, 9}, 9 in listDvcNum and device 5 a lamp,
            // the result is one row, for device 5.
            for (int i = 0; i < group.getDevicesOfGroup().length; i++) {
                // Null entries are removed from the shared global list itself, before getDvcNum is
                // called on its elements.
                Config.AllDeviceList.removeAll(Collections.singleton(null));
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (group.getDevicesOfGroup()[i] != Config.AllDeviceList.get(j).getDvcNum()) {
                        continue;
                    }
                    // Only these types qualify: lamp, siren, door lock, window cover, socket or
                    // Centralite.
                    boolean isContainPara = DeviceTypeUtils.isLamp(Config.AllDeviceList.get(j))
                            || DeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(j))
                            || DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(j))
                            || DeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(j))
                            || DeviceTypeUtils.isSocket(Config.AllDeviceList.get(j)) || DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(j));
                    if (!listDvcNum.contains(group.getDevicesOfGroup()[i]) && isContainPara) {
                        groupDevice.add(Config.AllDeviceList.get(j));
                    }
                    // Stops at the first device with this number, whether or not it was added, so
                    // each member gives at most one row.
                    break;
                }
            }
        } else {
            // Same removal of null entries from the shared list before its elements are read.
            Config.AllDeviceList.removeAll(Collections.singleton(null));
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                dvcNumber = Config.AllDeviceList.get(i).getDvcNum();
                // Sensor mode keeps devices that pass any of the sensor checks or the Centralite
                // check, in the global list's order.
                if (isSensor) {
                    if (!listDvcNum.contains(dvcNumber) &&
                            (DeviceTypeUtils.isSensor(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isGasSensor(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isActSmokeSensor(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isWaterSensor(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i)))) {
                        groupDevice.add(Config.AllDeviceList.get(i));
                    }
                } else {
                    // deviceType 4 allows lamps only and skips the wider type check below.
                    if (deviceType == 4) {
                        if (!listDvcNum.contains(dvcNumber) && DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i))) {
                            groupDevice.add(Config.AllDeviceList.get(i));
                        }
                        continue;
                    }
                    // Same type set as in the group branch.
                    boolean isContainPara = DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i))
                            || DeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(i))
                            || DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i))
                            || DeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(i))
                            || DeviceTypeUtils.isSocket(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i));
                    if (!listDvcNum.contains(dvcNumber) && isContainPara) {
                        groupDevice.add(Config.AllDeviceList.get(i));
                    }
                }
            }
        }
    }

    /**
     * Message 0 only redraws after a rebuild. Message 8 ends a pull-to-refresh by resetting the
     * adapter's list and closing the header.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0: {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
                break;
            }
            case 8: {
                handleDeviceList();
                deviceAdapter.setList(groupDevice);
                srf.refreshComplete();
                break;
            }
            default:
                break;
        }
    }

    @OnClick(R.id.ibtn_left)
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_left) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only redraws the rows; the list itself is not rebuilt here.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(receiver);
        AduroSmart.removeActivity(this);
    }

    class DeviceArributeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This action is routed through message 0. The others rebuild directly in onReceive,
            // which runs on the main thread for a receiver registered this way.
            if ("ac_dvc_sta_chg".equals(intent.getAction())) {
                AppDevices device = (AppDevices) intent.getExtras().getSerializable("device");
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
                LogZS.i(TAG, "接收到电压等信息");
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_tri".equals(intent.getAction())) {
                LogZS.v(TAG, "传感器上报信息");
                AppDevices tiggerDvc = (AppDevices) intent.getExtras().getSerializable("trigger");
                // Rebuilds only when the trigger carries a nonzero device number.
                if (tiggerDvc.getDvcNum() != 0) {
                    handleDeviceList();
                    deviceAdapter.notifyDataSetChanged();
                }
            } else if ("act_grp_dvc_del".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_grp_dvc_add".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_btn_press".equals(intent.getAction())) {
                Bundle bundle = intent.getBundleExtra("act_btn_press");
                int type = bundle.getInt("act_btn_press");
                // A type of 0 is ignored.
                if (type != 0) {
                    handleDeviceList();
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Static, so it keeps no implicit reference to the activity. The activity given to BaseHandler
     * is passed back to handleMsg with each message.
     */
    private static class MyHandler extends BaseHandler<SelectSensorDeviceActivity> {

        public MyHandler(SelectSensorDeviceActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SelectSensorDeviceActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }
}
