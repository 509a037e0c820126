/*
 * Binds the generic presenter base to the device model and view types.
 */
package device;

import app.mvp2.BasePresenter;

public abstract class DevicePresenterBase extends BasePresenter<DeviceModel, DeviceView> {
    public DevicePresenterBase(DeviceModel model, DeviceView view) {
        super(model, view);
    }
}
