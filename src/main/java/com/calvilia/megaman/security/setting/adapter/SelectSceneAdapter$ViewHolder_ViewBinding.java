/*
 * Finds the scene text, room text, type icon, editor icon and row layout of a
 * SelectSceneAdapter.ViewHolder in an inflated item_scene_manage row and stores them in the
 * holder. unbind nulls them again. ButterKnife.bind in the holder constructor creates this
 * binding.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SelectSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSceneAdapter.ViewHolder target;

  @UiThread
  public SelectSceneAdapter$ViewHolder_ViewBinding(SelectSceneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    // The holder field names differ from the ids: imgType comes from img and imgEditor from
    // ic_editor. Renaming a field or an id means changing this line to match.
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgType'", ImageView.class);
    target.imgEditor = Utils.findRequiredViewAsType(source, R.id.ic_editor, "field 'imgEditor'", ImageView.class);
    target.rlItemScene = Utils.findRequiredViewAsType(source, R.id.rl_item_scene, "field 'rlItemScene'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSceneAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, as target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScene = null;
    target.tvRoom = null;
    target.imgType = null;
    target.imgEditor = null;
    target.rlItemScene = null;
  }
}
