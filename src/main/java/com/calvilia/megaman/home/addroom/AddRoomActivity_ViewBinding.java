// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.home.addroom;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an AddRoomActivity to the views under a given root. Ten views go into the activity's
 * fields, and four views get a listener that passes the tapped view to the activity's onClick.
 * unbind undoes both and works only once.
 */
public class AddRoomActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind call is detected.
   */
  private AddRoomActivity target;

  private View view7f0907c1;

  private View view7f090805;

  private View view7f0907da;

  private View view7f090804;

  @UiThread
  public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is absent
    // under source, so a layout without this button fails at bind time rather than at the first
    // tap.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0907c1 = view;
    // The debouncing listener ignores further taps on this or any other debounced view until the
    // main thread runs the re-enable step that the first tap queued, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    target.imgEnter = Utils.findRequiredViewAsType(source, R.id.img_enter, "field 'imgEnter'", ImageView.class);
    target.tvRoomtype = Utils.findRequiredViewAsType(source, R.id.tv_roomtype, "field 'tvRoomtype'", TextView.class);
    target.imgRoomType = Utils.findRequiredViewAsType(source, R.id.img_roomtype, "field 'imgRoomType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_addnew, "field 'tvAddnew' and method 'onClick'");
    target.tvAddnew = Utils.castView(view, R.id.tv_addnew, "field 'tvAddnew'", TextView.class);
    view7f090805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0907da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibtnRight and lvLamp are only looked up, and neither gets a click listener here.
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.lvLamp = Utils.findRequiredViewAsType(source, R.id.lv_lamp, "field 'lvLamp'", XListView.class);
    // The room type row has no field, only a listener, so the activity sees it only as the View
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "method 'onClick'");
    view7f090804 = view;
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
    AddRoomActivity target = this.target;
    // A repeat call throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvTitle = null;
    target.etRoom = null;
    target.imgEnter = null;
    target.tvRoomtype = null;
    target.imgRoomType = null;
    target.tvAddnew = null;
    target.tvRight = null;
    target.ibtnRight = null;
    target.lvLamp = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity no longer keeps it reachable.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f090805.setOnClickListener(null);
    view7f090805 = null;
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f090804.setOnClickListener(null);
    view7f090804 = null;
  }
}
