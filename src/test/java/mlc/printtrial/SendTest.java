/*
 * Tests the send screen against a real PrintServer on the loopback address: choosing a connection,
 * listing printers, sending a file in chunks, and the save, copies, speed, settings, cancel and
 * error paths. start() writes connections.txt with the server's port, sendScreen() opens modinter
 * and then modsend the way a print screen does, and until() pumps the main looper while network
 * threads work in real time. Dialog answers are queued with App.answer before the tap that raises
 * them, and press() records each message in seen. connect() and print() wrap the tap-and-wait
 * pairs that most tests repeat.
 */
package mlc.printtrial;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import printserver.PrintServer;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
	/**
	 * Started by start() and closed in stop().
	 */
	PrintServer server;
	/**
	 * Folder where the server writes the files it receives.
	 */
	File out;
	ActivityController<modsend> send;
	final List<String> seen = new ArrayList<String>();

	@After
	public void stop() throws Exception {
		// the app's end first, so that no event of this test reaches the next one
		if (modsend._socket1 != null) {
			modsend._astreams.Close();
			modsend._socket1.Close();
		}
		if (server != null)
			server.close();
	}

	/**
	 * Runs the app until done. Network events come from other threads in real time, so the app's clock goes no
	 * faster than real time here: its timers (a 3 s wait for a server's answer) race the network as on a phone.
	 */
	static void until(String what, BooleanSupplier done) throws InterruptedException {
		// Each pass idles the main looper for 20 ms and then sleeps 20 ms of real time; the wait
		// fails after 15 s.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("waited for " + what);
			App.idle(20);
			Thread.sleep(20);
		}
	}

	/** Notes the dialog's message, then presses the button. */
	Consumer<AlertDialog> press(int which) {
		return d -> {
			seen.add(String.valueOf(shadowOf(d).getMessage()));
			d.getButton(which).performClick();
		};
	}

	static Consumer<AlertDialog> type(String text) {
		// For dialogs whose view is one EditText: sets the text, then presses the positive button,
		// recording nothing in seen.
		return d -> {
			((EditText) shadowOf(d).getView()).setText(text);
			d.getButton(BUTTON_POSITIVE).performClick();
		};
	}

	/** Starts main, the stand-in server and connections.txt: Office, then the lines given (PORT: the stand-in's). */
	main start(String printers, String... connections) throws Exception {
		main m = App.startMain();
		out = Files.createTempDirectory("printed").toFile();
		// Port 0 lets the OS pick a free port, and getPort() returns the one chosen.
		server = new PrintServer("127.0.0.1", 0, "secret", "MYPC", printers, out);
		StringBuilder sb = new StringBuilder("Office,127.0.0.1," + server.getPort() + ",secret\n");
		for (String c : connections)
			sb.append(c.replace("PORT", "" + server.getPort())).append('\n');
		Files.write(new File(main._mipath, "connections.txt").toPath(), sb.toString().getBytes());
		return m;
	}

	modsend open(int size, String printers, String... connections) throws Exception {
		// Type 2, the same type the contacts export sets.
		send = sendScreen(start(printers, connections), size, 2);
		return send.get();
	}

	/** The send screen as a print screen opens it: its file written, modprint set, modinter started. */
	static ActivityController<modsend> sendScreen(main m, int size, int tipo) throws Exception {
		write(size);
		// modprint's fields are static and shared, so they are set before modinter starts and
		// reads them.
		modprint._filedir = main._dirroot;
		modprint._filenam = "call1.txt";
		modprint._tipo = tipo;
		m.startActivity(new Intent(m, modinter.class));
		return next(App.next(m, modinter.class), modsend.class);
	}

	/** Starts the activity that from asked for; the controller can pause or re-create it. */
	static <T extends android.app.Activity> ActivityController<T> next(android.app.Activity from, Class<T> c) {
		// setup() takes the activity through create, start and resume, and the 100 ms idle runs
		// the work it posted.
		ActivityController<T> a = Robolectric.buildActivity(c, shadowOf(from).getNextStartedActivity()).setup();
		App.idle(100);
		return a;
	}

	static byte[] write(int size) throws Exception {
		byte[] b = new byte[size];
		// The bytes repeat the 23-character line, so size 25 gives the whole line followed by
		// "Ca".
		for (int i = 0; i < size; i++)
			b[i] = (byte) ("Call from 555 at 10:00\n".charAt(i % 23));
		Files.write(new File(main._dirroot, "call1.txt").toPath(), b);
		return b;
	}

	static ListView list(modsend s) {
		return s._listviewconexiones.getObject();
	}

	static String item(modsend s, int i) {
		return String.valueOf(list(s).getAdapter().getItem(i));
	}

	/** Taps a connection and waits for the printers. */
	static void connect(modsend s, int connection) throws InterruptedException {
		shadowOf(list(s)).performItemClick(connection);
		// The title carries a leading space.
		until("printers", () -> s._lbltitle.getText().equals(" Select Printer"));
	}

	/** Taps a printer, answers the question after the transfer, and waits for the job on the server. */
	PrintServer.Job print(modsend s, int printer, int answer) throws InterruptedException {
		// Counts are taken before the tap, so the wait is for a new job and a new answer, not for
		// earlier ones.
		int jobs = server.jobs.size(), answers = seen.size();
		App.answer(press(answer));
		shadowOf(list(s)).performItemClick(printer);
		until("job", () -> server.jobs.size() > jobs && seen.size() > answers);
		return server.jobs.get(jobs);
	}

	byte[] received(String name) throws Exception {
		return Files.readAllBytes(new File(out, name).toPath());
	}

	@Test
	public void connectionListConnectsAndListsThePrinters() throws Exception {
		// The star marks Laser as the default printer.
		modsend s = open(10, "PDF,*Laser");
		assertEquals(" Select Connection", s._lbltitle.getText());
		assertEquals("Office - 127.0.0.1", item(s, 0));
		shadowOf(list(s)).performItemClick(0);
		// While connecting, the state is yellow and the panel is animated.
		assertEquals("Connecting", s._lblestado.getText());
		assertEquals("yellow", modsend._a1color);
		assertTrue(s._panelcon.getObject().getAnimation() != null);
		until("printers", () -> list(s).getCount() == 2);
		// Exactly these two messages reached the server before it sent its printers.
		assertEquals("[V18, Psecret]", server.messages.toString());
		assertEquals("green", modsend._a1color);
		assertEquals("Select Printer", s._lblestado.getText());
		assertEquals("PDF", item(s, 0));
		// The default printer's row shows a second line and is preselected.
		assertEquals("Laser\nDefault", ((TextView) ((ViewGroup) list(s).getAdapter().getView(1, null, list(s))).getChildAt(1)).getText());
		assertEquals(1, list(s).getSelectedItemPosition());
	}

	@Test
	public void printSendsTheContactsFileToThePrinterAndAsksForAnother() throws Exception {
		PhoneData.install();
		PhoneData.add("contacts", "_id", 1, "display_name", "Ann");
		PhoneData.add("data", "contact_id", 1, "mimetype", "vnd.android.cursor.item/phone_v2", "data1", "555", "data2", 2);
		main m = start("PDF,*Laser");
		m.layout.getChildAt(0).performClick();
		modcontactos c = App.next(m, modcontactos.class);
		c._btall.getObject().performClick();
		// The export writes one contact per tick, and 3 s is far more than one contact needs.
		App.idle(3000);
		modsend s = next(App.next(c, modinter.class), modsend.class).get();
		connect(s, 0);
		int[] progress = new int[1];
		// Records the progress bar when the question appears, then answers no.
		App.answer(d -> {
			progress[0] = s._pb.getObject().getProgress();
			press(BUTTON_NEGATIVE).accept(d);
		});
		shadowOf(list(s)).performItemClick(1);
		until("job", () -> seen.size() > 0 && server.jobs.size() > 0);
		PrintServer.Job job = server.jobs.get(0);
		assertEquals("F,2,0,1,0,1,1,ContactsMlc.txt", job.header);
		// A print job is held; the save-only test sends one that is not held.
		assertTrue(job.held);
		assertEquals(100, progress[0]);
		assertEquals("File Sent Successfully. Do you want to print another file?", seen.get(0));
		assertArrayEquals(Files.readAllBytes(new File(main._dirroot, "ContactsMlc.txt").toPath()), received("ContactsMlc.txt"));
		// Answering no resets the bar and returns to the connection list, so the test connects
		// again.
		assertEquals(0, s._pb.getObject().getProgress());
		assertEquals(" Select Connection", s._lbltitle.getText());
		connect(s, 0);
		print(s, 0, BUTTON_POSITIVE);
		// Answering yes to printing another file returns to modprint.
		assertEquals(modprint.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveSendsTheFileAtOnceWithActionSave() throws Exception {
		modsend s = open(50, "PDF,*Laser");
		// Save-only unchecks print-and-save and disables Settings, and tapping a connection then
		// sends at once with no printer list.
		s._rbsave.getObject().performClick();
		assertFalse(s._rbprintsave.getChecked());
		assertFalse(s._btsettings.getEnabled());
		App.answer(press(BUTTON_NEGATIVE));
		shadowOf(list(s)).performItemClick(0);
		until("job", () -> server.jobs.size() > 0 && seen.size() > 0);
		assertEquals("F,2,1,0,0,1,1,call1.txt", server.jobs.get(0).header);
		assertFalse(server.jobs.get(0).held);
		assertArrayEquals(write(50), received("call1.txt"));
	}

	@Test
	public void speedCopiesAndSettingsGoInTheJobAndComeBackAfterAPause() throws Exception {
		modsend s = open(7000, "PDF,*Laser");
		// Speed item 0 gives 3072-byte chunks, as the chunk sizes at the end show.
		App.answer(App.item(0));
		s._btspeed.getObject().performClick();
		App.answer(type("3"));
		s._btcopias.getObject().performClick();
		// Toggles the first two settings and confirms.
		App.answer(d -> {
			d.getListView().performItemClick(null, 0, 0);
			d.getListView().performItemClick(null, 1, 0);
			d.getButton(BUTTON_POSITIVE).performClick();
		});
		s._btsettings.getObject().performClick();
		s._rbsave.getObject().performClick();
		// The re-created screen keeps the save choice and the disabled Settings button.
		send.recreate();
		App.idle(100);
		s = send.get();
		assertTrue(s._rbsave.getChecked());
		assertFalse(s._btsettings.getEnabled());
		s._rbprintsave.getObject().performClick();
		assertTrue(s._btsettings.getEnabled());
		connect(s, 0);
		// A re-create while connected keeps the printer list, the title and the green state.
		send.recreate();
		App.idle(100);
		s = send.get();
		assertEquals(" Select Printer", s._lbltitle.getText());
		assertEquals("Select Printer", s._lblestado.getText());
		assertEquals("green", modsend._a1color);
		assertTrue(s._rbprintsave.getChecked());
		assertEquals("Laser", item(s, 1));
		PrintServer.Job job = print(s, 0, BUTTON_NEGATIVE);
		// The last header field is 3, the copies typed above; the other tests leave it at 1.
		assertEquals("F,2,0,0,1,0,3,call1.txt", job.header);
		// 7000 bytes at 3072 per chunk give 3072 + 3072 + 856.
		assertEquals("[3072, 3072, 856]", job.chunks.toString());
	}

	@Test
	public void cancelServersAndBackWhileConnected() throws Exception {
		modsend s = open(10, "PDF,*Laser");
		connect(s, 0);
		// Cancel closes the connection and returns to the connection list.
		s._btcancel.getObject().performClick();
		until("disconnected", () -> server.connected() == 0);
		assertEquals("red", modsend._a1color);
		assertEquals("Disconnected", s._lblestado.getText());
		assertEquals(" Select Connection", s._lbltitle.getText());
		assertEquals("Office - 127.0.0.1", item(s, 0));
		// Servers starts the connections screen.
		s._btconexiones.getObject().performClick();
		assertEquals(modcon.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		connect(s, 0);
		App.answer(press(BUTTON_NEGATIVE));
		// Back while connected asks first, and no keeps the screen open.
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(100);
		assertEquals("[Close Connection ?]", seen.toString());
		assertFalse(s.isFinishing());
		App.answer(press(BUTTON_POSITIVE));
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		until("disconnected", () -> server.connected() == 0);
		assertTrue(s.isFinishing());
	}

	@Test
	public void cancelDuringATransferEndsDisconnectedAndTheServerCancelsThePrint() throws Exception {
		modsend s = open(7000, "PDF,*Laser");
		// Small chunks make the transfer take several exchanges, which leaves time to cancel
		// mid-file.
		App.answer(App.item(0));
		s._btspeed.getObject().performClick();
		connect(s, 0);
		App.answer(press(BUTTON_NEGATIVE));
		shadowOf(list(s)).performItemClick(0);
		until("a chunk sent", () -> s._pb.getObject().getProgress() > 0);
		long end = System.currentTimeMillis() + 15000;
		// Waits until the looper has pending work, the server's answer to the first chunk, so the
		// cancel tap is handled before that answer.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end)
			Thread.sleep(10); // the server's answer to that chunk comes in, to be handled after the tap
		s._btcancel.getObject().performClick();
		until("the job", () -> server.jobs.size() > 0);
		App.idle(500);
		// The cancel raises no dialog.
		assertEquals("[]", seen.toString());
		assertEquals("Disconnected", s._lblestado.getText());
		// The server got one chunk of 3072 bytes before the cancel and kept no file.
		assertTrue(server.jobs.get(0).toString().startsWith("cancelled call1.txt (3072 bytes in 1 chunks)"));
		assertFalse(new File(out, "call1.txt").exists());
	}

	@Test
	public void longClicksShowTheHints() throws Exception {
		modsend s = open(10, "PDF");
		for (anywheresoftware.b4a.objects.ButtonWrapper b : new anywheresoftware.b4a.objects.ButtonWrapper[] { s._btspeed,
				s._btsettings, s._btcancel, s._btconexiones, s._btcopias }) {
			App.answer(press(BUTTON_POSITIVE));
			b.getObject().performLongClick();
		}
		assertEquals("[Transfer rate, Printing Settings, Close Connection, Edit Connections, Number of Copies]", seen.toString());
	}

	@Test
	public void chunksAreFullUpToTheLastOne() throws Exception {
		// At the default speed a chunk holds 16384 bytes: 100 gives [100], 16384 gives [16384] and
		// 16385 gives [16384, 1].
		modsend s = open(100, "*PDF");
		int[] sizes = { 100, 16384, 16385 };
		String[] chunks = { "[100]", "[16384]", "[16384, 1]" };
		for (int i = 0; i < 3; i++) {
			byte[] file = write(sizes[i]);
			// Each print ends back at the connection list, so every pass reconnects.
			connect(s, 0);
			PrintServer.Job job = print(s, 0, BUTTON_NEGATIVE);
			assertEquals(chunks[i], job.chunks.toString());
			assertArrayEquals(file, job.data.toByteArray());
		}
	}

	@Test
	public void badPasswordNoPrintersAFailedDefaultPrinterAndAnUnreachableServer() throws Exception {
		// A server with an empty printer list.
		PrintServer none = new PrintServer("127.0.0.1", 0, "secret", "PC2", "", Files.createTempDirectory("none").toFile());
		ServerSocket failing = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Reads the app's first message, writes a fixed reply and waits for the next message
		// before closing.
		new Thread(() -> {
			try (Socket c = failing.accept()) {
				c.getInputStream().read(new byte[100]);
				c.getOutputStream().write("Pver3<EOF>Pomm<EOF>".getBytes());
				c.getInputStream().read(new byte[100]);
			} catch (Exception e) {
				// closed
			}
		}).start();
		// The port is freed, so connecting to it is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		// List items: 0 Office, 1 Bad (wrong password to the test's server), 2 None, 3 Failing, 4
		// Closed.
		modsend s = open(10, "PDF", "Bad,127.0.0.1,PORT,wrong", "None,127.0.0.1," + none.getPort() + ",secret",
				"Failing,127.0.0.1," + failing.getLocalPort() + ",x", "Closed,127.0.0.1," + closed.getLocalPort() + ",x");
		shadowOf(list(s)).performItemClick(1);
		until("bad password", () -> ShadowToast.showedToast("Disconnected, bad PassWord"));
		App.idle(100);
		assertEquals(" Select Connection", s._lbltitle.getText());
		assertEquals("red", modsend._a1color);
		assertEquals(5, list(s).getCount());
		for (int i = 2; i < 4; i++) {
			App.answer(press(BUTTON_POSITIVE));
			shadowOf(list(s)).performItemClick(i);
			// Each pass adds one message, so n is 1 for None and 2 for Failing; a count of 5 shows
			// the connection list came back.
			int n = i - 1;
			until("message", () -> seen.size() == n && list(s).getCount() == 5);
		}
		assertEquals("[Could not find printers on the server, Failed to select the default printer, please choose another option on the server.]",
				seen.toString());
		shadowOf(list(s)).performItemClick(4);
		until("no connection", () -> list(s).getCount() == 5);
		assertEquals("Disconnected", s._lblestado.getText());
		assertEquals("red", modsend._a1color);
		// After the refused connection the list is enabled again and the panel's animation is
		// cleared.
		assertTrue(list(s).isEnabled() && s._panelcon.getObject().getAnimation() == null);
		none.close();
		failing.close();
	}

	@Test
	public void copiesTakeNumbersGreaterThanZeroOnly() throws Exception {
		modsend s = open(10, "PDF");
		// 0, -2, empty and x are refused, and only 4 replaces the copies.
		for (String copies : new String[] { "0", "-2", "", "x", "4" }) {
			App.answer(type(copies));
			s._btcopias.getObject().performClick();
		}
		assertEquals("4", modsend._txtcopiasstarted);
		App.answer(d -> {
			// The copies field's input type is 2, InputType.TYPE_CLASS_NUMBER.
			seen.add("" + ((EditText) shadowOf(d).getView()).getInputType());
			type("0").accept(d);
		});
		s._btcopias.getObject().performClick();
		assertEquals("[2]", seen.toString());
		assertEquals("4", modsend._txtcopiasstarted);
	}

	@Test
	public void imagesAnswerTheResolutionAndPaperLists() throws Exception {
		// Type 3: after a printer is picked, the server's resolution and paper lists are asked
		// for.
		modsend s = sendScreen(start("*PDF"), 10, 3).get();
		connect(s, 0);
		App.answer(press(BUTTON_NEGATIVE));
		shadowOf(list(s)).performItemClick(0);
		until("resolutions", () -> list(s).getCount() == 3);
		assertEquals(" Select Printer Resolution", s._lbltitle.getText());
		// The resolution at index 1 is preselected.
		assertEquals(1, list(s).getSelectedItemPosition());
		shadowOf(list(s)).performItemClick(2);
		until("papers", () -> s._lbltitle.getText().equals(" Select Paper Size"));
		shadowOf(list(s)).performItemClick(1);
		until("job", () -> server.jobs.size() > 0 && seen.size() > 0);
		PrintServer.Job job = server.jobs.get(0);
		// Resolution 2 and paper 1 are the items tapped above.
		assertEquals("F,3,0,0,0,1,1,call1.txt 0 1 2 1", job.header + " " + job.real + " " + job.center + " " + job.resolution + " " + job.paper);
		assertArrayEquals(write(10), job.data.toByteArray());
	}
}
