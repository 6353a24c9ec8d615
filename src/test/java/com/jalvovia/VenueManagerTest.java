/*
 * Exercises CoachActivity for a remembered venue manager: the site grid in SiteFragment, the order
 * list in OrderFragment, and the tab switch between them. sites() and orders() launch the screen
 * and store it in the field a, which fragment lookups and shown() read, so one of them (or a
 * direct launch) must come first. The order list fills only on a pull, shows pages of 10 with a
 * tappable footer, and drops confirmed orders. Before launching, a test can use addData to restart
 * the stub with extra paid orders built by paidOrders, or use answerAll to swap the stub for a
 * fixed reply.
 */
package com.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.jalvovia.coach.CoachActivity;
import com.jalvovia.coach.OrderFragment;
import com.jalvovia.coach.SiteFragment;
import com.jalvovia.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The venue manager's main screen, CoachActivity: sites, orders, tabs. */
public class VenueManagerTest extends Host {
	/**
	 * Null until a helper or a test launches the screen.
	 */
	Activity a;

	@Before
	public void openMainScreen() {
		// Only the login is stored here, so that addData can restart the stub before the screen
		// loads.
		remember("1", VENUE);
	}

	@Test
	public void setASiteBusy() {
		GridView grid = sites();
		// The shipped data has four sites, each given as "name state".
		assertEquals(List.of("1号场 空闲", "2号场 忙碌", "3号场 已预约", "VIP场 空闲"), cells(grid));
		View v = fragment(a, SiteFragment.class).getView();
		assertEquals(RandomUtil.getCurrentDate(), text(v, R.id.tv1));
		grid.performItemClick(null, 0, 0);
		tap(v, R.id.bt_manglu);
		// The change is saved through the service and the grid reloads, so the result is awaited.
		tap(v, R.id.genggai);
		await(() -> cells(grid).equals(List.of("1号场 忙碌", "2号场 忙碌", "3号场 已预约", "VIP场 空闲")));
	}

	@Test
	public void aBookedSiteOrNoChoiceIsRefused() {
		GridView grid = sites();
		View v = fragment(a, SiteFragment.class).getView();
		tap(v, R.id.genggai);
		assertEquals("亲～，请选择场地", ShadowToast.getTextOfLatestToast());
		// After the reset, the next assertion can only pass if a second toast was shown.
		ShadowToast.reset();
		grid.performItemClick(null, 0, 0);
		tap(v, R.id.genggai); // a site but no state
		assertEquals("亲～，请选择场地", ShadowToast.getTextOfLatestToast());
		// A state is chosen first, then the booked site at index 2.
		tap(v, R.id.bt_keyong);
		grid.performItemClick(null, 2, 2);
		tap(v, R.id.genggai);
		assertEquals("亲～，当前已预约场地不能修改", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ordersPullConfirmSearch() {
		ListView list = orders();
		View v = fragment(a, OrderFragment.class).getView();
		assertEquals(List.of(), rows(list, R.id.tv1)); // nothing until pulled
		pull(list);
		await(() -> rows(list, R.id.tv1).size() == 3);
		// The three paid orders in the shipped data.
		assertEquals(List.of("订单编号：DD0501", "订单编号：DD0502", "订单编号：DD0506"), rows(list, R.id.tv1));
		assertEquals("用户姓名：张伟", rows(list, R.id.tv5).get(0));
		assertEquals("订单状态：已付款", rows(list, R.id.tv7).get(0));
		// Adapter position 0 is the pull-to-refresh header (see header()), so position 1 is
		// DD0501. Confirming it drops that order from the paid list.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ok).performClick();
		awaitToast("亲～，订单确定成功");
		await(() -> rows(list, R.id.tv1).equals(List.of("订单编号：DD0502", "订单编号：DD0506")));
		// A name search narrows the list to that customer's order.
		type(v, R.id.ed, "王芳");
		tap(v, R.id.sousou);
		await(() -> rows(list, R.id.tv1).equals(List.of("订单编号：DD0502")));
		type(v, R.id.ed, "");
		tap(v, R.id.sousou);
		assertEquals("亲～，搜索条件不能为空", ShadowToast.getTextOfLatestToast());
		pull(list); // after an empty search a pull lists every paid order again
		await(() -> rows(list, R.id.tv1).equals(List.of("订单编号：DD0502", "订单编号：DD0506")));
	}

	@Test
	public void aPullAfterAnEmptyPullShowsANewOrder() throws Exception {
		ListView list = orders();
		View v = fragment(a, OrderFragment.class).getView();
		type(v, R.id.ed, "EX0");
		tap(v, R.id.sousou);
		awaitToast("亲～，暂无订单");
		// Cleared so that the next awaitToast waits for the pull's own toast instead of matching
		// the search's.
		ShadowToast.reset();
		pull(list);
		awaitToast("亲～，暂无订单");
		// One paid order, 900, coded EX0, for site 201.
		addData(paidOrders(1, false)); // then order EX0 comes in
		pull(list);
		await(() -> rows(list, R.id.tv1).equals(List.of("订单编号：EX0")));
	}

	@Test
	public void loadMoreByTappingTheFooter() throws Exception {
		// 3 shipped plus 9 added gives 12, which loads as 10 and then 2.
		addData(paidOrders(9, false)); // 12 paid orders: a page of 10, then 2
		ListView list = orders();
		pull(list);
		await(() -> rows(list, R.id.tv1).size() == 10);
		assertEquals("点击加载更多", text(footer(list), R.id.load_more));
		footer(list).performClick();
		await(() -> rows(list, R.id.tv1).size() == 12);
		assertEquals("已全部加载", text(footer(list), R.id.load_more));
	}

	@Test
	public void anEmptyLoadMoreAFalseOrAMalformedReplyEndsTheLoading() throws Exception {
		// 3 plus 7 gives exactly 10, so the second page is empty.
		addData(paidOrders(7, false)); // 10 paid orders: one full page, then none
		ListView list = orders();
		pull(list);
		await(() -> rows(list, R.id.tv1).size() == 10);
		ShadowToast.reset();
		footer(list).performClick();
		await(() -> "已全部加载".equals(text(footer(list), R.id.load_more)));
		assertEquals(10, rows(list, R.id.tv1).size());
		// The empty page ends the loading without a "no orders" toast.
		assertNull(ShadowToast.getTextOfLatestToast()); // no "no orders" over the orders shown
		// Each reply, a result of false or unparsable text, must still return the header from
		// refreshing to idle.
		for (String answer : new String[] { "[{\"result\":\"false\"}]", "x" }) {
			answerAll(answer);
			pull(list);
			// The header switches to refreshing as soon as the pull is made, before any reply.
			assertEquals("正在刷新…", header(list));
			await(() -> "下拉刷新".equals(header(list)));
		}
	}

	@Test
	public void tabsSwitchFragments() {
		a = launch(CoachActivity.class).get();
		View tabs = a.findViewById(R.id.view_tab);
		// The sites tab is the first one shown after launch.
		await(() -> shown(SiteFragment.class));
		tap(tabs, R.id.button_state2);
		await(() -> shown(OrderFragment.class) && !shown(SiteFragment.class));
		tap(tabs, R.id.button_state1);
		await(() -> shown(SiteFragment.class) && !shown(OrderFragment.class));
	}

	boolean shown(Class<? extends Fragment> c) {
		Fragment f = fragment(a, c);
		// A fragment counts as shown only while it is attached and visible, not merely created.
		return f != null && f.isVisible();
	}

	GridView sites() {
		a = launch(CoachActivity.class).get();
		await(() -> fragment(a, SiteFragment.class).getView() != null);
		GridView grid = fragment(a, SiteFragment.class).getView().findViewById(R.id.gridview);
		// The adapter holds the four sites only after the service's reply has been handled.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
		return grid;
	}

	ListView orders() {
		a = launch(CoachActivity.class).get();
		tap(a.findViewById(R.id.view_tab), R.id.button_state2);
		await(() -> shown(OrderFragment.class));
		return fragment(a, OrderFragment.class).getView().findViewById(R.id.listView);
	}

	/** Each site of the grid as "name state". */
	static List<String> cells(GridView grid) {
		List<String> cells = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh cell for each position.
			View cell = grid.getAdapter().getView(i, null, grid);
			cells.add(text(cell, R.id.tv1) + " " + text(cell, R.id.tv5));
		}
		return cells;
	}
}
