/*
 * Screen for a lock's master account, showing a title and a text "done" action in place of the
 * right button. It reads deviceId and modeId from the extras the door lock fragment supplies. Done
 * sends DoorlockSet to that device, and the left button closes the screen.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class MasterAccountActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_right)
    TextView tvRight;
    int deviceId;
    String modeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masteraccount);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.done));
        tvTitle.setText(getString(R.string.lock_master_account));
        // getExtras() must be non-null here. The fragment's account rows always supply both keys.
        deviceId = getIntent().getExtras().getInt("deviceId");
        modeId = getIntent().getExtras().getString("modeId");
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                // Every argument except deviceId is fixed, so nothing on this screen changes what
                // is sent. After sending, the screen stays open and the progress view stays
                // hidden.
                SerialHandler.getInstance().DoorlockSet(deviceId, 5, 1, 0, "me", 4, "1234");
                break;
        }
    }
}
