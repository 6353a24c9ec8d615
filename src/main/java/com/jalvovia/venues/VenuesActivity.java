/*
 * Hosts the main screen: a bottom vTabView whose tab tags select one of four fragments shown in
 * layout_content, plus an exit button and a double-back-press exit. onTabChange maps each tag to
 * an index and swaps the fragment through FragmentUtils.switchFragment, keeping mCurrentFragment
 * as the one shown. Fragments can switch tabs through onFragmentCallback, and the home tab
 * notifies the fragment last attached as a PageIBtnCallListener.
 */
package com.jalvovia.venues;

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
import com.jalvovia.Controls.vTabView;
import com.jalvovia.Interface.PageIBtnCallListener;
import com.jalvovia.R;
import com.jalvovia.getsetDate.SetData;
import com.jalvovia.util.FragmentUtils;

/**
 * @ClassName: VenuesActivity
 * @Description: 主程序
 *
 */
public class VenuesActivity extends FragmentActivity implements vTabView.OnTabChangeListener,FragmentCallback,PageIBtnCallListener
{

	private vTabView mTabView;// 自定义的下侧的选项卡

	private int mPreviousTabIndex = 0;// 原来点击的选项卡标识
	private int mCurrentTabIndex = 0;// 当前点击的选项卡标识

	private FragmentManager mFragmentManager;// 碎片管理器
	private Fragment mCurrentFragment;// 当前碎片

	private Button out = null;

	public String TEST_IMAGE;
	/**
	 * Last attached fragment that implements PageIBtnCallListener; null until one attaches.
	 */
	private PageIBtnCallListener pageIBtnCallListener;

	public void onAttachFragment(Fragment fragment)
	{
	    try
	    {
	        // A fragment not implementing the interface throws on this cast and is skipped, so the
	        // previous listener is kept.
	        pageIBtnCallListener = (PageIBtnCallListener) fragment;
	    }
	    catch (Exception e)
	    {

	    }
	    super.onAttachFragment(fragment);
	}
	
	//Fragment回调信号的处理
	 public void transfermsg(String msg)
	    {
	        System.out.println("由Fragment传输过来的信息:"+msg);
	    }
	 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mFragmentManager = getSupportFragmentManager();
		setupViews();
	}

	private void setupViews()
	{
		// 设置Activity窗口显示布局
		setContentView(R.layout.activity_venues);

		// 获取底部Tab选项卡
		mTabView = (vTabView) findViewById(R.id.view_vtab);
		mTabView.setOnTabChangeListener(this);
		mTabView.setCurrentTab(0);

		// 设置Fragment
		mCurrentFragment = new HomeFragment();
		// Home is shown first, matching tab 0 set just above.
		FragmentUtils.replaceFragment(mFragmentManager, R.id.layout_content, HomeFragment.class, null, false);

		// 点击Button实现退出
		out = (Button) findViewById(R.id.out);
		out.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View arg0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(VenuesActivity.this);
				builder.setTitle("提示");
				builder.setMessage("是否退出？");
				builder.setPositiveButton("是", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Confirming exit clears the stored user record and type and sets the
						// JiZhu flag before the process is ended.
						SetData.setMyMessage(VenuesActivity.this.getApplicationContext(), "");
						SetData.setJiZhu(VenuesActivity.this.getApplicationContext(), true);
						SetData.setType(VenuesActivity.this.getApplicationContext(), "");
						finish();
						System.exit(0);
					}
				});
				builder.setNegativeButton("否", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{

					}
				});
				builder.setCancelable(false);
				// With cancel disabled, back does not close the dialog; the search key is consumed
				// and other keys fall through.
				builder.setOnKeyListener(new DialogInterface.OnKeyListener()
				{
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
					{
						return keyCode == KeyEvent.KEYCODE_SEARCH;
					}
				});
				builder.create().show();
			}
		});

	}

	// 实现Fragment
	public void onFragmentCallback(Fragment fragment, int requestCode, Bundle data)
	{
		// requestCode is used directly as the index of the tab to select.
		mTabView.setCurrentTab(requestCode);
	}

	// Fragment刷新
	public void onTabChange(String tag)
	{
		if (tag != null) 
		{
			// Tags map to indices home 0, dingdan 1, myc 2, personal 3; any other tag changes
			// nothing.
			if ("home".equals(tag))// 首页
			{
				mPreviousTabIndex = mCurrentTabIndex;
				mCurrentTabIndex = 0;
				replaceFragment(HomeFragment.class);
				
				  try 
					{
						  // Throws if no listener has attached yet; the exception is printed and
						  // the tab switch already done stands.
						  pageIBtnCallListener.transfermsg("首页");
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
			} else if (tag.equals("dingdan"))// 订单
			{
				mPreviousTabIndex = mCurrentTabIndex;
				mCurrentTabIndex = 1;
				replaceFragment(DingdanFragment.class);
			} else if (tag.equals("myc"))// 课程
			{
				mPreviousTabIndex = mCurrentTabIndex;
				mCurrentTabIndex = 2;
				replaceFragment(ClasssFragment.class);
			} else if (tag.equals("personal"))// 个人
			{
				mPreviousTabIndex = mCurrentTabIndex;
				mCurrentTabIndex = 3;
				replaceFragment(MyFragment.class);
			}
		}
		
	}

	private void replaceFragment(Class<? extends Fragment> newFragment)
	{
		// switchFragment returns the fragment now shown, which becomes the current one for the
		// next switch.
		mCurrentFragment = FragmentUtils.switchFragment(mFragmentManager, R.id.layout_content, mCurrentFragment, newFragment, null, false);
	}

	

	// 双击退出
	private long exitTime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Example: a first press at t=10000 shows the toast and stores 10000; a press at 11500
			// is 1500 ms later and exits, while one at 13000 is 3000 ms later and warns again.
			// exitTime starts at 0, so the first press always warns.
			if (System.currentTimeMillis() - exitTime > 2000)
			{
				DialogUtils.showToast(VenuesActivity.this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else
			{
				finish();
				System.exit(0);
			}
			// Back key down is consumed here; other keys go to the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
