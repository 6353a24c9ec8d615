/*
 * A Gallery subclass usable from layouts, with the deprecation warning for Gallery suppressed.
 */
package com.jalvovia.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 全屏看图
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
