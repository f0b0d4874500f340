/*
 * Finds each view field of DeviceFavorActivity by id in a root view, assigns it, and routes clicks
 * on the title and both buttons to the activity's onClick through debouncing listeners. unbind
 * reverses this: it nulls the fields and removes the three listeners, and it can run only once.
 */
package com.calvilia.megaman.v4.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DeviceFavorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell that bindings are already cleared.
   */
  private DeviceFavorActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still detach their listeners after
   * the activity fields are nulled.
   */
  private View viewIbtnLeft;

  private View viewIbtnRight;

  private View viewTvTitle;

  @UiThread
  public DeviceFavorActivity_ViewBinding(DeviceFavorActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceFavorActivity_ViewBinding(final DeviceFavorActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails at once, with an error that names the
    // field.
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // Clickable views are found first and then cast, so the same View fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'rvDevice'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    viewIbtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFavorActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;
    target.tvTitle = null;
    target.rvDevice = null;
    target.srf = null;
    target.ibtnLeft = null;
    target.ibtnRight = null;

    // Listeners are removed through the saved views because the activity fields were nulled above.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewIbtnRight.setOnClickListener(null);
    viewIbtnRight = null;
  }
}
