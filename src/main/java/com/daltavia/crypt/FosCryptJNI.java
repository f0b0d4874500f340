/*
 * Declares static native DES and AES routines backed by a JNI library, each returning an int;
 * several take a StrDesData whose str field carries string data, and FosCryptInit takes an Android
 * Context.
 */
package com.daltavia.crypt;

import android.content.Context;

public class FosCryptJNI {

    public static native int FosCryptInit(Context context);
  
    public static native int FosDesEnCrypt(String text, StrDesData result, int length);
  
    public static native int FosDesDeCrypt(String text, StrDesData result, int length);
  
    public static native int FosAesEnCrypt(String text, int textLength, String key, int keyLength, StrDesData result);
  
    public static native int FosAesDeCrypt(String text, int textLength, String key, int keyLength, StrDesData result);
    
    public static native int FosAesEnCrypt2(String text, StrDesData result, int length);
    
    public static native int FosAesDeCrypt2(String text, StrDesData result, int length);
    
    public static native int AesEncrypt(byte []input, int length, byte []output, byte []key);
    
    public static native int AesDecrypt(byte []input, int length, byte []output, byte []key);
    
    static {
        try {
        	System.out.println("System.loadLibrary('libFosCrypt') in");
            // Runs once at class initialization; a load failure is only printed, and any native
            // call then throws UnsatisfiedLinkError.
            System.loadLibrary("FosCryptJni");
            System.out.println("System.loadLibrary('libFosCrypt') out");
        }
        catch(UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
}
