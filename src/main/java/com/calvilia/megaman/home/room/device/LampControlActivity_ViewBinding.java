/*
 * Connects LampControlActivity's widget fields to its layout and routes five clickable views to
 * the activity's onClick. The one-argument constructor uses the window's decor view as the search
 * root. The other constructor looks up each view and casts it to the field's type; for the
 * clickable views it also keeps the view, so unbind can detach its listener later. unbind nulls
 * every field in the activity, removes each click listener, and may run only once.
 */
package com.calvilia.megaman.home.room.device;

import android.view.View;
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
import com.calvilia.megaman.widget.ColorPicker;

public class LampControlActivity_ViewBinding implements Unbinder {
  private LampControlActivity target;

  /**
   * These five views are kept only so that unbind can clear their listeners after the activity's
   * fields are nulled.
   */
  private View ibtnLeftView;

  private View imgPanel1View;

  private View imgPanel2View;

  private View imgPanel3View;

  private View tvRightView;

  @UiThread
  public LampControlActivity_ViewBinding(LampControlActivity target) {
    // Meant to be called after setContentView, because the lookups need the content to be in the
    // decor view already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LampControlActivity_ViewBinding(final LampControlActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView first and cast separately, so the same view
    // object both fills the field and receives the listener. The message names the field and the
    // method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener drops extra taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick dispatches on the clicked view's id, so all five listeners share one handler.
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_panel1, "field 'imgPanel1' and method 'onClick'");
    target.imgPanel1 = Utils.castView(view, R.id.img_panel1, "field 'imgPanel1'", ImageView.class);
    imgPanel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_panel2, "field 'imgPanel2' and method 'onClick'");
    target.imgPanel2 = Utils.castView(view, R.id.img_panel2, "field 'imgPanel2'", ImageView.class);
    imgPanel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_panel3, "field 'imgPanel3' and method 'onClick'");
    target.imgPanel3 = Utils.castView(view, R.id.img_panel3, "field 'imgPanel3'", ImageView.class);
    imgPanel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", RelativeLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    target.llTempcolor = Utils.findRequiredViewAsType(source, R.id.ll_tempcolor, "field 'llTempcolor'", LinearLayout.class);
    target.llCustomcolor = Utils.findRequiredViewAsType(source, R.id.ll_customcolor, "field 'llCustomcolor'", LinearLayout.class);
    target.ctPalette = Utils.findRequiredViewAsType(source, R.id.ct_palette, "field 'ctPalette'", ColorPicker.class);
    target.ctPaletteTemp = Utils.findRequiredViewAsType(source, R.id.ct_palette_temp, "field 'ctPaletteTemp'", ColorPicker.class);
    // ibtnRight is bound as a plain field with no listener; the activity hides it.
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LampControlActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.imgPanel1 = null;
    target.imgPanel2 = null;
    target.imgPanel3 = null;
    target.llPanel = null;
    target.llColor = null;
    target.llTempcolor = null;
    target.llCustomcolor = null;
    target.ctPalette = null;
    target.ctPaletteTemp = null;
    target.ibtnRight = null;
    target.tvRight = null;

    // The stored views are still usable here even though the activity's fields are now null, which
    // is why they were kept separately.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    imgPanel1View.setOnClickListener(null);
    imgPanel1View = null;
    imgPanel2View.setOnClickListener(null);
    imgPanel2View = null;
    imgPanel3View.setOnClickListener(null);
    imgPanel3View = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
