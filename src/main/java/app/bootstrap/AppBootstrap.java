/*
 * Initializes the utility library with the application first, then sets up the play manager.
 */
package app.bootstrap;

import android.app.Application;

import app.player.PlayManager;
import com.blankj.utilcode.util.Utils;

/** App 初始化。 */
public class AppBootstrap {

    /** 初始化入口。 */
    public static void init(Application application) {
        Utils.init(application);
        PlayManager.initManager(application);
    }
}
