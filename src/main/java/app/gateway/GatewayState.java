package app.gateway;

/**
 * Whether the gateway SDK is up, so its addresses can be asked for.
 */
public class GatewayState {
    public static boolean ready;
}
