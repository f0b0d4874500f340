/*
 * Lists the entertainment groups kept in Config.GameGruopList and lets the user open one for
 * editing, add one, or delete one with a long press, keeping the list in step with group
 * broadcasts. Group data arrives asynchronously: SerialHandler requests go out on create, on
 * pull-to-refresh and on delete, and the replies come back as broadcasts handled by AreasReceiver,
 * which updates the shared Config lists and redraws. Deletion takes two steps. The long press sets
 * delGrp and currentRoomId and sends the delete request, and a device-removal broadcast resends it
 * while delGrp is set. The group-deleted broadcast then clears the devices' group fields, resorts
 * Config.AllDeviceList and posts MESSAGE_DEL_AREAS.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppAreas;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.PtrClassicRefreshLayout;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class EntertainmentActivity extends BaseActivity {

    private static final String TAG = "EntertainmentActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.lv_areas)
    RecyclerView lvAreas;
    @BindView(R.id.srf)
    PtrClassicRefreshLayout refreshLayout;
    @BindView(R.id.ll_areas_no)
    LinearLayout llAreasNo;

    private AreasReceiver receiver;
    private EntertainmentAdapter adapter;
    private AppAreas appAreas;
    private ArrayList<AppAreas> areasList = new ArrayList<>();
    /**
     * Counting progress dialog for deletion; it is created on the first delete, reused afterward,
     * and closed by MESSAGE_DEL_AREAS or a group-deletion error.
     */
    private Dialog dialog;
    private boolean delGrp = false;  // 判断是否进行删除区域操作
    /**
     * Group id of the row last long-pressed; it is sent to deleteGroup again when a device-removal
     * broadcast arrives during a deletion.
     */
    private int currentRoomId = 0;
    private int position = -1;
    public static final String APPGROUP = "app_groups";
    /**
     * Used both as the request code and as the expected result code in onActivityResult, so the
     * list reloads only when the editor returns this value.
     */
    public static final int REQUEST_CODE_ADD = 0x1;

    public static final int MESSAGE_DEL_AREAS = 0x2;
    public static final int MESSAGE_WHAT_REFRESH = 0x8;

    final MyHandler handler = new MyHandler(this);

    /**
     * A static nested class, so the handler holds no implicit reference to the activity; the
     * activity reaches handleMsg as a parameter.
     */
    static class MyHandler extends BaseHandler<EntertainmentActivity> {

        public MyHandler(EntertainmentActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(EntertainmentActivity activity, Message msg) {
            switch (msg.what) {
                // Sent after a group-deleted broadcast: closes the progress dialog, confirms with
                // a toast and reloads the list.
                case MESSAGE_DEL_AREAS:
                    if (activity.dialog != null && activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                    }
                    ToastUtils.show(activity, activity.getString(R.string.setting_ent_delete_success));
                    activity.initData();
                    break;
                // Sent every 2 s by the refresh timer; each tick ends the pull-to-refresh header
                // and redraws from the shared group list.
                case MESSAGE_WHAT_REFRESH:
                    activity.refreshLayout.refreshComplete();
                    activity.dataChange();
                    break;
            }
        }
    }

    /**
     * Hands Config.GameGruopList to the adapter, then redraws and updates the empty view.
     */
    private void initData() {
        adapter.setList(Config.GameGruopList);
        dataChange();
    }

    private void dataChange() {
        adapter.notifyDataSetChanged();

        // The empty-state layout shows only when the shared group list has no entries.
        llAreasNo.setVisibility(Config.GameGruopList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    ScheduledExecutorService executorService;

    private void initListen() {

        // The header closes over 2000 ms, the same length as the 2 s delay before the first
        // MESSAGE_WHAT_REFRESH ends the refresh.
        refreshLayout.setDurationToCloseHeader(2000);
        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Asks the gateway for the group list; the reply comes back through broadcasts,
                // and the timer below ends the refresh without waiting for that reply.
                SerialHandler.getInstance().getGroupList();
                // 创建执行定时任务的线程池
                if (executorService != null) {
                    executorService.shutdown();
                }
                executorService = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
                //首次延迟2秒，之后每隔2秒发送一次刷新消息
                executorService.scheduleAtFixedRate(() -> {
                    // The task only posts a message, so all UI work happens in handleMsg; it first
                    // runs after 2 s and then repeats every 2 s until the executor is shut down.
                    handler.sendEmptyMessage(MESSAGE_WHAT_REFRESH);
                }, 2000, 2000, TimeUnit.MILLISECONDS);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(EntertainmentActivity.this, EntertainmentEditActivity.class);
            // Passes the tapped group to the editor as an extra under APPGROUP.
            intent.putExtra(APPGROUP, (AppGroups) adapter.getItem(position));
            startActivity(intent);
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            this.position = position;
            // Returns true, consuming the long press, without showing a dialog when the index is
            // outside the shared list or the entry there is null.
            if (Config.GameGruopList.isEmpty() || Config.GameGruopList.size() <= position) {
                return true;
            }
            if (Config.GameGruopList.get(position) == null) {
                return true;
            }
            // Stored for the device-removal broadcast, which resends deleteGroup with this id.
            currentRoomId = ((AppGroups) adapter.getItem(position)).getGroup_id();

            AlertDialog.Builder builder = new AlertDialog.Builder(EntertainmentActivity.this);
            builder.setMessage(R.string.setting_ent_del);
            builder.setPositiveButton(R.string.app_base_delete, (di, which) -> {
                // Set before the request so that a device-removal broadcast arriving during the
                // deletion sends deleteGroup again; the group-deleted or deletion-error broadcast clears it.
                delGrp = true;
                if (dialog == null) {
                    // Created only on the first delete and reused afterward; outside touches do
                    // not close it, so it stays open until MESSAGE_DEL_AREAS or a deletion error.
                    dialog = DialogUtils.createCountingDialog(this, 33);
                    dialog.setCanceledOnTouchOutside(false);
                }
                dialog.show();
                // Reads the id from Config.GameGruopList at the pressed index, while currentRoomId
                // was taken from the adapter item at that index.
                SerialHandler.getInstance().deleteGroup(Config.GameGruopList.get(position).getGroup_id());

                di.dismiss();
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            return true;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areas_manage);
        ButterKnife.bind(this);

        // Requests the group list before the views exist; the reply arrives later as a broadcast
        // for the receiver that initView registers.
        SerialHandler.getInstance().getGroupList();

        // initView must run first, because it creates the adapter that initListen and initData use
        // and it registers the receiver.
        initView();
        initListen();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.setting_ent_areas));
        ibtnRight.setImageResource(R.drawable.ic_add);
        rlMainProgress.setVisibility(View.GONE);
        receiver = new AreasReceiver();
        IntentFilter filter = new IntentFilter();
        // Only these action strings reach AreasReceiver; several of them are matched below and
        // then ignored.
        filter.addAction("action_group_in");
        filter.addAction("act_no_grp");
        filter.addAction("action_group_online");
        filter.addAction("act_grp_dvc_add");
        filter.addAction("act_grp_nam");
        filter.addAction("action_device_add");
        filter.addAction("action_device_online");
        filter.addAction("act_grp_dvc_del_err");
        filter.addAction("act_grp_dvc_del");
        filter.addAction("act_grp_del");
        filter.addAction("act_grp_del_err");
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, filter);

        lvAreas.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EntertainmentAdapter();
        lvAreas.setAdapter(adapter);
    }

    public class AreasReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case "act_no_grp":
                case "action_group_in":
                case "action_group_online":
                case "act_grp_dvc_add":
                case "act_grp_nam":
                    // Events that add, rename or bring groups online only reload and redraw the
                    // list.
                    initData();
                    break;

                case "act_grp_dvc_del": {
                    // Applies only during a deletion started from the long-press dialog;
                    // currentRoomId holds the group being deleted.
                    if (delGrp) {  //删完设备，群组就可以删除了
                        SerialHandler.getInstance().deleteGroup(currentRoomId);
                    }
                    break;
                }
                case "act_grp_del": {

                    // The deleted group id comes in a Bundle extra named after the action; without
                    // that extra the device list is left as it is, but the success message is
                    // still posted.
                    Bundle delGrpBundle = intent.getBundleExtra("act_grp_del");
                    if (delGrpBundle != null) {
                        final int delGrpNum = delGrpBundle.getInt("delGrpNum");
                        delGrp = false;
                        //清除属于被删除群组的设备的群组信息
                        for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                            try {
                                // Each device whose group id matches loses its group id and type,
                                // and is then removed and inserted again at its index, so list
                                // order is kept; an exception is printed and the loop goes on.
                                if (Config.AllDeviceList.get(i).getGroupid() == delGrpNum) {  //对比设备的群组ID
                                    int index = Config.AllDeviceList.indexOf(Config.AllDeviceList.get(i));  //设备在列表中的位置
                                    AppDevices groupDevice = Config.AllDeviceList.get(i);

                                    groupDevice.setGroupid(0);  //删除群组ID
                                    groupDevice.setGrotype(0);  //删除群组类型
                                    Config.AllDeviceList.remove(Config.AllDeviceList.get(i));
                                    Config.AllDeviceList.add(index, groupDevice);  //放回原位置
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        //排序
                        Collections.sort(Config.AllDeviceList, new Comparator<AppDevices>() {
                            @Override
                            public int compare(AppDevices dev1, AppDevices dev2) {
                                if (dev1 != null && dev2 != null) {
                                    if (dev1.getDvcNum() > dev2.getDvcNum()) {
                                        return 1;
                                    } else if (dev1.getDvcNum() == dev2.getDvcNum()) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                } else {
                                    return dev1 == dev2 ? 0 : (dev1 == null ? 1 : -1);
                                }
                            }
                        });
                    }
                    handler.sendEmptyMessage(MESSAGE_DEL_AREAS);
                    break;
                }
                case "act_grp_del_err":
                    delGrp = false;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case "action_device_add":
                case "action_device_online":
                    break;
                case "act_grp_dvc_del_err":
                    break;
            }
            // Runs for every action, including the ignored ones.
            dataChange();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns REQUEST_CODE_ADD as its result code; any other
        // result, such as leaving with back, keeps the list as it is until the next broadcast.
        if (requestCode == REQUEST_CODE_ADD && resultCode == REQUEST_CODE_ADD) {
            initData();
        }
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                //创建一个区域
                Intent intent = new Intent(EntertainmentActivity.this, EntertainmentEditActivity.class);
                // Started for a result so that onActivityResult can reload the list after a group
                // is added.
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // executorService stays null until the first pull-to-refresh, so both values are checked
        // before cleanup.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

}
