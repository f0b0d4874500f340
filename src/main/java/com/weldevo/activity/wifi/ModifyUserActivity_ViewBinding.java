/*
 * Connects ModifyUserActivity's layout to its fields and click handler. The constructor looks up
 * each bound view by id under the source view, assigns it to the activity's field and sends clicks
 * from img_password, img_re_password, ibtn_left and btn_login to onViewClicked through debouncing
 * listeners. It keeps references to those four clickable views so that unbind can detach their
 * listeners. unbind nulls every field it set and can run only once.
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

public class ModifyUserActivity_ViewBinding implements Unbinder {
  private ModifyUserActivity target;

  private View viewImgPassword;

  private View viewImgRePassword;

  private View viewIbtnLeft;

  private View viewBtnLogin;

  @UiThread
  public ModifyUserActivity_ViewBinding(ModifyUserActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserActivity_ViewBinding(final ModifyUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error that includes the quoted field description if the id is
    // missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etModifyUsername = Utils.findRequiredViewAsType(source, R.id.et_modify_username, "field 'etModifyUsername'", EditText.class);
    target.etModifyPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_password, "field 'etModifyPassword'", EditText.class);
    // img_password is both a field and a click target, so one lookup serves for the cast and for
    // the listener. The view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_password, "field 'imgPassword' and method 'onViewClicked'");
    target.imgPassword = Utils.castView(view, R.id.img_password, "field 'imgPassword'", ImageView.class);
    viewImgPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // Handled like img_password: it is cast into imgRePassword, kept, and given a debouncing
    // listener.
    view = Utils.findRequiredView(source, R.id.img_re_password, "field 'imgRePassword' and method 'onViewClicked'");
    target.imgRePassword = Utils.castView(view, R.id.img_re_password, "field 'imgRePassword'", ImageView.class);
    viewImgRePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ibtn_left and btn_login are click targets only, so no field is assigned; their views are
    // kept just to clear the listeners later.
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
    ModifyUserActivity target = this.target;
    // The target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds the views.
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.etModifyUsername = null;
    target.etModifyPassword = null;
    target.imgPassword = null;
    target.etNewPassword = null;
    target.imgRePassword = null;

    // Detaching each listener drops the anonymous listeners that hold the final target reference.
    viewImgPassword.setOnClickListener(null);
    viewImgPassword = null;
    viewImgRePassword.setOnClickListener(null);
    viewImgRePassword = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
