/*
 * Offers the automation kinds as cards and opens the matching editor on a tap. It does not finish
 * itself after starting an editor, so it stays below that editor in the back stack. The back
 * button only finishes it.
 */
package com.calvilia.megaman.v4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.v4.automate.CircadianRhythmActivity;
import com.calvilia.megaman.v4.automate.MotionTaskActivity;
import com.calvilia.megaman.v4.automate.TimeAutomationActivity;

/**
 * The chooser of a new automation's kind: time, motion or circadian rhythm. It registers with
 * AduroSmart.pushActivity, so the editor it opens can close it after saving.
 */
public class AddAutomaionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_automation);
        ButterKnife.bind(this);
        AduroSmart.pushActivity(this);
        initView();
    }

    /**
     * Nothing to set up here: the card clicks are wired by the Butter Knife binding made in
     * onCreate.
     */
    @Override
    public void initView() {
    }

    /**
     * Every id listed here must exist in activity_add_automation, because the generated binding
     * looks up each one as a required view.
     */
    @OnClick({R.id.btn_back, R.id.cv_time, R.id.cv_motion, R.id.cv_circadian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cv_time:
                startActivity(new Intent(this, TimeAutomationActivity.class));
                break;
            case R.id.cv_motion:
                startActivity(new Intent(this, MotionTaskActivity.class));
                break;
            case R.id.cv_circadian:
                startActivity(new Intent(this, CircadianRhythmActivity.class));
                break;
        }
    }
}
