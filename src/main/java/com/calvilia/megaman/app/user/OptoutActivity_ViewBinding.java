// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.app.user;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OptoutActivity's password field and sends clicks on its back and opt-out buttons to
 * onClick.
 */
public class OptoutActivity_ViewBinding implements Unbinder {
  private OptoutActivity target;

  /**
   * Both clicked views are kept only so unbind can detach their listeners; the activity has no
   * fields for them.
   */
  private View view7f0907c1;

  private View view7f0909de;

  @UiThread
  public OptoutActivity_ViewBinding(final OptoutActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this EditText or it has another type.
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_optout, "method 'onClick'");
    view7f0909de = view;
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
    OptoutActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsd = null;

    // After this a pending click can no longer reach the activity.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0909de.setOnClickListener(null);
    view7f0909de = null;
  }
}
