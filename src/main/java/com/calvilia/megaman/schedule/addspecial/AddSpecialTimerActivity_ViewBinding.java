/*
 * Connects the add-timer screen's layout views to the fields of AddSpecialTimerActivity and sends
 * taps on fifteen of them to its single onClick(View) method, using ButterKnife's Unbinder
 * contract. The constructor looks up every view by id under one root view and fails at once if a
 * view is missing or has the wrong type. Each clickable view is also kept in a private field so
 * that unbind() can later detach its listener. unbind() must be called only once: it clears the
 * activity's view fields and listeners so that neither side keeps the other alive after the screen
 * is torn down.
 */
package com.calvilia.megaman.schedule.addspecial;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.BounceScrollView;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.aigestudio.wheelpicker.WheelPicker;

public class AddSpecialTimerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and that null is how a second unbind()
   * call is detected and rejected.
   */
  private AddSpecialTimerActivity target;

  /**
   * Each ...ClickView field keeps the exact view that got a click listener, including ll_info and
   * btn_add_device, which have no activity field, so unbind() can remove every listener it
   * installed.
   */
  private View ibtnLeftClickView;

  private View tvWeek7ClickView;

  private View tvWeek1ClickView;

  private View tvWeek2ClickView;

  private View tvWeek3ClickView;

  private View tvWeek4ClickView;

  private View tvWeek5ClickView;

  private View tvWeek6ClickView;

  private View imgEnterClickView;

  private View rlChooseDeviceClickView;

  private View tvRightClickView;

  private View tvScenePatterClickView;

  private View tvDevicePatterClickView;

  private View llInfoClickView;

  private View btnAddDeviceClickView;

  @UiThread
  public AddSpecialTimerActivity_ViewBinding(AddSpecialTimerActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present somewhere
    // in the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecialTimerActivity_ViewBinding(final AddSpecialTimerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string
    // only goes into that error message to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    // castView checks that the found view really is an ImageButton and throws with the same kind
    // of message if not, so a layout change of widget type fails here rather than later.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so two quick taps on back reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClick and passes the tapped view, so the
        // activity must tell the sources apart by that view or its id.
        target.onClick(v);
      }
    });
    // Views that are read or changed but never clicked are looked up and cast in one step and keep
    // no extra reference here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
    target.hourWheel = Utils.findRequiredViewAsType(source, R.id.hour_wheel, "field 'hourWheel'", WheelPicker.class);
    target.minsWheel = Utils.findRequiredViewAsType(source, R.id.mins_wheel, "field 'minsWheel'", WheelPicker.class);
    target.llDatapicker = Utils.findRequiredViewAsType(source, R.id.ll_datapicker, "field 'llDatapicker'", LinearLayout.class);
    // The week views are bound in the order 7, 1 to 6; the order only affects which missing view
    // is reported first, since each binding is independent.
    view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onClick'");
    target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
    tvWeek7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onClick'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    tvWeek1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onClick'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    tvWeek2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onClick'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    tvWeek3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onClick'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    tvWeek4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onClick'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    tvWeek5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onClick'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    tvWeek6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    // stRun and stRunEnd are the custom SwitchButton type, so the layout must use that class for
    // these ids or the cast check throws.
    target.stRun = Utils.findRequiredViewAsType(source, R.id.st_run, "field 'stRun'", SwitchButton.class);
    target.imgSensor = Utils.findRequiredViewAsType(source, R.id.img_sensor, "field 'imgSensor'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_enter, "field 'imgEnter' and method 'onClick'");
    target.imgEnter = Utils.castView(view, R.id.img_enter, "field 'imgEnter'", ImageView.class);
    imgEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_device, "field 'rlChooseDevice' and method 'onClick'");
    target.rlChooseDevice = Utils.castView(view, R.id.rl_choose_device, "field 'rlChooseDevice'", RelativeLayout.class);
    rlChooseDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hoursWheelEnd = Utils.findRequiredViewAsType(source, R.id.hours_wheel_end, "field 'hoursWheelEnd'", WheelPicker.class);
    target.minsWheelEnd = Utils.findRequiredViewAsType(source, R.id.mins_wheel_end, "field 'minsWheelEnd'", WheelPicker.class);
    target.stRunEnd = Utils.findRequiredViewAsType(source, R.id.st_run_end, "field 'stRunEnd'", SwitchButton.class);
    target.llWheelEnd = Utils.findRequiredViewAsType(source, R.id.ll_wheel_end, "field 'llWheelEnd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceRoom = Utils.findRequiredViewAsType(source, R.id.tv_device_room, "field 'tvDeviceRoom'", TextView.class);
    target.llGuideSast1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_sast1, "field 'llGuideSast1'", LinearLayout.class);
    target.llGuideSast2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_sast2, "field 'llGuideSast2'", LinearLayout.class);
    target.llGuideSast3 = Utils.findRequiredViewAsType(source, R.id.ll_guide_sast3, "field 'llGuideSast3'", LinearLayout.class);
    // The field name bsv differs from the id scro_sast; the field name is what the activity uses,
    // the id is what the layout must contain.
    target.bsv = Utils.findRequiredViewAsType(source, R.id.scro_sast, "field 'bsv'", BounceScrollView.class);
    target.rlPattern = Utils.findRequiredViewAsType(source, R.id.rl_pattern, "field 'rlPattern'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scene_patter, "field 'tvScenePatter' and method 'onClick'");
    target.tvScenePatter = Utils.castView(view, R.id.tv_scene_patter, "field 'tvScenePatter'", TextView.class);
    tvScenePatterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_patter, "field 'tvDevicePatter' and method 'onClick'");
    target.tvDevicePatter = Utils.castView(view, R.id.tv_device_patter, "field 'tvDevicePatter'", TextView.class);
    tvDevicePatterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'llDeviceList'", LinearLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", MyListView.class);
    // ll_info and btn_add_device are only wired for clicks; the activity holds no field for them
    // and only sees them as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    llInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    btnAddDeviceClickView = view;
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
    // Reads the target into a local and nulls the field before any other work, so a repeated call
    // throws even if this call fails partway.
    AddSpecialTimerActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be freed while the activity object is
    // still referenced elsewhere, and makes any later access fail fast with a
    // NullPointerException.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.imgInfo = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.etTaskName = null;
    target.hourWheel = null;
    target.minsWheel = null;
    target.llDatapicker = null;
    target.tvWeek7 = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.llWeek = null;
    target.stRun = null;
    target.imgSensor = null;
    target.tvDeviceName = null;
    target.imgEnter = null;
    target.rlChooseDevice = null;
    target.hoursWheelEnd = null;
    target.minsWheelEnd = null;
    target.stRunEnd = null;
    target.llWheelEnd = null;
    target.tvRight = null;
    target.tvDeviceRoom = null;
    target.llGuideSast1 = null;
    target.llGuideSast2 = null;
    target.llGuideSast3 = null;
    target.bsv = null;
    target.rlPattern = null;
    target.tvScenePatter = null;
    target.tvDevicePatter = null;
    target.tvSelect = null;
    target.llDeviceList = null;
    target.lvDevice = null;

    // Each anonymous listener captured the target, so removing it cuts the reference from the
    // views back to the activity; the field is then nulled so this binding holds no views either.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    tvWeek7ClickView.setOnClickListener(null);
    tvWeek7ClickView = null;
    tvWeek1ClickView.setOnClickListener(null);
    tvWeek1ClickView = null;
    tvWeek2ClickView.setOnClickListener(null);
    tvWeek2ClickView = null;
    tvWeek3ClickView.setOnClickListener(null);
    tvWeek3ClickView = null;
    tvWeek4ClickView.setOnClickListener(null);
    tvWeek4ClickView = null;
    tvWeek5ClickView.setOnClickListener(null);
    tvWeek5ClickView = null;
    tvWeek6ClickView.setOnClickListener(null);
    tvWeek6ClickView = null;
    imgEnterClickView.setOnClickListener(null);
    imgEnterClickView = null;
    rlChooseDeviceClickView.setOnClickListener(null);
    rlChooseDeviceClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvScenePatterClickView.setOnClickListener(null);
    tvScenePatterClickView = null;
    tvDevicePatterClickView.setOnClickListener(null);
    tvDevicePatterClickView = null;
    llInfoClickView.setOnClickListener(null);
    llInfoClickView = null;
    btnAddDeviceClickView.setOnClickListener(null);
    btnAddDeviceClickView = null;
  }
}
