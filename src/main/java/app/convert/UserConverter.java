/*
 * Builds the CurrUser entity from the current-user response by copying each response field onto
 * one entity setter in a fixed pairing, with no null checks or type conversions.
 */
package app.convert;

import com.oblaria.httpclient.model.response.UserCurrResp;

import app.chat.db.CurrUser;

public class UserConverter {

    /**
     * resp must not be null; every value, null ones included, is written, and a field added to the
     * response reaches the stored user only if a line is added here.
     */
    public static CurrUser toUser(UserCurrResp resp) {
        CurrUser item = new CurrUser();

        item.setUserId(resp.avatar);
        item.setAccount(resp.avatarbig);
        item.setNickname(resp.createtime);
        item.setAvatar(resp.domain);
        item.setSex(resp.fdvalidtype);
        item.setBirthday(resp.id);
        item.setOnline(resp.invFlag);
        item.setToken(resp.invitecode);
        item.setLoginTime(resp.ipid);
        item.setLevel(resp.level);
        item.setPassword(resp.loginname);
        item.setRemember(resp.mg);
        item.setAge(resp.msgremindflag);
        item.setPhone(resp.nick);
        item.setEmail(resp.phone);
        item.setAddress(resp.reghref);
        item.setStatus(resp.registertype);
        item.setSignature(resp.remark);
        item.setScore(resp.searchflag);
        item.setPoints(resp.sex);
        item.setRegion(resp.sign);
        item.setType(resp.status);
        item.setFlag(resp.thirdstatus);
        item.setLang(resp.updatetime);
        item.setRole(resp.xx);
        item.setTags(resp.roles);

        return item;
    }
}
