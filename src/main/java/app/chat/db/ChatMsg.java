/*
 * Carries one chat message as a mutable record: routing (sender, receiver, chat type), content and
 * media details, timing, and several send, delivery and read markers. Fields are public, and the
 * accessors assign or return them unchanged, with no validation and no link between related
 * fields. Some fields start with non-zero or null defaults from field initializers; the
 * no-argument constructor keeps these and the full constructor overwrites them. DaoSession pairs
 * this class with the chat-message DAO.
 */
package app.chat.db;

/**
 * 即时消息表
 */
public class ChatMsg {

    /**
     * This is a boxed Long, so it is null until set. Unboxing getMsgId() into a long on such a
     * message throws NullPointerException.
     */
    public Long msgId;

    public int chatType;

    /** 消息内容 */
    public String content;

    /** 发送者ID */
    public String sender;

    /** 接收者ID */
    public String receiver;

    /** 消息状态 */
    public int status;

    /** 文件类型 */
    public Byte fileType = 1;

    /** 时长 */
    public int duration;

    /** 创建时间 */
    public Long createTime = null;

    /** 已读时间 */
    public Long readTime = null;

    /** 媒体文件 URL */
    public String mediaUrl;

    /** 重试次数 */
    public int retryCount;

    /** 消息优先级 */
    public byte priority;

    /** 扩展字段 */
    public String extra;

    /** 过期时间 */
    public Long expireTime = null;

    /** 消息序号 */
    public int seq;

    /** 是否已读 */
    public boolean isRead = false;

    public int width;

    public int height;

    /**
     * sendState, delivery and ack are separate ints alongside status and isRead; setting one does
     * not update any of the others.
     */
    public int sendState;

    public int delivery;

    public int ack;

    /**
     * retry and retryCount are two independent counters; neither setter reads or adjusts the
     * other.
     */
    public int retry;

    public String localPath;

    public String thumbUrl;

    public int length;

    public String fileName;

    public String ext;

    public int getLength() {
        return this.length;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accepts null, which replaces the field's initial value of 1. getFileType then returns null,
     * and unboxing that result to a byte would throw.
     */
    public void setFileType(Byte fileType) {
        this.fileType = fileType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    /**
     * Together with isRead() this forms a boolean property named read. The parameter name differs
     * from the field name, so the assignment needs no this prefix.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Takes a primitive byte, so an int must be cast. For example, (byte) 200 arrives as -56,
     * because a byte holds only -128 to 127.
     */
    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getChatType() {
        return this.chatType;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getContent() {
        return this.content;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getSender() {
        return this.sender;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getStatus() {
        return this.status;
    }

    public Byte getFileType() {
        return this.fileType;
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * Returns null for messages whose time was never set, since createTime, readTime and
     * expireTime all start as null.
     */
    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getMsgId() {
        return this.msgId;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public Long getReadTime() {
        return this.readTime;
    }

    public int getSeq() {
        return this.seq;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public int getDelivery() {
        return this.delivery;
    }

    public int getWidth() {
        return this.width;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getExtra() {
        return this.extra;
    }

    public byte getPriority() {
        return this.priority;
    }

    public int getAck() {
        return this.ack;
    }

    public int getRetry() {
        return this.retry;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public Long getExpireTime() {
        return this.expireTime;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public int getHeight() {
        return this.height;
    }

    public int getSendState() {
        return this.sendState;
    }

    public String getExt() {
        return this.ext;
    }

    /**
     * Assigns all 28 fields from the arguments, so the field initializers no longer apply: a null
     * fileType stays null rather than 1. The last two String parameters are ext then extra, the
     * reverse of where extra sits among the fields; both are Strings, so swapping them still
     * compiles. priority is a byte parameter, so a literal must be passed as (byte) 1. fileType, a
     * Byte, also needs a byte-typed value such as (byte) 1, which is then boxed.
     */
    public ChatMsg(Long msgId, int chatType, String content, String sender, String receiver, int status, Byte fileType, int duration, Long createTime, Long readTime, String mediaUrl, int retryCount, byte priority, Long expireTime, int seq, boolean isRead, int width, int height, int sendState, int delivery, int ack, int retry, String localPath, String thumbUrl, int length, String fileName, String ext, String extra) {
        this.msgId = msgId;
        this.chatType = chatType;
        this.content = content;
        this.sender = sender;
        this.receiver = receiver;
        this.status = status;
        this.fileType = fileType;
        this.duration = duration;
        this.createTime = createTime;
        this.readTime = readTime;
        this.mediaUrl = mediaUrl;
        this.retryCount = retryCount;
        this.priority = priority;
        this.expireTime = expireTime;
        this.seq = seq;
        this.isRead = isRead;
        this.width = width;
        this.height = height;
        this.sendState = sendState;
        this.delivery = delivery;
        this.ack = ack;
        this.retry = retry;
        this.localPath = localPath;
        this.thumbUrl = thumbUrl;
        this.length = length;
        this.fileName = fileName;
        this.ext = ext;
        this.extra = extra;
    }

    /**
     * Keeps the initializers: fileType is 1, isRead is false, and msgId and the three time fields
     * are null. Other ints are 0 and other Strings are null.
     */
    public ChatMsg() {
    }
}
