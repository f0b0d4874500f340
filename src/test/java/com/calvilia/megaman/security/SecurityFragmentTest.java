/*
 * Hosts the security fragment in a bare FragmentActivity, using commitNow so its views exist as
 * soon as the transaction returns. Each tap on the arm control is followed by a wait until the
 * status text equals the matching string resource, because the text changes only after the gateway
 * replies. The test expects the first tap to give away and the second to return to home.
 */
package com.calvilia.megaman.security;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The security tab: the arm button arms and disarms the gateway's sensors, and the tab shows what the gateway answers. */
@RunWith(RobolectricTestRunner.class)
public class SecurityFragmentTest {

    @Test
    public void theArmButtonArmsAndDisarms() {
        StandInGateway.connect();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SecurityFragment.newInstance("security")).commitNow();
        TextView state = host.findViewById(R.id.tv_security);
        String away = host.getString(R.string.security_away);
        String home = host.getString(R.string.security_home);

        click(host.findViewById(R.id.comp_arm));
        waitFor(() -> away.contentEquals(state.getText()));

        click(host.findViewById(R.id.comp_arm));
        waitFor(() -> home.contentEquals(state.getText()));
    }
}
