/*
 * Shows the account's profile page (title, training project, description, avatar and a photo
 * gallery) from a query sent with the stored telephone and password. onCreateView reads the
 * comma-separated record and binds the views. Each onResume clears the photo list and calls
 * AsyWeb. dataDownloadedSuccessfully1 fills the texts, refills the list from the photo names and
 * builds a new adapter. The edit button sends the displayed title, training project and contents
 * to PublishedActivity, and tapping a gallery item opens myPhotoActivity with the whole list.
 */
package com.jalvovia.venues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvovia.Controls.CircularImage;
import com.jalvovia.Controls.MySGallery;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.baseadapter.PhotoListAdapter;
import com.jalvovia.entity.listDate;
import com.jalvovia.getsetDate.GetData;
import com.jalvovia.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyFragment extends Fragment implements PageIBtnCallListener,
		View.OnClickListener,AdapterView.OnItemClickListener,DataDownloadListListener1{

	private PageIBtnCallListener pageIBtnCallListener;
	private TextView tv1 = null;
	private TextView tv2 = null;
	private TextView tv3 = null;
	private TextView tv4 = null;
	private PhotoListAdapter adapter = null;
	private JsonTask1 jsonTask1 = null;
	private MySGallery gallery = null;
	/**
	 * Gallery entries: created in onCreateView, cleared before each query, refilled from IMGS and
	 * handed whole to the photo screen.
	 */
	private List<listDate> list = null;
	private Button bt1 = null;
	private Button bt2 = null;
	private Button bt3 = null;
	private CircularImage imageView = null;
	private ImageView imageView2 = null;
	private int type = 1;
	/**
	 * Stored record split on commas; index 2 is sent as telephone and index 3 as password.
	 */
	private String[] MyMessage = null;
	public ImageLoader imageDownloader = null;
	/**
	 * Photo names after the trailing comma is adjusted, ready to split.
	 */
	String img;
	@Override
	public void onAttach(Activity activity) {
		try {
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
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_bianji:
			Intent intent = new Intent(getActivity(), PublishedActivity.class);
			// Passes the texts on screen: va1 title, va2 training project, va3 contents.
			intent.putExtra("va1",tv1.getText().toString());
			intent.putExtra("va2",tv3.getText().toString());
			intent.putExtra("va3",tv4.getText().toString());
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.zoom_out,
					R.anim.zoom_in);// 动画
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_my, null);
		list = new ArrayList<listDate>();
		imageDownloader = new ImageLoader(getActivity());
		// Must run before onResume calls AsyWeb, which reads indices 2 and 3.
		MyMessage=GetData.getMyMessage(getActivity()).split(",");
		imageView=(CircularImage) mView.findViewById(R.id.jiaolian);
		imageView2=(ImageView) mView.findViewById(R.id.tt);
		gallery=(MySGallery)mView.findViewById(R.id.photo_gallery);
		gallery.setOnItemClickListener(this);
		tv1 = (TextView) mView.findViewById(R.id.tv1);
		tv2 = (TextView) mView.findViewById(R.id.tv2);
		tv3 = (TextView) mView.findViewById(R.id.tv3);
		tv4=(TextView) mView.findViewById(R.id.tv4);
		bt1 = (Button) mView.findViewById(R.id.bt_bianji);
		return mView;
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.e("1","123");
		// onCreateView starts no query, so this call also does the first load and runs again on
		// each return to the page.
		AsyWeb("nil");
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bt1.setOnClickListener(this);
	}

	private void AsyWeb(String dialogValue){
		// Clearing first keeps a repeated query from adding the same photos twice; list is null
		// only before onCreateView.
		if(list != null){
			list.clear();
		}
		// Gives "coachLoginService;telephone'<phone>;password'<password>;".
		jsonTask1 = new JsonTask1(getActivity(),dialogValue,"coachLoginService;telephone'"+MyMessage[2]+";password'"+MyMessage[3]+";");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}
	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("我的："+data.toString());
		try {
			// Same shape as the other queries: objects with "result", and "data" as array text
			// with the upper-case keys read below.
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i)
						.getString("result").equals("false")){
					JSONArray jsonObject2 = new JSONArray(jsonObject.getJSONObject(i)
							.getString("data"));
					for (int j = 0; j < jsonObject2.length(); j++) {
						String title=jsonObject2.getJSONObject(j).getString("TITLE");
						String photos=jsonObject2.getJSONObject(j).getString("IMGS");
						String headImgs=jsonObject2.getJSONObject(j).getString("HEADIMGS");
						String trainingPro=jsonObject2.getJSONObject(j).getString("TRAININGPRO");
						String contents=jsonObject2.getJSONObject(j).getString("CONTENTS");
						tv1.setText(title);
						tv3.setText(trainingPro);
						tv4.setText(contents);
						if(!headImgs.equals("")){
							
							imageDownloader.DisplayImage("http://photos.example/QX_Pictures/"+headImgs, imageView);
						}
						// With photos, the placeholder imageView2 is hidden and the gallery shown;
						// an empty IMGS does the reverse.
						if(!photos.equals("")){
							imageView2.setVisibility(View.GONE);
							gallery.setVisibility(View.VISIBLE);
							// Either form gives the same names. "a.jpg,b.jpg," drops its comma,
							// and "a.jpg,b.jpg" gains one that split then ignores, so both give
							// two items.
							String lastChar = photos.substring(photos.length()-1,photos.length());
							System.out.println("img："+lastChar);
							if(lastChar.equals(",")){
							img = photos.substring(0,photos.length()-1);
							}else{
							img = photos+",";
							System.out.println("img："+img);
							}
							String[] imgs = img.split(",");
							for (int t = 0; t < imgs.length; t++) {
							listDate item = new listDate();
							// Each name is stored with the fixed photo address in front.
							item.setUp1("http://photos.example/QX_Pictures/"+imgs[t]);
							list.add(item);
							}
							// A new adapter is built on the refilled list each time a reply is
							// parsed.
							setAdapter();
						}else{
							imageView2.setVisibility(View.VISIBLE);
							gallery.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (JSONException e) {
			// A parse error prints the trace; items already added stay in the list.
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed1() {
		
		
	}
	
	private void setAdapter() {
        adapter=new PhotoListAdapter(getActivity(), list, R.layout.farme_photo_text);
        gallery.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is not passed on; the photo screen always gets every entry.
		Intent intent = new Intent(getActivity(), myPhotoActivity.class);
		intent.putExtra("list", (Serializable)list);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
	}
	
}
