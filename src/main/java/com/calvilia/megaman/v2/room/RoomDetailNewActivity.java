/*
 * Shows one room's detail screen as three swipeable tabs (devices, control and scenes), each a
 * fragment built from the room id passed in the launching intent. onCreate reads the id and looks
 * up the room group for the title. initView then builds the fragment list, attaches it to the
 * pager and wires the page listener. Swipes, and header taps that change the page, both end in
 * selectPage, which highlights the current tab. The right button opens a bottom sheet for adding
 * scenes or devices, and each resume checks stored guide counters to show one-time help tips on
 * that button.
 */
package com.calvilia.megaman.v2.room;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BasePagerAdapter;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.home.room.scene.AddSceneActivityNew;
import com.calvilia.megaman.setting.management.room.RoomEditorActivity;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.room.RoomCtrlNewFragment;
import com.calvilia.megaman.v3.room.RoomDeviceNewFragment;
import com.calvilia.megaman.v3.room.RoomSceneNewFragment;
import com.calvilia.megaman.widget.ViewPagerSlide;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the binding class can forward clicks on the two header
 * buttons and the three tab headers to the single onClick switch.
 */
public class RoomDetailNewActivity extends FragmentActivity implements View.OnClickListener{
    private final static String TAG = RoomDetailNewActivity.class.getSimpleName();
    private View decorView;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.vp_room_detail)
    ViewPagerSlide vpDetail;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_room_ctrl)
    TextView tvCtrl;
    @BindView(R.id.v_line_ctrl)
    View vCtrl;
    @BindView(R.id.rl_ctrl)
    RelativeLayout rlCtrl;
    @BindView(R.id.tv_room_dvc)
    TextView tvDvc;
    @BindView(R.id.v_line_dvc)
    View vDvc;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    @BindView(R.id.tv_room_scn)
    TextView tvScn;
    @BindView(R.id.v_line_scn)
    View vScn;
    @BindView(R.id.rl_scene)
    RelativeLayout rlScene;

    BasePagerAdapter pagerAdapter;
    /**
     * Page order is set by loadFragment: index 0 devices, 1 control, 2 scenes. onClick and
     * selectPage both depend on this mapping.
     */
    List<Fragment> fragments;
    RoomCtrlNewFragment ctrlFragment;
    RoomDeviceNewFragment deviceFragment;
    RoomSceneNewFragment sceneFragment;
    AppGroups roomGroup;
    FrameLayout contentFrame;
    /**
     * Index of the highlighted tab. selectPage updates it, and setEvent reads it once to choose
     * the starting page.
     */
    int selectedPage = 0;
    /**
     * Stays -1 when the roomNum extra is missing; add() treats only the value 0 differently.
     */
    int roomId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep free rotation.
        if(!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_room_detail);
        decorView= getWindow().getDecorView();
        contentFrame= decorView.findViewById(android.R.id.content);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout; every bound field is null before this call.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        roomId = getIntent().getIntExtra("roomNum",-1);
        // Any null result is handled by initView and setName, which fall back to the generic
        // all-devices title.
        roomGroup = DataUtils.getGrpById(roomId);
        initView();

    }


    /**
     * Must run after binding and after roomId is set, because it reads bound views and creates the
     * fragments from roomId.
     */
    public void initView(){
        if (roomGroup != null) {
            tvTitle.setText(roomGroup.getGroup_name());

        } else {
            tvTitle.setText(R.string.all_device);
        }
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_add, null));
        rlMainProgress.setVisibility(View.GONE);
        // With exactly three pages, a limit of 3 keeps every fragment alive while swiping, so
        // returning to a tab does not rebuild it.
        vpDetail.setOffscreenPageLimit(3);
        // A new list is needed on each call because loadFragment appends to the list rather than
        // replacing its contents.
        fragments = new ArrayList<>();
        loadFragment();
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        vpDetail.setAdapter(pagerAdapter);
        setEvent();
    }

    private void setEvent() {
        // Swipes and programmatic setCurrentItem calls both reach selectPage through this
        // listener, which keeps the tab header styling in step with the visible page.
        vpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpDetail.setCurrentItem(selectedPage);
    }

    /**
     * Each fragment is created only once, but the three add calls run on every invocation, so the
     * caller must supply an empty list to avoid duplicate pages.
     */
    protected void loadFragment() {
        if (deviceFragment == null) {
            deviceFragment = RoomDeviceNewFragment.newInstance(roomId);
        }
        if(ctrlFragment==null){
            ctrlFragment=RoomCtrlNewFragment.newInstance(roomId);
        }
        if (sceneFragment == null) {
            sceneFragment = RoomSceneNewFragment.newInstance(roomId);
        }
        fragments.add(deviceFragment);
        fragments.add(ctrlFragment);
        fragments.add(sceneFragment);
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.rl_device, R.id.rl_ctrl, R.id.rl_scene})
    @Override
    public void onClick(View view) {
        // Tab headers map to pager indices, for example rl_ctrl to 1, matching the order in
        // loadFragment.
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.ibtn_right:
                add();
                // Besides opening the sheet, a tap also asks the serial handler singleton to fetch
                // the device list.
                SerialHandler.getInstance().getDeviceList();
                break;
            case R.id.rl_ctrl:
                vpDetail.setCurrentItem(1);
                break;
            case R.id.rl_device:
                vpDetail.setCurrentItem(0);
                break;
            case R.id.rl_scene:
                vpDetail.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the guide checks repeat each time the user returns; the
        // counters advancing in showGuideView keep each tip from showing twice.
        showGuideView();
    }
    /**
     * Builds a bottom action sheet with scene, device and cancel entries; each entry dismisses the
     * dialog before acting.
     */
    private void add() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.sheet_room, null);
        TextView tvScene = (TextView) inflate.findViewById(R.id.tv_scene);
        View vLine = inflate.findViewById(R.id.line);
        // Only room id 0 hides the scene entry and its divider; the default -1 from a missing
        // extra still shows it.
        if (roomId != 0) {
            tvScene.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(RoomDetailNewActivity.this, AddSceneActivityNew.class);
                    intent.putExtra("roomId", roomId);
                    LogZS.e(getClass().getSimpleName(), roomId + "");
                    startActivity(intent);
                }
            });
        } else {
            tvScene.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);

        }
        TextView tvAdd = TextView.class.cast(inflate.findViewById(R.id.tv_device));
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (roomId == 0) {
                    // Both branches open the room editor with the room group from getGrpById under
                    // the group extra.
                    Intent intent = new Intent(RoomDetailNewActivity.this, RoomEditorActivity.class);
                    intent.putExtra("group", DataUtils.getGrpById(roomId));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RoomDetailNewActivity.this, RoomEditorActivity.class);
                    intent.putExtra("group", DataUtils.getGrpById(roomId));
                    startActivity(intent);
                }
            }
        });
        TextView tvCancel = TextView.class.cast(inflate.findViewById(R.id.tv_cancel));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Show the sheet at the bottom of the screen
        inflate.setMinimumWidth(5000);
        // The large minimum width set on the content view just above lets the sheet span the full
        // width the window allows.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y is measured up from the bottom edge, so the sheet floats 20
        // pixels above it.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Marks tab i with the highlight colour and underline, and resets the other two to white with
     * hidden underlines. Any index outside 0..2 only records selectedPage and leaves the styling
     * unchanged.
     */
    private void selectPage(int i) {
        selectedPage = i;
        switch (i) {
            case 0:
                tvDvc.setTextColor(CompatUtils.getColor(this, R.color.color_control_text));
                vDvc.setVisibility(View.VISIBLE);
                tvCtrl.setTextColor(CompatUtils.getColor(this, R.color.white));
                vCtrl.setVisibility(View.GONE);
                tvScn.setTextColor(CompatUtils.getColor(this, R.color.white));
                vScn.setVisibility(View.GONE);

                break;
            case 1:
                tvCtrl.setTextColor(CompatUtils.getColor(this, R.color.color_control_text));
                vCtrl.setVisibility(View.VISIBLE);
                tvDvc.setTextColor(CompatUtils.getColor(this, R.color.white));
                vDvc.setVisibility(View.GONE);
                tvScn.setTextColor(CompatUtils.getColor(this, R.color.white));
                vScn.setVisibility(View.GONE);
                break;
            case 2:
                tvScn.setTextColor(CompatUtils.getColor(this, R.color.color_control_text));
                vScn.setVisibility(View.VISIBLE);
                tvDvc.setTextColor(CompatUtils.getColor(this, R.color.white));
                vDvc.setVisibility(View.GONE);
                tvCtrl.setTextColor(CompatUtils.getColor(this, R.color.white));
                vCtrl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showGuideView() {
        // Each counter defaults to -1 when absent, which matches none of the checks below, so no
        // tip shows.
        int addScene = (Integer) SharedPreUtils.get(getApplicationContext(), "add_scene", -1);
        int addDevice = (Integer) SharedPreUtils.get(getApplicationContext(), "add_device_inroom", -1);
        int guidePage = (Integer) SharedPreUtils.get(getApplicationContext(), "guide_page_main", -1);
        // One-step guide progression: if guide_page_main is 11, the tip shows and the value moves
        // to 12, so the next resume skips it. The other two counters likewise move from 1 to 2.
        if (guidePage == 11) {
            GuideShowUtils.showNextTipViewOnCreatedRight(this, ibtnRight, getString(R.string.helpcenter_main_8));
            SharedPreUtils.put(this, "guide_page_main", 12);
        }
        if (addDevice == 1) {
            GuideShowUtils.showNextTipViewOnCreatedRight(this, ibtnRight, getString(R.string.helpcenter_adddeviceinroom_2));
            SharedPreUtils.put(this, "add_device_inroom", addDevice + 1);
        }
        if (addScene == 1) {
            GuideShowUtils.showNextTipViewOnCreatedRight(this, ibtnRight, getString(R.string.helpcenter_add_scene_2));
            SharedPreUtils.put(this, "add_scene", addScene + 1);
        }
    }

    /**
     * A null or empty name restores the default title (room name, or the all-devices string when
     * no group was found). Any other text replaces the title as given.
     */
    public void setName(String name){
        if(TextUtils.isEmpty(name)){
            if(roomGroup!=null){
                tvTitle.setText(roomGroup.getGroup_name());
            }else {
                tvTitle.setText(R.string.all_device);
            }
        }else {
            tvTitle.setText(name);
        }
    }
}
