/*
 * Binds DomainActivity's view fields and click handlers to the views under a given root, and
 * undoes the binding in unbind. The constructor looks up each required id, casts it to the field's
 * type, and routes taps on the back button and on both region rows to DomainActivity.onClick
 * through debouncing listeners. The clicked views are kept in fields so that unbind can detach
 * their listeners after it clears the activity's references.
 */
package com.calvilia.megaman.setting.management.domain;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DomainActivity_ViewBinding implements Unbinder {
  private DomainActivity target;

  private View viewIbtnLeft;

  private View viewRlChina;

  private View viewRlEurope;

  @UiThread
  public DomainActivity_ViewBinding(DomainActivity target) {
    // With no root given, searches the activity window's decor view, so this must be called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomainActivity_ViewBinding(final DomainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the text names the
    // field for that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvChina = Utils.findRequiredViewAsType(source, R.id.tv_china, "field 'tvChina'", TextView.class);
    target.tvEurope = Utils.findRequiredViewAsType(source, R.id.tv_europe, "field 'tvEurope'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    viewIbtnLeft = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // handled the first, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_china, "method 'onClick'");
    viewRlChina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_europe, "method 'onClick'");
    viewRlEurope = view;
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
    DomainActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvChina = null;
    target.tvEurope = null;
    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewRlChina.setOnClickListener(null);
    viewRlChina = null;
    viewRlEurope.setOnClickListener(null);
    viewRlEurope = null;
  }
}
