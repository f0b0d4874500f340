/*
 * Wires the instruction activity's views and click handlers. The constructor looks up three
 * required views into the target's fields and routes clicks on three other views through
 * debouncing listeners to onViewClicked, which switches on the clicked view's id. unbind reverses
 * all of this and may be called only once; a second call throws because target is already null.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SearchDeviceSmartThingsDescActivity_ViewBinding implements Unbinder {
  private SearchDeviceSmartThingsDescActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other two view fields follow the same
   * pattern.
   */
  private View view7f090202;

  private View view7f0900bf;

  private View view7f0906b1;

  @UiThread
  public SearchDeviceSmartThingsDescActivity_ViewBinding(
      SearchDeviceSmartThingsDescActivity target) {
    // The one-argument form binds against the window's decor view, so setContentView must have run
    // first or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceSmartThingsDescActivity_ViewBinding(
      final SearchDeviceSmartThingsDescActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // Each findRequiredView call fails with a message naming the onViewClicked method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_install_code, "method 'onViewClicked'");
    view7f0906b1 = view;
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
    SearchDeviceSmartThingsDescActivity target = this.target;
    // Clearing target before anything else makes any repeated unbind fail fast instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;

    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0906b1.setOnClickListener(null);
    view7f0906b1 = null;
  }
}
