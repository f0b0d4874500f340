/*
 * Reads a device from the intent, shows its five readings as formatted text, and re-renders them
 * whenever the status broadcast arrives. The broadcast's own content is ignored. Instead, the
 * receiver finds the device again by its device number in the shared device list and renders that
 * entry. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.calvilia.megaman.home.room.device.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;

import java.util.Locale;

/**
 * The plug's live measurements (voltage, current, power, frequency, power factor), opened from
 * TotalConsumptionActivity with the extra "device"; refreshed when the gateway reports the socket
 * (broadcast "action_device_status", the values are then in Config.AllDeviceList).
 */
public class MeasurementsControlActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_power_factor)
    TextView tvPowerFactor;
    private AppDevices appDevices;
    private MeasurementsReceiver measurementsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurements_control);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The intent must carry a serializable AppDevices under "device", because its name and
        // readings are used right away with no null check.
        appDevices = (AppDevices) getIntent().getSerializableExtra("device");
        tvTitle.setText(appDevices.getName());
        showMeasurements(appDevices);
        measurementsReceiver = new MeasurementsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_device_status");
        // Registered as not exported, so broadcasts from other apps do not reach it. onDestroy has
        // to undo this registration.
        ContextCompat.registerReceiver(this, measurementsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void showMeasurements(AppDevices device) {
        // Locale.ENGLISH keeps the decimal point a dot in any device language. Current gets three
        // decimals and the other readings get two.
        tvVoltage.setText(String.format(Locale.ENGLISH, "%.2f", device.getVoltage()) + " V");
        tvCurrent.setText(String.format(Locale.ENGLISH, "%.3f", device.getCurrent()) + " A");
        // Below 1000 the value is printed as watts; otherwise it is divided by 1000 and printed as
        // kilowatts. For example, 230 prints as 230.00w and 2500 prints as 2.50kw.
        if (device.getPower() < 1000) {
            tvPower.setText(String.format(Locale.ENGLISH, "%.2f", device.getPower()) + "w");
        } else {
            tvPower.setText(String.format(Locale.ENGLISH, "%.2f", device.getPower() / 1000) + "kw");
        }
        tvFrequency.setText(String.format(Locale.ENGLISH, "%.2f", device.getFrequency()) + " Hz");
        tvPowerFactor.setText(String.format(Locale.ENGLISH, "%.2f", device.getPower_factor()));
    }

    @OnClick(R.id.ibtn_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null only when initView never reached registration, and unregistering a receiver
        // that was never registered would throw.
        if (measurementsReceiver != null) {
            unregisterReceiver(measurementsReceiver);
        }
    }

    class MeasurementsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // There is no break, so every entry with a matching device number is rendered in turn,
            // and the last match is what stays on screen.
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                if (appDevices.getDvcNum() == Config.AllDeviceList.get(i).getDvcNum()) {
                    showMeasurements(Config.AllDeviceList.get(i));
                }
            }
        }
    }
}
