/*
 * Binds RoomManageActivity's fields to their views by id and wires the two title buttons to its
 * onClick, in the ButterKnife binding form. The constructor fills the fields from the given root
 * view, and Utils.findRequired* fails if an id is missing or of the wrong type. unbind nulls the
 * fields and removes the button listeners, and it can run only once.
 */
package com.calvilia.megaman.setting.management.room;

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

public class RoomManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which also marks the binding as released.
   */
  private RoomManageActivity target;

  /**
   * Kept so unbind can remove this button's click listener.
   */
  private View ibtnLeftView;

  private View ibtnRightView;

  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    // The one-argument form binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManageActivity_ViewBinding(final RoomManageActivity target, View source) {
    this.target = target;

    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener forwards each accepted click to target.onClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The message names both the field and the method, since this view both fills ibtnRight and
    // routes clicks.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManageActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rvRooms = null;
    target.srf = null;

    // Removing the listeners drops their reference to the old target.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
  }
}
