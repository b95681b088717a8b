/*
 * Drives the Call Log screen (modcalllog) the way a user does: main is started, its Call Log
 * button is tapped, and dialogs are answered through App.answer. Calls come from PhoneData, rows
 * are read from the panel inside the ScrollView, and the date bar's text is read through
 * App.DrawnText. The tests cover filtering by day, day navigation, date and time formats stored in
 * callsettings.txt, and printing checked calls to call<N>.txt numbered from contador.txt, which is
 * then handed to modinter and on to modsend. They also cover the duration wording.
 */
package mlc.printtrial;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import anywheresoftware.b4a.objects.ImageViewWrapper;

/** The Call Log screen as main opens it, on a call log provider backed by SQL (PhoneData). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = App.DrawnText.class)
public class CallLogTest {
	/**
	 * The type codes stored in the call log provider's type column.
	 */
	static final int IN = 1, OUT = 2, MISSED = 3;
	/**
	 * DAY is the default date pattern; SEP is the 120-dash line that separates sections in the
	 * printed file.
	 */
	static final String DAY = "EEEE, MM/dd/yyyy", SEP = "-".repeat(120);
	main m;

	/**
	 * Local midnight of today plus n days, in epoch milliseconds; day(1) - 1 is the last
	 * millisecond of today.
	 */
	static long day(int n) {
		return LocalDate.now().plusDays(n).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** A call of the phone's log; a null name leaves the column empty, as for an unknown number. */
	static void call(long date, int type, String name, String number, long seconds) {
		if (name == null)
			PhoneData.add("calls", "date", date, "type", type, "number", number, "duration", seconds);
		else
			PhoneData.add("calls", "date", date, "type", type, "name", name, "number", number, "duration", seconds);
	}

	static String fmt(String pattern, long t) {
		// Uppercased to match the app's text, for example "MONDAY".
		return new SimpleDateFormat(pattern).format(new Date(t)).toUpperCase();
	}

	/** Starts the app and taps main's Call Log button; fresh: without a settings file. */
	modcalllog open(boolean fresh) throws Exception {
		m = App.startMain();
		// Without the settings file, the screen picks its date format from the device locale.
		if (fresh)
			new File(main._mipath, "callsettings.txt").delete();
		return reopen();
	}

	modcalllog reopen() {
		// Every child of main's layout is cast to TextView, and the one whose text is "Call Log"
		// is clicked.
		for (int i = 0; i < m.layout.getChildCount(); i++)
			if (((TextView) m.layout.getChildAt(i)).getText().toString().equals("Call Log"))
				m.layout.getChildAt(i).performClick();
		return App.next(m, modcalllog.class);
	}

	static List<ViewGroup> rows(modcalllog c) {
		List<ViewGroup> rows = new ArrayList<>();
		for (int i = 0; i < c.layout.getChildCount(); i++)
			if (c.layout.getChildAt(i) instanceof ScrollView) {
				ViewGroup panel = (ViewGroup) ((ScrollView) c.layout.getChildAt(i)).getChildAt(0);
				for (int j = 0; j < panel.getChildCount(); j++)
					rows.add((ViewGroup) panel.getChildAt(j));
			}
		return rows;
	}

	static String text(View row, int child) {
		return ((TextView) ((ViewGroup) row).getChildAt(child)).getText().toString();
	}

	/** The numbers of the shown calls, top to bottom. */
	static List<String> shown(modcalllog c) {
		List<String> numbers = new ArrayList<>();
		for (ViewGroup row : rows(c))
			numbers.add(text(row, 1).split("\n")[2]);
		return numbers;
	}

	static CheckBox box(modcalllog c, String number) {
		return (CheckBox) rows(c).get(shown(c).indexOf(number)).getChildAt(2);
	}

	static String bar(modcalllog c) {
		return App.drawn(c._panelfecha.getObject());
	}

	static void click(ImageViewWrapper icon) {
		icon.getObject().performClick();
	}

	/** Notes the dialog's title, checked item and message, then does what answer says. */
	static Consumer<AlertDialog> note(List<String> seen, Consumer<AlertDialog> answer) {
		return d -> {
			CharSequence message = shadowOf(d).getMessage();
			// Recorded as "title[:checked position][: message]"; a list with nothing checked gives
			// -1.
			seen.add(shadowOf(d).getTitle() + (d.getListView() != null ? ":" + d.getListView().getCheckedItemPosition() : "")
					+ (message != null && message.length() > 0 ? ": " + message : ""));
			answer.accept(d);
		};
	}

	static Consumer<AlertDialog> pick(int day, int button) {
		return d -> {
			LocalDate date = LocalDate.now().plusDays(day);
			// DatePicker counts months from 0, hence the minus 1.
			find(d.getWindow().getDecorView()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
			d.getButton(button).performClick();
		};
	}

	static DatePicker find(View v) {
		if (v instanceof DatePicker)
			return (DatePicker) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i)) != null)
				return find(((ViewGroup) v).getChildAt(i));
		return null;
	}

	@Test
	public void listShowsTheDaysCallsOnlyEachTypeInItsPlaceAndColour() throws Exception {
		PhoneData.install();
		// The calls at today - 1 and day(1) lie outside today and must not be shown; Bob's 3725 s
		// reads 1 HR, 2 MIN, 5 SEC.
		long today = day(0), noon = today + 12 * 3600000L, last = day(1) - 1;
		call(today - 1, OUT, "Eve", "554", 5);
		call(today, IN, "Ann", "555", 61);
		call(noon, MISSED, null, "556", 0);
		call(last, OUT, "Bob", "557", 3725);
		call(day(1), IN, "Joe", "558", 1);
		modcalllog c = open(true);
		assertEquals(fmt(DAY, today), bar(c));
		List<ViewGroup> rows = rows(c);
		assertEquals(Arrays.asList("557", "556", "555"), shown(c));
		String[] texts = { "Call Type : OUTGOING\nBob\n557\nDuration : 1 HR, 2 MIN, 5 SEC",
				"Call Type : MISSED\nN/A\n556\nDuration : 0 SEC", "Call Type : INCOMING\nAnn\n555\nDuration : 1 MIN, 1 SEC" };
		long[] dates = { last, noon, today };
		// Index 1 of each row's gradient is the type's tint: outgoing, missed, incoming.
		int[] tints = { Color.rgb(198, 212, 163), Color.rgb(255, 225, 175), Color.rgb(198, 212, 211) };
		int w = ((View) rows.get(0).getParent()).getWidth(), dip10 = (int) (10 * c.getResources().getDisplayMetrics().density);
		for (int i = 0; i < 3; i++) {
			ViewGroup row = rows.get(i);
			assertEquals(texts[i], text(row, 1));
			assertEquals(fmt(DAY, dates[i]) + "\n" + fmt("HH:mm", dates[i]), text(row, 3));
			assertEquals(tints[i], ((GradientDrawable) row.getBackground()).getColors()[1]);
			assertTrue(((ImageView) row.getChildAt(0)).getDrawable() != null);
			assertFalse(((CheckBox) row.getChildAt(2)).isChecked());
		}
		// Outgoing rows end 10 dip from the right, missed rows are centred and incoming rows start
		// 10 dip from the left.
		assertEquals(w - dip10, rows.get(0).getRight(), 1);
		assertEquals(w / 2.0, (rows.get(1).getLeft() + rows.get(1).getRight()) / 2.0, 1);
		assertEquals(dip10, rows.get(2).getLeft());
		assertTrue(rows.get(0).getGlobalVisibleRect(new Rect()));
		// The panel is taller than the bottom of its last row.
		assertTrue(((View) rows.get(2).getParent()).getHeight() > rows.get(2).getBottom());
	}

	@Test
	public void daysGoBackOnToTodayAndToAPickedDay() throws Exception {
		PhoneData.install();
		// One call at 01:00 on each of days -10, -1, 0 and 1, so each day shows exactly its own
		// number.
		for (int n : new int[] { -10, -1, 0, 1 })
			call(day(n) + 3600000L, IN, "Ann", "d" + n, 1);
		modcalllog c = open(true);
		List<String> days = new ArrayList<>();
		Runnable look = () -> days.add(bar(c) + " " + shown(c));
		look.run();
		click(c._immenos);
		look.run();
		click(c._immas);
		click(c._immas);
		look.run();
		click(c._imnow);
		look.run();
		// The first picker is confirmed on day -10; the second is closed with the neutral button
		// on day 1, and the expected list shows the screen stays on day -10.
		App.answer(pick(-10, BUTTON_POSITIVE), pick(1, BUTTON_NEUTRAL));
		click(c._imfecha);
		look.run();
		click(c._imfecha);
		look.run();
		List<String> expected = new ArrayList<>();
		// Minus goes from 0 to -1, two plus clicks reach 1, and Now returns to 0.
		for (int n : new int[] { 0, -1, 1, 0, -10, -10 })
			expected.add(fmt(DAY, day(n)) + " [d" + n + "]");
		assertEquals(expected, days);
	}

	@Test
	public void formatsArePickedSavedAndReadBackOnTheNextStart() throws Exception {
		PhoneData.install();
		// 13:05 reads differently in HH:mm and h:mm a.
		long t = day(0) + 13 * 3600000L + 5 * 60000L;
		call(t, IN, "Ann", "555", 1);
		modcalllog c = open(true);
		File settings = new File(main._mipath, "callsettings.txt");
		List<String> seen = new ArrayList<>();
		// Four dialogs in turn: Settings item 0, date format item 2, Settings item 1, then time
		// format item 1.
		App.answer(note(seen, App.item(0)), note(seen, App.item(2)), note(seen, App.item(1)), note(seen, App.item(1)));
		click(c._imsettings);
		// The file stores the date format index, then the time format index, one per line.
		assertEquals("2\n0\n", Files.readString(settings.toPath()));
		assertEquals(fmt("EEEE, yyyy/MM/dd", t), bar(c));
		assertEquals(fmt("EEEE, yyyy/MM/dd", t) + "\n" + fmt("HH:mm", t), text(rows(c).get(0), 3));
		click(c._imsettings);
		assertEquals("2\n1\n", Files.readString(settings.toPath()));
		assertEquals(fmt("EEEE, yyyy/MM/dd", t) + "\n" + fmt("h:mm a", t), text(rows(c).get(0), 3));
		assertEquals(Arrays.asList("Settings:-1", "Select Date Format:0", "Settings:-1", "Select Time Format:0"), seen);
		c = open(false);
		assertEquals(fmt("EEEE, yyyy/MM/dd", t) + "\n" + fmt("h:mm a", t), text(rows(c).get(0), 3));
		App.answer(note(seen, App.item(0)), note(seen, AlertDialog::cancel));
		click(c._imsettings);
		// seen.get(5) is the date format dialog after the reopen; its checked item 2 shows the
		// saved file was read, and cancelling it changes nothing.
		assertEquals("Select Date Format:2", seen.get(5));
	}

	@Test
	public void settingsOfOtherThanTwoLinesResetAndWithoutFileTheDeviceFormatPicksTheDate() throws Exception {
		PhoneData.install();
		m = App.startMain();
		File settings = new File(main._mipath, "callsettings.txt");
		List<String> got = new ArrayList<>();
		// A one-line file, a three-line file and an empty file all give [0, 0].
		for (String lines : new String[] { "2\n", "1\n1\n1\n", "" }) {
			Files.writeString(settings.toPath(), lines);
			got.add(reopen()._listsettings.getObject().toString());
		}
		settings.delete();
		// Without a file, en-US gives date format 0, en-GB gives 1 and ja gives 2; reading the
		// locale does not create the file.
		for (String device : new String[] { "en-rUS", "en-rGB", "ja" }) {
			RuntimeEnvironment.setQualifiers(device);
			got.add(reopen()._listsettings.getObject().toString());
		}
		assertEquals(Arrays.asList("[0, 0]", "[0, 0]", "[0, 0]", "[0, 0]", "[1, 0]", "[2, 0]"), got);
		assertFalse(settings.exists());
	}

	@Test
	public void printWritesTheCheckedCallsNewestFirstByDayAndHandsTheFileToModinter() throws Exception {
		PhoneData.install();
		// Three calls today at 01:00, 02:00 and 03:00, and one yesterday at 22:00.
		long a = day(0) + 3600000L, b = a + 3600000L, y = day(-1) + 22 * 3600000L;
		call(a, IN, "Ann", "555", 61);
		call(b, MISSED, "Max", "556", 0);
		call(b + 3600000L, IN, "Sue", "559", 9);
		call(y, OUT, null, "557", 3601);
		modcalllog c = open(true);
		// The counter 41 makes the print file call42.txt; its old line must be replaced, as the
		// exact line list below shows.
		Files.writeString(new File(main._mipath, "contador.txt").toPath(), "41");
		File out = new File(main._dirroot, "call42.txt");
		Files.writeString(out.toPath(), "an old print\n");
		box(c, "555").performClick();
		box(c, "556").performClick();
		box(c, "559").performClick();
		// Checks made on another day remain when the screen returns to today.
		click(c._immenos);
		box(c, "557").performClick();
		click(c._immas);
		assertTrue(box(c, "555").isChecked() && box(c, "556").isChecked() && box(c, "559").isChecked());
		box(c, "559").performClick();
		assertFalse(box(c, "559").isChecked());
		// Item 0 of the print dialog is Print; item 1 is Uncheck, as the next test shows.
		App.answer(App.item(0));
		click(c._imimprimir);
		modinter inter = App.next(c, modinter.class);
		assertTrue(c.isFinishing());
		assertEquals(main._dirroot, modprint._filedir);
		assertEquals("call42.txt", modprint._filenam);
		assertEquals(2, modprint._tipo);
		assertEquals(modsend.class.getName(), shadowOf(inter).getNextStartedActivity().getComponent().getClassName());
		List<String> lines = Files.readAllLines(out.toPath());
		assertTrue(lines.get(0), Pattern.matches("Call Log  -  Date of Printing : "
				+ Pattern.quote(fmt("MM/dd/yyyy", System.currentTimeMillis())) + "  -  \\d\\d:\\d\\d", lines.get(0)));
		// Days run newest first, each with a blank line, SEP, its heading and SEP. Each call then
		// gives three lines and SEP, newest first. An unknown name prints N/A, and 3601 s prints 1
		// HR, 1 SEC.
		assertEquals(Arrays.asList("", SEP, " " + fmt(DAY, a), SEP,
				"Call Type : MISSED", "Date : " + fmt(DAY + " - HH:mm", b), "NAME : Max   - NUMBER : 556   - DURATION : 0 SEC", SEP,
				"Call Type : INCOMING", "Date : " + fmt(DAY + " - HH:mm", a), "NAME : Ann   - NUMBER : 555   - DURATION : 1 MIN, 1 SEC", SEP,
				" " + fmt(DAY, y), SEP,
				"Call Type : OUTGOING", "Date : " + fmt(DAY + " - HH:mm", y), "NAME : N/A   - NUMBER : 557   - DURATION : 1 HR, 1 SEC", SEP),
				lines.subList(1, lines.size()));
	}

	@Test
	public void printWithNothingCheckedSaysSoAndUncheckAllClearsTheChecks() throws Exception {
		PhoneData.install();
		call(day(0) + 3600000L, IN, "Ann", "555", 1);
		modcalllog c = open(true);
		List<String> seen = new ArrayList<>();
		Consumer<AlertDialog> ok = App.button(BUTTON_POSITIVE);
		// The no-call message is confirmed, the print dialog gets Uncheck, and the no-call message
		// is confirmed again.
		App.answer(note(seen, ok), note(seen, App.item(1)), note(seen, ok));
		click(c._imimprimir);
		box(c, "555").performClick();
		click(c._imimprimir);
		assertFalse(box(c, "555").isChecked());
		click(c._imimprimir);
		assertEquals(Arrays.asList("Call Log: No Call Selected", "Print or Uncheck  : 1 Call Log.:-1", "Call Log: No Call Selected"), seen);
		assertNull(shadowOf(c).getNextStartedActivity());
		assertFalse(c.isFinishing());
	}

	@Test
	public void printWithAnUnreadableCounterShowsTheErrorAndStays() throws Exception {
		PhoneData.install();
		call(day(0) + 3600000L, IN, "Ann", "555", 1);
		modcalllog c = open(true);
		Files.writeString(new File(main._mipath, "contador.txt").toPath(), "x");
		box(c, "555").performClick();
		App.answer(App.item(0));
		click(c._imimprimir);
		// The counter "x" fails to parse, and the parse error's message is shown as a toast;
		// nothing is started and the screen stays.
		assertEquals("For input string: \"x\"", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(c).getNextStartedActivity());
		assertFalse(c.isFinishing());
	}

	@Test
	public void longClickOnEachIconShowsItsHint() throws Exception {
		PhoneData.install();
		modcalllog c = open(true);
		List<String> seen = new ArrayList<>();
		Consumer<AlertDialog> read = note(seen, App.button(BUTTON_POSITIVE));
		// Six hints, each closed with OK, in the order the icons are long-clicked.
		App.answer(read, read, read, read, read, read);
		for (ImageViewWrapper icon : new ImageViewWrapper[] { c._immenos, c._immas, c._imnow, c._imfecha, c._imsettings, c._imimprimir })
			icon.getObject().performLongClick();
		assertEquals(Arrays.asList("Call Log: Down one Day", "Call Log: Up one Day", "Call Log: Today Call Log", "Call Log: Select Date",
				"Call Log: Settings", "Call Log: Print Call Log"), seen);
	}

	@Test
	public void durationsReadInHoursMinutesAndSeconds() throws Exception {
		String[] got = new String[5];
		// 7319 s = 2 × 3600 + 60 + 59 gives "2 HRS, 1 MIN, 59 SEC"; zero parts are left out,
		// except that 0 s reads "0 SEC".
		long[] seconds = { 0, 1, 3600, 3601, 7319 };
		for (int i = 0; i < 5; i++)
			got[i] = modcalllog._getduration(seconds[i]);
		assertEquals(Arrays.asList("0 SEC", "1 SEC", "1 HR", "1 HR, 1 SEC", "2 HRS, 1 MIN, 59 SEC"), Arrays.asList(got));
	}
}
