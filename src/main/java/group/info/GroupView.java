/*
 * View contract for group info: it supplies the group id and receives the fragment to show.
 */
package group.info;

import app.base.BaseBindingActivityFragment;
import app.mvp2.BaseView;

public interface GroupView extends BaseView {
    String getGroupId();

    void sendGroupRequest(BaseBindingActivityFragment fragment);
}
