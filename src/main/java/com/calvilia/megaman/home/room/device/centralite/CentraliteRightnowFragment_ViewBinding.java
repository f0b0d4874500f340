/*
 * Connects the views of a fragment's inflated layout to the fragment's fields, and routes clicks
 * on eleven of them (the two image buttons, the eight radio buttons and the check box) to the
 * fragment's single onClick method. The constructor looks up each id under the given root view,
 * checks its type and stores it on the fragment. For each clickable view it also keeps its own
 * reference, so that unbind can detach the listener after the fragment's fields are cleared.
 * unbind undoes all of this and may run only once per instance.
 */
package com.calvilia.megaman.home.room.device.centralite;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ChildClickableLinearLayout;
import com.calvilia.megaman.widget.sensor.CentraliteProgressControlCoolView;
import com.calvilia.megaman.widget.sensor.CentraliteProgressControlView;
import com.calvilia.megaman.widget.sensor.VerticalSeekBar;
import com.calvilia.megaman.widget.sensor.VerticalSeekBarCool;

public class CentraliteRightnowFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set back to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CentraliteRightnowFragment target;

  /**
   * Own references to the clickable views, kept apart from the fragment's fields because unbind
   * nulls those fields before it removes the listeners.
   */
  private View viewImgAdd;

  private View viewImgDown;

  private View viewRbCentraliteHeat;

  private View viewRbCentraliteCool;

  private View viewRbCentraliteEH;

  private View viewRbCentraliteOff;

  private View viewRbCentraliteFanauto;

  private View viewRbCentraliteFanon;

  private View viewCbTemp;

  private View viewRbSheshi;

  private View viewRbHuashi;

  /**
   * Every id must exist under source: ButterKnife's Utils throws IllegalStateException naming the
   * field if one is missing, or if the view found is not of the requested type, so a layout change
   * that drops or retypes a view fails here instead of later.
   */
  @UiThread
  public CentraliteRightnowFragment_ViewBinding(final CentraliteRightnowFragment target,
      View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener.
    View view;
    target.discoPicker = Utils.findRequiredViewAsType(source, R.id.disco_picker, "field 'discoPicker'", CentraliteProgressControlView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // Found and cast in two steps because the same view is also needed for the listener; the
    // description names both the field and the method, so a failure points at the right binding.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the fragment has to tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'onClick'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    viewImgDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only view: bound as a field with no listener.
    target.tvCentraliteRightnow = Utils.findRequiredViewAsType(source, R.id.tv_centralite_rightnow, "field 'tvCentraliteRightnow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_centralite_heat, "field 'rbCentraliteHeat' and method 'onClick'");
    target.rbCentraliteHeat = Utils.castView(view, R.id.rb_centralite_heat, "field 'rbCentraliteHeat'", RadioButton.class);
    viewRbCentraliteHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_centralite_cool, "field 'rbCentraliteCool' and method 'onClick'");
    target.rbCentraliteCool = Utils.castView(view, R.id.rb_centralite_cool, "field 'rbCentraliteCool'", RadioButton.class);
    viewRbCentraliteCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_centralite_eh, "field 'rbCentraliteEH' and method 'onClick'");
    target.rbCentraliteEH = Utils.castView(view, R.id.rb_centralite_eh, "field 'rbCentraliteEH'", RadioButton.class);
    viewRbCentraliteEH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_centralite_off, "field 'rbCentraliteOff' and method 'onClick'");
    target.rbCentraliteOff = Utils.castView(view, R.id.rb_centralite_off, "field 'rbCentraliteOff'", RadioButton.class);
    viewRbCentraliteOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_centralite_fanauto, "field 'rbCentraliteFanauto' and method 'onClick'");
    target.rbCentraliteFanauto = Utils.castView(view, R.id.rb_centralite_fanauto, "field 'rbCentraliteFanauto'", RadioButton.class);
    viewRbCentraliteFanauto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_centralite_fanon, "field 'rbCentraliteFanon' and method 'onClick'");
    target.rbCentraliteFanon = Utils.castView(view, R.id.rb_centralite_fanon, "field 'rbCentraliteFanon'", RadioButton.class);
    viewRbCentraliteFanon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cool-mode picker, bottom layout and both vertical seek bars are bound as fields only;
    // any input they take is handled by the views themselves, not through onClick.
    target.discoPickercool = Utils.findRequiredViewAsType(source, R.id.disco_pickercool, "field 'discoPickercool'", CentraliteProgressControlCoolView.class);
    target.llCentraliteBottom = Utils.findRequiredViewAsType(source, R.id.ll_centralite_bottom, "field 'llCentraliteBottom'", ChildClickableLinearLayout.class);
    target.vSeekbar = Utils.findRequiredViewAsType(source, R.id.vseekbar, "field 'vSeekbar'", VerticalSeekBar.class);
    target.vSeekbarCool = Utils.findRequiredViewAsType(source, R.id.vseekbar_cool, "field 'vSeekbarCool'", VerticalSeekBarCool.class);
    // The check box goes through the click path too, so onClick fires on each toggle and can read
    // its new checked state.
    view = Utils.findRequiredView(source, R.id.cb_temp, "field 'cbTemp' and method 'onClick'");
    target.cbTemp = Utils.castView(view, R.id.cb_temp, "field 'cbTemp'", CheckBox.class);
    viewCbTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group is bound only as a field; its two buttons get their own click listeners
    // below.
    target.radioUnit = Utils.findRequiredViewAsType(source, R.id.rg_tempure_unit, "field 'radioUnit'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_sheshi, "field 'rbSheshi' and method 'onClick'");
    target.rbSheshi = Utils.castView(view, R.id.rb_sheshi, "field 'rbSheshi'", RadioButton.class);
    viewRbSheshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_huashi, "field 'rbHuashi' and method 'onClick'");
    target.rbHuashi = Utils.castView(view, R.id.rb_huashi, "field 'rbHuashi'", RadioButton.class);
    viewRbHuashi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again, because target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    CentraliteRightnowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a later failure in this method leaves the binder
    // marked as unbound.
    this.target = null;

    // Nulling the fields lets the fragment drop its hold on views that belong to a destroyed view
    // hierarchy.
    target.discoPicker = null;
    target.llBtn = null;
    target.imgAdd = null;
    target.imgDown = null;
    target.tvCentraliteRightnow = null;
    target.rbCentraliteHeat = null;
    target.rbCentraliteCool = null;
    target.rbCentraliteEH = null;
    target.rbCentraliteOff = null;
    target.rbCentraliteFanauto = null;
    target.rbCentraliteFanon = null;
    target.discoPickercool = null;
    target.llCentraliteBottom = null;
    target.vSeekbar = null;
    target.vSeekbarCool = null;
    target.cbTemp = null;
    target.radioUnit = null;
    target.rbSheshi = null;
    target.rbHuashi = null;

    // The anonymous listeners capture target, so each one is removed to stop the views from
    // keeping the fragment reachable.
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewImgDown.setOnClickListener(null);
    viewImgDown = null;
    viewRbCentraliteHeat.setOnClickListener(null);
    viewRbCentraliteHeat = null;
    viewRbCentraliteCool.setOnClickListener(null);
    viewRbCentraliteCool = null;
    viewRbCentraliteEH.setOnClickListener(null);
    viewRbCentraliteEH = null;
    viewRbCentraliteOff.setOnClickListener(null);
    viewRbCentraliteOff = null;
    viewRbCentraliteFanauto.setOnClickListener(null);
    viewRbCentraliteFanauto = null;
    viewRbCentraliteFanon.setOnClickListener(null);
    viewRbCentraliteFanon = null;
    viewCbTemp.setOnClickListener(null);
    viewCbTemp = null;
    viewRbSheshi.setOnClickListener(null);
    viewRbSheshi = null;
    viewRbHuashi.setOnClickListener(null);
    viewRbHuashi = null;
  }
}
