/*
 * Runs one Android screen that connects to a print server over a TCP socket, lets the user pick a
 * printer, then a resolution and a paper size, and streams a file to the server in chunks. The
 * Activity callbacks forward lifecycle and key events to the B4A runtime in processBA, which calls
 * the static underscore handlers below by name (activity_create, socket1_connected,
 * astreams_newdata and so on). A click on a saved connection opens the socket, and
 * _socket1_connected wraps it in AsyncStreams. After that, each server reply that reaches
 * _astreams_newdata decides what the shared list view shows next, tracked in _tipolw, and _trozear
 * queues the file so that each "Prin" reply sends one more chunk. The static fields outlive any
 * single Activity instance, so the *started fields hold screen state that activity_resume puts
 * back after the screen is re-created.
 */
package mlc.printtrial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each Android instance of this screen builds its own views, but connection, transfer and
 * selection state sit in static fields shared by every instance in the process. The static
 * handlers reach the live views through mostCurrent.
 */
public class modsend extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler reads and writes
	 * views through it, and WaitForLayout and ResumeMessage test it to drop work meant for an
	 * instance that is no longer in front.
	 */
	public static modsend mostCurrent;
	/**
	 * Becomes true once the first layout pass gives the root a real width. WaitForLayout stops
	 * reposting itself from then on, and onCreate sets it back to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process. It picks the
	 * one-time processBA setup in onCreate and is passed to activity_create as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One per process, built only on the first onCreate. All events and hooks go through it, so it
	 * must exist before any other callback here runs.
	 */
	public static BA processBA;
    /**
     * Built in afterFirstLayout and null until then. onResume relies on that null to skip the
     * posted resume during the first create, because afterFirstLayout raises that resume itself.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one instance of the screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps the socket streams once connected. Throughout the file, IsInitialized on it is the test
 * for whether a server connection is up.
 */
public static AsyncStreams _astreams = null;
/**
 * Says what the shared list view holds and so what a tap on it does: 0 saved connections, 1 server
 * printers, 2 resolutions, 3 paper sizes. _listviewconexiones_itemclick branches on it, and
 * activity_resume rebuilds a server list only when it is not 0.
 */
public static int _tipolw = 0;
/**
 * Queue of byte[] chunks built by _trozear. Each "Prin" reply removes and sends the head, and once
 * it is empty the next "Prin" ends the transfer.
 */
public static anywheresoftware.b4a.objects.collections.List _listar = null;
/**
 * The four last* flags are the print settings edited in the Settings dialog. _trozear turns each
 * one into 0 or 1 inside the T, C and F messages.
 */
public static boolean _lastcolor = false;
public static boolean _lastportrait = false;
public static boolean _lastreal = false;
public static boolean _lastcenter = false;
/**
 * Index, as text, into the speed list: "0" to "5" map to chunk sizes of 3 KiB to 128 KiB in
 * _trozear. It is set to "2" (16 KiB) on the first create.
 */
public static String _lastspeed = "";
/**
 * _a1started, _a1color and _lblestadostarted remember the pulsing animation, the indicator image
 * name and the status text, so that activity_resume can show them again on a new instance.
 */
public static boolean _a1started = false;
public static String _a1color = "";
public static String _lblestadostarted = "";
/**
 * 0 when printing and 1 when saving, as sent in the F message. Only with 0 does the H message
 * follow the last chunk.
 */
public static int _accion = 0;
/**
 * _tsize is the file length and _parcial the bytes sent so far. Their ratio drives the progress
 * bar.
 */
public static int _tsize = 0;
public static int _parcial = 0;
/**
 * Server version parsed from a "Pver" reply. It is reset to 0 on every disconnect, and it controls
 * the upgrade notice in itemclick and the type mapping in _trozear.
 */
public static int _suversion = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewconexiones = null;
/**
 * Number of copies kept as the text the user typed and sent unchanged in the F message. It is "1"
 * on first create and after a user close.
 */
public static String _txtcopiasstarted = "";
/**
 * -1 means no choice yet, 1 checked and 0 unchecked. It mirrors the Save radio button so
 * activity_resume can restore it, and _rbprintsavestarted does the same for Print.
 */
public static int _rbsavestarted = 0;
public static int _rbprintsavestarted = 0;
/**
 * Raw lines behind the list view. For connections, each line is name,host,port,password as read
 * from connections.txt. For server lists, each item is as received, with a leading "*" on the
 * default.
 */
public static anywheresoftware.b4a.objects.collections.List _listcon = null;
public static String _activitytitlestarted = "";
public mlc.printtrial.main _main = null;
public mlc.printtrial.modprint _modprint = null;
public mlc.printtrial.modcon _modcon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelop = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelprogreso = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
public static anywheresoftware.b4a.objects.SocketWrapper _socket1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvascon = null;
public anywheresoftware.b4a.randomaccessfile.RandomAccessFile _ra = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbprintsave = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbsave = null;
public anywheresoftware.b4a.objects.collections.List _listspeed = null;
public mlc.printtrial.modinter _modinter = null;
public mlc.printtrial.varios _varios = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
/**
 * Height of the advert strip as returned by modad. The ad view takes that height at the top, and
 * every other view is laid out below it.
 */
public static int _altopublicidad = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btcancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsettings = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btspeed = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btconexiones = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcopias = null;
public mlc.printtrial.modweb _modweb = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblestado = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.AnimationWrapper _a1 = null;
/**
 * Receive buffer. Bytes are appended until the buffer ends with <EOF>, then the whole of it is
 * parsed and emptied.
 */
public static String _trozo = "";
/**
 * Password taken from the fourth field of the chosen connection line and sent right after the
 * version message.
 */
public static String _password = "";
public mlc.printtrial.modcal _modcal = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelherramientas = null;
public mlc.printtrial.modbarcode _modbarcode = null;
public mlc.printtrial.modnotas _modnotas = null;
public mlc.printtrial.modad _modad = null;
public mlc.printtrial.modcontactos _modcontactos = null;
public mlc.printtrial.modsms _modsms = null;
public mlc.printtrial.modcalllog _modcalllog = null;

 /**
  * Sets up the runtime and the root layout but raises no script events. Those wait for
  * WaitForLayout, because activity_create places views using the root's measured width and height.
  */
 @Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		 // The first instance in the process builds processBA, loads the script handlers of this
		 // class by reflection and records the screen density used by DipToCurrent.
		 if (isFirst) {
         	processBA = new BA(getApplicationContext(), null, null, "mlc.printtrial", "mlc.printtrial.modsend");
         	
         	processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            }
         else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modsend).");
				p.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which comes a few steps below;
		// Android rejects the request after content has been set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Drops the weak link to the old instance's activityBA, so nothing uses it before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The WaitForLayout task is posted 5 ms later only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes its layout params to
	 * the measured size and hands over to afterFirstLayout. It stops without effect if another run
	 * already finished or if the screen paused meanwhile.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size into the layout params so that getWidth and getHeight keep
			// these values while activity_create adds views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the script start-up in order: per-instance BA and activity wrapper, process globals,
	 * instance globals, activity_create with isFirst, then activity_resume. Any other instance
	 * returns at once, so a stale layout callback never builds views for the wrong screen.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mlc.printtrial", "mlc.printtrial.modsend");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: announces the process and this activity to the runtime before the
        // normal start-up continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "mlc.printtrial.modsend", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals of the main module must exist before this module's globals and handlers
        // use them. initializeGlobals then gives this instance fresh view wrappers for
        // activity_create to initialize.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modsend) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can block in modal dialogs, so this checks again that the instance is
		// still the current one before raising resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modsend) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on and is called by reflection, so the menu is
        // rebuilt from items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items added from script code before onCreateOptionsMenu runs. The list stays
	 * null until the first add, which onCreateOptionsMenu reads as "no menu".
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	   /**
	    * Turns the collected items into Android menu items. A hook that returns true replaces all
	    * of this. The home button is enabled only when a home-click handler exists. Each item
	    * fires "<eventName>_click" in lower case. The method returns false, so no menu is shown,
	    * when nothing was added.
	    */
	   @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
                 if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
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
 /**
  * The home button raises activity_actionbarhomeclick. Every other item falls through to the
  * default handling, because the collected items use their own click listeners.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" on the UI thread with the item title as sender, and always
	 * reports the click as handled.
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
    /**
     * Returns this class, so that other modules can pass it to StartActivity to open this screen.
     */
    public static Class<?> getObject() {
		return modsend.class;
	}
	/**
	 * Results of subExists, looked up once per instance on the first key event and then reused.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook can consume the key first. When an activity_keypress handler exists, Back on API 18
	 * and later is consumed at once and handled on the next pass of the message loop, while other
	 * keys are handled directly and consumed only if the handler says so. Without a handler, the
	 * key goes to the default Activity handling.
	 */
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
	 * Raises activity_keypress. A null or true result consumes the key. A false result on Back
	 * finishes the activity, so here _activity_keypress returning False closes the screen. A false
	 * result on any other key lets the default handling run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	/**
	 * Same pattern as key down: the hook first, then activity_keyup only if it exists. A null or
	 * true result consumes the key.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it and not the one that first
		// started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing if the screen pauses before afterFirstLayout has built _activity. Otherwise it
     * closes open message boxes, raises activity_pause with isFinishing as UserClosed, and clears
     * mostCurrent. An instance that is not finishing is kept in previousOne so the next onCreate
     * can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modsend) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
/**
 * Posted from onResume so that activity_resume runs after the Android callback has returned. It is
 * dropped if a different instance became current, or none did, before it ran.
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
            BA.LogInfo("** Activity (modsend) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Made current before anything else, so that static handlers reached from the posted
        // resume act on this instance's views.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The runtime delivers the result to whatever script call is waiting for it. The hook
        // receives only the codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises "globals", which reaches _globals and gives this instance new view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission. A grant result of 0 is Android's
     * PERMISSION_GRANTED, passed on as true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals of the package's main class by reflection. Any failure is
 * rethrown unchecked and stops the screen from starting.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }public static String  _activity_create(boolean _firsttime) throws Exception{
// Builds the whole screen in code each time a new instance is created, because views belong to one
// instance. Process-level defaults are set only when FirstTime is true. The tool bar sits just
// under the advert strip, with four square buttons of side main._altoboton at x = 5, 10+a, 15+2a
// and 20+3a dip, so the gaps are 5 dip. For example, with 5 dip = 10 px and a = 100 px, they start
// at 10, 120, 230 and 340 px.
mostCurrent._listspeed.Initialize();
// One-time defaults: server version 0, speed index 2, an initialized socket, colour off, portrait,
// real size and centred on, one copy and the "Print File" title.
if ((_firsttime)==(anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._varios._buscarpath(mostCurrent.activityBA);
_suversion = (int) (0);
_lastspeed = BA.NumberToString(2);
_socket1.Initialize("Socket1");
_tipolw = (int) (0);
_lastcolor = anywheresoftware.b4a.keywords.Common.False;
_lastportrait = anywheresoftware.b4a.keywords.Common.True;
_lastreal = anywheresoftware.b4a.keywords.Common.True;
_lastcenter = anywheresoftware.b4a.keywords.Common.True;
// For modprint types 3 and 9, real size starts off.
if ((mostCurrent._modprint._tipo==3) || (mostCurrent._modprint._tipo==9)) { 
_lastreal = anywheresoftware.b4a.keywords.Common.False;
 };
_txtcopiasstarted = "1";
_activitytitlestarted = "Print File";
 };
// Everything below is shifted down by this height, which is also the height of the ad view added
// at the end.
_altopublicidad = mostCurrent._modad._activar_publicidad(mostCurrent.activityBA);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelherramientas.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,mostCurrent._activity.getWidth(),mostCurrent._main._altopanelherramientas);
mostCurrent._panelherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (202),(int) (202),(int) (202)));
mostCurrent._btspeed.Initialize(mostCurrent.activityBA,"Btspeed");
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btspeed.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._btspeed.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"speed.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btspeed.setText(BA.ObjectToCharSequence("Speed"));
mostCurrent._btspeed.setTextSize((float) (10));
mostCurrent._btsettings.Initialize(mostCurrent.activityBA,"BtSettings");
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btsettings.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+mostCurrent._main._altoboton,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._btsettings.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Settings.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btsettings.setText(BA.ObjectToCharSequence("Setup"));
mostCurrent._btsettings.setTextSize((float) (10));
mostCurrent._btcancel.Initialize(mostCurrent.activityBA,"BtCancel");
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btcancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+mostCurrent._main._altoboton*2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._btcancel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Cancel.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btcancel.setText(BA.ObjectToCharSequence("Cancel"));
mostCurrent._btcancel.setTextSize((float) (10));
mostCurrent._btconexiones.Initialize(mostCurrent.activityBA,"BtConexiones");
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btconexiones.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+mostCurrent._main._altoboton*3,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._main._altoboton,mostCurrent._main._altoboton);
mostCurrent._btconexiones.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Conexiones.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btconexiones.setText(BA.ObjectToCharSequence("Servers"));
mostCurrent._btconexiones.setTextSize((float) (10));
mostCurrent._listviewconexiones.Initialize(mostCurrent.activityBA,"listviewconexiones");
mostCurrent._panelop.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblestado.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelprogreso.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelcon.Initialize(mostCurrent.activityBA,"");
mostCurrent._pb.Initialize(mostCurrent.activityBA,"");
mostCurrent._btcopias.Initialize(mostCurrent.activityBA,"BtCopias");
// portrait: panels stacked at the bottom; landscape: panels to the right of the list
switch (BA.switchObjectToInt(mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight(),anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
// Portrait builds upward from the bottom edge: status label, then the progress panel 5 dip above
// it, then the operation panel 5 dip above that, each 50 dip tall. With 1 dip = 2 px and a height
// of 1000 px, their tops are 900, 790 and 680 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblestado.getObject()),(int) (0),mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelprogreso.getObject()),(int) (0),mostCurrent._lblestado.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelprogreso.AddView((android.view.View)(mostCurrent._panelcon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._panelprogreso.AddView((android.view.View)(mostCurrent._btcopias.getObject()),mostCurrent._panelprogreso.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The bar starts 5 dip right of the 30 dip indicator and stops short of the copies button, which
// sits 45 dip from the right edge. With 1 dip = 2 px and a 600 px panel, the bar runs from 80 px
// for 410 px, ending at 490, and the button starts at 510.
mostCurrent._panelprogreso.AddView((android.view.View)(mostCurrent._pb.getObject()),mostCurrent._panelcon.getLeft()+mostCurrent._panelcon.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._panelprogreso.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelop.getObject()),(int) (0),mostCurrent._panelprogreso.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (0),mostCurrent._panelherramientas.getTop()+mostCurrent._panelherramientas.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listviewconexiones.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+_altopublicidad+mostCurrent._main._altopanelherramientas,mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()-_altopublicidad-mostCurrent._main._altopanelherramientas-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))-(mostCurrent._activity.getHeight()-mostCurrent._panelop.getTop()));
 break; }
default: {
// Landscape narrows the tool bar to end 5 dip after the last button. The title and list use that
// left column, while the operation panel, progress panel and status label stack in the right
// column, each 55 dip below the previous one.
mostCurrent._panelherramientas.setWidth(mostCurrent._btconexiones.getLeft()+mostCurrent._main._altoboton+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (0),mostCurrent._panelherramientas.getTop()+mostCurrent._panelherramientas.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._panelherramientas.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The list runs from 40 dip below the tool bar down to 5 dip above the bottom edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listviewconexiones.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+_altopublicidad+mostCurrent._main._altopanelherramientas,mostCurrent._panelherramientas.getWidth(),mostCurrent._activity.getHeight()-_altopublicidad-mostCurrent._main._altopanelherramientas-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelop.getObject()),mostCurrent._panelherramientas.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_altopublicidad,mostCurrent._activity.getWidth()-mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelprogreso.getObject()),mostCurrent._panelherramientas.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._panelop.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)),mostCurrent._activity.getWidth()-mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelprogreso.AddView((android.view.View)(mostCurrent._panelcon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._panelprogreso.AddView((android.view.View)(mostCurrent._btcopias.getObject()),mostCurrent._panelprogreso.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._panelprogreso.AddView((android.view.View)(mostCurrent._pb.getObject()),mostCurrent._panelcon.getLeft()+mostCurrent._panelcon.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._panelprogreso.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblestado.getObject()),mostCurrent._panelherramientas.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._panelprogreso.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)),mostCurrent._activity.getWidth()-mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 break; }
}
;
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (202),(int) (202),(int) (202)));
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitle.setTextSize((float) (18));
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lblestado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (202),(int) (202),(int) (202)));
mostCurrent._lblestado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblestado.setTextSize((float) (18));
mostCurrent._lblestado.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._panelprogreso.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (202),(int) (202),(int) (202)));
mostCurrent._btcopias.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawablerr(mostCurrent.activityBA,"Copias.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btcopias.setText(BA.ObjectToCharSequence("Copies"));
mostCurrent._btcopias.setTextSize((float) (10));
mostCurrent._panelop.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (202),(int) (202),(int) (202)));
// The canvas draws onto the small indicator panel. _panelconcolor paints the red, yellow or green
// image through it.
mostCurrent._canvascon.Initialize((android.view.View)(mostCurrent._panelcon.getObject()));
// only the first time: a re-created screen gets its status and colour back in activity_resume
if ((_firsttime)==(anywheresoftware.b4a.keywords.Common.True)) { 
_panelconcolor("red");
_lblestadorotar("Disconnected");
 };
// Translucent list background, with a transparent scrolling cache so the colour stays the same
// while scrolling.
mostCurrent._listviewconexiones.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (246),(int) (220)));
mostCurrent._listviewconexiones.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._rbprintsave.Initialize(mostCurrent.activityBA,"RbPrintsave");
// Both radio buttons are 30 dip tall and centred vertically (half the panel height minus 15 dip),
// each half the panel width minus 5 dip, with Print on the left and Save on the right. This needs
// panelop already sized, which is why it comes after the layout switch.
mostCurrent._panelop.AddView((android.view.View)(mostCurrent._rbprintsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) ((mostCurrent._panelop.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) ((mostCurrent._panelop.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._rbprintsave.setText(BA.ObjectToCharSequence("Print"));
mostCurrent._rbprintsave.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._rbprintsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._rbprintsave.setTextSize((float) (18));
mostCurrent._rbsave.Initialize(mostCurrent.activityBA,"RbSave");
mostCurrent._panelop.AddView((android.view.View)(mostCurrent._rbsave.getObject()),(int) ((mostCurrent._panelop.getWidth()/(double)2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) ((mostCurrent._panelop.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) ((mostCurrent._panelop.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._rbsave.setText(BA.ObjectToCharSequence("Save"));
mostCurrent._rbsave.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._rbsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._rbsave.setTextSize((float) (18));
mostCurrent._btsettings.setVisible(anywheresoftware.b4a.keywords.Common.True);
// For modprint type 4, Settings is disabled and the print/save choice is hidden.
if (mostCurrent._modprint._tipo==4) { 
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelop.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._panelop.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Scales the indicator from full size to zero about its centre over 500 ms, repeating forever and
// reversing each cycle, which gives the pulse shown while waiting for the server. The panel's tag
// keeps the animation object.
if (mostCurrent._a1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._a1.InitializeScaleCenter(mostCurrent.activityBA,"",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._panelcon.getObject()));
mostCurrent._panelcon.setTag((Object)(mostCurrent._a1.getObject()));
mostCurrent._a1.setDuration((long) (500));
mostCurrent._a1.setRepeatCount((int) (-1));
mostCurrent._a1.setRepeatMode(mostCurrent._a1.REPEAT_REVERSE);
 };
// The banner fills the full width at the top, with the height modad returned.
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview1.SIZE_SMART_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_altopublicidad);
mostCurrent._adview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Handles only Back; every other key returns False so the default handling runs. While connected,
 * Yes disconnects and returns False, which makes the key handler finish the screen, and Cancel or
 * No return True so the screen stays. With no connection, Back returns False and closes the screen
 * at once.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (_astreams.IsInitialized()) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Close Connection ?"),BA.ObjectToCharSequence(""),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_disconnect();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
default:
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break;
}
;
return false;
}
/**
 * Only a real close (the activity finishing) resets the remembered choices, so the next open
 * starts with Print checked, one copy and version 0. A pause for rotation keeps them. The
 * connection itself is not touched here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
_rbsavestarted = (int) (-1);
_rbprintsavestarted = (int) (-1);
_suversion = (int) (0);
_txtcopiasstarted = "1";
 };
return "";
}
/**
 * Rebuilds on-screen state from static fields after create or a return to the screen: the pulse
 * animation, the indicator image, the status text, the radio buttons and the list. The
 * checked-change handlers are called directly so that button enablement and the *started flags
 * match the restored radio buttons.
 */
public static String  _activity_resume() throws Exception{
int _i = 0;
int _selected = 0;
String _myitemlist = "";
if (_a1started==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._a1.Start((android.view.View)(mostCurrent._panelcon.getObject()));
 };
_panelconcolor(_a1color);
_lblestadorotar(_lblestadostarted);
// -1 in both means no choice was ever made, so Print becomes the default.
if (_rbprintsavestarted==-1 && _rbsavestarted==-1) { 
mostCurrent._rbprintsave.setChecked(anywheresoftware.b4a.keywords.Common.True);
_rbprintsave_checkedchange(anywheresoftware.b4a.keywords.Common.True);
 }else {
if(_rbprintsavestarted==1) { 
mostCurrent._rbprintsave.setChecked(anywheresoftware.b4a.keywords.Common.True);
_rbprintsave_checkedchange(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rbprintsave.setChecked(anywheresoftware.b4a.keywords.Common.False);
_rbprintsave_checkedchange(anywheresoftware.b4a.keywords.Common.False);
 };
if (_rbsavestarted==1) { 
mostCurrent._rbsave.setChecked(anywheresoftware.b4a.keywords.Common.True);
_rbsave_checkedchange(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rbsave.setChecked(anywheresoftware.b4a.keywords.Common.False);
_rbsave_checkedchange(anywheresoftware.b4a.keywords.Common.False);
 };
 };
if (_listcon.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_listcon.Initialize();
 };
// restore the printer / resolution / paper list shown before the pause; "*" marks the default entry
if ((_listcon.getSize()!=0) && (_tipolw!=0)) { 
// Items starting with "*" are shown without it, with "Default" underneath, and become the
// selection. _mid(s, 2, len-1) takes everything after the first character, so "*Laser" becomes
// "Laser".
mostCurrent._listviewconexiones.Clear();
_selected = (int) (0);
{
final int step107 = 1;
final int limit107 = (int) (_listcon.getSize()-1);
for (_i = (int) (0); (step107 > 0 && _i <= limit107) || (step107 < 0 && _i >= limit107); _i = ((int)(0 + _i + step107)) ) {
_myitemlist = BA.ObjectToString(_listcon.Get(_i));
if (_myitemlist.startsWith("*")) { 
mostCurrent._listviewconexiones.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_mid(_myitemlist,(int) (2),_myitemlist.length()-1)),BA.ObjectToCharSequence("Default"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CamaraEnUso.png").getObject()));
_selected = _i;
 }else {
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_myitemlist));
 };
 }
};
mostCurrent._listviewconexiones.SetSelection(_selected);
 }else {
// An empty list or connection mode reloads the saved connections from file.
_listarconexiones();
 };
_activitytitle(_activitytitlestarted);
return "";
}
/**
 * Shows the text with a leading space as padding and stores it so activity_resume can show it
 * again.
 */
public static String  _activitytitle(String _texto) throws Exception{
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(" "+_texto));
_activitytitlestarted = _texto;
return "";
}
/**
 * Called by AsyncStreams on a read or write failure. It shows the exception message and then tears
 * the connection down through _error.
 */
public static String  _astreams_error() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.False);
_error();
return "";
}
/**
 * Each arriving block is decoded as ISO-8859-1, one character per byte, and appended to _trozo.
 * Nothing is parsed until the buffer ends with <EOF>, so a reply split across several blocks waits
 * for its last part. The buffer is then split on <EOF>, emptied, and each message is dispatched on
 * its first four characters. A message shorter than four characters gets "" from _mid and matches
 * no case.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String[] _resultados = null;
int _ii = 0;
String[] _resultadocons = null;
String[] _resolu = null;
int _jj = 0;
int _selected = 0;
byte[] _chunk = null;
int _percent = 0;
String _mypregunta = "";
try { 
mostCurrent._trozo = mostCurrent._trozo+anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"ISO-8859-1");
// every server reply ends with <EOF>; its first four characters name the reply
if (mostCurrent._trozo.endsWith("<EOF>")) { 
_resultados = new String[(int) (0)];
java.util.Arrays.fill(_resultados,"");
_resultados = anywheresoftware.b4a.keywords.Common.Regex.Split("<EOF>",mostCurrent._trozo);
mostCurrent._trozo = "";
{
final int step10 = 1;
final int limit10 = (int) (_resultados.length-1);
for (_ii = (int) (0); (step10 > 0 && _ii <= limit10) || (step10 < 0 && _ii >= limit10); _ii = ((int)(0 + _ii + step10)) ) {
// The payload of a message is _mid(s, 5, len-4), which is everything after the four-character
// prefix. For "Pver3", that is "3".
switch (BA.switchObjectToInt(_mid(_resultados[_ii],(int) (1),(int) (4)),"Paee","Pomm","Pver","Pamm","Pres","Ppap","Prin","Clos")) {
// "Paee": the password was rejected. D is sent and the connection is torn down.
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Disconnected, bad PassWord"),anywheresoftware.b4a.keywords.Common.False);
_astreams.Write("D<EOF>".getBytes("UTF8"));
_error();
 break; }
// "Pomm": the server could not select the default printer. The user is told and the connection
// closes.
case 1: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to select the default printer, please choose another option on the server."),BA.ObjectToCharSequence("ERROR"),mostCurrent.activityBA);
_disconnect();
 break; }
// "Pver": stores the server version. A payload that does not parse is logged, and the version
// keeps its old value.
case 2: {
try { 
_suversion =(int) (Double.parseDouble(_mid(_resultados[_ii],(int) (5),_resultados[_ii].length()-4)));
 } 
       catch (Exception e114) {
			processBA.setLastException(e114);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 break; }
// "Pamm" carries the printer list. With modprint type 4, or when Save is chosen, no printer is
// needed, so the transfer starts at once with index 0. Otherwise, a first field of "0" means no
// printers and disconnects. Any other list moves the screen to printer selection (_tipolw 1). For
// example, "Pamm*Laser,Ink" shows "Laser" marked Default and selected, then "Ink".
case 3: {
if ((mostCurrent._modprint._tipo==4) || (mostCurrent._rbsave.getChecked()==anywheresoftware.b4a.keywords.Common.True)) { 
_trozear((int) (0));
_lblestadorotar("Sending File");
 }else {
_resultadocons = new String[(int) (0)];
java.util.Arrays.fill(_resultadocons,"");
_resultadocons = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_mid(_resultados[_ii],(int) (5),_resultados[_ii].length()-4));
if ((_resultadocons[(int) (0)]).equals(BA.NumberToString(0))) { 
_tipolw = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Could not find printers on the server"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
_disconnect();
 }else {
_tipolw = (int) (1);
_activitytitle("Select Printer");
_lblestadorotar("Select Printer");
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_a1started = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._listviewconexiones.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listviewconexiones.Clear();
_listcon.Clear();
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_selected = (int) (0);
{
final int step175 = 1;
final int limit175 = (int) (_resultadocons.length-1);
for (_jj = (int) (0); (step175 > 0 && _jj <= limit175) || (step175 < 0 && _jj >= limit175); _jj = ((int)(0 + _jj + step175)) ) {
if (_resultadocons[_jj].startsWith("*")) { 
mostCurrent._listviewconexiones.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_mid(_resultadocons[_jj],(int) (2),_resultadocons[_jj].length()-1)),BA.ObjectToCharSequence("Default"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CamaraEnUso.png").getObject()));
_selected = _jj;
 }else {
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_resultadocons[_jj]));
 };
_listcon.Add((Object)(_resultadocons[_jj]));
 }
};
mostCurrent._listviewconexiones.SetSelection(_selected);
 };
 };
 break; }
// "Pres": resolution list, switching to _tipolw 2. The default entry is marked and selected the
// same way as for printers.
case 4: {
_tipolw = (int) (2);
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_a1started = anywheresoftware.b4a.keywords.Common.False;
_lblestadorotar("Select Resolution");
_resolu = new String[(int) (0)];
java.util.Arrays.fill(_resolu,"");
_resolu = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_mid(_resultados[_ii],(int) (5),_resultados[_ii].length()-4));
_activitytitle("Select Printer Resolution");
mostCurrent._listviewconexiones.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listviewconexiones.Clear();
_listcon.Clear();
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_selected = (int) (0);
{
final int step217 = 1;
final int limit217 = (int) (_resolu.length-1);
for (_jj = (int) (0); (step217 > 0 && _jj <= limit217) || (step217 < 0 && _jj >= limit217); _jj = ((int)(0 + _jj + step217)) ) {
if (_resolu[_jj].startsWith("*")) { 
mostCurrent._listviewconexiones.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_mid(_resolu[_jj],(int) (2),_resolu[_jj].length()-1)),BA.ObjectToCharSequence("Default"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CamaraEnUso.png").getObject()));
_selected = _jj;
 }else {
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_resolu[_jj]));
 };
_listcon.Add((Object)(_resolu[_jj]));
 }
};
mostCurrent._listviewconexiones.SetSelection(_selected);
 break; }
// "Ppap": paper size list, switching to _tipolw 3.
case 5: {
_lblestadorotar("Select Paper Size");
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_a1started = anywheresoftware.b4a.keywords.Common.False;
_resolu = new String[(int) (0)];
java.util.Arrays.fill(_resolu,"");
_resolu = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_mid(_resultados[_ii],(int) (5),_resultados[_ii].length()-4));
_tipolw = (int) (3);
_activitytitle("Select Paper Size");
mostCurrent._listviewconexiones.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listviewconexiones.Clear();
_listcon.Clear();
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_selected = (int) (0);
{
final int step251 = 1;
final int limit251 = (int) (_resolu.length-1);
for (_jj = (int) (0); (step251 > 0 && _jj <= limit251) || (step251 < 0 && _jj >= limit251); _jj = ((int)(0 + _jj + step251)) ) {
if (_resolu[_jj].startsWith("*")) { 
mostCurrent._listviewconexiones.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_mid(_resolu[_jj],(int) (2),_resolu[_jj].length()-1)),BA.ObjectToCharSequence("Default"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CamaraEnUso.png").getObject()));
_selected = _jj;
 }else {
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_resolu[_jj]));
 };
_listcon.Add((Object)(_resolu[_jj]));
 }
};
mostCurrent._listviewconexiones.SetSelection(_selected);
 break; }
// "Prin": the server is ready for more. Each such reply sends exactly one chunk framed as G,
// bytes, <EOF>, so the transfer advances only as fast as the server replies.
case 6: {
// the server asks for the next chunk of the file
if (_listar.getSize()>0) { 
if (_astreams.IsInitialized()) { 
_astreams.Write("G".getBytes("UTF8"));
_chunk = (byte[])(_listar.Get((int) (0)));
_listar.RemoveAt((int) (0));
_parcial = _parcial+_chunk.length;
// Percent of bytes sent, capped at 100. For a 40000-byte file in 16384-byte chunks, the first
// chunk gives 1638400 / 40000 = 40 after truncation.
_percent = (int) ((_parcial*100.0)/_tsize);
if (_percent>100) { 
mostCurrent._pb.setProgress((int) (100));
 }else {
mostCurrent._pb.setProgress(_percent);
 };
_astreams.Write(_chunk);
_astreams.Write("<EOF>".getBytes("UTF8"));
 };
// After the last chunk has gone out, the bar shows 100. In print mode (_accion 0), H is sent as
// well.
if (_listar.getSize()==0) { 
mostCurrent._pb.setProgress((int) (100));
if ((_accion==0) && _astreams.IsInitialized()) { 
_astreams.Write("H<EOF>".getBytes("UTF8"));
 };
 };
 }else {
_disconnect();
if (mostCurrent._modprint._tipo==4) { 
_mypregunta = " send another file?";
 }else {
if (mostCurrent._modprint._tipo==9) { 
_mypregunta = " print another Barcode?";
 }else {
_mypregunta = " print another file?";
 };
 };
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("File Sent Successfully. Do you want to"+_mypregunta),BA.ObjectToCharSequence(""),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_eliminararchivo();
if (mostCurrent._modprint._tipo==7) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modweb.getObject()));
 }else if(mostCurrent._modprint._tipo==9) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modbarcode.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modprint.getObject()));
 };
 }else {
mostCurrent._pb.setProgress((int) (0));
 };
 };
 break; }
// "Clos": the server ends the session.
case 7: {
_disconnect();
 break; }
}
;
}
}
;
 }}catch (Exception e279) {
			processBA.setLastException(e279);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Cancel closes the connection through _disconnect and resets the progress bar. The long clicks of
 * each tool button below only show what the button does, in a "Print" message box.
 */
public static String  _btcancel_click() throws Exception{
_disconnect();
mostCurrent._pb.setProgress((int) (0));
return "";
}
public static String  _btcancel_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Close Connection"),BA.ObjectToCharSequence("Print"),mostCurrent.activityBA);
return "";
}
public static String  _btconexiones_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modcon.getObject()));
return "";
}
public static String  _btconexiones_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Edit Connections"),BA.ObjectToCharSequence("Print"),mostCurrent.activityBA);
return "";
}
/**
 * Opens a number-only dialog prefilled with the current value. The new value is kept only after OK
 * with a number greater than 0, stored as typed, so "3" replaces the value while "0" or an empty
 * field keep the old one. Text that is not a number throws inside parseDouble and is only logged.
 */
public static String  _btcopias_click() throws Exception{
InputDialog _inpcopias = null;
int _result = 0;
try { 
_inpcopias = new InputDialog();
// numeric input only
_inpcopias.setInputType((int) (2));
_inpcopias.setInput(_txtcopiasstarted);
_result = _inpcopias.Show("Enter the number of copies","Copies","OK","","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && _inpcopias.getInput().length()>0 && Double.parseDouble(_inpcopias.getInput())>0) { 
_txtcopiasstarted = _inpcopias.getInput();
 };
 } 
       catch (Exception e243) {
			processBA.setLastException(e243);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static String  _btcopias_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Number of Copies"),BA.ObjectToCharSequence("Print"),mostCurrent.activityBA);
return "";
}
/**
 * Shows the four flags as check boxes. InputMap writes the user's choices back into the map, and
 * the loop then copies them to the static flags by position.
 */
public static String  _btsettings_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _options = null;
int _i = 0;
_options = new anywheresoftware.b4a.objects.collections.Map();
_options.Initialize();
_options.Put((Object)("Color"),(Object)(_lastcolor));
_options.Put((Object)("Portrait"),(Object)(_lastportrait));
_options.Put((Object)("Real Size"),(Object)(_lastreal));
_options.Put((Object)("Center"),(Object)(_lastcenter));
anywheresoftware.b4a.keywords.Common.InputMap(_options,BA.ObjectToCharSequence("Settings"),mostCurrent.activityBA);
// read the values back in the order they were put
{
final int step7 = 1;
final int limit7 = (int) (_options.getSize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_lastcolor = BA.ObjectToBoolean(_options.GetValueAt(_i));
 break; }
case 1: {
_lastportrait = BA.ObjectToBoolean(_options.GetValueAt(_i));
 break; }
case 2: {
_lastreal = BA.ObjectToBoolean(_options.GetValueAt(_i));
 break; }
case 3: {
_lastcenter = BA.ObjectToBoolean(_options.GetValueAt(_i));
 break; }
}
;
 }
};
return "";
}
public static String  _btsettings_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Printing Settings"),BA.ObjectToCharSequence("Print"),mostCurrent.activityBA);
return "";
}
/**
 * Offers six chunk sizes with the current index preselected. A negative result, which is what a
 * cancelled dialog gives, leaves _lastspeed unchanged. Otherwise the chosen index 0 to 5 becomes
 * the speed used by the next _trozear.
 */
public static String  _btspeed_click() throws Exception{
int _speed = 0;
try { 
mostCurrent._listspeed.Clear();
mostCurrent._listspeed.Add((Object)("3k"));
mostCurrent._listspeed.Add((Object)("8k"));
mostCurrent._listspeed.Add((Object)("16k"));
mostCurrent._listspeed.Add((Object)("32k"));
mostCurrent._listspeed.Add((Object)("64k"));
mostCurrent._listspeed.Add((Object)("128k"));
_speed = anywheresoftware.b4a.keywords.Common.InputList(mostCurrent._listspeed,BA.ObjectToCharSequence("Select Speed Transfer"),(int) (Double.parseDouble(_lastspeed)),mostCurrent.activityBA);
if (_speed>-1) { 
_lastspeed = BA.NumberToString(_speed);
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static String  _btspeed_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Transfer rate"),BA.ObjectToCharSequence("Print"),mostCurrent.activityBA);
return "";
}
/**
 * Returns the screen to the idle state whatever stage it was in: version reset, chunk queue
 * emptied, pulse stopped, buttons and radio buttons re-enabled, red indicator, saved connections
 * listed again. D is sent only while a connection is up, and a failed write is only logged.
 * Streams and socket are closed on every call.
 */
public static String  _disconnect() throws Exception{
_suversion = (int) (0);
if (_listar.IsInitialized()) { 
_listar.Clear();
 };
mostCurrent._a1.Stop((android.view.View)(mostCurrent._panelcon.getObject()));
_a1started = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btspeed.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// In save mode, and for modprint type 4, Settings stays disabled and Copies is left as it was.
if ((mostCurrent._modprint._tipo==4) || (mostCurrent._rbsave.getChecked()==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btcopias.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._btconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rbprintsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rbsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_astreams.IsInitialized()) { 
try { 
_astreams.Write("D<EOF>".getBytes("UTF8"));
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Disconnected"),anywheresoftware.b4a.keywords.Common.False);
 };
_panelconcolor("red");
_astreams.Close();
_socket1.Close();
_listarconexiones();
_lblestadorotar("Disconnected");
return "";
}
/**
 * After a job, the source file is deleted only for modprint types 3, 7 and 9, and only when
 * modprint._savecopy is false. A failed delete is only logged.
 */
public static String  _eliminararchivo() throws Exception{
if ((mostCurrent._modprint._tipo==3) || (mostCurrent._modprint._tipo==7) || (mostCurrent._modprint._tipo==9)) { 
if (mostCurrent._modprint._savecopy==anywheresoftware.b4a.keywords.Common.False) { 
try { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._modprint._filedir,mostCurrent._modprint._filenam);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 };
 };
return "";
}
/**
 * Shared failure path: disconnect and clear the progress bar.
 */
public static String  _error() throws Exception{
_disconnect();
mostCurrent._pb.setProgress((int) (0));
return "";
}
/**
 * Raised once per Activity instance before activity_create, so each screen gets new, uninitialized
 * view wrappers. _trozo and _password are static, so emptying them here also drops any partial
 * reply or password held when the screen is re-created.
 */
public static String  _globals() throws Exception{
mostCurrent._listviewconexiones = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_altopublicidad = 0;
mostCurrent._panelop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelcon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelprogreso = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._canvascon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._trozo = "";
mostCurrent._password = "";
mostCurrent._ra = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
mostCurrent._rbprintsave = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbsave = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._listspeed = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._btcancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btsettings = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btspeed = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btconexiones = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btcopias = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblestado = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._a1 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._panelherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Sets the status text and stores it for activity_resume.
 */
public static String  _lblestadorotar(String _texto) throws Exception{
_lblestadostarted = _texto;
mostCurrent._lblestado.setText(BA.ObjectToCharSequence(_texto));
return "";
}
/**
 * Loads connections.txt from main._mipath, switches the list to connection mode and shows each
 * line as "name - host", selecting the first. If the file is missing, the list and _tipolw stay
 * unchanged. An empty file leaves the old items on screen.
 */
public static String  _listarconexiones() throws Exception{
int _i = 0;
String[] _resultadoscon = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._mipath,"connections.txt")) { 
_activitytitle("Select Connection");
_tipolw = (int) (0);
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_listcon = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"connections.txt");
if (_listcon.getSize()>0) { 
mostCurrent._listviewconexiones.Clear();
_i = 0;
{
final int step8 = 1;
final int limit8 = (int) (_listcon.getSize()-1);
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_resultadoscon = new String[(int) (0)];
java.util.Arrays.fill(_resultadoscon,"");
// each line: name,host,port,password
_resultadoscon = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_listcon.Get(_i)));
mostCurrent._listviewconexiones.AddSingleLine(BA.ObjectToCharSequence(_resultadoscon[(int) (0)]+" - "+_resultadoscon[(int) (1)]));
 }
};
mostCurrent._listviewconexiones.SetSelection((int) (0));
 };
 };
return "";
}
/**
 * Reacts to a tap according to which list is shown. In each server-list mode, the tapped index is
 * what is sent back, so the list order must match the server's. When no connection is up in modes
 * 1 to 3, the tap just disconnects.
 */
public static String  _listviewconexiones_itemclick(int _position,Object _value) throws Exception{
String[] _credenciales = null;
switch (BA.switchObjectToInt(_tipolw,(int) (0),(int) (1),(int) (2),(int) (3))) {
// Connection mode: ignored while already connected. Otherwise the radio buttons and list are
// locked, the indicator turns yellow, and the chosen line is split. For "Office,pc1,9100,abc", the
// host is "pc1", the port is 9100 and the password is "abc". Connect waits up to 10000 ms, and the
// outcome arrives in _socket1_connected. A bad port or host throws and is shown in an error box.
case 0: {
if (_astreams.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._rbprintsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rbsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lblestadorotar("Connecting");
_panelconcolor("yellow");
mostCurrent._pb.setProgress((int) (0));
_credenciales = new String[(int) (0)];
java.util.Arrays.fill(_credenciales,"");
_credenciales = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_listcon.Get(_position)));
mostCurrent._password = _credenciales[(int) (3)];
try { 
if (_socket1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_socket1.Initialize("Socket1");
 };
_socket1.Connect(processBA,_credenciales[(int) (1)],(int) (Double.parseDouble(_credenciales[(int) (2)])),(int) (10000));
mostCurrent._listviewconexiones.Clear();
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("ERROR"),mostCurrent.activityBA);
 };
_lblestadorotar("Connecting");
mostCurrent._a1.Start((android.view.View)(mostCurrent._panelcon.getObject()));
_a1started = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
// Printer chosen. A server below version 3 gets an upgrade notice for modprint types 3, 7, 8 and
// 9. The tool buttons are then locked for the rest of the job. Type 8 only sends its web page in
// one W message and ends the session. Every other type starts the file transfer, with the tapped
// index as the printer number.
case 1: {
if (_suversion<3) { 
if (mostCurrent._modprint._tipo==3) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("To use this feature, we recommend download the latest version of the server to your PC.\nYou can download it from here:\nhttps://downloads.example/server"),BA.ObjectToCharSequence("Attention"),mostCurrent.activityBA);
 }else if(mostCurrent._modprint._tipo==7) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("To use this feature, we recommend download the latest version of the server to your PC.\nYou can download it from here:\nhttps://downloads.example/server"),BA.ObjectToCharSequence("Attention"),mostCurrent.activityBA);
 }else if(mostCurrent._modprint._tipo==8) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("To use this feature, we recommend download the latest version of the server to your PC.\nYou can download it from here:\nhttps://downloads.example/server"),BA.ObjectToCharSequence("Attention"),mostCurrent.activityBA);
 }else if(mostCurrent._modprint._tipo==9) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("To use this feature, we recommend download the latest version of the server to your PC.\nYou can download it from here:\nhttps://downloads.example/server"),BA.ObjectToCharSequence("Attention"),mostCurrent.activityBA);
 };
 };
mostCurrent._btspeed.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcopias.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_astreams.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._modprint._tipo==8) { 
_astreams.Write(("W,"+mostCurrent._modprint._webpage+"<EOF>").getBytes("ISO-8859-1"));
mostCurrent._pb.setProgress((int) (100));
_disconnect();
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Webpage Sent Successfully. Do you want to send another webpage?"),BA.ObjectToCharSequence(""),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modweb.getObject()));
mostCurrent._activity.Finish();
 }else {
mostCurrent._pb.setProgress((int) (0));
 };
 }else {
_trozear(_position);
 };
// For modprint types 3, 7 and 9, the status now waits for the resolution list from the server.
if ((mostCurrent._modprint._tipo==3) || (mostCurrent._modprint._tipo==7) || (mostCurrent._modprint._tipo==9)) { 
_lblestadorotar("Retrieving Resolutions. Wait Please");
mostCurrent._a1.Start((android.view.View)(mostCurrent._panelcon.getObject()));
_a1started = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_disconnect();
 };
 break; }
// Resolution chosen: R followed by the index, then wait for the paper size list for modprint types
// 3, 7 and 9.
case 2: {
if (_astreams.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_astreams.Write(("R"+BA.NumberToString(_position)+"<EOF>").getBytes("UTF8"));
mostCurrent._listviewconexiones.Clear();
if ((mostCurrent._modprint._tipo==3) || (mostCurrent._modprint._tipo==7) || (mostCurrent._modprint._tipo==9)) { 
_lblestadorotar("Retrieving Paper Size. Wait Please");
mostCurrent._a1.Start((android.view.View)(mostCurrent._panelcon.getObject()));
_a1started = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_disconnect();
 };
 break; }
// Paper size chosen: S followed by the index. What happens next depends on the reply handled in
// _astreams_newdata.
case 3: {
if (_astreams.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listviewconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_astreams.Write(("S"+BA.NumberToString(_position)+"<EOF>").getBytes("UTF8"));
mostCurrent._listviewconexiones.Clear();
 }else {
_disconnect();
 };
 break; }
}
;
return "";
}
/**
 * 1-based substring of _size characters starting at _start. _mid("Pver3", 1, 4) gives "Pver". Any
 * out-of-range request, such as _mid("ab", 1, 4), returns "" and records the exception instead of
 * throwing.
 */
public static String  _mid(String _text,int _start,int _size) throws Exception{
try { 
if (true) return _text.substring((int) (_start-1),(int) (_start-1+_size));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
 };
if (true) return "";
return "";
}
/**
 * Loads "<color>.png" from the assets and stretches it over the whole indicator panel. The name is
 * stored so activity_resume can draw it again. The colours passed in this file are red, yellow and
 * green.
 */
public static String  _panelconcolor(String _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_a1color = _color;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),mostCurrent._panelcon.getWidth(),mostCurrent._panelcon.getHeight());
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_color+".png");
mostCurrent._canvascon.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
mostCurrent._activity.Invalidate();
return "";
}
/**
 * Runs once per process, before any instance globals. Both radio flags start at -1, which
 * activity_resume reads as "no choice yet".
 */
public static String  _process_globals() throws Exception{
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_tipolw = 0;
_listar = new anywheresoftware.b4a.objects.collections.List();
_lastcolor = false;
_lastportrait = false;
_lastreal = false;
_lastcenter = false;
_lastspeed = "";
_a1started = false;
_a1color = "";
_lblestadostarted = "";
_accion = 0;
_tsize = 0;
_parcial = 0;
_suversion = 0;
_txtcopiasstarted = "";
_rbsavestarted = (int) (-1);
_rbprintsavestarted = (int) (-1);
_listcon = new anywheresoftware.b4a.objects.collections.List();
_activitytitlestarted = "";
_socket1 = new anywheresoftware.b4a.objects.SocketWrapper();
return "";
}
/**
 * When Print becomes checked, Settings and Copies are enabled unless the modprint type is 4 or
 * Save also reads as checked, and the flags record Print. Unchecking records Save. Together with
 * _rbsave_checkedchange, the last call decides the pair of flags kept for activity_resume.
 */
public static String  _rbprintsave_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
if ((mostCurrent._modprint._tipo==4) || (mostCurrent._rbsave.getChecked()==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcopias.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btcopias.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._btconexiones.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_rbprintsavestarted = (int) (1);
_rbsavestarted = (int) (0);
 }else {
_rbprintsavestarted = (int) (0);
_rbsavestarted = (int) (1);
 };
return "";
}
/**
 * Save disables Settings and Copies. Unchecking it enables them again and records Print as the
 * choice.
 */
public static String  _rbsave_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btcopias.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_rbsavestarted = (int) (1);
_rbprintsavestarted = (int) (0);
 }else {
mostCurrent._btsettings.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btcopias.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_rbsavestarted = (int) (0);
_rbprintsavestarted = (int) (1);
 };
return "";
}
/**
 * Called by the socket once Connect finishes. On success, the socket streams are wrapped in
 * AsyncStreams with the "AStreams" prefix, so their data and error events reach _astreams_newdata
 * and _astreams_error.
 */
public static String  _socket1_connected(boolean _successful) throws Exception{
if (_successful==anywheresoftware.b4a.keywords.Common.True) { 
_panelconcolor("green");
_lblestadorotar("Connected");
_astreams.Initialize(processBA,_socket1.getInputStream(),_socket1.getOutputStream(),"AStreams");
if (_astreams.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// announce the client version, then log in with the password
_astreams.Write(("V18<EOF>"+"P"+mostCurrent._password+"<EOF>").getBytes("ISO-8859-1"));
;
 };
 }else {
// the server could not be reached: back to the connection list
_disconnect();
 };
return "";
}
/**
 * Reads the whole file from modprint._filedir / _filenam, read-only, into the chunk queue. If
 * connected, it sends the job header. It sends no file data itself: chunks go out one per "Prin"
 * reply. An empty file aborts with a message and a disconnect, and a read failure is shown in an
 * error box.
 */
public static String  _trozear(int _position) throws Exception{
int _intervalo = 0;
int _ultimacota = 0;
int _i = 0;
byte[] _trozo = null;
String _mensaje = "";
int _colo = 0;
int _ori = 0;
int _real = 0;
int _cente = 0;
int _modp = 0;
try { 
mostCurrent._listviewconexiones.Clear();
mostCurrent._ra.Initialize2(mostCurrent._modprint._filedir,mostCurrent._modprint._filenam,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._ra.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("The file is empty."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
_disconnect();
 }else {
_tsize = (int) (mostCurrent._ra.getSize());
_parcial = (int) (0);
_intervalo = 0;
// chunk size for the selected transfer speed
switch (BA.switchObjectToInt(_lastspeed,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5))) {
case 0: {
_intervalo = (int) (3*1024);
 break; }
case 1: {
_intervalo = (int) (8192);
 break; }
case 2: {
_intervalo = (int) (16384);
 break; }
case 3: {
_intervalo = (int) (32768);
 break; }
case 4: {
_intervalo = (int) (65536);
 break; }
case 5: {
_intervalo = (int) (131072);
 break; }
}
;
if (_listar.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_listar.Initialize();
 };
_listar.Clear();
// split the file into full chunks, then add the remainder
_ultimacota = (int) (mostCurrent._ra.getSize()-_intervalo);
_i = (int) (0);
{
final int step17 = _intervalo;
final int limit17 = _ultimacota;
_i = (int) (0) ;
// Reads full chunks at 0, n, 2n and so on. For 40000 bytes with n = 16384, the limit is 23616, so
// chunks are read at 0 and 16384 and the loop ends with _i = 32768.
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
_trozo = new byte[_intervalo];
;
mostCurrent._ra.ReadBytes(_trozo,(int) (0),_trozo.length,_i);
// Adds the chunk length minus the interval, which is zero here, so only the loop step advances _i.
_i = _i+_trozo.length-_intervalo;
_listar.Add((Object)(_trozo));
 }
};
// Whatever follows the last full chunk becomes the final chunk: 40000 - 32768 = 7232 bytes in the
// example. A file of exactly 32768 bytes gets no extra chunk.
if (mostCurrent._ra.getSize()-_i>0) { 
_trozo = new byte[(int) (mostCurrent._ra.getSize()-_i)];
;
mostCurrent._ra.ReadBytes(_trozo,(int) (0),(int) (mostCurrent._ra.getSize()-_i),_i);
_listar.Add((Object)(_trozo));
 };
try { 
if (_astreams.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// Print mode gives action 0, except for modprint type 4, which switches the radio button to Save
// and uses action 1. Save mode always gives 1.
if (mostCurrent._rbprintsave.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._modprint._tipo==4) { 
mostCurrent._rbsave.setChecked(anywheresoftware.b4a.keywords.Common.True);
_accion = (int) (1);
 }else {
_accion = (int) (0);
 };
 }else {
_accion = (int) (1);
 };
_colo = (int) (1);
if (_lastcolor==anywheresoftware.b4a.keywords.Common.False) { 
_colo = (int) (0);};
_ori = (int) (1);
if (_lastportrait==anywheresoftware.b4a.keywords.Common.False) { 
_ori = (int) (0);};
// For modprint types 3, 7 and 9, the real-size and centre flags are sent first, each as its own
// message.
if ((mostCurrent._modprint._tipo==3) || (mostCurrent._modprint._tipo==7) || (mostCurrent._modprint._tipo==9)) { 
_real = (int) (1);
if (_lastreal==anywheresoftware.b4a.keywords.Common.False) { 
_real = (int) (0);};
_cente = (int) (1);
if (_lastcenter==anywheresoftware.b4a.keywords.Common.False) { 
_cente = (int) (0);};
_astreams.Write(("T"+","+BA.NumberToString(_real)+"<EOF>"+"C"+","+BA.NumberToString(_cente)+"<EOF>").getBytes("ISO-8859-1"));
 };
_mensaje = "";
// The header is F,type,action,printer,colour,orientation,copies,filename. Modprint types 5 and 6
// always send type 2.
if (mostCurrent._modprint._tipo==5) { 
_mensaje = "F"+","+"2"+","+BA.NumberToString(_accion)+","+BA.NumberToString(_position)+","+BA.NumberToString(_colo)+","+BA.NumberToString(_ori)+","+_txtcopiasstarted+","+mostCurrent._modprint._filenam+"<EOF>";
 }else if(mostCurrent._modprint._tipo==6) { 
_mensaje = "F"+","+"2"+","+BA.NumberToString(_accion)+","+BA.NumberToString(_position)+","+BA.NumberToString(_colo)+","+BA.NumberToString(_ori)+","+_txtcopiasstarted+","+mostCurrent._modprint._filenam+"<EOF>";
 }else {
_modp = 0;
// servers older than version 3 only know type 3 for images, web pages and barcodes
switch (BA.switchObjectToInt(_suversion,(int) (3))) {
case 0: {
_modp = mostCurrent._modprint._tipo;
 break; }
default: {
if ((mostCurrent._modprint._tipo==3) || (mostCurrent._modprint._tipo==7) || (mostCurrent._modprint._tipo==9)) { 
_modp = (int) (3);
 }else {
_modp = mostCurrent._modprint._tipo;
 };
 break; }
}
;
_mensaje = "F"+","+BA.NumberToString(_modp)+","+BA.NumberToString(_accion)+","+BA.NumberToString(_position)+","+BA.NumberToString(_colo)+","+BA.NumberToString(_ori)+","+_txtcopiasstarted+","+mostCurrent._modprint._filenam+"<EOF>";
 };
_astreams.Write(_mensaje.getBytes("ISO-8859-1"));
 };
 } 
       catch (Exception e126) {
			processBA.setLastException(e126);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 };
// The file is closed once the chunks are in memory, since sending works only from the queue.
mostCurrent._ra.Close();
 } 
       catch (Exception e130) {
			processBA.setLastException(e130);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("ERROR"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Stores the new text as the copies value, the same field the Copies dialog writes.
 */
public static String  _txtcopias_textchanged(String _old,String _new) throws Exception{
_txtcopiasstarted = _new;
return "";
}
}
