/*
 * Stand-in for the closed sound-wave SDK (voice.encoder), which no registry serves. Only what the camera library's
 * unused sound-wave Wi-Fi setup helper (SDKManager) needs to compile. The SDK's own symbol coding is not known;
 * this one writes the bytes as hex digits.
 */
package voice.encoder;

import java.nio.charset.StandardCharsets;

public class DataEncoder {

    public static String encodeString(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return encodeStringEx(bytes, bytes.length);
    }

    public static String encodeStringEx(byte[] data, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit((data[i] >> 4) & 0x0f, 16)).append(Character.forDigit(data[i] & 0x0f, 16));
        }
        return sb.toString();
    }
}
