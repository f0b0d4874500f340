/*
 * Connects a TimeAutomationActivity to its layout by looking up every required view by id and
 * storing most of them in the activity's fields. It attaches debounced click listeners to several
 * groups of views: the weekday buttons, the sunrise, sunset, time-of-day and period rows, the
 * scene and device tabs, and the back, next, away, done and time-picker controls. Every listener
 * forwards to the activity's one onClick, which must branch on the clicked view's id. unbind may
 * succeed only once: it clears the activity's fields, then detaches each listener through the
 * private View fields and drops them.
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

public class TimeAutomationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the binding has already been
   * released.
   */
  private TimeAutomationActivity target;

  /**
   * Private copies of every view that got a listener. unbind needs them because back, next, away,
   * done and the ll rows have no activity field. The other views' activity fields are also nulled
   * before any listener is detached, so these copies are the handles used for detaching.
   */
  private View monView;

  private View tueView;

  private View wedView;

  private View thurView;

  private View friView;

  private View satView;

  private View sunView;

  private View doneView;

  private View sunriseView;

  private View sunsetView;

  private View timeOfDayView;

  private View periodView;

  private View scenesView;

  private View devicesView;

  private View backView;

  private View cvNextView;

  private View cvAwayView;

  private View llTimeOfDayView;

  private View llPeriodStartView;

  private View llPeriodEndView;

  private View cvDoneView;

  /**
   * Uses the window's decor view as the lookup root, so this constructor only works after the
   * activity has set its content view. Otherwise the first missing id throws.
   */
  @UiThread
  public TimeAutomationActivity_ViewBinding(TimeAutomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in source order with no rollback. If an id is missing, the constructor
   * throws partway through. Fields assigned up to that point stay set and views already bound keep
   * their listeners, but no binding object exists to unbind them.
   */
  @UiThread
  public TimeAutomationActivity_ViewBinding(final TimeAutomationActivity target, View source) {
    this.target = target;

    View view;
    // Each weekday button is found as a plain View first. The same instance is then cast into the
    // activity's Button field, saved in its private field and given a listener. castView throws if
    // the view under the id is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onClick'");
    target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
    monView = view;
    // The same pattern repeats for all seven days, and every listener calls the same onClick. The
    // debouncing base class drops a click that arrives before it has re-enabled itself after the
    // previous one, so two quick taps on different buttons can yield a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onClick'");
    target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", Button.class);
    tueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onClick'");
    target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", Button.class);
    wedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thur, "field 'btnThur' and method 'onClick'");
    target.btnThur = Utils.castView(view, R.id.btn_thur, "field 'btnThur'", Button.class);
    thurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onClick'");
    target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", Button.class);
    friView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onClick'");
    target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", Button.class);
    satView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onClick'");
    target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
    sunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that need no listener are found and cast in one step. Only the views wired to onClick
    // use the two-step find, cast, save and listen sequence.
    target.editName = Utils.findRequiredViewAsType(source, R.id.et_automation_name, "field 'editName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_done, "field 'tvRightBtn'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The four checkboxes get no listener from this binding. Only the rl rows below are wired to
    // onClick.
    target.cbSunrise = Utils.findRequiredViewAsType(source, R.id.cb_sunrise, "field 'cbSunrise'", CheckBox.class);
    target.cbSunset = Utils.findRequiredViewAsType(source, R.id.cb_sunset, "field 'cbSunset'", CheckBox.class);
    target.cbTimeOfDay = Utils.findRequiredViewAsType(source, R.id.cb_time_of_day, "field 'cbTimeOfDay'", CheckBox.class);
    target.cbPeriod = Utils.findRequiredViewAsType(source, R.id.cb_period, "field 'cbPeriod'", CheckBox.class);
    // The rl rows are stored as plain View with no cast, so any view type under these ids is
    // accepted. rlSunRise is also kept in sunriseView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_sunrise, "field 'rlSunRise' and method 'onClick'");
    target.rlSunRise = view;
    sunriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sunset, "field 'rlSunSet' and method 'onClick'");
    target.rlSunSet = view;
    sunsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_of_day, "field 'rlTime' and method 'onClick'");
    target.rlTime = view;
    timeOfDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_period_of_time, "field 'rlPeriod' and method 'onClick'");
    target.rlPeriod = view;
    periodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // flDayHour and flDayMin are kept as plain Views, while the hour and minute labels that follow
    // are cast to TextView. The period labels come in two pairs, with the second pair carrying a 2
    // suffix.
    target.cbEnabled = Utils.findRequiredViewAsType(source, R.id.cb_enabled, "field 'cbEnabled'", CheckBox.class);
    target.flDayHour = Utils.findRequiredView(source, R.id.fl_time_of_day_hour, "field 'flDayHour'");
    target.flDayMin = Utils.findRequiredView(source, R.id.fl_time_of_day_min, "field 'flDayMin'");
    target.tvDayHour = Utils.findRequiredViewAsType(source, R.id.tv_time_of_day_hour, "field 'tvDayHour'", TextView.class);
    target.tvDayMin = Utils.findRequiredViewAsType(source, R.id.tv_time_of_day_min, "field 'tvDayMin'", TextView.class);
    target.tvPeriodHour = Utils.findRequiredViewAsType(source, R.id.tv_period_hour, "field 'tvPeriodHour'", TextView.class);
    target.tvPeriodMin = Utils.findRequiredViewAsType(source, R.id.tv_period_min, "field 'tvPeriodMin'", TextView.class);
    target.tvPeriodHour2 = Utils.findRequiredViewAsType(source, R.id.tv_period_hour_2, "field 'tvPeriodHour2'", TextView.class);
    target.tvPeriodMin2 = Utils.findRequiredViewAsType(source, R.id.tv_period_min_2, "field 'tvPeriodMin2'", TextView.class);
    target.tvSunRise = Utils.findRequiredViewAsType(source, R.id.tv_sunrise, "field 'tvSunRise'", TextView.class);
    target.tvSunSet = Utils.findRequiredViewAsType(source, R.id.tv_sunset, "field 'tvSunSet'", TextView.class);
    target.tvTimeofDay = Utils.findRequiredViewAsType(source, R.id.tv_time_of_day, "field 'tvTimeofDay'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    // Both step containers are bound here, whereas TaskSelectActivity binds only the view under
    // the second-step id.
    target.viewFirstStep = Utils.findRequiredView(source, R.id.view_first_step, "field 'viewFirstStep'");
    target.viewSecondStep = Utils.findRequiredView(source, R.id.view_second_step, "field 'viewSecondStep'");
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scenes, "field 'rvScenes'", RecyclerView.class);
    // tvScenes and tvDevices are stored as plain View without a cast, under ids tv_scenes and
    // tv_devices. TaskSelectActivity instead casts to TextView and uses tv_device for its device
    // tab, so the two layouts must not be confused.
    view = Utils.findRequiredView(source, R.id.tv_scenes, "field 'tvScenes' and method 'onClick'");
    target.tvScenes = view;
    scenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_devices, "field 'tvDevices' and method 'onClick'");
    target.tvDevices = view;
    devicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on, each view only carries a listener and has no activity field. Its private field
    // is therefore the sole reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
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
    view = Utils.findRequiredView(source, R.id.cv_away, "method 'onClick'");
    cvAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_of_day, "method 'onClick'");
    llTimeOfDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_period_start, "method 'onClick'");
    llPeriodStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_period_end, "method 'onClick'");
    llPeriodEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // cv_done is looked up last, so if it is missing the constructor throws only after every other
    // view here is already bound.
    view = Utils.findRequiredView(source, R.id.cv_done, "method 'onClick'");
    cvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version so the fields and
   * listeners below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeAutomationActivity target = this.target;
    // this.target is nulled on the first call, so any later call fails here instead of
    // dereferencing view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code in the activity that reads these fields sees null rather than views from
    // the old layout. It must check for null or not run once unbind has happened.
    target.btnMon = null;
    target.btnTue = null;
    target.btnWed = null;
    target.btnThur = null;
    target.btnFri = null;
    target.btnSat = null;
    target.btnSun = null;
    target.editName = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.cbSunrise = null;
    target.cbSunset = null;
    target.cbTimeOfDay = null;
    target.cbPeriod = null;
    target.rlSunRise = null;
    target.rlSunSet = null;
    target.rlTime = null;
    target.rlPeriod = null;
    target.cbEnabled = null;
    target.flDayHour = null;
    target.flDayMin = null;
    target.tvDayHour = null;
    target.tvDayMin = null;
    target.tvPeriodHour = null;
    target.tvPeriodMin = null;
    target.tvPeriodHour2 = null;
    target.tvPeriodMin2 = null;
    target.tvSunRise = null;
    target.tvSunSet = null;
    target.tvTimeofDay = null;
    target.tvPeriod = null;
    target.viewFirstStep = null;
    target.viewSecondStep = null;
    target.tvListTitle = null;
    target.rvDevices = null;
    target.rvScenes = null;
    target.tvScenes = null;
    target.tvDevices = null;

    // These calls never see a null field on the first unbind. A binding object only exists if its
    // constructor finished, and that means every private view field was assigned. Removing the
    // listeners releases the activity, which each anonymous listener captures, from the view tree.
    monView.setOnClickListener(null);
    monView = null;
    tueView.setOnClickListener(null);
    tueView = null;
    wedView.setOnClickListener(null);
    wedView = null;
    thurView.setOnClickListener(null);
    thurView = null;
    friView.setOnClickListener(null);
    friView = null;
    satView.setOnClickListener(null);
    satView = null;
    sunView.setOnClickListener(null);
    sunView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    sunriseView.setOnClickListener(null);
    sunriseView = null;
    sunsetView.setOnClickListener(null);
    sunsetView = null;
    timeOfDayView.setOnClickListener(null);
    timeOfDayView = null;
    periodView.setOnClickListener(null);
    periodView = null;
    scenesView.setOnClickListener(null);
    scenesView = null;
    devicesView.setOnClickListener(null);
    devicesView = null;
    backView.setOnClickListener(null);
    backView = null;
    cvNextView.setOnClickListener(null);
    cvNextView = null;
    cvAwayView.setOnClickListener(null);
    cvAwayView = null;
    llTimeOfDayView.setOnClickListener(null);
    llTimeOfDayView = null;
    llPeriodStartView.setOnClickListener(null);
    llPeriodStartView = null;
    llPeriodEndView.setOnClickListener(null);
    llPeriodEndView = null;
    cvDoneView.setOnClickListener(null);
    cvDoneView = null;
  }
}
