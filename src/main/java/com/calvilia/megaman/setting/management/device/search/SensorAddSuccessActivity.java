/*
 * Shows the confirmation screen after a device is added, and the integer 'type' extra picks its
 * texts and buttons: 0 for a sensor, 1 for a remote. onCreate binds the views with ButterKnife and
 * then calls initView, which reads the 'type' and 'device' extras into fields and shapes the
 * layout. onViewClicked later reads those same fields to decide where the main button leads. Every
 * path through the main button or the return button ends by finishing this screen.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.home.room.device.ctrl.RemoteControllerActivity;
import com.calvilia.megaman.v3.utils.ToastUtils;

public class SensorAddSuccessActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.btn_use_sensor)
    Button btnUseSensor;
    @BindView(R.id.btn_return_device_list)
    Button btnReturnDeviceList;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_sensor_success)
    TextView tvSensorSuccess;
    @BindView(R.id.tv_remote_success)
    TextView tvRemoteSuccess;
    /**
     * Read once in initView from the 'type' extra, and 0 (sensor) when the extra is absent.
     */
    private int type;
    /**
     * Device from the 'device' extra. Only the remote path (type 1) reads it.
     */
    private AppDevices devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_addsuccess);
        // Binding must come before initView, because initView writes to the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        // Hides the progress overlay only when the shared connection flag is set; otherwise the
        // layout's own visibility stays.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        ibtnRight.setVisibility(View.GONE);
        type = getIntent().getIntExtra("type", 0);
        devices = (AppDevices) getIntent().getSerializableExtra("device");
        // 0:传感器 1:遥控器
        switch (type) {
            // Any type other than 0 or 1 matches no case and leaves the layout's default title,
            // button text and success messages.
            case 0:
                tvTitle.setText(getString(R.string.choose_sensor));
                btnUseSensor.setText(R.string.user_sensor);
                tvSensorSuccess.setVisibility(View.VISIBLE);
                tvRemoteSuccess.setVisibility(View.GONE);
                break;
            case 1:
                tvTitle.setText(getString(R.string.device_remote_control));
                btnUseSensor.setText(R.string.setup);
                tvSensorSuccess.setVisibility(View.GONE);
                tvRemoteSuccess.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.ibtn_left, R.id.btn_use_sensor, R.id.btn_return_device_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_use_sensor:
                // 0:传感器 1:遥控器
                switch (type) {
                    case 0:
                        // 跳转使用传感器说明界面
                        startActivity(new Intent(this, UseSensorDescriptionActivity.class));
                        break;
                    case 1:
                        // A remote opens RemoteControllerActivity with its guide shown only when
                        // it reports exactly 4 buttons. For example, a 2-button remote gets the
                        // remotes_err toast and no new screen.
                        if (devices.getBtnCount() == 4) { // 跳转设置界面
                            Intent intent = new Intent(this, RemoteControllerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device", devices);
                            bundle.putBoolean("showGuide", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(this, getString(R.string.remotes_err));
                        }
                        break;
                }
                // Runs for both types after any startActivity, so this screen leaves the back
                // stack and Back from the next screen does not return here.
                this.finish();
                break;
            case R.id.btn_return_device_list:
                this.finish();
                break;
        }
    }
}
