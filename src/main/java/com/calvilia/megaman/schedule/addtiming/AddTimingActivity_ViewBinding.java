/*
 * Looks up the views of AddTimingActivity by id under a root view, stores them in the activity's
 * fields and attaches debouncing click listeners that forward every click to the single
 * target.onClick, which must tell the views apart by id. A view that needs both a field and a
 * click is found once and then cast; click-only views such as the left button get no activity
 * field. Each clickable view is also kept in a private field here so that unbind can detach its
 * listener after nulling the activity's fields, and unbind may run only once.
 */
package com.calvilia.megaman.schedule.addtiming;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;
import com.aigestudio.wheelpicker.WheelPicker;

public class AddTimingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private AddTimingActivity target;

  /**
   * Raw view for tv_right, held only to remove its listener in unbind; each private View field
   * that follows does the same for its own id.
   */
  private View tvRightView;

  private View llInfoView;

  /**
   * One field per weekday view, tv_week1 through tv_week7, all wired to the same onClick.
   */
  private View tvWeek1View;

  private View tvWeek2View;

  private View tvWeek3View;

  private View tvWeek4View;

  private View tvWeek5View;

  private View tvWeek6View;

  private View tvWeek7View;

  private View tvScenePatterView;

  private View tvDevicePatterView;

  /**
   * The left button, the choose-device row and the add-device button are click-only; these three
   * fields are the binding's only references to them.
   */
  private View ibtnLeftView;

  private View rlChooseDeviceView;

  private View btnAddDeviceView;

  @UiThread
  public AddTimingActivity_ViewBinding(AddTimingActivity target) {
    // The root is the decor view, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTimingActivity_ViewBinding(final AddTimingActivity target, View source) {
    this.target = target;

    View view;
    // Field-only lookup: throws if rl_main_progress is missing or is not a RelativeLayout, and the
    // quoted text goes into that error.
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // Looked up once as a plain View; the description names both the field and the method so an
    // error reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    // Casts that same view for the field, checking its type against TextView.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Same object as target.tvRight, kept here so unbind can still reach it after the activity's
    // field is nulled.
    tvRightView = view;
    // Debounced: a click close on the heels of another is dropped, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGuideTrigger = Utils.findRequiredViewAsType(source, R.id.ll_guide_trigger, "field 'llGuideTrigger'", LinearLayout.class);
    target.llGuideScene = Utils.findRequiredViewAsType(source, R.id.ll_guide_scene, "field 'llGuideScene'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The info row is both stored and clickable and goes through the same find, cast, keep and
    // listen steps as tv_right.
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.etTask = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'etTask'", EditText.class);
    // The hour and minute wheels must be WheelPicker instances in the layout, or the typed lookup
    // throws.
    target.hourWheel = Utils.findRequiredViewAsType(source, R.id.hour_wheel, "field 'hourWheel'", WheelPicker.class);
    target.minsWheel = Utils.findRequiredViewAsType(source, R.id.mins_wheel, "field 'minsWheel'", WheelPicker.class);
    target.llDatapicker = Utils.findRequiredViewAsType(source, R.id.ll_datapicker, "field 'llDatapicker'", LinearLayout.class);
    // Weekday toggles: all seven repeat the same steps and forward to the same onClick, which must
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onClick'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    tvWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onClick'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    tvWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onClick'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    tvWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onClick'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    tvWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onClick'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    tvWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onClick'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    tvWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onClick'");
    target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
    tvWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    // The field name differs from its id: switchCompat is bound to st_run and must be a
    // SwitchButton.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.st_run, "field 'switchCompat'", SwitchButton.class);
    // The scene and device pattern labels are clickable fields, handled like the weekday views.
    view = Utils.findRequiredView(source, R.id.tv_scene_patter, "field 'tvScenePatter' and method 'onClick'");
    target.tvScenePatter = Utils.castView(view, R.id.tv_scene_patter, "field 'tvScenePatter'", TextView.class);
    tvScenePatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_patter, "field 'tvDevicePatter' and method 'onClick'");
    target.tvDevicePatter = Utils.castView(view, R.id.tv_device_patter, "field 'tvDevicePatter'", TextView.class);
    tvDevicePatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'llDeviceList'", LinearLayout.class);
    // The device list must be the MyListView from the app's widget package, while lv_tsk_scn only
    // needs to be a plain ListView.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", MyListView.class);
    target.lv_tsk_scn = Utils.findRequiredViewAsType(source, R.id.lv_tsk_scn, "field 'lv_tsk_scn'", ListView.class);
    // From here on the views are click-only: findRequiredView without a cast, and no activity
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_device, "method 'onClick'");
    rlChooseDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    btnAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all 27 activity fields, then detaches and drops all 14 clickable views; the two groups
   * touch distinct fields, so their order has no effect on the result.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddTimingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at once, so any later unbind call fails at the check above.
    this.target = null;

    target.rlMainProgress = null;
    target.tvRight = null;
    target.llGuideTrigger = null;
    target.llGuideScene = null;
    target.tvTitle = null;
    target.llInfo = null;
    target.imgInfo = null;
    target.ibtnRight = null;
    target.etTask = null;
    target.hourWheel = null;
    target.minsWheel = null;
    target.llDatapicker = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeek7 = null;
    target.llWeek = null;
    target.switchCompat = null;
    target.tvScenePatter = null;
    target.tvDevicePatter = null;
    target.tvSelect = null;
    target.llDeviceList = null;
    target.lvDevice = null;
    target.lv_tsk_scn = null;

    // Listeners are removed so these views no longer call onClick on an activity whose view fields
    // are now null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    tvWeek1View.setOnClickListener(null);
    tvWeek1View = null;
    tvWeek2View.setOnClickListener(null);
    tvWeek2View = null;
    tvWeek3View.setOnClickListener(null);
    tvWeek3View = null;
    tvWeek4View.setOnClickListener(null);
    tvWeek4View = null;
    tvWeek5View.setOnClickListener(null);
    tvWeek5View = null;
    tvWeek6View.setOnClickListener(null);
    tvWeek6View = null;
    tvWeek7View.setOnClickListener(null);
    tvWeek7View = null;
    tvScenePatterView.setOnClickListener(null);
    tvScenePatterView = null;
    tvDevicePatterView.setOnClickListener(null);
    tvDevicePatterView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlChooseDeviceView.setOnClickListener(null);
    rlChooseDeviceView = null;
    // Last click-only view; after this every field of the binding is null.
    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
  }
}
