/*
 * Adapts listDate rows to grid cells, reusing each cell's five TextViews through a ViewHolder kept
 * in the view tag. Each cell shows up2, the opening hours from up3, walk-in and member prices in
 * yuan from up4 and up5, and up6. setSeclection marks one position whose cell gets the highlighted
 * background. It does not redraw anything itself, so the highlight appears when cells are next
 * bound.
 */
package com.jalvovia.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvovia.R;
import com.jalvovia.entity.listDate;

import java.util.ArrayList;
import java.util.List;

public class GridviewAdapter extends BaseAdapter {
	 private List<listDate> _Items = null;
	 private Activity activity = null;
	 private int mResource;
	 /**
	  * -1 means no cell is highlighted, since positions start at 0.
	  */
	 private int clickTemp = -1;//选中的场地
	 public GridviewAdapter(Activity activity, List<listDate> entities,int resource) {
		 this.activity = activity;
		 mResource= resource;
		 // A null list becomes an empty one, so getCount returns 0 instead of failing. A non-null
		 // list is kept by reference, so changes to it show once the adapter is notified.
		 if (entities != null)
		 _Items = entities;
		 else
		 _Items = new ArrayList<listDate>();
	 }
	 public void setSeclection(int position) {
		 clickTemp = position;
	 }
	 @Override
	 public int getCount() {
	 return _Items.size();
	 }

	 @Override
	 public Object getItem(int position) {
	 return _Items.get(position);
	 }
	 
	 @Override
	 public long getItemId(int position) {
	 return position;
	 }
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder;
		 // Only a new cell is inflated and searched for its views. A recycled cell reuses the
		 // holder stored in its tag.
		 if (convertView == null) {
			 LayoutInflater layout = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 convertView = layout.inflate(mResource, null);
			 
			 viewHolder = new ViewHolder();
			 viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			 viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			 viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			 viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			 viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			 convertView.setTag(viewHolder);
		 } else {
			 viewHolder = (ViewHolder) convertView.getTag();
		 }
		 // 选中的场地换背景
		 convertView.setBackgroundResource(position == clickTemp ? R.drawable.push_backgrid : R.drawable.grid);
		 
		 viewHolder.tv1.setText(_Items.get(position).getUp2());
		 viewHolder.tv2.setText("营业时间："+_Items.get(position).getUp3());
		 // For example, an up4 of 80 shows as 散客价：80元. A null field shows as the text null,
		 // because of string concatenation.
		 viewHolder.tv3.setText("散客价："+_Items.get(position).getUp4()+"元");
		 viewHolder.tv4.setText("会员价："+_Items.get(position).getUp5()+"元");
		 viewHolder.tv5.setText(_Items.get(position).getUp6());
		 
		 return convertView; 
	 }
	 public class ViewHolder {
		 TextView tv1=null;
		 TextView tv2=null;
		 TextView tv3=null;
		 TextView tv4=null;
		 TextView tv5=null;
	 }
}
