/*
 * Shows a page titled voice assistants. Its header back button closes the page, and each of its
 * two rows starts another activity.
 */
package com.calvilia.megaman.setting.management.vocie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

/**
 * The voice assistants row of the settings: opens the Alexa page (link state, link, unlink) or
 * the Google Home page.
 */
public class VoiceAssistantsActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * setContentView must run before bind, which looks views up in that content, and bind must run
     * before initView, which needs tvTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_assistants);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.voice_assistants);
    }

    /**
     * The back button ends this activity. The two rows start AlexaEchoActivity or
     * GoogleHomeActivity on top of it, leaving this page to return to.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_alexa, R.id.rl_google_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_alexa:
                startActivity(new Intent(this, AlexaEchoActivity.class));
                break;
            case R.id.rl_google_home:
                startActivity(new Intent(this, GoogleHomeActivity.class));
                break;
            default:
                break;
        }
    }
}
