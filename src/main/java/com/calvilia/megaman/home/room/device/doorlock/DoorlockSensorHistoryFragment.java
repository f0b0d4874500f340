/*
 * Shows one door lock's history for a single calendar day, picked with back and forward arrows
 * over a yyyy-MM-dd label that starts at today. Within this class, a request goes out only when
 * the day changes or a "refreshdoorlock" broadcast arrives. loadHistory turns the day into start
 * and end times in epoch seconds and posts them through Volley, together with the gateway, the
 * device short address and the user id. The Volley callbacks only fill the shared data list and
 * send MyHandler the code 0, 1 or 2; the handler then closes the progress dialog and either
 * installs a new adapter or shows a toast. The receiver is registered in onCreateView and
 * unregistered in onDestroyView, so those two calls must stay paired.
 */
package com.calvilia.megaman.home.room.device.doorlock;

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
import com.calvilia.megaman.data.entity.DoorLockHistory;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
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

public class DoorlockSensorHistoryFragment extends BaseFragment
{
    @BindView(R.id.img_date_down)
    ImageView imgDateDown;
    @BindView(R.id.tv_date)
    TextView  tvDate;
    @BindView(R.id.img_date_add)
    ImageView       imgDateAdd;
    @BindView(R.id.tv_smoke_clear)
    TextView        tvSmokeClear;
    @BindView(R.id.lv_smoke_history)
    ListView        lvSmokeHistory;
    private       boolean                        isShrink                   = false;
    private       DoorlockSensorHistoryListAdapter doorlockSensorHistoryListAdapter;
    private       Dialog                         progressDialog;
    private       RefreshDoorLockReceiver        refreshDoorLockReceiver;
    private       AppDevices                     appDevices;
    /**
     * Shared by the Volley listener and MyHandler. Case 0 hands this same list to the adapter, so
     * the clear button can empty it in place and then needs only notifyDataSetChanged.
     */
    private       List<DoorLockHistory.DataBean> data                       = new ArrayList<>();
    /**
     * Built around this fragment. Every network outcome goes through it, so list and dialog
     * changes happen in handleMsg, which drops any message that arrives once the view is gone.
     */
    private final MyHandler                      uiHandler                  = new MyHandler(this);
    
    /**
     * Stores the device under the key "device", where onCreate reads it back. loadHistory needs
     * that device, so the fragment should be built through this method.
     */
    public static DoorlockSensorHistoryFragment newInstance(AppDevices appDevices)
    {
        
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        DoorlockSensorHistoryFragment fragment = new DoorlockSensorHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null)
        {
            appDevices = (AppDevices) extras.getSerializable("device");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_smokesensor_history, container, false);
        // The binding is kept in the inherited unbinder field. The bound views, tvDate among them,
        // can be used only after this call, and initDateAndReceiver depends on that.
        unbinder = ButterKnife.bind(this, view);
        initDateAndReceiver();
        return view;
    }
    
    /**
     * Sets the label to today's date in the default time zone. Nothing is loaded here, so the list
     * stays empty until an arrow is pressed or a refresh broadcast arrives.
     */
    void initDateAndReceiver()
    {
        String                 currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tvDate.setText(currentDate);
        refreshDoorLockReceiver = new RefreshDoorLockReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshdoorlock");
        
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The action added above must
        // match the case checked in RefreshDoorLockReceiver.
        ContextCompat.registerReceiver(getActivity(), refreshDoorLockReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    
    /**
     * Expects date as yyyy-MM-dd, the same format the label uses. Both bounds are in local time
     * and whole seconds: the start is midnight and the end is 23:59:59, so on an ordinary day
     * historyEnd minus historyStar is 86399.
     */
    void loadHistory(String date)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String           historyStar      = "0";
        String           historyEnd       = "0";
        try
        {
            Date startDate = simpleDateFormat.parse(date + " " + "00:00:00");
            historyStar = String.valueOf(startDate.getTime() / 1000);
            
            Date endDate   = simpleDateFormat.parse(date + " " + "23:59:59");
            historyEnd = String.valueOf(endDate.getTime() / 1000);
        }
        catch (ParseException e)
        {
            // If the text does not parse, both bounds keep their "0" defaults and the request is
            // still sent with them.
            e.printStackTrace();
        }
        // The dialog is created on the first call and reused after that. handleMsg dismisses it
        // for every outcome code.
        if (progressDialog == null)
        {
            progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
        Map params = new HashMap<>();
        // The gateway and user ids are read when the request is built, so each load uses whichever
        // gateway and user are current at that moment.
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("short_addr", appDevices.getShortaddr());
        params.put("user_id", AduroSmart.userID);
        params.put("search_begin_datetime", historyStar);
        params.put("search_end_datetime", historyEnd);
        GsonRequest<DoorLockHistory> request = new GsonRequest<>(getActivity(), Config.doorlockHistory,
                                                                 DoorLockHistory.class,
                                                                 null, params,
                                                                 new Response.Listener<DoorLockHistory>()
                                                                 {
                                                                     @Override
                                                                     public void onResponse(DoorLockHistory response)
                                                                     {
                                                                         if (response.getCode() == 0)
                                                                         {
                                                                             // The list's contents are replaced but the list
                                                                             // object is kept, because the adapter that case 0
                                                                             // builds reads this same reference.
                                                                             data.clear();
                                                                             data.addAll(response.getData());
                                                                             Message message = new Message();
                                                                             message.what = 0;
                                                                             uiHandler.sendMessage(message);
                                                                         }
                                                                         else
                                                                         {
                                                                             // Any other server code sends 1, which shows an
                                                                             // empty list in place of the previous day's rows.
                                                                             uiHandler.sendEmptyMessage(1);
                                                                         }
                                                                         
                                                                     }
                                                                 }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The handler message is sent before the isAdded check, so the handler hears of
                // the failure whatever state the fragment is in. The toasts below need getActivity
                // and getString, so they are skipped once the fragment is no longer added.
                uiHandler.sendEmptyMessage(2);
                if (!isAdded())
                {
                    return;
                }
                if (error instanceof NetworkError)
                {
                    ToastUtils.show(getActivity(), getString(R.string.net_error));
                }
                else if (error instanceof TimeoutError)
                {
                    ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        // Uses a 30 second timeout, zero retries and a zero backoff multiplier, so any failure
        // reaches onErrorResponse after a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0));
        SmartClient.getInstance(getActivity()).addToRequestQueue(request);
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removes the receiver registered in onCreateView. Each new view registers a fresh
        // receiver, so without this call one registration would be left behind for every view.
        getActivity().unregisterReceiver(refreshDoorLockReceiver);
    }
    
    /**
     * Each arrow re-reads the label, moves it by one day and loads that day. The clear label only
     * empties the rows on screen and sends no request.
     */
    @OnClick({R.id.img_date_down, R.id.img_date_add, R.id.tv_smoke_clear})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_date_down:
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try
                {
                    Date          date      = sdf.parse(tvDate.getText().toString().trim());
                    Calendar      ca        = Calendar.getInstance();
                    ca.setTime(date);
                    
                    // Calendar is lenient, so day 1 minus one becomes day 0, which rolls back to
                    // the last day of the previous month. The plus case rolls forward past a
                    // month's end in the same way.
                    ca.set(Calendar.DATE, ca.get(Calendar.DATE) - 1);
                    Date dateBefore = sdf.parse(sdf.format(ca.getTime()));
                    tvDate.setText(sdf.format(dateBefore));
                    // Reads the label back, so the request uses exactly the text on screen.
                    loadHistory(tvDate.getText().toString());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.img_date_add:
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try
                {
                    Date          date      = sdf.parse(tvDate.getText().toString().trim());
                    Calendar      ca        = Calendar.getInstance();
                    ca.setTime(date);
                    
                    ca.set(Calendar.DATE, ca.get(Calendar.DATE) + 1);
                    Date dateBefore = sdf.parse(sdf.format(ca.getTime()));
                    tvDate.setText(sdf.format(dateBefore));
                    loadHistory(tvDate.getText().toString());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.tv_smoke_clear:
                // Only the local list is emptied and nothing is sent to the server, so reloading
                // the same day fetches the rows again.
                data.clear();
                // the adapter only exists once a history request has finished
                if (doorlockSensorHistoryListAdapter != null)
                {
                    doorlockSensorHistoryListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
    
    /**
     * Turns the three outcome codes from loadHistory into screen changes: 0 shows the fetched
     * rows, 1 shows an empty list and 2 shows a timeout toast. Each code first closes the progress
     * dialog if it is showing.
     */
    private static class MyHandler extends BaseHandler<DoorlockSensorHistoryFragment>
    {
        public MyHandler(DoorlockSensorHistoryFragment fragment)
        {
            super(fragment);
        }
        
        @Override
        public void handleMsg(final DoorlockSensorHistoryFragment fragment, Message msg)
        {
            // Messages that arrive after the view is destroyed are dropped, because the bound list
            // view may no longer be usable.
            if (fragment.getView() == null)
            {
                return;
            }
            switch (msg.what)
            {
                case 0:
                    if ((fragment.progressDialog != null) && (fragment.progressDialog.isShowing()))
                    {
                        fragment.progressDialog.dismiss();
                    }
                    // Each success installs a fresh adapter instead of notifying the old one. The
                    // adapter wraps fragment.data itself, so later in-place changes to that list
                    // appear after notifyDataSetChanged.
                    fragment.doorlockSensorHistoryListAdapter = new DoorlockSensorHistoryListAdapter(fragment.getActivity(), fragment.data, fragment.appDevices);
                    fragment.lvSmokeHistory.setAdapter(fragment.doorlockSensorHistoryListAdapter);
                    // An empty day still counts as a success, and the user is told that there is
                    // no history.
                    if (fragment.lvSmokeHistory.getAdapter().getCount() == 0)
                    {
                        ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.no_history));
                    }
                    break;
                case 1:
                    if ((fragment.progressDialog != null) && (fragment.progressDialog.isShowing()))
                    {
                        fragment.progressDialog.dismiss();
                    }
                    // A separate empty list is shown, which leaves fragment.data holding whatever
                    // it held before.
                    ArrayList<DoorLockHistory.DataBean> dataBeen = new ArrayList<>();
                    fragment.doorlockSensorHistoryListAdapter = new DoorlockSensorHistoryListAdapter(fragment.getActivity(), dataBeen, fragment.appDevices);
                    fragment.lvSmokeHistory.setAdapter(fragment.doorlockSensorHistoryListAdapter);
                    if (fragment.lvSmokeHistory.getAdapter().getCount() == 0)
                    {
                        ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.no_history));
                    }
                    break;
                case 2:
                    if ((fragment.progressDialog != null) && (fragment.progressDialog.isShowing()))
                    {
                        fragment.progressDialog.dismiss();
                    }
                    // This toast is shown for any Volley error, not only for timeouts.
                    ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.time_out));
                    break;
            }
        }
    }
    
    /**
     * Reloads the day currently in the label whenever a refreshdoorlock broadcast arrives. It is
     * an inner class so that it can reach loadHistory and tvDate.
     */
    private class RefreshDoorLockReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // The filter admits only this one action, so action is not null here.
            switch (action)
            {
                case "refreshdoorlock":
                    loadHistory(tvDate.getText().toString());
                    break;
            }
        }
    }
}
