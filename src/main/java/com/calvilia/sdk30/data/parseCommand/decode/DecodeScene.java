/*
 * Turns scene-command replies into SdkScene values and hands each result to the DataSource
 * singleton. Each public handler first reads a status byte at index 0. When the status differs
 * from the Success code, the handler logs the description and calls the matching DataSource
 * callback with that status and a null, -1 or 0 placeholder. Otherwise it drops the leading byte
 * or bytes and passes the rest to decodeScene. decodeScene reads a fixed 38-byte header followed
 * by per-device blocks, and it looks each device up in Config.AllDeviceList to decide how that
 * block's fields are read.
 */
package com.calvilia.sdk30.data.parseCommand.decode;

import com.calvilia.sdk30.data.bean.SdkScene;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.utils.Config;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.SdkDeviceTypeUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class DecodeScene {
    private static String TAG = "DecodeScene";

    /**
     * On success the bytes after the status hold one scene record in the layout decodeScene
     * expects, and the decoded scene goes to DataSource.addScene.
     */
    public static void addScene(byte[] bytes, byte[] bytesOld) {
        byte flagScene = bytes[0];
        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "添加场景出错：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().addScene(flagScene, null);
            return;
        }
        SdkScene addScene;
        // Copying from index 1 drops the status byte so the record starts at offset 0, which
        // decodeScene's fixed offsets depend on.
        byte[] sceneStr = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, sceneStr, 0, sceneStr.length);
        addScene = decodeScene(sceneStr);
        DataSource.getInstance().addScene(flagScene, addScene);
    }

    /**
     * This reply carries only the deleted scene's number, not a full record, and on failure the
     * callback receives -1 as the number.
     */
    public static void delScene(byte[] bytes, byte[] bytesOld) {
        int sceneNum;
        byte flagScene = bytes[0];
        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "删除场景失败：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().delScene(flagScene, -1);
            return;
        }
        sceneNum = 0;
        sceneNum = bytes[1] & 0xff;
        // The scene number is a big-endian 16-bit value from bytes 1 and 2; for example, 0x01,
        // 0x02 gives (1 << 8) | 2 = 258.
        sceneNum = (sceneNum << 8) | (bytes[2] & 0xff);
        LogZS.d(TAG,"场景编号："+sceneNum);
        DataSource.getInstance().delScene(flagScene, sceneNum);
    }

    /**
     * The full record is decoded but only its scene number reaches DataSource.getScene, and on
     * failure the number passed is 0.
     */
    public static void getSceneInfo(byte[] bytes, byte[] bytesOld) {
        SdkScene getScene;
        byte flagScene = bytes[0];

        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "获取场景失败：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().getScene(flagScene, 0);
            return;
        }
        byte[] sceneStr = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, sceneStr, 0, sceneStr.length);
        getScene = decodeScene(sceneStr);
        DataSource.getInstance().getScene(flagScene, getScene.getSceneNumber());
    }

    /**
     * This handler follows the same status-then-record layout as addScene and delivers the decoded
     * scene to alertScene.
     */
    public static void alertScene(byte[] bytes, byte[] bytesOld) {
        SdkScene alertScene;
        byte flagScene = bytes[0];
        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "修改场景失败：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().alertScene(flagScene, null);
            return;
        }
        byte[] sceneStr = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, sceneStr, 0, sceneStr.length);
        alertScene = decodeScene(sceneStr);
        DataSource.getInstance().alertScene(flagScene, alertScene);
    }

    public static void addDvcToScene(byte[] bytes, byte[] bytesOld) {
        SdkScene addOneScene;
        byte flagScene = bytes[0];
        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "添加设备到场景失败：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().addDvcToScene(flagScene, null);
            return;
        }
        byte[] sceneStr = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, sceneStr, 0, sceneStr.length);
        addOneScene = decodeScene(sceneStr);
        DataSource.getInstance().addDvcToScene(flagScene, addOneScene);
    }

    /**
     * This handler uses the same status-then-record layout, and the decoded scene is passed to
     * delDvcInScene.
     */
    public static void delDvcInScene(byte[] bytes, byte[] bytesOld) {
        SdkScene delDvcScene;
        byte flagScene = bytes[0];
        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "删除场景中设备失败：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().delDvcInScene(flagScene, null);
            return;
        }
        byte[] sceneStr = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, sceneStr, 0, sceneStr.length);
        delDvcScene = decodeScene(sceneStr);
        DataSource.getInstance().delDvcInScene(flagScene, delDvcScene);
    }

    /**
     * Byte 1 is a reply type: type 0 lists scene numbers, type 1 carries one full scene record
     * starting at byte 2, and any other type produces no callback.
     */
    public static void getSceneList(byte[] bytes, byte[] bytesOld) {
        byte flagScene = bytes[0];
        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "获取场景列表失败：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().getSceneList(flagScene, null,-1,null);
            return;
        }
        int sceneNum;
        int sceneType = bytes[1] & 0xff;
        if (sceneType == 0) {
            sceneNum = 0;
            sceneNum = bytes[2] & 0xff;
            sceneNum = (sceneNum << 8) | (bytes[3] & 0xff);
            // The count is a big-endian 16-bit value in bytes 2–3, and each entry takes two bytes
            // starting at index 4.
            int[] sceneNumArray=new int[sceneNum];
            List<Integer> sceneNumList=new ArrayList<>();
            // The loop stops at the declared count or when fewer than two bytes remain, so a short
            // reply yields a shorter list while sceneNum still passes the declared count. For
            // example, a count of 3 with only 4 bytes after index 4 gives two entries.
            for(int i=0,index=4;i<sceneNumArray.length && index + 2 <= bytes.length;i++){
                sceneNumArray[i] = bytes[index++] & 0xff;
                sceneNumArray[i] = (sceneNumArray[i] << 8) | (bytes[index++] & 0xff);
                sceneNumList.add(sceneNumArray[i]);
            }
            DataSource.getInstance().getSceneList(flagScene,null,sceneNum,sceneNumList);
        } else if (sceneType == 1) {
            // The status and type bytes are both dropped so the record starts at offset 0.
            byte[] sceneStr = new byte[bytes.length - 2];
            System.arraycopy(bytes, 2, sceneStr, 0, sceneStr.length);
            SdkScene sceneList = decodeScene(sceneStr);
            DataSource.getInstance().getSceneList(flagScene, sceneList,-1,null);
        }
    }

    /**
     * Only a failing status triggers a callback, with null as the scene.
     */
    public static void switchScene(byte[] bytes, byte[] bytesOld) {
        byte flagScene = bytes[0];
        if (flagScene != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "开关场景失败：" + GlobalReturnCodeEnum.getDescription(flagScene));
            DataSource.getInstance().switchScene(flagScene, null);
            return;
        }
    }

    /**
     * Record layout: bytes 0–1 are the big-endian scene number, 2–33 a 32-byte UTF-8 name, 34 the
     * scene type, 35–36 the big-endian group ID, 37 the device count, and device blocks start at
     * offset 38. The header reads index 37, so the array must hold at least 38 bytes.
     */
    private static SdkScene decodeScene(byte[] scene) {
        LogZS.e(TAG, "decodeScene");
        int sceneNum = scene[0] & 0xff;
        sceneNum = (sceneNum << 8) | (scene[1] & 0xff);
        byte[] sceneName = new byte[32];
        System.arraycopy(scene, 2, sceneName, 0, sceneName.length);
        // trim() removes leading and trailing characters at or below U+0020, which includes the
        // NUL padding of the fixed 32-byte name field.
        String name = new String(sceneName, Charset.forName("UTF-8")).trim();
        int sceneType = scene[34] & 0xff;
        LogZS.e(TAG, "type->" + sceneType);
        int groupID = scene[35] & 0xff;
        groupID = (groupID << 8) | (scene[36] & 0xff);
        // Each device block is a 2-byte device number plus 10 data bytes, or 18 data bytes when
        // the scene type is 250 or above, so a block is 12 or 20 bytes in all.
        int deviceBlockLength = 2 + (sceneType >= 250 ? 18 : 10);
        // The declared count is clamped to the number of blocks that actually fit. For example,
        // type 3 with 38 + 25 bytes gives 25 / 12 = 2, so a declared count of 5 becomes 2.
        int deviceNumber = Math.min(scene[37] & 0xff, (scene.length - 38) / deviceBlockLength);
        int[] devices = new int[deviceNumber];
        // dataBeanList gets an entry only for devices found in Config.AllDeviceList, so it can be
        // shorter than devices, which holds every number read.
        List<SdkScene.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0, indexDataScene = 38; i < devices.length; i++) {
            devices[i] = scene[indexDataScene++] & 0xff;              //2字节
            devices[i] = (devices[i] << 8) | (scene[indexDataScene++] & 0xff);              //2字节
            boolean found = false;
            // This is a linear search by device number; the first match decides how the data bytes
            // are read, and the break ends the search.
            for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                if (devices[i] != Config.AllDeviceList.get(j).getDeviceNumber()) continue;
                found = true;
                LogZS.e(TAG, "" + Config.AllDeviceList.get(j).getDeviceTypeID());
                SdkScene.DataBean dataBeanOne = new SdkScene.DataBean();
                dataBeanOne.setNum(devices[i]);
                // Every branch below consumes exactly the block's data size, which keeps
                // indexDataScene aligned with the next device. For lamps that is 10 bytes (stt,
                // lvl, 2-byte tem, hue, sat, 2-byte x, 2-byte y). The 18-byte form adds 3 RGB
                // bytes, 2 time bytes and 3 skipped bytes.
                if (SdkDeviceTypeUtils.isLamp(Config.AllDeviceList.get(j).getDeviceTypeID())) {
                    int statusLight = scene[indexDataScene++] & 0xff;               //1字节
                    int lvl = scene[indexDataScene++] & 0xff;                          //1字节
                    int temLight = scene[indexDataScene++] & 0xff;              //2字节
                    temLight = (temLight << 8) | (scene[indexDataScene++] & 0xff);              //2字节
                    int hue = scene[indexDataScene++] & 0xff;                          //1字节
                    int sat = scene[indexDataScene++] & 0xff;                          //1字节
                    int x = scene[indexDataScene++] & 0xff;              //2字节
                    x = (x << 8) | (scene[indexDataScene++] & 0xff);              //2字节
                    int y = scene[indexDataScene++] & 0xff;              //2字节
                    y = (y << 8) | (scene[indexDataScene++] & 0xff);              //2字节
                    dataBeanOne.setStt(statusLight);
                    dataBeanOne.setLvl(lvl);
                    dataBeanOne.setTem(temLight);
                    dataBeanOne.setHue(hue);
                    dataBeanOne.setSat(sat);
                    dataBeanOne.setX(x);
                    dataBeanOne.setY(y);
                    if (sceneType >= 250) {
                        int rgb = scene[indexDataScene++] & 0xff;               //1字节
                        // The RGB value is packed big-endian into 24 bits; for example, 0xFF,
                        // 0x80, 0x00 gives 0xFF8000.
                        rgb = (rgb << 8) | (scene[indexDataScene++] & 0xff);    //2字节
                        rgb = (rgb << 8) | (scene[indexDataScene++] & 0xff);    //3字节
                        int timeLight = scene[indexDataScene++] & 0xff;   //2字节
                        timeLight = (timeLight << 8) | (scene[indexDataScene++] & 0xff);   //2字节
                        indexDataScene += 3;
                        dataBeanOne.setRgb(rgb);
                        dataBeanOne.setTime(timeLight);
                    }
                } else if (SdkDeviceTypeUtils.isSocket(Config.AllDeviceList.get(j).getDeviceTypeID())) {
                    int statusSocket = scene[indexDataScene++] & 0xff;               //1字节
                    int lvl = scene[indexDataScene++] & 0xff;                          //1字节
                    dataBeanOne.setStt(statusSocket);
                    dataBeanOne.setLvl(lvl);
                    if (sceneType >= 250) {
                        int timeSocket = scene[indexDataScene++] & 0xff;   //2字节
                        timeSocket = (timeSocket << 8) | (scene[indexDataScene++] & 0xff);   //2字节
                        dataBeanOne.setTime(timeSocket);
                        // Two status and level bytes, plus 2 time bytes, plus 14 skipped bytes
                        // make 18; the short form is 2 read plus 8 skipped, making 10.
                        indexDataScene += 14;
                    } else {
                        indexDataScene += 8;
                    }
                } else if (SdkDeviceTypeUtils.isCentralite(Config.AllDeviceList.get(j).getDeviceTypeID())) {
                    int mode = scene[indexDataScene++] & 0xff;               //1字节
                    int fan = scene[indexDataScene++] & 0xff;                          //1字节
                    int heatSet = scene[indexDataScene++] & 0xff;              //2字节
                    heatSet = (heatSet << 8) | (scene[indexDataScene++] & 0xff);              //2字节
                    int coolSet = scene[indexDataScene++] & 0xff;              //2字节
                    coolSet = (coolSet << 8) | (scene[indexDataScene++] & 0xff);              //2字节
                    dataBeanOne.setMode(mode);
                    dataBeanOne.setFan(fan);
                    dataBeanOne.setHeatSet(heatSet);
                    dataBeanOne.setCoolSet(coolSet);
                    if (sceneType >= 250) {
                        // Six bytes are read (mode, fan and two 2-byte setpoints), so 12 or 4 more
                        // bytes are skipped to reach 18 or 10.
                        indexDataScene += 12;
                    } else {
                        indexDataScene += 4;
                    }
                } else if (SdkDeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(j).getDeviceTypeID())) {
                    int mode = scene[indexDataScene++] & 0xff;               //1字节
                    int lvl = scene[indexDataScene++] & 0xff;               //1字节
                    int status = scene[indexDataScene++] & 0xff;               //1字节
                    dataBeanOne.setMode(mode);
                    dataBeanOne.setLvl(lvl);
                    // Stt is always set to 1 for window coverings, while the status byte read from
                    // the block goes into status.
                    dataBeanOne.setStt(1);
                    dataBeanOne.setStatus(status);
                    if (sceneType >= 250) {
                        indexDataScene += 15;
                    } else {
                        indexDataScene += 7;
                    }
                } else if (SdkDeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(j).getDeviceTypeID())) {
                    int status = scene[indexDataScene++] & 0xff;               //1字节
                    dataBeanOne.setStatus(status);
                    LogZS.e(TAG, "lock->" + status);
                    if (sceneType >= 250) {
                        // Only one byte is read for a door lock, so 17 or 9 bytes are skipped to
                        // complete the block.
                        indexDataScene += 17;
                    } else {
                        indexDataScene += 9;
                    }
                } else if (SdkDeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(j).getDeviceTypeID())) {
                    int voice = scene[indexDataScene++] & 0xff;               //1字节
                    int shine = scene[indexDataScene++] & 0xff;               //1字节
                    int type = scene[indexDataScene++] & 0xff;                //1字节
                    int duration = scene[indexDataScene++] & 0xff;            //2字节
                    duration = (duration << 8) | (scene[indexDataScene++] & 0xff);            //2字节
                    dataBeanOne.setVoice(voice);
                    dataBeanOne.setShine(shine);
                    dataBeanOne.setType(type);
                    dataBeanOne.setDuration(duration);
                    // Five bytes are read (voice, shine, type and a 2-byte duration), leaving 13
                    // or 5 bytes to skip.
                    if (sceneType >= 250) {
                        indexDataScene += 13;
                    } else {
                        indexDataScene += 5;
                    }
                }else {
                    if (sceneType >= 250) {
                        indexDataScene += 18;
                    } else {
                        indexDataScene += 10;
                    }
                }
                dataBeanList.add(dataBeanOne);
                break;
            }
            // Skip the data block of a device that is not in the local device list
            if (!found) {
                indexDataScene += sceneType >= 250 ? 18 : 10;
            }
        }
        SdkScene addScene = new SdkScene();
        addScene.setSceneNumber(sceneNum);
        addScene.setSceneName(name);
        // The type and the clamped count both came from single bytes, so values 0–255 keep the
        // same bit pattern when narrowed back to byte.
        addScene.setSceneType((byte) sceneType);
        addScene.setSceneBelongGroupID(groupID);
        addScene.setSceneDevicesCount((byte) deviceNumber);
        addScene.setSceneDevices(devices);
        addScene.setDataBean(dataBeanList);
        return addScene;
    }
}
