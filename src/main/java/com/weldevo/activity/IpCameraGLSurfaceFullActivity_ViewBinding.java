// Generated code from Butter Knife. Do not modify!
package com.weldevo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvilia.us.R;
import com.dordato.ipclibrary.video.VideoSurfaceView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds views of the activity's layout to IpCameraGLSurfaceFullActivity fields and routes the
 * clicks of twelve of them to its onViewClicked; unbind undoes each step.
 */
public class IpCameraGLSurfaceFullActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how unbind detects a second call.
   */
  private IpCameraGLSurfaceFullActivity target;

  /**
   * Like the eleven view fields that follow, keeps a clickable view so unbind can detach its
   * listener.
   */
  private View view7f0909a7;

  private View view7f0909af;

  private View view7f090978;

  private View view7f090979;

  private View view7f09097a;

  private View view7f09097b;

  private View view7f0909ab;

  private View view7f0909ae;

  private View view7f09097c;

  private View view7f0909b1;

  private View view7f0907c1;

  private View view7f0909a9;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity layout;
   * the content view must be set before this runs.
   */
  @UiThread
  public IpCameraGLSurfaceFullActivity_ViewBinding(IpCameraGLSurfaceFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds each id under source, assigns the target's fields and attaches click listeners; each
   * description string names the field or method and is used in the error raised when a required
   * view is missing.
   */
  @UiThread
  public IpCameraGLSurfaceFullActivity_ViewBinding(final IpCameraGLSurfaceFullActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call; views without a click binding use only
    // this.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Click-bound views are found, then cast, and the raw view is kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    view7f0909a7 = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, which has to tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // The field imgCameraVoice is bound to id img_voice, so field and id names differ here; search
    // by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgCameraVoice' and method 'onViewClicked'");
    target.imgCameraVoice = Utils.castView(view, R.id.img_voice, "field 'imgCameraVoice'", ImageView.class);
    view7f0909af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ipcamera_hd, "field 'tvIpcameraHd' and method 'onViewClicked'");
    target.tvIpcameraHd = Utils.castView(view, R.id.tv_ipcamera_hd, "field 'tvIpcameraHd'", TextView.class);
    view7f090978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_sound, "field 'imgIpcameraSound' and method 'onViewClicked'");
    target.imgIpcameraSound = Utils.castView(view, R.id.img_ipcamera_sound, "field 'imgIpcameraSound'", ImageView.class);
    view7f090979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_mirroringleft, "field 'imgIpcameraMirroringleft' and method 'onViewClicked'");
    target.imgIpcameraMirroringleft = Utils.castView(view, R.id.img_ipcamera_mirroringleft, "field 'imgIpcameraMirroringleft'", ImageView.class);
    view7f09097a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_mirroringup, "field 'imgIpcameraMirroringup' and method 'onViewClicked'");
    target.imgIpcameraMirroringup = Utils.castView(view, R.id.img_ipcamera_mirroringup, "field 'imgIpcameraMirroringup'", ImageView.class);
    view7f09097b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_picture, "field 'imgPicture' and method 'onViewClicked'");
    target.imgPicture = Utils.castView(view, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    view7f0909ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onViewClicked'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    view7f0909ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_infraerd, "field 'imgIpcameraInfraerd' and method 'onViewClicked'");
    target.imgIpcameraInfraerd = Utils.castView(view, R.id.img_ipcamera_infraerd, "field 'imgIpcameraInfraerd'", ImageView.class);
    view7f09097c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llControl has no click binding, so no view field keeps it for unbind.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    // The video surface itself is clickable and shares the one handler with the buttons.
    view = Utils.findRequiredView(source, R.id.surfaceView_full, "field 'surfaceViewFull' and method 'onViewClicked'");
    target.surfaceViewFull = Utils.castView(view, R.id.surfaceView_full, "field 'surfaceViewFull'", VideoSurfaceView.class);
    view7f0909b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewCapture is kept as a plain View, so no cast is applied.
    target.viewCapture = Utils.findRequiredView(source, R.id.cv_capture, "field 'viewCapture'");
    // The field imgCaputre is bound to id img_capture; renaming it means changing the assignment
    // and the description string together.
    target.imgCaputre = Utils.findRequiredViewAsType(source, R.id.img_capture, "field 'imgCaputre'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.tvVideoRecording = Utils.findRequiredViewAsType(source, R.id.tv_video_recording, "field 'tvVideoRecording'", TextView.class);
    // ibtn_left and img_hide get click handlers but no target field; only the listener fields keep
    // them.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hide, "method 'onViewClicked'");
    view7f0909a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once: a second call finds target null and throws; nulling the fields drops the
   * activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    IpCameraGLSurfaceFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Each field assigned in the constructor is nulled here; a binding added above needs a
    // matching line.
    target.tvTitle = null;
    target.imgCamera = null;
    target.imgCameraVoice = null;
    target.tvIpcameraHd = null;
    target.imgIpcameraSound = null;
    target.imgIpcameraMirroringleft = null;
    target.imgIpcameraMirroringup = null;
    target.imgPicture = null;
    target.imgVideo = null;
    target.imgIpcameraInfraerd = null;
    target.llControl = null;
    target.surfaceViewFull = null;
    target.viewCapture = null;
    target.imgCaputre = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.imgTop = null;
    target.imgDown = null;
    target.tvVideoRecording = null;

    // Each kept view loses its listener, which holds the activity, and then the field is nulled.
    view7f0909a7.setOnClickListener(null);
    view7f0909a7 = null;
    view7f0909af.setOnClickListener(null);
    view7f0909af = null;
    view7f090978.setOnClickListener(null);
    view7f090978 = null;
    view7f090979.setOnClickListener(null);
    view7f090979 = null;
    view7f09097a.setOnClickListener(null);
    view7f09097a = null;
    view7f09097b.setOnClickListener(null);
    view7f09097b = null;
    view7f0909ab.setOnClickListener(null);
    view7f0909ab = null;
    view7f0909ae.setOnClickListener(null);
    view7f0909ae = null;
    view7f09097c.setOnClickListener(null);
    view7f09097c = null;
    view7f0909b1.setOnClickListener(null);
    view7f0909b1 = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0909a9.setOnClickListener(null);
    view7f0909a9 = null;
  }
}
