/*
 * Lets the user pick a temperature threshold and whether a condition fires above or below it, then
 * returns both to the calling screen as an activity result. initView reads the title, the
 * direction and a Celsius temperature from the launching intent, then reads the unit preference
 * and shows the value either in Celsius or converted to Fahrenheit. Clicks on the two radio rows
 * only swap their check icons and update selection. Save checks the typed text against the range
 * for the displayed unit, then returns it with result code 4 under the extras "select" and "temp".
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;

/**
 * Screen state lives in the fields below. Bound views are usable only after ButterKnife.bind in
 * onCreate, so initView must run after it.
 */
public class ThermostatTempActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    @BindView(R.id.rb_above)
    RadioButton rbAbove;

    @BindView(R.id.rb_below)
    RadioButton rbBelow;

    @BindView(R.id.tv_temp_unit)
    TextView tvTempUnit;

    /**
     * Holds the value in the displayed unit, which is Fahrenheit unless the preference is 1.
     */
    @BindView(R.id.let_temp)
    EditText letTemp;

    //0大于，1小于
    int selection = 1;
    /**
     * Celsius, as received. initView always replaces this starting value from the intent, falling
     * back to 77 when the extra is absent.
     */
    double temperature = 77;

    String title = "";

    /**
     * initView overwrites this from shared preferences before any click handler reads it. Only 1
     * means Celsius; every other value is treated as Fahrenheit.
     */
    int useCelsius = 8;//0:℉ 1:℃


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_thermostat_temp);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.save);
        title = getIntent().getStringExtra("title");
        // A missing extra falls back to 1, the "below" direction.
        selection = getIntent().getIntExtra("select", 1);
        temperature = getIntent().getDoubleExtra("temp", 77);
        tvTitle.setText(title);

        // The stored preference must be an Integer, or the cast throws ClassCastException. It is
        // read once, so the unit stays fixed while the screen is open.
        useCelsius = (int) SharedPreUtils.get(ThermostatTempActivity.this, SharedPreUtils.isSheShiDu, 0);

        if (useCelsius == 1) {
            letTemp.setText("" + temperature);
            tvTempUnit.setText("℃");
        } else {
            // Converts the incoming Celsius value for display, for example 25 becomes 25 × 1.8 +
            // 32 = 77.0.
            letTemp.setText("" + (temperature * 1.8 + 32));
            tvTempUnit.setText("℉");
        }
        // Any selection other than 0 or 1 leaves both icons as the layout defines them.
        if (selection == 0) {
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first. The icon goes in the right-hand slot.
            Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check,null);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            rbAbove.setCompoundDrawables(null, null, drawable1, null);
            Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck,null);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            rbBelow.setCompoundDrawables(null, null, drawable2, null);
        } else if (selection == 1) {
            Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck,null);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            rbAbove.setCompoundDrawables(null, null, drawable1, null);
            Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check,null);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            rbBelow.setCompoundDrawables(null, null, drawable2, null);

        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rb_above, R.id.rb_below})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:

                // Blank or whitespace-only input shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(letTemp.getText().toString().trim())) {
                    ToastUtils.show(ThermostatTempActivity.this, getString(R.string.empty));
                } else {
                    // This parse only rejects text that is not a number before the range checks.
                    // The error toast reuses the range message for the current unit.
                    try {
                        Double.parseDouble(letTemp.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.show(ThermostatTempActivity.this, getString(useCelsius == 1 ? R.string.security_thermostat_cel : R.string.security_thermostat_fah));
                        return;
                    }

                    if (useCelsius == 1) {
                        // Celsius accepts 7 to 30 inclusive, so 30 passes and 30.5 is rejected.
                        if (Double.parseDouble(letTemp.getText().toString().trim()) > 30 ||
                                Double.parseDouble(letTemp.getText().toString().trim()) < 7) {
                            ToastUtils.show(ThermostatTempActivity.this, getString(R.string.security_thermostat_cel));
                            return;
                        }
                    } else {
                        // Fahrenheit accepts 44 to 86 inclusive, which is about 6.7 to 30 °C.
                        if (Double.parseDouble(letTemp.getText().toString().trim()) > 86 ||
                                Double.parseDouble(letTemp.getText().toString().trim()) < 44) {
                            ToastUtils.show(ThermostatTempActivity.this, getString(R.string.security_thermostat_fah));
                            return;
                        }
                    }
                    String temperature = letTemp.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("select", selection);
                    // The cast truncates toward zero, so 25.9 becomes 25 and 85.5 becomes 85. The
                    // value stays in the displayed unit, and the caller converts Fahrenheit back.
                    intent.putExtra("temp", (int) Double.parseDouble(temperature));
                    // The caller acts on this only when result code 4 comes back for its request
                    // code 2.
                    ThermostatTempActivity.this.setResult(4, intent);
                    finish();
                }


                break;

            case R.id.rb_above:
                Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check,null);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                rbAbove.setCompoundDrawables(null, null, drawable1, null);
                Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck,null);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                rbBelow.setCompoundDrawables(null, null, drawable2, null);
                // Only the icons and selection change here. Nothing is returned until save
                // succeeds.
                selection = 0;
                break;
            case R.id.rb_below:
                Drawable drawable3 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck,null);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                rbAbove.setCompoundDrawables(null, null, drawable3, null);
                Drawable drawable4 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check,null);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                rbBelow.setCompoundDrawables(null, null, drawable4, null);
                selection = 1;

                break;
        }
    }
}
