/*
 * Looks up a scene row's check box and name text in a row view, throwing if either is missing or
 * of the wrong type. unbind clears both fields once; since no listeners are attached here, that is
 * all it has to undo.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SceneSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneSelectAdapter.ViewHolder target;

  @UiThread
  public SceneSelectAdapter$ViewHolder_ViewBinding(SceneSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbScn = Utils.findRequiredViewAsType(source, R.id.cb_scn, "field 'cbScn'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_scn_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbScn = null;
    target.tvName = null;
  }
}
