/*
 * Assigns EntertainmentEditActivity's bound fields from views found by id under the given root,
 * which by default is the window's decor view. It also routes taps on tv_right and ibtn_left to
 * onClick through debouncing listeners. unbind clears the fields and listeners and works once; a
 * second call throws IllegalStateException.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class EntertainmentEditActivity_ViewBinding implements Unbinder {
  private EntertainmentEditActivity target;

  /**
   * The click targets are kept so unbind can detach their listeners.
   */
  private View tvRightView;

  private View ibtnLeftView;

  @UiThread
  public EntertainmentEditActivity_ViewBinding(EntertainmentEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentEditActivity_ViewBinding(EntertainmentEditActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_right is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.etAreas = Utils.findRequiredViewAsType(source, R.id.et_areas, "field 'etAreas'", EditText.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    // ibtn_left has no field; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentEditActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ibtnRight = null;
    target.etAreas = null;
    target.rvDevices = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
