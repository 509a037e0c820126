/*
 * Binds the generic presenter to the call model and CallView types, passing attachChatServer
 * through unchanged.
 */
package app.call3;

import app.mvp2.BasePresenter;

public abstract class CallPresenterBase extends BasePresenter<CallFragmentBase, CallView> {
    public CallPresenterBase(CallFragmentBase model, CallView view, boolean attachChatServer) {
        super(model, view, attachChatServer);
    }
}
