// Stand-in for the runtime's keywords (Common): the built-in functions and constants the modules call,
// each done with the Android API.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	/** A percentage of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void DoEvents() {
		Msgbox.doEvents();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Starts the activity of a module (its class) or an intent. */
	public static void StartActivity(BA ba, Object activity) {
		Context context = ba.activity != null ? ba.activity : BA.applicationContext;
		// A module name passed as a String is cast to Class and throws ClassCastException in this
		// stub, unlike the runtime, which also accepts the name as a string.
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Shows a message with up to three buttons and returns DialogResponse.POSITIVE, NEGATIVE or CANCEL. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			android.graphics.Bitmap icon, BA ba) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		return Msgbox.show(b, title, positive, cancel, negative);
	}

	/** Shows the items and returns the index tapped, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		Msgbox.Modal modal = new Msgbox.Modal();
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, modal);
		else
			b.setItems(texts, modal);
		return modal.show(b.create());
	}

	/** Shows the keys with check boxes; OK stores the checked state in the map's values. */
	public static void InputMap(final Map items, CharSequence title, BA ba) {
		Msgbox.Modal modal = new Msgbox.Modal();
		CharSequence[] keys = new CharSequence[items.getSize()];
		final boolean[] checked = new boolean[keys.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = BA.ObjectToCharSequence(items.GetKeyAt(i));
			checked[i] = BA.ObjectToBoolean(items.GetValueAt(i));
		}
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title)
				.setMultiChoiceItems(keys, checked, new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface d, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				}).setPositiveButton("OK", modal);
		if (modal.show(b.create()) == DialogResponse.POSITIVE) {
			for (int i = 0; i < keys.length; i++)
				items.Put(items.GetKeyAt(i), checked[i]);
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
		public static final int White = android.graphics.Color.WHITE;
		public static final int Transparent = android.graphics.Color.TRANSPARENT;
		public static final int LightGray = android.graphics.Color.LTGRAY;
		public static final int DarkGray = android.graphics.Color.DKGRAY;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}

		public static int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
		public static final int LEFT = android.view.Gravity.LEFT;
		public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
	}

	public static class Typeface extends anywheresoftware.b4a.keywords.constants.TypefaceWrapper {
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}

	/** Dates as epoch milliseconds (ticks), formatted with the current DateFormat and TimeFormat. */
	public static class DateTime {
		private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static void setDateFormat(String pattern) {
			dateFormat = new SimpleDateFormat(pattern);
		}

		public static void setTimeFormat(String pattern) {
			timeFormat = new SimpleDateFormat(pattern);
		}

		/** The device's order of day, month and year, as a pattern such as MM/dd/yyyy. */
		public static String getDeviceDefaultDateFormat() {
			StringBuilder sb = new StringBuilder();
			for (char c : android.text.format.DateFormat.getDateFormatOrder(BA.applicationContext))
				sb.append(sb.length() > 0 ? "/" : "").append(c == 'y' ? "yyyy" : c == 'M' ? "MM" : "dd");
			return sb.toString();
		}

		public static String Date(long ticks) {
			return dateFormat.format(new java.util.Date(ticks));
		}

		public static String Time(long ticks) {
			return timeFormat.format(new java.util.Date(ticks));
		}

		public static long DateParse(String date) throws java.text.ParseException {
			return dateFormat.parse(date).getTime();
		}

		public static long Add(long ticks, int years, int months, int days) {
			Calendar c = calendar(ticks);
			c.add(Calendar.YEAR, years);
			c.add(Calendar.MONTH, months);
			c.add(Calendar.DAY_OF_MONTH, days);
			return c.getTimeInMillis();
		}

		public static int GetDayOfWeek(long ticks) {
			return calendar(ticks).get(Calendar.DAY_OF_WEEK);
		}

		public static int GetDayOfMonth(long ticks) {
			return calendar(ticks).get(Calendar.DAY_OF_MONTH);
		}

		public static int GetMonth(long ticks) {
			return calendar(ticks).get(Calendar.MONTH) + 1;
		}

		public static int GetYear(long ticks) {
			return calendar(ticks).get(Calendar.YEAR);
		}

		private static Calendar calendar(long ticks) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c;
		}
	}
}
