/*
 * Shows one sensor device's alert history as a paged list and lets the user switch its sound and
 * notification alerts. onCreate binds the views and runs initView, which reads the device from the
 * "device" extra, registers a receiver for device updates, sets up pull-to-refresh and
 * footer-triggered paging, and issues the first request. loadData posts a Volley request whose
 * listener hands results to uiHandler; handleMsg then appends rows to the data list behind the
 * adapter and clears the loading flag. totalCount, pageIndex, loading and refreshing are the state
 * shared by the request callbacks, the scroll listener and the handler. When Config.isBasic is
 * set, the list is hidden, nothing loads, and the checkbox taps start another activity instead.
 */
package com.calvilia.megaman.home.room.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.billing.GooglePamentActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.SensorGroup;
import com.calvilia.megaman.setting.management.device.search.DeviceDetailActivity;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.megaman.widget.Battery;
import com.calvilia.megaman.widget.LoadingView;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SensorControlActivity extends BaseActivity {
    private static String TAG = SensorControlActivity.class.getSimpleName();
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ct_battery)
    Battery ctBattery;
    @BindView(R.id.ct_sensor)
    ImageView ctSensor;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    @BindView(R.id.circle_brood_view)
    LoadingView loadView;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_notification)
    CheckBox cbNotification;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    private AppDevices appDevices;
    /**
     * Set only in initView when a "device" extra exists, so onDestroy must null-check it before
     * unregistering.
     */
    SensorReceiver receiver;
    /**
     * Backing list shared with the adapter; handleMsg appends pages to it and the clear button
     * empties it, each followed by notifyDataSetChanged.
     */
    private List<SensorGroup.DataBean> data;
    private SensorAdapter adapter;
    private View decorView;
    FrameLayout contentView;
    private boolean showGuide = false;
    private GuideView guideView;
    TextView footerText;
    /**
     * Paging state copied from each successful response (data_count and page_index). While
     * totalCount is 0 no page_index is sent, and once pageIndex equals a non-zero totalCount,
     * scroll loads stop. Example: data_count 4 and page_index 2 make the next scroll request page
     * 3.
     */
    int totalCount;
    int pageIndex;
    /**
     * True from queuing a request until handleMsg or the error listener runs; the scroll listener
     * checks it so reaching the footer again does not send a second request.
     */
    boolean loading;
    /**
     * Bit mask passed to alertDvc: 0x1 when notifications are on, 0x2 when sound is on.
     */
    int alertFlags = 0;
    /**
     * Set by each loadData call; when true, the next successful page replaces data instead of
     * being appended to it.
     */
    boolean refreshing;
    /**
     * Half of the device's raw level, e.g. a raw 150 gives 75.
     */
    int batteryLevel;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    /**
     * Receives the request results from the Volley listener and forwards each message to
     * handleMsg.
     */
    private final MyHandler uiHandler = new MyHandler(this);
    private static class MyHandler extends BaseHandler<SensorControlActivity> {
        public MyHandler(SensorControlActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SensorControlActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }
    /**
     * Message 1 carries a page of rows in obj and the request time in ms in arg1; messages 2 and 3
     * only update the views after 2 s. Every kind first clears loading, so another page can be
     * requested.
     */
    private void handleMsg(Message msg) {
        this.loading = false;
        switch (msg.what) {
            case 1:
                int elapsedMills = msg.arg1;
                // Clearing before appending makes a pull-down refresh or first load replace the
                // old rows rather than duplicate them.
                if (refreshing)
                    data.clear();//刷新
                data.addAll((List<SensorGroup.DataBean>) msg.obj);
                // A response that took 10 s or more is still shown, but with a timeout toast; e.g.
                // arg1 of 12000 goes to the else branch.
                if (elapsedMills < 10 * 1000) {
                    if (data != null) {
                        loadView.setVisibility(View.GONE);
                        srf.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtils.show(this, getString(R.string.search_time_out));
                }
                break;
            case 2:
                Log.i("TEST", "网络连接失败2");
                // The 2 s delay keeps the loading view up briefly before the list returns with the
                // load_more footer text.
                srf.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadView.setVisibility(View.GONE);
                        srf.setVisibility(View.VISIBLE);
                        ToastUtils.show(SensorControlActivity.this, getString(R.string.time_out));
                        footerText.setText(R.string.load_more);
                    }
                }, 2000);
                break;
            case 3:
                // Non-success response codes end here: after 2 s the list is shown with the
                // load_all footer text.
                srf.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadView.setVisibility(View.GONE);
                        srf.setVisibility(View.VISIBLE);
                        footerText.setText(R.string.load_all);
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_control);
        decorView = getWindow().getDecorView();
        contentView = (FrameLayout) decorView.findViewById(android.R.id.content);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay stays visible unless a connection has already succeeded.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        data = new ArrayList<>();
        // Everything below needs the device; without the extra only the empty data list exists and
        // the error is logged.
        if (getIntent().hasExtra("device")) {
            appDevices = (AppDevices) getIntent().getSerializableExtra("device");
            receiver = new SensorReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("act_dvc_alt");
            // Registered as not exported, so other apps cannot deliver this action to
            // SensorReceiver.
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

            showGuide = getIntent().getBooleanExtra("showGuide", false);
            adapter = new SensorAdapter(this, data, appDevices.getZonetype());

            // Footer row whose text shows the paging status; it sits at position
            // adapter.getCount(), which the scroll listener uses to detect the end of the list.
            View footView = RelativeLayout.inflate(this, R.layout.item_foot_sensor, null);
            footerText = (TextView) footView.findViewById(R.id.tv);


            // Basic mode hides the list and loading view and never loads; otherwise the first page
            // is requested at once as a refresh.
            if (Config.isBasic) {
                lv.setVisibility(View.GONE);
                loadView.setVisibility(View.GONE);
            } else {
                lv.addFooterView(footView);
                lv.setAdapter(adapter);
                loadData(true);
            }
            setEvent();

            // The header closes over 1.5 s after refreshComplete is called.
            srf.setDurationToCloseHeader(1500);
            srf.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {//下拉刷新
                    loadData(true);
                    // Daemon timer thread; it is cancelled inside its single run on the UI thread.
                    Timer timer = new Timer(true);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    srf.refreshComplete();
                                    timer.cancel();
                                }
                            });
                        }
                    }, 3 * 1000);
                }
            });
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
            srf.addPtrUIHandler(header);

            // The level is read once here; later updates from SensorReceiver do not change the
            // battery view.
            batteryLevel = appDevices.getLevel() / 2;
            Log.d("ZS->" + TAG, "initView: 电量：" + batteryLevel);
            ibtnRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(R.string.settings));
            tvTitle.setText(appDevices.getName());
            if (Config.isBasic) {
                cbSound.setChecked(false);
                cbSound.setBackgroundResource(R.drawable.btn_sound);
                cbNotification.setChecked(false);
                cbNotification.setBackgroundResource(R.drawable.btn_notification);
            } else {
                // Defence and push drive the initial checked state, with 0 meaning off and any
                // other value on; SensorReceiver applies the same mapping on updates.
                if (appDevices.getDefence() == 0) {
                    cbSound.setChecked(false);
                    cbSound.setBackgroundResource(R.drawable.btn_sound);
                } else {
                    cbSound.setChecked(true);
                    cbSound.setBackgroundResource(R.drawable.btn_sel_sound);
                }
                if (appDevices.getPush() == 0) {
                    cbNotification.setChecked(false);
                    cbNotification.setBackgroundResource(R.drawable.btn_notification);
                } else {
                    cbNotification.setChecked(true);
                    cbNotification.setBackgroundResource(R.drawable.btn_sel_notification);
                }
            }

            // A negative level leaves the battery fill unset, but the battery is still coloured
            // red below, because the level is 10 or less.
            if (batteryLevel >= 0) {
                ctBattery.setElectricity(batteryLevel);
            }
            // Red when the device reports sensorVol 1 or the halved level is 10 or less, e.g. a
            // raw 20 gives 10 and turns red.
            if (appDevices.getSensorVol() == 1 || batteryLevel <= 10) {
                ctBattery.setBodyColor(Color.RED);
            }
            // Zone type 13 selects the infrared sensor image and 21 the door image; other types
            // keep the layout's image.
            if (13 == appDevices.getZonetype()) {//人体
                ctSensor.setImageResource(R.drawable.ic_devices_infrared_sensor);
            } else if (21 == appDevices.getZonetype()) {//门磁警
                ctSensor.setImageResource(R.drawable.ic_devices_door_lock_big);
            }
        } else {
            Log.e(TAG, "initView: 没有设备信息");
        }
    }

    private void setEvent() {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getLastVisiblePosition equals adapter.getCount() only when the footer, placed
                // after the last row, is visible. The load starts when scrolling stops or flings
                // there.
                if (lv.getLastVisiblePosition() == adapter.getCount() && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
                    // 加载更多数据
                    if(loading)
                        return;
                    // Skips the request when every page is already loaded; loadData also checks
                    // this case and would only set the footer text.
                    if (!(totalCount != 0 && totalCount == pageIndex))
                        loadData(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
        cbNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In basic mode a tap opens another activity with a "tag" extra of 1 instead of
                // changing alerts.
                if (Config.isBasic) {
                    Intent intent = new Intent(SensorControlActivity.this, GooglePamentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // isChecked already holds the state after the tap. The mask keeps the sound
                    // bit and sets or clears the notification bit, e.g. sound on and notification
                    // turned on gives 0x2 | 0x1 = 0x3.
                    if (cbNotification.isChecked()) {
                        cbNotification.setBackgroundResource(R.drawable.btn_sel_notification);
                        alertFlags = (cbSound.isChecked() ? 0x2 : 0) | 0x1;
                        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 2, appDevices.getName(), alertFlags);
                        ToastUtils.show(SensorControlActivity.this, getString(R.string.Notifications_activated));
                    } else {
                        cbNotification.setBackgroundResource(R.drawable.btn_notification);
                        alertFlags = cbSound.isChecked() ? 0x2 : 0;
                        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 2, appDevices.getName(), alertFlags);
                        ToastUtils.show(SensorControlActivity.this, getString(R.string.Notifications_deactivated));
                    }
                }

            }
        });
        cbSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.isBasic) {
                    Intent intent = new Intent(SensorControlActivity.this, GooglePamentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Mirror of the notification handler: sets or clears bit 0x2 while keeping 0x1
                    // from the notification box, e.g. notification off and sound turned off gives
                    // 0.
                    if (cbSound.isChecked()) {
                        cbSound.setBackgroundResource(R.drawable.btn_sel_sound);
                        alertFlags = (cbNotification.isChecked() ? 0x1 : 0) | 0x2;
                        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 2, appDevices.getName(), alertFlags);
                        ToastUtils.show(SensorControlActivity.this, getString(R.string.alarm_activated));
                    } else {
                        cbSound.setBackgroundResource(R.drawable.btn_sound);
                        alertFlags = cbNotification.isChecked() ? 0x1 : 0;
                        SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 2, appDevices.getName(), alertFlags);
                        ToastUtils.show(SensorControlActivity.this, getString(R.string.alarm_deactivated));
                    }
                }

            }
        });
    }

    @OnClick({R.id.ibtn_left, R.id.tv_clear, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_clear:
                // Only the local list is emptied; the next refresh loads the history again.
                data.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_right://跳转参数设置界面
                // Opens the device settings screen with the current device, which may be the copy
                // last replaced by SensorReceiver.
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device", appDevices);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when a device was passed in
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * For non-refresh calls it returns early once all pages are loaded. Otherwise it needs a known
     * gateway, because the request is keyed by gateway id, the device short address and the user
     * id.
     */
    private void loadData(boolean isRefresh) {
        refreshing = isRefresh;
        if ((!isRefresh && totalCount != 0 && totalCount == pageIndex)) {//全部加载完
            footerText.setText(R.string.load_all);
            return;
        } else footerText.setText(R.string.pull_down_to_refresh);
        // The start time is captured so the listener can report in arg1 how long the request took.
        long start = System.currentTimeMillis();
        // Without a gateway the method returns with only a toast, leaving loading false so a later
        // scroll can try again.
        if (Config.AllGatewayList.size() == 0 || TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            Toast.makeText(this, R.string.check_gateway_conn, Toast.LENGTH_SHORT).show();
            return;
        }
        LogZS.e(TAG + "->loadData", "加载中：" + pageIndex + "_total_" + totalCount);
        Map map = new HashMap();
        map.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        map.put("short_addr", appDevices.getShortaddr());
        // The first request, before any total is known, omits page_index. After that, a refresh
        // asks for page 0 and a scroll asks for the page after pageIndex.
        if (totalCount != 0) {
            if (isRefresh) {
                map.put("page_index", "0");
            } else {
                map.put("page_index", String.valueOf(pageIndex + 1));
            }
        }
        map.put("user_id", AduroSmart.userID);
        // Set before queuing so the scroll listener ignores the footer until a result or error
        // arrives.
        loading = true;
        LogZS.i(TAG, "请求参数：gatewayId：" + GlobalVar.CURRENT_GTW_ID + "，" + "short_addr：" + appDevices.getShortaddr() + "，" + "当前页：" + (pageIndex + 1) + "，" + "总页数：" + totalCount);
        GsonRequest<SensorGroup> gsonRequest_getSensorData = new GsonRequest<SensorGroup>(getApplicationContext(), Config.getSensorData, SensorGroup.class, null, map, new Response.Listener<SensorGroup>() {
            @Override
            public void onResponse(SensorGroup response) {
                int code = response.getCode();
                LogZS.e(TAG, "网络请求返回code:" + code);
                if (code == 0) {
                    long end = System.currentTimeMillis();

                    // Paging state is updated in the callback, before the handler appends the
                    // rows, so the next scroll uses the new page number.
                    totalCount = response.getData_count();
                    pageIndex = response.getPage_index();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response.getData();
                    // handleMsg compares this elapsed time in ms with 10 000.
                    message.arg1 = (int) (end - start);
                    uiHandler.sendMessage(message);
                } else if (code == 1) {
                    Message message = new Message();
                    message.what = 3;
                    uiHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    uiHandler.sendMessage(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogZS.e(TAG, "VolleyError:：" + error.getMessage());
                // Cleared here because no handler message is sent on error. Only network and
                // timeout errors get a toast; other errors just reveal the list.
                loading = false;
                loadView.setVisibility(View.GONE);
                srf.setVisibility(View.VISIBLE);
                if (error instanceof NetworkError) {
                    ToastUtils.show(SensorControlActivity.this, getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(SensorControlActivity.this, getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(gsonRequest_getSensorData);
        if (data == null) {
            loadView.setVisibility(View.VISIBLE);
            srf.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps appDevices and both checkboxes in step with update broadcasts for the device on
     * screen.
     */
    class SensorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_dvc_alt":
                    AppDevices updateDevice = (AppDevices) intent.getSerializableExtra("act_dvc_alt");
                    // Broadcasts for other devices are ignored by comparing device numbers.
                    if (updateDevice.getDvcNum() != appDevices.getDvcNum())
                        break;
                    // The replacement is what the settings button passes on and what later
                    // alertDvc calls use.
                    appDevices = updateDevice;
                    if (Config.isBasic) {
                        cbSound.setChecked(false);
                        cbSound.setBackgroundResource(R.drawable.btn_sound);
                        cbNotification.setChecked(false);
                        cbNotification.setBackgroundResource(R.drawable.btn_notification);
                    } else {
                        if (appDevices.getDefence() == 0) {
                            cbSound.setChecked(false);
                            cbSound.setBackgroundResource(R.drawable.btn_sound);
                        } else {
                            cbSound.setChecked(true);
                            cbSound.setBackgroundResource(R.drawable.btn_sel_sound);
                        }
                        if (appDevices.getPush() == 0) {
                            cbNotification.setChecked(false);
                            cbNotification.setBackgroundResource(R.drawable.btn_notification);
                        } else {
                            cbNotification.setChecked(true);
                            cbNotification.setBackgroundResource(R.drawable.btn_sel_notification);
                        }
                    }
                    break;
            }
        }
    }
}
