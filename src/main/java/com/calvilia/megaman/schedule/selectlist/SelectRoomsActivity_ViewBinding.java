/*
 * Connects SelectRoomsActivity's annotated view fields and its onClick method to the views of its
 * inflated layout, and later undoes that link. The constructor looks up each id under source,
 * which by default is the window's decor view. A missing view or one of the wrong type fails with
 * the given description. Both title-bar buttons get listeners that forward clicks to
 * target.onClick. unbind nulls every field and listener, and it may run only once.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SelectRoomsActivity_ViewBinding implements Unbinder {
  private SelectRoomsActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View ibtnLeftView;
  private View ibtnRightView;

  @UiThread
  public SelectRoomsActivity_ViewBinding(SelectRoomsActivity target) {
    // Uses the decor view, so it must run after setContentView, as onCreate does. Otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoomsActivity_ViewBinding(final SelectRoomsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoomsActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.rvRooms = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
  }
}
