package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's IAgentWebSettings: applies the WebView settings that AgentWeb's pages
 * need.
 */
public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);
}
