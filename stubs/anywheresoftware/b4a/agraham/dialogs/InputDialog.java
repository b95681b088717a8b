// Stand-in for the Dialogs add-on: a text input dialog and a date dialog, both modal (Show returns the
// button pressed: DialogResponse.POSITIVE, NEGATIVE or CANCEL).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.DatePicker;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.util.Calendar;

public class InputDialog {
	private String input = "";
	private int inputType = android.text.InputType.TYPE_CLASS_TEXT;

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public void setInputType(int type) {
		inputType = type;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setInputType(inputType);
		edit.setText(input);
		// The icon argument is ignored, so the dialog has no icon, unlike the Dialogs library,
		// which shows the given bitmap.
		int result = Msgbox.show(new AlertDialog.Builder(ba.context).setMessage(message).setView(edit), title, positive, cancel, negative);
		input = edit.getText().toString();
		return result;
	}

	/** Picks a day; DateTicks is that day's midnight. */
	public static class DateDialog {
		private final Calendar date = Calendar.getInstance();

		public void setYear(int year) {
			date.set(Calendar.YEAR, year);
		}

		public void setMonth(int month) {
			date.set(Calendar.MONTH, month - 1);
		}

		public void setDayOfMonth(int day) {
			date.set(Calendar.DAY_OF_MONTH, day);
		}

		public long getDateTicks() {
			Calendar c = (Calendar) date.clone();
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			return c.getTimeInMillis();
		}

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			DatePicker picker = new DatePicker(ba.context);
			picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
			// The icon argument is ignored here too.
			int result = Msgbox.show(new AlertDialog.Builder(ba.context).setMessage(message).setView(picker), title, positive, cancel, negative);
			date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
			return result;
		}
	}
}
