/*
 * Connects SearchDeviceInstructionsActivity to its layout. The constructor looks up each annotated
 * view by id, stores it in the activity's field, and wires the back arrow, search button and
 * install-code link to onViewClicked. The three clickable views are also kept here so that unbind
 * can detach their listeners. Binding happens once, from ButterKnife.bind in onCreate. unbind
 * clears everything and may run only once.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SearchDeviceInstructionsActivity_ViewBinding implements Unbinder {
  private SearchDeviceInstructionsActivity target;

  private View viewIbtnLeft;

  private View viewBtnSearch;

  private View viewTvInstallCode;

  @UiThread
  public SearchDeviceInstructionsActivity_ViewBinding(SearchDeviceInstructionsActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceInstructionsActivity_ViewBinding(final SearchDeviceInstructionsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDescBootom = Utils.findRequiredViewAsType(source, R.id.tv_desc_bottom, "field 'tvDescBootom'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on search does
    // not issue the join command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_install_code, "method 'onViewClicked'");
    viewTvInstallCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeviceInstructionsActivity target = this.target;
    // A second call throws; clearing target first marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvHead = null;
    target.tvHint = null;
    target.tvContent = null;
    target.tvDescBootom = null;
    target.tvReset = null;
    target.rlMainProgress = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewTvInstallCode.setOnClickListener(null);
    viewTvInstallCode = null;
  }
}
