package app.message;

import android.app.Activity;
import android.content.Intent;

import chat.session.SessionBaseFragment;

/**
 * Follows the chat screen: its activity and host fragment, results, permissions and readiness.
 */
public abstract class LifecycleListener implements MsgType {
    public Activity activity;
    public SessionBaseFragment host;

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onHostReady();
}
