// Stand-in for the locale add-on: the device locale's week day names.
package de.amberhome.locale;

import java.text.DateFormatSymbols;

public class AHLocale {
	private DateFormatSymbols symbols;

	public void Initialize() {
		symbols = DateFormatSymbols.getInstance();
	}

	/** Index 1 (Sunday) to 7 (Saturday), as DateTime.GetDayOfWeek gives them; index 0 is empty. */
	public String[] getWeekDays() {
		return symbols.getWeekdays();
	}
}
