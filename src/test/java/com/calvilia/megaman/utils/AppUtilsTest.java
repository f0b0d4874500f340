/*
 * Checks the three firmware checks in AppUtils against the version stored on the gateway entries
 * in Config.AllGatewayList. The test adds two gateways with different versions, makes the first
 * one current through GlobalVar.CURRENT_GTW_ID, then changes that entry's version and checks each
 * result.
 */
package com.calvilia.megaman.utils;

import static org.junit.Assert.assertEquals;

import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.sdk30.global.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Before
    public void noGatewayKnown() {
        // An empty list and an empty ID mean that no gateway version is known.
        Config.AllGatewayList.clear();
        GlobalVar.CURRENT_GTW_ID = "";
    }

    @Test
    public void firmwareGatesFollowTheVersionTheCurrentGatewayReported() {
        // With nothing reported, all three checks are false.
        assertGates("nothing reported", false, false, false);

        reported("00158D0001A2B3C4", "00010905");
        reported("00158D0009999999", "00020300");
        GlobalVar.CURRENT_GTW_ID = "00158D0001A2B3C4";
        // The version "00010905" reads as 1.9.5, for which only isAppMatchNewFirmware is true.
        assertGates("1.9.5", true, false, false);

        Config.AllGatewayList.get(0).setGatewaySoftwareVersion("00020003");
        // At 2.0.3 all three checks are false.
        assertGates("2.0.3", false, false, false);

        Config.AllGatewayList.get(0).setGatewaySoftwareVersion("00020100");
        // At 2.1.0 the alert-task and colour-disc checks turn true, and the first check stays
        // false.
        assertGates("2.1.0", false, true, true);

        // the SDK callback stores a version that never came as the text "null"
        Config.AllGatewayList.get(0).setGatewaySoftwareVersion("null");
        assertGates("unknown", false, false, false);
    }

    private static void reported(String gatewayNo, String softwareVersion) {
        AppGateway gateway = new AppGateway();
        gateway.setGatewayNo(gatewayNo);
        gateway.setGatewaySoftwareVersion(softwareVersion);
        Config.AllGatewayList.add(gateway);
    }

    /**
     * The version label is the assertion message, so a failure names the step.
     */
    private static void assertGates(String version, boolean oldFirmware, boolean alertTasks, boolean colorDisc) {
        assertEquals(version, oldFirmware, AppUtils.isAppMatchNewFirmware());
        assertEquals(version, alertTasks, AppUtils.isAlertTaskVersion());
        assertEquals(version, colorDisc, AppUtils.isUseNewColorDisc());
    }
}
