// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.scene;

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
 * Wires SceneManageActivity's title, two header buttons, scene RecyclerView, pull-to-refresh frame
 * and progress views. Clicks on both header buttons go to its onClick, and unbind reverses all of
 * this.
 */
public class SceneManageActivity_ViewBinding implements Unbinder {
  private SceneManageActivity target;

  /**
   * Kept so that unbind can detach the two click listeners, which hold the activity.
   */
  private View view7f0907c1;

  private View view7f0907c2;

  /**
   * Binds against the window's decor view, so it must come after setContentView; otherwise the
   * first required lookup throws.
   */
  @UiThread
  public SceneManageActivity_ViewBinding(SceneManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneManageActivity_ViewBinding(final SceneManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id, or a view that is not an ImageButton, throws with the quoted field and method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view7f0907c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    // srf must be a PtrClassicFrameLayout in the layout, or the cast throws.
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  /**
   * Single use: fields and listeners are cleared, and a second call throws because target is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SceneManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnLeft = null;
    target.ibtnRight = null;
    target.rvScene = null;
    target.srf = null;
    target.mainProgressText = null;
    target.mainProgress = null;
    target.rlMainProgress = null;

    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0907c2.setOnClickListener(null);
    view7f0907c2 = null;
  }
}
