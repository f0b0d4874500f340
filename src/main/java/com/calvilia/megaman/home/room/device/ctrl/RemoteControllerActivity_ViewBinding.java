/*
 * Wires RemoteControllerActivity's fields to views under a root view, and routes clicks on
 * fourteen views to the activity's one onClick method, which must tell them apart by view id. Most
 * clickable views are both stored on the activity and kept here. Four of them, rl_name and v_key2
 * to v_key4, are kept only here because the activity has no field for them. unbind works in two
 * passes: it first sets the activity's fields to null, then removes every listener and drops the
 * binding's own view references. A missing id or a wrong widget type makes the constructor throw,
 * and so does a second call to unbind.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.SwitchButton;

public class RemoteControllerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to reject a repeated call.
   */
  private RemoteControllerActivity target;

  /**
   * There is one field per view that gets a listener, so unbind can reach the view even when the
   * activity keeps no field for it.
   */
  private View ibtnLeftView;

  private View rlWhereView;

  private View rlFunView;

  private View tvDelView;

  private View vKey1View;

  private View rlKeyView;

  private View rlKey1View;

  private View rlKey2View;

  private View rlKey3View;

  private View tvRightView;

  private View rlNameView;

  private View vKey2View;

  private View vKey3View;

  private View vKey4View;

  @UiThread
  public RemoteControllerActivity_ViewBinding(RemoteControllerActivity target) {
    // Searches from the decor view, which holds the whole window content, so any id in the
    // activity's layout can be found once its content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteControllerActivity_ViewBinding(final RemoteControllerActivity target, View source) {
    this.target = target;

    View view;
    // ibtnRight is bound for field access only, while ibtnLeft just below also gets a click
    // listener; both lookups throw if the layout lacks the id.
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // etName is cast to TextView, so the layout may hold a TextView or any subclass of it, such as
    // an EditText, without failing this check.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.rlEnable = Utils.findRequiredViewAsType(source, R.id.rl_enable, "field 'rlEnable'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_where, "field 'rlWhere' and method 'onClick'");
    target.rlWhere = Utils.castView(view, R.id.rl_where, "field 'rlWhere'", RelativeLayout.class);
    rlWhereView = view;
    // Every listener forwards to the same target.onClick. The debouncing wrapper drops a click
    // that arrives before its posted re-enable, so a fast double tap on rlWhere produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fun, "field 'rlFun' and method 'onClick'");
    target.rlFun = Utils.castView(view, R.id.rl_fun, "field 'rlFun'", RelativeLayout.class);
    rlFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView rejects this view unless it is an instance of the app's SwitchButton class.
    target.scEnable = Utils.findRequiredViewAsType(source, R.id.sc_enable, "field 'scEnable'", SwitchButton.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvFun = Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'tvFun'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvKeyFun = Utils.findRequiredViewAsType(source, R.id.tv_key_fun, "field 'tvKeyFun'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_key1, "field 'vKey1' and method 'onClick'");
    // vKey1 is stored as a plain View with no cast, so any widget type at v_key1 is accepted.
    target.vKey1 = view;
    vKey1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key, "field 'rlKey' and method 'onClick'");
    target.rlKey = Utils.castView(view, R.id.rl_key, "field 'rlKey'", RelativeLayout.class);
    rlKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key1, "field 'rlKey1' and method 'onClick'");
    target.rlKey1 = Utils.castView(view, R.id.rl_key1, "field 'rlKey1'", RelativeLayout.class);
    rlKey1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key2, "field 'rlKey2' and method 'onClick'");
    target.rlKey2 = Utils.castView(view, R.id.rl_key2, "field 'rlKey2'", RelativeLayout.class);
    rlKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key3, "field 'rlKey3' and method 'onClick'");
    target.rlKey3 = Utils.castView(view, R.id.rl_key3, "field 'rlKey3'", RelativeLayout.class);
    rlKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four key labels are for display only here and get no listener.
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tvKey3'", TextView.class);
    target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tv_key4, "field 'tvKey4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    // Only the method is bound for rl_name, so the error text names no field and the view
    // reference lives solely in rlNameView.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_key2 is clickable but has no field on the activity, unlike v_key1.
    view = Utils.findRequiredView(source, R.id.v_key2, "method 'onClick'");
    vKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key3, "method 'onClick'");
    vKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key4, "method 'onClick'");
    vKey4View = view;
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
    RemoteControllerActivity target = this.target;
    // Throws when the binding was already released, because the first call sets this.target to
    // null before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected while the activity object
    // lives on; after this the activity must not use these fields.
    target.ibtnRight = null;
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.etName = null;
    target.rlEnable = null;
    target.rlWhere = null;
    target.rlFun = null;
    target.scEnable = null;
    target.tvRoomName = null;
    target.tvFun = null;
    target.tvKey = null;
    target.tvKeyFun = null;
    target.flContent = null;
    target.tvDel = null;
    target.ivPic = null;
    target.vKey1 = null;
    target.rlKey = null;
    target.rlKey1 = null;
    target.rlKey2 = null;
    target.rlKey3 = null;
    target.tvKey1 = null;
    target.tvKey2 = null;
    target.tvKey3 = null;
    target.tvKey4 = null;
    target.tvRight = null;
    target.rlMainProgress = null;

    // Each listener holds the activity through its anonymous class, so removing it breaks the link
    // from the view to the activity; the view fields are cleared afterwards, and the order of the
    // views here has no effect.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlWhereView.setOnClickListener(null);
    rlWhereView = null;
    rlFunView.setOnClickListener(null);
    rlFunView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    vKey1View.setOnClickListener(null);
    vKey1View = null;
    rlKeyView.setOnClickListener(null);
    rlKeyView = null;
    rlKey1View.setOnClickListener(null);
    rlKey1View = null;
    rlKey2View.setOnClickListener(null);
    rlKey2View = null;
    rlKey3View.setOnClickListener(null);
    rlKey3View = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    // rl_name and v_key2 to v_key4 can be reached only through these fields, so this is the one
    // place their listeners are removed.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    vKey2View.setOnClickListener(null);
    vKey2View = null;
    vKey3View.setOnClickListener(null);
    vKey3View = null;
    vKey4View.setOnClickListener(null);
    vKey4View = null;
  }
}
