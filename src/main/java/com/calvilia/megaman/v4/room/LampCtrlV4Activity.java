/*
 * Shows and controls one lamp: it reads the AppDevices passed in the intent, fills the title, name
 * field, brightness bar and power switch from it, and sends user changes (level, on/off, color,
 * color temperature, disco timing, rename) through the SerialHandler singleton. Which controls
 * appear depends on the device kind: color-temperature lamps lose the color and disco tabs,
 * dimmable lamps lose the whole control panel, and others get all three pickers plus the disco
 * switch. Device reports arrive as broadcasts in DataReceiver, which replaces the held device and,
 * 300 ms later, posts message 0 so handleMsg redraws power and brightness unless a slider drag is
 * still settling. A rename uses alertDvc, a counting dialog and a 12-second timeout message, and a
 * success or error broadcast closes the dialog.
 */
package com.calvilia.megaman.v4.room;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.DiscoProgressControlView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LampCtrlV4Activity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LampCtrlV4Activity";

    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.iv_device_type)
    ImageView ivDeviceType;
    @BindView(R.id.btn_back)
    ImageButton iBtnLeft;
    @BindView(R.id.tv_done)
    View iBtnRight;
    @BindView(R.id.sb_lamp)
    SeekBar sbLevel;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.cb_disco)
    SwitchButton cbDisco;

    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.disco_picker)
    DiscoProgressControlView discoPicker;
    @BindView(R.id.et_device_name)

    EditText etName;
    @BindView(R.id.tv_lamp)

    TextView tvName;
    @BindView(R.id.tv_bright)
    TextView tvBright;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.tv_disco)
    TextView tvDisco;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;
    @BindView(R.id.v_color)
    View vColor;
    @BindView(R.id.v_temp)
    View vTemp;
    @BindView(R.id.v_disco)
    View vDisco;
    @BindView(R.id.rl_control)
    View vControl;

    private String deviceName;
    /**
     * Brightness the bar held when the last drag ended, starting from the device's bright value.
     */
    private int lastProgress = 0;

    AppDevices device;
    DataReceiver dataReceiver;
    /**
     * Created lazily by showDiaglog on first use and reused afterwards; disMissDialog hides it.
     */
    Dialog countingDialog;
    /**
     * True from the start of a user drag until the next state refresh or power click;
     * onProgressChanged sends levels only while it is set.
     */
    private boolean onTouchFlag = false;
    /**
     * Time in ms of the last level command sent during a drag, used to throttle sends to one per
     * 500 ms.
     */
    private long timeone = 0;
    private int isCreateScene = 0;
    /**
     * Message code for the rename timeout; it is negative so it cannot be confused with the
     * state-refresh message 0.
     */
    public static final int REQUEST_TIME_OUT = -1;
    /**
     * Group number from the intent, default 0; group reports in act_grp_rep are applied only when
     * their group equals it.
     */
    private int groupId = 0;
    /**
     * While false, handleMsg ignores state refreshes, so incoming reports cannot pull the bar away
     * from where the user is dragging it. It is cleared when a drag starts and set again 3 s after
     * the drag ends.
     */
    private boolean setBrightFlag;

    List<View> controlViews = new ArrayList<>();
    /**
     * Set whenever the edited text differs from the original name; doDone sends a rename only when
     * it is true.
     */
    private boolean isNameChange = false;
    /**
     * Carries the rename timeout, the delayed re-enable of setBrightFlag and the state-refresh
     * message, all delivered to handleMsg.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Message REQUEST_TIME_OUT closes the dialog and shows a timeout toast. Message 0 reloads the
     * device by number and mirrors it onto the switch, bar and label: state 1 shows the stored
     * bright value, and any other state shows 0%.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case REQUEST_TIME_OUT:
                disMissDialog();
                ToastUtils.show(this, getString(R.string.time_out));
                break;
            case 0:
                if (setBrightFlag) {
                    // Ends drag gating, so later progress changes are not sent until the next
                    // touch starts.
                    onTouchFlag = false;
                    // The held device is replaced by the copy DataUtils returns for this number,
                    // not the one that came with the broadcast.
                    device = DataUtils.getDvcById(device.getDvcNum());
                    if (device.getState() == 1) {
                        cbPower.setChecked(true);
                        cbPower.setButtonDrawable(R.drawable.btn_open);
                        sbLevel.setProgress(device.getBright());
                        tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) device.getBright()));
                    } else {
                        cbPower.setChecked(false);
                        cbPower.setButtonDrawable(R.drawable.btn_close);
                        sbLevel.setProgress(0);
                        tvBright.setText(getString(R.string.bright) + " 0%");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards each message to the activity's handleMsg; the activity reference is given to
     * BaseHandler at construction.
     */
    private static class MyHandler extends BaseHandler<LampCtrlV4Activity> {

        public MyHandler(LampCtrlV4Activity obj) {
            super(obj);
        }

        @Override
        public void handleMsg(LampCtrlV4Activity obj, Message msg) {
            obj.handleMsg(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_ctrl_v4);
        // Binding must come before initView, because initView reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The receiver is registered before the null-device check, so onDestroy always has a
        // receiver to unregister.
        initReceiver();
        // Cleared first so that running initView again does not add the panels twice.
        controlViews.clear();
        controlViews.add(vColor);
        controlViews.add(vTemp);
        controlViews.add(vDisco);
        // The device arrives as the Serializable extra "device"; groupId and isCreateScene default
        // to 0 when absent.
        device = (AppDevices) getIntent().getSerializableExtra("device");
        groupId = getIntent().getIntExtra("groupId", 0);
        isCreateScene = getIntent().getIntExtra("isCreateScene", 0);
        // With no device, only a toast is shown: setEvent never runs, so no listeners are
        // installed, and setBrightFlag stays false.
        if (device == null) {
            ToastUtils.show(this, "device error");
            return;
        }
        lastProgress = device.getBright();
        deviceName = device.getName();
        tvTitle.setText(deviceName);
        tvName.setText(deviceName);
        etName.setText(deviceName);
        // Puts the cursor after the last character of the prefilled name.
        etName.setSelection(etName.getText().length());
        ivDeviceType.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(device));
        tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) device.getBright()));
        if (DeviceTypeUtils.isColorTemp(device)) {
            tvColor.setVisibility(View.GONE);
            tvDisco.setVisibility(View.GONE);
            // Goes through onClick's tv_color_temp case, which shows the temperature panel and
            // highlights that tab.
            tvColorTemp.performClick();
        } else if (DeviceTypeUtils.isDimmableLight(device)) {
            // INVISIBLE rather than GONE, so the panel keeps its space in the layout.
            vControl.setVisibility(View.INVISIBLE);
        } else {
            // A nonzero ColorClp means disco is on. The state is set before the listener is
            // attached, so this initial setting sends nothing.
            if (device.getColorClp() == 0) {
                cbDisco.setChecked(false);
            } else {
                cbDisco.setChecked(true);
            }
            // Turning the switch on only re-checks it and sends no command; disco starts only from
            // the picker. Turning it off resets the picker to 0 and sends discoStop.
            cbDisco.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    cbDisco.setChecked(true);
                } else {
                    cbDisco.setChecked(false);
                    discoPicker.setProgress(0);
                    stopDisco();
                }
            });

            discoPicker.setOnTextFinishListener(new DiscoProgressControlView.OnCirqueProgressChangeListener() {
                @Override
                public void onChange(int realScale, int movedScale, int duration) {
                }

                @Override
                public void onChangeEnd(int realScale, int movedScale, int duration) {
                    // A duration of 0 means stop. Any other value is sent as the disco seconds,
                    // for example 30 gives disco(dvcNum, 30, sh).
                    if (duration == 0) {
                        cbDisco.setChecked(false);
                        stopDisco();
                    } else {
                        cbDisco.setChecked(true);
                        doDisco(duration);
                    }
                }
            });
        }

        // Same power and bar mapping as handleMsg: state 1 shows the stored brightness, and
        // anything else shows off with 0%.
        if (device.getState() == 1) {
            cbPower.setChecked(true);
            cbPower.setButtonDrawable(R.drawable.btn_open);
            sbLevel.setProgress(device.getBright());
            tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) device.getBright()));
        } else {
            sbLevel.setProgress(0);
            cbPower.setChecked(false);
            cbPower.setButtonDrawable(R.drawable.btn_close);
            tvBright.setText(getString(R.string.bright) + " 0%");
        }
        // State refreshes are allowed only once the views hold the initial values.
        setBrightFlag = true;
        setEvent();
    }

    /**
     * Six actions are registered, but DataReceiver has cases for only four of them;
     * action_device_add and action_device_online match no case and are ignored.
     */
    private void initReceiver() {
        dataReceiver = new DataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_device_add");
        intentFilter.addAction("action_device_online");
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("act_grp_rep");
        intentFilter.addAction("act_alt_dvc_err");
        intentFilter.addAction("act_dvc_alt");
        registerReceiver(dataReceiver, intentFilter);
    }

    private void setEvent() {
        // 设置滚动条值改变的监听
        sbLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 刚开始触摸的时候调用
                onTouchFlag = true;
                // Blocks handleMsg from moving the bar while the finger is down.
                setBrightFlag = false;
            }

            @Override
            // 滚动条的值改变的时候调用
            // progress是当前的滚动的值
            // fromUser: true--改变值是用户滚动, false--滚动是系统调用
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // fromUser excludes setProgress calls made by this code. Throttle example: with
                // timeone at 1000, a move at 1200 is skipped (200 ≤ 500) and one at 1600 is sent
                // (600 > 500). The first drag always sends, since timeone starts at 0.
                if (onTouchFlag && fromUser) {
                    long timetwo = System.currentTimeMillis();
                    if (timetwo - timeone > 500) {
                        timeone = timetwo;
                        SerialHandler.getInstance().setDeviceLevel(device.getDvcNum(), progress);
                    }
                    // The label tracks every move, even when the command for that move was
                    // throttled.
                    tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) progress));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                // 刚停止触摸的时候调用
                lastProgress = seekbar.getProgress();
                tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) seekbar.getProgress()));
                // The power switch follows the released value: 0 shows off, anything else shows
                // on.
                if (seekbar.getProgress() == 0) {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);

                } else {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                }
                // The final value is sent unconditionally, so the lamp ends at the released
                // position even if the last moves were throttled.
                SerialHandler.getInstance().setDeviceLevel(device.getDvcNum(), seekbar.getProgress());
                // Used only as a Runnable posted to handler, never scheduled on a Timer, so the
                // flag is reset on the handler's thread after 3 s.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        setBrightFlag = true;
                    }
                };
                if (!setBrightFlag) {
                    handler.postDelayed(timerTask, 3000);
                }
            }
        });

        // Only onColorChanged acts, so a command is sent when a pick is completed, not for each
        // move.
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int pickerIndex, String[] data) {
                LogZS.e(TAG, "cpColor onColorChanged");
                doColor(color, pickerIndex, data);
            }

            @Override
            public void onMoveColor(int color, int pickerIndex, int index) {
            }
        });
        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int pickerIndex, String[] data) {
                LogZS.e(TAG, "cpTemp onColorChanged");
                doTemp(color, pickerIndex, data);
            }

            @Override
            public void onMoveColor(int color, int pickerIndex, int index) {
            }
        });
        // The checkbox has already toggled when this runs, so isChecked is the new state. On
        // restores the stored brightness and sends switch state 1; off sends 0 and drops the bar
        // to 0.
        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTouchFlag = false;

                if (LampCtrlV4Activity.this.cbPower.isChecked()) {
                    LampCtrlV4Activity.this.cbPower.setChecked(true);
                    LampCtrlV4Activity.this.cbPower.setButtonDrawable(R.drawable.btn_open);
                    sbLevel.setProgress(device.getBright());
                    tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) device.getBright()));
                    SerialHandler.getInstance().setDeviceSwitchState(device.getDvcNum(), 1);
                } else {
                    LampCtrlV4Activity.this.cbPower.setChecked(false);
                    LampCtrlV4Activity.this.cbPower.setButtonDrawable(R.drawable.btn_close);
                    SerialHandler.getInstance().setDeviceSwitchState(device.getDvcNum(), 0);
                    sbLevel.setProgress(0);
                    tvBright.setText(getString(R.string.bright) + " 0%");
                }

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Going back to the original name clears the flag again, so Done then just closes
                // the screen.
                isNameChange = !s.toString().equals(deviceName);
            }
        });
    }

    /**
     * The tab cases show one panel and restyle the three labels. AduroSmart.isAduroSmart picks
     * between two drawable sets, and text colors change only in the non-AduroSmart set.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.btn_back, R.id.tv_done, R.id.tv_color, R.id.tv_color_temp, R.id.tv_disco})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_done:
                doDone();
                break;
            case R.id.tv_color:
                showView(vColor);
                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.shape_orange_select);
                    tvColorTemp.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvDisco.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                } else {
                    tvColor.setBackgroundResource(R.drawable.shape_orange_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.color_B3B3B3));
                    tvDisco.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.color_B3B3B3));
                }
                break;
            case R.id.tv_color_temp:
                showView(vTemp);
                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_orange_select);
                    tvDisco.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                } else {
                    tvColorTemp.setBackgroundResource(R.drawable.shape_orange_select);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColorTemp.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.white));
                    tvColor.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.color_B3B3B3));
                    tvDisco.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.color_B3B3B3));
                }
                break;
            case R.id.tv_disco:
                showView(vDisco);
                if (AduroSmart.isAduroSmart) {
                    tvDisco.setBackgroundResource(R.drawable.shape_orange_select);
                    tvColorTemp.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvColor.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                } else {
                    tvDisco.setBackgroundResource(R.drawable.shape_orange_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.color_B3B3B3));
                    tvColor.setTextColor(CompatUtils.getColor(LampCtrlV4Activity.this, R.color.color_B3B3B3));
                }
                break;
        }
    }

    /**
     * If the target is already visible nothing changes; otherwise all three panels are hidden and
     * only the target is shown.
     */
    private void showView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        vColor.setVisibility(View.INVISIBLE);
        vTemp.setVisibility(View.INVISIBLE);
        vDisco.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is built once, cannot be dismissed by touching outside it, and is shown again on
     * each rename.
     */
    private void showDiaglog() {
        if (countingDialog == null) {
            countingDialog = DialogUtils.createCountingDialog(LampCtrlV4Activity.this, 32);
            countingDialog.setCanceledOnTouchOutside(false);
        }
        countingDialog.show();
    }

    /**
     * The timeout is queued before the command, so an act_dvc_alt or act_alt_dvc_err reply removes
     * it through disMissDialog. If neither arrives within 12 s, handleMsg shows the timeout toast.
     * An unchanged name just closes the screen.
     */
    private void doDone() {
        if (isNameChange && device != null) {
            handler.sendEmptyMessageDelayed(REQUEST_TIME_OUT, 12000);
            showDiaglog();
            SerialHandler.getInstance().alertDvc(device.getDvcNum(), 0, etName.getText().toString(), 0);
        } else {
            finish();
        }
    }

    /**
     * Converts the picked color's red, green and blue to xy with PHUtilities, then scales each
     * coordinate by 65535 and truncates. For example, x = 0.3 gives 0.3 × 65535 = 19660.5, which
     * is sent as 19660.
     */
    private void doColor(int color, int pickViewId, String[] data) {
        LogZS.e(TAG, "color->" + color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];
        float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");

        // AppUtils.isUseNewColorDisc chooses the command: controlColor with a one-element device
        // array, the picker's data[0] and data[1], mode 1 and the scaled xy; otherwise
        // setDeviceColor. The first path needs data to hold at least two entries.
        if (AppUtils.isUseNewColorDisc()) {
            int[] dvcNum = new int[1];
            dvcNum[0] = device.getDvcNum();
            SerialHandler.getInstance().controlColor(1, dvcNum, data[0], data[1],
                    1, 0, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
        } else {
            SerialHandler.getInstance().setDeviceColor(device.getDvcNum(), 1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
        }
        LogZS.e(TAG, "颜色值：" + (int) (xy[0] * 65535) + "," + (int) (xy[1] * 65535));
    }

    /**
     * The value sent is pickViewId, not the temp color. The controlColor path passes mode 0 and
     * pickViewId with zero xy, and the other path passes pickViewId to setColorTemperature.
     */
    private void doTemp(int temp, int pickViewId, String[] data) {
        if (AppUtils.isUseNewColorDisc()) {
            int[] dvcNum = new int[1];
            dvcNum[0] = device.getDvcNum();
            SerialHandler.getInstance().controlColor(1, dvcNum, data[0], data[1],
                    0, pickViewId, 0, 0);
        } else {
            SerialHandler.getInstance().setColorTemperature(device.getDvcNum(), pickViewId);
        }
        LogZS.e(TAG, "色温值：" + pickViewId);
    }

    private void doDisco(int sec) {
        // hue in the high byte, saturation in the low byte
        int sh = (device.getColorHue() & 0xff) << 8 | device.getColorSat() & 0xff;
        SerialHandler.getInstance().disco(device.getDvcNum(), sec, sh);
    }

    private void stopDisco() {
        SerialHandler.getInstance().discoStop(device.getDvcNum());
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can touch the views
     * directly.
     */
    class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // Only reports for this activity's device number are applied. The redraw is
                // delayed 300 ms on a Timer thread, which posts message 0 so handleMsg does the
                // work on the handler's thread and respects setBrightFlag.
                case "ac_dvc_sta_chg": {
                    Bundle bundle = intent.getExtras();
                    if (bundle == null) {
                        break;
                    }
                    AppDevices dvc = (AppDevices) bundle.getSerializable("device");
                    if (dvc.getDvcNum() == device.getDvcNum()) {
                        device = dvc;

                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                            }
                        }, 300);
                        ivDeviceType.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(device));
                    }
                    break;
                }
                // The fields sit in a nested bundle under the extra "act_grp_rep". If it is
                // absent, every value stays 0, so grp 0 matches the default groupId 0 and the
                // report is read as opt 0 with val 0, which turns the switch off.
                case "act_grp_rep": {
                    Bundle bundle = intent.getBundleExtra("act_grp_rep");
                    int status = 0, level = 0, grp = 0, opt = 0, val = 0;
                    if (null != bundle) {
                        grp = bundle.getInt("group");
                        status = bundle.getInt("status");
                        level = bundle.getInt("level");
                        opt = bundle.getInt("opt");
                        val = bundle.getInt("val");
                    }
                    if (grp == groupId) {
                        // opt 0 is on/off, where val 1 restores the stored brightness. opt 1 is a
                        // level, with val as the bar position; val 0 also turns the switch off,
                        // while a nonzero val leaves the switch as it is.
                        if (opt == 0) {
                            if (val == 1) {
                                cbPower.setChecked(true);
                                cbPower.setButtonDrawable(R.drawable.btn_open);
                                sbLevel.setProgress(device.getBright());
                                tvBright.setText("Brigntness " + ColorUtils.formatBrigntness((double) (device.getBright())));
                            } else {
                                sbLevel.setProgress(0);
                                cbPower.setChecked(false);
                                cbPower.setButtonDrawable(R.drawable.btn_close);
                                tvBright.setText("Brigntness 0%");
                            }
                        } else if (opt == 1) {
                            sbLevel.setProgress(val);
                            tvBright.setText("Brigntness " + ColorUtils.formatBrigntness((double) (val)));
                            if (val == 0) {
                                cbPower.setChecked(false);
                                cbPower.setButtonDrawable(R.drawable.btn_close);
                            }
                        }
                    }
                    break;
                }
                // A rename error leaves the screen open with the edited name so the user can press
                // Done again.
                case "act_alt_dvc_err":
                    ToastUtils.show(LampCtrlV4Activity.this, getString(R.string.alert_err));
                    disMissDialog();
                    break;
                // Rename success closes the dialog and then the screen.
                case "act_dvc_alt":
                    ToastUtils.show(LampCtrlV4Activity.this, getString(R.string.modify_success));
                    disMissDialog();
                    finish();
                    break;
            }
        }
    }

    /**
     * Removes any pending timeout first so it cannot fire after a reply, then hides the dialog
     * only if it exists and is showing.
     */
    private void disMissDialog() {
        handler.removeMessages(REQUEST_TIME_OUT);
        if (countingDialog != null && countingDialog.isShowing()) {
            countingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in initView.
        unregisterReceiver(dataReceiver);
    }
}
