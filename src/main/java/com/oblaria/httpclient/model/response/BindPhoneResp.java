/*
 * Holds the phone number the server returns after a phone is bound.
 */
package com.oblaria.httpclient.model.response;

public class BindPhoneResp {
    public String phone;
}
