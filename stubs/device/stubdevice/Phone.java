/*
 * The app's start (Robolectric is its host here): starts the backend stand-in on loopback, points the
 * app's URL settings at it, boots the Application and the launcher activity as the manifest says,
 * prints the screen, then reads one command a line from stdin until EOF, printing the screen after
 * each:
 *   tap <id> | touch <id or shown text> | type <id> <text> | item <list-id> <n> | back | open <uri>
 *   start <activity> [key=value…] | screen [file.png] | wait
 *   scroll <list-id> | link <url> (in the shown web page) | js [<bridge>.]<method> [arg[|arg]]
 *   allow (a permission request) | pick <uri> (a picture, in the chooser/camera/gallery)
 *   draw <id> <points> (a pattern on a gesture lock) | background <seconds> (Home, then back)
 *   enter <id> (the keyboard's action key) | swipe <list-id> <n> (opens row n's menu, taps its button)
 *   drag <floating window text> <id or text> (the finger drags the window onto the view)
 */
package stubdevice;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.awt.headless", "true");
        StubServer.start();
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(f -> {
            System.out.println(f.getTestHeader() + ": " + f.getMessage());
            System.out.println(f.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        StubServer.start();
        Device phone = new Device();
        phone.launch();
        System.out.println(phone.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap":
                        phone.tap(w[1]);
                        break;
                    case "touch":
                        phone.touch(line.substring(6).trim());
                        break;
                    case "drag":
                        phone.drag(w[1], w[2]);
                        break;
                    case "type":
                        phone.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "item":
                        phone.item(w[1], Integer.parseInt(w[2]));
                        break;
                    case "enter":
                        phone.enter(w[1]);
                        break;
                    case "swipe":
                        phone.swipe(w[1], Integer.parseInt(w[2]));
                        break;
                    case "scroll":
                        phone.scroll(w[1]);
                        break;
                    case "link":
                        phone.link(w[1]);
                        break;
                    case "js":
                        // JSBridge's method, or <object>.<method> of another bridge; "a|b" gives two arguments
                        String[] call = w[1].contains(".") ? w[1].split("\\.", 2) : new String[]{"JSBridge", w[1]};
                        System.out.println("= " + phone.js(call[0], call[1], w.length > 2 ? w[2].split("\\|", -1) : new String[0]));
                        break;
                    case "allow":
                        phone.allow();
                        break;
                    case "pick":
                        phone.pick(w[1]);
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "draw":
                        phone.draw(w[1], w[2]);
                        break;
                    case "background":
                        phone.background(Long.parseLong(w[1]));
                        break;
                    case "open":
                        phone.openUri(w[1]);
                        break;
                    case "start":
                        phone.open(explicit(line.substring(6).trim()));
                        break;
                    case "screen":
                        System.out.println("png: " + phone.screenshot(w.length > 1 ? w[1] : "target/screen.png"));
                        break;
                    case "wait":
                        phone.settle(60);
                        break;
                    default:
                        System.out.println("unknown command: " + w[0]);
                        continue;
                }
                phone.settle(10);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.println(phone.describe());
        }
    }

    /** "login.LoginActivity a=1 b=x n=8L" -> explicit intent with string extras (as `am start` gives them; "8L" a long, as its --el). */
    private static Intent explicit(String spec) {
        String[] parts = spec.split("\\s+");
        String name = parts[0].startsWith(".") ? "com.dorrefen.investment" + parts[0]
                : parts[0].contains(".") && !parts[0].startsWith("com.") ? "com.dorrefen.investment." + parts[0] : parts[0];
        if (!name.contains(".")) {
            name = "com.dorrefen.investment." + name;
        }
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                String v = parts[i].substring(eq + 1);
                if (v.equals("true") || v.equals("false")) {
                    intent.putExtra(parts[i].substring(0, eq), Boolean.parseBoolean(v));
                } else if (v.matches("-?\\d+L")) {
                    intent.putExtra(parts[i].substring(0, eq), Long.parseLong(v.substring(0, v.length() - 1)));
                } else {
                    intent.putExtra(parts[i].substring(0, eq), v);
                }
            }
        }
        return intent;
    }
}
