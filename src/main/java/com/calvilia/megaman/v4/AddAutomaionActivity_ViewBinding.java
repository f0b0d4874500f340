// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.v4;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Generated Butter Knife binding for AddAutomaionActivity's click method. The constructor finds
 * the back button and the three cards and routes their clicks to target.onClick; unbind detaches
 * them again.
 */
public class AddAutomaionActivity_ViewBinding implements Unbinder {
  private AddAutomaionActivity target;

  /**
   * Each view field is kept only so that unbind can remove the listener it was given.
   */
  private View view7f0907db;

  private View view7f0907dc;

  private View view7f0907dd;

  private View view7f0907de;

  @UiThread
  public AddAutomaionActivity_ViewBinding(AddAutomaionActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAutomaionActivity_ViewBinding(final AddAutomaionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view, naming the bound method
    // in its message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0907db = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_time, "method 'onClick'");
    view7f0907dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_motion, "method 'onClick'");
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_circadian, "method 'onClick'");
    view7f0907de = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners.
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f0907dc.setOnClickListener(null);
    view7f0907dc = null;
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
    view7f0907de.setOnClickListener(null);
    view7f0907de = null;
  }
}
