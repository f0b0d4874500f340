/*
 * Lets the user set how a siren device behaves: flash on or off, sound on or off, and a run time
 * in minutes and seconds. The device object arrives in the launching Intent. initView reads it,
 * and initData copies its shine, voice and duration into the fields and widgets. The checkbox
 * listeners and the time picker write changes straight back onto that same object, and the
 * picker's wheel listeners and OK button share the mins and secs fields. Pressing the right-hand
 * title text broadcasts the edited device, with an action chosen by the second flag, and closes
 * the screen.
 */
package com.calvilia.megaman.security.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class SceurityConditionSirenActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_worktime)
    TextView tvWorktime;
    @BindView(R.id.cb_siren_flash)
    CheckBox cbSirenFlash;
    @BindView(R.id.cb_siren_sound)
    CheckBox cbSirenSound;

    /**
     * Flash and sound flags as 0 or 1, mirroring the checkboxes; they stay 0 when no device was
     * passed.
     */
    private int shine = 0;
    private int voice = 0;
    /**
     * Run time split for display and the picker: mins is whole minutes and secs the remainder
     * below 60.
     */
    private int mins = 0;
    private int secs = 0;
    private AppDevices appDevices;
    /**
     * Selects the broadcast action on save: deviceSecond when true, device otherwise; it is false
     * when the extra is absent.
     */
    private boolean isSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_siren);
        // Binding must come before initView and the listeners, since both touch the bound views.
        // Listeners are attached before initData sets the checkboxes, so checking them there also
        // runs the listeners and writes the same values back to the device.
        ButterKnife.bind(this);
        initView();
        setupListeners();
        initData();
    }

    @Override
    public void initView() {
        tvRight.setVisibility(View.VISIBLE);
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        appDevices = (AppDevices) getIntent().getSerializableExtra("device");
        isSecond = getIntent().getBooleanExtra("second", false);
    }

    private void initData() {
        tvTitle.setText(appDevices.getName());
        if (appDevices != null) {
            shine = appDevices.getShine();
            voice = appDevices.getVoice();
            // Duration is in seconds; for example 125 gives mins 2 and secs 5, shown below as
            // 02:05.
            mins = appDevices.getDuration() / 60;
            secs = appDevices.getDuration() % 60;
        }
        if (shine == 1) {
            cbSirenFlash.setChecked(true);
        }
        if (voice == 1) {
            cbSirenSound.setChecked(true);
        }
        // Each part is zero-padded to two digits when below 10; larger values are printed as they
        // are.
        tvWorktime.setText((mins < 10 ? ("0" + mins) : (mins + "")) + ":" + (secs < 10 ? ("0" + secs) : secs));
    }

    void setupListeners() {
        cbSirenFlash.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new state both in the field and on the device, so the broadcast on
                // save carries it without a separate sync step.
                shine = isChecked ? 1 : 0;
                appDevices.setShine(shine);
            }
        });
        cbSirenSound.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                voice = isChecked ? 1 : 0;
                appDevices.setVoice(voice);
            }
        });
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rl_worktime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_worktime:
                showTimePicker();
                break;
            // Save: the edited device rides in the extra named device whichever action is chosen,
            // and the broadcast is sent before AduroSmart.removeALLActivity and finish are called.
            case R.id.tv_right:
                Intent intent = new Intent();
                if (isSecond) {
                    intent.setAction("deviceSecond");
                } else {
                    intent.setAction("device");
                }
                intent.putExtra("device", appDevices);
                sendBroadcast(intent);
                AduroSmart.removeALLActivity();
                finish();
                break;
        }
    }

    private void showTimePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_time_picker, null);
        WheelPicker wheelMins = view.findViewById(R.id.hour_wheel);
        WheelPicker wheelSecs = view.findViewById(R.id.mins_wheel);
        TextView tvMin = view.findViewById(R.id.tv_min);
        TextView tvSec = view.findViewById(R.id.tv_sec);
        TextView tvHourH = view.findViewById(R.id.tv_dialog);
        TextView tvTitle = view.findViewById(R.id.tv_time_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvTitle.setText(R.string.siren_time);
        tvMin.setVisibility(View.VISIBLE);
        tvHourH.setVisibility(View.GONE);
        tvMin.setText("min");
        tvSec.setText("sec");
        wheelMins.setCyclic(false);
        // Wheels open at the current mins and secs positions; position equals value because the
        // lists below hold 00 to 04 and 00 to 59 in order.
        wheelMins.setSelectedItemPosition(mins);
        wheelSecs.setSelectedItemPosition(secs);
        final List<String> minsData = new ArrayList<>();
        // Minute choices are 00 through 04 only.
        for (int i = 0; i < 5; i++) {
            minsData.add("0" + i);
        }
        wheelMins.setData(minsData);
        final List<String> secsData = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                secsData.add("0" + j);
            } else {
                secsData.add("" + j);
            }

        }
        wheelSecs.setData(secsData);
        wheelMins.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Items are zero-padded strings, so parseInt of 03 yields 3; mins and secs change
                // as soon as a wheel settles, before OK is pressed.
                mins = Integer.parseInt(data.toString());
            }
        });
        wheelSecs.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                secs = Integer.parseInt(data.toString());
            }
        });

        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; mins and secs keep any wheel changes, while
                // tvWorktime and the device duration stay as they were.
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String minsStr = "";
                String secsStr = "";
                if (mins < 10) {
                    minsStr = "0" + mins;
                } else {
                    minsStr = "" + mins;
                }
                if (secs < 10) {
                    secsStr = "0" + secs;
                } else {
                    secsStr = secs + "";
                }
                tvWorktime.setText(minsStr + ":" + secsStr);
                // Duration is stored back in seconds, e.g. 3 minutes 7 seconds gives 3*60+7 = 187.
                appDevices.setDuration((mins * 60 + secs));
                dialog.dismiss();
            }
        });
    }
}
