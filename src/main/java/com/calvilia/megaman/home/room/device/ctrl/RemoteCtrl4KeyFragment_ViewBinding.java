/*
 * Wires a RemoteCtrl4KeyFragment to its inflated layout. The constructor looks up each required
 * view by id in the source view, stores the ones the fragment keeps as fields, and routes clicks
 * from eight views to the fragment's single onClick through debouncing listeners. Each clicked
 * view is also kept in a private field so that unbind can later detach its listener. unbind
 * reverses this work only once: it nulls the fragment's view fields and the listeners, and a
 * second call throws.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class RemoteCtrl4KeyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings were already
   * released.
   */
  private RemoteCtrl4KeyFragment target;

  /**
   * Each *Click field holds a view whose listener unbind must remove. The fragment's own fields
   * cannot serve here, because it stores no field for v_key2 to v_key4.
   */
  private View vKey1Click;

  private View rlKeyClick;

  private View rlKey1Click;

  private View rlKey2Click;

  private View rlKey3Click;

  private View vKey2Click;

  private View vKey3Click;

  private View vKey4Click;

  @UiThread
  public RemoteCtrl4KeyFragment_ViewBinding(final RemoteCtrl4KeyFragment target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_key1, "field 'vKey1' and method 'onClick'");
    target.vKey1 = view;
    vKey1Click = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key, "field 'rlKey' and method 'onClick'");
    // The same view is cast to RelativeLayout for the fragment field, while the uncast reference
    // keeps the listener. The cast fails if rl_key is some other view type.
    target.rlKey = Utils.castView(view, R.id.rl_key, "field 'rlKey'", RelativeLayout.class);
    rlKeyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key1, "field 'rlKey1' and method 'onClick'");
    target.rlKey1 = Utils.castView(view, R.id.rl_key1, "field 'rlKey1'", RelativeLayout.class);
    rlKey1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key2, "field 'rlKey2' and method 'onClick'");
    target.rlKey2 = Utils.castView(view, R.id.rl_key2, "field 'rlKey2'", RelativeLayout.class);
    rlKey2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_key3, "field 'rlKey3' and method 'onClick'");
    target.rlKey3 = Utils.castView(view, R.id.rl_key3, "field 'rlKey3'", RelativeLayout.class);
    rlKey3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v_key2 to v_key4 are only click targets. The fragment keeps no field for them, so the
    // private fields here are the only references.
    view = Utils.findRequiredView(source, R.id.v_key2, "method 'onClick'");
    vKey2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key3, "method 'onClick'");
    vKey3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_key4, "method 'onClick'");
    vKey4Click = view;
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
    RemoteCtrl4KeyFragment target = this.target;
    // Clearing target before anything else makes unbind single-use. A second call fails here
    // instead of reaching the already-nulled click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.vKey1 = null;
    target.rlKey = null;
    target.rlKey1 = null;
    target.rlKey2 = null;
    target.rlKey3 = null;

    // Removing the listeners drops their references to the fragment, so the view tree no longer
    // keeps it reachable after unbind.
    vKey1Click.setOnClickListener(null);
    vKey1Click = null;
    rlKeyClick.setOnClickListener(null);
    rlKeyClick = null;
    rlKey1Click.setOnClickListener(null);
    rlKey1Click = null;
    rlKey2Click.setOnClickListener(null);
    rlKey2Click = null;
    rlKey3Click.setOnClickListener(null);
    rlKey3Click = null;
    vKey2Click.setOnClickListener(null);
    vKey2Click = null;
    vKey3Click.setOnClickListener(null);
    vKey3Click = null;
    vKey4Click.setOnClickListener(null);
    vKey4Click = null;
  }
}
