/*
 * Runs a password-recovery screen. The user picks an account kind from a two-item list, enters a
 * phone number and requests a verification code through JsonTask1. The code in that reply is kept
 * in sms and compared locally with what the user typed before JsonTask2 sends the recovery
 * request. A Timer running TestTimer posts a message to LoadHandler each second, which turns the
 * code button into a countdown and re-enables it at zero. The recovered password from the second
 * reply is shown in a MyDialog.
 */
package com.jalvovia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Controls.MyDialog;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.asytask.JsonTask2;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class ForgetActivity extends Activity implements View.OnClickListener,
		DataDownloadListListener1, DataDownloadListListener2 {
	private Button bt1 = null, bt2 = null, bt3 = null, bt4 = null;
	private TextView tv = null;
	private EditText editText1 = null, editText2 = null;
	private JsonTask1 jsonTask1 = null;
	private JsonTask2 jsonTask2 = null;
	/**
	 * Each later successful fetch overwrites it, so only the most recently received code is
	 * accepted.
	 */
	private String sms = null;
	MyDialog dialog = null;
	TimerTask tt = null;
	Timer t = null;
	LoadHandler handler = null;
	/**
	 * Seconds left in the countdown. TestTimer decrements it on the timer thread and puts it back
	 * to 60 after it reaches zero.
	 */
	int num = 60;
	String[] ty = { "场馆", "教练" };
	/**
	 * Set to "0" when the first entry of ty is chosen and "1" otherwise. It stays null until the
	 * user makes a choice.
	 */
	String tys = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget);

		// These are created but not scheduled here; dataDownloadedSuccessfully1 cancels and
		// replaces them when a code arrives.
		tt = new TestTimer();
		t = new Timer();
		handler = new LoadHandler();
		Show();

	}

	private void Show() {
		tv = (TextView) findViewById(R.id.ed2);
		bt4 = (Button) findViewById(R.id.bt3);
		bt1 = (Button) findViewById(R.id.back);
		bt2 = (Button) findViewById(R.id.bt_yanzheng);
		bt3 = (Button) findViewById(R.id.ok);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
		editText1 = (EditText) findViewById(R.id.l_telephone);
		editText2 = (EditText) findViewById(R.id.yanzhengma);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt3:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(ty, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					tv.setText(ty[arg1]);
					if (ty[arg1].equals("场馆")) {
						tys = "0";
					} else {
						tys = "1";
					}
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.bt_yanzheng:
			if (editText1.getText().toString().length() != 0) {
				// The request is the service name followed by key'value; pairs, e.g. phone 123
				// gives "SmsService;telephone'123;".
				jsonTask1 = new JsonTask1(ForgetActivity.this, "获取验证码...",
						"SmsService;telephone'"
								+ editText1.getText().toString() + ";");
				jsonTask1.execute();
				jsonTask1.setDataDownloadListener(this);
			} else {
				Toast.makeText(getApplicationContext(), "亲～ 你的手机号不能为空...",
						Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.ok:
			// An empty tv means no type was picked, because tys is only set in the same handler
			// that fills tv.
			if (!tv.getText().toString().equals("")) {
				if (editText1.getText().toString().length() != 0
						&& editText2.getText().toString().length() != 0) {
					// sms stays null until a code has been fetched
					if (sms != null && sms.equals(editText2.getText().toString())) {
						jsonTask2 = new JsonTask2(
								ForgetActivity.this,
								"正在找回中...",
								"TelephoneGetPwdService;telephone'"
										+ editText1.getText().toString()
										+ ";type'" + tys + ";");
						jsonTask2.execute();
						jsonTask2.setDataDownloadListener(this);
					} else {
						Toast.makeText(getApplicationContext(),
								"亲～ 填写的验证码不正确...", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"亲～ 你的账号或验证码不能为空...", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "亲～ 请选择类型...",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				// Any result other than "false" counts as success. Each successful element
				// replaces sms and restarts the countdown.
				if (!jsonObject.getJSONObject(i).getString("result")
						.equals("false")) {
					sms = jsonObject.getJSONObject(i).getString("sms");

					// A cancelled Timer cannot be scheduled again, so any running one is stopped
					// and a fresh Timer and task are made. A delay of 0 shows 60 at once, and the
					// period of 1000 ms ticks once per second.
					if (t != null) {
						t.cancel();
					}
					t = new Timer();
					tt = new TestTimer();
					t.schedule(tt, 0, 1000);
				} else {
					Toast.makeText(getApplicationContext(), "亲～ 验证码获取失败，请稍后重试...",
							Toast.LENGTH_LONG).show();
				}
			}

		} catch (Exception e) {
			// Catching Exception rather than JSONException also covers a null data argument.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "亲～ 验证码获取失败，请稍后重试...",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void dataDownloadFailed1() {

	}

	/**
	 * It is created in onCreate on the main thread, so handleMessage runs there and may touch bt2
	 * while the ticks come from the Timer thread.
	 */
	class LoadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				bt2.setEnabled(false);
				bt2.setText("  " + msg.arg1 + "秒");
				break;
			case 2:
				bt2.setText("获取验证码");
				bt2.setEnabled(true);
				// Stops further ticks. Nulling t lets onDestroy and the next fetch skip the
				// cancel.
				t.cancel();
				t = null;
				break;
			default:
				break;
			}
		}

	}

	public class TestTimer extends TimerTask {
		@Override
		public void run() {
			// Trace: the first tick sends 60 and leaves num at 59. The tick that sends 1 drops num
			// to 0, which sends message 2 and resets num to 60, so the button shows 60 down to 1.
			handler.obtainMessage(1, num, 0).sendToTarget();
			num--;
			if (num <= 0) {
				handler.sendEmptyMessage(2);
				num = 60;
			}
		}
	}

	@Override
	public void dataDownloadedSuccessfully2(Object data) {
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				if (!jsonObject.getJSONObject(i).getString("result")
						.equals("false")) {
					dialog = new MyDialog(ForgetActivity.this, jsonObject
							.getJSONObject(i).getString("pwd"));
					dialog.CreatDialog(0);
				} else {
					Toast.makeText(getApplicationContext(), "亲～ 查找失败，请重试",
							Toast.LENGTH_LONG).show();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "亲～ 查找失败，请重试",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void dataDownloadFailed2() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Timer thread so no messages reach the handler after the screen is gone. t is
		// null if the countdown already finished.
		if (t != null) {
			t.cancel();
		}
	}

}
