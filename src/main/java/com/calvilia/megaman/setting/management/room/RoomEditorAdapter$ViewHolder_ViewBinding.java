// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the six view fields of a RoomEditorAdapter.ViewHolder from one item_editor_room row and
 * empties them on unbind. It sets no listeners; the adapter sets the checkbox's own.
 */
public class RoomEditorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomEditorAdapter.ViewHolder target;

  /**
   * Each lookup throws when the id is missing from source or the view has another type, and the
   * quoted text names the field. rl_root must be a ChildClickableRelativeLayout, since the adapter
   * calls its setChildClickable.
   */
  @UiThread
  public RoomEditorAdapter$ViewHolder_ViewBinding(RoomEditorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.rlCtrlMid = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_mid, "field 'rlCtrlMid'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ChildClickableRelativeLayout.class);
  }

  /**
   * Runs once; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomEditorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.tvDevice = null;
    target.tvAttr = null;
    target.cbPower = null;
    target.rlCtrlMid = null;
    target.rlRoot = null;
  }
}
