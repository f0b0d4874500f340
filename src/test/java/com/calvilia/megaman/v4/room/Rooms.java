package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the room and home screens' tests share: the app joined to the stand-in gateway with its rooms loaded (as the room tab loads them), a tab shown, a text found. */
public final class Rooms {

    private Rooms() {
    }

    /** The app joined to the stand-in gateway (as it starts: three rooms, two scenes) with every list and the gateway's info loaded. */
    public static void connect() {
        Config.AllGroupList.clear();
        Config.FavoriteDeviceList.clear();
        Config.FavoriteSceneList.clear();
        Config.AllGatewayList.clear();
        StandInGateway.connect();
        SerialHandler.getInstance().getGatewayInfo();
        waitFor(() -> Config.AllGroupList.size() == 3 && !Config.AllGatewayList.isEmpty());
        // the room tab's loader, as the main screen runs it
        DataUtils.loadRoom(RuntimeEnvironment.getApplication());
    }

    /** A tab fragment shown in an activity, as the main screen shows it. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The view showing the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item view of a list (the ancestor of the view that is a direct child of a RecyclerView). */
    public static View item(View view) {
        View v = view;
        while (v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
