/*
 * Hosts the app's five main tabs in a pager whose page and header follow a RadioGroup. initView
 * builds the fragments in a fixed order, and the parallel arrays tabIds, titleIds, actions and
 * actionIcons share that order by index. The group's change listener maps a checked id to that
 * index to set the page, title and right button, and the right button starts the activity stored
 * for the current page. Three receivers are registered in onCreate and released in onDestroy.
 */
package com.calvilia.megaman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.adapter.HomePagerAdapter;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.ZigbeeContract;
import com.calvilia.megaman.constant.Constant;
import com.calvilia.megaman.receiver.NetworkStateReceiver;
import com.calvilia.megaman.receiver.VersionCheckReceiver;
import com.calvilia.megaman.schedule.alert.AlertTaskTriggerActivity;
import com.calvilia.megaman.security.SecurityFragment;
import com.calvilia.megaman.setting.SettingFragment;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.megaman.v4.activity.HomeEditActivity;
import com.calvilia.megaman.v4.automate.ScheduleV4Fragment;
import com.calvilia.megaman.v4.home.HomeFragment;
import com.calvilia.megaman.v4.room.AddRoomV4Activity;
import com.calvilia.megaman.v4.room.RoomV4Fragment;
import com.calvilia.megaman.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：首页、房间、自动化、安防、设置五个标签页
 * Bundle int "flag"：打开时显示的标签页
 * 标题栏显示当前标签页的标题，右侧按钮：首页→编辑收藏，房间→添加房间，自动化→添加自动化
 */
public class MainNewActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    ViewPagerSlide vpMain;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;

    /**
     * Index i in these four arrays describes the same tab as position i of the fragment list in
     * initView, so all must keep the same length and order; adding a tab means adding an entry to
     * each.
     */
    private final int[] tabIds = {R.id.rb_home, R.id.rb_room, R.id.rb_automate, R.id.rb_security, R.id.rb_setting};
    private final int[] titleIds = {R.string.main_tab_home, R.string.main_tab_room, R.string.main_tab_automate, R.string.main_tab_security, R.string.main_tab_setting};
    /**
     * A null entry marks a tab with no header action, and the change listener hides the right
     * button for it.
     */
    private final Class<?>[] actions = {HomeEditActivity.class, AddRoomV4Activity.class, AddAutomaionActivity.class, null, null};
    private final int[] actionIcons = {R.drawable.ic_devices_control_small_edit, R.drawable.ic_add, R.drawable.ic_add, 0, 0};
    private NetworkStateReceiver networkStateReceiver;
    private VersionCheckReceiver versionCheckReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        // OptoutActivity calls AduroSmart.popActivity(MainNewActivity.class) after deleting the
        // account.
        AduroSmart.pushActivity(this);
        initView();
        registerReceivers();
    }

    @Override
    public void initView() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance(getString(R.string.main_tab_home)));
        fragments.add(RoomV4Fragment.newInstance(getString(R.string.main_tab_room)));
        fragments.add(ScheduleV4Fragment.newInstance(getString(R.string.main_tab_automate)));
        fragments.add(SecurityFragment.newInstance(getString(R.string.main_tab_security)));
        fragments.add(SettingFragment.newInstance(getString(R.string.main_tab_setting)));
        vpMain.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments, this));
        // With five pages the limit is 4, so every tab's fragment stays created while switching.
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        vpMain.setSlide(false);

        // Radio-group changes pass through this listener, which keeps page, title and header
        // button in step; the loop stops at the first matching id and ignores ids not in tabIds.
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        vpMain.setCurrentItem(i, false);
                        tvTitle.setText(titleIds[i]);
                        ibtnRight.setVisibility(actions[i] == null ? View.GONE : View.VISIBLE);
                        ibtnRight.setImageResource(actionIcons[i]);
                        break;
                    }
                }
            }
        });

        // The start tab comes from the "flag" extra; a missing bundle or key gives 0, and anything
        // outside 0..4 also falls back to 0, e.g. flag 7 opens the home tab.
        int flag = 0;
        if (getIntent().getExtras() != null) {
            flag = getIntent().getExtras().getInt("flag", 0);
        }
        if (flag < 0 || flag >= tabIds.length) {
            flag = 0;
        }
        // Checking after the listener is attached makes the listener run for the starting tab,
        // which sets its title and button.
        rgMain.check(tabIds[flag]);
    }

    @OnClick(R.id.ibtn_right)
    public void onClick(View v) {
        // The button is shown only on tabs whose action is non-null, so the current item indexes
        // one of the first three entries.
        startActivity(new Intent(this, actions[vpMain.getCurrentItem()]));
    }

    /**
     * 网关报告警报任务被触发（状态非 0）时打开停止警报界面
     */
    private final BroadcastReceiver alertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing bundle, or a missing status that reads as 0, starts nothing.
            Bundle bundle = intent.getBundleExtra(ZigbeeContract.ACT_IFT_ALERT_TASK);
            if (bundle != null && bundle.getInt(Constant.ALERT_TASK_STATUS) != 0) {
                startActivity(new Intent(MainNewActivity.this, AlertTaskTriggerActivity.class));
            }
        }
    };

    /**
     * 网络切换、网关版本检查与警报任务状态的广播
     */
    private void registerReceivers() {
        networkStateReceiver = new NetworkStateReceiver();
        // Connectivity changes are sent by the system, so this receiver is registered without the
        // not-exported flag.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        versionCheckReceiver = new VersionCheckReceiver();
        IntentFilter versionFilter = new IntentFilter();
        versionFilter.addAction(ZigbeeContract.ADUROSMART_ACT_CHECK_VERSION);
        versionFilter.addAction(ZigbeeContract.MEGAMAN_ACT_CHECK_VERSION);
        // RECEIVER_NOT_EXPORTED limits these two receivers to broadcasts from within this app; one
        // receiver serves both version-check actions.
        ContextCompat.registerReceiver(this, versionCheckReceiver, versionFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, alertReceiver, new IntentFilter(ZigbeeContract.ACT_IFT_ALERT_TASK), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister matches a registration in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(networkStateReceiver);
        unregisterReceiver(versionCheckReceiver);
        unregisterReceiver(alertReceiver);
    }
}
