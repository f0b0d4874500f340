/*
 * Sets up a thermostat condition for a device, made of a temperature threshold with a direction
 * plus a battery condition, and then broadcasts the updated device. The device temperature is kept
 * in hundredths of a degree Celsius. initView either writes a default of 25.0 °C "below" or, in
 * edit mode, reads the stored values, and shows them in the unit taken from shared preferences.
 * The temperature row opens ThermostatTempActivity with request code 2, the battery row opens
 * MotionSensorSelectBatteryActivity with request code 1, and onActivityResult copies their answers
 * into the device and the labels. Done sends the device in a broadcast.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.utils.LogZS;

import java.math.BigDecimal;

public class ThermostatTempAndBatteryActivity extends BaseActivity {
    private static final String TAG = ThermostatTempAndBatteryActivity.class.toString();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;


    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_equal)
    TextView tvEqual;

    //0未设置，1大于，2小于
    int sensorState = 0;
    //电池电量
    int batteryLevel = 10;
    //温度状态0大于，1小于
    int state = 1;
    /**
     * Holds Celsius during initView. After a temperature result it holds the whole number the user
     * typed in the displayed unit, so in Fahrenheit mode it is not Celsius.
     */
    double temperature = 25.0;
    /**
     * When true, the device already carries a direction and a temperature, and those are shown
     * instead of the defaults.
     */
    private boolean isEdit;
    /**
     * Chooses the action of the broadcast sent on Done.
     */
    private boolean isSecond;
    /**
     * Received through the intent, changed in place by this screen, and sent whole in the Done
     * broadcast.
     */
    AppDevices device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_thermostat_tempandbattery);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.done);
        // getName is called right after this, so a missing "device" extra ends in a
        // NullPointerException.
        device = (AppDevices) getIntent().getSerializableExtra("device");
        isEdit = getIntent().getBooleanExtra("edit", false);
        isSecond = getIntent().getBooleanExtra("second", false);

        tvTitle.setText(device.getName());
        // A value of 1 means Celsius, and any other value means Fahrenheit.
        int useSheShiDu = (int) SharedPreUtils.get(ThermostatTempAndBatteryActivity.this, SharedPreUtils.isSheShiDu, 0);

        LogZS.e(TAG, device.toString());
        if (isEdit) {
            LogZS.e("ThermostatTempAndBatteryActivity", "a");
            state = device.getState();
            device.setState(state);
            if (useSheShiDu == 1) {
                // A stored 2500 is shown as 25.0℃.
                temperature = device.getTemperature() / 100.0;
                tvTemp.setText(getString(state == 0 ? R.string.security_equal_above : R.string.security_equal_below) + " " + temperature + "℃");
            } else {
                BigDecimal bigDecimal = new BigDecimal(device.getTemperature() / 100.0 * 1.8 + 32);
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP to one decimal place, so a stored
                // 2500 gives 25 × 1.8 + 32 = 77.0℉.
                float end = bigDecimal.setScale(1, 4).floatValue();
                tvTemp.setText(getString(state == 0 ? R.string.security_equal_above : R.string.security_equal_below) + " " + end + "℉");

            }
        } else {
            LogZS.e("ThermostatTempAndBatteryActivity", "b->"+temperature);
            // Writes the defaults into the device: 25.0 × 100 = 2500 and direction 1.
            device.setTemperature(temperature * 100);
            device.setState(state);
            if (useSheShiDu == 1) {
                // The label always says "below" because state still holds its default of 1.
                tvTemp.setText(getString(R.string.security_equal_below) + " " + temperature + "℃");
            } else {
                BigDecimal bigDecimal = new BigDecimal(device.getTemperature() / 100.0 * 1.8 + 32);
                float end = bigDecimal.setScale(1, 4).floatValue();
                tvTemp.setText(getString(R.string.security_equal_below) + " " + end + "℉");

            }
        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rl_temp, R.id.rl_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_temp:
                // Sends the current direction and the Celsius value. The opened screen converts it
                // for display when Fahrenheit is in use.
                Intent intentBulb = new Intent(ThermostatTempAndBatteryActivity.this, ThermostatTempActivity.class);
                intentBulb.putExtra("title", tvTitle.getText().toString().trim());
                //0大于1小于
                intentBulb.putExtra("select", state);
                intentBulb.putExtra("temp", device.getTemperature() / 100.0);
                startActivityForResult(intentBulb, 2);
                break;
            case R.id.rl_battery:

                //电量
                Intent intent = new Intent(ThermostatTempAndBatteryActivity.this, MotionSensorSelectBatteryActivity.class);
                intent.putExtra("title", tvTitle.getText().toString().trim());
                // Passes the current battery condition so the picker starts from it.
                intent.putExtra("result", sensorState);
                intent.putExtra("battery", batteryLevel);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_right:

                Intent intentDone = new Intent();
                //区分是第一次添加设置还是第二次添加
                if (isSecond) {
                    intentDone.setAction("deviceSecond");
                } else {
                    intentDone.setAction("device");
                }
                intentDone.putExtra("device", device);
                // The device travels as the "device" extra of this broadcast.
                sendBroadcast(intentDone);
                AduroSmart.removeALLActivity();
                finish();


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Battery results are accepted only with result code 3.
        if (requestCode == 1 && resultCode == 3) {

            sensorState = data.getIntExtra("result", 1);
            batteryLevel = data.getIntExtra("battery", 20);
            device.setSensorState(sensorState);
            // Stores twice the percentage, so 20 % becomes 40.
            device.setBright(batteryLevel * 2);
            // A sensorState other than 0, 1 or 2 leaves the label unchanged.
            if (sensorState == 0) {
                tvEqual.setText(getString(R.string.security_condition_montion_notset));
            } else if (sensorState == 1) {
                tvEqual.setText(getString(R.string.security_equal_above) + " " + batteryLevel + "%");
            } else if (sensorState == 2) {
                tvEqual.setText(getString(R.string.security_equal_below) + " " + batteryLevel + "%");
            }
        } else if (requestCode == 2 && resultCode == 4) {
            state = data.getIntExtra("select", 1);
            // Reads the truncated whole number returned by the temperature screen. The default of
            // 25 applies only if the extra is absent.
            temperature = data.getIntExtra("temp", 25);
            device.setState(state);
            int useSheShiDu = (int) SharedPreUtils.get(ThermostatTempAndBatteryActivity.this, SharedPreUtils.isSheShiDu, 0);

            if (useSheShiDu == 1) {
                // A typed 25 is stored as 2500.
                device.setTemperature(temperature * 100);

            } else {
                // Without the extra, 77 ℉ is used, which matches the 25 default in Celsius.
                if (!data.hasExtra("temp")) {
                    temperature = 77.0;
                }
                // Converts back to hundredths of a degree Celsius: 77 ℉ gives (77 − 32) / 1.8 =
                // 25, stored as 2500, and 86 ℉ gives 3000.
                device.setTemperature(((temperature - 32) / 1.8) * 100);

            }
            // Shows the value as typed, in the displayed unit, for example "77.0℉", because the
            // whole number sits in a double field.
            if (state == 0) {
                if (useSheShiDu == 1) {
                    tvTemp.setText(getString(R.string.security_equal_above) + " " + temperature + "℃");
                } else {
                    tvTemp.setText(getString(R.string.security_equal_above) + " " + temperature + "℉");
                }
            } else if (state == 1) {
                if (useSheShiDu == 1) {
                    tvTemp.setText(getString(R.string.security_equal_below) + " " + temperature + "℃");
                } else {
                    tvTemp.setText(getString(R.string.security_equal_below) + " " + temperature + "℉");
                }
            }
        }

    }
}
