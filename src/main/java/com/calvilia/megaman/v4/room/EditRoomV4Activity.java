/*
 * Edits an existing room (group). The screen shows the room's name, type and a device list, works
 * out which devices were checked or unchecked, and sends rename, remove and add requests through
 * SerialHandler. Results arrive as broadcasts at EditRoomReceiver, which posts numbered messages
 * to MyHandler. handleMsg then closes the counting dialog, shows a toast and finishes. A delayed
 * message 4 acts as the timeout, and the flags clickEdit and justEditName decide which broadcasts
 * end the screen.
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
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.home.addroom.RoomTypeActivity;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.RoomUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.AddSceneSelectRoomV4Adapter;
import com.calvilia.megaman.v4.adapter.EditRoomDeviceV4Adapter;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditRoomV4Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AddSceneSelectRoomV4Adapter.class.getSimpleName();
    /**
     * Request code for RoomTypeActivity; onActivityResult reads the chosen type from that
     * activity's result code.
     */
    private static final int REQUEST_TYPE = 1;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.et_room_name)
    EditText etRoom;
    @BindView(R.id.tv_roomtype)
    TextView tvRoomtype;
    @BindView(R.id.img_roomtype)
    ImageView imgRoomType;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    private AppGroups appGroups;
    private EditRoomDeviceV4Adapter deviceAdapter;
    private List<AppDevices> devices;
    private int roomType;
    private int roomId = 123456789;
    private List<AppDevices> showList;
    private EditRoomReceiver editRoomReceiver;
    private boolean clickEdit = false;
    private Dialog dialog;

    private final MyHandler handler = new MyHandler(this);
    private boolean delGrp;
    private boolean justEditName = true;

    /**
     * Runs the message codes on the handler's thread. Cases 1, 3 and 6 remove the pending timeout
     * message 4 before closing, so a late 4 cannot report a timeout for an edit that already
     * completed.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                handler.removeMessages(4);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // msg.obj is the text built in grpDvcAdd: either the success string or the failure
                // string with the failed device names.
                ToastUtils.show(this, msg.obj.toString());
                finish();
                break;
            case 3:
            case 6:
                handler.removeMessages(4);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.room_edit));
                finish();
                break;
            // Timeout: both flags are reset so the user can submit again from this screen. The
            // dialog is nulled even if dismiss throws, so the next edit creates a fresh one.
            case 4:
                clickEdit = false;
                justEditName = true;
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    dialog = null;
                }

                ToastUtils.show(this, getString(R.string.alt_time_out));
                break;
            case 5:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
                break;
            case 7:
                ToastUtils.show(this, getString(R.string.room_delete));
                finish();
                break;
            case 8:
                // Redraws the device list after its selection data has changed.
                deviceAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room_v4);
        // Binding must come before initView, which reads the bound views immediately.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        initListen();
    }

    @Override
    public void initView() {
        editRoomReceiver = new EditRoomReceiver();
        // The receiver is registered before any request is sent, so no result broadcast is missed;
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("act_grp_nam");
        filter.addAction("act_grp_dvc_del");
        filter.addAction("act_grp_dvc_del_err");
        filter.addAction("act_scn_del_err");
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_grp_dvc_add_err");
        filter.addAction("act_grp_dvc_add");
        filter.addAction("act_grp_del");
        registerReceiver(editRoomReceiver, filter);
        tvTitle.setText(R.string.edit);
        appGroups = (AppGroups) getIntent().getSerializableExtra("group");
        if (appGroups != null) {
            etRoom.setText(appGroups.getGroup_name());
            etRoom.setSelection(etRoom.getText().length());
            setRoomType(appGroups.getGroupType());
        } else {
            // Without a group extra the screen closes, and the return keeps loadList and the
            // adapter from reading a null group.
            finish();
            return;
        }
        loadList();
        // The adapter receives the group's current member numbers along with the list to show.
        deviceAdapter = new EditRoomDeviceV4Adapter(appGroups.getDevicesOfGroup(), EditRoomV4Activity.this, showList, appGroups.getGroup_id());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDevices.setAdapter(deviceAdapter);
        rvDevices.setLayoutManager(manager);
        deviceAdapter.setList(showList);
    }

    /**
     * Builds showList from Config.AllDeviceList. It adds this group's member devices first, then
     * candidate devices that belong to no group, then removes duplicate device numbers and sorts
     * the result.
     */
    private void loadList() {
        showList = new ArrayList<>();
        // Null entries are removed because the loops below call getDvcNum on every entry.
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        List<Integer> deviceInGrpId = DataUtils.getDeviceInGrpId();
        if (appGroups != null) {
            for (int i = 0; i < appGroups.getDevicesOfGroup().length; i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (appGroups.getDevicesOfGroup()[i] == Config.AllDeviceList.get(j).getDvcNum()) {
                        showList.add(Config.AllDeviceList.get(j));
                    }
                }
            }
        }
        // With isAduroSmart set, every device outside all groups is a candidate, whatever its
        // type.
        if (AduroSmart.isAduroSmart) {
            try {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    if (!deviceInGrpId.contains(Config.AllDeviceList.get(i).getDvcNum())) {
                        showList.add(Config.AllDeviceList.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                // add is true when the device fails all four type checks (isLamp, isSocket,
                // isCentralite, isDoorlock), or when it already sits in some group. Only devices
                // with add false are listed. For example, an ungrouped socket is shown, while a
                // grouped lamp or an ungrouped device of another type is not.
                boolean add = !DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i)) && !DeviceTypeUtils.isSocket(Config.AllDeviceList.get(i))
                        && !DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i)) && !DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i))
                        || deviceInGrpId.contains(Config.AllDeviceList.get(i).getDvcNum());
                if (!add) {
                    showList.add(Config.AllDeviceList.get(i));
                }
            }
        }
        // Removes later entries whose device number repeats an earlier one. j walks backward from
        // the end, so a removal shifts only entries already compared against i.
        for (int i = 0; i < showList.size(); i++) {
            for (int j = showList.size() - 1; j > i; j--) {
                //删除第j个元素，如果第j个元素与第i个元素的属性值相同的话
                try {
                    if (showList.get(i).getDvcNum() == showList.get(j).getDvcNum()) {
                        showList.remove(showList.get(j));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        showList.removeAll(Collections.singleton(null));
        // Orders by device number ascending; for example, 5, 2, 9 becomes 2, 5, 9.
        Collections.sort(showList, new Comparator<AppDevices>() {
            @Override
            public int compare(AppDevices o1, AppDevices o2) {
                if (o1 != null && o2 != null) {
                    if (o1.getDvcNum() > o2.getDvcNum()) {
                        return 1;
                    }
                    if (o1.getDvcNum() == o2.getDvcNum()) {
                        return 0;
                    }
                }
                return -1;
            }
        });
    }

    private void initListen() {
        // A tap on the name field clears its focus.
        etRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRoom.clearFocus();
            }
        });
    }

    /**
     * tv_done and cv_next both submit the edit; rl_choose_type and iv_room_type both open the type
     * picker.
     */
    @OnClick({R.id.cv_next, R.id.iv_room_type, R.id.rl_choose_type, R.id.tv_done, R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_done:
            case R.id.cv_next:
                todoEdit();
                break;
            case R.id.rl_choose_type:
            case R.id.iv_room_type:
                Intent intent1 = new Intent(EditRoomV4Activity.this, RoomTypeActivity.class);
                startActivityForResult(intent1, REQUEST_TYPE);
                break;
        }
    }

    /**
     * Sends any rename first, then compares showList with the group's current member numbers. A
     * member that is now unchecked goes to delDvc, and a non-member that is checked goes to
     * addDvc. For example, members {3, 7} with 7 unchecked and 9 checked give delDvc [7] and
     * addDvc [9].
     */
    private void todoEdit() {
        handleRoomNameAndType();
        // Applies the same 1 to 24 byte rule as handleRoomNameAndType, which has already shown the
        // toast, so this only stops. Bytes use the default charset (UTF-8 on Android), so eight
        // three-byte CJK characters reach the limit.
        if (etRoom.getText().toString().getBytes().length < 1 || etRoom.getText().toString().getBytes().length > 24) {
            return;
        }
        List<Integer> delDvc = new ArrayList<>();//要删除的设备
        List<Integer> addDvc = new ArrayList<>();//要添加的设备
        for (AppDevices d : showList) {
            boolean inGroup = false;
            for (int dvcNum : appGroups.getDevicesOfGroup()) {
                if (dvcNum == d.getDvcNum()) {
                    inGroup = true;
                    if (!d.getSelected()) {//已经在这个组里，现在又被取消勾选，则加入取消列表
                        justEditName = false;
                        delDvc.add(dvcNum);
                    }
                    break;
                }
            }
            if (!inGroup) {//不在这个分组里
                if (d.getSelected()) {//现在被勾选中，则加入添加列表
                    justEditName = false;
                    addDvc.add(d.getDvcNum());
                }
            }
        }

        // Nothing changed, so no request is sent and the screen just closes.
        if (etRoom.getText().toString().equals(appGroups.getGroup_name()) && roomType == appGroups.getGroupType() && delDvc.size() == 0 && addDvc.size() == 0) {
            //没有任何更改
            ToastUtils.show(this, getString(R.string.doorlock_user_nomodifition));
            finish();
            return;
        }
        int[] del = new int[delDvc.size()];
        for (int i = 0; i < delDvc.size(); i++) {
            del[i] = delDvc.get(i);
        }
        if (del.length > 0) {
            SerialHandler.getInstance().delDvcInGroup(appGroups.getGroup_id(), del.length, del);
            //从该分组的场景中也删除这些设备
            List<AppScenes> scenes = DataUtils.getScnInGrp(appGroups.getGroup_id());
            for (int i = 0; i < scenes.size(); i++) {
                SerialHandler.getInstance().delDvcInScene(scenes.get(i).getScnId(), appGroups.getGroup_id(), del.length, del);
            }
        }

        int[] add = new int[addDvc.size()];
        for (int i = 0; i < addDvc.size(); i++) {
            add[i] = addDvc.get(i);
        }
        // Set before the add request so that its broadcast is accepted by the receiver.
        clickEdit = true;
        if (add.length > 0) {
            SerialHandler.getInstance().addDvcToGroup(appGroups.getGroup_id(), add.length, add);
        }
        // The timeout allows 3 s per added device with a floor of four devices. Two additions give
        // 12000 ms; six give 18000 ms.
        int waitingTime = Math.max(addDvc.size(), 4) * 3000;
        // For a name-only change, handleRoomNameAndType has already shown the dialog and scheduled
        // a 10 s timeout.
        if (!justEditName) {
            if (dialog == null) {
                createDialog();
            }
            dialog.show();
            handler.sendEmptyMessageDelayed(4, waitingTime);
        }
    }

    /**
     * Sends alertGroup only when the name or the type differs from the stored group, then shows
     * the dialog and schedules timeout message 4. An empty name or one over 24 bytes only shows a
     * toast.
     */
    public void handleRoomNameAndType() {
        if (etRoom.getText().toString().getBytes().length < 1 || etRoom.getText().toString().getBytes().length > 24) {
            ToastUtils.show(EditRoomV4Activity.this, getString(R.string.room_name_too_long));
            return;
        }
        if (!etRoom.getText().toString().equals(appGroups.getGroup_name()) || roomType != appGroups.getGroupType()) {
            SerialHandler.getInstance().alertGroup(appGroups.getGroup_id(), etRoom.getText().toString(), roomType);
            if (dialog == null) {
                createDialog();
            }
            if (dialog != null) {
                dialog.show();
            }
            handler.sendEmptyMessageDelayed(4, 10000);
        }
    }

    private void createDialog() {
        dialog = DialogUtils.createCountingDialog(this, 10);
        // Because taps outside cannot close the dialog, it stays up until a result message or the
        // timeout dismisses it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TYPE:
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                // Any result other than cancel (0) is taken directly as the room type.
                setRoomType(resultCode);
                break;
        }
    }

    /**
     * Stores the type and updates the type label and icon from RoomUtils.
     */
    private void setRoomType(int type) {
        roomType = type;
        int room_img = RoomUtils.getRoomTypeImageRes(roomType, 1);
        String name = RoomUtils.getRoomTypeName(roomType);
        tvRoomtype.setText(name);
        imgRoomType.setImageResource(room_img);
    }

    public class EditRoomReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A device removal always finishes the screen through message 6. A rename finishes it
            // only when it was the sole change. An add is handled once per edit, and a group
            // deletion finishes through message 7.
            switch (intent.getAction()) {
                case "act_grp_dvc_del":
                    handler.sendEmptyMessage(6);
                    break;
                case "act_grp_dvc_add":
                    if (clickEdit) {
                        grpDvcAdd(intent);
                        clickEdit = false;
                    }
                    break;
                case "act_grp_nam":
                    if (EditRoomV4Activity.this.justEditName) {
                        handler.sendEmptyMessage(6);
                    }
                    break;
                case "act_grp_del":
                    handler.sendEmptyMessage(7);
                    break;
            }
        }
    }

    /**
     * dvsInRoom holds the device numbers the group contains after the add. Any selected device
     * missing from it is reported by name, and an absent or empty array counts as a complete
     * failure.
     */
    private void grpDvcAdd(Intent intent) {
        int[] dvsInRoom = intent.getIntArrayExtra("dvsInRoom");
        Message msg = handler.obtainMessage();
        msg.what = 1;
        if (dvsInRoom != null && dvsInRoom.length > 0) {
            String dvsFailed = addFailedDvc(dvsInRoom);
            if (!TextUtils.isEmpty(dvsFailed)) {
                msg.obj = getString(R.string.add_device_failed) + ":" + dvsFailed;
                handler.sendMessage(msg);
            } else {
                msg.obj = getString(R.string.add_success);
                handler.sendMessage(msg);
            }
        } else {
            msg.obj = getString(R.string.add_device_failed);
            handler.sendMessage(msg);
        }
    }

    //添加设备时返回的信息中寻找失败的设备
    private String addFailedDvc(int[] dvsInRoom) {
        // Joins the names of checked devices absent from dvsInRoom and drops the trailing comma.
        // For example, checked devices A (3) and B (9) with dvsInRoom {3} give "B". The result is
        // empty when every checked device is present.
        StringBuffer buffer = new StringBuffer();
        for (AppDevices dvc : showList) {
            if (!dvc.getSelected()) {
                continue;
            }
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
        if (buffer.length() > 0)
            buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    //删除设备时返回的信息中寻找失败的设备
    private String deleteFailedDvc(int[] dvsInRoom) {
        // Works like addFailedDvc but lists device numbers instead of names, for example "9,12".
        StringBuffer buffer = new StringBuffer();
        for (AppDevices dvc : showList) {
            if (!dvc.getSelected()) {
                continue;
            }
            boolean contains = false;
            for (int dvcNum : dvsInRoom) {
                if (dvcNum == dvc.getDvcNum()) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                buffer.append(dvc.getDvcNum()).append(",");
            }
        }
        if (buffer.length() > 0)
            buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops broadcasts from reaching a destroyed activity.
        if (editRoomReceiver != null) {
            unregisterReceiver(editRoomReceiver);
        }
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity. BaseHandler
     * supplies the activity, and each message is forwarded to the activity's handleMsg.
     */
    private static class MyHandler extends BaseHandler<EditRoomV4Activity> {

        public MyHandler(EditRoomV4Activity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(EditRoomV4Activity activity, Message msg) {
            activity.handleMsg(msg);
        }

    }
}
