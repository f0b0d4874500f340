/*
 * Converts between room names carrying a dash suffix and their base name. It also maps integer
 * room type codes to a localized type name and to an on or off icon. Codes 1 to 10 have their own
 * entries; 9 and every unknown code share the other name and icon.
 */
package com.calvilia.megaman.utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;

public class RoomUtils {
    /**
     * Always appends the fixed suffix 01, so Kitchen becomes Kitchen-01. A null name becomes
     * null-01 through string concatenation.
     */
    public static String buildRoomName(String roomName){
        roomName = roomName + "-01";
        return roomName;
    }

    public static String buildRoomName(String roomName,String suffix){
        roomName = roomName + "-" + suffix;
        return roomName;
    }

    /**
     * Returns the text before the first dash: Kitchen-01 gives Kitchen, while a name with its own
     * dash, such as Guest-Room-02, gives Guest. A name without a dash is returned whole, and a
     * null argument throws.
     */
    public static String getRoomName(String str){
        String[] roomNames = str.split("\\-");
        return roomNames[0];
    }

    /**
     * Reads strings through the application Context from AduroSmart, so that Context must be
     * available when this is called. Code 9 and any unlisted code, such as 0 or 11, yield the
     * other string.
     */
    public static String getRoomTypeName(int type){
        String name = "";
        switch (type) {
            case 1:
                name = AduroSmart.getAppContext().getString(R.string.living_room);
                break;
            case 2:
                name = AduroSmart.getAppContext().getString(R.string.kitchen2);
                break;
            case 3:
                name = AduroSmart.getAppContext().getString(R.string.bedroom);
                break;
            case 4:
                name = AduroSmart.getAppContext().getString(R.string.bathroom2);
                break;
            case 5:
                name = AduroSmart.getAppContext().getString(R.string.restaurant);
                break;
            case 6:
                name = AduroSmart.getAppContext().getString(R.string.toilet);
                break;
            case 7:
                name = AduroSmart.getAppContext().getString(R.string.office);
                break;
            case 8:
                name = AduroSmart.getAppContext().getString(R.string.hallways);
                break;
            case 10:
                name = AduroSmart.getAppContext().getString(R.string.outdoor);
                break;
            case 9:
                name = AduroSmart.getAppContext().getString(R.string.other);
                break;
            default:
                name = AduroSmart.getAppContext().getString(R.string.other);
        }
        return name;
    }

    /**
     * Only onOff equal to 1 picks the on icon; 0, 2 or any other value picks the off icon. The
     * starting id of 1 is always replaced, since the default branch also assigns.
     */
    public static int getRoomTypeImageRes(int type,int onOff){
        int id = 1;
        switch (type) {
            case 1:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_living_room_on : R.drawable.ic_v4_rooms_living_room_off;
                break;
            case 2:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_kitchen_on : R.drawable.ic_v4_rooms_kitchen_off;
                break;
            case 3:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_bedroom_on : R.drawable.ic_v4_rooms_bedroom_off;
                break;
            case 4:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_bathroom_on : R.drawable.ic_v4_rooms_bathroom_off;
                break;
            case 5:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_dining_room_on : R.drawable.ic_v4_rooms_dining_room_off;
                break;
            case 6:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_toilet_on : R.drawable.ic_v4_rooms_toilet_off;
                break;
            case 7:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_study_on : R.drawable.ic_v4_rooms_study_off;
                break;
            case 8:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_hallway_on : R.drawable.ic_v4_rooms_hallway_off;
                break;
            case 10:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_outdoor_on : R.drawable.ic_v4_rooms_outdoor_off;
                break;
            case 9:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_other_on : R.drawable.ic_v4_rooms_other_off;
                break;
            default:
                id = onOff == 1 ? R.drawable.ic_v4_rooms_other_on : R.drawable.ic_v4_rooms_other_off;
        }
        return id;
    }
}
