/*
 * A Gallery subclass usable from layouts, with the deprecation warning for Gallery suppressed.
 */
package com.jalvovia.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 个人页的图片横条
 */
@SuppressWarnings("deprecation")
public class MySGallery extends Gallery {

	public MySGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
