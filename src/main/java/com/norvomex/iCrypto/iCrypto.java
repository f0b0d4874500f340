/*
 * Declares native voice encryption and decryption over caller-supplied byte buffers, each passed
 * with an explicit length, and a key with its length. The encryptType argument picks the algorithm
 * from the integer constants below.
 */
package com.norvomex.iCrypto;

public class iCrypto {


    public final static int TEA = 1;
    public final static int CAESAR = 2;
    public final static int XOR = 3;
    public final static int AES = 4;



    static {
        // Runs once, on first use of the class. The error is not caught here, so if the library is
        // missing the class fails to initialize.
        System.loadLibrary("iCrypto");
    }

    public iCrypto() {
    }

    public static native int VoiceEncrypt(int encryptType, byte[] encodedVoice, int encodedVoiceLen, byte[] encryptedVoice, int encryptedVoiceLen, byte[] Key, int KeyLen);

    public static native int VoiceDecrypt(int encryptType, byte[] encryptedVoice, int encryptedVoiceLen, byte[] decodedVoice, int decodedVoiceLen, byte[] Key, int KeyLen);

}
