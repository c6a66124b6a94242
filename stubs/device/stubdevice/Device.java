/*
 * Stand-in for the phone (Robolectric is the app's host here): starts the launcher activity the
 * manifest names, starts the activities the app asks for, hands results back, drops finished ones,
 * runs the main looper and lets time pass, and prints what the screen shows. Used by the start
 * (Phone) and by the tests.
 */
package stubdevice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Device {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public Device() {
        // the phone's address book
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        // a new phone has new app folders: FileProvider forgets the roots it read for the last one
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // its storage (2 GB free), its cameras (0 back, 1 front) and its media player, which plays a
        // file a millisecond a byte
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        for (int i = 0; i < 2; i++) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = i;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(i, camera);
        }
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                java.lang.reflect.Field path = source.getClass().getDeclaredField("dataSource");
                path.setAccessible(true);
                return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) new File((String) path.get(source)).length(), 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // its package installer, which opens APK files
        android.content.ComponentName installer = new android.content.ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer,
                android.content.IntentFilter.create(Intent.ACTION_VIEW, "application/vnd.android.package-archive"));
        // a fresh process: no image loads left over from the last one (their answers to the main
        // thread are gone, and a new load of the same image would wait on them)
        try {
            java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER filter, as tapping the app icon does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        main.setClassName(app, found.get(0).activityInfo.name);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main, null, false);
        settle(10);
        return current();
    }

    /** Starts an activity by an intent the system would deliver (explicit, or resolved by the manifest). */
    public Activity open(Intent intent) {
        start(intent, null, false);
        settle(10);
        return current();
    }

    public Activity openUri(String uri) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** How many screens are open (Back goes through them). */
    public int stackSize() {
        return stack.size();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper with time passing (about 100 ms a round), letting background threads answer. */
    public void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (current() != null) {
                // what drawing a frame does: scroll animations (a pager turning a page) go on
                computeScroll(current().getWindow().getDecorView());
            }
            boolean changed = follow();
            if (current() != null) {
                surfaces(current().getWindow().getDecorView());
            }
            try {
                Thread.sleep(changed ? 5 : 20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The callbacks each surface holder has told that its surface is there. */
    private final java.util.Map<android.view.SurfaceHolder, java.util.Set<android.view.SurfaceHolder.Callback>> surfaced =
            new java.util.WeakHashMap<>();

    /** The display gives each shown SurfaceView its surface: its holder's callbacks hear surfaceCreated once. */
    private void surfaces(View v) {
        if (v instanceof android.view.SurfaceView && v.isShown()) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) v).getFakeSurfaceHolder();
            java.util.Set<android.view.SurfaceHolder.Callback> told = surfaced.computeIfAbsent(holder, h -> new java.util.HashSet<>());
            for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                if (told.add(callback)) {
                    callback.surfaceCreated(holder);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** What ActivityManager.getRunningTasks reports: one task whose top is the current screen. */
    private void reportTask() {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        if (current() != null) {
            task.topActivity = current().getComponentName();
            task.baseActivity = stack.get(0).get().getComponentName();
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }

    /** Waits until check is true or about max seconds of app time have passed. */
    public boolean waitFor(java.util.function.BooleanSupplier check, int maxSeconds) {
        for (int i = 0; i < maxSeconds * 10; i++) {
            if (check.getAsBoolean()) {
                return true;
            }
            settle(1);
        }
        return check.getAsBoolean();
    }

    /** Starts what the app asked for and drops what finished; true when something changed. */
    private boolean follow() {
        boolean changed = false;
        List<org.robolectric.shadows.ShadowActivity.IntentForResult> pending = new ArrayList<>();
        for (int guard = 0; guard < 20; guard++) {
            if (pending.isEmpty() && current() != null) {
                // Robolectric keeps every started intent in two lists (with and without the request
                // code), newest last: take each from one, oldest first, and drop the other
                org.robolectric.shadows.ShadowActivity.IntentForResult r;
                while ((r = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                    pending.add(0, r);
                }
                shadowOf(app).clearNextStartedActivities();
            }
            if (!pending.isEmpty()) {
                org.robolectric.shadows.ShadowActivity.IntentForResult r = pending.remove(0);
                // started together: all but the last stay unborn until uncovered
                start(r.intent, r.requestCode >= 0 ? current() : null, !pending.isEmpty());
                changed = true;
                continue;
            }
            boolean dropped = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    finish(i);
                    dropped = true;
                    break;
                }
            }
            if (!dropped) {
                break;
            }
            changed = true;
        }
        return changed;
    }

    private void start(Intent intent, Activity caller, boolean deferred) {
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty() || !found.get(0).activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("(no activity of this app handles " + intent + ")");
                outside = intent;
                outsideCaller = caller;
                return;
            }
            intent.setClassName(app, found.get(0).activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(activity class not in the build: " + intent.getComponent().getClassName() + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                drop(stack.remove(stack.size() - 1));
            }
        } else if (singleTask(intent) || (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP))
                == (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    // its top-most instance (single task, or clear top + single top) comes to the front and
                    // gets the new intent; the screens above it go after it is up (so the app
                    // never seems to be in the background)
                    ActivityController<? extends Activity> c = stack.get(i);
                    ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                    // the screen on top pauses first, as Android does
                    if (top != c && top.get().isResumed() && !unborn.contains(top)) {
                        top.pause();
                    }
                    (c.get().hasWindowFocus() ? c.pause() : c.restart()).newIntent(intent).resume();
                    // recreate() keeps the intent a screen took with setIntent, as Android does
                    org.robolectric.util.ReflectionHelpers.setField(c, "intent", c.get().getIntent());
                    while (stack.size() > i + 1) {
                        ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                        drop(gone);
                        // closed this way, it still answers the screen that asked for it
                        if (callers.remove(gone.get()) == c.get()) {
                            shadowOf(c.get()).receiveResult(new Intent(app, gone.get().getClass()),
                                    shadowOf(gone.get()).getResultCode(), shadowOf(gone.get()).getResultIntent());
                        }
                    }
                    reportTask();
                    return;
                }
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && current() != null
                && current().getClass() == cls && !current().isFinishing()) {
            // the screen on top takes the new intent instead of a second copy
            stack.get(stack.size() - 1).pause().newIntent(intent).resume();
            return;
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i) {
                        drop(stack.remove(stack.size() - 1));
                    }
                    break;
                }
            }
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            // paused first even when it finishes itself, as Android does
            if (top.get().isResumed() && !unborn.contains(top)) {
                top.pause();
            }
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        reportTask();
        if (deferred) {
            unborn.add(c);
        } else if (c.create().get().isFinishing()) {
            // one that finishes in onCreate is never started or resumed, as Android does
            createdOnly.add(c);
        } else {
            c.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        if (stack.size() > 1 && !deferred && !createdOnly.contains(c)) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 2);
            if (!below.get().isFinishing() && !unborn.contains(below)) {
                below.stop();
            }
        }
        if (caller != null) {
            callers.put(c.get(), caller);
        }
        reportTask();
    }

    /** Started below others in one go: created only once uncovered, as Android does. */
    private final java.util.Set<ActivityController<? extends Activity>> unborn = new java.util.HashSet<>();

    private final java.util.Set<ActivityController<? extends Activity>> createdOnly = new java.util.HashSet<>();

    private void drop(ActivityController<? extends Activity> c) {
        if (createdOnly.remove(c)) {
            c.destroy();
        } else if (!unborn.remove(c)) {
            (c.get().isResumed() ? c.pause() : c).stop().destroy();
        }
    }

    private boolean singleTask(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
    private Intent outside;
    private Activity outsideCaller;

    private void finish(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        // one that never started left the screen below it only paused
        boolean createdOnly = this.createdOnly.remove(c);
        Activity gone = c.get();
        if (gone.isResumed()) {
            // it pauses before the one below comes back
            c.pause();
        }
        Activity caller = callers.remove(gone);
        if (caller != null && !caller.isFinishing()) {
            Intent data = shadowOf(gone).getResultIntent();
            shadowOf(caller).receiveResult(new Intent(app, gone.getClass()), shadowOf(gone).getResultCode(), data);
        }
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (unborn.remove(top)) {
                top.setup();
            } else if (!top.get().isFinishing()) {
                (createdOnly ? top : top.restart()).resume();
            }
        }
        try {
            // a phone destroys a finished screen only once the next is up: what it sent in its
            // last moment gets out first
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (createdOnly) {
            c.destroy();
        } else {
            c.stop().destroy();
        }
        reportTask();
    }

    // ---- what the user does ----

    public View find(String idName) {
        View root = topRoot();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            // framework ids, such as a dialog's button1 / button2
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        View v = id == 0 ? null : findOnScreen(root, id);
        if (v == null && id != 0) {
            v = findVisible(root, id);
        }
        if (v == null && id != 0 && current() != null) {
            v = findVisible(current().getWindow().getDecorView(), id);
        }
        int framework = app.getResources().getIdentifier(idName, "id", "android");
        if (v == null && framework != 0 && root != null) {
            v = findVisible(root, framework);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view #" + idName + " on this screen");
        }
        return v;
    }

    /** The first view with the id that lies on the screen (not on a pager's page off to the side). */
    private static View findOnScreen(View root, int id) {
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findOnScreen(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first shown view with that id (e.g. the button of the first row that shows it), else the first one. */
    private static View findVisible(View root, int id) {
        View v = findShown(root, id);
        return v != null ? v : root.findViewById(id);
    }

    private static View findShown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findShown(g.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The last tap of the one finger of this phone (whichever test holds it). */
    private static long lastTap;

    /** A finger needs a moment between two taps (the app ignores repeats within 500 ms). */
    private static void lift() {
        long gap = System.currentTimeMillis() - lastTap;
        if (gap < 600) {
            try {
                Thread.sleep(600 - gap);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
    }

    public void tap(String idName) {
        lift();
        View v = find(idName);
        if (!v.isShown()) {
            // nor one that isn't on the screen
            System.out.println("(#" + idName + " is hidden)");
            return;
        }
        if (!v.isEnabled()) {
            // a finger can't press a disabled view
            System.out.println("(#" + idName + " is disabled)");
            return;
        }
        android.text.style.ClickableSpan[] links = v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned
                ? ((android.text.Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), android.text.style.ClickableSpan.class)
                : new android.text.style.ClickableSpan[0];
        if (links.length > 0 && !v.hasOnClickListeners()) {
            // a text with a link in it: the finger lands on the link
            links[0].onClick(v);
        } else if (v instanceof android.widget.CompoundButton || v.hasOnClickListeners() || !(v.getParent() instanceof View)) {
            v.performClick();
        } else {
            // a view without its own listener passes the tap to the nearest clickable parent
            View p = v;
            while (p != null && !p.hasOnClickListeners() && p.getParent() instanceof View) {
                p = (View) p.getParent();
            }
            if (p != null && p.hasOnClickListeners()) {
                p.performClick();
            } else if (!(v instanceof ViewGroup) || !touch(v)) {
                // nothing listens above it, nor in a group at the finger's place
                v.performClick();
            }
        }
        settle(5);
    }

    /** A finger down and up at the centre of a group: what it shows there (e.g. a banner's slide) takes it. */
    private static boolean touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        boolean taken = v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return taken;
    }

    /**
     * A finger on the touch screen: down and up at the centre of a view (by the text it shows on the
     * screen, its dialog or a floating window, else by id), delivered to its window, so the app's
     * touch hooks see it.
     */
    public void touch(String idOrText) {
        lift();
        View v = topRoot() == null ? null : withText(topRoot(), idOrText);
        for (View root : floating()) {
            View found = withText(root, idOrText);
            v = found != null ? found : v;
        }
        v = v != null ? v : find(idOrText);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            if (action == MotionEvent.ACTION_DOWN) {
                // the finger rests a moment: the view shows pressed, as it does on a phone
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            }
        }
        try {
            // the finger lifts while the phone's other threads go on (the main looper runs below)
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        settle(5);
    }

    /**
     * A finger drags a floating window (by the text it shows) onto a view (by id or the text it shows):
     * down on the window, moves to where the view's centre is, up there.
     */
    public void drag(String windowText, String idOrText) {
        lift();
        View w = null;
        for (View root : floating()) {
            View found = withText(root, windowText);
            w = found != null ? found : w;
        }
        if (w == null) {
            throw new IllegalArgumentException("no floating window shows " + windowText);
        }
        View v = topRoot() == null ? null : withText(topRoot(), idOrText);
        v = v != null ? v : find(idOrText);
        int[] at = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        w.getLocationInWindow(at);
        w.getLocationOnScreen(from);
        v.getLocationOnScreen(to);
        // down at the window's centre, then as far as the view's centre lies from it on the screen
        float x = at[0] + w.getWidth() / 2f;
        float y = at[1] + w.getHeight() / 2f;
        float dx = to[0] + v.getWidth() / 2f - from[0] - w.getWidth() / 2f;
        float dy = to[1] + v.getHeight() / 2f - from[1] - w.getHeight() / 2f;
        View root = w.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, x + dx * Math.min(i, 3) / 3, y + dy * Math.min(i, 3) / 3, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            // a frame between the finger's moves: the window is laid out where it was moved
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        settle(5);
    }

    /** The shown windows floating over the apps (system window types, such as an overlay), the top one last. */
    private static List<View> floating() {
        List<View> roots = new ArrayList<>();
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View root = g.getRootView(name);
            if (root != null && root.isShown() && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type
                    >= android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && (text.equals(((TextView) v).getText().toString())
                || ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null
                && text.equals(((TextView) v).getHint().toString()))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void type(String idName, String text) {
        // a field without an id is found by the hint it shows
        View v = topRoot() == null ? null : withText(topRoot(), idName);
        v = v instanceof EditText ? v : find(idName);
        if (v instanceof ViewGroup) {
            // a compound input (e.g. a grid password view) takes the text in its own field
            v = firstField((ViewGroup) v);
        }
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("#" + idName + " is no text field");
        }
        v.requestFocus();
        // Robolectric answers Activity.getCurrentFocus from what it was told
        shadowOf(current()).setCurrentFocus(v);
        ((TextView) v).setText(text);
        if (v instanceof EditText) {
            ((EditText) v).setSelection(((EditText) v).length());
        }
        settle(2);
    }

    private static View firstClickable(View v) {
        if (v.hasOnClickListeners() && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = firstClickable(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private static View firstField(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            View f = c instanceof EditText ? c : c instanceof ViewGroup ? firstField((ViewGroup) c) : null;
            if (f != null) {
                return f;
            }
        }
        return g;
    }

    /** Clicks row n (from 0) of a RecyclerView or AdapterView; on a pager, swipes to page n; on tabs, taps tab n. */
    public void item(String idName, int n) {
        View v = find(idName);
        if (v instanceof android.support.v4.view.ViewPager) {
            ((android.support.v4.view.ViewPager) v).setCurrentItem(n);
        } else if (v instanceof android.support.design.widget.TabLayout) {
            ((android.support.design.widget.TabLayout) v).getTabAt(n).select();
        } else if (v instanceof android.widget.Spinner) {
            // a drop-down: picks its row n, as the real widget does (the shadow would only call the listener)
            System.setProperty("robolectric.useRealSpinnerSelection", "true");
            try {
                ((android.widget.Spinner) v).setSelection(n);
            } finally {
                System.clearProperty("robolectric.useRealSpinnerSelection");
            }
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new IllegalArgumentException("list #" + idName + " has no row " + n);
            }
            // a row that takes no taps itself passes them to the part of it that does
            View row = h.itemView.hasOnClickListeners() ? null : firstClickable(h.itemView);
            (row != null ? row : h.itemView).performClick();
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            av.performItemClick(av.getAdapter().getView(n, null, av), n, av.getAdapter().getItemId(n));
        } else {
            throw new IllegalArgumentException("#" + idName + " is no list");
        }
        settle(5);
    }

    /** Swipes row n (from 0) of a list leftwards, opening its side menu, and taps the menu's first button. */
    public void swipe(String idName, int n) {
        RecyclerView rv = (RecyclerView) find(idName);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null || !(h.itemView instanceof ViewGroup)) {
            throw new IllegalArgumentException("list #" + idName + " has no row " + n + " with a menu");
        }
        ViewGroup row = (ViewGroup) h.itemView;
        int y = row.getTop() + row.getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        int[] xs = {1000, 900, 600, 300, 100};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, xs[i], y, 0);
            rv.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(5);
        // the menu came out at the row's end: its last child
        View menu = row.getChildAt(row.getChildCount() - 1);
        if (row.getScrollX() == 0 || !(menu instanceof ViewGroup)) {
            throw new IllegalArgumentException("row " + n + " of #" + idName + " opened no menu");
        }
        ((ViewGroup) menu).getChildAt(0).performClick();
        settle(5);
    }

    /** The keyboard's action key (search, done…) on a text field, as the field's imeOptions name it. */
    public void enter(String idName) {
        View v = find(idName);
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("#" + idName + " is no text field");
        }
        int action = ((TextView) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        ((TextView) v).onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        settle(5);
    }

    /** The open dialog of the current screen, if any. */
    private Dialog dialog() {
        // the last shown of those still up (a later one may have come and gone)
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing() || d.getWindow() == null) {
                continue;
            }
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == current()) {
                return d;
            }
        }
        return null;
    }

    public void back() {
        Dialog d = dialog();
        if (popup() != null) {
            popup().dismiss();
        } else if (d != null) {
            d.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle(5);
    }

    /** Taps "Allow" on the system's permission request the app made last (or turns on installing apps from it). */
    public void allow() {
        if (android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(outside.getAction())) {
            // the settings' switch: this app may install apps
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            answer(new Intent());
            return;
        }
        String[] names = outside.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        answer(new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** Picks a picture (a file or content uri) in the system's chooser, camera or gallery the app opened last. */
    public void pick(String uri) {
        Uri output = outside == null ? null : (Uri) outside.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            // a camera writes its photo where it was asked to
            try {
                shadowOf(app.getContentResolver()).registerInputStream(output, app.getContentResolver().openInputStream(Uri.parse(uri)));
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalArgumentException("no picture at " + uri);
            }
        }
        answer(new Intent().setData(Uri.parse(uri)));
    }

    private void answer(Intent data) {
        if (outsideCaller == null) {
            throw new IllegalStateException("no system screen is waiting for an answer");
        }
        Activity caller = outsideCaller;
        outsideCaller = null;
        shadowOf(caller).receiveResult(outside, Activity.RESULT_OK, data);
        settle(5);
    }

    /** The last intent no activity of this app handles (SMS, browser, system screens). */
    public Intent outside() {
        return outside;
    }

    /** Swipes a list up to its end. */
    public void scroll(String idName) {
        View v = find(idName);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1600);
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {1400, 1200, 900, 600, 300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 200, action, 540, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(10);
    }

    /**
     * Draws a pattern on a 3×3 gesture lock through its points 0-8 (row by row): the finger goes down
     * on the first, moves through the others and lifts on the last.
     */
    public void draw(String idName, String points) {
        View v = find(idName);
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        float left = (v.getWidth() - 3 * cell) / 2f;
        float top = (v.getHeight() - 3 * cell) / 2f;
        String p = points.replaceAll("[^0-8]", "");
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < p.length(); i++) {
            int n = p.charAt(i) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = left + cell * (n % 3 + 0.5f);
            float y = top + cell * (n / 3 + 0.5f);
            MotionEvent e = MotionEvent.obtain(t, t + i * 100, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
            if (i == p.length() - 1) {
                e = MotionEvent.obtain(t, t + i * 100 + 50, MotionEvent.ACTION_UP, x, y, 0);
                v.dispatchTouchEvent(e);
                e.recycle();
            }
        }
        // the lock shows the result a moment before it takes the next pattern
        settle(10);
    }

    /**
     * The Home key, then back to the app after the given seconds (from the recent apps). The host's
     * wall clock can't be moved, so the moment the app noted on going away (BaseApplication's time)
     * is moved back by as much; the phone's own clock runs on.
     */
    public void background(long seconds) {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        try {
            java.lang.reflect.Field f = app.getClass().getDeclaredField("time");
            f.setAccessible(true);
            f.setLong(app, f.getLong(app) - seconds * 1000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        top.restart().resume();
        settle(10);
    }

    /** A tap on a link in the shown web page: the page's WebViewClient takes it, or the page loads it. */
    public void link(String url) {
        WebView web = shownWebView(current().getWindow().getDecorView());
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        settle(5);
    }

    /** The shown web page calls a method of the app's JS bridge (String arguments, numbers as the page passes them, or none). */
    public Object js(String bridge, String method, String... args) {
        Object o = shadowOf(shownWebView(current().getWindow().getDecorView())).getJavascriptInterface(bridge);
        Object result;
        try {
            java.lang.reflect.Method m = null;
            for (java.lang.reflect.Method each : o.getClass().getMethods()) {
                if (each.getName().equals(method) && each.getParameterCount() == args.length
                        && (m == null || java.util.Arrays.stream(each.getParameterTypes()).allMatch(String.class::equals))) {
                    m = each;
                }
            }
            if (m == null) {
                throw new NoSuchMethodException(method);
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = m.getParameterTypes()[i];
                values[i] = type == long.class ? (Object) Long.parseLong(args[i]) : type == int.class ? (Object) Integer.parseInt(args[i]) : args[i];
            }
            // the bridge may be a class of its own package only (its methods are still the page's)
            m.setAccessible(true);
            result = m.invoke(o, values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(bridge + "." + method + ": " + e);
        }
        settle(5);
        return result;
    }

    private static WebView shownWebView(View root) {
        if (root instanceof WebView && root.isShown()) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = shownWebView(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    // ---- what the screen shows ----

    /** The shown pop-up window (a drop-down menu) of the current screen, if any. */
    private android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().getContext() == current() ? p : null;
    }

    private View topRoot() {
        if (popup() != null) {
            return popup().getContentView().getRootView();
        }
        Dialog d = dialog();
        if (d != null) {
            return d.getWindow().getDecorView();
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity a = current();
        out.append("== screen: ").append(a == null ? "(none)" : a.getClass().getName()).append('\n');
        if (a != null) {
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f.isVisible() && !(f instanceof DialogFragment)) {
                        out.append("   fragment ").append(f.getClass().getSimpleName()).append('\n');
                    }
                }
            }
            dump(a.getWindow().getDecorView(), 1, out);
        }
        Dialog d = dialog();
        if (d != null) {
            out.append("== dialog:\n");
            dump(d.getWindow().getDecorView(), 1, out);
        }
        if (popup() != null) {
            out.append("== pop-up:\n");
            dump(popup().getContentView().getRootView(), 1, out);
        }
        for (View root : floating()) {
            out.append("== window:\n");
            dump(root, 1, out);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("== last toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            line.append(" hint=\"").append(((TextView) v).getHint()).append('"');
        }
        if (v instanceof android.widget.CompoundButton) {
            line.append(((android.widget.CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        }
        if (v instanceof android.webkit.WebView) {
            line.append(" url=").append(((android.webkit.WebView) v).getUrl());
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            line.append(" rows=").append(((RecyclerView) v).getAdapter().getItemCount());
        }
        out.append(line).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Writes what the screen (or its open dialog) shows as a PNG. */
    public File screenshot(String path) throws Exception {
        View root = topRoot();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(path).getAbsoluteFile();
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
