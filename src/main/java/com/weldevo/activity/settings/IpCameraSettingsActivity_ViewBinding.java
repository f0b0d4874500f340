/*
 * Binds an IpCameraSettingsActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and stores it in the activity's package-visible
 * fields. It gives every clickable row a debouncing listener that forwards the tap to
 * onViewClicked. The row views are also held in this object's own fields, because unbind needs
 * them to detach those listeners. unbind works once after construction: it clears the activity's
 * fields and the listeners, and a second call throws.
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

public class IpCameraSettingsActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, so it also serves as the flag showing that the bindings are cleared.
   */
  private IpCameraSettingsActivity target;

  /**
   * These view fields exist only so unbind can remove their listeners; the activity keeps no field
   * for these rows.
   */
  private View ibtnLeftView;
  private View rlCameraAlarmView;
  private View rlCameraSdcardView;
  private View rlCameraFirmView;
  private View rlCameraInfoView;
  private View rlNetworkView;
  private View rlSecuritySettingsView;
  private View rlSyncTimeView;
  private View tvRebootCameraView;
  private View tvDeleteCameraView;

  @UiThread
  public IpCameraSettingsActivity_ViewBinding(IpCameraSettingsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpCameraSettingsActivity_ViewBinding(final IpCameraSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view is of another
    // type; the description string names the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvFirmVersion = Utils.findRequiredViewAsType(source, R.id.tv_firm_version, "field 'tvFirmVersion'", TextView.class);
    // One local is reused for every clickable view, and each value is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so a fast
    // double tap does not run onViewClicked twice, for example starting a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_alarm, "method 'onViewClicked'");
    rlCameraAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_sdcard, "method 'onViewClicked'");
    rlCameraSdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_firm, "method 'onViewClicked'");
    rlCameraFirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_info, "method 'onViewClicked'");
    rlCameraInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network, "method 'onViewClicked'");
    rlNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_security_settings, "method 'onViewClicked'");
    rlSecuritySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sync_time, "method 'onViewClicked'");
    rlSyncTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reboot_camera, "method 'onViewClicked'");
    tvRebootCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_camera, "method 'onViewClicked'");
    tvDeleteCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity's views.
    IpCameraSettingsActivity target = this.target;
    // On a second call the field is already null, so this throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops them from keeping the old layout reachable.
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.tvWifiName = null;
    target.tvFirmVersion = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the view
    // field is then dropped as well.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlCameraAlarmView.setOnClickListener(null);
    rlCameraAlarmView = null;
    rlCameraSdcardView.setOnClickListener(null);
    rlCameraSdcardView = null;
    rlCameraFirmView.setOnClickListener(null);
    rlCameraFirmView = null;
    rlCameraInfoView.setOnClickListener(null);
    rlCameraInfoView = null;
    rlNetworkView.setOnClickListener(null);
    rlNetworkView = null;
    rlSecuritySettingsView.setOnClickListener(null);
    rlSecuritySettingsView = null;
    rlSyncTimeView.setOnClickListener(null);
    rlSyncTimeView = null;
    tvRebootCameraView.setOnClickListener(null);
    tvRebootCameraView = null;
    tvDeleteCameraView.setOnClickListener(null);
    tvDeleteCameraView = null;
  }
}
