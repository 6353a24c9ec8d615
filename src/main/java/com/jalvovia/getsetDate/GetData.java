/*
 * Reads app settings from the default SharedPreferences by key, using the same key spellings that
 * SetData writes. Each getter opens the store from the given Context and returns one value. A
 * missing key yields an empty string, or true for "jizhu".
 */
package com.jalvovia.getsetDate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 封装保存在sharedpreference的参数
 * 
 */
public class GetData {
	public static String getMyMessage(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString("message", "");
	}
	public static String getType(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString("type", "");
	}
	public static boolean getJiZhu(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getBoolean("jizhu", true);
	}
	public static String getUp(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString("Up", "");
	}
}
