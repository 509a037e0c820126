package search;

import app.mvp2.BasePresenter;

/**
 * Each presenter creates its own ListModelImpl.
 */
public abstract class ListPresenterBase extends BasePresenter<ListModel, ListView2> {
    public ListPresenterBase(ListView2 view) {
        super(new ListModelImpl(), view);
    }
}
