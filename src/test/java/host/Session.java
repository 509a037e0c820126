/*
 * Runs the app from a script of text commands under Robolectric with native graphics. A Driver is
 * created and shown, and the screen is printed before and after a 200 ms settle. Then each line
 * from Start.input() that is not blank and not a # comment is echoed with "> " and dispatched by
 * its first word to one Driver call. The screen is printed again after every command, including an
 * unknown word, which first prints the command list.
 */
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's run under Robolectric for the start command: the Application from the manifest, the
 * launcher activity, then the user's commands (click, type, back, wait, restart, screen, shot, pick, photo, start), printing the
 * screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    @Test
    public void run() throws Exception {
        // The chat.gateway setting turns the gateway (guest) mode on before the app starts.
        app.gateway.GatewayConfig.enabled = Boolean.getBoolean("chat.gateway");
        Driver driver = new Driver();
        driver.show();
        System.out.print(driver.screen());
        // The second print shows the screen after settle(200), so the output has the first screen
        // both as shown and as settled.
        driver.settle(200);
        System.out.print(driver.screen());
        java.io.BufferedReader input = Start.input();
        String line;
        // Reading stops at end of input: the end of the command file when Start was given one,
        // otherwise end of standard input.
        while ((line = input.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 3 keeps the rest of the line whole as parts[2], so "type name hello
            // world" gives ["type", "name", "hello world"] and typed text may hold spaces.
            String[] parts = line.split("\\s+", 3);
            switch (parts[0]) {
                case "click":
                    // substring(6) drops "click " and keeps the rest of the line, so a target may
                    // hold spaces: "click Send now" targets "Send now".
                    driver.click(line.substring(6).trim());
                    break;
                case "longclick":
                    // 10 is the length of "longclick ", so the target keeps its spaces as with
                    // click.
                    driver.longClick(line.substring(10).trim());
                    break;
                case "type":
                    // A type command with no text gives the empty string.
                    driver.type(parts[1], parts.length > 2 ? parts[2] : "");
                    break;
                case "back":
                    driver.back();
                    break;
                case "wait":
                    driver.settle(Long.parseLong(parts[1]));
                    break;
                case "shot":
                    driver.shot(parts[1]);
                    System.out.println("saved " + parts[1]);
                    break;
                case "restart":
                    driver.restart();
                    // After a restart the screen is printed at once and again at the end of the
                    // loop, after a 200 ms settle.
                    System.out.print(driver.screen());
                    driver.settle(200);
                    break;
                case "pick":
                    driver.pick(parts[1]);
                    break;
                case "photo":
                    driver.photo(parts[1]);
                    break;
                case "start":
                    driver.start(parts[1]);
                    break;
                // Does nothing itself; the print at the end of the loop is what shows the screen.
                case "screen":
                    break;
                default:
                    System.out.println("commands: click <id or text>, longclick <id or text>, type <id> <text>, back, wait <ms>, restart, screen, shot <file.png>, pick <file>, photo <file>, start <activity class>");
            }
            System.out.print(driver.screen());
        }
    }
}
