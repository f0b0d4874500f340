// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.setting.management.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.XListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires RoomEditorActivity's view fields to the views of its layout. Clicks on the left button,
 * the right text, the add-new text and the room type row go to its onClick, and unbind undoes
 * both.
 */
public class RoomEditorActivity_ViewBinding implements Unbinder {
  private RoomEditorActivity target;

  /**
   * The four clicked views are kept so that unbind can take their listeners off; each listener
   * holds the activity.
   */
  private View view7f0907c1;

  private View view7f0907da;

  private View view7f090809;

  private View view7f090808;

  /**
   * Searches the window's decor view, so call it only after setContentView. Before that the
   * required views are missing and the first lookup throws.
   */
  @UiThread
  public RoomEditorActivity_ViewBinding(RoomEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomEditorActivity_ViewBinding(final RoomEditorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not an
    // ImageButton; the quoted text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibtn_right only fills a field and gets no listener here.
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0907da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRoomtype = Utils.findRequiredViewAsType(source, R.id.img_roomtype, "field 'imgRoomtype'", ImageView.class);
    target.imgEnter = Utils.findRequiredViewAsType(source, R.id.img_enter, "field 'imgEnter'", ImageView.class);
    // lvDevice must be the app's XListView; any other list type in the layout makes this cast
    // throw.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", XListView.class);
    view = Utils.findRequiredView(source, R.id.tv_addnew, "field 'tvAddnew' and method 'onClick'");
    target.tvAddnew = Utils.castView(view, R.id.tv_addnew, "field 'tvAddnew'", TextView.class);
    view7f090809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "field 'rlChooseType' and method 'onClick'");
    target.rlChooseType = Utils.castView(view, R.id.rl_choose_type, "field 'rlChooseType'", RelativeLayout.class);
    view7f090808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomtype = Utils.findRequiredViewAsType(source, R.id.tv_roomtype, "field 'tvRoomtype'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Clears every field, then the four listeners, using the views kept at binding. A second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.ibtnRight = null;
    target.tvRight = null;
    target.imgRoomtype = null;
    target.imgEnter = null;
    target.lvDevice = null;
    target.tvAddnew = null;
    target.etRoom = null;
    target.rlChooseType = null;
    target.tvRoomtype = null;
    target.tvTitle = null;

    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f090809.setOnClickListener(null);
    view7f090809 = null;
    view7f090808.setOnClickListener(null);
    view7f090808 = null;
  }
}
