/*
 * Shows one day of water leak history for a single device. loadHistory turns a yyyy-MM-dd date
 * into start and end epoch seconds and posts them through Volley, along with the gateway, the
 * device short address and the user id. The outcome reaches the UI handler as message 0 (rows
 * stored in data), 1 (server code not 0) or 2 (an error other than NetworkError). handleMsg then
 * dismisses the shared progress dialog and either rebuilds the list adapter or shows a toast. The
 * day arrows shift the date in tvDate and reload it, and a refreshWaterLeak broadcast reloads the
 * shown date; its receiver lives from onCreateView to onDestroyView. A header icon folds and
 * unfolds the chart panel.
 */
package com.calvilia.megaman.home.room.device.water;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.SmokeSensorHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.LineChartView;
import com.calvilia.megaman.widget.LineView;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterLeakSensorHistoryFragment extends BaseFragment {

    @BindView(R.id.lv_centralite_history)
    ListView lvCentraliteHistory;
    @BindView(R.id.img_centralite_shrink)
    ImageView imgCentraliteShrink;
    @BindView(R.id.line_chart_view)
    LineChartView lineChartView;
    @BindView(R.id.hs_centralite_history)
    HorizontalScrollView hsCentraliteHistory;
    @BindView(R.id.line_view)
    LineView lineView;
    @BindView(R.id.img_date_down)
    ImageView imgDateDown;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_date_add)
    ImageView imgDateAdd;
    @BindView(R.id.rl_centralite_line)
    RelativeLayout rlCentraliteLine;
    /**
     * Registered in setupDateAndReceiver during onCreateView and unregistered in onDestroyView, so
     * broadcasts trigger reloads only while the view exists.
     */
    private RefreshWaterLeakReceiver refreshWaterLeakReceiver;

    private WaterLeakSensorHistoryListAdapter waterLeakSensorHistoryListAdapter;
    /**
     * True while the chart panel rlCentraliteLine is folded away; onCreateView sets it to true and
     * each tap on the shrink icon flips it.
     */
    private boolean isShrink = false;

    /**
     * Shared between the response callback and handleMsg: it is cleared and refilled before
     * message 0 is sent, so a new day's rows replace the old ones rather than being appended.
     */
    private List<SmokeSensorHistory.DataBean> data = new ArrayList<>();

    /**
     * Carries the result codes 0, 1 and 2 from the request callbacks to handleMsg through
     * MyHandler.
     */
    private final MyHandler uiHandler = new MyHandler(this);
    /**
     * Read from the arguments in onCreate; its short address names the sensor in every history
     * request, so loadHistory needs it set.
     */
    private AppDevices appDevices;

    /**
     * Built by the first loadHistory call and reused after that; every result path dismisses it if
     * it is showing.
     */
    private Dialog progressDialog;

    /**
     * Stores the device under the key "device", which onCreate reads back; arguments set this way
     * are kept by the framework when the fragment is re-created.
     */
    public static WaterLeakSensorHistoryFragment newInstance(AppDevices appDevices) {

        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        WaterLeakSensorHistoryFragment fragment = new WaterLeakSensorHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            appDevices = (AppDevices) bundle.getSerializable("device");
        }
    }


    /**
     * Static, so it holds no implicit reference to the fragment; it gets the instance from
     * BaseHandler and forwards each message to that instance's handleMsg.
     */
    private static class MyHandler extends BaseHandler<WaterLeakSensorHistoryFragment> {

        public MyHandler(WaterLeakSensorHistoryFragment outerInstance) {
            super(outerInstance);
        }

        @Override
        public void handleMsg(WaterLeakSensorHistoryFragment outerInstance, Message msg) {
            outerInstance.handleMsg(msg);
        }
    }

    /**
     * Each case dismisses the progress dialog first, even when the fragment is detached, and only
     * then stops if isAdded is false, since getString and the views need an attached fragment.
     */
    private void handleMsg(Message msg) {
        LogZS.e("handleMsg", "msg.what->" + msg.what);
        switch (msg.what) {
            case 0:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!isAdded()) {
                    break;
                }

                List<SmokeSensorHistory.DataBean> list = new ArrayList<>();

                // A fresh adapter over the shared data list replaces the previous one on each
                // successful load.
                waterLeakSensorHistoryListAdapter = new WaterLeakSensorHistoryListAdapter(getActivity(), data);

                lvCentraliteHistory.setAdapter(waterLeakSensorHistoryListAdapter);

                // Scroll to the right end once the list has been laid out
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The 300 ms wait runs off the UI thread; post then moves fullScroll
                            // back onto the UI thread, where view calls must run.
                            Thread.sleep(300);
                            hsCentraliteHistory.post(new Runnable() {
                                @Override
                                public void run() {
                                    hsCentraliteHistory.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                                }
                            });

                        } catch (Exception e) {
                        }
                    }
                }).start();
                // A successful answer that yields zero rows still ends with the no-history toast.
                if (lvCentraliteHistory.getAdapter().getCount() == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.no_history));
                }
                break;
            // A server code other than 0 swaps in an adapter over an empty list, so the previous
            // day's rows disappear, and then the same zero-count check as case 0 runs.
            case 1:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!isAdded()) {
                    break;
                }
                List<SmokeSensorHistory.DataBean> l = new ArrayList<>();
                waterLeakSensorHistoryListAdapter = new WaterLeakSensorHistoryListAdapter(getActivity(), l);
                lvCentraliteHistory.setAdapter(waterLeakSensorHistoryListAdapter);

                if (lvCentraliteHistory.getAdapter().getCount() == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.no_history));
                }


                break;
            // Reached for any Volley error that is not a NetworkError, for example a timeout after
            // the 30 second limit set in loadHistory.
            case 2:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!isAdded()) {
                    break;
                }
                ToastUtils.show(getActivity(), getString(R.string.time_out));
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_centralite_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        // the water sensor has no values to chart: its empty chart (a grid of 4 rows) starts folded away
        isShrink = true;
        rlCentraliteLine.setVisibility(View.GONE);
        imgCentraliteShrink.setImageResource(R.drawable.centralite_chart_hide);
        // Nothing here starts a load; the list stays empty until a date arrow is tapped or a
        // refreshWaterLeak broadcast arrives.
        setupDateAndReceiver();
        return view;
    }


    /**
     * Expects a yyyy-MM-dd date. The range runs from local 00:00:00 to 23:59:59 in epoch seconds,
     * so on a 24 hour day end minus begin is 86399. If parsing fails, both bounds stay "0" and the
     * request is still sent.
     */
    void loadHistory(String date) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String begin = "0";
        String end = "0";
        try {
            begin = String.valueOf(f.parse(date + " 00:00:00").getTime() / 1000);
            end = String.valueOf(f.parse(date + " 23:59:59").getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The dialog is built once, so repeated loads reuse it instead of stacking new dialogs.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("user_id", AduroSmart.userID);
        params.put("search_begin_datetime", begin);
        params.put("search_end_datetime", end);

        // Volley delivers both callbacks on the main thread; the success and most error paths
        // still pass through uiHandler so that handleMsg does all the UI work.
        GsonRequest<SmokeSensorHistory> arrayReq = new GsonRequest<SmokeSensorHistory>(getActivity(), Config.waterleakHistory, SmokeSensorHistory.class, null, params, new Response.Listener<SmokeSensorHistory>() {
            @Override
            public void onResponse(SmokeSensorHistory smokeSensorHistory) {
                // Code 0 means success; data is replaced before message 0 is sent, so handleMsg
                // sees the new rows.
                if (smokeSensorHistory.getCode() == 0) {
                    data.clear();
                    data.addAll(smokeSensorHistory.getData());
                    Message msg = new Message();
                    msg.what = 0;
                    uiHandler.sendMessage(msg);


                } else {
                    uiHandler.sendEmptyMessage(1);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A NetworkError is handled here directly with a network toast instead of a
                // handler message; the isAdded check guards getString as in handleMsg.
                if (volleyError instanceof NetworkError) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (isAdded()) {
                        ToastUtils.show(getActivity(), getString(R.string.net_error));
                    }
                } else {
                    uiHandler.sendEmptyMessage(2);
                }
            }
        });

        // 30000 ms timeout, 0 retries and a backoff multiplier of 0, so a silent server produces a
        // single timeout error after 30 seconds.
        arrayReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                0, 0.0f));
        SmartClient.getInstance(getActivity()).addToRequestQueue(arrayReq);
    }

    /**
     * Must run after ButterKnife.bind because it writes to tvDate; the receiver it registers is
     * removed in onDestroyView.
     */
    void setupDateAndReceiver() {

        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tvDate.setText(time);
        refreshWaterLeakReceiver = new RefreshWaterLeakReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshWaterLeak");
        getActivity().registerReceiver(refreshWaterLeakReceiver, filter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before setupDateAndReceiver created the receiver.
        if (refreshWaterLeakReceiver != null) {
            getActivity().unregisterReceiver(refreshWaterLeakReceiver);
        }
    }


    /**
     * All four clickable views reach this method through the view binding; tapping the date label
     * leads to no action.
     */
    @OnClick({R.id.img_centralite_shrink, R.id.tv_date, R.id.img_date_add, R.id.img_date_down})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:

                break;
            case R.id.img_date_add:

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date oldDate = format.parse(tvDate.getText().toString().trim());

                    Calendar c = Calendar.getInstance();
                    c.setTime(oldDate);
                    // Relies on the lenient Calendar to roll over: day 31 plus 1 becomes day 1 of
                    // the next month, and December moves into the next year the same way.
                    c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);

                    // Formatting and re-parsing keeps only the day, so the label stays in the
                    // yyyy-MM-dd form that loadHistory parses.
                    Date newDate2 = format.parse(format.format(c.getTime()));
                    tvDate.setText(format.format(newDate2));
                    loadHistory(tvDate.getText().toString());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_date_down:

                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date oldDate = format2.parse(tvDate.getText().toString().trim());

                    Calendar c = Calendar.getInstance();
                    c.setTime(oldDate);
                    // Day 1 minus 1 gives day 0, which the lenient Calendar turns into the last
                    // day of the previous month.
                    c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 1);

                    Date newDate2 = format2.parse(format2.format(c.getTime()));
                    tvDate.setText(format2.format(newDate2));
                    loadHistory(tvDate.getText().toString());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_centralite_shrink:

                // Expanding makes the panel visible as the animation starts, so it can be seen
                // growing; collapsing sets GONE only when the animation ends, so the fold plays
                // before the panel leaves the layout.
                if (isShrink) {
                    isShrink = false;
                    Animation resultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.centralite_history_line_expand);
                    rlCentraliteLine.startAnimation(resultAnimation);
                    resultAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            rlCentraliteLine.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    imgCentraliteShrink.setImageResource(R.drawable.centralite_chart_show);

                } else {
                    isShrink = true;
                    Animation resultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.centralite_history_line_collapse);
                    rlCentraliteLine.startAnimation(resultAnimation);
                    resultAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rlCentraliteLine.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    imgCentraliteShrink.setImageResource(R.drawable.centralite_chart_hide);
                }

                break;
        }
    }


    /**
     * Reloads the date currently in tvDate; the filter registered in setupDateAndReceiver admits
     * only the refreshWaterLeak action.
     */
    private class RefreshWaterLeakReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "refreshWaterLeak":

                    loadHistory(tvDate.getText().toString());

                    break;


            }
        }
    }
}
