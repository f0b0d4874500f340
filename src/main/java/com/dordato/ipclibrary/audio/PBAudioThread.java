/*
 * Plays audio for recorded playback. init builds and starts an 8 kHz mono 16-bit streaming
 * AudioTrack, and run repeatedly pulls playback audio frames from the native SDK for the given
 * handle and writes them to that track. The loop ends when StopRun clears isPlayAudio or sets the
 * track to null. PausePlay and ResumePlay pause and restart the track, and run skips fetching
 * while the track is paused. The static isMute flag is shared by every instance; while it is set,
 * fetched frames are dropped instead of written.
 */
package com.dordato.ipclibrary.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.StreamType;

public class PBAudioThread extends Thread {
    private AudioTrack mAudioTrack;

    public  boolean isPlayAudio = true;
    public static boolean isMute=false;
    private final int sampleRateInHz = 8000;

    private final int defalutBufSize = 960;

    private int cameraHandle=0;

    public PBAudioThread(int cameraHandle){
        this.cameraHandle=cameraHandle;
    }
    public void init() {
        int bufSize = android.media.AudioTrack.getMinBufferSize(sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        if (bufSize == android.media.AudioTrack.ERROR || bufSize == 0) {
            bufSize = defalutBufSize;
        }

        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);
        if(mAudioTrack.getState()==AudioTrack.STATE_UNINITIALIZED){
            mAudioTrack.release();
        }else{
            mAudioTrack.play();
        }
    }

    @Override
    public void run() {
        while (isPlayAudio) {
            // The field is read once into a local, so the null check and the later calls use the
            // same object even if StopRun sets the field to null in the meantime.
            AudioTrack track = mAudioTrack;
            if (track == null) {
                break;
            }
            if (track.getPlayState() == android.media.AudioTrack.PLAYSTATE_PAUSED) {
                continue;
            }

            FrameData frameData = new FrameData();
            IxteVexInteger ret = new IxteVexInteger(-1);
            // Only a non-null data array decides whether anything is written; dataLen bytes from
            // offset 0 go to the track.
            IxteVexSdkJni.getPlaybackRawStreamData(cameraHandle, StreamType.STREAM_AUDIO, frameData, ret, 0);
            if (frameData.data!=null&&!isMute) {
                track.write(frameData.data, 0, frameData.dataLen);
            }
        }
        super.run();
    }

    public void PausePlay(){
        if(mAudioTrack.getState()==AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.pause();
        }
    }

    public void ResumePlay(){
        if(mAudioTrack.getState()==AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
    }

    public void StopRun() {
        isPlayAudio = false;
        if (mAudioTrack != null) {
            try {
                if(mAudioTrack.getState()!= android.media.AudioTrack.STATE_UNINITIALIZED){
                    if(mAudioTrack.getPlayState()!=android.media.AudioTrack.PLAYSTATE_STOPPED){
                        mAudioTrack.stop();
                    }
                }
                mAudioTrack.release();
            }catch (Exception e){

            }
        }
        mAudioTrack = null;
    }

}
