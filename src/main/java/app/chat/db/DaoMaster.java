/*
 * Defines the root of a greenDAO database for schema version 10. It creates or drops the six
 * tables, registers the six DAO classes, and opens sessions that share the database and the DAO
 * configurations collected during registration. DaoSession looks up each DAO's configuration in
 * that map, so each DAO it builds must be registered in the constructor here. DevOpenHelper builds
 * the tables when a new database file is opened.
 */
package app.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.db.table.ChatMsgTableDao;
import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.db.table.FocusTableDao;
import com.oblaria.db.table.IpInfoTableDao;
import com.oblaria.db.table.RemarkFriendTableDao;

public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        ChatListTableDao.createTable(db, ifNotExists);
        ChatMsgTableDao.createTable(db, ifNotExists);
        CurrUserTableDao.createTable(db, ifNotExists);
        FocusTableDao.createTable(db, ifNotExists);
        IpInfoTableDao.createTable(db, ifNotExists);
        RemarkFriendTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        ChatListTableDao.dropTable(db, ifExists);
        ChatMsgTableDao.dropTable(db, ifExists);
        CurrUserTableDao.dropTable(db, ifExists);
        FocusTableDao.dropTable(db, ifExists);
        IpInfoTableDao.dropTable(db, ifExists);
        RemarkFriendTableDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
        // other constructor.
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }
    
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // This 10, the helper's 10 and the log text must agree. Changing only one of them leaves
        // the master's schema version and the opened database's version different.
        super(db, 10);
        registerDaoClass(ChatListTableDao.class);
        registerDaoClass(ChatMsgTableDao.class);
        registerDaoClass(CurrUserTableDao.class);
        registerDaoClass(FocusTableDao.class);
        registerDaoClass(IpInfoTableDao.class);
        registerDaoClass(RemarkFriendTableDao.class);
    }
    
    public DaoSession newSession() {
        // Defaults to a Session identity scope, so within one session the same key yields the same
        // cached entity object. The overload below lets the caller pick another scope type.
        return new DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class DevOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, 10);
        }
        
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version 10");
            // onCreate runs only for a newly created database, where no table exists yet, so
            // ifNotExists can be false.
            createAllTables(db, false);
        }
    }
    
}
