/*
 * Callback interface that receives each delivered frame as a FrameData.
 */
package com.ixtevex.sdk;

public interface StreamCallback {
    public void onCallback(FrameData data);
}
