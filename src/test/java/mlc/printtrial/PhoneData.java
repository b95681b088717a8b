/*
 * Backs the call log, SMS and contacts providers with one static in-memory SQLite database shared
 * by all three authorities. install() recreates the tables and registers the provider, add()
 * inserts rows for a test, and query() maps each URI to a table or view and runs the app's
 * projection, selection, arguments and order on it. Insert, delete and update through the provider
 * throw UnsupportedOperationException.
 */
package mlc.printtrial;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Stands in for the phone's call log, messages and contacts providers in tests: each URI the app reads is a
 * table (or view) of an in-memory SQLite database, so the app's own selection and order are honoured.
 */
public class PhoneData extends ContentProvider {
	static SQLiteDatabase db;

	/** Registers the providers with empty tables. */
	static void install() {
		// The previous test's database is closed, so each install starts empty.
		if (db != null)
			db.close();
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, date INTEGER, type INTEGER, name TEXT, number TEXT, duration INTEGER)");
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, date INTEGER, type INTEGER, address TEXT, body TEXT)");
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER, is_primary INTEGER DEFAULT 0,"
				+ " data4 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT)");
		// The phones view pairs each phone row with its contact's display name.
		db.execSQL("CREATE VIEW phones AS SELECT data._id, data1, display_name FROM data JOIN contacts ON contacts._id = contact_id"
				+ " WHERE mimetype = 'vnd.android.cursor.item/phone_v2'");
		for (String authority : new String[] { "call_log", "sms", "com.android.contacts" })
			Robolectric.setupContentProvider(PhoneData.class, authority);
	}

	static long add(String table, Object... columnsAndValues) {
		ContentValues v = new ContentValues();
		// Every value is stored as a string, and SQLite's column affinity turns numeric text into
		// integers in INTEGER columns, e.g. _id 1.
		for (int i = 0; i < columnsAndValues.length; i += 2)
			v.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
		// A duplicate _id throws instead of being skipped.
		return db.insertOrThrow(table, null, v);
	}

	private static String table(Uri uri) {
		String path = uri.getPath();
		// Every path under the sms authority reads the single sms table.
		if (uri.getAuthority().equals("sms"))
			return "sms";
		// Any other path minus its leading slash names the table, e.g. "/calls" gives calls and
		// "/data" gives data; only "/data/phones" maps to the view.
		return path.equals("/data/phones") ? "phones" : path.substring(1);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return db.query(table(uri), projection, selection, args, null, null, order);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}
}
