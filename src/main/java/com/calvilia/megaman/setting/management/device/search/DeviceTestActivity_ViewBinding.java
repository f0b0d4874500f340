/*
 * Binds a DeviceTestActivity's views into its fields and routes taps on seven views to the
 * activity's single onClick method. Construction looks every view up in the given root, and unbind
 * later reverses the work exactly once. The activity's fields and this object's saved view
 * references are the shared state. unbind relies on both having been filled by the constructor.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DeviceTestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind call is
   * detected.
   */
  private DeviceTestActivity target;

  /**
   * Saved view references like this one exist only so unbind can detach the listener; the activity
   * has no field for these views.
   */
  private View viewIbtnLeft;

  private View viewTvRed;

  private View viewTvGreen;

  private View viewTvBlue;

  private View viewTvWhite;

  private View viewBtnSend;

  private View viewBtnSendTemp;

  @UiThread
  public DeviceTestActivity_ViewBinding(DeviceTestActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTestActivity_ViewBinding(final DeviceTestActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error thrown when the id is absent or the view is not
    // an EditText.
    target.etX = Utils.findRequiredViewAsType(source, R.id.et_x, "field 'etX'", EditText.class);
    target.etY = Utils.findRequiredViewAsType(source, R.id.et_y, "field 'etY'", EditText.class);
    target.etTemp = Utils.findRequiredViewAsType(source, R.id.et_temp, "field 'etTemp'", EditText.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    viewIbtnLeft = view;
    // A debouncing listener ignores a rapid repeat tap, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so the activity must tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red, "method 'onClick'");
    viewTvRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_green, "method 'onClick'");
    viewTvGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blue, "method 'onClick'");
    viewTvBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_white, "method 'onClick'");
    viewTvWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_temp, "method 'onClick'");
    viewBtnSendTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local, then clear the field first, so any later call throws instead of clearing
    // twice.
    DeviceTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields gets a null.
    target.etX = null;
    target.etY = null;
    target.etTemp = null;
    target.rlMainProgress = null;
    target.tvTitle = null;
    target.ibtnRight = null;

    // Detaching each listener drops the anonymous class that captures the activity, so the views
    // no longer keep it reachable.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTvRed.setOnClickListener(null);
    viewTvRed = null;
    viewTvGreen.setOnClickListener(null);
    viewTvGreen = null;
    viewTvBlue.setOnClickListener(null);
    viewTvBlue = null;
    viewTvWhite.setOnClickListener(null);
    viewTvWhite = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnSendTemp.setOnClickListener(null);
    viewBtnSendTemp = null;
  }
}
