/*
 * Wires WifiConfigSetup1ActivityIpCamera to its views. The title, the right button and the
 * progress layout are stored into the activity's fields. Taps on the left button go to
 * onViewClicked through a debouncing listener. unbind clears those fields and detaches the
 * listener, and it works once per binding.
 */
package com.weldevo.activity.wifi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class WifiConfigSetup1ActivityIpCamera_ViewBinding implements Unbinder {
  private WifiConfigSetup1ActivityIpCamera target;

  private View ibtnLeftView;

  @UiThread
  public WifiConfigSetup1ActivityIpCamera_ViewBinding(WifiConfigSetup1ActivityIpCamera target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConfigSetup1ActivityIpCamera_ViewBinding(final WifiConfigSetup1ActivityIpCamera target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // Only the click handler needs this view, so it is kept in this binding rather than in a field
    // of the activity, which lets unbind remove the listener later.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConfigSetup1ActivityIpCamera target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
