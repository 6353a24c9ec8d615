/*
 * Shows the current account's dashboard (name, certification, booking count, income, avatar) and
 * lets the user switch whether the account is shown, using a comma-separated record stored on the
 * device. onCreateView splits that record, binds the views, starts a JsonTask1 query and applies
 * the stored state through show(). onResume repeats the query, and transfermsg repeats it for the
 * "首页" message. The reply arrives in dataDownloadedSuccessfully1, which fills the views. A click
 * on the state button sends the new state through JsonTask2, and dataDownloadedSuccessfully2
 * writes the returned state into field 5 and saves the record again, so later show() calls match
 * the server.
 */
package com.jalvovia.venues;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvovia.Controls.CircularImage;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.asytask.JsonTask2;
import com.jalvovia.getsetDate.SetData;
import com.jalvovia.util.ImageLoader;
import com.jalvovia.util.RandomUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeFragment extends Fragment implements PageIBtnCallListener,
		View.OnClickListener,DataDownloadListListener1,DataDownloadListListener2{

	private PageIBtnCallListener pageIBtnCallListener;
	private TextView tv1 = null;
	private TextView tv2 = null;
	private TextView tv3 = null;
	private TextView tv4 = null;
	private TextView tv5 = null;
	private CircularImage imageView = null;
	private JsonTask1 jsonTask1 = null;
	private JsonTask2 jsonTask2 = null;
	private Button bt1 = null;
	private Button bt2 = null;
	private String type =null;
	/**
	 * True while the toggle shows the hidden state, so the next click asks for type "1". show()
	 * and dataDownloadedSuccessfully2 reset it from field 5, and each click flips it.
	 */
	private boolean is = true;
	/**
	 * Fields of the stored record split on commas: index 0 is sent as id, 1 is shown in tv1, 2 is
	 * sent as telephone and 5 holds the display state.
	 */
	private String[] Mymessage = null;
	public ImageLoader imageDownloader = null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_zhuangtai:
			// The button changes before the server answers. For example, is true sets type "1" and
			// the selected background, and the reply later sets both again from the returned
			// state.
			if(is){
				bt2.setBackgroundResource(R.drawable.xuanzhong);
				type="1";
			}else{
				bt2.setBackgroundResource(R.drawable.weixuanzhong);
				type="0";
			}
			is = !is;
			// Request text is the service name followed by key'value; pairs; with id "7" and type
			// "1" it ends "id'7;types'1;".
			jsonTask2 = new JsonTask2(getActivity(),"更改状态中","coachStateService ;id'"+Mymessage[0]+";types'"+type+";");
			jsonTask2.execute();
			jsonTask2.setDataDownloadListener(this);
			break;

		default:
			break;
		}
	}


	@Override
	public void onAttach(Activity activity) {
		try {
			// An activity that does not implement the interface fails this cast, and the
			// ClassCastException rethrown here stops the attach.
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
		// Reapplies the toggle from stored field 5 before any refresh.
		show();
		if(msg.equals("首页")){
			// Only the "首页" message starts a new query; other messages are just printed.
			AsyWeb("nil");
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_home, null);
		imageDownloader = new ImageLoader(getActivity());
		// Has to run before AsyWeb and show, since both index into Mymessage.
		Mymessage=RandomUtil.getMymessage(getActivity()).split(",");
		imageView = (CircularImage) mView.findViewById(R.id.jiaolian);
		tv1 = (TextView) mView.findViewById(R.id.tv1);
		tv2 = (TextView) mView.findViewById(R.id.tv2);
		tv3 = (TextView) mView.findViewById(R.id.tv3);
		tv4 = (TextView) mView.findViewById(R.id.tv4);
		tv5 = (TextView) mView.findViewById(R.id.tv5);
		bt1 = (Button) mView.findViewById(R.id.bt_fenxiang);
		// The share button is hidden and nothing here makes it visible again.
		bt1.setVisibility(View.GONE);
		bt2=(Button) mView.findViewById(R.id.bt_zhuangtai);
		// Opening the page runs this load with a loading message, and onResume then starts a
		// second query.
		AsyWeb("正在加载中...");
		show();
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
	}

	private void AsyWeb(String dialogValue){
		// Query built from field 2, giving "coachNumService;telephone'<phone>;".
		jsonTask1 = new JsonTask1(getActivity(),dialogValue,"coachNumService;telephone'"+Mymessage[2]+";");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.e(">>>","12312312312312312321");
		AsyWeb("nil");
	}
	private void show(){
		// "0" means hidden: the unselected background, is true and the hidden label; any other
		// value counts as shown.
		if(Mymessage[5].equals("0")){
			bt2.setBackgroundResource(R.drawable.weixuanzhong);
			is = true;
			tv5.setText("未显示状态");
		}else{
			bt2.setBackgroundResource(R.drawable.xuanzhong);
			is=false;
			tv5.setText("已显示状态");
		}
	}
	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("我的："+data.toString());
		try {
			// Expects an array of objects with a "result" key. Objects whose result is "false" are
			// skipped, and the others hold "data" as the text of an array with yuyuenum,
			// shourunum, renzheng and imgs.
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i)
						.getString("result").equals("false")){
					JSONArray jsonObject2 = new JSONArray(jsonObject.getJSONObject(i)
							.getString("data"));
					for (int j = 0; j < jsonObject2.length(); j++) {
						String yuyuenum=jsonObject2.getJSONObject(j).getString("yuyuenum");
						String shourunum=jsonObject2.getJSONObject(j).getString("shourunum");
						String renzheng=jsonObject2.getJSONObject(j).getString("renzheng");
						String imgs=jsonObject2.getJSONObject(j).getString("imgs");
						tv1.setText(Mymessage[1]);
						// An empty renzheng shows "未认证"; any other value is shown as returned.
						if(renzheng.equals("")){
							tv2.setText("未认证");
						}else{
							tv2.setText(renzheng);
						}
						
						// Appends units, so yuyuenum "3" shows "3个" and shourunum "120" shows
						// "120元".
						tv3.setText(yuyuenum+"个");
						tv4.setText(shourunum+"元");
						// The avatar is loaded only when a file name is given, and the name is
						// appended to a fixed photo address.
						if(!imgs.equals("")){
							imageDownloader.DisplayImage("http://photos.example/QX_Pictures/"+imgs, imageView);
						}
					}
				}
			}
		} catch (JSONException e) {
			// On malformed JSON the trace is printed and the views keep what they already show.
			e.printStackTrace();
		}
	}


	@Override
	public void dataDownloadFailed1() {
		
		
	}


	@Override
	public void dataDownloadedSuccessfully2(Object data) {
		System.out.println("显示状态："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i)
						.getString("result").equals("false")){
					// Saves the returned state into field 5 and stores the whole record again,
					// joined with commas, so show() and later reads of the record see it.
					String state=jsonObject.getJSONObject(i).getString("state");
					Mymessage[5]=state;
					SetData.setMyMessage(getActivity(), TextUtils.join(",", Mymessage));
					// Same mapping as show(): "0" is hidden and anything else is shown.
					if(state.equals("0")){
						bt2.setBackgroundResource(R.drawable.weixuanzhong);
						is = true;
						tv5.setText("未显示状态");
					}else{
						bt2.setBackgroundResource(R.drawable.xuanzhong);
						is=false;
						tv5.setText("已显示状态");
					}
							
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
