// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.app.user.fragment;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the fragment's WebView in the layout passed in, and sets the field back to null when
 * unbound.
 */
public class TermsOfUserFragment_ViewBinding implements Unbinder {
  private TermsOfUserFragment target;

  @UiThread
  public TermsOfUserFragment_ViewBinding(TermsOfUserFragment target, View source) {
    this.target = target;

    // Fails at once if R.id.webView is absent or not a WebView, rather than leaving the field
    // null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUserFragment target = this.target;
    // Guards against a repeated unbind: target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
