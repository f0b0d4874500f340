/*
 * Connects a ScheduleTypeActivity to its layout. It looks up each required view, fills the
 * activity's fields, and gives every id in the activity's @OnClick list a debouncing listener that
 * forwards to the activity's onClick. Views that have both a field and a handler are cast and
 * stored. The back button and the time and linkage rows get only a listener. unbind may run once:
 * it nulls the fields and removes every listener it attached.
 */
package com.calvilia.megaman.setting.management.schedule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ScheduleTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks a binding that has already been undone.
   */
  private ScheduleTypeActivity target;

  /**
   * Each view field in this class holds a clicked view only so unbind can detach its listener.
   * Such fields exist even for ids with no activity field, such as the left button and the time
   * and linkage rows.
   */
  private View viewRlTypeClrTemp;

  private View viewRlTypeSpecial;

  private View viewRlTypeDtd;

  private View viewRlTypeInduction;

  private View viewRlTypeCondition;

  private View viewRlAlertTask;

  private View viewIbtnLeft;

  private View viewRlTypeTime;

  private View viewRlTypeLinkage;

  @UiThread
  public ScheduleTypeActivity_ViewBinding(ScheduleTypeActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleTypeActivity_ViewBinding(final ScheduleTypeActivity target, View source) {
    this.target = target;

    View view;
    // Header and overlay views are only stored. The right button gets no listener here even though
    // it is bound.
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // findRequiredView followed by castView: the lookup fails when the id is absent, and the cast
    // fails when the view is not a RelativeLayout. The message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.rl_type_clr_temp, "field 'rlTypeClrTemp' and method 'onClick'");
    target.rlTypeClrTemp = Utils.castView(view, R.id.rl_type_clr_temp, "field 'rlTypeClrTemp'", RelativeLayout.class);
    viewRlTypeClrTemp = view;
    // Every listener calls the same onClick, which tells the entries apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_special, "field 'rlTypeSpecial' and method 'onClick'");
    target.rlTypeSpecial = Utils.castView(view, R.id.rl_type_special, "field 'rlTypeSpecial'", RelativeLayout.class);
    viewRlTypeSpecial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_dtd, "field 'rlTypeDtd' and method 'onClick'");
    target.rlTypeDtd = Utils.castView(view, R.id.rl_type_dtd, "field 'rlTypeDtd'", RelativeLayout.class);
    viewRlTypeDtd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_induction, "field 'rlTypeInduction' and method 'onClick'");
    target.rlTypeInduction = Utils.castView(view, R.id.rl_type_induction, "field 'rlTypeInduction'", RelativeLayout.class);
    viewRlTypeInduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_condition, "field 'rlTypeCondition' and method 'onClick'");
    target.rlTypeCondition = Utils.castView(view, R.id.rl_type_condition, "field 'rlTypeCondition'", RelativeLayout.class);
    viewRlTypeCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored with no click handler. The activity uses it as the anchor for its guide tip.
    target.llScheduleGuide = Utils.findRequiredViewAsType(source, R.id.ll_schedule_guide, "field 'llScheduleGuide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_type_alarm, "field 'rlAlertTask' and method 'onClick'");
    target.rlAlertTask = Utils.castView(view, R.id.rl_type_alarm, "field 'rlAlertTask'", RelativeLayout.class);
    viewRlAlertTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Ids that have only a handler skip the cast, so any View type is accepted for them.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_time, "method 'onClick'");
    viewRlTypeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_linkage, "method 'onClick'");
    viewRlTypeLinkage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTypeActivity target = this.target;
    // Fails on a second call instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnRight = null;
    target.tvTitle = null;
    target.rlMainProgress = null;
    target.rlTypeClrTemp = null;
    target.rlTypeSpecial = null;
    target.rlTypeDtd = null;
    target.rlTypeInduction = null;
    target.rlTypeCondition = null;
    target.llScheduleGuide = null;
    target.rlAlertTask = null;

    // The listeners capture target, so each is removed from its stored view. Skipping this would
    // leave the views still able to reach the unbound activity.
    viewRlTypeClrTemp.setOnClickListener(null);
    viewRlTypeClrTemp = null;
    viewRlTypeSpecial.setOnClickListener(null);
    viewRlTypeSpecial = null;
    viewRlTypeDtd.setOnClickListener(null);
    viewRlTypeDtd = null;
    viewRlTypeInduction.setOnClickListener(null);
    viewRlTypeInduction = null;
    viewRlTypeCondition.setOnClickListener(null);
    viewRlTypeCondition = null;
    viewRlAlertTask.setOnClickListener(null);
    viewRlAlertTask = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewRlTypeTime.setOnClickListener(null);
    viewRlTypeTime = null;
    viewRlTypeLinkage.setOnClickListener(null);
    viewRlTypeLinkage = null;
  }
}
