/*
 * Holds one conversation-list row as a plain mutable record: identifiers, display data, unread and
 * last-message data, ordering values, and a set of extra and bookkeeping columns. Every value
 * lives in a public field, and each of the 34 fields also has a getter and a setter that read or
 * write it directly, with no checks, conversion or side effects. DaoSession registers this class
 * with the chat-list DAO, so rows move between the database and the program as these objects.
 * Instances are built either empty or through the all-fields constructor.
 */
package app.chat.db;

/**
 * Because the fields are public, code may skip the setters. The setters add nothing beyond the
 * assignment, so both routes leave the object in the same state.
 */
public class ChatList {

    /** 会话 ID */
    public String sessionId;

    /** 所属用户 */
    public int ownerId;

    /** 会话类型 */
    public int type;

    /** 会话状态 */
    public int status;

    /** 是否置顶 */
    public int topFlag;

    /** 排序 */
    public int sortOrder;

    /** 会话标题 */
    public String title;

    /** 头像 */
    public String avatar;

    /** 未读数 */
    public int unreadCount;

    /** 最新消息内容 */
    public String lastMsg;

    /** 最新消息时间 */
    public String lastMsgTime;

    /** 最新消息类型 */
    public int msgType;

    /** 昵称 */
    public String nickname;

    /** 是否静音 */
    public int muted;

    /**
     * count is independent of unreadCount: nothing in this class derives one from the other, so
     * updating one leaves the other as it was.
     */
    public int count;

    /** 扩展字段 */
    public String extra1;
    public String extra2;
    public String extra3;

    /** 标记字段 */
    public int flag;

    /**
     * state and status are two separate ints; setState never touches status, and setStatus never
     * touches state.
     */
    public int state;

    public String remark;

    public int level;

    /** 扩展信息 */
    public String ext;

    public String groupId;

    public String phone;

    public String email;

    /**
     * setVersion stores the given number as is; nothing in this class increments or compares it.
     */
    public int version;

    public String label;

    public int position;

    /**
     * createTime and updateTime are long values while lastMsgTime is a String. This class does no
     * parsing or conversion between them, so their formats depend only on whoever fills them.
     */
    public long createTime;

    public long updateTime;

    /**
     * deleted is a plain int. A row with any nonzero value is still an ordinary object here, and
     * no method of this class skips or hides it.
     */
    public int deleted;

    public String tag;

    public String memo;

    public int getTopFlag() {
        return this.topFlag;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public String getLastMsg() {
        return this.lastMsg;
    }

    public int getFlag() {
        return this.flag;
    }

    public int getStatus() {
        return this.status;
    }

    public int getCount() {
        return this.count;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return this.state;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMuted() {
        return this.muted;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra1() {
        return this.extra1;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getExtra2() {
        return this.extra2;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPosition() {
        return this.position;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEmail() {
        return this.email;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Accepts any int, not just two values. The field is an int, so no range check or boolean
     * mapping is applied; muted and deleted behave the same way.
     */
    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLabel() {
        return this.label;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLastMsgTime() {
        return this.lastMsgTime;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getVersion() {
        return this.version;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return this.level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOwnerId() {
        return this.ownerId;
    }

    public String getTitle() {
        return this.title;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getExtra3() {
        return this.extra3;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public int getType() {
        return this.type;
    }

    public String getExt() {
        return this.ext;
    }

    /**
     * Assigns each of the 34 fields exactly once, but the parameters follow their own order, not
     * the field order: sortOrder comes first and sessionId is the 23rd argument. A call such as
     * new ChatList(5, 7, ...) therefore sets sortOrder to 5 and ownerId to 7, not the session ID.
     * Several same-typed parameters sit side by side (the first five are all int; title and avatar
     * are both String), so a swapped argument still compiles and silently lands in the wrong
     * field.
     */
    public ChatList(int sortOrder, int ownerId, int type, int status, int topFlag, String title, String avatar, int unreadCount, String lastMsg, String lastMsgTime, int msgType, String nickname, int muted, int count, String extra1, String extra2, String extra3, int flag, int state, String remark, int level, String ext, String sessionId, String groupId, String phone, String email, int version, String label, int position, long createTime, long updateTime, int deleted, String tag, String memo) {
        this.sortOrder = sortOrder;
        this.ownerId = ownerId;
        this.type = type;
        this.status = status;
        this.topFlag = topFlag;
        this.title = title;
        this.avatar = avatar;
        this.unreadCount = unreadCount;
        this.lastMsg = lastMsg;
        this.lastMsgTime = lastMsgTime;
        this.msgType = msgType;
        this.nickname = nickname;
        this.muted = muted;
        this.count = count;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.flag = flag;
        this.state = state;
        this.remark = remark;
        this.level = level;
        this.ext = ext;
        this.sessionId = sessionId;
        this.groupId = groupId;
        this.phone = phone;
        this.email = email;
        this.version = version;
        this.label = label;
        this.position = position;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deleted = deleted;
        this.tag = tag;
        this.memo = memo;
    }

    /**
     * Leaves every int and long at 0 and every String at null. A row built this way has no
     * sessionId until setSessionId or the field is written.
     */
    public ChatList() {

    }
}
