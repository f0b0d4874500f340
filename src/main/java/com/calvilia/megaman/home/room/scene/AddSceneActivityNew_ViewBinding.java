/*
 * Binds the add-scene screen's views to its activity and sends clicks on three controls to the
 * activity's onClick. The right-hand text view is both an activity field and a click source. The
 * back button and the type chooser are held only here so that unbind can detach their listeners.
 * unbind clears the activity's fields and listeners and throws if it is called a second time.
 */
package com.calvilia.megaman.home.room.scene;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.XListView;

public class AddSceneActivityNew_ViewBinding implements Unbinder {
  private AddSceneActivityNew target;

  private View tvRightView;

  private View ibtnLeftView;

  private View rlChooseTypeView;

  @UiThread
  public AddSceneActivityNew_ViewBinding(AddSceneActivityNew target) {
    // Uses the window's decor view as root, so the lookups work only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSceneActivityNew_ViewBinding(final AddSceneActivityNew target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.etScene = Utils.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
    // The list must be the custom XListView widget, and the lookup fails if the layout declares
    // another class at this id.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", XListView.class);
    // Field names differ from the ids here: tvType and ivType bind to the scene-type text and
    // image.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_scenetype, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.img_scenetype, "field 'ivType'", ImageView.class);
    // Found as a plain View first so the same object can be cast for the field and also kept for
    // later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    // castView throws with the field description if the view is not a TextView.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The text button, back button and type chooser share one onClick, and the handler receives
    // the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "method 'onClick'");
    rlChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSceneActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.etScene = null;
    target.lvDevice = null;
    target.tvType = null;
    target.ivType = null;
    // tvRight is cleared with the other fields, but its listener is removed below through
    // tvRightView.
    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    rlChooseTypeView.setOnClickListener(null);
    rlChooseTypeView = null;
  }
}
