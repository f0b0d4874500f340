/*
 * Creates a room on the current gateway in two steps and waits for each answer by broadcast.
 * addRoom collects the selected devices, shows a counting dialog, calls SerialHandler.addGroup and
 * arms a timeout. When action_group_add arrives, the receiver sends those devices with
 * addDvcToGroup to the new groupId; the device-add result or error then ends the operation. Every
 * outcome, timeout included, passes through MyHandler to handleMsg, which dismisses the dialog,
 * shows a toast and closes the screen. isOpt marks an operation in progress, and broadcasts that
 * arrive without one are ignored.
 */
package com.calvilia.megaman.v4.room;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.home.addroom.RoomTypeActivity;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.RoomUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.AddRoomDeviceV4Adapter;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 添加房间：名称、类型（RoomTypeActivity）和设备，保存时 addGroup，收到 action_group_add 后 addDvcToGroup
 */
public class AddRoomV4Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AddRoomV4Activity.class.getSimpleName();
    /**
     * Request code of the room-type picker; the picker sends the chosen type back as its result
     * code.
     */
    private static final int REQUEST_TYPE = 1;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.et_room_name)
    EditText etRoom;
    @BindView(R.id.tv_roomtype)
    TextView tvRoomtype;
    @BindView(R.id.img_roomtype)
    ImageView imgRoomType;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;

    private AddRoomDeviceV4Adapter deviceAdapter;
    private List<AppDevices> showList;
    /**
     * The devices picked at save time, kept so the device-add reply can be checked against them.
     */
    private List<AppDevices> addList = new ArrayList<>();
    /**
     * Also chooses the default room name and the icon through RoomUtils.
     */
    private int roomType = Config.GRP_TYP_LVR_1;
    /**
     * True from addRoom until a final reply arrives; the receiver ignores every broadcast while it
     * is false.
     */
    private boolean isOpt = false;
    private AddRoomReceiver receiver;
    private Dialog dialog;
    /**
     * Messages: what 1 is the timeout armed in addRoom, what 2 a result text in obj, posted by
     * sendResult.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Both cases end the screen, so at most one outcome is shown for each save.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                //超时
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.opt_time_out));
                // A timeout also closes the screen, whether or not the gateway created the room.
                finish();
                break;
            case 2:
                // The result came first, so the pending timeout is removed and cannot show a
                // second toast or call finish again.
                handler.removeMessages(1);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(this, msg.obj.toString());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room_v4);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
    }

    @Override
    public void initView() {
        // Registered before any save, so no reply can arrive unheard; it is unregistered in
        // onDestroy.
        receiver = new AddRoomReceiver();
        IntentFilter filter = new IntentFilter("action_group_add");
        filter.addAction("act_grp_dvc_add");
        filter.addAction("act_grp_dvc_add_err");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside the app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        tvTitle.setText(R.string.add_room2);
        // The name field starts as the default type's name, with the cursor placed at its end.
        setRoomType(roomType);
        etRoom.setText(RoomUtils.getRoomTypeName(roomType));
        etRoom.setSelection(etRoom.getText().length());
        buildShowList();
        deviceAdapter = new AddRoomDeviceV4Adapter(this, showList);
        rvDevices.setLayoutManager(new LinearLayoutManager(this));
        rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.setList(showList);
    }

    //不在任何房间里的设备
    private void buildShowList() {
        // Nulls are removed from the shared Config.AllDeviceList itself, not from a copy, before
        // it is walked.
        showList = new ArrayList<>();
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        List<Integer> devInGrp = DataUtils.getDeviceInGrpId();
        for (AppDevices device : Config.AllDeviceList) {
            // Devices whose number is already in some room are not offered.
            if (devInGrp.contains(device.getDvcNum())) {
                continue;
            }
            // With AduroSmart.isAduroSmart every such device is offered; otherwise only the kinds
            // isLamp, isSocket, isCentralite and isDoorlock accept.
            if (AduroSmart.isAduroSmart || DeviceTypeUtils.isLamp(device) || DeviceTypeUtils.isSocket(device)
                    || DeviceTypeUtils.isCentralite(device) || DeviceTypeUtils.isDoorlock(device)) {
                // A device number listed twice in AllDeviceList is shown once; each check scans
                // showList linearly.
                boolean exist = false;
                for (AppDevices d : showList) {
                    if (d.getDvcNum() == device.getDvcNum()) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    showList.add(device);
                }
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_done, R.id.rl_choose_type, R.id.iv_room_type, R.id.cv_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_done:
            // The done button in the title bar and the bottom next button both save.
            case R.id.cv_next:
                addRoom();
                break;
            case R.id.rl_choose_type:
            case R.id.iv_room_type:
                startActivityForResult(new Intent(this, RoomTypeActivity.class), REQUEST_TYPE);
                break;
        }
    }

    private void addRoom() {
        // Without a current gateway id there is nowhere to create the room.
        if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            ToastUtils.show(this, getString(R.string.no_current_gateway));
            return;
        }
        String name = etRoom.getText().toString().trim();
        // The limit counts bytes in the default charset (UTF-8 on Android), not characters. Eight
        // Chinese characters are 24 bytes and pass; nine are 27 and are refused. An empty trimmed
        // name is refused with the same toast.
        if (name.getBytes().length < 1 || name.getBytes().length > 24) {
            ToastUtils.show(this, getString(R.string.room_name_too_long));
            return;
        }
        // At most 30 rooms, counted from Config.AllGroupList, so a save with 30 rooms already
        // present is refused.
        if (Config.AllGroupList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.room_max));
            return;
        }
        // Set before addGroup so the receiver accepts its reply.
        isOpt = true;
        // Rebuilt on each save from the current checkboxes, so devices from an earlier attempt are
        // not carried over.
        addList.clear();
        for (AppDevices dev : showList) {
            if (dev.getSelected()) {
                addList.add(dev);
            }
        }
        dialog = DialogUtils.createCountingDialog(this, 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        SerialHandler.getInstance().addGroup(name, roomType);
        // The timeout grows with the device count, from a floor of four devices. With 0 to 4
        // devices it waits 4*3000+5000 = 17000 ms; with 10 devices it waits 35000 ms.
        handler.sendEmptyMessageDelayed(1, Math.max(addList.size(), 4) * 3000 + 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the type as its result code; RESULT_CANCELED (0) means no choice was
        // made.
        if (requestCode == REQUEST_TYPE && resultCode != RESULT_CANCELED) {
            setRoomType(resultCode);
            // Picking a type replaces any typed name with the type's name.
            etRoom.setText(RoomUtils.getRoomTypeName(roomType));
            etRoom.setSelection(etRoom.getText().length());
        }
    }

    private void setRoomType(int type) {
        roomType = type;
        tvRoomtype.setText(RoomUtils.getRoomTypeName(roomType));
        imgRoomType.setImageResource(RoomUtils.getRoomTypeImageRes(roomType, 1));
    }

    /**
     * Routes the outcome through the handler as what 2, so the timeout removal, dismissal, toast
     * and finish all happen in handleMsg.
     */
    private void sendResult(String text) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = text;
        handler.sendMessage(msg);
    }

    //添加设备时返回的信息中寻找失败的设备
    private String addFailedDvc(int[] dvsInRoom) {
        StringBuffer buffer = new StringBuffer();
        // Collects the picked devices whose number is missing from the reply. For example, if
        // devices 5, 7 and 9 were picked and the reply lists {5, 9}, the result is the name of
        // device 7.
        for (AppDevices dvc : addList) {
            boolean contains = false;
            for (int dvcNum : dvsInRoom) {
                if (dvcNum == dvc.getDvcNum()) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                buffer.append(dvc.getName()).append(",");
            }
        }
        // Drops the trailing comma; an empty string means every picked device is in the room.
        if (buffer.length() > 0)
            buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    public class AddRoomReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies that arrive while no save is in progress are ignored.
            if (!isOpt) {
                return;
            }
            switch (intent.getAction()) {
                // Room created. isOpt stays true while the devices are added to the groupId from
                // the broadcast, which is -1 if the extra is missing.
                case "action_group_add":
                    if (addList.size() > 0) {
                        int[] dvcIds = new int[addList.size()];
                        for (int i = 0; i < addList.size(); i++) {
                            dvcIds[i] = addList.get(i).getDvcNum();
                        }
                        SerialHandler.getInstance().addDvcToGroup(intent.getIntExtra("groupId", -1), dvcIds.length, dvcIds);
                    } else {
                        // No devices were picked, so creating the room alone completes the save.
                        isOpt = false;
                        sendResult(getString(R.string.room_created));
                    }
                    break;
                case "act_grp_dvc_add":
                    isOpt = false;
                    // dvsInRoom lists the device numbers reported for the room; a missing or empty
                    // list is reported as a failed add.
                    int[] dvsInRoom = intent.getIntArrayExtra("dvsInRoom");
                    if (dvsInRoom != null && dvsInRoom.length > 0) {
                        String failed = addFailedDvc(dvsInRoom);
                        sendResult(TextUtils.isEmpty(failed) ? getString(R.string.room_created)
                                : getString(R.string.add_device_failed) + ":" + failed);
                    } else {
                        sendResult(getString(R.string.add_device_failed));
                    }
                    break;
                case "act_grp_dvc_add_err":
                    isOpt = false;
                    sendResult(getString(R.string.add_device_failed));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending timeout and result messages are dropped so handleMsg does not run after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (receiver != null) {
            // Matches the registration in initView; without it the receiver would stay registered
            // after the activity is destroyed.
            unregisterReceiver(receiver);
        }
    }

    /**
     * Forwards each message to the activity's handleMsg, with BaseHandler supplying the activity.
     */
    private static class MyHandler extends BaseHandler<AddRoomV4Activity> {

        public MyHandler(AddRoomV4Activity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AddRoomV4Activity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }
}
