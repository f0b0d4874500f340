/*
 * Binds the views of a CircadianRhythmActivity layout into the activity's fields and sends clicks
 * on seventeen views to the activity's single onClick method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id under a root view, casts it to the field's type
 * where needed, and assigns it to the activity. For each clickable view it installs a debouncing
 * listener that forwards the clicked view and keeps the view in its own field. unbind clears the
 * activity fields and those listeners, and may run only once per binding.
 */
package com.calvilia.megaman.v4.automate;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class CircadianRhythmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CircadianRhythmActivity target;

  /**
   * This field and the sixteen like it hold every view that got a click listener, including views
   * also stored on the activity, so unbind can still reach them to remove listeners.
   */
  private View tvDoneView;

  private View btnMonView;

  private View btnTueView;

  private View btnWedView;

  private View btnThurView;

  private View btnFriView;

  private View btnSatView;

  private View btnSunView;

  private View tvAutomaticView;

  private View tvManualView;

  private View tvRoomsView;

  private View tvDevicesView;

  private View btnBackView;

  private View cvNextView;

  private View cvDoneView;

  private View llStartTimeView;

  private View llEndTimeView;

  @UiThread
  public CircadianRhythmActivity_ViewBinding(CircadianRhythmActivity target) {
    // Binds against the window's decor view, so every lookup searches the whole window. This must
    // run after the activity has set its content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields from views under source and wires click forwarding. Each
   * findRequiredView throws if its id is absent, so a layout missing any listed id fails here
   * rather than leaving a null field.
   */
  @UiThread
  public CircadianRhythmActivity_ViewBinding(final CircadianRhythmActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    // The quoted string only names the field for the exception message when the id is not found.
    target.viewFirstStep = Utils.findRequiredView(source, R.id.view_first_step, "field 'viewFirstStep'");
    target.viewSecondStep = Utils.findRequiredView(source, R.id.view_second_step, "field 'viewSecondStep'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View, then castView checks its type. The same instance gets both
    // the typed field and the listener, and a wrong widget type in the layout throws instead of
    // being cast silently.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_done, "field 'tvRightBtn'", TextView.class);
    // Kept here so unbind can detach this view's listener after the activity's field has been
    // nulled.
    tvDoneView = view;
    // DebouncingOnClickListener briefly ignores further clicks across all debounced views after
    // one is dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same onClick, so the activity must tell the sources apart by
        // the clicked view's id.
        target.onClick(clickedView);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.et_automation_name, "field 'editName'", EditText.class);
    // The seven weekday buttons, Monday to Sunday, are wired identically, each with its own field
    // and listener.
    view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onClick'");
    target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
    btnMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onClick'");
    target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", Button.class);
    btnTueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onClick'");
    target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", Button.class);
    btnWedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thur, "field 'btnThur' and method 'onClick'");
    target.btnThur = Utils.castView(view, R.id.btn_thur, "field 'btnThur'", Button.class);
    btnThurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onClick'");
    target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", Button.class);
    btnFriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onClick'");
    target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", Button.class);
    btnSatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onClick'");
    target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
    btnSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_automatic and tv_manual are bound the same way, and both forward to onClick like the
    // weekday buttons.
    view = Utils.findRequiredView(source, R.id.tv_automatic, "field 'tvAutomatic' and method 'onClick'");
    target.tvAutomatic = Utils.castView(view, R.id.tv_automatic, "field 'tvAutomatic'", TextView.class);
    tvAutomaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onClick'");
    target.tvManual = Utils.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
    tvManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // manualView, the four hour and minute text views, the checkbox and the list title are only
    // stored, with no listener. Taps on the time area arrive through ll_start_time and ll_end_time
    // further down.
    target.manualView = Utils.findRequiredView(source, R.id.cv_manual_time, "field 'manualView'");
    target.tvStartHour = Utils.findRequiredViewAsType(source, R.id.tv_start_hour, "field 'tvStartHour'", TextView.class);
    target.tvStartMin = Utils.findRequiredViewAsType(source, R.id.tv_start_min, "field 'tvStartMin'", TextView.class);
    target.tvEndHour = Utils.findRequiredViewAsType(source, R.id.tv_end_hour, "field 'tvEndHour'", TextView.class);
    target.tvEndMin = Utils.findRequiredViewAsType(source, R.id.tv_end_min, "field 'tvEndMin'", TextView.class);
    target.cbEnabled = Utils.findRequiredViewAsType(source, R.id.cb_enabled, "field 'cbEnabled'", CheckBox.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_list, "field 'tvListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rooms, "field 'tvRooms' and method 'onClick'");
    target.tvRooms = Utils.castView(view, R.id.tv_rooms, "field 'tvRooms'", TextView.class);
    tvRoomsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_devices, "field 'tvDevices' and method 'onClick'");
    target.tvDevices = Utils.castView(view, R.id.tv_devices, "field 'tvDevices'", TextView.class);
    tvDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both RecyclerViews are assigned to the activity with no listener.
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    // This and the next four views have no activity field. The reference here is the only one
    // unbind can use to remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_next, "method 'onClick'");
    cvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_done, "method 'onClick'");
    cvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before any cleanup. A repeated call
    // therefore hits the null check and throws instead of clearing twice.
    CircadianRhythmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer refers to the views bound here.
    target.viewFirstStep = null;
    target.viewSecondStep = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.editName = null;
    target.btnMon = null;
    target.btnTue = null;
    target.btnWed = null;
    target.btnThur = null;
    target.btnFri = null;
    target.btnSat = null;
    target.btnSun = null;
    target.tvAutomatic = null;
    target.tvManual = null;
    target.manualView = null;
    target.tvStartHour = null;
    target.tvStartMin = null;
    target.tvEndHour = null;
    target.tvEndMin = null;
    target.cbEnabled = null;
    target.tvListTitle = null;
    target.tvRooms = null;
    target.tvDevices = null;
    target.rvRooms = null;
    target.rvDevices = null;

    // Each anonymous listener captures the activity. Setting it to null and then dropping the view
    // reference leaves neither the views nor this object pointing back at the activity.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    btnMonView.setOnClickListener(null);
    btnMonView = null;
    btnTueView.setOnClickListener(null);
    btnTueView = null;
    btnWedView.setOnClickListener(null);
    btnWedView = null;
    btnThurView.setOnClickListener(null);
    btnThurView = null;
    btnFriView.setOnClickListener(null);
    btnFriView = null;
    btnSatView.setOnClickListener(null);
    btnSatView = null;
    btnSunView.setOnClickListener(null);
    btnSunView = null;
    tvAutomaticView.setOnClickListener(null);
    tvAutomaticView = null;
    tvManualView.setOnClickListener(null);
    tvManualView = null;
    tvRoomsView.setOnClickListener(null);
    tvRoomsView = null;
    tvDevicesView.setOnClickListener(null);
    tvDevicesView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    cvNextView.setOnClickListener(null);
    cvNextView = null;
    cvDoneView.setOnClickListener(null);
    cvDoneView = null;
    // The two time-row views come last and are cleared the same way. After this, all seventeen
    // listener fields are null.
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
  }
}
