/*
 * Holds one door-lock user record as plain fields, each with a getter and a setter. It implements
 * Serializable so it can be written and read with Java serialization. Its device id, operation,
 * user id, status, user name, password and length fields match the values EncodeDevice.DoorlockSet
 * packs into a payload, though nothing here does the packing.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;

public class SdkLockUser implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still be read after the class changes, as
     * long as the fields stay compatible and this value stays 1.
     */
    private static final long serialVersionUID = 1L;

    private int deviceId;           //门锁设备ID
    private int len;                //密码长度
    private int numOfUser;          //用户编号
    private int operate;            //操作
    private int passwordFixLen;     //密码固定长度
    private int source;             //操作来源
    private int status;             //状态
    private int userId;             //用户ID
    private int usertype;           //用户类型
    private String password;        //密码
    private String userName;        //用户名

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getNumOfUser() {
        return numOfUser;
    }

    public void setNumOfUser(int numOfUser) {
        this.numOfUser = numOfUser;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getPasswordFixLen() {
        return passwordFixLen;
    }

    public void setPasswordFixLen(int passwordFixLen) {
        this.passwordFixLen = passwordFixLen;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Includes every field. String fields are shown in single quotes, a null one prints as
        // null, and the password appears exactly as stored.
        return "SdkLockUser{" +
                "deviceId=" + deviceId +
                ", len=" + len +
                ", numOfUser=" + numOfUser +
                ", operate=" + operate +
                ", passwordFixLen=" + passwordFixLen +
                ", source=" + source +
                ", status=" + status +
                ", userId=" + userId +
                ", usertype=" + usertype +
                ", password='" + password + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
