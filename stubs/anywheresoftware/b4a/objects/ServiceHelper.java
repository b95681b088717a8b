// Stand-in for the runtime's service helper: this app has no starter service, so activities lay out at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** Returns true: the caller goes on with its own layout runnable. */
		public static boolean startFromActivity(BA ba, Runnable afterStart, boolean activity) {
			return true;
		}
	}
}
