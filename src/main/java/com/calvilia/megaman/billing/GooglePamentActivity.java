/*
 * Shows the signed-in user's subscription screen and handles three ways to reach VIP status: a
 * subscription bought through Google Play in-app billing, a redeem code, or an existing
 * entitlement reported by the server. Each server call sends the user id, app version and app type
 * "1" through the shared Volley queue and reads a typed response. The loading dialog, a 10-second
 * timeout message and MyHandler work as one unit: each request shows the dialog and posts message
 * 2, and a reply posts message 0 to cancel the timeout. A successful purchase or redeem sets
 * Config.isBasic false and Config.googlePamentFinish true, then closes the screen.
 */
package com.calvilia.megaman.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.PrivacyActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.base.ConfirmreceiptRes;
import com.calvilia.megaman.base.RedeemActivate;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets Play billing setup, purchase and inventory callbacks through IabHelper and its listeners,
 * and receives purchase-update broadcasts through IabBroadcastReceiver.IabBroadcastListener.
 */
public class GooglePamentActivity extends BaseActivity implements IabBroadcastReceiver.IabBroadcastListener {
    private static final String TAG = "GooglePamentActivity";
    /**
     * Request code for the purchase flow; onActivityResult gives results back to IabHelper, which
     * recognises this code when it handles them.
     */
    static final int RC_REQUEST = 10001;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sixmonth)
    TextView tvSixmonth;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_expired_time)
    TextView tvExpiredTime;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_redeem)
    Button btnRedeem;
    @BindView(R.id.img_vip)
    ImageView imgVip;

    private Dialog loadingDialog;

    /**
     * Created only when the launching intent's "tag" extra is non-zero. With tag 0 it stays null,
     * so onActivityResult returns early and the listeners quit.
     */
    IabHelper iabHelper;
    /**
     * Registered only after billing setup succeeds, so nothing in this class registers it when tag
     * is 0 or setup fails.
     */
    IabBroadcastReceiver broadcastReceiver;

    /**
     * Read by the pay button: when true, the purchase flow is not launched and an alert is shown
     * instead.
     */
    boolean isSubscribed = false;
    /**
     * Given to the IabHelper constructor as the key for checking purchase signatures.
     */
    String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Shared by the request callbacks and the timeout logic: message 0 ends a load, message 1 ends
     * it with a toast, message 2 is the delayed timeout.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googlepament);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // getExtras() must not be null: the launching intent has to carry a bundle, and "tag"
        // defaults to 0 when that bundle lacks the key.
        int tag = getIntent().getExtras().getInt("tag");
        tvTitle.setText(getString(R.string.pay_btn));
        // Reads the stored user twice, once for the null check and once for the email, so both
        // reads must return a user with a non-null result.
        if (SharedPreUtils.getUser(this) != null) {
            tvName.setText(SharedPreUtils.getUser(this).getResult().getEmail());
        }
        // Basic users get the six-month offer text with a red price. Other users get the VIP badge
        // and the alternate text with a grey price.
        if (Config.isBasic) {
            imgVip.setVisibility(View.GONE);
            tvSixmonth.setText(getString(R.string.pay_six_month));
            tvPrice.setTextColor(getResources().getColor(R.color.color_D04848));
        } else {
            imgVip.setVisibility(View.VISIBLE);
            tvSixmonth.setText(getString(R.string.pay_alear));
            tvPrice.setTextColor(getResources().getColor(R.color.color_C2C2C2));
        }
        // Creates the dialog once and reuses it here and in the redeem flow.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 32);
        }
        loadingDialog.show();
        //redeemCheck
        String userId = AduroSmart.userID;
        // Asks the server whether this user already has an activated entitlement, so the expiry
        // date can be shown.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("app_version", AppUtils.getVersionName(this));
        params.put("app_type", "1");
        GsonRequest gsonRequest = new GsonRequest<RedeemActivate>(getApplicationContext(), Config.redeemCheck, RedeemActivate.class, null, params,
                new Response.Listener<RedeemActivate>() {
                    @Override
                    public void onResponse(RedeemActivate response) {
                        // Only code 0 with a non-null expiry shows a date. Any other code, or a
                        // missing expiry, clears the label.
                        if (response.getCode() == 0) {
                            if (response.getResult().getExpired_time() != null) {
                                Date expiredDate = new Date();
                                try {
                                    // A server value in yyyy-MM-dd form is printed below in
                                    // day/month/year order. If parsing fails, expiredDate keeps
                                    // the current time from the line above, so today's date is
                                    // shown.
                                    expiredDate = new SimpleDateFormat("yyyy-MM-dd").parse(response.getResult().getExpired_time());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String date = new SimpleDateFormat("dd/MM/yyyy").format(expiredDate);
                                tvExpiredTime.setText("(Expiry date:" + date + ")");
                            } else {
                                tvExpiredTime.setText("");
                            }
                        } else {
                            tvExpiredTime.setText("");
                        }
                        // Dismisses the loading dialog and removes the pending timeout. The error
                        // listener does not post 0, so on a failed request the dialog stays until
                        // message 2 fires ten seconds later.
                        handler.sendEmptyMessage(0);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogZS.e("GooglePamentActivity", "volleyError-->" + error);
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(gsonRequest);
        // Timeout guard: if no message 0 arrives within 10000 ms, MyHandler dismisses the dialog
        // and shows a network timeout toast.
        handler.sendEmptyMessageDelayed(2, 10000);


        // Tag 0 opens a view-only screen: the expiry check above still runs, but both action
        // buttons are hidden and billing is never set up.
        if (tag == 0) {
            btnPay.setVisibility(View.GONE);
            btnRedeem.setVisibility(View.GONE);
            return;
        }
        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TAG, "Creating IAB helper.");
        // Helper setup is asynchronous; purchases and inventory queries are only valid after
        // onIabSetupFinished reports success.
        iabHelper = new IabHelper(this, publicKey);

        iabHelper.enableDebugLogging(true);
        Log.d(TAG, "Starting setup.");
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On failure a non-cancellable alert is shown, and its only button closes the
                // activity, so the screen cannot be used without billing.
                if (!result.isSuccess()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GooglePamentActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage("Problem setting up in-app billing: " + result);
                    builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            finish();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // Register for broadcast messages about updated purchases once the helper is set up.
                broadcastReceiver = new IabBroadcastReceiver(GooglePamentActivity.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // Uses the Play Store's purchases-updated action, so changes made outside this
                // screen call receivedBroadcast and a fresh inventory query.
                registerReceiver(broadcastReceiver, broadcastFilter);

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // The helper runs one async operation at a time; if one is still running, the
                    // exception is turned into an alert and no query is made.
                    iabHelper.queryInventoryAsync(queryInventoryFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    showAlert("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    @OnClick({R.id.tv_term,R.id.tv_priv,R.id.ibtn_left,R.id.btn_redeem,R.id.btn_pay})
    public void onClick(View v) {
        // The terms and privacy links open the same activity, told apart only by the boolean
        // "isPrivacy" extra: false for terms, true for privacy.
        switch (v.getId()) {
            case R.id.tv_term:
                Intent term = new Intent(this, PrivacyActivity.class);
                Bundle termB = new Bundle();
                termB.putBoolean("isPrivacy", false);
                term.putExtras(termB);
                startActivity(term);
                break;
            case R.id.tv_priv:
                Intent priv = new Intent(this, PrivacyActivity.class);
                Bundle privb = new Bundle();
                privb.putBoolean("isPrivacy", true);
                priv.putExtras(privb);
                startActivity(priv);
                break;
            case R.id.ibtn_left:
                finish();
                break;
            // Builds a custom dialog that collects an 8-character redeem code and sends it to the
            // redeemActivate endpoint.
            case R.id.btn_redeem:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
                final EditText onputCode = (EditText) view1.findViewById(R.id.et_install_code);
                TextView tvScribe = (TextView) view1.findViewById(R.id.tv_scribe);
                Button btnLeftCancel = (Button) view1.findViewById(R.id.btn_install_cancel);
                Button btnLiftOk = (Button) view1.findViewById(R.id.btn_install_search);
                TextView name = (TextView) view1.findViewById(R.id.tv_name);
                name.setText(R.string.pay_dialog_code_name);
                name.setTextSize(13);
                name.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnLiftOk.setText(R.string.pay_redeem);
                onputCode.setHint(getString(R.string.pay_dialog_code_hint));
                tvScribe.setVisibility(View.VISIBLE);
                tvScribe.setText(getString(R.string.pay_dialog_scirbe));
                tvScribe.setTextSize(10);
                final Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // The content view is set after show(), once the dialog window exists, which
                // replaces the default AlertDialog layout with the inflated one.
                dialog.getWindow().setContentView(view1);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the EditText
                // inside this AlertDialog window.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);
                btnLiftOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input is trimmed before checking. Blank input shows the "empty" toast,
                        // and a trimmed length other than 8 shows the length error, so for example
                        // a 7-character code never reaches the server.
                        if (TextUtils.isEmpty(onputCode.getText().toString().trim())) {
                            ToastUtils.show(GooglePamentActivity.this, getString(R.string.empty));
                            return;
                        }
                        if (onputCode.getText().toString().trim().length() != 8) {
                            ToastUtils.show(GooglePamentActivity.this, getString(R.string.pay_dialog_code_name_lengtherr));
                            return;
                        }
                        // Recreated only if initView did not create it; here it is also made modal
                        // so a tap outside cannot hide the pending request.
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtils.createCountingDialog(GooglePamentActivity.this, 32);
                        }
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                        String userId = AduroSmart.userID;
                        Map<String, String> params = new HashMap<>();
                        params.put("user_id", userId);
                        params.put("app_version", AppUtils.getVersionName(GooglePamentActivity.this));
                        params.put("app_type", "1");
                        // The same trimmed text that passed the length check is sent.
                        params.put("redeem_code", onputCode.getText().toString().trim());
                        GsonRequest gsonRequest = new GsonRequest<RedeemActivate>(getApplicationContext(), Config.redeemActivate, RedeemActivate.class, null, params,
                                new Response.Listener<RedeemActivate>() {
                                    @Override
                                    public void onResponse(RedeemActivate response) {
                                        // Code 0 unlocks VIP and closes the screen; 1 and any
                                        // unknown code show the generic error; 10020 shows the
                                        // length error. Every branch posts message 0 so the
                                        // loading dialog and timeout are cleared.
                                        if (response.getCode() == 0) {
                                            Config.isBasic = false;
                                            Config.googlePamentFinish = true;
                                            handler.sendEmptyMessage(0);
                                            ToastUtils.show(GooglePamentActivity.this, getString(R.string.pay_dialog_code_name_success));
                                            GooglePamentActivity.this.finish();
                                        } else if (response.getCode() == 1) {
                                            ToastUtils.show(GooglePamentActivity.this, getString(R.string.pay_dialog_code_name_err));
                                            handler.sendEmptyMessage(0);
                                        } else if (response.getCode() == 10020) {
                                            ToastUtils.show(GooglePamentActivity.this, getString(R.string.pay_dialog_code_name_lengtherr));
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            ToastUtils.show(GooglePamentActivity.this, getString(R.string.pay_dialog_code_name_err));
                                            handler.sendEmptyMessage(0);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogZS.e("GooglePamentActivity", "volleyError-->" + error);
                                // Timeout, no-connection and network errors share the time-out
                                // toast; any other Volley error is reported as an invalid code.
                                if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
                                    ToastUtils.show(GooglePamentActivity.this, getString(R.string.time_out));
                                } else {
                                    ToastUtils.show(GooglePamentActivity.this, getString(R.string.pay_dialog_code_name_err));
                                }
                                handler.sendEmptyMessage(0);
                            }
                        });
                        SmartClient.getInstance(GooglePamentActivity.this).addToRequestQueue(gsonRequest);
                        // The input dialog closes as soon as the request is queued, and the
                        // loading dialog with its ten-second timeout takes over.
                        dialog.dismiss();
                        handler.sendEmptyMessageDelayed(2, 10000);
                    }
                });
                btnLeftCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.btn_pay:
                // Any click reaches iabHelper, which is non-null here only because the pay button
                // is hidden when tag is 0.
                if (isSubscribed) {
                    showAlert("No need! You're subscribed. Isn't that awesome?");
                    return;
                }
                try {
                    // Starts the Play subscription purchase for the "megaman_vip" SKU with an
                    // empty developer payload; the result arrives through onActivityResult and
                    // then purchaseFinishedListener.
                    iabHelper.launchSubscriptionPurchaseFlow(this, "megaman_vip", RC_REQUEST,
                            purchaseFinishedListener, "");
                } catch (IabHelper.IabAsyncInProgressException e) {
                    showAlert("Error launching purchase flow. Another async operation in progress.");
                }
                break;
        }

    }

    /**
     * Only logs and alerts; no consume call in this class passes it to the helper.
     */
    IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            } else {
                showAlert("Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * After a successful purchase, rewraps the receipt as JSON and asks the server to confirm it
     * before VIP is granted locally.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;
            // Failed or cancelled purchases return without a message, and no server call is made.
            if (result.isFailure()) {
                return;
            }
            if (!verifyPurchase(purchase)) {
                showAlert("Error purchasing. Authenticity verification failed.");
                return;
            }

            String purchaseData;
            // Expects Purchase.toString() to be a type prefix followed by the receipt JSON.
            // Swapping the prefix for an opening object and adding "}" nests the receipt. For
            // example, PurchaseInfo(type:subs):{...} becomes
            // {"purchase_type":"subs","receipt_data": {...}}. Any text that does not start with
            // the subs prefix is treated as inapp.
            if (purchase.toString().contains("PurchaseInfo(type:subs):{")) {
                purchaseData = purchase.toString()
                        .replace("PurchaseInfo(type:subs):{", "{\"purchase_type\":\"subs\",\"receipt_data\": {\n") + "}";
            } else {
                purchaseData = purchase.toString()
                        .replace("PurchaseInfo(type:inapp):{", "{\"purchase_type\":\"inapp\",\"receipt_data\": {\n") + "}";
            }
            // If the string matches neither prefix, the extra closing brace makes invalid JSON.
            // The JSONException is only printed, so no confirmation request is sent.
            try {
                JSONObject jsonObject = new JSONObject(purchaseData);
                Log.d(TAG, "Purchase successful.");
                //confirmreceipt
                String userId = AduroSmart.userID;
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("app_version", AppUtils.getVersionName(GooglePamentActivity.this));
                params.put("app_type", "1");
                // Sends the wrapped receipt as one form parameter under the hyphenated key
                // "receipt-data", re-serialised from the parsed object.
                params.put("receipt-data", jsonObject.toString());

                GsonRequest gsonRequest = new GsonRequest<ConfirmreceiptRes>(getApplicationContext(), Config.confirmreceipt, ConfirmreceiptRes.class, null, params,
                        new Response.Listener<ConfirmreceiptRes>() {
                            @Override
                            public void onResponse(ConfirmreceiptRes response) {
                                // Only code 0 unlocks VIP and closes the screen. Other codes show
                                // the server's message, and a null response or a network error
                                // leaves the screen open with no feedback except a log line.
                                if (response != null) {
                                    if (response.getCode() == 0) {
                                        Config.isBasic = false;
                                        Config.googlePamentFinish = true;
                                        GooglePamentActivity.this.finish();
                                    } else {
                                        ToastUtils.show(GooglePamentActivity.this, response.getMsg());
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogZS.e("GooglePamentActivity", "volleyError-->" + error);
                    }
                });
                SmartClient.getInstance(GooglePamentActivity.this).addToRequestQueue(gsonRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                // Any failure reported by the query, including one triggered by a broadcast, shows
                // an alert.
                showAlert("Failed to query inventory: " + result);
                return;
            }
            // Inventory contents are not read, so isSubscribed keeps its default.
            Log.d(TAG, "Query inventory was successful.");

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Shows a modal message with a single OK button that only dismisses it. It is used by billing
     * errors, which may arrive from async callbacks.
     */
    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(GooglePamentActivity.this);
        bld.setMessage(message);
        bld.setNeutralButton(getString(R.string.ok), null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Reads the developer payload of a purchase; the payload is not checked and every purchase is accepted.
     */
    boolean verifyPurchase(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Purchase results must pass through the helper; without this forwarding,
        // purchaseFinishedListener would never be called.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            Log.e(TAG, "requestCode==" + requestCode + "---resultCode==" + resultCode + "-----data==" + data.toString());
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        // Called through IabBroadcastListener when Play reports changed purchases. It re-queries
        // inventory through the same listener used after setup.
        try {
            iabHelper.queryInventoryAsync(queryInventoryFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            showAlert("Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * Subclasses BaseHandler, which gives each message to handleMsg together with the activity.
     */
    private static class MyHandler extends BaseHandler<GooglePamentActivity> {

        public MyHandler(GooglePamentActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(GooglePamentActivity mActivity, Message msg) {
            switch (msg.what) {
                // Normal completion: removing message 2 first stops a late timeout toast after the
                // request has already answered.
                case 0:
                    mActivity.handler.removeMessages(2);
                    if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                        mActivity.loadingDialog.dismiss();
                    }
                    break;
                // Same as 0 but also shows msg.obj as a toast, so any sender must attach a
                // non-null object.
                case 1:
                    mActivity.handler.removeMessages(2);
                    if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                        mActivity.loadingDialog.dismiss();
                    }
                    ToastUtils.show(mActivity, msg.obj.toString());
                    break;
                // Fires 10000 ms after a request unless message 0 or 1 removed it first. It closes
                // the dialog if it is still showing and then always shows the timeout toast.
                case 2:
                    if (mActivity != null) {
                        if (mActivity.loadingDialog.isShowing()) {
                            mActivity.loadingDialog.dismiss();
                        }
                    }
                    ToastUtils.show(mActivity, mActivity.getString(R.string.in_net_time_out));
                    break;
                default:
                    break;
            }
        }
    }
}
