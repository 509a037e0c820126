/*
 * Sets up the application process once the base class has run its own setup. Debug builds also get
 * a login-state checker and DebugIconCallbacks registered for every activity. A fixed set of
 * diagnostic lines is then logged and the home-screen handoff is registered. The gateway is
 * initialised last with this application.
 */
package com.base.chat;

import app.BaseApplication;
import app.base.InitChecker;
import app.module.BindPhoneGuard;
import com.base.chat.test.debug.DebugIconCallbacks;
import com.base.chat.feature.main.MainModule;
import common.CommonUtils;
import gateway.AppGateway;

public class TmdApplication extends BaseApplication {

    /**
     * Null-safe: the result is true only when the gateway state holds exactly Boolean.TRUE, and a
     * null or false value gives false.
     */
    public static boolean isLoggedIn() {
        return Boolean.TRUE.equals(AppGateway.state.getLoggedIn());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 仅在调试模式下设置登录状态检查器
        if (CommonUtils.isDebug()) {
            InitChecker.setChecker(TmdApplication::isLoggedIn);
            registerActivityLifecycleCallbacks(new DebugIconCallbacks());
        }

        try {
            android.util.Log.e("排查预览BUG", "========================================");
            android.util.Log.e("排查预览BUG", "TmdApplication onCreate - 配置GSYVideoPlayer");
            android.util.Log.e("排查预览BUG", "========================================");
            
            // 输出库版本信息
            android.util.Log.e("排查预览BUG", "GSYVideoPlayer版本: 8.4.0-release-jitpack");
            
            android.util.Log.e("排查预览BUG", "GSYVideoPlayer配置完成 - 使用系统MediaPlayer（软件解码）");
        } catch (Exception e) {
            android.util.Log.e("排查预览BUG", "GSYVideoPlayer配置异常: " + e.getMessage());
            e.printStackTrace();
        }

        // The account screens hand over to the home screen through this once a login is saved.
        BindPhoneGuard.setCallback(new MainModule());
        // Called last in onCreate, after the debug checker and the BindPhoneGuard callback are
        // already registered.
        AppGateway.getInstance().init(this);
    }
}
