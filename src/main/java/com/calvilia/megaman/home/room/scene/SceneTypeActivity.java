/*
 * Shows a list of scene types and hands the chosen one back to the screen that started it.
 * onCreate inflates the layout, injects views through ButterKnife, then configures them in
 * initView. A tap on a scene row sets the activity result code to that type's SceneTypeEnum code
 * and finishes. The back button finishes without setting a result. Whether four of the rows are
 * shown depends on the global AduroSmart.isAduroSmart flag.
 */
package com.calvilia.megaman.home.room.scene;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.sdk30.global.types.SceneTypeEnum;

/**
 * Scene Type
 */
public class SceneTypeActivity extends BaseActivity {

    /**
     * Injected by the generated binding during ButterKnife.bind, and null before that call. Four
     * of the scene rows are fields only so initView can hide them.
     */
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_relax)
    RelativeLayout rlRelax;
    @BindView(R.id.rl_concentrate)
    RelativeLayout rlConcentrate;
    @BindView(R.id.rl_sunset)
    RelativeLayout rlSunset;
    @BindView(R.id.rl_noon)
    RelativeLayout rlNoon;
    /**
     * The order matters. The layout must be set before bind can find the views, and initView must
     * run after bind, or the injected fields are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait. Tablets, as judged by ScreenUtils.isPad, keep whatever
        // orientation the manifest or system allows.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_scene_type);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already true.
        // Otherwise it keeps the layout's visibility, and nothing in this class hides it later.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        tvTitle.setText(R.string.scene_type);
        ibtnRight.setVisibility(View.GONE);
        // Rows set to GONE take no clicks, so their cases in onClick are reachable only when the
        // flag is true.
        if(!AduroSmart.isAduroSmart){
            rlConcentrate.setVisibility(View.GONE);//自定义需要隐藏掉新加入的4个场景。
            rlNoon.setVisibility(View.GONE);
            rlRelax.setVisibility(View.GONE);
            rlSunset.setVisibility(View.GONE);
        }

    }

    /**
     * The chosen type travels in the result code itself, not in an Intent. The caller reads it
     * from resultCode in onActivityResult and does not read it from data.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_comingroom, R.id.rl_wakeup, R.id.rl_sleep,
            R.id.rl_custom,R.id.rl_having_dinner,R.id.rl_reading,R.id.rl_watch_tv,
            R.id.rl_party,R.id.rl_leavingroom,R.id.rl_relax,R.id.rl_concentrate,
            R.id.rl_sunset,R.id.rl_noon})
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing without setResult leaves whatever result was set before, which is
            // RESULT_CANCELED unless one was set earlier.
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_comingroom:
                // Every scene case follows this pattern: set the enum's code, then finish. A new
                // scene row needs its id both in the @OnClick list and in a case here.
                setResult(SceneTypeEnum.SCN_TYP_CHM.getCode());
                finish();
                break;
            case R.id.rl_wakeup:
                setResult(SceneTypeEnum.SCN_TYP_WUP.getCode());
                finish();
                break;
            case R.id.rl_sleep:
                setResult(SceneTypeEnum.SCN_TYP_GTS.getCode());
                finish();
                break;
            case R.id.rl_custom:
                setResult(SceneTypeEnum.SCN_TYP_OTH.getCode());
                finish();
                break;
            case R.id.rl_having_dinner:     //Having Dinner
                setResult(SceneTypeEnum.SCN_TYP_HVD.getCode());
                finish();
                break;
            case R.id.rl_reading:           //Reading
                setResult(SceneTypeEnum.SCN_TYP_RDG.getCode());
                finish();
                break;
            case R.id.rl_watch_tv:         //Watch TV
                setResult(SceneTypeEnum.SCN_TYP_WTV.getCode());
                finish();
                break;
            case R.id.rl_party:            //Party
                setResult(SceneTypeEnum.SCN_TYP_PRT.getCode());
                finish();
                break;
            case R.id.rl_relax:           //Scene  Relax
                setResult(SceneTypeEnum.SCN_TYP_RELAX.getCode());
                finish();
                break;
            case R.id.rl_concentrate:     //Concentrate
                setResult(SceneTypeEnum.SCN_TYP_CONCENTRATE.getCode());
                finish();
                break;
            case R.id.rl_sunset:           //Sunset
                setResult(SceneTypeEnum.SCN_TYP_SUNSET.getCode());
                finish();
                break;
            case R.id.rl_noon:
                setResult(SceneTypeEnum.SCN_TYP_NOON.getCode());
                finish();
                break;
            case R.id.rl_leavingroom:
                setResult(SceneTypeEnum.SCN_TYP_LVR.getCode());
                finish();
                break;
        }
    }
}
