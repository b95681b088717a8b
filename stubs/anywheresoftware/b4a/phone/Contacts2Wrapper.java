// Stand-in for the runtime's Contacts2: reads a contact and its data rows from Android's ContactsContract provider.
package anywheresoftware.b4a.phone;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;

import anywheresoftware.b4a.BA;

public class Contacts2Wrapper {
	/** The contact with its display name, name, phones (PhoneNumber: the primary one, else the first), e-mails and (when asked) notes. */
	public ContactsWrapper.Contact GetById(int id, boolean includePhoto, boolean includeNotes) {
		// An unknown id still gives a record with empty fields, where the runtime's Contacts2
		// returns Null; includePhoto is ignored, while the runtime fetches the photo when it is
		// true.
		ContactsWrapper.Contact contact = new ContactsWrapper.Contact();
		contact.Id = id;
		contact.phones.Initialize();
		contact.emails.Initialize();
		Cursor c = BA.applicationContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts.DISPLAY_NAME }, ContactsContract.Contacts._ID + " = ?",
				new String[] { String.valueOf(id) }, null);
		try {
			if (c.moveToNext())
				contact.DisplayName = c.getString(0);
		} finally {
			c.close();
		}
		c = BA.applicationContext.getContentResolver().query(Data.CONTENT_URI, new String[] { Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.IS_PRIMARY },
				Data.CONTACT_ID + " = ?", new String[] { String.valueOf(id) }, Data._ID);
		try {
			while (c.moveToNext()) {
				String kind = c.getString(0), value = c.getString(1);
				if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(kind)) {
					if (contact.phones.getSize() == 0 || c.getInt(3) != 0)
						contact.PhoneNumber = value;
					contact.phones.Put(value, c.getInt(2));
				} else if (CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(kind))
					contact.emails.Put(value, c.getInt(2));
				else if (CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(kind))
					contact.Name = value;
				else if (includeNotes && CommonDataKinds.Note.CONTENT_ITEM_TYPE.equals(kind))
					contact.Notes = value;
			}
		} finally {
			c.close();
		}
		return contact;
	}
}
