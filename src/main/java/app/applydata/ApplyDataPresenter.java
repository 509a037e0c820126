package app.applydata;

import app.mvp2.BasePresenter;

public abstract class ApplyDataPresenter extends BasePresenter<ApplyDataContract, ApplyDataView> {
    public ApplyDataPresenter(ApplyDataView view) {
        // The model is always a new ApplyDataImpl, one for each presenter.
        super(new ApplyDataImpl(), view, true);
    }
}
