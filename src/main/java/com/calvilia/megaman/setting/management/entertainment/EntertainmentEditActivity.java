/*
 * Lets the user create a new entertainment group, or edit one passed in the intent under
 * "app_groups", by picking devices from a deduplicated list shown in a RecyclerView. On Done it
 * either renames the group and sends device adds and removals through SerialHandler, or creates
 * the group and then adds the selected devices once a broadcast delivers the new group id.
 * AreasEditorReceiver turns result broadcasts into messages for MyHandler, and handleMsg dismisses
 * the loading dialog, shows a toast and closes the screen. A delayed MESSAGE_ADD_TIME_OUT serves
 * as the timeout and is removed when a result message arrives first. The isOpt and clickEdit flags
 * decide which broadcasts count and block repeated Done taps.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.EditRoomDeviceV4Adapter;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * @Function: 创建娱乐模式
 */
public class EntertainmentEditActivity extends BaseActivity {


    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.et_areas)
    EditText etAreas;
    /**
     * Devices shown in the list: members of the edited group plus eligible unassigned gaming
     * lights, deduplicated by device number. The adapter binds to this same list, and each entry's
     * selected flag is read on Done.
     */
    private List<AppDevices> showList = new ArrayList<>();
    private EditRoomDeviceV4Adapter adapter;
    /**
     * Group being edited, or null when creating a group; its nullness picks editAreas or
     * handleAreas on Done and sets what the adapter receives.
     */
    private AppGroups appAreas;
    private AreasEditorReceiver receiver;
    /**
     * Snapshot of the devices selected when creation starts; it is used when the new group id
     * arrives and to report which device numbers failed.
     */
    private List<AppDevices> addlist = new ArrayList<>();
    /**
     * Set when a create or device-add request is sent. The receiver acts on action_group_add,
     * act_grp_dvc_add and act_grp_dvc_add_err only while it is true, and an add result clears it
     * so a repeated broadcast is ignored.
     */
    private boolean isOpt = false;
    /**
     * Stays true when only the name changed. editDevices clears it on any device add or removal,
     * which decides whether it shows the dialog and arms its own timeout.
     */
    private boolean justEditName = true;
    /**
     * Set once a rename or device edit has been sent. It blocks repeat Done taps until the timeout
     * clears it, and it lets MESSAGE_AREAS_EDIT close the screen.
     */
    private boolean clickEdit = false;
    /**
     * Id of the newly created group, taken from the action_group_add broadcast; addFaile uses it
     * to find the group in Config.GameGruopList.
     */
    private int groupId;
    private Dialog dialog;
    private static final String TAG = EntertainmentEditActivity.class.getSimpleName();
    private final MyHandler handler = new MyHandler(this);
    ScheduledExecutorService scheduledExecutor;
    /**
     * A static nested class holds no implicit reference to the activity; it forwards each message
     * to the activity's handleMsg through BaseHandler.
     */
    private static class MyHandler extends BaseHandler<EntertainmentEditActivity> {
        public MyHandler(EntertainmentEditActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(EntertainmentEditActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    public static final int MESSAGE_LOAD_LIST = 0;
    public static final int MESSAGE_ADD_TIME_OUT = 1;
    public static final int MESSAGE_CREATE_STATUS = 2;
    public static final int MESSAGE_AREAS_EDIT = 3;

    /**
     * Runs on the handler so that receiver callbacks and timeouts update the UI through one place,
     * switching on msg.what.
     */
    private void handleMsg(Message msg){
        switch (msg.what) {
            case MESSAGE_LOAD_LIST:
                this.adapter.notifyDataSetChanged();
                if (scheduledExecutor != null){
                    scheduledExecutor.shutdown();
                }
                break;
            case MESSAGE_ADD_TIME_OUT:
                // Clearing clickEdit and restoring justEditName after a timeout lets the user
                // press Done again.
                clickEdit = false;
                justEditName = true;
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                ToastUtils.show(EntertainmentEditActivity.this, getString(R.string.opt_time_out));
                break ;
            case MESSAGE_CREATE_STATUS:
                // A result has arrived, so the pending timeout is cancelled and cannot show a
                // timeout toast after the screen has closed.
                handler.removeMessages(MESSAGE_ADD_TIME_OUT);
                // msg.obj must be non-null; every sender of this code in this class sets a String.
                ToastUtils.show(EntertainmentEditActivity.this, msg.obj.toString());
                // RESULT_FIRST_USER tells the caller that a group was created or changed.
                setResult(Activity.RESULT_FIRST_USER);
                finish();
                break;
            case MESSAGE_AREAS_EDIT:
                handler.removeMessages(MESSAGE_ADD_TIME_OUT);
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                // If no request has been sent yet, an act_grp_nam or act_grp_dvc_del broadcast
                // leaves the screen open.
                if (clickEdit){
                    ToastUtils.show(this, getString(R.string.setting_ent_edited));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areas_editor);
        // Binding must come before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        initReceiver();
        initView();
        initData();
    }

    /**
     * Listens for group rename, device add and delete and their errors, group creation and group
     * deletion; onDestroy unregisters it.
     */
    private void initReceiver() {
        receiver = new AreasEditorReceiver();
        IntentFilter intentFilter = new IntentFilter("act_grp_nam");
        intentFilter.addAction("act_grp_dvc_add");
        intentFilter.addAction("act_grp_dvc_add_err");
        intentFilter.addAction("act_grp_dvc_del");
        intentFilter.addAction("act_grp_dvc_del_err");
        intentFilter.addAction("action_group_add");
        intentFilter.addAction("act_grp_del");
        registerReceiver(receiver, intentFilter);
    }

    private void initData() {
        Serializable groups = getIntent().getSerializableExtra("app_groups");
        if (groups != null) {
            appAreas = (AppGroups) groups;
            etAreas.setText(appAreas.getGroup_name());
        }
        // loadList fills showList before the adapter is built. The adapter receives the group's
        // device ids and group id, or null and -1 when creating.
        loadList();
        adapter = new EditRoomDeviceV4Adapter(appAreas == null ? null : appAreas.getDevicesOfGroup(),
                this, showList, appAreas == null ? -1 : appAreas.getGroup_id());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDevices.setAdapter(adapter);
        rvDevices.setLayoutManager(linearLayoutManager);
        adapter.setList(showList);

    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.setting_ent));
        tvRight.setText(getString(R.string.done));
        tvRight.setVisibility(View.VISIBLE);
        ibtnRight.setVisibility(View.GONE);
    }

    private void reFresh() {
    }

    private void loadList() {
        // Strips null entries from the shared global device list in place, so the getDvcNum calls
        // below cannot hit null.
        Config.AllDeviceList.removeAll(Collections.singleton(null));

        showList.clear();
            // Device numbers returned here are left out of the unassigned candidates added below.
            List<Integer> etmDeviceList = DataUtils.getDeviceInETMId();
            // Members of the edited group are added first, in the group's own order.
            if (appAreas != null) {
                for (int i = 0; i < appAreas.getDevicesOfGroup().length; i++) {
                    for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                        if (appAreas.getDevicesOfGroup()[i] == Config.AllDeviceList.get(j).getDvcNum()) {
                            showList.add(Config.AllDeviceList.get(j));
                        }
                    }
                }
            }
             // In the AduroSmart build any gaming light not in that list qualifies. Otherwise the
             // device must also be a lamp, socket, Centralite or door lock.
             if (AduroSmart.isAduroSmart) {
                 try {
                     for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                         if (!etmDeviceList.contains(Config.AllDeviceList.get(i).getDvcNum())) {
                             if (DeviceTypeUtils.isGamingLight(Config.AllDeviceList.get(i)))
                                 showList.add(Config.AllDeviceList.get(i));
                         }

                     }
                 }catch (Exception e){
                     e.printStackTrace();
                 }
            } else {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    if ((DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i))
                            || DeviceTypeUtils.isSocket((Config.AllDeviceList.get(i)))
                            || DeviceTypeUtils.isCentralite((Config.AllDeviceList.get(i)))
                            || DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i)))

                            ) {
                        if (!etmDeviceList.contains(Config.AllDeviceList.get(i).getDvcNum())) {

                            if (DeviceTypeUtils.isGamingLight(Config.AllDeviceList.get(i))) {

                                showList.add(Config.AllDeviceList.get(i));

                            }
                        }
                    }
                }
            }
            showList.removeAll(Collections.singleton(null));
            // Deduplicates by device number. Each entry that has a later duplicate is queued for
            // removal, and removal runs after the scan so indexes do not shift mid-loop. For
            // example, numbers [5, 7, 5] become [7, 5].
            List<AppDevices> reomveList = new ArrayList<>();
            for (int i = 0; i < showList.size(); i++) {
                for (int j = showList.size() - 1; j > i; j--) {
                    if (showList.get(i) != null && showList.get(j) != null) {
                        if (showList.get(i).getDvcNum() == showList.get(j).getDvcNum()) {
                            reomveList.add(showList.get(i));
                            break;
                        }
                    }

                }

            }

            for (int i = 0; i < reomveList.size(); i++) {

                if (showList.contains(reomveList.get(i))) {
                    showList.remove(reomveList.get(i));
                }

            }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            // Done edits the existing group when one was passed in, and otherwise creates a new
            // one.
            case R.id.tv_right:
                if (appAreas != null) {
                    editAreas();
                } else {
                    handleAreas();
                }
                break;
        }
    }

    private void editAreas() {
        editDevices();
    }

    private void editDevices() {
        // Ignores the tap while an earlier rename or edit is still pending.
        if (clickEdit) {
            return;
        }
        // Sends a rename first if the name is valid and has changed; that call may also set
        // clickEdit and arm a 10 s timeout.
        handleRoomName();
        // The name length is counted in bytes of the default charset (UTF-8 on Android), so 1 to
        // 24 bytes are allowed. A 9-character CJK name is 27 bytes and is rejected.
        if (etAreas.getText().toString().getBytes().length < 1 || etAreas.getText().toString().getBytes().length > 24){
            return;
        }
        List<Integer> removeDevice = new ArrayList<>();
        List<Integer> addDevice = new ArrayList<>();
        // Diffs the selection against the group. For group [3, 4] with 3 selected, 4 unselected
        // and 9 selected, removeDevice is [4] and addDevice is [9].
        for (Iterator<AppDevices> iterator = showList.iterator(); iterator.hasNext();) {
            AppDevices devices = iterator.next();
            boolean isInRoom = false;
            for (int id : appAreas.getDevicesOfGroup()) {
                if (id == devices.getDvcNum()) {
                    isInRoom = true;
                    if (!devices.getSelected()){
                        justEditName = false;
                        removeDevice.add(id);
                    }
                    break;
                }
            }
            if (!isInRoom &&  devices.getSelected()){
                justEditName = false;
                addDevice.add(devices.getDvcNum());
            }
        }
        // If nothing changed, a toast is shown and the screen closes without sending anything.
        if (etAreas.getText().toString().equals(appAreas.getGroup_name()) && removeDevice.size() == 0 && addDevice.size() == 0){
            ToastUtils.show(EntertainmentEditActivity.this, getString(R.string.doorlock_user_nomodifition));
            finish();
            return;
        }
        int[] removeDeviceIds = new int[removeDevice.size()];
        for(int i=0;i<removeDevice.size();i++) {
            removeDeviceIds[i] = removeDevice.get(i);
        }
        // Removed devices are also removed from every scene that DataUtils.getScnInGrp returns for
        // this group.
        if (removeDeviceIds.length > 0){
            SerialHandler.getInstance().delDvcInGroup(appAreas.getGroup_id(), removeDeviceIds.length, removeDeviceIds);
            final List<AppScenes> scenesInGroup = DataUtils.getScnInGrp(appAreas.getGroup_id());
            for (int i = 0; i < scenesInGroup.size(); i++) {
                SerialHandler.getInstance().delDvcInScene(scenesInGroup.get(i).getScnId(), appAreas.getGroup_id(), removeDeviceIds.length, removeDeviceIds);
            }
        }
        int[] addDeviceIds = new int[addDevice.size()];
        for(int i=0;i<addDevice.size();i++) {
            addDeviceIds[i] = addDevice.get(i);
        }
        clickEdit = true;
        isOpt = true;
        if(addDeviceIds.length > 0){
            SerialHandler.getInstance().addDvcToGroup(appAreas.getGroup_id(), addDeviceIds.length, addDeviceIds);
        }
        // Allows 3 s per added device, with a minimum of 4 devices: 2 adds give 12000 ms and 6
        // adds give 18000 ms. The timer is armed only when devices changed; a name-only edit
        // relies on the 10 s timer from handleRoomName.
        int size = Math.max(addDevice.size(), 4);
        int delayTime = size * 1000 * 3;
        if (!justEditName){
            showLoadingDialog();
            handler.sendEmptyMessageDelayed(MESSAGE_ADD_TIME_OUT, delayTime);
        }
    }

    public void handleRoomName(){

             // An invalid name gets a toast here; editDevices then stops on the same check.
             if (etAreas.getText().toString().getBytes().length < 1 || etAreas.getText().toString().getBytes().length > 24){
                ToastUtils.show(this,getString(R.string.room_name_too_long));
                return;
            }
            if (etAreas.getText().toString().equals(appAreas.getGroup_name())){
                return;
            }
           clickEdit = true;
            // Sends the new name with the entertainment group type and marks an edit as pending,
            // so the act_grp_nam broadcast closes the screen.
            SerialHandler.getInstance().alertGroup(appAreas.getGroup_id(), etAreas.getText().toString(), Config.GRP_TYP_ETM_12);
            showLoadingDialog();
            handler.sendEmptyMessageDelayed(MESSAGE_ADD_TIME_OUT, 10000);


    }

    private void handleAreas() {
        // Creating a group needs a current gateway id.
        if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            ToastUtils.show(EntertainmentEditActivity.this, getString(R.string.no_current_gateway));
            return;
        }
        if (etAreas.getText().toString().trim().getBytes().length < 1
                || etAreas.getText().toString().trim().getBytes().length > 24) {
            ToastUtils.show(this, getString(R.string.room_name_too_long));
            return;
        }
        // Creation is refused once Config.GameGruopList holds 30 or more groups.
        if (Config.GameGruopList.size()  >= 30) {
            ToastUtils.show(EntertainmentEditActivity.this, getString(R.string.room_max));

            return;
        }
        isOpt = true;
        // Keeps a snapshot of the selection, because devices are added only after the group id
        // comes back.
        addlist.clear();
        for (AppDevices devices : showList) {
            if (devices.getSelected()) {
                LogZS.e(TAG, "selected->" + devices.toString());
                addlist.add(devices);
            }
        }
        showLoadingDialog();
        String groupName = etAreas.getText().toString().trim();
        // This call only creates the group; the action_group_add broadcast triggers the device
        // add.
        SerialHandler.getInstance().addGroup(groupName, Config.GRP_TYP_ETM_12);
        int size = Math.max(addlist.size(), 4);
        // Allows 3 s per device with a minimum of 4, plus 5 s for creation: 5 devices give 20000
        // ms, and no devices give 17000 ms.
        int delayTime = size * 1000 * 3 + 5000;
        handler.sendEmptyMessageDelayed(MESSAGE_ADD_TIME_OUT, delayTime);
    }

    public  void showLoadingDialog() {
        // The dialog is created once, cannot be cancelled by the user, and is reused on later
        // calls.
        if (dialog == null){
            dialog = DialogUtils.createCountingDialog(this, 0);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Finds the new group by groupId. If it is found, the message lists selected device numbers
     * missing from it; otherwise the failure text is generic.
     */
    private void addFaile() {
        Message message = handler.obtainMessage();
        message.what = MESSAGE_CREATE_STATUS;
        AppGroups createGroup = null;
        for (AppGroups groups : Config.GameGruopList) {
            if (groupId == groups.getGroup_id()) {
                createGroup = groups;
                break;
            }
        }
        if (createGroup != null) {
            String failedDvc = addFailedDvc(createGroup.getDevicesOfGroup());
            if (!TextUtils.isEmpty(failedDvc)) {
                message.obj = getString(R.string.add_device_failed) + ":" + failedDvc;
                handler.sendMessage(message);
                return;
            }
        }
        message.obj = getString(R.string.add_device_failed);
        handler.sendMessage(message);
    }

    private void addDvcToGrp(Intent intent) {
        int[] deviceIds = new int[addlist.size()];
        for(int i=0;i<addlist.size();i++) {
            deviceIds[i] = addlist.get(i).getDvcNum();
        }
        // A missing "groupId" extra gives -1, which is passed on unchanged.
        groupId = intent.getIntExtra("groupId", -1);
        SerialHandler.getInstance().addDvcToGroup(groupId, deviceIds.length, deviceIds);
    }

    private void addSuccess(Intent intent) {
        // dvsInRoom holds the group's device numbers after the add. A missing or empty array
        // counts as a failure.
        int[] dvsInRoom = intent.getIntArrayExtra("dvsInRoom");
        Message message = handler.obtainMessage();
        message.what = MESSAGE_CREATE_STATUS;
        if (dvsInRoom == null || dvsInRoom.length <= 0) {
            message.obj = getString(R.string.add_device_failed);
            handler.sendMessage(message);
        } else {
            String failedDvc = addFailedDvc(dvsInRoom);
            if (!TextUtils.isEmpty(failedDvc)) {
                message.obj = getString(R.string.add_device_failed) + ":" + failedDvc;
                handler.sendMessage(message);
                return;
            }
            // Any nonempty result with no missing selected device counts as success; the text
            // depends on whether a group was being edited.
            if (appAreas == null){
                message.obj = getString(R.string.setting_ent_created);
            }else {
                message.obj = getString(R.string.setting_ent_edited);
            }
            handler.sendMessage(message);
        }
    }

    /**
     * Returns the comma-joined numbers of selected addlist devices absent from dvcsInRoon, or an
     * empty string if all are present. With addlist numbers 3, 5, 8 and dvcsInRoon [3], the result
     * is "5,8".
     */
    private String addFailedDvc(int[] dvcsInRoon) {
        StringBuffer failedDvc = new StringBuffer();
        for (AppDevices ad : addlist) {
            if (ad.getSelected()) {
                boolean isExist = false;
                for (int i : dvcsInRoon) {
                    if (i == ad.getDvcNum()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    failedDvc.append(ad.getDvcNum()).append(",");
                }
            }
        }
        if (failedDvc.length() > 0) {
            // Removes the trailing comma left by the append loop.
            failedDvc.deleteCharAt(failedDvc.length() - 1);
        }
        return failedDvc.toString();
    }

    /**
     * Turns group broadcasts into handler messages or follow-up requests; add-related actions
     * count only while isOpt is set.
     */
    class AreasEditorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            switch (intent.getAction()) {
                // 组名编辑
                case "act_grp_nam":
                    handler.sendEmptyMessage(MESSAGE_AREAS_EDIT);
                    break;

                // 添加成功
                case "act_grp_dvc_add":
                    if (isOpt) {
                        addSuccess(intent);
                        isOpt = false;
                    }
                    break;

                // 删除成功
                case "act_grp_dvc_del":
                    handler.sendEmptyMessage(MESSAGE_AREAS_EDIT);
                    break;

                // 添加失败
                case "act_grp_dvc_add_err":
                    if (isOpt) {
                        addFaile();
                        isOpt = false;
                    }
                    break;

                // 删除失败
                case "act_grp_dvc_del_err":
                    // No message is posted here, so an armed timeout ends the wait.
                    break;

                // 创建组
                case "action_group_add":
                    if (isOpt) {
                        // isOpt stays set, so the act_grp_dvc_add result of the follow-up add is
                        // still handled. Without selected devices, creation is complete.
                        if (addlist.size() > 0) {
                            addDvcToGrp(intent);
                        } else {
                            Message message = handler.obtainMessage();
                            message.what = MESSAGE_CREATE_STATUS;
                            message.obj = getString(R.string.setting_ent_created);
                            handler.sendMessage(message);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops broadcasts from calling into the destroyed activity, and dismissing
        // the dialog avoids leaking its window.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (scheduledExecutor != null){
            scheduledExecutor.shutdown();
        }
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
