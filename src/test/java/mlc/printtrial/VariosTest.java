/*
 * Checks helpers of the varios module, each called with the activity BA of a main started fresh
 * before every test: the counter file, one-based substrings, the device date pattern, keyboard
 * detection, gradient colours and state-list faces.
 */
package mlc.printtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class VariosTest {
	BA ba;

	@Before
	public void startMain() throws Exception {
		ba = App.startMain().activityBA;
	}

	@Test
	public void contarCountsInItsFileAndRestartsPast20000() throws Exception {
		File counter = new File(main._mipath, "contador.txt");
		// Without the file the count starts at 1, and the file keeps the last value as text.
		counter.delete();
		assertEquals("1", varios._contar(ba));
		assertEquals("2", varios._contar(ba));
		assertEquals("2", new String(Files.readAllBytes(counter.toPath())));
		Files.write(counter.toPath(), "20000".getBytes());
		// The count restarts once it passes 20000: a stored 20000 gives 20001, and the next call
		// gives 1. An empty file also restarts at 1.
		assertEquals("20001", varios._contar(ba));
		assertEquals("1", varios._contar(ba));
		Files.write(counter.toPath(), new byte[0]);
		assertEquals("1", varios._contar(ba));
	}

	@Test
	public void midIsOneBasedAndEmptyOutOfRange() throws Exception {
		// Start is one-based: three letters of abcdef from position 2 give bcd.
		assertEquals("bcd", varios._mid(ba, "abcdef", 2, 3));
		assertEquals("Pmaq", varios._mid(ba, "Pmaqname,pw<EOF>", 1, 4));
		// Reading past the end, or starting at 0, gives an empty string rather than a shorter
		// piece.
		assertEquals("", varios._mid(ba, "abc", 2, 5));
		assertEquals("", varios._mid(ba, "abc", 0, 1));
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void datefIsTheDeviceDatePattern() throws Exception {
		assertEquals("M/d/yy", varios._datef(ba));
	}

	@Test
	public void hardwareKeyboardFollowsTheConfiguration() throws Exception {
		// setQualifiers changes the running configuration, so the same call sees no keyboard, then
		// a qwerty one.
		RuntimeEnvironment.setQualifiers("nokeys");
		assertFalse(varios._hardwarekeyboardpresent(ba));
		RuntimeEnvironment.setQualifiers("qwerty");
		assertTrue(varios._hardwarekeyboardpresent(ba));
	}

	@Test
	public void gradientIsLighterForZero() throws Exception {
		int[] light = varios._gradient(ba, 0).getObject().getColors();
		int[] dark = varios._gradient(ba, 1).getObject().getColors();
		// Both gradients start at the same colour; only the second stop differs, lighter for 0.
		assertEquals(0xFF9E9E9E, light[0]);
		assertEquals(0xFF626262, light[1]);
		assertEquals(0xFF9E9E9E, dark[0]);
		assertEquals(0xFF3D3D3D, dark[1]);
	}

	@Test
	public void stateListsShowPressedAndDisabledFaces() throws Exception {
		int enabled = android.R.attr.state_enabled, pressed = android.R.attr.state_pressed;
		StateListDrawable r = varios._statelistdrawabler(ba, "Nuevo.png").getObject();
		Drawable normal = face(r, enabled), down = face(r, enabled, pressed);
		assertNotSame(normal, down);
		// No face of r matches an empty state set, so every r entry needs some state.
		assertEquals(-1, r.findStateDrawableIndex(new int[0]));
		StateListDrawable rr = varios._statelistdrawablerr(ba, "Nuevo.png").getObject();
		Drawable rrNormal = face(rr, enabled), rrDown = face(rr, enabled, pressed), off = face(rr);
		assertNotSame(rrNormal, rrDown);
		assertNotSame(rrNormal, off);
		assertNotSame(rrDown, off);
		// rr's pressed face does not need the enabled state, and an empty set matches a third,
		// disabled face.
		assertSame(rrDown, face(rr, pressed));
	}

	private static Drawable face(StateListDrawable d, int... state) {
		// findStateDrawableIndex gives the first entry whose required states are all in the set,
		// or -1 when none is.
		return d.getStateDrawable(d.findStateDrawableIndex(state));
	}
}
