/*
 * Binds SecurityConditionDeviceTypeActivity's fields and click handler to its layout views and
 * releases them on unbind. The constructor finds each id under a root view and stores the typed
 * view in the activity. It also gives the back button, the device row and the map row debouncing
 * listeners that all call onViewClicked. unbind must be called at most once and undoes each step.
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

public class SecurityConditionDeviceTypeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound, and unbind sets it to null to mark the bindings as released.
   */
  private SecurityConditionDeviceTypeActivity target;

  /**
   * Kept only so unbind can detach the listener from each clickable view.
   */
  private View rlIfMapView;

  private View ibtnLeftView;

  private View rlIfDeviceView;

  @UiThread
  public SecurityConditionDeviceTypeActivity_ViewBinding(
      SecurityConditionDeviceTypeActivity target) {
    // Resolves views from the window's decor view, so setContentView has to run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityConditionDeviceTypeActivity_ViewBinding(
      final SecurityConditionDeviceTypeActivity target, View source) {
    this.target = target;

    // Missing ids or mismatched view types make these lookups throw an IllegalStateException
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    View view;
    // rl_if_map serves as both the rlIfMap field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.rl_if_map, "field 'rlIfMap' and method 'onViewClicked'");
    target.rlIfMap = Utils.castView(view, R.id.rl_if_map, "field 'rlIfMap'", RelativeLayout.class);
    rlIfMapView = view;
    // Repeated fast clicks are suppressed before the call reaches onViewClicked, which tells the
    // views apart by id.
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
    view = Utils.findRequiredView(source, R.id.rl_if_device, "method 'onViewClicked'");
    rlIfDeviceView = view;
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
    SecurityConditionDeviceTypeActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.rlIfMap = null;

    // Removing the listeners ends the references these views hold to the activity through the
    // anonymous classes.
    rlIfMapView.setOnClickListener(null);
    rlIfMapView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlIfDeviceView.setOnClickListener(null);
    rlIfDeviceView = null;
  }
}
