package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebChromeClient: the chrome client type that AgentWeb takes from its
 * caller; the platform WebChromeClient's callbacks reach it through AgentWeb's own clients.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
