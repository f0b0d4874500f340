/*
 * Serializable holder for one user's record: a Long id, name, GUID, password, the ID of the
 * gateway last logged into, an IP address and a root flag. It is filled either all at once through
 * the seven-argument constructor or field by field through setters after the empty constructor.
 * getRoot/getIsRoot and setRoot/setIsRoot read and write the same isRoot field, so either pair can
 * be used.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;

public class SdkUser implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized before the change fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so an id that was never set stays null rather than 0.
     */
    private Long _id;
    private String userName;                 //用户名
    private String userGUID;                 //用户GUID
    private String userPassword;             //用户密码
    private String userGatewayID;            //上次登录的网关的ID
    private String userIPAddr;               //IP地址
    /**
     * Boxed Boolean that stays null until set, so callers unboxing getRoot() or getIsRoot() must
     * handle null.
     */
    private Boolean isRoot;                  //是否是超级用户

    public SdkUser(Long _id, String userName, String userGUID, String userPassword, String userGatewayID, String userIPAddr,Boolean isRoot) {
        this._id = _id;
        this.userName = userName;
        this.userGUID = userGUID;
        this.userPassword = userPassword;
        this.userGatewayID = userGatewayID;
        this.userIPAddr = userIPAddr;
        this.isRoot=isRoot;
    }

    public SdkUser() {

    }

    public Boolean getRoot() {
        return isRoot;
    }

    public void setRoot(Boolean root) {
        isRoot = root;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public void setUserGUID(String userGUID) {
        this.userGUID = userGUID;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserGatewayID() {
        return userGatewayID;
    }

    public void setUserGatewayID(String userGatewayID) {
        this.userGatewayID = userGatewayID;
    }

    public String getUserIPAddr() {
        return userIPAddr;
    }

    public void setUserIPAddr(String userIPAddr) {
        this.userIPAddr = userIPAddr;
    }

    /**
     * _id is left out; every other field is printed, with unset ones shown as null.
     */
    @Override
    public String toString() {
        return "SdkUser{" +
                "userName='" + userName + '\'' +
                ", userGUID='" + userGUID + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", userGatewayID='" + userGatewayID + '\'' +
                ", userIPAddr='" + userIPAddr + '\'' +
                ", isRoot=" + isRoot +
                '}';
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Boolean getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(Boolean root) {
        isRoot = root;
    }
}
