/*
 * Binds one group member per row: the avatar, a display name, an optional nickname subtitle and a
 * role tag. The name and subtitle are highlighted against the shared keyword field.
 */
package group;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;

import java.util.Locale;

import app.common2.TextHighlighter;
import app.common2.StringUtils;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupUserListResp.GroupMember, BaseViewHolder> {
    /**
     * Shared by every row. Set it before refreshing the adapter so that rebound rows use the new
     * term.
     */
    public String keyword;

    public GroupMemberAdapter() {
        super(R.layout.tmd_group_member_item);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupUserListResp.GroupMember item) {
        TmdImageView hiv_avatar = helper.getView(R.id.hiv_avatar);
        TextView tv_name = helper.getView(com.base.social.R.id.tv_name);
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        TextView tv_groupOwnerTag = helper.getView(R.id.tv_groupOwnerTag);

        hiv_avatar.loadImage(item.avatar);
        // A non-empty remark name wins over the nick. A null nick becomes the empty string through
        // toStringOrEmpty.
        String nick = TextUtils.isEmpty(item.remarkname) ? StringUtils.toStringOrEmpty(item.nick) : item.remarkname;
        tv_name.setText(TextHighlighter.highlight(Color.parseColor("#FF4C94E8"), nick, keyword));
        tv_name.setTag(String.format(Locale.getDefault(), "%s", "zjr4b3mwahr"));
        // Checked after highlighting. With no remark name and an empty or null nick, the name view
        // is hidden.
        tv_name.setVisibility(TextUtils.isEmpty(tv_name.getText()) ? View.GONE : View.VISIBLE);

        String nickname = TextUtils.isEmpty(item.remarkname) ? "" : "昵称: " + StringUtils.toStringOrEmpty(item.nick);
        tv_subtitle.setText(TextHighlighter.highlight(Color.parseColor("#FF4C94E8"), nickname, keyword));
        tv_subtitle.setVisibility(TextUtils.isEmpty(tv_subtitle.getText()) ? View.GONE : View.VISIBLE);

        // Role 1 gets the 群主 (group owner) label and role 3 the 管理员 (administrator) label. Any
        // other value hides the tag. This keeps a recycled row from showing a stale label.
        int grouprole = item.grouprole;
        if (grouprole == 1) {
            tv_groupOwnerTag.setVisibility(View.VISIBLE);
            tv_groupOwnerTag.setText("群主");
        } else if (grouprole == 3) {
            tv_groupOwnerTag.setVisibility(View.VISIBLE);
            tv_groupOwnerTag.setText("管理员");
        } else {
            tv_groupOwnerTag.setVisibility(View.GONE);
        }
    }
}
