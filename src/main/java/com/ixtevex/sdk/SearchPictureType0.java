/*
 * Picture-search variant 0: a time range, paging by start number and count, and a type.
 */
package com.ixtevex.sdk;

public class SearchPictureType0 extends SearchPicture {
    public long sTime;
    public long eTime;
    public int startNo;
    public int count;
    public int type;

    public SearchPictureType0() {
        this.argsType = 0;
    }
}
