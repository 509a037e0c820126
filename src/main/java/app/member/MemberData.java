/*
 * Holds either a friend or a group from the mail list response; whichever constructor is used
 * leaves the other field null.
 */
package app.member;

import com.oblaria.httpclient.model.response.MailListResp;

public class MemberData {
    
    public MailListResp.Friend friend;
    
    public MailListResp.Group group;
    
    public MemberData(MailListResp.Friend friend) {
        this.friend = friend;
    }
    
    public MemberData(MailListResp.Group group) {
        this.group = group;
    }
}
