/*
 * Looks up the views of TotalConsumptionActivity's layout and stores six of them in the activity's
 * fields. Clicks on the measurements row, the left button and the reset-count row all go to the
 * single onViewClicked handler, which receives the clicked view so it can tell them apart. The
 * clickable views are also kept here so that unbind can detach their listeners and drop every
 * reference, after which the binding cannot be used again.
 */
package com.calvilia.megaman.home.room.device.socket;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.github.mikephil.charting.charts.BarChart;

public class TotalConsumptionActivity_ViewBinding implements Unbinder {
  private TotalConsumptionActivity target;

  private View rlMeasurementsView;

  private View ibtnLeftView;

  private View rlResetcountView;

  /**
   * Searches the activity's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  @UiThread
  public TotalConsumptionActivity_ViewBinding(TotalConsumptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong class,
   * so a layout change that removes or retypes one of these views fails here at bind time rather
   * than later.
   */
  @UiThread
  public TotalConsumptionActivity_ViewBinding(final TotalConsumptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.barchartTotalconsumption = Utils.findRequiredViewAsType(source, R.id.barchart_totalconsumption, "field 'barchartTotalconsumption'", BarChart.class);
    target.rgSocketplug = Utils.findRequiredViewAsType(source, R.id.rg_socketplug, "field 'rgSocketplug'", RadioGroup.class);
    // rl_measurements is both a field and a click target, so it is found once as a plain View and
    // cast for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_measurements, "field 'rlMeasurements' and method 'onViewClicked'");
    target.rlMeasurements = Utils.castView(view, R.id.rl_measurements, "field 'rlMeasurements'", RelativeLayout.class);
    rlMeasurementsView = view;
    // The debouncing listener ignores clicks that follow another too quickly, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    // The left button and the reset row have no field in the activity, so the only reference to
    // each is kept here for unbind to remove its listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resetcount, "method 'onViewClicked'");
    rlResetcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only one call is allowed: a second call throws because target is already null. The listeners
   * are cleared because each anonymous listener holds the final target, which would otherwise keep
   * the activity reachable through its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TotalConsumptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.barchartTotalconsumption = null;
    target.rgSocketplug = null;
    target.rlMeasurements = null;
    target.tvNodata = null;

    rlMeasurementsView.setOnClickListener(null);
    rlMeasurementsView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlResetcountView.setOnClickListener(null);
    rlResetcountView = null;
  }
}
