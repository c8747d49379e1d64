/*
 * Stand-in for the phone that runs the app, under Robolectric: it does what Android would do and
 * no more. It has a camera, storage, Wi-Fi that can be turned off, an address book (AddressBook) and
 * the Play Store's billing service, starts LaunchActivity, runs the main looper while the servers
 * answer, follows each activity that the app starts or finishes (with its intent and result), shows
 * the system's chooser, lets the gallery or the camera hand a picture back, hands Parse pushes to
 * the app's receiver, shows the app's notifications and sends the one tapped, keeps the app's task
 * in the background at the home button, and reads the screen. A person's tap is a touch at a point
 * of the screen, a swipe a finger's drag. Its clock runs with real time while it waits. The
 * launcher and the tests drive the app through it.
 */
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elviria.sdk.api.ShadowVideoControllerImpl;

import com.android.vending.StoreBillingBinder;
import com.parse.ParseInstallation;
import com.syrovo.Flinch.activities.LaunchActivity;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    /** Where the Parse server's push stand-in keeps each installation's pushes. */
    public static final String PUSHES = "http://127.0.0.1:28080/stub/pushes/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    /** The app's request that the chooser, the gallery or the camera answers, and who asked with which code. */
    private Intent request;
    private Map.Entry<Activity, Integer> requester;
    /** The activities started for a result (or picked in a chooser), and who waits for it with which code. */
    private final Map<Activity, Map.Entry<Activity, Integer>> callers = new HashMap<>();
    /** The app's task is in the background (the home button), kept as it was. */
    private boolean home;

    public Phone() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi());
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ShadowVideoControllerImpl.face(true);
        ShadowVideoControllerImpl.smile(null);
        store(new StoreBillingBinder());
    }

    /** The media store: it adds a file that an app hands the camera to its index, where the file keeps its address. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static NetworkInfo wifi() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    }

    /** Turns Wi-Fi on or off; the system tells the app. */
    public void network(boolean on) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? wifi() : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        step();
    }

    /** The person's face comes into the camera's view or leaves it. */
    public void face(boolean inView) {
        ShadowVideoControllerImpl.face(inView);
    }

    /** The person smiles this much (0-100) from now on. */
    public void smile(float value) {
        ShadowVideoControllerImpl.smile(value);
    }

    /**
     * The Play Store's billing service is this binder (only tests hand in another): it answers the
     * bind intent, and the app's connections made before the store ran get it, as the system would.
     */
    public void store(IBinder binder) {
        ComponentName store = new ComponentName("com.android.vending", "InAppBillingService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), store, binder);
        shadowOf(Looper.getMainLooper()).idle();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections())
            connection.onServiceConnected(store, binder);
    }

    /** Taps the app's icon, after the person left the app and the system ended its task. */
    public Activity launch() {
        endTask();
        start(new Intent(app, LaunchActivity.class).setAction(Intent.ACTION_MAIN), -1);
        return current();
    }

    /** Starts one of the app's activities by its class name (".x.Y" within the app), as a developer does from a shell. */
    public Activity open(String name) {
        app.startActivity(new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        step();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** The top activity of the app's task. */
    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Intents that no activity of the app answers (share, camera, browser…), in order. */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /** Runs the main looper and follows activities until the condition holds; false on timeout. */
    public boolean waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (true) {
            step();
            try {
                if (condition.call())
                    return true;
            } catch (Exception e) {
                // not yet
            }
            if (System.currentTimeMillis() > end)
                return false;
            sleep(20);
            // The phone's clock runs with real time: each turn moves it by the time that passed.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** Runs the phone for the given time. */
    public void run(long millis) {
        waitFor(() -> false, millis);
    }

    public <T extends Activity> T waitForActivity(Class<T> type, long millis) {
        waitFor(() -> type.isInstance(current()), millis);
        return type.isInstance(current()) ? type.cast(current()) : null;
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View dialog = shownDialog();
        if (dialog != null && dialog.findViewById(id) != null)
            return dialog.findViewById(id);
        return current() == null ? null : current().findViewById(id);
    }

    public void click(String idName) {
        View v = view(idName);
        if (v == null)
            throw new IllegalStateException("no view " + idName + " on " + current());
        v.performClick();
        step();
    }

    /** Taps the middle of the shown view (a dialog's first) whose text is the given one. */
    public void tap(String text) {
        View v = shown(t -> seen(t) && t instanceof TextView && !(t instanceof EditText)
                && text.equals(((TextView) t).getText().toString().trim()));
        if (v == null)
            throw new IllegalStateException("nothing shows " + text);
        int[] at = middle(v);
        touch(v.getRootView(), at[0], at[1]);
    }

    /** Touches the top window (a shown dialog, else the activity) at this point. */
    public void touch(int x, int y) {
        touch(window(), x, y);
    }

    /** A finger's drag across the top window from one point to the other: down, moves, up. */
    public void swipe(int x1, int y1, int x2, int y2) {
        drag(window(), x1, y1, x2, y2, 10);
        // The screen's frames go on while what the finger moved settles.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw(window());
        }
        step();
    }

    private View window() {
        return shownDialog() != null ? shownDialog() : current().getWindow().getDecorView();
    }

    /** The window of the dialog that shows, or null. */
    private View shownDialog() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : null;
    }

    /** The latest dialog, if it shows over the top activity (its activity's window is gone or hidden else). */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity))
            owner = ((ContextWrapper) owner).getBaseContext();
        return dialog != null && dialog.isShowing() && !home && (owner == current() || !(owner instanceof Activity)) ? dialog : null;
    }

    /** The first view that matches, in a shown dialog first, then on the activity. */
    private View shown(Predicate<View> which) {
        View v = shownDialog() == null ? null : find(shownDialog(), which);
        return v != null || current() == null ? v : find(current().getWindow().getDecorView(), which);
    }

    private void touch(View window, int x, int y) {
        drag(window, x, y, x, y, 0);
    }

    /** The finger goes down, moves in steps of a frame, and lifts; a touch lifts where it went down. */
    private void drag(View window, float x1, float y1, float x2, float y2, int moves) {
        // The screen under the finger has been drawn (some views lay out their parts as they draw).
        draw(window);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= moves; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw(window);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, moves == 0 ? down + 50 : SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
        // A list shows the press a moment before it clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        step();
    }

    /** One frame of the screen: the window draws itself. */
    private static void draw(View window) {
        if (window.getWidth() > 0 && window.getHeight() > 0)
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Shown, and neither it nor a view around it fully transparent or scaled to nothing. */
    private static boolean seen(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (faded(p))
                return false;
        return v.isShown();
    }

    private static boolean faded(View v) {
        return v.getAlpha() == 0 || v.getScaleX() == 0 || v.getScaleY() == 0;
    }

    private static int[] middle(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    public void type(String idName, String text) {
        field(view(idName)).setText(text);
        step();
    }

    /** Presses the keyboard's Enter in a text field (a search box's). */
    public void enter(String idName) {
        TextView field = field(view(idName));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        step();
    }

    /** The text field itself, or the one inside it (a SearchView's). */
    private static TextView field(View v) {
        return v instanceof TextView ? (TextView) v : (TextView) find(v, t -> t instanceof EditText);
    }

    /** The view, or the first one within it, that matches. */
    private static View find(View v, Predicate<View> which) {
        if (which.test(v))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), which);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Drags a seek bar's thumb to this percent of its track and lets go. */
    public void slide(String idName, int percent) {
        SeekBar bar = (SeekBar) view(idName);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        step();
    }

    /** Sets the shown date picker (a dialog's first) to this day; month 1-12. */
    public void date(int year, int month, int day) {
        ((DatePicker) shown(t -> t instanceof DatePicker)).updateDate(year, month - 1, day);
        step();
    }

    /** Picks one of the app's activities that the shown chooser offers, by its label. */
    public void choose(String label) {
        Intent choice = request == null ? null : request.getParcelableExtra(Intent.EXTRA_INTENT);
        for (ResolveInfo r : choice == null ? new ArrayList<ResolveInfo>() : app.getPackageManager().queryIntentActivities(choice, 0))
            if (label.contentEquals(r.loadLabel(app.getPackageManager()))) {
                request = null;
                start(new Intent(choice).setClassName(r.activityInfo.packageName, r.activityInfo.name), -1);
                callers.put(current(), requester);
                step();
                return;
            }
        throw new IllegalStateException("no chooser offers " + label);
    }

    /** The open gallery or camera hands this picture file back to the app. */
    public void picture(String path) throws IOException {
        String action = request == null ? null : asked().getAction();
        Intent data = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri out = asked().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(new File(path).toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else if (Intent.ACTION_GET_CONTENT.equals(action)) {
            data = new Intent().setData(Uri.fromFile(new File(path).getAbsoluteFile()));
        } else {
            throw new IllegalStateException("no gallery or camera is open");
        }
        answer(Activity.RESULT_OK, data);
    }

    /** What the chooser offers, or the gallery or camera that waits for a picture. */
    private Intent asked() {
        return Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
    }

    private void answer(int result, Intent data) {
        request = null;
        shadowOf(requester.getKey()).callOnActivityResult(requester.getValue(), result, data);
        step();
    }

    public void item(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) view(idName);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        step();
    }

    /** The home button: the app goes to the background, its task kept as it was. */
    public void home() {
        if (!home && current() != null)
            top().pause().stop();
        home = true;
        step();
    }

    /** The person brings the app back from recent apps (or its icon, with its task kept): the top activity shows again. */
    public void recent() {
        if (home && current() != null)
            top().restart().resume();
        home = false;
        step();
    }

    /** Taps the latest notification: the system takes an auto-cancel one away and sends its intent. */
    public void notification() throws PendingIntent.CanceledException {
        StatusBarNotification[] all = app.getSystemService(NotificationManager.class).getActiveNotifications();
        if (all.length == 0)
            throw new IllegalStateException("no notification");
        StatusBarNotification latest = all[all.length - 1];
        if ((latest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0)
            app.getSystemService(NotificationManager.class).cancel(latest.getTag(), latest.getId());
        latest.getNotification().contentIntent.send();
        step();
    }

    public void back() {
        if (request != null)
            answer(Activity.RESULT_CANCELED, null);
        else
            current().onBackPressed();
        step();
    }

    /** Hands each push that the Parse server sent this device to the app, as Parse's push service would. */
    public int deliverPushes() throws Exception {
        String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        HttpURLConnection c = (HttpURLConnection) new URL(PUSHES + id).openConnection();
        JSONArray pushes;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            pushes = new JSONArray(s.hasNext() ? s.next() : "[]");
        }
        for (int i = 0; i < pushes.length(); i++) {
            Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName());
            push.putExtra("com.parse.Data", pushes.getJSONObject(i).toString());
            app.sendBroadcast(push);
        }
        step();
        return pushes.length();
    }

    /** The screen as a person sees it: the activity, its fragments, dialog, toast, visible texts and notifications. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (StatusBarNotification n : app.getSystemService(NotificationManager.class).getActiveNotifications())
            out.append("-- notification: ").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(": ").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        Activity a = current();
        if (a == null || home)
            return (a == null ? "(no screen)\n" : "== the home screen: the app is in the background\n") + out;
        out.append("== ").append(a.getClass().getSimpleName());
        List<Fragment> fragments = a instanceof FragmentActivity ? ((FragmentActivity) a).getSupportFragmentManager().getFragments() : null;
        if (fragments != null)
            for (Fragment f : fragments)
                if (f != null && f.isAdded())
                    out.append(" [").append(f.getClass().getSimpleName()).append(']');
        out.append('\n');
        texts(a.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        if (request != null && picksPicture(request))
            out.append(MediaStore.ACTION_IMAGE_CAPTURE.equals(asked().getAction()) ? "-- the camera" : "-- the gallery")
                    .append(" is open: it waits for a picture\n");
        else if (request != null) {
            out.append("-- chooser: ").append(request.getCharSequenceExtra(Intent.EXTRA_TITLE)).append('\n');
            for (ResolveInfo r : app.getPackageManager().queryIntentActivities(asked(), 0))
                out.append("  ").append(r.loadLabel(app.getPackageManager())).append('\n');
        }
        return out.toString();
    }

    private void texts(View v, StringBuilder out) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Left out, as the eye would: what is hidden, faded out, or beside the window (a pager's other pages).
        if (!v.isShown() || faded(v) || at[0] >= v.getRootView().getWidth() || at[0] + v.getWidth() <= 0)
            return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append("  ").append(id == null ? "" : id + ": ").append(((TextView) v).getText()).append('\n');
        else if (v instanceof SeekBar)
            out.append("  ").append(id).append(" (slider at ").append(((SeekBar) v).getProgress() * 100 / ((SeekBar) v).getMax()).append("%)\n");
        else if (id != null && v.isClickable())
            out.append("  ").append(id).append(" (button)\n");
        else if (v.isClickable() || shadowOf(v).getOnTouchListener() != null) {
            // A view that takes touches by a listener shows with its place, for a touch or a swipe.
            int[] mid = middle(v);
            out.append("  ").append(id == null ? "" : id + " ").append("(button at ").append(mid[0]).append(' ').append(mid[1]).append(")\n");
        }
        else if (id != null && v instanceof ImageView && ((ImageView) v).getDrawable() != null)
            out.append("  ").append(id).append(" (picture)\n");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** One turn of the phone: the main looper runs, started activities start, finished ones end. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null)
            start(next.intent, next.requestCode);
        shadowOf(app).clearNextStartedActivities();
        while (!stack.isEmpty() && current().isFinishing())
            finishTop();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Activity caller = current();
        ComponentName target = intent.getComponent();
        if (target == null)
            target = intent.resolveActivity(app.getPackageManager());
        if (target == null || !target.getPackageName().equals(app.getPackageName())) {
            if (requestCode >= 0 && (picksPicture(intent) || Intent.ACTION_CHOOSER.equals(intent.getAction())
                    && !app.getPackageManager().queryIntentActivities((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT), 0).isEmpty())) {
                request = intent;
                requester = new AbstractMap.SimpleEntry<>(caller, requestCode);
            } else {
                outside.add(intent);
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(target.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
            endTask();
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : top();
        // From the background, the app's task comes to the front with the new activity.
        boolean away = home;
        home = false;
        if (previous != null && !away)
            previous.pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (requestCode >= 0 && caller != null)
            callers.put(current(), new AbstractMap.SimpleEntry<>(caller, requestCode));
        if (previous != null) {
            if (!away)
                previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
                stack.remove(previous);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the app's task: its top activity pauses and stops (the others stopped when covered), all are destroyed. */
    private void endTask() {
        if (!stack.isEmpty() && !home)
            top().pause().stop();
        home = false;
        while (!stack.isEmpty())
            stack.remove(stack.size() - 1).destroy();
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        // In the background the top activity has already stopped, and the one below stays stopped.
        if (!home)
            top.pause();
        Map.Entry<Activity, Integer> caller = callers.remove(top.get());
        if (caller != null)
            shadowOf(caller.getKey()).callOnActivityResult(caller.getValue(), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
        if (!stack.isEmpty() && !home)
            top().restart().resume();
        (home ? top : top.stop()).destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An intent for the gallery or the camera, or a chooser of them. */
    private static boolean picksPicture(Intent intent) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        return inner != null && (MediaStore.ACTION_IMAGE_CAPTURE.equals(inner.getAction()) || Intent.ACTION_GET_CONTENT.equals(inner.getAction()));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
