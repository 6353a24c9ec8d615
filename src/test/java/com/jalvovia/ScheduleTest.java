/*
 * Logs in as a remembered coach, opens ClasssFragment on VenuesActivity's third tab, and waits
 * until the grid shows the stub's booked 9:00 hour. Only then do the tests run. Hour rows are
 * tapped through ll(r+1) and read through tt(5r+2..5r+5). For example, 11:00 is row 2: it is
 * tapped as ll3 and read from tt12 to tt15. In the same way, 14:00 is row 5, whose state is tt30.
 */
package com.jalvovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jalvovia.util.RandomUtil;
import com.jalvovia.venues.ClasssFragment;
import com.jalvovia.venues.VenuesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The coach's schedule, ClasssFragment: 15 hour rows (9:00 to 23:00) of name, type, prices and state. */
public class ScheduleTest extends Host {
	/**
	 * Taken once, so every date check in a test compares against the same day.
	 */
	final String today = RandomUtil.getCurrentDate();
	View v;

	@Before
	public void openSchedule() {
		// Type "2" is the coach, whose main screen is VenuesActivity.
		remember("2", COACH);
		Activity a = launch(VenuesActivity.class).get();
		tap(a.findViewById(R.id.view_vtab), R.id.button_state3);
		// The fragment and its view appear only after the tab tap has been handled, so both are
		// polled.
		await(() -> fragment(a, ClasssFragment.class) != null && fragment(a, ClasssFragment.class).getView() != null);
		v = fragment(a, ClasssFragment.class).getView();
		// 9:00 row: name tt2, type tt3, prices and order count tt4, state tt5; row r's views are tt(5r+2..5r+5)
		await(() -> text(v, R.id.tt4).equals("散客价：200元\n会员价：150元\n当前订单数：1"));
		// The 9:00 booking comes from the stub data.
		assertEquals("已预约", text(v, R.id.tt5));
	}

	@Test
	public void arrangeAnHourAndSeeItInTheGrid() {
		assertEquals(today, text(v, R.id.ed1));
		// ll3 selects row 2, 11:00, whose views are tt12 to tt15.
		tap(v, R.id.ll3); // 11:00, empty
		tap(v, R.id.bt3);
		// The picker's list is polled, because the dialog's item list is not checked until it is
		// non-null.
		await(() -> dialog().isShowing() && dialog().getListView() != null);
		assertArrayEquals(new String[] { "羽毛球", "篮球", "网球", "游泳", "乒乓球", "健身" }, shadowOf(dialog()).getItems());
		shadowOf(dialog()).clickOnItem(2);
		tap(v, R.id.bt4);
		shadowOf(dialog()).clickOnItem(2);
		assertEquals("网球", text(v, R.id.ed2));
		assertEquals("小班课", text(v, R.id.ed3));
		// Two prices, which then appear as the two prices in tt14.
		type(v, R.id.ed4, "100");
		type(v, R.id.ed5, "80");
		tap(v, R.id.bt_manglu);
		tap(v, R.id.tijiao);
		// The new hour appears only after the save and the reload from the service, with an order
		// count of 0.
		awaitText(v, R.id.tt14, "散客价：100元\n会员价：80元\n当前订单数：0");
		assertEquals("网球 小班课 忙碌", text(v, R.id.tt12) + " " + text(v, R.id.tt13) + " " + text(v, R.id.tt15));
		assertEquals("", text(v, R.id.ed2)); // the form is cleared
	}

	@Test
	public void noHourABookedHourOrAnEmptyFormIsRefused() {
		tap(v, R.id.tijiao);
		assertEquals("亲～ 请选择当前时间段...", ShadowToast.getTextOfLatestToast());
		// ll1 is row 0, the booked 9:00 hour.
		tap(v, R.id.ll1); // 9:00, booked
		tap(v, R.id.tijiao);
		assertEquals("亲～ 当前时间段已被预约...", ShadowToast.getTextOfLatestToast());
		// 11:00 is free, so only the empty options and prices remain to be refused.
		tap(v, R.id.ll3);
		tap(v, R.id.tijiao);
		assertEquals("亲～ 选项及价格信息不能为空...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dayButtonsStepOneDayBetweenTodayAndSixDaysOn() {
		View back = v.findViewById(R.id.bt1), forward = v.findViewById(R.id.bt2);
		// On today the back button is hidden, because the range runs from today to today plus six
		// days.
		assertEquals(View.GONE, back.getVisibility());
		forward.performClick();
		assertEquals(RandomUtil.getDay(1, today), text(v, R.id.ed1));
		assertEquals(View.VISIBLE, back.getVisibility());
		// tomorrow: 14:00 (tt30) is booked, 9:00 empty
		await(() -> text(v, R.id.tt30).equals("已预约") && text(v, R.id.tt5).isEmpty());
		back.performClick();
		assertEquals(today, text(v, R.id.ed1));
		assertEquals(View.GONE, back.getVisibility());
		// Returning to today reloads the grid, where 14:00 (tt30) is busy and 9:00 is booked.
		await(() -> text(v, R.id.tt5).equals("已预约") && text(v, R.id.tt30).equals("忙碌"));
		// Six forward steps reach today plus six, after which the forward button is hidden.
		for (int day = 1; day <= 6; day++) {
			assertEquals(View.VISIBLE, forward.getVisibility());
			forward.performClick();
			assertEquals(RandomUtil.getDay(day, today), text(v, R.id.ed1));
		}
		assertEquals(View.GONE, forward.getVisibility());
		for (int day = 5; day >= 0; day--) {
			assertEquals(View.VISIBLE, back.getVisibility());
			back.performClick();
			assertEquals(RandomUtil.getDay(day, today), text(v, R.id.ed1));
		}
		assertEquals(View.GONE, back.getVisibility());
		assertEquals(View.VISIBLE, forward.getVisibility());
	}

	@Test
	public void theFeePanelSaves() {
		// This button inside the fragment swaps the hour panel l1 for the fee panel l2.
		tap(v, R.id.button_state2);
		assertEquals(View.VISIBLE, v.findViewById(R.id.l2).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.l1).getVisibility());
		tap(v, R.id.tijiao2);
		assertEquals("亲～ 信息不能为空...", ShadowToast.getTextOfLatestToast());
		type(v, R.id.ed6, "220");
		type(v, R.id.ed7, "160");
		tap(v, R.id.tijiao2);
		awaitToast("亲～ 保存成功...");
	}
}
