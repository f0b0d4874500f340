/*
 * Shows the recorded history of one gas sensor for a single calendar day and lets the user step
 * that day backwards or forwards. tvDate holds the day as yyyy-MM-dd text and is the only date
 * state; the arrow clicks and the "refreshgassensor" broadcast all read it and pass it to
 * loadHistory. loadHistory turns the day into start and end times in epoch seconds, shows a
 * progress dialog and queues a Volley request. The listeners post message 0, 1 or 2 to MyHandler,
 * which dismisses the dialog and then fills the list or shows a toast. The receiver is registered
 * when the view is created and unregistered when it is destroyed.
 */
package com.calvilia.megaman.home.room.device.gas;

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
import com.calvilia.megaman.data.entity.SmokeSensorHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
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

public class GasSensorHistoryFragment extends BaseFragment {
    /**
     * The device travels in the argument bundle under "device" and is read back in onCreate, where
     * loadHistory later takes its short address.
     */
    public static GasSensorHistoryFragment newInstance(AppDevices device) {
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        GasSensorHistoryFragment fragment = new GasSensorHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
    private boolean isShrink = false;
    private AppDevices appDevices;
    private Dialog progressDialog;
    /**
     * Shared between the success callback, which replaces its contents, and the adapter built in
     * MyHandler case 0, which displays it directly. The clear action empties it in place.
     */
    private List<SmokeSensorHistory.DataBean> data = new ArrayList<>();
    private GasSensorHistoryListAdapter smokeSensorHistoryListAdapter;
    private RefreshGasSensorReceiver refreshGasSensorReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            appDevices = (AppDevices) arguments.getSerializable("device");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_smokesensor_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Needs the bound tvDate, so it runs after binding. Each new view resets the shown day to
        // today.
        initDateAndReceiver();
        return view;
    }

    void initDateAndReceiver() {
        Date currentData = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(currentData);
        tvDate.setText(date);
        refreshGasSensorReceiver = new RefreshGasSensorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshgassensor");
        // Registered on the host activity and paired with the unregister in onDestroyView.
        // Broadcasts arriving while the view exists reload the displayed day.
        getActivity().registerReceiver(refreshGasSensorReceiver, intentFilter);
    }
    /**
     * Takes only the day. The gateway, user and device address come from GlobalVar, AduroSmart and
     * appDevices at call time.
     */
    void loadHistory(String date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strattime = "0";
        String endtime = "0";
        try {
            Date startDate = format.parse(date + " 00:00:00");
            // For any yyyy-MM-dd day, the start is local 00:00:00 and the end is 23:59:59, so on a
            // day with no clock change the end minus the start is 86399. Dividing by 1000 drops
            // the milliseconds, which are zero after parsing. If parsing fails, both bounds stay
            // "0" and the request is still sent.
            strattime = String.valueOf(startDate.getTime() / 1000);
            Date endDate = format.parse(date + " 23:59:59");
            endtime = String.valueOf(endDate.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The dialog is built once and reused across loads. Outside touches do not dismiss it, so
        // it stays until MyHandler closes it.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("user_id", AduroSmart.userID);
        params.put("search_begin_datetime", strattime);
        params.put("search_end_datetime", endtime);
        GsonRequest<SmokeSensorHistory> gsonRequest = new GsonRequest<SmokeSensorHistory>(
                getActivity(), Config.gassensorHistory,
                SmokeSensorHistory.class, null, params,
                new Response.Listener<SmokeSensorHistory>() {
                    @Override
                    public void onResponse(SmokeSensorHistory response) {
                        // A code of 0 means success. The shared list is replaced before message 0
                        // is posted, so the handler's adapter sees the new records. Any other code
                        // becomes message 1 and leaves the old records in data.
                        if (response.getCode() == 0) {
                            data.clear();
                            data.addAll(response.getData());
                            Message message = new Message();
                            message.what = 0;
                            uiHandler.sendMessage(message);
                        } else {
                            uiHandler.sendEmptyMessage(1);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // arg1 carries 1 for a NetworkError and 0 for any other VolleyError. Case 2 maps
                // these to the net_error or time_out text.
                uiHandler.obtainMessage(2, error instanceof NetworkError ? 1 : 0, 0).sendToTarget();
            }
        });
        // Each request waits up to 30000 ms and is not retried (zero retries, zero backoff
        // multiplier), so a timeout goes straight to the error listener.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0.0F));
        SmartClient.getInstance(getActivity()).addToRequestQueue(gsonRequest);
    }

    private final MyHandler uiHandler = new MyHandler(this);

    /**
     * Turns request outcomes into UI changes. The handleMsg parameter named activity is the
     * fragment itself.
     */
    private static class MyHandler extends BaseHandler<GasSensorHistoryFragment> {

        public MyHandler(GasSensorHistoryFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void handleMsg(GasSensorHistoryFragment activity, Message msg) {
            switch (msg.what) {
                case 0:
                    // Each case dismisses the dialog before checking isAdded. The dialog therefore
                    // closes even when the fragment has left its activity, and only the list and
                    // toast updates are skipped.
                    if (activity.progressDialog != null && activity.progressDialog
                            .isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    if (!activity.isAdded()) {
                        break;
                    }
                        // A new adapter is built over the shared data list on each success, and an
                        // empty result still shows the no_history toast.
                        activity.smokeSensorHistoryListAdapter = new GasSensorHistoryListAdapter(
                                activity.getActivity(), activity.data);
                        activity.lvSmokeHistory.setAdapter(activity.smokeSensorHistoryListAdapter);
                        if (activity.lvSmokeHistory.getAdapter().getCount() == 0) {
                            ToastUtils.show(activity.getActivity(),
                                    activity.getString(R.string.no_history));
                        }

                    break;
                case 1:
                    if (activity.progressDialog != null && activity.progressDialog
                            .isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    if (!activity.isAdded()) {
                        break;
                    }

                    // A failure code shows an empty list instead of the earlier records, while
                    // data itself still holds them.
                    List<SmokeSensorHistory.DataBean> emptyList = new ArrayList<>();
                    activity.smokeSensorHistoryListAdapter = new GasSensorHistoryListAdapter(
                            activity.getActivity(),emptyList);
                    activity.lvSmokeHistory.setAdapter(activity.smokeSensorHistoryListAdapter);
                    if (activity.lvSmokeHistory.getAdapter().getCount() == 0) {
                        ToastUtils.show(activity.getActivity(),
                                activity.getString(R.string.no_history));
                    }
                    break;
                case 2:
                    if (activity.progressDialog != null && activity.progressDialog
                            .isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    if (!activity.isAdded()) {
                        break;
                    }
                    ToastUtils.show(activity.getActivity(),
                            activity.getString(msg.arg1 == 1 ? R.string.net_error : R.string.time_out));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The null check and reset let the unregister run once per registration made in
        // initDateAndReceiver.
        if (refreshGasSensorReceiver != null) {
            getActivity().unregisterReceiver(refreshGasSensorReceiver);
            refreshGasSensorReceiver = null;
        }
        super.onDestroyView();

    }

    @OnClick({R.id.img_date_down, R.id.img_date_add, R.id.tv_smoke_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_down:
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The shown text is parsed back to a Date so the step starts from the
                    // displayed day. Unparsable text skips both the step and the load.
                    Date dateCopy = simpleDateFormat2.parse(tvDate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateCopy); //dateCopy就是我们想要的Date类型
                    // Calendar is lenient by default, so day 1 minus 1 gives 0, which rolls to the
                    // last day of the previous month (and year, if needed).
                    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
                    // The format and reparse round trip leaves a Date at local midnight, which is
                    // written back to tvDate as yyyy-MM-dd before loading.
                    Date date = simpleDateFormat2.parse(simpleDateFormat2.format(calendar.getTime()));
                    tvDate.setText(simpleDateFormat2.format(date));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_date_add:
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date dateCopy = simpleDateFormat1.parse(tvDate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateCopy); //dateCopy就是我们想要的Date类型
                    // Likewise, one past the last day of a month rolls over to day 1 of the next
                    // month.
                    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
                    Date date = simpleDateFormat1.parse(simpleDateFormat1.format(calendar.getTime()));
                    tvDate.setText(simpleDateFormat1.format(date));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_smoke_clear:
                // Clearing empties only the local list and redraws through the existing adapter,
                // if there is one. No request is sent, and the next load fills the list again.
                data.clear();
                if (smokeSensorHistoryListAdapter != null) {
                    smokeSensorHistoryListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
    private class RefreshGasSensorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "refreshgassensor" triggers a reload, using whatever day tvDate shows at that
            // moment.
            switch (intent.getAction()) {
                case "refreshgassensor":

                    loadHistory(tvDate.getText().toString());
                    break;
            }
        }
    }
}
