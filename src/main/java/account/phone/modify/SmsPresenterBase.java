/*
 * Binds the base presenter to SmsModel and ModifyPhoneView, so subclasses get a typed model and
 * view.
 */
package account.phone.modify;

import app.mvp2.BasePresenter;

public abstract class SmsPresenterBase extends BasePresenter<SmsModel, ModifyPhoneView> {
    public SmsPresenterBase(SmsModel model, ModifyPhoneView view, boolean useEventBus) {
        super(model, view, useEventBus);
    }
}
