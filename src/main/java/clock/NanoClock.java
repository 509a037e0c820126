/*
 * Source of a current time value in nanoseconds, read through nowNanos().
 */
package clock;

import androidx.annotation.Keep;

public interface NanoClock {
    // 返回当前纳秒时间戳
    @Keep long nowNanos();
}
