/*
 * Lists the room groups held in Config.NomalGroupList, with an edit and a delete button on each
 * row. Edit opens EditRoomV4Activity with the clicked group. Delete asks for confirmation, then
 * arms a 10 second timeout, shows a counting dialog and asks SerialHandler to delete the group.
 * The act_grp_del broadcast moves that group's devices in Config.AllDeviceList back to group 0 and
 * posts message 2, which cancels the timeout and redraws the list. act_grp_del_err and the timeout
 * each close the dialog and show a toast.
 */
package com.calvilia.megaman.v4.room;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.EditRoomAdapter;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Collections;
import java.util.Comparator;

public class RoomEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;

    private EditRoomAdapter editRoomAdapter;
    private Dialog loadingDialog;
    private EditRoomReceiver receiver;

    /**
     * Messages sent here reach handleMsg: what 1 is the delete timeout and what 2 is a confirmed
     * delete.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Forwards each message to the activity's handleMsg.
     */
    private static class MyHandler extends BaseHandler<RoomEditActivity> {
        public MyHandler(RoomEditActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(RoomEditActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message 1 fires only if no reply came within 10 seconds of a delete request, so it closes
     * the counting dialog and shows a timeout toast. Message 2 is posted by the receiver after a
     * successful delete. It first removes any pending message 1, so no timeout toast can follow a
     * success, and then redraws the list.
     */
    private void handleMsg(Message msg){
        switch (msg.what) {
            case 1:
                loadingDialog.dismiss();
                ToastUtils.show(this,getString(R.string.time_out));
                break;
            case 2:
                handler.removeMessages(1);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                dataReFresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_rooms);
        ButterKnife.bind(this);
        // initData must run before initListen, because initListen adds click handling to the
        // adapter that initData creates.
        initView();
        initData();
        initListen();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.edit));
    }

    /**
     * Makes each row's edit and delete buttons child-click targets and tells them apart by view
     * id.
     */
    private void initListen(){
        editRoomAdapter.addChildClickViewIds(R.id.btn_edit);
        editRoomAdapter.addChildClickViewIds(R.id.btn_delete);
        editRoomAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AppGroups item = (AppGroups) adapter.getItem(position);
                if (view.getId() == R.id.btn_edit) {
                    if(item != null){
                        // Opens the room editor with the clicked AppGroups passed as the "group"
                        // extra.
                        Intent intent = new Intent(RoomEditActivity.this, EditRoomV4Activity.class);
                        intent.putExtra("group", item);
                        startActivity(intent);
                    }else{
                        // With no item at that position, it requests the group list again and
                        // broadcasts refreshRoom, which this activity's own receiver answers by
                        // redrawing from Config.NomalGroupList.
                        SerialHandler.getInstance().getGroupList();
                        Intent intent = new Intent();
                        intent.setAction("refreshRoom");
                        sendBroadcast(intent);
                    }

                } else if (view.getId() == R.id.btn_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RoomEditActivity.this);
                    builder.setMessage(R.string.delete_room2);
                    builder.setPositiveButton(R.string.app_base_delete, (dialog, which) -> {
                        // The 10 second timeout is armed before the request goes out, so the
                        // dialog still closes if no reply arrives. An act_grp_del or
                        // act_grp_del_err broadcast removes it.
                        handler.sendEmptyMessageDelayed(1, 10 * 1000);
                        showDialog();
                        try {
                            // The group id is read from Config.NomalGroupList at the clicked
                            // position. If the call throws, the timeout is cancelled and the
                            // dialog is closed at once with a failure toast.
                            SerialHandler.getInstance().deleteGroup(Config.NomalGroupList.get(position).getGroup_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.removeMessages(1);
                            loadingDialog.dismiss();
                            ToastUtils.show(RoomEditActivity.this, getString(R.string.del_failed));
                        }

                        dialog.dismiss();
                    });
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Registers for delete success, delete failure and refreshRoom before the list is shown;
     * onDestroy unregisters this same receiver.
     */
    private void initData() {
        receiver = new EditRoomReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("act_grp_del");
        intentFilter.addAction("act_grp_del_err");
        intentFilter.addAction("refreshRoom");
        registerReceiver(receiver, intentFilter);
        editRoomAdapter = new EditRoomAdapter(getBaseContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRooms.setAdapter(editRoomAdapter);
        rvRooms.setLayoutManager(linearLayoutManager);
        // When there are no groups, the empty view is shown instead of rows.
        editRoomAdapter.setEmptyView(getEmptyView());
        editRoomAdapter.setList(Config.NomalGroupList);
    }

    /**
     * Creates the counting dialog on first use and reuses it after that. Touching outside does not
     * cancel it, so it stays open until a reply, the timeout or an error closes it.
     */
    private void showDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = DialogUtils.createCountingDialog(this, 33);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        this.loadingDialog.show();
    }

    /**
     * Reuses the no-room layout but hides its add button, so this screen offers no way to add a
     * room.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.widget_no_room, null, false);
        Button button = emptyView.findViewById(R.id.btn_add);
        button.setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * Hands Config.NomalGroupList to the adapter again, so the rows reflect changes made to that
     * list elsewhere.
     */
    private void dataReFresh(){
        editRoomAdapter.setList(Config.NomalGroupList);
    }

    /**
     * Back and done both just close the screen.
     */
    @OnClick({R.id.btn_back, R.id.tv_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.tv_done:
                finish();
                break;
        }
    }

    /**
     * Handles replies to a delete request and refresh requests. It is registered without a
     * handler, so it runs on the main thread and can touch loadingDialog directly.
     */
    class EditRoomReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "act_grp_del":
                        Bundle bundleDev = intent.getBundleExtra("act_grp_del");
                        if (bundleDev != null) {
                            // getInt gives 0 when the key is missing.
                            int delGrpNum = bundleDev.getInt("delGrpNum");
                            // Each device whose group id equals the deleted group gets group 0 and
                            // group type 0 and is put back at the same index, so the loop index
                            // stays valid. Example: a device at index 3 in group 5, with delGrpNum
                            // 5, ends up at index 3 in group 0. An exception for one device is
                            // printed and the loop goes on.
                            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                                try {
                                    if(Config.AllDeviceList.get(i).getGroupid() == delGrpNum){
                                        int localPostion = Config.AllDeviceList.indexOf(Config.AllDeviceList.get(i));
                                        //删除该组，更新出厂组组别：0
                                        AppDevices device = Config.AllDeviceList.get(i);
                                        device.setGroupid(0);
                                        //重置设备组类型：0
                                        device.setGrotype(0);
                                        Config.AllDeviceList.remove(Config.AllDeviceList.get(i));
                                        Config.AllDeviceList.add(localPostion, device);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            // Re-sorts all devices by ascending getDvcNum.
                            Collections.sort(Config.AllDeviceList, new Comparator<AppDevices>() {
                                @Override
                                public int compare(AppDevices o1, AppDevices o2) {
                                    if(o1 != null && o2 != null){
                                        if (o1.getDvcNum() > o2.getDvcNum()) {
                                            return 1;

                                        } else if (o1.getDvcNum() == o2.getDvcNum()) {
                                            return 0;
                                        }
                                    }
                                    return -1;
                                }
                            });
                        }
                        // Posted even when the bundle is missing, so a success reply always closes
                        // the dialog and redraws the list.
                        handler.sendEmptyMessage(2);
                        break;
                    case "act_grp_del_err":
                        // Cancels the pending timeout, so only the failure toast is shown.
                        handler.removeMessages(1);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(RoomEditActivity.this, getString(R.string.del_failed));
                        break;
                    case "refreshRoom":
                        dataReFresh();
                        break;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }
}
