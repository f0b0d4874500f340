package com.dordato.ipclibrary.model;

public class ResetPointList {
    public int result;
    public int pointCnt;
    public String[] pointName;  // 由于 回复的长度为 pointCnt * 32 个字节，故其最大长度为32
}
