/*
 * Lets the user choose between fan codes 4 and 5 for the calling screen. initView reads the
 * current code from the "fan" extra, default 4, and marks it by putting a checked drawable at the
 * right of its radio button and an unchecked one on the other button. Tapping either option
 * returns its code in the "fan" extra with result code 4 and closes. The back button closes
 * without setting a result.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

public class ThermostatThenFanActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rb_on)
    RadioButton rbOn;
    @BindView(R.id.rb_auto)
    RadioButton rbAuto;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Starting value only; initView replaces it with the "fan" extra.
     */
    int fan = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_thermostat_then_fan);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.security_thermostat_then_fan));
        fan = getIntent().getIntExtra("fan", 4);
        // A code other than 4 or 5 leaves both buttons with no right-hand drawable.
        if (fan == 4) {
            Drawable rightDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);
            // setCompoundDrawables draws a drawable only within bounds already set, so each one is
            // sized to its minimum width and height first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rbOn.setCompoundDrawables(null, null, rightDrawable, null);
            Drawable rightDrawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
            rightDrawable1.setBounds(0, 0, rightDrawable1.getMinimumWidth(), rightDrawable1.getMinimumHeight());
            rbAuto.setCompoundDrawables(null, null, rightDrawable1, null);
        } else if (fan == 5) {
            Drawable rightDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rbOn.setCompoundDrawables(null, null, rightDrawable, null);
            Drawable rightDrawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);
            rightDrawable1.setBounds(0, 0, rightDrawable1.getMinimumWidth(), rightDrawable1.getMinimumHeight());
            rbAuto.setCompoundDrawables(null, null, rightDrawable1, null);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.rb_on, R.id.rb_auto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                // Finishing without setResult returns a cancelled result, which the caller
                // ignores.
                finish();
                break;
            case R.id.rb_on:
                Intent intent = new Intent();
                intent.putExtra("fan", 4);
                // The caller accepts a fan reply only with result code 4; both options use it and
                // differ only in the extra.
                setResult(4, intent);
                finish();
                break;
            case R.id.rb_auto:
                Intent auto = new Intent();
                auto.putExtra("fan", 5);
                setResult(4, auto);
                finish();
                break;
        }
    }
}
