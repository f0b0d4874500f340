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

    private int shine = 0;
    private int voice = 0;
    private int hour = 0;
    private int min = 0;
    private AppDevices appDevices;
    private boolean isSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_siren);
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
            hour = appDevices.getDuration() / 60;
            min = appDevices.getDuration() % 60;
        }
        if (shine == 1) {
            cbSirenFlash.setChecked(true);
        }
        if (voice == 1) {
            cbSirenSound.setChecked(true);
        }
        tvWorktime.setText((hour < 10 ? ("0" + hour) : (hour + "")) + ":" + (min < 10 ? ("0" + min) : min));
    }

    void setupListeners() {
        cbSirenFlash.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        WheelPicker wheelHour = view.findViewById(R.id.hour_wheel);
        WheelPicker wheelMin = view.findViewById(R.id.mins_wheel);
        TextView tvHour = view.findViewById(R.id.tv_min);
        TextView tvMin = view.findViewById(R.id.tv_sec);
        TextView tvHourH = view.findViewById(R.id.tv_dialog);
        TextView tvTitle = view.findViewById(R.id.tv_time_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvTitle.setText(R.string.siren_time);
        tvHour.setVisibility(View.VISIBLE);
        tvHourH.setVisibility(View.GONE);
        tvHour.setText("min");
        tvMin.setText("sec");
        wheelHour.setCyclic(false);
        wheelHour.setSelectedItemPosition(hour);
        wheelMin.setSelectedItemPosition(min);
        final List<String> hours = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            hours.add("0" + i);
        }
        wheelHour.setData(hours);
        final List<String> mins = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                mins.add("0" + j);
            } else {
                mins.add("" + j);
            }

        }
        wheelMin.setData(mins);
        wheelHour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hour = Integer.parseInt(data.toString());
            }
        });
        wheelMin.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                min = Integer.parseInt(data.toString());
            }
        });

        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hourStr = "";
                String minStr = "";
                if (hour < 10) {
                    hourStr = "0" + hour;
                } else {
                    hourStr = "" + hour;
                }
                if (min < 10) {
                    minStr = "0" + min;
                } else {
                    minStr = min + "";
                }
                tvWorktime.setText(hourStr + ":" + minStr);
                appDevices.setDuration((hour * 60 + min));
                dialog.dismiss();
            }
        });
    }
}
