// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.vocie;

import android.view.View;
import android.widget.ImageButton;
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
 * Wires VoiceAssistantsActivity's back button and title fields, and sends clicks on the back
 * button and both assistant rows to its onClick.
 */
public class VoiceAssistantsActivity_ViewBinding implements Unbinder {
  private VoiceAssistantsActivity target;

  /**
   * The three clicked views are kept only so unbind can detach their listeners; the two rows have
   * no field in the activity.
   */
  private View view7f0907c1;

  private View view7f090b1f;

  private View view7f090b21;

  /**
   * Binds against the decor view, so setContentView must already have run.
   */
  @UiThread
  public VoiceAssistantsActivity_ViewBinding(VoiceAssistantsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceAssistantsActivity_ViewBinding(final VoiceAssistantsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_alexa is bound for its click alone; a layout without it makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.rl_alexa, "method 'onClick'");
    view7f090b1f = view;
    // Debounced: a click that comes right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_google_home, "method 'onClick'");
    view7f090b21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears both fields and all three listeners; a second call throws since target is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoiceAssistantsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;

    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f090b1f.setOnClickListener(null);
    view7f090b1f = null;
    view7f090b21.setOnClickListener(null);
    view7f090b21 = null;
  }
}
