/*
 * Binds the window-cover control screen's views to fields of its activity and sends clicks on four
 * controls to the activity's onViewClicked. The constructor looks up each view by id under a root
 * view and fails at once if a required id is missing or has the wrong type. It keeps the
 * click-only views itself because the activity holds no fields for them. unbind reverses this by
 * nulling the activity's fields and detaching the listeners, and it can run only once per binding.
 */
package com.calvilia.megaman.home.room.device.windowcover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.VerticalSeekBarWindowCover;

public class WindowCoverControlActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private WindowCoverControlActivity target;

  /**
   * Kept only so unbind can detach its listener, since the activity has no field for this view.
   */
  private View ibtnLeftView;

  private View llOpenView;

  private View llCloseView;

  private View llPauseView;

  @UiThread
  public WindowCoverControlActivity_ViewBinding(WindowCoverControlActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindowCoverControlActivity_ViewBinding(final WindowCoverControlActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent from the layout
    // or the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.windowcoverSeekbar = Utils.findRequiredViewAsType(source, R.id.windowcover_seekbar, "field 'windowcoverSeekbar'", VerticalSeekBarWindowCover.class);
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    target.tvWindowcoverBattery = Utils.findRequiredViewAsType(source, R.id.tv_windowcover_battery, "field 'tvWindowcoverBattery'", TextView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'imgOpen'", ImageView.class);
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.windowProgress = Utils.findRequiredViewAsType(source, R.id.window_progress, "field 'windowProgress'", ProgressBar.class);
    // The description names only the method because this view is bound for its click handler
    // alone.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    // The debouncing listener drops further clicks that arrive before the current one is handled
    // and the next frame is posted, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Open, close and pause go to the same handler as the back button, which gets the clicked view
    // as its only way to know which control was pressed.
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pause, "method 'onViewClicked'");
    llPauseView = view;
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
    WindowCoverControlActivity target = this.target;
    // A second call throws instead of passing silently, because the listener fields would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself stops holding on to the activity.
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.windowcoverSeekbar = null;
    target.tvCover = null;
    target.tvWindowcoverBattery = null;
    target.imgOpen = null;
    target.imgPause = null;
    target.imgClose = null;
    target.windowProgress = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    llPauseView.setOnClickListener(null);
    llPauseView = null;
  }
}
