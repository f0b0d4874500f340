/*
 * Builds the byte payloads for scene commands: create, delete, fetch, rename, add or remove
 * devices, and switch. Each static method fills a new array, writes multi-byte integers high byte
 * first and keeps only the low 8 or 16 bits of each value, so a scene index of 70000 (0x11170)
 * becomes 0x11, 0x70. The methods share no state and can be called in any order. Slots that a case
 * does not fill stay zero because Java zero-fills new arrays.
 */
package com.calvilia.sdk30.data.parseCommand.encode;

import android.util.Log;

import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.utils.LogZS;

import java.nio.charset.Charset;

public class EncodeScene {
    //新加scence
    public static byte[] addScene(String name, int type, int sceneIndex) {
        byte[] nameBytes;
        // The payload is 35 bytes: the name in bytes 0 to 31, the type in byte 32 and the scene
        // index in bytes 33 and 34. A name shorter than 32 UTF-8 bytes leaves the rest of its slot
        // zero, and a longer one is cut at 32 bytes.
        byte[] sendData = new byte[1 + 32 + 1 + 1];
        nameBytes = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(nameBytes, 0, sendData, 0, Math.min(nameBytes.length, 32));
        sendData[32] = (byte) (type & 0xFF);
        sendData[33] = (byte) ((sceneIndex >> 8) & 0xFF);
        sendData[34] = (byte) (sceneIndex & 0xFF);
        return sendData;
    }

    //删除scence
    public static byte[] delScene(int sceneIndex) {
        // The index is written as two big-endian bytes, so 258 gives 0x01, 0x02; getScene below
        // encodes it the same way.
        byte[] sendData = new byte[2];
        sendData[0] = (byte) ((sceneIndex >> 8) & 0xFF);
        sendData[1] = (byte) (sceneIndex & 0xFF);
        return sendData;
    }

    //获取scence
    public static byte[] getScene(int sceneIndex) {
        byte[] sendData = new byte[2];
        sendData[0] = (byte) ((sceneIndex >> 8) & 0xFF);
        sendData[1] = (byte) (sceneIndex & 0xFF);
        return sendData;
    }

    //修改scence
    public static byte[] alertScene(int index, String name, int flag) {
        // The payload is 35 bytes: the index in bytes 0 and 1, the name in bytes 2 to 33 (cut or
        // zero-padded to 32 bytes) and the flag in byte 34.
        byte[] sendData = new byte[2 + 32 + 1];
        sendData[0] = (byte) ((index >> 8) & 0xFF);
        sendData[1] = (byte) (index & 0xFF);
        byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(nameBytes, 0, sendData, 2, Math.min(nameBytes.length, 32));
        sendData[34] = (byte) (flag & 0xFF);
        return sendData;
    }

    //添加设备到scence
    public static byte[] addDvcToScene(int sceneIndex, int dvcCount, int dvcType, int flag, ScenceAppDevices[] dvc) {
        for (int i = 0; i < dvc.length; i++) {
            Log.e("dvc====", "" + dvc[i].getNum());
        }
        // Six header bytes are followed by a fixed 12 bytes per device, so three devices give 42
        // bytes. dvcCount is written as given and is not checked against dvc.length.
        byte[] sendData = new byte[6 + 12 * dvc.length];
        sendData[0] = (byte) ((sceneIndex >> 8) & 0xFF);
        sendData[1] = (byte) (sceneIndex & 0xFF);
        sendData[2] = (byte) ((dvcCount >> 8) & 0xFF);
        sendData[3] = (byte) (dvcCount & 0xFF);
        sendData[4] = (byte) (dvcType & 0xFF);
        sendData[5] = (byte) (flag & 0xFF);
        int i = 6;
        for (ScenceAppDevices dvices : dvc) {
            sendData[i++] = (byte) ((dvices.getNum() >> 8) & 0xFF);
            sendData[i++] = (byte) (dvices.getNum() & 0xFF);
            // With flag 0, the device's 10 state bytes follow its number. Any other flag writes
            // only the number and skips 10 bytes, which stay zero, so every record is still 12
            // bytes long.
            if (flag == 0) {
                sendData[i++] = (byte) (dvices.getStt() & 0xFF);
                sendData[i++] = (byte) (dvices.getLvl() & 0xFF);
                sendData[i++] = (byte) ((dvices.getTem() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvices.getTem() & 0xFF);
                sendData[i++] = (byte) (dvices.getHue() & 0xFF);
                sendData[i++] = (byte) (dvices.getSat() & 0xFF);

                sendData[i++] = (byte) ((dvices.getX() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvices.getX() & 0xFF);
                sendData[i++] = (byte) ((dvices.getY() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvices.getY() & 0xFF);

            } else {
                i += 1 * 8 + 2;
            }
        }
        return sendData;
    }

    //添加设备到scence
    public static byte[] addDvcToSceneNew(int sceneIndex, int dvcCount, int flag, ScenceAppDevices[] dvc) {

        Log.e("addDvcToSceneNew====", "" + dvc.length);

        // Each record is one opt byte plus 12 data bytes, so two devices give 6 + 26 = 32 bytes.
        byte[] sendData = new byte[6 + 13 * dvc.length];
        sendData[0] = (byte) ((sceneIndex >> 8) & 0xFF);
        sendData[1] = (byte) (sceneIndex & 0xFF);
        sendData[2] = (byte) ((dvcCount >> 8) & 0xFF);
        sendData[3] = (byte) (dvcCount & 0xFF);
        // Byte 4 holds only the low 8 bits of the array length, so 300 devices (0x12C) are written
        // as 44 (0x2C).
        sendData[4] = (byte) (dvc.length & 0xFF);
        sendData[5] = (byte) (flag & 0xFF);


        // 每个设备占13字节：opt + 12字节数据，未用部分补0
        int i = 6;
        for (int k = 0; k < dvc.length; k++) {
            sendData[i++] = (byte) (dvc[k].getOpt() & 0xFF);
            // Each handled opt value writes its own set of fields and then moves i past zero
            // bytes, so that every record fills exactly 12 data bytes. Opt 2 writes 4 bytes and
            // skips 8, opt 3 writes 8 and skips 4, opt 4 writes 5 and skips 7, and opt 5 writes 3
            // and skips 9.
            if(dvc[k].getOpt()==1){
                sendData[i++] = (byte) ((dvc[k].getNum() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getNum() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getStt() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getLvl() & 0xFF);
                sendData[i++] = (byte) ((dvc[k].getTem() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getTem() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getHue() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getSat() & 0xFF);

                sendData[i++] = (byte) ((dvc[k].getX() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getX() & 0xFF);
                sendData[i++] = (byte) ((dvc[k].getY() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getY() & 0xFF);

            }else if(dvc[k].getOpt()==2){
                sendData[i++] = (byte) ((dvc[k].getNum() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getNum() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getStt() & 0xFF);

                sendData[i++] = (byte) (dvc[k].getLvl() & 0xFF);
                i+=8;

            }else if(dvc[k].getOpt()==3){
                sendData[i++] = (byte) ((dvc[k].getNum() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getNum() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getMode() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getFan() & 0xFF);
                sendData[i++] = (byte) (( dvc[k].getHeatSet() >> 8 ) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getHeatSet() & 0xFF);
                sendData[i++] = (byte) (( dvc[k].getCoolSet() >> 8 ) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getCoolSet() & 0xFF);
                i += 4;
            }else if(dvc[k].getOpt()==4){
                sendData[i++] = (byte) ((dvc[k].getNum() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getNum() & 0xFF);
                // The third and fifth data bytes of this record are always set to 1 and are not
                // taken from the device.
                sendData[i++] = (byte) 1;
                sendData[i++] = (byte) (dvc[k].getPercent() & 0xFF);
                sendData[i++] = (byte) 1;
                i += 7;
            }  else if(dvc[k].getOpt()==5){//lock
                sendData[i++] = (byte) ((dvc[k].getNum() >> 8) & 0xFF);
                sendData[i++] = (byte) (dvc[k].getNum() & 0xFF);
                sendData[i++] = (byte) (dvc[k].getStatus() & 0xFF);
                i += 9;
                LogZS.e("addDvcToSceneNew","lock status->"+dvc[k].getStatus());
            }
        }

        return sendData;
    }

    //删除设备从scence中
    public static byte[] delDvcInScene(int sceneIndex, int dvcCount, int dvcType, int[] dvcs) {
        // Five header bytes are followed by 2 bytes for each device number, so two devices give 9
        // bytes.
        byte[] sendData = new byte[5 + 2 * dvcs.length];
        sendData[0] = (byte) ((sceneIndex >> 8) & 0xFF);
        sendData[1] = (byte) (sceneIndex & 0xFF);
        sendData[2] = (byte) ((dvcCount >> 8) & 0xFF);
        sendData[3] = (byte) (dvcCount & 0xFF);
        sendData[4] = (byte) (dvcType & 0xFF);
        int i = 5;
        for (Integer dvc : dvcs) {
            sendData[i++] = (byte) ((dvc >> 8) & 0xFF);
            sendData[i++] = (byte) (dvc & 0xFF);
        }
        return sendData;
    }

    //切换scence
    public static byte[] switchScene(int sceneIndex, int time) {
        // The payload is four bytes: the scene index, then the time, each as a big-endian 16-bit
        // value. A time of 300 becomes 0x01, 0x2C.
        byte[] sendData = new byte[4];
        sendData[0] = (byte) ((sceneIndex >> 8) & 0xFF);
        sendData[1] = (byte) (sceneIndex & 0xFF);
        sendData[2] = (byte) ((time >> 8) & 0xFF);
        sendData[3] = (byte) (time & 0xFF);
        return sendData;
    }
}
