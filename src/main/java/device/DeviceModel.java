/*
 * Abstract factory for the two device requests: listing devices and deleting one device by its id.
 */
package device;

import com.oblaria.httpclient.model.request.DeleteDeviceReq;
import com.oblaria.httpclient.model.request.DeviceListReq;

import app.mvp2.BaseModel;

public abstract class DeviceModel extends BaseModel {
    public abstract DeviceListReq createDeviceListRequest();
    public abstract DeleteDeviceReq createDeleteRequest(String deviceId);
}
