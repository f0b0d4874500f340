/*
 * Last step before device login. The Wi-Fi name and password from the intent are turned into a QR
 * image sized to imgCode. At the same time, the local network is polled every 3 seconds for
 * cameras. The first poll that finds any device stops polling, opens InitLoginActivity with that
 * device's uid and closes this screen. scheduler is shared between the polling task, which shuts
 * it down on success, and onDestroy, which shuts it down when the screen goes away.
 */
package com.weldevo.activity.wifi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.us.R;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.model.DiscoveryDev;
import com.dordato.ipclibrary.sdk.SDKManager;
import com.zxing.util.CodeUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class WifiConfigSetup3ActivityIpCamera extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    @BindView(R.id.img_code)
    ImageView imgCode;

    private final String TAG = "WifiConfigSetup3ActivityIpCamera";

    private String wifiName;
    private String wifiPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_config_setup3_screen);
        ButterKnife.bind(WifiConfigSetup3ActivityIpCamera.this);
        // Null when the extra is missing; the keys match those set by
        // WifiConfigSetup2ActivityIpCamera.next.
        wifiName = getIntent().getStringExtra("wifi_name");
        wifiPwd = getIntent().getStringExtra("wifi_pwd");
        initView();

    }

    /**
     * Created in initView, then read on the polling thread and in onDestroy.
     */
    ScheduledExecutorService scheduler;
    @Override
    protected void onDestroy() {   //Activity销毁时停止线程
        super.onDestroy();
        if (scheduler != null)
            scheduler.shutdown();
    }

    /**
     * Used only until the posted task in initView replaces it with the image view's width.
     */
    int qrSize=800;
    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.ipcamera_setup3_title));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);

        // Posting runs this on the UI thread once the view has a measured width; called straight
        // from onCreate, getWidth would still return 0.
        imgCode.post(new Runnable() {
            @Override
            public void run() {
                qrSize= imgCode.getWidth();
                Bitmap codeBitmap = CodeUtils.createQRCode(SDKManager.getInstance().createQRInfo(wifiName, wifiPwd), qrSize, null);
                imgCode.setImageBitmap(codeBitmap);
            }
        });

        // Uses one daemon thread. DiscardPolicy silently drops tasks submitted after shutdown
        // instead of throwing.
        scheduler = new ScheduledThreadPoolExecutor(1,
                new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build(),
                new ThreadPoolExecutor.DiscardPolicy());
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                // The first search runs at once and then every 3000 ms; on this executor a
                // periodic task stops once shutdown is called.
                scheduler.scheduleAtFixedRate(new Runnable() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void run() {
                        DiscoveryDev[] devs = SDKManager.getInstance().discoveryDeviceInWLAN();
                        LogZS.e(TAG, "search len=" + devs.length);


                        // Only the first device in the array is used, so a search that returns
                        // several devices still leads to devs[0].
                        if (devs.length > 0) {
                            if (scheduler != null)
                                scheduler.shutdown();
                            Intent i = new Intent(WifiConfigSetup3ActivityIpCamera.this, InitLoginActivity.class);
                            i.putExtra("uid", devs[0].uid);
                            startActivity(i);
                            finish();
                        }
                    }
                }, 0, 3000, TimeUnit.MILLISECONDS);
            }
        });
    }


    @OnClick({R.id.ibtn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;

        }
    }

}
