/*
 * Lets the user pick brightness, colour temperature or colour, and returns the pick to the
 * activity that started this screen. ButterKnife routes clicks on the three rows and the back
 * button to onClick. onClick maps each row to a FUN_ constant and hands it to setResultFun, which
 * sends it back and finishes.
 */
package com.calvilia.megaman.home.room.device.ctrl;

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
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;

/**
 * 功能选择界面
 */

public class FunctionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.ibtn_left)
    ImageButton iBtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Extra key for the chosen FUN_ value; KeyActivity reads the same string "keyFun" from its own
     * launching intent.
     */
    public static final String DATA_FUN = "keyFun";
    public static final int FUN_LEVEL = 0;//亮度
    public static final int FUN_COLOR_TEMP = 1;//色温
    public static final int FUN_COLOR = 2;//色彩
    /**
     * Equal in value to FUN_COLOR, but this one travels as the result code and FUN_COLOR as the
     * extra value, so they do not collide.
     */
    public static final int RESULT_FUN = 2;//Result

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_function);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already true;
        // otherwise it stays on screen.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        iBtnRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.choose_function));
    }

    @OnClick({R.id.rl_level, R.id.rl_color_temp, R.id.rl_color, R.id.ibtn_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rl_level:
                setResultFun(FUN_LEVEL);
                break;
            case R.id.rl_color_temp:
                setResultFun(FUN_COLOR_TEMP);
                break;
            case R.id.rl_color:
                setResultFun(FUN_COLOR);
                break;
            default:
                // Any other view id replies with -1, meaning no function was chosen.
                setResultFun(-1);
                break;
        }
    }

    /**
     * The back button leaves through onBackPressed without a reply. Every other path sends
     * RESULT_FUN with the choice under DATA_FUN and then finishes.
     */
    private void setResultFun(int fun) {
        Intent intent = new Intent();
        intent.putExtra(DATA_FUN, fun);
        setResult(RESULT_FUN, intent);
        finish();
    }

}
