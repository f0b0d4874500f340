/*
 * Shows a camera's live video full screen in landscape and turns taps on its overlay into camera
 * calls made through Config.camera. onResume opens the stream on the surface view. One click
 * handler flips boolean state fields, swaps icons and calls the SDK for snapshot, stream mode,
 * mirror, flip, infrared, two-way talk and recording. Arrow buttons on screen and in a popup share
 * one touch binding that sends a code on press and 0 on release. A once-a-second timer drives the
 * recording clock and ends recording after an hour, and onDestroy closes any talk, recording and
 * timer still open.
 */
package com.weldevo.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.TimerUtils;
import com.calvilia.us.R;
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
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 全屏，针对横屏
 */
public class IpCameraGLSurfaceFullActivity extends BaseActivity {
    /**
     * Log tag for the SDK responses and callback results that are logged below.
     */
    private static final String TAG = IpCameraGLSurfaceFullActivity.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.img_voice)
    ImageView imgCameraVoice;
    @BindView(R.id.tv_ipcamera_hd)
    TextView tvIpcameraHd;
    @BindView(R.id.img_ipcamera_sound)
    ImageView imgIpcameraSound;
    @BindView(R.id.img_ipcamera_mirroringleft)
    ImageView imgIpcameraMirroringleft;
    @BindView(R.id.img_ipcamera_mirroringup)
    ImageView imgIpcameraMirroringup;
    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.img_ipcamera_infraerd)
    ImageView imgIpcameraInfraerd;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    /**
     * The video surface: onResume opens the stream into it, the snapshot reads a frame from it,
     * and a tap on it brings the hidden controls back.
     */
    @BindView(R.id.surfaceView_full)
    VideoSurfaceView surfaceViewFull;
    /**
     * Snapshot preview container, shown for 2.5 seconds after a snapshot is saved.
     */
    @BindView(R.id.cv_capture)
    View viewCapture;
    @BindView(R.id.img_capture)
    ImageView imgCaputre;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_down)
    ImageView imgDown;
    /**
     * Recording clock text, visible only while recording and rewritten once a second by the record
     * timer's task.
     */
    @BindView(R.id.tv_video_recording)
    TextView tvVideoRecording;

    // 切换分辨率
    private boolean ipcameraHDOpen = false;

    //声音
    private boolean ipcameraSoundOpen = false;

    //左右镜像
    private boolean ipcameraMirroringleftOpen = false;

    //上下镜像
    private boolean ipcameraMirroringupOpen = false;

    //录像
    private boolean ipcameraVideoOpen = false;

    //拍照
    private boolean ipcameraPictureOpen = false;

    //红外线
    private boolean ipcamerainfraerdOpen = false;

    //语音
    private boolean ipcameraVoiceOpen = false;

    /**
     * Request code handed to PermissionHelper.chkPermission when asking for microphone access;
     * onRequestPermissionsResult only forwards to super and does not read it.
     */
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;

    /**
     * Set only in openTalk's success callback and cleared only in closeTalk's; the null checks
     * there stop a second success from starting another thread.
     */
    private TalkThread talkThread;          // 语音对讲
    /**
     * The record timer and its task are created together when recording starts and set to null
     * together when it stops, so both being null means no clock is running.
     */
    Timer recordTimer = null;
    TimerTask recordTimerTask = null;
    /**
     * Seconds shown by the recording clock; set to 0 on each record tap and incremented after
     * every tick on the UI thread.
     */
    int recordSeconds = 0;

    /**
     * At most one of these three flags is true. They start on auto and are rewritten together by
     * the popup's radio listener, and makePopupWindow reads them to pre-check the matching button.
     */
    boolean infraredAutoSelected = true;    // 自动
    boolean infraredOnSelected = false;        // 开
    boolean infraredOffSelected = false;    // 关

    /**
     * Landscape is locked before the layout is inflated, and ButterKnife.bind must run before
     * initView because initView uses the bound arrow views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_ipcamera_surfacefull);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText("");

        // The on-screen arrows get the same press and release handling as the arrows in the PTZ
        // popup.
        bindPtzButtons(imgLeft, imgRight, imgTop, imgDown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stream is opened each time the activity resumes. Every listener callback is empty,
        // so open failures and frames are not reported to the user.
        surfaceViewFull.openVideo(Config.camera, new IVideoListener() {
            @Override
            public void openVideoSucc() {

            }

            @Override
            public void openVideoFail(int code) {

            }

            @Override
            public void closeVideoSucc() {

            }

            @Override
            public void closeVideoFail(int code) {

            }

            @Override
            public void firstFrameDone(Bitmap bitmap) {

            }

            @Override
            public void snapFinished(byte[] bytes) {

            }
        });
    }

    /**
     * One handler serves all overlay buttons. Most cases flip a boolean field, swap the icon at
     * once and then send the command, so the icon follows the tap rather than the camera's reply.
     */
    @OnClick({R.id.ibtn_left, R.id.img_camera, R.id.img_voice, R.id.tv_ipcamera_hd,
            R.id.img_ipcamera_sound, R.id.img_ipcamera_mirroringleft, R.id.img_ipcamera_mirroringup,
            R.id.img_video, R.id.img_picture, R.id.img_ipcamera_infraerd, R.id.surfaceView_full,
            R.id.img_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            // Hides the control bar, the talk button and the four arrows; the surfaceView_full
            // case shows the same six views again.
            case R.id.img_hide:
                llControl.setVisibility(View.GONE);
                imgCameraVoice.setVisibility(View.GONE);
                imgLeft.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                imgTop.setVisibility(View.GONE);
                imgDown.setVisibility(View.GONE);
                break;
            case R.id.img_camera:
                boolean isSuccess = false;
                // snap(false) takes the current frame as a Bitmap. If saveToLocal throws, the
                // exception is caught and isSuccess stays false, so no preview is shown.
                Bitmap bitmap = surfaceViewFull.snap(false);

                try {
                    isSuccess = IPCameraMainActivity.saveToLocal(bitmap, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isSuccess) {
                    viewCapture.setVisibility(View.VISIBLE);
                    imgCaputre.setImageBitmap(bitmap);
                    // A one-shot timer hides the preview after 2500 ms. It cancels itself inside
                    // run so that its thread ends. The hide is posted with runOnUiThread because
                    // the timer's task runs off the UI thread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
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
            case R.id.img_ipcamera_infraerd:
                // A new popup is built on each tap, so its radio buttons start from the current
                // infrared flags.
                final PopupWindow popupWindow = makePopupWindow(this);
                // Showing is posted to the button's queue, so the button's size is read after the
                // current UI pass. The offsets scale with that size: a 40 by 40 button gives x =
                // -(int)(40 * 2.3) = -92 and y = (int)(40 * 3.8) = 152 from the window center.
                imgIpcameraInfraerd.post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.showAtLocation(imgIpcameraInfraerd, Gravity.CENTER, -(int) (imgIpcameraInfraerd.getWidth() * 2.3), (int) (imgIpcameraInfraerd.getHeight() * 3.8));
                    }
                });

                break;
            case R.id.img_voice:
                // ipcameraVoiceOpen changes only in the SDK success callbacks, so after a failed
                // open or close this branch still sees the old state.
                if (ipcameraVoiceOpen) {
                    closeTalk();
                } else {
                    // Talk opens here only when chkPermission reports the microphone permission as
                    // already granted.
                    if (PermissionHelper.chkPermission(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSIONS_CODE_RECORD_AUDIO)) {
                        openTalk();
                    }
                }
                break;
            case R.id.tv_ipcamera_hd:
                // The label and the flag flip on the UI thread. The stream-mode command then goes
                // to Global.es, so the UI thread does not wait for sendCmd's response. SD sends
                // streamMode 2, HD sends 0, and the reply is only logged.
                if (ipcameraHDOpen) {
                    tvIpcameraHd.setText("SD");
                    ipcameraHDOpen = false;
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
            case R.id.img_ipcamera_sound:
                // The sound toggle only changes the flag and the icon; no audio call is made here.
                if (ipcameraSoundOpen) {
                    ipcameraSoundOpen = false;
                    imgIpcameraSound.setImageResource(R.drawable.ipcamera_full_sound_close);
                } else {
                    ipcameraSoundOpen = true;
                    imgIpcameraSound.setImageResource(R.drawable.ipcamera_full_sound_open);
                }
                break;
            case R.id.img_ipcamera_mirroringleft:
                // Mirror sends 1 to set and 0 to clear. The flag and icon change before the reply,
                // and onError and onLoginError are empty, so a failed call leaves the icon showing
                // the new state.
                if (ipcameraMirroringleftOpen) {
                    ipcameraMirroringleftOpen = false;
                    imgIpcameraMirroringleft.setImageResource(R.drawable.ipcamera_full_mirroringleft_close);
                    Config.camera.setMirror(0, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            Log.e(TAG, integer + "");
                        }

                        @Override
                        public void onError(int i) {

                        }

                        @Override
                        public void onLoginError(int i) {

                        }
                    });
                } else {
                    ipcameraMirroringleftOpen = true;
                    imgIpcameraMirroringleft.setImageResource(R.drawable.ipcamera_full_mirroringleft_open);
                    Config.camera.setMirror(1, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            Log.e(TAG, integer + "");
                        }

                        @Override
                        public void onError(int i) {

                        }

                        @Override
                        public void onLoginError(int i) {

                        }
                    });
                }
                break;
            case R.id.img_ipcamera_mirroringup:
                // Same pattern as the mirror case, but the value goes through setFlip.
                if (ipcameraMirroringupOpen) {
                    ipcameraMirroringupOpen = false;
                    imgIpcameraMirroringup.setImageResource(R.drawable.ipcamera_full_mirroringup_close);
                    Config.camera.setFlip(0, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            Log.e(TAG, integer + "");
                        }

                        @Override
                        public void onError(int i) {

                        }

                        @Override
                        public void onLoginError(int i) {

                        }
                    });
                } else {
                    ipcameraMirroringupOpen = true;
                    imgIpcameraMirroringup.setImageResource(R.drawable.ipcamera_full_mirroringup_open);
                    Config.camera.setFlip(1, new ISdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            Log.e(TAG, integer + "");
                        }

                        @Override
                        public void onError(int i) {

                        }

                        @Override
                        public void onLoginError(int i) {

                        }
                    });
                }
                break;

            case R.id.img_video:
                // This runs on both start and stop, so each recording's clock begins at 00:00.
                recordSeconds = 0;
                if (ipcameraVideoOpen) {
                    ipcameraVideoOpen = false;
                    imgVideo.setImageResource(R.drawable.ipcamera_full_video_close);
                    tvVideoRecording.setVisibility(View.GONE);

                    stopVideoRecord();
                    // Both timer references are checked because they are only ever created and
                    // cleared as a pair.
                    if (recordTimer != null && recordTimerTask != null) {
                        recordTimer.cancel();
                        recordTimerTask.cancel();

                        recordTimer = null;
                        recordTimerTask = null;
                    }
                } else {
                    ipcameraVideoOpen = true;
                    imgVideo.setImageResource(R.drawable.ipcamera_full_video_open);
                    tvVideoRecording.setVisibility(View.VISIBLE);
                    startVideoRecord();
                    // A clock starts only if none is running, so a second timer is not attached to
                    // the same pair of fields.
                    if (recordTimer == null && recordTimerTask == null) {
                        recordTimer = new Timer();
                        // Captured so the one-hour stop inside the task cancels this particular
                        // timer, even if the fields point elsewhere by then.
                        final Timer finalRecordTimer = recordTimer;
                        final TimerTask finalRecordTimerTask = recordTimerTask;
                        recordTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Timer ticks run on a background thread. All reads and writes of
                                // recordSeconds and the views are posted to the UI thread, the
                                // same thread the click handler runs on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Formats the clock: 0 shows 00:00, 7 shows 00:07 and 45
                                        // shows 00:45. From 60 on the value splits into minutes
                                        // and seconds; 125 gives minutes 2 and seconds 5, each
                                        // passed through TimerUtils.unitFormat.
                                        if (recordSeconds == 0) {
                                            tvVideoRecording.setText("00:00");
                                        } else {
                                            if (recordSeconds < 60) {
                                                if (recordSeconds < 10) {
                                                    tvVideoRecording.setText("00:0" + recordSeconds);
                                                } else
                                                    tvVideoRecording.setText("00:" + recordSeconds);
                                            } else {
                                                int minutes = recordSeconds / 60;
                                                if (minutes < 60) {
                                                    int seconds = recordSeconds % 60;
                                                    tvVideoRecording.setText(TimerUtils.unitFormat(minutes) + ":"
                                                            + TimerUtils.unitFormat(seconds));
                                                } else {
                                                    // 录满一小时自动停止
                                                    ipcameraVideoOpen = false;
                                                    // Reached on the tick where recordSeconds is 3600,
                                                    // since 3600 / 60 = 60. It repeats the stop branch
                                                    // of the tap: flag, icon, label and stopVideoRecord.
                                                    imgVideo.setImageResource(R.drawable.ipcamera_full_video_close);
                                                    tvVideoRecording.setVisibility(View.GONE);
                                                    stopVideoRecord();

                                                    finalRecordTimer.cancel();
                                                    if (finalRecordTimerTask != null) {
                                                        finalRecordTimerTask.cancel();
                                                    }
                                                    // The fields are cleared only if they still refer to
                                                    // this timer, so a clock started after this one is
                                                    // not dropped.
                                                    if (recordTimer == finalRecordTimer) {
                                                        recordTimer = null;
                                                        recordTimerTask = null;
                                                    }
                                                }
                                            }
                                        }
                                        // The increment comes after the display, so the first tick
                                        // at delay 0 shows 00:00 and each later tick, one second
                                        // apart, shows one more second.
                                        recordSeconds++;
                                    }
                                });
                            }
                        };
                        // A delay of 0 shows the clock at once, and a period of 1000 ms gives one
                        // tick per second.
                        recordTimer.schedule(recordTimerTask, 0, 1000);

                    }
                }
                break;
            case R.id.img_picture:

                // Builds the popup holding the second set of arrows and shows it against the
                // bottom right of the window, offset 150 pixels from each of those edges.
                final PopupWindow popupWindowPtz = makePopupWindowPtz(this);
                popupWindowPtz.showAtLocation(imgPicture, Gravity.BOTTOM | Gravity.RIGHT, 150, 150);
                imgIpcameraInfraerd.post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindowPtz.showAtLocation(imgPicture, Gravity.BOTTOM | Gravity.RIGHT, 150, 150);
                    }
                });
                break;
            case R.id.surfaceView_full:
                // Tapping the video restores the six views that img_hide hid.
                llControl.setVisibility(View.VISIBLE);
                imgCameraVoice.setVisibility(View.VISIBLE);
                imgLeft.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);
                imgTop.setVisibility(View.VISIBLE);
                imgDown.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 停止录像
     */
    void stopVideoRecord() {
        // Stops the recording on the camera side. The reply is only logged and errors are ignored,
        // since the caller has already changed the flag and the icon.
        Config.camera.stopRecord(new ISdkCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.e(TAG, o + "");
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onLoginError(int i) {

            }
        });
    }

    /**
     * 开始录像
     */
    void startVideoRecord() {
        // The folder is created if missing, and an empty file named by the current time in
        // milliseconds plus .mp4 is made in it. The SDK gets its absolute path. A failed
        // createNewFile is only printed, and the path is still passed on.
        File file = new File(Config.IPCAMERA_FILE_DIR);
        File file1 = new File(Config.IPCAMERA_FILE_DIR + File.separator + System.currentTimeMillis() + ".mp4");

        if (!file.exists()) {
            file.mkdirs();
        }

        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String path = file1.getAbsolutePath();
        Config.camera.startRecord(path, new ISdkCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.e(TAG, o + "");
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onLoginError(int i) {

            }
        });
    }

    // 开启语音对讲
    private void openTalk() {
        // Asks the camera to open talk. Only on success is a TalkThread created and started and
        // the flag and icon set. The null check means a repeated success keeps the thread that is
        // already running.
        Config.camera.openTalk(new ISdkCallback() {
            @Override
            public void onSuccess(Object o) {
                if (talkThread == null) {
                    talkThread = new TalkThread(Config.camera);
                    talkThread.startTalk();
                    talkThread.start();

                    ipcameraVoiceOpen = true;
                    imgCameraVoice.setImageResource(R.drawable.ipcamera_full_voice_open);
                }
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onLoginError(int i) {

            }
        });
    }

    // 关闭语音对讲
    private void closeTalk() {
        // The thread is stopped and dropped only when the camera confirms the close; on error
        // nothing here changes and the flag stays true.
        Config.camera.closeTalk(new ISdkCallback() {
            @Override
            public void onSuccess(Object o) {
                if (talkThread != null) {
                    talkThread.stopTalk();
                    talkThread = null;

                    ipcameraVoiceOpen = false;
                    imgCameraVoice.setImageResource(R.drawable.ipcamera_full_voice);
                }
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onLoginError(int i) {

            }
        });
    }

    /**
     * Builds the infrared popup from its layout. The radio buttons are checked before the listener
     * is attached, so restoring the saved choice sends no command.
     */
    private PopupWindow makePopupWindow(final Context context) {
        PopupWindow popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(this).inflate(R.layout.ipcamera_full_infraerd_pop, null);
        popupWindow.setContentView(view);

        RadioGroup rg_group = (RadioGroup) view.findViewById(R.id.rg_group);
        final RadioButton rb_auto = (RadioButton) view.findViewById(R.id.rb_auto);
        final RadioButton rb_on = (RadioButton) view.findViewById(R.id.rb_on);
        final RadioButton rb_off = (RadioButton) view.findViewById(R.id.rb_off);

        if (infraredAutoSelected) {
            rb_auto.setChecked(true);
        }
        if (infraredOnSelected) {
            rb_on.setChecked(true);
        }
        if (infraredOffSelected) {
            rb_off.setChecked(true);
        }
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {


                // Each choice rewrites all three flags, sets the icon and sends a mode and value
                // pair: auto sends (0, 1), on sends (1, 1) and off sends (1, 0). Only off shows
                // the closed icon.
                switch (checkId) {
                    case R.id.rb_auto:
                        infraredAutoSelected = true;
                        infraredOnSelected = false;
                        infraredOffSelected = false;
                        ipcamerainfraerdOpen = true;
                        imgIpcameraInfraerd.setImageResource(R.drawable.ipcamera_infraerd_open);
                        setInfraredLedMethod(0, 1);

                        break;
                    case R.id.rb_on:
                        infraredAutoSelected = false;
                        infraredOnSelected = true;
                        infraredOffSelected = false;

                        ipcamerainfraerdOpen = true;
                        imgIpcameraInfraerd.setImageResource(R.drawable.ipcamera_infraerd_open);
                        setInfraredLedMethod(1, 1);
                        break;
                    case R.id.rb_off:
                        infraredAutoSelected = false;
                        infraredOnSelected = false;
                        infraredOffSelected = true;

                        ipcamerainfraerdOpen = false;
                        imgIpcameraInfraerd.setImageResource(R.drawable.ipcamera_infraerd_close);
                        setInfraredLedMethod(1, 0);
                        break;
                }
            }
        });
        // The background drawable, focus and outside touch together let a tap outside the popup or
        // the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Builds the PTZ popup. Its arrows get the same press and release handling as the on-screen
     * ones through bindPtzButtons.
     */
    private PopupWindow makePopupWindowPtz(final Context context) {
        PopupWindow popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(this).inflate(R.layout.ipcamera_full_infraerd_ptz, null);
        popupWindow.setContentView(view);

        // PTZ 控制
        ImageView img_ipcamera_left = (ImageView) view.findViewById(R.id.img_ipcamera_left);
        ImageView img_ipcamera_right = (ImageView) view.findViewById(R.id.img_ipcamera_right);
        ImageView img_ipcamera_top = (ImageView) view.findViewById(R.id.img_ipcamera_top);
        ImageView img_ipcamera_down = (ImageView) view.findViewById(R.id.img_ipcamera_down);


        bindPtzButtons(img_ipcamera_left, img_ipcamera_right, img_ipcamera_top, img_ipcamera_down);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    // 设置红外线
    private void setInfraredLedMethod(int mode, int value) {
        // Sends the infrared mode and value chosen in the popup; the result is only logged.
        Config.camera.setInfraredLed(mode, value, new ISdkCallback<Integer[]>() {
            @Override
            public void onSuccess(Integer[] integers) {
                Log.e(TAG, integers + "");
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onLoginError(int i) {

            }
        });
    }

    /**
     * Only forwards to super, so a grant does not open talk by itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Gives four arrow views press-and-hold handling. ACTION_DOWN sends that arrow's code through
     * ptzControl (top 2, down 3, left 4, right 5), and ACTION_UP or ACTION_CANCEL sends 0 when the
     * finger lifts or the gesture is taken away.
     */
    void bindPtzButtons(ImageView imgLeft, ImageView imgRight, ImageView imgTop, ImageView imgDown) {
        imgTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(2, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);
                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                    // CANCEL is handled together with UP, so a gesture taken over by a parent view
                    // still sends 0.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);

                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what lets this listener receive
                // the later UP or CANCEL; returning false would mean 0 is never sent for that
                // press.
                return true;
            }
        });
        imgDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(3, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);
                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);

                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                }
                return true;
            }
        });
        imgLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(4, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);
                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);

                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                }
                return true;
            }
        });
        imgRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Config.camera.ptzControl(5, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);
                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Config.camera.ptzControl(0, new ISdkCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Log.e(TAG, "onSuccess: " + integer);

                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onLoginError(int i) {

                            }
                        });
                        break;
                }
                return true;
            }
        });
    }

    /**
     * super.onDestroy runs first. Then any open talk is closed, recording is stopped and the clock
     * timer is cancelled, so its ticks stop posting to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ipcameraVoiceOpen) {
            closeTalk();
        }
        if (ipcameraVideoOpen) {
            stopVideoRecord();
        }
        // Cancelling the Timer discards its scheduled task, so only the references need clearing.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
            recordTimerTask = null;
        }
    }
}
