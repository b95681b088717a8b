// Stand-in for the runtime's ScrollView: a vertical scroll view around an absolute-layout panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected ScrollView create(Context context) {
		ScrollView sv = new ScrollView(context);
		sv.addView(new BALayout(context), new android.widget.FrameLayout.LayoutParams(-1, 0));
		return sv;
	}

	public void Initialize(anywheresoftware.b4a.BA ba, int height) {
		Initialize(ba, "");
		getPanel().setHeight(height);
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) getObject().getChildAt(0));
		return p;
	}
}
