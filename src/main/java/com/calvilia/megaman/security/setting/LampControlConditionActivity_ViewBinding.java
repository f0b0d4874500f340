// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPickerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LampControlConditionActivity's title, buttons, color and temperature pickers and progress
 * overlay, and routes clicks on tv_right, tv_color, tv_color_temp and ibtn_left to target.onClick,
 * which must tell them apart by view id.
 */
public class LampControlConditionActivity_ViewBinding implements Unbinder {
  private LampControlConditionActivity target;

  /**
   * These four fields hold the clickable views so unbind can detach their listeners later.
   */
  private View view7f0907da;

  private View view7f09085b;

  private View view7f09085c;

  private View view7f0907c1;

  @UiThread
  public LampControlConditionActivity_ViewBinding(LampControlConditionActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LampControlConditionActivity_ViewBinding(final LampControlConditionActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here throws if its id is missing from the layout, and each typed one also
    // throws if the view has another class, so a layout change must keep all thirteen ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0907da = view;
    // Debounced, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    view7f09085b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    view7f09085c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vColor and vTemp are plain View, so no cast is checked for them.
    target.vColor = Utils.findRequiredView(source, R.id.v_color, "field 'vColor'");
    target.vTemp = Utils.findRequiredView(source, R.id.v_temp, "field 'vTemp'");
    target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
    target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // The field textColor is bound to tv_color_value, not to a view named after the field.
    target.textColor = Utils.findRequiredViewAsType(source, R.id.tv_color_value, "field 'textColor'", TextView.class);
    target.tvCurrentColor = Utils.findRequiredViewAsType(source, R.id.tv_current_color, "field 'tvCurrentColor'", TextView.class);
    // ibtn_left is bound to the click method only, with no field on the target, so view7f0907c1 is
    // the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view7f0907c1 = view;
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
    LampControlConditionActivity target = this.target;
    // Throws on a second call, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtnRight = null;
    target.tvRight = null;
    target.tvColor = null;
    target.tvColorTemp = null;
    target.vColor = null;
    target.vTemp = null;
    target.cpColor = null;
    target.cpTemp = null;
    target.rlMainProgress = null;
    target.textColor = null;
    target.tvCurrentColor = null;

    // Listeners are removed through the kept view references after the target's fields are
    // cleared, since the back button has no target field to reach it through.
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f09085b.setOnClickListener(null);
    view7f09085b = null;
    view7f09085c.setOnClickListener(null);
    view7f09085c = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
