/*
 * Has no fields, so any data in the reset answer is dropped when it is parsed.
 */
package com.oblaria.httpclient.model.response;

public class ResetPwdResp {
}
