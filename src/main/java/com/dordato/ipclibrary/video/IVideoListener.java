/*
 * Callbacks for live video: open and close results with failure codes, the first frame as a
 * Bitmap, and snapshot bytes.
 */
package com.dordato.ipclibrary.video;

import android.graphics.Bitmap;

/**
 * 实时视频的状态回调(在创建VideoSurfaceView的线程回调)
 */
public interface IVideoListener {

    void openVideoSucc();

    void openVideoFail(int code);

    void closeVideoSucc();

    void closeVideoFail(int code);

    void firstFrameDone(Bitmap bitmap);

    void snapFinished(byte[] rgb32);
}
