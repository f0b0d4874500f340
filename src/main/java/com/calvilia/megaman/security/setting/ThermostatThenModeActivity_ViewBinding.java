/*
 * Wires a ThermostatThenModeActivity to its views through ButterKnife. The constructor looks up
 * each required view by id, stores a typed reference in the matching activity field, and gives the
 * five radio buttons and the left image button debounced click listeners that all forward to the
 * activity's single onViewClicked method. Those six clickable views also keep a private reference
 * here, so unbind can later remove their listeners. The title, right button, right text and
 * progress layout only get field assignments. Binding must happen on the UI thread after the
 * layout is set, and unbind may be called only once.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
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

public class ThermostatThenModeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ThermostatThenModeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View rbHeatView;

  private View rbCoolView;

  private View rbAutoView;

  private View rbEhView;

  private View rbOffView;

  private View ibtnLeftView;

  @UiThread
  public ThermostatThenModeActivity_ViewBinding(ThermostatThenModeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermostatThenModeActivity_ViewBinding(final ThermostatThenModeActivity target,
                                                View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent from the layout
    // or the view has another class, so a layout change that removes or retypes one of these views
    // fails at bind time instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // The raw View is fetched first and then cast, because the same instance is both assigned to
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rb_heat, "field 'rbHeat' and method 'onViewClicked'");
    target.rbHeat = Utils.castView(view, R.id.rb_heat, "field 'rbHeat'", RadioButton.class);
    rbHeatView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once; the handler gets the clicked view
    // and must tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cool, "field 'rbCool' and method 'onViewClicked'");
    target.rbCool = Utils.castView(view, R.id.rb_cool, "field 'rbCool'", RadioButton.class);
    rbCoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_auto, "field 'rbAuto' and method 'onViewClicked'");
    target.rbAuto = Utils.castView(view, R.id.rb_auto, "field 'rbAuto'", RadioButton.class);
    rbAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_eh, "field 'rbEh' and method 'onViewClicked'");
    target.rbEh = Utils.castView(view, R.id.rb_eh, "field 'rbEh'", RadioButton.class);
    rbEhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_off, "field 'rbOff' and method 'onViewClicked'");
    target.rbOff = Utils.castView(view, R.id.rb_off, "field 'rbOff'", RadioButton.class);
    rbOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left button has no field in the activity, only a click route, so nothing is assigned to
    // target here.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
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
    ThermostatThenModeActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above fires on any later call, even if clearing
    // below fails midway.
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.rbHeat = null;
    target.rbCool = null;
    target.rbAuto = null;
    target.rbEh = null;
    target.rbOff = null;

    // Listeners are removed as well as references, so the detached views no longer hold anonymous
    // listeners that capture the activity.
    rbHeatView.setOnClickListener(null);
    rbHeatView = null;
    rbCoolView.setOnClickListener(null);
    rbCoolView = null;
    rbAutoView.setOnClickListener(null);
    rbAutoView = null;
    rbEhView.setOnClickListener(null);
    rbEhView = null;
    rbOffView.setOnClickListener(null);
    rbOffView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
