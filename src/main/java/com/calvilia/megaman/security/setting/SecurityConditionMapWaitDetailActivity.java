/*
 * Lets the user set a wait delay. A switch turns waiting on or off, and four radio rows choose 1,
 * 5 or 10 minutes or a custom minutes-and-seconds value from two wheels. initView reads the
 * current choice from the launching Intent and draws the switch, rows and wheels to match. After
 * that, taps in onViewClicked and scrolls in the wheel listeners update the wait, waitMin, waitSec
 * and select fields. Save returns those four fields under result code 3 and closes the screen,
 * while the back button closes it with no result set.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.CompatUtils;
import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class SecurityConditionMapWaitDetailActivity extends BaseActivity {

    @BindView(R.id.cb_wait)
    CheckBox cbWait;

    /**
     * Markers drawn at the right of each radio row. initView gives them bounds first, because
     * setCompoundDrawables draws a drawable at its current bounds, which start empty.
     */
    Drawable radioCheckDrawable;
    Drawable radioUncheckDrawable;

    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    @BindView(R.id.rb_10)
    RadioButton rb10;
    @BindView(R.id.rb_cus)
    RadioButton rbCus;

    @BindView(R.id.wheel_min)
    WheelPicker wheelMin;
    @BindView(R.id.wheel_sec)
    WheelPicker wheelSec;

    @BindView(R.id.ll_wheel)
    LinearLayout llWheel;

    /**
     * The delay that Save returns. Presets set it to N minutes 0 seconds, and the wheels overwrite
     * it with the picked value.
     */
    int waitMin = 1;
    int waitSec = 0;
    @BindView(R.id.ll_min)
    LinearLayout llMin;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * select holds the chosen row as a code: 1, 5 or 10 for the presets and 100 for custom. On
     * load, any code other than 1, 5 or 10 opens the custom row.
     */
    private boolean wait = true;
    private int select = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_map_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The Intent extras replace the field defaults on every launch: wait defaults to false, min to
     * 1, sec to 0 and select to 60. With no select extra, 60 falls to the custom branch, and the
     * wheels show the min and sec extras, 01:00 by default.
     */
    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.save));
        tvTitle.setText(getString(R.string.security_condition_map_detail_wait));
        wait = getIntent().getBooleanExtra("wait", false);
        waitMin = getIntent().getIntExtra("min", 1);
        waitSec = getIntent().getIntExtra("sec", 0);
        select = getIntent().getIntExtra("select", 60);

        // Builds the labels 00 to 59 so that each item's position equals its number. The custom
        // branch relies on this to select waitMin and waitSec by position, and the listeners parse
        // a label back, so "07" gives 7.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                strings.add("0" + i);
            } else {
                strings.add(i + "");
            }
        }

        wheelMin.setData(strings);
        wheelSec.setData(strings);

        // Starts the wheels at 06:30, the value the custom button reads unless they move. The
        // preset paths leave the hidden wheels there.
        wheelMin.setSelectedItemPosition(6);
        wheelSec.setSelectedItemPosition(30);


        radioCheckDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);
        radioCheckDrawable.setBounds(0, 0, radioCheckDrawable.getMinimumWidth(), radioCheckDrawable.getMinimumHeight());

        radioUncheckDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
        radioUncheckDrawable.setBounds(0, 0, radioUncheckDrawable.getMinimumWidth(), radioUncheckDrawable.getMinimumHeight());


        if (wait) {
            cbWait.setChecked(true);
            cbWait.setButtonDrawable(R.drawable.btn_open);
            llMin.setVisibility(View.VISIBLE);
        } else {
            cbWait.setChecked(false);
            cbWait.setButtonDrawable(R.drawable.btn_close);
            llMin.setVisibility(View.GONE);
        }

        if (select == 1) {
            radioButton1Select();
        } else if (select == 5) {
            radioButton5Select();
        } else if (select == 10) {
            radioButton10Select();
        } else {
            // Only the custom branch moves the wheels, to the incoming minutes and seconds. For
            // example, min 2 and sec 15 select positions 2 and 15.
            radioButtonCustomerSelect();
            wheelMin.setSelectedItemPosition(waitMin);
            wheelSec.setSelectedItemPosition(waitSec);
        }

        // Registered only after the initial positions are set, so the setup calls cannot reach
        // these listeners. From here on, each scroll writes the picked number into waitMin or
        // waitSec.
        wheelMin.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                waitMin = Integer.parseInt(data.toString());
            }
        });

        wheelSec.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                waitSec = Integer.parseInt(data.toString());
            }
        });
    }


    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked already holds the new
     * state. The cb_wait case only mirrors that state into wait, the icon and the delay rows.
     */
    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.cb_wait, R.id.rb_1, R.id.rb_5, R.id.rb_10, R.id.rb_cus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wait:
                if (cbWait.isChecked()) {
                    wait = true;
                    cbWait.setChecked(true);
                    cbWait.setButtonDrawable(R.drawable.btn_open);
                    llMin.setVisibility(View.VISIBLE);
                } else {
                    wait = false;
                    cbWait.setChecked(false);
                    cbWait.setButtonDrawable(R.drawable.btn_close);
                    llMin.setVisibility(View.GONE);
                }
                break;
            case R.id.ibtn_left:
                finish();
                break;
            // Each preset stores its code and an exact N:00 delay, then redraws the rows. The
            // wheels are hidden and keep their positions.
            case R.id.rb_1:
                select = 1;
                waitMin = 1;
                waitSec = 0;
                radioButton1Select();
                break;
            case R.id.rb_5:
                select = 5;
                waitMin = 5;
                waitSec = 0;
                radioButton5Select();
                break;
            case R.id.rb_10:
                select = 10;
                waitMin = 10;
                waitSec = 0;
                radioButton10Select();
                break;
            // Custom stores code 100 and the delay the wheels currently show. A later scroll
            // replaces either part.
            case R.id.rb_cus:
                select = 100;
                waitMin = wheelMin.getCurrentItemPosition();
                waitSec = wheelSec.getCurrentItemPosition();
                radioButtonCustomerSelect();
                break;
            case R.id.tv_right:
                //保存選擇
                Intent mIntent = new Intent();
                // All four fields are returned whatever the switch state, so the last chosen delay
                // comes back even when waiting is off. The result code is 3, not RESULT_OK.
                mIntent.putExtra("wait", wait);
                mIntent.putExtra("min", waitMin);
                mIntent.putExtra("sec", waitSec);
                mIntent.putExtra("select", select);
                setResult(3, mIntent);
                finish();
        }
    }

    /**
     * Each of the four helpers marks one row with the check drawable and the highlight color, and
     * resets the other three to the uncheck drawable and the gateway color. Only the custom helper
     * shows the wheel box. They change appearance only, never the stored values.
     */
    private void radioButton1Select() {
        rb1.setCompoundDrawables(null, null, radioCheckDrawable, null);
        rb1.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
        rb5.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb5.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb10.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb10.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rbCus.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rbCus.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        llWheel.setVisibility(View.GONE);
    }

    private void radioButton5Select() {
        rb5.setCompoundDrawables(null, null, radioCheckDrawable, null);
        rb5.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
        rb1.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb1.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb10.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb10.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rbCus.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rbCus.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        llWheel.setVisibility(View.GONE);
    }

    private void radioButton10Select() {
        rb10.setCompoundDrawables(null, null, radioCheckDrawable, null);
        rb10.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
        rb1.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb1.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb5.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb5.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rbCus.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rbCus.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        llWheel.setVisibility(View.GONE);
    }

    private void radioButtonCustomerSelect() {
        rbCus.setCompoundDrawables(null, null, radioCheckDrawable, null);
        rbCus.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
        rb1.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb1.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb5.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb5.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb10.setCompoundDrawables(null, null, radioUncheckDrawable, null);
        rb10.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        llWheel.setVisibility(View.VISIBLE);
    }

}
