/*
 * A row of tab buttons inflated from a layout, with each button mapped by index to a tag string.
 * Clicking a tab selects it and reports its tag to the listener even when that tab was already
 * selected, whereas setCurrentTab reports only a change. Selecting just toggles each button's
 * selected state for the layout's selectors. The listener must be set before any click, and before
 * any setCurrentTab call that changes the tab.
 */
package com.jalvovia.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvovia.R;

/**
 * 底部选项卡（场地、订单）；vTabView 用同一套代码换布局和选项
 */
public class TabView extends LinearLayout {

	public interface OnTabChangeListener {
		public void onTabChange(String tag);
	}

	/**
	 * Button ids in tab order. A tags array can have at most four entries, because the constructor
	 * indexes this array by tag position.
	 */
	private static final int[] TAB_IDS = { R.id.button_state1, R.id.button_state2, R.id.button_state3, R.id.button_state4 };
	private OnTabChangeListener mOnTabChangeListener;
	private View[] mTabs;
	private String[] mTags;
	private int mCurrentIndex = 0;

	public TabView(Context context, AttributeSet attrs) {
		this(context, attrs, R.layout.view_tab, new String[] { "site", "order" });
	}

	protected TabView(Context context, AttributeSet attrs, int layout, String[] tags) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(layout, this, true);
		mTags = tags;
		mTabs = new View[tags.length];
		for (int i = 0; i < tags.length; i++) {
			final int index = i;
			mTabs[i] = findViewById(TAB_IDS[i]);
			mTabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select(index);
					mOnTabChangeListener.onTabChange(mTags[index]);
				}
			});
		}
		select(0);
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mOnTabChangeListener = listener;
	}

	/**
	 * 选中第 index 个选项卡，与原来的不同时才通知监听
	 */
	public void setCurrentTab(int index) {
		boolean changed = index != mCurrentIndex;
		select(index);
		if (changed) {
			mOnTabChangeListener.onTabChange(mTags[index]);
		}
	}

	// 选中的选项卡按布局里的 selector 显示
	private void select(int index) {
		mCurrentIndex = index;
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setSelected(i == index);
		}
	}
}
