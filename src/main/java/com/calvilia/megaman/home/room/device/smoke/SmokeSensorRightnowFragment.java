/*
 * Shows the live state of one smoke sensor: alarm image and text, battery level, and two switches
 * for sound and notifications. Switch changes are sent through SerialHandler. The starting state
 * comes from the AppDevices argument, and later states arrive as "act_smoke_sensor" broadcasts,
 * each redrawn by updateView. controlFlags packs both switches into one value sent as a whole.
 * updateView sets its bits from device state, and doCtrl changes one bit and sends it, so both
 * must use the same bit layout.
 */
package com.calvilia.megaman.home.room.device.smoke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class SmokeSensorRightnowFragment extends BaseFragment {
    @BindView(R.id.sb_smoke_sound)
    CheckBox sbSmokeSound;

    @BindView(R.id.sb_smoke_noti)
    CheckBox sbSmokeNoti;

    @BindView(R.id.img_smoke)
    ImageView imgSmoke;

    @BindView(R.id.tv_smoke_battery)
    TextView tvSmokeBattery;

    @BindView(R.id.tv_smoke_status)
    TextView tvSmokeStatus;

    @BindView(R.id.tv_smoke_temp)
    TextView tvSmokeTemp;

    private AppDevices appDevices;
    SmokeSensorReceiver smokeReceiver;
    /**
     * Bit 1 (value 2) holds the sound switch and bit 0 (value 1) the notification switch. For
     * example, sound on with notifications off gives 2, and both on gives 3.
     */
    int controlFlags = 0;


    public static SmokeSensorRightnowFragment newInstance(AppDevices appDevices) {
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        SmokeSensorRightnowFragment fragment = new SmokeSensorRightnowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appDevices = (AppDevices) getArguments().getSerializable("device");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smokesensor_rightnow, container, false);
        unbinder = ButterKnife.bind(this, view); 
        registerSmokeReceiver();
        return view;
    }

    private class SmokeSensorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_smoke_sensor":
                    Bundle bd = intent.getExtras();
                    // The device travels in the extras under a key equal to the action name.
                    AppDevices devices = (AppDevices) bd.getSerializable("act_smoke_sensor");

                    updateView(devices);
                    break;
            }
        }
    }

    void registerSmokeReceiver() {
        smokeReceiver = new SmokeSensorReceiver();
        IntentFilter iF = new IntentFilter();
        iF.addAction("act_smoke_sensor");
        ContextCompat.registerReceiver(getActivity(), smokeReceiver, iF, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Draws the argument's state right after registering, then wires the switch listeners.
        // This is why binding must come first in onCreateView.
        updateView(appDevices);
        initEvent();
    }

    void updateView(AppDevices devices) {
        // A sensor state of 0 is treated as normal; any other value shows the alarm.
        if((devices.getSensorState()) == 0) {
            //normal smoke
            imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.smoke_close, null));
            tvSmokeStatus.setText(R.string.smoke_no);//show text no smoke
        } else {
            imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.smoke_open, null));
            tvSmokeStatus.setText(R.string.smoke_alarm);//show text mean smoke
        }
        // Battery is shown only when online equals 1, as half the raw level with integer division:
        // 150 gives 75%. Any other value shows the not-available text.
        if(devices.getOnline() == 1) {
            tvSmokeBattery.setText(devices.getLevel() / 2 + "%");
        } else {
            tvSmokeBattery.setText(getString(R.string.na));
        }

        // Any positive defence value turns the sound switch and its bit on.
        if(devices.getDefence() > 0) {
            sbSmokeSound.setChecked(true);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_open);
            controlFlags |= 1<<1;
        } else {
            sbSmokeSound.setChecked(false);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_close);
            controlFlags &= ~(1<<1);

        }

        if(devices.getPush() > 0) {
            sbSmokeNoti.setChecked(true);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_open);
            controlFlags |= 1;
        } else {
            sbSmokeNoti.setChecked(false);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_close);
            controlFlags &= ~1;
        }
    }

    private void initEvent(){
        // A CheckBox toggles its checked state before onClick runs, so isChecked already reflects
        // the user's new choice. The drawable is swapped by hand to match it.
        sbSmokeSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sbSmokeSound.isChecked()) {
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
            public void onClick(View view) {
                if(sbSmokeNoti.isChecked()) {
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
     * Type 1 changes bit 1 and type 0 changes bit 0; any other type sends the flags unchanged. For
     * example, with flags at 3, turning sound off gives 3 & ~2 = 1, which is then sent.
     */
    private void doCtrl(int type, boolean isOn) {
        if(type == 1) {
            if(isOn) {
                controlFlags |= 1<<1;
            } else {
                controlFlags &= ~(1<<1);
            }
        }
        else if(type == 0) {
            if(isOn) {
                controlFlags |= 1;
            } else {
                controlFlags &= ~1;
            }
        }
        // Sends the device number, the constant 1, the device name and the full flag value, so the
        // bit not being changed is sent again as well.
        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 1, appDevices.getName(), controlFlags);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered before the views are unbound, so no broadcast reaches
        // updateView after its fields are cleared.
        getActivity().unregisterReceiver(smokeReceiver);
        unbinder.unbind();
    }
}
