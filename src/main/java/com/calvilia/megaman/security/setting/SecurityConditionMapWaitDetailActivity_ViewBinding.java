/*
 * Connects SecurityConditionMapWaitDetailActivity's bound fields to the views of its layout and
 * routes every clickable view to its onViewClicked method; ButterKnife.bind(this) in the activity
 * creates it. The constructor looks up each id in the given view tree and assigns the typed view
 * to the activity field. For clickable ids it also keeps its own reference and installs a
 * debouncing click listener. unbind reverses this by nulling the activity fields and removing each
 * stored listener, and it may run only once.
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
import com.aigestudio.wheelpicker.WheelPicker;

public class SecurityConditionMapWaitDetailActivity_ViewBinding implements Unbinder {
  private SecurityConditionMapWaitDetailActivity target;

  private View viewTvRight;

  private View viewCbWait;

  private View viewRb1;

  private View viewRb5;

  private View viewRb10;

  private View viewRbCus;

  private View viewIbtnLeft;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content view
   * can be found.
   */
  @UiThread
  public SecurityConditionMapWaitDetailActivity_ViewBinding(
      SecurityConditionMapWaitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once, quoting the field or method name, if the id is absent from
   * source or the view has another type. A renamed layout id therefore shows up when the screen
   * opens rather than on first use.
   */
  @UiThread
  public SecurityConditionMapWaitDetailActivity_ViewBinding(
      final SecurityConditionMapWaitDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // view is reused for each clickable id. It is found once, cast into the field, kept in a view
    // field for unbind, and given a listener that forwards the clicked view to onViewClicked,
    // which tells the views apart by id.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_wait, "field 'cbWait' and method 'onViewClicked'");
    target.cbWait = Utils.castView(view, R.id.cb_wait, "field 'cbWait'", CheckBox.class);
    viewCbWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", RadioButton.class);
    viewRb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5, "field 'rb5' and method 'onViewClicked'");
    target.rb5 = Utils.castView(view, R.id.rb_5, "field 'rb5'", RadioButton.class);
    viewRb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_10, "field 'rb10' and method 'onViewClicked'");
    target.rb10 = Utils.castView(view, R.id.rb_10, "field 'rb10'", RadioButton.class);
    viewRb10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cus, "field 'rbCus' and method 'onViewClicked'");
    target.rbCus = Utils.castView(view, R.id.rb_cus, "field 'rbCus'", RadioButton.class);
    viewRbCus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wheelMin = Utils.findRequiredViewAsType(source, R.id.wheel_min, "field 'wheelMin'", WheelPicker.class);
    target.wheelSec = Utils.findRequiredViewAsType(source, R.id.wheel_sec, "field 'wheelSec'", WheelPicker.class);
    target.llWheel = Utils.findRequiredViewAsType(source, R.id.ll_wheel, "field 'llWheel'", LinearLayout.class);
    target.llMin = Utils.findRequiredViewAsType(source, R.id.ll_min, "field 'llMin'", LinearLayout.class);
    // The left button has no field in the activity. It is looked up only to attach the click
    // listener, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called a second time, because target is cleared first. The stored view references
   * let the listeners be removed after the activity fields are already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecurityConditionMapWaitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.cbWait = null;
    target.rb1 = null;
    target.rb5 = null;
    target.rb10 = null;
    target.rbCus = null;
    target.wheelMin = null;
    target.wheelSec = null;
    target.llWheel = null;
    target.llMin = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewCbWait.setOnClickListener(null);
    viewCbWait = null;
    viewRb1.setOnClickListener(null);
    viewRb1 = null;
    viewRb5.setOnClickListener(null);
    viewRb5 = null;
    viewRb10.setOnClickListener(null);
    viewRb10 = null;
    viewRbCus.setOnClickListener(null);
    viewRbCus = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
