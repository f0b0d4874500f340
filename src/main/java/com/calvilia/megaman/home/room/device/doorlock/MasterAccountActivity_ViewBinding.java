/*
 * Connects MasterAccountActivity's fields to its layout and routes taps on the left button and the
 * right text to onViewClicked. A View is kept for each click target so unbind can detach its
 * listener. unbind clears the fields and listeners and throws if called twice.
 */
package com.calvilia.megaman.home.room.device.doorlock;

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

public class MasterAccountActivity_ViewBinding implements Unbinder {
  private MasterAccountActivity target;

  private View ibtnLeftView;
  private View tvRightView;

  @UiThread
  public MasterAccountActivity_ViewBinding(MasterAccountActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterAccountActivity_ViewBinding(final MasterAccountActivity target, View source) {
    this.target = target;

    View view;
    // ibtnLeft is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // tvRight follows the same pattern as ibtnLeft. The other three fields are plain lookups with
    // no listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterAccountActivity target = this.target;
    // Clearing target first means an exception in the steps below still leaves the binding marked
    // as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.tvRight = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
