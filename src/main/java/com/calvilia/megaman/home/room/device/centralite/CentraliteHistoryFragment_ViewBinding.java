/*
 * Links the history fragment's fields to views under the given layout root and routes taps on five
 * views to the fragment's single onClick. The constructor must run on an inflated layout that
 * contains every listed id. unbind clears the fields and detaches the listeners, and it may run
 * only once.
 */
package com.calvilia.megaman.home.room.device.centralite;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.LineChartView;
import com.calvilia.megaman.widget.LineView;

public class CentraliteHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private CentraliteHistoryFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View imgCentraliteShrinkView;

  private View imgDateDownView;

  private View tvDateView;

  private View imgDateAddView;

  private View tvCentraliteClearView;

  @UiThread
  public CentraliteHistoryFragment_ViewBinding(final CentraliteHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or has
    // another view type.
    target.lvCentraliteHistory = Utils.findRequiredViewAsType(source, R.id.lv_centralite_history, "field 'lvCentraliteHistory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_centralite_shrink, "field 'imgCentraliteShrink' and method 'onClick'");
    target.imgCentraliteShrink = Utils.castView(view, R.id.img_centralite_shrink, "field 'imgCentraliteShrink'", ImageView.class);
    imgCentraliteShrinkView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just dispatched,
    // which stops double taps from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_view, "field 'lineChartView'", LineChartView.class);
    target.hsCentraliteHistory = Utils.findRequiredViewAsType(source, R.id.hs_centralite_history, "field 'hsCentraliteHistory'", HorizontalScrollView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LineView.class);
    view = Utils.findRequiredView(source, R.id.img_date_down, "field 'imgDateDown' and method 'onClick'");
    target.imgDateDown = Utils.castView(view, R.id.img_date_down, "field 'imgDateDown'", ImageView.class);
    imgDateDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_date_add, "field 'imgDateAdd' and method 'onClick'");
    target.imgDateAdd = Utils.castView(view, R.id.img_date_add, "field 'imgDateAdd'", ImageView.class);
    imgDateAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlCentraliteLine = Utils.findRequiredViewAsType(source, R.id.rl_centralite_line, "field 'rlCentraliteLine'", RelativeLayout.class);
    // The clear view is bound only for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_centralite_clear, "method 'onClick'");
    tvCentraliteClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CentraliteHistoryFragment target = this.target;
    // A second call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.lvCentraliteHistory = null;
    target.imgCentraliteShrink = null;
    target.lineChartView = null;
    target.hsCentraliteHistory = null;
    target.lineView = null;
    target.imgDateDown = null;
    target.tvDate = null;
    target.imgDateAdd = null;
    target.rlCentraliteLine = null;

    // Removing the listeners drops the closures that reference the fragment.
    imgCentraliteShrinkView.setOnClickListener(null);
    imgCentraliteShrinkView = null;
    imgDateDownView.setOnClickListener(null);
    imgDateDownView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    imgDateAddView.setOnClickListener(null);
    imgDateAddView = null;
    tvCentraliteClearView.setOnClickListener(null);
    tvCentraliteClearView = null;
  }
}
