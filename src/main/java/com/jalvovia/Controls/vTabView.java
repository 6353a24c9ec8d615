/*
 * The four-tab TabView, inflating view_vtab with the tags home, dingdan, myc and personal.
 */
package com.jalvovia.Controls;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvovia.R;

/**
 * 场馆主页的底部选项卡（首页、订单、课程、个人）
 */
public class vTabView extends TabView {

	public vTabView(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.view_vtab, new String[] { "home", "dingdan", "myc", "personal" });
	}
}
