/*
 * Abstract model contract for forwarding: subclasses turn source id, target id, uuid and original
 * uuid into a postable forward request.
 */
package app.forward;

import com.oblaria.httpclient.model.request.MsgForwardReq;

import app.mvp2.BaseModel;

public abstract class ForwardModelBase extends BaseModel {

    public ForwardModelBase(boolean isSharePrefs) {
        super(isSharePrefs);
    }

    public abstract MsgForwardReq buildForwardReq(String srcId, String tarId, String uuid, String originalUuid);
}
