/*
 * Wraps one camera connection: a native SDK handle created on demand from uid, user name and
 * password, plus asynchronous commands that read or change device settings, audio, talk,
 * recordings, pictures and presets. Nearly every public command submits a Runnable to Global.es
 * and calls login() there, which creates or reuses the handle. It then calls an IxteVexSdkJni
 * function directly or sends a numbered JSON command through CmdHelper.sendCmd, and reports
 * through postSuccess, postError or postLoginError, which post to the main looper. A failed login
 * destroys the handle, so the next command builds a new one. Device events are polled by an
 * EventMessageThread that runs only while observers are registered; it forwards each event to them
 * as a Message and caches stream parameters used to resolve the current stream mode.
 */
package com.dordato.ipclibrary.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.Event;
import com.ixtevex.sdk.GetMultiPictureType0;
import com.ixtevex.sdk.GetPlaybackListArgsType0;
import com.ixtevex.sdk.GetPlaybackListArgsType2;
import com.ixtevex.sdk.HandleState;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.PictureFile;
import com.ixtevex.sdk.PictureFileArrayType0;
import com.ixtevex.sdk.PictureInfo;
import com.ixtevex.sdk.PictureListType0;
import com.ixtevex.sdk.PlaybackRecordListArgsArrayType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType2;
import com.ixtevex.sdk.Result;
import com.ixtevex.sdk.SearchPictureType0;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.common.Logs;
import com.dordato.ipclibrary.sdk.CmdHelper;
import com.dordato.ipclibrary.sdk.ISdkCallback;
import com.dordato.ipclibrary.sdk.SDKResponse;
import com.dordato.ipclibrary.util.CommonUtil;
import com.dordato.ipclibrary.util.DataUtil;
import com.dordato.ipclibrary.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IPC摄像头设备类
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class IvyCamera extends Observable implements Serializable {

    private static final String TAG = "IvyCamera";
    public String uid;
    public String usrName;
    public String password;
    // Native SDK handle; a value of 0 or less means no handle exists yet. create() sets it and the
    // destroy methods reset it to 0. Every SDK call and command passes whatever value it holds at
    // that moment, including the event thread, which reads it on each poll.
    private int handle;
    // Handler bound to the main looper; the post helpers route every callback through it, so
    // ISdkCallback methods run on the main thread while the SDK work itself runs on executor
    // threads.
    private Handler mainHandler;
    // Stream index passed to openAudio and read only there; setStreamType changes it without
    // contacting the device.
    private int streamType = 0;

    // Polling thread for device events. It is created when the first observer is added, and
    // stopped and cleared when the last one is removed, so no polling happens without observers.
    private EventMessageThread eventMessageThread;
    // Timeout in milliseconds handed to the SDK login call and reused as the explicit timeout of
    // formatSD; defaults to 60000.
    private int LOGIN_TIMEOUT = 60 * 1000;
    // Set from devSdkVer after a login that goes through the SDK login call, true when the version
    // is 0. The download and cancel methods branch on it, so it reflects the last such login
    // rather than a fresh query.
    private boolean isIvySmartDevice = false;

    // Cached result of getDevInfo; once non-null, later calls return it without contacting the
    // device.
    private DevInfo devInfo;
    // Cached result of getDevAbility, following the same rule as devInfo: a non-null value
    // short-circuits the device query.
    private DevAbility ability;
    // Raw JSON text of the last stream-parameter event saved by the event thread;
    // doStreamTypeEventChg parses its param array to look up bitrate and resolution.
    private String strStreamParam;

    // Leaves uid, usrName and password null. They are public fields read by create() when the
    // handle is first built, so set them before the first command.
    public IvyCamera() {
        mainHandler = new Handler(Looper.getMainLooper());
        handle = 0;
        streamType = 0;
        LOGIN_TIMEOUT = 60 * 1000;
        isIvySmartDevice = false;
    }

    // Stores the credentials only; no handle is created until login() runs, so construction does
    // no native work.
    public IvyCamera(String uid, String usrName, String password) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.uid = uid;
        this.usrName = usrName;
        this.password = password;
        handle = 0;
        streamType = 0;
        LOGIN_TIMEOUT = 60 * 1000;
        isIvySmartDevice = false;
    }

    /**
     * 线程安全地创建句柄
     *
     * @return
     */
    private int create() {
        // Fast path without locking: a positive handle is returned as is, so repeated commands
        // reuse one handle.
        if (handle > 0) {
            return handle;
        }
        // The second check inside the lock stops two threads that both saw 0 from creating two
        // handles; only the first thread to enter calls createEx.
        synchronized (this) {
            if (handle > 0) {
                return handle;
            }
            // If createEx yields 0 or a negative value, the field keeps it and the next call tries
            // again, because only a positive value short-circuits. The password is masked in the
            // log that follows.
            handle = IxteVexSdkJni.createEx(null, this.uid, null, this.usrName, this.password, 0, 1000);
            Logs.d(TAG, "\n" +
                    "=================== IPC create info ===================\n" +
                    "===== handler        = " + handle + "\n" +
                    "===== uid            = " + uid + "\n" +
                    "===== usrName        = " + usrName + "\n" +
                    "===== password       = " + "******" + "\n" +
                    "=======================================================\n");
            return handle;
        }
    }

    // Returns the raw field without creating anything; it reads 0 before the first login and after
    // a destroy has finished.
    public int getHandle() {
        return handle;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * 同步方式进行登录
     *
     * @return
     */
    public int login() {
        // Creates the handle on first use, or after a destroy has reset it to 0, before the state
        // check runs.
        handle = this.create();
        Logs.d(TAG, "login start.handle=" + handle);
        int result = -1;
        // The handle state decides whether a network login is needed at all; an online handle
        // skips it, which keeps the login() call at the start of each command cheap.
        int handleState = IxteVexSdkJni.checkHandle(handle);
        Logs.d(TAG, "login check.handleState=" + handleState);
        switch (handleState) {
            // Online and on-reset handles both count as logged in and return Result.OK without
            // contacting the device; isIvySmartDevice is not refreshed on this path.
            case HandleState.HANDLE_STATE_ONLINE:
            case HandleState.HANDLE_STATE_ON_RESET:
                result = Result.OK;
                break;
            // A handle already in the credential-error state reports that error again without a
            // new login attempt. postLoginError then destroys the handle, so the next attempt
            // starts with a fresh one.
            case HandleState.HANDLE_STATE_USR_OR_PWD_ERR:
                result = Result.USR_OR_PWD_ERR;
                break;
            // Any other state triggers a blocking SDK login bounded by LOGIN_TIMEOUT. Its code is
            // returned unchanged, and callers treat 0 as success.
            default: // 其他状态, 执行登陆
                result = IxteVexSdkJni.login(handle, LOGIN_TIMEOUT);
                Logs.d(TAG, "login end.handle=" + handle + ",result=" + result);
                // The device SDK version is queried after each such login, whether or not it
                // succeeded; a value of 0 marks the device as the kind that downloadSDCardRecord
                // handles with the Type0 record classes.
                int devSdkVer = IxteVexSdkJni.devSdkVer(handle);
                isIvySmartDevice = devSdkVer == 0;
                break;
        }
        return result;
    }

    /**
     * 设置登录超时时间，超过该时间登录不成功则回调超时
     *
     * @param timeout 超时时间
     */
    public void setLoginTimeout(int timeout) {
        // Affects only later logins and formatSD calls; a login already in progress keeps the
        // timeout it was given.
        this.LOGIN_TIMEOUT = timeout;
    }

    /**
     * 注销方法
     */
    public void logout() {
        Logs.d(TAG, "logout start.handle=" + handle);
        // Logs the handle out but keeps the field, so a later login() finds the same handle
        // through checkHandle instead of creating a new one.
        IxteVexSdkJni.logout(handle);
        Logs.d(TAG, "logout end.handle=" + handle);
    }

    /**
     * 主动释放句柄
     *
     * @param callback
     */
    public void destroy(final ISdkCallback callback) {
        // Destroy runs on Global.es, so it is ordered against other queued commands only as far as
        // that executor orders its tasks. The callback receives null on completion.
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                Logs.d(TAG, "destroy start.handle=" + handle);
                IxteVexSdkJni.destroy(handle);
                Logs.d(TAG, "destroy end.handle=" + handle);
                // Resetting to 0 after the native destroy makes the next create() build a fresh
                // handle instead of reusing the released one.
                handle = 0;
                postSuccess(callback, null);
            }
        });
    }


    /**
     * 主动释放句柄
     */
    public void destroy() {
        // Same as destroy(ISdkCallback) without a completion notice, so the caller cannot tell
        // when the handle has been released.
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                Logs.d(TAG, "destroy start.handle=" + handle);
                IxteVexSdkJni.destroy(handle);
                Logs.d(TAG, "destroy end.handle=" + handle);
                handle = 0;
            }
        });
    }

    /**
     * 主动释放句柄，同步方法，阻塞调用
     */
    public void destroyBySyn() {
        // Blocks the calling thread. postLoginError and modifyUsrNameAndPwd use it on worker
        // threads where the handle must be gone before they continue.
        Logs.d(TAG, "destroy start.handle=" + handle);
        IxteVexSdkJni.destroy(handle);
        Logs.d(TAG, "destroy end.handle=" + handle);
        handle = 0;
    }

    /**
     * 返回当前句柄状态
     *
     * @return
     */
    public int checkHandle() {
        // Queries the state of the current handle value without creating one; with handle 0 the
        // SDK is asked about handle 0.
        return IxteVexSdkJni.checkHandle(handle);
    }

    /**
     * 登录设备
     *
     * @param callback
     * @category 登陆当前IvyCamera，如果当前IvyCamera还没有被创建就先创建handle,然后再进行连接
     */
    public void loginDevice(final ISdkCallback callback) {
        // Runs login() on the executor and maps result 0 to onSuccess. Any other code goes through
        // postLoginError, which destroys the handle first.
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int res = login();
                if (res == 0) {
                    postSuccess(callback, null);
                } else {
                    postLoginError(callback, res);
                }
            }
        });
    }

    /**
     * 设备打开音频
     *
     * @param callback
     */
    public void openAudio(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                // Each command starts with login(). An online handle returns at once; otherwise
                // the call blocks up to LOGIN_TIMEOUT, and a failure destroys the handle and
                // reports onLoginError instead of onError.
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "openAudio start.handle=" + handle);
                // Uses the streamType field set by setStreamType, with 30000 as the SDK timeout in
                // milliseconds; any nonzero result goes to onError carrying the SDK code.
                result = IxteVexSdkJni.openAudio(handle, streamType, 30000, 0);
                Logs.d(TAG, "openAudio end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 设备关闭音频
     *
     * @param callback
     */
    public void closeAudio(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "closeAudio start.handle=" + handle);
                // Mirrors openAudio but takes no stream index; on failure the SDK code is passed
                // through unchanged.
                result = IxteVexSdkJni.closeAudio(handle, 30000, 0);
                Logs.d(TAG, "closeAudio end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 设备开启对讲
     *
     * @param callback
     */
    public void openTalk(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "openTalk start.handle=" + handle);
                // Opens the talk channel with the same login step, timeout and result mapping as
                // the audio methods.
                result = IxteVexSdkJni.openTalk(handle, 30000, 0);
                Logs.d(TAG, "openTalk end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 设备关闭对讲
     *
     * @param callback
     */
    public void closeTalk(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "closeTalk start.handle=" + handle);
                result = IxteVexSdkJni.closeTalk(handle, 30000, 0);
                Logs.d(TAG, "closeTalk end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 根据页数获取SD卡录像列表
     *
     * @param startTime  录像开始时间
     * @param endTime    录像结束时间
     * @param recordType
     * @param startNo
     * @param callback
     */
    public void getPBList(final int startTime, final int endTime, final int recordType, final int startNo, final ISdkCallback<PlaybackRecordInfo> callback) {
        // Single-page variant: it fetches one page starting at startNo and delivers a page object
        // (PlaybackRecordList or IvyPlaybackRecordList) as a PlaybackRecordInfo, leaving further
        // paging to the caller.
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // The version is queried again here rather than read from isIvySmartDevice,
                // because login() skips the version query for an online handle. A value of 0
                // selects the Type0 request shape.
                int ivyDevSdkVer = IxteVexSdkJni.devSdkVer(handle);
                if (ivyDevSdkVer == 0) {
                    getIvyPBListForPage(startTime, endTime, recordType, startNo, callback);
                } else {
                    getFosPBListForPage(startTime, endTime, recordType, startNo, callback);
                }
            }
        });
    }

    /**
     * 获取SD卡录像列表
     *
     * @param startTime
     * @param endTime
     * @param recordType
     * @param callback
     */
    public void getPBList(final int startTime, final int endTime, final int recordType, final ISdkCallback<ArrayList<PlaybackRecordInfo>> callback) {
        // Collects every matching record by paging internally and delivers them in one list. If a
        // page fails, its error is reported and nothing else.
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }

                // The two branches return different element types: PlaybackRecordListInfoArgsType0
                // with channel and times, or PlaybackRecordListInfoArgsType1 with a path.
                // downloadSDCardRecord casts back to one of these according to isIvySmartDevice.
                int ivyDevSdkVer = IxteVexSdkJni.devSdkVer(handle);
                if (ivyDevSdkVer == 0) {  // IVY
                    getIvyPBList(startTime, endTime, recordType, callback);
                } else {  // FOS
                    getFosPBList(startTime, endTime, recordType, callback);
                }
            }
        });
    }

    /**
     * 获取fos设备录像文件列表
     *
     * @param startTime
     * @param endTime
     * @param recordType
     * @param callback
     */
    private void getFosPBList(final int startTime, final int endTime, final int recordType, final ISdkCallback<ArrayList<PlaybackRecordInfo>> callback) {
        int result;
        final ArrayList<PlaybackRecordInfo> infoList = new ArrayList<>();
        // Start offset for the next page. It is advanced by each page's curCnt rather than by the
        // number of paths actually added.
        int startNo = 0;
        int totalCount;
        // Pages until the accumulated offset reaches the device's total. Example: with totalCnt 25
        // and 10 entries per page, the requests use startNo 0, 10 and 20, and the loop ends at 30.
        do {
            GetPlaybackListArgsType2 get = new GetPlaybackListArgsType2();
            get.startNo = startNo;
            // Shifts the caller's times by the default zone's raw offset in seconds, so UTC+8 adds
            // 28800. getRawOffset excludes daylight saving, so no DST shift is applied.
            get.startTime = startTime + TimeZone.getDefault().getRawOffset() / 1000;
            get.endTime = endTime + TimeZone.getDefault().getRawOffset() / 1000;
            get.recordType = recordType;
            // The record path is fixed to "0" for every page; callers cannot choose it.
            get.recordPath = "0";

            PlaybackRecordListArgsType2 record = new PlaybackRecordListArgsType2();
            Logs.d(TAG, "getPlaybackRecordList start.handle=" + handle);
            result = IxteVexSdkJni.getPlaybackRecordList(handle, get, record, 30000, 0);
            Logs.d(TAG, "getPlaybackRecordList end.handle=" + handle + ",result=" + result);
            if (result == 0) {
                // The total is refreshed from every page, so the stop condition follows the latest
                // count the device reports.
                totalCount = record.totalCnt;
                startNo += record.curCnt;

                // A page without recordInfo still advances startNo but adds nothing. Each path
                // becomes a PlaybackRecordListInfoArgsType1 that carries only the path.
                if (record.recordInfo != null) {
                    for (String path : record.recordInfo) {
                        PlaybackRecordListInfoArgsType1 info = new PlaybackRecordListInfoArgsType1();
                        info.recordPath = path;
                        infoList.add(info);
                    }
                }

            } else {
                postError(callback, result);
                return;
            }
        } while (startNo < totalCount);
        // Reached only when every page returned 0. An empty range yields an empty list when the
        // first page reports totalCnt 0.
        postSuccess(callback, infoList);
    }

    /**
     * 获取fos设备录像文件列表，分页
     *
     * @param startTime
     * @param endTime
     * @param recordType
     * @param startNo
     * @param callback
     */
    private void getFosPBListForPage(int startTime, int endTime, int recordType, int startNo, final ISdkCallback<PlaybackRecordInfo> callback) {
        int result;

        // Builds a single request at the caller's startNo, with the same time-zone shift and fixed
        // record path as the full listing.
        GetPlaybackListArgsType2 get = new GetPlaybackListArgsType2();
        get.startNo = startNo;
        get.startTime = startTime + TimeZone.getDefault().getRawOffset() / 1000;
        get.endTime = endTime + TimeZone.getDefault().getRawOffset() / 1000;
        get.recordType = recordType;
        get.recordPath = "0";

        PlaybackRecordListArgsType2 record = new PlaybackRecordListArgsType2();
        Logs.d(TAG, "getPlaybackRecordList start.handle=" + handle);
        result = IxteVexSdkJni.getPlaybackRecordList(handle, get, record, 30000, 0);
        Logs.d(TAG, "getPlaybackRecordList end.handle=" + handle + ",result=" + result);
        if (result == 0) {
            // A successful call without recordInfo goes to onError carrying the SDK result, which
            // is 0 at this point, so callers can receive code 0 there.
            if (record.recordInfo != null) {
                // Page metadata is copied so the caller can compute the next startNo (startNo plus
                // curCnt) and compare it with totalCount.
                PlaybackRecordList m = new PlaybackRecordList();
                m.curCnt = record.curCnt;
                m.totalCount = record.totalCnt;
                m.startNo = startNo;

                for (String path : record.recordInfo) {
                    PlaybackRecordListInfoArgsType1 info = new PlaybackRecordListInfoArgsType1();
                    info.recordPath = path;
                    m.recordList.add(info);
                }
                postSuccess(callback, m);
            } else {
                postError(callback, result);
                return;
            }
        } else {
            postError(callback, result);
            return;
        }
    }


    /**
     * 获取Ivy设备录像文件列表
     *
     * @param startTime
     * @param endTime
     * @param recordType
     * @param callback
     */
    private void getIvyPBList(final int startTime, final int endTime, final int recordType, final ISdkCallback<ArrayList<PlaybackRecordInfo>> callback) {
        int result;
        // The list doubles as the paging cursor, because each request starts at its current size.
        final ArrayList<PlaybackRecordInfo> recordList = new ArrayList<>();
        int totalCount = 0;
        do {
            GetPlaybackListArgsType0 get = new GetPlaybackListArgsType0();
            // Using the collected size as startNo means a page that delivers curCnt entries
            // advances the cursor by exactly that many.
            get.startNo = recordList.size();
            get.sTime = startTime + TimeZone.getDefault().getRawOffset() / 1000;
            get.eTime = endTime + TimeZone.getDefault().getRawOffset() / 1000;
            // Asks for at most 40 records per page. Example: with totalCnt 95 the requests start
            // at 0, 40 and 80, and the loop stops once 95 entries are collected.
            get.cnt = 40;
            get.type = recordType;

            PlaybackRecordListArgsArrayType0 record = new PlaybackRecordListArgsArrayType0();
            Logs.d(TAG, "getPlaybackRecordList start.handle=" + handle);

            result = IxteVexSdkJni.getPlaybackRecordList(handle, get, record, 30000, 0);

            Logs.d(TAG, "getPlaybackRecordList end.handle=" + handle + ",result=" + result);
            if (result == 0) {
                // Only the first element of the returned array is read. If it is null nothing is
                // added and totalCount keeps its last value, which is 0 on the first page, so the
                // loop ends.
                if (record.list[0] != null) {
                    totalCount = record.list[0].totalCnt;
                    int curCnt = record.list[0].curCnt;
                    // Iterates curCnt entries of the inner list and copies channel, type, start
                    // and end times into the library's own PlaybackRecordListInfoArgsType0, so
                    // callers never hold the SDK's record objects.
                    for (int i = 0; i < record.list[0].curCnt; i++) {
                        PlaybackRecordListInfoArgsType0 r = new PlaybackRecordListInfoArgsType0();
                        com.ixtevex.sdk.PlaybackRecordListInfoArgsType0 info = record.list[0].list[i];
                        r.channel = info.channel;
                        r.recordType = info.recordType;
                        r.eTime = info.eTime;
                        r.sTime = info.sTime;
                        recordList.add(r);
                    }
                }
            } else {
                postError(callback, result);
                return;
            }
        } while (recordList.size() < totalCount);
        // Delivered only after the loop ends. A failing page posts onError and returns, discarding
        // the entries already collected.
        postSuccess(callback, recordList);
    }

    /**
     * 获取Ivy设备录像文件列表(分页)
     *
     * @param startTime
     * @param endTime
     * @param recordType
     * @param startNo
     * @param callback
     */
    private void getIvyPBListForPage(int startTime, int endTime, int recordType, int startNo, final ISdkCallback<PlaybackRecordInfo> callback) {
        int result;
        // Same request shape as getIvyPBList, but with the caller's startNo; at most 40 records
        // come back per call.
        GetPlaybackListArgsType0 get = new GetPlaybackListArgsType0();
        get.startNo = startNo;
        get.sTime = startTime + TimeZone.getDefault().getRawOffset() / 1000;
        get.eTime = endTime + TimeZone.getDefault().getRawOffset() / 1000;
        get.cnt = 40;
        get.type = recordType;

        PlaybackRecordListArgsArrayType0 record = new PlaybackRecordListArgsArrayType0();
        Logs.d(TAG, "getPlaybackRecordList start.handle=" + handle);
        result = IxteVexSdkJni.getPlaybackRecordList(handle, get, record, 30000, 0);
        Logs.d(TAG, "getPlaybackRecordList end.handle=" + handle + ",result=" + result);
        if (result == 0) {
            // As in getFosPBListForPage, a missing first list element after a successful call goes
            // to onError carrying code 0.
            if (record.list[0] != null) {
                // Returns totalCount, curCnt and the echoed startNo along with the records, so the
                // caller can request the next page.
                IvyPlaybackRecordList m = new IvyPlaybackRecordList();
                m.totalCount = record.list[0].totalCnt;
                m.curCnt = record.list[0].curCnt;
                m.startNo = startNo;

                for (int i = 0; i < record.list[0].curCnt; i++) {
                    PlaybackRecordListInfoArgsType0 r = new PlaybackRecordListInfoArgsType0();
                    com.ixtevex.sdk.PlaybackRecordListInfoArgsType0 info = record.list[0].list[i];
                    r.channel = info.channel;
                    r.recordType = info.recordType;
                    r.eTime = info.eTime;
                    r.sTime = info.sTime;
                    m.recordList.add(r);
                }
                postSuccess(callback, m);
            } else {
                postError(callback, result);
                return;
            }
        } else {
            postError(callback, result);
            return;
        }
    }

    /**
     * 获取设备信息
     *
     * @param callback
     * @category 获取设备名称，MAC地址，UID，平台类型，固件版本号，硬件版本号等信息
     */
    public void getDevInfo(final ISdkCallback<DevInfo> callback) {
        // The cache check runs on the caller's thread, but a cached value is still delivered
        // through the main-thread handler, so onSuccess does not run inside this call.
        if (devInfo != null) {
            postSuccess(callback, devInfo);
            return;
        }
        // Only the uncached path logs in and queries the device.
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Command 22025 is sent with an empty body. Reply fields are copied one by one,
                // skipping any that are absent or null, so DevInfo defaults stay in place.
                SDKResponse response = CmdHelper.sendCmd(handle, 22025, "");
                if (response.result == 0) {
                    try {
                        // A successful reply without JSON leaves devInfo null; null is then
                        // delivered and the next call queries again. A JSONException part way
                        // through leaves a partly filled devInfo cached.
                        if (response.json != null) {
                            devInfo = new DevInfo();
                            if (!response.json.isNull("devType")) {
                                devInfo.devType = response.json.getInt("devType");
                            }
                            if (!response.json.isNull("platType")) {
                                devInfo.platType = response.json.getInt("platType");
                            }
                            if (!response.json.isNull("sensorType")) {
                                devInfo.sensorType = response.json.getInt("sensorType");
                            }
                            if (!response.json.isNull("wifiType")) {
                                devInfo.wifiType = response.json.getInt("wifiType");
                            }
                            if (!response.json.isNull("language")) {
                                devInfo.language = response.json.getInt("language");
                            }
                            if (!response.json.isNull("productName")) {
                                devInfo.productName = response.json.getString("productName");
                            }
                            if (!response.json.isNull("devName")) {
                                // The device name arrives Base64 encoded and is decoded with the
                                // platform default charset; the other text fields are taken as
                                // they are.
                                devInfo.devName = new String(Base64.decode(response.json.getString("devName"), Base64.DEFAULT));
                            }
                            if (!response.json.isNull("firmwareVersion")) {
                                devInfo.firmwareVersion = response.json.getString("firmwareVersion");
                            }
                            if (!response.json.isNull("hardwareVersion")) {
                                devInfo.hardwareVersion = response.json.getString("hardwareVersion");
                            }
                            if (!response.json.isNull("serialNo")) {
                                devInfo.serialNo = response.json.getString("serialNo");
                            }
                            if (!response.json.isNull("uid")) {
                                devInfo.uid = response.json.getString("uid");
                            }
                            if (!response.json.isNull("mac")) {
                                devInfo.mac = response.json.getString("mac");
                            }
                            if (!response.json.isNull("oemCode")) {
                                devInfo.oemCode = response.json.getInt("oemCode");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success is reported even when parsing failed, because only the command
                    // result decides between onSuccess and onError.
                    postSuccess(callback, devInfo);
                    return;
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取设备能力等级
     *
     * @param callback
     */
    public void getDevAbility(final ISdkCallback<DevAbility> callback) {
        if (ability != null) {
            postSuccess(callback, ability);
            return;
        }
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Command 22029 returns nine integer words named val0 to val8. Any word that is
                // absent or null stays 0 before decoding.
                SDKResponse response = CmdHelper.sendCmd(handle, 22029, "");
                if (response.result == 0) {
                    if (response.json != null) {
                        try {
                            int val0 = 0, val1 = 0, val2 = 0, val3 = 0, val4 = 0, val5 = 0, val6 = 0, val7 = 0, val8 = 0;
                            if (!response.json.isNull("val0")) {
                                val0 = response.json.getInt("val0");
                            }
                            if (!response.json.isNull("val1")) {
                                val1 = response.json.getInt("val1");
                            }
                            if (!response.json.isNull("val2")) {
                                val2 = response.json.getInt("val2");
                            }
                            if (!response.json.isNull("val3")) {
                                val3 = response.json.getInt("val3");
                            }
                            if (!response.json.isNull("val4")) {
                                val4 = response.json.getInt("val4");
                            }
                            if (!response.json.isNull("val5")) {
                                val5 = response.json.getInt("val5");
                            }
                            if (!response.json.isNull("val6")) {
                                val6 = response.json.getInt("val6");
                            }
                            if (!response.json.isNull("val7")) {
                                val7 = response.json.getInt("val7");
                            }
                            if (!response.json.isNull("val8")) {
                                val8 = response.json.getInt("val8");
                            }
                            // ability is assigned only after all nine words are read. A
                            // JSONException leaves whatever was there before, which is null on a
                            // first call, and that value is delivered.
                            ability = analyzeAbility(val0, val1, val2, val3, val4, val5, val6, val7, val8);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // analyzeAbility also makes a blocking getModel SDK call on this worker thread
                    // before the result is cached and delivered.
                    postSuccess(callback, ability);
                    return;
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 更新用户名密码
     *
     * @param usr
     * @param pwd
     * @param callback
     */
    public void modifyUsrNameAndPwd(final String usr, final String pwd, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                // Accepts Result.OK_ON_RESET_STATE as well as OK, so a device in its reset state
                // can have its credentials changed. Any other code tears the handle down through
                // postLoginError.
                if (result != Result.OK && Result.OK_ON_RESET_STATE != result) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // Sends the current credentials together with the new ones in one JSON body to
                    // command 22023.
                    obj.put("usr", usrName);
                    obj.put("newUsr", usr);
                    obj.put("pwd", password);
                    obj.put("newPwd", pwd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 22023, obj.toString());
                if (response.result == 0) {
                    //重建句柄，重新登录
                    destroyBySyn();
                    // After the device accepts the change, the old handle, built with the old
                    // credentials, is destroyed synchronously and the fields are replaced. The
                    // create() inside login() then builds a handle with the new pair.
                    usrName = usr;
                    password = pwd;
                    // The result of the new login is ignored: onSuccess is posted whether or not
                    // it succeeded, and a failed login surfaces on the next command.
                    login();
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取热点列表
     *
     * @param callback
     */
    public void getWiFiList(final ISdkCallback<ArrayList<DevWiFiDetail>> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Collects access points across pages. curCnt is the running count used as the
                // next startNo, and totalCnt is the device's total.
                ArrayList<DevWiFiDetail> wifiList = new ArrayList<>();
                int curCnt = 0, totalCnt = 0;
                do {
                    JSONObject obj = new JSONObject();
                    try {
                        // Requests 10 entries per page. Example: totalCnt 23 with full pages asks
                        // for startNo 0, 10 and 20, and stops when curCnt reaches 23.
                        obj.put("cnt", 10);
                        obj.put("startNo", curCnt);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SDKResponse response = CmdHelper.sendCmd(handle, 30029, obj.toString());
                    if (response.result == 0) {
                        try {
                            if (response.json != null) {
                                if (!response.json.isNull("totalCnt")) {
                                    totalCnt = response.json.getInt("totalCnt");
                                }
                                if (!response.json.isNull("curCnt")) {
                                    // curCnt grows by the page's reported count, not by the number
                                    // of APInfo entries parsed.
                                    curCnt += response.json.getInt("curCnt");
                                }
                                // getJSONArray throws when APInfo is absent. The catch swallows
                                // it, so that page adds no entries although its counts have
                                // already been applied.
                                JSONArray arr = response.json.getJSONArray("APInfo");
                                for (int i = 0; i < arr.length(); i++) {
                                    DevWiFiDetail wifi = new DevWiFiDetail();
                                    JSONObject obj1 = arr.getJSONObject(i);
                                    if (!obj1.isNull("ssid")) {
                                        // The SSID is Base64 decoded. encryption is true only when
                                        // the field equals 1, and encryptType is stored in
                                        // encryType.
                                        wifi.ssid = new String(Base64.decode(obj1.getString("ssid"), Base64.DEFAULT));
                                    }
                                    if (!obj1.isNull("mac")) {
                                        wifi.mac = obj1.getString("mac");
                                    }
                                    if (!obj1.isNull("encryption")) {
                                        wifi.encryption = 1 == obj1.getInt("encryption");
                                    }
                                    if (!obj1.isNull("quality")) {
                                        wifi.quality = obj1.getInt("quality");
                                    }
                                    if (!obj1.isNull("encryptType")) {
                                        wifi.encryType = obj1.getInt("encryptType");
                                    }
                                    wifiList.add(wifi);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // continue in a do-while jumps to the loop condition, so the next page is
                        // fetched while curCnt is below totalCnt. If totalCnt stayed 0, the loop
                        // ends after one page.
                        continue;
                    } else {
                        postError(callback, response.result);
                        return;
                    }
                } while (curCnt < totalCnt);
                // Reached only after the loop ends without an error; a failing page posts onError
                // and returns instead.
                postSuccess(callback, wifiList);

            }
        });
    }

    /**
     * 获取当前连接的WiFiSetting
     *
     * @param callback
     */
    public void getWiFiSetting(final ISdkCallback<DevWiFiDetail> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Command 30025 returns the current connection. A DevWiFiDetail is posted whenever
                // JSON exists, but the SSID and encryption type are filled only when the reply's
                // ret equals 0.
                SDKResponse response = CmdHelper.sendCmd(handle, 30025, "");
                if (response.result == 0) {
                    DevWiFiDetail wifi = null;
                    if (response.json != null) {
                        try {
                            wifi = new DevWiFiDetail();
                            // A missing ret makes getInt throw; the catch leaves the empty
                            // DevWiFiDetail, which is still posted as success.
                            if (0 == response.json.getInt("ret")) {
                                if (!response.json.isNull("ssid")) {
                                    wifi.ssid = new String(Base64.decode(response.json.getString("ssid"), Base64.DEFAULT));
                                }
                                if (!response.json.isNull("encType")) {
                                    wifi.encryType = response.json.getInt("encType");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, wifi);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 配置WiFi连接
     *
     * @param wifi
     * @param pwd
     * @param callback
     */
    public void setWiFiSetting(final DevWiFiDetail wifi, final String pwd, final ISdkCallback<DevWiFiDetail> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // The SSID is Base64 encoded from the platform default charset without line
                    // breaks, matching the decoding in getWiFiList. wifi.ssid must be non-null,
                    // and the password is placed in the body as given.
                    obj.put("ssid", Base64.encodeToString(wifi.ssid.getBytes(), Base64.NO_WRAP));
                    obj.put("password", pwd);
                    // mode 0 and authMode 2 are fixed; only the SSID, password and encryption type
                    // come from the caller. The same wifi object is echoed back on success.
                    obj.put("mode", 0);
                    obj.put("encType", wifi.encryType);
                    obj.put("authMode", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 30023, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, wifi);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }


    /**
     * 获取系统时间
     *
     * @param callback
     */
    public void getSystemTime(final ISdkCallback<DevSystemTime> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                DevSystemTime time = new DevSystemTime();
                // Fills the new DevSystemTime through the private getSystemTime, which returns the
                // command's result code instead of posting.
                result = getSystemTime(time);
                if (result == 0) {
                    postSuccess(callback, time);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 设置系统时间
     *
     * @param time
     * @param callback
     */
    public void setSystemTime(final DevSystemTime time, final ISdkCallback<DevSystemTime> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Sends every field of the given time through the private setSystemTime and echoes
                // the same object on success.
                result = setSystemTime(time);
                if (result == 0) {
                    postSuccess(callback, time);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 同步系统时间
     *
     * @param callback
     */
    public void syncSystemTime(final ISdkCallback<DevSystemTime> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Reads the device's current settings first, so fields this method does not
                // overwrite, such as dateFormat and ntpServer, keep their device values when
                // written back.
                DevSystemTime time = new DevSystemTime();
                result = getSystemTime(time);
                if (result == 0) {
                    // timeSource and timeFormat are forced to 1 before the write; the device
                    // defines what these values mean.
                    time.timeSource = 1;
                    time.timeFormat = 1;
                    // DateUtil.getUTCTime is split on '-', and six numeric fields are read in
                    // year, month, day, hour, minute, second order. Fewer fields or non-numeric
                    // text throws out of the Runnable.
                    String[] timeStamp = DateUtil.getUTCTime().split("-");
                    time.year = Integer.parseInt(timeStamp[0]);
                    time.mon = Integer.parseInt(timeStamp[1]);
                    time.day = Integer.parseInt(timeStamp[2]);
                    time.hour = Integer.parseInt(timeStamp[3]);
                    time.minute = Integer.parseInt(timeStamp[4]);
                    time.sec = Integer.parseInt(timeStamp[5]);
                    // Zone offsets come from the phone's default TimeZone, evaluated at the
                    // current instant to decide whether daylight saving applies now.
                    TimeZone zone = TimeZone.getDefault();
                    boolean isDst = zone.inDaylightTime(new Date(System.currentTimeMillis()));
                    int rawOffset = zone.getRawOffset() / 1000;
                    // In daylight time, dst holds the saving in minutes and timeZone holds the
                    // negated total offset in seconds. Example: a raw offset of -18000 with a 3600
                    // saving gives dst 60 and timeZone 14400.
                    if (isDst) {
                        int dstOffset = zone.getDSTSavings() / 1000;
                        time.dst = dstOffset / 60;
                        time.isDst = 0;
                        time.timeZone = -(rawOffset + dstOffset);
                    } else {
                        int dstOffset = 0;
                        time.dst = dstOffset / 60;
                        time.isDst = 0;
                        // Outside daylight time, dst is 0 and timeZone is the negated raw offset,
                        // so UTC+8 gives -28800. isDst is written as 0 in both branches.
                        time.timeZone = -(rawOffset);
                    }
                    // A failed write reports its own code; a failed initial read never reaches the
                    // write.
                    result = setSystemTime(time);
                    if (result == 0) {
                        postSuccess(callback, time);
                    } else {
                        postError(callback, result);
                    }
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 设置图像翻转
     */
    public void setFlip(final int checked, final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // The payload holds only the flip key and is built by string concatenation;
                // setMirror sends only mirror to the same command 24035. The int passed in is
                // echoed to onSuccess.
                String flip = "{\"flip\":" + checked + "}";
                SDKResponse response = CmdHelper.sendCmd(handle, 24035, flip);
                if (response.result == 0) {
                    postSuccess(callback, checked);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置图像镜像
     */
    public void setMirror(final int checked, final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                String mirror = "{\"mirror\":" + checked + "}";
                SDKResponse response = CmdHelper.sendCmd(handle, 24035, mirror);
                if (response.result == 0) {
                    postSuccess(callback, checked);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取图像的翻转和镜像配置
     *
     * @param callback
     */
    public void getMirrorAndFlip(final ISdkCallback<Integer[]> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Command 24037 returns both settings. The array holds mirror at index 0 and flip
                // at index 1, the reverse of the method name's order. A missing key leaves that
                // slot null, and a reply without JSON leaves the whole array null.
                SDKResponse response = CmdHelper.sendCmd(handle, 24037, "");
                Integer[] config = null;
                if (response.result == 0) {
                    if (response.json != null) {
                        try {
                            config = new Integer[2];
                            if (!response.json.isNull("mirror")) {
                                config[0] = response.json.getInt("mirror");
                            }
                            if (!response.json.isNull("flip")) {
                                config[1] = response.json.getInt("flip");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取红外灯参数
     *
     * @param callback
     */
    public void getInfraredLed(final ISdkCallback<Integer[]> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // The request body names channel 0 as a literal JSON string. The reply's mode and
                // onoff land at indexes 0 and 1, the same order in which setInfraredLed echoes
                // them back.
                String GetIrLed = "{\"channel\":  0}";
                SDKResponse response = CmdHelper.sendCmd(handle, 24055, GetIrLed);
                if (response.result == 0) {
                    Integer[] config = null;
                    if (response.json != null) {
                        try {
                            config = new Integer[2];
                            if (!response.json.isNull("mode")) {
                                config[0] = response.json.getInt("mode");
                            }
                            if (!response.json.isNull("onoff")) {
                                config[1] = response.json.getInt("onoff");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取SD卡信息，如果isExist为true,设备包含SD卡，如果totalSpace 为0 则SD卡未格式化.
     *
     * @param callback
     */
    public void getSDInfo(final ISdkCallback<DevSDInfo> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Command 26037. isExist becomes true only when the field equals 1, and the space
                // values are read as long.
                SDKResponse response = CmdHelper.sendCmd(handle, 26037, "");
                DevSDInfo config = null;
                if (response.result == 0) {
                    if (response.json != null) {
                        try {
                            config = new DevSDInfo();
                            if (!response.json.isNull("isExist")) {
                                config.isExist = 1 == response.json.getInt("isExist");
                            }
                            if (!response.json.isNull("totalSpace")) {
                                config.totalSpace = response.json.getLong("totalSpace");
                            }
                            if (!response.json.isNull("freeSpace")) {
                                config.freeSpace = response.json.getLong("freeSpace");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * SD卡未格式化时调用，格式化SD卡
     *
     * @param callback
     */
    public void formatSD(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Uses LOGIN_TIMEOUT as the explicit timeout; this is the only command here that
                // passes one to sendCmd.
                SDKResponse response = CmdHelper.sendCmd(handle, 26039, "", LOGIN_TIMEOUT);
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 云台控制
     *
     * @param command
     * @param callback
     */
    public void ptzControl(final int command, final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Sends the caller's code as {"cmd":N} to command 26029, the same command the
                // preset and cruise methods use with their own cmd values. The code is echoed to
                // onSuccess.
                String cmd = "{\"cmd\":" + command + "}";
                SDKResponse response = CmdHelper.sendCmd(handle, 26029, cmd);
                if (response.result == 0) {
                    postSuccess(callback, command);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取PTZ点列表
     *
     * @param callback
     */
    public void getPTZPresetList(final ISdkCallback<ResetPointList> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // cmd 24 on command 26029 requests the preset list. The reply's point array
                    // becomes pointName, and pointCnt is set to its length.
                    obj.put("cmd", 24);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26029, obj.toString());
                if (response.result == 0) {
                    ResetPointList resetPointList = null;
                    if (response.json != null) {
                        try {
                            resetPointList = new ResetPointList();
                            // Without a point key, the posted ResetPointList keeps its constructor
                            // defaults; a reply without JSON posts null.
                            if (!response.json.isNull("point")) {
                                JSONArray point = response.json.getJSONArray("point");
                                resetPointList.pointName = new String[point.length()];
                                resetPointList.pointCnt = point.length();
                                for (int i = 0; i < point.length(); i++) {
                                    resetPointList.pointName[i] = point.getString(i);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, resetPointList);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 转到某个点
     *
     * @param name
     * @param callback
     */
    public void goToPTZPresetPoint(String name, final ISdkCallback callback) {
        // Uses cmd 22 to move to the named preset.
        goToPreSetPointOrAddPreSetPoint(name, callback, 22);
    }

    /**
     * 添加某个点
     *
     * @param name
     * @param callback
     */
    public void addPTZPreset(String name, final ISdkCallback callback) {
        // Uses cmd 21 to add a preset under the given name.
        goToPreSetPointOrAddPreSetPoint(name, callback, 21);
    }

    /**
     * 转到某个预设点/添加某个预设点
     *
     * @param name
     * @param callback
     * @param type     22：转到预设点 21:添加预设点
     */
    private void goToPreSetPointOrAddPreSetPoint(final String name, final ISdkCallback callback, final int type) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cmd", type);
                    obj.put("name", name);
                    // An add (21) also puts a fresh ResetPointList's pointName under point, while
                    // a move (22) sends only cmd and name.
                    if (type == 21) obj.put("point", new ResetPointList().pointName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26029, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 删除某个点
     *
     * @param name
     * @param callback
     */
    public void deletePTZPreset(final String name, final ISdkCallback<ResetPointList> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // cmd 23 deletes by name. The reply's point array is parsed as in
                    // getPTZPresetList, so the caller receives the list as it stands after the
                    // deletion.
                    obj.put("cmd", 23);
                    obj.put("name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26029, obj.toString());
                if (response.result == 0) {
                    ResetPointList resetPointList = null;
                    if (response.json != null) {
                        try {
                            resetPointList = new ResetPointList();
                            if (!response.json.isNull("point")) {
                                JSONArray point = response.json.getJSONArray("point");
                                resetPointList.pointName = new String[point.length()];
                                resetPointList.pointCnt = point.length();
                                for (int i = 0; i < point.length(); i++) {
                                    resetPointList.pointName[i] = point.getString(i);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, resetPointList);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 开始巡航
     *
     * @param name
     * @param callback
     */
    public void startPTZCruise(final String name, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // cmd 27 with a name starts a cruise; stopPTZCruise sends cmd 28 without a
                    // name.
                    obj.put("cmd", 27);
                    obj.put("name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26029, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 停止巡航
     *
     * @param callback
     */
    public void stopPTZCruise(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cmd", 28);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26029, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置红外灯参数
     *
     * @param callback
     */
    public void setInfraredLed(final int mode, final int onoff, final ISdkCallback<Integer[]> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // mode and onoff go to command 24053 without a channel key, unlike
                    // getInfraredLed's request. The pair is echoed back as {mode, onoff}.
                    obj.put("mode", mode);
                    obj.put("onoff", onoff);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24053, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, new Integer[]{mode, onoff});
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置音频输出音量
     *
     * @param volume
     * @param callback
     */
    public void setAudioVolume(final int volume, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    // The volume is sent unchanged under a volume key to command 24047; no range
                    // check is done here.
                    object.put("volume", volume);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24047, object.toString());
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取音频输出音量
     *
     * @param callback
     */
    public void getAudioVolume(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24049, "");
                if (response.result == 0) {
                    // Defaults to 0 when the reply lacks volume or JSON, so 0 is delivered both
                    // for a zero setting and for an empty reply.
                    int value = 0;
                    if (response.json != null && !response.json.isNull("volume")) {
                        try {
                            value = response.json.getInt("volume");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, value);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取移动侦测配置
     *
     * @param callback
     */
    public void getMotionDetectConfig(final ISdkCallback<DevMotionDetect> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24033, "");
                if (response.result == 0) {
                    DevMotionDetect config = null;
                    if (response.json != null) {
                        // Command 24033. Each scalar field is copied only when present, and the
                        // schedule array is sized to the reply, so its length follows what the
                        // device sends.
                        config = new DevMotionDetect();
                        try {
                            if (!response.json.isNull("enable")) {
                                config.enable = response.json.getInt("enable");
                            }
                            if (!response.json.isNull("linkage")) {
                                config.linkage = response.json.getInt("linkage");
                            }
                            if (!response.json.isNull("snapInterval")) {
                                config.snapInterval = response.json.getInt("snapInterval");
                            }
                            if (!response.json.isNull("triggerInterval")) {
                                config.triggerInterval = response.json.getInt("triggerInterval");
                            }
                            if (!response.json.isNull("moveAlarmEnable")) {
                                config.moveAlarmEnable = response.json.getInt("moveAlarmEnable");
                            }
                            if (!response.json.isNull("pirAlarmEnable")) {
                                config.pirAlarmEnable = response.json.getInt("pirAlarmEnable");
                            }
                            if (!response.json.isNull("sensitivity")) {
                                config.sensitivity = response.json.getInt("sensitivity");
                            }
                            if (!response.json.isNull("schedule")) {
                                JSONArray schedule = response.json.getJSONArray("schedule");
                                config.schedule = new long[schedule.length()];
                                for (int i = 0; i < schedule.length(); i++) {
                                    config.schedule[i] = schedule.getLong(i);
                                }
                            }
                            if (!response.json.isNull("area")) {
                                JSONArray area = response.json.getJSONArray("area");
                                // area comes in two shapes. If the first element is a JSON object,
                                // every element is read as a rectangle into areaAmba and areaHisi
                                // is cleared; otherwise every element is read as a long into
                                // areaHisi and areaAmba is cleared. An empty array throws on
                                // get(0), and the catch leaves both unchanged.
                                if (area.get(0).getClass().equals(JSONObject.class)) {
                                    config.areaAmba = new DevMotionDetect.AreaInfo[area.length()];
                                    config.areaHisi = null;
                                    for (int i = 0; i < area.length(); i++) {
                                        JSONObject areaItem = area.getJSONObject(i);
                                        config.areaAmba[i] = new DevMotionDetect.AreaInfo();
                                        // Each rectangle needs all six keys; getInt throws on a
                                        // missing one, which ends the parse with the earlier
                                        // fields kept.
                                        config.areaAmba[i].enable = areaItem.getInt("enable");
                                        config.areaAmba[i].x = areaItem.getInt("x");
                                        config.areaAmba[i].y = areaItem.getInt("y");
                                        config.areaAmba[i].width = areaItem.getInt("width");
                                        config.areaAmba[i].height = areaItem.getInt("height");
                                        config.areaAmba[i].sensitivity = areaItem.getInt("sensitivity");
                                    }
                                } else {
                                    config.areaHisi = new long[area.length()];
                                    config.areaAmba = null;
                                    for (int i = 0; i < area.length(); i++) {
                                        config.areaHisi[i] = area.getLong(i);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 配置移动侦测
     *
     * @param info
     * @param callback
     */
    public void setMotionDetectConfig(final DevMotionDetect info, final ISdkCallback<DevMotionDetect> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("enable", info.enable);
                    obj.put("linkage", info.linkage);
                    obj.put("snapInterval", info.snapInterval);
                    obj.put("triggerInterval", info.triggerInterval);
                    obj.put("moveAlarmEnable", info.moveAlarmEnable);
                    obj.put("pirAlarmEnable", info.pirAlarmEnable);
                    obj.put("sensitivity", info.sensitivity);
                    // The schedule is copied element by element, so info.schedule must be non-null
                    // here.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < info.schedule.length; i++) {
                        array.put(info.schedule[i]);
                    }
                    obj.put("schedule", array);

                    JSONArray area = new JSONArray();
                    // areaAmba takes precedence when both are set, and with neither set an empty
                    // area array is sent. Each rectangle is written with the same six keys the
                    // getter reads.
                    if (info.areaAmba != null) {
                        for (int i = 0; i < info.areaAmba.length; i++) {
                            JSONObject object = new JSONObject();
                            object.put("enable", info.areaAmba[i].enable);
                            object.put("x", info.areaAmba[i].x);
                            object.put("y", info.areaAmba[i].y);
                            object.put("width", info.areaAmba[i].width);
                            object.put("height", info.areaAmba[i].height);
                            object.put("sensitivity", info.areaAmba[i].sensitivity);
                            area.put(object);
                        }
                    } else if (info.areaHisi != null) {
                        for (int i = 0; i < info.areaHisi.length; i++) {
                            area.put(info.areaHisi[i]);
                        }
                    }
                    obj.put("area", area);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24031, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, info);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取声音侦测配置
     *
     * @param callback
     */
    public void getAudioDetectConfig(final ISdkCallback<DevAudioDetect> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Command 32021 is read like the motion configuration, but without area or
                // alarm-enable fields.
                SDKResponse response = CmdHelper.sendCmd(handle, 32021, "");
                if (response.result == 0) {
                    DevAudioDetect config = null;
                    if (response.json != null) {
                        config = new DevAudioDetect();
                        try {
                            if (!response.json.isNull("enable")) {
                                config.enable = response.json.getInt("enable");
                            }
                            if (!response.json.isNull("linkage")) {
                                config.linkage = response.json.getInt("linkage");
                            }
                            if (!response.json.isNull("snapInterval")) {
                                config.snapInterval = response.json.getInt("snapInterval");
                            }
                            if (!response.json.isNull("triggerInterval")) {
                                config.triggerInterval = response.json.getInt("triggerInterval");
                            }
                            if (!response.json.isNull("sensitivity")) {
                                config.sensitivity = response.json.getInt("sensitivity");
                            }
                            if (!response.json.isNull("schedule")) {
                                JSONArray schedule = response.json.getJSONArray("schedule");
                                config.schedule = new long[schedule.length()];
                                for (int i = 0; i < schedule.length(); i++) {
                                    config.schedule[i] = schedule.getLong(i);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 配置声音检测
     *
     * @param info
     * @param callback
     */
    public void setAudioDetectConfig(final DevAudioDetect info, final ISdkCallback<DevAudioDetect> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("enable", info.enable);
                    obj.put("linkage", info.linkage);
                    obj.put("snapInterval", info.snapInterval);
                    obj.put("triggerInterval", info.triggerInterval);
                    obj.put("sensitivity", info.sensitivity);
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < info.schedule.length; i++) {
                        array.put(info.schedule[i]);
                    }
                    obj.put("schedule", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Command 32019 receives the same keys that getAudioDetectConfig reads back, with
                // the schedule as a JSON array.
                SDKResponse response = CmdHelper.sendCmd(handle, 32019, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, info);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 开启录像
     *
     * @param filePath 录像路径
     * @param callback
     */
    public void startRecord(final String filePath, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "startRecord start.handle=" + handle);
                // Starts SDK recording to filePath on the current handle; the literal arguments 1,
                // 0 and 0 are passed to the SDK unchanged.
                result = IxteVexSdkJni.startRecord(handle, 1, filePath, 0, 0);
                Logs.d(TAG, "startRecord end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 结束录像
     *
     * @param callback
     */
    public void stopRecord(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "stopRecord start.handle=" + handle);
                // Stops recording on the same handle and passes the SDK code to the callback
                // unchanged.
                result = IxteVexSdkJni.stopRecord(handle, 0);
                Logs.d(TAG, "stopRecord end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 获取系统时间
     *
     * @param info
     * @return
     */
    private int getSystemTime(DevSystemTime info) {
        // Runs on the calling worker thread and returns the command's code. It fills only the
        // fields present in the reply and leaves the others as the caller set them.
        int result = 0;
        SDKResponse response = CmdHelper.sendCmd(handle, 26021, "");
        if (response.result == 0) {
            if (response.json != null) {
                try {
                    if (!response.json.isNull("dateFormat")) {
                        info.dateFormat = response.json.getInt("dateFormat");
                    }
                    if (!response.json.isNull("timeFormat")) {
                        info.timeFormat = response.json.getInt("timeFormat");
                    }
                    // The daylight fields use the keys Dst and isDst. Month and minute arrive as
                    // month and min but are stored in mon and minute.
                    if (!response.json.isNull("Dst")) {
                        info.dst = response.json.getInt("Dst");
                    }
                    if (!response.json.isNull("isDst")) {
                        info.isDst = response.json.getInt("isDst");
                    }
                    if (!response.json.isNull("ntpServer")) {
                        info.ntpServer = response.json.getString("ntpServer");
                    }
                    if (!response.json.isNull("year")) {
                        info.year = response.json.getInt("year");
                    }
                    if (!response.json.isNull("month")) {
                        info.mon = response.json.getInt("month");
                    }
                    if (!response.json.isNull("day")) {
                        info.day = response.json.getInt("day");
                    }
                    if (!response.json.isNull("hour")) {
                        info.hour = response.json.getInt("hour");
                    }
                    if (!response.json.isNull("min")) {
                        info.minute = response.json.getInt("min");
                    }
                    if (!response.json.isNull("sec")) {
                        info.sec = response.json.getInt("sec");
                    }
                    if (!response.json.isNull("timeZone")) {
                        info.timeZone = response.json.getInt("timeZone");
                    }
                    if (!response.json.isNull("timeSource")) {
                        info.timeSource = response.json.getInt("timeSource");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Both branches return response.result, so a JSONException during parsing does not
            // change the code.
            result = response.result;
        } else {
            result = response.result;
        }
        return result;
    }

    /**
     * 设置系统时间
     *
     * @param info
     * @return
     */
    private int setSystemTime(DevSystemTime info) {
        // Writes every DevSystemTime field under the same keys getSystemTime reads, so a value
        // that is read and written back round-trips.
        JSONObject obj = new JSONObject();
        try {
            obj.put("isDst", info.isDst);
            obj.put("Dst", info.dst);
            obj.put("ntpServer", info.ntpServer);
            obj.put("year", info.year);
            obj.put("month", info.mon);
            obj.put("day", info.day);
            obj.put("hour", info.hour);
            obj.put("min", info.minute);
            obj.put("sec", info.sec);
            obj.put("timeZone", info.timeZone);
            obj.put("timeSource", info.timeSource);
            obj.put("dateFormat", info.dateFormat);
            obj.put("timeFormat", info.timeFormat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the raw command result without posting, leaving callback dispatch to the caller.
        SDKResponse response = CmdHelper.sendCmd(handle, 26019, obj.toString());
        return response.result;
    }

    /**
     * 解析设备硬件能力等级
     *
     * @param val0
     * @param val1
     * @param val2
     * @param val3
     * @param val4
     * @param val5
     * @param val6
     * @param val7
     * @param val8
     * @return
     */
    private DevAbility analyzeAbility(int val0, int val1, int val2, int val3, int val4, int val5, int val6, int val7, int val8) {
        // Each flag comes from DataUtil.getBData applied to one of the nine words with a position
        // index and is compared with 1. Positions 17 to 20 of val0 are not read.
        DevAbility ability = new DevAbility();
        ability.enableSD = DataUtil.getBData(val0, 0) == 1;                                 //enableSD
        ability.enableOutdoor = DataUtil.getBData(val0, 1) == 1;                            //enableOutdoor
        ability.enablePT = DataUtil.getBData(val0, 2) == 1;                                 //enablePT
        ability.enableZoom = DataUtil.getBData(val0, 3) == 1;                               //enableZoom
        ability.enableRS485 = DataUtil.getBData(val0, 4) == 1;                              //enableRS485
        ability.enableIOAlarm = DataUtil.getBData(val0, 5) == 1;                            //enableIOAlarm
        ability.enableOnvif = DataUtil.getBData(val0, 6) == 1;                              //enableOnvif
        ability.enableP2P = DataUtil.getBData(val0, 7) == 1;                                //enableP2P
        ability.enableWPS = DataUtil.getBData(val0, 8) == 1;                                //enableWPS
        ability.enableAudio = DataUtil.getBData(val0, 9) == 1;                              //enableAudio
        ability.enableTalk = DataUtil.getBData(val0, 10) == 1;                              //enableTalk
        ability.enableDuplexVoice = DataUtil.getBData(val0, 11) == 1;                       //enableDuplexVoice
        ability.enableNetworkAdapter = DataUtil.getBData(val0, 12) == 1;                    //enableNetworkAdapter
        ability.enableStreamMode = DataUtil.getBData(val0, 13) == 1;                        //enableStreamMode
        ability.enableMotionArea = DataUtil.getBData(val0, 14) == 1;                        //enableMotionArea
        ability.enableOneKeyCall = DataUtil.getBData(val0, 15) == 1;                        //enableOneKeyCall
        ability.enableNightVisionSchedule = DataUtil.getBData(val0, 16) == 1;               //enableNightVisionSchedule
        ability.enablePictureDownload = DataUtil.getBData(val0, 21) == 1;                   //enablePictureDownload
        ability.enableDropboxStorage = DataUtil.getBData(val1, 0) == 1;                     //enableDropboxStorage
        ability.enableBaiduPush = DataUtil.getBData(val1, 1) == 1;                          //enableBaiduPush
        ability.enableFoscamPush = DataUtil.getBData(val1, 2) == 1;                         //enableFoscamPush
        ability.enableFoscamStorage = DataUtil.getBData(val1, 3) == 1;                      //enableFoscamStorage
        ability.enableFoscamRichPush = DataUtil.getBData(val1, 4) == 1;                     //enableFoscamRichPush
        ability.enableAlexa = DataUtil.getBData(val1, 5) == 1;                              //enableAlexa
        ability.enable24HStorage = DataUtil.getBData(val1, 6) == 1;                         //enable24HStorage
        ability.enableRecordTimeSet = DataUtil.getBData(val1, 7) == 1;                      //enableRecordTimeSet
        ability.enablePresetCruise = DataUtil.getBData(val1, 8) == 1;                       //enablePresetCruise
        ability.enableSmartHome = DataUtil.getBData(val1, 9) == 1;                          //enableSmartHome
        ability.enableOutSideDetect = DataUtil.getBData(val2, 0) == 1;                      //enableOutSideDetect
        ability.enableAudioDetect = DataUtil.getBData(val2, 1) == 1;                        //enableAudioDetect
        ability.enableTemperatureDetect = DataUtil.getBData(val2, 2) == 1;                  //enableTemperatureDetect
        ability.enableHumidityDetect = DataUtil.getBData(val2, 3) == 1;                     //enableHumidityDetect
        ability.enablePIRDetect = DataUtil.getBData(val2, 4) == 1;                          //enablePIRDetect
        ability.enableIVDetect = DataUtil.getBData(val2, 5) == 1;                           //enableIVDetect
        ability.enableHumanDetect_aiwinn = DataUtil.getBData(val2, 6) == 1;                 //enableHumanDetect_aiwinn
        ability.enableHumanDetect_sanko = DataUtil.getBData(val2, 7) == 1;                  //enableHumanDetect_sanko
        ability.enableBabyMusic = DataUtil.getBData(val3, 0) == 1;                          //enableBabyMusic
        // This flag and enableNightIRCut compare with 0, so they are true when the value is 0 and
        // false when it is 1; keep that inversion when changing the decoding.
        ability.enableChipEncrypt = DataUtil.getBData(val3, 1) == 0;                        //enableChipEncrypt
        ability.enableSoftAP = DataUtil.getBData(val3, 2) == 1;                             //enableSoftAP
        ability.enableEZLink = DataUtil.getBData(val3, 3) == 1;                             //enableEZLink
        ability.enablePPPoE = DataUtil.getBData(val3, 4) == 1;                              //enablePPPoE
        ability.enableNightIRCut = DataUtil.getBData(val3, 5) == 0;                         //enableNightIRCut
        ability.enableDistortion = DataUtil.getBData(val4, 0) == 1;                         //enableDistortion
        ability.enableRecord = DataUtil.getBData(val4, 1) == 1;                             //enableRecord
        ability.enableReboot = DataUtil.getBData(val4, 2) == 1;                             //enableReboot
        ability.enableDefend = DataUtil.getBData(val4, 3) == 1;                             //enableDefend
        ability.enableLEDLight = DataUtil.getBData(val4, 4) == 1;                           //enableLEDLight
        ability.enableNightLight = DataUtil.getBData(val4, 5) == 1;                         //enableNightLight
        ability.enableVolume = DataUtil.getBData(val4, 6) == 1;                             //enableVolume
        ability.enableHDR = DataUtil.getBData(val4, 7) == 1;                                //enableHDR
        ability.enableWDR = DataUtil.getBData(val4, 8) == 1;                                //enableWDR
        ability.enableVoiceTip = DataUtil.getBData(val4, 9) == 1;                           //enableVoiceTip
        // val5, val7 and val8 are stored unchanged as reserve flags instead of being decoded.
        ability.reserveFlag1 = val5;
        ability.enable2MotorsAutoFocus = DataUtil.getBData(val6, 0) == 1;
        ability.enablePTCruise = DataUtil.getBData(val6, 1) == 1;
        ability.reserveFlag3 = val7;
        ability.reserveFlag4 = val8;

        //getModel
        IxteVexInteger model = new IxteVexInteger(0);
        // A blocking SDK query with a 30000 ms timeout on the current handle. Its return code is
        // only logged, and model keeps its initial 0 if the call leaves it untouched.
        int re = IxteVexSdkJni.getModel(handle, model, 30000);
        Logs.d("", "getModel re:" + re + ",,model:" + model);
        ability.model = model.intValue();
        return ability;
    }

    // Posts onSuccess to the main looper. A null callback is skipped, so callers may pass null to
    // ignore results.
    private <T> void postSuccess(final ISdkCallback<T> callback, final T object) {
        if (callback != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(object);
                }
            });
    }

    // Posts onError with the SDK or command code unchanged, and skips a null callback.
    private void postError(final ISdkCallback callback, final int errorCode) {
        if (callback != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(errorCode);
                }
            });
    }

    private void postLoginError(final ISdkCallback callback, final int errorCode) {
        // Destroys the handle synchronously before reporting, so the next login() builds a new
        // one; this happens even when the callback is null.
        destroyBySyn();
        if (callback != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginError(errorCode);
                }
            });
    }


    @Override
    public synchronized void addObserver(Observer observer) {
        Log.e(TAG, "addObserver");
        super.addObserver(observer);
        // The polling thread starts only when this add brings the count to one and no thread
        // exists. Observable ignores duplicates, so adding the same observer again does not change
        // the count.
        if (countObservers() == 1 && eventMessageThread == null) {
            eventMessageThread = new EventMessageThread();
            eventMessageThread.start();
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        Log.e(TAG, "deleteObserver");
        super.deleteObserver(observer);
        // When the last observer leaves, the thread is asked to stop and the field is cleared. The
        // thread finishes its current getEvent before it leaves its loop.
        if (countObservers() == 0) {
            if (eventMessageThread != null)
                eventMessageThread.stopRunning();
            eventMessageThread = null;
        }
    }

    /**
     * 判断设备支持的除流畅以外的最高清晰度
     *
     * @param ability
     * @return
     */
    public EDefinitionItem.EResolutionMode[] getDefinitionItems(DevAbility ability, int iChipType) {
        // Checks run in order and the first match wins: the stream-mode capability first, then the
        // two platform tests from CommonUtil, and otherwise the normal items. A null ability also
        // yields the normal items.
        if (ability != null) {
            if (ability.enableStreamMode) {
                return EDefinitionItem.LOWEST.getResolutionItem();
            } else if (CommonUtil.is313EPlatform(ability)) {
                return EDefinitionItem.MSTAR_313E.getResolutionItem();
            } else if (CommonUtil.is315DMPlatform(ability, iChipType)) {
                return EDefinitionItem.MSTAR_400W.getResolutionItem();
            } else {
                return EDefinitionItem.NORMAL.getResolutionItem();
            }
        } else {
            return EDefinitionItem.NORMAL.getResolutionItem();
        }
    }

    public void changeDefinition(final int mode, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("streamMode", mode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The mode is sent as streamMode to command 24023, and success carries null.
                SDKResponse response = CmdHelper.sendCmd(handle, 24023, obj.toString());
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                    return;
                }
            }
        });
    }

    /**
     * 根据摄像机上报的视频参数，查询视频编码参数并回调
     *
     * @param msg
     */
    private void doStreamTypeEventChg(String msg) {
        Logs.d("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + msg);
        // Null or empty text is ignored; otherwise the message is parsed as JSON holding a
        // streamType index.
        if (TextUtils.isEmpty(msg))
            return;
        try {
            JSONObject json = new JSONObject(msg);
            if (!json.isNull("streamType")) {
                int streamType = json.getInt("streamType");
                Logs.d("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + strStreamParam);
                // Needs a stream-parameter event seen earlier; without one, or with a negative
                // index, nothing happens.
                if (!TextUtils.isEmpty(strStreamParam) && streamType >= 0) {
                    try {
                        JSONObject jPara = new JSONObject(strStreamParam);
                        if (!jPara.isNull("param")) {
                            // Copies bitRate and resolution of every param entry into parallel
                            // arrays, leaving 0 for missing keys, and then picks the entry at
                            // streamType, which must be below the number of entries.
                            JSONArray paramArr = jPara.getJSONArray("param");
                            int[] bitrateArr = new int[paramArr.length()];
                            int[] solutionArr = new int[paramArr.length()];
                            for (int i = 0; i < paramArr.length(); i++) {
                                JSONObject obj = paramArr.getJSONObject(i);
                                if (!obj.isNull("bitRate")) {
                                    bitrateArr[i] = obj.getInt("bitRate");
                                }
                                if (!obj.isNull("resolution")) {
                                    solutionArr[i] = obj.getInt("resolution");
                                }
                            }
                            // Hands the selected pair to getVideoStreamMode, which queries the
                            // device asynchronously and notifies observers later.
                            getVideoStreamMode(bitrateArr[streamType], solutionArr[streamType]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据码率和分辨率获取视频品质
     *
     * @param bitrate
     * @param solution
     */
    private void getVideoStreamMode(final int bitrate, final int solution) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                // A failed login is dropped here without a callback, and unlike the other commands
                // the handle is not destroyed.
                int result = login();
                if (result != 0) {
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("bitRate", bitrate);
                    obj.put("resolution", solution);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24025, obj.toString());
                if (response.result == 0) {
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("streamMode")) {
                                int mode = response.json.getInt("streamMode");
                                // The result is delivered as a Message with what 0xA43E and the
                                // mode as an Integer in obj. Observers are notified on the
                                // executor thread, not the main thread.
                                Message msg = new Message();
                                msg.what = 0xA43E;
                                msg.obj = mode;
                                // setChanged must come before notifyObservers; otherwise
                                // Observable delivers nothing.
                                setChanged();
                                notifyObservers(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置设备升级
     *
     * @param urlKey
     * @param callback
     */
    public void setOnlineUpgrade(final String urlKey, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("bitCh", 0);
                    // The upgrade key is Base64 encoded without line breaks, and bitCh 0 and type
                    // 1 are fixed.
                    obj.put("url", Base64.encodeToString(urlKey.getBytes(), Base64.NO_WRAP));
                    obj.put("type", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logs.d(TAG, "setOnlineUpgrade start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 26035, obj.toString());
                if (response.result == 0) {
                    Logs.d(TAG, "setOnlineUpgrade success, result=" + response.json);
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                    return;
                }
            }
        });
    }

    /**
     * 设置IPC推送
     *
     * @param fos_tag
     * @param host
     * @param port
     * @param isRichMedia
     * @param callback
     */
    public void setPushConfig(final String fos_tag, final String host, final int port, final boolean isRichMedia, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("isEnable", 1);
                    // This call always enables push, with pushServer 255. The three rich-media
                    // keys are set together to 1 or 0 from isRichMedia.
                    obj.put("pushServer", 255);
                    obj.put("fosTag", fos_tag);
                    obj.put("server", host);
                    obj.put("port", port);
                    if (isRichMedia) {
                        obj.put("richMediaEnable", 1);
                        obj.put("richMediaType", 1);
                        obj.put("supportRichMedia", 1);
                    } else {
                        obj.put("richMediaEnable", 0);
                        obj.put("richMediaType", 0);
                        obj.put("supportRichMedia", 0);
                    }
                    Logs.d(TAG, "setPushConfig start.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 34019, obj.toString());
                if (response.result == 0) {
                    Logs.d(TAG, "setPushConfig success, result=" + response.json);
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                    return;
                }
            }
        });
    }

    /**
     * 设置设备云录像
     *
     * @param token
     * @param uid
     * @param host
     * @param port
     * @param mac
     * @param callback
     */
    public void setCloudRecord(final String token, final String uid, final String host, final int port, final String mac, final ISdkCallback callback) {

        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // Enables cloud recording with fixed property, audio and main-stream values
                    // and fixed publish token and guid strings. szStreamId takes the uid
                    // parameter, not the camera's own uid field, and the portal is host and port
                    // joined with a colon.
                    obj.put("isEnable", 1);
                    obj.put("iProperty", 5);
                    obj.put("isEnableAudio", 1);
                    obj.put("szStreamId", uid);
                    obj.put("isMainStream", 1);
                    obj.put("szPublishToken", "1");
                    obj.put("szGuid", "1");
                    obj.put("szDevId", mac);
                    obj.put("szAccessToken", token);
                    obj.put("szPortal", host + ":" + port);
                    Logs.d(TAG, "setCloudRecord start.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logs.d(TAG, "setCloudRecord start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 34027, obj.toString());
                if (response.result == 0) {
                    Logs.d(TAG, "setCloudRecord success, result=" + response.json);
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                    return;
                }
            }
        });
    }

    /**
     * 获取人形检测配置
     *
     * @param callback
     */
    public void getPedestrianDetectConfig(final ISdkCallback<PedestrianDetectConfig> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getPedestrianDetectConfig start.");
                // Command 32043. Six integer fields are copied when present, and a reply without
                // JSON posts null.
                SDKResponse response = CmdHelper.sendCmd(handle, 32043, "");
                Logs.d(TAG, "getPedestrianDetectConfig end.");
                if (response.result == 0) {
                    PedestrianDetectConfig config = null;
                    if (response.json != null) {
                        config = new PedestrianDetectConfig();
                        try {
                            if (!response.json.isNull("isEnable")) {
                                config.isEnable = response.json.getInt("isEnable");
                            }
                            if (!response.json.isNull("linkage")) {
                                config.linkage = response.json.getInt("linkage");
                            }
                            if (!response.json.isNull("snapInterval")) {
                                config.snapInterval = response.json.getInt("snapInterval");
                            }
                            if (!response.json.isNull("triggerInterval")) {
                                config.triggerInterval = response.json.getInt("triggerInterval");
                            }
                            if (!response.json.isNull("sensitivity")) {
                                config.sensitivity = response.json.getInt("sensitivity");
                            }
                            if (!response.json.isNull("isTrackEnable")) {
                                config.isTrackEnable = response.json.getInt("isTrackEnable");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置人形检测
     *
     * @param config
     * @param callback
     */

    public void setPedestrianDetectConfig(final PedestrianDetectConfig config, final ISdkCallback<PedestrianDetectConfig> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // Writes the same six keys the getter reads and echoes the given config on
                    // success.
                    obj.put("isEnable", config.isEnable);
                    obj.put("linkage", config.linkage);
                    obj.put("snapInterval", config.snapInterval);
                    obj.put("triggerInterval", config.triggerInterval);
                    obj.put("sensitivity", config.sensitivity);
                    obj.put("isTrackEnable", config.isTrackEnable);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logs.d(TAG, "setPedestrianDetectConfig start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 32041, obj.toString());
                Logs.d(TAG, "setPedestrianDetectConfig end.");
                if (response.result == 0) {
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取人形授权信息
     * @param callback
     */
    private void getPedestrianLicenseDeviceInfo(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getHumanShapeLicense start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 28043, "");
                Logs.d(TAG, "getHumanShapeLicense end.");
                if (response.result == 0) {
                    // Posts the license string, which is empty when the reply lacks it; the
                    // callback is untyped, so the String reaches onSuccess unchecked.
                    String license = "";
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("license")){
                                license = response.json.getString("license");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, license);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置人形授权信息
     * @param callback
     */
    private void setPedestrianLicense(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "setHumanShapeLicense start.");
                // Sends command 28041 with an empty body; success carries null.
                SDKResponse response = CmdHelper.sendCmd(handle, 28041, "");
                Logs.d(TAG, "setHumanShapeLicense end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取深度睡眠
     * @param callback
     */
    public void getSleepMode(final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getSleepMode start.");
                // The reply's state key becomes the delivered mode, or 0 when it is missing.
                SDKResponse response = CmdHelper.sendCmd(handle, 34039, "");
                Logs.d(TAG, "getSleepMode end.");
                if (response.result == 0) {
                    int mode = 0;
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("state")){
                                mode = response.json.getInt("state");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, mode);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设备唤醒
     * @param callback
     */
    public void deviceWakeUp(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "deviceWakeUp start.");
                // Wake (34041), sleep (34035) and reboot (26023) all send empty bodies and report
                // only the command result.
                SDKResponse response = CmdHelper.sendCmd(handle, 34041, "");
                Logs.d(TAG, "deviceWakeUp end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设备休眠
     * @param callback
     */
    public void deviceSleep(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "deviceSleep start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 34035, "");
                Logs.d(TAG, "deviceSleep end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 重启设备
     * @param callback
     */
    public void rebootDevice(final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "rebootDevice start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 26023, "");
                Logs.d(TAG, "rebootDevice end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取宽动态模式
     * @param callback
     */
    public void getWDRMode(final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getWDRMode start.");
                // Command 26133 reads mode; setWDRMode writes through command 26079 with channel 0
                // and mode 1 or 0.
                SDKResponse response = CmdHelper.sendCmd(handle, 26133, "");
                Logs.d(TAG, "getWDRMode end.");
                if (response.result == 0) {
                    int mode = 0;
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("mode")){
                                mode = response.json.getInt("mode");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, mode);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 开关宽动态模式
     * @param enable
     * @param callback
     */
    public void setWDRMode(final boolean enable, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("channel", 0);
                    obj.put("mode", enable ? 1 : 0);
                    Logs.d(TAG, "setWDRMode start.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26079, obj.toString());
                Logs.d(TAG, "setWDRMode end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置供电频率
     * @param mode
     * @param callback
     */
    public void setPowerFrequency(final int mode, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("channel", 0);
                    // The caller's mode is sent unchanged with channel 0 to command 24039;
                    // getPowerFrequency reads it back from 24041.
                    obj.put("mode", mode);
                    Logs.d(TAG, "setPowerFrequency start.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24039, obj.toString());
                Logs.d(TAG, "setPowerFrequency end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取供电频率
     * @param callback
     */
    public void getPowerFrequency(final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getPowerFrequency start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 24041, "");
                Logs.d(TAG, "getPowerFrequency end.");
                if (response.result == 0) {
                    int mode = 0;
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("mode")){
                                mode = response.json.getInt("mode");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, mode);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取提示音开关
     * @param callback
     */
    public void getVoiceTipState(final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getVoiceTipState start.");
                // isEnable from command 26067 is delivered as an int, or 0 when absent.
                SDKResponse response = CmdHelper.sendCmd(handle, 26067, "");
                Logs.d(TAG, "getVoiceTipState end.");
                if (response.result == 0) {
                    int enable = 0;
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("isEnable")){
                                enable = response.json.getInt("isEnable");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, enable);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 开关提示音
     * @param enable
     * @param callback
     */
    public void setVoiceTipState(final boolean enable, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("channel", 0);
                    obj.put("isEnable", enable ? 1 : 0);
                    Logs.d(TAG, "setVoiceTipState start.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26065, obj.toString());
                Logs.d(TAG, "setVoiceTipState end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取网络自适应参数
     * @param callback
     */
    public void getNetworkAutoAdapt(final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getNetworkAutoAdapt start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 30043, "");
                Logs.d(TAG, "getNetworkAutoAdapt end.");
                if (response.result == 0) {
                    int enable = 0;
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("enable")){
                                enable = response.json.getInt("enable");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, enable);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置网络自适应
     * @param enable
     * @param callback
     */
    public void setNetworkAutoAdapt(final boolean enable, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    // The boolean maps to 1 or 0. Success echoes the boolean, while
                    // getNetworkAutoAdapt delivers the int.
                    obj.put("enable", enable ? 1 : 0);
                    Logs.d(TAG, "setNetworkAutoAdapt start.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 30041, obj.toString());
                Logs.d(TAG, "setNetworkAutoAdapt end.");
                if (response.result == 0) {
                    postSuccess(callback, enable);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 根据页数，获取侦测的缩略图列表
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param type      类型
     * @param startNo   开始序号
     * @param callback
     */
    public void getPictureList(final int startTime, final int endTime, final int type, final int startNo, final ISdkCallback<PictureListType0> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Times are passed unshifted, unlike the record list methods, which add the zone
                // offset. Each page asks for 20 pictures starting at startNo.
                SearchPictureType0 get = new SearchPictureType0();
                get.sTime = startTime;
                get.eTime = endTime;
                get.type = type;
                get.startNo = startNo;
                get.count = 20;
                Logs.d(TAG, "getPictureList start.handle=" + handle);
                PictureListType0 result1 = new PictureListType0();
                result = IxteVexSdkJni.getPictureList(handle, get, result1, 30000, 0);
                Logs.d(TAG, "getPictureList end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    // A successful reply with both counts at 0 delivers null rather than an empty
                    // list.
                    if (result1.curCount == 0 && result1.totalCount == 0) {
                        postSuccess(callback, null);
                    } else {
                        if ((result1.list != null) && (result1.list.length > 0)) {
                            List<PictureInfo> list = new ArrayList<PictureInfo>();
                            for (int i = 0; i < result1.list.length; i++) {
                                PictureInfo item = result1.list[i];
                                // The array may hold unfilled slots. The first entry with type 0,
                                // time 0 and format 0 ends the copy, and everything after it is
                                // dropped.
                                if ((item.type == 0) && (0l == item.time) && (item.format == 0))
                                    break;
                                list.add(item);
                            }
                            // Replaces the SDK's array with the trimmed one, so callers see only
                            // the entries before the first empty slot.
                            result1.list = list.toArray(new PictureInfo[0]);
                        }
                        postSuccess(callback, result1);
                    }
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 根据类型和时间戳下载大图
     */
    public void downloadPictureFile(final PictureInfo pictureInfo, final ISdkCallback<PictureFile> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Requests exactly one picture, described by the given PictureInfo.
                GetMultiPictureType0 get = new GetMultiPictureType0();
                get.countOfUsed = 1;
                get.pictureInfo = new PictureInfo[1];
                get.pictureInfo[0] = pictureInfo;
                Logs.d(TAG, "getPictureList start.handle=" + handle);
                PictureFileArrayType0 result1 = new PictureFileArrayType0();
                result = IxteVexSdkJni.getPicture(handle, get, result1, new IxteVexInteger(1), 30000, 0);
                Logs.d(TAG, "getPictureList end.handle=" + handle + ",result=" + result);
                if (result == 0) {
                    // A successful call with no files is reported through onError carrying code 0;
                    // otherwise the first file is delivered.
                    if ((result1.files != null) && (result1.files.length > 0)) {
                        postSuccess(callback, result1.files[0]);
                    } else {
                        postError(callback, result);
                    }
                } else {
                    postError(callback, result);
                }
            }
        });
    }

    /**
     * 获取OSD设置信息
     *
     * @param callback
     */
    public void getOSDSetting(final ISdkCallback<OSDSetting> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getOSDSetting start.handle=" + handle);
                SDKResponse response = CmdHelper.sendCmd(handle, 24045, "");
                Logs.d(TAG, "getOSDSetting end.");
                if (response.result == 0) {
                    OSDSetting config = null;
                    if (response.json != null) {
                        config = new OSDSetting();
                        try {
                            if (!response.json.isNull("osdType")) {
                                // osdType packs four switches into its low bits, which int2byteArr
                                // splits. Example: osdType 5 (binary 101) gives timestamp 1,
                                // device name 0, temperature and humidity 1, mask 0.
                                int osdType = response.json.getInt("osdType");
                                //[0]:1:时间戳开启，0：时间戳关闭
                                //[1]:1:设备名称开启，0：设备名称关闭
                                //[2]:1:温湿度开启，0：温湿度关闭
                                //[3]:1:osd mask打开，0：osd mask关闭
                                byte[] data = int2byteArr(osdType, 4);
                                config.isEnableTimeStamp = data[0];
                                config.isEnableDevName = data[1];
                                config.isEnableTempAndHumid = data[2];
                                config.isEnableOSDMask = data[3];
                            }
                            if (!response.json.isNull("dispPos")) {
                                config.dispPos = response.json.getInt("dispPos");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 配置OSD设置信息
     *
     * @param info
     * @param callback
     */
    public void setOSDSetting(final OSDSetting info, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "setOSDSetting start.handle=" + handle);
                // The four switches are packed back in the same bit order, so 1, 0, 1, 0 becomes
                // 5. Each must be 0 or 1, because byteArr2int ORs each value shifted by its index
                // and a larger value spills into the next bit.
                byte[] data = {(byte) info.isEnableTimeStamp, (byte) info.isEnableDevName, (byte) info.isEnableTempAndHumid, (byte) info.isEnableOSDMask};
                int cfg = byteArr2int(data);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("osdType", cfg);
                    obj.put("dispPos", info.dispPos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24043, obj.toString());
                Logs.d(TAG, "setOSDSetting end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                    return;
                }
            }
        });
    }

    /**
     * 字节转化为整型
     *
     * @param byteArr
     * @return
     */
    private static int byteArr2int(byte[] byteArr) {
        int result = 0;
        for (int i = 0; i < byteArr.length; i++) {
            // Element i is shifted left by i and ORed in, so for 0/1 values element 0 becomes bit
            // 0; a negative byte sign-extends and sets the high bits.
            result |= byteArr[i] << i;
        }
        return result;
    }

    /**
     * 将int整型转化为byte数组
     *
     * @param num
     * @return
     */
    private static byte[] int2byteArr(int num, int length) {
        byte[] byteArr = new byte[length];
        for (int i = 0; i < byteArr.length; i++) {
            // Shift binds tighter than &, so this takes bit i of num; bits at or above length are
            // dropped.
            byteArr[i] = (byte) (num >> i & 0x01);
        }
        return byteArr;
    }

    /**
     * 设置红外线灯自动调节
     *
     * @param scheduleInfraled
     * @param callback
     */
    public void setNightVisionSchedule(final ScheduleInfraledConfig scheduleInfraled, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "setNightVisionSchedule start.handle=" + handle);
                JSONObject obj = new JSONObject();
                try {
                    // Flattens three periods into keys with suffixes 0 to 2, so each of the four
                    // arrays must hold at least three entries.
                    obj.put("startHour0", scheduleInfraled.startHour[0]);
                    obj.put("startMin0", scheduleInfraled.startMin[0]);
                    obj.put("endHour0", scheduleInfraled.endHour[0]);
                    obj.put("endMin0", scheduleInfraled.endMin[0]);
                    obj.put("startHour1", scheduleInfraled.startHour[1]);
                    obj.put("startMin1", scheduleInfraled.startMin[1]);
                    obj.put("endHour1", scheduleInfraled.endHour[1]);
                    obj.put("endMin1", scheduleInfraled.endMin[1]);
                    obj.put("startHour2", scheduleInfraled.startHour[2]);
                    obj.put("startMin2", scheduleInfraled.startMin[2]);
                    obj.put("endHour2", scheduleInfraled.endHour[2]);
                    obj.put("endMin2", scheduleInfraled.endMin[2]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 24057, obj.toString());
                Logs.d(TAG, "setNightVisionSchedule end.");
                if (response.result == 0) {
                    postSuccess(callback, null);
                } else {
                    postError(callback, response.result);
                    return;
                }
            }
        });
    }

    /**
     * 获取红外线灯自动调节配置
     *
     * @param callback
     */
    public void getNightVisionSchedule(final ISdkCallback<ScheduleInfraledConfig> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getNightVisionSchedule start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 24059, "");
                Logs.d(TAG, "getNightVisionSchedule end.");
                if (response.result == 0) {
                    ScheduleInfraledConfig config = null;
                    if (response.json != null) {
                        // Writes into the arrays of a new ScheduleInfraledConfig, so they must
                        // already hold three entries; absent keys leave the defaults.
                        config = new ScheduleInfraledConfig();
                        try {
                            if (!response.json.isNull("startHour0")) {
                                config.startHour[0] = response.json.getInt("startHour0");
                            }
                            if (!response.json.isNull("startMin0")) {
                                config.startMin[0] = response.json.getInt("startMin0");
                            }
                            if (!response.json.isNull("endHour0")) {
                                config.endHour[0] = response.json.getInt("endHour0");
                            }
                            if (!response.json.isNull("endMin0")) {
                                config.endMin[0] = response.json.getInt("endMin0");
                            }
                            if (!response.json.isNull("startHour1")) {
                                config.startHour[1] = response.json.getInt("startHour1");
                            }
                            if (!response.json.isNull("startMin1")) {
                                config.startMin[1] = response.json.getInt("startMin1");
                            }
                            if (!response.json.isNull("endHour1")) {
                                config.endHour[1] = response.json.getInt("endHour1");
                            }
                            if (!response.json.isNull("endMin1")) {
                                config.endMin[1] = response.json.getInt("endMin1");
                            }
                            if (!response.json.isNull("startHour2")) {
                                config.startHour[2] = response.json.getInt("startHour2");
                            }
                            if (!response.json.isNull("startMin2")) {
                                config.startMin[2] = response.json.getInt("startMin2");
                            }
                            if (!response.json.isNull("endHour2")) {
                                config.endHour[2] = response.json.getInt("endHour2");
                            }
                            if (!response.json.isNull("endMin2")) {
                                config.endMin[2] = response.json.getInt("endMin2");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, config);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置状态灯
     *
     * @param isEnable
     * @param callback
     */
    public void setLedEnableState(final int isEnable, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "setLedEnable start.handle=" + handle);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("isEnable", isEnable);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKResponse response = CmdHelper.sendCmd(handle, 26061, obj.toString());
                Logs.d(TAG, "setLedEnable end.");
                if (response.result == 0) {
                    // The int passed in is echoed; getLedEnableState reads isEnable from command
                    // 26063 with 0 as the default.
                    postSuccess(callback, isEnable);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取状态灯状态
     *
     * @param callback
     */
    public void getLedEnableState(final ISdkCallback<Integer> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getLedEnableState start.handle=" + handle);
                SDKResponse response = CmdHelper.sendCmd(handle, 26063, "");
                Logs.d(TAG, "getLedEnableState end.");
                if (response.result == 0) {
                    int isenable = 0;
                    if (response.json != null) {
                        try {
                            if (!response.json.isNull("isEnable")) {
                                isenable = response.json.getInt("isEnable");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, isenable);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 获取定时录像的配置
     *
     * @param callback
     */
    public void getScheduleRecordingConfig(final ISdkCallback<ScheduleRecordConfig> callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                Logs.d(TAG, "getScheduleRecordingConfig start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 28049, "");
                Logs.d(TAG, "getScheduleRecordingConfig end.");
                if (response.result == 0) {
                    ScheduleRecordConfig recordConfig = null;
                    if (response.json != null) {
                        // Unlike the motion and audio readers, this writes into the existing
                        // schedule array of the new config instead of allocating one, so that
                        // array must be at least as long as the device's list.
                        recordConfig = new ScheduleRecordConfig();
                        try {
                            if (!response.json.isNull("isEnable")) {
                                recordConfig.isEnable = response.json.getInt("isEnable");
                            }
                            if (!response.json.isNull("isEnableAudio")) {
                                recordConfig.isEnableAudio = response.json.getInt("isEnableAudio");
                            }
                            if (!response.json.isNull("recordLevel")) {
                                recordConfig.recordLevel = response.json.getInt("recordLevel");
                            }
                            if (!response.json.isNull("spaceFullMode")) {
                                recordConfig.spaceFullMode = response.json.getInt("spaceFullMode");
                            }
                            if (!response.json.isNull("streamType")) {
                                recordConfig.streamType = response.json.getInt("streamType");
                            }
                            if (!response.json.isNull("schedule")) {
                                JSONArray schedule = response.json.getJSONArray("schedule");
                                for (int i = 0; i < schedule.length(); i++) {
                                    recordConfig.schedule[i] = schedule.getLong(i);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    postSuccess(callback, recordConfig);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 设置定时录像配置
     *
     * @param recordConfig
     * @param callback
     */
    public void setScheduleRecordingConfig(final ScheduleRecordConfig recordConfig, final ISdkCallback callback) {
        Global.es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("isEnable", recordConfig.isEnable);
                    obj.put("isEnableAudio", recordConfig.isEnableAudio);
                    obj.put("recordLevel", recordConfig.recordLevel);
                    obj.put("spaceFullMode", recordConfig.spaceFullMode);
                    obj.put("streamType", recordConfig.streamType);
                    JSONArray scheduleArr = new JSONArray();
                    // The schedule is sent element by element from the given config, and the same
                    // config is echoed on success.
                    for (int i = 0; i < recordConfig.schedule.length; i++) {
                        scheduleArr.put(recordConfig.schedule[i]);
                    }
                    obj.put("schedule", scheduleArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logs.d(TAG, "setScheduleRecordingConfig start.");
                SDKResponse response = CmdHelper.sendCmd(handle, 28051, obj.toString());
                Logs.d(TAG, "setScheduleRecordingConfig end.");
                if (response.result == 0) {
                    postSuccess(callback, recordConfig);
                } else {
                    postError(callback, response.result);
                }
            }
        });
    }

    /**
     * 下载SD卡录像
     *
     * @param info
     * @param path
     * @param callback
     */
    public void downloadSDCardRecord(final PlaybackRecordInfo info, final String path, final ISdkCallback callback) {
        // Submitted to Global.single_es rather than Global.es, as is cancelSDCardDownload.
        Global.single_es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // Chooses the request by isIvySmartDevice from the last full login, so info must
                // be the element type getPBList produced for this device:
                // PlaybackRecordListInfoArgsType0 when true, PlaybackRecordListInfoArgsType1
                // otherwise. A mismatch throws ClassCastException.
                if (isIvySmartDevice) {
                    PlaybackRecordListInfoArgsType0 playBackInfo = (PlaybackRecordListInfoArgsType0) info;
                    Logs.d(TAG, "downloadRecord start.handle=" + handle);
                    DownloadRecord record = new DownloadRecord();
                    record.channel = playBackInfo.channel;
                    // Start and end times are narrowed to int for the SDK's DownloadRecord, and
                    // 30000 is the call timeout.
                    record.endTime = (int) playBackInfo.eTime;
                    record.startTime = (int) playBackInfo.sTime;
                    record.recordType = playBackInfo.recordType;
                    result = IxteVexSdkJni.downloadRecord(handle, record, path, 30000);
                    Logs.d(TAG, "downloadRecord end.handle=" + handle + ",result=" + result);
                    if (result == 0) {
                        postSuccess(callback, null);
                    } else {
                        postError(callback, result);
                    }
                } else {
                    PlaybackRecordListInfoArgsType1 playBackInfo = (PlaybackRecordListInfoArgsType1) info;
                    Logs.d(TAG, "downloadSDCardRecord start.handle=" + handle);
                    // The path-based download uses a 60000 ms timeout, twice that of the
                    // time-based branch.
                    result = IxteVexSdkJni.startDownLoadFosIPCRecord(handle, playBackInfo.recordPath, path, 60000);
                    Logs.d(TAG, "downloadSDCardRecord end.handle=" + handle + ",result=" + result);
                    if (result == 0) {
                        postSuccess(callback, null);
                    } else {
                        postError(callback, result);
                    }
                }
            }
        });
    }

    /**
     * 取消下载SD卡录像
     *
     * @param callback
     */
    public void cancelSDCardDownload(final ISdkCallback callback) {
        Global.single_es.execute(new Runnable() {
            @Override
            public void run() {
                int result = login();
                if (result != 0) {
                    postLoginError(callback, result);
                    return;
                }
                // The time-based branch cancels without checking the SDK result and always reports
                // success; the path-based branch reports the stop result.
                if (isIvySmartDevice) {
                    IxteVexSdkJni.downloadRecordCancel(handle);
                    postSuccess(callback, null);
                } else {
                    Logs.d(TAG, "downloadSDCardRecord start.handle=" + handle);
                    result = IxteVexSdkJni.stopDownLoadFosIPCRecord(handle, 30000);
                    Logs.d(TAG, "downloadSDCardRecord end.handle=" + handle + ",result=" + result);
                    if (result == 0) {
                        postSuccess(callback, null);
                    } else {
                        postError(callback, result);
                    }
                }
            }
        });
    }

    // An inner, non-static thread, so it reads handle and writes strStreamParam of the enclosing
    // camera directly.
    class EventMessageThread extends Thread {

        /**
         * volatile so that stopRunning called from another thread is seen by the loop on its next
         * check.
         */
        private volatile boolean runEnable = true;
        /**
         * Reused for every poll: getEvent overwrites it, and the data string is taken out before
         * the next call.
         */
        private Event eventData = new Event();

        public void run() {
            super.run();
            while (runEnable) {
                // 0 means an event was read. Any other value sleeps 20 ms before the next try,
                // which limits idle polling to about 50 calls a second when getEvent returns at
                // once.
                if (0 == IxteVexSdkJni.getEvent(handle, eventData)) {
                    String strParam = eventData.data;
                    Logs.d("EventMessageThread", "event msg id:" + eventData.id + " msg:" + strParam);
                    Message msg = new Message();
                    msg.what = eventData.id;
                    msg.obj = strParam;
                    switch (msg.what) {
                        // These two event ids carry stream parameters; the raw text is saved for a
                        // later lookup in doStreamTypeEventChg.
                        case 0xA431:
                        case 0xA432:
                            // 保存码流参数
                            strStreamParam = (String) msg.obj;
                            break;
                        // These two ids report a stream-type change, which triggers an
                        // asynchronous stream-mode query.
                        case 0xA433:
                        case 0xA434:
                            doStreamTypeEventChg((String) msg.obj);
                            break;
                        default://其他事件直接回调
                            break;
                    }
                    // Every event, including the handled ones, reaches observers on this polling
                    // thread, so observers that touch the UI must switch threads themselves.
                    setChanged();
                    notifyObservers(msg);
                } else {
                    SystemClock.sleep(20);
                }
            }
        }

        /**
         * Only clears the flag. The thread exits after its current getEvent or sleep returns, and
         * nothing waits for it to finish.
         */
        void stopRunning() {
            runEnable = false;
        }
    }
}
