/*
 * Holds the app-wide database session, HTTP settings, task executor and IM notification dispatcher
 * in static fields and sets them up in one place. initWithDbName runs release first. It then opens
 * the database, builds the executor, takes the HTTP settings from ImClient, registers a new
 * dispatcher, starts call signalling and activity tracking, and turns debug logging off.
 */
package app.core;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.chat.db.DaoMaster;
import app.chat.db.DaoSession;
import app.chat.helper.DbOpenHelper;
import app.http3.HttpSettings;
import app.lifecycle.ActivityTracker;
import app.log.LogConfig;
import app.net.NetConfig;
import app.res.ids.CallManager;
import im.ImClient;
import im.NotifyDispatcher;
import app.task.TaskExecutor;

import com.oblaria.db.utils.DbLogger;

/**
 * 核心管理者
 */
public class CoreManager {

    public static DaoSession database;
    public static HttpSettings client;

    public static TaskExecutor executor;
    public static NotifyDispatcher listener;

    private static SQLiteDatabase sqliteDb;

    public static DaoSession getDatabase() {
        return database;
    }

    public static HttpSettings getClient() {
        return client;
    }

    public static TaskExecutor getExecutor() {
        return executor;
    }

    /**
     * 初始化核心模块
     */
    public static void init(Application app) {
        initWithDbName(app, "tio.db");
    }

    /**
     * Initialize with dbName
     *
     * @param app 上下文
     * @param dbName 数据库名称
     */
    public static void initWithDbName(Application app, String dbName) {
        // Releasing first lets a repeated init replace the earlier session and close the old
        // database.
        release();

        //打开数据库
        openDatabase(app, dbName);

        executor = new TaskExecutor();

        client = ImClient.getInstance().getHttpSettings();
        listener = new NotifyDispatcher();
        ImClient.getInstance().register(listener);
        // 来电（音视频通话信令）
        CallManager.getInstance().init(app);

        //注册Activity状态变化
        ActivityTracker.register(app);

        setDebugMode(false);
    }

    public static void openDatabase(Application app, String dbName) {
        DbOpenHelper helper = new DbOpenHelper(app, dbName);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The raw handle is kept so that release can close it, and the DAO session is built on top
        // of it.
        sqliteDb = db;
        DaoMaster daoMaster = new DaoMaster(db);
        database = daoMaster.newSession();
    }

    /**
     * Each step is null-checked, so this can run before any init has happened.
     */
    public static void release() {
        if (listener != null) {
            ImClient.getInstance().unregister(listener);
        }

        if (executor != null) {
            executor.removeCallbacksAndMessages(null);
            executor = null;
        }

        if (client != null) {
            client = null;
        }

        if (database != null) {
            database.clearDaoCaches();
            database = null;
        }

        if (sqliteDb != null) {
            sqliteDb.close();
            sqliteDb = null;
        }
    }

    /**
     * 异步执行Runnable
     */
    public static void post(Runnable runnable) {
        // The database must be open. Before init or after release the session is null and this
        // call throws a NullPointerException.
        database.startAsyncSession().runInTx(runnable);
    }

    /**
     * 调试模式开关
     *
     * @param enabled true开启
     */
    public static void setDebugMode(boolean enabled) {
        // The network, general and database logging switches are all set to the same value.
        NetConfig.debug = enabled;
        NetConfig.logEnabled = enabled;
        LogConfig.enabled = enabled;
        DbLogger.setDebug(enabled);
    }
}
