/*
 * Base for models that can subscribe to the shared event bus. The constructor registers the model
 * when eventsEnabled is true. release calls HttpClient.cancel with this model and unregisters it
 * if it registered, so each model needs one release call at the end of its life.
 */
package app.mvp2;

import app.event.EventBus;
import app.http.HttpClient;

public abstract class BaseModel {

    public final boolean eventsEnabled; // 是否处理 event bus 消息

    public BaseModel() {
        this(false);
    }

    public BaseModel(boolean eventsEnabled) {
        this.eventsEnabled = eventsEnabled;
        if (eventsEnabled) {
            EventBus.getInstance().getBus().register(this);
        }
    }

    public void release() {
        HttpClient.cancel(this);
        if (eventsEnabled) {
            EventBus.getInstance().getBus().unregister(this);
        }
    }

    /**
     * Every stage is a no-op by default, so callers override only the ones they need.
     */
    public static class Callback<Data> {
        public void onStart() {}
        public void onFinish() {}
        public void onError(String error) {}
        public void onSuccess(Data data) {}
    }
}
