/*
 * Ties every SMS presenter to a new SmsApiImpl model and the given SmsView.
 */
package auth.sms;

import app.mvp2.BasePresenter;

public abstract class SmsPresenterBase extends BasePresenter<SmsApi, SmsView> {

    public SmsPresenterBase(SmsView view) {
        super(new SmsApiImpl(), view);
    }

}
