/*
 * Connects InitLoginActivity's layout to its fields and click handler. The constructor looks up
 * each bound view by id, assigns it to the activity's field and routes clicks on img_password,
 * ibtn_left and btn_login to onViewClicked. unbind reverses all of this once.
 */
package com.weldevo.activity.wifi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class InitLoginActivity_ViewBinding implements Unbinder {
  private InitLoginActivity target;

  private View viewImgPassword;

  private View viewIbtnLeft;

  private View viewBtnLogin;

  @UiThread
  public InitLoginActivity_ViewBinding(InitLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitLoginActivity_ViewBinding(final InitLoginActivity target, View source) {
    this.target = target;

    View view;
    // img_password is both a field and a click target, so it is looked up once, cast, and kept for
    // unbind. The description string appears in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_password, "field 'imgPassword' and method 'onViewClicked'");
    target.imgPassword = Utils.castView(view, R.id.img_password, "field 'imgPassword'", ImageView.class);
    viewImgPassword = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etInitName = Utils.findRequiredViewAsType(source, R.id.et_init_name, "field 'etInitName'", EditText.class);
    target.etInitPassword = Utils.findRequiredViewAsType(source, R.id.et_init_password, "field 'etInitPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitLoginActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPassword = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.etInitName = null;
    target.etInitPassword = null;

    // Clearing the listeners means the views no longer hold the activity through the anonymous
    // click classes.
    viewImgPassword.setOnClickListener(null);
    viewImgPassword = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
