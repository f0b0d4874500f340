// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.home.room.device;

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
 * Fills the four views of a SensorAdapter.ViewHolder from a row's root and clears them on unbind.
 * The lookups are required, so a row layout without any of these ids throws when the holder is
 * created. A second unbind call throws because the target is already cleared.
 */
public class SensorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SensorAdapter.ViewHolder target;

  @UiThread
  public SensorAdapter$ViewHolder_ViewBinding(SensorAdapter.ViewHolder target, View source) {
    this.target = target;

    // These ids come from the row layout the adapter inflates. The adapter hides tv_heat after
    // binding.
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'tvDeviceId'", TextView.class);
    target.imgCool = Utils.findRequiredViewAsType(source, R.id.img_cool, "field 'imgCool'", ImageView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.tvDeviceId = null;
    target.imgCool = null;
    target.tvHeat = null;
  }
}
