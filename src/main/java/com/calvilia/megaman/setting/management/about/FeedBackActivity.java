/*
 * Collects a feedback text, checks it, and posts it with app and gateway details to
 * Config.feedback. The send button handler validates the trimmed text, shows a progress dialog,
 * schedules a timeout message and gathers version and gateway fields, which default to "0". It
 * then calls submitFeedback, which adds the device locale and queues a GsonRequest on
 * SmartClient's queue. The listeners report back through MyHandler: message 0 cancels the pending
 * timeout and closes the dialog, and message 1 closes it and shows a timeout toast. progressDialog
 * is shared between the click path and the handler and is nulled after each dismissal, so the next
 * send builds a fresh one.
 */
package com.calvilia.megaman.setting.management.about;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.CheckGatewayVersion;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {
    /**
     * Created lazily on the first send and set back to null by MyHandler once dismissed.
     */
    private Dialog progressDialog; //发送中的弹框

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_feedback)
    Button btnFeedback;

    private static String TAG = "FeedBackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();

    }


    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.feed_back);

    }

    @OnClick({R.id.ibtn_left, R.id.btn_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_feedback:
                // The text is trimmed first, so input of only spaces counts as empty, and the
                // length limit applies to the trimmed text: 999 characters pass, 1000 get the
                // long_data toast.
                String data = etFeedback.getText()
                        .toString()
                        .trim();
                if (!TextUtils.isEmpty(data)) {
                    if (data.length() < 1000) {
                        if (progressDialog == null) {
                            progressDialog = DialogUtils.createCountingDialog(this, 32);
                            // With outside taps disabled, the dialog stays until MyHandler closes
                            // it on a response, an error or the timeout.
                            progressDialog.setCanceledOnTouchOutside(false);
                        }
                        progressDialog.show();
                        // 超时后提示发送超时
                        handler.sendEmptyMessageDelayed(1, 10000);

                        // The gateway fields keep "0" when no gateway matches or a value is empty;
                        // app_type is always "1".
                        String app_version = AppUtils.getVersionName(this),
                                app_type = "1",
                                gateway_id = "0",
                                user_id,
                                mcu_firmware_version = "0",
                                zigbeecoordinator_firmware_version = "0",
                                feedback_text = data;
                        user_id = AduroSmart.userID;
                        // This uses the same lookup as the about screen: the first gateway
                        // matching CURRENT_GTW_ID. Its formatted versions and number replace the
                        // "0" defaults only when non-empty.
                        for (AppGateway appGateway : Config.AllGatewayList) {
                            if (GlobalVar.CURRENT_GTW_ID.equals(appGateway.getGatewayNo())){
                                if (!TextUtils.isEmpty(appGateway.getGatewaySoftwareVersion())) {
                                    mcu_firmware_version = CheckGatewayVersion.getFormattedVersion(appGateway.getGatewaySoftwareVersion(), 0);
                                }
                                if (!TextUtils.isEmpty(appGateway.getGatewayCoorVersion())) {
                                    zigbeecoordinator_firmware_version = CheckGatewayVersion.getFormattedVersion(appGateway.getGatewayCoorVersion(), 1);
                                }
                                if (!TextUtils.isEmpty(appGateway.getGatewayNo())) {
                                    gateway_id = appGateway.getGatewayNo();
                                }
                                break;
                            }
                        }
                        submitFeedback(app_version , app_type, gateway_id, user_id, mcu_firmware_version, zigbeecoordinator_firmware_version, feedback_text);

                    } else {
                        ToastUtils.show(this, getString(R.string.long_data));
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.empty));
                }
                break;
        }
    }

    void submitFeedback(String app_version, String app_type, String gateway_id, String user_id, String mcu_firmware_version, String zigbeecoordinator_firmware_version, String feedback_text) {
        String language;
        Locale locale;
        // On API 24 and above, the first entry of the locale list is used; on older versions, the
        // single locale field is used. Either way, language is the Locale's toString, such as
        // "en_US".
        if (Build.VERSION.SDK_INT >= 24) { // N
            locale = getResources().getConfiguration()
                    .getLocales()
                    .get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        language = locale + "";
        // The map keys are the request's form field names, so renaming a key changes what is sent.
        Map<String, String> params = new HashMap<>();
        params.put("app_version", app_version);
        params.put("app_type", app_type);
        params.put("gateway_id", gateway_id);
        params.put("user_id", user_id);
        params.put("mcu_firmware_version", mcu_firmware_version);
        params.put("zigbeecoordinator_firmware_version", zigbeecoordinator_firmware_version);
        params.put("feedback_text", feedback_text);
        params.put("language", language + "");
        GsonRequest<BaseRes> gsonRequest = new GsonRequest(getApplicationContext(), Config.feedback,
                BaseRes.class, null, params,
                new Response.Listener<BaseRes>() {
                    @Override
                    public void onResponse(BaseRes response) {
                        // Message 0 is sent before the code is checked, so the dialog and the
                        // pending timeout are cleared on both outcomes.
                        handler.sendEmptyMessage(0);
                        // Code 0 counts as success: the server message is shown and the form
                        // closes. Any other code shows the message and keeps the form open for
                        // another try.
                        if (response.getCode() == 0) {
                            ToastUtils.show(FeedBackActivity.this, response.getMsg());
                            finish(); // 任务发送完毕后关闭编辑窗口
                        } else {
                            ToastUtils.show(FeedBackActivity.this, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors reuse message 1, so they show the same timeout toast.
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            }
        });
        SmartClient.getInstance(this)
                .addToRequestQueue(gsonRequest);
    }

    /**
     * Created with this activity; MyHandler passes it to handleMsg together with each message.
     */
    private final MyHandler handler = new MyHandler(this);

    private static class MyHandler extends BaseHandler<FeedBackActivity> {
        public MyHandler(FeedBackActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(FeedBackActivity activity, Message msg) {
            switch (msg.what) {
                case 0:
                    // Cancels the 10-second timeout so that no timeout toast follows a server
                    // reply.
                    removeMessages(1);
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    break;
                case 1: // timeout
                    // The dialog is dismissed only if it still exists and is showing; the toast is
                    // shown either way.
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    ToastUtils.show(activity, activity.getString(R.string.send_timeout));
                    break;
                default:
                    break;
            }
        }
    }
}
