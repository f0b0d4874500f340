// Generated code from Butter Knife. Do not modify!
package com.calvilia.megaman.home.addroom;

import android.view.View;
import android.widget.ImageButton;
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
 * Connects a RoomTypeActivity to its views. The title text and the right image button go into
 * activity fields. The back button and ten room type rows each get a listener that passes the
 * tapped view to the activity's onClick, which tells them apart by id. Each row view is kept in a
 * private field only so unbind can remove its listener later. unbind clears the two fields,
 * detaches all eleven listeners and can run only once.
 */
public class RoomTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is what makes a repeat unbind fail.
   */
  private RoomTypeActivity target;

  private View view7f0907c1;

  private View view7f090a0b;

  private View view7f090a0c;

  private View view7f090a0d;

  private View view7f090a0e;

  private View view7f090a0f;

  private View view7f090a10;

  private View view7f090a11;

  private View view7f090a12;

  private View view7f090a13;

  private View view7f090a14;

  @UiThread
  public RoomTypeActivity_ViewBinding(final RoomTypeActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id, or a view of another class, throws
    // IllegalStateException with the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // The back button and the rows are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view7f0907c1 = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread
    // runs the re-enable step the first tap queued, so a quick double tap on a row calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_living_room, "method 'onClick'");
    view7f090a0b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kitchen, "method 'onClick'");
    view7f090a0c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bedroom, "method 'onClick'");
    view7f090a0d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bathroom, "method 'onClick'");
    view7f090a0e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_restaurant, "method 'onClick'");
    view7f090a0f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_toilet, "method 'onClick'");
    view7f090a10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_office, "method 'onClick'");
    view7f090a11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hallway, "method 'onClick'");
    view7f090a12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_outdoor, "method 'onClick'");
    view7f090a13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other, "method 'onClick'");
    view7f090a14 = view;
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
    RoomTypeActivity target = this.target;
    // Throws on a second call, since the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;

    // Each listener holds the activity, so clearing it on all eleven views stops them from keeping
    // a finished activity reachable.
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f090a0b.setOnClickListener(null);
    view7f090a0b = null;
    view7f090a0c.setOnClickListener(null);
    view7f090a0c = null;
    view7f090a0d.setOnClickListener(null);
    view7f090a0d = null;
    view7f090a0e.setOnClickListener(null);
    view7f090a0e = null;
    view7f090a0f.setOnClickListener(null);
    view7f090a0f = null;
    view7f090a10.setOnClickListener(null);
    view7f090a10 = null;
    view7f090a11.setOnClickListener(null);
    view7f090a11 = null;
    view7f090a12.setOnClickListener(null);
    view7f090a12 = null;
    view7f090a13.setOnClickListener(null);
    view7f090a13 = null;
    view7f090a14.setOnClickListener(null);
    view7f090a14 = null;
  }
}
