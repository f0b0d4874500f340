/*
 * Connects IpCameraSettingsCameraInfoActivity to its layout. The constructor looks up each
 * annotated view by id and assigns it to the activity's field, then routes clicks on the back
 * button and name row to onViewClicked. unbind reverses this so the binding no longer ties the
 * views to the activity.
 */
package com.weldevo.activity.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class IpCameraSettingsCameraInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private IpCameraSettingsCameraInfoActivity target;

  private View viewIbtnLeft;

  private View viewRlCameraName;

  @UiThread
  public IpCameraSettingsCameraInfoActivity_ViewBinding(IpCameraSettingsCameraInfoActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpCameraSettingsCameraInfoActivity_ViewBinding(final IpCameraSettingsCameraInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvCameraName = Utils.findRequiredViewAsType(source, R.id.tv_camera_name, "field 'tvCameraName'", TextView.class);
    target.tvCameraUid = Utils.findRequiredViewAsType(source, R.id.tv_camera_uid, "field 'tvCameraUid'", TextView.class);
    target.tvCameraMacid = Utils.findRequiredViewAsType(source, R.id.tv_camera_macid, "field 'tvCameraMacid'", TextView.class);
    target.tvCameraFirmversion = Utils.findRequiredViewAsType(source, R.id.tv_camera_firmversion, "field 'tvCameraFirmversion'", TextView.class);
    // Clickable views are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on the name row opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_name, "method 'onViewClicked'");
    viewRlCameraName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IpCameraSettingsCameraInfoActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.tvCameraName = null;
    target.tvCameraUid = null;
    target.tvCameraMacid = null;
    target.tvCameraFirmversion = null;

    // Removing the listeners breaks the reference chain from the views through this binding back
    // to the activity.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewRlCameraName.setOnClickListener(null);
    viewRlCameraName = null;
  }
}
