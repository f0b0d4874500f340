package com.calvilia.megaman.setting.scratch;

import android.app.Activity;
import android.content.Intent;

import com.calvilia.megaman.home.room.device.DeviceScreens;
import com.calvilia.megaman.setting.SettingTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchOpenAllTest {
    @Test
    public void openAll() throws Exception {
        SettingTestSupport.connectGateway();
        SettingTestSupport.signIn(RuntimeEnvironment.getApplication(), "1", "demo@home.example");
        String[] names = {
            "com.calvilia.megaman.setting.management.about.AboutActivity",
            "com.calvilia.megaman.setting.management.about.FeedBackActivity",
            "com.calvilia.megaman.setting.management.background.ThemeActivity",
            "com.calvilia.megaman.setting.management.binding.BindingSendActivity",
            "com.calvilia.megaman.setting.management.device.search.BrandsTypeDetailActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceBrandsDetailActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceDetailActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceManageActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceRemoteTypeActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceTestActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceTypeActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceTypeDetailActivity",
            "com.calvilia.megaman.setting.management.device.search.DeviceTypeInNetControllerActivity",
            "com.calvilia.megaman.setting.management.device.search.SearchDeviceActivity",
            "com.calvilia.megaman.setting.management.device.search.SearchDeviceDescActivity",
            "com.calvilia.megaman.setting.management.device.search.SearchDeviceEriaActivity",
            "com.calvilia.megaman.setting.management.device.search.SearchDeviceInstructionsActivity",
            "com.calvilia.megaman.setting.management.device.search.SearchDeviceSmartThingsDescActivity",
            "com.calvilia.megaman.setting.management.device.search.SearchResultActivity",
            "com.calvilia.megaman.setting.management.device.search.SensorAddSuccessActivity",
            "com.calvilia.megaman.setting.management.device.search.UseSensorDescriptionActivity",
            "com.calvilia.megaman.setting.management.domain.DomainActivity",
            "com.calvilia.megaman.setting.management.entertainment.EntertainmentActivity",
            "com.calvilia.megaman.setting.management.entertainment.EntertainmentEditActivity",
            "com.calvilia.megaman.setting.management.entertainment.EntertainmentWarnActivity",
            "com.calvilia.megaman.setting.management.gateway.GatewayChannelActivity",
            "com.calvilia.megaman.setting.management.gateway.GatewayDetailActivity",
            "com.calvilia.megaman.setting.management.gateway.GatewayManageActivity",
            "com.calvilia.megaman.setting.management.gateway.GatewayTimezoneActivity",
            "com.calvilia.megaman.setting.management.helpcenter.HelpCenterActivity",
            "com.calvilia.megaman.setting.management.helpcenter.HelpCenterSecondActivity",
            "com.calvilia.megaman.setting.management.notifications.DeviceNotificationEditActivity",
            "com.calvilia.megaman.setting.management.room.RoomEditorActivity",
            "com.calvilia.megaman.setting.management.room.RoomManageActivity",
            "com.calvilia.megaman.setting.management.scene.SceneManageActivity",
            "com.calvilia.megaman.setting.management.schedule.ScheduleConditionTypeActivity",
            "com.calvilia.megaman.setting.management.schedule.ScheduleManageActivity",
            "com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity",
            "com.calvilia.megaman.setting.management.vocie.AlexaEchoActivity",
            "com.calvilia.megaman.setting.management.vocie.AlexaOpenUrlActivity",
            "com.calvilia.megaman.setting.management.vocie.GoogleHomeActivity",
            "com.calvilia.megaman.setting.management.vocie.VoiceAssistantsActivity",
        };
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Intent i = DeviceScreens.opening(5).putExtra("position", 0).putExtra("type", 1).putExtra("isShortcut", false).putExtra("tag", 0);
                Robolectric.buildActivity(c, i).setup();
                out.append("OK ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                out.append("FAIL ").append(n).append(" : ").append(t).append(" / ").append(r).append('\n');
                StackTraceElement[] st = t.getStackTrace();
                for (int k = 0; k < Math.min(6, st.length); k++) out.append("      ").append(st[k]).append('\n');
            }
        }
        System.out.println("SCRATCH\n" + out);
    }
}
