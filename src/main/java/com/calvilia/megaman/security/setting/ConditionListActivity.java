/*
 * Shows one filtered view of the shared task list `Config.AllTaskList` and lets the user add, open
 * or delete tasks. `listType` picks which `getIftttType()` value is shown. The three status tabs
 * change it, and every change runs `refreshList`, which empties and refills `list` and then
 * notifies the adapter. The task list is requested from `SerialHandler` on start and on
 * pull-to-refresh. `ConditionScheduleReceiver` rebuilds the view when create or delete broadcasts
 * arrive. A delete broadcast also sends an HTTP request through `deleteNotification` to remove
 * that task's notification entry on the server.
 */
package com.calvilia.megaman.security.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.ConditionCreatenotification;
import com.calvilia.megaman.security.setting.adapter.ConditionMainListAdapter;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.PtrClassicRefreshLayout;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ConditionListActivity extends BaseActivity {

    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_home_status)
    TextView tvHomeStatus;
    @BindView(R.id.tv_away_status)
    TextView tvAwayStatus;
    @BindView(R.id.tv_awayandhome_status)
    TextView tvAwayHomeStatus;
    @BindView(R.id.list_security_condition)
    ListView listSecurityCondition;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srf)
    PtrClassicRefreshLayout srf;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Built in `initView` over `list` with the current `listType`. `refreshList` builds one only
     * if it is still null, and each tab click pushes the new `listType` into it through `setType`.
     */
    private ConditionMainListAdapter conditionMainListAdapter;
    /**
     * listType 253：显示类型 -3 的任务；
     * 254：显示类型 -2 的任务；
     * 其他（252）：显示类型 -4 的任务
     */
    int listType = 254;
    /**
     * The filtered subset of `Config.AllTaskList` for the current `listType`, emptied and refilled
     * in place on each refresh. The click and long-click handlers index it directly with the
     * ListView position, so item positions must match this list's order.
     */
    private List<AppTasks2> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_away);
        // Binding must come before `initView`, because `initView` uses every bound field straight
        // away.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.condition_task);
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.drawable.ic_add);
        rlMainProgress.setVisibility(View.GONE);

        // Registered here and unregistered in `onDestroy`, so broadcasts are handled for the whole
        // life of the activity, including while it is in the background.
        scheduleReceiver = new ConditionScheduleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_condition_ift_crt");
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_del");
        ContextCompat.registerReceiver(this, scheduleReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The filter below reads `Config.AllTaskList` as it is now and does not wait for a reply
        // to this request.
        SerialHandler.getInstance().getIFTTTList();
        // Same filtering as in `refreshList`. The two copies must be kept in step if the
        // type-to-`listType` mapping changes.
        list.clear();
        for (int i = 0; i < Config.AllTaskList.size(); i++) {
            if (listType == 253) {
                if (Config.AllTaskList.get(i).getIftttType() == -3) {
                    list.add(Config.AllTaskList.get(i));
                }
            } else if (listType == 254) {
                if (Config.AllTaskList.get(i).getIftttType() == -2) {
                    list.add(Config.AllTaskList.get(i));
                }
            } else {
                if (Config.AllTaskList.get(i).getIftttType() == -4) {
                    list.add(Config.AllTaskList.get(i));
                }
            }
        }

        conditionMainListAdapter = new ConditionMainListAdapter(this, list, listType);
        listSecurityCondition.setAdapter(conditionMainListAdapter);

        // Keeps the refresh header open for 2000 ms after `refreshComplete`.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Requests a fresh list, then re-filters 2000 ms later on the shared `timer`. The
                // task hops to the UI thread with `runOnUiThread` because `refreshList` touches
                // the adapter and `srf` is a view.
                SerialHandler.getInstance().getIFTTTList();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshList();
                                srf.refreshComplete();
                            }
                        });

                    }
                }, 2000);

            }
        });
        listSecurityCondition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click arriving while `list` is empty, for example between
                // `clear()` and refill.
                if (!list.isEmpty()) {
                    Intent i = new Intent(ConditionListActivity.this, SecurityConditionActivity.class);
                    // Opening an existing task passes that task's own (negative) `getIftttType()`
                    // plus the task object. The add button passes `listType` with no task, so the
                    // next screen receives either kind of value in "type".
                    i.putExtra("type", (int) list.get(position).getIftttType());
                    i.putExtra("task", (Serializable) list.get(position));
                    startActivity(i);
                }
            }
        });

        listSecurityCondition.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning true consumes the long-press, so no item click fires after it, even
                // when nothing can be deleted.
                if (list.isEmpty()) return true;
                final AppTasks2 task = list.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(ConditionListActivity.this);
                builder.setMessage(R.string.tips_delete_task);
                builder.setPositiveButton(R.string.app_base_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only asks the gateway to delete. `list` is not edited here; it is
                        // rebuilt when an `act_ift_del` broadcast arrives.
                        SerialHandler.getInstance().delIFTTT(task.getIftttNumber());
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the filter to the current `Config.AllTaskList` each time the screen returns
        // to the front. On first start this repeats the filtering that `initView` just did.
        refreshList();
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.tv_home_status, R.id.tv_away_status, R.id.tv_awayandhome_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                Intent i = new Intent(ConditionListActivity.this, SecurityConditionActivity.class);
                // Sends the tab code 252–254 as "type" and no "task" extra, so the next screen
                // starts a new task of the selected kind.
                i.putExtra("type", listType);
                startActivity(i);
                break;
            // Each tab case highlights its own button and resets the other two. It then stores the
            // new `listType` and hands it to the adapter before `refreshList` re-filters.
            case R.id.tv_away_status:
                tvAwayStatus.setBackgroundResource(R.drawable.shape_security_condition_right_selected);
                tvHomeStatus.setBackgroundResource(R.drawable.shape_security_condition_left_unselected);
                tvAwayHomeStatus.setBackgroundResource(R.drawable.shape_security_condition_center_unselected);

                listType = 253;
                conditionMainListAdapter.setType(listType);
                refreshList();
                break;
            case R.id.tv_home_status:
                tvAwayStatus.setBackgroundResource(R.drawable.shape_security_condition_right_unselected);
                tvHomeStatus.setBackgroundResource(R.drawable.shape_security_condition_left_selected);
                tvAwayHomeStatus.setBackgroundResource(R.drawable.shape_security_condition_center_unselected);

                listType = 254;
                conditionMainListAdapter.setType(listType);
                refreshList();
                break;
            case R.id.tv_awayandhome_status:
                tvAwayStatus.setBackgroundResource(R.drawable.shape_security_condition_right_unselected);
                tvHomeStatus.setBackgroundResource(R.drawable.shape_security_condition_left_unselected);
                tvAwayHomeStatus.setBackgroundResource(R.drawable.shape_security_condition_center_selected);

                listType = 252;
                conditionMainListAdapter.setType(listType);
                refreshList();
                break;
        }
    }

    /**
     * Created and registered in `initView`; must exist before `onDestroy` unregisters it.
     */
    ConditionScheduleReceiver scheduleReceiver;

    /**
     * One timer per activity. After `cancel()` it accepts no new tasks, which is acceptable only
     * because cancelling happens in `onDestroy`.
     */
    Timer timer = new Timer();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Drops any pending pull-to-refresh task, so `refreshList` and `srf.refreshComplete`
            // never run on a destroyed activity.
            timer.cancel();
        }
        // Pairs with the `registerReceiver` call in `initView`. Unregistering a receiver that was
        // never registered throws `IllegalArgumentException`.
        unregisterReceiver(scheduleReceiver);
    }

    /**
     * Rebuilds `list` from `Config.AllTaskList` using the `listType` mapping, then notifies the
     * adapter. The filtered object stays the same instance that was handed to the adapter.
     */
    void refreshList() {
        list.clear();
        for (int i = 0; i < Config.AllTaskList.size(); i++) {
            if (listType == 253) {
                if (Config.AllTaskList.get(i).getIftttType() == -3) {
                    list.add(Config.AllTaskList.get(i));
                }
            } else if (listType == 254) {
                if (Config.AllTaskList.get(i).getIftttType() == -2) {
                    list.add(Config.AllTaskList.get(i));
                }
            } else {
                if (Config.AllTaskList.get(i).getIftttType() == -4) {
                    list.add(Config.AllTaskList.get(i));
                }
            }
        }
        // The adapter is null only if this runs before `initView` has created it. In that case one
        // is built here with the current `listType`.
        if (conditionMainListAdapter != null) {
            conditionMainListAdapter.notifyDataSetChanged();
        } else {
            conditionMainListAdapter = new ConditionMainListAdapter(this, list, listType);
            listSecurityCondition.setAdapter(conditionMainListAdapter);
        }
    }

    /**
     * Sends a form POST-style request to `Config.deleteNotification` removing the notification
     * tied to `taskNum` for the current gateway and user. It returns at once; Volley delivers the
     * result later on its callbacks.
     */
    void deleteNotification(String taskNum) {
        // Sends 1 or 2 as "org" depending on the `AduroSmart.isAduroSmart` flag.
        int org = AduroSmart.isAduroSmart ? 0x01 : 0x02;
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", org + "");
        params.put("appType", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        params.put("taskId", taskNum);
        params.put("delType", "1");
        GsonRequest<ConditionCreatenotification> gsonRequest = new GsonRequest<ConditionCreatenotification>(ConditionListActivity.this,
                Config.deleteNotification, ConditionCreatenotification.class, null, params,
                new Response.Listener<ConditionCreatenotification>() {
                    @Override
                    public void onResponse(ConditionCreatenotification response) {
                        response.getCode();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only `NetworkError` and `TimeoutError` produce a toast; any other `VolleyError`
                // passes without feedback.
                if (error instanceof NetworkError) {
                    ToastUtils.show(ConditionListActivity.this,
                            ConditionListActivity.this.getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(ConditionListActivity.this,
                            ConditionListActivity.this.getString(R.string.time_out));
                }
            }
        });
        // The request only runs once it is added to the shared `SmartClient` queue.
        SmartClient.getInstance(ConditionListActivity.this).addToRequestQueue(gsonRequest);
    }

    /**
     * Inner class, so it can call `refreshList` and `deleteNotification` on the owning activity.
     * Create broadcasts only re-filter; a delete broadcast also clears the server notification.
     */
    public class ConditionScheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_condition_ift_crt":
                    refreshList();
                    break;
                case "act_ift_crt":
                    refreshList();
                    break;
                case "act_ift_del":
                    // If the broadcast carries no "iftNum" extra, the default 0 is used, and "0"
                    // is sent as the task id.
                    int num = intent.getIntExtra("iftNum", 0);
                    refreshList();

                    deleteNotification(num + "");
                    break;
            }

        }
    }
}
