/*
 * Loads one day of history records for a single device from a server, lists them, and lets the
 * user step the shown day back or forward, fold the chart panel, or empty the list. The text in
 * tvDate is the only record of the current day. loadHistory turns that day into a seconds range
 * and sends it with the device's short address. The Volley callbacks fill the shared data list and
 * post a code of 0, 1 or 2 to uiHandler, which rebuilds or empties the list on the UI. A receiver
 * for the "refreshLineChart" action reloads the shown day.
 */
package com.calvilia.megaman.home.room.device.centralite;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.CentraliteHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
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
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CentraliteHistoryFragment extends BaseFragment {

    private static final String TAG = "CentraliteHistoryFragment";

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
     * Holds the dialog opened by the latest loadHistory call; every handler branch dismisses it if
     * it is still showing.
     */
    private Dialog progressDialog;
    /**
     * Must be set before loadHistory runs, because its short address goes into every request.
     */
    private AppDevices appDevices;
    private CentraliteHistoryListAdapter centraliteHistoryListAdapter;
    /**
     * True after a collapse; flipped as soon as a tap starts the animation, not when the animation
     * ends.
     */
    private boolean isShrink = false;
    private int isSheShiDu = 0;// =1为摄氏度，其他为华氏度

    private RefreshLineChartReceiver refreshLineChartReceiver;
    private boolean registTag = false;//广播接收者是否注册标识
    /**
     * Shared with the adapter built on success, so emptying or refilling this list changes the
     * rows shown once the adapter is notified.
     */
    private List<CentraliteHistory.DataBean> data = new ArrayList<>();

    /**
     * Carries the outcome of each request from the Volley callbacks to handleMsg: 0 for records
     * received, 1 for an empty or non-zero-code reply, 2 for a transport error.
     */
    private final MyHandler uiHandler = new MyHandler(this);

    /**
     * Stores the device under "device" so onCreate can read it back, including when the fragment
     * is recreated from its arguments.
     */
    public static CentraliteHistoryFragment newInstance(AppDevices appDevices) {
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        CentraliteHistoryFragment historyFragment = new CentraliteHistoryFragment();
        historyFragment.setArguments(args);
        return historyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments appDevices stays null, and a later loadHistory would fail when it
        // reads the short address.
        if (args != null) {
            appDevices = (AppDevices) args.getSerializable("device");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_centralite_history, container, false);
        // Views must be bound before initView, which writes the date into tvDate.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 请求数据
     */
    void loadHistory(String date) {
        // Within this class, only the date arrows and the receiver call this method, so the list
        // stays empty until one of them fires. The day string must be yyyy-MM-dd. If it does not
        // parse, both bounds stay "0" and the request is still sent.
        LogZS.e(TAG, "getData");
        //使用SimpleDateFormat定义格式
        String begin_datetime = "0";
        String end_datetime = "0";
        // Parsing uses the default time zone, so the range covers the local day. The end bound is
        // always 86399 seconds after the begin bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date s_date = sdf.parse(date + " 00:00:00");
            // Milliseconds divided by 1000 give whole seconds, which is the unit the request
            // parameters carry.
            begin_datetime = String.valueOf(s_date.getTime() / 1000);
            Date e_date = sdf.parse(date + " 23:59:59");
            end_datetime = String.valueOf(e_date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
        // Touching outside does not close the dialog; only the handler closes it once a reply or
        // an error arrives.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> param = new HashMap<String, String>();
        param.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        param.put("short_addr", appDevices.getShortaddr());
        param.put("user_id", AduroSmart.userID);
        param.put("search_begin_datetime", begin_datetime);
        param.put("search_end_datetime", end_datetime);

        LogZS.e(TAG, "gateway_id->" + GlobalVar.CURRENT_GTW_ID);
        LogZS.e(TAG, "short_addr->" + appDevices.getShortaddr());
        LogZS.e(TAG, "user_id->" + AduroSmart.userID);
        LogZS.e(TAG, "begin_datetime->" + begin_datetime);
        LogZS.e(TAG, "end_datetime->" + end_datetime);

        GsonRequest<CentraliteHistory> grequest = new GsonRequest<>(getActivity(), Config.thermostatHistory, CentraliteHistory.class, null, param, new Response.Listener<CentraliteHistory>() {
            @Override
            public void onResponse(CentraliteHistory centraliteHistory) {
                LogZS.e(TAG, "centraliteHistory->" + centraliteHistory);
                if (centraliteHistory != null) {
                    LogZS.e(TAG, centraliteHistory.toString());
                }
                // A null reply and a non-zero code are both sent as message 1.
                if (centraliteHistory != null && centraliteHistory.getCode() == 0) {
                    // Clearing and refilling keeps the same list object, so an adapter already
                    // holding it stays valid.
                    data.clear();
                    data.addAll(centraliteHistory.getData());
                    Message message = new Message();
                    message.what = 0;
                    uiHandler.sendMessage(message);
                } else {
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Sent before the isAdded check, so the dialog still closes when the fragment is
                // detached. Only network and timeout errors show a toast; other errors close the
                // dialog without one.
                uiHandler.sendEmptyMessage(2);
                if (!isAdded()) {
                    return;
                }
                if (volleyError instanceof NetworkError) {
                    ToastUtils.show(getActivity(), getString(R.string.net_error));
                } else if (volleyError instanceof TimeoutError) {
                    ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        // Waits up to 30 000 ms, makes no retry and uses no backoff multiplier, so one timeout
        // ends the request.
        grequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0.0f));
        SmartClient.getInstance(getActivity()).addToRequestQueue(grequest);
    }


    /**
     * Shows today's date, reads the stored unit flag and registers the reload receiver.
     */
    void initView() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        tvDate.setText(format);
        if (isAdded()) {
            // The stored value is cast to int; the default 0 selects Fahrenheit.
            isSheShiDu = (int) SharedPreUtils.get(getActivity(), SharedPreUtils.isSheShiDu, 0);
        } else {
            isSheShiDu = 0;
        }
        refreshLineChartReceiver = new CentraliteHistoryFragment.RefreshLineChartReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshLineChart");
        // The receiver is registered both with the activity and with LocalBroadcastManager under
        // the same action, so either kind of broadcast triggers a reload. Both registrations are
        // undone in onDestroyView.
        getActivity().registerReceiver(refreshLineChartReceiver, intentFilter);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshLineChartReceiver, intentFilter);
        registTag = true;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations from initView. The null check covers a view that was destroyed
        // before initView ran.
        if (refreshLineChartReceiver != null) {
            getActivity().unregisterReceiver(refreshLineChartReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshLineChartReceiver);
        }
    }

    /**
     * Runs the UI side of each request outcome. handleMsg receives the fragment as outer, and
     * outer is used for every field access.
     */
    private static class MyHandler extends BaseHandler<CentraliteHistoryFragment> {

        public MyHandler(CentraliteHistoryFragment mOuter) {
            super(mOuter);
        }

        @Override
        public void handleMsg(CentraliteHistoryFragment outer, Message msg) {
            switch (msg.what) {
                case 0:
                    if (outer.isAdded()) {
                        // The unit flag is read again here, so a unit change made after initView
                        // takes effect on the next successful load.
                        outer.isSheShiDu = (int) SharedPreUtils.get(outer.getActivity(), SharedPreUtils.isSheShiDu, 0);
                    } else {
                        outer.isSheShiDu = 0;
                    }
                    if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
                        outer.progressDialog.dismiss();
                    }
                    List<String> xAxis = new ArrayList<>();
                    // A new adapter is built on each success, and it holds outer.data itself
                    // rather than a copy of it.
                    outer.centraliteHistoryListAdapter = new CentraliteHistoryListAdapter(outer.getActivity(), outer.data, outer.isSheShiDu);
                    outer.lvCentraliteHistory.setAdapter(outer.centraliteHistoryListAdapter);

                    //稍后滚动到最右端
                    outer.hsCentraliteHistory.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                outer.hsCentraliteHistory.fullScroll(View.FOCUS_RIGHT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);

                    break;

                case 1:
                    if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
                        outer.progressDialog.dismiss();
                    }
                    // getActivity and getString need an attached fragment, so the empty list and
                    // the toast are skipped once it has been detached.
                    if (!outer.isAdded()) {
                        break;
                    }
                    // A separate empty list is shown, so data keeps the previous results while no
                    // rows are displayed.
                    List<CentraliteHistory.DataBean> beanList = new ArrayList<>();
                    outer.centraliteHistoryListAdapter = new CentraliteHistoryListAdapter(outer.getActivity(), beanList, outer.isSheShiDu);
                    outer.lvCentraliteHistory.setAdapter(outer.centraliteHistoryListAdapter);
                    ToastUtils.show(outer.getActivity(), outer.getString(R.string.no_history));
                    break;

                case 2:
                    if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
                        outer.progressDialog.dismiss();
                    }

                    break;
            }
        }
    }

    /**
     * Five ids share this method. A tap on tv_date matches no case and does nothing.
     */
    @OnClick({R.id.img_centralite_shrink, R.id.img_date_down, R.id.tv_date, R.id.img_date_add, R.id.tv_centralite_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_centralite_shrink:
                // Expanding makes the panel visible when the animation starts, so it animates in.
                // Collapsing hides it only when the animation ends, so it animates out first. The
                // icon changes at once in both cases.
                if (isShrink) {
                    isShrink = false;
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.centralite_history_line_expand);
                    rlCentraliteLine.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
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
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.centralite_history_line_collapse);
                    rlCentraliteLine.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rlCentraliteLine.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    imgCentraliteShrink.setImageResource(R.drawable.centralite_chart_hide);

                }

                break;

            case R.id.tv_centralite_clear:
                // Rows disappear only if the current adapter was built on data by the success
                // branch. After an empty reply the adapter holds its own list, and this step
                // changes nothing on screen.
                data.clear();
                if (centraliteHistoryListAdapter != null) {
                    centraliteHistoryListAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.img_date_down:

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // If the text is not yyyy-MM-dd, the ParseException is caught, and neither the
                    // date nor the list changes.
                    Date date = dateFormat.parse(tvDate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Calendar is lenient by default, so day 1 minus 1 becomes day 0, which rolls
                    // to the last day of the previous month.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    // Formatting and then parsing drops the time of day; the result is written
                    // back as yyyy-MM-dd.
                    Date date1 = dateFormat.parse(dateFormat.format(calendar.getTime()));
                    tvDate.setText(dateFormat.format(date1));

                    // Reloads using the new day, which tvDate now holds.
                    loadHistory(tvDate.getText().toString());

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.img_date_add:
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormat1.parse(tvDate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Adding one past the month's last day rolls over to day 1 of the next month.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                    Date date1 = dateFormat1.parse(dateFormat1.format(calendar.getTime()));
                    tvDate.setText(dateFormat1.format(date1));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //广播监听
    private class RefreshLineChartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "refreshLineChart" action reloads, and it always uses the day currently
            // shown in tvDate.
            switch (intent.getAction()) {
                case "refreshLineChart":
                    loadHistory(tvDate.getText().toString());
                    break;
            }

        }
    }

}
