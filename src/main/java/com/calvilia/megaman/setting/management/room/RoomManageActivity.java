/*
 * Shows the rooms held in the shared Config.NomalGroupList and lets the user open one for editing,
 * delete one after a confirmation, or pull down to ask SerialHandler for the group list again.
 * Requests go out through the SerialHandler singleton, and answers come back as broadcasts caught
 * by GroupInReceiver. For most group actions the receiver redraws through loadRoom. For a group
 * deletion it clears the group id of the affected devices in Config.AllDeviceList and posts
 * message 1 to MyHandler. The refresh Timer reaches the activity only through MyHandler, as
 * message 8. The position and currentRoomId fields carry the tapped row from the item listeners to
 * the delete and rename paths.
 */
package com.calvilia.megaman.setting.management.room;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.room.AddRoomV4Activity;
import com.calvilia.megaman.v4.room.EditRoomV4Activity;
import com.calvilia.megaman.widget.dialog.ChangeNameFragment;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing ChangeNameFragment.ChangeNameCallback makes onNameChange the receiver of a name
 * entered in that fragment.
 */
public class RoomManageActivity extends BaseActivity implements ChangeNameFragment.ChangeNameCallback {
    private static final String TAG = "RoomManageActivity";
    /**
     * Built when the field is initialised, so it exists before onCreate. MyHandler passes each
     * message on to handleMsg.
     */
    private final MyHandler handler = new MyHandler(this);
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    /**
     * Index of the last tapped or long-pressed row in Config.NomalGroupList. It is set before the
     * bounds checks in both listeners and stays -1 until the first tap, and onNameChange does
     * nothing while it is -1.
     */
    public int position = -1;
    private RoomManageV4Adapter adapter;
    private GroupInReceiver receiver;
    private Dialog dialog;
    /**
     * group_id of the last tapped row. It is read again when a group-device deletion answer
     * arrives, to send deleteGroup for that room.
     */
    private int currentRoomId = 0;
    /**
     * Scene id last passed to delDvcInSce. A later delScene call for the same scene therefore
     * takes the empty-scene branch instead of asking again to remove its devices.
     */
    private int lastSceneId = 0;
    /**
     * Set when the user confirms a room delete, and cleared only when a group-delete broadcast
     * carries its bundle. While it is true, every group-device deletion answer sends deleteGroup
     * again.
     */
    private boolean delGrp = false;
    /**
     * Replaced on each pull-to-refresh, and cancelled both before its replacement and in
     * onDestroy.
     */
    private Timer refreshTimer;

    /**
     * Message 1 follows a group deletion: it closes the counting dialog and redraws. Message 8
     * arrives 2000 ms after a pull starts and ends the refresh animation before redrawing, so the
     * header closes even if no group broadcast came back.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                loadRoom();
                break;
            case 8:
                srf.refreshComplete();
                loadRoom();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断是否登录
        if (!AppUtils.isLogin(this)) {
            this.startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            return;
        }
        setContentView(R.layout.activity_room_manage);
        ButterKnife.bind(this);
        // Both lists are only requested here. The answers arrive later as broadcasts handled by
        // GroupInReceiver.
        SerialHandler.getInstance().getDeviceList();
        SerialHandler.getInstance().getGroupList();
        // initView must run before setListener, because setListener uses the adapter created in
        // initView.
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only if Config.connectSuccess is already true at this
        // point; nothing else in this class changes its visibility.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        ibtnRight.setVisibility(View.GONE);
        receiver = new GroupInReceiver();
        // Every action added here has a case in GroupInReceiver.onReceive, though some of those
        // cases do nothing.
        IntentFilter filter = new IntentFilter();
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
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_scn_dvc_del_err");
        filter.addAction("act_scn_del");
        filter.addAction("act_scn_del_err");
        filter.addAction("act_group_change");
        filter.addAction("act_grp_dvc_add");
        filter.addAction("action_group_add");

        registerReceiver(receiver, filter);
        tvTitle.setText(R.string.room_manage);
        // For each index i, the inner loop scans from the end down to i+1 and collects element i
        // at its first later match by group_id; pairs with a null are skipped. With ids [3, 5, 3],
        // index 0 matches index 2, so the first 3 is collected.
        List<AppGroups> listRepeat = new ArrayList<AppGroups>();
        for (int i = 0; i < Config.NomalGroupList.size(); i++) {
            for (int j = Config.NomalGroupList.size() - 1; j > i; j--) {
                if (Config.NomalGroupList.get(i) == null || Config.NomalGroupList.get(j) == null) {

                } else {
                    if ((Config.NomalGroupList.get(i).getGroup_id() == Config.NomalGroupList.get(j).getGroup_id())) {
                        listRepeat.add(Config.NomalGroupList.get(i));
                        break;
                    }
                }

            }
        }
        // remove(Object) takes out the first element equal to each collected one. So [3, 5, 3]
        // becomes [5, 3], and the last copy of each id is the one kept.
        for (int i = 0; i < listRepeat.size(); i++) {
            if (Config.NomalGroupList.contains(listRepeat.get(i))) {
                Config.NomalGroupList.remove(listRepeat.get(i));
            }
        }

        // Sorts by group_id ascending. This comparator puts null entries first, and the next lines
        // remove them anyway.
        Collections.sort(Config.NomalGroupList, new Comparator<AppGroups>() {
            @Override
            public int compare(AppGroups o1, AppGroups o2) {
                if (o1 == null || o2 == null) {
                    return o1 == o2 ? 0 : (o1 == null ? -1 : 1);
                } else if (o1.getGroup_id() > o2.getGroup_id()) {
                    return 1;
                } else if (o1.getGroup_id() == o2.getGroup_id()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // removeAll with a singleton null drops every null entry from both shared lists, not just
        // the first.
        Config.AllGroupList.removeAll(Collections.singleton(null));
        Config.NomalGroupList.removeAll(Collections.singleton(null));

        adapter = new RoomManageV4Adapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRooms.setAdapter(adapter);
        rvRooms.setLayoutManager(linearLayoutManager);
        // loadRoom repeats this call followed by notifyDataSetChanged after each change to the
        // shared list.
        adapter.setList(Config.NomalGroupList);

    }

    /**
     * The adapter null check guards calls made before initView has created the adapter.
     */
    private void loadRoom() {
        if (adapter != null) {
            adapter.setList(Config.NomalGroupList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list with every group whose type is not Config.GRP_TYP_ETM_12, in input order,
     * and leaves the input unchanged. A null element throws here, since getGroupType is called
     * without a check.
     */
    public ArrayList<AppGroups> filterGaming(ArrayList<AppGroups> allGroupList) {
        ArrayList<AppGroups> groups = new ArrayList<>();
        for (AppGroups appGroups : allGroupList) {
            if (appGroups.getGroupType() != Config.GRP_TYP_ETM_12) {
                groups.add(appGroups);
            }
        }
        return groups;
    }

    //初始化各点击事件
    public void setListener() {
        // The empty view is shown when the list has no rows, and its button opens
        // AddRoomV4Activity.
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // An out-of-range index or a null row returns true, which consumes the long press
                // without showing a dialog.
                RoomManageActivity.this.position = position;
                if (Config.NomalGroupList.isEmpty() || Config.NomalGroupList.size() <= position) {
                    return true;
                } else if (Config.NomalGroupList.get(position) == null) {
                    return true;
                }
                currentRoomId = Config.NomalGroupList.get(position).getGroup_id();
                AlertDialog.Builder builder = new AlertDialog.Builder(RoomManageActivity.this);
                builder.setMessage(R.string.delete_room2);
                builder.setPositiveButton(R.string.app_base_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delGrp = true;
                        if (RoomManageActivity.this.dialog == null) {
                            // The counting dialog is built once and reused on later deletes.
                            RoomManageActivity.this.dialog = DialogUtils.createCountingDialog(RoomManageActivity.this, 33);
                            RoomManageActivity.this.dialog.setCanceledOnTouchOutside(false);
                        }
                        RoomManageActivity.this.dialog.show();
                        try {
                            // Reads the position field at the moment Delete is pressed, not the
                            // row captured when the dialog opened. An exception is shown as a
                            // toast, and within this class the counting dialog is closed only by
                            // message 1.
                            SerialHandler.getInstance().deleteGroup(Config.NomalGroupList.get(RoomManageActivity.this.position).getGroup_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(RoomManageActivity.this, getString(R.string.del_failed));
                        }
                        // This dialog is the callback parameter, the confirmation AlertDialog, not
                        // the counting dialog field.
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

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoomManageActivity.this.position = position;
                // The same bounds and null checks as the long-press path, with a plain return.
                if (Config.NomalGroupList.isEmpty() || Config.NomalGroupList.size() <= position) {
                    return;
                } else if (Config.NomalGroupList.get(position) == null) {
                    return;
                }
                currentRoomId = Config.NomalGroupList.get(position).getGroup_id();
                Intent intent = new Intent(RoomManageActivity.this, EditRoomV4Activity.class);
                // The AppGroups object itself goes in as the group extra, so it must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("group", Config.NomalGroupList.get(position));
                RoomManageActivity.this.startActivity(intent);
            }
        });
        // After refreshComplete, the header takes 2000 ms to close.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull asks for the group list again and restarts a 2000 ms timer. Cancelling
                // the old Timer first means only the newest pull posts message 8.
                SerialHandler.getInstance().getGroupList();
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = new Timer();
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask.run executes on the Timer's own thread, so it only posts to
                        // the handler and leaves the views alone.
                        handler.sendEmptyMessage(8);
                    }
                }, 2000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private View getEmptyView() {
        // Inflated with a null parent, so the root layout params of widget_no_room are not
        // applied. The lint warning for that is suppressed.
        @SuppressLint("InflateParams") View emptyLayout = LayoutInflater.from(RoomManageActivity.this).inflate(R.layout.widget_no_room, null, false);
        ((Button) emptyLayout.findViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomManageActivity.this, AddRoomV4Activity.class);
                RoomManageActivity.this.startActivity(intent);
            }
        });
        return emptyLayout;
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // The right button is hidden in initView and has no action here. The left one closes
            // the screen.
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                break;
        }
    }

    /**
     * 修改分组名字
     *
     * @param name 新的分组名字
     */
    @Override
    public void onNameChange(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
            return;
        } else if (name.getBytes().length > 32) {
            ToastUtils.show(this, getString(R.string.name_too_long));
            return;
        }
        if (position != -1) {
            // Sends the rename with the row's existing group type, then updates the local entry
            // and redraws at once without waiting for any reply.
            SerialHandler.getInstance().alertGroup(Config.NomalGroupList.get(position).getGroup_id(), name, Config.NomalGroupList.get(position).getGroupType());
            Config.NomalGroupList.get(position).setGroup_name(name);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops a pending message 8. The receiver is unregistered only if
        // initView registered it, which the not-logged-in path skips.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 只检查第一个场景：如果它属于这个分组，场景里有设备时删除场景里的设备，否则删除这个空场景
     *
     * @param groupId 分组id
     */
    private void delScene(int groupId) {
        // Only the first element of Config.AllSceneList is examined.
        Iterator<AppScenes> iterator = Config.AllSceneList.iterator();
        if (iterator.hasNext()) {
            AppScenes scenes = iterator.next();
            if (scenes.getScnGrpId() == groupId) {
                // A scene with devices is sent to delDvcInSce only once. If it is still first on
                // the next call, lastSceneId sends it to delEmptyScene instead.
                if (scenes.getSceneDevicesCount() != 0 && lastSceneId != scenes.getScnId()) {
                    lastSceneId = scenes.getScnId();
                    // 删除场景里的设备
                    delDvcInSce(scenes);
                } else {
                    // 通过场景id删除这个空场景
                    delEmptyScene(scenes);
                }
            }
        }
    }

    private void delDvcInSce(AppScenes scenes) {
        // The scene id, currentRoomId and the scene's device count and list are all passed to
        // SerialHandler for the removal.
        SerialHandler.getInstance().delDvcInScene(scenes.getScnId(), currentRoomId, scenes.getSceneDevicesCount(), scenes.getSceneDevices());
    }

    private void delEmptyScene(AppScenes scenes) {
        SerialHandler.getInstance().delScene(scenes.getScnId());
    }

    private void delDvcInGrp() {
        // Sends the group id, its device count and its device list, taking the entry at position
        // in Config.AllGroupList.
        AppGroups group = Config.AllGroupList.get(position);
        SerialHandler.getInstance().delDvcInGroup(group.getGroup_id(), group.getGroupDeviceCount(), group.getDevicesOfGroup());
    }

    /**
     * An inner class, so it reads and writes the activity's fields directly. It is registered in
     * initView and unregistered in onDestroy.
     */
    public class GroupInReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast, including an ignored one, ends a running pull-to-refresh.
            if (srf != null && srf.isRefreshing()) {
                srf.refreshComplete();
            }
            switch (intent.getAction()) {
                case "act_no_grp":
                case "action_group_in":
                case "act_group_change":
                case "act_grp_dvc_add":
                case "action_group_online":
                case "act_grp_nam":
                case "action_group_add":
                    loadRoom();
                    break;
                case "act_grp_del_err":
                case "act_grp_del":
                    // The success and error actions both read the bundle stored under the
                    // act_grp_del key. Without it, delGrp stays set and only message 1 is sent.
                    Bundle bundle = intent.getBundleExtra("act_grp_del");
                    int grpNum = 0;
                    if (bundle != null) {
                        grpNum = bundle.getInt("delGrpNum");
                        delGrp = false;
                        // Each device whose groupid equals the deleted group number gets group id
                        // and type 0. num is the index of its first equal element, and the remove
                        // followed by add puts it back at that index, so the list size stays the
                        // same.
                        for (int s = 0; s < Config.AllDeviceList.size(); s++) {
                            try {
                                if (Config.AllDeviceList.get(s).getGroupid() == grpNum) {
                                    int num = Config.AllDeviceList.indexOf(Config.AllDeviceList.get(s));
                                    AppDevices temp = Config.AllDeviceList.get(s);
                                    temp.setGroupid(0);
                                    temp.setGrotype(0);
                                    Config.AllDeviceList.remove(Config.AllDeviceList.get(s));
                                    Config.AllDeviceList.add(num, temp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Then sorts devices by getDvcNum ascending. Unlike the group comparator
                        // in initView, this one places nulls last.
                        Collections.sort(Config.AllDeviceList, new Comparator<AppDevices>() {
                            @Override
                            public int compare(AppDevices o1, AppDevices o2) {
                                if (o1 == null || o2 == null) {
                                    return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
                                } else if (o1.getDvcNum() > o2.getDvcNum()) {
                                    return 1;
                                } else if (o1.getDvcNum() == o2.getDvcNum()) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });
                    }
                    // Sent for both success and error, so the counting dialog closes and the list
                    // redraws either way.
                    handler.sendEmptyMessage(1);
                    break;
                case "act_grp_dvc_del_err":
                case "act_grp_dvc_del":
                    // 删除房间时，分组里的设备删除后再删除分组
                    if (delGrp) {
                        // Sent for currentRoomId on each group-device deletion answer, success or
                        // error, while delGrp is still true.
                        SerialHandler.getInstance().deleteGroup(currentRoomId);
                    }
                    loadRoom();
                    break;
                case "action_device_add":
                case "action_device_online":
                case "act_scn_dvc_del_err":
                case "act_scn_dvc_del":
                case "act_scn_del":
                case "act_scn_del_err":
                // Device and scene actions do nothing here beyond ending a running refresh.
                default:
                    break;
            }
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to an activity. It reaches the
     * activity only through the one passed to BaseHandler.
     */
    private static class MyHandler extends BaseHandler<RoomManageActivity> {
        public MyHandler(RoomManageActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(RoomManageActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }
}
