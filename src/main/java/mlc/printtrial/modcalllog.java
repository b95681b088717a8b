/*
 * Shows the phone's call log for one chosen day as a scrolling list of tinted cards. The user can
 * step or pick the day, tick calls into a selection, choose date and time formats, and write the
 * ticked calls to a text file that a print screen then takes over. Android lifecycle callbacks
 * drive processBA, which raises named events such as globals, activity_create and activity_resume
 * that reach this class's underscore-prefixed methods; creation first waits for a layout pass
 * through WaitForLayout. The chosen day, the selection map and the weekday names are static and
 * outlive one instance, while the view wrappers are rebuilt for each instance and reached through
 * mostCurrent. Settings are a two-entry list, slot 0 for the date format and slot 1 for the time
 * format, saved as callsettings.txt.
 */
package mlc.printtrial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance is one on-screen copy of the call-log screen; the static fields carry the state
 * that has to survive when Android creates a new instance, for example after a rotation.
 */
public class modcalllog extends Activity implements B4AActivity{
	/**
	 * Instance currently in front, or null while paused; set in onCreate and onResume, cleared in
	 * onPause, and checked by WaitForLayout, afterFirstLayout and ResumeMessage so that a replaced
	 * instance stops acting. Every event method reaches views and activityBA through it.
	 */
	public static modcalllog mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero layout width for the current instance; each
	 * onCreate resets it so the new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it gates the creation
	 * of processBA in onCreate and is passed to activity_create as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context built once, on the first onCreate, from the application context so it
	 * outlives each instance; all events, hooks and the paused flag go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to layout; stays null until afterFirstLayout, which is how
	 * onResume tells first creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into Android menu entries in onCreateOptionsMenu; it
     * stays null when no item was added, which makes that method report no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    /**
     * Being false, onCreate always requests a window without a title bar.
     */
    public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive, and onDestroy clears it. Being weak, it does not keep the old instance in
     * memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Ticks of the start of the displayed day. 0 means no day chosen yet, and _activity_resume
     * then sets today; the date buttons replace it and redraw.
     */
    public static long _timevaluecall = 0L;
    /**
     * Ticked calls, keyed by the call's Id with the CallItem as value. Being static, the selection
     * survives day changes, list rebuilds and new instances until it is cleared from the print
     * menu.
     */
    public static anywheresoftware.b4a.objects.collections.Map _mapcall = null;
    /**
     * Weekday names read from the locale in _activity_create and indexed directly by the value
     * DateTime.GetDayOfWeek returns; it is an empty array before that.
     */
    public static String[] _day = null;
    /**
     * Bottom strip, full width and 60dip tall, holding the today, date picker, settings and print
     * buttons.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panelopciones = null;
    /**
     * Top strip, full width and 60dip tall, holding the minus and plus day buttons; _clearcanvas
     * draws the day title onto it.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panelfecha = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imimprimir = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _immenos = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _immas = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imnow = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imfecha = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imsettings = null;
    /**
     * Locale helper whose WeekDays fill _day.
     */
    public de.amberhome.locale.AHLocale _loc = null;
    /**
     * Scroll view of call cards placed between the two strips; each _listarllamadas removes it and
     * builds a new one.
     */
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
    /**
     * Two entries: slot 0 picks the date pattern ("0" MM/dd/yyyy, "1" dd/MM/yyyy, "2" yyyy/MM/dd)
     * and slot 1 the time pattern ("0" HH:mm, "1" h:mm a), as read by _fdate and _ftime.
     */
    public anywheresoftware.b4a.objects.collections.List _listsettings = null;
    /**
     * References to the app's other modules; this class reads paths from _main, sets fields on
     * _modprint, starts _modinter and calls helpers on _varios through them.
     */
    public main _main = null;
    public modprint _modprint = null;
    public modcon _modcon = null;
    public modsend _modsend = null;
    public modinter _modinter = null;
    public varios _varios = null;
    public modweb _modweb = null;
    public modcal _modcal = null;
    public modbarcode _modbarcode = null;
    public modnotas _modnotas = null;
    public modad _modad = null;
    public modcontactos _modcontactos = null;
    public modsms _modsms = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads this class's event
        // methods and records the screen density that later dip sizes depend on.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "mlc.printtrial", "mlc.printtrial.modcalllog");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation finishes an earlier instance that paused without finishing, so only
			// one copy stays alive; the p != this test keeps it from finishing itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modcalllog).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is set, so this has to stay ahead of
        // setContentView below.
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
		mostCurrent = this;
        // Drops the shared link to any older activity context until afterFirstLayout publishes the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The event methods need real view sizes, so creation stops here; WaitForLayout polls
		// every 5 ms on the main handler until the layout has a width. When startFromActivity
		// returns false, this method does not post it itself.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true)) {
            BA.handler.postDelayed(wl, 5);
        }

	}
	/**
	 * Second half of creation, run once the layout has a size. It builds the activity context,
	 * raises globals, then activity_create, then the first activity_resume. Globals has to come
	 * first because _globals creates the view wrappers that _activity_create initialises, and
	 * resume has to come last because _clearcanvas indexes the weekday names that _activity_create
	 * loads.
	 */
	private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout; only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mlc.printtrial", "mlc.printtrial.modcalllog");
        
        // Publishes the new context weakly, so the process context can reach it without keeping
        // the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The extra SHELL and CREATE events are raised only when processBA reports shell mode; in
        // a normal run the block is skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
		    if (isFirst)
    			processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "mlc.printtrial.modcalllog", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through main by reflection, then this module's own globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modcalllog) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so that event sees FirstTime = true exactly once per
		// process.
		isFirst = false;
		// activity_create can start another activity or finish this one, so the instance is
		// checked again before it is resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modcalllog) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and a
        // failure is just printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
                e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items before the options menu is built; the order of the calls becomes the order of
	 * the menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns menuItems into real entries, each with a listener that raises <eventName>_click; a
	 * hook that returns true takes over the whole menu instead.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick method exists; when ActionBar or its methods are absent,
            // the exception is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);          
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items it returns false, which tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes onto the action
                    // bar when there is space.
                    if (bmi.addToBar) {
				java.lang.reflect.Method inv = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
                            inv.invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				} 
			}
			// Event names are lowercased with the runtime culture so they match the lowercase
			// event methods.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * Only the home button is handled here, as activity_actionbarhomeclick; the entries built above
  * are answered by their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * The hook runs first, and the menu is then always reported as ready to show.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged only when such a method exists, passing the new focus
     * state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Links one Android menu item to the event name fixed when the menu was built; the item's
	 * title is passed as the event sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class, so other modules can hand it to StartActivity, as this class does with
     * modinter.
     */
    public static Class<?> getObject() {
		return modcalllog.class;
	}
	/**
	 * Caches whether activity_keypress exists: null means not checked yet, so the lookup runs once
	 * per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the key first. Then, if activity_keypress exists, the key goes to it: on API 18
	 * and later the back key is handed to the handler and reported as consumed at once, while
	 * other keys are answered within this call. Without the method, Android's default handling
	 * runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
	 * Raises activity_keypress for one key code, either later from the handler using kc, or at
	 * once through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as consumed. False on the back key finishes the
			// activity and still reports it as handled; false on any other key returns false, so
			// onKeyDown falls through to Android. Example: answering false to KEYCODE_BACK ends
			// the screen.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown without the special back-key case: a null or true result from
     * activity_keyup consumes the key.
     */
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
	/**
	 * setIntent makes later getIntent calls return this newest intent rather than the one that
	 * first started the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * _activity is still null when a pause arrives before the first layout, and then no events are
     * raised. Otherwise activity_pause gets isFinishing as UserClosed, the process is marked
     * paused and mostCurrent is cleared.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modcalllog) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once this instance is destroyed, the next onCreate has no earlier instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * During first creation activityBA is still null and afterFirstLayout raises the resume event
     * itself; on later resumes the event is posted so it runs after Android has finished resuming.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs, so a quick pause or a newer instance cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modcalllog) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA; the hook receives only the request and result codes, not the data
	 * intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which reaches _globals and gives the current instance a fresh set of view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
	/**
	 * Raises one activity_permissionresult per permission with its name and whether its grant code
	 * equals 0, PackageManager.PERMISSION_GRANTED. Both arrays are read at the same index, so they
	 * have to be the same length.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
		int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] param = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, param);
		}
	}

	/**
	 * Finds <package>.main by reflection and calls its initializeProcessGlobals; any failure is
	 * rethrown unchecked, which stops the creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Builds the whole screen from code: a background chosen by orientation, the bottom strip with the
 * today, date, settings and print buttons, and the top strip with the minus and plus buttons. It
 * then loads the weekday names and the two format settings. Each ImageView is given a lowercase
 * event prefix, so its clicks reach methods such as _immenos_click. FirstTime is not read; the
 * views are rebuilt on every creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Holds the background bitmap until it is set on the activity.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fondo = null;
 //BA.debugLineNum = 47;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 49;BA.debugLine="Dim fondo As Bitmap";
_fondo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 50;BA.debugLine="Select Case Activity.Width < Activity.Height  'q";
switch (BA.switchObjectToInt(mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight(),anywheresoftware.b4a.keywords.Common.True)) {
// switchObjectToInt compares the portrait test with True and gives 0 on a match. Example: 720 wide
// by 1280 high is true, so case 0 loads basevertical.jpg; a landscape screen falls to the default
// and loads basehorizontal.jpg.
case 0: {
 //BA.debugLineNum = 52;BA.debugLine="fondo.Initialize(File.DirAssets,\"basevertical.j";
_fondo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"basevertical.jpg");
 break; }
default: {
 //BA.debugLineNum = 54;BA.debugLine="fondo.Initialize(File.DirAssets,\"basehorizontal";
_fondo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"basehorizontal.jpg");
 break; }
}
// Placement below, converted to pixels with DipToCurrent: imMenos sits 5dip from the left and
// imMas 45dip from the right of the top strip, both 40dip square and 10dip down. imNow, imFecha
// and imSettings are 50dip squares at 10, 70 and 130dip in the bottom strip, and imImprimir sits
// 60dip from its right edge. The settings then come from callsettings.txt under Main.miPath when
// it exists, and go back to two "0" entries when the file holds any count other than two.
;
 //BA.debugLineNum = 56;BA.debugLine="Activity.SetBackgroundImage(fondo)";
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(_fondo.getObject()));
 //BA.debugLineNum = 58;BA.debugLine="PanelOpciones.Initialize(\"\")";
mostCurrent._panelopciones.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 59;BA.debugLine="Activity.AddView(PanelOpciones,0,Activity.Height-";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelopciones.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 //BA.debugLineNum = 62;BA.debugLine="PanelOpciones.Background = Varios.Gradient(0)";
mostCurrent._panelopciones.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (0)).getObject()));
 //BA.debugLineNum = 65;BA.debugLine="PanelFecha.Initialize(\"\")";
mostCurrent._panelfecha.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 66;BA.debugLine="Activity.AddView(PanelFecha,0,0,Activity.Width,D";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelfecha.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 //BA.debugLineNum = 68;BA.debugLine="imMenos.Initialize(\"imMenos\")";
mostCurrent._immenos.Initialize(mostCurrent.activityBA,"immenos");
 //BA.debugLineNum = 69;BA.debugLine="imMenos.Bitmap=LoadBitmap(File.DirAssets,\"restar.";
mostCurrent._immenos.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"restar.png").getObject()));
 //BA.debugLineNum = 70;BA.debugLine="imMenos.Gravity=Gravity.FILL";
mostCurrent._immenos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 71;BA.debugLine="PanelFecha.AddView(imMenos,DipToCurrent(5),DipToC";
mostCurrent._panelfecha.AddView((android.view.View)(mostCurrent._immenos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 73;BA.debugLine="imMas.Initialize(\"imMas\")";
mostCurrent._immas.Initialize(mostCurrent.activityBA,"immas");
 //BA.debugLineNum = 74;BA.debugLine="imMas.Bitmap=LoadBitmap(File.DirAssets,\"sumar.png";
mostCurrent._immas.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sumar.png").getObject()));
 //BA.debugLineNum = 75;BA.debugLine="imMas.Gravity=Gravity.FILL";
mostCurrent._immas.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 76;BA.debugLine="PanelFecha.AddView(imMas,PanelFecha.Width-DipToCu";
mostCurrent._panelfecha.AddView((android.view.View)(mostCurrent._immas.getObject()),(int) (mostCurrent._panelfecha.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 79;BA.debugLine="imNow.Initialize(\"imNow\")";
mostCurrent._imnow.Initialize(mostCurrent.activityBA,"imnow");
 //BA.debugLineNum = 80;BA.debugLine="imNow.Bitmap=LoadBitmap(File.DirAssets,\"calendar6";
mostCurrent._imnow.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar64now.png").getObject()));
 //BA.debugLineNum = 81;BA.debugLine="imNow.Gravity=Gravity.FILL";
mostCurrent._imnow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 82;BA.debugLine="PanelOpciones.AddView(imNow,DipToCurrent(10),DipT";
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imnow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 84;BA.debugLine="imFecha.Initialize(\"imFecha\")";
mostCurrent._imfecha.Initialize(mostCurrent.activityBA,"imfecha");
 //BA.debugLineNum = 85;BA.debugLine="imFecha.Bitmap=LoadBitmap(File.DirAssets,\"calenda";
mostCurrent._imfecha.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar64.png").getObject()));
 //BA.debugLineNum = 86;BA.debugLine="imFecha.Gravity=Gravity.FILL";
mostCurrent._imfecha.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 87;BA.debugLine="PanelOpciones.AddView(imFecha,DipToCurrent(70),Di";
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imfecha.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 90;BA.debugLine="imSettings.Initialize(\"imSettings\")";
mostCurrent._imsettings.Initialize(mostCurrent.activityBA,"imsettings");
 //BA.debugLineNum = 91;BA.debugLine="imSettings.Bitmap=LoadBitmap(File.DirAssets,\"sett";
mostCurrent._imsettings.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings64.png").getObject()));
 //BA.debugLineNum = 92;BA.debugLine="imSettings.Gravity=Gravity.FILL";
mostCurrent._imsettings.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 93;BA.debugLine="PanelOpciones.AddView(imSettings,DipToCurrent(130";
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imsettings.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 96;BA.debugLine="imImprimir.Initialize(\"imImprimir\")";
mostCurrent._imimprimir.Initialize(mostCurrent.activityBA,"imimprimir");
 //BA.debugLineNum = 97;BA.debugLine="imImprimir.Bitmap=LoadBitmap(File.DirAssets,\"impr";
mostCurrent._imimprimir.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imprimir.png").getObject()));
 //BA.debugLineNum = 98;BA.debugLine="imImprimir.Gravity=Gravity.FILL";
mostCurrent._imimprimir.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 99;BA.debugLine="PanelOpciones.AddView(imImprimir,Activity.Width-D";
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imimprimir.getObject()),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 102;BA.debugLine="loc.Initialize";
mostCurrent._loc.Initialize();
 //BA.debugLineNum = 103;BA.debugLine="Day=loc.WeekDays";
mostCurrent._day = mostCurrent._loc.getWeekDays();
 //BA.debugLineNum = 105;BA.debugLine="listsettings.Initialize";
mostCurrent._listsettings.Initialize();
 //BA.debugLineNum = 106;BA.debugLine="listsettings.Clear";
mostCurrent._listsettings.Clear();
 //BA.debugLineNum = 107;BA.debugLine="If File.Exists(Main.miPath,\"callsettings.txt\") Th";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._mipath,"callsettings.txt")) { 
 //BA.debugLineNum = 108;BA.debugLine="listsettings=File.ReadList(Main.miPath,\"callsett";
mostCurrent._listsettings = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"callsettings.txt");
 //BA.debugLineNum = 109;BA.debugLine="If listsettings.Size < 2 Or listsettings.Size >";
if (mostCurrent._listsettings.getSize()<2 || mostCurrent._listsettings.getSize()>2) { 
 //BA.debugLineNum = 110;BA.debugLine="listsettings.Clear";
mostCurrent._listsettings.Clear();
 //BA.debugLineNum = 111;BA.debugLine="listsettings.Add(\"0\")";
mostCurrent._listsettings.Add((Object)("0"));
 //BA.debugLineNum = 112;BA.debugLine="listsettings.Add(\"0\")";
mostCurrent._listsettings.Add((Object)("0"));
 };
 }else {
 //BA.debugLineNum = 115;BA.debugLine="Try";
try { //BA.debugLineNum = 116;BA.debugLine="Select Case DateTime.getDeviceDefaultDateFormat";
// With no settings file, the date slot is derived from the device's default date format,
// uppercased so letter case does not matter. Example: a device format of dd/MM/yyyy becomes
// DD/MM/YYYY, matches the second string and stores "1"; an unknown pattern stores "0". The time
// slot is always "0" afterwards. Nothing is written to disk here; the file is written only when a
// format is picked in settings.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.DateTime.getDeviceDefaultDateFormat().toUpperCase(),"MM/DD/YYYY","DD/MM/YYYY","YYYY/MM/DD")) {
case 0: {
 //BA.debugLineNum = 118;BA.debugLine="listsettings.Add(\"0\")";
mostCurrent._listsettings.Add((Object)("0"));
 break; }
case 1: {
 //BA.debugLineNum = 120;BA.debugLine="listsettings.Add(\"1\")";
mostCurrent._listsettings.Add((Object)("1"));
 break; }
case 2: {
 //BA.debugLineNum = 122;BA.debugLine="listsettings.Add(\"2\")";
mostCurrent._listsettings.Add((Object)("2"));
 break; }
default: {
 //BA.debugLineNum = 124;BA.debugLine="listsettings.Add(\"0\")";
mostCurrent._listsettings.Add((Object)("0"));
 break; }
}
;
 } 
       catch (Exception e32) {
			// If reading the device format fails, the list is reset to a single "0", and the time
			// "0" added after the try still brings it to two entries.
			processBA.setLastException(e32); //BA.debugLineNum = 127;BA.debugLine="listsettings.Clear";
mostCurrent._listsettings.Clear();
 //BA.debugLineNum = 128;BA.debugLine="listsettings.Add(\"0\")";
mostCurrent._listsettings.Add((Object)("0"));
 };
 //BA.debugLineNum = 130;BA.debugLine="listsettings.Add(\"0\")";
mostCurrent._listsettings.Add((Object)("0"));
 };
 //BA.debugLineNum = 134;BA.debugLine="End Sub";
return "";
}
/**
 * Nothing is saved on pause; the chosen day and the selection stay in static fields.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 138;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLineNum = 140;BA.debugLine="End Sub";
return "";
}
/**
 * Makes sure a day and the selection map exist, then redraws the title and the list.
 * _process_globals leaves the map uninitialized, so it is initialized here before anything reads
 * it.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 142;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 143;BA.debugLine="Try";
try { //BA.debugLineNum = 144;BA.debugLine="If timevaluecall = 0 Then";
// Only a resume with no day chosen picks today. DateParse(Date(now)) drops the time of day: the
// date is formatted without a time and parsed back, which gives the start of today. Later resumes
// keep whatever day the user moved to.
if (_timevaluecall==0) { 
 //BA.debugLineNum = 145;BA.debugLine="timevaluecall=DateTime.DateParse(DateTime.Date(D";
_timevaluecall = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 } 
       catch (Exception e5) {
			// A failure is only logged and leaves _timevaluecall as it was.
			processBA.setLastException(e5); //BA.debugLineNum = 148;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 //BA.debugLineNum = 151;BA.debugLine="If mapcall.IsInitialized = False Then";
if (_mapcall.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 152;BA.debugLine="mapcall.Initialize";
_mapcall.Initialize();
 };
 //BA.debugLineNum = 155;BA.debugLine="ClearCanvas";
_clearcanvas();
 //BA.debugLineNum = 156;BA.debugLine="listarllamadas";
_listarllamadas();
 //BA.debugLineNum = 158;BA.debugLine="End Sub";
return "";
}
/**
 * Toggles one call in the selection. The clicked checkbox carries its CallItem in Tag, set by
 * _listarllamadas, and the Id decides membership. The box state is then set from the result, so
 * the box and the map stay in step. Example: clicking a call with Id 42 that is absent stores 42
 * and checks the box; clicking again removes 42 and unchecks it.
 */
public static String  _ch_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _d = null;
anywheresoftware.b4a.phone.CallLogWrapper.CallItem _lc = null;
 //BA.debugLineNum = 160;BA.debugLine="Sub ch_Click";
 //BA.debugLineNum = 161;BA.debugLine="Try";
try { //BA.debugLineNum = 162;BA.debugLine="Dim d As CheckBox = Sender";
_d = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Sender is the view whose event is running, here one of the checkboxes created with the "ch"
// prefix.
_d.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLineNum = 163;BA.debugLine="Dim lc As CallItem = d.Tag";
_lc = (anywheresoftware.b4a.phone.CallLogWrapper.CallItem)(_d.getTag());
 //BA.debugLineNum = 164;BA.debugLine="If mapcall.ContainsKey(lc.Id) Then";
if (_mapcall.ContainsKey(_lc.Id)) { 
 //BA.debugLineNum = 165;BA.debugLine="mapcall.Remove(lc.Id)";
_mapcall.Remove(_lc.Id);
 //BA.debugLineNum = 166;BA.debugLine="d.Checked=False";
_d.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLineNum = 168;BA.debugLine="mapcall.Put(lc.Id,lc)";
_mapcall.Put((Object)(_lc.Id),(Object)(_lc));
 //BA.debugLineNum = 169;BA.debugLine="d.Checked=True";
_d.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLineNum = 172;BA.debugLine="Activity.Invalidate";
mostCurrent._activity.Invalidate();
 } 
       catch (Exception e14) {
			// Errors, such as a Tag that is not a CallItem, are logged before the map is touched,
			// so the selection stays as it was.
			processBA.setLastException(e14); //BA.debugLineNum = 174;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 //BA.debugLineNum = 177;BA.debugLine="End Sub";
return "";
}
/**
 * Redraws the top strip's title as "WEEKDAY, date" for the chosen day. Setting the background
 * again first wipes the old text, because drawing only adds pixels. The title is centred from its
 * measured size: x = width/2 - textWidth/2, and the baseline is at height/2 + textHeight/2 - 2dip.
 * Example: a 720 px strip and a title 300 px wide give x = 210.
 */
public static String  _clearcanvas() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _l1 = null;
String _l1s = "";
float _s1w = 0f;
float _s1h = 0f;
 //BA.debugLineNum = 180;BA.debugLine="Sub ClearCanvas";
 //BA.debugLineNum = 181;BA.debugLine="Try";
try { //BA.debugLineNum = 182;BA.debugLine="PanelFecha.Background= Varios.Gradient(0)";
mostCurrent._panelfecha.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (0)).getObject()));
_l1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_l1s = "";
_s1w = 0f;
_s1h = 0f;
 //BA.debugLineNum = 184;BA.debugLine="L1s=Day(DateTime.GetDayOfWeek(timevaluecall)).To";
_l1s = mostCurrent._day[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_timevaluecall)].toUpperCase()+", ";
 //BA.debugLineNum = 185;BA.debugLine="Try";
try { //BA.debugLineNum = 186;BA.debugLine="DateTime.DateFormat=fdate";
// Sets the global DateFormat so that DateTime.Date below uses the chosen pattern; if this throws,
// the error is logged and the format already in use stays.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_fdate());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); //BA.debugLineNum = 188;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 //BA.debugLineNum = 190;BA.debugLine="L1s=L1s & DateTime.Date(timevaluecall)";
_l1s = _l1s+anywheresoftware.b4a.keywords.Common.DateTime.Date(_timevaluecall);
 //BA.debugLineNum = 191;BA.debugLine="L1.Initialize(PanelFecha)";
_l1.Initialize((android.view.View)(mostCurrent._panelfecha.getObject()));
 //BA.debugLineNum = 192;BA.debugLine="S1w = L1.MeasureStringWidth(L1s, Typeface.SANS_S";
_s1w = (float) (_l1.MeasureStringWidth(_l1s,anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18)));
 //BA.debugLineNum = 193;BA.debugLine="S1h = L1.MeasureStringHeight(L1s, Typeface.SANS_S";
_s1h = (float) (_l1.MeasureStringHeight(_l1s,anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18)));
 //BA.debugLineNum = 194;BA.debugLine="L1.DrawText(L1s,PanelFecha.Width/2 - s1w/2,Panel";
_l1.DrawText(mostCurrent.activityBA,_l1s,(float) (mostCurrent._panelfecha.getWidth()/(double)2-_s1w/(double)2),(float) (mostCurrent._panelfecha.getHeight()/(double)2+_s1h/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 //BA.debugLineNum = 196;BA.debugLine="Activity.Invalidate";
mostCurrent._activity.Invalidate();
 } 
       catch (Exception e19) {
			// A failure at any step is logged; the strip may then show its fresh background
			// without a title.
			processBA.setLastException(e19); //BA.debugLineNum = 198;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 //BA.debugLineNum = 201;BA.debugLine="End Sub";
return "";
}
/**
 * Takes whole units of pTstVal out of pDur, appends the count and label to psb, and returns what
 * is left for the next, smaller unit. Nothing is appended while pDur is below one unit, so zero
 * parts are left out, and every part after the first is preceded by ", ". Once a unit is taken,
 * the remainder is below pTstVal, so the int return holds it.
 */
public static int  _durtest(long _pdur,anywheresoftware.b4a.keywords.StringBuilderWrapper _psb,int _ptstval,String _ptxt) throws Exception{
int _ldurval = 0;
 //BA.debugLineNum = 204;BA.debugLine="Sub DurTest(pDur As Long, psb As StringBuilder, pT";
 //BA.debugLineNum = 205;BA.debugLine="If pDur >= pTstVal Then";
if (_pdur>=_ptstval) { 
 //BA.debugLineNum = 206;BA.debugLine="Dim lDurVal As Int = Floor(pDur / pTstVal)";
_ldurval = (int) (anywheresoftware.b4a.keywords.Common.Floor(_pdur/(double)_ptstval));
 //BA.debugLineNum = 207;BA.debugLine="pDur = pDur Mod pTstVal";
_pdur = (long) (_pdur%_ptstval);
 //BA.debugLineNum = 208;BA.debugLine="If lDurVal = 1 Then pTxt = pTxt.Replace(\"S\",\"\")";
if (_ldurval==1) { 
// When the count is exactly 1 the plural "HRS" becomes "HR"; "MIN" and "SEC" stay the same.
_ptxt = _ptxt.replace("HRS","HR");};
 //BA.debugLineNum = 209;BA.debugLine="If psb.Length = 0 Then";
if (_psb.getLength()==0) { 
 //BA.debugLineNum = 210;BA.debugLine="psb.Append(lDurVal & \" \" & pTxt)";
_psb.Append(BA.NumberToString(_ldurval)+" "+_ptxt);
 }else {
 //BA.debugLineNum = 212;BA.debugLine="psb.Append(\", \" & lDurVal & \" \" & pTxt)";
_psb.Append(", "+BA.NumberToString(_ldurval)+" "+_ptxt);
 };
 };
 //BA.debugLineNum = 215;BA.debugLine="Return pDur";
if (true) return (int) (_pdur);
 //BA.debugLineNum = 216;BA.debugLine="End Sub";
return 0;
}
/**
 * Turns slot 0 into a date pattern: "0" MM/dd/yyyy, "1" dd/MM/yyyy, "2" yyyy/MM/dd. Any other
 * value, and any failure inside the switch, gives dd/MM/yyyy, so callers always get a pattern.
 */
public static String  _fdate() throws Exception{
String _cdate = "";
String _sel = "";
 //BA.debugLineNum = 219;BA.debugLine="Sub fdate As String";
 //BA.debugLineNum = 220;BA.debugLine="Dim cdate As String";
_cdate = "";
// The slot is read as text so that it can be matched against the string cases below.
_sel = BA.ObjectToString(mostCurrent._listsettings.Get((int) (0)));
 //BA.debugLineNum = 221;BA.debugLine="Try";
try { //BA.debugLineNum = 222;BA.debugLine="Select Case listsettings.Get(0)";
switch (BA.switchObjectToInt(_sel,"0","1","2")) {
case 0: {
 //BA.debugLineNum = 224;BA.debugLine="cdate=\"MM/dd/yyyy\"";
_cdate = "MM/dd/yyyy";
 break; }
case 1: {
 //BA.debugLineNum = 226;BA.debugLine="cdate=\"dd/MM/yyyy\"";
_cdate = "dd/MM/yyyy";
 break; }
case 2: {
 //BA.debugLineNum = 228;BA.debugLine="cdate=\"yyyy/MM/dd\"";
_cdate = "yyyy/MM/dd";
 break; }
default: {
 //BA.debugLineNum = 230;BA.debugLine="cdate=\"dd/MM/yyyy\"";
_cdate = "dd/MM/yyyy";
 break; }
}
;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); //BA.debugLineNum = 233;BA.debugLine="cdate=\"dd/MM/yyyy\"";
_cdate = "dd/MM/yyyy";
 };
 //BA.debugLineNum = 235;BA.debugLine="Return cdate";
if (true) return _cdate;
 //BA.debugLineNum = 236;BA.debugLine="End Sub";
return "";
}
/**
 * Offers the three date patterns in the same order as the cases in _fdate, so the chosen index is
 * exactly the value to store. The current slot 0 is preselected. On a choice it stores the index,
 * saves both slots to callsettings.txt, then redraws the title and the list so the new pattern
 * shows at once. Cancelling, which gives a negative result, changes nothing. Example: choosing
 * yyyy/MM/dd stores 2.
 */
public static String  _formatofecha() throws Exception{
anywheresoftware.b4a.objects.collections.List _lx = null;
int _n = 0;
 //BA.debugLineNum = 239;BA.debugLine="Sub FormatoFecha";
 //BA.debugLineNum = 240;BA.debugLine="Try";
try { //BA.debugLineNum = 241;BA.debugLine="Dim Lx As List";
// Keep this order aligned with the cases in _fdate; the index is stored as is.
_lx = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 242;BA.debugLine="Lx.Initialize";
_lx.Initialize();
 //BA.debugLineNum = 243;BA.debugLine="Lx.Add(\"MM/dd/yyyy\")";
_lx.Add((Object)("MM/dd/yyyy"));
 //BA.debugLineNum = 244;BA.debugLine="Lx.Add(\"dd/MM/yyyy\")";
_lx.Add((Object)("dd/MM/yyyy"));
 //BA.debugLineNum = 245;BA.debugLine="Lx.Add(\"yyyy/MM/dd\")";
_lx.Add((Object)("yyyy/MM/dd"));
 //BA.debugLineNum = 246;BA.debugLine="Dim n As Int=InputList(Lx,\"Select Date Format\",N";
_n = anywheresoftware.b4a.keywords.Common.InputList(_lx,BA.ObjectToCharSequence("Select Date Format"),(int) (BA.ObjectToNumber(mostCurrent._listsettings.Get((int) (0)))),mostCurrent.activityBA);
 //BA.debugLineNum = 247;BA.debugLine="If n>-1 Then";
if (_n>-1) { 
 //BA.debugLineNum = 248;BA.debugLine="listsettings.Set(0,n)";
mostCurrent._listsettings.Set((int) (0),(Object)(_n));
 //BA.debugLineNum = 249;BA.debugLine="File.WriteList(Main.miPath,\"callsettings.txt\",";
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._mipath,"callsettings.txt",mostCurrent._listsettings);
 //BA.debugLineNum = 250;BA.debugLine="ClearCanvas";
_clearcanvas();
 //BA.debugLineNum = 251;BA.debugLine="listarllamadas";
_listarllamadas();
 };
 } 
       catch (Exception e15) {
			// Failures, such as a slot 0 that does not read as a number, are logged and nothing is
			// saved.
			processBA.setLastException(e15); //BA.debugLineNum = 254;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 //BA.debugLineNum = 256;BA.debugLine="End Sub";
return "";
}
/**
 * Same flow for slot 1: index 0 is the 24-hour HH:mm and index 1 the 12-hour h:mm a with an AM/PM
 * marker, matching the cases in _ftime. Example: choosing h:mm a stores 1, so in an English locale
 * a call at 14:05 later shows as 2:05 PM.
 */
public static String  _formatohora() throws Exception{
anywheresoftware.b4a.objects.collections.List _lx = null;
int _n = 0;
 //BA.debugLineNum = 258;BA.debugLine="Sub FormatoHora";
 //BA.debugLineNum = 259;BA.debugLine="Try";
try { //BA.debugLineNum = 260;BA.debugLine="Dim Lx As List";
_lx = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 261;BA.debugLine="Lx.Initialize";
_lx.Initialize();
 //BA.debugLineNum = 262;BA.debugLine="Lx.Add(\"HH:mm\")";
_lx.Add((Object)("HH:mm"));
 //BA.debugLineNum = 263;BA.debugLine="Lx.Add(\"h:mm a\")";
_lx.Add((Object)("h:mm a"));
 //BA.debugLineNum = 264;BA.debugLine="Dim n As Int=InputList(Lx,\"Select Time Format\",N";
_n = anywheresoftware.b4a.keywords.Common.InputList(_lx,BA.ObjectToCharSequence("Select Time Format"),(int) (BA.ObjectToNumber(mostCurrent._listsettings.Get((int) (1)))),mostCurrent.activityBA);
 //BA.debugLineNum = 265;BA.debugLine="If n>-1 Then";
if (_n>-1) { 
 //BA.debugLineNum = 266;BA.debugLine="listsettings.Set(1,n)";
mostCurrent._listsettings.Set((int) (1),(Object)(_n));
 //BA.debugLineNum = 267;BA.debugLine="File.WriteList(Main.miPath,\"callsettings.txt\",";
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._mipath,"callsettings.txt",mostCurrent._listsettings);
 //BA.debugLineNum = 268;BA.debugLine="ClearCanvas";
_clearcanvas();
 //BA.debugLineNum = 269;BA.debugLine="listarllamadas";
_listarllamadas();
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15); //BA.debugLineNum = 272;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 //BA.debugLineNum = 274;BA.debugLine="End Sub";
return "";
}
/**
 * Turns slot 1 into a time pattern: "1" gives h:mm a, while "0", any other value and any failure
 * give HH:mm.
 */
public static String  _ftime() throws Exception{
String _rtime = "";
String _sel = "";
 //BA.debugLineNum = 276;BA.debugLine="Sub ftime As String";
 //BA.debugLineNum = 277;BA.debugLine="Dim rtime As String";
_rtime = "";
_sel = BA.ObjectToString(mostCurrent._listsettings.Get((int) (1)));
 //BA.debugLineNum = 278;BA.debugLine="Try";
try { //BA.debugLineNum = 279;BA.debugLine="Select Case listsettings.Get(1)";
switch (BA.switchObjectToInt(_sel,"0","1")) {
case 0: {
 //BA.debugLineNum = 281;BA.debugLine="rtime=\"HH:mm\"";
_rtime = "HH:mm";
 break; }
case 1: {
 //BA.debugLineNum = 283;BA.debugLine="rtime=\"h:mm a\"";
_rtime = "h:mm a";
 break; }
default: {
 //BA.debugLineNum = 285;BA.debugLine="rtime=\"HH:mm\"";
_rtime = "HH:mm";
 break; }
}
;
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); //BA.debugLineNum = 288;BA.debugLine="rtime=\"HH:mm\"";
_rtime = "HH:mm";
 };
 //BA.debugLineNum = 290;BA.debugLine="Return rtime";
if (true) return _rtime;
 //BA.debugLineNum = 291;BA.debugLine="End Sub";
return "";
}
/**
 * Builds a duration text by taking out hours, minutes and seconds in turn with DurTest, dividing
 * by 3600, 60 and 1. Example: 3725 gives "1 HR, 2 MIN, 5 SEC" (3725 = 3600 + 2×60 + 5), and 120
 * gives "2 MIN".
 */
public static String  _getduration(long _ms) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _lsb = null;
 //BA.debugLineNum = 296;BA.debugLine="Sub GetDuration(ms As Long) As String";
 //BA.debugLineNum = 297;BA.debugLine="Dim lsb As StringBuilder";
_lsb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLineNum = 298;BA.debugLine="lsb.Initialize";
_lsb.Initialize();
 //BA.debugLineNum = 299;BA.debugLine="ms = DurTest(ms, lsb, 3600, \"HRS\") 'Hours";
_ms = _durtest(_ms,_lsb,(int) (3600),"HRS");
 //BA.debugLineNum = 300;BA.debugLine="ms = DurTest(ms, lsb, 60, \"MIN\") 'Minutes";
_ms = _durtest(_ms,_lsb,(int) (60),"MIN");
 //BA.debugLineNum = 301;BA.debugLine="ms = DurTest(ms, lsb, 1, \"SEC\") 'Seconds";
_ms = _durtest(_ms,_lsb,(int) (1),"SEC");
 //BA.debugLineNum = 302;BA.debugLine="If lsb.Length = 0 Then Return\"0 SEC\" 'was zero se";
if (_lsb.getLength()==0) { 
// Reached when no unit was taken, for example for 0 or a negative value.
if (true) return "0 SEC";};
 //BA.debugLineNum = 303;BA.debugLine="Return lsb.ToString";
if (true) return _lsb.ToString();
 //BA.debugLineNum = 304;BA.debugLine="End Sub";
return "";
}
/**
 * Gives each new instance fresh, uninitialized wrappers for its views and helpers, so nothing from
 * an earlier view tree is reused. Day becomes an empty array until _activity_create reads the
 * weekday names, and scv starts uninitialized, so the first _listarllamadas has no old scroll view
 * to remove.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 10;BA.debugLine="Dim PanelOpciones As Panel";
mostCurrent._panelopciones = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Dim PanelFecha As Panel";
mostCurrent._panelfecha = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 12;BA.debugLine="Dim imImprimir,imMenos,imMas,imNow,imFecha,imSett";
mostCurrent._imimprimir = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._immenos = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._immas = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imnow = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imfecha = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imsettings = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 13;BA.debugLine="Dim loc As AHLocale";
mostCurrent._loc = new de.amberhome.locale.AHLocale();
 //BA.debugLineNum = 14;BA.debugLine="Dim Day() As String";
mostCurrent._day = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._day,"");
 //BA.debugLineNum = 16;BA.debugLine="Dim scv As ScrollView 'Scroll de Pedidos";
mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 17;BA.debugLine="Dim listsettings As List";
mostCurrent._listsettings = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 19;BA.debugLine="End Sub";
return "";
}
/**
 * Opens a date picker preset to today; only OK replaces the chosen day and redraws the title and
 * list, while Cancel keeps the current day.
 */
public static String  _imfecha_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _f = null;
 //BA.debugLineNum = 574;BA.debugLine="Sub imFecha_Click";
 //BA.debugLineNum = 575;BA.debugLine="Dim f As DateDialog";
_f = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
 //BA.debugLineNum = 576;BA.debugLine="f.Year=DateTime.GetYear(DateTime.now)";
_f.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 //BA.debugLineNum = 577;BA.debugLine="f.Month=DateTime.GetMonth(DateTime.now)";
_f.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 //BA.debugLineNum = 578;BA.debugLine="f.DayOfMonth=DateTime.GetDayOfMonth(DateTime.now)";
_f.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 //BA.debugLineNum = 580;BA.debugLine="If f.Show(\"\",\"Select Call Log date\",\"OK\",\"Cancel\",\"\"";
if (_f.Show("","Select Call Log date","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 581;BA.debugLine="timevaluecall=f.DateTicks";
_timevaluecall = _f.getDateTicks();
 //BA.debugLineNum = 582;BA.debugLine="ClearCanvas";
_clearcanvas();
 //BA.debugLineNum = 583;BA.debugLine="listarllamadas";
_listarllamadas();
 };
 //BA.debugLineNum = 586;BA.debugLine="End Sub";
return "";
}
/**
 * Each long-click handler in this class only shows a short message that names what its button
 * does.
 */
public static String  _imfecha_longclick() throws Exception{
 //BA.debugLineNum = 589;BA.debugLine="Sub imFecha_LongClick";
 //BA.debugLineNum = 590;BA.debugLine="Msgbox(\"Select Date\",\"Call Log\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Select Date"),BA.ObjectToCharSequence("Call Log"),mostCurrent.activityBA);
 //BA.debugLineNum = 591;BA.debugLine="End Sub";
return "";
}
/**
 * With at least one call ticked, offers print or clear. Clear empties the selection and redraws
 * the list. Print writes a report to call<n>.txt in Main.DirRoot, newest call first, with a day
 * heading each time the date changes, then gives the file to modprint, opens modinter and finishes
 * this screen. With nothing ticked it only shows a message.
 */
public static String  _imimprimir_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _rx = null;
int _n = 0;
String _l1s = "";
String _cga = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _f = null;
anywheresoftware.b4a.objects.collections.List _m = null;
anywheresoftware.b4a.phone.CallLogWrapper.CallItem _lci = null;
long _l0 = 0L;
long _lsd = 0L;
String _l4 = "";
 //BA.debugLineNum = 593;BA.debugLine="Sub imImprimir_Click";
 //BA.debugLineNum = 595;BA.debugLine="Try";
try { //BA.debugLineNum = 596;BA.debugLine="If mapcall.Size > 0 Then";
if (_mapcall.getSize()>0) { 
 //BA.debugLineNum = 598;BA.debugLine="Dim Rx As List";
_rx = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 599;BA.debugLine="Rx.Initialize";
_rx.Initialize();
 //BA.debugLineNum = 600;BA.debugLine="Rx.Add(\"Print Selected Call Log\")";
_rx.Add((Object)("Print Selected Call Log"));
 //BA.debugLineNum = 601;BA.debugLine="Rx.Add(\"Cancel and Uncheck All Call Log\")";
_rx.Add((Object)("Cancel and Uncheck All Call Log"));
 //BA.debugLineNum = 602;BA.debugLine="Dim n As Int=InputList(Rx,\"Print or Uncheck  : \"";
_n = anywheresoftware.b4a.keywords.Common.InputList(_rx,BA.ObjectToCharSequence("Print or Uncheck  : "+BA.NumberToString(_mapcall.getSize())+" Call Log."),(int) (-1),mostCurrent.activityBA);
 //BA.debugLineNum = 603;BA.debugLine="If n>-1 Then";
if (_n>-1) { 
 //BA.debugLineNum = 604;BA.debugLine="If n=1 Then";
if (_n==1) { 
 //BA.debugLineNum = 605;BA.debugLine="mapcall.Clear";
_mapcall.Clear();
 //BA.debugLineNum = 606;BA.debugLine="listarllamadas";
_listarllamadas();
 }else {
 //BA.debugLineNum = 612;BA.debugLine="cga=varios.contar";
_cga = mostCurrent._varios._contar(mostCurrent.activityBA);
 //BA.debugLineNum = 613;BA.debugLine="If File.Exists(Main.DirRoot,\"call\" & cga & \".txt";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dirroot,"call"+_cga+".txt")) { 
 //BA.debugLineNum = 614;BA.debugLine="File.Delete(Main.DirRoot,\"call\" & cga & \".txt\")";
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dirroot,"call"+_cga+".txt");
 };
 //BA.debugLineNum = 617;BA.debugLine="Dim f As TextWriter=File.OpenOutput(Main.DirRoo";
_f = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The file of that name was deleted just before, so the stream starts empty even though it opens
// in append mode. The global date and time formats are then set from the settings, so every Date
// and Time text in the report uses them.
_f.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._dirroot,"call"+_cga+".txt",anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 619;BA.debugLine="DateTime.DateFormat=fdate";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_fdate());
 //BA.debugLineNum = 627;BA.debugLine="DateTime.TimeFormat=ftime";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ftime());
 //BA.debugLineNum = 633;BA.debugLine="f.WriteLine(\"Call Log  -  Date of Printing : \" &";
_f.WriteLine("Call Log  -  Date of Printing : "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"  -  "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toUpperCase()+anywheresoftware.b4a.keywords.Common.CRLF);
 //BA.debugLineNum = 635;BA.debugLine="Dim m As List";
_m = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 636;BA.debugLine="m.Initialize";
_m.Initialize();
 //BA.debugLineNum = 637;BA.debugLine="For i = 0 To mapcall.Size-1";
{
// Copies the selected CallItems out of the map into a list so that they can be sorted.
final int step280 = 1;
final int limit280 = (int) (_mapcall.getSize()-1);
for (int _i = (int) (0) ; (step280 > 0 && _i <= limit280) || (step280 < 0 && _i >= limit280); _i = ((int)(0 + _i + step280)) ) {
 //BA.debugLineNum = 638;BA.debugLine="m.Add(mapcall.GetValueAt(i))";
_m.Add(_mapcall.GetValueAt(_i));
 }
};
// SortType on the "Date" field with False orders the CallItems from the largest Date down, that is
// newest first.
_lci = new anywheresoftware.b4a.phone.CallLogWrapper.CallItem();
_l0 = 0L;
_lsd = 0L;
_l4 = "";
 //BA.debugLineNum = 641;BA.debugLine="m.SortType(\"Date\",False)";
_m.SortType("Date",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 643;BA.debugLine="f.WriteLine(\"------------------------------------";
_f.WriteLine("------------------------------------------------------------------------------------------------------------------------");
 //BA.debugLineNum = 645;BA.debugLine="For i = 0 To m.Size-1";
{
// Grouping works through l0, the previous call's day start, which starts at 0. Example with calls
// sorted Mon 18:00, Mon 09:00, Sun 20:00: the first call differs from 0 and writes a Mon heading,
// the second matches and writes none, the third writes a Sun heading. l0 is updated at the end of
// each pass.
final int step294 = 1;
final int limit294 = (int) (_m.getSize()-1);
for (int _i = (int) (0) ; (step294 > 0 && _i <= limit294) || (step294 < 0 && _i >= limit294); _i = ((int)(0 + _i + step294)) ) {
 //BA.debugLineNum = 646;BA.debugLine="lci=m.Get(i)";
_lci = (anywheresoftware.b4a.phone.CallLogWrapper.CallItem)(_m.Get(_i));
 //BA.debugLineNum = 647;BA.debugLine="lsd=DateTime.DateParse(DateTime.Date(lci.Date))";
_lsd = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_lci.Date));
 //BA.debugLineNum = 648;BA.debugLine="If lsd<>l0 Then";
if (_lsd!=_l0) { 
 //BA.debugLineNum = 650;BA.debugLine="l1s=\" \" & Day(DateTime.GetDayOfWeek(lci.Date))";
_l1s = " "+mostCurrent._day[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_lci.Date)].toUpperCase()+", ";
 //BA.debugLineNum = 651;BA.debugLine="l1s=l1s & DateTime.Date(lci.Date)";
_l1s = _l1s+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lci.Date);
 //BA.debugLineNum = 652;BA.debugLine="f.WriteLine(l1s)";
_f.WriteLine(_l1s);
 //BA.debugLineNum = 653;BA.debugLine="f.WriteLine(\"------------------------------------";
_f.WriteLine("------------------------------------------------------------------------------------------------------------------------");
 }else {
 //BA.debugLineNum = 655;BA.debugLine="lsd=l0";
_lsd = _l0;
 };
 //BA.debugLineNum = 658;BA.debugLine="Select Case lci.CallType";
switch (BA.switchObjectToInt(_lci.CallType,1,3,2)) {
// Type codes follow Android's CallLog: 1 incoming, 3 missed, 2 outgoing; any other type writes no
// type line.
case 0: {
 //BA.debugLineNum = 661;BA.debugLine="f.WriteLine(\"Call Type : INCOMING\")";
_f.WriteLine("Call Type : INCOMING");
 break; }
case 1: {
 //BA.debugLineNum = 664;BA.debugLine="f.WriteLine(\"Call Type : MISSED\")";
_f.WriteLine("Call Type : MISSED");
 break; }
case 2: {
 //BA.debugLineNum = 667;BA.debugLine="f.WriteLine(\"Call Type : OUTGOING\")";
_f.WriteLine("Call Type : OUTGOING");
 break; }
}
// The entry then gets its weekday, date and time, the cached contact name or N/A when that name is
// empty, the number, and the duration from _getduration.
;
 //BA.debugLineNum = 669;BA.debugLine="l1s=\"Date : \" & Day(DateTime.GetDayOfWeek(lci.D";
_l1s = "Date : "+mostCurrent._day[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_lci.Date)].toUpperCase()+", ";
 //BA.debugLineNum = 670;BA.debugLine="l1s=l1s & DateTime.Date(lci.Date) & \" - \" &  Dat";
_l1s = _l1s+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lci.Date)+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_lci.Date);
 //BA.debugLineNum = 671;BA.debugLine="f.WriteLine(l1s)";
_f.WriteLine(_l1s);
 //BA.debugLineNum = 672;BA.debugLine="l4=lci.CachedName";
_l4 = _lci.CachedName;
 //BA.debugLineNum = 673;BA.debugLine="If l4=\"\" Then";
if ((_l4).equals("")) { 
 //BA.debugLineNum = 674;BA.debugLine="l4=\"N/A\"";
_l4 = "N/A";
 };
 //BA.debugLineNum = 676;BA.debugLine="f.WriteLine(\"NAME : \" & l4 & \"   - NUMBER : \" &";
_f.WriteLine("NAME : "+_l4+"   - NUMBER : "+_lci.Number+"   - DURATION : "+_getduration(_lci.Duration));
 //BA.debugLineNum = 677;BA.debugLine="f.WriteLine(\"------------------------------------";
_f.WriteLine("------------------------------------------------------------------------------------------------------------------------");
 //BA.debugLineNum = 678;BA.debugLine="l0=lsd";
_l0 = _lsd;
 }
};
 //BA.debugLineNum = 681;BA.debugLine="f.Close";
_f.Close();
 //BA.debugLineNum = 682;BA.debugLine="m.Clear";
_m.Clear();
 //BA.debugLineNum = 683;BA.debugLine="modprint.filedir=Main.DirRoot";
mostCurrent._modprint._filedir = mostCurrent._main._dirroot;
 //BA.debugLineNum = 684;BA.debugLine="modprint.filenam=\"call\" & cga & \".txt\"";
mostCurrent._modprint._filenam = "call"+_cga+".txt";
 //BA.debugLineNum = 685;BA.debugLine="modprint.Tipo=2";
mostCurrent._modprint._tipo = 2;
 //BA.debugLineNum = 686;BA.debugLine="StartActivity(modinter)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modinter.getObject()));
 //BA.debugLineNum = 687;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 688;BA.debugLine="End If";
 };
 };
 }else {
 //BA.debugLineNum = 693;BA.debugLine="Msgbox(\"No Call Selected\",\"Call Log\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No Call Selected"),BA.ObjectToCharSequence("Call Log"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e137) {
			processBA.setLastException(e137); //BA.debugLineNum = 696;BA.debugLine="f.Close";
// The writer is closed only when it was opened, and the failure is shown.
if (_f!=null && _f.IsInitialized()) { 
_f.Close();};
// The error text is shown as a long toast instead of only being logged.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLineNum = 698;BA.debugLine="End Sub";
return "";
}
public static String  _imimprimir_longclick() throws Exception{
 //BA.debugLineNum = 700;BA.debugLine="Sub imImprimir_LongClick";
 //BA.debugLineNum = 701;BA.debugLine="Msgbox(\"Print Call Log\",\"Call Log\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Print Call Log"),BA.ObjectToCharSequence("Call Log"),mostCurrent.activityBA);
 //BA.debugLineNum = 702;BA.debugLine="End Sub";
return "";
}
/**
 * Moves the chosen day forward by one calendar day (years, months, days = 0, 0, 1), then redraws
 * the title and list.
 */
public static String  _immas_click() throws Exception{
 //BA.debugLineNum = 527;BA.debugLine="Sub imMas_Click";
 //BA.debugLineNum = 528;BA.debugLine="timevaluecall=DateTime.Add(timevaluecall,0,0,1)";
_timevaluecall = anywheresoftware.b4a.keywords.Common.DateTime.Add(_timevaluecall,(int) (0),(int) (0),(int) (1));
 //BA.debugLineNum = 529;BA.debugLine="ClearCanvas";
_clearcanvas();
 //BA.debugLineNum = 530;BA.debugLine="listarllamadas";
_listarllamadas();
 //BA.debugLineNum = 531;BA.debugLine="End Sub";
return "";
}
public static String  _immas_longclick() throws Exception{
 //BA.debugLineNum = 533;BA.debugLine="Sub imMas_LongClick";
 //BA.debugLineNum = 534;BA.debugLine="Msgbox(\"Up one Day\",\"Call Log\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Up one Day"),BA.ObjectToCharSequence("Call Log"),mostCurrent.activityBA);
 //BA.debugLineNum = 535;BA.debugLine="End Sub";
return "";
}
/**
 * Same as imMas with -1 day.
 */
public static String  _immenos_click() throws Exception{
 //BA.debugLineNum = 537;BA.debugLine="Sub imMenos_Click";
 //BA.debugLineNum = 538;BA.debugLine="timevaluecall=DateTime.Add(timevaluecall,0,0,-1)";
_timevaluecall = anywheresoftware.b4a.keywords.Common.DateTime.Add(_timevaluecall,(int) (0),(int) (0),(int) (-1));
 //BA.debugLineNum = 539;BA.debugLine="ClearCanvas";
_clearcanvas();
 //BA.debugLineNum = 540;BA.debugLine="listarllamadas";
_listarllamadas();
 //BA.debugLineNum = 541;BA.debugLine="End Sub";
return "";
}
public static String  _immenos_longclick() throws Exception{
 //BA.debugLineNum = 543;BA.debugLine="Sub imMenos_LongClick";
 //BA.debugLineNum = 544;BA.debugLine="Msgbox(\"Down one Day\",\"Call Log\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Down one Day"),BA.ObjectToCharSequence("Call Log"),mostCurrent.activityBA);
 //BA.debugLineNum = 545;BA.debugLine="End Sub";
return "";
}
/**
 * Jumps back to the start of today with the same date round trip as _activity_resume, then
 * redraws.
 */
public static String  _imnow_click() throws Exception{
 //BA.debugLineNum = 521;BA.debugLine="Sub imNow_Click";
 //BA.debugLineNum = 522;BA.debugLine="timevaluecall=DateTime.DateParse(DateTime.Date(Da";
_timevaluecall = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 //BA.debugLineNum = 523;BA.debugLine="ClearCanvas";
_clearcanvas();
 //BA.debugLineNum = 524;BA.debugLine="listarllamadas";
_listarllamadas();
 //BA.debugLineNum = 525;BA.debugLine="End Sub";
return "";
}
public static String  _imnow_longclick() throws Exception{
 //BA.debugLineNum = 547;BA.debugLine="Sub imNow_LongClick";
 //BA.debugLineNum = 548;BA.debugLine="Msgbox(\"Today Call Log\",\"Call Log\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Today Call Log"),BA.ObjectToCharSequence("Call Log"),mostCurrent.activityBA);
 //BA.debugLineNum = 549;BA.debugLine="End Sub";
return "";
}
/**
 * Two-item menu: index 0 opens the date-format choice and index 1 the time-format choice;
 * cancelling does nothing.
 */
public static String  _imsettings_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _lx = null;
int _n = 0;
 //BA.debugLineNum = 551;BA.debugLine="Sub imSettings_Click";
 //BA.debugLineNum = 552;BA.debugLine="Dim Lx As List";
_lx = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 553;BA.debugLine="Lx.Initialize";
_lx.Initialize();
 //BA.debugLineNum = 554;BA.debugLine="Lx.Add(\"Select Date Format\")";
_lx.Add((Object)("Select Date Format"));
 //BA.debugLineNum = 555;BA.debugLine="Lx.Add(\"Select Time Format\")";
_lx.Add((Object)("Select Time Format"));
 //BA.debugLineNum = 556;BA.debugLine="Dim n As Int=InputList(Lx,\"Settings\",-1)";
_n = anywheresoftware.b4a.keywords.Common.InputList(_lx,BA.ObjectToCharSequence("Settings"),(int) (-1),mostCurrent.activityBA);
 //BA.debugLineNum = 557;BA.debugLine="If n>-1 Then";
if (_n>-1) { 
 //BA.debugLineNum = 558;BA.debugLine="Select Case n";
switch (BA.switchObjectToInt(_n,(int) (0),(int) (1))) {
case 0: {
 //BA.debugLineNum = 560;BA.debugLine="FormatoFecha";
_formatofecha();
 break; }
case 1: {
 //BA.debugLineNum = 562;BA.debugLine="FormatoHora";
_formatohora();
 break; }
}
;
 };
 //BA.debugLineNum = 565;BA.debugLine="End Sub";
return "";
}
public static String  _imsettings_longclick() throws Exception{
 //BA.debugLineNum = 567;BA.debugLine="Sub imSettings_LongClick";
 //BA.debugLineNum = 568;BA.debugLine="Msgbox(\"Settings\",\"Call Log\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Settings"),BA.ObjectToCharSequence("Call Log"),mostCurrent.activityBA);
 //BA.debugLineNum = 569;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds the scroll view of call cards for the chosen day. It asks the call log for entries
 * since the day's start, then keeps only those whose own date, reduced to its day, equals
 * _timevaluecall, so calls on later days are skipped. Each card shows a type icon, a tick box
 * bound to the selection, a date and time line, and the type, name, number and duration. With no
 * calls at all since the day's start, the old scroll view is removed and none is added back.
 */
public static String  _listarllamadas() throws Exception{
anywheresoftware.b4a.phone.CallLogWrapper _pc = null;
int _y1 = 0;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
int _ht = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _mc = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imcalltype = null;
String _ctype = "";
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf1 = null;
anywheresoftware.b4a.objects.collections.List _x = null;
anywheresoftware.b4a.objects.StringUtils _sta = null;
int _i = 0;
anywheresoftware.b4a.phone.CallLogWrapper.CallItem _t = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
String _l4 = "";
 //BA.debugLineNum = 306;BA.debugLine="Sub listarllamadas";
 //BA.debugLineNum = 309;BA.debugLine="If scv.IsInitialized Then";
if (mostCurrent._scv.IsInitialized()) { 
 //BA.debugLineNum = 310;BA.debugLine="scv.RemoveView";
mostCurrent._scv.RemoveView();
 };
 //BA.debugLineNum = 312;BA.debugLine="Dim pc As CallLog";
_pc = new anywheresoftware.b4a.phone.CallLogWrapper();
 //BA.debugLineNum = 313;BA.debugLine="Dim x As List, sta As StringUtils";
_x = new anywheresoftware.b4a.objects.collections.List();
_sta = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLineNum = 314;BA.debugLine="Dim i As Int, y1 As Int:y1=0";
_i = 0;
_y1 = 0;
_y1 = (int) (0);
 //BA.debugLineNum = 316;BA.debugLine="x=pc.GetSince(timevaluecall,0)";
_x = _pc.GetSince(_timevaluecall,(int) (0));
 //BA.debugLineNum = 318;BA.debugLine="If  x.Size>0 Then";
if (_x.getSize()>0) { 
 //BA.debugLineNum = 320;BA.debugLine="Dim t As CallItem,p1 As Panel,ht As Int";
_t = new anywheresoftware.b4a.phone.CallLogWrapper.CallItem();
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_ht = 0;
 //BA.debugLineNum = 321;BA.debugLine="ht=DipToCurrent(50)";
_ht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// A new scroll view is created for every rebuild; it fills the space between the two 60dip strips,
// so its height is the activity height minus 120dip.
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 323;BA.debugLine="scv.Color=Colors.Transparent";
mostCurrent._scv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 324;BA.debugLine="Activity.AddView(scv,0,DipToCurrent(60),Activity.";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
 //BA.debugLineNum = 326;BA.debugLine="scv.Panel.color=Colors.Transparent";
mostCurrent._scv.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 327;BA.debugLine="scv.Panel.Width=scv.Width";
mostCurrent._scv.getPanel().setWidth(mostCurrent._scv.getWidth());
 //BA.debugLineNum = 342;BA.debugLine="For i=0 To x.Size-1";
{
// Cards are placed by hand: y1 is the top of the next card in the scroll panel, and the panel
// height is set to the final y1 so scrolling reaches every card.
final int step71 = 1;
final int limit71 = (int) (_x.getSize()-1);
// Inside the loop, DateParse(Date(t.Date)) reduces a call's time to its day start under the
// current DateFormat, so it can be compared with _timevaluecall.
for (_i = (int) (0) ; (step71 > 0 && _i <= limit71) || (step71 < 0 && _i >= limit71); _i = ((int)(0 + _i + step71)) ) {
 //BA.debugLineNum = 343;BA.debugLine="t=x.Get(i)";
_t = (anywheresoftware.b4a.phone.CallLogWrapper.CallItem)(_x.Get(_i));
 //BA.debugLineNum = 344;BA.debugLine="If DateTime.DateParse(DateTime.Date(t.Date))=tim";
if (anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_t.Date))==_timevaluecall) { 
 //BA.debugLineNum = 346;BA.debugLine="p1.Initialize(\"\")";
_p1.Initialize(mostCurrent.activityBA,"");
// each row starts 10dip below the previous one
_y1 = (int) (_y1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLineNum = 349;BA.debugLine="Dim gd As GradientDrawable,mc(2) As Int";
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// mc holds the two gradient colours, white at the top and the type's tint at the bottom.
_mc = new int[(int) (2)];
;
 //BA.debugLineNum = 350;BA.debugLine="mc(0)=Colors.White";
_mc[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.White;
 //BA.debugLineNum = 351;BA.debugLine="Dim imcalltype As ImageView,ctype As String";
_imcalltype = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ctype = "";
 //BA.debugLineNum = 352;BA.debugLine="imcalltype.Initialize(\"\")";
_imcalltype.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 353;BA.debugLine="imcalltype.Gravity=Gravity.FILL";
_imcalltype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 354;BA.debugLine="Select Case t.CallType";
switch (BA.switchObjectToInt(_t.CallType,1,3,2)) {
// Cards are 5/6 of the scroll width and shifted by type: incoming 10dip from the left, missed
// centred, outgoing 10dip from the right. Example: a 720 px scroll view gives 600 px cards, and a
// missed call sits at x = (720 - 600) / 2 = 60.
case 0: {
 //BA.debugLineNum = 356;BA.debugLine="mc(1)=Colors.RGB(198,212,211)";
_mc[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (198),(int) (212),(int) (211));
mostCurrent._scv.getPanel().AddView((android.view.View)(_p1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y1,(int) ((mostCurrent._scv.getWidth()/(double)6)*5),_ht);
 //BA.debugLineNum = 358;BA.debugLine="imcalltype.Bitmap=LoadBitmap(File.DirAssets,\"ca";
_imcalltype.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callentrante.png").getObject()));
 //BA.debugLineNum = 359;BA.debugLine="ctype=\"Call Type : INCOMING\"";
_ctype = "Call Type : INCOMING";
 break; }
case 1: {
 //BA.debugLineNum = 361;BA.debugLine="mc(1)=Colors.RGB(255,225,175)";
_mc[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (225),(int) (175));
mostCurrent._scv.getPanel().AddView((android.view.View)(_p1.getObject()),(int) (((mostCurrent._scv.getWidth()-((mostCurrent._scv.getWidth()/(double)6)*5))/(double)2)),_y1,(int) ((mostCurrent._scv.getWidth()/(double)6)*5),_ht);
 //BA.debugLineNum = 363;BA.debugLine="imcalltype.Bitmap=LoadBitmap(File.DirAssets,\"ca";
_imcalltype.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callperdida.png").getObject()));
 //BA.debugLineNum = 364;BA.debugLine="ctype=\"Call Type : MISSED\"";
_ctype = "Call Type : MISSED";
 break; }
case 2: {
 //BA.debugLineNum = 366;BA.debugLine="mc(1)=Colors.RGB(198,212,163)";
_mc[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (198),(int) (212),(int) (163));
// Outgoing x is width - cardWidth - 10dip, the mirror of the incoming margin.
mostCurrent._scv.getPanel().AddView((android.view.View)(_p1.getObject()),(int) (mostCurrent._scv.getWidth()-((mostCurrent._scv.getWidth()/(double)6)*5)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_y1,(int) ((mostCurrent._scv.getWidth()/(double)6)*5),_ht);
 //BA.debugLineNum = 368;BA.debugLine="imcalltype.Bitmap=LoadBitmap(File.DirAssets,\"ca";
_imcalltype.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callsaliente.png").getObject()));
 //BA.debugLineNum = 369;BA.debugLine="ctype=\"Call Type : OUTGOING\"";
_ctype = "Call Type : OUTGOING";
 break; }
}
// The type icon sits 5dip from the left and 70dip down, under the tick box at the top left. The
// detail label starts 10dip tall and is then resized to its measured multi-line height, and the
// card becomes that height plus 55dip. The tick box gets the CallItem as Tag and its checked state
// from _mapcall, so ticks survive day changes and rebuilds.
;
 //BA.debugLineNum = 371;BA.debugLine="p1.AddView(imcalltype,DipToCurrent(5),DipToCurr";
_p1.AddView((android.view.View)(_imcalltype.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 374;BA.debugLine="gd.Initialize(\"TOP_BOTTOM\",mc)";
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_mc);
 //BA.debugLineNum = 375;BA.debugLine="gd.CornerRadius=DipToCurrent(10)";
_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLineNum = 376;BA.debugLine="p1.Background=gd";
_p1.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
 //BA.debugLineNum = 379;BA.debugLine="Dim l1 As Label";
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 380;BA.debugLine="l1.Initialize(\"\")";
_l1.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 381;BA.debugLine="l4=t.CachedName";
_l4 = _t.CachedName;
 //BA.debugLineNum = 382;BA.debugLine="If l4=\"\" Then";
if ((_l4).equals("")) { 
 //BA.debugLineNum = 383;BA.debugLine="l4=\"N/A\"";
_l4 = "N/A";
 };
 //BA.debugLineNum = 386;BA.debugLine="l1.Text=ctype & CRLF & l4 & CRLF & t.Number & C";
_l1.setText(BA.ObjectToCharSequence(_ctype+anywheresoftware.b4a.keywords.Common.CRLF+_l4+anywheresoftware.b4a.keywords.Common.CRLF+_t.Number+anywheresoftware.b4a.keywords.Common.CRLF+"Duration : "+_getduration(_t.Duration)));
 //BA.debugLineNum = 388;BA.debugLine="Dim tf1 As Typeface";
_tf1 = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 //BA.debugLineNum = 389;BA.debugLine="tf1=tf1.CreateNew(Typeface.SANS_SERIF, Typeface";
_tf1.setObject(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
 //BA.debugLineNum = 390;BA.debugLine="l1.Typeface =tf1";
_l1.setTypeface((android.graphics.Typeface)(_tf1.getObject()));
 //BA.debugLineNum = 391;BA.debugLine="l1.TextSize=18";
_l1.setTextSize((float) (18));
 //BA.debugLineNum = 392;BA.debugLine="l1.Color=Colors.Transparent";
_l1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 393;BA.debugLine="l1.TextColor=Colors.Black";
_l1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 394;BA.debugLine="p1.AddView(l1,DipToCurrent(50),DipToCurrent(50)";
_p1.AddView((android.view.View)(_l1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLineNum = 395;BA.debugLine="l1.Height=sta.MeasureMultilineTextHeight(l1, l1";
_l1.setHeight(_sta.MeasureMultilineTextHeight((android.widget.TextView)(_l1.getObject()),BA.ObjectToCharSequence(_l1.getText())));
 //BA.debugLineNum = 397;BA.debugLine="p1.Height=l1.Height+DipToCurrent(55)";
_p1.setHeight((int) (_l1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))));
 //BA.debugLineNum = 400;BA.debugLine="Dim ch As CheckBox";
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 //BA.debugLineNum = 401;BA.debugLine="ch.Initialize(\"ch\")";
_ch.Initialize(mostCurrent.activityBA,"ch");
 //BA.debugLineNum = 402;BA.debugLine="p1.AddView(ch,DipToCurrent(5),DipToCurrent(5),D";
_p1.AddView((android.view.View)(_ch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 403;BA.debugLine="ch.Tag = t";
_ch.setTag((Object)(_t));
 //BA.debugLineNum = 404;BA.debugLine="If mapcall.ContainsKey(t.Id) Then";
if (_mapcall.ContainsKey(_t.Id)) { 
 //BA.debugLineNum = 405;BA.debugLine="ch.Checked=True";
_ch.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLineNum = 407;BA.debugLine="ch.Checked=False";
_ch.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 410;BA.debugLine="Dim l1 As Label";
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 411;BA.debugLine="l1.Initialize(\"\")";
_l1.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 412;BA.debugLine="l1.Typeface =tf1";
_l1.setTypeface((android.graphics.Typeface)(_tf1.getObject()));
 //BA.debugLineNum = 413;BA.debugLine="l1.TextSize=18";
_l1.setTextSize((float) (18));
 //BA.debugLineNum = 414;BA.debugLine="l1.Color=Colors.Transparent";
_l1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 415;BA.debugLine="l1.TextColor=Colors.Black";
_l1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 417;BA.debugLine="Try";
try { //BA.debugLineNum = 418;BA.debugLine="DateTime.DateFormat=fdate";
// The global DateFormat and TimeFormat are set from the settings for each card before its date
// line is built; a failure while setting the date format is only logged.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_fdate());
 } 
       catch (Exception e135) {
			processBA.setLastException(e135); //BA.debugLineNum = 420;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 //BA.debugLineNum = 422;BA.debugLine="DateTime.TimeFormat=ftime";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ftime());
 //BA.debugLineNum = 424;BA.debugLine="l1.Text=Day(DateTime.GetDayOfWeek(t.Date)).ToUp";
_l1.setText(BA.ObjectToCharSequence(mostCurrent._day[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_t.Date)].toUpperCase()+", "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_t.Date)+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.DateTime.Time(_t.Date)));
 //BA.debugLineNum = 427;BA.debugLine="p1.AddView(l1,DipToCurrent(50),DipToCurrent(5),p";
_p1.AddView((android.view.View)(_l1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// bottom of this row plus a 10dip gap
_y1 = (int) (_p1.getHeight()+_y1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLineNum = 434;BA.debugLine="End If";
};
 }
};
// Example at a density where 10dip = 20 px: the first card starts at 20, a 200 px card moves y1 to
// 20 + 200 + 20 = 240, and the next card starts at 260; the panel ends 20 px below the last card.
mostCurrent._scv.getPanel().setHeight(_y1);
 //BA.debugLineNum = 443;BA.debugLine="Activity.Invalidate";
mostCurrent._activity.Invalidate();
 };
 //BA.debugLineNum = 446;BA.debugLine="End Sub";
return "";
}
/**
 * Process-level defaults: no day chosen (0) and a new, uninitialized map, which _activity_resume
 * initializes before use.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 27;BA.debugLine="Dim timevaluecall As Long=0";
_timevaluecall = (long) (0);
 //BA.debugLineNum = 28;BA.debugLine="Dim mapcall As Map";
_mapcall = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 29;BA.debugLine="End Sub";
return "";
}
/**
 * Polls until the current instance's layout has a width, then runs afterFirstLayout once for it.
 */
static class WaitForLayout implements Runnable{
	@Override
	public void run() {
		// Stops when the layout has already been handled or no instance is current, for example
		// after a pause.
		if (afterFirstLayout || mostCurrent == null)
            return;
        // A width of 0 means Android has not laid the view out yet, so it tries again after 5 ms.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
		// Pins the layout params to the measured pixel size before any event code runs.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		// Set before the call, so any further poll for this instance returns at once.
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
		}
}
}
