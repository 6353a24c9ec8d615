/*
 * Shows order rows in a list and lets each row's button mark that order finished on the server.
 * getView fills a recycled row through a ViewHolder from the listDate at that position. The button
 * click starts a JsonTask1 whose reply comes back to dataDownloadedSuccessfully1 in this class,
 * and a successful reply notifies the MemberListener. The row list _Items is public and
 * OrderFragment reads, clears or replaces it directly, so getCount and getView see whatever list
 * it holds at that moment.
 */
package com.jalvovia.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.MemberListener;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.entity.listDate;
import com.jalvovia.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ListAdapter extends BaseAdapter implements DataDownloadListListener1 {
	 /**
	  * Not null after construction, because a null list from the caller is swapped for an empty
	  * ArrayList.
	  */
	 public List<listDate> _Items = null;
	 private Activity activity = null;
	 /**
	  * Must be set with setMemberListener before a confirm reply arrives, since every success
	  * reply calls it.
	  */
	 private MemberListener memberListener;
	
	 private JsonTask1 jsonTask1=null;
	 private String[] Mymessage =null;
	 private int mResource;
	 public ListAdapter(Activity activity, List<listDate> entities,int resource) {
		 Mymessage=RandomUtil.getMymessage(activity).split(",");
		 this.activity = activity;
		 _Items = entities;
		 mResource= resource;
		 if (entities != null)
		 _Items = entities;
		 else
		 _Items = new ArrayList<listDate>();
	 }
	 public void setMemberListener(MemberListener memberListener) {
			this.memberListener = memberListener;
		}
	 @Override
	 public int getCount() {
	 return _Items.size();
	 }

	 @Override
	 public int getItemViewType(int i) {
	 return i;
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
		 ViewHolder viewHolder;
		 
		 
		 // A null convertView means there is no recycled row, so one is inflated and its child
		 // views are cached in a ViewHolder tag; later binds then skip findViewById.
		 if (convertView == null) {
			 LayoutInflater layout = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 convertView = layout.inflate(mResource, null);
			 
			 viewHolder = new ViewHolder();
			 viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			 viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			 viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			 viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			 viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			 viewHolder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			 viewHolder.tv7 = (TextView) convertView.findViewById(R.id.tv7);
			 viewHolder.button = (Button) convertView.findViewById(R.id.ok);
			 
			 
			 convertView.setTag(viewHolder);
		 } else {
			 viewHolder = (ViewHolder) convertView.getTag();
		 }
		 // The listener is set again on every bind because a recycled row's button would otherwise
		 // keep the position of the row it showed before.
		 viewHolder.button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					System.out.println("pos："+position);
					 // The request carries this row's Up1 value as the order id.
					 jsonTask1 = new JsonTask1(activity, "修改中",
							"UpdataAppointmentService;id'"+_Items.get(position).getUp1()+";state'已完结;");
					 jsonTask1.execute();
					 jsonTask1.setDataDownloadListener(ListAdapter.this);
				}
			});
		 
		 
		 // Each label text is fixed and is followed by one listDate field; tv7 shows Up12, which
		 // OrderFragment fills with the order state.
		 viewHolder.tv1.setText("订单编号："+_Items.get(position).getUp5());
		 viewHolder.tv2.setText("预约场地："+_Items.get(position).getUp8());
		 viewHolder.tv3.setText("预约时间："+_Items.get(position).getUp7());
		 viewHolder.tv4.setText("预定项目："+_Items.get(position).getUp9());
		 viewHolder.tv5.setText("用户姓名："+_Items.get(position).getUp2());
		 viewHolder.tv6.setText("用户电话："+_Items.get(position).getUp4());
		 viewHolder.tv7.setText("订单状态："+_Items.get(position).getUp12());
		 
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
	 
//确定接口
	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		try {
			// Every element of the reply array is checked, and any element whose result is not the
			// string "false" counts as success, so a reply with two such elements gives two toasts
			// and two listener calls.
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					memberListener.onMemberSelected();
					Toast.makeText(activity, "亲～，订单确定成功", Toast.LENGTH_LONG).show();
				}else{
				Toast.makeText(activity, "亲～，订单确定失败，请重试...", Toast.LENGTH_LONG).show();	}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "亲～，订单确定失败，请重试...", Toast.LENGTH_LONG).show();
		}

	
		
	}
	@Override
	public void dataDownloadFailed1() {
	
	}

	
}
