/*
 * Shows a region picker that marks which of two servers the current gateway uses and lets the user
 * switch between them. initView looks up the server of the gateway in Config.AllGatewayList whose
 * number equals GlobalVar.CURRENT_GTW_ID, falling back to MqttManager.MQTT_SERVER, then maps that
 * address to regionType and shows the matching check mark. onClick writes a new API domain to
 * Config and a new server address to the SerialHandler singleton, then shows a notice dialog.
 * regionType is read there so that taps on the region already in use do nothing.
 */
package com.calvilia.megaman.setting.management.domain;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class DomainActivity extends BaseActivity {

    private static final String TAG = "DomainActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_china)
    TextView tvChina;
    @BindView(R.id.tv_europe)
    TextView tvEurope;

    //加载对话框
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Stays null when no current gateway id is set, so regionType then keeps 0 and neither mark is
     * shown.
     */
    String serverAddress = null;
    /**
     * Assigned in initView and updated by the click handlers when the region is switched.
     */
    int regionType = 0;                     //0:没有选过 , 1:中国, 2:欧洲

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domain);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        //隐藏加载对话框
        rlMainProgress.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Slide transitions of 700 ms for entering and leaving; the version check keeps these
            // calls off platforms below API 21, where Window transitions do not exist.
            getWindow().setEnterTransition(new Slide().setDuration(700));
            getWindow().setExitTransition(new Slide().setDuration(700));
        }

        tvTitle.setText(R.string.select_locale);

        ibtnRight.setVisibility(View.GONE);  // 隐藏掉右边原有的图片按钮

        //判断选中哪一个
        if (!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            // Takes the server of the first gateway whose number equals the current id; no match,
            // or a gateway with an empty server, leaves the address empty for the fallback below.
            for (AppGateway gateway : Config.AllGatewayList) {
                if (gateway.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
                    serverAddress = gateway.getGatewayServer();
                    break;
                }
            }

            if (TextUtils.isEmpty(serverAddress)) {
                serverAddress = MqttManager.MQTT_SERVER;
            }
        }

        // Exact, case-sensitive string matches: two hosts map to 1 and one host maps to 2; any
        // other address, including a fallback that is neither, leaves regionType at 0.
        if ("gz3.asia.example".equals(serverAddress) || "gz3.msg.asia.example".equals(serverAddress)) {
            regionType = 1;
        } else if ("gz3.msg.europe.example".equals(serverAddress)) {
            regionType = 2;
        }

        if (regionType == 1) {
            tvEurope.setVisibility(View.GONE);
            tvChina.setVisibility(View.VISIBLE);
        } else if (regionType == 2) {
            tvEurope.setVisibility(View.VISIBLE);
            tvChina.setVisibility(View.GONE);

        } else {
            tvEurope.setVisibility(View.GONE);
            tvChina.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.ibtn_left, R.id.rl_china, R.id.rl_europe})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rl_china:
                // Tapping the region currently in use returns at once, so the settings are not
                // written again and no dialog appears.
                if (regionType == 1) {
                    return;
                }

                tvEurope.setVisibility(View.GONE);
                tvChina.setVisibility(View.VISIBLE);

                // Sets the API domain back to the default one and the gateway server to
                // MqttManager.MQTT_SERVER, the same default initView uses as its fallback.
                Config.setDOMAIN("https://cloud-api.vendor.example/");
                SerialHandler.getInstance().setGwServerAddress(MqttManager.MQTT_SERVER);
                regionType = 1;
                Log.i("ZS->DomainActivity", "onClick: 切换服务器_API：" + Config.DOMAIN + "Mqtt：" + MqttManager.MQTT_SERVER);

                //弹出切换提示
                showDialog();
                break;
            case R.id.rl_europe:
                if (regionType == 2) {
                    return;
                }

                tvEurope.setVisibility(View.VISIBLE);
                tvChina.setVisibility(View.GONE);

                //切换服务器
                Config.setDOMAIN("https://api.europe.example/");
                SerialHandler.getInstance().setGwServerAddress("gz3.msg.europe.example");
                regionType = 2;
                Log.i("ZS->DomainActivity", "onClick: 切换服务器_API：" + Config.DOMAIN + "Mqtt：" + "gz3.msg.europe.example");

                //弹出切换提示
                showDialog();
                break;
        }
    }


    //弹出切换提示
    private void showDialog() {
        // The dialog is only an acknowledgement: its single button dismisses it and runs nothing
        // else, because the switch was already applied before it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.change_domain);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
