/*
 * Static lookups and filters over the shared lists held in Config (gateways, devices, groups,
 * scenes, tasks, favorites), plus conversions for weekday bitmasks, temperatures and drawable ids.
 * Lookups scan a list linearly and return the first match or null, and the list helpers build new
 * id lists from those matches. loadRoom either filters Config.AllGroupList or, when that list is
 * empty and Config.connectSuccess is false, refills the Config lists from SmartInforCache. It then
 * drops duplicate and ETM_12 groups and sorts by id. Favorites come from Config directly or from
 * id lists stored under a key built from the gateway and the user.
 */
package com.calvilia.megaman.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.constant.Constant;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.global.types.SceneTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DataUtils {

	/**
	 * Bit i marks weekday index i, for i from 0 to 6.
	 */
	public static int[] weekdayBits = { 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40 };

	/**
	 * Shared result buffer: getWeekday clears and refills this same list on every call, so a
	 * caller holding an earlier result sees it change.
	 */
	public static List<Integer> list = new ArrayList<>();

	public static List<Integer> getWeekday(int dynamicCode){
		// Indexes come out highest bit first. Example: 5 (0x4 | 0x1) gives [2, 0], and 0 or a
		// negative code gives an empty list.
		list.clear();
		search(6,dynamicCode);
		return list;
	}

	/**
	 * Scans upward to the first bit larger than n and records the index below it. It then
	 * subtracts that bit and recurses on the remainder. When no bit up to index exceeds n, it
	 * takes the top bit instead. Example: n = 3 stops at 0x4, records 1, leaves 1, and the
	 * recursion matches 0x1 and records 0.
	 */
	public static void search(int index, int n) {
		for (int i = 0;i <=index;i++){
			if (index<0 || n<=0){
				return;
			}
			if (weekdayBits[i]==n){
				list.add(i);
				return;
			}else if(weekdayBits[i]>n){
				index = i - 1;
				// After index is set to i - 1 the loop condition fails on the next pass, so the
				// recursive call does the rest of the work.
				list.add(index);
				if (i<1){
					return;
				}
				n = n - weekdayBits[index];
				search(i,n);
			}else {
				if (i == index){
					list.add(i);
					n = n - weekdayBits[i];
					index = i - 1;
					search(i, n);
				}
			}
		}
	}

	public static AppGateway getGtwByNo(String gatewayNo) {
		for (AppGateway gw : Config.AllGatewayList) {
			// TextUtils.equals accepts nulls, so a null gatewayNo matches only a gateway whose
			// number is also null.
			if (TextUtils.equals(gatewayNo, gw.getGatewayNo())) {
				return gw;
			}
		}
		return null;
	}

	public static AppDevices getDvcById(int dvcId) {
		try {
			// Holds the list's monitor during the scan, so other code that synchronizes on the
			// same list cannot change it mid-loop. Null entries are skipped, and any exception is
			// printed and yields null.
			synchronized (Config.AllDeviceList) {
				for (int i = 0; i < Config.AllDeviceList.size(); i++) {
					if (Config.AllDeviceList.get(i) == null) {
						continue;
					}
					if (dvcId == Config.AllDeviceList.get(i).getDvcNum()) {
						return Config.AllDeviceList.get(i);
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	public static AppGroups getGrpById(int grpId) {

		AppGroups grp;
		try{
			// Any exception, such as one raised by a null entry, ends the scan and returns null.
			if (Config.AllGroupList.size()<=0){
				return null;
			}
			for (int i=0;i<Config.AllGroupList.size();i++){
				grp = Config.AllGroupList.get(i);
				if (grp.getGroup_id()==grpId){
					return grp;
				}
			}
		}catch (Exception e){
			return null;
		}
		return null;
	}

	public static AppScenes getScnById(int scnId) {

		// Match on scene id; the first scene with that id wins.
		for(AppScenes scn : Config.AllSceneList) {
			if(scn.getScnId() == scnId) {
				return scn;
			}
		}
		return null;
	}

	public static AppTasks2 getTaskById(int taskId) {

		for(AppTasks2 cond : Config.AllTaskList) {
			// Tasks are matched by their IFTTT number.
			if(cond.getIftttNumber() == taskId) {
				return cond;
			}
		}
		return null;
	}

    public static List<Integer> getDvcInScn(int scnId) {

		List<Integer> dvcIds = new ArrayList<Integer>();
		AppScenes scene = getScnById(scnId);
		if(scene != null) {
			// Returns a new list, empty when the scene is not found.
			for(int i=0;i<scene.getSceneDevices().length;i++) {
				dvcIds.add(scene.getSceneDevices()[i]);
			}
		}

		return dvcIds;
	}

	public static List<Integer> getDvcInGrp(int grpId) {

		List<Integer> dvcIds = new ArrayList<Integer>();
		AppGroups group = getGrpById(grpId);
		if(group != null) {
			for(int i=0;i<group.getDevicesOfGroup().length;i++) {
				dvcIds.add(group.getDevicesOfGroup()[i]);
			}
		}

		return dvcIds;
	}

	public static List<Integer> getScnInTask(int taskId) {

		List<Integer> scnIds = new ArrayList<Integer>();
		AppTasks2 cond = getTaskById(taskId);
		if(cond != null) {
			// Copies the task's trigger array in order into a new list.
			for(int i=0;i<cond.getIftttTriggers().length;i++) {
				scnIds.add(cond.getIftttTriggers()[i]);
			}
		}

		return scnIds;
	}

	public static List<AppScenes> getScnInGrp(int grpId) {

		List<AppScenes> scenes = new ArrayList<AppScenes>();
		// Keeps scenes whose group id matches, in list order.
		for(AppScenes scn:Config.AllSceneList) {
			if(scn.getScnGrpId() == grpId) {
				scenes.add(scn);
			}
		}

		return scenes;
	}

	//过滤掉虚拟分组内的设备
	public static List<Integer> getDeviceInGrpId(){
		List<Integer> dvcIds = new ArrayList<Integer>();
		// Removes null groups from the shared Config list itself, not from a copy. Ids that appear
		// in several groups are added once per group.
		Config.AllGroupList.removeAll(Collections.singleton(null));
		for (int i=0;i<Config.AllGroupList.size();i++){
			if (Config.AllGroupList.get(i).getGroupType() ==Config.GRP_TYP_ETM_12){
				continue;
			}
			if (Config.AllGroupList.get(i).getDevicesOfGroup()==null){
				continue;
			}
			for (int j = 0;j<Config.AllGroupList.get(i).getDevicesOfGroup().length;j++){
				dvcIds.add(Config.AllGroupList.get(i).getDevicesOfGroup()[j]);
			}
		}
		return dvcIds;
	}

	//只取虚拟分组内的设备
    public static List<Integer> getDeviceInETMId(){
        List<Integer> dvcIds = new ArrayList<Integer>();
        // Mirror of getDeviceInGrpId: it keeps only ETM_12 groups. It also strips nulls from the
        // shared list.
        Config.AllGroupList.removeAll(Collections.singleton(null));
        for (int i=0;i<Config.AllGroupList.size();i++){
            if (Config.AllGroupList.get(i).getGroupType() !=Config.GRP_TYP_ETM_12){
                continue;
            }
           if (Config.AllGroupList.get(i).getDevicesOfGroup()==null){
                continue;
            }
            for (int j = 0;j<Config.AllGroupList.get(i).getDevicesOfGroup().length;j++){
                dvcIds.add(Config.AllGroupList.get(i).getDevicesOfGroup()[j]);
            }
        }
        return dvcIds;
    }

	//优先查找普通分组
	public static AppGroups getDeviceInGroup(AppDevices dvc){
		// The first pass covers only non-ETM_12 groups, so a device that is in both kinds returns
		// its normal group. The caller must pass a non-null device.
		for (int i=0;i<Config.AllGroupList.size();i++){
			if (Config.AllGroupList.get(i)==null){
				continue;
			}
			if (Config.AllGroupList.get(i).getGroupType()==Config.GRP_TYP_ETM_12){
				continue;
			}
			if (Config.AllGroupList.get(i).getDevicesOfGroup()==null){
				continue;
			}
			for (int j=0;j<Config.AllGroupList.get(i).getDevicesOfGroup().length;j++){
				if (dvc.getDvcNum()==Config.AllGroupList.get(i).getDevicesOfGroup()[j]){
					return Config.AllGroupList.get(i);
				}
			}
		}
		// The second pass falls back to ETM_12 groups.
		for (int i=0;i<Config.AllGroupList.size();i++){
			if (Config.AllGroupList.get(i)==null){
				continue;
			}
			if (Config.AllGroupList.get(i).getGroupType()!=Config.GRP_TYP_ETM_12){
				continue;
			}
			if (Config.AllGroupList.get(i).getDevicesOfGroup()==null){
				continue;
			}
			for (int j=0;j<Config.AllGroupList.get(i).getDevicesOfGroup().length;j++){
				if (dvc.getDvcNum()==Config.AllGroupList.get(i).getDevicesOfGroup()[j]){
					return Config.AllGroupList.get(i);
				}
			}
		}
		return null;
	}

	// 过滤分组  删除虚拟分组和重复分组
	public static LinkedList<AppGroups> loadRoom(final Context appContext) {
		// Config.NomalGroupList is emptied here. When Config.AllGroupList is empty and a
		// connection exists, no branch refills it, and an empty list is returned.
		LinkedList<AppGroups> groups = new LinkedList<>();
		//初始化分组
		Config.NomalGroupList.clear();
		if (Config.AllGroupList.size()!=0){
			for (AppGroups grp:Config.AllGroupList){
				if (grp==null){
					continue;
				}
				if (grp.getGroupType() != Config.GRP_TYP_ETM_12){
					Config.NomalGroupList.add(grp);
					groups.add(grp);
				}
			}
		}else if (!Config.connectSuccess){
			// Each Config list is cleared just before it is refilled. An exception partway through
			// leaves the lists before that point replaced and the rest untouched.
			try{
			groups=SmartInforCache.getInstance().getGroups(appContext);
			Config.AllGroupList.clear();
			Config.AllGroupList.addAll(groups);
			// Splits the freshly loaded groups into GameGruopList and NomalGroupList.
			filterGroupType();
			LinkedList<AppDevices> deviceCache =SmartInforCache.getInstance().getDeviceCache();
			Config.AllDeviceList.clear();
			Config.AllDeviceList.addAll(deviceCache);
			LinkedList<AppScenes> sceneList=SmartInforCache.getInstance().getSceneList();
			Config.AllSceneList.clear();
			Config.AllSceneList.addAll(sceneList);
			LinkedList<AppTasks2> taskList=SmartInforCache.getInstance().getTaskList();
			Config.AllTaskList.clear();
			Config.AllTaskList.addAll(taskList);
			List<AppDevices> favorDeviceCache=SmartInforCache.getInstance().getFavorDeviceCache();
			Config.FavoriteDeviceList.clear();
			Config.FavoriteDeviceList.addAll(favorDeviceCache);
			List<AppScenes> favorSceneList=SmartInforCache.getInstance().getFavorSceneList();
			Config.FavoriteSceneList.clear();
			Config.FavoriteSceneList.addAll(favorSceneList);
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		// 过滤分组  非虚拟分组 （删除虚拟分组）
		if (groups.size() > 0) {
			List<AppGroups> forDelete = new ArrayList<>();
			for (int i = 0; i < groups.size(); i++) {
				// An entry is marked when a later entry shares its id, so the last copy of each id
				// survives. Example: ids [3, 5, 3] mark index 0 and leave [5, 3].
				for (int j = groups.size() - 1; j > i; j--) {
					if (groups.get(i)!=null&&groups.get(j)!=null){
						if (groups.get(i).getGroup_id() == groups.get(j).getGroup_id()) {
							forDelete.add(groups.get(i));
							break;
						}
					}
				}
			}
			for (int n = 0; n < forDelete.size(); n++) {
				if (groups.contains(forDelete.get(n))) {
					groups.remove(forDelete.get(n));
				}
			}

			// This pass is needed on the cache path, where groups still include ETM_12 entries.
			// m-- re-checks the element that shifted into the removed slot.
			for (int m = 0; m < groups.size(); m++) {
				if (groups.get(m)!=null){
					if (groups.get(m).getGroupType() == Config.GRP_TYP_ETM_12) {
						groups.remove(m);
						m--;
					}
				}
			}

			// Sorts ascending by group id.
			Collections.sort(groups, new Comparator<AppGroups>() {
				@Override
				public int compare(AppGroups group, AppGroups group2) {
					if (group==null||group2==null){
						return -1;
					}
					if (group.getGroup_id() > group2.getGroup_id()) {
						return 1;
					} else if (group.getGroup_id() == group2.getGroup_id()) {
						return 0;
					} else {
						return -1;
					}
				}
			});
		}

		return groups;
	}

	private static void filterGroupType(){
		Config.GameGruopList.clear();
		Config.NomalGroupList.clear();
		for (AppGroups group:Config.AllGroupList){
			// Groups of type ETM_12 go to GameGruopList and all others go to NomalGroupList. Both
			// lists are cleared first, so repeated calls do not pile up entries.
			if (group.getGroupType() == Config.GRP_TYP_ETM_12) {
				Config.GameGruopList.add(group);
			} else {
				Config.NomalGroupList.add(group);
			}
		}
	}

	// 获取场景主题风格
	public static int getSceneDrawable(int sceneType, boolean select) {

		// An unknown scene type returns this drawable whatever the value of select.
		int resId = R.drawable.v4_scenes_leaving_home_on;

		if (sceneType == SceneTypeEnum.SCN_TYP_LVR.getCode()) {

			resId = select ? R.drawable.v4_scenes_leaving_home_on : R.drawable.v4_scenes_leaving_home_off;
		} else if (sceneType == SceneTypeEnum.SCN_TYP_CHM.getCode()) {

			resId = select ? R.drawable.v4_scenes_coming_home_on : R.drawable.v4_scenes_coming_home_off;
		} else if (sceneType == SceneTypeEnum.SCN_TYP_WUP.getCode()) {

			resId = select ? R.drawable.v4_scenes_wake_up_on : R.drawable.v4_scenes_wake_up_off;
		} else if (sceneType == SceneTypeEnum.SCN_TYP_GTS.getCode()) {

			resId = select ? R.drawable.v4_scenes_sleep_on : R.drawable.v4_scenes_sleep_off;
		} else if (sceneType == SceneTypeEnum.SCN_TYP_HVD.getCode()) {

			resId = select ? R.drawable.v4_scenes_dining_on : R.drawable.v4_scenes_dining_off;
		} else if (sceneType == SceneTypeEnum.SCN_TYP_RDG.getCode()) {

			resId = select ? R.drawable.v4_scenes_reading_on : R.drawable.v4_scenes_reading_off;
		} else if (sceneType == SceneTypeEnum.SCN_TYP_WTV.getCode()) {

			resId = select ? R.drawable.v4_scenes_watching_tv_on : R.drawable.v4_scenes_watching_tv_off;
		} else if (sceneType == SceneTypeEnum.SCN_TYP_PRT.getCode()) {

			resId = select ? R.drawable.v4_scenes_movie_on : R.drawable.v4_scenes_movie_off;
		}else if (sceneType == SceneTypeEnum.SCN_TYP_OTH.getCode()) {

			resId = select ? R.drawable.v4_scenes_custom_on : R.drawable.v4_scenes_custom_off;
		}else if (sceneType == SceneTypeEnum.SCN_TYP_RELAX.getCode()) {

			resId = select ? R.drawable.v4_scenes_relax_on : R.drawable.v4_scenes_relax_off;
		}else if (sceneType == SceneTypeEnum.SCN_TYP_CONCENTRATE.getCode()) {

			resId = select ? R.drawable.v4_scenes_concentrate_on : R.drawable.v4_scenes_concentrate_off;
		}else if (sceneType == SceneTypeEnum.SCN_TYP_SUNSET.getCode()) {

			resId = select ? R.drawable.v4_scenes_sunset_on : R.drawable.v4_scenes_sunset_off;
		}else if (sceneType == SceneTypeEnum.SCN_TYP_NOON.getCode()) {

			resId = select ? R.drawable.v4_scenes_noon_on : R.drawable.v4_scenes_noon_off;
		}
		return resId;
	}

	public static int getUserId(Context appContext) {
		AppUser u = SharedPreUtils.getUser(appContext);
		// Returns -1 when no user is stored; otherwise it returns the stored user's id.
		if (u == null) {
			return -1;
		} else {
			return u.getResult().getId();
		}
	}

	public static boolean isFavoriteScene(AppScenes scnData) {
		if (scnData == null) {
			return false;
		} else {
			if (Config.FavoriteSceneList.size() > 0) {
				boolean isFavorite = false;
				for (AppScenes scn:Config.FavoriteSceneList) {
					// Favorites are matched by scene id, not by object identity.
					if (scnData.getScnId() == scn.getScnId()) {
						isFavorite = true;
						break;
					}
				}
				if (isFavorite == true) {
					return true;
				} else {
					return false;
				}
			} else {
					return false;
			}
		}
	}

	//开平轴传感器的温度转换
	public static float getCentraliteTemperature (double temperature,int unit){
		if(unit == 1) {
			// The input is in hundredths of a degree Celsius. With unit 1 it is rounded to one
			// decimal: 2356 becomes 23.56, then round(235.6) = 236, giving 23.6.
			return (float)Math.round(temperature/100*10)/10;
		}else {
			// Any other unit converts to Fahrenheit with one decimal and clamps the result to
			// 44–86. Example: 2356 gives 74.408, shown as 74.4, while 0 gives 32, raised to 44.
			float temperature_f = (float)Math.round((temperature / 100 * 1.8 + 32) * 10) / 10;
			if (temperature_f < 44) {
				temperature_f = 44;
			} else if (temperature_f > 86) {
				temperature_f = 86;
			}
			return temperature_f;
		}
	}

	public static List<AppScenes> getFavorSceneList(Context cxt) {
		// Returns an empty list when there is no context or no current gateway id.
		if (cxt==null||StringUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)){
			return new ArrayList<>();
		}
		if (AppUtils.isAlertTaskVersion()){
			// Returns the shared Config list itself, so changes the caller makes reach
			// Config.FavoriteSceneList.
			return Config.FavoriteSceneList;
		}
		List<AppScenes> scnDatas = new ArrayList<AppScenes>();
		List<Integer> scnIds = new ArrayList<Integer>();
		// Stored ids are looked up in Config.AllSceneList; unknown ids are skipped, and each match
		// is flagged with setFavour(1).
		String key = GlobalVar.CURRENT_GTW_ID + DataUtils.getUserId(cxt) + "favorite_scene";
		scnIds = SharedPreUtils.getDataList(cxt, key, Integer.class);
		if(scnIds.size() > 0) {
			for(int i=0;i<scnIds.size();i++) {
				AppScenes scn = DataUtils.getScnById(scnIds.get(i));
				if(scn != null) {
					scn.setFavour(1);
					scnDatas.add(scn);
				}
			}
		}
		return scnDatas;
	}

	public static List<AppDevices> getFavorDeviceList(Context cxt) {
		if (cxt==null||StringUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)){
			return new ArrayList<>();
		}
		if (AppUtils.isAlertTaskVersion()){
			// Same flow as getFavorSceneList, with device ids resolved through getDvcById.
			return Config.FavoriteDeviceList;
		}
		List<AppDevices> dvcDatas = new ArrayList<AppDevices>();
		List<Integer> dvcIds = new ArrayList<Integer>();
		String key = GlobalVar.CURRENT_GTW_ID + DataUtils.getUserId(cxt) + "favorite_device";
		dvcIds = SharedPreUtils.getDataList(cxt, key, Integer.class);
		if(dvcIds.size() > 0) {
			for(int i=0;i<dvcIds.size();i++) {
				AppDevices dvc = DataUtils.getDvcById(dvcIds.get(i));
				if(dvc != null) {
					dvc.setFavour(1);
					dvcDatas.add(dvc);
				}
			}
		}
		return dvcDatas;
	}

	public static void saveFavorSceneList(Context cxt, List<Integer> list) {
		// The key must match the one the getters build, so the gateway id here must equal
		// GlobalVar.CURRENT_GTW_ID for the saved list to be read back.
		String key = GlobalVar.currentGateway.getGatewayID() + DataUtils.getUserId(cxt) + "favorite_scene";
		SharedPreUtils.setDataList(cxt, key, list);
	}

	public static void saveFavorDeviceList(Context cxt, List<Integer> list) {
		String key = GlobalVar.currentGateway.getGatewayID() + DataUtils.getUserId(cxt) + "favorite_device";
		SharedPreUtils.setDataList(cxt, key, list);
	}

	public static float changeToCelsius(float fahrenheit) {
		// Example: 212 gives 180·5/9 = 100.
		return  (fahrenheit - 32) *5/9 ;
	}
	public static float changeToFahrenheit(double celsius) {
		// Example: 100 gives 100·1.8 + 32 = 212.
		return (float) (celsius*1.8 + 32);
	}

	public static int getThemeBackGround(int theme) {
		int backGroundResId = R.drawable.v4_theme_default;
		// An unknown theme falls back to the default background.
		switch (theme) {
			case Constant.THEME_DEFAULT:
				backGroundResId = R.drawable.v4_theme_default;
				break;
			case Constant.THEME_BLUE:
				backGroundResId = R.drawable.v4_theme_blue;
				break;
			case Constant.THEME_GREEN:
				backGroundResId = R.drawable.v4_theme_green;
				break;
			case Constant.THEME_ORANGE:
				backGroundResId = R.drawable.v4_theme_orange;
				break;
			default:
				backGroundResId = R.drawable.v4_theme_default;
		}
		return backGroundResId;
	}
}
