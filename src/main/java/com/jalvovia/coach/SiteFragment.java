/*
 * Shows one venue's rows for the current date in a grid and lets the user set a picked row's
 * status to 空闲 or 忙碌. On every resume, JsonTask1 sends a load request built from today's date and
 * the first comma-separated part of RandomUtil.getMymessage. Its reply is parsed into the shared
 * list that backs the grid adapter. Tapping a grid cell records that row's IDKEY and STATE, and
 * tapping one of the two state buttons records the new state. The change button then sends both
 * through JsonTask2, and a successful reply starts a fresh load. Views, the list and Mymessage are
 * all created in onCreateView, so the listeners and loads depend on it having run first.
 */
package com.jalvovia.coach;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.asytask.JsonTask2;
import com.jalvovia.baseadapter.GridviewAdapter;
import com.jalvovia.entity.listDate;
import com.jalvovia.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 碎片
 */
public class SiteFragment extends Fragment implements PageIBtnCallListener,
		View.OnClickListener, AdapterView.OnItemClickListener, DataDownloadListListener1, DataDownloadListListener2{
	/**
	 * Host activity, cast in onAttach; attaching to an activity that does not implement
	 * PageIBtnCallListener fails there.
	 */
	private PageIBtnCallListener pageIBtnCallListener;
	private TextView tv=null;
	private GridviewAdapter gridviewAdapter=null;
	private GridView gridView=null;
	/**
	 * Rows parsed from load replies; the same list object is handed to the adapter, cleared before
	 * each reload and indexed by grid position in onItemClick.
	 */
	private List<listDate> list=null;
	private Button bt1=null,bt2=null,bt3=null;
	/**
	 * Stays empty until one of the two state buttons is tapped, and while empty the change request
	 * is refused.
	 */
	private String newState="";
	private JsonTask1 jsonTask1=null;
	private JsonTask2 jsonTask2=null;
	/**
	 * Comma-split result of RandomUtil.getMymessage; element 0 goes into every load request as
	 * venuesidkey.
	 */
	private String[] Mymessage=null;
	/**
	 * IDKEY and STATE of the last tapped grid row; both are null until a cell is tapped.
	 */
	private String stats=null;
	private String yuyue=null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_keyong:
			bt1.setBackgroundResource(R.drawable.xuanzhong);
			bt2.setBackgroundResource(R.drawable.weixuanzhong);
			newState="空闲";
			break;
		case R.id.bt_manglu:
			bt1.setBackgroundResource(R.drawable.weixuanzhong);
			bt2.setBackgroundResource(R.drawable.xuanzhong);
			newState="忙碌";
			break;
		case R.id.genggai:
			// Both a chosen state and a tapped cell are needed; yuyue is null only when no cell
			// has been tapped yet.
			if(newState.equals("") || yuyue == null){
				Toast.makeText(getActivity(), "亲～，请选择场地", Toast.LENGTH_LONG).show();
			}else{
				if(yuyue.equals("已预约")){
					Toast.makeText(getActivity(), "亲～，当前已预约场地不能修改", Toast.LENGTH_LONG).show();
				}else{
					// Only reached with a grid item picked and a button chosen; stats is the
					// picked item's IDKEY and newState is "空闲" or "忙碌", both sent to the server as the
					// new state.
					jsonTask2=new JsonTask2(getActivity(), "提交中", "venuesChangeStatesService;idkey'"+stats+";state'"+newState+";");
					jsonTask2.execute();
					jsonTask2.setDataDownloadListener(this);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		try {
			// The cast runs before super.onAttach, so a host of the wrong type is rejected with a
			// ClassCastException and never attached.
			pageIBtnCallListener = (PageIBtnCallListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement mbtnListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void transfermsg(String msg) {
		System.out.println(msg);
		if(msg.equals("场馆")){
			// list is created in onCreateView, so this load only fires while the view has not been
			// built; after that, onResume does the loading.
			if(list==null){
				AsyWeb("yes", "nil");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_site, null);
		Mymessage = RandomUtil.getMymessage(getActivity()).split(",");
		list=new ArrayList<listDate>();
		gridView=(GridView) mView.findViewById(R.id.gridview);
		tv=(TextView) mView.findViewById(R.id.tv1);
		tv.setText(RandomUtil.getCurrentDate());
		bt1=(Button) mView.findViewById(R.id.bt_keyong);
		bt2=(Button) mView.findViewById(R.id.bt_manglu);
		bt3=(Button) mView.findViewById(R.id.genggai);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		gridView.setOnItemClickListener(this);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, clearing and reloading the grid so it matches the server after
		// returning to this screen.
		AsyWeb("yes", "正在加载中...");
	}
	private void AsyWeb(String sms,String loadMsg) {
		// With "yes" the old rows are dropped and the adapter is told at once, so replies are
		// appended to an empty list rather than piling onto stale rows.
		if (sms.equals("yes")) {
			if (list != null) {
				list.clear();
				if (gridviewAdapter != null) {
					gridviewAdapter.notifyDataSetChanged();
				}
			}
		}
		// The request text is the service name followed by key'value; pairs, so for Mymessage
		// "12,x" it begins "venueManagementService;venuesidkey'12;todaytime'" and then the current
		// date.
		jsonTask1=new JsonTask1(getActivity(), loadMsg, "venueManagementService;venuesidkey'"+Mymessage[0]+";todaytime'"+ RandomUtil.getCurrentDate()+";");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}

	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("数据："+data.toString());
		JSONArray jsonArray=null;
		try {
			jsonArray=new JSONArray(data.toString());
			for (int i = 0; i < jsonArray.length(); i++) {
				if(!jsonArray.getJSONObject(i).getString("result").equals("false")){
					// data arrives as a JSON string; a length of 2 or less, such as "[]", counts
					// as no venues and only shows a toast.
					if(jsonArray.getJSONObject(i).getString("data").length()>2){
						JSONArray jsonArray2=new JSONArray(jsonArray.getJSONObject(i).getString("data"));
						for (int j = 0; j < jsonArray2.length(); j++) {
							listDate siteListDate=new listDate();
							siteListDate.setUp1(jsonArray2.getJSONObject(j).getString("IDKEY"));
							siteListDate.setUp2(jsonArray2.getJSONObject(j).getString("VENUESNAME"));
							siteListDate.setUp3(jsonArray2.getJSONObject(j).getString("VENUESTIMES"));
							siteListDate.setUp4(jsonArray2.getJSONObject(j).getString("FITPRICE"));
							siteListDate.setUp5(jsonArray2.getJSONObject(j).getString("MEMBERPRICE"));
							siteListDate.setUp6(jsonArray2.getJSONObject(j).getString("STATE"));
							// Each row is appended, so the list must have been cleared by AsyWeb
							// to avoid duplicates.
							list.add(siteListDate);
						}
						setAdapter();
					}else{
						Toast.makeText(getActivity(), "亲～，暂无场馆", Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed1() {

	}

	private void setAdapter() {
		// The adapter is built once with the list reference; later calls only notify it of
		// changes.
		if (gridviewAdapter == null) {
			gridviewAdapter = new GridviewAdapter(getActivity(), list,
					R.layout.farme_gridview_text);
			gridView.setAdapter(gridviewAdapter);
		} else {
			gridviewAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the grid position, used both to highlight the cell and to index list.
		gridviewAdapter.setSeclection(arg2);
		gridviewAdapter.notifyDataSetChanged();
		stats=list.get(arg2).getUp1();
		yuyue=list.get(arg2).getUp6();
		Log.e("1232:", stats);
	}

	@Override
	public void dataDownloadedSuccessfully2(Object data) {
		JSONArray jsonArray=null;
		try {
			jsonArray=new JSONArray(data.toString());
			for (int i = 0; i < jsonArray.length(); i++) {
				// Any result other than "false" counts as success and reloads the grid; stats and
				// yuyue keep their values across that reload.
				if(jsonArray.getJSONObject(i).getString("result").equals("false")){
					Toast.makeText(getActivity(), "亲～，更改状态失败，请稍后重试...", Toast.LENGTH_LONG).show();
				}else{
					AsyWeb("yes", "刷新中...");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed2() {

	}
}
