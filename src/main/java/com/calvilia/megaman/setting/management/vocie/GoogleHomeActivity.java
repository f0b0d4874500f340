/*
 * Shows a fixed Google Home information screen, reusing the Alexa layout with a different title,
 * image and description. The only action is the left button, which finishes the activity.
 */
package com.calvilia.megaman.setting.management.vocie;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

public class GoogleHomeActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_alexa_acho)
    ImageView imgAlexaAcho;
    @BindView(R.id.tv_alexa_acho)
    TextView tvAlexaAcho;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_alexa_acho with AlexaEchoActivity, so the bound ids come from that
        // layout. Its link button is not bound here and keeps whatever visibility the layout gives
        // it.
        setContentView(R.layout.activity_alexa_acho);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {


        tvTitle.setText(R.string.google_home);

        imgAlexaAcho.setImageResource(R.drawable.ic_googlehome);
        tvAlexaAcho.setText(R.string.googlehome_descripe);
    }


    @OnClick(R.id.ibtn_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            default:
                break;
        }
    }


}
