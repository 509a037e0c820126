/*
 * Binds group-apply entries to list rows, showing each avatar and nickname with the current search
 * keyword highlighted, and opening the apply-info screen from the row's button. setFilteredData is
 * how data gets in: it stores the keyword that convert later reads, swaps in the matching entries
 * and sets an empty-state view.
 */
package app.groupapply;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.StringUtils;
import app.common2.TextHighlighter;

import com.base.session.feature.join_group_apply_info.JoinGroupApplyInfoActivity;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.GroupApplyListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyAdapter extends BaseQuickAdapter<GroupApplyListResp.GroupApply, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set only by setFilteredData and read by convert, so rows bound after a new filter use the
     * new keyword for highlighting.
     */
    public String keyword;
    public Activity activity;

    public GroupApplyAdapter(Activity activity) {
        super(R.layout.tmd_group_apply_item);
        setOnItemClickListener(this);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, GroupApplyListResp.GroupApply item) {
        TmdImageView iv_avatar = helper.getView(R.id.hiv_avatar);
        TextView tv_name = helper.getView(com.base.social.R.id.tv_name);
        TextView tv_button = helper.getView(R.id.tv_button);

        iv_avatar.loadAvatar(item.avatar);
        tv_name.setText(TextHighlighter.highlight(Color.parseColor("#FF4C94E8"), !TextUtils.isEmpty(item.nick) ? item.nick : StringUtils.toStringOrEmpty(item.nick), keyword));

        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.id is parsed as a long on tap, so an id that is not a decimal number throws
                // NumberFormatException here.
                JoinGroupApplyInfoActivity.start(activity, Long.parseLong(item.id), null);
            }
        });
    }

    public void setFilteredData(List<GroupApplyListResp.GroupApply> data, String keyword) {
        this.keyword = keyword;
        List<GroupApplyListResp.GroupApply> showFriendList = new ArrayList<>();
        // Matching is a case-sensitive substring test on nick, and entries with a null nick never
        // match: keyword "an" keeps "Dan" but not "ANN". With an empty keyword or null data the
        // given list is shown unfiltered.
        if (!TextUtils.isEmpty(keyword) && data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).nick != null && data.get(i).nick.contains(keyword)) {
                    showFriendList.add(data.get(i));
                }
            }
            setNewData(showFriendList);
        } else {
            setNewData(data);
        }
        // The empty view needs an attached RecyclerView to inflate against; before attachment none
        // is set, and each call inflates a fresh one.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.tmd_list_empty, recyclerView, false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupApplyListResp.GroupApply groupApply = getData().get(position);
    }
}
