/*
 * Hosts a two-page pager for choosing a device: page 0 is a DeviceTypeFragment built from the
 * intent's roomAddDevice and groupId, and page 1 is a DeviceBrandsFragment. onCreate binds the
 * views, registers the activity with AduroSmart and runs initView. initView reads the extras,
 * builds the fragment list and adapter, then wires paging through setEvent. Tapping the type or
 * brands header calls setCurrentItem, the pager reports the change through onPageSelected, and
 * selectPage restyles the two headers to mark the active one. currentPage mirrors the last
 * selected page.
 */
package com.calvilia.megaman.setting.management.device.search;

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
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BasePagerAdapter;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeInNetControllerActivity extends BaseActivity {
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_brands)
    TextView tvBrands;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_device_detail)
    ViewPagerSlide vpDeviceDetail;
    @BindView(R.id.v_line_device)
    View vLineDevice;
    @BindView(R.id.v_line_brands)
    View vLineBrands;
    List<Fragment> fragments;
    BasePagerAdapter pagerAdapter;

    DeviceTypeFragment deviceTypeFragment;
    DeviceBrandsFragment deviceBrandsFragment;

    int currentPage = 0;
    int roomAddDevice = 0;
    int groupId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens that are not tablets are locked to portrait before the layout is set.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_device_type_control);
        // ButterKnife.bind must run before initView, because initView touches the bound views and
        // they stay null until bound.
        ButterKnife.bind(this);
        AduroSmart.addActivity(DeviceTypeInNetControllerActivity.this);
        ScreenUtils.fullScreen(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.dvc_type));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // The intent must carry extras, since getExtras() returns null for an intent with none and
        // getInt would then fail; a missing key only yields 0.
        roomAddDevice = getIntent().getExtras().getInt("roomAddDevice");
        groupId = getIntent().getExtras().getInt("groupId");
        fragments = new ArrayList<>();
        loadFragment();
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        vpDeviceDetail.setAdapter(pagerAdapter);
        vpDeviceDetail.setSlide(false);
        setEvent();
    }

    /**
     * Fragment order fixes the page indices used by selectPage and onViewClicked: index 0 is the
     * type page, index 1 the brands page. The null checks keep existing instances, but each call
     * still appends both to fragments, so it expects the fresh list made in initView.
     */
    private void loadFragment() {
        if (deviceTypeFragment == null) {
            deviceTypeFragment = DeviceTypeFragment.newInstance(roomAddDevice, groupId);
        }
        if (deviceBrandsFragment == null) {
            deviceBrandsFragment = DeviceBrandsFragment.newInstance();
        }

        fragments.add(deviceTypeFragment);
        fragments.add(deviceBrandsFragment);
    }

    private void setEvent() {
        vpDeviceDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Moves to currentPage, 0 at start, only after the listener is attached.
        vpDeviceDetail.setCurrentItem(currentPage);
    }

    /**
     * Only pages 0 and 1 restyle; any other index just updates currentPage. The active header gets
     * color_control_text and a visible underline, and the other gets color_gateway and a hidden
     * one.
     */
    private void selectPage(int page) {
        currentPage = page;
        switch (page) {
            case 0:
                tvDeviceType.setTextColor(CompatUtils.getColor(this, R.color.color_control_text));
                vLineDevice.setVisibility(View.VISIBLE);
                tvBrands.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
                vLineBrands.setVisibility(View.GONE);
                break;
            case 1:
                tvBrands.setTextColor(CompatUtils.getColor(this, R.color.color_control_text));
                vLineBrands.setVisibility(View.VISIBLE);
                tvDeviceType.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
                vLineDevice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * All three views share this handler. The header taps only move the pager, and the header
     * styling follows through onPageSelected.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_brands, R.id.rl_device_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_device_type:
                vpDeviceDetail.setCurrentItem(0);
                break;
            case R.id.rl_brands:
                vpDeviceDetail.setCurrentItem(1);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AduroSmart.removeActivity(DeviceTypeInNetControllerActivity.this);
    }
}
