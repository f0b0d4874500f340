/*
 * Connects a ScheduleManageActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and sends clicks on the left button, title and right
 * button to the activity's single onClick through debouncing listeners. unbind undoes this exactly
 * once: it clears the activity's fields and detaches those listeners, so the views no longer lead
 * back to the activity.
 */
package com.calvilia.megaman.setting.management.schedule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScheduleManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ScheduleManageActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View viewIbtnLeft;

  private View viewTvTitle;

  private View viewIbtnRight;

  @UiThread
  public ScheduleManageActivity_ViewBinding(ScheduleManageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleManageActivity_ViewBinding(final ScheduleManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    viewIbtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step, so a wrong view type fails
    // here rather than at first use.
    target.rvAutomate = Utils.findRequiredViewAsType(source, R.id.rv_automate, "field 'rvAutomate'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleManageActivity target = this.target;
    // A second call fails fast instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rvAutomate = null;
    target.srf = null;
    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;

    // The anonymous listeners capture target, so they are removed from each stored view and the
    // views stop referencing the unbound activity.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIbtnRight.setOnClickListener(null);
    viewIbtnRight = null;
  }
}
