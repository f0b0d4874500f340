/*
 * Shows the color and color-temperature lights from the shared Config.AllDeviceList, leaving out
 * any whose device number the caller passed in the "device" integer list, and hands the tapped one
 * back to the caller. initView reads that exclusion list, registers a broadcast receiver and
 * builds groupDevice, which the adapter displays. handleDeviceList later clears and refills that
 * same list object in place, so every rebuild is followed by notifyDataSetChanged, as the receiver
 * and the handler do. A tap puts the chosen AppDevices in the "device" extra as a Serializable,
 * sets result code 3 and finishes.
 */
package com.calvilia.megaman.schedule.addtemp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.calvilia.megaman.security.setting.adapter.SelectSensorDeviceAdapter;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectLightDeviceActivity extends BaseActivity {

    private static final String TAG = "SelectLightDeviceActivity";
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Filtered devices shown by the adapter; the adapter holds this same list object, so after
     * initView it is only cleared and refilled, never reassigned.
     */
    private List<AppDevices> groupDevice;
    private SelectSensorDeviceAdapter deviceAdapter;
    /**
     * Device numbers to hide; replaced in initView by the caller's "device" extra and checked on
     * every rebuild in handleDeviceList.
     */
    private ArrayList<Integer> listDvcNum = new ArrayList<>();
    private DeviceArributeReceiver receiver;

    private final MyHandler handler = new MyHandler(this);

    /**
     * Message 0 rebuilds groupDevice and then redraws; message 8 only redraws the list as it
     * stands; other codes are ignored.
     */
    private static class MyHandler extends BaseHandler<SelectLightDeviceActivity> {

        public MyHandler(SelectLightDeviceActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SelectLightDeviceActivity activity, Message msg) {
            switch (msg.what) {
                case 0:
                    activity.handleDeviceList();
                    activity.deviceAdapter.notifyDataSetChanged();
                    break;
                case 8:
                    activity.deviceAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_new);
        ButterKnife.bind(this);
        AduroSmart.addActivity(this);
        // A missing gateway id only produces a toast; setup still continues below.
        if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            ToastUtils.show(this, getString(R.string.check_gateway_conn));
        }
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when a connection has already succeeded; otherwise
        // it keeps the visibility the layout gives it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        iBtnRight.setVisibility(View.GONE);

        // Must be set before the handleDeviceList call below, which checks each device number
        // against it.
        listDvcNum = getIntent().getIntegerArrayListExtra("device");
        // Created before the first handleDeviceList call, which clears it, and before the adapter
        // is built on it.
        groupDevice = new ArrayList<>();
        receiver = new DeviceArributeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_device_add");
        filter.addAction("act_dvc_del");
        // Both actions lead to the same rebuild in DeviceArributeReceiver; the receiver is
        // unregistered in onDestroy.
        registerReceiver(receiver, filter);
        handleDeviceList();

        tvTitle.setText(R.string.security_condition_select_device);

        deviceAdapter = new SelectSensorDeviceAdapter(this, groupDevice);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(deviceAdapter);

        deviceAdapter.setList(groupDevice);
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes groupDevice directly; the size check skips returning a result
                // while the list is empty.
                if(groupDevice != null && groupDevice.size() > 0) {
                    Intent data = new Intent();
                    data.putExtra("device", (Serializable) groupDevice.get(position));
                    setResult(3, data);
                    finish();
                }
            }
        });
    }

    /**
     * Rebuilds groupDevice from Config.AllDeviceList, keeping a device only when it is a color
     * light or a color-temperature light and its number is not in listDvcNum. Example: with lights
     * numbered 5 and 7 in the global list and listDvcNum holding 7, groupDevice ends up holding
     * only device 5.
     */
    private void handleDeviceList() {
        groupDevice.clear();
        // An empty global list leaves groupDevice empty.
        if (Config.AllDeviceList.size() == 0)
            return;
        // Strips null entries from the shared global list itself, so getDvcNum below is never
        // called on null and later readers of Config.AllDeviceList also see the list without them.
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        for (int i = 0; i < Config.AllDeviceList.size(); i++) {
            AppDevices mAppDevices = Config.AllDeviceList.get(i);
            boolean shouldAdd = !listDvcNum.contains(mAppDevices.getDvcNum());

            if ((DeviceTypeUtils.isColorLight(mAppDevices) || DeviceTypeUtils.isColorTemp(mAppDevices)) && shouldAdd) {
                groupDevice.add(mAppDevices);
            }
        }
    }

    @OnClick({R.id.ibtn_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reacts to a device being added or deleted elsewhere; both actions rebuild groupDevice from
     * the global list and redraw.
     */
    class DeviceArributeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_device_add".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            } else if ("act_dvc_del".equals(intent.getAction())) {
                handleDeviceList();
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws groupDevice as it stands without rebuilding it, so a change to the global list
        // that comes without a broadcast shows only after the next rebuild.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView and with AduroSmart.addActivity in onCreate.
        unregisterReceiver(receiver);
        AduroSmart.removeActivity(this);
    }


}
