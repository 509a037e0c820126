package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * The signed-in user: profile, roles ("1" first = manager), permissions (1 = allowed) and limits.
 */
public class UserCurrResp {
    public long id;
    public String loginname;
    public String nick;
    public String avatar;
    public String avatarbig;
    public String phone;
    public String email;
    public String sign;
    public String remark;
    public int sex;
    public int level;
    public int status;
    public int thirdstatus;
    public int registertype;
    public String reghref;
    public String domain;
    public String createtime;
    public String updatetime;
    public int fdvalidtype;
    public int searchflag;
    public int msgremindflag;
    public boolean invFlag;
    public boolean mg;
    public int xx;
    public String invitecode;
    public List<String> roles;
    public Permission permission;
    /** Minimum seconds between two messages in a group chat. */
    public long interval;
    public int maxGifCount;
    public int ipid;
    public IpInfoBean ipInfo;
    /** 1 when the user chose to skip binding a phone. */
    public int bindskip;

    /** The sex, as the profile page's sex row shows it: 男 (1), 女 (2), else empty. */
    public String getName() {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    /** The region, as the profile page's region row shows it: country and city of the login IP. */
    public String getFans() {
        return ipInfo == null ? "" : ((ipInfo.country == null ? "" : ipInfo.country) + " " + (ipInfo.city == null ? "" : ipInfo.city)).trim();
    }

    public boolean isPhoneBound() {
        return phone != null && phone.length() > 0;
    }

    public boolean isBindSkipped() {
        return bindskip == 1;
    }

    public static class Permission {
        public long batchSend;
        public long createGroup;
        public long invite;
        public long recallMessage;
        public long readReceipt;
        public long deleteFriend;
        public long viewIp;

        public long getBatchSend() {
            return batchSend;
        }

        public long getCreateGroup() {
            return createGroup;
        }

        public long getInvite() {
            return invite;
        }

        public long getRecallMessage() {
            return recallMessage;
        }

        public long getReadReceipt() {
            return readReceipt;
        }

        public long getDeleteFriend() {
            return deleteFriend;
        }

        public long getViewIp() {
            return viewIp;
        }
    }

    public static class IpInfoBean {
        public String area;
        public String city;
        public String country;
        public String operator;
        public String province;
    }
}
