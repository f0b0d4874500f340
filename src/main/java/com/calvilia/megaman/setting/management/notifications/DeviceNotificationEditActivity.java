/*
 * Lists sensor devices from the shared Config.AllDeviceList and lets the user switch each device's
 * push notification on or off. A checkbox tap shows a counting dialog, arms a 15 s timeout message
 * and sends the toggled value through SerialHandler. A later "act_dvc_alt" broadcast carrying the
 * updated device cancels the timeout, closes the dialog and swaps that device into the list.
 * Pull-to-refresh asks SerialHandler for the device list and, 2 s later, posts message 8 so the
 * list is rebuilt from Config.AllDeviceList. Deferred work goes through MyHandler into handleMsg,
 * and the handler, receiver and listeners all share the list, dialog and adapter.
 */
package com.calvilia.megaman.setting.management.notifications;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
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
import com.calvilia.megaman.setting.management.device.search.DeviceTypeActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceTypeInNetControllerActivity;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceNotificationEditActivity extends BaseActivity {
    private static String TAG = "DeviceNotificationEditActivity";
    /**
     * Single handler for messages 0, 2 and 8: the click listener arms 2, the refresh timer posts
     * 8, and the receiver and case 0 cancel a pending 2.
     */
    private final MyHandler handler = new MyHandler(this);
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_device)
    RecyclerView rvDevice;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    DeviceNotificationEditAdapter adapter;
    private int onceNum = 100;
    private int page = 0;
    /**
     * Sensor subset of Config.AllDeviceList shown by the adapter; loadData clears and refills it
     * in place, so each setList call passes this same instance.
     */
    private List<AppDevices> devicesList;
    /**
     * Created on the first tap and reused for later taps.
     */
    private Dialog loadingDialog;
    /**
     * Kept so onDestroy can unregister the receiver registered in initView.
     */
    private DeviceInReceiver receiver;


    /**
     * Runs deferred work: 0 cancels a pending timeout and closes the dialog, 2 is the 15 s control
     * timeout, and 8 ends a pull-to-refresh and rebuilds the list.
     */
    private void handleMsg(Message message) {
        switch (message.what) {
            case 0:
                // Drop the armed timeout first so it cannot raise a time-out toast after the
                // dialog has already closed.
                handler.removeMessages(2);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
            case 2:
                // control request timed out
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(DeviceNotificationEditActivity.this, getString(R.string.alt_time_out));
                break;
            case 8:
                // Arrives 2 s after the refresh request whether or not the device list has come
                // back, so the list shows whatever Config.AllDeviceList holds by then.
                srf.refreshComplete();

                loadData();

                adapter.setList(devicesList);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_notification);
        ButterKnife.bind(this);
        // When already connected, the full-screen progress overlay is hidden; otherwise it stays
        // visible.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        // initView must run before setListener, because setListener uses the adapter that initView
        // creates.
        initView();
        setListener();
    }


    /**
     * Repeated taps reuse one dialog; touches outside it do not close it, while the handler and
     * the receiver dismiss it.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 32);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void setListener() {
        adapter.addChildClickViewIds(R.id.cb_notification);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.cb_notification) {
                    showDialog();
                    // Arms the timeout before sending, so message 2 fires after 15000 ms unless
                    // the receiver or case 0 removes it first.
                    handler.sendEmptyMessageDelayed(2, 15 * 1000);
                    AppDevices d = (AppDevices) adapter.getItem(position);
                    // Sends the inverse of the stored push value: push 0 (or negative) requests 1
                    // and push 3 requests 0; the checkbox's own state is not read.
                    doCtrl(d, d.getPush() <= 0);
                }
            }
        });

    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.v4_noti_edit_title);

        // A receiver registered without a scheduler gets its broadcasts on the main thread, so
        // onReceive cannot run before initView has created the list and adapter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_dvc_alt");
        receiver = new DeviceInReceiver();
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        devicesList = new ArrayList<>();

        // loadData reads srf, which ButterKnife bound in onCreate before initView ran.
        loadData();


        adapter = new DeviceNotificationEditAdapter(this);
        // Shown when no sensor is in the list; its button opens the add-device flow.
        adapter.setEmptyView(getEmptyView());
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(adapter);

        adapter.setList(devicesList);
        ibtnRight.setVisibility(View.GONE);


        // Once refreshComplete is called, the refresh header takes 2000 ms to scroll closed.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Nothing here waits for the reply; the timer below simply posts message 8 after
                // 2000 ms.
                SerialHandler.getInstance().getDeviceList();
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(8);
                        // Cancelling inside the task ends the timer's background thread after its
                        // single run; each refresh creates its own Timer.
                        timer.cancel();
                    }
                };
                timer.schedule(task, 2000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Rebuilds devicesList: it sorts Config.AllDeviceList itself in place by ascending dvcNum,
     * then copies in the sensors in that order.
     */
    private void loadData() {
        devicesList.clear();
        Collections.sort(Config.AllDeviceList, new Comparator<AppDevices>() {
            @Override
            public int compare(AppDevices appDevices, AppDevices t1) {
                if (appDevices != null && t1 != null) {
                    // Example: dvcNum 7 vs 3 gives 1, 3 vs 3 gives 0, and 3 vs 7 gives -1.
                    return appDevices.getDvcNum() > t1.getDvcNum() ? 1 : (appDevices.getDvcNum() == t1.getDvcNum() ? 0 : -1);
                }

                return -1;
            }
        });


        for (AppDevices appDevices : Config.AllDeviceList) {
            // Keeps only entries for which DeviceTypeUtils.isSensor returns true.
            if (DeviceTypeUtils.isSensor(appDevices)) {
                devicesList.add(appDevices);
            }
        }

        // Closes a pull-to-refresh header that is still running; when none is running, nothing is
        // done.
        if (srf.isRefreshing()) {
            srf.refreshComplete();
        }
    }


    private View getEmptyView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.widget_device_headview, null, false);
        Button btnAdd = rootView.findViewById(R.id.btn_add);
        final DeviceNotificationEditActivity activity = this;
        btnAdd.setOnClickListener(view -> {
            Intent intent;
            // The target screen depends on the AduroSmart.isAduroSmart flag; both screens receive
            // roomAddDevice 0 and groupId 0.
            if (AduroSmart.isAduroSmart) {
                intent = new Intent(activity,
                        DeviceTypeInNetControllerActivity.class);
            } else {
                intent = new Intent(activity, DeviceTypeActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("roomAddDevice", 0);
            bundle.putInt("groupId", 0);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        return rootView;
    }


    /**
     * Static, so it holds no implicit reference to the activity; BaseHandler is given the activity
     * and passes it back with each message.
     */
    private static class MyHandler extends BaseHandler<DeviceNotificationEditActivity> {
        public MyHandler(DeviceNotificationEditActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(DeviceNotificationEditActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }


    @OnClick({R.id.ibtn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Maps the requested state to 1 (on) or 0 (off) and passes it to alertDvc with the device
     * number and name; nothing is returned, and the screen changes only when DeviceInReceiver gets
     * an act_dvc_alt broadcast.
     */
    private void doCtrl(AppDevices device, boolean checked) {
        int check = checked ? 1 : 0;
        SerialHandler.getInstance().alertDvc(device.getDvcNum(), 2, device.getName(),
                check);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver from initView so it stops touching this activity's views after
        // destruction.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Inner class so it can reach the activity's list, adapter, dialog and handler.
     */
    public class DeviceInReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast delivered here counts as the answer: the timeout, the refresh header
            // and the dialog are all cleared before the action is checked.
            handler.removeMessages(2);

            if (srf.isRefreshing()) {
                srf.refreshComplete();
            }


            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            String action = intent.getAction();
            switch (action) {
                case "act_dvc_alt":
                    try {
                        // A missing extras bundle or an extra of the wrong type throws, and the
                        // catch below logs it without changing the list.
                        AppDevices device = (AppDevices) intent.getExtras().getSerializable("act_dvc_alt");
                        if (device != null) {
                            // Replaces the first entry with the same dvcNum at the same index,
                            // which keeps the list order; an unknown device number leaves the list
                            // unchanged.
                            for (int i = 0; i < devicesList.size(); i++) {
                                if (device.getDvcNum() == devicesList.get(i).getDvcNum()) {
                                    devicesList.remove(i);
                                    devicesList.add(i, device);
                                    adapter.setList(devicesList);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
