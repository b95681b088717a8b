// Stand-in for the contacts add-on: lists the contacts, reads a postal address and finds a name by number
// in Android's ContactsContract provider.
package anywheresoftware.b4a.mlccontacts;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Mlccontacts {
	/** Every contact as {id, display name}, in display name order. */
	public List GetAllSimple() {
		List list = new List();
		list.Initialize();
		Cursor c = BA.applicationContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null,
				ContactsContract.Contacts.DISPLAY_NAME + " ASC");
		try {
			while (c.moveToNext())
				list.Add(new String[] { c.getString(0), c.getString(1) });
		} finally {
			c.close();
		}
		return list;
	}

	/** The parts of the contact's postal address that are not empty: street, city, region, post code, country. */
	public List Getaddress(int id) {
		List list = new List();
		list.Initialize();
		String[] parts = { CommonDataKinds.StructuredPostal.STREET, CommonDataKinds.StructuredPostal.CITY,
				CommonDataKinds.StructuredPostal.REGION, CommonDataKinds.StructuredPostal.POSTCODE, CommonDataKinds.StructuredPostal.COUNTRY };
		Cursor c = BA.applicationContext.getContentResolver().query(Data.CONTENT_URI, parts,
				Data.CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?",
				new String[] { String.valueOf(id), CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE }, Data._ID);
		try {
			if (c.moveToNext()) {
				for (int i = 0; i < parts.length; i++) {
					if (c.getString(i) != null && c.getString(i).length() > 0)
						list.Add(c.getString(i));
				}
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** The display name of the contact that has this phone number, or the number itself. */
	public String GetContactNamebyPhone(String number) {
		if (number == null)
			return null;
		Cursor c = BA.applicationContext.getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI,
				new String[] { CommonDataKinds.Phone.DISPLAY_NAME }, CommonDataKinds.Phone.NUMBER + " = ?", new String[] { number }, null);
		try {
			return c.moveToNext() ? c.getString(0) : number;
		} finally {
			c.close();
		}
	}
}
