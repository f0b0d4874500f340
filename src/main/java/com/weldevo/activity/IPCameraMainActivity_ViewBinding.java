/*
 * Binds an IPCameraMainActivity's layout using ButterKnife: the constructor looks up each view by
 * id under a root, stores it in the activity's fields, and attaches debouncing click listeners to
 * thirteen views, all forwarding to target.onViewClicked with the clicked view. Views that get a
 * listener are also kept in this object's ClickView fields, because unbind needs them to remove
 * those listeners. unbind may run once; it clears the activity fields, detaches listeners and
 * drops every held reference, after which the activity's bound fields are null.
 */
package com.weldevo.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.us.R;
import com.dordato.ipclibrary.video.VideoSurfaceView;

public class IPCameraMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private IPCameraMainActivity target;

  /**
   * Held only so unbind can detach listeners; ibtnLeft and imgFull have no activity field, so this
   * object is the only place their views are kept.
   */
  private View ibtnRightClickView;
  private View imgSettingClickView;
  private View imgCameraCameraClickView;
  private View imgCameraGalleryClickView;
  private View imgIpcameraSoundClickView;
  private View imgIpcameraMirroringleftClickView;
  private View imgIpcameraMirroringupClickView;
  private View imgIpcameraInfraerdClickView;
  private View tvIpcameraHdClickView;
  private View imgCameraVoiceClickView;
  private View imgCameraVideoClickView;
  private View ibtnLeftClickView;
  private View imgFullClickView;

  @UiThread
  public IPCameraMainActivity_ViewBinding(IPCameraMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPCameraMainActivity_ViewBinding(final IPCameraMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View, then cast for the field, so the same instance gets the
    // listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    ibtnRightClickView = view;
    // DebouncingOnClickListener drops a click that arrives before its enabled flag is posted back
    // on; the flag is shared by every such listener, so two buttons tapped together yield one
    // onViewClicked call.
    ibtnRightClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    // Bound as VideoSurfaceView with no listener; a layout element of another type fails the cast
    // here.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingClickView = view;
    imgSettingClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_camera_camera, "field 'imgCameraCamera' and method 'onViewClicked'");
    target.imgCameraCamera = Utils.castView(view, R.id.img_camera_camera, "field 'imgCameraCamera'", ImageView.class);
    imgCameraCameraClickView = view;
    imgCameraCameraClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_camera_gallery, "field 'imgCameraGallery' and method 'onViewClicked'");
    target.imgCameraGallery = Utils.castView(view, R.id.img_camera_gallery, "field 'imgCameraGallery'", ImageView.class);
    imgCameraGalleryClickView = view;
    imgCameraGalleryClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_sound, "field 'imgIpcameraSound' and method 'onViewClicked'");
    target.imgIpcameraSound = Utils.castView(view, R.id.img_ipcamera_sound, "field 'imgIpcameraSound'", ImageView.class);
    imgIpcameraSoundClickView = view;
    imgIpcameraSoundClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_mirroringleft, "field 'imgIpcameraMirroringleft' and method 'onViewClicked'");
    target.imgIpcameraMirroringleft = Utils.castView(view, R.id.img_ipcamera_mirroringleft, "field 'imgIpcameraMirroringleft'", ImageView.class);
    imgIpcameraMirroringleftClickView = view;
    imgIpcameraMirroringleftClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_mirroringup, "field 'imgIpcameraMirroringup' and method 'onViewClicked'");
    target.imgIpcameraMirroringup = Utils.castView(view, R.id.img_ipcamera_mirroringup, "field 'imgIpcameraMirroringup'", ImageView.class);
    imgIpcameraMirroringupClickView = view;
    imgIpcameraMirroringupClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_ipcamera_infraerd, "field 'imgIpcameraInfraerd' and method 'onViewClicked'");
    target.imgIpcameraInfraerd = Utils.castView(view, R.id.img_ipcamera_infraerd, "field 'imgIpcameraInfraerd'", ImageView.class);
    imgIpcameraInfraerdClickView = view;
    imgIpcameraInfraerdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    // A TextView, unlike its neighbours, yet it shares the same click handler.
    view = Utils.findRequiredView(source, R.id.tv_ipcamera_hd, "field 'tvIpcameraHd' and method 'onViewClicked'");
    target.tvIpcameraHd = Utils.castView(view, R.id.tv_ipcamera_hd, "field 'tvIpcameraHd'", TextView.class);
    tvIpcameraHdClickView = view;
    tvIpcameraHdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_camera_voice, "field 'imgCameraVoice' and method 'onViewClicked'");
    target.imgCameraVoice = Utils.castView(view, R.id.img_camera_voice, "field 'imgCameraVoice'", ImageView.class);
    imgCameraVoiceClickView = view;
    imgCameraVoiceClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    view = Utils.findRequiredView(source, R.id.img_camera_video, "field 'imgCameraVideo' and method 'onViewClicked'");
    target.imgCameraVideo = Utils.castView(view, R.id.img_camera_video, "field 'imgCameraVideo'", ImageView.class);
    imgCameraVideoClickView = view;
    imgCameraVideoClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    // These seven views are bound without listeners, so unbind clears their fields but has nothing
    // to detach.
    target.imgIpcameraLeft = Utils.findRequiredViewAsType(source, R.id.img_ipcamera_left, "field 'imgIpcameraLeft'", ImageView.class);
    target.imgIpcameraRight = Utils.findRequiredViewAsType(source, R.id.img_ipcamera_right, "field 'imgIpcameraRight'", ImageView.class);
    target.imgIpcameraTop = Utils.findRequiredViewAsType(source, R.id.img_ipcamera_top, "field 'imgIpcameraTop'", ImageView.class);
    target.imgIpcameraDown = Utils.findRequiredViewAsType(source, R.id.img_ipcamera_down, "field 'imgIpcameraDown'", ImageView.class);
    target.tvVideoRecording = Utils.findRequiredViewAsType(source, R.id.tv_video_recording, "field 'tvVideoRecording'", TextView.class);
    // Kept as a plain View, so no type check is applied to cv_capture.
    target.viewCapture = Utils.findRequiredView(source, R.id.cv_capture, "field 'viewCapture'");
    target.imgCaputre = Utils.findRequiredViewAsType(source, R.id.img_capture, "field 'imgCaputre'", ImageView.class);
    // The description names only the method: ibtn_left gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftClickView = view;
    ibtnLeftClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
    // Same as ibtn_left: listener only.
    view = Utils.findRequiredView(source, R.id.img_full, "method 'onViewClicked'");
    imgFullClickView = view;
    imgFullClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);}
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads and nulls target first, so a repeated call throws instead of detaching listeners
    // twice.
    IPCameraMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views; code reading them after unbind gets
    // null.
    target.tvTitle = null;
    target.ibtnRight = null;
    target.videoview = null;
    target.imgSetting = null;
    target.imgCameraCamera = null;
    target.imgCameraGallery = null;
    target.imgIpcameraSound = null;
    target.imgIpcameraMirroringleft = null;
    target.imgIpcameraMirroringup = null;
    target.imgIpcameraInfraerd = null;
    target.tvIpcameraHd = null;
    target.imgCameraVoice = null;
    target.imgCameraVideo = null;
    target.imgIpcameraLeft = null;
    target.imgIpcameraRight = null;
    target.imgIpcameraTop = null;
    target.imgIpcameraDown = null;
    target.tvVideoRecording = null;
    target.viewCapture = null;
    target.imgCaputre = null;

    // Removing each listener drops its anonymous class's reference to the activity, and the held
    // views are released right after.
    ibtnRightClickView.setOnClickListener(null);
    ibtnRightClickView = null;
    imgSettingClickView.setOnClickListener(null);
    imgSettingClickView = null;
    imgCameraCameraClickView.setOnClickListener(null);
    imgCameraCameraClickView = null;
    imgCameraGalleryClickView.setOnClickListener(null);
    imgCameraGalleryClickView = null;
    imgIpcameraSoundClickView.setOnClickListener(null);
    imgIpcameraSoundClickView = null;
    imgIpcameraMirroringleftClickView.setOnClickListener(null);
    imgIpcameraMirroringleftClickView = null;
    imgIpcameraMirroringupClickView.setOnClickListener(null);
    imgIpcameraMirroringupClickView = null;
    imgIpcameraInfraerdClickView.setOnClickListener(null);
    imgIpcameraInfraerdClickView = null;
    tvIpcameraHdClickView.setOnClickListener(null);
    tvIpcameraHdClickView = null;
    imgCameraVoiceClickView.setOnClickListener(null);
    imgCameraVoiceClickView = null;
    imgCameraVideoClickView.setOnClickListener(null);
    imgCameraVideoClickView = null;
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    imgFullClickView.setOnClickListener(null);
    imgFullClickView = null;
  }
}
