/*
 * Tests the contacts export screen opened from main: exporting all contacts or a checked selection
 * into ContactsMlc.txt, then handing the file on through modinter to the send screen. Contacts
 * come from PhoneData's in-memory tables, which contact() fills before the screen opens. The
 * export writes one contact per timer tick, so tests idle the main looper in steps and read the
 * file and the drawn progress text between ticks. Once a file is done, handedOn() checks the
 * shared modprint fields and the chain of started activities.
 */
package mlc.printtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The DrawnText shadow lets App.drawn read the progress text drawn on the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = App.DrawnText.class)
public class ContactsTest {
	static final String PHONE = CommonDataKinds.Phone.CONTENT_ITEM_TYPE, EMAIL = CommonDataKinds.Email.CONTENT_ITEM_TYPE,
			NAME = CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, NOTE = CommonDataKinds.Note.CONTENT_ITEM_TYPE;
	/**
	 * Separator written after each letter header and after each contact.
	 */
	static final String LINE = "------------------------------------------------------------------------";

	/** A contact: its display name, its structured name (same as displayed) and data rows as mimetype, data1. */
	static void contact(int id, String name, String... rows) {
		// Every contact gets a StructuredName row equal to its display name. Rows come in
		// mimetype, data1 pairs, so an odd count throws ArrayIndexOutOfBoundsException, and data2
		// is never set.
		PhoneData.add("contacts", "_id", id, "display_name", name);
		PhoneData.add("data", "contact_id", id, "mimetype", NAME, "data1", name);
		for (int i = 0; i < rows.length; i += 2)
			PhoneData.add("data", "contact_id", id, "mimetype", rows[i], "data1", rows[i + 1]);
	}

	/** main's Contacts button opens the screen. */
	static modcontactos open() throws Exception {
		// The first child of main's layout is the Contacts button, as MainTest checks.
		main m = App.startMain();
		((ViewGroup) m.layout).getChildAt(0).performClick();
		return App.next(m, modcontactos.class);
	}

	static String file() throws Exception {
		File f = new File(main._dirroot, "ContactsMlc.txt");
		// ISO-8859-1 maps each byte to one char, so "É" compares as one character; null when
		// nothing was written.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : null;
	}

	static String block(String... lines) {
		// Every line ends with a newline, including the last.
		return String.join("\n", lines) + "\n";
	}

	static void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		v.getObject().performClick();
	}

	static boolean shown(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		return v.getObject().getVisibility() == View.VISIBLE;
	}

	/** The Back key, which the screen handles on the next pass of the main thread. */
	static void back(modcontactos c) {
		c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The screen handles the key on a later pass, so the looper is idled before any assert.
		App.idle(10);
	}

	/** The file went to modinter with modprint's fields set, and modinter hands it on to modsend. */
	static void handedOn(modcontactos c) {
		assertEquals(main._dirroot, modprint._filedir);
		assertEquals("ContactsMlc.txt", modprint._filenam);
		// The export sets type 2 and points modprint at ContactsMlc.txt in the root folder.
		assertEquals(2, modprint._tipo);
		modinter i = App.next(c, modinter.class);
		// modinter starts modsend, and the contacts screen is already finishing.
		assertEquals(modsend.class.getName(), shadowOf(i).getNextStartedActivity().getComponent().getClassName());
		assertTrue(c.isFinishing());
	}

	@Test
	public void allContactsAreWrittenOnePerTickThenHandedOn() throws Exception {
		PhoneData.install();
		contact(1, "Bruno", PHONE, "555-1");
		// Ana is written before Bruno although she was added second.
		contact(2, "Ana");
		modcontactos c = open();
		click(c._btall);
		assertFalse(shown(c._btall) || shown(c._btsel));
		assertTrue(shown(c._paneltodos));
		// One tick writes only the first contact and starts nothing.
		App.idle(20);
		assertEquals("Contact : 1 / 2   50%", App.drawn(c._paneltodos.getObject()));
		assertEquals(block("  A", LINE, "Ana", LINE), file());
		assertNull(shadowOf(c).getNextStartedActivity());
		App.idle(20);
		assertEquals("Contact : 2 / 2   100%", App.drawn(c._paneltodos.getObject()));
		// Bruno's one phone row takes the first phone slot, PHONE_CUSTOM.
		assertEquals(block("  A", LINE, "Ana", LINE, "  B", LINE, "Bruno", "PHONE_CUSTOM : 555-1", LINE), file());
		handedOn(c);
	}

	@Test
	public void stopIconOrBackCancelsTheExportAtTheNextTick() throws Exception {
		PhoneData.install();
		for (int i = 1; i <= 5; i++)
			contact(i, "C" + i);
		modcontactos c = open();
		click(c._btall);
		App.idle(20);
		// Stopping after the first tick leaves two of the five contacts in the file, and the next
		// 200 ms write no more.
		click(c._imcancelar);
		assertTrue(shown(c._btall) && shown(c._btsel));
		assertFalse(shown(c._paneltodos));
		App.idle(200);
		String two = block("  C", LINE, "C1", LINE, "C2", LINE);
		assertEquals(two, file());
		// A second export stopped with Back behaves the same way: the buttons return, the screen
		// stays open and the file again holds two contacts.
		click(c._btall);
		App.idle(20);
		back(c);
		App.idle(200);
		assertTrue(shown(c._btall) && shown(c._btsel));
		assertFalse(shown(c._paneltodos) || c.isFinishing());
		assertEquals(two, file());
		assertNull(shadowOf(c).getNextStartedActivity());
		// With no export running, Back finishes the screen.
		back(c);
		assertTrue(c.isFinishing());
	}

	/** The rows of the selection list: {name, check box}. */
	static ArrayList<View[]> rows(modcontactos c) {
		ArrayList<View[]> rows = new ArrayList<>();
		// The ScrollView's single child panel holds one row per contact; in each row child 0 is
		// the check box and child 1 the name.
		ViewGroup panel = (ViewGroup) c._scv.getObject().getChildAt(0);
		for (int i = 0; i < panel.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) panel.getChildAt(i);
			rows.add(new View[] { row, row.getChildAt(1), row.getChildAt(0) });
		}
		return rows;
	}

	@Test
	public void checkedContactsArePrintedInListOrder() throws Exception {
		PhoneData.install();
		contact(7, "Carla");
		contact(8, "Ana");
		contact(9, "Bruno");
		modcontactos c = open();
		click(c._btsel);
		assertTrue(shown(c._panelopciones) && shown(c._scv));
		assertFalse(shown(c._btall) || shown(c._btsel));
		ArrayList<View[]> rows = rows(c);
		assertEquals(3, rows.size());
		// Rows alternate white and this grey, starting with white.
		int grey = anywheresoftware.b4a.keywords.Common.Colors.RGB(225, 225, 225);
		String[] names = { "Ana", "Bruno", "Carla" };
		int[] colours = { 0xFFFFFFFF, grey, 0xFFFFFFFF };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((TextView) rows.get(i)[1]).getText().toString());
			assertEquals(colours[i], ((ColorDrawable) rows.get(i)[0].getBackground()).getColor());
		}
		// Carla is checked before Ana, yet the output follows list order.
		rows.get(2)[2].performClick();
		rows.get(0)[2].performClick();
		// Back from the selection returns to the two buttons and keeps the checks.
		back(c);
		assertTrue(shown(c._btall) && shown(c._btsel));
		assertFalse(shown(c._panelopciones) || c.isFinishing());
		click(c._btsel);
		rows = rows(c);
		assertTrue(((CheckBox) rows.get(0)[2]).isChecked() && ((CheckBox) rows.get(2)[2]).isChecked());
		assertFalse(((CheckBox) rows.get(1)[2]).isChecked());
		// Item 0 of the print button's list prints the checked contacts; item 1 unchecks them all,
		// as the last test shows.
		App.answer(App.item(0));
		click(c._imimprimir);
		assertEquals(block("  A", LINE, "Ana", LINE, "  C", LINE, "Carla", LINE), file());
		handedOn(c);
	}

	@Test
	public void fileHasLetterHeadersSlotsByPositionAndTheAddressWithoutItsLastComma() throws Exception {
		PhoneData.install();
		// Nine phone rows and six email rows: phones fill eight slots in row order and emails
		// five, so p9 and e6 are dropped. The slots print in a fixed order that differs from the
		// fill order, e.g. p8 before p7.
		contact(1, "Ana", NAME, "Ana Maria", PHONE, "p1", PHONE, "p2", PHONE, "p3", PHONE, "p4", PHONE, "p5", PHONE, "p6", PHONE, "p7",
				PHONE, "p8", PHONE, "p9", EMAIL, "e1", EMAIL, "e2", EMAIL, "e3", EMAIL, "e4", EMAIL, "e5", EMAIL, "e6", NOTE, "likes tea");
		// The address joins data4, data7, data9 and data10 with ", " and no trailing comma.
		PhoneData.add("data", "contact_id", 1, "mimetype", CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "data4", "Main St",
				"data7", "Springfield", "data9", "12345", "data10", "Spain");
		// p2 is marked primary and is printed once more as PhoneNumber.
		PhoneData.db.execSQL("UPDATE data SET is_primary = 1 WHERE data1 = ?", new Object[] { "p2" });
		contact(2, "Alberto");
		// É sorts after A and gets its own letter header.
		contact(3, "\u00c9mile");
		modcontactos c = open();
		click(c._btall);
		App.idle(100);
		assertEquals(block("  A", LINE, "Alberto", LINE, "Ana", "Name : Ana Maria", "PHONE_CUSTOM : p1", "PhoneNumber : p2", "PHONE_HOME : p2",
				"PHONE_MOBILE : p3", "PHONE_OTHER : p8", "PHONE_PAGER : p7", "PHONE_WORK : p4", "PHONE_FAX_WORK : p5",
				"PHONE_FAX_HOME : p6", "EMAIL_CUSTOM : e1", "EMAIL_WORK : e3", "EMAIL_HOME : e2", "EMAIL_MOBILE : e5",
				"EMAIL_OTHER : e4", "Address : Main St, Springfield, 12345, Spain", "Notes : likes tea", LINE, "  \u00c9", LINE,
				"\u00c9mile", LINE), file());
		handedOn(c);
	}

	static String message() {
		return shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void withoutContactsTheButtonsComeBackAndBackCloses() throws Exception {
		PhoneData.install();
		modcontactos c = open();
		// The answer is queued before the click that shows "Contacts not found".
		App.answer(App.button(DialogInterface.BUTTON_POSITIVE));
		click(c._btall);
		assertEquals("Contacts not found", message());
		assertTrue(shown(c._btall) && shown(c._btsel));
		assertFalse(shown(c._paneltodos));
		back(c);
		assertTrue(c.isFinishing());
	}

	@Test
	public void printNeedsACheckAndUncheckAllClearsTheList() throws Exception {
		PhoneData.install();
		contact(1, "Ana");
		contact(2, "Bruno");
		modcontactos c = open();
		click(c._btsel);
		App.answer(App.button(DialogInterface.BUTTON_POSITIVE));
		// With nothing checked, printing only shows a message.
		click(c._imimprimir);
		assertEquals("No Contacts Selected", message());
		rows(c).get(1)[2].performClick();
		// Item 1 clears the check, so the next print gets the same message and nothing is written.
		App.answer(App.item(1));
		click(c._imimprimir);
		assertFalse(((CheckBox) rows(c).get(1)[2]).isChecked());
		App.answer(App.button(DialogInterface.BUTTON_POSITIVE));
		click(c._imimprimir);
		assertEquals("No Contacts Selected", message());
		assertNull(file());
		assertNull(shadowOf(c).getNextStartedActivity());
		assertFalse(c.isFinishing());
	}
}
