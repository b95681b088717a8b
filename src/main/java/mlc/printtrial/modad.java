/*
 * Only static members. getObject always throws because there is no instance, and the
 * process-globals step that main runs has nothing to set.
 */
package mlc.printtrial;

import anywheresoftware.b4a.BA;

public class modad {
	private static modad mostCurrent = new modad();
	public anywheresoftware.b4a.keywords.Common __c = null;
public static Object getObject() {
		  // A code module has no instance, so there is no object to return.
		  throw new RuntimeException("Code module does not support this method.");}
// Shows no ad here; returns the banner's height in pixels, which the screens leave free at the top.
public static int  _activar_publicidad(anywheresoftware.b4a.BA _ba) throws Exception{
 //BA.debugLineNum = 6;BA.debugLine="Return 50dip";
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLineNum = 7;BA.debugLine="End Sub";
return 0;
}
/**
 * Called once per process from main.initializeProcessGlobals; it sets nothing.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
