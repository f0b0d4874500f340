/*
 * Shows one day of occupancy sensor history in a list and lets the user step that day backward or
 * forward. onCreate takes the device from the arguments. onCreateView binds the views, puts
 * today's date in tvDate and registers a receiver that reloads that date on a
 * "refreshoccupancysensor" broadcast. loadHistory turns the day into start and end times in epoch
 * seconds, shows a progress dialog and queues a Volley request; its listeners fill occList and
 * post a message that handleMsg turns into a new list adapter or an error toast. onDestroyView
 * unregisters the receiver.
 */
package com.calvilia.megaman.home.room.device.occupancy;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.OccupancySensorHistory;
import com.calvilia.megaman.utils.DialogUtils;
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

public class OccupancySensorHistoryFragment extends BaseFragment {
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
    private Dialog progressDialog;
    private boolean isShrink = false;

    private AppDevices appDevices;
    /**
     * The response listener fills this list and handleMsg hands it to a new adapter; the clear
     * button also empties it.
     */
    private List<OccupancySensorHistory.DataBean> occList = new ArrayList<>();
    private OccupancySensorHistoryListAdapter occupancySensorHistoryListAdapter;
    private RefreshContactSensorReceiver refreshContactSensorReceiver;

    public static OccupancySensorHistoryFragment newInstance(AppDevices device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        OccupancySensorHistoryFragment fragment = new OccupancySensorHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            appDevices = (AppDevices) arg.getSerializable("device");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smokesensor_history, container, false);
        // Binding must come before registerRefreshReceiver, which writes to tvDate.
        unbinder = ButterKnife.bind(this, view);
        registerRefreshReceiver();

        return view;
    }

    void registerRefreshReceiver(){
        // tvDate starts at today's date as yyyy-MM-dd in the default time zone, and every later
        // load reads its day back from this text.
        String str_today_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        tvDate.setText(str_today_date);

        refreshContactSensorReceiver = new RefreshContactSensorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshoccupancysensor");
        // The receiver is registered on the host activity, so it hears that activity's broadcasts,
        // and it stays registered until onDestroyView.
        getActivity().registerReceiver(refreshContactSensorReceiver, intentFilter);
    }

    void loadHistory(String date){
        String begin = "0";
        String end = "0";
        SimpleDateFormat smt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date parse = smt.parse(date+" 00:00:00");
            // Milliseconds are divided by 1000 to get epoch seconds; on a day without a clock
            // change, end − begin is 86399, the seconds from 00:00:00 to 23:59:59. If parsing
            // fails, both values stay "0".
            begin = String.valueOf(parse.getTime() / 1000);

            parse = smt.parse(date+" 23:59:59");

            end = String.valueOf(parse.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // progressDialog is kept so that handleMsg can dismiss it when either listener reports
        // back.
        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> reqPara = new HashMap<>();
        reqPara.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        reqPara.put("short_addr", appDevices.getShortaddr());
        reqPara.put("user_id", AduroSmart.userID);
        // At most 100 rows are asked for, filtered by the current gateway, the user and the
        // device's short address.
        reqPara.put("rows_per_page", "100");
        reqPara.put("search_begin_datetime", begin);
        reqPara.put("search_end_datetime", end);

        GsonRequest<OccupancySensorHistory> occGsonRequest = new GsonRequest<>(getActivity(), Config.getOccupancySensorData, OccupancySensorHistory.class, null,
                reqPara, new Response.Listener<OccupancySensorHistory>() {
            @Override
            public void onResponse(OccupancySensorHistory r) {
                // Code 0 replaces the list with the returned data; any other code empties it, so
                // message 0 then shows the no-history toast.
                if (r.getCode() == 0){
                    occList.clear();
                    occList.addAll(r.getData());

                    uiHandler.sendEmptyMessage(0);
                } else {
                    occList.clear();
                    uiHandler.sendEmptyMessage(0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Message 2 carries arg1 = 1 for network or timeout errors, which get their own
                // toast just below; any other error has arg1 = 0, and handleMsg shows the timeout
                // text for it.
                uiHandler.sendMessage(uiHandler.obtainMessage(2, (error instanceof NetworkError || error instanceof TimeoutError) ? 1 : 0, 0));
                if (error instanceof NetworkError) {
                    // isAdded guards getString and the toast, because the fragment may have left
                    // its activity before the reply arrives.
                    if (isAdded()) {
                        com.calvilia.megaman.v3.utils.ToastUtils.show(getActivity(), getString(R.string.net_error));
                    }
                } else if (error instanceof TimeoutError) {
                    if (isAdded()) {
                        com.calvilia.megaman.v3.utils.ToastUtils.show(getActivity(), getString(R.string.time_out));
                    }
                }
            }
        });
        SmartClient.getInstance(getActivity()).addToRequestQueue(occGsonRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshContactSensorReceiver != null){
            // Pairs with the registration in onCreateView, which runs again each time the view is
            // recreated.
            getActivity().unregisterReceiver(refreshContactSensorReceiver);
        }

    }

    @OnClick({R.id.img_date_down, R.id.img_date_add, R.id.tv_smoke_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_down:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    // Both arrows parse the shown date, move it by one day, write it back and load
                    // that day.
                    date = simpleDateFormat.parse(tvDate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // DAY_OF_MONTH is set one below its current value; the lenient Calendar rolls
                    // day 0 to the last day of the previous month, so stepping back from the 1st
                    // lands in the prior month.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);

                    // Formatting and parsing again gives midnight of the new day, which is written
                    // to tvDate before loadHistory reads it back.
                    date = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));

                    tvDate.setText(simpleDateFormat.format(date));

                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_date_add:
            {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date = simpleDateFormat.parse(tvDate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Moves one day forward; in a 31-day month, day 31 + 1 = 32 rolls to the 1st
                    // of the next month. No upper limit is checked, so future days can be chosen.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);

                    date = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));

                    tvDate.setText(simpleDateFormat.format(date));

                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.tv_smoke_clear:
                // Clears only the in-memory list and redraws through the current adapter if one
                // exists; no request is sent.
                occList.clear();
                if (occupancySensorHistoryListAdapter != null) {
                    occupancySensorHistoryListAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * The Volley listeners post their results to this handler, which passes each message to
     * handleMsg.
     */
    private final MyHandler uiHandler = new MyHandler(this);

    private static class MyHandler extends BaseHandler<OccupancySensorHistoryFragment> {
        public MyHandler(OccupancySensorHistoryFragment cls) {
            super(cls);
        }

        @Override
        public void handleMsg(OccupancySensorHistoryFragment cls, Message msg) {
            cls.handleMsg(msg);
        }
    }

    /**
     * Message 0 means the list was updated and message 2 means the request failed; both dismiss
     * the dialog before the isAdded check, so it closes even when the fragment is detached.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!isAdded()) {
                    break;
                }

                // A new adapter is built from occList on every update instead of notifying the
                // previous one.
                occupancySensorHistoryListAdapter = new OccupancySensorHistoryListAdapter(getActivity(), occList);
                lvSmokeHistory.setAdapter(occupancySensorHistoryListAdapter);
                // An empty result, including one caused by a nonzero server code, shows the
                // no-history toast.
                if (lvSmokeHistory.getAdapter().getCount() == 0) {
                    com.calvilia.megaman.v3.utils.ToastUtils.show(getActivity(), getString(R.string.no_history));
                }

                break;
            case 2:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (isAdded() && msg.arg1 == 0) {
                    com.calvilia.megaman.v3.utils.ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
                break;
        }
    }

    private class RefreshContactSensorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter holds only this action; it reloads whatever day tvDate currently shows.
            switch (action) {
                case "refreshoccupancysensor":
                    loadHistory(tvDate.getText().toString());
                    break;
            }
        }
    }
}
