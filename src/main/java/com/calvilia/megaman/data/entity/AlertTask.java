/*
 * Serializable holder for an alert-task query result: the sensor state (0 cleared, 1 alarming),
 * the number of tasks that triggered, and their ids. The count and the list are set separately, so
 * nothing keeps them the same size.
 */
package com.calvilia.megaman.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 告警任务查询
 */
public class AlertTask implements Serializable {
    private int sorStatus;//0消除，1告警
    private int iftCnt;//触发告警任务个数
    /**
     * Stays null until setIftNumList is called.
     */
    private List<Integer> iftNumList;//触发任务Id

    public AlertTask() {
    }


    public int getIftCnt() {
        return iftCnt;
    }

    public void setIftCnt(int iftCnt) {
        this.iftCnt = iftCnt;
    }

    public List<Integer> getIftNumList() {
        return iftNumList;
    }

    public void setIftNumList(List<Integer> iftNumList) {
        this.iftNumList = iftNumList;
    }

    public int getSorStatus() {
        return sorStatus;
    }

    public void setSorStatus(int sorStatus) {
        this.sorStatus = sorStatus;
    }
}
