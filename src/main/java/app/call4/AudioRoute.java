/*
 * Declares three audio route constants; the enum holds no state or behavior.
 */
package app.call4;

public enum AudioRoute {
    SPEAKER,
    RECEIVER,
    HEADSET
}
