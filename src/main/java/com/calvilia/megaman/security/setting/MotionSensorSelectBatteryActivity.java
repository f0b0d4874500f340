/*
 * Lets the user choose whether a sensor rule tests battery level and at which percent, starting
 * from the rule and level the caller passes. result and battery hold the choice while the screen
 * is open: the radio buttons change result, the battery row opens a dialog of levels, and done
 * returns both. The back button closes without a result, so the caller keeps what it had.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

/**
 * The battery rule of a sensor condition: not set (0), above (1) or below (2) a level in percent;
 * returns resultCode 3 with "result" and "battery".
 */
public class MotionSensorSelectBatteryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rb_above)
    RadioButton rbAbove;
    @BindView(R.id.rb_below)
    RadioButton rbBelow;
    @BindView(R.id.rb_notset)
    RadioButton rbNotset;
    @BindView(R.id.tv_battery)
    TextView tvBattery;

    private int result = 0;
    /**
     * Percent level; 10 when the caller passes none.
     */
    private int battery = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_sensor_battery);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        result = getIntent().getIntExtra("result", 0);
        battery = getIntent().getIntExtra("battery", 10);
        // Exactly one button is checked for results 0 to 2; any other value leaves all three
        // unchecked.
        rbNotset.setChecked(result == 0);
        rbAbove.setChecked(result == 1);
        rbBelow.setChecked(result == 2);
        tvBattery.setText(battery + "%");
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rb_above, R.id.rb_below, R.id.rb_notset, R.id.rl_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rb_notset:
                // Changing the rule does not touch battery, so the last level is returned even
                // when the rule is not set.
                result = 0;
                break;
            case R.id.rb_above:
                result = 1;
                break;
            case R.id.rb_below:
                result = 2;
                break;
            case R.id.rl_battery:
                // Offers ten levels from 10% to 100% in steps of 10.
                final String[] levels = new String[10];
                for (int i = 0; i < levels.length; i++) {
                    levels[i] = (i + 1) * 10 + "%";
                }
                new AlertDialog.Builder(this).setItems(levels, (dialog, which) -> {
                    // The row index maps back to a percent: index 0 gives 10, and index 9 gives
                    // 100.
                    battery = (which + 1) * 10;
                    tvBattery.setText(battery + "%");
                }).show();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("result", result);
                intent.putExtra("battery", battery);
                // The caller accepts only resultCode 3, so this code and the extra keys must match
                // what it reads.
                setResult(3, intent);
                finish();
                break;
        }
    }
}
