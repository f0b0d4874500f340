/*
 * Lets the user set a thermostat's mode, fan setting and setpoint for a device passed in the
 * launching intent, then broadcasts the edited device and closes. initView reads the device and
 * the stored unit preference and converts the stored setpoint, which is Celsius times 100, into
 * the display unit. Mode and fan are picked in two child screens started for result with request
 * codes 1 and 2, and onActivityResult copies their replies into the mode and fan fields. Saving
 * checks the typed value against the current unit's range, converts it back to Celsius times 100,
 * and sends the device with action "device" or "deviceSecond".
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.LogZS;

public class ThermostatThenActivity extends BaseActivity {
    private static final String TAG = "ThermostatThenActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.let_temp)
    EditText letTemp;
    @BindView(R.id.tv_temp_unit)
    TextView tvTempUnit;
    /**
     * Read from the "device" extra; on save it is edited in place and sent as the broadcast's
     * "device" extra.
     */
    AppDevices device;
    /**
     * Read from the "second" extra, default false; on save true picks the action "deviceSecond"
     * and false picks "device".
     */
    private boolean isSecond;
    /**
     * Starting values, kept only when the intent carries no device.
     */
    float temperature = 25f;
    int mode = 4;
    int fan = 4;
    // 1 means Celsius, anything else Fahrenheit
    int tempUnit = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_thermostat_then);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.save);
        device = (AppDevices) getIntent().getSerializableExtra("device");
        isSecond = getIntent().getBooleanExtra("second", false);
        tvTitle.setText(device != null ? device.getName() : "");
        // Replaces the field's starting value; a missing preference yields 0, which the checks
        // below treat as Fahrenheit.
        tempUnit = (int) SharedPreUtils.get(this, SharedPreUtils.isSheShiDu, 0);
        LogZS.e(TAG, "isSheShiDu->" + tempUnit);
        if (device != null) {
            mode = device.getMode();
            fan = device.getFan();
            LogZS.e(TAG, device.toString());
            // Mode 3, labelled cool by setMode, reads the cool setpoint; every other mode reads
            // the heat setpoint. Stored values are divided by 100, so 2250 becomes 22.5.
            if (mode == 3) {
                temperature = (float) (device.getCoolSet() / 100.0);
            } else {
                temperature = (float) (device.getHeatSet() / 100.0);

            }
            if (tempUnit == 1) {
                // Rounds to one decimal: 22.46 gives 224.6, rounds to 225, and divides to 22.5.
                temperature = (float) Math.round(temperature * 10) / 10;

            } else {
                // Converts to Fahrenheit with one decimal, so 22.5 gives 72.5, then clamps to
                // 44..86, the same range the save check accepts.
                temperature = (float) Math.round((1.8 * temperature + 32) * 10) / 10;
                if (temperature < 44) {
                    temperature = 44;
                } else if (temperature > 86) {
                    temperature = 86;
                }
            }
            LogZS.e(TAG, "temp->" + temperature);
            setMode(mode);
            setFanMode(fan);
        } else {
            // Without a device the mode and fan labels are never set, and 25 is shown whichever
            // unit is active.
            temperature = 25f;
        }
        if (tempUnit == 1) {
            tvTempUnit.setText("℃");
        } else {
            tvTempUnit.setText("℉");
        }
        // Uses the float's default text, so a whole value shows as "25.0".
        letTemp.setText(temperature + "");
    }


    /**
     * The mode picker gets the current mode and the device; the fan picker gets only the current
     * fan.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_mode, R.id.rl_fan, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_mode:
                Intent intentMode = new Intent(this, ThermostatThenModeActivity.class);
                intentMode.putExtra("mode", mode);
                intentMode.putExtra("device", device);
                // onActivityResult accepts a reply to request 1 only with result code 3.
                startActivityForResult(intentMode, 1);
                break;
            case R.id.rl_fan:
                Intent intentFan = new Intent(this, ThermostatThenFanActivity.class);
                intentFan.putExtra("fan", fan);
                // onActivityResult accepts a reply to request 2 only with result code 4.
                startActivityForResult(intentFan, 2);
                break;
            case R.id.tv_right:
                // Empty text, unparsable text and out-of-range values each show a toast and
                // return, leaving the device unchanged.
                if (TextUtils.isEmpty(letTemp.getText().toString().trim())) {
                    ToastUtils.show(this, getString(R.string.empty));
                    return;
                } else {
                    try {
                        // Parsed only to test the format; the value is parsed again for the range
                        // check.
                        Double.parseDouble(letTemp.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.show(this, getString(tempUnit == 1 ? R.string.security_thermostat_cel : R.string.security_thermostat_fah));
                        return;
                    }
                    // Accepts 7..30 in Celsius and 44..86 in Fahrenheit, both bounds inclusive.
                    if (tempUnit == 1) {
                        if (Double.parseDouble(letTemp.getText().toString().trim()) > 30.0 || Double.parseDouble(letTemp.getText().toString().trim()) < 7.0) {
                            ToastUtils.show(this, getString(R.string.security_thermostat_cel));
                            return;
                        }
                    } else {
                        if (Double.parseDouble(letTemp.getText().toString().trim()) > 86.0 || Double.parseDouble(letTemp.getText().toString().trim()) < 44.0) {
                            ToastUtils.show(this, getString(R.string.security_thermostat_fah));
                            return;
                        }
                    }
                    temperature = Float.parseFloat(letTemp.getText().toString().trim());

                    // Modes 0, 1, 4 and 5 write the heat setpoint and mode 3 the cool setpoint;
                    // any other mode leaves both setpoints and the temperature untouched.
                    // Fahrenheit goes back to Celsius times 100, so 72.5 gives (72.5 - 32) / 1.8 *
                    // 100 = 2250.
                    if (mode == 0 || mode == 1 || mode == 4 || mode == 5) {
                        if (tempUnit == 1) {
                            device.setHeatSet(temperature * 100);
                            device.setTemperature(temperature * 100);
                        } else {
                            device.setHeatSet((temperature - 32) / 1.8 * 100);
                            device.setTemperature((temperature - 32) / 1.8 * 100);
                        }

                    } else if (mode == 3) {
                        if (tempUnit == 1) {
                            device.setCoolSet(temperature * 100);
                            device.setTemperature(temperature * 100);
                        } else {
                            device.setCoolSet((temperature - 32) / 1.8 * 100);
                            device.setTemperature((temperature - 32) / 1.8 * 100);
                        }
                    }
                    device.setFan(fan);
                    device.setMode(mode);
                    // The edited device leaves this screen only through this broadcast; no
                    // activity result is set.
                    Intent intent = new Intent();
                    if (isSecond) {
                        intent.setAction("deviceSecond");
                    } else {
                        intent.setAction("device");
                    }
                    intent.putExtra("device", device);
                    sendBroadcast(intent);
                    AduroSmart.removeALLActivity();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back on either picker finishes with no result, which gives a cancelled code and null
        // data. Neither matches these checks, so data is read only after a picker has set its
        // result.
        if (requestCode == 1 && resultCode == 3) {
            // Falls back to mode 1 if the reply has no "mode" extra.
            mode = data.getIntExtra("mode", 1);
            setMode(mode);
        } else if (requestCode == 2 && resultCode == 4) {
            fan = data.getIntExtra("fan", 4);
            setFanMode(fan);
        }
    }

    /**
     * Shows 0 as off, 1 as auto, 3 as cool, 4 as heat and 5 with the centralite_eh string; any
     * other value keeps the previous text.
     */
    private void setMode(int mode) {
        if (mode == 0) {
            tvMode.setText(getString(R.string.centralite_off));
        } else if (mode == 1) {
            tvMode.setText(getString(R.string.centralite_automode));
        } else if (mode == 3) {
            tvMode.setText(getString(R.string.centralite_cool));
        } else if (mode == 4) {
            tvMode.setText(getString(R.string.centralite_heat));
        } else if (mode == 5) {
            tvMode.setText(getString(R.string.centralite_eh));
        }
    }

    /**
     * Fan 4 shows the centralite_on string and 5 centralite_auto; other values keep the previous
     * text.
     */
    private void setFanMode(int fan) {
        if (fan == 4) {
            tvFan.setText(getString(R.string.centralite_on));
        } else if (fan == 5) {
            tvFan.setText(getString(R.string.centralite_auto));
        }
    }
}
