/*
 * Exports the phone's contacts as formatted text to ContactsMlc.txt under main's root folder. It
 * exports either every contact or those ticked in a scrollable list, then stores that file's
 * folder, name and type code 2 in modprint and opens modinter. The lifecycle methods at the top
 * build a process-wide BA, wait for the first layout, then raise the subs globals, activity_create
 * and activity_resume in that order, and forward key, menu, pause and permission callbacks the
 * same way. The static _accion holds the mode (0 buttons shown, 1 exporting all, 2 choosing),
 * which decides what Back and resume do. Both export paths append through _imprimircontactos,
 * which shares _lastname to group contacts under letter headers.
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
import anywheresoftware.b4a.mlccontacts.Mlccontacts;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Contacts2Wrapper;

import java.lang.ref.WeakReference;

/**
 * Only one instance stays live: mostCurrent points at the one in front, and a later non-first
 * onCreate finishes a paused instance kept in previousOne.
 */
public class modcontactos extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub below reaches the
	 * views through it, so those subs expect it to be non-null while the activity is in front.
	 */
	public static modcontactos mostCurrent;
	/**
	 * False from onCreate until WaitForLayout has seen a non-zero width, so the layout work runs
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * sub as the first-time flag and decides whether onCreate builds processBA.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built on the first onCreate and kept across instances; every event,
	 * hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout, created in afterFirstLayout; it stays null until
     * then, which the check in onResume depends on.
     */
    BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and sets the device scale; later
		// creations instead finish a still-alive paused predecessor other than this one.
		if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "mlc.printtrial", "mlc.printtrial.modcontactos");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modcontactos).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature has to come before setContentView on Android, so the title bar is
        	// removed here, ahead of the layout being set.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // The shared weak activity BA stays cleared until afterFirstLayout stores the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the layout params to the
	 * measured width and height and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when layout was already handled or when the activity paused before it was
			// measured.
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
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout check was waiting.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mlc.printtrial", "mlc.printtrial.modcontactos");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new set of views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) {
				processBA.raiseEvent2(null, true, "SHELL", false);
            }
			processBA.raiseEvent2(null, true, "CREATE", true, "mlc.printtrial.modcontactos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // main's process globals are set up, then _globals creates this instance's view wrappers,
        // and only after both does activity_create run, since it uses timer1 and those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modcontactos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received the first-time value.
		isFirst = false;
		// If the activity paused during activity_create, mostCurrent is no longer this and resume
		// is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modcontactos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is reached through reflection behind a
        // version check and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items before the menu is built; onCreateOptionsMenu turns each one into a real
	 * MenuItem.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the sub for its click exists;
            // reflection and the catch keep this from failing where ActionBar is absent.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Without collected items false is returned, so no menu is shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    // The value 1 is SHOW_AS_ACTION_IF_ROOM, so items flagged for the bar appear
                    // there when space allows.
                    if (bmi.addToBar)
                    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with BA.cul to match the lowercase sub names, so an item
            // named Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // The home button raises its own event and is consumed; every other item takes the default
     // path, because collected items carry their own click listeners.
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
    // The menu is always shown after the hook runs, whatever the hook returns.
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
       // The event is raised only when the sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return modcontactos.class;
	}
    /**
     * Null until the first key event, then caches whether activity_keypress exists, so the lookup
     * runs once per instance; onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18 Back is consumed at once and the sub runs on the next handler turn,
            // where runDirectly may still finish the activity.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are handled inline, and a false result lets the key reach the default
                // handling.
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
         * A true or null result from the sub consumes the key. False passes other keys on, but for
         * Back it calls finish, as the platform would by default.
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
			// A true or null result consumes the key release.
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return this newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no activity wrapper and nothing to report.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the activity goes away.
		Msgbox.dismiss(true);        
        BA.LogInfo("** Activity (modcontactos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed: true when the activity is closing, false when it is
        // only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that pending ResumeMessage and WaitForLayout runs from this instance do
        // nothing.
        mostCurrent = null;

        // A paused but not finishing instance is remembered so that a fresh onCreate can close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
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
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised on a later handler turn, and ResumeMessage drops it if this
        	// instance is no longer current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The weak reference lets a finished activity be collected while the message waits.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modcontactos) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA first; the hook then gets only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult with its name and whether its
        // result equals PERMISSION_GRANTED, which is 0.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs main's initializeProcessGlobals, found by reflection as the package name plus ".main"; any
 * failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Entries from GetAllSimple, each an Object array of {contact id, display name}; reloaded at each
 * export or list build.
 */
public static List _listofcontacts = null;
/**
 * Fires every 20 ms while an export of all contacts runs, exporting one contact per tick.
 */
public static Timer _timer1 = null;
/**
 * Ticked contacts as contact id to list position; static, so ticks survive the activity being
 * recreated.
 */
public static Map _mapcontactos = null;
/**
 * Upper-case initial under which the last letter header was written; empty means the next contact
 * starts a new header.
 */
public static String _lastname = "";
/**
 * Set by the cancel image or Back during an export of all; the next tick stops the export and
 * clears it.
 */
public static boolean _cancelado = false;
/**
 * Index in _listofcontacts of the next contact the timer exports.
 */
public static int _cont = 0;
/**
 * Mode: 0 start buttons shown, 1 exporting all, 2 choosing from the list.
 */
public static int _accion = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public ScrollViewWrapper _scv = null;
public PanelWrapper _panelopciones = null;
public PanelWrapper _paneltodos = null;
public ButtonWrapper _btall = null;
public ButtonWrapper _btsel = null;
public ImageViewWrapper _imimpresora = null;
public ImageViewWrapper _imimprimir = null;
public ImageViewWrapper _imcancelar = null;
/**
 * Created in _globals; GetById on it loads each full contact that is exported.
 */
public Contacts2Wrapper _contacts22 = null;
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
public modsms _modsms = null;
public modcalllog _modcalllog = null;
/**
 * Builds the start screen: a square printer image, the two start buttons, and the hidden progress
 * panel, bottom strip and list that the modes show later.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
if (mostCurrent._scv.IsInitialized()) { 
mostCurrent._scv.RemoveView();};
// Initialized with a 20 ms interval but left disabled until an export of all starts.
_timer1.Initialize(processBA,"Timer1",(long) (20));
mostCurrent._imimpresora.Initialize(mostCurrent.activityBA,"");
mostCurrent._imimpresora.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"baseimpresora.jpg").getObject()));
mostCurrent._imimpresora.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btall.Initialize(mostCurrent.activityBA,"btall");
mostCurrent._btsel.Initialize(mostCurrent.activityBA,"btsel");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// case 0: portrait layout, default: landscape layout
switch (BA.switchObjectToInt(true,mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight())) {
case 0: {
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"basevertical.jpg");
// The image is a width-sized square centred vertically; on 720x1280 it is 720 square with its top
// at 640-360=280.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imimpresora.getObject()),(int) (0),(int) ((mostCurrent._activity.getHeight()/(double)2)-(mostCurrent._activity.getWidth()/(double)2)),mostCurrent._activity.getWidth(),mostCurrent._activity.getWidth());
int _top = (int) (mostCurrent._activity.getHeight()/(double)4);
// Each button is 140 dip square centred on a quarter or three quarters of the height; at density 2
// and 720x1280, btall sits at left 360-140=220, top 320-140=180, and btsel at top 960-140=820.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btall.getObject()),(int) ((mostCurrent._activity.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) (_top-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btsel.getObject()),(int) ((mostCurrent._activity.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) ((_top*3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
 break; }
default: {
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"basehorizontal.jpg");
// In landscape the image is a height-sized square centred horizontally; on 1280x720 its left is
// 640-360=280.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imimpresora.getObject()),(int) ((mostCurrent._activity.getWidth()/(double)2)-(mostCurrent._activity.getHeight()/(double)2)),(int) (0),mostCurrent._activity.getHeight(),mostCurrent._activity.getHeight());
int _left = (int) (mostCurrent._activity.getWidth()/(double)4);
// The buttons are centred at a quarter and three quarters of the width; at density 2 on 1280x720,
// btall's left is 320-140=180 and btsel's is 960-140=820, both with top 360-140=220.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btall.getObject()),(int) (_left-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) ((mostCurrent._activity.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btsel.getObject()),(int) ((3*_left)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) ((mostCurrent._activity.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
 break; }
}
;
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._btall.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"botonallcontacts.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btall.setText(BA.ObjectToCharSequence("All"));
mostCurrent._btsel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"botonselectedcontacts.png").getObject()));
// image-only button: a word tells it apart
mostCurrent._btsel.setText(BA.ObjectToCharSequence("Selected"));
mostCurrent._paneltodos.Initialize(mostCurrent.activityBA,"");
// The progress panel is 300 by 60 dip centred on the screen, holding the cancel image on its left.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneltodos.getObject()),(int) ((mostCurrent._activity.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),(int) ((mostCurrent._activity.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._paneltodos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imcancelar.Initialize(mostCurrent.activityBA,"imcancelar");
mostCurrent._imcancelar.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop.png").getObject()));
mostCurrent._imcancelar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._paneltodos.AddView((android.view.View)(mostCurrent._imcancelar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelopciones.Initialize(mostCurrent.activityBA,"");
// The bottom strip is 60 dip high across the full width, carrying the print image at its right
// end.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelopciones.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._panelopciones.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imimprimir.Initialize(mostCurrent.activityBA,"imimprimir");
mostCurrent._imimprimir.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imprimir.png").getObject()));
mostCurrent._imimprimir.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The print image is 50 dip square, its left 60 dip in from the right edge, so it ends 10 dip
// inside that edge with 5 dip above.
mostCurrent._panelopciones.AddView((android.view.View)(mostCurrent._imimprimir.getObject()),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._scv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The list fills the screen above the 60 dip strip and stays hidden until mode 2.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._scv.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Returns True when Back was used to leave a mode; False lets Back close the activity through
 * HandleKeyDelayed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// switchObjectToInt gives 0 when _accion is 1, 1 when it is 2, and -1 otherwise.
switch (BA.switchObjectToInt(true,_accion==1,_accion==2)) {
case 0: {
_accion = (int) (0);
mostCurrent._paneltodos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The next timer tick sees this flag and stops the export.
_cancelado = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 1: {
_accion = (int) (0);
if (mostCurrent._scv.IsInitialized()) { 
// The list view is removed, while ticks in _mapcontactos remain for the next time the list is
// shown.
mostCurrent._scv.RemoveView();};
mostCurrent._panelopciones.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
// In mode 0 False is returned, so Back finishes the activity.
return anywheresoftware.b4a.keywords.Common.False;
 }
}
;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
// After an error False is returned, so Back still closes the screen.
return anywheresoftware.b4a.keywords.Common.False;
 }
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Restores the screen for the current mode after a pause, including after recreation, since
 * _accion and _mapcontactos are static.
 */
public static String  _activity_resume() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_mapcontactos.IsInitialized())) { 
_mapcontactos.Initialize();};
switch (BA.switchObjectToInt(true,_accion==1,_accion==2)) {
case 0: {
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneltodos.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Restarts the timer; ticks continue from _cont, so a paused export of all resumes at the next
// contact.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelopciones.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scv.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The list is rebuilt, and ticks come back from _mapcontactos.
_clearcanvas();
_listarcontactos();
 break; }
}
;
return "";
}
/**
 * Starts an export of every contact, one per timer tick.
 */
public static String  _btall_click() throws Exception{
_accion = (int) (1);
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneltodos.setVisible(anywheresoftware.b4a.keywords.Common.True);
_listofcontacts = new Mlccontacts().GetAllSimple();
if (_listofcontacts.getSize()>0) { 
// _imprimircontactos appends, so an old file is deleted first.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dirroot,"ContactsMlc.txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dirroot,"ContactsMlc.txt");};
_cont = (int) (0);
// The first tick, 20 ms later, exports index 0.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// back to idle with the buttons, so that Back closes the screen
_accion = (int) (0);
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneltodos.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Contacts not found"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Shows the tickable list and the bottom strip with the print image.
 */
public static String  _btsel_click() throws Exception{
_accion = (int) (2);
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelopciones.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scv.setVisible(anywheresoftware.b4a.keywords.Common.True);
_clearcanvas();
_listarcontactos();
return "";
}
/**
 * Keeps _mapcontactos and the box in step: a ticked contact is removed and unchecked, anything
 * else is added and checked, with the checked state set from the map.
 */
public static String  _ch_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
Object[] _ar = null;
try {
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ch.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// tag holds {contact id, list position}
_ar = (Object[])(_ch.getTag());
// For tag {57, 4}, a first click stores 57 to 4 and checks the box, and a second click removes 57
// and clears it.
if (_mapcontactos.ContainsKey(_ar[(int) (0)])) { 
_mapcontactos.Remove(_ar[(int) (0)]);
_ch.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_mapcontactos.Put(_ar[(int) (0)],_ar[(int) (1)]);
_ch.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.Invalidate();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Paints the bottom strip's gradient and writes Print Selected in size 20 sans serif, shifted left
 * of centre.
 */
public static String  _clearcanvas() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
try {
mostCurrent._panelopciones.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (0)).getObject()));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(mostCurrent._panelopciones.getObject()));
float _wtext = (float) (_cv.MeasureStringWidth("Print Selected",anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (20)));
float _htext = (float) (_cv.MeasureStringHeight("Print Selected",anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (20)));
// The x is the centred start less 80 dip; with a 720 px strip, 140 px of text and density 2 it is
// 360-70-160=130, and the baseline sits half a text height below the middle.
_cv.DrawText(mostCurrent.activityBA,"Print Selected",(float) ((mostCurrent._panelopciones.getWidth()/(double)2)-(_wtext/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),(float) ((mostCurrent._panelopciones.getHeight()/(double)2)+(_htext/(double)2)),anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (20),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
mostCurrent._activity.Invalidate();
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Redraws the progress panel with the contact counter and percentage.
 */
public static String  _clearcanvastodos(int _num,int _total,int _rtotal) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
String _s = "";
float _htext = 0f;
mostCurrent._paneltodos.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._gradient(mostCurrent.activityBA,(int) (0)).getObject()));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_s = "";
// A num of 0 shows the waiting text; otherwise 3, 10 and 30 give "Contact : 3 / 10   30%".
if (_num==0) { 
_s = "Retrieving Contacts";
 }else {
_s = "Contact : "+BA.NumberToString(_num)+" / "+BA.NumberToString(_total)+"   "+BA.NumberToString(_rtotal)+"%";
 };
_cv.Initialize((android.view.View)(mostCurrent._paneltodos.getObject()));
_htext = (float) (_cv.MeasureStringHeight(_s,anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (20)));
// Text starts at 60 dip, past the cancel image, which ends at 5+50=55 dip.
_cv.DrawText(mostCurrent.activityBA,_s,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(float) ((_htext/(double)2)+(mostCurrent._paneltodos.getHeight()/(double)2)),anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,(float) (20),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
mostCurrent._activity.Invalidate();
// DoEvents lets pending messages run so the new text is shown during the export.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Creates fresh view wrappers for each new instance; the static state of _process_globals is left
 * as it is.
 */
public static String  _globals() throws Exception{
mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panelopciones = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltodos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btall = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btsel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imimpresora = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imimprimir = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imcancelar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._contacts22 = new anywheresoftware.b4a.phone.Contacts2Wrapper();
return "";
}
/**
 * Stops an export of all: the flag ends it on the next tick, and the start buttons come back at
 * once.
 */
public static String  _imcancelar_click() throws Exception{
_accion = (int) (0);
_cancelado = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btall.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btsel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneltodos.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * With ticks present, offers to print them or to clear them; with none, says so.
 */
public static String  _imimprimir_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _lopc = null;
int _opc = 0;
anywheresoftware.b4a.objects.collections.List _lpos = null;
int _i = 0;
_contactos _tem = null;
anywheresoftware.b4a.phone.ContactsWrapper.Contact _con = null;
if (_mapcontactos.getSize()>0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dirroot,"ContactsMlc.txt")) { 
// Output is appended, so an old file is removed before writing.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dirroot,"ContactsMlc.txt");};
_lopc = new anywheresoftware.b4a.objects.collections.List();
_lopc.Initialize();
_lopc.Add((Object)("Print Selected Contacts"));
_lopc.Add((Object)("Cancel and Uncheck All Contacts"));
// CheckedItem -1 opens the list with no item preselected.
_opc = anywheresoftware.b4a.keywords.Common.InputList(_lopc,BA.ObjectToCharSequence("Print or Uncheck  : "+BA.NumberToString(_mapcontactos.getSize())+" Contacts."),(int) (-1),mostCurrent.activityBA);
// InputList returns DialogResponse.CANCEL when the dialog is dismissed without a choice, and nothing
// changes then.
// Index 0 prints the selection. Index 1 clears every selection and rebuilds the list unchecked.
if (_opc>-1) { 
if (_opc!=1) { 
_lpos = new anywheresoftware.b4a.objects.collections.List();
_lpos.Initialize();
{
final int step24 = 1;
final int limit24 = (int) (_mapcontactos.getSize()-1);
for (_i = (int) (0); (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24))) {
// Each map entry becomes a record; ticks 57 to 4 and 12 to 1 give records that print 12 before 57
// after the sort.
_tem = new _contactos();
_tem.id /*int*/  = (int) (BA.ObjectToNumber(_mapcontactos.GetKeyAt(_i)));
_tem.pos /*int*/  = (int) (BA.ObjectToNumber(_mapcontactos.GetValueAt(_i)));
_lpos.Add((Object)(_tem));
 }
};
// print in list order
_lpos.SortType("pos",anywheresoftware.b4a.keywords.Common.True);
{
final int step33 = 1;
final int limit33 = (int) (_lpos.getSize()-1);
for (_i = (int) (0); (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))) {
_con = new anywheresoftware.b4a.phone.ContactsWrapper.Contact();
_tem = new _contactos();
_tem = (_contactos)(_lpos.Get(_i));
// Each contact is loaded from its id and appended by _imprimircontactos.
_con = mostCurrent._contacts22.GetById(_tem.id /*int*/ ,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_imprimircontactos(_con);
 }
};
// The mode, header initial and ticks are reset before leaving, so a later visit starts clean.
_accion = (int) (0);
_lastname = "";
_mapcontactos.Clear();
// modprint gets the folder, file name and type 2, then modinter opens and this activity finishes.
mostCurrent._modprint._filedir /*String*/  = mostCurrent._main._dirroot;
mostCurrent._modprint._filenam /*String*/  = "ContactsMlc.txt";
mostCurrent._modprint._tipo /*int*/  = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modinter.getObject()));
mostCurrent._activity.Finish();
 }else {
// Clearing the map and rebuilding the list leaves every box unchecked.
_mapcontactos.Clear();
_listarcontactos();
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No Contacts Selected"),BA.ObjectToCharSequence("Contacs"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Appends one contact's block to ContactsMlc.txt: an optional letter header, the names, phones,
 * e-mails, address and notes, then a dashed line.
 */
public static String  _imprimircontactos(anywheresoftware.b4a.phone.ContactsWrapper.Contact _con) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
String _phonecustom = "";
String _phonehome = "";
String _phonemobile = "";
String _phonework = "";
String _phonefaxwork = "";
String _phonefaxhome = "";
String _phonepager = "";
String _phoneother = "";
anywheresoftware.b4a.objects.collections.Map _ph = null;
int _i2 = 0;
String _emailcustom = "";
String _emailwork = "";
String _emailhome = "";
String _emailmobile = "";
String _emailother = "";
anywheresoftware.b4a.objects.collections.Map _em = null;
int _i1 = 0;
Mlccontacts _c = null;
anywheresoftware.b4a.objects.collections.List _lad = null;
int _i = 0;
String _ads = "";
try {
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The file is opened for appending with the single-byte ISO-8859-1 encoding and closed again at
// the end of each call.
_tw.Initialize2((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._dirroot,"ContactsMlc.txt",anywheresoftware.b4a.keywords.Common.True).getObject()),"ISO-8859-1");
_emailcustom = "";
_emailwork = "";
_emailhome = "";
_emailmobile = "";
_emailother = "";
_em = new anywheresoftware.b4a.objects.collections.Map();
_em = _con.GetEmails();
// E-mail keys are labelled by their position in the map: the first five get custom, home, work,
// other and mobile in that order, and any further ones hit no case and are skipped.
if (_em.getSize()>0) { 
_i1 = 0;
{
final int step75 = 1;
final int limit75 = (int) (_em.getSize()-1);
for (_i1 = (int) (0); (step75 > 0 && _i1 <= limit75) || (step75 < 0 && _i1 >= limit75); _i1 = ((int)(0 + _i1 + step75))) {
switch (BA.switchObjectToInt(_i1,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_emailcustom = BA.ObjectToString(_em.GetKeyAt((int) (0)));
 break; }
case 1: {
_emailhome = BA.ObjectToString(_em.GetKeyAt((int) (1)));
 break; }
case 2: {
_emailwork = BA.ObjectToString(_em.GetKeyAt((int) (2)));
 break; }
case 3: {
_emailother = BA.ObjectToString(_em.GetKeyAt((int) (3)));
 break; }
case 4: {
_emailmobile = BA.ObjectToString(_em.GetKeyAt((int) (4)));
 break; }
}
;
 }
};
 }else {
_emailcustom = "";
_emailwork = "";
_emailhome = "";
_emailmobile = "";
_emailother = "";
 };
_phonecustom = "";
_phonehome = "";
_phonemobile = "";
_phonework = "";
_phonefaxwork = "";
_phonefaxhome = "";
_phonepager = "";
_phoneother = "";
_ph = new anywheresoftware.b4a.objects.collections.Map();
_ph = _con.GetPhones();
if (_ph.getSize()>0) { 
{
final int step41 = 1;
final int limit41 = (int) (_ph.getSize()-1);
for (_i2 = (int) (0); (step41 > 0 && _i2 <= limit41) || (step41 < 0 && _i2 >= limit41); _i2 = ((int)(0 + _i2 + step41))) {
// Phone keys are labelled by position in the same way, for up to eight: custom, home, mobile,
// work, fax work, fax home, pager, other.
switch (BA.switchObjectToInt(_i2,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
_phonecustom = BA.ObjectToString(_ph.GetKeyAt((int) (0)));
 break; }
case 1: {
_phonehome = BA.ObjectToString(_ph.GetKeyAt((int) (1)));
 break; }
case 2: {
_phonemobile = BA.ObjectToString(_ph.GetKeyAt((int) (2)));
 break; }
case 3: {
_phonework = BA.ObjectToString(_ph.GetKeyAt((int) (3)));
 break; }
case 4: {
_phonefaxwork = BA.ObjectToString(_ph.GetKeyAt((int) (4)));
 break; }
case 5: {
_phonefaxhome = BA.ObjectToString(_ph.GetKeyAt((int) (5)));
 break; }
case 6: {
_phonepager = BA.ObjectToString(_ph.GetKeyAt((int) (6)));
 break; }
case 7: {
_phoneother = BA.ObjectToString(_ph.GetKeyAt((int) (7)));
 break; }
}
;
 }
};
 };
// write a letter header whenever the initial letter changes
if (_lastname.length()>0) { 
// With Anna, Bob and bert in turn, headers A and B are written, but not for bert, because BERT
// starts with B.
if (anywheresoftware.b4a.keywords.Common.Not(_con.DisplayName.toUpperCase().startsWith(_lastname.toUpperCase()))) { 
_lastname = mostCurrent._varios._mid(mostCurrent.activityBA,_con.DisplayName,(int) (1),(int) (1)).toUpperCase();
_tw.WriteLine("  "+mostCurrent._varios._mid(mostCurrent.activityBA,_con.DisplayName,(int) (1),(int) (1)).toUpperCase());
_tw.WriteLine("------------------------------------------------------------------------");
 };
 }else {
_lastname = mostCurrent._varios._mid(mostCurrent.activityBA,_con.DisplayName,(int) (1),(int) (1)).toUpperCase();
_tw.WriteLine("  "+mostCurrent._varios._mid(mostCurrent.activityBA,_con.DisplayName,(int) (1),(int) (1)).toUpperCase());
_tw.WriteLine("------------------------------------------------------------------------");
 };
_tw.WriteLine(_con.DisplayName);
// The Name line is written only when it differs from the display name.
if ((_con.DisplayName).equals(_con.Name) == false) { 
_tw.WriteLine("Name : "+_con.Name);
 };
if (_phonecustom.length()>0) { 
_tw.WriteLine("PHONE_CUSTOM : "+_phonecustom);
 };
// PhoneNumber is skipped when it is empty or equals the first phone already written as
// PHONE_CUSTOM.
if (_con.PhoneNumber.length()>0 && (_phonecustom).equals(_con.PhoneNumber) == false) { 
_tw.WriteLine("PhoneNumber : "+_con.PhoneNumber);
 };
if (_phonehome.length()>0) { 
_tw.WriteLine("PHONE_HOME : "+_phonehome);
 };
if (_phonemobile.length()>0) { 
_tw.WriteLine("PHONE_MOBILE : "+_phonemobile);
 };
if (_phoneother.length()>0) { 
_tw.WriteLine("PHONE_OTHER : "+_phoneother);
 };
if (_phonepager.length()>0) { 
_tw.WriteLine("PHONE_PAGER : "+_phonepager);
 };
if (_phonework.length()>0) { 
_tw.WriteLine("PHONE_WORK : "+_phonework);
 };
if (_phonefaxwork.length()>0) { 
_tw.WriteLine("PHONE_FAX_WORK : "+_phonefaxwork);
 };
if (_phonefaxhome.length()>0) { 
_tw.WriteLine("PHONE_FAX_HOME : "+_phonefaxhome);
 };
if (_emailcustom.length()>0) { 
_tw.WriteLine("EMAIL_CUSTOM : "+_emailcustom);
 };
if (_emailwork.length()>0) { 
_tw.WriteLine("EMAIL_WORK : "+_emailwork);
 };
if (_emailhome.length()>0) { 
_tw.WriteLine("EMAIL_HOME : "+_emailhome);
 };
if (_emailmobile.length()>0) { 
_tw.WriteLine("EMAIL_MOBILE : "+_emailmobile);
 };
if (_emailother.length()>0) { 
_tw.WriteLine("EMAIL_OTHER : "+_emailother);
 };
_c = new Mlccontacts();
_lad = new anywheresoftware.b4a.objects.collections.List();
_lad = _c.Getaddress(_con.Id);
if (_lad.getSize()>0) { 
_ads = "";
{
final int step135 = 1;
final int limit135 = (int) (_lad.getSize()-1);
for (_i = (int) (0); (step135 > 0 && _i <= limit135) || (step135 < 0 && _i >= limit135); _i = ((int)(0 + _i + step135))) {
// Each address part is followed by a comma and a space, and the trim below removes the final space
// so the line ends in the comma.
_ads = _ads+BA.ObjectToString(_lad.Get(_i))+", ";
 }
};
_ads = _ads.trim();
// drop the trailing comma
_tw.WriteLine("Address : "+mostCurrent._varios._mid(mostCurrent.activityBA,_ads,(int) (1),(int) (_ads.length()-1)));
 };
if (_con.Notes.length()>0) { 
_tw.WriteLine("Notes : "+_con.Notes);
 };
_tw.WriteLine("------------------------------------------------------------------------");
// Closing after every contact leaves the file complete up to the last finished block.
_tw.Close();
 } 
       catch (Exception e198) {
			processBA.setLastException(e198);
// The writer is closed on a failure once it is open, and the failure is shown. The block for this
// contact may be left incomplete, and the export goes on.
if (_tw.IsInitialized()) { 
_tw.Close();};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Rebuilds the tickable list from scratch: removes the old view, reloads all contacts and adds one
 * 50 dip row per contact.
 */
public static String  _listarcontactos() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _buffer = 0;
int _top = 0;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
Object[] _s = null;
anywheresoftware.b4a.objects.LabelWrapper _recta = null;
int _backcolor = 0;
try {
if (mostCurrent._scv.IsInitialized()) { 
mostCurrent._scv.RemoveView();};
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._scv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
// The contact list is read again, so row positions match the current contacts.
_listofcontacts = new Mlccontacts().GetAllSimple();
if (_listofcontacts.getSize()>0) { 
_buffer = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_top = (int) (0);
_i = 0;
_recta = new anywheresoftware.b4a.objects.LabelWrapper();
_panel = mostCurrent._scv.getPanel();
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
{
final int step20 = 1;
final int limit20 = (int) (_listofcontacts.getSize()-1);
for (_i = (int) (0); (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20))) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The inner panel takes the scroll view's width so rows span it.
_panel.setWidth(mostCurrent._scv.getWidth());
_panel.AddView((android.view.View)(_p.getObject()),(int) (0),_top,mostCurrent._scv.getWidth(),_buffer);
_p.setColor(_backcolor);
_ch.Initialize(mostCurrent.activityBA,"ch");
// The checkbox is 40 dip square, 50 dip in from the right and centred vertically in the row.
_p.AddView((android.view.View)(_ch.getObject()),(int) (mostCurrent._scv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) ((_p.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The label starts at 10 dip and is the checkbox's left edge less 5 dip wide, so it ends 5 dip
// inside the box, which sits 50 dip from the right edge.
_p.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) ((_p.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_ch.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lb.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lb.setTextSize((float) (22));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// each entry is {contact id, display name}
_s = (Object[])(_listofcontacts.Get(_i));
// The tag stores {contact id, row index}, which _ch_click keys on and _imimprimir_click sorts by.
_ch.setTag((Object)(new Object[]{(Object)(_s[(int) (0)]),(Object)(_i)}));
_lb.setText(BA.ObjectToCharSequence(_s[(int) (1)]));
// The box state comes from _mapcontactos, so ticks survive a rebuild.
if (_mapcontactos.ContainsKey(_s[(int) (0)])) { 
_ch.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_ch.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_recta.Initialize(mostCurrent.activityBA,"");
// A 2 dip black line sits at the bottom edge of each row, inset 2 dip from each side.
_p.AddView((android.view.View)(_recta.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_buffer-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_recta.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Rows are 1 dip apart; at density 2 they start at 0, 102, 204 and so on.
_top = (int) (_top+_buffer+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Row colours alternate between white and light grey.
if (_backcolor==anywheresoftware.b4a.keywords.Common.Colors.White) { 
_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (225),(int) (225),(int) (225));
 }else {
_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
 };
 }
};
// The inner panel's height is set to the end of the last row, so scrolling reaches every row.
_panel.setHeight(_top);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Contacts not found"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Sets the static state once per process; it lasts across activity instances.
 */
public static String  _process_globals() throws Exception{
_listofcontacts = new anywheresoftware.b4a.objects.collections.List();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_mapcontactos = new anywheresoftware.b4a.objects.collections.Map();
_lastname = "";
_cancelado = anywheresoftware.b4a.keywords.Common.False;
_cont = (int) (0);
_accion = (int) (0);
return "";
}
/**
 * Exports the contact at _cont, draws progress, and on the last one hands the file on; a cancel
 * flag set meanwhile stops the run.
 */
public static String  _timer1_tick() throws Exception{
Object[] _s = null;
int _per = 0;
anywheresoftware.b4a.phone.ContactsWrapper.Contact _con = null;
try {
if (_listofcontacts.getSize()==0) { 
_clearcanvastodos((int) (0),(int) (0),(int) (0));
 }else {
// The percentage counts the contact being exported: _cont 2 of 10 gives 3*100/10 = 30, capped at
// 100.
_per = (int) (anywheresoftware.b4a.keywords.Common.Min(100,(_cont+1)*100/(double)_listofcontacts.getSize()));
_clearcanvastodos((int) (_cont+1),_listofcontacts.getSize(),_per);
_con = new anywheresoftware.b4a.phone.ContactsWrapper.Contact();
_s = (Object[])(_listofcontacts.Get(_cont));
_con = mostCurrent._contacts22.GetById((int) (BA.ObjectToNumber(_s[(int) (0)])),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_imprimircontactos(_con);
_cont = (int) (_cont+1);
// After the last index the timer stops, the state is reset, modprint gets the file details, and
// modinter opens.
if (_cont>_listofcontacts.getSize()-1) { 
_accion = (int) (0);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_listofcontacts.Clear();
_cont = (int) (0);
_lastname = "";
mostCurrent._modprint._filedir /*String*/  = mostCurrent._main._dirroot;
mostCurrent._modprint._filenam /*String*/  = "ContactsMlc.txt";
mostCurrent._modprint._tipo /*int*/  = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modinter.getObject()));
mostCurrent._activity.Finish();
 };
// Checked after the export step, so a cancel stops the run after the contact just written; the
// partial file stays until the next export deletes it.
if (_cancelado) { 
_cancelado = anywheresoftware.b4a.keywords.Common.False;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_listofcontacts.Clear();
_cont = (int) (0);
_lastname = "";
 };
 };
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Record pairing a contact id with its list position, so the selection can be sorted with SortType
 * on pos.
 */
public static class _contactos{
public boolean IsInitialized;
public int id;
public int pos;
public void Initialize() {
IsInitialized = true;
id = 0;
pos = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
