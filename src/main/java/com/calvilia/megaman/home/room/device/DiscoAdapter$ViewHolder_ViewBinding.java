/*
 * Connects the four widget fields of DiscoAdapter.ViewHolder to the views in one item_disco row,
 * and clears them again in unbind. Each lookup throws if its id is missing or the view has another
 * type. unbind may run only once, since a second call throws. Subclasses that override unbind must
 * call this version.
 */
package com.calvilia.megaman.home.room.device;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DiscoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a repeated unbind is detected.
   */
  private DiscoAdapter.ViewHolder target;

  @UiThread
  public DiscoAdapter$ViewHolder_ViewBinding(DiscoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.scEnable = Utils.findRequiredViewAsType(source, R.id.sc_enable, "field 'scEnable'", SwitchCompat.class);
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.scEnable = null;
    target.sbTime = null;
    target.tvTime = null;
  }
}
