/*
 * Wraps one GroupInfoResp in a public, mutable field.
 */
package holder;

import com.oblaria.httpclient.model.response.GroupInfoResp;

public class GroupInfoHolder {
    public GroupInfoResp info;

    public GroupInfoHolder(GroupInfoResp info) {
        this.info = info;
    }
}
