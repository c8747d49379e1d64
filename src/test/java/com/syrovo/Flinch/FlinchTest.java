package com.syrovo.Flinch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.parse.ParseReset;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.util.UserManagerListener;
import com.syrovo.Flinch.util.pubnub.PresenceManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import phone.Phone;

import static org.junit.Assert.assertTrue;

/**
 * A test of the app on the phone stand-in, with the servers' stand-ins running; each test is a
 * fresh install in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FlinchTest {

    protected static final long WAIT = 20000;
    private static final Random random = new Random();

    protected final Phone phone = new Phone();

    @After
    public void newProcess() {
        UserManager.getInstance().listeners.clear();
        // The process's PubNub connection ends with it; a presence update still on its way finds none.
        if (PresenceManager.getInstance().isConnected())
            PresenceManager.getInstance().disconnectFromPresence();
        ParseReset.reset();
    }

    /** A red picture, as a PNG file's bytes. */
    public static byte[] redPng() {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** A new 10-digit US number that no user has yet. */
    public static String newPhoneNumber() {
        return "555" + (1000000 + random.nextInt(9000000));
    }

    /** A display name that no user has yet. */
    public static String newName(String prefix) {
        return prefix + Long.toString(Math.abs(random.nextLong()), 36).substring(0, 6);
    }

    /** The code that the SMS gateway stand-in last sent to this number. */
    public static String smsCode(String e164) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("flinch.sms.log")));
        String code = null;
        for (String line : lines)
            if (line.startsWith(e164 + " "))
                code = line.substring(e164.length() + 1).trim();
        return code;
    }

    /**
     * Signs a new user in by SMS and saves a profile, through the app's UserManager as the login
     * screens do, on a device that has seen the demo. The next launch goes to the main screen.
     */
    protected FlinchUser signIn(final String displayName) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("my_first_time", false).commit();
        final boolean[] done = new boolean[3];
        UserManager.getInstance().addEventListener(new UserManagerListener() {
            public void onSmsSent(boolean success, String error) { done[0] = success; }
            public void onSmsVerified(FlinchUser user, boolean success) { done[1] = success; }
            public void onFacebookAccountLogin(FlinchUser user, boolean success, String error) { }
            public void onFacebookAccountLinked(boolean success) { }
            public void onProfileUpdated(boolean success, String error) { done[2] = success; }
        });
        String number = newPhoneNumber();
        UserManager.getInstance().startSmsLoginProcess(number, "US");
        assertTrue("SMS sent", phone.waitFor(() -> done[0], WAIT));
        UserManager.getInstance().verifySmsCodeAndLogin(smsCode("+1" + number));
        assertTrue("SMS verified", phone.waitFor(() -> done[1], WAIT));
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -20);
        UserManager.getInstance().updateProfile(displayName, "United States", "Texas", birthday.getTime(), "male");
        assertTrue("profile saved", phone.waitFor(() -> done[2], WAIT));
        return FlinchUser.getCurrentUser();
    }
}
