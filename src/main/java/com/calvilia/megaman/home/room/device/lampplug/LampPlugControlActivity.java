/*
 * Shows one device's control screen as a two-page pager: a lamp controller page and a plug
 * controller page, both built from the AppDevices passed in the launching Intent. onCreate locks
 * phones to portrait, then inflates and binds the layout. It then calls initView, which fills the
 * title, builds the fragment list and adapter, and registers the page listener. Page changes reach
 * selectPage through onPageSelected, which recolors the two tabs and records currentPage.
 */
package com.calvilia.megaman.home.room.device.lampplug;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BasePagerAdapter;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class LampPlugControlActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_centralite_ctrl)
    TextView tvCentraliteCtrl;
    @BindView(R.id.v_line_ctrl)
    View vLineCtrl;
    @BindView(R.id.rl_ctrl)
    RelativeLayout rlCtrl;
    @BindView(R.id.tv_centralite_dvc)
    TextView tvCentraliteDvc;
    @BindView(R.id.v_line_history)
    View vLineHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.vp_centralite_detail)
    ViewPagerSlide vpCentraliteDetail;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Read from the "device" Intent extra in initView and passed to both fragments; initView calls
     * getName on it directly, so the extra is required.
     */
    private AppDevices device;

    /**
     * Each fragment is created at most once by initFragments; the null checks keep an existing
     * instance if initFragments runs again.
     */
    LampControllerFragment lampControllerFragment;
    PlugControllerFragment plugControllerFragment;

    BasePagerAdapter pagerAdapter;
    /**
     * Page order matters: index 0 is the lamp fragment and index 1 the plug fragment, matching the
     * tab indices used in selectPage and onClick.
     */
    List<Fragment> fragments;

    /**
     * Last page reported by the listener; starts at 0 so setEvent requests the first page.
     */
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only screens that ScreenUtils.isPad rejects are locked to portrait; pads keep their
        // default orientation handling.
        if (!ScreenUtils.isPad(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_lampplug);
        // Binding must follow setContentView because it looks up views in the inflated layout;
        // every @BindView field is null before this line.
        ButterKnife.bind(this);

        ScreenUtils.fullScreen(this);

        initView();
    }


    @Override
    public void initView() {
        // The progress overlay starts hidden; nothing in this class shows it again.
        rlMainProgress.setVisibility(View.GONE);
        device = (AppDevices) getIntent().getSerializableExtra("device");
        tvTitle.setText(device.getName());

        ibtnRight.setVisibility(View.GONE);

        // The two tab labels are set here in code, so these strings override whatever the layout
        // declares.
        tvCentraliteCtrl.setText("Color Temp");
        tvCentraliteDvc.setText("Power Analytics");

        // A fresh list on each call, so initFragments appends exactly two entries and the adapter
        // sees two pages.
        fragments = new ArrayList<>();

        initFragments();

        // The adapter receives this list object, so initFragments must fill it before this line.
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        vpCentraliteDetail.setAdapter(pagerAdapter);
        vpCentraliteDetail.setSlide(false);

        // Listener setup comes after the adapter is attached, so setCurrentItem in setEvent has
        // pages to select.
        setEvent();
    }

    void initFragments() {
        if (lampControllerFragment == null) {
            lampControllerFragment = LampControllerFragment.newInstance(device);
        }
        if (plugControllerFragment == null) {
            plugControllerFragment = PlugControllerFragment.newInstance(device);
        }
        fragments.add(lampControllerFragment);
        fragments.add(plugControllerFragment);
    }

    private void setEvent() {
        vpCentraliteDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Requests the stored page after the listener is registered, so any selection this
        // triggers goes through selectPage.
        vpCentraliteDetail.setCurrentItem(currentPage);
    }


    /**
     * Position 0 highlights the control tab and shows its underline while dimming the history tab;
     * 1 does the reverse. Any other position only updates currentPage, and a two-page adapter
     * never reports one.
     */
    private void selectPage(int p) {
        currentPage = p;
        switch (p) {
            case 0:
                tvCentraliteCtrl.setTextColor(getResources().getColor(R.color.color_control_text));
                vLineCtrl.setVisibility(View.VISIBLE);
                tvCentraliteDvc.setTextColor(getResources().getColor(R.color.color_hint));
                vLineHistory.setVisibility(View.GONE);
                break;
            case 1:
                tvCentraliteDvc.setTextColor(getResources().getColor(R.color.color_control_text));
                vLineHistory.setVisibility(View.VISIBLE);
                tvCentraliteCtrl.setTextColor(getResources().getColor(R.color.color_hint));
                vLineCtrl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The tab rows only move the pager; the tab highlight changes afterwards, when onPageSelected
     * calls selectPage. The left button closes the screen.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_ctrl, R.id.rl_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_ctrl:
                vpCentraliteDetail.setCurrentItem(0);
                break;
            case R.id.rl_history:
                vpCentraliteDetail.setCurrentItem(1);
                break;
        }
    }
}
