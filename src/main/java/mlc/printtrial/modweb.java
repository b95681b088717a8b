/*
 * Exposes the modweb activity class through getObject so other modules can start it.
 */
package mlc.printtrial;

import android.app.Activity;

/**
 * The activity modsend opens after a web page (types 7, 8) or a barcode (type 9) job; its screen is not
 * part of these sources.
 */
public class modweb extends Activity {
    public static Class<?> getObject() {
		return modweb.class;
	}
}
