/*
 * Shows the live state of one sensor device and lets the user switch two of its control flags. The
 * device comes in as a serialized argument read in onCreate. onCreateView binds the views and then
 * setup registers a broadcast receiver, draws the current state, wires the two checkboxes and may
 * show a one-time guide tip. Incoming broadcasts redraw the screen only when their device number
 * matches the held device's number. ctrlBits is shared: updateDeviceState copies the device's
 * defence and push values into bits 1 and 0, and doCtrl changes one bit on a click and sends the
 * whole value.
 */
package com.calvilia.megaman.home.room.device.contact;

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
import android.widget.RelativeLayout;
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
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class ContactSensorRightnowFragment extends BaseFragment {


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
    @BindView(R.id.rl_battery)
    RelativeLayout rlBattery;
    /**
     * Created and registered in setup each time the view is built, and unregistered in
     * onDestroyView.
     */
    ContactSensorReceiver receiver;
    FrameLayout contentFrame;
    private View decorView;
    private AppDevices appDevices;
    /**
     * Bit 1 follows the sound checkbox (defence) and bit 0 the notification checkbox (push); for
     * example defence on and push off gives 2.
     */
    int ctrlBits = 0;//控制指令

    /**
     * Each case reads an AppDevices extra under the key for its action and redraws only when that
     * device's number equals the held device's number. Actions not listed leave the screen
     * unchanged.
     */
    private class ContactSensorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "act_tri":
                    AppDevices appDevices = (AppDevices) intent.getExtras().getSerializable("trigger");
                    if (ContactSensorRightnowFragment.this.appDevices.getDvcNum() == appDevices.getDvcNum()) {
                        updateDeviceState(appDevices);
                    }
                    break;
                case "act_occupancy_sensor":
                    AppDevices appDevices1 = (AppDevices) intent.getExtras().getSerializable("occupancy");
                    if (ContactSensorRightnowFragment.this.appDevices.getDvcNum() == appDevices1.getDvcNum()) {
                        updateDeviceState(appDevices1);
                    }
                    break;
                case "act_dvc_alt":
                    AppDevices appDevices2 = (AppDevices) intent.getExtras().getSerializable("act_dvc_alt");
                    if (ContactSensorRightnowFragment.this.appDevices.getDvcNum() == appDevices2.getDvcNum()) {
                        updateDeviceState(appDevices2);
                    }
                    break;
            }
        }
    }

    /**
     * The "device" key here must match the key that onCreate reads back.
     */
    public static ContactSensorRightnowFragment newInstance(AppDevices appDevices) {
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        ContactSensorRightnowFragment fragment = new ContactSensorRightnowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Build this fragment through newInstance so that appDevices is set before setup reads it.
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
        // Binding has to come before setup, because setup writes to the bound checkboxes and
        // status views.
        unbinder = ButterKnife.bind(this, view);
        setup();
        return view;
    }

    /**
     * The receiver is registered before the first draw, so a broadcast that arrives later
     * overwrites the state drawn from the argument.
     */
    void setup() {
        receiver = new ContactSensorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_tri");
        filter.addAction("act_occupancy_sensor");
        filter.addAction("act_dvc_alt");
        // Registered on the activity and not exported to other apps; onDestroyView has to
        // unregister it from the same activity.
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        updateDeviceState(appDevices);
        initEvent();
        showGuideView();
    }

    /**
     * Both checkboxes and ctrlBits are rewritten from the device first, so a later doCtrl sends
     * the device's own state with only the clicked bit changed. With defence 1 and push 0, sound
     * is checked, notification is unchecked and ctrlBits becomes 2.
     */
    @SuppressLint("SetTextI18n")
    void updateDeviceState(AppDevices appDevices) {
        if (appDevices.getDefence() > 0) {//布防
            sbSmokeSound.setChecked(true);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_open);
            ctrlBits |= 1 << 1;
        } else {
            sbSmokeSound.setChecked(false);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_close);
            ctrlBits &= ~(1 << 1);
        }
        if (appDevices.getPush() > 0) {//通知
            sbSmokeNoti.setChecked(true);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_open);
            ctrlBits |= 1;
        } else {
            sbSmokeNoti.setChecked(false);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_close);
            ctrlBits &= ~(1 << 0);
        }
        // Zone type 13 or the occupancy type ID selects the motion layout; sensor state 0 shows
        // the idle image and text, and any other value shows the triggered ones.
        if (13 == appDevices.getZonetype() || appDevices.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDOccupancySensor.getCode()) {
            // 动作传感器0x107
            if (appDevices.getSensorState() == 0) {
                imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_motion_sensor_normal, null));
                tvSmokeStatus.setText(R.string.contact_sensor_no);
            } else {
                imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_motion_sensor_trigger, null));
                tvSmokeStatus.setText(R.string.passing_by);
            }
            if (appDevices.getOnline() == 1) {
                // Battery is the level halved with integer division: level 200 shows "100%" and
                // level 151 shows "75%". An offline device shows the "na" text.
                tvSmokeBattery.setText(appDevices.getLevel() / 2 + "%");
            } else {
                tvSmokeBattery.setText(getString(R.string.na));
            }
        } else if (21 == appDevices.getZonetype() || appDevices.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode()) {
            // 门磁0x5F01
            if (appDevices.getSensorState() == 0) {
                // Reached for zone type 21 or the XiaoMiSensor type ID when the motion test
                // failed; state 0 shows the closed door and any other value the open door.
                imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_contact_sensor_normal, null));
                tvSmokeStatus.setText(R.string.close_door);
            } else {
                imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.v4_devices_contact_sensor_trigger, null));
                tvSmokeStatus.setText(R.string.open_door);
            }
            // Nothing here sets the battery row back to visible once it is hidden.
            if (appDevices.getClusterIdType() == 1) {// 无电量信息时隐藏电量栏
                rlBattery.setVisibility(View.GONE);
            }
            // Only zone type 21 updates the battery text, so a device matched by type ID alone
            // keeps its earlier text. A device that matches neither branch gets only the checkbox
            // and ctrlBits updates.
            if (21 == appDevices.getZonetype()) {
                if (appDevices.getOnline() == 1) {
                    tvSmokeBattery.setText(appDevices.getLevel() / 2 + "%");
                } else {
                    tvSmokeBattery.setText(getString(R.string.na));
                }
            }

        }
    }

    /**
     * A CheckBox flips its checked state before onClick runs, so isChecked already gives the new
     * state. Each listener sets the matching drawable and sends that state through doCtrl, with
     * bit 1 for sound and bit 0 for notification.
     */
    private void initEvent() {
        sbSmokeSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbSmokeSound.isChecked()) {
                    sbSmokeSound.setChecked(true);
                    sbSmokeSound.setButtonDrawable(R.drawable.btn_open);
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

    /**
     * The tip shows only when the stored "tirgger" value is 2 (the default is -1 when none is
     * stored); storing 3 afterwards stops it from showing again.
     */
    private void showGuideView() {
        int i = (int) SharedPreUtils.get(getActivity(), "tirgger", -1);
        if (i == 2) {
            GuideShowUtils.showNextTipViewOnCreatedDown(getActivity(), llNotificationGuide, getString(R.string.helpcenter_trigger_3));
            SharedPreUtils.put(getActivity(), "tirgger", 3);
        }
    }

    /**
     * code 1 sets or clears bit 1 and code 0 bit 0; any other code leaves ctrlBits unchanged but
     * still sends it. For example, with ctrlBits 2, doCtrl(0, true) makes it 3 and sends 3.
     */
    private void doCtrl(int code, boolean tf) {
        //code=1 代表倒数第⼆个bit位，code=0 代表最低bit位
        //tf=true 置bit位为1
        if (code == 1) {
            if (tf) {
                ctrlBits |= 1 << 1;
            } else {
                ctrlBits &= ~(1 << 1);
            }
        } else if (code == 0) {
            if (tf) {
                ctrlBits |= 1;
            } else {
                ctrlBits &= ~(1 << 0);
            }
        }
        // Sends the device number, the fixed value 2, the device name and the full ctrlBits value,
        // so both flags always travel together.
        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 2, appDevices.getName(), ctrlBits);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in setup, so each built view leaves no receiver behind
        // on the activity.
        getActivity().unregisterReceiver(receiver);
    }
}
