/*
 * Shows the live state of one gas sensor (alarm icon and text, battery level, and toggles for
 * sound alarm and push notification) and passes toggle changes to SerialHandler. The device
 * arrives in the fragment arguments, is read in onCreate and drawn by refreshState once the views
 * are bound. A receiver registered in onCreateView redraws from any AppDevices sent with the
 * "act_gas_sensor" action, and onDestroyView unregisters it. alertFlags is shared by refreshState
 * and the click path, so each command carries both bits: the one just changed and the one last
 * drawn.
 */
package com.calvilia.megaman.home.room.device.gas;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class GasSensorRightnowFragment extends BaseFragment {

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

    private AppDevices appDevices;
    GasSensorReceiver receiver;

    // bit 1: sound alarm, bit 0: push notification
    int alertFlags=0;

    /**
     * The device travels as a Serializable under the "device" key, which onCreate reads back.
     */
    public static GasSensorRightnowFragment newInstance(AppDevices appDevices) {
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        GasSensorRightnowFragment fragment = new GasSensorRightnowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            appDevices = (AppDevices) bundle.getSerializable("device");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smokesensor_rightnow, container, false);
        // Views must be bound before setupReceiver, because refreshState writes into them straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        setupReceiver();
        return view;
    }


    void setupReceiver() {
        receiver = new GasSensorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_gas_sensor");
        // Registered as not exported, so broadcasts from other apps are not delivered to it.
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        refreshState(appDevices);
        initEvent();
    }

    /**
     * Redraws every control from a device snapshot and rebuilds alertFlags from its defence and
     * push values, so a later toggle sends flags that match the screen.
     */
    void refreshState(AppDevices appDevices) {

        if (appDevices.getSensorState() == 0) {
            imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.gas_close,null));
            tvSmokeStatus.setText(R.string.gas_no);
        } else {
            imgSmoke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.gas_open,null));
            tvSmokeStatus.setText(R.string.gas_alarm);
        }

        if (appDevices.getOnline() == 1) {
            // Shows the reported level halved, followed by a percent sign.
            tvSmokeBattery.setText(appDevices.getLevel() / 2 + "%");
        } else {
            tvSmokeBattery.setText(getString(R.string.na));
        }

        if (appDevices.getDefence() > 0) {
            sbSmokeSound.setChecked(true);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_open);
            alertFlags |= 2;
        } else {
            sbSmokeSound.setChecked(false);
            sbSmokeSound.setButtonDrawable(R.drawable.btn_close);
            // 253 is 11111101 in binary, so this clears the sound bit (value 2) and keeps bit 0,
            // e.g. flags 3 become 1.
            alertFlags &= 253;
        }

        if (appDevices.getPush() > 0) {
            sbSmokeNoti.setChecked(true);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_open);
            alertFlags |= 1;
        } else {
            sbSmokeNoti.setChecked(false);
            sbSmokeNoti.setButtonDrawable(R.drawable.btn_close);
            // 254 clears bit 0, the push bit, e.g. flags 3 become 2.
            alertFlags &= 254;
        }
    }

    private void initEvent() {

        sbSmokeSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // is the user's new choice; the branch only sets the matching drawable and sends
                // it.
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
     * Sets or clears one bit of alertFlags, bit 1 for type 1 and bit 0 for type 0; a true isClose
     * sets it. The whole flags value then goes to alertDvc with the device number and name, and
     * any other type sends the flags unchanged.
     */
    private void doCtrl(int type, boolean isClose) {

        if (type == 1) {
            if (isClose) {
                alertFlags |= 2;
            } else {
                alertFlags &= 253;
            }
        } else if (type == 0) {
            if (isClose) {
                alertFlags |= 1;
            } else {
                alertFlags &= 254;
            }
        }

        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 1, appDevices.getName(), alertFlags);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, which makes a new receiver for each view;
        // without this, the old receiver would stay registered and keep a reference to this
        // fragment.
        getActivity().unregisterReceiver(receiver);
    }

    private class GasSensorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String acttion = intent.getAction();
            if (acttion == null) {
                return;
            }
            switch (acttion) {
                case "act_gas_sensor":
                    Bundle extras = intent.getExtras();
                    if (extras == null) {
                        break;
                    }
                    // Only an AppDevices stored under the same key triggers a redraw; missing
                    // extras and other types are dropped. onReceive runs on the main thread here,
                    // so it may update the views.
                    Object extra = extras.getSerializable("act_gas_sensor");
                    if (extra instanceof AppDevices) {
                        refreshState((AppDevices) extra);
                    }
                    break;
            }
        }
    }
}
