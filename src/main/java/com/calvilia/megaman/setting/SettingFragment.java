/*
 * Builds the settings screen: a list of management entries, a VIP or upgrade banner, and an
 * account area that shows the stored user's email. The list entries depend on the
 * AduroSmart.isAduroSmart and AduroSmart.isEntertainment flags, and the banner also depends on
 * Config.isBasic. onCreateView binds the views with ButterKnife, then initViews fills strList and
 * hands it to SettingsAdapter, then initListen maps list positions back to activities. Rows are
 * appended conditionally, so a row's position depends on the flags, and the click handler rereads
 * those flags to decide what each position opens. Taps on the account icon and the banner go
 * through onClick, and a camera path starts CaptureActivity and logs the scanned text.
 */
package com.calvilia.megaman.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.app.user.UserActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.billing.GooglePamentActivity;
import com.calvilia.megaman.setting.management.about.AboutActivity;
import com.calvilia.megaman.setting.management.background.ThemeActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceManageActivity;
import com.calvilia.megaman.setting.management.entertainment.EntertainmentActivity;
import com.calvilia.megaman.setting.management.gateway.GatewayManageActivity;
import com.calvilia.megaman.setting.management.helpcenter.HelpCenterActivity;
import com.calvilia.megaman.setting.management.notifications.DeviceNotificationEditActivity;
import com.calvilia.megaman.setting.management.room.RoomManageActivity;
import com.calvilia.megaman.setting.management.scene.SceneManageActivity;
import com.calvilia.megaman.setting.management.schedule.ScheduleManageActivity;
import com.calvilia.megaman.setting.management.vocie.VoiceAssistantsActivity;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.utils.LogZS;
import com.zxing.zxing2.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment {

    private static final String TAG = "SettingFragment";
    /**
     * Both request codes are 0, but the permission code is only checked in
     * onRequestPermissionsResult and the activity code only in onActivityResult, so the shared
     * value does not mix them up.
     */
    private final int REQ_ACTIVITY_CAMERA = 0;
    private final int REQ_PERMISSION_CAMERA = 0;
    private static final String ARG_PARAM1 = "title";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_login)
    ImageView imgLogin;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.list_settings)
    ListView listSettings;
    @BindView(R.id.ll_vip)
    View llVip;
    public static int test_click_num;
    private SettingsAdapter adapter;
    /**
     * Menu labels in display order; each label's index here is the position that initListen and
     * SettingsAdapter switch on.
     */
    private List<String> strList = new ArrayList<>();

    /**
     * Stores the title in the arguments bundle under the "title" key, which the system keeps when
     * it recreates the fragment.
     */
    public static SettingFragment newInstance(String title) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must run before initViews and initListen, which read the bound fields; the
        // returned Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initListen();
        return view;
    }

    /**
     * Row order example: the first five rows (0 to 4) are always present. With both isAduroSmart
     * and isEntertainment set there are ten rows: areas 5, notifications 6, voice 7, about 8,
     * background 9. With only isAduroSmart there are nine rows: notifications 5, voice 6, about 7,
     * background 8. With neither there are seven rows: notifications 5, about 6.
     */
    void initViews() {
        strList.clear();
        strList.add(getString(R.string.gateway_manage));
        strList.add(getString(R.string.device_manage));
        strList.add(getString(R.string.room_manage));
        strList.add(getString(R.string.scene_manage));
        strList.add(getString(R.string.task_manage));
        if (AduroSmart.isAduroSmart && AduroSmart.isEntertainment) {
            strList.add(getString(R.string.setting_ent_areas));
        }
        strList.add(getString(R.string.v4_noti_edit_title));
        if (AduroSmart.isAduroSmart) {
            strList.add(getString(R.string.voice_assistants));
        }
        strList.add(getString(R.string.about_manage));
        if (AduroSmart.isAduroSmart) {
            strList.add(getString(R.string.v4_setting_background));
        }

        // The adapter stores this same strList reference rather than a copy, so it reads the
        // labels added above.
        adapter = new SettingsAdapter(getActivity(), strList);
        listSettings.setAdapter(adapter);

        // AduroSmart builds only hide the VIP icon. Otherwise llVip is shown and the icon and text
        // present the upgrade offer when Config.isBasic is set, or the pro state when it is not.
        if (AduroSmart.isAduroSmart) {
            imgVip.setVisibility(View.GONE);
        } else {
            llVip.setVisibility(View.VISIBLE);
            if (Config.isBasic) {
                imgVip.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vip_no, null));
                tvPay.setText(getString(R.string.pay_get_pro));
            } else {
                imgVip.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vip, null));
                tvPay.setText(getString(R.string.pay_pro));
            }
        }

        // The getActivity null check skips this when the fragment is detached. When a user is
        // stored, its email replaces the name text and the account icon switches to the signed-in
        // image; getUser is read once for the check and again for the email.
        if (getActivity() != null && SharedPreUtils.getUser(getActivity()) != null) {
            tvName.setText(SharedPreUtils.getUser(getActivity()).getResult().getEmail());
            imgLogin.setImageResource(R.drawable.ic_settings_account_information_user);
        }
    }

    private void initListen() {
        // position is the index in strList, so each case has to agree with the order initViews
        // used. For example, with isAduroSmart set and isEntertainment clear the list has nine
        // rows, and tapping position 8 opens ThemeActivity, the background row. Position 9 exists
        // only in the ten-row list with both flags set, where it is also the background row.
        listSettings.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    //net gate manage
                    startActivity(new Intent(getActivity(), GatewayManageActivity.class));
                    break;
                case 1:
                    //device manage
                    Intent deviceIntent = new Intent(getActivity(), DeviceManageActivity.class);
                    Bundle deviceBundle = new Bundle();
                    deviceBundle.putBoolean("isShortcut", false);
                    deviceIntent.putExtras(deviceBundle);
                    startActivity(deviceIntent);
                    break;
                case 2:
                    //room manage
                    startActivity(new Intent(getActivity(), RoomManageActivity.class));
                    break;
                case 3:
                    //scene manage
                    Intent intent = new Intent(getActivity(), SceneManageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShortcut", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 4:
                    //task manage
                    startActivity(new Intent(getActivity(), ScheduleManageActivity.class));
                    break;
                case 5:
                    //entertainment areas or device notifications
                    if (AduroSmart.isAduroSmart) {
                        if(AduroSmart.isEntertainment){
                            startActivity(new Intent(getActivity(), EntertainmentActivity.class));
                        }else {
                            startActivity(new Intent(getActivity(), DeviceNotificationEditActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getActivity(), DeviceNotificationEditActivity.class));
                    }
                    break;
                case 6:
                    if (AduroSmart.isAduroSmart) {
                        if(AduroSmart.isEntertainment){
                            startActivity(new Intent(getActivity(), DeviceNotificationEditActivity.class));
                        }else {
                            startActivity(new Intent(getActivity(), VoiceAssistantsActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                    }
                    break;
                case 7:
                    // With both flags set, position 7 is the voice row; with only isAduroSmart, or
                    // outside AduroSmart builds, position 7 is opened as the about screen.
                    if (AduroSmart.isAduroSmart) {
                        if(AduroSmart.isEntertainment){
                            startActivity(new Intent(getActivity(), VoiceAssistantsActivity.class));
                        }else {
                            startActivity(new Intent(getActivity(), AboutActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                    }
                    break;
                case 8:
                    if (AduroSmart.isAduroSmart) {
                        if(AduroSmart.isEntertainment){
                            startActivity(new Intent(getActivity(), AboutActivity.class));
                        }else {
                            startActivity(new Intent(getActivity(), ThemeActivity.class));
                        }
                    }
                    break;
                case 9:
                    startActivity(new Intent(getActivity(), ThemeActivity.class));
                    break;
                default:
                    break;
            }
        });
        // Returning true consumes the long press, so releasing after it does not also fire the
        // click that opens the account screens.
        imgLogin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both views reach this method through the debounced listeners set up in
     * SettingFragment_ViewBinding.
     */
    @OnClick({R.id.img_login, R.id.ll_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_login:
                // isAdded guards the start, since getActivity returns null while the fragment is
                // not attached to an activity.
                if (isAdded()) {
                    if (SharedPreUtils.getUser(getActivity()) != null) {
                        startActivity(new Intent(getActivity(), UserActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.ll_vip:
                // Outside AduroSmart builds the banner opens GooglePamentActivity with tag 0 for
                // pro users and tag 1 for Config.isBasic users, matching the "pro" and "get pro"
                // texts set in initViews. In AduroSmart builds, where the VIP icon is hidden, the
                // banner behaves like the account icon.
                if (!AduroSmart.isAduroSmart) {
                    if (!Config.isBasic) {
                        Bundle bundle2 = new Bundle();
                        Intent intent2 = new Intent(getActivity(), GooglePamentActivity.class);
                        bundle2.putInt("tag", 0);
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                    }else {
                        Intent intent2 = new Intent(getActivity(), GooglePamentActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("tag", 1);
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                    }
                }else {
                    if (isAdded()) {
                        if (SharedPreUtils.getUser(getActivity()) != null) {
                            startActivity(new Intent(getActivity(), UserActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the scanner for a result; its answer comes back to onActivityResult with
     * REQ_ACTIVITY_CAMERA.
     */
    private void scan() {
        Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(openCameraIntent, REQ_ACTIVITY_CAMERA);
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限类型
     * @param grantResults result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Scanning starts only when the first requested permission was granted; an empty
        // grantResults array, which Android delivers when the request is interrupted, counts as a
        // refusal.
        if (requestCode == REQ_PERMISSION_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK return reads the "result" extra, and the scanned text is only written
        // to the log.
        if (requestCode == REQ_ACTIVITY_CAMERA && resultCode == Activity.RESULT_OK) {
            String scanResult = data.getStringExtra("result");
            LogZS.e(TAG, "扫码结果->" + scanResult);
        }
    }

    /**
     * Adds nothing to BaseFragment's teardown of the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
