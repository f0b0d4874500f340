/*
 * Looks up the views of the add-scene screen inside a root view, stores them in the activity's
 * fields, and routes four of them to the activity's single onClick handler, which must tell them
 * apart by view id. The constructors do all of the binding at once. unbind later reverses it by
 * nulling every field and removing the click listeners, and it may be called only once.
 */
package com.calvilia.megaman.v4;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class AddSceneV4Activity_ViewBinding implements Unbinder {
  private AddSceneV4Activity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * three view fields below.
   */
  private View btnBackView;

  private View tvDoneView;

  private View selectRoomView;

  private View sceneTypeView;

  @UiThread
  public AddSceneV4Activity_ViewBinding(AddSceneV4Activity target) {
    // Uses the window's decor view as the search root, so every bound id must appear somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSceneV4Activity_ViewBinding(final AddSceneV4Activity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with this description in its message, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvRoomName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_select_room, "field 'cvSelectRoom' and method 'onClick'");
    // The room picker is kept as a plain View, so no cast is needed.
    target.cvSelectRoom = view;
    selectRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'etSceneName'", EditText.class);
    // The scene type button is found under the room type image id.
    view = Utils.findRequiredView(source, R.id.iv_room_type, "field 'btnSceneType' and method 'onClick'");
    target.btnSceneType = Utils.castView(view, R.id.iv_room_type, "field 'btnSceneType'", ImageButton.class);
    sceneTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbFavorites = Utils.findRequiredViewAsType(source, R.id.cb_favorites, "field 'cbFavorites'", CheckBox.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRooms'", RecyclerView.class);
    target.vIncludeHome = Utils.findRequiredView(source, R.id.cv_include_home, "field 'vIncludeHome'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSceneV4Activity target = this.target;
    // A second unbind fails here, before it can reach the listener fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvRoomName = null;
    target.tvDone = null;
    target.cvSelectRoom = null;
    target.etSceneName = null;
    target.btnSceneType = null;
    target.cbFavorites = null;
    target.rvDevices = null;
    target.rvRooms = null;
    target.vIncludeHome = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    selectRoomView.setOnClickListener(null);
    selectRoomView = null;
    sceneTypeView.setOnClickListener(null);
    sceneTypeView = null;
  }
}
