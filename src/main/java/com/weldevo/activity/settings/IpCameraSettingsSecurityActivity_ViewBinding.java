/*
 * Connects IpCameraSettingsSecurityActivity to its layout. The constructor finds the title, right
 * button, progress layout and five text inputs by id and stores them in the activity's fields,
 * then routes clicks on the back and save buttons to onViewClicked. unbind clears those fields and
 * listeners again and may run only once.
 */
package com.weldevo.activity.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class IpCameraSettingsSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private IpCameraSettingsSecurityActivity target;

  private View viewIbtnLeft;

  private View viewBtnSave;

  @UiThread
  public IpCameraSettingsSecurityActivity_ViewBinding(IpCameraSettingsSecurityActivity target) {
    // Searches under the window's decor view, so this must run after the activity's
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpCameraSettingsSecurityActivity_ViewBinding(final IpCameraSettingsSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has another type, with the
    // quoted text naming the field; Save reads all five EditTexts, so all must be present.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etEmailNew = Utils.findRequiredViewAsType(source, R.id.et_email_new, "field 'etEmailNew'", EditText.class);
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
    target.etPasswordRe = Utils.findRequiredViewAsType(source, R.id.et_password_re, "field 'etPasswordRe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    // The debouncing listener ignores a second tap until the first has been handled, so one quick
    // double tap starts a single change request.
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
    IpCameraSettingsSecurityActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even if the activity object itself lives on.
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etEmailNew = null;
    target.etPasswordNew = null;
    target.etPasswordRe = null;

    // Detaching both listeners breaks the view-to-binding-to-activity reference chain.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
