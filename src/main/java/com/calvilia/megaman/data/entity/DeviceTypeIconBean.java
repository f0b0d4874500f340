package com.calvilia.megaman.data.entity;

/**
 * A device type offered when adding a device: its name and icon.
 */
public class DeviceTypeIconBean {
    private String typeName;
    private int typeIcon;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }
}
