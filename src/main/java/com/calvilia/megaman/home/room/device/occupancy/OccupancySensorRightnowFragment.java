/*
 * Shows the live state of one occupancy sensor: its illuminance, a status image and text, and two
 * switches. The device arrives through the fragment arguments. The order is fixed: onCreate reads
 * the device, onCreateView binds the views and then calls setup, and onDestroyView unregisters the
 * receiver and unbinds. setup registers a broadcast receiver that redraws the screen when a
 * broadcast carries the same device number. The switches set or clear bits in controlBits, and the
 * whole bit set is sent to the device through SerialHandler.
 */
package com.calvilia.megaman.home.room.device.occupancy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class OccupancySensorRightnowFragment extends BaseFragment {

    @BindView(R.id.img_smoke)
    ImageView imgSmoke;
    @BindView(R.id.tv_smoke_status)
    TextView tvSmokeStatus;
    @BindView(R.id.tv_smoke_temp)
    TextView tvSmokeTemp;
    @BindView(R.id.tv_smoke_battery)
    TextView tvSmokeBattery;
    @BindView(R.id.sb_smoke_sound)
    CheckBox sbSmokeSound;
    @BindView(R.id.sb_smoke_noti)
    CheckBox sbSmokeNoti;
    @BindView(R.id.ll_notification_guide)
    LinearLayout llNotificationGuide;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.img_battery)
    ImageView imgBattery;

    /**
     * Kept in a field so onDestroyView can unregister the same instance that setup registered.
     */
    ContactSensorReceiver sensorReceiver;


    /**
     * Shared by updateDeviceState and doCtrl: the value-2 bit follows the sound switch (defence),
     * and the value-1 bit follows the notification switch (push). With defence on and push off it
     * is 2; turning notifications on then makes it 3, and that whole value is what gets sent.
     */
    int controlBits = 0;
    private AppDevices appDevices;



    private View decorView;
    FrameLayout contentFrame;


    /**
     * The device is stored as a Serializable under the key "device", and onCreate reads it back
     * under that same key.
     */
    public static OccupancySensorRightnowFragment newInstance(AppDevices appDevices) {
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        OccupancySensorRightnowFragment fragment = new OccupancySensorRightnowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            appDevices = (AppDevices) bundle.getSerializable("device");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smokesensor_rightnow, container, false);
        decorView = getActivity().getWindow().getDecorView();
        contentFrame = (FrameLayout) decorView.findViewById(android.R.id.content);
        unbinder = ButterKnife.bind(this, view);
        // setup touches the bound views, so it must run after ButterKnife.bind has filled them.
        setup();
        return view;
    }

    void setup() {
        sensorReceiver = new ContactSensorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("act_tri");
        intentFilter.addAction("act_occupancy_sensor");
        intentFilter.addAction("act_dvc_alt");
        // Not exported, so broadcasts from other apps cannot reach this receiver.
        ContextCompat.registerReceiver(getActivity(), sensorReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The first draw passes isInit true, so it shows the idle status whatever the sensor state
        // currently is.
        updateDeviceState(appDevices, true);
        initEvent();
        showGuideView();

    }

    @SuppressLint("SetTextI18n")
    void updateDeviceState(AppDevices devDetail, boolean isInit) {
        // Each switch either sets its bit with OR or clears it with AND. 255 - 2 is 253, binary
        // 11111101, so the AND clears only the value-2 bit in the low byte.
        if (devDetail.getDefence() > 0) {
            sbSmokeSound.setChecked(true);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_open);
            controlBits = controlBits | 2;
        } else {
            sbSmokeSound.setChecked(false);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_close);
            controlBits = controlBits & (255 - 2);
        }
        if (devDetail.getPush() > 0) {
            sbSmokeNoti.setChecked(true);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_open);
            controlBits = controlBits | 1;
        } else {
            sbSmokeNoti.setChecked(false);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_close);
            controlBits = controlBits & (255 - 1);
        }
        // The label, reading and icon normally used for battery show illuminance here instead.
        tvBattery.setText(getString(R.string.contactsensor_rightnow_light));
        tvSmokeBattery.setText(devDetail.getIlluminance() + " Lx");
        imgBattery.setImageResource(R.drawable.smoke_lm);
        // The status is reset to idle on every call. Only a live update, isInit false, can replace
        // it with the triggered state.
        imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_motion_sensor_normal, null));
        tvSmokeStatus.setText(R.string.contact_sensor_no);
        if (!isInit) {
            if (devDetail.getSensorState() == 0) {
                imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_motion_sensor_normal, null));
                tvSmokeStatus.setText(R.string.contact_sensor_no);
            } else {
                imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_motion_sensor_trigger, null));
                tvSmokeStatus.setText(R.string.passing_by);
                //实现一个延迟3秒后执行代码（在主线程上改界面）
                imgSmoke.postDelayed
                        (new Runnable() {
                            public void run() {
                                // If the view was destroyed during the delay, the bound fields
                                // have been cleared by unbind, so the reset is skipped.
                                if (getView() == null) return;
                                imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_motion_sensor_normal, null));
                                tvSmokeStatus.setText(R.string.contact_sensor_no);
                            }
                        }, 3000);
            }
        }
    }

    private void initEvent() {
        // A CheckBox flips its checked state before the click listener runs, so isChecked already
        // holds the new state. The listener only updates the drawable and sends the change.
        sbSmokeSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbSmokeSound.isChecked()) {
                    sbSmokeSound.setChecked(true);
                    sbSmokeSound.setButtonDrawable(R.drawable.btn_open);
                    // Argument 1 in doCtrl stands for the value-2 bit and argument 0 for the
                    // value-1 bit, so the switch numbers do not match the bit values.
                    doCtrl(1, true);
                } else {
                    sbSmokeSound.setChecked(false);
                    sbSmokeSound.setButtonDrawable(R.drawable.btn_close);
                    doCtrl(1, false);
                }
            }
        });

        sbSmokeNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbSmokeNoti.isChecked()) {
                    sbSmokeNoti.setChecked(true);
                    sbSmokeNoti.setButtonDrawable(R.drawable.btn_open);
                    doCtrl(0, true);
                } else {
                    sbSmokeNoti.setChecked(false);
                    sbSmokeNoti.setButtonDrawable(R.drawable.btn_close);
                    doCtrl(0, false);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in setup, which runs once per created view, so each view
        // creation is matched by exactly one unregister.
        getActivity().unregisterReceiver(sensorReceiver);
        unbinder.unbind();
    }

    private class ContactSensorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only these two actions are handled; any other action, act_tri included, matches no
            // case and changes nothing.
            switch (intent.getAction()) {
                case "act_occupancy_sensor":
                    // The device is read from the extras key "occupancy" here and from
                    // "act_dvc_alt" in the other case; a broadcast for a different device number
                    // is ignored.
                    AppDevices devDetailTri = (AppDevices) intent.getExtras().getSerializable("occupancy");
                    if (appDevices.getDvcNum() == devDetailTri.getDvcNum()) {
                        updateDeviceState(devDetailTri, false);

                    }
                    break;
                case "act_dvc_alt":
                    AppDevices appDevice = (AppDevices) intent.getExtras().getSerializable("act_dvc_alt");
                    if (appDevices.getDvcNum() == appDevice.getDvcNum()) {
                        updateDeviceState(appDevice, false);
                    }
                    break;
            }
        }
    }

    private void showGuideView() {
        // The stored value defaults to -1 when absent. The guide tip shows only when the value is
        // 2, and the value is then set to 3, so the tip appears once at this step.
        if (((int) SharedPreUtils.get(getActivity(), "tirgger", -1)) == 2) {
            GuideShowUtils.showNextTipViewOnCreatedDown(getActivity(), llNotificationGuide, getString(R.string.helpcenter_trigger_3));
            SharedPreUtils.put(getActivity(), "tirgger", 3);
        }
    }

    /**
     * statu 1 updates the value-2 bit and statu 0 updates the value-1 bit; any other statu leaves
     * the bits unchanged but still sends them. For example, with controlBits at 3, doCtrl(1,
     * false) gives 3 & 253 = 1, and 1 is sent.
     */
    private void doCtrl(int statu, boolean isOpen) {

        if (statu == 1) {
            if (isOpen) {
                controlBits = controlBits | 2;
            } else {
                controlBits = controlBits & (255 - 2);
            }
        } else if (statu == 0) {
            if (isOpen) {
                controlBits = controlBits | 1;
            } else {
                controlBits = controlBits & (255 - 1);
            }
        }
        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 2, appDevices.getName(), controlBits);
    }
}
