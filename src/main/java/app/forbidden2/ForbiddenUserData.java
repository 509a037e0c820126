/*
 * Holds one muted member's display data. This includes the raw name and remark that the adapter
 * uses for title and subtitle, and the avatar, nickname, subtitle and mute-length fields set by
 * the converter. It also keeps the source bean. A single static flag controls the delete icon for
 * all rows.
 */
package app.forbidden2;

import com.oblaria.httpclient.model.response.ForbiddenUserListResp;

import app.common2.StringUtils;
import app.http3.ImageUrlResolver;

public class ForbiddenUserData {
    // list数据本地备份
    public ForbiddenUserListResp.ListBean bean;
    public String name = null; // 数据源 - 昵称
    public String remark = null; // 数据源 - 备注

    public String avatar = null; // item - 头像资源
    public String nickname = null; // 昵称
    public String subtitle = null; // item - 预览内容区域（昵称）
    public String muteDuration = null;//禁言时长

    public ForbiddenUserListResp.ListBean getBean() {
        return bean;
    }

    public void setBean(ForbiddenUserListResp.ListBean bean) {
        this.bean = bean;
    }

    /**
     * The stored value passes through ImageUrlResolver on each read, so setAvatar takes the raw
     * server value.
     */
    public String getAvatar() {
        return ImageUrlResolver.resolveImageUrl(avatar);
    }

    /**
     * Static, so one value is shared by every instance and by any adapter reading it. It starts
     * false, which hides the delete icon.
     */
    public static boolean deleteVisible;

    public static boolean isDeleteVisible() {
        return deleteVisible;
    }

    public static void setDeleteVisible(boolean b) {
        deleteVisible = b;
    }

    public String getMuteDuration() {
        return StringUtils.toStringOrEmpty(muteDuration);
    }

    public void setMuteDuration(String muteDuration) {
        this.muteDuration = muteDuration;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return StringUtils.toStringOrEmpty(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
