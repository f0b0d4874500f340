/*
 * Connects ForgotPsdActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by ID and fails with the quoted field or method description if a
 * view is missing or of the wrong type. It attaches debouncing click listeners to the verify, back
 * and modify views, and all three call the activity's onClick. The three clickable views are kept
 * so unbind can detach their listeners. unbind also nulls every bound field and can run only once.
 */
package com.calvilia.megaman.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ForgotPsdActivity_ViewBinding implements Unbinder {
  private ForgotPsdActivity target;

  private View btnVerifyView;
  private View ibtnLeftView;
  private View btnModifyView;

  @UiThread
  public ForgotPsdActivity_ViewBinding(ForgotPsdActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does by calling setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPsdActivity_ViewBinding(final ForgotPsdActivity target, View source) {
    this.target = target;

    View view;
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    // btn_verify is both a field and a click target, so it is found as a plain View, cast
    // separately and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back and modify buttons have no fields in the activity, so only the listener view is
    // stored.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPsdActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMainProgress = null;
    target.tvEmail = null;
    target.tvVerify = null;
    target.tvPassword = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.etAccount = null;
    target.etVerify = null;
    target.etPsd = null;
    target.btnVerify = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
