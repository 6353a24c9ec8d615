/*
 * Shows photo entries passed in the launching intent under "list" in a MyGallery through
 * PhotoListAdapter2, and drops these references when destroyed.
 */
package com.jalvovia.venues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.jalvovia.Controls.MyGallery;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.baseadapter.PhotoListAdapter2;
import com.jalvovia.entity.listDate;

import java.util.ArrayList;
import java.util.List;

public class myPhotoActivity extends Activity
{
	private Intent intent = null;
	private MyGallery gallery = null;
	private List<listDate> list = null;
	private PhotoListAdapter2 adapter = null;
	private JsonTask1 jsonTask = null;
	
	/**
	 * Reads the photo list from the intent extra "list", which must be an ArrayList of listDate or
	 * the cast fails, then binds the gallery.
	 */
	@SuppressWarnings("unchecked")
	@Override 
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置Activity窗口显示布局
		setContentView(R.layout.activity_my_photo);
		//得图片数据
		list = (ArrayList<listDate>) getIntent().getSerializableExtra("list");
		Show();
	}
	
	
	//Show功能函数======================================================================================
			private void Show()
			{		
			       //得到控件
				   gallery = (MyGallery) findViewById(R.id.photo_gallery);
				   setAdapter();
		    		 
			}
		
	
	@SuppressWarnings("unchecked")
	//设置或更新适配器
	private void setAdapter()
	{
		      // The adapter is created and attached once; later calls only notify it that list
		      // changed.
		      if(adapter==null)
			   {
		    	   //实例化适配器
		    	   adapter = new PhotoListAdapter2(this,list,R.layout.farme_g_photo_text);
		    	   
		    	   gallery.setAdapter(adapter);//设置适配器
			   }else
			   {
				  
				   adapter.notifyDataSetChanged();//更新适配器中的数据
			   }
	}
	
	//清理缓存======================================================================================================
		private void clear()
		{
			// Empties the list, detaches the adapter from the gallery and nulls each reference
			// before requesting garbage collection; the null checks allow for a missing list or
			// adapter.
			intent = null;
			
			if(list!=null)
			{
				list.clear();
				list = null;
			}
			if(adapter!=null)
			{
				gallery.setAdapter(null);
				adapter = null;
			}
			gallery = null;
			jsonTask = null;
			System.gc();
		}
		
		protected void onDestroy()
		{
			//清理内存
			clear();
			//关闭页面
			finish();
			super.onDestroy();
		}
}
