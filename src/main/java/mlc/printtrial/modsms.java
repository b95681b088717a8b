/*
 * An Android activity that shows one day's SMS messages as chat bubbles grouped under contact
 * names, lets the user tick messages across any number of days, and writes the ticked ones to a
 * text file that it hands to another screen. onCreate builds an empty layout, WaitForLayout polls
 * until that layout has a size, and afterFirstLayout then creates the activity context and raises
 * the named events that reach _globals, _activity_create and _activity_resume. The static
 * _timevaluesms (start of the shown day) and _mapsms (ticked messages by id) outlive any single
 * instance, while the view wrappers belong to mostCurrent. Every navigation or settings handler
 * changes the day or the formats first, then calls _clearcanvas to redraw the date header and
 * _mensajes to rebuild the message list, in that order.
 */
package mlc.printtrial;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.mlccontacts.Mlccontacts;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * Static handlers reach this instance's views through mostCurrent, so at most one live instance is
 * wanted; onCreate finishes an older one it finds in previousOne.
 */
public class modsms extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; null means no instance is resumed, and
	 * WaitForLayout and ResumeMessage then do nothing.
	 */
	public static modsms mostCurrent;
	/**
	 * Reset to false by every onCreate and set true by WaitForLayout once the layout has a width,
	 * so the polling runnable stops and afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout of the process finishes; it decides whether onCreate
	 * builds processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built only by the first onCreate and reused by later instances
	 * for hooks, sub lookups and event raising.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the layout; stays null until afterFirstLayout, which onResume
	 * uses to tell that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; null means no items, and onCreateOptionsMenu then shows no
     * menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Being false, onCreate requests a window without a title bar.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    		
    /**
     * Used by other code to start this activity by class, as this file does with another module's
     * getObject before StartActivity.
     */
    public static Class<?> getObject() {
		return modsms.class;
	}
    /**
     * Tri-state cache: null until the first key event, then whether an activity_keypress sub
     * exists, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Steps run in this order: set up or reuse processBA, run the create hook, drop the title,
		// publish this instance, install the layout and start the layout wait.
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads its subs from this class
        // and records the display density that dip-to-pixel conversions use.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "mlc.printtrial", "mlc.printtrial.modsms");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			// A previous paused instance still in memory is finished, unless it is this very
			// object, so two copies never share the static view state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modsms).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires the window feature request before setContentView, which is why this
		// comes before the layout is installed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Published before the layout wait starts, because WaitForLayout reads the layout through
		// mostCurrent.
		mostCurrent = this;
        // The shared weak reference to the old instance's context is cleared until
        // afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet here, so building views is deferred to WaitForLayout, which
        // is handed to the starter helper and posted with a 5 ms delay only when that call returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // Another instance may have become current while the layout wait ran; a superseded
        // instance builds nothing.
        if (this != mostCurrent)
			return;
		// The activity context is created only now, when the layout has real width and height for
		// views sized from it.
		activityBA = new BA(this, layout, processBA, "mlc.printtrial", "mlc.printtrial.modsms");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first raises SHELL once per process, then CREATE with this
        // module's contexts, and reinitializes the activity wrapper before the normal create
        // continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "mlc.printtrial.modsms", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then activity globals, must run before activity_create: _globals
        // allocates the view wrappers that _activity_create calls Initialize on, and they are null
        // before that.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modsms) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create with the first-time flag, which is true only for the first
        // instance in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Code run during create may pause this instance, which sets mostCurrent to null; the
		// resume steps below are then skipped.
		if (this != mostCurrent)
			return;
        // The first resume is raised here rather than from onResume, because onResume posted
        // nothing while activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modsms) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection so items added during
        // create are shown; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}





/**
 * Items are collected here and turned into real menu entries only when onCreateOptionsMenu runs.
 */
@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // When an activity_actionbarhomeclick sub exists, the action bar home button is enabled by
        // reflection so onOptionsItemSelected can report it; failures are printed and ignored.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu creation completely and the item list is not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;       
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its title, optional icon and a listener
		// raising its lower-cased event name with "_click" appended.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction(1) asks Android to show the item in the action bar if there
                    // is room; only items flagged addToBar get it, and only on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
         // Only the home button is handled here; other items are served by the listeners set in
         // onCreateOptionsMenu.
         if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
        	return super.onOptionsItemSelected(item); 
        
    }
  @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a matching sub exists, so no event call is made
     * otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);       
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name fixed when the menu is built; a click raises that name plus
	 * "_click" with the item title as sender and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress sub either posted, using kc, or directly through runDirectly;
	 * both paths share the same result rules.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the sub consumes the key. A false result for Back finishes
		 * the activity and still consumes it, so returning false for Back closes the screen; false
		 * for any other key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so later reads of the intent see the newest one, not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when creation never reached afterFirstLayout, so there is nothing to
        // report a pause for.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modsms) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is the activity's isFinishing state: true when it is being finished, false
        // for a pause such as leaving for another app.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runnables skip; an
        // instance that is not finishing is remembered so the next onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		// mostCurrent is restored here because onPause cleared it.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted rather than raised inline, and ResumeMessage checks again
        // that this instance is still current when it runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep a finished instance alive; it
     * raises activity_resume only if that activity is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modsms) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to processBA first, and the hook gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and gives this instance fresh,
		// uninitialized view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// One activity_permissionresult event is raised per permission, with granted true when its
		// result equals 0, Android's granted value; grantResults is read at the same index as
		// permissions.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
    public static void initializeProcessGlobals() {
        try {
            // The main module's initializeProcessGlobals is called by reflection through the
            // package name; any failure is rethrown unchecked and stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Bottom bar, 60 dip high, holding the today, date picker, settings and print buttons.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelopciones = null;
/**
 * Top bar, 60 dip high, holding the minus and plus day buttons; _clearcanvas draws the shown date
 * on its background.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelfecha = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imimprimir = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _immenos = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _immas = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imnow = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imfecha = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imsettings = null;
/**
 * Start of the shown day in ticks; 0 means not chosen yet, and _activity_resume then sets it to
 * the start of today. Being static, it survives recreation of the activity.
 */
public static long _timevaluesms = 0L;
public de.amberhome.locale.AHLocale _loc = null;
/**
 * Scroll view that _mensajes removes and rebuilds on every redraw; its inner panel holds the
 * headers and bubbles.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
/**
 * Two string entries: index 0 picks the date format ("0", "1" or "2") and index 1 the time format
 * ("0" or "1"), stored in smssettings.txt.
 */
public anywheresoftware.b4a.objects.collections.List _listsettings = null;
/**
 * Ticked messages keyed by message id with the message as value; static, so ticks made on one day
 * stay when the user moves to another.
 */
public static anywheresoftware.b4a.objects.collections.Map _mapsms = null;
/**
 * Weekday names from the locale, indexed directly by DateTime.GetDayOfWeek when dates are
 * labelled.
 */
public static String[] _day = null;
/**
 * References to the app's other modules; this file reads paths from main, hands the print file to
 * modprint and starts the modinter activity.
 */
public mlc.printtrial.main _main = null;
public mlc.printtrial.modprint _modprint = null;
public mlc.printtrial.modcon _modcon = null;
public mlc.printtrial.modsend _modsend = null;
public mlc.printtrial.modinter _modinter = null;
public mlc.printtrial.varios _varios = null;
public mlc.printtrial.modweb _modweb = null;
public mlc.printtrial.modcal _modcal = null;
public mlc.printtrial.modbarcode _modbarcode = null;
public mlc.printtrial.modnotas _modnotas = null;
public mlc.printtrial.modad _modad = null;
public mlc.printtrial.modcontactos _modcontactos = null;
public mlc.printtrial.modcalllog _modcalllog = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Builds the fixed parts of the screen: background, both bars and their buttons, weekday names and
// the date/time settings. The message list is built later by _activity_resume.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bd = null;
_bd = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// portrait and landscape use different background images
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()))) {
case 0: {
_bd.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"basevertical.jpg");
 break; }
default: {
_bd.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"basehorizontal.jpg");
 break; }
}
;
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(_bd.getObject()));
mostCurrent._panelopciones.Initialize(mostCurrent.activityBA,"");
// The options bar sits at y = height - 60 dip with full width, so it fills the bottom 60 dip;
// _mensajes fits the scroll view between the two bars.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelopciones.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._panelopciones.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (0)).getObject()));
mostCurrent._panelfecha.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelfecha.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._immenos.Initialize(mostCurrent.activityBA,"immenos");
mostCurrent._immenos.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"restar.png").getObject()));
mostCurrent._immenos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panelfecha.AddView((android.view.View)(mostCurrent._immenos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._immas.Initialize(mostCurrent.activityBA,"immas");
mostCurrent._immas.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sumar.png").getObject()));
mostCurrent._immas.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The plus button's x is the date panel's width minus 45 dip, which mirrors the minus button's 5
// dip margin at the left for a 40 dip button.
mostCurrent._panelfecha.AddView((android.view.View)(mostCurrent._immas.getObject()),(int) (mostCurrent._panelfecha.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._imnow.Initialize(mostCurrent.activityBA,"imnow");
mostCurrent._imnow.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar64now.png").getObject()));
mostCurrent._imnow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Bottom bar buttons are 50 dip squares at x = 10, 70 and 130 dip, each 5 dip from the top; the
// print button is placed from the right edge instead.
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imnow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._imfecha.Initialize(mostCurrent.activityBA,"imfecha");
mostCurrent._imfecha.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar64.png").getObject()));
mostCurrent._imfecha.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imfecha.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._imsettings.Initialize(mostCurrent.activityBA,"imsettings");
mostCurrent._imsettings.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings64.png").getObject()));
mostCurrent._imsettings.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imsettings.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._imimprimir.Initialize(mostCurrent.activityBA,"imimprimir");
mostCurrent._imimprimir.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imprimir.png").getObject()));
mostCurrent._imimprimir.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imimprimir.getObject()),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._loc.Initialize();
// _day must be filled here before _clearcanvas or _mensajes index it; _globals leaves it as an
// empty array.
mostCurrent._day = mostCurrent._loc.getWeekDays();
mostCurrent._listsettings.Initialize();
mostCurrent._listsettings.Clear();
// settings: index 0 = date format, index 1 = time format
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._mipath,"smssettings.txt")) { 
mostCurrent._listsettings = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"smssettings.txt");
// A stored file with any size other than two entries is replaced by the defaults "0" and "0"; the
// file itself is only rewritten when a format is later changed.
if (mostCurrent._listsettings.getSize()<2 || mostCurrent._listsettings.getSize()>2) { 
mostCurrent._listsettings.Clear();
mostCurrent._listsettings.Add((Object)("0"));
mostCurrent._listsettings.Add((Object)("0"));
 };
 }else {
try {
// pick the date format that matches the device default
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.DateTime.getDeviceDefaultDateFormat().toUpperCase(),"MM/DD/YYYY","DD/MM/YYYY","YYYY/MM/DD")) {
case 0: {
mostCurrent._listsettings.Add((Object)("0"));
 break; }
case 1: {
mostCurrent._listsettings.Add((Object)("1"));
 break; }
case 2: {
mostCurrent._listsettings.Add((Object)("2"));
 break; }
default: {
mostCurrent._listsettings.Add((Object)("0"));
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// On failure the date entry is reset to "0"; the time entry added below still makes the list two
// long.
mostCurrent._listsettings.Clear();
mostCurrent._listsettings.Add((Object)("0"));
 };
// Without a stored file the time format entry is always "0", which _ftime turns into HH:mm.
mostCurrent._listsettings.Add((Object)("0"));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing saves nothing; the shown day and the ticked messages live in static fields.
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Formatting now as a date and parsing it back drops the time of day, giving the start of today in
// the current date format. Only an unset day (0) is replaced, so the day the user picked survives
// a resume.
if (_timevaluesms==0) { 
_timevaluesms = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
// The map is initialized only when needed, so messages ticked before a pause stay ticked.
if (_mapsms.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mapsms.Initialize();};
// The header is drawn before the list, as every other redraw in this file does.
_clearcanvas();
_mensajes();
return "";
}
public static String  _ch_click() throws Exception{
// Reached when any message checkbox made by _mensajes is clicked; the sender's tag carries the
// message it belongs to.
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.phone.SmsWrapper.Sms _sms1 = null;
try {
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ch.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_sms1 = (anywheresoftware.b4a.phone.SmsWrapper.Sms)(_ch.getTag());
// toggle the message in the selection map
if (_mapsms.ContainsKey(_sms1.Id)) { 
_mapsms.Remove(_sms1.Id);
_ch.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_mapsms.Put((Object)(_sms1.Id),(Object)(_sms1));
_ch.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.Invalidate();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static String  _clearcanvas() throws Exception{
// Repaints the top bar with a fresh gradient, which erases the old text, then draws "WEEKDAY,
// date" for the shown day in the chosen date format.
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cno = null;
String _stext = "";
try {
mostCurrent._panelfecha.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (0)).getObject()));
_cno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The weekday name is upper-cased and followed by a comma, e.g. a day whose name is "monday"
// starts the text as "MONDAY, ".
_stext = mostCurrent._day[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_timevaluesms)].toUpperCase()+", ";
try {
// This sets the global date format, which also changes how later DateTime.Date and DateParse calls
// in this activity format and read dates. A failure here is only logged, so the date is still
// drawn in the previous format.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_fdate());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
_stext = _stext+anywheresoftware.b4a.keywords.Common.DateTime.Date(_timevaluesms);
_cno.Initialize((android.view.View)(mostCurrent._panelfecha.getObject()));
// draw the selected day centered in the date panel
_cno.DrawText(mostCurrent.activityBA,_stext,(float) ((mostCurrent._panelfecha.getWidth()/(double)2)-(_cno.MeasureStringWidth(_stext,anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18))/(double)2)),(float) ((mostCurrent._panelfecha.getHeight()/(double)2)+(_cno.MeasureStringHeight(_stext,anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18))/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
mostCurrent._activity.Invalidate();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static String  _fdate() throws Exception{
// The entry may be a string read from the file or an integer stored by _formatofecha; both convert
// to "0", "1" or "2" here.
String _value = BA.ObjectToString(mostCurrent._listsettings.Get((int) (0)));
String _sfdate = "";
// Any value other than the three handled ones keeps this default pattern, as does a failure in the
// switch.
_sfdate = "dd/MM/yyyy";
try {
switch (BA.switchObjectToInt(_value,"0","1","2")) {
case 0: {
_sfdate = "MM/dd/yyyy";
 break; }
case 1: {
_sfdate = "dd/MM/yyyy";
 break; }
case 2: {
_sfdate = "yyyy/MM/dd";
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_sfdate = "dd/MM/yyyy";
 };
return _sfdate;
}
public static String  _formatofecha() throws Exception{
// Offers the three date patterns in the same order as _fdate's codes, so the chosen index is the
// code to store.
anywheresoftware.b4a.objects.collections.List _options = null;
int _res = 0;
try {
_options = new anywheresoftware.b4a.objects.collections.List();
_options.Initialize();
_options.Add((Object)("MM/dd/yyyy"));
_options.Add((Object)("dd/MM/yyyy"));
_options.Add((Object)("yyyy/MM/dd"));
_res = 0;
// The current setting is passed as the preselected entry; a negative result means no choice was
// made and nothing changes.
_res = anywheresoftware.b4a.keywords.Common.InputList(_options,BA.ObjectToCharSequence("Select Date Format"),(int) (BA.ObjectToNumber(mostCurrent._listsettings.Get((int) (0)))),mostCurrent.activityBA);
if (_res>-1) { 
// The index is stored, the two settings are written to smssettings.txt, and the header and list
// are redrawn in the new format.
mostCurrent._listsettings.Set((int) (0),(Object)(_res));
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._mipath,"smssettings.txt",mostCurrent._listsettings);
_clearcanvas();
_mensajes();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static String  _formatohora() throws Exception{
// Offers the two time patterns in the order _ftime maps codes "0" and "1".
anywheresoftware.b4a.objects.collections.List _options = null;
int _res = 0;
try {
_options = new anywheresoftware.b4a.objects.collections.List();
_options.Initialize();
_options.Add((Object)("HH:mm"));
_options.Add((Object)("h:mm a"));
_res = 0;
// Same flow as _formatofecha but on settings entry 1; a chosen index is stored, saved to the file
// and shown by redrawing.
_res = anywheresoftware.b4a.keywords.Common.InputList(_options,BA.ObjectToCharSequence("Select Time Format"),(int) (BA.ObjectToNumber(mostCurrent._listsettings.Get((int) (1)))),mostCurrent.activityBA);
if (_res>-1) { 
mostCurrent._listsettings.Set((int) (1),(Object)(_res));
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._mipath,"smssettings.txt",mostCurrent._listsettings);
_clearcanvas();
_mensajes();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static String  _ftime() throws Exception{
// Maps code "1" to a 12-hour clock with AM/PM marker; "0" and any other value give the 24-hour
// HH:mm.
String _value = BA.ObjectToString(mostCurrent._listsettings.Get((int) (1)));
String _sftime = "";
_sftime = "HH:mm";
try {
switch (BA.switchObjectToInt(_value,"0","1")) {
case 0: {
_sftime = "HH:mm";
 break; }
case 1: {
_sftime = "h:mm a";
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_sftime = "HH:mm";
 };
return _sftime;
}
public static String  _globals() throws Exception{
// Runs for each new instance through the globals event, replacing the wrappers with new,
// uninitialized ones that _activity_create then initializes.
mostCurrent._panelopciones = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelfecha = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imimprimir = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._immenos = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._immas = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imnow = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imfecha = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imsettings = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._loc = new de.amberhome.locale.AHLocale();
// An empty array stands in until _activity_create loads the weekday names.
mostCurrent._day = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._day,"");
mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._listsettings = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _imfecha_click() throws Exception{
// Shows a date dialog preset to today, not to the shown day; only the positive button changes the
// shown day and redraws.
InputDialog.DateDialog _myd = null;
_myd = new InputDialog.DateDialog();
_myd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_myd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_myd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_myd.Show("","Select SMS date","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_timevaluesms = _myd.getDateTicks();
_clearcanvas();
_mensajes();
 };
return "";
}
public static String  _imfecha_longclick() throws Exception{
// Each long click only shows a message box naming what the button does.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Select Date"),BA.ObjectToCharSequence("SMS"),mostCurrent.activityBA);
return "";
}
public static String  _imimprimir_click() throws Exception{
// With no ticked messages it only shows a message. Otherwise it offers to print them or clear all
// ticks; printing writes a text file in main's root directory, hands it to modprint and starts
// modinter.
anywheresoftware.b4a.objects.collections.List _options = null;
int _choice = 0;
String _midia = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
anywheresoftware.b4a.objects.collections.List _lm = null;
anywheresoftware.b4a.phone.SmsWrapper.Sms _sms1 = null;
Mlccontacts _mlcno = null;
String _sno = "";
try {
if (_mapsms.getSize()>0) { 
_options = new anywheresoftware.b4a.objects.collections.List();
_options.Initialize();
_options.Add((Object)("Print Selected Sms"));
_options.Add((Object)("Cancel and Uncheck All Sms"));
_choice = 0;
_choice = anywheresoftware.b4a.keywords.Common.InputList(_options,BA.ObjectToCharSequence("Print or Uncheck  : "+BA.NumberToString(_mapsms.getSize())+" Sms."),(int) (-1),mostCurrent.activityBA);
if (_choice>-1) { 
switch (BA.switchObjectToInt(_choice,(int) (0),(int) (1))) {
case 0: {
// write the selected messages to a text file and hand it to the print screen
_midia = mostCurrent._varios._contar(mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dirroot,"sms"+_midia+".txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dirroot,"sms"+_midia+".txt");
 };
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The True argument opens for appending, but the file was just deleted, so writing starts from an
// empty file.
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._dirroot,"sms"+_midia+".txt",anywheresoftware.b4a.keywords.Common.True).getObject()));
// Both formats are set before any date or time is written, so the header and every message use the
// user's patterns.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_fdate());
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ftime());
_writer.WriteLine("SMS"+"  -  Date of Printing : "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"  -  "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toUpperCase()+"\n");
_lm = new anywheresoftware.b4a.objects.collections.List();
_lm.Initialize();
{
final int step47 = 1;
final int limit47 = (int) (_mapsms.getSize()-1);
// The ticked messages are copied from the map by position into a list, so they can be sorted
// without changing the selection.
for (int _i = (int) (0); (step47 > 0 && _i <= limit47) || (step47 < 0 && _i >= limit47); _i = ((int)(0 + _i + step47))) {
_lm.Add(_mapsms.GetValueAt(_i));
 }
};
// Sorted by Date and then by ThreadId, ascending, so the last sort by thread decides the main
// order.
_lm.SortType("Date",anywheresoftware.b4a.keywords.Common.True);
_lm.SortType("ThreadId",anywheresoftware.b4a.keywords.Common.True);
_sms1 = new anywheresoftware.b4a.phone.SmsWrapper.Sms();
_sno = "";
_mlcno = new Mlccontacts();
_writer.WriteLine("------------------------------------------------------------------------");
{
final int step63 = 1;
final int limit63 = (int) (_lm.getSize()-1);
for (int _i = (int) (0); (step63 > 0 && _i <= limit63) || (step63 < 0 && _i >= limit63); _i = ((int)(0 + _i + step63))) {
_sms1 = (anywheresoftware.b4a.phone.SmsWrapper.Sms)(_lm.Get(_i));
_sno = _mlcno.GetContactNamebyPhone(_sms1.Address);
// A number with no contact gives a null name, which becomes empty so the comparison and joins
// below still work.
if (_sno== null) { 
_sno = "";};
// type 1 = received, type 2 = sent
switch (BA.switchObjectToInt(_sms1.Type,(int) (1),(int) (2))) {
case 0: {
// Received messages print the name alone when it equals the number, otherwise "name : number"; an
// unknown number gives " : " followed by the number.
if ((_sno).equals(_sms1.Address)) { 
_writer.WriteLine(_sno);
 }else {
_writer.WriteLine(_sno+" : "+_sms1.Address);
 };
_writer.WriteLine("Date : "+mostCurrent._day[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_sms1.Date)].toUpperCase()+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_sms1.Date)+"  -  "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_sms1.Date).toUpperCase()+"\n");
 break; }
case 1: {
// Sent messages get no name line, only the date line marked with an arrow; any other type writes
// no header, only its body and the separator.
_writer.WriteLine("-----> "+"Date : "+mostCurrent._day[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_sms1.Date)].toUpperCase()+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_sms1.Date)+"  -  "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_sms1.Date).toUpperCase()+"\n");
 break; }
default: {
 break; }
}
;
_writer.WriteLine(_sms1.Body);
_writer.WriteLine("------------------------------------------------------------------------");
 }
};
_writer.Close();
_lm.Clear();
// The print module learns the directory, file name and type 2 through its fields, which must be
// set before the next activity is started.
mostCurrent._modprint._filedir = mostCurrent._main._dirroot;
mostCurrent._modprint._filenam = "sms"+_midia+".txt";
mostCurrent._modprint._tipo = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modinter.getObject()));
// This screen finishes after starting the print screen; the return skips the rest of the handler.
mostCurrent._activity.Finish();
return "";
 }
case 1: {
// Clearing the map unticks every message on every day; only the list is rebuilt because the header
// is unchanged.
_mapsms.Clear();
_mensajes();
 break; }
}
;
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No Sms Selected"),BA.ObjectToCharSequence("SMS"),mostCurrent.activityBA);
 };
return "";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// The writer is closed on failure only if it was opened, so a half-written file is not left open, and
// the failure is shown.
if (_writer != null && _writer.IsInitialized()) { 
_writer.Close();};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _imimprimir_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Print Sms"),BA.ObjectToCharSequence("SMS"),mostCurrent.activityBA);
return "";
}
public static String  _immas_click() throws Exception{
// DateTime.Add takes years, months and days, so this moves the shown day forward by one day; the
// redraw follows.
_timevaluesms = anywheresoftware.b4a.keywords.Common.DateTime.Add(_timevaluesms,(int) (0),(int) (0),(int) (1));
_clearcanvas();
_mensajes();
return "";
}
public static String  _immas_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Up one Day"),BA.ObjectToCharSequence("SMS"),mostCurrent.activityBA);
return "";
}
public static String  _immenos_click() throws Exception{
// Same as the plus button but one day back.
_timevaluesms = anywheresoftware.b4a.keywords.Common.DateTime.Add(_timevaluesms,(int) (0),(int) (0),(int) (-1));
_clearcanvas();
_mensajes();
return "";
}
public static String  _immenos_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Down one Day"),BA.ObjectToCharSequence("SMS"),mostCurrent.activityBA);
return "";
}
public static String  _imnow_click() throws Exception{
// Resets the shown day to the start of today, as _activity_resume does the first time.
_timevaluesms = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_clearcanvas();
_mensajes();
return "";
}
public static String  _imnow_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Today Sms"),BA.ObjectToCharSequence("SMS"),mostCurrent.activityBA);
return "";
}
public static String  _imsettings_click() throws Exception{
// Offers the date and time format choices and hands off to _formatofecha or _formatohora; a
// negative result does nothing.
anywheresoftware.b4a.objects.collections.List _options = null;
int _choice = 0;
_options = new anywheresoftware.b4a.objects.collections.List();
_options.Initialize();
_options.Add((Object)("Select Date Format"));
_options.Add((Object)("Select Time Format"));
_choice = 0;
_choice = anywheresoftware.b4a.keywords.Common.InputList(_options,BA.ObjectToCharSequence("Settings"),(int) (-1),mostCurrent.activityBA);
if (_choice>-1) { 
switch (BA.switchObjectToInt(_choice,(int) (0),(int) (1))) {
case 0: {
_formatofecha();
 break; }
case 1: {
_formatohora();
 break; }
}
;
 };
return "";
}
public static String  _imsettings_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Settings"),BA.ObjectToCharSequence("SMS"),mostCurrent.activityBA);
return "";
}
public static String  _mensajes() throws Exception{
// Rebuilds the message list for the shown day: old scroll view removed, messages from the day's
// start up to the next day's start read and sorted, then a contact header, a bubble, a checkbox
// and a time label laid out top to bottom.
anywheresoftware.b4a.phone.SmsWrapper _smslib = null;
anywheresoftware.b4a.objects.collections.List _lm = null;
Mlccontacts _mlcno = null;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.PanelWrapper _pnsms = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cno = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _h = 0;
String _previous = "";
anywheresoftware.b4a.phone.SmsWrapper.Sms _sms1 = null;
String _sno = "";
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
int _yadd = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _cr = null;
anywheresoftware.b4a.objects.LabelWrapper _ns = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ty = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
// The old scroll view is removed first, so a day with no messages leaves the area empty instead of
// showing the previous day.
if (mostCurrent._scv.IsInitialized()) { 
mostCurrent._scv.RemoveView();};
_smslib = new anywheresoftware.b4a.phone.SmsWrapper();
_lm = new anywheresoftware.b4a.objects.collections.List();
_mlcno = new Mlccontacts();
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pnsms = new anywheresoftware.b4a.objects.PanelWrapper();
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cno = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_h = 0;
_previous = "";
// messages of the selected day
_lm = _smslib.GetBetweenDates(_timevaluesms,anywheresoftware.b4a.keywords.Common.DateTime.Add(_timevaluesms,(int) (0),(int) (0),(int) (1)));
if (_lm.getSize()>0) { 
_sms1 = new anywheresoftware.b4a.phone.SmsWrapper.Sms();
_yadd = (int) (0);
// The scroll view fills the space between the bars: top at 60 dip, height equal to the activity
// height minus 120 dip for both 60 dip bars.
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._scv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
_pn = mostCurrent._scv.getPanel();
_pn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pn.setWidth(mostCurrent._scv.getWidth());
_lm.SortType("Date",anywheresoftware.b4a.keywords.Common.True);
// Sorted by Date then ThreadId, as in the print file, so messages of one thread come together and
// headers appear once per run of the same contact.
_lm.SortType("ThreadId",anywheresoftware.b4a.keywords.Common.True);
{
final int step25 = 1;
final int limit25 = (int) (_lm.getSize()-1);
for (_h = (int) (0); (step25 > 0 && _h <= limit25) || (step25 < 0 && _h >= limit25); _h = ((int)(0 + _h + step25))) {
_sms1 = (anywheresoftware.b4a.phone.SmsWrapper.Sms)(_lm.Get(_h));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_sms1));
anywheresoftware.b4a.keywords.Common.Log(_sms1.Address);
_sno = _mlcno.GetContactNamebyPhone(_sms1.Address);
if (_sno== null) { 
_sno = "";};
// a header with the contact name whenever the contact changes
if ((_sno).equals(_previous) == false) { 
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (1)).getObject()));
_pn.AddView((android.view.View)(_p1.getObject()),(int) (0),_yadd,mostCurrent._scv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_cno.Initialize((android.view.View)(_p1.getObject()));
// The name is centered in the 40 dip header the same way _clearcanvas centers the date, using half
// widths and heights and a 4 dip lift.
_cno.DrawText(mostCurrent.activityBA,_sno,(float) ((_p1.getWidth()/(double)2)-(((int) (_cno.MeasureStringWidth(_sno,anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18))))/(double)2)),(float) ((((int) (_cno.MeasureStringHeight(_sno,anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18))))/(double)2)+(_p1.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_yadd = (int) (_yadd+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
_previous = _sno;
_pnsms.Initialize(mostCurrent.activityBA,"");
// _yadd is the y of the next view in the scroll panel; each bubble starts 10 dip below the
// previous view.
_yadd = (int) (_yadd+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_cr = new int[(int) (2)];
;
_cr[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.White;
// received messages on the left, sent messages on the right
switch (BA.switchObjectToInt(_sms1.Type,(int) (1),(int) (2))) {
case 0: {
_cr[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (198),(int) (212),(int) (211));
_pn.AddView((android.view.View)(_pnsms.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_yadd,(int) (mostCurrent._scv.getWidth()/(double)4*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 break; }
case 1: {
_cr[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (198),(int) (212),(int) (163));
_pn.AddView((android.view.View)(_pnsms.getObject()),(int) (mostCurrent._scv.getWidth()-mostCurrent._scv.getWidth()/(double)4*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_yadd,(int) (mostCurrent._scv.getWidth()/(double)4*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 break; }
default: {
 break; }
}
;
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_cr);
_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_pnsms.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_ns = new anywheresoftware.b4a.objects.LabelWrapper();
_ns.Initialize(mostCurrent.activityBA,"");
_ns.setText(BA.ObjectToCharSequence(_sms1.Body));
_ty = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_ty.setObject(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
_ns.setTypeface((android.graphics.Typeface)(_ty.getObject()));
_ns.setTextSize((float) (18));
_ns.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_ns.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The body label starts 50 dip down, below the checkbox and time row, with a provisional 10 dip
// height.
_pnsms.AddView((android.view.View)(_ns.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_pnsms.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// grow the label and its panel to fit the message body
_ns.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ns.getObject()),BA.ObjectToCharSequence(_ns.getText())));
_pnsms.setHeight(_ns.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
// Each checkbox raises ch events, handled by _ch_click, and is tagged with its message; it starts
// ticked when the message id is already in _mapsms.
_ch.Initialize(mostCurrent.activityBA,"ch");
_pnsms.AddView((android.view.View)(_ch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_ch.setTag((Object)(_sms1));
if (_mapsms.ContainsKey(_sms1.Id)) { 
_ch.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_ch.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setTypeface((android.graphics.Typeface)(_ty.getObject()));
_lb.setTextSize((float) (18));
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The time label uses the chosen time format, set before each message's time is formatted.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ftime());
_pnsms.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_lb.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(_sms1.Date)));
// The next view starts below this bubble plus 10 dip.
_yadd = (int) (_pnsms.getHeight()+_yadd+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }
};
// The inner panel's height is set to the final _yadd so the scroll view can scroll through every
// bubble.
_pn.setHeight(_yadd);
mostCurrent._activity.Invalidate();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Starts the process with no day chosen and an empty selection map.
_timevaluesms = 0L;
_mapsms = new anywheresoftware.b4a.objects.collections.Map();
return "";
}

private static class WaitForLayout implements Runnable{
/**
 * Polls every 5 ms until the layout has a width, then fixes the layout's size to its measured
 * values and calls afterFirstLayout once; it stops when the flag is set or no instance is current.
 */
public void run() {
if (afterFirstLayout || mostCurrent == null)
return;
if (mostCurrent.layout.getWidth() == 0) {
BA.handler.postDelayed(this, 5);
return;
}
mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
afterFirstLayout = true;
mostCurrent.afterFirstLayout();
}

}
}
