/*
 * Binds AuthorityActivity's right-hand header ImageButton: the constructor finds it under the
 * given root and stores it in the activity's field, and unbind clears that field and the target
 * reference.
 */
package com.calvilia.megaman.v3.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class AuthorityActivity_ViewBinding implements Unbinder {
  private AuthorityActivity target;

  @UiThread
  public AuthorityActivity_ViewBinding(AuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorityActivity_ViewBinding(AuthorityActivity target, View source) {
    this.target = target;

    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnRight = null;
  }
}
