/*
 * Shows one smart plug's on/off state, its live power draw, and its energy use and cost over
 * recent time ranges. Two charts plot the last hour of consumption in Wh and cost, and a
 * projected-cost figure can be recomputed for the last hour, day or week. Network callbacks fill
 * the shared lists data and dataSum and then post numbered messages to uiHandler, and handleMsg
 * turns those lists into labels and bar charts on the main thread. The electricity rate and
 * currency symbol are fetched on each resume, and a broadcast receiver keeps the switch and power
 * label in step with device updates.
 */
package com.calvilia.megaman.home.room.device.socket;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.calvilia.megaman.data.entity.TotalConsumptionData;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyBarDataSet;
import com.calvilia.megaman.widget.MyBarDataSetCost;
import com.calvilia.megaman.widget.MyMarkerView;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SocketPlugsControlActivity extends BaseActivity {

    @BindView(R.id.rg_socketplug)
    RadioGroup rgSocketplug;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.barchart_totalconsumption)
    BarChart barchartTotalconsumption;
    @BindView(R.id.barchart_totalcost)
    BarChart barchartTotalcost;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_based)
    TextView tvBased;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_total_consum)
    LinearLayout llTotalConsum;
    @BindView(R.id.ll_total_cost)
    LinearLayout llTotalCost;
    @BindView(R.id.rl_settings)
    RelativeLayout rlSettings;
    @BindView(R.id.tv_nodata_consum)
    TextView tvNodataConsum;
    @BindView(R.id.tv_nodata_cost)
    TextView tvNodataCost;
    @BindView(R.id.rl_chart_consum)
    RelativeLayout rlChartConsum;
    @BindView(R.id.rl_chart_cost)
    RelativeLayout rlChartCost;
    @BindView(R.id.img_device_plugs)
    ImageView imgDevicePlugs;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.tv_projectcost)
    TextView tvProjectcost;
    @BindView(R.id.tv_totalconsumption)
    TextView tvTotalconsumption;
    @BindView(R.id.tv_totalcost)
    TextView tvTotalcost;
    @BindView(R.id.img_projectcost)
    ImageView imgProjectcost;
    @BindView(R.id.img_totalconsum)
    ImageView imgTotalconsum;
    @BindView(R.id.img_totalconsumption_into)
    ImageView imgTotalconsumptionInto;
    @BindView(R.id.img_totalcost)
    ImageView imgTotalcost;
    @BindView(R.id.img_totalcost_into)
    ImageView imgTotalcostInto;
    @BindView(R.id.rl_rg_socketplug)
    RelativeLayout rlRgSocketplug;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Device passed in under the "device" extra; its short address and device number identify the
     * plug in every request, broadcast check and switch command.
     */
    private AppDevices appDevices;
    private Dialog progressDialog;
    /**
     * Records for the last-hour window only, filled by flag 0 requests and drawn as the two bar
     * charts.
     */
    private List<TotalConsumptionData.DataBean> data = new ArrayList<>();
    /**
     * Records for whichever range was requested last; flag 0 fills it alongside data, and the
     * radio group refills it alone to compute the projected cost.
     */
    private List<TotalConsumptionData.DataBean> dataSum = new ArrayList<>();
    /**
     * Each flag tracks whether its collapsible section is expanded; all start collapsed and are
     * flipped by the matching row click.
     */
    private boolean isShowProjectCost = false, isShowTotalConsunmption = false, isShowTotalCost = false;
    Float totalCost = 0.0f;
    Float totalConsumption = 0.0f;
    /**
     * Cost per kWh; stays 1 until the rate request succeeds, so costs drawn before then equal the
     * kWh figure.
     */
    float electricityRate = 1;
    private SocketDataReceiver socketDataReceiver;
    /**
     * Six decimals with at least one integer digit, e.g. 0.0025 prints as "0.002500".
     */
    DecimalFormat valueFormat = new DecimalFormat("###0.000000");
    /**
     * Zero-based page of the current paged query; every caller resets it to 0 before calling
     * getChartData, and the response listener advances it while more pages remain.
     */
    private int page_index = 0;
    /**
     * Currency code from the rate response; codes 1, 2 and 3 select currency_unit_str, and any
     * other code keeps the previous symbol.
     */
    private int currency_unit = 1;
    private String currency_unit_str = "$ ";
    /**
     * All network callbacks post message codes here so view updates run through handleMsg on the
     * main thread.
     */
    private final MyHandler uiHandler = new MyHandler(this);

    /**
     * Static nested handler, so it holds no implicit reference to the activity; BaseHandler hands
     * the activity back into handleMsg with each message.
     */
    private static class MyHandler extends BaseHandler<SocketPlugsControlActivity> {
        public MyHandler(SocketPlugsControlActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SocketPlugsControlActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message codes: 0 draws the last-hour charts from data, 1 shows the no-data state, 2/3/4 set
     * the projected cost for the hour/day/week ranges from dataSum, 5 sets that cost to "0" after
     * a failure, and 10 applies the currency symbol. Every case first dismisses the progress
     * dialog.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0: // 获取 耗电量、费用 数据和设置 用电功率、单价 成功-tody
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                tvNodataConsum.setVisibility(View.GONE);
                tvNodataCost.setVisibility(View.GONE);
                // Orders records by datatime ascending, so bars and their time labels run oldest
                // to newest.
                Collections.sort(data, new Comparator<TotalConsumptionData.DataBean>() {

                    @Override
                    public int compare(TotalConsumptionData.DataBean s1, TotalConsumptionData.DataBean s2) {
                        if (s1 != null && s2 != null) {
                            if (s1.getDatatime() > s2.getDatatime())
                                return 1;
                            if (s1.getDatatime() == s2.getDatatime())
                                return 0;
                        }
                        return -1;
                    }
                });
                // Parallel arrays: index i holds the HH:mm label and Wh value of the i-th record.
                String[] chart_date = new String[data.size()];
                Float[] chart_cousumption = new Float[data.size()];
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                for (int i = 0; i < data.size(); i++) {
                    chart_cousumption[i] = 0.0f;
                    // datatime is in seconds; multiplying by 1000L as a long gives milliseconds
                    // for Date without int overflow.
                    chart_date[i] = sdf.format(new Date(data.get(i).getDatatime() * 1000L));
                    // Converts kWh to Wh, e.g. 0.002 kWh becomes a 2 Wh bar.
                    chart_cousumption[i] = data.get(i).getKwh() * 1000;
                }
                // Reset before summing, because message 0 can be handled again (see message 10)
                // and must not add to the previous total.
                totalConsumption = 0.0f;
                for (int j = 0; j < chart_cousumption.length; j++) {
                    totalConsumption += chart_cousumption[j];
                }
                tvTotalconsumption.setText(valueFormat.format(totalConsumption) + " Wh");
                // Wh divided by 1000 gives kWh, times the rate; e.g. 5 Wh at rate 0.5 gives
                // 0.0025, shown as "0.002500".
                tvProjectcost.setText(valueFormat.format(totalConsumption / 1000 * electricityRate));
                // Styling and axis maximum are applied from the values before setData replaces the
                // chart's data.
                initTotalconsumption(chart_cousumption);
                showBarChartTotalconsumption(chart_date, chart_cousumption);
                totalCost = 0.0f;
                // Each cost bar is that bar's Wh / 1000 * rate, e.g. 2 Wh and 3 Wh at rate 0.5
                // give 0.001 and 0.0015, totalling 0.0025.
                Float[] chartcost = new Float[chart_cousumption.length];
                for (int i = 0; i < chart_cousumption.length; i++) {
                    chartcost[i] = chart_cousumption[i] / 1000 * electricityRate;
                    totalCost += chartcost[i];
                }
                tvTotalcost.setText(valueFormat.format(totalCost));
                initToalcostBarData(chartcost);
                showBarChartTotalcost(chart_date, chartcost);
                break;
            // Last-hour request failed or returned a non-zero code: empty both charts and show the
            // no-data labels.
            case 1:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                barchartTotalconsumption.clear();
                barchartTotalcost.clear();
                // A single -100 value tells both init methods to skip the axis-maximum step,
                // because there are no real values.
                Float[] chartcost1 = {-100f};
                initToalcostBarData(chartcost1);
                initTotalconsumption(chartcost1);
                tvNodataConsum.setVisibility(View.VISIBLE);
                tvNodataCost.setVisibility(View.VISIBLE);
                break;
            // Hour range done: sums raw kWh from every page in dataSum and multiplies by the rate,
            // with no Wh conversion needed.
            case 2:// 获取 耗电量、费用 数据和设置 用电功率、单价 成功-hour
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                float total_DataHour = 0;
                for (int i = 0; i < dataSum.size(); i++) {
                    total_DataHour += dataSum.get(i).getKwh();
                }
                tvProjectcost.setText(valueFormat.format(total_DataHour * electricityRate));
                break;
            case 3:// 获取 耗电量、费用 数据和设置 用电功率、单价 成功-day
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                float total_DataDay = 0;
                for (int i = 0; i < dataSum.size(); i++) {
                    total_DataDay += dataSum.get(i).getKwh();
                }
                tvProjectcost.setText(valueFormat.format(total_DataDay * electricityRate));
                break;
            case 4:// 获取 耗电量、费用 数据和设置 用电功率、单价 成功-week
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                float total_DataWeek = 0;
                for (int i = 0; i < dataSum.size(); i++) {
                    total_DataWeek += dataSum.get(i).getKwh();
                }
                tvProjectcost.setText(valueFormat.format(total_DataWeek * electricityRate));
                break;
            // Range request failed, so the projected cost falls back to "0".
            case 5:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                tvProjectcost.setText("0");
                break;

            // Reached after the rate request whether it succeeded or not, so the dialog is always
            // dismissed and the symbols always refreshed.
            case 10:// 获取用电币种，单位
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                tvUnit.setText(currency_unit_str);
                tvUnit2.setText(currency_unit_str);
                // If the charts were already drawn with an older rate, message 0 reruns the cost
                // math with the new one; this covers the chart data arriving before the rate
                // response.
                if (barchartTotalconsumption.getData() != null) {
                    uiHandler.sendEmptyMessage(0);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socketplug_scontrol);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // Assumes the launching intent always carries an AppDevices under "device"; the title,
        // switch state and power label all read from it.
        appDevices = (AppDevices) getIntent().getSerializableExtra("device");
        tvTitle.setText(appDevices.getName());
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.drawable.centralite_head_refresh);
        if (appDevices.getState() == 1) {
            cbPower.setChecked(true);
            cbPower.setButtonDrawable(R.drawable.btn_open);
        } else {
            cbPower.setChecked(false);
            cbPower.setButtonDrawable(R.drawable.btn_close);
        }
        // Below 1000 W the power is shown in watts, otherwise divided by 1000 as kW, e.g. 1500
        // becomes "1.50kw"; the ENGLISH locale keeps a dot as the decimal separator.
        if (appDevices.getPower() < 1000) {
            tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", appDevices.getPower()) + "w");
        } else {
            tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", appDevices.getPower() / 1000) + "kw");
        }
        // Reset to true for a fresh screen; the chart selection listeners set them to false once a
        // bar is tapped.
        Config.isFirstShowChart = true;
        Config.isFirstShowChartCost = true;
        // Registered here and unregistered in onDestroy, so updates arrive for the whole life of
        // the activity, not just while it is resumed.
        socketDataReceiver = new SocketDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("action_device_status");
        registerReceiver(socketDataReceiver, intentFilter);
        // Created once and reused; getChartData shows it and every handleMsg case dismisses it,
        // and outside touches can't close it mid-request.
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs on first show and on each return, such as back from the cost settings screen, so the
     * rate and last-hour data are fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getElectricityRate();
        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date());
        // Window is the last 60 minutes, sent as Unix seconds in string form.
        c2.add(Calendar.MINUTE, -60);
        String startTime = String.valueOf(c2.getTime().getTime() / 1000);
        String endTime = String.valueOf(new Date().getTime() / 1000);
        Config.isFirstShowChart = true;
        Config.isFirstShowChartCost = true;
        barchartTotalconsumption.clear();
        barchartTotalcost.clear();
        // Both lists and the page index are cleared before the new query, because the response
        // listener only appends to them.
        data.clear();
        dataSum.clear();
        page_index = 0;
        getChartData(startTime, endTime, 0, 0);

    }

    /**
     * 获取用电费用和单位
     */
    private void getElectricityRate() {
        // Rate lookup is keyed by user, current gateway and the plug's short address.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AduroSmart.userID);
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("app_type", "1");
        params.put("app_version", AppUtils.getVersionName(this));
        GsonRequest<ElectricityRate> request = new GsonRequest<ElectricityRate>(this, Config.getElectricityRate,
                ElectricityRate.class, null, params,
                new Response.Listener<ElectricityRate>() {
                    @Override
                    public void onResponse(ElectricityRate response) {
                        // Rate and currency are only updated on code 0; any other code keeps the
                        // previous values but still sends message 10.
                        if (response.getCode() == 0) {
                            electricityRate = response.getResult().getElectricity_rate();
                            currency_unit = response.getResult().getCurrency_unit();
                            // Picks the currency prefix shown before cost values.
                            if (currency_unit == 1)
                                currency_unit_str = "$ ";
                            else if (currency_unit == 2)
                                currency_unit_str = "\uffe5 ";
                            else if (currency_unit == 3)
                                currency_unit_str = "\u20ac ";//欧元类型--3
                        }
                        uiHandler.sendEmptyMessage(10);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Message 10 is also sent on error so the dialog is dismissed; a toast appears
                // only for network and timeout errors.
                uiHandler.sendEmptyMessage(10);
                if (error instanceof NetworkError) {
                    ToastUtils.show(SocketPlugsControlActivity.this, getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(SocketPlugsControlActivity.this, getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 获取曲线数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */

    private void getChartData(final String startTime, final String endTime, final int IsRefreshClick, final int flag) {
        // Shown only if not already visible, so chained page requests reuse the same dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // flag selects endpoint and handling: 0 is the last-hour load into both lists, 1 is the
        // hour range, 2 the day range using the hourly endpoint, 3 the week range using the daily
        // endpoint. IsRefreshClick 1 means the refresh icon is spinning and must be stopped on
        // reply.
        String url = "";
        if (flag == 0) { // 初次进入
            url = Config.getTotalConsumption;
        } else if (flag == 1) {
            url = Config.getTotalConsumption;
        } else if (flag == 2) {
            url = Config.getTotalConsumptionHour;
        } else if (flag == 3) {
            url = Config.getTotalConsumptionDay;
        }

        // Times are Unix seconds; pages hold 100 rows, matching the 100 used in the paging test
        // below.
        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("search_begin_datetime", startTime);
        params.put("search_end_datetime", endTime);
        params.put("page_index", page_index + "");
        params.put("rows_per_page", "100");
        params.put("user_id", AduroSmart.userID);

        Response.Listener<TotalConsumptionData> listener = new Response.Listener<TotalConsumptionData>() {
            @Override
            public void onResponse(TotalConsumptionData response) {
                // Stops the refresh spin on every reply, including each intermediate page.
                if (IsRefreshClick == 1) {
                    ibtnRight.clearAnimation();
                }
                int data_count = response.getData_count();
                int code = response.getCode();
                LogZS.e("onResponse", "MSG->" + response.toString());
                if (code == 0) {// 返回成功
                    // More rows remain past this page, so keep it and request the next one. E.g.
                    // data_count 250: page 0 (250 > 100) and page 1 (250 > 200) recurse, page 2
                    // (250 > 300 is false) falls through, giving three requests and one message.
                    if (data_count > (page_index + 1) * 100) {
                        if (flag == 0) { // 初次进入
                            data.addAll(response.getData());
                            dataSum.addAll(response.getData());
                        } else {
                            dataSum.addAll(response.getData());
                        }
                        page_index = page_index + 1;
                        getChartData(startTime, endTime, IsRefreshClick, flag);
                        return;
                    }
                    // Final page: append it and send the completion message matching the flag.
                    if (flag == 0) { // 初次进入
                        data.addAll(response.getData());
                        dataSum.addAll(response.getData());

                        uiHandler.sendEmptyMessage(0);
                    } else if (flag == 1) {
                        dataSum.addAll(response.getData());
                        uiHandler.sendEmptyMessage(2);
                    } else if (flag == 2) {
                        dataSum.addAll(response.getData());
                        uiHandler.sendEmptyMessage(3);
                    } else if (flag == 3) {
                        dataSum.addAll(response.getData());
                        uiHandler.sendEmptyMessage(4);
                    }
                } else { // 返回失败
                    // Non-zero code: flag 0 shows the no-data charts, other flags reset the
                    // projected cost.
                    if (flag == 0) { // 初次进入
                        uiHandler.sendEmptyMessage(1);
                    } else {
                        uiHandler.sendEmptyMessage(5);
                    }
                }
            }
        };
        // Same failure messages as a non-zero code, plus a toast for network or timeout errors.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (IsRefreshClick == 1) {
                    ibtnRight.clearAnimation();
                }
                if (flag == 0) { // 初次进入
                    uiHandler.sendEmptyMessage(1);
                } else {
                    uiHandler.sendEmptyMessage(5);
                }
                if (error instanceof NetworkError) {
                    ToastUtils.show(SocketPlugsControlActivity.this, getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(SocketPlugsControlActivity.this, getString(R.string.time_out));
                }
            }
        };
        GsonRequest<TotalConsumptionData> request = new GsonRequest<TotalConsumptionData>(this, url, TotalConsumptionData.class,
                null, params, listener, errorListener);
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Wires the chart taps, the range radio group and the power switch; called once from onCreate
     * after initView.
     */
    private void initEvent() {
        barchartTotalconsumption.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Tapping a bar clears the first-show flag for the consumption chart; the cost
                // chart has its own flag below.
                Config.isFirstShowChart = false;
            }

            @Override
            public void onNothingSelected() {

            }
        });

        barchartTotalcost.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Config.isFirstShowChartCost = false;
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Each range button re-queries only dataSum for the projected cost; data and the charts
        // keep the last-hour values.
        rgSocketplug.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_min covers 60 minutes (flag 1), rb_day 1 day (flag 2), rb_week 7 days (flag
                // 3), each ending now.
                switch (checkedId) {
                    case R.id.rb_min:
                        Calendar c1 = Calendar.getInstance();
                        c1.setTime(new Date());
                        c1.add(Calendar.MINUTE, -60);
                        String startTime = String.valueOf(c1.getTime().getTime() / 1000);
                        String endTime = String.valueOf(new Date().getTime() / 1000);
                        // dataSum and page_index are reset first because the listener appends
                        // pages and advances page_index.
                        dataSum.clear();
                        page_index = 0;
                        getChartData(startTime, endTime, 0, 1);
                        break;
                    case R.id.rb_day:
                        Calendar c2 = Calendar.getInstance();
                        c2.setTime(new Date());
                        c2.add(Calendar.DATE, -1);
                        String startTime2 = String.valueOf(c2.getTime().getTime() / 1000);
                        String endTime2 = String.valueOf(new Date().getTime() / 1000);
                        dataSum.clear();
                        page_index = 0;
                        getChartData(startTime2, endTime2, 0, 2);
                        break;
                    case R.id.rb_week:
                        Calendar c3 = Calendar.getInstance();
                        c3.setTime(new Date());
                        c3.add(Calendar.DATE, -7);
                        String startTime3 = String.valueOf(c3.getTime().getTime() / 1000);
                        String endTime3 = String.valueOf(new Date().getTime() / 1000);
                        dataSum.clear();
                        page_index = 0;
                        getChartData(startTime3, endTime3, 0, 3);
                        break;
                }
            }
        });


        // A CheckBox flips its checked state before onClick runs, so isChecked() is already the
        // state the user asked for.
        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPower.isChecked()) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);

                    // Sends 1 for on or 0 for off with the plug's device number; the switch is
                    // updated at once, and later status broadcasts set it to the reported state.
                    SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(), 1);
                } else {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);

                    SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(), 0);

                }
            }
        });
    }

    /**
     * One click handler for the title bar buttons, the settings and detail links, and the three
     * collapsible section headers.
     */
    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.rl_settings,
            R.id.rl_project_cost, R.id.img_totalconsumption_into, R.id.img_totalcost_into, R.id.rl_total_consum, R.id.rl_total_cost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Refresh: spin the icon, then reload the last hour exactly as onResume does, but with
            // IsRefreshClick 1 so the reply stops the spin; the rate is not fetched again.
            case R.id.ibtn_right:
                // 刷新栏中的刷新按钮
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.fragment_centralite_refresh);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    ibtnRight.clearAnimation();
                    ibtnRight.startAnimation(operatingAnim);
                }
                Calendar c1 = Calendar.getInstance();
                c1.setTime(new Date());
                c1.add(Calendar.MINUTE, -60);
                String startTime = String.valueOf(c1.getTime().getTime() / 1000);
                String endTime = String.valueOf(new Date().getTime() / 1000);
                Config.isFirstShowChart = true;
                Config.isFirstShowChartCost = true;
                barchartTotalconsumption.clear();
                barchartTotalcost.clear();
                data.clear();
                dataSum.clear();
                page_index = 0;
                getChartData(startTime, endTime, 1, 0);
                break;
            case R.id.ibtn_left:
                finish();
                break;
            // Opens the rate settings screen for this device; onResume refetches the rate on
            // return.
            case R.id.rl_settings://用电单价设置
                Intent intent = new Intent(SocketPlugsControlActivity.this, CostSettingActivity.class);
                intent.putExtra("device", appDevices);
                startActivity(intent);
                break;
            // Toggles the range radio group and swaps the show/hide icon.
            case R.id.rl_project_cost://项目费用
                if (isShowProjectCost) {
                    isShowProjectCost = false;
                    rlRgSocketplug.setVisibility(View.GONE);
                    imgProjectcost.setImageResource(R.drawable.hide);
                } else {
                    isShowProjectCost = true;
                    rlRgSocketplug.setVisibility(View.VISIBLE);
                    imgProjectcost.setImageResource(R.drawable.show);
                }
                break;
            // Expanding the consumption section also shows its detail arrow, then scrolls after
            // layout.
            case R.id.rl_total_consum:// 总功耗
                if (isShowTotalConsunmption) {
                    isShowTotalConsunmption = false;
                    rlChartConsum.setVisibility(View.GONE);
                    imgTotalconsumptionInto.setVisibility(View.GONE);
                    imgTotalconsum.setImageResource(R.drawable.hide);
                } else {
                    isShowTotalConsunmption = true;
                    rlChartConsum.setVisibility(View.VISIBLE);
                    imgTotalconsumptionInto.setVisibility(View.VISIBLE);
                    imgTotalconsum.setImageResource(R.drawable.show);
                    // Posted so the scroll is computed after the newly visible chart has been laid
                    // out.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            llTotalCost.getLocationOnScreen(location);
                            // Target is the following section's screen y minus the ScrollView
                            // height, clamped at 0; e.g. y 1800 with height 1200 scrolls to 600.
                            int loc = location[1] - mScrollView.getMeasuredHeight();
                            if (loc < 0) {
                                loc = 0;
                            }
                            mScrollView.smoothScrollTo(0, loc);
                        }
                    });
                }
                break;
            // isTotalCost 0 opens the detail screen in consumption mode.
            case R.id.img_totalconsumption_into://总功耗 跳转
                intent = new Intent(SocketPlugsControlActivity.this, TotalConsumptionActivity.class);
                intent.putExtra("device", appDevices);
                intent.putExtra("isTotalCost", 0);
                startActivity(intent);
                break;
            // isTotalCost 1 opens cost mode and passes the current rate, which is still 1 if the
            // rate request has not succeeded.
            case R.id.img_totalcost_into://总费用 跳转
                intent = new Intent(SocketPlugsControlActivity.this, TotalConsumptionActivity.class);
                intent.putExtra("device", appDevices);
                intent.putExtra("isTotalCost", 1);
                intent.putExtra("electricity", electricityRate);
                startActivity(intent);
                break;
            case R.id.rl_total_cost://总费用
                if (isShowTotalCost) {
                    isShowTotalCost = false;
                    rlChartCost.setVisibility(View.GONE);
                    imgTotalcostInto.setVisibility(View.GONE);
                    imgTotalcost.setImageResource(R.drawable.hide);
                } else {
                    isShowTotalCost = true;
                    rlChartCost.setVisibility(View.VISIBLE);
                    imgTotalcostInto.setVisibility(View.VISIBLE);
                    imgTotalcost.setImageResource(R.drawable.show);
                    // Same post-layout scroll as above, measured against the settings row that
                    // follows the cost chart.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            rlSettings.getLocationOnScreen(location);
                            int loc = location[1] - mScrollView.getMeasuredHeight();
                            if (loc < 0) {
                                loc = 0;
                            }
                            mScrollView.smoothScrollTo(0, loc);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 显示总费用
     */

    private void showBarChartTotalcost(String[] xData, Float[] yData) {
        // Builds the cost BarData and shows 7 bars at a time, with the chart draggable along the
        // rest.
        BarData data = getBarDataTotalcost(xData, yData);
        barchartTotalcost.setData(data);
        barchartTotalcost.setVisibleXRangeMaximum(7);
        barchartTotalcost.setVisibleXRangeMinimum(7);
        barchartTotalcost.setSelected(true);
        Matrix mMatrix = new Matrix();
        // Horizontal scale grows with the number of bars, e.g. 60 records give a scale of 6, with
        // the vertical scale left at 1.
        mMatrix.postScale(xData.length / 10f, 1f);
        barchartTotalcost.getViewPortHandler().refresh(mMatrix, barchartTotalcost, false);
        barchartTotalcost.invalidate();


    }

    /**
     * 显示总功耗
     *
     * @param xData
     * @param yData
     */
    private void showBarChartTotalconsumption(String[] xData, Float[] yData) {
        // Same viewport setup as the cost chart, applied to the consumption chart.
        BarData data = getBarDataTotalconsumption(xData, yData);
        barchartTotalconsumption.setData(data);
        barchartTotalconsumption.setVisibleXRangeMaximum(7);
        barchartTotalconsumption.setVisibleXRangeMinimum(7);
        barchartTotalcost.setSelected(true);
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(xData.length / 10f, 1f);
        barchartTotalconsumption.getViewPortHandler().refresh(mMatrix, barchartTotalconsumption, false);
        barchartTotalconsumption.invalidate();
    }

    /**
     * 初始化总功耗HistogramBarChart
     */
    private void initTotalconsumption(Float[] yData) {
        // Shared styling for the consumption chart; handleMsg calls it both with real values and
        // with the -100 marker for no data.
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_71839A));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12f));

        Handler handler = new Handler(); //修改noData时文字的颜色
        // Sets the no-data text and its paint 100 ms later on the main thread, then redraws.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                barchartTotalconsumption.setNoDataText(getString(R.string.plugs_chart_nodata));
                barchartTotalconsumption.setPaint(paint, Chart.PAINT_INFO);
                barchartTotalconsumption.invalidate();
            }
        }, 100);

        barchartTotalconsumption.setNoDataTextDescription("");
        barchartTotalconsumption.setDrawBorders(false);
        barchartTotalconsumption.setDescription("");
        barchartTotalconsumption.setDescriptionPosition(0, 0);
        barchartTotalconsumption.setDescriptionColor(0xFF71839A);
        barchartTotalconsumption.setDescriptionTextSize(30f);
        barchartTotalconsumption.setDrawGridBackground(false);
        barchartTotalconsumption.setGridBackgroundColor(getResources().getColor(R.color.yellow_90));
        barchartTotalconsumption.setBackgroundColor(getResources().getColor(R.color.white));
        barchartTotalconsumption.setDrawBarShadow(true);//设置阴影
        barchartTotalconsumption.setScaleEnabled(false);//设置不允许缩放
        barchartTotalconsumption.setPinchZoom(false);//设置按比例放缩柱状图
        barchartTotalconsumption.setTouchEnabled(true);
        barchartTotalconsumption.setDragEnabled(true);//设置可拖动
        barchartTotalconsumption.setDoubleTapToZoomEnabled(false);
        barchartTotalconsumption.setDrawValueAboveBar(true);
        // Starts zoomed 5x on the x axis at the origin; user scaling is disabled above, so
        // dragging is the only way to move.
        barchartTotalconsumption.zoom(5f, 0, 0, 0);
        barchartTotalconsumption.animateXY(500, 1000);

        Legend mLegend = barchartTotalconsumption.getLegend();
        // Legend is hidden; the settings after it have no visible effect while it is disabled.
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(0xFFFFA536);

        // Skipped for the -100 marker; otherwise the axis top is the largest value plus 0.0001, so
        // it stays above 0 even when every value is 0.
        if (yData.length > 0 && yData[0] != -100) {
            float max = 0f;
            for (int j = 0; j < yData.length; j++) {
                if (max < yData[j]) {
                    max = yData[j];
                }
            }
            barchartTotalconsumption.getAxisLeft().setLabelCount(6, true);
            // Six evenly spaced labels from 0 to that top, each printed by MyYAxisValueFormatter
            // with three decimals.
            barchartTotalconsumption.getAxisLeft().setAxisMaxValue((float) (max + 0.0001));
        }
        YAxisValueFormatter custom = new MyYAxisValueFormatter();
        barchartTotalconsumption.getAxisLeft().setValueFormatter(custom);//设置y值格式
        barchartTotalconsumption.getAxisLeft().setTextColor(getResources().getColor(R.color.yellow_tran));

        barchartTotalconsumption.getXAxis().setTextColor(getResources().getColor(R.color.yellow_tran));


        // Marker layout shown when a bar is tapped.
        MyMarkerView mv = new MyMarkerView(SocketPlugsControlActivity.this, R.layout.custom_marker_view);
        barchartTotalconsumption.setMarkerView(mv);

        barchartTotalconsumption.getXAxis().setDrawGridLines(false);
        barchartTotalconsumption.getXAxis().setLabelsToSkip(0);
        barchartTotalconsumption.getXAxis().setDrawLabels(true);
        barchartTotalconsumption.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barchartTotalconsumption.getXAxis().setDrawAxisLine(false);
        // Time labels are rotated upright and none are skipped, so every bar keeps its HH:mm
        // label.
        barchartTotalconsumption.getXAxis().setLabelRotationAngle(-90f);

        barchartTotalconsumption.getAxisRight().setAxisLineWidth(0);
        barchartTotalconsumption.getAxisRight().setDrawLabels(false);
        barchartTotalconsumption.getAxisRight().setEnabled(false);
        barchartTotalconsumption.getAxisRight().setDrawAxisLine(false);
        barchartTotalconsumption.getAxisLeft().setDrawAxisLine(false);
        barchartTotalconsumption.getAxisLeft().setDrawGridLines(false);//不要上面的横线
    }

    /**
     * 设置不同颜色构造条形图组件
     *
     * @return
     */
    private BarData getBarDataTotalconsumption(String[] xData, Float[] yData) {
        // Bar i uses x index i, so labels and values pair up by position; both arrays come from
        // the same records.
        final ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        for (int i = 0; i < xData.length; i++) {
            xVals.add(xData[i]);
        }
        for (int j = 0; j < yData.length; j++) {
            yVals.add(new BarEntry(yData[j], j));
        }
        MyBarDataSet barDataSet = new MyBarDataSet(yVals, "");
        barDataSet.setLabel("");
        barDataSet.setBarSpacePercent(60f);
        barDataSet.setVisible(true);
        barDataSet.setColor(getResources().getColor(R.color.yellow));
        int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.yellow)};
        // The two-colour list replaces the single colour set just above.
        barDataSet.setColors(colors);
        barDataSet.setHighLightColor(getResources().getColor(R.color.white));
        barDataSet.setHighLightAlpha(255);
        barDataSet.setDrawValues(false);
        barDataSet.setBarShadowColor(getResources().getColor(R.color.yellow_90));
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);
        // Only barDataSet goes into the BarData; the dataSets list is not passed on.
        return new BarData(xVals, barDataSet);

    }


    /**
     * Same styling as initTotalconsumption applied to the cost chart, including the -100 marker
     * check and the delayed no-data text.
     */
    private void initToalcostBarData(Float[] yData) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_71839A));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12f));

        Handler handler = new Handler(); //修改noData时文字的颜色
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                barchartTotalcost.setNoDataText(getString(R.string.plugs_chart_nodata));
                barchartTotalcost.setPaint(paint, Chart.PAINT_INFO);//7
                barchartTotalcost.invalidate();
            }
        }, 100);

        barchartTotalcost.setNoDataTextDescription("");
        barchartTotalcost.setDrawBorders(false);
        barchartTotalcost.setDescription("");
        barchartTotalcost.setDescriptionPosition(0, 0);
        barchartTotalcost.setDescriptionColor(0xFFFF0000);
        barchartTotalcost.setDescriptionTextSize(30f);
        barchartTotalcost.setDrawGridBackground(false);
        barchartTotalcost.setGridBackgroundColor(getResources().getColor(R.color.yellow_90));
        barchartTotalcost.setBackgroundColor(getResources().getColor(R.color.white));
        barchartTotalcost.setDrawBarShadow(true);//设置阴影
        barchartTotalcost.setScaleEnabled(false);//设置不允许缩放
        barchartTotalcost.setPinchZoom(false);//设置按比例放缩柱状图
        barchartTotalcost.setTouchEnabled(true);
        barchartTotalcost.setDragEnabled(true);//设置可拖动
        barchartTotalcost.setDoubleTapToZoomEnabled(false);
        barchartTotalcost.setDrawValueAboveBar(true);
        barchartTotalcost.zoom(5f, 0, 0, 0);
        barchartTotalcost.animateXY(500, 1000);

        Legend mLegend = barchartTotalcost.getLegend();
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(0xFFFFA536);

        // Same axis-maximum rule as the consumption chart: largest cost plus 0.0001, skipped for
        // the no-data marker.
        if (yData.length > 0 && yData[0] != -100) {
            float max = 0f;
            for (int j = 0; j < yData.length; j++) {
                if (max < yData[j]) {
                    max = yData[j];
                }
            }
            barchartTotalcost.getAxisLeft().setLabelCount(6, true);
            barchartTotalcost.getAxisLeft().setAxisMaxValue((float) (max + 0.0001));
        }
        YAxisValueFormatter custom = new MyYAxisValueFormatter();
        barchartTotalcost.getAxisLeft().setValueFormatter(custom);//设置y值格式
        barchartTotalcost.getAxisLeft().setTextColor(getResources().getColor(R.color.yellow_tran));

        barchartTotalcost.getXAxis().setTextColor(getResources().getColor(R.color.yellow_tran));


        MyMarkerView mv = new MyMarkerView(SocketPlugsControlActivity.this, R.layout.custom_marker_view);
        barchartTotalcost.setMarkerView(mv);

        barchartTotalcost.getXAxis().setDrawGridLines(false);
        barchartTotalcost.getXAxis().setLabelsToSkip(0);
        barchartTotalcost.getXAxis().setDrawLabels(true);
        barchartTotalcost.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barchartTotalcost.getXAxis().setDrawAxisLine(false);
        barchartTotalcost.getXAxis().setLabelRotationAngle(-90f);

        barchartTotalcost.getAxisRight().setAxisLineWidth(0);
        barchartTotalcost.getAxisRight().setDrawLabels(false);
        barchartTotalcost.getAxisRight().setEnabled(false);
        barchartTotalcost.getAxisRight().setDrawAxisLine(false);
        barchartTotalcost.getAxisLeft().setDrawAxisLine(false);
        barchartTotalcost.getAxisLeft().setDrawGridLines(false);//不要上面的横线
    }

    /**
     * 设置不同颜色构造条形图组件
     *
     * @return
     */
    private BarData getBarDataTotalcost(String[] xData, Float[] yData) {
        // Pairs cost values with the shared time labels by index, as in
        // getBarDataTotalconsumption.
        final ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        for (int i = 0; i < xData.length; i++) {
            xVals.add(xData[i]);
        }
        for (int j = 0; j < yData.length; j++) {
            yVals.add(new BarEntry(yData[j], j));
        }
        // Uses the cost-specific data set type; every setting after it matches the consumption
        // version.
        MyBarDataSetCost barDataSet = new MyBarDataSetCost(yVals, "");
        barDataSet.setLabel("");
        barDataSet.setBarSpacePercent(60f);
        barDataSet.setVisible(true);
        barDataSet.setColor(getResources().getColor(R.color.yellow));
        int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.yellow)};
        barDataSet.setColors(colors);
        barDataSet.setHighLightColor(getResources().getColor(R.color.white));
        barDataSet.setHighLightAlpha(255);
        barDataSet.setDrawValues(false);
        barDataSet.setBarShadowColor(getResources().getColor(R.color.yellow_90));
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);
        return new BarData(xVals, barDataSet);

    }

    /**
     * Matches the registerReceiver call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(socketDataReceiver);
    }

    /**
     * Inner class, so it reaches the activity's views and appDevices directly; both handled
     * actions are registered in initView.
     */
    class SocketDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ac_dvc_sta_chg":
                    Bundle bundle = intent.getExtras();
                    // State broadcasts without extras are ignored; for others the "device" extra
                    // is cast as an AppDevices.
                    if (bundle == null) {
                        return;
                    }
                    AppDevices mACDevices = (AppDevices) bundle.getSerializable("device");
                    // Only updates for this plug's device number change the switch.
                    if (mACDevices.getDvcNum() == appDevices.getDvcNum()) {
                        if (mACDevices.getState() == 1) {
                            cbPower.setChecked(true);
                            cbPower.setButtonDrawable(R.drawable.btn_open);
                        } else {
                            cbPower.setChecked(false);
                            cbPower.setButtonDrawable(R.drawable.btn_close);
                        }
                    }
                    break;
                // Power update: finds this plug in the shared device list by device number and
                // formats its power with the same W/kW rule as initView.
                case "action_device_status": // 功率广播
                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AllDeviceList.get(i).getDvcNum()) {
                            Log.e("getPower", Config.AllDeviceList.get(i).getPower() + "");
                            if (Config.AllDeviceList.get(i).getPower() < 1000) {
                                tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", Config.AllDeviceList.get(i).getPower()) + "w");
                            } else {
                                tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", Config.AllDeviceList.get(i).getPower() / 1000) + "kw");
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Y-axis labels with three decimals, e.g. 2.5 prints as "2.500".
     */
    public class MyYAxisValueFormatter implements YAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("#0.000");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            // Empty-string prefix plus the formatted number; the YAxis argument is not used.
            return "" + mFormat.format(value);
        }
    }
}
