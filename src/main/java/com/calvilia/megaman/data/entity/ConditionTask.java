/*
 * Holds one condition rule: its number, enable flag, name and type, a list of trigger devices with
 * its own count, and a handle array with its count IftCnt. The setters store values and references
 * as given.
 */
package com.calvilia.megaman.data.entity;

import com.calvilia.sdk30.data.bean.SdkConditionDevice;

import java.util.List;

public class ConditionTask {
    private int IftCnt;
    private int iftNum;
    private int IftEnb;
    private String name;
    private int IftType;
    /**
     * Stored apart from TriDev. Nothing here derives it from the list size, so callers set both
     * together.
     */
    private int TriDevCount;
    private List<SdkConditionDevice> TriDev;
    /**
     * Kept by reference: the getter returns this same array, so writing into it changes the task.
     */
    private int[] IftHnd;

    public int getIftEnb() {
        return IftEnb;
    }

    public void setIftEnb(int iftEnb) {
        IftEnb = iftEnb;
    }

    public int getIftNum() {
        return iftNum;
    }

    public void setIftNum(int iftNum) {
        this.iftNum = iftNum;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIftType() {
        return IftType;
    }

    public void setIftType(int iftType) {
        IftType = iftType;
    }

    public int getIftCnt() {
        return IftCnt;
    }

    public void setIftCnt(int iftCnt) {
        IftCnt = iftCnt;
    }

    public int[] getIftHnd() {
        return IftHnd;
    }

    public void setIftHnd(int[] iftHnd) {
        IftHnd = iftHnd;
    }

    public int getTriDevCount() {
        return TriDevCount;
    }

    public void setTriDevCount(int triDevCount) {
        TriDevCount = triDevCount;
    }

    public List<SdkConditionDevice> getTriDev() {
        return TriDev;
    }

    public void setTriDev(List<SdkConditionDevice> triDev) {
        TriDev = triDev;
    }

}
