/*
 * Fills the walkthrough activity's four view fields from its layout and routes clicks on the next
 * button to onViewClicked. unbind clears those fields and the listener. Binding must happen before
 * the activity reads any of the fields.
 */
package com.calvilia.megaman.app.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class GuideGatewayConnectActivity_ViewBinding implements Unbinder {
  private GuideGatewayConnectActivity target;

  private View view7f0900ab;

  @UiThread
  public GuideGatewayConnectActivity_ViewBinding(GuideGatewayConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideGatewayConnectActivity_ViewBinding(final GuideGatewayConnectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of a different type, naming the field
    // in the message.
    target.imgGuideIcon = Utils.findRequiredViewAsType(source, R.id.img_guide_icon, "field 'imgGuideIcon'", ImageView.class);
    target.imgGuideIcon2 = Utils.findRequiredViewAsType(source, R.id.img_guide_icon2, "field 'imgGuideIcon2'", ImageView.class);
    target.tvGuideContent = Utils.findRequiredViewAsType(source, R.id.tv_guide_content, "field 'tvGuideContent'", TextView.class);
    // The button is looked up once and used both as the field and as the click source. That is why
    // the cast is separate from the lookup.
    view = Utils.findRequiredView(source, R.id.btn_guide_next, "field 'btnGuideNext' and method 'onViewClicked'");
    target.btnGuideNext = Utils.castView(view, R.id.btn_guide_next, "field 'btnGuideNext'", Button.class);
    // The reference is kept only so unbind can detach the listener later.
    view7f0900ab = view;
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
    // A local copy lets the target's fields be nulled after this.target is cleared, and the null
    // check makes a second unbind throw.
    GuideGatewayConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGuideIcon = null;
    target.imgGuideIcon2 = null;
    target.tvGuideContent = null;
    target.btnGuideNext = null;

    // Detaching the listener stops the button from keeping the activity reachable after unbind.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
