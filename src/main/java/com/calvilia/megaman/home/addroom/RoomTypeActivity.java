/*
 * Shows a list of room type rows and closes as soon as one is tapped, after setting the matching
 * Config constant as its result. The back button closes without setting a result. ButterKnife
 * binds the views before initView, which uses the bound title and right button.
 */
package com.calvilia.megaman.home.addroom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;

/**
 * Room Type: 选中的房间类型作为 resultCode 返回
 */
public class RoomTypeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_type);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.room_type);
        ibtnRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.ibtn_left, R.id.rl_living_room, R.id.rl_kitchen, R.id.rl_bedroom, R.id.rl_bathroom,
            R.id.rl_restaurant, R.id.rl_toilet, R.id.rl_office, R.id.rl_hallway, R.id.rl_outdoor, R.id.rl_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                // Returns before the shared finish below and sets no result, so the caller gets
                // the default, RESULT_CANCELED.
                finish();
                return;
            case R.id.rl_living_room:
                setResult(Config.GRP_TYP_LVR_1);
                break;
            case R.id.rl_kitchen:
                setResult(Config.GRP_TYP_KTC_2);
                break;
            case R.id.rl_bedroom:
                setResult(Config.GRP_TYP_BDR_3);
                break;
            case R.id.rl_bathroom:
                setResult(Config.GRP_TYP_BTH_4);
                break;
            case R.id.rl_restaurant:
                setResult(Config.GRP_TYP_RST_5);
                break;
            case R.id.rl_toilet:
                setResult(Config.GRP_TYP_TLT_6);
                break;
            case R.id.rl_office:
                setResult(Config.GRP_TYP_OFF_7);
                break;
            case R.id.rl_hallway:
                setResult(Config.GRP_TYP_HLL_8);
                break;
            // The mapping follows the constant names, not the row order: outdoor gets the constant
            // ending in 10, and other gets the one ending in 9.
            case R.id.rl_outdoor:
                setResult(Config.GRP_TYP_OUT_10);
                break;
            case R.id.rl_other:
                setResult(Config.GRP_TYP_STD_9);
                break;
        }
        // Every listed row reaches this point after setting its result. An id outside the cases
        // would close with no result set.
        finish();
    }
}
