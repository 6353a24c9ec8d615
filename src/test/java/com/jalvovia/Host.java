package com.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvovia.getsetDate.SetData;
import com.jalvovia.server.WebServiceStub;
import com.jalvovia.venues.HomeFragment;
import com.jalvovia.venues.MyFragment;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.Function;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for every test: a fresh web-service stand-in per test, reached through the JVM
 * proxy setting, and helpers that wait for the app's background requests by idling the main looper.
 */
@RunWith(Host.Runner.class)
public abstract class Host {
	public static final String VENUE = "101,阳光体育馆,13800000001,123456,已认证,1";
	public static final String COACH = "301,李明,13900000001,123456,国家二级教练,1";

	HttpServer server;

	/**
	 * This is static so the after-hook can reach activities launched by the static helpers. It is
	 * cleared before each test, so only that test's screens are drained.
	 */
	static final List<Activity> started = new ArrayList<>();

	@Before
	public void startStandIn() throws Exception {
		started.clear();
		useData(Path.of("stubs", "server"));
	}

	@After
	public void stopStandIn() throws Exception {
		try { // let the app's last requests land and stop its timers, so nothing carries over to the next test
			for (Activity a : started) {
				// Timer fields are found by type, not by name, on every activity the test started.
				for (Field f : a.getClass().getDeclaredFields()) {
					if (f.getType() == Timer.class && f.trySetAccessible() && f.get(a) != null) {
						((Timer) f.get(a)).cancel(); // the SMS countdowns, stopped by the app only at destroy
					}
				}
			}
			// AsyncTask's shared pool runs the app's requests. The photo loaders have executors of
			// their own, so they are checked separately.
			ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
			await(() -> idle(tasks) && started.stream().allMatch(Host::photosLanded));
			// This final idle runs the callbacks posted by the last tasks before the server goes
			// away.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Stopping in finally means the server stops even when the wait above times out.
			server.stop(0);
		}
	}

	/**
	 * Both conditions must hold, because an executor with an empty queue can still be running a
	 * task.
	 */
	static boolean idle(ThreadPoolExecutor e) {
		return e.getActiveCount() == 0 && e.getQueue().isEmpty();
	}

	/** Whether the photo downloads of the coach's home and profile tabs, if open in a, are done. */
	static boolean photosLanded(Activity a) {
		// Fragments are looked up by their class-name tag. An activity that is not a
		// FragmentActivity, or has no such fragment, counts as done.
		for (Class<? extends Fragment> c : List.of(HomeFragment.class, MyFragment.class)) {
			Object loader = a instanceof FragmentActivity && fragment(a, c) != null
					? ReflectionHelpers.getField(fragment(a, c), "imageDownloader") : null;
			// imageDownloader and executorService are read by reflection, so renaming either in
			// the app breaks this check at run time.
			if (loader != null && !idle(ReflectionHelpers.getField(loader, "executorService"))) {
				return false;
			}
		}
		return true;
	}

	void useData(Path dir) throws Exception {
		if (server != null) {
			server.stop(0);
		}
		server = WebServiceStub.start(0, dir);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	/** Puts in the stand-in's place a service that answers every call with this text (a failing one). */
	void answerAll(String text) throws Exception {
		server.stop(0);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", x -> {
			// Every path gets the same SOAP envelope with text as the result. The text is inserted
			// unescaped, so it must be legal inside XML.
			byte[] b = ("<soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body><R><RResult>"
					+ text + "</RResult></R></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
			// The body length is sent up front, and close ends the exchange.
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	/** Waits until the app's requests have answered and their answers have been handled. */
	static void settle() {
		// The pool is awaited before the looper is idled, so the main-thread callbacks of the last
		// task still run.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		await(() -> idle(tasks));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The tip of the list's pull-to-refresh header. */
	static String header(ListView list) {
		// Adapter position 0 is taken to be the pull-to-refresh header.
		return text(list.getAdapter().getView(0, null, list), R.id.head_tipsTextView);
	}

	/** Restarts the stand-in on the shipped data plus some records (for paging). */
	void addData(String xml) throws Exception {
		// A temporary copy leaves the shipped stubs unchanged. Every </data> gets the records, so
		// the file should hold exactly one.
		Path dir = Files.createTempDirectory("stand-in");
		dir.toFile().deleteOnExit();
		String data = Files.readString(Path.of("stubs", "server", "data.xml")).replace("</data>", xml + "</data>");
		Files.writeString(dir.resolve("data.xml"), data).toFile().deleteOnExit();
		// Photos are linked, not copied, and the absolute target lets the link resolve from the
		// temporary directory.
		Files.createSymbolicLink(dir.resolve("photos"), Path.of("stubs", "server", "photos").toAbsolutePath()).toFile()
				.deleteOnExit();
		useData(dir);
	}

	/** n paid orders: for venue 101's site 201 (coach == false) or for coach 301 today. */
	static String paidOrders(int n, boolean coach) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			// IDKEYs start at 900 and codes at EX0. For example, n = 2 gives 900/EX0 and 901/EX1.
			// day='0' places the order today.
			b.append("<order IDKEY='").append(900 + i).append(coach ? "' coach='301' types='一对一'" : "' site='201'")
					.append(" day='0' hour='21' submit='0 08:00' ORDERSCODE='EX").append(i)
					.append("' NAMES='客").append(i).append("' IMGS='' TELEPHONE='1' AMOUNT='1' FIELD='' PROJECT='羽毛球'"
							+ " CARDVOLUMEIDKEY='' CARDVOLUMEYESORNO='否' STATE='已付款'/>");
		}
		return b.toString();
	}

	/** Stores a login as LoginActivity does with remember me on: type "1" venue manager, "2" coach. */
	static void remember(String type, String message) {
		Context c = RuntimeEnvironment.getApplication();
		SetData.setMyMessage(c, message);
		SetData.setType(c, type);
		// false means remembered: after a remembered login getJiZhu reads false, and the next
		// start skips the login screen.
		SetData.setJiZhu(c, false);
	}

	/** Idles the main looper until done holds, failing after 15 s. */
	static void await(BooleanSupplier done) {
		// counted, not timed: where com.jalvovia is instrumented, its clock reads Robolectric's paused clock
		for (int i = 0;; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// 750 rounds of a 20 ms sleep give the 15 s. Idling time is not counted, so the real
			// wait can be longer.
			if (i == 750) {
				fail("timed out");
			}
			try {
				// A real sleep lets background threads make progress while the main looper stands
				// still.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void awaitText(View root, int id, String text) {
		await(() -> text.equals(text(root, id)));
	}

	/**
	 * Every launched activity is recorded so the after-hook can stop its timers and wait for its
	 * downloads.
	 */
	static <T extends Activity> ActivityController<T> launch(Class<T> c) {
		ActivityController<T> controller = Robolectric.buildActivity(c).setup();
		started.add(controller.get());
		return controller;
	}

	/** Starts the activity that from asked for, checking its class. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
		// Reading the intent consumes it, so a later next(from) sees the one after it.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		// The activity is built with the very intent that was asked for, so its extras reach the
		// new screen.
		ActivityController<T> controller = Robolectric.buildActivity(expected, i).setup();
		started.add(controller.get());
		return controller;
	}

	/** The class name of the activity that a asked to start next, or null. */
	static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	static Fragment fragment(Activity a, Class<? extends Fragment> c) {
		// Fragments are found by a tag equal to their class name. A fragment added under another
		// tag reads as null.
		return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(c.getName());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	static void tap(View root, int id) {
		root.findViewById(id).performClick();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The texts of one view of each list row (headers and footers left out). */
	static List<String> rows(ListView list, int id) {
		List<String> rows = new ArrayList<>();
		// Adapter positions include headers and footers, so this range skips both.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return rows;
	}

	/** The list's footer, whose tap loads more. */
	static View footer(ListView list) {
		// The footer is the last adapter position.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}

	/** Pulls the list down by touch, as a finger would. */
	static void pull(ListView list) {
		// All events share down time t. Moves of 20 px run from y 25 to 605: 30 moves, 600 px
		// below the touch-down at 5, and the finger lifts at t + 700 ms.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		for (int y = 25; y <= 605; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 5, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 5, 605, 0));
	}

	/**
	 * Robolectric's runner, where System.exit called from instrumented code (the app's, in tests
	 * with Config(instrumentedPackages = "com.jalvovia")) throws SecurityException instead of
	 * ending the test JVM: logout and the second back press call it.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> c) throws InitializationError {
			super(c);
		}

		@Override
		protected Collection<Interceptor> findInterceptors() {
			// The default interceptors are kept, and NoExit is added to them.
			List<Interceptor> all = new ArrayList<>(super.findInterceptors());
			all.add(new NoExit());
			return all;
		}
	}

	public static class NoExit extends Interceptor {
		public NoExit() {
			// This catches System.exit only in classes Robolectric instruments.
			super(new MethodRef(System.class, "exit"));
		}

		@Override
		public Function<Object, Object> handle(MethodSignature s) {
			return (c, self, args) -> {
				// args[0] is the exit status, boxed as an Integer.
				exit((Integer) args[0]);
				return null;
			};
		}

		@Override
		public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
			// Both paths end in exit below, so the status shows up in the exception message.
			return MethodHandles.lookup().findStatic(NoExit.class, "exit", type);
		}

		public static void exit(int status) {
			throw new SecurityException("System.exit(" + status + ")");
		}
	}
}
