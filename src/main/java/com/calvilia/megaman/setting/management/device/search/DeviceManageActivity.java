/*
 * Shows the hub's device list and lets the user open, pick, rename or delete a device. loadData
 * rebuilds devicesList from the shared Config.AllDeviceList. It removes duplicate device numbers
 * from that shared list, sorts it by device number and, in shortcut mode, hides devices already in
 * Config.AllShortcutDeviceList. Deletion is a chain of steps. Confirming a long-press first asks
 * the serial layer to remove the device from every group that holds it. The broadcast receiver
 * then deletes scenes that use the device and the device itself, and act_dvc_del ends the chain.
 * The position, manDelete and delDevice fields carry state between the dialog, the receiver and
 * onNameChange. Every broadcast, pull-to-refresh and onResume reloads the list.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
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
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.dialog.ChangeNameFragment;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceManageActivity extends BaseActivity implements ChangeNameFragment.ChangeNameCallback {
    private static String TAG = DeviceManageActivity.class.getSimpleName();
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_device)
    RecyclerView rvDevice;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Index of the last tapped or long-pressed row, shared by the click handlers, the delete
     * dialog and onNameChange; it is -1 until the first tap, and onNameChange ignores it then.
     */
    public int position = -1;
    /**
     * Set when the user confirms a delete; the receiver continues the deletion chain on
     * group-removal broadcasts only while this is true, and act_dvc_del clears it.
     */
    private boolean manDelete = false;
    /**
     * Keeps the device being deleted, so the receiver acts on it even if broadcasts reload
     * devicesList before the chain finishes.
     */
    private AppDevices delDevice;
    DeviceManageV4Adapter deviceAdapter;
    /**
     * The filtered list the adapter shows; loadData clears and refills this same instance, so
     * callers pass it to setList again after each reload.
     */
    private List<AppDevices> devicesList;
    private Dialog loadingDialog;
    /**
     * Read from the launching intent; in shortcut mode a tap returns the device as a result
     * instead of opening details, and devices already used as shortcuts are hidden.
     */
    private boolean isShortcut = false;

    private DeviceInReceiver receiver;
    /**
     * Message codes handled in handleMsg: 0 means the device was deleted, 2 is the delete timeout,
     * and 8 means the refresh timer fired.
     */
    private final DeviceManageActivity.MyHandler handler = new DeviceManageActivity.MyHandler(this);

    private static class MyHandler extends BaseHandler<DeviceManageActivity> {
        public MyHandler(DeviceManageActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(DeviceManageActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                // Cancels the pending timeout so the timeout toast does not appear after a delete
                // that succeeded.
                handler.removeMessages(2);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
            // Posted 10 seconds after a delete is confirmed; it only runs if act_dvc_del has not
            // sent message 0 first.
            case 2:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(this, this.getString(R.string.alt_time_out));
                break;
            case 8:
                // Arrives 2 seconds after the refresh asked for the device list; the list is
                // rebuilt from whatever Config holds by then.
                srf.refreshComplete();
                loadData();
                deviceAdapter.setList(devicesList);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        ButterKnife.bind(this);
        // The progress overlay is hidden only when already connected; otherwise it stays visible.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        // The first list shown is whatever Config.AllDeviceList already holds; later broadcasts
        // and refreshes reload it.
        SerialHandler.getInstance().getDeviceList();
        initView();
        // Must run after initView, because initView creates deviceAdapter, which setListener uses.
        setListener();
    }

    public void setListener() {
        deviceAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int pressedPosition) {
                position = pressedPosition;
                // The index comes from the adapter and may be past the end of a list that has just
                // been reloaded, so the press is ignored then.
                if (devicesList.isEmpty() || devicesList.size() <= position) {
                    return true;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceManageActivity.this);
                builder.setMessage(R.string.delete_device2);
                builder.setPositiveButton(R.string.app_base_delete,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, final int which) {
                                // A loading dialog plus a 10-second timeout message; the timeout
                                // is cancelled when act_dvc_del sends message 0.
                                loadingDialog = DialogUtils.createCountingDialog(DeviceManageActivity.this, 32);
                                loadingDialog.show();
                                handler.sendEmptyMessageDelayed(2, 10000);
                                // Both fields are set before any command is sent, so the receiver
                                // sees them when the group-removal broadcast comes back.
                                manDelete = true;
                                delDevice = devicesList.get(position);
                                dialog.dismiss();

                                //检查这个设备是否在组中，如果在组里面，先把设备从组中移除，否则直接删除设备
                                boolean isin = false;
                                // The break only ends the scan of the current group, so each group
                                // holding the device gets its own removal request; the device
                                // itself is deleted later by the receiver on act_grp_dvc_del or
                                // act_grp_dvc_del_err.
                                for (int j = 0; j < Config.AllGroupList.size(); j++) {
                                    if (Config.AllGroupList.get(j) == null) continue;
                                    if (Config.AllGroupList.get(j).getDevicesOfGroup().length > 0) {
                                        for (int i = 0; i < Config.AllGroupList.get(j).getDevicesOfGroup().length; i++) {
                                            if (Config.AllGroupList.get(j).getDevicesOfGroup()[i] == devicesList.get(position).getDvcNum()) {
                                                SerialHandler.getInstance().delDvcInGroup(Config.AllGroupList.get(j).getGroup_id(), 1, new int[]{devicesList.get(position).getDvcNum()});
                                                isin = true;
                                                break;
                                            }

                                        }
                                    }

                                }
                                // In no group: the device is deleted at once, and act_dvc_del then
                                // closes the dialog.
                                if (!isin) {
                                    SerialHandler.getInstance().deleteDevice(devicesList.get(position).getDvcNum());
                                }

                            }
                        });
                builder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                final int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
                return true;
            }
        });
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int clickedPosition) {
                position = clickedPosition;
                // Shortcut mode hands the tapped device back to the caller with result code 3 and
                // closes this screen.
                if (isShortcut) {
                    if (devicesList.isEmpty() || devicesList.size() <= position) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("device", (Serializable) devicesList.get(position));
                    setResult(3, intent);
                    finish();
                } else {
                    if (devicesList.isEmpty() || devicesList.size() <= position) {
                        return;
                    }
                    // Lamps and sockets also get an identify command before their detail screen
                    // opens; clickedPosition equals position here.
                    if (DeviceTypeUtils.isLamp(devicesList.get(position)) || DeviceTypeUtils.isSocket(devicesList.get(position))) {
                        SerialHandler.getInstance().identifyDevice(devicesList.get(clickedPosition).getDvcNum());
                    }
                    Intent intent = new Intent(DeviceManageActivity.this,DeviceDetailActivity.class);
                    intent.putExtra("device", (Serializable) devicesList.get(position));
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.device_manage);
        // Must be read before loadData, which uses it to filter out shortcut devices.
        isShortcut = getIntent().getExtras().getBoolean("isShortcut");
        // Every action registered here makes the receiver reload the list; only the group and
        // device delete actions have further effects.
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_grp_dvc_del");
        filter.addAction("act_grp_dvc_del_err");
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_scn_dvc_del_err");
        filter.addAction("action_device_add");
        filter.addAction("action_device_online");
        filter.addAction("act_dvc_del");
        filter.addAction("act_no_dvc");
        filter.addAction("AddDeviceCallback");
        filter.addAction("act_dvc_alt");
        filter.addAction("act_btn_press");
        receiver = new DeviceManageActivity.DeviceInReceiver();
        registerReceiver(receiver, filter);

        devicesList = new ArrayList<>();
        loadData();
        deviceAdapter = new DeviceManageV4Adapter(this);
        deviceAdapter.setEmptyView(getEmptyView());
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setList(devicesList);
        if (isShortcut){
            ibtnRight.setVisibility(View.GONE);
        }else {
            ibtnRight.setImageResource(R.drawable.ic_add);
        }
        // A pull starts only when the list is scrolled to the top. The refresh asks for the device
        // list, and after 2000 ms a Timer thread sends message 8, which the handler processes. The
        // timer cancels itself in run so its thread ends.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                SerialHandler.getInstance().getDeviceList();
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        handler.sendEmptyMessage(8);
                        timer.cancel();
                    }
                }, 2000);
            }
        });

    }

    /**
     * The tip is shown only when the stored counter is exactly 1, and the counter is then raised
     * to 2, so it shows once; the default of -1 never shows it.
     */
    private void showGuidView() {
        int value = (int) SharedPreUtils.get(getApplicationContext(), "add_device", -1);
        if (value == 1) {
            GuideShowUtils.showNextTipViewOnCreatedRight(this, ibtnRight, getString(R.string.helpcenter_adddevice_2));
            SharedPreUtils.put(this, "add_device", value + 1);
        }
    }


    /**
     * Rebuilds devicesList and also changes the shared Config.AllDeviceList by removing duplicates
     * and sorting it.
     */
    private void loadData() {
        devicesList.clear();
        List<AppDevices> removeDevices = new ArrayList<>();

        //遍历删除重复的
        for (int i = 0; i < Config.AllDeviceList.size(); i++) {
            // For each index i, this scans back from the end; a later entry with the same device
            // number marks entry i for removal, so the last copy survives. Example: [A(5), B(7),
            // C(5)] → at i=0, a=2 matches and A is marked, leaving [B(7), C(5)].
            for (int a = Config.AllDeviceList.size() - 1; a > i; a--) {
                if (Config.AllDeviceList.get(i) != null && Config.AllDeviceList.get(a) != null && Config.AllDeviceList.get(i).getDvcNum() == Config.AllDeviceList.get(a).getDvcNum()) {
                    removeDevices.add(Config.AllDeviceList.get(i));
                    break;
                }
            }
        }
        // Removal is by object and takes the first equal element, after the marking loop is done
        // so the indexes stayed valid during the scan.
        for (int i = 0; i < removeDevices.size(); i++) {
            if (Config.AllDeviceList.contains(removeDevices.get(i))) {
                Config.AllDeviceList.remove(removeDevices.get(i));
            }
        }
        // Ascending by device number with nulls last: compare(null, x) returns 1, so [null, D(3),
        // D(1)] becomes [D(1), D(3), null].
        Collections.sort(Config.AllDeviceList, new Comparator<AppDevices>() {
            /**
             * 升序比较
             */
            @Override
            public int compare(AppDevices lhs, AppDevices rhs) {
                if (lhs == null || rhs == null) {
                    return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
                } else if (lhs.getDvcNum() > rhs.getDvcNum()) {
                    return 1;
                } else if (lhs.getDvcNum() == rhs.getDvcNum()) {
                    return 0;
                }
                return -1;
            }
        });
        devicesList.addAll(Config.AllDeviceList);
        // Nulls are dropped only from the displayed copy; Config.AllDeviceList keeps them at its
        // end.
        devicesList.removeAll(Collections.singleton(null));
        // Any device whose number matches an entry in Config.AllShortcutDeviceList is collected
        // and then removed from the displayed list by object.
        if (isShortcut) {
            List<AppDevices> list = new ArrayList<>();
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                if (Config.AllDeviceList.get(i) == null) continue;
                for (int b = 0; b < Config.AllShortcutDeviceList.size(); b++) {
                    if (Config.AllDeviceList.get(i).getDvcNum() == Config.AllShortcutDeviceList.get(b).getDvcNum()) {
                        list.add(Config.AllDeviceList.get(i));
                        break;
                    }
                }
            }
            for (int c = 0; c < list.size(); c++) {
                devicesList.remove((list).get(c));
            }
        }
    }

    /**
     * The empty-list view offers the same add-device flow as the right title button, with
     * roomAddDevice and groupId both 0.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.widget_device_headview, null, false);
        Button btnGoAdd = emptyView.findViewById(R.id.btn_add);
        btnGoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A static flag chooses which device-type activity starts the add flow.
                if (AduroSmart.isAduroSmart) {
                    intent = new Intent(DeviceManageActivity.this,DeviceTypeInNetControllerActivity.class);
                } else {
                    intent = new Intent(DeviceManageActivity.this,DeviceTypeActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("roomAddDevice",0);
                bundle.putInt("groupId",0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return emptyView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showGuidView();
        // Reloading here picks up any change to the Config lists made since this screen was last
        // visible.
        loadData();
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initView.
        unregisterReceiver(receiver);
    }

    @OnClick({R.id.ibtn_left, R.id.tv_title, R.id.ibtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                // Same add-device flow as the empty-view button.
                Intent intent;
                if (AduroSmart.isAduroSmart) {
                    intent = new Intent(this,DeviceTypeInNetControllerActivity.class);
                } else {
                    intent = new Intent(this,DeviceTypeActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("roomAddDevice",0);
                bundle.putInt("groupId",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_title:
                break;
            default:
                break;
        }
    }

    @Override
    public void onNameChange(String name) {
        // The limit counts bytes of the platform default encoding, not characters, so a name with
        // multi-byte characters can be rejected with fewer than 32 characters.
        if (name.getBytes().length > 32) {
            ToastUtils.show(this, this.getString(R.string.name_too_long));
            return;
        }
        // The rename is sent to the device and also applied to the local entry, so the row updates
        // without waiting for a reload.
        if (position != -1 && devicesList.size() > position) {
            SerialHandler.getInstance().alertDvc(devicesList.get(position).getDvcNum(), 0, name, 0);
            devicesList.get(position).setName(name);
            deviceAdapter.notifyDataSetChanged();
        }

    }

    public class DeviceInReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast ends a running pull-to-refresh before the list is reloaded.
            if (srf.isRefreshing()) {
                srf.refreshComplete();
            }
            switch (intent.getAction()) {
                case "act_scn_dvc_del":
                    break;
                case "act_scn_dvc_del_err":
                    break;
                case "act_grp_dvc_del_err":
                case "act_grp_dvc_del":
                    // The chain continues after both a successful and a failed group removal, and
                    // only for a user-started delete. Every scene listing the device is deleted; a
                    // failure on one scene is logged and the loop moves on. The device delete is
                    // then sent.
                    if (manDelete) {
                        for (int j = 0; j < Config.AllSceneList.size(); j++) {
                            try {
                                if (Config.AllSceneList.get(j).getSceneDevices().length > 0) {
                                    for (int i = 0; i < Config.AllSceneList.get(j).getSceneDevices().length; i++) {
                                        if (Config.AllSceneList.get(j).getSceneDevices()[i] == delDevice.getDvcNum()) {
                                            SerialHandler.getInstance().delScene(Config.AllSceneList.get(j).getScnId());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (delDevice != null) {
                            SerialHandler.getInstance().deleteDevice(delDevice.getDvcNum());
                        }
                    }
                    break;
                case "act_dvc_del":
                    // End of the deletion chain: the flag is cleared and message 0 closes the
                    // dialog and cancels the timeout.
                    manDelete = false;
                    handler.sendEmptyMessage(0);
                    break;
                case "AddDeviceCallback":

                    break;
                case "action_device_add":
                    break;
                case "action_device_online":
                    break;

                case "act_no_dvc":
                    break;
                case "act_dvc_alt":
                    break;
                case "act_btn_press":
                    break;
                default:
                    break;
            }
            // Errors while reloading are logged so the receiver does not crash.
            try {
                loadData();
                deviceAdapter.setList(devicesList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The lamp, sensor and socket items open the search screen with type 1, 2 or 3; remote opens
     * the remote-type screen. Every item click is reported as handled.
     */
    public void enternet(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.device_search, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                 @Override
                                                 public boolean onMenuItemClick(MenuItem item) {
                                                     Intent intent;

                                                     switch (item.getItemId()) {

                                                         case R.id.lamp:
                                                             intent = new Intent(DeviceManageActivity.this, SearchDeviceActivity.class);
                                                             intent.putExtra("type", 1);
                                                             startActivity(intent);

                                                             break;
                                                         case R.id.sensor:
                                                             intent = new Intent(DeviceManageActivity.this, SearchDeviceActivity.class);
                                                             intent.putExtra("type", 2);
                                                             startActivity(intent);

                                                             break;
                                                         case R.id.socket:
                                                             intent = new Intent(DeviceManageActivity.this, SearchDeviceActivity.class);
                                                             intent.putExtra("type", 3);
                                                             startActivity(intent);

                                                             break;
                                                         case R.id.remote:
                                                             intent = new Intent(DeviceManageActivity.this, DeviceRemoteTypeActivity.class);
                                                             startActivity(intent);
                                                             break;
                                                         default:
                                                             break;
                                                     }
                                                     return true;
                                                 }
                                             }

        );
        popupMenu.show();
    }

    /**
     * Fades the view from opaque to transparent over duration milliseconds and sets it to GONE
     * when the fade ends. A null view or a negative duration does nothing, and fillAfter keeps it
     * transparent until then.
     */
    public void setHideAnimation(final View view, int duration) {

        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        if (null == view || duration < 0)
            return;
        alphaAnimation.cancel();
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(alphaAnimation);
    }
}
