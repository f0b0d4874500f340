/*
 * Decodes the device's binary replies to automation-task commands and hands each result to the
 * DataSource singleton. Every public handler first reads a status byte at offset 0. The add,
 * condition-add, get, modify and list handlers report a non-success status with a null record. On
 * success they strip the status and decode the rest with decodeIFTTT or decodeConditionTask.
 * decodeIFTTT reads fixed byte offsets: a header, a 24-byte type area or a condition block, a
 * trigger pool, and, in payloads over 400 bytes, 20-byte action entries whose layout comes from
 * device types in the shared Config.AllDeviceList. Counts taken from the payload pass through
 * boundedCount so loops stay inside the buffer.
 */
package com.calvilia.sdk30.data.parseCommand.decode;

import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.calvilia.sdk30.data.bean.SdkIFTTT;
import com.calvilia.sdk30.data.bean.SdkSceneDevice;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.utils.Config;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.SdkDeviceTypeUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class DecodeIFTTT {

    private static String TAG = "DecodeIFTTT";

    /**
     * Clamps a count from the payload to the whole entries of entrySize bytes still left, and to
     * at least zero. Example: count 5, 7 bytes remaining, entry size 2 gives min(5, 3) = 3. A
     * count of -1 gives 0.
     */
    private static int boundedCount(int count, int remaining, int entrySize) {
        return Math.max(0, Math.min(count, remaining / entrySize));
    }

    /**
     * Reply to adding a task. On success the record after the status byte is decoded and passed on
     * with the status. On failure the status goes with a null record.
     */
    public static void addIFTTT(byte[] returnCode, byte[] tBytes) {
        byte state = returnCode[0];

        if (state != GlobalReturnCodeEnum.Success.getCode()) {

            LogZS.e(TAG, "添加任务失败：" + GlobalReturnCodeEnum.getDescription(state));
            DataSource.getInstance().addIFTTT(state, null);
            return;
        }
        // Drops the status byte so the task number sits at offset 0, which every fixed offset in
        // decodeIFTTT assumes.
        byte[] eBytes = new byte[returnCode.length - 1];
        System.arraycopy(returnCode, 1, eBytes, 0, eBytes.length);

        SdkIFTTT sdkifttt = decodeIFTTT(eBytes);

        DataSource.getInstance().addIFTTT(state, sdkifttt);
    }

    /**
     * Same flow as addIFTTT, but the record is decoded with the condition-task layout; the result
     * still goes to the addIFTTT callback.
     */
    public static void addConditionIFTTT(byte[] returnCode, byte[] tBytes) {

        byte state = returnCode[0];

        if (state != GlobalReturnCodeEnum.Success.getCode()) {

            LogZS.e(TAG, "添加Condition任务失败：" + GlobalReturnCodeEnum.getDescription(state));
            DataSource.getInstance().addIFTTT(state, null);
            return;
        }
        byte[] eBytes = new byte[returnCode.length - 1];
        System.arraycopy(returnCode, 1, eBytes, 0, eBytes.length);

        SdkIFTTT sdkIFTTT = decodeConditionTask(eBytes);

        DataSource.getInstance().addIFTTT(state, sdkIFTTT);
    }

    /**
     * Reply to deleting a task. The deleted task number is read big-endian from bytes 1 and 2
     * after the status; for example 0x01 0x2C gives 300. A failure reports -1 in its place.
     */
    public static void delIFTTT(byte[] returnCode, byte[] tBytes) {

        byte state = returnCode[0];
        if (state != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "删除任务失败：" + GlobalReturnCodeEnum.getDescription(state));

            DataSource.getInstance().delIFTTT(state, -1);
            return;
        }

        int iftttNumber = ((returnCode[1] & 0xff)  << 8) | (returnCode[2] & 0xff);
        DataSource.getInstance().delIFTTT(state, iftttNumber);
    }


    /**
     * Reply to fetching a single task: same status check and decoding as addIFTTT, reported
     * through getIFTTT.
     */
    public static void getIFTTT(byte[] returnCode, byte[] tBytes) {


        byte state = returnCode[0];

        if (state != GlobalReturnCodeEnum.Success.getCode()) {

            LogZS.e(TAG, "添加任务失败：" + GlobalReturnCodeEnum.getDescription(state));
            DataSource.getInstance().getIFTTT(state, null);
            return;
        }
        byte[] eBytes = new byte[returnCode.length - 1];
        System.arraycopy(returnCode, 1, eBytes, 0, eBytes.length);

        SdkIFTTT sdkifttt = decodeIFTTT(eBytes);

        DataSource.getInstance().getIFTTT(state, sdkifttt);
    }

    /**
     * Reply to modifying a task: same status check and decoding, reported through alertIFTTT.
     */
    public static void alertIFTTT(byte[] returnCode, byte[] tBytes) {


        byte state = returnCode[0];

        if (state != GlobalReturnCodeEnum.Success.getCode()) {

            LogZS.e(TAG, "修改任务失败：" + GlobalReturnCodeEnum.getDescription(state));
            DataSource.getInstance().alertIFTTT(state, null);
            return;
        }
        byte[] eBytes = new byte[returnCode.length - 1];
        System.arraycopy(returnCode, 1, eBytes, 0, eBytes.length);

        SdkIFTTT sdkifttt = decodeIFTTT(eBytes);

        DataSource.getInstance().alertIFTTT(state, sdkifttt);
    }


    /**
     * Byte 1 selects the reply form. 0 carries a list of task numbers. 1 carries one full task
     * record starting at byte 2. Any other value produces no callback at all.
     */
    public static void getIFTTTList(byte[] returnCode, byte[] tBytes) {

        byte state = returnCode[0];

        if (state != GlobalReturnCodeEnum.Success.getCode()) {

            LogZS.e(TAG, "修改任务失败：" + GlobalReturnCodeEnum.getDescription(state));
            DataSource.getInstance().getIFTTTList(state, null, -1, null);
            return;
        }

        int iftValue = returnCode[1] & 0xff;

        if (iftValue == 0) {
            // The count is big-endian in bytes 2-3, then clamped to the 2-byte numbers actually
            // present after offset 4. A 10-byte reply declaring 5 numbers yields (10 - 4) / 2 = 3
            // reads.
            int count = ((returnCode[2] & 0xff) << 8) | (returnCode[3] & 0xff);
            count = boundedCount(count, returnCode.length - 4, 2);
            int[] iftIDArray = new int[count];
            // Receives the same task numbers as the array, in reply order; this list and the
            // clamped count are what the callback gets.
            List<Integer> enableList = new ArrayList<>();

            int index = 4;
            for (int i = 0; i < iftIDArray.length; i++) {
                int value = ((returnCode[index++] & 0xff) << 8) | (returnCode[index++] & 0xff);
                iftIDArray[i] = value;
                enableList.add(iftIDArray[i]);
            }

            DataSource.getInstance().getIFTTTList(state, null, count, enableList);

        } else if (iftValue == 1) {
            // Strips both the status and the selector byte so decodeIFTTT sees the task number at
            // offset 0.
            byte[] eBytes = new byte[returnCode.length - 2];
            System.arraycopy(returnCode, 2, eBytes, 0, eBytes.length);
            SdkIFTTT sdkifttt = decodeIFTTT(eBytes);

            DataSource.getInstance().getIFTTTList(state, sdkifttt, -1, null);
        }


    }


    /**
     * Unlike the other handlers, a failure status here produces no callback. On success byte 1 is
     * forwarded with a fixed second argument of 0.
     */
    public static void decodeAlertStatus(byte[] eBytes, byte[] tBytes) {

        byte state = eBytes[0];

        if (state != GlobalReturnCodeEnum.Success.getCode()) {

            return;
        }
        byte model = eBytes[1];
        DataSource.getInstance().alertStatus(model, 0);
    }


    /**
     * Decodes one task record. Bytes 0-1 hold the task number, 2-33 the name, 34 the enable byte
     * and 35 the type. Most types have a 24-byte area at 36-59, then a trigger count at 60 and a
     * 20-byte trigger pool. Condition types instead carry a condition block from 36. The header
     * fields are set on the result only at the end.
     */
    private static SdkIFTTT decodeIFTTT(byte[] tBytes) {

        int index = 0;
        SdkIFTTT sdkifttt = new SdkIFTTT();

        // Big-endian, like every multi-byte field in this record: 0x00 0x07 gives 7.
        int iftNumber = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

        // The name is a fixed 32-byte field. trim removes characters at or below space, which
        // includes zero bytes, so a short padded name comes back without its padding.
        byte[] header = new byte[32];
        System.arraycopy(tBytes, index, header, 0, header.length);
        index += 32;
        String title = new String(header, Charset.forName("UTF-8")).trim();

        // Read without a mask, so values above 127 become negative here; the byte cast when
        // storing restores the original byte.
        int iftEnable = tBytes[index++];


        int iftType = tBytes[index++] & 0xff;

        int conditionCnt = 0;

        // Event and alert records: device number at offsets 36-37, value at 38-39, operator at 40.
        if ((iftType == IFTTTEnum.IFT_TYP_EVT.getCode()) || (iftType == IFTTTEnum.IFT_TYP_ALERT.getCode())) {


            int iftDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int iftDeviceVal = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int iftOperator = tBytes[index++] & 0xff;

            int iftAlertDuration = 0;
            int iftIsAllLight = 0;
            int iftIsAllSiren = 0;
            int iftIsAllDetector = 0;
            int iftIsNotification = 0;

            // Operators 3 and 4 carry four extra bytes at offsets 41-44. The alert duration and
            // flags that follow therefore start at 45 instead of 41.
            if ((iftOperator == 3) || (iftOperator == 4)) {

                int lowerTempWeek = tBytes[index++] & 0xff;

                int lowerTempHour = tBytes[index++] & 0xff;

                int lowerTempMin = tBytes[index++] & 0xff;

                int upperTempWeek = tBytes[index++] & 0xff;

                // Only alert records carry the 2-byte duration and four single-byte flags; event
                // records end before them.
                if (iftType == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
                    iftAlertDuration = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                    iftIsAllLight = tBytes[index++] & 0xff;

                    iftIsAllSiren = tBytes[index++] & 0xff;

                    iftIsAllDetector = tBytes[index++] & 0xff;

                    iftIsNotification = tBytes[index++] & 0xff;
                }
            } else {

                if (iftType == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
                    iftAlertDuration = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                    iftIsAllLight = tBytes[index++] & 0xff;

                    iftIsAllSiren = tBytes[index++] & 0xff;

                    iftIsAllDetector = tBytes[index++] & 0xff;

                    iftIsNotification = tBytes[index++] & 0xff;
                }
            }

            sdkifttt.setIftttDeviceNumber(iftDeviceNum);
            sdkifttt.setIftttDeviceValue(iftDeviceVal);
            sdkifttt.setIftttOperator((byte) iftOperator);

            // Only alert records get the duration and flag values; event records leave those
            // fields as the new object has them.
            if (iftType == IFTTTEnum.IFT_TYP_ALERT.getCode()) {

                sdkifttt.setIftttAlertDuration(iftAlertDuration);
                sdkifttt.setIftttIsAllLight(iftIsAllLight);
                sdkifttt.setIftttIsAllSiren(iftIsAllSiren);
                sdkifttt.setIftttIsNotification(iftIsNotification);
                sdkifttt.setIftttIsAllDetector(iftIsAllDetector);
            }
            // Jumps to the end of the 24-byte type area whatever this branch consumed. For these
            // types the trigger count is then read at offset 60.
            index = 60;


        } else if (iftType == IFTTTEnum.IFT_TYP_TIM.getCode()) {

            // Timer records: weekday, hour and minute at offsets 36, 37 and 38.
            int traTimeWeek = tBytes[index++] & 0xff;
            int traTimeHour = tBytes[index++] & 0xff;
            int traTimeMin = tBytes[index++] & 0xff;

            sdkifttt.setIftttTimeWeek((byte) traTimeWeek);
            sdkifttt.setIftttTimeHour((byte) traTimeHour);
            sdkifttt.setIftttTimeMinute((byte) traTimeMin);


            index = 60;

        } else if (iftType == IFTTTEnum.IFT_TYP_DLY.getCode()) {

            // Same field order as the event layout: 2-byte device number, 2-byte value, operator.
            int lowerTempDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int lowerTempDeviceValue = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int lowerTempOperator = tBytes[index++] & 0xff;


            sdkifttt.setIftttDeviceNumber(lowerTempDeviceNum);
            sdkifttt.setIftttOperator((byte) lowerTempOperator);
            sdkifttt.setIftttDeviceValue(lowerTempDeviceValue);

            index = 60;

        } else if (iftType == IFTTTEnum.IFT_TYP_ACT.getCode()) {

            // Time-window records: weekday, then start hour and minute, then end hour and minute.
            int dayWeek = tBytes[index++] & 0xff;

            int dayStartHour = tBytes[index++] & 0xff;

            int dayStartMin = tBytes[index++] & 0xff;

            int dayEndHour = tBytes[index++] & 0xff;

            int dayEndMin = tBytes[index++] & 0xff;


            sdkifttt.setIftttTimeWeek((byte) dayWeek);

            sdkifttt.setIftttSttHour((byte) dayStartHour);

            sdkifttt.setIftttSttMin((byte) dayStartMin);

            sdkifttt.setIftttEndHour((byte) dayEndHour);

            sdkifttt.setIftttEndMin((byte) dayEndMin);

            index = 60;

        } else if (iftType == IFTTTEnum.IFT_TYP_SPE.getCode()) {


            // Same as the window layout, except that an enable byte sits between the start and end
            // times, at offset 39.
            int dayWeek = tBytes[index++] & 0xff;

            int dayStartHour = tBytes[index++] & 0xff;

            int dayStartMin = tBytes[index++] & 0xff;

            int enable = tBytes[index++] & 0xff;

            int dayEndHour = tBytes[index++] & 0xff;

            int dayEndMin = tBytes[index++] & 0xff;


            sdkifttt.setIftttTimeWeek((byte) dayWeek);

            sdkifttt.setIftttSttHour((byte) dayStartHour);

            sdkifttt.setIftttSttMin((byte) dayStartMin);

            sdkifttt.setEnable(enable);

            sdkifttt.setIftttEndHour((byte) dayEndHour);

            sdkifttt.setIftttEndMin((byte) dayEndMin);

            index = 60;

        } else if (iftType == IFTTTEnum.IFT_TYP_DEV.getCode()) {

            // Source device, value, operator, destination device, action and three arguments, 17
            // bytes in all. Each 16-bit value passes through a byte cast, so only its low 8 bits
            // reach the setter.
            int srcDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int iftDeviceVal = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int iftOperator = tBytes[index++] & 0xff;

            int destDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int action = tBytes[index++] & 0xff;

            int arg1 = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int arg2 = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int arg3 = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);


            sdkifttt.setSrcDeviceId((byte) srcDeviceNum);
            sdkifttt.setDeviceVal((byte) iftDeviceVal);
            sdkifttt.setOperator((byte) iftOperator);
            sdkifttt.setDestDeviceId((byte) destDeviceNum);
            sdkifttt.setAction((byte) action);
            sdkifttt.setArg1((byte) arg1);
            sdkifttt.setArg2((byte) arg2);
            sdkifttt.setArg3((byte) arg3);


            index = 60;

        } else if (iftType == IFTTTEnum.IFT_TYP_SSUN.getCode()) {


            // Weekday followed by the two enable bytes, for sunrise and for sunset.
            int week = tBytes[index++] & 0xff;

            int riseEnable = tBytes[index++] & 0xff;

            int setEnable = tBytes[index++] & 0xff;


            sdkifttt.setWeek((byte) week);
            sdkifttt.setRiseEnable((byte) riseEnable);
            sdkifttt.setSetEnable((byte) setEnable);

            index = 60;

        } else if (iftType == IFTTTEnum.IFT_TYP_Int.getCode()) {


            // Device and group numbers, two start/end windows of hour and minute, then delay
            // minutes and delay type: 16 bytes at offsets 36-51. Both 16-bit numbers are narrowed
            // to a byte when stored.
            int iDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int iGrpNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int iHourS1 = tBytes[index++] & 0xff;

            int iMinS1 = tBytes[index++] & 0xff;

            int iHourE1 = tBytes[index++] & 0xff;

            int iMinE1 = tBytes[index++] & 0xff;

            int iHourS2 = tBytes[index++] & 0xff;

            int iMinS2 = tBytes[index++] & 0xff;

            int iHourE2 = tBytes[index++] & 0xff;

            int iMinE2 = tBytes[index++] & 0xff;

            int iDelayMin = tBytes[index++] & 0xff;

            int iDelayType = tBytes[index++] & 0xff;


            sdkifttt.setDeviceNum((byte) iDeviceNum);
            sdkifttt.setGrpNum((byte) iGrpNum);
            sdkifttt.setHourS1((byte) iHourS1);
            sdkifttt.setMinS1((byte) iMinS1);
            sdkifttt.setHourE1((byte) iHourE1);
            sdkifttt.setMinE1((byte) iMinE1);
            sdkifttt.setHourS2((byte) iHourS2);
            sdkifttt.setMinS2((byte) iMinS2);
            sdkifttt.setHourE2((byte) iHourE2);
            sdkifttt.setMinE2((byte) iMinE2);
            sdkifttt.setDelayMin((byte) iDelayMin);
            sdkifttt.setDelayType((byte) iDelayType);


            index = 60;

        } else if (iftType == IFTTTEnum.IFT_TYP_CAS.getCode() || iftType == IFTTTEnum.IFT_TYP_CHS.getCode() || iftType == IFTTTEnum.IFT_TYP_CCS.getCode()) {

            // Condition types use their own layout, which is not reset to 60. Count at 36, weekday
            // at 37, handle at 38-39, then a 27-byte scene pool from 40.
            LogZS.e(TAG, "DecodeIFTTT->");
            conditionCnt = tBytes[index++] & 0xff;

            byte conditionTimeWeek = tBytes[index++];

            // The handle is stored as a one-element array.
            int conditionHnd = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int[] conditionHndArray = new int[1];
            conditionHndArray[0] = conditionHnd;

            // With handle 0 every counted condition is a scene; otherwise the handle takes one of
            // them. The cap is 9, since the pool holds 27 bytes of 3-byte entries. Count 0 with a
            // non-zero handle gives -1, which clamps to 0.
            int cHndCount = boundedCount((conditionHnd == 0) ? conditionCnt : (conditionCnt - 1), 27, 3);

            int[] sceneArray = new int[cHndCount];

            // each scene entry: one skipped byte followed by a 2-byte scene number
            for (int i = 0; i < sceneArray.length; i++) {

                byte conditionTimeHour = tBytes[index++];

                sceneArray[i] = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);
            }


            // Skips the rest of the 27-byte pool so the notification switch is read at offset 67.
            // With 3 scenes, 9 bytes are read and 18 skipped.
            int numberPooltem = 27 - cHndCount * 3;

            index = index + numberPooltem;


            int switchNotification = tBytes[index++] & 0xff;
            // Skips 29 bytes so the device count is read at offset 97 and condition devices start
            // at 98.
            index = index + 29;

            int pooltemDeviceCount = tBytes[index++] & 0xff;
            // Clamped to the whole 20-byte entries remaining after the count byte.
            pooltemDeviceCount = boundedCount(pooltemDeviceCount, tBytes.length - index, 20);

            List<SdkConditionDevice> conditionDeviceList = new ArrayList<>();

            for (int m = 0; m < pooltemDeviceCount; m++) {


                // Each condition device is 20 bytes: a 2-byte number, one power byte, then 17
                // bytes whose layout the power byte selects.
                int conditionDevNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                int conditionPower = tBytes[index++] & 0xff;

                int pwrpercent = 0;
                int tricount = 0;
                int conditionMode = 0;
                int conditionTemperatur = 0;
                // With power byte 0xFC only the mode is read, at entry offset 5, and percent,
                // count and temperature stay 0. Otherwise percent, count, mode and a 2-byte
                // temperature are read and 12 bytes skipped. Both paths advance 17 bytes, so the
                // next entry stays aligned.
                if (conditionPower == 0xFC) {

                    index += 2;

                    conditionMode = tBytes[index++] & 0xff;

                    index += 14;

                } else {

                    pwrpercent = tBytes[index++] & 0xff;

                    tricount = tBytes[index++] & 0xff;

                    conditionMode = tBytes[index++] & 0xff;

                    conditionTemperatur = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                    index += 12;
                }


                SdkConditionDevice conditionDevice = new SdkConditionDevice();

                conditionDevice.setDevnum(conditionDevNum);
                conditionDevice.setPwrmode(conditionPower);
                conditionDevice.setPwrpercent(pwrpercent);
                conditionDevice.setTricount(tricount);
                conditionDevice.setMode(conditionMode);
                conditionDevice.setTemperatur(conditionTemperatur);
                conditionDeviceList.add(conditionDevice);
            }

            sdkifttt.setConditionCnt(conditionCnt);
            sdkifttt.setConditionHnd(conditionHndArray);
            sdkifttt.setConditionScene(sceneArray);

            sdkifttt.setSw_notification(switchNotification);
            sdkifttt.setConditionTriDevCount(pooltemDeviceCount);
            sdkifttt.setConditionTriDev(conditionDeviceList);
        }

        // The trigger count and pool follow. For CAS and CHS no count byte is read, so the count
        // stays 0 and an empty trigger array is stored.
        int iftTrigCount = 0;
        int[] iftTrigArray;

        if (iftType == IFTTTEnum.IFT_TYP_CAS.getCode() || iftType == IFTTTEnum.IFT_TYP_CHS.getCode()) {

            //不做处理,不读取这个值

        } else {

            // For the fixed-area types this byte is at offset 60; for CCS it follows the last
            // condition device. The count is clamped to the 2-byte entries left.
            iftTrigCount = tBytes[index++] & 0xff;
            iftTrigCount = boundedCount(iftTrigCount, tBytes.length - index, 2);

        }


        // Sun-event records read exactly two triggers whatever the count byte said, and the count
        // reported for them is forced to 2.
        if (iftType == IFTTTEnum.IFT_TYP_SSUN.getCode()) {

            int lowerTemp = 2;
            int[] iftTrigArray2 = new int[lowerTemp];
            for (int k = 0; k < iftTrigArray2.length; k++) {
                iftTrigArray2[k] = (tBytes[index++] & 0xff) << 8;
                iftTrigArray2[k] = iftTrigArray2[k] | (tBytes[index++] & 0xff);
            }
            sdkifttt.setIftttTriggers(iftTrigArray2);
            iftTrigCount = 2;


        } else if (iftType != IFTTTEnum.IFT_TYP_Int.getCode()) {

            // Triggers are big-endian 2-byte values read in order, starting right after the count
            // byte.
            iftTrigArray = new int[iftTrigCount];

            for (int j = 0; j < iftTrigArray.length; j++) {
                iftTrigArray[j] = (tBytes[index++] & 0xff) << 8;
                iftTrigArray[j] = iftTrigArray[j] | (tBytes[index++] & 0xff);
            }

            sdkifttt.setIftttTriggers(iftTrigArray);

        } else { //(iftType == IFTTTEnum.IFT_TYP_Int)

            // Interval records use the same fixed pair of triggers, and the same forced count of
            // 2, as sun-event records.
            int lowerTemp = 2;

            int[] iftTrigArray2 = new int[lowerTemp];
            for (int k = 0; k < iftTrigArray2.length; k++) {

                iftTrigArray2[k] = (tBytes[index++] & 0xff) << 8;
                iftTrigArray2[k] = iftTrigArray2[k] | (tBytes[index++] & 0xff);
            }
            sdkifttt.setIftttTriggers(iftTrigArray2);
            iftTrigCount = 2;
        }


        // The action section is decoded only for payloads longer than 400 bytes. Shorter records
        // end after the triggers and get no action devices.
        if (tBytes.length > 400) {

            // The trigger pool is 20 bytes, so its unread part is skipped: two triggers read means
            // 16 skipped. For records whose type area ends at 60, this puts the day byte at offset
            // 81.
            int numberPooltem = 20 - iftTrigCount * 2;

            index = index + numberPooltem;

            int traDay = tBytes[index++] & 0xff;

            // Skips 30 bytes, so in those records the action count is read at offset 112 and
            // action entries start at 113.
            index = index + 30;

            int pooltemDeviceCount = tBytes[index++] & 0xff;

            // A count above 10 becomes 0, giving an empty list; the byte-based clamp then applies
            // on top.
            if (pooltemDeviceCount > 10) {
                pooltemDeviceCount = 0;
            }
            pooltemDeviceCount = boundedCount(pooltemDeviceCount, tBytes.length - index, 20);

            int opt = 0;

            // Interval and sun-event records hold two lists of up to ten entries each instead of
            // one counted list.
            if (iftType != IFTTTEnum.IFT_TYP_Int.getCode() && iftType != IFTTTEnum.IFT_TYP_SSUN.getCode()) {
                List<SdkSceneDevice> sdkSceneDeviceList = new ArrayList<>();

                for (int l = 0; l < pooltemDeviceCount; l++) {

                    // Each action entry is 20 bytes: a 2-byte device number and 18 bytes whose
                    // layout depends on the device's type.
                    SdkSceneDevice sceneDev = new SdkSceneDevice();

                    //判断序号
                    int pooltemDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                    sceneDev.setNum(pooltemDeviceNum);

                    // Entries default to the lamp layout, which also applies when
                    // Config.AllDeviceList is empty or has no device with this number. That list
                    // must be filled before decoding for any other layout to be chosen.
                    opt = 1;

                    // the first known device with a recognised type decides the layout
                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {

                        if (pooltemDeviceNum == Config.AllDeviceList.get(i).getDeviceNumber()) {

                            if (SdkDeviceTypeUtils.isLamp(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 1;
                                break;

                            } else if (SdkDeviceTypeUtils.isSocket(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 2;
                                break;

                            } else if (SdkDeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 3;
                                break;

                            } else if (SdkDeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 4;
                                break;

                            } else if (SdkDeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 5;
                                break;

                            } else if (SdkDeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 6;
                                break;

                            }
                        }
                    }


                    // Lamp layout, exactly 18 bytes: state, level, 2-byte temperature, hue,
                    // saturation, 2-byte x and y, 3-byte RGB, 2-byte time, flash, and 2-byte flash
                    // duration.
                    if (opt == 1) { //灯

                        int pooltemDeviceOptStt = tBytes[index++] & 0xff;

                        int lvl = tBytes[index++] & 0xff;

                        int tem = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);


                        int hue = tBytes[index++] & 0xff;

                        int sat = tBytes[index++] & 0xff;

                        int x = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int y = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        // RGB is three bytes, high first: 0x12 0x34 0x56 gives 0x123456.
                        int rgb = ((tBytes[index++] & 0xff) << 16) | ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int time = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int flash = tBytes[index++] & 0xff;

                        int flashDuration = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);


                        sceneDev.setY(y);
                        sceneDev.setX(x);
                        sceneDev.setTime(time);
                        sceneDev.setTem(tem);
                        sceneDev.setStt(pooltemDeviceOptStt);
                        sceneDev.setSat(sat);
                        sceneDev.setRgb(rgb);
                        sceneDev.setHue(hue);
                        sceneDev.setLvl(lvl);
                        sceneDev.setFlash(flash);
                        sceneDev.setFlashDuration(flashDuration);


                    } else if (opt == 2) { //插座

                        // Socket layout: state, level and 2-byte time, then 14 bytes skipped to
                        // fill the 18-byte body.
                        int pooltemDeviceOptStt = tBytes[index++] & 0xff;

                        int lvl = tBytes[index++] & 0xff;

                        int time = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 14;

                        sceneDev.setStt(pooltemDeviceOptStt);
                        sceneDev.setLvl(lvl);
                        sceneDev.setTime(time);

                    } else if (opt == 3) { //空调

                        // Climate layout: mode, fan, 2-byte heat and cool set points, then 12
                        // bytes skipped.
                        int pooltemDeviceOptMode = tBytes[index++] & 0xff;

                        int fan = tBytes[index++] & 0xff;

                        int heatSet = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int coolSet = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 12;

                        sceneDev.setMode(pooltemDeviceOptMode);
                        sceneDev.setFan(fan);
                        sceneDev.setHeatSet(heatSet);
                        sceneDev.setCoolSet(coolSet);

                    } else if (opt == 4) { //窗帘

                        // Cover layout: mode, percent and status, then 15 bytes skipped.
                        int pooltemDeviceOptMode = tBytes[index++] & 0xff;

                        int percent = tBytes[index++] & 0xff;

                        int status = tBytes[index++] & 0xff;

                        index = index + 15;

                        sceneDev.setMode(pooltemDeviceOptMode);
                        sceneDev.setPercent(percent);
                        sceneDev.setStatus(status);

                    } else if (opt == 5) { //电子锁

                        // Lock layout: one status byte, then 17 bytes skipped.
                        int status = tBytes[index++] & 0xff;

                        index = index + 17;

                        sceneDev.setStatus(status);

                    } else if (opt == 6) { //警铃

                        // Siren layout: type, voice, shine and 2-byte duration, then 13 bytes
                        // skipped.
                        int type = tBytes[index++] & 0xff;

                        int voice = tBytes[index++] & 0xff;

                        int shine = tBytes[index++] & 0xff;

                        int duration = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 13;

                        sceneDev.setType(type);
                        sceneDev.setVoice(voice);
                        sceneDev.setShine(shine);
                        sceneDev.setDuration(duration);

                    }

                    // Records which layout filled this entry, so its set fields can be told apart.
                    sceneDev.setOpt(opt);

                    // Entries with device number 0 are still consumed, which keeps later entries
                    // aligned, but they are left out of the list.
                    if (pooltemDeviceNum > 0) {

                        sdkSceneDeviceList.add(sceneDev);
                    }

                }


                sdkifttt.setSdkSceneDevices(sdkSceneDeviceList);

            } else {

                List<SdkSceneDevice> sdkSceneDeviceList = new ArrayList<>();

                List<SdkSceneDevice> sdkSceneDeviceList2 = new ArrayList<>();

                // Reads up to ten entries, stopping as soon as fewer than 20 bytes remain. A short
                // payload ends the list early instead of reading past the array.
                for (int l = 0; l < 10; l++) {

                    if (tBytes.length - index < 20) {
                        break;
                    }

                    SdkSceneDevice sceneDev = new SdkSceneDevice();

                    //判断序号
                    int pooltemDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                    sceneDev.setNum(pooltemDeviceNum);

                    opt = 1;

                    // This search does not stop at a match. The last matching device with a
                    // recognised type decides, and a later match with an unrecognised type leaves
                    // the earlier choice in place.
                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {

                        if (pooltemDeviceNum == Config.AllDeviceList.get(i).getDeviceNumber()) {

                            if (SdkDeviceTypeUtils.isLamp(Config.AllDeviceList.get(i).getDeviceTypeID())) {
                                opt = 1;
                            } else if (SdkDeviceTypeUtils.isSocket(Config.AllDeviceList.get(i).getDeviceTypeID())) {
                                opt = 2;
                            } else if (SdkDeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i).getDeviceTypeID())) {
                                opt = 3;
                            } else if (SdkDeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(i).getDeviceTypeID())) {
                                opt = 4;
                            } else if (SdkDeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i).getDeviceTypeID())) {
                                opt = 5;
                            } else if (SdkDeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(i).getDeviceTypeID())) {
                                opt = 6;
                            }
                        }
                    }

                    // This lamp variant reads 15 bytes and skips the last 3, so the flash fields
                    // stay unset while the entry keeps its 18-byte size.
                    if (opt == 1) { //灯

                        int pooltemDeviceOptStt = tBytes[index++] & 0xff;

                        int lvl = tBytes[index++] & 0xff;

                        int tem = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);


                        int hue = tBytes[index++] & 0xff;

                        int sat = tBytes[index++] & 0xff;

                        int x = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int y = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int rgb = ((tBytes[index++] & 0xff) << 16) | ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int time = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 3;

                        sceneDev.setY(y);
                        sceneDev.setX(x);
                        sceneDev.setTime(time);
                        sceneDev.setTem(tem);
                        sceneDev.setStt(pooltemDeviceOptStt);
                        sceneDev.setSat(sat);
                        sceneDev.setRgb(rgb);
                        sceneDev.setHue(hue);
                        sceneDev.setLvl(lvl);


                    } else if (opt == 2) { //插座

                        int pooltemDeviceOptStt = tBytes[index++] & 0xff;

                        int lvl = tBytes[index++] & 0xff;

                        int time = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 14;

                        sceneDev.setStt(pooltemDeviceOptStt);
                        sceneDev.setLvl(lvl);
                        sceneDev.setTime(time);

                    } else if (opt == 3) { //空调

                        int pooltemDeviceOptMode = tBytes[index++] & 0xff;

                        int fan = tBytes[index++] & 0xff;

                        int heatSet = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int coolSet = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 12;

                        sceneDev.setMode(pooltemDeviceOptMode);
                        sceneDev.setFan(fan);
                        sceneDev.setHeatSet(heatSet);
                        sceneDev.setCoolSet(coolSet);

                    } else if (opt == 4) { //窗帘

                        int pooltemDeviceOptMode = tBytes[index++] & 0xff;

                        int percent = tBytes[index++] & 0xff;

                        int status = tBytes[index++] & 0xff;

                        index = index + 15;

                        sceneDev.setMode(pooltemDeviceOptMode);
                        sceneDev.setPercent(percent);
                        sceneDev.setStatus(status);

                    } else if (opt == 5) { //电子锁

                        int status = tBytes[index++] & 0xff;

                        index = index + 17;

                        sceneDev.setStatus(status);
                        // Logs the decoded lock status of each lock entry in the first list.
                        LogZS.e(TAG, "lock->status->" + status);
                    } else if (opt == 6) { //警铃

                        int type = tBytes[index++] & 0xff;

                        int voice = tBytes[index++] & 0xff;

                        int shine = tBytes[index++] & 0xff;

                        int duration = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 13;

                        sceneDev.setType(type);
                        sceneDev.setVoice(voice);
                        sceneDev.setShine(shine);
                        sceneDev.setDuration(duration);

                    }

                    sceneDev.setOpt(opt);

                    if (pooltemDeviceNum > 0) {

                        sdkSceneDeviceList.add(sceneDev);
                    }
                }


                // The second list starts where the first one stopped, with the same entry format
                // and stop rule; its entries go to the secondary scene-device list.
                for (int l = 0; l < 10; l++) {

                    if (tBytes.length - index < 20) {
                        break;
                    }

                    SdkSceneDevice sceneDev = new SdkSceneDevice();

                    //判断序号
                    int pooltemDeviceNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                    sceneDev.setNum(pooltemDeviceNum);

                    opt = 1;

                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {

                        if (pooltemDeviceNum == Config.AllDeviceList.get(i).getDeviceNumber()) {

                            if (SdkDeviceTypeUtils.isLamp(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 1;

                            } else if (SdkDeviceTypeUtils.isSocket(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 2;

                            } else if (SdkDeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 3;

                            } else if (SdkDeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 4;

                            } else if (SdkDeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 5;

                            } else if (SdkDeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(i).getDeviceTypeID())) {

                                opt = 6;

                            }
                        }
                    }


                    if (opt == 1) { //灯

                        int pooltemDeviceOptStt = tBytes[index++] & 0xff;

                        int lvl = tBytes[index++] & 0xff;

                        int tem = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);


                        int hue = tBytes[index++] & 0xff;

                        int sat = tBytes[index++] & 0xff;

                        int x = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int y = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int rgb = ((tBytes[index++] & 0xff) << 16) | ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int time = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);


                        index = index + 3;

                        sceneDev.setY(y);
                        sceneDev.setX(x);
                        sceneDev.setTime(time);
                        sceneDev.setTem(tem);
                        sceneDev.setStt(pooltemDeviceOptStt);
                        sceneDev.setSat(sat);
                        sceneDev.setRgb(rgb);
                        sceneDev.setHue(hue);
                        sceneDev.setLvl(lvl);


                    } else if (opt == 2) { //插座

                        int pooltemDeviceOptStt = tBytes[index++] & 0xff;

                        int lvl = tBytes[index++] & 0xff;

                        int time = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 14;

                        sceneDev.setStt(pooltemDeviceOptStt);
                        sceneDev.setLvl(lvl);
                        sceneDev.setTime(time);

                    } else if (opt == 3) { //空调

                        int pooltemDeviceOptMode = tBytes[index++] & 0xff;

                        int fan = tBytes[index++] & 0xff;

                        int heatSet = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        int coolSet = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 12;

                        sceneDev.setMode(pooltemDeviceOptMode);
                        sceneDev.setFan(fan);
                        sceneDev.setHeatSet(heatSet);
                        sceneDev.setCoolSet(coolSet);

                    } else if (opt == 4) { //窗帘

                        int pooltemDeviceOptMode = tBytes[index++] & 0xff;

                        int percent = tBytes[index++] & 0xff;

                        int status = tBytes[index++] & 0xff;

                        index = index + 15;

                        sceneDev.setMode(pooltemDeviceOptMode);
                        sceneDev.setPercent(percent);
                        sceneDev.setStatus(status);

                    } else if (opt == 5) { //电子锁

                        int status = tBytes[index++] & 0xff;

                        index = index + 17;

                        sceneDev.setStatus(status);

                    } else if (opt == 6) { //警铃

                        int type = tBytes[index++] & 0xff;

                        int voice = tBytes[index++] & 0xff;

                        int shine = tBytes[index++] & 0xff;

                        int duration = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                        index = index + 13;

                        sceneDev.setType(type);
                        sceneDev.setVoice(voice);
                        sceneDev.setShine(shine);
                        sceneDev.setDuration(duration);

                    }

                    sceneDev.setOpt(opt);

                    if (pooltemDeviceNum > 0) {

                        sdkSceneDeviceList2.add(sceneDev);
                    }
                }

                sdkifttt.setSdkSceneDevices(sdkSceneDeviceList);
                sdkifttt.setSdkSceneDevicesSec(sdkSceneDeviceList2);
            }



        }

        // Header fields are set last. The trigger count stored is the clamped or forced value,
        // narrowed to a byte.
        sdkifttt.setIftttNumber(iftNumber);
        sdkifttt.setIftttName(title);
        sdkifttt.setIftttEnable((byte) iftEnable);
        sdkifttt.setIftttType((byte) iftType);

        sdkifttt.setIftttTriggerCount((byte) iftTrigCount);
        return sdkifttt;

    }

    /**
     * Decodes a condition-task record with the same header and condition layout as decodeIFTTT's
     * condition branch, but without triggers or actions. The same layout means: count at 36,
     * handle at 38-39, scene pool 40-66, notification at 67, device count at 97, 20-byte devices
     * from 98. It copies number, enable, type and name into the condition-specific fields as well
     * as the general ones.
     */
    private static SdkIFTTT decodeConditionTask(byte[] tBytes) {

        int index = 0;

        LogZS.e(TAG, "tBytes length->" + tBytes.length);

        SdkIFTTT sdkIFTTT = new SdkIFTTT();

        int iftNumber = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

        byte[] header = new byte[32];
        System.arraycopy(tBytes, index, header, 0, header.length);
        index += 32;
        String title = new String(header, Charset.forName("UTF-8")).trim();

        // Masked here, so the enable value handed to setConditionEnb is in 0-255.
        int iftEnable = tBytes[index++] & 0xff;

        int iftType = tBytes[index++] & 0xff;

        // Condition fields start right after the type byte, at offset 36, with no type area before
        // them.
        int conditionCnt = tBytes[index++] & 0xff;

        byte conditionTimeWeek = tBytes[index++];

        int conditionHnd = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

        int[] conditionHndArray = new int[1];
        conditionHndArray[0] = conditionHnd;

        // Same capping as in decodeIFTTT: a count of 12 with handle 0 still reads at most min(12,
        // 27 / 3) = 9 scenes.
        int cHndCount = boundedCount((conditionHnd == 0) ? conditionCnt : (conditionCnt - 1), 27, 3);
        int[] sceneArray = new int[cHndCount];

        // each scene entry: one skipped byte followed by a 2-byte scene number
        for (int i = 0; i < sceneArray.length; i++) {

            byte conditionTimeHour = tBytes[index++];

            sceneArray[i] = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);
        }

        // Skips the rest of the scene pool so the notification byte is read at offset 67 however
        // many scenes were read.
        int numberPooltem = 27 - cHndCount * 3;

        index = index + numberPooltem;

        int switchNotification = tBytes[index++] & 0xff;

        index = index + 29;

        int pooltemDeviceCount = tBytes[index++] & 0xff;
        // With 60 bytes left after the count byte, at most 3 devices are read even if the byte
        // says more.
        pooltemDeviceCount = boundedCount(pooltemDeviceCount, tBytes.length - index, 20);

        List<SdkConditionDevice> conditionDeviceList = new ArrayList<>();

        for (int m = 0; m < pooltemDeviceCount; m++) {

            int conditionDevNum = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

            int conditionPower = tBytes[index++] & 0xff;

            int pwrpercent = 0;
            int tricount = 0;
            int conditionMode = 0;
            int conditionTemperatur = 0;
            // Same two 17-byte layouts as in decodeIFTTT, chosen by the power byte, so each entry
            // advances exactly 20 bytes.
            if (conditionPower == 0xFC) {

                index += 2;

                conditionMode = tBytes[index++] & 0xff;

                index += 14;

            } else {

                pwrpercent = tBytes[index++] & 0xff;

                tricount = tBytes[index++] & 0xff;

                conditionMode = tBytes[index++] & 0xff;

                conditionTemperatur = ((tBytes[index++] & 0xff) << 8) | (tBytes[index++] & 0xff);

                index += 12;
            }

            SdkConditionDevice conditionDevice = new SdkConditionDevice();

            conditionDevice.setDevnum(conditionDevNum);
            conditionDevice.setPwrmode(conditionPower);
            conditionDevice.setPwrpercent(pwrpercent);
            conditionDevice.setTricount(tricount);
            conditionDevice.setMode(conditionMode);
            conditionDevice.setTemperatur(conditionTemperatur);
            conditionDeviceList.add(conditionDevice);
        }
        LogZS.e(TAG, "decodeConditionTask->");

        sdkIFTTT.setIftttNumber(iftNumber);
        sdkIFTTT.setIftttName(title);
        sdkIFTTT.setIftttEnable((byte) iftEnable);
        sdkIFTTT.setIftttType((byte) iftType);

        sdkIFTTT.setSw_notification(switchNotification);

        // The condition-specific setters receive the same number, enable, type and name values as
        // the general setters above.
        sdkIFTTT.setConditionNum(iftNumber);
        sdkIFTTT.setConditionEnb(iftEnable);
        sdkIFTTT.setConditionType(iftType);
        sdkIFTTT.setConditionCnt(conditionCnt);
        sdkIFTTT.setConditionHnd(conditionHndArray);
        sdkIFTTT.setConditionScene(sceneArray);
        sdkIFTTT.setConditionname(title);
        sdkIFTTT.setConditionTriDevCount(pooltemDeviceCount);
        sdkIFTTT.setConditionTriDev(conditionDeviceList);

        return sdkIFTTT;
    }
}
