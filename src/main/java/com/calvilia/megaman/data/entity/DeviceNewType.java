package com.calvilia.megaman.data.entity;

/**
 * A device kind shown on the home and room screens: tag is the kind, status its state,
 * power and num the texts shown with it.
 */
public class DeviceNewType {
    private int tag;
    private int status;
    private String power;
    private String num;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
