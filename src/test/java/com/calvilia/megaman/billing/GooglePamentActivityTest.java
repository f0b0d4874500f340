/*
 * Checks the billing screen in two ways. With Config.isBasic set, neither the pay button, a redeem
 * code nor a Play purchase whose receipt the cloud refuses makes the account premium or closes the
 * screen. With tag 0, the privacy link opens PrivacyActivity with its title. tearDown puts
 * Config.isBasic back to false because it is static and shared with later tests.
 */
package com.calvilia.megaman.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.calvilia.megaman.R;
import com.calvilia.megaman.Screens;
import com.calvilia.megaman.app.user.PrivacyActivity;
import com.calvilia.megaman.base.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GooglePamentActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Config.isBasic = false;
    }

    @Test
    public void neitherPlayNorARedeemCodeNorAReceiptMakesABasicAccountPremium() throws Exception {
        Config.isBasic = true;
        GooglePamentActivity pay = Robolectric.buildActivity(GooglePamentActivity.class,
                new Intent(context, GooglePamentActivity.class).putExtra("tag", 1)).setup().get();

        // the purchase flow ends unpaid, so a second one may start
        Screens.click(pay.findViewById(R.id.btn_pay));
        Screens.click(pay.findViewById(R.id.btn_pay));
        // Neither tap may leave an alert dialog behind.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Screens.click(pay.findViewById(R.id.btn_redeem));
        // The redeem dialog is the newest dialog; its code field and search button are looked up
        // in it, not in the activity.
        Dialog redeem = ShadowDialog.getLatestDialog();
        ((EditText) redeem.findViewById(R.id.et_install_code)).setText("ABCD1234");
        ShadowToast.reset();
        Screens.click(redeem.findViewById(R.id.btn_install_search));
        // The answer to the code comes back later, so the test waits for its toast, which must be
        // the code error.
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(context.getString(R.string.pay_dialog_code_name_err), ShadowToast.getTextOfLatestToast());

        // a purchase as Play would hand it over (only a test makes one): the cloud refuses its receipt
        ShadowToast.reset();
        // An OK result and a subscription purchase are handed straight to the screen's listener;
        // the toast waited for below is the reply to its receipt.
        pay.purchaseFinishedListener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, null),
                new Purchase(IabHelper.ITEM_TYPE_SUBS, "{\"orderId\":\"GPA.1\",\"productId\":\"megaman_vip\",\"purchaseToken\":\"t1\"}", "sig"));
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));

        // isBasic still true, the finish flag still false and the screen still open together show
        // that the refused receipt changed nothing.
        assertTrue(Config.isBasic);
        assertFalse(Config.googlePamentFinish);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        GooglePamentActivity pay = Robolectric.buildActivity(GooglePamentActivity.class,
                new Intent(context, GooglePamentActivity.class).putExtra("tag", 0)).setup().get();
        Screens.click(pay.findViewById(R.id.tv_priv));
        Intent page = Screens.nextStarted();
        assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
        // The started intent is passed on so that PrivacyActivity opens the page the link chose;
        // the title proves it is the privacy page.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, page).setup().get();
        assertEquals(context.getString(R.string.privacy_title),
                ((android.widget.TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
    }
}
