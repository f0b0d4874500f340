/*
 * Codes selecting raw or regular stream callbacks: 0 for raw, 1 for regular.
 */
package com.ixtevex.sdk;

public class StreamCallbackType {
    public static final int RAW_STREAM_CB = 0;
    public static final int STREAM_CB = 1;
}
