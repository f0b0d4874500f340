package com.calvilia.megaman.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvilia.megaman.constant.Constant;
import com.calvilia.megaman.data.entity.AppUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings in one SharedPreferences file: plain values (read back with a default
 * of the type they were stored with), the logged-in user and lists stored as JSON.
 */
public class SharedPreUtils {

    private static final String FILE_NAME = "megaman_share_data";
    private static final String USER = "app_user";

    /** The FCM token last registered with the push server. */
    public static final String refreshedToken = "refreshedToken";
    /** The cloud address the user chose. */
    public static final String DOMAIN = "domain";
    /** The temperature unit: 1 = Celsius, 8 = Fahrenheit. */
    public static final String isSheShiDu = "isSheShiDu";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type; any other value as its text.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value stored under key, with the type of defaultObject; defaultObject when absent.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, null);
    }

    /**
     * Keeps the logged-in user (null forgets it).
     */
    public static void setUser(Context context, AppUser user) {
        put(context, USER, user == null ? null : new Gson().toJson(user));
    }

    public static AppUser getUser(Context context) {
        String json = getSp(context).getString(USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AppUser user = new Gson().fromJson(json, AppUser.class);
        return user == null || user.getResult() == null ? null : user;
    }

    /**
     * The cloud's user_id of the logged-in user, "" when nobody is logged in.
     */
    public static String getUserId(Context context) {
        AppUser user = getUser(context);
        if (user == null || user.getResult().getUser_id() == null) {
            return "";
        }
        return user.getResult().getUser_id();
    }

    /**
     * The background theme chosen (Constant.THEME_*), the default theme when none was chosen.
     */
    public static int getThemeType(Context context) {
        return (int) get(context, Constant.BACKGROUND, Constant.THEME_DEFAULT);
    }

    public static <T> void setDataList(Context context, String key, List<T> list) {
        put(context, key, list == null ? null : new Gson().toJson(list));
    }

    /**
     * The list stored under key with setDataList, an empty list when there is none.
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        String json = getSp(context).getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
