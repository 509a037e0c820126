package interval;

/**
 * The time slices of a cyclic schedule: their lengths in order, and how many times the cycle
 * repeats (0 for no end).
 */
public interface IntervalSource {

    long getInterval(int index);

    int getIntervalCount();

    int getCycleCount();
}
