/*
 * Shows pictured steps for putting one kind of device into pairing mode, then opens network
 * joining on the gateway. The integer extra "type" read in onCreate drives initPages, which picks
 * the title, the hint and one or two ImageFragment pages. Each ImageFragment inflates one layout
 * chosen by its argument. The page change listener keeps the hint and the two dot views in step
 * with the visible page. Tapping search, or confirming an install code in a dialog, calls
 * SerialHandler.allowDvcInNet and then starts SearchResultActivity with the same type, while
 * showGuideView advances stored tutorial step counters.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BasePagerAdapter;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchDeviceActivity extends BaseActivity {
    @BindView(R.id.tv_install_code)
    TextView tvInstallCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_tips)
    TextView tv;
    /**
     * Device category taken from the launching intent, 0 when absent; 0 or any value outside 1 to
     * 10 leaves fragments empty and the title and hint unset.
     */
    private int type;
    /**
     * Pages handed to the ViewPager adapter; their count decides whether the dot views stay
     * visible.
     */
    List<Fragment> fragments;
    private View decorView;

    private FrameLayout contentParent;
    private GuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        contentParent = decorView.findViewById(android.R.id.content);
        // Only non-tablet screens are forced to portrait; on a tablet the requested orientation is
        // left unchanged.
        if (!ScreenUtils.isPad(this)) {
            //锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_search);
        AduroSmart.addActivity(this);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which uses them.
        ButterKnife.bind(this);
        ScreenUtils.fullScreen(this);

        // Read before initView because initPages switches on it.
        type = getIntent().getIntExtra("type", 0);
        initView();
        // Runs after initView so btnSearch is already bound when a guide tip is anchored to it.
        showGuideView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // setFlags replaces all paint flags with UNDERLINE_TEXT_FLAG alone rather than adding it
        // to the existing ones.
        tvInstallCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initPages();
        // With one page the dots are pointless, so both are hidden; types 1 and 6 to 10 always
        // give one page, 4 and 5 always two, and 2 and 3 get a second page only when their flag
        // allows it.
        if (fragments.size() == 1) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        // The adapter receives the finished list, so initPages must have filled fragments before
        // this point.
        vp.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (type) {
                    case 1://添加lamp
                        tv.setText(R.string.tips_search_light);
                        break;
                    case 2:
                        if (position == 0) {
                            tv.setText(R.string.tips_add_sensor);
                            view1.setBackgroundResource(R.drawable.shape_circle_deep);
                            view2.setBackgroundResource(R.drawable.shape_circle);
                        } else {
                            tv.setText(R.string.tips_add_sensor2);
                            view1.setBackgroundResource(R.drawable.shape_circle);
                            view2.setBackgroundResource(R.drawable.shape_circle_deep);
                        }

                        break;
                    case 3:
                        if (position == 0) {
                            tv.setText(R.string.tips_add_socket);
                            view1.setBackgroundResource(R.drawable.shape_circle_deep);
                            view2.setBackgroundResource(R.drawable.shape_circle);
                        } else {
                            tv.setText(R.string.tips_add_socket2);
                            view1.setBackgroundResource(R.drawable.shape_circle);
                            view2.setBackgroundResource(R.drawable.shape_circle_deep);
                        }

                        break;
                    case 4:
                        if (position == 0) {
                            tv.setText(R.string.tips_remote_new);
                            view1.setBackgroundResource(R.drawable.shape_circle_deep);
                            view2.setBackgroundResource(R.drawable.shape_circle);
                        } else {
                            tv.setText(R.string.tips_remote_new2);
                            view1.setBackgroundResource(R.drawable.shape_circle);
                            view2.setBackgroundResource(R.drawable.shape_circle_deep);
                        }
                        break;
                    case 5://遥控器管理
                        if (position == 0){
                            // When isAduroSmart is false both pages show the same scene-center
                            // label, so only the dots change between them.
                            if (AduroSmart.isAduroSmart){
                                tv.setText(R.string.search_controller_label_scene1);
                            }else{
                                tv.setText(R.string.search_controller_label_scenecenter);
                            }
                            view1.setBackgroundResource(R.drawable.shape_circle_deep);
                            view2.setBackgroundResource(R.drawable.shape_circle);
                        } else {
                            if (AduroSmart.isAduroSmart){
                                tv.setText(R.string.search_controller_label_scene2);
                            }else{
                                tv.setText(R.string.search_controller_label_scenecenter);
                            }
                            view1.setBackgroundResource(R.drawable.shape_circle);
                            view2.setBackgroundResource(R.drawable.shape_circle_deep);
                        }
                        break;
                    case 6:
                        tv.setText(R.string.tips_search_thermostats);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds fragments and sets the title and page-0 hint for the current type. Each case passes
     * ImageFragment a layout index: 1 for lamps, 3 and 4 for sensors, 5 and 6 for sockets, 7 and
     * 8, 9 and 10, 11 shared by types 6 to 8, then 12 and 13. Called once from initView, creating
     * a new list.
     */
    private void initPages() {
        LogZS.e("SearchDeviceActivity", "initPage");
        ImageFragment f1, f2;
        fragments = new ArrayList<>();

        switch (type) {
            case 1://添加lamp
                tvTitle.setText(R.string.lamp_search);

                f1 = ImageFragment.newInstance(1);
                fragments.add(f1);

                tv.setText(R.string.tips_search_light);
                break;

            case 3://添加智能插座
                tvTitle.setText(R.string.smart_socket);

                f1 = ImageFragment.newInstance(5);
                fragments.add(f1);

                tv.setText(R.string.tips_add_socket);
                //AduroSmart才显示
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                    f2 = ImageFragment.newInstance(6);
                    fragments.add(f2);
                }
                break;
            case 2://添加传感器
                tvTitle.setText(R.string.sensor_search);

                f1 = ImageFragment.newInstance(3);
                fragments.add(f1);

                tv.setText(R.string.tips_add_sensor);

                if (AduroSmart.isAduroSmart) {//AduroSmart才显示
                    f2 = ImageFragment.newInstance(4);
                    fragments.add(f2);
                }

                break;
            case 4://新遥控器
                tvTitle.setText(R.string.dimming_remotes_search);

                f1 = ImageFragment.newInstance(7);
                fragments.add(f1);

                tv.setText(R.string.tips_remote_new);

                f2 = ImageFragment.newInstance(8);
                fragments.add(f2);
                break;
            case 5://遥控器管理
                // Type 5 always has two pages; only its title and starting hint depend on
                // isAduroSmart, and f2 is created before the branch but added after it.
                f1 = ImageFragment.newInstance(9);
                fragments.add(f1);

                f2 = ImageFragment.newInstance(10);
                if (AduroSmart.isAduroSmart){//AduroSmart 显示TV Scene Controller
                    tvTitle.setText(R.string.tv_scene_remotes);
                    tv.setText(R.string.search_controller_label_scene1);
                }else{
                    tvTitle.setText(R.string.lighting_remotes_search);
                    tv.setText(R.string.search_controller_label_scenecenter);
                }
                fragments.add(f2);
                break;
            case 6://添加thermostats
                tvTitle.setText(R.string.centralite_title);

                f1 = ImageFragment.newInstance(11);
                fragments.add(f1);

                tv.setText(R.string.tips_search_thermostats);
                break;

            case 7://添加门锁
                tvTitle.setText(R.string.doorlocks);

                // Types 6, 7 and 8 all use index 11, so they show the same picture under different
                // titles and hints.
                f1 = ImageFragment.newInstance(11);
                fragments.add(f1);

                tv.setText(R.string.tips_search_doorlocks);
                break;
            case 8:
                tvTitle.setText(R.string.siren_title);

                f1 = ImageFragment.newInstance(11);
                fragments.add(f1);

                tv.setText(R.string.tips_search_sirens);
                break;
            case 9:
                tvTitle.setText(R.string.device_blinds);

                f1 = ImageFragment.newInstance(12);
                fragments.add(f1);

                tv.setText(R.string.tips_search_blinds);

                break;
            case 10:
                tvTitle.setText(R.string.other);

                f1 = ImageFragment.newInstance(13);
                fragments.add(f1);

                tv.setText(R.string.tips_search_other);
                break;
        }
    }

    /**
     * Static nested page with no state beyond the layout index in its arguments, so the framework
     * can recreate it from its Bundle after a configuration change.
     */
    public static class ImageFragment extends Fragment {
        /**
         * Stays 0 when no arguments were set, and 0 matches no layout case.
         */
        private int index;
        private static final String ARG_PARAM1 = "imgres";

        /**
         * Create a new instance of image, providing "num"
         * as an argument.
         */
        public static ImageFragment newInstance(int num) {
            ImageFragment f = new ImageFragment();

            Bundle args = new Bundle();
            // Kept in the arguments Bundle rather than only a field so the value survives
            // recreation of the fragment.
            args.putInt(ARG_PARAM1, num);
            f.setArguments(args);

            return f;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                index = getArguments().getInt(ARG_PARAM1);
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View v = null;
            // Maps the index to a layout; an index with no case, such as 0 or 2, leaves v null so
            // the page shows no view. Inflating with a null root means the layout's own root
            // layout parameters are not resolved against container.
            switch (index) {
                case 1:
                    v = inflater.inflate(R.layout.frament_search_lamp, null);
                    break;
                case 3:
                    v = inflater.inflate(R.layout.frament_search_sensor1, null);
                    break;
                case 4:
                    v = inflater.inflate(R.layout.frament_search_sensor2, null);
                    break;
                case 6:
                    v = inflater.inflate(R.layout.frament_search_socket2, null);
                    break;
                case 5:
                    v = inflater.inflate(R.layout.frament_search_socket1, null);
                    break;
                case 7://遥控器
                    v = inflater.inflate(R.layout.fragment_seach_ctrl, null);
                    break;
                case 8://遥控器
                    v = inflater.inflate(R.layout.fragment_seach_ctrl2, null);
                    break;
                case 9:
                    v = inflater.inflate(R.layout.fragment_scene_ctrl, null);//场景遥控器
                    break;
                case 10:
                    v = inflater.inflate(R.layout.fragment_scene_ctrl2, null);
                    break;
                case 11://DOOR_LOCK, SIREN, THERMOSTATS
                    v = inflater.inflate(R.layout.fragment_search_thermostats, null);
                    break;
                case 12://BLINDS
                    v = inflater.inflate(R.layout.fragment_search_blinds, null);
                    break;
                case 13://OTHER
                    v = inflater.inflate(R.layout.fragment_search_other, null);
                    break;
            }
            return v;
        }
    }
    /**
     * Handles the three views wired by the binding class. Both joining paths start
     * SearchResultActivity with the current type, but only the install code path finishes this
     * screen afterwards.
     */
    @OnClick({R.id.tv_install_code, R.id.btn_search, R.id.ibtn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_install_code: {//install code连接入网
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View v = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
                final EditText etInstallCode = v.findViewById(R.id.et_install_code);
                Button btnInstallCancel = v.findViewById(R.id.btn_install_cancel);
                final Button btnInstallConfirm = v.findViewById(R.id.btn_install_search);
                final Dialog dialog = builder.create();
                // Transparent window background lets only the custom layout draw; requireNonNull
                // throws if the dialog has no window.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Set after show() so the window already exists, and the custom view replaces the
                // builder's default content.
                dialog.getWindow().setContentView(v);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this directly set view bring
                // up the soft keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);
                btnInstallConfirm.setOnClickListener(view1 -> {
                    // The dialog closes before the check, so an empty entry closes it and is
                    // reported only by a toast.
                    dialog.dismiss();
                    if (TextUtils.isEmpty(etInstallCode.getText().toString().trim())) {
                        ToastUtils.show(this, getString(R.string.empty));
                    } else {
                        // Sends the trimmed code together with its trimmed length; for example "
                        // AB12  " sends length 4 and "AB12".
                        SerialHandler.getInstance().allowDvcInNet(2, 0, etInstallCode.getText().toString().trim().length(), etInstallCode.getText().toString().trim());

                        Intent intent = new Intent(this, SearchResultActivity.class);//跳转页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Removes this screen, so going back from the results skips it, unlike the
                        // plain search path below.
                        finish();
                    }
                });
                btnInstallCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            }
            case R.id.btn_search://普通连接入网
                // Only when isAduroSmart is true, isAppMatchNewFirmware is false and type is 1
                // does the call use (3, 1, 0, ""); every other combination uses (1, 0, 0, "").
                if (AduroSmart.isAduroSmart) {//新固件有新的入网方式
                    if (AppUtils.isAppMatchNewFirmware()) {
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    } else {
                        if (type == 1) {
                            SerialHandler.getInstance().allowDvcInNet(3, 1, 0, "");
                        } else {
                            SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                        }
                    }
                } else {
                    SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                }
                // This activity stays on the stack, so going back from SearchResultActivity
                // returns here.
                Intent intent = new Intent(this, SearchResultActivity.class);//跳转页面
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ibtn_left:
                finish();
                break;
        }
    }

    /**
     * Reads three tutorial step counters, each -1 when unset, and for each one at this screen's
     * step shows a tip anchored on btnSearch and then moves the counter forward so that tip does
     * not repeat. guide_page_main goes from 7 to 8, add_device_inroom from 4 to 5 and add_device
     * from 3 to 4; if several match, several tips are shown.
     */
    private void showGuideView() {
        int add_device = (int) SharedPreUtils.get(getApplicationContext(), "add_device", -1);
        int add_device_inroom = (int) SharedPreUtils.get(getApplicationContext(), "add_device_inroom", -1);
        int guide = (int) SharedPreUtils.get(getApplicationContext(), "guide_page_main", -1);
        if (guide == 7) {
            GuideShowUtils.showNextTipViewOnCreatedDownSearch(this, btnSearch, getString(R.string.helpcenter_adddevice_4));
            SharedPreUtils.put(SearchDeviceActivity.this, "guide_page_main", 8);
        }
        if (add_device_inroom == 4) {
            GuideShowUtils.showNextTipViewOnCreatedDownSearch(this,btnSearch, getString(R.string.helpcenter_adddeviceinroom_5));
            ++add_device_inroom;
            SharedPreUtils.put(SearchDeviceActivity.this, "add_device_inroom", add_device_inroom);
        }
        // Same test as add_device == 3.
        if (add_device - 3 == 0) {
            GuideShowUtils.showNextTipViewOnCreatedDownSearch(this,btnSearch, getString(R.string.helpcenter_adddevice_4));
            ++add_device;
            SharedPreUtils.put(SearchDeviceActivity.this, "add_device", add_device);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the shared activity list drops this screen.
        AduroSmart.removeActivity(this);
    }
}
