package webui;

import android.app.Activity;

import com.just.agentweb.AbsAgentWebUIController;

/**
 * The web screen's prompts (leaving for another app), shown on the given activity.
 */
public class WebUiController extends AbsAgentWebUIController {

    public WebUiController(Activity activity) {
        this.activity = activity;
    }
}
