/*
 * Shows a pull-to-refresh, paged list of orders for the current account and lets the user search
 * them or change one order's state. Refresh, load-more and search all call AsyWeb, which sends a
 * JsonTask1 request. Its JSON reply reaches dataDownloadedSuccessfully1, which builds a new page
 * list and passes it to setAdapter. setAdapter posts that page to mHandler, which replaces or
 * appends to the adapter's items. The fields fenye, type, first and sousou carry paging and search
 * state between these calls.
 */
package com.jalvovia.venues;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Controls.CustomListView;
import com.jalvovia.Controls.CustomListView.OnLoadMoreListener;
import com.jalvovia.Controls.CustomListView.OnRefreshListener;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.asytask.JsonTask2;
import com.jalvovia.entity.listDate;
import com.jalvovia.getsetDate.GetData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 确认订单的Activity类
 */
public class OkOrderActivity extends Activity implements OnClickListener,OnRefreshListener,
OnLoadMoreListener,DataDownloadListListener1{
	/**
	 * Message codes for mHandler: LOAD_DATA_FINISH appends a page to the adapter, and
	 * REFRESH_DATA_FINISH replaces the adapter's items.
	 */
	private final int LOAD_DATA_FINISH = 10;
	private final int REFRESH_DATA_FINISH = 11;
	private CustomListView listView=null; 
	/**
	 * One-based page number sent as pages'; refresh and search reset it to 1, and each load-more
	 * adds 1, so the second scroll-to-end asks for page 3.
	 */
	private int fenye=1;
	/**
	 * Set to 0 by refresh and search and to 1 by load-more; setAdapter reads it only when first is
	 * 1.
	 */
	private int type;
	private List<listDate> list=null;
	private ListAdapter adapter=null;
	private Button bt1=null;
	private Button bt2=null;
	private EditText ed=null;
	InputMethodManager imm;
	/**
	 * 0 means the next reply is a first page: a new adapter is built, and an empty reply shows the
	 * no-orders toast.
	 */
	private int first=0;
	private JsonTask1 jsonTask1=null;
	/**
	 * Comma-split account data from GetData; only element 0 is used, as the id in every order
	 * query.
	 */
	private String []MyMessage=null;
	/**
	 * Sent as KeyWords; it starts as "nil" and is changed only by the search button, so later
	 * refreshes and loads keep the last keyword.
	 */
	private String sousou="nil";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_okorder);
		MyMessage = GetData.getMyMessage(this).split(",");
		findViewById(R.id.traceroute_rootview).setOnClickListener(this);
		bt1= (Button) findViewById(R.id.sousou);
		bt2= (Button) findViewById(R.id.back);
		ed= (EditText) findViewById(R.id.ed);
		listView = (CustomListView) findViewById(R.id.listview); 
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		listView.setOnRefreshListener(this); 
		listView.setOnLoadListener(this); 
		
	}
	
	/**
	 * 网络
	 */
	private void AsyWeb(String ty,String msg){
		// "yes" starts a new listing; the old rows and the adapter are dropped before the request
		// so no stale rows remain while it runs.
		if (ty.equals("yes")) {
			if(list!=null){
			list.clear();
			// After a load-more, list is a new page object while _Items is the earlier list with
			// pages appended, so both are cleared.
			adapter._Items.clear();
			listView.setAdapter(null);
			}
		}
		// The request is a service name followed by key'value pairs, each ending in a semicolon;
		// pgsiz'10 matches the ten-row test in setAdapter.
		jsonTask1=new JsonTask1(this,msg,
				"OrderManagementService"+";id'"+
						MyMessage[0]+";KeyWords'"+sousou+";today'1;types'1;pgsiz'10;pages'"+fenye+";state'已付款;");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}
  /**
   * 成功返回的数据的处理
   */
	@SuppressLint("UseValueOf") 
	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("数据："+data.toString());
		JSONArray jsonObject;
		try {
			jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				    
					// Rows are read only when result is not "false"; a "false" result ends paging
					// and keeps any rows already shown.
					if (!jsonObject.getJSONObject(i).getString("result").equals("false")) {
						// A data string of two characters or fewer is treated as an empty array,
						// so no rows are built and, for a first page, the "no orders" toast is shown.
						if(jsonObject.getJSONObject(i).getString("data").length()>2){
						// Each reply gets its own list, so the message posted in setAdapter holds
						// only this page's rows.
						list=new ArrayList<listDate>();
						JSONArray dataArray = new JSONArray(jsonObject.getJSONObject(i).getString("data"));
						for (int j = 0; j < dataArray.length(); j++) {
							listDate item = new listDate();
							item.setUp1(dataArray.getJSONObject(j).getString("IDKEY"));
							item.setUp2(dataArray.getJSONObject(j).getString("NAMES"));
							item.setUp3(dataArray.getJSONObject(j).getString("IMGS"));
							item.setUp4(dataArray.getJSONObject(j).getString("TELEPHONE"));
							item.setUp5(dataArray.getJSONObject(j).getString("ORDERSCODE"));
							item.setUp6(dataArray.getJSONObject(j).getString("AMOUNT"));
							item.setUp7(dataArray.getJSONObject(j).getString("TIMES"));
							item.setUp8(dataArray.getJSONObject(j).getString("FIELD"));
							item.setUp9(dataArray.getJSONObject(j).getString("PROJECT"));
							item.setUp10(dataArray.getJSONObject(j).getString("CARDVOLUMEIDKEY"));
							item.setUp11(dataArray.getJSONObject(j).getString("CARDVOLUMEYESORNO"));
							item.setUp12(dataArray.getJSONObject(j).getString("STATE"));
							item.setUp13(dataArray.getJSONObject(j).getString("SUBMITTIME"));
							list.add(item);
						}							
						setAdapter(); 
						
					}else{
						// On later pages an empty reply only turns off load-more, with no toast.
						if(first==0){
							Toast.makeText(this, "亲～，暂无订单", Toast.LENGTH_LONG).show();
						}
						listView.setCanLoadMore(false);
						listView.onRefreshComplete();
						listView.onLoadMoreComplete();
						}
				}else{
					
					   // adapter is still null if no page has ever loaded.
					   if (adapter != null) {
						   adapter.notifyDataSetChanged();
					   }
					   listView.setCanLoadMore(false);
					   listView.onRefreshComplete();
					   listView.onLoadMoreComplete();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			   listView.setCanLoadMore(false);
			   listView.onRefreshComplete();
			   listView.onLoadMoreComplete();
		}
	}
	 private void setAdapter(){
	    	try {
	    		
	    		// A page shorter than the page size is taken as the last one; for example, 7 rows
	    		// turns load-more off and 10 rows leaves it on.
	    		if(list.size()<10){
	    		listView.setCanLoadMore(false);
			}else{
				listView.setCanLoadMore(true);
			}
			// For a first page the adapter is built on this page's list, and the refresh message
			// then sets _Items to that same list.
			if (first==0) {
				adapter=new ListAdapter(this, list, R.layout.farme_orderlist_item);
				listView.setAdapter(adapter);
				Message _Msg = mHandler
						.obtainMessage(REFRESH_DATA_FINISH, list);
				mHandler.sendMessage(_Msg);
			}
		else{
			// Not first: type 0 replaces the rows and type 1 appends them.
			if(type==0){
				Message _Msg = mHandler
						.obtainMessage(REFRESH_DATA_FINISH, list);
				mHandler.sendMessage(_Msg);			
			}else if(type==1){
				Message _Msg = mHandler
						.obtainMessage(LOAD_DATA_FINISH, list);
				mHandler.sendMessage(_Msg);			
			}
		}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	    	
	    }
	@Override
	public void dataDownloadFailed1() {
		
	}
	  @SuppressLint("HandlerLeak") 
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case LOAD_DATA_FINISH:
					if (adapter != null) {
						// Appends into the adapter's own list, so _Items grows across pages while
						// the outer list field holds only the newest page.
						adapter._Items
								.addAll((ArrayList<listDate>) msg.obj); 
						adapter.notifyDataSetChanged();
						
					}
					// 通知ListView加载完毕
					listView.onLoadMoreComplete();
					break; 
				case REFRESH_DATA_FINISH:
					if (adapter != null) {
						// Replaces the rows by reference; later changes to that page list show in
						// the adapter.
						adapter._Items=(ArrayList<listDate>) msg.obj;
						adapter.notifyDataSetChanged();
					} 
					// 通知ListView刷新完毕
					listView.onRefreshComplete();
					break;
				} 
			} 
		}; 

		@Override
		public void onRefresh() {
			Log.e("shop>>>", "onRefresh");
			// type 0 with first 0 makes setAdapter build a new adapter for page 1 on the current
			// keyword.
			type = 0;
			first=0;	
			fenye=1;
			AsyWeb("yes","nil");
			
		}

		@Override
		public void onLoadMore() {
			Log.e("shop>>>", "onLoad");
			type = 1; 
			first=1;
			// The page number rises before the request, even if that page turns out to be empty.
			fenye++;
			AsyWeb( "no","nil");
		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) { 
			case R.id.back:
				finish();
				break;
			case R.id.sousou:
				imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);   //强制隐藏键盘 
				// The keyword is stored before the empty check, so an empty entry still sets
				// KeyWords to an empty string for later refreshes and loads.
				sousou = ed.getText().toString();
				if(sousou.length()!=0){
				type = 0;
				first=0;
				fenye=1;
				AsyWeb("yes","搜索中");
				}else{
					Toast.makeText(this, "亲～，搜索条件不能为空", Toast.LENGTH_LONG).show();	
				}
				break;
			case R.id.traceroute_rootview:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);   //强制隐藏键盘 				
			break;	
			default:
				break;
			}
			 
		}
		 

	 
	 
	 class ListAdapter extends BaseAdapter implements DataDownloadListListener2{
			/**
			 * Public so the activity can clear, append to or replace the rows directly.
			 */
			public List<listDate> _Items = null;
			private Activity activity = null;
			private int mResource;
			private JsonTask2 jsonTask2=null;
			public ListAdapter(Activity activity,
					List<listDate> items, int resource) {
				this.activity = activity;
				_Items = items;
				mResource = resource;
				// A null list becomes an empty list, so getCount returns 0 instead of failing.
				if (items != null)
					_Items = items;
				else
					_Items = new ArrayList<listDate>();
			}

			@Override
			public int getCount() {
				return _Items.size();
			}

			@Override
			public int getItemViewType(int position) {
				return position;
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
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				// Views are inflated only when none is recycled; a recycled view brings its
				// ViewHolder in its tag.
				if (convertView == null) {
					LayoutInflater layout = (LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = layout.inflate(mResource, null);
					holder = new ViewHolder();
					
					holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
					holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
					holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
					holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
					holder.tv5= (TextView) convertView.findViewById(R.id.tv5);
					holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
					holder.tv7 = (TextView) convertView.findViewById(R.id.tv7);
					holder.button=(Button) convertView.findViewById(R.id.ok);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
					// The listener is set again on every call so a recycled button acts on its
					// current position, not the row it first showed.
					holder.button.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.out.println("pos："+position);
							
								jsonTask2=new JsonTask2(activity,"修改中",
										"UpdataAppointmentService"+";id'"+_Items.get(position).getUp1()+";state'已完结;");
								jsonTask2.execute();
								jsonTask2.setDataDownloadListener(ListAdapter.this);
						}
					});
				
					// Fields map as up5 code, up8 field, up7 time, up9 project, up2 name, up4
					// phone and up12 state; up3, up6, up10, up11 and up13 are not shown.
					holder.tv1.setText("订单编号："+_Items.get(position).getUp5());
					holder.tv2.setText("预约场地："+_Items.get(position).getUp8());
					holder.tv3.setText("预约时间："+_Items.get(position).getUp7());
					holder.tv4.setText("预定项目："+_Items.get(position).getUp9());
					holder.tv5.setText("用户姓名："+_Items.get(position).getUp2());
					holder.tv6.setText("用户电话："+_Items.get(position).getUp4());
					holder.tv7.setText("订单状态："+_Items.get(position).getUp12());
					
				return convertView;
			}

			 public class ViewHolder {												
				 TextView tv1=null;
				 TextView tv2=null;
				 TextView tv3=null;
				 TextView tv4=null;
				 TextView tv5=null;
				 TextView tv6=null;
				 TextView tv7=null;
				 Button button=null;
			}

			@Override
			public void dataDownloadedSuccessfully2(Object data) {
				JSONArray jsonObject;
				try {
					jsonObject = new JSONArray(data.toString());
					for (int i = 0; i < jsonObject.length(); i++) {
						if (!jsonObject.getJSONObject(i).getString("result").equals("false")) {
							// On success the outer list and the activity's adapter rows are
							// cleared and the adapter is detached, so the list stays empty until
							// the next refresh or search.
							list.clear();
							adapter._Items.clear();
							listView.setAdapter(null);
							Toast.makeText(activity, "亲～，订单确定成功", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(activity, "亲～，订单确定失败，请重试...", Toast.LENGTH_LONG).show();
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void dataDownloadFailed2() {
				
			}
		 }
}
