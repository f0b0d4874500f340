/*
 * Connects the fields of ScheduleLampAdapter.ViewHolder to the views of one inflated lamp item and
 * disconnects them again. The constructor looks up each required view by id in the given root view
 * and stores it in the matching holder field. unbind nulls the same twenty fields and may run only
 * once per binding.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPicker;

public class ScheduleLampAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; kept so unbind can clear them, and set to null once that has
   * happened.
   */
  private ScheduleLampAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception quoting the field description if the id is missing from
   * the layout or holds a view of another type, so the item layout must provide all twenty ids.
   */
  @UiThread
  public ScheduleLampAdapter$ViewHolder_ViewBinding(ScheduleLampAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLamp = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvLamp'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    // The field name and the id differ here: rlLamp is bound to the view with id rl_ctrl_mid.
    target.rlLamp = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_mid, "field 'rlLamp'", RelativeLayout.class);
    target.plBright = Utils.findRequiredViewAsType(source, R.id.pl_bright, "field 'plBright'", TextView.class);
    target.plColor = Utils.findRequiredViewAsType(source, R.id.pl_color, "field 'plColor'", TextView.class);
    target.plTamp = Utils.findRequiredViewAsType(source, R.id.pl_tamp, "field 'plTamp'", TextView.class);
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    target.icLightWeak = Utils.findRequiredViewAsType(source, R.id.ic_light_weak, "field 'icLightWeak'", ImageView.class);
    target.sbLamp = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLamp'", SeekBar.class);
    target.icLightStronge = Utils.findRequiredViewAsType(source, R.id.ic_light_stronge, "field 'icLightStronge'", ImageView.class);
    // llStatus is bound as a RelativeLayout even though its name suggests a LinearLayout; the
    // layout's view must really be a RelativeLayout.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", RelativeLayout.class);
    target.ctPalette = Utils.findRequiredViewAsType(source, R.id.ct_palette, "field 'ctPalette'", ColorPicker.class);
    target.ctPaletteTop = Utils.findRequiredViewAsType(source, R.id.ct_palette_top, "field 'ctPaletteTop'", ColorPicker.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchCompat.class);
    target.rlVisiblityOne = Utils.findRequiredViewAsType(source, R.id.rl_visiblity_one, "field 'rlVisiblityOne'", RelativeLayout.class);
    target.llViisiblityTwo = Utils.findRequiredViewAsType(source, R.id.ll_visiblity_two, "field 'llViisiblityTwo'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleLampAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, which makes unbinding a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call is rejected
    // even if clearing were interrupted.
    this.target = null;

    // Clearing every view field lets the holder stop holding the item's views once the binding is
    // released.
    target.tvLamp = null;
    target.tvAttr = null;
    target.tvBright = null;
    target.imgSelect = null;
    target.rlLamp = null;
    target.plBright = null;
    target.plColor = null;
    target.plTamp = null;
    target.llPanel = null;
    target.icLightWeak = null;
    target.sbLamp = null;
    target.icLightStronge = null;
    target.llStatus = null;
    target.ctPalette = null;
    target.ctPaletteTop = null;
    target.switchBtn = null;
    target.rlVisiblityOne = null;
    target.llViisiblityTwo = null;
    target.imgClose = null;
    target.imgSave = null;
  }
}
