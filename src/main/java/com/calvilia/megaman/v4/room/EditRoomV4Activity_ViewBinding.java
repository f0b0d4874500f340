/*
 * Finds the views of an edit-room screen inside a given root view, stores them in fields of the
 * activity, and sends clicks on five of those views to the activity's one onClick method. The
 * constructor does all of the lookup and listener wiring at once. unbind undoes it by clearing the
 * activity's view fields and removing every listener. The five clickable views are kept in fields
 * here so that unbind can still reach them.
 */
package com.calvilia.megaman.v4.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class EditRoomV4Activity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and it marks whether the bindings are still active.
   */
  private EditRoomV4Activity target;

  private View btnBackView;

  private View tvDoneView;

  private View chooseTypeView;

  private View roomTypeView;

  private View nextView;

  @UiThread
  public EditRoomV4Activity_ViewBinding(EditRoomV4Activity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRoomV4Activity_ViewBinding(final EditRoomV4Activity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this call fail instead of returning null; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener suppresses repeated clicks in quick succession. All five listeners
    // call the same onClick, so that method must tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoom'", EditText.class);
    target.tvRoomtype = Utils.findRequiredViewAsType(source, R.id.tv_roomtype, "field 'tvRoomtype'", TextView.class);
    target.imgRoomType = Utils.findRequiredViewAsType(source, R.id.img_roomtype, "field 'imgRoomType'", ImageView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    // This view gets only a listener and no activity field, so the reference stored here is the
    // only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "method 'onClick'");
    chooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_type, "method 'onClick'");
    roomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_next, "method 'onClick'");
    nextView = view;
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
    EditRoomV4Activity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.etRoom = null;
    target.tvRoomtype = null;
    target.imgRoomType = null;
    target.rvDevices = null;

    // Each listener holds the activity through its captured target, so removing it stops the view
    // from keeping the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
