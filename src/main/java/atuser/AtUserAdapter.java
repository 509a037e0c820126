/*
 * Shows group members in a RecyclerView for picking an @-mention. Each row shows the member's
 * avatar and nick, with the current search text highlighted in the nick. setUsers stores the
 * keyword and then swaps in the new list.
 */
package atuser;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.AtGroupUserListResp;

import app.common2.StringUtils;
import app.common2.TextHighlighter;

/**
 * The members to @-mention, the search text highlighted in their names.
 */
public class AtUserAdapter extends BaseQuickAdapter<AtGroupUserListResp.List, BaseViewHolder> {

    /**
     * The text highlighted in each nick; null or stale until setUsers is called.
     */
    public String keyword;

    public AtUserAdapter(RecyclerView recyclerView) {
        super(R.layout.tmd_group_member_item);
        // The adapter wires itself to the given RecyclerView with a LinearLayoutManager, so the
        // caller only has to construct it.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    public void setUsers(AtGroupUserListResp users, String keyword) {
        // Stored before setNewData, because rebinding the rows reads keyword in convert.
        this.keyword = keyword;
        setNewData(users);
    }

    @Override
    public void convert(BaseViewHolder helper, AtGroupUserListResp.List item) {
        TmdImageView avatar = helper.getView(R.id.hiv_avatar);
        TextView name = helper.getView(com.base.social.R.id.tv_name);
        avatar.loadAvatar(item.avatar);
        // The nick is first passed through StringUtils.toStringOrEmpty and then highlighted with
        // keyword.
        name.setText(TextHighlighter.highlight(Color.parseColor("#FF4C94E8"), StringUtils.toStringOrEmpty(item.nick), keyword));
        // The subtitle and owner tag views are hidden in every row.
        helper.getView(R.id.tv_subtitle).setVisibility(View.GONE);
        helper.getView(R.id.tv_groupOwnerTag).setVisibility(View.GONE);
    }
}
