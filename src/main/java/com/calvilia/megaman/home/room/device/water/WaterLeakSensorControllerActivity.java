/*
 * Shows a water-leak sensor's detail screen as two fragments, a current-state page and a history
 * page, in a pager that cannot be swiped, so pages change only through the two header rows or the
 * right refresh button. onCreate binds the views and calls initView, which reads the device from
 * the launching Intent, builds both fragments and attaches the adapter before setEvent registers
 * the page listener. Every page change goes through selectPage, which restyles the header tabs. On
 * the first visit to the history page only, it also sends a "refreshWaterLeak" broadcast, while
 * the right button sends that broadcast on every tap.
 */
package com.calvilia.megaman.home.room.device.water;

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

public class WaterLeakSensorControllerActivity extends BaseActivity {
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
     * Created once in loadFragment, and both receive the same device.
     */
    WaterLeakSensorRightnowFragment rightnowFragment;
    WaterLeakSensorHistoryFragment historyFragment;
    BasePagerAdapter pagerAdapter;
    List<Fragment> fragments;
    /**
     * Index of the page shown: 0 for the current-state fragment, 1 for history.
     */
    int currentPage = 0;
    private AppDevices device;
    private List<SmokeSensorHistory.DataBean> data = new ArrayList<>();
    /**
     * True until the history page is first selected. Nothing in this class sets it back to true,
     * so later visits to history rely on the right button to refresh.
     */
    boolean refreshPending = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep the orientation the system chooses.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_centralite);
        ButterKnife.bind(this);
        ScreenUtils.fullScreen(this);
        initView();
    }

    @Override
    public void initView() {
        // The launching Intent must carry an AppDevices under the "device" key. Its name becomes
        // the title, and it is passed to both fragments.
        device = (AppDevices) getIntent().getSerializableExtra("device");
        tvTitle.setText(device.getName());
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.drawable.centralite_head_refresh);
        fragments = new ArrayList<>();
        // The fragment list must be filled before the adapter is built from it, and its order
        // fixes the page indices used by selectPage and onClick.
        loadFragment();
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        vpCentraliteDetail.setAdapter(pagerAdapter);
        vpCentraliteDetail.setSlide(false); //左右不可滑动
        setEvent();
    }

    private void loadFragment() {
        // The null checks create each fragment at most once per activity instance.
        if (null == rightnowFragment) {
            rightnowFragment = WaterLeakSensorRightnowFragment.newInstance(device);
        }
        if (null == historyFragment) {
            historyFragment = WaterLeakSensorHistoryFragment.newInstance(device);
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
        // Here currentPage is still 0 and page 0 is already current after setAdapter, so ViewPager
        // does not fire onPageSelected. The initial tab styling therefore comes from the layout,
        // not from selectPage.
        vpCentraliteDetail.setCurrentItem(currentPage);
    }

    /**
     * Any position other than 0 or 1 only updates currentPage.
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
                // Example: opening history from the header for the first time sends one broadcast
                // and clears the flag, and going back to page 0 and returning sends none.
                if (refreshPending) {
                    Intent intent = new Intent();
                    intent.setAction("refreshWaterLeak");
                    WaterLeakSensorControllerActivity.this.sendBroadcast(intent);
                    refreshPending = false;
                }
                break;
        }
    }

    @OnClick({R.id.ibtn_left, R.id.rl_ctrl, R.id.rl_history, R.id.ibtn_right})
    public void onClick(View view) {
        Intent intent;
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
            // On the first tap from page 0, setCurrentItem(1) fires selectPage(1), which
            // broadcasts and clears refreshPending, and then this case broadcasts again, so two
            // refresh broadcasts go out. On later taps only this one is sent.
            case R.id.ibtn_right:
                vpCentraliteDetail.setCurrentItem(1);
                intent = new Intent();
                intent.setAction("refreshWaterLeak");
                sendBroadcast(intent);
                break;
        }
    }
}
