/*
 * Connects the device view to server requests: the model builds each request, the presenter sends
 * it, and results go to the view while failures appear as a long toast.
 */
package device;

import com.oblaria.httpclient.model.response.DeviceListResp;

import java.util.List;

import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;

public class DevicePresenter extends DevicePresenterBase {
    public DevicePresenter(DeviceView view) {
        super(new DeviceModelImpl(), view);
    }

    /**
     * Sends the list request as a GET; on success the list reaches the view only while a view is
     * still attached.
     */
    public void loadDeviceList() {
        getModel().createDeviceListRequest().get(new BaseResponseCallback<List<DeviceListResp>>() {
            @Override
            public void onSuccess(List<DeviceListResp> data) {
                if (getView() != null) {
                    getView().showDeviceList(data);
                }
            }

            @Override
            public void onFailure(String message) {
                ToastHelper.showLong(message);
            }
        });
    }

    /**
     * Sends the delete as a POST and notifies the view only on success; a failure leaves the view
     * untouched apart from the toast.
     */
    public void deleteDevice(String deviceId) {
        getModel().createDeleteRequest(deviceId).post(new BaseResponseCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (getView() != null) {
                    getView().onDeviceDeleted();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastHelper.showLong(message);
            }
        });
    }
}
