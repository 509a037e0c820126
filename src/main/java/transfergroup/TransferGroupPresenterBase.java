package transfergroup;

import app.mvp2.BasePresenter;

/**
 * Binds the transfer-group model and view types to the shared presenter base.
 */
public abstract class TransferGroupPresenterBase extends BasePresenter<TransferGroupModel, TransferGroupView> {
    public TransferGroupPresenterBase(TransferGroupModel model, TransferGroupView view) { super(model, view); }
}
