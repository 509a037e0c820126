/*
 * Stores RemarkFriend entities in a two-column SQLite table keyed by the friend's uid, through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into a prepared statement. readEntity and readKey turn a
 * cursor row back into an entity or key, reading from a column offset so the same code works when
 * the row also holds other columns. The primary key is the uid text itself, so no SQLite row id is
 * kept in the entity.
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
import app.chat.db.RemarkFriend;

/**
 * DAO for table "REMARK_FRIEND_TABLE".
 */
public class RemarkFriendTableDao extends AbstractDao<RemarkFriend, String> {

    public static final String TABLENAME = "REMARK_FRIEND_TABLE";

    /**
     * Properties of entity RemarkFriend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag must stay in step with the column order in
         * createTable and with the offset + 0 reads below.
         */
        public final static Property Frienduid = new Property(0, String.class, "friendUid", true, "FRIENDUID");
        public final static Property Remarkname = new Property(1, String.class, "remarkName", false, "REMARKNAME");
    }


    public RemarkFriendTableDao(DaoConfig config) {
        super(config);
    }
    
    public RemarkFriendTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMARK_FRIEND_TABLE\" (" + //
                "\"FRIENDUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: friendUid
                "\"REMARKNAME\" TEXT);"); // 1: remarkName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMARK_FRIEND_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemarkFriend entity) {
        // Null fields are skipped rather than bound, so clearing first makes them go in as SQL
        // NULL instead of a value left on the statement by an earlier bind.
        stmt.clearBindings();

        String friendUid = entity.friendUid;
        if (friendUid != null) {
            // Bind indexes are 1-based: index 1 is column ordinal 0.
            stmt.bindString(1, friendUid);
        }

        String remarkName = entity.remarkName;
        if (remarkName != null) {
            stmt.bindString(2, remarkName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemarkFriend entity) {
        stmt.clearBindings();

        String friendUid = entity.friendUid;
        if (friendUid != null) {
            stmt.bindString(1, friendUid);
        }

        String remarkName = entity.remarkName;
        if (remarkName != null) {
            stmt.bindString(2, remarkName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset shifts every read when the row holds other columns before this entity's.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RemarkFriend readEntity(Cursor cursor, int offset) {
        RemarkFriend entity = new RemarkFriend();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemarkFriend entity, int offset) {
        entity.friendUid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.remarkName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    @Override
    protected final String updateKeyAfterInsert(RemarkFriend entity, long rowId) {
        // rowId is ignored, because the uid, set before insert, is already the key.
        return entity.friendUid;
    }

    @Override
    public String getKey(RemarkFriend entity) {
        if(entity != null) {
            return entity.friendUid;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemarkFriend entity) {
        return entity.friendUid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
