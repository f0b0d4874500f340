/*
 * Connects DeviceRemoteTypeActivity's six view fields to views found under a source view, and
 * nulls them again on unbind. The one-argument constructor uses the activity's window decor view
 * as the source, so the content layout must already be set. Each lookup throws if its id is
 * missing or the view has another type. unbind throws on a second call because the first one
 * clears the target.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DeviceRemoteTypeActivity_ViewBinding implements Unbinder {
  private DeviceRemoteTypeActivity target;

  @UiThread
  public DeviceRemoteTypeActivity_ViewBinding(DeviceRemoteTypeActivity target) {
    // The decor view is the window's root, so every view in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRemoteTypeActivity_ViewBinding(DeviceRemoteTypeActivity target, View source) {
    this.target = target;

    // Writes straight into the activity's package-private fields, which is possible because this
    // class is in the same package.
    target.rlDimmingremotes = Utils.findRequiredViewAsType(source, R.id.rl_dimmingremotes, "field 'rlDimmingremotes'", RelativeLayout.class);
    target.rlSceneremotes = Utils.findRequiredViewAsType(source, R.id.rl_sceneremotes, "field 'rlSceneremotes'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.ibtnLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRemoteTypeActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDimmingremotes = null;
    target.rlSceneremotes = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.ibtnLeft = null;
    target.rlMainProgress = null;
  }
}
