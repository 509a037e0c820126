package gateway;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.gateway.GatewayState;
import login.DefaultAutoLoginUseCase;

/**
 * Set up when the app starts: reports whether a login is saved, then that the gateway is ready
 * (the server addresses themselves are looked up through the Kiwi SDK when first used).
 */
public final class AppGateway {
    private static final AppGateway INSTANCE = new AppGateway();

    public static final State state = new State();

    public static AppGateway getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        state.loggedIn.setValue(new DefaultAutoLoginUseCase().isLoggedIn());
        GatewayState.ready = true;
        GatewayManager.getInstance().ready.setValue(true);
    }

    public static final class State {
        public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

        public Boolean getLoggedIn() {
            return loggedIn.getValue();
        }
    }
}
