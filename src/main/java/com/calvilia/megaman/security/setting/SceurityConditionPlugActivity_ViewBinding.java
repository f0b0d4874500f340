/*
 * Connects the security-condition plug screen's views to fields of SceurityConditionPlugActivity
 * and routes clicks to its onViewClicked. The constructor finds each id under the root, stores the
 * casted view in the activity and keeps the clickable ones locally. unbind clears the activity's
 * fields and detaches those listeners, and it may run only once.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SceurityConditionPlugActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which nulls it first so a repeat call is detected.
   */
  private SceurityConditionPlugActivity target;

  /**
   * Only views with a click listener are kept here, including ibtn_left and rl_after_min, which
   * have no activity field.
   */
  private View tvRightBound;
  private View rbOnBound;
  private View rbOffBound;
  private View sbTurnOnBound;
  private View ibtnLeftBound;
  private View rlAfterMinBound;

  @UiThread
  public SceurityConditionPlugActivity_ViewBinding(SceurityConditionPlugActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceurityConditionPlugActivity_ViewBinding(final SceurityConditionPlugActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup fail, with the quoted description in the
    // error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // Clickable views are found, cast, stored, remembered and then given a listener, in that
    // order.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightBound = view;
    // All listeners call the single onViewClicked, which switches on the view id. Rapid repeat
    // clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_on, "field 'rbOn' and method 'onViewClicked'");
    target.rbOn = Utils.castView(view, R.id.rb_on, "field 'rbOn'", RadioButton.class);
    rbOnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_off, "field 'rbOff' and method 'onViewClicked'");
    target.rbOff = Utils.castView(view, R.id.rb_off, "field 'rbOff'", RadioButton.class);
    rbOffBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAfterMin = Utils.findRequiredViewAsType(source, R.id.tv_after_min, "field 'tvAfterMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_turn_on, "field 'sbTurnOn' and method 'onViewClicked'");
    target.sbTurnOn = Utils.castView(view, R.id.sb_turn_on, "field 'sbTurnOn'", CheckBox.class);
    sbTurnOnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    // This view is looked up only to receive clicks; nothing is assigned to the activity for it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_after_min, "method 'onViewClicked'");
    rlAfterMinBound = view;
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
    SceurityConditionPlugActivity target = this.target;
    // A second unbind fails here instead of on the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.rbOn = null;
    target.rbOff = null;
    target.tvAfterMin = null;
    target.sbTurnOn = null;
    target.llAfter = null;

    // The anonymous listeners captured target. Detaching them stops the views from holding the
    // activity.
    tvRightBound.setOnClickListener(null);
    tvRightBound = null;
    rbOnBound.setOnClickListener(null);
    rbOnBound = null;
    rbOffBound.setOnClickListener(null);
    rbOffBound = null;
    sbTurnOnBound.setOnClickListener(null);
    sbTurnOnBound = null;
    ibtnLeftBound.setOnClickListener(null);
    ibtnLeftBound = null;
    rlAfterMinBound.setOnClickListener(null);
    rlAfterMinBound = null;
  }
}
