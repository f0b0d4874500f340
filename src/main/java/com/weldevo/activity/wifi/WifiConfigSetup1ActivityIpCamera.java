/*
 * First screen of the IP camera add flow. It shows a fixed title and hides the right button and
 * the progress layout. From here the user can open the reset screen or continue to
 * WifiConfigSetup1MoreActivityIpCamera. The activity is registered with AduroSmart in onCreate and
 * removed in onDestroy, and both the left button and the back key close it.
 */
package com.weldevo.activity.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class WifiConfigSetup1ActivityIpCamera extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through the matching binding class; null before
     * that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    private TextView reset_btn;
    private Button done_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_config_setup1_screen);
        // Binding must follow setContentView, because the lookups search the content just set. It
        // must come before initView, which dereferences the bound fields.
        ButterKnife.bind(WifiConfigSetup1ActivityIpCamera.this);
        AduroSmart.addActivity(WifiConfigSetup1ActivityIpCamera.this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.main_camera_add_lable));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);

        // These two views are looked up by hand rather than through ButterKnife, so the listeners
        // below need both ids to be present in wifi_config_setup1_screen.
        reset_btn=(TextView) findViewById(R.id.reset_btn);
        done_btn=(Button) findViewById(R.id.done_btn);

        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a reset screen on top of this one, and this activity stays in
                // the back stack.
                Intent intent = new Intent(WifiConfigSetup1ActivityIpCamera.this, WifiConfigResetActivityIpCamera.class);
                startActivity(intent);
            }
        });

        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WifiConfigSetup1ActivityIpCamera.this, WifiConfigSetup1MoreActivityIpCamera.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes this screen, and the key event is still passed on to the superclass
            // afterwards.
            case KeyEvent.KEYCODE_BACK://返回键
                finish();
                break;
        }


        return super.onKeyDown(keyCode, event);

    }

    @OnClick({R.id.ibtn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the left button is wired to this handler by the binding, so no other id reaches
            // this switch.
            case R.id.ibtn_left:
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(WifiConfigSetup1ActivityIpCamera.this);
    }
}
