/*
 * Static helpers that pass the stored login details through from GetData and do yyyy-MM-dd date
 * arithmetic.
 */
package com.jalvovia.util;

import android.content.Context;

import com.jalvovia.getsetDate.GetData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 常用的小工具：登录信息、日期
 */
public class RandomUtil {
	/**
	 * 课程类型，课程安排里选择后原样提交
	 */
	public static String[] types = { "一对一", "一对二", "小班课", "大班课" };

	public static String getMymessage(Context context) {
		return GetData.getMyMessage(context);
	}

	public static String getType(Context context) {
		return GetData.getType(context);
	}

	/**
	 * true 时需要重新登录（没有记住密码或已退出）
	 */
	public static boolean getJString(Context context) {
		return GetData.getJiZhu(context);
	}

	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * date 之后第 n 天，格式 yyyy-MM-dd
	 */
	public static String getDay(int n, String date) {
		// n may be negative to go back, and Calendar rolls months and years over as needed. If
		// date fails to parse, the error is only printed and the result counts from today, because
		// the calendar starts at the current time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.add(Calendar.DAY_OF_MONTH, n);
		return format.format(calendar.getTime());
	}
}
