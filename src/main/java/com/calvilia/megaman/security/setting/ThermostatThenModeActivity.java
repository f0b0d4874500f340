/*
 * Lets the user pick a thermostat mode for the calling screen and returns it as the "mode" extra
 * with result code 3. initView reads the current mode, default 4, and the device from the
 * launching intent. It shows either the auto option or the rb_eh option, depending on the device's
 * model id, and marks the current mode with a checked drawable while the other buttons get an
 * unchecked one. Each option tap sets the result and finishes; back finishes without one.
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
import com.calvilia.megaman.data.entity.AppDevices;

public class ThermostatThenModeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rb_off)
    RadioButton rbOff;
    @BindView(R.id.rb_auto)
    RadioButton rbAuto;
    @BindView(R.id.rb_cool)
    RadioButton rbCool;
    @BindView(R.id.rb_heat)
    RadioButton rbHeat;
    @BindView(R.id.rb_eh)
    RadioButton rbEh;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Codes match the caller's setMode labels: 0 off, 1 auto, 3 cool, 4 heat and 5 for rb_eh. No
     * option returns 2.
     */
    int mode = 4;
    AppDevices device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_thermostat_then_mode);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.security_thermostat_then_mode));
        mode = getIntent().getIntExtra("mode", 4);
        // Precondition: the "device" extra must be non-null, since getModeId is called on it
        // without a check.
        device = (AppDevices) getIntent().getSerializableExtra("device");
        // This model offers auto mode instead of emergency heat
        if ("65A01-1".equals(device.getModeId())) {
            rbAuto.setVisibility(View.VISIBLE);
            rbEh.setVisibility(View.GONE);
        } else {
            rbEh.setVisibility(View.VISIBLE);
            rbAuto.setVisibility(View.GONE);
        }

        // Only two drawable instances exist. The checked one goes on the current mode's button,
        // and the one unchecked instance is shared by the other four buttons, so setting its
        // bounds once covers them all.
        Drawable rightDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);

        Drawable rightDrawableNo = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
        // The branches differ only in which button gets the checked drawable; mode 3, for example,
        // checks rbCool and unchecks the other four. The hidden button still gets a drawable, and
        // a mode outside 0, 1, 3, 4 and 5 leaves every button without one.
        if (mode == 0) {
            // Bounds must be set before setCompoundDrawables, or the drawable is not drawn.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rbOff.setCompoundDrawables(null, null, rightDrawable, null);
            rightDrawableNo.setBounds(0, 0, rightDrawableNo.getMinimumWidth(), rightDrawableNo.getMinimumHeight());
            rbAuto.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbCool.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbEh.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbHeat.setCompoundDrawables(null, null, rightDrawableNo, null);
        } else if (mode == 1) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rbAuto.setCompoundDrawables(null, null, rightDrawable, null);
            rightDrawableNo.setBounds(0, 0, rightDrawableNo.getMinimumWidth(), rightDrawableNo.getMinimumHeight());
            rbHeat.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbCool.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbEh.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbOff.setCompoundDrawables(null, null, rightDrawableNo, null);
        } else if (mode == 3) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rbCool.setCompoundDrawables(null, null, rightDrawable, null);
            rightDrawableNo.setBounds(0, 0, rightDrawableNo.getMinimumWidth(), rightDrawableNo.getMinimumHeight());
            rbAuto.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbHeat.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbEh.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbOff.setCompoundDrawables(null, null, rightDrawableNo, null);
        } else if (mode == 4) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rbHeat.setCompoundDrawables(null, null, rightDrawable, null);
            rightDrawableNo.setBounds(0, 0, rightDrawableNo.getMinimumWidth(), rightDrawableNo.getMinimumHeight());
            rbAuto.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbCool.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbEh.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbOff.setCompoundDrawables(null, null, rightDrawableNo, null);
        } else if (mode == 5) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rbEh.setCompoundDrawables(null, null, rightDrawable, null);
            rightDrawableNo.setBounds(0, 0, rightDrawableNo.getMinimumWidth(), rightDrawableNo.getMinimumHeight());
            rbAuto.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbCool.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbHeat.setCompoundDrawables(null, null, rightDrawableNo, null);
            rbOff.setCompoundDrawables(null, null, rightDrawableNo, null);
        }

    }

    /**
     * The caller accepts a mode reply only with result code 3 on request 1, so every option sets
     * code 3 and differs only in the "mode" extra.
     */
    @OnClick({R.id.ibtn_left, R.id.rb_off, R.id.rb_auto, R.id.rb_cool, R.id.rb_heat, R.id.rb_eh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                // Finishing without a result gives a cancelled code, so the caller keeps its
                // current mode.
                finish();
                break;
            case R.id.rb_off:
                Intent intent = new Intent();
                intent.putExtra("mode", 0);
                setResult(3, intent);
                finish();
                break;
            // Both rb_auto and rb_eh are handled here even though initView hides one of them.
            case R.id.rb_auto:
                Intent auto = new Intent();
                auto.putExtra("mode", 1);
                setResult(3, auto);
                finish();
                break;
            case R.id.rb_cool:
                Intent cool = new Intent();
                cool.putExtra("mode", 3);
                setResult(3, cool);
                finish();
                break;
            case R.id.rb_heat:
                Intent heat = new Intent();
                heat.putExtra("mode", 4);
                setResult(3, heat);
                finish();
                break;
            // Returns mode 5, which the caller saves to the heat setpoint just as it does for
            // modes 0, 1 and 4.
            case R.id.rb_eh:
                Intent eh = new Intent();
                eh.putExtra("mode", 5);
                setResult(3, eh);
                finish();
                break;
        }
    }
}
