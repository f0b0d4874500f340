/*
 * Shows the menu of task kinds the user can add and opens the matching add screen for the entry
 * that is tapped. onCreate binds the views with ButterKnife and then calls initView. initView
 * hides or shows entries according to the app type, the basic flag and the AppUtils firmware and
 * version checks, then shows a guide tip that is driven by a stored counter. Each entry click may
 * rewrite a stored flag for that kind, then starts its add activity and passes this activity to
 * AduroSmart.pushActivity. The back button only finishes this screen.
 */
package com.calvilia.megaman.setting.management.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.schedule.addduskdawn.AddDuskDawnActivity;
import com.calvilia.megaman.schedule.addinduction.AddInductionActivity;
import com.calvilia.megaman.schedule.addlinkage.AddLinkageActivity;
import com.calvilia.megaman.schedule.addspecial.AddSpecialTimerActivity;
import com.calvilia.megaman.schedule.addtemp.AddTempTaskActivity;
import com.calvilia.megaman.schedule.addtiming.AddTimingActivity;
import com.calvilia.megaman.schedule.alert.AlertTaskActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;

public class ScheduleTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rl_type_clr_temp)
    RelativeLayout rlTypeClrTemp;

    @BindView(R.id.rl_type_special)
    RelativeLayout rlTypeSpecial;
    @BindView(R.id.rl_type_dtd)
    RelativeLayout rlTypeDtd;
    @BindView(R.id.rl_type_induction)
    RelativeLayout rlTypeInduction;
    @BindView(R.id.rl_type_condition)
    RelativeLayout rlTypeCondition;

    @BindView(R.id.ll_schedule_guide)
    LinearLayout llScheduleGuide;
    @BindView(R.id.rl_type_alarm)
    RelativeLayout rlAlertTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_type);
        // Binding must come after setContentView because it searches the window's views, and
        // initView relies on the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already true.
        // Otherwise it keeps the visibility the layout gives it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        // the Megaman app type hides the task types it does not support
        if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
            rlTypeInduction.setVisibility(View.GONE);
            rlTypeDtd.setVisibility(View.GONE);
            rlTypeCondition.setVisibility(View.GONE);

            // On a basic configuration the colour temperature and special entries are hidden as
            // well. The condition entry was already hidden just above.
            if (Config.isBasic){
                rlTypeClrTemp.setVisibility(View.GONE);
                rlTypeSpecial.setVisibility(View.GONE);
                rlTypeCondition.setVisibility(View.GONE);
            }
            // The alert entry is hidden for this app type whatever the basic flag is.
            rlAlertTask.setVisibility(View.GONE);
        } else {

            // In other app types these two entries are only ever made visible here, never hidden,
            // so their starting visibility comes from the layout.
            if (!AppUtils.isAppMatchNewFirmware()) {
                rlTypeCondition.setVisibility(View.VISIBLE);
            }

            if (AppUtils.isAlertTaskVersion()) {
                rlAlertTask.setVisibility(View.VISIBLE);
            }
        }

        // The right header button is not used on this screen.
        iBtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.add_task);

        showGuideView();
    }

    private void showGuideView() {

        // The default of -1 means the key was never written. The tip appears only when the stored
        // value is exactly 1, and the value is then raised to 2. So a stored 1 shows the tip once
        // and becomes 2, while -1 or 2 show nothing.
        int add_auto = (int) SharedPreUtils.get(getApplicationContext(), "add_auto", -1);
        if (add_auto == 1) {
            GuideShowUtils.showNextTipViewOnCreatedCenter(ScheduleTypeActivity.this, llScheduleGuide, getString(R.string.helpcenter_add_auto_2));
            SharedPreUtils.put(ScheduleTypeActivity.this, "add_auto", add_auto + 1);
        }

    }

    /**
     * The annotation lists every clickable id. rl_type_time and rl_type_linkage have no fields in
     * this class and are wired for clicks only.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_type_time, R.id.rl_type_linkage, R.id.rl_type_clr_temp, R.id.rl_type_condition, R.id.rl_type_dtd, R.id.rl_type_induction, R.id.rl_type_special,R.id.rl_type_alarm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_type_special:
                // The stored value is read with a default of 0, and only a nonzero value is
                // rewritten, always to 10. So a stored 1 becomes 10, while a missing key or 0
                // stays as it is. Each entry below follows the same pattern with its own key.
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_sast", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_sast", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, AddSpecialTimerActivity.class));
                // This activity is passed to AduroSmart.pushActivity after the new screen starts.
                // It is not finished, so it stays in the back stack.
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
            case R.id.rl_type_time:
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_timers", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_timers", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, AddTimingActivity.class));
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
            case R.id.rl_type_linkage:
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_at", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_at", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, AddLinkageActivity.class));
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
            case R.id.rl_type_clr_temp:
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_cr", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_cr", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, AddTempTaskActivity.class));
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
            case R.id.rl_type_condition:
                // When tapped, the condition entry first checks the firmware match. If that check
                // is true, it shows an error toast and returns before touching its stored flag or
                // starting any screen.
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(ScheduleTypeActivity.this, getString(R.string.update_ota_error));
                    return;
                }
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_if", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_if", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, ScheduleConditionTypeActivity.class));
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
            case R.id.rl_type_dtd:
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_dds", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_dds", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, AddDuskDawnActivity.class));
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
            case R.id.rl_type_induction:
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_ms", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_ms", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, AddInductionActivity.class));
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
            case R.id.rl_type_alarm:
                if ((int) SharedPreUtils.get(getApplicationContext(), "isfirst_alert", 0) != 0) {
                    SharedPreUtils.put(ScheduleTypeActivity.this, "isfirst_alert", 10);
                }
                startActivity(new Intent(ScheduleTypeActivity.this, AlertTaskActivity.class));
                AduroSmart.pushActivity(ScheduleTypeActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
