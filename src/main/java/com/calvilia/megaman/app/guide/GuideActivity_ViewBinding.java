/*
 * Connects two required views in the guide screen's layout to the activity's onClick, and removes
 * those listeners again on unbind. Each instance binds a single activity and can be unbound once.
 */
package com.calvilia.megaman.app.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view7f0900aa;

  private View view7f0900ca;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such view, so a missing button fails at bind
    // time, not on click.
    view = Utils.findRequiredView(source, R.id.btn_guide, "method 'onClick'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_now, "method 'onClick'");
    view7f0900ca = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared so the views no longer hold a reference back to the activity.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
