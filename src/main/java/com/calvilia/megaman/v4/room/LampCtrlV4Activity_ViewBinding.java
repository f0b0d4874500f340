/*
 * Connects LampCtrlV4Activity's view fields to the views of its layout and sends five clickable
 * views to its single onClick method, and unbind undoes both. The constructor finds each view by
 * resource id under the given source view, checks it against the field's type and stores it on the
 * activity, so the activity can use those fields only after construction. The clickable views are
 * also kept in this object's own fields so unbind can detach their listeners after the activity's
 * fields are nulled. Calls must go construct, then unbind once; a second unbind throws.
 */
package com.calvilia.megaman.v4.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class LampCtrlV4Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private LampCtrlV4Activity target;

  /**
   * Holds the clicked view apart from the activity's field so unbind can still reach it to remove
   * its listener; the other click fields below work the same way.
   */
  private View tvColorClick;

  private View tvColorTempClick;

  private View tvDiscoClick;

  private View doneClick;

  private View backClick;

  /**
   * Searches the window's decor view, so setContentView must already have run or the first
   * required lookup throws.
   */
  @UiThread
  public LampCtrlV4Activity_ViewBinding(LampCtrlV4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id used below, because binding stops at the first missing or
   * mistyped view and leaves the fields set before it in place.
   */
  @UiThread
  public LampCtrlV4Activity_ViewBinding(final LampCtrlV4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not of the given class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvName'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.sbLevel = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLevel'", SeekBar.class);
    // A clickable view is looked up once as a plain View, then cast for the field, and that same
    // object gets the listener; the quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorClick = view;
    // The debouncing listener drops further clicks on any debounced view until a re-enable task
    // posted to the main thread runs, so a double tap reaches onClick once; all five listeners
    // call the same target.onClick, which must tell sources apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    tvColorTempClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disco, "field 'tvDisco' and method 'onClick'");
    target.tvDisco = Utils.castView(view, R.id.tv_disco, "field 'tvDisco'", TextView.class);
    tvDiscoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
    target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
    target.ivDeviceType = Utils.findRequiredViewAsType(source, R.id.iv_device_type, "field 'ivDeviceType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'iBtnRight' and method 'onClick'");
    // iBtnRight takes the looked-up View without a cast, so no type check is made for tv_done.
    target.iBtnRight = view;
    doneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'iBtnLeft' and method 'onClick'");
    target.iBtnLeft = Utils.castView(view, R.id.btn_back, "field 'iBtnLeft'", ImageButton.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etName'", EditText.class);
    target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    target.discoPicker = Utils.findRequiredViewAsType(source, R.id.disco_picker, "field 'discoPicker'", DiscoProgressControlView.class);
    target.cbDisco = Utils.findRequiredViewAsType(source, R.id.cb_disco, "field 'cbDisco'", SwitchButton.class);
    // These four are bound as plain Views, so only their presence is checked.
    target.vColor = Utils.findRequiredView(source, R.id.v_color, "field 'vColor'");
    target.vTemp = Utils.findRequiredView(source, R.id.v_temp, "field 'vTemp'");
    target.vDisco = Utils.findRequiredView(source, R.id.v_disco, "field 'vDisco'");
    target.vControl = Utils.findRequiredView(source, R.id.rl_control, "field 'vControl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LampCtrlV4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first so this binding no longer keeps it.
    this.target = null;

    // Nulling every view field lets the activity release its views; later use of these fields will
    // throw NullPointerException.
    target.tvName = null;
    target.cbPower = null;
    target.sbLevel = null;
    target.tvColor = null;
    target.llCtrl = null;
    target.tvColorTemp = null;
    target.tvDisco = null;
    target.cpColor = null;
    target.cpTemp = null;
    target.ivDeviceType = null;
    target.tvTitle = null;
    target.iBtnRight = null;
    target.iBtnLeft = null;
    target.etName = null;
    target.tvBright = null;
    target.discoPicker = null;
    target.cbDisco = null;
    target.vColor = null;
    target.vTemp = null;
    target.vDisco = null;
    target.vControl = null;

    // Listeners are removed through the views kept here because the activity's fields were nulled
    // above; each anonymous listener holds the activity, so leaving them attached would keep it
    // reachable from the views.
    tvColorClick.setOnClickListener(null);
    tvColorClick = null;
    tvColorTempClick.setOnClickListener(null);
    tvColorTempClick = null;
    tvDiscoClick.setOnClickListener(null);
    tvDiscoClick = null;
    doneClick.setOnClickListener(null);
    doneClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
