/*
 * Checks that removing a favourite on HomeEditActivity reaches the favourite list that DataUtils
 * reads. setUp first makes the desk lamp a favourite through DeviceFavorActivity and waits until
 * exactly one is stored, so the test starts from a single known favourite.
 */
package com.calvilia.megaman.v4.activity;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;

import android.view.View;

import com.calvilia.megaman.R;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v4.room.Rooms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeEditActivityTest {

    @Before
    public void setUp() {
        Rooms.connect();
        ActivityController<DeviceFavorActivity> favourites = Robolectric.buildActivity(DeviceFavorActivity.class).setup().visible();
        click(Rooms.item(Rooms.withText(favourites.get().findViewById(R.id.lv_device), "Desk lamp")).findViewById(R.id.img_like));
        // The favourites screen is taken through its full shutdown before the count is polled.
        favourites.pause().stop().destroy();
        waitFor(() -> DataUtils.getFavorDeviceList(RuntimeEnvironment.getApplication()).size() == 1);
    }

    @Test
    public void aFavouriteRemovedOnTheEditPageLeavesTheHomeTab() {
        ActivityController<HomeEditActivity> edit = Robolectric.buildActivity(HomeEditActivity.class).setup().visible();
        View deskLamp = Rooms.item(Rooms.withText(edit.get().findViewById(R.id.rv_favorite_device), "Desk lamp"));
        click(deskLamp.findViewById(R.id.btn_delete));
        // The edit page is also shut down first, and the stored list must then become empty.
        edit.pause().stop().destroy();
        waitFor(() -> DataUtils.getFavorDeviceList(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
