/*
 * An EditText for layouts that adds only the attribute-set constructor layout inflation calls.
 */
package com.jalvovia.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 布局里使用的输入框
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
