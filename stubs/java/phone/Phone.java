/*
 * Stand-in for the phone that runs the app, under Robolectric: it does what Android would do and
 * no more. It has a camera, storage, Wi-Fi and the Play Store's billing service, starts LaunchActivity, runs the
 * main looper while the servers answer, follows each activity that the app starts or finishes
 * (with its intent and result), hands Parse pushes to the app's receiver, and reads the screen.
 * Its clock runs with real time while it waits. The launcher and the tests drive the app through it.
 */
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.vending.StoreBillingBinder;
import com.parse.ParseInstallation;
import com.syrovo.Flinch.activities.LaunchActivity;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    /** Where the Parse server's push stand-in keeps each installation's pushes. */
    public static final String PUSHES = "http://127.0.0.1:28080/stub/pushes/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();

    public Phone() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        store(new StoreBillingBinder());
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

    /** Taps the app's icon. */
    public Activity launch() {
        start(new Intent(app, LaunchActivity.class).setAction(Intent.ACTION_MAIN));
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Intents that no activity of the app answers (share, camera, browser…), in order. */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /** Runs the main looper and follows activities until the condition holds; false on timeout. */
    public boolean waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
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
            // The phone's clock runs with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null)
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

    /** Taps the shown view (a dialog's first) whose text is the given one. */
    public void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
        if (v == null && current() != null)
            v = withText(current().getWindow().getDecorView(), text);
        if (v == null)
            throw new IllegalStateException("nothing shows " + text);
        v.performClick();
        step();
    }

    private static View withText(View v, String text) {
        if (!v.isShown())
            return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        step();
    }

    public void item(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) view(idName);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        step();
    }

    public void back() {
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

    /** The screen as a person sees it: the activity, its fragments, dialog, toast and visible texts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = current();
        if (a == null)
            return "(no screen)\n";
        out.append("== ").append(a.getClass().getSimpleName());
        List<Fragment> fragments = a instanceof FragmentActivity ? ((FragmentActivity) a).getSupportFragmentManager().getFragments() : null;
        if (fragments != null)
            for (Fragment f : fragments)
                if (f != null && f.isAdded())
                    out.append(" [").append(f.getClass().getSimpleName()).append(']');
        out.append('\n');
        texts(a.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private void texts(View v, StringBuilder out) {
        if (!v.isShown())
            return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append("  ").append(id == null ? "" : id + ": ").append(((TextView) v).getText()).append('\n');
        else if (id != null && v.isClickable())
            out.append("  ").append(id).append(" (button)\n");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** One turn of the phone: the main looper runs, started activities start, finished ones end. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null)
            start(next);
        while (!stack.isEmpty() && current().isFinishing())
            finishTop();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName target = intent.getComponent();
        if (target == null)
            target = intent.resolveActivity(app.getPackageManager());
        if (target == null || !target.getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(target.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty())
                stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null)
            previous.pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
                stack.remove(previous);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        top.pause();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
            Activity caller = under.get();
            org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(caller).peekNextStartedActivityForResult();
            if (request != null && request.intent.getComponent() != null
                    && request.intent.getComponent().getClassName().equals(top.get().getClass().getName())) {
                shadowOf(caller).getNextStartedActivityForResult();
                shadowOf(caller).receiveResult(request.intent, shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            }
            under.start().resume();
        }
        top.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
