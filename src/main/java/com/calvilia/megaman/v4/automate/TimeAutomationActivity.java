/*
 * Runs a two-step screen that builds or edits a timed automation. Step one sets a name, an enabled
 * flag, weekdays and one trigger mode (sunrise, sunset, a time of day, or a period); step two
 * picks scenes and device actions. The mode lives in iftttType and in boolean flags set by four
 * checkbox listeners, and the weekdays live as bits in weekCycle. Pressing done reads the pickers,
 * turns the selected devices into ScenceAppDevices entries, sends an add or alter request through
 * the SerialHandler singleton and shows a loading dialog. Broadcasts reach the receiver, which
 * turns them into handler messages that close the dialog and the screen; a delayed message reports
 * a timeout after ten seconds.
 */
package com.calvilia.megaman.v4.automate;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.security.setting.MotionSensorSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionPlugActivity;
import com.calvilia.megaman.security.setting.SceurityConditionSirenActivity;
import com.calvilia.megaman.security.setting.SecurityActionSelectActivity;
import com.calvilia.megaman.security.setting.ThermostatTempAndBatteryActivity;
import com.calvilia.megaman.security.setting.ThermostatThenActivity;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.megaman.v4.adapter.AutomationDeviceV4Adapter;
import com.calvilia.megaman.v4.adapter.AutomationSceneAdapter;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

/**
 * @describe 时间自动化
 */

public class TimeAutomationActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TimeAutomationActivity.class.getSimpleName();

    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.btn_mon)
    Button btnMon;
    @BindView(R.id.btn_tue)
    Button btnTue;
    @BindView(R.id.btn_wed)
    Button btnWed;
    @BindView(R.id.btn_thur)
    Button btnThur;
    @BindView(R.id.btn_fri)
    Button btnFri;
    @BindView(R.id.btn_sat)
    Button btnSat;
    @BindView(R.id.btn_sun)
    Button btnSun;
    @BindView(R.id.et_automation_name)
    EditText editName;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.cb_enabled)
    CheckBox cbEnabled;
    @BindView(R.id.cb_sunrise)
    CheckBox cbSunrise;
    @BindView(R.id.cb_sunset)
    CheckBox cbSunset;
    @BindView(R.id.cb_time_of_day)
    CheckBox cbTimeOfDay;
    @BindView(R.id.cb_period)
    CheckBox cbPeriod;
    @BindView(R.id.tv_sunrise)
    TextView tvSunRise;
    @BindView(R.id.tv_sunset)
    TextView tvSunSet;
    @BindView(R.id.tv_time_of_day)
    TextView tvTimeofDay;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.fl_time_of_day_hour)
    View flDayHour;
    @BindView(R.id.fl_time_of_day_min)
    View flDayMin;
    @BindView(R.id.tv_period_hour)
    TextView tvPeriodHour;
    @BindView(R.id.tv_period_min)
    TextView tvPeriodMin;
    @BindView(R.id.tv_period_hour_2)
    TextView tvPeriodHour2;
    @BindView(R.id.tv_period_min_2)
    TextView tvPeriodMin2;
    @BindView(R.id.rl_sunrise)
    View rlSunRise;
    @BindView(R.id.rl_sunset)
    View rlSunSet;
    @BindView(R.id.rl_time_of_day)
    View rlTime;
    @BindView(R.id.rl_period_of_time)
    View rlPeriod;
    @BindView(R.id.tv_devices)
    View tvDevices;
    @BindView(R.id.tv_scenes)
    View tvScenes;
    @BindView(R.id.tv_time_of_day_hour)
    TextView tvDayHour;
    @BindView(R.id.tv_time_of_day_min)
    TextView tvDayMin;
    @BindView(R.id.tv_done)
    TextView tvRightBtn;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.rv_scenes)
    RecyclerView rvScenes;
    @BindView(R.id.view_first_step)
    View viewFirstStep;
    @BindView(R.id.view_second_step)
    View viewSecondStep;

    /**
     * Created on the first save and reused afterwards. handleMsg only acts on a reply while this
     * dialog is showing, so its visibility also marks a request as still in flight.
     */
    private Dialog loadingDialog;
    /**
     * isWeek1 to isWeek7 mirror Monday to Sunday and must stay in step with the matching bits of
     * weekCycle. isSunrise, isSunset, isTimeofDay and isPertiod are written only by the checkbox
     * listeners. isFirstStep tracks which step view is shown, and isEdit is true when an existing
     * task came in with the intent.
     */
    private boolean isWeek1 = false, isWeek2 = false, isWeek3 = false, isWeek4 = false, isWeek5 = false,
            isWeek6 = false, isWeek7 = false, isEnable = true, isSunrise = false, isSunset = false,
            isTimeofDay = false, isPertiod = false, isFirstStep = true, isEdit = false;
    private ArrayList<AppDevices> listDevice = new ArrayList<>();
    private ArrayList<AppScenes> listScenes = new ArrayList<>();
    /**
     * iftttType holds the IFTTTEnum code of the chosen trigger mode, and whichever mode listener
     * fired last overwrites it. weekCycle is a day bitmask in which bit 0 is Sunday and bits 1 to
     * 6 are Monday to Saturday, so Monday plus Friday is 2 + 32 = 34.
     */
    int iftttType = IFTTTEnum.IFT_TYP_SSUN.getCode(), weekCycle = 0;
    /**
     * getTime fills the period start and end from the period text views. deviceType is copied from
     * the intent and passed on to the light and plug setting screens.
     */
    private int startHour, startMin, endHour, endMin, deviceType;
    /**
     * Array form of listScns, built in createTask and sent as the scene id list in the
     * SerialHandler calls.
     */
    private int[] scnIdArr;
    /**
     * Time-of-day trigger, set from a loaded task or by getTime.
     */
    private int hour = 0, minute = 0;
    /**
     * isInitList makes the device list build only once. isSensor picks which thermostat screen
     * opens. isSecond and isAlertTask come from the intent and are passed on to the child screens.
     */
    private boolean isInitList = false, isSensor = false, isSecond = false, isAlertTask = false;
    /**
     * The sunrise and sunset listeners set this to true and the other two set it to false.
     * sceneSelected hands it to the scene adapter and installs the single-choice click listener
     * only when it is true.
     */
    private boolean isSingle = true;//场景只能单选，true:单选
    /**
     * doDone sets clickEdit so that handler replies finish the screen only after the user pressed
     * done. toasted stops case 1 of handleMsg from showing more than one toast.
     */
    private boolean clickEdit = false, toasted;//点击完成按钮
    private List<Integer> listScns;
    /**
     * Both the broadcast receiver and createTask post here, and handleMsg does the actual work.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * The task being edited. It is null for a new automation, which is how sceneSelected and
     * deviceSelected know whether to preselect anything.
     */
    private AppTasks2 task;
    /**
     * Created by deviceSelected on the first entry to step two and null before that; the receiver
     * checks for null.
     */
    private AutomationDeviceV4Adapter deviceAdapter;
    private AutomationSceneAdapter sceneAdapter;
    private List<AppDevices> selectDevices = new ArrayList<>();
    /**
     * Registered in initReceiver from onCreate and unregistered in onDestroy.
     */
    private TimeAutomationReceiver receiver;

    /**
     * Forwards each message to the activity's own handleMsg through BaseHandler's handleMsg hook.
     */
    private static class MyHandler extends BaseHandler<TimeAutomationActivity> {

        public MyHandler(TimeAutomationActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(TimeAutomationActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message codes: 0 is an add reply, 1 is an alter reply that carries its toast text in obj,
     * and 2 is the ten-second timeout. Cases 0 and 1 first cancel the pending timeout. A reply
     * only takes effect while the loading dialog is showing, so a reply arriving after the timeout
     * has already closed the dialog changes nothing.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                handler.removeMessages(2);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    // When the AduroSmart flag is set, AduroSmart is also asked to pop
                    // AddAutomaionActivity.
                    if (AduroSmart.isAduroSmart) {
                        AduroSmart.popActivity(AddAutomaionActivity.class);
                    }
                    // Finishing waits for clickEdit, which doDone sets before sending, so only a
                    // reply to a save started from this screen closes it.
                    if (clickEdit){
                        ToastUtils.show(this,getString(R.string.add_task_success));
                        finish();
                    }
                }
                break;
            case 1:
                handler.removeMessages(2);
                if (loadingDialog != null&&loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    if (clickEdit){
                        // The alter path can receive both the success and the error action.
                        // toasted keeps only the first text, and because the first reply dismisses
                        // the dialog, a second one skips this block.
                        if (!toasted){
                            toasted = true;
                            ToastUtils.show(this,msg.obj.toString());
                        }
                        if (AduroSmart.isAduroSmart) {
                            AduroSmart.popActivity(AddAutomaionActivity.class);
                        }
                        finish();
                    }

                }
                break;
            // createTask posts this ten seconds after sending. If no reply removed it first, the
            // dialog closes with a timeout toast but the screen stays open so the save can be
            // retried.
            case 2:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    ToastUtils.show(this, getString(R.string.alt_time_out));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v4_time_automation);
        // bind must run before initView, because initView and the listeners it installs use the
        // bound views.
        ButterKnife.bind(this);
        Window window = getWindow();
        // The translucent status bar flag lets the layout draw under the system status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //状态栏
        initView();
        initReceiver();
    }

    /**
     * Listens for the add reply, the alter success and failure replies, a scene action that is
     * ignored, and the two device actions. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
     * out.
     */
    private void initReceiver() {
        receiver = new TimeAutomationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_alert");
        filter.addAction("act_ift_alert_err");
        filter.addAction("act_scn_online");
        filter.addAction("device");
        filter.addAction("ac_dvc_sta_chg");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Reads the intent extras, installs the mode listeners, and then either loads the task or
     * applies defaults. initListen must come first: initData and the defaults work by calling
     * setChecked, and only the listeners turn those calls into isSunrise, iftttType and the other
     * flags.
     */
    @Override
    public void initView() {
        tvTitle.setText(R.string.v4_time_automation);
        tvRightBtn.setText(getString(R.string.v4_automation_next));
        isSecond = getIntent().getBooleanExtra("second", false);//是否进入第二步
        deviceType = getIntent().getIntExtra("deviceType", 0);
        isAlertTask = getIntent().getBooleanExtra("isAlertTask", false);
        initListen();
        if (getIntent().hasExtra("task")) {
            isEdit = true;
            task = (AppTasks2) getIntent().getSerializableExtra("task");
            initData();
        } else {
            cbSunrise.setChecked(true);
            editName.setText(R.string.v4_time_automation);
            // Defaults for a new automation are sunrise mode and Monday. performClick goes through
            // the Monday case of onClick, so weekCycle becomes 2 and isWeek1 becomes true, exactly
            // as with a user tap.
            btnMon.performClick();
        }
        // Puts the cursor after the prefilled name, for example at index 15 for a 15-character
        // name.
        editName.setSelection(editName.getText().toString().length());
    }

    /**
     * Copies a saved task into the controls. Each branch checks a mode box, which fires its
     * listener, and then restores the weekdays and times. Sunrise/sunset tasks read their days
     * from getWeek, while the other two modes read getIftttTimeWeek. A type that matches none of
     * the three leaves the mode boxes untouched.
     */
    private void initData() {
        editName.setText(task.getIftttName());
        if (task.getIftttEnable() == 1) {
            cbEnabled.setChecked(true);
        } else {
            cbEnabled.setChecked(false);
        }
        // iftttType is taken from the task first. The setChecked calls below fire the listeners,
        // which set it again to the same mode.
        iftttType = task.getIftttType();
        LogZS.e(TAG,"TASK_TYPE->"+iftttType);
        if (task.getIftttType() == IFTTTEnum.IFT_TYP_TIM.getCode()) {
            cbTimeOfDay.setChecked(true);
            initWeek(task.getIftttTimeWeek());
            hour = task.getIftttTimeHour();
            minute = task.getIftttTimeMinute();
            // Zero-pads to two digits for display: 7 becomes "07" and 12 stays "12". getTime later
            // parses these strings back to ints.
            tvDayHour.setText(hour > 9 ? hour + "" : "0" + hour);
            tvDayMin.setText(minute > 9 ? minute + "" : "0" + minute);
        } else if (task.getIftttType() == IFTTTEnum.IFT_TYP_SSUN.getCode()) {
            LogZS.e(TAG, task.toString());
            cbSunrise.setChecked(task.getRiseEnable() == 1);
            cbSunset.setChecked(task.getSetEnable() == 1);
            initWeek(task.getWeek());
        } else if (task.getIftttType() == IFTTTEnum.IFT_TYP_SPE.getCode()) {
            cbPeriod.setChecked(true);
            initWeek(task.getIftttTimeWeek());
            // Verify re-parses the padded text written below, so what the period views show is
            // what gets saved.
            startHour = task.getStartHour();
            startMin = task.getStartMin();
            endHour = task.getEndHour();
            endMin = task.getEndMin();
            tvPeriodHour.setText(startHour > 9 ? startHour + "" : "0" + startHour);
            tvPeriodMin.setText(startMin > 9 ? startMin + "" : "0" + startMin);
            tvPeriodHour2.setText(endHour > 9 ? endHour + "" : "0" + endHour);
            tvPeriodMin2.setText(endMin > 9 ? endMin + "" : "0" + endMin);
        }
    }

    /**
     * Expands a stored day bitmask into the seven isWeek flags and button looks. The & 0xFF turns
     * the signed byte into 0..255, so a byte with its top bit set is not sign-extended into a
     * negative int. For example, 62 has bits 1 to 5 set, so Monday to Friday light up while
     * Saturday (64) and Sunday (1) do not. Flags are only set here, never cleared, so the method
     * starts from the all-false defaults.
     */
    private void initWeek(byte task_cycle) {
        LogZS.e(TAG, "task_cycle->" + task_cycle);
        weekCycle = (task_cycle & 0xFF);
        LogZS.e(TAG, "TASK_CYCLE->" + weekCycle);
        if ((weekCycle & 2) == 2) {
            isWeek1 = true;
            weekSelected(btnMon, isWeek1);
        }
        if ((weekCycle & 4) == 4) {
            isWeek2 = true;
            weekSelected(btnTue, isWeek2);
        }
        if ((weekCycle & 8) == 8) {
            isWeek3 = true;
            weekSelected(btnWed, isWeek3);
        }
        if ((weekCycle & 16) == 16) {
            isWeek4 = true;
            weekSelected(btnThur, isWeek4);
        }
        if ((weekCycle & 32) == 32) {
            isWeek5 = true;
            weekSelected(btnFri, isWeek5);
        }
        if ((weekCycle & 64) == 64) {
            isWeek6 = true;
            weekSelected(btnSat, isWeek6);
        }
        if ((weekCycle & 1) == 1) {
            isWeek7 = true;
            weekSelected(btnSun, isWeek7);
        }
    }

    /**
     * Keeps the mode flags in step with the checkboxes. Sunrise and sunset uncheck each other when
     * one is checked. Every mode listener sets iftttType on each change, checked or not, so the
     * last listener to fire decides the type; selectedWhen arranges for that to be the chosen box.
     */
    private void initListen() {
        // isEnable starts true, follows the enabled checkbox, and is sent as 1 or 0.
        cbEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> isEnable = isChecked);
        //初始化开关
        cbSunrise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSunrise = isChecked;
                if (isChecked) {
                    cbSunset.setChecked(false);
                }
                isSingle = true;
                tvSunRise.setTextColor(getColor(isSunrise ? R.color.v4_deep_orange : R.color.black));
                iftttType = IFTTTEnum.IFT_TYP_SSUN.getCode();
            }
        });
        cbSunset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSunset = isChecked;
                if (isChecked) {
                    cbSunrise.setChecked(false);
                }
                isSingle = true;
                tvSunSet.setTextColor(getColor(isSunset ? R.color.v4_deep_orange : R.color.black));
                iftttType = IFTTTEnum.IFT_TYP_SSUN.getCode();
            }
        });
        cbTimeOfDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTimeofDay = isChecked;
                isSingle = false;
                tvTimeofDay.setTextColor(getColor(isTimeofDay ? R.color.v4_deep_orange : R.color.black));
                iftttType = IFTTTEnum.IFT_TYP_TIM.getCode();
            }
        });
        cbPeriod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPertiod = isChecked;
                isSingle = false;
                tvPeriod.setTextColor(getColor(isPertiod ? R.color.v4_deep_orange : R.color.black));
                iftttType = IFTTTEnum.IFT_TYP_SPE.getCode();
            }
        });
    }

    /**
     * One handler serves every bound click. Back and the title-bar done button depend on the step:
     * on step one they leave or advance, and on step two they return or save. The time rows open a
     * picker and also select their mode, so editing a time always switches to that mode.
     */
    @Override
    @OnClick({R.id.cv_next, R.id.cv_done, R.id.tv_devices, R.id.tv_scenes, R.id.ll_time_of_day,
            R.id.ll_period_start, R.id.ll_period_end, R.id.btn_back, R.id.tv_done, R.id.rl_sunrise, R.id.rl_sunset,
            R.id.rl_time_of_day, R.id.rl_period_of_time, R.id.btn_mon, R.id.btn_tue, R.id.btn_wed, R.id.btn_thur,
            R.id.btn_fri, R.id.btn_sat, R.id.btn_sun})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (isFirstStep) {
                    finish();
                } else {
                    goFirstStep();
                }
                break;
            case R.id.cv_done:
                doDone();
                break;
            case R.id.cv_next:
                goSecondStep();
                break;
            case R.id.tv_devices:
                // The two tabs swap which list is visible and which tab is highlighted.
                showDevicesList();
                selectView(tvDevices, tvScenes);
                break;
            case R.id.tv_scenes:
                showScenesList();
                selectView(tvScenes, tvDevices);
                break;
            case R.id.ll_time_of_day:
                showTimePicker(tvDayHour, tvDayMin, getString(R.string.v4_automation_time_of_day));
                selectedWhen(cbTimeOfDay);
                break;
            case R.id.ll_period_start:
                showTimePicker(tvPeriodHour, tvPeriodMin, getString(R.string.v4_automation_period));
                selectedWhen(cbPeriod);
                break;
            case R.id.ll_period_end:
                showTimePicker(tvPeriodHour2, tvPeriodMin2, getString(R.string.v4_automation_period));
                selectedWhen(cbPeriod);
                break;
            case R.id.rl_sunrise:
                selectedWhen(cbSunrise);
                break;
            case R.id.rl_sunset:
                selectedWhen(cbSunset);
                break;
            case R.id.rl_time_of_day:
                selectedWhen(cbTimeOfDay);
                break;
            case R.id.rl_period_of_time:
                selectedWhen(cbPeriod);
                break;
            case R.id.tv_done:
                if (isFirstStep) {
                    goSecondStep();
                } else {
                    doDone();
                }
                break;
            // Each weekday toggles its own bit and flag together. Monday is bit 1 (value 2),
            // Tuesday is bit 2 (4), and so on up to Saturday at bit 6 (64); Sunday uses bit 0 (1).
            // Tapping Monday twice takes weekCycle from 0 to 2 and back to 0.
            case R.id.btn_mon:
                if (!isWeek1) {
                    weekCycle |= 1 << 1;
                    isWeek1 = true;
                } else {
                    weekCycle &= ~(1 << 1);
                    isWeek1 = false;
                }
                weekSelected(btnMon, isWeek1);
                break;
            case R.id.btn_tue:
                if (!isWeek2) {
                    weekCycle |= 1 << 2;
                    isWeek2 = true;
                } else {
                    weekCycle &= ~(1 << 2);
                    isWeek2 = false;
                }
                weekSelected(btnTue, isWeek2);
                break;
            case R.id.btn_wed:
                if (!isWeek3) {
                    weekCycle |= 1 << 3;
                    isWeek3 = true;
                } else {
                    weekCycle &= ~(1 << 3);
                    isWeek3 = false;
                }
                weekSelected(btnWed, isWeek3);
                break;
            case R.id.btn_thur:
                if (!isWeek4) {
                    weekCycle |= 1 << 4;
                    isWeek4 = true;
                } else {
                    weekCycle &= ~(1 << 4);
                    isWeek4 = false;
                }
                weekSelected(btnThur, isWeek4);
                break;
            case R.id.btn_fri:
                if (!isWeek5) {
                    weekCycle |= 1 << 5;
                    isWeek5 = true;
                } else {
                    weekCycle &= ~(1 << 5);
                    isWeek5 = false;
                }
                weekSelected(btnFri, isWeek5);
                break;
            case R.id.btn_sat:
                if (!isWeek6) {
                    weekCycle |= 1 << 6;
                    isWeek6 = true;
                } else {
                    weekCycle &= ~(1 << 6);
                    isWeek6 = false;
                }
                weekSelected(btnSat, isWeek6);
                break;
            case R.id.btn_sun:
                if (!isWeek7) {
                    weekCycle |= 1;
                    isWeek7 = true;
                } else {
                    // ~1 clears only bit 0 and leaves the other days set; for example, 67 (Sunday,
                    // Monday and Saturday) becomes 66.
                    weekCycle &= ~1;
                    isWeek7 = false;
                }
                weekSelected(btnSun, isWeek7);
                break;
        }
    }

    /**
     * Switches the trigger mode to cb. It returns early when cb is already checked, so tapping the
     * current row never leaves no mode selected. Otherwise all four boxes are cleared first and cb
     * is checked last. setChecked only fires a listener on an actual change, so cb's listener runs
     * last and its iftttType wins. For example, going from time of day to sunrise, the time-of-day
     * listener sets TIM and then the sunrise listener sets SSUN.
     */
    private void selectedWhen(CheckBox cb) {
        if (cb.isChecked()) {
            return;
        }
        cbSunrise.setChecked(false);
        cbSunset.setChecked(false);
        cbTimeOfDay.setChecked(false);
        cbPeriod.setChecked(false);
        cb.setChecked(true);
        LogZS.e(TAG, isSunrise + "," + isSunset + "," + isTimeofDay + "," + isPertiod);
    }

    /**
     * Only one of the two recycler views is visible at a time, and the list title follows it.
     */
    private void showDevicesList() {
        rvScenes.setVisibility(View.GONE);
        rvDevices.setVisibility(View.VISIBLE);
        tvListTitle.setText(getString(R.string.v4_room_devices));
    }

    private void showScenesList() {
        rvScenes.setVisibility(View.VISIBLE);
        rvDevices.setVisibility(View.GONE);
        tvListTitle.setText(getString(R.string.v4_room_scenes));
    }

    /**
     * 场景选择
     */
    private void sceneSelected() {
        // Rebuilt from Config.AllSceneList on every entry to step two, keeping only scenes whose
        // type is above zero. Each scene is cloned, so toggling selection here never marks the
        // shared global copies. Because the list is rebuilt, choices made on an earlier visit are
        // replaced by the task's saved triggers, or by none for a new task.
        listScenes.clear();
        for (int i = 0; i < Config.AllSceneList.size(); i++) {
            if (Config.AllSceneList.get(i).getSceneType() > 0) {
                listScenes.add(SerializationUtils.clone(Config.AllSceneList.get(i)));
            }
        }
        if (task != null) {
            // For an edited task, each trigger id marks the first scene with the same id; ids with
            // no match are ignored.
            for (int sceneId : task.getIftttTriggers()) {
                for (AppScenes scene : listScenes) {
                    if (scene.getScnId() == sceneId) {
                        scene.setSeleted(true);
                        break;
                    }
                }
            }
        }
        // isSingle is read at this point, so the adapter picks up the mode chosen in step one.
        sceneAdapter = new AutomationSceneAdapter(this, listScenes, isSingle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvScenes.setLayoutManager(linearLayoutManager);
        rvScenes.setAdapter(sceneAdapter);
        sceneAdapter.addChildClickViewIds(R.id.cb_select);
        if (isSingle) {
            // Single-choice mode: after a checkbox tap, every other scene is unselected and the
            // whole list is redrawn. The tapped row's own state is left to the adapter.
            sceneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.cb_select) {
                        for (int i = 0; i < listScenes.size(); i++) {
                            if (i != position) {
                                listScenes.get(i).setSeleted(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 设备选择
     */
    private void deviceSelected() {
        // Builds the device action list. Nulls are removed from the shared Config.AllDeviceList
        // itself, so later readers of that list see it without them too.
        listDevice.clear();
        Config.AllDeviceList.removeAll(Collections.singleton(null));
        for (int i = 0; i < Config.AllDeviceList.size() ; i++) {
            // Each device is cloned so that settings edited here stay off the global list. A
            // device number that is already in the list is skipped, and only lamps, sirens, door
            // locks, window covers, sockets and thermostats are offered.
            AppDevices device = SerializationUtils.clone(Config.AllDeviceList.get(i));
            if (listDevice.stream().noneMatch(d -> d.getDvcNum() == device.getDvcNum())
                    && (DeviceTypeUtils.isLamp(device) //是否是灯
                    || DeviceTypeUtils.isSirenDevice(device)//是否是紧急按钮
                    || DeviceTypeUtils.isDoorlock(device)//是否是门锁
                    || DeviceTypeUtils.isWindowCover(device)//是否是百叶窗
                    || DeviceTypeUtils.isSocket(device)//是否是插座
                    || DeviceTypeUtils.isCentralite(device))) {//是否是恒温器
                listDevice.add(device);
            }
        }
        // For an edited task, every saved device action is written onto the row with the same
        // device number, and that row is marked selected. Door locks and window covers then take
        // their state from getStatus instead of getStt. Saved actions for devices not in the list
        // are dropped.
        if (task != null && task.getSdkSceneDevices().size() > 0) {
            for (int i = 0; i < task.getSdkSceneDevices().size(); i++) {
                LogZS.e(TAG, task.getSdkSceneDevices().get(i).toString());
                for (int j = 0; j < listDevice.size(); j++) {
                    if (task.getSdkSceneDevices().get(i).getNum() != listDevice.get(j).getDvcNum()) {
                        continue;
                    }
                    AppDevices d = listDevice.get(j);
                    d.setState(task.getSdkSceneDevices().get(i).getStt());
                    d.setBright(task.getSdkSceneDevices().get(i).getLvl());
                    d.setTemp(task.getSdkSceneDevices().get(i).getTem());
                    d.setColorHue(task.getSdkSceneDevices().get(i).getHue());
                    d.setColorSat(task.getSdkSceneDevices().get(i).getSat());
                    d.setColorX(task.getSdkSceneDevices().get(i).getX());
                    d.setColorY(task.getSdkSceneDevices().get(i).getY());
                    d.setRgb(task.getSdkSceneDevices().get(i).getRgb());
                    d.setTime(task.getSdkSceneDevices().get(i).getTime());
                    d.setVoice(task.getSdkSceneDevices().get(i).getVoice());
                    d.setShine(task.getSdkSceneDevices().get(i).getShine());
                    d.setDuration(task.getSdkSceneDevices().get(i).getDuration());
                    d.setPercnt(task.getSdkSceneDevices().get(i).getPercent());
                    d.setMode(task.getSdkSceneDevices().get(i).getThermostatmode());
                    d.setFan(task.getSdkSceneDevices().get(i).getFan());
                    d.setHeatSet(task.getSdkSceneDevices().get(i).getHeatSet());
                    d.setCoolSet(task.getSdkSceneDevices().get(i).getCoolSet());
                    d.setFlash(task.getSdkSceneDevices().get(i).getFlash());
                    d.setFlashDuration(task.getSdkSceneDevices().get(i).getFlashDuration());
                    if (DeviceTypeUtils.isDoorlock(d)
                            || DeviceTypeUtils.isWindowCover(d)) {
                        d.setState(task.getSdkSceneDevices().get(i).getStatus());
                    }
                    d.setSeleted(true);
                    break;
                }
            }
        }
        // setList receives the same list the constructor got. The receiver calls setList again
        // after it replaces rows.
        deviceAdapter = new AutomationDeviceV4Adapter(listDevice, this, task);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDevices.setLayoutManager(linearLayoutManager);
        rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.setList(listDevice);
        deviceAdapter.addChildClickViewIds(R.id.btn_edit);
        // The edit button opens the setting screen that matches the row's device type and passes
        // the cloned device along. No activity result is read here; the edited device comes back
        // through the receiver's device action, which replaces the row.
        deviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btn_edit) {
                    // getItem returns the row's cloned AppDevices, so the setting screen starts
                    // from the row's current settings.
                    AppDevices device = (AppDevices) adapter.getItem(position);
                    if (DeviceTypeUtils.isSensor(device)) {//运动传感器
                        Intent intent = new Intent(TimeAutomationActivity.this, MotionSensorSelectActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isLamp(device)) {//灯
                        Intent intent = new Intent(TimeAutomationActivity.this, AutomationLightSettingActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("isAlertTask", isAlertTask);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isSirenDevice(device)) {//紧急按钮
                        Intent intent = new Intent(TimeAutomationActivity.this, SceurityConditionSirenActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isDoorlock(device) || DeviceTypeUtils.isWindowCover(device)) {//门锁、窗帘
                        Intent intent = new Intent(TimeAutomationActivity.this, SecurityActionSelectActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isCentralite(device)) {//恒温器
                        Intent intent;
                        // isSensor chooses between the thermostat readings screen, which gets edit
                        // set to false, and the action-only screen.
                        if (isSensor) {//恒温器作为天气传感器
                            intent = new Intent(TimeAutomationActivity.this, ThermostatTempAndBatteryActivity.class);
                            intent.putExtra("device", device);
                            intent.putExtra("edit", false);
                        } else {//否则只选动作
                            intent = new Intent(TimeAutomationActivity.this, ThermostatThenActivity.class);
                            intent.putExtra("device", device);
                        }
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    } else if (DeviceTypeUtils.isSocket(device)) {//插座
                        Intent intent = new Intent(TimeAutomationActivity.this, SceurityConditionPlugActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("second", isSecond);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Re-reads the picker text before sending. clickEdit is set first so the handler replies know
     * to finish the screen.
     */
    private void doDone() {
        getTime();
        clickEdit = true;

        createTask();
    }

    /**
     * @describe 添加任务
     */
    private void createTask() {
        // The limit of 30 tasks applies only when adding; an edit replaces an existing task and
        // skips this check. All checks run before anything is sent, so a failed check shows a
        // toast without opening the loading dialog.
        if (!isEdit && Config.AllTaskList.size() >= 30) {
            ToastUtils.show(this, getString(R.string.ift_count_max));
            return;
        }
        listScns = new ArrayList<>();
        for (AppScenes scene : listScenes) {
            if (scene.isSeleted()) {
                listScns.add(scene.getScnId());
            }
        }
        List<ScenceAppDevices> deviceList = scenceAppDevicesListMethod();
        // A task needs at least one scene or one device action. With no scene selected and no
        // device ticked, the method stops here.
        if (listScns.isEmpty() && deviceList.isEmpty()) {
            ToastUtils.show(this, getString(R.string.scn_not_null));
            return;
        }
        scnIdArr = new int[listScns.size()];
        for (int i = 0; i < scnIdArr.length; i++) {
            scnIdArr[i] = listScns.get(i);
        }
        String taskName = editName.getText().toString();
        // Edits go through the alter calls with the task's own number, and new tasks use the add
        // calls. iftttType, set by the last mode listener to fire, decides which of the three
        // calls is made.
        if (isEdit) {
            if (iftttType == IFTTTEnum.IFT_TYP_TIM.getCode()) {
                SerialHandler.getInstance().alertIFTTT(task.getIftttNumber(), editName.getText().toString(),
                        isEnable ? 1 : 0, IFTTTEnum.IFT_TYP_TIM.getCode(),
                        weekCycle, hour, minute, 0, scnIdArr.length, scnIdArr, deviceList);
            } else if (iftttType == IFTTTEnum.IFT_TYP_SSUN.getCode()) {
                // Sunrise/sunset tasks carry one scene per event slot. Only the first selected
                // scene is sent, at index 0 for sunrise or index 1 for sunset, with 0 in the other
                // slot. For example, sunset with scene 5 sends {0, 5}, and with no scene an empty
                // array is sent. The device list also goes to either the sunrise or the sunset
                // argument, and the other one gets an empty list.
                SerialHandler.getInstance().alertSunriseSunsetIFTTT(task.getIftttNumber(), taskName, isEnable ? 1 : 0,
                        weekCycle, isSunrise ? 1 : 0, isSunset ? 1 : 0,
                        scnIdArr.length, isSunrise ? scnIdArr.length != 0 ? new int[]{scnIdArr[0], 0} : new int[0] : scnIdArr.length != 0 ? new int[]{0, scnIdArr[0]} : new int[0],
                        isSunrise ? deviceList : new ArrayList<>(), isSunset ? deviceList : new ArrayList<>());
            } else if (iftttType == IFTTTEnum.IFT_TYP_SPE.getCode()) {
                SerialHandler.getInstance().alertSpecialTimerIFTTT(task.getIftttNumber(), taskName,
                        isEnable ? 1 : 0, weekCycle, startHour, startMin, 1, endHour, endMin, scnIdArr.length,
                        scnIdArr.length != 0 ? scnIdArr : new int[0], deviceList);
            }
        } else {
            if (iftttType == IFTTTEnum.IFT_TYP_TIM.getCode()) {
                SerialHandler.getInstance().addIFTTT(taskName, isEnable ? 1 : 0,
                        IFTTTEnum.IFT_TYP_TIM.getCode(), weekCycle, hour, minute,
                        0, scnIdArr.length, scnIdArr, deviceList);
            } else if (iftttType == IFTTTEnum.IFT_TYP_SSUN.getCode()) {
                SerialHandler.getInstance().addSunriseSunsetIFTTT(taskName, isEnable ? 1 : 0,
                        weekCycle, isSunrise ? 1 : 0, isSunset ? 1 : 0, scnIdArr.length,
                        isSunrise ? scnIdArr.length != 0 ? new int[]{scnIdArr[0], 0} : new int[0] : scnIdArr.length != 0 ? new int[]{0, scnIdArr[0]} : new int[0],
                        isSunrise ? deviceList : new ArrayList<>(), isSunset ? deviceList : new ArrayList<>());
            } else if (iftttType == IFTTTEnum.IFT_TYP_SPE.getCode()) {
                SerialHandler.getInstance().addSpecialTimerIFTTT(taskName, isEnable ? 1 : 0,
                        weekCycle, startHour, startMin, 0, endHour, endMin,
                        scnIdArr.length, scnIdArr.length != 0 ? scnIdArr : new int[0], deviceList);
            }
        }
        // The dialog is created once and reused. The timeout message is queued 10 000 ms after
        // sending, and handleMsg cases 0 and 1 remove it if a reply arrives first.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 10);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        handler.sendEmptyMessageDelayed(2, 1000 * 10);
    }

    /**
     * Needs deviceAdapter, which is built on the first entry to step two.
     */
    private List<AppDevices> getDevicesList() {
        return deviceAdapter.getSelectList();

    }

    /**
     * Advances only when Verify passes. The device list is built lazily here rather than in
     * onCreate.
     */
    private void goSecondStep() {
        if (Verify()) {
            isFirstStep = false;
            viewFirstStep.setVisibility(View.GONE);
            viewSecondStep.setVisibility(View.VISIBLE);
            tvRightBtn.setText(getString(R.string.v4_automation_done));
            initDevices();
        }
    }

    /**
     * Parses the two-digit picker text back to ints; for example, "07" gives 7. Only the active
     * mode's views are read, so the other mode's fields keep their earlier values.
     */
    private void getTime() {
        if (isPertiod) {
            startHour = Integer.parseInt(tvPeriodHour.getText().toString().trim());
            startMin = Integer.parseInt(tvPeriodMin.getText().toString().trim());
            endHour = Integer.parseInt(tvPeriodHour2.getText().toString().trim());
            endMin = Integer.parseInt(tvPeriodMin2.getText().toString().trim());
        }

        if (isTimeofDay) {
            hour = Integer.parseInt(tvDayHour.getText().toString().trim());
            minute = Integer.parseInt(tvDayMin.getText().toString().trim());
        }
    }


    /**
     * verify the time automation data
     */
    private boolean Verify() {
        // The name must be non-empty and at most 32 bytes after trimming, encoded in the platform
        // charset, and at least one weekday must be on. With UTF-8, eleven three-byte characters
        // make 33 bytes and fail, while ten pass.
        if (TextUtils.isEmpty(editName.getText())) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
            return false;
        }
        if (editName.getText().toString().trim().getBytes().length > 32) {
            ToastUtils.show(this, getString(R.string.name_too_long));
            return false;
        }
        if (!isWeek1 && !isWeek2 && !isWeek3 && !isWeek4 && !isWeek5 && !isWeek6 && !isWeek7) {
            ToastUtils.show(this, getString(R.string.task_timer_week));
            return false;
        }
        // Refreshes the times so the period check compares what the pickers currently show.
        getTime();
        if (cbPeriod.isChecked()) {
            // Compares minutes since midnight, and a start equal to the end passes. For example,
            // 08:30 to 08:00 gives 510 > 480 and is rejected.
            if (startHour * 60 + startMin > (endHour * 60 + endMin)) {
                ToastUtils.show(this, getString(R.string.start_less_than_end));
                return false;
            }
        }
        return true;
    }

    /**
     * The device list is built only once, so row edits survive going back to step one and forward
     * again. The scene list is rebuilt every time so it follows the current isSingle.
     */
    private void initDevices() {
        if (!isInitList) {
            isInitList = true;
            deviceSelected();
            showDevicesList();
        }
        sceneSelected();
    }

    /**
     * Only swaps the step views and the button text; selections and lists are kept.
     */
    private void goFirstStep() {
        isFirstStep = true;
        viewFirstStep.setVisibility(View.VISIBLE);
        viewSecondStep.setVisibility(View.GONE);
        tvRightBtn.setText(getString(R.string.v4_automation_next));
    }

    /**
     * Turns the devices the adapter reports as selected into ScenceAppDevices entries, with opt
     * set per kind: 1 for lamp, 2 for socket, 5 for door lock, 6 for siren, 4 for window cover and
     * 3 for thermostat. The branches are tried in that order, so a device matching more than one
     * predicate takes the first branch. A selected device that matches none of them is left out.
     */
    private List<ScenceAppDevices> scenceAppDevicesListMethod() {
        List<ScenceAppDevices> list = new ArrayList<>();
        List<AppDevices> allDeviceList = getDevicesList();
        for (int i = 0; i < allDeviceList.size(); i++) {
            ScenceAppDevices scenceAppDevices = new ScenceAppDevices();
            if (DeviceTypeUtils.isLamp(allDeviceList.get(i))) {
                scenceAppDevices.setOpt(1);
                scenceAppDevices.setNum(allDeviceList.get(i).getDvcNum());
                scenceAppDevices.setStt(allDeviceList.get(i).getState());
                scenceAppDevices.setLvl(allDeviceList.get(i).getBright());
                scenceAppDevices.setTem(allDeviceList.get(i).getTemp());
                scenceAppDevices.setHue(allDeviceList.get(i).getColorHue());
                scenceAppDevices.setSat(allDeviceList.get(i).getColorSat());
                scenceAppDevices.setX(allDeviceList.get(i).getColorX());
                scenceAppDevices.setY(allDeviceList.get(i).getColorY());
                scenceAppDevices.setRgb(allDeviceList.get(i).getRgb());
                scenceAppDevices.setTime(allDeviceList.get(i).getTime());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isSocket(allDeviceList.get(i))) {
                scenceAppDevices.setOpt(2);
                scenceAppDevices.setNum(allDeviceList.get(i).getDvcNum());
                scenceAppDevices.setStt(allDeviceList.get(i).getState());
                scenceAppDevices.setLvl(allDeviceList.get(i).getBright());
                scenceAppDevices.setTime(allDeviceList.get(i).getTime());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isDoorlock(allDeviceList.get(i))) {//If + Then 时，opt 是5 That Doorlock Action
                scenceAppDevices.setOpt(5);
                scenceAppDevices.setNum(allDeviceList.get(i).getDvcNum());
                scenceAppDevices.setStatus(allDeviceList.get(i).getState());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isSirenDevice(allDeviceList.get(i))) {//If + Then 时，opt 是6 That Security Action
                scenceAppDevices.setOpt(6);
                scenceAppDevices.setNum(allDeviceList.get(i).getDvcNum());
                scenceAppDevices.setVoice(allDeviceList.get(i).getVoice());
                scenceAppDevices.setShine(allDeviceList.get(i).getShine());
                // type is 1 when either sound or flashing is on; for example, voice 0 with shine 1
                // gives 1, and both off gives 0.
                if (allDeviceList.get(i).getVoice() == 1 || allDeviceList.get(i).getShine() == 1) {
                    scenceAppDevices.setType(1);
                } else {
                    scenceAppDevices.setType(0);
                }
                scenceAppDevices.setDuration(allDeviceList.get(i).getDuration());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isWindowCover(allDeviceList.get(i))) {//If + Then 时，opt 是4 Open/Close/Stop a blind
                scenceAppDevices.setOpt(4);
                scenceAppDevices.setNum(allDeviceList.get(i).getDvcNum());
                // Mode is always sent as 0, and the percentage and state come from the row.
                scenceAppDevices.setMode(0);
                scenceAppDevices.setPercent(allDeviceList.get(i).getPercnt());
                scenceAppDevices.setStatus(allDeviceList.get(i).getState());
                list.add(scenceAppDevices);
            } else if (DeviceTypeUtils.isCentralite(allDeviceList.get(i))) {//opt 是3 Heat Mode That Device Action
                scenceAppDevices.setOpt(3);
                scenceAppDevices.setNum(allDeviceList.get(i).getDvcNum());
                scenceAppDevices.setThermostatmode(allDeviceList.get(i).getMode());
                scenceAppDevices.setFan(allDeviceList.get(i).getFan());
                scenceAppDevices.setHeatSet((int) allDeviceList.get(i).getHeatSet());
                scenceAppDevices.setCoolSet((int) allDeviceList.get(i).getCoolSet());
                list.add(scenceAppDevices);
            }
        }
        return list;
    }

    /**
     * Selected days get the orange background and text; the others get the normal background and
     * black text.
     */
    private void weekSelected(Button btn, boolean isSelected) {
        btn.setBackground(ContextCompat.getDrawable(this, isSelected ?
                R.drawable.shape_automate_week_bg_selected : R.drawable.shape_automate_week_bg_nomal));
        btn.setTextColor(getColor(isSelected ? R.color.deepOrange : R.color.black));
    }

    /**
     * Highlights the chosen list tab and greys out the other one.
     */
    private void selectView(View select, View unSelect) {
        select.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_deep_orange));
        unSelect.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_automation_gray));
    }

    /**
     * Seeds the picker with the values currently shown, so both views must hold numbers. The
     * chosen time is written back zero-padded, so 9 and 5 become "09" and "05". Only the text
     * views change here; the fields are updated when getTime runs.
     */
    private void showTimePicker(TextView hourView, TextView minView, String title) {
        TimePickerFragment.newInstance(24, 60,
                Integer.parseInt(hourView.getText().toString().trim()),
                Integer.parseInt(minView.getText().toString().trim()),
                title, false, new TimePickerFragment.TimeListener() {
                    @Override
                    public void onTimeSelect(int hour1, int minute1) {
                        String hourStr = hour1 < 10 ? "0" + hour1 : "" + hour1;
                        String minStr = minute1 < 10 ? "0" + minute1 : "" + minute1;
                        hourView.setText(hourStr);
                        minView.setText(minStr);
                    }
                }).show(getSupportFragmentManager(), "TimePickerFragment");
    }

    /**
     * Behaves like the back button for each step: on step two it returns to step one instead of
     * closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (isFirstStep) {
            finish();
        } else {
            goFirstStep();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * As an inner class it reaches the activity's handler and device list directly. Replies are
     * not handled here; they are posted to the handler as codes 0 and 1, with the toast text in
     * obj for alter replies.
     */
    class TimeAutomationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_ift_crt":
                    handler.sendEmptyMessage(0);
                    break;
                case "act_ift_alert":
                    Message successMessage = handler.obtainMessage();
                    successMessage.what = 1;
                    successMessage.obj = getString(R.string.alert_success);
                    handler.sendMessage(successMessage);
                    break;
                case "act_ift_alert_err":
                    Message errMessage = handler.obtainMessage();
                    errMessage.what = 1;
                    errMessage.obj = getString(R.string.alert_err);
                    handler.sendMessage(errMessage);
                    break;
                case "act_scn_online":
                    break;
                case "ac_dvc_sta_chg":
                case "device":
                    // Both device actions carry the device as a serializable extra. Rows are
                    // matched by device number and replaced at the same index, so the list order
                    // is kept. A device that is not in the list is ignored.
                    AppDevices appDevice = (AppDevices) intent.getSerializableExtra("device");
                    if (appDevice != null) {
                        LogZS.e(TAG, appDevice.toString());
                        for (int i = 0; i < listDevice.size(); i++) {
                            if (listDevice.get(i).getDvcNum() == appDevice.getDvcNum()) {
                                // an edited copy is ticked; a state report leaves a ticked row's action alone
                                if ("device".equals(action)) {
                                    appDevice.setSeleted(true);
                                } else if (listDevice.get(i).isSeleted()) {
                                    break;
                                } else {
                                    appDevice.setSeleted(false);
                                }
                                listDevice.remove(i);
                                listDevice.add(i, appDevice);
                                break;
                            }
                        }
                        // the device list only exists once the second step has been opened
                        if (deviceAdapter != null) {
                            deviceAdapter.setList(listDevice);
                        }
                    }
                    break;
            }
        }
    }

    private byte weekToByte(int week) {
        int res = 0;
        switch (week) {
            case 1:
                res = 1;
                break;
            case 2:
                res = 2;
                break;
            case 3:
                res = 4;
                break;
            case 4:
                res = 8;
                break;
            case 5:
                res = 16;
                break;
            case 6:
                res = 32;
                break;
            case 7:
                res = 64;
                break;
        }
        return (byte) res;
    }
}
