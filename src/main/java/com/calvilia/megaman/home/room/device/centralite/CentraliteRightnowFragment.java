/*
 * Drives the control screen for one thermostat. It shows the ambient reading on two dial pickers,
 * the set point on a vertical seek bar and a text label, and radio buttons for mode, fan and
 * display unit. It works in one of two ways, chosen by isCreateScene. With 0 it sends commands
 * through SerialHandler and redraws only when matching broadcasts reach CentraliteSetModeReceiver.
 * With 1 it edits the device's entry in Config.AddSceneDeviceList, plus the sceneEntry bean when
 * isScene is 0, and redraws at once. The display unit is read from and written to a server with
 * GsonRequest, and each reply becomes a message number that MyHandler routes to handleMsg.
 * sumProgress carries the Celsius set point coming from the seek bars (7–30), while
 * centraliteRightnowValue carries what the label shows: Celsius when isSheShiDu is 1, otherwise
 * Fahrenheit clamped to 44–86.
 */
package com.calvilia.megaman.home.room.device.centralite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.ThermostatUnit;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.ChildClickableLinearLayout;
import com.calvilia.megaman.widget.sensor.CentraliteProgressControlCoolView;
import com.calvilia.megaman.widget.sensor.CentraliteProgressControlView;
import com.calvilia.megaman.widget.sensor.VerticalSeekBar;
import com.calvilia.megaman.widget.sensor.VerticalSeekBarCool;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is itself the listener for both seek bars. applyMode shows only one of them at a
 * time: the heat bar in modes 4, 5 and 1 and the cool bar in mode 3. Both map progress 0–23 to
 * 7–30 °C by adding 7.
 */
public class CentraliteRightnowFragment extends BaseFragment implements VerticalSeekBar.OnSeekBarChangeListener, VerticalSeekBarCool.OnSeekBarCoolChangeListener {
    private static final String TAG = CentraliteRightnowFragment.class.getSimpleName();

    /**
     * Heat set-point slider, visible when applyMode gets 4, 5 or 1. Its progress plus 7 gives
     * whole Celsius degrees, so progress 15 stands for 22 °C.
     */
    @BindView(R.id.vseekbar)
    VerticalSeekBar vSeekbar;
    /**
     * Set-point label. Its text always ends in ℃ or ℉ to match isSheShiDu. Its colour follows the
     * mode: color_509AC2 in cool mode and color_FB9A37 in the heat-type modes.
     */
    @BindView(R.id.tv_centralite_rightnow)
    TextView tvCentraliteRightnow;
    /**
     * Cool set-point slider, visible only in mode 3. It uses the same progress-plus-7 Celsius
     * mapping as vSeekbar.
     */
    @BindView(R.id.vseekbar_cool)
    VerticalSeekBarCool vSeekbarCool;
    /**
     * Checked by handleMsg whenever the label switches to ℉ (message 0, or message 1 with a stored
     * unit other than 1). Clicking it asks the server for unit 8.
     */
    @BindView(R.id.rb_huashi)
    RadioButton rbHuashi;
    /**
     * Checked by handleMsg whenever the label switches to ℃ (message 3, or message 1 with stored
     * unit 1). Clicking it asks the server for unit 1.
     */
    @BindView(R.id.rb_sheshi)
    RadioButton rbSheshi;
    @BindView(R.id.rg_tempure_unit)
    RadioGroup radioUnit;
    /**
     * Unit toggle whose button drawable is swapped between thermostat_unit_f and thermostat_unit_c
     * by handleMsg. When checked it requests unit 8, and when unchecked it requests unit 1.
     */
    @BindView(R.id.cb_temp)
    CheckBox cbTemp;
    @BindView(R.id.rb_centralite_off)
    RadioButton rbCentraliteOff;
    @BindView(R.id.rb_centralite_cool)
    RadioButton rbCentraliteCool;
    @BindView(R.id.rb_centralite_heat)
    RadioButton rbCentraliteHeat;
    /**
     * Fourth mode button. For devices whose getModeId is "65A01-1" it is relabelled with the auto
     * text and icon and sends mode 1; for other devices it sends mode 5.
     */
    @BindView(R.id.rb_centralite_eh)
    RadioButton rbCentraliteEH;
    @BindView(R.id.rb_centralite_fanauto)
    RadioButton rbCentraliteFanauto;
    @BindView(R.id.rb_centralite_fanon)
    RadioButton rbCentraliteFanon;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * Container with the controls below the mode row. applyMode dims it to 0.3 alpha and blocks
     * child clicks in off mode and in mode 1.
     */
    @BindView(R.id.ll_centralite_bottom)
    ChildClickableLinearLayout llCentraliteBottom;
    /**
     * Ambient temperature dial shown in the heat-type modes. It and discoPickercool always receive
     * the same reading, so a mode change only flips visibility and needs no new reading.
     */
    @BindView(R.id.disco_picker)
    CentraliteProgressControlView discoPicker;
    /**
     * Step-up button; applyMode swaps its image between the cool and heat selectors.
     */
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Step-down button; applyMode swaps its image the same way as imgAdd.
     */
    @BindView(R.id.img_down)
    ImageView imgDown;
    /**
     * Ambient temperature dial shown in cool mode, in place of discoPicker.
     */
    @BindView(R.id.disco_pickercool)
    CentraliteProgressControlCoolView discoPickercool;
    /**
     * Created on first use by whichever path shows it first, then reused by every request and
     * command. Each handleMsg case dismisses it if it is showing.
     */
    private Dialog progressDialog;
    /**
     * Device being edited, read from the arguments. Its temperatures are in hundredths of a degree
     * (2250 means 22.5). In live mode applyMode replaces it with the object in
     * Config.AllDeviceList that has the same device number.
     */
    private AppDevices appDevices;
    /**
     * Always created in initViews, but registered only when isCreateScene is 0. onDestroyView
     * unregisters under the same condition, so the two calls stay paired.
     */
    private CentraliteSetModeReceiver centraliteSetModeReceiver;
    /**
     * Set point in Celsius as last set by a slider, applyMode or a Celsius button step. The
     * Fahrenheit step buttons in scene mode leave a Fahrenheit value here. Starts at 15.
     */
    private float sumProgress = 15;
    /**
     * True only after applyMode(3). It decides which set-point broadcasts update the label, and
     * whether the off and fan buttons get the cool or the heat tint.
     */
    private boolean isCool = false;
    /**
     * Set by applyFanMode: true for fan value 4, false for anything else. applyMode reads it to
     * restyle the fan buttons after a mode change.
     */
    private boolean isFanOn = false;
    /**
     * Set when the Celsius radio button or the unit checkbox is clicked. When handleMsg(0) sees
     * it, the Fahrenheit label is recomputed from sumProgress instead of the scene's stored set
     * point, and the flag is cleared.
     */
    private boolean isClickSheshidu = false;
    /**
     * Display unit: 1 means Celsius. Any other value, 8 from the server or the initial 0 before
     * the first reply, takes the Fahrenheit branches.
     */
    private int isSheShiDu = 0;
    /**
     * Value shown on the label, in the current display unit. img_add and img_down step from this
     * value, not from sumProgress.
     */
    private float centraliteRightnowValue = 15;
    /**
     * 1 means the screen edits a scene being built (no commands sent, no receiver registered); 0
     * means it controls the live device.
     */
    private int isCreateScene = 0;
    /**
     * When 0, each scene edit is also written into the bean returned by sceneEntry, as well as
     * into Config.AddSceneDeviceList.
     */
    private int isScene = 0;
    /**
     * When true, every scene edit also sets Config.isChangeDevice.
     */
    private boolean isSelect = false;


    /**
     * Single handler that funnels network replies and the 10-second command timeouts into
     * handleMsg on the handler's thread.
     */
    private final MyHandler uiHandler = new MyHandler(this);

    /**
     * Hands each message to the referenced fragment's handleMsg. All UI work from async callbacks
     * therefore goes through one switch.
     */
    private static class MyHandler extends BaseHandler<CentraliteRightnowFragment> {
        public MyHandler(CentraliteRightnowFragment reference) {
            super(reference);
        }

        @Override
        public void handleMsg(CentraliteRightnowFragment reference, Message msg) {
            reference.handleMsg(msg);
        }
    }

    /**
     * Message table. 0 means the unit is Fahrenheit. 1 means a unit request failed, so the stored
     * unit is rendered without animation. 2 only closes the dialog. 3 means the unit is Celsius,
     * and in scene mode the shown set point is also saved.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Fahrenheit is set in the field before the pickers are updated, so they receive 8
                // as their unit argument.
                isSheShiDu = 8;
                rbHuashi.setChecked(true);
                cbTemp.setButtonDrawable(R.drawable.thermostat_unit_f);

                // Ambient readings from 7 up to (but not including) 31 degrees are rounded half-up
                // to one decimal; for example 2346 becomes 23.5. Anything outside that range puts
                // both dials at 7.
                if (appDevices.getTemperature() / 100.0 >= 7 && appDevices.getTemperature() / 100.0 < 31) {
                    float t = new BigDecimal(appDevices.getTemperature() / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    discoPicker.setProgress(t, isSheShiDu);
                    discoPickercool.setProgress(t, isSheShiDu);
                } else {
                    discoPicker.setProgress(7, isSheShiDu);
                    discoPickercool.setProgress(7, isSheShiDu);
                }
                // In scene mode the stored set point is shown as it is, because the scene paths
                // store it already in Fahrenheit hundredths. Mode 3 uses the cool value and every
                // other mode the heat value; for example a heat set of 7520 shows 75.2.
                if (isCreateScene == 1) {
                    if (appDevices.getMode() == 3) {
                        centraliteRightnowValue = (float) Math.round(appDevices.getCoolSet() / 100.0 * 10.0) / 10;
                    } else {
                        centraliteRightnowValue = (float) Math.round(appDevices.getHeatSet() / 100.0 * 10.0) / 10;
                    }
                } else {
                    // Live mode converts the Celsius sumProgress and rounds to one decimal: 22.5
                    // becomes 22.5 × 9/5 + 32 = 72.5.
                    centraliteRightnowValue = (float) Math.round(((sumProgress * 9.0f / 5.0f) + 32) * 10.0f) / 10;
                }
                // After a unit-button click, the stored scene value may still be in Celsius. So
                // the label is derived from sumProgress once, and the flag is then reset.
                if (isClickSheshidu) {
                    centraliteRightnowValue = (float) Math.round(((sumProgress * 9.0f / 5.0f) + 32) * 10.0f) / 10;
                    isClickSheshidu = false;
                }
                // Clamps the label to 44–86 ℉, the Fahrenheit span of the 7–30 °C slider range (7
                // °C is 44.6 ℉).
                if (centraliteRightnowValue < 44) {
                    centraliteRightnowValue = 44;
                } else if (centraliteRightnowValue > 86) {
                    centraliteRightnowValue = 86;
                }
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                // Remembers unit 8 so that a later failure (message 1) renders Fahrenheit.
                SharedPreUtils.put(getActivity(), SharedPreUtils.isSheShiDu, 8);

                break;
            // Failure path for both the read and the set request: nothing is confirmed, so the
            // last unit saved in preferences is used, defaulting to 8.
            case 1:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                isSheShiDu = (int) SharedPreUtils.get(getActivity(), SharedPreUtils.isSheShiDu, 8);
                if (isSheShiDu == 1) {
                    // Celsius label straight from sumProgress, rounded to one decimal, for example
                    // 22.46 becomes 22.5. The dials are updated without animation in this case.
                    centraliteRightnowValue = (float) Math.round(10 * sumProgress) / 10;
                    tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                    rbSheshi.setChecked(true);
                    cbTemp.setButtonDrawable(R.drawable.thermostat_unit_c);
                    if (appDevices.getTemperature() / 100.0 >= 7 && appDevices.getTemperature() / 100.0 < 31) {
                        discoPicker.setProgressNoAnim(new BigDecimal(appDevices.getTemperature() / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), isSheShiDu);
                        discoPickercool.setProgressNoAnim(new BigDecimal(appDevices.getTemperature() / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), isSheShiDu);
                    } else {
                        discoPicker.setProgressNoAnim(7, isSheShiDu);
                        discoPickercool.setProgressNoAnim(7, isSheShiDu);
                    }
                } else {
                    // Every stored value other than 1 falls through to Fahrenheit. Here the label
                    // is always converted from sumProgress and clamped, regardless of scene mode.
                    rbHuashi.setChecked(true);

                    centraliteRightnowValue = (float) Math.round(((sumProgress * 9.0f / 5.0f) + 32) * 10.0f) / 10;
                    if (centraliteRightnowValue < 44) {
                        centraliteRightnowValue = 44;
                    } else if (centraliteRightnowValue > 86) {
                        centraliteRightnowValue = 86;
                    }
                    tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                    cbTemp.setButtonDrawable(R.drawable.thermostat_unit_f);

                    if (appDevices.getTemperature() / 100.0 >= 7 && appDevices.getTemperature() / 100.0 < 31) {
                        float t = new BigDecimal(appDevices.getTemperature() / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        discoPicker.setProgressNoAnim(t, isSheShiDu);
                        discoPickercool.setProgressNoAnim(t, isSheShiDu);
                    } else {
                        discoPicker.setProgressNoAnim(7, isSheShiDu);
                        discoPickercool.setProgressNoAnim(7, isSheShiDu);
                    }
                }

                break;
            // Sent by the 10-second command timeouts, by mode and fan broadcasts, and by read
            // replies that arrive after the view is gone.
            case 2:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            // Celsius confirmed: the radio button, the checkbox icon and both dials switch to
            // Celsius with animation.
            case 3:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                isSheShiDu = 1;
                rbSheshi.setChecked(true);
                cbTemp.setButtonDrawable(R.drawable.thermostat_unit_c);

                if (appDevices.getTemperature() / 100.0 >= 7 && appDevices.getTemperature() / 100.0 < 31) {
                    discoPicker.setProgress(new BigDecimal(appDevices.getTemperature() / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), isSheShiDu);
                    discoPickercool.setProgress(new BigDecimal(appDevices.getTemperature() / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), isSheShiDu);

                } else {
                    discoPicker.setProgress(7, isSheShiDu);
                    discoPickercool.setProgress(7, isSheShiDu);
                }
                // The Celsius label comes from sumProgress rounded to one decimal, and it is not
                // clamped.
                centraliteRightnowValue = (float) Math.round(sumProgress * 10.0f) / 10;
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                // In scene mode the shown value is written back as the set point for the current
                // side, so the scene holds Celsius hundredths after this switch. For example 22.5
                // is stored as 2250.
                if (isCreateScene == 1) {
                    for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                            if (isCool) {
                                // The list entry takes the float product, while the scene bean
                                // gets Math.round of it as an int.
                                Config.AddSceneDeviceList.get(i).setCoolSet(centraliteRightnowValue * 100);
                                if (isScene == 0) {
                                    sceneEntry().setCoolSet(Math.round(centraliteRightnowValue * 100));
                                }
                            } else {
                                Config.AddSceneDeviceList.get(i).setHeatSet(centraliteRightnowValue * 100);
                                if (isScene == 0) {
                                    sceneEntry().setHeatSet(Math.round(centraliteRightnowValue * 100));
                                }
                            }
                            break;
                        }
                    }
                }
                // Remembers unit 1 for the failure path.
                SharedPreUtils.put(getActivity(), SharedPreUtils.isSheShiDu, 1);
                break;
            default:
                break;
        }
    }

    public CentraliteRightnowFragment() {
    }

    /**
     * Packs the device and the three scene flags into the arguments, which onCreate reads back;
     * the device travels as a Serializable.
     */
    public static CentraliteRightnowFragment newInstance(AppDevices appDevices, int isCreateScene, int isScene, boolean isSelect) {
        CentraliteRightnowFragment fragment = new CentraliteRightnowFragment();
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        args.putInt("isCreateScene", isCreateScene);
        args.putInt("isScene", isScene);
        args.putBoolean("isSelect", isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            appDevices = (AppDevices) args.getSerializable("device");
            isCreateScene = args.getInt("isCreateScene");
            isScene = args.getInt("isScene");
            isSelect = args.getBoolean("isSelect");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_centralite_rightnow, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout; initViews
        // must come after this because it uses them all.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    void initViews() {
        centraliteSetModeReceiver = new CentraliteSetModeReceiver();
        // Only live mode listens for device broadcasts. In scene mode every change is local and
        // drawn at once.
        if (isCreateScene == 0) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("dvc_centralite_set");
            filter.addAction("dvc_centralite_heat");
            filter.addAction("dvc_centralite_cool");
            filter.addAction("dvc_centralite_tempmode");

            filter.addAction("act_centralitetri_mode");
            filter.addAction("act_centralitetri_temp");
            filter.addAction("act_centralitetri_heat");
            filter.addAction("act_centralitetri_cool");
            filter.addAction("act_centralitetri_fan");
            getActivity().registerReceiver(centraliteSetModeReceiver, filter);
        }
        // Devices whose getModeId is "65A01-1" show the fourth mode button as auto, with img_auto
        // as its left icon.
        if ("65A01-1".equals(appDevices.getModeId())) {
            rbCentraliteEH.setText(getString(R.string.centralite_automode));
            Drawable drawableAuto = ResourcesCompat.getDrawable(getResources(), R.drawable.img_auto, null);
            drawableAuto.setBounds(0, 0, drawableAuto.getMinimumWidth(), drawableAuto.getMinimumHeight());
            rbCentraliteEH.setCompoundDrawables(drawableAuto, null, null, null);
        }

        // The dialog is shown before the unit read. It is closed by whichever handleMsg case the
        // reply leads to.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
        // The request is described entirely by header values: gateway, device short address, user,
        // app type "1" and the app version.
        Map<String, String> headParams = new HashMap<>();
        headParams.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        headParams.put("short_addr", appDevices.getShortaddr());
        headParams.put("user_id", AduroSmart.userID);
        headParams.put("app_type", "1");
        headParams.put("app_version", AppUtils.getVersionName(getActivity()));

        // Reads the thermostat's display unit. The reply's getResult().getUnit() decides whether
        // the Celsius or the Fahrenheit rendering is posted.
        GsonRequest<ThermostatUnit> request = new GsonRequest<>(getActivity(), Config.thermostatReadunit, ThermostatUnit.class, null, headParams, new Response.Listener<ThermostatUnit>() {
            @Override
            public void onResponse(ThermostatUnit response) {
                // If the view is already gone, only message 2 is posted, so the dialog closes
                // without touching the views.
                if (getView() == null) {
                    uiHandler.sendEmptyMessage(2);
                    return;
                }
                int code = response.getCode();
                LogZS.e("ThermostatUnit.code==", code + "");
                // Code 0 stores the reported unit in preferences and in the field before posting.
                // Unit 1 leads to message 3, and any other unit to message 0.
                if (code == 0) {
                    int resultUnit = response.getResult().getUnit();
                    SharedPreUtils.put(getActivity(), SharedPreUtils.isSheShiDu, resultUnit);
                    isSheShiDu = resultUnit;
                    if (isSheShiDu == 1) {
                        uiHandler.sendEmptyMessage(3);
                    } else {
                        uiHandler.sendEmptyMessage(0);
                    }

                } else {
                    // Any non-zero code renders whatever unit was saved earlier.
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    uiHandler.sendEmptyMessage(2);
                    return;
                }
                // Errors also fall back to the saved unit. A toast is shown only for network and
                // timeout errors; other Volley errors are silent.
                uiHandler.sendEmptyMessage(1);
                if (error instanceof NetworkError) {
                    ToastUtils.show(getActivity(), getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        // The request runs asynchronously, so the applyMode call below draws first. At that point
        // isSheShiDu still holds its earlier value (initially 0), so the Fahrenheit branches are
        // used until the reply re-renders the label.
        SmartClient.getInstance(getActivity()).addToRequestQueue(request);

        // Mode and fan styling come from the device's stored values. The listeners are attached
        // only afterwards, and onProgressChanged ignores non-user changes anyway.
        applyMode(appDevices.getMode());
        applyFanMode(appDevices.getFan());
        vSeekbar.setOnSeekBarChangeListener(this);
        vSeekbarCool.setOnSeekBarChangeListener(this);
    }

    /**
     * Redraws the whole control panel for a mode number. 3 is cool, 4 is heat, 5 and 1 take the
     * fourth-button layout, and anything else is drawn as off. For the cool and heat-type modes it
     * also recomputes sumProgress, the slider position and the label from the device's stored set
     * point.
     */
    void applyMode(int value) {
        LogZS.e(TAG, "isCreateScene->" + isCreateScene);
        // In live mode the device object is swapped for the one in Config.AllDeviceList with the
        // same device number, so later reads see the newest set points. In scene mode the argument
        // copy is kept, because the click handlers write into it before calling here.
        if (isCreateScene == 0) {
            if (Config.AllDeviceList.size() > 0) {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    if ((appDevices == null) || (Config.AllDeviceList.get(i) == null)) {
                        continue;
                    }
                    if (appDevices.getDvcNum() == Config.AllDeviceList.get(i).getDvcNum()) {
                        appDevices = Config.AllDeviceList.get(i);
                        break;
                    }
                }
            }
        }

        if (value == 3) {
            isCool = true;
            // The stored cool set is truncated to whole degrees. A result above 30 is taken as
            // Fahrenheit and converted: 7750 gives 77, then (77 − 32) × 5/9 = 25.0; 2250 gives 22,
            // which is kept as is.
            sumProgress = (int) (appDevices.getCoolSet() / 100.0);
            if (sumProgress > 30) {
                sumProgress = (sumProgress - 32) * 5.0f / 9;
            }
            rbCentraliteCool.setChecked(true);
            // Re-enables the lower controls, which off mode or mode 1 may have disabled.
            llCentraliteBottom.setChildClickable(true);
            llCentraliteBottom.setAlpha(1);
            discoPicker.setVisibility(View.GONE);
            discoPickercool.setVisibility(View.VISIBLE);
            // Icons and text colours are set only when AduroSmart.isAduroSmart is false; the
            // background shapes below are set in both cases.
            if (!AduroSmart.isAduroSmart) {
                Drawable drawableCoolp = ResourcesCompat.getDrawable(getResources(), R.drawable.img_cool_selected, null);
                drawableCoolp.setBounds(0, 0, drawableCoolp.getMinimumWidth(), drawableCoolp.getMinimumHeight());
                rbCentraliteCool.setCompoundDrawables(drawableCoolp, null, null, null);
                Drawable drawableHeat = ResourcesCompat.getDrawable(getResources(), R.drawable.img_heat, null);
                drawableHeat.setBounds(0, 0, drawableHeat.getMinimumWidth(), drawableHeat.getMinimumHeight());
                rbCentraliteHeat.setCompoundDrawables(drawableHeat, null, null, null);
                Drawable drawableEH = ResourcesCompat.getDrawable(getResources(), R.drawable.img_eh, null);
                drawableEH.setBounds(0, 0, drawableEH.getMinimumWidth(), drawableEH.getMinimumHeight());
                rbCentraliteEH.setCompoundDrawables(drawableEH, null, null, null);
                rbCentraliteCool.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                rbCentraliteHeat.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                rbCentraliteEH.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                rbCentraliteOff.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
            }
            rbCentraliteCool.setBackgroundResource(R.drawable.shape_centralite_cool);
            rbCentraliteHeat.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteEH.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteOff.setBackgroundResource(R.drawable.shape_centralite_unselect);

            // The fan buttons are restyled here because their tint depends on isCool, which this
            // call has just changed.
            if (isFanOn) {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                }
                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_cool);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);

                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_heat);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);

                }
            } else {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                }
                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_cool);

                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_heat);

                }
            }

            imgAdd.setImageResource(R.drawable.selector_centralite_cooladd);
            imgDown.setImageResource(R.drawable.selector_centralite_cooldown);
            vSeekbar.setVisibility(View.GONE);
            vSeekbarCool.setVisibility(View.VISIBLE);
            // The slider shows whole degrees: sumProgress 25.56 gives 25 − 7 = 18.
            vSeekbarCool.setProgress((int) (sumProgress) - 7);


            // In Celsius the stored cool set is shown rounded to one decimal, for example 2250
            // shows 22.5 ℃.
            if (isSheShiDu == 1) {
                centraliteRightnowValue = (float) Math.round((appDevices.getCoolSet() / 100.0 * 10.0)) / 10;
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
            } else {
                // In scene mode the stored value is already Fahrenheit hundredths (see the cool
                // click handler), so it is shown without conversion.
                if (isCreateScene == 1) {
                    centraliteRightnowValue = (float) Math.round((appDevices.getCoolSet() / 100.0 * 10.0)) / 10;
                } else {
                    // Live values are Celsius hundredths: 2200 gives 22 × 1.8 + 32 = 71.6 ℉.
                    centraliteRightnowValue = (float) Math.round(((appDevices.getCoolSet() / 100.0 * 1.8) + 32) * 10.0) / 10;
                }
                // Same 44–86 ℉ clamp as in handleMsg.
                if (centraliteRightnowValue < 44) {
                    centraliteRightnowValue = 44;
                } else if (centraliteRightnowValue > 86) {
                    centraliteRightnowValue = 86;
                }
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
            }
            tvCentraliteRightnow.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_509AC2));
        } else if (value == 4) {
            isCool = false;
            // Same truncation and above-30 Fahrenheit test as for cool: 7800 gives 78, then 25.56.
            sumProgress = (int) (appDevices.getHeatSet() / 100.0);
            if (sumProgress > 30) {
                sumProgress = (sumProgress - 32) * 5.0f / 9;
            }
            llCentraliteBottom.setChildClickable(true);
            llCentraliteBottom.setAlpha(1);
            discoPicker.setVisibility(View.VISIBLE);
            discoPickercool.setVisibility(View.GONE);
            if (!AduroSmart.isAduroSmart) {
                Drawable drawableCool = ResourcesCompat.getDrawable(getResources(), R.drawable.img_cool, null);
                drawableCool.setBounds(0, 0, drawableCool.getMinimumWidth(), drawableCool.getMinimumHeight());
                rbCentraliteCool.setCompoundDrawables(drawableCool, null, null, null);
                Drawable drawableHeatp = ResourcesCompat.getDrawable(getResources(), R.drawable.img_heat_selected, null);
                drawableHeatp.setBounds(0, 0, drawableHeatp.getMinimumWidth(), drawableHeatp.getMinimumHeight());
                rbCentraliteHeat.setCompoundDrawables(drawableHeatp, null, null, null);
                Drawable drawableEH = ResourcesCompat.getDrawable(getResources(), R.drawable.img_eh, null);
                drawableEH.setBounds(0, 0, drawableEH.getMinimumWidth(), drawableEH.getMinimumHeight());
                rbCentraliteEH.setCompoundDrawables(drawableEH, null, null, null);
                rbCentraliteCool.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                rbCentraliteHeat.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                rbCentraliteEH.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                rbCentraliteOff.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
            }
            rbCentraliteCool.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteHeat.setBackgroundResource(R.drawable.shape_centralite_heat);
            rbCentraliteEH.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteOff.setBackgroundResource(R.drawable.shape_centralite_unselect);
            if (isFanOn) {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                }
                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_cool);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);
                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_heat);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);
                }
            } else {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                }
                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_cool);
                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_heat);
                }
            }

            imgAdd.setImageResource(R.drawable.selector_centralite_add);
            imgDown.setImageResource(R.drawable.selector_centralite_down);
            vSeekbar.setVisibility(View.VISIBLE);
            vSeekbarCool.setVisibility(View.GONE);
            // The heat slider gets the integer Celsius degree minus 7, for example 22 gives 15.
            vSeekbar.setProgress((int) (sumProgress) - 7);

            if (isSheShiDu == 1) {
                // Celsius label from the stored heat set, rounded to one decimal.
                centraliteRightnowValue = (float) Math.round(appDevices.getHeatSet() / 100.0 * 10.0) / 10;
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
            } else {
                if (isCreateScene == 1) {
                    centraliteRightnowValue = (float) Math.round((appDevices.getHeatSet() / 100.0 * 10.0)) / 10;
                } else {
                    // Live heat set converted from Celsius hundredths to Fahrenheit and then
                    // clamped to 44–86.
                    centraliteRightnowValue = (float) Math.round(((appDevices.getHeatSet() / 100.0 * 1.8) + 32) * 10.0) / 10;
                }
                if (centraliteRightnowValue < 44) {
                    centraliteRightnowValue = 44;
                } else if (centraliteRightnowValue > 86) {
                    centraliteRightnowValue = 86;
                }
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
            }
            Log.e("CentraliteReceiver", "centraliteRightnowValue==" + centraliteRightnowValue);
            tvCentraliteRightnow.setTextColor(getActivity().getResources().getColor(R.color.color_FB9A37));
        } else if ((value == 5) || (value == 1)) {
            isCool = false;
            sumProgress = (int) (appDevices.getHeatSet() / 100.0);
            if (sumProgress > 30) {
                sumProgress = (sumProgress - 32) * 5.0f / 9;
            }
            llCentraliteBottom.setChildClickable(true);
            llCentraliteBottom.setAlpha(1);
            discoPicker.setVisibility(View.VISIBLE);
            discoPickercool.setVisibility(View.GONE);
            if (!AduroSmart.isAduroSmart) {
                Drawable drawableCool = ResourcesCompat.getDrawable(getResources(), R.drawable.img_cool, null);
                drawableCool.setBounds(0, 0, drawableCool.getMinimumWidth(), drawableCool.getMinimumHeight());
                rbCentraliteCool.setCompoundDrawables(drawableCool, null, null, null);
                Drawable drawableHeat = ResourcesCompat.getDrawable(getResources(), R.drawable.img_heat, null);
                drawableHeat.setBounds(0, 0, drawableHeat.getMinimumWidth(), drawableHeat.getMinimumHeight());
                rbCentraliteHeat.setCompoundDrawables(drawableHeat, null, null, null);
                Drawable drawableEinh = ResourcesCompat.getDrawable(getResources(), R.drawable.img_eh_selected, null);
                drawableEinh.setBounds(0, 0, drawableEinh.getMinimumWidth(), drawableEinh.getMinimumHeight());
                rbCentraliteEH.setCompoundDrawables(drawableEinh, null, null, null);
                rbCentraliteCool.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                rbCentraliteHeat.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                rbCentraliteEH.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                rbCentraliteOff.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
            }
            rbCentraliteCool.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteHeat.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteEH.setBackgroundResource(R.drawable.shape_centralite_heat);
            rbCentraliteOff.setBackgroundResource(R.drawable.shape_centralite_unselect);

            if (isFanOn) {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                }
                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_cool);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);
                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_heat);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);

                }
            } else {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                }

                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_cool);
                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_heat);

                }
            }
            imgAdd.setImageResource(R.drawable.selector_centralite_add);
            imgDown.setImageResource(R.drawable.selector_centralite_down);
            vSeekbar.setVisibility(View.VISIBLE);
            vSeekbarCool.setVisibility(View.GONE);
            // These modes use the heat slider and the heat dial.
            vSeekbar.setProgress((int) (sumProgress) - 7);

            if (isSheShiDu == 1) {
                centraliteRightnowValue = (float) Math.round(appDevices.getHeatSet() / 100.0 * 10.0) / 10;
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
            } else {
                if (isCreateScene == 1) {
                    centraliteRightnowValue = (float) Math.round((appDevices.getHeatSet() / 100.0 * 10.0)) / 10;
                } else {
                    centraliteRightnowValue = (float) Math.round(((appDevices.getHeatSet() / 100.0 * 1.8) + 32) * 10.0) / 10;
                }
                if (centraliteRightnowValue < 44) {
                    centraliteRightnowValue = 44;
                } else if (centraliteRightnowValue > 86) {
                    centraliteRightnowValue = 86;
                }

                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
            }
            tvCentraliteRightnow.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_FB9A37));
            // Mode 1 keeps the heat styling but dims and locks the lower controls, as off mode
            // does.
            if (value == 1) {
                llCentraliteBottom.setAlpha(0.3f);
                llCentraliteBottom.setChildClickable(false);
            }
        } else {
            // Off mode changes only the button styling and locks the lower controls. sumProgress,
            // the label, the sliders and the dials keep their last values.
            if (!AduroSmart.isAduroSmart) {
                Drawable drawableCool = ResourcesCompat.getDrawable(getResources(), R.drawable.img_cool, null);
                drawableCool.setBounds(0, 0, drawableCool.getMinimumWidth(), drawableCool.getMinimumHeight());
                rbCentraliteCool.setCompoundDrawables(drawableCool, null, null, null);
                Drawable drawableHeat = ResourcesCompat.getDrawable(getResources(), R.drawable.img_heat, null);
                drawableHeat.setBounds(0, 0, drawableHeat.getMinimumWidth(), drawableHeat.getMinimumHeight());
                rbCentraliteHeat.setCompoundDrawables(drawableHeat, null, null, null);
                Drawable dEH = ResourcesCompat.getDrawable(getResources(), R.drawable.img_eh, null);
                dEH.setBounds(0, 0, dEH.getMinimumWidth(), dEH.getMinimumHeight());
                rbCentraliteEH.setCompoundDrawables(dEH, null, null, null);
                rbCentraliteCool.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                rbCentraliteHeat.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                rbCentraliteEH.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                rbCentraliteOff.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
            }
            rbCentraliteCool.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteHeat.setBackgroundResource(R.drawable.shape_centralite_unselect);
            rbCentraliteEH.setBackgroundResource(R.drawable.shape_centralite_unselect);
            // The off button takes the tint of the last active side, since isCool is left
            // unchanged in this branch.
            if (isCool) {
                rbCentraliteOff.setBackgroundResource(R.drawable.shape_centralite_cool);
            } else {
                rbCentraliteOff.setBackgroundResource(R.drawable.shape_centralite_heat);
            }

            if (isFanOn) {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                }

                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_cool);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);
                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_heat);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);
                }
            } else {
                if (!AduroSmart.isAduroSmart) {
                    rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
                }
                if (isCool) {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_cool);
                } else {
                    rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                    rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_heat);
                }
            }
            // Locking the container makes the step buttons and unit controls inside it unclickable
            // while the device is off.
            llCentraliteBottom.setAlpha(0.3f);
            llCentraliteBottom.setChildClickable(false);
        }

    }

    /**
     * Styles the two fan buttons and sets isFanOn. Value 4 selects the on button; every other
     * value selects auto. The tint of the selected button is chosen by isCool, so calling this
     * after applyMode gives the matching colour.
     */
    void applyFanMode(int value) {
        if (value == 4) {
            isFanOn = true;
            if (!AduroSmart.isAduroSmart) {
                rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
            }
            if (isCool) {
                rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_cool);
                rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);

            } else {
                rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_heat);
                rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_unselect);

            }
        } else {
            isFanOn = false;
            if (!AduroSmart.isAduroSmart) {
                rbCentraliteFanauto.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                rbCentraliteFanon.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_text));
            }

            if (isCool) {
                rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_cool);
            } else {
                rbCentraliteFanon.setBackgroundResource(R.drawable.shape_centralite_unselect);
                rbCentraliteFanauto.setBackgroundResource(R.drawable.shape_centralite_heat);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration condition in initViews. Unregistering a receiver that was never
        // registered would throw, so the two checks must stay the same.
        if (isCreateScene == 0) {
            if (centraliteSetModeReceiver != null) {
                getActivity().unregisterReceiver(centraliteSetModeReceiver);
            }
        }
    }

    /**
     * Click handler for the unit, mode, fan and step controls. Unit clicks go to the server. In
     * scene mode, mode and fan clicks edit the scene entry and redraw at once. In live mode they
     * send a serial command and wait for the broadcast. Step clicks change the set point by one
     * degree.
     */
    @OnClick({R.id.cb_temp, R.id.rb_centralite_off, R.id.rb_centralite_cool, R.id.rb_sheshi, R.id.rb_centralite_heat, R.id.rb_huashi, R.id.rb_centralite_eh, R.id.rb_centralite_fanauto, R.id.rb_centralite_fanon, R.id.img_down, R.id.img_add})
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_huashi:
                // Fahrenheit chosen from its radio button: the flag is cleared, so message 0 in
                // scene mode shows the stored set point.
                isClickSheshidu = false;
                setThermostatSetUnit(8);
                break;
            case R.id.rb_sheshi:
                // The Celsius radio button sets the flag too. It is only read by message 0 and
                // cleared there, so it can stay set until the next Fahrenheit reply.
                isClickSheshidu = true;
                setThermostatSetUnit(1);

                break;
            case R.id.cb_temp:
                // The checkbox state after the click picks the unit: checked asks for 8, unchecked
                // for 1.
                isClickSheshidu = true;
                if (cbTemp.isChecked()) {
                    setThermostatSetUnit(8);
                } else {
                    setThermostatSetUnit(1);
                }

                break;
            // Off button. In scene mode the entry's mode becomes 0 and the panel is redrawn
            // locally; in live mode mode 0 is sent to the device.
            case R.id.rb_centralite_off:
                if (isCreateScene == 1) {
                    if (isSelect) {
                        Config.isChangeDevice = true;
                    }
                    // Only the first list entry with this device number is changed; the loop stops
                    // there. With no match, only the redraw happens.
                    for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                            Config.AddSceneDeviceList.get(i).setMode(0);
                            if (isScene == 0) {
                                sceneEntry().setMode(0);
                            }
                            break;
                        }
                    }
                    applyMode(0);
                } else {
                    // Live mode shows the dialog while waiting for the device's mode broadcast.
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    // Message 2 after 10 seconds closes the dialog if no broadcast arrived. A
                    // matching broadcast posts message 2 earlier.
                    uiHandler.sendEmptyMessageDelayed(2, 10000);
                    SerialHandler.getInstance().CentraliteSetMode(appDevices.getDvcNum(), 0);
                }
                break;
            case R.id.rb_centralite_cool:
                if (isCreateScene == 1) {
                    if (isSelect) {
                        Config.isChangeDevice = true;
                    }
                    for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                            Config.AddSceneDeviceList.get(i).setMode(3);
                            if (isScene == 0) {
                                sceneEntry().setMode(3);
                            }
                            break;
                        }
                    }
                    // Before redrawing, the Celsius sumProgress is stored as the cool set. It is
                    // stored as Celsius hundredths in Celsius view, or as Fahrenheit hundredths
                    // rounded to one decimal otherwise: 25 becomes 77 × 100 = 7700, which
                    // applyMode turns back into 25 °C.
                    if (isSheShiDu == 1) {
                        appDevices.setCoolSet(sumProgress * 100);
                    } else {
                        appDevices.setCoolSet((float) Math.round(((sumProgress * 9.0f / 5.0f) + 32) * 10.0f) / 10 * 100);
                    }
                    applyMode(3);
                } else {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    uiHandler.sendEmptyMessageDelayed(2, 10000);
                    SerialHandler.getInstance().CentraliteSetMode(appDevices.getDvcNum(), 3);
                }
                break;
            case R.id.rb_centralite_heat:
                if (isCreateScene == 1) {
                    if (isSelect) {
                        Config.isChangeDevice = true;
                    }
                    for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                            Config.AddSceneDeviceList.get(i).setMode(4);
                            if (isScene == 0) {
                                sceneEntry().setMode(4);
                            }
                            break;
                        }
                    }
                    // Same conversion as for cool, stored into the heat set, which applyMode(4)
                    // reads.
                    if (isSheShiDu == 1) {
                        appDevices.setHeatSet(sumProgress * 100);
                    } else {
                        appDevices.setHeatSet((float) Math.round(((sumProgress * 9.0f / 5.0f) + 32) * 10.0f) / 10 * 100);
                    }
                    applyMode(4);
                } else {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    uiHandler.sendEmptyMessageDelayed(2, 10000);
                    SerialHandler.getInstance().CentraliteSetMode(appDevices.getDvcNum(), 4);
                }

                break;
            // Fourth mode button. The mode sent or stored is 1 for "65A01-1" devices and 5 for
            // others. In scene mode, unlike the other mode buttons, nothing is redrawn when the
            // device is not in the scene list.
            case R.id.rb_centralite_eh:
                if (isCreateScene == 1) {
                    if (isSelect) {
                        Config.isChangeDevice = true;
                    }
                    for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                            if ("65A01-1".equals(appDevices.getModeId())) {
                                Config.AddSceneDeviceList.get(i).setMode(1);
                                if (isScene == 0) {
                                    sceneEntry().setMode(1);
                                }
                                // The heat set is written before applyMode(1) because that branch
                                // reads the heat set point.
                                if (isSheShiDu == 1) {
                                    appDevices.setHeatSet(sumProgress * 100);
                                } else {
                                    appDevices.setHeatSet((float) Math.round(((sumProgress * 9.0f / 5.0f) + 32) * 10.0f) / 10 * 100);
                                }
                                applyMode(1);
                            } else {
                                if (isSheShiDu == 1) {
                                    appDevices.setHeatSet(sumProgress * 100);
                                } else {
                                    appDevices.setHeatSet((float) Math.round(((sumProgress * 9.0f / 5.0f) + 32) * 10.0f) / 10 * 100);
                                }
                                // applyMode(5) runs before the list entry and scene bean are set
                                // to 5; applyMode does not read either of them.
                                applyMode(5);
                                Config.AddSceneDeviceList.get(i).setMode(5);
                                if (isScene == 0) {
                                    sceneEntry().setMode(5);
                                }
                            }
                            break;
                        }
                    }
                } else {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    uiHandler.sendEmptyMessageDelayed(2, 10000);
                    if ("65A01-1".equals(appDevices.getModeId())) {
                        SerialHandler.getInstance().CentraliteSetMode(appDevices.getDvcNum(), 1);
                    } else {
                        SerialHandler.getInstance().CentraliteSetMode(appDevices.getDvcNum(), 5);
                    }
                }
                break;
            // Fan auto is value 5 for the scene and for the serial command. applyFanMode treats
            // every value other than 4 as auto.
            case R.id.rb_centralite_fanauto:
                if (isCreateScene == 1) {
                    if (isSelect) {
                        Config.isChangeDevice = true;
                    }
                    for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                            Config.AddSceneDeviceList.get(i).setFan(5);
                            if (isScene == 0) {
                                sceneEntry().setFan(5);
                            }
                            break;
                        }
                    }
                    applyFanMode(5);
                } else {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    uiHandler.sendEmptyMessageDelayed(2, 10000);
                    SerialHandler.getInstance().CentraliteSetFanMode(appDevices.getDvcNum(), 5);
                }
                break;
            // Fan on is value 4 both in the scene data and in the serial command.
            case R.id.rb_centralite_fanon:
                if (isCreateScene == 1) {
                    if (isSelect) {
                        Config.isChangeDevice = true;
                    }
                    for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                        if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                            Config.AddSceneDeviceList.get(i).setFan(4);
                            if (isScene == 0) {
                                sceneEntry().setFan(4);
                            }
                            break;
                        }
                    }
                    applyFanMode(4);

                } else {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    uiHandler.sendEmptyMessageDelayed(2, 10000);
                    SerialHandler.getInstance().CentraliteSetFanMode(appDevices.getDvcNum(), 4);
                }
                break;
            // Step down by one degree. The visible dial picks the side: the heat dial means the
            // heat set and heat slider, otherwise the cool ones.
            case R.id.img_down:
                // The step starts from the shown value, so it runs in the display unit.
                double centraliteRightnowValues = centraliteRightnowValue;
                if (discoPicker.getVisibility() == View.VISIBLE) {
                    if (isSheShiDu == 1) {
                        // In Celsius the floor is 7: 22.5 becomes 21.5. In live mode only the
                        // command is sent here; the label changes when the heat broadcast comes
                        // back.
                        if (centraliteRightnowValues > 7) {
                            sumProgress = (float) (centraliteRightnowValues - 1);
                            centraliteRightnowValue = sumProgress;
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℃");
                                // The slider takes the whole-degree part: 21.5 gives 21 − 7 = 14.
                                vSeekbar.setProgress((int) (sumProgress) - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setHeatSet(sumProgress * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(sumProgress * 100));
                                        }
                                        break;
                                    }
                                }
                                // Scene mode returns after saving, so no command is sent.
                                return;
                            } else {
                                SerialHandler.getInstance().CentraliteSetTempHeat(appDevices.getDvcNum(), sumProgress);
                            }
                        } else {
                            // At or below 7 the label and slider are pinned at their minimum. In
                            // scene mode the current sumProgress is saved, not the 7 shown, and
                            // live mode sends nothing.
                            centraliteRightnowValue = 7;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            vSeekbar.setProgress(0);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setHeatSet(sumProgress * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(sumProgress * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }


                    } else {
                        // In Fahrenheit the floor is 44. The label value drops by 1 here, while
                        // the device command uses Celsius.
                        if (centraliteRightnowValues > 44) {
                            sumProgress = (float) (centraliteRightnowValues - 1);
                            // Converts the old Fahrenheit value to Celsius and subtracts one
                            // degree. The 0.1 pushes exact values past truncation: 77 gives (45.1
                            // × 5/9) = 25.06, so 25 − 1 = 24 °C.
                            int progress = (int) ((centraliteRightnowValues - 32 + 0.1) * 5 / 9) - 1;
                            centraliteRightnowValue = sumProgress;
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                // In scene mode the step is 1.8 ℉, one Celsius degree, so 77
                                // becomes 75.2. sumProgress then holds this Fahrenheit value.
                                sumProgress = (float) (centraliteRightnowValues - 1.8);
                                centraliteRightnowValue = sumProgress;
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℉");
                                vSeekbar.setProgress(progress - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        // Rounded to one decimal and stored in hundredths: 75.2
                                        // gives 752 × 10 = 7520.
                                        Config.AddSceneDeviceList.get(i).setHeatSet((float) Math.round(10 * sumProgress) * 10);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(10 * sumProgress) * 10);
                                        }
                                        break;
                                    }
                                }
                                return;
                            } else {
                                // Live mode sends the Celsius integer from progress (24 in the
                                // example), while the label waits for the broadcast.
                                SerialHandler.getInstance().CentraliteSetTempHeat(appDevices.getDvcNum(), progress);
                            }
                        } else {
                            // At or below 44 the label shows 44 and the slider 0. Scene mode saves
                            // 4400; live mode sends nothing.
                            centraliteRightnowValue = 44;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                            vSeekbar.setProgress(0);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setHeatSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }
                    }
                } else {
                    // Cool side, same steps as the heat side, using the cool slider, the cool set
                    // and CentraliteSetTempCool.
                    if (isSheShiDu == 1) {
                        if (centraliteRightnowValues > 7) {
                            sumProgress = (float) (centraliteRightnowValues - 1);
                            centraliteRightnowValue = sumProgress;
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℃");
                                vSeekbarCool.setProgress((int) (sumProgress) - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setCoolSet(sumProgress * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(sumProgress * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            } else {
                                SerialHandler.getInstance().CentraliteSetTempCool(appDevices.getDvcNum(), sumProgress);
                            }
                        } else {
                            centraliteRightnowValue = 7;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            vSeekbarCool.setProgress(0);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setCoolSet(sumProgress * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(sumProgress * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }

                    } else {
                        // Fahrenheit cool step down. The same example holds: 77 sends 24 °C in
                        // live mode, or stores 7520 as the cool set in scene mode.
                        if (centraliteRightnowValues > 44) {
                            sumProgress = (float) (centraliteRightnowValues - 1);
                            centraliteRightnowValue = sumProgress;
                            int progress = (int) ((centraliteRightnowValues - 32 + 0.1) * 5 / 9) - 1;
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                sumProgress = (float) (centraliteRightnowValues - 1.8);
                                centraliteRightnowValue = sumProgress;
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℉");
                                vSeekbarCool.setProgress(progress - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setCoolSet((float) Math.round(10 * sumProgress) * 10);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(10 * sumProgress) * 10);
                                        }
                                        break;
                                    }
                                }
                                return;
                            } else {
                                SerialHandler.getInstance().CentraliteSetTempCool(appDevices.getDvcNum(), progress);
                            }
                        } else {
                            centraliteRightnowValue = 44;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                            vSeekbarCool.setProgress(0);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {

                                        Config.AddSceneDeviceList.get(i).setCoolSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }
                    }


                }
                break;
            // Step up by one degree, the mirror of img_down, with ceilings of 30 ℃ and 86 ℉.
            case R.id.img_add:
                double centraliteRightnowValuesAdd = centraliteRightnowValue;
                if (discoPicker.getVisibility() == View.VISIBLE) {
                    if (isSheShiDu == 1) {
                        // Below 30 the Celsius value rises by 1; for example 22 becomes 23, shown
                        // as 23.0 ℃ on slider position 16.
                        if (centraliteRightnowValuesAdd < 30) {
                            sumProgress = (float) (centraliteRightnowValuesAdd + 1);
                            centraliteRightnowValue = sumProgress;
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℃");
                                vSeekbar.setProgress((int) (sumProgress) - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setHeatSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            } else {
                                SerialHandler.getInstance().CentraliteSetTempHeat(appDevices.getDvcNum(), sumProgress);
                            }

                        } else {
                            // At 30 or above the label shows 30 and the slider 23, its top
                            // position. Scene mode saves 3000; live mode sends nothing.
                            centraliteRightnowValue = 30;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            vSeekbar.setProgress(23);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setHeatSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }


                    } else {
                        // Fahrenheit heat step up, with a ceiling of 86.
                        if (centraliteRightnowValuesAdd < 86) {
                            sumProgress = (float) (1 + (centraliteRightnowValuesAdd));
                            centraliteRightnowValue = sumProgress;
                            // Celsius of the new label value, as a float: 77 + 1 = 78 gives (46 ×
                            // 5/9) = 25.56.
                            float progress = (sumProgress - 32) * 5.0f / 9.0f;
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                // Scene mode steps 1.8 ℉ instead: 77 becomes 78.8, stored as 7880,
                                // and sumProgress stays in Fahrenheit.
                                sumProgress = (float) (centraliteRightnowValuesAdd + 1.8);
                                centraliteRightnowValue = sumProgress;
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℉");
                                // The slider gets int(25.56 + 1) − 7 = 19.
                                vSeekbar.setProgress((int) (progress + 1) - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setHeatSet((float) Math.round(10 * sumProgress) * 10);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(10 * sumProgress) * 10);
                                        }
                                        break;
                                    }
                                }
                                return;
                            } else {
                                // Live mode sends the fractional Celsius value plus one, 26.56 in
                                // the example.
                                SerialHandler.getInstance().CentraliteSetTempHeat(appDevices.getDvcNum(), progress + 1);
                            }
                        } else {
                            // At or above 86 the label is pinned to 86 and the slider to 23. Scene
                            // mode saves 8600.
                            centraliteRightnowValue = 86;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                            vSeekbar.setProgress(23);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setHeatSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setHeatSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }

                    }
                } else {
                    // Cool side of step up, the same as the heat side apart from the Fahrenheit
                    // rounding below.
                    if (isSheShiDu == 1) {
                        LogZS.e(TAG, "progress->" + centraliteRightnowValuesAdd);
                        if (centraliteRightnowValuesAdd < 30) {
                            sumProgress = (float) (centraliteRightnowValuesAdd + 1);
                            centraliteRightnowValue = sumProgress;
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℃");
                                vSeekbarCool.setProgress((int) (sumProgress) - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setCoolSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            } else {
                                SerialHandler.getInstance().CentraliteSetTempCool(appDevices.getDvcNum(), sumProgress);
                            }

                        } else {
                            centraliteRightnowValue = 30;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            vSeekbarCool.setProgress(23);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setCoolSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }

                    } else {
                        if (centraliteRightnowValuesAdd < 86) {
                            sumProgress = (float) (1 + (centraliteRightnowValuesAdd));
                            centraliteRightnowValue = sumProgress;
                            // Unlike the heat side, the Celsius value is truncated to an int: 78
                            // gives 25.
                            int progress = (int) ((sumProgress - 32) * 5 / 9);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                sumProgress = (float) (centraliteRightnowValuesAdd + 1.8);
                                centraliteRightnowValue = sumProgress;
                                tvCentraliteRightnow.setText((float) Math.round((10 * sumProgress)) / 10 + "℉");
                                // The slider gets 25 + 1 − 7 = 19, the same as the heat side.
                                vSeekbarCool.setProgress(progress + 1 - 7);
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setCoolSet((float) Math.round(10 * sumProgress) * 10);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(10 * sumProgress) * 10);
                                        }
                                        break;
                                    }
                                }
                                return;
                            } else {
                                // Live mode sends the whole Celsius degree plus one, 26 in the
                                // example.
                                SerialHandler.getInstance().CentraliteSetTempCool(appDevices.getDvcNum(), progress + 1);
                            }

                        } else {
                            // Ceiling case: 86 is shown, the slider goes to 23, and scene mode
                            // saves 8600.
                            centraliteRightnowValue = 86;
                            tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                            vSeekbarCool.setProgress(23);
                            if (isCreateScene == 1) {
                                if (isSelect) {
                                    Config.isChangeDevice = true;
                                }
                                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                                    if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                                        Config.AddSceneDeviceList.get(i).setCoolSet(centraliteRightnowValue * 100);
                                        if (isScene == 0) {
                                            sceneEntry().setCoolSet(Math.round(centraliteRightnowValue * 100));
                                        }
                                        break;
                                    }
                                }
                                return;
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * Asks the server to switch the thermostat's display unit (8 or 1). The reply is turned into
     * handleMsg message 0 or 3 on success and 1 otherwise, so the UI changes only after the server
     * answers.
     */
    private void setThermostatSetUnit(final int unit) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();


        Map<String, String> headParams = new HashMap<>();
        headParams.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        headParams.put("short_addr", appDevices.getShortaddr());
        headParams.put("user_id", AduroSmart.userID);
        // Same header set as the read request, plus the requested unit as text.
        headParams.put("unit", unit + "");
        headParams.put("app_type", "1");
        headParams.put("app_version", AppUtils.getVersionName(getActivity()));
        GsonRequest<ThermostatUnit> request = new GsonRequest<>(getActivity(), Config.thermostatSetunit, ThermostatUnit.class, null, headParams, new Response.Listener<ThermostatUnit>() {
            @Override
            public void onResponse(ThermostatUnit response) {
                int code = response.getCode();
                LogZS.e(TAG, "code-->" + code);
                LogZS.e(TAG, "unit-->" + unit);
                // Success is judged by the code together with the unit requested, not a unit in
                // the reply. Any unit other than 8 or 1 posts nothing, and the dialog stays open.
                if (unit == 8) {
                    if (code == 0) {
                        uiHandler.sendEmptyMessage(0);
                    } else {
                        uiHandler.sendEmptyMessage(1);
                    }
                } else if (unit == 1) {
                    if (code == 0) {
                        uiHandler.sendEmptyMessage(3);
                    } else {
                        uiHandler.sendEmptyMessage(1);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any error renders the saved unit. Network and timeout errors also show a toast.
                uiHandler.sendEmptyMessage(1);
                LogZS.e(TAG, error.getLocalizedMessage());

                if (error instanceof NetworkError) {
                    ToastUtils.show(getActivity(), getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });

        SmartClient.getInstance(getActivity()).addToRequestQueue(request);
    }

    @Override
    public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress, boolean fromUser) {
        if (fromUser) {
            LogZS.e(TAG, "onProgressChanged");
            // Progress 0–23 maps to 7–30 °C; the clamp keeps out-of-range progress inside that
            // span.
            sumProgress = progress + 7;
            if (sumProgress < 7) {
                sumProgress = 7;
            } else if (sumProgress > 30) {
                sumProgress = 30;
            }
            if (isSheShiDu == 1) {
                centraliteRightnowValue = (float) Math.round(sumProgress * 10.0f) / 10;
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
            } else {
                // Fahrenheit is rounded to whole degrees here: 22 °C gives 71.6, rounded to 72,
                // shown as 72.0 ℉.
                centraliteRightnowValue = Math.round(sumProgress * 10.0f / 10.0f * 1.8 + 32) * 10L / 10.0f;
                if (centraliteRightnowValue < 44) {
                    centraliteRightnowValue = 44;
                } else if (centraliteRightnowValue > 86) {
                    centraliteRightnowValue = 86;
                }
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBar verticalSeekBar) {

    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar verticalSeekBar) {
        LogZS.e(TAG, "onStopTrackingTouch");
        sumProgress = verticalSeekBar.getProgress() + 7;
        if (sumProgress < 7) {
            sumProgress = 7;
        } else if (sumProgress > 30) {
            sumProgress = 30;
        }
        // Scene mode stores hundredths in the current display unit: 22 °C is stored as 2200 in
        // Celsius or as 7200 in Fahrenheit.
        if (isCreateScene == 1) {
            if (isSelect) {
                Config.isChangeDevice = true;
            }
            float temperature = 0;
            if (isSheShiDu == 1) {
                temperature = sumProgress;
            } else {
                temperature = Math.round(sumProgress * 10.0f / 10.0f * 1.8 + 32) * 10L / 10.0f;
            }
            for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                    Config.AddSceneDeviceList.get(i).setHeatSet(temperature * 100);
                    if (isScene == 0) {
                        sceneEntry().setHeatSet(Math.round(temperature * 100));
                    }
                    break;
                }
            }
            return;
        } else {
            // Live mode sends the whole Celsius value; the label was already updated during the
            // drag.
            SerialHandler.getInstance().CentraliteSetTempHeat(appDevices.getDvcNum(), sumProgress);
        }
    }

    @Override
    public void onProgressCoolChanged(VerticalSeekBarCool verticalSeekBarCool, int progress, boolean fromUser) {
        if (fromUser) {
            LogZS.e(TAG, "onProgressCoolChanged");
            sumProgress = progress + 7;
            if (sumProgress < 7) {
                sumProgress = 7;
            } else if (sumProgress > 30) {
                sumProgress = 30;
            }
            if (isSheShiDu == 1) {
                centraliteRightnowValue = (float) Math.round(sumProgress * 10.0f) / 10;
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
            } else {
                centraliteRightnowValue = Math.round(sumProgress * 10.0f / 10.0f * 1.8 + 32) * 10L / 10.0f;
                if (centraliteRightnowValue < 44) {
                    centraliteRightnowValue = 44;
                } else if (centraliteRightnowValue > 86) {
                    centraliteRightnowValue = 86;
                }
                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
            }

        }
    }

    @Override
    public void onStartTrackingCoolTouch(VerticalSeekBarCool verticalSeekBarCool) {

    }

    @Override
    public void onStopTrackingCoolTouch(VerticalSeekBarCool verticalSeekBarCool) {
        LogZS.e(TAG, "onStopTrackingCoolTouch");
        sumProgress = verticalSeekBarCool.getProgress() + 7;
        if (sumProgress < 7) {
            sumProgress = 7;
        } else if (sumProgress > 30) {
            sumProgress = 30;
        }
        if (isCreateScene == 1) {
            if (isSelect) {
                Config.isChangeDevice = true;
            }
            float temperature = 0;
            if (isSheShiDu == 1) {
                temperature = sumProgress;
            } else {
                // Same whole-degree Fahrenheit rounding as the heat handler: 25 °C gives 77.0.
                temperature = Math.round(sumProgress * 10.0f / 10.0f * 1.8 + 32) * 10L / 10.0f;
            }
            for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                if (appDevices.getDvcNum() == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                    Config.AddSceneDeviceList.get(i).setCoolSet(temperature * 100);
                    if (isScene == 0) {
                        sceneEntry().setCoolSet(Math.round(temperature * 100));
                    }
                    break;
                }
            }
            return;
        } else {
            SerialHandler.getInstance().CentraliteSetTempCool(appDevices.getDvcNum(), sumProgress);
        }
    }

    /**
     * Applies device reports to the screen. Each branch acts only when the report's device number
     * matches appDevices; reports for other devices are ignored.
     */
    private class CentraliteSetModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the nine actions added to the filter in initViews reach this switch.
            switch (intent.getAction()) {
                case "dvc_centralite_set":
                    AppDevices appDevices_SET = (AppDevices) intent.getSerializableExtra("dvc_centralite_set");
                    if (appDevices.getDvcNum() == appDevices_SET.getDvcNum()) {
                        int mode = appDevices_SET.getMode();
                        Log.e("CentraliteReceiver", "DVC_CENTRALITE_SET==" + mode);
                        // A mode report closes the dialog left open by the mode buttons before
                        // redrawing the panel.
                        uiHandler.sendEmptyMessage(2);
                        applyMode(mode);
                    }
                    break;
                case "dvc_centralite_heat":
                    AppDevices appDevices_HEAT = (AppDevices) intent.getSerializableExtra("dvc_centralite_heat");
                    if (appDevices.getDvcNum() == appDevices_HEAT.getDvcNum()) {
                        double heatset = appDevices_HEAT.getHeatSet();
                        Log.e("CentraliteReceiver", "DVC_CENTRALITE_HEAT==" + heatset + "==iscool==" + isCool);
                        // Heat set reports change the label only while a heat-type mode is shown;
                        // in cool mode they are ignored.
                        if (!isCool) {
                            if (isSheShiDu == 1) {
                                centraliteRightnowValue = (float) Math.round((heatset / 100.0 * 10.0)) / 10;
                                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            } else {
                                // A heat set below 7 °C shows 44 ℉ directly. Otherwise the
                                // DataUtils result is rounded to one decimal and clamped to 44–86.
                                if ((heatset / 100.0) < 7) {
                                    centraliteRightnowValue = 44;
                                    tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                                } else {
                                    centraliteRightnowValue = (float) Math.round(DataUtils.changeToFahrenheit(heatset / 100.0) * 10.0f) / 10;
                                    if (centraliteRightnowValue < 44) {
                                        centraliteRightnowValue = 44;
                                    } else if (centraliteRightnowValue > 86) {
                                        centraliteRightnowValue = 86;
                                    }
                                    tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                                }
                            }
                            tvCentraliteRightnow.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_FB9A37));
                            // The cast applies to heatset before dividing, so 2250.0 becomes 2250
                            // / 100 = 22 and the slider goes to 15.
                            vSeekbar.setProgress((int) heatset / 100 - 7);
                        }
                    }
                    break;
                case "dvc_centralite_cool":
                    AppDevices appDevices_COOL = (AppDevices) intent.getSerializableExtra("dvc_centralite_cool");
                    if (appDevices.getDvcNum() == appDevices_COOL.getDvcNum()) {
                        double coolSet = appDevices_COOL.getCoolSet();
                        Log.e("CentraliteReceiver", "DVC_CENTRALITE_COOL==" + coolSet + "==iscool==" + isCool);
                        // Cool set reports change the label only while cool mode is shown.
                        if (isCool) {
                            if (isSheShiDu == 1) {
                                centraliteRightnowValue = (float) Math.round((coolSet / 100.0 * 10.0)) / 10;
                                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            } else {
                                if ((coolSet / 100.0) < 7) {
                                    centraliteRightnowValue = 44;
                                    tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                                } else {
                                    centraliteRightnowValue = (float) Math.round(DataUtils.changeToFahrenheit(coolSet / 100.0) * 10.0f) / 10;
                                    if (centraliteRightnowValue < 44) {
                                        centraliteRightnowValue = 44;
                                    } else if (centraliteRightnowValue > 86) {
                                        centraliteRightnowValue = 86;
                                    }
                                    tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                                }
                            }
                            tvCentraliteRightnow.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_509AC2));
                            // Same integer mapping as the heat slider: 2550 gives 25 − 7 = 18.
                            vSeekbarCool.setProgress((int) coolSet / 100 - 7);
                        }
                    }
                    break;
                case "dvc_centralite_tempmode":
                    AppDevices appDevices_FAN = (AppDevices) intent.getSerializableExtra("dvc_centralite_tempmode");
                    // Fan reports close the dialog left open by the fan buttons, then restyle the
                    // fan buttons.
                    if (appDevices.getDvcNum() == appDevices_FAN.getDvcNum()) {
                        int fan = appDevices_FAN.getFan();
                        uiHandler.sendEmptyMessage(2);
                        applyFanMode(fan);
                    }
                    break;
                // Same handling as dvc_centralite_set, for this second report type.
                case "act_centralitetri_mode":
                    AppDevices appDevices_actmode = (AppDevices) intent.getSerializableExtra("act_centralitetri_mode");
                    if (appDevices.getDvcNum() == appDevices_actmode.getDvcNum()) {
                        int mode = appDevices_actmode.getMode();
                        Log.e("CentraliteReceiver", "ACT_CENTRALITETRI_MODE==" + mode);
                        uiHandler.sendEmptyMessage(2);
                        applyMode(mode);
                    }
                    break;
                // Ambient reading report. Both dials get the reading rounded half-up to one
                // decimal when it is from 7 up to (but not including) 31 degrees, otherwise 7.
                // Both unit branches pass the same value along with isSheShiDu.
                case "act_centralitetri_temp":
                    AppDevices appDevices_actemp = (AppDevices) intent.getSerializableExtra("act_centralitetri_temp");
                    if (appDevices.getDvcNum() == appDevices_actemp.getDvcNum()) {
                        double temperature = appDevices_actemp.getTemperature();
                        Log.e("CentraliteTemp == ", "恒温器温度===" + temperature);
                        if (isSheShiDu == 1) {
                            if ((temperature / 100.0) >= 7 && (temperature / 100.0) < 31) {
                                discoPicker.setProgressNoAnim(new BigDecimal(temperature / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), isSheShiDu);
                                discoPickercool.setProgressNoAnim(new BigDecimal(temperature / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(), isSheShiDu);
                            } else {
                                discoPicker.setProgressNoAnim(7, isSheShiDu);
                                discoPickercool.setProgressNoAnim(7, isSheShiDu);
                            }
                        } else {

                            if ((temperature / 100.0) >= 7 && (temperature / 100.0) < 31) {
                                float t = new BigDecimal(temperature / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                                discoPicker.setProgressNoAnim(t, isSheShiDu);
                                discoPickercool.setProgressNoAnim(t, isSheShiDu);
                            } else {
                                discoPicker.setProgressNoAnim(7, isSheShiDu);
                                discoPickercool.setProgressNoAnim(7, isSheShiDu);
                            }
                        }
                    }
                    break;
                // Heat set report of the second type. Unlike dvc_centralite_heat, the Fahrenheit
                // label is converted here directly as × 1.8 + 32, then clamped, with no separate
                // below-7 case.
                case "act_centralitetri_heat":
                    AppDevices appDevices_acthead = (AppDevices) intent.getSerializableExtra("act_centralitetri_heat");
                    if (appDevices.getDvcNum() == appDevices_acthead.getDvcNum()) {
                        double heatset = appDevices_acthead.getHeatSet();
                        Log.e("CentraliteReceiver", "ACT_CENTRALITETRI_HEAT==" + heatset + "==iscool==" + isCool);
                        if (!isCool) {
                            if (isSheShiDu == 1) {
                                centraliteRightnowValue = (float) Math.round((heatset / 100.0 * 10.0)) / 10;
                                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            } else {
                                // For example 2250 gives 22.5 × 1.8 + 32 = 72.5 ℉.
                                centraliteRightnowValue = (float) Math.round(((heatset / 100.0 * 1.8) + 32) * 10.0) / 10;
                                if (centraliteRightnowValue < 44) {
                                    centraliteRightnowValue = 44;
                                } else if (centraliteRightnowValue > 86) {
                                    centraliteRightnowValue = 86;
                                }
                                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                            }

                            tvCentraliteRightnow.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_FB9A37));
                            vSeekbar.setProgress((int) heatset / 100 - 7);
                        }
                    }
                    break;
                // Cool counterpart, applied only while isCool is true, with the same conversion
                // and clamp.
                case "act_centralitetri_cool":
                    AppDevices appDevices_actcool = (AppDevices) intent.getSerializableExtra("act_centralitetri_cool");
                    if (appDevices.getDvcNum() == appDevices_actcool.getDvcNum()) {
                        double coolSet = appDevices_actcool.getCoolSet();
                        if (isCool) {
                            if (isSheShiDu == 1) {
                                centraliteRightnowValue = (float) Math.round((coolSet / 100.0 * 10.0)) / 10;
                                tvCentraliteRightnow.setText(centraliteRightnowValue + "℃");
                            } else {
                                centraliteRightnowValue = (float) Math.round(((coolSet / 100.0 * 1.8) + 32) * 10.0) / 10;
                                if (centraliteRightnowValue < 44) {
                                    centraliteRightnowValue = 44;
                                } else if (centraliteRightnowValue > 86) {
                                    centraliteRightnowValue = 86;
                                }
                                tvCentraliteRightnow.setText(centraliteRightnowValue + "℉");
                            }

                            tvCentraliteRightnow.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_509AC2));
                            // The slider takes the integer Celsius degree minus 7, as in the other
                            // cool report.
                            vSeekbarCool.setProgress((int) coolSet / 100 - 7);
                        }
                    }
                    break;
                // Fan report of the second type: it closes the dialog and restyles the fan
                // buttons.
                case "act_centralitetri_fan":
                    AppDevices appDevices_actfan = (AppDevices) intent.getSerializableExtra("act_centralitetri_fan");
                    if (appDevices.getDvcNum() == appDevices_actfan.getDvcNum()) {
                        int fan = appDevices_actfan.getFan();
                        uiHandler.sendEmptyMessage(2);
                        applyFanMode(fan);
                    }
                    break;
            }
        }
    }

    // The scene's entry for this thermostat: a scene keeps one entry per device.
    private AppScenes.DataBean sceneEntry() {
        // Returns the first bean whose getNum equals the device number, skipping null slots.
        for (AppScenes.DataBean bean : Config.SceneCentralite.getDataBean()) {
            if (bean != null && bean.getNum() == appDevices.getDvcNum()) {
                return bean;
            }
        }
        // With no match, a new bean is returned that is not in the scene's list, so the callers'
        // setters on it change nothing the scene keeps.
        return new AppScenes.DataBean();
    }
}
