/*
 * Lets the user build a new scene or edit an existing one: pick a room, choose scene-capable
 * devices and their states, name the scene, pick its type and optionally mark it favourite, then
 * send it to the hub through SerialHandler. Saving is a chain of asynchronous requests whose
 * answers come back as broadcasts to AddSceneReceiver. Each answer starts the next step: create or
 * rename, then remove and re-add devices, then set the favourite flag. Handler message 1 ends the
 * chain and closes the page, and a delayed message 2 ends any step that gets no answer. The room's
 * devices live in the shared Config.AddSceneDeviceList, which the device adapter shows and
 * device-state broadcasts update in place.
 */
package com.calvilia.megaman.v4;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.home.room.scene.SceneDeviceV4Adapter;
import com.calvilia.megaman.home.room.scene.SceneTypeActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.AddSceneSelectRoomV4Adapter;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity is its own click listener for the four views bound on onClick, and it owns the
 * receiver and handler that drive the save chain.
 */
public class AddSceneV4Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddSceneV4Activity";
    /**
     * Intent extra with the room of a new scene; initView reads it only when no "scene" extra is
     * present.
     */
    public static final String ROOM_ID="roomId";
    @BindView(R.id.cv_include_home)
    View vIncludeHome;
    @BindView(R.id.tv_select_title)
    TextView tvRoomName;
    @BindView(R.id.cv_select_room)
    View cvSelectRoom;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.et_scene_name)
    EditText etSceneName;
    @BindView(R.id.iv_room_type)
    ImageButton btnSceneType;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.rv_room)
    RecyclerView rvRooms;
    @BindView(R.id.cb_favorites)
    CheckBox cbFavorites;
    /** Adapter of room selection, display all selectable rooms*/
    private AddSceneSelectRoomV4Adapter roomAdapter;
    /**
     * Room currently chosen; replaced when the user picks another room, and sycDeviceStatus
     * refreshes the adapter only while it is non-null.
     */
    private AppGroups appGroups;
    private List<AppDevices> devices;
    /** Scene type , without selecting type default type*/
    private int sceneType = 1;
    /** Type passed from the previous page */
    private int scnType = -1;
    /** Request code for choosing the scene type */
    private static final int REQUEST_TYPE = 1;
    /**
     * Room sent with every create and device request; it is set from the intent, from the edited
     * scene or from the last room picked in selectRoom.
     */
    private int roomId = 123456789;
    /**
     * Supplies the selected list (devices checked for the scene) and the change list (devices
     * whose state was edited); every add and remove calculation below is built from these two
     * lists.
     */
    private SceneDeviceV4Adapter deviceAdapter;
    /**
     * Scene being edited, taken from the "scene" extra; null means the page creates a new scene,
     * and most steps branch on this.
     */
    private AppScenes appScenes;
    /**
     * Set when Done starts a save; the receiver ignores scene results while it is false, and the
     * timeout clears it so late answers are dropped.
     */
    private boolean clickEdit = false;
    /**
     * Favourite flag, 1 or 0, sent by addDashBorad; forced to 0 when the favourites row is hidden.
     */
    private int isFavour = 1;
    /**
     * Favourite state when the page opened; the save only sends setFavorite when the checkbox
     * differs from it.
     */
    private boolean originFavour = false;
    /**
     * Set by showDialog and cleared by every handler message.
     */
    private boolean isSaving = false;
    /**
     * Counting dialog, created on first use and reused for every step of the chain.
     */
    private Dialog loadingDialog;
    private final MyHandler handler = new MyHandler(this);
    /**
     * Receives the delayed and immediate messages of the save chain and passes each to the
     * activity's handleMsg.
     */
    private static class MyHandler extends BaseHandler<AddSceneV4Activity> {
        public MyHandler(AddSceneV4Activity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AddSceneV4Activity activity, Message msg) {
            activity.handleMsg(msg);
        }

    }
    /**
     * Message codes: 1 and 3 end the chain, 2 is the timeout or a failed step, 4 is a failed
     * creation, 5 ends the pause after a device-state update. Any message clears isSaving.
     */
    private void handleMsg(Message msg) {
        isSaving = false;
        switch (msg.what) {
            //Operation finished
            case 1:
            case 3:
                // Removing the pending timeout keeps a time-out toast from appearing after a step
                // that already finished.
                handler.removeMessages(2);
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Only a save started from Done closes the page; result code 1 tells the caller
                // that something changed, and Config.isChangeDevice is cleared so the next edit
                // starts from no pending device change.
                if (clickEdit){
                    Config.isChangeDevice = false;
                    setResult(1);
                    finish();
                }
                break;
            case 2:
                // With clickEdit cleared, answers that arrive after the timeout are ignored, so a
                // late result cannot close the page or start another step.
                clickEdit = false;
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.alt_time_out));
                break;
            case 4:
                handler.removeMessages(2);
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                ToastUtils.show(this,  getString(R.string.tips_addscene_failed));
                break;
            case 5:
                // Posted 200 ms after sycDeviceStatus; until it arrives, further device-state
                // broadcasts are dropped.
                isDeviceChange = false;
                break;
        }
    }

    private AddSceneReceiver addSceneReceiver;
    /** Id of the newly created scene */
    private int sceneId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addscenev4);
        ButterKnife.bind(this);
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        initListen();

    }

    @Override
    public void initView() {
        // The "scene" extra selects edit mode: the room, type and name come from that scene.
        // Otherwise the room comes from ROOM_ID and the type starts at 1.
        appScenes = (AppScenes) getIntent().getSerializableExtra("scene");
        if (null == appScenes) {
            roomId = getIntent().getIntExtra(ROOM_ID, 123456789);
            tvTitle.setText(R.string.v4_add_scene);
            setSceneType(1);

        } else {
            roomId = appScenes.getScnGrpId();
            tvTitle.setText(R.string.edit);
            scnType = appScenes.getSceneType();
            setSceneType(scnType);
            etSceneName.setText(appScenes.getSencesName());
        }
        // Puts the cursor after the text so a prefilled name is edited from its end.
        etSceneName.setSelection(etSceneName.getText().toString().length());

        addSceneReceiver=new AddSceneReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("act_scn_crt");
        intentFilter.addAction("act_scn_crt_err");
        intentFilter.addAction("act_scn_alert");
        intentFilter.addAction("act_scn_del_err");
        intentFilter.addAction("act_scn_dvc_del");
        intentFilter.addAction("act_scn_dvc_del_err");
        intentFilter.addAction("act_scn_dvc_add");
        intentFilter.addAction("act_scn_dvc_add_err");
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("act_dvc_favorite");
        // Registered as not exported, so only broadcasts sent from inside this app arrive;
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, addSceneReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        //Get room information
        appGroups = DataUtils.getGrpById(roomId);
        //Display the specific device information under the room
        if (null != appGroups) {
            tvRoomName.setText(appGroups.getGroup_name());
            // Building the adapter through getRoomDevices fills Config.AddSceneDeviceList;
            // selectRoom then rebuilds the same list for this room and hands it to the adapter.
            deviceAdapter = new SceneDeviceV4Adapter(getRoomDevices(appGroups), getBaseContext(), appScenes);
            LinearLayoutManager devicesManager = new LinearLayoutManager(this);
            rvDevices.setAdapter(deviceAdapter);
            rvDevices.setLayoutManager(devicesManager);
            selectRoom(appGroups);
            originFavour = DataUtils.isFavoriteScene(appScenes);
            cbFavorites.setChecked(originFavour);
        } else {
            // With no room found, the adapter starts empty until the user picks a room from the
            // chooser.
            deviceAdapter = new SceneDeviceV4Adapter(null, getBaseContext(), appScenes);
            LinearLayoutManager devicesManager = new LinearLayoutManager(this);
            rvDevices.setAdapter(deviceAdapter);
            rvDevices.setLayoutManager(devicesManager);
        }
        //Get room list
        roomAdapter = new AddSceneSelectRoomV4Adapter();
        LinearLayoutManager roomsManager = new LinearLayoutManager(this);
        rvRooms.setAdapter(roomAdapter);
        rvRooms.setLayoutManager(roomsManager);
        // When this feature is not available, the favourites row is hidden and isFavour is forced
        // to 0, so for a new scene addDashBorad only reports success.
        if (!AppUtils.isAlertTaskVersion()) {
            isFavour = 0;
            cbFavorites.setChecked(false);
            vIncludeHome.setVisibility(View.GONE);
        }
    }
    /**
     * Must run after initView, because roomAdapter is created there.
     */
    private void initListen() {
        //favorite button click event
        cbFavorites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps isFavour in step with later user changes; the setChecked calls in initView
                // happen before this listener is attached.
                isFavour = isChecked ? 1 : 0;
            }
        });
        //Room click event
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes Config.NomalGroupList, the same list initRooms gave the
            // adapter, so the two must stay in step.
            appGroups = Config.NomalGroupList.get(position);
            selectRoom(appGroups);
        });
        //The click event of the scene name
        etSceneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSceneName.clearFocus();
            }
        });
    }

    /**
     * After selecting the room, modify the view display and query the device information under the current room
     *
     * @param appGroups Selected room information
     */
    private void selectRoom(AppGroups appGroups) {
        // Swaps the room chooser for the device list; the card becomes clickable again so the user
        // can reopen the chooser.
        rvRooms.setVisibility(View.GONE);
        rvDevices.setVisibility(View.VISIBLE);
        cvSelectRoom.setClickable(true);
        roomId = appGroups.getGroup_id();
        // getRoomDevices returns Config.AddSceneDeviceList itself, so grpDvcList and the list
        // given to the adapter are the same object.
        List<AppDevices> grpDvcList = getRoomDevices(appGroups);
        deviceAdapter.setList(Config.AddSceneDeviceList);
        if (grpDvcList.isEmpty()) {
            ToastUtils.show(this, getString(R.string.no_device_in_room));
        }
        tvRoomName.setText(appGroups.getGroup_name());
        // When editing, the room card is disabled so the scene cannot move to another room.
        if(null!=appScenes){
            cvSelectRoom.setClickable(false);
        }
    }

    /**
     * Collects the scene-capable devices of the room, removes duplicates, sorts them by number
     * and applies the saved states of the edited scene.
     */
    private List<AppDevices> getRoomDevices(AppGroups appGroups) {
        // Any exception while collecting is printed, and the devices gathered up to that point are
        // kept.
        try {
            // Clearing first drops the devices of a previously chosen room, because the list is
            // shared.
            Config.AddSceneDeviceList.clear();
            Config.AllGroupList.removeAll(Collections.singleton(null));
            Config.AllDeviceList.removeAll(Collections.singleton(null));
            int[] dvsIds = appGroups.getDevicesOfGroup();
            for (int i = 0; i < dvsIds.length; i++) {
                AppDevices dvc = DataUtils.getDvcById(dvsIds[i]);
                // Only lamps, sockets, centralite devices, door locks and window covers can be
                // part of a scene; other device types are skipped.
                if ( DeviceTypeUtils.isLamp(dvc) || DeviceTypeUtils.isSocket( dvc) ||
                        DeviceTypeUtils.isCentralite( dvc) || DeviceTypeUtils.isDoorlock( dvc) ||
                        DeviceTypeUtils.isWindowCover( dvc)) {
                     Config.AddSceneDeviceList.add(dvc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Duplicates by device number keep the last occurrence. Example: numbers [A=5, B=3, C=5].
        // At i=0 the backward scan finds C equal to A, so A goes to result; A is then removed,
        // leaving [B, C].
        List<AppDevices> result = new ArrayList<>();
        for (int i = 0; i <  Config.AddSceneDeviceList.size(); i++) {
            for (int j =  Config.AddSceneDeviceList.size() - 1; j > i; j--) {
                if ( null == Config.AddSceneDeviceList.get(i)|| null == Config.AddSceneDeviceList.get(j)) {
                    continue;
                }
                if ( Config.AddSceneDeviceList.get(i).getDvcNum() ==  Config.AddSceneDeviceList.get(j).getDvcNum()) {
                    result.add( Config.AddSceneDeviceList.get(i));
                    break;
                }
            }
        }
        // remove takes out the first element equal to each entry of result.
        for (int i = 0; i < result.size(); i++) {
            if ( Config.AddSceneDeviceList.contains(result.get(i))) {
                 Config.AddSceneDeviceList.remove(result.get(i));
            }
        }
        // Sorts ascending by device number, so numbers 9, 3, 5 become 3, 5, 9. A null compares as
        // smaller, and nulls are removed right after.
        Collections.sort( Config.AddSceneDeviceList, new Comparator<AppDevices>() {
            @Override
            public int compare(AppDevices o1, AppDevices o2) {
                if (null == o1 || null == o2) {
                    return -1;
                }
                if (o1.getDvcNum() > o2.getDvcNum()) {
                    return 1;
                } else if (o1.getDvcNum() == o2.getDvcNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
         Config.AddSceneDeviceList.removeAll(Collections.singleton(null));

        // In edit mode, the stored values of each scene entry are copied onto the device with the
        // same number, so the list shows the scene's saved states instead of the live ones.
        if (null != appScenes) {
            List<AppScenes.DataBean> dataBeans = appScenes.getDataBean();
            for (AppScenes.DataBean dataBean : dataBeans) {
                for ( AppDevices mAppDevice :  Config.AddSceneDeviceList) {
                    if (dataBean.getNum() == mAppDevice.getDvcNum()) {
                        mAppDevice.setState(dataBean.getStt());
                        mAppDevice.setBright(dataBean.getLvl());
                        mAppDevice.setTemp(dataBean.getTem());
                        mAppDevice.setColorX(dataBean.getX());
                        mAppDevice.setColorY(dataBean.getY());
                        mAppDevice.setRgb(dataBean.getRgb());
                        mAppDevice.setTime(dataBean.getTime());
                        mAppDevice.setFan(dataBean.getFan());
                        mAppDevice.setHeatSet(dataBean.getHeatSet());
                        mAppDevice.setCoolSet(dataBean.getCoolSet());
                        mAppDevice.setPercnt(dataBean.getPercent());
                        mAppDevice.setMode(dataBean.getThermostatmode());
                        mAppDevice.setStatus(dataBean.getStatus());
                        mAppDevice.setType(dataBean.getType());
                        mAppDevice.setVoice(dataBean.getVoice());
                        mAppDevice.setShine(dataBean.getShine());
                        mAppDevice.setDuration(dataBean.getDuration());

                    }
                }
            }
        }
        // The caller gets the shared Config list itself, not a copy.
        return  Config.AddSceneDeviceList;
    }

    /**
     * ButterKnife binds these four ids. The room card opens the chooser, the type icon opens
     * SceneTypeActivity for a result, and Done starts the save.
     */
    @OnClick({R.id.btn_back, R.id.cv_select_room, R.id.iv_room_type, R.id.tv_done})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cv_select_room:
                initRooms();
                break;
            case R.id.iv_room_type:
                startActivityForResult(new Intent(this, SceneTypeActivity.class), REQUEST_TYPE);
                break;
            case R.id.tv_done:
                createScene();
                break;
        }
    }


    /**
     * Create scene button click event
     */
    private void createScene() {
        // The checks run in order and the first failure shows a toast and stops: name length,
        // devices present, at least one selected, a type set, at most 20 selected, and for a new
        // scene fewer than 30 existing scenes.
        String sceneName = etSceneName.getText().toString().trim();
        // Length is counted in bytes of the default charset, not characters. "Kitchen" is 7 bytes;
        // eleven characters that each take 3 bytes in UTF-8 make 33 and are rejected. An empty
        // trimmed name also fails here.
        if (sceneName.getBytes().length < 1 || sceneName.getBytes().length > 32) {
            ToastUtils.show(this, getString(R.string.name_too_long));
            return;
        }
        if (Config.AllDeviceList.isEmpty()) {
            ToastUtils.show(this, getString(R.string.choose_device_please));
            return;
        }
        if (null != deviceAdapter && deviceAdapter.getSelectList().isEmpty()) {
            if (null == appScenes) {
                ToastUtils.show(this, getString(R.string.choose_device_please));
            } else {
                ToastUtils.show(this, getString(R.string.at_least_one_dvc));
            }
            return;
        }
        if (sceneType == -1) {
            ToastUtils.show(this, getString(R.string.choose_type));
            return;
        }
        // More than 20 selected devices are refused; the limit is appended to the toast text.
        if (deviceAdapter.getSelectList().size() > 20) {
            ToastUtils.show(this, getString(R.string.scn_dvc_max) + 20);
            return;
        }
        hasDeleted = false;
        addHandled = false;
        // New scene: the create answer, "act_scn_crt", goes to scnCreate, which sends the device
        // additions.
        if (null == appScenes) {
            //add
            if (Config.AllSceneList.size() >= 30) {
                ToastUtils.show(this, getString(R.string.scn_count_max) + 30);
                return;
            }
            // Set before the request so the receiver accepts its answer.
            clickEdit = true;
            showDialog();
            // A 10-second timeout is posted before the request; message 1 or 4 removes it.
            handler.sendEmptyMessageDelayed(2, 10000);
            SerialHandler.getInstance().addScene(sceneName, sceneType, roomId);
        } else {
            //modify
            clickEdit = true;
            // A changed name or type goes first through alertScene, and its answer continues in
            // scnAlert. With both unchanged, the device changes start at once.
            if (sceneType != appScenes.getSceneType() || !appScenes.getSencesName().equals(sceneName)){
                showDialog();
                handler.sendEmptyMessageDelayed(2, 10000);
                SerialHandler.getInstance().alertScene(appScenes.getScnId(), sceneName, sceneType);
            }else {
                editDvc();
            }
        }
    }

    /**
     * Shows the loading dialog
     */
    private void showDialog() {
        // The dialog is built once with a count of 10 and cannot be dismissed by touching outside
        // it.
        isSaving = true;
        if (null == loadingDialog) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * Modify scene, add or delete device
     */
    private void editDvc() {
        // With no device edits, only the favourite flag can differ; if it is unchanged too, the
        // user is told nothing was modified.
        if (deviceAdapter.getChangeList().isEmpty() && !Config.isChangeDevice) {
            if (cbFavorites.isChecked() == originFavour) {
                ToastUtils.show(this, getString(R.string.doorlock_user_nomodifition));
            } else {
                addDashBorad(appScenes.getScnId());
            }
        } else {
            // Removals go first, and their answer reaches scnDvcDel, which sends the additions.
            // Only when nothing needs removing are the additions sent here directly.
            AppDevices[] delNums = delDvcs();//devices to remove from the scene first
            if (delNums.length > 0) {
                int[] numbers = new int[delNums.length];
                for (int i = 0; i < numbers.length; i++) {
                   numbers[i] = delNums[i].getDvcNum();
                    Log.d("ZS->" + TAG, "editDvc: 删除场景中场景中设备=" + numbers[i]);
                }
                SerialHandler.getInstance().delDvcInScene(appScenes.getScnId(), roomId, delNums.length, numbers);
            } else {
                Log.d("ZS->" + TAG, "editDvc: 场景中无要删除设备，直接添加新设备");
                AppDevices[] addNums = addDvcs();
                if (addNums.length > 0) {
                    SerialHandler.getInstance().addDVCToScene(appScenes.getScnId(), roomId, toScenceDevices(addNums));
                }
            }

            // The dialog may not exist yet when the name and type were unchanged, because then
            // showDialog was never called.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createCountingDialog(this, 10);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                // The timeout grows with the number of changed devices, with a floor of 5. For
                // example, 8 changes give 8 × 3000 = 24000 ms and 2 changes give 5 × 3000 = 15000
                // ms. It is posted only when the dialog was not already showing.
                int max = Math.max(deviceAdapter.getChangeList().size(), 5) * 3000;
                handler.sendEmptyMessageDelayed(2, max);
            }
        }
    }

    /**
     * Devices to remove from the scene: those no longer selected, plus changed selected ones
     * that are added again afterwards.
     *
     * @return The device that needs to be removed from the scene
     */
    private AppDevices[] delDvcs() {
        // Compares the scene's original device numbers with the current selection.
        List<AppDevices> del = new ArrayList<>();
        List<Integer> dvsNums = appScenes.getDvsNums();
        for (int dvsNum : dvsNums) {
            boolean isContain = false;
            for (AppDevices dvc : deviceAdapter.getSelectList()) {
                if (dvsNum == dvc.getDvcNum()) {
                    isContain = true;
                    break;
                }
            }
            //The selection no longer contains this device and the device number is not equal to zero
            if (!isContain && dvsNum != 0) {
                // The device object is taken from the change list, so this loop only returns
                // devices that the adapter reports as changed.
                for (AppDevices dvc : deviceAdapter.getChangeList()) {
                    if (dvsNum == dvc.getDvcNum()) {
                        del.add(dvc);
                    }
                }
            }
        }
        // Changed devices that are still selected are removed as well; addDvcs adds the same
        // devices back, so the hub stores their new state.
        for (AppDevices dvc : deviceAdapter.getChangeList()) {
            if (deviceAdapter.getSelectList().contains(dvc)) {
                del.add(dvc);
            }
        }
        AppDevices[] delDvcs = new AppDevices[del.size()];
        for (int i = 0; i < del.size(); i++) {
            delDvcs[i] = del.get(i);
        }
        return delDvcs;
    }

    /**
     * Initialize room list and set room view display
     */
    private void initRooms() {
        // With no rooms, a toast is shown. Otherwise the device list is swapped for the room list
        // and the card stays disabled until selectRoom re-enables it.
        if (Config.NomalGroupList.size() > 0) {
            rvRooms.setVisibility(View.VISIBLE);
            rvDevices.setVisibility(View.GONE);
            roomAdapter.setList( Config.NomalGroupList);
            cvSelectRoom.setClickable(false);
        } else {
            ToastUtils.show(this, getString(R.string.no_room_add));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SceneTypeActivity returns the chosen type as the result code itself, so any code other
        // than RESULT_CANCELED (0) is taken as a type.
        if (requestCode == REQUEST_TYPE && resultCode != RESULT_CANCELED) {
            setSceneType(resultCode);
        }
    }

    /**
     * According to scene scnType, set scene icon
     *
     * @param sceneType Scene scnType
     */
    private void setSceneType(int sceneType) {
        // Stores the type that createScene sends and shows the matching icon.
        this.sceneType = sceneType;
        int drawable = DataUtils.getSceneDrawable(sceneType, true);
        btnSceneType.setImageResource(drawable);
    }

    /**
     * Lets only the first delete answer trigger the additions; scnDvcAdd clears it again in edit
     * mode.
     */
    private boolean hasDeleted;

    /**
     * Runs for both a successful and a failed delete, and the additions are sent in either case.
     * When there is nothing to add, success moves on to the favourite step or finishes, and
     * failure is reported through message 2.
     */
    private void scnDvcDel(boolean success) {
        LogZS.e(TAG, "scnDvcDel->" + success);
        if (!hasDeleted) {
            hasDeleted = true;
            AppDevices[] addDvcs = addDvcs();
            LogZS.e(TAG, "addNums->" + addDvcs.length);
            if (addDvcs.length > 0) {
                SerialHandler.getInstance().addDVCToScene(appScenes.getScnId(), roomId, toScenceDevices(addDvcs));
            } else {
                if (success) {
                    if (cbFavorites.isChecked() != originFavour) {
                        addDashBorad(appScenes.getScnId());
                    } else {
                        handler.sendEmptyMessage(1);
                        if (clickEdit) {
                            ToastUtils.show(this, getString(R.string.modify_success));
                        }
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Handles a failed attempt to add devices to a scene
     */
    private void scnDvcAddErr() {
        // For an edited scene, the failed devices are reported against that scene; for a new one,
        // against the scene created in scnCreate.
        if (null != appScenes){
            editFailedDvc();
        }else {
            // The created scene is looked up in Config.AllSceneList by the sceneId stored in
            // scnCreate, and its device numbers are compared with the selection.
            AppScenes latestAppScene = null;
            for (AppScenes appScenes : Config.AllSceneList) {
                if (appScenes.getScnId() == sceneId) {
                    latestAppScene = appScenes;
                    break;
                }
            }
            String failDvcName = addFailedDvc(latestAppScene.getSceneDevices());
            if (!TextUtils.isEmpty(failDvcName)) {
                ToastUtils.show(this, getString(R.string.add_device_failed) + ":" +failDvcName);
            }
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Reports the devices that could not be added to the edited scene
     */
    private void editFailedDvc() {
        // Finds the edited scene in Config.AllSceneList and compares its device numbers with the
        // selection; a success toast is shown only for a save the user started.
        for (AppScenes scn : Config.AllSceneList) {
            if (scn.getScnId() == appScenes.getScnId()) {
                String failDvcName = addFailedDvc(scn.getSceneDevices());
                if (!TextUtils.isEmpty(failDvcName)) {
                    ToastUtils.show(this, getString(R.string.add_device_failed) + ":" +failDvcName);
                } else {
                    if (clickEdit) {
                        ToastUtils.show(this, getString(R.string.add_scene_success));
                    }
                }
                handler.sendEmptyMessage(3);
                break;
            }
        }
    }

    /**
     * Get failed device name
     */
    private String addFailedDvc(int[] addIds) {
        //Selected devices that are missing from the scene
        StringBuffer sb = new StringBuffer();
        // Collects every selected device whose number is missing from addIds. Example: selected
        // numbers 3, 5 and 9 with addIds [3, 9] give only device 5, written with its toString.
        for (AppDevices dvc : deviceAdapter.getSelectList()) {
            boolean isAdded = false;
            for (int addedgId : addIds) {
                if (addedgId == dvc.getDvcNum()) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                sb.append(dvc);
                sb.append(",");
            }
        }
        // Drops the trailing comma. With no failures the result is "", which callers treat as
        // success.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Handles a successful scene update
     */
    private void scnAlert() {
        // Runs after the rename or retype succeeded. Without device edits, the chain either
        // finishes or sets the favourite flag; otherwise editDvc continues with removals and
        // additions.
        Log.d("ZS->" + TAG, "onReceive: 修改成功");
        if (deviceAdapter.getChangeList().isEmpty()) {
            if (cbFavorites.isChecked() == originFavour) {
                handler.sendEmptyMessage(1);
            } else {
                addDashBorad(appScenes.getScnId());
            }
        } else {
            editDvc();
        }
    }

    /**
     * Handles the result of adding devices to a scene
     */
    private void scnDvcAdd(int sceneId) {

        // Only the first add answer is handled; createScene sets addHandled back to false when a
        // save starts.
        if(!addHandled){
            addHandled = true;
            if (null != appScenes) {
                hasDeleted = false;
            }
            // A sceneId of -1 means the broadcast carried no id, so the favourite step is skipped
            // and the chain finishes.
            if (sceneId != -1 && cbFavorites.isChecked() != originFavour) {
                addDashBorad(sceneId);
            } else {
                success();
                handler.sendEmptyMessage(1);
            }
        }
    }

    public void success() {
        if (clickEdit) {
            ToastUtils.show(this, getString(R.string.add_scene_success));
        }
    }

    /**
     * For a new scene that is not marked favourite, there is nothing to send and the chain ends
     * here.
     */
    private void addDashBorad(int sceneId) {
        if (null == appScenes && isFavour == 0) {
            success();
            handler.sendEmptyMessage(1);
        } else {
            LogZS.e(TAG, "addDashBorad");
            showDialog();
            // The scene id goes into exactly one of the two arrays. With sceneId 12 and isFavour 1
            // the call is (uid, 1, 1, [12], 0, []); with isFavour 0 it is (uid, 1, 0, [], 1,
            // [12]). The answer arrives as "act_dvc_favorite".
            SerialHandler.getInstance().setFavorite(DataUtils.getUserId(this), 1,
                    isFavour == 1 ? 1 : 0, isFavour == 1 ? new int[]{sceneId} : new int[0],
                    isFavour == 1 ? 0 : 1, isFavour == 1 ? new int[0] : new int[]{sceneId});
            // If the favourite answer does not arrive, this 10-second timeout reports the step as
            // failed.
            handler.sendEmptyMessageDelayed(2, 10000);
            showDialog();
        }
    }

    /**
     * @param intent Carries the id of the created scene
     */
    private void scnCreate(Intent intent) {
        // The id is kept in the field because scnDvcAddErr needs it to find the new scene.
        sceneId = intent.getIntExtra("sceneId", -1);
        AppDevices[] addNums = addDvcs();
        // When the selection yields nothing to add, no further request is sent from here.
        if (addNums.length > 0) {
            SerialHandler.getInstance().addDVCToScene(sceneId, roomId, toScenceDevices(addNums));
        }
    }

    /**
     * @return Equipment added to the scene
     */
    private AppDevices[] addDvcs() {
        // For a new scene, every selected device is added; when editing, only selected devices
        // whose number was not in the scene.
        List<AppDevices> add = new ArrayList<>();
        //If it is a new scene, all devices are added to the scene
        if (appScenes == null) {
            for (AppDevices dvc : deviceAdapter.getSelectList()) {
                add.add(dvc);
            }
        } else {
            //Compared with the original scene, all new devices are added to the scene device
            for (AppDevices dvc : deviceAdapter.getSelectList()) {
                boolean isContain = false;
                for (int dvsNum : appScenes.getDvsNums()) {
                    if (dvsNum == dvc.getDvcNum()) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    add.add(dvc);
                }
            }
        }
        // Changed devices that are still selected are appended; these are the same devices delDvcs
        // removed. A device that is both new and changed appears twice here.
        for (AppDevices dvc : deviceAdapter.getChangeList()) {
            if (deviceAdapter.getSelectList().contains(dvc)) {
                add.add(dvc);
            }
        }
        // Removes duplicates by number and keeps the last occurrence, as in getRoomDevices; e.g. a
        // new and changed device 7 listed twice ends up once.
        List<AppDevices> result = new ArrayList<>();
        for (int i = 0; i < add.size(); i++) {
            for (int j = add.size() - 1; j > i; j--) {
                if (null == add.get(i)|| null == add.get(j)) {
                    continue;
                }
                if (add.get(i).getDvcNum() == add.get(j).getDvcNum()) {
                    result.add(add.get(i));
                    break;
                }
            }
        }
        for (int i = 0; i < result.size(); i++) {
            if (add.contains(result.get(i))) {
                add.remove(result.get(i));
            }
        }
        AppDevices[] addDvcs = new AppDevices[add.size()];
        for (int i = 0; i < addDvcs.length; i++) {
            addDvcs[i] = add.get(i);

        }
        return addDvcs;
    }

    /**
     * Guards scnDvcAdd so a repeated add answer is not handled twice.
     */
    boolean addHandled = false;
    /**
     * True while a device-state update is being applied; the receiver drops state broadcasts until
     * message 5 clears it.
     */
    private boolean isDeviceChange = false;
    /**
     * Turns devices into the SDK's ScenceAppDevices entries sent with addDVCToScene, one per
     * device number.
     */
    ScenceAppDevices[] toScenceDevices(AppDevices[] appDevices) {
        List<ScenceAppDevices> devices = new ArrayList<>();
        List<AppDevices> mAppDevices = new ArrayList<>();
        for (int i = 0; i < appDevices.length; i++) {
            mAppDevices.add(appDevices[i]);
        }
        // Removes later duplicates in place while scanning backwards, so the first occurrence of
        // each number stays.
        for (int i = 0; i < mAppDevices.size(); i++) {
            for (int j = mAppDevices.size() - 1; j > i; j--) {
                try {
                    if (mAppDevices.get(i).getDvcNum() == mAppDevices.get(j).getDvcNum()) {
                        mAppDevices.remove(mAppDevices.get(j));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < mAppDevices.size(); i++) {
            ScenceAppDevices scenceAppDevices = new ScenceAppDevices();
            scenceAppDevices.setNum(mAppDevices.get(i).getDvcNum());
            scenceAppDevices.setHue(mAppDevices.get(i).getColorHue());
            scenceAppDevices.setSat(mAppDevices.get(i).getColorSat());
            scenceAppDevices.setLvl(mAppDevices.get(i).getBright());
            scenceAppDevices.setStt(mAppDevices.get(i).getState());
            scenceAppDevices.setTem(mAppDevices.get(i).getTemp());
            scenceAppDevices.setX(mAppDevices.get(i).getColorX());
            scenceAppDevices.setY(mAppDevices.get(i).getColorY());
            scenceAppDevices.setMode(mAppDevices.get(i).getMode());
            scenceAppDevices.setFan(mAppDevices.get(i).getFan());
            scenceAppDevices.setPercent(mAppDevices.get(i).getPercnt());
            //Values above 3000 are Fahrenheit * 100, convert them to Celsius * 100
            if ((int) (mAppDevices.get(i).getHeatSet()) > 3000) {
                double v = (float) (mAppDevices.get(i).getHeatSet() / 100.00 - 32) / 1.8;
                scenceAppDevices.setHeatSet((int) (v * 100));
            } else {
                scenceAppDevices.setHeatSet((int) (mAppDevices.get(i).getHeatSet()));
            }
            if ((int) (mAppDevices.get(i).getCoolSet()) > 3000) {
                double v = (float) (mAppDevices.get(i).getCoolSet() / 100.00 - 32) / 1.8;
                scenceAppDevices.setCoolSet((int) (v * 100));
            } else {
                scenceAppDevices.setCoolSet((int) (mAppDevices.get(i).getCoolSet()));
            }
            // Opt code by device type: lamp 1, socket 2, centralite 3, window cover 4, every other
            // type 5. The first matching check wins.
            if (DeviceTypeUtils.isLamp(mAppDevices.get(i))) {
                scenceAppDevices.setOpt(1);
            } else if ( DeviceTypeUtils.isSocket(mAppDevices.get(i))) {
                scenceAppDevices.setOpt(2);
            } else if ( DeviceTypeUtils.isCentralite( mAppDevices.get(i))) {
                scenceAppDevices.setOpt(3);
            } else if (DeviceTypeUtils.isWindowCover(mAppDevices.get(i)) ) {
                scenceAppDevices.setOpt(4);
            } else {
                scenceAppDevices.setOpt(5);
            }
            devices.add(scenceAppDevices);
        }
        // A second pass by number over the built entries drops any duplicates that are left, again
        // keeping the last occurrence.
        List<ScenceAppDevices> result = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            for (int j = devices.size() - 1; j > i; j--) {
                if (null == devices.get(i)|| null == devices.get(j)) {
                    continue;
                }
                if (devices.get(i).getNum() == devices.get(j).getNum()) {
                    result.add(devices.get(i));
                    break;
                }
            }
        }
        for (int i = 0; i < result.size(); i++) {
            if (devices.contains(result.get(i))) {
                devices.remove(result.get(i));
            }
        }
        ScenceAppDevices[] addDvcs = new ScenceAppDevices[devices.size()];
        for (int i = 0; i < addDvcs.length; i++) {
            addDvcs[i] = devices.get(i);
        }
        return addDvcs;

    }

    private void sycDeviceStatus(AppDevices appDevice) {
        // The receiver sets isDeviceChange just before calling this, so the check passes for the
        // broadcast that started it.
        if (isDeviceChange) {
            synchronized ( Config.AddSceneDeviceList) {
                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                    // The device is replaced at the same index, so the sorted order is kept and
                    // the adapter shows the new state in place.
                    if ( null != Config.AddSceneDeviceList.get(i) &&  Config.AddSceneDeviceList.get(i).getDvcNum() == appDevice.getDvcNum()) {
                        Config.AddSceneDeviceList.remove(i);
                        Config.AddSceneDeviceList.add(i, appDevice);
                        break;
                    }
                }
                if (null != appGroups) {
                    deviceAdapter.setList(Config.AddSceneDeviceList);
                }
            }
            // Releases the flag after 200 ms; state broadcasts that arrive in that window are
            // dropped.
            handler.sendEmptyMessageDelayed(5, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addSceneReceiver!=null){
            // Pairs with the registration in initView.
            unregisterReceiver(addSceneReceiver);
        }
    }

    /**
     * An inner class, so it can read the activity's state and call its steps directly. Any
     * exception thrown while handling a broadcast is caught and printed instead of crashing the
     * page.
     */
    public class AddSceneReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                switch (intent.getAction()) {
                    case "act_scn_crt":
                        // Creation and device results are acted on only while a save started from
                        // Done is running.
                        if (clickEdit) {
                            scnCreate(intent);
                        }
                        break;
                    case "act_scn_crt_err":
                        // Creation failure is not gated by clickEdit; message 4 cancels the
                        // timeout and shows a failure toast.
                        handler.sendEmptyMessage(4);
                        break;
                    case "act_scn_alert":
                        if (clickEdit) {
                            scnAlert();
                        }
                        break;
                    case "act_scn_dvc_del":
                        if (clickEdit) {
                            scnDvcDel(true);
                        }
                        break;
                    case "act_scn_dvc_del_err":
                        if (clickEdit) {
                            scnDvcDel(false);
                        }
                        break;
                    case "act_scn_dvc_add_err":
                        if (clickEdit) {
                            scnDvcAddErr();
                        }
                        break;
                    case "act_scn_dvc_add":
                        if (clickEdit) {
                            // The scene id comes in a bundle under the action's own name; -1 when
                            // the bundle has no id.
                            int scnId = intent.getBundleExtra("act_scn_dvc_add").getInt("app_scene_id", -1);
                            LogZS.e(TAG, "ZigbeeContract.ACT_SCN_DVC_ADD->" + scnId);
                            scnDvcAdd(scnId);
                        }
                        break;
                    case "ac_dvc_sta_chg":
                        LogZS.e(TAG, "设备状态发生改变");
                        // State updates are applied whether or not a save is running; while one is
                        // in progress, the next ones are dropped.
                        if (!isDeviceChange) {
                            isDeviceChange = true;
                            AppDevices appDevice = (AppDevices) intent.getSerializableExtra("device");
                            if (null != appDevice) {
                                LogZS.e(TAG, appDevice.toString());
                                sycDeviceStatus(appDevice);
                            }
                        }
                        break;
                    case "act_dvc_favorite":
                        // The favourite answer is the last step: the toast depends on the mode,
                        // then message 1 closes the page.
                        if (clickEdit) {
                            if (null != appScenes) {
                                ToastUtils.show(AddSceneV4Activity.this, getString(R.string.modify_success));
                            }else {
                                ToastUtils.show(AddSceneV4Activity.this, getString(R.string.add_scene_success));
                            }
                            handler.sendEmptyMessage(1);
                        }
                        break;
                    case "act_dvc_idt":
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
