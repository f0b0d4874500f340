/*
 * Step where the user gives the Wi-Fi password for the camera. The SSID of the phone's current
 * Wi-Fi connection is read and shown, and the password field starts masked. The done button checks
 * the password and passes both strings to WifiConfigSetup3ActivityIpCamera as the extras
 * "wifi_name" and "wifi_pwd". onCreate runs initView before initNetWorkParam, then asks
 * PermissionUtils for the Wi-Fi service permission. The image beside the password toggles masking,
 * and passwordIsGone tracks the current state.
 */
package com.weldevo.activity.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.us.R;
import com.weldevo.permission.PermissionUtils;
import com.weldevo.utils.NetworkUtils;

public class WifiConfigSetup2ActivityIpCamera extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.img_password)
    ImageView imgPassword;

    private TextView wifi_ssid_et;
    private EditText wifi_pwd_et;
    private Button done_btn;
    private WifiManager mWifiManager;
    /**
     * Holds the SSID with its surrounding quotes removed once initNetWorkParam gets that far; it
     * stays null when Wi-Fi is off.
     */
    private String mConnectedSsid;
    private int mLocalIp;

    private boolean isSeePwd = true;
    /**
     * Starts true to match the PasswordTransformationMethod applied in initView; each img_password
     * tap flips it.
     */
    private boolean passwordIsGone = true; //密码是否隐藏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_config_setup2_screen);
        ButterKnife.bind(WifiConfigSetup2ActivityIpCamera.this);
        AduroSmart.addActivity(WifiConfigSetup2ActivityIpCamera.this);
        initView();
        // Must follow initView, which assigns the wifi_ssid_et view that this call fills in.
        initNetWorkParam();

        PermissionUtils.requestWifiServicePermission(WifiConfigSetup2ActivityIpCamera.this, WifiConfigSetup2ActivityIpCamera.this);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.ipcamera_setup2_title));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);

        wifi_ssid_et=(TextView) findViewById(R.id.wifi_ssid_et);
        wifi_pwd_et=(EditText) findViewById(R.id.wifi_pwd_et);
        wifi_pwd_et.setTypeface(Typeface.DEFAULT);//此处为得到默认的字体
        wifi_pwd_et.setTransformationMethod(new PasswordTransformationMethod());//隐藏密码
        done_btn=(Button) findViewById(R.id.done_btn);

        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                finish();
                break;
        }


        return super.onKeyDown(keyCode, event);

    }

    public void next(){
        // Trimming applies only to this check. A password made only of spaces is rejected with a
        // toast, but "abc " is passed on unchanged, trailing space included.
        if (TextUtils.isEmpty(wifi_pwd_et.getText().toString().trim())) {
            ToastUtils.show(this, getString(R.string.empty));
            return;
        }
        Intent i = new Intent(this, WifiConfigSetup3ActivityIpCamera.class);
        // The name is read back from the view, so it is the text initNetWorkParam set there, or
        // the layout's own text when no SSID was found.
        i.putExtra("wifi_name", wifi_ssid_et.getText().toString());
        i.putExtra("wifi_pwd", wifi_pwd_et.getText().toString());
        startActivity(i);
    }

    @SuppressLint("WifiManagerLeak")
    private void initNetWorkParam() {
        mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, nothing is looked up and only a toast is shown, which leaves the SSID
        // field untouched.
        if (mWifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            mConnectedSsid = wifiInfo.getSSID();
            // When getSSID returns either of these two values, the extra info of the active
            // network replaces it if such a network exists. Only a null result from that fallback
            // ends the method before the field and the IP are set.
            if ("".equals(mConnectedSsid) || "<unknown ssid>".equals(mConnectedSsid)) {
                NetworkInfo networkInfo = com.weldevo.utils.NetworkUtils.getActiveNetworkInfo(WifiConfigSetup2ActivityIpCamera.this);
                if (networkInfo != null) mConnectedSsid = networkInfo.getExtraInfo();
                if (mConnectedSsid == null) {
                    return;
                }
            }
            int len = mConnectedSsid.length();
            // Strips one pair of enclosing double quotes. "\"HomeNet\"" has length 9, so
            // substring(1, 8) gives HomeNet; a name without quotes is kept as it is.
            if (mConnectedSsid.startsWith("\"") && mConnectedSsid.endsWith("\"")) {
                mConnectedSsid = mConnectedSsid.substring(1, len - 1);
            }
            mLocalIp = wifiInfo.getIpAddress();
            wifi_ssid_et.setText(mConnectedSsid);
        } else  ToastUtils.show(this, getString(R.string.wifi_config_wifi_enable));
    }

    @OnClick({R.id.ibtn_left, R.id.img_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.img_password:
                // A true value means the text is masked, so a tap reveals it and swaps in the open
                // icon; the else branch masks it again.
                if (passwordIsGone) {
                    passwordIsGone = false;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_open));
                    wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordIsGone = true;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_close));
                    wifi_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor at the end after the transformation swap. The length comes from
                // the trimmed text, so for "ab  " the cursor lands at 2, not 4.
                wifi_pwd_et.setSelection(wifi_pwd_et.getText().toString().trim().length());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(WifiConfigSetup2ActivityIpCamera.this);
    }
}
