// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eleven LoginActivity fields to layout views and routes five clicks to its single
 * onClick(View), which must tell the sources apart by id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these five fields keeps one clicked view so unbind can remove its listener; the
   * constructor fills them in declaration order.
   */
  private View view7f0909cd;

  private View view7f0909cf;

  private View view7f0909d0;

  private View view7f0909d1;

  private View view7f090966;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then checks the type before the field
    // is set.
    view = Utils.findRequiredView(source, R.id.img_clear_account, "field 'imgClearAccount' and method 'onClick'");
    target.imgClearAccount = Utils.castView(view, R.id.img_clear_account, "field 'imgClearAccount'", ImageView.class);
    // view7f0909cd holds the clear-account icon for unbind.
    view7f0909cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling use the combined find-and-cast lookup.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_psd, "field 'imgClearPsd' and method 'onClick'");
    target.imgClearPsd = Utils.castView(view, R.id.img_clear_psd, "field 'imgClearPsd'", ImageView.class);
    view7f0909cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.img_email, "field 'imgEmail'", ImageView.class);
    target.imgPsd = Utils.findRequiredViewAsType(source, R.id.img_psd, "field 'imgPsd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpsd, "field 'tvForgetpsd' and method 'onClick'");
    target.tvForgetpsd = Utils.castView(view, R.id.tv_forgetpsd, "field 'tvForgetpsd'", TextView.class);
    view7f0909d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registration, "field 'tvRegistration' and method 'onClick'");
    target.tvRegistration = Utils.castView(view, R.id.tv_registration, "field 'tvRegistration'", TextView.class);
    view7f0909d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.rlPsd = Utils.findRequiredViewAsType(source, R.id.rl_psd, "field 'rlPsd'", RelativeLayout.class);
    // The login button is looked up only for its click; LoginActivity has no field for it, so only
    // the listener is kept and later cleared.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view7f090966 = view;
    // Every listener forwards to the same method; the debouncing base class drops repeat clicks
    // that arrive in quick succession.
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
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners; after this the activity must not touch these views.
    target.imgClearAccount = null;
    target.etAccount = null;
    target.imgClearPsd = null;
    target.etPsd = null;
    target.imgEmail = null;
    target.imgPsd = null;
    target.tvForgetpsd = null;
    target.tvRegistration = null;
    target.tvTitle = null;
    target.rlEmail = null;
    target.rlPsd = null;

    // Detaching listeners keeps a late click from calling onClick on an activity whose fields are
    // now null.
    view7f0909cd.setOnClickListener(null);
    view7f0909cd = null;
    view7f0909cf.setOnClickListener(null);
    view7f0909cf = null;
    view7f0909d0.setOnClickListener(null);
    view7f0909d0 = null;
    view7f0909d1.setOnClickListener(null);
    view7f0909d1 = null;
    view7f090966.setOnClickListener(null);
    view7f090966 = null;
  }
}
