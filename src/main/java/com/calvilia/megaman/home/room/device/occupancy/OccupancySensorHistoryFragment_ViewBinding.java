/*
 * ButterKnife binder for the history fragment, which receives the fragment's inflated view as its
 * source. It binds the date label, the history list and three clickable views: the previous-day
 * arrow, the next-day arrow and the clear label. Each clickable view forwards clicks through a
 * debouncing listener to the fragment's onClick. unbind nulls those fields and detaches the
 * listeners, and it may run only once.
 */
package com.calvilia.megaman.home.room.device.occupancy;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

@SuppressWarnings("ALL")
public class OccupancySensorHistoryFragment_ViewBinding implements Unbinder {
  private OccupancySensorHistoryFragment target;

  private View imgDateDownView;

  private View imgDateAddView;

  private View tvSmokeClearView;

  /**
   * This is the only constructor, so a source view must be passed; views are searched within it,
   * and a missing id throws.
   */
  @UiThread
  public OccupancySensorHistoryFragment_ViewBinding(final OccupancySensorHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_date_down, "field 'imgDateDown' and method 'onClick'");
    target.imgDateDown = Utils.castView(view, R.id.img_date_down, "field 'imgDateDown'", ImageView.class);
    imgDateDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date label and the list take no clicks, so they are only looked up and cast.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_date_add, "field 'imgDateAdd' and method 'onClick'");
    target.imgDateAdd = Utils.castView(view, R.id.img_date_add, "field 'imgDateAdd'", ImageView.class);
    imgDateAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smoke_clear, "field 'tvSmokeClear' and method 'onClick'");
    target.tvSmokeClear = Utils.castView(view, R.id.tv_smoke_clear, "field 'tvSmokeClear'", TextView.class);
    tvSmokeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSmokeHistory = Utils.findRequiredViewAsType(source, R.id.lv_smoke_history, "field 'lvSmokeHistory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OccupancySensorHistoryFragment target = this.target;
    // target is nulled before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDateDown = null;
    target.tvDate = null;
    target.imgDateAdd = null;
    target.tvSmokeClear = null;
    target.lvSmokeHistory = null;

    // The stored view references let the listeners be removed after the fragment's own fields have
    // been cleared.
    imgDateDownView.setOnClickListener(null);
    imgDateDownView = null;
    imgDateAddView.setOnClickListener(null);
    imgDateAddView = null;
    tvSmokeClearView.setOnClickListener(null);
    tvSmokeClearView = null;
  }
}
