package splash;

import android.app.Activity;

import app.gateway.GatewayConfig;
import gateway.AppGateway;

/**
 * Sends the user on from the splash screen: to the home screen when a login is saved (or in gateway
 * mode, where the home screen signs up a guest), else to the login screen.
 */
public class SplashPresenter {
    public SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public void start() {
        if (view == null) {
            return;
        }
        if (Boolean.TRUE.equals(AppGateway.state.getLoggedIn()) || GatewayConfig.enabled) {
            view.toMain();
        } else {
            view.toLogin();
        }
        if (view instanceof Activity) {
            ((Activity) view).finish();
        }
    }

    public void detach() {
        view = null;
    }
}
