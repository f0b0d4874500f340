/*
 * Looks up the fragment's ListView by id in the given root, throwing if it is absent, and sets the
 * field back to null on unbind. A second unbind throws IllegalStateException.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DeviceTypeFragment_ViewBinding implements Unbinder {
  private DeviceTypeFragment target;

  @UiThread
  public DeviceTypeFragment_ViewBinding(DeviceTypeFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
