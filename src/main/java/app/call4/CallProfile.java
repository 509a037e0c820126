package app.call4;

/**
 * The call profile that CallConfig.getProfile() names; a call has none (getProfile returns null).
 */
public class CallProfile {
}
