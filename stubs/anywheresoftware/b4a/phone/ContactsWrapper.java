// Stand-in for the runtime's contact record.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.objects.collections.Map;

public class ContactsWrapper {
	public static class Contact {
		public int Id;
		public String DisplayName = "";
		public String Name = "";
		public String PhoneNumber = "";
		public String Notes = "";
		Map phones = new Map(), emails = new Map();

		/** The numbers (keys) and their types (values), in the order the provider holds them. */
		public Map GetPhones() {
			return phones;
		}

		/** The e-mail addresses (keys) and their types (values). */
		public Map GetEmails() {
			return emails;
		}
	}
}
