/*
 * Binds EntertainmentActivity's view fields and its two toolbar buttons to views under a root, and
 * undoes the binding in unbind. ibtn_right is both a field and a click target, so it is found
 * once, cast to ImageButton and given a listener, while ibtn_left only gets a listener. Both taps
 * go to onViewClicked through debouncing listeners, and both button views are kept so unbind can
 * remove those listeners.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.PtrClassicRefreshLayout;

public class EntertainmentActivity_ViewBinding implements Unbinder {
  private EntertainmentActivity target;

  private View viewIbtnRight;

  private View viewIbtnLeft;

  @UiThread
  public EntertainmentActivity_ViewBinding(EntertainmentActivity target) {
    // Uses the window's decor view as the root, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentActivity_ViewBinding(final EntertainmentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
    // castView throws, with the field name in its message, if the view is not an ImageButton.
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    viewIbtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.lvAreas = Utils.findRequiredViewAsType(source, R.id.lv_areas, "field 'lvAreas'", RecyclerView.class);
    // The refresh layout must be a PtrClassicRefreshLayout, or this lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'refreshLayout'", PtrClassicRefreshLayout.class);
    target.llAreasNo = Utils.findRequiredViewAsType(source, R.id.ll_areas_no, "field 'llAreasNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.lvAreas = null;
    target.refreshLayout = null;
    target.llAreasNo = null;

    // Detaching the listeners releases the anonymous classes, each of which holds the activity.
    viewIbtnRight.setOnClickListener(null);
    viewIbtnRight = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
