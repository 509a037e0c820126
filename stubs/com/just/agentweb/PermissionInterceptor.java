package com.just.agentweb;

/**
 * Stand-in for AgentWeb's PermissionInterceptor: asked before AgentWeb acts on a page's request
 * that needs permissions (picking files); true stops the request.
 */
public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
