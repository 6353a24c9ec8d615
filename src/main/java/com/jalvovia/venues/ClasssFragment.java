/*
 * Shows and edits a fifteen-row hourly schedule, hours 9 to 23, for one date picked by stepping
 * Day between 0 and 6, and has a second panel that sends two typed values to another service.
 * Every request is a JsonTask built from the activity, a progress message and a string naming a
 * service followed by key'value pairs separated by semicolons, and the fragment registers itself
 * as that task's listener. Replies arrive in the numbered dataDownloadedSuccessfully methods: the
 * day reply fills the grid through ShowText, which starts one order-count request per typed row,
 * and each count reply appends a line to that row's price text. A row click stores its hour and
 * status in times and State, the status buttons set newState, and the submit button sends these
 * with the form fields; a successful save clears the form and reloads the same date.
 */
package com.jalvovia.venues;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Controls.MyEditText;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.DataDownloadListListener10;
import com.jalvovia.Interface.DataDownloadListListener11;
import com.jalvovia.Interface.DataDownloadListListener12;
import com.jalvovia.Interface.DataDownloadListListener13;
import com.jalvovia.Interface.DataDownloadListListener14;
import com.jalvovia.Interface.DataDownloadListListener15;
import com.jalvovia.Interface.DataDownloadListListener16;
import com.jalvovia.Interface.DataDownloadListListener17;
import com.jalvovia.Interface.DataDownloadListListener18;
import com.jalvovia.Interface.DataDownloadListListener19;
import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.Interface.DataDownloadListListener20;
import com.jalvovia.Interface.DataDownloadListListener3;
import com.jalvovia.Interface.DataDownloadListListener4;
import com.jalvovia.Interface.DataDownloadListListener5;
import com.jalvovia.Interface.DataDownloadListListener6;
import com.jalvovia.Interface.DataDownloadListListener7;
import com.jalvovia.Interface.DataDownloadListListener8;
import com.jalvovia.Interface.DataDownloadListListener9;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.asytask.JsonTask10;
import com.jalvovia.asytask.JsonTask11;
import com.jalvovia.asytask.JsonTask12;
import com.jalvovia.asytask.JsonTask13;
import com.jalvovia.asytask.JsonTask14;
import com.jalvovia.asytask.JsonTask15;
import com.jalvovia.asytask.JsonTask16;
import com.jalvovia.asytask.JsonTask17;
import com.jalvovia.asytask.JsonTask18;
import com.jalvovia.asytask.JsonTask19;
import com.jalvovia.asytask.JsonTask2;
import com.jalvovia.asytask.JsonTask20;
import com.jalvovia.asytask.JsonTask3;
import com.jalvovia.asytask.JsonTask4;
import com.jalvovia.asytask.JsonTask5;
import com.jalvovia.asytask.JsonTask6;
import com.jalvovia.asytask.JsonTask7;
import com.jalvovia.asytask.JsonTask8;
import com.jalvovia.asytask.JsonTask9;
import com.jalvovia.entity.listDate;
import com.jalvovia.getsetDate.GetData;
import com.jalvovia.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One instance is the click listener for every button and row and the listener for all twenty
 * numbered download interfaces, so every reply lands in this class's numbered callbacks and works
 * on the same fields. Those fields link the steps: ShowText sets ID, a row click sets times and
 * State, the status buttons set newState, and the submit branch reads all of them together.
 */
public class ClasssFragment extends Fragment implements PageIBtnCallListener,
		View.OnClickListener,DataDownloadListListener1,DataDownloadListListener2,DataDownloadListListener3,DataDownloadListListener4,
		DataDownloadListListener5,DataDownloadListListener6,DataDownloadListListener7,DataDownloadListListener8,DataDownloadListListener9
		,DataDownloadListListener10,DataDownloadListListener11,DataDownloadListListener12,DataDownloadListListener13,DataDownloadListListener14,
		DataDownloadListListener15,DataDownloadListListener16,DataDownloadListListener17,DataDownloadListListener18,DataDownloadListListener19,
		DataDownloadListListener20{
	/**
	 * Receives the host activity in onAttach; attaching to an activity that does not implement
	 * PageIBtnCallListener fails there instead of later.
	 */
	private PageIBtnCallListener pageIBtnCallListener;
	
	
	private JsonTask1 jsonTask = null;
	private List<listDate> list = null;

	/**
	 * Two panels switched by the button_state1 and button_state2 tabs; after any tab click exactly
	 * one of them is visible and the other is GONE.
	 */
	private RelativeLayout layout1 = null;
	private RelativeLayout layout2 = null;
	/**
	 * tv1 holds the date being shown; it is displayed and also read as the request date by AsyWeb
	 * and by the save, so it has to be updated before a reload starts.
	 */
	private TextView tv1 = null;
	/**
	 * tv2 and tv3 are filled only from pick dialogs (server names and RandomUtil.types), while tv4
	 * and tv5 take typed prices; the save refuses to run unless all four are non-empty.
	 */
	private TextView tv2 = null;
	private TextView tv3 = null;
	private MyEditText tv4 = null;
	private MyEditText tv5 = null;

	/**
	 * Fields of the second panel; tijiao2 sends their text as oldmenry and newmenry and shows a
	 * toast instead when either is empty.
	 */
	private MyEditText tv6 = null;
	private MyEditText tv7 = null;

	
	/**
	 * bt1 and bt2 hold the tab buttons button_state1 and button_state2, while bt3 to bt6 hold the
	 * views with ids bt1 to bt4, so field names run two ahead of the ids: onClick's case R.id.bt1
	 * is the back button stored in bt3, and R.id.bt2 the forward button in bt4.
	 */
	private Button bt1 = null;
	private Button bt2 = null;
	private Button bt3 = null;
	private Button bt4 = null;
	
	/**
	 * bt5 and bt6 hold ids bt3 and bt4, the buttons that open the name dialog and the type dialog.
	 */
	private Button bt5 = null;
	private Button bt6 = null;
	
	/**
	 * bt7 and bt8 hold the two submit buttons, tijiao for the schedule row and tijiao2 for the
	 * second panel.
	 */
	private Button bt7 = null;
	private Button bt8 = null;
	
	/**
	 * bt9 (bt_keyong) and bt10 (bt_manglu) form the two-way status choice that sets newState and
	 * shows which one is picked.
	 */
	private Button bt9 = null;
	
	/**
	 * Status text of the selected grid row, copied from that row's status view at click time; it
	 * is set and cleared together with times and stays null until a row is clicked.
	 */
	private String State;
	/**
	 * Root view of the layout; a tap on it goes to onClick and hides the soft keyboard.
	 */
	RelativeLayout layout;
	
	/**
	 * Stores the host activity as the callback; a failed cast is rethrown as ClassCastException
	 * with a message before super.onAttach is reached, so an incompatible host stops the attach at
	 * once.
	 */
	@Override
	public void onAttach(Activity activity) {
		try {
			pageIBtnCallListener = (PageIBtnCallListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString() + "must implement mbtnListener");
		}
		super.onAttach(activity);
	}
	@Override
	public void transfermsg(String str) {
		System.out.println(str);
		if(str.equals("场馆")){
			
		}
	}
	
	/**
	 * Single dispatcher for every registered view, keyed on the view id. Rows, day arrows, pick
	 * dialogs, status buttons and both submit buttons all change shared fields here, so the user's
	 * steps must come in order: pick a row, fill the form, pick a status, then submit.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// hideSoftInputFromWindow uses the tapped view's window token; a flags value of 0 hides
		// the keyboard without extra conditions.
		case R.id.traceroute_rootview: 
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		// The picked tab gets the blue text and selected background, the other gets white text and
		// its plain background; its panel is shown and the other panel is removed from layout with
		// GONE.
		case R.id.button_state1:
			bt1.setTextColor(Color.rgb(18, 109, 182));
			bt2.setTextColor(Color.rgb(255, 255, 255));
			
			bt1.setBackgroundResource(R.drawable.ic_tab1_selected);
			bt2.setBackgroundResource(R.drawable.ic_tab2);
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			break;
		case R.id.button_state2:
			bt1.setTextColor(Color.rgb(255, 255, 255));
			bt2.setTextColor(Color.rgb(18, 109, 182));
			
			bt1.setBackgroundResource(R.drawable.ic_tab1);
			bt2.setBackgroundResource(R.drawable.ic_tab2_selected);
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			break;		
			
		case R.id.bt1:
			
			// Changing the date drops the row choice, the status choice and the form text, so
			// nothing picked for one date can be saved against another. This runs even when Day is
			// already 0, so a press at the limit still empties the form without a reload.
			times=null;
			State=null;
			newState=null;
			
			tv2.setText("");
			tv3.setText("");
			tv4.setText("");
			tv5.setText("");
			// Number 15 matches no row index, so every row gets the plain grid background and no
			// row stays highlighted after a date change.
			setonclick(15, R.drawable.grid, R.drawable.grid);
			// The guard keeps Day at 0 or above; from Day 1 a press makes Day 0, shows today's
			// date, reveals the forward button bt4 and reloads, and the check below then hides
			// this button.
			if (Day != 0) {
				Day--;
				System.out.println("Day：" + Day);
				// tv1 is set before AsyWeb because AsyWeb reads the request date from tv1.
				tv1.setText(RandomUtil.getDay(Day,RandomUtil.getCurrentDate()));
				bt4.setVisibility(View.VISIBLE);
				AsyWeb("yes", "获取中");
			}
			// On today (Day 0) this button is hidden.
			if (Day == 0) {
				bt3.setVisibility(View.GONE);
			}
			
			
			break;
		// Steps one day forward: Day is incremented, then that date is shown and fetched.
		case R.id.bt2:
			
			times=null;
			State=null;
			newState=null;
			
			tv2.setText("");
			tv3.setText("");
			tv4.setText("");
			tv5.setText("");
			setonclick(15, R.drawable.grid, R.drawable.grid);
			// The guard keeps Day at 6 or below; from Day 5 a press makes Day 6, reveals the back
			// button bt3, reloads, and the check below then hides bt4.
			if (Day != 6) {
				Day++;
				System.out.println("Day：" + Day);
				tv1.setText(RandomUtil.getDay(Day,RandomUtil.getCurrentDate()));
				bt3.setVisibility(View.VISIBLE);
				AsyWeb("yes", "获取中");
			}
			// On the last day (Day 6) this button is hidden.
			if (Day == 6) {
				bt4.setVisibility(View.GONE);
			}
			
			
			break;
		// Button with id bt3: asks typelistlService for a list of names;
		// dataDownloadedSuccessfully2 turns that reply into the type array and opens the dialog
		// that writes the picked name to tv2.
		case R.id.bt3:
			jsonTask2 = new JsonTask2(getActivity(), "获取中", "typelistlService;");
			jsonTask2.execute();
			jsonTask2.setDataDownloadListener(this);

			break;
		// Button with id bt4: no request is made, the dialog lists the local RandomUtil.types
		// array and the tapped item's index arg1 picks the entry written to tv3.
		case R.id.bt4:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setItems(RandomUtil.types, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					tv3.setText(RandomUtil.types[arg1]);
				}
			});
			builder.create().show();
			
			
			
			break;
		// All fifteen row cases follow one rule: row r (view ll(r+1), r counted from 0) stores
		// hour 9 + r in times, takes State from ttv[5r + 4] and highlights itself with
		// setonclick(r). For ll1 that gives times "9", ttv[4] and setonclick(0).
		case R.id.ll1:
			
			times="9";
			State=ttv[4].getText().toString();
			
			setonclick(0, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll2:
			
			times="10";
			State=ttv[9].getText().toString();
			
			setonclick(1, R.drawable.push_backgrid, R.drawable.grid);
			break;
		// The rule for the third row: r = 2 gives hour 9 + 2 = 11, status view 5 × 2 + 4 = 14 and
		// setonclick(2).
		case R.id.ll3:
			
			times="11";
			State=ttv[14].getText().toString();
			
			setonclick(2, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll4:
			
			times="12";
			State=ttv[19].getText().toString();
			
			setonclick(3, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll5:
			
			times="13";
			State=ttv[24].getText().toString();
			
			setonclick(4, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll6:
			
			times="14";
			State=ttv[29].getText().toString();
			
			setonclick(5, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll7:
			
			times="15";
			State=ttv[34].getText().toString();
			
			setonclick(6, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll8:
			
			times="16";
			State=ttv[39].getText().toString();
			
			setonclick(7, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll9:
			
			times="17";
			State=ttv[44].getText().toString();
			
			setonclick(8, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll10:
			
			times="18";
			State=ttv[49].getText().toString();
			
			setonclick(9, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll11:
			
			times="19";
			State=ttv[54].getText().toString();
			
			setonclick(10, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll12:
			
			times="20";
			State=ttv[59].getText().toString();
			
			setonclick(11, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll13:
			
			times="21";
			State=ttv[64].getText().toString();
			
			setonclick(12, R.drawable.push_backgrid, R.drawable.grid);
			break;
		case R.id.ll14:
			
			times="22";
			State=ttv[69].getText().toString();
			
			setonclick(13, R.drawable.push_backgrid, R.drawable.grid);
			break;
		// The last row, r = 14, gives hour 23 and status view ttv[74], the final element of the
		// 75-element array.
		case R.id.ll15:
			
			times="23";
			State=ttv[74].getText().toString();
			
			setonclick(14, R.drawable.push_backgrid, R.drawable.grid);
			break;
			
		// Status choice: only one of the two buttons shows the selected background at a time,
		// matching newState.
		case R.id.bt_keyong:
			bt9.setBackgroundResource(R.drawable.xuanzhong);
			bt10.setBackgroundResource(R.drawable.weixuanzhong);
			newState="空闲";
			break;
		case R.id.bt_manglu:
			bt9.setBackgroundResource(R.drawable.weixuanzhong);
			bt10.setBackgroundResource(R.drawable.xuanzhong);
			newState="忙碌";
			break;
		// Checks run in order and stop at the first one that fails, each with its own toast: a row
		// must be picked, its status must not be "已预约" (booked), the four form fields must be
		// non-empty, and a status must be chosen. Only then is the save request built.
		case R.id.tijiao://场地安排提交
			// times and State are set together by the row cases and cleared together by the day
			// arrows, so they are either both null or both set; that is why State can be read
			// below.
			if(State==null&&times==null){
				Toast.makeText(getActivity(), "亲～ 请选择当前时间段...", Toast.LENGTH_LONG).show();
			}else{
				// State is the row's status text as it was when the row was clicked, not a value
				// fetched again from the server.
				if(State.equals("已预约")){
					Toast.makeText(getActivity(), "亲～ 当前时间段已被预约...", Toast.LENGTH_LONG).show();
				}else{
					// An empty string means no pick was made (tv2, tv3) or nothing was typed (tv4,
					// tv5).
					if(tv2.getText().toString().equals("")||tv3.getText().toString().equals("")||tv4.getText().toString().equals("")||tv5.getText().toString().equals("")){
						Toast.makeText(getActivity(), "亲～ 选项及价格信息不能为空...", Toast.LENGTH_LONG).show();	
					}else{
						// A status must be chosen with bt_keyong or bt_manglu, which set newState to
						// "空闲" or "忙碌".
						if(newState==null){
							Toast.makeText(getActivity(), "亲～ 请选择更改状态...", Toast.LENGTH_LONG).show();	
						}else{
							// Save request to coachArrangeService: id from Mymessage[0], numid
							// from the ID set by ShowText ("nil" after ClearText), the date from
							// tv1, the hour from times, the four form values and newState. For row
							// ll3 with the free status chosen it carries times'11 and state'空闲.
							// The reply goes to dataDownloadedSuccessfully3.
							jsonTask3 = new JsonTask3(getActivity(), "保存中", 
									"coachArrangeService;id'"+Mymessage[0]+";numid'"+ID+";datetimes'"+tv1.getText().toString()
									+";times'"+times+";name'"+tv2.getText().toString()+";types'"+tv3.getText().toString()+";fitprice'"+tv4.getText().toString()+";memberprice'"+tv5.getText().toString()+";state'"+newState+";");
							jsonTask3.execute();
							jsonTask3.setDataDownloadListener(this);
						}
					}
				}
			}
			
			break;
		// Second panel submit: both tv6 and tv7 must be filled, then their text is sent with
		// Mymessage[0] to coachFreeService, and dataDownloadedSuccessfully4 reports the result
		// with a toast.
		case R.id.tijiao2:
			if(tv6.getText().toString().equals("")||tv7.getText().toString().equals("")){
				Toast.makeText(getActivity(), "亲～ 信息不能为空...", Toast.LENGTH_LONG).show();	
			}else{
				jsonTask4 = new JsonTask4(getActivity(), "保存中", "coachFreeService;id'"+Mymessage[0]+";oldmenry'"+tv6.getText().toString()+";newmenry'"+tv7.getText().toString()+";");
				jsonTask4.execute();
				jsonTask4.setDataDownloadListener(this);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Each field keeps only the most recently started task of its kind, and a new request replaces
	 * the reference. ShowText uses jsonTask5 to jsonTask19, one per hour from 9 to 23.
	 */
	private JsonTask1 jsonTask1 = null;
	private JsonTask2 jsonTask2 = null;
	private JsonTask3 jsonTask3 = null;
	private JsonTask4 jsonTask4 = null;
	private JsonTask5 jsonTask5 = null;
	private JsonTask6 jsonTask6 = null;
	private JsonTask7 jsonTask7 = null;
	private JsonTask8 jsonTask8 = null;
	private JsonTask9 jsonTask9 = null;
	private JsonTask10 jsonTask10 = null;
	private JsonTask11 jsonTask11 = null;
	private JsonTask12 jsonTask12 = null;
	private JsonTask13 jsonTask13 = null;
	private JsonTask14 jsonTask14 = null;
	private JsonTask15 jsonTask15 = null;
	private JsonTask16 jsonTask16 = null;
	private JsonTask17 jsonTask17 = null;
	private JsonTask18 jsonTask18 = null;
	private JsonTask19 jsonTask19 = null;
	private JsonTask20 jsonTask20 = null;
	
	/**
	 * Names from the last typelistlService reply, used as the items of the tv2 pick dialog.
	 */
	String[] type = null;
	
	/**
	 * Status chosen for the save, "空闲" or "忙碌"; null until a status button is tapped, and set back
	 * to null by a date change and by a successful save.
	 */
	private String newState;
	/**
	 * Fifteen rows of five views each: for row r, ttv[5r+1] is the name, ttv[5r+2] the types,
	 * ttv[5r+3] the price text that may get an order-count line, and ttv[5r+4] the status. ttv[5r]
	 * is looked up but not written by this class.
	 */
	private TextView[] ttv = null;
	/**
	 * The fifteen clickable row containers; index r is the row for hour 9 + r, and setonclick
	 * changes their backgrounds to show which one is picked.
	 */
	private LinearLayout[] linear = null;

	private Button bt10 = null;
	/**
	 * Day is the offset passed to RandomUtil.getDay: the shown date is today plus Day, 0 to 6.
	 */
	int day = 7;
	int Day = 0;
	
	/**
	 * Parts of the string from GetData.getMyMessage split on commas; element 0 is sent as the key
	 * in the day load (coachsidkey), the save (id) and the second panel's request (id).
	 */
	private String[] Mymessage= null;
	
	/**
	 * Highlights one row: the row at index number gets the clicknum background and every other row
	 * gets background. Row clicks pass push_backgrid and grid; the day arrows pass 15 with grid
	 * for both, which clears the highlight. Numbers outside 0 to 15 reach default and change
	 * nothing.
	 */
	private void setonclick(int number, int clicknum, int background) {
		switch (number) {
		case 0:
			linear[0].setBackgroundResource(clicknum);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
			
		case 1:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(clicknum);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
			
		case 2:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(clicknum);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
			
		case 3:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(clicknum);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
			
		case 4:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(clicknum);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
			
		case 5:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(clicknum);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
			
		case 6:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(clicknum);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
		
		case 7:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(clicknum);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
		case 8:
			
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(clicknum);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
		case 9:

			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(clicknum);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
		case 10:

			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(clicknum);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
		case 11:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(clicknum);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;
		case 12:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(clicknum);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			
			break;
		case 13:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(clicknum);
			linear[14].setBackgroundResource(background);
			break;
		case 14:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(clicknum);
			break;

		// 15 is one past the last row index, so no row receives clicknum and all fifteen get
		// background.
		case 15:
			linear[0].setBackgroundResource(background);
			linear[1].setBackgroundResource(background);
			linear[2].setBackgroundResource(background);
			linear[3].setBackgroundResource(background);
			linear[4].setBackgroundResource(background);
			linear[5].setBackgroundResource(background);
			linear[6].setBackgroundResource(background);
			linear[7].setBackgroundResource(background);
			linear[8].setBackgroundResource(background);
			linear[9].setBackgroundResource(background);
			linear[10].setBackgroundResource(background);
			linear[11].setBackgroundResource(background);
			linear[12].setBackgroundResource(background);
			linear[13].setBackgroundResource(background);
			linear[14].setBackgroundResource(background);
			break;

		default:
			break;
		}
	}

	/**
	 * Inflates the layout, reads the stored message, finds the views and starts the first day
	 * load. The order matters: Mymessage, tv1 and the two arrays must be ready before showControls
	 * and AsyWeb use them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the view is not attached here and no layout parameters
		// from a container are applied to its root.
		View mView = inflater.inflate(R.layout.fragment_classs, null);
		
		// Split before AsyWeb runs, because the day request reads Mymessage[0].
		Mymessage = GetData.getMyMessage(getActivity()).split(",");
		layout = (RelativeLayout) mView.findViewById(R.id.traceroute_rootview);
		
		// Allocated before showControls fills them: 75 = 15 rows × 5 views, and 15 = the hours 9
		// to 23.
		ttv = new TextView[75];
		linear = new LinearLayout[15];
		list = new ArrayList<listDate>();
		
		layout1 = (RelativeLayout) mView.findViewById(R.id.l1);
		layout2 = (RelativeLayout) mView.findViewById(R.id.l2);
		
		tv1 = (TextView) mView.findViewById(R.id.ed1);
		// Starts at today's date, matching Day = 0, so the first AsyWeb asks for today.
		tv1.setText(RandomUtil.getCurrentDate());
		tv2 = (TextView) mView.findViewById(R.id.ed2);
		tv3 = (TextView) mView.findViewById(R.id.ed3);
		tv4 = (MyEditText) mView.findViewById(R.id.ed4);
		tv5 = (MyEditText) mView.findViewById(R.id.ed5);
		
		tv6 = (MyEditText) mView.findViewById(R.id.ed6);
		tv7 = (MyEditText) mView.findViewById(R.id.ed7);
		
		bt1 = (Button) mView.findViewById(R.id.button_state1);
		bt2 = (Button) mView.findViewById(R.id.button_state2);
		
		bt3 = (Button) mView.findViewById(R.id.bt1);
		bt4 = (Button) mView.findViewById(R.id.bt2);
		bt5 = (Button) mView.findViewById(R.id.bt3);
		bt6 = (Button) mView.findViewById(R.id.bt4);
		bt7 = (Button) mView.findViewById(R.id.tijiao);
		bt8 = (Button) mView.findViewById(R.id.tijiao2);
		bt9 = (Button) mView.findViewById(R.id.bt_keyong);
		bt10 = (Button) mView.findViewById(R.id.bt_manglu);
		
		showControls(mView);
		
		// The first load starts here, before onActivityCreated attaches the click listeners.
		AsyWeb("yes","获取中");
		
		return mView;
	}
	

	/**
	 * Listeners are attached only after the views were found in onCreateView. The back button
	 * starts hidden because Day starts at 0, today.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		bt3.setVisibility(View.GONE);
		layout.setOnClickListener(this);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
		bt5.setOnClickListener(this);
		bt6.setOnClickListener(this);
		bt7.setOnClickListener(this);
		bt8.setOnClickListener(this);
		
		bt9.setOnClickListener(this);
		bt10.setOnClickListener(this);
		
		// linear was filled by showControls in onCreateView, so these calls rely on that having
		// run first.
		linear[0].setOnClickListener(this);
		linear[1].setOnClickListener(this);
		linear[2].setOnClickListener(this);
		linear[3].setOnClickListener(this);
		linear[4].setOnClickListener(this);
		linear[5].setOnClickListener(this);
		linear[6].setOnClickListener(this);
		linear[7].setOnClickListener(this);
		linear[8].setOnClickListener(this);
		linear[9].setOnClickListener(this);
		linear[10].setOnClickListener(this);
		linear[11].setOnClickListener(this);
		linear[12].setOnClickListener(this);
		linear[13].setOnClickListener(this);
		linear[14].setOnClickListener(this);
		
	}
	
	/**
	 * Starts the load of the date in tv1. The send argument is not read; str is the progress
	 * message passed to the task. The reply arrives in dataDownloadedSuccessfully1.
	 */
	private void AsyWeb(String send,String str){
		// Request to CoachsNumService with coachsidkey from Mymessage[0] and todaytime from tv1.
		jsonTask1 = new JsonTask1(getActivity(), str, "CoachsNumService;coachsidkey'"+Mymessage[0]+";todaytime'"+tv1.getText().toString());
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}
	
	/**
	 * Parses the reply as a JSON array; each element whose result is not "false" redraws the grid,
	 * through ShowText when its data holds records and through ClearText when it does not.
	 * Elements with result "false" leave the grid as it was. A JSON error is printed and skips the
	 * remaining elements.
	 */
	@Override
	public void dataDownloadedSuccessfully1(Object data) {
	
		System.out.println("data："+data.toString());
		
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					// A data string longer than 2 holds more than an empty array: "[]" has length
					// 2 and clears the grid, while "[{...}]" is parsed and shown.
					if(jsonObject.getJSONObject(i).getString("data").length()>2){
						JSONArray jsonObject2 = new JSONArray(jsonObject.getJSONObject(i).getString("data"));
						ShowText(jsonObject2);
					}else{
						ClearText();
					}
					
				}
				
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();	
		}
		
	}

	/**
	 * Nothing happens on failure; since the day arrows do not clear the grid, it then still shows
	 * the rows of the previously loaded date under the new date in tv1.
	 */
	@Override
	public void dataDownloadFailed1() {
		
	}
	
	/**
	 * Reply to typelistlService: for each element whose result is not "false", rebuilds type from
	 * the NAMES field of every entry in data and opens a dialog listing them; tapping an entry
	 * writes it to tv2.
	 */
	@Override
	public void dataDownloadedSuccessfully2(Object data) {
		System.out.println("tpyes："+data.toString());
		
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					JSONArray jsonObject2 = new JSONArray(jsonObject.getJSONObject(i).getString("data"));
					
					// type gets a fresh array sized to this reply, so a shorter list leaves no old
					// names behind; an empty data array gives a dialog with no items.
					int num = jsonObject2.length();
					type=null;
					type=new String[num];
					for(int j=0;j<jsonObject2.length();j++){
						type[j]=jsonObject2.getJSONObject(j).getString("NAMES");
					}
					
					
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					// The click handler reads the field type when tapped, so it uses whatever
					// array type holds at that moment.
					builder.setItems(type, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							tv2.setText(type[arg1]);
						}
					});
					builder.create().show();
					
				}
				
			}
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();	
		}
		
	}

	/**
	 * Nothing is shown on failure; tv2 keeps its previous value.
	 */
	@Override
	public void dataDownloadFailed2() {
		
	}

	/**
	 * Reply to the save: for each element whose result is not "false", clears the form, newState
	 * and both status highlights, then reloads the same date so the grid shows the saved row. A
	 * "false" result leaves the form filled for another try.
	 */
	@Override
	public void dataDownloadedSuccessfully3(Object data) {
		
		System.out.println("data："+data.toString());
		
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					newState=null;
					
					tv2.setText("");
					tv3.setText("");
					tv4.setText("");
					tv5.setText("");
					bt9.setBackgroundResource(R.drawable.weixuanzhong);
					bt10.setBackgroundResource(R.drawable.weixuanzhong);
					
					// Reloads the date still in tv1 with its own progress message; times, State
					// and the row highlight keep the row chosen before the save.
					AsyWeb("yes", "刷新中");
				}
				
			}
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();	
		}
	}

	/**
	 * Nothing is shown on failure; the form keeps its values.
	 */
	@Override
	public void dataDownloadFailed3() {
		
	}
	/**
	 * Reply to coachFreeService: shows one toast per element, success for any result other than
	 * "false" and failure for "false"; tv6 and tv7 are not cleared either way.
	 */
	@Override
	public void dataDownloadedSuccessfully4(Object data) {
		
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					Toast.makeText(getActivity(), "亲～ 保存成功...", Toast.LENGTH_LONG).show();	
					
				}else{
					Toast.makeText(getActivity(), "亲～ 保存失败...", Toast.LENGTH_LONG).show();	
				}
				
			}
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();	
		}
	}

	@Override
	public void dataDownloadFailed4() {
		
	}
	
	/**
	 * Looks up the grid views by id: tt(i+1) goes to ttv[i] and ll(i+1) to linear[i], so tt1 is
	 * ttv[0] and ll15 is linear[14]. It must run after the arrays are allocated in onCreateView.
	 */
	private void showControls(View mView) {
		ttv[0] = (TextView) mView.findViewById(R.id.tt1);
		ttv[1] = (TextView) mView.findViewById(R.id.tt2);
		ttv[2] = (TextView) mView.findViewById(R.id.tt3);
		ttv[3] = (TextView) mView.findViewById(R.id.tt4);
		ttv[4] = (TextView) mView.findViewById(R.id.tt5);
		ttv[5] = (TextView) mView.findViewById(R.id.tt6);
		ttv[6] = (TextView) mView.findViewById(R.id.tt7);
		ttv[7] = (TextView) mView.findViewById(R.id.tt8);
		ttv[8] = (TextView) mView.findViewById(R.id.tt9);
		ttv[9] = (TextView) mView.findViewById(R.id.tt10);
		ttv[10] = (TextView) mView.findViewById(R.id.tt11);
		ttv[11] = (TextView) mView.findViewById(R.id.tt12);
		ttv[12] = (TextView) mView.findViewById(R.id.tt13);
		ttv[13] = (TextView) mView.findViewById(R.id.tt14);
		ttv[14] = (TextView) mView.findViewById(R.id.tt15);
		ttv[15] = (TextView) mView.findViewById(R.id.tt16);
		ttv[16] = (TextView) mView.findViewById(R.id.tt17);
		ttv[17] = (TextView) mView.findViewById(R.id.tt18);
		ttv[18] = (TextView) mView.findViewById(R.id.tt19);
		ttv[19] = (TextView) mView.findViewById(R.id.tt20);
		ttv[20] = (TextView) mView.findViewById(R.id.tt21);
		ttv[21] = (TextView) mView.findViewById(R.id.tt22);
		ttv[22] = (TextView) mView.findViewById(R.id.tt23);
		ttv[23] = (TextView) mView.findViewById(R.id.tt24);
		ttv[24] = (TextView) mView.findViewById(R.id.tt25);
		ttv[25] = (TextView) mView.findViewById(R.id.tt26);
		ttv[26] = (TextView) mView.findViewById(R.id.tt27);
		ttv[27] = (TextView) mView.findViewById(R.id.tt28);
		ttv[28] = (TextView) mView.findViewById(R.id.tt29);
		ttv[29] = (TextView) mView.findViewById(R.id.tt30);
		ttv[30] = (TextView) mView.findViewById(R.id.tt31);
		ttv[31] = (TextView) mView.findViewById(R.id.tt32);
		ttv[32] = (TextView) mView.findViewById(R.id.tt33);
		ttv[33] = (TextView) mView.findViewById(R.id.tt34);
		ttv[34] = (TextView) mView.findViewById(R.id.tt35);
		ttv[35] = (TextView) mView.findViewById(R.id.tt36);
		ttv[36] = (TextView) mView.findViewById(R.id.tt37);
		ttv[37] = (TextView) mView.findViewById(R.id.tt38);
		ttv[38] = (TextView) mView.findViewById(R.id.tt39);
		ttv[39] = (TextView) mView.findViewById(R.id.tt40);
		ttv[40] = (TextView) mView.findViewById(R.id.tt41);
		ttv[41] = (TextView) mView.findViewById(R.id.tt42);
		ttv[42] = (TextView) mView.findViewById(R.id.tt43);
		ttv[43] = (TextView) mView.findViewById(R.id.tt44);
		ttv[44] = (TextView) mView.findViewById(R.id.tt45);
		ttv[45] = (TextView) mView.findViewById(R.id.tt46);
		ttv[46] = (TextView) mView.findViewById(R.id.tt47);
		ttv[47] = (TextView) mView.findViewById(R.id.tt48);
		ttv[48] = (TextView) mView.findViewById(R.id.tt49);
		ttv[49] = (TextView) mView.findViewById(R.id.tt50);
		ttv[50] = (TextView) mView.findViewById(R.id.tt51);
		ttv[51] = (TextView) mView.findViewById(R.id.tt52);
		ttv[52] = (TextView) mView.findViewById(R.id.tt53);
		ttv[53] = (TextView) mView.findViewById(R.id.tt54);
		ttv[54] = (TextView) mView.findViewById(R.id.tt55);
		ttv[55] = (TextView) mView.findViewById(R.id.tt56);
		ttv[56] = (TextView) mView.findViewById(R.id.tt57);
		ttv[57] = (TextView) mView.findViewById(R.id.tt58);
		ttv[58] = (TextView) mView.findViewById(R.id.tt59);
		ttv[59] = (TextView) mView.findViewById(R.id.tt60);
		ttv[60] = (TextView) mView.findViewById(R.id.tt61);
		ttv[61] = (TextView) mView.findViewById(R.id.tt62);
		ttv[62] = (TextView) mView.findViewById(R.id.tt63);
		ttv[63] = (TextView) mView.findViewById(R.id.tt64);
		ttv[64] = (TextView) mView.findViewById(R.id.tt65);
		ttv[65] = (TextView) mView.findViewById(R.id.tt66);
		ttv[66] = (TextView) mView.findViewById(R.id.tt67);
		ttv[67] = (TextView) mView.findViewById(R.id.tt68);
		ttv[68] = (TextView) mView.findViewById(R.id.tt69);
		ttv[69] = (TextView) mView.findViewById(R.id.tt70);
		ttv[70] = (TextView) mView.findViewById(R.id.tt71);
		ttv[71] = (TextView) mView.findViewById(R.id.tt72);
		ttv[72] = (TextView) mView.findViewById(R.id.tt73);
		ttv[73] = (TextView) mView.findViewById(R.id.tt74);
		ttv[74] = (TextView) mView.findViewById(R.id.tt75);

		linear[0] = (LinearLayout) mView.findViewById(R.id.ll1);
		linear[1] = (LinearLayout) mView.findViewById(R.id.ll2);
		linear[2] = (LinearLayout) mView.findViewById(R.id.ll3);
		linear[3] = (LinearLayout) mView.findViewById(R.id.ll4);
		linear[4] = (LinearLayout) mView.findViewById(R.id.ll5);
		linear[5] = (LinearLayout) mView.findViewById(R.id.ll6);
		linear[6] = (LinearLayout) mView.findViewById(R.id.ll7);
		linear[7] = (LinearLayout) mView.findViewById(R.id.ll8);
		linear[8] = (LinearLayout) mView.findViewById(R.id.ll9);
		linear[9] = (LinearLayout) mView.findViewById(R.id.ll10);
		linear[10] = (LinearLayout) mView.findViewById(R.id.ll11);
		linear[11] = (LinearLayout) mView.findViewById(R.id.ll12);
		linear[12] = (LinearLayout) mView.findViewById(R.id.ll13);
		linear[13] = (LinearLayout) mView.findViewById(R.id.ll14);
		linear[14] = (LinearLayout) mView.findViewById(R.id.ll15);

	}
	
	
	/**
	 * Fills the grid from the day's records. Each record carries, per hour from NINE to
	 * TWENTYTHREE, keys ending in NAME, TYPES, FITPRICE, MEMBERPRICE and STATE, written to that
	 * row's name, types, two-line price and status views. With several records each overwrites the
	 * same views, so the last one wins, ID included. Any exception, such as a missing key, is
	 * swallowed and stops the filling at that point, so later rows keep their old text.
	 */
	private void ShowText(JSONArray jsonObject2) {
		try {
			for(int i=0;i<jsonObject2.length();i++){
				// ID is later sent as numid in the order-count queries below and in the save.
				ID=jsonObject2.getJSONObject(i).getString("IDKEY");
				ttv[1].setText(jsonObject2.getJSONObject(i).getString("NINENAME"));
				ttv[2].setText(jsonObject2.getJSONObject(i).getString("NINETYPES"));
				// The price text has two lines, plain price then member price, each with the 元
				// unit; FITPRICE 50 and MEMBERPRICE 40 give "散客价：50元" and "会员价：40元". Setting it
				// here also drops any order-count line added by an earlier load.
				ttv[3].setText("散客价："+jsonObject2.getJSONObject(i).getString("NINEFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("NINEMEMBERPRICE")+"元");
				ttv[4].setText(jsonObject2.getJSONObject(i).getString("NINESTATE"));
				
				// Only the three known status values get a color; any other text keeps the color
				// the view already had.
				if(ttv[4].getText().toString().equals("空闲")){
					ttv[4].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[4].getText().toString().equals("忙碌")){
					ttv[4].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[4].getText().toString().equals("已预约")){
					ttv[4].setTextColor(Color.rgb(21, 108, 185));
				}
				
				// Rows with empty types start no order query. Otherwise JsonTask5 asks GetOrderNum
				// for this record's ID, period 9 and the row's types, and its reply appends a
				// count line to ttv[3], the price text set just above.
				if(!ttv[2].getText().toString().equals("")){
				jsonTask5 = new JsonTask5(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'9;typenum'"+ttv[2].getText().toString()+";");
				jsonTask5.execute();
				jsonTask5.setDataDownloadListener(this);
				}
				
				// Each later row repeats these steps five views further on, with its hour in the
				// key prefix and in period, and the next numbered task: TEN uses ttv[6] to ttv[9],
				// period 10 and JsonTask6.
				ttv[6].setText(jsonObject2.getJSONObject(i).getString("TENNAME"));
				ttv[7].setText(jsonObject2.getJSONObject(i).getString("TENTYPES"));
				ttv[8].setText("散客价："+jsonObject2.getJSONObject(i).getString("TENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("TENMEMBERPRICE")+"元");
				ttv[9].setText(jsonObject2.getJSONObject(i).getString("TENSTATE"));
				
				if(ttv[9].getText().toString().equals("空闲")){
					ttv[9].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[9].getText().toString().equals("忙碌")){
					ttv[9].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[9].getText().toString().equals("已预约")){
					ttv[9].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[7].getText().toString().equals("")){
				jsonTask6 = new JsonTask6(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'10;typenum'"+ttv[7].getText().toString()+";");
				jsonTask6.execute();
				jsonTask6.setDataDownloadListener(this);
				}
				
				ttv[11].setText(jsonObject2.getJSONObject(i).getString("ELEVENNAME"));
				ttv[12].setText(jsonObject2.getJSONObject(i).getString("ELEVENTYPES"));
				ttv[13].setText("散客价："+jsonObject2.getJSONObject(i).getString("ELEVENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("ELEVENMEMBERPRICE")+"元");
				ttv[14].setText(jsonObject2.getJSONObject(i).getString("ELEVENSTATE"));
				
				if(ttv[14].getText().toString().equals("空闲")){
					ttv[14].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[14].getText().toString().equals("忙碌")){
					ttv[14].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[14].getText().toString().equals("已预约")){
					ttv[14].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[12].getText().toString().equals("")){
				jsonTask7 = new JsonTask7(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'11;typenum'"+ttv[12].getText().toString()+";");
				jsonTask7.execute();
				jsonTask7.setDataDownloadListener(this);
				}
				
				ttv[16].setText(jsonObject2.getJSONObject(i).getString("TWELVENAME"));
				ttv[17].setText(jsonObject2.getJSONObject(i).getString("TWELVETYPES"));
				ttv[18].setText("散客价："+jsonObject2.getJSONObject(i).getString("TWELVEFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("TWELVEMEMBERPRICE")+"元");
				ttv[19].setText(jsonObject2.getJSONObject(i).getString("TWELVESTATE"));
				
				if(ttv[19].getText().toString().equals("空闲")){
					ttv[19].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[19].getText().toString().equals("忙碌")){
					ttv[19].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[19].getText().toString().equals("已预约")){
					ttv[19].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[17].getText().toString().equals("")){
				jsonTask8 = new JsonTask8(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'12;typenum'"+ttv[17].getText().toString()+";");
				jsonTask8.execute();
				jsonTask8.setDataDownloadListener(this);
				}
				
				ttv[21].setText(jsonObject2.getJSONObject(i).getString("THIRTEENNAME"));
				ttv[22].setText(jsonObject2.getJSONObject(i).getString("THIRTEENTYPES"));
				ttv[23].setText("散客价："+jsonObject2.getJSONObject(i).getString("THIRTEENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("THIRTEENMEMBERPRICE")+"元");
				ttv[24].setText(jsonObject2.getJSONObject(i).getString("THIRTEENSTATE"));
				
				if(ttv[24].getText().toString().equals("空闲")){
					ttv[24].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[24].getText().toString().equals("忙碌")){
					ttv[24].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[24].getText().toString().equals("已预约")){
					ttv[24].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[22].getText().toString().equals("")){
				jsonTask9 = new JsonTask9(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'13;typenum'"+ttv[22].getText().toString()+";");
				jsonTask9.execute();
				jsonTask9.setDataDownloadListener(this);
				}
				
				ttv[26].setText(jsonObject2.getJSONObject(i).getString("FOURTEENNAME"));
				ttv[27].setText(jsonObject2.getJSONObject(i).getString("FOURTEENTYPES"));
				ttv[28].setText("散客价："+jsonObject2.getJSONObject(i).getString("FOURTEENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("FOURTEENMEMBERPRICE")+"元");
				ttv[29].setText(jsonObject2.getJSONObject(i).getString("FOURTEENSTATE"));
				
				if(ttv[29].getText().toString().equals("空闲")){
					ttv[29].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[29].getText().toString().equals("忙碌")){
					ttv[29].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[29].getText().toString().equals("已预约")){
					ttv[29].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[27].getText().toString().equals("")){
				jsonTask10 = new JsonTask10(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'14;typenum'"+ttv[27].getText().toString()+";");
				jsonTask10.execute();
				jsonTask10.setDataDownloadListener(this);
				}
				
				// Row for hour 15: the first view is ttv[5 × (15 − 9) + 1] = ttv[31], and the
				// count comes from JsonTask11.
				ttv[31].setText(jsonObject2.getJSONObject(i).getString("FIFTEENNAME"));
				ttv[32].setText(jsonObject2.getJSONObject(i).getString("FIFTEENTYPES"));
				ttv[33].setText("散客价："+jsonObject2.getJSONObject(i).getString("FIFTEENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("FIFTEENMEMBERPRICE")+"元");
				ttv[34].setText(jsonObject2.getJSONObject(i).getString("FIFTEENSTATE"));
				
				if(ttv[34].getText().toString().equals("空闲")){
					ttv[34].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[34].getText().toString().equals("忙碌")){
					ttv[34].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[34].getText().toString().equals("已预约")){
					ttv[34].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[32].getText().toString().equals("")){
				jsonTask11 = new JsonTask11(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'15;typenum'"+ttv[32].getText().toString()+";");
				jsonTask11.execute();
				jsonTask11.setDataDownloadListener(this);
				}
				
				ttv[36].setText(jsonObject2.getJSONObject(i).getString("SIXTEENNAME"));
				ttv[37].setText(jsonObject2.getJSONObject(i).getString("SIXTEENTYPES"));
				ttv[38].setText("散客价："+jsonObject2.getJSONObject(i).getString("SIXTEENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("SIXTEENMEMBERPRICE")+"元");
				ttv[39].setText(jsonObject2.getJSONObject(i).getString("SIXTEENSTATE"));
				
				if(ttv[39].getText().toString().equals("空闲")){
					ttv[39].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[39].getText().toString().equals("忙碌")){
					ttv[39].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[39].getText().toString().equals("已预约")){
					ttv[39].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[37].getText().toString().equals("")){
				jsonTask12 = new JsonTask12(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'16;typenum'"+ttv[37].getText().toString()+";");
				jsonTask12.execute();
				jsonTask12.setDataDownloadListener(this);
				}
				
				ttv[41].setText(jsonObject2.getJSONObject(i).getString("SEVENTEENNAME"));
				ttv[42].setText(jsonObject2.getJSONObject(i).getString("SEVENTEENTYPES"));
				ttv[43].setText("散客价："+jsonObject2.getJSONObject(i).getString("SEVENTEENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("SEVENTEENMEMBERPRICE")+"元");
				ttv[44].setText(jsonObject2.getJSONObject(i).getString("SEVENTEENSTATE"));
				
				if(ttv[44].getText().toString().equals("空闲")){
					ttv[44].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[44].getText().toString().equals("忙碌")){
					ttv[44].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[44].getText().toString().equals("已预约")){
					ttv[44].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[42].getText().toString().equals("")){
				jsonTask13 = new JsonTask13(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'17;typenum'"+ttv[42].getText().toString()+";");
				jsonTask13.execute();
				jsonTask13.setDataDownloadListener(this);
				}
					
				ttv[46].setText(jsonObject2.getJSONObject(i).getString("EIGHTEENNAME"));
				ttv[47].setText(jsonObject2.getJSONObject(i).getString("EIGHTEENTYPES"));
				ttv[48].setText("散客价："+jsonObject2.getJSONObject(i).getString("EIGHTEENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("EIGHTEENMEMBERPRICE")+"元");
				ttv[49].setText(jsonObject2.getJSONObject(i).getString("EIGHTEENSTATE"));
				
				if(ttv[49].getText().toString().equals("空闲")){
					ttv[49].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[49].getText().toString().equals("忙碌")){
					ttv[49].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[49].getText().toString().equals("已预约")){
					ttv[49].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[47].getText().toString().equals("")){
				jsonTask14 = new JsonTask14(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'18;typenum'"+ttv[47].getText().toString()+";");
				jsonTask14.execute();
				jsonTask14.setDataDownloadListener(this);
				}
				
				ttv[51].setText(jsonObject2.getJSONObject(i).getString("NINETEENNAME"));
				ttv[52].setText(jsonObject2.getJSONObject(i).getString("NINETEENTYPES"));
				ttv[53].setText("散客价："+jsonObject2.getJSONObject(i).getString("NINETEENFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("NINETEENMEMBERPRICE")+"元");
				ttv[54].setText(jsonObject2.getJSONObject(i).getString("NINETEENSTATE"));
				
				if(ttv[54].getText().toString().equals("空闲")){
					ttv[54].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[54].getText().toString().equals("忙碌")){
					ttv[54].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[54].getText().toString().equals("已预约")){
					ttv[54].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[52].getText().toString().equals("")){
				jsonTask15 = new JsonTask15(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'19;typenum'"+ttv[52].getText().toString()+";");
				jsonTask15.execute();
				jsonTask15.setDataDownloadListener(this);
				}
				
				ttv[56].setText(jsonObject2.getJSONObject(i).getString("TWENTYNAME"));
				ttv[57].setText(jsonObject2.getJSONObject(i).getString("TWENTYTYPES"));
				ttv[58].setText("散客价："+jsonObject2.getJSONObject(i).getString("TWENTYFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("TWENTYMEMBERPRICE")+"元");
				ttv[59].setText(jsonObject2.getJSONObject(i).getString("TWENTYSTATE"));
				
				if(ttv[59].getText().toString().equals("空闲")){
					ttv[59].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[59].getText().toString().equals("忙碌")){
					ttv[59].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[59].getText().toString().equals("已预约")){
					ttv[59].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[57].getText().toString().equals("")){
				jsonTask16 = new JsonTask16(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'20;typenum'"+ttv[57].getText().toString()+";");
				jsonTask16.execute();
				jsonTask16.setDataDownloadListener(this);
				}
				
				ttv[61].setText(jsonObject2.getJSONObject(i).getString("TWENTYONENAME"));
				ttv[62].setText(jsonObject2.getJSONObject(i).getString("TWENTYONETYPES"));
				ttv[63].setText("散客价："+jsonObject2.getJSONObject(i).getString("TWENTYONEFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("TWENTYONEMEMBERPRICE")+"元");
				ttv[64].setText(jsonObject2.getJSONObject(i).getString("TWENTYONESTATE"));
				
				if(ttv[64].getText().toString().equals("空闲")){
					ttv[64].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[64].getText().toString().equals("忙碌")){
					ttv[64].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[64].getText().toString().equals("已预约")){
					ttv[64].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[62].getText().toString().equals("")){
				jsonTask17 = new JsonTask17(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'21;typenum'"+ttv[62].getText().toString()+";");
				jsonTask17.execute();
				jsonTask17.setDataDownloadListener(this);
				}
				
				ttv[66].setText(jsonObject2.getJSONObject(i).getString("TWENTYTWONAME"));
				ttv[67].setText(jsonObject2.getJSONObject(i).getString("TWENTYTWOTYPES"));
				ttv[68].setText("散客价："+jsonObject2.getJSONObject(i).getString("TWENTYTWOFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("TWENTYTWOMEMBERPRICE")+"元");
				ttv[69].setText(jsonObject2.getJSONObject(i).getString("TWENTYTWOSTATE"));
				
				if(ttv[69].getText().toString().equals("空闲")){
					ttv[69].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[69].getText().toString().equals("忙碌")){
					ttv[69].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[69].getText().toString().equals("已预约")){
					ttv[69].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[67].getText().toString().equals("")){
				jsonTask18 = new JsonTask18(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'22;typenum'"+ttv[67].getText().toString()+";");
				jsonTask18.execute();
				jsonTask18.setDataDownloadListener(this);
				}
				
				// Last row, hour 23: views ttv[71] to ttv[74], period 23 and JsonTask19.
				ttv[71].setText(jsonObject2.getJSONObject(i).getString("TWENTYTHREENAME"));
				ttv[72].setText(jsonObject2.getJSONObject(i).getString("TWENTYTHREETYPES"));
				ttv[73].setText("散客价："+jsonObject2.getJSONObject(i).getString("TWENTYTHREEFITPRICE")+"元"+"\n会员价："+jsonObject2.getJSONObject(i).getString("TWENTYTHREEMEMBERPRICE")+"元");
				ttv[74].setText(jsonObject2.getJSONObject(i).getString("TWENTYTHREESTATE"));
				
				if(ttv[74].getText().toString().equals("空闲")){
					ttv[74].setTextColor(Color.rgb(110, 212, 77));
				}
				if(ttv[74].getText().toString().equals("忙碌")){
					ttv[74].setTextColor(Color.rgb(241, 143, 78));
				}
				if(ttv[74].getText().toString().equals("已预约")){
					ttv[74].setTextColor(Color.rgb(21, 108, 185));
				}
				
				if(!ttv[72].getText().toString().equals("")){
				jsonTask19 = new JsonTask19(getActivity(), "nil", 
						"GetOrderNum;numid'"+ID+";period'23;typenum'"+ttv[72].getText().toString()+";");
				jsonTask19.execute();
				jsonTask19.setDataDownloadListener(this);
				}
					
			}
			
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Empties the name, types, price and status views of all fifteen rows and sets ID back to
	 * "nil"; text colors set by ShowText stay as they were, and the ttv[5r] views are not touched.
	 */
	private void ClearText(){
		// "nil" is also ID's starting value, and is what a save sends as numid when the shown date
		// had no records.
		ID="nil";
		ttv[1].setText("");
		ttv[2].setText("");
		ttv[3].setText("");
		ttv[4].setText("");
		ttv[6].setText("");
		ttv[7].setText("");
		ttv[8].setText("");
		ttv[9].setText("");
		ttv[11].setText("");
		ttv[12].setText("");
		ttv[13].setText("");
		ttv[14].setText("");
		ttv[16].setText("");
		ttv[17].setText("");
		ttv[18].setText("");
		ttv[19].setText("");
		ttv[21].setText("");
		ttv[22].setText("");
		ttv[23].setText("");
		ttv[24].setText("");
		ttv[26].setText("");
		ttv[27].setText("");
		ttv[28].setText("");
		ttv[29].setText("");
		ttv[31].setText("");
		ttv[32].setText("");
		ttv[33].setText("");
		ttv[34].setText("");
		ttv[36].setText("");
		ttv[37].setText("");
		ttv[38].setText("");
		ttv[39].setText("");
		ttv[41].setText("");
		ttv[42].setText("");
		ttv[43].setText("");
		ttv[44].setText("");
		ttv[46].setText("");
		ttv[47].setText("");
		ttv[48].setText("");
		ttv[49].setText("");
		ttv[51].setText("");
		ttv[52].setText("");
		ttv[53].setText("");
		ttv[54].setText("");
		ttv[56].setText("");
		ttv[57].setText("");
		ttv[58].setText("");
		ttv[59].setText("");
		ttv[61].setText("");
		ttv[62].setText("");
		ttv[63].setText("");
		ttv[64].setText("");
		ttv[66].setText("");
		ttv[67].setText("");
		ttv[68].setText("");
		ttv[69].setText("");
		ttv[71].setText("");
		ttv[72].setText("");
		ttv[73].setText("");
		ttv[74].setText("");
	}
	
	/**
	 * times holds the picked row's hour as text, "9" to "23", or null; ID holds the IDKEY of the
	 * last shown record or "nil".
	 */
	private String times,ID="nil";
	@Override
	public void dataDownloadedSuccessfully20(Object data) {
		
	}

	@Override
	public void dataDownloadFailed20() {
		
	}

	/**
	 * Count reply for hour 23: for each element whose result is not "false", appends a line with
	 * the ordernum value to the hour-23 price text ttv[73]. Every count handler has this shape;
	 * for handler k the target is ttv[5 × (k − 5) + 3], the price view of hour k + 4.
	 */
	@Override
	public void dataDownloadedSuccessfully19(Object data) {
		System.out.println("23点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					// The new text is built from the view's current text, so the line lands under
					// the price set by ShowText; the next ShowText replaces the whole text again.
					ttv[73].setText(ttv[73].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing happens on failure; the price text simply gets no count line.
	 */
	@Override
	public void dataDownloadFailed19() {
		
	}

	/**
	 * Count reply for hour 22: appends the ordernum line to ttv[68], since 5 × (18 − 5) + 3 = 68.
	 */
	@Override
	public void dataDownloadedSuccessfully18(Object data) {
		System.out.println("22点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[68].setText(ttv[68].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed18() {
		
	}

	/**
	 * Count reply for hour 21: appends the ordernum line to ttv[63], the price view of row 12.
	 */
	@Override
	public void dataDownloadedSuccessfully17(Object data) {
		System.out.println("21点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[63].setText(ttv[63].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed17() {
		
	}

	/**
	 * Count reply for hour 20: appends the ordernum line to ttv[58], the price view of row 11.
	 */
	@Override
	public void dataDownloadedSuccessfully16(Object data) {
		System.out.println("20点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[58].setText(ttv[58].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed16() {
		
	}

	/**
	 * Count reply for hour 19: appends the ordernum line to ttv[53], the price view of row 10.
	 */
	@Override
	public void dataDownloadedSuccessfully15(Object data) {
		System.out.println("19点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[53].setText(ttv[53].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed15() {
		
	}

	/**
	 * Count reply for hour 18: appends the ordernum line to ttv[48], the price view of row 9.
	 */
	@Override
	public void dataDownloadedSuccessfully14(Object data) {
		System.out.println("18点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[48].setText(ttv[48].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed14() {
		
	}

	/**
	 * Count reply for hour 17: appends the ordernum line to ttv[43], the price view of row 8.
	 */
	@Override
	public void dataDownloadedSuccessfully13(Object data) {
		System.out.println("17点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[43].setText(ttv[43].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed13() {
		
	}

	/**
	 * Count reply for hour 16: appends the ordernum line to ttv[38], since 5 × (12 − 5) + 3 = 38.
	 */
	@Override
	public void dataDownloadedSuccessfully12(Object data) {
		System.out.println("16点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[38].setText(ttv[38].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed12() {
		
	}

	/**
	 * Count reply for hour 15: appends the ordernum line to ttv[33], the price view of row 6.
	 */
	@Override
	public void dataDownloadedSuccessfully11(Object data) {
		System.out.println("15点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[33].setText(ttv[33].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed11() {
		
	}

	/**
	 * Count reply for hour 14: appends the ordernum line to ttv[28], the price view of row 5.
	 */
	@Override
	public void dataDownloadedSuccessfully10(Object data) {
		System.out.println("14点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[28].setText(ttv[28].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed10() {
		
	}

	/**
	 * Count reply for hour 13: appends the ordernum line to ttv[23], the price view of row 4.
	 */
	@Override
	public void dataDownloadedSuccessfully9(Object data) {
		System.out.println("13点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[23].setText(ttv[23].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed9() {
		
	}

	/**
	 * Count reply for hour 12: appends the ordernum line to ttv[18], the price view of row 3.
	 */
	@Override
	public void dataDownloadedSuccessfully8(Object data) {
		System.out.println("12点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[18].setText(ttv[18].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed8() {
		
	}

	/**
	 * Count reply for hour 11: appends the ordernum line to ttv[13], the price view of row 2.
	 */
	@Override
	public void dataDownloadedSuccessfully7(Object data) {
		System.out.println("11点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[13].setText(ttv[13].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed7() {
		
	}

	/**
	 * Count reply for hour 10: appends the ordernum line to ttv[8], the price view of row 1.
	 */
	@Override
	public void dataDownloadedSuccessfully6(Object data) {
		System.out.println("10点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[8].setText(ttv[8].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed6() {
		
	}

	/**
	 * Count reply for hour 9: appends to ttv[3], so a two-line price text with ordernum 3 becomes
	 * three lines, the last being "当前订单数：3".
	 */
	@Override
	public void dataDownloadedSuccessfully5(Object data) {
		System.out.println("9点："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if(!jsonObject.getJSONObject(i).getString("result").equals("false")){
					
					ttv[3].setText(ttv[3].getText().toString()+"\n"+"当前订单数："+jsonObject.getJSONObject(i).getString("ordernum"));
					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed5() {
		
	}
	
    
}
