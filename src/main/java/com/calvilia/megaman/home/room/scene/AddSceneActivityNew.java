/*
 * Lets the user create a scene for a room, or edit the scene passed in the "scene" extra, by
 * choosing devices and a scene type. The device list is rebuilt from the shared Config lists for
 * the room. Submitting sends commands through SerialHandler, and the results come back as
 * broadcasts to AddSceneIdReceiver. The receiver starts the next step and posts result codes to
 * MyHandler. Creating runs addScene and adds the devices once the new scene id arrives; editing
 * may rename through alertScene, then deletes changed or removed devices and re-adds the changed
 * and new ones after the delete callback. A delayed timeout backs up each step, and hasDeleted and
 * clickEdit carry state between the callbacks.
 */
package com.calvilia.megaman.home.room.scene;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.megaman.widget.XListView;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.SceneTypeEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddSceneActivityNew extends BaseActivity implements XListView.IXListViewListener {

    private static final String TAG = "AddSceneActivityNew";
    @BindView(R.id.et_scene)
    EditText etScene;
    @BindView(R.id.img_scenetype)
    ImageView ivType;
    @BindView(R.id.tv_scenetype)
    TextView tvType;
    /**
     * Set by the first delete callback after a submit so that scnDvcDel acts only once; onClick
     * clears it, and so does scnDvcAdd in edit mode.
     */
    private boolean hasDeleted;
    /**
     * Receives the result codes posted by the broadcast callbacks and by the refresh timer, and
     * hands them to handleMsg.
     */
    private final MyHandler handler = new MyHandler(this);
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lv_device)
    XListView lvDevice;
    /**
     * Holds the selection (getSelectList) and the devices whose state was edited (getChangeList);
     * every submit check and every diff step reads these two lists.
     */
    SceneDeviceAdapter deviceAdapter;
    private Dialog loadingDialog;
    /**
     * True once a submit passes validation. Only then does code 1 close the screen and do the
     * success toasts show, so callbacks that arrive before a submit don't finish the activity.
     */
    private boolean clickEdit = false;
    /**
     * Null in add mode; otherwise the scene from the "scene" extra, whose saved device numbers and
     * values drive the edit diff.
     */
    AppScenes editingScene;
    /**
     * -1 means no type is chosen yet, and onClick refuses to submit while it stays -1.
     */
    private int scnType = -1;
    /**
     * Fallback used when the intent has no "roomId" extra; loadDevice then lists devices only if a
     * group carries this id.
     */
    private int roomId = 123456789;
    FrameLayout contentContainer;
    private GuideView guideView;
    private View decorView;
    private ArrayList<AppDevices> list = new ArrayList<>();
    /**
     * Set by the "ac_dvc_sta_chg" broadcast and consumed in onResume, which rebuilds the device
     * list once however many broadcasts arrived.
     */
    private boolean isDeviceChange = false;

    public static final int REQUEST_TYPE = 1;

    /**
     * Static nested class, so the activity reaches it only through the reference passed to
     * BaseHandler rather than an implicit outer instance; each message is forwarded to the
     * activity's handleMsg.
     */
    private static class MyHandler extends BaseHandler<AddSceneActivityNew> {

        public MyHandler(AddSceneActivityNew activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AddSceneActivityNew activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy, so it also receives broadcasts while
     * the screen is paused behind another activity.
     */
    AddSceneIdReceiver sceneIdReceiver = new AddSceneIdReceiver();

    /**
     * Id of the scene made by the last addScene, read from the "sceneId" extra (-1 if absent);
     * scnDvcAddErr finds the new scene by it.
     */
    int createdSceneId;

    // Message codes: 1 done, 2 timeout, 3 device add failure handled, 4 scene creation failed, 8 reload the device list
    private void handleMsg(Message msg) {
        switch (msg.what) {
            // Success cancels the pending timeout and closes the dialog. After a submit it also
            // clears Config.isChangeDevice and returns result 1, a custom code distinct from
            // RESULT_OK (-1), before finishing.
            case 1:
                handler.removeMessages(2);
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                if (clickEdit) {
                    Config.isChangeDevice=false;
                    setResult(1);
                    finish();
                }
                break;
            // Removing the timeout here keeps the timeout toast from following the failure toast.
            case 4:
                handler.removeMessages(2);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.tips_addscene_failed));
                break;
            case 3:
                handler.removeMessages(2);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
            // The timeout only closes the dialog and shows a toast. The screen stays open and
            // clickEdit stays set, so a late code 1 can still finish it.
            case 2:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.alt_time_out));
                break;
            // Posted by the refresh timer. loadDevice refills Config.AddSceneDeviceList in place,
            // the same list given to the adapter's constructor; the adapter is then notified and
            // the pull-to-refresh header is closed.
            case 8:
                loadDevice();
                deviceAdapter.notifyDataSetChanged();
                lvDevice.stopRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene_new);
        decorView = getWindow().getDecorView();
        contentContainer = decorView.findViewById(android.R.id.content);
        // Views must be bound before initView, which reaches etScene, tvTitle and lvDevice,
        // directly and through initData.
        ButterKnife.bind(this);
        initView();
        // The guide dialogs open last, once the views are bound and filled.
        showGuideView();
    }

    /**
     * Picks add or edit mode from the "scene" extra and fills the title, the room, the type and
     * the name box.
     */
    private void initData() {
        editingScene = (AppScenes) getIntent().getSerializableExtra("scene");
        if (editingScene == null) {
            roomId = getIntent().getIntExtra("roomId", 123456789);
            tvTitle.setText(R.string.add_scene);
            // Add mode passes the SCN_TYP_LVR code to setScnType. A code outside 1 to 13 would
            // leave scnType at -1 and the type unset.
            setScnType(SceneTypeEnum.SCN_TYP_LVR.getCode());
        } else {
            // In edit mode the room comes from the scene's group id, not from the intent.
            roomId = editingScene.getScnGrpId();
            tvTitle.setText(R.string.edit);
            scnType = editingScene.getSceneType();
            setScnType(scnType);
            // setScnType writes the type label into the name box, so the saved name is set after
            // it to win.
            etScene.setText(editingScene.getSencesName());
        }
        // Puts the cursor at the end of whatever name ended up in the box.
        etScene.setSelection(etScene.getText().toString().length());
    }

    @Override
    public void initView() {
        if (!AduroSmart.isAduroSmart) {
            ((RelativeLayout) findViewById(R.id.rl_main_progress)).setVisibility(View.GONE);
        }
        // The receiver is registered before any command can be sent, so no scene callback is
        // missed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_scn_crt");
        filter.addAction("act_scn_crt_err");
        filter.addAction("act_scn_alert");
        filter.addAction("act_scn_del_err");
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_scn_dvc_del_err");
        filter.addAction("act_scn_dvc_add");
        filter.addAction("act_scn_dvc_add_err");
        filter.addAction("ac_dvc_sta_chg");
        registerReceiver(sceneIdReceiver, filter);
        // initData must run before loadDevice, which filters by roomId and applies editingScene's
        // saved values.
        initData();
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        loadDevice();
        // Empty means the room's group was not found or holds none of the device kinds loadDevice
        // admits.
        if (Config.AddSceneDeviceList.isEmpty())
            ToastUtils.show(this, getString(R.string.no_device_in_room));
        // The adapter receives the shared list itself, which later reloads clear and refill.
        deviceAdapter = new SceneDeviceAdapter(Config.AddSceneDeviceList, this, editingScene);
        lvDevice.setAdapter(deviceAdapter);
        lvDevice.setPullRefreshEnable(true);
        lvDevice.setPullLoadEnable(false);
        lvDevice.setXListViewListener(this);
        // A 2-pixel coloured line serves as the list header.
        View headView = new View(this);
        headView.setBackgroundColor(getResources().getColor(R.color.color_bg_line));
        headView.setMinimumHeight(2);
        lvDevice.addHeaderView(headView);
        View footView = LayoutInflater.from(this).inflate(R.layout.widget_footview, null);
        // The footer is added with isSelectable set to false, so taps on it are ignored.
        lvDevice.addFooterView(footView, null, false);
    }

    /**
     * Rebuilds Config.AddSceneDeviceList for roomId. The first group with that id supplies device
     * numbers, each number is matched in Config.AllDeviceList, and only devices passing isLamp,
     * isSocket, isCentralite, isDoorlock or isWindowCover are kept. The entries are the same
     * objects as in Config.AllDeviceList, so the edit-mode values copied at the end change those
     * shared devices too.
     */
    private ArrayList<AppDevices> loadDevice() {
        try {
            Config.AddSceneDeviceList.clear();
            // Null entries are dropped first so that the getters in the loops below don't meet
            // them.
            Config.AllGroupList.removeAll(Collections.singleton(null));
            Config.AllDeviceList.removeAll(Collections.singleton(null));
            for (int j1 = 0; j1 < Config.AllGroupList.size(); j1++) {
                if (Config.AllGroupList.get(j1).getGroup_id() == roomId) {
                    // For each device number in the group, the scan stops at the first matching
                    // device that gets added. A match of another kind keeps the scan going.
                    for (int j2 = 0; j2 < Config.AllGroupList.get(j1).getDevicesOfGroup().length; j2++) {
                        for (int j3 = 0; j3 < Config.AllDeviceList.size(); j3++)
                            if (Config.AllGroupList.get(j1).getDevicesOfGroup()[j2] == Config.AllDeviceList.get(j3).getDvcNum())
                                if (!Config.AddSceneDeviceList.contains(Config.AllDeviceList.get(j3))
                                        && (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(j3))
                                        || DeviceTypeUtils.isSocket(Config.AllDeviceList.get(j3))
                                        || DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(j3))
                                        || DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(j3))
                                        || DeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(j3))
                                )
                                ) {
                                    Config.AddSceneDeviceList.add(Config.AllDeviceList.get(j3));
                                    break;
                                }
                    }
                    // Only the first group with the matching id is used.
                    break;
                }
            }

        } catch (Exception e) {
            // On an exception the list keeps whatever was added before it, and the dedupe, sort
            // and edit steps still run.
            e.printStackTrace();
        }
        // For every entry that has a later entry with the same device number, the earlier one is
        // marked. remove then drops the first element equal to each mark. For numbers 5, 7, 5 the
        // first 5 is marked and the list becomes 7, 5.
        List<AppDevices> listAdd1 = new ArrayList<>();
        for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
            for (int j = Config.AddSceneDeviceList.size() - 1; j > i; j--) {
                if (Config.AddSceneDeviceList.get(i) != null && Config.AddSceneDeviceList.get(j) != null && Config.AddSceneDeviceList.get(i).getDvcNum() == Config.AddSceneDeviceList.get(j).getDvcNum()) {
                    listAdd1.add(Config.AddSceneDeviceList.get(i));
                    break;
                }
            }
        }
        for (int i = 0; i < listAdd1.size(); i++) {
            if (Config.AddSceneDeviceList.contains(listAdd1.get(i))) {
                Config.AddSceneDeviceList.remove(listAdd1.get(i));
            }
        }
        // Sorts ascending by device number; the comparator ranks the pair as less whenever either
        // side is null.
        Collections.sort(Config.AddSceneDeviceList, new Comparator<AppDevices>() {
            public int compare(AppDevices appDevices, AppDevices AppDevice1) {
                if (appDevices != null && AppDevice1 != null) {
                    if (appDevices.getDvcNum() > AppDevice1.getDvcNum())
                        return 1;
                    if (appDevices.getDvcNum() == AppDevice1.getDvcNum())
                        return 0;
                    else
                        return -1;
                } else
                    return -1;
            }
        });
        Config.AddSceneDeviceList.removeAll(Collections.singleton(null));
        //编辑时修改已有设备的指令值
        if (editingScene != null) {
            // Each saved entry overwrites the matching device's state, level, colour, timing,
            // thermostat, cover and lock fields, so the list opens with the scene's values rather
            // than the devices' previous ones.
            for (AppScenes.DataBean dataBean : editingScene.getDataBean()) {
                for (AppDevices appDevices : Config.AddSceneDeviceList) {
                    if (dataBean.getNum() == appDevices.getDvcNum()) {
                        appDevices.setState(dataBean.getStt());
                        appDevices.setBright(dataBean.getLvl());
                        appDevices.setTemp(dataBean.getTem());
                        appDevices.setColorX(dataBean.getX());
                        appDevices.setColorY(dataBean.getY());
                        appDevices.setRgb(dataBean.getRgb());
                        appDevices.setTime(dataBean.getTime());
                        appDevices.setFan(dataBean.getFan());
                        appDevices.setHeatSet(dataBean.getHeatSet());
                        appDevices.setCoolSet(dataBean.getCoolSet());
                        appDevices.setPercnt(dataBean.getPercent());
                        appDevices.setMode(dataBean.getThermostatmode());
                        appDevices.setStatus(dataBean.getStatus());
                        appDevices.setType(dataBean.getType());
                        appDevices.setVoice(dataBean.getVoice());
                        appDevices.setShine(dataBean.getShine());
                        appDevices.setDuration(dataBean.getDuration());
                    }
                }
            }
        }
        // Returns the shared list itself, not a copy.
        return Config.AddSceneDeviceList;
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rl_choose_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                String name = etScene.getText().toString().trim();
                // The limit counts bytes in the platform default charset, UTF-8 on Android. Eleven
                // three-byte characters (33 bytes) are rejected, while 32 ASCII letters pass.
                if (name.getBytes().length > 32) {
                    ToastUtils.show(this, getString(R.string.name_too_long));
                    return;
                }
                // The checks run in this order: no devices known at all, an empty selection, no
                // type, more than 20 selected.
                if (Config.AllDeviceList.isEmpty()) {
                    ToastUtils.show(this, getString(R.string.choose_device_please));
                } else if (deviceAdapter != null && deviceAdapter.getSelectList().isEmpty()) {
                    if (editingScene == null)
                        ToastUtils.show(this, getString(R.string.choose_device_please));
                    else
                        ToastUtils.show(this, getString(R.string.at_least_one_dvc));
                } else if (scnType == -1) {
                    ToastUtils.show(this, getString(R.string.choose_type));
                } else if (deviceAdapter.getSelectList().size() > 20) {
                    ToastUtils.show(this, getString(R.string.scn_dvc_max) + "20");
                } else {
                    // clickEdit turns on closing after success and the success toasts; hasDeleted
                    // is reset so the next delete callback is acted on.
                    clickEdit = true;
                    hasDeleted = false;
                    if (editingScene == null) {
                        // Add mode allows at most 30 scenes, counted in the shared
                        // Config.AllSceneList.
                        if (Config.AllSceneList.size() >= 30) {
                            ToastUtils.show(this, getString(R.string.scn_count_max) + "30");
                            return;
                        }
                        if (loadingDialog == null) {
                            // The dialog is created once and reused by later submits and by
                            // editDvc.
                            loadingDialog = DialogUtils.createCountingDialog(this, 10);
                            loadingDialog.setCanceledOnTouchOutside(false);
                        }
                        loadingDialog.show();
                        // Code 2 fires after 10 s unless code 1, 3 or 4 removes it first. The next
                        // step starts in scnCreate when "act_scn_crt" arrives.
                        handler.sendEmptyMessageDelayed(2, 10000L);
                        SerialHandler.getInstance().addScene(name, scnType, roomId);
                    } else {
                        // An unchanged name and type skip the rename command and go straight to
                        // the device diff.
                        if (scnType == editingScene.getSceneType() && editingScene.getSencesName().equals(name)) {
                            editDvc();
                        } else {
                            if (loadingDialog == null) {
                                loadingDialog = DialogUtils.createCountingDialog(this, 10);
                                loadingDialog.setCanceledOnTouchOutside(false);
                            }
                            loadingDialog.show();
                            handler.sendEmptyMessageDelayed(2, 10000L);
                            // Once "act_scn_alert" arrives, scnAlert decides whether any device
                            // work follows the rename.
                            SerialHandler.getInstance().alertScene(editingScene.getScnId(), name, scnType);
                            handler.sendEmptyMessageDelayed(2, 10000L);
                        }
                    }
                }
                break;
            case R.id.rl_choose_type:
                // SceneTypeActivity's result code is used as the type number in onActivityResult.
                startActivityForResult(new Intent(this, SceneTypeActivity.class), REQUEST_TYPE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list once after any "ac_dvc_sta_chg" broadcasts received since the last
        // resume and hands the result to the adapter.
        if (isDeviceChange) {
            LogZS.e(TAG, "loadDevice");
            deviceAdapter.setDatas(loadDevice());
            isDeviceChange = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TYPE) {
            // The result code itself is the type number. RESULT_CANCELED (0) and RESULT_OK (-1)
            // match no case in setScnType, so backing out keeps the current type.
            setScnType(resultCode);
        }
    }

    /**
     * Dispatches scene command results by action. An exception in any branch is printed and
     * swallowed, which leaves any pending timeout to close the dialog.
     */
    public class AddSceneIdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                switch (intent.getAction()) {
                    case "act_scn_crt":
                        scnCreate(intent);
                        break;
                    case "act_scn_crt_err":
                        handler.sendEmptyMessage(4);
                        break;
                    case "act_scn_alert":
                        scnAlert();
                        break;
                    case "act_scn_dvc_del":
                        scnDvcDel(true);
                        break;
                    case "act_scn_dvc_del_err":
                        scnDvcDel(false);
                        break;
                    case "act_scn_dvc_add_err":
                        scnDvcAddErr();
                        break;
                    case "act_scn_dvc_add":
                        scnDvcAdd();
                        break;
                    // Only sets the flag; the reload waits for onResume.
                    case "ac_dvc_sta_chg":
                        LogZS.e(TAG, "设备状态编辑回调-------");
                        if (!isDeviceChange) {
                            isDeviceChange = true;
                        }
                        break;
                    case "act_dvc_idt":
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver does not outlive the activity.
        if (sceneIdReceiver != null)
            unregisterReceiver(sceneIdReceiver);
    }

    /**
     * Requests a fresh device list, then after a fixed 2 s posts code 8 without waiting for a
     * reply. The rebuild and the view updates go through MyHandler rather than running on the
     * Timer's own thread, and each refresh creates a new one-shot Timer.
     */
    @Override
    public void onRefresh() {
        SerialHandler.getInstance().getDeviceList();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(8);
            }
        }, 2000L);
    }

    /**
     * Loading more is turned off with setPullLoadEnable(false), so this callback has no work.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 场景设备添加成功
     */
    private void scnDvcAdd() {
        // In edit mode this re-arms scnDvcDel for a later submit.
        if (editingScene != null) {
            hasDeleted = false;
        }
        if (clickEdit)
            ToastUtils.show(this, getString(R.string.add_scene_success));
        handler.sendEmptyMessage(1);
    }
    /**
     * 场景设备添加失败
     */
    private void scnDvcAddErr() {
        // In add mode the new scene is looked up in Config.AllSceneList by createdSceneId. Its
        // reported device numbers are compared with the selection to name the devices that failed.
        if (editingScene == null) {
            AppScenes scene = null;
            for (AppScenes scene1 : Config.AllSceneList) {
                if (scene1.getScnId() == createdSceneId) {
                    scene = scene1;
                    break;
                }
            }
            String failedDvc = addFailedDvc(scene.getSceneDevices());
            if (!TextUtils.isEmpty(failedDvc)) {
                ToastUtils.show(this, getString(R.string.add_device_failed) + ":" + failedDvc);
            }
            // Code 3 closes the dialog but keeps the screen open, so the user can see which
            // devices failed.
            handler.sendEmptyMessage(3);
        } else {
            editFailedDvc();
        }
    }

    /**
     * Builds the command payload from app devices in five steps. It drops repeated device numbers
     * and copies the colour, level, state, mode, fan and cover values. It then converts the set
     * points, tags each entry with a kind code, and thins duplicates once more by number.
     */
    ScenceAppDevices[] toScenceDevices(AppDevices[] appDvcs) {
        List<ScenceAppDevices> list = new ArrayList<>();
        List<AppDevices> list1 = new ArrayList<>();
        for (int i = 0; i < appDvcs.length; i++) {
            Log.e("addChangedDvc解析==", appDvcs[i].toString());
            list1.add(appDvcs[i]);
        }
        for (int i = 0; i < list1.size(); i++) {
            // Entries sharing entry i's device number are removed through remove(Object), which
            // drops the first element equal to the one found.
            for (int j = list1.size() - 1; j > i; j--) {
                try {
                    if (list1.get(i).getDvcNum() == list1.get(j).getDvcNum()) {
                        list1.remove(list1.get(j));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < list1.size(); i++) {
            ScenceAppDevices scenceAppDevices = new ScenceAppDevices();
            scenceAppDevices.setNum(list1.get(i).getDvcNum());
            scenceAppDevices.setHue(list1.get(i).getColorHue());
            scenceAppDevices.setSat(list1.get(i).getColorSat());
            scenceAppDevices.setLvl(list1.get(i).getBright());
            scenceAppDevices.setStt(list1.get(i).getState());
            scenceAppDevices.setTem(list1.get(i).getTemp());
            scenceAppDevices.setX(list1.get(i).getColorX());
            scenceAppDevices.setY(list1.get(i).getColorY());
            scenceAppDevices.setMode(list1.get(i).getMode());
            scenceAppDevices.setFan(list1.get(i).getFan());
            scenceAppDevices.setPercent(list1.get(i).getPercnt());
            // Set points above 3000 go through the Fahrenheit-to-Celsius formula in hundredths.
            // 7000 becomes 70.00, minus 32 is 38, divided by 1.8 is 21.11, and 2111 is stored.
            // Values up to 3000 pass through unchanged.
            if ((int) list1.get(i).getHeatSet() > 3000) {
                scenceAppDevices.setHeatSet((int)((float)(list1.get(i).getHeatSet() / 100.0 - 32) / 1.8 * 100));
            } else {
                scenceAppDevices.setHeatSet((int) list1.get(i).getHeatSet());
            }
            if ((int) list1.get(i).getCoolSet() > 3000) {
                scenceAppDevices.setCoolSet((int)((float)(list1.get(i).getCoolSet() / 100.0 - 32) / 1.8 * 100));
            } else {
                scenceAppDevices.setCoolSet((int) list1.get(i).getCoolSet());
            }
            // Kind codes are lamp 1, socket 2, isCentralite 3, window cover 4, and 5 for a device
            // matching none of these checks. The checks run in this order, so the first match
            // wins.
            if (DeviceTypeUtils.isLamp(list1.get(i))) {
                scenceAppDevices.setOpt(1);
            } else if (DeviceTypeUtils.isSocket(list1.get(i))) {
                scenceAppDevices.setOpt(2);
            } else if (DeviceTypeUtils.isCentralite(list1.get(i))) {
                scenceAppDevices.setOpt(3);
            } else if (DeviceTypeUtils.isWindowCover(list1.get(i))) {
                scenceAppDevices.setOpt(4);
            } else {
                scenceAppDevices.setOpt(5);
            }
            list.add(scenceAppDevices);
        }
        // A second pass over the payload uses the same mark-and-remove scheme as loadDevice, keyed
        // by num.
        List<ScenceAppDevices> listAdd1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i) != null && list.get(j) != null && list.get(i).getNum() == list.get(j).getNum()) {
                    listAdd1.add(list.get(i));
                    break;
                }
            }
        }
        for (int i = 0; i < listAdd1.size(); i++) {
            if (list.contains(listAdd1.get(i))) {
                list.remove(listAdd1.get(i));
            }
        }
        ScenceAppDevices[] scenceAppDevices = new ScenceAppDevices[list.size()];
        for (int i = 0; i < list.size(); i++) {
            scenceAppDevices[i] = list.get(i);
        }
        return scenceAppDevices;
    }

    /**
     * Handles the delete result sent by editDvc, and only the first callback after hasDeleted was
     * cleared acts. Devices to add are sent even if the delete failed; only when there is nothing
     * to add does success pick code 1 with the modified toast and failure pick code 2.
     */
    private void scnDvcDel(boolean success) {
        if (!hasDeleted) {
            hasDeleted = true;
            AppDevices[] addDvcs = addDvcs();
            // addDvcs is recomputed from the selection as it stands when the callback arrives.
            if (addDvcs.length > 0) {
                SerialHandler.getInstance().addDVCToScene(editingScene.getScnId(), roomId, toScenceDevices(addDvcs));
            } else {
                if (success) {
                    handler.sendEmptyMessage(1);
                    if (clickEdit)
                        ToastUtils.show(this, getString(R.string.modify_success));
                } else {
                    // A failed delete with nothing to add reuses the timeout code for its dialog
                    // and toast handling.
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Runs once the rename or type change is confirmed. Only getChangeList is checked here, not
     * Config.isChangeDevice: with no edited devices the edit is complete, otherwise editDvc runs
     * the device diff.
     */
    private void scnAlert() {
        Log.d("ZS->" + TAG, "onReceive: 修改成功");
        if (deviceAdapter.getChangeList().isEmpty()) {
            handler.sendEmptyMessage(1);
        } else {
            editDvc();
        }
    }

    /**
     * createdSceneId is stored before the add so that a later add failure can find the scene. If
     * addDvcs is empty nothing is sent, and only the pending timeout remains.
     */
    private void scnCreate(Intent intent) {
        createdSceneId = intent.getIntExtra("sceneId", -1);
        AppDevices[] addDvcs = addDvcs();
        if (addDvcs.length > 0) {
            SerialHandler.getInstance().addDVCToScene(createdSceneId, roomId, toScenceDevices(addDvcs));
        }
    }

    /**
     * Compares the selection with the device numbers the edited scene now reports in
     * Config.AllSceneList. If no scene matches, the loop ends without posting, so only the timeout
     * closes the dialog.
     */
    private void editFailedDvc() {
        for (AppScenes scene1 : Config.AllSceneList) {
            if (scene1.getScnId() == editingScene.getScnId()) {
                String failedDvc = addFailedDvc(scene1.getSceneDevices());
                if (!TextUtils.isEmpty(failedDvc)) {
                    ToastUtils.show(this, getString(R.string.add_device_failed) + ":" + failedDvc);
                } else {
                    if (clickEdit)
                        ToastUtils.show(this, getString(R.string.add_scene_success));
                }
                handler.sendEmptyMessage(3);
                break;
            }
        }
    }

    /**
     * Starts the device diff. Devices to delete are sent first, and the add happens in scnDvcDel
     * when the delete result arrives; the direct add here is used only when nothing has to be
     * deleted.
     */
    private void editDvc() {
        // Config.isChangeDevice is shared state cleared by code 1, so it can trigger a diff even
        // when the change list is empty.
        if (!deviceAdapter.getChangeList().isEmpty()||Config.isChangeDevice) {//如果有新增的设备或编辑的设备
            AppDevices[] dvcs = delDvcs();
            if (dvcs.length > 0) {
                int[] array = new int[dvcs.length];
                for (int i = 0; i < array.length; i++) {
                    array[i] = dvcs[i].getDvcNum();
                    Log.d("ZS->" + TAG, "editDvc: 删除场景中场景中设备=" + array[i]);
                }
                SerialHandler.getInstance().delDvcInScene(editingScene.getScnId(), roomId, dvcs.length, array);
            } else {
                Log.d("ZS->" + TAG, "editDvc: 场景中无要删除设备，直接添加新设备");
                AppDevices[] addDvcs = addDvcs();
                if (addDvcs.length > 0) {
                    SerialHandler.getInstance().addDVCToScene(editingScene.getScnId(), roomId, toScenceDevices(addDvcs));
                }
            }
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createCountingDialog(this, 10);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                // The timeout grows with the number of edits, with a floor of five. Two changes
                // wait max(2,5)×3000 = 15000 ms, and eight changes wait 24000 ms. If the dialog is
                // already showing from the rename step, no new timeout is queued.
                int delayNumber = Math.max(deviceAdapter.getChangeList().size(), 5) * 3000;
                handler.sendEmptyMessageDelayed(2, delayNumber);
            }
        } else {
            ToastUtils.show(this, getString(R.string.doorlock_user_nomodifition));
        }
    }

    /**
     * Lists the devices to remove from the scene in two groups. The first is numbers saved in the
     * scene but no longer selected, taken only when that device also appears in getChangeList. The
     * second is every edited device still selected, which is removed so that addDvcs can put it
     * back with its new values.
     */
    private AppDevices[] delDvcs() {
        List<AppDevices> list = new ArrayList<>();
        for (int dn : editingScene.getDvsNums()) {
            boolean contain = false;
            for (AppDevices dvc : deviceAdapter.getSelectList()) {
                if (dn == dvc.getDvcNum()) {
                    contain = true;
                    break;
                }
            }
            // A saved number of 0 is never treated as a device to delete.
            if (!contain && dn != 0) {
                for (AppDevices dvc : deviceAdapter.getChangeList()) {
                    if (dn == dvc.getDvcNum()) {
                        list.add(dvc);
                    }
                }
            }
        }
        for (AppDevices appDevices : deviceAdapter.getChangeList()) {
            if (deviceAdapter.getSelectList().contains(appDevices)) {
                list.add(appDevices);
            }
            LogZS.d(TAG + "->delDvcs", "状态改变的设备：" + appDevices);
        }
        AppDevices[] result = new AppDevices[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    /**
     * Lists the devices to send to the scene. In add mode this is the whole selection; in edit
     * mode, only selected devices whose number is not saved in the scene. In both modes the edited
     * devices still selected are added, then duplicates by number are thinned. Editing a scene
     * with numbers 4 and 6, selection 4 and 9 and edit list 4 gives 9, 4.
     */
    private AppDevices[] addDvcs() {
        List<AppDevices> list = new ArrayList<>();
        if (editingScene == null) {
            for (AppDevices dvc : deviceAdapter.getSelectList()) {
                list.add(dvc);
            }
        } else {
            for (AppDevices dvc : deviceAdapter.getSelectList()) {
                boolean contain = false;
                for (int dn : editingScene.getDvsNums()) {
                    if (dn == dvc.getDvcNum()) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    list.add(dvc);
                }
            }
        }
        for (AppDevices appDevices : deviceAdapter.getChangeList()) {
            if (deviceAdapter.getSelectList().contains(appDevices)) {
                list.add(appDevices);
            }
        }
        List<AppDevices> listAdd1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i) != null && list.get(j) != null && list.get(i).getDvcNum() == list.get(j).getDvcNum()) {
                    listAdd1.add(list.get(i));
                    break;
                }
            }
        }
        for (int i = 0; i < listAdd1.size(); i++) {
            if (list.contains(listAdd1.get(i))) {
                list.remove(listAdd1.get(i));
            }
        }
        AppDevices[] result = new AppDevices[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
            LogZS.e(TAG, "加入场景设备->" + list.get(i));
        }
        LogZS.e(TAG, "appDvcs length->" + result.length);
        return result;
    }

    /**
     * Joins with commas the toString text of each selected device whose number is missing from
     * sucDvcs, then cuts the trailing comma. An empty string means none failed, and selection 3,
     * 5, 8 against 3, 8 yields only device 5's text.
     */
    private String addFailedDvc(int[] sucDvcs) {
        StringBuffer sb = new StringBuffer();
        for (AppDevices dvc : deviceAdapter.getSelectList()) {
            boolean contain = false;
            for (int dn : sucDvcs) {
                if (dn == dvc.getDvcNum()) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                sb.append(dvc);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Maps a type number from 1 to 13 to its label, default name, SceneTypeEnum code and icon
     * tinted white. The name box is overwritten every time, and any other number changes nothing.
     */
    public void setScnType(int type) {
        switch (type) {
            case 1:
                tvType.setText(R.string.leaving_home);
                etScene.setText(R.string.leaving_home);
                scnType = SceneTypeEnum.SCN_TYP_LVR.getCode();
                ivType.setImageResource(R.drawable.ic_leavinghome);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 2:
                tvType.setText(R.string.coming_home);
                etScene.setText(R.string.coming_home);
                scnType = SceneTypeEnum.SCN_TYP_CHM.getCode();
                ivType.setImageResource(R.drawable.ic_cominghone);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 3:
                tvType.setText(R.string.wake_up);
                etScene.setText(R.string.wake_up);
                scnType = SceneTypeEnum.SCN_TYP_WUP.getCode();
                ivType.setImageResource(R.drawable.ic_wakeup);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 4:
                tvType.setText(R.string.go_to_sleep);
                etScene.setText(R.string.go_to_sleep);
                scnType = SceneTypeEnum.SCN_TYP_GTS.getCode();
                ivType.setImageResource(R.drawable.ic_sleep);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 5:
                tvType.setText(R.string.having_dinner);
                etScene.setText(R.string.having_dinner);
                scnType = SceneTypeEnum.SCN_TYP_HVD.getCode();
                ivType.setImageResource(R.drawable.ic_having_dinner);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 6:
                tvType.setText(R.string.reading);
                etScene.setText(R.string.reading);
                scnType = SceneTypeEnum.SCN_TYP_RDG.getCode();
                ivType.setImageResource(R.drawable.ic_reading);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 7:
                tvType.setText(R.string.watching_tv);
                etScene.setText(R.string.watching_tv);
                scnType = SceneTypeEnum.SCN_TYP_WTV.getCode();
                ivType.setImageResource(R.drawable.ic_watching_tv);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 8:
                tvType.setText(R.string.movie);
                etScene.setText(R.string.movie);
                scnType = SceneTypeEnum.SCN_TYP_PRT.getCode();
                ivType.setImageResource(R.drawable.ic_movie);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 9:
                tvType.setText(R.string.custom);
                etScene.setText(R.string.custom);
                scnType = SceneTypeEnum.SCN_TYP_OTH.getCode();
                ivType.setImageResource(R.drawable.ic_custom);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 10:
                tvType.setText(R.string.relax);
                etScene.setText(R.string.relax);
                scnType = SceneTypeEnum.SCN_TYP_RELAX.getCode();
                ivType.setImageResource(R.drawable.ic_relax);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 11:
                tvType.setText(R.string.concentrate);
                etScene.setText(R.string.concentrate);
                scnType = SceneTypeEnum.SCN_TYP_CONCENTRATE.getCode();
                ivType.setImageResource(R.drawable.ic_concentrate);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 12:
                tvType.setText(R.string.sunset);
                etScene.setText(R.string.sunset);
                scnType = SceneTypeEnum.SCN_TYP_SUNSET.getCode();
                ivType.setImageResource(R.drawable.ic_sunset);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
            case 13:
                tvType.setText(R.string.noon);
                etScene.setText(R.string.noon);
                scnType = SceneTypeEnum.SCN_TYP_NOON.getCode();
                ivType.setImageResource(R.drawable.ic_noon);
                ivType.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
                break;
        }

    }

    /**
     * Shows one-time tip dialogs keyed by counters in SharedPreUtils, each read with a default of
     * -1. The main guide shows at step 12, and the add- and edit-scene tips show when their
     * counters equal 2. Each tip shown moves its counter past its trigger; the add and edit tips
     * don't depend on the current mode, so more than one can open at once.
     */
    private void showGuideView() {
        int addSceneCount = (int) SharedPreUtils.get(getApplicationContext(), "add_scene", -1);
        int editSceneCount = (int) SharedPreUtils.get(getApplicationContext(), "edit_scene", -1);
        int guidePage = (int) SharedPreUtils.get(getApplicationContext(), "guide_page_main", -1);
        if (guidePage == 12) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tv = (TextView) root.findViewById(R.id.tv_cont);
            tv.setText(getString(R.string.helpcenter_main_9));
            Dialog dialog1 = builder.create();
            dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            dialog1.show();
            dialog1.getWindow().setContentView(root);
            dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog1.getWindow().setGravity(Gravity.CENTER);
            SharedPreUtils.put(this, "guide_page_main", 13);
        }
        // 根据addSceneCount、editSceneCount判断提醒次数
        if (addSceneCount == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tv = (TextView) root.findViewById(R.id.tv_cont);
            tv.setText(getString(R.string.helpcenter_add_scene_3));
            Dialog dialog1 = builder.create();
            dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog1.show();
            dialog1.getWindow().setContentView(root);
            dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog1.getWindow().setGravity(Gravity.CENTER);
            SharedPreUtils.put(this, "add_scene", ++addSceneCount);
        }
        if (editSceneCount == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tv = (TextView) root.findViewById(R.id.tv_cont);
            tv.setText(getString(R.string.helpcenter_edit_scene_3));
            // setTextSize(float) takes scaled pixels, so the edit tip uses 15sp text.
            tv.setTextSize(15);
            Dialog dialog1 = builder.create();
            dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog1.show();
            dialog1.getWindow().setContentView(root);
            dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog1.getWindow().setGravity(Gravity.CENTER);
            SharedPreUtils.put(this, "edit_scene", ++editSceneCount);
        }
    }

}
