/*
 * Binds TestActivity's views and clicks. The constructor looks up each required view by id in the
 * source view and assigns it to the activity's field. It attaches a debouncing click listener to
 * four ids, and each listener forwards to onViewClicked. Those four views are kept so unbind() can
 * detach the listeners and null every bound field. A second unbind() call throws.
 */
package com.calvilia.megaman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as cleared.
   */
  private TestActivity target;

  /**
   * The clickable views are stored only so unbind() can remove their listeners.
   */
  private View btnSendView;
  private View btnStartView;
  private View ibtnLeftView;
  private View btnSetView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a required EditText; the quoted text labels the field in the error
    // thrown when the view is missing or of another type.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etData = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'etData'", EditText.class);
    // One lookup serves both the btnSend field and the click target, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStar' and method 'onViewClicked'");
    target.btnStar = Utils.castView(view, R.id.btn_start, "field 'btnStar'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
    target.etDay = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'etDay'", EditText.class);
    target.etHour = Utils.findRequiredViewAsType(source, R.id.et_hour, "field 'etHour'", EditText.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etSec = Utils.findRequiredViewAsType(source, R.id.et_sec, "field 'etSec'", EditText.class);
    target.etWeek = Utils.findRequiredViewAsType(source, R.id.et_week, "field 'etWeek'", EditText.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    // ibtn_left and btn_set only get a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call fails immediately.
    this.target = null;

    target.etCode = null;
    target.etData = null;
    target.btnSend = null;
    target.btnStar = null;
    target.rlMainProgress = null;
    target.etYear = null;
    target.etMonth = null;
    target.etDay = null;
    target.etHour = null;
    target.etMin = null;
    target.etSec = null;
    target.etWeek = null;
    target.tvAuto = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the forwarding callbacks.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
  }
}
