// Stand-in for the runtime's call log access: reads Android's CallLog.Calls provider.
package anywheresoftware.b4a.phone;

import android.database.Cursor;
import android.provider.CallLog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class CallLogWrapper {
	/** The calls made at or after date, newest first; limit 0 takes them all. */
	public List GetSince(long date, int limit) {
		List list = new List();
		list.Initialize();
		Cursor c = BA.applicationContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID, CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME,
						CallLog.Calls.NUMBER, CallLog.Calls.DURATION },
				CallLog.Calls.DATE + " >= ?", new String[] { String.valueOf(date) }, CallLog.Calls.DATE + " DESC");
		try {
			while (c.moveToNext() && (limit <= 0 || list.getSize() < limit)) {
				CallItem item = new CallItem();
				item.Id = c.getLong(0);
				item.Date = c.getLong(1);
				item.CallType = c.getInt(2);
				item.CachedName = c.isNull(3) ? "" : c.getString(3); // no cached name: "", which the callers test for
				item.Number = c.getString(4);
				item.Duration = c.getLong(5);
				list.Add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public static class CallItem {
		public long Id;
		public long Date;
		public int CallType;
		public String CachedName;
		public String Number;
		public long Duration;
	}
}
