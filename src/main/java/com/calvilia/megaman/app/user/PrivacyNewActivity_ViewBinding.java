// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Looks up the activity's views by id in source and sends clicks from three of them to
 * target.onClick. unbind undoes both steps.
 */
public class PrivacyNewActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which sets it to null. That null is how a second unbind is detected.
   */
  private PrivacyNewActivity target;

  /**
   * Holds the agree button so unbind can remove its listener. view7f0907c1 and view7f0909e4 hold
   * the ibtn_left and btn_register views for the same reason.
   */
  private View view7f0909e1;

  private View view7f0907c1;

  private View view7f0909e4;

  /**
   * Runs on the main thread, since it reads views and attaches listeners to them.
   */
  @UiThread
  public PrivacyNewActivity_ViewBinding(final PrivacyNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class, so a layout mismatch fails here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view both fills btnAgree and gets a listener, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view7f0909e1 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession and passes the view
    // to onClick, which tells the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flPrivacy = Utils.findRequiredView(source, R.id.fl_privacy, "field 'flPrivacy'");
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'etPsdAgain'", EditText.class);
    // ibtn_left and btn_register are bound only for their clicks; no field of target holds them.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view7f0909e4 = view;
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
    PrivacyNewActivity target = this.target;
    // A second call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnAgree = null;
    target.flPrivacy = null;
    target.llRegister = null;
    target.etAccount = null;
    target.etPsd = null;
    target.etPsdAgain = null;

    // Each listener is an anonymous class holding target, so removing it keeps the views from
    // keeping the activity reachable.
    view7f0909e1.setOnClickListener(null);
    view7f0909e1 = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0909e4.setOnClickListener(null);
    view7f0909e4 = null;
  }
}
