/*
 * Tests the encode side (EncodeCommand fed by EncodeDevice, EncodeScene and EncodeIFTTT), the
 * TransformUtil escaping and the CRC16 and AES helpers, and the decode side through
 * DecodeCommand.decodeResultBytes. setUp writes the gateway id, key and encrypt flag into the
 * GlobalVar statics. It also installs a dynamic proxy as the DataSource callback, which records
 * each call as its method name followed by its arguments. Reply tests build frames with
 * gatewayFrame and lampRecord, decode them, and inspect the recorded calls, so they depend on the
 * statics set before each test.
 */
package com.calvilia.sdk30.data.parseCommand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.data.bean.SdkLockUser;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeDevice;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeIFTTT;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeScene;
import com.calvilia.sdk30.global.GlobalCmdTypeEnum;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.sdkinterface.InterfaceCallback;
import com.calvilia.sdk30.utils.AES;
import com.calvilia.sdk30.utils.CRC16;
import com.calvilia.sdk30.utils.TransformUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The frame rules both sides of the gateway link rest on: the app's command frame (start, type, id, command,
 * length, data, CRC, end), the escaping of 7D/7E/7F, AES with the gateway key, and which reply frames
 * DecodeCommand hands on to the InterfaceCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    /**
     * str2byte turns the 16 characters into the 8 id bytes of a frame, and the id's 16 ASCII bytes
     * also serve as the AES IV.
     */
    private static final String GTW_ID = "00158D0001A2B3C4";
    private static final String GTW_KEY = "7A3F9C21D4E85B60";

    /**
     * Entry 0 of each record is the callback name, so the callback's argument n sits at index n.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // GlobalVar is static state shared by everything that encodes or decodes, so it is set
        // afresh before each test.
        GlobalVar.CURRENT_GTW_ID = GTW_ID;
        GlobalVar.CURRENT_GTW_KEY = GTW_KEY;
        GlobalVar.ENCRYPT = true;
        InterfaceCallback recorder = (InterfaceCallback) Proxy.newProxyInstance(
                InterfaceCallback.class.getClassLoader(), new Class[]{InterfaceCallback.class},
                (proxy, method, args) -> {
                    // equals, hashCode and toString on the proxy go to the test instance, so using
                    // the proxy as a value adds no entries.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) call.addAll(Arrays.asList(args));
                    calls.add(call.toArray());
                    return null;
                });
        // Installed on the shared singleton, which is where DecodeCommand's replies are sent.
        DataSource.getInstance().setInterface(recorder);
    }

    @Test
    public void commandFrameEscapesAndCarriesLengthAndCrc() {
        // device 0x7E7D: both id bytes need escaping
        byte[] payload = EncodeDevice.switchDevice(0x7E7D, 1);
        // The unescaped frame below must hold three data bytes: device 0x7E7D high byte first,
        // then the value 1.
        byte[] sent = EncodeCommand.encodeZigbeeCommand(new byte[8], GlobalCmdTypeEnum.DEVICE_SWITCH.getCode(), payload);

        assertEquals(0x7E, sent[0]);
        assertEquals(0x7F, sent[sent.length - 1]);
        // After escaping, only the first byte may be 7E and only the last may be 7F; every inner
        // byte, including both id bytes, must have been replaced.
        for (int i = 1; i < sent.length - 1; i++) {
            assertTrue("unescaped byte at " + i, sent[i] != 0x7E && sent[i] != 0x7F);
        }
        byte[] frame = TransformUtil.unEscape(sent);
        // Start, 'D', eight id bytes, two command bytes, and two length bytes giving 3, then the
        // data.
        byte[] head = {0x7E, 'D', 0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x00, 0x16, 0x00, 0x03, 0x7E, 0x7D, 0x01};
        assertArrayEquals(head, Arrays.copyOf(frame, head.length));
        // The CRC covers everything after the start marker up to the last data byte: offset 1,
        // length 16 for this 17-byte head.
        int crc = CRC16.calcCrc16(frame, 1, head.length - 1);
        // The CRC follows the data, high byte first.
        assertEquals(crc >> 8, frame[head.length] & 0xFF);
        assertEquals(crc & 0xFF, frame[head.length + 1] & 0xFF);
        // The head plus two CRC bytes plus the end marker 7F.
        assertEquals(head.length + 3, frame.length);
        // CRC-16/CCITT check value
        assertEquals(0x29B1, CRC16.calcCrc16("123456789".getBytes(), 0, 9));
    }

    @Test
    public void aesRoundTripPadsToBlocksAndKeepsTheFrame() {
        // With null data the frame holds no data bytes; encrypted without padding rules it fills
        // two 16-byte blocks.
        byte[] sent = EncodeCommand.encodeZigbeeCommand(new byte[8], GlobalCmdTypeEnum.DEVICE_GET_LIST.getCode(), null);
        byte[] enc = AES.encryptCBCNoPadding(sent, GTW_KEY, GTW_ID.getBytes());
        assertEquals(32, enc.length);
        byte[] dec = AES.decryptCBCNoPadding(enc, GTW_KEY, GTW_ID.getBytes());
        // Decryption gives back the frame followed by filler, so only the first sent.length bytes
        // are compared.
        assertArrayEquals(sent, Arrays.copyOf(dec, sent.length));
        // A final byte of zero shows the filler is zero bytes, not a count of padding.
        assertEquals(0, dec[dec.length - 1]);
    }

    @Test
    public void deviceReplyFromTheGatewayReachesTheCallback() {
        // Device number 0x7E puts a byte that needs escaping into the record, so the decoder must
        // unescape before it reads the number.
        byte[] record = lampRecord(0x7E, "Desk lamp", 1, 200);
        // Reply data: a leading 0 and 0x01, then the one 247-byte record.
        byte[] data = new byte[record.length + 2];
        data[0] = 0;
        data[1] = 0x01;
        System.arraycopy(record, 0, data, 2, record.length);

        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(),
                gatewayFrame(GTW_ID, GTW_KEY, GlobalCmdTypeEnum.DEVICE_GET_LIST.getCode(), data));

        assertEquals(1, calls.size());
        assertEquals("getDvcListCallback", calls.get(0)[0]);
        // The decoded device is the callback's fourth argument.
        SdkDevice device = (SdkDevice) calls.get(0)[4];
        assertEquals(0x7E, device.getDeviceNumber());
        assertEquals("Desk lamp", device.getDeviceName());
        assertEquals(1, device.getDeviceStatus());
        assertEquals(200, device.getDeviceLevel());
    }

    @Test
    public void framesWithAnotherKeyOrGatewayAreDropped() {
        byte[] data = {0, 0x00, 0x00, 0x01, 0x00, 0x05};
        int cmd = GlobalCmdTypeEnum.DEVICE_GET_LIST.getCode();

        // Under another key the frame does not decrypt to a valid frame, and no callback may
        // follow.
        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(), gatewayFrame(GTW_ID, "0000000000000000", cmd, data));
        // The right key but another gateway id inside the frame is dropped too, so the in-frame id
        // is compared with the current one.
        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(), gatewayFrame("00158D0001FFFFFF", GTW_KEY, cmd, data));
        assertEquals(0, calls.size());

        // The same data with matching id and key gets through, which ties both drops to the key
        // and the id alone.
        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(), gatewayFrame(GTW_ID, GTW_KEY, cmd, data));
        assertEquals(1, calls.size());
        // The fifth argument is expected to be a list holding only 5, the last data byte.
        assertEquals(Arrays.asList(5), calls.get(0)[5]);
    }

    @Test
    public void largeSceneWithManyBytesToEscapeIsFramedWhole() {
        // 70 colour lamps at half level, hue and saturation: 210 bytes of 7F to escape
        ScenceAppDevices[] lamps = new ScenceAppDevices[70];
        // Level, hue and saturation of 127 are each 0x7F, so every lamp adds three bytes that must
        // be escaped.
        for (int i = 0; i < lamps.length; i++) {
            lamps[i] = new ScenceAppDevices();
            lamps[i].setOpt(1);
            lamps[i].setNum(i + 1);
            lamps[i].setStt(1);
            lamps[i].setLvl(127);
            lamps[i].setHue(127);
            lamps[i].setSat(127);
        }
        byte[] data = EncodeScene.addDvcToSceneNew(1, lamps.length, 0, lamps);
        byte[] sent = EncodeCommand.encodeZigbeeCommand(new byte[8], GlobalCmdTypeEnum.SCENE_ADD_DEVICE.getCode(), data);

        // Unescaping must give back exactly 14 head bytes, the data and 3 tail bytes, with the
        // data unchanged from offset 14; a byte lost or doubled in escaping would shift it.
        byte[] frame = TransformUtil.unEscape(sent);
        assertEquals(17 + data.length, frame.length);
        assertArrayEquals(data, Arrays.copyOfRange(frame, 14, 14 + data.length));
    }

    @Test
    public void editedAlertRuleKeepsAllTwentyActionsTheAddFrameHolds() {
        List<ScenceAppDevices> lamps = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            ScenceAppDevices lamp = new ScenceAppDevices();
            lamp.setOpt(1);
            lamp.setNum(i + 1);
            lamp.setStt(1);
            lamps.add(lamp);
        }
        byte[] data = EncodeIFTTT.modifyAlertIFTTT(7, "Smoke alarm", 1, IFTTTEnum.IFT_TYP_ALERT.getCode(), 5, 1, 0, 0,
                0, 0, 0, 0, 0, 1, new int[]{1}, lamps);

        // Offset 112 holds the action count. Records of 20 bytes start at 113, so record 20 starts
        // at 113 + 19*20 = 493.
        assertEquals(20, data[112]);
        // the twentieth record: device 20, on
        assertEquals(20, data[113 + 19 * 20 + 1]);
        // Device number at 494 and state at 495 within that record.
        assertEquals(1, data[113 + 19 * 20 + 2]);
    }

    @Test
    public void failedRoomAndSceneAnswersReachTheCallback() {
        // One status byte of 2, sent for three different commands; each must still reach its own
        // callback.
        byte[] failed = {0x02};
        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(),
                gatewayFrame(GTW_ID, GTW_KEY, GlobalCmdTypeEnum.GROUP_SWITCH.getCode(), failed));
        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(),
                gatewayFrame(GTW_ID, GTW_KEY, GlobalCmdTypeEnum.GROUP_SET_LEVEL.getCode(), failed));
        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(),
                gatewayFrame(GTW_ID, GTW_KEY, GlobalCmdTypeEnum.SCENE_ADD_DEVICE.getCode(), failed));

        assertEquals(3, calls.size());
        assertEquals("switchGroupCallback", calls.get(0)[0]);
        assertEquals("groupBrightnessCallback", calls.get(1)[0]);
        assertEquals("addDvcToSceneCallback", calls.get(2)[0]);
        // The scene callback receives the status 2 as its first argument.
        assertEquals(2, calls.get(2)[1]);
    }

    @Test
    public void lockUsersKeepTheHighBytesOfTheirIds() {
        // status, one user, password length 8, lock 0x0105; the user: number 1, id 0x0102 (low byte first)
        byte[] data = new byte[5 + 30];
        data[1] = 1;
        data[2] = 8;
        data[3] = 0x01;
        data[4] = 0x05;
        data[5] = 1;
        data[6] = 0x02;
        data[7] = 0x01;
        byte[] name = "Alice".getBytes(Charset.forName("UTF-8"));
        // The name starts 14 bytes into the user record, at data offset 19.
        System.arraycopy(name, 0, data, 19, name.length);

        DecodeCommand.decodeResultBytes(RuntimeEnvironment.getApplication(),
                gatewayFrame(GTW_ID, GTW_KEY, GlobalCmdTypeEnum.DOORLOCK_ALU.getCode(), data));

        assertEquals("setDoorLockAlu", calls.get(0)[0]);
        SdkLockUser user = ((List<SdkLockUser>) calls.get(0)[1]).get(0);
        // The lock number is read from data[3..4], high byte first.
        assertEquals(0x0105, user.getDeviceId());
        // 0x0102 needs the high byte 0x01 from data[7] kept and shifted up; dropping it would give
        // 0x0002.
        assertEquals(0x0102, user.getUserId());
        assertEquals("Alice", user.getUserName());
    }

    /** A frame as the gateway sends it: its id in the frame, escaped, then encrypted with key and the current gateway's id. */
    private static byte[] gatewayFrame(String gtwId, String key, int cmd, byte[] data) {
        // 17 is the 14 head bytes plus two CRC bytes plus the end marker.
        byte[] frame = new byte[17 + data.length];
        frame[0] = 0x7E;
        frame[1] = 'D';
        // Offsets 2 to 9 hold the 8 id bytes; the command and length that follow are high byte
        // first.
        System.arraycopy(TransformUtil.str2byte(gtwId), 0, frame, 2, 8);
        frame[10] = (byte) (cmd >> 8);
        frame[11] = (byte) cmd;
        frame[12] = (byte) (data.length >> 8);
        frame[13] = (byte) data.length;
        System.arraycopy(data, 0, frame, 14, data.length);
        // The same span the app's frames use: from offset 1 through the last data byte.
        int crc = CRC16.calcCrc16(frame, 1, 13 + data.length);
        frame[14 + data.length] = (byte) (crc >> 8);
        frame[15 + data.length] = (byte) crc;
        frame[16 + data.length] = 0x7F;
        // The frame is escaped first and then encrypted, so the decoder must decrypt before it
        // unescapes.
        return AES.encryptCBCNoPadding(TransformUtil.escape(frame), key, GTW_ID.getBytes());
    }

    /** A device record as DecodeDevice.decodeDvc reads it, for a colour lamp. */
    private static byte[] lampRecord(int no, String name, int onOff, int level) {
        // Layout used: number at 0-1, name from 2, type at 66-67, then product, online, on/off and
        // level at 223-226.
        byte[] r = new byte[247];
        r[0] = (byte) (no >> 8);
        r[1] = (byte) no;
        byte[] n = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(n, 0, r, 2, n.length);
        int type = DeviceTypeIDEnum.DeviceTypeIDColorLampLight.getCode();
        r[66] = (byte) (type >> 8);
        r[67] = (byte) type;
        r[223] = 1;               // product
        r[224] = 1;               // online
        r[225] = (byte) onOff;
        r[226] = (byte) level;
        return r;
    }
}
