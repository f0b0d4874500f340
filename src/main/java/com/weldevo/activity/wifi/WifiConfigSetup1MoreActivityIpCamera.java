/*
 * Middle step of the IP camera add flow. It shows its own title and hides the right button and the
 * progress layout. Its done button opens WifiConfigSetup2ActivityIpCamera, where the Wi-Fi details
 * are entered. It registers itself with AduroSmart on creation and removes itself on destroy, and
 * the left button closes it.
 */
package com.weldevo.activity.wifi;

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

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.us.R;

public class WifiConfigSetup1MoreActivityIpCamera extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    private Button done_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_config_setup1more_screen);
        // Must come after setContentView so the bound views exist, and before initView, which
        // reads them.
        ButterKnife.bind(WifiConfigSetup1MoreActivityIpCamera.this);
        AduroSmart.addActivity(WifiConfigSetup1MoreActivityIpCamera.this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.ipcamera_wifi_1more_title));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // Fetched without ButterKnife, so this id must be in wifi_config_setup1more_screen for the
        // listener call below.
        done_btn=(Button) findViewById(R.id.done_btn);
        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so leaving step 2 returns the user to it.
                Intent intent = new Intent(WifiConfigSetup1MoreActivityIpCamera.this, WifiConfigSetup2ActivityIpCamera.class);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.ibtn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left button is the only id bound to this method.
            case R.id.ibtn_left:
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(WifiConfigSetup1MoreActivityIpCamera.this);
    }
}
