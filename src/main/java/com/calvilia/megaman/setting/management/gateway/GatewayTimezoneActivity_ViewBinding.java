/*
 * Connects GatewayTimezoneActivity's fields and click handlers to its layout, and undoes that in
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * throws if a required view is missing or has the wrong type. Clicks on tv_right and ibtn_left
 * both go to target.onClick, which tells them apart by view ID.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class GatewayTimezoneActivity_ViewBinding implements Unbinder {
  private GatewayTimezoneActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target is
   * released.
   */
  private View tvRightView;

  private View ibtnLeftView;

  @UiThread
  public GatewayTimezoneActivity_ViewBinding(GatewayTimezoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayTimezoneActivity_ViewBinding(final GatewayTimezoneActivity target, View source) {
    this.target = target;

    View view;
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTimezone = Utils.findRequiredViewAsType(source, R.id.rv_timezone, "field 'rvTimezone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, so a quick
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayTimezoneActivity target = this.target;
    // Calling unbind a second time throws here. Removing the listeners afterwards stops the views
    // from calling into the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnRight = null;
    target.tvTitle = null;
    target.rvTimezone = null;
    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
