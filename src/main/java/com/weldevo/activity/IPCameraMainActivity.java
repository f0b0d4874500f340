/*
 * Drives the live-view screen for the single camera held in Config.camera. It streams that
 * camera's video into a VideoSurfaceView and turns button presses into SDK calls for pan/tilt,
 * audio, talk-back, mirror and flip, infrared LED, stream mode, snapshots and recording. onCreate
 * binds the views and asks for storage and camera permissions. onResume opens the video and saves
 * a thumbnail once a frame is available, and onDestroy ends talk and recording before destroying
 * the camera. Each toggle's state lives in a boolean field that the click handler reads and flips,
 * and recording elapsed time is driven by a one-second Timer whose ticks are handed to the UI
 * thread.
 */
package com.weldevo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.TimerUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.us.R;
import com.weldevo.activity.settings.IpCameraSettingsActivity;
import com.weldevo.activity.wifi.ModifyUserActivity;
import com.weldevo.permission.PermissionHelper;
import com.weldevo.utils.Config;
import com.dordato.ipclibrary.audio.TalkThread;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.sdk.CmdHelper;
import com.dordato.ipclibrary.sdk.ISdkCallback;
import com.dordato.ipclibrary.sdk.SDKResponse;
import com.dordato.ipclibrary.video.IVideoListener;
import com.dordato.ipclibrary.video.VideoSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class IPCameraMainActivity extends BaseActivity implements Observer {

    /**
     * Log tag shared by every SDK callback in this class.
     */
    private final static String TAG = IPCameraMainActivity.class.getSimpleName();
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.videoview)
    VideoSurfaceView videoview;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.tv_video_recording)
    TextView tvVideoRecording;
    @BindView(R.id.img_capture)
    ImageView imgCaputre;
    @BindView(R.id.cv_capture)
    View viewCapture;
    @BindView(R.id.img_ipcamera_top)
    ImageView imgIpcameraTop;
    @BindView(R.id.img_ipcamera_down)
    ImageView imgIpcameraDown;
    @BindView(R.id.img_ipcamera_left)
    ImageView imgIpcameraLeft;
    @BindView(R.id.img_ipcamera_right)
    ImageView imgIpcameraRight;
    @BindView(R.id.tv_ipcamera_hd)
    TextView tvIpcameraHd;
    @BindView(R.id.img_ipcamera_sound)
    ImageView imgIpcameraSound;
    @BindView(R.id.img_ipcamera_mirroringleft)
    ImageView imgIpcameraMirroringleft;
    @BindView(R.id.img_ipcamera_mirroringup)
    ImageView imgIpcameraMirroringup;
    @BindView(R.id.img_ipcamera_infraerd)
    ImageView imgIpcameraInfraerd;
    @BindView(R.id.img_camera_camera)
    ImageView imgCameraCamera;
    @BindView(R.id.img_camera_video)
    ImageView imgCameraVideo;
    @BindView(R.id.img_camera_gallery)
    ImageView imgCameraGallery;
    @BindView(R.id.img_camera_voice)
    ImageView imgCameraVoice;
    /**
     * Toggle flags that the click handler reads to decide the next command; all start false, so
     * the first tap on each control sends its "open" or "1" variant.
     */
    private boolean ipcameraHDOpen = false;
    private boolean ipcameraSoundOpen = false;
    private boolean ipcameraMirroringleftOpen = false;
    private boolean ipcameraMirroringupOpen = false;
    private boolean ipcamerainfraerdOpen = false;
    private boolean ipcameraVideoOpen = false;
    /**
     * Set true only from openTalk's success callback and false only from closeTalk's, so it
     * follows the camera's answer rather than the tap.
     */
    private boolean ipcameraVoiceOpen = false;
    /**
     * Non-null exactly while a talk session runs; openTalk and closeTalk use the null check to
     * avoid starting a second thread or stopping a missing one.
     */
    private TalkThread talkThread;
    /**
     * Passed to PermissionHelper for the microphone; it has the same value as
     * REQUEST_EXTERNAL_STORAGE and the camera request code in checkPermission.
     */
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    /**
     * Storage permissions requested by verifyStoragePermissions, which only checks the write
     * permission before asking for both.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Starts true and is cleared in openVideoFail and nowhere else, so the credential screen is
     * opened at most once per instance of this activity.
     */
    private boolean isFinish = true;

    /**
     * Recording timer and its task are created together in the start branch and cleared together,
     * so they are either both null or both set.
     */
    Timer recordTimer = null;
    TimerTask recordTimerTask = null;

    /**
     * Elapsed recording seconds, bumped once per timer tick on the UI thread and reset to 0 on
     * every tap of the record button.
     */
    int recordSeconds = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView and the touch listeners use
        // the bound view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_main);
        ButterKnife.bind(this);
        // Permission requests are only fired here; the results come back through
        // onRequestPermissionsResult.
        checkPermission();
        initView();
    }

    /**
     * Infrared mode flags used to preset the popup's radio buttons; each branch of the radio
     * listener sets exactly one of them true, and auto is the starting mode.
     */
    boolean infraredAutoMode = true;
    boolean infraredOnMode = false;
    boolean infraredOffMode = false;

    @Override
    public void initView() {
        // Sets the title and shows the right-hand button with the settings icon; tapping it opens
        // IpCameraSettingsActivity through onViewClicked.
        tvTitle.setText(getString(R.string.app_camera));
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.drawable.ipcamera_settings);
        setupPtzTouchListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupPtzTouchListeners() {
        // Top pad sends code 2 on press.
        imgIpcameraTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_CANCEL shares the release branch, so a gesture stolen by a parent view
                // still sends code 0 instead of leaving the last code active.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(2, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                // Only success is logged; errors and login errors are dropped, so
                                // a failed move gives the user no feedback.
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    default:
                        break;
                }
                // Returning true consumes ACTION_DOWN, which Android requires for this view to go
                // on receiving the ACTION_UP that sends code 0.
                return true;
            }
        });

        // Down pad sends code 3 on press and 0 on release, in the same way as the top pad.
        imgIpcameraDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(3, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Left pad sends code 4 on press and 0 on release.
        imgIpcameraLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(4, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Right pad sends code 5 on press and 0 on release.
        imgIpcameraRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(5, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                Log.e(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onLoginError(int code) {

                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        // The video is opened on every resume, including a return from the settings, gallery or
        // full-screen activities launched from this screen.
        super.onResume();
        videoview.openVideo(Config.camera, new IVideoListener() {
            @Override
            public void firstFrameDone(Bitmap bitmap) {
                // Asks for storage access if it is missing, but the write below runs straight away
                // without waiting for the answer.
                IPCameraMainActivity.verifyStoragePermissions(IPCameraMainActivity.this);
                // 保存到本地
                File file = new File(AduroSmart.CACHE_PATH + File.separator + "Thumbnail" + ".jpg");
                // The thumbnail always has the same name under AduroSmart.CACHE_PATH, so each new
                // first frame overwrites the previous one.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // Quality 30 keeps the thumbnail small; the stream is flushed and closed only
                    // when compress reports success.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)) {
                        fos.flush();
                        fos.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openVideoSucc() {
                // Success path: takes its own snapshot so a thumbnail is written even if
                // firstFrameDone is not called.
                Log.e(TAG, "openVideoSucc: ");
                try {
                    // Waits 500 ms before snapping, and blocks whichever thread delivers this
                    // callback for that time.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                Bitmap bitmap = videoview.snap(false);
                if (bitmap == null) {
                    // no frame yet: firstFrameDone saves the thumbnail when the first one comes
                    return;
                }
                // Same save steps as firstFrameDone: fixed name Thumbnail.jpg, JPEG quality 30.
                IPCameraMainActivity.verifyStoragePermissions(IPCameraMainActivity.this);
                // 保存到本地
                File file = new File(AduroSmart.CACHE_PATH + File.separator + "Thumbnail" + ".jpg");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)) {
                        fos.flush();
                        fos.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openVideoFail(int code) {
                // Every failure is logged; only the reset-state code leads to the credential
                // screen.
                Log.e(TAG, "openVideoFail: " + code);
                //wrong password
                if (code == IPCameraConstant.IXTEVEX_RESULT_OK_ON_RESET_STATE) {
                    // Because isFinish is never set back to true, later failures with the same
                    // code on later resumes only log.
                    if (isFinish) {
                        isFinish = false;
                        Intent intent = new Intent(IPCameraMainActivity.this, ModifyUserActivity.class);
                        // The camera's uid is passed under the key "uid" so the next screen knows
                        // which camera to update.
                        intent.putExtra("uid", Config.camera.uid);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void closeVideoSucc() {
                Log.e(TAG, "closeVideoSucc: ");
            }

            @Override
            public void closeVideoFail(int code) {
                Log.e(TAG, "closeVideoFail: " + code);
            }

            // Snapshots here use the Bitmap returned by videoview.snap, so this raw-buffer
            // callback is left empty.
            @Override
            public void snapFinished(byte[] rgb32) {

            }
        });


    }

    /**
     * check and request permission READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, then CAMERA
     */
    private void checkPermission() {
        // Storage is requested only when the write permission is missing, and the camera
        // permission is checked on its own afterwards. Up to two permission dialogs can be queued
        // from onCreate.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        try {
            //current permission state
            int permissionState_write = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //no request permission if have permission
            if (permissionState_write != PackageManager.PERMISSION_GRANTED) {
                //request
                ActivityCompat.requestPermissions(this, permissions, REQUEST_EXTERNAL_STORAGE);
            }
            //the current authorization state  no request permission if have permission
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // Camera permission uses request code 1, the same value as REQUEST_EXTERNAL_STORAGE,
            // so the two results cannot be told apart by code.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //request
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } catch (Exception e) {
            // Any exception from the permission calls is printed and ignored, and onCreate goes on
            // to initView.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.img_full,
            R.id.img_camera_voice, R.id.img_camera_video, R.id.img_camera_camera,
            R.id.img_camera_gallery, R.id.tv_ipcamera_hd, R.id.img_ipcamera_sound,
            R.id.img_ipcamera_mirroringleft, R.id.img_ipcamera_mirroringup, R.id.img_ipcamera_infraerd,
            2131296920})
    public void onViewClicked(View view) {
        // Single dispatcher for every bound click; each case either opens another screen or flips
        // one toggle and sends the matching SDK command.
        switch (view.getId()) {
            case R.id.ibtn_left:
                // The left header button closes this screen, and onDestroy then releases talk,
                // recording and the camera.
                finish();
                break;
            case R.id.ibtn_right:
                startActivity(new Intent(this, IpCameraSettingsActivity.class));
                break;
            case R.id.img_full:
                // Full screen is a separate activity; this one stays underneath and reopens the
                // video in onResume when it comes back.
                startActivity(new Intent(this, IpCameraGLSurfaceFullActivity.class));
                break;
            case R.id.img_ipcamera_sound:
                // Sound toggle: the flag and icon change before the SDK answers, and they are not
                // reverted if openAudio or closeAudio fails.
                if (ipcameraSoundOpen) {
                    ipcameraSoundOpen = false;
                    imgIpcameraSound.setImageResource(R.drawable.ipcamera_sound_close);
                    Config.camera.closeAudio(new ISdkCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.e(TAG, "onSuccess: " + data);
                        }

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onLoginError(int code) {

                        }
                    });
                } else {
                    ipcameraSoundOpen = true;
                    imgIpcameraSound.setImageResource(R.drawable.ipcamera_sound_open);
                    // Only the open branch logs errors; the close branch drops them.
                    Config.camera.openAudio(new ISdkCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.e(TAG, "onSuccess: " + data);
                        }

                        @Override
                        public void onError(int code) {
                            Log.e(TAG, "onError: " + code);
                        }

                        @Override
                        public void onLoginError(int code) {
                            Log.e(TAG, "onLoginError: " + code);
                        }
                    });
                }
                break;
            case R.id.img_ipcamera_mirroringleft:
                // Mirror sends setMirror(1) when turning on and setMirror(0) when turning off. As
                // with sound, the flag and icon change first.
                if (ipcameraMirroringleftOpen) {
                    ipcameraMirroringleftOpen = false;
                    imgIpcameraMirroringleft.setImageResource(R.drawable.ipcamera_mirroringleft_close);
                    Config.camera.setMirror(0, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            Log.e(TAG, "" + data);
                        }

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onLoginError(int code) {

                        }
                    });
                } else {
                    ipcameraMirroringleftOpen = true;
                    imgIpcameraMirroringleft.setImageResource(R.drawable.ipcamera_mirroringleft_open);
                    Config.camera.setMirror(1, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            Log.e(TAG, "" + data);
                        }

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onLoginError(int code) {

                        }
                    });
                }
                break;
            case R.id.img_ipcamera_mirroringup:
                // Flip works like mirror but calls setFlip with 1 for on and 0 for off.
                if (ipcameraMirroringupOpen) {
                    ipcameraMirroringupOpen = false;
                    imgIpcameraMirroringup.setImageResource(R.drawable.ipcamera_mirroringup_close);
                    Config.camera.setFlip(0, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            Log.e(TAG, "" + data);
                        }

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onLoginError(int code) {

                        }
                    });
                } else {
                    ipcameraMirroringupOpen = true;
                    imgIpcameraMirroringup.setImageResource(R.drawable.ipcamera_mirroringup_open);
                    Config.camera.setFlip(1, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            Log.e(TAG, "" + data);
                        }

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onLoginError(int code) {

                        }
                    });
                }
                break;
            case R.id.img_ipcamera_infraerd:
                // A new popup is built on every tap, preset from the infrared mode flags, so the
                // last chosen mode is shown checked.
                final PopupWindow popupWindow = makePopupWindow(this);
                // Showing is posted to the view's queue so it runs after the current click has
                // been handled.
                imgIpcameraInfraerd.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offsets are scaled from the icon height: for a height of 40 px the
                        // popup sits 40 px right of centre and 100 px below it.
                        popupWindow.showAtLocation(imgIpcameraInfraerd, Gravity.CENTER, imgIpcameraInfraerd.getHeight(), (int) (imgIpcameraInfraerd.getHeight() *  2.5));
                    }
                });
                break;
            case R.id.tv_ipcamera_hd:
                // Stream-mode toggle: the label is changed first, then command 24023 is sent with
                // a JSON body. The SD label goes with streamMode 2 and the HD label with
                // streamMode 0.
                if (ipcameraHDOpen) {
                    tvIpcameraHd.setText("SD");
                    ipcameraHDOpen = false;
                    // The command is passed to Global.es.execute, and the response is only logged,
                    // so a refused mode change leaves the label as set.
                    Global.es.execute(new Runnable() {
                        @Override
                        public void run() {
                            SDKResponse sdkResponse = CmdHelper.sendCmd(Config.camera.getHandle(), 24023, "{\"streamMode\": 2}");
                            Log.e(TAG, "response: " + sdkResponse);
                        }
                    });
                } else {
                    tvIpcameraHd.setText("HD");
                    ipcameraHDOpen = true;
                    Global.es.execute(new Runnable() {
                        @Override
                        public void run() {
                            SDKResponse sdkResponse = CmdHelper.sendCmd(Config.camera.getHandle(), 24023, "{\"streamMode\": 0}");
                            Log.e(TAG, "response: " + sdkResponse);
                        }
                    });
                }
                break;
            case R.id.img_camera_voice:
                // Talk is stopped straight away, but it is started only after the microphone
                // permission check passes. If chkPermission returns false nothing starts, and
                // onRequestPermissionsResult does not resume it, so the user must tap again.
                if (ipcameraVoiceOpen) {
                    closeTalk();
                } else {
                    if (PermissionHelper.chkPermission(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSIONS_CODE_RECORD_AUDIO)) {
                        openTalk();
                    }
                }
                break;
            case R.id.img_camera_camera:
                // take pictures
                boolean saved = false;
                // saved is true only when a frame was captured and saveToLocal reported success;
                // otherwise nothing is shown.
                Bitmap bitmap = videoview.snap(false);
                saved = bitmap != null && saveToLocal(bitmap, this);
                if (saved) {
                    // Shows the captured frame in the preview overlay, and a one-shot Timer hides
                    // it again after 2500 ms.
                    viewCapture.setVisibility(View.VISIBLE);
                    imgCaputre.setImageBitmap(bitmap);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task cancels its own Timer so that timer's thread ends after
                            // this single run.
                            timer.cancel();
                            // TimerTask runs on the Timer's thread, so hiding the view is handed
                            // to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewCapture.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 2500);

                }
                break;
            case R.id.img_camera_video:

                // do not allow recording for longer than 1 hour
                recordSeconds = 0;
                // recordSeconds has just been reset, so a new recording counts from zero and a
                // stopped one keeps no leftover count.
                if (ipcameraVideoOpen) {
                    ipcameraVideoOpen = false;
                    imgCameraVideo.setImageResource(R.drawable.img_camera_video_close);
                    tvVideoRecording.setVisibility(View.GONE);
                    // Stopping clears the UI and sends stopRecord first, then tears down the
                    // timer; the success toast comes later from stopRecording's callback.
                    stopRecording();

                    // Both fields are cancelled and nulled because the start branch builds a new
                    // timer only when both are null.
                    if (recordTimerTask != null) {
                        if (recordTimerTask != null) {
                            recordTimer.cancel();
                            recordTimerTask.cancel();
                            recordTimer = null;
                            recordTimerTask = null;
                        }
                    }
                } else {
                    // Start branch: the flag, icon and elapsed-time label are set before the
                    // camera confirms, then startRecording picks the file and asks the camera to
                    // record.
                    ipcameraVideoOpen = true;
                    imgCameraVideo.setImageResource(R.drawable.img_camera_video_open);
                    tvVideoRecording.setVisibility(View.VISIBLE);
                    startRecording();
                    // Guards against a second timer if a previous one was not torn down; in that
                    // case the old timer keeps ticking and recordSeconds has just been reset.
                    if (recordTimer == null && recordTimerTask == null) {
                        recordTimer = new Timer();
                        // The timer is captured in a local so the task can cancel this exact timer
                        // even after the fields are nulled.
                        final Timer timer = recordTimer;
                        recordTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Every tick moves to the UI thread, so recordSeconds and the
                                // views are touched only there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // First tick (recordSeconds 0) shows 00:00; under a minute
                                        // the seconds are zero-padded by hand, e.g. 7 gives
                                        // "00:07" and 42 gives "00:42".
                                        if (recordSeconds == 0) {
                                            tvVideoRecording.setText("00:00");
                                        } else {
                                            if (recordSeconds < 60) {
                                                if (recordSeconds < 10) {
                                                    tvVideoRecording.setText("00:0" + recordSeconds);
                                                } else {
                                                    tvVideoRecording.setText("00:" + recordSeconds);
                                                }
                                            } else {
                                                // From one minute on the value is split into minutes
                                                // and seconds, e.g. 125 gives min 2 and seconds 5,
                                                // formatted by TimerUtils.unitFormat. The else
                                                // branch is reached when recordSeconds hits 3600,
                                                // since 3600 / 60 = 60.
                                                int min = recordSeconds / 60;
                                                if (min < 60) {
                                                    int seconds = recordSeconds % 60;
                                                    tvVideoRecording.setText(TimerUtils.unitFormat(min) + ":" + TimerUtils.unitFormat(seconds));
                                                } else {
                                                    // when it is bigger than 1 hour, you need to manually end the recording and turn off the timer
                                                    ipcameraVideoOpen = false;
                                                    // Auto-stop mirrors the manual stop: it resets the
                                                    // flag, icon and label and calls stopRecording.
                                                    imgCameraVideo.setImageResource(R.drawable.img_camera_video_close);
                                                    tvVideoRecording.setVisibility(View.GONE);
                                                    stopRecording();
                                                    // The timer is cancelled and the fields cleared so
                                                    // the next tap on the record button starts a fresh
                                                    // recording and timer.
                                                    timer.cancel();
                                                    if (recordTimerTask != null) {
                                                        recordTimerTask.cancel();
                                                    }
                                                    recordTimer = null;
                                                    recordTimerTask = null;
                                                }
                                            }
                                        }
                                        // Incremented after display, so the label lags the tick
                                        // count by one: after five ticks it reads 00:04 and
                                        // recordSeconds is 5.
                                        recordSeconds++;
                                    }
                                });
                            }
                        };
                        // Delay 0 and period 1000 ms: the first tick runs immediately, then one
                        // per second.
                        recordTimer.schedule(recordTimerTask, 0, 1000);
                    }
                }

                break;
            case R.id.img_camera_gallery:
                // The gallery opens its own activity; files saved by snapshots and recordings are
                // in Config.IPCAMERA_FILE_DIR.
                startActivity(new Intent(this, IpCameraGalleryListActivity.class));
                break;
        }
    }

    /**
     * Asks the camera to open talk-back. Only on success does it start a TalkThread bound to
     * Config.camera and update the flag and icon. Failures are ignored, so the button stays off.
     */
    private void openTalk() {
        Config.camera.openTalk(new ISdkCallback() {
            @Override
            public void onSuccess(Object data) {
                // The null check keeps a repeated success from creating a second thread; startTalk
                // is called before start() so the thread begins with talk already enabled.
                if (talkThread == null) {
                    talkThread = new TalkThread(Config.camera);
                    talkThread.startTalk();
                    talkThread.start();
                    ipcameraVoiceOpen = true;
                    imgCameraVoice.setImageResource(R.drawable.img_camera_voice_open);
                }
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onLoginError(int code) {

            }
        });
    }

    /**
     * Asks the camera to close talk-back, and only on success stops the thread, clears the
     * reference and resets the flag and icon; if the call fails, the thread keeps running.
     */
    private void closeTalk() {
        Config.camera.closeTalk(new ISdkCallback() {
            @Override
            public void onSuccess(Object data) {
                if (talkThread != null) {
                    talkThread.stopTalk();
                    talkThread = null;
                    ipcameraVoiceOpen = false;
                    imgCameraVoice.setImageResource(R.drawable.img_camera_voice_close);
                }
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onLoginError(int code) {

            }
        });
    }

    /**
     * Sends stopRecord and shows a saved toast on success. Callers clear the recording UI
     * themselves before calling it, so a failure is silent.
     */
    void stopRecording() {
        Config.camera.stopRecord(new ISdkCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(IPCameraMainActivity.this, getString(R.string.save_success));
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onLoginError(int code) {

            }
        });
    }

    /**
     * Makes sure the recording folder exists, then pre-creates an empty file named from the
     * current millisecond time with .mp4 and passes its absolute path to the camera's startRecord.
     */
    void startRecording() {
        File dirFile = new File(Config.IPCAMERA_FILE_DIR);
        File videoFile = new File(Config.IPCAMERA_FILE_DIR + File.separator + System.currentTimeMillis() + ".mp4");
        // mkdirs also creates missing parent folders; its result is not checked, so a failure
        // shows up as an exception from createNewFile.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        if (!videoFile.exists()) {
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String strVideoFileName = videoFile.getAbsolutePath();
        Config.camera.startRecord(strVideoFileName, new ISdkCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "" + data);
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onLoginError(int code) {

            }
        });
    }

    /**
     * Results for all three request codes (which share the value 1) are passed straight to the
     * superclass; nothing here reacts to a grant or denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for both storage permissions when the write one is missing. It only fires the request;
     * it neither waits nor returns the outcome.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Writes a JPEG at quality 95 to Config.IPCAMERA_FILE_DIR under a millisecond-timestamp name
     * and asks the media scanner to index it. It returns true only when compress succeeded; if
     * compress fails or an IOException is thrown, it returns false.
     */
    public static boolean saveToLocal(Bitmap bmp, Context context) {
        // The context is cast to Activity for the permission check, so callers must pass an
        // Activity or a ClassCastException is thrown.
        IPCameraMainActivity.verifyStoragePermissions((Activity) context);
        File dirFile = new File(Config.IPCAMERA_FILE_DIR);
        // Two snapshots in the same millisecond get the same name, and the second overwrites the
        // first.
        File imageFile = new File(Config.IPCAMERA_FILE_DIR + File.separator + System.currentTimeMillis() + ".jpg");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 95, fos)) {
                fos.flush();
                fos.close();
                // The scan broadcast is sent only after the stream is closed, so the scanner sees
                // the finished file.
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(imageFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                return true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observer callback: null notifications are skipped, and any other argument is cast to
        // android.os.Message and only logged, so a different type would throw.
        if (arg == null) return;
        Message msg = (Message) arg;
        Log.e(TAG, "update: " + msg.what + ";data=" + msg.obj);
    }

    /**
     * Builds the infrared mode popup from its layout, presets the radio matching the current mode
     * flags and wires selection to setInfraredLedMethod. The caller decides where to show it.
     */
    private PopupWindow makePopupWindow(Context context) {
        PopupWindow popupWindow = new PopupWindow(context);
        View contentView = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.ipcamera_infraerd_pop, null);

        popupWindow.setContentView(contentView);

        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_group);
        RadioButton rbtnAuto = contentView.findViewById(R.id.rb_auto);
        RadioButton rbtnOn = contentView.findViewById(R.id.rb_on);
        RadioButton rbtnOff = contentView.findViewById(R.id.rb_off);

        // At most one of the three flags is true, so at most one radio is checked before the
        // listener is attached, and this preset does not trigger a command.
        if (infraredAutoMode) {
            rbtnAuto.setChecked(true);
        }
        if (infraredOnMode) {
            rbtnOn.setChecked(true);
        }
        if (infraredOffMode) {
            rbtnOff.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each choice updates the flags, the icon and the open flag, then sends its mode
                // and state pair: auto sends (0, 1), on sends (1, 1) and off sends (1, 0).
                switch (i) {
                    case R.id.rb_auto:
                        infraredAutoMode = true;
                        infraredOnMode = false;
                        infraredOffMode = false;
                        ipcamerainfraerdOpen = true;
                        imgIpcameraInfraerd.setImageResource(R.drawable.ipcamera_infraerd_open);
                        setInfraredLedMethod(0, 1);
                        break;
                    case R.id.rb_on:
                        infraredOnMode = true;
                        infraredAutoMode = false;
                        infraredOffMode = false;
                        ipcamerainfraerdOpen = true;
                        imgIpcameraInfraerd.setImageResource(R.drawable.ipcamera_infraerd_open);
                        setInfraredLedMethod(1, 1);
                        break;
                    case R.id.rb_off:
                        infraredOffMode = true;
                        infraredAutoMode = false;
                        infraredOnMode = false;
                        ipcamerainfraerdOpen = false;
                        imgIpcameraInfraerd.setImageResource(R.drawable.ipcamera_infraerd_close);
                        setInfraredLedMethod(1, 0);
                        break;
                }
            }
        });


        // Uses an empty background drawable, plus focus and outside-touch settings, so the popup
        // takes input and closes on a tap elsewhere.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        //Let the pop-up window receive touch events.
        popupWindow.setTouchable(true);
        //Touches outside the pop-up window dismiss it.
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }


    /**
     * Sends setInfraredLed with the given mode and state; the popup listener is its only caller,
     * and the result is only logged.
     */
    private void setInfraredLedMethod(int mode, int state) {
        Config.camera.setInfraredLed(mode, state, new ISdkCallback<Integer[]>() {
            @Override
            public void onSuccess(Integer[] data) {
                Log.e(TAG, "" + data);
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onLoginError(int code) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Teardown order: talk and recording are asked to stop first, then both timer objects are
        // cancelled, and finally the shared camera is destroyed.
        super.onDestroy();
        if (ipcameraVoiceOpen) {
            closeTalk();
        }
        if (ipcameraVideoOpen) {
            stopRecording();
        }
        // The timer and task are cancelled separately so either one being set is enough to stop
        // ticks after the views are gone.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        // Config.camera is shared across the app, so after this call other screens that use it
        // need it set up again.
        Config.camera.destroy();
    }
}
