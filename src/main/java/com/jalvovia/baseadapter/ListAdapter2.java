/*
 * Shows the same rows as ListAdapter but hides each row's ok button after the parent has bound the
 * row, so no row can be confirmed from this list.
 */
package com.jalvovia.baseadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalvovia.R;
import com.jalvovia.entity.listDate;

import java.util.List;

/**
 * 只看不改的订单列表：行与ListAdapter相同，确定按钮隐藏（订单在确认订单页确定）
 */
public class ListAdapter2 extends ListAdapter {
	 public ListAdapter2(Activity activity, List<listDate> entities,int resource) {
		 super(activity, entities, resource);
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 convertView = super.getView(position, convertView, parent);
		 // Hidden on every bind rather than only when the row is created, so recycled rows are
		 // covered too.
		 convertView.findViewById(R.id.ok).setVisibility(View.GONE);
		 return convertView; 
	 }
}
