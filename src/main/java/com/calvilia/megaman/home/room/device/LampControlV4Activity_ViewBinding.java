/*
 * Binds an activity's layout views to its fields and routes clicks on four of them to one handler.
 * The constructor looks up each view by id under a root view, casts it to the field's type, and
 * stores it on the target. It keeps the clickable views in its own fields so that unbind can later
 * detach their listeners. Calling unbind clears every target field and listener, after which the
 * binding cannot be used again.
 */
package com.calvilia.megaman.home.room.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.DiscoProgressControlView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.ViewPagerSlideEmpty;

public class LampControlV4Activity_ViewBinding implements Unbinder {
  private LampControlV4Activity target;

  /**
   * These four view fields exist only so unbind can reach the views whose click listeners were
   * attached.
   */
  private View tvColorView;

  private View tvColorTempView;

  private View tvDiscoView;

  private View btnBackView;

  @UiThread
  public LampControlV4Activity_ViewBinding(LampControlV4Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LampControlV4Activity_ViewBinding(final LampControlV4Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view has the wrong type, and
    // the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvName'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.sbLevel = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLevel'", SeekBar.class);
    // The view is fetched once and then cast, because the same instance both fills the field and
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorView = view;
    // Every clickable view forwards to the same target.onClick, so that method must tell them
    // apart, for example by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    tvColorTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disco, "field 'tvDisco' and method 'onClick'");
    target.tvDisco = Utils.castView(view, R.id.tv_disco, "field 'tvDisco'", TextView.class);
    tvDiscoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
    target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    target.iBtnLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'iBtnLeft'", ImageButton.class);
    target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    target.discoPicker = Utils.findRequiredViewAsType(source, R.id.disco_picker, "field 'discoPicker'", DiscoProgressControlView.class);
    target.cbDisco = Utils.findRequiredViewAsType(source, R.id.cb_disco, "field 'cbDisco'", SwitchButton.class);
    target.llDisco = Utils.findRequiredViewAsType(source, R.id.ll_disco, "field 'llDisco'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerSlideEmpty.class);
    // The back button gets only a listener and no target field, so this binding's field is its
    // only stored reference.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    LampControlV4Activity target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbinding.
    target.tvName = null;
    target.cbPower = null;
    target.sbLevel = null;
    target.tvColor = null;
    target.llCtrl = null;
    target.tvColorTemp = null;
    target.tvDisco = null;
    target.cpColor = null;
    target.cpTemp = null;
    target.tvTitle = null;
    target.iBtnRight = null;
    target.iBtnLeft = null;
    target.tvBright = null;
    target.discoPicker = null;
    target.cbDisco = null;
    target.llDisco = null;
    target.pager = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity referenced.
    tvColorView.setOnClickListener(null);
    tvColorView = null;
    tvColorTempView.setOnClickListener(null);
    tvColorTempView = null;
    tvDiscoView.setOnClickListener(null);
    tvDiscoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
