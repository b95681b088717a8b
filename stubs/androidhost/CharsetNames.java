// Stands in for Android's charset lookup on the JVM that hosts the app: Android finds a charset whatever
// '-' and '_' its name has ("ISO-8859_1"), the JVM does not. Only the names the app uses are added.
package androidhost;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

public class CharsetNames extends CharsetProvider {
	@Override
	public Charset charsetForName(String name) {
		return name.replace("-", "").replace("_", "").equalsIgnoreCase("ISO88591") ? StandardCharsets.ISO_8859_1 : null;
	}

	@Override
	public Iterator<Charset> charsets() {
		return Collections.<Charset>emptyIterator();
	}
}
