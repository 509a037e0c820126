/*
 * Maps ChatMsg objects to rows of CHAT_MSG_TABLE for greenDAO. Properties fixes each field's
 * ordinal, entity field and column, and createTable declares the columns in that order. The two
 * bindValues overloads fill a statement from an entity at parameter ordinal + 1, and readEntity
 * copies a cursor row back from offset + ordinal. The key is the Long msgId stored in _id. It may
 * be null before insert; SQLite then assigns the row id and updateKeyAfterInsert writes it back
 * into the entity.
 */
package com.oblaria.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.chat.db.DaoSession;
import app.chat.db.ChatMsg;

/**
 * DAO for table "CHAT_MSG_TABLE".
 */
public class ChatMsgTableDao extends AbstractDao<ChatMsg, Long> {

    /**
     * Table name used by the base DAO; the same literal appears in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_MSG_TABLE";

    /**
     * Properties of entity ChatMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key: a nullable Long in entity field msgId, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "msgId", true, "_id");
        public final static Property Actflag = new Property(1, int.class, "chatType", false, "ACTFLAG");
        public final static Property Avatar = new Property(2, String.class, "content", false, "AVATAR");
        public final static Property C = new Property(3, String.class, "sender", false, "C");
        public final static Property Chatlinkid = new Property(4, String.class, "receiver", false, "CHATLINKID");
        public final static Property Ct = new Property(5, int.class, "status", false, "CT");
        /**
         * fileType is a boxed Byte, so its column is nullable INTEGER. priority at ordinal 12 is a
         * primitive byte, so its column is NOT NULL.
         */
        public final static Property D = new Property(6, Byte.class, "fileType", false, "D");
        public final static Property F = new Property(7, int.class, "duration", false, "F");
        public final static Property G = new Property(8, Long.class, "createTime", false, "G");
        public final static Property Mid = new Property(9, Long.class, "readTime", false, "MID");
        public final static Property Nick = new Property(10, String.class, "mediaUrl", false, "NICK");
        public final static Property Redflag = new Property(11, int.class, "retryCount", false, "REDFLAG");
        public final static Property Sendbysys = new Property(12, byte.class, "priority", false, "SENDBYSYS");
        public final static Property ReplyMsg = new Property(13, String.class, "extra", false, "REPLY_MSG");
        public final static Property T = new Property(14, Long.class, "expireTime", false, "T");
        public final static Property Msgtype = new Property(15, int.class, "seq", false, "MSGTYPE");
        /**
         * A boolean property, stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsLocalUnSended = new Property(16, boolean.class, "isRead", false, "IS_LOCAL_UN_SENDED");
        public final static Property Readflag = new Property(17, int.class, "width", false, "READFLAG");
        public final static Property Touid = new Property(18, int.class, "height", false, "TOUID");
        public final static Property Uid = new Property(19, int.class, "sendState", false, "UID");
        public final static Property Delivery = new Property(20, int.class, "delivery", false, "DELIVERY");
        public final static Property Ack = new Property(21, int.class, "ack", false, "ACK");
        public final static Property Retry = new Property(22, int.class, "retry", false, "RETRY");
        public final static Property LocalPath = new Property(23, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property ThumbUrl = new Property(24, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property Length = new Property(25, int.class, "length", false, "LENGTH");
        public final static Property FileName = new Property(26, String.class, "fileName", false, "FILE_NAME");
        /**
         * Ordinal 27 is the last. A new property would take 28 and needs matching changes in
         * createTable, in both bindValues overloads and in readEntity.
         */
        public final static Property Uuid = new Property(27, String.class, "ext", false, "UUID");
    }


    public ChatMsgTableDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMsgTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, leaving an
        // existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out row ids that are not reused after rows are
        // deleted. Wrapper fields (Long, Byte) get nullable columns and primitive fields get NOT
        // NULL ones.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: msgId
                "\"ACTFLAG\" INTEGER NOT NULL ," + // 1: chatType
                "\"AVATAR\" TEXT ," + // 2: content
                "\"C\" TEXT ," + // 3: sender
                "\"CHATLINKID\" TEXT ," + // 4: receiver
                "\"CT\" INTEGER NOT NULL ," + // 5: status
                "\"D\" INTEGER ," + // 6: fileType
                "\"F\" INTEGER NOT NULL ," + // 7: duration
                "\"G\" INTEGER ," + // 8: createTime
                "\"MID\" INTEGER ," + // 9: readTime
                "\"NICK\" TEXT ," + // 10: mediaUrl
                "\"REDFLAG\" INTEGER NOT NULL ," + // 11: retryCount
                "\"SENDBYSYS\" INTEGER NOT NULL ," + // 12: priority
                "\"REPLY_MSG\" TEXT ," + // 13: extra
                "\"T\" INTEGER ," + // 14: expireTime
                "\"MSGTYPE\" INTEGER NOT NULL ," + // 15: seq
                "\"IS_LOCAL_UN_SENDED\" INTEGER NOT NULL ," + // 16: isRead
                "\"READFLAG\" INTEGER NOT NULL ," + // 17: width
                "\"TOUID\" INTEGER NOT NULL ," + // 18: height
                "\"UID\" INTEGER NOT NULL ," + // 19: sendState
                "\"DELIVERY\" INTEGER NOT NULL ," + // 20: delivery
                "\"ACK\" INTEGER NOT NULL ," + // 21: ack
                "\"RETRY\" INTEGER NOT NULL ," + // 22: retry
                "\"LOCAL_PATH\" TEXT ," + // 23: localPath
                "\"THUMB_URL\" TEXT ," + // 24: thumbUrl
                "\"LENGTH\" INTEGER NOT NULL ," + // 25: length
                "\"FILE_NAME\" TEXT ," + // 26: fileName
                "\"UUID\" TEXT);"); // 27: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsg entity) {
        // Clearing first resets every parameter to NULL, which is what a skipped null field must
        // bind; otherwise a reused statement would keep the previous message's value.
        stmt.clearBindings();

        // A null msgId leaves parameter 1 NULL, so SQLite picks the _id on insert; a msgId that is
        // set is inserted as given.
        Long msgId = entity.msgId;
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
        stmt.bindLong(2, entity.chatType);

        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }

        String sender = entity.sender;
        if (sender != null) {
            stmt.bindString(4, sender);
        }

        String receiver = entity.receiver;
        if (receiver != null) {
            stmt.bindString(5, receiver);
        }
        stmt.bindLong(6, entity.status);

        // The Byte is unboxed and widened to long; null leaves parameter 7 NULL.
        Byte fileType = entity.fileType;
        if (fileType != null) {
            stmt.bindLong(7, fileType);
        }
        stmt.bindLong(8, entity.duration);

        Long createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }

        Long readTime = entity.readTime;
        if (readTime != null) {
            stmt.bindLong(10, readTime);
        }

        String mediaUrl = entity.mediaUrl;
        if (mediaUrl != null) {
            stmt.bindString(11, mediaUrl);
        }
        stmt.bindLong(12, entity.retryCount);
        // priority is a primitive byte widened to long, so a value of -1 is stored as -1.
        stmt.bindLong(13, entity.priority);

        String extra = entity.extra;
        if (extra != null) {
            stmt.bindString(14, extra);
        }

        Long expireTime = entity.expireTime;
        if (expireTime != null) {
            stmt.bindLong(15, expireTime);
        }
        stmt.bindLong(16, entity.seq);
        // isRead becomes 1 or 0 because SQLite has no boolean type; readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(17, entity.isRead ? 1L: 0L);
        stmt.bindLong(18, entity.width);
        stmt.bindLong(19, entity.height);
        stmt.bindLong(20, entity.sendState);
        stmt.bindLong(21, entity.delivery);
        stmt.bindLong(22, entity.ack);
        stmt.bindLong(23, entity.retry);

        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(24, localPath);
        }

        String thumbUrl = entity.thumbUrl;
        if (thumbUrl != null) {
            stmt.bindString(25, thumbUrl);
        }
        stmt.bindLong(26, entity.length);

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(27, fileName);
        }

        // ext binds last, at parameter 28, into column UUID at ordinal 27.
        String ext = entity.ext;
        if (ext != null) {
            stmt.bindString(28, ext);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsg entity) {
        // Mirrors the DatabaseStatement overload index for index. Both must change together, or
        // the two statement types would write different rows.
        stmt.clearBindings();

        Long msgId = entity.msgId;
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
        stmt.bindLong(2, entity.chatType);

        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }

        String sender = entity.sender;
        if (sender != null) {
            stmt.bindString(4, sender);
        }

        String receiver = entity.receiver;
        if (receiver != null) {
            stmt.bindString(5, receiver);
        }
        stmt.bindLong(6, entity.status);

        Byte fileType = entity.fileType;
        if (fileType != null) {
            stmt.bindLong(7, fileType);
        }
        stmt.bindLong(8, entity.duration);

        Long createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }

        Long readTime = entity.readTime;
        if (readTime != null) {
            stmt.bindLong(10, readTime);
        }

        String mediaUrl = entity.mediaUrl;
        if (mediaUrl != null) {
            stmt.bindString(11, mediaUrl);
        }
        stmt.bindLong(12, entity.retryCount);
        stmt.bindLong(13, entity.priority);

        String extra = entity.extra;
        if (extra != null) {
            stmt.bindString(14, extra);
        }

        Long expireTime = entity.expireTime;
        if (expireTime != null) {
            stmt.bindLong(15, expireTime);
        }
        stmt.bindLong(16, entity.seq);
        stmt.bindLong(17, entity.isRead ? 1L: 0L);
        stmt.bindLong(18, entity.width);
        stmt.bindLong(19, entity.height);
        stmt.bindLong(20, entity.sendState);
        stmt.bindLong(21, entity.delivery);
        stmt.bindLong(22, entity.ack);
        stmt.bindLong(23, entity.retry);

        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(24, localPath);
        }

        String thumbUrl = entity.thumbUrl;
        if (thumbUrl != null) {
            stmt.bindString(25, thumbUrl);
        }
        stmt.bindLong(26, entity.length);

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(27, fileName);
        }

        String ext = entity.ext;
        if (ext != null) {
            stmt.bindString(28, ext);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first of this entity's columns; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatMsg readEntity(Cursor cursor, int offset) {
        // Creates an empty ChatMsg and fills it through the three-argument readEntity.
        ChatMsg entity = new ChatMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMsg entity, int offset) {
        // Each field is read at offset + its ordinal. Wrapper fields check isNull, so a NULL
        // column becomes null rather than 0.
        entity.msgId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.chatType = cursor.getInt(offset + 1);
        entity.content = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.sender = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.receiver = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.status = cursor.getInt(offset + 5);
        // The column is read as a short and narrowed to byte, so a stored 200 reads back as -56.
        entity.fileType = cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6);
        entity.duration = cursor.getInt(offset + 7);
        entity.createTime = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
        entity.readTime = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.mediaUrl = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.retryCount = cursor.getInt(offset + 11);
        // priority has no isNull check because its column is NOT NULL.
        entity.priority = (byte) cursor.getShort(offset + 12);
        entity.extra = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.expireTime = cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14);
        entity.seq = cursor.getInt(offset + 15);
        // Any non-zero value reads as true, so both 1 and 2 give true.
        entity.isRead = cursor.getShort(offset + 16) != 0;
        entity.width = cursor.getInt(offset + 17);
        entity.height = cursor.getInt(offset + 18);
        entity.sendState = cursor.getInt(offset + 19);
        entity.delivery = cursor.getInt(offset + 20);
        entity.ack = cursor.getInt(offset + 21);
        entity.retry = cursor.getInt(offset + 22);
        entity.localPath = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.thumbUrl = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.length = cursor.getInt(offset + 25);
        entity.fileName = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.ext = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsg entity, long rowId) {
        // Stores the SQLite row id in msgId, so the entity carries its key after insert: an insert
        // assigned row 42 leaves msgId at 42.
        entity.msgId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ChatMsg entity) {
        if(entity != null) {
            // A null entity gives null. An entity not yet inserted, whose msgId is null, also
            // gives null.
            return entity.msgId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMsg entity) {
        // A non-null entity is required; the result is false until msgId is set by the caller or
        // by an insert.
        return entity.msgId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base DAO call updateKeyAfterInsert, so inserted entities receive their
        // msgId.
        return true;
    }

}
