/*
 * Shows the camera reset instructions and moves on to the next setup step. The instruction text is
 * built from two strings, with a coloured part from CommonUtils.getFond, and rendered as HTML. The
 * done button opens WifiConfigSetup2ActivityIpCamera and closes this screen. onDestroy stops
 * mediaPlayer if it is set.
 */
package com.weldevo.activity.wifi;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.us.R;
import com.weldevo.utils.CommonUtils;

public class WifiConfigResetActivityIpCamera extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Checked for null in stopAudio, which onDestroy calls.
     */
    MediaPlayer mediaPlayer = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_config_reset_screen);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAudio();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.wifi_config_reset_title));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        TextView textViewtoast = (TextView) findViewById(R.id.reset_toast);
        // The second string is given the colour "#EB7373", and the result is appended to the first
        // string before HTML rendering.
        String fond = CommonUtils.getFond(getString(R.string.wifi_config_reset_en), "#EB7373");
        textViewtoast.setText(Html.fromHtml(getString(R.string.wifi_config_reset_toast1) + fond));
        Button button = (Button) findViewById(R.id.done_btn);
        // Wired by hand rather than through @OnClick. finish() after startActivity takes this
        // screen off the back stack.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WifiConfigResetActivityIpCamera.this, WifiConfigSetup2ActivityIpCamera.class);
                startActivity(intent);
                finish();
            }
        });
    }


    public void stopAudio() {
        // Does nothing while no player has been assigned.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
    /**
     * Only the back button goes through ButterKnife; it simply closes the screen.
     */
    @OnClick(R.id.ibtn_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }

    }

}
