/*
 * The program's start: the phone (see Phone) under Robolectric, from the app's icon. It prints each
 * screen it reaches, then takes a person's commands, one a line, from the file (or named pipe) that
 * the setting flinch.commands names (none: it shows the first screen and ends); between commands the
 * phone runs on and prints each new screen. See the README:
 *   click ID | tap TEXT | touch X Y | type ID TEXT | enter ID | item ID POSITION | date Y M D |
 *   slide ID PERCENT | swipe X1 Y1 X2 Y2 | choose LABEL | picture FILE | face on|off | smile VALUE |
 *   network on|off | back | home | recent | notification | launch | start ACTIVITY | wait SECONDS |
 *   push | quit
 * Settings (system properties): flinch.facebook.data (the Facebook account's file), flinch.contacts
 * (the address book's file), flinch.smiles (the detector's smile values), flinch.wait (seconds to
 * wait for a new screen, 15), flinch.storage (the directory that keeps the app's storage between
 * runs: a run with the same one is the app started again on that install).
 * The pom sets the HTTP proxy for the PubNub stand-in and the trust store for the leaderboard.
 */
package phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
// The app's process starts at the phone's first look at it, after its storage is in place.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The app leaves timers running, as on a phone; the run ends here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String storage = System.getProperty("flinch.storage", "");
        if (!storage.isEmpty()) {
            // The app's data directory (preferences, files, Parse's cache) is the one kept between runs.
            Path kept = Files.createDirectories(Paths.get(storage)).toAbsolutePath();
            Files.createSymbolicLink(RuntimeEnvironment.getTempDirectory().getBasePath()
                    .resolve(com.syrovo.Flinch.R.class.getPackage().getName() + "-dataDir"), kept);
        }
        Phone phone = new Phone();
        long wait = Long.getLong("flinch.wait", 15) * 1000;
        phone.launch();
        String shown = show(phone, wait);
        String commands = System.getProperty("flinch.commands", "");
        if (commands.isEmpty())
            return;
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new FileReader(commands))) {
                String read;
                while ((read = in.readLine()) != null)
                    lines.add(read);
            } catch (IOException e) {
                System.out.println("! " + e);
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        String line;
        while (!(line = next(phone, lines)).trim().equals("quit")) {
            // The phone runs on while the person looks, and a new screen shows.
            if (line.isEmpty()) {
                if (!phone.screen().equals(shown))
                    shown = show(phone, wait);
                continue;
            }
            String[] word = line.trim().split(" ", 3);
            try {
                switch (word[0]) {
                    case "click": phone.click(word[1]); break;
                    case "tap": phone.tap(line.trim().substring(4)); break;
                    case "touch": phone.touch(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
                    case "type": phone.type(word[1], word.length > 2 ? word[2] : ""); break;
                    case "enter": phone.enter(word[1]); break;
                    case "item": phone.item(word[1], Integer.parseInt(word[2])); break;
                    case "date": phone.date(Integer.parseInt(word[1]), Integer.parseInt(word[2].split(" ")[0]), Integer.parseInt(word[2].split(" ")[1])); break;
                    case "slide": phone.slide(word[1], Integer.parseInt(word[2])); break;
                    case "swipe": {
                        String[] at = line.trim().split(" +");
                        phone.swipe(Integer.parseInt(at[1]), Integer.parseInt(at[2]), Integer.parseInt(at[3]), Integer.parseInt(at[4]));
                        break;
                    }
                    case "choose": phone.choose(line.trim().substring(7)); break;
                    case "picture": phone.picture(line.trim().substring(8)); break;
                    case "face": phone.face(word[1].equals("on")); break;
                    case "smile": phone.smile(Float.parseFloat(word[1])); break;
                    case "network": phone.network(word[1].equals("on")); break;
                    case "back": phone.back(); break;
                    case "home": phone.home(); break;
                    case "recent": phone.recent(); break;
                    case "notification": phone.notification(); break;
                    case "launch": phone.launch(); break;
                    case "start": phone.open(word[1]); break;
                    case "wait": phone.run(Long.parseLong(word[1]) * 1000); break;
                    case "push": System.out.println("pushes: " + phone.deliverPushes()); break;
                    default: System.out.println("? " + line); continue;
                }
            } catch (RuntimeException | IOException | android.app.PendingIntent.CanceledException e) {
                System.out.println("! " + e);
            }
            shown = show(phone, wait);
        }
    }

    /** The person's next command, or "" after the phone ran for a tenth of a second without one. */
    private static String next(Phone phone, BlockingQueue<String> lines) {
        String line = lines.poll();
        if (line != null)
            return line;
        phone.run(100);
        return "";
    }

    /** Runs until the screen stays the same for a second, or the wait ends, prints it and returns it. */
    private static String show(Phone phone, long wait) {
        long end = System.currentTimeMillis() + wait;
        String screen = phone.screen();
        long same = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - same < 1500) {
            phone.run(100);
            String now = phone.screen();
            if (!now.equals(screen)) {
                screen = now;
                same = System.currentTimeMillis();
            }
        }
        System.out.print(screen);
        for (android.content.Intent i : phone.outsideIntents())
            System.out.println("-- sent to another app: " + i);
        phone.outsideIntents().clear();
        System.out.flush();
        return screen;
    }
}
