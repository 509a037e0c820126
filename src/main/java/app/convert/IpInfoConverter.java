/*
 * Builds an IpInfo entity from the IP details in the current-user response and stamps it with the
 * updateTime the caller passes in.
 */
package app.convert;

import com.oblaria.httpclient.model.response.UserCurrResp;

import app.chat.db.IpInfo;

public class IpInfoConverter {

    public static IpInfo toIpInfo(UserCurrResp.IpInfoBean resp, int updateTime) {
        IpInfo item = new IpInfo();

        item.setUpdateTime(updateTime);
        item.setArea(resp.area);
        item.setCity(resp.city);
        item.setCountry(resp.country);
        item.setOperator(resp.operator);
        item.setProvince(resp.province);

        return item;
    }
}
