/*
 * Exposes two shared static executors and one timeout constant.
 */
package com.dordato.ipclibrary.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Global {

    public static ExecutorService es = Executors.newCachedThreadPool();
    /**
     * Runs its tasks one at a time, in the order they were submitted.
     */
    public static ExecutorService single_es = Executors.newSingleThreadExecutor();
    public static final int CGI_TIMEOUT = 30000;    // CGI的超时时间

}
