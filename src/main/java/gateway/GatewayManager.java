package gateway;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds whether the gateway (the server address lookup) is ready; the splash screen waits for it.
 */
public final class GatewayManager {
    private static final GatewayManager INSTANCE = new GatewayManager();

    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();

    public static GatewayManager getInstance() {
        return INSTANCE;
    }
}
