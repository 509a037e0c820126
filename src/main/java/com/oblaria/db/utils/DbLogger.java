/*
 * Switches greenDAO's SQL and bound-value logging on or off together; both flags are static, so
 * the setting applies process-wide.
 */
package com.oblaria.db.utils;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库日志开关：打开后 greenDAO 把查询的 SQL 和参数写到日志
 */
public class DbLogger {
    public static void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }
}
