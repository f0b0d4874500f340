/*
 * Binds the views and the left-button click of a WifiConfigSetup3ActivityIpCamera to its fields,
 * and clears them again. The constructor looks up each view by id in a root view and stores it on
 * the activity. Calling unbind afterwards nulls those fields and detaches the click listener.
 */
package com.weldevo.activity.wifi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class WifiConfigSetup3ActivityIpCamera_ViewBinding implements Unbinder {
  private WifiConfigSetup3ActivityIpCamera target;

  /**
   * Holds the left button so that unbind can remove its click listener after the activity's own
   * references are cleared.
   */
  private View viewIbtnLeft;

  @UiThread
  public WifiConfigSetup3ActivityIpCamera_ViewBinding(WifiConfigSetup3ActivityIpCamera target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConfigSetup3ActivityIpCamera_ViewBinding(final WifiConfigSetup3ActivityIpCamera target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    // A missing ibtn_left makes ButterKnife throw, with this description in the message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    // The debouncing listener drops clicks that repeat in quick succession before passing one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConfigSetup3ActivityIpCamera target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.imgCode = null;

    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
