/*
 * Opens main on freshly installed phone providers and checks that main created its
 * Print_from_Android folder and that _mipath points there with a trailing slash. It then checks
 * that the first three buttons, in layout order, open the contacts, SMS and call log screens, each
 * with a loaded layout.
 */
package mlc.printtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void mainMakesItsFolderAndEachButtonOpensItsScreen() throws Exception {
		PhoneData.install();
		main m = App.startMain();
		assertTrue(new java.io.File(main._dirroot, "Print_from_Android").isDirectory());
		assertEquals(main._dirroot + "/Print_from_Android/", main._mipath);
		ViewGroup root = m.layout;
		String[] texts = { "Contacts", "SMS", "Call Log" };
		Class<?>[] screens = { modcontactos.class, modsms.class, modcalllog.class };
		for (int i = 0; i < 3; i++) {
			Button b = (Button) root.getChildAt(i);
			assertEquals(texts[i], b.getText().toString());
			b.performClick();
			android.app.Activity screen = App.next(m, screens[i].asSubclass(android.app.Activity.class));
			ViewGroup content = screen.findViewById(android.R.id.content);
			// The content root's first child is the screen's layout, and its having children shows
			// the layout was loaded.
			assertTrue(((ViewGroup) content.getChildAt(0)).getChildCount() > 0);
		}
	}
}
