/*
 * Checks internet reachability by running the system ping command and reading its exit status.
 */
package com.calvilia.megaman.v3.utils;

import com.calvilia.sdk30.utils.LogZS;

import java.io.IOException;

public class PingUtils {

    private static final String TAG = "PingUtils";

    public static boolean ping() {
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            // Sends five pings and blocks the caller until the process ends, so it should not run
            // on the main thread.
            Process p = Runtime.getRuntime().exec("ping -c 5 " + ip);
            // ping的状态
            int status = p.waitFor();
            // Exit status 0 means replies came back; any other status, an IO error or an
            // interruption gives false.
            if (status == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogZS.e(TAG + "->ping", "检测网络出错" + e);
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }


    }

}
