/*
 * Shows a plug's energy use, or its cost, as a bar chart over the last hour, day, week or 30 days.
 * initView reads the device, the mode and the rate from the intent and loads the last hour, and
 * the radio group reloads with the other windows. getChartData requests pages of 100 rows and
 * collects them in data. After the last page it posts a message whose code picks the label format.
 * handleMsg sorts and scales the rows, then hands arrays to initTotalconsumption for styling and
 * to showBarChartTotalconsumption for data and viewport. A generation counter drops responses from
 * loads that a newer selection has replaced.
 */
package com.calvilia.megaman.home.room.device.socket;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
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
import com.calvilia.megaman.data.entity.TotalConsumptionData;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyBarDataSet;
import com.calvilia.megaman.widget.MyMarkerView;
import com.calvilia.sdk30.global.GlobalVar;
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
import java.util.Map;

public class TotalConsumptionActivity extends BaseActivity {
    /**
     * Read from the "device" extra. Its short address goes into every request, and the
     * measurements screen receives it too.
     */
    private AppDevices appDevices;
    @BindView(R.id.rl_measurements)
    RelativeLayout rlMeasurements;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.barchart_totalconsumption)
    BarChart barchartTotalconsumption;
    @BindView(R.id.rg_socketplug)
    RadioGroup rgSocketplug;

    /**
     * Rows collected across all pages of the current load. Only a radio selection clears it, and
     * handleMsg sorts it in place before drawing.
     */
    private List<TotalConsumptionData.DataBean> data = new ArrayList<TotalConsumptionData.DataBean>();
    /**
     * Cost per kWh from the "electricity" extra, 1 by default. It is read only in cost mode, to
     * turn consumption into cost.
     */
    private float electricity_rate = 1f;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private Dialog progressDialog;
    /**
     * Zero-based page of the current load. The response listener advances it while rows remain,
     * and each radio selection resets it to 0; nothing resets it when a load finishes.
     */
    private int page_index = 0;
    /**
     * Goes up once per load, when a request is sent with page_index 0. Each listener keeps the
     * value it was sent with and ignores its response if a newer load has begun.
     */
    private int requestGeneration = 0;
    private int checkType = 1;
    /**
     * 0 means consumption mode, with the measurement row shown and values scaled by 1000. Any
     * other value means cost mode.
     */
    private int isTotalCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalconsumption);
        ButterKnife.bind(this);

        initView();
        setupListeners();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        appDevices = (AppDevices) getIntent().getSerializableExtra("device");
        isTotalCost = getIntent().getIntExtra("isTotalCost", 0);
        electricity_rate = getIntent().getFloatExtra("electricity", 1f);

        // Cost mode hides the row that opens the measurements screen, so that click target can
        // only be reached in consumption mode.
        if (isTotalCost == 0) {
            rlMeasurements.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.device_plugs_totalconsumption));
        } else {
            rlMeasurements.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.device_plugs_totalcost));
        }
        ibtnRight.setVisibility(View.GONE);

        // Sets the shared chart flag that bar selection clears, then loads the last 60 minutes as
        // type 1, the same window the hour button uses. page_index and data still hold their
        // starting 0 and empty values here.
        Config.isFirstShowChart = true;
        Calendar calendar = Calendar.getInstance();
        Date currentTime = new Date();
        calendar.setTime(currentTime);
        calendar.add(Calendar.MINUTE, -60);
        // Both bounds are whole epoch seconds as strings; dividing the milliseconds by 1000 drops
        // the fraction.
        String startime = String.valueOf(calendar.getTime().getTime() / 1000);
        String endTime = String.valueOf(new Date().getTime() / 1000);
        getChartData(startime, endTime, 1);

    }

    /**
     * 获取接口数据
     */
    private void getChartData(final String startime, final String endTime, final int type) {
        // Fetches one page of up to 100 rows and calls itself with the next page until all rows
        // are in, then posts the message for the type. Only a call with page_index 0 opens a new
        // generation, so the pages that follow share the generation of the load that started them.
        if (page_index == 0) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        // A dialog left from the previous page or load is dismissed before a new one is made, so
        // one at most is on screen. handleMsg dismisses the last one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        String url = "";
        // Type picks the endpoint: 1 is the hour, 2 the day, and 3 and 4 both use the daily
        // endpoint for the week and month windows. Any other type leaves url empty.
        if (type == 1) {
            url = Config.getTotalConsumption;
        } else if (type == 2) {
            url = Config.getTotalConsumptionHour;
        } else if (type == 3) {
            url = Config.getTotalConsumptionDay;
        } else if (type == 4) {
            url = Config.getTotalConsumptionDay;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("search_begin_datetime", startime);
        params.put("search_end_datetime", endTime);
        // The row count sent here must match the 100 used in the listener's paging test.
        params.put("page_index", page_index + "");
        params.put("rows_per_page", "100");
        params.put("user_id", AduroSmart.userID);

        Log.e("Total--->url=", url);
        Log.e("Total--->gateway_id=", GlobalVar.CURRENT_GTW_ID);
        Log.e("Total--->short_addr=", appDevices.getShortaddr());
        Log.e("Total--->startime=", startime);
        Log.e("Total--->endtime=", endTime);
        Log.e("Total--->page_index=", page_index + "");
        Log.e("Total--->rows_per_page=", "100");
        Log.e("Total--->user_id=", AduroSmart.userID);

        GsonRequest<TotalConsumptionData> request = new GsonRequest<TotalConsumptionData>(this, url, TotalConsumptionData.class, null, params, new Response.Listener<TotalConsumptionData>() {
                    @Override
                    public void onResponse(TotalConsumptionData response) {
                        // The response belongs to a load that a radio selection replaced.
                        // Returning keeps its rows out of the list that selection just cleared.
                        if (generation != requestGeneration) {
                            return;
                        }
                        int code = response.getCode();
                        int data_count = response.getData_count();
                        if (code == 0) {
                            // data_count is the server's total for the window. With 250 rows, page
                            // 0 gives 250 > 100 and fetches page 1, then 250 > 200 fetches page 2.
                            // At page 2, 250 > 300 fails, so those rows are added and the chart
                            // message is sent.
                            if (data_count > (page_index + 1) * 100) {
                                data.addAll(response.getData());
                                page_index += 1;

                                // Same window and type with the next page_index, so this call
                                // keeps the current generation.
                                getChartData(startime, endTime, type);
                            } else {
                                data.addAll(response.getData());

                                // Each message code matches its type except the hour, which uses 0
                                // because 1 is the failure code.
                                if (type == 1) {
                                    checkType = 1;
                                    uiHandler.sendEmptyMessage(0);
                                } else if (type == 2) {
                                    checkType = 2;
                                    uiHandler.sendEmptyMessage(2);
                                } else if (type == 3) {
                                    checkType = 3;
                                    uiHandler.sendEmptyMessage(3);
                                } else if (type == 4) {
                                    checkType = 4;
                                    uiHandler.sendEmptyMessage(4);
                                }
                            }
                        } else {
                            // A nonzero server code is handled like a network error: the chart is
                            // cleared and the no-data label shown.
                            uiHandler.sendEmptyMessage(1);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Every error clears the chart. Only network and timeout errors also show
                        // a toast.
                        uiHandler.sendEmptyMessage(1);

                        if (error instanceof NetworkError) {
                            ToastUtils.show(TotalConsumptionActivity.this, TotalConsumptionActivity.this.getString(R.string.net_error));
                        } else if (error instanceof TimeoutError) {
                            ToastUtils.show(TotalConsumptionActivity.this, TotalConsumptionActivity.this.getString(R.string.time_out));
                        }
                    }
                });

        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 设置各个控件监听
     */
    void setupListeners() {
        // Selecting a bar clears the shared first-show flag, which each new load sets back to
        // true.
        this.barchartTotalconsumption.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                Config.isFirstShowChart = false;
            }

            @Override
            public void onNothingSelected() {

            }
        });
        this.rgSocketplug.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Each button loads a window ending now: 60 minutes, 24 hours, 7 days or 30
                    // days, sent as types 1 to 4. page_index and data are reset before the call,
                    // so getChartData opens a new generation and late pages from the earlier
                    // window are ignored.
                    case R.id.rb_hour:
                        Calendar calendar = Calendar.getInstance();
                        Date currentTime = new Date();
                        calendar.setTime(currentTime);
                        calendar.add(Calendar.MINUTE, -60);
                        String startime = String.valueOf(calendar.getTime().getTime() / 1000);
                        String endTime = String.valueOf(new Date().getTime() / 1000);
                        Config.isFirstShowChart = true;
                        barchartTotalconsumption.clear();
                        page_index = 0;
                        data.clear();
                        getChartData(startime, endTime, 1);
                        break;
                    case R.id.rb_day:
                        calendar = Calendar.getInstance();
                        currentTime = new Date();
                        calendar.setTime(currentTime);
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        startime = String.valueOf(calendar.getTime().getTime() / 1000);
                        endTime = String.valueOf(new Date().getTime() / 1000);
                        Config.isFirstShowChart = true;
                        barchartTotalconsumption.clear();
                        page_index = 0;
                        data.clear();
                        getChartData(startime, endTime, 2);
                        break;
                    case R.id.rb_week:
                        calendar = Calendar.getInstance();
                        currentTime = new Date();
                        calendar.setTime(currentTime);
                        calendar.add(Calendar.DAY_OF_MONTH, -7);
                        startime = String.valueOf(calendar.getTime().getTime() / 1000);
                        endTime = String.valueOf(new Date().getTime() / 1000);
                        Config.isFirstShowChart = true;
                        barchartTotalconsumption.clear();
                        page_index = 0;
                        data.clear();
                        getChartData(startime, endTime, 3);
                        break;
                    case R.id.rb_month:
                        calendar = Calendar.getInstance();
                        currentTime = new Date();
                        calendar.setTime(currentTime);
                        calendar.add(Calendar.DAY_OF_MONTH, -30);
                        startime = String.valueOf(calendar.getTime().getTime() / 1000);
                        endTime = String.valueOf(new Date().getTime() / 1000);
                        Config.isFirstShowChart = true;
                        barchartTotalconsumption.clear();
                        page_index = 0;
                        data.clear();
                        getChartData(startime, endTime, 4);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.ibtn_left, R.id.rl_measurements, R.id.rl_resetcount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_measurements:
                // Opens the measurements screen for the same device object this screen received.
                Intent intent = new Intent(TotalConsumptionActivity.this, MeasurementsControlActivity.class);
                intent.putExtra("device", appDevices);
                startActivity(intent);
                break;
            case R.id.rl_resetcount:
                ToastUtils.show(this, "rl_resetcount");
                break;
        }
    }


    /**
     * 自动填充横坐标时间和耗电量等数据
     */
    private void showBarChartTotalconsumption(String[] name, Float[] value) {
        // Fixes the visible range at exactly 7 x-values, so with more bars the chart scrolls
        // instead of shrinking them.
        BarData barData = getBarDataTotalconsumption(name, value);
        this.barchartTotalconsumption.setData(barData);
        barchartTotalconsumption.setVisibleXRangeMaximum(7);
        barchartTotalconsumption.setVisibleXRangeMinimum(7);

        // The horizontal scale is the label count over 10: 30 labels scale by 3, 5 labels by 0.5.
        // refresh replaces the chart's touch matrix, so this scale supersedes the 5x zoom applied
        // in initTotalconsumption.
        Matrix mMatrix = new Matrix();
        float temp = (float) name.length / 10;
        mMatrix.postScale(temp, 1f);
        barchartTotalconsumption.getViewPortHandler().refresh(mMatrix, barchartTotalconsumption, false);

        this.barchartTotalconsumption.invalidate();
    }


    private BarData getBarDataTotalconsumption(String[] name, Float[] value) {
        ArrayList<String> xValues = new ArrayList<String>();// X轴的值
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();// Y轴的值

        // Labels and values pair by position: value[i] gets x-index i, so both arrays must share
        // length and order.
        for (int i = 0; i < name.length; i++) {
            xValues.add(name[i]);
        }
        for (int i = 0; i < value.length; i++) {
            BarEntry barEntry = new BarEntry(value[i], i);
            yValues.add(barEntry);
        }

        // y轴的数据集合
        MyBarDataSet barDataSet = new MyBarDataSet(yValues, "");
        barDataSet.setLabel("");

        barDataSet.setBarSpacePercent(60f);    //bar之间的间距百分比
        barDataSet.setVisible(true);
        barDataSet.setColor(getResources().getColor(R.color.yellow));

        // This list replaces the single color set above. The library picks colors by entry index
        // modulo the list size, so bars alternate white and yellow.
        barDataSet.setColors(new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.yellow)});
        barDataSet.setHighLightColor(getResources().getColor(R.color.white));
        barDataSet.setHighLightAlpha(255);
        barDataSet.setDrawValues(false);
        barDataSet.setBarShadowColor(getResources().getColor(R.color.yellow_90));

        ArrayList<MyBarDataSet> dataSets = new ArrayList<MyBarDataSet>();
        dataSets.add(barDataSet);

        // The chart data is built from the labels and barDataSet alone.
        return new BarData(xValues, barDataSet);
    }

    /**
     * Styles the chart and both axes for a set of values. handleMsg calls it before
     * showBarChartTotalconsumption, so styling and the 5x zoom come before the data and its
     * viewport. A first value of -100 marks the failure placeholder, and for it the y-axis maximum
     * is left alone.
     */
    private void initTotalconsumption(final Float[] value) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_71839A));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(Utils.convertDpToPixel(12f));
        // The no-data text and its paint are applied 10 ms later on the main thread, after this
        // method and the data setup that follows it have run.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                barchartTotalconsumption.setNoDataText(getString(R.string.plugs_chart_nodata));
                barchartTotalconsumption.setPaint(mPaint, Chart.PAINT_INFO);
                barchartTotalconsumption.invalidate();
            }
        }, 10);
        this.barchartTotalconsumption.setNoDataTextDescription("");

        this.barchartTotalconsumption.setDrawBorders(false);
        this.barchartTotalconsumption.setDescription("");// 数据描述
        this.barchartTotalconsumption.setDescriptionPosition(0.0f, 0.0f);
        this.barchartTotalconsumption.setDescriptionColor(getResources().getColor(R.color.white));
        this.barchartTotalconsumption.setDescriptionTextSize(30f);
        this.barchartTotalconsumption.setDrawGridBackground(false);//表格颜色
        this.barchartTotalconsumption.setGridBackgroundColor(getResources().getColor(R.color.yellow_90));
        this.barchartTotalconsumption.setBackgroundColor(getResources().getColor(R.color.white));
        this.barchartTotalconsumption.setDrawBarShadow(true);

        // Scaling, pinch and double-tap zoom are off while touch and drag stay on, so the user can
        // only scroll sideways through the bars.
        this.barchartTotalconsumption.setScaleEnabled(false);
        this.barchartTotalconsumption.setPinchZoom(false);
        this.barchartTotalconsumption.setTouchEnabled(true);
        this.barchartTotalconsumption.setDragEnabled(true);
        this.barchartTotalconsumption.setDoubleTapToZoomEnabled(false);

        this.barchartTotalconsumption.setDrawValueAboveBar(true);

        this.barchartTotalconsumption.zoom(5f, 0, 0f, 0);
        barchartTotalconsumption.animateXY(500, 1000);
        Legend mLegend = this.barchartTotalconsumption.getLegend();
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(0xffffa536);

        MyYAxisValueFormatter yAxisValueFormatter = new MyYAxisValueFormatter();
        barchartTotalconsumption.getAxisLeft().setValueFormatter(yAxisValueFormatter);

        // -100 marks the "no data" placeholder
        if (value.length > 0 && value[0] != -100) {
            // max starts at 0, so negative values never raise it. Adding 0.0001 puts the axis top
            // just above the tallest bar: 250 gives 250.0001, and all zeros give 0.0001. The
            // forced count of 7 spaces the labels evenly up to that top.
            float max = 0;
            for (int i = 0; i < value.length; i++) {
                if (max < value[i]) {
                    max = value[i];
                }
            }

            barchartTotalconsumption.getAxisLeft().setLabelCount(7, true);
            barchartTotalconsumption.getAxisLeft().setAxisMaxValue((float) (max + 0.0001));
        }

        this.barchartTotalconsumption.getAxisLeft().setTextColor(getResources().getColor(R.color.yellow_tran));  //Y轴上的显示颜色
        this.barchartTotalconsumption.getXAxis().setTextColor(getResources().getColor(R.color.yellow_tran));
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        barchartTotalconsumption.setMarkerView(mv);

        this.barchartTotalconsumption.getXAxis().setDrawGridLines(false);// 没有表格线
        // No labels are skipped, so every bar gets its time or date. The -90 degree rotation below
        // lets those labels stand upright without overlapping.
        this.barchartTotalconsumption.getXAxis().setLabelsToSkip(0);
        this.barchartTotalconsumption.getXAxis().setDrawLabels(true);
        this.barchartTotalconsumption.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        this.barchartTotalconsumption.getXAxis().setDrawAxisLine(false);

        this.barchartTotalconsumption.getXAxis().setLabelRotationAngle(-90);

        this.barchartTotalconsumption.getAxisRight().setAxisLineWidth(0f);
        this.barchartTotalconsumption.getAxisRight().setDrawLabels(false);
        this.barchartTotalconsumption.getAxisRight().setEnabled(false);
        this.barchartTotalconsumption.getAxisRight().setDrawAxisLine(false);
        this.barchartTotalconsumption.getAxisLeft().setDrawAxisLine(false);
        this.barchartTotalconsumption.getAxisLeft().setDrawGridLines(false);
    }


    /**
     * Formats y-axis labels with exactly three decimals: 0.125 stays "0.125" and 250 becomes
     * "250.000". The 0 before the point keeps a leading zero for values under 1.
     */
    public class MyYAxisValueFormatter implements YAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            this.mFormat = new DecimalFormat("#0.000"); // 格式化输出
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return "" + mFormat.format(value);
        }
    }


    /**
     * Passes each message posted to uiHandler on to the activity's own handleMsg through
     * BaseHandler.
     */
    private static class MyHandler extends BaseHandler<TotalConsumptionActivity> {
        public MyHandler(TotalConsumptionActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(TotalConsumptionActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so uiHandler exists before any
     * request can answer.
     */
    private final TotalConsumptionActivity.MyHandler uiHandler = new TotalConsumptionActivity.MyHandler(this);

    /**
     * Switches on the message code. 0, 2, 3 and 4 draw the collected rows for the hour, day, week
     * and month, and 1 shows the no-data state. The four drawing cases differ only in label
     * format: "HH:mm" for hour and day, "yyyy-MM-dd" for week and month.
     */
    private void handleMsg(Message msg) {

        switch (msg.what) {
            case 0:   //获取接口数据成功
                // Success hides the no-data label whatever the row count. An empty list gives
                // empty arrays, and the y-axis maximum is then left unset.
                tvNodata.setVisibility(View.GONE);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Sorts rows by record time, oldest first, so bars run left to right in time
                // whatever order the pages came in. Collections.sort is stable, so equal times
                // keep the order they were fetched.
                Collections.sort(data, new Comparator<TotalConsumptionData.DataBean>() {
                    @Override
                    public int compare(TotalConsumptionData.DataBean lhs, TotalConsumptionData.DataBean rhs) {
                        if (lhs != null && rhs != null) {
                            if (lhs.getDatatime() > rhs.getDatatime()) {
                                return 1;
                            } else if (lhs.getDatatime() == rhs.getDatatime()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                    }
                });

                String[] name = new String[data.size()];
                Float[] value = new Float[data.size()];

                // SimpleDateFormat here uses the device's default time zone and locale.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                for (int i = 0; i < data.size(); i++) {
                    value[i] = 0f;
                    // Record times are epoch seconds; multiplying by 1000L gives the milliseconds
                    // Date expects.
                    name[i] = format.format(new Date(data.get(i).getDatatime() * 1000L));
                    // Scales kWh by 1000, so 0.25 kWh is plotted as 250.
                    value[i] =  data.get(i).getKwh() * 1000;
                }

                if (isTotalCost == 0){
                    initTotalconsumption(value);
                    showBarChartTotalconsumption(name, value);
                }else {
                    // Cost mode undoes the scaling and multiplies by the rate: 250 / 1000 × 0.5
                    // gives 0.125.
                    Float[] value1 = new Float[value.length];
                    for (int i = 0; i < value1.length; i++) {
                        value1[i] = value[i] / 1000 * electricity_rate;
                    }

                    initTotalconsumption(value1);
                    showBarChartTotalconsumption(name, value1);
                }

                break;
            case 1:   //获取接口数据失败
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Clearing drops the old bars, and the -100 placeholder lets initTotalconsumption
                // restyle the chart without setting an axis maximum.
                barchartTotalconsumption.clear();
                Float[] noDataValue = {-100f};
                initTotalconsumption(noDataValue);
                tvNodata.setVisibility(View.VISIBLE);
                break;
                
            // The 24-hour window also uses "HH:mm", so its labels show the time of day without a
            // date.
            case 2:   //天数据
                tvNodata.setVisibility(View.GONE);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Dynamic Sorting of data from server  based on time. startTime to endTime
                Collections.sort(data, new Comparator<TotalConsumptionData.DataBean>() {
                    @Override
                    public int compare(TotalConsumptionData.DataBean lhs, TotalConsumptionData.DataBean rhs) {
                        if (lhs != null && rhs != null) {
                            if (lhs.getDatatime() > rhs.getDatatime()) {
                                return 1;
                            } else if (lhs.getDatatime() == rhs.getDatatime()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                    }
                });

                String[] name2 = new String[data.size()];
                Float[] value2 = new Float[data.size()];

                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                for (int i = 0; i < data.size(); i++) {
                    value2[i] = 0f;
                    name2[i] = format2.format(new Date((data.get(i).getDatatime()) * 1000L));
                    value2[i] = data.get(i).getKwh() * 1000;
                }

                if (isTotalCost == 0){
                    initTotalconsumption(value2);
                    showBarChartTotalconsumption(name2, value2);
                }else {
                    Float[] value_1 = new Float[value2.length];
                    for (int i = 0; i < value_1.length; i++) {
                        // This case divides by 1000f and the others by the int 1000. Because
                        // value2[i] is a Float, both give the same float result.
                        value_1[i] = value2[i] / 1000f * electricity_rate;
                    }
                    initTotalconsumption(value_1);
                    showBarChartTotalconsumption(name2, value_1);
                }

                break;

            case 3:   //周数据
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                tvNodata.setVisibility(View.GONE);

                Collections.sort(data, new Comparator<TotalConsumptionData.DataBean>() {
                    @Override
                    public int compare(TotalConsumptionData.DataBean lhs, TotalConsumptionData.DataBean rhs) {
                        if (lhs != null && rhs != null) {
                            if (lhs.getDatatime() > rhs.getDatatime()) {
                                return 1;
                            } else if (lhs.getDatatime() == rhs.getDatatime()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                    }
                });

                String[] name3 = new String[data.size()];
                Float[] value3 = new Float[data.size()];

                // Week and month labels show only the date, so two records from the same day get
                // the same label.
                SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
                for (int i = 0; i < data.size(); i++) {
                    value3[i] = 0f;
                    name3[i] = format3.format(new Date(data.get(i).getDatatime() * 1000L));
                    value3[i] = data.get(i).getKwh() * 1000;
                }

                if (isTotalCost == 0){
                    initTotalconsumption(value3);
                    showBarChartTotalconsumption(name3, value3);
                }else {
                    Float[] value_2 = new Float[value3.length];
                    for (int i = 0; i < value_2.length; i++) {
                        value_2[i] = value3[i] / 1000 * electricity_rate;
                    }
                    initTotalconsumption(value_2);
                    showBarChartTotalconsumption(name3, value_2);
                }
                break;

            // The month window comes from the same daily endpoint as the week, over 30 days, and
            // is drawn in the same way as case 3.
            case 4:  //月数据
                tvNodata.setVisibility(View.GONE);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Collections.sort(data, new Comparator<TotalConsumptionData.DataBean>() {
                    @Override
                    public int compare(TotalConsumptionData.DataBean lhs, TotalConsumptionData.DataBean rhs) {
                        if (lhs != null && rhs != null) {
                            if (lhs.getDatatime() > rhs.getDatatime()) {
                                return 1;
                            } else if (lhs.getDatatime() == rhs.getDatatime()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                    }
                });

                String[] name4 = new String[data.size()];
                Float[] value4 = new Float[data.size()];

                SimpleDateFormat format4 = new SimpleDateFormat("yyyy-MM-dd");
                for (int i = 0; i < data.size(); i++) {
                    value4[i] = 0f;
                    name4[i] = format4.format(new Date(data.get(i).getDatatime() * 1000L));
                    value4[i] = data.get(i).getKwh() * 1000;
                }

                if (isTotalCost == 0){
                    initTotalconsumption(value4);
                    showBarChartTotalconsumption(name4, value4);
                }else {
                    Float[] value_3 = new Float[value4.length];
                    for (int i = 0; i < value_3.length; i++) {
                        value_3[i] = value4[i] / 1000 * electricity_rate;
                    }
                    initTotalconsumption(value_3);
                    showBarChartTotalconsumption(name4, value_3);
                }
                break;
        }
    }
}
