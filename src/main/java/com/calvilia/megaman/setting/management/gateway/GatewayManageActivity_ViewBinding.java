// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.gateway;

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
import com.calvilia.megaman.widget.LoadingView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds GatewayManageActivity's views to its fields, forwards clicks on the left and right header
 * buttons to its onClick, and undoes both in unbind. Of the nine bound fields, only the two
 * buttons get listeners; the list, progress views, loading view and pull-to-refresh layout are
 * only looked up and assigned. Every lookup is required, so a missing id or a view of another type
 * fails at bind time.
 */
public class GatewayManageActivity_ViewBinding implements Unbinder {
  private GatewayManageActivity target;

  /**
   * The two header buttons are kept here as well as on the activity, so unbind can still remove
   * their listeners after the activity fields are nulled.
   */
  private View view7f0907c1;

  private View view7f0907c2;

  @UiThread
  public GatewayManageActivity_ViewBinding(GatewayManageActivity target) {
    // Searches from the window's decor view, so it must run after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayManageActivity_ViewBinding(final GatewayManageActivity target, View source) {
    this.target = target;

    View view;
    // A button that is both a field and a click target is found once and cast from the same view.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGateway = Utils.findRequiredViewAsType(source, R.id.rv_gateway, "field 'rvGateway'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.circle_brood_view, "field 'loadView'", LoadingView.class);
    // srf is the PtrClassicFrameLayout pull-to-refresh container; no listener is set on it here.
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayManageActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.ibtnRight = null;
    target.tvTitle = null;
    target.rvGateway = null;
    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;
    target.loadView = null;
    target.srf = null;

    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0907c2.setOnClickListener(null);
    view7f0907c2 = null;
  }
}
