/*
 * Binds seven views of a SearchDeviceEriaActivity to its fields and sends clicks on four of them
 * to its onViewClicked(View), which switches on the view id. All setup happens in the constructor
 * on the UI thread. unbind() clears the fields and listeners and may run only once.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SearchDeviceEriaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already undone.
   */
  private SearchDeviceEriaActivity target;

  /**
   * The four clickable views are kept here only so unbind() can remove their listeners.
   */
  private View tvResetView;

  private View ibtnLeftView;

  private View btnSearchView;

  private View tvInstallCodeView;

  @UiThread
  public SearchDeviceEriaActivity_ViewBinding(SearchDeviceEriaActivity target) {
    // Searches from the window's decor view, so setContentView must run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceEriaActivity_ViewBinding(final SearchDeviceEriaActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw IllegalStateException at
    // bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    target.tvControllerDesc = Utils.findRequiredViewAsType(source, R.id.tv_controller_desc, "field 'tvControllerDesc'", TextView.class);
    target.tvDeviceDesc = Utils.findRequiredViewAsType(source, R.id.tv_device_desc, "field 'tvDeviceDesc'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // tv_reset is both a field and a click target, so it is cast for the field and also kept here
    // for unbind().
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ibtn_left, btn_search and tv_install_code have no field on the activity; the listener and
    // the reference kept here are their only bindings.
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
    SearchDeviceEriaActivity target = this.target;
    // A second unbind() throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.imgDevice = null;
    target.tvControllerDesc = null;
    target.tvDeviceDesc = null;
    target.tvTips = null;
    target.tvReset = null;

    // Clearing the listeners removes each view's link to the activity captured in its listener.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvInstallCodeView.setOnClickListener(null);
    tvInstallCodeView = null;
  }
}
