/*
 * Adapts listDate rows to rows holding one ImageView, loading the image at each row's up1 address
 * through this adapter's ImageLoader. The ImageView's id is a constructor parameter so subclasses
 * can use another layout; the public constructor uses p_img. The ImageView itself is kept in the
 * row's tag, so recycled rows skip the lookup.
 */
package com.jalvovia.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvovia.R;
import com.jalvovia.entity.listDate;
import com.jalvovia.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表，up1 是图片地址
 */
public class PhotoListAdapter extends BaseAdapter {
	 private List<listDate> _Items = null;
	 private Activity activity = null;
	 private int mResource;
	 private int mImageId;
	 private ImageLoader imageLoader = null;
	 public PhotoListAdapter(Activity activity, List<listDate> entities,int resource) {
		 this(activity, entities, resource, R.id.p_img);
	 }
	 protected PhotoListAdapter(Activity activity, List<listDate> entities,int resource,int imageId) {
		 this.activity = activity;
		 mResource= resource;
		 mImageId = imageId;
		 // One loader per adapter, so its memory cache is shared only by this adapter's rows.
		 imageLoader = new ImageLoader(activity);
		 if (entities != null)
		 _Items = entities;
		 else
		 _Items = new ArrayList<listDate>();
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
		 ImageView imageView;
		 if (convertView == null) {
			 LayoutInflater layout = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 convertView = layout.inflate(mResource, null);
			 imageView = (ImageView) convertView.findViewById(mImageId);
			 convertView.setTag(imageView);
		 } else {
			 imageView = (ImageView) convertView.getTag();
		 }
		 // Runs on every bind. The loader records the latest address for each view, so a recycled
		 // row does not end up showing an older row's image.
		 imageLoader.DisplayImage(_Items.get(position).getUp1(), imageView);
		 return convertView; 
	 }
}
