/*
 * Exposes one native call that derives a password string from a base password.
 */
package com.ixtevex.crypto;

public class IvyCryptoJni {	
	static
	{
		try
		{
			System.loadLibrary("IvyCryptoJni");
		}
		catch (UnsatisfiedLinkError e)
		{
			// The error is only logged, so the class still loads, but generatePassword then throws
			// UnsatisfiedLinkError when called.
			e.printStackTrace();
		}
	}
	
	public static native String generatePassword(String basePwd);
}
