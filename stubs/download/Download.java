package download;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the download library that AgentWeb pages use (see FileDownloader): holds the mark
 * of the callbacks that run on the UI thread.
 */
public final class Download {

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.METHOD)
    public @interface UiThread {
    }
}
