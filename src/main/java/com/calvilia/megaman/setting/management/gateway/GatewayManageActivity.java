/*
 * Lists the signed-in user's gateways and connects the app to one of them, by tapping a row,
 * scanning a QR code that holds the gateway's key, or reconnecting to the gateway saved last time.
 * The list is built in Config.AllGatewayList from the server's gateway-key response (or, if that
 * request fails, from locally stored gateways and keys) and is filtered against
 * GlobalVar.broadCastMap in basic mode. A connection runs through ConnectToGateway, which clears
 * cached data, sets GlobalVar.CURRENT_GTW_ID and CURRENT_GTW_KEY, picks MQTT when the gateway is
 * not in broadCastMap, notifies the server, asks the gateway for its info and saves the choice.
 * Results come back as broadcasts and handler messages that close the wait dialog and may show a
 * success dialog.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.base.MyFireBaseMessagingBean;
import com.calvilia.megaman.data.SmartInforManager;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.TimerUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.utils.http.StrRequest;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.megaman.v3.utils.GatewayConnUtils;
import com.calvilia.megaman.v3.utils.LocationUtils;
import com.calvilia.megaman.v3.utils.SdkLostConnUtil;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.megaman.widget.LoadingView;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zxing.zxing2.activity.CaptureActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static indicator row index, the shared Config and GlobalVar lists and the flags set here are
 * read by ConnectToGateway, checkQRCode, pushKey and saveConnState. Any code that changes the list
 * order must also update indicator, or those methods will read the wrong gateway.
 */
public class GatewayManageActivity extends BaseActivity {
    private static final String TAG = "GatewayManageActivity";
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_gateway)
    RecyclerView rvGateway;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.circle_brood_view)
    LoadingView loadView;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    /**
     * Permission request codes and activity request codes share the values 0 and 1. They reach
     * separate callbacks (onRequestPermissionsResult and onActivityResult), so they do not clash.
     */
    private final int REQ_PERMISSION_CAMERA = 0;
    private final int REQ_PERMISSION_LOCATION = 1;
    private final int REQ_ACTIVITY_CAMERA = 0;
    private final int REQ_ACTIVITY_SETTING = 1;
    /**
     * Index into Config.AllGatewayList of the gateway being handled, with -1 meaning no row chosen
     * yet. Because it is static it outlives a single instance, so a QR result or a reconnect can
     * still use the row picked earlier.
     */
    private static int indicator = -1;
    GatewayManageV4Adapter gatewayAdapter;
    private boolean isConnect = false;
    public static boolean showConnInfo = false;   //是否展示网关连接成功--重连
    /**
     * Wait dialog shown while connecting. It is closed by handler message 2 (a status arrived) or
     * 3 (the 15 s fallback), and is set to null after closing so the next tap builds a fresh one.
     */
    private Dialog connDialog;
    /**
     * Dialog shown while the gateway-key request runs. ReadKey's success and error paths dismiss
     * it and set it to null.
     */
    private Dialog progressDialog;
    private GatewayReceiver receiver;
    private GuideView guideView;
    private View decorView;
    private FrameLayout contentParent;
    /**
     * Handler used for messages 2, 3 and 10. The Timer thread and the receiver post to it, and it
     * forwards each message to handleMsg on this activity.
     */
    private final MyHandler handler = new MyHandler(this);


    /**
     * Hands each message to the activity's handleMsg through BaseHandler, which receives the
     * activity in its constructor and passes it back on each message.
     */
    private static class MyHandler extends BaseHandler<GatewayManageActivity> {

        public MyHandler(GatewayManageActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(GatewayManageActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message 2 means a status arrived (from the gateway-info broadcast or the connection
     * timeout). Message 3 is the 15 s fallback posted when a row is tapped. Message 10 carries the
     * tapped row's position to start the connection.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 2://收到返回状态
                // Drops the pending 15 s fallback, because the dialog is closed here and message 3
                // would otherwise act later on a dialog built by a newer tap.
                handler.removeMessages(3);
                if (connDialog != null && connDialog.isShowing()) {
                    // Unwraps one level of the dialog's context to reach the hosting Activity, so
                    // the finishing or destroyed check below can be applied before dismiss.
                    Context context = ((ContextWrapper) connDialog.getContext()).getBaseContext();
                    if (context instanceof Activity) {
                        //如果对话框依附的 Activity 已经结束，则不能调用 dismiss() 方法，否则会崩溃
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            connDialog.dismiss();
                        }
                    } else {
                        connDialog.dismiss();
                    }
                    connDialog = null;
                }
                break;

            case 10://延迟发送点击事件
                // Position is set by the 50 ms timer in onItemClick. ConnectToGateway reads the
                // gateway number through indicator, which that click already set to the same
                // position, and this position is used only to fetch the key.
                int position = msg.getData().getInt("position");
                if (Config.AllGatewayList.size() != 0) {
                    ConnectToGateway(Config.AllGatewayList.get(position).getGatewayKey());
                }
                break;
            // Fallback posted 15 s after a tap (1000 * 15 ms). It closes the wait dialog even if
            // no status message has arrived, so the screen is not blocked.
            case 3:
                if (connDialog != null && connDialog.isShowing()) {
                    Context context = ((ContextWrapper) connDialog.getContext()).getBaseContext();
                    if (context instanceof Activity) {
                        //如果对话框依附的 Activity 已经结束，则不能调用 dismiss() 方法，否则会崩溃
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            connDialog.dismiss();
                        }
                    } else {
                        connDialog.dismiss();
                    }
                    connDialog = null;
                }
                break;
        }
    }


    /**
     * Binds views with ButterKnife before initView and setViewEvent, because both use the bound
     * fields. decorView and contentParent are kept as fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_manage);
        ButterKnife.bind(this);
        decorView = getWindow().getDecorView();
        contentParent = decorView.findViewById(android.R.id.content);
        initView();
        setViewEvent();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        // Receiver for the gateway info, completion, error, network-change and location
        // broadcasts. It must stay registered for the activity's life and is unregistered in
        // onDestroy.
        receiver = new GatewayReceiver();
        IntentFilter filter = new IntentFilter("act_gtw_info");
        filter.addAction("action_gateway_complete");
        filter.addAction("act_get_gateway_err");
        filter.addAction("network_change");
        filter.addAction("act_gtw_location");
        registerReceiver(receiver, filter);
        tvTitle.setText(R.string.gateway_manage);
        ibtnRight.setVisibility(View.GONE);
        rvGateway.setLayoutManager(new LinearLayoutManager(this));
        gatewayAdapter = new GatewayManageV4Adapter(this);
        // The empty view is the connection guide layout with its background made transparent and
        // its next button hidden, so an empty list shows guidance without a way to step forward.
        gatewayAdapter.setEmptyView(getEmptyView());
        rvGateway.setAdapter(gatewayAdapter);
        // ReadKey only queues an asynchronous request. Its result arrives later in parseKey or in
        // the error listener. Exceptions are printed so the list below is still filled from
        // whatever is already in Config.AllGatewayList.
        try {
            ReadKey();
            SdkLostConnUtil.reConnect(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        gatewayAdapter.setList(Config.AllGatewayList);
    }


    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_guide_gateway_connect, null, false);
        emptyView.findViewById(R.id.bg_view).setBackground(AppCompatResources.getDrawable(this, R.drawable.img_transparent));
        Button btnNext = emptyView.findViewById(R.id.btn_guide_next);
        btnNext.setVisibility(View.GONE);

        return emptyView;
    }


    /**
     * Wires the row click (connect or scan), the info-icon click (details or scan) and
     * pull-to-refresh (reload keys). It needs gatewayAdapter, so it must run after initView.
     */
    public void setViewEvent() {
        gatewayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                // indicator is set before the bounds check. A stale or out-of-range position still
                // overwrites it even though the click then returns.
                indicator = position;
                if (Config.AllGatewayList.isEmpty() || Config.AllGatewayList.size() <= position) {
                    return;
                }
                AppGateway appGateway = Config.AllGatewayList.get(position);
                if (!TextUtils.isEmpty(appGateway.getGatewayKey())) {     //有KEY
                    // In basic mode, outside the isAduroSmart build, only gateways seen on the LAN
                    // can be used. A keyed gateway missing from broadCastMap is removed from the
                    // list instead of being connected.
                    if (!AduroSmart.isAduroSmart && Config.isBasic) {
                        if (!(GlobalVar.broadCastMap.containsKey(appGateway.getGatewayNo()))) {      //如果广播列表中没有
                            Config.AllGatewayList.remove(appGateway);
                            gatewayAdapter.setList(Config.AllGatewayList);
                            return;
                        }
                    }
                    // The dialog is reused if it still exists. After it is closed, handleMsg sets
                    // it to null, so the next tap builds a new one.
                    if (connDialog == null) {
                        connDialog = DialogUtils.createCountingDialog(GatewayManageActivity.this, 30);
                        connDialog.setCanceledOnTouchOutside(false);
                    }
                    connDialog.show();
                    // Arms the 15 s fallback, message 3. Message 2 cancels it when a status
                    // arrives first.
                    handler.sendEmptyMessageDelayed(3, 1000 * 15);
                    // Tells the receiver to show the success dialog once, when the gateway's info
                    // broadcast arrives for this connection.
                    GatewayManageActivity.showConnInfo = true;
                    // Defers the connection by 50 ms on a Timer thread. The thread only hands the
                    // position to handler, so ConnectToGateway runs from handleMsg and not on the
                    // timer thread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // One-shot timer: cancelling on its first run ends the Timer's thread
                            // after this task.
                            timer.cancel();
                            Message msg = new Message();
                            msg.what = 10;
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }, 50);
                } else {
                    // Without a key, the row's key must come from a QR scan. The scan result
                    // returns to onActivityResult, and indicator still points at this row.
                    ToastUtils.show(GatewayManageActivity.this, getString(R.string.scan_first));
                    if (ContextCompat.checkSelfPermission(GatewayManageActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {    //没有拍照权限，请求权限
                        ActivityCompat.requestPermissions(
                                GatewayManageActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                REQ_PERMISSION_CAMERA);
                    } else {
                        scan();
                    }
                }
            }
        });

        // Clicks on the info icon go to the child listener below, not to the row-click listener.
        gatewayAdapter.addChildClickViewIds(R.id.iv_info);
        gatewayAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_info) {
                    indicator = position;
                    AppGateway currentItem = (AppGateway) adapter.getItem(position);
                    // Decides between details and scanning. The connected gateway, or one seen on
                    // the LAN, opens details only if it has a key and otherwise asks for a scan. A
                    // gateway that is neither goes straight to details.
                    if (currentItem.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID) && GlobalVar.currentGateway != null) {    //当前已连接的网关：有key进入详情，否则扫码
                        if (currentItem.getGatewayKey() != null) {
                            showDetail(position);
                        } else {
                            checkScan();
                        }
                    } else if (GlobalVar.broadCastMap.containsKey(currentItem.getGatewayNo())) {
                        if (!TextUtils.isEmpty(currentItem.getGatewayKey())) {
                            showDetail(position);
                        } else {
                            checkScan();
                        }
                    } else {
                        showDetail(position);
                    }
                }
            }
        });

        // 保持头部界面显示2s
        srf.setDurationToCloseHeader(2000);
        // Pull-to-refresh is allowed only when the list cannot scroll further up.
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 刷新操作
                try {
                    // The refresh ends right after queueing, not when the key response arrives.
                    // The list is redrawn from the current contents, and parseKey redraws it again
                    // when the response comes.
                    ReadKey();
                    SdkLostConnUtil.reConnect(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    srf.refreshComplete();
                    gatewayAdapter.setList(Config.AllGatewayList);
                }
            }
        });
    }

    /**
     * Starts the scanner when camera permission is held. Otherwise it asks for it, and
     * onRequestPermissionsResult starts the scanner if granted.
     */
    private void checkScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {    //没有拍照权限，请求权限
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    REQ_PERMISSION_CAMERA);
        } else {
            scan();
        }
    }

    /**
     * GatewayDetailActivity receives the row position, so it reads the same index of
     * Config.AllGatewayList, and onResume redraws the list on return.
     */
    private void showDetail(int position) {
        Intent intent = new Intent(GatewayManageActivity.this, GatewayDetailActivity.class);
        intent.putExtra("position", position);
        GatewayManageActivity.showConnInfo = false;//屏蔽跳转时对网关提示
        startActivity(intent);

    }


    /**
     * Builds the dialog once and reuses it until a key response dismisses it and clears the field.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createCountingDialog(this, 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void getKey() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createCountingDialog(this, 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
        Config.AllGatewayList.clear();
        SdkLostConnUtil.reConnect(getApplicationContext());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReadKey();
            }
        }, 700);
    }

    private void showGuideScanSuccess() {
        if ((Integer) SharedPreUtils.get(getApplicationContext(), "guide_page_main", -1) == 3) {
            //判断存在的后台控制提示
            GuideShowUtils.showNextTipViewOnCreatedLeft(this, ibtnLeft, this.getString(R.string.guide_backcontrol));
            SharedPreUtils.put(GatewayManageActivity.this, "guide_page_main", 4);
        }
    }

    /**
     * The scanner's text comes back to onActivityResult under REQ_ACTIVITY_CAMERA in the "result"
     * extra.
     */
    private void scan() {
        startActivityForResult(new Intent(this, CaptureActivity.class), REQ_ACTIVITY_CAMERA);
    }

    private void requestPermission() {
        // 权限未被允许，但是需要请求权限提示
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 用户已拒绝过一次该请求
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, REQ_PERMISSION_CAMERA);
        } else {
            // 用户未拒绝过该请求
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, REQ_PERMISSION_CAMERA);
        }
    }

    /**
     * An empty grantResults array counts as denied, so the scanner or GPS step is skipped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Camera permission asked from a row or info-icon click: scanning continues only when
            // granted, otherwise a toast reports failure.
            case REQ_PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {    //regain permission success  授权
                    scan();
                } else {
                    ToastUtils.show(this, getString(R.string.permission_failed));
                }
                break;
            // Location permission asked from showConnectInfo via checkLocationPermission. Once
            // granted, the GPS check and the location update follow.
            case REQ_PERMISSION_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {    //regain permission success  授权
                    openGPS();
                } else {
                    LogZS.e(TAG, "没有位置权限");
                }

        }
    }

    /**
     * Handles the QR scanner result and the return from the GPS settings screen. Other request
     * codes, or results that are not RESULT_OK from the scanner, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ACTIVITY_CAMERA:
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("result");
                    // indicator at -1 means no row was chosen before the scan, so the code cannot
                    // be matched to a gateway.
                    if (indicator > -1) {
                        if (checkQRCode(result)) {
                            // The text after the first '-' is the key. For example "GW01-KEY\n"
                            // becomes "GW01-KEY" and then "KEY". checkQRCode has already checked
                            // that the part before it matches the chosen gateway's number.
                            String GatewayKey = result.replace("\r", "").replace("\n", "").replace("\t", "").split("-")[1];
                            // The key is uploaded first, and showConnInfo is set before connecting
                            // so that the gateway-info broadcast shows the success dialog.
                            pushKey(GatewayKey);
                            showConnInfo = true;
                            ConnectToGateway(GatewayKey);
                            gatewayAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(GatewayManageActivity.this, this.getString(R.string.qr_code_err));
                        }
                    } else {//扫码无效，indicator<0
                        ToastUtils.show(this, getString(R.string.conn_failed));
                    }
                }
                break;
            case REQ_ACTIVITY_SETTING:
                if (resultCode == RESULT_OK) {
                    startLocation();
                } else {
                    ToastUtils.show(this, getString(R.string.gps_open_failed));
                }
                break;
        }

    }

    //检测二维码准确性--网关编号+末尾key
    private boolean checkQRCode(String result) {
        // The QR text must be "<gateway number>-<key>" after removing CR, LF and tab. It is valid
        // only if the number equals that of the row at indicator and TransformUtil.str2byte turns
        // the key into exactly 8 bytes.
        try {
            String QRCodeResult = result.replace("\r", "")
                    .replace("\n", "")
                    .replace("\t", "");
            String[] QRCodeResults = QRCodeResult.split("-");

            LogZS.d(TAG + "->checkQRCode", "二维码前缀：" + QRCodeResults[0] + "后缀：" + QRCodeResults[1]);
            if (Config.AllGatewayList.get(indicator).getGatewayNo().equals(QRCodeResults[0]) && 8 == TransformUtil.str2byte(QRCodeResults[1]).length) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Switches the app to the gateway at indicator using the given key. The order matters: old
     * data is cleared first, then the transport is chosen, the server is told, the gateway is
     * asked for its info, and only then is the choice saved and the row moved to the top.
     */
    public void ConnectToGateway(String GatewayKey) {
        try {
            // Clears cached data and sets GlobalVar.currentGateway to null, so requestData's
            // timeout can tell whether fresh gateway info came back.
            resetConn();
            // The gateway number comes from indicator, not from the key argument, so indicator
            // must already point at the target row.
            GlobalVar.CURRENT_GTW_ID = Config.AllGatewayList.get(indicator).getGatewayNo();   //获取选中的网关ID
            GlobalVar.CURRENT_GTW_KEY = GatewayKey;
            // In basic mode no MQTT session is set up here. Other modes fall back to MQTT when the
            // gateway was not seen on the LAN.
            if (!Config.isBasic && !TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
                if (!GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {    //局域网中没有当前网关，走MQTT连接
                    SerialHandler.getInstance().setMqttCommunication(GatewayManageActivity.this, MqttManager.MQTT_SERVER, Config.AllGatewayList.get(indicator).getGatewayNo(), GlobalVar.CURRENT_GTW_KEY);
                }
            }
            switchGtw();
            requestData();
            saveConnState(GatewayKey);
            moveToTop();
        } catch (Exception e) {
            e.printStackTrace();
            LogZS.e(TAG, GlobalVar.CURRENT_GTW_ID + "网关连接异常:" + e.toString());
        }
    }

    /**
     * Moves the current gateway to index 0 and redraws. For example [A, B, C] with C current
     * becomes [C, A, B]. showConnectInfo reads index 0 as the connected gateway.
     */
    private void moveToTop() {  //移动网关列表数据至第一条，提交新的list
        AppGateway gateway = null;
        for (AppGateway gw :
                Config.AllGatewayList) {
            if (TextUtils.equals(gw.getGatewayNo(), GlobalVar.CURRENT_GTW_ID)) {
                gateway = gw;
                break;
            }
        }
        if (gateway != null) {
            Config.AllGatewayList.remove(gateway);
            Config.AllGatewayList.add(0, gateway);
        }
        gatewayAdapter.setList(Config.AllGatewayList);
    }

    /**
     * Tells the server which gateway this user now uses. The response codes 0, 1 and 2 are only
     * logged, and nothing in the app changes based on them.
     */
    private void switchGtw() {
        StrRequest strRequest = new StrRequest(Request.Method.POST, Config.switchGtw, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {      //请求成功
                try {
                    LogZS.d(TAG + "->onResponse", "切换网关请求" + response);
                    JSONObject jb = new JSONObject(response);
                    // A response without "code", "msg" or "result" throws JSONException, which is
                    // only logged.
                    int status = jb.getInt("code");
                    String msg = jb.getString("msg");
                    String result = jb.getString("result");
                    if (status == 0) {
                        LogZS.d("ZS->" + TAG, "onResponse: 成功_" + msg);
                    } else if (status == 1) {
                        LogZS.d("ZS->" + TAG, "onResponse: 失败_" + msg);
                    } else if (status == 2) {
                        LogZS.d("ZS->" + TAG, "onResponse: 错误_" + msg);
                    }
                } catch (JSONException e) {
                    LogZS.e(TAG + "->onResponse", "切换网关，JSON解析异常" + e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {    //请求出现错误
                LogZS.e(TAG + "->onErrorResponse", "切换网关请求失败");
                error.printStackTrace();
            }
        }) {
            // Volley calls getParams when it builds the request body, so it sends the values of
            // CURRENT_GTW_ID and CURRENT_GTW_KEY at send time. The key is masked in the log.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AduroSmart.userID);
                params.put("gateway_num", GlobalVar.CURRENT_GTW_ID);
                params.put("security_key", GlobalVar.CURRENT_GTW_KEY);

                LogZS.d("ZS->" + TAG, "getParams: user_id：" + AduroSmart.userID);
                LogZS.d("ZS->" + TAG, "getParams: gateway_num：" + GlobalVar.CURRENT_GTW_ID);
                LogZS.d("ZS->" + TAG, "getParams: security_key：***");
                return params;
            }
        };
        // Volley retry policy: 5000 ms initial timeout, one retry, and a backoff multiplier of 3.0
        // applied to the timeout for the retry.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 3.0f));
        SmartClient.getInstance(GatewayManageActivity.this).addToRequestQueue(strRequest);
    }

    /**
     * Sets the flags for the version check and the full device fetch, then asks the gateway for
     * its info and registers a timeout callback for the connection check.
     */
    private void requestData() {
        SdkCallbackImpl.VersionFlag = true;
        Config.isUsGetAllDevice = true;
        SerialHandler.getInstance().getGatewayInfo();
        GatewayConnUtils.checkConn(this, new GatewayConnUtils.TimeOutCallBack() {
            @Override
            public void onTimeOut() {
                LogZS.e(TAG, "onTimeOut->" + GlobalVar.currentGateway);
                // currentGateway was nulled by resetConn. If it is still null when the check times
                // out, no gateway info came back, and the toast says whether the LAN or cloud path
                // failed.
                if (GlobalVar.currentGateway == null) {//没有获取到网关，则连接失败
                    GatewayManageActivity.showConnInfo = false;
                    if (GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
                        ToastUtils.show(GatewayManageActivity.this, getString(R.string.gtw_lan_conn_err));
                    } else {
                        ToastUtils.show(GatewayManageActivity.this, getString(R.string.gtw_cloud_conn_err));
                    }
                }
                // Closes the wait dialog whether the connection succeeded or not, and cancels the
                // 15 s fallback.
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Ends any MQTT session and empties the group, device, scene, task and favourite lists, so
     * nothing from the previous gateway stays visible after switching.
     */
    private void resetConn() {
        SerialHandler.getInstance().releaseMqtt();
        Config.AllGroupList.clear();
        com.calvilia.sdk30.utils.Config.AllDeviceList.clear();
        Config.AllSceneList.clear();
        Config.AllTaskList.clear();
        Config.FavoriteDeviceList.clear();
        Config.FavoriteSceneList.clear();
        Config.gtwNewVersion = false;
        Config.coorNewVersion = false;
        // Nulling this lets requestData's timeout check detect whether the new gateway answered.
        GlobalVar.currentGateway = null;
        Config.isChangeGateWay = true;
    }

    /**
     * Stores the key on the list entry, saves that entry through SmartInforManager, and writes the
     * current gateway number and its key to preferences. getDefaultFromSP and ReadKey's error path
     * read these back.
     */
    private void saveConnState(String gatewayKey) {

        // Relies on indicator still pointing at the connected row. moveToTop, which reorders the
        // list, runs only after this.
        Config.AllGatewayList.get(indicator).setGatewayKey(gatewayKey);
        SmartInforManager.getInstance(GatewayManageActivity.this).setGateway(Config.AllGatewayList.get(indicator));
        SharedPreUtils.put(getApplicationContext(), "current_gateway", GlobalVar.CURRENT_GTW_ID);
        SharedPreUtils.put(getApplicationContext(), GlobalVar.CURRENT_GTW_ID, gatewayKey);
    }

    /**
     * Runs once per connection from the gateway-info broadcast when showConnInfo is set. It marks
     * the connection successful, requests the scene, group and IFTTT lists, and shows a
     * non-cancellable dialog naming LAN or cloud.
     */
    private void showConnectInfo() {
        // With connectSuccess true, getDefaultFromSP(false) no longer reconnects automatically.
        // Only a network change forces a reconnect.
        Config.connectSuccess = true;
        SerialHandler.getInstance().getSceneList();
        SerialHandler.getInstance().getGroupList();
        SerialHandler.getInstance().getIFTTTList();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
            builder.setMessage(getString(R.string.gtw_lan_conn_success));
        } else {
            builder.setMessage(getString(R.string.gtw_cloud_conn_success));
        }
        // Location is offered only for a gateway that answered and is on the LAN.
        if (GlobalVar.currentGateway != null && GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
            checkLocationPermission();
        }
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the connected gateway after moveToTop. If its stored server differs
                // from the app's MQTT server, the gateway is told the app's address, the entry is
                // updated and a restart toast is shown.
                if (!MqttManager.MQTT_SERVER.equals(Config.AllGatewayList.get(0).getGatewayServer())) {
                    LogZS.e(TAG, "服务器地址：" + MqttManager.MQTT_SERVER + "---网关地址：" + Config.AllGatewayList.get(0).getGatewayServer());
                    SerialHandler.getInstance().setGwServerAddress(MqttManager.MQTT_SERVER);
                    Config.AllGatewayList.get(0).setGatewayServer(MqttManager.MQTT_SERVER);
                    ToastUtils.show(GatewayManageActivity.this, getString(R.string.restart));
                }
                // After confirming, the Firebase token is fetched. A token equal to the stored one
                // is sent as an edit, and a new token is sent as a fresh registration, which also
                // stores it.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        String refreshedToken = task.getResult().getToken();
                        if (refreshedToken == null) {
                            return;
                        }

                        if (refreshedToken.equals(SharedPreUtils.get(getApplicationContext(), SharedPreUtils.refreshedToken, ""))) {     //编辑token
                            updateRegistrationToServer(refreshedToken);
                        } else {
                            sendRegistrationToServer(refreshedToken);
                        }
                    }
                });
                dialog.dismiss();

            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // The dialog can only be closed with its button, so the server check and token step always
        // run before it goes away.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Reports a token the server already knows, together with the current gateway, app version,
     * user and device language. A code of 200 means success, and either result is only logged.
     */
    private void updateRegistrationToServer(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        params.put("token", token);
        params.put("appLanguage", Locale.getDefault().getLanguage());
        GsonRequest<MyFireBaseMessagingBean> notificationRequest = new GsonRequest<>(getApplicationContext(), Config.setPnsEdittoken, MyFireBaseMessagingBean.class, null, params, new Response.Listener<MyFireBaseMessagingBean>() {
            @Override
            public void onResponse(MyFireBaseMessagingBean response) {
                if (response.getCode() == 200) {
                    Log.e("error", "edit token successful");
                } else {
                    Log.e("error", "edit token fail");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(notificationRequest);

    }

    /**
     * Stores the token first, so the next connection takes the edit path. It then registers the
     * token with gateway, user, version, language, the org value and the Android app type.
     */
    private void sendRegistrationToServer(String token) {
        SharedPreUtils.put(getApplicationContext(), SharedPreUtils.refreshedToken, token);
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("appType", "1"); //安卓手机
        params.put("userId", AduroSmart.userID);
        params.put("token", token);
        params.put("appLanguage", Locale.getDefault().getLanguage());
        GsonRequest<MyFireBaseMessagingBean> notificationRequest = new GsonRequest<>(getApplicationContext(), Config.setPnsSettoken, MyFireBaseMessagingBean.class, null, params, new Response.Listener<MyFireBaseMessagingBean>() {
            @Override
            public void onResponse(MyFireBaseMessagingBean response) {
                if (response.getCode() == 200) {
                    Log.e("error", "set token successful");
                } else {
                    Log.e("error", "set token fail");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(notificationRequest);
    }

    /**
     * The request code is passed so that, if a permission prompt is raised, the answer returns in
     * onRequestPermissionsResult, which calls openGPS when it is granted.
     */
    private void checkLocationPermission() {
        if (LocationUtils.checkPermission(this, REQ_PERMISSION_LOCATION)) {
            openGPS();
        }
    }

    /**
     * With location off, the settings screen is opened, and its return in onActivityResult under
     * REQ_ACTIVITY_SETTING starts the location update if RESULT_OK.
     */
    private void openGPS() {
        if (!LocationUtils.isLocationEnabled()) {
            ToastUtils.show(GatewayManageActivity.this, getString(R.string.need_open_gps));
            LocationUtils.openGpsSettings(GatewayManageActivity.this, REQ_ACTIVITY_SETTING);
        } else {
            startLocation();
        }
    }

    /**
     * Takes one location fix and sends it to the gateway with the current time and time zone.
     * Without fine or coarse location permission it returns silently.
     */
    private void startLocation() {
        LogZS.e(TAG, "startLocation");
        final LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {    //没有位置权限
            return;
        }
        // A single update, not continuous tracking, so the listener fires at most once for this
        // request.
        locationManager.requestSingleUpdate(LocationUtils.getCriteria(), new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                LogZS.e(TAG, "onLocationChanged->" + location.toString());
                LocationUtils.getAdminArea(GatewayManageActivity.this, location.getLatitude(), location.getLongitude());
                LocationUtils.getLocality(GatewayManageActivity.this, location.getLatitude(), location.getLongitude());
                long currentTime = System.currentTimeMillis();
                // Coordinates are multiplied by 10000 and truncated toward zero. For example a
                // longitude of 113.94567 gives 1139456, and a latitude of -0.12345 gives -1234.
                SerialHandler.getInstance().setLocation(currentTime, TimerUtils.getTimezone(),
                        (long) (location.getLongitude() * 10000), (long) (location.getLatitude() * 10000));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogZS.e("Status Changed", String.valueOf(status));
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
                LogZS.e("Provider Enabled", provider);
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                LogZS.e("Provider Disabled", provider);
            }
        }, null);
    }


    /**
     * Loads the user's gateways and keys from the server. The reply goes to parseKey, and on
     * failure the list is rebuilt from local storage. Both paths then call
     * getDefaultFromSP(false), which may reconnect to the saved gateway.
     */
    public void ReadKey() {
        AppUser user = SharedPreUtils.getUser(this);
        // Without a saved user the activity cannot list gateways, so it opens login and finishes
        // this screen.
        if (user == null) {
            ToastUtils.show(GatewayManageActivity.this, getString(R.string.confirm_login));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // A user without an id only gets a toast, and no request is made.
        if (TextUtils.isEmpty(user.getResult().getUser_id())) {
            ToastUtils.show(GatewayManageActivity.this, getString(R.string.confirm_login));
            return;
        }
        StrRequest getgtwkey = new StrRequest(Request.Method.POST, Config.getGTWKey, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                parseKey(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Offline fallback: gateways saved through SmartInforManager are merged into the
                // list, each with the key stored in preferences under its gateway number.
                List<AppGateway> list = SmartInforManager.getInstance(GatewayManageActivity.this).getGateway();
                if (list != null) {
                    for (AppGateway gateway : list) {
                        String GatewayKey = SharedPreUtils.get(GatewayManageActivity.this, gateway.getGatewayNo(), "").toString();
                        boolean isContain = false;
                        // Entries already in the list, matched by AppGateway.equals, only get
                        // their key updated. This avoids adding duplicates when ReadKey runs
                        // again.
                        Iterator<AppGateway> iterator = Config.AllGatewayList.iterator();
                        while (iterator.hasNext()) {
                            AppGateway temp = iterator.next();
                            if (temp.equals(gateway)) {
                                temp.setGatewayKey(GatewayKey);
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            // In basic mode only gateways present in broadCastMap are added. The
                            // current gateway is inserted at index 0 and the others are appended.
                            if (Config.isBasic) {
                                // 只添加广播列表中的网关
                                if (GlobalVar.broadCastMap.containsKey(gateway.getGatewayNo())) {
                                    if (gateway.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
                                        gateway.setGatewayKey(GatewayKey);
                                        Config.AllGatewayList.add(0, gateway);
                                    } else {
                                        gateway.setGatewayKey(GatewayKey);
                                        Config.AllGatewayList.add(gateway);
                                    }
                                }
                            } else {
                                if (gateway.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {   //将当前连接的网关放至第一个
                                    gateway.setGatewayKey(GatewayKey);
                                    Config.AllGatewayList.add(0, gateway);
                                } else {
                                    gateway.setGatewayKey(GatewayKey);
                                    Config.AllGatewayList.add(gateway);
                                }
                            }

                        }
                    }
                }
                // The broadcast map is emptied after merging, so the next LAN check uses only
                // gateways announced after this point.
                GlobalVar.broadCastMap.clear();
                // The dialog is dismissed and nulled only if it is still showing. A dialog that is
                // already hidden stays referenced and is reused by showDialog.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                gatewayAdapter.setList(Config.AllGatewayList);
                getDefaultFromSP(false);
            }
        }) {
            // Only the user id is sent. The server's reply lists that user's gateways and keys.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user.getResult().getUser_id());


                return params;
            }
        };

        SmartClient.getInstance(GatewayManageActivity.this).addToRequestQueue(getgtwkey);
        // The wait dialog is shown after queueing. Both response paths dismiss it.
        showDialog();
    }

    //对获取到的key进行解析
    private void parseKey(String response) {
        // Expects {"code":0,"result":{"<name>":{"gateway_num":...,"security_key":...},...}}. Each
        // key of "result" becomes a gateway's name. Any code other than 0 leaves the list as it
        // is.
        int code = 0;
        StringBuilder jsonString = new StringBuilder();
        try {
            JSONObject jb = new JSONObject(response);
            Iterator<String> iterator = jb.keys();
            code = jb.getInt("code");
            while (iterator.hasNext()) {
                String key = iterator.next();
                jsonString.append("\nkey:").append(key).append(
                        ", value: [").append(key).append(
                        " - ").append(jb.optString(key)).append(
                        "]");
                // code is read again as keys are walked. Because it was read before the loop,
                // "result" is processed correctly whatever order the keys come in.
                if (key.equals("code")) {
                    code = jb.optInt(key);
                }
                // loop to get the dynamic key
                if (key.equals("result") && code == 0) {
                    // get the JSON object
                    JSONObject jsonObject = jb.getJSONObject("result");
                    Iterator<String> itera = jsonObject.keys();
                    while (itera.hasNext()) {
                        String name = itera.next();
                        // A missing gateway_num or security_key throws JSONException, which skips
                        // the remaining entries while the finally block still redraws the list.
                        JSONObject temp = jsonObject.getJSONObject(name);
                        String gatewayNo = temp.getString("gateway_num");
                        String gatewayKey = temp.getString("security_key");
                        AppGateway gateway = new AppGateway();
                        gateway.setGatewayKey(gatewayKey);
                        gateway.setGatewayNo(gatewayNo);
                        gateway.setGatewayName(name);
                        // New gateways are added and their key is saved under the gateway number,
                        // the key that ReadKey's error path reads. Gateways already listed only
                        // get their key filled in.
                        if (Config.AllGatewayList.isEmpty() || (!Config.AllGatewayList.contains(gateway))) {
                            // In basic mode, outside the isAduroSmart build, a server gateway is
                            // listed only if it was seen on the LAN. Otherwise it is skipped and
                            // its key is not saved.
                            if (Config.isBasic && !AduroSmart.isAduroSmart) {  //只添加广播列表中的网关
                                LogZS.e(TAG, "广播列表->" + GlobalVar.broadCastMap.size());
                                if (GlobalVar.broadCastMap.containsKey(gatewayNo)) {
                                    if (gatewayNo.equals(GlobalVar.CURRENT_GTW_ID)) {   //将当前连接的网关放至第一个
                                        Config.AllGatewayList.add(0, gateway);
                                    } else {
                                        Config.AllGatewayList.add(gateway);
                                    }
                                    SharedPreUtils.put(getApplicationContext(), gatewayNo, gatewayKey);
                                }

                            } else {
                                if (gatewayNo.equals(GlobalVar.CURRENT_GTW_ID)) {   //将当前连接的网关放至第一个
                                    Config.AllGatewayList.add(0, gateway);
                                } else {
                                    Config.AllGatewayList.add(gateway);
                                }
                                LogZS.e(TAG, "添加服务器上的网关：" + gateway.toString());
                                SharedPreUtils.put(getApplicationContext(), gatewayNo, gatewayKey);
                            }
                        } else {
                            // Every listed entry with the same gateway number gets the server's
                            // key.
                            for (AppGateway gw :
                                    Config.AllGatewayList) {
                                if (gw.getGatewayNo().equals(gatewayNo)) {
                                    gw.setGatewayKey(gatewayKey);
                                    LogZS.e(TAG + "->parseKey", "补全key信息：" + gatewayNo);
                                }
                            }
                        }
                    }
                }
            }
            // Cleared only after a successful parse. A parse failure leaves the map as it was.
            GlobalVar.broadCastMap.clear();
        } catch (JSONException e) {
            LogZS.e(TAG, "parseKey解析key出错:" + e);
            e.printStackTrace();
        } finally {
            // Runs even after a parse error: it redraws the list, may reconnect to the saved
            // gateway, and closes the wait dialog.
            gatewayAdapter.setList(Config.AllGatewayList);
            getDefaultFromSP(false);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }


    /**
     * Uploads the scanned key with the user, the gateway at indicator, its firmware versions and
     * the app version. The response and any error are ignored.
     */
    public void pushKey(@NonNull String securityKey) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AduroSmart.userID);
        // Reads the row at indicator, so this must be called before anything moves the list, which
        // is why onActivityResult calls it before ConnectToGateway.
        params.put("gateway_num", Config.AllGatewayList.get(indicator).getGatewayNo());
        params.put("security_key", securityKey);

        params.put("gateway_mcufirmware_version", Config.AllGatewayList.get(indicator).getGatewayCoorVersion());
        params.put("gateway_zigbeefirmware_version", Config.AllGatewayList.get(indicator).getGatewayHardwareVersion());
        params.put("app_version", AppUtils.getVersionName(this));
        params.put("app_type", "1"); //安卓手机
        params.values().removeAll(Collections.singleton(null)); // a gateway found on the LAN has no versions yet
        GsonRequest<BaseRes> submitgtwkey = new GsonRequest<>(getApplicationContext(), Config.submitGTWKey, BaseRes.class, null, params, new Response.Listener<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        SmartClient.getInstance(GatewayManageActivity.this).addToRequestQueue(submitgtwkey);
    }


    //从本地读取当前网关，未连接或网络变化时重新连接
    private void getDefaultFromSP(boolean isChange) {
        // Reads back the values saveConnState wrote: the current gateway number and the key stored
        // under that number.
        GlobalVar.CURRENT_GTW_ID = (String) SharedPreUtils.get(this, "current_gateway", "");
        GlobalVar.CURRENT_GTW_KEY = (String) SharedPreUtils.get(this, GlobalVar.CURRENT_GTW_ID, "");

        // Reconnects after a network change, or when no connection has succeeded yet. Otherwise it
        // only logs the connected gateway.
        if (isChange || !Config.connectSuccess) {
            // Finds the saved gateway's row and points indicator at it, as ConnectToGateway
            // requires. For example, a saved "GW2" at index 1 sets indicator to 1. If no row
            // matches, nothing connects.
            for (int i = 0; i < Config.AllGatewayList.size(); i++) {
                if (Config.AllGatewayList.get(i).getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
                    LogZS.e(TAG, "开始连接" + GlobalVar.CURRENT_GTW_ID + "网关");
                    indicator = i;
                    ConnectToGateway(GlobalVar.CURRENT_GTW_KEY);
                    break;
                }
            }
        } else {
            LogZS.e(TAG, "已连接网关->" + GlobalVar.CURRENT_GTW_ID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gatewayAdapter.setList(Config.AllGatewayList); // the detail screen may have deleted a gateway
    }

    /**
     * Unregisters the receiver registered in initView and dismisses both dialogs, so neither
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        LocationUtils.unregister();
        if (connDialog != null) {
            connDialog.dismiss();
            connDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Only the left button acts, by closing the screen. The right button is hidden in initView.
     */
    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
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
     * Reacts to gateway broadcasts while the activity is alive: it redraws the list, finishes the
     * connection flow, or reconnects after a network change.
     */
    private class GatewayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // The gateway's info has arrived: the list is redrawn, message 2 closes the wait
                // dialog, the first-connect preference is set to false, and the success dialog is
                // shown once, if this connection asked for it.
                case "act_gtw_info":
                    LogZS.e(TAG, "网关消息->ACT_GTW_INFO-->");
                    gatewayAdapter.setList(Config.AllGatewayList);
                    handler.sendEmptyMessage(2);
                    SharedPreUtils.put(getApplicationContext(), "isFirstConnectGateway", false);
                    if (showConnInfo) {
                        showConnectInfo();
                        GatewayManageActivity.showConnInfo = false;
                    }
                    break;
                case "action_gateway_complete":
                    gatewayAdapter.setList(Config.AllGatewayList);
                    break;
                case "act_get_gateway_err":
                    gatewayAdapter.setList(Config.AllGatewayList);
                    break;
                // A network change forces getDefaultFromSP to reconnect to the saved gateway even
                // if a connection had already succeeded.
                case "network_change":
                    getDefaultFromSP(true);
                    break;
                case "act_gtw_location":
                    LogZS.e(TAG, "设置网关位置成功");
                    break;
            }
        }
    }
}
