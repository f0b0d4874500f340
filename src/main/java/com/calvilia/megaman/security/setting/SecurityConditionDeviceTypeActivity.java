/*
 * Shows the screen for choosing what kind of trigger a security condition uses: a device, or a map
 * option that appears only when no geofence count was passed in. initView hides the unused header
 * controls and reads the extras. It also sets whether the map row is visible. onViewClicked
 * forwards the device list and the sensor and second flags to the device selector, or opens the
 * map screen. Registration with AduroSmart runs from onCreate to onDestroy.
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

import java.util.ArrayList;

/**
 * 描述：这是一个选择设备类型的界面
 */
public class SecurityConditionDeviceTypeActivity extends BaseActivity {
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rl_if_map)
    RelativeLayout rlIfMap;

    /**
     * Replaced in initView by the intent's list, which is null if the caller did not supply the
     * "device" extra.
     */
    private ArrayList<Integer> listDvcNum = new ArrayList<>();
    private boolean isSensor;
    private boolean isSecond;
    private int geofenceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up these ids, and binding
        // has to finish before initView touches the views.
        setContentView(R.layout.activity_condition_device_type);
        ButterKnife.bind(this);
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.security_condition_addbtn));
        listDvcNum = getIntent().getIntegerArrayListExtra("device");
        isSensor = getIntent().getBooleanExtra("sensor", false);
        // Defaults to false here, while the action-type screen defaults the same key to true.
        isSecond = getIntent().getBooleanExtra("second", false);
        geofenceCount = getIntent().getIntExtra("geofenceCount", 0);
        // The map row shows only when geofenceCount is exactly 0. A missing extra counts as 0 and
        // shows it, while a count of 1 hides it.
        if (geofenceCount == 0) {
            rlIfMap.setVisibility(View.VISIBLE);
        } else {
            rlIfMap.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler covers three ids, and the switch chooses by id. The back button simply
     * finishes this screen.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_if_device, R.id.rl_if_map})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_if_device:
                intent = new Intent(this, SelectSensorDeviceActivity.class);
                intent.putIntegerArrayListExtra("device", listDvcNum);
                intent.putExtra("deviceType", 100);
                // Forwards the sensor flag received by this screen, where the action-type screen
                // always sends false.
                intent.putExtra("sensor", isSensor);
                intent.putExtra("second", isSecond);
                startActivity(intent);
                break;
            case R.id.rl_if_map:
                // The map screen is started with no extras.
                startActivity(new Intent(this, SecurityConditionMapActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches addActivity in onCreate, so AduroSmart drops this activity once it is destroyed.
        AduroSmart.removeActivity(this);
    }
}
