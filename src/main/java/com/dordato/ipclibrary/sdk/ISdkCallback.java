/*
 * Async result callback: typed data on success, int codes on error or login error.
 */
package com.dordato.ipclibrary.sdk;

/**
 * SDK异步调用的结果回调(在主线程回调)
 */
public interface ISdkCallback<T> {

    void onSuccess(T data);

    void onError(int code);

    void onLoginError(int code);
}
