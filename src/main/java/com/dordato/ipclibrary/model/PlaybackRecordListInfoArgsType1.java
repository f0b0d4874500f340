/*
 * One playback record identified only by its recording's path string.
 */
package com.dordato.ipclibrary.model;

/**
 * Fos设备的一条录像记录(按文件路径)
 */
public class PlaybackRecordListInfoArgsType1 implements PlaybackRecordInfo {
    public String recordPath;
}
