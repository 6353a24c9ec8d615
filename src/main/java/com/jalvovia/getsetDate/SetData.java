/*
 * Writes app settings into the default SharedPreferences, with one static setter per key. Each
 * setter stores its argument with commit, which writes before returning, so a GetData read that
 * follows sees the new value. Keys are case-sensitive: "Up", "Order" and "City" are capitalised,
 * while "message", "type", "jizhu", "new" and "dengji" are not.
 */
package com.jalvovia.getsetDate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 封装保存在sharedpreference的参数
 * 
 */
public class SetData {
	
	public static void setMyMessage(Context context, String name) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString("message", name).commit();

	}
	
	public static void setType(Context context, String name) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString("type", name).commit();
	}
	public static void setJiZhu(Context context,Boolean jiZhu) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// putBoolean takes a primitive, so a null Boolean fails on unboxing before anything is
		// written.
		sp.edit().putBoolean("jizhu", jiZhu).commit();
	}
	public static void setUp(Context context, String up) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString("Up", up).commit();
	}
	public static void setOrder(Context context, String order) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString("Order", order).commit();
	}
	public static void setCity(Context context, String name) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString("City", name).commit();
	}
	public static void setNew(Context context, String name) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString("new", name).commit();
	}
	public static void setmydengji(Context context, String name) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString("dengji", name).commit();
	}
	
	
	
}
