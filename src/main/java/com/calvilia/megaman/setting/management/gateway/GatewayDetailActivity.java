/*
 * Shows and edits the details of one gateway, picked from the shared Config.AllGatewayList by the
 * "position" intent extra. The screen shows the gateway's number, IP address, name, firmware
 * versions, Zigbee channel, time zone and place name. Renaming, setting the location and changing
 * the channel go through SerialHandler and GatewayChannelActivity. The replies come back as
 * broadcasts to GatewayUpdateReceiver, and MyHandler turns them, or a delayed timeout message,
 * into toasts. Deletion goes to the server through Volley. GlobalVar.CURRENT_GTW_ID and
 * GlobalVar.broadCastMap decide which actions are allowed: an action runs only on the connected
 * gateway, and some also need that gateway in broadCastMap.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.TimerUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.utils.http.StrRequest;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.megaman.v3.utils.CheckGatewayVersion;
import com.calvilia.megaman.v3.utils.DownloadHelper;
import com.calvilia.megaman.v3.utils.LocationUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class GatewayDetailActivity extends BaseActivity {
    /**
     * Log tag; the receiver's exception log also puts it in front of its text.
     */
    private String TAG = GatewayDetailActivity.class.getSimpleName();

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Despite the id, onCreate and the info broadcast fill this view with the gateway's IPv4
     * address.
     */
    @BindView(R.id.tv_id)
    TextView tvIp;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_build_version)
    TextView tvBuildVersion;

    @BindView(R.id.sp_encrypt)
    SwitchCompat spEncrypt;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_timezone)
    TextView tvTimezone;
    @BindView(R.id.rl_soft)
    RelativeLayout rlSoft;
    @BindView(R.id.tv_software)
    TextView tvSoftware;
    @BindView(R.id.rl_coor)
    RelativeLayout rlCoor;
    @BindView(R.id.tv_coor)
    TextView tvCoor;
    /**
     * Holds the fixed "status:" label; tvStatus below is set to "connected" only for the current
     * gateway.
     */
    @BindView(R.id.tv_status_)
    TextView tvStatus_;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_software)
    ImageView ivGtwUpdate;
    @BindView(R.id.iv_coor)
    ImageView ivCoorUpdate;


    /**
     * Message codes for MyHandler. Code 0 re-reads both versions and reports them to the server.
     */
    public static final int RETURN_GTW_UPDATE_SUCCESS = 0;
    /**
     * handleMsg treats code 1 as a rename success: it removes the pending timeout (code 4) and
     * shows a success toast.
     */
    public static final int RETURN_COOR_UPDATE_SUCCESS = 1;

    /**
     * initView replaces this with the list entry at the intent position. It stays a fresh, empty
     * AppGateway when the list is empty or the position is past the end.
     */
    AppGateway gateway = new AppGateway();
    GatewayUpdateReceiver gatewayUpdateReceiver;
    /**
     * True only while a location set started by the user's tap is pending. It gates the
     * permission-failure toast and the confirmation toast, and the location broadcast or timeout
     * message 4 clears it.
     */
    private boolean clickLocation = false;

    private FusedLocationProviderClient FusedLocationClient;
    /**
     * Counting dialog shown at start-up and during a rename. cancelDialog nulls it after
     * dismissing, so the rename path creates a new one when needed.
     */
    private Dialog progressDialog;
    /**
     * Kept so that onDestroy can remove the single-update request if it is still pending.
     */
    private LocationListener locationListener;

    /**
     * Set when a rename is sent. Only while it is true is an "act_gtw_nam" broadcast applied. The
     * reply or timeout message 4 resets it.
     */
    boolean nameUpdating;

    /**
     * Forwards every message to the activity's handleMsg through BaseHandler, which is handed the
     * activity in its constructor.
     */
    private static class MyHandler extends BaseHandler<GatewayDetailActivity> {

        public MyHandler(GatewayDetailActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(GatewayDetailActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message codes used: 0 version refresh, 1 rename success, 2 start-up dialog fallback, 4
     * rename/location timeout. Code 4 is posted delayed and removed when a reply arrives.
     */
    private final GatewayDetailActivity.MyHandler handler = new GatewayDetailActivity.MyHandler(this);

    private void handleMsg(Message msg) {
        // Runs before the switch for every code, so any message, including a timeout or code 2,
        // closes the progress dialog.
        cancelDialog();
        switch (msg.what) {
            case RETURN_GTW_UPDATE_SUCCESS:
                // If no list entry matches, the version fields below are read from this fresh
                // AppGateway instead.
                AppGateway tempGateway = new AppGateway();
                //update firmware version
                for (int i = 0; i < Config.AllGatewayList.size(); i++) {
                    // The loop does not break, so if numbers repeat, the last matching entry wins.
                    if (Config.AllGatewayList.get(i).getGatewayNo()
                            .equals(gateway.getGatewayNo())) {
                        tempGateway = Config.AllGatewayList.get(i);
                    }
                }

                // The second argument of getFormattedVersion is 0 for the gateway software version
                // and 1 for the coordinator version, everywhere in this class.
                if (TextUtils.isEmpty(tempGateway.getGatewaySoftwareVersion())) {
                    tvSoftware.setText("");
                } else {
                    tvSoftware.setText(CheckGatewayVersion.getFormattedVersion(
                            tempGateway.getGatewaySoftwareVersion(), 0));
                }

                if (TextUtils.isEmpty(tempGateway.getGatewayCoorVersion())) {
                    tvCoor.setText("");
                } else {
                    tvCoor.setText(CheckGatewayVersion.getFormattedVersion(
                            tempGateway.getGatewayCoorVersion(), 1));
                }

                // Reports both versions with user_event "3": firmware_type "0" for software and
                // "1" for the coordinator.
                reportFirmware(GatewayDetailActivity.this, tempGateway, "3", "0",
                        CheckGatewayVersion.getFormattedVersion(
                                tempGateway.getGatewaySoftwareVersion(), 0));
                reportFirmware(GatewayDetailActivity.this, tempGateway, "3", "1",
                        CheckGatewayVersion.getFormattedVersion(
                                tempGateway.getGatewayCoorVersion(), 1));
                break;
            // Timeout, posted 5 s after a rename or 10 s after a location tap. Clearing both flags
            // makes a late rename reply be ignored and a late location reply show no toast.
            case 4:
                nameUpdating = false;
                clickLocation = false;
                ToastUtils.show(GatewayDetailActivity.this, getString(R.string.time_out));
                break;
            // Sent by the receiver when the rename reply arrives. Removing code 4 stops the
            // timeout toast from following the success toast.
            case 1:
                handler.removeMessages(4);
                ToastUtils.show(GatewayDetailActivity.this, getString(R.string.modify_success));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_detail);
        // Binding must happen before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the live channel of the connected gateway replaces the label, for example
        // after returning from GatewayChannelActivity.
        if (GlobalVar.currentGateway != null) {
            tvChannel.setText(getString(R.string.channel, GlobalVar.currentGateway.getGatewayZigbeeChannel()));
        }
        AppGateway tempGateway = new AppGateway();
        //update firmware version
        for (int i = 0; i < Config.AllGatewayList.size(); i++) {
            if ((gateway != null) && Config.AllGatewayList.get(i).getGatewayNo()
                    .equals(gateway.getGatewayNo())) {
                tempGateway = Config.AllGatewayList.get(i);
            }
        }

        if (TextUtils.isEmpty(tempGateway.getGatewaySoftwareVersion())) {
            tvSoftware.setText("");
        } else {
            tvSoftware.setText(CheckGatewayVersion.getFormattedVersion(
                    tempGateway.getGatewaySoftwareVersion(), 0));
        }

        if (TextUtils.isEmpty(tempGateway.getGatewayCoorVersion())) {
            tvCoor.setText("");
        } else {
            tvCoor.setText(CheckGatewayVersion.getFormattedVersion(
                    tempGateway.getGatewayCoorVersion(), 1));
        }
    }

    @Override
    public void initView() {

        // The encryption switch and update button are hidden.
        spEncrypt.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);

        // The name row, and with it renaming, is shown only when this build flag is set.
        if (AduroSmart.isAduroSmart) {
            rlName.setVisibility(View.VISIBLE);
        }
        tvStatus_.setText(getString(R.string.status) + ":");
        // The receiver is registered before the early return below, so the unregister in onDestroy
        // always has a receiver. The four actions are gateway info, channel change, rename reply
        // and location confirmation.
        gatewayUpdateReceiver = new GatewayUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("act_gtw_info");
        intentFilter.addAction("act_change_channel");
        intentFilter.addAction("act_gtw_nam");
        intentFilter.addAction("act_gtw_location");
        registerReceiver(gatewayUpdateReceiver, intentFilter);

        // Defaults to -1 when the extra is missing. The guard returns early, leaving the empty
        // default gateway, when the list is empty or size <= position.
        int position = getIntent().getIntExtra("position", -1);
        if (Config.AllGatewayList.isEmpty() || Config.AllGatewayList.size() <= position) return;
        gateway = Config.AllGatewayList.get(position);

        //当前网关
        if (gateway.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
            // The connected gateway is marked green, and its delete button gets the unclickable
            // style; onClick also refuses to delete it. SdkCallbackImpl.VersionFlag is cleared
            // here.
            tvStatus.setText(R.string.connected);
            tvStatus.setTextColor(CompatUtils.getColor(this,R.color.connection_green));
            btnDelete.setBackgroundResource(R.drawable.selector_button_unclick);
            SdkCallbackImpl.VersionFlag = false;
        }

        // The MAC label shows the gateway number.
        tvMac.setText(gateway.getGatewayNo());
        tvIp.setText(gateway.getGatewayIPv4Address());

        tvName.setText(gateway.getGatewayName());
        tvTitle.setText(R.string.gateway_manage);
        ibtnRight.setVisibility(View.GONE);

        tvBuildVersion.setText(gateway.getGatewayBuildVersion());
        if (TextUtils.isEmpty(gateway.getGatewaySoftwareVersion())) {
            tvSoftware.setText("");
        } else {
            tvSoftware.setText(CheckGatewayVersion.getFormattedVersion(
                    gateway.getGatewaySoftwareVersion(), 0));
        }

        if (TextUtils.isEmpty(gateway.getGatewayCoorVersion())) {
            tvCoor.setText("");
        } else {
            tvCoor.setText(CheckGatewayVersion.getFormattedVersion(
                    gateway.getGatewayCoorVersion(), 1));
        }

        // A channel of 0 is treated as unknown and left blank.
        if (gateway.getChannel() == 0) {
            tvChannel.setText("");
        } else {
            tvChannel.setText(getString(R.string.channel, gateway.getChannel()));
        }

        // Whatever this first text is, both branches below replace it with the device's default
        // zone ID, such as "Asia/Shanghai", so that ID is what is shown.
        tvTimezone.setText(String.valueOf(TimerUtils.getTimezone()));
        if (gateway.getTimezone() == null) {
            tvTimezone.setText(TimeZone.getDefault().getID());
        } else {
            tvTimezone.setText(TimeZone.getDefault().getID());
        }

        // Progress dialog while the location is resolved. initLocation's end closes it, and
        // message 2 closes it after 5 s if it is still open, since handleMsg calls cancelDialog
        // for any code.
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        handler.sendEmptyMessageDelayed(2, 5000);

        // Runs initLocation 500 ms later on the main thread, after the view and dialog are set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GatewayDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initLocation();
                    }
                });

            }
        }, 500);
    }

    private void initLocation() {
        // Coordinates are stored as integers scaled by 10000, the same factor startLocation uses
        // when sending them. Both zero means none stored, so a new fix is taken; on this automatic
        // path clickLocation is false, so a missing permission shows no toast.
        if (gateway.getLongitude() == 0 && gateway.getLatitude() == 0) {
            checkPermission();
        } else {
            // For example, a stored latitude of 315000 gives 31.5 and a longitude of 1214700 gives
            // 121.47.
            double lat = (double) gateway.getLatitude() / 10000.0;
            double lon = (double) gateway.getLongitude() / 10000.0;

            // Out-of-range values blank the label and skip geocoding; for example, a stored
            // latitude of 1000000 gives 100.0, which is above 90.
            if (lat < -90 || lat > 90) {
                tvLocation.setText("");
                return;
            }
            if (lon < -180 || lon > 180) {
                tvLocation.setText("");
                return;
            }

            // Reverse-geocodes to region and city. Nulls become "", so a missing city gives
            // "Region " with a trailing space.
            String adminArea = LocationUtils.getAdminArea(this,lat,lon);
            String locality = LocationUtils.getLocality(this,lat,lon);

            adminArea = adminArea == null ? "" : adminArea;
            locality = locality == null ? "" : locality;

            tvLocation.setText(adminArea + " " +locality);
        }

        // Reached on both paths. On the permission path the fix arrives later, in the listener,
        // after the dialog is already closed.
        cancelDialog();
    }



    /**
     * Ids without a case of their own, such as rl_coor, reach default and do nothing.
     */
    @OnClick({R.id.btn_delete, R.id.ibtn_left, R.id.ibtn_right,R.id.rl_channel,R.id.rl_location,R.id.rl_name, R.id.rl_soft,R.id.rl_coor})
    @SuppressLint("ResourceAsColor")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // The connected gateway cannot be deleted from here.
                if (gateway != null && gateway.getGatewayNo() != null && gateway.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
                    ToastUtils.show(this, getString(R.string.del_cur_gtw));
                    return;
                }
                // A separate dialog from progressDialog; deleteRemote's callbacks dismiss it.
                final Dialog dialog = DialogUtils.createCountingDialog(GatewayDetailActivity.this, 33);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // With no stored user, no request is sent: the dialog closes and the screen
                // finishes, with the gateway left in the list.
                if (SharedPreUtils.getUser(this) == null) {
                    cancelDialog();
                    dialog.dismiss();
                    finish();
                } else {
                    deleteRemote(dialog);
                }
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rl_channel:
                // Channel changes are allowed only for the connected gateway while
                // GlobalVar.currentGateway is set. It must also be present in broadCastMap, or a
                // toast is shown and nothing opens.
                if (TextUtils.equals(gateway.getGatewayNo(), GlobalVar.CURRENT_GTW_ID) && GlobalVar.currentGateway != null) {
                    if (!GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
                        if (gateway.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
                            ToastUtils.show(GatewayDetailActivity.this, getString(R.string.channel_unlan));
                            return;
                        }
                    }
                    startActivity(new Intent(this,GatewayChannelActivity.class));
                } else {
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.no_current_gateway));
                }
                break;
            case R.id.rl_location:
                // The flag and the 10 s timeout are set before the permission and GPS chain
                // starts; success arrives as the "act_gtw_location" broadcast.
                clickLocation = true;
                handler.sendEmptyMessageDelayed(4, 10000);
                checkPermission();
                break;
            case R.id.rl_name:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Reuses the install-code dialog layout, relabelled for a name, with the current
                // name pre-filled and the cursor placed at its end.
                View layout = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
                final EditText nameEdit = (EditText) layout.findViewById(R.id.et_install_code);
                Button cancel = (Button) layout.findViewById(R.id.btn_install_cancel);
                Button ok = (Button) layout.findViewById(R.id.btn_install_search);
                TextView tvLabel = (TextView) layout.findViewById(R.id.tv_name);
                tvLabel.setText(R.string.name);
                ok.setText(R.string.sure);
                nameEdit.setGravity(Gravity.LEFT);
                nameEdit.setHint("new name");
                nameEdit.setText(tvName.getText().toString().trim());
                nameEdit.setSelection(nameEdit.getText().length());
                // The custom layout is set after show() so that it replaces the content
                // AlertDialog installs when first shown; the transparent background lets the
                // layout draw its own frame.
                final Dialog nameDialog = builder.create();

                nameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                nameDialog.show();
                nameDialog.getWindow().setContentView(layout);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText
                // inside an AlertDialog.
                nameDialog.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                nameDialog.getWindow().setGravity(Gravity.CENTER);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is trimmed. The limit is 32 bytes in the platform charset,
                        // UTF-8 on Android, not 32 characters: 11 three-byte characters make 33
                        // bytes and are rejected.
                        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                            ToastUtils.show(GatewayDetailActivity.this,"Please enter a gateway name");
                            return ;
                        }
                        if (nameEdit.getText().toString().trim().getBytes().length > 32) {
                            ToastUtils.show(GatewayDetailActivity.this, getString(R.string.name_too_long));
                            return;
                        }
                        // cancelDialog may have nulled the dialog, so a new one is created before
                        // showing.
                        if (progressDialog == null) {
                            progressDialog = DialogUtils.createCountingDialog(GatewayDetailActivity.this, 32);
                        }
                        progressDialog.show();
                        nameUpdating = true;
                        // The gateway answers with an "act_gtw_nam" broadcast; if none comes
                        // within 5 s, message 4 resets nameUpdating and shows a timeout.
                        SerialHandler.getInstance().setGtwNam(nameEdit.getText().toString().trim());
                        nameDialog.dismiss();
                        handler.sendEmptyMessageDelayed(4, 5000);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameDialog.dismiss();
                    }
                });
                break;
            case R.id.rl_soft:
                // A manual software update check runs only for the connected gateway reachable on
                // the LAN.
                if (!preCheck()) return;
                DownloadHelper.checkUpdateManual(this,0);
                break;
            default:
                break;
        }
    }
    private boolean preCheck() {
        if (!checkSameLan()) {
            return false;
        }
        return true;
    }
    /**
     * The dialog is nulled only when it was showing; a dismissed but non-null dialog is kept and
     * shown again by the rename path.
     */
    private void cancelDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Fails with a toast when this is not the connected gateway, or when the connected gateway's
     * number is not a key in broadCastMap.
     */
    private boolean checkSameLan() {
        if (!TextUtils.equals(gateway.getGatewayNo(), GlobalVar.CURRENT_GTW_ID)) {
            ToastUtils.show(GatewayDetailActivity.this, getString(R.string.no_current_gateway));
            return false;
        }

        if (!GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
            if (gateway.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
                ToastUtils.show(GatewayDetailActivity.this, getString(R.string.same_lan));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches openGpsSettings(this, 1); the location is taken only if the
        // settings screen returns RESULT_OK.
        if (requestCode == 1){
            if (resultCode == RESULT_OK){
                startLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 0 matches LocationUtils.checkPermission(this, 0). Any single grant counts, so
        // coarse-only access still proceeds, while an empty result array counts as refused.
        if (requestCode == 0) {
            boolean granted = false;
            for (int result : grantResults) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                openGPS();
            } else {
                ToastUtils.show(GatewayDetailActivity.this, getString(R.string.permission_failed));
            }
        }
    }

    /**
     * Each broadcast updates this screen's views; the rename and location cases also cancel the
     * pending timeout and gate their toasts on the matching flag.
     */
    private class GatewayUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_gtw_info":
                    try {
                        // Copies from the matching list entry only the fields this screen's
                        // gateway already had non-empty, then stops at the first match.
                        for (AppGateway item : Config.AllGatewayList) {
                            if (item.getGatewayNo().equals(gateway.getGatewayNo())) {

                                if (!TextUtils.isEmpty(gateway.getGatewaySoftwareVersion()))
                                    tvSoftware.setText(CheckGatewayVersion.getFormattedVersion(
                                            item.getGatewaySoftwareVersion(), 0));
                                if (!TextUtils.isEmpty(gateway.getGatewayCoorVersion()))
                                    tvCoor.setText(CheckGatewayVersion.getFormattedVersion(
                                            item.getGatewayCoorVersion(), 1));
                                if (!TextUtils.isEmpty(gateway.getGatewayIPv4Address()))
                                    tvIp.setText(item.getGatewayIPv4Address());
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while scanning the list is logged and the broadcast is
                        // otherwise dropped.
                        LogZS.e(TAG + "Exception-->", e.toString());
                    }
                    break;
                case "act_change_channel":
                    // The channel is read from a bundle stored under the action's own name. It is
                    // saved as a byte on GlobalVar.currentGateway and as an int here, and the
                    // label reads the byte copy.
                    int channel = intent.getBundleExtra("act_change_channel").getInt("act_change_channel");
                    GlobalVar.currentGateway.setGatewayZigbeeChannel((byte) channel);
                    gateway.setChannel(channel);
                    tvChannel.setText(getString(R.string.channel, GlobalVar.currentGateway.getGatewayZigbeeChannel()));
                    break;
                case "act_gtw_nam":
                    // A name reply is applied only while a rename from this screen is pending;
                    // message 1 then shows the success toast and cancels the timeout.
                    if (nameUpdating) {
                        nameUpdating = false;
                        String name = intent.getBundleExtra("act_gtw_nam").getString("act_gtw_nam");
                        tvName.setText(name);
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case "act_gtw_location":
                    // Any location reply cancels the timeout, but the toast is shown only when the
                    // user started the request.
                    handler.removeMessages(4);
                    if (clickLocation) {
                        ToastUtils.show(GatewayDetailActivity.this, getString(R.string.set_location));
                        clickLocation = false;
                    }
                    break;
                default:
                    break;
            }
        }


    }



    private void checkPermission() {
        // The refusal toast appears only after a tap, so the automatic lookup from initLocation
        // stays silent.
        if (LocationUtils.checkPermission(this,0)){
            openGPS();
        }else {
            if (clickLocation) ToastUtils.show(this,getString(R.string.permission_failed));
        }
    }





    //open gps
    private void openGPS() {
        // If location services are off, the settings screen is opened with request code 1 and
        // onActivityResult continues the flow.
        if (!LocationUtils.isLocationEnabled()){
            ToastUtils.show(this,getString(R.string.need_open_gps));
            LocationUtils.openGpsSettings(this,1);
        }else {
            startLocation();
        }

    }

    //start location
    private void startLocation() {
        LogZS.e(TAG,"startLocation");
        final LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Returns silently unless fine or coarse location is granted.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        // Kept in a field so that onDestroy can cancel the request.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                LogZS.e(TAG,"onLocationChanged->" + location.toString());

                String adminArea = LocationUtils.getAdminArea(GatewayDetailActivity.this,location.getLatitude(),
                        location.getLongitude());
                String locality = LocationUtils.getLocality(GatewayDetailActivity.this,location.getLatitude(),
                        location.getLongitude());
                adminArea = adminArea == null ? "" : adminArea;
                locality = locality == null ? "" : locality;
                tvLocation.setText(adminArea + " " + locality);
                // The time, time zone and coordinates go to the gateway, each coordinate times
                // 10000 cut toward zero: 31.23456 becomes 312345, which initLocation later divides
                // back to 31.2345.
                long currentTimeInMillis = System.currentTimeMillis();
                // coordinates are sent to the gateway scaled by 10000
                SerialHandler.getInstance().setLocation(currentTimeInMillis, TimerUtils.getTimezone(),
                        (long) (location.getLongitude() * 10000.0),
                        (long) (location.getLatitude() * 10000.0));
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
        };
        // One fix only. A null looper delivers the callback on the calling thread, here the main
        // thread, so the listener can touch views.
        locationManager.requestSingleUpdate(LocationUtils.getCriteria(), locationListener, null);

    }








    /**
     * Sends the user id and gateway number to Config.delGTW. On code 0 the gateway is removed from
     * broadCastMap and the shared list; in every case the dialog closes and the screen finishes.
     */
    public void deleteRemote(final Dialog dialog) {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreUtils.getUserId(this));
        map.put("gateway_num", gateway.getGatewayNo());
        GsonRequest<BaseRes> request = new GsonRequest<BaseRes>(this.getApplicationContext(), Config.delGTW, BaseRes.class, null, map, new Response.Listener<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {
                LogZS.e(TAG, response.toString());
                if (response.getCode() == 0) {
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.del_success));
                    if (GlobalVar.broadCastMap.containsKey(gateway.getGatewayNo())) {
                        GlobalVar.broadCastMap.remove(gateway.getGatewayNo());
                    }

                    // Removes this exact object from the shared list, so other screens stop
                    // showing it.
                    Config.AllGatewayList.remove(gateway);

                } else {
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.del_failed));
                }
                GatewayDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finish();
                    }
                });


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and timeout errors count as failures and leave the list unchanged. Any
                // other VolleyError, such as a server error, is treated as a successful delete and
                // removes the gateway locally.
                if (error instanceof NetworkError) {
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.net_error));
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.del_failed));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.time_out));
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.del_failed));
                } else {
                    if (GlobalVar.broadCastMap.containsKey(gateway.getGatewayNo())) {
                        GlobalVar.broadCastMap.remove(gateway.getGatewayNo());
                    }
                    Config.AllGatewayList.remove(gateway);
                    ToastUtils.show(GatewayDetailActivity.this, getString(R.string.del_success));
                }
                GatewayDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        });

        // The request runs on the shared Volley queue, and its listeners are invoked on the main
        // thread.
        SmartClient.getInstance(this.getApplicationContext()).addToRequestQueue(request);

    }

    // report firmware update
    void reportFirmware(final Context context, final AppGateway gateway, final String userEvent,
                        final String firmwareType,
                        final String version) {
        //上报升级信息
        LogZS.e("FirmwareReport=======", "" + userEvent + "type===" + firmwareType + "version===" + version);
        // Posts one firmware version to Config.updateFinish. The reply and any error are only
        // logged, so reporting never blocks the screen.
        StrRequest request = new StrRequest(StrRequest.Method.POST,
                Config.updateFinish, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogZS.i(TAG, "onResponse---->" + response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogZS.e(TAG, "服务器固件升级失败---->" + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the user id and app version
                // are read at send time.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", SharedPreUtils.getUserId(GatewayDetailActivity.this));
                map.put("firmware_version", version);
                map.put("firmware_type", firmwareType);

                // The org code depends on the app type; any other type sends no org field.
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN)
                    map.put("org", "2");
                else if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO)
                    map.put("org", "1");
                map.put("app_version", AppUtils.getVersionName(GatewayDetailActivity.this));
                map.put("app_type", "1");
                map.put("gateway_id", gateway.getGatewayNo());
                map.put("hard_version", gateway.getGatewayHardwareVersion());
                map.put("user_event", userEvent);
                // The serial number comes from a static field of CheckGatewayVersion, not from the
                // gateway passed in.
                map.put("serial_number", CheckGatewayVersion.serial_number);
                LogZS.e("logmap", map.toString());
                return map;
            }
        };
        SmartClient.getInstance(context).addToRequestQueue(request);
    }


    /**
     * Only calls super; the receiver and location cleanup run in onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes everything initView and startLocation set up. Removing message 4 stops a timeout
        // toast after the screen is gone, and dismissing the dialog avoids leaking its window.
        unregisterReceiver(gatewayUpdateReceiver);
        LocationUtils.unregister();
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
        handler.removeMessages(4);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
