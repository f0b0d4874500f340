/*
 * Finds the introduction screen's pager, dot container and close button inside a root view and
 * stores them in the activity's fields. unbind sets those fields to null again and fails if it is
 * called a second time. No click handlers are attached here; the activity adds its own listeners
 * after binding.
 */
package com.calvilia.megaman.v4;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout, so the fields are never left null
    // after construction.
    target.vpIntroduction = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vpIntroduction'", ViewPager2.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.points, "field 'group'", LinearLayout.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'closeBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpIntroduction = null;
    target.group = null;
    target.closeBtn = null;
  }
}
