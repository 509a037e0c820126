/*
 * Base presenter that holds a model and a view and can register itself on the event bus. detach
 * releases the model, calls HttpClient.cancel with this presenter and unregisters it if it
 * registered.
 */
package app.mvp2;

import app.event.EventBus;
import app.http.HttpClient;

public abstract class BasePresenter<Model extends BaseModel, View extends BaseView> {

    public final boolean eventsEnabled; // 是否处理 event bus 消息

    public final Model model;
    public View view;

    public BasePresenter(Model model, View view) {
        this(model, view, false);
    }

    public BasePresenter(Model model, View view, boolean eventsEnabled) {
        this.model = model;
        this.view = view;
        this.eventsEnabled = eventsEnabled;
        if (eventsEnabled) {
            EventBus.getInstance().getBus().register(this);
        }
    }

    public void detach() {
        if (model != null) {
            model.release();
        }
        HttpClient.cancel(this);
        if (eventsEnabled) {
            EventBus.getInstance().getBus().unregister(this);
        }
        // Drops the view reference last, so getView returns null after detach and callers must
        // check it before use.
        view = null;
    }

    public Model getModel() {
        return model;
    }

    public View getView() {
        return view;
    }
}
