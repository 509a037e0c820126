/*
 * Base for models that turn the server's muted-member beans into adapter rows; the flag goes
 * straight to BaseModel.
 */
package app.forbidden2;

import com.oblaria.httpclient.model.response.ForbiddenUserListResp;

import java.util.List;

import app.mvp2.BaseModel;

public abstract class ForbiddenConverter extends BaseModel {
    public ForbiddenConverter(boolean allowCallbackWhenRelease) {
        super(allowCallbackWhenRelease);
    }

    public abstract List<ForbiddenListItem> convertToItems(List<ForbiddenUserListResp.ListBean> source);
}
