/*
 * Connects the scene picker's title, right button, progress overlay, list and back button to
 * SenceSelectActivity's fields, and sends back-button taps through a debouncing listener to its
 * onClick. Missing views or views of the wrong type fail at construction with
 * IllegalStateException. unbind() may run once only: it clears the activity's fields and removes
 * the listener.
 */
package com.calvilia.megaman.schedule.addspecial;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SenceSelectActivity_ViewBinding implements Unbinder {
  private SenceSelectActivity target;

  private View ibtnLeftClickView;

  @UiThread
  public SenceSelectActivity_ViewBinding(SenceSelectActivity target) {
    // Searches from the window's decor view, so all five ids must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenceSelectActivity_ViewBinding(final SenceSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    target.lvSelectSence = Utils.findRequiredViewAsType(source, R.id.lv_select_sence, "field 'lvSelectSence'", ListView.class);
    // The back button is the only view kept here as well, because it is the only one given a
    // listener that unbind() must remove.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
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
    SenceSelectActivity target = this.target;
    // A second unbind() throws instead of doing nothing, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.rlMainProgress = null;
    target.lvSelectSence = null;
    target.ibtnLeft = null;

    // The listener captured the activity, so removing it drops the view's reference back to the
    // activity.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
  }
}
