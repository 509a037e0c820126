package app.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionFormatter {

    /** The throwable with its stack trace, as printStackTrace writes it. */
    public static String format(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
