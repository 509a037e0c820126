package app.bootstrap;

import android.app.Application;

import app.player.PlayManager;
import app.utils.AppSetup;

/** App 初始化。 */
public class AppBootstrap {

    /** 初始化入口。 */
    public static void init(Application application) {
        // General setup runs before the play manager, and both get the same application.
        AppSetup.init(application);
        PlayManager.initManager(application);
    }
}
