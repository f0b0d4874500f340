/*
 * Connects FunctionActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns the four fields on the target. It
 * attaches debouncing click listeners to the back button and the three function rows, all
 * forwarding to the activity's onClick. It keeps its own references to those clickable views, so
 * unbind can detach the listeners and null every field; unbind may run only once.
 */
package com.calvilia.megaman.home.room.device.ctrl;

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

public class FunctionActivity_ViewBinding implements Unbinder {
  private FunctionActivity target;

  private View ibtnLeftView;

  private View rlLevelView;

  private View rlColorTempView;

  private View rlColorView;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must call setContentView
    // before binding, as FunctionActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionActivity_ViewBinding(final FunctionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'iBtnLeft' and method 'onClick'");
    target.iBtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'iBtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap cannot run onClick twice before finish takes effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // The rows have no field on the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'onClick'");
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_color_temp, "method 'onClick'");
    rlColorTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_color, "method 'onClick'");
    rlColorView = view;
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
    FunctionActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnRight = null;
    target.iBtnLeft = null;
    target.tvTitle = null;
    target.rlMainProgress = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // reference is released.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    rlColorTempView.setOnClickListener(null);
    rlColorTempView = null;
    rlColorView.setOnClickListener(null);
    rlColorView = null;
  }
}
