// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.schedule.addtemp;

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
import java.lang.IllegalStateException;
import java.lang.Override;

public class AddTempTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind reads it, sets it to null and then clears
   * the fields, so a second unbind call finds null and throws.
   */
  private AddTempTaskActivity target;

  /**
   * Each of the seventeen View fields from here down keeps one view that was given a click
   * listener, so that unbind can detach exactly those listeners. Views bound only as fields get no
   * such entry.
   */
  private View view7f0907da;

  private View view7f090821;

  private View view7f090822;

  private View view7f090823;

  private View view7f090824;

  private View view7f090825;

  private View view7f090826;

  private View view7f090827;

  private View view7f09082b;

  private View view7f090828;

  private View view7f09082f;

  private View view7f090831;

  private View view7f0907ff;

  private View view7f0907fb;

  private View view7f0907c1;

  private View view7f0907ec;

  private View view7f0907df;

  @UiThread
  public AddTempTaskActivity_ViewBinding(AddTempTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTempTaskActivity_ViewBinding(final AddTempTaskActivity target, View source) {
    // target is stored before any lookup so that unbind can reach the same activity later. The
    // anonymous listeners below capture this parameter.
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and casts the view to the given class. It
    // throws with the quoted field name if the view is missing or of another type, so the layout
    // must contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast separately. The description passed here names both the field and onClick for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The same instance is stored in view7f0907da so that unbind can remove the listener set next.
    view7f0907da = view;
    // DebouncingOnClickListener ignores a click on any debounced view until a re-enable posted to
    // the main thread has run. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick with the clicked view, so the
        // activity's one method must tell all seventeen click targets apart by that view.
        target.onClick(p0);
      }
    });
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    // etTaskName is bound as an EditText and gets no listener.
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
    // tv_week1 to tv_week7 are bound one after another in the same way, each with its own stored
    // view and its own listener.
    view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onClick'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    view7f090821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onClick'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    view7f090822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onClick'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    view7f090823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onClick'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    view7f090824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onClick'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    view7f090825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onClick'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    view7f090826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onClick'");
    target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
    view7f090827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scEnable and lvDevice use the app's own SwitchButton and MyListView classes. The cast
    // succeeds only if the layout declares those types or subclasses of them.
    target.scEnable = Utils.findRequiredViewAsType(source, R.id.sc_enable, "field 'scEnable'", SwitchButton.class);
    // rvScn is filled from the view with id rv_grp, so the field and the id are named differently.
    target.rvScn = Utils.findRequiredViewAsType(source, R.id.rv_grp, "field 'rvScn'", ListView.class);
    target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
    // llTime, tvStart and tvEnd are plain fields. The click targets nearby are ll_start and
    // ll_end.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEnd'", TextView.class);
    // ll_start and ll_end are LinearLayouts that take clicks, so a whole container, not a single
    // text view, is the click target.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    view7f09082b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onClick'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    view7f090828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGuideCr1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_cr1, "field 'llGuideCr1'", LinearLayout.class);
    target.llGuideCr2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_cr2, "field 'llGuideCr2'", LinearLayout.class);
    // tv_automatic and tv_manual each get their own listener and stored view, view7f09082f and
    // view7f090831.
    view = Utils.findRequiredView(source, R.id.tv_automatic, "field 'tvAutomatic' and method 'onClick'");
    target.tvAutomatic = Utils.castView(view, R.id.tv_automatic, "field 'tvAutomatic'", TextView.class);
    view7f09082f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onClick'");
    target.tvManual = Utils.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
    view7f090831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // tv_scene_patter and tv_device_patter are bound as a pair in the same way, with their views
    // kept in view7f0907ff and view7f0907fb.
    view = Utils.findRequiredView(source, R.id.tv_scene_patter, "field 'tvScenePatter' and method 'onClick'");
    target.tvScenePatter = Utils.castView(view, R.id.tv_scene_patter, "field 'tvScenePatter'", TextView.class);
    view7f0907ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_patter, "field 'tvDevicePatter' and method 'onClick'");
    target.tvDevicePatter = Utils.castView(view, R.id.tv_device_patter, "field 'tvDevicePatter'", TextView.class);
    view7f0907fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSelect, llDeviceList and lvDevice are plain fields. lvDevice must be a MyListView in the
    // layout.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'llDeviceList'", LinearLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", MyListView.class);
    // ibtn_left, ll_info and btn_add_device are click targets only. The activity has no field for
    // them, and the description passed here names only the method.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    view7f0907ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    view7f0907df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind must run at most once. Copying target to a local lets this.target be nulled first
    // while the fields are still cleared through the copy.
    AddTempTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these twenty-nine fields drops the activity's references to the views. Any use of
    // these fields after unbind finds null.
    target.tvTitle = null;
    target.tvRight = null;
    target.imgInfo = null;
    target.etTaskName = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeek7 = null;
    target.scEnable = null;
    target.rvScn = null;
    target.iBtnRight = null;
    target.llTime = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llStart = null;
    target.llEnd = null;
    target.llGuideCr1 = null;
    target.llGuideCr2 = null;
    target.tvAutomatic = null;
    target.tvManual = null;
    target.rlMainProgress = null;
    target.tvScenePatter = null;
    target.tvDevicePatter = null;
    target.tvSelect = null;
    target.llDeviceList = null;
    target.lvDevice = null;

    // Each stored view loses its listener before its reference is dropped. The anonymous listener
    // captures target, so leaving it set would keep the activity reachable from the view.
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f090821.setOnClickListener(null);
    view7f090821 = null;
    view7f090822.setOnClickListener(null);
    view7f090822 = null;
    view7f090823.setOnClickListener(null);
    view7f090823 = null;
    view7f090824.setOnClickListener(null);
    view7f090824 = null;
    view7f090825.setOnClickListener(null);
    view7f090825 = null;
    view7f090826.setOnClickListener(null);
    view7f090826 = null;
    view7f090827.setOnClickListener(null);
    view7f090827 = null;
    view7f09082b.setOnClickListener(null);
    view7f09082b = null;
    view7f090828.setOnClickListener(null);
    view7f090828 = null;
    view7f09082f.setOnClickListener(null);
    view7f09082f = null;
    view7f090831.setOnClickListener(null);
    view7f090831 = null;
    view7f0907ff.setOnClickListener(null);
    view7f0907ff = null;
    view7f0907fb.setOnClickListener(null);
    view7f0907fb = null;
    // The last three, ibtn_left, ll_info and btn_add_device, have no activity field, so these
    // stored views are the only way unbind can reach them.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0907ec.setOnClickListener(null);
    view7f0907ec = null;
    view7f0907df.setOnClickListener(null);
    view7f0907df = null;
  }
}
