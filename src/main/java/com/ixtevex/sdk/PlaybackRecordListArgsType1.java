/*
 * Byte-array marks at year, date and minute level for one channel.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsType1 {
    public byte[] yearMark;
    public byte[] dateMark;
    public byte[] minuteMark;
    public int channel;
}
