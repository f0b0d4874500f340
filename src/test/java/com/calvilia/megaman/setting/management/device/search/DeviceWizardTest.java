/*
 * Drives the add-device wizard through real activity instances, one screen at a time. Each step
 * takes the intent the previous screen started, checks which activity it targets and builds that
 * activity from it, so a wrong screen in the chain fails at the step that opened it. List choices
 * are made by position, and the main looper is then idled so the click's follow-up work, such as
 * starting the next screen, has run before the next step reads it. Each flow ends by waiting until
 * a device list shows the joined device and the gateway's received log holds 0x10. The two room
 * flows also check the device's room list as GatewayStandIn stores it.
 */
package com.calvilia.megaman.setting.management.device.search;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.Screens;
import com.calvilia.megaman.v4.AddNewActivity;
import com.calvilia.megaman.v4.room.RoomDetailV4Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.gateway.GatewayStandIn;

/**
 * The add-device wizard as the device list's and a room's add buttons open it (DeviceTypeInNetControllerActivity: by
 * type or by brand), walked screen by screen to the stand-in gateway's pairing window and the device that joins.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceWizardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Every test ends by checking what the gateway received or stored, so each one starts with
        // a connected gateway.
        connectGateway();
    }

    @Test
    public void aLampByTypeAddedFromARoomJoinsThatRoom() throws Exception {
        // The room is opened with roomNum 2, and the final check expects device 17's rooms to be
        // exactly [2]; that ties the join to the room the wizard was started from.
        RoomDetailV4Activity room = Robolectric.buildActivity(RoomDetailV4Activity.class,
                new Intent(app, RoomDetailV4Activity.class).putExtra("roomNum", 2)).setup().get();
        Screens.click(room.findViewById(R.id.menu_add));
        // AddNewActivity is checked and built here, and the wizard screen is the next start taken
        // after it.
        next(AddNewActivity.class);
        DeviceTypeInNetControllerActivity wizard = next(DeviceTypeInNetControllerActivity.class);
        // The chain is the type tab's first entry, the first brand, then the second device type.
        // These positions lead to the pairing screen whose title is checked against the bulb
        // string below.
        pick(wizard.deviceTypeFragment.list, 0);
        pick(next(DeviceBrandsDetailActivity.class).list, 0);
        pick(next(DeviceTypeDetailActivity.class).list, 1);
        SearchDeviceEriaActivity pairing = next(SearchDeviceEriaActivity.class);
        assertEquals(app.getString(R.string.device_eria_twbulb), pairing.tvTitle.getText().toString());

        Screens.click(pairing.findViewById(R.id.btn_search));

        joinedOn(next(SearchResultActivity.class));
        // The join completes asynchronously, so the room list is polled. Comparing with a
        // one-element list also requires that the device is in no other room.
        waitFor("the lamp in the room", () -> Collections.singletonList(2).equals(GatewayStandIn.device(17).get("rooms")));
    }

    @Test
    public void aSecondLampFoundOnTheSameResultScreenJoinsTheRoomToo() throws Exception {
        RoomDetailV4Activity room = Robolectric.buildActivity(RoomDetailV4Activity.class,
                new Intent(app, RoomDetailV4Activity.class).putExtra("roomNum", 2)).setup().get();
        Screens.click(room.findViewById(R.id.menu_add));
        next(AddNewActivity.class);
        DeviceTypeInNetControllerActivity wizard = next(DeviceTypeInNetControllerActivity.class);
        pick(wizard.deviceTypeFragment.list, 0);
        pick(next(DeviceBrandsDetailActivity.class).list, 0);
        pick(next(DeviceTypeDetailActivity.class).list, 1);
        Screens.click(next(SearchDeviceEriaActivity.class).findViewById(R.id.btn_search));
        SearchResultActivity result = next(SearchResultActivity.class);
        joinedOn(result);
        waitFor("the first lamp in the room", () -> Collections.singletonList(2).equals(GatewayStandIn.device(17).get("rooms")));

        // The research button starts a second search on the same result screen. The list must then
        // hold 2 entries and device 18 must also land in room 2, so the screen keeps the room it
        // was opened with across searches.
        Screens.click(result.findViewById(R.id.btn_research));

        RecyclerView found = result.findViewById(R.id.lv_device);
        waitFor("the second lamp listed", () -> found.getAdapter().getItemCount() == 2);
        waitFor("the second lamp in the room", () -> Collections.singletonList(2).equals(GatewayStandIn.device(18).get("rooms")));
    }

    @Test
    public void aDeviceByBrandJoinsOnItsDescriptionScreenAfterItsInstructions() throws Exception {
        DeviceTypeInNetControllerActivity wizard = wizard();
        // The brand header switches the wizard's view pager to page 1, which is asserted before
        // the brand list is used.
        Screens.click(wizard.findViewById(R.id.rl_brands));
        assertEquals(1, wizard.vpDeviceDetail.getCurrentItem());
        // Position 6 of the brand list opens BrandsTypeDetailActivity, whose title is checked
        // against the brand string. Its first entry leads to the description-style pairing screen.
        pick(wizard.deviceBrandsFragment.list, 6);
        BrandsTypeDetailActivity ikea = next(BrandsTypeDetailActivity.class);
        assertEquals(app.getString(R.string.device_brands_ikea), ikea.tvTitle.getText().toString());
        pick(ikea.list, 0);
        SearchDeviceDescActivity pairing = next(SearchDeviceDescActivity.class);
        Screens.click(pairing.findViewById(R.id.tv_reset));
        // The reset link starts the instructions screen for a result. Its intent is therefore
        // taken with getNextStartedActivityForResult, and that screen is built by hand rather than
        // through next().
        Intent reset = shadowOf(pairing).getNextStartedActivityForResult().intent;
        SearchDeviceInstructionsActivity instructions = Robolectric.buildActivity(SearchDeviceInstructionsActivity.class,
                reset).setup().get();

        Screens.click(instructions.findViewById(R.id.btn_search));
        assertTrue(instructions.isFinishing());
        // Robolectric does not route a finished activity's result back by itself. The test hands
        // the instructions screen's result code and intent to the pairing screen, and the device
        // list is then expected to fill on that same screen.
        shadowOf(pairing).receiveResult(reset, shadowOf(instructions).getResultCode(), shadowOf(instructions).getResultIntent());

        RecyclerView found = pairing.findViewById(R.id.lv_device);
        waitFor("the new device listed", () -> found.getAdapter().getItemCount() == 1);
        assertTrue(GatewayStandIn.received().contains(0x10));
        // Per the assertion, the right-hand action closes the pairing screen, the brand screen and
        // the wizard together.
        Screens.click(pairing.findViewById(R.id.tv_right));
        assertTrue(pairing.isFinishing() && ikea.isFinishing() && wizard.isFinishing());
    }

    @Test
    public void aSmokeDetectorJoinsByInstallCodeFromItsInstructions() throws Exception {
        DeviceTypeInNetControllerActivity wizard = wizard();
        // This chain is the second type entry, the first brand and the third device type, which
        // lead to the area pairing screen.
        pick(wizard.deviceTypeFragment.list, 1);
        pick(next(DeviceBrandsDetailActivity.class).list, 0);
        pick(next(DeviceTypeDetailActivity.class).list, 2);
        SearchDeviceEriaActivity pairing = next(SearchDeviceEriaActivity.class);
        // Here the reset link is a plain start, so next() can take the instructions screen.
        Screens.click(pairing.findViewById(R.id.tv_reset));
        SearchDeviceInstructionsActivity instructions = next(SearchDeviceInstructionsActivity.class);

        Screens.click(instructions.findViewById(R.id.tv_install_code));
        // The install-code link opens a dialog. The code is typed into its field and sent with the
        // dialog's search button, and the join is then checked on the result screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_install_code)).setText("83FED3407A939723A5C639B26916D505");
        dialog.findViewById(R.id.btn_install_search).performClick();

        joinedOn(next(SearchResultActivity.class));
    }

    @Test
    public void aSmartThingsSensorJoinsFromItsPairingScreen() throws Exception {
        DeviceTypeInNetControllerActivity wizard = wizard();
        pick(wizard.deviceTypeFragment.list, 1);
        DeviceBrandsDetailActivity brands = next(DeviceBrandsDetailActivity.class);
        // Position 5 of the brand list leads to a type screen titled with that brand's string. Its
        // first entry opens the brand's own pairing screen.
        pick(brands.list, 5);
        DeviceTypeDetailActivity sensors = next(DeviceTypeDetailActivity.class);
        assertEquals(app.getString(R.string.device_brands_smartthings), sensors.tvTitle.getText().toString());
        pick(sensors.list, 0);
        SearchDeviceSmartThingsDescActivity pairing = next(SearchDeviceSmartThingsDescActivity.class);

        Screens.click(pairing.findViewById(R.id.btn_search));

        joinedOn(next(SearchResultActivity.class));
    }

    /** The device list's add button, as in the settings: the wizard opens on the type tab. */
    private DeviceTypeInNetControllerActivity wizard() {
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(app, DeviceManageActivity.class).putExtra("isShortcut", false)).setup().get();
        Screens.click(manage.findViewById(R.id.ibtn_right));
        return next(DeviceTypeInNetControllerActivity.class);
    }

    /**
     * Screens.nextStarted yields the next intent the app started. Robolectric's setup() then runs
     * create, start, post-create, resume and visible, so the returned screen is fully shown.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = Screens.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pick(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // and the position doubles as the item id. Idling the main looper afterwards runs whatever
        // the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void joinedOn(SearchResultActivity result) throws InterruptedException {
        RecyclerView found = result.findViewById(R.id.lv_device);
        // One listed entry is expected, so the device list must start empty on each result screen.
        waitFor("the new device listed", () -> found.getAdapter().getItemCount() == 1);
        assertTrue(GatewayStandIn.received().contains(0x10));
    }
}
