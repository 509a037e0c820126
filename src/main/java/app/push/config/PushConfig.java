package app.push.config;

/**
 * Push settings; PushManager.getConfig() has none to give.
 */
public class PushConfig {
}
