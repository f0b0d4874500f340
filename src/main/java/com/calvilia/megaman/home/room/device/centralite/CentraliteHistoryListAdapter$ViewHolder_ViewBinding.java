/*
 * Fills a history row holder's three text fields from a row view and nulls them again on unbind.
 */
package com.calvilia.megaman.home.room.device.centralite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class CentraliteHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CentraliteHistoryListAdapter.ViewHolder target;

  @UiThread
  public CentraliteHistoryListAdapter$ViewHolder_ViewBinding(CentraliteHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or has another view type there.
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentraliteHistoryListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeat = null;
    target.tvDate = null;
    target.tvTemp = null;
  }
}
