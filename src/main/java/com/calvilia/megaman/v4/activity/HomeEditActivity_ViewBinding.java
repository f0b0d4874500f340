/*
 * Fills HomeEditActivity's three annotated view fields and routes clicks on the back and done
 * buttons to its onClick; unbind reverses all of it. The one-argument constructor looks views up
 * under the activity window's decor view.
 */
package com.calvilia.megaman.v4.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class HomeEditActivity_ViewBinding implements Unbinder {
  private HomeEditActivity target;

  private View btnBackView;

  private View tvDoneView;

  @UiThread
  public HomeEditActivity_ViewBinding(HomeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeEditActivity_ViewBinding(final HomeEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    target.rvFavoriteScene = Utils.findRequiredViewAsType(source, R.id.rv_favorite_scene, "field 'rvFavoriteScene'", RecyclerView.class);
    target.rvFavoriteDevice = Utils.findRequiredViewAsType(source, R.id.rv_favorite_device, "field 'rvFavoriteDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneView = view;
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
    HomeEditActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvFavoriteScene = null;
    target.rvFavoriteDevice = null;

    // Clearing the listeners stops the button views from keeping the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
