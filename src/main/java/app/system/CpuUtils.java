/*
 * Reports how many processors the Java runtime says are available.
 */
package app.system;

/**
 * CPU工具类
 */
public final class CpuUtils {

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
