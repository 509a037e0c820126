/*
 * Abstract presenter that pairs a GifModel with a GifManagerView and forwards the loading flag.
 */
package app.gif;

import app.mvp2.BasePresenter;

public abstract class GifManagerPresenter extends BasePresenter<GifModel, GifManagerView> {

    public GifManagerPresenter(GifModel model, GifManagerView view, boolean isLoading) {
        super(model, view, isLoading);
    }
}
