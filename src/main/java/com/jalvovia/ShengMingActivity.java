/*
 * Shows the registration agreement text that it fetches from the server when the screen opens. The
 * request names UserAgreementService with the title of the agreement, and the reply arrives in
 * dataDownloadedSuccessfully1 as a JSON array. The back button only finishes the screen.
 */
package com.jalvovia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.asytask.JsonTask1;

import org.json.JSONArray;
import org.json.JSONException;

public class ShengMingActivity extends Activity implements OnClickListener,DataDownloadListListener1{
	
	private Button backButton = null;
	private TextView contentView = null;
	
	JsonTask1 jsonTask1 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shengming);
		Show();
		// The listener is attached after execute(); the reply reaches dataDownloadedSuccessfully1
		// through it.
		jsonTask1 = new JsonTask1(ShengMingActivity.this, "获取中", "UserAgreementService;title'注册声明;");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}

	private void Show() {
		contentView = (TextView) findViewById(R.id.tv1);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(ShengMingActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("声明："+data.toString());
		try {
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
				// Each element whose result is not "false" replaces the text, so the last
				// successful element is the one shown.
				if (!jsonObject.getJSONObject(i).getString("result").equals("false")) {
					contentView.setText(jsonObject.getJSONObject(i).getString("contents"));	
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
