/*
 * Shows a function description screen for sensors, which SensorAddSuccessActivity starts from its
 * sensor branch. onCreate binds the views, looks up the window's content frame and then calls
 * initView, which sets the title and hides the right image button. In onViewClicked the back
 * button finishes the screen and the linkage task item opens AddLinkageActivity.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.schedule.addlinkage.AddLinkageActivity;
import com.calvilia.megaman.v3.widget.GuideView;

public class UseSensorDescriptionActivity extends BaseActivity {

    private View decorView;
    private GuideView guideView;
    FrameLayout contentFrame;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_monitor)
    TextView tvMonitor;
    @BindView(R.id.tv_push_notification)
    TextView tvPushNotification;
    @BindView(R.id.tv_linkage_task)
    TextView tvLinkageTask;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usesensor_description);
        ButterKnife.bind(this);
        decorView = getWindow().getDecorView();
        // android.R.id.content is the frame holding the layout given to setContentView.
        contentFrame = (FrameLayout) decorView.findViewById(android.R.id.content);

        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when the shared connection flag is set.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.function_description));
        ibtnRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.ibtn_left, R.id.tv_monitor, R.id.tv_push_notification, R.id.tv_linkage_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_linkage_task:
                // This screen stays open, so Back returns here from AddLinkageActivity.
                startActivity(new Intent(this, AddLinkageActivity.class));
                break;
        }
    }
}
