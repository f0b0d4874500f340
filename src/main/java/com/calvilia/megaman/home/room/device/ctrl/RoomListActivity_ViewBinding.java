/*
 * Connects RoomListActivity's annotated fields to views in its window, and forwards clicks on the
 * left button to the activity's onClick. The one-argument constructor uses the window's decor view
 * as the search root, so it must run after setContentView. unbind clears the five fields and the
 * button's listener only once; a second call throws.
 */
package com.calvilia.megaman.home.room.device.ctrl;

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

public class RoomListActivity_ViewBinding implements Unbinder {
  private RoomListActivity target;

  private View iBtnLeftClick;

  @UiThread
  public RoomListActivity_ViewBinding(RoomListActivity target) {
    // The decor view covers the whole window, so every view inflated by setContentView is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomListActivity_ViewBinding(final RoomListActivity target, View view) {
    this.target = target;

    View source1;
    target.lvRoom = Utils.findRequiredViewAsType(view, R.id.lv_room, "field 'lvRoom'", ListView.class);
    target.iBtnRight = Utils.findRequiredViewAsType(view, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    // ibtn_left is both a field and a click source. The raw view is kept in iBtnLeftClick so that
    // unbind can remove its listener.
    source1 = Utils.findRequiredView(view, R.id.ibtn_left, "field 'iBtnLeft' and method 'onClick'");
    target.iBtnLeft = Utils.castView(source1, R.id.ibtn_left, "field 'iBtnLeft'", ImageButton.class);
    iBtnLeftClick = source1;
    source1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(view, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListActivity target = this.target;
    // Nulling target first makes unbind single-use; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRoom = null;
    target.iBtnRight = null;
    target.iBtnLeft = null;
    target.tvTitle = null;
    target.rlMainProgress = null;

    iBtnLeftClick.setOnClickListener(null);
    iBtnLeftClick = null;
  }
}
