/*
 * Connects the account-detail screen's views to fields on an AccountsDetailActivity and sends taps
 * on seven of them to its one onViewClicked handler. The two-argument constructor finds each view
 * by id under a root view, casts it to the field's widget type and stores it on the activity.
 * Clickable views also get a debouncing listener, and this object keeps its own reference to each
 * of them so unbind can detach the listener later. The one-argument constructor uses the
 * activity's window decor view as that root. unbind reverses the work and may run only once: it
 * nulls every activity field, clears the listeners and drops the kept views.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class AccountsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AccountsDetailActivity target;

  /**
   * Like the other View fields here, this is kept apart from the activity field because unbind
   * nulls the activity field first and still needs the view to remove its click listener.
   */
  private View ibtnLeftView;

  private View imgPasswordView;

  private View tvRemoveAccountView;

  private View cbDoorlockAccountDetailView;

  private View btnOkView;

  private View imgClearUsernameView;

  private View imgMasterPasswordView;

  @UiThread
  public AccountsDetailActivity_ViewBinding(AccountsDetailActivity target) {
    // The decor view makes every id lookup search the whole window content, so this must run after
    // setContentView; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsDetailActivity_ViewBinding(final AccountsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing. The description
    // string names both the field and the method, so the error message says which binding needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous tap has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this handler, so the activity must branch on v.getId()
        // to tell them apart.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, because
    // unbind only needs to null the activity field for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.etChangeName = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_password, "field 'imgPassword' and method 'onViewClicked'");
    target.imgPassword = Utils.castView(view, R.id.img_password, "field 'imgPassword'", ImageView.class);
    imgPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etChangePassword = Utils.findRequiredViewAsType(source, R.id.et_change_password, "field 'etChangePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_remove_account, "field 'tvRemoveAccount' and method 'onViewClicked'");
    target.tvRemoveAccount = Utils.castView(view, R.id.tv_remove_account, "field 'tvRemoveAccount'", TextView.class);
    tvRemoveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets a plain click listener, not a checked-change listener. By the time
    // onViewClicked runs, the box has already toggled its checked state.
    view = Utils.findRequiredView(source, R.id.cb_doorlock_account_detail, "field 'cbDoorlockAccountDetail' and method 'onViewClicked'");
    target.cbDoorlockAccountDetail = Utils.castView(view, R.id.cb_doorlock_account_detail, "field 'cbDoorlockAccountDetail'", CheckBox.class);
    cbDoorlockAccountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'llCb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_username, "field 'imgClearUsername' and method 'onViewClicked'");
    target.imgClearUsername = Utils.castView(view, R.id.img_clear_username, "field 'imgClearUsername'", ImageView.class);
    imgClearUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMasterUsername = Utils.findRequiredViewAsType(source, R.id.tv_master_username, "field 'tvMasterUsername'", TextView.class);
    target.tvMasterPassword = Utils.findRequiredViewAsType(source, R.id.tv_master_password, "field 'tvMasterPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_master_password, "field 'imgMasterPassword' and method 'onViewClicked'");
    target.imgMasterPassword = Utils.castView(view, R.id.img_master_password, "field 'imgMasterPassword'", ImageView.class);
    imgMasterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.rlPsd = Utils.findRequiredViewAsType(source, R.id.rl_psd, "field 'rlPsd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsDetailActivity target = this.target;
    // Makes unbind single-use. Because target is nulled right after this check, a second call
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the view tree be released even if the activity
    // object itself stays in memory.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.rlMainProgress = null;
    target.etChangeName = null;
    target.imgPassword = null;
    target.etChangePassword = null;
    target.tvRemoveAccount = null;
    target.cbDoorlockAccountDetail = null;
    target.llCb = null;
    target.btnOk = null;
    target.imgClearUsername = null;
    target.tvMasterUsername = null;
    target.tvMasterPassword = null;
    target.imgMasterPassword = null;
    target.rlUsername = null;
    target.rlPsd = null;

    // Each anonymous listener captures target, so clearing the listeners removes the last link
    // from the views back to the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    imgPasswordView.setOnClickListener(null);
    imgPasswordView = null;
    tvRemoveAccountView.setOnClickListener(null);
    tvRemoveAccountView = null;
    cbDoorlockAccountDetailView.setOnClickListener(null);
    cbDoorlockAccountDetailView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    imgClearUsernameView.setOnClickListener(null);
    imgClearUsernameView = null;
    imgMasterPasswordView.setOnClickListener(null);
    imgMasterPasswordView = null;
  }
}
