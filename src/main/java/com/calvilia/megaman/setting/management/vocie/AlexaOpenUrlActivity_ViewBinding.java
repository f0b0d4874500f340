/*
 * Binds AlexaOpenUrlActivity's WebView, title-bar views and progress layout by id, and routes the
 * left button through DebouncingOnClickListener to onViewClicked. Each lookup throws with the
 * quoted field description if the view is missing or has the wrong type. unbind nulls the fields,
 * removes the click listener and throws if the bindings were already cleared.
 */
package com.calvilia.megaman.setting.management.vocie;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class AlexaOpenUrlActivity_ViewBinding implements Unbinder {
  private AlexaOpenUrlActivity target;

  /**
   * The only view given a listener here, kept so unbind can remove it.
   */
  private View leftClickView;

  @UiThread
  public AlexaOpenUrlActivity_ViewBinding(AlexaOpenUrlActivity target) {
    // Uses the window's decor view as the search root, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlexaOpenUrlActivity_ViewBinding(final AlexaOpenUrlActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlexaOpenUrlActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
  }
}
