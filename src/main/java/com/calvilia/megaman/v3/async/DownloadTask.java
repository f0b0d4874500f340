/*
 * Downloads a URL over HTTPS into a local file on a background thread and reports percent progress
 * and a final success flag to a ProgressCallback. doInBackground passes its first argument as the
 * URL and its second as the target path to download. Values from publishProgress reach the UI
 * thread through onProgressUpdate, then notifyProgress, then callback.onProgress. The boolean
 * result goes through onPostExecute and notifyComplete to callback.onComplete. Both notify methods
 * dereference the callback directly, so it must not be null.
 */
package com.calvilia.megaman.v3.async;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calvilia.sdk30.utils.LogZS;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    ProgressCallback callback;

    public interface ProgressCallback {
        void onProgress(int progress);

        void onComplete(boolean isSuccess);
    }

    public DownloadTask(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //文件下载之前
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        //后台下载文件的全路径名 地址 保存文件的全路径名字
        return download(strings[0], strings[1]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        notifyComplete(aBoolean);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        notifyProgress(values);
    }


    protected void notifyComplete(Boolean aBoolean) {
        callback.onComplete(aBoolean);
    }

    protected void notifyProgress(Integer... values) {
        // Only the first value is forwarded, and download publishes one value per call.
        callback.onProgress(values[0]);
    }

    private boolean download(String urlStr, String filePath) {
        LogZS.e("DownloadTask", "download->" + urlStr + "filePath->" + filePath);
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;
        int total = 0;
        int count;
        try {
            // A null or empty path fails before any directory, file or network work is done.
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            // The path must contain File.separator. Otherwise lastIndexOf returns -1 and substring
            // throws StringIndexOutOfBoundsException, which neither catch block handles.
            String dirPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file.createNewFile();
            URL u = new URL(urlStr);
            // The cast requires an https URL. Any other scheme makes this cast throw
            // ClassCastException.
            urlConnection = (HttpsURLConnection) u.openConnection();
            // Only the connect timeout is set; reading the body has no timeout here.
            urlConnection.setConnectTimeout(60 * 1000);
            urlConnection.setRequestMethod("GET");
            inputStream = urlConnection.getInputStream();

            fileOutputStream = new FileOutputStream(file);
            bos = new BufferedOutputStream(fileOutputStream);

            byte[] data = new byte[1024];
            // Returns -1 when the server gives no length, and that turns off percentage updates
            // below.
            int fileSize = urlConnection.getContentLength();
            while ((count = inputStream.read(data)) > 0) {
                bos.write(data, 0, count);
                total += count;
                if (fileSize > 0) {
                    // Computing in long avoids int overflow. For example, 30,000,000 bytes times
                    // 100 exceeds Integer.MAX_VALUE. With 512 of 2048 bytes read, progress is 25.
                    int progress = (int) (total * 100L / fileSize);
                    //更新进度
                    publishProgress(progress);
                }
            }

            bos.flush();
            bos.close();
            // 100 is published even when the length was unknown and no earlier progress was sent.
            publishProgress(100);

            if ((file.exists()) && (file.isFile())) {
                long fileLength = file.length();
                // The download succeeds when the size is unknown or the file length matches it
                // exactly. A header of 2048 with a 2000-byte file returns false.
                if (fileSize <= 0 || fileLength == fileSize) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each stream that was opened is closed. A failure while closing is only logged and
            // does not change the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
