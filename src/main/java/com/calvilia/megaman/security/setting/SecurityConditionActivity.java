/*
 * Lets the user build or edit one conditional security task: an "if" side of trigger devices plus
 * an optional geofence, and a "then" side of action devices, scenes and at most one notification.
 * Child selection screens feed these lists back through the private broadcast receiver, and each
 * list change re-runs the matching visibility check and adapter refresh. Saving validates the
 * lists, converts them to SDK condition and action objects and hands them to
 * SerialHandler.addConditionIFTTT. A later "act_ift_crt" or "act_ift_alert" broadcast, accepted
 * only while isEdit is set, starts a handler message chain. That chain creates or edits the
 * server-side notification over Volley, registers the geofence with Play services and finishes the
 * screen, while a 10-second timeout message closes the progress dialog if no reply comes.
 */
package com.calvilia.megaman.security.setting;

import android.Manifest;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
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
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.ConditionCreatenotification;
import com.calvilia.megaman.data.entity.SendNotification;
import com.calvilia.megaman.security.setting.adapter.SecurityConditionDeviceAdapter;
import com.calvilia.megaman.security.setting.adapter.SecurityConditionMapAdapter;
import com.calvilia.megaman.security.setting.adapter.SecurityConditionNotificationAdapter;
import com.calvilia.megaman.security.setting.adapter.SecurityConditionSceneAdapter;
import com.calvilia.megaman.service.geofence.GeofenceBroadcastReceiver;
import com.calvilia.megaman.service.geofence.GeofenceInfo;
import com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lists below are the live backing data of the adapters. Every change to a list must be
 * followed by the adapter's notifyDataSetChanged and by updateIfVisibility or
 * updateThenVisibility, or the screen and the data drift apart.
 */
public class SecurityConditionActivity extends BaseActivity {
    public static final String TAG = SecurityConditionActivity.class.getSimpleName();
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.et_condition_task)
    EditText etConditionTask;
    @BindView(R.id.list_add_device)
    MyListView listAddDevice;
    @BindView(R.id.list_add_map)
    MyListView listAddMap;
    @BindView(R.id.list_add_action_device)
    MyListView listAddActionDevice;
    @BindView(R.id.list_add_action)
    MyListView listAddAction;
    @BindView(R.id.list_add_action_noti)
    MyListView listAddActionNoti;
    @BindView(R.id.ll_if)
    LinearLayout llIf;
    @BindView(R.id.ll_then)
    LinearLayout llThen;
    @BindView(R.id.ll_if_null)
    LinearLayout llIfNull;
    @BindView(R.id.ll_then_null)
    LinearLayout llThenNull;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Adapter for the trigger devices; a second instance of the same class, actionDeviceAdapter,
     * shows the action devices.
     */
    SecurityConditionDeviceAdapter conditionDeviceAdapter;
    SecurityConditionSceneAdapter sceneAdapter;
    SecurityConditionNotificationAdapter notificationAdapter;
    SecurityConditionDeviceAdapter actionDeviceAdapter;
    /**
     * Trigger devices. When editing, these are deep copies made by copyDevice, so the stored
     * trigger settings written onto them do not change the shared Config.AllDeviceList entries.
     */
    ArrayList<AppDevices> conditionDevices = new ArrayList<>();
    /**
     * Geofence triggers. The "mapselect" broadcast always leaves exactly one entry here, and
     * addGeofence registers only entry 0.
     */
    List<GeofenceInfo> geofenceInfos = new ArrayList<>();
    /**
     * Notification action. The "notification" broadcast keeps one entry, while loadNotifications
     * adds one entry for each server record that matches the task id.
     */
    ArrayList<SendNotification> notifications = new ArrayList<>();
    SecurityConditionMapAdapter mapAdapter;
    /**
     * Action devices. Those loaded from an existing task are the same objects held in
     * Config.AllDeviceList, not copies.
     */
    ArrayList<AppDevices> actionDevices = new ArrayList<>();
    ArrayList<AppScenes> actionScenes = new ArrayList<>();
    /**
     * Registered in initView and unregistered in onDestroy; both calls must stay paired.
     */
    ConditionDeviceReceiver deviceReceiver;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.sv_condition_null)
    ScrollView svConditionNull;
    /**
     * Built lazily by getGeofencePendingIntent and reused for every later geofence request.
     */
    private PendingIntent geofencePendingIntent;
    /**
     * Null when a new task is being created. It is set from the "task" extra when an existing task
     * is edited, and that choice decides requestMode when saving.
     */
    AppTasks2 task;
    /**
     * Taken from the "type" extra, defaulting to 254. It picks the title and is passed unchanged
     * to addConditionIFTTT.
     */
    int conditionType = 254;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_condition);
        // Binding must come before initView, because initView reads the bound views right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already true;
        // otherwise it stays visible, since nothing in this class hides it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        conditionType = getIntent().getIntExtra("type", 254);
        // -3 and 253 share the away title, and -2 and 254 share the home title. Any other value,
        // for example 255, gets the away/home status title. The same string also pre-fills the
        // task name field.
        if (conditionType == -3 || conditionType == 253) {
            tvTitle.setText(R.string.security_condition_away);
            etConditionTask.setText(R.string.security_condition_away);
        } else if (conditionType == -2 || conditionType == 254) {
            tvTitle.setText(R.string.security_condition_home);
            etConditionTask.setText(R.string.security_condition_home);
        } else {
            tvTitle.setText(R.string.security_condition_away_home_status);
            etConditionTask.setText(R.string.security_condition_away_home_status);
        }
        if (getIntent().hasExtra("task"))
            task = (AppTasks2) getIntent().getSerializableExtra("task");
        // The receiver is registered before any list is filled, so selections returned by child
        // screens are never missed. RECEIVER_NOT_EXPORTED keeps other apps from delivering these
        // actions.
        deviceReceiver = new ConditionDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("sceneselect");
        filter.addAction("device");
        filter.addAction("deviceSecond");
        filter.addAction("notification");
        filter.addAction("mapselect");
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_alert");
        ContextCompat.registerReceiver(this, deviceReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        if (task != null) {
            etConditionTask.setText(task.getIftttName() + "");
            // The notification is fetched only when the stored task has its notification switch
            // set to 1. The call is asynchronous and fills notifications later, through
            // MESSAGE_LOAD_NOTIFICATION_SUCCESS.
            if (task.getSw_notification() == 1)
                loadNotifications(task.getIftttNumber() + "");
            // Each stored condition entry is rebuilt from the first device in Config.AllDeviceList
            // with the same number. Its stored pwrmode, pwrpercent, mode and temperatur are
            // written back onto sensorState, bright, state and temperature, which reverses the
            // mapping used when saving. Entries with no matching device number are dropped.
            conditionDevices.clear();
            geofenceInfos.clear();
            for (int i = 0; task.getConditionTriDev() != null && i < task.getConditionTriDev().size(); i++) {
                for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                    if (task.getConditionTriDev().get(i).getDevnum() == Config.AllDeviceList.get(j).getDvcNum()) {
                        AppDevices device = copyDevice(Config.AllDeviceList.get(j));
                        device.setSensorState(task.getConditionTriDev().get(i).getPwrmode());
                        device.setBright(task.getConditionTriDev().get(i).getPwrpercent());
                        device.setState(task.getConditionTriDev().get(i).getMode());
                        device.setTemperature(task.getConditionTriDev().get(i).getTemperatur());
                        conditionDevices.add(device);
                        break;
                    }
                }
            }
            // A condition entry with pwrmode 252 is how saving encodes a geofence, and only the
            // first such entry is used. The stored GeofenceInfo list is read under the same key of
            // gateway id plus task number that addGeofence writes after a successful registration.
            // If that read throws, geofenceInfos stays the empty list cleared above.
            for (int i = 0; task.getConditionTriDev() != null && i < task.getConditionTriDev().size(); i++) {
                if (task.getConditionTriDev().get(i).getPwrmode() == 252) {
                    GeofenceInfo map = new GeofenceInfo();
                    try {
                        geofenceInfos = SharedPreUtils.getDataList(this, GlobalVar.CURRENT_GTW_ID + task.getIftttNumber(), GeofenceInfo.class);
                    } catch (Exception e) {
                        LogZS.e(TAG, e.getMessage());
                    }
                    // When nothing is stored, a placeholder is built from the entry's mode. A mode
                    // of 1 gives geoStatus 1, and any other value, such as 0 or 2, gives geoStatus
                    // 2.
                    if (geofenceInfos.size() > 0) {
                        map = geofenceInfos.get(0);
                    } else {
                        if (task.getConditionTriDev().get(i).getMode() == 1) {
                            map.setGeoStatus(1);
                        } else {
                            map.setGeoStatus(2);
                        }
                        geofenceInfos.add(map);
                    }
                    LogZS.e(TAG, "map->" + map.toString());
                    break;
                }
            }
            // In edit mode both sections are shown directly instead of through updateIfVisibility
            // and updateThenVisibility. The delete callbacks call those methods again once the
            // user removes entries.
            llIf.setVisibility(View.VISIBLE);
            llIfNull.setVisibility(View.GONE);
            // Each delete callback removes the item at the tapped position, refreshes its adapter
            // and recomputes the visibility of its section.
            conditionDeviceAdapter = new SecurityConditionDeviceAdapter(this, conditionDevices, position -> {
                conditionDevices.remove(conditionDevices.get(position));
                conditionDeviceAdapter.notifyDataSetChanged();
                updateIfVisibility();
            });
            listAddDevice.setAdapter(conditionDeviceAdapter);
            mapAdapter = new SecurityConditionMapAdapter(this, geofenceInfos, position -> {
                geofenceInfos.remove(geofenceInfos.get(position));
                mapAdapter.notifyDataSetChanged();
                updateIfVisibility();
            });
            listAddMap.setAdapter(mapAdapter);
            // Each id in getConditionHnd is matched against Config.AllSceneList. Every member
            // device of the matched scene that is found in Config.AllDeviceList is appended to
            // actionDevices, and ids with no matching scene add nothing.
            if (task.getConditionHnd() != null && task.getConditionHnd().length > 0) {
                LogZS.e(TAG, "task.getConditionHnd().length->" + task.getConditionHnd().length);
                for (int i = 0; i < task.getConditionHnd().length; i++) {
                    for (int j = 0; j < Config.AllSceneList.size(); j++) {
                        if (task.getConditionHnd()[i] == Config.AllSceneList.get(j).getScnId()) {
                            for (int n = 0; n < Config.AllSceneList.get(j).getSceneDevices().length; n++) {
                                for (int m = 0; m < Config.AllDeviceList.size(); m++) {
                                    if (Config.AllSceneList.get(j).getSceneDevices()[n] == Config.AllDeviceList.get(m).getDvcNum()) {
                                        AppDevices device = Config.AllDeviceList.get(m);
                                        actionDevices.add(device);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // Ids in getConditionScene become action scene objects; ids not found in
            // Config.AllSceneList are skipped.
            actionScenes.clear();
            if (task.getConditionScene() != null) {
                for (int i = 0; i < task.getConditionScene().length; i++) {
                    for (int j = 0; j < Config.AllSceneList.size(); j++) {
                        if (task.getConditionScene()[i] == Config.AllSceneList.get(j).getScnId()) {
                            actionScenes.add(Config.AllSceneList.get(j));
                            break;
                        }
                    }
                }
            }
            llThen.setVisibility(View.VISIBLE);
            llThenNull.setVisibility(View.GONE);
            // The notification adapter is created over a list that may still be empty. The
            // MESSAGE_LOAD_NOTIFICATION_SUCCESS handler refreshes it once the server reply
            // arrives.
            notificationAdapter = new SecurityConditionNotificationAdapter(this, notifications, position -> {
                notifications.remove(notifications.get(position));
                notificationAdapter.notifyDataSetChanged();
                updateThenVisibility();
            });
            listAddActionNoti.setAdapter(notificationAdapter);
            actionDeviceAdapter = new SecurityConditionDeviceAdapter(this, actionDevices, position -> {
                actionDevices.remove(actionDevices.get(position));
                actionDeviceAdapter.notifyDataSetChanged();
                updateThenVisibility();
            });
            listAddActionDevice.setAdapter(actionDeviceAdapter);
            sceneAdapter = new SecurityConditionSceneAdapter(this, actionScenes, position -> {
                actionScenes.remove(actionScenes.get(position));
                sceneAdapter.notifyDataSetChanged();
                updateThenVisibility();
            });
            listAddAction.setAdapter(sceneAdapter);
        } else {
            // For a new task all lists start empty, so these calls show the empty placeholders for
            // both sections.
            updateIfVisibility();
            conditionDeviceAdapter = new SecurityConditionDeviceAdapter(this, conditionDevices, position -> {
                conditionDevices.remove(conditionDevices.get(position));
                conditionDeviceAdapter.notifyDataSetChanged();
                updateIfVisibility();
            });
            listAddDevice.setAdapter(conditionDeviceAdapter);
            updateIfVisibility();
            mapAdapter = new SecurityConditionMapAdapter(this, geofenceInfos, position -> {
                geofenceInfos.remove(geofenceInfos.get(position));
                mapAdapter.notifyDataSetChanged();
                updateIfVisibility();
            });
            listAddMap.setAdapter(mapAdapter);
            updateThenVisibility();
            notificationAdapter = new SecurityConditionNotificationAdapter(this, notifications, position -> {
                notifications.remove(notifications.get(position));
                notificationAdapter.notifyDataSetChanged();
                updateThenVisibility();
            });
            listAddActionNoti.setAdapter(notificationAdapter);
            sceneAdapter = new SecurityConditionSceneAdapter(this, actionScenes, position -> {
                actionScenes.remove(actionScenes.get(position));
                sceneAdapter.notifyDataSetChanged();
                updateThenVisibility();
            });
            listAddAction.setAdapter(sceneAdapter);
            actionDeviceAdapter = new SecurityConditionDeviceAdapter(this, actionDevices, position -> {
                actionDevices.remove(actionDevices.get(position));
                actionDeviceAdapter.notifyDataSetChanged();
                updateThenVisibility();
            });
            listAddActionDevice.setAdapter(actionDeviceAdapter);
        }
        setListItemClickListeners();
        // Places the cursor after the pre-filled name so the user can type straight on.
        etConditionTask.setSelection(etConditionTask.getText().toString().length());
    }

    /**
     * The tapped device type picks the editor screen that opens. The "second" extra is false for
     * triggers and true for actions, and edited devices come back through the receiver's "device"
     * and "deviceSecond" cases, which update conditionDevices and actionDevices.
     */
    void setListItemClickListeners() {
        listAddDevice.setOnItemClickListener((parent, view, position, id) -> {
            // Guards against a click when the trigger list is empty. Devices that are neither a
            // sensor nor a centralite type open nothing.
            if (conditionDevices == null || conditionDevices.size() <= 0)
                return;
            if (DeviceTypeUtils.isSensor(conditionDevices.get(position))) {
                Intent intent = new Intent(this, MotionSensorSelectActivity.class);
                intent.putExtra("devicesize", -1);
                intent.putExtra("device", conditionDevices.get(position));
                intent.putExtra("second", false);
                startActivity(intent);
            } else if (DeviceTypeUtils.isCentralite(conditionDevices.get(position))) {
                Intent intent = new Intent(this, ThermostatTempAndBatteryActivity.class);
                intent.putExtra("device", conditionDevices.get(position));
                intent.putExtra("edit", true);
                intent.putExtra("second", false);
                startActivity(intent);
            }
        });
        listAddActionDevice.setOnItemClickListener((parent, view, position, id) -> {
            // Checks run in order and the first match wins, so the lamp check comes before the
            // others. Devices matching no listed type ignore the click.
            if (DeviceTypeUtils.isLamp(actionDevices.get(position))) {
                Intent intent = new Intent(this, SceurityConditionLightActivity.class);
                intent.putExtra("device", actionDevices.get(position));
                intent.putExtra("deviceType", 0);
                intent.putExtra("second", true);
                startActivity(intent);
            } else if (DeviceTypeUtils.isSirenDevice(actionDevices.get(position))) {
                Intent intent = new Intent(this, SceurityConditionSirenActivity.class);
                intent.putExtra("device", actionDevices.get(position));
                intent.putExtra("second", true);
                startActivity(intent);
            } else if (DeviceTypeUtils.isDoorlock(actionDevices.get(position)) || DeviceTypeUtils.isWindowCover(actionDevices.get(position))) {
                Intent intent = new Intent(this, SecurityActionSelectActivity.class);
                intent.putExtra("device", actionDevices.get(position));
                intent.putExtra("second", true);
                startActivity(intent);
            } else if (DeviceTypeUtils.isCentralite(actionDevices.get(position))) {
                Intent intent = new Intent(this, ThermostatThenActivity.class);
                intent.putExtra("device", actionDevices.get(position));
                LogZS.e(TAG, "device->" + actionDevices.get(position));
                intent.putExtra("second", true);
                startActivity(intent);
            } else if (DeviceTypeUtils.isSocket(actionDevices.get(position))) {
                Intent intent = new Intent(this, SceurityConditionPlugActivity.class);
                intent.putExtra("device", actionDevices.get(position));
                intent.putExtra("deviceType", 0);
                intent.putExtra("second", true);
                startActivity(intent);
            }
        });
        // Opens the map editor with the tapped GeofenceInfo. A changed area comes back as a
        // "mapselect" broadcast.
        listAddMap.setOnItemClickListener((parent, view, position, id) -> {
            GeofenceInfo map = geofenceInfos.get(position);
            LogZS.e(TAG, "click->" + map.toString());
            Intent intent = new Intent(this, SecurityConditionMapActivity.class);
            intent.putExtra("if_than_map", map);
            startActivity(intent);
        });
        // Passes the current title and message fields, not the tapped item. Both are null until a
        // notification has been chosen or loaded.
        listAddActionNoti.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SelectSendNotificationActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            startActivity(intent);
        });
    }

    /**
     * The "if" section is shown when there is at least one trigger device or geofence; otherwise
     * the empty placeholder is shown.
     */
    void updateIfVisibility() {
        if (conditionDevices.size() > 0 || geofenceInfos.size() > 0) {
            llIf.setVisibility(View.VISIBLE);
            llIfNull.setVisibility(View.GONE);
        } else {
            llIf.setVisibility(View.GONE);
            llIfNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "then" section is shown when any of the three action lists is non-empty.
     */
    void updateThenVisibility() {
        if (actionScenes.size() > 0 || actionDevices.size() > 0 || notifications.size() > 0) {
            llThen.setVisibility(View.VISIBLE);
            llThenNull.setVisibility(View.GONE);
        } else {
            llThen.setVisibility(View.GONE);
            llThenNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set just before the save request is sent and cleared by the first "act_ift_crt" or
     * "act_ift_alert" broadcast, so only one reply per save is acted on. A timeout does not clear
     * it.
     */
    private boolean isEdit = false;
    /**
     * 1 for a new task and 2 for an edit. It selects createNotification or editNotification and
     * the success toast.
     */
    private int requestMode = 1;
    /**
     * Sent to the SDK as 1 when a notification action exists and 0 otherwise.
     */
    private int sw_notification = 0;

    /**
     * Text of the chosen or loaded notification, sent to the server by createNotification and
     * editNotification.
     */
    private String title, message;

    @OnClick({R.id.btn_add_device, R.id.btn_select_device, R.id.ibtn_left, R.id.tv_right, R.id.btn_add_action, R.id.btn_add_action_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_add_device:
            case R.id.btn_select_device:
                // Sends the numbers of the triggers already chosen to the type picker.
                // geofenceCount is added only for btn_add_device, not for btn_select_device.
                ArrayList<Integer> devices = new ArrayList<>();
                for (int i = 0; i < conditionDevices.size(); i++) {
                    devices.add(conditionDevices.get(i).getDvcNum());
                }
                Intent intent = new Intent(this, SecurityConditionDeviceTypeActivity.class);
                intent.putIntegerArrayListExtra("device", devices);
                intent.putExtra("sensor", true);
                intent.putExtra("second", false);
                if (view.getId() == R.id.btn_add_device)
                    intent.putExtra("geofenceCount", geofenceInfos.size());
                startActivity(intent);
                break;
            case R.id.tv_right:
                // Checks run in this order and stop at the first failure. With 30 or more scenes
                // nothing can be saved. With 30 or more tasks only a new task is refused, because
                // editing an existing task does not add one.
                if (Config.AllSceneList.size() > 29) {
                    ToastUtils.show(this, getString(R.string.security_condition_create_max));
                    return;
                }
                if (task == null && Config.AllTaskList.size() >= 30) {
                    ToastUtils.show(this, getString(R.string.ift_count_max));
                    return;
                }
                String name = etConditionTask.getText().toString().trim();
                if (TextUtils.isEmpty(name) || "".equals(name)) {
                    ToastUtils.show(this, getString(R.string.empty));
                    return;
                }
                // The limit counts encoded bytes, not characters. With Android's default UTF-8, 11
                // CJK characters take 33 bytes and are refused, while 32 ASCII letters pass.
                if (name.getBytes().length > 32) {
                    ToastUtils.show(this, getString(R.string.name_too_long));
                    return;
                }
                if (conditionDevices.size() == 0 && geofenceInfos.size() == 0) {
                    ToastUtils.show(this, getString(R.string.security_condition_device_empty));
                    return;
                }
                if (actionScenes.size() == 0 && actionDevices.size() == 0 && notifications.size() == 0) {
                    ToastUtils.show(this, getString(R.string.security_condition_action_empty));
                    return;
                }
                // At most 10 action devices and 10 action scenes are allowed; for example, an
                // eleventh device is refused.
                if (actionDevices.size() > 10) {
                    ToastUtils.show(this, getString(R.string.v4_above_task_device));
                    return;
                }
                if (actionScenes.size() > 10) {
                    ToastUtils.show(this, getString(R.string.v4_above_task_scene));
                    return;
                }
                // Must be set before the request goes out, so the reply broadcast handled by the
                // receiver is accepted.
                isEdit = true;
                // Scene ids are sent in the order the scenes appear in actionScenes.
                int[] hnd_scene = new int[actionScenes.size()];
                List<SdkConditionDevice> conditionDevicesAll = new ArrayList<>();
                for (int j = 0; j < actionScenes.size(); j++) {
                    hnd_scene[j] = actionScenes.get(j).getScnId();
                }
                // Every trigger device becomes one SdkConditionDevice with a trigger count of 1.
                // The cast to int drops any fraction of the temperature, so 21.7 is sent as 21.
                for (int m = 0; m < conditionDevices.size(); m++) {
                    SdkConditionDevice conditionDevice = new SdkConditionDevice();
                    conditionDevice.setDevnum(conditionDevices.get(m).getDvcNum());
                    conditionDevice.setPwrmode(conditionDevices.get(m).getSensorState());
                    conditionDevice.setPwrpercent(conditionDevices.get(m).getBright());
                    conditionDevice.setTricount(1);
                    conditionDevice.setMode(conditionDevices.get(m).getState());
                    conditionDevice.setTemperatur((int) conditionDevices.get(m).getTemperature());
                    conditionDevicesAll.add(conditionDevice);
                }
                // Geofences are encoded as device number 0 with pwrmode 252, and initView reads
                // them back in that form. The geofence status is stored in mode and its time value
                // in the temperatur field.
                for (int n = 0; n < geofenceInfos.size(); n++) {
                    SdkConditionDevice conditionDevice = new SdkConditionDevice();
                    conditionDevice.setDevnum(0);
                    conditionDevice.setPwrmode(252);
                    conditionDevice.setMode(geofenceInfos.get(n).getGeoStatus());
                    conditionDevice.setTemperatur(geofenceInfos.get(n).getTime());
                    conditionDevicesAll.add(conditionDevice);
                }
                // Each action device is tagged with an opt code by type: lamp 1, socket 2,
                // centralite 3, window cover 4, doorlock 5, siren 6. A device matching none of
                // these checks is left out without any message.
                List<ScenceAppDevices> sdkActionList = new ArrayList<>();
                for (int m = 0; m < actionDevices.size(); m++) {
                    ScenceAppDevices device = new ScenceAppDevices();
                    if (DeviceTypeUtils.isLamp(actionDevices.get(m))) {
                        device.setOpt(1);
                        device.setNum(actionDevices.get(m).getDvcNum());
                        device.setStt(actionDevices.get(m).getState());
                        device.setLvl(actionDevices.get(m).getBright());
                        device.setTem(actionDevices.get(m).getTemp());
                        device.setHue(actionDevices.get(m).getColorHue());
                        device.setSat(actionDevices.get(m).getColorSat());
                        device.setX(actionDevices.get(m).getColorX());
                        device.setY(actionDevices.get(m).getColorY());
                        device.setRgb(actionDevices.get(m).getRgb());
                        device.setTime(actionDevices.get(m).getTime());
                        sdkActionList.add(device);
                    } else if (DeviceTypeUtils.isSocket(actionDevices.get(m))) {
                        device.setOpt(2);
                        device.setNum(actionDevices.get(m).getDvcNum());
                        device.setStt(actionDevices.get(m).getState());
                        device.setLvl(actionDevices.get(m).getBright());
                        device.setTime(actionDevices.get(m).getTime());
                        sdkActionList.add(device);
                    } else if (DeviceTypeUtils.isDoorlock(actionDevices.get(m))) {
                        device.setOpt(5);
                        device.setNum(actionDevices.get(m).getDvcNum());
                        device.setStatus(actionDevices.get(m).getStatus());
                        sdkActionList.add(device);
                    } else if (DeviceTypeUtils.isSirenDevice(actionDevices.get(m))) {
                        device.setOpt(6);
                        device.setNum(actionDevices.get(m).getDvcNum());
                        device.setVoice(actionDevices.get(m).getVoice());
                        device.setShine(actionDevices.get(m).getShine());
                        // The siren type is 1 when voice or shine is 1, so voice 0 with shine 1
                        // still gives 1; it is 0 only when neither is 1.
                        if (actionDevices.get(m).getVoice() == 1 || actionDevices.get(m).getShine() == 1) {
                            device.setType(1);
                        } else
                            device.setType(0);
                        device.setDuration(actionDevices.get(m).getDuration());
                        sdkActionList.add(device);
                    } else if (DeviceTypeUtils.isWindowCover(actionDevices.get(m))) {
                        device.setOpt(4);
                        device.setNum(actionDevices.get(m).getDvcNum());
                        device.setMode(actionDevices.get(m).getMode());
                        device.setPercent(actionDevices.get(m).getPercnt());
                        // The window cover's switch value is sent in the status field.
                        device.setStatus(actionDevices.get(m).getSwt());
                        sdkActionList.add(device);
                    } else if (DeviceTypeUtils.isCentralite(actionDevices.get(m))) {
                        device.setOpt(3);
                        device.setNum(actionDevices.get(m).getDvcNum());
                        device.setThermostatmode(actionDevices.get(m).getMode());
                        device.setFan(actionDevices.get(m).getFan());
                        // Heat and cool set points are cast to int, dropping any fraction.
                        device.setHeatSet((int) actionDevices.get(m).getHeatSet());
                        device.setCoolSet((int) actionDevices.get(m).getCoolSet());
                        sdkActionList.add(device);
                    }
                }
                // The dialog cannot be dismissed by an outside tap. If no handler message cancels
                // it, the MESSAGE_TIMEOUT posted 10000 ms later closes it and shows the timeout
                // toast.
                dialog = DialogUtils.createCountingDialog(this, 0);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, 10000);
                if (notifications.size() > 0) {
                    sw_notification = 1;
                } else
                    sw_notification = 0;
                // An edit sends mode 2 with the existing task number, while a new task sends mode
                // 1 with number 0.
                if (task != null) {
                    requestMode = 2;
                    SerialHandler.getInstance().addConditionIFTTT(requestMode, task.getIftttNumber(),
                            name, 1, conditionType, hnd_scene, sw_notification, conditionDevicesAll, sdkActionList);
                } else {
                    requestMode = 1;
                    SerialHandler.getInstance().addConditionIFTTT(requestMode, 0, name,
                            1, conditionType, hnd_scene, sw_notification, conditionDevicesAll, sdkActionList);
                }
                break;
            case R.id.btn_add_action_:
            case R.id.btn_add_action:
                // The action type picker receives the ids already chosen and the notification
                // count.
                ArrayList<Integer> deviceList = new ArrayList<>();
                ArrayList<Integer> sceneList = new ArrayList<>();
                for (int i = 0; i < actionDevices.size(); i++) {
                    deviceList.add(actionDevices.get(i).getDvcNum());
                }
                for (int i = 0; i < actionScenes.size(); i++) {
                    sceneList.add(actionScenes.get(i).getScnId());
                }
                Intent addAction = new Intent(this, SecurityConditionActionTypeActivity.class);
                addAction.putIntegerArrayListExtra("device", deviceList);
                addAction.putIntegerArrayListExtra("scene", sceneList);
                addAction.putExtra("notificationCount", notifications.size());
                addAction.putExtra("second", true);
                startActivity(addAction);
                break;
        }
    }

    /**
     * Posts the notification for a newly created task. A 200 reply sends
     * MESSAGE_CREATE_NOTIFICATION_SUCCESS carrying the task id; any other code sends
     * MESSAGE_TIMEOUT, which shows the timeout toast. Volley errors close the dialog, but only
     * network and timeout errors show a toast.
     */
    void createNotification(String taskid) {
        // org is 1 when AduroSmart.isAduroSmart is set and 2 otherwise; the same rule is repeated
        // in editNotification and loadNotifications.
        int org = 2;
        if (AduroSmart.isAduroSmart) {
            org = 1;
        } else
            org = 2;
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", org + "");
        params.put("appType", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        params.put("taskId", taskid);
        params.put("notificationTitle", title);
        params.put("notificationContent", message);
        GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this, Config.createNotification, ConditionCreatenotification.class, null, params, new Response.Listener<ConditionCreatenotification>() {
            @Override
            public void onResponse(ConditionCreatenotification response) {
                int code = response.getCode();
                LogZS.e(TAG, "onResponse->" + code);
                if (code == 200) {
                    Message msg = handler.obtainMessage();
                    msg.what = MESSAGE_CREATE_NOTIFICATION_SUCCESS;
                    msg.obj = taskid;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(MESSAGE_TIMEOUT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (error instanceof NetworkError) {
                    ToastUtils.show(SecurityConditionActivity.this, getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(SecurityConditionActivity.this, getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    int notificationChangeType = 1;

    /**
     * titleF and messageF end up holding the last entry in notifications, or "" when the list is
     * empty. A changed title alone gives notificationChangeType 1, a changed message alone gives
     * 2, and both give 3. When neither changed, the previous value is kept.
     */
    void editNotification(String taskid) {
        int org = 2;
        if (AduroSmart.isAduroSmart) {
            org = 1;
        } else
            org = 2;
        String titleF = "";
        String messageF = "";
        for (int i = 0; i < notifications.size(); i++) {
            titleF = notifications.get(i).getTitle();
            messageF = notifications.get(i).getMessage();
        }
        if (!title.equals(titleF)) {
            notificationChangeType = 1;
        }
        if (!message.equals(messageF)) {
            notificationChangeType = 2;
        }
        if (!title.equals(titleF) && !message.equals(messageF)) {
            notificationChangeType = 3;
        }
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", org + "");
        params.put("appType", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        params.put("taskId", taskid);
        params.put("notificationTitle", title);
        params.put("notificationContent", message);
        // The request always sends editType as the string "3".
        params.put("editType", "3");
        GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this, Config.editNotification, ConditionCreatenotification.class, null, params, new Response.Listener<ConditionCreatenotification>() {
            @Override
            public void onResponse(ConditionCreatenotification response) {
                int code = response.getCode();
                // A 200 reply sends MESSAGE_EDIT_NOTIFICATION_SUCCESS with the task id, and any
                // other code is reported as a timeout.
                if (code == 200) {
                    Message msg = handler.obtainMessage();
                    msg.what = MESSAGE_EDIT_NOTIFICATION_SUCCESS;
                    msg.obj = taskid;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(MESSAGE_TIMEOUT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (error instanceof NetworkError) {
                    ToastUtils.show(SecurityConditionActivity.this, getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(SecurityConditionActivity.this, getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Shows a progress dialog with a 10-second timeout, then asks the server for every
     * notification of this gateway and user. The results are filtered here by task id.
     */
    void loadNotifications(String taskid) {
        int org = 2;
        if (AduroSmart.isAduroSmart) {
            org = 1;
        } else
            org = 2;
        dialog = DialogUtils.createCountingDialog(this, 32);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, 10000);
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", org + "");
        params.put("appType", "1");
        params.put("appVersion", AppUtils.getVersionName(this));
        params.put("userId", AduroSmart.userID);
        GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this, Config.getNotification, ConditionCreatenotification.class, null, params, new Response.Listener<ConditionCreatenotification>() {
            @Override
            public void onResponse(ConditionCreatenotification response) {
                int code = response.getCode();
                // The list is cleared before the response code is checked, so a failed reply also
                // leaves no notification shown.
                notifications.clear();
                if (code == 200) {
                    LogZS.e(TAG, "taskId->" + taskid);
                    LogZS.e(TAG, "data.size()->" + response.getData().size());
                    for (int i = 0; i < response.getData().size(); i++) {
                        // The task id is compared as text, so a numeric id 12 matches "12". When
                        // several records match, each is added and title and message keep the last
                        // one.
                        if (taskid.equals(response.getData().get(i).getTaskId() + "")) {
                            title = response.getData().get(i).getNotificationTitle();
                            message = response.getData().get(i).getNotificationContent();
                            LogZS.e(TAG, "title->" + title + ",message->" + message);
                            SendNotification sn = new SendNotification();
                            sn.setTitle(response.getData().get(i).getNotificationTitle());
                            sn.setMessage(response.getData().get(i).getNotificationContent());
                            notifications.add(sn);
                        }
                    }
                    // The success message closes the dialog and refreshes the adapter but does not
                    // call updateThenVisibility. In edit mode the "then" section is already
                    // visible.
                    handler.sendEmptyMessage(MESSAGE_LOAD_NOTIFICATION_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MESSAGE_TIMEOUT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (error instanceof NetworkError) {
                    ToastUtils.show(SecurityConditionActivity.this, getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(SecurityConditionActivity.this, getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Message codes for the handler chain. MESSAGE_CREATE_NOTIFICATION comes from the receiver,
     * and the other codes come from the Volley callbacks and the timeouts.
     */
    private static final int MESSAGE_TIMEOUT = 1;
    private static final int MESSAGE_CREATE_NOTIFICATION = 2;
    private static final int MESSAGE_CREATE_NOTIFICATION_SUCCESS = 3;
    private static final int MESSAGE_EDIT_NOTIFICATION_SUCCESS = 4;
    private static final int MESSAGE_LOAD_NOTIFICATION_SUCCESS = 5;
    /**
     * isNotificationChange is set only by a "notification" broadcast, so an unchanged notification
     * on an edited task makes no server request. isMapChange is set only by "mapselect" and gates
     * geofence registration.
     */
    private boolean isNotificationChange = false;
    private boolean isMapChange = false;
    private Dialog dialog;
    private final MyHandler handler = new MyHandler(this);

    /**
     * A static nested class holds no implicit reference to the activity; every message is
     * forwarded to handleMsg.
     */
    private static class MyHandler extends BaseHandler<SecurityConditionActivity> {

        public MyHandler(SecurityConditionActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SecurityConditionActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    private void handleMsg(Message msg) {
        LogZS.e(TAG, "messages->" + msg.what);
        switch (msg.what) {
            // Closes any open dialog and shows the timeout toast. Lists and isEdit are not reset,
            // so a reply that arrives later is still processed.
            case MESSAGE_TIMEOUT:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                ToastUtils.show(this, getString(R.string.opt_time_out));
                break;
            // Cancels the save timeout. No new timeout is posted before a notification request, so
            // the dialog then stays open until the Volley request returns. Without a changed
            // notification, the task finishes here: the geofence is registered under the task id,
            // the success toast is shown and the screen closes.
            case MESSAGE_CREATE_NOTIFICATION:
                handler.removeMessages(MESSAGE_TIMEOUT);
                if (notifications.size() > 0 && isNotificationChange) {
                    if (requestMode == 1)
                        createNotification(msg.obj.toString());
                    else
                        editNotification(msg.obj.toString());
                } else {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    if (msg.obj != null)
                        addGeofence(msg.obj.toString());
                    if (requestMode == 1)
                        ToastUtils.show(this, getString(R.string.add_task_success));
                    else {
                        LogZS.e(TAG, "2");
                        ToastUtils.show(this, getString(R.string.alert_success));
                    }
                    if (AduroSmart.isAduroSmart) {
                        AduroSmart.popActivity(ScheduleTypeActivity.class);
                    }
                    finish();
                }
                break;
            // The geofence is registered only when the message carries a task id. The
            // "act_ift_alert" path sends this message without one, so on that path no notification
            // request is made and no geofence is registered.
            case MESSAGE_CREATE_NOTIFICATION_SUCCESS:
            case MESSAGE_EDIT_NOTIFICATION_SUCCESS:
                handler.removeMessages(MESSAGE_TIMEOUT);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (msg.obj != null) {
                    String taskid = msg.obj.toString();
                    LogZS.e(TAG, "taskID->" + taskid);
                    addGeofence(taskid + "");
                }
                if (requestMode == 1)
                    ToastUtils.show(this, getString(R.string.add_task_success));
                else
                    ToastUtils.show(this, getString(R.string.alert_success));
                if (AduroSmart.isAduroSmart) {
                    AduroSmart.popActivity(ScheduleTypeActivity.class);
                }
                finish();
                break;
            // Cancels the load timeout and shows the notifications fetched by loadNotifications.
            case MESSAGE_LOAD_NOTIFICATION_SUCCESS:
                handler.removeMessages(MESSAGE_TIMEOUT);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                notificationAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread, the same thread that
     * drives the adapters.
     */
    private class ConditionDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogZS.e(TAG, "action->" + action);
            switch (action) {
                // Upserts by device number: a device already in the list is replaced at its old
                // position, and a new number is appended. With numbers [5, 8], a device 8 replaces
                // index 1 and a device 9 becomes index 2.
                case "device":
                    AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                    if (device != null) {
                        LogZS.e(TAG, device.toString());
                    }
                    if (conditionDevices.size() > 0) {
                        boolean isNew = true;
                        for (int i = 0; i < conditionDevices.size(); i++) {
                            if (conditionDevices.get(i).getDvcNum() == device.getDvcNum()) {
                                isNew = false;
                                conditionDevices.remove(conditionDevices.get(i));
                                conditionDevices.add(i, device);
                                break;
                            }
                        }
                        if (isNew) {
                            conditionDevices.add(device);
                        }
                    } else
                        conditionDevices.add(device);
                    updateIfVisibility();
                    conditionDeviceAdapter.notifyDataSetChanged();
                    break;
                // Scenes are appended without a duplicate check.
                case "sceneselect":
                    AppScenes scene = (AppScenes) intent.getSerializableExtra("scene");
                    actionScenes.add(scene);
                    updateThenVisibility();
                    sceneAdapter.notifyDataSetChanged();
                    break;
                // Same upsert by device number as the "device" case, applied to the action
                // devices.
                case "deviceSecond":
                    boolean isNewSc = true;
                    AppDevices device2 = (AppDevices) intent.getSerializableExtra("device");
                    for (int i = 0; i < actionDevices.size(); i++) {
                        if (actionDevices.get(i).getDvcNum() == device2.getDvcNum()) {
                            isNewSc = false;
                            actionDevices.remove(i);
                            actionDevices.add(i, device2);
                            break;
                        }
                    }
                    if (isNewSc) {
                        actionDevices.add(device2);
                    }
                    updateThenVisibility();
                    actionDeviceAdapter.notifyDataSetChanged();
                    break;
                case "notification":
                    title = intent.getStringExtra("title");
                    message = intent.getStringExtra("message");
                    SendNotification sn = new SendNotification();
                    sn.setMessage(message);
                    sn.setTitle(title);
                    notifications.clear();//只留最后一条notification
                    notifications.add(sn);
                    updateThenVisibility();
                    isNotificationChange = true;
                    notificationAdapter.notifyDataSetChanged();
                    break;
                // Replaces any earlier geofence, so at most one entry remains, and marks it for
                // registration after the next save.
                case "mapselect":
                    GeofenceInfo mapinfo = (GeofenceInfo) intent.getSerializableExtra("mapselect");
                    LogZS.e(TAG, mapinfo.toString());
                    AduroSmart.removeALLActivity();
                    isMapChange = true;
                    geofenceInfos.clear();
                    geofenceInfos.add(mapinfo);
                    updateIfVisibility();
                    mapAdapter.notifyDataSetChanged();
                    break;
                // Honoured only after this screen's own save. The task number in the extra becomes
                // the message object that later keys the notification and the geofence.
                case "act_ift_crt":
                    if (isEdit) {
                        isEdit = false;
                        AppTasks2 editTask = (AppTasks2) intent.getSerializableExtra("act_ift_crt");
                        Message msgi = handler.obtainMessage();
                        msgi.what = MESSAGE_CREATE_NOTIFICATION;
                        msgi.obj = editTask.getIftttNumber();
                        handler.sendMessage(msgi);
                    }
                    break;
                // Also honoured only after a save. It goes straight to the success step without a
                // task id.
                case "act_ift_alert":
                    if (isEdit) {
                        isEdit = false;
                        handler.sendEmptyMessage(MESSAGE_EDIT_NOTIFICATION_SUCCESS);
                    }
                    break;
            }
        }
    }

    /**
     * Runs only when the area was changed on this screen. Entry 0 gets the uid gateway id plus
     * task id, which is the key initView reads back from SharedPreUtils. Without fine location
     * permission the method returns before registering or storing anything.
     */
    private void addGeofence(String taskid) {
        if (isMapChange && geofenceInfos.size() > 0) {
            GeofenceInfo map = geofenceInfos.get(0);
            map.setUid(GlobalVar.CURRENT_GTW_ID + taskid);
            addGeofence(taskid, map);
            LogZS.e(TAG, "listmap size——>" + geofenceInfos.size());
            LogZS.e(TAG, map.toString());
            try {
                geofencingClient = LocationServices.getGeofencingClient(this);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The geofence list must already be filled by the two-argument addGeofence above,
                // because getGeofencingRequest reads mGeofenceList.
                geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                        .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // Geofences added
                                LogZS.e(TAG, "addGeofences Success->" + map.toString());
                                // Only a successful registration stores the whole list under the
                                // gateway and task key, so a later edit of this task can show the
                                // same area.
                                SharedPreUtils.setDataList(SecurityConditionActivity.this, GlobalVar.CURRENT_GTW_ID + taskid, geofenceInfos);
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Failed to add geofences
                                LogZS.e(TAG, "addGeofences Failure");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                LogZS.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Replaces mGeofenceList with a single circular fence from the map's latitude, longitude and
     * radius. The fence uses the map uid as request id, never expires and reports both entering
     * and exiting.
     */
    public void addGeofence(String taskid, GeofenceInfo map) {
        mGeofenceList.clear();
        mGeofenceList.add(new Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId(map.getUid())
                .setCircularRegion(
                        map.getLatitude(),
                        map.getLongitude(),
                        map.getRadius())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                        Geofence.GEOFENCE_TRANSITION_EXIT)
                .build());
    }

    private ArrayList<Geofence> mGeofenceList = new ArrayList<>();
    private GeofencingClient geofencingClient;

    /**
     * INITIAL_TRIGGER_ENTER makes the fence fire right away when the phone is already inside the
     * area at registration time.
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceBroadcastReceiver.class);
        // FLAG_MUTABLE lets Play services add the geofence event extras to the delivered intent.
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for this receiver.
        geofencePendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return geofencePendingIntent;
    }

    /**
     * Deep-copies a device by writing it with Java serialization and reading it back, which
     * requires AppDevices and everything it holds to be Serializable. If the copy fails, the error
     * is logged and the original shared object is returned.
     */
    private AppDevices copyDevice(AppDevices device) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(device);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (AppDevices) ois.readObject();
        } catch (Exception e) {
            LogZS.e(TAG, e.getMessage());
            return device;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(deviceReceiver);
    }
}
