/*
 * Drives RegisterActivity and ForgetActivity against the stub web service that Host starts before
 * each test. Form fields are filled with Host's type and tap helpers. smsCode taps the code button
 * and waits until the activity's private "sms" field holds the code the stub sent, so a test can
 * type that exact code (or spoil it with a leading "x"). The registration test hands over to
 * StartLoginTest.logIn to prove that the new account logs in.
 */
package com.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.jalvovia.venues.VenuesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class RegisterForgetTest extends Host {

	@Test
	public void registerAsCoachWithTheSmsCodeThenLogIn() {
		Activity a = launch(RegisterActivity.class).get();
		// A telephone that the shipped data has not registered, so the service accepts it.
		View v = fillRegistration(a, "13900000009");
		tap(v, R.id.bt_jiaolilan);
		assertEquals("教 练", text(v, R.id.title));
		// The code is read from the screen itself, so the test never depends on how the stub makes
		// codes.
		type(v, R.id.ed5, smsCode(a, R.id.bt_yanzheng));
		tap(v, R.id.tijiao);
		awaitToast("亲～ 注册成功，请登录");
		assertTrue(a.isFinishing());

		// The password is the one fillRegistration typed. A coach login leads to VenuesActivity.
		Activity login = StartLoginTest.logIn("13900000009", "654321", R.id.bt_jiaolilan, false);
		await(login::isFinishing);
		assertEquals(VenuesActivity.class.getName(), next(login));
	}

	@Test
	public void emptyFormWrongCodeTakenTelephoneAndNoAgreementAreRefused() {
		Activity a = launch(RegisterActivity.class).get();
		View v = root(a);
		// Local checks refuse before any request is sent, so the toast can be read at once,
		// without awaiting.
		tap(v, R.id.tijiao);
		assertEquals("亲～ 填写的信息不能为空...", ShadowToast.getTextOfLatestToast());
		fillRegistration(a, "13800000001");
		String code = smsCode(a, R.id.bt_yanzheng);
		type(v, R.id.ed5, "x" + code);
		tap(v, R.id.tijiao);
		assertEquals("亲～ 填写的验证码不正确...", ShadowToast.getTextOfLatestToast());
		type(v, R.id.ed5, code);
		tap(v, R.id.tijiao);
		// The taken-telephone refusal comes from the service's reply, so it has to be awaited.
		awaitToast("亲～ 该用户已注册"); // a venue manager's telephone
		assertFalse(a.isFinishing());
		tap(v, R.id.bt_jizhu); // the first tap unticks the agreement
		tap(v, R.id.tijiao);
		assertEquals("亲～ 您没有同意注册协议...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondCodeTapBeforeTheReplyLeavesOneCountdown() throws Exception {
		Activity a = launch(RegisterActivity.class).get();
		// The button is looked up once so that the lambdas below can poll it.
		View v = fillRegistration(a, "13900000009"), button = v.findViewById(R.id.bt_yanzheng);
		tap(v, R.id.bt_yanzheng);
		tap(v, R.id.bt_yanzheng);
		settle(); // both codes have come
		await(() -> !button.isEnabled());
		// Forcing the counter to 1 lets the next tick end the countdown instead of waiting it out.
		ReflectionHelpers.setField(a, "num", 1); // the countdown's last second
		await(() -> button.isEnabled() && "获取验证码".equals(text(v, R.id.bt_yanzheng)));
		// A real sleep is needed because the countdown runs on its own Timer thread rather than on
		// the paused looper.
		Thread.sleep(1500); // no other countdown goes on
		// Runs whatever the timer posted to the main thread before the assertions read the button.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", text(v, R.id.bt_yanzheng));
	}

	@Test
	public void theAgreementLinkShowsTheStatement() {
		Activity a = launch(RegisterActivity.class).get();
		tap(root(a), R.id.xieyi);
		Activity statement = follow(a, ShengMingActivity.class).get();
		await(() -> text(root(statement), R.id.tv1).startsWith("欢迎注册本平台。注册即表示您同意"));
	}

	@Test
	public void forgottenPasswordIsShownAfterTheCode() {
		Activity a = launch(ForgetActivity.class).get();
		View v = root(a);
		tap(v, R.id.bt3);
		// bt3 opens a kind picker, and item 1 chooses the coach kind.
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("教练", text(v, R.id.ed2));
		// COACH's telephone, whose stored password is 123456.
		type(v, R.id.l_telephone, "13900000001");
		type(v, R.id.yanzhengma, smsCode(a, R.id.bt_yanzheng));
		tap(v, R.id.ok);
		await(() -> "密码：123456".equals(shadowOf(dialog()).getMessage().toString()));
	}

	@Test
	public void noTelephoneNoKindOrAWrongCodeIsRefused() {
		Activity a = launch(ForgetActivity.class).get();
		View v = root(a);
		tap(v, R.id.bt_yanzheng);
		assertEquals("亲～ 你的手机号不能为空...", ShadowToast.getTextOfLatestToast());
		type(v, R.id.l_telephone, "13800000001");
		// The kind check comes before the code check, so no code is needed to trigger it.
		tap(v, R.id.ok);
		assertEquals("亲～ 请选择类型...", ShadowToast.getTextOfLatestToast());
		tap(v, R.id.bt3);
		shadowOf(dialog()).clickOnItem(0);
		type(v, R.id.yanzhengma, "x" + smsCode(a, R.id.bt_yanzheng));
		tap(v, R.id.ok);
		assertEquals("亲～ 填写的验证码不正确...", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Both password fields get the same value, so the confirmation check passes.
	 */
	static View fillRegistration(Activity a, String telephone) {
		View v = root(a);
		type(v, R.id.ed1, "新用户");
		type(v, R.id.ed2, telephone);
		type(v, R.id.ed3, "654321");
		type(v, R.id.ed4, "654321");
		return v;
	}

	/** Taps 获取验证码 and returns the code the stand-in sent by SMS, as the screen received it. */
	static String smsCode(Activity a, int button) {
		tap(root(a), button);
		// The field stays null until the reply to the code request has been handled.
		await(() -> ReflectionHelpers.getField(a, "sms") != null);
		return ReflectionHelpers.getField(a, "sms");
	}
}
