/*
 * Source of the current time in milliseconds, read through now().
 */
package clock;

import androidx.annotation.Keep;

public interface MillisClock {
    @Keep
    long now();
}
