/*
 * Connects DeviceDetailActivity's view fields and click handling to its layout, and later
 * disconnects them. The constructor looks up each id under a root view and assigns most of them to
 * activity fields after checking their widget class. It gives twelve of those views a debounced
 * listener that forwards to target.onClick with the clicked view; five of the twelve are bound for
 * clicks only and get no field. unbind undoes this: it nulls target, clears every assigned field,
 * then removes each stored listener.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  /**
   * Each ClickTarget field keeps a view that received a listener, so unbind can remove that
   * listener even when the activity has no field for the view, as with tv_red or rl_endpoint.
   */
  private View ibtnLeftClickTarget;

  private View btnDeleteClickTarget;

  private View tvOkClickTarget;

  private View rlNameClickTarget;

  private View rlDeleteClickTarget;

  private View btnSendClickTarget;

  private View rlLevelClickTarget;

  private View tvRedClickTarget;

  private View tvGreenClickTarget;

  private View tvBlueClickTarget;

  private View tvWhiteClickTarget;

  private View rlEndpointClickTarget;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every listed id with the expected widget class. A missing or differently
   * typed view stops construction with an exception, leaving the fields assigned before it already
   * set.
   */
  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    // castView checks that the found view is an ImageButton, so a layout using another widget type
    // under this id fails at bind time rather than later.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickTarget = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous debounced click. This applies across all such listeners,
    // not per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds the final target, which is why unbind has to detach it.
        target.onClick(p0);
      }
    });
    // Field-only bindings: these views are assigned to the activity but get no listener, so this
    // class forwards no taps from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.tvDeviceid = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'tvDeviceid'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvShort = Utils.findRequiredViewAsType(source, R.id.tv_short, "field 'tvShort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bsv = Utils.findRequiredViewAsType(source, R.id.bsv, "field 'bsv'", BounceScrollView.class);
    target.scPush = Utils.findRequiredViewAsType(source, R.id.sc_push, "field 'scPush'", CheckBox.class);
    target.scDefence = Utils.findRequiredViewAsType(source, R.id.sc_defence, "field 'scDefence'", CheckBox.class);
    target.rlPush = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
    target.rlDefence = Utils.findRequiredViewAsType(source, R.id.rl_defence, "field 'rlDefence'", RelativeLayout.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", TextView.class);
    rlDeleteClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    target.etX = Utils.findRequiredViewAsType(source, R.id.et_x, "field 'etX'", EditText.class);
    target.etY = Utils.findRequiredViewAsType(source, R.id.et_y, "field 'etY'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onClick'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    rlLevelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a cast, so vLike is a plain View and accepts whatever widget the layout places
    // under rl_like.
    target.vLike = Utils.findRequiredView(source, R.id.rl_like, "field 'vLike'");
    target.cbLike = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'cbLike'", CheckBox.class);
    // No activity field receives this view; it is looked up only to forward clicks, and
    // tvRedClickTarget is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_red, "method 'onClick'");
    tvRedClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_green, "method 'onClick'");
    tvGreenClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blue, "method 'onClick'");
    tvBlueClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_white, "method 'onClick'");
    tvWhiteClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_endpoint, "method 'onClick'");
    rlEndpointClickTarget = view;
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
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // IllegalStateException instead of repeating the work.
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops this binding's view references from the activity; after unbind,
    // any of them read on the activity yields null.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.etRoom = null;
    target.tvMac = null;
    target.tvDeviceid = null;
    target.tvVersion = null;
    target.tvState = null;
    target.btnDelete = null;
    target.btnChange = null;
    target.tvCategory = null;
    target.tvShort = null;
    target.tvOk = null;
    target.bsv = null;
    target.scPush = null;
    target.scDefence = null;
    target.rlPush = null;
    target.rlDefence = null;
    target.rlState = null;
    target.rlMainProgress = null;
    target.tvFactory = null;
    target.rlName = null;
    target.rlDelete = null;
    target.llColor = null;
    target.etX = null;
    target.etY = null;
    target.btnSend = null;
    target.tvLevel = null;
    target.rlLevel = null;
    target.vLike = null;
    target.cbLike = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured target. These calls rely on every click target being non-null, which holds because
    // the constructor either assigns all twelve or throws.
    ibtnLeftClickTarget.setOnClickListener(null);
    ibtnLeftClickTarget = null;
    btnDeleteClickTarget.setOnClickListener(null);
    btnDeleteClickTarget = null;
    tvOkClickTarget.setOnClickListener(null);
    tvOkClickTarget = null;
    rlNameClickTarget.setOnClickListener(null);
    rlNameClickTarget = null;
    rlDeleteClickTarget.setOnClickListener(null);
    rlDeleteClickTarget = null;
    btnSendClickTarget.setOnClickListener(null);
    btnSendClickTarget = null;
    rlLevelClickTarget.setOnClickListener(null);
    rlLevelClickTarget = null;
    tvRedClickTarget.setOnClickListener(null);
    tvRedClickTarget = null;
    tvGreenClickTarget.setOnClickListener(null);
    tvGreenClickTarget = null;
    tvBlueClickTarget.setOnClickListener(null);
    tvBlueClickTarget = null;
    tvWhiteClickTarget.setOnClickListener(null);
    tvWhiteClickTarget = null;
    rlEndpointClickTarget.setOnClickListener(null);
    rlEndpointClickTarget = null;
  }
}
