/*
 * Maps one-byte room and scene type codes to drawable resource ids. Room icons come from a
 * separate set when the static AduroSmart flag is on, and unknown codes fall back to a generic
 * other icon.
 */
package com.calvilia.megaman.v3.utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;

public class TypeToResUtils {

    /**
     * Both branches recognise the same codes, 0x01 to 0x08 and 0x0b. Any other value, such as 0x09
     * or 0x00, breaks out of the switch and reaches the final return.
     */
    public static int roomType2Img(byte r_type) {

        // The flag is read on every call, so the icon returned for a given code follows the flag's
        // current value rather than its value at startup.
        if (AduroSmart.isAduroSmart) {
            switch (r_type) {
                case (byte) 0x01:
                    return R.drawable.ic_rooms_add_r_living_room;
                case (byte) 0x02:
                    return R.drawable.ic_rooms_add_r_kitchen;
                case (byte) 0x03:
                    return R.drawable.ic_rooms_add_r_badroom;
                case (byte) 0x04:
                    return R.drawable.ic_rooms_add_r_bathroom;
                case (byte) 0x05:
                    return R.drawable.ic_rooms_add_r_restaurant;
                case (byte) 0x06:
                    return R.drawable.ic_rooms_add_r_toilet;
                case (byte) 0x07:
                    return R.drawable.ic_rooms_add_r_office;
                case (byte) 0x08:
                    return R.drawable.ic_rooms_add_r_corridor;
                case (byte) 0x0b:
                    return R.drawable.ic_other;
                default:
                    break;
            }
        } else {
            switch (r_type) {
                case (byte) 0x01:
                    return R.drawable.ic_livingroom;
                case (byte) 0x02:
                    return R.drawable.ic_kitchen;
                case (byte) 0x03:
                    return R.drawable.ic_bedroom;
                case (byte) 0x04:
                    return R.drawable.ic_bathroom;
                case (byte) 0x05:
                    return R.drawable.ic_restaurant;
                case (byte) 0x06:
                    return R.drawable.ic_toilet;
                case (byte) 0x07:
                    return R.drawable.ic_office;
                case (byte) 0x08:
                    return R.drawable.ic_hallway;
                case (byte) 0x0b:
                    return R.drawable.ic_other;
                default:
                    break;
            }
        }


        //        其他房间
        return R.drawable.ic_other;
    }

    /**
     * Scene codes 1 to 7 each have their own icon. Code 9, code 8, zero, negative bytes and
     * anything else all get the other-scene icon, because case 9 and default return the same
     * resource.
     */
    public static int scnType2Img(byte type) {
        switch (type) {
            case 1:
                return R.drawable.ic_rooms_add_s_leaving_home;
            case 2:
                return R.drawable.ic_rooms_add_s_coming_home;
            case 3:
                return R.drawable.ic_rooms_add_s_wake_up;
            case 4:
                return R.drawable.ic_rooms_add_s_go_to_sleep;
            case 5:
                return R.drawable.ic_rooms_add_s_have_dinner;
            case 6:
                return R.drawable.ic_rooms_add_s_reading;
            case 7:
                return R.drawable.ic_rooms_add_s_watching_tv;
            case 9:
                return R.drawable.ic_rooms_add_s_other;
            default:
                return R.drawable.ic_rooms_add_s_other;
        }
    }
}
