// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.schedule.selectlist;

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

public class SelectLampActivity_ViewBinding implements Unbinder {
  private SelectLampActivity target;

  /**
   * Holds the ibtn_left view so that unbind can detach its click listener.
   */
  private View view7f0907c1;

  @UiThread
  public SelectLampActivity_ViewBinding(SelectLampActivity target) {
    // The one-argument form binds against the window's decor view. setContentView must already
    // have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLampActivity_ViewBinding(final SelectLampActivity target, View source) {
    this.target = target;

    View view;
    // ibtn_left is both a field and a click target. It is found once, cast to ImageButton, stored,
    // and then given a debounced listener that calls target.onClick.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLampActivity target = this.target;
    // A second unbind call finds target null and throws, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;

    // Removing the listener drops the anonymous class's capture of target, so the view no longer
    // keeps the activity reachable.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
