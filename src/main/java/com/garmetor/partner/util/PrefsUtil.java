/*
 * Reads and writes typed values in the SharedPreferences file named by prefsName, opened through
 * getPrefs on every call. Writers use commit, which writes synchronously and returns whether it
 * succeeded. Readers fall back to -1 for longs and null for strings unless a default is passed.
 */
package com.garmetor.partner.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	public static boolean putLong(Context context,String key, long value) {
		return getPrefs(context).edit().putLong(key, value).commit();
	}

	public static boolean putInt(Context context,String key, int value) {
		return getPrefs(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context,String key, int defaultValue) {
		return getPrefs(context).getInt(key, defaultValue);
	}
	
	public static boolean putString(Context context,String key, String value) {
		return getPrefs(context).edit().putString(key, value).commit();
	}
	
	public static long getLong(Context context,String key) {
		return getLongOrDefault(context,key, -1);
	}
	
	public static long getLongOrDefault(Context context,String key, long defaultValue) {
		return getPrefs(context).getLong(key, defaultValue);
	}
	
	public static String getString(Context context,String key) {
		return getStringOrDefault(context,key,null);
	}

	public static String getStringOrDefault(Context context,String key,String defaultValue) {
		return getPrefs(context).getString(key, defaultValue);
	}
	
	private static SharedPreferences getPrefs(Context context){
		// Mode 0 is Context.MODE_PRIVATE. Reading a key with a getter of a different type than it
		// was stored with throws ClassCastException.
		return context.getSharedPreferences(prefsName, 0);
	}

	
	/**
	 * The field is public and mutable, so changing it sends every later call to a different
	 * preferences file.
	 */
	public static String prefsName = "ANDROID_UTIL_CODE";
}
