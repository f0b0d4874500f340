/*
 * Connects KeyActivity's annotated fields to views found under a root view, and sends clicks on
 * seven of those views to the activity's single onClick method. The constructor runs on the UI
 * thread and needs the layout already in place. Every lookup is required, so it throws when an id
 * is missing or the view has another widget type. Each clickable view is also kept in a private
 * field, so that unbind can detach its listener after clearing the activity's fields. unbind may
 * be called only once.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class KeyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private KeyActivity target;

  /**
   * Holds only views that received a click listener, so unbind can later remove those listeners.
   */
  private View ibtnLeftView;

  private View rlFunOnView;

  private View rlFunOffView;

  private View rlFunUpView;

  private View rlFunDownView;

  private View rlFlipView;

  private View tvRightView;

  @UiThread
  public KeyActivity_ViewBinding(KeyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyActivity_ViewBinding(final KeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView never returns null; the description string appears only in the exception
    // thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    // castView checks the found view against ImageButton and throws on a mismatch, so a change of
    // widget type in the layout fails here at bind time.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener forwards the first click and drops later ones until its posted
    // re-enable runs, so a fast double tap calls onClick once. The clicked view is passed through
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fun_on, "field 'rlFunOn' and method 'onClick'");
    target.rlFunOn = Utils.castView(view, R.id.rl_fun_on, "field 'rlFunOn'", RelativeLayout.class);
    rlFunOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fun_off, "field 'rlFunOff' and method 'onClick'");
    target.rlFunOff = Utils.castView(view, R.id.rl_fun_off, "field 'rlFunOff'", RelativeLayout.class);
    rlFunOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fun_up, "field 'rlFunUp' and method 'onClick'");
    target.rlFunUp = Utils.castView(view, R.id.rl_fun_up, "field 'rlFunUp'", RelativeLayout.class);
    rlFunUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fun_down, "field 'rlFunDown' and method 'onClick'");
    target.rlFunDown = Utils.castView(view, R.id.rl_fun_down, "field 'rlFunDown'", RelativeLayout.class);
    rlFunDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the check boxes are bound for field access only; none of them gets a listener
    // here.
    target.lvScn = Utils.findRequiredViewAsType(source, R.id.lv_fun_scn, "field 'lvScn'", ListView.class);
    target.cbUp = Utils.findRequiredViewAsType(source, R.id.cb_up, "field 'cbUp'", CheckBox.class);
    target.cbOn = Utils.findRequiredViewAsType(source, R.id.cb_on, "field 'cbOn'", CheckBox.class);
    target.cbOff = Utils.findRequiredViewAsType(source, R.id.cb_off, "field 'cbOff'", CheckBox.class);
    target.cbDown = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cbDown'", CheckBox.class);
    target.flipOn = Utils.findRequiredViewAsType(source, R.id.flip_on, "field 'flipOn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_flip, "field 'rlFlip' and method 'onClick'");
    target.rlFlip = Utils.castView(view, R.id.rl_flip, "field 'rlFlip'", RelativeLayout.class);
    rlFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vSplit is looked up as a plain View, so no type check applies to it.
    target.vSplit = Utils.findRequiredView(source, R.id.v_split, "field 'vSplit'");
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    KeyActivity target = this.target;
    // The field is read into a local and nulled before any other work, so a second unbind fails
    // fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree; KeyActivity code that
    // touches these fields after unbind sees null.
    target.ibtnLeft = null;
    target.ibtnRight = null;
    target.tvTitle = null;
    target.rlFunOn = null;
    target.rlFunOff = null;
    target.rlFunUp = null;
    target.rlFunDown = null;
    target.lvScn = null;
    target.cbUp = null;
    target.cbOn = null;
    target.cbOff = null;
    target.cbDown = null;
    target.flipOn = null;
    target.rlFlip = null;
    target.vSplit = null;
    target.rlMainProgress = null;
    target.tvRight = null;

    // Each anonymous listener holds the activity, so removing it breaks the link from the view
    // back to the activity; the stored view reference is dropped right after.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlFunOnView.setOnClickListener(null);
    rlFunOnView = null;
    rlFunOffView.setOnClickListener(null);
    rlFunOffView = null;
    rlFunUpView.setOnClickListener(null);
    rlFunUpView = null;
    rlFunDownView.setOnClickListener(null);
    rlFunDownView = null;
    rlFlipView.setOnClickListener(null);
    rlFlipView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
