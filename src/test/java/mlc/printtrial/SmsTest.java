/*
 * Drives the SMS screen in Robolectric against a fake phone database. The setup gives contact Ann
 * the numbers 555 and 556 and pins day to today's local midnight. Each test then inserts sms rows,
 * opens the screen from main and reads its list back as text through rows(). Every click goes
 * through click(), which idles the main looper so the screen's posted work finishes before the
 * asserts. Dialogs are answered by consumers handed to App.answer before the click that shows
 * them, one per dialog in the order they appear. Static fields of modsms, modprint and main are
 * read directly, so results are checked on screen and in module state.
 */
package mlc.printtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Common.DateTime;

/** The SMS screen as main opens it, on the phone's messages and contacts (PhoneData). */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {
	/**
	 * Positive button id; ok() and the date dialog answer press it to confirm.
	 */
	static final int OK = DialogInterface.BUTTON_POSITIVE;
	/**
	 * Set before each test: day is local midnight today and next is the midnight after it; message
	 * times are built as offsets from these.
	 */
	long day, next;

	@Before
	public void phone() throws Exception {
		PhoneData.install();
		// Formatting now as a date and parsing it back drops the time of day, so 14:37 today
		// becomes today 00:00.
		day = DateTime.DateParse(DateTime.Date(DateTime.getNow()));
		// Add takes years, months and days, so this is midnight one day later.
		next = DateTime.Add(day, 0, 0, 1);
		// Ann is contact 1 and both 555 and 556 are her numbers, so either resolves to Ann, while
		// 777 matches no contact.
		PhoneData.add("contacts", "_id", 1, "display_name", "Ann");
		for (String number : new String[] { "555", "556" })
			PhoneData.add("data", "contact_id", 1, "mimetype", "vnd.android.cursor.item/phone_v2", "data1", number);
	}

	@Test
	public void showsTheDaysMessagesByContact() throws Exception {
		// The sms arguments are thread, time, type (1 received, shown at the left; 2 sent), number
		// and body.
		sms(2, day + h(10), 1, "555", "Hi,\nare you coming?\nOr shall we move it?");
		sms(2, day + h(9), 2, "555", "Morning");
		sms(1, day + h(11), 1, "777", "Who?");
		modsms s = open();
		assertTrue(s._panelfecha.getObject().getBackground() instanceof BitmapDrawable);
		// 777's thread 1 comes first under its header, then Ann's thread 2 under hers, each by
		// time, so the 9:00 sent Morning precedes the 10:00 received Hi.
		assertEquals("# <Who? " + t("HH:mm", day + h(11)) + " # >Morning " + t("HH:mm", day + h(9))
				+ " <Hi,\nare you coming?\nOr shall we move it? " + t("HH:mm", day + h(10)) + " ", rows(s));
		ViewGroup list = list(s);
		// Rows are 0 header, 1 Who?, 2 header, 3 Morning (sent, one line) and 4 Hi (received,
		// three lines).
		View header = list.getChildAt(0), longOne = list.getChildAt(4), shortOne = list.getChildAt(3);
		assertEquals(Common.DipToCurrent(40), header.getLayoutParams().height);
		// A message panel is three quarters of the list width, and a sent one ends 10dip short of
		// the right edge, mirroring the 10dip left edge that rows() reads as received.
		assertEquals(list.getLayoutParams().width * 3 / 4, shortOne.getLayoutParams().width);
		assertEquals(list.getLayoutParams().width - Common.DipToCurrent(10), left(shortOne) + shortOne.getLayoutParams().width);
		View body = ((ViewGroup) longOne).getChildAt(0);
		// The body's height grows with its lines, and the panel adds a fixed 55dip around it.
		assertTrue(body.getLayoutParams().height > ((ViewGroup) shortOne).getChildAt(0).getLayoutParams().height);
		assertEquals(body.getLayoutParams().height + Common.DipToCurrent(55), longOne.getLayoutParams().height);
	}

	@Test
	public void movesBetweenDays() throws Exception {
		// There is one message at 8:00 on each of four days, and each body is its day, so rows()
		// shows which day is on screen.
		long yesterday = DateTime.Add(day, 0, 0, -1) + h(8), today = day + h(8), tomorrow = next + h(8);
		long picked = DateTime.Add(day, 0, 0, -10);
		for (long at : new long[] { yesterday, today, tomorrow, picked + h(8) })
			sms(1, at, 1, "777", t("MM/dd", at));
		modsms s = open();
		assertEquals(only(today), rows(s));
		// _immenos steps one day back, _immas one day forward, and _imnow returns to today.
		click(s._immenos);
		assertEquals(only(yesterday), rows(s));
		click(s._immas);
		click(s._immas);
		assertEquals(only(tomorrow), rows(s));
		click(s._imnow);
		assertEquals(only(today), rows(s));
		// In the first dialog the picker is set and confirmed; GetMonth is 1-based and DatePicker
		// months are 0-based, hence the -1. The second dialog is closed with the neutral button.
		App.answer(d -> {
			find(d.getWindow().getDecorView(), DatePicker.class).updateDate(DateTime.GetYear(picked), DateTime.GetMonth(picked) - 1,
					DateTime.GetDayOfMonth(picked));
			d.getButton(OK).performClick();
		}, App.button(DialogInterface.BUTTON_NEUTRAL));
		click(s._imfecha);
		// The screen keeps the midnight of the shown day in _timevaluesms.
		assertEquals(picked, modsms._timevaluesms);
		assertEquals(only(picked + h(8)), rows(s));
		// Leaving the second dialog by the neutral button keeps the picked day and its list.
		click(s._imfecha);
		assertEquals(picked, modsms._timevaluesms);
		assertEquals(only(picked + h(8)), rows(s));
	}

	@Test
	public void keepsTheChosenFormats() throws Exception {
		sms(1, day + h(15), 1, "777", "tea");
		modsms s = open();
		File settings = new File(main._mipath, "smssettings.txt");
		// Each settings click shows two dialogs: the first click answers item 0 then item 2, and
		// the second click answers item 1 then item 1.
		App.answer(App.item(0), App.item(2), App.item(1), App.item(1));
		click(s._imsettings);
		// The file holds one index per line; the first click set line one to 2, and the date
		// format of DateTime as a whole became yyyy/MM/dd.
		assertEquals("2\n0\n", read(settings));
		assertEquals(t("yyyy/MM/dd", day), DateTime.Date(day));
		click(s._imsettings);
		// The second click set line two to 1, so times now show as h:mm a.
		assertEquals("2\n1\n", read(settings));
		assertEquals("# <tea " + t("h:mm a", day + h(15)) + " ", rows(s));
		// Reopening reads the file back, so both formats survive a new screen.
		s = open();
		assertEquals("# <tea " + t("h:mm a", day + h(15)) + " ", rows(s));
		assertEquals(t("yyyy/MM/dd", day), DateTime.Date(day));
	}

	@Test
	public void aSettingsFileWithoutTwoLinesResetsTheFormats() throws Exception {
		modsms s = open();
		File settings = new File(main._mipath, "smssettings.txt");
		assertFalse(settings.exists());
		// With no file there are still two settings, the second at index 0.
		assertEquals(2, s._listsettings.getSize());
		assertEquals("0", s._listsettings.Get(1));
		// A file of three lines, or of one line, is rejected and both indexes go back to 0.
		Files.write(settings.toPath(), "2\n1\n1\n".getBytes());
		assertEquals("[0, 0]", open()._listsettings.getObject().toString());
		Files.write(settings.toPath(), "2\n".getBytes());
		assertEquals("[0, 0]", open()._listsettings.getObject().toString());
	}

	@Test
	public void printsTheCheckedMessages() throws Exception {
		sms(1, day + h(8), 1, "777", "one");
		sms(1, day + h(9), 1, "777", "two");
		sms(1, DateTime.Add(day, 0, 0, -1) + h(8), 2, "777", "old");
		modsms s = open();
		// Row 1 is checked, and row 2 is checked then unchecked. The check on yesterday's row 1
		// (old) is kept when moving back to today, as the * on one shows.
		check(s, 1);
		check(s, 2);
		check(s, 2);
		click(s._immenos);
		check(s, 1);
		click(s._immas);
		assertEquals("# *<one " + t("HH:mm", day + h(8)) + " <two " + t("HH:mm", day + h(9)) + " ", rows(s));
		App.answer(App.item(0));
		click(s._imimprimir);
		// Printing sets modprint's folder, _tipo 2 and a name sms<digits>.txt. The file holds
		// every checked message across days and no unchecked one.
		assertEquals(main._dirroot, modprint._filedir);
		assertEquals(2, modprint._tipo);
		String file = read(new File(main._dirroot, modprint._filenam));
		assertTrue(modprint._filenam.matches("sms\\d+\\.txt"));
		assertTrue(file.contains("old") && file.contains("one") && !file.contains("two"));
		// After printing the screen closes, and the next activity, modinter, starts modsend.
		assertTrue(s.isFinishing());
		modinter inter = App.next(s, modinter.class);
		assertEquals(modsend.class.getName(), shadowOf(inter).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void printFileListsByThreadThenDateWithNameOrNumber() throws Exception {
		// Ann's thread 3 holds a sent message (12:00) and a received one (10:00), both with 556;
		// 777 has thread 1.
		sms(3, day + h(12), 2, "556", "Sent to Ann");
		sms(3, day + h(10), 1, "556", "From Ann");
		sms(1, day + h(11), 1, "777", "From a stranger");
		modsms s = open();
		// The rows are 1 stranger, 3 From Ann and 4 Sent to Ann; the check order 4, 1, 3 does not
		// carry into the file.
		for (int i : new int[] { 4, 1, 3 })
			check(s, i);
		App.answer(App.item(0));
		click(s._imimprimir);
		// A limit of 3 keeps everything after the first two lines as one string.
		String[] lines = read(new File(main._dirroot, modprint._filenam)).split("\n", 3);
		// The expected date is MM/dd/yyyy followed by space, space, dash, space, space; each entry
		// line puts the upper-case weekday first and ends with 72 dashes.
		String when = t("MM/dd/yyyy", day) + "  -  ", week = t("EEEE", day).toUpperCase() + " - " + when, line = "-".repeat(72) + "\n";
		assertTrue(lines[0], lines[0].matches(java.util.regex.Pattern.quote("SMS  -  Date of Printing : " + when) + "\\d\\d:\\d\\d"));
		assertEquals("", lines[1]);
		// Entries follow thread, then time. A received entry starts with name : number, or the
		// bare number when no contact matches; a sent one starts with -----> and no name.
		assertEquals(line + "777\nDate : " + week + t("HH:mm", day + h(11)) + "\n\nFrom a stranger\n" + line
				+ "Ann : 556\nDate : " + week + t("HH:mm", day + h(10)) + "\n\nFrom Ann\n" + line
				+ "-----> Date : " + week + t("HH:mm", day + h(12)) + "\n\nSent to Ann\n" + line, lines[2]);
	}

	@Test
	public void theDayRunsFromMidnightToMidnightHeadersFollowTheNameDraftsAreLeftOut() throws Exception {
		// Only messages from day 00:00 through next minus 1 ms show: before and after fall
		// outside, and first and last sit on the edges.
		sms(1, day - 1, 1, "555", "before");
		sms(1, day, 1, "555", "first");
		// 555 and 556 both belong to Ann, so first and last share one header although their
		// threads differ.
		sms(2, next - 1, 1, "556", "last");
		sms(3, day + h(1), 1, "777", "stranger");
		sms(3, next, 1, "777", "after");
		// A draft in thread 0 with no address must not show.
		PhoneData.db.execSQL("INSERT INTO sms (thread_id, date, type, body) VALUES (0, ?, 3, 'draft')", new Object[] { day + h(2) });
		assertEquals("# <first 00:00 <last 23:59 # <stranger " + t("HH:mm", day + h(1)) + " ", rows(open()));
	}

	@Test
	public void printNeedsACheckedMessageAndCancelUnchecksAll() throws Exception {
		sms(1, day + h(8), 1, "777", "one");
		long old = DateTime.Add(day, 0, 0, -1) + h(8);
		sms(1, old, 1, "777", "old");
		modsms s = open();
		List<String> seen = new ArrayList<>();
		// Printing with nothing checked only shows a message, which ok() records.
		App.answer(ok(seen));
		click(s._imimprimir);
		assertEquals("[No Sms Selected]", seen.toString());
		check(s, 1);
		click(s._immenos);
		check(s, 1);
		// Item 1 of the print dialog cancels: every check leaves _mapsms and the rows, and the
		// screen stays open.
		App.answer(App.item(1));
		click(s._imimprimir);
		assertEquals(0, modsms._mapsms.getSize());
		assertEquals("# <old " + t("HH:mm", old) + " ", rows(s));
		assertFalse(s.isFinishing());
	}

	@Test
	public void longClickShowsEachIconsHint() throws Exception {
		modsms s = open();
		List<String> seen = new ArrayList<>();
		// Each of the six long clicks shows one hint dialog, and each gets one OK answer.
		App.answer(ok(seen), ok(seen), ok(seen), ok(seen), ok(seen), ok(seen));
		for (anywheresoftware.b4a.objects.ImageViewWrapper icon : new anywheresoftware.b4a.objects.ImageViewWrapper[] { s._immenos,
				s._immas, s._imnow, s._imfecha, s._imsettings, s._imimprimir })
			icon.getObject().performLongClick();
		assertEquals("[Down one Day, Up one Day, Today Sms, Select Date, Settings, Print Sms]", seen.toString());
	}

	/** The list of one message received from 777 at that time, its body the day (MM/dd). */
	static String only(long at) {
		return "# <" + t("MM/dd", at) + " " + t("HH:mm", at) + " ";
	}

	static long h(int hours) {
		// The long literal keeps the product in long; in int, hours * 3600000 would overflow past
		// 596 hours.
		return hours * 3600000L;
	}

	static void sms(int thread, long date, int type, String address, String body) {
		PhoneData.add("sms", "thread_id", thread, "date", date, "type", type, "address", address, "body", body);
	}

	static String t(String pattern, long ticks) {
		// Formats in the JVM's default time zone and locale.
		return new SimpleDateFormat(pattern).format(new java.util.Date(ticks));
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	static modsms open() throws Exception {
		// Each call starts a fresh main, whose layout child 1 opens the SMS screen; App.next
		// returns the started modsms.
		main m = App.startMain();
		m.layout.getChildAt(1).performClick();
		return App.next(m, modsms.class);
	}

	static void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		v.getObject().performClick();
		// Lets events that the click posted to the main looper run before the test reads the
		// screen.
		App.idle(100);
	}

	static Consumer<AlertDialog> ok(List<String> seen) {
		return d -> {
			// Records the dialog's message, then confirms it.
			seen.add(shadowOf(d).getMessage().toString());
			d.getButton(OK).performClick();
		};
	}

	static int left(View v) {
		// Valid only for views placed with BALayout parameters; any other view fails the cast.
		return ((BALayout.LayoutParams) v.getLayoutParams()).left;
	}

	static ViewGroup list(modsms s) {
		// The rows live in the ScrollView's single child; the result is null when the screen has
		// no ScrollView.
		ScrollView sv = find(s.layout, ScrollView.class);
		return sv == null ? null : (ViewGroup) sv.getChildAt(0);
	}

	/** Clicks the check box of the list's i-th view. */
	static void check(modsms s, int i) {
		((ViewGroup) list(s).getChildAt(i)).getChildAt(1).performClick();
	}

	/** The list: "# " a header, then "<" (received, at the left) or ">" (sent), body and time; "*" before a checked one. */
	static String rows(modsms s) {
		ViewGroup list = list(s);
		StringBuilder b = new StringBuilder();
		// A missing list gives an empty string.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			ViewGroup p = (ViewGroup) list.getChildAt(i);
			// Header panels are the only rows without children.
			if (p.getChildCount() == 0) {
				b.append("# ");
				continue;
			}
			// A message panel's children are 0 body, 1 check box and 2 time; a left edge of 10dip
			// marks a received message.
			b.append(((CheckBox) p.getChildAt(1)).isChecked() ? "*" : "").append(left(p) == Common.DipToCurrent(10) ? "<" : ">")
					.append(((TextView) p.getChildAt(0)).getText()).append(' ').append(((TextView) p.getChildAt(2)).getText()).append(' ');
		}
		return b.toString();
	}

	static <T extends View> T find(View v, Class<T> type) {
		// Searches depth-first in child order, starting with v itself, and returns the first match
		// or null.
		if (type.isInstance(v))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}
}
