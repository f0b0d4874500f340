/*
 * Connects GooglePamentActivity to its layout. The constructor looks up each required view under a
 * root view, stores typed references in the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's single onClick. The binding keeps its own
 * references to the five clickable views so that unbind can detach their listeners later. unbind
 * may run only once; after it, the activity's view fields are null and no bound view forwards
 * clicks.
 */
package com.calvilia.megaman.billing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class GooglePamentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GooglePamentActivity target;

    /**
     * Kept only so unbind can remove this view's listener; each of the other clickable views has a
     * matching field.
     */
    private View ibtnLeftView;

    private View btnPayView;

    private View btnRedeemView;

  private View tvTermView;

  private View tvPrivView;
  @UiThread
  public GooglePamentActivity_ViewBinding(GooglePamentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GooglePamentActivity_ViewBinding(final GooglePamentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    // castView checks that the found view is an ImageButton before assigning it, and fails
    // otherwise.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    this.ibtnLeftView = view;
    // The debouncing listener drops rapid repeat clicks. The clicked view is passed on so the
    // shared onClick can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
      target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
      this.btnPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onClick(clicked);
          }
      });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSixmonth = Utils.findRequiredViewAsType(source, R.id.tv_sixmonth, "field 'tvSixmonth'", TextView.class);
    target.tvExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_expired_time, "field 'tvExpiredTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onClick'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
    this.btnRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The terms and privacy texts get listeners but no activity fields, so unbind clears only
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_term, "method 'onClick'");
    this.tvTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_priv, "method 'onClick'");
    this.tvPrivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GooglePamentActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven activity fields that the constructor assigned, so the activity sees null
    // for them afterwards.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.btnPay = null;
      target.tvName = null;
      target.tvSixmonth = null;
      target.tvExpiredTime = null;
      target.tvPrice = null;
      target.imgVip = null;
      target.btnRedeem = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity, and stops clicks from reaching it after unbind.
    this.ibtnLeftView.setOnClickListener(null);
    this.ibtnLeftView = null;
      this.btnPayView.setOnClickListener(null);
    this.btnPayView = null;
    this.btnRedeemView.setOnClickListener(null);
    this.btnRedeemView = null;
    this.tvTermView.setOnClickListener(null);
    this.tvTermView = null;
    this.tvPrivView.setOnClickListener(null);
    this.tvPrivView = null;
  }
}
