/*
 * PhotoListAdapter for the full-screen viewer layout, whose image view has the id img instead of
 * p_img.
 */
package com.jalvovia.baseadapter;

import android.app.Activity;

import com.jalvovia.R;
import com.jalvovia.entity.listDate;

import java.util.List;

/**
 * 全屏看图用的图片列表，图片控件是 img
 */
public class PhotoListAdapter2 extends PhotoListAdapter {
	 public PhotoListAdapter2(Activity activity, List<listDate> entities,int resource) {
		 super(activity, entities, resource, R.id.img);
	 }
}
