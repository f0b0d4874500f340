/*
 * Picture-list variant 0: channel, total and current counts, and picture entries.
 */
package com.ixtevex.sdk;

public class PictureListType0 extends PictureList {
    public int channel;
    public int totalCount;
    public int curCount;
    public PictureInfo[] list;

    public PictureListType0() {
        this.argsType = 0;
    }

}
