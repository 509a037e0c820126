/*
 * Int constants for an off or on mode: 0 and 1.
 */
package app.module;

public class ToggleMode {
    
    public static final int MODE_OFF = 0;
    
    public static final int MODE_ON = 1;
    
}
