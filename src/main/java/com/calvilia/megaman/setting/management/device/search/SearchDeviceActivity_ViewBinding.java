/*
 * Connects SearchDeviceActivity's annotated fields and click handler to views in its layout, and
 * undoes those links in unbind. The constructor finds each required view by id, casting where a
 * type is declared. It sets a debouncing click listener on the install code link, the search
 * button and the back button, each forwarding to onViewClicked. The three clickable views are kept
 * only so unbind can remove their listeners.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  private SearchDeviceActivity target;

  private View viewTvInstallCode;

  private View viewBtnSearch;

  private View viewIbtnLeft;

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor is
    // used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found, using the description to name the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_install_code, "field 'tvInstallCode' and method 'onViewClicked'");
    target.tvInstallCode = Utils.castView(view, R.id.tv_install_code, "field 'tvInstallCode'", TextView.class);
    viewTvInstallCode = view;
    // Debouncing ignores rapid repeated clicks, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv'", TextView.class);
    // The back button has no field; only its listener is bound, so the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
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
    SearchDeviceActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInstallCode = null;
    target.tvTitle = null;
    target.btnSearch = null;
    target.vp = null;
    target.view1 = null;
    target.view2 = null;
    target.tv = null;

    // Removing the listeners stops the views from holding the activity through them.
    viewTvInstallCode.setOnClickListener(null);
    viewTvInstallCode = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
