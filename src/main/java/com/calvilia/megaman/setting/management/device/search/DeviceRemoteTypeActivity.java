/*
 * Lets the user pick a remote-control category, then opens SearchDeviceActivity with a "type"
 * extra: 4 for dimming remotes, 5 for scene remotes. onCreate sets the layout, registers the
 * activity with AduroSmart, binds views through ButterKnife and then calls initView, which needs
 * those bound fields. onDestroy removes the registration. The left header button closes the screen
 * and the right one is hidden.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;

public class DeviceRemoteTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_dimmingremotes)
    RelativeLayout rlDimmingremotes;
    @BindView(R.id.rl_sceneremotes)
    RelativeLayout rlSceneremotes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_remote_type);
        AduroSmart.addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only if Config.connectSuccess is already true when the
        // screen opens; otherwise it keeps its state from the layout.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        rlDimmingremotes.setOnClickListener(this);
        rlSceneremotes.setOnClickListener(this);
        tvTitle.setText(R.string.dvc_type);
        ibtnRight.setVisibility(View.GONE);
        ibtnLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Both search branches start SearchDeviceActivity without finishing this screen, so
        // leaving the search returns here.
        switch (v.getId()) {
            case R.id.rl_dimmingremotes:
                intent = new Intent(this, SearchDeviceActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.rl_sceneremotes:
                intent = new Intent(this, SearchDeviceActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.ibtn_left:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the AduroSmart.addActivity registration made in onCreate.
        AduroSmart.removeActivity(this);
    }
}
