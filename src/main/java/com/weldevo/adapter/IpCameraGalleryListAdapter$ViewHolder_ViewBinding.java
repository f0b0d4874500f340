/*
 * Binds the two image views of a gallery list row holder by id within the row view, and clears
 * them on unbind.
 */
package com.weldevo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class IpCameraGalleryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IpCameraGalleryListAdapter.ViewHolder target;

  @UiThread
  public IpCameraGalleryListAdapter$ViewHolder_ViewBinding(IpCameraGalleryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks img_item or img_video, so the layout must define
    // both.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpCameraGalleryListAdapter.ViewHolder target = this.target;
    // The target is nulled first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.imgVideo = null;
  }
}
