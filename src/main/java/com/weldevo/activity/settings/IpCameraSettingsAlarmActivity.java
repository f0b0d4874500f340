/*
 * Shows and edits a camera's motion-alarm settings. On start it reads the current motion-detect
 * config through Config.camera and shows whether the alarm is on, its sensitivity and its trigger
 * interval using the checkbox, the two panels and two labels. Clicks go through onViewClicked.
 * Toggling the checkbox, or picking a sensitivity or interval from a three-row dialog, fills a new
 * DevMotionDetect and passes it to saveMotionDetect. The sensitivity and triggerInterval fields
 * carry the last known values between these paths, so each save sends the changed value together
 * with the other one. A failed save runs initView again, which reloads the device's values into
 * the screen.
 */
package com.weldevo.activity.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.us.R;
import com.weldevo.utils.Config;
import com.dordato.ipclibrary.model.DevMotionDetect;
import com.dordato.ipclibrary.sdk.ISdkCallback;

public class IpCameraSettingsAlarmActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.cb_ipcamera_alarm_montion)
    CheckBox cbIpcameraAlarmMontion;
    @BindView(R.id.ll_ipcamera_alarm_bottom)
    LinearLayout llIpcameraAlarmBottom;
    @BindView(R.id.ll_ipcamera_alarm_onoff)
    LinearLayout llIpcameraAlarmOnoff;
    @BindView(R.id.tv_low)
    TextView tvLow;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Used by every log call here; it is longer than the 23 characters lint allows for log tags,
     * which is why each logging method carries the LongLogTag suppression.
     */
    private final String TAG = "IpCameraSettingsAlarmActivity";
    /**
     * Shown as "5 S", "10 S" or "15 S" and written only as 5, 10 or 15 by the dialog. This default
     * of 10 is sent until a successful read replaces it.
     */
    private int triggerInterval = 10;
    /**
     * The dialog writes 0, 1 or 2 for low, medium and high, and a read copies the device's value
     * here. This default of 0 is sent until a successful read replaces it.
     */
    private int sensitivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because binding looks views up in it. initView
        // comes last because it uses the bound fields.
        setContentView(R.layout.activity_ipcamera_settings_alarm);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void initView() {

        tvTitle.setText(getString(R.string.ipcamera_settings_alarm));
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        Config.camera.getMotionDetectConfig(new ISdkCallback<DevMotionDetect>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(DevMotionDetect result) {
                Log.e(TAG, "onSuccess: " + result);
                // keep the device's current values so later saves don't overwrite them
                sensitivity = result.sensitivity;
                triggerInterval = result.triggerInterval;
                // Only enable == 1 counts as on and shows the settings panel. Any other value
                // shows the off state.
                if (result.enable == 1) {
                    cbIpcameraAlarmMontion.setChecked(true);
                    cbIpcameraAlarmMontion.setButtonDrawable(R.drawable.btn_open);
                    llIpcameraAlarmBottom.setVisibility(View.GONE);
                    llIpcameraAlarmOnoff.setVisibility(View.VISIBLE);
                    // 0 maps to low and 1 to medium; any other value shows high, so 2 and 7 both
                    // read as high.
                    if (result.sensitivity == 0) {
                        tvLow.setText(R.string.ipcamera_settings_alarm_sensitvity_low);
                    } else if (result.sensitivity == 1) {
                        tvLow.setText(R.string.ipcamera_settings_alarm_sensitvity_medium);
                    } else {
                        tvLow.setText(R.string.ipcamera_settings_alarm_sensitvity_high);
                    }
                    // A value other than 5 or 10, for example 20, is labelled "15 S". The field
                    // still holds 20, so later saves send 20 until the user picks an interval.
                    if (result.triggerInterval == 5) {
                        tvSend.setText("5 S");
                    } else if (result.triggerInterval == 10) {
                        tvSend.setText("10 S");
                    } else {
                        tvSend.setText("15 S");
                    }

                } else {
                    // The off state hides the settings panel and leaves tvLow and tvSend holding
                    // whatever they last showed.
                    cbIpcameraAlarmMontion.setChecked(false);
                    cbIpcameraAlarmMontion.setButtonDrawable(R.drawable.btn_close);
                    llIpcameraAlarmBottom.setVisibility(View.VISIBLE);
                    llIpcameraAlarmOnoff.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Failures are only logged, so the field defaults of 10 and 0 stay in place and
                // are sent by the next save.
                Log.e(TAG, "onError: " + errorCode);
            }

            @Override
            public void onLoginError(int errorCode) {
                Log.e(TAG, "onLoginError: " + errorCode);
            }
        });

    }

    @SuppressLint("LongLogTag")
    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.cb_ipcamera_alarm_montion, R.id.rl_camera_sensitvity, R.id.rl_camera_trigger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                // Re-reads the config and only logs it; no field or view changes. initView hides
                // this button.
                Config.camera.getMotionDetectConfig(new ISdkCallback<DevMotionDetect>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(DevMotionDetect result) {
                        Log.e(TAG, "onSuccess: " + result);
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(int errorCode) {
                        Log.e(TAG, "onError: " + errorCode);
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onLoginError(int errorCode) {
                        Log.e(TAG, "onLoginError: " + errorCode);
                    }
                });
                break;
            case R.id.cb_ipcamera_alarm_montion:
                DevMotionDetect detect = new DevMotionDetect();
                // CheckBox toggles its own checked state before the click reaches here, so
                // isChecked already reflects the user's new choice. The branch then swaps the
                // drawable and panels to match.
                if (cbIpcameraAlarmMontion.isChecked()) {
                    cbIpcameraAlarmMontion.setChecked(true);
                    cbIpcameraAlarmMontion.setButtonDrawable(R.drawable.btn_open);
                    llIpcameraAlarmBottom.setVisibility(View.GONE);
                    llIpcameraAlarmOnoff.setVisibility(View.VISIBLE);
                    // The three enable flags are always set together, all 1 or all 0.
                    detect.enable = 1;
                    detect.moveAlarmEnable = 1;
                    detect.pirAlarmEnable = 1;

                } else {
                    cbIpcameraAlarmMontion.setChecked(false);
                    cbIpcameraAlarmMontion.setButtonDrawable(R.drawable.btn_close);
                    llIpcameraAlarmBottom.setVisibility(View.VISIBLE);
                    llIpcameraAlarmOnoff.setVisibility(View.GONE);
                    detect.enable = 0;
                    detect.moveAlarmEnable = 0;
                    detect.pirAlarmEnable = 0;

                }
                // Every save in this class sends this same fixed block: linkage 1, snapInterval 1,
                // single-element areaHisi and schedule, and a null areaAmba. The block is repeated
                // in seven places, so a change to one copy must be made in all of them.
                detect.linkage = 1;
                detect.snapInterval = 1;
                // These carry the current interval and sensitivity, so switching the alarm on or
                // off sends them unchanged.
                detect.triggerInterval = triggerInterval;
                detect.sensitivity = sensitivity;
                detect.areaHisi = new long[]{1};
                detect.schedule = new long[]{1};
                detect.areaAmba = null;
                saveMotionDetect(detect);
                break;
            case R.id.rl_camera_sensitvity:
                detect = new DevMotionDetect();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                // The rows keep the texts from dialog_list_text, which are read as low, medium and
                // high.
                View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_list_text, null);
                TextView tv_1 = (TextView) view1.findViewById(R.id.tv_1);
                TextView tv_2 = (TextView) view1.findViewById(R.id.tv_2);
                TextView tv_3 = (TextView) view1.findViewById(R.id.tv_3);
                Dialog dialog1 = builder1.create();
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog1.show();
                // The content is set after show() so it replaces the layout AlertDialog installs
                // when shown.
                dialog1.getWindow().setContentView(view1);
                // Clearing this flag lets the dialog window interact with the input method.
                dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog1.getWindow().setGravity(Gravity.CENTER);
                // The anonymous listeners can only capture an effectively final local. All three
                // rows share this one object, and the dialog closes after the first pick.
                DevMotionDetect finalDetect = detect;
                tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvLow.setText(R.string.ipcamera_settings_alarm_sensitvity_low);
                        // The field is updated before it is copied, so a later interval save also
                        // sends it. For example, picking high (2) and then "15 S" makes the second
                        // save send sensitivity 2 with interval 15.
                        sensitivity = 0;
                        // Choosing a sensitivity always sends the alarm as enabled.
                        finalDetect.enable = 1;
                        finalDetect.moveAlarmEnable = 1;
                        finalDetect.pirAlarmEnable = 1;
                        finalDetect.linkage = 1;
                        finalDetect.snapInterval = 1;
                        finalDetect.triggerInterval = triggerInterval;
                        finalDetect.sensitivity = sensitivity;
                        finalDetect.areaHisi = new long[]{1};
                        finalDetect.schedule = new long[]{1};
                        finalDetect.areaAmba = null;
                        saveMotionDetect(finalDetect);
                        // The label is set before the asynchronous save finishes. If the save
                        // fails, initView reloads the device's values and overwrites it.
                        dialog1.dismiss();
                    }
                });
                tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvLow.setText(R.string.ipcamera_settings_alarm_sensitvity_medium);
                        sensitivity = 1;
                        finalDetect.enable = 1;
                        finalDetect.moveAlarmEnable = 1;
                        finalDetect.pirAlarmEnable = 1;
                        finalDetect.linkage = 1;
                        finalDetect.snapInterval = 1;
                        finalDetect.triggerInterval = triggerInterval;
                        finalDetect.sensitivity = sensitivity;
                        finalDetect.areaHisi = new long[]{1};
                        finalDetect.schedule = new long[]{1};
                        finalDetect.areaAmba = null;
                        saveMotionDetect(finalDetect);
                        dialog1.dismiss();
                    }
                });
                tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvLow.setText(R.string.ipcamera_settings_alarm_sensitvity_high);
                        sensitivity = 2;
                        finalDetect.enable = 1;
                        finalDetect.moveAlarmEnable = 1;
                        finalDetect.pirAlarmEnable = 1;
                        finalDetect.linkage = 1;
                        finalDetect.snapInterval = 1;
                        finalDetect.triggerInterval = triggerInterval;
                        finalDetect.sensitivity = sensitivity;
                        finalDetect.areaHisi = new long[]{1};
                        finalDetect.schedule = new long[]{1};
                        finalDetect.areaAmba = null;
                        saveMotionDetect(finalDetect);
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.rl_camera_trigger:

                detect = new DevMotionDetect();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                // Reuses the sensitivity dialog's layout, relabelling its three rows as intervals.
                View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_list_text, null);
                TextView tv_12 = (TextView) view2.findViewById(R.id.tv_1);
                TextView tv_22 = (TextView) view2.findViewById(R.id.tv_2);
                TextView tv_32 = (TextView) view2.findViewById(R.id.tv_3);
                tv_12.setText("5 S");
                tv_22.setText("10 S");
                tv_32.setText("15 S");
                Dialog dialog2 = builder2.create();
                dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog2.show();
                dialog2.getWindow().setContentView(view2);
                dialog2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog2.getWindow().setGravity(Gravity.CENTER);
                DevMotionDetect finalDetect1 = detect;

                tv_12.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        tvSend.setText("5 S");
                        // As with sensitivity, the field is set first so that later sensitivity
                        // saves keep this interval.
                        triggerInterval = 5;
                        finalDetect1.enable = 1;
                        finalDetect1.moveAlarmEnable = 1;
                        finalDetect1.pirAlarmEnable = 1;
                        finalDetect1.linkage = 1;
                        finalDetect1.snapInterval = 1;
                        finalDetect1.triggerInterval = triggerInterval;
                        finalDetect1.sensitivity = sensitivity;
                        finalDetect1.areaHisi = new long[]{1};
                        finalDetect1.schedule = new long[]{1};
                        finalDetect1.areaAmba = null;
                        saveMotionDetect(finalDetect1);
                        dialog2.dismiss();
                    }
                });
                tv_22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSend.setText("10 S");
                        triggerInterval = 10;
                        finalDetect1.enable = 1;
                        finalDetect1.moveAlarmEnable = 1;
                        finalDetect1.pirAlarmEnable = 1;
                        finalDetect1.linkage = 1;
                        finalDetect1.snapInterval = 1;
                        finalDetect1.triggerInterval = triggerInterval;
                        finalDetect1.sensitivity = sensitivity;
                        finalDetect1.areaHisi = new long[]{1};
                        finalDetect1.schedule = new long[]{1};
                        finalDetect1.areaAmba = null;
                        saveMotionDetect(finalDetect1);
                        dialog2.dismiss();
                    }
                });
                tv_32.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSend.setText("15 S");
                        triggerInterval = 15;
                        finalDetect1.enable = 1;
                        finalDetect1.moveAlarmEnable = 1;
                        finalDetect1.pirAlarmEnable = 1;
                        finalDetect1.linkage = 1;
                        finalDetect1.snapInterval = 1;
                        finalDetect1.triggerInterval = triggerInterval;
                        finalDetect1.sensitivity = sensitivity;
                        finalDetect1.areaHisi = new long[]{1};
                        finalDetect1.schedule = new long[]{1};
                        finalDetect1.areaAmba = null;
                        saveMotionDetect(finalDetect1);
                        dialog2.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * Sends the config to the camera asynchronously. Success is only logged, while an error or
     * login error calls initView to re-read the device and undo labels set before the save.
     */
    void saveMotionDetect(DevMotionDetect devMotionDetect) {
        Config.camera.setMotionDetectConfig(devMotionDetect, new ISdkCallback<DevMotionDetect>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(DevMotionDetect result) {
                Log.e(TAG, "onSuccess: " + result);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onError(int errorCode) {
                Log.e(TAG, "onError: " + errorCode);
                initView();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onLoginError(int errorCode) {
                Log.e(TAG, "onLoginError: " + errorCode);
                initView();
            }
        });
    }

}
