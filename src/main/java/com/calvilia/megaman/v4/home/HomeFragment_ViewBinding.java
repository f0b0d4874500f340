// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.v4.home;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Generated Butter Knife binding for HomeFragment. It fills rvScene, rvDevice and cbControl from
 * the view and routes cbControl's clicks to target.onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f090851;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_favorite_scene, "field 'rvScene'", RecyclerView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_favorite_device, "field 'rvDevice'", RecyclerView.class);
    // One view serves both a field and a click method, so it is looked up once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.cb_light_control, "field 'cbControl' and method 'onClick'");
    // castView throws if the view with this id is not a CheckBox.
    target.cbControl = Utils.castView(view, R.id.cb_light_control, "field 'cbControl'", CheckBox.class);
    view7f090851 = view;
    // A click listener, not a checked-change one, is bound, so onClick runs after the CheckBox has
    // already toggled itself.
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScene = null;
    target.rvDevice = null;
    target.cbControl = null;

    // The listener is removed before the view reference is dropped, so the CheckBox no longer
    // reaches the fragment.
    view7f090851.setOnClickListener(null);
    view7f090851 = null;
  }
}
