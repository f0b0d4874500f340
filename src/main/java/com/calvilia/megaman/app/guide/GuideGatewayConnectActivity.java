/*
 * Runs a two-step gateway-connection walkthrough. The stored integer "guide_page_main" records the
 * step, and every click on the next button reads it again. A value of 0 swaps in the second page
 * and sets 1. A value of 1 sets 2, opens gateway management and closes this screen. Any other
 * value, including the default -1 when the key is absent, makes the click do nothing.
 */
package com.calvilia.megaman.app.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.setting.management.gateway.GatewayManageActivity;
import com.calvilia.megaman.utils.SharedPreUtils;

public class GuideGatewayConnectActivity extends BaseActivity {

    @BindView(R.id.img_guide_icon)
    ImageView imgGuideIcon;
    @BindView(R.id.img_guide_icon2)
    ImageView imgGuideIcon2;
    @BindView(R.id.tv_guide_content)
    TextView tvGuideContent;
    @BindView(R.id.btn_guide_next)
    Button btnGuideNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_gateway_connect);
        ButterKnife.bind(this);
        // initView only toggles icon visibility, so it must run after ButterKnife.bind has filled
        // the view fields.
        initView();
    }

    @Override
    public void initView() {
        imgGuideIcon.setVisibility(View.VISIBLE);
        imgGuideIcon2.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_guide_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_next:
                // The cast needs the stored value to be an integer. With no key present the
                // default -1 is returned and neither branch runs.
                int guide = (int) SharedPreUtils.get(this, "guide_page_main", -1);
                if(guide == 0) {
                    // Writing 1 before the UI swap means the next click takes the other branch.
                    // For example, from 0 the first click shows page two and stores 1, and the
                    // second click stores 2 and leaves.
                    SharedPreUtils.put(getApplicationContext(), "guide_page_main", 1);
                    tvGuideContent.setGravity(Gravity.CENTER);
                    tvGuideContent.setText(getString(R.string.guide_gateway_connect2));
                    imgGuideIcon.setVisibility(View.GONE);
                    imgGuideIcon2.setVisibility(View.VISIBLE);
                    // The same button now reads as a search action for the final step.
                    btnGuideNext.setText(getString(R.string.search));
                }else if(guide == 1){
                    SharedPreUtils.put(getApplicationContext(), "guide_page_main", 2);
                    startActivity(new Intent(GuideGatewayConnectActivity.this, GatewayManageActivity.class));
                    // finish removes the walkthrough from the back stack, so Back from gateway
                    // management does not return here.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
