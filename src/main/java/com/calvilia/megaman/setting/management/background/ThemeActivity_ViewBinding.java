// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.background;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ThemeActivity's back button, title and four mark images to its fields, sends clicks from
 * the back button and the four theme rows to its onClick, and undoes both in unbind. Each lookup
 * is required, so a layout that lacks one of these ids, or holds a view of another type, fails at
 * bind time. The five clicked views are kept in their own fields only so that unbind can remove
 * their listeners.
 */
public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  /**
   * Holds the ibtn_left view for unbind; ibtnLeft on the activity is nulled separately.
   */
  private View view7f0907c1;

  private View view7f090aa9;

  private View view7f090aab;

  private View view7f090aad;

  private View view7f090aaf;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is found once and cast from the
    // same view.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgThemeDefault = Utils.findRequiredViewAsType(source, R.id.img_theme_default, "field 'imgThemeDefault'", ImageView.class);
    target.imgThemeBlue = Utils.findRequiredViewAsType(source, R.id.img_theme_blue, "field 'imgThemeBlue'", ImageView.class);
    target.imgThemeGreen = Utils.findRequiredViewAsType(source, R.id.img_theme_green, "field 'imgThemeGreen'", ImageView.class);
    target.imgThemeOrange = Utils.findRequiredViewAsType(source, R.id.img_theme_orange, "field 'imgThemeOrange'", ImageView.class);
    // The theme rows have no fields on the activity; only their listeners and these holders
    // reference them.
    view = Utils.findRequiredView(source, R.id.rl_theme_default, "method 'onClick'");
    view7f090aa9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theme_blue, "method 'onClick'");
    view7f090aab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theme_green, "method 'onClick'");
    view7f090aad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theme_orange, "method 'onClick'");
    view7f090aaf = view;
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
    ThemeActivity target = this.target;
    // Clearing target first makes any second call fail here rather than act on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.imgThemeDefault = null;
    target.imgThemeBlue = null;
    target.imgThemeGreen = null;
    target.imgThemeOrange = null;

    // All five listeners are removed, so a click after unbind can no longer reach the activity's
    // onClick.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f090aa9.setOnClickListener(null);
    view7f090aa9 = null;
    view7f090aab.setOnClickListener(null);
    view7f090aab = null;
    view7f090aad.setOnClickListener(null);
    view7f090aad = null;
    view7f090aaf.setOnClickListener(null);
    view7f090aaf = null;
  }
}
