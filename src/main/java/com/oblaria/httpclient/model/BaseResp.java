/*
 * Generic reply envelope with only getters, so its fields are filled reflectively from JSON,
 * against the type that a request's getResponseType gives.
 */
package com.oblaria.httpclient.model;

/**
 * The server's answer to every request: {"ok":..,"code":..,"msg":..,"data":..}.
 */
public class BaseResp<Data> {
    private boolean ok;
    private int code;
    private String msg;
    private Data data;

    public boolean isOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }
}
