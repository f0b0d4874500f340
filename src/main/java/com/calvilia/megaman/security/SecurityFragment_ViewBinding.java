/*
 * Connects SecurityFragment's layout to its fields and click handler. The constructor finds each
 * required view, assigns the four bound fields and gives the five clickable views a listener that
 * forwards to onViewClicked; unbind clears all of it.
 */
package com.calvilia.megaman.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private SecurityFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View view7f090151;

  private View view7f090129;

  private View view7f09014e;

  private View view7f09014b;

  private View view7f09015a;

  @UiThread
  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing, so a layout that
    // drops one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.cv_monitor, "field 'vMonitor' and method 'onViewClicked'");
    target.vMonitor = view;
    view7f090151 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, which stops a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comp_arm, "field 'compArm' and method 'onViewClicked'");
    target.compArm = Utils.castView(view, R.id.comp_arm, "field 'compArm'", ImageView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are looked up with a type check only and get no click handler.
    target.rlArm = Utils.findRequiredViewAsType(source, R.id.rl_arm, "field 'rlArm'", RelativeLayout.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tv_security, "field 'tvSecurity'", TextView.class);
    // cv_ipcamera, cv_emergency and cv_setting fill no fragment field and are kept only for
    // removing their listeners.
    view = Utils.findRequiredView(source, R.id.cv_ipcamera, "method 'onViewClicked'");
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_emergency, "method 'onViewClicked'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_setting, "method 'onViewClicked'");
    view7f09015a = view;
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
    SecurityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails fast.
    this.target = null;

    target.vMonitor = null;
    target.compArm = null;
    target.rlArm = null;
    target.tvSecurity = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listener classes.
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
