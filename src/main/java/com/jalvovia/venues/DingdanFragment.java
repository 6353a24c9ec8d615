/*
 * Shows a paged list of orders for the user whose id is the first comma-separated part of the
 * stored "message" setting, filtered by the today and state values chosen with tab buttons. AsyWeb
 * starts a JsonTask1 with a call string and registers this fragment as its listener.
 * dataDownloadedSuccessfully1 parses the JSON into listDate rows, and setAdapter posts them to
 * mHandler, which replaces or appends the adapter's items. Refresh and tab taps reset to page 1
 * and replace the rows; load-more advances fenye and appends.
 */
package com.jalvovia.venues;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Controls.CustomListView;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.baseadapter.ListAdapter2;
import com.jalvovia.entity.listDate;
import com.jalvovia.getsetDate.GetData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DingdanFragment extends Fragment implements
PageIBtnCallListener, View.OnClickListener,CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener,DataDownloadListListener1{
	/**
	 * Handler message codes: 10 appends a page, 11 replaces the rows.
	 */
	private final int LOAD_DATA_FINISH = 10;
	private final int REFRESH_DATA_FINISH = LOAD_DATA_FINISH + 1;
	private TextView Show_View = null;
	private PageIBtnCallListener pageIBtnCallListener;
	private CustomListView listView = null;
	private int fenye=1;//页码
	private int pgsiz = 10;//每页条数
	private List<listDate> list=null;
	private ListAdapter2 adapter=null;
	private Intent i=null;
	private Button bt1=null;
	private Button bt2=null;
	private Button bt3=null;
	private Button bt4=null;
	private Button bt5=null;
	/**
	 * 0 when the next result should build a fresh adapter (first load, refresh or tab change); 1
	 * after a load-more.
	 */
	private int first=0;
	/**
	 * Used when first is 1: 0 posts a replace, 1 posts an append.
	 */
	private int type;
	private JsonTask1 jsonTask1=null;
	private JSONArray array=null;
	private String[] MyMessage=null;
	/**
	 * Filters sent with every request; the tabs switch today between "1" and "0", and state
	 * between 已付款 (paid) and 已完结 (completed).
	 */
	private String today="1";
	private String state="已付款";
	@Override
	public void onAttach(Activity activity) {

		try{

			// A host that does not implement PageIBtnCallListener makes attach fail with
			// ClassCastException.
			pageIBtnCallListener = (PageIBtnCallListener)activity;

		}catch(Exception e){

			throw new ClassCastException(activity.toString()+"must implement mbtnListener");
		}

		super.onAttach(activity);
	}

	@Override
	public void transfermsg(String value) {

		System.out.println(value);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.fragment_dingdan, null);
		MyMessage=GetData.getMyMessage(getActivity()).split(",");
		bt1=(Button)mView.findViewById(R.id.bt_queren);
		bt2=(Button)mView.findViewById(R.id.bt1);
		bt3=(Button)mView.findViewById(R.id.bt2);
		bt4=(Button)mView.findViewById(R.id.bt3);
		bt5=(Button)mView.findViewById(R.id.bt4);
		listView= (CustomListView)mView.findViewById(R.id.listview);
		// The first load passes "no", so nothing is cleared; click and list listeners are attached
		// later, in onActivityCreated.
		AsyWeb("no","正在加载中...");
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
		bt5.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}

	private void AsyWeb(String today_type,String str_type){

		// A "yes" reload that follows an earlier result empties the list and the adapter's items
		// and detaches the adapter, so old rows vanish while the new page loads.
		if(today_type.equals("yes")&&list!=null){
			list.clear();
			adapter._Items.clear();
			listView.setAdapter(null);
		}
		
		// Uses the Method;name'value; form that WebServiceClient parses; for id 7 on page 2 the
		// string carries id'7;KeyWords'nil;today'1;types'1;pgsiz'10;pages'2;state'已付款.
		jsonTask1 = new JsonTask1(getActivity(),str_type,"OrderManagementService;id'"+MyMessage[0]+";KeyWords'nil;today'"+today+";types'1;pgsiz'"+pgsiz+";pages'"+fenye+";state'"+state+";");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(DingdanFragment.this);
	}
	@SuppressLint("UseValueOf")
	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("数据："+data.toString());
		JSONArray jsonObject;
		try {
			jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				// Each element holds a result flag and a data string; a "false" result only ends
				// the indicators and stops load-more.
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					// Data of two characters or fewer, such as "[]", counts as no orders.
					// Otherwise a new list is filled with one listDate per object, mapping IDKEY
					// through SUBMITTIME to up1 to up13.
					if(jsonObject.getJSONObject(i).getString("data").length()>2){
						list = new ArrayList<listDate>();
						listDate s;
						JSONArray jsonObjp=new JSONArray(jsonObject.getJSONObject(i).getString("data"));
						for (int b = 0; b < jsonObjp.length(); b++) {
							 s =new listDate();
							 s.setUp1(jsonObjp.getJSONObject(b).getString("IDKEY"));
							 s.setUp2(jsonObjp.getJSONObject(b).getString("NAMES"));
							 s.setUp3(jsonObjp.getJSONObject(b).getString("IMGS"));
							 s.setUp4(jsonObjp.getJSONObject(b).getString("TELEPHONE"));
							 s.setUp5(jsonObjp.getJSONObject(b).getString("ORDERSCODE"));
							 s.setUp6(jsonObjp.getJSONObject(b).getString("AMOUNT"));
							 s.setUp7(jsonObjp.getJSONObject(b).getString("TIMES"));
							 s.setUp8(jsonObjp.getJSONObject(b).getString("FIELD"));
							 s.setUp9(jsonObjp.getJSONObject(b).getString("PROJECT"));
							 s.setUp10(jsonObjp.getJSONObject(b).getString("CARDVOLUMEIDKEY"));
							 s.setUp11(jsonObjp.getJSONObject(b).getString("CARDVOLUMEYESORNO"));
							 s.setUp12(jsonObjp.getJSONObject(b).getString("STATE"));
							 s.setUp13(jsonObjp.getJSONObject(b).getString("SUBMITTIME"));
							 list.add(s);
						}
						setAdapter();
					}else{
						// The toast shows only when first is 0, so an empty page after load-more
						// just stops further loading.
						if(first==0){
							Toast.makeText(getActivity(), "亲～，暂无订单", Toast.LENGTH_LONG).show();
						}
						listView.setCanLoadMore(false);
						listView.onRefreshComplete();
						listView.onLoadMoreComplete();
					}
				}else{
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
					listView.setCanLoadMore(false);
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is handled the same way as a false result.
			e.printStackTrace();
			if(adapter!=null){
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

	private void setAdapter() {
		try {
			// A short page is the last one: with pgsiz 10, 7 rows disable load-more, while 10 rows
			// keep it on.
			if(list.size()<pgsiz){
				listView.setCanLoadMore(false);
			}else{
				listView.setCanLoadMore(true);
			}
			// With first 0, a new ListAdapter2 is bound to the fresh list, and the refresh message
			// then points its items at that same list.
			if(first==0){
				Message _Msg;
				adapter = new ListAdapter2(getActivity(), list, R.layout.farme_orderlist_item);
				listView.setAdapter(adapter);
				_Msg=mHandler.obtainMessage(REFRESH_DATA_FINISH, list);
				mHandler.sendMessage(_Msg);
			}else{
				if(type==0){
					Message _Msg=mHandler.obtainMessage(REFRESH_DATA_FINISH, list);
					mHandler.sendMessage(_Msg);
				}else if(type==1){
					Message _Msg=mHandler.obtainMessage(LOAD_DATA_FINISH, list);
					mHandler.sendMessage(_Msg);
				}

			}    
		}catch (Exception e) {
			e.printStackTrace();
		}
	}



	//重写listview的下拉刷新或上拉加载更多事件

	@Override
	public void onRefresh() {
		Log.e("shop>>>", "onRefresh");
		// Starts over from page 1 with a rebuilt adapter, passing "nil" as JsonTask1's second
		// argument where tab taps pass loading text.
		type=0;
		first=0;
		fenye=1;
		AsyWeb("yes", "nil");
		
		
	}


	@Override
	public void onLoadMore() {
		Log.e("shop>>>", "onLoad");
		// Asks for the next page and keeps the current rows, so setAdapter posts LOAD_DATA_FINISH.
		type=1;
		first=1;
     	fenye=fenye+1;
		AsyWeb("no","nil");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_queren:
			i=new Intent(getActivity(),OkOrderActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
			break;
		// Fields bt2 to bt5 are bound to ids bt1 to bt4. Each filter tab gives its own button
		// white text and the others blue, then reloads from page 1 with clearing.
		case R.id.bt1:
			bt2.setBackgroundResource(R.drawable.btt1);
			bt3.setBackgroundResource(R.drawable.btt5);
			bt4.setBackgroundResource(R.drawable.btt4);
			bt5.setBackgroundResource(R.drawable.push_bt2);
			bt2.setTextColor(Color.rgb(255, 255, 255));
			bt3.setTextColor(Color.rgb(18, 109, 182));
			bt4.setTextColor(Color.rgb(18, 109, 182));
			bt5.setTextColor(Color.rgb(18, 109, 182));
			today="1";
			state="已付款";
			type=0;
			first=0;
			fenye=1;
			AsyWeb("yes", "正在加载中...");
			break;
		case R.id.bt2:
			bt2.setBackgroundResource(R.drawable.push_bt1);
			bt3.setBackgroundResource(R.drawable.bt3);
			bt4.setBackgroundResource(R.drawable.btt4);
			bt5.setBackgroundResource(R.drawable.push_bt2);
			bt2.setTextColor(Color.rgb(18, 109, 182));
			bt3.setTextColor(Color.rgb(255, 255, 255));
			bt4.setTextColor(Color.rgb(18, 109, 182));
			bt5.setTextColor(Color.rgb(18, 109, 182));
			today="0";
			state="已付款";
			type=0;
			first=0;
			fenye=1;
			AsyWeb("yes", "正在加载中...");
			break;
		case R.id.bt3:
			bt2.setBackgroundResource(R.drawable.push_bt1);
			bt3.setBackgroundResource(R.drawable.btt3);
			bt4.setBackgroundResource(R.drawable.bt3);
			bt5.setBackgroundResource(R.drawable.push_bt2);
			bt2.setTextColor(Color.rgb(18, 109, 182));
			bt3.setTextColor(Color.rgb(18, 109, 182));
			bt4.setTextColor(Color.rgb(255, 255, 255));
			bt5.setTextColor(Color.rgb(18, 109, 182));
			today="0";
			state="已完结";
			type=0;
			first=0;
			fenye=1;
			AsyWeb("yes", "正在加载中...");
			break;
		// Id bt4 (field bt5) opens TiXianActivity instead of filtering.
		case R.id.bt4:
			i=new Intent(getActivity(),TiXianActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
			break;
		default:
			break;
		}
	}

	/**
	 * Bound to the Looper of the thread that constructs the fragment, where handleMessage then
	 * touches the adapter and listView.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_DATA_FINISH:
				if(adapter!=null){
					// Appends the page to the adapter's items; without an adapter the page is
					// dropped, but the indicator still ends.
					adapter._Items.addAll((ArrayList<listDate>)msg.obj);
					adapter.notifyDataSetChanged();
				}
				listView.onLoadMoreComplete();
				break;
			case REFRESH_DATA_FINISH:
				if(adapter!=null){
					// Replaces the items with the posted list object itself, not a copy.
					adapter._Items=(ArrayList<listDate>)msg.obj;
					adapter.notifyDataSetChanged();
				}
				listView.onRefreshComplete();


				break;

			default:
				break;
			}
		}
	};
}
