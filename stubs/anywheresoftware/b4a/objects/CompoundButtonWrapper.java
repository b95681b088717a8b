// Stand-in for the runtime's CheckBox and RadioButton: raise <event>_click and <event>_checkedchange(checked).
// Radio buttons of one parent exclude each other: checking one unchecks the others first.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		if (ba.subExists(eventName + "_checkedchange")) {
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(b, eventName + "_checkedchange", checked);
				}
			});
		}
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox create(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton create(Context context) {
			return new RadioButton(context) {
				@Override
				public void setChecked(boolean checked) {
					if (checked && getParent() instanceof ViewGroup) {
						ViewGroup parent = (ViewGroup) getParent();
						for (int i = 0; i < parent.getChildCount(); i++)
							if (parent.getChildAt(i) != this && parent.getChildAt(i) instanceof RadioButton)
								((RadioButton) parent.getChildAt(i)).setChecked(false);
					}
					super.setChecked(checked);
				}
			};
		}
	}
}
