/*
 * Builds display rows for the muted-member list from server list beans, in source order. For each
 * bean, convertToItems copies the nickname, remark name, avatar and group nickname into a
 * ForbiddenUserData. It adds a subtitle line when the group nickname differs from the nickname,
 * formats the mute length and keeps the bean itself. Each result is wrapped in a
 * ForbiddenListItem.
 */
package app.forbidden2;

import com.oblaria.httpclient.model.response.ForbiddenUserListResp;

import java.util.List;

import com.blankj.utilcode.util.CollectionUtils;
import app.common2.StringUtils;

public class DefaultForbiddenConverter extends ForbiddenConverter {
    public DefaultForbiddenConverter() {
        super(false);
    }

    @Override
    public List<ForbiddenListItem> convertToItems(List<ForbiddenUserListResp.ListBean> source) {
        // A null source yields null rather than an empty list, so callers must check for it. An
        // empty source yields an empty list.
        if (null == source) return null;
        List<ForbiddenListItem> items = CollectionUtils.newArrayList(new ForbiddenListItem[0]);
        for (int i = 0; i < source.size(); i++) {
            ForbiddenUserListResp.ListBean bean = source.get(i);
            ForbiddenUserData user = new ForbiddenUserData();
            user.name = bean.getNick(); // 昵称数据源
            user.remark = bean.getRemarkname(); // 备注信息数据源

            //item数据
            user.setAvatar(bean.getAvatar());// 头像
            user.setNickname(bean.getGroupnick());//昵称

            // The subtitle is set only when bean.getGroupnick() and bean.getNick() differ, and stays null
            // otherwise.
            if (!StringUtils.equals(bean.getGroupnick() , bean.getNick())){
                String subtitle = "昵称：" + bean.getNick();
                user.setSubtitle(subtitle);

            }
            user.setMuteDuration(formatMuteDuration(bean.getForbiddenduration(),bean.getMutetype()));
            user.setBean(bean);
            items.add(new ForbiddenListItem(user));
        }
        return items;
    }

    /**
     * Type 3 gets a fixed open-ended label. For type 1, the three common lengths in seconds get
     * fixed labels. Any other length is divided by 3600 and truncated, so 5400 gives "1小时" and
     * 1800 gives "0小时". Every other type returns "unknown".
     */
    public final String formatMuteDuration(long muteDuration , int mutetype) {
        if (mutetype == 3){
            return "长期禁言";
        } else if (mutetype == 1){
            if (muteDuration == 600){
                return "10分钟";
            } else if (muteDuration == 3600){
                return "1小时";
            } else if (muteDuration == 86400){
                return "24小时";
            } else {
                return ((int)(muteDuration / 3600.0)) + "小时";
            }
        } else {
            return "unknown";
        }


    }
}
