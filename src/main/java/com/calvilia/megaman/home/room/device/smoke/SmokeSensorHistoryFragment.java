/*
 * Shows the stored smoke sensor records of one device for a single calendar day and lets the user
 * step the day back or forward. loadHistory turns the date shown in tvDate into a range of Unix
 * seconds for that whole day. It opens a progress dialog and queues a Volley request. The success
 * or error callback posts message 0, 1 or 2 to uiHandler, and handleMsg closes the dialog and
 * either rebuilds the list adapter or shows a toast. The date arrows and the "refreshsmokesensor"
 * broadcast both reload, so the list always follows the date text in tvDate.
 */
package com.calvilia.megaman.home.room.device.smoke;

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
import com.calvilia.megaman.data.entity.SmokeSensorHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmokeSensorHistoryFragment extends BaseFragment {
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
    private RefreshSmokeSensorReceiver refreshSmokeSensorReceiver;

    private boolean isShrink = false;
    private AppDevices appDevices;
    /**
     * Records shared with the adapter: the success callback refills this list in place, message 0
     * hands it to a new adapter, and the clear button empties it, so all three see the same list
     * object.
     */
    private List<SmokeSensorHistory.DataBean> data = new ArrayList<>();
    private SmokeSensorHistoryListAdapter smokeSensorHistoryListAdapter;

    /**
     * Every response and error is routed through this handler as a message, so the list and the
     * toasts are updated from handleMsg rather than inside the Volley callbacks.
     */
    private final MyHandler uiHandler = new MyHandler(this);

    private static class MyHandler extends BaseHandler<SmokeSensorHistoryFragment> {

        public MyHandler(SmokeSensorHistoryFragment t) {

            super(t);
        }

        @Override
        public void handleMsg(SmokeSensorHistoryFragment smokeSensorHistoryFragment, Message msg) {
            smokeSensorHistoryFragment.handleMsg(msg);
        }
    }

    /**
     * Message codes: 0 means the records are already in data, 1 means the server answered with a
     * non-zero code, and 2 means the request failed, with arg1 set to 1 for a NetworkError and 0
     * otherwise. The dialog is closed before the isAdded check, so it closes even when the
     * fragment is no longer attached.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {

            case 0:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!isAdded())
                    break;
                smokeSensorHistoryListAdapter = new SmokeSensorHistoryListAdapter(getActivity(), data);
                lvSmokeHistory.setAdapter(smokeSensorHistoryListAdapter);
                if (lvSmokeHistory.getAdapter().getCount() == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.no_history));
                }
                break;
            case 1:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!isAdded())
                    break;
                // A server-side failure shows a fresh empty list, while data keeps whatever the
                // last successful load put in it.
                ArrayList<SmokeSensorHistory.DataBean> d = new ArrayList<>();
                smokeSensorHistoryListAdapter = new SmokeSensorHistoryListAdapter(getActivity(), d);
                lvSmokeHistory.setAdapter(smokeSensorHistoryListAdapter);
                if (lvSmokeHistory.getAdapter().getCount() == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.no_history));
                }
                break;
            case 2:
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!isAdded())
                    break;
                // Only a NetworkError gets the network message; timeouts and every other Volley
                // error show the timeout text.
                ToastUtils.show(getActivity(), getString(msg.arg1 == 1 ? R.string.net_error : R.string.time_out));
                break;
        }
    }

    public static SmokeSensorHistoryFragment newInstance(AppDevices appDevices) {
        Bundle args = new Bundle();
        // The "device" key must match the one read back in onCreate.
        args.putSerializable("device", appDevices);
        SmokeSensorHistoryFragment fragment = new SmokeSensorHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appDevices = (AppDevices) getArguments().getSerializable("device");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smokesensor_history, container, false);
        // Binding has to come before registerRefreshReceiver, which writes today's date into
        // tvDate.
        unbinder = ButterKnife.bind(this, view);
        registerRefreshReceiver();
        return view;
    }

    private class RefreshSmokeSensorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "refreshsmokesensor":
                    // Reloads the day currently shown, so a refresh keeps whatever date the user
                    // has stepped to.
                    loadHistory(tvDate.getText().toString());
                    break;
            }
        }
    }

    void registerRefreshReceiver() {
        // Today in the device's default time zone, in the same yyyy-MM-dd form that loadHistory
        // and the arrow handler parse back.
        SimpleDateFormat    sdf            = new SimpleDateFormat("yyyy-MM-dd");
        String              currentDate    = sdf.format(new Date());
        tvDate.setText(currentDate);

        refreshSmokeSensorReceiver = new RefreshSmokeSensorReceiver();
        IntentFilter iF = new IntentFilter();
        iF.addAction("refreshsmokesensor");
        // Registered on the activity with RECEIVER_NOT_EXPORTED, so only this app's broadcasts
        // reach it. Each call to onCreateView registers a new receiver, which onDestroyView
        // unregisters.
        ContextCompat.registerReceiver(getActivity(), refreshSmokeSensorReceiver, iF, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    void loadHistory(String queryDate) {
        // Both ends are parsed in the default time zone and divided from milliseconds into whole
        // seconds. The end time is 23:59:59, so the range is 86399 seconds wide. If parsing fails,
        // the strings stay "0" and are sent as they are.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String           startTime        = "0";
        String           endTime          = "0";
        try {
            Date startDate = simpleDateFormat.parse(queryDate + " 00:00:00");
            startTime = String.valueOf(startDate.getTime() / 1000);
            Date endDate   = simpleDateFormat.parse(queryDate + " 23:59:59");
            endTime = String.valueOf(endDate.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The dialog can't be dismissed by touching outside it. handleMsg closes it for every
        // message code, so each load ends with one dismissal.
        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        SmokeSensorHistoryFragment smokeSensorHistoryFragment = this;
        Map<String, String> params = new HashMap<>();
        // The request is keyed by the current gateway, this device's short address and the user,
        // with the day range sent as second strings.
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("user_id", AduroSmart.userID);
        params.put("search_begin_datetime", startTime);
        params.put("search_end_datetime", endTime);
        GsonRequest smokeSensorHistoryRequest = new GsonRequest<>(getActivity(), Config.smokesensorHistory, SmokeSensorHistory.class, null, params, new Response.Listener<SmokeSensorHistory>() {
            @Override
            public void onResponse(SmokeSensorHistory smokeSensorHistory) {
                // Code 0 is success. The list is cleared and refilled in place rather than
                // replaced, because the adapter keeps a reference to this same list.
                if (smokeSensorHistory.getCode() == 0) {
                    data.clear();
                    data.addAll(smokeSensorHistory.getData());
                    Message message = new Message();
                    message.what = 0;
                    uiHandler.sendMessage(message);
                } else {
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }, error -> {
            Message message = new Message();
            message.what = 2;
            // This flag is what handleMsg uses to choose between the network-error and timeout
            // messages.
            message.arg1 = error instanceof NetworkError ? 1 : 0;
            uiHandler.sendMessage(message);
        });

        // single attempt with a 30 second timeout, no retries
        smokeSensorHistoryRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                0,
                0.0f));
        SmartClient.getInstance(getActivity()).addToRequestQueue(smokeSensorHistoryRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration done in onCreateView through registerRefreshReceiver.
        getActivity().unregisterReceiver(refreshSmokeSensorReceiver);
    }

    @OnClick({R.id.img_date_down, R.id.img_date_add, R.id.tv_smoke_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_down:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(tvDate.getText().toString().trim());
                    Calendar settime = Calendar.getInstance();
                    settime.setTime(date);
                    int day = settime.get(Calendar.DAY_OF_MONTH);
                    // Calendar is lenient by default, so on day 1 the value 0 rolls back to the
                    // last day of the previous month. In the same way, day + 1 past the month's
                    // end rolls into the next month.
                    settime.set(Calendar.DAY_OF_MONTH, day - 1);
                    // Formatting and re-parsing the moved date gives the same day at midnight.
                    // Only its text is stored, and that text drives the reload.
                    Date date2 = sdf.parse(sdf.format(settime.getTime()));
                    tvDate.setText(sdf.format(date2));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_date_add:
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf2.parse(tvDate.getText().toString().trim());
                    Calendar settime = Calendar.getInstance();
                    settime.setTime(date);
                    int day = settime.get(Calendar.DAY_OF_MONTH);
                    settime.set(Calendar.DAY_OF_MONTH, day + 1);
                    date = sdf2.parse(sdf2.format(settime.getTime()));
                    tvDate.setText(sdf2.format(date));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_smoke_clear:
                // Empties the list locally and sends no request. After a code 1 response the
                // adapter holds its own empty list, so clearing data does not touch it.
                data.clear();
                if(smokeSensorHistoryListAdapter != null){
                    smokeSensorHistoryListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
