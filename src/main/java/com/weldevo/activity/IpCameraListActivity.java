/*
 * Lists IP cameras found on the local WLAN and logs into one when the user taps it. Discovery runs
 * on a daemon scheduler at start and on pull-to-refresh via Global.es; both fill the shared
 * devices list and then post message codes to handler, whose handleMsg does the list, dialog and
 * toast updates. A tap copies the chosen uid and saved credentials into Config.camera, logs in off
 * the main thread, and then either opens the camera screen or posts an error code.
 */
package com.weldevo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.us.R;
import com.weldevo.activity.wifi.WifiConfigSetup1ActivityIpCamera;
import com.weldevo.adapter.IpCameraListAdapter;
import com.weldevo.utils.Config;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.model.DiscoveryDev;
import com.dordato.ipclibrary.sdk.SDKManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * Registers itself as an observer of Config.camera after a list tap, so camera notifications
 * arrive in update().
 */
public class IpCameraListActivity extends BaseActivity implements Observer {

    private final String TAG = "IpCameraListActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.lv_device)
    ListView lvDevice;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    /**
     * Written by the discovery tasks on background threads and read by the adapter; handler codes
     * 0, 2 and 4 make the view pick up a write.
     */
    List<DiscoveryDev> devices = new ArrayList<DiscoveryDev>();
    IpCameraListAdapter adapter;
    /**
     * Becomes true once the first scan finds a camera; code 4 then builds a new adapter with this
     * flag.
     */
    private boolean onLine = false;
    private Dialog progressDialog;
    ScheduledExecutorService scheduler;

    /**
     * Dispatches on msg.what: 0 closes the counting dialog and attaches the adapter, 2 ends the
     * pull-to-refresh and redraws, 4 swaps in an adapter built with the current onLine value, and
     * 3, 7 and 14 show login error toasts. Any other code is ignored.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                lvDevice.setAdapter(adapter);
                break;
            case 2:
                srf.refreshComplete();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                ToastUtils.show(this, getString(R.string.password_error));
                break;
            case 4:
                adapter = new IpCameraListAdapter(IpCameraListActivity.this, devices, onLine);
                lvDevice.setAdapter(adapter);
                break;
            case 7:
                ToastUtils.show(this, getString(R.string.ipcamera_status_lock));
                break;
            case 14:
                ToastUtils.show(this, getString(R.string.ipcamera_offline));
                break;
        }
    }

    /**
     * Forwards each message to handleMsg; it is set at field init so the scheduler and click tasks
     * can post to it from their threads.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.app_camera));
        ibtnRight.setImageResource(R.drawable.ic_add);
        int sdkInt = Build.VERSION.SDK_INT;//获取SDK版本

        // Built before any scan so onResume and message 0 have an adapter even when no camera is
        // found.
        adapter = new IpCameraListAdapter(IpCameraListActivity.this, devices, onLine);

        // Search the WLAN for cameras every 3s until one is found
        scheduler = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
        // With an initial delay of 0 and a period of 3000 ms the first scan starts at once. On a
        // hit the task shuts down its own scheduler so no later run starts, appends the results,
        // posts code 0 and primes Config.camera with the first device's uid.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                DiscoveryDev[] lists = SDKManager.getInstance().discoveryDeviceInWLAN();
                LogZS.e(TAG, "search camera lenth=" + lists.length);
                if (lists.length > 0) {
                    scheduler.shutdown();
                    for (int i = 0; i < lists.length; i++) {
                        devices.add(lists[i]);
                    }
                    LogZS.e(TAG, "search the camera: mac=" + lists[0].mac + " ,uid=" + lists[0].uid);
                    handler.sendEmptyMessage(0);
                    Config.camera.uid = devices.get(0).uid;
                    // Reads the saved account and password, falling back to a fixed default when
                    // none is stored.
                    Config.camera.usrName = (String) SharedPreUtils.get(getApplicationContext(), "ipcameraaccount", "admin001");
                    Config.camera.password = (String) SharedPreUtils.get(getApplicationContext(), "ipcamerapassword", "admin001");
                    LogZS.e(TAG, "login info:  UID=" + Config.camera.uid
                            + " ;usrName=" + Config.camera.usrName
                            + " ;passWord=***"
                            + " ;getHandle=" + Config.camera.getHandle()
                            + " ;checkHandle=" + Config.camera.checkHandle());
                    // Sets onLine and posts code 4 on the shared executor, so the list is rebuilt
                    // with the online flag.
                    Global.es.execute(new Runnable() {
                        @Override
                        public void run() {
                            LogZS.e(TAG, "execute");
                            onLine = true;
                            handler.sendEmptyMessage(4);
                        }
                    });

                }
            }
        }, 0 * 1000, 3 * 1000, TimeUnit.MILLISECONDS);

        srf.setDurationToCloseHeader(2000);

        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a refresh start only when the list is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Stops the periodic scan so it cannot append to devices while this manual scan
                // clears and refills the list.
                if (scheduler != null)
                    scheduler.shutdown();
                Global.es.execute(new Runnable() {
                    @Override
                    public void run() {
                        DiscoveryDev[] lists = SDKManager.getInstance().discoveryDeviceInWLAN();
                        LogZS.e(TAG, "search len=" + lists.length);
                        // Cleared before the length check, so a scan that finds nothing empties
                        // the list; code 2 is posted either way, which also ends the refresh
                        // animation.
                        devices.clear();
                        if (lists.length > 0) {
                            for (int i = 0; i < lists.length; i++) {
                                devices.add(lists[i]);
                            }
                            LogZS.e(TAG, "search the first: mac= " + lists[0].mac + " ,uid= " + lists[0].uid);
                        }
                        handler.sendEmptyMessage(2);
                    }
                });

            }
        });

        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Releases the previous camera session before the same object is reused for the
                // tapped device.
                if (Config.camera != null)
                    Config.camera.destroy();
                Config.camera.uid = devices.get(position).uid;
                Config.camera.usrName = (String) SharedPreUtils.get(getApplicationContext(), "ipcameraaccount", "admin001");
                Config.camera.password = (String) SharedPreUtils.get(getApplicationContext(), "ipcamerapassword", "admin001");
                LogZS.e(TAG, "login info:  UID=" + Config.camera.uid
                        + " ;usrName=" + Config.camera.usrName
                        + " ;passWord=***"
                        + " ;getHandle=" + Config.camera.getHandle()
                        + " ;checkHandle=" + Config.camera.checkHandle());
                Global.es.execute(new Runnable() {
                    @Override
                    public void run() {
                        LogZS.e(TAG, "Global.es->run");
                        // login blocks, so it runs on Global.es. Either OK result opens
                        // IPCameraMainActivity with the uid; the three known failures post codes
                        // 3, 14 and 7; any other result shows nothing.
                        int loginResult = Config.camera.login();
                        LogZS.e(TAG, "login: " + loginResult);
                        if ((loginResult == IPCameraConstant.IXTEVEX_RESULT_OK) || (loginResult == IPCameraConstant.IXTEVEX_RESULT_OK_ON_RESET_STATE)) {
                            Intent intent = new Intent(IpCameraListActivity.this, IPCameraMainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", Config.camera.uid);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (loginResult == IPCameraConstant.IXTEVEX_RESULT_USR_OR_PWD_ERR) {
                            handler.sendEmptyMessage(3);
                        } else if (loginResult == IPCameraConstant.IXTEVEX_RESULT_OFFLINE) {
                            handler.sendEmptyMessage(14);
                        } else if (loginResult == IPCameraConstant.IXTEVEX_RESULT_LOCKED) {
                            handler.sendEmptyMessage(7);
                        }
                    }
                });
                // Added after the login task is queued, so camera notifications from now on reach
                // update().
                Config.camera.addObserver(IpCameraListActivity.this);

            }
        });

        // The dialog cannot be closed by touching outside it; message 0, posted one second later,
        // closes it whether or not discovery has found anything.
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Config.camera != null)
            Config.camera.destroy();
        if (progressDialog != null)
            progressDialog.dismiss();
        if (scheduler != null)
            scheduler.shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:

                // Stops scanning before opening Wi-Fi setup; scanning does not restart on return
                // because initView runs only from onCreate.
                if (scheduler != null)
                    scheduler.shutdown();
                Intent intent = new Intent(this, WifiConfigSetup1ActivityIpCamera.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null) {
            Message msg = (Message) arg;
            Log.e(TAG, "update: " + msg.what + ";data=" + msg.obj);
        }
    }

    /**
     * Static, so it reaches the activity only through the reference passed to BaseHandler, not as
     * an inner-class outer instance.
     */
    private static class MyHandler extends BaseHandler<IpCameraListActivity> {
        public MyHandler(IpCameraListActivity reference) {
            super(reference);
        }

        @Override
        public void handleMsg(IpCameraListActivity reference, Message msg) {
            reference.handleMsg(msg);

        }
    }
}
