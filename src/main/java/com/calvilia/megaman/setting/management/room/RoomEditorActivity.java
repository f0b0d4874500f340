/*
 * Edits one room (a group): its name, its room type and which devices belong to it, using the
 * shared lists in Config and sending changes through the SerialHandler singleton. onCreate clears
 * every device's selected flag and reads the group from the intent. initView registers a
 * GroupReceiver and prepares a counting dialog, and onResume builds showList with loadList and
 * hands it to RoomEditorAdapter. Pressing tv_right checks the name, sends a rename or retype,
 * works out which devices to remove and add, and shows the dialog with a GROUP_OVERTIME timeout.
 * Broadcast results and timeouts are mostly routed through MyHandler into handleMsg, which
 * dismisses the dialog, shows a toast and usually finishes.
 */
package com.calvilia.megaman.setting.management.room;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.calvilia.megaman.setting.management.device.search.DeviceTypeActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceTypeInNetControllerActivity;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.RoomUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.XListView;
import com.calvilia.megaman.widget.dialog.RoomTypeFragment;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class RoomEditorActivity extends BaseActivity implements XListView.IXListViewListener, RoomTypeFragment.RoomTypeCallback {
    private final String TAG = "RoomEditorActivity";
    /**
     * Created anew on each pull-to-refresh in onRefresh. It is shut down once the first GET_DEVICE
     * is handled and again in onDestroy. With the executor's default policy, shutdown stops
     * further periodic runs.
     */
    ScheduledExecutorService refreshExecutor;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_roomtype)
    ImageView imgRoomtype;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.lv_device)
    XListView lvDevice;  //设备列表
    @BindView(R.id.tv_addnew)
    TextView tvAddnew;

    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.rl_choose_type)
    RelativeLayout rlChooseType;    //选择房间类型按钮
    @BindView(R.id.tv_roomtype)
    TextView tvRoomtype;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Counting dialog shown while the device waits for a reply. GROUP_OVERTIME sets it to null, so
     * each show path calls createDialog first if it is missing.
     */
    private Dialog dialog;
    /**
     * Assigned only in onCreate, where it is set to false. So within this class grpDvcDel always
     * goes to its DELETE_FAILED branch.
     */
    private boolean delGrp;

    /**
     * 此界面房间内设备的，已选设备为该右边房间自身包含的
     * 全部设备，全部设备为该房间外可添加的或者已在该房间内
     */

    private List<AppDevices> showList;

    /**
     * Group being edited, taken from the "group" extra. onResume and onClick dereference it
     * directly, so the extra must be present.
     */
    private AppGroups appGroups;

    /**
     * Stays true until onClick finds a membership change. While it is true, an act_grp_nam
     * broadcast counts as the end of the edit. GROUP_OVERTIME sets it back to true.
     */
    private boolean justEditName = true;
    /**
     * Set just before any addDvcToGroup call, so that only an act_grp_dvc_add broadcast following
     * a save is acted on. It is cleared after that broadcast is handled or when the timeout fires.
     */
    private boolean clickEdit = false;

    private RoomEditorAdapter adapter;
    /**
     * Type currently chosen on screen. It starts from the group's type and is changed by
     * onActivityResult or onTypeChoose. When it differs from the group's type,
     * handleRoomNameAndType sends alertGroup.
     */
    private int roomType = 0;

    /**
     * Request code used when opening RoomTypeActivity. onActivityResult switches on resultCode,
     * not on this value.
     */
    private static final int REQUESTCODE = 1000;

    private final MyHandler handler = new MyHandler(this);

    /**
     * Passes each message to the activity's handleMsg, so all UI work from broadcasts and timers
     * runs on the handler's thread.
     */
    private static class MyHandler extends BaseHandler<RoomEditorActivity> {
        public MyHandler(RoomEditorActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(RoomEditorActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message codes for handleMsg. grpDvcAdd also uses the literal 1, carrying the toast text in
     * msg.obj.
     */
    public final static int DEL_GRP = 0;//删除房间
    private final static int EDIT = 3;//编辑房间
    private final static int GROUP_OVERTIME = 4;
    private final static int FINISH = 5;

    private final static int GET_DEVICE = 8;
    private final static int DELETE_FAILED = 6;
    private final static int GROUP_DELETE = 7;
    private GroupReceiver receiver;

    /**
     * Dispatches group broadcasts by action name. act_grp_dvc_del_err and act_scn_del_err are
     * registered but have no case, so they are ignored. Several cases do nothing.
     */
    class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "act_grp_dvc_del":
                    // 在房间内删除设备
                    grpDvcDel();
                    break;
                case "act_scn_dvc_del":
                    break;

                case "act_grp_dvc_add_err":
                    break;

                case "act_grp_del":
                    handler.sendEmptyMessage(GROUP_DELETE);
                    break;
                case "act_grp_dvc_add":
                    // Acts on the add result only when the user's save started it, then clears the
                    // flag so a repeated broadcast is ignored.
                    if (clickEdit) {
                        grpDvcAdd(intent);
                        clickEdit = false;
                    }
                    break;
                case "act_dvc_idt":
                    break;
                case "act_grp_nam":
                    // A rename reply ends the screen only when no devices were added or removed.
                    // Otherwise the add reply or the timeout decides.
                    if (justEditName) {
                        handler.sendEmptyMessage(DELETE_FAILED);
                    }
                    break;
            }
        }
    }

    /**
     * Reads "dvsInRoom", the device numbers reported for the group after the add, and lists
     * selected devices missing from it. Example: selected devices 5 and 7 with dvsInRoom [5] give
     * a failure toast naming device 7. A null or empty array gives the plain failure text. The
     * result is sent as message 1.
     */
    private void grpDvcAdd(Intent intent) {
        LogZS.e(TAG, "grpDvcAdd");
        int[] dvsInRoom = intent.getIntArrayExtra("dvsInRoom");
        Message msg = handler.obtainMessage();
        msg.what = 1;
        if (dvsInRoom != null && dvsInRoom.length > 0) {
            String failed = addFailedDvc(dvsInRoom);
            if (!TextUtils.isEmpty(failed)) {
                msg.obj = getString(R.string.add_device_failed) + ":" + failed;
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

    /**
     * Deletes the whole group on the device, then sends EDIT so the dialog closes and the screen
     * finishes.
     */
    private void scnDvcDel() {
        LogZS.d(TAG + "->onReceive", "删除场景成功 -- 删除房间");
        SerialHandler.getInstance().deleteGroup(appGroups.getGroup_id());
        handler.sendEmptyMessage(EDIT);
    }

    /**
     * When delGrp is set, it collects every scene whose group id matches this room. If there are
     * any, it removes the scene devices from each of them and does not delete the group here. Only
     * when no scene matches does it delete the group and send EDIT.
     */
    private void grpDvcDel() {
        if (delGrp) {
            ArrayList<AppScenes> appScenes = new ArrayList<>();
            for (AppScenes scenes : Config.AllSceneList) {
                if (scenes.getScnGrpId() == appGroups.getGroup_id()) {
                    appScenes.add(scenes);
                }
            }
            if (!appScenes.isEmpty()) {
                for (AppScenes scene : appScenes) {
                    SerialHandler.getInstance()
                            .delDvcInScene(scene.getScnId(), scene.getScnGrpId(), scene.getSceneDevicesCount(), scene
                                    .getSceneDevices());
                }
            } else {
                SerialHandler.getInstance().deleteGroup(appGroups.getGroup_id());
                handler.sendEmptyMessage(EDIT);
            }
        } else {
            handler.sendEmptyMessage(DELETE_FAILED);
        }

    }

    /**
     * Colours each list row whose device number matches the broadcast device: the light background
     * when the device is online, gray otherwise. It returns quietly if the bundle or device is
     * missing.
     */
    private void identifyDvc(Intent intent) {
        Bundle extra = intent.getBundleExtra("device");
        if (extra == null) {
            return;
        }
        AppDevices device = (AppDevices) extra.get("device");
        if (device == null) {
            return;
        }
        for (int i = 0; i < showList.size(); i++) {
            if (device.getDvcNum() == showList.get(i).getDvcNum()) {
                if (device.isOnline()) {
                    lvDevice.getChildAt(i).setBackgroundColor(getResources().getColor(android.R.color.background_light));
                } else {
                    lvDevice.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        }

    }

    private void handleMsg(Message msg) {
        switch (msg.what) {
            // Every case that ends an edit removes the pending GROUP_OVERTIME, so a timeout toast
            // cannot follow once the screen has finished.
            case EDIT: {
                handler.removeMessages(GROUP_OVERTIME);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(RoomEditorActivity.this, getString(R.string.room_edit));
                finish();
            }
            break;
            case GROUP_OVERTIME:
                // Resets both flags so a late reply is not taken as the result. The screen stays
                // open, so the user can retry.
                clickEdit = false;
                justEditName = true;
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is set to null even if dismiss throws, so the next show builds a
                    // new one.
                    dialog = null;
                }
                ToastUtils.show(RoomEditorActivity.this, getString(R.string.alt_time_out));
                break;
            case DELETE_FAILED:
                handler.removeMessages(GROUP_OVERTIME);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(RoomEditorActivity.this, getString(R.string.room_edit));
                finish();
                break;
            case FINISH:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
                break;
            case 1: {
                handler.removeMessages(GROUP_OVERTIME);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(RoomEditorActivity.this, msg.obj.toString());
                finish();
            }
            break;

            case GROUP_DELETE:
                ToastUtils.show(RoomEditorActivity.this, getString(R.string.room_delete));
                finish();
                break;
            case GET_DEVICE:
                // Runs after a refresh: it rebuilds the list from the updated shared device list,
                // stops the pull spinner and ends the polling executor.
                loadList();
                adapter = new RoomEditorAdapter(appGroups.getDevicesOfGroup(), this, showList, appGroups
                        .getGroup_id());
                lvDevice.setAdapter(adapter);
                lvDevice.stopRefresh();
                if (refreshExecutor != null) {
                    refreshExecutor.shutdown();
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_editor);
        ButterKnife.bind(this);
        try {
            // Clears the shared selected flags before any list is built. onClick reads
            // getSelected() as the wanted membership, so a flag left over from elsewhere would
            // count as a device to add.
            if (Config.AllDeviceList.size() > 0) {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    Config.AllDeviceList.get(i).setSelected(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        delGrp = false;
        appGroups = (AppGroups) getIntent().getSerializableExtra("group");
        initView();
    }

    @Override
    public void initView() {

        // The progress view is kept visible only when AduroSmart.isAduroSmart is set.
        if (!AduroSmart.isAduroSmart) {
            (findViewById(R.id.rl_main_progress)).setVisibility(View.GONE);
        }

        showGuideView();

        //注册广播
        receiver = new GroupReceiver();
        // Registered here and unregistered in onDestroy, so every reply broadcast is heard only
        // while this screen exists.
        IntentFilter filter = new IntentFilter("act_grp_nam");
        filter.addAction("act_grp_dvc_del");
        filter.addAction("act_grp_dvc_del_err");
        filter.addAction("act_scn_del_err");
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_grp_dvc_add_err");
        filter.addAction("act_grp_dvc_add");
        filter.addAction("act_grp_del");
        registerReceiver(receiver, filter);

        imgRoomtype.setColorFilter(CompatUtils.getColor(this, android.R.color.white));

        createDialog();

        tvTitle.setText(getString(R.string.edit));

        if (appGroups != null) {
            roomType = appGroups.getGroupType();
            etRoom.setText(RoomUtils.getRoomName(appGroups.getGroup_name()));
            tvRoomtype.setText(RoomUtils.getRoomTypeName(appGroups.getGroupType()));
            imgRoomtype.setImageResource(RoomUtils.getRoomTypeImageRes(appGroups.getGroupType(), 1));
        }

        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        // Thin divider added as the list header, with a minimum height of 2 pixels. The footer is
        // added as non-selectable.
        View view = new View(this);
        view.setBackgroundColor(getResources().getColor(R.color.color_bg_line));
        view.setMinimumHeight(2);

        lvDevice.addHeaderView(view);
        lvDevice.addFooterView(LayoutInflater.from(this).inflate(R.layout.widget_footview, null), null, false);


    }

    /**
     * The guide step is stored in preferences under "add_device_inroom", defaulting to -1. The tip
     * appears only at step 2, which is then advanced to 3, so this screen shows it once.
     */
    private void showGuideView() {
        int behavior = (int) SharedPreUtils.get(getApplicationContext(), "add_device_inroom", -1);

        if (behavior == 2) {
            GuideShowUtils.showNextTipViewOnCreatedRight(this, tvAddnew,
                    getString(R.string.helpcenter_adddeviceinroom_3));
            behavior += 1;
            SharedPreUtils.put(this, "add_device_inroom", behavior);
        }
    }

    @Override
    protected void onResume() {
        // The list is rebuilt on every resume, so devices added through the add-device activity
        // started from tv_addnew appear when the user returns.
        super.onResume();
        //初始化房间内中的设备列表
        loadList();
        adapter = new RoomEditorAdapter(appGroups.getDevicesOfGroup(), this, showList, appGroups
                .getGroup_id());
        lvDevice.setAdapter(adapter);
        lvDevice.setPullRefreshEnable(true);
        lvDevice.setPullLoadEnable(false);
        lvDevice.setXListViewListener(this);
    }

    /**
     * Builds showList in this order: first the group's own devices, in the group's order, then
     * devices whose number is not in grpIds. On an AduroSmart build that second part takes any
     * such device; otherwise only lamps, sockets, centralite devices and door locks. Example:
     * group [3,5], shared list [5,3,9], grpIds {3,5} give [3,5,9].
     */
    private void loadList() {
        showList = new ArrayList<>();
        //去掉list中所有空对象
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        //已在房间中的设备id
        List<Integer> grpIds = DataUtils.getDeviceInGrpId();

        if (appGroups != null) {
            for (int i = 0; i < appGroups.getDevicesOfGroup().length; i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (appGroups.getDevicesOfGroup()[i] == Config.AllDeviceList.get(j).getDvcNum()) {
                        showList.add(Config.AllDeviceList.get(j));
                    }
                }
            }
        }
        if (AduroSmart.isAduroSmart) {
            try {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    if (!grpIds.contains(Config.AllDeviceList.get(i).getDvcNum())) {
                        showList.add(Config.AllDeviceList.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                boolean isadd = (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isSocket(Config.AllDeviceList
                        .get(i)) || DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i)) || DeviceTypeUtils
                        .isDoorlock(Config.AllDeviceList.get(i))) && !grpIds.contains(Config.AllDeviceList.get(i).getDvcNum());
                if (isadd) {
                    showList.add(Config.AllDeviceList.get(i));
                }
            }
        }
        // Compares each pair of entries by device number and removes one entry of any matching
        // pair. A device can be added twice, once as a group member and once as an ungrouped
        // device.
        for (int m = 0; m < showList.size(); m++) {
            for (int n = showList.size() - 1; n > m; n--) {
                try {
                    if (showList.get(m).getDvcNum() == showList.get(n).getDvcNum()) {
                        showList.remove(showList.get(n));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        showList.removeAll(Collections.singleton(null));
    }

    private void createDialog() {
        // The dialog cannot be dismissed by touching outside it, so the user waits for a reply or
        // for the timeout.
        dialog = DialogUtils.createCountingDialog(RoomEditorActivity.this, 10);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The name length is counted in encoded bytes (UTF-8 by default on Android) and must be
     * between 1 and 24. Example: eight CJK characters are 24 bytes and pass, nine are 27 and are
     * rejected. alertGroup is sent only when the name or type differs from the group. A 10 s
     * GROUP_OVERTIME is then queued.
     */
    public void handleRoomNameAndType() {
        if (etRoom.getText().toString().getBytes().length < 1 || etRoom.getText().toString()
                .getBytes().length > 24) {
            ToastUtils.show(RoomEditorActivity.this, getString(R.string.room_name_too_long));
            return;
        }
        if (!etRoom.getText().toString().equals(appGroups.getGroup_name()) || roomType != appGroups
                .getGroupType()) {
            SerialHandler.getInstance().alertGroup(appGroups.getGroup_id(), etRoom.getText().toString(), roomType);

            if (dialog == null) {
                createDialog();
            }
            if (dialog != null) {
                dialog.show();
            }
            handler.sendEmptyMessageDelayed(GROUP_OVERTIME, 10000);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rl_choose_type, R.id.tv_addnew})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_addnew:
                Intent intent;
                // Both targets get roomAddDevice 0 and groupId 0. Which activity opens depends on
                // AduroSmart.isAduroSmart.
                if (AduroSmart.isAduroSmart) {
                    intent = new Intent(RoomEditorActivity.this, DeviceTypeInNetControllerActivity.class);
                } else {
                    intent = new Intent(RoomEditorActivity.this, DeviceTypeActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("roomAddDevice", 0);
                bundle.putInt("groupId", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_choose_type:
                Intent intent1 = new Intent(this, RoomTypeActivity.class);
                startActivityForResult(intent1, REQUESTCODE);
                break;
            case R.id.tv_right:
                // handleRoomNameAndType already shows the length toast. The length is checked
                // again here only to stop before any membership change is sent.
                handleRoomNameAndType();
                int nameLength = etRoom.getText().toString().getBytes().length;
                if (nameLength < 1 || nameLength > 24) {
                    break;
                }

                List<Integer> leaveDeviceIds = new ArrayList<>();//需移出房间的设备id
                List<Integer> addDeviceIds = new ArrayList<>();//需加入房间的设备id
                //区别已选设备和未选设备
                for (AppDevices device : showList) {
                    boolean isIn = false;
                    for (int i : appGroups.getDevicesOfGroup()) {
                        if (i == device.getDvcNum()) {
                            isIn = true;
                            if (!device.getSelected()) {
                                justEditName = false;
                                leaveDeviceIds.add(i);
                            }
                            break;
                        }
                    }
                    if (!isIn && device.getSelected()) {
                        justEditName = false;
                        addDeviceIds.add(device.getDvcNum());
                    }
                }
                for (int i : appGroups.getDevicesOfGroup()) {
                }

                // With nothing changed, no command was sent (handleRoomNameAndType uses the same
                // name and type test), so the screen just reports no change and closes.
                if (etRoom.getText().toString().equals(appGroups.getGroup_name()) && roomType == appGroups
                        .getGroupType() && leaveDeviceIds.size() == 0 && addDeviceIds.size() == 0) {
                    ToastUtils.show(RoomEditorActivity.this, getString(R.string.doorlock_user_nomodifition));
                    finish();
                    return;
                }
                //需离开的设备的数组
                int[] leaveDevice = new int[leaveDeviceIds.size()];
                for (int i = 0; i < leaveDeviceIds.size(); i++) {
                    leaveDevice[i] = leaveDeviceIds.get(i);
                }
                // Removed devices are deleted from the group and also from every scene of the
                // group, so those scenes no longer list them.
                if (leaveDevice.length > 0) {
                    SerialHandler.getInstance()
                            .delDvcInGroup(appGroups.getGroup_id(), leaveDevice.length, leaveDevice);
                    List<AppScenes> scenes = DataUtils.getScnInGrp(appGroups.getGroup_id());
                    for (int i = 0; i < scenes.size(); i++) {
                        SerialHandler.getInstance()
                                .delDvcInScene(scenes.get(i).getScnId(), appGroups.getGroup_id(), leaveDevice.length, leaveDevice);
                    }
                }


                int[] addDevice = new int[addDeviceIds.size()];
                for (int j = 0; j < addDeviceIds.size(); j++) {
                    addDevice[j] = addDeviceIds.get(j);
                }

                clickEdit = true;
                if (addDevice.length > 0) {
                    SerialHandler.getInstance().addDvcToGroup(appGroups.getGroup_id(), addDevice.length, addDevice);
                }

                // Timeout in seconds is max(adds, 4) * 3. For example, 2 adds give 12 s and 6 adds
                // give 18 s. A 10 s timeout from handleRoomNameAndType may already be queued.
                // removeMessages in handleMsg clears both.
                int second = Math.max(addDeviceIds.size(), 4) * 3;

                // For a name or type edit only, the dialog and timeout from handleRoomNameAndType
                // are used instead.
                if (!justEditName) {
                    if (dialog == null) {
                        createDialog();
                    }
                    dialog.show();
                    handler.sendEmptyMessageDelayed(GROUP_OVERTIME, second * 1000);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                tvRoomtype.setText(getString(R.string.living_room));
                etRoom.setText(getString(R.string.living_room));
                imgRoomtype.setImageResource(R.drawable.ic_livingroom);
                roomType = 1;
                break;
            case 2:
                tvRoomtype.setText(getString(R.string.kitchen2));
                etRoom.setText(getString(R.string.kitchen2));
                imgRoomtype.setImageResource(R.drawable.ic_kitchen);
                roomType = 2;
                break;
            case 3:
                tvRoomtype.setText(getString(R.string.bedroom));
                etRoom.setText(getString(R.string.bedroom));
                imgRoomtype.setImageResource(R.drawable.ic_bedroom);
                roomType = 3;
                break;
            case 4:
                tvRoomtype.setText(getString(R.string.bathroom2));
                etRoom.setText(getString(R.string.bathroom2));
                imgRoomtype.setImageResource(R.drawable.ic_bathroom);
                roomType = 4;
                break;
            case 5:
                tvRoomtype.setText(getString(R.string.restaurant));
                etRoom.setText(getString(R.string.restaurant));
                imgRoomtype.setImageResource(R.drawable.ic_restaurant);
                roomType = 5;
                break;
            case 6:
                tvRoomtype.setText(getString(R.string.toilet));
                etRoom.setText(getString(R.string.toilet));
                imgRoomtype.setImageResource(R.drawable.ic_toilet);
                roomType = 6;
                break;
            case 7:
                tvRoomtype.setText(getString(R.string.office));
                etRoom.setText(getString(R.string.office));
                imgRoomtype.setImageResource(R.drawable.ic_office);
                roomType = 7;
                break;
            case 8:
                tvRoomtype.setText(getString(R.string.hallways));
                etRoom.setText(getString(R.string.hallways));
                imgRoomtype.setImageResource(R.drawable.ic_hallway);
                roomType = 8;
                break;
            case 9:
                tvRoomtype.setText(getString(R.string.other));
                etRoom.setText(getString(R.string.other));
                imgRoomtype.setImageResource(R.drawable.ic_other);
                roomType = 9;
                break;
        }
    }

    @Override
    public void onTypeChoose(String name, int res, int roomTypes) {
        tvRoomtype.setText(name);
        tvRoomtype.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        imgRoomtype.setImageResource(res);
        roomType = roomTypes;
    }


    /**
     * Hides the view passed in and takes focus off the name field.
     */
    public void changeName(View view) {
        view.setVisibility(View.GONE);
        etRoom.clearFocus();
    }

    @Override
    public void onRefresh() {
        SerialHandler.getInstance().getDeviceList();
        refreshExecutor = new ScheduledThreadPoolExecutor(1,
                new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());

        refreshExecutor.scheduleAtFixedRate(() -> {
            handler.sendEmptyMessage(GET_DEVICE);
        }, 2000, 2000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Returns the names of selected devices whose number is absent from dvcidlist, joined with
     * commas with the trailing comma removed. Example: selected "A" and "B", with only A's number
     * in the list, gives "B". It returns "" when nothing is missing.
     */
    private String addFailedDvc(int[] dvcidlist) {
        StringBuffer sb = new StringBuffer();
        for (AppDevices kdevice : showList) {
            if (!kdevice.getSelected()) {
                continue;
            }
            boolean isIn = false;
            for (int i : dvcidlist) {
                if (i == kdevice.getDvcNum()) {
                    isIn = true;
                    break;
                }
            }
            if (!isIn) {
                sb.append(kdevice.getName());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Same walk as addFailedDvc, but it appends device numbers instead of names.
     */
    private String deleteFailedDvc(int[] dvcidlist) {
        StringBuffer sb = new StringBuffer();
        for (AppDevices kdevice : showList) {
            if (!kdevice.getSelected()) {
                continue;
            }
            boolean isIn = false;
            for (int i : dvcidlist) {
                if (i == kdevice.getDvcNum()) {
                    isIn = true;
                    break;
                }
            }
            if (!isIn) {
                sb.append(kdevice.getDvcNum());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * Finds this room in Config.AllGroupList by id, skipping nulls, and reports selected devices
     * missing from that group before sending FINISH. If no group matches, it does nothing.
     */
    private void editFailedDvc() {
        for (AppGroups grp : Config.AllGroupList) {
            if (grp == null) {
                continue;
            }
            if (grp.getGroup_id() == appGroups.getGroup_id()) {
                String failed = addFailedDvc(grp.getDevicesOfGroup());
                if (!TextUtils.isEmpty(failed)) {
                    ToastUtils.show(RoomEditorActivity.this, getString(R.string.add_device_failed) + ":" +
                            failed);
                } else {
                    ToastUtils.show(RoomEditorActivity.this, getString(R.string.add_success));
                }
                handler.sendEmptyMessage(FINISH);
                return;
            }
        }
    }

    /**
     * Same search as editFailedDvc, but it reports missing device numbers with the delete texts.
     */
    private void deleteFailedDvc() {
        for (AppGroups grp : Config.AllGroupList) {
            if (grp == null) {
                continue;
            }
            if (grp.getGroup_id() == appGroups.getGroup_id()) {
                String failed = deleteFailedDvc(grp.getDevicesOfGroup());
                if (!TextUtils.isEmpty(failed)) {
                    ToastUtils.show(RoomEditorActivity.this, getString(R.string.del_failed) + ":" + failed);
                } else {
                    ToastUtils.show(RoomEditorActivity.this, getString(R.string.del_success));
                }
                handler.sendEmptyMessage(FINISH);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (refreshExecutor != null) {
            refreshExecutor.shutdown();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
