// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.widget.ViewPagerSlide;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires MainNewActivity's four annotated fields and its right-button click to views found under
 * the given root, and undoes both in unbind.
 */
public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  private View ibtnRightView;

  @UiThread
  public MainNewActivity_ViewBinding(final MainNewActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, so layout and
    // field types must agree.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPagerSlide.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // Kept so unbind can detach the click listener.
    ibtnRightView = view;
    // The debouncing listener drops repeat clicks in quick succession, so one tap starts one
    // activity.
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
    MainNewActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.rgMain = null;
    target.tvTitle = null;
    target.ibtnRight = null;

    // Removing the listener stops a late click from reaching an activity whose fields are already
    // null.
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
  }
}
