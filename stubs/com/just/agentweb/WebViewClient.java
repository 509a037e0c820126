package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient: the page client type that AgentWeb takes from its caller;
 * the platform WebViewClient's callbacks reach it through AgentWeb's own clients.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
