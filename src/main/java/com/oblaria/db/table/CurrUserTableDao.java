/*
 * Maps CurrUser entities to rows of the CURR_USER_TABLE SQLite table for greenDAO's AbstractDao,
 * which calls these methods to insert, update, load and key entities. createTable and dropTable
 * manage the schema. The two bindValues overloads write the 26 entity fields into statement
 * parameters 1 to 26 in column order, and the two readEntity methods read them back from cursor
 * positions offset to offset + 25. The Long field birthday is the primary key, stored in the _id
 * column, and readKey, getKey, hasKey and updateKeyAfterInsert all go through it. The list field
 * tags passes through a StringListConverter on both write and read, and attachEntity passes the
 * session given at construction to each entity.
 */
package com.oblaria.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.oblaria.db.utils.StringListConverter;

import java.util.List;

import app.chat.db.DaoSession;
import app.chat.db.CurrUser;

/**
 * DAO for table "CURR_USER_TABLE".
 */
public class CurrUserTableDao extends AbstractDao<CurrUser, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell the name out literally, so a rename
     * must change them too.
     */
    public static final String TABLENAME = "CURR_USER_TABLE";

    /**
     * Properties of entity CurrUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds, in order, its ordinal, Java type, entity field name, primary-key
         * flag and column name. The constant names and column names follow one scheme and the
         * field names another, so Avatar addresses field userId in column AVATAR. The ordinal is
         * the column's position in createTable and the cursor index relative to offset, and it is
         * one less than the bind index in bindValues.
         */
        public final static Property Avatar = new Property(0, String.class, "userId", false, "AVATAR");
        public final static Property Avatarbig = new Property(1, String.class, "account", false, "AVATARBIG");
        public final static Property Createtime = new Property(2, String.class, "nickname", false, "CREATETIME");
        public final static Property Domain = new Property(3, String.class, "avatar", false, "DOMAIN");
        public final static Property Fdvalidtype = new Property(4, int.class, "sex", false, "FDVALIDTYPE");
        /**
         * The only primary-key property: field birthday in column _id at ordinal 5. Because its
         * type is Long, it can be null before insert.
         */
        public final static Property Id = new Property(5, Long.class, "birthday", true, "_id");
        /**
         * Boolean fields such as online are stored as 1 or 0 in an INTEGER NOT NULL column.
         */
        public final static Property InvFlag = new Property(6, boolean.class, "online", false, "INV_FLAG");
        public final static Property Invitecode = new Property(7, String.class, "token", false, "INVITECODE");
        public final static Property Ipid = new Property(8, long.class, "loginTime", false, "IPID");
        public final static Property Level = new Property(9, int.class, "level", false, "LEVEL");
        public final static Property Loginname = new Property(10, String.class, "password", false, "LOGINNAME");
        public final static Property Mg = new Property(11, boolean.class, "remember", false, "MG");
        public final static Property Msgremindflag = new Property(12, int.class, "age", false, "MSGREMINDFLAG");
        public final static Property Nick = new Property(13, String.class, "phone", false, "NICK");
        public final static Property Phone = new Property(14, String.class, "email", false, "PHONE");
        public final static Property Reghref = new Property(15, String.class, "address", false, "REGHREF");
        public final static Property Registertype = new Property(16, int.class, "status", false, "REGISTERTYPE");
        public final static Property Remark = new Property(17, String.class, "signature", false, "REMARK");
        public final static Property Searchflag = new Property(18, int.class, "score", false, "SEARCHFLAG");
        public final static Property Sex = new Property(19, int.class, "points", false, "SEX");
        public final static Property Sign = new Property(20, String.class, "region", false, "SIGN");
        public final static Property Status = new Property(21, int.class, "type", false, "STATUS");
        public final static Property Thirdstatus = new Property(22, int.class, "flag", false, "THIRDSTATUS");
        public final static Property Updatetime = new Property(23, String.class, "lang", false, "UPDATETIME");
        public final static Property Xx = new Property(24, int.class, "role", false, "XX");
        /**
         * Field tags is a List<String>, but its column is TEXT; the DAO converts between the two
         * with tagsConverter.
         */
        public final static Property Roles = new Property(25, String.class, "tags", false, "ROLES");
    }

    /**
     * Used by both bindValues overloads and both readEntity methods to turn the tags list into one
     * string and back. There is one instance per DAO.
     */
    private final StringListConverter tagsConverter = new StringListConverter();
    /**
     * Stays null when the one-argument constructor is used; attachEntity passes it to each
     * attached entity in either case.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO without a session, so attachEntity will then pass null to attachSession.
     */
    public CurrUserTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own typed reference to the session because attachEntity needs it as a DaoSession.
     */
    public CurrUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, the bind indexes and the cursor
        // offsets used below. Primitive fields get INTEGER NOT NULL, while String, Long and the
        // converted list allow NULL. _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid
        // and fills it on insert when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CURR_USER_TABLE\" (" + //
                "\"AVATAR\" TEXT ," + // 0: userId
                "\"AVATARBIG\" TEXT ," + // 1: account
                "\"CREATETIME\" TEXT ," + // 2: nickname
                "\"DOMAIN\" TEXT ," + // 3: avatar
                "\"FDVALIDTYPE\" INTEGER NOT NULL ," + // 4: sex
                "\"_id\" INTEGER PRIMARY KEY ," + // 5: birthday
                "\"INV_FLAG\" INTEGER NOT NULL ," + // 6: online
                "\"INVITECODE\" TEXT ," + // 7: token
                "\"IPID\" INTEGER NOT NULL ," + // 8: loginTime
                "\"LEVEL\" INTEGER NOT NULL ," + // 9: level
                "\"LOGINNAME\" TEXT ," + // 10: password
                "\"MG\" INTEGER NOT NULL ," + // 11: remember
                "\"MSGREMINDFLAG\" INTEGER NOT NULL ," + // 12: age
                "\"NICK\" TEXT ," + // 13: phone
                "\"PHONE\" TEXT ," + // 14: email
                "\"REGHREF\" TEXT ," + // 15: address
                "\"REGISTERTYPE\" INTEGER NOT NULL ," + // 16: status
                "\"REMARK\" TEXT ," + // 17: signature
                "\"SEARCHFLAG\" INTEGER NOT NULL ," + // 18: score
                "\"SEX\" INTEGER NOT NULL ," + // 19: points
                "\"SIGN\" TEXT ," + // 20: region
                "\"STATUS\" INTEGER NOT NULL ," + // 21: type
                "\"THIRDSTATUS\" INTEGER NOT NULL ," + // 22: flag
                "\"UPDATETIME\" TEXT ," + // 23: lang
                "\"XX\" INTEGER NOT NULL ," + // 24: role
                "\"ROLES\" TEXT);"); // 25: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; with false,
        // execSQL fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURR_USER_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a greenDAO DatabaseStatement. Bind index n is column ordinal n - 1,
     * so userId goes to 1, birthday to 6 and tags to 26.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrUser entity) {
        // Clearing comes first because statements are reused. A null field skips its bind, and
        // without this step it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String account = entity.account;
        if (account != null) {
            stmt.bindString(2, account);
        }

        String nickname = entity.nickname;
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        // Primitive fields are bound without a null check, so they never produce NULL and satisfy
        // the NOT NULL columns.
        stmt.bindLong(5, entity.sex);

        // A null birthday leaves _id NULL, which lets SQLite assign the rowid;
        // updateKeyAfterInsert then copies that rowid back into the entity.
        Long birthday = entity.birthday;
        if (birthday != null) {
            stmt.bindLong(6, birthday);
        }
        // Booleans become 1L or 0L, and readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.online ? 1L: 0L);

        String token = entity.token;
        if (token != null) {
            stmt.bindString(8, token);
        }
        stmt.bindLong(9, entity.loginTime);
        stmt.bindLong(10, entity.level);

        String password = entity.password;
        if (password != null) {
            stmt.bindString(11, password);
        }
        stmt.bindLong(12, entity.remember ? 1L: 0L);
        stmt.bindLong(13, entity.age);

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(14, phone);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(15, email);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(16, address);
        }
        stmt.bindLong(17, entity.status);

        String signature = entity.signature;
        if (signature != null) {
            stmt.bindString(18, signature);
        }
        stmt.bindLong(19, entity.score);
        stmt.bindLong(20, entity.points);

        String region = entity.region;
        if (region != null) {
            stmt.bindString(21, region);
        }
        stmt.bindLong(22, entity.type);
        stmt.bindLong(23, entity.flag);

        String lang = entity.lang;
        if (lang != null) {
            stmt.bindString(24, lang);
        }
        stmt.bindLong(25, entity.role);

        List<String> tags = entity.tags;
        if (tags != null) {
            // The converted string goes to column ROLES. A null list leaves that column NULL,
            // which readEntity turns back into a null list.
            stmt.bindString(26, tagsConverter.convertToDatabaseValue(tags));
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for Android's SQLiteStatement.
     * The two must stay identical because greenDAO can use either one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrUser entity) {
        stmt.clearBindings();

        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String account = entity.account;
        if (account != null) {
            stmt.bindString(2, account);
        }

        String nickname = entity.nickname;
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.sex);

        Long birthday = entity.birthday;
        if (birthday != null) {
            stmt.bindLong(6, birthday);
        }
        stmt.bindLong(7, entity.online ? 1L: 0L);

        String token = entity.token;
        if (token != null) {
            stmt.bindString(8, token);
        }
        stmt.bindLong(9, entity.loginTime);
        stmt.bindLong(10, entity.level);

        String password = entity.password;
        if (password != null) {
            stmt.bindString(11, password);
        }
        stmt.bindLong(12, entity.remember ? 1L: 0L);
        stmt.bindLong(13, entity.age);

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(14, phone);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(15, email);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(16, address);
        }
        stmt.bindLong(17, entity.status);

        String signature = entity.signature;
        if (signature != null) {
            stmt.bindString(18, signature);
        }
        stmt.bindLong(19, entity.score);
        stmt.bindLong(20, entity.points);

        String region = entity.region;
        if (region != null) {
            stmt.bindString(21, region);
        }
        stmt.bindLong(22, entity.type);
        stmt.bindLong(23, entity.flag);

        String lang = entity.lang;
        if (lang != null) {
            stmt.bindString(24, lang);
        }
        stmt.bindLong(25, entity.role);

        List<String> tags = entity.tags;
        if (tags != null) {
            stmt.bindString(26, tagsConverter.convertToDatabaseValue(tags));
        }
    }

    /**
     * Lets the base class attach the entity first, then hands the entity the session stored at
     * construction.
     */
    @Override
    protected final void attachEntity(CurrUser entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /**
     * Reads the primary key from the sixth column of the entity's block, at offset + 5, and
     * returns null for a NULL _id. With offset 3, for example, the key comes from cursor column 8.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    @Override
    public CurrUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 26-argument constructor, so the argument order must
        // match the columns. Nullable types check isNull first, primitives are read directly,
        // booleans compare getShort with 0, and a non-NULL ROLES string is converted back to a
        // list by tagsConverter.
        CurrUser entity = new CurrUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // birthday
            cursor.getShort(offset + 6) != 0, // online
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // token
            cursor.getLong(offset + 8), // loginTime
            cursor.getInt(offset + 9), // level
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // password
            cursor.getShort(offset + 11) != 0, // remember
            cursor.getInt(offset + 12), // age
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // phone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // email
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.getInt(offset + 16), // status
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // signature
            cursor.getInt(offset + 18), // score
            cursor.getInt(offset + 19), // points
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // region
            cursor.getInt(offset + 21), // type
            cursor.getInt(offset + 22), // flag
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // lang
            cursor.getInt(offset + 24), // role
            cursor.isNull(offset + 25) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 25)) // tags
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor, using the same mapping as the
     * constructor form, so an entity already held in memory can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, CurrUser entity, int offset) {
        entity.userId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.account = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.nickname = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.avatar = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.sex = cursor.getInt(offset + 4);
        entity.birthday = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.online = cursor.getShort(offset + 6) != 0;
        entity.token = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.loginTime = cursor.getLong(offset + 8);
        entity.level = cursor.getInt(offset + 9);
        entity.password = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.remember = cursor.getShort(offset + 11) != 0;
        entity.age = cursor.getInt(offset + 12);
        entity.phone = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.email = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.address = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.status = cursor.getInt(offset + 16);
        entity.signature = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.score = cursor.getInt(offset + 18);
        entity.points = cursor.getInt(offset + 19);
        entity.region = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.type = cursor.getInt(offset + 21);
        entity.flag = cursor.getInt(offset + 22);
        entity.lang = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.role = cursor.getInt(offset + 24);
        // A NULL ROLES column yields a null list; otherwise the stored string goes through
        // tagsConverter.
        entity.tags = cursor.isNull(offset + 25) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 25));
     }

    /**
     * Called after an insert with the new SQLite rowid. Since _id is the rowid, storing it in
     * birthday gives the entity its key. For example, an insert that returns rowId 12 sets
     * birthday to 12 and returns 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(CurrUser entity, long rowId) {
        entity.birthday = rowId;
        return rowId;
    }

    /**
     * Returns birthday as the key, or null when the entity itself is null.
     */
    @Override
    public Long getKey(CurrUser entity) {
        if(entity != null) {
            return entity.birthday;
        } else {
            return null;
        }
    }

    /**
     * An entity counts as having a key only when birthday is non-null. Unlike getKey, this
     * dereferences entity, so a null argument throws.
     */
    @Override
    public boolean hasKey(CurrUser entity) {
        return entity.birthday != null;
    }

    /**
     * Returning true allows greenDAO's update and refresh operations on these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
