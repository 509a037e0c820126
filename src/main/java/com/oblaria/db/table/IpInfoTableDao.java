/*
 * Maps IpInfo entities to IP_INFO_TABLE for greenDAO. The Long field updateTime is the primary key
 * in column _id, and the five String fields area, city, country, operator and province fill the
 * remaining TEXT columns in that order. Every field is nullable, so both bindValues overloads bind
 * only non-null values after clearing the statement, and readEntity maps NULL back to null. A null
 * updateTime on insert leaves _id for SQLite to assign, and updateKeyAfterInsert writes the
 * assigned rowid into the entity.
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
import app.chat.db.IpInfo;

/**
 * DAO for table "IP_INFO_TABLE".
 */
public class IpInfoTableDao extends AbstractDao<IpInfo, Long> {

    public static final String TABLENAME = "IP_INFO_TABLE";

    /**
     * Properties of entity IpInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property constant Id names field updateTime, which is stored as the key in the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "updateTime", true, "_id");
        public final static Property Area = new Property(1, String.class, "area", false, "AREA");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property Operator = new Property(4, String.class, "operator", false, "OPERATOR");
        public final static Property Province = new Property(5, String.class, "province", false, "PROVINCE");
    }


    public IpInfoTableDao(DaoConfig config) {
        super(config);
    }
    
    public IpInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the rowid. The column order here matches
        // the Property ordinals and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"IP_INFO_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: updateTime
                "\"AREA\" TEXT ," + // 1: area
                "\"CITY\" TEXT ," + // 2: city
                "\"COUNTRY\" TEXT ," + // 3: country
                "\"OPERATOR\" TEXT ," + // 4: operator
                "\"PROVINCE\" TEXT);"); // 5: province
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IP_INFO_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IpInfo entity) {
        // Without clearBindings, a reused statement would keep the previous entity's value for any
        // field that is null now.
        stmt.clearBindings();

        Long updateTime = entity.updateTime;
        if (updateTime != null) {
            stmt.bindLong(1, updateTime);
        }

        String area = entity.area;
        if (area != null) {
            stmt.bindString(2, area);
        }

        String city = entity.city;
        if (city != null) {
            stmt.bindString(3, city);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(4, country);
        }

        String operator = entity.operator;
        if (operator != null) {
            stmt.bindString(5, operator);
        }

        String province = entity.province;
        if (province != null) {
            stmt.bindString(6, province);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so changes must go
     * into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IpInfo entity) {
        stmt.clearBindings();

        Long updateTime = entity.updateTime;
        if (updateTime != null) {
            stmt.bindLong(1, updateTime);
        }

        String area = entity.area;
        if (area != null) {
            stmt.bindString(2, area);
        }

        String city = entity.city;
        if (city != null) {
            stmt.bindString(3, city);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(4, country);
        }

        String operator = entity.operator;
        if (operator != null) {
            stmt.bindString(5, operator);
        }

        String province = entity.province;
        if (province != null) {
            stmt.bindString(6, province);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IpInfo readEntity(Cursor cursor, int offset) {
        // Creates an empty IpInfo and fills it through the three-argument readEntity, so the
        // column mapping lives in one place.
        IpInfo entity = new IpInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IpInfo entity, int offset) {
        entity.updateTime = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.area = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.city = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.country = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.operator = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.province = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }

    /**
     * For example, inserting an entity with a null updateTime that SQLite stores as rowid 5 sets
     * updateTime to 5 and returns 5. An entity inserted with updateTime 5 gets the same value
     * back.
     */
    @Override
    protected final Long updateKeyAfterInsert(IpInfo entity, long rowId) {
        entity.updateTime = rowId;
        return rowId;
    }

    @Override
    public Long getKey(IpInfo entity) {
        if(entity != null) {
            return entity.updateTime;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IpInfo entity) {
        // Dereferences entity, so passing null throws rather than returning false.
        return entity.updateTime != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
