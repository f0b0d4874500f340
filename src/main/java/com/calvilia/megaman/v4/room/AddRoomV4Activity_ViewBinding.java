/*
 * Connects an AddRoomV4Activity to its layout. The constructor looks up each required view under a
 * root and stores seven of them in the activity's fields. For five views it attaches a debounced
 * click listener that forwards to the activity's onClick. unbind reverses this by nulling the
 * activity fields and detaching every listener, and a second call fails.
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

public class AddRoomV4Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private AddRoomV4Activity target;

  /**
   * Kept only so unbind can remove the click listener; the four view fields below follow the same
   * pattern.
   */
  private View btnBackView;

  private View tvDoneView;

  private View rlChooseTypeView;

  private View ivRoomTypeView;

  private View cvNextView;

  @UiThread
  public AddRoomV4Activity_ViewBinding(AddRoomV4Activity target) {
    // The window's decor view is the search root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRoomV4Activity_ViewBinding(final AddRoomV4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a layout without btn_back fails at binding time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoom'", EditText.class);
    target.tvRoomtype = Utils.findRequiredViewAsType(source, R.id.tv_roomtype, "field 'tvRoomtype'", TextView.class);
    target.imgRoomType = Utils.findRequiredViewAsType(source, R.id.img_roomtype, "field 'imgRoomType'", ImageView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    // This view gets a click handler but no activity field, so only its listener reference is
    // stored.
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "method 'onClick'");
    rlChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_type, "method 'onClick'");
    ivRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_next, "method 'onClick'");
    cvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before the views, so a second unbind hits
    // the null check and throws.
    AddRoomV4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.etRoom = null;
    target.tvRoomtype = null;
    target.imgRoomType = null;
    target.rvDevices = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    rlChooseTypeView.setOnClickListener(null);
    rlChooseTypeView = null;
    ivRoomTypeView.setOnClickListener(null);
    ivRoomTypeView = null;
    cvNextView.setOnClickListener(null);
    cvNextView = null;
  }
}
