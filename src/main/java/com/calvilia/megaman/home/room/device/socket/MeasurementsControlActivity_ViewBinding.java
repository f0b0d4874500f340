// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.home.room.device.socket;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MeasurementsControlActivity to its title and five reading views, and routes taps on
 * the back button to onViewClicked. A single unbind call undoes both.
 */
public class MeasurementsControlActivity_ViewBinding implements Unbinder {
  private MeasurementsControlActivity target;

  private View view7f0907c1;

  @UiThread
  public MeasurementsControlActivity_ViewBinding(MeasurementsControlActivity target) {
    // Looks the views up under the whole window, which holds the layout only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasurementsControlActivity_ViewBinding(final MeasurementsControlActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.tvPowerFactor = Utils.findRequiredViewAsType(source, R.id.tv_power_factor, "field 'tvPowerFactor'", TextView.class);
    // The back button has no field. Its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f0907c1 = view;
    // Debounced: further taps are ignored until the main thread runs the re-enable step queued by
    // the first tap, so a quick double tap gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurementsControlActivity target = this.target;
    // A repeat unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVoltage = null;
    target.tvCurrent = null;
    target.tvPower = null;
    target.tvFrequency = null;
    target.tvPowerFactor = null;

    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
