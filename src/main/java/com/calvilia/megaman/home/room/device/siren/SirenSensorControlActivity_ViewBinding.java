/*
 * Finds each view the siren screen needs in a root view and stores it in the screen's fields.
 * Clicks on the back button and on the work-time row go through a debouncing listener to the
 * screen's onClick. unbind clears those fields and listeners, and a second call throws.
 */
package com.calvilia.megaman.home.room.device.siren;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

/**
 * The screen's check boxes get no listener here; the screen sets them itself in
 * setControlListeners.
 */
public class SirenSensorControlActivity_ViewBinding implements Unbinder {
  private SirenSensorControlActivity target;

  private View ibtnLeftView;
  private View rlWorktimeView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  @UiThread
  public SirenSensorControlActivity_ViewBinding(SirenSensorControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SirenSensorControlActivity_ViewBinding(final SirenSensorControlActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // tied to it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it passes the view to the
    // screen's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // Also checks the type: a view that is not a CheckBox throws instead of being stored.
    target.sbSirenFlash = Utils.findRequiredViewAsType(source, R.id.sb_siren_flash, "field 'sbSirenFlash'", CheckBox.class);
    target.sbSirenSound = Utils.findRequiredViewAsType(source, R.id.sb_siren_sound, "field 'sbSirenSound'", CheckBox.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tvWorktime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_worktime, "field 'rlWorktime' and method 'onClick'");
    target.rlWorktime = Utils.castView(view, R.id.rl_worktime, "field 'rlWorktime'", RelativeLayout.class);
    rlWorktimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every bound field and detaches the two click listeners, so the views stop calling into
   * the screen.
   */
  @Override
  @CallSuper
  public void unbind() {
    SirenSensorControlActivity target = this.target;
    // target becomes null on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ibtnRight = null;
    target.sbSirenFlash = null;
    target.sbSirenSound = null;
    target.tvWorktime = null;
    target.rlWorktime = null;

    // Only the two views given listeners in the constructor need detaching.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlWorktimeView.setOnClickListener(null);
    rlWorktimeView = null;
  }
}
