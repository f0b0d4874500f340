/*
 * Abstract base for screens. onCreate locks phones to portrait, leaving tablets free to rotate,
 * and applies the theme saved in shared preferences. onResume makes the status bar translucent and
 * asks SdkLostConnUtil to reconnect, and onTrimMemory does the same at TRIM_MEMORY_MODERATE. A
 * static list shared by all subclasses tracks the activities of a wifi configuration flow so the
 * whole flow can be finished at once.
 */
package com.calvilia.megaman.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.calvilia.megaman.R;
import com.calvilia.megaman.constant.Constant;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.SdkLostConnUtil;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Subclasses should inflate their content only after this super call, because setTheme
        // affects only views inflated afterwards.
        setBaseTheme();
    }


    private void setBaseTheme(){
        int themeType = SharedPreUtils.getThemeType(this);
        int themId ;
        // Maps the stored theme number to a style; an unknown value falls back to the default
        // background theme, the same as THEME_DEFAULT.
        switch (themeType){
            case Constant.THEME_DEFAULT://默认的主题
                themId = R.style.default_background_theme;
                break;
            case Constant.THEME_BLUE://蓝色主题
                themId = R.style.blue_theme;
                break;
            case Constant.THEME_GREEN://绿色主题
                themId = R.style.green_theme;
                break;
            case Constant.THEME_ORANGE://橙色主题
                themId = R.style.orange_theme;
                break;
            default:
                themId = R.style.default_background_theme;
                break;
        }
        setTheme(themId);
        LogZS.e("BaseActivity", "themeType ->" + themeType);
    }
    public abstract void initView();


    /**
     * This list is static, so every BaseActivity instance adds to and clears the same list.
     */
    protected static List<Activity> wifiConfigActivities = new ArrayList<>();

    public void addWifiConfigActvity(Activity activity) {
        wifiConfigActivities.add(activity);
    }

    /**
     * Finishes every registered flow activity, then empties the list so the finished instances are
     * no longer held.
     */
    public void removeWifiConfigActivity() {
        for (Activity activity : wifiConfigActivities) {
            activity.finish();
        }
        wifiConfigActivities.clear();
    }

    /**
     * Drops the activity from the list without finishing it.
     */
    public void removeActivity(Activity activity) {
        if (wifiConfigActivities.contains(activity)) {
            wifiConfigActivities.remove(activity);

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reconnect errors are printed and ignored, so resuming the screen still completes.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SdkLostConnUtil.reConnect(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_MODERATE) {
            SdkLostConnUtil.reConnect(getApplicationContext());
        }
    }
}
