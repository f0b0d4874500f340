/*
 * Shows the Alexa voice-assistant screen and links or unlinks the user's account through server
 * requests. On every resume it shows a blocking counting dialog, queues a 10-second timeout
 * message and asks the server for the link state. The reply sets the button's label, its colours
 * and the type field. A tap then either confirms and sends an unlink request (type 1) or, when a
 * current gateway id exists, fetches a fallback URL and opens it in AlexaOpenUrlActivity. Each
 * outcome posts message 0 (success) or 1 (failure) to MyHandler, which closes the dialog and
 * cancels the pending timeout.
 */
package com.calvilia.megaman.setting.management.vocie;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AlexaState;
import com.calvilia.megaman.data.entity.AlexaUnlink;
import com.calvilia.megaman.data.entity.AlexaUrl;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AlexaEchoActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_alexa_acho)
    ImageView imgAlexaAcho;
    @BindView(R.id.tv_alexa_acho)
    TextView tvAlexaAcho;
    @BindView(R.id.btn_link_alexa)
    Button btnLinkAlexa;
    /**
     * Dialog covering the screen while a request runs. It is replaced on each request and
     * dismissed by MyHandler.
     */
    private Dialog progressDialog;
    /**
     * Link state from the last getLinkState or unlink reply: 1 means linked, so the button
     * unlinks; 0 means not linked, so the button links. It starts at 0, so a tap before the state
     * reply arrives takes the link path.
     */
    private int type = 0;
    /**
     * Receives the success, failure and timeout messages for every request here. It holds the
     * activity only weakly, so a queued 10-second message does not keep a finished activity
     * reachable.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alexa_acho);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {


        tvTitle.setText(R.string.alexa_echo);
        btnLinkAlexa.setVisibility(View.VISIBLE);

        imgAlexaAcho.setImageResource(R.drawable.ic_alexa_acho);
        tvAlexaAcho.setText(R.string.alexaacho_descripe);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses a dialog left from an earlier resume or request before the field is
        // overwritten; otherwise the old dialog would stay on screen with nothing referring to it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Message 1 after 10 000 ms is the timeout. If no reply posts message 0 first, MyHandler
        // closes the dialog and shows the time-out toast.
        handler.sendEmptyMessageDelayed(1, 1000 * 10);

        // An exception while building or queuing the request is printed and swallowed, leaving the
        // dialog up until the timeout fires.
        try {
            getLinkState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ibtn_left, R.id.btn_link_alexa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_link_alexa:
                // When linked, the user must confirm first. Only the positive button starts
                // unLinkState; the negative one just closes the prompt.
                if (type == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.alexa_unlink_hint);
                    builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            unLinkState();
                        }
                    });

                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();


                } else {
                    // Linking sends the gateway id as gatewayId, so with no current gateway a
                    // toast is shown and no request is made.
                    if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
                        ToastUtils.show(this, getString(R.string.no_current_gateway));
                        return;
                    } else {
                        // Same dialog-plus-timeout pattern as onResume; message 0 or 1 from
                        // linkAlexa's callbacks closes it.
                        progressDialog = DialogUtils.createCountingDialog(this, 32);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        handler.sendEmptyMessageDelayed(1, 1000 * 10);
                        linkAlexa();
                    }
                }

                break;
            case R.id.ibtn_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the user id to the link-state endpoint. A reply code of 200024 marks the account as
     * linked (type 1, unlink label, yellow text). Any other code or a network error falls back to
     * the unlinked look (type 0, link label, white text). Both paths post message 0, so a failure
     * here shows no time-out toast.
     */
    private void getLinkState() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AduroSmart.userID);
        LogZS.e("getLinkStateMeoth", "AduroSmart.userID->" + AduroSmart.userID);

        GsonRequest gsonRequest = new GsonRequest<AlexaState>(this.getApplicationContext(), Config.getLinkState, AlexaState.class, null, params, new Response.Listener<AlexaState>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(AlexaState response) {
                if (response.getCode() == 200024) {
                    btnLinkAlexa.setText(getString(R.string.alexa_unlink));
                    type = 1;
                    btnLinkAlexa.setBackground(getDrawable(R.drawable.shape_alexa));
                    btnLinkAlexa.setTextColor(CompatUtils.getColor(AlexaEchoActivity.this, R.color.yellow));
                } else {
                    btnLinkAlexa.setText(getString(R.string.alexa_link));
                    type = 0;
                    btnLinkAlexa.setBackground(getDrawable(R.drawable.shape_alexa_yellow));

                    btnLinkAlexa.setTextColor(CompatUtils.getColor(AlexaEchoActivity.this, R.color.white));
                }
                handler.sendEmptyMessage(0);
            }
        }, new Response.ErrorListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onErrorResponse(VolleyError error) {

                btnLinkAlexa.setText(getString(R.string.alexa_link));
                type = 0;
                btnLinkAlexa.setBackground(getDrawable(R.drawable.shape_alexa_yellow));

                btnLinkAlexa.setTextColor(CompatUtils.getColor(AlexaEchoActivity.this, R.color.white));
                handler.sendEmptyMessage(0);
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(gsonRequest);
    }

    /**
     * Shows its own dialog and timeout, then sends the user id to the unlink endpoint. Only reply
     * code 200026 switches the button back to the link look, sets type to 0 and posts message 0.
     * Any other code or an error posts message 1, which closes the dialog with the time-out toast
     * and leaves the button showing linked.
     */
    private void unLinkState() {
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        handler.sendEmptyMessageDelayed(1, 1000 * 10);

        Map<String, String> params = new HashMap<>();
        params.put("userId", AduroSmart.userID);
        GsonRequest gsonRequest = new GsonRequest<AlexaUnlink>(this.getApplicationContext(), Config.unLinkState, AlexaUnlink.class, null, params, new Response.Listener<AlexaUnlink>() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(AlexaUnlink response) {
                Log.e("error", response.toString());
                if (response.getCode() == 200026) {
                    btnLinkAlexa.setText(getString(R.string.alexa_link));
                    type = 0;
                    btnLinkAlexa.setBackground(getDrawable(R.drawable.shape_alexa_yellow));
                    btnLinkAlexa.setTextColor(CompatUtils.getColor(AlexaEchoActivity.this, R.color.white));
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                handler.sendEmptyMessage(1);
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(gsonRequest);
    }

    /**
     * Sends the user id and current gateway id to the fallback-URL endpoint. On code 200 the URL
     * is passed to AlexaOpenUrlActivity under the "url" key, and message 0 closes the dialog;
     * otherwise message 1 reports a time-out. Type is not changed here; onResume refetches the
     * state when this screen returns.
     */
    private void linkAlexa() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AduroSmart.userID);
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        GsonRequest gsonRequest = new GsonRequest<AlexaUrl>(this.getApplicationContext(), Config.getAppFallback, AlexaUrl.class, null, params, new Response.Listener<AlexaUrl>() {
            @Override
            public void onResponse(AlexaUrl response) {
                if (response.getCode() == 200) {
                    Intent intent = new Intent(AlexaEchoActivity.this, AlexaOpenUrlActivity.class);
                    Bundle bundle = new Bundle();
                    // Only the first data entry is read; get(0) throws if the list is empty.
                    bundle.putString("url", response.getData().get(0).getLwaFallbackURL());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogZS.e("error", error.toString());
                handler.sendEmptyMessage(1);
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(gsonRequest);


    }

    /**
     * Handles the two message kinds shared by all requests: 0 closes the dialog quietly, and 1
     * closes it and shows the time-out toast. Both remove any queued message 1, so a reply cancels
     * its pending timeout and a fired timeout is not reported twice.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<AlexaEchoActivity> mActivity;

        public MyHandler(AlexaEchoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the activity has already been collected when a delayed message arrives, the
            // message is dropped.
            AlexaEchoActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        activity.handler.removeMessages(1);
                        break;
                    case 1:
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }

                        activity.handler.removeMessages(1);
                        ToastUtils.show(activity, activity.getString(R.string.opt_time_out));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
