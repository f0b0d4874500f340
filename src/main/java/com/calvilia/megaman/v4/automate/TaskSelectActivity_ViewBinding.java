/*
 * Connects a TaskSelectActivity to its layout. The constructor looks up each required view by id
 * under a root view and writes it into the activity's fields. Five of the views get debounced
 * click listeners, and all of them forward to the activity's single onClick. unbind undoes this by
 * nulling the activity's view fields and detaching those listeners, and it may succeed only once
 * per binding.
 */
package com.calvilia.megaman.v4.automate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class TaskSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Once unbind sets it to null, it marks the
   * binding as released, and that null is what the check at the start of unbind tests.
   */
  private TaskSelectActivity target;

  /**
   * Private handles to each view that received a listener, kept so unbind can detach the listeners
   * after the activity's own fields are gone.
   */
  private View doneView;

  private View deviceView;

  private View scenesView;

  private View backView;

  private View cvDoneView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the required lookups below throw for ids that are not in the hierarchy.
   */
  @UiThread
  public TaskSelectActivity_ViewBinding(TaskSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSelectActivity_ViewBinding(final TaskSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source. The quoted text only names the
    // field or method in that error message.
    target.viewSecond = Utils.findRequiredView(source, R.id.view_second_step, "field 'viewSecond'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    // Found once as a plain View so the same instance can be cast into the activity's TextView
    // field, saved in doneView and given a listener. castView throws if the view under this id is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_done, "field 'tvRightBtn'", TextView.class);
    doneView = view;
    // All five listeners call the same onClick, so the activity must tell them apart by the
    // clicked view's id. The debouncing base class drops a click that arrives before it has
    // re-enabled itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevices' and method 'onClick'");
    target.tvDevices = Utils.castView(view, R.id.tv_device, "field 'tvDevices'", TextView.class);
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenes, "field 'tvScenes' and method 'onClick'");
    target.tvScenes = Utils.castView(view, R.id.tv_scenes, "field 'tvScenes'", TextView.class);
    scenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_device_list, "field 'tvListName'", TextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scenes, "field 'rvScenes'", RecyclerView.class);
    // No activity field receives the back view, so backView is the only reference unbind can use
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_done, "method 'onClick'");
    cvDoneView = view;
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
    TaskSelectActivity target = this.target;
    // Because this.target is nulled on the first call, a second unbind fails here rather than
    // reaching the fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSecond = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.tvDevices = null;
    target.tvScenes = null;
    target.tvListName = null;
    target.rvDevices = null;
    target.rvScenes = null;

    // The anonymous listeners capture target. Removing them from the views stops the view tree
    // from keeping the activity reachable after unbind.
    doneView.setOnClickListener(null);
    doneView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    scenesView.setOnClickListener(null);
    scenesView = null;
    backView.setOnClickListener(null);
    backView = null;
    cvDoneView.setOnClickListener(null);
    cvDoneView = null;
  }
}
