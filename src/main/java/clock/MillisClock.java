package clock;

import annotation.KeepMember;

/**
 * now() returns a long reading of the current time.
 */
public interface MillisClock {
    @KeepMember
    long now();
}
