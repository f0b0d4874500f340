/*
 * Shows one device's detail screen as a two-page pager. Page 0 holds the live-reading fragment and
 * page 1 the history fragment, both built from the AppDevices passed in the launching intent under
 * "device". Tab taps, the refresh button and page selection all go through the pager's current
 * item, and selectPage restyles the tab headers to match. History reloads are never called
 * directly: the activity sends the "refreshenvironmentsensor" broadcast, which the history
 * fragment listens for.
 */
package com.calvilia.megaman.home.room.device.environment;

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
import com.calvilia.megaman.data.entity.EnvironmentSensorHistory;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.megaman.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * @package com.calvilia.megaman.home.room.device.environment
 * @Description: 温湿度传感器详情页面
 */

public class EnvironmentSensorControllerActivity extends BaseActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null until that
     * call.
     */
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

    private List<EnvironmentSensorHistory.DataBean> data = new ArrayList<>();

    private View decorView;
    private GuideView guideView;
    FrameLayout contentFrame;
    /**
     * Set only when the intent carries a non-null "device" extra; loadFragment passes it to both
     * fragments.
     */
    private AppDevices device;
    EnvironmentSensorRightnowFragment rightnowFragment;
    EnvironmentSensorHistoryFragment historyFragment;
    BasePagerAdapter pagerAdapter;
    List<Fragment> fragments;
    /**
     * Index of the selected page, 0 for live readings and 1 for history; selectPage updates it and
     * setEvent uses it as the starting item.
     */
    int currentPage = 0;
    private boolean isRefresh = true;
    /**
     * Read from the "showGuide" intent extra and forwarded only to the live-reading fragment.
     */
    private boolean showGuide = false;
    // the history page is refreshed automatically only the first time it is shown
    boolean needHistoryRefresh = true;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind so the bound views exist,
     * and binding must come before initView, which writes to tvTitle and ibtnRight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets, as judged by ScreenUtils.isPad, keep the default
        // orientation handling.
        if (!ScreenUtils.isPad(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_centralite);
        decorView = getWindow().getDecorView();
        contentFrame = (FrameLayout) decorView.findViewById(android.R.id.content);
        ButterKnife.bind(this);
        ScreenUtils.fullScreen(this);
        initView();
    }

    @Override
    public void initView() {
        // Without a "device" extra, or with a null one, the pager never gets an adapter and no
        // page listener is added.
        if (getIntent().hasExtra("device")) {
            device = (AppDevices) getIntent().getSerializableExtra("device");
            if (device == null) {
                return;
            }
            showGuide = getIntent().getBooleanExtra("showGuide", false);
            tvTitle.setText(device.getName());
            ibtnRight.setVisibility(View.VISIBLE);
            ibtnRight.setImageResource(R.drawable.centralite_head_refresh);
            // The order in which loadFragment adds fragments fixes the page indexes used
            // everywhere else: rightnow becomes page 0 and history becomes page 1.
            fragments = new ArrayList<>();
            loadFragment();
            pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
            vpCentraliteDetail.setAdapter(pagerAdapter);
            vpCentraliteDetail.setSlide(false);
            setEvent();
        }
    }

    private void loadFragment() {
        // Each fragment is created only when none is held yet; otherwise the existing instance is
        // reused.
        if (rightnowFragment == null) {
            rightnowFragment = EnvironmentSensorRightnowFragment.newInstance(device, showGuide);
        }
        if (historyFragment == null) {
            historyFragment = EnvironmentSensorHistoryFragment.newInstance(device);
        }
        fragments.add(rightnowFragment);
        fragments.add(historyFragment);
    }

    private void setEvent() {
        vpCentraliteDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            // Fires when the pager's current item changes, including changes made by
            // setCurrentItem in onClick, so the tab styling follows the visible page.
            @Override
            public void onPageSelected(int arg0) {
                selectPage(arg0);
            }
        });
        vpCentraliteDetail.setCurrentItem(currentPage);
    }

    /**
     * Highlights the chosen tab's text with color_control_text and shows its underline, then greys
     * the other tab and hides its underline; any index other than 0 or 1 only updates currentPage.
     */
    private void selectPage(int index) {
        currentPage = index;
        switch (index) {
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
                // The flag is cleared before sending, so only the first visit to the history page
                // triggers a reload; later visits show whatever was last loaded until the date
                // changes or refresh is pressed.
                if (needHistoryRefresh) {
                    needHistoryRefresh = false;
                    // The receiver in EnvironmentSensorHistoryFragment picks up this action and
                    // reloads the day shown in its date label.
                    Intent intentRe = new Intent();
                    intentRe.setAction("refreshenvironmentsensor");
                    sendBroadcast(intentRe); //刷新
                }
                break;
        }
    }

    /**
     * One handler serves the back button, both tab headers and the refresh button; ButterKnife
     * wires it to each of these four ids.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_ctrl, R.id.rl_history, R.id.ibtn_right})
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
            // Refresh first moves to the history page so the reloaded list is visible, then
            // broadcasts the reload action.
            case R.id.ibtn_right:
                vpCentraliteDetail.setCurrentItem(1);
                Intent intentRe = new Intent();
                intentRe.setAction("refreshenvironmentsensor");
                sendBroadcast(intentRe); //刷新
                break;
        }
    }
}
