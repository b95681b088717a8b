/*
 * Static helper module shared by the app's other modules. _buscarpath chooses external storage
 * when it is both readable and writable, otherwise internal storage, and stores the resulting
 * paths in fields of the main module reached through mostCurrent._main. _contar reads and writes
 * its counter file under that stored _mipath, so _buscarpath has to run first. The other methods
 * are independent helpers: a device date pattern and keyboard check read through reflection, a
 * 1-based substring, and gray gradients and state-list button backgrounds built from asset
 * bitmaps.
 */
package mlc.printtrial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class varios {
	/**
	 * Single shared instance; the static methods reach the main module's path fields through its
	 * _main reference.
	 */
	private static varios mostCurrent = new varios();
	public Common __c = null;
	public main _main = null;
	public modprint _modprint = null;
	public modcon _modcon = null;
	public modsend _modsend = null;
	public modinter _modinter = null;
	public modweb _modweb = null;
	public modcal _modcal = null;
	public modbarcode _modbarcode = null;
	public modnotas _modnotas = null;
	public modad _modad = null;
	public modcontactos _modcontactos = null;
	public modsms _modsms = null;
	public modcalllog _modcalllog = null;
/**
 * Always throws, so this module can only be used through its static methods.
 */
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");}
// Picks external storage when it can be read and written, internal storage otherwise,
// and makes sure the Print_from_Android folder exists there.
public static String  _buscarpath(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.streams.File _fr = null;
_fr = new anywheresoftware.b4a.objects.streams.File();
if (_fr.getExternalReadable() && _fr.getExternalWritable()) {
// _mipath ends with a slash while _dirroot does not.
mostCurrent._main._mipath /*String*/  = _fr.getDirRootExternal()+"/Print_from_Android/";
mostCurrent._main._dirroot /*String*/  = _fr.getDirRootExternal();
// Passing the folder path with an empty file name tests whether the folder itself exists.
if (_fr.Exists(mostCurrent._main._mipath /*String*/ ,"")==anywheresoftware.b4a.keywords.Common.False) {
_fr.MakeDir(_fr.getDirRootExternal(),"Print_from_Android");
 };
 }else {
mostCurrent._main._mipath /*String*/  = _fr.getDirInternal()+"/Print_from_Android/";
mostCurrent._main._dirroot /*String*/  = _fr.getDirInternal();
if (_fr.Exists(mostCurrent._main._mipath /*String*/ ,"")==anywheresoftware.b4a.keywords.Common.False) {
_fr.MakeDir(_fr.getDirInternal(),"Print_from_Android");
 };
 };
return "";
}
// Increments the counter stored in contador.txt; it restarts after passing 20000.
public static String  _contar(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.streams.File _fr = null;
String _num = "";
_fr = new anywheresoftware.b4a.objects.streams.File();
_num = "";
// On the first call, OpenOutput without append creates the empty file, "1" is written to it, and
// "1" is returned.
if (_fr.Exists(mostCurrent._main._mipath /*String*/ ,"contador.txt")==anywheresoftware.b4a.keywords.Common.False) {
_fr.OpenOutput(mostCurrent._main._mipath /*String*/ ,"contador.txt",anywheresoftware.b4a.keywords.Common.False).Close();
_fr.WriteString(mostCurrent._main._mipath /*String*/ ,"contador.txt","1");
_num = "1";
 }else {
_num = _fr.ReadString(mostCurrent._main._mipath /*String*/ ,"contador.txt");
// An empty file counts as a fresh start, and "1" is written back at the bottom of this branch.
if (_num.length()==0) {
_num = BA.NumberToString(1);
 }else {
// Example: a stored "20000" is not above 20000, so it becomes 20001; on the next call 20001 is
// reset to 0 and becomes 1. Content that is not a number makes parseDouble throw, and the
// exception reaches the caller.
if ((double)(Double.parseDouble(_num))>20000) { 
_num = BA.NumberToString(0);};
_num = BA.NumberToString((double)(Double.parseDouble(_num))+1);
 };
_fr.WriteString(mostCurrent._main._mipath /*String*/ ,"contador.txt",_num);
 };
return _num;
}
// Returns the pattern of the device's short date format.
public static String  _datef(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Uses processBA when it is present, so the Context comes from the process rather than an activity
// instance. toPattern is called reflectively on the DateFormat that Android returns for the user's
// settings.
_r.Target = _r.RunStaticMethod("android.text.format.DateFormat","getDateFormat",new Object[]{(Object)(_r.GetContext(_ba.processBA!=null?_ba.processBA:_ba))},new String[]{"android.content.Context"});
return BA.ObjectToString(_r.RunMethod("toPattern"));
}
/**
 * Builds a top-to-bottom gradient starting at gray 158: arg 0 ends at 98, and any other value ends
 * at the darker 61.
 */
public static anywheresoftware.b4a.objects.drawable.GradientDrawable  _gradient(anywheresoftware.b4a.BA _ba,int _arg) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _g = null;
int[] _col = null;
_g = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_col = new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB(158,158,158),anywheresoftware.b4a.keywords.Common.Colors.RGB(158,158,158)};
if (_arg==0) {
_col[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB(98,98,98);
 }else {
_col[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB(61,61,61);
 };
_g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_col);
return _g;
}
// Configuration.keyboard equal to 1 means KEYBOARD_NOKEYS.
public static boolean  _hardwarekeyboardpresent(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(_ba.processBA!=null?_ba.processBA:_ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getConfiguration");
// Any value other than 1 returns true, including 0 (KEYBOARD_UNDEFINED).
return (int) BA.ObjectToNumber(_r.GetField("keyboard"))!=1;
}
// Substring with a 1-based start position; returns "" when out of range.
public static String  _mid(anywheresoftware.b4a.BA _ba,String _text,int _pos,int _num) throws Exception{
// Example: _mid("abcdef", 2, 3) gives substring(1, 4), which is "bcd". A start or length outside
// the text throws, and the exception is recorded as the last exception before falling through.
try {return _text.substring((int) (_pos-1),(int) (_pos+_num-1));
 } 
       catch (Exception e) {
			(_ba.processBA!=null?_ba.processBA:_ba).setLastException(e);};
return "";
}
/**
 * This module declares no process globals, so there is nothing to initialize.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Button background: the asset named _arg1 shows while enabled and not pressed, and brillo1.png
 * shows while enabled and pressed.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _statelistdrawabler(anywheresoftware.b4a.BA _ba,String _arg1) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _s = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _n = null;
_s = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_n = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// LoadBitmap reads from the APK assets; a missing asset name throws.
_b.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_arg1).getObject()));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_n.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"brillo1.png").getObject()));
_n.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_s.Initialize();
_s.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_b.getObject());
_s.AddState2(new int[]{android.R.attr.state_enabled},_n.getObject());
return _s;
}
/**
 * Same scheme with three entries: _arg1 when enabled and not pressed, Pressed.png when pressed,
 * and Disabled.png when not enabled.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _statelistdrawablerr(anywheresoftware.b4a.BA _ba,String _arg1) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _s = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _n = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _f = null;
_s = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_n = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_f = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_arg1).getObject()));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_n.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Pressed.png").getObject()));
_n.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_f.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Disabled.png").getObject()));
_f.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_s.Initialize();
_s.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_b.getObject());
// Because entries are matched in order, a view that is both disabled and pressed matches this
// entry first and shows Pressed.png, not Disabled.png.
_s.AddState(android.R.attr.state_pressed,_n.getObject());
_s.AddState(-android.R.attr.state_enabled,_f.getObject());
return _s;
}
}
