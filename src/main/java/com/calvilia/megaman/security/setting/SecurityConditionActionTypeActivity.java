/*
 * Shows the screen for choosing which kind of action a security condition should run: a device
 * action, a notification or a scene. onCreate inflates the layout, binds the views with
 * ButterKnife, registers the activity with AduroSmart and then calls initView, which reads the
 * intent extras into fields. onViewClicked passes those stored values on to the picker screen the
 * user chooses. onDestroy unregisters the activity from AduroSmart.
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
 * description：This is an activity to select action task.
 */
public class SecurityConditionActionTypeActivity extends BaseActivity {
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    @BindView(R.id.rl_action_noti)
    RelativeLayout rlActionNoti;

    /**
     * Caller-supplied numbers. initView replaces these empty lists with the intent's lists.
     * getIntegerArrayListExtra returns null when an extra is absent, so these can end up null and
     * be forwarded as null.
     */
    private ArrayList<Integer> listDvcNum = new ArrayList<>();
    private ArrayList<Integer> listSceneNum = new ArrayList<>();
    private int notificationCount = 0;
    private boolean isSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_action_type);
        // Binding must come before initView, which dereferences the bound views. Reversing the
        // order would throw a NullPointerException.
        ButterKnife.bind(this);
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        tvTitle.setText(R.string.security_condition_select_action);
        listDvcNum = getIntent().getIntegerArrayListExtra("device");
        listSceneNum = getIntent().getIntegerArrayListExtra("scene");
        notificationCount = getIntent().getIntExtra("notificationCount", 0);
        // A missing extra gives true here, whereas the device-type screen defaults the same key to
        // false.
        isSecond = getIntent().getBooleanExtra("second", true);
    }

    /**
     * One handler serves all four ids, and the switch picks the branch by view id. The back button
     * only closes this screen.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_action_device, R.id.rl_action_noti,R.id.rl_action_scene})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_action_device:
                intent = new Intent(this, SelectSensorDeviceActivity.class);
                intent.putIntegerArrayListExtra("device", listDvcNum);
                intent.putExtra("deviceType", 100);
                // The sensor flag is always false from this screen, while the device-type screen
                // forwards whatever value it received.
                intent.putExtra("sensor", false);
                intent.putExtra("second", isSecond);
                startActivity(intent);
                break;
            case R.id.rl_action_noti:
                intent = new Intent(this, SelectSendNotificationActivity.class);
                intent.putExtra("title","");
                intent.putExtra("message", "");
                startActivity(intent);
                break;
            case R.id.rl_action_scene:
                intent = new Intent(this, SelectSceneActivity.class);
                intent.putIntegerArrayListExtra("scene", listSceneNum);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate, so AduroSmart stops referencing this activity once
        // it is destroyed.
        AduroSmart.removeActivity(this);
    }
}
