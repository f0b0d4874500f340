// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SelectSceneActivity's two header buttons, title, progress overlay with its bar and text,
 * the scene RecyclerView and the PtrClassicFrameLayout srf, and routes taps on both buttons to
 * target.onClick.
 */
public class SelectSceneActivity_ViewBinding implements Unbinder {
  private SelectSceneActivity target;

  /**
   * These two fields keep the right and left buttons so unbind can detach their listeners.
   */
  private View view7f0907c3;

  private View view7f0907c1;

  @UiThread
  public SelectSceneActivity_ViewBinding(SelectSceneActivity target) {
    // The root is the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSceneActivity_ViewBinding(final SelectSceneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ibtn_right is missing or is not an ImageButton; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view7f0907c3 = view;
    // Debounced, so a fast double tap reaches onClick once; onClick gets the tapped view and must
    // tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // srf is bound last, and like every lookup here it throws if the layout lacks its id.
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSceneActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnRight = null;
    target.tvTitle = null;
    target.rlMainProgress = null;
    target.mainProgress = null;
    target.mainProgressText = null;
    target.rvScene = null;
    target.ibtnLeft = null;
    target.srf = null;

    // Listeners are detached through the kept references after all eight target fields are
    // cleared.
    view7f0907c3.setOnClickListener(null);
    view7f0907c3 = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
  }
}
