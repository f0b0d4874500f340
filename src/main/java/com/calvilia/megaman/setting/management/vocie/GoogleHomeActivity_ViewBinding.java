// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.vocie;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Wires GoogleHomeActivity's back button, its title, and the fields imgAlexaAcho and tvAlexaAcho.
 * Back-button clicks go to its onClick.
 */
public class GoogleHomeActivity_ViewBinding implements Unbinder {
  private GoogleHomeActivity target;

  private View view7f0907c1;

  /**
   * Uses the decor view as source, so setContentView must already have run.
   */
  @UiThread
  public GoogleHomeActivity_ViewBinding(GoogleHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleHomeActivity_ViewBinding(final GoogleHomeActivity target, View source) {
    this.target = target;

    View view;
    // ibtn_left fills the field imgLeft; a missing id or a view that is not an ImageButton throws
    // with that field named.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.ibtn_left, "field 'imgLeft'", ImageButton.class);
    view7f0907c1 = view;
    // Debounced, so a second click arriving at once is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are fields only, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAlexaAcho = Utils.findRequiredViewAsType(source, R.id.img_alexa_acho, "field 'imgAlexaAcho'", ImageView.class);
    target.tvAlexaAcho = Utils.findRequiredViewAsType(source, R.id.tv_alexa_acho, "field 'tvAlexaAcho'", TextView.class);
  }

  /**
   * Clears the four fields and the one listener; calling it again throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoogleHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.imgAlexaAcho = null;
    target.tvAlexaAcho = null;

    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
