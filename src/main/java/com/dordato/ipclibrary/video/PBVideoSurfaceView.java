/*
 * Plays back recorded camera video on a SurfaceView through the IxteVex native SDK, for two device
 * kinds chosen by devSdkVer: a code of 0 selects time-range playback, anything else selects
 * file-path playback. Open, close, pause, resume and seek run the blocking SDK call on an executor
 * and post listener callbacks to the main thread. Once open succeeds, startDraw launches a loader
 * thread and one decoder thread. The loader pulls frames into a bounded queue, pausing or resuming
 * the device to keep the queue from overflowing. The decoder drains the queue either into a
 * MediaCodec bound to the surface or by drawing RGB bitmaps on a canvas. A main-thread runnable
 * reports progress every second, and shared flags such as isDraw, startingGetData and
 * isLoadProgress coordinate the threads, so stopDraw must clear them before joining.
 */
package com.dordato.ipclibrary.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixtevex.sdk.ClosePlaybackArgs;
import com.ixtevex.sdk.ClosePlaybackArgsType0;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.OpenPlaybackArgsType3;
import com.ixtevex.sdk.PlaybackPauseArgsType0;
import com.ixtevex.sdk.PlaybackPauseArgsType1;
import com.ixtevex.sdk.PlaybackResumeArgsType0;
import com.ixtevex.sdk.PlaybackResumeArgsType1;
import com.ixtevex.sdk.PlaybackSeekArgsType0;
import com.ixtevex.sdk.PlaybackSeekArgsType3;
import com.ixtevex.sdk.PlaybackVideoInfo;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.common.Logs;
import com.dordato.ipclibrary.model.IvyCamera;
import com.dordato.ipclibrary.model.PlaybackRecordInfo;
import com.dordato.ipclibrary.model.PlaybackRecordListInfoArgsType0;
import com.dordato.ipclibrary.model.PlaybackRecordListInfoArgsType1;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 回放窗口，封装了回放操作：打开，关闭，暂停，恢复，seek，静音
 */
public class PBVideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "SDVideoSurfaceView";
	// true表示打印，false表示不打印
	private static final boolean LOG = false;
	/**
	 * Delay in ms between runs of playingProgressRunnable, so progress is reported about once a
	 * second.
	 */
	private static final int UI_UPDATE_INTERVAL = 1000;
	/**
	 * Device identifiers checked in supportHardDecode: a Build.MODEL ending with an entry, or a
	 * Build.MANUFACTURER equal to one, forces software decoding.
	 */
	private String[] supportHardDecodeWeakMobile = {"HUAWEI P6-T00","H60-L01","Coolpad 8675","smartisan","HM 2A"};
	/**
	 * Progress is expressed on a 0..100 scale; the loader also uses this value as the cutoff below
	 * which its pause threshold becomes the full cache size.
	 */
	private static final int PROGRESS_MAX = 100;
	private static final int INDEX_ILLEGATLITY_TIMES = 1000;
	/**
	 * A decoder thread that polls a frame with this tag makes progress jump to 100 and stops the
	 * periodic progress updates.
	 */
	private static final int PLAYBACK_END_FLAG = 1178944080;

	/**
	 * SDK handle copied from the camera on open; the loader only reads frames while it is
	 * positive.
	 */
	private int cameraHandlerNO = 0;// 回放句柄
	private Canvas canvas;// 用于绘制画面
	private Rect src;// 用于绘制画面
	private Rect dst;// 用于绘制画面
	private SurfaceHolder surfaceHolder;// 视频显示控件
	// 接收帧数据 变量
	private FrameData frameData = new FrameData();
	/**
	 * Run flag for both decoder threads, volatile because the UI thread clears it and then joins
	 * them.
	 */
	private volatile boolean isDraw = false;
	/**
	 * Set by pauseDraw; decoder threads then sleep 300 ms per loop instead of polling the queue.
	 */
	private boolean isPause = false;
	private IPBVideoListener videoListener;
	/**
	 * Codec kind of the latest fetched frame, written by the loader; the hardware decoder reads it
	 * once before creating MediaCodec, 0 for H.264 and 1 for H.265.
	 */
	public int fmt;

	/**
	 * Only set for file-path devices; supplies totalTime and totalFrame for seek, progress and
	 * frame pacing.
	 */
	private PlaybackVideoInfo currPlayBackVideoInfo;// 当前回放信息

	/**
	 * Software path only: reused while frame width and height stay the same, recycled and
	 * recreated when they change.
	 */
	private Bitmap mBit;// 当前帧
	public int surfaceWidth = 0;// surface窗体 宽度
	public int surfaceHeight = 0;// surface窗体 高度

	/**
	 * Per-frame interval in ms for file-path devices, replaced by totalTime / totalFrame on open.
	 * The decoders sleep out the rest of it after each frame, and the loader sleeps it after each
	 * software-mode read.
	 */
	private int sleepTime = 30;// 编码下一帧的时间间隔
	/**
	 * Reset on each decoded input and counted up by the software decoder on empty frames.
	 */
	private int noDataTimes = 0;// 没有接收到数据的次数
	/**
	 * Frames polled by the decoders; for file-path devices progress is currFrameCount /
	 * totalFrameCount. For time-range devices totalFrameCount holds the record end time instead of
	 * a count.
	 */
	private long currFrameCount = 0;// 当前帧
	private long totalFrameCount = 0;// 总帧数

	/**
	 * Queue capacity, computed once per playback from maxMemory and the first frame's byte size
	 * and capped at 4000. It also drives the buffering, pause and resume thresholds.
	 */
	private int MAX_CACHE_SIZE = 0;// 最大缓存帧
	/**
	 * Two thirds of the heap limit in bytes, the budget the frame queue is sized against.
	 */
	private int maxMemory = 0;// 最大内存
	/**
	 * False while the loader is still buffering; decoders skip polling until the loader sets it
	 * true. Seek and stop clear it again so buffering restarts.
	 */
	private volatile boolean isLoadProgress = false;
	/**
	 * Loop flag of the loader thread; stopDraw clears it before joining that thread.
	 */
	private volatile boolean startingGetData = false;
	private FrameData currFrameData = new FrameData();
	//---------------------------------------------------------------------------
	private boolean isSupportHardDecode = true;
	/**
	 * Only one of the two decoder threads runs at a time, selected by isSupportHardDecode; the
	 * hardware thread starts the software one itself if MediaCodec setup fails.
	 */
	private HardDecodeThread hardDecodeThread;
	private HardGetVideoData getVideoDataThread;
	private SoftDecodeThread softDecodeThread;

	private SDAudioBufferPlayPresent mAudioPresent;
	/**
	 * Created lazily by the loader from the first frame carrying data; startDraw and stopDraw set
	 * it to null so the next playback sizes it anew. Other threads replace it, so every reader
	 * null-checks it.
	 */
	private BlockingQueue<FrameData> frameQueue;// 保存每一帧数据
	private Handler mUIHandler = new Handler(Looper.getMainLooper());
	/**
	 * True until the first frame is shown; that moment ends the loading indicator, starts the
	 * progress runnable and starts audio.
	 */
	public boolean isFirstGetData = true;
	/**
	 * Time in ms of the last frame polled by a decoder; playingProgressRunnable reports failure
	 * once 30 s pass without a new one.
	 */
	private long getData_startTime;
	private int MAX_TIMES_NO_GET_VIDEO_DATA = 4000;

	/**
	 * True when devSdkVer returned 0; selects time-range argument types and pts-based pacing
	 * instead of file-path types and sleepTime.
	 */
	private boolean isIvySmartDevice = false;
	private PlaybackRecordListInfoArgsType0 currPlaybackRecordInfo;// 当前回放信息（双目）
	/**
	 * Set by seek on time-range devices; while true the loader drops every frame whose tag differs
	 * from one fixed value, and only stopDraw clears it.
	 */
	private boolean isIvySeekSend = false;
	/**
	 * Surface callbacks restart or stop the decoder threads only while this is true.
	 */
	private boolean isStartDraw = false;// 是否已经开始绘制，可能会在surfaceCreated之前调用open方法

	/**
	 * Each constructor only wires the holder callback and drawing rects; playback starts through
	 * openPBVideo.
	 */
	public PBVideoSurfaceView(Context context) {
		super(context);
		initSurfaceView();
	}

	public PBVideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSurfaceView();
	}

	public PBVideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSurfaceView();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Keeps the destination rect in step with the new surface size when a frame already exists
		// in mBit; otherwise calcImgSize runs when the first bitmap is made.
		surfaceWidth = width;
		surfaceHeight = height;
		if (mBit != null)
			calcImgSize(mBit.getWidth(), mBit.getHeight());
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Restarts only the decoder thread after the surface returns; the loader keeps running
		// through surface loss, so frames keep queueing meanwhile.
		if (isStartDraw)
			startDecodeThread();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Decoder threads draw to this surface, so they are stopped and joined before the destroy
		// callback returns; the loader and audio keep going.
		if (isStartDraw)
			stopDecodeThread();
	}

	// ================================>>>>回放接口<<<<<<<<================================================
	/**
	 * 打开回放视频
	 * @param recordInfo IPC机器为文件路径，双目机器为包含起始时间和结束时间等信息的实体
	 * @param listener 回调
	 */
	public void openPBVideo(final IvyCamera cam, final PlaybackRecordInfo recordInfo, final IPBVideoListener listener) {
		// Handle and listener are stored in fields, so later close, pause, resume and seek calls
		// without a listener report to this one.
		cameraHandlerNO = cam.getHandle();
		videoListener = listener;
		// A return of 0 marks a time-range device; recordInfo must then be a
		// PlaybackRecordListInfoArgsType0, otherwise a PlaybackRecordListInfoArgsType1, or the
		// cast in the task throws.
		int code = IxteVexSdkJni.devSdkVer(cameraHandlerNO);
		isIvySmartDevice = code == 0;
		// The open call blocks for up to 30 s, so it runs on Global.single_es, the same executor
		// both close methods use.
		Global.single_es.execute(new Runnable() {

			@Override
			public void run() {
				if (isIvySmartDevice) {//双目机
					PlaybackRecordListInfoArgsType0 ivyInfo = (PlaybackRecordListInfoArgsType0) recordInfo;
					Logs.d(TAG, "openPlayback start.handle=" + cameraHandlerNO);
					currPlaybackRecordInfo = ivyInfo;
					OpenPlaybackArgsType0 args = new OpenPlaybackArgsType0();
					args.argsType = 0;
					args.sTime = ivyInfo.sTime;
					args.eTime = ivyInfo.eTime;
					args.streamType = ivyInfo.recordType;
					final int result = IxteVexSdkJni.openPlayback(cameraHandlerNO, args, 30*1000, 1);
					Logs.d(TAG, "openPlayback end.handle=" + cameraHandlerNO + ",result=" + result);
					if (result == 0) {
						// For these devices totalFrameCount holds the end time, which the loader
						// compares with frame pts / 1000 near the end of a record.
						setTotalFrameCount(args.eTime);
						mUIHandler.post(new Runnable() {

							@Override
							public void run() {
								// Threads are started on the main thread only after the device
								// accepted the open; a failed open starts nothing.
								startDraw();
								if (listener != null)
									listener.openPBVideoSucc();
							}
						});
					} else {
						mUIHandler.post(new Runnable() {

							@Override
							public void run() {
								if (listener != null)
									listener.openPBVideoFail(result);
							}
						});
					}
				} else {//ipc机
					PlaybackRecordListInfoArgsType1 ipcInfo = (PlaybackRecordListInfoArgsType1) recordInfo;
					Logs.d(TAG, "openPlayback start.handle=" + cameraHandlerNO);
					OpenPlaybackArgsType3 playbackArgs = new OpenPlaybackArgsType3();
					playbackArgs.filePath = ipcInfo.recordPath;
					PlaybackVideoInfo info = new PlaybackVideoInfo();
					final int result = IxteVexSdkJni.openPlaybackEx(cameraHandlerNO, playbackArgs, info, 30*1000, 1);
					Logs.d(TAG, "openPlayback end.handle=" + cameraHandlerNO + ",result=" + result);
					if (result == 0) {
						currPlayBackVideoInfo = info;
						setTotalFrameCount(currPlayBackVideoInfo.totalFrame);
						// Frame pacing comes from the record's length: totalTime 60000 and
						// totalFrame 1500 give 40 ms per frame. A zero frame count keeps the
						// previous sleepTime.
						if (info.totalFrame != 0)
							sleepTime = info.totalTime / info.totalFrame;
						mUIHandler.post(new Runnable() {

							@Override
							public void run() {
								startDraw();
								if (listener != null)
									listener.openPBVideoSucc();
							}
						});
					} else {
						mUIHandler.post(new Runnable() {

							@Override
							public void run() {
								if (listener != null)
									listener.openPBVideoFail(result);
							}
						});
					}
				}
			}
		});
	}

	public void closePBVideo() {
		// Stops and joins all drawing threads on the calling thread before the close is queued, so
		// this blocks until they exit.
		stopDraw();
		// Handle captured now so a later open that replaces cameraHandlerNO does not change which
		// playback this task closes.
		final int closeHandle = cameraHandlerNO;
		Global.single_es.execute(new Runnable() {

			@Override
			public void run() {
				Logs.d(TAG, "closePlayback start.handle=" + closeHandle);
				ClosePlaybackArgs args = null;
				// The argument type must match the device kind detected at open.
				if (isIvySmartDevice)
					args = new ClosePlaybackArgsType0();
				else
					args = new ClosePlaybackArgs();
				final int closeResult = IxteVexSdkJni.closePlayback(closeHandle, args, 30 * 1000, 1);
				Logs.d(TAG, "closePlayback end.handle=" + closeHandle + ",result=" + closeResult);
				if (closeResult == 0) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (videoListener != null)
								videoListener.closePBVideoSucc();
						}
					});
				} else {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (videoListener != null)
								videoListener.closePBVideoFail(closeResult);
						}
					});
				}
			}
		});
	}

	/**
	 * Same as closePBVideo() except the result goes to the given listener instead of the one
	 * stored at open.
	 */
	public void closePBVideo(final IPBVideoListener listener) {
		stopDraw();
		final int closeHandle = cameraHandlerNO;
		Global.single_es.execute(new Runnable() {

			@Override
			public void run() {
				Logs.d(TAG, "closePlayback start.handle=" + closeHandle);
				ClosePlaybackArgs args = null;
				if (isIvySmartDevice)
					args = new ClosePlaybackArgsType0();
				else
					args = new ClosePlaybackArgs();
				final int result = IxteVexSdkJni.closePlayback(closeHandle, args, 30*1000, 1);
				Logs.d(TAG, "closePlayback end.handle=" + closeHandle + ",result=" + result);
				if (result == 0) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (listener != null)
								listener.closePBVideoSucc();
						}
					});
				} else {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (listener != null)
								listener.closePBVideoFail(result);
						}
					});
				}
			}
		});
	}

	public void pausePBVideo(final IPBVideoListener listener) {
		// Local drawing and audio pause immediately, before the device confirms; a failed SDK
		// pause does not undo it.
		pauseDraw();
		// Runs on Global.es, not on the executor that open and close use.
		Global.es.execute(new Runnable() {

			@Override
			public void run() {
				Logs.d(TAG, "playbackPause start.handle=" + cameraHandlerNO);
				final int result = pausePBVideo(cameraHandlerNO);
                Logs.d(TAG, "playbackPause end.handle=" + cameraHandlerNO + ",result=" + result);
				if (result == 0) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (listener != null) {
								listener.pausePBVideoSucc();
							}
						}
					});
				} else {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (listener != null)
								listener.pausePBVideoFail(result);
						}
					});
				}
			}
		});
	}

	/**
	 * Variant reporting to the listener stored at open.
	 */
	public void pausePBVideo() {
		pauseDraw();
		Global.es.execute(new Runnable() {

			@Override
			public void run() {
				Logs.d(TAG, "playbackPause start.handle=" + cameraHandlerNO);
				final int result = pausePBVideo(cameraHandlerNO);
				Logs.d(TAG, "playbackPause end.handle=" + cameraHandlerNO + ",result=" + result);
				if (result == 0) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (videoListener != null) {
								videoListener.pausePBVideoSucc();
							}
						}
					});
				} else {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (videoListener != null)
								videoListener.pausePBVideoFail(result);
						}
					});
				}
			}
		});
	}

	/**
	 * Also called from the loader thread for flow control, bypassing pauseDraw so local playback
	 * keeps draining the queue.
	 */
	private int pausePBVideo(int handle) {
		return IxteVexSdkJni.playbackPause(handle,
				isIvySmartDevice ? new PlaybackPauseArgsType0() : new PlaybackPauseArgsType1(), 30*1000);
	}

	/**
	 * Unlike pause, local drawing resumes only after the device confirms, inside the success
	 * callback.
	 */
	public void resumePBVideo(final IPBVideoListener listener) {
		Global.es.execute(new Runnable() {

			@Override
			public void run() {
				Logs.d(TAG, "playbackResume start.handle=" + cameraHandlerNO);
				final int result = resumePBVideo(cameraHandlerNO);
				Logs.d(TAG, "playbackResume end.handle=" + cameraHandlerNO + ",result=" + result);
				if (result == 0) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							resumeDraw();
							if (listener != null)
								listener.resumePBVideoSucc();
						}
					});
				} else {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (listener != null)
								listener.resumePBVideoFail(result);
						}
					});
				}
			}
		});
	}

	/**
	 * Variant reporting to the listener stored at open.
	 */
	public void resumePBVideo() {
		Global.es.execute(new Runnable() {

			@Override
			public void run() {
				Logs.d(TAG, "playbackResume start.handle=" + cameraHandlerNO);
				final int result = resumePBVideo(cameraHandlerNO);
				Logs.d(TAG, "playbackResume end.handle=" + cameraHandlerNO + ",result=" + result);
				if (result == 0) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							resumeDraw();
							if (videoListener != null)
								videoListener.resumePBVideoSucc();
						}
					});
				} else {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (videoListener != null)
								videoListener.resumePBVideoFail(result);
						}
					});
				}
			}
		});
	}

	/**
	 * Shared by the public resume methods and by the loader when the queue drains below its
	 * low-water mark.
	 */
	private int resumePBVideo(int handle) {
		return IxteVexSdkJni.playbackResume(handle,
				isIvySmartDevice ? new PlaybackResumeArgsType0() : new PlaybackResumeArgsType1(), 30*1000);
	}

	//-----------------------------------------------------------
	/**
	 * seek成功或失败后，恢复绘制都切换到主线程
	 * @param progress 进度百分比
	 */
	public void seekPBVideo(final int progress) {
		// Drawing pauses while the seek is in flight and resumes on the main thread whether it
		// succeeds or fails.
		pauseDraw();
		Global.es.execute(new Runnable() {

			@Override
			public void run() {
				long seekTimeLong = 0;
				if (isIvySmartDevice) {
					// From now on the loader keeps only frames with one particular tag and drops
					// the rest.
					isIvySeekSend = true;
					if (currPlaybackRecordInfo != null) {
						// Time-range seek target is sTime plus the progress percent of the range,
						// times 1000: sTime 1000, eTime 1600 and progress 25 give 1000 + 150 =
						// 1150, sent as 1150000.
						long alltime = currPlaybackRecordInfo.eTime - currPlaybackRecordInfo.sTime;
						seekTimeLong = (long) (currPlaybackRecordInfo.sTime + progress / 100d * alltime) * 1000L;
					}
				} else {
					// File-path seek target is the same percent of totalTime, so 25 of 60000 gives
					// 15000; without video info the target stays 0.
					if (currPlayBackVideoInfo != null)
						seekTimeLong = (int) (progress / 100d * currPlayBackVideoInfo.totalTime);
				}
				Logs.d(TAG, "playbackSeek start.handle=" + cameraHandlerNO);
				final int result = seekPBVideo(cameraHandlerNO, seekTimeLong);
                Logs.d(TAG, "playbackSeek end.handle=" + cameraHandlerNO + ",result=" + result);
				if (result == 0) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							resumeDraw();
							if (videoListener != null) {
								if (!isIvySmartDevice) {
									// The frame counter jumps to the matching share of totalFrame
									// so progress continues from the seek point; 25 of 1500 gives
									// 375.
									setCurrFrameCount((int) (progress / 100d * currPlayBackVideoInfo.totalFrame));
								}
								// Drops queued video and audio from before the seek and sets
								// isLoadProgress false, so decoders wait for fresh buffering.
								clearAVFrameData();
								videoListener.seekPBVideoSucc();
							}
						}
					});
				} else {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							resumeDraw();
							if (videoListener != null)
								videoListener.seekPBVideoFail(result);
						}
					});
				}
			}
		});
	}

	/**
	 * Returns 1, without calling the SDK, when the record info for the detected device kind is
	 * absent, and the caller reports that as a seek failure.
	 */
	private int seekPBVideo(int handle, long seekTimeLong) {
		if (isIvySmartDevice) {
			PlaybackSeekArgsType0 args = null;
			if (currPlaybackRecordInfo != null) {
				args = new PlaybackSeekArgsType0();
				args.seekTime = seekTimeLong;
				return IxteVexSdkJni.playbackSeek(handle, args, 30*1000, 0);
			}
		} else {
			PlaybackSeekArgsType3 args = null;
			if (currPlayBackVideoInfo != null) {
				args = new PlaybackSeekArgsType3();
				args.seekTime = (int) seekTimeLong;
				return IxteVexSdkJni.playbackSeek(handle, args, 30*1000, 0);
			}
		}
		return 1;
	}

	//==============================================================================

	/**************************************************************************
	 * 声音
	 *************************************************************************/
	public void openPBAudio() {// 声音
		// isMute is static, so this setting applies to every SDAudioBufferPlayPresent, not only
		// this view's.
		SDAudioBufferPlayPresent.isMute = false;
	}

	public void closePBAudio() {// 静音
		SDAudioBufferPlayPresent.isMute = true;
	}
	//================================>>>>回放接口<<<<<<<<=================================================

	private Runnable playingProgressRunnable = new Runnable() {

		@Override
		public void run() {
			// Time-range progress is pts / 1000 measured from sTime over the record's span: sTime
			// 1000, eTime 1600 and pts 1300000 give 300 of 600, so 50. A pts of 0 or -1 skips the
			// whole check but still reschedules.
			if (isIvySmartDevice) {//双目机器
				if (currPlaybackRecordInfo != null && getPTS() != -1 && 0 != getPTS()) {
					int currTimes = (int) (getPTS() / 1000 - currPlaybackRecordInfo.sTime);
					int progress = (int) (PROGRESS_MAX * (currTimes / (float) (currPlaybackRecordInfo.eTime - currPlaybackRecordInfo.sTime)));
					Log.e("ivy seek--", currTimes + "currTimes");
					if (videoListener != null && isLoadProgress)
						videoListener.onPlaying(progress);
					// getData_startTime advances with every polled frame, so 30 s without a new
					// frame ends playback as failed and stops rescheduling.
					if ((System.currentTimeMillis() - getData_startTime) >= 30 * 1000) {//超过30秒没法获得到数据
						if (videoListener != null) {
							videoListener.onPlayFail();
						}
						mUIHandler.removeCallbacks(this);
						return;
					} else if ((PROGRESS_MAX - 2) <= progress) {// 大于等于98%
						if (videoListener != null)
							videoListener.onPlayComplete();
						mUIHandler.removeCallbacks(this);
						return;
					}
				}
			} else {//ipc机器
					if (null != currPlayBackVideoInfo) {
					// Progress from frame counts, 0 when the total is unknown. For example, 1350
					// of 1500 gives 90, and with an empty queue that is raised to 100 and
					// completes.
					float percent = totalFrameCount != 0 ? currFrameCount / (float) totalFrameCount : 0;
					int progress = (int) (percent * PROGRESS_MAX);
					if (frameQueue != null && frameQueue.size() <= 0
							&& 90 <= progress) {
						progress = PROGRESS_MAX;
					}
					if (videoListener != null && isLoadProgress) {
						Log.e("fos seek--", "" + progress);
						videoListener.onPlaying(progress);
					}
					// Failure here also needs an empty queue, so buffered frames still waiting to
					// play do not count as a stall.
					if ((System.currentTimeMillis() - getData_startTime) >= 30 * 1000
							&& frameQueue != null && frameQueue.size() <= 0) {
						if (videoListener != null) {
							videoListener.onPlayFail();
						}
						mUIHandler.removeCallbacks(this);
						return;
					} else if (PROGRESS_MAX <= progress) {// 达到100%
						if (videoListener != null) {
							videoListener.onPlayComplete();
						}
						mUIHandler.removeCallbacks(this);
						return;
					}
				}
			}
			// The runnable reschedules itself each second until completion, failure, pauseDraw or
			// stopDraw removes it.
			mUIHandler.postDelayed(this, UI_UPDATE_INTERVAL);
		}
	};



	/**************************************************************************
	 * private function
	 *************************************************************************/

	/**
	 * 获取dev发送过来的时间PTS<br>
	 * 获取最新的时间戳
	 *
	 * @return 返回时间戳<br>
	 */
	private long getPTS() {
		// frameData is the frame a decoder polled last; the hardware thread sets it to null when
		// the queue is empty, which yields -1.
		if (frameData != null) {
			return frameData.pts;
		} else {
			return -1;
		}
	}

	/**
	 * Seek success sets this to the frame matching the target percent.
	 */
	public void setCurrFrameCount(long frame) {
		this.currFrameCount = frame;
	}

	public void setTotalFrameCount(long frame) {
		this.totalFrameCount = frame;
	}

	private void initSurfaceView() {
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		canvas = new Canvas();
		src = new Rect();
		dst = new Rect();
		// Width and height here are whatever the view has at construction; surfaceChanged replaces
		// them with the real surface size.
		surfaceWidth = getWidth();
		surfaceHeight = getHeight();
		// The budget is computed as a long and cast to int; a 256 MB heap limit gives 178956970
		// bytes.
		maxMemory = (int) (Runtime.getRuntime().maxMemory() * 2 / 3);//最大内存
		Logs.d(TAG, "cacheSize------------->>>" + maxMemory);
	}

	/**
	 * 真正开始打开回放的网络视频数据获取，更新UI等操作
	 */
	private void startDraw() {
		// Flags are set before any thread starts, since each thread loops on them from its first
		// check.
		isDraw = true;
		isPause = false;
		isStartDraw = true;
		noDataTimes = 0;
		startingGetData = true;
		isLoadProgress = false;
		isFirstGetData = true;
		// Decoder kind is re-evaluated for each playback, so a switch to software made by a failed
		// hardware setup lasts only until the next open.
		isSupportHardDecode = supportHardDecode();
		currFrameCount = 0;

		// Drops the old queue so the loader allocates one sized for this playback's first frame.
		MAX_CACHE_SIZE = 0;
		if (frameQueue != null) {
			frameQueue.clear();
			frameQueue = null;
		}
		if (isSupportHardDecode) {//硬解码
			// A thread is created only when none exists; stopDraw and stopDecodeThread null these
			// references after joining.
			if (hardDecodeThread == null) {
				hardDecodeThread = new HardDecodeThread();
				hardDecodeThread.start();
			}
		} else {//软解码
			if (softDecodeThread == null) {
				softDecodeThread = new SoftDecodeThread();
				softDecodeThread.start();
			}
		}
		if (getVideoDataThread == null) {
			getVideoDataThread = new HardGetVideoData();
			getVideoDataThread.start();
		}
		// Audio is fetched now but only starts playing once the first video frame is shown.
		startAudio();
	}

	private void startAudio() {
		if (mAudioPresent == null)
			mAudioPresent = new SDAudioBufferPlayPresent(cameraHandlerNO);
		mAudioPresent.init();//每次均要初始化
		mAudioPresent.getAudioData();
	}

	/**
	 * 真正停止在主线程中进行播放视频持续获取数据，更新UI等操作
	 */
	private void stopDraw() {
		// Loop flags are cleared first; the joins below only return once each thread sees isDraw
		// or startingGetData false.
		isStartDraw = false;
		isDraw = false;
		isPause = false;
		startingGetData = false;
		currFrameData = null;
		isFirstGetData = false;
		isLoadProgress = false;
		isIvySeekSend = false;

		if (softDecodeThread != null) {
			// Join is retried on interrupt so the method does not return while the thread may
			// still touch the canvas or bitmap.
			while (true) {
				try {
					softDecodeThread.join();
					break;
				} catch (InterruptedException e) {
				}
			}
		}
		softDecodeThread = null;
		canvas = null;
		if (hardDecodeThread != null) {
			while (true) {
				try {
					hardDecodeThread.join();
					break;
				} catch (InterruptedException e) {
				}
			}
		}
		hardDecodeThread = null;
		// The bitmap is recycled only after the software decoder has exited, since that thread
		// copies pixels into it.
		if (mBit != null && !mBit.isRecycled()) {
			mBit.recycle();
		}
		mBit = null;
		if (getVideoDataThread != null) {
			while (true) {
				try {
					getVideoDataThread.join();
					break;
				} catch (InterruptedException e) {
				}
			}
		}
		getVideoDataThread = null;

		stopAudio();
		frameQueue = null;
		currFrameCount = 0;
		totalFrameCount = 0;
		// Also stops progress reporting so no stale completion or failure reaches the listener.
		mUIHandler.removeCallbacks(playingProgressRunnable);
		Logs.e(TAG, "关闭解码器+++++++++++++++++++++++");
	}

	private void stopAudio() {
		if (mAudioPresent != null) {
			mAudioPresent.StopRun();
			mAudioPresent = null;
		}
	}

	private void pauseDraw() {
		isPause = true;
		if (mAudioPresent != null)
			mAudioPresent.PausePlay();
		Logs.e("", "pauseDraw FosSdkJNI.PausePBVideo 暂停播放: ");
		// Progress updates stop while paused, so the 30 s stall check cannot fire during a pause.
		mUIHandler.removeCallbacks(playingProgressRunnable);
	}

	/**
	 * 正在播放声音
	 * @return 是否正在播放声音
	 */
	public boolean isPlayingAudio() {
		if (mAudioPresent != null)
			return mAudioPresent.isPlayAudio;
		return false;
	}

	private void resumeDraw() {
		isPause = false;
		if (mAudioPresent != null)
			mAudioPresent.ResumePlay();
		//继续取消再取
		mUIHandler.removeCallbacks(playingProgressRunnable);
		// Removing before posting keeps a single copy of the runnable scheduled.
		mUIHandler.post(playingProgressRunnable);
		Logs.e("", "resumeDraw FosSdkJNI.ResumePBVideo 继续播放: ");
	}

	/**
	 * 清空音视频frame数据
	 */
	private void clearAVFrameData() {
		// Resetting isLoadProgress makes the loader buffer again and keeps decoders idle until it
		// does.
		isLoadProgress = false;
		if (frameQueue != null)
			frameQueue.clear();
		if (mAudioPresent != null)
			mAudioPresent.clearAudioData();
	}

	/**
	 * Source is the whole bitmap and destination the whole surface, so drawBitmap stretches the
	 * frame to fill the view without keeping its aspect ratio.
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
	 * Returns null when the ARGB_8888 allocation runs out of memory, after asking for garbage
	 * collection and finalization.
	 */
	private Bitmap createBitmap(int w, int h) {
		Bitmap map = null;
		try {
			map = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			System.gc();
			System.runFinalization();
			map = null;
		}
		return map;
	}

	/**
	 * 判断机种是否支持硬解码,部分机型不支持硬解需要屏蔽掉.
	 *
	 * @return true 支持；false 不支持。
	 */
	private boolean supportHardDecode() {
		// Defaults to hardware decoding; only a match in supportHardDecodeWeakMobile turns it off.
		boolean isSupport = true;
		Logs.d(TAG, "Android OS Version:" + Build.VERSION.SDK_INT + "\n" + "Model:" + Build.MODEL + "\n"
				+ "Manufacturer:" + Build.MANUFACTURER);
		//列表中的机型或厂商使用软解
		for(String model: supportHardDecodeWeakMobile){
			// Model is matched by suffix, manufacturer by exact, case-sensitive equality.
			if(Build.MODEL.endsWith(model)){
				isSupport = false;
				break;
			}else if (Build.MANUFACTURER.equals(model)) {
				isSupport = false;
				break;
			}
		}
		return isSupport;
	}

	/**
	 * 停止解码线程
	 */
	public void stopDecodeThread() {
		// Only the decoder threads, bitmap and progress runnable are torn down; the loader, queue
		// and audio keep running, unlike in stopDraw.
		isDraw = false;

		if (softDecodeThread != null) {
			while (true) {
				try {
					softDecodeThread.join();
					break;
				} catch (InterruptedException e) {
				}
			}
		}
		softDecodeThread = null;
		canvas = null;
		if (hardDecodeThread != null) {
			while (true) {
				try {
					hardDecodeThread.join();
					break;
				} catch (InterruptedException e) {
				}
			}
		}
		hardDecodeThread = null;
		if (mBit != null && !mBit.isRecycled()) {
			mBit.recycle();
		}
		mBit = null;
		mUIHandler.removeCallbacks(playingProgressRunnable);
	}

	/**
	 * 开启解码线程
	 */
	private void startDecodeThread() {
		// Any running decoder is stopped first so that only one decoder thread draws to the
		// surface.
		stopDecodeThread();
		isDraw = true;
		noDataTimes = 0;
		if (isSupportHardDecode) {// 硬解，否则软解
			if (hardDecodeThread == null) {
				hardDecodeThread = new HardDecodeThread();
				hardDecodeThread.start();
			}
		} else {
			if (softDecodeThread == null) {
				softDecodeThread = new SoftDecodeThread();
				softDecodeThread.start();
			}
		}
	}

	/**
	 * 硬解码回放视频器
	 */
	private class HardDecodeThread extends Thread {
		/**
		 * Configured with the holder's Surface, so decoded frames render directly without a
		 * bitmap.
		 */
		private MediaCodec decoder;
		private long lastTime = 0;//播放上一帧的时间
		/**
		 * pts of the previous frame, used on time-range devices to pace playback by pts
		 * differences.
		 */
		long last_pts = 0;

		private int offset = 0;//本帧与上一帧的时间间隔

		@Override
		public void run() {
			Logs.d(TAG, "MediaCodecLowThread thread start.");
			// Waits for a valid Surface because MediaCodec is configured with it; the wait ends
			// early if isDraw is cleared.
			while (isDraw && !surfaceHolder.getSurface().isValid()) {
				Logs.e(TAG, "surface is invalid.");
				SystemClock.sleep(50);
			}
			String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
			// The MIME type is chosen only once the first frame is queued, since fmt comes from
			// the loader; if isDraw goes false first, AVC is kept.
			while (isDraw) {
				if (frameQueue != null && frameQueue.size() > 0) {
					if (fmt == 0) {// 264硬解码方式
						mime = MediaFormat.MIMETYPE_VIDEO_AVC;
					} else if (fmt == 1) {// 265硬解码方式
						mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
					}
					break;
				}
				SystemClock.sleep(50);
			}
			// The format uses a fixed 1920x1080 size and 15 fps whatever the stream carries.
			MediaFormat format = MediaFormat.createVideoFormat(mime, 1920, 1080);
			try {
				decoder = MediaCodec.createDecoderByType(mime);
				format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
				format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
				decoder.configure(format, surfaceHolder.getSurface(), null, 0);
				decoder.start();
				Logs.d(TAG, "decoder start.");
			} catch (Exception e) {
				// On a setup failure the thread switches the view to software decoding: fresh
				// frameData, dropped queue, isSupportHardDecode false and a new SoftDecodeThread,
				// then it exits. The loader checks the flag on every read, so it then reads
				// through the other SDK call.
				Logs.e(TAG, "硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
				e.printStackTrace();
				if (decoder != null) {
					decoder.stop();
					decoder.release();
				}
				decoder = null;
				//停止硬解并切换软解
				frameData = new FrameData();
				isLoadProgress = true;
				if (frameQueue != null){
					frameQueue.clear();
					frameQueue = null;
				}
				softDecodeThread = new SoftDecodeThread();
				isSupportHardDecode = false;
				softDecodeThread.start();
				currFrameCount = 0;
				return;
			}
			// Indexes returned by dequeueInputBuffer select the buffer to fill from this array.
			ByteBuffer[] inputBuffers = decoder.getInputBuffers();
			while (isDraw) {
				try {
					if (isPause) {
						SystemClock.sleep(300);
						continue;
					}
					// No sleep here: the loop spins until the loader finishes buffering.
					if (!isLoadProgress) {//是否加载准备到了
						continue;
					}

					if (frameQueue == null)
						continue;
					// Taken before polling so decoding time counts toward this frame's interval.
					lastTime = System.currentTimeMillis();//上一帧播放的时间
					frameData = frameQueue.poll();
					if (frameData == null)
						continue;
					currFrameCount++;
					getData_startTime = System.currentTimeMillis();//获得视频数据的开始时间
					if (frameData.data != null) {
						if (PLAYBACK_END_FLAG == frameData.frameTag) {
							mUIHandler.post(new Runnable() {//结束

								@Override
								public void run() {
									if (videoListener != null) {
										videoListener.onPlaying(100);
									}
									mUIHandler.removeCallbacks(playingProgressRunnable);
								}
							});
							currFrameCount = totalFrameCount;
						}
						// -1 blocks until the codec frees an input buffer, so a stalled codec also
						// delays this loop's exit on isDraw.
						int inputBufferId = decoder.dequeueInputBuffer(-1);
						if (inputBufferId >= 0) {
							noDataTimes = 0;
							ByteBuffer inputBuffer = inputBuffers[inputBufferId];
							inputBuffer.clear();
							inputBuffer.put(frameData.data, 0, frameData.data.length);
							currFrameData = frameData;
							// Presentation time 0 is passed; pacing comes from the sleeps below,
							// not from the codec.
							decoder.queueInputBuffer(inputBufferId, 0, frameData.dataLen, 0, 0);
						}
						MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
						// Output is checked without waiting, once per input, so a frame renders as
						// soon as the codec has one ready.
						int outputBufferIndex = decoder.dequeueOutputBuffer(info, 0);
						if (outputBufferIndex >= 0) {
							Logs.e("", "音视频同步 硬解视频数据播放: " + frameData.pts);
							decoder.releaseOutputBuffer(outputBufferIndex, true);
							// The first rendered frame ends buffering in the UI and starts the
							// progress runnable; audio starts only after that picture.
							if (isFirstGetData) {
								isFirstGetData = false;
								mUIHandler.post(new Runnable() {//停止加载部分

									@Override
									public void run() {
										if (videoListener != null) {
											videoListener.onPlayLoadProgress(100);
										}
										if (videoListener != null) {
											videoListener.onPlayStart();
										}
										mUIHandler.removeCallbacks(playingProgressRunnable);
										mUIHandler.post(playingProgressRunnable);
									}

								});
								if (mAudioPresent != null)//视频已经开始播放，开启音频
									mAudioPresent.startAudioPlay();
							}
						} else {
							int frameLen = frameData.dataLen;
						}
					}
					//现在一帧的时间
					int nowTime = (int) (System.currentTimeMillis() - lastTime);
					// Time-range devices sleep out the pts gap to the previous frame: pts 1000
					// then 1066 with 10 ms already spent gives a 56 ms sleep. The first frame
					// keeps offset 0, so it never sleeps. File-path devices use the fixed
					// sleepTime.
					if (isIvySmartDevice) {//双目机
						Logs.d(TAG, "FosSdkJNI.frameData.pts当前时间戳 " + frameData.pts);
						if (last_pts > 0) {
							offset = (int) (frameData.pts - last_pts);//计算两帧之间相差的时间，以用于计算播放期间的时间
						}
						last_pts = frameData.pts;

						if (nowTime < offset) {
							Thread.sleep(offset - nowTime);
						}
					} else {//ipc机
						if (nowTime < sleepTime) {
							Thread.sleep(sleepTime - nowTime);
						}
					}
				} catch (Throwable e) {
					// Any error, including an interrupt during sleep, ends decoding; the codec is
					// still stopped and released below.
					Logs.e(TAG, "硬解码数据播放异常，Throwable = " + e.getMessage());
					break;
				}
			}
			try {
				decoder.stop();
				decoder.release();
			} catch (Throwable e) {
				Logs.e(TAG, "解码器释放时异常，Throwable = " + e.getMessage());
			}
		}
	}

	/**
	 * 获取视频数据
	 *
	 */
	class HardGetVideoData extends Thread {
		IxteVexInteger sizeHolder = new IxteVexInteger(0);
		FrameData frameBuffer;
		/**
		 * True while the device is paused for flow control, between the high- and low-water
		 * checks.
		 */
		private boolean execute_first = false;
		int frameCount = 0;
		@Override
		public void run() {
			// Keeps reading until stopDraw clears startingGetData; with a handle of 0 or less it
			// loops without reading.
			while (startingGetData) {
				frameBuffer = new FrameData();
				if (cameraHandlerNO > 0) {
					frameBuffer.dataLen = 0;
					int readResult = 1;
					int statusFlag = 0;
					// The SDK call depends on the decoder kind. MediaCodec gets raw stream data.
					// The canvas path uses getPlaybackStreamData with the argument 2, whose bytes
					// the software decoder copies straight into an ARGB_8888 bitmap, and it also
					// sleeps sleepTime after each read.
					if(isSupportHardDecode)
						readResult = IxteVexSdkJni.getPlaybackRawStreamData(cameraHandlerNO, 0, frameBuffer, sizeHolder, statusFlag);
					else {
						readResult = IxteVexSdkJni.getPlaybackStreamData(cameraHandlerNO, 0, frameBuffer, sizeHolder, 2, statusFlag);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (readResult == 0) {
						frameCount++;
						// 获取视频数据
						FrameData frameData = new FrameData();
						frameData.dataLen = frameBuffer.dataLen;
						frameData.video_w = frameBuffer.video_w;
						frameData.video_h = frameBuffer.video_h;
						frameData.frameTag = frameBuffer.frameTag;
						frameData.pts = frameBuffer.pts;
						frameData.video_frameRate = frameBuffer.video_frameRate;
						fmt = frameBuffer.fmt;
						if (frameBuffer.data != null) {
							if (frameQueue == null){
								// Capacity comes from the first frame with data: a budget of
								// 178956970 bytes and 100000-byte frames give 1789 slots, and
								// results above 4000 are capped.
								MAX_CACHE_SIZE = maxMemory / frameBuffer.data.length;//计算缓存数的大小
								if (MAX_CACHE_SIZE > 4000) 
									MAX_CACHE_SIZE = 4000;
								frameQueue = new LinkedBlockingQueue<FrameData>(MAX_CACHE_SIZE);
							}
							frameData.data = new byte[frameBuffer.data.length];
							System.arraycopy(frameBuffer.data, 0, frameData.data, 0, frameBuffer.data.length);
						}
						// Local copy because other threads may set frameQueue to null between
						// check and use.
						BlockingQueue<FrameData> queue = frameQueue;
						if(queue != null) {
							if (isIvySmartDevice && isIvySeekSend && frameData.frameTag != 1179861584) {// 双目机器seek后过滤掉其他标记的帧
								continue;
							}
							queue.offer(frameData);// add到队列尾部，offer不阻塞 满时抛弃当前, offer不抛异常
							// 首次执行，暂停播放
							int size = queue.size();
							// High-water mark for pausing the device is three quarters of
							// capacity, or the full capacity when that is under 100; 1789 gives
							// 1341, while 80 stays 80.
							int max = MAX_CACHE_SIZE * 3 / 4;
							if (PROGRESS_MAX > max)
								max = MAX_CACHE_SIZE;//满了是这么大小
							// Pausing calls the SDK directly, not pauseDraw, so decoders keep
							// draining the queue while the device stops sending.
							if (size > max && !execute_first) {
								execute_first = true;
								pausePBVideo(cameraHandlerNO);
								Logs.e("", "HardGetVideoData FosSdkJNI.PausePBVideo 暂停播放: " + readResult);
							}

							if (!isLoadProgress) {
								// Time-range devices buffer 60 frames, or the whole capacity if
								// smaller, before playback starts; 30 queued of 60 reports 50.
								if (isIvySmartDevice) {//最少刷出一些帧
									int allLoadNum = 60;
									if(MAX_CACHE_SIZE < 60)
										allLoadNum = MAX_CACHE_SIZE;
									if (size < allLoadNum) {//防止segment小于指定数
										// A single frame starts playback at once when fewer than 9
										// units remain before the end time stored in
										// totalFrameCount.
										if (size == 1 && totalFrameCount - (frameBuffer.pts / 1000) < 9) {// 着急播放，时间比较短，最少展示1帧
											isLoadProgress = true;
											continue;
										}else {
											final int total = allLoadNum;
											mUIHandler.post(new Runnable() {
												@Override
												public void run() {
													if (videoListener != null)
														videoListener.onPlayLoadProgress(size * 100 / total);
												}
											});
											// continue also skips the resume check below while
											// buffering.
											continue;
										}
									}
								} else {
									// File-path devices buffer 5% of capacity: capacity 1789 needs
									// 89 frames, and 30 queued reports 33.
									if (size < MAX_CACHE_SIZE / 20) {//5%最少

										// A single frame starts playback at once when fewer frames
										// than that 5% remain in the record.
										if (size == 1 && totalFrameCount - currFrameCount < MAX_CACHE_SIZE / 20) {
											isLoadProgress = true;
											continue;
										} else {
											mUIHandler.post(new Runnable() {
												@Override
												public void run() {
													if (videoListener != null)
														videoListener.onPlayLoadProgress(size * 100 / (MAX_CACHE_SIZE / 20));
												}

											});
											continue;
										}
									}
								}
								mUIHandler.post(new Runnable() {

									@Override
									public void run() {
										if (videoListener != null)// 结束缓冲动画
											videoListener.onPlayLoadProgress(100);
									}

								});
								// Decoders start polling from here on.
								isLoadProgress = true;
							}
						}
					} else {
						try {
							// Failed reads back off 10 ms before retrying.
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// 继续执行，恢复播放
					if (execute_first) {
						// Low-water mark is 1/40 of capacity, at least 1; 1789 gives 44, so the
						// device resumes once fewer than 44 frames remain queued.
						int leave = MAX_CACHE_SIZE / 40;//缓存低于此数量时恢复播放
						if (frameQueue != null && frameQueue.size() < (leave != 0 ? leave : 1)) {
							execute_first = false;
							resumePBVideo(cameraHandlerNO);
							Logs.e("", "HardGetVideoData FosSdkJNI.ResumePBVideo 继续播放: " + readResult);
						}
					}
				}
			}
		}
	}

	/**
	 * 软解码回放视频器
	 */
	private class SoftDecodeThread extends Thread {
		/**
		 * Shadows the outer frameData; each polled frame is also published to the outer field for
		 * getPTS.
		 */
		private FrameData frameData = new FrameData();
		private long lastTime = 0;//播放上一帧的时间
		long last_pts = 0;

		private int offset = 0;//本帧与上一帧的时间间隔

		@Override
		public void run() {
			while (isDraw) {
				// Waits, 5 ms at a time, for a drawable surface, returning if isDraw is cleared
				// meanwhile.
				while (!surfaceHolder.getSurface().isValid()) {
					Logs.e(TAG, "surface不可用");
					SystemClock.sleep(5);
					if (!isDraw)
						return;
				}
				if (isPause) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				// Spins without sleeping until buffering completes.
				if (!isLoadProgress) {//是否加载准备到了
					continue;
				}

				if (frameQueue == null)
					continue;
				lastTime = System.currentTimeMillis();//上一帧播放的时间
				frameData = frameQueue.poll();
				if (frameData != null) {
					PBVideoSurfaceView.this.frameData = frameData;
					currFrameCount++;
					getData_startTime = System.currentTimeMillis();//获得视频数据的开始时间
					// End frame: progress shows 100, the runnable stops and the counter is set to
					// the total.
					if (PLAYBACK_END_FLAG == frameData.frameTag) {
						mUIHandler.post(new Runnable() {//结束

							@Override
							public void run() {
								if (videoListener != null) {
									videoListener.onPlaying(100);
								}
								mUIHandler.removeCallbacks(playingProgressRunnable);
							}
						});
						currFrameCount = totalFrameCount;
					}
					if (frameData.data != null && frameData.data.length > 0) {

						currFrameData = frameData;
						try {
							noDataTimes = 0;
							// The canvas is locked before the bitmap work and posted in finally,
							// so a failed frame still releases it.
							canvas = surfaceHolder.lockCanvas();
							ByteBuffer byteBuffer = ByteBuffer.wrap(frameData.data);
							// The bitmap is rebuilt only when none exists or the frame size
							// changed, and the source rect is updated to match.
							if (byteBuffer != null
									&& byteBuffer.capacity() > 0
									&& (mBit == null || (mBit != null && (mBit.getWidth() != frameData.video_w || mBit.getHeight() != frameData.video_h)))) {
								if (mBit != null && !mBit.isRecycled()) {
									mBit.recycle();
								}
								mBit = null;
								mBit = createBitmap(frameData.video_w, frameData.video_h);
								calcImgSize(mBit.getWidth(), mBit.getHeight());
							}
							if (isFirstGetData) {
								isFirstGetData = false;
								mUIHandler.post(new Runnable() {//停止加载部分

									@Override
									public void run() {
										if (videoListener != null) {
											videoListener.onPlayLoadProgress(100);
										}
										if (videoListener != null) {
											videoListener.onPlayStart();
										}
										mUIHandler.removeCallbacks(playingProgressRunnable);
										mUIHandler.post(playingProgressRunnable);
									}

								});


								if (mAudioPresent != null)//视频已经开始播放，开启音频
									mAudioPresent.startAudioPlay();
							}
							if (mBit != null) {
								// Frame bytes are read as ARGB_8888 pixels, so a frame needs at
								// least video_w * video_h * 4 bytes, e.g. 921600 for 640x360; a
								// shorter buffer throws and the catch below drops the frame.
								mBit.copyPixelsFromBuffer(byteBuffer);
								canvas.drawBitmap(mBit, src, dst, null);
								//现在一帧的时间
								int nowTime = (int) (System.currentTimeMillis() - lastTime);
								// Same pacing as the hardware thread, but the sleep happens while
								// the canvas is still locked, before it is posted.
								if (isIvySmartDevice) {//计算播放等待时间
									if (last_pts > 0){
										offset = (int) (frameData.pts - last_pts);//计算两帧之间相差的时间，以用于计算播放期间的时间
										Logs.d(TAG, "FosSdkJNI.frameData.pts  - last_pts ,播放等待时间=" + offset);
									}
									last_pts = frameData.pts;
									if (nowTime < offset) {
										Thread.sleep(offset - nowTime);
									}
								} else {
									if (nowTime < sleepTime) {//小于播放时间
										Thread.sleep(sleepTime - nowTime);
									}
								}
							}
						} catch (Exception e) {
							// A failed frame is discarded and the loop goes on with the next one.
							if (frameData != null) {
								if (frameData.data != null) {
									frameData.data = null;
								}
								frameData = null;
							}
							e.printStackTrace();
						} finally {
							if (canvas != null)
								surfaceHolder.unlockCanvasAndPost(canvas);
						}
						frameData = null;
					} else {
						// Frames with no bytes are skipped after a 5 ms pause.
						SystemClock.sleep(5);
						noDataTimes++;
						// The counter goes back to 0 on reaching MAX_TIMES_NO_GET_VIDEO_DATA.
						if (noDataTimes >= MAX_TIMES_NO_GET_VIDEO_DATA) {
							noDataTimes = 0;
						}
						continue;
					}
				}
			}
		}
	}
}
