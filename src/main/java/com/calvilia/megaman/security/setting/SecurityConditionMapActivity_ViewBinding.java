/*
 * Connects SecurityConditionMapActivity to its layout. The constructor looks up each annotated
 * view by id under the source view, stores it in the activity's field, and gives every id in the
 * activity's @OnClick list a click listener that forwards to onViewClicked. Views used only for
 * clicks have no field in the activity, so their references are kept here. unbind undoes all of
 * this, clearing the activity's fields and detaching every listener, and may run only once.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SecurityConditionMapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private SecurityConditionMapActivity target;

  /**
   * Each of these keeps a view that has a click listener, so unbind can still remove the listener
   * after the activity's field is cleared.
   */
  private View viewTvRight;

  private View viewCbTri;

  private View viewRbAt;

  private View viewRbFrom;

  private View viewIbtnLeft;

  private View viewRlMapRange;

  private View viewRlMapWait;

  private View viewRlMapLocation;

  @UiThread
  public SecurityConditionMapActivity_ViewBinding(SecurityConditionMapActivity target) {
    // Binding to the window's decor view makes the lookups search all content set by
    // setContentView, so this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityConditionMapActivity_ViewBinding(final SecurityConditionMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type; the description string is used only for that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // tv_right is both a field and a click target, so it is found once, cast for the field, and
    // kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick, which guards
    // actions such as done against a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvMapWait = Utils.findRequiredViewAsType(source, R.id.tv_map_wait, "field 'tvMapWait'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_tri, "field 'cbTri' and method 'onViewClicked'");
    target.cbTri = Utils.castView(view, R.id.cb_tri, "field 'cbTri'", CheckBox.class);
    viewCbTri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_at, "field 'rbAt' and method 'onViewClicked'");
    target.rbAt = Utils.castView(view, R.id.rb_at, "field 'rbAt'", RadioButton.class);
    viewRbAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_from, "field 'rbFrom' and method 'onViewClicked'");
    target.rbFrom = Utils.castView(view, R.id.rb_from, "field 'rbFrom'", RadioButton.class);
    viewRbFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMapRange = Utils.findRequiredViewAsType(source, R.id.tv_map_range, "field 'tvMapRange'", TextView.class);
    target.tvMapLocation = Utils.findRequiredViewAsType(source, R.id.tv_map_location, "field 'tvMapLocation'", TextView.class);
    // ibtn_left has no field in the activity, only a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map_wait, "method 'onViewClicked'");
    viewRlMapWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map_range, "method 'onViewClicked'");
    viewRlMapRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map_location, "method 'onViewClicked'");
    viewRlMapLocation = view;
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
    SecurityConditionMapActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.tvMapWait = null;
    target.cbTri = null;
    target.rbAt = null;
    target.rbFrom = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.tvMapRange = null;
    target.tvMapLocation = null;

    // Removing the listeners cuts the link from each view back to target held by the anonymous
    // listener classes.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewCbTri.setOnClickListener(null);
    viewCbTri = null;
    viewRbAt.setOnClickListener(null);
    viewRbAt = null;
    viewRbFrom.setOnClickListener(null);
    viewRbFrom = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewRlMapWait.setOnClickListener(null);
    viewRlMapWait = null;
    viewRlMapRange.setOnClickListener(null);
    viewRlMapRange = null;
    viewRlMapLocation.setOnClickListener(null);
    viewRlMapLocation = null;
  }
}
