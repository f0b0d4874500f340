package com.dordato.ipclibrary.model;

/**
 * description: 定义统一的格式的录像文件列表
 */

public interface PlaybackRecordInfo {
}
