/*
 * Connects a DeviceTypeDetailActivity to its views. Four fields are looked up by id in the
 * window's decor view or a given root, and a debounced click listener on the left button forwards
 * to the activity's onClick. unbind clears the fields and detaches the listener so the activity no
 * longer holds its views; a second unbind throws.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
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

public class DeviceTypeDetailActivity_ViewBinding implements Unbinder {
  private DeviceTypeDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from this same button.
   */
  private View ibtnLeftView;

  @UiThread
  public DeviceTypeDetailActivity_ViewBinding(DeviceTypeDetailActivity target) {
    // Uses the whole window decor view as the search root, so it must run after the activity's
    // content view is set. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTypeDetailActivity_ViewBinding(final DeviceTypeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    // The debounced listener keeps rapid repeat taps from each reaching onClick.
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
    DeviceTypeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
