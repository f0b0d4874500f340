/*
 * Connects AlexaEchoActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id and throws with the quoted field
 * description if a view is missing or has the wrong type. It routes both the back button and the
 * link button through DebouncingOnClickListener to onClick. unbind clears the fields and listeners
 * and throws if called a second time.
 */
package com.calvilia.megaman.setting.management.vocie;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class AlexaEchoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to refuse a second call.
   */
  private AlexaEchoActivity target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View leftClickView;
  private View linkClickView;

  @UiThread
  public AlexaEchoActivity_ViewBinding(AlexaEchoActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlexaEchoActivity_ViewBinding(final AlexaEchoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.ibtn_left, "field 'imgLeft'", ImageButton.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAlexaAcho = Utils.findRequiredViewAsType(source, R.id.img_alexa_acho, "field 'imgAlexaAcho'", ImageView.class);
    target.tvAlexaAcho = Utils.findRequiredViewAsType(source, R.id.tv_alexa_acho, "field 'tvAlexaAcho'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_link_alexa, "field 'btnLinkAlexa' and method 'onClick'");
    target.btnLinkAlexa = Utils.castView(view, R.id.btn_link_alexa, "field 'btnLinkAlexa'", Button.class);
    linkClickView = view;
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
    AlexaEchoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.imgAlexaAcho = null;
    target.tvAlexaAcho = null;
    target.btnLinkAlexa = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
    linkClickView.setOnClickListener(null);
    linkClickView = null;
  }
}
