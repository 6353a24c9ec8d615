/*
 * Lists paid orders page by page and lets the user search, pull to refresh, load more and confirm
 * orders. Each trigger sets type, first and fenye, and then AsyWeb sends an OrderManagementService
 * request through JsonTask1 for ten rows of page fenye. The reply arrives in
 * dataDownloadedSuccessfully1, which turns the JSON rows into listDate items and passes them to
 * setAdapter. setAdapter builds a new ListAdapter or posts to mHandler, and mHandler replaces or
 * appends the adapter's rows and ends the list's refresh or load state. A confirmed row comes back
 * through onMemberSelected, which reloads the first page.
 */
package com.jalvovia.coach;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvovia.Controls.CustomListView;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.MemberListener;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.baseadapter.ListAdapter;
import com.jalvovia.entity.listDate;
import com.jalvovia.getsetDate.GetData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("ValidFragment")
public class OrderFragment extends Fragment implements PageIBtnCallListener,View.OnClickListener, CustomListView.OnRefreshListener,MemberListener, CustomListView.OnLoadMoreListener,DataDownloadListListener1{

	private PageIBtnCallListener pageIBtnCallListener;
	// 加载数据完成
	private final int LOAD_DATA_FINISH = 10;
	// 刷新数据完成
	private final int REFRESH_DATA_FINISH = 11;
	private CustomListView listView = null;
	/**
	 * Page number sent as pages: it is 1 after a refresh, search or confirm, and goes up by one on
	 * each load more.
	 */
	private int fenye=1;
	/**
	 * 0 means the reply replaces the rows and 1 means it is appended; it is read only when first
	 * is not 0.
	 */
	private int type;
	 InputMethodManager imm;
	private List<listDate> list = null;
	private ListAdapter adapter= null;
     private Button bt1=null;
     private EditText ed=null;
     /**
      * 0 means the next reply starts a fresh adapter, and 1 means it continues a load more.
      */
     private int first=0;
        private JsonTask1 jsonTask1=null;
    	private String[] MyMessage =null;

		public OrderFragment() {
		}

		@Override
		public void onAttach(Activity activity) {
			try {
				 // The host activity must implement PageIBtnCallListener, or attaching fails with
				 // a ClassCastException.
				 pageIBtnCallListener=(PageIBtnCallListener)activity;  
				 
			} catch (Exception e) {
				throw new ClassCastException(activity.toString()
					+ "must implement mbtnListener");
				 }
			 super.onAttach(activity);
		}

		@Override  
		public void transfermsg(String ss) {
		System.out.println(ss);
			if(ss.equals("订单")){
		      
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
		}
        
		RelativeLayout layout;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View mView = inflater.inflate(R.layout.fragment_order, null);
			layout=(RelativeLayout) mView.findViewById(R.id.traceroute_rootview);
			// The first comma-separated value of the stored message is sent as id in every order
			// request.
			MyMessage=GetData.getMyMessage(getActivity()).split(",");
			 bt1= (Button) mView.findViewById(R.id.sousou);
			 ed=(EditText) mView.findViewById(R.id.ed);
				listView = (CustomListView) mView.findViewById(R.id.listView);
			return mView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			              // Nothing here requests data; loading starts from onRefresh, onLoadMore,
			              // the search button or onMemberSelected.
			              bt1.setOnClickListener(this); 
			              layout.setOnClickListener(this);
				// 设置刷新监听
						listView.setOnRefreshListener(this);
				// 设置加载监听
						listView.setOnLoadListener(this);
			                  
		}
		  
        /**
         * Sent as KeyWords; it holds "nil" until a search, and later refreshes keep whatever the
         * last search set.
         */
        private String sousou="nil";
       
		/*
		 * 请求订单数据,参数：是否刷新--提示文字
		 */
		private void AsyWeb(String s,String sj){
			
			// With "yes", the old rows are cleared and the adapter is detached before the request,
			// so a refresh never shows old and new rows together.
			if(s.equals("yes")){
				if (list!= null) {
					
					
					list.clear();
					adapter._Items.clear();
					listView.setAdapter(null);
			}}
			 //调用异步任务
			 jsonTask1 = new JsonTask1(getActivity(),sj,"OrderManagementService;id'"+MyMessage[0]+";KeyWords'"+sousou+";today'0;types'0;pgsiz'10;pages'"+fenye+";state'已付款;");
			 jsonTask1.execute();
			 jsonTask1.setDataDownloadListener(this);
		}
		
		@SuppressLint("UseValueOf")
		@Override
		public void dataDownloadedSuccessfully1(Object data) {
		
			System.out.println("数据："+data.toString());
			try {
				JSONArray jsonObject = new JSONArray(data.toString());
				for (int i = 0; i < jsonObject.length(); i++) {
					if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
						// A data string of two characters or fewer, such as an empty JSON array
						// "[]", is treated as having no rows.
						if(jsonObject.getJSONObject(i).getString("data").length()>2){
							// Each reply gets a fresh list, which setAdapter later either shows
							// whole or appends.
							list=new ArrayList<listDate>();
							JSONArray jsonObject2 = new JSONArray(jsonObject.getJSONObject(i).getString("data"));
							for (int j=0;j<jsonObject2.length();j++) {
								listDate item = new listDate();
								// Up1 to Up13 take the row's fields in this fixed order;
								// ListAdapter shows some of them and sends Up1 as the id when
								// confirming.
								item.setUp1(jsonObject2.getJSONObject(j).getString("IDKEY"));//id
								item.setUp2(jsonObject2.getJSONObject(j).getString("NAMES")); //姓名
								item.setUp3(jsonObject2.getJSONObject(j).getString("IMGS"));//头图
								item.setUp4(jsonObject2.getJSONObject(j).getString("TELEPHONE"));//电话
								item.setUp5(jsonObject2.getJSONObject(j).getString("ORDERSCODE"));//订单编号
								item.setUp6(jsonObject2.getJSONObject(j).getString("AMOUNT")); // 订单金额
								item.setUp7(jsonObject2.getJSONObject(j).getString("TIMES"));//预约时间
								item.setUp8(jsonObject2.getJSONObject(j).getString("FIELD"));//场地名称
								item.setUp9(jsonObject2.getJSONObject(j).getString("PROJECT"));//项目名称
								item.setUp10(jsonObject2.getJSONObject(j).getString("CARDVOLUMEIDKEY"));//激活码ID号
								item.setUp11(jsonObject2.getJSONObject(j).getString("CARDVOLUMEYESORNO"));//激活码
								item.setUp12(jsonObject2.getJSONObject(j).getString("STATE"));//订单状态
								item.setUp13(jsonObject2.getJSONObject(j).getString("SUBMITTIME"));//提交时间
								list.add(item);
							}					
							setAdapter();
						}else{
							// A load-more that finds no further page keeps the shown orders, so the
							// toast is only for an empty first page.
							if(first==0){
								Toast.makeText(getActivity(), "亲～，暂无订单", Toast.LENGTH_LONG).show();
							}
							listView.setCanLoadMore(false);
							listView.onRefreshComplete();
							listView.onLoadMoreComplete();
						}
					
					}else{
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						// A "false" result also ends paging, and ends the pull or load.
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
		@Override
		public void dataDownloadFailed1() {
		
			
		}
		private void setAdapter () {
			try {
				   // A page shorter than the page size of 10 is the last one: 7 rows turns load
				   // more off, while 10 rows allows another request.
				   if (list.size() < 10){
					   listView.setCanLoadMore(false);
				   }else{
					   listView.setCanLoadMore(true);
				   }
				   
				// On a first page, a new adapter is built around the list and given this fragment
				// as its MemberListener, so a confirmed order reloads this list.
				if(first==0){
					 adapter = new ListAdapter(getActivity(),list,R.layout.farme_orderlist_item);
					listView.setAdapter(adapter);
					adapter.setMemberListener(this);
					
				    // Posting to the handler ends the refresh after the current callback returns;
				    // the handler then sets _Items to this same list.
				    Message _Msg = mHandler.obtainMessage(REFRESH_DATA_FINISH, list);
					mHandler.sendMessage(_Msg);
					
				}else{
					   if(type==0){
						       Message _Msg = mHandler.obtainMessage(REFRESH_DATA_FINISH, list);
						       mHandler.sendMessage(_Msg); 
	                           
						
						 }else if(type==1){
						      Message _Msg = mHandler.obtainMessage(LOAD_DATA_FINISH, list);
					          mHandler.sendMessage(_Msg); 
									   }
								}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onRefresh() {
			// Goes back to page 1 as a fresh list, and clears the shown rows before asking again.
			Log.e("shop>>>","onRefresh");
			 type = 0;
		        first=0;
		        fenye=1;
		        	
				AsyWeb("yes","nil");
			
        
		}
		/**
		 * 加载更多
		 */
		@Override
		public void onLoadMore() {
			Log.e("shop>>>","onLoad");
		   type=1;
            first=1;
            // The page number goes up before the request; if that page comes back empty, fenye
            // stays raised and load more is turned off.
            fenye=fenye+1;
           AsyWeb("no","nil");
 
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.traceroute_rootview:
				 // A tap on the root layout closes the soft keyboard.
				 imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			     imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				break;
			case R.id.sousou:
				 imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			     imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				sousou=ed.getText().toString();
				// sousou has already been overwritten with the empty text at this point, so a
				// later pull to refresh sends an empty KeyWords.
				if(sousou.length()!=0){
        	   type = 0;
		        first=0;
		        fenye=1;
        	
				AsyWeb("yes","搜索中...");
				 
				}else{
					Toast.makeText(getActivity(), "亲～，搜索条件不能为空", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
			
		}
		@Override
		public void onMemberSelected() {
			// Called by ListAdapter after a confirm succeeds; it reloads from page 1 with the
			// current search text.
			System.out.println("123123");
			 type = 0;
		        first=0;
		        fenye=1;
		        AsyWeb("yes","刷新中...");
				
		}
		/**
		 * Created on the thread that builds the fragment, so messages are handled on that thread's
		 * looper in the order they were posted.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case LOAD_DATA_FINISH:
					if (adapter != null) { 
						// The list was built as an ArrayList in dataDownloadedSuccessfully1, so
						// this cast holds.
						List<listDate> mylist = (ArrayList<listDate>) msg.obj;
						
                		 // Appends the new page to the rows already shown; without an adapter the
                		 // page is dropped, but the load state still ends.
                		 adapter._Items.addAll(mylist);
						 adapter.notifyDataSetChanged();
					}
					listView.onLoadMoreComplete();
					
					break;
				case REFRESH_DATA_FINISH:
					if (adapter != null) {
						// Replaces the adapter's rows with the new page instead of merging them.
						adapter._Items = (ArrayList<listDate>) msg.obj;
						
                		 adapter.notifyDataSetChanged();
					}
					listView.onRefreshComplete();
					break;
				}
			}
		};
}
