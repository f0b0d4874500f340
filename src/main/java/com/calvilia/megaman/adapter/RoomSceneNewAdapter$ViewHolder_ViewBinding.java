/*
 * Wires the four views of a scene cell into RoomSceneNewAdapter.ViewHolder and clears them again:
 * the constructor looks each view up by ID in the inflated cell and casts it, and unbind drops
 * both the holder and its view references.
 */
package com.calvilia.megaman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RoomSceneNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomSceneNewAdapter.ViewHolder target;

  @UiThread
  public RoomSceneNewAdapter$ViewHolder_ViewBinding(RoomSceneNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or the view has another type; the quoted text
    // names the field in that message.
    target.tvItemSceneName = Utils.findRequiredViewAsType(source, R.id.tv_item_scene_name, "field 'tvItemSceneName'", TextView.class);
    target.tvHascentralite = Utils.findRequiredViewAsType(source, R.id.tv_hascentralite, "field 'tvHascentralite'", TextView.class);
    target.imgItemScene = Utils.findRequiredViewAsType(source, R.id.img_item_scene, "field 'imgItemScene'", ImageView.class);
    target.llItemScene = Utils.findRequiredViewAsType(source, R.id.ll_item_scene, "field 'llItemScene'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSceneNewAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemSceneName = null;
    target.tvHascentralite = null;
    target.imgItemScene = null;
    target.llItemScene = null;
  }
}
