/*
 * Callbacks for SD-card playback: success and failure pairs for open, close, pause, resume and
 * seek, failures carrying an int code, plus start, progress, load, failure and completion events.
 */
package com.dordato.ipclibrary.video;

/**
 * SD卡录像回放的状态回调
 */
public interface IPBVideoListener {

    void openPBVideoSucc();

    void openPBVideoFail(int code);

    void closePBVideoSucc();

    void closePBVideoFail(int code);

    void pausePBVideoSucc();

    void pausePBVideoFail(int code);

    void resumePBVideoSucc();

    void resumePBVideoFail(int code);

    void seekPBVideoSucc();

    void seekPBVideoFail(int code);

    void onPlaying(int progress);

    void onPlayFail();

    void onPlayComplete();

    void onPlayLoadProgress(int progress);

    void onPlayStart();
}
