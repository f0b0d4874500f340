/*
 * Captures microphone audio and sends it to the camera for two-way talk. startTalk opens an 8 kHz
 * 16-bit AudioRecord whose buffer is 15 times the platform minimum, then starts recording. The
 * running flag is set only if that succeeds, so run, started afterwards, loops only in that case.
 * run fills a fixed 960-byte buffer and hands each full buffer to the native SDK. stopTalk clears
 * the flag, then stops and releases the recorder.
 */
package com.dordato.ipclibrary.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.dordato.ipclibrary.model.IvyCamera;

public class TalkThread extends Thread {
    private static final int BUFFER_SIZE = 960;
    private final int sampleRateInHz = 8000;
    private volatile boolean isRunTalk = false;
    private int cameraHandle;
    private AudioRecord mAudioRecord;
    private byte buffer[] = new byte[BUFFER_SIZE];

    public TalkThread(IvyCamera camera) {
        cameraHandle = camera.getHandle();
    }

    public void startTalk() {
        int buf_size = android.media.AudioRecord.getMinBufferSize(sampleRateInHz,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, buf_size * 15);

        if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            mAudioRecord.startRecording();
            isRunTalk = true;
        }
    }

    public void stopTalk() {
        isRunTalk = false;
        if (mAudioRecord.getState() != android.media.AudioRecord.STATE_UNINITIALIZED) {
            mAudioRecord.stop();
        }
        mAudioRecord.release();
    }

    @Override
    public void run() {
        super.run();
        while (isRunTalk) {
            int offset = 0;
            // Accumulates reads until the 960-byte chunk (480 samples, or 60 ms) is full. A read
            // returning 0 or an error code breaks out, and the check below then discards the
            // partial chunk.
            while (isRunTalk && offset < BUFFER_SIZE) {
                int result = mAudioRecord.read(buffer, offset, BUFFER_SIZE - offset);
                if (result <= 0) {
                    break;
                }
                offset += result;
            }
            if (offset == BUFFER_SIZE) {
                IxteVexSdkJni.sendTalkData(cameraHandle, buffer, BUFFER_SIZE, 0);
            }
        }
    }
}
