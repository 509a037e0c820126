package app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.bootstrap.AppBootstrap;
import app.core.CoreManager;
import app.gateway.ServerInfoProvider;
import app.http.TmdHttpClient;
import app.http3.ImageUrlResolver;
import app.push.PushManager;

/**
 * Base of the app's Application: sets up what every screen needs before the first one starts:
 * the local database and the IM client, the HTTP client with the server addresses, push and the
 * app's own setup.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ImageUrlResolver.provider = new ServerInfoProvider();
        TmdHttpClient.getInstance();
        CoreManager.init(this);
        PushManager.getInstance().application = this;
        AppBootstrap.init(this);
    }
}
