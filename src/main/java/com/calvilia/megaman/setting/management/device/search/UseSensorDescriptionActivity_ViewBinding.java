/*
 * Binds UseSensorDescriptionActivity's views to its fields and sends clicks on the back button and
 * the monitor, push-notification and linkage-task items to onViewClicked. The constructor requires
 * every view to be present under the root with the expected type and throws otherwise. unbind
 * nulls the seven fields and removes the four listeners, and it allows only one call.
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

public class UseSensorDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call can be detected.
   */
  private UseSensorDescriptionActivity target;

  /**
   * The four clickable views are kept here because unbind must remove their listeners after
   * clearing the target's fields.
   */
  private View viewIbtnLeft;

  private View viewTvMonitor;

  private View viewTvPushNotification;

  private View viewTvLinkageTask;

  @UiThread
  public UseSensorDescriptionActivity_ViewBinding(UseSensorDescriptionActivity target) {
    // The decor view is the root, so the IDs may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseSensorDescriptionActivity_ViewBinding(final UseSensorDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are fetched once, cast into their fields, kept for unbind and given a
    // debouncing listener that drops a click that comes too soon after an earlier one and forwards
    // the rest to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws with the quoted field name if the ID is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_monitor, "field 'tvMonitor' and method 'onViewClicked'");
    target.tvMonitor = Utils.castView(view, R.id.tv_monitor, "field 'tvMonitor'", TextView.class);
    viewTvMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_notification, "field 'tvPushNotification' and method 'onViewClicked'");
    target.tvPushNotification = Utils.castView(view, R.id.tv_push_notification, "field 'tvPushNotification'", TextView.class);
    viewTvPushNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_linkage_task, "field 'tvLinkageTask' and method 'onViewClicked'");
    target.tvLinkageTask = Utils.castView(view, R.id.tv_linkage_task, "field 'tvLinkageTask'", TextView.class);
    viewTvLinkageTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then nulled first, so a repeat call hits the exception before
    // touching any view.
    UseSensorDescriptionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvMonitor = null;
    target.tvPushNotification = null;
    target.tvLinkageTask = null;
    target.rlMainProgress = null;

    // Each listener holds the activity, so removing it stops the views from keeping the activity
    // reachable.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTvMonitor.setOnClickListener(null);
    viewTvMonitor = null;
    viewTvPushNotification.setOnClickListener(null);
    viewTvPushNotification = null;
    viewTvLinkageTask.setOnClickListener(null);
    viewTvLinkageTask = null;
  }
}
