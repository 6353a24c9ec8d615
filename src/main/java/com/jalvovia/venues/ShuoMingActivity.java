/*
 * Shows the withdrawal explanation. onCreate asks the server for it through JsonTask1, sending
 * UserAgreementService with the title 提现说明. dataDownloadedSuccessfully1 puts the contents of each
 * reply element whose result is not false into the text view, so the last such element wins. The
 * back button finishes with the zoom transition.
 */
package com.jalvovia.venues;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 提现说明：TiXianActivity 的“说明”按钮打开，内容从服务器获取
 */
public class ShuoMingActivity extends Activity implements OnClickListener, DataDownloadListListener1 {

	private Button backButton = null;
	private TextView contentView = null;

	JsonTask1 jsonTask1 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shuoming);
		// The views are found before the request starts, so contentView is set when the reply
		// arrives.
		Show();
		jsonTask1 = new JsonTask1(ShuoMingActivity.this, "获取中", "UserAgreementService;title'提现说明;");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}

	private void Show() {
		contentView = (TextView) findViewById(R.id.tv1);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
			break;
		default:
			break;
		}
	}

	@Override
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("说明：" + data.toString());
		try {
			// If the reply is not a JSON array, or an element lacks result or contents, the error
			// is only logged and the text keeps its last value.
			JSONArray jsonObject = new JSONArray(data.toString());
			for (int i = 0; i < jsonObject.length(); i++) {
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
