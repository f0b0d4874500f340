/*
 * Validates typed e-mail addresses.
 */
package com.calvilia.megaman.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types.
 */
public class PatternUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
