/*
 * Static front to the Sentry SDK. init attaches fixed tags to the global scope and sets a flag,
 * and every reporting method returns without doing anything until that flag is set. Each SDK call
 * is wrapped so that an exception thrown while reporting is printed and never reaches the caller.
 */
package com.base.chat.util;

import android.app.Application;
import android.text.TextUtils;

import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.protocol.User;

/**
 * Sentry 工具类
 * 提供统一的异常捕获和上报功能
 */
public class SentryHelper {

    /**
     * Volatile so that a flag set on one thread is seen by calls made on others.
     */
    private static volatile boolean isInitialized = false;

    /**
     * 初始化 Sentry
     */
    public static void init(Application application) {
        if (isInitialized) {
            return;
        }
        // The flag is set only after configureScope returns. If it throws, the flag stays false
        // and a later init call tries again.
        try {
            configureScope();
            isInitialized = true;
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置全局标签
     */
    private static void configureScope() {
        // The tag values are constants, so they stay the same whatever build is running.
        Sentry.configureScope(scope -> {
            // 设置标签
            scope.setTag("environment", "release");
            scope.setTag("build_type", "release");
            scope.setTag("version_code", String.valueOf(100));
            scope.setTag("version_name", "1.0.0");
            scope.setTag("flavor", "SampleApp");
            scope.setTag("app_name", "\u793a\u4f8b\u5e94\u7528");
        });
    }

    /**
     * 上报异常
     *
     * @param throwable 异常对象
     */
    public static void captureException(Throwable throwable) {
        // Calls made before init are dropped silently, not queued.
        if (!isInitialized) {
            return;
        }
        try {
            Sentry.captureException(throwable);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报错误信息
     * @param message 错误信息
     * @param level 错误级别
     */
    public static void captureMessage(String message, io.sentry.SentryLevel level) {
        if (!isInitialized) {
            return;
        }
        try {
            Sentry.captureMessage(message, level);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户信息
     * @param userId 用户ID
     * @param username 用户名
     * @param email 邮箱
     */
    public static void setUser(String userId, String username, String email) {
        if (!isInitialized) {
            return;
        }
        try {
            User user = new User();
            // The id is always set, even when it is null or empty. Username and email are added
            // only when TextUtils.isEmpty, which treats null and "" alike, reports them non-empty.
            user.setId(userId);
            if (!TextUtils.isEmpty(username)) {
                user.setUsername(username);
            }
            if (!TextUtils.isEmpty(email)) {
                user.setEmail(email);
            }
            Sentry.setUser(user);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除用户信息
     */
    public static void clearUser() {
        if (!isInitialized) {
            return;
        }
        try {
            Sentry.setUser(null);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加面包屑
     * @param message 消息
     * @param category 分类
     */
    public static void addBreadcrumb(String message, String category) {
        if (!isInitialized) {
            return;
        }
        try {
            Sentry.addBreadcrumb(message, category);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标签
     * @param key 键
     * @param value 值
     */
    public static void setTag(String key, String value) {
        if (!isInitialized) {
            return;
        }
        try {
            Sentry.setTag(key, value);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置额外信息
     * @param key 键
     * @param value 值
     */
    public static void setExtra(String key, String value) {
        if (!isInitialized) {
            return;
        }
        try {
            // Extras set through here take only string values.
            Sentry.setExtra(key, value);
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }
}
