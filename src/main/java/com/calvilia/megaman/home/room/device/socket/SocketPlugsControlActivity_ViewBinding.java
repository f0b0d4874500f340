// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.home.room.device.socket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a SocketPlugsControlActivity to its views, either under a given root or, through the
 * one-argument constructor, under its whole window. Thirty views are stored in activity fields:
 * the radio group, the power checkbox, two bar charts with their no-data texts and containers, the
 * left and right image buttons, header texts, and the consumption and cost texts and images. Eight
 * views get listeners that all call onViewClicked, so that method has to tell them apart by the
 * tapped view's id. unbind clears the fields and the eight listeners, and it can run only once.
 */
public class SocketPlugsControlActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binder as spent.
   */
  private SocketPlugsControlActivity target;

  private View view7f0907c1;

  private View view7f0907c3;

  private View view7f090a95;

  private View view7f090a8b;

  private View view7f090a8d;

  private View view7f090a93;

  private View view7f090a96;

  private View view7f090a97;

  @UiThread
  public SocketPlugsControlActivity_ViewBinding(SocketPlugsControlActivity target) {
    // The decor view is the window root, so setContentView must have run before this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketPlugsControlActivity_ViewBinding(final SocketPlugsControlActivity target,
      View source) {
    this.target = target;

    View view;
    // Required, type-checked lookups: a missing id or a view of another class throws
    // IllegalStateException naming the field, so layout mismatches show up at bind time.
    target.rgSocketplug = Utils.findRequiredViewAsType(source, R.id.rg_socketplug, "field 'rgSocketplug'", RadioGroup.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.barchartTotalconsumption = Utils.findRequiredViewAsType(source, R.id.barchart_totalconsumption, "field 'barchartTotalconsumption'", BarChart.class);
    target.barchartTotalcost = Utils.findRequiredViewAsType(source, R.id.barchart_totalcost, "field 'barchartTotalcost'", BarChart.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread
    // runs the re-enable step the first tap queued.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view7f0907c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBased = Utils.findRequiredViewAsType(source, R.id.tv_based, "field 'tvBased'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is bound as a field only, and unlike the right image button above, it gets no
    // listener here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTotalConsum = Utils.findRequiredViewAsType(source, R.id.ll_total_consum, "field 'llTotalConsum'", LinearLayout.class);
    target.llTotalCost = Utils.findRequiredViewAsType(source, R.id.ll_total_cost, "field 'llTotalCost'", LinearLayout.class);
    // The settings row is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_settings, "field 'rlSettings' and method 'onViewClicked'");
    target.rlSettings = Utils.castView(view, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
    view7f090a95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNodataConsum = Utils.findRequiredViewAsType(source, R.id.tv_nodata_consum, "field 'tvNodataConsum'", TextView.class);
    target.tvNodataCost = Utils.findRequiredViewAsType(source, R.id.tv_nodata_cost, "field 'tvNodataCost'", TextView.class);
    target.rlChartConsum = Utils.findRequiredViewAsType(source, R.id.rl_chart_consum, "field 'rlChartConsum'", RelativeLayout.class);
    target.rlChartCost = Utils.findRequiredViewAsType(source, R.id.rl_chart_cost, "field 'rlChartCost'", RelativeLayout.class);
    target.imgDevicePlugs = Utils.findRequiredViewAsType(source, R.id.img_device_plugs, "field 'imgDevicePlugs'", ImageView.class);
    target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    target.tvProjectcost = Utils.findRequiredViewAsType(source, R.id.tv_projectcost, "field 'tvProjectcost'", TextView.class);
    target.tvTotalconsumption = Utils.findRequiredViewAsType(source, R.id.tv_totalconsumption, "field 'tvTotalconsumption'", TextView.class);
    target.tvTotalcost = Utils.findRequiredViewAsType(source, R.id.tv_totalcost, "field 'tvTotalcost'", TextView.class);
    target.imgProjectcost = Utils.findRequiredViewAsType(source, R.id.img_projectcost, "field 'imgProjectcost'", ImageView.class);
    target.imgTotalconsum = Utils.findRequiredViewAsType(source, R.id.img_totalconsum, "field 'imgTotalconsum'", ImageView.class);
    // Of the consumption and cost images, only the two "into" images get listeners.
    // imgTotalconsum, imgTotalcost and imgProjectcost are fields only.
    view = Utils.findRequiredView(source, R.id.img_totalconsumption_into, "field 'imgTotalconsumptionInto' and method 'onViewClicked'");
    target.imgTotalconsumptionInto = Utils.castView(view, R.id.img_totalconsumption_into, "field 'imgTotalconsumptionInto'", ImageView.class);
    view7f090a8b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTotalcost = Utils.findRequiredViewAsType(source, R.id.img_totalcost, "field 'imgTotalcost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_totalcost_into, "field 'imgTotalcostInto' and method 'onViewClicked'");
    target.imgTotalcostInto = Utils.castView(view, R.id.img_totalcost_into, "field 'imgTotalcostInto'", ImageView.class);
    view7f090a8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRgSocketplug = Utils.findRequiredViewAsType(source, R.id.rl_rg_socketplug, "field 'rlRgSocketplug'", RelativeLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    // The field name differs from the id: the scrollView id fills mScrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The project cost, total consumption and total cost rows are click targets without fields.
    // They are distinct from the ll_total_consum and ll_total_cost layouts stored above, and their
    // views are held only so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.rl_project_cost, "method 'onViewClicked'");
    view7f090a93 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_consum, "method 'onViewClicked'");
    view7f090a96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_cost, "method 'onViewClicked'");
    view7f090a97 = view;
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
    SocketPlugsControlActivity target = this.target;
    // Throws on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer references the views through these fields,
    // even if the activity object outlives its layout.
    target.rgSocketplug = null;
    target.cbPower = null;
    target.barchartTotalconsumption = null;
    target.barchartTotalcost = null;
    target.ibtnLeft = null;
    target.ibtnRight = null;
    target.tvBased = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTotalConsum = null;
    target.llTotalCost = null;
    target.rlSettings = null;
    target.tvNodataConsum = null;
    target.tvNodataCost = null;
    target.rlChartConsum = null;
    target.rlChartCost = null;
    target.imgDevicePlugs = null;
    target.tvConsumption = null;
    target.tvProjectcost = null;
    target.tvTotalconsumption = null;
    target.tvTotalcost = null;
    target.imgProjectcost = null;
    target.imgTotalconsum = null;
    target.imgTotalconsumptionInto = null;
    target.imgTotalcost = null;
    target.imgTotalcostInto = null;
    target.rlRgSocketplug = null;
    target.tvUnit = null;
    target.tvUnit2 = null;
    target.mScrollView = null;

    // Detaching each listener drops its captured reference to the activity. Nulling the held view
    // fields afterwards leaves the binder holding no views either.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0907c3.setOnClickListener(null);
    view7f0907c3 = null;
    view7f090a95.setOnClickListener(null);
    view7f090a95 = null;
    view7f090a8b.setOnClickListener(null);
    view7f090a8b = null;
    view7f090a8d.setOnClickListener(null);
    view7f090a8d = null;
    view7f090a93.setOnClickListener(null);
    view7f090a93 = null;
    view7f090a96.setOnClickListener(null);
    view7f090a96 = null;
    view7f090a97.setOnClickListener(null);
    view7f090a97 = null;
  }
}
