/*
 * A mutable record of one lock user with eleven fields and plain accessors. Equality, hashing and
 * ordering all use only userId, and ignore the other fields. So a HashSet or HashMap keeps one
 * entry per userId, and Collections.sort orders a list by userId, ascending.
 */
package com.calvilia.megaman.data.entity;

import java.io.Serializable;

/**
 * A door lock's user account as the app keeps it (copied from the SDK's SdkLockUser).
 * Two entries are the same account when their userId is the same; lists sort by userId.
 */
public class AppLockUser implements Serializable, Comparable<AppLockUser> {
    private int deviceId;
    private int len;
    private int numOfUser;
    private int operate;
    private int passwordFixLen;
    private int source;
    private int status;
    /**
     * Changing userId while the object is in a hash-based set or map leaves it in the wrong
     * bucket, because hashCode returns this value.
     */
    private int userId;
    private int usertype;
    /**
     * Left out of toString, so logging an entry does not print it.
     */
    private String password;
    private String userName;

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
    public int compareTo(AppLockUser o) {
        // Integer.compare avoids the overflow that subtracting the ids could cause, for example
        // 2147483647 minus -1.
        return Integer.compare(userId, o.userId);
    }

    @Override
    public boolean equals(Object o) {
        // Only userId is compared, so two entries with id 5 but different names or devices are
        // equal. A null or an object of another type fails the instanceof test and gives false.
        return o instanceof AppLockUser && ((AppLockUser) o).userId == userId;
    }

    @Override
    public int hashCode() {
        // Returns userId itself, which stays consistent with equals: equal ids always give equal
        // hashes.
        return userId;
    }

    @Override
    public String toString() {
        // Prints six fields and leaves out len, numOfUser, passwordFixLen, source and password.
        return "AppLockUser{" +
                "deviceId=" + deviceId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", usertype=" + usertype +
                ", status=" + status +
                ", operate=" + operate +
                '}';
    }
}
