/*
 * Binds SensorAddSuccessActivity's views to its fields and sends clicks on the back button, the
 * use-sensor button and the return-to-list button to onViewClicked. The constructor requires each
 * view to exist under the root with the expected type and throws otherwise. unbind undoes this by
 * nulling the fields and removing the listeners, and it allows only one call.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SensorAddSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private SensorAddSuccessActivity target;

  /**
   * The three clickable views are kept so their listeners can be removed in unbind.
   */
  private View viewIbtnLeft;

  private View viewBtnUseSensor;

  private View viewBtnReturnDeviceList;

  @UiThread
  public SensorAddSuccessActivity_ViewBinding(SensorAddSuccessActivity target) {
    // Searches the whole window via its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorAddSuccessActivity_ViewBinding(final SensorAddSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up, cast into its field, kept, then given a debouncing
    // listener that forwards to onViewClicked, which tells the three apart by view ID.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws if the ID is absent under source or its view is not a TextView.
    target.tvSensorSuccess = Utils.findRequiredViewAsType(source, R.id.tv_sensor_success, "field 'tvSensorSuccess'", TextView.class);
    target.tvRemoteSuccess = Utils.findRequiredViewAsType(source, R.id.tv_remote_success, "field 'tvRemoteSuccess'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_use_sensor, "field 'btnUseSensor' and method 'onViewClicked'");
    target.btnUseSensor = Utils.castView(view, R.id.btn_use_sensor, "field 'btnUseSensor'", Button.class);
    viewBtnUseSensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_device_list, "field 'btnReturnDeviceList' and method 'onViewClicked'");
    target.btnReturnDeviceList = Utils.castView(view, R.id.btn_return_device_list, "field 'btnReturnDeviceList'", Button.class);
    viewBtnReturnDeviceList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so calling unbind again throws instead of
    // repeating the work.
    SensorAddSuccessActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.tvSensorSuccess = null;
    target.tvRemoteSuccess = null;
    target.ibtnRight = null;
    target.btnUseSensor = null;
    target.btnReturnDeviceList = null;
    target.rlMainProgress = null;

    // Detaching the listeners drops the reference each one holds to the activity.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewBtnUseSensor.setOnClickListener(null);
    viewBtnUseSensor = null;
    viewBtnReturnDeviceList.setOnClickListener(null);
    viewBtnReturnDeviceList = null;
  }
}
