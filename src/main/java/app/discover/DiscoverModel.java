/*
 * Abstract model contract for loading the discovery tab list asynchronously through a BaseModel
 * callback.
 */
package app.discover;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.TabDisCoverListResp;

import java.util.List;

public abstract class DiscoverModel extends BaseModel {
    public abstract void fetchTabs(Callback<List<TabDisCoverListResp>> callback);
}
