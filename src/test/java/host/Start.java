package host;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: starts the stand-in chat server of stubs/, then runs the app under
 * Robolectric (see {@link Session}) and feeds it the user's commands, one a line, from the file
 * named on the command line or from standard input.
 */
public final class Start {
    static BufferedReader input;

    public static void main(String[] args) throws Exception {
        Reader reader = args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in, "UTF-8");
        input = new BufferedReader(reader);
        startServer();
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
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
