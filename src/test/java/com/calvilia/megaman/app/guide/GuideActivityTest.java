/*
 * Drives the two first-run guide screens with Robolectric and checks where each tap leads and the
 * progress value the guide stores under "guide_page_main" in SharedPreUtils. One test walks the
 * gateway route: the guide screen, both pages of GuideGatewayConnectActivity, then gateway
 * management. The other takes the skip button straight to the main screen.
 */
package com.calvilia.megaman.app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.Screens;
import com.calvilia.megaman.setting.management.gateway.GatewayManageActivity;
import com.calvilia.megaman.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theGuideLeadsToTheGatewayScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Screens.click(guide.findViewById(R.id.btn_guide));
        assertEquals(GuideGatewayConnectActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The stored step reads 0 right after the first guide screen is left; the default -1 makes
        // a missing value fail the check rather than pass as 0.
        assertEquals(0, (int) (Integer) SharedPreUtils.get(context, "guide_page_main", -1));

        // A fresh activity is built for the connect page because Robolectric only records the
        // started intent and does not launch it.
        GuideGatewayConnectActivity connect = Robolectric.buildActivity(GuideGatewayConnectActivity.class).setup().get();
        assertNotNull(((ImageView) connect.findViewById(R.id.img_guide_icon)).getDrawable());
        // The first "next" tap changes the page in place: the second icon and the second text must
        // appear on the same activity.
        Screens.click(connect.findViewById(R.id.btn_guide_next));
        assertNotNull(((ImageView) connect.findViewById(R.id.img_guide_icon2)).getDrawable());
        assertEquals(context.getString(R.string.guide_gateway_connect2), ((TextView) connect.findViewById(R.id.tv_guide_content)).getText().toString());
        Screens.click(connect.findViewById(R.id.btn_guide_next));
        assertEquals(GatewayManageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Finishing both connect pages moves the stored step from 0 to 2.
        assertEquals(2, (int) (Integer) SharedPreUtils.get(context, "guide_page_main", -1));
    }

    @Test
    public void skippingTheGuideEndsIt() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Screens.click(guide.findViewById(R.id.btn_use_now));
        assertEquals(MainNewActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Skipping stores 100 instead, a value apart from the in-guide steps 0 and 2.
        assertEquals(100, (int) (Integer) SharedPreUtils.get(context, "guide_page_main", -1));
    }
}
