package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * The managers of a group.
 */
public class GroupMgrMsgResp {
    public List<GroupUserListResp.GroupMember> list;
}
