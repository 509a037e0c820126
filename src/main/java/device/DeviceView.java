/*
 * Callbacks the device presenter uses to hand back the loaded list and to confirm a deletion.
 */
package device;

import com.oblaria.httpclient.model.response.DeviceListResp;

import java.util.List;

import app.mvp2.BaseView;

public interface DeviceView extends BaseView {
    void showDeviceList(List<DeviceListResp> data);
    void onDeviceDeleted();
}
