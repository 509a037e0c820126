/*
 * Shows the combined friend and group results of a keyword search. loadData queries with the
 * keyword and turns the reply's friend and group lists into sections through buildSearchItems. It
 * then shows the error, empty or result state. renderResult builds an AllListAdapter over the list
 * view; its clicks open a user's detail, open a group session, or pass a more command to the
 * parent fragment.
 */
package app.search;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.search.curr.all.adapter.AllListAdapter;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.response.MailListResp;
import com.l3uq7.d9k33.R;

import java.util.ArrayList;
import java.util.List;

import app.member.MemberData;
import app.member.MemberKind;
import app.member.MemberSection;
import app.mvp2.BaseModel;
import search.item.SearchItem;
import app.search2.SearchResultFragment;

public class SearchAllResultFragment extends SearchResultFragment<List<MemberSection>>{

    @Override
    public void loadData(final String keyword) {
        getRequest().query(null, keyword, new BaseModel.Callback<MailListResp>() {
            @Override
            public void onError(String msg) {
                showError();
            }

            @Override
            public void onSuccess(MailListResp data) {
                final List<MailListResp.Friend> friendList = data.fd;
                final List<MailListResp.Group> groupList = data.group;
                final List<MemberSection> list = buildSearchItems(friendList,groupList);
                // The list is empty only when both lists are null or empty, since any friend or
                // group adds a header plus at least one row.
                if (list.isEmpty()) {
                    showEmpty();
                } else {
                    showResult(list);
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.tmd_search_all_result_fragment;
    }

    // At most three friends and three groups, each block headed by a section title
    public final List<MemberSection> buildSearchItems(List<MailListResp.Friend> friendList,List<MailListResp.Group> groupList){
        // Null lists are treated as empty, so a reply missing one field still yields the other's
        // section.
        if(friendList == null){
            friendList = new ArrayList<>();
        }
        if(groupList == null){
            groupList = new ArrayList<>();
        }
        final List<MemberSection> list = new ArrayList<>();
        final int friendSize = friendList.size();
        if(friendSize > 0) {
            // The flag records whether more than three friends exist. For example, five friends
            // give a header with true, followed by rows for the first three friends only.
            list.add(new MemberSection("好友",1, friendSize > 3));
            for(int i = 0; i< Math.min(friendSize,3);i++){
                list.add(new MemberSection(new MemberData(friendList.get(i)), MemberKind.FRIEND));
            }
        }
        final int groupSize = groupList.size();
        if(groupSize > 0) {
            // The group header comes after the friend block. Exactly three groups give a false
            // flag and all three rows.
            list.add(new MemberSection("群聊",2, groupSize > 3));
            for(int i = 0; i< Math.min(groupSize,3);i++){
                list.add(new MemberSection(new MemberData(groupList.get(i)), MemberKind.GROUP));
            }
        }
        return list;
    }

    @Override
    public void renderResult(List<MemberSection> list, String keyword) {
        final RecyclerView recyclerView = (RecyclerView) findView(com.base.social.R.id.rv_list);
        new AllListAdapter(list,recyclerView,keyword){

            @Override
            public void onFriendClick(MailListResp.Friend data) {
                super.onFriendClick(data);
                // The uid is turned into a string because UserDetailActivity.start takes a String
                // id.
                UserDetailActivity.start(SearchAllResultFragment.this.getActivity(),String.valueOf(data.uid));
            }

            @Override
            public void onGroupClick(MailListResp.Group data) {
                super.onGroupClick(data);
                GroupSessionActivity.start(SearchAllResultFragment.this.getActivity(),data.groupid);
            }

            @Override
            public void onMoreClick(int cmd) {
                super.onMoreClick(cmd);
                // The cast expects any parent fragment to be a SearchItem; a null parent means the
                // command is not forwarded.
                SearchItem parent = (SearchItem) SearchAllResultFragment.this.getParentFragment();
                if(parent != null){
                    parent.onMoreClick(cmd);
                }
            }
        };
    }

}
