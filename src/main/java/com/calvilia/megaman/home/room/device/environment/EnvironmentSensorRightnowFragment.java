/*
 * Shows the live temperature, humidity and air pressure of one device passed in through the
 * fragment arguments, and keeps them current from an in-app broadcast. When the view is created it
 * draws the readings in the unit last saved in preferences, then asks the server for the account's
 * temperature unit; tapping the unit checkbox asks the server to switch to the other unit. Network
 * callbacks do not change views themselves: they post message 0 (show Fahrenheit and save 8), 2
 * (show Celsius and save 1) or 1 (restore the saved unit) to a handler, which also dismisses the
 * progress dialog. The isSheShiDu field carries the current unit between these paths.
 */
package com.calvilia.megaman.home.room.device.environment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.TemperatureUnit;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class EnvironmentSensorRightnowFragment extends BaseFragment {
    @BindView(R.id.img_smoke)
    ImageView imgSmoke;
    @BindView(R.id.tv_environment_temp)
    TextView tvEnvironmentTemp;
    @BindView(R.id.tv_environment_humidity)
    TextView tvEnvironmentHumidity;
    @BindView(R.id.tv_environment_ap)
    TextView tvEnvironmentAp;
    @BindView(R.id.cb_unit)
    CheckBox cbUnit;

    /**
     * Device being shown; read from the arguments in onCreate, which must run before onCreateView
     * uses it, and replaced by the receiver when a broadcast for the same device number arrives.
     */
    private AppDevices appDevices;
    /**
     * Counting dialog shown while a unit request is pending; each request creates a new one and
     * the handler dismisses whichever one is current.
     */
    private Dialog progressDialog;
    private View decorView;
    FrameLayout contentLayout;
    /**
     * Registered in loadTemperatureUnit on every onCreateView and unregistered in onDestroyView,
     * so the two calls must stay paired.
     */
    EnvironmentSensorReceiver sensorReceiver;
    /**
     * 1 means Celsius and any other value Fahrenheit; onViewClicked reads it to decide which unit
     * to request next.
     */
    private int isSheShiDu = 8;
    DecimalFormat decimalFormat = new DecimalFormat("###0.0");
    /**
     * The network callbacks post to this handler, which applies each unit change to the fragment's
     * views and preferences.
     */
    private final MyHandler uiHandler = new MyHandler(this);

    /**
     * The device is stored as a Serializable under "device" so it is still available when the
     * fragment is recreated from its arguments.
     */
    public static EnvironmentSensorRightnowFragment newInstance(AppDevices appDevices, boolean showGuide) {
        Bundle args = new Bundle();
        args.putSerializable("device", appDevices);
        args.putBoolean("showGuide", showGuide);
        EnvironmentSensorRightnowFragment fragment = new EnvironmentSensorRightnowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            appDevices = (AppDevices) args.getSerializable("device");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environmentsensor_rightnow, container, false);
        decorView = getActivity().getWindow().getDecorView();
        contentLayout = decorView.findViewById(android.R.id.content);
        unbinder = ButterKnife.bind(this, view);
        // Binding must come before this call, because loadTemperatureUnit writes to the bound
        // TextViews right away.
        loadTemperatureUnit();
        return view;
    }

    /**
     * Registers the update receiver, draws the current readings, then fetches the saved
     * temperature unit from the server while a progress dialog is shown.
     */
    void loadTemperatureUnit() {

        sensorReceiver = new EnvironmentSensorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("act_environment_sensor");
        // Not exported, so only broadcasts sent from within this app reach the receiver.
        ContextCompat.registerReceiver(getActivity(), sensorReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        showSensorData(appDevices);

        progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Message 1 after 5000 ms is a fallback that dismisses the dialog and redraws the saved
        // unit even if the request never answers. If the reply comes first, its message 0 or 2 has
        // already saved the unit, so the later fallback redraws the same unit.
        uiHandler.sendEmptyMessageDelayed(1,5000);

        Map<String, String> params = new HashMap<>();
        params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
        params.put("user_id", AduroSmart.userID);
        params.put("app_type", "1");
        params.put("app_version", AppUtils.getVersionName(getActivity()));
        GsonRequest<TemperatureUnit> gsonRequest = new GsonRequest<>(getActivity(), Config.readtemperatureUnit, TemperatureUnit.class,
                null, params, new Response.Listener<TemperatureUnit>() {

            @Override
            public void onResponse(TemperatureUnit response) {
                int code = response.getCode();
                LogZS.e("ThermostatUnit.code==", code + "");
                // Code 0 means success; the returned unit goes into isSheShiDu, and 1 picks the
                // Celsius message while anything else picks the Fahrenheit one.
                if (code == 0) {

                    int temperature_unit = response.getResult().getTemperature_unit();
                    isSheShiDu = temperature_unit;
                    if (isSheShiDu == 1) {
                        uiHandler.sendEmptyMessage(2);
                    } else {
                        uiHandler.sendEmptyMessage(0);
                    }
                }else{
                    // On any other code the unit saved in preferences stays in charge.
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Posting before the isAdded check keeps the dialog-dismiss path apart from the
                // toast, which needs an attached fragment for getActivity and getString; errors
                // other than network and timeout errors show no toast.
                uiHandler.sendEmptyMessage(1);
                if (!isAdded()) return;
                if (error instanceof NetworkError) {
                    ToastUtils.show(getActivity(), getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(getActivity(), getString(R.string.time_out));
                }
            }
        });
        SmartClient.getInstance(getActivity()).addToRequestQueue(gsonRequest);
    }

    /**
     * Draws all three readings from the given device, not the field. Temperature and humidity come
     * in hundredths and pressure in tenths, e.g. temperature 2350 shows 23.5 ℃ or 74.3 ℉, and
     * pressure 1013 shows 101.3 kPa.
     */
    void showSensorData(AppDevices appDevices) {
        // This overwrites any unit set by a server reply, and onViewClicked decides the next unit
        // from this field; a missing preference gives -1 and so Fahrenheit.
        isSheShiDu = (int) SharedPreUtils.get(getActivity(), SharedPreUtils.isSheShiDu, -1);
        if (isSheShiDu == 1) {
            tvEnvironmentTemp.setText(decimalFormat.format(appDevices.getPirTemperature() / 100f) + " ℃");
        } else {
            String tempStr = decimalFormat.format((appDevices.getPirTemperature() / 100f) * 9 / 5 + 32);
            tvEnvironmentTemp.setText(tempStr+" ℉");
        }

        tvEnvironmentHumidity.setText(decimalFormat.format(appDevices.getHumidity() / 100f)+" %");
        tvEnvironmentAp.setText(decimalFormat.format(appDevices.getAirPressure() / 10f)+" kPa");

    }

    /**
     * Toggles the temperature unit on the server: the current isSheShiDu decides what is
     * requested, and the display changes only once the handler gets the reply.
     */
    @OnClick({R.id.cb_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_unit:
                // Currently Celsius, so request unit 8; success posts message 0, which shows
                // Fahrenheit and saves 8.
                if (isSheShiDu == 1) {
                    progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    Map<String, String> params = new HashMap<>();
                    params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
                    params.put("user_id", AduroSmart.userID);
                    params.put("temperature_unit", "8");
                    params.put("app_type", "1");
                    params.put("app_version", AppUtils.getVersionName(getActivity()));
                    GsonRequest<TemperatureUnit> gsonRequest = new GsonRequest<>(getActivity(), Config.settemperatureUnit, TemperatureUnit.class,
                            null, params, new Response.Listener<TemperatureUnit>() {

                        @Override
                        public void onResponse(TemperatureUnit response) {
                            int code = response.getCode();
                            LogZS.e("ThermostatUnit.code==", code + "");
                            if (code == 0) {
                                uiHandler.sendEmptyMessage(0);
                            } else {
                                // A non-zero code leaves the unit as saved; message 1 dismisses
                                // the dialog and redraws from preferences.
                                uiHandler.sendEmptyMessage(1);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            uiHandler.sendEmptyMessage(1);
                            if (!isAdded()) return;
                            if (error instanceof NetworkError) {
                                ToastUtils.show(getActivity(), getString(R.string.net_error));
                            } else if (error instanceof TimeoutError) {
                                ToastUtils.show(getActivity(), getString(R.string.time_out));
                            }
                        }
                    });
                    SmartClient.getInstance(getActivity()).addToRequestQueue(gsonRequest);
                } else {
                    progressDialog = DialogUtils.createCountingDialog(getActivity(), 32);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    Map<String, String> params = new HashMap<>();
                    params.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
                    params.put("user_id", AduroSmart.userID);
                    params.put("temperature_unit", "1");
                    params.put("app_type", "1");
                    params.put("app_version", AppUtils.getVersionName(getActivity()));
                    GsonRequest<TemperatureUnit> gsonRequest = new GsonRequest<>(getActivity(), Config.settemperatureUnit, TemperatureUnit.class,
                            null, params, new Response.Listener<TemperatureUnit>() {

                        @Override
                        public void onResponse(TemperatureUnit response) {
                            int code = response.getCode();
                            LogZS.e("ThermostatUnit.code==", code + "");
                            if (code == 0) {
                                uiHandler.sendEmptyMessage(2);

                            } else {
                                uiHandler.sendEmptyMessage(1);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            uiHandler.sendEmptyMessage(1);
                            if (!isAdded()) return;
                            if (error instanceof NetworkError) {
                                ToastUtils.show(getActivity(), getString(R.string.net_error));
                            } else if (error instanceof TimeoutError) {
                                ToastUtils.show(getActivity(), getString(R.string.time_out));
                            }
                        }
                    });
                    SmartClient.getInstance(getActivity()).addToRequestQueue(gsonRequest);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view creation registers a new receiver on the activity, so skipping this would
        // leave the previous one registered.
        getActivity().unregisterReceiver(sensorReceiver);
    }

    /**
     * Applies unit changes to the fragment given to handleMsg; all three cases first dismiss the
     * current progress dialog if it is showing.
     */
    private static class MyHandler extends BaseHandler<EnvironmentSensorRightnowFragment> {

        public MyHandler(EnvironmentSensorRightnowFragment target) {
            super(target);
        }

        @Override
        public void handleMsg(EnvironmentSensorRightnowFragment fragment, Message msg) {
            // Drops the message once the fragment has no view, because the delayed fallback or a
            // late reply can arrive after the view is destroyed.
            if (fragment.getView() == null) return;
            switch (msg.what) {
                case 0: {
                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                    // Switches to Fahrenheit: the field and the preference both get 8, e.g. a
                    // stored 2350 is shown as 74.3 ℉.
                    fragment.isSheShiDu = 8;
                    fragment.cbUnit.setButtonDrawable(R.drawable.thermostat_unit_f);
                    String tempStr = fragment.decimalFormat.format((fragment.appDevices.getPirTemperature() / 100f) * 9 / 5 + 32);
                    fragment.tvEnvironmentTemp.setText(tempStr+ " ℉");
                    SharedPreUtils.put(fragment.getActivity(), SharedPreUtils.isSheShiDu, 8);
                    break;
                }
                case 1:
                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                    // Restores whatever unit the preferences hold, with -1 when none is saved,
                    // which falls into the Fahrenheit branch.
                    fragment.isSheShiDu = (int) SharedPreUtils.get(fragment.getActivity(), SharedPreUtils.isSheShiDu, -1);
                    if (fragment.isSheShiDu == 1) {
                        fragment.tvEnvironmentTemp.setText(fragment.decimalFormat.format(fragment.appDevices.getPirTemperature() / 100f) + " ℃");
                        fragment.cbUnit.setButtonDrawable(R.drawable.thermostat_unit_c);
                    } else {
                        fragment.cbUnit.setButtonDrawable(R.drawable.thermostat_unit_f);
                        String tempStr = fragment.decimalFormat.format((fragment.appDevices.getPirTemperature() / 100f) * 9 / 5 + 32);
                        fragment.tvEnvironmentTemp.setText(tempStr + " ℉");
                    }
                    break;
                case 2:
                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                    // Switches to Celsius and saves 1, so later preference reads and fallbacks
                    // keep Celsius.
                    fragment.isSheShiDu = 1;
                    fragment.cbUnit.setButtonDrawable(R.drawable.thermostat_unit_c);
                    fragment.tvEnvironmentTemp.setText(fragment.decimalFormat.format(fragment.appDevices.getPirTemperature() / 100f) + " ℃");
                    SharedPreUtils.put(fragment.getActivity(), SharedPreUtils.isSheShiDu, 1);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Inner class so it can read and replace the fragment's appDevices and call showSensorData.
     */
    private class EnvironmentSensorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_environment_sensor":
                    // Expects the updated device as a Serializable extra named "environment".
                    AppDevices appDevicesNew = (AppDevices) intent.getExtras().getSerializable("environment");
                    // 更新界面上的设备状态；

                    if (appDevices.getDvcNum() == appDevicesNew.getDvcNum()) {
                        // Updates only for the same device number; the new readings are drawn from
                        // the broadcast device, which is then kept so later unit switches use its
                        // values.
                        showSensorData(appDevicesNew);
                        appDevices = appDevicesNew;
                    }
                    break;

                default:
                    break;
            }
        }

    }
}
