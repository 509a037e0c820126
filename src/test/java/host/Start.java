package host;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URLClassLoader;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: starts the stand-in chat server of stubs/, then runs the app under
 * Robolectric (see {@link Session}) and feeds it the user's commands, one a line, from the file
 * named on the command line or from standard input.
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        // exec:java loads the classpath child-first, so android-all's javax.* classes would hide the
        // JDK's (its SAXParserFactory makes a native parser); load it parent-first, as the tests do.
        ClassLoader loader = Start.class.getClassLoader();
        if (loader instanceof URLClassLoader && loader.getParent() != ClassLoader.getPlatformClassLoader()) {
            ClassLoader parentFirst = new URLClassLoader(((URLClassLoader) loader).getURLs(), ClassLoader.getPlatformClassLoader());
            Thread.currentThread().setContextClassLoader(parentFirst);
            parentFirst.loadClass(Start.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        if (args.length > 0) {
            // Session runs in Robolectric's class loader, so the file is handed over by name.
            System.setProperty("host.commands", args[0]);
        }
        startServer();
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The user's commands: the file named on the command line, else standard input. */
    static BufferedReader input() throws Exception {
        String file = System.getProperty("host.commands");
        Reader reader = file != null ? new FileReader(file) : new InputStreamReader(System.in, "UTF-8");
        return new BufferedReader(reader);
    }

    /** Starts stubserver.ChatServer on the port of the chat.server setting, unless one is given. */
    static void startServer() throws Exception {
        if (System.getProperty("chat.server") != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("chat.port", "18080"));
        Class<?> server = Class.forName("stubserver.ChatServer");
        Method start = server.getMethod("start", int.class);
        start.invoke(null, port);
        System.setProperty("chat.server", "127.0.0.1:" + port);
        System.out.println("chat server on 127.0.0.1:" + port);
    }
}
