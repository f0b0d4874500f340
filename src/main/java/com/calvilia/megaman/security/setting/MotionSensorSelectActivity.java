/*
 * Edits the trigger and battery condition of one sensor in a rule, starting either from defaults
 * or from the values already on the passed device. initView loads the device and picks one of
 * these two starting points. onViewClicked updates state as the radio buttons are tapped, and the
 * battery row opens MotionSensorSelectBatteryActivity with the current pair; onActivityResult then
 * takes its answer back. Only the done button writes state, sensorState and bright onto the
 * device; until then the edits live in the three int fields.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;

/**
 * Sets what a sensor of a rule waits for: the trigger state (state: 1 alarm/motion/open, 0 clear)
 * and a battery rule (sensorState 0 not set, 1 above, 2 below; bright = battery % * 2). "devicesize"
 * is -1 when an added sensor is edited (its values are kept); a new pick starts at alarm, no battery rule.
 * Done sends the device back by the broadcast "device" ("deviceSecond" for an action) and closes the pickers.
 */
public class MotionSensorSelectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rb_alarm)
    RadioButton rbAlarm;
    @BindView(R.id.rb_clear)
    RadioButton rbClear;
    @BindView(R.id.tv_battery)
    TextView tvBattery;

    private AppDevices device;
    private boolean isSecond;
    private int state = 1;
    private int sensorState = 0;
    /**
     * Percent for the battery rule; it stays 10 until a saved rule or the battery screen sets
     * another value.
     */
    private int batteryLevel = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_sensor_select);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        device = (AppDevices) getIntent().getSerializableExtra("device");
        isSecond = getIntent().getBooleanExtra("second", false);
        // A missing devicesize reads as 0, so only an explicit -1 loads the saved values; any
        // other value keeps the defaults.
        if (getIntent().getIntExtra("devicesize", 0) == -1) {
            // Any nonzero saved state counts as alarm, so a state of 2 loads as 1.
            state = device.getState() == 0 ? 0 : 1;
            sensorState = device.getSensorState();
            if (sensorState != 0) {
                // bright holds twice the percent, and integer division turns bright 60 into 30 and
                // an odd value such as 61 into 30 as well. With no rule set, the default 10 stays.
                batteryLevel = device.getBright() / 2;
            }
        }
        tvTitle.setText(device.getName());
        rbAlarm.setChecked(state == 1);
        rbClear.setChecked(state == 0);
        showBattery();
    }

    private void showBattery() {
        if (sensorState == 1) {
            tvBattery.setText(getString(R.string.security_equal_above) + " " + batteryLevel + "%");
        } else if (sensorState == 2) {
            tvBattery.setText(getString(R.string.security_equal_below) + " " + batteryLevel + "%");
        } else {
            tvBattery.setText(getString(R.string.security_condition_montion_notset));
        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rb_alarm, R.id.rb_clear, R.id.rl_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rb_alarm:
                state = 1;
                break;
            case R.id.rb_clear:
                state = 0;
                break;
            case R.id.rl_battery:
                // The battery screen gets the current rule and level so it opens with them
                // selected; requestCode 1 is matched in onActivityResult.
                Intent battery = new Intent(this, MotionSensorSelectBatteryActivity.class);
                battery.putExtra("title", tvTitle.getText().toString().trim());
                battery.putExtra("result", sensorState);
                battery.putExtra("battery", batteryLevel);
                startActivityForResult(battery, 1);
                break;
            case R.id.tv_right:
                device.setState(state);
                device.setSensorState(sensorState);
                // With no rule, bright is sent as 0 whatever level was last picked; otherwise, for
                // example, 30 percent is stored as bright 60.
                device.setBright(sensorState == 0 ? 0 : batteryLevel * 2);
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
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the battery screen's done button returns resultCode 3; its back button returns
        // without a result, so the rule shown stays as it was.
        if (requestCode == 1 && resultCode == 3) {
            sensorState = data.getIntExtra("result", 0);
            batteryLevel = data.getIntExtra("battery", 10);
            showBattery();
        }
    }
}
