package com.jalvovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as its launcher would, in Robolectric, against the web-service stand-in (Host starts
 * it on a free port and points the proxy setting at it): launches loadingActivity, follows it to the
 * screen it opens and prints that screen's visible texts. Not a test: its name matches no surefire
 * pattern. Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends Host {
	@Test
	public void start() throws Exception {
		Activity loading = launch(loadingActivity.class).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its delayed start
		Intent next = shadowOf(loading).getNextStartedActivity();
		// The activity is built from the intent itself, so it receives the intent's extras.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		// Pool threads answer in real time, so the looper is idled repeatedly over about one
		// second (50 × 20 ms).
		for (int i = 0; i < 50; i++) { // let the screen's requests answer
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	static void print(View v) {
		// Hidden views and everything under them are skipped.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView t) {
			String text = t.getText().toString(), hint = t.getHint() == null ? "" : t.getHint().toString();
			if (!text.isEmpty() || !hint.isEmpty()) {
				// An empty field prints its hint in brackets, so empty inputs still appear.
				System.out.println("  " + (text.isEmpty() ? "[" + hint + "]" : text));
			}
		}
		if (v instanceof ViewGroup g) {
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i));
			}
		}
	}
}
