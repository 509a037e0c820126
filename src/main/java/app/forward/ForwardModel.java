/*
 * Concrete forward model that builds a forward request from source id, target id and two uuids,
 * and tags the request with this model instance.
 */
package app.forward;

import com.oblaria.httpclient.model.request.MsgForwardReq;

public class ForwardModel extends ForwardModelBase {

    public ForwardModel() {
        super(false);
    }

    @Override
    public MsgForwardReq buildForwardReq(String srcId ,String tarId ,String uuid ,String originalUuid) {
        MsgForwardReq req = new MsgForwardReq(srcId,tarId,uuid,originalUuid);
        req.setTag(this);
        return req;
    }
}
