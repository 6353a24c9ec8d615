/*
 * Screen for editing the coach's name, training item and introduction. onCreate splits the stored
 * login string on commas and fills the three fields from the va1, va2 and va3 extras. Save refuses
 * any empty field; otherwise it sends a coachUpdateService request through JsonTask1 with the
 * first login part as id and the three texts. dataDownloadedSuccessfully1 closes the screen when
 * the reply's result is anything but false. Back and a successful save both finish with the same
 * zoom transition.
 */
package com.jalvovia.venues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.util.RandomUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 编辑教练资料：MyFragment 的“编辑”按钮打开，va1 名称、va2 训练项目、va3 简介
 */
public class PublishedActivity extends Activity implements OnClickListener, DataDownloadListListener1 {

	private Button backButton = null;
	private Button saveButton = null;
	private EditText editText1 = null; // 名称
	private EditText editText2 = null; // 训练项目
	private EditText editText3 = null; // 简介

	private JsonTask1 jsonTask1 = null;
	private String[] Mymessage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activty_my_up);
		// Only element 0 is used later, as the id in the save request.
		Mymessage = RandomUtil.getMymessage(this).split(",");
		Show();
	}

	private void Show() {
		backButton = (Button) findViewById(R.id.back);
		saveButton = (Button) findViewById(R.id.bt_baocun);
		editText1 = (EditText) findViewById(R.id.ed1);
		editText2 = (EditText) findViewById(R.id.ed2);
		editText3 = (EditText) findViewById(R.id.ed3);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		Intent intent = getIntent();
		editText1.setText(intent.getStringExtra("va1"));
		editText2.setText(intent.getStringExtra("va2"));
		editText3.setText(intent.getStringExtra("va3"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
			break;
		case R.id.bt_baocun:
			String title = editText1.getText().toString();
			String trainingpro = editText2.getText().toString();
			String contents = editText3.getText().toString();
			// This is an exact comparison with the empty string, so a field holding only spaces
			// passes.
			if (title.equals("") || trainingpro.equals("") || contents.equals("")) {
				Toast.makeText(getApplicationContext(), "亲～ 填写的信息不能为空...", Toast.LENGTH_LONG).show();
			} else {
				// The request is the service name followed by key'value; pairs, for example
				// coachUpdateService;id'7;title'A;trainingpro'B;contents'C; for id 7.
				jsonTask1 = new JsonTask1(this, "保存中", "coachUpdateService;id'" + Mymessage[0]
						+ ";title'" + title + ";trainingpro'" + trainingpro + ";contents'" + contents + ";");
				jsonTask1.execute();
				jsonTask1.setDataDownloadListener(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("保存：" + data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				// Each element of the reply array is checked, and any result other than the text
				// false counts as success. A reply that is not a JSON array, or that has no
				// result, is only logged.
				if (!jsonObject.getJSONObject(i).getString("result").equals("false")) {
					Toast.makeText(getApplicationContext(), "亲～ 保存成功", Toast.LENGTH_LONG).show();
					finish();
					overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
				} else {
					Toast.makeText(getApplicationContext(), "亲～ 保存失败，请重试...", Toast.LENGTH_LONG).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataDownloadFailed1() {

	}
}
