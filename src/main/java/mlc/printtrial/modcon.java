/*
 * Shows and edits a list of saved server connections, each a name, IP, port and password kept as
 * one comma-joined line in connections.txt, and sweeps the local Wi-Fi subnet for a server
 * listening on port 755. onCreate waits for the first measured layout; afterFirstLayout then
 * raises "globals", "activity_create" and "activity_resume" through processBA, which reach the
 * static handlers of those names below. A sweep moves through PingTimer, Socket1 connect, a
 * "M<EOF>" request, then either an AStreamss reply or a TimerWait timeout, and each step re-arms
 * or stops the next. Static fields carry the sweep position, the probed host and mirrors of the
 * four text fields across instance recreation, while instance fields hold the views rebuilt on
 * every create.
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
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class modcon extends Activity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume and cleared in onPause. Every
	 * static handler reaches its views through it, so they must only run while an instance is
	 * current.
	 */
	public static modcon mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout; each onCreate resets it so the new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it selects
	 * process-level setup in onCreate and becomes the firstTime argument of _activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, created on the first onCreate only and kept across instances; the
	 * timers and Socket1 are bound to it, so they outlive any single activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance context, built only after the first layout; it stays null until then, which
	 * onResume checks before posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

	
	public modcon() {
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// First start of the process: the process-level BA and the device scale are set up
			// once and then reused by every later instance.
			processBA = new BA(this.getApplicationContext(), null, null, "mlc.printtrial", "mlc.printtrial.modcon");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modcon).");
				p.finish();
			}
		}
        // Hooks run at each lifecycle point with the activity and the event's arguments; their
        // boolean result is ignored everywhere except in the menu and key handlers.
        processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before content is set, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        mostCurrent = this;
        // Drops the reference to the previous instance's BA until afterFirstLayout publishes the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout wait is posted here only when startFromActivity returns true; wl is handed to
		// that helper as well.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, pins its layout params to the
	 * measured size, then calls afterFirstLayout exactly once per instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Any post that is still queued after success does nothing.
			if (afterFirstLayout)
				return;
			// If the instance paused before it was measured, polling stops here.
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout has not been measured yet, so the check is posted again 5
			// ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured pixels lets _activity_create place views from the
			// activity's width and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context, resets globals and raises create and then resume; it returns
	 * early if another instance has become current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mlc.printtrial", "mlc.printtrial.modcon");
        
        // Published as a weak reference so the shared process BA does not keep this instance
        // alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first create; CREATE is raised on every create
        // with the contexts and wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "mlc.printtrial.modcon", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: the main module's process globals first, then "globals", which recreates
        // this instance's view wrappers that _activity_create needs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modcon) Create, isFirst = " + isFirst + " **");
        // The create event gets isFirst before it is cleared, so only the first create in a
        // process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can pause or replace this instance; resume is raised only if it is
		// still current.
		if (this != mostCurrent)
			return;
        // The first resume is raised here directly, because onResume skipped posting a
        // ResumeMessage while activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modcon) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by a reflective call, so items added
        // during create appear; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects menu items in the order added, creating the list on the first call; duplicates are
	 * kept.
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
		try {
            // The action-bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists; failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
			    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
			            .invoke(this.getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
            e.printStackTrace();
		} 
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means that no menu is shown when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // For items flagged addToBar, setShowAsAction is called reflectively with
				        // 1.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul, and a click raises "<name>_click" with
			// the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick and consumed; all other items go to
    // the default handling.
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
    // The prepare hook runs on every menu preparation, and true is always returned so that the
    // menu is shown.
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
       // Focus changes are raised only when a handler exists, which avoids a dispatch on every
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the click event from the UI thread with the menu item title as its sender.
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
		return modcon.class;
	}
	/**
	 * Cached results of the subExists lookups: null means not checked yet, so each lookup runs at
	 * most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is considered.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a key-press handler, Back on API 18 and above is consumed at once and handled
			// on a later message, where runDirectly decides whether to finish.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are handled synchronously; a false result lets the default handling
				// run.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
        /**
         * A null or true result from activity_keypress consumes the key. A false result on Back
         * finishes the activity, and a false result on any other key returns false.
         */
        public boolean runDirectly(int keyCode) {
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown but without the Back special case: a null or true result from
        // activity_keyup consumes the key.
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
		// Storing the new intent makes later getIntent calls return it instead of the launching
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance paused before its first layout never raised create, so no pause is raised
        // for it.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modcon) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // userClosed is isFinishing(); for example, backing out gives true, and then
        // _activity_pause stops the sweep.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, pending ResumeMessage and WaitForLayout posts do nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroyed instance clears the reference, including one that was never stored.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout). 
        	// Resume is raised from a posted message after onResume returns, and that message
        	// checks that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result is forwarded to processBA first; the hook gets only the request and result
         // codes, not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Holds the activity weakly, so a queued message does not keep it alive, and raises resume
     * only if that activity is still mostCurrent.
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
            BA.LogInfo("** Activity (modcon) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Raises "globals", which reaches _globals and recreates the per-instance view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * One activity_permissionresult is raised per permission, with granted true when its result is
     * 0 (PackageManager.PERMISSION_GRANTED); both arrays are read at the same index.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the "<package>.main" class through reflection; any failure
     * is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
/**
 * Height in pixels reserved at the top for the banner, taken from modad._activar_publicidad; the
 * toolbar and fields are laid out below it.
 */
public static int _altopublicidad = 0;
/**
 * In-memory copy of connections.txt, one "name,ip,port,password" string per item; item i must
 * match list-view row i, because item clicks index it by row.
 */
public anywheresoftware.b4a.objects.collections.List _listcon = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewconexiones = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelherramientas = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelestado = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblestado = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvascon = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtport = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpassword = null;
/**
 * Host currently being probed, built by _pingtimer_tick and written into saved connections.
 */
public static String _ipaddress = "";
/**
 * Port as text, set to "755" in _globals and parsed when connecting.
 */
public static String _ipport = "";
/**
 * Process-level mirrors of the four text fields, updated by the TextChanged handlers and written
 * back on resume, because the fields themselves are recreated on every create.
 */
public static String _tname = "";
public static String _tip = "";
public static String _tport = "";
public static String _tpassword = "";
public anywheresoftware.b4a.objects.AnimationWrapper _a1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnuevo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btguardar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bteliminar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btwindows = null;
public static anywheresoftware.b4a.objects.Timer _pingtimer = null;
public static anywheresoftware.b4a.objects.Timer _timerwait = null;
public static String _myip = "";
public static String _ipwait = "";
/**
 * Last host number tried in the sweep: 0 means no host tried yet, 1 to 255 are probed, and 256
 * ends the sweep.
 */
public static int _machinenode = 0;
/**
 * Parts of the device's Wi-Fi address; the first three form the prefix of every probed host.
 */
public static String[] _ip = null;
/**
 * True while the status animation should run, so that resume can restart it.
 */
public static boolean _astarted = false;
public anywheresoftware.b4a.objects.IME _imee = null;
public static anywheresoftware.b4a.objects.SocketWrapper _socket1 = null;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreamss = null;
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
public mlc.printtrial.main _main = null;
public mlc.printtrial.modprint _modprint = null;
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
 * Builds the whole screen in code: a toolbar with four buttons, four input fields and the
 * connection list arranged for the orientation, a hidden status strip with a pulsing icon, and the
 * banner. It then loads the saved connections.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _i = 0;
String[] _ds = null;
// Timers are initialized only once per process: PingTimer every 100 ms and TimerWait every 3000
// ms. Their names route ticks to _pingtimer_tick and _timerwait_tick.
if (_firstTime) { 
mostCurrent._varios._buscarpath(mostCurrent.activityBA);
_pingtimer.Initialize(processBA,"PingTimer",(long) (100));
_timerwait.Initialize(processBA,"TimerWait",(long) (3000));
 };
// Banner height in pixels; everything else is offset below it.
_altopublicidad = mostCurrent._modad._activar_publicidad(mostCurrent.activityBA);
mostCurrent._imee.Initialize("");
try { 
// Without a readable Wi-Fi address _myip becomes empty.
_myip = _server.GetMyWifiIP();
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_myip = "";
 };
 // split the device address into its octets
_myip = _myip.replace(".",",");
_ip = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_myip);
mostCurrent._panelherramientas.Initialize(mostCurrent.activityBA,"");
// Full-width toolbar placed directly under the banner, main._altopanelherramientas tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,mostCurrent._activity.getWidth(),mostCurrent._main._altopanelherramientas);
mostCurrent._panelherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (202),(int) (202),(int) (202)));
mostCurrent._btnuevo.Initialize(mostCurrent.activityBA,"BtNuevo");
// Square buttons main._altoboton wide with 5 dip gaps; button k (from 0) starts at 5·(k+1) dip
// plus k button widths.
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btnuevo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._btnuevo.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Nuevo.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btnuevo.setText(BA.ObjectToCharSequence("New"));
mostCurrent._btnuevo.setTextSize((float) (10));
mostCurrent._btguardar.Initialize(mostCurrent.activityBA,"BtGuardar");
// Example with main._altoboton = 40 px and 1 dip = 1 px: the four buttons start at x = 5, 50, 95
// and 140.
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btguardar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))+mostCurrent._main._altoboton,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._btguardar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Guardar.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btguardar.setText(BA.ObjectToCharSequence("Save"));
mostCurrent._btguardar.setTextSize((float) (10));
mostCurrent._bteliminar.Initialize(mostCurrent.activityBA,"BtEliminar");
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._bteliminar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+10))+mostCurrent._main._altoboton+mostCurrent._main._altoboton,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._bteliminar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Eliminar.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._bteliminar.setText(BA.ObjectToCharSequence("Delete"));
mostCurrent._bteliminar.setTextSize((float) (10));
mostCurrent._btwindows.Initialize(mostCurrent.activityBA,"BtWindows");
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btwindows.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+10+5))+mostCurrent._main._altoboton+mostCurrent._main._altoboton+mostCurrent._main._altoboton,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._btwindows.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Windows.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btwindows.setText(BA.ObjectToCharSequence("Find"));
mostCurrent._btwindows.setTextSize((float) (10));
// Each event prefix routes to the handler of the same name in lower case; for example, "TxtName"
// reaches _txtname_textchanged.
mostCurrent._listviewconexiones.Initialize(mostCurrent.activityBA,"ListViewConexiones");
mostCurrent._txtname.Initialize(mostCurrent.activityBA,"TxtName");
mostCurrent._txtip.Initialize(mostCurrent.activityBA,"TxtIp");
mostCurrent._txtport.Initialize(mostCurrent.activityBA,"TxtPort");
mostCurrent._txtpassword.Initialize(mostCurrent.activityBA,"TxtPassword");
 // portrait: fields stacked above the list; landscape: fields on the left, list on the right
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()))) {
// Case 0 is taken when width < height, since the switch value True is matched against that one
// test.
case 0: {
// Portrait: full-width fields 40 dip tall, each top 43 dip below the previous, with the list
// filling what remains. Example with a 50 px banner, a 60 px toolbar and 1 dip = 1 px: the fields
// sit at 112, 155, 198 and 241, and the list starts at 284.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtname.getObject()),(int) (0),_altopublicidad+mostCurrent._main._altopanelherramientas+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtip.getObject()),(int) (0),mostCurrent._txtname.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtport.getObject()),(int) (0),mostCurrent._txtip.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtpassword.getObject()),(int) (0),mostCurrent._txtport.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listviewconexiones.getObject()),(int) (0),mostCurrent._txtpassword.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-(mostCurrent._txtpassword.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)))));
 break; }
default: {
// Landscape: fields 188 dip wide on the left; the list starts at x = 190 dip, just under the
// toolbar, and takes the remaining width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtname.getObject()),(int) (0),_altopublicidad+mostCurrent._main._altopanelherramientas,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200-12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtip.getObject()),(int) (0),mostCurrent._txtname.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200-12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtport.getObject()),(int) (0),mostCurrent._txtip.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200-12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtpassword.getObject()),(int) (0),mostCurrent._txtport.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40+3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200-12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listviewconexiones.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200-10)),_altopublicidad+mostCurrent._main._altopanelherramientas,(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200-10))),(int) (mostCurrent._activity.getHeight()-_altopublicidad-mostCurrent._main._altopanelherramientas));
 break; }
}
;
// The list gets a translucent background (alpha 100 of 255).
mostCurrent._listviewconexiones.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (246),(int) (220)));
mostCurrent._listviewconexiones.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// Styles the shared label of the single-line row layout, so every row uses white sans-serif text.
_lb.setObject((android.widget.TextView)(mostCurrent._listviewconexiones.getSingleLineLayout().Label.getObject()));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
mostCurrent._txtname.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
mostCurrent._txtname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._txtname.setTextSize((float) (16));
mostCurrent._txtname.setHint("CONNECTION NAME");
mostCurrent._txtname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128)));
mostCurrent._txtip.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
mostCurrent._txtip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._txtip.setTextSize((float) (16));
mostCurrent._txtip.setHint("IP");
mostCurrent._txtip.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128)));
mostCurrent._txtport.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
mostCurrent._txtport.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._txtport.setTextSize((float) (16));
mostCurrent._txtport.setHint("PORT");
mostCurrent._txtport.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128)));
// The port field accepts numbers only.
mostCurrent._txtport.setInputType(mostCurrent._txtport.INPUT_TYPE_NUMBERS);
mostCurrent._txtpassword.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
mostCurrent._txtpassword.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._txtpassword.setTextSize((float) (16));
mostCurrent._txtpassword.setHint("PASSWORD");
mostCurrent._txtpassword.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128)));
mostCurrent._txtpassword.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtname.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtip.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtport.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtpassword.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 // each saved line is "name,ip,port,password"
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._mipath,"connections.txt")) { 
// If the file is missing, _listcon stays the empty list made in _globals and the view keeps no
// rows.
mostCurrent._listcon = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"connections.txt");
if (mostCurrent._listcon.getSize()>0) { 
mostCurrent._listviewconexiones.Clear();
{
final int step32 = 1;
final int limit32 = (int) (mostCurrent._listcon.getSize()-1);
for (_i = (int) (0) ; (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32))  ) {
// The empty array is only a placeholder; the split result replaces it.
_ds = new String[(int) (0)];
java.util.Arrays.fill(_ds,"");
_ds = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._listcon.Get(_i)));
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_ds[(int) (0)]+" - "+_ds[(int) (1)]));
 }
};
 };
 };
mostCurrent._panelestado.Initialize(mostCurrent.activityBA,"");
// Status strip 50 dip tall, placed at y = height − _altopublicidad and hidden until a sweep
// starts.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelestado.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-_altopublicidad),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelestado.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (0)).getObject()));
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelcon.Initialize(mostCurrent.activityBA,"");
// A 48 dip square with a 1 dip margin holds the status icon; canvascon draws on it in
// _panelconcolor.
mostCurrent._panelestado.AddView((android.view.View)(mostCurrent._panelcon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._canvascon.Initialize((android.view.View)(mostCurrent._panelcon.getObject()));
mostCurrent._lblestado.Initialize(mostCurrent.activityBA,"");
// The status text sits 50 dip from the left, to the right of the icon.
mostCurrent._panelestado.AddView((android.view.View)(mostCurrent._lblestado.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._panelestado.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._panelestado.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._lblestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblestado.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lblestado.setTextSize((float) (20));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._a1.IsInitialized())) { 
// Scales panelcon from full size to nothing about its centre over 500 ms, then back, endlessly
// (repeat count -1 with reverse mode); the animation is also stored as the tag of the find button.
mostCurrent._a1.InitializeScaleCenter(mostCurrent.activityBA,"",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._panelcon.getObject()));
mostCurrent._btwindows.setTag((Object)(mostCurrent._a1.getObject()));
mostCurrent._a1.setDuration((long) (500));
mostCurrent._a1.setRepeatCount((int) (-1));
mostCurrent._a1.setRepeatMode(mostCurrent._a1.REPEAT_REVERSE);
 };
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview1.SIZE_SMART_BANNER);
// Banner across 100 % of the width at the top, _altopublicidad tall, then loaded.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_altopublicidad);
mostCurrent._adview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user close stops the sweep: the ping timer is disabled, the host counter is reset so the
// next sweep starts at host 1, and the status strip is hidden.
if (_userclosed) { 
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_machinenode = (int) (0);
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The animation is restarted if a sweep was running, because the views are new after recreation.
if (_astarted) { 
mostCurrent._a1.Start((android.view.View)(mostCurrent._panelcon.getObject()));
 };
// Restores the form from the process-level mirrors, since _globals has replaced the text fields
// with empty ones.
mostCurrent._txtname.setText(BA.ObjectToCharSequence(_tname));
mostCurrent._txtip.setText(BA.ObjectToCharSequence(_tip));
mostCurrent._txtport.setText(BA.ObjectToCharSequence(_tport));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(_tpassword));
return "";
}
/**
 * On a stream error the socket and streams are closed and the host counter is set to 0 with the
 * ping timer enabled, so the next tick restarts the sweep at host 1 while the strip is hidden and
 * the animation stopped.
 */
public static String  _astreamss_error() throws Exception{
_socket1.Close();
_astreamss.Close();
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_machinenode = (int) (0);
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_astarted = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _astreamss_newdata(byte[] _buffer) throws Exception{
String _buffera = "";
StringBuilderWrapper _pwdd = null;
String[] _sp = null;
int _i = 0;
int _ret = 0;
try { 
_buffera = "";
// ISO-8859-1 maps each byte to exactly one character.
_buffera = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"ISO-8859-1");
// Only a chunk that ends in <EOF> is handled; other chunks are ignored, since nothing is carried
// between calls.
if (_buffera.endsWith("<EOF>")) { 
 // server reply: "Pmaq" followed by "name,password"
switch (BA.switchObjectToInt(mostCurrent._varios._mid(mostCurrent.activityBA,_buffera,(int) (1),(int) (4)),"Pmaq")) {
case 0: {
// Stopping TimerWait and clearing _ipwait keeps _timerwait_tick from asking for a password for
// this host.
_timerwait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ipwait = "";
_buffera = _buffera.replace("<EOF>","");
_sp = new String[(int) (0)];
java.util.Arrays.fill(_sp,"");
// With the marker removed, the text after the tag is split on commas: item 0 is the machine name
// and item 1 the password.
_sp = anywheresoftware.b4a.keywords.Common.Regex.Split(",",mostCurrent._varios._mid(mostCurrent.activityBA,_buffera,(int) (5),_buffera.length()-4));
try { 
// The form is filled with the probed host and the fixed port 755, then _save stores it; failures
// here are only logged.
mostCurrent._txtname.setText(BA.ObjectToCharSequence(_sp[(int) (0)]));
mostCurrent._txtip.setText(BA.ObjectToCharSequence(_ipaddress));
mostCurrent._txtport.setText(BA.ObjectToCharSequence("755"));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(_sp[(int) (1)]));
_save();
 } 
       catch (Exception e311) {
			processBA.setLastException(e311);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 // masked password for the confirmation dialog
_pwdd = new StringBuilderWrapper();
_pwdd.Initialize();
{
final int step318 = 1;
// One asterisk per password character, so a 6-character password is shown as "******".
final int limit318 = (int) (mostCurrent._txtpassword.getText().length());
for (_i = (int) (1) ; (step318 > 0 && _i <= limit318) || (step318 < 0 && _i >= limit318); _i = ((int)(0 + _i + step318))  ) {
_pwdd.Append("*");
 }
};
_ret = 0;
// Yes keeps sweeping and No stops; the icon asset is loaded from the assets folder.
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Server Found, Connection Saved.\nMachine Name : "+_sp[(int) (0)]+"\nIP : "+_ipaddress+"\nPort : 755\nPassword : "+_pwdd.ToString()+"\n\nLook for another server?"),BA.ObjectToCharSequence("Success!!!"),"Yes","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"atencion48.png").getObject(),mostCurrent.activityBA);
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Continuing leaves _machinenode unchanged, so the next tick probes the following host.
_panelconcolor("yellow");
_socket1.Close();
// the next server found gets new streams
_astreamss.Close();
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Stopping resets everything, and the next sweep starts again at host 1.
_socket1.Close();
_astreamss.Close();
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerwait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ipwait = "";
_machinenode = (int) (0);
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_astarted = anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return "";
 break; }
}
;
 };
 } 
       catch (Exception e362) {
			// Any failure while handling the reply is logged and the sweep state is left as it
			// was.
			processBA.setLastException(e362);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Deletes the saved connection whose name equals the trimmed name field, after a confirmation,
 * then rewrites or removes connections.txt and clears the form.
 */
public static String  _bteliminar_click() throws Exception{
String _nn = "";
int _idx = 0;
int _ret = 0;
int _i = 0;
String[] _ds = null;
_nn = "";
_nn = mostCurrent._txtname.getText().trim();
_idx = 0;
_idx = (int) (-1);
// An uninitialized list is made empty, so the search finds nothing and no dialog appears.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._listcon.IsInitialized())) { 
mostCurrent._listcon.Initialize();};
 // last entry whose name matches
{
final int step527 = 1;
final int limit527 = (int) (mostCurrent._listcon.getSize()-1);
// The loop does not stop at a match, so with duplicates the last one wins; for example, rows A, B,
// A with name A give index 2.
for (_i = (int) (0) ; (step527 > 0 && _i <= limit527) || (step527 < 0 && _i >= limit527); _i = ((int)(0 + _i + step527))  ) {
_ds = new String[(int) (0)];
java.util.Arrays.fill(_ds,"");
_ds = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._listcon.Get(_i)));
if (_ds[(int) (0)].trim().equals(_nn)) { 
_idx = _i;};
 }
};
if (_idx>-1) { 
_ret = 0;
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Delete Connection ?"),BA.ObjectToCharSequence(""),"Yes","Cancel","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Question.png").getObject(),mostCurrent.activityBA);
// Only Yes deletes; Cancel and No leave everything as it was.
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._listcon.RemoveAt(_idx);
// The view is rebuilt from _listcon so that row indexes keep matching list items.
mostCurrent._listviewconexiones.Clear();
{
final int step544 = 1;
final int limit544 = (int) (mostCurrent._listcon.getSize()-1);
for (_i = (int) (0) ; (step544 > 0 && _i <= limit544) || (step544 < 0 && _i >= limit544); _i = ((int)(0 + _i + step544))  ) {
_ds = new String[(int) (0)];
java.util.Arrays.fill(_ds,"");
_ds = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._listcon.Get(_i)));
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_ds[(int) (0)]+" - "+_ds[(int) (1)]));
 }
};
// When no entries remain, the file is removed rather than written empty; a failed delete is only
// logged.
if (mostCurrent._listcon.getSize()==0) { 
try { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._mipath,"connections.txt");
 } 
       catch (Exception e554) {
			processBA.setLastException(e554);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._mipath,"connections.txt",mostCurrent._listcon);
 };
mostCurrent._txtname.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtip.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtport.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Deleted"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 };
return "";
}
public static String  _bteliminar_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Delete the Connection"),BA.ObjectToCharSequence("Connections"),mostCurrent.activityBA);
return "";
}
public static String  _btguardar_click() throws Exception{
// The keyboard is hidden only when main._keyboardpresent is False.
if (mostCurrent._main._keyboardpresent==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._imee.HideKeyboard(mostCurrent.activityBA);
 };
// All four trimmed fields must be non-empty, otherwise nothing is saved.
if (mostCurrent._txtname.getText().trim().equals("") || mostCurrent._txtip.getText().trim().equals("") || mostCurrent._txtport.getText().trim().equals("") || mostCurrent._txtpassword.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Complete all fields please"),BA.ObjectToCharSequence("ERROR"),mostCurrent.activityBA);
 }else {
// The same message appears whether _save replaced an entry or appended a new one.
_save();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection Edited"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
public static String  _btguardar_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Save the Connection"),BA.ObjectToCharSequence("Connections"),mostCurrent.activityBA);
return "";
}
public static String  _btnuevo_click() throws Exception{
// Clears the form and its mirrors so that a resume does not bring the old values back.
mostCurrent._txtname.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtip.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtport.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtname.RequestFocus();
_tname = "";
_tip = "";
_tport = "";
_tpassword = "";
return "";
}
public static String  _btnuevo_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Create a New Connection"),BA.ObjectToCharSequence("Connections"),mostCurrent.activityBA);
return "";
}
public static String  _btwindows_click() throws Exception{
 // toggles the server search
if (mostCurrent._panelestado.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
try { 
// The Wi-Fi address is read again on each start, as the network may have changed since create.
_myip = _server.GetMyWifiIP();
 } 
       catch (Exception e389) {
			processBA.setLastException(e389);
_myip = "";
 };
// A loopback or empty address means no usable Wi-Fi, and no sweep starts.
if (_myip.equals("127.0.0.1") || _myip.equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Are you sure that you are connected via Wifi ?\nPlease connect to your Wifi network and try again."),BA.ObjectToCharSequence("Discover Wifi"),mostCurrent.activityBA);
 }else {
// The octets are refreshed for the new address; the first tick then probes _machinenode + 1, which
// is host 1 after a stop.
_myip = _myip.replace(".",",");
_ip = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_myip);
mostCurrent._a1.Start((android.view.View)(mostCurrent._panelcon.getObject()));
_astarted = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// Stopping disables both timers and clears _ipwait so that no pending wait prompts; a failed close
// is logged.
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerwait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ipwait = "";
try { 
_socket1.Close();
_astreamss.Close();
 } 
       catch (Exception e418) {
			processBA.setLastException(e418);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
_machinenode = (int) (0);
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_astarted = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _btwindows_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Find the Server PC on Port 755 or Stop Find"),BA.ObjectToCharSequence("Connections"),mostCurrent.activityBA);
return "";
}
/**
 * Runs on every create: it replaces all view wrappers and resets the banner height, port text and
 * address parts. The field mirrors are not reset here, so the form text survives recreation.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_altopublicidad = 0;
mostCurrent._listcon = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listviewconexiones = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panelherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelestado = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblestado = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelcon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvascon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtport = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
_ipaddress = "";
_ipport = "";
// Every connection attempt uses this port.
_ipport = "755";
_myip = "";
_ip = new String[(int) (0)];
java.util.Arrays.fill(_ip,"");
mostCurrent._a1 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._btnuevo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btguardar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bteliminar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btwindows = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imee = new anywheresoftware.b4a.objects.IME();
return "";
}
public static String  _listviewconexiones_itemclick(int _position,Object _value) throws Exception{
String[] _ds = null;
// With an empty list the click is ignored.
if (mostCurrent._listcon.getSize()==0) { 
if (true) return "";};
_ds = new String[(int) (0)];
java.util.Arrays.fill(_ds,"");
// The row position indexes _listcon directly, which relies on the view being rebuilt in list order
// after every change; each entry must split into at least four items.
_ds = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._listcon.Get(_position)));
mostCurrent._txtname.setText(BA.ObjectToCharSequence(_ds[(int) (0)]));
mostCurrent._txtip.setText(BA.ObjectToCharSequence(_ds[(int) (1)]));
mostCurrent._txtport.setText(BA.ObjectToCharSequence(_ds[(int) (2)]));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(_ds[(int) (3)]));
// The mirrors are set as well, so the selection survives a recreation.
_tname = _ds[(int) (0)];
_tip = _ds[(int) (1)];
_tport = _ds[(int) (2)];
_tpassword = _ds[(int) (3)];
return "";
}
/**
 * Draws the asset "<colorr>.png" over the whole status icon; a null source rectangle takes the
 * full bitmap. Callers pass "yellow" while probing and "green" once connected.
 */
public static String  _panelconcolor(String _colorr) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
 // draws the status image "<colorr>.png" from the assets into panelcon
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The target rectangle is the panel's current size in pixels, so the image is stretched to fit.
_r.Initialize((int) (0),(int) (0),mostCurrent._panelcon.getWidth(),mostCurrent._panelcon.getHeight());
_bm = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_colorr+".png");
mostCurrent._canvascon.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
// Invalidating the activity makes the canvas drawing visible.
mostCurrent._activity.Invalidate();
return "";
}
public static String  _pingtimer_tick() throws Exception{
 // tries the next host of the local subnet
_panelconcolor("yellow");
// The timer is disabled on every tick so that only one connection attempt is pending; a failed
// connect, a stream error or choosing Yes enables it again.
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_machinenode = (int) (_machinenode+1);
if (_machinenode<256) { 
_ipaddress = _ip[(int) (0)]+"."+_ip[(int) (1)]+"."+_ip[(int) (2)]+"."+BA.NumberToString(_machinenode);
_ipwait = _ipaddress;
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblestado.setText(BA.ObjectToCharSequence("IP : "+_ipaddress+" Port : 755"));
// Socket1 is initialized once; its prefix routes results to _socket1_connected.
if (anywheresoftware.b4a.keywords.Common.Not(_socket1.IsInitialized())) { 
_socket1.Initialize("Socket1");
 };
// The port text "755" is parsed as a double and then cast to int; each attempt times out after
// 5000 ms.
_socket1.Connect(processBA,_ipaddress,(int) (Double.parseDouble(_ipport)),(int) (5000));
 }else {
// After host 255 the sweep ends: the socket and streams are closed, the counter is reset and the
// strip is hidden.
_socket1.Close();
_astreamss.Close();
_machinenode = (int) (0);
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_astarted = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Runs once per process; these values and objects persist across activity instances.
 */
public static String  _process_globals() throws Exception{
_tname = "";
_tip = "";
_tport = "";
_tpassword = "";
_astreamss = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_pingtimer = new anywheresoftware.b4a.objects.Timer();
_timerwait = new anywheresoftware.b4a.objects.Timer();
_ipwait = "";
_machinenode = 0;
_machinenode = (int) (0);
_astarted = false;
_socket1 = new anywheresoftware.b4a.objects.SocketWrapper();
_server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
return "";
}
/**
 * Saves the form as one "name,ip,port,password" line into _listcon, rebuilds the list view and
 * rewrites connections.txt.
 */
public static String  _save() throws Exception{
String _item = "";
boolean _p = false;
int _i = 0;
String[] _ds = null;
_item = "";
_item = mostCurrent._txtname.getText().trim()+","+mostCurrent._txtip.getText().trim()+","+mostCurrent._txtport.getText().trim()+","+mostCurrent._txtpassword.getText().trim();
// The branch depends on the list view's row count; when it has no rows, _listcon is re-initialized
// and holds just the new line.
if (mostCurrent._listviewconexiones.getSize()>0) { 
_p = false;
 // replace an identical entry or one with the same name, otherwise append
{
final int step581 = 1;
final int limit581 = (int) (mostCurrent._listcon.getSize()-1);
for (_i = (int) (0) ; (step581 > 0 && _i <= limit581) || (step581 < 0 && _i >= limit581); _i = ((int)(0 + _i + step581))  ) {
_ds = new String[(int) (0)];
java.util.Arrays.fill(_ds,"");
_ds = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._listcon.Get(_i)));
// Every item that equals the new line or has the same trimmed name is replaced, since the loop
// does not stop. For example, saving "Office" with a new IP overwrites the old Office entry, while
// saving "Lab" is appended.
if ((mostCurrent._listcon.Get(_i)).equals((Object)(_item)) || _ds[(int) (0)].trim().equals(mostCurrent._txtname.getText().trim())) { 
mostCurrent._listcon.Set(_i,(Object)(_item));
_p = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_p==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._listcon.Add((Object)(_item));};
 }else {
mostCurrent._listcon.Initialize();
mostCurrent._listcon.Add((Object)(_item));
 };
// The view is rebuilt in list order so that row indexes match _listcon for the item click handler.
mostCurrent._listviewconexiones.Clear();
{
final int step599 = 1;
final int limit599 = (int) (mostCurrent._listcon.getSize()-1);
for (_i = (int) (0) ; (step599 > 0 && _i <= limit599) || (step599 < 0 && _i >= limit599); _i = ((int)(0 + _i + step599))  ) {
_ds = new String[(int) (0)];
java.util.Arrays.fill(_ds,"");
_ds = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._listcon.Get(_i)));
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_ds[(int) (0)]+" - "+_ds[(int) (1)]));
 }
};
// The whole file is overwritten with one line per list item.
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._mipath,"connections.txt",mostCurrent._listcon);
return "";
}
public static String  _socket1_connected(boolean _successful) throws Exception{
byte[] _buffer = null;
// The ping timer stays off while this host is being handled.
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_successful) { 
// On success the icon turns green and the streams are created once over the socket; their prefix
// routes data and errors to the _astreamss handlers.
_panelconcolor("green");
if (anywheresoftware.b4a.keywords.Common.Not(_astreamss.IsInitialized())) { 
_astreamss.Initialize(processBA,_socket1.getInputStream(),_socket1.getOutputStream(),"AStreamss");
 };
if (_astreamss.IsInitialized()) { 
 // ask the server for its machine data
_buffer = "M<EOF>".getBytes("UTF8");
_astreamss.Write(_buffer);
 };
// If no reply clears _ipwait before the tick, _timerwait_tick asks the user for the password.
_timerwait.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// On a failed connect the socket is closed and pinging resumes with the next host.
_ipwait = "";
_socket1.Close();
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _timerwait_tick() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
int _ret = 0;
StringBuilderWrapper _pwdd = null;
int _i = 0;
 // the server accepted the connection but did not answer: ask for the password
if ((_ipwait).equals(_ipaddress)) { 
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
try { 
// Clears the form and mirrors, then fills in the default name "<ip>-755", the IP and port 755.
_btnuevo_click();
_timerwait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtname.setText(BA.ObjectToCharSequence(_ipaddress+"-755"));
mostCurrent._txtip.setText(BA.ObjectToCharSequence(_ipaddress));
mostCurrent._txtport.setText(BA.ObjectToCharSequence("755"));
_ret = 0;
// The input dialog blocks until it is closed; only a positive response with non-empty input saves.
_ret = _id.Show("Write your Password","Password)","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_id.getInput().length()>0) { 
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(_id.getInput()));
_pwdd = new StringBuilderWrapper();
_pwdd.Initialize();
{
final int step638 = 1;
final int limit638 = (int) (mostCurrent._txtpassword.getText().length());
// One asterisk per password character, as in _astreamss_newdata.
for (_i = (int) (1) ; (step638 > 0 && _i <= limit638) || (step638 < 0 && _i >= limit638); _i = ((int)(0 + _i + step638))  ) {
_pwdd.Append("*");
 }
};
_save();
_ret = 0;
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Server Found, Connection Saved.\nMachine Name : "+_ipaddress+"-755\nIP : "+_ipaddress+"\nPort : 755\nPassword : "+_pwdd.ToString()+"\n\nLook for another server?"),BA.ObjectToCharSequence("Success!!!"),"Yes","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"atencion48.png").getObject(),mostCurrent.activityBA);
// Yes closes this connection and resumes the sweep at the next host; No stops it and resets the
// counter.
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_panelconcolor("yellow");
_socket1.Close();
// the next server found gets new streams
_astreamss.Close();
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_socket1.Close();
_astreamss.Close();
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerwait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ipwait = "";
_machinenode = (int) (0);
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_astarted = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
// Without a password nothing is saved: the sweep stops completely and focus moves to the password
// field.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("To Save the Connection, you should write a Password"),BA.ObjectToCharSequence("ATTENTION"),mostCurrent.activityBA);
_socket1.Close();
_astreamss.Close();
_pingtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerwait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ipwait = "";
_machinenode = (int) (0);
mostCurrent._panelestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_astarted = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._txtpassword.RequestFocus();
 };
 };
 } 
       catch (Exception e668) {
			// Any failure during the prompt is logged, and the timers are left as they were at
			// that point.
			processBA.setLastException(e668);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 };
return "";
}
public static String  _txtip_textchanged(String _oldtext,String _newtext) throws Exception{
 // commas are the field separator in connections.txt
if (_newtext.endsWith(",")) { 
mostCurrent._txtip.setText(BA.ObjectToCharSequence(_oldtext));
 };
_tip = mostCurrent._txtip.getText();
return "";
}
public static String  _txtname_textchanged(String _oldtext,String _newtext) throws Exception{
// The name rejects a trailing comma the same way, since it is the first field of a saved line.
if (_newtext.endsWith(",")) { 
mostCurrent._txtname.setText(BA.ObjectToCharSequence(_oldtext));
 };
_tname = mostCurrent._txtname.getText();
return "";
}
public static String  _txtpassword_textchanged(String _oldtext,String _newtext) throws Exception{
// The password is guarded the same way as the other comma-joined fields.
if (_newtext.endsWith(",")) { 
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(_oldtext));
 };
_tpassword = mostCurrent._txtpassword.getText();
return "";
}
public static String  _txtport_textchanged(String _oldtext,String _newtext) throws Exception{
// Only the mirror is updated; this field's input type was set to numbers in _activity_create.
_tport = mostCurrent._txtport.getText();
return "";
}
}
