/*
 * Declares the native SDK surface as static methods and keeps no Java-side state. Every per-device
 * call is keyed by an int handle: the create variants return it, according to their docs, and
 * destroy takes it back. Results beyond the int return come through objects the caller allocates
 * and passes in, such as FrameData, Event, ConnectionInfo, Response and IxteVexInteger holders.
 * Streams and events can be polled with a timeout (getStreamData, getEvent) or delivered to a
 * registered StreamCallback or EventCallback. Media is opened and closed in matching pairs keyed
 * by handle and channel, and the doorBell-prefixed methods form a parallel, simpler set.
 */
package com.ixtevex.sdk;

/**
 *  IxteVexSdkJni.class provides the native functions
 *  of the IxteVex SDK
 *
 */
public class IxteVexSdkJni
{   

	static
	{
		try
		{
			System.loadLibrary("IxteVexSdkJni");
		}
		catch (UnsatisfiedLinkError e)
		{
			// The error is only logged, so class initialization still succeeds, but any native
			// method called later throws UnsatisfiedLinkError.
			e.printStackTrace();
		}
	}

	/**
	 *
	 *
	 * 功能:启动音频发送
	 */
	public static native int AecOpenAudio();

	/**
	 *
	 *
	 * 功能:关闭音频发送
	 */
	public static native int AecCloseAudio();

	/**
	 *
	 *
	 * 功能:开启语音对讲
	 */
	public static native int AecOpenTalk();

	/**
	 *
	 *
	 * 功能:关闭语音对讲
	 */
	public static native int AecCloseTalk();

	/**
	 *
	 *
	 * 功能:释放IvyAec
	 */
	public static native int AecQuit();

	/**
	 *
	 *
	 * 功能:运行IvyAl
	 */
	public static native int AecRunAlTalk();

	/**
	 * Takes no buffer and no handle, so what it sends depends on native-side state, such as the
	 * handle given to AecSetHandle.
	 */
	public static native int AecSendTalkData();

	/**
	 *
	 * @param handle 句柄
	 */
	public static native int AecSetHandle(int handle);

	/**
	 * Takes a handle and no output object, so whatever it reports comes back only as the int
	 * result.
	 */
	public static native int checkHandle(int handle);


	/**
	 *
	 * @param handle 返回值
	 * @param channel 通道
	 * @param streamType 码流
	 */
	public static native int closeAudio(int handle,int channel,int streamType);

	/**
	 *
	 * @param handle 返回值
	 * @param args 文件信息
	 * @param channel 通道号
	 * @param streamType 码流
	 */
	public static native int closePlayback(int handle,ClosePlaybackArgs args,int channel,int streamType);


	/**
	 *
	 * @param handle 句柄
	 * @param channel  通道号
	 * @param streamType 流类型
	 */
	public static native int closeTalk(int handle,int channel,int streamType);

	/**
	 *
	 * @param handle 返回值
	 * @param channel 通道号
	 * @param streamType 视频码流类型
	 */
	public static native int closeVideo(int handle,int channel,int streamType);

	/**
	 *
	 * @param connectionType 连接类型
	 * @param p2pMode p2p模式
	 */
	public static native int createEx2(Url url, String uid, String user,
			String password, String callId,  int connectionType,int p2pMode,
			int timeOut, int masterQuite);

	/**
	 *
	 * 功能:  创建句柄
	 * @param connectionType 连接类型
	 * @return 句柄
	 */
	public static native int createEx1(Url url, String uid, String user,
									  String password, String callId,  int connectionType,int p2pMode,
									  int timeOut);

	/**
	 *
	 * 功能:  创建句柄
	 * @param uid  UID
	 * @param connectionType 连接类型
	 * @return 句柄
	 */
	public static native int createEx(Url url, String uid, String user,
			  String password, String callId,  int connectionType,int p2pMode);


	/**
	  *
	  * 功能:  创建句柄
	  * @param url  {type:服务类型,url:url地址}
	  * @param uid  UID
	  * @param user  用户名
	  * @param password 密码
	  * @param callId 个性ID
	  * @return 句柄
	  */
  public static native int create(Url url,String uid,String user,
                                  String password,String callId, int devType);

  /**
   * Returns nothing, so the caller gets no status for the release of the handle.
   */
  public static native void destroy(int handle);

  /**
   * Returns the handle's SDK family as an int, with no output object; DeviceSdkVer defines codes 0
   * and 1 for this distinction.
   */
  public static native int devSdkVer(int handle);


  /**
   * Takes a caller-allocated DiscoveryNode array plus a separate count. The other discovery calls,
   * getDiscoveryState, restartDiscovery and stopDiscovery, need no handle at all.
   */
  public static native int discovery(DiscoveryNode[] discoveryNodes, int nodeCount);

  /**
   *
   * 功能: 发送CGI命令
   * @param handle 句柄
   * @param command CGI命令
   * @param response 结果
   * @return ErrCode
   */
  public static native int doCGI(int handle,String command,Response response, int timeout);

  /**
   * From here the doorBell methods mirror the general ones, but their open calls take only a
   * channel: no stream type, format or argument object.
   */
  public static native int doorBellCheckHandle(int handle);

  public static native int doorBellCloseAudio(int handle, int channel);

  public static native int doorBellCloseTalk(int handle,int channel);

  public static native int doorBellCloseVideo(int handle, int channel);

  /**
   * Polls for one event into a caller-owned Event, as an alternative to registering a callback.
   */
  public static native int doorBellGetEvent(int handle,Event event);

  /**
   * The length is passed as an IxteVexInteger holder, so the native side can update it in place.
   */
  public static native int doorBellGetRawStreamData(int handle, int channel, FrameData frameData, IxteVexInteger dataLength);

  /**
   * Unlike the raw variant, takes a fmt that picks the output format, and passes an error code as
   * a holder.
   */
  public static native int doorBellGetStreamData(int handle, int channel, FrameData frameData, IxteVexInteger errCode, int fmt);

  public static native int doorBellOpenAudio(int handle, int channel);

  public static native int doorBellOpenTalk(int handle,int channel);

  public static native int doorBellOpenVideo(int handle, int channel);

  /**
   * The answer state is passed as an IxteVexInteger holder, apart from the int return value.
   */
  public static native int doorBellQueryAnswerState(int handle, IxteVexInteger state, int timeout);

  public static native int doorBellSendTalkData(int handle,byte[] data,int dataLength);

  /**
   * Paired with doorBellStopRecord, which takes only the handle.
   */
  public static native int doorBellStartRecord(int handle,int recordType,String path);

  public static native int doorBellStopRecord(int handle);

  /**
   * Paired with downloadRecordCancel, which takes only the handle and returns no status.
   */
  public static native int downloadRecord(int handle, DownloadRecord record, String path, int timeout);

  public static native void downloadRecordCancel(int handle);

  /**
   * Fills the caller's ConnectionInfo, whose errCodeArray comes with a separate
   * countOfErrCodeArray.
   */
  public static native int getConnectionInfo(int handle, ConnectionInfo connectionInfo);

  /**
   * Works from the UID string alone, with no handle.
   */
  public static native int getDeviceUidType(String uid);

  public static native int getDiscoveryState();

  /**
   * Getter paired with setEnableVideoWithSM4; both address the setting by handle, and the setter
   * takes enable as an int.
   */
  public static native int getEnableVideoWithSM4(int handle);

  public static native int getEvent(int handle, Event event);

  /**
   * Passes the model as an IxteVexInteger holder that the native side can update.
   */
  public static native int getModel(int handle,IxteVexInteger model,int timeout);

  public static native int getPermissionLevel(int handle, IxteVexInteger level);

  /**
   * Both object parameters are declared as base types, so their argsType fields tell the native
   * side which subclass each one is. An error code is passed as a holder as well.
   */
  public static native int getPicture(int handle,GetMultiPicture multiPicture,PictureFileArray pictureFileArray,IxteVexInteger errCode,int picFormat,int timeout);

  public static native int getPictureList(int handle, SearchPicture searchPicture, PictureList pictureList,int fmt,int timeout);

  public static native int getPlaybackRawStreamData(int handle, int dataType, FrameData frameData, IxteVexInteger errCode, int timeout);

  /**
   * The args parameter is the base GetPlaybackListArgs, so its argsType (0 to 5) is the only way
   * to tell the six variants apart.
   */
  public static native int getPlaybackRecordList(int handle, GetPlaybackListArgs args, PlaybackRecordListArgs recordListArgs, int searchFlag,int fmt);

  /**
   * Playback counterpart of getStreamData, with the same reserved and millisecond-timeout
   * parameters.
   */
  public static native int getPlaybackStreamData(int handle, int dataType, FrameData frameData, IxteVexInteger errCode, int reserved,int msTimeout);

  /**
   * The caller allocates the y, u and v arrays. Width, height and plane sizes are holders the
   * native side can update, and this playback form adds interlaced and an IxteVexLong interval.
   */
  public static native int getPlaybackStreamYUV420P(int handle, byte[] yData, byte[] uData, byte[] vData, IxteVexInteger width, IxteVexInteger height, IxteVexInteger ySize, IxteVexInteger uSize, IxteVexInteger vSize, IxteVexInteger pts, IxteVexInteger interlaced, IxteVexLong interval, int timeout);

  public static native int getRawStreamData(int handle, int dataType, FrameData frameData, IxteVexInteger errCode, int timeout);

  /**
   * Decoded counterpart of getRawStreamData, adding a reserved argument next to the timeout.
   */
  public static native int getStreamData(int handle, int dataType, FrameData frameData, IxteVexInteger errCode, int reserved, int msTimeout);

  /**
   * Live counterpart of getPlaybackStreamYUV420P, without the interlaced and interval outputs.
   */
  public static native int getStreamYUV420P(int handle, byte[] yData, byte[] uData, byte[] vData, IxteVexInteger width, IxteVexInteger height, IxteVexInteger ySize, IxteVexInteger uSize, IxteVexInteger vSize, IxteVexInteger pts , int msTimeout);

  /**
   *
   * 功能: 初始化
   */
  public static native void init();

  /**
   * Takes an input array, an output picture array with its length as an int, and the input length
   * as an IxteVexInteger holder.
   */
  public static native int keyFrame2Picture(int handle, byte[] data, byte[] picture, IxteVexInteger dataLen, int pictureLen);

  /**
   *
   * 功能:  登录
   * @param handle 句柄
   * @param timeout 连接超时
   * @return ErrCode
   */
  public static native int login(int handle, int timeout);

  /**
   * Returns nothing, so logout gives no status.
   */
  public static native void logout(int handle);

  /**
   * Takes an input buffer with its length and an output audio buffer whose length is passed as an
   * IxteVexInteger holder.
   */
  public static native int mstarAecChallenge(int handle, byte[] data, int dataLength, byte[] audio, IxteVexInteger audioLength, int timeout);

  public static native int netSnapPicture(int handle,String path,int format);

  /**
   * Paired with closeAudio, which takes the same handle, channel and stream type but no format.
   */
  public static native int openAudio(int handle, int channel, int streamType, int audioFmt);

  /**
   * The args parameter is the base OpenPlaybackArgs, so argsType 0 to 3 identifies the variant;
   * openPlaybackEx adds a PlaybackVideoInfo object.
   */
  public static native int openPlayback(int handle,OpenPlaybackArgs args,int channel,int fmt);

  public static native int openPlaybackEx(int handle,OpenPlaybackArgs args,PlaybackVideoInfo videoInfo,int channel,int fmt);

  /**
   * Paired with closeTalk, with the same handle, channel and stream type; talk data goes through
   * sendTalkData.
   */
  public static native int openTalk(int handle,int channel,int streamType);

  /**
   * The args parameter is the base OpenVideoArgs, so argsType 0 or 1 identifies the variant.
   * closeVideo takes a plain stream type instead of an args object.
   */
  public static native int openVideo(int handle,OpenVideoArgs args,int channel,int fmt);

  /**
   * Paired with playbackResume; both take an args object and a channel.
   */
  public static native int playbackPause(int handle,PlaybackPauseArgs args,int channel);

  public static native int playbackResume(int handle,PlaybackResumeArgs args,int channel);

  public static native int playbackSeek(int handle,PlaybackSeekArgs args,int fmt,int timeout);

  /**
   * Unlike playbackSeek, takes a channel instead of fmt and passes a time in seconds as a holder.
   */
  public static native int playbackSeekEx(int handle,PlaybackSeekArgs args,IxteVexInteger timeSecond, int channel, int timeout);

  public static native void restartDiscovery();

  /**
   * Adds a groupId to doCGI's command, response and timeout arguments.
   */
  public static native int sendCommand(int handle, int groupId, String command, Response response, int timeout);

  /**
   * General form of doorBellSendTalkData, with a timeout added.
   */
  public static native int sendTalkData(int handle,byte[] data,int dataLength,int timeout);

  public static native int setCPUCount(int handle, int cpuCount);

  /**
   * This and the other void setters (setFoscamDispatchSvr, setHeartBeatMaxInterval, setLog) return
   * no status.
   */
  public static native void setDebugPath(int handle,String path);

  public static native void setEnableVideoWithSM4(int handle, int enable);

  /**
   * Registers an EventCallback for the handle; InternalEventCallback.callback passes an Event to
   * such a callback's onCallback.
   */
  public static native int setEventCallback(int handle, EventCallback cb);

  public static native void setFoscamDispatchSvr(int handle,String url);

  public static native void setHeartBeatMaxInterval(int handle, int second);

  public static native void setLog(int handle,String log,int level);

  /**
   * Output format and flags are fixed when the callback is registered, not per frame.
   */
  public static native int setPlaybackStreamCallback(int handle,StreamCallback cb,int fmt, int flags);

  public static native int setStreamCallback(int handle,StreamCallback cb,int fmt, int flags);

  /**
   *
   * 功能: 获取视频图片帧
   * @param handle 句柄
   * @param data 流数据
   * @param dataLength 数据长度
   * @return ErrCode
   */
  public static native int snapshotRawVideoData(int handle,byte[] data,int dataLength,String picPath,int timeout);

  /**
   * The matching stop call takes a handleNumber in addition to the handle.
   */
  public static native int startDownLoadFosIPCRecord(int handle, String remotePath, String localPath, int timeout);

  /**
   * Downloads every recording in the array to one path; stopDownloadFosNVRRecord takes only the
   * handle.
   */
  public static native int startDownloadFosNVRRecord(int handle,FosNvrRecordInfoArray recordArray,String path,int timeout);

  /**
   * Paired with stopRecord, which also takes recordType.
   */
  public static native int startRecord(int handle,int recordType,String path,int framFormat,int pts);

  public static native void stopDiscovery();

  public static native int stopDownLoadFosIPCRecord(int handle, int handleNumber);

  public static native int stopDownloadFosNVRRecord(int handle);

  public static native int stopRecord(int handle,int recordType);

  /**
   * Needs no handle and returns void, so a failed conversion is not reported to the caller.
   */
  public static native void ts2mp4(String tsPath,String mp4,int gps);

  /**
   *
   * 功能: 升级音频配置文件
   * @param handle 句柄
   * @param upgradeFilePath 配置文件路径
   * @return ErrCode
   */
  public static native int upgradeAudioFile(int handle,String upgradeFilePath,IxteVexInteger logInfo, int timeout);

  /**
   *
   * 功能: 获取SDK版本号
   * @return 版本号
   */
  public static native String version();
}
