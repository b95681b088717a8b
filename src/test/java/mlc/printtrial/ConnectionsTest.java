/*
 * Drives the connections screen as the send screen opens it, checking what it saves to
 * connections.txt, lists and fills in, and its search for print servers on the Wi-Fi subnet. Each
 * test opens the screen through open(), queues dialog answers with App.answer before the click
 * that raises the dialogs, and reads results from the saved file, the list adapter and the four
 * fields. press() records every dialog message in seen, so a test can assert the whole sequence of
 * dialogs. After each test, stop() closes the sockets the app opened and the servers the test
 * started, so none carries over to the next test.
 */
package mlc.printtrial;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import printserver.PrintServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {
	/**
	 * Kept so a test can re-create the activity and then read the new instance.
	 */
	ActivityController<modcon> con;
	final List<String> seen = new ArrayList<String>();
	/**
	 * Print servers and silent sockets started by a test; stop() closes them all.
	 */
	final List<AutoCloseable> servers = new ArrayList<AutoCloseable>();

	@After
	public void stop() throws Exception {
		// Only when the app opened a socket: its stream is closed first, then the socket.
		if (modcon._socket1 != null) {
			modcon._astreamss.Close();
			modcon._socket1.Close();
		}
		for (AutoCloseable s : servers)
			s.close();
	}

	Consumer<AlertDialog> press(int which) {
		return d -> {
			// The message is recorded before the click, because the click may dismiss this dialog
			// or open the next one.
			seen.add(String.valueOf(shadowOf(d).getMessage()));
			d.getButton(which).performClick();
		};
	}

	/** The connections screen as the send screen's Servers button opens it. */
	modcon open(String... lines) throws Exception {
		main m = App.startMain();
		// The lines are written before the send screen opens, so the connections screen loads
		// them; with no lines the file is not touched.
		if (lines.length > 0)
			Files.write(file().toPath(), Arrays.asList(lines));
		modsend s = SendTest.sendScreen(m, 10, 2).get();
		// The Servers button starts the connections screen, and next() builds it from the intent
		// the send screen started.
		s._btconexiones.getObject().performClick();
		con = SendTest.next(s, modcon.class);
		return con.get();
	}

	static File file() {
		return new File(main._mipath, "connections.txt");
	}

	static List<String> saved() throws Exception {
		// Null rather than an empty list, so a test can tell a removed file from an empty one.
		return file().exists() ? Files.readAllLines(file().toPath()) : null;
	}

	static String item(modcon c, int i) {
		return String.valueOf(c._listviewconexiones.getObject().getAdapter().getItem(i));
	}

	static EditText[] fields(modcon c) {
		// Order is name, IP, port, password; texts() joins them with commas, so four empty fields
		// read ",,,".
		return new EditText[] { c._txtname.getObject(), c._txtip.getObject(), c._txtport.getObject(), c._txtpassword.getObject() };
	}

	static String texts(modcon c) {
		List<String> t = new ArrayList<String>();
		for (EditText e : fields(c))
			t.add(e.getText().toString());
		return String.join(",", t);
	}

	/** Types the text key by key at the end of the field, as the keyboard does. */
	static void type(EditText e, String text) {
		// Key events pass through the field's input type and filters, unlike setText: typing "a1"
		// into the number-only port field appends only "1".
		e.setSelection(e.length());
		for (KeyEvent k : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()))
			e.dispatchKeyEvent(k);
	}

	static void fill(modcon c, String... values) {
		// setText skips key handling, so fill can enter values that typing would refuse.
		for (int i = 0; i < 4; i++)
			fields(c)[i].setText(values[i]);
	}

	void click(anywheresoftware.b4a.objects.ButtonWrapper b, int answer) {
		// The answer is queued first because the dialog opens during the click.
		App.answer(press(answer));
		b.getObject().performClick();
	}

	@Test
	public void connectionsAreSavedListedFilledAndDeleted() throws Exception {
		modcon c = open();
		// With every field empty, the first save only asks to complete all fields.
		click(c._btguardar, BUTTON_POSITIVE);
		fill(c, "Office", "127.0.0.1", "7550", "secret");
		click(c._btguardar, BUTTON_POSITIVE);
		fill(c, "Home", "127.0.0.5", "755", "pw");
		click(c._btguardar, BUTTON_POSITIVE);
		assertEquals("[Complete all fields please, Connection Edited, Connection Edited]", seen.toString());
		assertEquals("[Office,127.0.0.1,7550,secret, Home,127.0.0.5,755,pw]", saved().toString());
		assertEquals("Home - 127.0.0.5", item(c, 1));
		// New clears all four fields.
		c._btnuevo.getObject().performClick();
		assertEquals(",,,", texts(c));
		// Tapping a list item fills the fields from that saved line.
		shadowOf(c._listviewconexiones.getObject()).performItemClick(0);
		assertEquals("Office,127.0.0.1,7550,secret", texts(c));
		assertEquals(InputType.TYPE_CLASS_NUMBER, c._txtport.getObject().getInputType());
		// The "a" is refused by the number input type, so "7550" becomes "75501".
		type(c._txtport.getObject(), "a1");
		assertEquals("75501", c._txtport.getText());
		assertTrue(c._txtpassword.getObject().getTransformationMethod() instanceof PasswordTransformationMethod);
		// The re-created activity still shows the unsaved edit to the port.
		con.recreate();
		App.idle(100);
		c = con.get();
		assertEquals("Office,127.0.0.1,75501,secret", texts(c));
		seen.clear();
		// Delete raises two dialogs, the question and then the confirmation, and both are answered
		// positive.
		App.answer(press(BUTTON_POSITIVE), press(BUTTON_POSITIVE));
		c._bteliminar.getObject().performClick();
		assertEquals("[Delete Connection ?, Connection Deleted]", seen.toString());
		assertEquals("[Home,127.0.0.5,755,pw]", saved().toString());
		assertEquals(1, c._listviewconexiones.getSize());
		// After a delete, the list loses the line and the fields are cleared.
		assertEquals(",,,", texts(c));
	}

	@Test
	public void savingReplacesTheConnectionOfTheSameName() throws Exception {
		modcon c = open("Office,127.0.0.1,7550,secret", "Home,127.0.0.5,755,pw");
		// The name "Office" already exists, so its line is replaced in place at position 0 instead
		// of being added.
		fill(c, "Office", "127.0.0.3", "7551", "new");
		click(c._btguardar, BUTTON_POSITIVE);
		assertEquals("[Office,127.0.0.3,7551,new, Home,127.0.0.5,755,pw]", saved().toString());
		assertEquals("Office - 127.0.0.3", item(c, 0));
	}

	@Test
	public void deletingTheLastConnectionRemovesTheFileAndNoKeepsIt() throws Exception {
		modcon c = open("Office,127.0.0.1,7550,secret");
		shadowOf(c._listviewconexiones.getObject()).performItemClick(0);
		// Answering no to the delete question leaves the file's single line.
		click(c._bteliminar, BUTTON_NEGATIVE);
		assertEquals(1, saved().size());
		App.answer(press(BUTTON_POSITIVE), press(BUTTON_POSITIVE));
		c._bteliminar.getObject().performClick();
		// Deleting the only connection removes the file instead of leaving it empty.
		assertFalse(file().exists());
		assertEquals(0, c._listviewconexiones.getSize());
	}

	@Test
	public void aCommaTypedAtTheEndOfAFieldIsRefused() throws Exception {
		modcon c = open();
		// The port is skipped because it is a number field; "ab,ab,,ab" shows that name, IP and
		// password each lost the typed comma and the port stayed empty.
		for (EditText e : new EditText[] { c._txtname.getObject(), c._txtip.getObject(), c._txtpassword.getObject() })
			type(e, "ab,");
		assertEquals("ab,ab,,ab", texts(c));
		// A comma set with setText stays, so only typed keys are refused.
		fields(c)[0].setText("a,b");
		assertEquals("a,b", c._txtname.getText());
	}

	@Test
	public void longClicksShowTheHints() throws Exception {
		modcon c = open();
		for (anywheresoftware.b4a.objects.ButtonWrapper b : new anywheresoftware.b4a.objects.ButtonWrapper[] { c._btnuevo, c._btguardar,
				c._bteliminar, c._btwindows }) {
			// One answer per long click, because each hint is its own dialog.
			App.answer(press(BUTTON_POSITIVE));
			b.getObject().performLongClick();
		}
		assertEquals("[Create a New Connection, Save the Connection, Delete the Connection, Find the Server PC on Port 755 or Stop Find]",
				seen.toString());
	}

	static void wifi(String ip) throws Exception {
		// Sets the Wi-Fi address the app reads and searches around; a test that skips this gets
		// the Wi-Fi question instead of a search.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	PrintServer server(String host, String name, String password) throws Exception {
		// Port 755 is the one the search probes, as its hint says; each server writes what it
		// receives into its own temporary folder.
		PrintServer s = new PrintServer(host, 755, password, name, "PDF", Files.createTempDirectory("out").toFile());
		servers.add(s);
		return s;
	}

	/** A server that takes the connection and says nothing. */
	void silent(String host) throws Exception {
		// With a backlog of 5 the OS accepts connections, but nothing on this socket ever replies.
		servers.add(new ServerSocket(755, 5, InetAddress.getByName(host)));
	}

	@Test
	public void searchFindsServersOnTheWifiSubnetAndSavesThem() throws Exception {
		// Subnet 127.0.0.x: a full server on .1, a silent socket on .2 and a full server on .3.
		wifi("127.0.0.2");
		PrintServer pc1 = server("127.0.0.1", "PC1", "pw1");
		silent("127.0.0.2");
		server("127.0.0.3", "PC3", "pw3");
		modcon c = open();
		String[] status = new String[1];
		// Four dialogs in order: PC1 found (status label captured, yes), password prompt for the
		// silent .2 (answered "typed"), .2 saved (yes), PC3 found (no, which ends the search);
		// type() records nothing, so seen stops at 3.
		App.answer(d -> {
			status[0] = c._lblestado.getText();
			press(BUTTON_POSITIVE).accept(d);
		}, SendTest.type("typed"), press(BUTTON_POSITIVE), press(BUTTON_NEGATIVE));
		c._btwindows.getObject().performClick();
		assertTrue(c._panelestado.getVisible());
		assertTrue(c._panelcon.getObject().getAnimation() != null);
		SendTest.until("three servers", () -> seen.size() == 3);
		// The search sent PC1 exactly one message.
		assertEquals("[M]", pc1.messages.toString());
		assertEquals("IP : 127.0.0.1 Port : 755", status[0]);
		assertTrue(seen.get(0), seen.get(0).startsWith("Server Found, Connection Saved.\nMachine Name : PC1\nIP : 127.0.0.1"));
		// The silent host is saved under the name IP-port, and its password is masked with one
		// star per character: "typed" gives five stars and "pw3" gives three.
		assertTrue(seen.get(1), seen.get(1).contains("Machine Name : 127.0.0.2-755\nIP : 127.0.0.2\nPort : 755\nPassword : *****"));
		assertTrue(seen.get(2), seen.get(2).endsWith("Password : ***\n\nLook for another server?"));
		assertEquals("[PC1,127.0.0.1,755,pw1, 127.0.0.2-755,127.0.0.2,755,typed, PC3,127.0.0.3,755,pw3]", saved().toString());
		// Once the search ends the status panel hides, and the fields hold the last server found.
		App.idle(500);
		assertFalse(c._panelestado.getVisible());
		assertEquals("PC3,127.0.0.3,755,pw3", texts(c));
		assertEquals("PC3 - 127.0.0.3", item(c, 2));
	}

	@Test
	public void searchNeedsWifiAndAPasswordAndStopsOnASecondClick() throws Exception {
		modcon c = open();
		// No Wi-Fi info is set yet, so the click asks about Wi-Fi and the status panel stays
		// hidden even after a positive answer.
		click(c._btwindows, BUTTON_POSITIVE);
		assertTrue(seen.get(0), seen.get(0).startsWith("Are you sure that you are connected via Wifi ?"));
		assertFalse(c._panelestado.getVisible());
		wifi("127.0.0.4");
		silent("127.0.0.1");
		// An empty password for the silent .1 host ends with a message and saves nothing.
		App.answer(SendTest.type(""), press(BUTTON_POSITIVE));
		c._btwindows.getObject().performClick();
		SendTest.until("password needed", () -> seen.size() == 2);
		assertEquals("To Save the Connection, you should write a Password", seen.get(1));
		assertFalse(c._panelestado.getVisible());
		assertFalse(file().exists());
		// A click starts a search, and a second click stops it: the panel hides and both timers
		// are disabled.
		c._btwindows.getObject().performClick();
		App.idle(1000);
		assertTrue(c._panelestado.getVisible());
		c._btwindows.getObject().performClick();
		assertFalse(c._panelestado.getVisible());
		assertFalse(modcon._pingtimer.getEnabled() || modcon._timerwait.getEnabled());
	}
}
