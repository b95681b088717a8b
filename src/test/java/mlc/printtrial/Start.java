/*
 * Starts main as Robolectric builds an activity and idles the main looper 100 ms so posted work
 * runs. It then draws the window's decor view into a bitmap saved as target/start.png and prints
 * the text of each TextView directly inside main's layout. Native graphics mode makes the drawing
 * give real pixels.
 */
package mlc.printtrial;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way the launcher does (main in Robolectric, the Android host here) and shows its first
 * screen: target/start.png and the texts of its buttons. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View root = m.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("main's screen: target/start.png");
		ViewGroup layout = m.layout;
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof TextView)
				System.out.println("button: " + ((TextView) layout.getChildAt(i)).getText());
		}
	}
}
