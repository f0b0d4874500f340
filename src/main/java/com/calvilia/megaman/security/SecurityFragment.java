/*
 * Shows a security screen in a home or away state and keeps it in step with sensor status that
 * arrives as broadcasts. onCreateView binds the views and calls initView. initView registers a
 * receiver for device and IAS actions, builds the sensor list from Config.AllDeviceList and asks
 * SerialHandler for the current IAS status. Device broadcasts rebuild sensorDevice, while IAS
 * results go through MyHandler, which stores the reported value in val and redraws the arm button
 * and label. A tap on the arm button sends a ctrl mask derived from val when sensors exist, and
 * onResume and MyHandler together step the "enable_notifition" preference through two one-time
 * guide dialogs.
 */
package com.calvilia.megaman.security;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.security.setting.ConditionListActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.weldevo.activity.IpCameraListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SecurityFragment extends BaseFragment {
    private static final String TAG = "SecurityFragment";

    @BindView(R.id.cv_monitor)
    View vMonitor;
    @BindView(R.id.comp_arm)
    ImageView compArm;
    @BindView(R.id.rl_arm)
    RelativeLayout rlArm;
    @BindView(R.id.tv_security)
    TextView tvSecurity;


    /**
     * Sensors filtered out of Config.AllDeviceList, rebuilt on every device broadcast; the arm
     * button only checks whether it is empty.
     */
    private List<AppDevices> sensorDevice;

    Animation animCenter = null;
    Animation animBottom = null;

    Animation animCenter2 = null;
    Animation animBottom2 = null;

    /**
     * Created and registered each time onCreateView runs through initView, and unregistered in
     * onDestroyView, so every view lifetime gets exactly one registration.
     */
    private DeviceArributeReceiver deviceArributeReceiver;

    /**
     * Key under which newInstance stores the title argument; onCreate reads it back into mParam1.
     */
    private static final String ARG_PARAM1 = "title";
    private String mParam1;

    public SecurityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment SecurityFragment.
     */
    public static SecurityFragment newInstance(String param1) {
        // Arguments travel in a Bundle so the framework can restore them when it recreates the
        // fragment through the empty constructor.
        SecurityFragment fragment = new SecurityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor instead of
        // newInstance, which leaves mParam1 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_security, container, false);
        // Binding fills vMonitor, compArm, rlArm and tvSecurity and wires their clicks, and
        // initView relies on those fields being set. The returned Unbinder is kept in the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this, mView);

        initView();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the preference counters checked in showGuideView keep each tip
        // to a single showing.
        showGuideView();
    }

    /**
     * Reads two preference counters that default to -1 when unset, and -1 shows nothing. When
     * "tirgger" is 0, a tip anchored on the monitor card is shown and the counter becomes 1. When
     * "enable_notifition" is 0, a dialog is shown and the counter becomes 1. The dialog uses the
     * home texts if val is 0 and the away texts otherwise. MyHandler later acts only on the value
     * 1, shows the second dialog and moves the counter to 2.
     */
    private void showGuideView() {

        int enable_notifi = (int) SharedPreUtils.get(getActivity(), "enable_notifition", -1);

        int tirgger = (int) SharedPreUtils.get(getActivity(), "tirgger", -1);

        if (tirgger == 0) {
            GuideShowUtils.showNextTipViewOnCreatedRight(getActivity(), vMonitor,
                    getString(R.string.helpcenter_trigger_1));
            SharedPreUtils.put(getActivity(), "tirgger", tirgger + 1);
        }


        // val is 0 until MyHandler receives a success message, so a first resume before any status
        // reply picks the home texts.
        if (enable_notifi == 0 && val == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guide_tran, null);
            TextView tv = (TextView) view2.findViewById(R.id.tv_cont);
            TextView tvTitle = (TextView) view2.findViewById(R.id.tv_title);


            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.security_home));
            tv.setText(getString(R.string.helpcenter_enable_notifi_home));
            Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // setContentView comes after show() because showing an AlertDialog installs its own
            // content, which would replace a view set before it. The transparent background lets
            // the custom layout define its own shape.
            dialog.show();
            dialog.getWindow().setContentView(view2);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Moving the counter to 1 ends the first step; only MyHandler acts on the value 1.
            SharedPreUtils.put(getActivity(), "enable_notifition", 1);
        } else if (enable_notifi == 0 && val != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guide_tran, null);
            TextView tv = (TextView) view2.findViewById(R.id.tv_cont);
            TextView tvTitle = (TextView) view2.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.security_away));

            tv.setText(getString(R.string.helpcenter_enable_notifi_away));
            Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.getWindow().setContentView(view2);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            dialog.getWindow().setGravity(Gravity.CENTER);
            SharedPreUtils.put(getActivity(), "enable_notifition", 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void initView() {
        deviceArributeReceiver = new DeviceArributeReceiver();
        IntentFilter filter = new IntentFilter();
        // Device add, delete and online actions and group add and delete actions all rebuild the
        // sensor list; the two IAS actions carry status results.
        filter.addAction("action_device_add");
        filter.addAction("act_dvc_del");
        filter.addAction("action_device_online");
        filter.addAction("act_grp_dvc_add");
        filter.addAction("act_grp_dvc_del");

        filter.addAction("act_dvc_ias_err");
        filter.addAction("act_dvc_ias_success");

        // The flag exists from Android 13 (TIRAMISU), so older versions use the two-argument
        // overload. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(deviceArributeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(deviceArributeReceiver, filter);
        }

        // The list must exist before handleDeviceList, which clears it and refills it.
        sensorDevice = new ArrayList<>();
        handleDeviceList();

        animCenter = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_security_center);
        animBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_security_bottom);
        animCenter2 = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_security_center2);
        animBottom2 = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_security_bottom2);

        // Only AduroSmart builds swap the arm image, while the label is set for every build. The
        // screen starts in the home state because val starts at 0.
        if (AduroSmart.isAduroSmart) {
            compArm.setImageResource(R.drawable.security_disarm_v4);
        }
        tvSecurity.setText(getString(R.string.security_home));

        // Requests IAS status with arguments 1 and 0x00, while the arm button passes 0x00 and a
        // ctrl mask. The shown state comes from the IAS broadcasts handled by the receiver, not
        // from this call.
        SerialHandler.getInstance().getIASSensorStatus(1, 0x00);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Repeats the status request whenever the fragment is reported visible, so the arm state
        // is refreshed each time the user comes back to it.
        if (isVisibleToUser) {
            SerialHandler.getInstance().getIASSensorStatus(1, 0x00);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets are resized. In portrait the arm container is 345x398 dp and the button 210
        // dp square; in landscape they are 230x265 dp and 140 dp. DensityUtil converts these to
        // pixels.
        if (ScreenUtils.isPad(getActivity())) {
            compArm.requestLayout();
            if (!ScreenUtils.isHorizontalScreen(getActivity())) {
                ViewGroup.LayoutParams lp = rlArm.getLayoutParams();
                lp.width = DensityUtil.dip2px(getActivity(), 345);
                lp.height = DensityUtil.dip2px(getActivity(), 398);
                rlArm.setLayoutParams(lp);

                ViewGroup.LayoutParams lp2 = compArm.getLayoutParams();
                lp2.width = DensityUtil.dip2px(getActivity(), 210);
                lp2.height = DensityUtil.dip2px(getActivity(), 210);
                compArm.setLayoutParams(lp2);
            } else {
                ViewGroup.LayoutParams lp = rlArm.getLayoutParams();
                lp.width = DensityUtil.dip2px(getActivity(), 230);
                lp.height = DensityUtil.dip2px(getActivity(), 265);
                rlArm.setLayoutParams(lp);

                ViewGroup.LayoutParams lp2 = compArm.getLayoutParams();
                lp2.width = DensityUtil.dip2px(getActivity(), 140);
                lp2.height = DensityUtil.dip2px(getActivity(), 140);
                compArm.setLayoutParams(lp2);
            }

            // After the resize, the image and label are redrawn from the last reported val.
            if (val == 0) {
                if (AduroSmart.isAduroSmart) {
                    compArm.setImageResource(R.drawable.security_disarm_v4);
                }
                tvSecurity.setText(getString(R.string.security_home));
            } else {
                if (AduroSmart.isAduroSmart) {
                    compArm.setImageResource(R.drawable.security_arm_v4);
                }
                tvSecurity.setText(getString(R.string.security_away));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(deviceArributeReceiver);
    }


    /**
     * cv_monitor and cv_emergency both open SensorDeviceActivity with groupId 0 and select false,
     * and differ only in type (1026 versus 1029).
     */
    @OnClick({R.id.cv_monitor, R.id.comp_arm, R.id.cv_ipcamera, R.id.cv_emergency, R.id.cv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_monitor:
                Intent intent = new Intent(getContext(), SensorDeviceActivity.class);
                intent.putExtra("groupId", 0);
                intent.putExtra("type", 1026);
                intent.putExtra("select", false);
                startActivity(intent);
                break;
            case R.id.comp_arm:
                // When sensors exist, the tap sends a command and returns without touching the UI.
                // The new state appears once a success broadcast updates val.
                if (sensorDevice.size() > 0) {
                    // When val is 0, bits 0x01 and 0x02 are set, so ctrl 0x00 becomes 0x03.
                    // Otherwise masking with 0xfe and then 0xfd clears both bits and every bit
                    // above 0xff, so 0x03 becomes 0x00. Other low bits keep their value because
                    // ctrl persists across taps.
                    if (val == 0) {
                        ctrl = ctrl | 0x01;
                        ctrl = ctrl | 0x02;
                    } else {
                        ctrl = ctrl & 0xfe;
                        ctrl = ctrl & 0xfd;
                    }
                    SerialHandler.getInstance().getIASSensorStatus(0x00, ctrl);

                    LogZS.e(TAG, "1");
                    return;
                }

                // With no sensors, nothing is sent and the view is only redrawn from the current
                // val, so the displayed state does not change.
                if (val == 0) {
                    LogZS.e(TAG, "2");
                    if (AduroSmart.isAduroSmart) {
                        compArm.setImageResource(R.drawable.security_disarm_v4);
                    }
                    tvSecurity.setText(getString(R.string.security_home));

                } else {
                    if (AduroSmart.isAduroSmart) {
                        compArm.setImageResource(R.drawable.security_arm_v4);
                    }
                    tvSecurity.setText(getString(R.string.security_away));
                }


                break;
            case R.id.cv_ipcamera:
                startActivity(new Intent(getContext(), IpCameraListActivity.class));
                break;
            case R.id.cv_emergency:
                Intent intent2 = new Intent(getContext(), SensorDeviceActivity.class);
                intent2.putExtra("groupId", 0);
                intent2.putExtra("type", 1029);
                intent2.putExtra("select", false);
                startActivity(intent2);

                break;
            case R.id.cv_setting:

                // Settings stay closed with a toast whenever AppUtils.isAppMatchNewFirmware
                // returns true.
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(getContext(), getString(R.string.update_ota_error));
                    return;
                }

                startActivity(new Intent(getContext(), ConditionListActivity.class));
                break;
        }
    }

    /**
     * Rebuilds sensorDevice from scratch so repeated broadcasts never add duplicates, and it skips
     * null entries and non-sensor devices. An empty source leaves the list empty. An exception
     * while walking the shared list is printed and keeps only the sensors added before it.
     */
    private void handleDeviceList() {
        sensorDevice.clear();
        if (Config.AllDeviceList.isEmpty())
            return;

        try {
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                if (Config.AllDeviceList.get(i) != null && DeviceTypeUtils.isSensor(Config.AllDeviceList.get(i))) {
                    sensorDevice.add(Config.AllDeviceList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Registered without a handler, so onReceive runs on the main thread. The five device actions
     * all just rebuild the sensor list.
     */
    class DeviceArributeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogZS.e(TAG, "DeviceArributeReceiver->" + intent.getAction());
            switch (intent.getAction()) {
                case "action_device_add":
                    handleDeviceList();
                    break;
                case "act_dvc_del":
                    handleDeviceList();
                    break;
                case "action_device_online":
                    handleDeviceList();
                    break;
                case "act_grp_dvc_del":
                    handleDeviceList();
                    break;
                case "act_grp_dvc_add":
                    handleDeviceList();
                    break;

                case "act_dvc_ias_err":
                    // Errors only lead to a toast through MyHandler; val and the display keep
                    // their last state.
                    handler.sendEmptyMessage(SHOW_ERROR);
                    break;

                case "act_dvc_ias_success":
                    // A missing extra reads as 0, the home state. The value is only copied into
                    // the message bundle, and MyHandler is what writes it to the fragment's val.
                    int val = intent.getIntExtra("val", 0);

                    LogZS.e("IAS_SUCCESS==", val + "");
                    Message message = new Message();
                    message.what = SHOW_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putInt("val", val);
                    message.setData(bundle);
                    handler.sendMessage(message);
                    break;
            }
        }
    }

    /**
     * Message codes shared by the receiver, which sends them, and MyHandler, which handles them.
     */
    private final static int SHOW_ERROR = 0x0001;
    private final static int SHOW_SUCCESS = 0x0002;

    /**
     * Last arm state taken from an IAS success broadcast. 0 selects the home texts and disarm
     * image, and any other value selects the away texts and arm image.
     */
    private int val = 0x0000;

    /**
     * Static with a WeakReference so that queued messages do not keep the fragment alive; a
     * message that arrives after the fragment is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SecurityFragment> mFragment;

        public MyHandler(SecurityFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SecurityFragment fragment = mFragment.get();

            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case SHOW_SUCCESS:

                    try {
                        Bundle bundle = msg.getData();
                        // val is stored before the redraw so that later arm taps build ctrl from
                        // the reported state.
                        fragment.val = bundle.getInt("val");

                        if (fragment.val == 0) {
                            if (AduroSmart.isAduroSmart) {
                                fragment.compArm.setImageResource(R.drawable.security_disarm_v4);
                            }
                            fragment.tvSecurity.setText(fragment.getString(R.string.security_home));
                        } else {
                            if (AduroSmart.isAduroSmart) {
                                fragment.compArm.setImageResource(R.drawable.security_arm_v4);
                            }
                            fragment.tvSecurity.setText(fragment.getString(R.string.security_away));
                        }

                        // Second guide step: a dialog appears only when the counter is exactly 1,
                        // which means showGuideView has already shown the first one. Moving the
                        // counter to 2 stops both steps from repeating.
                        int enable_notifi = (int) SharedPreUtils.get(fragment.getActivity(), "enable_notifition", -1);

                        if (enable_notifi == 1 && fragment.val == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                            View view2 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_guide_tran, null);
                            TextView tv = (TextView) view2.findViewById(R.id.tv_cont);
                            TextView tvTitle = (TextView) view2.findViewById(R.id.tv_title);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText(fragment.getString(R.string.security_home));

                            tv.setText(fragment.getString(R.string.helpcenter_enable_notifi_home));
                            Dialog dialog = builder.create();
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            dialog.getWindow().setContentView(view2);
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            dialog.getWindow().setGravity(Gravity.CENTER);

                            SharedPreUtils.put(fragment.getActivity(), "enable_notifition", 2);

                        } else if (enable_notifi == 1 && fragment.val != 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                            View view2 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_guide_tran, null);
                            TextView tv = (TextView) view2.findViewById(R.id.tv_cont);
                            TextView tvTitle = (TextView) view2.findViewById(R.id.tv_title);
                            tvTitle.setVisibility(View.VISIBLE);

                            tvTitle.setText(fragment.getString(R.string.security_away));

                            tv.setText(fragment.getString(R.string.helpcenter_enable_notifi_away));
                            Dialog dialog = builder.create();
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            dialog.getWindow().setContentView(view2);
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                            dialog.getWindow().setGravity(Gravity.CENTER);
                            SharedPreUtils.put(fragment.getActivity(), "enable_notifition", 2);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SHOW_ERROR:
                    ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.alert_err));
                    break;
            }
        }
    }

    /**
     * Raises mCurrentProgress by one every sleeptime milliseconds until it reaches mTotalProgress.
     * With 100 and 15 that takes about 1.5 s. The fragment field must be assigned before run, or
     * the first read throws NullPointerException.
     */
    class ProgressRunableArm implements Runnable {
        SecurityFragment fragment;

        @Override
        public void run() {
            while (fragment.mCurrentProgress < fragment.mTotalProgress) {
                fragment.mCurrentProgress = fragment.mCurrentProgress + 1;
                try {
                    Thread.sleep(fragment.sleeptime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int mTotalProgress = 100;
    private int mCurrentProgress = 0;
    private long sleeptime = 15;

    /**
     * Built together with the fragment, so the receiver can post to it as soon as it is
     * registered.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Arm command mask kept between taps and changed only by the arm branch of onViewClicked.
     */
    private int ctrl = 0x00;
}
