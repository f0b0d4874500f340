/*
 * Singleton front end to the native device SDK: initialization, logging, LAN discovery and per-UID
 * password generation. It also builds Wi-Fi credential payloads for pairing, either as a QR string
 * or as a sequence of sound-wave packets. For sound pairing, the credentials are encrypted (AES
 * keyed from the UID, or XOR/CAESAR without a UID), split into packets of at most MAXPACKLENGTH
 * characters with a numeric header, and encoded by DataEncoder. The packets are then played
 * back-to-back by one shared VoicePlayer.
 */
package com.dordato.ipclibrary.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.daltavia.crypt.FosCryptJNI;
import com.norvomex.iCrypto.iCrypto;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.dordato.ipclibrary.common.Logs;
import com.dordato.ipclibrary.model.DiscoveryDev;
import com.dordato.ipclibrary.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * SDK调用管理
 */
public class SDKManager {

    /**
     * Maximum number of payload characters per sound packet, not counting the header digits.
     */
    private static final int MAXPACKLENGTH = 32;
    /**
     * Shared by both sound-wave paths. It is created lazily and set back to null after the last
     * packet plays, so the next call builds a fresh player.
     */
    private VoicePlayer player;
    private static final String HEX = "0123456789ABCDEF";
    /**
     * Matches any character in the CJK Unified Ideographs range U+4E00 to U+9FA5. It selects the
     * CAESAR path in the UID-less encryption.
     */
    private static final String ISCONTAINCHINESE_CODE_MATCH = "[\\u4e00-\\u9fa5]";

    /*UID验证正则表达式*/
    public static final String REG_UID_FEELING_IPC = "^[0-9A-Za-z]{22}[89AaBb][0-9A-Za-z]+$";
    /**
     * Both UID patterns need 22 alphanumerics, then a marker character, then at least one more
     * alphanumeric, so at least 24 characters. The marker set decides which pattern matches.
     */
    public static final String REG_UID_UNFEELING_IPC = "^[0-9A-Za-z]{22}[CcDdEeFf][0-9A-Za-z]+$";


    /**
     * Holder idiom: INSTANCE is created on first getInstance call, and JVM class initialization
     * makes that creation happen once.
     */
    private static class SDKManagerInstance {
        private static final SDKManager INSTANCE = new SDKManager();
    }


    public static SDKManager getInstance() {
        return SDKManagerInstance.INSTANCE;
    }


    /**
     * 初始化SDK
     */
    public void init() {
        IxteVexSdkJni.init();
    }

    /**
     * 设置日志
     *
     * @param path
     */
    public void setLog(String path) {
        IxteVexSdkJni.setLog(3, path, 0);
    }

    /**
     * 获取SDK版本
     */
    public String getSdkVersion() {
        return IxteVexSdkJni.version();
    }

    /**
     * 查询设备
     */
    public DiscoveryDev[] discoveryDeviceInWLAN() {

        DiscoveryDev[] devs;

        int discoveryState = IxteVexSdkJni.getDiscoveryState();
        Logs.i("SDKManagerInstance", "IxteVexSdkJni.getDiscoveryState=" + discoveryState);
        // Discovery is restarted only when the native state reports 1; other states go straight to
        // the query.
        if (1 == discoveryState) {
            IxteVexSdkJni.restartDiscovery();
        }

        int maxNum = 50;
        DiscoveryNode[] nodes = new DiscoveryNode[maxNum];
        // At most 50 nodes are requested. cnt is the number actually filled and sizes the returned
        // array.
        int cnt = IxteVexSdkJni.discovery(nodes, nodes.length);

        devs = new DiscoveryDev[cnt];
        for (int i = 0; i < cnt; ++i) {
            DiscoveryDev param = new DiscoveryDev();
            param.version = nodes[i].version;
            param.type = nodes[i].type;
            param.ip = nodes[i].ip;
            param.mask = nodes[i].mask;
            param.dns = nodes[i].dns;
            param.port = nodes[i].port;
            param.mac = nodes[i].mac;
            param.uid = nodes[i].uid;
            param.name = nodes[i].name;
            param.state = nodes[i].state;

            devs[i] = param;
        }

        return devs;
    }

    public String createQRInfo(String ssid, String pwd) {
        // For example, ssid "home" and pwd "pw" give <S>home</S><P>pw</P><T>255</T>. The values
        // are inserted as-is.
        return "<S>" + ssid + "</S>" + "<P>" + pwd + "</P>" + "<T>" + 255 + "</T>";
    }

    public void startSoundWaveAdd(String uid, String ssid, String pwd, int type) {
        // Type 0 uses the UID-less encoding. Any other type needs a UID and silently does nothing
        // without one.
        if (type == 0) {
            startSoundWaveConn(ssid, pwd);
        } else {
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            startSoundWaveConn(uid, ssid, pwd);
        }


    }

    private void startSoundWaveConn(String uid, String ssid, String pwd) {
        final String[] encryptedContents = getSoundWaveEncryptContent(uid, ssid, pwd);
        if (encryptedContents != null) {
            if (player == null) {
                player = new VoicePlayer(44100, 8000);
            }
            // Replacing the listener here means a call made during playback redirects the chained
            // playback to the new packet list.
            player.setListener(new VoicePlayerListener() {
                int playIndex = 0;

                @Override
                public void onPlayStart() {
                }

                @Override
                public void onPlayEnd() {
                    // Each finished packet starts the next one. After the last packet the player
                    // is stopped and released.
                    playIndex += 1;
                    if (playIndex < encryptedContents.length) {
                        player.play(encryptedContents[playIndex]);
                    } else if (player != null) {
                        player.stop();
                        player = null;
                    }
                }
            });
            // Only the first packet is started directly; the rest follow through onPlayEnd.
            if (encryptedContents.length > 0) {
                player.play(encryptedContents[0]);
            }
        }
    }

    private void startSoundWaveConn(String ssid, String pwd) {
        final String[] encryptedContents = getSoundWaveEncryptContent(ssid, pwd);
        if (encryptedContents != null) {
            if (player == null) {
                player = new VoicePlayer(44100, 8000);
            }
            player.setListener(new VoicePlayerListener() {
                int playIndex = 0;

                @Override
                public void onPlayStart() {
                }

                @Override
                public void onPlayEnd() {
                    playIndex += 1;
                    if (playIndex < encryptedContents.length) {
                        player.play(encryptedContents[playIndex]);
                    } else if (player != null) {
                        player.stop();
                        player = null;
                    }
                }
            });
            if (encryptedContents.length > 0) {
                player.play(encryptedContents[0]);
            }
        }
    }

    private String[] getSoundWaveEncryptContent(String uid, String ssid, String password) {

        // Returns null on a missing UID or SSID, and the caller then plays nothing.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ssid)) {
            return null;
        }
        String msg = "[S:" + ssid + "][P:" + password + "]";
        String md5key = StringUtils.md5encoding(uid);
        // The AES key is the middle 16 hex characters of the UID's MD5 string.
        md5key = md5key.substring(8, 24);
        byte[] bAesBuffer = new byte[msg.getBytes().length * 2];
        int iAesLen = 0;
        iAesLen = FosCryptJNI.AesEncrypt(msg.getBytes(), msg.getBytes().length, bAesBuffer, md5key.getBytes());
        // Only iAesLen bytes are hex-encoded, so each encrypted byte becomes two characters.
        String aesMsg = toHex(bAesBuffer, iAesLen);
        Logs.e("", "发送的总内容：" + aesMsg);
        // Ceiling division by MAXPACKLENGTH: 70 hex characters give (69/32)+1 = 3 packets of 32,
        // 32 and 6. An empty string still yields 1 packet.
        int packsLength = (aesMsg.length() - 1) / MAXPACKLENGTH + 1;
        String[] result = new String[packsLength];

        for (int i = 0; i < packsLength; ++i) {
            String part = encodeSoundData(i, packsLength, aesMsg);
            part = DataEncoder.encodeString(part);
            Logs.e("", "总包数：" + packsLength + ";包序：" + i + ";\n发送文本：" + encodeSoundData(i, packsLength, aesMsg) + "\n编码后文本：" + part);
            result[i] = part;
        }
        return result;
    }

    private static String toHex(byte[] buf, int iLen) {
        String result = "";
        // Returns an empty string when buf is null or iLen exceeds the buffer.
        if (buf != null && iLen <= buf.length) {
            StringBuffer sb = new StringBuffer(2 * iLen);
            for (int i = 0; i < iLen; ++i) {
                appendHex(sb, buf[i]);
            }
            result = sb.toString();
        }
        return result;
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking with 0x0f removes sign extension. The byte 0xA7 (-89) gives 'A' then '7'.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    private String[] getSoundWaveEncryptContent(String ssid, String password) {

        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        String msg = "[S:" + ssid + "][P:" + password + "]";

        String aesCode = "";

        Pattern pattern = Pattern.compile(ISCONTAINCHINESE_CODE_MATCH);
        Matcher matcher = pattern.matcher(msg);
        int type;
        // The output buffer matches the plaintext byte length. A negative length from VoiceEncrypt
        // is treated as failure below.
        byte[] bAes = new byte[msg.getBytes().length];
        int iAesLen;
        // 含中文时使用另一种加密方式
        if (!matcher.find()) {
            type = 3;
            aesCode = "@*402kfjKD@*}:?>";
            iAesLen = iCrypto.VoiceEncrypt(iCrypto.XOR, msg.getBytes(), msg.getBytes().length, bAes, bAes.length, aesCode.getBytes(), aesCode.getBytes().length);
        } else {
            type = 2;
            aesCode = "dasdas";
            iAesLen = iCrypto.VoiceEncrypt(iCrypto.CAESAR, msg.getBytes(), msg.getBytes().length, bAes, bAes.length, aesCode.getBytes(), aesCode.getBytes().length);
        }
        if (iAesLen < 0) {
            return null;
        }
        // The encrypted bytes are turned into text with the platform default charset before being
        // split.
        String aesMsg = new String(bAes, 0, iAesLen);

        int packsLength = (iAesLen - 1) / MAXPACKLENGTH + 1;
        String[] result = new String[packsLength];

        for (int i = 0; i < packsLength; ++i) {
            // Header is packet count, index, then cipher type, all as decimal digits. With 2
            // packets and XOR, packet 0 starts with "203".
            String text = "" + packsLength + i + type + aesMsg.substring(MAXPACKLENGTH * i, (packsLength == i + 1) ? aesMsg.length() : MAXPACKLENGTH * (i + 1));
            String part = DataEncoder.encodeStringEx(text.getBytes(), text.getBytes().length);
            Log.e("------", "总包数：" + packsLength + ";包序：" + i + ";\n发送文本：" + text + "\n编码后文本：" + part);
            result[i] = part;
        }
        return result;
    }


    private String encodeSoundData(int pos, int totals, String data) {
        // Header is packet count then index, followed by that packet's slice. With 3 packets, pos
        // 1 gives "31" plus characters 32 to 63.
        return "" + totals + pos + data.substring(MAXPACKLENGTH * pos, (totals == pos + 1) ? data.length() : MAXPACKLENGTH * (pos + 1));
    }

    /**
     * 加密设备需要获取专属密码
     */
    public String getUnfeelingPassword(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        // A UID matching neither pattern returns an empty string instead of calling the native
        // generator.
        if (!(uid.matches(REG_UID_FEELING_IPC) || uid.matches(REG_UID_UNFEELING_IPC))) {
            return "";
        }
        return IvyCryptoJni.generatePassword(uid);
    }

    /**
     * Applies the same checks and the same native call as getUnfeelingPassword, so both return the
     * same value for a given UID.
     */
    public String getFactoryPassword(String uid){
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        if (!(uid.matches(REG_UID_FEELING_IPC) || uid.matches(REG_UID_UNFEELING_IPC))) {
            return "";
        }
        return IvyCryptoJni.generatePassword(uid);
    }

}
