/*
 * Wires fifteen fields of SecurityConditionActivity to views in its layout and attaches one click
 * route for six views, then reverses all of it on unbind. The constructor finds each id under the
 * root view, casts it to the declared type and stores it in the activity. Every clickable view
 * gets its own debouncing listener, and all of them call the single onViewClicked method. unbind
 * requires a bound state, nulls the activity's fields, detaches each listener and leaves the
 * instance unusable.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.MyListView;

public class SecurityConditionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where null marks the bindings as cleared.
   */
  private SecurityConditionActivity target;

  /**
   * One private field per clickable view, kept only so unbind can remove its listener.
   */
  private View tvRightView;

  private View ibtnLeftView;

  private View btnSelectDeviceView;

  private View btnAddActionView;

  private View btnAddDeviceView;

  private View btnAddActionAltView;

  @UiThread
  public SecurityConditionActivity_ViewBinding(SecurityConditionActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityConditionActivity_ViewBinding(final SecurityConditionActivity target, View source) {
    this.target = target;

    // The required lookups throw an IllegalStateException whose message names the field when an id
    // is absent or the view's type does not match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    View view;
    // tv_right is both stored in the activity's tvRight field and given a click listener, so it is
    // fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Each listener ignores rapid repeat clicks and forwards the view to onViewClicked, which
    // tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // These five are cast to MyListView, so a different view class under any of these ids would
    // make the lookup throw.
    target.listAddActionNoti = Utils.findRequiredViewAsType(source, R.id.list_add_action_noti, "field 'listAddActionNoti'", MyListView.class);
    target.listAddDevice = Utils.findRequiredViewAsType(source, R.id.list_add_device, "field 'listAddDevice'", MyListView.class);
    target.listAddMap = Utils.findRequiredViewAsType(source, R.id.list_add_map, "field 'listAddMap'", MyListView.class);
    target.listAddAction = Utils.findRequiredViewAsType(source, R.id.list_add_action, "field 'listAddAction'", MyListView.class);
    target.listAddActionDevice = Utils.findRequiredViewAsType(source, R.id.list_add_action_device, "field 'listAddActionDevice'", MyListView.class);
    // The paired containers ll_if and ll_if_null, and ll_then and ll_then_null, are bound without
    // listeners.
    target.llIfNull = Utils.findRequiredViewAsType(source, R.id.ll_if_null, "field 'llIfNull'", LinearLayout.class);
    target.llIf = Utils.findRequiredViewAsType(source, R.id.ll_if, "field 'llIf'", LinearLayout.class);
    target.llThenNull = Utils.findRequiredViewAsType(source, R.id.ll_then_null, "field 'llThenNull'", LinearLayout.class);
    target.llThen = Utils.findRequiredViewAsType(source, R.id.ll_then, "field 'llThen'", LinearLayout.class);
    target.svConditionNull = Utils.findRequiredViewAsType(source, R.id.sv_condition_null, "field 'svConditionNull'", ScrollView.class);
    target.etConditionTask = Utils.findRequiredViewAsType(source, R.id.et_condition_task, "field 'etConditionTask'", EditText.class);
    // Views that are only clickable get no activity field, and their single reference lives in the
    // private fields of this class.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_device, "method 'onViewClicked'");
    btnSelectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_action, "method 'onViewClicked'");
    btnAddActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onViewClicked'");
    btnAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_add_action_ is a different id from btn_add_action and has its own stored view, but both
    // call the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_add_action_, "method 'onViewClicked'");
    btnAddActionAltView = view;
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
    SecurityConditionActivity target = this.target;
    // Calling unbind twice throws here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partly failed unbind cannot be run again.
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.listAddActionNoti = null;
    target.listAddDevice = null;
    target.listAddMap = null;
    target.listAddAction = null;
    target.listAddActionDevice = null;
    target.llIfNull = null;
    target.llIf = null;
    target.llThenNull = null;
    target.llThen = null;
    target.svConditionNull = null;
    target.etConditionTask = null;

    // Removing each listener drops the reference from the view back to the activity held by its
    // anonymous class.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    btnSelectDeviceView.setOnClickListener(null);
    btnSelectDeviceView = null;
    btnAddActionView.setOnClickListener(null);
    btnAddActionView = null;
    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
    btnAddActionAltView.setOnClickListener(null);
    btnAddActionAltView = null;
  }
}
