/*
 * Lists one device's recorded environment readings for a single calendar day, fetched from
 * Config.getEnvironmentSensorData. The day is the yyyy-MM-dd text in tvDate, which starts at
 * today; the arrow buttons move it back or forward one day, and each move reloads. A receiver
 * registered on the host activity also reloads the shown day whenever the
 * "refreshenvironmentsensor" action is broadcast. Network callbacks fill the shared data list and
 * post a message to MyHandler, which closes the progress dialog and either rebuilds the list
 * adapter or shows a timeout toast.
 */
package com.calvilia.megaman.home.room.device.environment;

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
import android.widget.ImageView;
import android.widget.ListView;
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
import com.calvilia.megaman.data.entity.EnvironmentSensorHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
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

public class EnvironmentSensorHistoryFragment extends BaseFragment {

    @BindView(R.id.img_date_down)
    ImageView imgDateDown;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_date_add)
    ImageView imgDateAdd;
    @BindView(R.id.tv_smoke_clear)
    TextView tvSmokeClear;

    @BindView(R.id.lv_smoke_history)
    ListView lvSmokeHistory;


    /**
     * Read from the "device" argument in onCreate; loadHistory sends its short address with every
     * request.
     */
    private AppDevices appDevices;
    private boolean isShrink = false;
    /**
     * Shared by three users: the network callbacks replace its contents, the list adapter is built
     * around this same list, and the clear button empties it.
     */
    private List<EnvironmentSensorHistory.DataBean> data = new ArrayList<>();
    /**
     * Replaced on each loadHistory call; MyHandler dismisses whichever dialog is current.
     */
    private Dialog progressDialog;
    private EnvironmentSensorHistoryListAdapter environmentSensorHistoryListAdapter;
    private final MyHandler uiHandler = new MyHandler(this);
    private RefreshContactSensorReceiver refreshContactSensorReceiver;


    /**
     * The device goes into the arguments bundle rather than a field, so it is still available when
     * the framework recreates the fragment; AppDevices must be Serializable for putSerializable.
     */
    public static EnvironmentSensorHistoryFragment newInstance(AppDevices appDevices) {
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);//需要实现序列化
        EnvironmentSensorHistoryFragment fragment = new EnvironmentSensorHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        // Without arguments, appDevices stays null.
        if (mBundle != null) {
            appDevices = (AppDevices) mBundle.getSerializable("device");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smokesensor_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation and only after binding, because it writes to tvDate.
        initDateAndReceiver();
        return view;
    }

    /**
     * init date and register receiver
     */
    void initDateAndReceiver() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The label starts at today's date in the default time zone; the arrows and the refresh
        // receiver all read the day back from this text.
        tvDate.setText(sdf.format(new Date()));

        refreshContactSensorReceiver = new RefreshContactSensorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshenvironmentsensor");
        // Registered on the activity, so broadcasts sent by EnvironmentSensorControllerActivity
        // reach it; onDestroyView unregisters it.
        getActivity().registerReceiver(refreshContactSensorReceiver, intentFilter);
    }

    /**
     * load the history
     *
     * @param date
     */
    void  loadHistory(String date) {

        // The day's bounds become Unix seconds: local midnight and 23:59:59 are parsed in the
        // default time zone, then their milliseconds are divided by 1000. On a day without a clock
        // change, the two values differ by 86399. If parsing fails, both stay "0" and the request
        // is still sent.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = "0";
        String endTime = "0";
        try {
            Date startDate = sdf1.parse(date + " 00:00:00");
            startTime = String.valueOf((startDate.getTime() / 1000));
            Date endDate = sdf1.parse(date + " 23:59:59");
            endTime = String.valueOf((endDate.getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The dialog is shown before the request is queued and is closed only by MyHandler on
        // messages 0 or 2; touches outside it do not dismiss it.
        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("user_id", AduroSmart.userID);
        // At most 100 rows are requested per call; no further pages are fetched here.
        params.put("rows_per_page", "100");// 一次请求的行数
        params.put("search_begin_datetime", startTime);
        params.put("search_end_datetime", endTime);

        GsonRequest<EnvironmentSensorHistory> request = new GsonRequest<EnvironmentSensorHistory>
                (getActivity(),
                        Config.getEnvironmentSensorData, EnvironmentSensorHistory.class,
                        null, params, new Response.Listener<EnvironmentSensorHistory>() {
                    @Override
                    public void onResponse(EnvironmentSensorHistory environmentSensorHistory) {
                        // Code 0 makes the list take the returned rows; any other code empties the
                        // list, so the handler then shows the no-history toast.
                        if (environmentSensorHistory.getCode() == 0) {
                            data.clear();
                            data.addAll(environmentSensorHistory.getData());
                            // The list view is not touched here; message 0 tells MyHandler to
                            // rebuild the adapter around data.
                            uiHandler.sendEmptyMessage(0);
                        } else {
                            data.clear();
                            uiHandler.sendEmptyMessage(0);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Message 2 dismisses the dialog; NetworkError and TimeoutError also get
                        // their own toasts below, but only while the fragment is attached.
                        uiHandler.obtainMessage(2, volleyError).sendToTarget();
                        if (volleyError instanceof NetworkError) {
                            if (isAdded()) {
                                ToastUtils.show(getActivity(), getString(R.string.net_error));
                            }
                        } else if (volleyError instanceof TimeoutError) {
                            if (isAdded()) {
                                ToastUtils.show(getActivity(), getString(R.string.time_out));
                            }
                        }
                    }
                });
        // The request goes onto SmartClient's shared queue, and results come back through the two
        // listeners above.
        SmartClient.getInstance(getActivity()).addToRequestQueue(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initDateAndReceiver.
        if (refreshContactSensorReceiver != null) {
            getActivity().unregisterReceiver(refreshContactSensorReceiver);
        }
    }

    @OnClick({R.id.img_date_down, R.id.img_date_add, R.id.tv_smoke_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_down:
                // Parses the shown date, subtracts a day and reloads. Calendar is lenient here, so
                // day 1 minus one gives day 0, which rolls back to the last day of the previous
                // month.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    //日期
                    Date d1 = sdf.parse(tvDate.getText().toString().trim());
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(d1);
                    //当前日期减1
                    int day1 = ca.get(Calendar.DATE);
                    ca.set(Calendar.DATE, day1 - 1);
                    Date d = ca.getTime();
                    //前一天
                    String preDay = sdf.format(d);
                    // Formatting, parsing and formatting again yields the same yyyy-MM-dd text as
                    // preDay.
                    tvDate.setText(sdf.format(sdf.parse(preDay)));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException p) {
                    p.printStackTrace();
                }
                break;

            case R.id.img_date_add:
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    //日期
                    Date d2 = sdf1.parse(tvDate.getText().toString().trim());
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(d2);
                    //当前日期加一
                    int day2 = ca.get(Calendar.DATE);
                    // Going one past the month's last day rolls over to day 1 of the next month in
                    // the same way.
                    ca.set(Calendar.DATE, day2 + 1);
                    Date d = ca.getTime();
                    //后一天
                    String lastDay = sdf1.format(d);
                    tvDate.setText(sdf1.format(sdf1.parse(lastDay)));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException p) {
                    p.printStackTrace();
                }
                break;

            case R.id.tv_smoke_clear:
                // Only empties the list on screen; nothing is sent to the server, and the next
                // load refills the list.
                data.clear();
                if (environmentSensorHistoryListAdapter != null) {
                    environmentSensorHistoryListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * handleMsg receives an EnvironmentSensorHistoryFragment along with each message posted by the
     * request callbacks, and reaches the fragment's state only through that argument.
     */
    private static class MyHandler extends BaseHandler<EnvironmentSensorHistoryFragment> {
        public MyHandler(EnvironmentSensorHistoryFragment cls) {
            super(cls);
        }

        @Override
        public void handleMsg(EnvironmentSensorHistoryFragment environmentSensorHistoryFragment, Message msg) {
            switch (msg.what) {
                case 0:
                    if (environmentSensorHistoryFragment.progressDialog != null && environmentSensorHistoryFragment.progressDialog.isShowing())
                        environmentSensorHistoryFragment.progressDialog.dismiss();

                    if (!environmentSensorHistoryFragment.isAdded() || environmentSensorHistoryFragment.lvSmokeHistory == null) {
                        break;
                    }
                    // The value stored under SharedPreUtils.isSheShiDu, or -1 when nothing is
                    // stored, is handed to the adapter together with the rows.
                    int isAPPShowC = (int) SharedPreUtils.get(environmentSensorHistoryFragment.getActivity(), SharedPreUtils.isSheShiDu, -1);
                    // Each load builds a new adapter instead of notifying the old one; it wraps
                    // the same data list that the clear button empties.
                    environmentSensorHistoryFragment.environmentSensorHistoryListAdapter = new EnvironmentSensorHistoryListAdapter(environmentSensorHistoryFragment.getActivity(), environmentSensorHistoryFragment.data,isAPPShowC);
                    environmentSensorHistoryFragment.lvSmokeHistory.setAdapter(environmentSensorHistoryFragment.environmentSensorHistoryListAdapter);
                    // An empty result, whether from no rows or from a nonzero response code, shows
                    // the no_history toast.
                    if (environmentSensorHistoryFragment.lvSmokeHistory.getAdapter().getCount() == 0) {
                        ToastUtils.show(environmentSensorHistoryFragment.getActivity(), environmentSensorHistoryFragment.getString(R.string.no_history));
                    }
                    break;

                case 2:
                    if (environmentSensorHistoryFragment.progressDialog != null && environmentSensorHistoryFragment.progressDialog.isShowing()) {
                        environmentSensorHistoryFragment.progressDialog.dismiss();
                    }
                    // isAdded guards getString, which needs the fragment to be attached to its
                    // activity.
                    if (environmentSensorHistoryFragment.isAdded() && !(msg.obj instanceof NetworkError) && !(msg.obj instanceof TimeoutError)) {
                        ToastUtils.show(environmentSensorHistoryFragment.getActivity(), environmentSensorHistoryFragment.getString(R.string.time_out));
                    }

                    break;
            }
        }
    }

    /**
     * Reloads the day currently shown in tvDate. The action it listens for is the same string
     * EnvironmentSensorControllerActivity broadcasts for both its automatic and manual refresh.
     */
    class RefreshContactSensorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "refreshenvironmentsensor":
                    loadHistory(tvDate.getText().toString());
                    break;
            }
        }
    }
}
