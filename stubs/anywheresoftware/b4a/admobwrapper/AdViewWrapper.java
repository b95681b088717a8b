// Plain stand-in for the ad library (no ad network here): a plain view of the banner's size; LoadAd loads nothing.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper extends anywheresoftware.b4a.objects.ViewWrapper<View> {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";

	@Override
	protected View create(Context context) {
		return new View(context);
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
		// adUnitId and size are ignored here, unlike the ad library, which uses them to request
		// the ad.
		Initialize(ba, eventName);
	}

	public void LoadAd() {
	}
}
