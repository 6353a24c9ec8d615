/*
 * Registration screen for a coach or venue account, where the user fills in a name, a phone
 * number, a third field, a password and an SMS code, then submits. Requests go out through
 * JsonTask1 (the code request) and JsonTask2 (the registration), and their results come back
 * through the two listener callbacks. A successful code reply stores the expected code in sms and
 * starts a TestTimer on a Timer. The timer posts ticks to LoadHandler, which shows a countdown on
 * the code button. Submission needs the agreement flag set, every field filled and the entered
 * code equal to sms.
 */
package com.jalvovia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Controls.MyEditText;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.asytask.JsonTask2;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class RegisterActivity extends Activity implements OnClickListener ,DataDownloadListListener1,DataDownloadListListener2{

	private Button backButton = null;      // 返回按钮
	private Button codeButton = null;      // 验证码按钮
	private Button submitButton = null;      // 提交按钮
	private Button coachButton = null;      // 教练注册按钮
	private Button venuesButton = null;      // 场馆注册按钮
	private Button agreeButton = null;      // 同意注册按钮
	private MyEditText nameEdit = null;      // 姓名框
	private MyEditText phoneEdit = null;      // 电话号码框
	private MyEditText thirdEdit = null;
	private MyEditText passwordEdit = null;      // 密码框
	private MyEditText codeEdit = null;      // 验证码框
	private TextView titleView = null;    // 标题
	private TextView agreementView = null;  // 注册声明
	
	private JsonTask1 jsonTask1 = null;
	private JsonTask2 jsonTask2 = null;
	
	/**
	 * Holds the opposite of agreed: the first tap on the agree button sees false, so it clears
	 * agreement and sets this to true.
	 */
	private boolean checked = false;
	/**
	 * Starts at 1, so the agreement counts as accepted until the agree button is tapped.
	 */
	private int agreed = 1;

	/**
	 * Code returned by the server; it stays null until a code request succeeds, so submitting
	 * before that always fails the code check.
	 */
	private String sms = null;
	
	TimerTask tt = null;
	Timer t = null;
    LoadHandler handler = null;
    /**
     * Seconds left in the countdown; TestTimer decrements it once per tick and resets it to 60
     * when it reaches zero.
     */
    int num = 60;

	/**
	 * Prefix of the registration request; the coach and venue buttons switch it, and the default
	 * matches the venue choice.
	 */
	private String registerService = "venuesRegisteredService ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		tt = new TestTimer();
		t = new Timer();
	    // Created here on the main thread, so its messages are handled on the UI thread, where the
	    // timer's background thread may not touch views.
	    handler = new LoadHandler();
		Show();
	}

	private void Show() {
		try {
		findViewById(R.id.traceroute_rootview).setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back);
		codeButton = (Button) findViewById(R.id.bt_yanzheng);
		submitButton = (Button) findViewById(R.id.tijiao);
		coachButton = (Button) findViewById(R.id.bt_jiaolilan);
		venuesButton = (Button) findViewById(R.id.bt_changguan);
		agreeButton = (Button) findViewById(R.id.bt_jizhu);
		backButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		coachButton.setOnClickListener(this);
		venuesButton.setOnClickListener(this);
		agreeButton.setOnClickListener(this);

		nameEdit = (MyEditText) findViewById(R.id.ed1);
		phoneEdit = (MyEditText) findViewById(R.id.ed2);
		thirdEdit = (MyEditText) findViewById(R.id.ed3);
		passwordEdit = (MyEditText) findViewById(R.id.ed4);
		codeEdit = (MyEditText) findViewById(R.id.ed5);
		titleView = (TextView) findViewById(R.id.title);
		agreementView = (TextView) findViewById(R.id.xieyi);
		agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementView.setOnClickListener(this);
	} catch (Exception e) {
		e.printStackTrace();
	}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.traceroute_rootview:
			//隐藏键盘
			InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.back:
			finish(); 
			break;
		case R.id.bt_yanzheng:
			// Request text is the service name followed by key'value pairs, each ending in ';',
			// for example SmsService;telephone'<phone>;.
			jsonTask1 = new JsonTask1(RegisterActivity.this, "获取验证码...","SmsService;telephone'" + phoneEdit.getText().toString() + ";");
			jsonTask1.execute();
			jsonTask1.setDataDownloadListener(this);
			break;
		case R.id.bt_jiaolilan:
			coachButton.setBackgroundResource(R.drawable.jiaolian);
			venuesButton.setBackgroundResource(R.drawable.push_chuanguan);
			titleView.setText("教 练");
			registerService = "coachRegisteredService ";
			break;
		case R.id.bt_changguan:
			coachButton.setBackgroundResource(R.drawable.push_jiaolian);
			venuesButton.setBackgroundResource(R.drawable.chuanguan);
			titleView.setText("场 馆");
			registerService = "venuesRegisteredService ";
			break;
		case R.id.bt_jizhu:
			// Alternates on each tap: false shows the unselected image and sets agreed to 0, and
			// true restores it to 1.
			if (checked) {
				agreeButton.setBackgroundResource(R.drawable.xuanzhong);
				agreed = 1;
			} else {
				agreeButton.setBackgroundResource(R.drawable.weixuanzhong);
				agreed = 0;
			}
			checked = !checked;
			break;
		case R.id.tijiao:
			if (agreed == 1) {
				if (nameEdit.getText().toString().length() != 0 && phoneEdit.getText().toString().length() != 0
					&& thirdEdit.getText().toString().length() != 0 && passwordEdit.getText().toString().length() != 0 
				    && codeEdit.getText().toString().length() != 0 ) {
					// The check is against the stored server code, so a typed code only passes
					// after a successful code request in this session.
					if(sms != null && sms.equals(codeEdit.getText().toString())) {
							// Uses the same key'value layout as the code request, with
							// registerService deciding whether a coach or a venue account is
							// created.
							jsonTask2 = new JsonTask2(RegisterActivity.this, "注册中...",registerService + ";telephone'" + phoneEdit.getText().toString() + ";password'" + passwordEdit.getText().toString() 
								+ ";name'" + nameEdit.getText().toString() + ";");
							jsonTask2.execute();
							jsonTask2.setDataDownloadListener(this);
					}else {
						Toast.makeText(getApplicationContext(), "亲～ 填写的验证码不正确...", Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(getApplicationContext(), "亲～ 填写的信息不能为空...", Toast.LENGTH_LONG).show();	
				}
			}else {
				Toast.makeText(getApplicationContext(), "亲～ 您没有同意注册协议...", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.xieyi:
			Intent intent = new Intent(RegisterActivity.this,ShengMingActivity.class);
			startActivity(intent);
			RegisterActivity.this.overridePendingTransition(R.anim.zoom_out,R.anim.zoom_in);
			break;
		default:
			break;
		}
	}

	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("短信验证码："+data.toString());
        try {
        	// The reply is expected to be a JSON array of objects, each with a "result" string;
        	// the loop handles every element.
        	JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if (jsonObject.getJSONObject(i).getString("result").equals("false")) {
					Toast.makeText(getApplicationContext(), "亲～ 验证码获取失败，请稍后重试...", Toast.LENGTH_LONG).show();
				}else {
			        // Any result other than the string "false" counts as success, and "sms" must
			        // then be present or the catch shows the failure toast.
			        sms = jsonObject.getJSONObject(i).getString("sms");
			        // Cancelling the old timer first keeps a repeat request from running two
			        // countdowns on the shared num.
			        if (t != null) {
			        	t.cancel();
			        }
			        t = new Timer();
					tt = new TestTimer();
					// Fires at once and then every 1000 ms, so the first tick shows 60 seconds.
					t.schedule(tt, 0, 1000);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "亲～ 验证码获取失败，请稍后重试...", Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void dataDownloadFailed1() {
		
	}

	@Override
	public void dataDownloadedSuccessfully2(Object postData) {
		System.out.println("提交："+postData.toString());
		try {
			JSONArray jsonObject = new JSONArray(postData.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				// A result of "false" means the phone number is already registered; anything else
				// finishes the screen so the user can log in.
				if (jsonObject.getJSONObject(i).getString("result").equals("false")) {
					Toast.makeText(getApplicationContext(), "亲～ 该用户已注册", Toast.LENGTH_LONG).show();
				}else {
					Toast.makeText(getApplicationContext(), "亲～ 注册成功，请登录", Toast.LENGTH_LONG).show();
					finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "亲～ 注册失败，请重试", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void dataDownloadFailed2() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running countdown so no ticks are posted after the screen is gone; t is null
		// when the countdown already ended.
		if (t != null) {
			t.cancel();
		}
	}
	
	/**
	 * Message 1 carries the seconds left in arg1 and keeps the button disabled; message 2 restores
	 * the button and stops the timer.
	 */
	class LoadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1 :
				codeButton.setEnabled(false);
				codeButton.setText("  " + msg.arg1 + "秒");
				break ;
			case 2 :
				codeButton.setText("获取验证码");
				codeButton.setEnabled(true);
				// Nulling t tells onDestroy and the next code reply that no countdown is running.
				t.cancel();
				t = null;
				break ;
			}
		}
	}
	
	/**
	 * Runs on the Timer's thread and only posts messages, leaving all view changes to LoadHandler.
	 */
	public class TestTimer extends TimerTask{
		@Override
		public void run() {
			handler.obtainMessage(1, num, 0).sendToTarget();
			--num;
			// Trace: ticks show 60 down to 1; after showing 1, num becomes 0, so message 2 follows
			// and num is reset for the next request.
			if (num <= 0) {
				handler.sendEmptyMessage(2);
				num = 60;
			}
		}
	}
}
