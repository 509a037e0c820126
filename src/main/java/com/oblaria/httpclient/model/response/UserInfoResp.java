package com.oblaria.httpclient.model.response;

/**
 * Another user's profile as the signed-in user sees it (remarkname is the signed-in user's remark).
 */
public class UserInfoResp {
    public int id;
    public String loginname;
    public String nick;
    public String avatar;
    public String phone;
    public String sign;
    public int sex;
    public String remarkname;
    public String ip;
    public String country;
    public String city;
}
