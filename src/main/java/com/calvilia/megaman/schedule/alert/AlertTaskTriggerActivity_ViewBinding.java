/*
 * Binds tv_stop and pb_loading to the fields of AlertTaskTriggerActivity, and sends debounced
 * clicks on tv_stop to its onClick. unbind nulls both fields and removes the listener, and it can
 * run only once.
 */
package com.calvilia.megaman.schedule.alert;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class AlertTaskTriggerActivity_ViewBinding implements Unbinder {
  private AlertTaskTriggerActivity target;

  private View tvStopView;

  /**
   * Searches the window's decor view, so the layout must already be set.
   */
  @UiThread
  public AlertTaskTriggerActivity_ViewBinding(AlertTaskTriggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertTaskTriggerActivity_ViewBinding(final AlertTaskTriggerActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing tv_stop throws IllegalStateException, as does a view there that is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onClick'");
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    tvStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertTaskTriggerActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStop = null;
    target.pbLoading = null;

    // Removing the listener drops the view's captured reference to the activity.
    tvStopView.setOnClickListener(null);
    tvStopView = null;
  }
}
