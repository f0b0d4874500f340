/*
 * Binds DialogNotifyActivity's message, confirm and cancel TextView fields from the given root
 * view and routes clicks on both buttons to the activity's single onClick. The clickable views are
 * also kept here, so unbind, which may run only once, can remove their listeners and drop every
 * reference to the activity.
 */
package com.calvilia.megaman.v3.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DialogNotifyActivity_ViewBinding implements Unbinder {
  private DialogNotifyActivity target;

  private View tvSureClickView;

  private View tvCancelClickView;

  @UiThread
  public DialogNotifyActivity_ViewBinding(DialogNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogNotifyActivity_ViewBinding(final DialogNotifyActivity target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, and the message names both, so a missing
    // view reports which bindings failed.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureClickView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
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
    DialogNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvSure = null;
    target.tvCancel = null;

    // Removing the listeners matters because each anonymous listener captures the activity through
    // target.
    tvSureClickView.setOnClickListener(null);
    tvSureClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
