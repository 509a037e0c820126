package group;

import android.os.Bundle;

import com.base.chat.feature.share.group.ShareGroupActivity;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.List;

import app.friend.model.LinkInfo;

/**
 * The user's groups as share targets: search narrows them by name, and a tap hands the group to
 * the ShareGroupActivity that hosts the list (as a LinkInfo whose fourth slot is the group id).
 */
public class GroupListFragment extends group.list.GroupListFragment {

    public List<MailListResp.Group> allGroups;
    public String keyword;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.adapter.setOnItemClickListener((adapter, view, position) -> {
            MailListResp.Group group = presenter.adapter.getData().get(position);
            if (getActivity() instanceof ShareGroupActivity) {
                ((ShareGroupActivity) getActivity()).onCardSelected(new LinkInfo(group.avatar, group.name, null, group.groupid));
            }
        });
        if (keyword != null) {
            search(keyword);
        }
    }

    /** Shows only the groups whose name contains the keyword. */
    public void search(String keyword) {
        this.keyword = keyword;
        if (presenter == null || presenter.adapter == null) {
            return;
        }
        if (allGroups == null || allGroups.isEmpty()) {
            allGroups = new ArrayList<>(presenter.adapter.getData());
        }
        List<MailListResp.Group> found = new ArrayList<>();
        for (MailListResp.Group group : allGroups) {
            if (group.name != null && group.name.contains(keyword)) {
                found.add(group);
            }
        }
        presenter.adapter.setNewData(found);
    }
}
