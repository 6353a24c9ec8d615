/*
 * Hosts the coach screens: a TabView switches the content area between SiteFragment and
 * OrderFragment, and both a logout button and a double back press close the app. onCreate builds
 * the views and shows SiteFragment first. Each tab change swaps the fragment through FragmentUtils
 * and then sends the tab's label to the last attached fragment that implements
 * PageIBtnCallListener. Fragments can also pick the tab through onFragmentCallback.
 */
package com.jalvovia.coach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.jalvovia.Controls.DialogUtils;
import com.jalvovia.Controls.FragmentCallback;
import com.jalvovia.Controls.TabView;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.getsetDate.SetData;
import com.jalvovia.util.FragmentUtils;

public class CoachActivity extends FragmentActivity implements TabView.OnTabChangeListener,
		FragmentCallback,PageIBtnCallListener {

	private FragmentManager mFragmentManager;
	private Fragment mCurrentFragment;
	/**
	 * Holds the most recently attached fragment that implements this interface; it stays null
	 * until one attaches.
	 */
	private PageIBtnCallListener pageIBtnCallListener;
	private TabView mTabView;
	private int mPreviousTabIndex = 0;
	private int mCurrentTabIndex = 0;
	
	private Button out;//退出
	public String TEST_IMAGE;
	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			// A fragment that does not implement the interface throws here and is skipped, so the
			// field keeps its previous value.
			pageIBtnCallListener=(PageIBtnCallListener)fragment;  
			
		} catch (Exception e) { 
		   }	
		super.onAttachFragment(fragment);
	}   
	@Override  
	public void transfermsg(String ss) {
	System.out.println("由Fragment传输过来的信息:"+ss);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView in setupViews, because Android rejects window feature
		// requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		mFragmentManager = getSupportFragmentManager();
		setupViews();

	}

	private void setupViews() {
		setContentView(R.layout.activity_coach);

		mTabView = (TabView) findViewById(R.id.view_tab);
		mTabView.setOnTabChangeListener(this);
		// Tab 0 and SiteFragment are set up together so the highlighted tab matches the first
		// content shown.
		mTabView.setCurrentTab(0);
		mCurrentFragment = new SiteFragment();
		
		FragmentUtils.replaceFragment(mFragmentManager, R.id.layout_content,
				SiteFragment.class, null,false);
		
		out=(Button) findViewById(R.id.out);
		out.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(CoachActivity.this);   
				  
				builder.setTitle("提示");   
				  
				builder.setMessage("是否退出？");   
				   
				builder.setPositiveButton("是",   
				        new DialogInterface.OnClickListener() {   
				            public void onClick(DialogInterface dialog, int whichButton) {   
				            	//清除本地缓存
           					 SetData.setMyMessage(getApplicationContext(), "");
           					 // Blanks the stored message and type and sets the JiZhu flag before
           					 // exiting, so the next launch does not find the saved message and
           					 // type.
           					 SetData.setJiZhu(getApplicationContext(), true);
           					 SetData.setType(getApplicationContext(),"");
           					 finish();    
            				 System.exit(0);
				            }   
				        });   
				  
				builder.setNegativeButton("否",   
				        new DialogInterface.OnClickListener() {   
				            public void onClick(DialogInterface dialog, int whichButton) {   
				            }   
				     });   
				// Back cannot dismiss the dialog and the key listener consumes the search key, so
				// only the two buttons close it.
				builder.setCancelable(false);
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if(keyCode==KeyEvent.KEYCODE_SEARCH){
							return true;
						}else{
							return false;
						}
					}
				});
				builder.create().show(); 
			}
		});
		
	}


	@Override
	public void onFragmentCallback(Fragment fromFragment, int nextFragmentTag,Bundle args) {
			// The requested fragment tag is used directly as the tab index, and args are ignored.
			mTabView.setCurrentTab(nextFragmentTag);

	}

	@Override
	public void onTabChange(String tabTag) {
		// Only "site" (index 0) and "order" (index 1) are handled; a null or any other tag changes
		// nothing.
		if (tabTag != null) {
			if ("site".equals(tabTag)) {
				mPreviousTabIndex = mCurrentTabIndex;
				mCurrentTabIndex = 0;
				replaceFragment(SiteFragment.class);
				try
				{
			 		// Runs after the swap; if no listener fragment has attached yet, the
			 		// NullPointerException is caught and only logged.
			 		pageIBtnCallListener.transfermsg("场地");  
				}catch (Exception e) {
				e.printStackTrace();
				}  
			} else if (tabTag.equals("order")) {
				mPreviousTabIndex = mCurrentTabIndex;
				mCurrentTabIndex = 1;
				replaceFragment(OrderFragment.class);
				try
				{
			 		pageIBtnCallListener.transfermsg("订单");  
				}catch (Exception e) {
				e.printStackTrace();
				}  
			}
		}
	}

	/**
	 * Replace content with specific fragment
	 * 
	 * @param newFragment
	 */
	private void replaceFragment(Class<? extends Fragment> newFragment) {
		// The fragment returned by FragmentUtils is kept as the current one, so the next switch
		// starts from it.
		mCurrentFragment = FragmentUtils.switchFragment(mFragmentManager,
				R.id.layout_content, mCurrentFragment, newFragment, null,
				false);
	}
	/**
	 * 退出
	 */
   private long exitTime= 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A first press at time t shows the toast and sets exitTime to t; a second press at
			// t+1500 ms is within 2000 ms and exits, while one at t+2500 ms only shows the toast
			// again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000){ // System.currentTimeMillis()无论何时调用，肯定大于2000  
				DialogUtils.showToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();   
			}else { 
		       // 关闭应用程序           
				 finish();    
				 System.exit(0);
			 }     	
			// Returning true consumes the back press, so a single press only warns instead of
			// closing the activity.
			return true; 
		}else{
		return super.onKeyDown(keyCode, event);
		}
	}
}
