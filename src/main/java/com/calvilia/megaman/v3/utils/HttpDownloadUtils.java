/*
 * Downloads a file over HTTPS into a local path, creating its folders first, and reports success
 * as a boolean.
 */
package com.calvilia.megaman.v3.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpDownloadUtils {

    private static HttpDownloadUtils instance;

    private HttpDownloadUtils() {
        //构造函数
    }

    public static HttpDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (HttpDownloadUtils.class) {
                if (instance == null) {
                    instance = new HttpDownloadUtils();
                }
            }
        }
        return instance;
    }

    /* 下载文件 */
    public boolean download(String downloadUrlStr, String localPath) {
        URL url = null;
        InputStream in = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        HttpsURLConnection urlConnection;
        boolean complete = false;

        try {
            File localFile = new File(localPath);
            if (localFile.exists()) {
                complete = true;
                return true;
            } else {
                String localDir = localPath.substring(0, localPath.lastIndexOf(File.separator));
                File dir = new File(localDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                localFile.createNewFile();
            }

            url = new URL(downloadUrlStr);
            // The cast means the URL must use https.
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(60000); /* timeout time : ms */
            urlConnection.setRequestMethod("GET");
            in = urlConnection.getInputStream();
            fos = new FileOutputStream(localFile);
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; the data is copied in 1 KB
            // chunks.
            while ((len = in.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            bos.close();
            complete = true;
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!complete) {
                new File(localPath).delete();
            }
        }
    }
}
