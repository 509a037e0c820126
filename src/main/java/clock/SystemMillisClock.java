/*
 * MillisClock that returns System.currentTimeMillis(), which is wall-clock time; DEFAULT is one
 * shared instance.
 */
package clock;

public class SystemMillisClock implements MillisClock {
    public static final SystemMillisClock DEFAULT = new SystemMillisClock();
    public static SystemMillisClock getDefault() {
        return DEFAULT;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
