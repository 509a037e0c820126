/*
 * A shared instance, reached through getInstance, that wraps JPush registration, badge and
 * notification calls around an Application. Callers must assign the application field. Until they
 * do, the methods that use it return null or do nothing.
 */
package app.push;

import android.app.Application;

import app.push.config.PushConfig;
import cn.jpush.android.api.JPushInterface;
import com.base.jpush.utils.PushLogger;

import androidx.core.app.NotificationManagerCompat;

public class PushManager {
    public Application application;

    public static class Holder {
        /**
         * Created when Holder is first loaded, and class initialization makes that happen once
         * across threads.
         */
        public static final PushManager INSTANCE = new PushManager();

        public static PushManager get() {
            return Holder.INSTANCE;
        }
    }

    public static PushManager getInstance() {
        return Holder.get();
    }

    public PushManager() {
    }

    /**
     * 清除所有的推送
     */
    public void cancelAll() {
        if (application != null) {
            NotificationManagerCompat.from(application).cancelAll();
        }
    }

    public PushConfig getConfig() {
        // Always returns null.
        return null;
    }

    /**
     * 获取极光注册id
     */
    public String getRegistrationId() {
        if (application != null) {
            return JPushInterface.getRegistrationID(application);
        }
        return null;
    }

    /**
     * 角标
     */
    public void setBadgeCount(int count) {
        if (application != null) {
            // The count is passed to JPush unchanged and then logged at debug level.
            JPushInterface.setBadgeNumber(application, count);
            PushLogger.debug("设置角标：" + count);
        }
    }
}
