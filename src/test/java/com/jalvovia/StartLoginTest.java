/*
 * Covers routing at start, login with and without remember me, refused logins, the double back
 * press and logout. Type "1" is a venue manager, who lands on CoachActivity, and type "2" is a
 * coach, who lands on VenuesActivity. GetData.getJiZhu reads false while a login is remembered and
 * true when the next start must show the login screen. The tests marked with instrumentedPackages
 * rely on Host.Runner, which turns the app's System.exit into a SecurityException that can be
 * asserted.
 */
package com.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.jalvovia.coach.CoachActivity;
import com.jalvovia.getsetDate.GetData;
import com.jalvovia.venues.VenuesActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class StartLoginTest extends Host {
	/**
	 * The application context, where the app's GetData reads the stored login.
	 */
	final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void startOpensLoginOrTheRememberedRolesMainScreen() {
		Activity a = launch(loadingActivity.class).get();
		// Advances the paused main looper's clock by 100 ms before the login screen is expected to
		// have been asked for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("登录", text(root(follow(a, LoginActivity.class).get()), R.id.login_bt));
		remember("1", VENUE);
		// next only reads the start request, so nothing here starts CoachActivity.
		assertEquals(CoachActivity.class.getName(), next(launch(loadingActivity.class).get()));
		remember("2", COACH);
		assertEquals(VenuesActivity.class.getName(), next(launch(loadingActivity.class).get()));
	}

	@Test
	public void logInAsVenueManagerRememberedAndAsCoachNot() {
		// Remember me is left ticked.
		Activity a = logIn("13800000001", "123456", R.id.bt_changguan, false);
		await(a::isFinishing);
		assertEquals(CoachActivity.class.getName(), next(a));
		assertEquals(VENUE, GetData.getMyMessage(app));
		assertEquals("1", GetData.getType(app));
		assertFalse(GetData.getJiZhu(app)); // remembered: the next start skips login

		// forget is true, so remember me is unticked and getJiZhu below reads true.
		a = logIn("13900000001", "123456", R.id.bt_jiaolilan, true);
		await(a::isFinishing);
		assertEquals(VenuesActivity.class.getName(), next(a));
		assertEquals(COACH, GetData.getMyMessage(app));
		assertEquals("2", GetData.getType(app));
		assertTrue(GetData.getJiZhu(app));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() {
		// Empty fields are refused before any request, so the toast is read at once.
		Activity a = logIn("", "", R.id.bt_changguan, false);
		assertEquals("亲～ 你的账号或密码不能为空...", ShadowToast.getTextOfLatestToast());
		a = logIn("13800000001", "654321", R.id.bt_changguan, false);
		// A wrong password is reported in a dialog, only after the service replies.
		await(() -> dialog() != null && "登陆失败,请重试....".equals(shadowOf(dialog()).getMessage().toString()));
		assertNull(next(a));
		// A failed login stores nothing.
		assertEquals("", GetData.getMyMessage(app));
	}

	@Test
	@Config(instrumentedPackages = "com.jalvovia") // so that Host.Runner turns System.exit into an exception
	public void theFirstBackPressWarnsTheSecondExits() {
		// The main screens are launched with a stored venue-manager login.
		remember("1", VENUE);
		Activity[] screens = { launch(LoginActivity.class).get(), launch(CoachActivity.class).get(),
				launch(VenuesActivity.class).get() };
		for (Activity a : screens) {
			// the app's clock here is Robolectric's, which starts near 0: let more than 2 s pass first
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Clears the previous screen's toast, so the assertion below sees this screen's own
			// warning.
			ShadowToast.reset();
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(a.isFinishing());
			// A second press within the window calls System.exit, which Host.Runner turns into a
			// SecurityException.
			assertThrows(SecurityException.class,
					() -> a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(a.isFinishing());
		}
	}

	@Test
	@Config(instrumentedPackages = "com.jalvovia")
	public void logoutAsksThenForgetsTheLoginAndExits() {
		remember("1", VENUE);
		for (Activity a : new Activity[] { launch(CoachActivity.class).get(), launch(VenuesActivity.class).get() }) {
			tap(root(a), R.id.out);
			assertEquals("是否退出？", shadowOf(dialog()).getMessage().toString());
			// Cancelling keeps the stored login.
			dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			assertEquals(VENUE, GetData.getMyMessage(app));
			tap(root(a), R.id.out);
			dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The confirmed logout reaches System.exit through a step posted to the main looper,
			// so the exception surfaces while idling.
			assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
			assertEquals("", GetData.getMyMessage(app));
			assertEquals("", GetData.getType(app));
			assertTrue(GetData.getJiZhu(app)); // the next start shows the login screen
			// Restores the login for the next screen in the loop.
			remember("1", VENUE);
		}
	}

	/** Types into the login screen, picks the role, unticks remember me if asked, taps 登录. */
	static Activity logIn(String telephone, String password, int role, boolean forget) {
		Activity a = launch(LoginActivity.class).get();
		View v = root(a);
		type(v, R.id.l_telephone, telephone);
		type(v, R.id.l_password, password);
		// The role is tapped before remember me is touched. bt_jizhu starts ticked, so one tap
		// unticks it.
		tap(v, role);
		if (forget) {
			tap(v, R.id.bt_jizhu);
		}
		// Returns without waiting, and each caller awaits whichever outcome it expects.
		tap(v, R.id.login_bt);
		return a;
	}
}
