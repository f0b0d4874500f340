/*
 * Walks the app from its launcher activity the way a user would. open builds each started
 * activity, show prints its visible texts and saves a PNG, and next waits for the following start.
 * The loop closes the intro, fills in and submits the login, and on the main screen taps each
 * further tab before returning. The walk ends early when no further screen appears within 20
 * seconds. idle advances the main looper in 20 ms steps while real time passes too, so work on
 * other threads can finish.
 */
package com.calvilia.megaman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.v4.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README "Start"): mvn -B test -Dtest=StartApp
 * Runs the app under Robolectric the way the phone would: the Application, then the launcher activity from the
 * manifest, following each screen it opens. On the intro it closes the intro, on the login screen it logs in with
 * the stand-in cloud's demo account (-Dstart.email / -Dstart.password for another), on the main screen it shows each
 * tab. Each screen is printed with its texts and drawn to target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File outDir = new File("target/screens");
    /**
     * Counter for screenshot names, so the files sort in the order the screens were shown.
     */
    private int shots = 0;

    @Test
    public void start() throws Exception {
        outDir.mkdirs();
        // the system starts the manifest's providers (Firebase's) before the first screen; Robolectric creates none
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider listed in the manifest is created here with its authority before the
            // first activity.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        while (screen != null) {
            if (screen instanceof MainNewActivity) {
                // Given 3 seconds of real and looper time before the screenshot, so data that
                // arrives later can appear.
                idle(3000); // the gateway's answers (rooms, devices, scenes) arrive over MQTT
            }
            show(screen, screen.getClass().getSimpleName());
            if (screen instanceof IntroductionActivity) {
                Screens.click(screen.findViewById(R.id.btn_close));
            } else if (screen instanceof LoginActivity) {
                ((EditText) screen.findViewById(R.id.et_account)).setText(System.getProperty("start.email", "demo@home.example"));
                ((EditText) screen.findViewById(R.id.et_psd)).setText(System.getProperty("start.password", "demo12345"));
                Screens.click(screen.findViewById(R.id.btn_login));
            } else if (screen instanceof MainNewActivity) {
                RadioGroup tabs = screen.findViewById(R.id.rg_main);
                // Starts at 1 because tab 0 is the page the main screen opened on, which was just
                // shown.
                for (int i = 1; i < tabs.getChildCount(); i++) {
                    RadioButton tab = (RadioButton) tabs.getChildAt(i);
                    Screens.click(tab);
                    idle(300);
                    show(screen, "MainNewActivity-" + tab.getText());
                }
                // The main screen is the end of the walk.
                return;
            }
            screen = open(next());
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        if (intent == null) {
            return null;
        }
        // The activity is built from the intent's component class and gets the intent itself, so
        // it receives the same extras.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The next screen the app starts, waiting for it like the phone would (timers, the cloud's answers). */
    private Intent next() {
        // Polls for up to 20 seconds of real time, idling 50 ms between checks.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle(50);
        }
        // Prints the latest toast, if any, as a hint to why the walk stopped.
        System.out.println("No further screen" + (ShadowToast.getLatestToast() != null ? "; last message: " + ShadowToast.getTextOfLatestToast() : ""));
        return null;
    }

    private void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one 20 ms step even for 0 ms; sleeping alongside lets other
        // threads progress while the looper clock moves.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== Screen: " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // The bitmap is at least 1 by 1 because createBitmap rejects zero sizes. At
        // w360dp-h640dp-xhdpi (density 2) the window is about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // E.g. a login screen shown third is saved as 03-LoginActivity.png.
        File file = new File(outDir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screenshot " + file.getPath() + ")");
    }

    private void collectTexts(View view, List<String> texts) {
        // Views with no visible area are skipped together with their whole subtree.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field with a hint is listed as the hint in brackets, e.g. "[Password]";
            // text with no hint stays as is.
            CharSequence text = textView.getText().length() > 0 || textView.getHint() == null ? textView.getText() : "[" + textView.getHint() + "]";
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
