/*
 * Connects PlugControllerFragment's view fields and its onViewClicked handler to the views under a
 * given root, and undoes that in unbind. The constructor resolves twenty-four typed fields and
 * installs click listeners on six views. Each listener forwards the clicked view to
 * target.onViewClicked, so one method handles them all. Three clickable views are also stored in
 * fragment fields; the other three are tracked only here. unbind clears every fragment field,
 * removes all six listeners, and may run only once.
 */
package com.calvilia.megaman.home.room.device.lampplug;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.github.mikephil.charting.charts.BarChart;

public class PlugControllerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, which uses that null to reject a second
   * call.
   */
  private PlugControllerFragment target;

  /**
   * Each ...ClickView field holds a view that was given a listener, kept only so unbind can detach
   * it; nothing else here reads them.
   */
  private View rlSettingsClickView;

  private View imgTotalconsumptionIntoClickView;

  private View imgTotalcostIntoClickView;

  private View rlProjectCostClickView;

  private View rlTotalConsumClickView;

  private View rlTotalCostClickView;

  /**
   * Only a (target, source) constructor exists, so the caller must supply the root view to search,
   * and every id below has to exist under it.
   */
  @UiThread
  public PlugControllerFragment_ViewBinding(final PlugControllerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the view is absent or of
    // another type. A layout missing any of these ids therefore fails at bind time instead of
    // leaving a null field.
    target.imgDevicePlugs = Utils.findRequiredViewAsType(source, R.id.img_device_plugs, "field 'imgDevicePlugs'", ImageView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    target.tvProjectcost = Utils.findRequiredViewAsType(source, R.id.tv_projectcost, "field 'tvProjectcost'", TextView.class);
    target.tvBased = Utils.findRequiredViewAsType(source, R.id.tv_based, "field 'tvBased'", TextView.class);
    target.tvTotalconsumption = Utils.findRequiredViewAsType(source, R.id.tv_totalconsumption, "field 'tvTotalconsumption'", TextView.class);
    // The two BarChart fields come from the MPAndroidChart library; the layout must declare these
    // ids with that chart class or the cast fails.
    target.barchartTotalconsumption = Utils.findRequiredViewAsType(source, R.id.barchart_totalconsumption, "field 'barchartTotalconsumption'", BarChart.class);
    target.tvTotalcost = Utils.findRequiredViewAsType(source, R.id.tv_totalcost, "field 'tvTotalcost'", TextView.class);
    target.barchartTotalcost = Utils.findRequiredViewAsType(source, R.id.barchart_totalcost, "field 'barchartTotalcost'", BarChart.class);
    // For views that are both a field and a click source, the view is found once, cast into the
    // field, then given the listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_settings, "field 'rlSettings' and method 'onViewClicked'");
    target.rlSettings = Utils.castView(view, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
    rlSettingsClickView = view;
    // All six listeners pass the clicked view rather than a fixed id, so onViewClicked has to tell
    // the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rgSocketplug = Utils.findRequiredViewAsType(source, R.id.rg_socketplug, "field 'rgSocketplug'", RadioGroup.class);
    target.rlRgSocketplug = Utils.findRequiredViewAsType(source, R.id.rl_rg_socketplug, "field 'rlRgSocketplug'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_totalconsumption_into, "field 'imgTotalconsumptionInto' and method 'onViewClicked'");
    target.imgTotalconsumptionInto = Utils.castView(view, R.id.img_totalconsumption_into, "field 'imgTotalconsumptionInto'", ImageView.class);
    imgTotalconsumptionIntoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_totalcost_into, "field 'imgTotalcostInto' and method 'onViewClicked'");
    target.imgTotalcostInto = Utils.castView(view, R.id.img_totalcost_into, "field 'imgTotalcostInto'", ImageView.class);
    imgTotalcostIntoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgProjectcost = Utils.findRequiredViewAsType(source, R.id.img_projectcost, "field 'imgProjectcost'", ImageView.class);
    target.imgTotalconsum = Utils.findRequiredViewAsType(source, R.id.img_totalconsum, "field 'imgTotalconsum'", ImageView.class);
    target.imgTotalcost = Utils.findRequiredViewAsType(source, R.id.img_totalcost, "field 'imgTotalcost'", ImageView.class);
    target.tvNodataConsum = Utils.findRequiredViewAsType(source, R.id.tv_nodata_consum, "field 'tvNodataConsum'", TextView.class);
    target.tvNodataCost = Utils.findRequiredViewAsType(source, R.id.tv_nodata_cost, "field 'tvNodataCost'", TextView.class);
    target.rlChartConsum = Utils.findRequiredViewAsType(source, R.id.rl_chart_consum, "field 'rlChartConsum'", RelativeLayout.class);
    target.rlChartCost = Utils.findRequiredViewAsType(source, R.id.rl_chart_cost, "field 'rlChartCost'", RelativeLayout.class);
    // The field mScrollView maps to the layout id scrollView; the names differ, so search by id
    // when editing the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.llTotalCost = Utils.findRequiredViewAsType(source, R.id.ll_total_cost, "field 'llTotalCost'", LinearLayout.class);
    target.llTotalConsum = Utils.findRequiredViewAsType(source, R.id.ll_total_consum, "field 'llTotalConsum'", LinearLayout.class);
    // These three rows have no fragment field; the description names only the method, and the view
    // is held only in its ...ClickView field for unbind.
    view = Utils.findRequiredView(source, R.id.rl_project_cost, "method 'onViewClicked'");
    rlProjectCostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_consum, "method 'onViewClicked'");
    rlTotalConsumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_cost, "method 'onViewClicked'");
    rlTotalCostClickView = view;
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
    PlugControllerFragment target = this.target;
    // A second unbind throws IllegalStateException instead of touching the already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to the view tree; fragment code that runs
    // after unbind sees null views.
    target.imgDevicePlugs = null;
    target.cbPower = null;
    target.tvConsumption = null;
    target.tvProjectcost = null;
    target.tvBased = null;
    target.tvTotalconsumption = null;
    target.barchartTotalconsumption = null;
    target.tvTotalcost = null;
    target.barchartTotalcost = null;
    target.rlSettings = null;
    target.rgSocketplug = null;
    target.rlRgSocketplug = null;
    target.imgTotalconsumptionInto = null;
    target.imgTotalcostInto = null;
    target.imgProjectcost = null;
    target.imgTotalconsum = null;
    target.imgTotalcost = null;
    target.tvNodataConsum = null;
    target.tvNodataCost = null;
    target.rlChartConsum = null;
    target.rlChartCost = null;
    target.mScrollView = null;
    target.llTotalCost = null;
    target.llTotalConsum = null;

    // Each stored click view loses its listener, so the views stop calling into the fragment; the
    // constructor set all six, so none of these fields is null on the first unbind.
    rlSettingsClickView.setOnClickListener(null);
    rlSettingsClickView = null;
    imgTotalconsumptionIntoClickView.setOnClickListener(null);
    imgTotalconsumptionIntoClickView = null;
    imgTotalcostIntoClickView.setOnClickListener(null);
    imgTotalcostIntoClickView = null;
    rlProjectCostClickView.setOnClickListener(null);
    rlProjectCostClickView = null;
    rlTotalConsumClickView.setOnClickListener(null);
    rlTotalConsumClickView = null;
    rlTotalCostClickView.setOnClickListener(null);
    rlTotalCostClickView = null;
  }
}
