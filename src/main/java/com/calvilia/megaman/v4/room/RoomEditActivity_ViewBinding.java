/*
 * Binds RoomEditActivity's title and room list views by id and sends clicks on the back and done
 * views to its onClick; unbind undoes all of it. The one-argument constructor searches from the
 * window's decor view. The two click views are kept only so unbind can detach their listeners.
 */
package com.calvilia.megaman.v4.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomEditActivity_ViewBinding implements Unbinder {
  private RoomEditActivity target;

  private View btnBackView;
  private View tvDoneView;

  @UiThread
  public RoomEditActivity_ViewBinding(RoomEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomEditActivity_ViewBinding(RoomEditActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field or method, if the layout lacks the id or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // ButterKnife's debouncing listener passes the click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneView = view;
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
    RoomEditActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvRooms = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
