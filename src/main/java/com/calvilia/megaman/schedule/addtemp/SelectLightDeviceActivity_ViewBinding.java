/*
 * Connects SelectLightDeviceActivity's annotated view fields to the views with matching ids under
 * a root view and sends clicks on the left button to the activity's onClick. The constructor does
 * every lookup at once; unbind nulls those fields and detaches the click listener, and may run
 * only once per binding.
 */
package com.calvilia.megaman.schedule.addtemp;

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

public class SelectLightDeviceActivity_ViewBinding implements Unbinder {
  private SelectLightDeviceActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this button.
   */
  private View ibtnLeftView;

  @UiThread
  public SelectLightDeviceActivity_ViewBinding(SelectLightDeviceActivity target) {
    // Uses the window's decor view as root, so the content view must already be set, as onCreate
    // does with setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLightDeviceActivity_ViewBinding(final SelectLightDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, so a
    // double tap reaches onClick once.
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
    SelectLightDeviceActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtnRight = null;
    target.rvDevice = null;
    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
