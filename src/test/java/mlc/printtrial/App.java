/*
 * Helpers for Robolectric tests that reset the activities' static state so each test runs as a
 * fresh process and start activities from the intents the app issues. They also run the main
 * looper and record text drawn on canvases. answer must be called before the click that opens
 * dialogs, because the app then waits in a modal loop while a background thread posts each reply.
 */
package mlc.printtrial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

/** Test helpers: a new app process for each test, and starting screens as the app does. */
class App {
	/**
	 * newProcess resets only these classes, so an activity left out keeps its statics from the
	 * previous test.
	 */
	static final Class<?>[] ACTIVITIES = { main.class, modprint.class, modinter.class, modcon.class, modsend.class,
			modcontactos.class, modsms.class, modcalllog.class };

	/** Adds each text drawn on a canvas to its bitmap's description, which the legacy canvas keeps. */
	@Implements(Canvas.class)
	public static class DrawnText extends ShadowLegacyCanvas {
		@Implementation
		protected void drawText(String text, float x, float y, Paint paint) {
			super.drawText(text, x, y, paint);
			// The "|" separator lets drawn return only the last text; a text that itself contains
			// "|" comes back as its tail, so "A|B" gives "B".
			appendDescription("|" + text);
		}
	}

	/** The last text drawn on the view's background (a Canvas initialized on the view), with DrawnText in force. */
	static String drawn(android.view.View v) {
		// The view's background must be a BitmapDrawable, or the cast fails.
		String d = shadowOf(((BitmapDrawable) v.getBackground()).getBitmap()).getDescription();
		return d.substring(d.lastIndexOf('|') + 1);
	}

	/** Resets the modules' process state, as a new process of the app would have it. */
	static void newProcess() throws Exception {
		for (Class<?> c : ACTIVITIES) {
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
		}
		set(main.class, "processGlobalsRun", false);
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		// Needed because some of the fields are private, such as processGlobalsRun.
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main thread's messages for that long (timers, layouts, network events). */
	static void idle(long millis) {
		// Advancing the clock lets the 5 ms layout polls and other delayed messages run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts main as the launcher does, in a new process. */
	static main startMain() throws Exception {
		newProcess();
		main m = Robolectric.buildActivity(main.class).setup().get();
		idle(100);
		return m;
	}

	/** Starts the activity that the last started activity asked for. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		android.content.Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when nothing was started or when a different activity was started.
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getName() + " to start, got " + intent);
		T a = Robolectric.buildActivity(expected, intent).setup().get();
		idle(100);
		return a;
	}

	/**
	 * Answers the next dialogs, one after the other, as a person would: another thread waits until each is
	 * showing and posts the answer to the main thread, where the app waits in its modal loop.
	 */
	@SafeVarargs
	static void answer(final Consumer<AlertDialog>... answers) {
		// Starts from the dialog already showing, so only dialogs that appear later are answered.
		final Dialog[] last = { ShadowDialog.getLatestDialog() };
		Thread t = new Thread(() -> {
			for (Consumer<AlertDialog> a : answers) {
				// Each dialog is awaited for up to 20 s; on timeout the thread ends and the
				// remaining answers are dropped.
				long end = System.currentTimeMillis() + 20000;
				Dialog d;
				while ((d = ShadowDialog.getLatestDialog()) == last[0] || d == null || !d.isShowing()) {
					if (System.currentTimeMillis() > end)
						return;
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
				final Dialog shown = d;
				last[0] = d;
				// Views must be touched on the main thread; the post runs while the app's modal
				// loop handles messages.
				new Handler(Looper.getMainLooper()).post(() -> a.accept((AlertDialog) shown));
			}
		});
		// A daemon thread that is still waiting does not keep the JVM alive after the test.
		t.setDaemon(true);
		t.start();
	}

	/** Presses one of the dialog's buttons (DialogInterface.BUTTON_POSITIVE, NEGATIVE or NEUTRAL). */
	static Consumer<AlertDialog> button(int which) {
		return d -> d.getButton(which).performClick();
	}

	/** Taps an item of the dialog's list. */
	static Consumer<AlertDialog> item(int index) {
		return d -> shadowOf(d).clickOnItem(index);
	}
}
