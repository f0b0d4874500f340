/*
 * Lets the user view and change the electricity rate and currency unit stored on the server for
 * one device. On start it reads the device from the intent, posts a get request and, when the
 * reply arrives, shows the rate with two decimals and a unit label. Pressing Done checks the typed
 * rate, posts it with the chosen unit and closes the screen on success. Every network reply
 * becomes a numbered message on uiHandler, and handleMsg, the only place that dismisses the
 * progress dialog, acts on it. A text watcher keeps the typed rate to at most two decimals and no
 * leading zero before a digit.
 */
package com.calvilia.megaman.home.room.device.socket;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.ElectricityRate;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class CostSettingActivity extends BaseActivity {
    /**
     * Read from the "device" intent extra. Both requests send its short address, so it must be set
     * before getElectricityRate runs.
     */
    private AppDevices appDevices;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.tv_kwh)
    TextView tvKwh;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;//加载进度条

    /**
     * The pattern gives at least one integer digit and exactly two decimals, so 1.0f shows as 1.00
     * and 0.5f as 0.50, and the two-decimal watcher accepts either unchanged.
     */
    DecimalFormat rateFormat = new DecimalFormat("###0.00");
    /**
     * A successful get reply overwrites this before message 2 displays it, so the default itself
     * is never put in the field.
     */
    float electricityRate = 1.0f;
    /**
     * Sent with the save request. It is set from the get reply or by a choice in the currency
     * sheet.
     */
    private int currency_unit = 1; //1:dollar, 2:yuan, 3:euro

    /**
     * Shared by the get and save requests. Each one replaces it with a new dialog before sending,
     * and handleMsg dismisses whichever is current.
     */
    private Dialog progressDialog;

    /**
     * Message codes: 0 means the save succeeded, 1 the save failed, 2 the rate loaded, and 3 the
     * load failed or was refused. Every case first dismisses the progress dialog, and only 0
     * leaves the screen.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
                break;
            case 1:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.alert_err));
                break;

            case 2:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The watcher added in dotReservedTwo also sees this text, but a value already
                // formatted with two decimals passes it unchanged. The cursor is then moved to the
                // end.
                etCost.setText(rateFormat.format(electricityRate));
                etCost.setSelection(etCost.getText().toString().length());
                // A unit code other than 1, 2 or 3 leaves the label as it was.
                if (currency_unit == 1) {
                    tvKwh.setText("$/kWh");
                } else if (currency_unit == 2) {
                    tvKwh.setText("\uffe5/kWh");
                } else if (currency_unit == 3) {
                    tvKwh.setText("\u20ac/kWh");
                }
                break;
            case 3:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_costsetting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.plugs_costsetting));
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.done));
        // The watcher is attached before getElectricityRate, so the loaded value passes through
        // the same rules as typed input.
        dotReservedTwo();
        appDevices = (AppDevices) getIntent().getSerializableExtra("device");
        getElectricityRate();
    }


    private final MyHandler uiHandler = new MyHandler(this);

    /**
     * Forwards each message to the activity's handleMsg. Being a static nested class, it holds no
     * implicit reference to the activity.
     */
    private static class MyHandler extends BaseHandler<CostSettingActivity> {

        public MyHandler(CostSettingActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(CostSettingActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    //获取电费电价
    private void getElectricityRate() {
        // The dialog is shown before the request is queued. It is dismissed only when a reply or
        // error arrives as message 2 or 3.
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AduroSmart.userID);
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("app_type", "1");
        params.put("app_version", AppUtils.getVersionName(this));
        GsonRequest<ElectricityRate> mElectricityRate = new GsonRequest<>(CostSettingActivity.this, Config.getElectricityRate
                , ElectricityRate.class, null, params, new Response.Listener<ElectricityRate>() {
            @Override
            public void onResponse(ElectricityRate response) {
                // Code 0 marks success. Any other code, like a transport error, ends in message 3,
                // which leaves the field untouched.
                if (response.getCode() == 0) {
                    electricityRate = response.getResult().getElectricity_rate();
                    currency_unit = response.getResult().getCurrency_unit();
                    // The fields are updated before the message is sent, so handleMsg reads the
                    // new values.
                    uiHandler.sendEmptyMessage(2);
                } else {
                    uiHandler.sendEmptyMessage(3);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                uiHandler.sendEmptyMessage(3);
                // Only network and timeout errors get a toast; other errors just close the dialog.
                if (volleyError instanceof NetworkError) {
                    ToastUtils.show(CostSettingActivity.this, getString(R.string.net_error));
                } else if (volleyError instanceof TimeoutError) {
                    ToastUtils.show(CostSettingActivity.this, getString(R.string.net_error));
                }
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(mElectricityRate);
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.img_arrow, R.id.tv_kwh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.img_arrow:
            case R.id.tv_kwh:
                rate();
                break;

            case R.id.tv_right:
                // Checks run in order: empty text, text that does not parse as a float, then a
                // value above 100. Each failure shows its own toast and returns before any dialog
                // opens. For example, 100 passes, 100.5 is rejected and abc fails to parse.
                try {
                    String strRate = etCost.getText().toString().trim();
                    if (TextUtils.isEmpty(strRate)) {
                        ToastUtils.show(this, getString(R.string.empty));
                        return;
                    }
                    float rate = Float.parseFloat(strRate);
                    if (rate > 100) {
                        ToastUtils.show(this, getString(R.string.electricity_tate));
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, "input error");
                    return;
                }
                progressDialog = DialogUtils.createCountingDialog(this, 32);
                progressDialog.setCanceledOnTouchOutside(false);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                // The rate is sent as the trimmed text rather than as the parsed float, so 1.50
                // goes out exactly as typed.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AduroSmart.userID);
                params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
                params.put("short_addr", appDevices.getShortaddr());
                // Holds the current field value, which comes either from the get reply or from the
                // last sheet choice.
                params.put("currency_unit", currency_unit + "");
                params.put("electricity_rate", etCost.getText().toString().trim());
                params.put("app_type", "1");
                params.put("app_version", AppUtils.getVersionName(this));
                GsonRequest<ElectricityRate> request = new GsonRequest<>(CostSettingActivity.this, Config.setElectricityRate
                        , ElectricityRate.class, null, params, new Response.Listener<ElectricityRate>() {
                    @Override
                    public void onResponse(ElectricityRate response) {
                        // Success leads to message 0, which closes the activity. Failure keeps the
                        // activity open and shows an error toast.
                        if (response.getCode() == 0) {
                            uiHandler.sendEmptyMessage(0);
                        } else {
                            uiHandler.sendEmptyMessage(1);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        uiHandler.sendEmptyMessage(1);
                        if (volleyError instanceof NetworkError) {
                            ToastUtils.show(CostSettingActivity.this, getString(R.string.net_error));
                        } else if (volleyError instanceof TimeoutError) {
                            ToastUtils.show(CostSettingActivity.this, getString(R.string.time_out));
                        }
                    }
                });
                SmartClient.getInstance(this).addToRequestQueue(request);
                break;
        }
    }

    /**
     * Shows a bottom sheet with three currency choices and a cancel option. A choice sets
     * currency_unit and copies that option's text into the unit label. Nothing is saved until Done
     * is pressed.
     */
    private void rate() {
        //dialog参数设置
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);  //创建Dialog并设置样式主题
        View V = LayoutInflater.from(this).inflate(R.layout.sheet_electricity_rate, null);
        TextView tvDollar = (TextView) V.findViewById(R.id.tv_dollar);
        TextView tvRmb = (TextView) V.findViewById(R.id.tv_rmb);
        TextView tvEuro = (TextView) V.findViewById(R.id.tv_euro);

        tvDollar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currency_unit = 1;
                tvKwh.setText(tvDollar.getText().toString());
            }
        });

        tvRmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currency_unit = 2;
                tvKwh.setText(tvRmb.getText().toString());
            }
        });

        tvEuro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currency_unit = 3;
                tvKwh.setText(tvEuro.getText().toString());
            }
        });

        //设置取消按钮点击事件
        TextView tvCancel = TextView.class.cast(V.findViewById(R.id.tv_cancel));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The width is larger than any screen, so the sheet is laid out as wide as the window
        // allows.
        V.setMinimumWidth(5000);  //设置最小宽度


        dialog.setCanceledOnTouchOutside(true);   //外面点击可以取消Dialog
        dialog.setContentView(V);

        Window window = dialog.getWindow();
        assert window != null;
        // With gravity BOTTOM, lay.y below is an offset up from the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.y = 20;   //距底部位置
        window.setAttributes(lay);

        dialog.show();

    }

    /**
     * Attaches a watcher to etCost that rewrites the text as it is typed. More than two digits
     * after the point are cut: 1.234 has three digits after index 1, so it becomes 1.23. A lone
     * point becomes 0. with the cursor after it. A leading 0 followed by anything but a point is
     * cut back to 0, so 05 becomes 0.
     */
    private void dotReservedTwo() {
        etCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again. The shortened text meets every rule,
                        // so the second pass changes nothing.
                        etCost.setText(s);
                        etCost.setSelection(s.length());
                    }
                }

                // substring(0) returns the whole trimmed string, so this matches text that is only
                // a point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etCost.setText(s);
                    etCost.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // At this point the text has at least two characters, so substring(1, 2) is
                    // the second one: 0.5 passes and 05 is cut.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etCost.setText(s.subSequence(0, 1));
                        etCost.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
