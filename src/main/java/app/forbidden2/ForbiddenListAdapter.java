/*
 * Renders the muted-member list in a RecyclerView using one row layout, registered under item type
 * 1. convert hands type-1 rows to bindItem. bindItem fills the avatar, mute-length tag, title and
 * subtitle from a ForbiddenUserData, highlighting the current search keyword in both texts.
 * setDataWithKeyword is the entry point for new results: it stores the keyword, replaces the data
 * and installs an empty-state view.
 */
package app.forbidden2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.StringUtils;
import app.common2.TextHighlighter;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;

import java.util.List;
import java.util.Locale;

public class ForbiddenListAdapter extends BaseMultiItemQuickAdapter<ForbiddenListItem, BaseViewHolder> {

    /**
     * 搜索关键字
     * <p>
     */
    public String keyword;

    public ForbiddenListAdapter(List<ForbiddenListItem> data) {
        super(data);
        addItemType(1, R.layout.tmd_silent_list_item_normal);
    }

    @Override
    public void convert(BaseViewHolder helper, ForbiddenListItem item) {
        // Only type 1 is bound, matching the single type registered in the constructor and the
        // type every ForbiddenListItem reports.
        switch (item.getItemType()) {
            case 1: {
                bindItem(helper, item.getUser());
                break;
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final void bindItem(BaseViewHolder helper, ForbiddenUserData forbiddenUserData) {
        ImageView iv_delete = helper.getView(com.base.social.R.id.iv_delete);
        TmdImageView iv_avatar = helper.getView(R.id.iv_avatar);
        TextView tv_title = helper.getView(com.base.social.R.id.tv_title);
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // The delete icon follows one static flag, so toggling it changes every row at its next
        // bind, not just this one.
        iv_delete.setVisibility(ForbiddenUserData.isDeleteVisible() ? View.VISIBLE : View.GONE);
        iv_avatar.loadImage(forbiddenUserData.getAvatar());
        tv_tag.setText(forbiddenUserData.getMuteDuration());
        // title区域显示逻辑：优先显示备注，备注为空显示昵称
        tv_title.setText(TextHighlighter.highlight(
                Color.parseColor("#FF4C94E8"),
                TextUtils.isEmpty(forbiddenUserData.remark) ? StringUtils.toStringOrEmpty(forbiddenUserData.name) : forbiddenUserData.remark,
                this.keyword));
        tv_title.setTag(String.format(Locale.getDefault(), "%s", "zjr4b3mwahr"));
        // The title is hidden when the highlighted text ends up empty.
        tv_title.setVisibility(TextUtils.isEmpty(tv_title.getText()) ? View.GONE : View.VISIBLE);

        // subtitle区域显示逻辑：备注不为空时显示昵称
        String sub = "";
        if (!TextUtils.isEmpty(forbiddenUserData.remark)) {
            sub = "昵称: " + forbiddenUserData.name;
        }
        tv_subtitle.setText(TextHighlighter.highlight(
                Color.parseColor("#FF4C94E8"),
                sub,
                this.keyword));
        tv_subtitle.setVisibility(TextUtils.isEmpty(tv_subtitle.getText()) ? View.GONE : View.VISIBLE);

        // Registers the delete icon's id for the adapter's child-click callback, so removal is
        // handled by whoever listens to that callback rather than here.
        helper.addOnClickListener(iv_delete.getId());
    }

    public void setDataWithKeyword(List<ForbiddenListItem> list, String keyword) {
        // The keyword is assigned before setNewData so that the rebinding triggered by the new
        // data already highlights with it.
        this.keyword = keyword;
        setNewData(list);
        RecyclerView recyclerView = getRecyclerView();
        if (null != recyclerView) {
            // 设置空布局
            View emptyView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.tmd_list_empty, recyclerView, false);
            // A fresh empty view is inflated on each call. It is installed only when the adapter
            // is already bound to a RecyclerView.
            setEmptyView(emptyView);
        }

    }
}
