/*
 * Connects SecurityConditionActionTypeActivity's annotated fields and its click handler to views
 * in its layout, and undoes that wiring on unbind. The constructor looks up each id under a root
 * view, assigns the view to the activity's field where one exists, and attaches a debouncing
 * listener that calls onViewClicked. unbind clears those fields and listeners and makes the
 * instance single-use.
 */
package com.calvilia.megaman.security.setting;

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

public class SecurityConditionActionTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here means the bindings were already released.
   */
  private SecurityConditionActionTypeActivity target;

  /**
   * Views that received listeners are kept here so unbind can detach them. rl_action_noti is also
   * assigned to the activity's rlActionNoti field.
   */
  private View rlActionNotiView;

  private View ibtnLeftView;

  private View rlActionDeviceView;

  private View rlActionSceneView;

  @UiThread
  public SecurityConditionActionTypeActivity_ViewBinding(
      SecurityConditionActionTypeActivity target) {
    // The window's decor view is used as the root, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityConditionActionTypeActivity_ViewBinding(
      final SecurityConditionActionTypeActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // or the view has another type. The layout therefore has to contain every one of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_action_noti, "field 'rlActionNoti' and method 'onViewClicked'");
    target.rlActionNoti = Utils.castView(view, R.id.rl_action_noti, "field 'rlActionNoti'", RelativeLayout.class);
    rlActionNotiView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which
    // chooses its branch from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_action_device, "method 'onViewClicked'");
    rlActionDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_action_scene, "method 'onViewClicked'");
    rlActionSceneView = view;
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
    SecurityConditionActionTypeActivity target = this.target;
    // A second unbind fails here instead of running again on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.rlActionNoti = null;

    // Clearing listeners breaks the references the anonymous listeners hold back to the activity.
    rlActionNotiView.setOnClickListener(null);
    rlActionNotiView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlActionDeviceView.setOnClickListener(null);
    rlActionDeviceView = null;
    rlActionSceneView.setOnClickListener(null);
    rlActionSceneView = null;
  }
}
