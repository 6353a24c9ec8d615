/*
 * Robolectric tests that drive VenuesActivity's four bottom tabs and the screens they open; the
 * @Before step calls remember with COACH before each test. open(i) launches the screen, taps tab i
 * unless it is the first, waits until that tab's fragment is visible and returns its view. Replies
 * arrive asynchronously, so tests tap and type, then await rows, texts, toasts or downloaded
 * photos. Some tests add paid orders to force paging, or make every reply false or malformed.
 */
package com.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvovia.venues.ClasssFragment;
import com.jalvovia.venues.DingdanFragment;
import com.jalvovia.venues.HomeFragment;
import com.jalvovia.venues.MyFragment;
import com.jalvovia.venues.OkOrderActivity;
import com.jalvovia.venues.PublishedActivity;
import com.jalvovia.venues.ShuoMingActivity;
import com.jalvovia.venues.TiXianActivity;
import com.jalvovia.venues.VenuesActivity;
import com.jalvovia.venues.myPhotoActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The coach's main screen, VenuesActivity, and the screens it opens (the schedule is ScheduleTest's). */
public class CoachTest extends Host {
	/**
	 * Fragment classes in tab order, so index i matches TAB_IDS[i] and the i passed to open.
	 */
	static final List<Class<? extends Fragment>> TABS = List.of(HomeFragment.class, DingdanFragment.class,
			ClasssFragment.class, MyFragment.class);
	/**
	 * The same ids in the same order as TabView's TAB_IDS, so tapping TAB_IDS[i] on the vTabView
	 * selects tab i.
	 */
	static final int[] TAB_IDS = { R.id.button_state1, R.id.button_state2, R.id.button_state3, R.id.button_state4 };
	/**
	 * Kept so a test can pause and resume the main screen, as profilePhotosAndEditing does to
	 * reload the profile.
	 */
	ActivityController<VenuesActivity> screen;
	Activity a;

	@Before
	public void logIn() {
		remember("2", COACH);
	}

	@Test
	public void homeShowsTheCoachAndTogglesTheShowState() {
		View v = open(0);
		awaitText(v, R.id.tv4, "250元"); // completed 200 + 150, less 100 withdrawn
		assertEquals("李明", text(v, R.id.tv1));
		assertEquals("国家二级教练", text(v, R.id.tv2));
		assertEquals("4个", text(v, R.id.tv3));
		awaitPhoto(v.findViewById(R.id.jiaolian));
		assertEquals("已显示状态", text(v, R.id.tv5));
		tap(v, R.id.bt_zhuangtai);
		awaitText(v, R.id.tv5, "未显示状态");
		// Selecting 首页 again shows the same fragment, so the toggled state must still be displayed
		// rather than reset.
		tap(a.findViewById(R.id.view_vtab), R.id.button_state1); // 首页 again
		assertEquals("未显示状态", text(v, R.id.tv5));
	}

	@Test
	public void ordersByTabAndTheirButtons() {
		View v = open(1);
		ListView list = v.findViewById(R.id.listview);
		awaitRows(list, "JL0601", "JL0602", "JL0603"); // today's paid
		tap(v, R.id.bt2);
		awaitRows(list, "JL0601", "JL0602", "JL0603", "JL0606"); // all paid
		tap(v, R.id.bt3);
		awaitRows(list, "JL0604", "JL0605"); // completed
		tap(v, R.id.bt4);
		// bt4 must start TiXianActivity from the main screen.
		assertEquals(TiXianActivity.class.getName(), next(a));
	}

	@Test
	public void anOrderConfirmedInOkOrderLeavesAfterAPull() {
		View v = open(1);
		ListView list = v.findViewById(R.id.listview);
		awaitRows(list, "JL0601", "JL0602", "JL0603");
		tap(v, R.id.bt_queren);
		Activity ok = follow(a, OkOrderActivity.class).get();
		ListView okList = root(ok).findViewById(R.id.listview);
		pull(okList);
		awaitRows(okList, "JL0601", "JL0602", "JL0603");
		// Position 1 of the list's adapter is the first order, JL0601, because the pull header
		// takes position 0. The row's view is built fresh and its ok button clicked. Afterwards
		// okList must be empty, and a pull on the order list must drop JL0601.
		okList.getAdapter().getView(1, null, okList).findViewById(R.id.ok).performClick();
		awaitToast("亲～，订单确定成功");
		assertEquals(List.of(), rows(okList, R.id.tv1));
		pull(list);
		awaitRows(list, "JL0602", "JL0603");
	}

	@Test
	public void okOrderSearchesAfterALoadMoreAndRefusesAnEmptySearch() throws Exception {
		addData(paidOrders(9, true)); // 12 paid today: a page of 10, then 2
		Activity ok = launch(OkOrderActivity.class).get();
		View v = root(ok);
		ListView list = v.findViewById(R.id.listview);
		pull(list);
		await(() -> rows(list, R.id.tv1).size() == 10);
		// After this load-more, the search below must show only the match, JL0602, rather than
		// adding it to the 12 rows.
		footer(list).performClick();
		await(() -> rows(list, R.id.tv1).size() == 12);
		type(v, R.id.ed, "孙丽");
		tap(v, R.id.sousou);
		awaitRows(list, "JL0602");
		// An empty search term is refused with a toast, checked at once because no reply is
		// involved.
		type(v, R.id.ed, "");
		tap(v, R.id.sousou);
		assertEquals("亲～，搜索条件不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void falseOrMalformedOrderRepliesEndThePulls() throws Exception {
		// Every reply is false, so the order tab's first request also fails.
		answerAll("[{\"result\":\"false\"}]");
		ListView list = open(1).findViewById(R.id.listview); // its first request answers false
		settle();
		ListView okList = root(launch(OkOrderActivity.class).get()).findViewById(R.id.listview);
		// For a false reply and then a reply that is not JSON, a pull on each list must return the
		// header to 下拉刷新 rather than leave it on the refreshing tip.
		for (String answer : new String[] { "[{\"result\":\"false\"}]", "x" }) {
			answerAll(answer);
			for (ListView l : List.of(list, okList)) {
				pull(l);
				await(() -> "下拉刷新".equals(header(l)));
			}
		}
	}

	@Test
	public void ordersLoadMoreByTappingTheFooter() throws Exception {
		addData(paidOrders(9, true)); // 12 paid today: a page of 10, then 2
		ListView list = open(1).findViewById(R.id.listview);
		await(() -> rows(list, R.id.tv1).size() == 10);
		// With ten rows shown and two to come, the footer offers a tap. After the last page it
		// says everything is loaded.
		assertEquals("点击加载更多", text(footer(list), R.id.load_more));
		footer(list).performClick();
		await(() -> rows(list, R.id.tv1).size() == 12);
		assertEquals("已全部加载", text(footer(list), R.id.load_more));
	}

	@Test
	public void withdrawToAlipayThenToABankCard() {
		View v = root(launch(TiXianActivity.class).get());
		awaitText(v, R.id.ed1, "250元");
		type(v, R.id.ed2, "李明");
		type(v, R.id.ed3, "13900000001");
		type(v, R.id.ed6, "100");
		tap(v, R.id.tijiao);
		awaitToast("亲～ 提现申请已提交");
		awaitText(v, R.id.ed1, "150元");
		tap(v, R.id.bt2);
		assertEquals(View.VISIBLE, v.findViewById(R.id.l).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.lll).getVisibility());
		type(v, R.id.ed2, "李明");
		type(v, R.id.ed4, "工商银行");
		type(v, R.id.ed5, "6222020000000001");
		type(v, R.id.ed6, "150");
		// Cleared so awaitToast waits for this second submission's toast instead of matching the
		// first one.
		ShadowToast.reset();
		tap(v, R.id.tijiao);
		awaitToast("亲～ 提现申请已提交");
		awaitText(v, R.id.ed1, "0元");
	}

	@Test
	public void moreThanTheBalanceOrEmptyFieldsAreRefused() {
		View v = root(launch(TiXianActivity.class).get());
		awaitText(v, R.id.ed1, "250元");
		type(v, R.id.ed2, "李明");
		type(v, R.id.ed3, "13900000001");
		// 251 is one over the 250 balance.
		type(v, R.id.ed6, "251");
		tap(v, R.id.tijiao);
		assertEquals("亲～ 您的余额不足...", ShadowToast.getTextOfLatestToast());
		type(v, R.id.ed6, "99999999999"); // more than an int holds
		ShadowToast.reset();
		tap(v, R.id.tijiao);
		assertEquals("亲～ 您的余额不足...", ShadowToast.getTextOfLatestToast());
		// ed6 still holds the oversized amount, so getting the empty-field toast shows that the
		// empty check runs before the balance check.
		type(v, R.id.ed3, "");
		tap(v, R.id.tijiao);
		assertEquals("亲～ 填写的信息不能为空...", ShadowToast.getTextOfLatestToast());
		tap(v, R.id.bt2); // the bank card form, without the bank
		type(v, R.id.ed2, "李明");
		type(v, R.id.ed6, "10");
		ShadowToast.reset();
		tap(v, R.id.tijiao);
		// The bank and card number are still empty on the card form, so the form is refused as
		// empty.
		assertEquals("亲～ 填写的信息不能为空...", ShadowToast.getTextOfLatestToast());
		type(v, R.id.ed4, "工商银行");
		type(v, R.id.ed5, "6222020000000001");
		type(v, R.id.ed6, "99999999999");
		tap(v, R.id.tijiao);
		assertEquals("亲～ 您的余额不足...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withdrawalExplanation() {
		Activity t = launch(TiXianActivity.class).get();
		tap(root(t), R.id.shuoming);
		View v = root(follow(t, ShuoMingActivity.class).get());
		await(() -> text(v, R.id.tv1).startsWith("提现金额为整数元"));
	}

	@Test
	public void profilePhotosAndEditing() {
		View v = open(3);
		awaitText(v, R.id.tv1, "李明");
		assertEquals("羽毛球", text(v, R.id.tv3));
		assertEquals("十年羽毛球教学经验，擅长青少年基础训练。", text(v, R.id.tv4));
		awaitPhoto(v.findViewById(R.id.jiaolian));
		AdapterView<?> photos = v.findViewById(R.id.photo_gallery);
		assertEquals(3, photos.getCount());
		assertEquals(View.GONE, v.findViewById(R.id.tt).getVisibility());
		// Clicking a photo opens myPhotoActivity, which must show the same three photos.
		photos.performItemClick(null, 1, 1);
		AdapterView<?> shown = root(follow(a, myPhotoActivity.class).get()).findViewById(R.id.photo_gallery);
		assertEquals(3, shown.getCount());

		tap(v, R.id.bt_bianji);
		Activity edit = follow(a, PublishedActivity.class).get();
		assertEquals("李明", text(root(edit), R.id.ed1));
		type(root(edit), R.id.ed2, "网球");
		tap(root(edit), R.id.bt_baocun);
		awaitToast("亲～ 保存成功");
		// A successful save finishes the editor, and resuming the main screen must reload the
		// profile with the new training item.
		assertTrue(edit.isFinishing());
		screen.pause().resume(); // back on the profile
		awaitText(v, R.id.tv3, "网球");
	}

	@Test
	public void tabsSwitchFragments() {
		open(0);
		for (int i : new int[] { 1, 2, 3, 0 }) {
			tap(a.findViewById(R.id.view_vtab), TAB_IDS[i]);
			// Waits until only the tapped tab's fragment is visible. Fragments that do not exist
			// yet count as hidden.
			await(() -> TABS.stream().allMatch(c -> fragment(a, c) == null || fragment(a, c).isVisible() == (c == TABS.get(i))));
			assertTrue(fragment(a, TABS.get(i)).isVisible());
		}
	}

	/** Starts the main screen on tab i and returns that tab's fragment's view. */
	View open(int i) {
		screen = launch(VenuesActivity.class);
		a = screen.get();
		// Tab 0 is selected when the screen starts, so it is not tapped.
		if (i > 0) {
			tap(a.findViewById(R.id.view_vtab), TAB_IDS[i]);
		}
		await(() -> fragment(a, TABS.get(i)) != null && fragment(a, TABS.get(i)).isVisible());
		return fragment(a, TABS.get(i)).getView();
	}

	static void awaitRows(ListView list, String... codes) {
		// Compares the list's tv1 texts, in order, with the codes, each prefixed with 订单编号：.
		// Extra, missing or reordered rows keep it waiting.
		await(() -> rows(list, R.id.tv1).equals(List.of(codes).stream().map(c -> "订单编号：" + c).toList()));
	}

	/** Waits until the image view shows a downloaded picture instead of the stub. */
	static void awaitPhoto(ImageView image) {
		await(() -> image.getDrawable() instanceof BitmapDrawable);
	}
}
