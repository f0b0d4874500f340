/*
 * First-run choice screen: one button starts gateway setup and the other opens the main tabs
 * directly, and each records the chosen stage under guide_page_main before leaving.
 */
package com.calvilia.megaman.app.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.SharedPreUtils;

/**
 * 首次使用引导：账号下还没有网关时进入
 * guide_page_main：0 开始引导（连接网关），100 引导结束
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.btn_guide, R.id.btn_use_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guide://开始引导
                SharedPreUtils.put(getApplicationContext(), "guide_page_main", 0);
                startActivity(new Intent(this, GuideGatewayConnectActivity.class));
                // Both branches call finish, so Back from the next screen does not return here.
                finish();
                break;
            case R.id.btn_use_now://跳过引导
                SharedPreUtils.put(getApplicationContext(), "guide_page_main", 100);
                Intent intent = new Intent(this, MainNewActivity.class);
                Bundle bundle = new Bundle();
                // Flag 0 makes MainNewActivity open on its home tab.
                bundle.putInt("flag", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }
}
