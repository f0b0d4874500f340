/*
 * Holds app-wide static state, built once when the class loads: a picture directory path under the
 * public Pictures folder and one shared IvyCamera instance.
 */
package com.weldevo.utils;

import android.os.Environment;

import com.dordato.ipclibrary.model.IvyCamera;

import java.io.File;

public class Config {
    public static String IPCAMERA_FILE_DIR = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator
            + "HomeCamera";
    public static IvyCamera camera = new IvyCamera();
}
