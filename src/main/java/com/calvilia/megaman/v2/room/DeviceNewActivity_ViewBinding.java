/*
 * Connects DeviceNewActivity to its layout: the constructor looks up each required view by ID,
 * stores it in the matching activity field and routes clicks on the left button to the activity's
 * onClick. unbind reverses this, clearing those fields and the click listener. A view that is
 * missing or of the wrong type makes the lookup throw, naming the field or method it was for.
 */
package com.calvilia.megaman.v2.room;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.XListView;

public class DeviceNewActivity_ViewBinding implements Unbinder {
  private DeviceNewActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewIbtnLeft;

  @UiThread
  public DeviceNewActivity_ViewBinding(DeviceNewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNewActivity_ViewBinding(final DeviceNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", XListView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    viewIbtnLeft = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not call onClick twice.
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
    DeviceNewActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iBtnRight = null;
    target.lvDevice = null;
    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;

    // Detaches the listener so the button no longer holds a reference back to the activity.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
