/*
 * Binds the five views of a camera list row holder: name, status text, background, gallery and
 * sound icons. ButterKnife finds each by id within the row view and stores it on the holder.
 * unbind clears every field and can run only once per binding.
 */
package com.weldevo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class IpCameraListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IpCameraListAdapter.ViewHolder target;

  @UiThread
  public IpCameraListAdapter$ViewHolder_ViewBinding(IpCameraListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row, naming the field in the message.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgGallery = Utils.findRequiredViewAsType(source, R.id.img_gallery, "field 'imgGallery'", ImageView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpCameraListAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so calling unbind a second time throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvOnline = null;
    target.imgBg = null;
    target.imgGallery = null;
    target.imgSound = null;
  }
}
