package com.oblaria.httpclient.model.response;

import java.util.List;

public class CreateGroupLimitResp {
    /** Most members a new group may have. */
    public int maxNum;
    public List<MailListResp.Friend> fd;
}
