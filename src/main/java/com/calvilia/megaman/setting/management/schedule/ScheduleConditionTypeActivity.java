/*
 * Shows the condition-type screen for scheduled tasks: three choices each open
 * SecurityConditionActivity with a different numeric type extra, and a two-stage first-run guide
 * is driven by an integer stored in shared preferences under isfirst_if. initView hides the unused
 * header controls and calls showGuideView, which reads that value to pick the dialog stage, the
 * highlight stage or nothing. The info button resets the value to 0 and reruns the guide. The
 * activity registers itself with AduroSmart on creation and removes itself on destroy.
 */
package com.calvilia.megaman.setting.management.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.security.setting.SecurityConditionActivity;
import com.calvilia.megaman.utils.SharedPreUtils;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class ScheduleConditionTypeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    /**
     * Built only in the second guide stage; it stays null otherwise and is reassigned each time
     * that stage runs.
     */
    HighLight highLight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_type);
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy.
        AduroSmart.addActivity(this);
        initView();

    }

    @Override
    public void initView() {

        imgInfo.setVisibility(View.VISIBLE);
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.condition_task));

        showGuideView();
    }

    private void showGuideView() {
        // guide state: 0 = show dialog, 1 = show highlight, 2 = done
        int isfirst_if = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_if", 0);
        if (isfirst_if == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tvCont = view.findViewById(R.id.tv_cont);
            // Local view inside the dialog layout; it shadows the bound header field, so the
            // screen's own title is left as set in initView.
            final TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.condition_task));
            tvCont.setText(getString(R.string.guide_condition_task_content));
            final Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // Content is set after show(), so the inflated guide layout replaces the dialog's
            // default content once the window exists.
            dialog.getWindow().setContentView(view);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Advanced to 1 as soon as the dialog appears, so leaving the screen without
            // cancelling still moves the next visit on to the highlight stage.
            SharedPreUtils.put(this, "isfirst_if", 1);
            // Cancelling restarts this activity with its own intent and no transition, so the new
            // instance reads 1 and shows the highlight stage.
            dialog.setOnCancelListener(dialog1 -> {
                dialog.cancel();
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                finish();
            });
        } else if (isfirst_if == 1) {
            final View guideView = View.inflate(this, R.layout.guide_simple_left, null);
            final TextView tvGuide = guideView.findViewById(R.id.tv_guide);
            tvGuide.setText(getString(R.string.guide_condition_task_content2));
            tvGuide.setBackgroundResource(R.drawable.guide_show_center);

            // The highlight is added from the layout callback, after llGuide has been laid out;
            // tapping it removes the overlay and stores 2, so neither stage shows again until the
            // info button resets it.
            highLight = new HighLight(this)
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(() -> {
                        highLight.addHighLight(llGuide, guideView, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                        highLight.show();
                    })
                    .setClickCallback(() -> {
                        highLight.remove();
                        SharedPreUtils.put(this, "isfirst_if", 2);
                    });

        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_away, R.id.tv_home, R.id.tv_awayhome, R.id.ll_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ll_info:
                // Guide replay works only when AduroSmart.isAduroSmart is true; otherwise the info
                // tap does nothing.
                if (AduroSmart.isAduroSmart) {
                    SharedPreUtils.put(this, "isfirst_if", 0);
                    showGuideView();
                }
                break;

            // The three choices differ only in the type extra: tv_away sends 253, tv_awayhome 252
            // and tv_home 254, the same values ScheduleManageActivity sends when reopening saved
            // tasks.
            case R.id.tv_away:
                Intent awayIntent = new Intent(this, SecurityConditionActivity.class);
                awayIntent.putExtra("type", 253);
                startActivity(awayIntent);
                AduroSmart.pushActivity(this);
                break;
            case R.id.tv_awayhome:
                Intent awayHomeIntent = new Intent(this, SecurityConditionActivity.class);
                awayHomeIntent.putExtra("type", 252);
                startActivity(awayHomeIntent);
                AduroSmart.pushActivity(this);
                break;
            case R.id.tv_home:
                Intent homeIntent = new Intent(this, SecurityConditionActivity.class);
                homeIntent.putExtra("type", 254);
                startActivity(homeIntent);
                AduroSmart.pushActivity(this);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(this);
    }


}
