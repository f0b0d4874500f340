package com.calvilia.megaman.setting.management.gateway;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.post;
import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.sdk30.global.GlobalVar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.cloud.CloudStandIn;

/** The gateway's detail screen: renaming the connected gateway, deleting another one from the account. */
@RunWith(RobolectricTestRunner.class)
public class GatewayDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        CloudStandIn.reset();
    }

    @Test
    public void theConnectedGatewayIsRenamed() throws Exception {
        connectGateway();
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();

        click(detail.findViewById(R.id.rl_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_install_code)).setText("Upstairs hub");
        dialog.findViewById(R.id.btn_install_search).performClick();

        TextView name = detail.findViewById(R.id.tv_name);
        waitFor("the gateway's new name", () -> "Upstairs hub".contentEquals(name.getText()));
    }

    @Test
    public void anotherGatewayIsDeletedFromTheAccount() throws Exception {
        signIn(app, "1", "demo@home.example");
        GlobalVar.CURRENT_GTW_ID = "";
        AppGateway gateway = new AppGateway();
        gateway.setGatewayNo("00158D0001A2B3C4");
        Config.AllGatewayList.clear();
        Config.AllGatewayList.add(gateway);
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();

        click(detail.findViewById(R.id.btn_delete));

        waitFor("the cloud's answer", detail::isFinishing);
        assertFalse(Config.AllGatewayList.contains(gateway));
        BaseRes left = post(app, Config.getGTWKey, BaseRes.class, Collections.singletonMap("user_id", "1"));
        assertEquals(1, left.getCode());
    }
}
