/*
 * Finds the fragment's four readout views and the unit checkbox inside the given root view and
 * stores them on the fragment. Clicks on the checkbox go to onViewClicked through ButterKnife's
 * debouncing listener. unbind clears those fields and the click listener; calling it twice throws
 * IllegalStateException.
 */
package com.calvilia.megaman.home.room.device.environment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class EnvironmentSensorRightnowFragment_ViewBinding implements Unbinder {
  private EnvironmentSensorRightnowFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's cbUnit
   * field is cleared.
   */
  private View cbUnitView;

  @UiThread
  public EnvironmentSensorRightnowFragment_ViewBinding(
      final EnvironmentSensorRightnowFragment target, View source) {
    this.target = target;

    target.imgSmoke = Utils.findRequiredViewAsType(source, R.id.img_smoke, "field 'imgSmoke'", ImageView.class);
    target.tvEnvironmentTemp = Utils.findRequiredViewAsType(source, R.id.tv_environment_temp, "field 'tvEnvironmentTemp'", TextView.class);
    target.tvEnvironmentHumidity = Utils.findRequiredViewAsType(source, R.id.tv_environment_humidity, "field 'tvEnvironmentHumidity'", TextView.class);
    target.tvEnvironmentAp = Utils.findRequiredViewAsType(source, R.id.tv_environment_ap, "field 'tvEnvironmentAp'", TextView.class);
    // The checkbox is looked up once as a plain View for the listener and then cast, so a missing
    // id or a wrong type fails here with the field and method named in the message.
    View view = Utils.findRequiredView(source, R.id.cb_unit, "field 'cbUnit' and method 'onViewClicked'");
    target.cbUnit = Utils.castView(view, R.id.cb_unit, "field 'cbUnit'", CheckBox.class);
    cbUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentSensorRightnowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSmoke = null;
    target.tvEnvironmentTemp = null;
    target.tvEnvironmentHumidity = null;
    target.tvEnvironmentAp = null;
    target.cbUnit = null;

    cbUnitView.setOnClickListener(null);
    cbUnitView = null;
  }
}
