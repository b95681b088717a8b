/*
 * Runs the app's start screen. onCreate builds the process-wide BA once, installs an empty
 * BALayout and polls until it has a size. afterFirstLayout then builds the per-activity BA and
 * raises globals, activity_create and activity_resume in that order. Static state (mostCurrent,
 * isFirst, afterFirstLayout, previousOne, processBA) is shared by every instance of this class, so
 * a newer instance finishes the one recorded in previousOne. Lifecycle, key, menu and permission
 * callbacks are forwarded through processBA as hooks or named events, and the event subs at the
 * end stack three buttons that each start another activity.
 */
package mlc.printtrial;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose events are live. It is set in onCreate and onResume and cleared in
	 * onPause, and WaitForLayout, afterFirstLayout and ResumeMessage check it so that work queued
	 * for a replaced or paused instance is dropped.
	 */
	public static main mostCurrent;
	/**
	 * Set once a posted WaitForLayout has seen a non-zero width. Every onCreate resets it, so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It decides whether
	 * onCreate builds processBA and supplies the FirstTime argument of activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so the modules' _process_globals run once per process even
     * across several instances.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process from the application context, so it outlives any single instance;
	 * every callback below routes through it.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout and null until the layout has a size, so it tells a
	 * first resume apart from later ones.
	 */
	BA activityBA;
    /**
     * Wraps this activity for event code. It is null until afterFirstLayout, so an instance paused
     * before its first layout raises no pause event.
     */
    ActivityWrapper _activity;
    /**
     * Items queued by addMenuItem before the menu is built; null means no item was ever added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing. The next non-first
     * onCreate finishes it unless it is the same object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	
	public main() {
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale from
        // the display density; later creations reuse them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "mlc.printtrial", "mlc.printtrial.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A stale instance is finished only while it is still alive and is not this same
			// object.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Android refuses feature requests once content has been added, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        mostCurrent = this;
        // The shared weak reference to an activity BA is cleared here and set again only in
        // afterFirstLayout, so no code reaches the old instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the waiter below does not return at once because an earlier instance already
		// completed its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The waiter is handed to the starter helper first, and it is posted here after 5 ms only
        // when the helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms while the current layout's width is 0. For example, with width 0 at 5 ms
	 * and 1080 at 10 ms, the second run goes on: it pins the layout params to the measured width
	 * and height and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A pause in between clears mostCurrent, which ends the polling chain without creating
			// anything.
			if (mostCurrent == null)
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
	/**
	 * Builds the activity BA, then raises process globals, globals, activity_create and
	 * activity_resume in that order, so event code finds its variables set before Activity_Create
	 * runs.
	 */
	private void afterFirstLayout() {
        // Drops the call when another instance has become current since the wait began.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mlc.printtrial", "mlc.printtrial.main");
        
        // Publishes the activity BA to the shared process BA only weakly, so the reference does
        // not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance, then CREATE with this
        // instance's objects, and the wrapper is re-initialised against the activity BA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "mlc.printtrial.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before Globals so module state exists first; after its first call,
        // initializeProcessGlobals does nothing.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as FirstTime and cleared only afterwards, so only the first create in
        // the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Code run by activity_create may lead to a pause that clears mostCurrent; in that case no
		// resume is raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so that the menu is
        // rebuilt with items added during activity_create, and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		// Items keep their call order; onCreateOptionsMenu turns them into menu entries.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled only when a sub handles its click. Reflection
            // is used for ActionBar, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
			    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
			            .invoke(this.getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
            e.printStackTrace();
		} 
        // A hook returning true takes over menu creation, so the queued items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With nothing queued, returning false leaves the options menu unshown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are asked, by reflection, to show in the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul, so an item whose eventName is btMenu
			// raises btmenu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; it raises activity_actionbarhomeclick and is consumed.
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
    // The hook's result is ignored, and true is always returned.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the lower-cased event name plus _click, with the item title as sender, and always
	 * consumes the click.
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
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Null means not looked up yet. The first key-down caches whether activity_keypress exists, so
	 * later events skip the lookup; onKeyUpSubExist does the same for activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, back is consumed at once and the keypress event runs on a later handler
			// turn; its result then only decides whether the activity finishes.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys, and back on older versions, raise the event synchronously and reach
				// the default handling only when it returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either posted with kc set or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
        	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. Only a false result lets back finish the
			// activity: back with false finishes, while another key with false returns false.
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the key; false passes it on to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls then return this newest intent rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout has no wrapper yet, so nothing is raised and no state
        // changes.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing: true when the activity is closing, false when it is
        // only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage work for this
        // instance.
        mostCurrent = null;
        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, so a later onCreate finishes nothing through it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before the resume message is posted, so the message's identity
        // check can pass.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout). 
        	// The resume event is posted rather than raised now, and it is dropped if another
        	// instance becomes current before it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result goes to processBA first; the hook gets only the request and result codes,
         // not the intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Holds its instance weakly, so a queued message never keeps a finished activity alive.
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
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		// Raises the globals event, which creates this instance's per-activity variables such as
		// the buttons in _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with its name and whether its grant
        // result equals 0 (PackageManager.PERMISSION_GRANTED). For example, results 0 and -1 raise
        // true, then false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs every module's _process_globals once per process, starting with this class; other
     * activities reach it by reflection. The flag is set before the calls, so a failure is not
     * retried, and any exception is rethrown wrapped in a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                varios._process_globals();
                modad._process_globals();
                modprint._process_globals();
                modinter._process_globals();
                modcon._process_globals();
                modsend._process_globals();
                modcontactos._process_globals();
                modsms._process_globals();
                modcalllog._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide values that _process_globals resets to empty, zero or false.
 */
public static String _mipath = "";
public static String _dirroot = "";
/**
 * Button height in pixels, set by _activity_create from 50dip.
 */
public static int _altoboton = 0;
/**
 * AltoBoton plus 10dip, in pixels.
 */
public static int _altopanelherramientas = 0;
public static boolean _keyboardpresent = false;
/**
 * Per-instance button wrappers. They are null until _globals creates them and not usable as views
 * until _activity_create initialises them.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btcontacts = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsms = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcalllog = null;
/**
 * These references stay null. Java resolves a static method called through a reference by its
 * type, so a null field here does not stop such calls.
 */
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
public mlc.printtrial.modsms _modsms = null;
public mlc.printtrial.modcalllog _modcalllog = null;
/**
 * Needs _globals to have run. It sets the path and sizes, paints the activity white and stacks
 * three full-width buttons, each top being the previous top plus AltoBoton plus 20dip. At a scale
 * of 2, AltoBoton is 100 px and AltoPanelHerramientas 120 px. The tops are 40, 180 and 320 px,
 * with 20 px side margins. FirstTime is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 20;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 21;BA.debugLine="varios.BuscarPath";
mostCurrent._varios._buscarpath(mostCurrent.activityBA);
 //BA.debugLineNum = 22;BA.debugLine="AltoBoton = 50dip";
_altoboton = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLineNum = 23;BA.debugLine="AltoPanelHerramientas = AltoBoton + 10dip";
_altopanelherramientas = (int) (_altoboton+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLineNum = 24;BA.debugLine="KeyboardPresent = varios.HardwareKeyboardPresent";
_keyboardpresent = mostCurrent._varios._hardwarekeyboardpresent(mostCurrent.activityBA);
 //BA.debugLineNum = 25;BA.debugLine="Activity.Color = Colors.White";
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 26;BA.debugLine="btContacts.Initialize(\"btContacts\")";
mostCurrent._btcontacts.Initialize(mostCurrent.activityBA,"btContacts");
 //BA.debugLineNum = 27;BA.debugLine="btContacts.Text = \"Contacts\"";
mostCurrent._btcontacts.setText(BA.ObjectToCharSequence("Contacts"));
 //BA.debugLineNum = 28;BA.debugLine="Activity.AddView(btContacts, 10dip, 20dip, 100%x - 20dip, AltoBoton)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btcontacts.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_altoboton);
 //BA.debugLineNum = 29;BA.debugLine="btSms.Initialize(\"btSms\")";
mostCurrent._btsms.Initialize(mostCurrent.activityBA,"btSms");
 //BA.debugLineNum = 30;BA.debugLine="btSms.Text = \"SMS\"";
mostCurrent._btsms.setText(BA.ObjectToCharSequence("SMS"));
 //BA.debugLineNum = 31;BA.debugLine="Activity.AddView(btSms, 10dip, btContacts.Top + AltoBoton + 20dip, 100%x - 20dip, AltoBoton)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btsms.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._btcontacts.getTop()+_altoboton+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_altoboton);
 //BA.debugLineNum = 32;BA.debugLine="btCallLog.Initialize(\"btCallLog\")";
mostCurrent._btcalllog.Initialize(mostCurrent.activityBA,"btCallLog");
 //BA.debugLineNum = 33;BA.debugLine="btCallLog.Text = \"Call Log\"";
mostCurrent._btcalllog.setText(BA.ObjectToCharSequence("Call Log"));
 //BA.debugLineNum = 34;BA.debugLine="Activity.AddView(btCallLog, 10dip, btSms.Top + AltoBoton + 20dip, 100%x - 20dip, AltoBoton)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btcalllog.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._btsms.getTop()+_altoboton+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_altoboton);
 //BA.debugLineNum = 35;BA.debugLine="End Sub";
return "";
}
/**
 * Starts modcalllog's activity by its class, using this instance's activity BA.
 */
public static String  _btcalllog_click() throws Exception{
 //BA.debugLineNum = 37;BA.debugLine="Sub btCallLog_Click";
 //BA.debugLineNum = 38;BA.debugLine="StartActivity(modcalllog)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modcalllog.getObject()));
 //BA.debugLineNum = 39;BA.debugLine="End Sub";
return "";
}
/**
 * Starts modcontactos's activity in the same way.
 */
public static String  _btcontacts_click() throws Exception{
 //BA.debugLineNum = 41;BA.debugLine="Sub btContacts_Click";
 //BA.debugLineNum = 42;BA.debugLine="StartActivity(modcontactos)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modcontactos.getObject()));
 //BA.debugLineNum = 43;BA.debugLine="End Sub";
return "";
}
/**
 * Starts modsms's activity in the same way.
 */
public static String  _btsms_click() throws Exception{
 //BA.debugLineNum = 45;BA.debugLine="Sub btSms_Click";
 //BA.debugLineNum = 46;BA.debugLine="StartActivity(modsms)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modsms.getObject()));
 //BA.debugLineNum = 47;BA.debugLine="End Sub";
return "";
}
/**
 * Runs per instance before activity_create and replaces the three button wrappers with fresh,
 * uninitialised ones.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 12;BA.debugLine="Sub Globals";
mostCurrent._btcontacts = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btsms = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btcalllog = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
/**
 * Resets the static values; runs only on the first initializeProcessGlobals call in the process.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 4;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 5;BA.debugLine="Dim MiPath, DirRoot As String";
_mipath = "";
_dirroot = "";
 //BA.debugLineNum = 6;BA.debugLine="Dim AltoBoton, AltoPanelHerramientas As Int";
_altoboton = 0;
_altopanelherramientas = 0;
 //BA.debugLineNum = 7;BA.debugLine="Dim KeyboardPresent As Boolean";
_keyboardpresent = false;
 //BA.debugLineNum = 8;BA.debugLine="End Sub";
return "";
}
}
