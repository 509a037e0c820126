/*
 * Carries a focus map keyed by chatlinkid. The getter returns this same map, not a copy.
 */
package com.oblaria.imclient.model.body.wx;

import java.util.Map;

/**
 * 焦点通知（命令 777）：chatlinkid → "1" 表示该会话正被打开
 */
public class WxFocusNtf {
    public Map<String, String> focusMap;

    public Map<String, String> getFocusMap() {
        return focusMap;
    }
}
