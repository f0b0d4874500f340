/*
 * Screen for creating or editing an alert rule. The user names the rule, picks a trigger sensor,
 * sets the run, duration, all-light, all-siren, all-detector, sound and notification switches,
 * picks scenes and a list of action devices, then saves. Save hands everything to SerialHandler,
 * shows a counting dialog and arms a 10-second timeout message. The gateway's answer comes back as
 * a broadcast to SceneReceiver, which turns it into a message for handleMsg. handleMsg then
 * finishes the screen, reports a timeout or error, or first creates or edits the push notification
 * over HTTP. The switch flags, selectedDevices, cTitle/cMessage and the isEditing, toasted and
 * clickEdit guards are shared by all these steps.
 */
package com.calvilia.megaman.schedule.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.ConditionCreatenotification;
import com.calvilia.megaman.schedule.addlinkage.TskScnAdapter;
import com.calvilia.megaman.schedule.selectlist.SelectLampActivity;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
import com.calvilia.megaman.security.setting.MotionSensorSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionLightActivity;
import com.calvilia.megaman.security.setting.SceurityConditionPlugActivity;
import com.calvilia.megaman.security.setting.SceurityConditionSirenActivity;
import com.calvilia.megaman.security.setting.SecurityActionSelectActivity;
import com.calvilia.megaman.security.setting.SelectSendNotificationActivity;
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
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.dialog.ScheduleCreateFragment;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.apache.commons.lang3.SerializationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class AlertTaskActivity extends FragmentActivity implements ScheduleCreateFragment.SelectTypeCallback {

	private static final String TAG = "AlertTaskActivity";
	/**
	 * Passed as the deviceType extra when SelectSensorDeviceActivity is opened from the add-device
	 * button.
	 */
	public static final int DEVICETYPE_ALERTTASK = 4;

	@BindView(R.id.rl_main_progress)
	RelativeLayout rlMainProgress;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.ibtn_left)
	ImageButton ibtnLeft;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.ibtn_right)
	ImageButton ibtnRight;
	@BindView(R.id.rl_choose_device)
	RelativeLayout rlChooseDevice;
	@BindView(R.id.tv_device)
	TextView tvDevice;
	@BindView(R.id.rl_run)
	RelativeLayout rlRun;
	@BindView(R.id.st_run)
	SwitchButton stRun;
	@BindView(R.id.rl_duration)
	RelativeLayout rlDuration;
	@BindView(R.id.tv_duration)
	TextView tvDuration;
	@BindView(R.id.sb_notification)
	SwitchButton sbNofication;
	@BindView(R.id.sb_alert_sound)
	SwitchButton sbAlertSound;
	@BindView(R.id.sb_duration)
	SwitchButton sbDuration;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.tv_open)
	TextView tvOpen;
	@BindView(R.id.tv_close)
	TextView tvClose;
	@BindView(R.id.tv_open_door)
	TextView tvOpenDoor;
	@BindView(R.id.lv_tsk_scn)
	ListView lv_tsk_scn;
	@BindView(R.id.tv_device_type)
	TextView tvDvcType;
	@BindView(R.id.et_room)
	EditText etRoom;
	@BindView(R.id.tv_select)
	TextView tvSelect;
	@BindView(R.id.sb_all_light)
	SwitchButton sbAllLight;
	@BindView(R.id.sb_all_siren)
	SwitchButton sbAllSiren;
	@BindView(R.id.sb_all_detector)
	SwitchButton sbAllDetector;
	@BindView(R.id.img_sensor)
	ImageView ivSensor;
	@BindView(R.id.img_enter)
	ImageView imgEnter;
	@BindView(R.id.rl_trigger_device)
	RelativeLayout rlTriggerDevice;
	@BindView(R.id.tv_trigger_name)
	TextView tvTriggerName;
	@BindView(R.id.img_trigger)
	ImageView imgTrigger;
	@BindView(R.id.ll_action_pir)
	LinearLayout llActPir;
	@BindView(R.id.ll_action_door)
	LinearLayout llActDoor;
	@BindView(R.id.rl_choose_action)
	RelativeLayout rlChooseAction;
	@BindView(R.id.img_info)
	ImageView imgInfo;
	@BindView(R.id.ll_info)
	LinearLayout llInfo;
	@BindView(R.id.tv_triggerselect)
	TextView tvTriggerselect;
	@BindView(R.id.ll_addview)
	LinearLayout llAddview;
	@BindView(R.id.ll_device_list)
	LinearLayout llDeviceList;
	@BindView(R.id.lv_device)
	MyListView lvDevice;
	@BindView(R.id.tv_value)
	TextView tvValue;
	@BindView(R.id.scrollView)
	ScrollView scrollView;
	@BindView(R.id.ll_guide_at1)
	LinearLayout llGuideAt1;
	@BindView(R.id.ll_guide_at2)
	LinearLayout llGuideAt2;
	@BindView(R.id.ll_guide_at3)
	LinearLayout llGuideAt3;
	
	
	@BindView(R.id.rl_notification)
	RelativeLayout rlNotification;
	/**
	 * Registered in initView and unregistered in onDestroy. It receives gateway results and values
	 * sent back from child screens.
	 */
	private SceneReceiver receiver;
	/**
	 * Non-null when the activity was opened with a "task" extra or once the gateway has created
	 * the rule. handleMsg uses it to choose between editNotification and createNotification.
	 */
	private AppTasks2 task;
	/**
	 * Trigger sensor, set by initData from the global device list or by request 5 in
	 * onActivityResult. Save is refused while it is null.
	 */
	private AppDevices sensor;
	/**
	 * Lets the success toast and finish in message 1 run at most once per save, even if several
	 * result broadcasts arrive. The timeout message resets it.
	 */
	private boolean toasted;
	
	@BindView(R.id.view_line)
	View viewLine;
	@BindView(R.id.tv_notification_title)
    TextView tvMsgTitle;
	@BindView(R.id.tv_notification_msg)
	TextView tvMsgMessage;
	@BindView(R.id.rl_notification_message)
	RelativeLayout rlMessage;
	private int min;
	private int hour;
	
	/**
	 * Alert duration in seconds, sent only when the duration switch is off. flash_mins is the
	 * value shown with the "min" label and flash_secs the one shown with "s". For example, 2 and 30
	 * give 2*60+30 = 150.
	 */
	private int flash_duration=0;
	private int flash_secs=0;
	private int flash_mins=0;
	/**
	 * Only its number and short address are filled, copied from sensor just before save. Its
	 * number is the trigger device passed to addAlertIFTTT/modifyAlertIFTTT.
	 */
	private AppDevices devices=new AppDevices();
    /**
     * Set once a task extra has been loaded or the gateway has created the rule. On save it makes
     * the code call modifyTask instead of createTask.
     */
    private boolean isEdit=false;
	private boolean isDelay=false;
	private boolean wheelInited=false;
	/**
	 * Siren work time in minutes, set by showTimePicker as hour*60+min.
	 */
	private int Duration=2;
	int sirenSoundOn=1;
	int sirenFlashOn=1;
	private int triggerAction=0;
	/**
	 * Rule type. It is reset to the alert code before every add or modify call, so the value
	 * copied from the task in initData is not what gets sent.
	 */
	private int tType=IFTTTEnum.IFT_TYP_ALERT.getCode();
	
	
	private TskScnAdapter adapter;
    /**
     * Each flag mirrors one switch as 1 or 0 through the listeners set in initView, and these
     * values go straight into the SerialHandler call. notificationEnabled is the exception: save
     * recomputes it from the notification text.
     */
    int runEnabled=1;
    int durationEnabled=1;
    int notificationEnabled=0;
    int allLightEnabled=1;
    int allSirenEnabled=1;
    int allDetectorEnabled=1;
    int alertSoundEnabled=1;
    /**
     * Becomes 3 when a lamp is returned for request 2.
     */
    byte actionType=4;
    /**
     * 1 after tv_open is tapped and 0 after tv_close; it is sent with the rule.
     */
    int openState=1;
    /**
     * These fields hold -1 until a lamp comes back for request 2. Then they are copied from the
     * returned device.
     */
    String lampMac="-1";
    String lampShortAddr="-1";
    String lampEndpoint="-1";
    int lampState=-1;
    int lampColor=-1;
    int lampTemp=-1;
    int lampBright=-1;
    int lampColorHue=-1;
    int lampColorSat=-1;
    /**
     * Rebuilt at every save from the scenes marked selected in listScenes; its length is sent as
     * the scene count.
     */
    private int[] scnIdArr;
	/**
	 * True only after the save button has passed validation. Messages 0 and 1 close the screen
	 * only when it is set, so result broadcasts that arrive without a save do not close it. The
	 * timeout message clears it.
	 */
	private boolean clickEdit=false;
	/**
	 * Built lazily by showLoadingDialog with a count of 10, or replaced by loadNotification with a
	 * count of 32. Every result path dismisses it if it is showing.
	 */
	private Dialog loadingDialog;
	private List<Integer> listScns;
	/**
	 * Holds only scenes with a sceneType above 0 and backs lv_tsk_scn. It shares objects with
	 * Config.AllSceneList, so selection flags set on the global list show here.
	 */
	private ArrayList<AppScenes> listScenes=new ArrayList<>();
	/**
	 * Action devices sent with the rule, each converted by scenceAppDevicesMethod. Entries added
	 * by initData are the shared objects from Config.AllDeviceList.
	 */
	ArrayList<AppDevices> selectedDevices = new ArrayList<>();
	SecurityConditionDeviceAdapter deviceAdapter;
	private AppDevices editDevice=new AppDevices();
	/**
	 * Set when a "notification" broadcast brings new text. When editing an existing rule, it
	 * decides whether the notification is sent to the server again after the gateway accepts.
	 */
	private boolean isNotificationChange=false;
	/**
	 * Stops a repeated message 0 from starting a second notification request. Messages 1, 2 and 3
	 * and the HTTP error callbacks clear it.
	 */
	private boolean isEditing=false;
	HighLight highLight;
	/**
	 * Push notification text; null or empty means none. It is loaded from the server for an
	 * existing task, set by the "notification" broadcast and cleared to empty by hideNotification.
	 */
	private String cMessage;
	private String cTitle;
	private final MyHandler handler=new MyHandler(this);
	/**
	 * Single place where save results land. Message 0 means the gateway accepted the rule and a
	 * notification step may follow. Message 1 means the save is complete. Message 2 is the
	 * 10-second timeout armed by createTask and modifyTask. Message 3 is a server error with
	 * optional text. Message 4 means loadNotification has finished.
	 */
	private void handleMsg(Message message) {
		switch (message.what){
			case 0:
				// The timeout is cancelled first, because from here the outcome is reported by
				// this branch or by the HTTP callbacks.
				handler.removeMessages(2);
				// A second 0 while a notification request is running is ignored.
				if (!isEditing) {
					isEditing=true;
					if (task == null) {
						// New rule: obj carries the task from the act_ift_crt broadcast. It is kept
						// so a later save modifies it, and its number is the notification taskId.
						task = (AppTasks2) message.obj;
						isEdit = true;
						createNotification(task.getIftttNumber() + "");
					} else {
						// Existing rule: the notification is resent only if the user changed it.
						// Otherwise the save is already complete here.
						if (isNotificationChange) {
							editNotification(task.getIftttNumber() + "");
						} else {
							if (loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							// obj here is the success text from the act_ift_alert broadcast. Only
							// a save started by the button shows it and closes the screen.
							if (clickEdit) {
								ToastUtils.show(this, message.obj.toString());
								if (AduroSmart.isAduroSmart)
									AduroSmart.popActivity(ScheduleTypeActivity.class);
								finish();
							}
						}
					}
				}
				break;
			case 1:
				isEditing=false;
				handler.removeMessages(2);
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// With clickEdit false, nothing is shown, but toasted still becomes true for this
				// save.
				if (!toasted) {
					toasted = true;
					if (clickEdit) {
						// obj is the gateway's refusal text (act_ift_alert_err)
						if (message.obj != null) {
							ToastUtils.show(AlertTaskActivity.this, message.obj.toString());
						} else if (getIntent().hasExtra("task")) {
							ToastUtils.show(AlertTaskActivity.this, getString(R.string.alert_success));
						} else {
							ToastUtils.show(AlertTaskActivity.this, getString(R.string.add_task_success));
						}
						if (AduroSmart.isAduroSmart)
							AduroSmart.popActivity(ScheduleTypeActivity.class);
						finish();
					}
				}
				break;
			case 2:
				// Timeout: every guard is reset so the user can press save again.
				clickEdit = false;
				toasted = false;
				isEditing=false;
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				ToastUtils.show(AlertTaskActivity.this, getString(R.string.opt_time_out));
				break;
			case 3:
				isEditing=false;
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// createNotification and editNotification put the server's msg text in obj.
				// loadNotification sends 3 without obj, so the timeout text is shown instead.
				if (message.obj != null) {
					ToastUtils.show(AlertTaskActivity.this, message.obj.toString());
				} else {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.opt_time_out));
				}
				break;
			case 4:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// Shows the text loaded for this task, or the empty notification row if no entry
				// matched.
				showNotification();
				break;
		}
	}


	/**
	 * Forwards every message to the activity's handleMsg. BaseHandler supplies the activity as
	 * outerClass.
	 */
	private static class MyHandler extends BaseHandler<AlertTaskActivity> {

		public MyHandler(AlertTaskActivity outerClass) {
			super(outerClass);
		}

		@Override
		public void handleMsg(AlertTaskActivity outerClass, Message msg) {
			outerClass.handleMsg(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!ScreenUtils.isPad(this))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
		setContentView(R.layout.activity_alertask);
		ButterKnife.bind(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		toasted=false;
		// initView must run first: it binds the listeners, builds both adapters and registers the
		// receiver that initData and the broadcasts rely on.
		initView();
		// Global scene selection flags are cleared so an earlier screen's choice does not show in
		// listScenes. For an existing task, selectScene marks the saved scenes again when
		// act_scn_online arrives.
		for(AppScenes s:Config.AllSceneList){
			s.setSeleted(false);
		}
		if(getIntent().hasExtra("task")){
			task=(AppTasks2) getIntent().getSerializableExtra("task");
			initData();
			isEdit=true;
		}
	}

	/**
	 * Copies the saved rule from task into the fields and widgets. The trigger sensor is found by
	 * device number in Config.AllDeviceList. If no device matches, the method returns before any
	 * switch or device is loaded, leaving the defaults and a null sensor, which blocks save.
	 */
	private void initData() {
		etRoom.setText(task.getIftttName());
		etRoom.setSelection(etRoom.getText().toString().length());

		for(AppDevices d:Config.AllDeviceList){
			if(d.getDvcNum()==task.getIftttDeviceNumber()){
				tvDevice.setText(d.getName());
				sensor=d;
				break;
			}
		}

		if(sensor==null) return;

		setSensorType(sensor);

		tType =task.getIftttType();

		if(task.getIftttEnable()==1){
			stRun.setChecked(true);
			runEnabled=1;
		}else{
			stRun.setChecked(false);
			runEnabled=0;
		}

		// A stored duration of 0 turns the duration switch on. Any other value is seconds split
		// for display; for example, 150 gives flash_mins 2, flash_secs 30 and "2 min 30 s".
		if(task.getIftttAlertDuration()==0){
			sbDuration.setChecked(true);
			durationEnabled=1;
		}else{
			sbDuration.setChecked(false);
			durationEnabled=0;
			flash_duration = task.getIftttAlertDuration();
			flash_mins=flash_duration/60;
			flash_secs=flash_duration%60;
			tvDuration.setText(flash_mins+" min "+flash_secs+" s");
		}

		if(task.getIftttIsAllLight()==1){
			sbAllLight.setChecked(true);
			allLightEnabled=1;
		}else{
			sbAllLight.setChecked(false);
			allLightEnabled=0;
		}

		if(task.getIftttIsAllSiren()==1){
			sbAllSiren.setChecked(true);
			allSirenEnabled=1;
		}else{
			sbAllSiren.setChecked(false);
			allSirenEnabled=0;
		}

		// With notification on, the text is fetched from the server by task number. The answer
		// arrives as message 4, or as message 3 on a non-200 code.
		if(task.getIftttIsNotification()==1){
			sbNofication.setChecked(true);
			notificationEnabled=1;
			loadNotification(task.getIftttNumber());
		}else{
			sbNofication.setChecked(false);
			notificationEnabled=0;
		}

		if(task.getIftttIsSound()==1){
			sbAlertSound.setChecked(true);
			alertSoundEnabled=1;
		}else{
			sbAlertSound.setChecked(false);
			alertSoundEnabled=0;
		}

		if(task.getIftttIsAllDetector()==1){
			sbAllDetector.setChecked(true);
			allDetectorEnabled=1;
		}else{
			sbAllDetector.setChecked(false);
			allDetectorEnabled=0;
		}

		adapter.notifyDataSetChanged();
		
		// add devices
		if (task.getSdkSceneDevices().size() > 0) {

			for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {

				for (int j = 0; j < Config.AllDeviceList.size(); j++) {
					if (task.getSdkSceneDevices().get(i).getNum() == Config.AllDeviceList.get(j).getDvcNum()) {
						AppDevices dev = SerializationUtils.clone(Config.AllDeviceList.get(j));
						dev.setState(task.getSdkSceneDevices().get(i).getStt());
						dev.setBright(task.getSdkSceneDevices().get(i).getLvl());
						dev.setTemp(task.getSdkSceneDevices().get(i).getTem());
						dev.setColorHue(task.getSdkSceneDevices().get(i).getHue());
						dev.setColorSat(task.getSdkSceneDevices().get(i).getSat());
						dev.setColorX(task.getSdkSceneDevices().get(i).getX());
						dev.setColorY(task.getSdkSceneDevices().get(i).getY());
						dev.setRgb(task.getSdkSceneDevices().get(i).getRgb());
						dev.setTime(task.getSdkSceneDevices().get(i).getTime());
						dev.setVoice(task.getSdkSceneDevices().get(i).getVoice());
						dev.setShine(task.getSdkSceneDevices().get(i).getShine());
						dev.setDuration(task.getSdkSceneDevices().get(i).getDuration());
						dev.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
						dev.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
						dev.setFan(task.getSdkSceneDevices().get(i).getFan());
						dev.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
						dev.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());

						dev.setFlash(task.getSdkSceneDevices().get(i).getFlash());
						dev.setFlashDuration(task.getSdkSceneDevices().get(i).getFlashDuration());

						// Door locks and window covers keep their state in the status field,
						// matching how scenceAppDevicesMethod writes them with setStatus.
						if (DeviceTypeUtils.isDoorlock(dev) || (DeviceTypeUtils.isWindowCover(dev))) {
							dev.setState(task.getSdkSceneDevices().get(i).getStatus());
						}
						selectedDevices.add(dev);
						break;
					}
				}
			}
		
			deviceAdapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * Marks every global scene whose id is in the task's trigger list, so the scene list shows the
	 * saved choice. It does nothing for a new rule and is called on act_scn_online.
	 */
	private void selectScene(){
		if(task==null) return;
		for(int i:task.getIftttTriggers()){
			for(AppScenes sc:Config.AllSceneList){
				if(sc.getScnId()==i){
					sc.setSeleted(true);
					break;
				}
			}
		}
	}
	
	public void initView(){
		// The progress overlay stays visible unless Config.connectSuccess is already true.
		if(Config.connectSuccess){
			rlMainProgress.setVisibility(View.GONE);
		}
		imgInfo.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.task_alert));

		// Default rule name; initData overwrites it for an existing task.
		etRoom.setText(getString(R.string.task_alert));			
		etRoom.setSelection(etRoom.getText().toString().length());		
		
		ibtnRight.setVisibility(View.GONE);
		tvRight.setVisibility(View.VISIBLE);
		// Each listener copies its switch state into the matching 0/1 field. Save reads these
		// fields, not the widgets.
		stRun.setOnCheckedChangeListener((buttonView, isChecked) -> runEnabled =isChecked?1:0);

		sbDuration.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
				durationEnabled=isChecked?1:0;
			}
		});
		
		sbAllLight.setOnCheckedChangeListener((buttonView, isChecked) -> allLightEnabled =isChecked?1:0);

		sbAllSiren.setOnCheckedChangeListener((buttonView, isChecked) -> allSirenEnabled =isChecked?1:0);

		sbNofication.setOnCheckedChangeListener((buttonView, isChecked) -> notificationEnabled =isChecked?1:0);

		sbAlertSound.setOnCheckedChangeListener((buttonView, isChecked) -> alertSoundEnabled =isChecked?1:0);

		sbAllDetector.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
				allDetectorEnabled =isChecked?1:0;
			}
		});

		// The guide flow runs only when the isAduroSmart flag is set. Otherwise the trigger-select
		// label is hidden.
		if (AduroSmart.isAduroSmart)
			showGuideView();
		else
			tvTriggerselect.setVisibility(View.GONE);
		// Tapping info resets the guide stage to 0, so showGuideView starts again with the intro
		// dialog.
		llInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AduroSmart.isAduroSmart) {
					SharedPreUtils.put(AlertTaskActivity.this, "isfirst_alert", 0);
					showGuideView();
				}
			}
		});
		// Delete removes the object found at the tapped position, then refreshes the list.
		deviceAdapter = new SecurityConditionDeviceAdapter(this, selectedDevices, new SecurityConditionDeviceAdapter.DeleteListener() {

			@Override
			public void onDeleteClick(int position) {
				selectedDevices.remove(selectedDevices.get(position));
				deviceAdapter.notifyDataSetChanged();

			}
		});
		lvDevice.setAdapter(deviceAdapter);
		lvDevice.setOnItemClickListener((parent, view, position, id) -> {
			// editDevice keeps a reference to the tapped object, not a copy.
			editDevice=selectedDevices.get(position);
			clickDeviceItem(editDevice);
		});
		// Only scenes with a sceneType above 0 are offered. Their selection flags are what
		// modifyTask and createTask read.
		listScns=new ArrayList<>();
		listScenes.clear();
		for(int i=0;i<Config.AllSceneList.size();i++){
			if(Config.AllSceneList.get(i).getSceneType()>0)
				listScenes.add(Config.AllSceneList.get(i));
		}
		adapter=new TskScnAdapter(this, listScenes);
		lv_tsk_scn.setAdapter(adapter);
		
		// The receiver covers rule results, scene updates, device picks and notification text for
		// the whole life of the screen.
		receiver = new SceneReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("act_ift_crt");
		filter.addAction("act_scn_online");
		filter.addAction("act_scn_del");
		filter.addAction("act_ift_alert_err");
		filter.addAction("act_ift_alert");
		filter.addAction("device");
		filter.addAction("notification");
		registerReceiver(receiver, filter);
		
	}

	/**
	 * Chooses the editing screen by device type. The checks run in order, so a device matching
	 * several goes to the first; other types do nothing. Lamps also get isActionTask true.
	 */
	private void clickDeviceItem(AppDevices device) {
		if(DeviceTypeUtils.isSensor(device)){
			Intent intent = new Intent(this, MotionSensorSelectActivity.class);
			intent.putExtra("device",device);
			startActivity(intent);
		}else if(DeviceTypeUtils.isLamp(device)){
			Intent intent = new Intent(this, SceurityConditionLightActivity.class);
			intent.putExtra("isActionTask",true);
			intent.putExtra("device",device);
			startActivity(intent);
		}else if(DeviceTypeUtils.isSirenDevice(device)){
			Intent intent = new Intent(this, SceurityConditionSirenActivity.class);
			intent.putExtra("device",device);
			startActivity(intent);
		}else if(DeviceTypeUtils.isDoorlock(device)||(DeviceTypeUtils.isWindowCover(device))){
			Intent intent = new Intent(this, SecurityActionSelectActivity.class);
			intent.putExtra("device",device);
			startActivity(intent);
		}else if(DeviceTypeUtils.isCentralite(device)){
			Intent intent = new Intent(this, ThermostatThenActivity.class);
			intent.putExtra("device",device);
			startActivity(intent);
		}else if(DeviceTypeUtils.isSocket(device)){
			Intent intent = new Intent(this, SceurityConditionPlugActivity.class);
			intent.putExtra("device",device);
			startActivity(intent);
		}
	}

	/**
	 * The guide stage is stored under "isfirst_alert". Stage 0 shows an intro dialog and stores 1.
	 * Stage 1 highlights llGuideAt1; a click stores 2 and highlights llGuideAt2, and the next
	 * click stores 3 and shows the last tip on llGuideAt3. Any other stored value shows nothing.
	 */
	private void showGuideView() {
		int isFirstCreate = (int) SharedPreUtils.get(getApplicationContext(), "isfirst_alert", 0);
		if (isFirstCreate == 0) {
			Dialog dialog;
			AlertDialog.Builder guideTipsDialog = new AlertDialog.Builder(this);
			View guideTipsView = LayoutInflater.from(this).inflate(R.layout.dialog_guide_tran, null);
			TextView tvCont = guideTipsView.findViewById(R.id.tv_cont);
			TextView tvTitle = guideTipsView.findViewById(R.id.tv_title);
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(getString(R.string.task_alert));
			tvCont.setText(getString(R.string.guide_auto_alert));
			dialog = guideTipsDialog.create();
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.show();
			dialog.getWindow().setContentView(guideTipsView);
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			dialog.getWindow().setGravity(Gravity.CENTER);
			// The stage is saved as soon as the dialog is shown, so the restart below continues
			// with step 1.
			SharedPreUtils.put(AlertTaskActivity.this, "isfirst_alert", 1);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					dialog.cancel();
					// Cancelling restarts this activity with the same intent, including any task
					// extra, and with no animation. The new onCreate then reaches stage 1 of the
					// guide.
					AlertTaskActivity.this.startActivity(getIntent());
					AlertTaskActivity.this.overridePendingTransition(0,0);
					AlertTaskActivity.this.finish();
				}
			});
		} else if (isFirstCreate == 1) {
			final View guideView = View.inflate(this, R.layout.guide_simple_left, null);
			TextView tv_guide = guideView.findViewById(R.id.tv_guide);
			tv_guide.setText(getString(R.string.guide_alert_step_1));
			tv_guide.setBackgroundResource(R.drawable.guide_show_center);
			highLight = new HighLight(this)
					.autoRemove(false)
					.enableNext()
					.setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
						@Override
						public void onLayouted() {
							// The highlight is added only inside the layout callback, after the
							// HighLight overlay reports its layout.
							highLight.addHighLight(llGuideAt1, guideView, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
							highLight.show();
						}
					})
					.setClickCallback(new HighLightInterface.OnClickCallback() {
						@Override
						public void onClick() {
							highLight.remove();
							SharedPreUtils.put(AlertTaskActivity.this, "isfirst_alert", 2);
							final View guideView = View.inflate(AlertTaskActivity.this, R.layout.guide_simple_left, null);
							TextView tv_guide = guideView.findViewById(R.id.tv_guide);
							tv_guide.setText(getString(R.string.guide_alert_step_2));
							tv_guide.setBackgroundResource(R.drawable.guide_show_center);
							highLight = new HighLight(AlertTaskActivity.this)
									.autoRemove(false)
									.enableNext()
									.setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
										@Override
										public void onLayouted() {
											highLight.addHighLight(llGuideAt2, guideView, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
											highLight.show();
										}
									})
									.setClickCallback(new HighLightInterface.OnClickCallback() {
										@Override
										public void onClick() {
											AlertTaskActivity.this.highLight.remove();
											try {
												Thread.sleep(300);
											} catch (Exception ignored) {

											}
											// Stage 3 is stored before the last tip is shown, so
											// the guide does not run again on later visits.
											SharedPreUtils.put(AlertTaskActivity.this, "isfirst_alert", 3);
											llGuideAt3.setFocusable(true);
											llGuideAt3.setFocusableInTouchMode(true);
											llGuideAt3.requestFocus();
											GuideShowUtils.showNextTipViewOnCreatedDown(AlertTaskActivity.this, llGuideAt3, getString(R.string.guide_alert_step_3));
										}
									});
						}
					});
		}

	}

	/**
	 * Shows the chosen trigger device's name. For siren devices only, it replaces ll_addview with
	 * a panel of work time, sound and flash controls. With isCurrent and a loaded task, arg1, arg2
	 * and arg3 fill sound, flash and time; a 0 means off. Otherwise a posted runnable scrolls to
	 * the bottom after this call returns.
	 */
	void setTriggerDevice(AppDevices device, boolean isCurrent) {
		tvTriggerName.setText(device.getName());
		imgTrigger.setImageResource(R.drawable.img_soundlight);

		//Sound Light
		if(DeviceTypeUtils.isSirenDevice(device)){
			LayoutInflater flater = LayoutInflater.from(this);

			LinearLayout ll_addview = findViewById(R.id.ll_addview);
			View view = flater.inflate(R.layout.item_addview_siren,null);
			LinearLayout ll_viewadd = view.findViewById(R.id.ll_addview_siren);
			// The old panel is removed first so repeated picks do not stack panels.
			ll_addview.removeAllViews();
			ll_addview.addView(ll_viewadd);

			RelativeLayout rl_worktime = ll_viewadd.findViewById(R.id.rl_worktime);
			TextView tv_worktime = ll_viewadd.findViewById(R.id.tv_worktime);
			CheckBox sb_siren_flash = ll_viewadd.findViewById(R.id.sb_siren_flash);
			CheckBox sb_siren_sound = ll_viewadd.findViewById(R.id.sb_siren_sound);

			if(isCurrent&&(task!=null)){
				tv_worktime.setText(TimerUtils.getTime(task.getArg3()));
				if(task.getArg1()==0){
					sirenSoundOn = 0;
					sb_siren_sound.setChecked(false);
					sb_siren_sound.setButtonDrawable(R.drawable.btn_close);
				}else{
					sirenSoundOn = 1;
					sb_siren_sound.setChecked(true);
					sb_siren_sound.setButtonDrawable(R.drawable.btn_open);
				}
				if(task.getArg2()==0){
					sirenFlashOn=0;
					sb_siren_flash.setChecked(false);
					sb_siren_flash.setButtonDrawable(R.drawable.btn_close);
				}else{
					sirenFlashOn=1;
					sb_siren_flash.setChecked(true);
					sb_siren_flash.setButtonDrawable(R.drawable.btn_open);
				}
			}else {
				handler.post(new Runnable() {

					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
			}

			rl_worktime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showTimePicker(tv_worktime);
				}
			});

			// Both checkbox listeners read both boxes, so after any click sirenSoundOn and
			// sirenFlashOn match the widgets. The button drawable is swapped to match.
			sb_siren_flash.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(sb_siren_sound.isChecked()){
						sirenSoundOn=1;
					}else{
						sirenSoundOn=0;
					}

					if(sb_siren_flash.isChecked()){
						sirenFlashOn=1;
						sb_siren_flash.setChecked(true);
						sb_siren_flash.setButtonDrawable(R.drawable.btn_open);
					}else{
						sirenFlashOn=0;
						sb_siren_flash.setChecked(false);
						sb_siren_flash.setButtonDrawable(R.drawable.btn_close);
					}
				}
			});
			sb_siren_sound.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(sb_siren_flash.isChecked()){
						sirenFlashOn=1;
					}else{
						sirenFlashOn=0;
					}

					if(sb_siren_sound.isChecked()){
						sirenSoundOn=1;
						sb_siren_sound.setChecked(true);
						sb_siren_sound.setButtonDrawable(R.drawable.btn_open);
					}else{
						sirenSoundOn=0;
						sb_siren_sound.setChecked(false);
						sb_siren_sound.setButtonDrawable(R.drawable.btn_close);
					}
				}
			});

		}

	}
	
	/**
	 * Highlights tv_open and sets openState to 1. Without the isAduroSmart flag, the text colours
	 * are swapped as well.
	 */
	private void openSelected(){
		if (AduroSmart.isAduroSmart) {
			tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
			tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
		} else {
			tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_selected);
			tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_unselected);
			tvOpen.setTextColor(getResources().getColor(R.color.white));
			tvClose.setTextColor(getResources().getColor(R.color.color_shape));
		}

		
		openState=1;
	}
	
	/**
	 * Mirror of openSelected: highlights tv_close and sets openState to 0.
	 */
	private void closeSelected(){
		if (AduroSmart.isAduroSmart) {
			tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
			tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
		} else {
			tvOpen.setBackgroundResource(R.drawable.shape_color_temp_pattern_left_unselected);
			tvClose.setBackgroundResource(R.drawable.shape_color_temp_pattern_right_selected);
			tvOpen.setTextColor(getResources().getColor(R.color.color_shape));
			tvClose.setTextColor(getResources().getColor(R.color.white));
		}
		
		openState=0;
	}
	
	

	@OnClick({R.id.tv_right, R.id.btn_add_device, R.id.ibtn_left, R.id.img_delete, R.id.tv_open, R.id.rl_choose_device, 
		R.id.rl_duration,R.id.rl_notification, R.id.rl_notification_message, R.id.rl_trigger_device, R.id.tv_close})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_right:
				if (TextUtils.isEmpty(etRoom.getText())) {
					ToastUtils.show(this, getString(R.string.tip_cannot_empty));
					return;
				}
				// The limit applies to the bytes of the trimmed name in the default charset, which
				// is UTF-8 on Android. 32 ASCII letters pass, but 11 three-byte characters make 33
				// bytes and are refused.
				if (etRoom.getText().toString().trim().getBytes().length > 32) {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.name_too_long));
					return;
				}

				// Only the sensor's number and short address are copied into devices; the number
				// becomes the trigger sent by createTask/modifyTask.
				if (sensor != null) {

					devices.setDvcNum(sensor.getDvcNum());
					devices.setShortaddr(sensor.getShortaddr());
				} else {
					ToastUtils.show(this, getString(R.string.sensor_select));
					return;
				}
				// Marks this as a user save, so the result messages are allowed to close the
				// screen.
				clickEdit = true;
				if (isEdit) {
					modifyTask();
				} else{
					createTask();
				}
				break;
			case R.id.ibtn_left:
				finish();
				break;
			case R.id.rl_duration:
				showDurationTimePicker();
				break;
			case R.id.rl_choose_device:
				// The picked sensor comes back under request 5 in onActivityResult.
				Intent intent = new Intent(AlertTaskActivity.this, SelectListActivity.class);
				intent.putExtra("req", 5);
				startActivityForResult(intent, 5);
				break;
			case R.id.rl_notification_message:
			case R.id.rl_notification:
				// The current text is passed so the notification screen opens with it filled in.
				Intent intent1 = new Intent(AlertTaskActivity.this, SelectSendNotificationActivity.class);
				intent1.putExtra("title", cTitle);
				intent1.putExtra("message", cMessage);
				startActivity(intent1);
				break;
			case R.id.rl_trigger_device:
				Intent trigger = new Intent(AlertTaskActivity.this, SelectListActivity.class);
				trigger.putExtra("req", 3);
				startActivityForResult(trigger, 3);
				break;
			case R.id.tv_open:
				openSelected();
				break;
			case R.id.tv_close:
				closeSelected();
				break;
			case R.id.img_delete:
				hideNotification();
				break;
			case R.id.btn_add_device:
				// The numbers already chosen are passed to the picker. Devices arriving later
				// through the "device" broadcast are merged into selectedDevices by number.
				ArrayList<Integer> alldeviceId = new ArrayList<>();
				for (int i = 0; i < selectedDevices.size(); i++) {
					alldeviceId.add(selectedDevices.get(i).getDvcNum());
				}
				Intent addDevice = new Intent(this, SelectSensorDeviceActivity.class);
				addDevice.putIntegerArrayListExtra("device", alldeviceId);
				addDevice.putExtra("deviceType", DEVICETYPE_ALERTTASK);
				addDevice.putExtra("isAlertTask", true);
				addDevice.putExtra("sensor",false);
				addDevice.putExtra("second",false);
				startActivity(addDevice);
				break;

		}
	}

	/**
	 * Clears the text to empty strings and shows the empty notification row. The next save then
	 * sends notificationEnabled 0, since that needs both strings to be non-empty.
	 */
	private void hideNotification() {
		rlNotification.setVisibility(View.VISIBLE);
		rlMessage.setVisibility(View.GONE);
		cMessage = "";
		cTitle = "";
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so backing out of a picker changes nothing.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
				case 5:
					// Request 5 replaces the trigger sensor and updates its icon and name label.
					sensor = (AppDevices) data.getSerializableExtra("sensor");
					setSensorType(sensor);
					break;
				case 2:
					// Request 2 is the lamp pick. actionType becomes 3 even when no lamp extra
					// came back; in that case the lamp fields keep their old values.
					actionType=3;
					AppDevices d=(AppDevices) data.getSerializableExtra("lampCallback");
					if(d!=null){
						lampMac=d.getMac();
						lampShortAddr=d.getShortaddr();
						lampEndpoint=d.getEndpoint();
						lampState=d.getState();
						lampBright=d.getBright();
						lampColor=d.getColor();
						lampTemp=d.getTemp();
						lampColorSat=d.getColorSat();
						lampColorHue=d.getColorHue();
					}
					break;	
				case 3:
					// Request 3 is the trigger siren. isCurrent is false, so task values are not
					// applied and the view scrolls down.
					AppDevices dvc = (AppDevices) data.getSerializableExtra("siren");
					setTriggerDevice(dvc,false);
					break;	
				default:	
			}
		}
	}

	/**
	 * Picks the icon for siren, gas, smoke or water devices, checked in that order; any other type
	 * keeps the current icon. The device name is always shown.
	 */
	private void setSensorType(AppDevices sensor) {
		if(DeviceTypeUtils.isSirenDevice(sensor)){
			ivSensor.setImageResource(R.drawable.img_soundlight);
		}else if(DeviceTypeUtils.isGasSensor(sensor)){
			ivSensor.setImageResource(R.drawable.img_gassensor);
		}else if(DeviceTypeUtils.isActSmokeSensor(sensor)){
			ivSensor.setImageResource(R.drawable.img_smokesensor);
		}else if(DeviceTypeUtils.isWaterSensor(sensor)){
			ivSensor.setImageResource(R.drawable.img_watersensor);
		}
		tvDvcType.setText(sensor.getName());
	}

	/**
	 * Reads the "HH:MM" text as hours and minutes to seed the picker. On select, it writes the
	 * time back zero-padded and stores Duration in minutes; for example, 1 and 5 give "01:05" and
	 * 65.
	 */
	private void showTimePicker(final TextView time) {
		String[] str = time.getText().toString().trim().split(":");
		int mins=0;
		int hours=0;
		if (str.length > 0) {
			hours = Integer.parseInt(str[0]);
			mins = Integer.parseInt(str[1]);
		}


		TimePickerFragment dialog = TimePickerFragment.newInstance(5, 60, hours, mins, getString(R.string.siren_time), true, new TimePickerFragment.TimeListener() {

			@Override
			public void onTimeSelect(int hour, int min) {
				String hourStr = hour < 10 ? "0" + hour : "" + hour;
				String minStr = min < 10 ? "0" + min : "" + min;
				time.setText(hourStr + ":" + minStr);
				Duration = hour * 60 + min;
			}
		});
		dialog.show(getSupportFragmentManager(), "TimePickerFragment");
	}

	@Override
	public void onTypeChoose(int type) {
		if (type == 2) {
			Intent intent = new Intent(AlertTaskActivity.this, SelectLampActivity.class);
			intent.putExtra("req", 2);
			startActivityForResult(intent, 2);
		} else if (type == 0) {
			Intent intent = new Intent(AlertTaskActivity.this, SelectListActivity.class);
			intent.putExtra("req", 0);
			startActivityForResult(intent, 0);
		}
		
	}

	/**
	 * Collects the ids of the selected scenes and converts selectedDevices. notificationEnabled is
	 * set only when both title and message are non-empty. The update is sent under the task's
	 * number; the duration switch on sends 0, off sends flash_duration in seconds. Then the
	 * loading dialog is shown and message 2 is armed for 10 s; message 0 or 1 from a result
	 * broadcast cancels it.
	 */
	private void modifyTask(){
		listScns.clear();
		for(AppScenes a:listScenes){
			if(a.isSeleted()){
				listScns.add(a.getScnId());
			}
		}
		scnIdArr=new int[listScns.size()];
		for(int i=0;i<scnIdArr.length;i++){
			scnIdArr[i]=listScns.get(i);
		}
		
		if(!TextUtils.isEmpty(cTitle)&&!TextUtils.isEmpty(cMessage)) {
			notificationEnabled =1;
		}else{
			notificationEnabled =0;
		}
		
		List<ScenceAppDevices> alRes = scenceAppDevicesMethod();
		tType = IFTTTEnum.IFT_TYP_ALERT.getCode();
		SerialHandler.getInstance().modifyAlertIFTTT(task.getIftttNumber(), etRoom.getText().toString(), runEnabled,
				tType, devices.getDvcNum(), openState, 0, (durationEnabled==1)?0:flash_duration,
				allLightEnabled, allSirenEnabled, notificationEnabled, alertSoundEnabled, allDetectorEnabled,
				scnIdArr.length, scnIdArr, alRes);
		showLoadingDialog();
		handler.sendEmptyMessageDelayed(2, 10000);
	}
	
	
	/**
	 * Refuses when Config.AllTaskList already holds 30 or more rules; for example, 30 existing
	 * gives the max toast and nothing is sent. Otherwise it follows the same steps as modifyTask
	 * without a task number. The new number arrives in the act_ift_crt broadcast.
	 */
	private void createTask(){
		if(Config.AllTaskList.size()>=30){
			ToastUtils.show(this, getString(R.string.ift_count_max));
			return;
		}
		listScns.clear();
		for(AppScenes a:listScenes){
			if(a.isSeleted()){
				listScns.add(a.getScnId());
			}
		}
		scnIdArr=new int[listScns.size()];
		for(int i=0;i<listScns.size();i++){
			scnIdArr[i]=listScns.get(i);
		}
		
		List<ScenceAppDevices> alRes = scenceAppDevicesMethod();
		tType = IFTTTEnum.IFT_TYP_ALERT.getCode();
		if(!TextUtils.isEmpty(cTitle)&&!TextUtils.isEmpty(cMessage)) {
			notificationEnabled =1;
		}else{
			notificationEnabled =0;
		}
		
		SerialHandler.getInstance().addAlertIFTTT(etRoom.getText().toString(), runEnabled,
				tType, devices.getDvcNum(), openState, 0,(durationEnabled==1)?0:flash_duration,
				allLightEnabled, allSirenEnabled, notificationEnabled, alertSoundEnabled, allDetectorEnabled,
				scnIdArr.length,scnIdArr, alRes);
		showLoadingDialog();
		handler.sendEmptyMessageDelayed(2, 10000);
	}

    /**
     * Built once with a count of 10 and not closable by touching outside, then reused on later
     * saves.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }
	
	/**
	 * Converts each selected device to a ScenceAppDevices with an opt code by type: lamp 1, socket
	 * 2, door lock 5, siren 6, window cover 4, isCentralite device 3. Only the fields for that
	 * type are copied, and devices of any other type are left out. The checks run in this order,
	 * so a device matching two predicates takes the first.
	 */
	private List<ScenceAppDevices> scenceAppDevicesMethod() {
		List<ScenceAppDevices> alRes = new ArrayList<>();
		for (int k = 0; k < selectedDevices.size(); k++) {
			ScenceAppDevices s = new ScenceAppDevices();
			if (DeviceTypeUtils.isLamp(selectedDevices.get(k))) {
				s.setOpt(1);
				s.setNum(selectedDevices.get(k).getDvcNum());
				s.setStt(selectedDevices.get(k).getState());
				s.setLvl(selectedDevices.get(k).getBright());
				s.setTem(selectedDevices.get(k).getTemp());
				s.setHue(selectedDevices.get(k).getColorHue());
				s.setSat(selectedDevices.get(k).getColorSat());
				s.setX(selectedDevices.get(k).getColorX());
				s.setY(selectedDevices.get(k).getColorY());
				s.setRgb(selectedDevices.get(k).getRgb());
				s.setTime(selectedDevices.get(k).getTime());

				s.setFlash(selectedDevices.get(k).getFlash());
				s.setFlashDuration(selectedDevices.get(k).getFlashDuration());

				alRes.add(s);
			} else if (DeviceTypeUtils.isSocket(selectedDevices.get(k))) {
				s.setOpt(2);
				s.setNum(selectedDevices.get(k).getDvcNum());
				s.setStt(selectedDevices.get(k).getState());
				s.setLvl(selectedDevices.get(k).getBright());
				s.setTime(selectedDevices.get(k).getTime());
				alRes.add(s);
			} else if (DeviceTypeUtils.isDoorlock(selectedDevices.get(k))) {
				s.setOpt(5);
				s.setNum(selectedDevices.get(k).getDvcNum());
				// A door lock's state travels in the status field, not in stt.
				s.setStatus(selectedDevices.get(k).getState());
				alRes.add(s);
			} else if (DeviceTypeUtils.isSirenDevice(selectedDevices.get(k))) {
				s.setOpt(6);
				s.setNum(selectedDevices.get(k).getDvcNum());
				s.setVoice(selectedDevices.get(k).getVoice());
				s.setShine(selectedDevices.get(k).getShine());
				// 1 starts the siren, 0 stops it
				if((selectedDevices.get(k).getVoice()==1)||(selectedDevices.get(k).getShine()==1)) {
					s.setType(1);
				} else {
					s.setType(0);
				}
				s.setDuration(selectedDevices.get(k).getDuration());
				alRes.add(s);
			} else if (DeviceTypeUtils.isWindowCover(selectedDevices.get(k))) {
				s.setOpt(4);
				s.setNum(selectedDevices.get(k).getDvcNum());
				// Mode is always 0 here. Position travels as percent and state as status.
				s.setMode(0);
				s.setPercent(selectedDevices.get(k).getPercnt());
				s.setStatus(selectedDevices.get(k).getState());
				alRes.add(s);
			}else if (DeviceTypeUtils.isCentralite(selectedDevices.get(k))){
				s.setOpt(3);
				s.setNum(selectedDevices.get(k).getDvcNum());
				s.setThermostatmode(selectedDevices.get(k).getMode());
				s.setFan(selectedDevices.get(k).getFan());
				// Heat and cool set points are narrowed to int by the cast before sending.
				s.setHeatSet((int)selectedDevices.get(k).getHeatSet());
				s.setCoolSet((int)selectedDevices.get(k).getCoolSet());
				alRes.add(s);
			}
			
		}
		return alRes;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Asks the gateway for scenes only when the global list is empty.
		if (Config.AllSceneList.isEmpty()) {
		 	SerialHandler.getInstance().getSceneList();
		}
	}

	/**
	 * Maps gateway and child-screen broadcasts onto this screen's state. Rule results are not
	 * handled here; they are turned into handler messages so handleMsg applies the guards.
	 */
	class SceneReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast with a null action makes requireNonNull throw.
			switch (Objects.requireNonNull(intent.getAction())) {
				case "act_scn_online":
					// Scenes sent again are new objects: the choice made so far carries over.
					for (AppScenes s : listScenes) {
						int at = Config.AllSceneList.indexOf(s);
						if (s.isSeleted() && at >= 0)
							Config.AllSceneList.get(at).setSeleted(true);
					}
					listScenes.clear();
					for (AppScenes s : Config.AllSceneList) {
						if (s.getSceneType() > 0)
							listScenes.add(s);
					}
					selectScene();
					break;
				case "act_scn_del":
					break;
				case "device":
					// Replaces a device with the same number at its position, or appends it. Each
					// number then appears once and the list order is kept.
					AppDevices device = (AppDevices) intent.getSerializableExtra("device");
					boolean isExist = false;
					if (device != null) {
						for (int i = 0; i < selectedDevices.size(); i++) {
							if (selectedDevices.get(i).getDvcNum() == device.getDvcNum()) {
								selectedDevices.remove(i);
								selectedDevices.add(i, device);
								isExist = true;
								break;
							}
						}
						if (!isExist) {
							selectedDevices.add(device);
						}
					}
					deviceAdapter.notifyDataSetChanged();
					break;
				case "notification":
					// New notification text. isNotificationChange makes an edit resend it to the
					// server.
					cTitle = intent.getStringExtra("title");
					cMessage = intent.getStringExtra("message");
					isNotificationChange = true;
					showNotification();
					break;
				case "act_ift_crt":
					AppTasks2 tk=(AppTasks2) intent.getSerializableExtra("act_ift_crt");
					Message msg = handler.obtainMessage();
					// New rule created. When both title and message are empty, or the extra holds
					// no task, the save ends at once with message 1. Otherwise message 0 carries
					// the new task for createNotification.
					if (TextUtils.isEmpty(cTitle) && TextUtils.isEmpty(cMessage)) {
						msg.what = 1;
					} else if (tk == null) {
						msg.what = 1;
					} else {
						msg.what = 0;
						msg.obj = tk;
					}
					handler.sendMessage(msg);
					break;
				case "act_ift_alert":
					Message msg2 = handler.obtainMessage();
					// Modify accepted: message 0 with the success text, which handleMsg shows when
					// no notification has to be resent.
					msg2.what = 0;
					msg2.obj = getString(R.string.alert_success);
					handler.sendMessage(msg2);
					break;
				case "act_ift_alert_err":
					Message msg3 = handler.obtainMessage();
					msg3.what = 1;
					msg3.obj = getString(R.string.alert_err);
					handler.sendMessage(msg3);
					break;
				default:
					break;
			}
			// Refreshes the scene list after every broadcast, which also shows marks set by
			// selectScene.
			adapter.notifyDataSetChanged(); 
		}
		
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Shows the message row when either the title or the message is non-empty. Otherwise it falls
     * back to hideNotification, which also sets both to empty strings.
     */
    private void showNotification() {
		if (!TextUtils.isEmpty(cTitle) || !TextUtils.isEmpty(cMessage)) {
			tvMsgTitle.setText(cTitle);
			tvMsgMessage.setText(cMessage);
			rlMessage.setVisibility(View.VISIBLE);
			rlNotification.setVisibility(View.GONE);
		} else {
			hideNotification();
		}
	}

    /**
     * Two wheels of 00 to 59, labelled min and sec and seeded from flash_mins and flash_secs. The
     * wheel listeners write those fields directly; flash_duration and the label change only on OK.
     * For example, 3 and 15 give 195 and "3 min 15 s". The largest value is 59*60+59 = 3599.
     */
    private void showDurationTimePicker() {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AlertTaskActivity.this);
		View view = View.inflate(AlertTaskActivity.this, R.layout.dialog_time_picker, null);
		WheelPicker wp_mins = view.findViewById(R.id.hour_wheel);
		WheelPicker wp_secs = view.findViewById(R.id.mins_wheel);
		TextView tv_min = view.findViewById(R.id.tv_min);
		TextView tv_sec = view.findViewById(R.id.tv_sec);
		TextView tv_dialog = view.findViewById(R.id.tv_dialog);
		TextView tv_time_title = view.findViewById(R.id.tv_time_title);
		TextView tvCancle = view.findViewById(R.id.tv_cancel);
		TextView tvOk = view.findViewById(R.id.tv_ok);
		tv_time_title.setText(R.string.siren_time);
		tv_min.setVisibility(View.VISIBLE);
		tv_dialog.setVisibility(View.GONE);
		tv_min.setText("min");
		tv_sec.setText("sec");
		List<String> data1 = new ArrayList<String>();
		for(int i=0;i<60;i++){
			if(i<10){
				data1.add("0"+ i);
			}else{
				data1.add(""+ i);
			}
		}
		wp_mins.setData(data1);


		List<String> data2 = new ArrayList<String>();
		for(int i=0;i<60;i++){
			if(i<10){
				data2.add("0"+ i);
			}else{
				data2.add(""+ i);
			}
		}
		wp_secs.setData(data2);

		wp_mins.setSelectedItemPosition(flash_mins);
		wp_secs.setSelectedItemPosition(flash_secs);

		wp_mins.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
				flash_mins=Integer.parseInt(o.toString());
			}
		});
		wp_secs.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
				flash_secs=Integer.parseInt(o.toString());
			}
		});

		builder.setView(view);
		final Dialog dialog = builder.create();
		dialog.show();
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tvDuration.setText(flash_mins+" min "+flash_secs+" s");
				flash_duration =flash_mins*60+flash_secs;
				dialog.dismiss();
			}
		});
	}

    /**
     * Posts the notification text for a newly created rule to Config.createNotification with
     * gateway, user, app source (1 with isAduroSmart, else 2) and taskId. Code 200 becomes message
     * 1, which finishes the save. Any other code becomes message 3 with the server's msg.
     */
    void createNotification(final String taskid){

		int appSource;
		if(AduroSmart.isAduroSmart){
			appSource = 1;
		} else {
			appSource = 2;
		}
		Map<String, String> params = new HashMap<>();
		params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
		params.put("org",appSource+"");
		params.put("appType", "1");
		params.put("appVersion", AppUtils.getVersionName(this));
		params.put("userId", AduroSmart.userID);
		params.put("taskId", taskid);
		params.put("notificationTitle", cTitle);
		params.put("notificationContent", cMessage);
		isEditing = true;
		GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this,
				Config.createNotification, ConditionCreatenotification.class, null, params, new Response.Listener<ConditionCreatenotification>() {
			@Override
			public void onResponse(ConditionCreatenotification createnotification) {
				if (createnotification.getCode() == 200) {
					handler.sendEmptyMessage(1);
				} else {
					Message msg = handler.obtainMessage();
					msg.what = 3;
					msg.obj = createnotification.getMsg();
					handler.sendMessage(msg);
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// The timeout was already removed in handleMsg. So errors other than network and
				// timeout only close the dialog, with no toast.
				isEditing=false;
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				if (error instanceof NetworkError) {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.net_error));
				} else if (error instanceof TimeoutError) {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.time_out));
				}
			}
		});
		request.setRetryPolicy(null);
		SmartClient.getInstance(AlertTaskActivity.this).addToRequestQueue(request);

	}

	/**
	 * Same request as createNotification but sent to Config.editNotification with editType "3". It
	 * is used for an existing rule whose text changed, and every parameter is logged first.
	 */
	void editNotification(final String taskid) {

		int appSource;
		if(AduroSmart.isAduroSmart){
			appSource = 1;
		} else {
			appSource = 2;
		}
		isEditing = true;
		Map<String, String> params = new HashMap<>();
		params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
		params.put("org",appSource+"");
		params.put("appType", "1");
		params.put("appVersion", AppUtils.getVersionName(this));
		params.put("userId", AduroSmart.userID);
		params.put("taskId", taskid);
		params.put("notificationTitle", cTitle);
		params.put("notificationContent", cMessage);
		params.put("editType", "3");

		for(String key:params.keySet()){
			LogZS.e(TAG, key + ":" + params.get(key));
		}

		GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this,
				Config.editNotification, ConditionCreatenotification.class, null, params,
				new Response.Listener<ConditionCreatenotification>() {

					@Override
					public void onResponse(ConditionCreatenotification createnotification) {

						if (createnotification.getCode() == 200) {
							handler.sendEmptyMessage(1);
						} else {
							Message msg = handler.obtainMessage();
							msg.what = 3;
							msg.obj = createnotification.getMsg();
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				isEditing=false;
				if (error instanceof NetworkError) {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.net_error));
				} else if (error instanceof TimeoutError) {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.time_out));
				}
			}
		});

		request.setRetryPolicy(null);
		SmartClient.getInstance(AlertTaskActivity.this).addToRequestQueue(request);

	}

	/**
	 * Fetches all notifications for this gateway and user and keeps the title and content of the
	 * entry whose taskId equals the task number. If several match, the last one wins. If none
	 * match, the text fields keep their current values, normally still null here, and message 4
	 * then shows the empty row. Code 200 sends 4; any other code sends 3 without text.
	 */
	void loadNotification(final int taskid){
		int appSource;
		if(AduroSmart.isAduroSmart){
			appSource = 1;
		} else {
			appSource = 2;
		}
		// Replaces any existing loadingDialog with a new one counting 32.
		loadingDialog = DialogUtils.createCountingDialog(this, 32);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		Map<String, String> params = new HashMap<>();
		params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
		params.put("org",appSource+"");
		params.put("appType", "1");
		params.put("appVersion", AppUtils.getVersionName(this));
		params.put("userId", AduroSmart.userID);
		GsonRequest<ConditionCreatenotification> request = new GsonRequest<>(this,
				Config.getNotification, ConditionCreatenotification.class, null, params, new Response.Listener<ConditionCreatenotification>() {
			@Override
			public void onResponse(ConditionCreatenotification createnotification) {

				if (createnotification.getCode() == 200) {
                    for (int i=0;i<createnotification.getData().size();i++) {
                        if (taskid==createnotification.getData().get(i).getTaskId()) {
                            LogZS.e(TAG, createnotification.getData().get(i).toString());
                            cTitle = createnotification.getData().get(i).getNotificationTitle();
                            cMessage = createnotification.getData().get(i).getNotificationContent();
                        }
                    }
					handler.sendEmptyMessage(4);
				} else {
					handler.sendEmptyMessage(3);
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				if (error instanceof NetworkError) {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.net_error));
				} else if (error instanceof TimeoutError) {
					ToastUtils.show(AlertTaskActivity.this, getString(R.string.time_out));
				}
			}
		});
		request.setRetryPolicy(null);
		SmartClient.getInstance(AlertTaskActivity.this).addToRequestQueue(request);
	}
}
