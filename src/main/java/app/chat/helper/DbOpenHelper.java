/*
 * Passes the application and database name unchanged to DaoMaster.DevOpenHelper, adding nothing of
 * its own.
 */
package app.chat.helper;

import android.app.Application;

import app.chat.db.DaoMaster;

/**
 * 打开本地数据库，新库时建表
 */
public class DbOpenHelper extends DaoMaster.DevOpenHelper {
    public DbOpenHelper(Application app, String name) {
        super(app, name);
    }
}
