/*
 * Links GatewayChannelActivity's annotated fields and click handler to the views of its layout,
 * and undoes that link on request. The constructor finds each view by id under a root view,
 * assigns it to the activity's field, and routes clicks on the change-channel and left buttons to
 * the activity's onClick. unbind clears those fields and listeners and may be called only once.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class GatewayChannelActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GatewayChannelActivity target;

  private View viewBtnChangeChannel;

  /**
   * The left button has no field on the activity, so this is the only reference through which
   * unbind can remove its listener.
   */
  private View viewIbtnLeft;

  @UiThread
  public GatewayChannelActivity_ViewBinding(GatewayChannelActivity target) {
    // With no root given, lookups search the activity's whole window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayChannelActivity_ViewBinding(final GatewayChannelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or has another type, so
    // layout and field declarations must match.
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_channel, "field 'btnChannel' and method 'onClick'");
    target.btnChannel = Utils.castView(view, R.id.btn_change_channel, "field 'btnChannel'", Button.class);
    viewBtnChangeChannel = view;
    // The debouncing listener filters rapid repeated clicks before passing one to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChannel11 = Utils.findRequiredViewAsType(source, R.id.tv_channel11, "field 'tvChannel11'", TextView.class);
    target.tvChannel15 = Utils.findRequiredViewAsType(source, R.id.tv_channel15, "field 'tvChannel15'", TextView.class);
    target.tvChannel20 = Utils.findRequiredViewAsType(source, R.id.tv_channel20, "field 'tvChannel20'", TextView.class);
    target.tvChannel25 = Utils.findRequiredViewAsType(source, R.id.tv_channel25, "field 'tvChannel25'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_channel_tip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_channel_tip3, "field 'tvTip3'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    viewIbtnLeft = view;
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
    GatewayChannelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnRight = null;
    target.tvTitle = null;
    target.btnChannel = null;
    target.tvChannel11 = null;
    target.tvChannel15 = null;
    target.tvChannel20 = null;
    target.tvChannel25 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
    target.rlMainProgress = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBtnChangeChannel.setOnClickListener(null);
    viewBtnChangeChannel = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
