/*
 * Attaches UserActivity's view fields to views found under a source view and sends clicks from six
 * views to the activity's single onClick. Each listener is a DebouncingOnClickListener, which
 * drops rapid repeat taps. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind may run only once: a second call throws because target is already null.
 */
package com.calvilia.megaman.app.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.SwitchButton;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View viewLlPay;

  private View viewImgbFinish;

  private View viewLlOptout;

  private View viewBtnLoginout;

  private View viewLlVip;

  private View viewRlChangepassword;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Searches the activity's whole decor view, so it must run after setContentView, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field or method in that error. castView likewise fails when the view has the wrong type.
    target.llPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPush'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // ll_pay is both a field and a click source, so the one found view is cast into llPay and also
    // kept in viewLlPay for unbind.
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", RelativeLayout.class);
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLast = Utils.findRequiredView(source, R.id.view_last, "field 'viewLast'");
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.st = Utils.findRequiredViewAsType(source, R.id.st, "field 'st'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_optout, "field 'llOptout' and method 'onClick'");
    target.llOptout = Utils.castView(view, R.id.ll_optout, "field 'llOptout'", RelativeLayout.class);
    viewLlOptout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgb_finish, btn_loginout, rl_changepassword and ll_vip have no field in the activity. They
    // are looked up only to attach a listener and to be kept for unbind.
    view = Utils.findRequiredView(source, R.id.imgb_finish, "method 'onClick'");
    viewImgbFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginout, "method 'onClick'");
    viewBtnLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changepassword, "method 'onClick'");
    viewRlChangepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onClick'");
    viewLlVip = view;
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
    UserActivity target = this.target;
    // A null target marks bindings that are already released, which makes a second unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPush = null;
    target.view = null;
    target.llPay = null;
    target.viewLast = null;
    target.imgVip = null;
    target.tvName = null;
    target.tvId = null;
    target.st = null;
    target.llOptout = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewLlOptout.setOnClickListener(null);
    viewLlOptout = null;
    viewImgbFinish.setOnClickListener(null);
    viewImgbFinish = null;
    viewBtnLoginout.setOnClickListener(null);
    viewBtnLoginout = null;
    viewRlChangepassword.setOnClickListener(null);
    viewRlChangepassword = null;
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
  }
}
