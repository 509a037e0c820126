/*
 * Maps Focus entities to the two-column FOCUS_TABLE for greenDAO, storing field key in
 * CHAT_LINK_ID and field value in STATUS. Unlike the Long-keyed DAOs, the primary key here is the
 * String key itself, so the database never generates it and the caller must set it before insert.
 * readEntity(cursor, offset) creates an empty Focus and delegates to the three-argument
 * readEntity.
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
import app.chat.db.Focus;

/**
 * DAO for table "FOCUS_TABLE".
 */
public class FocusTableDao extends AbstractDao<Focus, String> {

    public static final String TABLENAME = "FOCUS_TABLE";

    /**
     * Properties of entity Focus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the primary key and bind index 1; its column is TEXT PRIMARY KEY NOT
         * NULL.
         */
        public final static Property ChatLinkId = new Property(0, String.class, "key", true, "CHAT_LINK_ID");
        public final static Property Status = new Property(1, String.class, "value", false, "STATUS");
    }


    public FocusTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no copy of it.
     */
    public FocusTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOCUS_TABLE\" (" + //
                "\"CHAT_LINK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"STATUS\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOCUS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Focus entity) {
        // Clearing first keeps a reused statement from carrying an earlier value into a null
        // field. A null key is left unbound, so an insert would violate the NOT NULL constraint on
        // CHAT_LINK_ID.
        stmt.clearBindings();

        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so any change must go
     * into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Focus entity) {
        stmt.clearBindings();

        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Focus readEntity(Cursor cursor, int offset) {
        Focus entity = new Focus();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Focus entity, int offset) {
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.value = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    /**
     * The rowid is ignored because the key is the text column, so the existing key is returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(Focus entity, long rowId) {
        return entity.key;
    }

    @Override
    public String getKey(Focus entity) {
        if(entity != null) {
            return entity.key;
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so a null argument throws, whereas getKey returns null for it.
     */
    @Override
    public boolean hasKey(Focus entity) {
        return entity.key != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
