/*
 * Shows a camera settings screen: on creation it binds its views, fills the firmware label and
 * caches the device identity from an asynchronous device-info request, and shows the current Wi‑Fi
 * name. Taps on the rows all go to one handler, which opens another settings screen, syncs the
 * camera clock behind a loading dialog, or queues a command on a background executor. The cached
 * name, uid, mac and firmware fields are written only by the device-info success callback and read
 * only when the camera-info row is tapped. If that tap comes before the callback, or after an
 * error, the fields are still null.
 */
package com.weldevo.activity.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.us.R;
import com.weldevo.utils.Config;
import com.weldevo.utils.NetworkUtils;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.model.DevInfo;
import com.dordato.ipclibrary.model.DevSystemTime;
import com.dordato.ipclibrary.sdk.CmdHelper;
import com.dordato.ipclibrary.sdk.ISdkCallback;

public class IpCameraSettingsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_firm_version)
    TextView tvFirmVersion;

    /**
     * Kept as a field so the sync-time callbacks can dismiss it later; each tap on the sync row
     * replaces it with a new dialog.
     */
    private Dialog loadingDialog;
    /**
     * This field and the three below are null until the device-info request succeeds, and are then
     * passed as extras to the camera-info screen.
     */
    private String deviceName;
    private String deviceUid;
    private String deviceMacId;
    private String deviceFirmVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_settings);
        // Binding has to come after setContentView and before initView, because initView writes to
        // the bound fields, which are null until this call.
        ButterKnife.bind(this);
        initView();
        initNetWorkParam();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.settings);
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);

        // Asynchronous request that needs Config.camera to be set already. On failure both error
        // callbacks show an error toast; the firmware label keeps its layout text and the cached
        // device fields stay null.
        Config.camera.getDevInfo(new ISdkCallback<DevInfo>() {
            @Override
            public void onSuccess(DevInfo devInfo) {
                tvFirmVersion.setText(devInfo.firmwareVersion);
                deviceName = devInfo.devName;
                deviceUid = devInfo.uid;
                deviceMacId = devInfo.mac;
                deviceFirmVersion = devInfo.firmwareVersion;
            }

            @Override
            public void onError(int errorCode) {
                ToastUtils.show(IpCameraSettingsActivity.this, getString(R.string.alert_err));
            }

            @Override
            public void onLoginError(int errorCode) {
                ToastUtils.show(IpCameraSettingsActivity.this, getString(R.string.alert_err));
            }
        });
    }

    /**
     * A single handler for every listed id; the switch on the view id picks the action.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_camera_alarm, R.id.rl_camera_sdcard, R.id.rl_camera_firm, R.id.rl_camera_info, R.id.rl_network, R.id.rl_security_settings, R.id.rl_sync_time, R.id.tv_reboot_camera, R.id.tv_delete_camera})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ibtn_left:
                finish();
                break;

            case R.id.rl_camera_alarm:
                startActivity(new Intent(this, IpCameraSettingsAlarmActivity.class));
                break;

            case R.id.rl_camera_sdcard:
                break;

            case R.id.rl_camera_firm:
                break;

            case R.id.rl_camera_info:
                // Sends the cached values under the keys name, uid, mac and firm; any value not
                // yet received is put as null.
                Intent intent = new Intent(this, IpCameraSettingsCameraInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", deviceName);
                bundle.putString("uid", deviceUid);
                bundle.putString("mac", deviceMacId);
                bundle.putString("firm", deviceFirmVersion);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.rl_network:
                break;

            case R.id.rl_security_settings:
                startActivity(new Intent(this, IpCameraSettingsSecurityActivity.class));
                break;

            case R.id.rl_sync_time:
                // The dialog is shown before the request starts, and each of the three callbacks
                // below dismisses it if it is still showing before toasting success or failure.
                // The null and isShowing checks keep a dismissal from running on a dialog that is
                // already gone.
                loadingDialog = DialogUtils.createCountingDialog(this, 32);
                loadingDialog.show();

                Config.camera.syncSystemTime(new ISdkCallback<DevSystemTime>() {
                    @Override
                    public void onSuccess(DevSystemTime devSystemTime) {
                        if(loadingDialog != null && loadingDialog.isShowing())
                        {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(IpCameraSettingsActivity.this, getString(R.string.alert_success));
                    }

                    @Override
                    public void onError(int errorCode) {
                        if(loadingDialog != null && loadingDialog.isShowing())
                        {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(IpCameraSettingsActivity.this, getString(R.string.alert_err));
                    }

                    @Override
                    public void onLoginError(int errorCode) {
                        if(loadingDialog != null && loadingDialog.isShowing())
                        {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(IpCameraSettingsActivity.this, getString(R.string.alert_err));
                    }
                });
                break;

            case R.id.tv_reboot_camera:
                // Runs on the shared executor instead of the UI thread; the call's result is not
                // checked and the user gets no feedback.
                Global.es.execute(new Runnable() {
                    @Override
                    public void run() {
                        // reboot command
                        CmdHelper.sendCmd(Config.camera.getHandle(), 26023, "{}");
                    }
                });
                break;

            case R.id.tv_delete_camera:
                break;
        }
    }

    /**
     * Puts the SSID of the current Wi‑Fi connection into the Wi‑Fi label, or shows a toast asking
     * to enable Wi‑Fi when it is off.
     */
    private void initNetWorkParam(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            // When WifiManager gives an empty or unknown name, the active network's extra info is
            // used instead; if there is none, the method returns and the label keeps its previous
            // text.
            if ("".equals(ssid) || "<unknown ssid>".equals(ssid)) {
                NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(this);
                if (networkInfo != null) {
                    ssid = networkInfo.getExtraInfo();
                }
                if(ssid == null){
                    return;
                }
            }
            // strip the surrounding quotes
            if(ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")){
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            tvWifiName.setText(ssid);
        } else {
            ToastUtils.show(this, getString(R.string.wifi_config_wifi_enable));
        }
    }
}
