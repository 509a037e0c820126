/*
 * Group search results page. loadData sends the key through the inherited request and routes the
 * response to the empty, error or result state. renderResult fills the list with a
 * GroupListAdapter that opens a group session on click, with a 12dp blank header at the top.
 */
package groupsearch;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtils;
import app.mvp2.BaseModel;
import app.search2.SearchResultFragment;

import com.base.chat.feature.search.curr.group.GroupListAdapter;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.l3uq7.d9k33.R;

import java.util.List;

public class GroupSearchResultFragment extends SearchResultFragment<List<MailListResp.Group>> {

    @Override
    public void loadData(String key) {
        // The key is passed as given, with no trimming or empty check here.
        getRequest().search("2",
                key, new BaseModel.Callback<MailListResp>() {

                    @Override
                    public void onSuccess(MailListResp model) {
                        List<MailListResp.Group> groups = model.group;
                        // A null list and an empty list both end in the empty state; for example,
                        // a group list of size 0 calls showEmpty.
                        if (groups == null || groups.size() == 0) {
                            showEmptyState(GroupSearchResultFragment.this);
                        } else {
                            renderGroups(GroupSearchResultFragment.this, model.group);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The error message is ignored; only the error state is shown.
                        showErrorState(GroupSearchResultFragment.this);
                    }
                });
    }

    /**
     * Static helpers that forward to the fragment's inherited showResult, showEmpty and showError.
     */
    public static void renderGroups(GroupSearchResultFragment f, List<MailListResp.Group> group) {
        f.showResult(group);
    }

    public static void showEmptyState(GroupSearchResultFragment f) {
        f.showEmpty();
    }

    public static void showErrorState(GroupSearchResultFragment f) {
        f.showError();
    }

    @Override
    public int getContentLayout() {
        return R.layout.tmd_search_group_result_fragment;
    }

    @Override
    public void renderResult(List<MailListResp.Group> model, final String key) {
        // Each call sets a new layout manager and a new adapter on the same RecyclerView,
        // replacing any previous ones.
        RecyclerView rvGroupList = (RecyclerView) findView(R.id.rv_groupList);
        rvGroupList.setLayoutManager(new LinearLayoutManager(rvGroupList.getContext()));
        final GroupListAdapter groupAdapter = new GroupListAdapter(model, key);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the group from the adapter's data at the clicked position and opens its
                // session by groupid.
                MailListResp.Group group = groupAdapter.getData().get(position);
                GroupSessionActivity.start(getActivity(), group.groupid);

            }
        });
        rvGroupList.setAdapter(groupAdapter);

        //添加header
        View headView = new View(getContext());
        // The header height is 12dp converted to pixels, which puts a blank gap above the first
        // group.
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(12f)));
        groupAdapter.addHeaderView(headView);
    }

}
