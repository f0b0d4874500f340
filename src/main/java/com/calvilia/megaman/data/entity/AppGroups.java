/*
 * Holds one group's display and settings values as a plain mutable bean that a multi-type list
 * adapter can render and that Java serialization can write out. Each field is read and written
 * through its own accessor with no checks and no derived state, so the device count, the device id
 * array and the device string sit side by side and this class does not keep them in agreement.
 * Equality rests on group_id alone, and toString prints every field except the item type and the
 * selection flag.
 */
package com.calvilia.megaman.data.entity;

import com.calvilia.megaman.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;

public class AppGroups extends BaseBean implements MultiItemEntity, Serializable {
    /**
     * 列表项类型
     */
    public static final int Normal = 0;
    /**
     * Marker for a placeholder row; getItemType returns whichever value was last passed to
     * setItemType.
     */
    public static final int Empty = -1;
    /**
     * Starts at Normal, so a newly built group renders as a regular row until setItemType changes
     * it.
     */
    private int itemType = Normal;

    /**
     * The only field equals compares; two groups left at the default id 0 therefore count as the
     * same group.
     */
    private int group_id = 0;
    private String group_name;
    private String icon_path;

    private int bright = 0;
    private int state = 0;
    private boolean isSeleted;

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }


    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Kept fixed so that serialized groups stay readable after compatible field changes; a
     * different value makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;


    private byte groupType;
    private int groupColorTemp;
    private int groupColorX;
    private int groupColorY;
    /**
     * A byte, so it holds at most 127; nothing here ties it to the length of devicesOfGroup.
     */
    private byte groupDeviceCount;
    private int[] devicesOfGroup;
    private String dvcOfGrp;


    public AppGroups() {
    }


    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public byte getGroupType() {
        return groupType;
    }

    public void setGroupType(byte grpType) {
        this.groupType = grpType;
    }

    public int getGroupColorTemp() {
        return groupColorTemp;
    }

    public void setGroupColorTemp(int grpColorTemp) {
        this.groupColorTemp = grpColorTemp;
    }

    public int getGroupColorX() {
        return groupColorX;
    }

    public void setGroupColorX(int grpColorX) {
        this.groupColorX = grpColorX;
    }

    public int getGroupColorY() {
        return groupColorY;
    }

    public void setGroupColorY(int grpColorY) {
        this.groupColorY = grpColorY;
    }

    public byte getGroupDeviceCount() {
        return groupDeviceCount;
    }

    public void setGroupDeviceCount(byte grpDeviceCount) {
        this.groupDeviceCount = grpDeviceCount;
    }

    public int[] getDevicesOfGroup() {
        return devicesOfGroup;
    }

    /**
     * Stores the caller's array reference, so later writes to that array show through this object.
     */
    public void setDevicesOfGroup(int[] devicesOfGroup) {
        this.devicesOfGroup = devicesOfGroup;
    }

    public String getDvcOfGrp() {
        return dvcOfGrp;
    }

    public void setDvcOfGrp(String dvcOfGrp) {
        this.dvcOfGrp = dvcOfGrp;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }




    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Matches by group_id only: a group with id 5 named A equals one with id 5 named B, and any
     * object that is not an AppGroups gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AppGroups) {
            AppGroups other = (AppGroups) o;
            return this.group_id == other.group_id;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "AppGroups{" +
                "group_id=" + group_id +
                ", group_name='" + group_name + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", bright=" + bright +
                ", state=" + state +
                ", groupType=" + groupType +
                ", groupColorTemp=" + groupColorTemp +
                ", groupColorX=" + groupColorX +
                ", groupColorY=" + groupColorY +
                ", groupDeviceCount=" + groupDeviceCount +
                ", devicesOfGroup=" + Arrays.toString(devicesOfGroup) +
                ", dvcOfGrp='" + dvcOfGrp + '\'' +
                '}';
    }
}
