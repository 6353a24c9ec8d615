/*
 * Startup screen that picks the first real screen and then removes itself. When
 * RandomUtil.getJString returns true it opens LoginActivity after a 50 ms delay. Otherwise it
 * opens CoachActivity if RandomUtil.getType gives "1", and VenuesActivity for any other value.
 */
package com.jalvovia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.jalvovia.coach.CoachActivity;
import com.jalvovia.util.RandomUtil;
import com.jalvovia.venues.VenuesActivity;

public class loadingActivity extends Activity{
	
	Intent intent;
	
	String Id;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading);
		
		if (RandomUtil.getJString(loadingActivity.this)) {
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					intent =new Intent(loadingActivity.this,LoginActivity.class);
					startActivity(intent);
				}
			}, 50);
		}else {
			if (RandomUtil.getType(loadingActivity.this).equals("1")) {
				intent =new Intent(loadingActivity.this,CoachActivity.class);
				startActivity(intent);
			}else {
				intent =new Intent(loadingActivity.this,VenuesActivity.class);
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause drops this screen from the back stack once the next activity covers
		// it, so Back does not return here.
		this.finish();
	}
}
