/*
 * Shows one Centralite device on two swipeable pages, a control page and a history page, with a
 * tab header above them. onCreate inflates and binds the layout, then initView reads the device
 * and scene values from the launching Intent, builds the two fragments and gives them to the
 * pager. Every page change, whether from a swipe, a tab tap or the refresh button, goes through
 * selectPage. selectPage recolours the tab labels, moves the underline and sends the
 * "refreshLineChart" broadcast the first time the history page is shown.
 */
package com.calvilia.megaman.home.room.device.centralite;

import android.app.Dialog;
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
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BasePagerAdapter;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.CentraliteHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class CentraliteControllerActivity extends BaseActivity {

    private static final String TAG = "CentraliteControllerActivity";

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_ctrl)
    RelativeLayout rlCtrl;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.vp_centralite_detail)
    ViewPagerSlide vpCentraliteDetail;
    @BindView(R.id.tv_centralite_ctrl)
    TextView tvCentraliteCtrl;
    @BindView(R.id.tv_centralite_dvc)
    TextView tvCentraliteDvc;
    @BindView(R.id.v_line_ctrl)
    View vLineCtrl;
    @BindView(R.id.v_line_history)
    View vLineHistory;

    CentraliteRightnowFragment rightnowFragment;
    CentraliteHistoryFragment historyFragment;
    BasePagerAdapter pagerAdapter;
    /**
     * Page list handed to the adapter; its order fixes the indices selectPage switches on, 0 for
     * control and 1 for history.
     */
    List<Fragment> fragments;
    Dialog loadingDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the "device" extra in initView and must be non-null there, because its name is
     * shown at once.
     */
    private AppDevices device;
    private List<CentraliteHistory.DataBean> data = new ArrayList<CentraliteHistory.DataBean>();
    /**
     * Index of the shown page, kept by selectPage; it starts at 0, so the pager opens on the
     * control page.
     */
    int currentPage = 0;
    private boolean isRefresh = false;
    /**
     * These scene values come from the launch Intent and are only passed on to the control
     * fragment.
     */
    private int isCreateScene = 0;
    private int isScene = 0;
    private boolean isSelect = false;
    /**
     * Cleared the first time page 1 is selected; the refresh button sends its broadcast whatever
     * this holds.
     */
    boolean needChartRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        setContentView(R.layout.activity_centralite);
        // Binding has to come before initView, which writes to tvTitle and ibtnRight.
        ButterKnife.bind(this);
        ScreenUtils.fullScreen(this);
        initView();
    }

    @Override
    public void initView() {
        device = (AppDevices) getIntent().getSerializableExtra("device");
        // getExtras() must be non-null here; a missing key gives the Bundle defaults, 0 or false,
        // rather than an error.
        isCreateScene = getIntent().getExtras().getInt("isCreateScene");
        isScene = getIntent().getExtras().getInt("isScene");
        isSelect = getIntent().getExtras().getBoolean("isSelect");
        tvTitle.setText(device.getName());
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.drawable.centralite_head_refresh);
        ibtnRight.setBackground(null);
        fragments = new ArrayList<Fragment>();
        // The list must be filled before the adapter is built from it.
        loadFragment();
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        vpCentraliteDetail.setSlide(true);
        vpCentraliteDetail.setAdapter(pagerAdapter);
        setEvent();
    }

    /**
     * Creates each fragment only if absent, but appends both to the list on every call, so it is
     * called just once, from initView; a second call would add two more pages.
     */
    private void loadFragment() {
        if (rightnowFragment == null) {
            rightnowFragment = CentraliteRightnowFragment.newInstance(device, isCreateScene, isScene, isSelect);
        }
        if (historyFragment == null) {
            historyFragment = CentraliteHistoryFragment.newInstance(device);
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
        // The listener is registered first so that a page change caused here also reaches
        // selectPage.
        vpCentraliteDetail.setCurrentItem(currentPage);
    }

    /**
     * Example: a first swipe from page 0 to page 1 sets currentPage to 1, highlights the history
     * label, swaps the underlines, clears needChartRefresh and sends one broadcast; later visits
     * to page 1 only recolour and swap underlines.
     */
    private void selectPage(int position) {
        currentPage = position;
        switch (position) {
            case 0:
                // The isAduroSmart flag only chooses the highlight and dimmed colours; both
                // branches set the same two labels.
                if (AduroSmart.isAduroSmart) {
                    tvCentraliteCtrl.setTextColor(this.getResources().getColor(R.color.color_control_text));
                    tvCentraliteDvc.setTextColor(this.getResources().getColor(R.color.color_B3B3B3));
                } else {
                    tvCentraliteCtrl.setTextColor(this.getResources().getColor(R.color.colorPrimaryOval));
                    tvCentraliteDvc.setTextColor(this.getResources().getColor(R.color.color_999999));
                }
                vLineCtrl.setVisibility(View.VISIBLE);
                vLineHistory.setVisibility(View.GONE);
                ibtnRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (AduroSmart.isAduroSmart) {
                    tvCentraliteDvc.setTextColor(this.getResources().getColor(R.color.color_control_text));
                    tvCentraliteCtrl.setTextColor(this.getResources().getColor(R.color.color_B3B3B3));
                } else {
                    tvCentraliteDvc.setTextColor(this.getResources().getColor(R.color.colorPrimaryOval));
                    tvCentraliteCtrl.setTextColor(this.getResources().getColor(R.color.color_999999));
                }
                vLineHistory.setVisibility(View.VISIBLE);
                vLineCtrl.setVisibility(View.GONE);
                ibtnRight.setVisibility(View.VISIBLE);
                // the history chart is refreshed only the first time its page is shown
                if (needChartRefresh) {
                    needChartRefresh = false;
                    Intent intent = new Intent();
                    intent.setAction("refreshLineChart");
                    sendBroadcast(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; a touch outside it does not
     * dismiss it.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 32);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.rl_ctrl, R.id.rl_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                // Moving from page 0 to page 1 here runs selectPage first, so on the first tap the
                // broadcast goes out twice, once from selectPage and once below.
                vpCentraliteDetail.setCurrentItem(1);
                Intent intent1 = new Intent();
                intent1.setAction("refreshLineChart");
                sendBroadcast(intent1);
                break;
            // The tab rows only move the pager; the highlighting then follows from the page-change
            // listener.
            case R.id.rl_ctrl:
                vpCentraliteDetail.setCurrentItem(0);
                break;
            case R.id.rl_history:
                vpCentraliteDetail.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
