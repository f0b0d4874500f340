/*
 * Wires the views of a SearchDeviceDescActivity into its fields and sends clicks on six views to
 * its onViewClicked(View), which tells them apart by view id. The two-argument constructor does
 * the work on the UI thread, and the one-argument form searches the activity window's decor view.
 * Three clickable views (ibtn_left, btn_search, tv_install_code) get a listener but no field on
 * the activity, so the binding keeps its own reference to each of the six clickable views.
 * unbind() undoes all of this once, and a second call throws.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SearchDeviceDescActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binding as already
   * undone.
   */
  private SearchDeviceDescActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind() can remove its listener; for
   * views with no activity field, this is the only reference kept.
   */
  private View tvResetView;

  private View btnResearchView;

  private View tvRightView;

  private View ibtnLeftView;

  private View btnSearchView;

  private View tvInstallCodeView;

  @UiThread
  public SearchDeviceDescActivity_ViewBinding(SearchDeviceDescActivity target) {
    // Uses the whole decor view as the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceDescActivity_ViewBinding(final SearchDeviceDescActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given type, so a layout without one of these ids fails at bind time
    // rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvDescTop = Utils.findRequiredViewAsType(source, R.id.tv_desc_top, "field 'tvDescTop'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'tvDesc2'", TextView.class);
    // A clickable view that also has a field is looked up once, cast for the field, kept for
    // unbind(), then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field rvDevice is filled from the id lv_device.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'rvDevice'", RecyclerView.class);
    target.rlResearch = Utils.findRequiredViewAsType(source, R.id.rl_research, "field 'rlResearch'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlSearching = Utils.findRequiredViewAsType(source, R.id.rl_searching, "field 'rlSearching'", RelativeLayout.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
    target.scDesc = Utils.findRequiredViewAsType(source, R.id.sc_desc, "field 'scDesc'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_research, "field 'btnResearch' and method 'onViewClicked'");
    target.btnResearch = Utils.castView(view, R.id.btn_research, "field 'btnResearch'", Button.class);
    btnResearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field receives this view; the listener and the reference kept here are its only
    // bindings.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_install_code, "method 'onViewClicked'");
    tvInstallCodeView = view;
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
    SearchDeviceDescActivity target = this.target;
    // A null target means unbind() already ran, so the call throws instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the rest makes any later unbind() fail at the check above.
    this.target = null;

    // Nulling these fields drops the activity's references to its views; code that reads them
    // after unbind() gets null.
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.tvDescTop = null;
    target.tvSearch = null;
    target.tvContent = null;
    target.tvDesc2 = null;
    target.tvReset = null;
    target.rvDevice = null;
    target.rlResearch = null;
    target.llSearch = null;
    target.rlSearching = null;
    target.tvTimeout = null;
    target.scDesc = null;
    target.btnResearch = null;
    target.tvRight = null;

    // Removing each listener breaks the link from the view to the activity that the anonymous
    // listener captured, and nulling the field releases the view.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    btnResearchView.setOnClickListener(null);
    btnResearchView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvInstallCodeView.setOnClickListener(null);
    tvInstallCodeView = null;
  }
}
