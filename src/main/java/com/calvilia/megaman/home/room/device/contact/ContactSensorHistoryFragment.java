/*
 * Shows one device's sensor history for a single selected day in a list, fetched from a server
 * through a Volley request queue. onCreate reads the device from the arguments. onCreateView binds
 * the views, writes the current date into the date label and registers a broadcast receiver. The
 * two arrow buttons and the receiver all call loadHistory with the label's date, and loadHistory
 * picks one of two request methods by device type. Each request method refills its own list, which
 * it shares with the matching adapter, then posts message 0 to a handler that attaches a fresh
 * adapter to the list view.
 */
package com.calvilia.megaman.home.room.device.contact;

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
import com.calvilia.megaman.data.entity.ContactSensorHistory;
import com.calvilia.megaman.data.entity.SmokeSensorHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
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

/**
 * Two data paths share one list view. Xiaomi sensor devices use ContactSensorHistory records from
 * the contact endpoint, while every other device uses SmokeSensorHistory records from the general
 * sensor endpoint. The click handler, loadHistory and the handler each choose the path by
 * comparing the device type ID.
 */
public class ContactSensorHistoryFragment extends BaseFragment {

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
     * Set in onCreate from the arguments and later dereferenced without a null check, so the
     * fragment has to be created through newInstance.
     */
    private AppDevices appDevices;
    private ContactSensorHistoryListAdapter contactSensorHistoryListAdapter;
    /**
     * Created on the first load and reused after that. Both listeners and the handler dismiss it,
     * each first checking that it is showing.
     */
    private Dialog progressDialog;
    private boolean isShrink = false;
    private RefreshContactSensorReceiver refreshContactSensorReceiver;
    private XiaoMiContactSensorHistoryListAdapter xiaoMiContactSensorHistoryListAdapter;

    /**
     * Stores the device as a Serializable under "device", the key that onCreate reads back.
     */
    public static ContactSensorHistoryFragment newInstance(AppDevices device) {
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        ContactSensorHistoryFragment fragment = new ContactSensorHistoryFragment();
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smokesensor_history, container, false);
        // The Unbinder returned by ButterKnife is kept in the inherited unbinder field, so the
        // bound views can be released later.
        unbinder = ButterKnife.bind(this, view);
        // Has to run after binding, because it writes into tvDate.
        initDateAndReceiver();
        return view;
    }

    void initDateAndReceiver() {
        // The label holds the day as yyyy-MM-dd. The arrow handlers and loadHistory parse this
        // same text back, so all of their patterns must match.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateStr = mSimpleDateFormat.format(date);
        tvDate.setText(dateStr);
        refreshContactSensorReceiver = new RefreshContactSensorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshcontactsensor");
        intentFilter.addAction("refreshxiaomicontactsensor");
        // Each view creation registers a new receiver instance, and onDestroyView unregisters it,
        // which keeps one registration per view lifetime.
        getActivity().registerReceiver(refreshContactSensorReceiver, intentFilter);
    }


    @OnClick({R.id.img_date_down, R.id.img_date_add, R.id.tv_smoke_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_down:
                SimpleDateFormat downSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = downSimpleDateFormat.parse(tvDate.getText().toString().trim());
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    // Lowers the day by one and lets the lenient Calendar normalise it. On day 1
                    // the field becomes 0, which rolls to the last day of the previous month, and
                    // into the previous year when the month is the first one.
                    c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 1);
                    // The format-and-parse round trip drops the time of day, so only the day text
                    // is written to the label and passed on.
                    d = downSimpleDateFormat.parse(downSimpleDateFormat.format(c.getTime()));
                    tvDate.setText(downSimpleDateFormat.format(d));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_date_add:
                SimpleDateFormat addSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = addSimpleDateFormat.parse(tvDate.getText().toString().trim());
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    // Steps forward the same way. On day 31 the field becomes 32 and normalises to
                    // day 1 of the next month.
                    c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
                    d = addSimpleDateFormat.parse(addSimpleDateFormat.format(c.getTime()));
                    tvDate.setText(addSimpleDateFormat.format(d));
                    loadHistory(tvDate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_smoke_clear:
                // 24321: Xiaomi contact sensor
                if (appDevices.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode()) {
                    // Clearing the shared list also empties the adapter built on it, and the
                    // notify call redraws the rows. If no load has finished yet, the adapter is
                    // null and only the list is emptied.
                    dataContact.clear();
                    if (xiaoMiContactSensorHistoryListAdapter != null) {
                        xiaoMiContactSensorHistoryListAdapter.notifyDataSetChanged();
                    }
                } else {
                    data.clear();
                    if (contactSensorHistoryListAdapter != null) {
                        contactSensorHistoryListAdapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }


    private List<SmokeSensorHistory.DataBean> data = new ArrayList<>();
    private List<ContactSensorHistory.DataBean> dataContact = new ArrayList<>();

    /**
     * Converts the given yyyy-MM-dd day into a start and an end time in whole seconds since the
     * epoch, running from local midnight to 23:59:59. On a day without a clock change, end minus
     * start is 86399. If parsing fails, both values stay "0" and the request is still sent.
     */
    void loadHistory(final String time) {
        String start = "0";
        String end = "0";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            start = String.valueOf(mSimpleDateFormat.parse(time + " 00:00:00").getTime() / 1000);
            end = String.valueOf(mSimpleDateFormat.parse(time + " 23:59:59").getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (progressDialog == null) {
            // Made once and kept in the field. Turning off touch-outside cancel keeps the dialog
            // open until a listener or the handler dismisses it.
            progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("user_id", AduroSmart.userID);
        // Requests at most 100 records of the day in one page.
        params.put("rows_per_page", "100");
        params.put("search_begin_datetime", start);
        params.put("search_end_datetime", end);
        LogZS.e("12", "gateway_id->" + GlobalVar.CURRENT_GTW_ID);
        if (appDevices.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode()) {
            requestContactHistory(progressDialog, params);
        } else {
            requestSmokeHistory(progressDialog, params);
        }
    }

    /**
     * Used for every device type other than the Xiaomi sensor. The list is always cleared and is
     * refilled only when the code is 0, so a non-zero code leaves it empty and leads to the
     * no-history toast. Both outcomes go through handler message 0 to refresh the view.
     */
    void requestSmokeHistory(final Dialog progressDialog, Map<String, String> params) {
        GsonRequest<SmokeSensorHistory> getSmokeHistoryrequest = new GsonRequest<>(getActivity(), Config.getSensorData, SmokeSensorHistory.class, null, params, new Response.Listener<SmokeSensorHistory>() {
            @Override
            public void onResponse(SmokeSensorHistory smokeSensorHistory) {
                LogZS.e("onResponse", "centraliteHistory->" + smokeSensorHistory);
                int errCode = smokeSensorHistory.getCode();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                data.clear();
                if (errCode == 0) {
                    data.addAll(smokeSensorHistory.getData());
                }
                uiHandler.sendEmptyMessage(0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An error leaves the previous list and adapter as they were. A toast appears only
                // for network or timeout errors and only while the fragment is attached; any other
                // error type just closes the dialog.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (isAdded()) {
                    if (volleyError instanceof NetworkError) {
                        ToastUtils.show(getActivity(), getString(R.string.net_error));
                    } else if (volleyError instanceof TimeoutError)
                        ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        // Sets a 30000 ms timeout with zero retries and no backoff, so a slow server fails once,
        // after 30 seconds.
        getSmokeHistoryrequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0.0f));
        SmartClient.getInstance(getActivity()).addToRequestQueue(getSmokeHistoryrequest);
    }

    /**
     * Follows the same flow as requestSmokeHistory, but calls the Xiaomi sensor endpoint and fills
     * dataContact instead of data.
     */
    void requestContactHistory(final Dialog progressDialog, Map<String, String> params) {
        GsonRequest<ContactSensorHistory> getContactHistoryrequest = new GsonRequest<>(getActivity(), Config.getContactSensorData, ContactSensorHistory.class, null, params, new Response.Listener<ContactSensorHistory>() {
            @Override
            public void onResponse(ContactSensorHistory contactSensorHistory) {
                int errCode = contactSensorHistory.getCode();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                dataContact.clear();
                if (errCode == 0) {
                    dataContact.addAll(contactSensorHistory.getData());
                }
                uiHandler.sendEmptyMessage(0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (isAdded()) {
                    if (volleyError instanceof NetworkError) {
                        ToastUtils.show(getActivity(), getString(R.string.net_error));
                    } else if (volleyError instanceof TimeoutError)
                        ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        getContactHistoryrequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0.0f));
        SmartClient.getInstance(getActivity()).addToRequestQueue(getContactHistoryrequest);
    }

    /**
     * Created with the fragment so that the network callbacks can post to it. Message 0 rebuilds
     * the list, and message 2 dismisses the dialog and shows a timeout toast.
     */
    private final MyHandler uiHandler = new MyHandler(this);

    /**
     * Static, so it holds no implicit reference to the outer fragment. It reaches fragment state
     * only through the target passed to handleMsg.
     */
    private static class MyHandler extends BaseHandler<ContactSensorHistoryFragment> {

        public MyHandler(ContactSensorHistoryFragment target) {
            super(target);
        }

        @Override
        public void handleMsg(ContactSensorHistoryFragment target, Message msg) {
            switch (msg.what) {
                case 0:
                    if (target.progressDialog != null && target.progressDialog.isShowing())
                        target.progressDialog.dismiss();
                    // After dismissing the dialog, stops here if the fragment is detached or has
                    // no view, because the list view and getString need both.
                    if (!target.isAdded() || target.getView() == null)
                        break;
                    if (target.appDevices.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode()) {
                        // Each load builds a new adapter and swaps it in, replacing the previous
                        // one.
                        target.xiaoMiContactSensorHistoryListAdapter = new XiaoMiContactSensorHistoryListAdapter(target.getActivity(), target.dataContact);
                        target.lvSmokeHistory.setAdapter(target.xiaoMiContactSensorHistoryListAdapter);
                    } else {
                        // The adapter keeps a reference to the fragment's own data list. This is
                        // what lets the clear button empty it in place.
                        target.contactSensorHistoryListAdapter = new ContactSensorHistoryListAdapter(target.getActivity(), target.data, target.appDevices);
                        target.lvSmokeHistory.setAdapter(target.contactSensorHistoryListAdapter);
                    }
                    // Counts rows through whichever adapter was just set. An empty response or one
                    // with a non-zero code reaches this point with zero rows.
                    if (target.lvSmokeHistory.getAdapter().getCount() == 0)
                        ToastUtils.show(target.getActivity(), target.getString(R.string.no_history));
                    break;

                case 2:
                    if (target.progressDialog != null && target.progressDialog.isShowing())
                        target.progressDialog.dismiss();
                    if (target.isAdded())
                        ToastUtils.show(target.getActivity(), target.getString(R.string.time_out));
                    break;
            }
        }
    }

    /**
     * Either of the two actions reloads the day currently shown in the label, not today.
     */
    private class RefreshContactSensorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "refreshcontactsensor":
                case "refreshxiaomicontactsensor":
                    loadHistory(tvDate.getText().toString());
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver that was registered in onCreateView for this view.
        if (refreshContactSensorReceiver != null)
            getActivity().unregisterReceiver(refreshContactSensorReceiver);
    }
}
