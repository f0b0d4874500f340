// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.home.room.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.DiscoProgressControlView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.ViewPagerSlideEmpty;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a LampControlNewActivity to its views, either under a given root or, through the
 * one-argument constructor, under the activity's whole window. Seventeen views go into activity
 * fields, among them the power checkbox, the level seek bar, two color pickers, the disco controls
 * and the pager. Four of them also get listeners that forward taps to the activity's onClick: the
 * back button and the color, color temperature and disco text views. unbind clears every field and
 * listener once, and it refuses any further call.
 */
public class LampControlNewActivity_ViewBinding implements Unbinder {
  private LampControlNewActivity target;

  private View view7f0907db;

  private View view7f090861;

  private View view7f090862;

  private View view7f0909cc;

  @UiThread
  public LampControlNewActivity_ViewBinding(LampControlNewActivity target) {
    // The decor view is the root of the activity's window, so it holds the layout only after
    // setContentView has run; binding earlier fails the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LampControlNewActivity_ViewBinding(final LampControlNewActivity target, View source) {
    this.target = target;

    View view;
    // Field names and ids differ here: btn_back fills iBtnLeft, and below, tv_done fills
    // iBtnRight, tv_title_v4 fills tvTitle, and tv_lamp and sb_lamp fill tvName and sbLevel.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'iBtnLeft' and method 'onClick'");
    target.iBtnLeft = Utils.castView(view, R.id.btn_back, "field 'iBtnLeft'", ImageButton.class);
    view7f0907db = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread
    // runs the re-enable step the first tap queued, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up without a type check, so any view class under tv_done is accepted, and no listener
    // is attached to it here.
    target.iBtnRight = Utils.findRequiredView(source, R.id.tv_done, "field 'iBtnRight'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
    target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvName'", TextView.class);
    target.sbLevel = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLevel'", SeekBar.class);
    target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    // Both pickers are instances of the same ColorPickerView class and are told apart only by
    // their ids.
    target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
    target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
    target.discoPicker = Utils.findRequiredViewAsType(source, R.id.disco_picker, "field 'discoPicker'", DiscoProgressControlView.class);
    target.cbDisco = Utils.findRequiredViewAsType(source, R.id.cb_disco, "field 'cbDisco'", SwitchButton.class);
    target.llDisco = Utils.findRequiredViewAsType(source, R.id.ll_disco, "field 'llDisco'", LinearLayout.class);
    target.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerSlideEmpty.class);
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    view7f090861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
    target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
    view7f090862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disco, "field 'tvDisco' and method 'onClick'");
    target.tvDisco = Utils.castView(view, R.id.tv_disco, "field 'tvDisco'", TextView.class);
    view7f0909cc = view;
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
    LampControlNewActivity target = this.target;
    // A repeat call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnLeft = null;
    target.iBtnRight = null;
    target.tvTitle = null;
    target.cbPower = null;
    target.tvName = null;
    target.sbLevel = null;
    target.tvBright = null;
    target.cpColor = null;
    target.cpTemp = null;
    target.discoPicker = null;
    target.cbDisco = null;
    target.llDisco = null;
    target.llCtrl = null;
    target.pager = null;
    target.tvColor = null;
    target.tvColorTemp = null;
    target.tvDisco = null;

    // Detaching the four listeners releases their references to the activity.
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f090861.setOnClickListener(null);
    view7f090861 = null;
    view7f090862.setOnClickListener(null);
    view7f090862 = null;
    view7f0909cc.setOnClickListener(null);
    view7f0909cc = null;
  }
}
