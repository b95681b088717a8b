// Stand-in for the runtime's modal dialogs: a real dialog is shown and the main thread's messages are
// dispatched in a nested loop until it is dismissed, so the caller gets the answer as a return value.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Modal> open = new ArrayList<Modal>();

	/** Collects the answer of one dialog: the button pressed (-1, -2, -3) or the list item tapped. */
	public static class Modal implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
		public int result = -3;
		boolean done;
		Dialog dialog;

		public void onClick(DialogInterface d, int which) {
			result = which;
			if (which >= 0)
				d.dismiss();
		}

		public void onDismiss(DialogInterface d) {
			done = true;
		}

		public int show(Dialog dialog) {
			this.dialog = dialog;
			dialog.setOnDismissListener(this);
			dialog.show();
			open.add(this);
			try {
				while (!done)
					dispatch(next());
			} finally {
				open.remove(this);
			}
			return result;
		}
	}

	/** Adds the buttons whose texts are not empty and shows the dialog; returns the button pressed. */
	public static int show(android.app.AlertDialog.Builder b, CharSequence title, String positive, String cancel, String negative) {
		Modal modal = new Modal();
		b.setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, modal);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, modal);
		if (negative.length() > 0)
			b.setNegativeButton(negative, modal);
		return modal.show(b.create());
	}

	public static void dismiss(boolean includeDialogs) {
		for (Modal m : new ArrayList<Modal>(open)) {
			m.dialog.dismiss();
			m.done = true;
		}
	}

	/** Dispatches the main thread's messages that are due, without waiting for others. */
	public static void doEvents() {
		try {
			Field head = MessageQueue.class.getDeclaredField("mMessages");
			head.setAccessible(true);
			for (int i = 0; i < 100; i++) {
				Message m = (Message) head.get(Looper.myQueue());
				if (m == null || m.getTarget() == null || m.getWhen() > SystemClock.uptimeMillis())
					return;
				dispatch(next());
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Message next() {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			return (Message) next.invoke(Looper.myQueue());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void dispatch(Message m) {
		if (m != null)
			m.getTarget().dispatchMessage(m);
	}
}
