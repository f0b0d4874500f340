/*
 * Shows the known devices in a list ordered by device number and lets the user toggle a favourite
 * flag on each row. loadData rebuilds the list from the shared Config.AllDeviceList and copies in
 * flags from the stored favourites; the broadcast receiver and the pull-to-refresh timer both call
 * it and hand the result to the adapter. When AppUtils.isAlertTaskVersion() is true, a toggle
 * becomes a SerialHandler request guarded by a loading dialog and a 10-second timeout message.
 * Otherwise the flag changes locally, and the favourite device numbers are saved on pause and
 * before each reload.
 */
package com.calvilia.megaman.v4.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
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
import com.calvilia.megaman.setting.management.device.search.DeviceTypeActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceTypeInNetControllerActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.DeviceFavorAdapter;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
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
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class DeviceFavorActivity extends BaseActivity {

    private static String TAG = "DeviceFavorActivity";

    /**
     * Shared by the click path, the receiver and the refresh timer; message 2 is the pending
     * timeout that the receiver, case 0 and onDestroy remove.
     */
    final MyHandler handler = new MyHandler(this);

    DeviceFavorAdapter adapter;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.lv_device)
    RecyclerView rvDevice;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Forwards every message to handleMsg on the activity that was passed to BaseHandler.
     */
    static class MyHandler extends BaseHandler<DeviceFavorActivity> {

        public MyHandler(DeviceFavorActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(DeviceFavorActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0://取消超时并关闭加载框
                // Removing the queued timeout keeps a late "time out" toast from showing after the
                // request has finished.
                handler.removeMessages(2);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
            case 2://操作超时
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.alt_time_out));
                break;
            // Posted by the refresh executor every 2 s. Shutting the executor down here stops
            // later runs under the default ScheduledThreadPoolExecutor policy, so the list reloads
            // about once, 2 s after the pull.
            case 8://下拉刷新结束，重新加载列表
                srf.refreshComplete();
                loadData();
                adapter.setList(devicesList);
                if (executor != null) {
                    executor.shutdown();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_favor);
        ButterKnife.bind(this);

        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        initView();
        setListener();
        loadData();
        LogZS.e(TAG, "onCreate");
    }

    private Dialog loadingDialog;

    /**
     * Creates one counting dialog the first time and reuses it for every later favourite request.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, -1);
            loadingDialog.setCanceledOnTouchOutside(false);//暂不可操作界面
        }
        loadingDialog.show();

    }


    @Override
    public void initView() {

        tvTitle.setText(R.string.device_manage);

        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("act_grp_dvc_del");
        intentFilter.addAction("act_grp_dvc_del_err");
        intentFilter.addAction("act_scn_dvc_del");
        intentFilter.addAction("act_scn_dvc_del_err");

        intentFilter.addAction("action_device_add");
        intentFilter.addAction("action_device_online");
        intentFilter.addAction("act_dvc_del");
        intentFilter.addAction("act_no_dvc");
        //addDeviceCallback
        intentFilter.addAction("AddDeviceCallback");

        //监听设备修改是否成功
        intentFilter.addAction("act_dvc_alt");

        //收藏
        intentFilter.addAction("act_dvc_favorite");
        receiver = new DeviceInReceiver();

        registerReceiver(receiver, intentFilter);

        // devicesList must exist before loadData, which clears and refills it in place; the
        // adapter is then given this same list object.
        devicesList = new ArrayList<>();
        loadData();

        adapter = new DeviceFavorAdapter(DeviceFavorActivity.this);
        adapter.setEmptyView(getEmptyView());
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(adapter);
        adapter.setList(devicesList);

        ibtnRight.setVisibility(View.GONE);
    }

    private List<AppDevices> devicesList;

    /**
     * Rebuilds devicesList: it saves pending local flags, drops null entries, sorts the shared
     * list by device number, copies its references and applies the stored favourite flags. Because
     * only references are copied, setFavour also changes the objects held in Config.AllDeviceList.
     */
    private void loadData() {

        // favorDeviceList is null only before the first load. That first pass skips the save, so
        // an empty devicesList never overwrites the stored favourites.
        if (!AppUtils.isAlertTaskVersion() && favorDeviceList != null) {
            saveFavorList();
        }
        devicesList.clear();
        //移除为null的数据
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        try {
            // Sorts in place in ascending getDvcNum order, for example 7, 3, 5 becomes 3, 5, 7.
            // Any exception is caught and printed, and the list is still copied in its current
            // order.
            Collections.sort(Config.AllDeviceList, new Comparator<AppDevices>() {
                @Override
                public int compare(AppDevices o1, AppDevices o2) {
                    if (o1 == null || o2 == null) {
                        return -1;
                    }
                    if (o1.getDvcNum() > o2.getDvcNum()) {
                        return 1;
                    }
                    if (o1.getDvcNum() == o2.getDvcNum()) {
                        return 0;
                    }
                    return -1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        devicesList.addAll(Config.AllDeviceList);

        favorDeviceList = DataUtils.getFavorDeviceList(this);

        // Matches on device number. Example: stored favourite 5 with flag 1 and devices 3, 5, 7
        // give only device 5 flag 1. A stored number with no device is ignored.
        for (AppDevices favorDevice : favorDeviceList) {
            for (AppDevices allDevice : devicesList) {
                if (allDevice.getDvcNum() == favorDevice.getDvcNum()) {
                    allDevice.setFavour(favorDevice.getFavour());
                }
            }
        }
    }


    private List<AppDevices> favorDeviceList;

    private View getEmptyView() {
        // Layout height is the screen height divided by 1.5, so a 1920-pixel screen gives 1280.
        // The add button is hidden, leaving only the "no device" text.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.widget_no_scene, null, false);

        int screenHeight = ScreenUtils.getScreenHeight(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.5));
        emptyView.setLayoutParams(params);

        TextView tvTips = emptyView.findViewById(R.id.tv_tips);
        tvTips.setText(R.string.no_dvc);
        Button btnAdd = emptyView.findViewById(R.id.btn_add);
        btnAdd.setVisibility(View.GONE);
        return emptyView;
    }


    public void setListener() {
        // Only taps on the like icon reach the listener below; other child views are not
        // registered.
        adapter.addChildClickViewIds(R.id.img_like);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AppDevices devices = (AppDevices) adapter.getItem(position);
                if (devices != null) {
                    switch (view.getId()) {
                        case R.id.img_like:
                            if (AppUtils.isAlertTaskVersion()) {
                                addDashBorad(devices);
                            } else {
                                // The local toggle turns 1 into 0 and any other value into 1. Only
                                // that row is redrawn; the value is saved later by saveFavorList.
                                devices.setFavour(devices.getFavour() == 1 ? 0 : 1);
                                DeviceFavorActivity.this.adapter.notifyItemChanged(position);
                            }
                            break;
                    }
                }
            }
        });

        // The refresh header takes 2000 ms to close.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新实现的效果
                SerialHandler.getInstance().getDeviceList();
                // Shuts down any earlier poll before starting a new one, so only one timer posts
                // message 8 at a time.
                if (executor != null) {
                    executor.shutdown();
                }
                // The single daemon thread does not keep the process alive. It only posts to the
                // handler, so the views are updated through handleMsg rather than on the pool
                // thread.
                executor = new ScheduledThreadPoolExecutor(1,
                        new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
                // First run is 2000 ms after the pull, then every 2000 ms until case 8 or
                // onDestroy shuts the executor down.
                executor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(8);
                    }
                }, 2000, 2000, TimeUnit.MILLISECONDS);
            }
        });


    }

    ScheduledExecutorService executor;

    public class DeviceInReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast this receiver gets ends a running pull-to-refresh animation before the
            // action is checked.
            if (srf.isRefreshing()) {
                srf.refreshComplete();
            }
            switch (intent.getAction()) {
                // These five cases fall through to one path: cancel the timeout, close the dialog,
                // reload and re-set the adapter list.
                case "action_device_add":

                case "action_device_online":
                    //设备上线
                case "act_dvc_del":

                case "act_dvc_favorite":
                case "AddDeviceCallback":
                    handler.removeMessages(2);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    //重新加载设备列表
                    loadData();
                    adapter.setList(devicesList);
                    break;
                // The group and scene delete actions are registered but have no effect here.
                case "act_grp_dvc_del_err":
                case "act_scn_dvc_del_err":
                case "act_scn_dvc_del":
                case "act_grp_dvc_del":
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Sends the opposite of the current flag. Adding puts the number in the first array with 0;
     * removing puts it in the last array with 1. Example: device 12 with flag 0 sends newFavor 1,
     * [12], 0, []. The row changes only when a later reload picks up a new value.
     */
    private void addDashBorad(AppDevices devices) {
        int newFavor;

        int oldFavor = devices.getFavour();
        if (oldFavor == 1) {
            newFavor = 0;
        } else {
            newFavor = 1;
        }
        showDialog();
        SerialHandler.getInstance().setFavorite(DataUtils.getUserId(this), 0, newFavor, newFavor == 1 ? new int[]{devices.getDvcNum()} : new int[]{}, newFavor == 1 ? 0 : 1, newFavor == 1 ? new int[]{} : new int[]{devices.getDvcNum()});
        // If no matching broadcast arrives within 10 s, message 2 closes the dialog and shows the
        // timeout toast.
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    private DeviceInReceiver receiver;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout and stops the refresh executor so neither acts on the
        // destroyed activity.
        handler.removeMessages(2);
        unregisterReceiver(receiver);
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the local-toggle mode persists flags; in the other mode they come from
        // SerialHandler requests.
        if (!AppUtils.isAlertTaskVersion()) {
            saveFavorList();
        }
    }

    /**
     * Stores the numbers of devices whose flag is 1, in list order. Example: devices 3 (0), 5 (1)
     * and 7 (1) are saved as [5, 7].
     */
    private void saveFavorList() {
        LogZS.e(TAG, "saveFavorList()");
        List<Integer> favorList = new ArrayList<>();
        for (AppDevices devices : devicesList) {
            if (devices.getFavour() == 1) {
                favorList.add(devices.getDvcNum());
            }
        }

        DataUtils.saveFavorDeviceList(this, favorList);
    }


    @OnClick({R.id.ibtn_left, R.id.tv_title, R.id.ibtn_right})
    public void onClick(View view) {
        // The left button closes the screen. The right button opens a device-type screen chosen by
        // AduroSmart.isAduroSmart, with roomAddDevice and groupId both 0. The title does nothing.
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_title:
                break;
            case R.id.ibtn_right:
                Intent intent;
                if (AduroSmart.isAduroSmart) {
                    intent = new Intent(DeviceFavorActivity.this, DeviceTypeInNetControllerActivity.class);
                } else {
                    intent = new Intent(DeviceFavorActivity.this, DeviceTypeActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("roomAddDevice", 0);
                bundle.putInt("groupId", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
