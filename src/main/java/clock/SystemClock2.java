package clock;

public class SystemClock2 implements MillisClock {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final SystemClock2 DEFAULT = new SystemClock2();
    public static SystemClock2 getDefault() {
        return DEFAULT;
    }

    @Override
    public long now() {
        // Wall-clock milliseconds since the Unix epoch; it jumps if the device time is changed.
        return System.currentTimeMillis();
    }
}
