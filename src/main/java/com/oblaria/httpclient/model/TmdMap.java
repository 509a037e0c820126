package com.oblaria.httpclient.model;

import java.util.LinkedHashMap;

/**
 * An ordered map whose add returns the map, so params chain: TmdMap.create().add("uid", uid).
 */
public class TmdMap<K, V> extends LinkedHashMap<K, V> {

    public static TmdMap<String, String> newParamMap() {
        return new TmdMap<>();
    }

    public static TmdMap<String, String> create() {
        return new TmdMap<>();
    }

    /** Values of a JSON body, which may be of any type. */
    public static TmdMap<String, Object> newBodyMap() {
        return new TmdMap<>();
    }

    public TmdMap<K, V> add(K key, V value) {
        put(key, value);
        return this;
    }
}
