package event;

/**
 * Posted when the friend-request list closes, so the screens that show requests reload them.
 */
public class ApplyListEvent {
}
