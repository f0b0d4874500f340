/*
 * Application class that sets up process-wide state at launch and holds static flags and
 * registries used across screens. onCreate stores the instance for getAppContext, installs a crash
 * handler, picks a cache directory, applies a locale rule for Chinese, and loads the theme and
 * user id from shared preferences. Only in the main process does it then initialize ContextUtils,
 * restore a saved domain and start SDKManager. There are two activity registries: a map keyed by
 * class, used by pushActivity and popActivity, and a list used by addActivity, removeActivity and
 * removeALLActivity. An activity must be registered before the matching remove or pop call can
 * finish it.
 */
package com.calvilia.megaman.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.calvilia.megaman.constant.Constant;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.catchutils.Cockroach;
import com.calvilia.megaman.utils.catchutils.ExceptionHandler;
import com.calvilia.megaman.v3.utils.ContextUtils;
import com.dordato.ipclibrary.sdk.SDKManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AduroSmart extends Application {

    private static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    private static final String TAG = "AduroSmart";
    /**
     * Set in onCreate and null until then.
     */
    public static String CACHE_PATH;
    public static int APP_TYPE = Config.APP_TYPE_ADURO;

    /**
     * Read by other screens, such as the policy and terms fragments, to choose between two sets of
     * configured URLs.
     */
    public static boolean isAduroSmart = true;
    public static boolean isEntertainment = false;
    public static boolean isEntertainment_ing = false;
    public static boolean isThemeChange = false;
    public static int currentTheme = Constant.THEME_DEFAULT;     //当前主题
    public static String userID = "";
    private static AduroSmart aduroSmart;

    /**
     * After onCreate has run, this returns the instance that onCreate stored.
     */
    public static synchronized AduroSmart getInstance() {
        if (aduroSmart == null) {
            synchronized (AduroSmart.class) {
                if (aduroSmart == null) {
                    aduroSmart = new AduroSmart();
                }
            }
        }
        return aduroSmart;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs secondary dex files before onCreate, so code run from onCreate can reach
        // classes in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        aduroSmart = this;
        // The crash handler goes in first, so exceptions in the rest of onCreate pass through it.
        install();

        // The internal cache is used only when external storage is both unmounted and removable;
        // in every other case the external cache directory is used.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            CACHE_PATH = getApplicationContext().getCacheDir().getPath();
        } else {
            CACHE_PATH = getApplicationContext().getExternalCacheDir().getPath();

        }
        // If neither choice produced a path, the app-specific external files directory is used
        // instead.
        if(TextUtils.isEmpty(CACHE_PATH)||CACHE_PATH==null){
            CACHE_PATH = getExternalFilesDir(null).getPath();
        }

        //语言配置
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();

        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a device locale of zh_HK or zh_TW gets Locale.TAIWAN resources, while zh_CN
        // keeps the default.
        if (language.equalsIgnoreCase("zh") && !country.equalsIgnoreCase("CN")) {
            configuration.locale = Locale.TAIWAN;
            getResources().updateConfiguration(configuration, dm);
        }

        currentTheme = SharedPreUtils.getThemeType(this); //获取当前主题
        userID = SharedPreUtils.getUserId(this);

        // Everything above this check runs in every process of the app, and everything below runs
        // only in the process whose name equals the package name. If the name cannot be read
        // (null), setup continues.
        String processName = getProcessName(); // 获取进程名
        if (processName != null && !processName.equals(getPackageName())) { // 仅在主进程中继续初始化
            return;
        }
        ContextUtils.init(this);

        // A saved domain is applied only if it exactly matches one of the two known values; any
        // other stored value is ignored and Config keeps its default.
        String domain = (String) SharedPreUtils.get(AduroSmart.this, SharedPreUtils.DOMAIN, "");
        if(!TextUtils.isEmpty(domain)){
            if(Config.DOMAIN.equals(domain)) {
                Config.setDOMAIN(Config.DOMAIN);
            }else  if("https://api.europe.smartlight.example/".equals(domain)) {
                Config.setDOMAIN("https://api.europe.smartlight.example/");
            }
        }


        // SDK start-up errors are printed and swallowed so that a failing SDK does not stop the
        // app from launching.
        try {
            SDKManager.getInstance().setLog("");
            SDKManager.getInstance().init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void install() {
        // The existing handler is saved before the new one is installed, so handleBlackScreen can
        // pass a black-screen error to the handler that was in place before.
        final Thread.UncaughtExceptionHandler oriHandler = Thread.getDefaultUncaughtExceptionHandler();
        Cockroach.install(this,new ExceptionHandler(){
            @Override
            protected void logCrash(Thread t, Throwable e) {
                // Logging is posted to the main looper, so the crash text is written on the main
                // thread whichever thread threw.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("CrashLog",e.toString());
                    }
                });
            }

            @Override
            protected void logThrowable(Throwable e) {
                e.printStackTrace();
            }

            @Override
            protected void onSafeMode() {
            }

            @Override
            protected void handleBlackScreen(Throwable e) {
                Thread thread = Looper.getMainLooper().getThread();
                oriHandler.uncaughtException(thread,new RuntimeException("black screen"));
            }
        });
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, which holds this process's name. trim also
     * strips trailing NUL bytes, since it removes every character up to space. Any read failure
     * returns null.
     */
    public static String getProcessName() {
        try {
            File file = new File(File.separator + "proc" + File.separator + android.os.Process.myPid()
                    + File.separator + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Context getAppContext() {
        return aduroSmart;
    }

    /**
     * Keyed by class, so pushing a second instance of the same activity replaces the first, and
     * only the latest instance can be popped.
     */
    public static Map<Class, Activity> activityList = new HashMap<>();

    public static void pushActivity(Activity activity) {
        activityList.put(activity.getClass(), activity);
    }

    /**
     * Finishes and forgets the registered instance of cls; a null class, or one that was never
     * pushed, is ignored.
     */
    public static void popActivity(Class<? extends Activity> cls) {
        try {
            if (cls != null && activityList.containsKey(cls)) {
                activityList.get(cls).finish();
                activityList.remove(cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTerminate() {

        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    private static final List<Activity> oList = new ArrayList<>();
    /**
     * Duplicates are skipped, so each activity appears at most once.
     */
    public static void addActivity(Activity activity) {
        if (oList != null && !oList.contains(activity)) {
            oList.add(activity);
        }
    }

    /**
     * Finishes every tracked activity while holding the list's lock, then empties the list.
     */
    public static void removeALLActivity() {

        synchronized (oList) {
            for (Activity ac : oList) {
                ac.finish();
            }
        }
        oList.clear();
    }

    /**
     * Only an activity that was added is removed and finished; activities that were never added
     * keep running.
     */
    public static void removeActivity(Activity activity) {

        synchronized (oList) {

            if (oList.contains(activity)) {
                oList.remove(activity);
                activity.finish();
            }
        }

    }

}
