/*
 * Fills the password-change activity's eight view fields from its layout and sends clicks on the
 * back button and the change button to the activity's single onClick, which switches on the view
 * id. unbind nulls every field and detaches both listeners. After unbind the activity's view
 * fields are null, so any code that runs later and reads them needs binding first.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f090202;

  private View view7f09009f;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view is used as the root, so lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click sources are looked up once, then cast separately, and
    // the found view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f090202 = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onClick. This
    // limits duplicate submissions of the change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings throw at bind time if the view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etOrginalPsw = Utils.findRequiredViewAsType(source, R.id.et_orginal_psw, "field 'etOrginalPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etRepeatPsw = Utils.findRequiredViewAsType(source, R.id.et_repeat_psw, "field 'etRepeatPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    view7f09009f = view;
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
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because this.target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity must not touch these views after unbinding.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.etOrginalPsw = null;
    target.etNewPsw = null;
    target.etRepeatPsw = null;
    target.btnChange = null;

    // Both stored views drop their listeners so neither keeps the activity reachable.
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
  }
}
