/*
 * Shows one device on a two-page screen, a current-state page and a history page, switched by two
 * tab headers above a ViewPagerSlide. onCreate inflates the layout, binds views with ButterKnife
 * and calls initView, which reads the device from the "device" intent extra, builds both fragments
 * and the adapter, then attaches the page listener. Each page selection restyles the headers. The
 * history data is asked to reload through a "refreshcontactsensor" broadcast, sent the first time
 * the history page is selected and on every press of the right button.
 */
package com.calvilia.megaman.home.room.device.contact;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.calvilia.megaman.data.entity.ContactSensorHistory;
import com.calvilia.megaman.data.entity.SmokeSensorHistory;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class ContactSensorControllerActivity extends BaseActivity {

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

    /**
     * Page order in fragments sets the pager index: 0 is the current-state fragment, 1 the history
     * fragment.
     */
    BasePagerAdapter pagerAdapter;
    List<Fragment> fragments;
    ContactSensorRightnowFragment rightnowFragment;
    ContactSensorHistoryFragment historyFragment;
    private View decorView;
    private FrameLayout contentFrame;

    private AppDevices device;
    private List<SmokeSensorHistory.DataBean> data = new ArrayList<>();
    private List<ContactSensorHistory.DataBean> dataContact = new ArrayList<>();
    /**
     * Index of the last selected page; setEvent starts the pager on it.
     */
    int currentPage = 0;
    private boolean isRefresh = true;
    /**
     * True until the history page is first selected; selectPage clears it, so that selection
     * broadcasts only once.
     */
    boolean refreshPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait only on devices that ScreenUtils does not report as tablets.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_centralite);
        decorView = getWindow().getDecorView();
        contentFrame = decorView.findViewById(android.R.id.content);
        // Must come after setContentView, because ButterKnife looks the views up in the window
        // that the layout has just filled.
        ButterKnife.bind(this);
        ScreenUtils.fullScreen(this);
        initView();
    }

    @Override
    public void initView() {
        // Without the extra, or with a null device, initView returns before the adapter is set,
        // leaving an empty pager and an unset title.
        if (getIntent().hasExtra("device")) {
            device = (AppDevices) getIntent().getSerializableExtra("device");
            if (device == null)
                return;
            tvTitle.setText(device.getName());
            ibtnRight.setVisibility(View.VISIBLE);
            ibtnRight.setImageResource(R.drawable.centralite_head_refresh);
            fragments = new ArrayList<>();
            // Fills fragments before the adapter is built from the list, so the adapter starts
            // with both pages.
            loadFragment();
            pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
            vpCentraliteDetail.setAdapter(pagerAdapter);
            vpCentraliteDetail.setSlide(false);
            setEvent();
        }
    }

    /**
     * Creates each fragment once and reuses it, but appends both to fragments on every call;
     * initView is its only caller.
     */
    private void loadFragment() {
        if (rightnowFragment == null) {
            rightnowFragment = ContactSensorRightnowFragment.newInstance(device);
        }
        if (historyFragment == null) {
            historyFragment = ContactSensorHistoryFragment.newInstance(device);
        }
        fragments.add(rightnowFragment);
        fragments.add(historyFragment);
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
        // Runs after the listener is added, so a page change triggered by this call goes through
        // selectPage.
        vpCentraliteDetail.setCurrentItem(currentPage);
    }

    /**
     * Positions other than 0 and 1 only update currentPage.
     */
    private void selectPage(int position) {
        currentPage = position;
        switch (position) {
            case 0:
                tvCentraliteCtrl.setTextColor(getResources().getColor(R.color.color_control_text));
                vLineCtrl.setVisibility(View.VISIBLE);
                tvCentraliteDvc.setTextColor(getResources().getColor(R.color.color_B3B3B3));
                vLineHistory.setVisibility(View.GONE);
                ibtnRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCentraliteDvc.setTextColor(getResources().getColor(R.color.color_control_text));
                vLineHistory.setVisibility(View.VISIBLE);
                tvCentraliteCtrl.setTextColor(getResources().getColor(R.color.color_B3B3B3));
                vLineCtrl.setVisibility(View.GONE);
                ibtnRight.setVisibility(View.VISIBLE);
                // Only the first switch to the history page triggers a refresh
                if (refreshPending) {
                    refreshPending = false;
                    // Received by whatever is registered for this action; the activity itself does
                    // not handle the result.
                    Intent intent = new Intent();
                    intent.setAction("refreshcontactsensor");
                    sendBroadcast(intent);
                }
                break;
        }
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.rl_ctrl, R.id.rl_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            // Always switches to history and broadcasts; if this is the first switch to page 1,
            // selectPage sends another broadcast as well, so receivers may get two.
            case R.id.ibtn_right:
                vpCentraliteDetail.setCurrentItem(1);
                Intent intent = new Intent();
                intent.setAction("refreshcontactsensor");
                sendBroadcast(intent);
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
