// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.helpcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the two view fields of a HelpCenterAdapter.ViewHolder from one row view, and empties them
 * again on unbind.
 */
public class HelpCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpCenterAdapter.ViewHolder target;

  /**
   * Looks both views up under source by id. A missing id, or a view of another type, throws with
   * the quoted field named in the message, so the row layout must hold both views.
   */
  @UiThread
  public HelpCenterAdapter$ViewHolder_ViewBinding(HelpCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_helpcenter_icon, "field 'imgIcon'", ImageView.class);
    target.tvHelpcenter = Utils.findRequiredViewAsType(source, R.id.tv_helpcenter, "field 'tvHelpcenter'", TextView.class);
  }

  /**
   * May run only once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HelpCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvHelpcenter = null;
  }
}
