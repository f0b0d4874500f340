/*
 * Plays SD-card playback audio through a producer and consumer: getAudioData starts a thread that
 * pulls raw audio frames from the SDK for cameraHandle into audioQueue, and startAudioPlay starts
 * a second thread that drains the queue into an AudioTrack while it is playing. init must run
 * first, since it builds the track and sets isRun, which both loops test; StopRun clears isRun,
 * joins both threads and releases the track. PausePlay and ResumePlay toggle the track while the
 * loops keep running, and the static isMute discards frames instead of writing them.
 */
package com.dordato.ipclibrary.video;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.StreamType;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * SD卡回放的音频: 一个线程从SDK取回放音频帧放入缓冲, 视频开始播放后另一个线程把缓冲写入AudioTrack
 */
public class SDAudioBufferPlayPresent {

    /**
     * Shared by every instance; when true, polled frames are thrown away rather than written, so
     * the queue still drains.
     */
    public static boolean isMute = false;
    public boolean isPlayAudio = false;

    private final int sampleRateInHz = 8000;
    private final int defalutBufSize = 960;

    private int cameraHandle;
    private AudioTrack mAudioTrack;
    private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    /**
     * Read by both worker loops and written by init and StopRun; volatile makes the write visible
     * so the loops exit.
     */
    private volatile boolean isRun = false;
    private Thread getDataThread;
    private Thread playThread;

    public SDAudioBufferPlayPresent(int cameraHandle) {
        this.cameraHandle = cameraHandle;
    }

    public void init() {
        int bufSize = AudioTrack.getMinBufferSize(sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Falls back to 960 bytes when the platform reports an error or zero; at 8000 Hz mono
        // 16-bit that is 480 samples, or 60 ms.
        if (bufSize == AudioTrack.ERROR || bufSize == AudioTrack.ERROR_BAD_VALUE || bufSize == 0) {
            bufSize = defalutBufSize;
        }
        // A repeated init releases the previous track before replacing it.
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);
        // Drops frames left over from an earlier session so playback starts fresh.
        audioQueue.clear();
        isRun = true;
    }

    /**
     * 开始从设备取回放音频数据到缓冲
     */
    public void getAudioData() {
        // One fetch thread per session; StopRun resets getDataThread to null so a later call can
        // start a new one.
        if (getDataThread != null) {
            return;
        }
        getDataThread = new Thread() {
            @Override
            public void run() {
                while (isRun) {
                    FrameData frameData = new FrameData();
                    IxteVexInteger ret = new IxteVexInteger(-1);
                    // Any result other than 0, or an empty frame, leads to a 20 ms sleep instead
                    // of a busy spin.
                    int result = IxteVexSdkJni.getPlaybackRawStreamData(cameraHandle, StreamType.STREAM_AUDIO, frameData, ret, 0);
                    if (result == 0 && frameData.data != null && frameData.dataLen > 0) {
                        // The queued array holds exactly dataLen bytes, whatever the size of
                        // frameData.data.
                        byte[] data = new byte[frameData.dataLen];
                        System.arraycopy(frameData.data, 0, data, 0, frameData.dataLen);
                        // The queue is unbounded, so frames pile up until the play thread drains
                        // them or clearAudioData runs.
                        audioQueue.offer(data);
                    } else {
                        SystemClock.sleep(20);
                    }
                }
            }
        };
        getDataThread.start();
    }

    /**
     * 视频开始播放后开始播放缓冲中的音频
     */
    public void startAudioPlay() {
        // Needs the track from init; a second call while the play thread exists does nothing.
        if (playThread != null || mAudioTrack == null) {
            return;
        }
        if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
        isPlayAudio = true;
        playThread = new Thread() {
            @Override
            public void run() {
                while (isRun) {
                    // A local copy makes the null check, state check and write all use the same
                    // track object.
                    AudioTrack track = mAudioTrack;
                    // While paused the loop idles in 20 ms steps and leaves queued frames in
                    // place, so audio continues from where it stopped.
                    if (track == null || track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        SystemClock.sleep(20);
                        continue;
                    }
                    byte[] data = audioQueue.poll();
                    if (data == null) {
                        SystemClock.sleep(20);
                        continue;
                    }
                    if (!isMute) {
                        // In MODE_STREAM this write blocks until the track takes the data, which
                        // paces the loop to playback speed.
                        track.write(data, 0, data.length);
                    }
                }
            }
        };
        playThread.start();
    }

    public void PausePlay() {
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.pause();
        }
        isPlayAudio = false;
    }

    public void ResumePlay() {
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
        isPlayAudio = true;
    }

    /**
     * Discards both the queued frames and any data the track has not yet played.
     */
    public void clearAudioData() {
        audioQueue.clear();
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.flush();
        }
    }

    public void StopRun() {
        // Clearing isRun first lets both loops finish their current pass and exit, so the joins
        // below return.
        isRun = false;
        isPlayAudio = false;
        try {
            if (getDataThread != null) {
                getDataThread.join();
            }
            if (playThread != null) {
                playThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Nulling the thread fields lets getAudioData and startAudioPlay start new threads after
        // the next init.
        getDataThread = null;
        playThread = null;
        if (mAudioTrack != null) {
            try {
                // stop is skipped for an uninitialized or already stopped track; release runs in
                // any case, and an exception from either is only printed.
                if (mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED
                        && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                    mAudioTrack.stop();
                }
                mAudioTrack.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAudioTrack = null;
        audioQueue.clear();
    }
}
