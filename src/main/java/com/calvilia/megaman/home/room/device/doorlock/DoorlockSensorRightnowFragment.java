/*
 * Shows one door lock's live state and lets the user open or close it and switch its sound and
 * push alerts. The device comes in as a serializable argument and is read in onCreate. When the
 * view is created, setup registers a broadcast receiver, loads animations, paints the first state
 * with refreshStatus, and wires the listeners. Broadcasts about the same device number repaint the
 * screen or show a toast, while user taps send commands through SerialHandler. The flags field is
 * shared by refreshStatus and doCtrl, so every alert command carries both the sound bit and the
 * push bit.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class DoorlockSensorRightnowFragment extends BaseFragment {
    @BindView(R.id.img_doorlock)
    ImageView imgDoorlock;
    @BindView(R.id.tv_doorlock_status)
    TextView tvDoorlockStatus;
    @BindView(R.id.sb_doorlock_click)
    CheckBox sbDoorlockClick;
    @BindView(R.id.img_open_bottom)
    ImageView imgOpenBottom;
    @BindView(R.id.cb_lock_noti)
    CheckBox cbLockNoti;
    @BindView(R.id.cb_lock_auto)
    CheckBox cbLockAuto;
    @BindView(R.id.cb_lock_sound)
    CheckBox cbLockSound;
    /**
     * Device snapshot taken from the arguments. Its dvcNum filters incoming broadcasts and
     * addresses every command. It stays null when the fragment has no arguments.
     */
    private AppDevices appDevices;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that setup registered.
     */
    ContactSensorReceiver receiver;

    /**
     * Passing the device through arguments rather than a constructor lets it survive fragment
     * recreation. The "device" key must match the one read in onCreate.
     */
    public static DoorlockSensorRightnowFragment newInstance(AppDevices appDevices) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", appDevices);
        DoorlockSensorRightnowFragment fragment = new DoorlockSensorRightnowFragment();
        fragment.setArguments(bundle);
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
        View view = inflater.inflate(R.layout.fragment_doorlock_rightnow, container, false);
        // Views must be bound before setup runs, because refreshStatus and initEvent touch the
        // bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        setup();
        return view;
    }

    //region setup
    void setup() {
        // Each call registers a new receiver on the activity, which onDestroyView pairs with an
        // unregister. RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this
        // app.
        receiver = new ContactSensorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("act_doorlock_tri");
        intentFilter.addAction("act_doorlock_alarm");//보안이벤트
        intentFilter.addAction("dvc_doorlock_control");
        ContextCompat.registerReceiver(getActivity(), receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The animations are loaded here so the lock toggle listener set up in initEvent can play
        // them.
        openAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_doorlock_bottom);
        closeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_doorlock_bottom);
        // Paints the initial state from the argument device and seeds flags before any listener
        // can change it.
        refreshStatus(appDevices);

        initEvent();
    }

    //endregion

    //region eventReceive
    private class ContactSensorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppDevices devices = null;
            // Each action stores its device under an extra key equal to the action name. Every
            // case compares dvcNum with this fragment's device, so broadcasts for other locks are
            // ignored.
            switch (intent.getAction()) {
                case "act_doorlock_tri":
                    devices = (AppDevices) intent.getSerializableExtra("act_doorlock_tri");
                    if (appDevices.getDvcNum() == devices.getDvcNum()) {
                        refreshStatus(devices);
                    }
                    break;
                case "act_doorlock_alarm"://보안이벤트
                    devices = (AppDevices) intent.getSerializableExtra("act_doorlock_alarm");
                    if (appDevices.getDvcNum() == devices.getDvcNum()) {
                        int alarm = devices.getAlarm();
                        refreshStatus(devices);
                        // Alarm codes 0, 1, 2, 4 and 6 each pick their own toast string. Any other
                        // code only repaints the screen.
                        if (alarm == 0) {
                            ToastUtils.show(getActivity(), getString(R.string.doorlock_dead));
                        } else if (alarm == 1) {
                            ToastUtils.show(getActivity(), getString(R.string.doorlock_restore));
                        } else if (alarm == 2) {
                            ToastUtils.show(getActivity(), getString(R.string.doorlock_error));
                        } else if (alarm == 4) {
                            ToastUtils.show(getActivity(), getString(R.string.doorlock_maxpassword));
                        } else if (alarm == 6) {
                            ToastUtils.show(getActivity(), getString(R.string.doorlock_open));
                        }
                    }
                    break;
                case "dvc_doorlock_control":
                    devices = (AppDevices) intent.getSerializableExtra("dvc_doorlock_control");
                    if (appDevices.getDvcNum() == devices.getDvcNum()) {
                        // Codes 2 and 14 both render as open, and every other value, 0 included,
                        // renders as closed. Unlike refreshStatus, this branch redraws only the
                        // lock visuals, so the sound and push switches and flags keep their
                        // current state.
                        int lock = devices.getLock();
                        if (lock == 2) {//열려있음
                            tvDoorlockStatus.setText(R.string.doorlock_no);
                            imgDoorlock.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.doorlock_open, null));
                            sbDoorlockClick.setChecked(true);
                            sbDoorlockClick.setButtonDrawable(R.drawable.img_door_open);
                            imgOpenBottom.setImageResource(R.drawable.doorlock_open_bg);
                        } else if (lock == 14) {//열동중
                            tvDoorlockStatus.setText(R.string.doorlock_no);
                            imgDoorlock.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.doorlock_open, null));
                            sbDoorlockClick.setChecked(true);
                            sbDoorlockClick.setButtonDrawable(R.drawable.img_door_open);
                            imgOpenBottom.setImageResource(R.drawable.doorlock_open_bg);
                        } else {//닫혀있음
                            tvDoorlockStatus.setText(R.string.doorlock_alarm);
                            imgDoorlock.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.doorlock_close, null));
                            sbDoorlockClick.setChecked(false);
                            sbDoorlockClick.setButtonDrawable(R.drawable.img_door_close);
                            imgOpenBottom.setImageResource(R.drawable.doorlock_close_bg);
                        }
                    }
                    break;
            }
        }
    }
    //endregion

    //region refresh
    void refreshStatus(AppDevices appDevices) {
        // Redraws the lock image, label, toggle and bottom image from a device snapshot. It then
        // rewrites the sound and push switches and their bits in flags to match that snapshot. It
        // uses the same open/closed split on lock codes as the control broadcast.
        int lock = appDevices.getLock();
        if (lock == 2 || lock == 14) {//열려있음 or 열동중
            tvDoorlockStatus.setText(R.string.doorlock_no);
            imgDoorlock.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.doorlock_open, null));
            imgDoorlock.setImageResource(R.drawable.doorlock_open);
            sbDoorlockClick.setChecked(true);
            sbDoorlockClick.setButtonDrawable(R.drawable.img_door_open);
            imgOpenBottom.setImageResource(R.drawable.doorlock_open_bg);
        } else {//닫혀있음
            tvDoorlockStatus.setText(R.string.doorlock_alarm);
            imgDoorlock.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.doorlock_close, null));
            sbDoorlockClick.setChecked(false);
            sbDoorlockClick.setButtonDrawable(R.drawable.img_door_close);
            imgOpenBottom.setImageResource(R.drawable.doorlock_close_bg);
        }

        // defence > 0 turns on the sound switch and bit 0x02, and push > 0 turns on the
        // notification switch and bit 0x01. For example, starting from flags 0 with defence 1 and
        // push 0, flags ends as 0x02.
        if (appDevices.getDefence() > 0) {
            cbLockSound.setChecked(true);
            cbLockSound.setButtonDrawable(R.drawable.btn_open);
            flags = flags | 0x02;//sound
        } else {
            cbLockSound.setChecked(false);
            cbLockSound.setButtonDrawable(R.drawable.btn_close);
            // ANDing with 0xFD clears bit 0x02 and also anything above 0xFF. For example, 0x03 &
            // 0xFD = 0x01.
            flags = flags & 0xFD;//sound
        }
        if (appDevices.getPush() > 0) {
            cbLockNoti.setChecked(true);
            cbLockNoti.setButtonDrawable(R.drawable.btn_open);
            flags = flags | 0x01;//push
        } else {
            cbLockNoti.setChecked(false);
            cbLockNoti.setButtonDrawable(R.drawable.btn_close);
            flags = flags & 0xFE;//push
        }
    }

    //endregion

    private void initEvent() {
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // state the user asked for. The screen changes at once, before the device answers, and a
        // later dvc_doorlock_control broadcast repaints it with the real lock code.
        sbDoorlockClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sbDoorlockClick.isChecked()){
                    sbDoorlockClick.setChecked(true);
                    sbDoorlockClick.setButtonDrawable(R.drawable.img_door_open);
                    imgOpenBottom.setImageResource(R.drawable.doorlock_open_bg);
                    imgOpenBottom.startAnimation(openAnimation);
                    SerialHandler.getInstance().DoorlockControl(appDevices.getDvcNum(), 1);//open
                }else{
                    sbDoorlockClick.setChecked(false);
                    sbDoorlockClick.setButtonDrawable(R.drawable.img_door_close);
                    imgOpenBottom.setImageResource(R.drawable.doorlock_close_bg);
                    imgOpenBottom.startAnimation(closeAnimation);
                    SerialHandler.getInstance().DoorlockControl(appDevices.getDvcNum(), 0);//close
                }
            }
        });

        // The sound switch maps to doCtrl selector 1.
        cbLockSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cbLockSound.isChecked()){
                    cbLockSound.setChecked(true);
                    cbLockSound.setButtonDrawable(R.drawable.btn_open);
                    doCtrl(1, true);
                }else{
                    cbLockSound.setChecked(false);
                    cbLockSound.setButtonDrawable(R.drawable.btn_close);
                    doCtrl(1, false);
                }
            }
        });

        // The notification switch maps to doCtrl selector 0.
        cbLockNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cbLockNoti.isChecked()){
                    cbLockNoti.setChecked(true);
                    cbLockNoti.setButtonDrawable(R.drawable.btn_open);
                    doCtrl(0, true);
                }else{
                    cbLockNoti.setChecked(false);
                    cbLockNoti.setButtonDrawable(R.drawable.btn_close);
                    doCtrl(0, false);
                }
            }
        });
    }

    Animation openAnimation = null;
    Animation closeAnimation = null;
    /**
     * Bit mask with 0x01 for push and 0x02 for sound. It stays 0 until the first refreshStatus.
     */
    int flags = 0x00;
    /**
     * Changes one bit, then always sends the whole mask, so toggling one option also resends the
     * other's current value. For example, flags 0x01 with sound turned on sends 0x03. A selector
     * other than 0 or 1 leaves flags unchanged but still sends.
     */
    private void doCtrl(int CTRL, boolean isTrue){
        //0:noti, 1:sound
        if (CTRL == 1) {
            if (isTrue) {
                flags = flags | 0x02;
            } else {
                flags = flags & 0xFD;
            }
        } else if (CTRL == 0) {
            if (isTrue) {
                flags = flags | 0x01;
            } else {
                flags = flags & 0xFE;
            }
        }
        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 1, appDevices.getName(), flags);
    }

    /**
     * Both account rows pass deviceId and modeId under the keys MasterAccountActivity reads. The
     * auto switch changes only its own drawable.
     */
    @OnClick({R.id.rl_masteraccount, R.id.rl_accounts, R.id.cb_lock_auto})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_masteraccount:
                intent = new Intent(getContext(), MasterAccountActivity.class);
                bundle = new Bundle();
                bundle.putInt("deviceId", appDevices.getDvcNum());
                bundle.putString("modeId", appDevices.getModeId());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_accounts:
                intent = new Intent(getContext(), DoorlockAccountActivity.class);
                bundle = new Bundle();
                bundle.putInt("deviceId", appDevices.getDvcNum());
                bundle.putString("modeId", appDevices.getModeId());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.cb_lock_auto:
                if (cbLockAuto.isChecked()) {
                    cbLockAuto.setChecked(true);
                    cbLockAuto.setButtonDrawable(R.drawable.btn_open);
                } else {
                    cbLockAuto.setChecked(false);
                    cbLockAuto.setButtonDrawable(R.drawable.btn_close);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the receiver from setup. Because setup runs on every onCreateView, this keeps
        // registrations one-to-one with view lifetimes.
        getActivity().unregisterReceiver(receiver);
    }
}
