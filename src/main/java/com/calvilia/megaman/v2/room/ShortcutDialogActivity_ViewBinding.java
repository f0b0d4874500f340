/*
 * Connects ShortcutDialogActivity's annotated fields to their views under a root view and routes
 * five clicks (the edit-device and edit-scene labels, both empty-state images and the close image)
 * to one onViewClicked, which must tell them apart by view id. The close image gets a listener but
 * no field, so the activity cannot reach that view through this binding. unbind clears the six
 * fields and the five listeners, and may run only once.
 */
package com.calvilia.megaman.v2.room;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ShortcutDialogActivity_ViewBinding implements Unbinder {
  private ShortcutDialogActivity target;

  /**
   * These five view fields exist so unbind can remove the click listeners set in the constructor.
   */
  private View tvEditDeviceView;

  private View tvEditSceneView;

  private View imgDeviceEmptyView;

  private View imgSceneEmptyView;

  private View imgShortcutCloseView;

  @UiThread
  public ShortcutDialogActivity_ViewBinding(ShortcutDialogActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortcutDialogActivity_ViewBinding(final ShortcutDialogActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing id reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_edit_device, "field 'tvEditDevice' and method 'onViewClicked'");
    target.tvEditDevice = Utils.castView(view, R.id.tv_edit_device, "field 'tvEditDevice'", TextView.class);
    tvEditDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grids are only looked up and cast; no listener is set on them here.
    target.gridShortcutDevice = Utils.findRequiredViewAsType(source, R.id.grid_shortcut_device, "field 'gridShortcutDevice'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_scene, "field 'tvEditScene' and method 'onViewClicked'");
    target.tvEditScene = Utils.castView(view, R.id.tv_edit_scene, "field 'tvEditScene'", TextView.class);
    tvEditSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gridShortcutScene = Utils.findRequiredViewAsType(source, R.id.grid_shortcut_scene, "field 'gridShortcutScene'", GridView.class);
    view = Utils.findRequiredView(source, R.id.img_device_empty, "field 'imgDeviceEmpty' and method 'onViewClicked'");
    target.imgDeviceEmpty = Utils.castView(view, R.id.img_device_empty, "field 'imgDeviceEmpty'", ImageView.class);
    imgDeviceEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scene_empty, "field 'imgSceneEmpty' and method 'onViewClicked'");
    target.imgSceneEmpty = Utils.castView(view, R.id.img_scene_empty, "field 'imgSceneEmpty'", ImageView.class);
    imgSceneEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up without a cast because no activity field stores this view.
    view = Utils.findRequiredView(source, R.id.img_shortcut_close, "method 'onViewClicked'");
    imgShortcutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutDialogActivity target = this.target;
    // Throws on a second call because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditDevice = null;
    target.gridShortcutDevice = null;
    target.tvEditScene = null;
    target.gridShortcutScene = null;
    target.imgDeviceEmpty = null;
    target.imgSceneEmpty = null;

    // Each listener is cleared before its view reference is dropped, covering all five views that
    // got one, including the close image.
    tvEditDeviceView.setOnClickListener(null);
    tvEditDeviceView = null;
    tvEditSceneView.setOnClickListener(null);
    tvEditSceneView = null;
    imgDeviceEmptyView.setOnClickListener(null);
    imgDeviceEmptyView = null;
    imgSceneEmptyView.setOnClickListener(null);
    imgSceneEmptyView = null;
    imgShortcutCloseView.setOnClickListener(null);
    imgShortcutCloseView = null;
  }
}
