/*
 * Runs a login screen. The user chooses between two account kinds, enters a phone number and a
 * password, and JsonTask1 sends them to the service held in loginService. Saved details from
 * RandomUtil prefill the fields, and the saved type picks the starting kind. On success, every row
 * of the reply's data array is stored through SetData as one comma-joined string, together with
 * the type and the remember flag. The next activity is then chosen from type and this one
 * finishes. Back has to be pressed twice within two seconds to quit.
 */
package com.jalvovia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Controls.DialogUtils;
import com.jalvovia.Controls.MyDialog;
import com.jalvovia.Controls.MyEditText;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.coach.CoachActivity;
import com.jalvovia.getsetDate.SetData;
import com.jalvovia.util.RandomUtil;
import com.jalvovia.venues.VenuesActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginActivity extends Activity implements View.OnClickListener,
		DataDownloadListListener1 {
	private Button bt1 = null, bt2 = null, bt3 = null, bt4 = null, bt5 = null,
			bt6 = null;
	private MyEditText editText1 = null, editText2 = null;
	private TextView tv = null;
	private JsonTask1 jsonTask = null;
	private long exitTime = 0;
	private Intent intent;
	/**
	 * Toggled by bt_jizhu. Login saves !is, so remembering is off until the first tap.
	 */
	private boolean is = true;
	/**
	 * Type 1 always goes with venuesLoginService and type 2 with coachLoginService; each branch
	 * changes both together.
	 */
	private int type = 1;
	private MyDialog dialog = null;
	private String[] Mymessage = null;
	private String loginService = "venuesLoginService";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// This single dialog, created with empty text, is reused for every failed login through
		// CreatDialog(1).
		dialog = new MyDialog(this, "");
		Show();

	}

	private void Show() {

		findViewById(R.id.traceroute_rootview).setOnClickListener(this);

		bt1 = (Button) findViewById(R.id.login_bt);
		bt2 = (Button) findViewById(R.id.bt_zhuce);
		bt3 = (Button) findViewById(R.id.bt_jiaolilan);
		bt4 = (Button) findViewById(R.id.bt_changguan);
		bt5 = (Button) findViewById(R.id.bt_jizhu);
		bt6 = (Button) findViewById(R.id.bt_wangji);

		bt2.setVisibility(View.GONE);

		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
		bt5.setOnClickListener(this);
		bt6.setOnClickListener(this);

		tv = (TextView) findViewById(R.id.title);
		editText1 = (MyEditText) findViewById(R.id.l_telephone);
		editText2 = (MyEditText) findViewById(R.id.l_password);
		// The saved string is split on commas. Indices 2 and 3 are the telephone and the password
		// in the order setMyMessage writes them below, so at least four fields must be present.
		if (!RandomUtil.getMymessage(this).equals("")) {
			Mymessage = RandomUtil.getMymessage(this).split(",");
			editText1.setText(Mymessage[2]);
			editText2.setText(Mymessage[3]);
		}
		if (!RandomUtil.getMymessage(this).equals("")) {
			// Any saved type other than "1" selects the coach state with type 2.
			if (RandomUtil.getType(this).equals("1")) {
				bt3.setBackgroundResource(R.drawable.push_jiaolian);
				bt4.setBackgroundResource(R.drawable.chuanguan);
				tv.setText("场 馆");
				loginService = "venuesLoginService";
				type = 1;
			} else {
				bt3.setBackgroundResource(R.drawable.jiaolian);
				bt4.setBackgroundResource(R.drawable.push_chuanguan);
				tv.setText("教 练");
				loginService = "coachLoginService";
				type = 2;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.traceroute_rootview:
			// A tap on the root view hides the soft keyboard.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.bt_jiaolilan:
			bt3.setBackgroundResource(R.drawable.jiaolian);
			bt4.setBackgroundResource(R.drawable.push_chuanguan);
			tv.setText("教 练");
			type = 2;
			loginService = "coachLoginService";
			break;
		case R.id.bt_changguan:
			bt3.setBackgroundResource(R.drawable.push_jiaolian);
			bt4.setBackgroundResource(R.drawable.chuanguan);
			tv.setText("场 馆");
			type = 1;
			loginService = "venuesLoginService";
			break;
		case R.id.bt_jizhu:

			boo();

			break;
		case R.id.bt_wangji:
			intent = new Intent(this, ForgetActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
			break;
		case R.id.bt_zhuce:
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
			break;
		case R.id.login_bt:

			if (editText1.getText().toString().length() != 0
					&& editText2.getText().toString().length() != 0) {
				// For example, the venue kind with phone 123 and password abc sends
				// "venuesLoginService;telephone'123;password'abc;".
				jsonTask = new JsonTask1(this, "登录中", loginService + ";telephone'"
						+ editText1.getText().toString() + ";password'"
						+ editText2.getText().toString() + ";");
				jsonTask.execute();
				jsonTask.setDataDownloadListener(this);
			} else {
				Toast.makeText(getApplicationContext(), "亲～ 你的账号或密码不能为空...",
						Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;
		}
	}

	private void boo() {

		if (is) {
			bt5.setBackgroundResource(R.drawable.weixuanzhong);
		} else {
			bt5.setBackgroundResource(R.drawable.xuanzhong);

		}
		is = !is;
	}

	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				// A result of "false" shows the failure dialog. Anything else is treated as
				// success, and its data field is parsed as a further JSON array.
				if (!jsonObject.getJSONObject(i).getString("result")
						.equals("false")) {
					JSONArray jsonObject2 = new JSONArray(jsonObject
							.getJSONObject(i).getString("data"));
					for (int j = 0; j < jsonObject2.length(); j++) {
						String id = jsonObject2.getJSONObject(j).getString(
								"IDKEY");
						String title = jsonObject2.getJSONObject(j).getString(
								"TITLE");
						String telephone = jsonObject2.getJSONObject(j)
								.getString("TELEPHONE");
						String password = jsonObject2.getJSONObject(j)
								.getString("PASSWORD");

						String authentication = jsonObject2.getJSONObject(j)
								.getString("AUTHENTICATION");
						String outLogin = jsonObject2.getJSONObject(j)
								.getString("OUTLOGIN");

						// The field order is id, title, telephone, password, authentication,
						// outLogin. Show reads positions 2 and 3 from this, so a comma inside any
						// value would shift those positions.
						SetData.setMyMessage(LoginActivity.this, id + ","
								+ title + "," + telephone + "," + password
								+ "," + authentication + "," + outLogin);
						SetData.setType(LoginActivity.this, type + "");
						// Saved as !is because one tap on bt_jizhu sets is to false, which means
						// remember.
						SetData.setJiZhu(LoginActivity.this, !is);
						Log.e("----->", !is + "");
						// The target activity is chosen from type alone.
						if (type == 1) {
							intent = new Intent(this, CoachActivity.class);
						} else {
							intent = new Intent(this, VenuesActivity.class);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.zoom_out,
								R.anim.zoom_in);
						finish();

					}
				} else {
					dialog.CreatDialog(1);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply shows the same failure dialog as a "false" result.
			dialog.CreatDialog(1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the toast. A second press
			// within 2000 ms finishes the activity and ends the process.
			if (System.currentTimeMillis() - exitTime > 2000) {
				DialogUtils.showToast(LoginActivity.this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Returning true consumes the key, so the default back handling never closes the
			// screen on a single press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dataDownloadFailed1() {

	}

}
