/*
 * Builds a new device request on each call; nothing is sent here, and the request is only returned
 * for the presenter to send.
 */
package device;

import com.oblaria.httpclient.model.request.DeleteDeviceReq;
import com.oblaria.httpclient.model.request.DeviceListReq;

public class DeviceModelImpl extends DeviceModel {
    @Override
    public DeviceListReq createDeviceListRequest() {
        return new DeviceListReq();
    }

    @Override
    public DeleteDeviceReq createDeleteRequest(String deviceId) {
        return new DeleteDeviceReq(deviceId);
    }
}
