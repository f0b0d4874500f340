/*
 * Drives the screen for one smart plug: an on/off switch, the live power reading, bar charts of
 * energy use and cost for the last hour, and a projected cost for a chosen time range.
 * refreshDeviceState registers a broadcast receiver, asks for the electricity rate and starts a
 * paged request for the last sixty minutes of consumption records. Network callbacks fill the
 * shared data and dataSum lists and post numbered messages to uiHandler. handlerMsg turns each
 * message into label text and chart data on the main thread, while the receiver keeps the switch
 * and power label in step with device broadcasts.
 */
package com.calvilia.megaman.home.room.device.lampplug;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.ElectricityRate;
import com.calvilia.megaman.data.entity.TotalConsumptionData;
import com.calvilia.megaman.home.room.device.socket.CostSettingActivity;
import com.calvilia.megaman.home.room.device.socket.TotalConsumptionActivity;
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
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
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
import java.util.Locale;
import java.util.Map;

/**
 * 智能插座主页面
 */

public class PlugControllerFragment extends BaseFragment {
    /**
     * Every view field bound below is filled by ButterKnife.bind in onCreateView, so these fields
     * can only be used between that call and the destruction of the view.
     */
    @BindView(R.id.tv_based)
    TextView tvBased;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.img_device_plugs)
    ImageView imgDevicePlugs;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.tv_nodata_cost)
    TextView tvNodataCost;
    @BindView(R.id.tv_nodata_consum)
    TextView tvNodataConsum;
    @BindView(R.id.barchart_totalcost)
    BarChart barchartTotalcost;
    @BindView(R.id.barchart_totalconsumption)
    BarChart barchartTotalconsumption;
    @BindView(R.id.img_totalcost)
    ImageView imgTotalcost;
    @BindView(R.id.tv_totalcost)
    TextView tvTotalcost;
    @BindView(R.id.img_totalcost_into)
    ImageView imgTotalcostInto;
    @BindView(R.id.rl_chart_cost)
    RelativeLayout rlChartCost;
    @BindView(R.id.rl_settings)
    RelativeLayout rlSettings;
    @BindView(R.id.img_totalconsum)
    ImageView imgTotalconsum;
    @BindView(R.id.tv_totalconsumption)
    TextView tvTotalconsumption;
    @BindView(R.id.img_totalconsumption_into)
    ImageView imgTotalconsumptionInto;
    @BindView(R.id.rl_chart_consum)
    RelativeLayout rlChartConsum;
    @BindView(R.id.rl_rg_socketplug)
    RelativeLayout rlRgSocketplug;
    @BindView(R.id.img_projectcost)
    ImageView imgProjectcost;
    @BindView(R.id.tv_projectcost)
    TextView tvProjectcost;
    @BindView(R.id.ll_total_consum)
    LinearLayout llTotalConsum;
    @BindView(R.id.ll_total_cost)
    LinearLayout llTotalCost;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.rg_socketplug)
    RadioGroup rgSocketplug;
    /**
     * Created and registered in refreshDeviceState and unregistered in onDestroyView, so
     * registration and unregistration follow the life of the view.
     */
    private SocketDataReceiver socketDataReceiver;
    /**
     * The plug this screen controls, read from the arguments in onCreate; refreshDeviceState, both
     * requests and the receiver all dereference it, so the fragment needs the "device" argument
     * from newInstance.
     */
    private AppDevices appDevices;
    /**
     * Records for the two last-hour charts. Only type 0 requests append to it, and message 0 sorts
     * it by time before drawing.
     */
    private List<TotalConsumptionData.DataBean> data = new ArrayList<>();
    /**
     * Records behind the projected cost. Every page of every request type appends here, and each
     * new range query clears it first so totals from different ranges never mix.
     */
    private List<TotalConsumptionData.DataBean> dataSum = new ArrayList<>();
    /**
     * Shown when a chart request starts; every message handled in handlerMsg dismisses it, so each
     * success, failure or error path closes the dialog.
     */
    private Dialog progressDialog;
    /**
     * Expanded or collapsed state of the three foldable sections; onViewClicked flips these and
     * sets the matching visibility and arrow icon.
     */
    private boolean isShowProjectCost = false;
    private boolean isShowTotalConsunmption = false;
    private boolean isShowTotalCost = false;
    /**
     * Recomputed from zero on each message 0, so a repeated draw does not add to the old sum.
     */
    Float totalCost = 0.0f;
    Float totalConsumption = 0.0f;
    /**
     * Price per kWh. It stays at 1.0 until the rate request succeeds, so cost figures drawn before
     * then equal the kWh figures.
     */
    float electricityRate = 1.0f;
    /**
     * Six fixed decimals keep very small readings visible: 0.0005 is shown as 0.000500 and 2.5 as
     * 2.500000.
     */
    DecimalFormat moneyFormat = new DecimalFormat("###0.000000");
    /**
     * Page number sent with chart requests. A response larger than one page advances it before the
     * next page is requested, and each caller resets it to 0 before starting a new range.
     */
    private int page_index = 0;

    private final MyHandler uiHandler = new MyHandler(this);
    private static final String TAG = "PlugControllerFragment";

    /**
     * Passes each message it receives to handlerMsg on the fragment given to the constructor, so
     * network callbacks can hand results to the main thread.
     */
    private static class MyHandler extends BaseHandler<PlugControllerFragment> {

        public MyHandler(PlugControllerFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMsg(PlugControllerFragment fragment, Message msg) {
            fragment.handlerMsg(msg);
        }
    }

    /**
     * Applies a request outcome to the UI by message code: 10 only closes the dialog, 0 draws both
     * charts from data, 1 shows the no-data state, 2, 3 and 4 price the dataSum total for the
     * minute, day and week ranges, and 5 shows a zero projected cost. The getView check drops
     * messages that arrive after the view is gone, because the bound views would no longer be
     * usable.
     */
    private void handlerMsg(Message msg) {
        if (getView() == null)
            return;
        switch (msg.what) {
            case 10:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                break;
            case 0:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                tvNodataConsum.setVisibility(View.GONE);
                tvNodataCost.setVisibility(View.GONE);
                // Orders records by their datatime in seconds, oldest first, so bars and labels
                // run left to right in time order.
                Collections.sort(data, new Comparator<TotalConsumptionData.DataBean>() {
                    @Override
                    public int compare(TotalConsumptionData.DataBean o1, TotalConsumptionData.DataBean o2) {
                        if (o1 == null || o2 == null) {
                            return -1;
                        }
                        if (o1.getDatatime() > o2.getDatatime()) {
                            return 1;
                        } else if (o1.getDatatime() == o2.getDatatime()) {
                            return 0;
                        }
                        return -1;
                    }
                });
                // Labels and values share an index, so bar i and label i always describe the same
                // record.
                String[] data_string = new String[data.size()];
                Float[] data_float = new Float[data.size()];
                SimpleDateFormat time_format = new SimpleDateFormat("HH:mm");
                for (int i = 0; i < data.size(); i++) {
                    data_float[i] = 0f;
                    // datatime is in epoch seconds, so it is multiplied by 1000 for Date; the
                    // label is the hour and minute in the device's default time zone.
                    data_string[i] = time_format.format(new Date((long) data.get(i).getDatatime() * 1000));
                    // Converts kWh to Wh for the consumption chart: a record of 0.0025 kWh becomes
                    // a bar of 2.5 Wh.
                    data_float[i] = data.get(i).getKwh() * 1000;
                }
                // Reset before summing, because message 0 can arrive twice: once from the chart
                // request and again when the rate response finds data already loaded.
                totalConsumption = 0.0f;
                for (int i = 0; i < data_float.length; i++) {
                    totalConsumption += data_float[i];
                }
                tvTotalconsumption.setText(moneyFormat.format(totalConsumption) + " Wh");
                // For the default last-hour range the projected cost is the Wh total turned back
                // into kWh and priced: 2.5 Wh at rate 0.2 gives $ 0.000500.
                tvProjectcost.setText("$ " + moneyFormat.format(totalConsumption / 1000 * electricityRate));
                // The chart is configured before its data is set, so the axis top computed from
                // these values is in place when the bars are drawn.
                initTotalconsumption(data_float);
                showBarChartTotalconsumption(data_string, data_float);
                totalCost = 0.0f;
                // Cost per bar, derived from the same Wh values: 2.5 Wh at rate 0.2 gives 0.0005,
                // and totalCost is the sum of all such bars.
                Float[] cost_data_float = new Float[data_float.length];
                for (int i = 0; i < data_float.length; i++) {
                    cost_data_float[i] = data_float[i] / 1000 * electricityRate;
                    totalCost += cost_data_float[i];
                }
                tvTotalcost.setText("$ " + moneyFormat.format(totalCost));
                initToalcostBarData(cost_data_float);
                showBarChartTotalcost(data_string, cost_data_float);
                break;
            case 1:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Clearing drops any bars from an earlier load so the no-data text can show.
                barchartTotalconsumption.clear();
                barchartTotalcost.clear();
                // -100 is the marker value the two init methods test for; with it they skip
                // setting an axis top, since there are no real values to measure.
                Float[] cost = {-100f};
                initToalcostBarData(cost);
                initTotalconsumption(cost);
                tvNodataConsum.setVisibility(View.VISIBLE);
                tvNodataCost.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // dataSum already holds kWh, so the sum is priced directly without the Wh step:
                // 0.1 + 0.2 + 0.3 kWh at rate 0.5 gives $ 0.300000.
                float mini_cost = 0f;
                for (int i = 0; i < dataSum.size(); i++) {
                    mini_cost += dataSum.get(i).getKwh();
                }
                tvProjectcost.setText("$ " + moneyFormat.format(mini_cost * electricityRate));
                break;
            case 3:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Same pricing as the minute range, applied to records from the hourly endpoint
                // used for the one-day range.
                float hour_cost = 0f;
                for (int i = 0; i < dataSum.size(); i++) {
                    hour_cost += dataSum.get(i).getKwh();
                }
                tvProjectcost.setText("$ " + moneyFormat.format(hour_cost * electricityRate));
                break;
            case 4:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Same pricing again, applied to records from the daily endpoint used for the
                // seven-day range.
                float day_cost = 0f;
                for (int i = 0; i < dataSum.size(); i++) {
                    day_cost += dataSum.get(i).getKwh();
                }
                tvProjectcost.setText("$ " + moneyFormat.format(day_cost * electricityRate));
                break;
            case 5:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Sent when a range query fails or returns a non-zero code, so the projected cost
                // shows zero rather than a stale value.
                tvProjectcost.setText("$ 0");
                break;
        }
    }

    /**
     * The device travels as a Serializable argument under "device", which onCreate reads back,
     * also when the system recreates the fragment from its saved arguments.
     */
    public static PlugControllerFragment newInstance(AppDevices device) {
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        PlugControllerFragment plugControllerFragment = new PlugControllerFragment();
        plugControllerFragment.setArguments(args);
        return plugControllerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appDevices is set only when arguments exist; the methods called from onCreateView rely
        // on it being set.
        Bundle arg = getArguments();
        if (arg != null)
            appDevices = (AppDevices) arg.getSerializable("device");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plug_ctrl, container, false);
        // Binding has to come before refreshDeviceState, which writes to bound views straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        refreshDeviceState();
        return view;
    }

    /**
     * Shows the switch and power reading from appDevices, then registers the receiver, creates the
     * progress dialog and starts the rate request and the first last-hour chart request.
     * onCreateView is its only caller here, so each new view does this once.
     */
    void refreshDeviceState() {
        if (1 == appDevices.getState()) {
            cbPower.setChecked(true);
            cbPower.setButtonDrawable(R.drawable.btn_open);
        } else {
            cbPower.setChecked(false);
            cbPower.setButtonDrawable(R.drawable.btn_close);
        }
        // Readings under 1000 are shown in watts, others in kilowatts, always with two decimals in
        // English format: 230.456 gives "230.46w" and 1500 gives "1.50kw".
        if (appDevices.getPower() < 1000.0) {
            tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(appDevices.getPower())) + "w");
        } else {
            tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(appDevices.getPower() / 1000.0)) + "kw");
        }
        // Static flags shared through Config; they are set back to true here, and the chart
        // selection listeners in initEvent set them to false when a bar is picked.
        Config.isFirstShowChart = true;
        Config.isFirstShowChartCost = true;
        socketDataReceiver = new SocketDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("action_device_status");
        // Registered as not exported, so only broadcasts sent from within this app reach the
        // receiver.
        ContextCompat.registerReceiver(getActivity(), socketDataReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
        progressDialog.setCanceledOnTouchOutside(false);
        // The rate request and the chart request run at the same time, and either may finish
        // first; the rate callback handles both orders.
        getElectricityRate();
        // The default range is the last 60 minutes: the start is now minus 60 minutes and the end
        // is now, both as epoch seconds in strings.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MINUTE, -60);
        String searchStartTimeStamp = String.valueOf(c.getTime().getTime() / 1000);//开始时间
        String searchEndTimeStamp = String.valueOf(new Date().getTime() / 1000); //结束时间

        Config.isFirstShowChart = true;
        Config.isFirstShowChartCost = true;
        barchartTotalconsumption.clear();
        barchartTotalcost.clear();

        // Both lists and page_index are reset before the first page, so records from an earlier
        // load cannot add to the new totals.
        data.clear();
        dataSum.clear();
        page_index = 0;
        getChartData(searchStartTimeStamp, searchEndTimeStamp, 0, 0);
    }

    /**
     * 获取电价
     */
    private void getElectricityRate() {
        // Requests the per-kWh price for this plug on the shared queue. The callbacks only post
        // messages, so all view work still happens in handlerMsg.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AduroSmart.userID);
        map.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        map.put("short_addr", appDevices.getShortaddr());
        map.put("app_type", "1");
        map.put("app_version", AppUtils.getVersionName(getActivity()));
        GsonRequest<ElectricityRate> request = new GsonRequest<>(getActivity(), Config.getElectricityRate, ElectricityRate.class, null, map, new Response.Listener<ElectricityRate>() {
            @Override
            public void onResponse(ElectricityRate response) {
                // Code 0 means success. If chart records are already loaded, message 0 redraws
                // them with the new rate; if not, only the dialog is closed and the later chart
                // response draws with the rate set here.
                if (response.getCode() == 0) {
                    electricityRate = response.getResult().getElectricity_rate();
                    uiHandler.sendEmptyMessage(data.isEmpty() ? 10 : 0);
                } else {
                    uiHandler.sendEmptyMessage(10);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dismiss message is posted before the isAdded check so the dialog closes even
                // when the fragment has been detached; handlerMsg still ignores it if the view is
                // gone.
                uiHandler.sendEmptyMessage(10);
                if (!isAdded())
                    return;
                if (error instanceof NetworkError) {
                    ToastUtils.show(getActivity(), getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * type selects the endpoint: 0 and 1 use the same consumption endpoint (0 for the last-hour
     * charts, 1 for the minute range), 2 the hourly one for one day and 3 the daily one for seven
     * days. Each call sends the range, the current page_index and a page size of 100, and callers
     * must reset page_index before the first page.
     */
    private void getChartData(final String searchStartTimeStamp, final String searchEndTimeStamp, final int chartType, final int type) {
        // Each page calls this again, and the isShowing check keeps one dialog up across all pages
        // instead of showing it again.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        String url = "";
        switch (type) {
            case 0:
                url = Config.getTotalConsumption;
                break;
            case 1:
                url = Config.getTotalConsumption;
                break;
            case 2:
                url = Config.getTotalConsumptionHour;
                break;
            case 3:
                url = Config.getTotalConsumptionDay;
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        map.put("short_addr", appDevices.getShortaddr());
        map.put("search_begin_datetime", searchStartTimeStamp);
        map.put("search_end_datetime", searchEndTimeStamp);
        map.put("page_index", page_index + "");
        map.put("rows_per_page", "100");
        map.put("user_id", AduroSmart.userID);
        GsonRequest<TotalConsumptionData> request = new GsonRequest<>(getActivity(), url, TotalConsumptionData.class, null, map, new Response.Listener<TotalConsumptionData>() {
            @Override
            public void onResponse(final TotalConsumptionData response) {
                // Responses that arrive after the fragment has left its activity are ignored,
                // because the lists and page_index belong to a screen no longer shown.
                if (!isAdded())
                    return;
                int data_count = response.getData_count();
                if (response.getCode() == 0) {

                    // A data_count above the page size of 100 means more records follow: this page
                    // is stored, page_index advances and the same range and type are requested
                    // again. Only a response with data_count of 100 or less sends the final
                    // message, so the UI updates once per query.
                    if (data_count > 100) {
                        // Only type 0 fills data, so the charts are rebuilt only from the
                        // last-hour load and never from a range query.
                        if (type == 0)
                            data.addAll(response.getData());
                        dataSum.addAll(response.getData());
                        page_index = page_index + 1;
                        getChartData(searchStartTimeStamp, searchEndTimeStamp, chartType, type);
                    } else {
                        // Message codes match the request type: type 0 draws the charts (0), while
                        // types 1, 2 and 3 update the projected cost (2, 3 and 4).
                        if (type == 0) {
                            data.addAll(response.getData());
                            dataSum.addAll(response.getData());
                            uiHandler.sendEmptyMessage(0);
                        } else {
                            if (type == 1) {
                                dataSum.addAll(response.getData());
                                uiHandler.sendEmptyMessage(2);
                            } else if (type == 2) {
                                dataSum.addAll(response.getData());
                                uiHandler.sendEmptyMessage(3);
                            } else if (type == 3) {
                                dataSum.addAll(response.getData());
                                uiHandler.sendEmptyMessage(4);
                            }
                        }
                    }
                } else {
                    // A non-zero code becomes the no-data state for the charts, or a zero
                    // projected cost for a range query.
                    if (type == 0)
                        uiHandler.sendEmptyMessage(1);
                    else
                        uiHandler.sendEmptyMessage(5);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Posted before the isAdded check, like the rate error path, so the dialog is
                // dismissed on every failure.
                if (type == 0) {
                    uiHandler.sendEmptyMessage(1);
                } else {
                    uiHandler.sendEmptyMessage(5);
                }
                if (!isAdded())
                    return;
                if (error instanceof NetworkError) {
                    ToastUtils.show(getActivity(), getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Sets up the chart selection listeners, the range radio group and the power switch.
     */
    private void initEvent() {
        barchartTotalconsumption.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                // Once the user selects a bar, the shared flag records that the consumption chart
                // is no longer on its first showing.
                Config.isFirstShowChart = false;
            }

            @Override
            public void onNothingSelected() {
            }
        });
        barchartTotalcost.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                // Same as the consumption chart, but for the flag tied to the cost chart.
                Config.isFirstShowChartCost = false;
            }

            @Override
            public void onNothingSelected() {
            }
        });
        rgSocketplug.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each range button clears dataSum and page_index, then queries from now back by
                // one day, seven days or sixty minutes with types 2, 3 and 1, whose results come
                // back as messages 3, 4 and 2 and only change the projected cost label.
                switch (i) {
                    case R.id.rb_day:
                        Calendar c = Calendar.getInstance();
                        c.setTime(new Date());
                        c.add(Calendar.DAY_OF_MONTH, -1);
                        String searchStartTimeStamp = String.valueOf(c.getTime().getTime() / 1000);//开始时间
                        String searchEndTimeStamp = String.valueOf(new Date().getTime() / 1000); //结束时间
                        dataSum.clear();
                        page_index = 0;
                        getChartData(searchStartTimeStamp, searchEndTimeStamp, 0, 2);
                        break;
                    case R.id.rb_week:
                        Calendar c1 = Calendar.getInstance();
                        c1.setTime(new Date());
                        c1.add(Calendar.DAY_OF_MONTH, -7);
                        String searchStartTimeStamp1 = String.valueOf(c1.getTime().getTime() / 1000);//开始时间
                        String searchEndTimeStamp1 = String.valueOf(new Date().getTime() / 1000); //结束时间
                        dataSum.clear();
                        page_index = 0;
                        getChartData(searchStartTimeStamp1, searchEndTimeStamp1, 0, 3);
                        break;
                    case R.id.rb_min:
                        Calendar c2 = Calendar.getInstance();
                        c2.setTime(new Date());
                        c2.add(Calendar.MINUTE, -60);
                        String searchStartTimeStamp2 = String.valueOf(c2.getTime().getTime() / 1000);//开始时间
                        String searchEndTimeStamp2 = String.valueOf(new Date().getTime() / 1000); //结束时间
                        dataSum.clear();
                        page_index = 0;
                        getChartData(searchStartTimeStamp2, searchEndTimeStamp2, 0, 1);
                        break;
                }
            }
        });
        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself when onClick runs, so isChecked is the new
                // state; it is sent to the device as 1 or 0 by device number, and later status
                // broadcasts can set the switch again.
                if (cbPower.isChecked()) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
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
     * Handles the clickable rows: the three headers expand or collapse their sections, and the
     * other targets open the cost settings or the detail screen.
     */
    @OnClick({R.id.rl_total_cost, R.id.rl_total_consum, R.id.rl_settings, R.id.img_totalconsumption_into, R.id.img_totalcost_into, R.id.rl_project_cost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_project_cost://项目测算费用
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
            case R.id.rl_total_consum:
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
                    // Posted so it runs after the layout pass that makes the chart visible. It
                    // scrolls by how far the next section's top lies below the scroll view's
                    // height: a top at 1800 px with a 1200 px view scrolls to 600, and any
                    // negative result is clamped to 0.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            llTotalCost.getLocationOnScreen(location);
                            int move = location[1] - mScrollView.getMeasuredHeight();
                            if (move < 0) {
                                move = 0;
                            }
                            mScrollView.smoothScrollTo(0, move);
                        }
                    });
                }
                break;
            case R.id.rl_total_cost://总成本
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
                    // Same scrolling rule as the consumption section, measured against the
                    // settings row below the cost chart.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            rlSettings.getLocationOnScreen(location);
                            int move = location[1] - mScrollView.getMeasuredHeight();
                            if (move < 0) {
                                move = 0;
                            }
                            mScrollView.smoothScrollTo(0, move);
                        }
                    });

                }
                break;
            case R.id.rl_settings://设置
                Intent settings = new Intent(getActivity(), CostSettingActivity.class);
                // The settings screen and both detail screens get the same device under "device".
                settings.putExtra("device", appDevices);
                startActivity(settings);
                break;
            case R.id.img_totalconsumption_into://总电量详情
                Intent in = new Intent(getActivity(), TotalConsumptionActivity.class);
                in.putExtra("device", appDevices);
                // isTotalCost 0 asks the detail screen for consumption; the cost variant below
                // passes 1 along with the current rate.
                in.putExtra("isTotalCost", 0);
                startActivity(in);
                break;
            case R.id.img_totalcost_into://总成本
                Intent intent = new Intent(getActivity(), TotalConsumptionActivity.class);
                intent.putExtra("device", appDevices);
                intent.putExtra("isTotalCost", 1);
                intent.putExtra("electricity", electricityRate);
                startActivity(intent);
                break;
        }
    }

    /**
     * 总成本
     */
    private void showBarChartTotalcost(String[] data_string, Float[] cost_data_float) {
        // Sets the cost bars, fixes the visible range at 7 bars and widens the viewport by the bar
        // count over 10, so 60 bars give a 6x horizontal scale and the chart scrolls sideways.
        BarData mMyBarData1 = getBarDataTotalcost(data_string, cost_data_float);
        barchartTotalcost.setData(mMyBarData1);
        barchartTotalcost.setVisibleXRangeMaximum(7f);
        barchartTotalcost.setVisibleXRangeMinimum(7f);
        barchartTotalcost.setSelected(true);
        Matrix m = new Matrix();
        m.postScale(data_string.length / 10f, 1);//两个参数分别是x,y轴的缩放比例
        barchartTotalcost.getViewPortHandler().refresh(m, barchartTotalcost, false);
        barchartTotalcost.invalidate();
    }

    /**
     * 总用电量
     */
    private void showBarChartTotalconsumption(String[] data_string, Float[] data_float) {
        // Same viewport setup as the cost chart, applied to the consumption chart with values in
        // Wh.
        BarData mMyBarData = getBarDataTotalconsumption(data_string, data_float);
        barchartTotalconsumption.setData(mMyBarData);
        barchartTotalconsumption.setVisibleXRangeMaximum(7f);
        barchartTotalconsumption.setVisibleXRangeMinimum(7f);
        barchartTotalcost.setSelected(true);
        Matrix m = new Matrix();
        m.postScale(data_string.length / 10f, 1);//两个参数分别是x,y轴的缩放比例
        barchartTotalconsumption.getViewPortHandler().refresh(m, barchartTotalconsumption, false);
        barchartTotalconsumption.invalidate();
    }

    /**
     * 总用电量 初始加载
     */
    private void initTotalconsumption(final Float[] data_float) {
        // Sets the look of the consumption chart and the scale of its left axis; handlerMsg calls
        // it before the data is set, and with the marker value -100 when there is nothing to show.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(getResources().getColor(R.color.color_71839A));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        // Applied 100 ms later, with a getView check because the view may be gone by then; it sets
        // the no-data text and its paint.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null)
                    return;
                barchartTotalconsumption.setNoDataText(getString(R.string.plugs_chart_nodata));
                barchartTotalconsumption.setPaint(p, 7);
                barchartTotalconsumption.invalidate();
            }
        }, 100);
        barchartTotalconsumption.setNoDataTextDescription("");
        barchartTotalconsumption.setDrawBorders(false);
        barchartTotalconsumption.setDescription("");// 数据描述
        barchartTotalconsumption.setDescriptionPosition(0, 0);
        barchartTotalconsumption.setDescriptionColor(0xFF71839A);
        barchartTotalconsumption.setDescriptionTextSize(30);
        // 是否绘制背景颜色。
        barchartTotalconsumption.setDrawGridBackground(false);
        barchartTotalconsumption.setGridBackgroundColor(getResources().getColor(R.color.yellow_90));
        barchartTotalconsumption.setBackgroundColor(0xFF1D2135);
        barchartTotalconsumption.setDrawBarShadow(true);// 是否显示阴影
        barchartTotalconsumption.setScaleEnabled(false);
        barchartTotalconsumption.setPinchZoom(false);
        barchartTotalconsumption.setTouchEnabled(true);
        barchartTotalconsumption.setDragEnabled(true);// 使能移动否
        barchartTotalconsumption.setDoubleTapToZoomEnabled(false);// 双击缩放否
        barchartTotalconsumption.setDrawValueAboveBar(true);// 在条上绘制值
        // Starts zoomed 5 times along x around the origin, with y left at its current scale.
        barchartTotalconsumption.zoom(5, 0, 0, 0);
        barchartTotalconsumption.animateXY(500, 1000);
        // 设置legen
        Legend legen = barchartTotalconsumption.getLegend();
        legen.setEnabled(false);
        legen.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        legen.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legen.setTextColor(0xFFFFA536);
        // The axis top is the largest value plus 0.0001 with 6 evenly spaced labels: values 1.0,
        // 2.5 and 0.4 give a top of 2.5001, and all zeros give 0.0001. An empty array or the -100
        // marker leaves the axis at its default.
        if (data_float.length > 0 && data_float[0] != -100) {
            float MaxDataSum = 0;
            for (int len = 0; len < data_float.length; len++) {
                if (MaxDataSum < data_float[len]) {
                    MaxDataSum = data_float[len];
                }
            }
            barchartTotalconsumption.getAxisLeft().setLabelCount(6, true);
            barchartTotalconsumption.getAxisLeft().setAxisMaxValue((float) (MaxDataSum + 0.0001));
        }
        // Left axis labels use three decimals through the inner formatter.
        MyYAxisValueFormatter myYAxisValueFormatter = new MyYAxisValueFormatter();
        barchartTotalconsumption.getAxisLeft().setValueFormatter(myYAxisValueFormatter);
        barchartTotalconsumption.getAxisLeft().setTextColor(getResources().getColor(R.color.yellow_tran));
        barchartTotalconsumption.getXAxis().setTextColor(getResources().getColor(R.color.yellow_tran));
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        // 设置markerview
        barchartTotalconsumption.setMarkerView(mv);

        barchartTotalconsumption.getXAxis().setDrawGridLines(false);
        barchartTotalconsumption.getXAxis().setLabelsToSkip(0);
        barchartTotalconsumption.getXAxis().setDrawLabels(true);
        // X轴设置显示位置在底部
        barchartTotalconsumption.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barchartTotalconsumption.getXAxis().setDrawAxisLine(false);
        //设置X轴旋转
        barchartTotalconsumption.getXAxis().setLabelRotationAngle(-90);

        // The right axis is turned off entirely, so only the left axis shows values.
        barchartTotalconsumption.getAxisRight().setAxisLineWidth(0);
        barchartTotalconsumption.getAxisRight().setDrawLabels(false);
        barchartTotalconsumption.getAxisRight().setEnabled(false);
        barchartTotalconsumption.getAxisRight().setDrawAxisLine(false);

        barchartTotalconsumption.getAxisLeft().setDrawAxisLine(false);
        barchartTotalconsumption.getAxisLeft().setDrawGridLines(false);
    }

    /**
     * 总用电量数据
     */
    private BarData getBarDataTotalconsumption(String[] data_string, Float[] data_float) {
        // Builds one data set whose entry i holds data_float[i] at x index i, lined up with label
        // i; both arrays come from the same loop in handlerMsg, so their lengths match.
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

        for (int i = 0; i < data_string.length; i++) {
            xValues.add(data_string[i]);
        }
        for (int i = 0; i < data_float.length; i++) {
            BarEntry value = new BarEntry(data_float[i], i);
            yValues.add(value);
        }

        MyBarDataSet barDataSet1 = new MyBarDataSet(yValues, "");
        barDataSet1.setLabel("");
        barDataSet1.setBarSpacePercent(60f);
        barDataSet1.setVisible(true);
        barDataSet1.setColor(getResources().getColor(R.color.yellow));
        // 设置每个条形柱的颜色值
        barDataSet1.setColors(new int[] {getResources().getColor(R.color.white), getResources().getColor(R.color.yellow)});
//	        Highlight 设置高亮颜色
        barDataSet1.setHighLightColor(getResources().getColor(R.color.white));
        barDataSet1.setHighLightAlpha(255);
        barDataSet1.setDrawValues(false);
        barDataSet1.setBarShadowColor(getResources().getColor(R.color.yellow_90));
        ArrayList<MyBarDataSet> dataSets = new ArrayList<MyBarDataSet>();
        dataSets.add(barDataSet1);
        // The data is built from the single set with the time labels as x values.
        return new BarData(xValues, barDataSet1);
    }

    /**
     * 初始化数据
     *
     */
    private void initToalcostBarData(final Float[] data_float) {
        // Same setup as initTotalconsumption, for the cost chart: delayed no-data text, fixed look
        // and the same axis top rule.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(getResources().getColor(R.color.color_71839A));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null)
                    return;
                barchartTotalcost.setNoDataText(getString(R.string.plugs_chart_nodata));
                barchartTotalcost.setPaint(p, 7);
                barchartTotalcost.invalidate();
            }
        }, 100);
        barchartTotalcost.setNoDataTextDescription("");
        barchartTotalcost.setDrawBorders(false);
        barchartTotalcost.setDescription("");// 数据描述
        barchartTotalcost.setDescriptionPosition(0, 0);
        barchartTotalcost.setDescriptionColor(0xFFFF0000);
        barchartTotalcost.setDescriptionTextSize(30);
        // 是否绘制背景颜色。
        barchartTotalcost.setDrawGridBackground(false);
        barchartTotalcost.setGridBackgroundColor(getResources().getColor(R.color.yellow_90));
        barchartTotalcost.setBackgroundColor(0xFF1D2135);
        barchartTotalcost.setDrawBarShadow(true);// 是否显示阴影
        barchartTotalcost.setScaleEnabled(false);
        barchartTotalcost.setPinchZoom(false);
        barchartTotalcost.setTouchEnabled(true);
        barchartTotalcost.setDragEnabled(true);// 使能移动否
        barchartTotalcost.setDoubleTapToZoomEnabled(false);// 双击缩放否
        barchartTotalcost.setDrawValueAboveBar(true);// 在条上绘制值
        barchartTotalcost.zoom(5, 0, 0, 0);
        barchartTotalcost.animateXY(500, 1000);
        // 设置legen
        Legend legen = barchartTotalcost.getLegend();
        legen.setEnabled(false);
        legen.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        legen.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legen.setTextColor(0xFFFFA536);
        // Same axis rule as the consumption chart: costs 0.0005 and 0.001 give a top of 0.0011,
        // while empty input or the -100 marker leaves the default.
        if (data_float.length > 0 && data_float[0] != -100) {
            float MaxDataSum = 0;
            for (int len = 0; len < data_float.length; len++) {
                if (MaxDataSum < data_float[len]) {
                    MaxDataSum = data_float[len];
                }
            }
            barchartTotalcost.getAxisLeft().setLabelCount(6, true);
            barchartTotalcost.getAxisLeft().setAxisMaxValue((float) (MaxDataSum + 0.0001));
        }

        MyYAxisValueFormatter myYAxisValueFormatter = new MyYAxisValueFormatter();
        barchartTotalcost.getAxisLeft().setValueFormatter(myYAxisValueFormatter);
        barchartTotalcost.getAxisLeft().setTextColor(getResources().getColor(R.color.yellow_tran));
        barchartTotalcost.getXAxis().setTextColor(getResources().getColor(R.color.yellow_tran));

        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        barchartTotalcost.setMarkerView(mv);

        barchartTotalcost.getXAxis().setDrawGridLines(false);
        barchartTotalcost.getXAxis().setLabelsToSkip(0);
        barchartTotalcost.getXAxis().setDrawLabels(true);
        // X轴设置显示位置在底部
        barchartTotalcost.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barchartTotalcost.getXAxis().setDrawAxisLine(false);
        //设置X轴旋转
        barchartTotalcost.getXAxis().setLabelRotationAngle(-90);

        barchartTotalcost.getAxisRight().setAxisLineWidth(0);
        barchartTotalcost.getAxisRight().setDrawLabels(false);
        barchartTotalcost.getAxisRight().setEnabled(false);
        barchartTotalcost.getAxisRight().setDrawAxisLine(false);
        barchartTotalcost.getAxisLeft().setDrawAxisLine(false);
        barchartTotalcost.getAxisLeft().setDrawGridLines(false);
    }

    /**
     * y轴格式
     */
    public class MyYAxisValueFormatter implements YAxisValueFormatter {
        /**
         * Three fixed decimals for left axis labels: 2.5 is shown as 2.500 and 0.0004 as 0.000.
         */
        private DecimalFormat mFormat = new DecimalFormat("#0.000");

        @Override
        public String getFormattedValue(float value, YAxis AxisName) {
            return "" + mFormat.format(value);
        }
    }

    /**
     * total cost
     */
    private BarData getBarDataTotalcost(String[] data_string, Float[] data_float) {
        // Same construction as the consumption data, using the cost set class and cost values per
        // bar.
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

        for (int i = 0; i < data_string.length; i++) {
            xValues.add(data_string[i]);
        }
        for (int i = 0; i < data_float.length; i++) {
            BarEntry value = new BarEntry(data_float[i], i);
            yValues.add(value);
        }

        MyBarDataSetCost barDataSet2 = new MyBarDataSetCost(yValues, "");
        barDataSet2.setLabel("");
        barDataSet2.setBarSpacePercent(60f);
        barDataSet2.setVisible(true);
        barDataSet2.setColor(getResources().getColor(R.color.yellow));
        // 设置每个条形柱的颜色值
        barDataSet2.setColors(new int[] {getResources().getColor(R.color.white), getResources().getColor(R.color.yellow)});
//	        Highlight 设置高亮颜色
        barDataSet2.setHighLightColor(getResources().getColor(R.color.white));
        barDataSet2.setHighLightAlpha(255);
        barDataSet2.setDrawValues(false);
        barDataSet2.setBarShadowColor(getResources().getColor(R.color.yellow_90));
        ArrayList<MyBarDataSetCost> dataSets = new ArrayList<MyBarDataSetCost>();
        dataSets.add(barDataSet2);

        return new BarData(xValues, barDataSet2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in refreshDeviceState, so a receiver never outlives
        // the view it updates.
        getActivity().unregisterReceiver(socketDataReceiver);
    }

    /**
     * Updates this screen from app broadcasts: a status change sets the switch, and a device
     * status refresh updates the power label.
     */
    class SocketDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            switch (intent.getAction()) {
                // A device state change carries the changed device under "device"; only one with
                // this plug's device number moves the switch and its icon.
                case "ac_dvc_sta_chg":
                    bundle = intent.getExtras();
                    if (bundle == null) return;
                    AppDevices device = (AppDevices) bundle.getSerializable("device");
                    if (device.getDvcNum() == appDevices.getDvcNum()) {
                        if (device.getState() == 1) {
                            cbPower.setChecked(true);
                            cbPower.setButtonDrawable(R.drawable.btn_open);
                        } else {
                            cbPower.setChecked(false);
                            cbPower.setButtonDrawable(R.drawable.btn_close);
                        }
                    }
                    break;
                case "action_device_status":
                    // Looks up this plug by device number in the shared Config.AllDeviceList and
                    // shows its power with the same watt and kilowatt rule as refreshDeviceState.
                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AllDeviceList.get(i).getDvcNum()) {
                            Log.e("getPower", Config.AllDeviceList.get(i).getPower() + "");
                            if (Config.AllDeviceList.get(i).getPower() < 1000.0) {
                                tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(Config.AllDeviceList.get(i).getPower())) + "w");
                            } else {
                                tvConsumption.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(Config.AllDeviceList.get(i).getPower() / 1000.0)) + "kw");
                            }
                        }
                    }
                    break;
            }

        }
    }
}
