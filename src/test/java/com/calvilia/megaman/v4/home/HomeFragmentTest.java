package com.calvilia.megaman.v4.home;

import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvilia.megaman.R;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.megaman.v4.activity.DeviceFavorActivity;
import com.calvilia.megaman.v4.activity.SceneFavorActivity;
import com.calvilia.megaman.v4.room.Rooms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

    /** The Application the SDK callback (a singleton) was made with; it checks the favourites' user against it. */
    private static Context sdkContext() throws Exception {
        // Reads the private field "context" by name, so renaming that field makes getDeclaredField
        // throw NoSuchFieldException, which also fails every tearDown.
        Field context = SdkCallbackImpl.class.getDeclaredField("context");
        context.setAccessible(true);
        // The instance is asked for with the current application, but the field is read back
        // because it holds whichever Application the callback actually keeps.
        return (Context) context.get(SdkCallbackImpl.getInstance(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        // that Application outlives the test: signed out again for the next one
        SharedPreUtils.setUser(sdkContext(), null);
    }

    /** The home tab as the main screen shows it, its lists laid out. */
    private static View homeTab() {
        // Rooms.show commits the fragment with commitNow, so getView is already non-null here.
        View tab = Rooms.show(HomeFragment.newInstance("Home")).getView();
        // A RecyclerView creates its item views only when laid out, so without this 1080 by 1920
        // pass withText would find no tiles at all.
        tab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.layout(0, 0, 1080, 1920);
        return tab;
    }

    @Test
    public void aDeviceMadeFavouriteShowsOnTheHomeTabAndATapSwitchesIt() {
        View empty = homeTab().findViewById(R.id.rv_favorite_device);
        // Precondition: before anything is made favourite, no tile shows the lamp, so the later
        // non-null check proves the new favourite.
        assertNull(Rooms.withText(empty, "Desk lamp"));

        ActivityController<DeviceFavorActivity> favourites = Robolectric.buildActivity(DeviceFavorActivity.class).setup().visible();
        View deskLamp = Rooms.item(Rooms.withText(favourites.get().findViewById(R.id.lv_device), "Desk lamp"));
        click(deskLamp.findViewById(R.id.img_like));
        // back to the home tab (from firmware 2.1 on the gateway keeps the favourites, before it the app)
        favourites.pause().stop().destroy();
        // Waits for the app's stored device favourites to hold exactly one entry before rebuilding
        // the tab that reads them.
        waitFor(() -> DataUtils.getFavorDeviceList(RuntimeEnvironment.getApplication()).size() == 1);

        View tile = Rooms.withText(homeTab().findViewById(R.id.rv_favorite_device), "Desk lamp");
        assertNotNull(tile);
        // Device 3 starts with "on" at 0, so a change to 1 can only come from the tile tap.
        assertEquals(0, state(3, "on"));
        click(Rooms.item(tile));
        waitFor(() -> state(3, "on") == 1);
    }

    @Test
    public void aSceneMadeFavouriteShowsOnTheHomeTabAndATapRecallsIt() throws Exception {
        signIn(RuntimeEnvironment.getApplication(), "1", "demo@home.example");
        // Both the test's Application and the callback's context get the same user, so the two
        // contexts agree on whose favourites these are.
        signIn(sdkContext(), "1", "demo@home.example");
        ActivityController<SceneFavorActivity> favourites = Robolectric.buildActivity(SceneFavorActivity.class).setup().visible();
        View evening = Rooms.item(Rooms.withText(favourites.get().findViewById(R.id.rv_scene), "Evening"));
        click(evening.findViewById(R.id.img_like));
        favourites.pause().stop().destroy();
        waitFor(() -> DataUtils.getFavorSceneList(RuntimeEnvironment.getApplication()).size() == 1);

        View tile = Rooms.withText(homeTab().findViewById(R.id.rv_favorite_scene), "Evening");
        assertNotNull(tile);
        click(Rooms.item(tile));
        // A level of 128 on device 1 is the same value RoomDetailV4ActivityTest waits for when the
        // Evening scene is recalled.
        waitFor(() -> state(1, "level") == 128);
    }

    @Test
    public void theAllLightsSwitchTurnsEveryLampOff() {
        View tab = homeTab();
        View all = tab.findViewById(R.id.cb_light_control);
        click(all);
        // One switch must reach both device 1 and device 4, so the wait requires both to read 0.
        waitFor(() -> state(1, "on") == 0 && state(4, "on") == 0);
    }

    @Test
    public void anEmptyFavouritesSlotOpensThePicker() {
        View tab = homeTab();
        View rv = tab.findViewById(R.id.rv_favorite_scene);
        // No scene is made favourite in this test, so the first child of the scene list is taken
        // as the empty slot to tap.
        click(((androidx.recyclerview.widget.RecyclerView) rv).getChildAt(0));
        // Reads the Intent the tap started from the application's shadow, without launching that
        // activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SceneFavorActivity.class.getName(), next.getComponent().getClassName());
    }
}
