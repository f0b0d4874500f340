/*
 * Plays a live camera stream on a SurfaceView. A background thread fetches frames through
 * IxteVexSdkJni and either feeds them to MediaCodec, which renders straight to the surface, or
 * copies pixel data from getStreamData into a Bitmap drawn on a locked canvas. openVideo starts
 * that thread and asks the SDK to open the stream on Global.single_es, while closeVideo and
 * surfaceDestroyed stop the thread and drop drawing state. The render threads and the UI share
 * isDraw, cameraHandle, mBit, snapFrameData, currentTime and curr_flow_value. Listener results,
 * the open timeout and flow polling all run through mHandler, and the first rendered frame cancels
 * the timeout, starts flow polling and hands a snapshot to the IVideoListener.
 */
package com.dordato.ipclibrary.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenVideoArgsType0;
import com.ixtevex.sdk.Result;
import com.dordato.ipclibrary.R;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.common.Logs;
import com.dordato.ipclibrary.model.IvyCamera;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

/**
 * 视频播放的自定义View
 *
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "VideoSurfaceView";

    private static final boolean LOG = false;

    /**
     * Holder of this view's surface: its Surface is handed to MediaCodec, and the soft path locks
     * its canvas once per frame.
     */
    private SurfaceHolder sfh;
    private Canvas mCanvas;
    /**
     * src covers the whole bitmap and dst the whole surface, both set by calcImgSize, so
     * drawBitmap stretches each frame to fill the view without keeping the aspect ratio.
     */
    private Rect src;
    private Rect dst;
    /**
     * Run flag polled by both render threads. startDraw sets it and stopDraw clears it, after
     * which each thread leaves its loop and can be joined.
     */
    private volatile boolean isDraw = false;
    private SoftDecodeThread softDecodeThread;
    private MediaCodecThread mediaCodecThread;
    /**
     * SDK handle of the open camera; while it is zero or negative the render threads only sleep
     * briefly and retry.
     */
    private int cameraHandle = 0;
    /**
     * Stays true until a frame is rendered with a listener set. firstFrameNotify clears it and
     * clearVideoView sets it back.
     */
    public boolean isFirstGetData = true;

    private IVideoListener videoListener;
    /**
     * Bitmap the soft path writes each frame into. It is reallocated on a resolution change and
     * recycled by stopDraw.
     */
    private Bitmap mBit = null;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;

    private static final int TIME_POLLING = 3000;//流量检测间隔(ms)
    private int curr_flow_value;
    /**
     * Ring of the last ten flow samples taken by getCurrFlowValue; slots holding zero count as
     * empty and are left out of the average.
     */
    private int[] lastFlowValue = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private int lastFlowValueIndex = 0;
    /**
     * Wall-clock time of the last fetched frame, written by the render threads and checked by
     * flowResetTask.
     */
    public long currentTime = 0;

    /**
     * Timeout in ms passed to the SDK open and close calls, and also the delay before
     * openTimeoutTask fires.
     */
    private static final int GET_PLAYDATA_TIMEOUT = 30000;
    /**
     * Created with no Looper argument, so it is bound to the thread that built the view; listener
     * callbacks and the timeout and flow tasks run there.
     */
    private Handler mHandler = new Handler();
    private SoundPool soundPool;

    /**
     * Last frame whose key flag is 1; in hardware mode, snapshots are converted from it through
     * raw2rgb.
     */
    private FrameData snapFrameData;
    /**
     * Entries for which enableMediaCodec turns hardware decoding off, matched as a suffix of
     * Build.MODEL or exactly against Build.MANUFACTURER.
     */
    private String[] supportHardDecodeWeakMobile = {"HUAWEI P6-T00", "samsung", "H60-L01", "Coolpad 8675", "smartisan", "Redmi 6 Pro"};

    /**
     * Set by whichever render thread was constructed last; snap and firstFrameNotify use it to
     * choose between converting snapFrameData and returning mBit.
     */
    private boolean isHardDecode = true;

    public VideoSurfaceView(Context context) {
        super(context);
        initVideoSurfaceView(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoSurfaceView(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoSurfaceView(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * Records the new size and pins the surface buffer to it. calcImgSize reads these values only
     * when a bitmap is created, so dst follows a resize from the next new bitmap on.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (sfh != null) {
            sfh.setFixedSize(surfaceWidth, surfaceHeight);
        }
    }

    /**
     * The render threads are stopped and joined here, so nothing draws to the surface after this
     * callback returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //视图销毁，关闭解码线程
        stopDraw();
    }

    //打开视频
    public void openVideo(final IvyCamera camera, final IVideoListener listener) {
        // Order matters: the render thread starts before the SDK open is queued, so it is already
        // polling when the stream opens, and the result is reported on mHandler's thread. A
        // success callback does not cancel openTimeoutTask; only the first rendered frame does.
        cameraHandle = camera.getHandle();

        videoListener = listener;

        startDraw();

        Global.single_es.execute(new Runnable() {
            @Override
            public void run() {
                Logs.d(TAG, "openVideo start.handle=" + cameraHandle);
                OpenVideoArgsType0 openVideoArgs = new OpenVideoArgsType0();
                openVideoArgs.streamType = camera.getStreamType();
                final int result = IxteVexSdkJni.openVideo(cameraHandle, openVideoArgs, GET_PLAYDATA_TIMEOUT, 1);

                Logs.d(TAG, "openVideo end.handle=" + cameraHandle + ",result=" + result);

                if (result == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.openVideoSucc();
                            }
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.openVideoFail(result);
                            }
                        }
                    });
                }
            }
        });
    }

    //关闭视频
    public void closeVideo() {
        // Drawing is stopped synchronously on the caller's thread, joining the render threads,
        // before the SDK close is queued on Global.single_es.
        stopDraw();
        final int closeHandle = cameraHandle;
        Global.single_es.execute(new Runnable() {
            @Override
            public void run() {
                Logs.d(TAG, "closeVideo start.handle=" + closeHandle);
                final int result = IxteVexSdkJni.closeVideo(closeHandle, GET_PLAYDATA_TIMEOUT, 1);
                Logs.d(TAG, "closeVideo end.handle=" + closeHandle + ",result=" + result);
                if (result == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (videoListener != null) {
                                videoListener.closeVideoSucc();
                            }
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.removeCallbacks(openTimeoutTask);
                            if (videoListener != null) {
                                videoListener.closeVideoFail(result);
                            }
                        }
                    });
                }
            }
        });
    }

    //清屏
    public void clearVideoView() {
        //Bitmap背景设置为null
        mBit = null;
        // Prepares for a new session: the next rendered frame runs the first-frame handling again,
        // and flow polling stays off until then.
        isFirstGetData = true;
        //流量复位消息取消
        mHandler.removeCallbacks(flowResetTask);
    }

    /*获取最近码流的平均值*/
    public int getCurrFlowValue() {
        // Takes one sample per call. It writes curr_flow_value into the next ring slot, wrapping
        // after ten, then averages the positive slots. Example: slots 300 and 100 plus eight zeros
        // give 400 / 2 = 200. All zeros return 0 instead of dividing by zero. The average spans
        // the last ten calls, not a fixed span of time.
        if (lastFlowValueIndex >= 10) {
            lastFlowValueIndex = 0;
        }
        lastFlowValue[lastFlowValueIndex] = curr_flow_value;
        int sum = 0;
        int effect_count = 0;
        for (int i : lastFlowValue) {
            if (i > 0) {
                sum += i;
                effect_count++;
            }
        }
        int value = 0;
        if (effect_count != 0) {
            value = sum / effect_count;
        }
        lastFlowValueIndex++;
        return value;
    }


    /**
     * Uses MediaCodec unless enableMediaCodec rules it out, and reuses an existing thread instead
     * of starting a second one. The MediaCodec thread is bound to the holder's Surface as it is at
     * this moment. The open timeout is restarted on every call.
     */
    private void startDraw() {
        isDraw = true;

        if (enableMediaCodec()) {
            if (mediaCodecThread == null) {
                mediaCodecThread = new MediaCodecThread(sfh.getSurface());
                mediaCodecThread.start();
            }
        } else {
            if (softDecodeThread == null) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
        }

        mHandler.removeCallbacks(openTimeoutTask);
        mHandler.postDelayed(openTimeoutTask, GET_PLAYDATA_TIMEOUT);
    }

    /**
     * isDraw is cleared first so both loops exit, and join waits for them. The bitmap is therefore
     * recycled only after no thread can still draw into it. An interrupt during join is ignored,
     * and the reference is dropped anyway.
     */
    private void stopDraw() {
        mHandler.removeCallbacks(openTimeoutTask);
        isDraw = false;

        //软解关闭
        if (softDecodeThread != null) {
            try {
                softDecodeThread.join();
            } catch (InterruptedException e) {
            }
        }
        softDecodeThread = null;
        mCanvas = null;
        if (mBit != null) {
            if (!mBit.isRecycled()) {
                mBit.recycle();
            }
        }
        mBit = null;
        //硬解关闭
        if (mediaCodecThread != null) {
            try {
                mediaCodecThread.join();
            } catch (InterruptedException e) {
            }
        }
        mediaCodecThread = null;

        clearVideoView();

        Logs.e(TAG, "关闭解码器+++++++++++++++++++++++");
    }

    /**
     * Runs from every constructor. getWidth and getHeight are still 0 before layout, so the
     * surface size stays 0 until surfaceChanged reports it. The shutter sound used by snap is
     * loaded once here.
     */
    private void initVideoSurfaceView(Context context) {
        sfh = this.getHolder();
        //回调函数监听surface状态
        sfh.addCallback(this);
        mCanvas = new Canvas();

        src = new Rect();
        dst = new Rect();

        surfaceWidth = getWidth();
        surfaceHeight = getHeight();

        soundPool = new SoundPool(5, AudioManager.STREAM_RING, 5);
        soundPool.load(context, R.raw.paizhao, 1);
    }

    /**
     * 画图处理(软解码)
     */
    private class SoftDecodeThread extends Thread {
        /**
         * Frame object reused across iterations. dataLen is zeroed before each fetch so a failed
         * call cannot pass for a fresh frame, and the object is dropped after an exception so the
         * next pass allocates a new one.
         */
        private FrameData videoData;

        SoftDecodeThread() {
            isHardDecode = false;
        }

        /**
         * Each pass waits for a valid surface and handle, fetches one frame and locks the canvas.
         * It then allocates the bitmap if it is missing or its size differs from the frame, copies
         * the pixels in and draws them stretched to dst. Sleeps of 50 or 15 ms stop the loop from
         * spinning while nothing is available.
         */
        @Override
        public void run() {
            Logs.d(TAG, "SoftDecodeThread start.");
            while (isDraw) {
                if (!sfh.getSurface().isValid()) {
                    Logs.e(TAG, "surface is invalid.");
                    SystemClock.sleep(50);
                    continue;
                }

                if (cameraHandle <= 0) {
                    Logs.e(TAG, "cameraHandle is invalid. cameraHandle=" + cameraHandle);
                    SystemClock.sleep(15);
                    continue;
                }

                if (videoData == null) {
                    videoData = new FrameData();
                }
                videoData.dataLen = 0;

                IxteVexInteger pCurrFlow = new IxteVexInteger(0);
                final int result = IxteVexSdkJni.getStreamData(cameraHandle, 0, videoData, pCurrFlow, 2, 0);
                // A non-zero result and an empty frame are treated alike and retried after 15 ms.
                if (videoData.dataLen <= 0 || result != 0) {
                    SystemClock.sleep(15);
                    continue;
                }

                if (videoData.key == 1) {
                    snapFrameData = videoData;
                }

                try {
                    // Every continue inside this try still runs the finally block, so a canvas
                    // locked here is posted back even when the frame is skipped.
                    mCanvas = sfh.lockCanvas();
                    currentTime = System.currentTimeMillis();
                    curr_flow_value = pCurrFlow.intValue();

                    ByteBuffer tmpBuf = ByteBuffer.wrap(videoData.data);
                    if (tmpBuf.capacity() <= 0) {
                        continue;
                    }

                    if (mBit == null) {
                        mBit = createBitmap(videoData.video_w, videoData.video_h);
                        if (mBit == null) {
                            Logs.e(TAG, "bitmap init,bitmap is null.");
                            continue;
                        }
                        calcImgSize(mBit.getWidth(), mBit.getHeight());
                    }

                    // Resolution change, for example 1280x720 to 640x360: the old bitmap is
                    // recycled and replaced by one sized to the frame, and src and dst are
                    // recalculated.
                    if (mBit.getWidth() != videoData.video_w || mBit.getHeight() != videoData.video_h) {
                        if (!mBit.isRecycled()) {
                            mBit.recycle();
                            mBit = null;
                        }

                        mBit = createBitmap(videoData.video_w, videoData.video_h);
                        if (mBit == null) {
                            Logs.e(TAG, "resolution change,bitmap is null.");
                            continue;
                        }
                        calcImgSize(mBit.getWidth(), mBit.getHeight());
                    }

                    firstFrameNotify();

                    if (mBit != null) {
                        // copyPixelsFromBuffer copies raw bytes in the bitmap's ARGB_8888 layout,
                        // so the buffer must hold at least width*height*4 bytes; a shorter one
                        // throws and lands in the catch below.
                        mBit.copyPixelsFromBuffer(tmpBuf);
                        if (mCanvas != null) {
                            mCanvas.drawBitmap(mBit, src, dst, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logs.e(TAG, "soft decode thread exception.msg=" + e.getMessage());
                    videoData = null;
                } finally {
                    if (mCanvas != null) {
                        try {
                            sfh.unlockCanvasAndPost(mCanvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logs.e(TAG, "unlockCanvasAndPost exception.msg=" + e.getMessage());
                        }
                    } else {
                        Logs.e(TAG, "canvas is null.");
                    }
                }

            }
        }

    }

    /**
     * 画图处理(硬解码)
     */
    private class MediaCodecThread extends Thread {
        private MediaCodec decoder;
        private Surface surface;
        private int mFormat = 0;

        /**
         * Holds the first raw frame, read to detect the codec; frameDataUsed makes sure it is
         * queued to the decoder exactly once before live reads start.
         */
        FrameData frameData = new FrameData();
        //用于判断格式的首帧数据只送入解码器一次
        boolean frameDataUsed = false;
        MediaFormat format;

        /**
         * Fetched once after start; the indexes from dequeueInputBuffer point into this array.
         */
        ByteBuffer[] inputBuffers;
        boolean needSoftDecode;

        /**
         * Counts passes without decoder output or without a free input buffer. Past
         * INDEX_ILLEGATLITY_TIMES the thread gives up on MediaCodec.
         */
        int inputCounter;

        MediaCodecThread(Surface surface) {
            this.surface = surface;
            isHardDecode = true;
        }

        private void init(String mime) throws IOException {
            //设定视频格式
            format = MediaFormat.createVideoFormat(mime, 1920, 1080);
            // Configures the decoder to render straight into the surface given at construction, so
            // output buffers are never read back. It is called once per thread, after the codec
            // has been detected, and run catches any failure and falls back to soft decoding.
            frameDataUsed = false;
            decoder = MediaCodec.createDecoderByType(mime);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            decoder.configure(format, surface, null, 0);
            decoder.start();
            Logs.d(TAG, "decoder start.");
            needSoftDecode = false;

            inputBuffers = decoder.getInputBuffers();

            inputCounter = 0;

        }

        /**
         * Runs in three phases. It waits for a valid surface, then reads raw frames until one
         * arrives to choose H.264 or H.265 (fmt 0 or 1; other values keep AVC), then feeds and
         * drains the decoder until isDraw drops. If isDraw clears during the first two phases, the
         * decoder is still created and then released at once. If init throws, or the decoder
         * stalls or throws, a SoftDecodeThread takes over.
         */
        @Override
        public void run() {
            Logs.d(TAG, "MediaCodecLowThread thread start.");
            String mime;

            while (isDraw) {
                if (!sfh.getSurface().isValid()) {
                    Logs.e(TAG, "surface is invalid.");
                    SystemClock.sleep(50);
                    continue;
                }
                break;
            }

            mime = MediaFormat.MIMETYPE_VIDEO_AVC;
            while (isDraw) {
                //获取视频格式
                IxteVexInteger pCurrFlow = new IxteVexInteger(0);
                final int result = IxteVexSdkJni.getRawStreamData(cameraHandle, 0, frameData, pCurrFlow, 0);
                if (result != 0 || frameData.dataLen <= 0) {
                    SystemClock.sleep(50);
                    continue;
                }
                //判断当前编码格式：0:h264；1:h265
                if (frameData.fmt == 0) {
                    mFormat = 0;
                    mime = "video/avc";
                } else if (frameData.fmt == 1) {
                    mFormat = 1;
                    mime = "video/hevc";
                }
                break;
            }

            try {
                init(mime);
            } catch (Exception e) {
                Logs.e(TAG, "硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
                e.printStackTrace();
                if (decoder != null) {
                    decoder.stop();
                    decoder.release();
                    decoder = null;
                }

                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
                return;
            }

            while (true) {
                if (!isDraw) {
                    break;
                }
                if (cameraHandle <= 0) {
                    Logs.d(TAG, "cameraHandle is invalid. cameraHandle=" + cameraHandle);
                    SystemClock.sleep(15);
                    continue;
                }
                try {
                    // A timeout of 0 makes both dequeue calls non-blocking, so each pass feeds at
                    // most one input and drains at most one output.
                    int inIndex = decoder.dequeueInputBuffer(0);
                    int streamLen = 0;
                    if (inIndex >= 0) {
                        IxteVexInteger pCurrFlow = new IxteVexInteger(0);
                        FrameData tempFrameData = new FrameData();
                        // The detection frame is fed first so its data is not lost; after that,
                        // each free input buffer gets a fresh read.
                        if (frameData != null && !frameDataUsed) {
                            tempFrameData = frameData;
                            frameDataUsed = true;
                        } else {
                            IxteVexSdkJni.getRawStreamData(cameraHandle, 0, tempFrameData, pCurrFlow, 0);
                        }
                        streamLen = tempFrameData.dataLen;
                        if (streamLen <= 0) {
                            SystemClock.sleep(15);
                        } else {
                            if (tempFrameData.key == 1) {
                                snapFrameData = tempFrameData;
                            }
                            currentTime = System.currentTimeMillis();
                            curr_flow_value = pCurrFlow.intValue();
                            ByteBuffer buffer = inputBuffers[inIndex];
                            ((Buffer) buffer).clear();
                            buffer.put(tempFrameData.data, 0, tempFrameData.dataLen);
                        }
                        // The buffer is queued even when the read came back empty, with size 0, so
                        // the dequeued index is returned to the codec.
                        decoder.queueInputBuffer(inIndex, 0, streamLen, 0, 0);
                    } else {
                        // Having no free input buffer counts toward the fallback limit, the same
                        // as missing output.
                        inputCounter++;
                        //持续多次解码失败，需要软解码
                        if (inputCounter > INDEX_ILLEGATLITY_TIMES) {
                            Logs.d(TAG, "dequeueInputBuffer<0 " + inputCounter + " times,change to soft decode.");
                            needSoftDecode = true;
                            break;
                        }
                    }
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    int outIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
                    if (outIndex >= 0) {
                        // Any rendered output resets the stall counter; releasing with render set
                        // to true sends the frame to the surface.
                        inputCounter = 0;
                        // 如果surface绑定了，则直接输入到surface渲染并释放
                        decoder.releaseOutputBuffer(outIndex, true);
                        firstFrameNotify();
                    } else {
                        // Empty reads are not counted, so a stream with no data never triggers the
                        // fallback by itself. Example: 1001 passes in a row that queue data but
                        // get no output switch to soft decoding.
                        if (streamLen > 0) {
                            inputCounter++;
                        }
                        //持续多次解码失败，需要软解码
                        if (inputCounter > INDEX_ILLEGATLITY_TIMES) {
                            Logs.d(TAG, "dequeueOutputBuffer<0 " + inputCounter + " times,change to soft decode.");
                            needSoftDecode = true;
                            break;
                        }
                    }
                } catch (Throwable e) {
                    Logs.e(TAG, "硬解码数据播放异常，改为软解码，Throwable=" + e.getMessage());
                    needSoftDecode = true;
                    break;
                }
            }//while

            // The decoder is released on every way out of the loop, including a normal stop.
            try {
                decoder.stop();
                decoder.release();
                decoder = null;
            } catch (Throwable e) {
                Logs.e(TAG, "解码器释放时异常，Throwable=" + e.getMessage());
            }

            if (needSoftDecode) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
        }//run
    }//MediaCodecLowThread

    /**
     * Returns null instead of throwing when the allocation runs out of memory; callers skip that
     * frame and retry on the next one.
     */
    private Bitmap createBitmap(int width, int height) {
        Bitmap mBit = null;
        try {
            Logs.d(TAG, "createBitmap start. width=" + width + ",height=" + height);
            mBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Logs.d(TAG, "createBitmap end.");
        } catch (OutOfMemoryError e) {
            Logs.e(TAG, "createBitmap OutOfMemoryError, run System.gc()");
        }

        return mBit;
    }

    /**
     * Example: a 1280x720 frame on a 1080x607 surface gives src (0,0,1280,720) and dst
     * (0,0,1080,607).
     */
    private void calcImgSize(int imgWidth, int imgHeight) {
        src.left = 0;
        src.top = 0;
        src.right = imgWidth;
        src.bottom = imgHeight;

        dst.left = 0;
        dst.top = 0;
        dst.right = surfaceWidth;
        dst.bottom = surfaceHeight;
    }

    /**
     * Stall limit for the MediaCodec loop. The loop sleeps only on empty reads, so this is a count
     * of passes, not a span of time.
     */
    private static final int INDEX_ILLEGATLITY_TIMES = 1000;

    //判断是否能使用硬件解码
    private boolean enableMediaCodec() {
        //打印api版本和手机型号
        Logs.d(TAG, "Android OS Version:" + android.os.Build.VERSION.SDK_INT +
                "\nModel:" + Build.MODEL
                + "\nManufacturer:" + android.os.Build.MANUFACTURER);

        // Any match disables MediaCodec. MODEL is compared by case-sensitive suffix, and
        // MANUFACTURER by exact, case-sensitive equality.
        for (int i = 0; i < supportHardDecodeWeakMobile.length; i++) {
            if (Build.MODEL.endsWith(supportHardDecodeWeakMobile[i])) {
                return false;
            }

            if (Build.MANUFACTURER.equals(supportHardDecodeWeakMobile[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Fires GET_PLAYDATA_TIMEOUT ms after startDraw unless the first frame, stopDraw or a failed
     * close removes it. It then stops drawing and reports code 11 through openVideoFail. Because
     * it runs on mHandler's thread, the joins in stopDraw block that thread.
     */
    Runnable openTimeoutTask = new Runnable() {
        @Override
        public void run() {
            clearVideoView();
            stopDraw();
            if (videoListener != null) {
                videoListener.openVideoFail(Result.TIMEOUT);
            }
        }
    };

    /**
     * Posted on the first frame and reposts itself every TIME_POLLING ms until clearVideoView
     * removes it. If no frame has arrived within the last 3000 ms, the flow value and the
     * averaging ring are zeroed, so getCurrFlowValue reports 0.
     */
    Runnable flowResetTask = new Runnable() {
        @Override
        public void run() {
            if (currentTime != 0 && (new Date().getTime() - currentTime) >= TIME_POLLING) {
                curr_flow_value = 0;
                for (int i = 0; i < lastFlowValue.length; i++) {
                    lastFlowValue[i] = 0;
                }
            }
            mHandler.postDelayed(flowResetTask, TIME_POLLING);
        }
    };

    //计算快照
    public Bitmap snap(boolean isPlaySound) {
        // Plays the shutter sound if asked. In hardware mode it builds the image from the last key
        // frame; in soft mode it returns mBit itself, which keeps receiving new frames and is
        // recycled by stopDraw. Returns null when neither source is available.
        if (isPlaySound)
            soundPool.play(1, 1, 1, 0, 0, 1);
        if (isHardDecode) {
            if (snapFrameData != null && snapFrameData.data != null) {
                byte[] rgbData = raw2rgb(cameraHandle, snapFrameData.data);
                if (rgbData != null) {
                    return BitmapFactory.decodeByteArray(rgbData, 0, rgbData.length);
                }
            }
        } else {
            if (mBit != null) {
                return mBit;
            }
        }

        return null;
    }

    /**
     * Asks the SDK to turn a key frame into an encoded picture in a 1 MiB scratch buffer and
     * returns only the iLen bytes written. A non-zero return yields null.
     */
    private byte[] raw2rgb(int handle, byte[] data) {
        byte[] buffer = new byte[1024 * 1024];
        IxteVexInteger iLen = new IxteVexInteger(0);
        int ret = IxteVexSdkJni.keyFrame2Picture(handle, data, buffer, iLen, 0);
        if (ret == 0) {
            return Arrays.copyOfRange(buffer, 0, iLen.intValue());
        }

        return null;
    }

    /**
     * Called by the render threads after each frame, but acts only while isFirstGetData is set.
     * Without a listener the flag stays set, so the check repeats on every frame. The snapshot is
     * built later on mHandler's thread, not on the render thread.
     */
    private void firstFrameNotify() {
        if (isFirstGetData) {
            mHandler.removeCallbacks(openTimeoutTask);
            if (videoListener != null) {
                isFirstGetData = false;
                mHandler.post(flowResetTask);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap snap = null;
                        if (isHardDecode) {
                            if (snapFrameData != null && snapFrameData.data != null) {
                                byte[] rgbData = raw2rgb(cameraHandle, snapFrameData.data);
                                if (rgbData != null) {
                                    snap = BitmapFactory.decodeByteArray(rgbData, 0, rgbData.length);
                                }
                            }
                        } else {
                            snap = mBit;
                        }

                        videoListener.firstFrameDone(snap);
                    }
                });
            }
        }
    }

}
