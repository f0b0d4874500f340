/*
 * Shows a smoke sensor on two pager pages: a current-state fragment at index 0 and a history
 * fragment at index 1, both built from the device passed in under "device". The two tab rows move
 * the pager, and each page change calls selectPage, which highlights the matching tab and shows
 * its underline. Showing history, either for the first time or through the refresh button, sends a
 * "refreshsmokesensor" broadcast.
 */
package com.calvilia.megaman.home.room.device.smoke;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.calvilia.megaman.data.entity.SmokeSensorHistory;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class SmokeSensorControllerActivity extends BaseActivity {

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
     * The list order sets the page index: the current-state fragment is 0 and the history fragment
     * is 1.
     */
    BasePagerAdapter pagerAdapter;
    List<Fragment> fragments;
    private AppDevices device;
    SmokeSensorRightnowFragment rightnowFragment;
    SmokeSensorHistoryFragment historyFragment;
    /**
     * Index of the page in view, updated by selectPage on each page change.
     */
    int selectedPage = 0;
    private List<SmokeSensorHistory.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_centralite);
        ButterKnife.bind(this);
        ScreenUtils.fullScreen(this);
        initView();
    }

    @Override
    public void initView() {
        device = (AppDevices) getIntent().getSerializableExtra("device");
        tvTitle.setText(device.getName());
        // The refresh button is shown on both pages; selectPage keeps it visible.
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.drawable.centralite_head_refresh);
        fragments = new ArrayList<>();
        // Must fill the list before the adapter is built from it.
        loadFragment();
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        vpCentraliteDetail.setAdapter(pagerAdapter);
        vpCentraliteDetail.setSlide(false);

        setEvent();
    }

    /**
     * The null checks keep any fragment that already exists instead of making a new one.
     */
    private void loadFragment() {
        if (rightnowFragment == null)
            rightnowFragment = SmokeSensorRightnowFragment.newInstance(device);
        if (historyFragment == null)
            historyFragment = SmokeSensorHistoryFragment.newInstance(device);

        fragments.add(rightnowFragment);
        fragments.add(historyFragment);
    }

    private void setEvent() {
        vpCentraliteDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The pager is already on page 0, so this call does not fire onPageSelected and does not
        // run selectPage.
        vpCentraliteDetail.setCurrentItem(selectedPage);
    }

    /**
     * Page 0 highlights the control tab and hides the history underline; page 1 does the reverse.
     * Any other index changes nothing but selectedPage.
     */
    private void selectPage(int page) {
        selectedPage = page;
        switch (page) {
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
                // The first time the history page is shown, it sends the refresh broadcast once
                // and then clears the flag.
                if (historyRefreshPending) {
                    historyRefreshPending = false;
                    Intent intent = new Intent();
                    intent.setAction("refreshsmokesensor");
                    sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * Starts true so that the first visit to history triggers one refresh.
     */
    boolean historyRefreshPending = true;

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
            case R.id.ibtn_right:
                // The flag is cleared before the page switch. When the pager moves from page 0,
                // selectPage(1) then sends nothing, so one tap sends exactly one broadcast.
                historyRefreshPending = false;
                vpCentraliteDetail.setCurrentItem(1);
                Intent intent = new Intent();
                intent.setAction("refreshsmokesensor");
                sendBroadcast(intent);
                break;
        }
    }
}
