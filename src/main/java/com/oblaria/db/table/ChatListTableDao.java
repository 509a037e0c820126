/*
 * Maps ChatList objects to rows of CHAT_LIST_TABLE for greenDAO. Properties fixes each field's
 * ordinal, entity field name and column, and createTable lays out the columns in that same order.
 * The two bindValues overloads write an entity into a statement, and readEntity fills one from a
 * cursor row. All of these must agree on ordering, because binding uses ordinal + 1 and reading
 * uses offset + ordinal. The key is the text column ID, taken from the entity's nickname field, so
 * keys are Strings rather than SQLite row ids.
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
import app.chat.db.ChatList;

/**
 * DAO for table "CHAT_LIST_TABLE".
 */
public class ChatListTableDao extends AbstractDao<ChatList, String> {

    /**
     * Table name used by the base DAO; it matches the literal in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_LIST_TABLE";

    /**
     * Properties of entity ChatList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: type String, entity field nickname, column ID. The true
         * flag marks it as the key that readKey, getKey and hasKey work with.
         */
        public final static Property Id = new Property(0, String.class, "nickname", true, "ID");
        /**
         * Each Property gives ordinal, Java type, entity field name, key flag and column name.
         * Here field sortOrder is stored in CHATMODE at ordinal 1, so it binds at parameter 2 and
         * is read from offset + 1.
         */
        public final static Property Chatmode = new Property(1, int.class, "sortOrder", false, "CHATMODE");
        public final static Property Linkflag = new Property(2, int.class, "ownerId", false, "LINKFLAG");
        public final static Property Readflag = new Property(3, int.class, "type", false, "READFLAG");
        public final static Property Uid = new Property(4, int.class, "status", false, "UID");
        public final static Property Sysflag = new Property(5, int.class, "topFlag", false, "SYSFLAG");
        public final static Property Linkid = new Property(6, String.class, "title", false, "LINKID");
        public final static Property Msgresume = new Property(7, String.class, "avatar", false, "MSGRESUME");
        public final static Property Topflag = new Property(8, int.class, "unreadCount", false, "TOPFLAG");
        public final static Property Toptime = new Property(9, String.class, "lastMsg", false, "TOPTIME");
        public final static Property Fromnick = new Property(10, String.class, "lastMsgTime", false, "FROMNICK");
        public final static Property Notreadcount = new Property(11, int.class, "msgType", false, "NOTREADCOUNT");
        public final static Property Atreadflag = new Property(12, int.class, "muted", false, "ATREADFLAG");
        public final static Property Viewflag = new Property(13, int.class, "count", false, "VIEWFLAG");
        public final static Property Avatar = new Property(14, String.class, "extra1", false, "AVATAR");
        public final static Property Bizid = new Property(15, String.class, "extra2", false, "BIZID");
        public final static Property Name = new Property(16, String.class, "extra3", false, "NAME");
        public final static Property Toreadflag = new Property(17, int.class, "flag", false, "TOREADFLAG");
        public final static Property Atnotreadcount = new Property(18, int.class, "state", false, "ATNOTREADCOUNT");
        public final static Property Lastmsgid = new Property(19, String.class, "remark", false, "LASTMSGID");
        public final static Property Lastmsguid = new Property(20, int.class, "level", false, "LASTMSGUID");
        public final static Property Sendtime = new Property(21, String.class, "ext", false, "SENDTIME");
        public final static Property Sysmsgkey = new Property(22, String.class, "sessionId", false, "SYSMSGKEY");
        public final static Property Opernick = new Property(23, String.class, "groupId", false, "OPERNICK");
        public final static Property Tonicks = new Property(24, String.class, "phone", false, "TONICKS");
        public final static Property Chatuptime = new Property(25, String.class, "email", false, "CHATUPTIME");
        public final static Property Joinnum = new Property(26, int.class, "version", false, "JOINNUM");
        public final static Property Fidkey = new Property(27, String.class, "label", false, "FIDKEY");
        public final static Property Bizrole = new Property(28, int.class, "position", false, "BIZROLE");
        /**
         * CreateTime and UpdateTime are the only long properties; they bind and read as long, so
         * values beyond the int range are kept.
         */
        public final static Property CreateTime = new Property(29, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(30, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Msgfreeflag = new Property(31, int.class, "deleted", false, "MSGFREEFLAG");
        public final static Property Draft = new Property(32, String.class, "tag", false, "DRAFT");
        /**
         * Ordinal 33 is the last. A new property would take 34 and needs matching changes in
         * createTable, in both bindValues overloads and in readEntity.
         */
        public final static Property Drafttime = new Property(33, String.class, "memo", false, "DRAFTTIME");
    }


    /**
     * Builds the DAO from its config alone, without a session.
     */
    public ChatListTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession.
     */
    public ChatListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so an existing
        // table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. Every int and long field becomes INTEGER NOT NULL,
        // and every String field becomes nullable TEXT, except the key ID. This matches bindValues
        // leaving a null String unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST_TABLE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: nickname
                "\"CHATMODE\" INTEGER NOT NULL ," + // 1: sortOrder
                "\"LINKFLAG\" INTEGER NOT NULL ," + // 2: ownerId
                "\"READFLAG\" INTEGER NOT NULL ," + // 3: type
                "\"UID\" INTEGER NOT NULL ," + // 4: status
                "\"SYSFLAG\" INTEGER NOT NULL ," + // 5: topFlag
                "\"LINKID\" TEXT ," + // 6: title
                "\"MSGRESUME\" TEXT ," + // 7: avatar
                "\"TOPFLAG\" INTEGER NOT NULL ," + // 8: unreadCount
                "\"TOPTIME\" TEXT ," + // 9: lastMsg
                "\"FROMNICK\" TEXT ," + // 10: lastMsgTime
                "\"NOTREADCOUNT\" INTEGER NOT NULL ," + // 11: msgType
                "\"ATREADFLAG\" INTEGER NOT NULL ," + // 12: muted
                "\"VIEWFLAG\" INTEGER NOT NULL ," + // 13: count
                "\"AVATAR\" TEXT ," + // 14: extra1
                "\"BIZID\" TEXT ," + // 15: extra2
                "\"NAME\" TEXT ," + // 16: extra3
                "\"TOREADFLAG\" INTEGER NOT NULL ," + // 17: flag
                "\"ATNOTREADCOUNT\" INTEGER NOT NULL ," + // 18: state
                "\"LASTMSGID\" TEXT ," + // 19: remark
                "\"LASTMSGUID\" INTEGER NOT NULL ," + // 20: level
                "\"SENDTIME\" TEXT ," + // 21: ext
                "\"SYSMSGKEY\" TEXT ," + // 22: sessionId
                "\"OPERNICK\" TEXT ," + // 23: groupId
                "\"TONICKS\" TEXT ," + // 24: phone
                "\"CHATUPTIME\" TEXT ," + // 25: email
                "\"JOINNUM\" INTEGER NOT NULL ," + // 26: version
                "\"FIDKEY\" TEXT ," + // 27: label
                "\"BIZROLE\" INTEGER NOT NULL ," + // 28: position
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 29: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 30: updateTime
                "\"MSGFREEFLAG\" INTEGER NOT NULL ," + // 31: deleted
                "\"DRAFT\" TEXT ," + // 32: tag
                "\"DRAFTTIME\" TEXT);"); // 33: memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw; with true, the statement does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatList entity) {
        // Statements are reused across entities, so clearing resets every parameter to NULL.
        // Without this, a null String field would keep the previous entity's value, because its
        // bind is skipped.
        stmt.clearBindings();

        // Null Strings are never bound and so stay NULL after clearBindings. A null nickname
        // therefore leaves parameter 1 NULL, which the NOT NULL primary key column rejects.
        String nickname = entity.nickname;
        if (nickname != null) {
            stmt.bindString(1, nickname);
        }
        // Primitive fields are always bound, at parameter ordinal + 1: sortOrder (ordinal 1) goes
        // to parameter 2, and each int widens to long for bindLong.
        stmt.bindLong(2, entity.sortOrder);
        stmt.bindLong(3, entity.ownerId);
        stmt.bindLong(4, entity.type);
        stmt.bindLong(5, entity.status);
        stmt.bindLong(6, entity.topFlag);

        // title has ordinal 6 and binds at parameter 7. Its column LINKID accepts NULL, so a null
        // title is stored as NULL.
        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }

        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        stmt.bindLong(9, entity.unreadCount);

        String lastMsg = entity.lastMsg;
        if (lastMsg != null) {
            stmt.bindString(10, lastMsg);
        }

        String lastMsgTime = entity.lastMsgTime;
        if (lastMsgTime != null) {
            stmt.bindString(11, lastMsgTime);
        }
        stmt.bindLong(12, entity.msgType);
        stmt.bindLong(13, entity.muted);
        stmt.bindLong(14, entity.count);

        // extra1, extra2 and extra3 go to parameters 15, 16 and 17, in columns AVATAR, BIZID and
        // NAME.
        String extra1 = entity.extra1;
        if (extra1 != null) {
            stmt.bindString(15, extra1);
        }

        String extra2 = entity.extra2;
        if (extra2 != null) {
            stmt.bindString(16, extra2);
        }

        String extra3 = entity.extra3;
        if (extra3 != null) {
            stmt.bindString(17, extra3);
        }
        stmt.bindLong(18, entity.flag);
        stmt.bindLong(19, entity.state);

        String remark = entity.remark;
        if (remark != null) {
            stmt.bindString(20, remark);
        }
        stmt.bindLong(21, entity.level);

        String ext = entity.ext;
        if (ext != null) {
            stmt.bindString(22, ext);
        }

        String sessionId = entity.sessionId;
        if (sessionId != null) {
            stmt.bindString(23, sessionId);
        }

        String groupId = entity.groupId;
        if (groupId != null) {
            stmt.bindString(24, groupId);
        }

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(25, phone);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(26, email);
        }
        stmt.bindLong(27, entity.version);

        String label = entity.label;
        if (label != null) {
            stmt.bindString(28, label);
        }
        stmt.bindLong(29, entity.position);
        // createTime and updateTime are already long and bind without widening.
        stmt.bindLong(30, entity.createTime);
        stmt.bindLong(31, entity.updateTime);
        stmt.bindLong(32, entity.deleted);

        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(33, tag);
        }

        // memo is the last parameter, 34, matching column DRAFTTIME at ordinal 33.
        String memo = entity.memo;
        if (memo != null) {
            stmt.bindString(34, memo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatList entity) {
        // Repeats the DatabaseStatement overload parameter for parameter. A change to one must be
        // made to the other, or rows written through the two statement types would differ.
        stmt.clearBindings();

        String nickname = entity.nickname;
        if (nickname != null) {
            stmt.bindString(1, nickname);
        }
        stmt.bindLong(2, entity.sortOrder);
        stmt.bindLong(3, entity.ownerId);
        stmt.bindLong(4, entity.type);
        stmt.bindLong(5, entity.status);
        stmt.bindLong(6, entity.topFlag);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }

        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        stmt.bindLong(9, entity.unreadCount);

        String lastMsg = entity.lastMsg;
        if (lastMsg != null) {
            stmt.bindString(10, lastMsg);
        }

        String lastMsgTime = entity.lastMsgTime;
        if (lastMsgTime != null) {
            stmt.bindString(11, lastMsgTime);
        }
        stmt.bindLong(12, entity.msgType);
        stmt.bindLong(13, entity.muted);
        stmt.bindLong(14, entity.count);

        String extra1 = entity.extra1;
        if (extra1 != null) {
            stmt.bindString(15, extra1);
        }

        String extra2 = entity.extra2;
        if (extra2 != null) {
            stmt.bindString(16, extra2);
        }

        String extra3 = entity.extra3;
        if (extra3 != null) {
            stmt.bindString(17, extra3);
        }
        stmt.bindLong(18, entity.flag);
        stmt.bindLong(19, entity.state);

        String remark = entity.remark;
        if (remark != null) {
            stmt.bindString(20, remark);
        }
        stmt.bindLong(21, entity.level);

        String ext = entity.ext;
        if (ext != null) {
            stmt.bindString(22, ext);
        }

        String sessionId = entity.sessionId;
        if (sessionId != null) {
            stmt.bindString(23, sessionId);
        }

        String groupId = entity.groupId;
        if (groupId != null) {
            stmt.bindString(24, groupId);
        }

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(25, phone);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(26, email);
        }
        stmt.bindLong(27, entity.version);

        String label = entity.label;
        if (label != null) {
            stmt.bindString(28, label);
        }
        stmt.bindLong(29, entity.position);
        stmt.bindLong(30, entity.createTime);
        stmt.bindLong(31, entity.updateTime);
        stmt.bindLong(32, entity.deleted);

        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(33, tag);
        }

        String memo = entity.memo;
        if (memo != null) {
            stmt.bindString(34, memo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the ID column at offset, the first of this entity's columns in the row; NULL gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatList readEntity(Cursor cursor, int offset) {
        // Creates an empty ChatList and fills it through the three-argument readEntity.
        ChatList entity = new ChatList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatList entity, int offset) {
        // offset is where this entity's columns begin in the row. Each field is read at offset +
        // its ordinal, e.g. title from offset + 6 and memo from offset + 33.
        entity.nickname = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        // Primitive fields come from NOT NULL columns, so they skip the isNull check that the
        // String fields use.
        entity.sortOrder = cursor.getInt(offset + 1);
        entity.ownerId = cursor.getInt(offset + 2);
        entity.type = cursor.getInt(offset + 3);
        entity.status = cursor.getInt(offset + 4);
        entity.topFlag = cursor.getInt(offset + 5);
        // String columns check isNull first, so a NULL column becomes a null field.
        entity.title = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.avatar = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.unreadCount = cursor.getInt(offset + 8);
        entity.lastMsg = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.lastMsgTime = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.msgType = cursor.getInt(offset + 11);
        entity.muted = cursor.getInt(offset + 12);
        entity.count = cursor.getInt(offset + 13);
        entity.extra1 = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.extra2 = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.extra3 = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.flag = cursor.getInt(offset + 17);
        entity.state = cursor.getInt(offset + 18);
        entity.remark = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.level = cursor.getInt(offset + 20);
        entity.ext = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.sessionId = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.groupId = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.phone = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.email = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.version = cursor.getInt(offset + 26);
        entity.label = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.position = cursor.getInt(offset + 28);
        // createTime and updateTime use getLong, matching their long type.
        entity.createTime = cursor.getLong(offset + 29);
        entity.updateTime = cursor.getLong(offset + 30);
        entity.deleted = cursor.getInt(offset + 31);
        entity.tag = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        // Fields are assigned in place, so a reused entity has every field overwritten, including
        // nulls from NULL text columns.
        entity.memo = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
     }

    @Override
    protected final String updateKeyAfterInsert(ChatList entity, long rowId) {
        // The key is the text nickname, not the SQLite row id, so rowId is ignored and the entity
        // is left unchanged.
        return entity.nickname;
    }

    @Override
    public String getKey(ChatList entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.nickname;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatList entity) {
        // Dereferences entity, so a non-null one is required; the result is true whenever nickname
        // is non-null.
        return entity.nickname != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells the base DAO it may write the key back into the entity after an insert.
        return true;
    }

}
