/*
 * Shows the splash screen with a version label, requests storage permissions, then waits for the
 * gateway to report ready before running a one-time initialization. The permission callback
 * initializes at once if the gateway's ready LiveData already holds true. Otherwise it registers a
 * SplashObserver, which calls back through startInitialization once the value becomes true.
 * Initialization may restart the Kiwi servers, then starts a SplashPresenter, which moves on to
 * login or main through toLogin or toMain.
 */
package com.base.chat.feature.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.base.account.feature.login.LoginActivity;
import com.base.chat.feature.main.MainActivity;
import com.kiwi.sdk.Kiwi;
import com.app.chat.R;

import app.base.BaseActivity;
import gateway.AppConfig;
import gateway.GatewayManager;
import interceptor.ContextInterceptor;
import listener.WakeUpListener;
import permission.PermissionRequest;
import splash.SplashPresenter;
import splash.SplashView;
import app.common2.AppUpdateChecker;
import wakeup.WakeUpData;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashView {
    public SplashPresenter presenter;
    public WakeUpListener wakeUpListener = new WakeUpListener() {
        @Override
        public void onWakeUp(WakeUpData appData) {
            appData.getChannelCode();
            appData.getData();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };
    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * 是否进行了初始化
     */
    public boolean initialized = false;

    /**
     * Static entry point that SplashObserver uses to run init on the activity it holds.
     */
    public static void startInitialization(SplashActivity splashActivity) {
        splashActivity.init();
    }

    /**
     * 初始化
     */
    public final void init() {
        // The guard makes init run only once. Both the immediate path and the observer can reach
        // here, and LiveData can deliver true more than once, so without the guard a second
        // presenter would be created and started.
        if (initialized) {
            return;
        }
        initialized = true;
        if (AppConfig.kiwiEnabled) {
            Kiwi.RestartAllServer();
        }
        presenter = new SplashPresenter(this);
        presenter.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_activity_welcome);
        TextView splash_version_tv = (TextView) findViewById(R.id.splash_version_tv);
        String versionName = AppUpdateChecker.getUserAgent();
        splash_version_tv.setText("版本号：" + versionName);
        if (AppConfig.interceptorEnabled) {
            ContextInterceptor.install();
        }
        PermissionRequest.with(this)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(this::onPermissionResult);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null until init has run, so destroying the screen before the gateway
        // is ready skips the detach.
        if (presenter != null) {
            presenter.detach();
        }
        wakeUpListener = null;
    }

    /**
     * The grant lists are not read, so initialization depends only on the gateway's ready state.
     * The observer is bound to this activity's lifecycle and stops receiving updates once the
     * activity is destroyed.
     */
    private void onPermissionResult(boolean allGranted, List<String> deniedForever, List<String> denied) {
        if (Boolean.TRUE.equals(GatewayManager.getInstance().ready.getValue())) {
            init();
        } else {
            GatewayManager.getInstance().ready.observe(this, new SplashObserver(this));
        }
    }

    @Override
    public void toLogin() {
        LoginActivity.start(this);
    }

    @Override
    public void toMain() {
        MainActivity.start(this);
    }


}
