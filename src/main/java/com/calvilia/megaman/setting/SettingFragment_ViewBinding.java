/*
 * Connects SettingFragment's annotated fields to views in its inflated layout and routes taps on
 * the account icon and the VIP banner to SettingFragment.onClick. The constructor runs on the UI
 * thread when the fragment binds. unbind reverses every assignment and removes both listeners,
 * after which this instance cannot be used again.
 */
package com.calvilia.megaman.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The two click views are kept here only so unbind can remove their listeners from the same
   * objects.
   */
  private View viewImgLogin;

  private View viewLlVip;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw at bind time if an id is absent from the layout or has a
    // different view type, instead of leaving a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_login, "field 'imgLogin' and method 'onClick'");
    target.imgLogin = Utils.castView(view, R.id.img_login, "field 'imgLogin'", ImageView.class);
    viewImgLogin = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.listSettings = Utils.findRequiredViewAsType(source, R.id.list_settings, "field 'listSettings'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onClick'");
    target.llVip = view;
    viewLlVip = view;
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
    SettingFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgLogin = null;
    target.llSetting = null;
    target.imgVip = null;
    target.tvPay = null;
    target.listSettings = null;
    target.llVip = null;

    viewImgLogin.setOnClickListener(null);
    viewImgLogin = null;
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
  }
}
