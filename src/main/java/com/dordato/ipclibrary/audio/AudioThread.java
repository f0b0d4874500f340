/*
 * Plays a camera's live audio. The constructor keeps the camera handle, startAudio builds and
 * starts an 8 kHz mono 16-bit streaming AudioTrack, and run pulls raw audio frames from the native
 * SDK and writes them to that track until stopAudio clears the flag. startAudio must run before
 * the thread starts, because run calls the track without a null check. pauseAudio and resumeAudio
 * toggle the track, and run skips fetching while the track is paused. stopAudio joins this thread
 * before stopping and releasing the track, so it must be called from another thread.
 */
package com.dordato.ipclibrary.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.StreamType;
import com.dordato.ipclibrary.model.IvyCamera;

public class AudioThread extends Thread {
    final int sampleRateInHz = 8000;

    final int bufferSize = 960;

    private AudioTrack mAudioTrack;

    /**
     * Volatile so that when stopAudio clears it on another thread, the loop in run sees the
     * change.
     */
    private volatile boolean isPlayAudio = true;

    private int cameraHandle;

    public AudioThread(IvyCamera mCamera) {
        cameraHandle = mCamera.getHandle();
    }

    public void startAudio() {
        int bufSize = AudioTrack.getMinBufferSize(sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // getMinBufferSize returns ERROR or 0 when it cannot size a buffer for these parameters.
        // The fallback is 960 bytes, which is 480 16-bit samples, or 60 ms at 8 kHz.
        if (bufSize == AudioTrack.ERROR || bufSize == 0) {
            bufSize = bufferSize;
        }

        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);
        if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            mAudioTrack.release();
        } else {
            mAudioTrack.play();
        }
    }

    public void pauseAudio() {
        if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.pause();
        }
    }

    public void resumeAudio() {
        if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
    }

    public boolean isPlayingAudio() {
        return isPlayAudio;
    }

    public void stopAudio() {
        isPlayAudio = false;
        boolean done = false;
        // Waits for run to exit so no write overlaps the release below. Interrupts are swallowed
        // and the join is retried. If the thread was never started, join returns at once.
        while (!done) {
            try {
                join();
                done = true;
            } catch (InterruptedException ie) {
                // try again and again and again
            }
        }

        if (mAudioTrack != null) {
            try {
                if (mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    if (mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                        mAudioTrack.stop();
                    }
                }
                mAudioTrack.release();
            } catch (Exception e) {

            }
        }
        mAudioTrack = null;
    }

    @Override
    public void run() {
        while (isPlayAudio) {
            if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                continue;
            }

            FrameData frameData = new FrameData();
            IxteVexInteger ret = new IxteVexInteger(0);
            int result = IxteVexSdkJni.getRawStreamData(cameraHandle, StreamType.STREAM_AUDIO, frameData, ret, 0);
            if (result == 0 && frameData.data != null && mAudioTrack != null) {
                mAudioTrack.write(frameData.data, 0, frameData.dataLen);
            }
        }
    }
}
