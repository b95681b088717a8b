// Stand-in for the runtime's SMS access: reads Android's SMS provider (content://sms).
package anywheresoftware.b4a.phone;

import android.database.Cursor;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SmsWrapper {
	/** The messages dated from start (included) to end (excluded), newest first. */
	public List GetBetweenDates(long start, long end) {
		List list = new List();
		list.Initialize();
		Cursor c = BA.applicationContext.getContentResolver().query(Uri.parse("content://sms"),
				new String[] { "_id", "thread_id", "date", "type", "address", "body" }, "date >= ? AND date < ?",
				new String[] { String.valueOf(start), String.valueOf(end) }, "date DESC");
		try {
			while (c.moveToNext()) {
				Sms s = new Sms();
				s.Id = c.getInt(0);
				s.ThreadId = c.getInt(1);
				s.Date = c.getLong(2);
				s.Type = c.getInt(3);
				s.Address = c.getString(4);
				s.Body = c.getString(5);
				list.Add(s);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public static class Sms {
		public int Id;
		public int ThreadId;
		public long Date;
		public int Type;
		public String Address;
		public String Body;
	}
}
