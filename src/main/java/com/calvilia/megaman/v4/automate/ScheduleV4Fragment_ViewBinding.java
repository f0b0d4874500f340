// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.v4.automate;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Generated Butter Knife binding that fills ScheduleV4Fragment's rvSchedule, rlBg and srf fields
 * from the inflated view and clears them in unbind. It sets no listeners.
 */
public class ScheduleV4Fragment_ViewBinding implements Unbinder {
  private ScheduleV4Fragment target;

  @UiThread
  public ScheduleV4Fragment_ViewBinding(ScheduleV4Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // and the field types must agree.
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding's own reference is dropped before the fragment's fields are
    // cleared; a second unbind throws.
    ScheduleV4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so fragment code that runs later must not assume they
    // are set.
    target.rvSchedule = null;
    target.rlBg = null;
    target.srf = null;
  }
}
