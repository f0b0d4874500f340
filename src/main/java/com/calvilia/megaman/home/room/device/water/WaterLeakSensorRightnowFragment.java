/*
 * Shows the live state of one water leak sensor and lets the user toggle its two alert switches.
 * The device given to newInstance is restored in onCreate and drawn by updateState once the view
 * is built. It is drawn again whenever an "act_water_sensor" broadcast carries a fresh copy.
 * updateState also rebuilds stateFlags from that device. Each switch tap then changes one bit, and
 * doCtrl sends the whole mask through SerialHandler, so both switch states go out together. The
 * wave animation is started and cancelled with the fragment's resume and pause, and the receiver
 * lives from view creation until onDestroyView.
 */
package com.calvilia.megaman.home.room.device.water;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.widget.sensor.WaterContainer;
import com.calvilia.megaman.widget.sensor.WaterView;
import com.calvilia.megaman.widget.sensor.WaveHelper;
import com.calvilia.megaman.widget.sensor.WaveView;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class WaterLeakSensorRightnowFragment extends BaseFragment {
  @BindView(R.id.xp_waterleaksensor)
  WaveView xpWaterleaksensor;
  @BindView(R.id.img_water_close)
  ImageView imgWaterClose;
  @BindView(R.id.tv_water_status)
  TextView tvWaterStatus;
  @BindView(R.id.tv_water_temp)
  TextView tvWaterTemp;
  @BindView(R.id.tv_water_battery)
  TextView tvWaterBattery;
  @BindView(R.id.sb_water_sound)
  CheckBox sbWaterSound;
  @BindView(R.id.sb_water_noti)
  CheckBox sbWaterNoti;
  @BindView(R.id.water_container)
  WaterContainer waterContainer;
  /**
   * Animates the wave view. It is created in setupViews, which runs in onCreateView, so it exists
   * before the first onResume calls start on it.
   */
  private WaveHelper mWaveHelper;
  private AppDevices appDevices;
  WaterSensorReceiver sensorReceiver;

  /**
   * Stores the device under the "device" key, which onCreate reads back. The arguments Bundle is
   * kept when the fragment is re-created, which a constructor parameter would not be.
   */
  public static WaterLeakSensorRightnowFragment newInstance(AppDevices appDevices) {
    Bundle args = new Bundle();
    args.putSerializable("device", appDevices);
    WaterLeakSensorRightnowFragment fragment = new WaterLeakSensorRightnowFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      appDevices = (AppDevices) args.getSerializable("device");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_waterleaksensor_rightnow, container, false);
    unbinder = ButterKnife.bind(this, view);
    setupViews();
    return view;
  }



  /**
   * Order matters here. mWaveHelper must exist before updateState, which starts it in the wet
   * state. The receiver is registered on the activity, so onDestroyView must unregister it from
   * that same activity.
   */
  void setupViews() {
    waterContainer.setVisibility(View.GONE);
    xpWaterleaksensor.setWaveColor(
        Color.parseColor("#4DBCEAFF"), Color.parseColor("#80BCEAFF"));
    mWaveHelper = new WaveHelper(xpWaterleaksensor);
    sensorReceiver = new WaterSensorReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("act_water_sensor");
    ContextCompat.registerReceiver(getActivity(), sensorReceiver, filter,
        ContextCompat.RECEIVER_NOT_EXPORTED);
    updateState(appDevices);
    initEvent();
  }

  /**
   * Bit mask of the two switches that is sent to the device. Value 2 is the sound switch (defence)
   * and value 1 is the notification switch (push). Both bits are kept so that changing one switch
   * resends the current state of the other.
   */
  int stateFlags = 0;

  void updateState(AppDevices appDevices) {
    if (appDevices.getSensorState() == 0) {
      //干燥状态
      xpWaterleaksensor.setVisibility(View.GONE);
      imgWaterClose.setVisibility(View.VISIBLE);
      tvWaterStatus.setText(R.string.water_dry);

    } else {
      //潮湿状态
      imgWaterClose.setVisibility(View.GONE);
      xpWaterleaksensor.setVisibility(View.VISIBLE);
      mWaveHelper.start();
      tvWaterStatus.setText(R.string.water_wet);
    }
    // Concatenating with "" turns the numeric temperature into text without any formatting.
    tvWaterTemp.setText(appDevices.getTemperature() + "");
    if (appDevices.getOnline() == 1) {
      // Integer division halves the raw level and drops the fraction, so a level of 151 shows as
      // "75%". Offline devices show the N/A string instead.
      tvWaterBattery.setText(appDevices.getLevel() / 2 + "%");
    } else {
      tvWaterBattery.setText(getString(R.string.na));
    }
    if (appDevices.getDefence() > 0) {
      sbWaterSound.setChecked(true);
      sbWaterSound.setButtonDrawable(R.drawable.btn_open);
      // Each branch sets or clears one bit so that stateFlags matches the reported device before
      // the next doCtrl call. 253 and 254 clear the bit values 2 and 1, and they also drop
      // anything above the low byte: 3 & 253 gives 1.
      stateFlags = stateFlags | 2;
    } else {
      sbWaterSound.setChecked(false);
      sbWaterSound.setButtonDrawable(R.drawable.btn_close);
      stateFlags = stateFlags & 253;
    }
    if (appDevices.getPush() > 0) {
      sbWaterNoti.setChecked(true);
      sbWaterNoti.setButtonDrawable(R.drawable.btn_open);
      stateFlags = stateFlags | 1;
    } else {
      sbWaterNoti.setChecked(false);
      sbWaterNoti.setButtonDrawable(R.drawable.btn_close);
      stateFlags = stateFlags & 254;
    }

  }

  /**
   * Adds a 10dp by 10dp WaterView to the container after a delay of (position - 1) * 300 ms, so
   * views for later positions appear one after another. Position 1 is added at once and position 4
   * after 900 ms. The line and row are passed to the container through setChildPosition before
   * addView.
   */
  private void addChildView(final Context context, final WaterContainer mWaterContainer,
                            final int position, final int line, final int row) {
    mWaterContainer.postDelayed(new Runnable() {
      @Override
      public void run() {
        int imageSize = (int) DensityUtil.dpToPixel(context, 10);
        int itemImageMargin = (int) DensityUtil.dpToPixel(context, 10);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageSize, itemImageMargin);
        WaterView waterView = new WaterView(context);
        waterView.setPosition(position, line, row);
        waterView.setLayoutParams(params);
        mWaterContainer.setChildPosition(line, row);
        mWaterContainer.addView(waterView);
      }
    }, (position - 1) * 300);
  }

  /**
   * The CheckBox has already toggled itself when onClick runs, so isChecked reports the new state.
   * Each listener only swaps the drawable and forwards that state, with type 1 for sound and type
   * 0 for notifications.
   */
  private void initEvent() {
    sbWaterSound.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (sbWaterSound.isChecked()) {
          sbWaterSound.setChecked(true);
          sbWaterSound.setButtonDrawable(R.drawable.btn_open);
          doCtrl(1, true);
        } else {
          sbWaterSound.setChecked(false);
          sbWaterSound.setButtonDrawable(R.drawable.btn_close);
          doCtrl(1, false);
        }
      }
    });
    sbWaterNoti.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (sbWaterNoti.isChecked()) {
          sbWaterNoti.setChecked(true);
          sbWaterNoti.setButtonDrawable(R.drawable.btn_open);
          doCtrl(0, true);
        } else {
          sbWaterNoti.setChecked(false);
          sbWaterNoti.setButtonDrawable(R.drawable.btn_close);
          doCtrl(0, false);
        }
      }
    });
  }


  /**
   * Updates the matching bit of stateFlags, then sends the full mask with the device number and
   * name. A type other than 0 or 1 leaves the mask unchanged but still sends it.
   */
  private void doCtrl(int type, boolean enable) {
    if (type == 1) {
      if (enable) {
        stateFlags = stateFlags | 2;
      } else {
        stateFlags = stateFlags & 253;
      }

    } else if (type == 0) {

      if (enable) {
        stateFlags = stateFlags | 1;
      } else {
        stateFlags = stateFlags & 254;
      }
    }

    SerialHandler.getInstance().alertDvc(appDevices.getDvcNum(), 1, appDevices.getName(), stateFlags);
  }

  /**
   * Stops the wave animation while the fragment is not in the foreground; onResume starts it
   * again.
   */
  @Override
  public void onPause() {
    super.onPause();
    mWaveHelper.cancel();
  }

  @Override
  public void onResume() {
    super.onResume();
    mWaveHelper.start();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getActivity().unregisterReceiver(sensorReceiver);
  }

  /**
   * Runs on the main thread for each matching broadcast, so it can touch views directly. It
   * redraws the screen from the device in the "act_water_sensor" extra, which also rebuilds
   * stateFlags from that device.
   */
  private class WaterSensorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      switch (action) {
        case "act_water_sensor":
          Bundle bundleLocation = intent.getExtras();
          AppDevices appDevices = (AppDevices) bundleLocation
              .getSerializable("act_water_sensor");
          updateState(appDevices);

          break;

      }
    }

  }
}
