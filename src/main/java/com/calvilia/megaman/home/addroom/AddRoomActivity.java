/*
 * Creates a room (a group) on the current gateway and can put devices that are not yet in any
 * group into it. onResume fills a selectable list from Config.AllDeviceList, and the tv_right
 * click checks the name, sends addGroup and arms a timeout. RoomReceiver then reacts to the
 * gateway's broadcasts: a group-added broadcast either sends the selected device ids to the new
 * group or finishes at once, and the device-add success or error broadcast builds a result text.
 * Each screen outcome goes through MyHandler messages (1 timeout, 2 success, 3 failure, 8 rebuild
 * list), and isOpt limits the receiver to the operation started here.
 */
package com.calvilia.megaman.home.addroom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.calvilia.megaman.setting.management.device.search.DeviceTypeActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceTypeInNetControllerActivity;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.megaman.widget.XListView;
import com.calvilia.megaman.widget.dialog.RoomTypeFragment;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加房间
 */
public class AddRoomActivity extends BaseActivity implements XListView.IXListViewListener, RoomTypeFragment.RoomTypeCallback {

    private static final String TAG = "AddRoomActivity";
    /**
     * Request code for RoomTypeActivity; onActivityResult picks the room type from the result code
     * alone and never checks this value.
     */
    private static final int REQUESTCODE = 1000;
    /**
     * Sends messages back into handleMsg on the thread that created the activity, so Timer threads
     * and broadcasts can drive the UI through it.
     */
    private final MyHandler handler = new MyHandler(this);

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.tv_roomtype)
    TextView tvRoomtype;
    @BindView(R.id.img_roomtype)
    ImageView imgRoomType;
    @BindView(R.id.tv_addnew)
    TextView tvAddnew;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.lv_lamp)
    XListView lvLamp;

    /**
     * Replaced by a new adapter each time the list is rebuilt in onResume or on message 8.
     */
    AddDeviceAdapter adapter;
    /**
     * Devices offered for selection, recreated by buildShowList; the selected flag of each entry
     * marks what the user ticked.
     */
    private List<AppDevices> showlist;
    /**
     * Progress dialog shown while a create operation is pending; dismissed by handleMsg or by the
     * back button.
     */
    private Dialog dialog;
    /**
     * Selected devices captured when the user confirms; addDvcToGrp and addFailedDvc read this
     * list, not showlist.
     */
    private List<AppDevices> addlist = new ArrayList<>();
    /**
     * Config group type sent with addGroup; starts as living room to match the default name set in
     * initView.
     */
    private int roomType = 0;
    /**
     * True from the confirm click until a device-add result arrives, so broadcasts not caused by
     * this screen are ignored.
     */
    private boolean isOpt = false;
    private RoomReceiver receiver;
    /**
     * Id of the newly created group, taken from the group-added broadcast; addFaile uses it to
     * find the group again.
     */
    private int groupId;
    private View decorView;
    private FrameLayout contentParent;
    private GuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        contentParent = (FrameLayout) decorView.findViewById(android.R.id.content);
        setContentView(R.layout.activity_add_room_new);
        ButterKnife.bind(this);

        // With no cached devices, asks the gateway for the list and posts message 8 after 2000 ms,
        // which rebuilds the list from Config.AllDeviceList; the Timer thread only posts, so the
        // UI work stays on the handler's thread.
        if (Config.AllDeviceList.size() == 0) {
            SerialHandler.getInstance().getDeviceList();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(8);
                }
            }, 2000);
        }

        initReceiver();
        initView();
    }

    /**
     * Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
     * activity lifetime, including while another screen is in front.
     */
    private void initReceiver() {
        receiver = new RoomReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_grp_dvc_add");
        filter.addAction("act_grp_dvc_del_err");
        filter.addAction("action_group_add");
        filter.addAction("act_grp_dvc_add_err");
        registerReceiver(receiver, filter);
    }

    @Override
    public void initView() {
        // Outside the AduroSmart build the progress layout is hidden.
        if (!AduroSmart.isAduroSmart)
            ((RelativeLayout) findViewById(R.id.rl_main_progress)).setVisibility(View.GONE);
        imgEnter.setColorFilter(CompatUtils.getColor(this, android.R.color.white));
        imgRoomType.setColorFilter(CompatUtils.getColor(this, android.R.color.white));

        tvTitle.setText(R.string.add_room2);

        // Default name and type agree, so confirming without choosing a type creates a living
        // room.
        etRoom.setText(R.string.living_room);
        roomType = Config.GRP_TYP_LVR_1;

        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        // Footer is added as not selectable, so taps on it do nothing.
        lvLamp.addFooterView(LayoutInflater.from(this).inflate(R.layout.widget_footview, null), null, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        showGuideView();
        buildShowList();
        adapter = new AddDeviceAdapter(AddRoomActivity.this, showlist);
        lvLamp.setAdapter(adapter);
        lvLamp.setPullRefreshEnable(true);
        lvLamp.setPullLoadEnable(false);
        lvLamp.setXListViewListener(this);
    }

    /**
     * Two stored counters drive one-time help: guide step 5 shows a tip on tvAddnew and advances
     * to 6, and an add_room value of 1 shows a help dialog and becomes 2, so each appears once.
     */
    private void showGuideView() {
        int result = (int) SharedPreUtils.get(getApplicationContext(), "add_room", -1);
        int result2 = (int) SharedPreUtils.get(getApplicationContext(), "guide_page_main", -1);
        if (result2 == 5) {
            GuideShowUtils.showNextTipViewOnCreatedRight(this, tvAddnew, getString(R.string.helpcenter_main_2));
            SharedPreUtils.put(this, "guide_page_main", 6);
        }


        if (result == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView cont = (TextView) view.findViewById(R.id.tv_cont);
            cont.setText(getString(R.string.helpcenter_addroom_2));
            Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // The custom view is set after show() so that it replaces the layout the dialog
            // installs when it is shown.
            dialog.getWindow().setContentView(view);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);
            SharedPreUtils.put(AddRoomActivity.this, "add_room", result + 1);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.rl_choose_type, R.id.tv_right, R.id.tv_addnew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left: {
                // Dismisses a pending progress dialog before leaving so its window is not left
                // attached to a finishing activity.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                onBackPressed();
            }
            break;
            case R.id.rl_choose_type: {
                // The chosen type comes back in onActivityResult as a result code from 1 to 9.
                startActivityForResult(new Intent(AddRoomActivity.this, RoomTypeActivity.class), REQUESTCODE);
            }
            break;
            case R.id.tv_addnew: {
                Intent intent;
                // Both device-search screens receive roomAddDevice 0 and groupId 0; which screen
                // opens depends only on the AduroSmart build flag.
                if (AduroSmart.isAduroSmart) {
                    intent = new Intent(AddRoomActivity.this, DeviceTypeInNetControllerActivity.class);
                } else {
                    intent = new Intent(AddRoomActivity.this, DeviceTypeActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("roomAddDevice", 0);
                bundle.putInt("groupId", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.tv_right: {
                // A room can only be created when a current gateway id is set.
                if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
                    ToastUtils.show(this, getString(R.string.no_current_gateway));
                    return;
                }

                // Length is counted in bytes of the trimmed name in the default charset (UTF-8 on
                // Android), allowing 1 to 24; eight 3-byte characters give 24 and pass, nine give
                // 27 and fail, and a blank name gives 0 and fails.
                if (etRoom.getText().toString().trim().getBytes().length < 1 || etRoom.getText().toString().trim().getBytes().length > 24) {
                    ToastUtils.show(this, getString(R.string.room_name_too_long));
                    return;
                }

                // Stops at 30 existing groups before anything is sent.
                if (Config.AllGroupList.size() >= 30) {
                    ToastUtils.show(this, getString(R.string.room_max));
                    return;
                }

                // Set before addGroup is sent so the receiver accepts the broadcasts that follow.
                isOpt = true;
                addlist.clear();
                for (AppDevices dev : showlist) {
                    if (dev.getSelected()) {
                        addlist.add(dev);
                    }
                }
                dialog = DialogUtils.createCountingDialog(this, 0);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                String name = etRoom.getText().toString().trim();
                SerialHandler.getInstance().addGroup(name, roomType);
                // Timeout grows with the selection: 0 to 4 devices give max(n,4)*3000+5000 = 17000
                // ms, 10 devices give 35000 ms; messages 2 and 3 remove it.
                int maxTime = Math.max(addlist.size(), 4) * 3000 + 5000;
                handler.sendEmptyMessageDelayed(1, maxTime);
            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 to 9 set the label, the name field, the icon and the type together; any
        // other code, such as a cancel, keeps the current choice. A chosen type overwrites any
        // name already typed.
        switch (resultCode) {
            case 1:
                tvRoomtype.setText(getString(R.string.living_room));
                etRoom.setText(getString(R.string.living_room));
                imgRoomType.setImageResource(R.drawable.ic_livingroom);
                roomType = Config.GRP_TYP_LVR_1;
                break;
            case 2:
                tvRoomtype.setText(getString(R.string.kitchen2));
                etRoom.setText(getString(R.string.kitchen2));
                imgRoomType.setImageResource(R.drawable.ic_kitchen);
                roomType = Config.GRP_TYP_KTC_2;
                break;
            case 3:
                tvRoomtype.setText(getString(R.string.bedroom));
                etRoom.setText(getString(R.string.bedroom));
                imgRoomType.setImageResource(R.drawable.ic_bedroom);
                roomType = Config.GRP_TYP_BDR_3;
                break;
            case 4:
                tvRoomtype.setText(getString(R.string.bathroom2));
                etRoom.setText(getString(R.string.bathroom2));
                imgRoomType.setImageResource(R.drawable.ic_bathroom);
                roomType = Config.GRP_TYP_BTH_4;
                break;
            case 5:
                tvRoomtype.setText(getString(R.string.restaurant));
                etRoom.setText(getString(R.string.restaurant));
                imgRoomType.setImageResource(R.drawable.ic_restaurant);
                roomType = Config.GRP_TYP_RST_5;
                break;
            case 6:
                tvRoomtype.setText(getString(R.string.toilet));
                etRoom.setText(getString(R.string.toilet));
                imgRoomType.setImageResource(R.drawable.ic_toilet);
                roomType = Config.GRP_TYP_TLT_6;
                break;
            case 7:
                tvRoomtype.setText(getString(R.string.office));
                etRoom.setText(getString(R.string.office));
                imgRoomType.setImageResource(R.drawable.ic_office);
                roomType = Config.GRP_TYP_OFF_7;
                break;
            case 8:
                tvRoomtype.setText(getString(R.string.hallways));
                etRoom.setText(getString(R.string.hallways));
                imgRoomType.setImageResource(R.drawable.ic_hallway);
                roomType = Config.GRP_TYP_HLL_8;
                break;
            case 9:
                tvRoomtype.setText(getString(R.string.other));
                etRoom.setText(getString(R.string.other));
                imgRoomType.setImageResource(R.drawable.ic_other);
                roomType = Config.GRP_TYP_STD_9;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        if (receiver != null)
            unregisterReceiver(receiver);

    }

    /**
     * Expected order is action_group_add first, then act_grp_dvc_add or act_grp_dvc_add_err once
     * devices were sent; only the last two clear isOpt.
     */
    class RoomReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_grp_dvc_add":
                    LogZS.e(TAG, "ACT_GRP_DVC_ADD");
                    // A successful device add ends the operation, so later broadcasts of this kind
                    // are ignored.
                    if (isOpt) {
                        addSuccess(intent);
                        isOpt = false;
                    }
                    break;
                case "action_group_add":
                    // isOpt stays true here so the device-add result broadcast that follows is
                    // still handled; with nothing selected the room is done and message 2 finishes
                    // at once.
                    if (isOpt) {
                        LogZS.e(TAG, "ACTION_GROUP_ADD");
                        if (addlist.size() > 0) {
                            LogZS.e(TAG, "addDvcToGrp");
                            addDvcToGrp(intent);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            msg.obj = getString(R.string.room_created);
                            handler.sendMessage(msg);
                        }
                    }
                    break;
                case "act_grp_dvc_add_err":
                    LogZS.e(TAG, "添加设备失败");
                    // Failure also ends the operation; addFaile reports which selected devices the
                    // group lacks.
                    if (isOpt) {
                        addFaile();
                        isOpt = false;
                    }
                    break;
                case "act_dvc_idt":
                    break;

            }
        }
    }

    @Override
    public void onTypeChoose(String name, int resId, int roomtype) {
        tvRoomtype.setText(name);
        etRoom.setText(name);
        imgRoomType.setImageResource(resId);
        roomType = roomtype;
    }

    /**
     * Forwards each message to the activity's private handleMsg.
     */
    public static class MyHandler extends BaseHandler<AddRoomActivity> {
        public MyHandler(AddRoomActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AddRoomActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    private void handleMsg(Message msg) {
        switch (msg.what) {
            // Timeout: closes the dialog, shows a time-out text and finishes whatever the gateway
            // has done so far.
            case 1:
                //超时
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.opt_time_out));
                finish();
                break;
            case 2:
                // Success also removes any pending failure message so only one outcome is shown
                // before finishing.
                handler.removeMessages(1);
                handler.removeMessages(3);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(this, msg.obj.toString());
                finish();
                break;
            case 3:
                // Failure cancels only the timeout.
                handler.removeMessages(1);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(this, msg.obj.toString());
                finish();
                break;
            // Runs after a device-list request: a new adapter is set on the rebuilt list, header
            // dividers show only when the list has entries, and the pull-to-refresh spinner stops.
            case 8:
                buildShowList();
                adapter = new AddDeviceAdapter(AddRoomActivity.this, showlist);
                lvLamp.setAdapter(adapter);
                if (showlist.size() > 0) {
                    lvLamp.setHeaderDividersEnabled(true);
                } else {
                    lvLamp.setHeaderDividersEnabled(false);
                }
                adapter.notifyDataSetChanged();
                lvLamp.stopRefresh();
                break;
        }
    }


    /**
     * Removes nulls from the global list in place, then keeps devices whose number is not in any
     * group; the AduroSmart build keeps every type, other builds only lamps, sockets, Centralite
     * devices and door locks.
     */
    void buildShowList() {
        showlist = new ArrayList<>();
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        List<Integer> devInGrp = DataUtils.getDeviceInGrpId();
        if (AduroSmart.isAduroSmart) {
            try {
                for (int i = 0; i < Config.AllDeviceList.size(); i++)
                    if (!devInGrp.contains(Config.AllDeviceList.get(i).getDvcNum()))
                        showlist.add(Config.AllDeviceList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                if ((DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isSocket(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i)))
                        && !devInGrp.contains(Config.AllDeviceList.get(i).getDvcNum()))
                    showlist.add(Config.AllDeviceList.get(i));
            }
        }
        // For each entry, scans from the end down to the next entry for the same device number and
        // records the earlier one; with numbers [5,7,5], i=0 matches j=2 and records the first 5,
        // and removal leaves [7,5], so the last copy of each number survives.
        List<AppDevices> tempList = new ArrayList<>();
        for (int i = 0; i < showlist.size(); i++) {
            for (int j = showlist.size() - 1; j > i; j--) {
                if (showlist.get(i) == null || showlist.get(j) == null) {
                    continue;
                }
                if (showlist.get(i).getDvcNum() == showlist.get(j).getDvcNum()) {
                    tempList.add(showlist.get(i));
                    break;
                }
            }
        }
        //去掉重复元素
        for (int i = 0; i < tempList.size(); i++) {
            // remove(Object) drops the first element equal to the recorded one; with [5,5,5] both
            // earlier copies are recorded and one 5 remains.
            if (showlist.contains(tempList.get(i))) {
                showlist.remove(tempList.get(i));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh repeats the startup pattern: request the list, then rebuild through
        // message 8 after 2000 ms.
        SerialHandler.getInstance().getDeviceList();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(8);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {

    }

    private void addDvcToGrp(Intent data) {
        // Ids are taken in addlist order and sent together with their count in one request.
        int[] dvcIds = new int[addlist.size()];
        for (int i = 0; i < addlist.size(); i++) {
            LogZS.e(TAG, "添加设备->" + addlist.get(i).toString());
            dvcIds[i] = addlist.get(i).getDvcNum();
        }
        // -1 is used if the broadcast carries no group id.
        groupId = data.getIntExtra("groupId", -1);
        LogZS.e(TAG, "groupId->" + groupId);
        SerialHandler.getInstance().addDvcToGroup(groupId, dvcIds.length, dvcIds);
    }

    private void addSuccess(Intent data) {
        // dvsInRoom holds the ids now in the room; selected devices missing from it are named.
        // With A (3) and B (9) selected and dvsInRoom [3], the text ends in ":B". A null or empty
        // array gives a plain failure text, still sent as message 2.
        int[] dvsInRoom = data.getIntArrayExtra("dvsInRoom");
        Message msg = handler.obtainMessage();
        msg.what = 2;
        if (dvsInRoom != null && dvsInRoom.length > 0) {
            String failName = addFailedDvc(dvsInRoom);
            if (!TextUtils.isEmpty(failName)) {
                msg.obj = getString(R.string.add_device_failed) + ":" + failName;
                handler.sendMessage(msg);
                Log.d("ZS->" + TAG, "onReceive: 添加房间成功：" + msg.obj.toString());
            } else {
                msg.obj = getString(R.string.room_created);
                handler.sendMessage(msg);
            }
        } else {
            msg.obj = getString(R.string.add_device_failed);
            handler.sendMessage(msg);
        }
    }

    private void addFaile() {
        // Looks up the new group by groupId in Config.AllGroupList and compares its devices with
        // addlist; if the group is not found or no names are missing, a plain failure text is sent
        // as message 3.
        Message msg = handler.obtainMessage();
        msg.what = 3;
        AppGroups groups = null;
        for (AppGroups group : Config.AllGroupList) {
            if (groupId == group.getGroup_id()) {
                groups = group;
                break;
            }
        }
        if (groups != null) {
            String failName = addFailedDvc(groups.getDevicesOfGroup());
            if (!TextUtils.isEmpty(failName)) {
                msg.obj = getString(R.string.add_device_failed) + ":" + failName;
                handler.sendMessage(msg);
                LogZS.e(TAG, "onReceive: 添加房间失败：" + msg.obj.toString());
            } else {
                msg.obj = getString(R.string.add_device_failed);
                handler.sendMessage(msg);
            }
        } else {
            msg.obj = getString(R.string.add_device_failed);
            handler.sendMessage(msg);
        }
    }

    private void identifyDvc(Intent data) {
        // Shades the row for the given device by its online state, using its position in showlist
        // as the index of the list view child.
        Bundle bundleExtra = data.getBundleExtra("device");
        if (bundleExtra == null) return;
        AppDevices device = (AppDevices) bundleExtra.get("device");
        if (device == null) return;
        for (int i = 0; i < showlist.size(); i++) {
            if (device.getDvcNum() == showlist.get(i).getDvcNum()) {
                if (device.isOnline()) {
                    ((AddDeviceAdapter.ViewHolder)lvLamp.getChildAt(i).getTag()).rlRoot.setBackgroundColor(getResources().getColor(android.R.color.background_light));
                } else {
                    ((AddDeviceAdapter.ViewHolder)lvLamp.getChildAt(i).getTag()).rlRoot.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        }
    }

    // Comma-separated names of selected devices whose ids are missing from dvsInRoom
    private String addFailedDvc(int[] dvsInRoom) {
        // Entries not marked selected are skipped; each one missing from dvsInRoom adds its name
        // and a comma. Missing "Lamp" and "Plug" give "Lamp,Plug", and an empty string means none
        // were missing.
        StringBuffer failedBuf = new StringBuffer();
        for (AppDevices dev : addlist) {
            if (!dev.getSelected()) {
                continue;
            }
            boolean find = false;
            for (int id : dvsInRoom) {
                if (id == dev.getDvcNum()) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                failedBuf.append(dev.getName()).append(",");
            }
        }
        // Drops the trailing comma left by the last name appended.
        if (failedBuf.length() > 0) {
            failedBuf.deleteCharAt(failedBuf.length() - 1);
        }
        return failedBuf.toString();
    }
}
