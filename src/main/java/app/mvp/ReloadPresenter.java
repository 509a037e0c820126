package app.mvp;

/**
 * Reload Presenter：依次回调 View 的 showLoading 与 hideLoading。
 */
public class ReloadPresenter extends MvpBasePresenter {

    public ReloadPresenter(MvpView view) {
        super(view);
    }

    public void reload() {
        // With no view attached, neither loading callback fires.
        if (getView() == null) return;
        getView().showLoading();
        getView().hideLoading();
    }
}
