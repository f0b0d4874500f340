// Generated code from Butter Knife. Do not modify!
package com.weldevo.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.us.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views of the gallery layout to IpCameraGalleryListActivity fields and sends clicks on
 * ibtn_left to its onViewClicked; unbind reverses this.
 */
public class IpCameraGalleryListActivity_ViewBinding implements Unbinder {
  private IpCameraGalleryListActivity target;

  /**
   * Keeps the left title button only so unbind can remove its listener; no field of the activity
   * holds it.
   */
  private View view7f0907c1;

  /**
   * Searches ids across the whole window via the decor view, so the content view must already be
   * set.
   */
  @UiThread
  public IpCameraGalleryListActivity_ViewBinding(IpCameraGalleryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpCameraGalleryListActivity_ViewBinding(final IpCameraGalleryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These five views only get typed fields; findRequiredViewAsType finds and casts in one step,
    // failing with the given description if an id is absent.
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.gvGallery = Utils.findRequiredViewAsType(source, R.id.gv_gallery, "field 'gvGallery'", GridView.class);
    target.tvGalleryEmpty = Utils.findRequiredViewAsType(source, R.id.tv_gallery_empty, "field 'tvGalleryEmpty'", TextView.class);
    // Clicks on ibtn_left reach onViewClicked, which closes the activity; the debouncing listener
    // drops clicks that come too quickly after one another.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, since target is nulled on the first; fields are cleared so the activity
   * no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    IpCameraGalleryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.gvGallery = null;
    target.tvGalleryEmpty = null;

    // Removing the listener drops its hold on the activity before the field is nulled.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
