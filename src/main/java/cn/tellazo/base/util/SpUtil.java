/*
 * Stores and reads string and boolean values in one private SharedPreferences file named by
 * FILE_NAME. The file is fetched through the application context on every call, so no activity is
 * needed.
 */
package cn.tellazo.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;

/**
 * 用application的context读写SharedPreferences
 */
public class SpUtil {
    public static final String FILE_NAME = "gotgoodbargain";

    private static SharedPreferences getSp() {
        return GotGoodBargainApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串，value为null时删除这个key
     */
    public static void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 读取字符串，没有时为""
     */
    public static String getString2(String key) {
        return getSp().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * 读取boolean，没有时为false
     */
    public static boolean getBoolean2(String key) {
        return getSp().getBoolean(key, false);
    }
}
