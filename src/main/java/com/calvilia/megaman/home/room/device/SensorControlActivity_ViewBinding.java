/*
 * Binds SensorControlActivity's annotated fields to views found by id and wires the three
 * clickable views to its onClick; unbind clears it all. The two-argument constructor does the
 * work: it looks up each required view in source and casts it to the field's type. The label
 * strings go into the error raised when a view is missing or has the wrong type. Views that carry
 * a click handler are also kept in fields here so unbind can remove their listeners. unbind may
 * run only once, and the target reference serves as the guard.
 */
package com.calvilia.megaman.home.room.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.Battery;
import com.calvilia.megaman.widget.LoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SensorControlActivity_ViewBinding implements Unbinder {
  private SensorControlActivity target;

  private View ibtnLeftView;
  private View tvRightView;
  private View tvClearView;

  /**
   * Uses the window's decor view as the search root, so every id must lie inside the activity's
   * window.
   */
  @UiThread
  public SensorControlActivity_ViewBinding(SensorControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorControlActivity_ViewBinding(final SensorControlActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view is also needed as the click source.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // Each click listener calls the one onClick, which switches on the view id; the debouncing
    // base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ctBattery = Utils.findRequiredViewAsType(source, R.id.ct_battery, "field 'ctBattery'", Battery.class);
    target.ctSensor = Utils.findRequiredViewAsType(source, R.id.ct_sensor, "field 'ctSensor'", ImageView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicFrameLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.circle_brood_view, "field 'loadView'", LoadingView.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbNotification = Utils.findRequiredViewAsType(source, R.id.cb_notification, "field 'cbNotification'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorControlActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.ctBattery = null;
    target.ctSensor = null;
    target.lv = null;
    target.tvTitle = null;
    target.srf = null;
    target.loadView = null;
    target.cbSound = null;
    target.cbNotification = null;
    target.tvClear = null;
    target.mainProgress = null;
    target.mainProgressText = null;
    target.rlMainProgress = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
