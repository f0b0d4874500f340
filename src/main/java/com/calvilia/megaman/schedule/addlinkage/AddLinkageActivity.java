/*
 * Builds and saves a linkage rule, where a chosen sensor triggers either a set of scenes or a list
 * of device actions, for a new rule or an existing AppTasks2 passed in as the "task" extra.
 * onCreate binds the views and runs initView, which builds both adapters and registers
 * SceneReceiver; in edit mode initData then fills the form from the task. The sensor, siren and
 * lamp pickers report back through onActivityResult, while edited action devices arrive through
 * the receiver's "device" broadcast. The save button checks the form, then createTask or alertTask
 * sends the rule through SerialHandler, shows a counting dialog and posts a ten-second timeout to
 * MyHandler. Gateway replies come back as broadcasts that SceneReceiver turns into handler
 * messages, which dismiss the dialog and close the screen. The trigger state (tType,
 * triggerAction, openState, hour, min) is shared between the dialogs, the tab buttons and both
 * save paths.
 */
package com.calvilia.megaman.schedule.addlinkage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.selectlist.SelectLampActivity;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
import com.calvilia.megaman.security.setting.MotionSensorSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionLightActivity;
import com.calvilia.megaman.security.setting.SceurityConditionPlugActivity;
import com.calvilia.megaman.security.setting.SceurityConditionSirenActivity;
import com.calvilia.megaman.security.setting.SecurityActionSelectActivity;
import com.calvilia.megaman.security.setting.SelectSensorDeviceActivity;
import com.calvilia.megaman.security.setting.ThermostatThenActivity;
import com.calvilia.megaman.security.setting.adapter.SecurityConditionDeviceAdapter;
import com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.TimerUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.dialog.ScheduleCreateFragment;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.aigestudio.wheelpicker.WheelPicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Implements SelectTypeCallback so that ScheduleCreateFragment can hand its chosen option to
 * onTypeChoose, which starts the matching picker for a result.
 */
public class AddLinkageActivity extends FragmentActivity implements ScheduleCreateFragment.SelectTypeCallback {

    private static final String TAG = "AddLinkageActivity";
    /**
     * Sent as the "deviceType" extra when SelectSensorDeviceActivity is opened from the add-device
     * button, so that screen can tell which caller opened it.
     */
    final public static int DEVICETYPE_ADDLINKAGE = 2;
    /**
     * The rule being edited, read from the "task" extra; it stays null when a new rule is created,
     * and selectScene returns early in that case.
     */
    private AppTasks2 task;
    /**
     * Only its device number and short address are filled, copied from sensor when saving; the
     * number is what goes to the gateway as the trigger device.
     */
    private AppDevices devices = new AppDevices();
    /**
     * Set only after initData has run; it decides whether a save calls alertTask, which changes an
     * existing rule, or createTask.
     */
    private boolean isEdit = false;
    private boolean isDelay = false;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_scene_patter)
    TextView tvScenePatter;
    @BindView(R.id.tv_device_patter)
    TextView tvDevicePatter;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.lv_tsk_scn)
    ListView lv_tsk_scn;
    @BindView(R.id.st_run)
    SwitchButton stRun;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.ll_action_door)
    LinearLayout llActDoor;
    @BindView(R.id.tv_open_door)
    TextView tvOpenDoor;
    @BindView(R.id.ll_action_pir)
    LinearLayout llActPir;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.hour_wheel)
    WheelPicker hourPicker;
    @BindView(R.id.mins_wheel)
    WheelPicker minPicker;
    @BindView(R.id.ll_time_picker)
    LinearLayout llTimePicker;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.rl_choose_action)
    RelativeLayout rlChooseAction;
    @BindView(R.id.rl_choose_device)
    RelativeLayout rlChooseDevice;
    @BindView(R.id.img_sensor)
    ImageView ivSensor;
    @BindView(R.id.rl_choose_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_run)
    RelativeLayout rlRun;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_device_type)
    TextView tvDvcType;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.img_trigger)
    ImageView imgTrigger;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_guide_at1)
    LinearLayout llGuideAt1;
    @BindView(R.id.ll_guide_at2)
    LinearLayout llGuideAt2;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_trigger_device)
    RelativeLayout rlTriggerDevice;
    @BindView(R.id.tv_trigger_name)
    TextView tvTriggerName;
    @BindView(R.id.tv_triggerselect)
    TextView tvTriggerselect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rl_pattern)
    RelativeLayout rlPattern;
    /**
     * Scene list adapter over listScenes; SceneReceiver refreshes it after every broadcast, so
     * selection flags changed elsewhere show up.
     */
    private TskScnAdapter adapter;
    /**
     * Keeps initWheelSetting to a single run, so the wheel data and listeners are not set again
     * each time the delay option is picked.
     */
    private boolean wheelInited = false;
    /**
     * hour and min hold the motion delay and are sent as hour * 60 + min minutes; for example 1
     * hour and 5 minutes gives 65. The hour wheel only offers 0 to 3, so the largest delay is 239.
     */
    private int hour;
    private int min;
    /**
     * Siren work time in minutes, set by the time picker (01:30 gives 90); it is only passed to
     * the device-link calls.
     */
    private int Duration = 2;
    /**
     * Sound and flash switches of the trigger siren as 1 or 0; the click listeners in
     * showSirenView keep them in step with both checkboxes.
     */
    int sirenSoundOn = 1;
    int sirenFlashOn = 1;
    /**
     * Ids of the selected scenes, cleared and rebuilt from listScenes on every save before being
     * copied into scnIdArr.
     */
    private List<Integer> listScns;
    /**
     * Lets only the first alert reply after a save show its toast; the timeout message clears it
     * again so a later save can report.
     */
    private boolean toasted;
    /**
     * 1 while the motion sensor is set to delay, otherwise 0; the scene tab button uses it to
     * restore tType.
     */
    private int triggerAction = 0;
    /**
     * Trigger type code sent to the gateway: EVT by default, DLY for a delayed motion trigger, and
     * the DEV branches send a device-link rule instead.
     */
    private int tType = IFTTTEnum.IFT_TYP_EVT.getCode();
    /**
     * Mirrors the run switch and is sent as the rule's enable flag.
     */
    int runEnabled = 1;
    byte lampOption = 4;
    /**
     * Sent as the trigger value: 1 or 0 from the open/close buttons of a contact sensor, and reset
     * to 1 when either motion option is picked.
     */
    int openState = 1;

    /**
     * The lamp fields start at -1 or "-1" and are only filled when the lamp picker returns under
     * request code 2.
     */
    String lampMac = "-1";
    String lampShortAddr = "-1";
    String lampEndpoint = "-1";
    int lampState = -1;
    int lampColor = -1;
    int lampTemp = -1;
    int lampBright = -1;
    int lampColorHue = -1;
    int lampColorSat = -1;

    /**
     * Registered at the end of initView and unregistered in onDestroy.
     */
    private SceneReceiver receiver;
    private AppDevices lamp;
    private AppDevices siren;
    /**
     * Required before saving; it is set by the sensor picker (request code 1) or, when editing, by
     * matching the task's device number in Config.AllDeviceList.
     */
    private AppDevices sensor;
    /**
     * Built lazily on the first save and reused; MyHandler only acts on a reply while it is
     * showing.
     */
    private Dialog loadingDialog;

    /**
     * True only once a save has passed validation; MyHandler only shows the result and finishes
     * while it is set, and the timeout clears it.
     */
    private boolean clickEdit = false;

    /**
     * Holds the same AppScenes objects as Config.AllSceneList, limited to those with a sceneType
     * above 0, so selection flags set on the global list show up here.
     */
    private ArrayList<AppScenes> listScenes = new ArrayList<>();

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_addview)
    LinearLayout llAddview;
    @BindView(R.id.ll_device_list)
    LinearLayout llDeviceList;
    @BindView(R.id.lv_device)
    MyListView lvDevice;
    /**
     * The action devices of the rule, changed by initData, by the delete button, and by the
     * receiver's "device" broadcast; on save each becomes a ScenceAppDevices entry.
     */
    ArrayList<AppDevices> selectedDevices = new ArrayList<>();
    SecurityConditionDeviceAdapter deviceListAdapter;
    /**
     * The last device tapped in the action list, handed to its type's editor screen.
     */
    private AppDevices editDevice = new AppDevices();
    /**
     * Rebuilt on every save from listScns; its length is sent next to it as the scene count.
     */
    private int[] scnIdArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only on phones; on tablets the orientation is left free.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_add_linkage);
        // Must run before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        toasted = false;
        // initView builds listScenes from the global scene objects, so clearing their flags next
        // drops selections left by an earlier screen before initData marks the task's trigger
        // scenes.
        initView();
        for (AppScenes sc : Config.AllSceneList) {
            sc.setSeleted(false);
        }
        // Edit mode is chosen only by the presence of the "task" extra.
        if (getIntent().hasExtra("task")) {
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            initData();
            isEdit = true;
        }
    }

    /**
     * Copies a stored rule into the form: name, trigger sensor and its option, run switch, action
     * devices, and finally whether scenes or devices are shown.
     */
    private void initData() {
        etRoom.setText(task.getIftttName());
        etRoom.setSelection(etRoom.getText().toString().length());
        // Both loops take the first device whose number matches the task's trigger device; they
        // differ only in which label gets the name.
        if (task.getIftttType() == 6) {
            for (AppDevices dev : Config.AllDeviceList) {
                if (dev.getDvcNum() == task.getIftttDeviceNumber()) {
                    tvDvcType.setText(dev.getName());
                    sensor = dev;
                    break;
                }
            }
        } else {
            for (AppDevices dev : Config.AllDeviceList) {
                if (dev.getDvcNum() == task.getIftttDeviceNumber()) {
                    tvDevice.setText(dev.getName());
                    sensor = dev;
                    break;
                }
            }
        }
        // When the trigger device is no longer in the device list, the switch, the actions and the
        // scene or device mode all keep their initView defaults.
        if (sensor == null) return;
        tType = task.getIftttType();
        // zone type 21: contact sensor, 13: motion sensor, anything else is treated as smoke sensor
        if (sensor.getZonetype() == 21) {
            chooseContactSensor();
            tType = IFTTTEnum.IFT_TYP_EVT.getCode();
            // A stored value of 1 selects open and any other value selects close, which also sets
            // openState to match.
            if (task.getIftttDeviceValue() == 1) {
                openSelected();
            } else {
                closeSelected();
            }
        } else if (sensor.getZonetype() == 13) {
            choosePir();
            // Only EVT and DLY change the label; for any other type the "passing by" text set by
            // choosePir stays.
            if (tType == IFTTTEnum.IFT_TYP_EVT.getCode()) {
                tvValue.setText(getString(R.string.passing_by));
            } else if (tType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                tvValue.setText(getString(R.string.delay));
                triggerAction = 1;
                llTimePicker.setVisibility(View.VISIBLE);
                rlTime.setVisibility(View.VISIBLE);
                // The operator is read as an unsigned byte and split into hours and minutes; for
                // example 125 gives hour 2 and min 5, which initWheels then shows on the wheels.
                int op = task.getIftttOperator() & 0xFF;
                hour = op / 60;
                min = op % 60;
                initWheels();
            }
        } else {
            chooseSomke();
        }

        // The enable byte decides the switch state, and the switch listener copies it into
        // runEnabled.
        if (task.getIftttEnable() == (byte) 1) {
            stRun.setChecked(true);
        } else {
            stRun.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        // Rebuilds each stored action from a deep copy of the matching device, so changing an
        // action's values leaves the global device entry untouched. Stored actions whose device
        // number has no match are dropped.
        if (task.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                for (int k = 0; k < Config.AllDeviceList.size(); k++) {
                    if (task.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(k).getDvcNum()) {
                        AppDevices appDevice = SerializationUtils.clone(Config.AllDeviceList.get(k));
                        appDevice.setState(task.getSdkSceneDevices().get(i).getStt());
                        appDevice.setBright(task.getSdkSceneDevices().get(i).getLvl());
                        appDevice.setTemp(task.getSdkSceneDevices().get(i).getTem());
                        appDevice.setColorHue(task.getSdkSceneDevices().get(i).getHue());
                        appDevice.setColorSat(task.getSdkSceneDevices().get(i).getSat());
                        appDevice.setColorX(task.getSdkSceneDevices().get(i).getX());
                        appDevice.setColorY(task.getSdkSceneDevices().get(i).getY());
                        appDevice.setRgb(task.getSdkSceneDevices().get(i).getRgb());
                        appDevice.setTime(task.getSdkSceneDevices().get(i).getTime());
                        appDevice.setVoice(task.getSdkSceneDevices().get(i).getVoice());
                        appDevice.setShine(task.getSdkSceneDevices().get(i).getShine());
                        appDevice.setDuration(task.getSdkSceneDevices().get(i).getDuration());
                        appDevice.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
                        appDevice.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
                        appDevice.setFan(task.getSdkSceneDevices().get(i).getFan());
                        appDevice.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
                        appDevice.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());
                        appDevice.setFlash(task.getSdkSceneDevices().get(i).getFlash());
                        appDevice.setFlashDuration(task.getSdkSceneDevices().get(i).getFlashDuration());
                        // For door locks and window covers the state comes from the status field,
                        // matching how scenceAppDevicesMethod writes those devices with setStatus.
                        if (DeviceTypeUtils.isDoorlock(appDevice) || DeviceTypeUtils.isWindowCover(appDevice)) {
                            appDevice.setState(task.getSdkSceneDevices().get(i).getStatus());
                        }
                        selectedDevices.add(appDevice);
                        break;
                    }
                }
            }
            deviceListAdapter.notifyDataSetChanged();
        }

        // An empty trigger list or a first id of 0 means the rule drives devices; otherwise the
        // scene tab is shown and the stored scene ids are marked.
        if (task.getIftttTriggers().length <= 0 || task.getIftttTriggers()[0] == 0) {
            deviceSelected();
        } else {
            sceneSelected();
            selectScene();
        }
    }

    /**
     * Marks every global scene whose id is among the task's triggers; it also runs on
     * "act_scn_online" so that scenes loaded later get marked too.
     */
    private void selectScene() {
        if (task == null) return;
        int[] ids = task.getIftttTriggers();
        for (int id : ids) {
            for (AppScenes scn : Config.AllSceneList) {
                if (scn.getScnId() == id) {
                    scn.setSeleted(true);
                    break;
                }
            }
        }
    }


    public void initView() {
        // The progress overlay is hidden here only when a connection is already up; otherwise it
        // stays visible.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        imgInfo.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.add_link_task);
        // The default name is the title text; the cursor is placed at the end so typing appends to
        // it.
        etRoom.setText(R.string.add_link_task);
        etRoom.setSelection(etRoom.getText().toString().length());
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        stRun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if (isChecked) {
                    runEnabled = 1;
                } else {
                    runEnabled = 0;
                }
            }
        });

        // When isAduroSmart is set, the guide runs; otherwise the trigger-select label and the
        // scene/device tab row are hidden.
        if(AduroSmart.isAduroSmart){
            showGuideView();
        }else {
            tvTriggerselect.setVisibility(View.GONE);
            rlPattern.setVisibility(View.GONE);
        }


        llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the stored guide step to 0 makes showGuideView start again from its
                // first dialog.
                if(AduroSmart.isAduroSmart){
                    SharedPreUtils.put(AddLinkageActivity.this,"isfirst_at",0);
                    showGuideView();
                }
            }
        });

        // The delete callback removes the element found at that position and refreshes the list.
        deviceListAdapter = new SecurityConditionDeviceAdapter(this, selectedDevices, new SecurityConditionDeviceAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                selectedDevices.remove(selectedDevices.get(position));
                deviceListAdapter.notifyDataSetChanged();
            }
        });
        lvDevice.setAdapter(deviceListAdapter);
        // Tapping an action opens its type's editor with that device; the edited copy comes back
        // through the receiver's "device" case.
        lvDevice.setOnItemClickListener((adapterView, view, i, l) -> {
            editDevice = selectedDevices.get(i);
            clickDeviceItem(editDevice);
        });

        listScns = new ArrayList<>();
        listScenes.clear();
        // Only scenes with a sceneType above 0 can be chosen as actions; the list is filled once
        // here.
        for (int i = 0; i < Config.AllSceneList.size(); i++) {
            if (Config.AllSceneList.get(i).getSceneType() > 0) {
                listScenes.add(Config.AllSceneList.get(i));
            }
        }
        adapter = new TskScnAdapter(this, listScenes);
        lv_tsk_scn.setAdapter(adapter);
        receiver = new SceneReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Each of these actions is handled in SceneReceiver.onReceive; the receiver is registered
        // as not exported.
        intentFilter.addAction("act_ift_crt");
        intentFilter.addAction("act_scn_online");
        intentFilter.addAction("act_scn_del");
        intentFilter.addAction("act_ift_alert_err");
        intentFilter.addAction("act_ift_alert");
        intentFilter.addAction("device");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Opens the editor screen for the device's kind; the checks run in order and the first match
     * wins. A device matching none of them opens nothing, and since startActivity is used no
     * result comes back through onActivityResult.
     */
    private void clickDeviceItem(AppDevices item) {
        LogZS.e(TAG, "appDevice->" + item.toString());
        if (DeviceTypeUtils.isSensor(item)) {
            Intent intent = new Intent(AddLinkageActivity.this, MotionSensorSelectActivity.class);
            intent.putExtra("device", item);
            startActivity(intent);
        } else if (DeviceTypeUtils.isLamp(item)) {
            Intent intent = new Intent(AddLinkageActivity.this, SceurityConditionLightActivity.class);
            intent.putExtra("device", item);
            startActivity(intent);
        } else if (DeviceTypeUtils.isSirenDevice(item)) {
            Intent intent = new Intent(AddLinkageActivity.this, SceurityConditionSirenActivity.class);
            intent.putExtra("device", item);
            startActivity(intent);
        } else if (DeviceTypeUtils.isDoorlock(item) || DeviceTypeUtils.isWindowCover(item)) {
            Intent intent = new Intent(AddLinkageActivity.this, SecurityActionSelectActivity.class);
            intent.putExtra("device", item);
            startActivity(intent);
        } else if (DeviceTypeUtils.isCentralite(item)) {
            Intent intent = new Intent(AddLinkageActivity.this, ThermostatThenActivity.class);
            intent.putExtra("device", item);
            startActivity(intent);
        } else if (DeviceTypeUtils.isSocket(item)) {
            Intent intent = new Intent(AddLinkageActivity.this, SceurityConditionPlugActivity.class);
            intent.putExtra("device", item);
            startActivity(intent);
        }
    }

    /**
     * Steps the guide by the stored "isfirst_at" value: 0 shows an intro dialog and stores 1, and
     * cancelling it restarts this activity with the same intent so step 1 runs. Step 1 highlights
     * llGuideAt1, and its click stores 2 and shows the tip at llGuideAt2. Any other value shows
     * nothing.
     */
    private void showGuideView(){
        int isFirst = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_at", 0);
        if (isFirst == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View guideView = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
            TextView tvCont = guideView.findViewById(R.id.tv_cont);
            TextView tvTitle = guideView.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.add_link_task));
            tvCont.setText(getString(R.string.guide_auto_at));
            Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            // The custom view is set on the window after show(), replacing the dialog's default
            // content; clearing the IME flag lets the dialog take keyboard input.
            dialog.getWindow().setContentView(guideView);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setGravity(Gravity.CENTER);
            SharedPreUtils.put(AddLinkageActivity.this, "isfirst_at", 1);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog.cancel();
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else if (isFirst == 1) {
            View guideView = View.inflate(this, R.layout.guide_simple_left, null);
            TextView tv = guideView.findViewById(R.id.tv_guide);
            tv.setText(getString(R.string.guide_auto_at_1));
            tv.setBackgroundResource(R.drawable.guide_show_center);
            // The highlight target is added and shown from the layout callback, once the anchor
            // view has been laid out; autoRemove is off, so the click callback removes it itself.
            highLight = new HighLight(AddLinkageActivity.this).autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            highLight.addHighLight(llGuideAt1, guideView, R.layout.guide_simple_left, new OnBottomPosCallback(45f), new RectLightShape());
                            highLight.show();
                        }
                    })
                    .setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {

                            highLight.remove();
                            SharedPreUtils.put(AddLinkageActivity.this, "isfirst_at", 2);
                            GuideShowUtils.showNextTipViewOnCreatedDown(AddLinkageActivity.this, llGuideAt2, getString(R.string.guide_auto_at_2));
                        }
                    });
        }
    }

    /**
     * Puts the trigger siren's name and icon in the header, and only for siren devices swaps in
     * the siren option row with work time, sound and flash. With isTask and a task, the row is
     * filled from arg3, arg1 and arg2; otherwise the page scrolls to the bottom.
     */
    void showSirenView(AppDevices device, boolean isTask) {
        tvTriggerName.setText(device.getName());
        imgTrigger.setImageResource(R.drawable.img_soundlight);
        if (DeviceTypeUtils.isSirenDevice(device)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout ll = findViewById(R.id.ll_addview);
            LinearLayout llItem = (LinearLayout) inflater.inflate(R.layout.item_addview_siren, null).findViewById(R.id.ll_addview_siren);
            ll.removeAllViews();
            ll.addView(llItem);
            RelativeLayout rlworktime = llItem.findViewById(R.id.rl_worktime);
            TextView workTime = llItem.findViewById(R.id.tv_worktime);
            CheckBox sb_siren_flash = llItem.findViewById(R.id.sb_siren_flash);
            CheckBox sb_siren_sound = llItem.findViewById(R.id.sb_siren_sound);
            if (isTask && task != null) {
                workTime.setText(TimerUtils.getTime(task.getArg3()));
                if (task.getArg1() == 0) {
                    sirenSoundOn = 0;
                    sb_siren_sound.setChecked(false);
                    sb_siren_sound.setButtonDrawable(R.drawable.btn_close);
                } else {
                    sirenSoundOn = 1;
                    sb_siren_sound.setChecked(true);
                    sb_siren_sound.setButtonDrawable(R.drawable.btn_open);
                }
                if (task.getArg2() == 0) {
                    sirenFlashOn = 0;
                    sb_siren_flash.setChecked(false);
                    sb_siren_flash.setButtonDrawable(R.drawable.btn_close);
                } else {
                    sirenFlashOn = 1;
                    sb_siren_flash.setChecked(true);
                    sb_siren_flash.setButtonDrawable(R.drawable.btn_open);
                }
            } else {
                // Posted so the scroll runs after the new row has been laid out; scrolling at once
                // would miss the added height.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }

            rlworktime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePicker(workTime);
                }
            });

            // Each listener reads both checkboxes, so sirenSoundOn and sirenFlashOn always match
            // the UI no matter which box was clicked last.
            sb_siren_flash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sb_siren_sound.isChecked()) {
                        sirenSoundOn = 1;
                    } else {
                        sirenSoundOn = 0;
                    }
                    if (sb_siren_flash.isChecked()) {
                        sirenFlashOn = 1;
                        sb_siren_flash.setChecked(true);
                        sb_siren_flash.setButtonDrawable(R.drawable.btn_open);
                    } else {
                        sirenFlashOn = 0;
                        sb_siren_flash.setChecked(false);
                        sb_siren_flash.setButtonDrawable(R.drawable.btn_close);
                    }
                }
            });
            sb_siren_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sb_siren_flash.isChecked()) {
                        sirenFlashOn = 1;
                    } else {
                        sirenFlashOn = 0;
                    }
                    if (sb_siren_sound.isChecked()) {
                        sirenSoundOn = 1;
                        sb_siren_sound.setChecked(true);
                        sb_siren_sound.setButtonDrawable(R.drawable.btn_open);
                    } else {
                        sirenSoundOn = 0;
                        sb_siren_sound.setChecked(false);
                        sb_siren_sound.setButtonDrawable(R.drawable.btn_close);
                    }
                }
            });
        }
    }

    /**
     * Marks the open half of the pair as selected; without the isAduroSmart flag the text colours
     * are swapped as well. openState becomes 1.
     */
    private void openSelected() {
        if(AduroSmart.isAduroSmart){
            tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        }else {
            tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvOpen.setTextColor(getResources().getColor(R.color.white));
            tvClose.setTextColor(getResources().getColor(R.color.color_shape));
        }
        openState = 1;
    }

    private void closeSelected() {
        if(AduroSmart.isAduroSmart){
            tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        }else {
            tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvOpen.setTextColor(getResources().getColor(R.color.color_shape));
            tvClose.setTextColor(getResources().getColor(R.color.white));
        }
        openState = 0;
    }

    /**
     * Sets the form up for a contact sensor: open/close row shown, delay hidden, trigger reset to
     * EVT with no delay, and open preselected.
     */
    private void chooseContactSensor() {
        llActDoor.setVisibility(View.VISIBLE);
        llActPir.setVisibility(View.GONE);
        llTimePicker.setVisibility(View.GONE);
        rlTime.setVisibility(View.GONE);
        ivSensor.setImageResource(R.drawable.ic_devices_magnetic_door);
        tvDvcType.setText(sensor.getName());
        openSelected();
        tType = IFTTTEnum.IFT_TYP_EVT.getCode();
        triggerAction = 0;
    }

    /**
     * Shows the motion action row and resets its label to "passing by". The option dialog opens
     * only while the sensor's zone type is 13, checked again on each click because sensor can be
     * replaced.
     */
    private void choosePir() {
        llActDoor.setVisibility(View.GONE);
        llActPir.setVisibility(View.VISIBLE);
        ivSensor.setImageResource(R.drawable.ic_devices_sensor);
        tvDvcType.setText(sensor.getName());
        tvValue.setText(R.string.passing_by);
        rlChooseAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sensor.getZonetype() == 13) {
                    showPirOptionDialog();
                }
            }
        });
    }

    /**
     * Any other sensor gets the fixed smoke label and no delay; a DLY type left from before falls
     * back to EVT, while other codes are kept.
     */
    private void chooseSomke() {
        llActDoor.setVisibility(View.GONE);
        llActPir.setVisibility(View.VISIBLE);
        ivSensor.setImageResource(R.drawable.img_smokesensor);
        tvDvcType.setText(sensor.getName());
        tvValue.setText(R.string.smoke_alarm);
        llTimePicker.setVisibility(View.GONE);
        rlTime.setVisibility(View.GONE);
        triggerAction = 0;
        if (tType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
            tType = IFTTTEnum.IFT_TYP_EVT.getCode();
        }
    }

    /**
     * Lets the user pick "passing by" or "delay" for a motion trigger. Passing by hides the delay
     * rows, sets EVT and switches to the scene tab; delay shows the wheels, sets DLY and
     * triggerAction 1, and hides the trigger-device and siren rows.
     */
    private void showPirOptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View typeView = LayoutInflater.from(this).inflate(R.layout.dialog_trigger_action, null);
        TextView pass = typeView.findViewById(R.id.tv_passing_by);
        TextView delay = typeView.findViewById(R.id.tv_delay);
        TextView cancel = typeView.findViewById(R.id.tv_cancel);
        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The layout is set on the window after show(), as in the guide dialog, so it replaces the
        // dialog's default content.
        dialog.getWindow().setContentView(typeView);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setGravity(Gravity.CENTER);
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                llTimePicker.setVisibility(View.GONE);
                rlTime.setVisibility(View.GONE);
                tvValue.setText(R.string.passing_by);
                tType = IFTTTEnum.IFT_TYP_EVT.getCode();
                triggerAction = 0;
                openState = 1;
                tvTriggerselect.setVisibility(View.VISIBLE);
                rlPattern.setVisibility(View.VISIBLE);
                lv_tsk_scn.setVisibility(View.VISIBLE);
                sceneSelected();
            }
        });
        delay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                llTimePicker.setVisibility(View.VISIBLE);
                rlTime.setVisibility(View.VISIBLE);
                tvValue.setText(R.string.delay);
                tType = IFTTTEnum.IFT_TYP_DLY.getCode();
                triggerAction = 1;
                openState = 1;
                lv_tsk_scn.setVisibility(View.VISIBLE);
                rlTriggerDevice.setVisibility(View.GONE);
                llAddview.setVisibility(View.GONE);
                initWheels();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Wheel positions equal their values because both lists start at 0. The label is not
     * zero-padded, so 1 hour 5 minutes shows as "1:5".
     */
    private void initWheels() {
        if (!wheelInited) {
            initWheelSetting();
        }
        hourPicker.setSelectedItemPosition(hour);
        minPicker.setSelectedItemPosition(min);
        tvTime.setText(hour + ":" + min);
    }

    /**
     * Fills the hour wheel with 0 to 3 and the minute wheel with 0 to 59, both cyclic; the
     * listeners parse the picked value into hour or min and update the label.
     */
    private void initWheelSetting() {
        List<Integer> data1 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            data1.add(i);
        }
        hourPicker.setData(data1);
        hourPicker.setCyclic(true);
        hourPicker.setItemSpace(10);

        hourPicker.setSelectedItemTextColor(Color.WHITE);
        hourPicker.setItemTextColor(Color.WHITE);
        hourPicker.setVisibleItemCount(3);
        hourPicker.setAtmospheric(true);
        hourPicker.setCurved(true);

        List<Integer> data2 = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            data2.add(i);
        }
        minPicker.setData(data2);
        minPicker.setCyclic(true);
        minPicker.setItemSpace(10);

        minPicker.setSelectedItemTextColor(Color.WHITE);
        minPicker.setItemTextColor(Color.WHITE);
        minPicker.setVisibleItemCount(3);
        minPicker.setAtmospheric(true);
        minPicker.setCurved(true);
        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hour = Integer.parseInt(data.toString());
                tvTime.setText(hour + ":" + min);
            }
        });
        minPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                min = Integer.parseInt(data.toString());
                tvTime.setText(hour + ":" + min);
            }
        });
        wheelInited = true;
    }

    /**
     * The save branch checks, in order, that the name is not empty, the name length, that a sensor
     * is chosen and that a delay is not zero, before sending anything.
     */
    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.tv_scene_patter, R.id.tv_device_patter, R.id.tv_open, R.id.rl_choose_device, R.id.tv_close, R.id.rl_trigger_device, R.id.btn_add_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                if (TextUtils.isEmpty(etRoom.getText())) {
                    ToastUtils.show(this, getString(R.string.tip_cannot_empty));
                    return;
                }


                // The limit counts encoded bytes, not characters: eleven three-byte characters
                // make 33 bytes and are rejected, while 32 ASCII letters pass.
                if (etRoom.getText().toString().trim().getBytes().length > 32) {
                    ToastUtils.show(this, getString(R.string.name_too_long));
                    return;
                }
                if (sensor != null) {
                    devices.setDvcNum(sensor.getDvcNum());
                    devices.setShortaddr(sensor.getShortaddr());
                } else {
                    ToastUtils.show(this, getString(R.string.sensor_select));
                    return;
                }

                if (tType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                    // A delayed trigger needs a delay above zero; for example 0 hours and 0
                    // minutes is rejected.
                    if (hour * 60 + min == 0) {
                        ToastUtils.show(this, getString(R.string.set_delay_time));
                        return;
                    }
                }

                // Set before sending so MyHandler will show the reply and close the screen; the
                // timeout message clears it.
                clickEdit = true;
                if (isEdit) {
                    alertTask();
                } else {
                    createTask();
                }

                break;
            case R.id.tv_open:
                openSelected();
                break;
            case R.id.tv_close:
                closeSelected();
                break;
            case R.id.tv_device_patter:
                // When AppUtils.isAppMatchNewFirmware() returns true, the device tab cannot be
                // opened and a firmware toast is shown.
                if (AppUtils.isAppMatchNewFirmware()) {
                    ToastUtils.show(this, getString(R.string.update_ota_error));
                    return;
                }
                viewLine.setVisibility(View.GONE);
                llAddview.setVisibility(View.GONE);
                deviceSelected();
                break;
            case R.id.tv_scene_patter:
                viewLine.setVisibility(View.GONE);
                llAddview.setVisibility(View.GONE);
                // Switching back to scenes restores tType from triggerAction, so a motion trigger
                // set to delay keeps its DLY type.
                if (triggerAction == 1) {
                    tType = IFTTTEnum.IFT_TYP_DLY.getCode();
                } else {
                    tType = IFTTTEnum.IFT_TYP_EVT.getCode();
                }
                sceneSelected();
                break;
            case R.id.rl_trigger_device:
                // Request code 3 returns the trigger siren, which onActivityResult puts into
                // showSirenView.
                Intent intent = new Intent(this, SelectListActivity.class);
                intent.putExtra("req", 3);
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_choose_device:
                // Request code 1 returns the trigger sensor as the "sensor" extra.
                Intent intent1 = new Intent(this, SelectListActivity.class);
                intent1.putExtra("req", 1);
                startActivityForResult(intent1, 1);
                break;
            case R.id.btn_add_device:
                // The numbers of the devices already chosen are passed as the "device" extra; the
                // screen is started without a result, and new actions arrive through the "device"
                // broadcast.
                ArrayList<Integer> deviceIds = new ArrayList<>();
                for (int i = 0; i < selectedDevices.size(); i++) {
                    deviceIds.add(selectedDevices.get(i).getDvcNum());
                }
                Intent intent6 = new Intent(this, SelectSensorDeviceActivity.class);
                intent6.putIntegerArrayListExtra("device", deviceIds);
                intent6.putExtra("deviceType", DEVICETYPE_ADDLINKAGE);
                intent6.putExtra("isActionTask", true);
                intent6.putExtra("sensor", false);
                intent6.putExtra("second", false);
                startActivity(intent6);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the action device list and hides the scene list. Scene selections are kept, so a save
     * still sends any scenes marked earlier as well as the devices.
     */
    private void deviceSelected() {
        tvSelect.setText(getString(R.string.select_device));
        if(AduroSmart.isAduroSmart){
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
        }else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
            tvScenePatter.setTextColor(getResources().getColor(R.color.color_shape));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
            tvDevicePatter.setTextColor(getResources().getColor(R.color.white));
        }
        lv_tsk_scn.setVisibility(View.GONE);
        rlTriggerDevice.setVisibility(View.GONE);
        llDeviceList.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the scene list and hides the device list; the chosen devices stay in selectedDevices
     * and are sent too.
     */
    private void sceneSelected() {
        tvSelect.setText(getString(R.string.step_2_scene));
        if(AduroSmart.isAduroSmart){
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
        }else {
            tvScenePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
            tvScenePatter.setTextColor(getResources().getColor(R.color.white));
            tvDevicePatter.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
            tvDevicePatter.setTextColor(getResources().getColor(R.color.color_shape));
        }
        lv_tsk_scn.setVisibility(View.VISIBLE);
        rlTriggerDevice.setVisibility(View.GONE);
        llDeviceList.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are read, and data is then expected to carry the extra for that
        // request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    sensor = (AppDevices) data.getSerializableExtra("sensor");
                    if (sensor != null) {
                        // Type id checks run before the zone checks, so an occupancy sensor gets
                        // the motion view and the type checked next gets the contact view whatever
                        // their zone type.
                        if (sensor.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDOccupancySensor.getCode()) {
                            choosePir();
                        } else if (sensor.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode()) {
                            chooseContactSensor();
                        } else if (13 == sensor.getZonetype()) {
                            choosePir();
                        } else if (21 == sensor.getZonetype()) {
                            chooseContactSensor();
                        } else {
                            chooseSomke();
                        }
                    }
                    break;
                case 2:
                    // Lamp picker reply: the chosen lamp's address and colour values are copied
                    // into the lamp fields.
                    lampOption = 3;
                    lamp = (AppDevices) data.getSerializableExtra("lampCallback");

                    lampMac = lamp.getMac();
                    lampShortAddr = lamp.getShortaddr();
                    lampEndpoint = lamp.getEndpoint();
                    lampState = lamp.getState();
                    lampBright = lamp.getBright();
                    lampColor = lamp.getColor();
                    lampTemp = lamp.getTemp();
                    lampColorSat = lamp.getColorSat();
                    lampColorHue = lamp.getColorHue();
                    break;
                case 3:
                    siren = (AppDevices) data.getSerializableExtra("siren");
                    showSirenView(siren, false);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Reads the current "hh:mm" text as the start value, for example "00:05" gives 0 and 5. The
     * listener writes the chosen time back with two digits each and stores it as minutes in
     * Duration.
     */
    private void showTimePicker(TextView textView) {
        String time = textView.getText().toString().trim();
        String[] split = time.split(":");
        int h = 0;
        int m = 0;
        if (split.length > 0) {
            h = Integer.parseInt(split[0]);
            m = Integer.parseInt(split[1]);
        }
        TimePickerFragment.newInstance(5, 60, h, m, getString(R.string.siren_time), true, new TimePickerFragment.TimeListener() {
            @Override
            public void onTimeSelect(int hour, int min) {
                String h, m;
                if (hour < 10) {
                    h = "0" + hour;
                } else {
                    h = "" + hour;
                }
                if (min < 10) {
                    m = "0" + min;
                } else {
                    m = "" + min;
                }
                textView.setText(h + ":" + m);
                Duration = hour * 60 + min;
            }
        }).show(getSupportFragmentManager(), "TimePickerFragment");
    }

    @Override
    public void onTypeChoose(int pos) {
        // Position 2 opens the lamp picker under request code 2, position 0 opens the list picker
        // under request code 0; other positions do nothing.
        if (pos == 2) {
            Intent intent4 = new Intent(this, SelectLampActivity.class);
            intent4.putExtra("req", 2);
            startActivityForResult(intent4, 2);
        } else if (pos == 0) {
            Intent intent5 = new Intent(this, SelectListActivity.class);
            intent5.putExtra("req", 0);
            startActivityForResult(intent5, 0);
        }
    }

    public void chooseLinkageTask(View view) {
        Intent intent = new Intent(this, SelectListActivity.class);
        intent.putExtra("req", 0);
        startActivityForResult(intent, 0);
    }


    /**
     * Sends an edit of the stored rule under task.getIftttNumber(), using the same checks and
     * payload as createTask. On the isAppMatchNewFirmware path the operator is 0 for EVT and the
     * delay minutes for DLY, and DEV uses the device-link call with the trigger siren's settings.
     * Otherwise every type except DLY is sent as EVT.
     */
    private void alertTask() {
        listScns.clear();
        for (AppScenes scn : listScenes) {
            if (scn.isSeleted()) {
                listScns.add(scn.getScnId());
            }
        }
        // A rule needs at least one scene or one device action; only then is anything sent.
        if (listScns.size() == 0 && selectedDevices.size() == 0) {
            ToastUtils.show(this, getString(R.string.scn_not_null));
            return;
        }
        scnIdArr = new int[listScns.size()];
        for (int i = 0; i < scnIdArr.length; i++) {
            scnIdArr[i] = listScns.get(i);
        }
        List<ScenceAppDevices> sceneDevices = scenceAppDevicesMethod();
        if (AppUtils.isAppMatchNewFirmware()) {
            if (tType == IFTTTEnum.IFT_TYP_EVT.getCode()) {
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, 0, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);
            } else if (tType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                int opt = hour * 60 + min;
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, opt, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);

            } else if (tType == IFTTTEnum.IFT_TYP_DEV.getCode()) {
                int opt1 = hour * 60 + min;
                int[] lamsIds = new int[0];
                SerialHandler.getInstance().alertDeviceLinkIFTTT(task.getIftttNumber(), etRoom.getText().toString(), runEnabled, devices.getDvcNum(), openState, opt1, siren.getDvcNum(), 1, sirenSoundOn, sirenFlashOn, Duration,
                        scnIdArr.length, lamsIds, sceneDevices);
            }
        } else {
            int opt = hour * 60 + min;
            if (tType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, opt, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);
            } else {
                tType = IFTTTEnum.IFT_TYP_EVT.getCode();
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, opt, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);
            }
        }
        // The counting dialog and a timeout message 2 after 10000 ms; a reply (message 0 or 1)
        // removes the timeout first.
        showLoadingDialog();
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    /**
     * Adds a new rule once fewer than 30 exist. On the isAppMatchNewFirmware path, EVT sends
     * operator 0, DEV uses the device-link call with the siren, and any other type, DLY among
     * them, sends the delay minutes. On the other path every type except DLY is forced to EVT.
     */
    private void createTask() {
        if (Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            return;
        }
        listScns.clear();
        for (AppScenes scn : listScenes) {
            if (scn.isSeleted()) {
                listScns.add(scn.getScnId());
            }
        }
        if (listScns.size() == 0 && selectedDevices.size() == 0) {
            ToastUtils.show(this, getString(R.string.scn_not_null));
            return;
        }

        scnIdArr = new int[listScns.size()];
        for (int i = 0; i < listScns.size(); i++) {
            scnIdArr[i] = listScns.get(i);
        }
        List<ScenceAppDevices> sceneDevices = scenceAppDevicesMethod();
        if (AppUtils.isAppMatchNewFirmware()) {
            if (tType == IFTTTEnum.IFT_TYP_EVT.getCode()) {
                SerialHandler.getInstance().addIFTTT(etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, 0, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);
            } else if (tType == IFTTTEnum.IFT_TYP_DEV.getCode()) {
                int opt = hour * 60 + min;
                int[] lamsIds = new int[0];
                SerialHandler.getInstance().addDeviceLinkIFTTT(etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, opt, siren.getDvcNum(), 1, sirenSoundOn, sirenFlashOn, Duration,
                        scnIdArr.length, lamsIds, sceneDevices);
            } else {
                int opt = hour * 60 + min;
                SerialHandler.getInstance().addIFTTT(etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, opt, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);
            }
        } else {
            int opt = hour * 60 + min;
            if (tType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                SerialHandler.getInstance().addIFTTT(etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, opt, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);
            } else {
                tType = IFTTTEnum.IFT_TYP_EVT.getCode();
                SerialHandler.getInstance().addIFTTT(etRoom.getText().toString(), runEnabled, tType, devices.getDvcNum(), openState, opt, 0,
                        scnIdArr.length, scnIdArr, sceneDevices);
            }
        }
        showLoadingDialog();
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    /**
     * Holds the activity only through a WeakReference, so the delayed timeout does not keep a
     * closed activity reachable; once the reference is cleared, messages are ignored.
     */
    private final MyHandler handler = new MyHandler(this);

    private static class MyHandler extends Handler {
        private final WeakReference<AddLinkageActivity> mActivity;

        public MyHandler(AddLinkageActivity activity) {
            this.mActivity = new WeakReference<AddLinkageActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AddLinkageActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Reply to a create: the timeout is cancelled, and only while the dialog is up
                    // and a save is pending is success shown and the screen closed.
                    case 0:
                        activity.handler.removeMessages(2);
                        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                            if (activity.clickEdit) {
                                ToastUtils.show(activity, activity.getString(R.string.add_task_success));
                                if(AduroSmart.isAduroSmart){
                                    AduroSmart.popActivity(ScheduleTypeActivity.class);
                                }
                                activity.finish();
                            }
                        }
                        break;
                    // Reply to an edit: the dialog is dismissed in any case, but toasted lets only
                    // the first reply show its text and close the screen.
                    case 1:
                        activity.handler.removeMessages(2);
                        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        if (!activity.toasted) {
                            activity.toasted = true;
                            if (activity.clickEdit) {
                                ToastUtils.show(activity, msg.obj.toString());

                                if(AduroSmart.isAduroSmart){
                                    AduroSmart.popActivity(ScheduleTypeActivity.class);
                                }
                                activity.finish();
                            }
                        }
                        break;
                    // Clearing clickEdit and toasted means a late reply only dismisses the dialog
                    // and does not close the screen; the toast shows only if the dialog was still
                    // up.
                    case 2:
                        // timeout: no reply from the gateway
                        activity.clickEdit = false;
                        activity.toasted = false;
                        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                            ToastUtils.show(activity, activity.getString(R.string.alt_time_out));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Created once and reused; touches outside do not close it, so it stays until a reply or the
     * timeout dismisses it.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * Guide overlay built in showGuideView; its callbacks read this field, so it must be assigned
     * before the layout callback fires.
     */
    HighLight highLight;

    /**
     * Turns each selected device into a ScenceAppDevices with an opt code for its kind and only
     * the fields that kind uses. The checks run in order, so the first match wins, and a device of
     * none of these kinds is left out.
     */
    private List<ScenceAppDevices> scenceAppDevicesMethod() {
        List<ScenceAppDevices> sceneDevices = new ArrayList<>();
        for (int i = 0; i < selectedDevices.size(); i++) {
            ScenceAppDevices scene = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(selectedDevices.get(i))) {
                scene.setOpt(1);
                scene.setNum(selectedDevices.get(i).getDvcNum());
                scene.setStt(selectedDevices.get(i).getState());
                scene.setLvl(selectedDevices.get(i).getBright());
                scene.setTem(selectedDevices.get(i).getTemp());
                scene.setHue(selectedDevices.get(i).getColorHue());
                scene.setSat(selectedDevices.get(i).getColorSat());
                scene.setX(selectedDevices.get(i).getColorX());
                scene.setY(selectedDevices.get(i).getColorY());
                scene.setRgb(selectedDevices.get(i).getRgb());
                scene.setTime(selectedDevices.get(i).getTime());
                scene.setFlash(selectedDevices.get(i).getFlash());
                scene.setFlashDuration(selectedDevices.get(i).getFlashDuration());
                sceneDevices.add(scene);
            } else if (DeviceTypeUtils.isSocket(selectedDevices.get(i))) {
                scene.setOpt(2);
                scene.setNum(selectedDevices.get(i).getDvcNum());
                scene.setStt(selectedDevices.get(i).getState());
                scene.setLvl(selectedDevices.get(i).getBright());
                scene.setTime(selectedDevices.get(i).getTime());
                sceneDevices.add(scene);
            } else if (DeviceTypeUtils.isDoorlock(selectedDevices.get(i))) {
                scene.setOpt(5);
                scene.setNum(selectedDevices.get(i).getDvcNum());
                // Door locks and window covers send their state as status, which initData reads
                // back with getStatus.
                scene.setStatus(selectedDevices.get(i).getState());
                sceneDevices.add(scene);
            } else if (DeviceTypeUtils.isSirenDevice(selectedDevices.get(i))) {
                scene.setOpt(6);
                scene.setNum(selectedDevices.get(i).getDvcNum());
                scene.setVoice(selectedDevices.get(i).getVoice());
                scene.setShine(selectedDevices.get(i).getShine());
                // The siren type is 1 when sound or light is on: voice 0 with shine 1 gives 1, and
                // both 0 gives 0.
                if (selectedDevices.get(i).getVoice() == 1 || selectedDevices.get(i).getShine() == 1) {
                    scene.setType(1);
                } else {
                    scene.setType(0);
                }
                scene.setDuration(selectedDevices.get(i).getDuration());
                sceneDevices.add(scene);
            } else if (DeviceTypeUtils.isWindowCover(selectedDevices.get(i))) {
                scene.setOpt(4);
                scene.setNum(selectedDevices.get(i).getDvcNum());
                // Window covers always go out with mode 0 and their percentage.
                scene.setMode(0);
                scene.setPercent(selectedDevices.get(i).getPercnt());
                scene.setStatus(selectedDevices.get(i).getState());
                sceneDevices.add(scene);
            } else if (DeviceTypeUtils.isCentralite(selectedDevices.get(i))) {
                scene.setOpt(3);
                scene.setNum(selectedDevices.get(i).getDvcNum());
                scene.setThermostatmode(selectedDevices.get(i).getMode());
                scene.setFan(selectedDevices.get(i).getFan());
                // The set points are cast to int before being stored in the entry.
                scene.setHeatSet((int) selectedDevices.get(i).getHeatSet());
                scene.setCoolSet((int) selectedDevices.get(i).getCoolSet());
                sceneDevices.add(scene);
            }
        }
        return sceneDevices;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The scene list is only requested when the global list is empty, so returning to the
        // screen does not ask again once scenes exist.
        if (Config.AllSceneList.isEmpty()) {
            SerialHandler.getInstance().getSceneList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Inner class, so it works directly on the activity's lists and handler; every case ends by
     * refreshing the scene adapter.
     */
    class SceneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // A created rule goes to handler message 0; edit success and edit error both go to
                // message 1 with their text as the object.
                case "act_ift_crt":
                    handler.sendEmptyMessage(0);
                    break;
                case "act_scn_online":
                    // Scenes have come in or changed, so the task's trigger scenes are marked
                    // again.
                    selectScene();
                    break;
                case "act_ift_alert":
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = getString(R.string.alert_success);
                    handler.sendMessage(msg);
                    break;
                case "act_ift_alert_err":
                    Message msg1 = handler.obtainMessage();
                    msg1.what = 1;
                    msg1.obj = getString(R.string.alert_err);
                    handler.sendMessage(msg1);
                    break;
                case "device":
                    // An edited or newly picked action device: one with the same number replaces
                    // the old entry at its index, keeping the order (editing the second entry
                    // leaves it second); a new number is appended.
                    AppDevices appDevices = (AppDevices) intent.getSerializableExtra("device");
                    if (appDevices != null) {
                        // replace an already listed device, otherwise append it
                        boolean isInList = false;
                        for (int i = 0; i < selectedDevices.size(); i++) {
                            if (selectedDevices.get(i).getDvcNum() == appDevices.getDvcNum()) {
                                selectedDevices.remove(i);
                                selectedDevices.add(i, appDevices);
                                isInList = true;
                                break;
                            }
                        }
                        if (!isInList) selectedDevices.add(appDevices);
                        deviceListAdapter.notifyDataSetChanged();
                    }

                    break;
            }
            // Runs after every action, including unknown ones, so scene flags changed by
            // selectScene appear in the list.
            adapter.notifyDataSetChanged();
        }
    }
}
