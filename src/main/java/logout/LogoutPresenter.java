/*
 * Abstract model with a single logout request reporting through a callback.
 */
package logout;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

public abstract class LogoutPresenter extends BaseModel {

    public abstract void logout(BaseResponseCallback<Void> callback);
}
