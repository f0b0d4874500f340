/*
 * Builds the fixed-layout byte payloads used to create, edit, read and delete automation rules.
 * Most encoders allocate a zero-filled array and write, in order: a name, an icon, a trigger code,
 * any trigger-specific fields, a device or parameter block, a constant 1 with 30 reserved bytes,
 * and then a count byte followed by 20-byte action records read from ScenceAppDevices. Every
 * multi-byte number is written big-endian by shifting right 8 and masking with 0xFF, and each
 * value is cut to its field width without any range check. The add encoders start at offset 0,
 * while the alert and modify encoders first store a 16-bit scene id at 0-1 and move every later
 * field up by two. The methods keep no state, so their order of calls does not matter, and every
 * byte they skip stays zero.
 */
package com.calvilia.sdk30.data.parseCommand.encode;

import android.graphics.Color;

import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.calvilia.sdk30.global.types.IFTTTEnum;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Holds only static encoders and declares no fields; the caller's lists and arrays are read
 * through get, size and indexing and are not modified by any method here.
 */
public class EncodeIFTTT {

    /**
     * Encodes a new rule into a 511-byte frame. For trigger codes EVT, ALERT, TIM and DLY the
     * trigger fields occupy 34-57 and the device block begins at 58. Any other trigger code puts
     * the device block straight after the trigger byte, at 34. Action records follow the marker
     * and reserved bytes. On the long path they start at 111, where exactly 20 of them end at
     * index 510; on the short path they start at 87.
     */
    public static byte[] addIFTTT(String name, int icon, int trigger,
                                  int hour, int minute, int sec, int moth,
                                  int dayofweek,
                                  int[] devices,
                                  List<ScenceAppDevices> scencevicules) {
        // Java fills a new array with zeros, which is what leaves the unwritten name tail, the
        // reserved gaps and the padding inside action records at zero. Writing past index 510
        // throws ArrayIndexOutOfBoundsException instead of growing the frame.
        byte[] sendbytes = new byte[511];
        // The name is encoded explicitly as UTF-8 and copied to offset 0; the icon byte written
        // next at 32 marks the end of the name field, and a shorter name is followed by the zeros
        // already in the array.
        byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(bytes, 0, sendbytes, 0, Math.min(bytes.length, 32));
        // icon and trigger each take one byte. The stored trigger is its low 8 bits, while the
        // comparisons below use the full int, so a trigger of 0x105 would be stored as 0x05 yet
        // not match a code of 5.
        sendbytes[32] = (byte) ((icon & 0xFF) & 0xFF);
        sendbytes[33] = (byte) (trigger & 0xFF);

        // Default start of the device block for the four triggers that carry time fields; the
        // final else moves it back to 34 so no unused trigger area sits in front of the devices.
        int nIdx = 58;
        // EVT and ALERT share one layout: a 16-bit hour, a 16-bit minute and a one-byte sec at
        // 34-38. ALERT adds moth at 39-40, and bytes 41-57 stay zero in both cases.
        if (trigger == IFTTTEnum.IFT_TYP_EVT.getCode() || trigger == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
            // hour is split high byte first: hour 300 (0x012C) writes 0x01 at 34 and 0x2C at 35,
            // and a value above 0xFFFF loses its upper bits.
            sendbytes[34] = (byte) ((hour >> 8) & 0xFF);
            sendbytes[35] = (byte) (hour & 0xFF);
            sendbytes[36] = (byte) ((minute >> 8) & 0xFF);
            sendbytes[37] = (byte) (minute & 0xFF);
            sendbytes[38] = (byte) (sec & 0xFF);

            if (trigger == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
                // moth is written only when the trigger is ALERT, so an EVT frame leaves 39-40 at
                // zero.
                sendbytes[39] = (byte) (((moth) >> 8) & 0xFF);
                sendbytes[40] = (byte) (((moth)) & 0xFF);
            }
        } else if (trigger == IFTTTEnum.IFT_TYP_TIM.getCode()) {
            // TIM gives hour, minute and sec one byte each at 34-36, so only the low byte
            // survives: hour 300 would be sent as 44 (0x2C). Bytes 37-57 remain zero.
            sendbytes[34] = (byte) (hour & 0xFF);
            sendbytes[35] = (byte) (minute & 0xFF);
            sendbytes[36] = (byte) (sec & 0xFF);
        } else if (trigger == IFTTTEnum.IFT_TYP_DLY.getCode()) {
            // DLY reuses the 16-bit hour and minute layout of EVT at 34-38 but has no moth field;
            // a minute value of 1000 is sent as 0x03 0xE8.
            sendbytes[34] = (byte) ((hour >> 8) & 0xFF);
            sendbytes[35] = (byte) (hour & 0xFF);
            sendbytes[36] = (byte) ((minute >> 8) & 0xFF);
            sendbytes[37] = (byte) (minute & 0xFF);
            sendbytes[38] = (byte) (sec & 0xFF);
        } else {
            // action and other triggers carry no trigger parameters
            nIdx = 34;
        }

        // The device block is one count byte followed by two bytes per id. Here dayofweek fills
        // the count byte and also sets the size of the gap after the ids, so the block spans 21
        // bytes and ends at 79 only when devices.length equals dayofweek. For example, dayofweek 2
        // with ids {0x0102, 0x0304} writes 02 01 02 03 04 at 58-62, and the gap of 16 brings the
        // cursor to 79.
        sendbytes[nIdx++] = (byte) ((dayofweek) & 0xFF);
        // Ids are written in array order, high byte first; an empty array leaves only the count
        // byte, followed by a gap of 20 minus twice dayofweek.
        for (int i = 0; i < devices.length; i++) {
            sendbytes[nIdx++] = (byte) (((devices[i]) >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
        }
        // unused device slots stay empty
        nIdx += 20 - dayofweek * 2;
        // On the long path this constant 1 sits at 79 (55 on the short path); the skip of 30 that
        // follows leaves 80-109 zero and puts the action count at 110.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // The count covers every list entry, including entries whose opt matches none of the
        // branches below; such entries write nothing and do not move the cursor.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 is the one record that fills all 20 bytes itself: num(2), stt, lvl, tem(2),
            // hue, sat, x(2), y(2), red, green, blue, time(2), flash and flashDuration(2). The opt
            // value is not stored in this frame.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Color.red, green and blue read bits 16-23, 8-15 and 0-7 of the packed ARGB int
                // and drop alpha, so a getRgb() of 0xFF336699 is sent as 0x33 0x66 0x99.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                // time follows the colour bytes as 16 bits, and then flash and a 16-bit
                // flashDuration close the record at its twentieth byte, so opt 1 needs no padding.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlash() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getFlashDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlashDuration() & 0xFF);
            } else if (scencevicules.get(i).getOpt() == 2) {
                // Opt 2 writes num, stt, lvl and time, six bytes in all.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // 17 - 3 = 14 skipped bytes bring the record to 20 (6 + 14), which keeps each
                // following record on its 20-byte slot.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                // Opt 3 stores num, a one-byte thermostat mode, a one-byte fan, and heat and cool
                // set points as 16-bit values; a heat set point of 2150 becomes 0x08 0x66.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Eight bytes written plus 12 skipped make up the 20-byte slot.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                // Opt 4 writes num and one-byte mode, percent and status; percent is not clamped,
                // so 300 would be stored as 44.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Five bytes plus 15 skipped fill the slot.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                // Opt 5 carries only num and status.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Three bytes written and 17 skipped.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                // Opt 6 writes num, type, voice, shine and a 16-bit duration; a duration of 600 is
                // stored as 0x02 0x58.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Seven bytes plus 13 skipped complete the 20 bytes.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The whole 511-byte array is returned however much of it was written; no length, checksum
        // or framing is added here.
        return sendbytes;
    }

    /**
     * Encodes a rule id as two big-endian bytes; ids above 0xFFFF lose their upper bits, so 70000
     * (0x11170) becomes 0x11 0x70.
     */
    public static byte[] delIFTTT(int id) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((id >> 8) & 0xFF);
        bytes[1] = (byte) (id & 0xFF);
        return bytes;
    }

    /**
     * Produces exactly the bytes delIFTTT produces for the same id, for instance {0x12, 0x34} for
     * 0x1234, so the payload alone does not distinguish the two requests.
     */
    public static byte[] getIFTTT(int id) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((id >> 8) & 0xFF);
        bytes[1] = (byte) (id & 0xFF);
        return bytes;
    }

    /**
     * Encodes changes to an existing rule using the layout of addIFTTT moved up by two bytes,
     * which makes room for sceneid at 0-1. The name is at 2, the icon at 34, the trigger at 35 and
     * the trigger fields at 36-59. The device block is at 60, or at 36 for triggers without time
     * fields. On the long path records start at 113, and 20 of them end exactly at index 512.
     */
    public static byte[] alertIFTTT(int sceneid, String name, int icon, int trigger,
                                    int hour, int minute, int sec, int moth,
                                    int dayofweek,
                                    int[] devices,
                                    List<ScenceAppDevices> scencevicules) {
        // 513 bytes keep the same 400-byte action area as the 511-byte add frame after the
        // two-byte shift.
        byte[] sendbytes = new byte[513];

        // sceneid is stored high byte first, so 258 becomes 0x01 0x02.
        sendbytes[0] = (byte) ((sceneid >> 8) & 0xFF);
        sendbytes[1] = (byte) (sceneid & 0xFF);

        // The UTF-8 name is copied from offset 2, and its field runs up to the icon byte at 34.
        byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(bytes, 0, sendbytes, 2, Math.min(bytes.length, 32));
        sendbytes[34] = (byte) ((icon & 0xFF) & 0xFF);
        // Only the low byte of trigger is stored, while the branch tests below compare the full
        // int value.
        sendbytes[35] = (byte) (trigger & 0xFF);

        // Long-path start of the device block, 24 bytes after the trigger fields begin at 36.
        int nIdx = 60;
        if (trigger == IFTTTEnum.IFT_TYP_EVT.getCode() || trigger == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
            // Same 16-bit hour and minute split as the add frame, now at 36-39, with sec at 40.
            sendbytes[36] = (byte) ((hour >> 8) & 0xFF);
            sendbytes[37] = (byte) (hour & 0xFF);
            sendbytes[38] = (byte) ((minute >> 8) & 0xFF);
            sendbytes[39] = (byte) (minute & 0xFF);
            sendbytes[40] = (byte) (sec & 0xFF);

            if (trigger == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
                // moth occupies 41-42 for ALERT only; EVT leaves these bytes zero.
                sendbytes[41] = (byte) (((moth) >> 8) & 0xFF);
                sendbytes[42] = (byte) (((moth)) & 0xFF);
            }
        } else if (trigger == IFTTTEnum.IFT_TYP_TIM.getCode()) {
            // TIM packs hour, minute and sec into single bytes at 36-38, so each must already be
            // in 0-255.
            sendbytes[36] = (byte) (hour & 0xFF);
            sendbytes[37] = (byte) (minute & 0xFF);
            sendbytes[38] = (byte) (sec & 0xFF);
        } else if (trigger == IFTTTEnum.IFT_TYP_DLY.getCode()) {
            // DLY writes the EVT layout at 36-40 without moth.
            sendbytes[36] = (byte) ((hour >> 8) & 0xFF);
            sendbytes[37] = (byte) (hour & 0xFF);
            sendbytes[38] = (byte) ((minute >> 8) & 0xFF);
            sendbytes[39] = (byte) (minute & 0xFF);
            sendbytes[40] = (byte) (sec & 0xFF);
        } else {
            // action and other triggers carry no trigger parameters
            nIdx = 36;
        }

        // The count byte at 60 is taken from dayofweek and the ids start at 61. When
        // devices.length equals dayofweek, the gap lands the cursor on 81, or on 57 on the short
        // path, which starts at 36.
        sendbytes[nIdx++] = (byte) ((dayofweek) & 0xFF);
        for (int i = 0; i < devices.length; i++) {
            sendbytes[nIdx++] = (byte) (((devices[i]) >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
        }
        // unused device slots stay empty
        nIdx += 20 - dayofweek * 2;
        // Marker 1 at 81, then 30 zero bytes, so the action count is at 112 (88 on the short path)
        // and the first record is at 113 (89).
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Full opt-1 record, including flash and flashDuration, laid out exactly as in
            // addIFTTT.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Colour channels are taken from the ARGB int without alpha; a getRgb() of
                // 0xFF00FF00 gives 0x00 0xFF 0x00.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // flash and flashDuration are the last three bytes, so the cursor moves exactly 20
                // for this opt.
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlash() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getFlashDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlashDuration() & 0xFF);
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // 6 bytes written + 14 skipped = 20 bytes for opt 2.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                // Set points are 16-bit; a cool set point of 2600 is sent as 0x0A 0x28.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // 8 written + 12 skipped for opt 3.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 5 + 15 = 20 for opt 4.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 3 + 17 = 20 for opt 5.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                // duration is split high byte first, like every other 16-bit value in the frame.
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // 7 + 13 = 20 for opt 6.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The full 513 bytes are returned, including zeros for record slots the list did not fill.
        return sendbytes;
    }

    /**
     * Encodes a rule whose trigger byte is always IFT_TYP_ACT. It carries five one-byte date and
     * time values at 34-38 and a device list given as List<Integer>. The count byte is at 58, the
     * ids start at 59, the marker is at 79, the action count is at 110 and the records start at
     * 111. Unlike addIFTTT, the opt-1 record here stops after time and leaves its last three bytes
     * zero.
     */
    public static byte[] addColorTempIFTTT(String name, int icon,
                                           int yea, int mouth, int day, int hour, int minute,
                                           List<Integer> devices,
                                           List<ScenceAppDevices> scencevicules) {
        byte[] sendbytes = new byte[511];
        // getBytes() without a charset uses the platform default, which is UTF-8 on Android, so
        // the name bytes there match those of the encoders that name UTF-8 explicitly.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 0, Math.min(bytes.length, 32));
        sendbytes[32] = (byte) ((icon & 0xFF) & 0xFF);
        // The trigger code comes from IFTTTEnum rather than from a parameter, so callers cannot
        // choose another trigger through this method.
        sendbytes[33] = (byte) ((IFTTTEnum.IFT_TYP_ACT.getCode()) & 0xFF);

        // yea, mouth, day, hour and minute each keep only their low byte; a yea of 300 would be
        // sent as 44, so each value must already fit in 0-255. Bytes 39-57 stay zero.
        sendbytes[34] = (byte) ((yea & 0xFF) & 0xFF);
        sendbytes[35] = (byte) ((mouth & 0xFF) & 0xFF);
        sendbytes[36] = (byte) ((day & 0xFF) & 0xFF);
        sendbytes[37] = (byte) ((hour & 0xFF) & 0xFF);
        sendbytes[38] = (byte) ((minute & 0xFF) & 0xFF);

        // The count byte, the loop bound and the gap after the ids all use devices.size(), so they
        // agree and the marker lands at 79 for up to 10 devices; an empty list gives count 0 and a
        // 20-byte gap.
        sendbytes[58] = (byte) (devices.size() & 0xFF);

        int nIdx = 59;
        for (int i = 0; i < devices.size(); i++) {
            if (devices.size() > i) {
                // Each Integer is unboxed by the shift, so a null element throws
                // NullPointerException; 0x0A0B is written as 0x0A then 0x0B.
                sendbytes[nIdx++] = (byte) ((devices.get(i) >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (((devices.get(i)) & 0xFF));
            } else {
                sendbytes[nIdx++] = 0;
                sendbytes[nIdx++] = 0;
            }
        }

        // unused device slots stay empty
        nIdx += 20 - devices.size() * 2;
        // Constant 1 at 79; the skip that follows leaves 80-109 zero.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Action count at 110; entries with an opt outside 1-6 are counted but write nothing and
        // do not advance the cursor.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 here writes num, stt, lvl, tem, hue, sat, x, y, the three colour bytes and
            // time.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // The colour bytes are the red, green and blue channels of getRgb(); alpha is not
                // sent.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // 17 bytes written (2+1+1+2+1+1+2+2+3+2) plus 3 skipped fill the 20-byte slot, so
                // the flash fields that addIFTTT writes stay zero here.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2 uses 6 written bytes and 14 skipped.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                // thermostat mode and fan take one byte each, between num and the two 16-bit set
                // points.
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // 8 + 12 = 20 for opt 3.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4 pads 15 bytes after its five.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5 pads 17 bytes after num and status.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6 pads 13 bytes after its seven.
                nIdx = nIdx + 20 - 7;
            }
        }
        // Returns all 511 bytes; the records end at 111 + 20 × list size, and 20 records end
        // exactly at index 510.
        return sendbytes;
    }

    /**
     * Edit form of addColorTempIFTTT: sceneid at 0-1, name at 2, icon at 34, IFT_TYP_ACT at 35 and
     * the five date and time bytes at 36-40. The count byte at 60 is taken from dayofweek, while
     * the gap after the ids is computed from devices.length. As a result the marker is at 81 for
     * up to 10 ids, whatever dayofweek holds.
     */
    public static byte[] alertColorTemIFTTT(int sceneid, String name, int icon,
                                            int yea, int mouth, int day, int hour, int minute,
                                            int dayofweek,
                                            int[] devices,
                                            List<ScenceAppDevices> scencevicules) {
        // 513 bytes: the two extra bytes hold sceneid, and everything else shifts up by two.
        byte[] sendbytes = new byte[513];
        // sceneid is big-endian at 0-1, so 513 would be written as 0x02 0x01.
        sendbytes[0] = (byte) ((sceneid >> 8) & 0xFF);
        sendbytes[1] = (byte) (sceneid & 0xFF);

        // Name bytes in the default charset start at 2, right after the id.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 2, Math.min(bytes.length, 32));
        sendbytes[34] = (byte) ((icon & 0xFF) & 0xFF);
        // The trigger is fixed to the same IFT_TYP_ACT code that the add form writes.
        sendbytes[35] = (byte) ((IFTTTEnum.IFT_TYP_ACT.getCode()) & 0xFF);

        // Each date and time value is truncated to one byte at 36-40; bytes 41-59 stay zero.
        sendbytes[36] = (byte) ((yea & 0xFF) & 0xFF);
        sendbytes[37] = (byte) ((mouth & 0xFF) & 0xFF);
        sendbytes[38] = (byte) ((day & 0xFF) & 0xFF);
        sendbytes[39] = (byte) ((hour & 0xFF) & 0xFF);
        sendbytes[40] = (byte) ((minute & 0xFF) & 0xFF);

        // The slot at 60, which the add form fills with the list size, receives dayofweek here, so
        // whatever that argument carries is what ends up in the slot; the ids follow from 61.
        sendbytes[60] = (byte) (dayofweek & 0xFF);
        int nIdx = 61;
        // Ids are written from 61, two bytes each, in array order.
        for (int i = 0; i < devices.length; i++) {
            sendbytes[nIdx++] = (byte) ((devices[i] >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
        }

        // unused device slots stay empty
        nIdx += 20 - devices.length * 2;
        // Marker 1 at 81 (61 + 2n + 20 - 2n), followed by 30 zero bytes.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Action count at 112 and records from 113, so 20 records end exactly at index 512.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 writes 17 bytes here and, as in the add form, leaves the last three zero.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Alpha is discarded; only the three colour channels are encoded.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // 3 skipped bytes complete opt 1's 20-byte slot.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // 6 + 14 = 20 for opt 2.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // 8 + 12 = 20 for opt 3.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 5 + 15 = 20 for opt 4.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 3 + 17 = 20 for opt 5.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // 7 + 13 = 20 for opt 6.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The full 513-byte array is returned.
        return sendbytes;
    }


    /**
     * Encodes a rule whose trigger byte is always IFT_TYP_SPE, with six one-byte fields at 34-39:
     * yea, mouth, day, week, hour and minute. The device area holds devicesCount two-byte slots,
     * padded or cut to that number. The marker is therefore at 79 for devicesCount up to 10, and
     * records start at 111.
     */
    public static byte[] addSpecialTimerIFTTT(String name, int icon,
                                              int yea, int mouth, int day, int week, int hour, int minute,
                                              int devicesCount, int[] devices,
                                              List<ScenceAppDevices> scencevicules) {
        // Zero-filled 511-byte frame; the padding slots and reserved gaps depend on that zero
        // fill.
        byte[] sendbytes = new byte[511];
        // Name bytes in the platform default charset go at 0 and end before the icon at 32.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 0, Math.min(bytes.length, 32));
        sendbytes[32] = (byte) ((icon & 0xFF) & 0xFF);
        // IFT_TYP_SPE is written unconditionally, since this method takes no trigger parameter.
        sendbytes[33] = (byte) ((IFTTTEnum.IFT_TYP_SPE.getCode()) & 0xFF);

        // Each of the six fields keeps its low byte; week sits between day and hour, and bytes
        // 40-57 stay zero.
        sendbytes[34] = (byte) ((yea & 0xFF) & 0xFF);
        sendbytes[35] = (byte) ((mouth & 0xFF) & 0xFF);
        sendbytes[36] = (byte) ((day & 0xFF) & 0xFF);
        sendbytes[37] = (byte) ((week & 0xFF) & 0xFF);
        sendbytes[38] = (byte) ((hour & 0xFF) & 0xFF);
        sendbytes[39] = (byte) ((minute & 0xFF) & 0xFF);

        // The count byte records devices.length, while the loop below writes devicesCount slots,
        // so the stored count and the number of written slots differ whenever devicesCount is not
        // the array length.
        sendbytes[58] = (byte) (devices.length & 0xFF);

        int nIdx = 59;
        // devicesCount bounds the loop: ids past it are dropped and missing ones become 00 00.
        // devices {5, 9} with devicesCount 3 writes 00 05 00 09 00 00 at 59-64, and the gap of 20
        // - 6 = 14 takes the cursor to 79.
        for (int i = 0; i < devicesCount; i++) {
            // The length check sends slots beyond the end of the array to the zero branch instead
            // of throwing ArrayIndexOutOfBoundsException.
            if (devices.length > i) {
                sendbytes[nIdx++] = (byte) ((devices[i] >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
            } else {
                sendbytes[nIdx++] = 0;
                sendbytes[nIdx++] = 0;
            }
        }

        // unused device slots stay empty
        nIdx += 20 - devicesCount * 2;
        // Constant 1 at 79, then 30 zero bytes up to 109.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Action count at 110; the records follow from 111.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 writes 17 bytes and, as in addColorTempIFTTT, leaves the flash bytes at zero.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Channels of getRgb() without alpha: 0xFFFF8000 gives 0xFF 0x80 0x00.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // 17 written + 3 skipped = 20.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // 6 + 14 for opt 2.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // 8 + 12 for opt 3.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 5 + 15 for opt 4.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 3 + 17 for opt 5.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // 7 + 13 for opt 6.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The whole 511-byte frame is returned.
        return sendbytes;
    }

    /**
     * Edit form of addSpecialTimerIFTTT with sceneid at 0-1. The name is at 2, the icon at 34,
     * IFT_TYP_SPE at 35 and the six one-byte fields at 36-41. The count byte is at 60 and the
     * devicesCount slots start at 61. The marker sits at 81 and records start at 113.
     */
    public static byte[] alertSpecialTimerIFTTT(int sceneid, String name, int icon,
                                                int yea, int mouth, int day, int week, int hour, int minute,
                                                int devicesCount,
                                                int[] devices,
                                                List<ScenceAppDevices> scencevicules) {
        // 513 bytes, so the 400-byte action area survives the two-byte shift.
        byte[] sendbytes = new byte[513];
        // sceneid is big-endian at 0-1.
        sendbytes[0] = (byte) ((sceneid >> 8) & 0xFF);
        sendbytes[1] = (byte) (sceneid & 0xFF);
        // Name in the default charset, copied from offset 2.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 2, Math.min(bytes.length, 32));
        sendbytes[34] = (byte) ((icon & 0xFF) & 0xFF);

        sendbytes[35] = (byte) ((IFTTTEnum.IFT_TYP_SPE.getCode()) & 0xFF);

        // yea, mouth, day, week, hour and minute go at 36-41, one byte each; bytes 42-59 stay
        // zero.
        sendbytes[36] = (byte) ((yea & 0xFF) & 0xFF);
        sendbytes[37] = (byte) ((mouth & 0xFF) & 0xFF);
        sendbytes[38] = (byte) ((day & 0xFF) & 0xFF);
        sendbytes[39] = (byte) ((week & 0xFF) & 0xFF);
        sendbytes[40] = (byte) ((hour & 0xFF) & 0xFF);
        sendbytes[41] = (byte) ((minute & 0xFF) & 0xFF);

        // As in the add form, the count byte holds devices.length while the loop runs devicesCount
        // times.
        sendbytes[60] = (byte) (devices.length & 0xFF);
        int nIdx = 61;
        // Slots beyond devices.length are written as 00 00, and ids beyond devicesCount are left
        // out; devicesCount 0 writes no slots, and a 20-byte gap follows.
        for (int i = 0; i < devicesCount; i++) {
            if (devices.length > i) {
                sendbytes[nIdx++] = (byte) ((devices[i] >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
            } else {
                sendbytes[nIdx++] = 0;
                sendbytes[nIdx++] = 0;
            }
        }

        // unused device slots stay empty
        nIdx += 20 - devicesCount * 2;
        // Marker at 81 when devicesCount is at most 10: 61 + 2 × devicesCount + 20 - 2 ×
        // devicesCount.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Action count at 112 and records from 113; 20 records end at index 512.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 without flash fields: 17 bytes, then 3 skipped.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Red, green and blue of getRgb(); alpha is not encoded.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Completes the 20-byte opt-1 slot.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The full 513 bytes are returned.
        return sendbytes;
    }

    /**
     * Encodes a rule driven by a device condition, with the trigger code taken from the caller. A
     * 14-byte condition block sits at 34-47: longNum(2), idx(2), endpointid(1), stateofthing(2),
     * lvl(1), oporvalue(2), timecnt_high(2) and timecnt_low(2). A parameter block follows at 58,
     * and action records start at 111.
     */
    public static byte[] addDeviceLinkIFTTT(String name, int icon, int trigger,
                                            int longNum, int idx, int endpointid, int stateofthing, int lvl, int oporvalue, int timecnt_high, int timecnt_low, int parametersCount,
                                            int[] parameters,
                                            List<ScenceAppDevices> scencevicules) {
        // 511-byte zero-filled frame; bytes 48-57 stay zero between the condition block and the
        // parameter count.
        byte[] sendbytes = new byte[511];
        // Name in the default charset at 0, ending before the icon at 32.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 0, Math.min(bytes.length, 32));
        sendbytes[32] = (byte) ((icon & 0xFF) & 0xFF);
        // trigger is stored as its low byte, and nothing else in this method depends on its value.
        sendbytes[33] = (byte) (trigger & 0xFF);

        // longNum and idx take two bytes each at 34-37; a longNum of 0x1234 is written as 0x12
        // 0x34.
        sendbytes[34] = (byte) ((longNum >> 8) & 0xFF);
        sendbytes[35] = (byte) (longNum & 0xFF);
        sendbytes[36] = (byte) ((idx >> 8) & 0xFF);
        sendbytes[37] = (byte) (idx & 0xFF);
        // endpointid is a single byte at 38, so the next 16-bit field, stateofthing, starts at the
        // odd offset 39.
        sendbytes[38] = (byte) (endpointid & 0xFF);
        sendbytes[39] = (byte) ((stateofthing >> 8) & 0xFF);
        sendbytes[40] = (byte) (stateofthing & 0xFF);
        // lvl is one byte at 41, and oporvalue then takes 42-43.
        sendbytes[41] = (byte) (lvl & 0xFF);
        sendbytes[42] = (byte) ((oporvalue >> 8) & 0xFF);
        sendbytes[43] = (byte) (oporvalue & 0xFF);
        // timecnt_high precedes timecnt_low, both 16-bit, so timecnt_high 1 with timecnt_low
        // 0x1170 gives 00 01 11 70 at 44-47.
        sendbytes[44] = (byte) ((timecnt_high >> 8) & 0xFF);
        sendbytes[45] = (byte) (timecnt_high & 0xFF);
        sendbytes[46] = (byte) ((timecnt_low >> 8) & 0xFF);
        sendbytes[47] = (byte) (timecnt_low & 0xFF);

        // parametersCount fills the count byte at 58 and sets the gap after the values, while the
        // loop writes every element of parameters; the marker reaches 79 when the two agree.
        sendbytes[58] = (byte) (parametersCount & 0xFF);

        int nIdx = 59;
        // Each parameter takes two bytes, high byte first, from 59 onward.
        for (int i = 0; i < parameters.length; i++) {
            sendbytes[nIdx++] = (byte) (((parameters[i]) >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((parameters[i]) & 0xFF));
        }

        // unused parameter slots stay empty
        nIdx += 20 - parametersCount * 2;
        // Marker 1 at 79 when parametersCount equals parameters.length; 30 zero bytes follow.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Action count at 110 and the first record at 111.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 writes 17 bytes here and skips 3; flash and flashDuration are not read.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Channel extraction drops alpha from getRgb().
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // 3 bytes of padding make the opt-1 slot 20 long.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The full 511-byte frame is returned.
        return sendbytes;
    }

    /**
     * Edit form of addDeviceLinkIFTTT with sceneid at 0-1 and every later field two bytes higher.
     * Unlike the add form it takes no trigger argument and always stores IFT_TYP_DEV at 35. The
     * condition block sits at 36-49 and the parameter count at 60. The marker is at 81, and action
     * records start at 113.
     */
    public static byte[] alertDeviceLinkIFTTT(int sceneid, String name, int icon,
                                              int longNum, int idx, int endpointid, int stateofthing, int lvl, int oporvalue, int timecnt_high, int timecnt_low, int parametersCount,
                                              int[] parameters,
                                              List<ScenceAppDevices> scencevicules) {
        // 513 bytes: the add frame's 511 plus two for sceneid.
        byte[] sendbytes = new byte[513];
        // sceneid is big-endian; 1000 becomes 0x03 0xE8.
        sendbytes[0] = (byte) ((sceneid >> 8) & 0xFF);
        sendbytes[1] = (byte) (sceneid & 0xFF);

        // Name bytes from offset 2, in the default charset.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 2, Math.min(bytes.length, 32));
        sendbytes[34] = (byte) ((icon & 0xFF) & 0xFF);
        sendbytes[35] = (byte) ((IFTTTEnum.IFT_TYP_DEV.getCode()) & 0xFF);

        // longNum at 36-37, idx at 38-39, endpointid at 40.
        sendbytes[36] = (byte) ((longNum >> 8) & 0xFF);
        sendbytes[37] = (byte) (longNum & 0xFF);
        sendbytes[38] = (byte) ((idx >> 8) & 0xFF);
        sendbytes[39] = (byte) (idx & 0xFF);
        sendbytes[40] = (byte) (endpointid & 0xFF);
        sendbytes[41] = (byte) ((stateofthing >> 8) & 0xFF);
        // stateofthing at 41-42 and lvl at 43.
        sendbytes[42] = (byte) (stateofthing & 0xFF);
        sendbytes[43] = (byte) (lvl & 0xFF);
        sendbytes[44] = (byte) ((oporvalue >> 8) & 0xFF);
        // oporvalue at 44-45, then timecnt_high at 46-47 and timecnt_low at 48-49; bytes 50-59
        // stay zero.
        sendbytes[45] = (byte) (oporvalue & 0xFF);
        sendbytes[46] = (byte) ((timecnt_high >> 8) & 0xFF);
        sendbytes[47] = (byte) (timecnt_high & 0xFF);
        sendbytes[48] = (byte) ((timecnt_low >> 8) & 0xFF);
        sendbytes[49] = (byte) (timecnt_low & 0xFF);

        // parametersCount fills the count byte and sets the gap, while the loop uses
        // parameters.length; equal values put the marker at 81.
        sendbytes[60] = (byte) (parametersCount & 0xFF);
        int nIdx = 61;
        // Parameters from 61, two bytes each.
        for (int i = 0; i < parameters.length; i++) {
            sendbytes[nIdx++] = (byte) ((parameters[i] >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((parameters[i]) & 0xFF));
        }

        // unused parameter slots stay empty
        nIdx += 20 - parametersCount * 2;
        // Marker 1, then 30 zero bytes up to the action count at 112.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Action count; the records start at 113.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 writes 17 bytes and pads 3, leaving the flash fields out.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Alpha is dropped from getRgb().
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // The padding completes the 20-byte slot.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The full 513 bytes are returned.
        return sendbytes;
    }

    /**
     * Encodes a rule whose trigger byte is always IFT_TYP_SSUN, with week, type and offsetMinute
     * as one byte each at 34-36, and two separate action lists. A shared count byte at 110 holds
     * the sum of both list sizes. The first list fills a 200-byte area from 111 and the second
     * always starts at 311, so each list holds at most 10 records.
     */
    public static byte[] addSunriseSunsetIFTTT(String name, int icon,
                                               int week, int type, int offsetMinute,
                                               int devicesCount,
                                               int[] devices,
                                               List<ScenceAppDevices> scencevicules,
                                               List<ScenceAppDevices> otherscencevicules) {
        // 511-byte frame: 111 + 200 + 200 = 511, so the two 10-record areas use the buffer to its
        // last byte.
        byte[] sendbytes = new byte[511];
        // Name in the default charset at 0.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 0, Math.min(bytes.length, 32));
        sendbytes[32] = (byte) ((icon & 0xFF) & 0xFF);
        sendbytes[33] = (byte) ((IFTTTEnum.IFT_TYP_SSUN.getCode()) & 0xFF);

        // week, type and offsetMinute each keep their low byte; bytes 37-57 stay zero.
        sendbytes[34] = (byte) ((week & 0xFF) & 0xFF);
        sendbytes[35] = (byte) ((type & 0xFF) & 0xFF);
        // offsetMinute is truncated to 8 bits, so -30 is stored as 0xE2 and 300 as 0x2C.
        sendbytes[36] = (byte) ((offsetMinute & 0xFF) & 0xFF);

        // devicesCount fills the count byte, but the loop and the gap after the ids use
        // devices.length, so the marker is at 79 for up to 10 ids whatever devicesCount says.
        sendbytes[58] = (byte) (devicesCount & 0xFF);

        int nIdx = 59;
        // Ids from 59, two bytes each, high byte first.
        for (int i = 0; i < devices.length; i++) {
            sendbytes[nIdx++] = (byte) ((devices[i] >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
        }

        // unused device slots stay empty
        nIdx += 20 - devices.length * 2;
        // Marker 1 at 79, then 30 zero bytes.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // One count byte covers both lists, so it stores the total rather than the size of either
        // list.
        sendbytes[nIdx++] = (byte) ((scencevicules.size() + otherscencevicules.size()) & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 in either list writes 17 bytes and pads 3, without flash fields.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // getRgb() channels without alpha.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Completes the 20-byte slot.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }

        // Jumps to the second area. After k first-list records the cursor is at 111 + 20k, and
        // adding 200 - 20k lands it on 311 for any k up to 10; with three records, 171 + 140 =
        // 311. This depends on every first-list entry having opt 1-6, because any other opt leaves
        // the cursor where it was.
        nIdx = nIdx + (200 - scencevicules.size() * 20);

        // The second list uses the same record shapes; 10 records fill 311-510 exactly.
        for (int i = 0; i < otherscencevicules.size(); i++) {
            // Second-list opt 1: 17 bytes plus 3 of padding.
            if (otherscencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() & 0xFF));
                // Colour channels of the second list's getRgb(), without alpha.
                int red = Color.red(otherscencevicules.get(i).getRgb());
                int green = Color.green(otherscencevicules.get(i).getRgb());
                int blue = Color.blue(otherscencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);
                // Padding for the opt-1 slot.
                nIdx += 3;
            } else if (otherscencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);

                // Opt 2 padding, 14 bytes after 6.
                nIdx = nIdx + 17 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3 padding, 12 bytes after 8.
                nIdx = nIdx + 20 - 8;
            } else if (otherscencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 4 padding, 15 bytes after 5.
                nIdx = nIdx + 20 - 5;
            } else if (otherscencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 5 padding, 17 bytes after 3.
                nIdx = nIdx + 20 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getDuration() & 0xFF);
                // Opt 6 padding, 13 bytes after 7.
                nIdx = nIdx + 20 - 7;
            }
        }

        // Returns the 511-byte frame; unused slots in either area stay zero, and an empty second
        // list leaves 311-510 zero.
        return sendbytes;
    }

    /**
     * Edit form of addSunriseSunsetIFTTT with sceneid at 0-1. The name is at 2, the icon at 34,
     * IFT_TYP_SSUN at 35 and week, type and offsetMinute at 36-38. The count byte is at 60, the
     * ids start at 61 and the marker is at 81. The combined action count is at 112, the first list
     * starts at 113 and the second at 313.
     */
    public static byte[] alertSunriseSunsetIFTTT(int sceneid, String name, int icon,
                                                 int week, int type, int offsetMinute,
                                                 int devicesCount,
                                                 int[] devices,
                                                 List<ScenceAppDevices> scencevicules,
                                                 List<ScenceAppDevices> otherscencevicules) {
        // 513 bytes: 113 + 200 + 200 = 513, holding two 10-record areas.
        byte[] sendbytes = new byte[513];
        // sceneid high byte first at 0-1.
        sendbytes[0] = (byte) ((sceneid >> 8) & 0xFF);
        sendbytes[1] = (byte) (sceneid & 0xFF);

        // Name from offset 2, in the default charset.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 2, Math.min(bytes.length, 32));
        sendbytes[34] = (byte) ((icon & 0xFF) & 0xFF);
        sendbytes[35] = (byte) ((IFTTTEnum.IFT_TYP_SSUN.getCode()) & 0xFF);

        // One byte each at 36-38, so an offsetMinute of -30 becomes 0xE2; bytes 39-59 stay zero.
        sendbytes[36] = (byte) ((week & 0xFF) & 0xFF);
        sendbytes[37] = (byte) ((type & 0xFF) & 0xFF);
        sendbytes[38] = (byte) ((offsetMinute & 0xFF) & 0xFF);

        // devicesCount goes into the byte at 60; the loop and gap use devices.length, which fixes
        // the marker at 81 for up to 10 ids.
        sendbytes[60] = (byte) (devicesCount & 0xFF);
        int nIdx = 61;
        // Ids from 61, two bytes each.
        for (int i = 0; i < devices.length; i++) {
            sendbytes[nIdx++] = (byte) ((devices[i] >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
        }

        // unused device slots stay empty
        nIdx += 20 - devices.length * 2;
        // Marker 1 at 81, followed by 30 zero bytes.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Combined size of both lists, at 112.
        sendbytes[nIdx++] = (byte) ((scencevicules.size() + otherscencevicules.size()) & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // First-list opt 1: 17 bytes, then 3 of padding.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Alpha is dropped.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Padding completes the opt-1 slot.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 14 bytes of padding after 6.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 12 after 8.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 15 after 5.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 17 after 3.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 13 after 7.
                nIdx = nIdx + 20 - 7;
            }
        }
        // After k records the cursor is at 113 + 20k, and adding 200 - 20k moves it to 313, the
        // fixed start of the second area; with two records, 153 + 160 = 313.
        nIdx = nIdx + (200 - scencevicules.size() * 20);

        // The second list fills 313-512, so 10 records end exactly at the array's last index.
        for (int i = 0; i < otherscencevicules.size(); i++) {
            // Second-list opt 1: 17 bytes plus 3 of padding.
            if (otherscencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() & 0xFF));
                // Alpha is dropped from the second list's colours.
                int red = Color.red(otherscencevicules.get(i).getRgb());
                int green = Color.green(otherscencevicules.get(i).getRgb());
                int blue = Color.blue(otherscencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);
                // Padding for opt 1.
                nIdx += 3;
            } else if (otherscencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (otherscencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (otherscencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }

        // The 513-byte frame is returned.
        return sendbytes;
    }

    /**
     * Encodes a rule whose trigger byte is always IFT_TYP_Int. A 14-byte block sits at 34-47:
     * parameterA(2) and parameterB(2), then parameterC, action, method, delay, caninterrupt,
     * isLoop, beginH, beginM, endH and endM at one byte each. A parameter block follows at 58,
     * then the two-area action layout of addSunriseSunsetIFTTT: a combined count at 110, the first
     * list from 111 and the second from 311.
     */
    public static byte[] addInductionIFTTT(String name, int icon,
                                           int parameterA, int parameterB, int parameterC, int action, int method, int delay, int caninterrupt, int isLoop, int beginH, int beginM, int endH, int endM,
                                           int parametersCount, int[] parameters,
                                           List<ScenceAppDevices> scencevicules, List<ScenceAppDevices> otherscencevicules) {
        // 511-byte zero-filled frame; bytes 48-57 stay zero.
        byte[] sendbytes = new byte[511];
        // Name at 0, in the default charset.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 0, Math.min(bytes.length, 32));
        sendbytes[32] = (byte) ((icon & 0xFF) & 0xFF);

        sendbytes[33] = (byte) ((IFTTTEnum.IFT_TYP_Int.getCode()) & 0xFF);

        // parameterA and parameterB are 16-bit at 34-37; a parameterA of 500 becomes 0x01 0xF4.
        sendbytes[34] = (byte) ((parameterA >> 8) & 0xFF);
        sendbytes[35] = (byte) (parameterA & 0xFF);
        sendbytes[36] = (byte) ((parameterB >> 8) & 0xFF);
        sendbytes[37] = (byte) (parameterB & 0xFF);
        // From parameterC onward every field is one byte, so each must be in 0-255.
        sendbytes[38] = (byte) (parameterC & 0xFF);
        sendbytes[39] = (byte) (action & 0xFF);
        sendbytes[40] = (byte) (method & 0xFF);
        // delay keeps only its low byte, so 300 would arrive as 44.
        sendbytes[41] = (byte) (delay & 0xFF);
        sendbytes[42] = (byte) (caninterrupt & 0xFF);
        sendbytes[43] = (byte) (isLoop & 0xFF);

        // beginH, beginM, endH and endM go at 44-47, one byte each.
        sendbytes[44] = (byte) (beginH & 0xFF);
        sendbytes[45] = (byte) (beginM & 0xFF);
        sendbytes[46] = (byte) (endH & 0xFF);
        sendbytes[47] = (byte) (endM & 0xFF);

        // parametersCount fills only the count byte; the loop and the gap both use
        // parameters.length, so the marker is at 79 for up to 10 values whatever the count says.
        sendbytes[58] = (byte) (parametersCount & 0xFF);

        int nIdx = 59;
        // Parameters from 59, high byte first.
        for (int i = 0; i < parameters.length; i++) {
            sendbytes[nIdx++] = (byte) (((parameters[i]) >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((parameters[i]) & 0xFF));
        }

        // unused parameter slots stay empty
        nIdx += 20 - parameters.length * 2;
        // Marker 1 at 79, then 30 zero bytes.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Total of both lists at 110.
        sendbytes[nIdx++] = (byte) ((scencevicules.size() + otherscencevicules.size()) & 0xFF);

        for (int i = 0; i < scencevicules.size(); i++) {
            // First-list opt 1: 17 bytes written, with the flash fields omitted.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Colour channels without alpha.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Padding completes opt 1.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // Moves from 111 + 20k to 311; with one record, 131 + 180 = 311. Each entry whose opt is
        // outside 1-6 is counted in k but does not advance the cursor, so it pulls this landing
        // point back by 20.
        nIdx = nIdx + (200 - scencevicules.size() * 20);

        // The second list starts at 311, and at most 10 records fit before index 511.
        for (int i = 0; i < otherscencevicules.size(); i++) {
            // Second-list opt 1: 17 bytes plus 3 of padding.
            if (otherscencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() & 0xFF));
                // Colour channels of the second list, without alpha.
                int red = Color.red(otherscencevicules.get(i).getRgb());
                int green = Color.green(otherscencevicules.get(i).getRgb());
                int blue = Color.blue(otherscencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);
                // Padding for opt 1.
                nIdx += 3;
            } else if (otherscencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (otherscencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (otherscencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }

        // The 511-byte frame is returned.
        return sendbytes;
    }

    /**
     * Edit form of addInductionIFTTT with sceneid at 0-1. IFT_TYP_Int is at 35, the 14-byte block
     * at 36-49 and the parameter count at 60. The marker is at 81 and the combined count at 112.
     * The first list starts at 113 and the second at 313.
     */
    public static byte[] alertInductionIFTTT(int sceneid, String name, int icon,
                                             int parameterA, int parameterB, int parameterC, int action, int method, int delay, int caninterrupt, int isLoop, int beginH, int beginM, int endH, int endM,
                                             int parametersCount, int[] parameters,
                                             List<ScenceAppDevices> scencevicules, List<ScenceAppDevices> otherscencevicules) {
        // 513 bytes, exactly 113 + 400.
        byte[] sendbytes = new byte[513];
        // sceneid is big-endian at 0-1.
        sendbytes[0] = (byte) ((sceneid >> 8) & 0xFF);
        sendbytes[1] = (byte) (sceneid & 0xFF);

        // Name from offset 2.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, 2, Math.min(bytes.length, 32));
        sendbytes[34] = (byte) ((icon & 0xFF) & 0xFF);

        sendbytes[35] = (byte) ((IFTTTEnum.IFT_TYP_Int.getCode()) & 0xFF);

        // parameterA at 36-37 and parameterB at 38-39.
        sendbytes[36] = (byte) ((parameterA >> 8) & 0xFF);
        sendbytes[37] = (byte) (parameterA & 0xFF);
        sendbytes[38] = (byte) ((parameterB >> 8) & 0xFF);
        sendbytes[39] = (byte) (parameterB & 0xFF);
        // The one-byte fields parameterC, action, method, delay, caninterrupt and isLoop go at
        // 40-45.
        sendbytes[40] = (byte) (parameterC & 0xFF);
        sendbytes[41] = (byte) (action & 0xFF);
        sendbytes[42] = (byte) (method & 0xFF);
        sendbytes[43] = (byte) (delay & 0xFF);
        sendbytes[44] = (byte) (caninterrupt & 0xFF);
        sendbytes[45] = (byte) (isLoop & 0xFF);

        // Begin and end hour and minute go at 46-49; bytes 50-59 stay zero.
        sendbytes[46] = (byte) (beginH & 0xFF);
        sendbytes[47] = (byte) (beginM & 0xFF);
        sendbytes[48] = (byte) (endH & 0xFF);
        sendbytes[49] = (byte) (endM & 0xFF);

        // The count byte comes from parametersCount; the loop and gap use parameters.length, so
        // the marker lands at 81.
        sendbytes[60] = (byte) (parametersCount & 0xFF);
        int nIdx = 61;
        // Parameters from 61, two bytes each.
        for (int i = 0; i < parameters.length; i++) {
            sendbytes[nIdx++] = (byte) ((parameters[i] >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((parameters[i]) & 0xFF));
        }

        // unused parameter slots stay empty
        nIdx += 20 - parameters.length * 2;
        // Marker 1, then 30 zero bytes.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Total of both lists at 112.
        sendbytes[nIdx++] = (byte) ((scencevicules.size() + otherscencevicules.size()) & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1: 17 bytes plus 3 of padding.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Colour channels, without alpha.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Padding for opt 1.
                nIdx += 3;
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // 113 + 20k + 200 - 20k = 313, the fixed start of the second list.
        nIdx = nIdx + (200 - scencevicules.size() * 20);

        // The second list fills 313-512.
        for (int i = 0; i < otherscencevicules.size(); i++) {
            // Second-list opt 1: 17 + 3.
            if (otherscencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getY() & 0xFF));
                // Alpha is dropped.
                int red = Color.red(otherscencevicules.get(i).getRgb());
                int green = Color.green(otherscencevicules.get(i).getRgb());
                int blue = Color.blue(otherscencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);
                // Padding for opt 1.
                nIdx += 3;
            } else if (otherscencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getLvl() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getTime() & 0xFF);

                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getFan() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (otherscencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (otherscencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (otherscencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((otherscencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (otherscencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The 513-byte frame is returned.
        return sendbytes;
    }


    /**
     * Encodes a condition rule into a variable-length array, tracking position with a running
     * cursor instead of fixed offsets. The order is: type, a 16-bit scenceId, a 32-byte name
     * field, Enable, num, the condition list, and relationCode plus 29 reserved bytes. Then come a
     * list of 20-byte condition-device records and a list of 21-byte action records, each starting
     * with its opt byte. The array size is computed in advance from conditionCount and the two
     * list sizes.
     */
    public static byte[] addConditionIFTTT(int type, int scenceId, String name, int Enable, int num, int conditionCount,
                                           int[] conditions, int relationCode, List<SdkConditionDevice> devices, List<ScenceAppDevices> scencevicules) {
        // The size is 3 bytes per condition, 68 fixed header bytes, a count byte and 20 bytes per
        // device, and a count byte and 21 bytes per action. With conditionCount 2, one device and
        // one action it is 6 + 68 + 1 + 20 + 1 + 21 = 117 bytes. The writes fill exactly that only
        // when conditions.length equals conditionCount and every opt is 1-6.
        byte[] sendbytes = new byte[conditionCount * 3 + 68 + 1 + devices.size() * 20 + 1 + scencevicules.size() * 21];
        int pos = 0;
        // type is the first byte, followed by scenceId high byte first at 1-2.
        sendbytes[pos++] = (byte) (type & 0xff);
        sendbytes[pos++] = (byte) ((scenceId >> 8) & 0xff);
        sendbytes[pos++] = (byte) ((scenceId) & 0xff);
        // Name bytes in the default charset are copied at offset 3.
        byte[] bytes = name.getBytes();
        System.arraycopy(bytes, 0, sendbytes, pos, Math.min(bytes.length, 32));
        // The cursor always moves 32, so the name field is fixed at 3-34 and Enable lands at 35
        // whatever the name's length.
        pos += 32;
        // Enable, num and conditionCount go at 35, 36 and 37, one byte each.
        sendbytes[pos++] = (byte) (Enable & 0xff);
        sendbytes[pos++] = (byte) (num & 0xff);
        // conditionCount is stored as given, while the loop writes conditions.length entries; the
        // buffer size is based on conditionCount, so the two must match.
        sendbytes[pos++] = (byte) (conditionCount & 0xff);
        // each condition takes three bytes: a zero byte followed by the 16-bit value
        for (int condition : conditions) {
            sendbytes[pos++] = 0;
            sendbytes[pos++] = (byte) ((condition >> 8) & 0xff);
            sendbytes[pos++] = (byte) (condition & 0xff);
        }

        // relationCode follows the last condition at 38 + 3c, where c is the number of conditions
        // written.
        sendbytes[pos++] = (byte) (relationCode & 0xff);
        // 29 reserved bytes make relationCode part of a 30-byte block, so the device count lands
        // at 68 + 3c, which is 74 with two conditions.
        pos += 29;

        // Device count byte; each device record then takes 20 bytes.
        sendbytes[pos++] = (byte) (devices.size() & 0xff);
        for (int i = 0; i < devices.size(); i++) {
            // devnum goes high byte first, followed by a three-byte power group, mode, a 16-bit
            // temperatur and 12 reserved bytes.
            sendbytes[pos++] = (byte) ((devices.get(i).getDevnum() >> 8) & 0xFF);
            sendbytes[pos++] = (byte) (devices.get(i).getDevnum() & 0xFF);

            // For pwrmode 0xFC only that byte is written, and percent and tricount stay zero. Both
            // branches take three bytes, so mode always sits five bytes into the record.
            if (devices.get(i).getPwrmode() == 0xFC) {
                sendbytes[pos++] = (byte) devices.get(i).getPwrmode();
                pos += 2;
            } else {
                // The byte casts keep the low 8 bits of pwrmode, pwrpercent and tricount without
                // an explicit mask.
                sendbytes[pos++] = (byte) devices.get(i).getPwrmode();
                sendbytes[pos++] = (byte) devices.get(i).getPwrpercent();
                sendbytes[pos++] = (byte) devices.get(i).getTricount();
            }
            sendbytes[pos++] = (byte) devices.get(i).getMode();
            // temperatur is 16-bit; 0x0100 would be sent as 0x01 0x00.
            sendbytes[pos++] = (byte) ((devices.get(i).getTemperatur() >> 8) & 0xFF);
            sendbytes[pos++] = (byte) (devices.get(i).getTemperatur() & 0xFF);
            // 2 + 3 + 1 + 2 + 12 = 20 bytes per device record.
            pos += 12;
        }
        // Action count byte, then one 21-byte record per entry.
        sendbytes[pos++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // The opt byte leads each record, which is why the size formula reserves 21 bytes per
            // action rather than 20; the fixed-frame encoders above do not store it.
            sendbytes[pos++] = (byte) (scencevicules.get(i).getOpt() & 0xFF);
            // Opt 1 writes 17 bytes here and skips 3, so the flash fields are not sent.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[pos++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Channels of getRgb(); alpha is not encoded.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[pos++] = (byte) (red & 0xFF);
                sendbytes[pos++] = (byte) (green & 0xFF);
                sendbytes[pos++] = (byte) (blue & 0xFF);

                sendbytes[pos++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Opt byte + 17 + 3 = 21.
                pos += 3;
            }
            else if (scencevicules.get(i).getOpt() == 2) {
                // Opt 2 writes num, stt, lvl and time.
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);

                sendbytes[pos++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // 1 + 6 + 14 = 21.
                pos += 17 - 3;
            }
            else if (scencevicules.get(i).getOpt() == 3) {
                // Opt 3 writes num, thermostat mode, fan and two 16-bit set points.
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getFan() & 0xFF);

                sendbytes[pos++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);

                sendbytes[pos++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // 1 + 8 + 12 = 21.
                pos += 20 - 8;
            }
            else if (scencevicules.get(i).getOpt() == 4) {
                // Opt 4 writes num, mode, percent and status.
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 1 + 5 + 15 = 21.
                pos += 20 - 5;
            }
            else if (scencevicules.get(i).getOpt() == 5) {
                // Opt 5 writes num and status.
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // 1 + 3 + 17 = 21.
                pos += 20 - 3;
            }
            else if (scencevicules.get(i).getOpt() == 6) {
                // Opt 6 writes num, type, voice, shine and a 16-bit duration.
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[pos++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[pos++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // 1 + 7 + 13 = 21.
                pos += 20 - 7;
            }
        }
        // Returns the pre-sized array. An entry with an opt outside 1-6 writes only its opt byte,
        // leaving 20 unwritten zero bytes at the end.
        return sendbytes;
    }

    /**
     * Encodes a rule whose time fields depend on the trigger passed in. Only the ALERT code fills
     * the block at 34-44 and starts the device block at 58; every other code starts the device
     * block at 34. Device ids, the marker and the action list follow as in addIFTTT, and opt-1
     * records carry flash and flashDuration.
     */
    public static byte[] addAlertIFTTT(String name, int icon, int trigger,
                                       int yea, int moth, int dayofweek, int hour, int minute, int sec,
                                       int day,
                                       int moth_memory,
                                       int frequency,
                                       int devicesCount,
                                       int[] devices,
                                       List<ScenceAppDevices> scencevicules) {
        // Zero-filled 511-byte frame.
        byte[] sendbytes = new byte[511];
        // UTF-8 name at offset 0.
        byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(bytes, 0, sendbytes, 0, Math.min(bytes.length, 32));
        sendbytes[32] = (byte) ((icon & 0xFF) & 0xFF);
        sendbytes[33] = (byte) (trigger & 0xFF);

        // Start of the device block when the trigger has no ALERT time fields.
        int nIdx = 34;
        // The ALERT block is yea(2), moth(2), dayofweek, hour(2), minute, sec, frequency and day
        // at 34-44; bytes 45-57 stay zero.
        if (trigger == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
            // yea is 16-bit here, so values above 255 survive: 300 becomes 0x01 0x2C.
            sendbytes[34] = (byte) ((yea >> 8) & 0xFF);
            sendbytes[35] = (byte) (yea & 0xFF);
            sendbytes[36] = (byte) ((moth >> 8) & 0xFF);
            sendbytes[37] = (byte) (moth & 0xFF);
            sendbytes[38] = (byte) (dayofweek & 0xFF);
            // hour is 16-bit at 39-40, while minute and sec are single bytes at 41-42.
            sendbytes[39] = (byte) ((hour >> 8) & 0xFF);
            sendbytes[40] = (byte) (hour & 0xFF);
            sendbytes[41] = (byte) (minute & 0xFF);
            sendbytes[42] = (byte) (sec & 0xFF);
            // frequency at 43 and day at 44, one byte each.
            sendbytes[43] = (byte) (frequency & 0xFF);
            sendbytes[44] = (byte) (day & 0xFF);
            // The device block moves to 58 once the ALERT fields are written.
            nIdx = 58;
        }

        // devicesCount fills the count byte and sets the gap, while the loop writes every element
        // of devices; the marker reaches 79 (55 for other triggers) when the two agree.
        sendbytes[nIdx++] = (byte) (devicesCount & 0xFF);
        for (int i = 0; i < devices.length; i++) {
            sendbytes[nIdx++] = (byte) (((devices[i]) >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
        }
        // unused device slots stay empty
        nIdx += 20 - devicesCount * 2;
        // Constant 1, then 30 zero bytes, which puts the action count at 110 or 86.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Records start at 111 on the ALERT path, where 20 records end exactly at index 510, or at
        // 87 otherwise.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 uses all 20 bytes, flash fields included.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Alpha is dropped from getRgb().
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // flash and a 16-bit flashDuration close the record without padding.
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlash() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getFlashDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlashDuration() & 0xFF);
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // The full frame is returned.
        return sendbytes;
    }

    /**
     * Edit form of addAlertIFTTT with sceneid at 0-1 and every later field two bytes higher. The
     * ALERT fields are at 36-46 and the device block at 60 (36 otherwise). The marker is at 81
     * (57) and the action count at 112 (88). The frame is 513 bytes, so on the ALERT path 20
     * records start at 113 and end exactly at index 512, as in the other edit frames.
     */
    public static byte[] modifyAlertIFTTT(int sceneid, String name, int icon, int trigger,
                                          int yea, int moth, int dayofweek, int hour, int minute, int sec,
                                          int day,
                                          int moth_memory,
                                          int frequency,
                                          int devicesCount,
                                          int[] devices,
                                          List<ScenceAppDevices> scencevicules) {
        // 513 bytes; with the two-byte id in front, records begin at 113 on the ALERT path.
        byte[] sendbytes = new byte[513];

        // sceneid high byte first at 0-1.
        sendbytes[0] = (byte) ((sceneid >> 8) & 0xFF);
        sendbytes[1] = (byte) (sceneid & 0xFF);

        // UTF-8 name from offset 2, ending before the icon at 34.
        byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(bytes, 0, sendbytes, 2, Math.min(bytes.length, 32));

        sendbytes[34] = (byte) ((icon & 0xFF) & 0xFF);
        sendbytes[35] = (byte) (trigger & 0xFF);

        // Device block start for non-ALERT triggers, right after the trigger byte.
        int nIdx = 36;
        if (trigger == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
            // yea is 16-bit at 36-37, and moth at 38-39.
            sendbytes[36] = (byte) ((yea >> 8) & 0xFF);
            sendbytes[37] = (byte) (yea & 0xFF);
            sendbytes[38] = (byte) ((moth >> 8) & 0xFF);
            sendbytes[39] = (byte) (moth & 0xFF);
            // dayofweek at 40, then hour as 16 bits at 41-42, minute at 43 and sec at 44.
            sendbytes[40] = (byte) (dayofweek & 0xFF);
            sendbytes[41] = (byte) ((hour >> 8) & 0xFF);
            sendbytes[42] = (byte) (hour & 0xFF);
            sendbytes[43] = (byte) (minute & 0xFF);
            sendbytes[44] = (byte) (sec & 0xFF);
            // frequency at 45 and day at 46; bytes 47-59 stay zero.
            sendbytes[45] = (byte) (frequency & 0xFF);
            sendbytes[46] = (byte) (day & 0xFF);
            // The device block moves to 60 for ALERT.
            nIdx = 60;
        }

        // devicesCount sets the count byte and the gap, while the loop uses devices.length; equal
        // values put the marker at 81 or 57.
        sendbytes[nIdx++] = (byte) (devicesCount & 0xFF);
        for (int i = 0; i < devices.length; i++) {
            sendbytes[nIdx++] = (byte) (((devices[i]) >> 8) & 0xFF);
            sendbytes[nIdx++] = (byte) (((devices[i]) & 0xFF));
        }
        // unused device slots stay empty
        nIdx += 20 - devicesCount * 2;
        // Marker 1, then 30 zero bytes.
        sendbytes[nIdx++] = 1;
        nIdx += 30;
        // Action count at 112, or 88 for non-ALERT triggers.
        sendbytes[nIdx++] = (byte) (scencevicules.size() & 0xFF);
        for (int i = 0; i < scencevicules.size(); i++) {
            // Opt 1 fills all 20 bytes, including the flash fields.
            if (scencevicules.get(i).getOpt() == 1) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTem() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTem() & 0xFF);

                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHue() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getSat() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getX() & 0xFF));
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getY() & 0xFF));
                // Colour channels, without alpha.
                int red = Color.red(scencevicules.get(i).getRgb());
                int green = Color.green(scencevicules.get(i).getRgb());
                int blue = Color.blue(scencevicules.get(i).getRgb());
                sendbytes[nIdx++] = (byte) (red & 0xFF);
                sendbytes[nIdx++] = (byte) (green & 0xFF);
                sendbytes[nIdx++] = (byte) (blue & 0xFF);

                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);

                // The flash fields end the record, so no padding follows.
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlash() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getFlashDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFlashDuration() & 0xFF);
            } else if (scencevicules.get(i).getOpt() == 2) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStt() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getLvl() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getTime() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getTime() & 0xFF);
                // Opt 2: 6 + 14.
                nIdx = nIdx + 17 - 3;
            } else if (scencevicules.get(i).getOpt() == 3) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getThermostatmode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getFan() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getHeatSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getHeatSet() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getCoolSet() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getCoolSet() & 0xFF);
                // Opt 3: 8 + 12.
                nIdx = nIdx + 20 - 8;
            } else if (scencevicules.get(i).getOpt() == 4) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getMode() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getPercent() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 4: 5 + 15.
                nIdx = nIdx + 20 - 5;
            } else if (scencevicules.get(i).getOpt() == 5) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getStatus() & 0xFF);
                // Opt 5: 3 + 17.
                nIdx = nIdx + 20 - 3;
            } else if (scencevicules.get(i).getOpt() == 6) {
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getNum() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getNum() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getType() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getVoice() & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getShine() & 0xFF);
                sendbytes[nIdx++] = (byte) ((scencevicules.get(i).getDuration() >> 8) & 0xFF);
                sendbytes[nIdx++] = (byte) (scencevicules.get(i).getDuration() & 0xFF);
                // Opt 6: 7 + 13.
                nIdx = nIdx + 20 - 7;
            }
        }
        // Returned at 513 bytes.
        return sendbytes;
    }

    /**
     * Two-byte payload: the first byte is always 0, because 0 >> 8 is 0, and the second is the low
     * byte of ActiveSN, so an ActiveSN of 300 is sent as 0x00 0x2C.
     */
    public static byte[] triGeofence(int ActiveSN)
    {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((0 >> 8) & 0xFF);
        bytes[1] = (byte) (ActiveSN & 0xFF);
        return bytes;
    }
}
