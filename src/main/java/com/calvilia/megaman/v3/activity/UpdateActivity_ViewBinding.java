/*
 * Binds the update screen's views by ID into the activity's fields and routes clicks on the update
 * and cancel buttons to its onClick through debouncing listeners. unbind reverses this once by
 * clearing the fields and listeners.
 */
package com.calvilia.megaman.v3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View btnUpdateView;

  private View ibtnCancelView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is missing from the layout, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_cancel, "field 'ibtnCancel' and method 'onClick'");
    target.ibtnCancel = Utils.castView(view, R.id.ibtn_cancel, "field 'ibtnCancel'", ImageView.class);
    ibtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pbDonwload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDonwload'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above with
    // IllegalStateException.
    this.target = null;

    target.btnUpdate = null;
    target.ibtnCancel = null;
    target.tvVersion = null;
    target.pbDonwload = null;

    // Removing the listeners means the views no longer hold the activity.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    ibtnCancelView.setOnClickListener(null);
    ibtnCancelView = null;
  }
}
