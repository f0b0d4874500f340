/*
 * Receives the results and reports that the gateway SDK delivers through InterfaceCallback. It
 * turns SDK beans into app entities with DataTransUtils and keeps the shared Config lists of
 * gateways, devices, groups, scenes, tasks and lock users in step. Each change is announced as an
 * Android broadcast whose action string the screens listen for. Callbacks that add, replace,
 * delete or prune list entries post a Message to mainHandler, so those edits run one at a time on
 * the main thread under a lock on the list; most in-place field updates happen directly in the
 * callback. A firmware upgrade runs as a chain: startUpdate sizes the file into packets, a Timer
 * resends the current packet until updatePacket acknowledges it, and after the last packet
 * updateDone is requested and polled.
 */
package com.calvilia.megaman.v3;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppLockUser;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.ConditionCreatenotification;
import com.calvilia.megaman.data.entity.TemperatureLog;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.TimerUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.activity.DialogNotifyActivity;
import com.calvilia.megaman.v3.utils.CheckGatewayVersion;
import com.calvilia.megaman.v3.utils.DataTransUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.DownloadHelper;
import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.data.bean.SdkGateway;
import com.calvilia.sdk30.data.bean.SdkGroup;
import com.calvilia.sdk30.data.bean.SdkIFTTT;
import com.calvilia.sdk30.data.bean.SdkLockUser;
import com.calvilia.sdk30.data.bean.SdkScene;
import com.calvilia.sdk30.data.bean.SdkUser;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.InterfaceCallback;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.SerializationUtils;

import static com.calvilia.megaman.base.Config.AllDeviceList;
import static com.calvilia.megaman.base.Config.AllGatewayList;
import static com.calvilia.megaman.base.Config.AllGroupList;
import static com.calvilia.megaman.base.Config.AllSceneList;
import static com.calvilia.megaman.base.Config.AllTaskList;
import static com.calvilia.megaman.base.Config.FavoriteDeviceList;
import static com.calvilia.megaman.base.Config.GameGruopList;
import static com.calvilia.megaman.base.Config.NomalGroupList;

/**
 * Single process-wide instance built by getInstance; the Context from the first call is kept for
 * every broadcast, preference write and activity start.
 */
public class SdkCallbackImpl implements InterfaceCallback {
	private static SdkCallbackImpl instance;
	private Context context;
	/**
	 * Number of sendPacket calls since the last acknowledged packet; the resend task gives up with
	 * act_update_err once it passes 10.
	 */
	private int reSendCount = 0;
	/**
	 * Count of startUpdate retries after the SDK flags a CRC error during the done check; it goes
	 * back to 0 after three retries or after a successful updateDone.
	 */
	private int reSendCrcUpdate = 0;
	/**
	 * Count of extra updateDone requests sent while waiting for the gateway to confirm completion;
	 * limited to 3 and reset before each polling timer starts.
	 */
	private int reSendUpdateDone = 0;
	/**
	 * What codes for mainHandler, each naming the list change its case applies; the values only
	 * need to be distinct within the switch.
	 */
	private static final int MSG_GTW_IN = 0;
	private static final int MSG_DVC_IN = 1;
	private static final int MSG_DVC_DEL = 2;
	private static final int MSG_GRP_IN = 4;
	private static final int MSG_GRP_DEL = 5;
	private static final int MSG_SCN_IN = 6;
	private static final int MSG_SCN_CRT = 7;
	private static final int MSG_SCN_DEL = 8;
	private static final int MSG_IFT_IN = 9;
	private static final int MSG_IFT_DEL = 10;
	private static final int MSG_IFT_CRT = 11;
	private static final int MSG_GRP_CRT = 12;
	private static final int MSG_DVC_ALT = 14;
	private static final int MSG_DVC_IN_NET = 15;
	private static final int MSG_DVC_IDT = 16;
	private static final int MSG_NO_DVC = 17;
	private static final int MSG_NO_GRP = 18;
	private static final int MSG_NO_SCN = 19;
	private static final int MSG_NO_IFT = 20;
	private static final int MSG_DVC_LST = 21;
	private static final int MSG_GRP_LST = 22;
	private static final int MSG_SCN_LST = 23;
	private static final int MSG_IFT_LST = 24;
	private static final int MSG_GTW_INFO = 25;
	private static final int MSG_STATUS_CHANGE = 32;
	private static final int MSG_DVC_SWITCH = 33;
	private static final int MSG_DVC_BREGRESS = 34;
	private static final int MSG_DVC_INFO = 35;
	private static final int MSG_IFT_ALERT = 36;
	public static final int MSG_ENTERTAINMENT = 44;

	private static final int MSG_STATUS_ERR = 255;
	private static final int MSG_UPDATE_RESEND = 254;
	private static final int MSG_UPDATE_SEND = 253;
	private static String TAG = "SdkCallbackImpl";
	/**
	 * Bound to the main Looper, so posted list edits run on the UI thread in the order they were
	 * sent; each case still locks the list it changes, because several callbacks also read and
	 * edit these lists directly.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = null;
			Intent intent = null;
			AppDevices appDevice;
			List<Integer> devices;
			switch (msg.what) {
			// A gateway is added only when no equal entry is listed, and the current gateway goes
			// to index 0 so it is listed first. The completion broadcast goes out even when
			// nothing was added.
			case MSG_GTW_IN:
				LogZS.e(TAG, "有网关加入，总数->" + AllGatewayList.size());
				synchronized (AllGatewayList) {
					if (!AllGatewayList.contains((AppGateway) msg.obj)) {
						AppGateway gateway = (AppGateway) msg.obj;
						if (gateway.getGatewayNo()
								.equals(GlobalVar.CURRENT_GTW_ID)) {
							AllGatewayList.add(0, (AppGateway) msg.obj);
						} else {
							AllGatewayList.add((AppGateway) msg.obj);
						}
					}
				}
				sendBroadCast("action_gateway_complete");
				break;
			// The device is appended if new and handed to listeners of AddDeviceCallback. There is
			// no break, so control falls into the MSG_DVC_IN case, which finds the device present,
			// replaces it in place, then dedupes and sorts.
			case MSG_DVC_IN_NET:
				// 允许设备入网
				synchronized (AllDeviceList) {
					if (!AllDeviceList.contains((AppDevices) msg.obj)) {
						AllDeviceList.add((AppDevices) msg.obj);
					}
					intent = new Intent();
					intent.setAction("AddDeviceCallback");
					intent.putExtra("device", (AppDevices) msg.obj);
					context.sendBroadcast(intent);
				}
				// 继续按设备加入处理
			case MSG_DVC_IN:
				// Upsert: an equal listed entry is replaced at the same index so the order is
				// kept; otherwise the device is appended.
				synchronized (AllDeviceList) {
					try {
						if (AllDeviceList.contains((AppDevices) msg.obj)) {
							int index = AllDeviceList
									.indexOf((AppDevices) msg.obj);
							AllDeviceList.remove((AppDevices) msg.obj);
							AllDeviceList.add(index, (AppDevices) msg.obj);
						} else {
							AllDeviceList.add((AppDevices) msg.obj);
						}

						// Duplicate pass: for each index i, if any later index j holds the same
						// device number, entry i is collected, and removing the collected entries
						// leaves one device per number. Example: numbers [4, 7, 4] collect the
						// entry at index 0, leaving [7, 4] before the sort.
						List<AppDevices> list = new ArrayList<AppDevices>();
						for (int i = 0; i < AllDeviceList.size(); i++) {
							for (int j = AllDeviceList.size() - 1; j > i; j--) {
								if (AllDeviceList.get(i) != null
										&& AllDeviceList.get(j) != null) {
									if (AllDeviceList.get(i).getDvcNum() == AllDeviceList
											.get(j).getDvcNum()) {
										list.add(AllDeviceList.get(i));
										break;
									}
								}
							}
						}
						for (int i = 0; i < list.size(); i++) {
							if (AllDeviceList.contains(list.get(i))) {
								AllDeviceList.remove(list.get(i));
							}
						}
						// Sorts by device number ascending; any comparison involving a null entry
						// returns -1. Exceptions are caught so a bad entry does not block the
						// action_device_add broadcast below.
						Collections.sort(AllDeviceList,
								new Comparator<AppDevices>() {

									@Override
									public int compare(AppDevices lhs,
											AppDevices rhs) {
										if (lhs != null && rhs != null) {
											if (lhs.getDvcNum() > rhs
													.getDvcNum()) {
												return 1;
											} else if (lhs.getDvcNum() == rhs
													.getDvcNum()) {
												return 0;
											} else {
												return -1;
											}
										} else {
											return -1;
										}
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
					}
					sendBroadCast("action_device_add");
				}
				break;
			// arg1 holds the device number; only the first entry with that number is removed, and
			// act_dvc_del goes out whether or not one was found.
			case MSG_DVC_DEL:
				appDevice = null;
				synchronized (AllDeviceList) {
					for (int i = 0; i < AllDeviceList.size(); i++) {
						if (msg.arg1 == AllDeviceList.get(i).getDvcNum()) {
							appDevice = AllDeviceList.get(i);
							break;
						}
					}
					if (null != appDevice) {
						AllDeviceList.remove(appDevice);
					}
				}
				sendBroadCast("act_dvc_del");
				break;
			// Same upsert, dedupe by group id and ascending sort as for devices, after which
			// filterGroupType rebuilds the entertainment and normal room lists and the stored room
			// count from the sorted list.
			case MSG_GRP_IN:
				synchronized (AllGroupList) {
					try {
						if (AllGroupList.contains((AppGroups) msg.obj)) {
							int index = AllGroupList
									.indexOf((AppGroups) msg.obj);
							if (index != -1) {
								AllGroupList.remove((AppGroups) msg.obj);
								AllGroupList.add(index, (AppGroups) msg.obj);
							}
						} else {
							AllGroupList.add((AppGroups) msg.obj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (AllGroupList.size() > 0) {
						try {
							List<AppGroups> list = new ArrayList<AppGroups>();
							for (int i = 0; i < AllGroupList.size(); i++) {
								for (int j = AllGroupList.size() - 1; j > i; j--) {
									if (AllGroupList.get(i) != null
											&& AllGroupList.get(j) != null) {
										if (AllGroupList.get(i).getGroup_id() == AllGroupList
												.get(j).getGroup_id()) {
											list.add(AllGroupList.get(i));
											break;
										}
									}
								}
							}
							for (int i = 0; i < list.size(); i++) {
								if (AllGroupList.contains(list.get(i))) {
									AllGroupList.remove(list.get(i));
								}
							}

							// 对房间进行排序
							Collections.sort(AllGroupList,
									new Comparator<AppGroups>() {

										@Override
										public int compare(AppGroups lhs,
												AppGroups rhs) {
											if (lhs != null && rhs != null) {
												if (lhs.getGroup_id() > rhs
														.getGroup_id()) {
													return 1;
												} else if (lhs.getGroup_id() == rhs
														.getGroup_id()) {
													return 0;
												} else {
													return -1;
												}
											} else {
												return -1;
											}
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}

						filterGroupType();
					}
					sendBroadCast("action_group_in");
				}

				break;
			// Removes the first group whose id equals arg1, re-sorts, rebuilds the derived room
			// lists, and broadcasts the removed id as delGrpNum inside a bundle stored under
			// act_grp_del.
			case MSG_GRP_DEL: {
				int index = -1;
				try {
					synchronized (AllGroupList) {
						for (int i = 0; i < AllGroupList.size(); i++) {
							if (AllGroupList.get(i).getGroup_id() == msg.arg1) {
								index = i;
								break;
							}
						}
						if (index >= 0) {
							AllGroupList.remove(index);
						}
					}

					// 对房间进行排序
					Collections.sort(AllGroupList, new Comparator<AppGroups>() {
						@Override
						public int compare(AppGroups lhs, AppGroups rhs) {
							if (lhs != null && rhs != null) {
								if (lhs.getGroup_id() > rhs.getGroup_id()) {
									return 1;
								} else if (lhs.getGroup_id() == rhs
										.getGroup_id()) {
									return 0;
								} else {
									return -1;
								}
							} else {
								return -1;
							}
						}
					});
					filterGroupType();
				} catch (Exception e) {
					e.printStackTrace();
				}

				Bundle act_grp_del = new Bundle();
				act_grp_del.putInt("delGrpNum", msg.arg1);
				sendBundleBroadCast("act_grp_del", "act_grp_del", act_grp_del);
				break;
			}
			// Upserts the scene, sorts by scene id, and when the list is not empty stores a
			// LinkedList copy in SmartInforCache, so the cache holds the sorted order as of this
			// message.
			case MSG_SCN_IN:// 有场景加入
				synchronized (AllSceneList) {
					try {
						if (AllSceneList.contains((AppScenes) msg.obj)) {
							int i = AllSceneList.indexOf((AppScenes) msg.obj);
							AllSceneList.remove((AppScenes) msg.obj);
							AllSceneList.add(i, (AppScenes) msg.obj);
						} else {
							AllSceneList.add((AppScenes) msg.obj);
						}

						Collections.sort(AllSceneList,
								new Comparator<AppScenes>() {

									@Override
									public int compare(AppScenes lhs,
											AppScenes rhs) {
										if (lhs != null && rhs != null) {
											if (lhs.getScnId() > rhs.getScnId()) {
												return 1;
											} else if (lhs.getScnId() == rhs
													.getScnId()) {
												return 0;
											} else {
												return -1;
											}
										} else {
											return -1;
										}
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
					}
					if (AllSceneList.size() != 0) {
						LinkedList<AppScenes> scenes2 = new LinkedList<>();
						for (int i = 0; i < AllSceneList.size(); i++) {
							scenes2.add(AllSceneList.get(i));
						}
						SmartInforCache.getInstance().setSceneCache(scenes2);
					}
					sendBroadCast("act_scn_online");
				}
				break;
			// A newly created scene is added only if no equal scene is listed, and the act_scn_crt
			// broadcast with the new id in sceneId is sent only in that case.
			case MSG_SCN_CRT:// 场景创建返回
				synchronized (AllSceneList) {
					if (!AllSceneList.contains((AppScenes) msg.obj)) {
						AllSceneList.add((AppScenes) msg.obj);
						intent = new Intent();
						intent.setAction("act_scn_crt");
						intent.putExtra("sceneId", msg.arg1);
						context.sendBroadcast(intent);
					}
				}
				break;
			// Removes the first scene with id arg1; act_scn_del is broadcast even when none
			// matched.
			case MSG_SCN_DEL:
				synchronized (AllSceneList) {
					int index_scene = -1;
					for (int i = 0; i < AllSceneList.size(); i++) {
						if (AllSceneList.get(i).getScnId() == msg.arg1) {
							index_scene = i;
							break;
						}
					}
					if (index_scene != -1) {
						AllSceneList.remove(index_scene);
					}
				}
				sendBroadCast("act_scn_del");
				break;
			// Upsert then sort by task number, as in the scene case; no derived lists are kept for
			// tasks.
			case MSG_IFT_IN:
				// 有任务加入
				synchronized (AllTaskList) {
					try {
						if (AllTaskList.contains((AppTasks2) msg.obj)) {
							int i = AllTaskList.indexOf((AppTasks2) msg.obj);
							AllTaskList.remove((AppTasks2) msg.obj);
							AllTaskList.add(i, (AppTasks2) msg.obj);
						} else {
							AllTaskList.add((AppTasks2) msg.obj);
						}

						Collections.sort(AllTaskList,
								new Comparator<AppTasks2>() {

									@Override
									public int compare(AppTasks2 lhs,
											AppTasks2 rhs) {
										if (lhs != null && rhs != null) {
											if (lhs.getIftttNumber() > rhs
													.getIftttNumber()) {
												return 1;
											} else if (lhs.getIftttNumber() == rhs
													.getIftttNumber()) {
												return 0;
											} else {
												return -1;
											}
										} else {
											return -1;
										}
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
					}
					sendBroadCast("act_ift_in");
				}
				break;
			// Before the task numbered arg1 is removed, a task whose type is 9 and whose
			// notification flag is 1 also has its notification deleted on the server through
			// deleteNotification. The iftNum broadcast carries arg1 whether or not a task matched.
			case MSG_IFT_DEL:
				synchronized (AllTaskList) {
					int index_task = -1;
					for (int i = 0; i < AllTaskList.size(); i++) {
						if (AllTaskList.get(i).getIftttNumber() == msg.arg1) {
							index_task = i;
							break;
						}
					}
					if (index_task != -1) {
						if (AllTaskList.get(index_task) != null
								&& AllTaskList.get(index_task).getIftttType() == 9
								&& AllTaskList.get(index_task)
										.getIftttIsNotification() == 1) {
							int taskId = AllTaskList.get(index_task)
									.getIftttNumber();
							deleteNotification("" + taskId);
						}

						AllTaskList.remove(index_task);
					}

					intent = new Intent();
					intent.setAction("act_ift_del");
					intent.putExtra("iftNum", msg.arg1);
					context.sendBroadcast(intent);
				}
				break;

			// A new task is appended and its act_ift_crt broadcast is delayed 300 ms on a one-shot
			// Timer thread; an already listed task is replaced at its index and announced at once.
			case MSG_IFT_CRT:// 任务创建返回
				synchronized (AllTaskList) {
					if (!AllTaskList.contains((AppTasks2) msg.obj)) {
						AllTaskList.add((AppTasks2) msg.obj);
						final Intent intents = new Intent();
						intents.setAction("act_ift_crt");
						intents.putExtra("act_ift_crt", (AppTasks2) msg.obj);
						TimerTask timerTask = new TimerTask() {
							@Override
							public void run() {
								context.sendBroadcast(intents);
							}
						};
						Timer timer = new Timer();
						timer.schedule(timerTask, 300);
					} else {
						int index_task = AllTaskList.indexOf((AppTasks2) msg.obj);
						AllTaskList.remove((AppTasks2) msg.obj);
						AllTaskList.add(index_task, (AppTasks2) msg.obj);
						intent = new Intent();
						intent.setAction("act_ift_crt");
						intent.putExtra("act_ift_crt", (AppTasks2) msg.obj);
						context.sendBroadcast(intent);
					}
				}
				break;

			// A created group is appended and announced with its id from arg1 before the sort; if
			// an equal group is already listed, nothing happens.
			case MSG_GRP_CRT:// 房间创建返回
				synchronized (AllGroupList) {
					if (!AllGroupList.contains((AppGroups) msg.obj)) {
						AllGroupList.add((AppGroups) msg.obj);
						intent = new Intent("action_group_add");
						intent.putExtra("groupId", msg.arg1);
						context.sendBroadcast(intent);
						Collections.sort(AllGroupList,
								new Comparator<AppGroups>() {

									@Override
									public int compare(AppGroups lhs,
											AppGroups rhs) {
										if (lhs != null && rhs != null) {
											if (lhs.getGroup_id() > rhs
													.getGroup_id()) {
												return 1;
											} else if (lhs.getGroup_id() == rhs
													.getGroup_id()) {
												return 0;
											} else {
												return -1;
											}
										} else {
											return -1;
										}
									}
								});
						filterGroupType();
					}
				}
				break;

			case MSG_DVC_ALT:
				break;
			// The identified device replaces an equal listed entry and is broadcast as act_dvc_idt
			// inside a bundle; a device not in the list is dropped without a broadcast.
			case MSG_DVC_IDT:
				bundle = new Bundle();
				bundle.putSerializable("device",
						(AppDevices) msg.obj);

				synchronized (AllDeviceList) {
					if (AllDeviceList.contains((AppDevices) msg.obj)) {
						int i = AllDeviceList.indexOf((AppDevices) msg.obj);
						AllDeviceList.remove((AppDevices) msg.obj);
						AllDeviceList.add(i, (AppDevices) msg.obj);
						sendBundleBroadCast("act_dvc_idt", "device", bundle);
					}
				}
				break;
			// Sent when the gateway reports a device count of zero; the cache is emptied before
			// act_no_dvc goes out.
			case MSG_NO_DVC:
				AllDeviceList.clear();
				sendBroadCast("act_no_dvc");
				break;
			// filterGroupType also runs, so the entertainment and normal room lists and the saved
			// room_count drop to zero along with the main list.
			case MSG_NO_GRP:
				AllGroupList.clear();
				filterGroupType();
				sendBroadCast("act_no_grp");
				break;
			case MSG_NO_SCN:
				AllSceneList.clear();
				sendBroadCast("act_no_scn");
				break;
			case MSG_NO_IFT:
				AllTaskList.clear();
				sendBroadCast("act_no_ift");
				break;
			// msg.obj is the gateway's full list of device numbers. Every cached device whose
			// number is missing is removed, with j stepped back one so the next element is not
			// skipped, and each removal sends its own act_dvc_del. The current user's favourites
			// are then requested again.
			case MSG_DVC_LST:
				devices = (List<Integer>) msg.obj;
				List<Integer> copyDevices = (List<Integer>) msg.obj;
				int count1 = devices.size();

				try {
					synchronized (AllDeviceList) {
						for (int j = 0; j < AllDeviceList.size(); j++) {
							int deviceNumber = AllDeviceList.get(j)
									.getDvcNum();
							if (!devices.contains(deviceNumber)) {
								LogZS.e(TAG, "设备->" + deviceNumber
										+ "不存在网关里的设备,移除");
								AllDeviceList.remove(j);
								j--;
								sendBroadCast("act_dvc_del");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				SerialHandler.getInstance().getFavorite(
						DataUtils.getUserId(context));
				break;
			// Prunes groups whose id is missing from the gateway's id list through the iterator's
			// own remove, which avoids a ConcurrentModificationException. Each removal is
			// announced both plainly and with the id in a bundle, then the derived room lists are
			// rebuilt.
			case MSG_GRP_LST:
				LogZS.e(TAG, "刷新房间列表");
				copyDevices = (List<Integer>) msg.obj;
				synchronized (AllGroupList) {
					Iterator<AppGroups> it = AllGroupList.iterator();
					while (it.hasNext()) {
						try {
							AppGroups mAppGroups = it.next();
							if (mAppGroups != null) {
								if (!copyDevices.contains(mAppGroups
										.getGroup_id())) {
									it.remove();
									sendBroadCast("act_grp_del");
									Bundle bundle1 = new Bundle();
									bundle1.putInt("delGrpNum", mAppGroups.getGroup_id());
									sendBundleBroadCast("act_grp_del",
											"act_grp_del", bundle1);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					filterGroupType();
					sendBroadCast("action_group_online");
				}
				break;
			// Same pruning for scenes by scene id; act_refresh_scn follows once all removals are
			// done.
			case MSG_SCN_LST:
				LogZS.e(TAG, "更新场景列表");
				copyDevices = (List<Integer>) msg.obj;
				synchronized (AllSceneList) {
					Iterator<AppScenes> it = AllSceneList.iterator();
					while (it.hasNext()) {
						try {
							if (!copyDevices.contains(it.next().getScnId())) {
								it.remove();
								sendBroadCast("act_scn_del");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				sendBroadCast("act_refresh_scn");
				break;
			// Same pruning for tasks by task number; no closing refresh broadcast is sent here.
			case MSG_IFT_LST:
				copyDevices = (List<Integer>) msg.obj;
				synchronized (AllTaskList) {
					Iterator<AppTasks2> it = AllTaskList.iterator();
					while (it.hasNext()) {
						if (!copyDevices.contains(it.next().getIftttNumber())) {
							it.remove();
							sendBroadCast("act_ift_del");
						}
					}
				}

				break;

			// The whole device list is requested once when Config.isUsGetAllDevice is set, and
			// clearing the flag keeps later info reports from repeating it. The gateway is then
			// added with the same current-first rule as MSG_GTW_IN.
			case MSG_GTW_INFO:
				if (Config.isUsGetAllDevice) {
					SerialHandler.getInstance().getDeviceList();
					Config.isUsGetAllDevice = false;
				}
				synchronized (AllGatewayList) {
					if (!AllGatewayList.contains((AppGateway) msg.obj)) {
						if (((AppGateway) msg.obj).getGatewayNo().equals(
								GlobalVar.CURRENT_GTW_ID)) {
							AllGatewayList.add(0, (AppGateway) msg.obj);
						} else {
							AllGatewayList.add((AppGateway) msg.obj);
						}
					}
				}

				sendBroadCast("act_gtw_info");

				// One second later, on a Timer thread, the version check and clock sync run only
				// if the current gateway is in the broadcast map and VersionFlag is set.
				// scanConnectFirst becomes true only when no devices are cached yet, and
				// checkVersion runs only if an account name is saved.
				final Timer checkTimer = new Timer();
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						if (GlobalVar.broadCastMap
								.containsKey(GlobalVar.CURRENT_GTW_ID)
								&& VersionFlag) {
							Config.scanConnectFirst = (AllDeviceList.size() > 0 ? false
									: true);
							final String account = (String) SharedPreUtils.get(
									context, "account", "");
							if (TextUtils.isEmpty(account) || "".equals(account)) {

							} else {
								checkVersion();
							}
							setGTWDate();
						}
						checkTimer.cancel();
					}
				};
				checkTimer.schedule(timerTask, 1000);
				break;

			// Replaces an equal listed device in place and broadcasts ac_dvc_sta_chg with it; the
			// list is re-sorted by device number either way.
			case MSG_STATUS_CHANGE:

				synchronized (AllDeviceList) {
					try {
						if (AllDeviceList.contains((AppDevices) msg.obj)) {

							int index = AllDeviceList
									.indexOf((AppDevices) msg.obj);
							AllDeviceList.remove((AppDevices) msg.obj);
							AllDeviceList.add(index, (AppDevices) msg.obj);
							intent = new Intent();
							intent.setAction("ac_dvc_sta_chg");
							intent.putExtra("device", (AppDevices) msg.obj);
							context.sendBroadcast(intent);
						}

						Collections.sort(AllDeviceList,
								new Comparator<AppDevices>() {

									@Override
									public int compare(AppDevices devices1,
											AppDevices devices2) {
										if (devices1 != null
												&& devices2 != null) {
											if (devices1.getDvcNum() > devices2
													.getDvcNum()) {
												return 1;
											} else if (devices1.getDvcNum() == devices2
													.getDvcNum()) {
												return 0;
											} else {
												return -1;
											}
										} else {
											return -1;
										}
									}

								});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// Posted by dvcLightCallback after it edits a listed device's brightness and state, so
			// the replace usually swaps an object for itself; what remains is the ac_dvc_sta_chg
			// broadcast and the re-sort.
			case MSG_DVC_BREGRESS:
				synchronized (AllDeviceList) {
					if (AllDeviceList.contains((AppDevices) msg.obj)) {
						int index = AllDeviceList
								.indexOf((AppDevices) msg.obj);
						AllDeviceList.remove((AppDevices) msg.obj);
						AllDeviceList.add(index, (AppDevices) msg.obj);
						intent = new Intent();
						intent.setAction("ac_dvc_sta_chg");
						intent.putExtra("device", (AppDevices) msg.obj);
						context.sendBroadcast(intent);
					}

					Collections.sort(AllDeviceList,
							new Comparator<AppDevices>() {

								@Override
								public int compare(AppDevices devices1,
										AppDevices devices2) {
									if (devices1 != null && devices2 != null) {
										if (devices1.getDvcNum() > devices2
												.getDvcNum()) {
											return 1;
										} else if (devices1.getDvcNum() == devices2
												.getDvcNum()) {
											return 0;
										} else {
											return -1;
										}
									} else {
										return -1;
									}
								}
							});
				}

				break;
			// A known device is replaced and announced with act_dvc_info; an unknown device is
			// appended without a broadcast. The list is then re-sorted.
			case MSG_DVC_INFO:
				synchronized (AllDeviceList) {
					if (AllDeviceList.contains((AppDevices) msg.obj)) {
						int index = AllDeviceList
								.indexOf((AppDevices) msg.obj);
						AllDeviceList.remove((AppDevices) msg.obj);
						AllDeviceList.add(index, (AppDevices) msg.obj);
						intent = new Intent();
						intent.setAction("act_dvc_info");
						intent.putExtra("device", (AppDevices) msg.obj);
						context.sendBroadcast(intent);
					} else {
						AllDeviceList.add((AppDevices) msg.obj);
					}

					Collections.sort(AllDeviceList,
							new Comparator<AppDevices>() {
								@Override
								public int compare(AppDevices devices1,
										AppDevices devices2) {
									if (devices1 != null && devices2 != null) {
										if (devices1.getDvcNum() > devices2
												.getDvcNum()) {
											return 1;
										} else if (devices1.getDvcNum() == devices2
												.getDvcNum()) {
											return 0;
										} else {
											return -1;
										}
									} else {
										return -1;
									}
								}
							});
				}
				break;
			case MSG_IFT_ALERT:
				break;
			default:
				break;
			}
		}
	};

	private SdkCallbackImpl(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked creation under the class lock; only the first caller's Context is stored, and
	 * the arguments of later calls are ignored.
	 */
	public static SdkCallbackImpl getInstance(Context context) {
		if (null == instance) {
			synchronized (SdkCallbackImpl.class) {
				if (null == instance) {
					instance = new SdkCallbackImpl(context);
				}
			}
		}

		return instance;
	}

	// 按房间类型分开娱乐房间和普通房间
	private void filterGroupType() {
		// Rebuilds GameGruopList (groups whose type equals Config.GRP_TYP_ETM_12) and
		// NomalGroupList (all other non-null groups) from AllGroupList in its current order. The
		// non-null groups are then cached and their count saved as room_count. Callers run it
		// after changing AllGroupList so the three views agree.
		GameGruopList.clear();
		NomalGroupList.clear();
		LinkedList<AppGroups> groups = new LinkedList<AppGroups>();

		for (AppGroups group : AllGroupList) {
			if (group != null) {
				groups.add(group);
				if (group.getGroupType() == Config.GRP_TYP_ETM_12) {
					GameGruopList.add(group);
				} else {
					NomalGroupList.add(group);
				}
			}
		}
		SmartInforCache.getInstance().setGroups(groups);
		SharedPreUtils.put(context, "room_count", groups.size());

	}

	@Override
	public void newGatewayIn(String gatewayNo) {
		// For the current gateway, the MQTT link is released and fresh gateway info is requested.
		// A gateway already in AllGatewayList only gets its IPv4 address refreshed from
		// GlobalVar.broadCastMap. A new one is posted as MSG_GTW_IN, with that address set before
		// the message is sent.
		AppGateway appGateway = new AppGateway();
		appGateway.setGatewayNo(gatewayNo);

		if (gatewayNo.equals(GlobalVar.CURRENT_GTW_ID)) {
			SerialHandler.getInstance().releaseMqtt();
			SerialHandler.getInstance().getGatewayInfo();
		}
		LogZS.e(TAG, "gatewayId->" + gatewayNo);
		AppGateway registered = null;
		for (AppGateway g : AllGatewayList) {
			LogZS.e(TAG, "List->" + g.getGatewayNo());
			if (TextUtils.equals(g.getGatewayNo(), gatewayNo)) {
				registered = g;
				break;
			}
		}

		if (registered != null) {
			LogZS.e(TAG, "网关列表已存在：" + gatewayNo);
			registered.setGatewayIPv4Address(GlobalVar.broadCastMap
					.get(gatewayNo));
			sendBroadCast("action_gateway_complete");
			return;
		}

		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_GTW_IN;
		msg.obj = appGateway;

		appGateway.setGatewayIPv4Address(GlobalVar.broadCastMap.get(gatewayNo));

		mainHandler.sendMessage(msg);
	}

	@Override
	public void gatewayInfoCallback(int statusCode, SdkGateway gateway) {
		// A null gateway means the info fetch failed. A listed gateway is updated in place and
		// posted as MSG_GTW_INFO, which also starts the delayed version check. An unlisted one is
		// built fresh and posted as MSG_GTW_IN, which only adds it.
		if (gateway == null) {
			LogZS.e(TAG, "gatewayInfoCallback->处理拉取失败信息");
			sendBroadCast("act_get_gateway_err");
			return;
		}
		boolean isCache = false;
		AppGateway appGateway = null;
		Message msg;
		for (AppGateway item : AllGatewayList) {
			if (item.getGatewayNo().equals(gateway.getGatewayID())) {
				appGateway = item;
				setGateway(gateway, appGateway);

				isCache = true;
				break;
			}
		}

		if (isCache) {
			msg = mainHandler.obtainMessage();
			msg.what = MSG_GTW_INFO;
			msg.obj = appGateway;
			mainHandler.sendMessage(msg);
		} else {
			appGateway = new AppGateway();
			setGateway(gateway, appGateway);
			msg = mainHandler.obtainMessage();
			msg.what = MSG_GTW_IN;
			msg.obj = appGateway;
			mainHandler.sendMessage(msg);
		}
	}

	@Override
	public void resetGTWCallback(int statusCode) {
		Log.e("ZS->" + TAG, "resetGTWCallback: 网关重置");

	}

	@Override
	public void setGTWTimeCallback(int statusCode, int timeZone, String dateTime,
			int dst) {
		Log.d("ZS->" + TAG, "setGTWTimeCallback: 网关时间设置成功");

	}

	/**
	 * 设置网关服务器地址回调
	 */
	@Override
	public void setGTWServerCallback(int statusCode, String server) {
		LogZS.d(TAG + "->setGTWServerCallback", "设置网关服务器" + server);
		// Acts only on success with a non-empty server. With LogZS.DEBUG on, the two groups of
		// listed server names are mapped to the matching API domain, which is set in Config and
		// saved under SharedPreUtils.DOMAIN. recoeryFactory is called in every successful case.
		if (statusCode == 0
				&& !TextUtils.isEmpty(server)) {
				if (LogZS.DEBUG)
				{
					Log.w("ZS->" + TAG, "setGTWServerCallback: 写入mqtt地址：" + server);
					if ("gz3.msg.asia.example".equals(server)
							|| "gz3.asia.example".equals(server)) {
						com.calvilia.megaman.base.Config.setDOMAIN(com.calvilia.megaman.base.Config.DOMAIN);
						SharedPreUtils.put(context, SharedPreUtils.DOMAIN,
								com.calvilia.megaman.base.Config.DOMAIN);
					}
					else if ("gz3.msg.europe.example".equals(server)) {
						com.calvilia.megaman.base.Config.setDOMAIN("https://api.europe.example/");
						SharedPreUtils.put(context, SharedPreUtils.DOMAIN,
								"https://api.europe.example/");
					}
				}

			SerialHandler.getInstance().recoeryFactory(null, 0);

		}
	}

	@Override
	public void setGtwName(int status, String gtwName) {
		// On success, every listed entry whose number equals the current gateway id is renamed,
		// then the new name is broadcast in a bundle.
		if (status != 0) {
			return;
		}
		for (AppGateway g : AllGatewayList) {
			if (g.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
				g.setGatewayName(gtwName);
			}
		}

		Bundle bundle = new Bundle();
		bundle.putString("act_gtw_nam", gtwName);
		this.sendBundleBroadCast("act_gtw_nam", "act_gtw_nam", bundle);
	}

	@Override
	public void setChannel(int statusCode, int channel) {
		// On success, the new channel is stored on the first entry for the current gateway and
		// then broadcast.
		if (statusCode != 0) {
			return;
		}
		for (AppGateway g : AllGatewayList) {
			if (g.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
				g.setChannel(channel);
				break;
			}
		}

		Bundle bundle = new Bundle();
		bundle.putInt("act_change_channel", channel);
		this.sendBundleBroadCast("act_change_channel", "act_change_channel",
				bundle);
	}

	@Override
	public void setLocation(int statusCode, String dateTime,
			int timeZone, long longitude, long latitude) {
		LogZS.e(TAG + "->setLocation", "网关经纬度设置" + GlobalReturnCodeEnum.getDescription(statusCode));
		// Longitude and latitude are stored as given on the current gateway before
		// act_gtw_location is broadcast; a failure is only logged.
		if (statusCode != 0) {
			LogZS.e(TAG + "->setLocation", "经纬度设置错误->" + GlobalReturnCodeEnum.getDescription(statusCode));

			return;
		}

		for (AppGateway g : AllGatewayList) {
			if (g.getGatewayNo().equals(
					GlobalVar.CURRENT_GTW_ID)) {
				g.setLongitude(longitude);
				g.setLatitude(latitude);
				break;
			}
		}
		sendBroadCast("act_gtw_location");
	}

	@Override
	public void setUTC(int statusCode) {
		// Only failures are logged; success has no further effect.
		if (statusCode != 0) {
			LogZS.e(TAG + "->setUTC", "UTC时间设置失败" + GlobalReturnCodeEnum.getDescription(statusCode));

			return;
		}
	}

	@Override
	public void setDST(int statusCode) {
		if (statusCode != 0) {
			LogZS.e(TAG + "->setDST", "UTC时间设置失败" + GlobalReturnCodeEnum.getDescription(statusCode));

			return;
		}
		LogZS.e(TAG + "->setDST", "设置夏令时成功" + statusCode);

	}

	@Override
	public void startUpdate(int statusCode, int maxPkgLen) {
		// 开始升级准备
		if (statusCode != GlobalReturnCodeEnum.Success.getCode()) {
			// 升级出错
			DownloadHelper.updating = false;
			// On a failed start, the updating flag is cleared and act_update_err carries the
			// current gateway object in its bundle.
			Bundle bundle = null;
			for (AppGateway g : AllGatewayList) {
				if (g.getGatewayNo().equals(
						GlobalVar.CURRENT_GTW_ID)) {
					// 发送升级错误信息
					bundle = new Bundle();
					bundle.putSerializable("act_update_err", g);
					this.sendBundleBroadCast("act_update_err",
							"act_update_err", bundle);
					break;
				}
			}
			return;
		}

		// Packets are counted from 0 here; sendPacket sends currentPacket + 1, the 1-based number
		// that the gateway acknowledges.
		DownloadHelper.currentPacket = 0x0000;
		DownloadHelper.packetLen = maxPkgLen;
		LogZS.e(TAG,
				"DownloadHelper.currentPacket->"
						+ DownloadHelper.currentPacket
						+ ",DownloadHelper.packetLen->"
						+ DownloadHelper.packetLen);
		File file = new File(DownloadHelper.filePath);
		DownloadHelper.size = file.length();
		// The packet count is the file size divided by the packet length, rounded up. Example: a
		// 1000-byte file with maxPkgLen 256 gives 1000 / 256 = 3 with remainder 232, so total is
		// 4; a 1024-byte file divides exactly and also gives 4.
		DownloadHelper.total = (int) (DownloadHelper.size % maxPkgLen == 0 ? DownloadHelper.size
				/ maxPkgLen
				: DownloadHelper.size / maxPkgLen + 1);

		sendBroadCast("action_gateway_update");

		// A timer left from an earlier run is cancelled before a new one is made, so only one
		// resend task runs; cancelTask and reSendCount start fresh.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		task = null;
		cancelTask = false;
		reSendCount = 0;
		// Runs at once and then every 3 seconds, sending packet currentPacket each time until
		// updatePacket stops it. sendPacket raises reSendCount, so after 11 unanswered sends the
		// next tick reports act_update_err and the task cancels itself.
		task = new TimerTask() {
			@Override
			public void run() {
				if (cancelTask) {
					cancel();
					return;
				}
				if (reSendCount > 10) {
					for (AppGateway g : AllGatewayList) {
						if (g.getGatewayNo().equals(
								GlobalVar.CURRENT_GTW_ID)) {
							// 发送升级错误信息
							Bundle bundle = new Bundle();
							bundle.putSerializable("act_update_err", g);
							sendBundleBroadCast("act_update_err",
									"act_update_err", bundle);
							break;
						}
					}
					cancel();
					return;
				}
				sendPacket(DownloadHelper.currentPacket);
			}
		};
		timer.schedule(task, 0, 3000);// 每3秒重发当前包

	}

	@Override
	public void updatePacket(int statusCode, int packetIndex) {
		// 发送数据包
		if (statusCode != GlobalReturnCodeEnum.Success.getCode()) {
			// A failed acknowledgement stops the resend task and its timer and clears the updating
			// flag, with no error broadcast.
			DownloadHelper.updating = false;
			task.cancel();
			if (timer != null)
				timer.cancel();
			timer = null;
			return;
		}
		// Acknowledgements numbered at or below the packet already confirmed are ignored, so
		// progress never moves backwards.
		if (packetIndex <= DownloadHelper.currentPacket) {
			return;
		}
		// When Config.stopUpdate is set, the resend timer stops, total is zeroed, a progress
		// broadcast goes out, and the downloaded file is deleted.
		if (Config.stopUpdate) {
			task.cancel();
			if (timer != null)
				timer.cancel();
			timer = null;
			DownloadHelper.updating = false;
			DownloadHelper.currentPacket = packetIndex;
			DownloadHelper.total = 0;
			// 升级中断
			sendBroadCast("act_update_pro");
			// Removing the current gateway from broadCastMap makes the delayed check in
			// MSG_GTW_INFO skip it while it is absent from the map.
			GlobalVar.broadCastMap
					.remove(GlobalVar.CURRENT_GTW_ID);
			File file = new File(DownloadHelper.filePath);
			if (file.exists()) {// 判断文件是否存在
				if (file.isFile()) {// 判断是否是文件
					file.delete();// 删除文件
				}
			}
			return;
		}
		// cancelTask makes a resend tick that is already running exit instead of sending again;
		// reSendCount starts over for the next packet.
		if (timer != null) {
			cancelTask = true;
			reSendCount = 0;
			task.cancel();
		}
		// The acknowledged number becomes the next 0-based index to send. Example: packet 0 goes
		// out as number 1; when the gateway acknowledges 1, currentPacket becomes 1 and the next
		// send reads from offset 1 * packetLen.
		DownloadHelper.currentPacket = packetIndex;
		sendBroadCast("act_update_pro");
		// All packets are confirmed at this point. The done request is sent only when the count
		// equals total exactly; a higher count only stops sending.
		if (DownloadHelper.currentPacket >= DownloadHelper.total) {
			LogZS.e(TAG, "数据包发送完成，停止发送");
			if (DownloadHelper.currentPacket == DownloadHelper.total) {
				LogZS.e(TAG, "数据包发送完成，请求完成指令");
				com.calvilia.sdk30.utils.Config.isUpdateDone = false;
				SerialHandler.getInstance().updateDone();
				// This local timer polls every 2 seconds after a 2-second delay. While
				// isUpdateDone is false, it resends updateDone up to 3 more times, then stops
				// unless the SDK has flagged a CRC error. On a CRC error the whole upgrade is
				// restarted with startUpdate up to 3 times before act_update_err is sent, and the
				// poller stops in both cases.
				final Timer timer = new Timer();
				final TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						if (!com.calvilia.sdk30.utils.Config.isUpdateDone) {
							if (reSendUpdateDone < 3) {
								reSendUpdateDone++;
								SerialHandler.getInstance().updateDone();
							} else if (!com.calvilia.sdk30.utils.Config.isUpdateCrcError) {
								timer.cancel();
							}
						} else if (!com.calvilia.sdk30.utils.Config.isUpdateCrcError) {
							timer.cancel();
						}

						if (com.calvilia.sdk30.utils.Config.isUpdateCrcError) {
							if (reSendCrcUpdate >= 3) {
								reSendCrcUpdate = 0;
								for (AppGateway g : Config.AllGatewayList) {
									if (g.getGatewayNo().equals(
											GlobalVar.CURRENT_GTW_ID)) {
										// 发送升级错误信息
										Bundle bundle = new Bundle();
										bundle.putSerializable(
												"act_update_err", g);
										sendBundleBroadCast("act_update_err",
												"act_update_err", bundle);
										break;
									}
								}
							} else {
								reSendCrcUpdate++;
								SerialHandler.getInstance().startUpdate(
										DownloadHelper.type,
										DownloadHelper.version,
										DownloadHelper.size,
										DownloadHelper.crc, 2, 0);
							}
							timer.cancel();
						}
					}
				};
				reSendUpdateDone = 0;
				timer.schedule(timerTask, 2000, 2000);
			}
			// Outside the inner block, timer again means the field: the packet resend timer is
			// cancelled and cleared, because nothing remains to send.
			cancelTask = true;
			if (timer != null)
				timer.cancel();
			timer = null;
			task = null;
		} else {// 重启发送任务
			// More packets remain, so a fresh resend task is scheduled on the existing timer;
			// cancelling a TimerTask leaves its Timer usable. If the timer field was cleared, no
			// task is scheduled.
			cancelTask = false;
			task = null;
			task = new TimerTask() {
				@Override
				public void run() {
					if (cancelTask) {
						cancel();
						return;
					}
					if (reSendCount > 10) {
						for (AppGateway g : AllGatewayList) {
							if (g.getGatewayNo().equals(
									GlobalVar.CURRENT_GTW_ID)) {
								// 发送升级错误信息
								Bundle bundle = new Bundle();
								bundle.putSerializable("act_update_err", g);
								sendBundleBroadCast("act_update_err",
										"act_update_err", bundle);
								break;
							}
						}
						cancel();
						return;
					}
					LogZS.e(TAG, "DownloadHelper.currentPacket->"
							+ DownloadHelper.currentPacket);
					sendPacket(DownloadHelper.currentPacket);
				}
			};
			if (timer != null)
				timer.schedule(task, 0, 3000);
		}
	}

	@Override
	public void updateDone(int statusCode) {
		// A non-zero status reports act_update_err for the current gateway and leaves the upgrade
		// state unchanged.
		if (statusCode != 0) {
			for (AppGateway g : AllGatewayList) {
				if (g.getGatewayNo().equals(
						GlobalVar.CURRENT_GTW_ID)) {
					// 发送升级错误信息
					Bundle bundle = new Bundle();
					bundle.putSerializable("act_update_err", g);
					sendBundleBroadCast("act_update_err", "act_update_err",
							bundle);
					break;
				}
			}
			return;
		}
		// 升级结束
		for (AppGateway g : AllGatewayList) {
			if (g.getGatewayNo().equals(
					GlobalVar.CURRENT_GTW_ID)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("updata_finish", g);
				sendBundleBroadCast("act_update_done", "updata_finish",
						bundle);
				break;
			}
		}

		// On success, the upgrade counters and flags are reset, the current gateway is dropped
		// from broadCastMap, and the firmware file is deleted.
		DownloadHelper.updating = false;
		reSendCrcUpdate = 0;
		DownloadHelper.currentPacket = 0x0000;
		DownloadHelper.total = 0;
		GlobalVar.broadCastMap
				.remove(GlobalVar.CURRENT_GTW_ID);
		File file = new File(DownloadHelper.filePath);
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			}
		}
	}

	@Override
	public void updateOtaDone(int statusCode) {
		// Only status 2 is announced; other values are ignored.
		if (statusCode == 2) {
			sendBroadCast("act_update_ota_done");
		}

	}

	private void sendPacket(int packetIndex) {

		LogZS.e(TAG,
				"DownloadHelper.packetLen->" + DownloadHelper.packetLen);
		// Each call counts as one attempt toward the resend limit, whether or not the read
		// succeeds.
		reSendCount += 1;
		File file = new File(DownloadHelper.filePath);
		byte[] buffer = new byte[DownloadHelper.packetLen];
		RandomAccessFile rar = null;
		try {
			rar = new RandomAccessFile(file, "r");
			// Reads packet packetIndex from offset packetLen * packetIndex into a buffer of full
			// packet length. A short final read is padded with 0xFF, so every buffer sent is
			// packetLen bytes long. Example: a 1000-byte file with 256-byte packets reads 232
			// bytes for index 3, and the last 24 bytes become 0xFF.
			rar.seek(DownloadHelper.packetLen * packetIndex);
			int len = rar.read(buffer);
			if (len < DownloadHelper.packetLen && len > 0) {
				Arrays.fill(buffer, len, buffer.length, (byte) 0xFF);
			}
			LogZS.d(TAG, "->sendPacket包总数->" + DownloadHelper.total
					+ "发送第：" + (packetIndex + 1) + "包");
			// The gateway receives the total and the 1-based packet number, so index 0 goes out as
			// packet 1.
			SerialHandler.getInstance().updatePacket(DownloadHelper.total,
					packetIndex + 1, buffer);
		} catch (IOException e) {
			// A read failure reports act_update_err for the current gateway; the resend task keeps
			// ticking until it reaches its own limit.
			e.printStackTrace();
			for (AppGateway g : Config.AllGatewayList) {
				if (g.getGatewayNo().equals(
						GlobalVar.CURRENT_GTW_ID)) {
					// 发送升级错误信息
					Bundle bundle = new Bundle();
					bundle.putSerializable("act_update_err", g);
					sendBundleBroadCast("act_update_err",
							"act_update_err", bundle);
					LogZS.e("DownloadHelper.crc33333333333========",
							DownloadHelper.crc + "==size=="
									+ DownloadHelper.size);
					break;
				}
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			for (AppGateway g : AllGatewayList) {
				if (g.getGatewayNo().equals(
						GlobalVar.CURRENT_GTW_ID)) {
					// 发送升级错误信息
					Bundle bundle = new Bundle();
					bundle.putSerializable("act_update_err", g);
					sendBundleBroadCast("act_update_err",
							"act_update_err", bundle);
					break;
				}
			}
		} finally {
			try {
				if (rar != null) {
					rar.close(); // when finishes,remember to release the
									// resource
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void allowInNetCallback(int statusCode, SdkDevice newDevice) {
		// A non-zero status is broadcast as act_in_net_time_out; a joined device is converted and
		// posted as MSG_DVC_IN_NET.
		if (statusCode != 0) {
			sendBroadCast("act_in_net_time_out");
			return;
		} else {
			AppDevices device = new AppDevices();
			DataTransUtils.sdk2App(newDevice, device);
			Message msg = mainHandler.obtainMessage();
			msg.obj = device;
			msg.what = MSG_DVC_IN_NET;
			mainHandler.sendMessage(msg);
		}

	}

	@Override
	public void deleteDvcCallback(final int statusCode,
			final Integer deviceNumber) {
		if (statusCode != 0) {
			LogZS.e(TAG + "->deleteDvcCallback", "设备删除异常："
					+ GlobalReturnCodeEnum.getDescription(statusCode));
			return;
		}

		LogZS.i(TAG, "删除设备：" + deviceNumber);
		// The delete is posted only if the number is still cached, so no act_dvc_del goes out for
		// unknown devices; deviceNumber is unboxed for the comparison.
		for (int i = 0; i < AllDeviceList.size(); i++) {
			if (AllDeviceList.get(i).getDvcNum() == deviceNumber) {
				Message msg = mainHandler.obtainMessage();
				msg.what = MSG_DVC_DEL;
				msg.arg1 = deviceNumber;
				mainHandler.sendMessage(msg);
				return;
			}
		}
	}

	@Override
	public void getDvcInfoCallback(int statusCode, SdkDevice newDevice) {
		// The converted device is posted as MSG_DVC_INFO, which replaces a listed device or
		// appends a new one.
		LogZS.v(TAG, "" + newDevice);

		AppDevices device = new AppDevices();
		DataTransUtils.sdk2App(newDevice, device);

		Message msg = mainHandler.obtainMessage();
		msg.obj = device;
		msg.what = MSG_DVC_INFO;
		mainHandler.sendMessage(msg);

	}

	@Override
	public void forbidInNetCallBack(int statusCode) {

	}

	@Override
	public void alertDvcInfoCallback(final int statusCode,
			final SdkDevice newDevice) {
		LogZS.e(TAG, "alertDvcInfoCallback->" + statusCode);

		// Failures go out with their status code. On success, the SDK data is copied into the
		// matching cached device object itself, so every holder of that object sees the change,
		// and the favourite entry is swapped for it too.
		if (statusCode != 0) {

			Bundle bundle = new Bundle();
			bundle.putInt("status", statusCode);
			this.sendBundleBroadCast("act_alt_dvc_err", "act_alt_dvc_err",
					bundle);
			return;
		}
		Intent intent;
		AppDevices appDevice;
		for (int i = 0; i < AllDeviceList.size(); i++) {
			appDevice = AllDeviceList.get(i);
			if (appDevice.getDvcNum() != newDevice.getDeviceNumber()) {
				continue;
			}
			DataTransUtils.sdk2App(newDevice, appDevice);
			syncFavoriteDevices(appDevice);
			intent = new Intent();
			intent.setAction("act_dvc_alt");
			intent.putExtra("act_dvc_alt", appDevice);
			context.sendBroadcast(intent);
			break;
		}

	}

	@Override
	public void getAttr(final int statusCode, final SdkDevice newDevice) {
		// Copies the fresh attributes into the matching cached device and broadcasts the raw
		// SdkDevice, not the app entity, under get_attr.
		if (statusCode != GlobalReturnCodeEnum.Success.getCode()) {
			LogZS.e(TAG + "->getAttr",
					"读属性错误：" + GlobalReturnCodeEnum.getDescription(statusCode));
			return;
		}
		for (int i = 0; i < AllDeviceList.size(); i++) {
			AppDevices dvc = AllDeviceList.get(i);
			if (dvc == null) {
				continue;
			}

			if (dvc.getDvcNum() != newDevice.getDeviceNumber()) {
				continue;
			}
			DataTransUtils.sdk2App(newDevice, dvc);
			Bundle bundle = new Bundle();
			bundle.putSerializable("get_attr", newDevice);
			sendBundleBroadCast("get_attr", "get_attr", bundle);
			break;
		}
	}

	@Override
	public void DvcBinding(final int statusCode) {
		LogZS.v(TAG + "->DvcBinding", "设备绑定");
	}

	@Override
	public void DvcUnBinding(final int statusCode) {
		LogZS.v(TAG + "->DvcUnBinding", "设备解绑");
	}

	@Override
	public void DvcBindingControlLevel(final int statusCode) {
		LogZS.v(TAG + "->DvcBindingControlLevel", "绑定控制亮度");
	}

	/*
	 * 遥控器功能
	 */
	/**
	 * 遥控器按键功能添加
	 */
	@Override
	public void addCtrlKey(final int statusCode, final SdkDevice newDevice) {
		// Updates the cached remote entry; controller_add carries the device number even when no
		// cached entry matched.
		if (statusCode != 0) {
			LogZS.e(TAG + "->addCtrlKey", "遥控器按键功能添加失败："
					+ GlobalReturnCodeEnum.getDescription(statusCode));
			return;
		}
		for (AppDevices dvc : AllDeviceList) {
			if (dvc.getDvcNum() == newDevice.getDeviceNumber()) {
				DataTransUtils.sdk2App(newDevice, dvc);
				break;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("controller_add", newDevice.getDeviceNumber());
		sendBundleBroadCast("controller_add", "controller_add", bundle);
	}

	/**
	 * 遥控器按键功能删除
	 */
	@Override
	public void delCtrlKey(final int statusCode, final SdkDevice newDevice) {
		// Same as addCtrlKey, but announced as controller_reduce.
		if (statusCode != 0) {
			LogZS.e(TAG + "->delCtrlKey", "遥控器按键功能添加失败："
					+ GlobalReturnCodeEnum.getDescription(statusCode));
			return;
		}
		for (AppDevices dvc : AllDeviceList) {
			if (dvc.getDvcNum() == newDevice.getDeviceNumber()) {
				DataTransUtils.sdk2App(newDevice, dvc);
				break;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("controller_reduce", newDevice.getDeviceNumber());
		sendBundleBroadCast("controller_reduce", "controller_reduce", bundle);
	}

	// 温控器
	@Override
	public void setModeCenterlite(final int statusCode, final SdkDevice newDevice) {
		// Thermostat results build a fresh AppDevices, which syncDeviceList puts in place of the
		// cached entry with the same number before it is broadcast. The next three methods differ
		// only in their action name.
		if (statusCode != 0) {
			return;
		}
		AppDevices dvc = new AppDevices();
		DataTransUtils.sdk2App(newDevice, dvc);
		syncDeviceList(dvc);
		Intent intent = new Intent();
		intent.setAction("dvc_centralite_set");
		intent.putExtra("dvc_centralite_set", dvc);
		this.context.sendBroadcast(intent);
	}

	@Override
	public void setCentraliteHeat(final int statusCode, final SdkDevice newDevice) {
		if (statusCode != 0) {
			return;
		}
		AppDevices dvc = new AppDevices();
		DataTransUtils.sdk2App(newDevice, dvc);
		syncDeviceList(dvc);
		Intent intent = new Intent();
		intent.setAction("dvc_centralite_heat");
		intent.putExtra("dvc_centralite_heat", dvc);
		this.context.sendBroadcast(intent);
	}

	@Override
	public void setCentraliteCool(final int statusCode, final SdkDevice newDevice) {
		if (statusCode != 0) {
			return;
		}
		AppDevices dvc = new AppDevices();
		DataTransUtils.sdk2App(newDevice, dvc);
		syncDeviceList(dvc);
		Intent intent = new Intent();
		intent.setAction("dvc_centralite_cool");
		intent.putExtra("dvc_centralite_cool", dvc);
		this.context.sendBroadcast(intent);
	}

	@Override
	public void setCentraliteTempmode(final int statusCode, final SdkDevice newDevice) {
		if (statusCode != 0) {
			return;
		}
		AppDevices dvc = new AppDevices();
		DataTransUtils.sdk2App(newDevice, dvc);
		syncDeviceList(dvc);
		Intent intent = new Intent();
		intent.setAction("dvc_centralite_tempmode");
		intent.putExtra("dvc_centralite_tempmode", dvc);
		this.context.sendBroadcast(intent);
	}

	// 门锁
	@Override
	public void setDoorLockControl(final int statusCode, final SdkDevice newDevice) {
		if (statusCode != 0) {
			return;
		}
		AppDevices dvc = new AppDevices();
		DataTransUtils.sdk2App(newDevice, dvc);
		syncDeviceList(dvc);
		Intent intent = new Intent();
		intent.setAction("dvc_doorlock_control");
		intent.putExtra("dvc_doorlock_control", dvc);
		this.context.sendBroadcast(intent);
	}

	@Override
	public void setDoorLockSet(SdkLockUser lockUser) {
		// Operate 10 replaces the cached lock user with the same user id at its index; other
		// operate values only trigger the dvc_doorlock_set broadcast.
		if (lockUser.getOperate() == 10) {
			AppLockUser appLockUser = new AppLockUser();
			DataTransUtils.sdk2App(lockUser, appLockUser);
			for (int i = 0; i < Config.AllLockUserList.size(); i++) {
				if (appLockUser.getUserId() == Config.AllLockUserList.get(i).getUserId()) {
					Config.AllLockUserList.remove(appLockUser);
					Config.AllLockUserList.add(i, appLockUser);
					break;
				}
			}
		}
		Intent intent = new Intent();
		intent.setAction("dvc_doorlock_set");
		this.context.sendBroadcast(intent);
	}

	@Override
	public void setDoorLockOpt(SdkLockUser lockUser) {
		AppLockUser appLockUser = new AppLockUser();
		DataTransUtils.sdk2App(lockUser, appLockUser);
		// Operate 7 removes the user and operate 5 upserts it. The list is then sorted in
		// AppLockUser's natural order, and sort failures are caught.
		if (lockUser.getOperate() == 7) {
			Config.AllLockUserList.remove(appLockUser);
		} else if (lockUser.getOperate() == 5) {
			if (Config.AllLockUserList.contains(appLockUser)) {
				int index = Config.AllLockUserList.indexOf(appLockUser);
				Config.AllLockUserList.remove(appLockUser);
				Config.AllLockUserList.add(index, appLockUser);
			} else {
				Config.AllLockUserList.add(appLockUser);
			}
		}
		try {
			Collections.sort(Config.AllLockUserList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("dvc_doorlock_opt", appLockUser.getOperate());
		bundle.putInt("userid", appLockUser.getUserId());
		this.sendBundleBroadCast("dvc_doorlock_opt", "dvc_doorlock_opt", bundle);
	}

	@Override
	public void setDoorLockAlu(List<SdkLockUser> userList, int statusCode) {
		// Each reported user is upserted, the list is sorted, and dvc_doorlock_alu is broadcast;
		// an empty list or a failed status only sends the broadcast.
		if (userList.size() != 0 && statusCode == 0) {
			for (int i = 0; i < userList.size(); i++) {
				AppLockUser appLockUser = new AppLockUser();
				DataTransUtils.sdk2App(userList.get(i), appLockUser);
				if (Config.AllLockUserList.contains(appLockUser)) {
					int index = Config.AllLockUserList.indexOf(appLockUser);
					Config.AllLockUserList.remove(appLockUser);
					Config.AllLockUserList.add(index, appLockUser);
				} else {
					Config.AllLockUserList.add(appLockUser);
				}
			}
			try {
				Collections.sort(Config.AllLockUserList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setAction("dvc_doorlock_alu");
			this.context.sendBroadcast(intent);
			return;
		}
		Intent intent = new Intent();
		intent.setAction("dvc_doorlock_alu");
		this.context.sendBroadcast(intent);
	}

	// 警报器
	@Override
	public void setSirenDeviceControl(final int statusCode, final SdkDevice newDevice) {
		if (statusCode != 0) {
			return;
		}
		// The siren state is broadcast but not written into the cached device list.
		AppDevices dvc = new AppDevices();
		DataTransUtils.sdk2App(newDevice, dvc);
		Intent intent = new Intent();
		intent.setAction("dvc_sirendevice_control");
		intent.putExtra("dvc_sirendevice_control", dvc);
		this.context.sendBroadcast(intent);
	}

	@Override
	public void trigger(final int dvcNum, final SdkDevice device) {
		Intent intent;
		AppDevices appDevice;
		// Only cached devices with the reported number are updated in place. For a sensor, its
		// number is saved as push_dvc and act_tri is broadcast, and an armed PIR in the triggered
		// state plays the alarm. A non-sensor does not end the loop, so a smart socket sends a
		// status broadcast and later entries are still checked.
		for (int i = 0; i < AllDeviceList.size(); i++) {
			appDevice = AllDeviceList.get(i);
			if (appDevice.getDvcNum() != device.getDeviceNumber()) {
				continue;
			}

			DataTransUtils.sdk2App(device, appDevice);
			syncFavoriteDevices(appDevice);

			if (DeviceTypeUtils.isSensor(appDevice)) {
				SharedPreUtils.put(context, "push_dvc",
						device.getDeviceNumber());
				intent = new Intent("act_tri");
				intent.putExtra("trigger", appDevice);
				context.sendBroadcast(intent);
				if (DeviceTypeUtils.isPIR(appDevice)) {
					if (appDevice.getDefence() > 0
							&& appDevice.getSensorState() == 1) {
						playSound();
					}
				}
			} else {
				if (DeviceTypeUtils.isSmartSocket(appDevice)) {
					sendBroadCast("action_device_status");
				}
				continue;
			}
			break;
		}
	}

	/**
	 * 传感器状态回调、电量或者报警信息上报
	 */
	@Override
	public void triggerNew2(int dvcNum, final SdkDevice device, int attr) {
		// 设备状态反馈
		if (device == null) {
			return;
		}
		Log.d("ZS->" + TAG, "triggerNew2: 上报信息=" + attr + "设备名称="
				+ device.getDeviceName() + "--压强=" + device.getAirPressure());
		// The report replaces the cached device with the same number before attr picks the
		// broadcast; the sort then keeps the list in number order.
		AppDevices appDevice = new AppDevices();
		DataTransUtils.sdk2App(device, appDevice);
		syncDeviceList(appDevice);

		try {
			if (AllDeviceList.size() > 0) {
				synchronized (AllDeviceList) {
					Collections.sort(AllDeviceList,
							new Comparator<AppDevices>() {
								@Override
								public int compare(AppDevices devices1,
										AppDevices devices2) {
									if (devices1 != null && devices2 != null) {
										if (devices1.getDvcNum() > devices2
												.getDvcNum()) {
											return 1;
										} else if (devices1.getDvcNum() == devices2
												.getDvcNum()) {
											return 0;
										} else {
											return -1;
										}
									} else {
										return -1;
									}
								}
							});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent;
		// attr selects the report kind: 0 battery, 1 alarm, 2 socket metering, 3 button, 4 to 8
		// thermostat fields, 16 to 18 occupancy, 19 and 20 environment, 21, 22 and 49 curtain, 32
		// and 33 door lock, and 48 or any other value a plain status change.
		switch (attr) {
		case 0:
			LogZS.d(TAG + "->batteryReport",
					"电量上报-- id：" + dvcNum + " 电量：" + device.getDeviceLevel());
			batteryReport(dvcNum, device.getDeviceBatteryState());
			break;
		case 1:
			alarm(dvcNum, device.getDeviceSensorData());
			break;
		case 2:
			socketReport(dvcNum, device.getDeviceElectmeasFrequency(),
					device.getVolatageSatuts(),
					device.getDeviceElectmeasCurrent(),
					device.getDeviceElectmeasPower(),
					device.getDeviceElectmeasPowerFactor());
			break;
		case 3:
			buttonPressed(dvcNum, -1);
			break;
		case 4:

			// 温控器上报
			Log.v("ZS->" + TAG, "上报信息: appDevice:" + appDevice.toString());
			intent = new Intent("act_centralitetri_temp");
			intent.putExtra("act_centralitetri_temp", appDevice);
			context.sendBroadcast(intent);
			break;
		case 5:
			// 温控器上报
			Log.v("ZS->" + TAG, "上报信息: appDevice:" + appDevice.toString());
			intent = new Intent("act_centralitetri_mode");
			intent.putExtra("act_centralitetri_mode", appDevice);
			context.sendBroadcast(intent);
			break;
		case 6:
			// 温控器上报
			Log.v("ZS->" + TAG, "上报信息: appDevice:" + appDevice.toString());
			intent = new Intent("act_centralitetri_heat");
			intent.putExtra("act_centralitetri_heat", appDevice);
			context.sendBroadcast(intent);
			break;
		case 7:
			// 温控器上报
			Log.v("ZS->" + TAG, "上报信息: appDevice:" + appDevice.toString());
			intent = new Intent("act_centralitetri_cool");
			intent.putExtra("act_centralitetri_cool", appDevice);
			context.sendBroadcast(intent);
			break;
		case 8:
			// 温控器上报
			Log.v("ZS->" + TAG, "上报信息: appDevice:" + appDevice.toString());
			intent = new Intent("act_centralitetri_fan");
			intent.putExtra("act_centralitetri_fan", appDevice);
			context.sendBroadcast(intent);
			break;
		case 16:
			// 人体存在感应器事件
			intent = new Intent("act_occupancy_sensor");
			intent.putExtra("occupancy", appDevice);
			context.sendBroadcast(intent);
			break;
		case 17:
			// 人体存在感应器事件
			intent = new Intent("act_occupancy_sensor");
			intent.putExtra("occupancy", appDevice);
			context.sendBroadcast(intent);
			break;
		case 18:
			// 人体存在感应器事件
			intent = new Intent("act_occupancy_sensor");
			intent.putExtra("occupancy", appDevice);
			context.sendBroadcast(intent);
			break;
		case 19:
			// 环境感应器上报
			intent = new Intent("act_environment_sensor");
			intent.putExtra("environment", appDevice);
			context.sendBroadcast(intent);
			break;
		case 20:
			// 环境感应器上报
			intent = new Intent("act_environment_sensor");
			intent.putExtra("environment", appDevice);
			context.sendBroadcast(intent);
			break;
		case 21:
			// 窗帘反馈上报
			intent = new Intent("act_window_cover_level");
			intent.putExtra("windowcoverlevel", appDevice);
			context.sendBroadcast(intent);
			break;

		case 22:
			// 窗帘反馈上报
			intent = new Intent("act_window_cover_open");
			intent.putExtra("windowcoveropen", appDevice);
			context.sendBroadcast(intent);
			break;

		case 32:
			// 门锁触发
			Log.v("ZS->" + TAG, "上报信息: appDevice:" + appDevice.toString());
			intent = new Intent("act_doorlock_tri");
			intent.putExtra("act_doorlock_tri", appDevice);
			context.sendBroadcast(intent);
			break;
		case 33:
			// A door lock alarm reuses alarm, with the defence value as the mask, before its own
			// broadcast.
			alarm(dvcNum, device.getDefence());
			// 门锁报警
			Log.v("ZS->" + TAG, "上报信息: appDevice:" + appDevice.toString());
			intent = new Intent("act_doorlock_alarm");
			intent.putExtra("act_doorlock_alarm", appDevice);
			context.sendBroadcast(intent);
			break;

		case 48:
			// 设备状态变化
			intent = new Intent();
			intent.setAction("ac_dvc_sta_chg");
			intent.putExtra("device", appDevice);
			context.sendBroadcast(intent);
			break;
		case 49:
			// 窗帘上报数值
			intent = new Intent("act_window_cover");
			intent.putExtra("windowcover", appDevice);
			context.sendBroadcast(intent);
			break;
		default:
			// 设备状态变化
			intent = new Intent();
			intent.setAction("ac_dvc_sta_chg");
			intent.putExtra("device", appDevice);
			context.sendBroadcast(intent);
			break;
		}

	}

	/**
	 * disco推送过来的灯状态信息
	 */
	@Override
	public void disco(final int statusCode, final SdkDevice device) {
		// Only updates the cached device and the favourites; nothing is broadcast.
		AppDevices appDevice = new AppDevices();
		DataTransUtils.sdk2App(device, appDevice);
		syncDeviceList(appDevice);
	}

	@Override
	public void discoStop(final int statusCode) {
		LogZS.v(TAG + "->discoStop", "停止Disco模式");
	}

	@Override
	public void pushMessage(final int dvcNum, SdkDevice device) {
		// Saves the device number and keeps the converted device in Config.pushAppDevices; nothing
		// is broadcast.
		SharedPreUtils.put(context, "push_dvc", dvcNum);
		AppDevices appDevices = new AppDevices();
		DataTransUtils.sdk2App(device, appDevices);
		Config.pushAppDevices = appDevices;
	}

	@Override
	public void writeToLogFile(final int statusCode, final byte[] data) {
		// A decoded log is appended to the cache under the current gateway id and then broadcast;
		// a non-success status byte yields null and nothing happens.
		TemperatureLog mTemperatureLog = decodeTemperaturLog(data);
		if (mTemperatureLog != null) {
			SmartInforCache.getInstance().appendTemperatureLog(
					mTemperatureLog,
					GlobalVar.CURRENT_GTW_ID);
			Intent intent = new Intent();
			intent.setAction("ift_tem_dis");
			intent.putExtra("log", mTemperatureLog);
			context.sendBroadcast(intent);
		}

	}

	@Override
	public void setFavorite(final int statusCode, final int userId,
			List<Integer> dvcList, List<Integer> sceneList) {
		// Answers for other user ids are ignored, and isFavorResponse is set only once a matching
		// answer arrives.
		if (userId != DataUtils.getUserId(context)) {
			return;
		}

		Config.isFavorResponse = true;

		if (dvcList != null) {
			LogZS.e(TAG, "dvcList->" + dvcList.size());
			// An empty device list clears the favourites and the flag on every cached device. A
			// non-empty list rebuilds FavoriteDeviceList from the cached devices whose number
			// appears in dvcList.
			if (dvcList.isEmpty()) {
				Config.FavoriteDeviceList.clear();
				for (AppDevices appDevices : Config.AllDeviceList) {
					appDevices.setFavour(0);
				}
			}
			if (dvcList.size() > 0) {
				Config.FavoriteDeviceList.clear();
				// Iterates a copy, so removing null entries from AllDeviceList inside the loop
				// does not disturb the iteration.
				for (AppDevices appDevices : new ArrayList<AppDevices>(Config.AllDeviceList)) {
					if (null != appDevices) {
						appDevices.setFavour(0);
						for (Integer dvcId : dvcList) {
							if (appDevices.getDvcNum() == dvcId) {
								appDevices.setFavour(1);
								Config.FavoriteDeviceList.add(appDevices);
							}
						}
					} else {
						Config.AllDeviceList.removeAll(Collections.singleton(null));
					}
				}
			}
		}

		if (sceneList != null) {
			LogZS.e(TAG, "sceneList->" + sceneList.size());
			if (sceneList.isEmpty()) {
				Config.FavoriteSceneList.clear();
				for (AppScenes appScenes : Config.AllSceneList) {
					appScenes.setFavour(0);
				}
			}

			if (sceneList.size() > 0) {
				Config.FavoriteSceneList.clear();
				for (AppScenes appScenes : Config.AllSceneList) {
					appScenes.setFavour(0);
					// Only scenes with sceneType above 0 can be marked favourite; other scenes
					// stay at 0 even when listed.
					if (appScenes.getSceneType() > 0) {
						for (Integer sceneId : sceneList) {
							if (appScenes.getScnId() == sceneId) {
								appScenes.setFavour(1);
								Config.FavoriteSceneList.add(appScenes);
							}
						}
					}
				}
			}
		}

		Intent intent = new Intent();
		intent.setAction("act_dvc_favorite");
		context.sendBroadcast(intent);
	}

	// 温度日志：状态字节后每个字段占两个字节，高位在前
	private TemperatureLog decodeTemperaturLog(byte[] data) {
		// Byte 0 must equal the success code. The next twelve bytes are six big-endian 16-bit
		// fields, and masking with 0xff keeps Java's signed bytes from turning negative. Example:
		// bytes 0x01, 0x2C give (1 << 8) | 44 = 300. The array must hold at least 13 bytes.
		if (data[0] != GlobalReturnCodeEnum.Success.getCode()) {
			return null;
		}
		int tNum = (data[1] & 0xff) << 8 | data[2] & 0xff;
		int temp = (data[3] & 0xff) << 8 | data[4] & 0xff;
		int hour = (data[5] & 0xff) << 8 | data[6] & 0xff;
		int min = (data[7] & 0xff) << 8 | data[8] & 0xff;
		int mon = (data[9] & 0xff) << 8 | data[10] & 0xff;
		int day = (data[11] & 0xff) << 8 | data[12] & 0xff;
		TemperatureLog log = new TemperatureLog();
		log.settNum(tNum);
		log.setTemp(temp);
		log.setHour(hour);
		log.setMin(min);
		log.setMon(mon);
		log.setDay(day);
		return log;
	}

	/**
	 * 电量上报
	 */
	@Override
	public void batteryReport(final int dvcNum, final int level) {
		LogZS.d(TAG + "->batteryReport", "电量上报-- id：" + dvcNum + " 电量：" + level);
		// Sets the level on the first cached device with the number; nothing is broadcast.
		synchronized (AllDeviceList) {
			for (AppDevices appDevices : AllDeviceList) {
				if (appDevices != null) {
					if (appDevices.getDvcNum() == dvcNum) {
						appDevices.setLevel(level);
						break;
					}
				}
			}
		}
	}

	/**
	 * 接收设备报警上报
	 */
	@Override
	public void alarm(final int dvcNum, final int alarmMask) {
		LogZS.d(TAG + "->alarm", "传感器报警信息--id：" + dvcNum + " 报警值：" + alarmMask);
		Intent intent;
		synchronized (AllDeviceList) {
			for (AppDevices appDevices : AllDeviceList) {
				if (appDevices != null) {
					if (appDevices.getDvcNum() == dvcNum) {
						SharedPreUtils.put(context, "push_dvc", dvcNum);
						// The low two bits give the alarm state and bit 3 gives the low-voltage
						// flag. Example: mask 0x09 gives alarmState 1, so sensorState is 1, and
						// lowVoltage (0x08 >> 3) is 1.
						int alarmState = alarmMask & 0x03;// 报警状态
						int lowVoltage = (alarmMask & 0x08) >> 3;// 低电压0:正常1:低电压

						appDevices.setSensorState(alarmState > 0 ? 1 : 0);
						appDevices.setSensorVol(lowVoltage);

						// A serialized deep copy goes to the favourites list and the broadcasts,
						// so receivers hold a snapshot separate from the cached object.
						AppDevices deviceCopy = SerializationUtils
								.clone(appDevices);

						syncFavoriteDevices(deviceCopy);

						if (DeviceTypeUtils.isActSmokeSensor(appDevices)) {
							intent = new Intent("act_smoke_sensor");
							Log.v("ZS->" + TAG,
									"上报信息: appDevice:" + appDevices.toString());
							intent.putExtra("act_smoke_sensor", deviceCopy);
							context.sendBroadcast(intent);
						}

						if (DeviceTypeUtils.isGasSensor(appDevices)) {
							intent = new Intent("act_gas_sensor");
							Log.v("ZS->" + TAG,
									"上报信息: appDevice:" + appDevices.toString());
							intent.putExtra("act_gas_sensor", deviceCopy);
							context.sendBroadcast(intent);
						}

						// Water sensors get act_water_sensor; every other type, smoke and gas
						// included, gets act_tri.
						if (DeviceTypeUtils.isWaterSensor(appDevices)) {
							intent = new Intent("act_water_sensor");
							Log.v("ZS->" + TAG,
									"上报信息: appDevice:" + appDevices.toString());
							intent.putExtra("act_water_sensor", deviceCopy);
							context.sendBroadcast(intent);
						} else {
							intent = new Intent("act_tri");
							intent.putExtra("trigger", deviceCopy);
							context.sendBroadcast(intent);
						}

						// The listed sensor types sound the alarm whenever armed (defence above
						// 0); a PIR sounds only when it is armed and in the triggered state.
						if (DeviceTypeUtils.isContactSensor(appDevices)
								|| DeviceTypeUtils.isGasSensor(appDevices)
								|| DeviceTypeUtils.isWaterSensor(appDevices)
								|| DeviceTypeUtils.isDoorlock(appDevices)
								|| DeviceTypeUtils
										.isOccupancySensor(appDevices)
								|| DeviceTypeUtils
										.isXiaoMiContactSensor(appDevices)
								|| DeviceTypeUtils.isXiaoMiSensor(appDevices)) {
							if (appDevices.getDefence() > 0) {
								playSound();
							}
						} else {
							if (DeviceTypeUtils.isPIR(appDevices)) {
								if (appDevices.getDefence() > 0
										&& appDevices.getSensorState() == 1) {
									playSound();
								}
							}
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * 遥控器按键信息
	 */
	@Override
	public void buttonPressed(final int dvcNum, int keyValue) {
		LogZS.d(TAG + "->buttonPressed", "遥控器按键信息-- id：" + dvcNum + " key:"
				+ keyValue);

		// Only the device number is broadcast; keyValue is logged but not sent.
		Bundle act_btn_press = new Bundle();
		act_btn_press.putInt("act_btn_press", dvcNum);
		this.sendBundleBroadCast("act_btn_press", "act_btn_press", act_btn_press);

	}

	/**
	 * 插座报告信息
	 */
	@Override
	public void socketReport(final int dvcNum, float frequency, float voltage,
			float current, float power, float powerFactor) {
		LogZS.d(
				TAG + "->socketReport",
				"插座上报--id" + dvcNum + " 频率：" + frequency + " 电压：" + voltage
						+ " 电流：" + current + " 功率：" + power + " 功率因子："
						+ powerFactor);

		// Stores the metering values on the first cached device with the number, and broadcasts
		// action_device_status only if one matched.
		for (AppDevices dvc : AllDeviceList) {
			if (dvc.getDvcNum() == dvcNum) {
				dvc.setFrequency(frequency);
				dvc.setVoltage(voltage);
				dvc.setCurrent(current);
				dvc.setPower(power);
				dvc.setPower_factor(powerFactor);
				sendBroadCast("action_device_status");
				break;
			}

		}
	}

	/*
	 * ---------------------------------- 场景接口回调 ----------------------------------
	 */

	@Override
	public void addSceneCallback(int statusCode, SdkScene newScene) {
		// On success, MSG_SCN_CRT is posted with the scene id in arg1 for its broadcast.
		if (statusCode != 0) {
			sendBroadCast("act_scn_crt_err");
			return;
		}
		AppScenes appScenes = new AppScenes();
		DataTransUtils.sdk2App(newScene, appScenes);
		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_SCN_CRT;
		msg.arg1 = appScenes.getScnId();
		msg.obj = appScenes;
		mainHandler.sendMessage(msg);
	}

	@Override
	public void delSceneCallback(int statusCode, int sceneNumber) {
		if (statusCode != 0) {
			// 场景删除失败
			sendBroadCast("act_scn_del_err");
			return;
		}

		// After the status check, scene numbers of 0 or below are ignored.
		if (sceneNumber <= 0) {
			return;
		}

		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_SCN_DEL;
		msg.arg1 = sceneNumber;
		mainHandler.sendMessage(msg);
	}

	@Override
	public void alertSceneCallback(int statusCode, SdkScene newScene) {
		// Only the name and type are copied to the matching cached scene.
		if (newScene == null) {
			return;
		}
		for (AppScenes appScenes : AllSceneList) {
			if (newScene.getSceneNumber() == appScenes.getScnId()) {
				appScenes.setSencesName(newScene.getSceneName());
				appScenes.setSceneType(newScene.getSceneType());
				sendBroadCast("act_scn_alert");
				break;
			}
		}
	}

	@Override
	public void addDvcToSceneCallback(int statusCode, SdkScene newScene) {
		// 场景添加设备回调
		if (statusCode != 0) {
			sendBroadCast("act_scn_dvc_add_err");
			return;
		}
		LogZS.e(TAG, "sdkScene.getSceneNumber()->" + newScene.getSceneNumber());
		// Copies the scene data and device arrays into the matching cached scene, rebuilds dvsNums
		// as a list from the device array, and broadcasts the scene id.
		for (AppScenes appScenes : AllSceneList) {
			if (appScenes.getScnId() == newScene.getSceneNumber()) {
				LogZS.e(TAG, "appScenes.getScnId()->" + appScenes.getScnId());
				DataTransUtils.sdk2App(newScene, appScenes);
				appScenes.setScnDvcs(newScene.getScnDvcs());
				appScenes.setSceneDevices(newScene.getSceneDevices());
				appScenes.setSceneDevicesCount(newScene.getSceneDevicesCount());
				ArrayList<Integer> sceneDevices = new ArrayList<Integer>();
				for (int i = 0; i < newScene.getSceneDevices().length; i++) {
					sceneDevices.add(newScene.getSceneDevices()[i]);
					appScenes.getSceneDevices()[i] = newScene.getSceneDevices()[i];
				}
				appScenes.setDvsNums(sceneDevices);

				Bundle bundle = new Bundle();
				bundle.putInt("app_scene_id", appScenes.getScnId());
				this.sendBundleBroadCast("act_scn_dvc_add", "act_scn_dvc_add",
						bundle);
				break;
			}
		}
	}

	@Override
	public void delDvcInSceneCallback(int statusCode, SdkScene newScene) {
		if (statusCode != 0) {
			sendBroadCast("act_scn_dvc_del_err");
			return;
		}
		// Unlike the add case, the loop has no break and the broadcast carries no id, so every
		// matching scene is updated and announced.
		for (AppScenes appScenes : AllSceneList) {
			if (newScene.getSceneNumber() == appScenes.getScnId()) {
				appScenes.setScnDvcs(newScene.getScnDvcs());
				appScenes.setSceneDevices(newScene.getSceneDevices());
				appScenes.setSceneDevicesCount(newScene
						.getSceneDevicesCount());
				List<Integer> sceneDevices = new ArrayList<>();
				for (int i = 0; i < newScene.getSceneDevices().length; i++) {
					sceneDevices.add(newScene.getSceneDevices()[i]);
					appScenes.getSceneDevices()[i] = newScene.getSceneDevices()[i];
				}
				appScenes.setDvsNums(sceneDevices);
				sendBroadCast("act_scn_dvc_del");
			}
		}

	}

	@Override
	public void getSceneCallback(int statusCode, int sceneNumber) {

	}

	@Override
	public void getSceneListCallback(final int statusCode,
			final SdkScene newScene, final int flag, List<Integer> sceneList) {
		if (statusCode != 0) {
			return;
		}

		// Each call carries one scene, or, when newScene is null, a summary. flag 0 then means the
		// gateway has no scenes; otherwise sceneList holds all its scene ids and is used to prune
		// the cache.
		if (newScene == null) {
			if (flag == 0) {
				mainHandler.sendEmptyMessage(MSG_NO_SCN);
			} else {
				Message msg = mainHandler.obtainMessage();
				msg.obj = sceneList;
				msg.what = MSG_SCN_LST;
				mainHandler.sendMessage(msg);
			}

			return;
		}

		AppScenes appScenes = new AppScenes();
		DataTransUtils.sdk2App(newScene, appScenes);
		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_SCN_IN;
		msg.obj = appScenes;
		mainHandler.sendMessage(msg);
	}

	/**
	 * 执行场景反馈
	 */
	@Override
	public void recallSceneCallback(final int statusCode,
			final SdkScene newScene) {
		// Only failures are logged.
		if (newScene == null) {
			return;
		}
		if (statusCode != GlobalReturnCodeEnum.Success.getCode()) {
			LogZS.e(TAG, GlobalReturnCodeEnum.getDescription(statusCode));
			return;
		}
	}

	/*--------------------------------------------------------------IFTTT回调接口---------------------------------*/
	@Override
	public void addIFTTTCallback(final int statusCode, final SdkIFTTT task) {
		// 任务创建成功
		if (task == null) {
			return;
		}
		// Any non-null task is marked online and posted as MSG_IFT_CRT.
		AppTasks2 appTask = new AppTasks2();
		DataTransUtils.sdk2App(task, appTask);
		appTask.setOnline(true);
		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_IFT_CRT;
		msg.obj = appTask;
		mainHandler.sendMessage(msg);
	}

	@Override
	public void addConditionIFTTTCallback(final int statusCode, final SdkIFTTT task) {
		if (task == null) {
			return;
		}
		// Requests the full task list again, and act_condition_ift_crt is broadcast 2 seconds
		// later from a Timer thread.
		SerialHandler.getInstance().getIFTTTList();
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				sendBroadCast("act_condition_ift_crt");
			}
		}, 2000);
	}

	@Override
	public void delIFTTTCallback(int statusCode, int taskNumber) {
		// Any positive task number is posted as MSG_IFT_DEL.
		if (taskNumber <= 0) {
			return;
		}

		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_IFT_DEL;
		msg.arg1 = taskNumber;
		mainHandler.sendMessage(msg);
	}

	@Override
	public void alertIFTTTCallback(final int statusCode, final SdkIFTTT task) {
		// A null task is reported as an alert error; otherwise the matching cached task is updated
		// in place.
		if (task == null) {
			sendBroadCast("act_ift_alert_err");
			return;
		}
		for (AppTasks2 appTask : AllTaskList) {
			if (appTask.getIftttNumber() == task.getIftttNumber()) {
				DataTransUtils.sdk2App(task, appTask);
				sendBroadCast("act_ift_alert");
				break;
			}
		}
	}

	@Override
	public void getIFTTTCallback(final int statusCode, final SdkIFTTT task) {

	}

	@Override
	public void getIFTTTListCallback(final int statusCode,
			final SdkIFTTT newTask, final int flag, List<Integer> taskList) {
		if (statusCode != 0) {
			return;
		}
		// Same protocol as for scenes: a null task with flag 0 clears the list, a null task with
		// another flag prunes by taskList, and otherwise the task is marked online and upserted.
		if (newTask == null) {
			if (flag == 0) {
				mainHandler.sendEmptyMessage(MSG_NO_IFT);
			} else {
				Message msg = mainHandler.obtainMessage();
				msg.what = MSG_IFT_LST;
				msg.obj = taskList;
				mainHandler.sendMessage(msg);
			}

			return;
		}
		AppTasks2 appTask = new AppTasks2();

		DataTransUtils.sdk2App(newTask, appTask);
		appTask.setOnline(true);
		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_IFT_IN;
		msg.obj = appTask;
		mainHandler.sendMessage(msg);
	}

	/*-------------------------------------------------------------- 房间回调接口 ---------------------------------*/
	@Override
	public void addGroupCallback(int statusCode, SdkGroup newGroup) {
		// The group number goes in arg1 so that MSG_GRP_CRT can report it.
		if (statusCode != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("status", statusCode);
			this.sendBundleBroadCast("act_grp_add_err", "act_grp_add_err",
					bundle);
			return;
		}
		AppGroups group = new AppGroups();
		DataTransUtils.sdk2App(newGroup, group);
		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_GRP_CRT;
		msg.arg1 = newGroup.getGroupNumber();
		msg.obj = group;
		mainHandler.sendMessage(msg);
	}

	@Override
	public void deleteGroupCallback(int statusCode, int groupNumber) {
		if (statusCode != 0) {
			sendBroadCast("act_grp_del_err");
			return;
		}
		// Group number 0 is not posted.
		if (groupNumber != 0) {
			Message msg = mainHandler.obtainMessage();
			msg.what = MSG_GRP_DEL;
			msg.arg1 = groupNumber;
			mainHandler.sendMessage(msg);
		}
	}

	@Override
	public void alertGroupCallback(int statusCode, SdkGroup newGroup) {
		if (statusCode != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("status", statusCode);
			this.sendBundleBroadCast("act_grp_alt_err", "act_alt_dvc_err",
					bundle);
			return;
		}
		// The name and type are copied onto the matching cached group before act_grp_nam; the
		// derived room lists are not rebuilt here.
		for (AppGroups group : AllGroupList) {
			if (newGroup.getGroupNumber() == group.getGroup_id()) {
				group.setGroup_name(newGroup.getGroupName());
				group.setGroupType(newGroup.getGroupType());
				sendBroadCast("act_grp_nam");
				return;
			}
		}
	}

	@Override
	public void addDvcToGroupCallback(int statusCode, SdkGroup newGroup) {
		// A null group is reported as a failure together with statusCode. Otherwise the matching
		// group's members, brightness and state are updated, and the member array is broadcast
		// even if no cached group matched.
		if (newGroup == null) {
			Bundle bundle = new Bundle();
			bundle.putInt("status", statusCode);
			this.sendBundleBroadCast("act_grp_dvc_add_err", "add_err", bundle);
			return;
		}
		for (AppGroups group : AllGroupList) {
			if (newGroup.getGroupNumber() != group.getGroup_id()) {
				continue;
			}
			group.setDevicesOfGroup(newGroup.getDevicesOfGroup());
			group.setGroupDeviceCount(newGroup.getGroupDeviceCount());
			group.setDvcOfGrp(newGroup.getDvcOfGrp());
			group.setBright(newGroup.getGroupLevel());
			group.setState(newGroup.getGroupStatus());
			break;
		}
		Intent intent = new Intent();
		intent.setAction("act_grp_dvc_add");
		intent.putExtra("dvsInRoom", newGroup.getDevicesOfGroup());
		context.sendBroadcast(intent);
	}

	@Override
	public void delDvcInGroupCallback(int statusCode, SdkGroup newGroup) {
		if (statusCode != 0) {
			sendBroadCast("act_grp_dvc_del_err");
			return;
		}
		// Updates the membership of the matching cached group and announces it; nothing is sent if
		// none matched.
		for (AppGroups group : AllGroupList) {
			if (newGroup.getGroupNumber() == group.getGroup_id()) {
				group.setDevicesOfGroup(newGroup.getDevicesOfGroup());
				group.setGroupDeviceCount(newGroup.getGroupDeviceCount());
				group.setDvcOfGrp(newGroup.getDvcOfGrp());
				sendBroadCast("act_grp_dvc_del");
				return;
			}
		}
	}

	@Override
	public void getGroupListCallback(int statusCode, SdkGroup newGroup,
			int flag, List<Integer> groupList) {
		if (statusCode != 0) {
			return;
		}
		if (newGroup == null) {
			if (flag == 0) {
				mainHandler.sendEmptyMessage(MSG_NO_GRP);
			} else {
				Message msg = mainHandler.obtainMessage();
				msg.obj = groupList;
				msg.what = MSG_GRP_LST;
				mainHandler.sendMessage(msg);
			}
			return;
		}
		AppGroups group = new AppGroups();
		DataTransUtils.sdk2App(newGroup, group);
		Message msg = mainHandler.obtainMessage();
		msg.what = MSG_GRP_IN;
		msg.arg1 = group.getGroup_id();
		msg.obj = group;
		mainHandler.sendMessage(msg);
	}

	@Override
	public void switchGroupCallback(int statusCode, SdkGroup newGroup) {
		if (statusCode != 0) {
			return;
		}
		// The converted group replaces the cached group with the same id, or is appended, before
		// the list is re-sorted and the group broadcast.
		AppGroups group = new AppGroups();
		DataTransUtils.sdk2App(newGroup, group);
		syncGroupList(group);
		try {
			Collections.sort(AllGroupList, new Comparator<AppGroups>() {
				@Override
				public int compare(AppGroups lhs, AppGroups rhs) {
					if (lhs != null && rhs != null) {
						if (lhs.getGroup_id() > rhs.getGroup_id()) {
							return 1;
						} else if (lhs.getGroup_id() == rhs.getGroup_id()) {
							return 0;
						} else {
							return -1;
						}
					} else {
						return -1;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent("act_group_change");
		intent.putExtra("act_group_change", group);
		context.sendBroadcast(intent);
	}

	@Override
	public void groupBrightnessCallback(int statusCode, SdkGroup newGroup) {
		if (statusCode != 0) {
			return;
		}
		AppGroups group = new AppGroups();
		DataTransUtils.sdk2App(newGroup, group);

		// Upsert by equals, without re-sorting or rebuilding the derived room lists.
		synchronized (AllGroupList) {
			if (AllGroupList.contains(group)) {
				int index = AllGroupList.indexOf(group);
				AllGroupList.remove(group);
				AllGroupList.add(index, group);
			} else {
				AllGroupList.add(group);
			}
		}

		Intent intent = new Intent("act_group_change");
		intent.putExtra("act_group_change", group);
		context.sendBroadcast(intent);
	}

	@Override
	public void groupSetReportCallback(int statusCode, SdkGroup newGroup,
			int opt, int val) {
		LogZS.e(TAG, "控制房间返回数据->" + newGroup.toString());
		if (statusCode != 0) {
			return;
		}
		// The bundle records the report for listeners; the code below mirrors the group command
		// onto the cached devices.
		Bundle bundle = new Bundle();
		bundle.putInt("group", newGroup.getGroupNumber());
		bundle.putInt("status", newGroup.getGroupStatus());
		bundle.putInt("level", newGroup.getGroupLevel());
		bundle.putInt("opt", opt);
		bundle.putInt("val", val);
		LogZS.e(TAG, "groupNum->" + newGroup.getGroupNumber());
		LogZS.e(TAG, "status->" + statusCode);
		LogZS.e(TAG, "level->" + newGroup.getGroupLevel());
		LogZS.e(TAG, "opt->" + opt);
		LogZS.e(TAG, "val->" + val);
		try {
			LogZS.e(TAG, "被控制房间->" + newGroup.getGroupNumber());
			// 65535 表示所有设备
			if (65535 == newGroup.getGroupNumber()) {
				// In the all-devices branch, opt 0 sets state to val and brightness to the group
				// level, opt 1 sets brightness to val, opt 4, 5 and 6 set state to val, and opt 7
				// requests the whole device list again instead of editing.
				if (opt == 0) {
					for (int i = 0; i < AllDeviceList.size(); i++) {
						AppDevices dvc = AllDeviceList.get(i);
						dvc.setState(val);
						dvc.setBright(newGroup.getGroupLevel());
						syncFavoriteDevices(dvc);
					}
				} else if (opt == 1) {
					for (int i = 0; i < AllDeviceList.size(); i++) {
						AppDevices dvc = AllDeviceList.get(i);
						dvc.setBright(val);
						syncFavoriteDevices(dvc);
					}
				} else if (opt == 4 || opt == 5 || opt == 6) {
					for (int i = 0; i < AllDeviceList.size(); i++) {
						AppDevices dvc = AllDeviceList.get(i);
						dvc.setState(val);
						syncFavoriteDevices(dvc);
					}
				} else if (opt == 7) {
					SerialHandler.getInstance().getDeviceList();
				}
			} else {
				// For a real group, each member found in the cache gets the same opt handling,
				// except that opt 7 requests info only for lamps, one device at a time; favourites
				// are synced per device.
				for (Integer dvcId : DataUtils.getDvcInGrp(newGroup.getGroupNumber())) {
					AppDevices dvc = DataUtils.getDvcById(dvcId);
					if (dvc != null) {
						if (opt == 0) {
							dvc.setState(val);
							dvc.setBright(newGroup.getGroupLevel());
						} else if (opt == 1) {
							dvc.setBright(val);
						} else if (opt == 4 || opt == 5 || opt == 6) {
							dvc.setState(val);
						} else if (opt == 7 && DeviceTypeUtils.isLamp(dvc)) {
							SerialHandler.getInstance().getDeviceInfo(dvc.getDvcNum());
						}
						syncFavoriteDevices(dvc);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.sendBundleBroadCast("act_grp_rep", "act_grp_rep", bundle);
	}

	@Override
	public void groupTypeSwitchCallback(int statusCode, int groupNumber,
			int opt, int val) {
		// On success, the group number, opt and val are forwarded in a bundle.
		if (statusCode != 0) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("group", groupNumber);
		bundle.putInt("opt", opt);
		bundle.putInt("val", val);
		this.sendBundleBroadCast("act_grp_type", "act_grp_type", bundle);
	}

	@Override
	public void entertainment(int statusCode, int opt) {
		LogZS.e(TAG, "entertainment->" + statusCode + ",opt->" + opt);
		if (statusCode != 0) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("opt", opt);
		this.sendBundleBroadCast("act_entertainent", "act_entertainent",
				bundle);
	}

	@Override
	public void alertStatus(int status, int errorCode) {
		LogZS.e(TAG, "alertStatus");
		Bundle bundle = new Bundle();
		bundle.putInt("alert_task_status", status);
		this.sendBundleBroadCast("act_ift_alert_task", "act_ift_alert_task",
				bundle);
	}

	@Override
	public void groupColorCallback(int statusCode) {
	}

	@Override
	public void groupColorTempCallback(int statusCode) {
	}

	@Override
	public void getGroupInfoCallback(int statusCode, SdkGroup newGroup) {
	}

	@Override
	public void getGTWResCallback(int statusCode, int deviceCount,
			int groupCount, int sceneCount, int taskCount) {
	}

	/**
	 * Broadcast that carries only an action.
	 */
	private void sendBroadCast(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		context.sendBroadcast(intent);
	}

	/**
	 * The bundle is nested as a single extra under para, so receivers read getBundleExtra(para)
	 * rather than top-level extras.
	 */
	private void sendBundleBroadCast(String action, String para, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra(para, bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * Copies the gateway fields onto the app entity; version numbers become strings and TimerUtils
	 * formats the date, so getGatewayDatetime must not return null.
	 */
	private void setGateway(SdkGateway gateway, AppGateway appGateway) {
		appGateway.setGatewayName(gateway.getGatewayName());
		appGateway.setMac(gateway.getGatewayMACAddress());
		appGateway.setGatewayNo(gateway.getGatewayID());
		appGateway.setGatewaySoftwareVersion(gateway.getGatewaySoftwareVersion()
				+ "");
		appGateway.setGatewayHardwareVersion(gateway
				.getGatewayHardwareVersion() + "");
		appGateway.setGatewayIPv4Address(gateway.getGatewayIPv4Address());
		appGateway.setChannel(gateway.getGatewayZigbeeChannel());
		appGateway.setLongitude(gateway.getGatewayLongitude());
		appGateway.setLatitude(gateway.getGatewayLatitude());
		appGateway.setGatewayDatetime(TimerUtils.getDateFormat(gateway
				.getGatewayDatetime().getTime()));
		appGateway.setGatewayCoorVersion(gateway.getGatewayCoordinatorVersion());
		appGateway.setGatewayServer(gateway.getGatewayRemoteServerAddress());
		appGateway.setGatewayBuildVersion(gateway.getGatewayBuildVersion());
	}

	/**
	 * 网关时间同步,设置时区
	 */
	private void setGTWDate() {
		// Chooses the clock-sync call by AppUtils.isAppMatchNewFirmware: that path passes fixed
		// arguments to setGateWayTime, and the other path calls setGateWayTimeDST.
		if(AppUtils.isAppMatchNewFirmware())
		{
			SerialHandler
					.getInstance()
					.setGateWayTime(0, -1, 0, 0, 0, 0, 0, 0);
		}else{
			SerialHandler.getInstance().setGateWayTimeDST();
		}
	}

	private void playSound() {
		try {
			// The player is created on first use, and a new sound is not started while one is
			// playing. On completion the player is released and cleared, so the next alarm creates
			// a fresh one; on an error it is reset, and returning false lets the completion
			// listener run.
			if (null == player) {
				player = MediaPlayer.create(context, R.raw.alarm);
			}
			if (!player.isPlaying()) {
				player.start();
			}
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					if (null != player) {
						player.release();
						player = null;
					}
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
					player.reset();
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addUserCallback(int statusCode, int userNo) {

	}

	@Override
	public void deleteUserCallback(int statusCode, int userNo) {

	}

	@Override
	public void alertUserCallback(int statusCode) {

	}

	@Override
	public void userListCallback(int statusCode, List<SdkUser> userList) {

	}

	/**
	 * Shared alarm player; null between sounds.
	 */
	private MediaPlayer player;
	private long mLastClickTime = 0;
	/**
	 * The packet-resend task and its Timer for the firmware upgrade; cancelTask tells a running
	 * tick to stop itself.
	 */
	private TimerTask task;
	private Timer timer;
	private boolean cancelTask;

	public static final long TIME_INTERVAL = 500;
	/**
	 * Gate read by the delayed gateway-info task; while it is false, neither the version check nor
	 * the clock sync runs.
	 */
	public static boolean VersionFlag = true;

	public void checkVersion() {
		// The callback does nothing while an update screen is open or when the version string is
		// empty. With scanConnectFirst set, the manual update check for the reported type (gtw or
		// coor) runs instead of a dialog. Otherwise DialogNotifyActivity is started in a new task,
		// but only if no instance is already showing.
		CheckGatewayVersion.checkGTWVersion(context,
				new CheckGatewayVersion.CheckCallback() {
					@Override
					public void onCheckResult(String version, String deType) {
						if (!Config.inUpdateActivity
								&& !TextUtils.isEmpty(version)) {
							if (Config.scanConnectFirst) {
								if ("gtw".equals(deType))
									DownloadHelper.checkUpdateManual(context,
											DownloadHelper.TYPE_GTW);
								else if ("coor".equals(deType))
									DownloadHelper.checkUpdateManual(context,
											DownloadHelper.TYPE_COOR);
								return;
							}
							// 网关有版本更新
							if (DialogNotifyActivity.instance == null
									&& !Config.inUpdateActivity) {
								Intent intentDialog = new Intent(context,
										DialogNotifyActivity.class);
								intentDialog.putExtra(
										"versionInfo",
										version);
								intentDialog.putExtra("versionCode", deType);
								intentDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intentDialog);

							}
						}
						return;
					}
				});
	}

	@Override
	public void getIASSensorStatus(int statusCode, int alarmedStatus) {
		// The value is sent under val, with a success or an error action chosen by statusCode.
		if (statusCode != 0) {
			Intent intent = new Intent("act_dvc_ias_err");
			intent.putExtra("val", alarmedStatus);
			context.sendBroadcast(intent);
		} else {
			LogZS.e(TAG, "getIASSensorStatus->" + statusCode + "val->"
					+ alarmedStatus);
			Intent intent = new Intent("act_dvc_ias_success");
			intent.putExtra("val", alarmedStatus);
			context.sendBroadcast(intent);
		}
	}

	@Override
	public void switchDvcCallback(int statusCode, Integer dvcNum, SdkDevice device) {
		// Replaces the first cached device with the same number by the new object and broadcasts
		// it; unknown devices are ignored.
		AppDevices appDevice = new AppDevices();
		DataTransUtils.sdk2App(device, appDevice);
		synchronized (AllDeviceList) {
			for (int i = 0; i < AllDeviceList.size(); i++) {
				if (AllDeviceList.get(i) == null
						|| AllDeviceList.get(i).getDvcNum() != appDevice
								.getDvcNum()) {
					continue;
				}
				AllDeviceList.remove(i);
				AllDeviceList.add(i, appDevice);
				Intent intent = new Intent();
				intent.setAction("ac_dvc_sta_chg");
				intent.putExtra("device", appDevice);
				context.sendBroadcast(intent);
				break;
			}
		}

	}

	@Override
	public void getDeviceVersionCallback(int statusCode, SdkDevice device) {
		// Copies the version data into the matching cached device in place and broadcasts it.
		if (statusCode != 0) {
			return;
		}
		Intent intent;
		AppDevices appDevice;
		for (int i = 0; i < AllDeviceList.size(); i++) {
			appDevice = AllDeviceList.get(i);
			if (appDevice.getDvcNum() != device.getDeviceNumber()) {
				continue;
			}
			DataTransUtils.sdk2App(device, appDevice);
			intent = new Intent();
			intent.setAction("act_dvc_version");
			intent.putExtra("act_dvc_version", appDevice);
			context.sendBroadcast(intent);
			break;
		}
	}

	@Override
	public void getDvcListCallback(int statusCode, int flag, int count,
			SdkDevice newDevice, List<Integer> dvcList) {
		// flag 0 marks the list summary: count 0 empties the cache, and otherwise dvcList holds
		// every device number and drives the prune. Other calls carry one device.
		if (flag == 0) {
			if (count == 0) {
				mainHandler.sendEmptyMessage(MSG_NO_DVC);
			} else {
				Message msg = mainHandler.obtainMessage();
				msg.obj = dvcList;
				msg.what = MSG_DVC_LST;
				mainHandler.sendMessage(msg);
			}
			return;
		}
		if (newDevice == null) {
			return;
		}
		AppDevices appDevice = new AppDevices();
		DataTransUtils.sdk2App(newDevice, appDevice);
		// The SDK keeps its own list of SdkDevice beans; a device with the same number is removed
		// and the new one appended, so updated entries move to the end.
		synchronized (com.calvilia.sdk30.utils.Config.AllDeviceList) {
			boolean isCache = false;
			for (int i = 0; i < com.calvilia.sdk30.utils.Config.AllDeviceList.size(); i++) {
				if (com.calvilia.sdk30.utils.Config.AllDeviceList.get(i) != null
						&& com.calvilia.sdk30.utils.Config.AllDeviceList.get(i).getDeviceNumber() == newDevice
								.getDeviceNumber()) {
					com.calvilia.sdk30.utils.Config.AllDeviceList
							.remove(com.calvilia.sdk30.utils.Config.AllDeviceList.get(i));
					com.calvilia.sdk30.utils.Config.AllDeviceList.add(newDevice);
					isCache = true;
					break;
				}
			}
			if (!isCache) {
				com.calvilia.sdk30.utils.Config.AllDeviceList.add(newDevice);
			}
		}
		// 去除重复的设备
		List<SdkDevice> list = new ArrayList<SdkDevice>();
		// Same removal of earlier duplicates by device number as in MSG_DVC_IN, applied to the
		// SDK's list.
		for (int i = 0; i < com.calvilia.sdk30.utils.Config.AllDeviceList.size(); i++) {
			for (int j = com.calvilia.sdk30.utils.Config.AllDeviceList.size() - 1; j > i; j--) {
				if (com.calvilia.sdk30.utils.Config.AllDeviceList.get(i) != null
						&& com.calvilia.sdk30.utils.Config.AllDeviceList.get(j) != null
						&& com.calvilia.sdk30.utils.Config.AllDeviceList.get(i).getDeviceNumber() == com.calvilia.sdk30.utils.Config.AllDeviceList
								.get(j).getDeviceNumber()) {
					list.add(com.calvilia.sdk30.utils.Config.AllDeviceList.get(i));
					break;
				}
			}
		}
		for (int i = 0; i < list.size(); i++) {
			if (com.calvilia.sdk30.utils.Config.AllDeviceList.contains(list.get(i))) {
				com.calvilia.sdk30.utils.Config.AllDeviceList.remove(list.get(i));
			}
		}
		// The app-side copy then goes through MSG_DVC_IN for upsert, dedupe and sort on the main
		// thread.
		Message msg = mainHandler.obtainMessage();
		msg.arg1 = appDevice.getDvcNum();
		msg.what = MSG_DVC_IN;
		msg.obj = appDevice;
		mainHandler.sendMessage(msg);
	}

	// 灯具亮度回调
	@Override
	public void dvcLightCallback(int statusCode, int dvcNum, int level, int on) {
		// Edits the cached device in place, then posts it so the main thread re-sorts the list and
		// broadcasts the change.
		for (AppDevices appDevice : AllDeviceList) {
			if (appDevice.getDvcNum() == dvcNum) {
				appDevice.setBright(level);
				appDevice.setState(on);

				Message msg = mainHandler.obtainMessage();
				msg.what = MSG_DVC_BREGRESS;
				msg.obj = appDevice;
				mainHandler.sendMessage(msg);
				break;
			}
		}
	}

	// 返回色温值
	@Override
	public void dvcColorTempCallback(int statusCode, int dvcNum, int tempValue,int hue,int sat) {
		Intent intent;
		// Stores the colour temperature, hue and saturation on the first matching cached device
		// and broadcasts it as a status change.
		for (AppDevices dvc : AllDeviceList) {
			if (dvc.getDvcNum() != dvcNum) {
				continue;
			}
			dvc.setTemp(tempValue);
			dvc.setColorHue(hue);
			dvc.setColorSat(sat);
			intent = new Intent();
			intent.setAction("ac_dvc_sta_chg");
			intent.putExtra("device", dvc);
			context.sendBroadcast(intent);
			break;
		}

	}

	// 彩光回调
	@Override
	public void dvcColorCallback(int statusCode, int dvcNum, int colorX, int colorY, int hue, int sat) {
		Intent intent;
		// Stores the colour coordinates, hue and saturation on the first matching cached device
		// and broadcasts it as a status change.
		for (int i = 0; i < AllDeviceList.size(); i++) {
			if (AllDeviceList.get(i).getDvcNum() != dvcNum) {
				continue;
			}
			AllDeviceList.get(i).setColorX(colorX);
			AllDeviceList.get(i).setColorY(colorY);
			AllDeviceList.get(i).setColorHue(hue);
			AllDeviceList.get(i).setColorSat(sat);
			intent = new Intent();
			intent.setAction("ac_dvc_sta_chg");
			intent.putExtra("device", AllDeviceList.get(i));
			context.sendBroadcast(intent);
			break;
		}
	}

	// 颜色搜索
	@Override
	public void dvcColorDiscCallback(int statusCode, int[] dvcNums, String[] colorXY) {
		if (statusCode != 0) {
			return;
		}
		boolean isEquals;
		// Each cached device whose number is in dvcNums gets the whole colorXY array as its
		// location.
		for (int i = 0; i < AllDeviceList.size(); i++) {
			isEquals = false;
			for (int j : dvcNums) {
				if (AllDeviceList.get(i).getDvcNum() == j) {
					isEquals = true;
					break;
				}
			}
			if (isEquals) {
				AllDeviceList.get(i).setLocation(colorXY);
			}
		}
	}

	// 设备识别回调
	@Override
	public void dvcIdentifyCallback(int statusCode, SdkDevice device) {
		// Posted to the main thread, where only a cached device is replaced and announced.
		if (device == null) {
			return;
		}

		AppDevices appDevices = new AppDevices();
		DataTransUtils.sdk2App(device, appDevices);

		Message msg = mainHandler.obtainMessage();
		msg.obj = appDevices;
		msg.what = MSG_DVC_IDT;
		mainHandler.sendMessage(msg);
	}

	/**
	 * 设备上下线回调
	 */
	@Override
	public void deviceOnOffLineCallback(final int statusCode, SdkDevice device) {
		if (device == null) {
			return;
		}
		// statusCode is stored as the online value rather than treated as a result code; the
		// device replaces its cached entry, and the list is re-sorted by number before the
		// broadcast.
		AppDevices appDevice = new AppDevices();
		DataTransUtils.sdk2App(device, appDevice);
		appDevice.setOnline(statusCode);
		syncDeviceList(appDevice);
		Collections.sort(AllDeviceList, new Comparator<AppDevices>() {
			@Override
			public int compare(AppDevices devices1, AppDevices devices2) {
				if (devices1 != null && devices2 != null) {
					if (devices1.getDvcNum() > devices2.getDvcNum()) {
						return 1;
					} else if (devices1.getDvcNum() == devices2.getDvcNum()) {
						return 0;
					} else {
						return -1;
					}
				} else {
					return -1;
				}
			}
		});
		// 设备上下线状态变化
		Intent intent = new Intent();
		intent.setAction("act_dvc_onoff_line");
		intent.putExtra("act_dvc_onoff_line", appDevice);
		context.sendBroadcast(intent);
	}

	@Override
	public void resetGateway() {

		// Clears devices, groups, scenes and tasks; gateways, favourites and the derived room
		// lists are left as they are.
		AllDeviceList.clear();
		AllGroupList.clear();
		AllSceneList.clear();
		AllTaskList.clear();
	}

	/**
	 * Replaces the first cached device with the same number at its index; an unknown device is not
	 * added. Favourites are synced afterwards in either case.
	 */
	private void syncDeviceList(AppDevices appDevices) {
		try {
			// 考虑多线程问题
			synchronized (AllDeviceList) {
				for (int i = 0; i < AllDeviceList.size(); i++) {
					if (appDevices.getDvcNum() == AllDeviceList.get(i)
							.getDvcNum()) {
						AllDeviceList.remove(i);
						AllDeviceList.add(i, appDevices);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		syncFavoriteDevices(appDevices);
	}

	/**
	 * Swaps dev in for the favourite with the same number, keeping the order; a device that is not
	 * a favourite is ignored.
	 */
	private void syncFavoriteDevices(AppDevices dev) {
		try {
			synchronized (FavoriteDeviceList) {
				for (int i = 0; i < FavoriteDeviceList.size(); i++) {
					if (dev.getDvcNum() == FavoriteDeviceList.get(i)
							.getDvcNum()) {
						FavoriteDeviceList.remove(i);
						FavoriteDeviceList.add(i, dev);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike syncDeviceList, an unknown group is appended.
	 */
	private void syncGroupList(AppGroups grp) {
		synchronized (AllGroupList) {
			boolean isCache = false;
			for (int i = 0; i < AllGroupList.size(); i++) {
				if (grp.getGroup_id() == AllGroupList.get(i).getGroup_id()) {
					AllGroupList.remove(i);
					AllGroupList.add(i, grp);
					isCache = true;
					break;
				}
			}
			if (!isCache) {
				AllGroupList.add(grp);
			}
		}
	}

	private void deleteNotification(String taskId) {
		LogZS.e(TAG, "deleteNotification->" + taskId);
		// Asks the server, through a Volley GsonRequest on SmartClient's queue, to delete the
		// notification tied to a task. org is 1 or 2 depending on a static flag, and the form
		// names the current gateway and user. A response code of 200 only logs the message, errors
		// are printed, and the local task list is not changed here.
		int mOrg = AduroSmart.isAduroSmart ? 1 : 2;
		Map<String, String> mForm = new HashMap<String, String>();
		mForm.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
		mForm.put("org", mOrg + "");
		mForm.put("appType", "1");
		mForm.put("appVersion", AppUtils.getVersionName(context));
		mForm.put("userId", AduroSmart.userID);
		mForm.put("taskId", taskId + "");
		mForm.put("delType", "1");
		Response.Listener<ConditionCreatenotification> create = new Response.Listener<ConditionCreatenotification>() {

			@Override
			public void onResponse(ConditionCreatenotification rsp) {
				if (rsp.getCode() == 200) {
					LogZS.e(TAG, rsp.getMsg());
				}
			}
		};

		Response.ErrorListener error = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
			}
		};
		GsonRequest<ConditionCreatenotification> mGsonRequest = new GsonRequest<ConditionCreatenotification>(
				context, Config.deleteNotification,
				ConditionCreatenotification.class, null, mForm, create, error);
		SmartClient.getInstance(context).addToRequestQueue(mGsonRequest);
	}

}
