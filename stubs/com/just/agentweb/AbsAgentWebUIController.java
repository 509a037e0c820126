package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's AbsAgentWebUIController: the prompts AgentWeb shows its user. A subclass
 * may replace them; the default asks with a dialog on the page's activity.
 */
public abstract class AbsAgentWebUIController {

    protected Activity activity;

    void bindActivity(Activity activity) {
        if (this.activity == null) {
            this.activity = activity;
        }
    }

    /**
     * The page wants to leave for another app that handles url; open runs when the user agrees.
     */
    public void onOpenPagePrompt(WebView view, String url, Runnable open) {
        new AlertDialog.Builder(activity)
                .setMessage("是否离开当前页面，打开其他应用？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> open.run())
                .show();
    }
}
