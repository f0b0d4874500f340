// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
 * Binds SecurityConditionMapDetailActivity's title, buttons, progress overlay, three input fields
 * and address text, and routes taps on tv_right and ibtn_left to target.onViewClicked.
 */
public class SecurityConditionMapDetailActivity_ViewBinding implements Unbinder {
  private SecurityConditionMapDetailActivity target;

  /**
   * Kept so unbind can detach the listeners on the done and back views.
   */
  private View view7f0907da;

  private View view7f0907c1;

  @UiThread
  public SecurityConditionMapDetailActivity_ViewBinding(SecurityConditionMapDetailActivity target) {
    // Looks up views under the window's decor view, which holds the activity's content once it is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityConditionMapDetailActivity_ViewBinding(
      final SecurityConditionMapDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is absent, and typed lookups throw if the view has another
    // class, so the layout must keep all nine ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0907da = view;
    // Debounced, so a quick double tap on done does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'etLatitude'", EditText.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'etLongitude'", EditText.class);
    target.etRange = Utils.findRequiredViewAsType(source, R.id.et_range, "field 'etRange'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The back button has no target field; view7f0907c1 is the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityConditionMapDetailActivity target = this.target;
    // Calling unbind again throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.etRange = null;
    target.tvAddress = null;

    // Both listeners are removed through the kept references after the fields are cleared.
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
