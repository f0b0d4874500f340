// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvilia.megaman.widget.ViewPagerSlide;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPagerSlide.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.rgMain = null;
  }
}
