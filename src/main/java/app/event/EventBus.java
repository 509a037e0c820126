package app.event;

/**
 * The app's event bus: one greenrobot EventBus that models, presenters and screens share.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public org.greenrobot.eventbus.EventBus getBus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
